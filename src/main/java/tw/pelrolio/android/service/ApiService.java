package tw.pelrolio.android.service;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import b.a.Observable;
import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.Other.UpdateInfo;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.service.response.BaseResponse;

/**
 * The server's requests. Each is posted as a form to {@code <entry1>api/<name>}; the reply is the
 * server's envelope {"Result": true|false, "data": ...}, handed on as text or, for the typed
 * requests, read into a BaseResponse.
 */
public final class ApiService {
    private ApiService() {
    }

    /** Signs in; data is the user list. */
    public static Observable<BaseResponse<List<UserInfo>>> login(String username, String password) {
        return typed(new TypeToken<List<UserInfo>>() {
        }.getType(), "login", "UserName", username, "PassWord", password);
    }

    /** The organisation tree the user may switch to; data is a list of Community. */
    public static Observable<String> getProjectList() {
        return post("getProjectList", "UserCode", user().getUserCode());
    }

    // ---- requests of the main screens ----

    /** The count of news the user has not read for an organisation code or a community id; data is an int. */
    public static Observable<BaseResponse<Integer>> getUnreadNewsCount(String organCode) {
        return typed(Integer.class, "getUnreadNewsCount", "OrganCode", organCode, "UserCode", user().getUserCode());
    }

    /**
     * The counts of the user's waiting work in the community (the menu badges); data maps
     * OACheckCount, BussCheckCount, WaitDispatchSingleCount, WaitDealSingleCount, WaitRobSingleCount,
     * OnLineSMSCount, WarningCount, RectificationCount and GoldMerchantCount to ints.
     */
    public static Observable<BaseResponse<Map<String, Integer>>> getStatistics() {
        return typed(new TypeToken<Map<String, Integer>>() {
        }.getType(), "getStatistics", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** The community's news with the user's read marks; data is a list of NewsInfoBean. */
    public static Observable<BaseResponse<List<NewsInfoBean>>> getNewsList() {
        return typed(new TypeToken<List<NewsInfoBean>>() {
        }.getType(), "getNewsList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Whether the community takes grabbed orders; data is "1" (yes) or "0". */
    public static Observable<BaseResponse<String>> getIsCanSnatchBack() {
        return typed(String.class, "getIsCanSnatchBack", "CommID", user().getCommID());
    }

    /** The app's published versions, newest first; data is a list of UpdateInfo. */
    public static Observable<BaseResponse<List<UpdateInfo>>> getUpdateInfo() {
        return typed(new TypeToken<List<UpdateInfo>>() {
        }.getType(), "getUpdateInfo");
    }


    // ---- requests of the task download, user centre and push ----


    // ---- requests of the arrears screens ----


    // ---- requests of the meter reading ----


    // ---- requests of the declare screens ----


    // ---- requests of the gold merchant screens ----


    // ---- requests of the lookups ----


    // ---- requests of the equipment and inspection screens ----


    // ---- requests of the door screens ----


    /** Posts the name-value pairs as a form; the reply text is the observable's item. */
    public static Observable<String> post(final String name, final Object... pairs) {
        return new Observable<>(io.reactivex.Observable.fromCallable(() -> send(name, pairs)));
    }

    /** Posts like {@link #post} and reads the reply's data as the given type. */
    public static <T> Observable<BaseResponse<T>> typed(final Type type, final String name, final Object... pairs) {
        return new Observable<>(io.reactivex.Observable.fromCallable(() -> BaseResponse.<T>parse(send(name, pairs), type)));
    }

    /** The signed-in user's info, sent with the requests that act for a user or a community. */
    static UserInfo user() {
        UserInfo info = tw.pelrolio.android.entity.model.impl.UserManagerFactory.getInstance().getUserInfo();
        return info == null ? new UserInfo() : info;
    }

    static String send(String name, Object... pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(String.valueOf(pairs[i]), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pairs[i + 1] == null ? "" : String.valueOf(pairs[i + 1]), "UTF-8"));
        }
        URL url = new URL(App.getApplication().getString(R.string.entry1) + "api/" + name);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
