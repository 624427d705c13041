/*
 * Loads and orders the merchants of one task. handleIntent stores the task id and sets up the view
 * without fetching, so loadMerchants must be called separately. onMerchantsLoaded toggles the
 * empty placeholder and shows the list reordered by point state.
 */
package tw.pelrolio.android.ui.GoldMerchant.presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.GoldMerchant.MerchantBean;
import tw.pelrolio.android.ui.GoldMerchant.contract.MerchantListContract;
import tw.pelrolio.android.utils.StringUtils;

public class MerchantListPresenter implements MerchantListContract.Presenter {
    private final MerchantListContract.View view;
    private String taskId;

    public MerchantListPresenter(MerchantListContract.View view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        taskId = intent.getStringExtra("mTaskId");

        view.initActionBar();
        view.initRecycleView();
        view.initFresh();
        view.initListener();
    }

    @Override
    public void loadMerchants() {
        view.getMerchantList(taskId);
    }

    @Override
    public void onMerchantsLoaded(List<MerchantBean> list) {
        if (StringUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        view.setRlNoContentVisible(list.size() > 0 ? View.GONE : View.VISIBLE);

        view.setList(sortByPointState(list));
    }

    /**
     * A stable two-pass split: items with pointState 0 come first, then those with 1, each group
     * in its original order, and other states are left out. For example, states [1, 0, 2, 0] give
     * the second and fourth items followed by the first.
     */
    private List<MerchantBean> sortByPointState(List<MerchantBean> list) {
        List<MerchantBean> merchants = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPointState() == 0) {
                merchants.add(list.get(i));
            }
        }
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getPointState() == 1) {
                merchants.add(list.get(j));
            }
        }
        return merchants;
    }
}
