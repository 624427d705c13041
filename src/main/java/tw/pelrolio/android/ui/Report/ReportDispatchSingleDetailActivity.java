package tw.pelrolio.android.ui.Report;

import tw.pelrolio.android.ui.Main.PlainScreenActivity;

/**
 * 派单详情 (extras "CommID" and "IncidentID" from a push): named by the app, not described; its plainest form.
 */
public class ReportDispatchSingleDetailActivity extends PlainScreenActivity {
}
