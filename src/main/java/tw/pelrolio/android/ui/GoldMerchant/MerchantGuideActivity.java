/*
 * Shows a merchant guide for a stand id given in the launching intent. The id is fetched through
 * ApiService, the JSON reply is decoded into a MerchantGuideBean, and the presenter pushes each
 * field back into the text views and the sample pictures into a three-column image grid. The
 * activity acts only as the view and the presenter makes the decisions, so control runs activity,
 * then presenter, then back to activity callbacks. Pictures come back through onActivityResult
 * from the camera (request 3), the editor (4) or the album (9), and each result is handed to the
 * presenter. Camera shots are routed through the editor before being added.
 */
package tw.pelrolio.android.ui.GoldMerchant;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.dialog.StorageUtils;
import com.taltarix.android.picturepreview.PictureEditerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.Base.ImageAdapter;
import tw.pelrolio.android.databinding.ActivityMerchantGuideBinding;
import tw.pelrolio.android.bean.GoldMerchant.MerchantGuideBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.GoldMerchant.contract.MerchantGuideContract;
import tw.pelrolio.android.ui.GoldMerchant.presenter.MerchantGuidePresenter;
import tw.pelrolio.android.ui.Utils.ActionSheetDialog;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.FileUtils;
import tw.pelrolio.android.view.PictureViewer.ImagePagerActivity;
import tw.pelrolio.android.view.PictureViewer.PictureConfig;

/**
 * Description :商家指引
 */

public class MerchantGuideActivity extends BaseActivity implements ImageAdapter.ImageAdapterListener, MerchantGuideContract.View {

    /**
     * Intent extra key for the stand id. MerchantGuidePresenter.handleIntent reads it and passes
     * the value straight to getMerchantGuide.
     */
    public static final String mMerchantStandard = "mMerchantStandard";

    private ActivityMerchantGuideBinding binding;

