package com.chainstrong.httpmodel;

import android.app.Application;

/** Stand-in for the in-house HTTP module's holder of the running Application. */
public final class AppHolder {
    private static Application app;

    private AppHolder() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application app() {
        return app;
    }
}
