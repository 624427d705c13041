/*
 * Shows one merchant's scoring items for a task, lets the user attach photos to an item, and
 * submits the scores. The presenter is built with this activity as its View and receives the
 * intent, the loaded details, added image paths and submit clicks; this class performs the network
 * calls, dialogs and navigation. Camera photos (request 3) are saved and handed to
 * presenter.editPicture, while editor results (request 4) and album picks (request 9) go to
 * presenter.onImageAdded. Submission has two stages: getUploadImages uploads local image files,
 * then presenter.submitMerchant runs once every detail has been counted.
 */
package tw.pelrolio.android.ui.GoldMerchant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.dialog.StorageUtils;
import com.taltarix.android.picturepreview.PictureEditerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.merchant.MerchantDetailAdapter;
import tw.pelrolio.android.databinding.ActivityMerchantDetailBinding;
import tw.pelrolio.android.bean.GoldMerchant.MerchantDetailBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.GoldMerchant.contract.MerchantDetailContract;
import tw.pelrolio.android.ui.GoldMerchant.presenter.MerchantDetailPresenter;
import tw.pelrolio.android.ui.Utils.ActionSheetDialog;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.FileUtils;
import tw.pelrolio.android.utils.StringUtils;
import tw.pelrolio.android.view.PictureViewer.ImagePagerActivity;
import tw.pelrolio.android.view.PictureViewer.PictureConfig;

public class MerchantDetailActivity extends BaseActivity implements MerchantDetailAdapter.MerchantDetailListener, MerchantDetailContract.View {

    /**
     * Intent extra key for the MerchantBean sent by MerchantActivity; it reaches the presenter
     * with the intent in handleIntent.
     */
    public static final String mMerchantBean = "mMerchantBean";

