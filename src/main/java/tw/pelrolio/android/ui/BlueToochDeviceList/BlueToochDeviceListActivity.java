package tw.pelrolio.android.ui.BlueToochDeviceList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.decoration.RecyclerViewDivider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.door.CustomKeyAdapter;
import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.service.ApiService;

/**
 * 蓝牙开门（钥匙列表）: the user's Bluetooth door keys.
 */
public class BlueToochDeviceListActivity extends BaseActivity {
    private CustomKeyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooch_device_list);
        setSupportActionBar(findViewById(R.id.title_bar));
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        ((TextView) findViewById(R.id.tv_title)).setText("蓝牙开门");
        adapter = new CustomKeyAdapter(this, null);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, R.drawable.main_recyclerview_divider));
        recyclerView.setAdapter(adapter);
        getKeyList();
    }

    private void getKeyList() {
        addRequest(ApiService.getDoorKeyList(), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String data = object.getString("data");
                    if (object.getBoolean("Result")) {
                        List<ZdylOpenDoorKeyBean> keys = new Gson().fromJson(data, new TypeToken<List<ZdylOpenDoorKeyBean>>() {
                        }.getType());
                        adapter.setItems(keys);
                    } else {
                        showMsg(data);
                    }
                } catch (JSONException e) {
                    showMsg("数据异常");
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
