/*
 * Pairs the arrears search result list with its presenter. FruitPresenter holds the search
 * criteria and the page number and passes them to FruitView.getArrearsList. Results come back
 * through showFruitResult, which fills the four summary labels and then either replaces or extends
 * the list, depending on whether a load-more is in progress.
 */
package tw.pelrolio.android.ui.ArrearsSearch.contract;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import java.util.List;

import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSearchFruitBean;

public interface FruitContract {
    interface FruitView extends ActivityDelegate {

        void initActionBar();

        void initRecycleView();

        void initReFresh();

        /**
         * Receives every search filter plus paging. Page numbering starts at 1, and
         * FruitPresenterImpl sets the page size to 10 and never changes it.
         */
        void getArrearsList(String custId, String custName, String roomId, String roomSign, String carparkID,
                            String carparkName, String oweStarTime, String oweEndTime, int excludeUrged,
                            int excludeLetter, int currentPage, int pageSize);

        void exit();

        void setTvNumberNumText(SpannableStringBuilder arrearageRoomCount);

        void setTvSumNumText(SpannableStringBuilder debtsAmountCount);

        void setTvPenaltyNumText(SpannableStringBuilder debtsLateAmountCount);

        void setTvTotalNumText(SpannableStringBuilder total);

        void setCanLoadMore(boolean canLoadMore);

        void setNoContentVisible(int visible);

        void setList(List<ArrearsSearchFruitBean.Details> details);

        void addList(List<ArrearsSearchFruitBean.Details> details);

        void toArrearsDetailActivity(ArrearsSearchFruitBean.Details details, String roomIds);

    }

    interface FruitPresenter {
        void showFruitResult(ArrearsSearchFruitBean resultBean);

        void openDetail(ArrearsSearchFruitBean.Details details, String roomIds);

        void handleIntent(Intent intent);

        void refreshList();

        void loadMore();
    }
}
