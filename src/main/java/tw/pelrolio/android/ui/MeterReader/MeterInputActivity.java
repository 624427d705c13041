/*
 * Lets the user enter a reading for one meter, while MeterInputPresenter holds the logic and this
 * activity only carries out the view calls. Pictures go from the camera or the album through the
 * picture editor, and the edited path is then handed to the presenter. On submit, getSubmitFile
 * uploads each picture in turn and passes the joined server paths to presenter.uploadReading. Both
 * save methods, publicMeterInsUpdate and custMeterInsUpdate, share one success handler that sets
 * RESULT_OK and closes the screen.
 */
package tw.pelrolio.android.ui.MeterReader;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.dialog.StorageUtils;
import com.taltarix.android.base.model.UploadItem;
import com.taltarix.android.picturepreview.PictureEditerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import tw.pelrolio.android.R;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.ArrearsObserver;
import tw.pelrolio.android.ui.MeterReader.presenter.MeterInputContract;
import tw.pelrolio.android.ui.MeterReader.presenter.impl.MeterInputPresenter;
import tw.pelrolio.android.ui.MeterReader.view.MeterInputView;

/**
 * The reading input of one meter (extras "RoomBean", "custId", "Area"): the last reading, the new
 * one, a meter change (new meter's start and end), the loss and, where the flavour shows them, the
 * pictures (taken or chosen, then edited; a long tap removes one). 提交 saves the reading; the
 * screen then closes with RESULT_OK.
 */
