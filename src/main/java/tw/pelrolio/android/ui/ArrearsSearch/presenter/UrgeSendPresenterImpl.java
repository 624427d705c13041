/*
 * Shows one customer's collection history on two tabs. handleIntent reads the customer id, sets up
 * the view and loads the urge-fee tab, which is active from construction. onTabChanged switches
 * tabs by index and reloads. The show methods replace an empty result with a new list and toggle
 * the empty-state view.
 */
package tw.pelrolio.android.ui.ArrearsSearch.presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.ArrearsSearch.ArrearsHurryBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSendBean;
import tw.pelrolio.android.ui.ArrearsSearch.contract.UrgeSendContract;
import tw.pelrolio.android.utils.StringUtils;

public class UrgeSendPresenterImpl implements UrgeSendContract.UrgeSendPresenter {
    private UrgeSendContract.UrgeSendView view;
    /**
     * True for tab index 0, the urge-fee history; any other index selects the sent-letter history.
     */
    private boolean isUrgeTab;
    private String custId;

    public UrgeSendPresenterImpl(UrgeSendContract.UrgeSendView view) {
        this.view = view;
        isUrgeTab = true;
    }

    @Override
    public void handleIntent(Intent intent) {
        custId = intent.getStringExtra("mCustId");
        view.initActionBar();
        view.initTabLayout();
        view.initRecycleView();
        view.initRefresh();
        // An empty id shows the message now and exits after 1000 ms.
        if (StringUtils.isEmpty(custId)) {
            view.showMsg("参数错误");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }
        loadHistory();
    }

    @Override
    public void onTabChanged(int index) {
        isUrgeTab = index == 0;
        loadHistory();
    }

    @Override
    public void loadHistory() {
        if (isUrgeTab) {
            view.getUrgeFeeHistory(custId);
        } else {
            view.getSendLetterHistory(custId);
        }
    }

    @Override
    public void showHurryList(List<ArrearsHurryBean> hurryList) {
        // Whatever StringUtils.isEmpty reports as empty is replaced by a new list. The same test
        // then decides whether the empty-state view shows.
        if (StringUtils.isEmpty(hurryList)) {
            hurryList = new ArrayList<>();
        }
        view.setRlNoContentVisible(StringUtils.isEmpty(hurryList) ? View.VISIBLE : View.GONE);
        view.setHurryList(hurryList);
    }

    @Override
    public void showSendList(List<ArrearsSendBean> sendList) {
        if (StringUtils.isEmpty(sendList)) {
            sendList = new ArrayList<>();
        }
        view.setRlNoContentVisible(StringUtils.isEmpty(sendList) ? View.VISIBLE : View.GONE);
        view.setSendList(sendList);
    }
}
