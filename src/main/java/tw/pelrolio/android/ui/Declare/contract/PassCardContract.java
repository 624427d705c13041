/*
 * Pairs a view and presenter for a pass card screen. The presenter reads the Intent that started
 * the screen and takes a UserCheckScanBean through onScanResult. The view requests card data by
 * number and shows the name, type, room, card id and a bitmap.
 */
package tw.pelrolio.android.ui.Declare.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Declare.UserCheckScanBean;

public interface PassCardContract {
    interface PassCardView extends ActivityDelegate {
        void setTvUserNameText(String text);

        void setTvUserTypeText(String text);

        void setTvRoomNumText(String text);

        void setTvCardIdText(String text);

        void setImageBitmap(Bitmap bitmap);

        void getScanPassCard(String cardNo);

        void exit();

        void initActionBar();
    }

    interface PassCardPresenter {
        public void onScanResult(UserCheckScanBean result);

        /**
         * Receives the Intent that started the screen.
         */
        public void handleIntent(Intent data);
    }
}
