/*
 * Shows the scoring rows of one merchant. Each row has a standard name and content, its total
 * score, and the current score with minus and plus buttons. It also has a guide button and a
 * three-column grid of photos. Scores are stored in the MerchantDetailBean objects themselves, and
 * changeScore edits them in place. getDetails returns that same list, so callers read the edited
 * scores from it. setScored must come before setDetails for it to stop the preset scores, and it
 * also decides at bind time whether photos can be edited.
 */
package tw.pelrolio.android.adapter.merchant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.Base.BaseViewHolder;
import tw.pelrolio.android.adapter.Base.ImageAdapter;
import tw.pelrolio.android.databinding.MerchantDetailItemBinding;
import tw.pelrolio.android.bean.GoldMerchant.MerchantDetailBean;
import tw.pelrolio.android.utils.StringUtils;

/**
 * 金牌商户-商户详情
 */
public class MerchantDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final MerchantDetailListener listener;

    /**
     * Defaults to false, so preset scores apply and photos are editable unless setScored(true) is
     * called first.
     */
    private boolean scored;
    private List<MerchantDetailBean> details;

    public MerchantDetailAdapter(Context context, MerchantDetailListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.details = new ArrayList<>();
    }

    public void setDetails(List<MerchantDetailBean> details) {
        // Only a new list gets the preset scores: the same list handed back after a photo is added
        // keeps the scores set so far.
        boolean isNewList = details != this.details;
        // A null argument also counts as a new list; it becomes an empty list, for which
        // computeScores changes nothing.
        this.details = details == null ? new ArrayList<MerchantDetailBean>() : details;
        if (isNewList) this.details = computeScores(this.details);

        notifyDataSetChanged();
    }

    /**
     * Only applies when scored is false. 加分项 rows start at 0, 减分项 rows start at their full
     * occupied score, and other categories keep their score. E.g. a 减分项 worth 5 starts at 5.0.
     */
    private List<MerchantDetailBean> computeScores(List<MerchantDetailBean> details) {
        // The beans are edited in place, and the same list is returned.
        if (!scored && !StringUtils.isEmpty(details)) {
            for (MerchantDetailBean detail : details) {
                if (!StringUtils.isEmpty(detail.getCategory())
                        && detail.getCategory().equals("加分项")) {
                    detail.setScore(0.0);
                } else if (!StringUtils.isEmpty(detail.getCategory())
                        && detail.getCategory().equals("减分项")) {
                    detail.setScore(detail.getOccupiedScore());
                }
            }
        }
        return details;
    }

    public void setScored(boolean scored) {
        this.scored = scored;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantDetailItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_merchant_detail, parent, false);

        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        MerchantDetailItemBinding binding = (MerchantDetailItemBinding) holder.getBinding();

        // position is the index at bind time. The buttons and photo callbacks below capture it
        // along with this row's bean.
        final MerchantDetailBean detail = this.details.get(position);
        if (detail != null) {
            binding.tvStandName.setText(detail.getStandName());
            binding.tvStandardContent.setText(detail.getStandardContent());
            // Prefixes the total with "总分：".
            binding.tvTotalScore.setText("总分：" + detail.getOccupiedScore());
            Log.e("sssss", "positon--"+position+"-score---"+detail.getScore());
            // String.valueOf on a double always shows a decimal, e.g. "4.5" or "5.0".
            binding.tvScore.setText(String.valueOf(detail.getScore()));

            binding.btnGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.toMerchantGuideActivity(detail);
                }
            });

            binding.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus and plus differ only in the add flag, and each changes the score by
                    // 0.5.
                    changeScore(detail, false, position);
                }
            });
            binding.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeScore(detail, true, position);
                }
            });

            //图片操作类
            ImageAdapter imageAdapter = new ImageAdapter(context, new ImageAdapter.ImageAdapterListener() {
                @Override
                public void onAddImageClick() {
                    // Passes the whole list and this row's index, so the caller knows which row
                    // gets the new photo.
                    listener.onAddImageClick(details, position);
                }

                @Override
                public void onImageDelClick(String url) {

                }

                @Override
                public void onImageClick(int position, String imageUrl, List<String> imageUrls) {
                    listener.onImageClick(position, imageUrl, imageUrls);
                }

                @Override
                public void showMsg(String msg) {
                    listener.showMsg(msg);
                }
            });
            // Photos can be added only while the merchant is not yet scored.
            imageAdapter.setEditable(!scored);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            binding.rvImages.setLayoutManager(manager);
            binding.rvImages.setHasFixedSize(true);
            binding.rvImages.setItemAnimator(new DefaultItemAnimator());
            // Without nested scrolling, the grid does not scroll on its own; it moves with the
            // outer list.
            binding.rvImages.setNestedScrollingEnabled(false);
            binding.rvImages.setAdapter(imageAdapter);

            List<String> images = new ArrayList<>();
            if (!StringUtils.isEmpty(detail.getFiles())) {
                // getFiles is a comma-separated list, e.g. "a.jpg,b.jpg" gives two images.
                String[] urls = detail.getFiles().split(",");
                images = Arrays.asList(urls);
            }
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList.
            imageAdapter.setImages(new ArrayList<>(images));
        }
    }

    @Override
    public int getItemCount() {
        // details is never null, since both the constructor and setDetails replace null.
        return details.size();
    }

    /**
     * Returns the live list whose beans changeScore edits, not a copy.
     */
    public List<MerchantDetailBean> getDetails() {
        return details;
    }

    private void changeScore(MerchantDetailBean bean, boolean add, int position) {
        double total = bean.getOccupiedScore();
        double score = bean.getScore();

        // Scores move in steps of 0.5 and stay within 0 and the occupied score. E.g. with a total
        // of 5 and a score of 5.0, plus gives 5.5, which is cut back to 5.0. A score of 0.0 minus
        // gives -0.5, which becomes 0.
        score = add ? score + 0.5 : score - 0.5;
        Log.e("sssss", "position--" +position + ",total--"+total+";score--"+ score);

        if (score > total) {
            score = total;
        }
        // The lower bound is checked last, so it wins if the total is below zero, giving 0.
        if (score < 0) {
            score = 0;
        }

        bean.setScore(score);
        // Rebinds only this row so the new score is shown.
        notifyItemChanged(position);
    }

    /**
     * Callbacks for guide taps, photo adding and viewing, and messages from the photo grid.
     */
    public interface MerchantDetailListener {
        void toMerchantGuideActivity(MerchantDetailBean bean);

        void onAddImageClick(List<MerchantDetailBean> details, int position);

        void onImageClick(int position, String imageUrl, List<String> imageUrls);

        void showMsg(String message);
    }
}