    private MerchantGuideContract.Presenter presenter;
    private ImageAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before handleIntent runs, because the presenter immediately calls
        // initActionBar, initRecycleView and getMerchantGuide, and all three touch binding views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_guide);
        presenter = new MerchantGuidePresenter(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.includeToolbar.toolbar);
        getSupportActionBar().setTitle("");//不显示appactionbar自带的title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.includeToolbar.tvTitle.setText("商家指引");
    }

    /**
     * Builds a three-column grid with a read-only adapter. This activity is the adapter's
     * listener, so taps come back to onImageClick, onAddImageClick and onImageDelClick.
     */
    @Override
    public void initRecycleView() {
        adapter = new ImageAdapter(this, this);
        adapter.setEditable(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.rvImage.setLayoutManager(layoutManager);
        binding.rvImage.setHasFixedSize(true);
        binding.rvImage.setItemAnimator(new DefaultItemAnimator());
        binding.rvImage.setNestedScrollingEnabled(false);
        binding.rvImage.setAdapter(adapter);
    }

    @Override
    public void getMerchantGuide(String standId) {
        // The observer shows the progress indicator in onStart and hides it in onFinish. On
        // failure it shows the absMessage supplied by BaseObserver.
        addRequest(ApiService.getMerchantGuide(standId), new BaseObserver() {
            @Override
            protected void onSuccess(Object responseBody) {
                handleResponse((String) responseBody);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String absMessage) {
                showMsg(absMessage);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            // Decodes twice: first the body into BaseResponseBean, then the toString() of its data
            // into MerchantGuideBean. When result is false, that same data string is shown as the
            // message instead.
            protected void handleResponse(String json) {
                BaseResponseBean result = new Gson().fromJson(json, BaseResponseBean.class);
                if (result.isResult()) {
                    MerchantGuideBean responseData = new Gson().fromJson(result.getData().toString(), MerchantGuideBean.class);
                    presenter.onGuideLoaded(responseData);
                } else {
                    showMsg(result.getData().toString());
                }

            }
        });
    }

    @Override
    public void setTvTypeText(String type) {
        binding.tvType.setText(type);
    }

    @Override
    public void setTvNameText(String name) {
        binding.tvName.setText(name);
    }

    @Override
    public void setTvContentText(String content) {
        binding.tvContent.setText(content);
    }

    @Override
    public void setTvCheckWayText(String checkWay) {
        binding.tvCheckWay.setText(checkWay);
    }

    @Override
    public void setTvRemarkText(String remark) {
        binding.tvRemark.setText(remark);
    }

    @Override
    public void setTvCheckFileText(String checkFiles) {
        binding.tvCheckFile.setText(checkFiles);
    }

    /**
     * Used for the server's sample pictures. setImgList feeds the same adapter, so whichever of
     * the two runs last decides what the grid shows.
     */
    @Override
    public void setImageList(List<String> imgeUrl) {
        adapter.setImages(imgeUrl);
    }

    /**
     * Request code 4 must match the onActivityResult case that reads the edited path from
     * key_image_path.
     */
    @Override
    public void toPictureEditView(String imagePath) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(MerchantGuideActivity.this, PictureEditerActivity.class);
        intent.putExtra("picture_editer_file_path", imagePath);
        startActivityForResult(intent, 4);
    }

    @Override
    public void setImgList(ArrayList<String> imagePathList) {
        adapter.setImages(imagePathList);
    }

    /**
     * Only the home arrow does anything (it closes the screen), yet true is returned for every
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * The request codes passed here, 3 for the camera and 9 for the album, are the ones
     * onActivityResult switches on.
     */
    @Override
    public void onAddImageClick() {
        ActionSheetDialog dialog = new ActionSheetDialog(MerchantGuideActivity.this);
        dialog.setTitle("请选择");
        dialog.setItems("拍照", "相册选择");
        dialog.setListener(new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onFirstClick() {
                toCameraView(3);
            }

            @Override
            public void onSecondClick() {
                toPhotoAlbums(9, 1);
            }
        });
        dialog.show();
    }

    /**
     * Opens the pager on a copy of the adapter's list, starting at the tapped index. Page numbers
     * are shown, a placeholder image is used, and downloads are saved under pictureviewer.
     */
    @Override
    public void onImageClick(int position, String file, List<String> images) {
        ImagePagerActivity.startActivity(MerchantGuideActivity.this, new PictureConfig.Builder()
                .setListData(new ArrayList(images))
                .setPosition(position)
                .setDownloadPath("pictureviewer")
                .setIsShowNumber(true)
                .needDownload(true)
                .setPlacrHolder(R.mipmap.sync_no_imgae)
                .build());
    }

    @Override
    public void onImageDelClick(String file) {

    }

    /**
     * Request codes not listed here, and any result other than RESULT_OK, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    // The camera result is read from the fixed image.jpg in the camera directory.
                    // It is re-saved under the photo directory with a timestamp plus
                    // DateUtils.getRandom(5) in the name, so a later shot does not overwrite it.
                    Bitmap bitmap = BitmapFactory.decodeFile(StorageUtils.getCameraDir() + File.separator + "image.jpg");
                    String imagePath = StorageUtils.getPhotoDir() + DateUtils.getCurrentDate("yyyyMMddHHmmss") + DateUtils.getRandom(5) + ".jpg";
                    if (!FileUtils.saveBitmap(imagePath, bitmap)) {
                        showMsg("图片保存失败,请重试");
                    } else {
                        if (!bitmap.isRecycled()) {
                            // The bitmap is recycled only after saveBitmap succeeds. The presenter
                            // then checks that the new file exists before opening the editor.
                            bitmap.recycle();
                        }
                        presenter.onPictureEditRequested(imagePath);
                    }
                }
                break;
            case 4:
                if (resultCode == RESULT_OK && data != null) {
                    String imagePath = data.getStringExtra("key_image_path");
                    presenter.onImageAdded(imagePath);
                }
                break;
            // Only the first selected path is added, even if the album returns several.
            case 9:
                if (resultCode == RESULT_OK && data != null) {
                    List<String> filePaths = data.getStringArrayListExtra("select_result");
                    if (filePaths == null || filePaths.size() == 0) {
                        showMsg("图片获取失败,请重试(1)");
                    } else {
                        presenter.onImageAdded(filePaths.get(0));
                    }
                }
                break;
        }
    }
}
