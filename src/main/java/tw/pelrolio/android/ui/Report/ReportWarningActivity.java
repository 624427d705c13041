package tw.pelrolio.android.ui.Report;

import tw.pelrolio.android.ui.Main.PlainScreenActivity;

/**
 * 报事预警 (extra "state": 1, 2 or 3 from a push): named by the app, not described; its plainest form.
 */
public class ReportWarningActivity extends PlainScreenActivity {
}
