/*
 * Lists door-access devices for a selected community, filters them by typed text, switches
 * communities, and opens doors through two Bluetooth SDKs. The activity is the view for
 * DoorListPresenter. onCreate builds the presenter and asks it to load doors, and each network
 * callback hands parsed data back through onCommunityListLoaded, onDoorListLoaded or
 * onLiLinDoorLoaded. One SDK scans and reports numeric result codes that become messages. The
 * other opens doors from a shake, detected by the accelerometer, only for one corp id. The
 * doorOpening flag is shared by the sensor listener, network callbacks, permission result and door
 * callbacks, so that repeated shakes do not start overlapping open attempts.
 */
package tw.pelrolio.android.ui.YindaBlueToochDeviceList;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.telvozo.access.AccessManager;
import com.telvozo.access.callback.ConnectCallback;
import com.telvozo.access.bean.ResultDevice;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.decoration.RecyclerViewDivider;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import js.ble.service.client.JsBleClient;
import js.ble.service.client.JsBleResultCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.door.YindaDoorAdapter;
import tw.pelrolio.android.adapter.project.ProjectAdapter;
import tw.pelrolio.android.bean.BlueToothOpenDoor.LiLinDoorBean;
import tw.pelrolio.android.bean.BlueToothOpenDoor.YindaOpenDoorBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.databinding.ActivityYindaBluetoothBinding;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.presenter.DoorListPresenter;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.presenter.impl.DoorListPresenterImpl;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.view.DoorListView;
import tw.pelrolio.android.utils.StringUtils;

public class YindaBlueToochDeviceListActiivty extends BaseActivity implements YindaDoorAdapter.YindaClickListener, DoorListView {

    private LoginUser user;               //登录的用户信息
    private DoorListPresenter presenter;
    private ActivityYindaBluetoothBinding binding;
    private YindaDoorAdapter doorListAdapter;        //门禁列表Adapter
    private ProjectAdapter projectListAdapter;       //切换项目Adapter
    /**
     * True from the moment a shake starts an open until that attempt ends. The success, failure,
     * server-refusal and permission-denied paths clear it, onResume resets it, and the presenter
     * can set it through setIsOpenning.
     */
    private AtomicBoolean doorOpening = new AtomicBoolean(false);

    /**
     * Stays null until registerSensor runs in onResume for a matching corp id; unregisterSensor
     * checks for null, so pausing without a registration does nothing.
     */
    private SensorManager sensorManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned before the presenter exists, because the view callbacks below (title
        // bar, lists, refresh) all read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yinda_bluetooth_device);
        presenter = new DoorListPresenterImpl(this);
        presenter.init();
        presenter.loadDoorList();
        //获取登录信息
        user = UserManagerFactory.getInstance().getLoginUser();
    }

    @Override
    public void initTitleBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        // The toolbar's own title is blanked because the text is shown in the custom tvTitle view
        // instead.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("设备列表");
        binding.titleBar.tvRight.setText("切换");
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onItemClick(@Nullable YindaOpenDoorBean item) {

    }

