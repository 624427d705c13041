package tw.pelrolio.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push-status notification's delete action and puts the status notification back.
 */
public class JPushDeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushJobSchedulerService.showDefaultNotification(context);
    }
}
