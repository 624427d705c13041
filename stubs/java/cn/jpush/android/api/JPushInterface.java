package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush client SDK (an outside push service): keeps the push state, alias and tags
 * on this device, and answers alias and tag queries as the SDK does, by a broadcast to the app's
 * JPushMessageReceiver.
 */
public final class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static boolean stopped;
    private static String alias = "";
    private static final Set<String> TAGS = new LinkedHashSet<>();

    private JPushInterface() {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** Connected while push runs: there is no push server to lose. */
    public static boolean getConnectionState(Context context) {
        return !stopped;
    }

    /** The SDK's analytics hook for a resumed screen; it changes no push state. */
    public static void onResume(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias == null ? "" : newAlias;
        getAlias(context, sequence);
    }

    public static void getAlias(Context context, int sequence) {
        answer(context, sequence, "alias", alias);
    }

    public static void getAllTags(Context context, int sequence) {
        answer(context, sequence, "tags", String.join(",", TAGS));
    }

    private static void answer(Context context, int sequence, String kind, String value) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("kind", kind).putExtra("value", value).putExtra("sequence", sequence));
    }
}
