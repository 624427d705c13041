package tw.pelrolio.android.ui.Report;

import tw.pelrolio.android.ui.Main.PlainScreenActivity;

/**
 * 报事处理: named by the app, not described; its plainest form.
 */
public class ReportDealActivity extends PlainScreenActivity {
}
