/*
 * Receives JPush broadcasts and acts by action. Registration, rich push and connection changes are
 * only logged. Incoming messages and notifications refresh the ongoing notification in
 * JPushJobSchedulerService with a sound, and an opened notification routes to a screen. For an
 * opened notification the extra JSON is read twice: by Gson into JPushCommandBean for the command,
 * and as a JSONObject for commid and incidentid. An empty extra, or any parse or missing-field
 * failure, falls back to the main screen chosen by the VERSION_TYPE string resource.
 */
package tw.pelrolio.android.service;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.chainstrong.httpmodel.AppHolder;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.JPush.JPushCommandBean;
import tw.pelrolio.android.ui.Main.MainActivity;
import tw.pelrolio.android.ui.Main.MainNewActivity;
import tw.pelrolio.android.ui.Report.ReportDealActivity;
import tw.pelrolio.android.ui.Report.ReportDispatchSingleDetailActivity;
import tw.pelrolio.android.ui.Report.ReportRobSingleDetailActivity;
import tw.pelrolio.android.ui.Report.ReportWarningActivity;
import tw.pelrolio.android.utils.StringUtils;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // Custom messages and received notifications are handled alike: the empty message
            // makes the notification show the connection state, and isNew plays the sound.
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            showPushNotification(context);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            showPushNotification(context);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            // With no extra there is no command to route, so the main screen opens with the
            // original extras. A VERSION_TYPE starting with "zhongji" selects MainNewActivity; any
            // other value selects MainActivity.
            if (StringUtils.isEmpty(extra)) {//无
                Intent i = new Intent();
                if (App.getApplication().getString(R.string.VERSION_TYPE).startsWith("zhongji")) {
                    i.setClass(context, MainNewActivity.class);
                } else {
                    i.setClass(context, MainActivity.class);
                }
                i.putExtras(bundle);
                // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP
                // drops activities above an existing instance of the target.
                i.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
                return;
            }
            try {
                Log.e("jpush", extra);
                // A malformed extra, or a missing commid or incidentid key, throws JSONException,
                // which lands in the catch below and opens the main screen.
                JSONObject myJson = new JSONObject(extra);
                //JSON转为JAVA
                JPushCommandBean bean = new Gson().fromJson(extra, JPushCommandBean.class);
                if (bean == null) return;
                // Switching on a null command throws NullPointerException, which also ends in the
                // main-screen fallback; an unknown command matches no case, and nothing opens.
                switch (bean.getCommand()) {
                    case "INCIDENT_NORMAL"://普通抢单
                    case "INCIDENT_SNATCH"://疑难抢单
                        // On the "th" build only commid 197006 or 197005 proceed, so commid 197001
                        // returns without opening anything; other builds accept every commid.
                        if (AppHolder.app().getString(R.string.VERSION_TYPE).equals("th") && (!myJson.getString("commid").equals("197006") && !myJson.getString("commid").equals("197005"))) {
                            return;
                        }
                        // The intent parameter is reused as the outgoing intent; the detail screen
                        // gets commid and incidentid from the JSON under CommID and IncidentID.
                        intent = new Intent();
                        intent.setClass(context, ReportRobSingleDetailActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP);
                        //传递事件ID
                        intent.putExtra("CommID", myJson.getString("commid"));
                        intent.putExtra("IncidentID", myJson.getString("incidentid"));
                        context.startActivity(intent);
                        return;
                    case "INCIDENT_ASSIGN"://报事指派
                        intent = new Intent();
                        intent.setClass(context, ReportDispatchSingleDetailActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP);
                        //传递事件ID
                        intent.putExtra("CommID", myJson.getString("commid"));
                        intent.putExtra("IncidentID", myJson.getString("incidentid"));
                        context.startActivity(intent);
                        return;
                    case "INCIDENT_PROCESSING"://故障处理
                        intent = new Intent();
                        intent.setClass(context, ReportDealActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        return;
                    // The three warning commands share ReportWarningActivity and differ only in
                    // the state extra: 1 for warning assignment, 2 for processing warning, 3 for
                    // contact-customer feedback.
                    case "INCIDENT_WARNING_ASSIGN"://预警抢单
                        intent = new Intent();
                        intent.setClass(context, ReportWarningActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP);
                        //传递页面查看模式
                        intent.putExtra("state", 1);
                        context.startActivity(intent);
                        return;
                    case "INCIDENT_WARNING_PROCESS"://故障处理预警
                        intent = new Intent();
                        intent.setClass(context, ReportWarningActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP);
                        //传递页面查看模式
                        intent.putExtra("state", 2);
                        context.startActivity(intent);
                        return;
                    case "INCIDENT_WARNING_CALLINGFEEDBACK"://故障处理预警-请联系客户
                        intent = new Intent();
                        intent.setClass(context, ReportWarningActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP);
                        //传递页面查看模式
                        intent.putExtra("state", 3);
                        context.startActivity(intent);
                        return;
                }
            } catch (Exception ex) {
                // Any failure is reported to Bugly as a caught exception and logged, with
                // placeholder text when the message is empty, before the main-screen fallback.
                CrashReport.postCatchedException(ex);
                Log.e("ex", StringUtils.isEmpty(ex.getMessage()) ? "null err msg" : ex.getMessage());
                Intent i = new Intent();
                if (App.getApplication().getString(R.string.VERSION_TYPE).startsWith("zhongji")) {
                    i.setClass(context, MainNewActivity.class);
                } else {
                    i.setClass(context, MainActivity.class);
                }
                i.putExtras(bundle);
                i.setFlags(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Each known key is read with the getter for its type, since getString on the int
        // notification ID or the boolean connection flag would return null; all other keys are
        // read as strings.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case "cn.jpush.android.EXTRA":
                    // An empty extra is skipped with a log line. A non-empty one becomes one line
                    // per JSON field, still labeled with the outer key: {"commid":"1"} gives
                    // key:cn.jpush.android.EXTRA, value: [commid - 1].
                    if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                        Log.i(TAG, "This message has no Extra data");
                        continue;
                    }

                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();

                        while (it.hasNext()) {
                            String myKey = it.next();
                            sb.append("\nkey:").append(key).append(", value: [")
                                    .append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                        }
                    } catch (JSONException e) {
                        // Unparseable extra JSON is reported and logged, and its key is left out
                        // of the output.
                        CrashReport.postCatchedException(e);
                        Log.e(TAG, "Get message extra JSON error!");
                    }
                    break;
                default:
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
                    break;
            }
        }
        return sb.toString();
    }

    private void showPushNotification(Context context) {
        // With an empty message and isNew true, the notification text falls back to the connection
        // state and the sound plays.
        JPushJobSchedulerService.showNotification(context, "", true);
    }

}
