/*
 * Contract for the merchant guide screen. The presenter sets up the View, asks it to fetch the
 * guide, then pushes each text field and picture list back. setImageList carries the sample
 * picture URLs and setImgList the locally added picture paths, and both feed the same grid.
 */
package tw.pelrolio.android.ui.GoldMerchant.contract;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.GoldMerchant.MerchantGuideBean;

public interface MerchantGuideContract {
    interface View extends ActivityDelegate {
        void initActionBar();

        void initRecycleView();

        void getMerchantGuide(String mMerchantStandard);

        void setTvTypeText(String type);

        void setTvNameText(String name);

        void setTvContentText(String content);

        void setTvCheckWayText(String checkWay);

        void setTvRemarkText(String remark);

        void setTvCheckFileText(String checkFiles);

        void setImageList(List<String> imageUrl);

        void setImgList(ArrayList<String> imagePathList);

        void toPictureEditView(String imagePath);
    }

    interface Presenter {
        void handleIntent(Intent intent);

        void onPictureEditRequested(String imagePath);

        void onImageAdded(String imagePath);

        void onGuideLoaded(MerchantGuideBean guide);
    }
}
