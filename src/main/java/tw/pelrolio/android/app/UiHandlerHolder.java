package tw.pelrolio.android.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import tw.pelrolio.android.bean.Other.UpdateInfo;

/**
 * Carries out on the main thread what the screens hand it by message. what 2 (obj an UpdateInfo):
 * the update, whose package the system's browser or download app fetches from its address.
 */
public class UiHandlerHolder {
    public static final int WHAT_UPDATE = 2;

    public final Handler handler;

    public UiHandlerHolder(final Context context) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WHAT_UPDATE && msg.obj instanceof UpdateInfo) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((UpdateInfo) msg.obj).getUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "没有可以下载更新的应用", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }
}
