/*
 * Holds the fetched purposes and the selected tab, and redraws the list whenever either one
 * changes. The view fetches the purposes and hands them in through selectGoal, so a tab picked
 * before the data arrives simply shows an empty list.
 */
package tw.pelrolio.android.ui.Declare.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Declare.SelectGoalBean;
import tw.pelrolio.android.ui.Declare.contract.GoalContract;
import tw.pelrolio.android.utils.StringUtils;

/**
 * The purpose picker: tab 0 lists the purposes of going in, tab 1 those of going out. The view
 * fetches the purposes and hands them over through selectGoal.
 */
public class SelectGoalPresenter implements GoalContract.GoalPresenter {
    private GoalContract.GoalView view;
    private SelectGoalBean goals;
    /**
     * Starts at 0, the in tab, which the view highlights at first.
     */
    private int tab;

    public SelectGoalPresenter(GoalContract.GoalView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.initActionBar();
        view.initTabLayout();
        view.initRecycleView();
        view.initFresh();
        // The fetch comes last, after the list and refresh views it updates have been found.
        view.getInOutPurpose();
    }

    @Override
    public void refresh() {
        view.getInOutPurpose();
    }

    @Override
    public void selectTab(int position) {
        tab = position;
        show();
    }

    @Override
    public void selectGoal(SelectGoalBean selectGoalBean) {
        goals = selectGoalBean;
        show();
    }

    private void show() {
        // For example, with no data yet the result is null, and with tab 1 it is the out-purposes.
        List<String> list = goals == null ? null : tab == 0 ? goals.getInPurpose() : goals.getOutPurpose();
        if (StringUtils.isEmpty(list)) {
            // An empty list is used in place of a missing one, so the checks below can run on it.
            list = new ArrayList<>();
        }
        view.setRlNoContentVisible(list.isEmpty() ? View.VISIBLE : View.GONE);
        view.setList(list);
    }
}
