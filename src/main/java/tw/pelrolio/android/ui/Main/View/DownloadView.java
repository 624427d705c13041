package tw.pelrolio.android.ui.Main.View;

import java.util.List;

import tw.pelrolio.android.bean.Download.DownloadNewBean;

/**
 * The task download screen as its presenter drives it.
 */
public interface DownloadView {
    void initActionBar();

    void initRecyclerView();

    /** Asks the server for the work the user can download; the answer goes to the presenter. */
    void initDownloadWork();

    void setDownloadWork(List<DownloadNewBean> downloadWork);

    /** True when every row is downloaded. */
    boolean isDownloaded();

    /** Asks whether to leave with downloads unfinished; confirming cancels them and leaves. */
    void showExitDialog();

    void exit();

    /** Downloads the community's houses for the line-room inspections; they go to the presenter. */
    void getLinerRoomList();
}