    private MerchantDetailContract.Presenter presenter;
    private ActivityMerchantDetailBinding binding;
    private MerchantDetailAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the launches below: 3 from toCameraView(3), 9 from toPhotoAlbums(9,
        // 1), and 4 from toPictureEditView.
        switch (requestCode) {
            case 4:
                if (resultCode == RESULT_OK && data != null) {
                    // The editor returns the edited image's path under key_image_path.
                    String path = data.getStringExtra("key_image_path");
                    presenter.onImageAdded(path);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // The camera writes its photo to image.jpg in the camera directory; the photo
                    // is decoded and saved again under a new name, so the next photo does not
                    // overwrite it.
                    Bitmap bitmap = BitmapFactory.decodeFile(StorageUtils.getCameraDir() + File.separator + "image.jpg");
                    // The name is the current time as yyyyMMddHHmmss, followed by
                    // DateUtils.getRandom(5) and .jpg, placed in the image directory.
                    String filePath = StorageUtils.getImageDir() + DateUtils.getCurrentDate("yyyyMMddHHmmss") + DateUtils.getRandom(5) + ".jpg";
                    if (FileUtils.saveBitmap(filePath, bitmap)) {
                        // The bitmap is released only after a successful save, and the saved copy,
                        // not image.jpg, goes to the presenter for editing.
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        presenter.editPicture(filePath);
                    } else {
                        showMsg("图片保存失败,请重试");
                    }
                }
                break;
            case 9:
                if (resultCode == RESULT_OK && data != null) {
                    // The album returns its picks under select_result; a missing or empty list
                    // shows an error and stops.
                    List<String> list = data.getStringArrayListExtra("select_result");
                    if (list == null || list.size() == 0) {
                        showMsg("图片获取失败,请重试(1)");
                        return;
                    }
                    presenter.onImageAdded(list.get(0));//获取第一张图片
                }
            default:
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound before handleIntent, since the View methods the presenter may call all use
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_detail);
        presenter = new MerchantDetailPresenter(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("打分商家");
    }

    @Override
    public void initRecycleView(boolean scored) {
        adapter = new MerchantDetailAdapter(this, this);
        // The scored flag is set before the adapter is attached, so the adapter's first bind
        // already sees it.
        adapter.setScored(scored);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        // Turns off the change animation so that rebinding an updated row shows no cross-fade;
        // requireNonNull throws if the list has no item animator.
        Objects.requireNonNull(binding.recyclerView.getItemAnimator()).setChangeDuration(0);
        binding.recyclerView.setAdapter(adapter);
    }



    @Override
    public void initListener() {
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit hands the adapter's current details to presenter.validateScores; nothing
                // is sent to the server from here directly.
                presenter.validateScores(adapter.getDetails());
            }
        });
    }

    @Override
    public void setTvSubmitVisible(int flag) {
        binding.tvSubmit.setVisibility(flag);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getMerchantDetail(final String taskId, String taskPointId) {

        // This response is read with org.json rather than BaseResponseBean because BeginTime and
        // EndTime sit beside Result and data at the top level.
        addRequest(ApiService.getMerchantDetail(taskId, taskPointId), new BaseObserver() {


            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    boolean isSuccess = jsonObject.getBoolean("Result");
                    // data is read before Result is checked, so it is required in both cases; a
                    // missing key, including either time key on success, ends in the JSONException
                    // catch with only a stack trace and no message to the user.
                    String data = jsonObject.getString("data");
                    if (isSuccess) {
                        String beginTime = jsonObject.getString("BeginTime");
                        String endTime = jsonObject.getString("EndTime");
                        // Shows the period as "begin 至 end" and gives the end time to
                        // presenter.checkDeadline before the details are loaded.
                        binding.tvTime.setText(beginTime + " 至 " + endTime);
                        presenter.checkDeadline(endTime);
                        // data holds the list of MerchantDetailBean as a JSON string.
                        List<MerchantDetailBean> details = new Gson().fromJson(data,
                                new TypeToken<List<MerchantDetailBean>>() {
                                }.getType());
                        presenter.onDetailsLoaded(details);
                    } else {
                        showMsg(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                // Only progress is hidden here, because this screen has no refresh layout to stop.
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setList(List<MerchantDetailBean> list) {
        adapter.setDetails(list);
    }

    @Override
    public void toPictureEditView(String path) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureEditerActivity.class);
        // The editor gets the path under picture_editer_file_path, and its result comes back with
        // request code 4.
        intent.putExtra("picture_editer_file_path", path);
        startActivityForResult(intent, 4);
    }

    @Override
    public void getUploadImages(final List<MerchantDetailBean> details) {
        // A one-element array, because the anonymous upload observers can only capture effectively
        // final locals yet must raise the shared count.
        final int[] count = {0};
        // Each detail adds exactly one to the count. Submission happens only when the count equals
        // details.size(). For example, with three details (one with no image, one whose files
        // are all uploaded "http" addresses, and one with local files), the count reaches 2 inside the loop
        // and 3 after the upload succeeds. An upload that fails never adds to the count, so
        // nothing is submitted. An empty list never submits.
        for (final MerchantDetailBean detail : details) {
            if (!StringUtils.isEmpty(detail.getFiles())) {
                // Files holds comma-separated addresses: those starting with "http" are already
                // uploaded, the others are local paths, which are uploaded.
                final List<String> files = new ArrayList<>(Arrays.asList(detail.getFiles().split(",")));
                final List<String> localFiles = new ArrayList<>();
                for (String file : files) {
                    if (!file.startsWith("http")) localFiles.add(file);
                }
                if (!localFiles.isEmpty()) {//文件没有上传
                    addRequest(ApiService.uploadFiles(localFiles), new BaseObserver() {


                        @Override
                        protected void onSuccess(Object result) {
                            BaseResponseBean responseBean = new Gson().fromJson((String) result, BaseResponseBean.class);
                            if (responseBean.isResult()) {
                                count[0] += 1;
                                // After a successful upload, the local paths are removed and the
                                // response data is appended as a single entry; for example,
                                // "a.jpg,httpX,b.jpg" becomes "httpX,D", where D is the response
                                // data as text.
                                files.removeAll(localFiles);
                                files.add(responseBean.getData().toString());
                                // The detail is changed in place, so the list later passed to
                                // submitMerchant carries the new Files value.
                                detail.setFiles(TextUtils.join(",", files));
                                if (count[0] == details.size()) {//全部上传完毕
                                    presenter.submitMerchant(details);
                                }
                            } else {
                                // A false result is handled like a failure: the message is shown
                                // and the count is left unchanged.
                                showMsg((responseBean.getData()).toString());
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                            showMsg(msg);
                        }

                        @Override
                        protected void onStart() {
                            setProgressVisible(true);
                        }

                        @Override
                        protected void onFinish() {
                            setProgressVisible(false);
                        }
                    });

                } else {//文件已经上传
                    // Every file already starts with http, so nothing is uploaded and the detail
                    // counts at once.
                    count[0] += 1;
                    if (count[0] == details.size()) {//全部上传完毕
                        presenter.submitMerchant(details);
                    }
                }
            } else {// 无图
                count[0] += 1;
                if (count[0] == details.size()) {//全部上传完毕
                    presenter.submitMerchant(details);
                }
            }
        }
    }

    @Override
    public void getUploadMerchant(String taskId, String taskPointId, String scores) {
        // The message shown is the server's data, whether or not the result is true.
        addRequest(ApiService.uploadMerchant(taskId, taskPointId, scores), new BaseObserver() {

            @Override
            protected void onSuccess(Object result) {
                BaseResponseBean response = new Gson().fromJson((String) result, BaseResponseBean.class);
                showMsg(response.getData().toString());
                if (response.isResult()) {
                    // On success, the screen closes after 1000 ms, so the message is visible
                    // briefly first.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void toMerchantGuideActivity(MerchantDetailBean merchantDetailBean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MerchantGuideActivity.class);
        // Only the standard id is passed, under mMerchantStandard.
        intent.putExtra("mMerchantStandard", merchantDetailBean.getStandId());
        startActivity(intent);
    }

    @Override
    public void onAddImageClick(List<MerchantDetailBean> data, int position) {
        // The list and row are stored in the presenter first, because the later onActivityResult
        // calls pass only an image path to onImageAdded or editPicture, without a position.
        presenter.setDetails(data, position);
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.setTitle("请选择");
        // The first item opens the camera with request code 3, and the second opens the album with
        // request code 9.
        actionSheetDialog.setItems("拍照", "相册选择");
        actionSheetDialog.setListener(new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onFirstClick() {
                toCameraView(3);
            }

            @Override
            public void onSecondClick() {
                toPhotoAlbums(9, 1);
            }
        });
        actionSheetDialog.show();
    }

    @Override
    public void onImageClick(int position, String url, List<String> photoList) {
        // Opens a full-screen pager on a copy of photoList at the tapped position, with a number
        // indicator, downloads saved under pictureviewer, and a placeholder image while loading.
        ImagePagerActivity.startActivity(this, new PictureConfig.Builder()
                .setListData(new ArrayList<>(photoList))
                .setPosition(position)
                .setDownloadPath("pictureviewer")
                .setIsShowNumber(true)
                .needDownload(true)
                .setPlacrHolder(R.mipmap.sync_no_imgae)
                .build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item; only home closes the screen.
        return true;
    }
}
