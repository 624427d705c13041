/*
 * Shows the standards list for one object, loaded from the server, with pull-to-refresh. onCreate
 * binds the layout, builds the presenter and passes it the launching intent, and from then on the
 * presenter drives this view through the contract. A pull-down calls presenter.loadStandards.
 * getStandardList sends the request, parses the JSON reply in two passes and hands the list back
 * through presenter.onStandardsLoaded, and setDataList fills the adapter. A refused reply or a
 * failed request only shows a message.
 */
package tw.pelrolio.android.ui.Search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.search.PointStandardAdapter;
import tw.pelrolio.android.databinding.PointStandardBinding;
import tw.pelrolio.android.bean.Search.PointStandardBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Search.contract.PointStandardContract;
import tw.pelrolio.android.ui.Search.presenter.PointStandardPresenter;

public class PointStandardActivity extends BaseActivity implements PointStandardContract.View {
    public static final String SysObjID = "SysObjID";
    private PointStandardBinding binding;
    private PointStandardContract.Presenter presenter;
    private PointStandardAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_standard);
        // The presenter is built after the binding because the view methods it may call reach
        // their widgets through binding.
        presenter = new PointStandardPresenter(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        // The built-in title is blanked so that only the toolbar's own title text view, set below,
        // shows the heading.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.toolbarLayout.toolbarTitle.setText("对象标准");
    }

    @Override
    public void initMaterialRefresh() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down reloads the whole list, and the request's onFinish stops the
                // spinner.
                presenter.loadStandards();
            }

            @Override public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more falls back to the listener's default, so this screen does no paging.
                super.onRefreshLoadMore(materialRefreshLayout);
            }

            @Override public void onfinish() {
                super.onfinish();
            }
        });
    }

    @Override public void exit() {finish();}

    @Override
    public void initRecyclerView() {
        // The adapter starts with no items, and setDataList supplies them once the request
        // returns.
        adapter = new PointStandardAdapter(this,null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that item changes do not change its own size, so it can skip some
        // layout passes.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override public void setNoContentVisible(int visible) {
        binding.noContentLayout.noContentView.setVisibility(visible);
    }

    @Override public void getStandardList(final String sysobjid) {
        addRequest(ApiService.getPointStandard(sysobjid), new BaseObserver() {
            @Override protected void onSuccess(Object result) {
                // The observer is expected to deliver the raw reply text, and any other type fails
                // this cast.
                parseResponse((String) result);
            }

            protected void parseResponse(String response) {
                Gson gson = new Gson();
                BaseResponseBean base = gson.fromJson(response, new TypeToken<BaseResponseBean>() {}.getType());
                if (base.isResult()) {
                    // The data part is turned back into text and parsed a second time with the
                    // concrete element type, so the list holds PointStandardBean objects.
                    List<PointStandardBean> result = gson.fromJson(base.getData().toString(), new TypeToken<List<PointStandardBean>>(){}.getType());
                    presenter.onStandardsLoaded(result);
                } else {
                    // When result is false, the data field carries the text that is shown to the
                    // user.
                    showMsg(base.getData().toString());
                }
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override protected void onStart() {
                setProgressVisible(true);
            }

            @Override protected void onFinish() {
                setProgressVisible(false);
                // Stops the pull-to-refresh indicator started by onRefresh; without this call the
                // spinner keeps turning after the reply arrives.
                binding.refreshLayout.finishRefreshing();
            }
        });
    }

    @Override public void setDataList(List<PointStandardBean> list) {
        adapter.setItems(list);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in initActionBar closes the screen.
        if(item.getItemId()== android.R.id.home){
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
