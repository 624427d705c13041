/*
 * Runs the merchant scoring detail screen. handleIntent reads the MerchantBean parcel, sets up the
 * view and requests the score items for its task and point ids. The view must call setDetails
 * before onImageAdded, because added pictures go into the remembered item at the remembered
 * position. Submission takes two steps: validateScores checks every item and then asks the view to
 * upload images, and submitMerchant serializes the items into a JSON array string sent with the
 * merchant's ids.
 */
package tw.pelrolio.android.ui.GoldMerchant.presenter;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.bean.GoldMerchant.MerchantBean;
import tw.pelrolio.android.bean.GoldMerchant.MerchantDetailBean;
import tw.pelrolio.android.ui.GoldMerchant.contract.MerchantDetailContract;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.StringUtils;

public class MerchantDetailPresenter implements MerchantDetailContract.Presenter {
    private final MerchantDetailContract.View view;
    private MerchantBean merchant;

    private List<MerchantDetailBean> details;
    private int position;

    public MerchantDetailPresenter(MerchantDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The intent must carry a MerchantBean under mMerchantBean, because loadDetail and
        // submitMerchant dereference it later.
        merchant = intent.getParcelableExtra("mMerchantBean");
        view.initActionBar();
        view.initRecycleView(1 == merchant.getPointState());
        view.initListener();
        loadDetail();
    }

    /**
     * An empty deadline, or one with neither '-' nor '/', leaves the deadline equal to now, so the
     * submit button stays visible. Otherwise the button hides once the current time is past the
     * parsed deadline.
     */
    @Override
    public void checkDeadline(String deadline) {
        long now = System.currentTimeMillis();
        long deadlineMillis = now;
        if (!StringUtils.isEmpty(deadline)) {
            if (deadline.contains("-")) {
                deadlineMillis = DateUtils.parseMillis(deadline, "yyyy-MM-dd HH:mm:ss");
            } else if (deadline.contains("/")) {
                deadlineMillis = DateUtils.parseMillis(deadline, "yyyy/MM/dd HH:mm:ss");
            }
        }

        view.setTvSubmitVisible(now > deadlineMillis ? View.GONE : View.VISIBLE);
    }

    private void loadDetail() {
        view.getMerchantDetail(merchant.getTaskId(), merchant.getTaskPointId());
    }

    @Override
    public void onDetailsLoaded(List<MerchantDetailBean> list) {
        if (StringUtils.isEmpty(list)) list = new ArrayList<>();
        view.setList(list);
    }

    @Override
    public void setDetails(List<MerchantDetailBean> list, int position) {
        // Stores the list reference, not a copy, so file changes made in onImageAdded also appear
        // in the caller's list.
        this.details = list;
        this.position = position;
    }

    @Override
    public void validateScores(List<MerchantDetailBean> list) {
        // Stops at the first item whose score is above its occupiedScore, and nothing is uploaded.
        // Equal is allowed: 10 of 10 passes, while 10.5 of 10 fails.
        for (MerchantDetailBean detail : list) {
            if (detail.getScore() > detail.getOccupiedScore()) {
                view.showMsg("所得分数不能大于总分数");
                return;
            }
        }
        view.getUploadImages(list);
    }

    @Override
    public void editPicture(String path) {
        if (StringUtils.isEmpty(path)) {
            view.showMsg("图片保存失败,请重试");
        } else if (!new File(path).exists()) {
            view.showMsg("图片保存失败,请重试");
        } else {
            view.toPictureEditView(path);
        }
    }

    @Override
    public void onImageAdded(String path) {
        if (StringUtils.isEmpty(path)) {
            view.showMsg("添加失败,图片不存在");
        } else {
            // Appends to the item's comma-separated files string, so "a.jpg" plus "b.jpg" gives
            // "a.jpg,b.jpg". The whole list is then re-set on the view.
            MerchantDetailBean detail = details.get(position);
            String files = detail.getFiles();
            if (!StringUtils.isEmpty(files)) {
                files += "," + path;
            } else {
                files = path;
            }
            detail.setFiles(files);
            view.setList(details);
        }
    }

    @Override
    public void submitMerchant(List<MerchantDetailBean> list) {
        // Each element holds TsId, Score and Files. If put throws, the entries built so far are
        // still sent.
        JSONArray jsonArray = new JSONArray();
        try {
            for (MerchantDetailBean detail : list) {
                JSONObject json = new JSONObject();
                // Scores are sent with exactly two decimals and a point in every locale, so 7.5
                // becomes "7.50". Missing files are sent as an empty string.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                json.put("TsId", detail.getTsId());
                json.put("Score", df.format(detail.getScore()));
                json.put("Files", StringUtils.isEmpty(detail.getFiles()) ? "" : detail.getFiles());
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.getUploadMerchant(merchant.getTaskId(), merchant.getTaskPointId(), jsonArray.toString());
    }
}
