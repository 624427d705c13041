/*
 * Shows picture paths as fixed-height tiles loaded through the xUtils image loader. When the
 * adapter is editable, one extra tile at the end asks the listener to add a picture. The item
 * count and the view type both depend on the images list and the editable flag, so each setter
 * refreshes the whole list. Taps, long presses and the add tile only report to the listener; the
 * adapter never changes its own list.
 */
package tw.pelrolio.android.adapter.Base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.utils.KeyboardUtils;

/**
 * A grid of pictures (local paths or addresses). When editable, an add tile follows the pictures
 * and a long press on a picture asks to delete it.
 */
public class ImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final Context context;
    private final ImageAdapterListener listener;
    /**
     * Shared load options: the same placeholder drawable shows while a picture loads and after a
     * load fails, and the picture is cropped to fill the tile.
     */
    private final ImageOptions options = new ImageOptions.Builder()
            .setLoadingDrawableId(R.mipmap.sync_no_imgae)
            .setFailureDrawableId(R.mipmap.sync_no_imgae)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .build();
    private List<String> images = new ArrayList<>();
    private boolean editable;

    public ImageAdapter(Context context, ImageAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setImages(List<String> images) {
        // Keeps the caller's list itself, not a copy. A null list becomes an empty one, so size()
        // is always safe.
        this.images = images == null ? new ArrayList<String>() : images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last image are the add tile. For example, with 3 images and editable
        // set, the count is 4 and position 3 is TYPE_ADD.
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(context);
            add.setText("添加图片");
            add.setGravity(Gravity.CENTER);
            add.setBackgroundResource(R.color.divider);
            view = add;
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view = image;
        }
        // Every tile is 80dp high and fills the width of its cell. The margins are raw pixels, not
        // dp.
        int size = KeyboardUtils.dipToPx(context, 80);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddImageClick();
                }
            });
            // The add tile has no picture to load, so binding stops here.
            return;
        }
        // Copied into final locals so the anonymous listeners can capture them.
        final int index = position;
        final String image = images.get(position);
        x.image().bind((ImageView) holder.itemView, image, options);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(index, image, images);
            }
        });
        // Passing null when the adapter is not editable clears a long-press listener left on a
        // recycled tile from an earlier editable state.
        holder.itemView.setOnLongClickListener(editable ? new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onImageDelClick(image);
                return true;
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return images.size() + (editable ? 1 : 0);
    }

    public interface ImageAdapterListener {
        void onAddImageClick();

        void onImageDelClick(String url);

        void onImageClick(int position, String imageUrl, List<String> imageUrls);

        void showMsg(String msg);
    }
}
