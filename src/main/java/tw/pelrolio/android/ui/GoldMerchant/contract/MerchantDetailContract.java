/*
 * Contract for the merchant scoring detail screen. The presenter sets up the View and asks it to
 * fetch details, upload images and upload scores. The View reports back the loaded items, the
 * selected item and its position, and picture paths. getUploadMerchant receives the scores as a
 * JSON array string, and setTvSubmitVisible takes a View visibility constant.
 */
package tw.pelrolio.android.ui.GoldMerchant.contract;

import android.content.Intent;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.GoldMerchant.MerchantDetailBean;

public interface MerchantDetailContract {
    interface View extends ActivityDelegate {
        void initActionBar();

        /**
         * scored is true when the merchant's point state is 1.
         */
        void initRecycleView(boolean scored);

        void initListener();

        void getMerchantDetail(String mTaskId, String mTaskPointId);

        void setList(List<MerchantDetailBean> list);

        void getUploadImages(List<MerchantDetailBean> list);

        void getUploadMerchant(String mTaskId, String mTaskPointId, String scoreDetailList);

        void setTvSubmitVisible(int visible);

        void toPictureEditView(String imagePath);
    }

    interface Presenter {
        void handleIntent(Intent intent);

        /**
         * Accepts the deadline as "yyyy-MM-dd HH:mm:ss" or "yyyy/MM/dd HH:mm:ss".
         */
        void checkDeadline(String mEndDate);

        void onDetailsLoaded(List<MerchantDetailBean> list);

        void setDetails(List<MerchantDetailBean> list, int position);

        void validateScores(List<MerchantDetailBean> list);

        void submitMerchant(List<MerchantDetailBean> list);

        void onImageAdded(String path);

        void editPicture(String path);
    }
}
