package tw.pelrolio.android.ui.Search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import tw.pelrolio.android.R;
import tw.pelrolio.android.ui.Search.contract.CustomerInfoContract;
import tw.pelrolio.android.ui.Search.fragment.PointCheckingFragment;
import tw.pelrolio.android.ui.Search.fragment.PointObjectFragment;
import tw.pelrolio.android.ui.Search.presenter.PointDetailPresenter;

/**
 * A quality point's detail (extras "SysPointID" and "PointID"): two tabs, the point's objects and
 * its check history.
 */
public class PointDetailActivity extends BaseActivity implements CustomerInfoContract.View {
    private static final String[] TABS = {"点位对象", "检查记录"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_detail);
        new PointDetailPresenter(this).handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(findViewById(R.id.title_bar));
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
    }

    @Override
    public void initTab(String title, String sysPointId) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        final Bundle args = new Bundle();
        args.putString("SysPointID", sysPointId);
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = position == 0 ? new PointObjectFragment() : new PointCheckingFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
