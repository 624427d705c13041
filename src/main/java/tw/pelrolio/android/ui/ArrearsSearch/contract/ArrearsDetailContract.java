/*
 * Pairs the arrears detail screen with its presenter. DetailPresenter reads the customer from the
 * launching Intent, asks DetailView to load and show the arrears rows, and turns the fees the user
 * ticked into calls that open registration or payment, or that generate an order. DetailView
 * extends ActivityDelegate, which supplies the showMsg and postDelayed calls the presenter makes.
 */
package tw.pelrolio.android.ui.ArrearsSearch.contract;

import android.content.Intent;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import java.util.List;

import tw.pelrolio.android.bean.ArrearsSearch.ArrearsDetailBean;

public interface ArrearsDetailContract {

    interface DetailView extends ActivityDelegate {
        void initActionBar();

        void initListener();

        void initRecyclerView();

        void getArrearsDetail(String custId);

        void setTvCustName(String custName);

        void setTvPhone(String phone);

        void toArrearsHurryActivity(String custId);

        void toArrearsRegisterActivity(String custId, String roomId, String feesId);

        void toCustomerDetail(String custId);

        void callPhone(String phone);

        void exit();

        void getGenerateOrder(String roomId, String custId, String data);

        /**
         * Takes the three summary figures in this order: order count, arrears amount, late-fee
         * amount, as DetailPresenterImpl.showDetail reads them from ArrearsDetailBean.
         */
        void setTopData(int arrearageNum, double debtsAmountCount, double debtsLateAmountCount);

        void setDetailList(List<ArrearsDetailBean.DetailsBean> detailList);

        void showPhoneDialog(List<String> list);

        void toPaymentActivity(String fees, String feesIds, String roomId,String custId);
    }

    interface DetailPresenter {
        void handleIntent(Intent intent);

        void showDetail(ArrearsDetailBean detailResp);

        void openUrgeHurry();

        void callCustomer();

        void submitRegister(List<ArrearsDetailBean.DetailsBean> detailsList);

        void submitPayment(List<ArrearsDetailBean.DetailsBean> detailsList);

        void openCustomerDetail();
    }
}
