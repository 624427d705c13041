/*
 * Builds its whole screen in code: a FrameLayout holding a ViewPager of ImageViews, with a counter
 * TextView over it. The PictureConfig arrives as a serializable extra under one key, which
 * startActivity sets. It supplies the picture addresses, the start page, the placeholder and the
 * counter flag. Each page creates its ImageView when needed and loads it through xUtils, using the
 * placeholder while loading and on failure. The page's view is removed when the pager drops it.
 */
package tw.pelrolio.android.view.PictureViewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * The picture viewer: the pictures of a PictureConfig, one a page, starting at its position, with
 * "n/N" when asked for.
 */
public class ImagePagerActivity extends AppCompatActivity {
    private static final String CONFIG = "config";

    public static void startActivity(Context context, PictureConfig config) {
        context.startActivity(new Intent(context, ImagePagerActivity.class).putExtra(CONFIG, config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the extra to be present; startActivity is the way to open this screen with it.
        final PictureConfig config = (PictureConfig) getIntent().getSerializableExtra(CONFIG);
        final ImageOptions options = new ImageOptions.Builder().setLoadingDrawableId(config.placeHolder)
                .setFailureDrawableId(config.placeHolder).build();
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.listData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                x.image().bind(image, config.listData.get(position), options);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        final TextView number = new TextView(this);
        number.setVisibility(config.isShowNumber ? View.VISIBLE : View.GONE);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows one-based numbers: position 0 of 5 pictures reads "1/5".
                number.setText((position + 1) + "/" + config.listData.size());
            }
        });
        pager.setCurrentItem(config.position);
        // Sets the starting counter directly as well; a start position of 2 with 4 pictures reads
        // "3/4".
        number.setText((config.position + 1) + "/" + config.listData.size());
        FrameLayout root = new FrameLayout(this);
        root.addView(pager);
        // Added after the pager, so the counter draws on top of the pictures.
        root.addView(number);
        setContentView(root);
    }
}
