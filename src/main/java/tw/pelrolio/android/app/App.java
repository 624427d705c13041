package tw.pelrolio.android.app;

import android.app.Application;

import com.chainstrong.httpmodel.AppHolder;

import org.xutils.x;

import tw.pelrolio.android.service.JPushJobSchedulerService;

/**
 * The application: x.app(), App.getApplication() and AppHolder.app() all return this one object,
 * set up before any screen starts; the push status job is scheduled.
 */
public class App extends Application {
    private static App application;

    public static App getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        x.Ext.init(this);
        AppHolder.init(this);
        // keeps the push status notification up
        JPushJobSchedulerService.scheduleJob(this);
    }
}
