/*
 * Declares the two sides of the payment screen. The presenter reads fee IDs from the launching
 * intent, turns them into JSON request bodies and hands them to the view's query and pay methods.
 * The view reports results back through showPaymentDetail and showQrCode. The presenter answers
 * with display text, radio-button images, a notice dialog or a jump to the QR-code screen.
 */
package tw.pelrolio.android.ui.LinePayment.contract;

import android.content.Intent;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Linepayment.PaymentBean;
import tw.pelrolio.android.bean.Linepayment.PaymentDetailBean;

public interface PaymentContract {
    interface PaymentView extends ActivityDelegate {

        void initActionBar();

        void initListener();

        void toQrCodeActivity(String merOrderNo, String qrCode, String payTitle);

        void getQueryFeesInfo(String roomID, String custID, String data);

        /**
         * In PaymentPresenterImpl both pay branches pass 30 as orderFlag, and feesList is a body
         * such as {"Type": 1, "Data":[{"FeesId":"a"}]}.
         */
        void postOnPay(String roomID, String custID, int payWayID, int orderFlag, String feesList);

        void postOnPayHYForSMS(String commID, String roomID, String custID, String feesList);

        void postOnPayZT(String roomID, String custID, int payWayID, int orderFlag, String feesList);

        void setImAlipayResource(int resId);

        void setImWechatResource(int resId);

        void setTvHouseAddrText(String text);

        void setTvAmountText(String text);

        void setTvPaymentDataText(String text);

        void setTvPaymentContentText(String text);

        void exit();

        void showNoticeDialog(String message);
    }

    interface PaymentPresenter {

        void setPayType(int type);

        void pay();

        void handleIntent(Intent intent);

        void sendNotice(String payLink);

        void showQrCode(PaymentBean bean);

        void showPaymentDetail(PaymentDetailBean bean);

        void payForSms();
    }
}