    @Override
    public void initRefreshView() {
        binding.refreshLayout.setSunStyle(true);
        // Pull-to-refresh asks the presenter to reload doors; the spinner is stopped in onFinish
        // of getDoorCardList and getLiLinDoorList.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadDoorList();
            }
        });
    }

    @Override
    public void initListener() {

        //切换
        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.chooseProject();
            }
        });

        //搜索
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.scanDoors();
            }
        });

        //清空
        binding.ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etSearch.setText("");
            }
        });

        //按输入内容过滤门禁列表
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the search box has text.
                if (StringUtils.isEmpty(binding.etSearch.getText().toString())) {
                    binding.ivClean.setVisibility(View.GONE);
                } else {
                    binding.ivClean.setVisibility(View.VISIBLE);
                }
                // doorListAdapter is created in initRecyclerView, so that must run before the user
                // can type here.
                doorListAdapter.applyFilter(binding.etSearch.getText().toString());
            }
        });
    }

    @Override
    public void initRecyclerView() {
        doorListAdapter = new YindaDoorAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(this, R.drawable.main_recyclerview_divider));
        binding.recyclerView.setAdapter(doorListAdapter);
    }

    /**
     * 初始化JsBleSDK
     */
    @Override
    public void initJsSDK() {
        JsBleClient.init(this);
        try {
            JsBleClient.setScanOutTime(5 * 1000);
            // Every result code first hides the progress indicator. The known codes each map to a
            // toast, and any other code hides progress without showing a message.
            JsBleClient.setResultCallback(new JsBleResultCallBack() {
                @Override
                public void setResult(int resultCode) {
                    setProgressVisible(false);
                    switch (resultCode) {
                        case 1000:
                            showMsg("开门成功");
                            break;
                        case 1001:
                            showMsg("开门失败");
                            break;
                        case 1002:
                            showMsg("抱歉，您无此门权限");
                            break;
                        case 1003:
                            showMsg("太远了，靠近一点点吧~");
                            break;
                        case 2000:
                            showMsg("您手机蓝牙未开启,请先打开蓝牙");
                            break;
                        case 2001:
                            showMsg("蓝牙版本过低");
                            break;
                        case 2002:
                            showMsg("门已经开了,4秒后再试");
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures from setScanOutTime or setResultCallback; the init call above sits
            // outside the try.
            setProgressVisible(false);
            showMsg(e.getMessage());
        }
    }

    @Override
    public void getProject() {
        // The reply is JSON with a boolean "Result" and a string "data". When Result is true, data
        // is parsed as a Community list and handed to the presenter. When it is false, data itself
        // is shown as the error message. A missing key raises JSONException, which is only
        // printed.
        addRequest(ApiService.getProjectList(), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((String) response);
            }

            protected void handleResponse(String json) {
                try {
                    JSONObject jsonobject = new JSONObject(json);
                    boolean result = jsonobject.getBoolean("Result");
                    String data = jsonobject.getString("data");
                    if (result) {
                        // The anonymous TypeToken subclass keeps the generic List<Community> type
                        // so Gson builds a typed list rather than raw maps.
                        List<Community> list = new Gson().fromJson(data, new TypeToken<List<Community>>() {
                        }.getType());
                        presenter.onCommunityListLoaded(list);
                    } else {
                        showMsg(data);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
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
    public void getDoorCardList(String cellId, String cmmntid) {
        // Unlike getProject, this parses the whole reply into BaseResponseBean with Gson, then
        // turns its data back into a string and parses that as a YindaOpenDoorBean list.
        addRequest(ApiService.getDoorCardList(cellId, cmmntid), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((String) response);
            }

            protected void handleResponse(String json) {
                BaseResponseBean baseResponseBean = new Gson().fromJson(json, BaseResponseBean.class);
                if (baseResponseBean.isResult()) {
                    String array = baseResponseBean.getData().toString();
                    List<YindaOpenDoorBean> list = new Gson().fromJson(array, new TypeToken<List<YindaOpenDoorBean>>() {
                    }.getType());
                    presenter.onDoorListLoaded(list);
                } else {
                    // On a false result, the text of data is shown as the message.
                    showMsg(baseResponseBean.getData().toString());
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
                // Also stops the pull-to-refresh animation, since this request is what the refresh
                // listener triggers through the presenter.
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void getLiLinDoorList(String cmmntId) {
        // Part of the shake path, because doorOpening is already true when this runs. A successful
        // reply passes one LiLinDoorBean to the presenter; a server refusal or request failure
        // clears the flag.
        addRequest(ApiService.getLiLinDoorList(cmmntId), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((String) response);
            }

            protected void handleResponse(String json) {

                try {
                    JSONObject jsonobject = new JSONObject(json);
                    boolean result = jsonobject.getBoolean("Result");
                    String data = jsonobject.getString("data");
                    if (result) {
                        LiLinDoorBean doorBean = new Gson().fromJson(data, new TypeToken<LiLinDoorBean>() {
                        }.getType());
                        presenter.onLiLinDoorLoaded(doorBean);
                    } else {
                        showMsg(data);
                        // The server refused, so no open is running; clearing the flag lets the
                        // next shake try again.
                        doorOpening.set(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                // A failed request clears the flag too, so the next shake can retry.
                doorOpening.set(false);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void showProjectList(List<Community> communityList) {
        // The adapter is built once and reused by later dialogs, which only replace its items.
        if (projectListAdapter == null) {
            projectListAdapter = new ProjectAdapter(this, communityList);
        } else {
            projectListAdapter.setItems(communityList);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null parent because the dialog, not a view group, hosts this layout.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_switch_project, null);

        EditText et_text = view.findViewById(R.id.et_text);
        ImageView iv_clean = view.findViewById(R.id.iv_clean);
        ListView lv_list = view.findViewById(R.id.lv_list);

        builder.setView(view);
        builder.setCancelable(true);
        // The dialog is created before the list listener is set, because item clicks must dismiss
        // it.
        final AlertDialog dialog = builder.create();
        dialog.show();

        // 清空
        iv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_text.setText("");
            }
        });

        // 查询
        et_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    iv_clean.setVisibility(View.GONE);
                } else {
                    iv_clean.setVisibility(View.VISIBLE);
                }


                // 查询社区名称
                projectListAdapter.applyFilter(s.toString());

            }
        });
        lv_list.setAdapter(projectListAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is looked up through the adapter and passed to the presenter, and
                // the dialog closes.
                presenter.selectCommunity(projectListAdapter.getCommunity(position));
                dialog.dismiss();
            }
        });
    }

    /**
     * 检查手机蓝牙是否可用
     */
    @Override
    public boolean checkBleStatus() {
        // Returns true only when the device has an adapter and Bluetooth is either already on or
        // enable() accepted the request. No adapter gives false with a "not supported" message,
        // and a refused enable gives false with a "turn it on manually" message. enable() only
        // starts switching Bluetooth on, so true here does not mean the radio is ready.
        boolean usable = false;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            showMsg("当前手机不支持蓝牙功能");
        } else {
            //如果蓝牙功能没有被开启,则开启蓝牙
            if (!mBluetoothAdapter.isEnabled()) {
                if (mBluetoothAdapter.enable()) {
                    usable = true;
                } else {
                    showMsg("开启蓝牙功能失败,请手动开启后再进行该操作");
                }
            } else {
                usable = true;
            }
        }
        return usable;
    }

    @Override
    public void startJsScan() {
        JsBleClient.startScan();
    }

    @Override
    public void setYindaOpenDoorList(List<YindaOpenDoorBean> doorList) {
        doorListAdapter.setItems(doorList);
    }

    @Override
    public void setIncludeContentVisible(int visible) {
        binding.includeContent.contentView.setVisibility(visible);
    }

    @Override
    public void checkPermission() {
        // Request code 101 must match the case in onRequestPermissionsResult. If the permission is
        // already held, the presenter is told at once without a dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        } else {
            presenter.onLocationPermissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101: {
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    presenter.onLocationPermissionGranted();
                } else {
                    // permission denied
                    showMsg("已取消授权");
                    // A denial ends the open attempt, so the flag is cleared to let a later shake
                    // retry.
                    doorOpening.set(false);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setIsOpenning(boolean isOpenning) {
        doorOpening.set(isOpenning);
    }

    @Override
    public void LiLinOpenDoor(final LiLinDoorBean doorBean) {
        // Marked busy before the SDK call; both the success and failure callbacks clear it, so one
        // attempt always ends with the flag false once a callback arrives.
        doorOpening.set(true);
        AccessManager.openDoor(this, "88888888", doorBean.getDoorList(), true, 5, new ConnectCallback() {
            @Override
            public void onSuccess(boolean mode, List<ResultDevice> devices) {
                showMsg("开门成功");
                doorOpening.set(false);
            }

            @Override
            public void onFailure(boolean mode, String code) {
                showMsg("开门失败");
                doorOpening.set(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops any true value left from before the pause, so an attempt that never reported back
        // cannot block shakes forever.
        doorOpening.set(false);
        // The shake sensor is registered only when the logged-in user's corp id equals "2125"; for
        // every other user, shaking does nothing.
        if (user != null && !StringUtils.isEmpty(user.getCorpId()) && user.getCorpId().equals("2125")) {
            registerSensor();
        }
    }

    @Override
    protected void onPause() {
        // A shake opens doors only while the screen is shown; onResume registers the sensor again.
        unregisterSensor();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The JsBle client is closed for every user, while the sensor and AccessManager are
        // released only for the corp id that uses the shake path.
        JsBleClient.close();
        if (user != null && !StringUtils.isEmpty(user.getCorpId()) && user.getCorpId().equals("2125")) {
            unregisterSensor();
            AccessManager.release(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen like the back key.
        if (item.getItemId() == android.R.id.home) {
            //toolbar返回监听
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void registerSensor() {
        // The system service is fetched on each resume, and SENSOR_DELAY_UI sets a moderate event
        // rate. A device without an accelerometer simply gets no shake opening.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Any single axis beyond 17 m/s² counts as a shake. A phone at rest reads about 9.8 on
            // one axis from gravity, so it never trips this; a jerk giving x = 18 does.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // 摇动手机超过阈值且当前未在开门时触发开门
                if (Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) {
                    // The flag is set before calling the presenter, so the burst of readings above
                    // the threshold during one shake starts only one open.
                    if (!doorOpening.get()) {
                        doorOpening.set(true);
                        presenter.openDoor();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
}
