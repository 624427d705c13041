package tw.pelrolio.android.service.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * The server's reply envelope with its data read as T.
 */
public class BaseResponse<T> {
    private boolean Result;
    private T data;

    public boolean isResult() {
        return Result;
    }

    public T getData() {
        return data;
    }

    /**
     * Reads a reply whose data may come as a JSON text. A reply with Result false throws
     * IllegalStateException with the server's message.
     */
    public static <T> BaseResponse<T> parse(String body, Type type) {
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        JsonElement data = envelope.get("data");
        if (!envelope.get("Result").getAsBoolean()) {
            throw new IllegalStateException(data == null || data.isJsonNull() ? "" : data.getAsString());
        }
        BaseResponse<T> response = new BaseResponse<>();
        response.Result = true;
        if (data != null && data.isJsonPrimitive() && data.getAsJsonPrimitive().isString() && type != String.class) {
            data = JsonParser.parseString(data.getAsString());
        }
        response.data = new Gson().fromJson(data, type);
        return response;
    }
}