public class MeterInputActivity extends BaseActivity implements MeterInputView {
    /**
     * Request codes for the three picture steps, told apart in onActivityResult. They only need to
     * differ from one another.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_EDITOR = 3;
    /**
     * Created in onCreate and handed the intent right away. Every button tap and picture result is
     * forwarded to it.
     */
    private MeterInputContract presenter;
    /**
     * Set in initRecycleView and used by setFileList, so that setup must run before any picture is
     * listed.
     */
    private LinearLayout pictureList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_input);
        presenter = new MeterInputPresenter(this);
        presenter.init(getIntent());
    }

    @Override
    public void initActionBar(boolean isArea) {
        ((TextView) findViewById(R.id.tv_title)).setText(isArea ? "公区抄表" : "户内抄表");
    }

    @Override
    public void initRecycleView() {
        pictureList = findViewById(R.id.layout_picture_list);
    }

    @Override
    public void initOnclick() {
        findViewById(R.id.bt_camera).setOnClickListener(v -> presenter.toCamera(REQUEST_CAMERA));
        findViewById(R.id.bt_album).setOnClickListener(v -> presenter.toSelectPicture(REQUEST_ALBUM));
        // All four fields are trimmed first, so a field holding only spaces reaches the presenter
        // as an empty string.
        findViewById(R.id.bt_submit).setOnClickListener(v -> presenter.submitReading(text(R.id.et_this_end),
                text(R.id.et_new_start), text(R.id.et_new_end), text(R.id.et_loss)));
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled step ends the picture flow here, and no picture is added.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera result carries no path. The path is rebuilt from the fixed name image.jpg
            // in StorageUtils' image directory, so it must match the file the camera was told to
            // write.
            presenter.openPictureEditor(new File(StorageUtils.getImageDir(), "image.jpg").getPath());
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            ArrayList<String> chosen = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (chosen != null && !chosen.isEmpty()) {
                // Only the first chosen path goes on to the editor.
                presenter.openPictureEditor(chosen.get(0));
            }
        } else if (requestCode == REQUEST_EDITOR && data != null) {
            // The editor returns the edited file's path under "key_image_path". That path, not the
            // original, is the one added.
            presenter.addPicture(data.getStringExtra("key_image_path"));
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setTvThisEndHint(String text) {
        ((EditText) findViewById(R.id.et_this_end)).setHint(text);
    }

    @Override
    public void setTvNameText(String text) {
        setText(R.id.tv_name, text);
    }

    @Override
    public void setTvStyleText(String text) {
        setText(R.id.tv_style, text);
    }

    @Override
    public void setTvRatioText(String text) {
        setText(R.id.tv_ratio, text);
    }

    @Override
    public void setTvStartCountText(String text) {
        setText(R.id.tv_start_count, text);
    }

    @Override
    public void setTvEndCountText(String text) {
        setText(R.id.tv_end_count, text);
    }

    @Override
    public void setMeterDataText(String text) {
        setText(R.id.tv_meter_data, text);
    }

    @Override
    public void setTvLossText(String text) {
        // The loss goes into the editable loss field that submit reads back, so the user can
        // change it before sending.
        setText(R.id.et_loss, text);
    }

    /** Uploads the pictures one after another, then saves the reading with their server paths. */
    @Override
    public void getSubmitFile(String[] paths) {
        // Starts the chain at the first picture with an empty buffer. An empty array goes straight
        // to uploadReading with an empty string.
        upload(paths, 0, new StringBuilder());
    }

    private void upload(final String[] paths, final int index, final StringBuilder uploaded) {
        // Reached once every picture has uploaded. For example, with server paths a and b,
        // uploadReading gets "a,b".
        if (index == paths.length) {
            presenter.uploadReading(uploaded.toString());
            return;
        }
        // Each upload starts only from the previous one's success callback, so the order of the
        // paths is kept. If an upload fails, this chain never reaches uploadReading.
        addRequest(ApiService.uploadMeterPicture(paths[index]), new ArrearsObserver<String>(this) {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                // A comma goes before every path except the first.
                uploaded.append(uploaded.length() == 0 ? "" : ",").append(response.getData());
                upload(paths, index + 1, uploaded);
            }
        });
    }

    @Override
    public void publicMeterInsUpdate(String meterId, String oldEndDegree, String reading, String newStartDegree,
                                     String newEndDegree, String loss, String pictures) {
        addRequest(ApiService.publicMeterInsUpdate(meterId, oldEndDegree, reading, newStartDegree, newEndDegree, loss, pictures),
                saved());
    }

    @Override
    public void custMeterInsUpdate(String meterId, String custId, String oldEndDegree, String reading, String newStartDegree,
                                   String newEndDegree, String loss, String pictures) {
        addRequest(ApiService.custMeterInsUpdate(meterId, custId, oldEndDegree, reading, newStartDegree, newEndDegree, loss,
                pictures), saved());
    }

    /**
     * Success handler shared by both save requests. It shows the server's message, sets RESULT_OK
     * so the caller reloads, and closes the screen.
     */
    private ArrearsObserver<String> saved() {
        return new ArrearsObserver<String>(this) {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                showMsg(response.getData());
                setResult(RESULT_OK);
                finish();
            }
        };
    }

    @Override
    public void toCameraView(int requestCode) {
        super.toCameraView(requestCode);
    }

    @Override
    public void toSelectView(int requestCode) {
        toPhotoAlbums(requestCode, 1);
    }

    @Override
    public void toPictureEditerView(String path) {
        // The editor gets the path under "picture_editer_file_path", and its answer comes back as
        // REQUEST_EDITOR.
        startActivityForResult(new Intent(this, PictureEditerActivity.class).putExtra("picture_editer_file_path", path),
                REQUEST_EDITOR);
    }

    /** The picture section: each group's title and its pictures (a long tap removes one). */
    @Override
    public void setFileList(List<UploadItem> list) {
        // Clears and rebuilds every row on each call, so the full list must be passed each time,
        // not only new pictures.
        findViewById(R.id.layout_pictures).setVisibility(View.VISIBLE);
        pictureList.removeAllViews();
        for (UploadItem item : list) {
            setText(R.id.tv_picture_title, item.title);
            for (final String path : item.paths) {
                TextView row = new TextView(this);
                // Each row shows only the file name. The full path stays captured for removal by
                // long tap.
                row.setText(new File(path).getName());
                row.setPadding(12, 12, 12, 12);
                row.setOnLongClickListener(v -> {
                    presenter.removePicture(path);
                    return true;
                });
                pictureList.addView(row);
            }
        }
    }
}
