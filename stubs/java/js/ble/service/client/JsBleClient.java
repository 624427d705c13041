package js.ble.service.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Yinda JsBle door SDK (a closed jar for the phone's radio, which scans, picks
 * the door and opens it by itself). startScan answers on the main thread, shortly after, with the
 * result code set by {@link #setResultCode} (1000 opened, 1001 failed, 1002 no permission, 1003
 * too far, 2000 Bluetooth off, 2001 Bluetooth too old, 2002 door already open).
 */
public final class JsBleClient {
    private static int resultCode = 1000;
    private static int scanOutTime;
    private static JsBleResultCallBack callback;
    private static Handler handler;

    private JsBleClient() {
    }

    /** Stand-in only: the code the next scans answer. */
    public static void setResultCode(int code) {
        resultCode = code;
    }

    public static void init(Context context) {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void setScanOutTime(int millis) {
        scanOutTime = millis;
    }

    public static void setResultCallback(JsBleResultCallBack resultCallBack) {
        callback = resultCallBack;
    }

    public static void startScan() {
        final JsBleResultCallBack target = callback;
        final int code = resultCode;
        if (handler != null && target != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    target.setResult(code);
                }
            }, Math.min(100, scanOutTime));
        }
    }

    public static void close() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        callback = null;
    }
}
