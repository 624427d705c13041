package tw.pelrolio.android.ui.Search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.decoration.RecyclerViewDivider;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.search.CommunicationInfoAdapter;
import tw.pelrolio.android.bean.Search.CommunicationInfoBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;

/**
 * 通讯查询: the staff contacts of the user's community, one row each.
 */
public class CommunicationActivity extends BaseActivity {
    private CommunicationInfoAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication);
        setSupportActionBar(findViewById(R.id.title_bar));
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        ((TextView) findViewById(R.id.tv_title)).setText("通讯查询");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, R.drawable.main_recyclerview_divider));
        adapter = new CommunicationInfoAdapter(this);
        recyclerView.setAdapter(adapter);
        addRequest(ApiService.getCommunicationList(), new BaseObserver<BaseResponse<List<CommunicationInfoBean>>>() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(BaseResponse<List<CommunicationInfoBean>> response) {
                adapter.setItems(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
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
