/*
 * Keeps an ongoing push-service notification alive by rescheduling itself with JobScheduler. Each
 * job run calls scheduleJob to queue the next run and then refreshes the notification, so the job
 * forms a self-renewing chain. The push receiver also calls showNotification with isNew true,
 * which updates the same notification and plays a sound. The scheduler, notification manager,
 * notification builder and media player live in static fields. They are created from the
 * application context on first use and reused on every later call.
 */
package tw.pelrolio.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.concurrent.TimeUnit;

import tw.pelrolio.android.R;

public class JPushJobSchedulerService extends JobService {
    /**
     * Cached builder: its timing settings are applied only once, from the context of the first
     * scheduleJob call.
     */
    private static JobInfo.Builder jobInfoBuilder = null;
    private static JobScheduler jobScheduler = null;
    private static NotificationManager notificationManager = null;
    private static NotificationCompat.Builder notificationBuilder = null;
    private static MediaPlayer mediaPlayer = null;
    private static AudioManager audioManager=null;

    /**
     * Queues the next run first, then refreshes the ongoing notification. Returning true tells
     * JobScheduler the work is still in progress.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        Log.e("推送服务", "JPushJob运行中");
        scheduleJob(this);
        keepAlive();
        return true;
    }

    /**
     * Returning false asks the system not to retry a stopped job; continuation relies on the run
     * that scheduleJob already queued.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    /**
     * Returns quietly when the context or scheduler is unavailable and only logs exceptions, so
     * callers get no failure signal.
     */
    public static void scheduleJob(final Context context) {
        try {
            if (context == null) {
                return;
            }
            final Context appContext = context.getApplicationContext();
            if (appContext == null) {
                return;
            }
            if (jobScheduler == null) {
                jobScheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (jobScheduler == null) {
                    return;
                }
            }
            // Cancels any job under this fixed ID before queuing a fresh one, so repeated calls
            // leave a single pending job.
            jobScheduler.cancel(123456789);
            if (jobInfoBuilder == null) {
                jobInfoBuilder = new JobInfo.Builder(123456789, new ComponentName(appContext, JPushJobSchedulerService.class));
                // From Android N the job is one-shot: it becomes eligible after 10 000 ms, is
                // forced to run by 15 000 ms, and the next run comes from onStartJob calling
                // scheduleJob again. Older versions use a periodic job with a 1000 ms interval
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    jobInfoBuilder.setOverrideDeadline(TimeUnit.SECONDS.toMillis(15));
                    jobInfoBuilder.setMinimumLatency(TimeUnit.SECONDS.toMillis(10));
                    jobInfoBuilder.setBackoffCriteria(TimeUnit.SECONDS.toMillis(10), JobInfo.BACKOFF_POLICY_LINEAR);
                } else {
                    jobInfoBuilder.setPeriodic(1000);
                }
                // Persisted jobs are kept across device reboots.
                jobInfoBuilder.setPersisted(true);
            }
            JobInfo jobInfo = jobInfoBuilder.build();
            jobScheduler.schedule(jobInfo);
        } catch (Exception ex) {
            Log.e("doJobService", ex.getMessage());
        }
    }

    /**
     * Exceptions from the notification refresh are only logged, so a failed update does not end
     * the job run.
     */
    private void keepAlive() {
        try {
            Log.e("推送服务", "Service运行中");
            showDefaultNotification(this);
        } catch (Exception ex) {
            Log.e("doJob", ex.getMessage());
        }
    }

    public static void showDefaultNotification(Context context) {
        showNotification(context, null, false);
    }

    /**
     * A non-empty message becomes the text; otherwise the text reports the push connection state.
     * isNew also plays the notification sound. A stopped push client is resumed first, so every
     * refresh also restarts push.
     */
    public static void showNotification(Context context, final String message, final boolean isNew) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return;
        }
        if (JPushInterface.isPushStopped(appContext)) {
            JPushInterface.resumePush(appContext);
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) appContext.getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
        }
        // Android O and later require a channel. Creating an existing channel ID again on each
        // call leaves it in place, and IMPORTANCE_LOW keeps the channel itself silent.
        String channelId = "TwPush";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "TwPush", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        // These settings are fixed on first use: an ongoing notification that never auto-cancels,
        // and whose dismissal broadcasts the delete action to JPushDeleteReceiver.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(appContext, channelId);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);   //设置图标
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.ic_launcher));
            notificationBuilder.setTicker(appContext.getString(R.string.app_name));
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setNumber(0);
            notificationBuilder.setContentTitle("消息推送");
            notificationBuilder.setDeleteIntent(PendingIntent.getBroadcast(appContext, 0, new Intent("tw.pelrolio.android.service.action_jpush_delete", null, appContext, JPushDeleteReceiver.class), 0));
            notificationBuilder.setContentIntent(null);
        }
        notificationBuilder.setWhen(System.currentTimeMillis());//设置通知时间
        if (message != null && !"".equals(message)) {
            notificationBuilder.setContentText(message);//设置通知内容
        } else {
            if (JPushInterface.getConnectionState(appContext.getApplicationContext())) {
                notificationBuilder.setContentText("服务正在运行中");//设置上下文内容
            } else {
                notificationBuilder.setContentText("服务连接失败,正在重新连接...");//设置上下文内容
            }
        }
        // FLAG_NO_CLEAR and the fixed ID 10001 make every call replace one single notification
        // that clear-all does not remove.
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notificationManager.notify(10001, notification);
        // The player is created once from a raw resource. If the sound is still playing, it is
        // seeked to 1 ms, so a burst of messages restarts the sound instead of overlapping it.
        if (isNew) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(appContext, R.raw.sound_notify_hongkun);
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(1);
            } else {
                mediaPlayer.start();
            }
        }
    }
}
