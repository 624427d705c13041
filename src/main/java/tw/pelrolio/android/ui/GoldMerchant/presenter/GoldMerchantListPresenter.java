/*
 * Drives a tabbed gold merchant list. init sets up the view, each tab selection maps to a status
 * and triggers a fetch through the view, and the loaded list is shown with the empty placeholder
 * toggled. The current status is the only state, and loadList reuses it for refreshes.
 */
package tw.pelrolio.android.ui.GoldMerchant.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.GoldMerchant.GoldMerchantBean;
import tw.pelrolio.android.ui.GoldMerchant.contract.GoldMerchantListContract;
import tw.pelrolio.android.utils.StringUtils;

public class GoldMerchantListPresenter implements GoldMerchantListContract.Presenter {
    private final GoldMerchantListContract.View view;
    private int status;

    public GoldMerchantListPresenter(GoldMerchantListContract.View view) {
        this.view = view;
        // Status defaults to 0, so calling loadList before any tab selection queries status 0.
        status = 0;
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initTabLayout();
        view.initRecycleView();
        view.initFresh();
    }

    /**
     * Positions other than 1 pass through unchanged: 0 gives 0 and 2 gives 2, so positions 1 and 2
     * both query status 2.
     */
    @Override
    public void setPageType(int position) {
        // the second tab queries status 2
        this.status = position == 1 ? 2 : position;
        loadList();
    }

    @Override
    public void loadList() {
        view.getGoldMerchantList(status);
    }

    @Override
    public void onListLoaded(List<GoldMerchantBean> list) {
        // A result that StringUtils.isEmpty reports as empty becomes an empty list, which shows
        // the no-content placeholder.
        if (StringUtils.isEmpty(list)) list = new ArrayList<>();
        view.setRlNoContentVisible(list.size() > 0 ? View.GONE : View.VISIBLE);
        view.setList(list);
    }
}
