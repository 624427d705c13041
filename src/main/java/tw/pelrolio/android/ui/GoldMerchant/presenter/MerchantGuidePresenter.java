/*
 * Fills the merchant guide screen and keeps the pictures the user adds. handleIntent sets up the
 * view and asks it to fetch the guide for the stand id extra. onGuideLoaded copies each field into
 * the view and turns the comma-separated sample picture paths into full addresses. Added pictures
 * are kept as one comma-separated string in imagePaths, which grows across calls and is re-split
 * into the full list each time.
 */
package tw.pelrolio.android.ui.GoldMerchant.presenter;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.GoldMerchant.MerchantGuideBean;
import tw.pelrolio.android.ui.GoldMerchant.MerchantGuideActivity;
import tw.pelrolio.android.ui.GoldMerchant.contract.MerchantGuideContract;
import tw.pelrolio.android.utils.StringUtils;

public class MerchantGuidePresenter implements MerchantGuideContract.Presenter {
    private final MerchantGuideContract.View view;
    private String imagePaths;

    public MerchantGuidePresenter(MerchantGuideContract.View view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        String mMerchantStandard = intent.getStringExtra(MerchantGuideActivity.mMerchantStandard);
        view.initActionBar();
        view.initRecycleView();
        view.getMerchantGuide(mMerchantStandard);
    }

    @Override
    public void onGuideLoaded(MerchantGuideBean guide) {
        // A null guide leaves every field and the grid untouched.
        if (guide == null) return;
        view.setTvTypeText(guide.getTaskTypeName());
        view.setTvNameText(guide.getStandName());
        view.setTvContentText(guide.getStandardContent());
        view.setTvCheckWayText(guide.getCheckWay());
        view.setTvRemarkText(guide.getRemark());
        view.setTvCheckFileText(guide.getCheckFiles());

        List<String> list = new ArrayList<>();
        // Only the part of entry1 before its first "/HM" is used as the prefix; if there is no
        // "/HM", the whole string is the prefix. An empty samplePic still sends an empty list to
        // the view.
        if (!StringUtils.isEmpty(guide.getSamplePic())) {
            for (String path : guide.getSamplePic().split(",")) {
                // sample picture paths are relative to the part of entry1 before "/HM"
                list.add(App.getApplication().getString(R.string.entry1).split("/HM")[0] + path);
            }
        }
        view.setImageList(list);
    }

    @Override
    public void onPictureEditRequested(String imagePath) {
        if (StringUtils.isEmpty(imagePath)) {
            view.showMsg("图片保存失败,请重试");
        } else if (!new File(imagePath).exists()) {
            view.showMsg("图片保存失败,请重试");
        } else {
            view.toPictureEditView(imagePath);
        }
    }

    @Override
    public void onImageAdded(String imagePath) {
        if (StringUtils.isEmpty(imagePath)) {
            view.showMsg("添加失败,图片不存在");
        } else {
            // For example, a first call with a.jpg stores "a.jpg", and a second call with b.jpg
            // stores "a.jpg,b.jpg", so the view gets [a.jpg, b.jpg]. The result is copied into an
            // ArrayList because Arrays.asList gives a fixed-size list and setImgList takes an
            // ArrayList.
            if (StringUtils.isEmpty(imagePaths)) {
                imagePaths = imagePath;
            } else {
                imagePaths = imagePaths + "," + imagePath;
            }
            List<String> paths = new ArrayList<>();
            if (!StringUtils.isEmpty(imagePaths)) paths = Arrays.asList(imagePaths.split(","));
            view.setImgList(new ArrayList(paths));
        }
    }
}
