/*
 * Pairs a view and presenter for a screen that picks a goal. The view sets up refresh, tabs and a
 * list of plain strings and fetches in-out purposes, while the presenter handles start, refresh,
 * tab changes and the chosen SelectGoalBean.
 */
package tw.pelrolio.android.ui.Declare.contract;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Declare.SelectGoalBean;

public interface GoalContract {
    interface GoalView extends ActivityDelegate {
        void initFresh();

        void initActionBar();

        void getInOutPurpose();

        void initTabLayout();

        void initRecycleView();

        void setList(List<String> list);

        void setRlNoContentVisible(int visible);
    }

    interface GoalPresenter {
        void start();

        void refresh();

        void selectTab(int position);

        void selectGoal(SelectGoalBean selectGoalBean);
    }
}
