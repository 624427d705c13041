package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushMessage;

/**
 * Stand-in for the JPush SDK's receiver of operation results: turns the stand-in SDK's broadcast
 * into an alias or a tag callback.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String value = intent.getStringExtra("value");
        int sequence = intent.getIntExtra("sequence", 0);
        // Every broadcast here becomes an alias or tag callback, whereas the JPush SDK's receiver
        // also delivers messages, notifications and registration.
        if ("tags".equals(intent.getStringExtra("kind"))) {
            Set<String> tags = new LinkedHashSet<>();
            if (value != null && !value.isEmpty()) {
                tags.addAll(Arrays.asList(value.split(",")));
            }
            onTagOperatorResult(context, new JPushMessage(null, tags, sequence));
        } else {
            onAliasOperatorResult(context, new JPushMessage(value, null, sequence));
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
