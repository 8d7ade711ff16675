package app.loader;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.BackgroundTask;

import items.ServerInfo;
import items.UserInfo;

import listeners.LoginListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Signs in to a panel: posts the credentials form to the server's player_api.php and hands the
 * answer's user_info and server_info to the listener. Result "1" means the server accepted the
 * account (user_info.auth is 1), "0" a refused account or a failed request.
 */
public final class SeriesInfoTask extends BackgroundTask {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final LoginListener listener;
    public final String serverUrl;
    public final RequestBody body;

    private UserInfo userInfo;
    private ServerInfo serverInfo;
    private String allowedFormat = "";

    public SeriesInfoTask(LoginListener listener, String serverUrl, RequestBody body) {
        this.listener = listener;
        this.serverUrl = serverUrl;
        this.body = body;
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public String doInBackground() {
        String base = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        Request request = new Request.Builder().url(base + "player_api.php").post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return "0";
            }
            JSONObject answer = new JSONObject(response.body().string());
            JSONObject user = answer.optJSONObject("user_info");
            JSONObject server = answer.optJSONObject("server_info");
            if (user == null || server == null) {
                return "0";
            }
            userInfo = new UserInfo(user.optString("username"), user.optString("password"),
                    user.optString("message"), user.optString("status"), user.optString("exp_date"),
                    user.optString("active_cons"), user.optString("max_connections"));
            serverInfo = new ServerInfo(server.has("xui"), server.optString("url"), server.optString("port"),
                    server.optString("https_port"), server.optString("server_protocol"));
            JSONArray formats = user.optJSONArray("allowed_output_formats");
            if (formats != null) {
                StringBuilder joined = new StringBuilder();
                for (int i = 0; i < formats.length(); i++) {
                    if (joined.length() > 0) {
                        joined.append(',');
                    }
                    joined.append(formats.optString(i));
                }
                allowedFormat = joined.toString();
            }
            return user.optInt("auth", 0) == 1 ? "1" : "0";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        listener.onEnd((String) result, userInfo, serverInfo, allowedFormat);
    }
}
