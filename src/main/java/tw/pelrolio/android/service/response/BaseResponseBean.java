package tw.pelrolio.android.service.response;

/**
 * The server's reply envelope read as it comes: the result flag and the data, which is a JSON text
 * on success and the server's message on failure.
 */
public class BaseResponseBean {
    private boolean Result;
    private Object data;

    public boolean isResult() {
        return Result;
    }

    public Object getData() {
        return data;
    }
}
