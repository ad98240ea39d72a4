/*
 * Each call appends the remote method name to the base address from resources. It sends the
 * arguments as one JSON object and parses the reply with Gson into the Type the subclass gives.
 * Subclasses only supply the method name, the result type and name/value pairs. All failures end
 * in the same null result.
 */
package fenlatro.oep.bll;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import fenlatro.android.commonutilities.utilities.Logger;
import fenlatro.oep.OepApplication;
import fenlatro.oep.R;

/**
 * 调用服务（地址为字符串资源 service_url）：每次调用是一次 POST，参数和结果都是 JSON；请求失败时返回 null
 */
public class BaseBLL {
    /**
     * Shared by every call. Dates are written and read as yyyy-MM-dd HH:mm:ss, and a reply date in
     * another form makes parsing throw, so the call returns null.
     */
    protected static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * @param nameValues 参数名和参数值依次排列
     */
    protected <T> T Post(String method, Type type, Object... nameValues) {
        // Pairs are read two at a time. An odd count throws ArrayIndexOutOfBoundsException before
        // the try block, so that exception reaches the caller. A repeated name keeps its last
        // value, and key order in the body is not kept.
        HashMap<Object, Object> params = new HashMap<>();
        for (int i = 0; i < nameValues.length; i += 2)
            params.put(nameValues[i], nameValues[i + 1]);
        try {
            URL url = new URL(OepApplication.getContext().getString(R.string.service_url) + method);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                // The body is encoded as UTF-8 to match the charset in the header.
                out.write(gson.toJson(params).getBytes("UTF-8"));
            }
            // Any status but 200, including other 2xx codes, gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                return gson.fromJson(reader, type);
            }
        } catch (Exception e) {
            // Bad addresses, timeouts, I/O errors and parse errors are logged and become null,
            // just like a non-200 reply.
            Logger.getInstance().e(e);
            return null;
        }
    }
}
