package js.ble.service.client;

/**
 * Stand-in for the Yinda JsBle door SDK's result callback: receives the result code of a scan.
 */
public interface JsBleResultCallBack {
    void setResult(int resultCode);
}
