package tw.pelrolio.android.ui.Search;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import tw.pelrolio.android.R;
import tw.pelrolio.android.ui.Search.contract.CustomerInfoContract;
import tw.pelrolio.android.ui.Search.fragment.CustomerAdvanceFragment;
import tw.pelrolio.android.ui.Search.fragment.CustomerArrearsFragment;
import tw.pelrolio.android.ui.Search.fragment.CustomerBasicFragment;
import tw.pelrolio.android.ui.Search.presenter.CustomerInfoPresenter;
import tw.pelrolio.android.utils.StringUtils;

/**
 * 客户查询: a customer's file (extra "CustID", which the tabs read from this intent) in three tabs,
 * basic information, arrears and advance payments. The tabs cast their host to this class for the
 * progress view, findMax and the call dialog.
 */
public class CustomerInfoActivity extends BaseActivity implements CustomerInfoContract.View {
    private Fragment[] tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info);
        new CustomerInfoPresenter(this).handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(findViewById(R.id.title_bar));
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
    }

    @Override
    public void initTab(String custname, String customerid) {
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtils.isEmpty(custname) ? "客户信息" : custname);
        tabs = new Fragment[]{new CustomerBasicFragment(), new CustomerArrearsFragment(), new CustomerAdvanceFragment()};
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, tabs[0]).add(R.id.fl_content, tabs[1]).add(R.id.fl_content, tabs[2])
                .hide(tabs[1]).hide(tabs[2]).commit();
        RadioGroup group = findViewById(R.id.tab_layout);
        group.check(R.id.rb_basic);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int shown = checkedId == R.id.rb_basic ? 0 : checkedId == R.id.rb_arrears ? 1 : 2;
                getSupportFragmentManager().beginTransaction().hide(tabs[0]).hide(tabs[1]).hide(tabs[2])
                        .show(tabs[shown]).commit();
            }
        });
    }

    /** The largest of the last visible positions of a staggered grid's spans. */
    public int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /** Offers to call the number; a call the app may not place opens the dialler. */
    public void showCallDialog(final String phone) {
        new AlertDialog.Builder(this)
                .setMessage("拨打电话 " + phone + " ?")
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String action = checkPermission(Manifest.permission.CALL_PHONE) ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
                        startActivity(new Intent(action, Uri.parse("tel:" + phone)));
                    }
                }).show();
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
