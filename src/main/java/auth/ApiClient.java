/*
 * Sends JSON requests to the authentication API and turns each reply into a LoginResult.
 * requestDeviceLogin and postRequest build on enqueueRequest, which joins the endpoint to a fixed
 * base address and hands method, URL, body, token and listener to a task run on EXECUTOR.
 * executeRequest is the blocking half: it builds an OkHttp request, sends it on the calling thread
 * and parses the body. All reply parsing is done here, so callers only ever see a LoginResult or
 * an IOException.
 */
package auth;

import okhttp3.Request;
import app.ui.AppUtils;
import okhttp3.internal.connection.RealCall;
import common.LoginResult;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP client for the authentication API.
 * Requests queued through {@link #enqueueRequest} run on a cached thread pool.
 */
public abstract class ApiClient {

    /**
     * Every body built in executeRequest uses this type, including the empty body put in for POST
     * or PUT with no payload.
     */
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");

    /**
     * A cached pool makes threads on demand and reuses idle ones, so the number of requests
     * running at once has no limit.
     */
    public static final ExecutorService EXECUTOR =
            Executors.newCachedThreadPool();

    /**
     * Sends the device login request.
     *
     * @param deviceMac  Device MAC address
     * @param listener  Callback for result
     */
    public static void requestDeviceLogin(
            String deviceMac,
            UpdateResultListener listener
    ) {
        // With org.json, putting a null value removes the key, so a null MAC sends a body without
        // "mac".
        JSONObject body = new JSONObject();
        try {
            body.put("mac", deviceMac);
            body.put("model", "android");
        } catch (JSONException ignored) {
        }

        // No bearer token is sent, because device login is the call that gets one.
        postRequest("/device_login", body, null, listener);
    }

    /**
     * Executes a POST request to the given endpoint asynchronously.
     *
     * @param endpoint  API path (e.g. "/device_login")
     * @param body      JSON request body (nullable)
     * @param bearerToken JWT token for authenticated requests (nullable)
     * @param listener  Callback for result
     */
    public static void postRequest(
            String endpoint,
            JSONObject body,
            String bearerToken,
            UpdateResultListener listener
    ) {
        enqueueRequest("POST", endpoint, body, bearerToken, listener);
    }

    public static void enqueueRequest(
            String method,
            String endpoint,
            JSONObject body,
            String bearerToken,
            UpdateResultListener listener
    ) {
        // The endpoint is joined as is, so it must start with "/"; a null endpoint makes concat
        // throw.
        String url = "https://api.media-service.example/api".concat(endpoint);
        // The call returns before any network work starts; the arguments go unchanged to the task
        // on EXECUTOR.
        EXECUTOR.execute(new androidx.work.impl.c_2(
                method, url, body, bearerToken, listener));
    }

    public static LoginResult executeRequest(
            String method,
            String url,
            JSONObject body,
            String bearerToken
    ) throws java.io.IOException {
        OkHttpClient client = AppUtils.createHttpClient();

        Request.Builder builder = new Request.Builder();
        builder.url(url);

        RequestBody requestBody = (body != null)
                ? com.bumptech.glide.c_2.g(body.toString(), JSON_MEDIA_TYPE)
                : null;

        // OkHttp requires a body for POST and PUT, so an empty JSON body is used when none is
        // given. Any body passed with GET is dropped, and an unknown method such as "PATCH" is
        // sent as GET.
        switch (method) {
            case "POST":
                builder.method("POST",
                        requestBody != null ? requestBody : com.bumptech.glide.c_2.g("", JSON_MEDIA_TYPE));
                break;
            case "GET":
                builder.get();
                break;
            case "PUT":
                builder.method("PUT",
                        requestBody != null ? requestBody : com.bumptech.glide.c_2.g("", JSON_MEDIA_TYPE));
                break;
            case "DELETE":
                if (requestBody != null) {
                    builder.method("DELETE", requestBody);
                } else {
                    builder.method("DELETE", okhttp3.internal.Util.EMPTY_REQUEST);
                }
                break;
            default:
                builder.get();
                break;
        }

        // An empty token counts as no token, so no Authorization header is sent.
        if (bearerToken != null && !bearerToken.isEmpty()) {
            builder.header("Authorization", "Bearer " + bearerToken);
        }

        Request request = builder.build();

        // Runs on the calling thread and throws IOException on network failure; try-with-resources
        // closes the response.
        try (Response response = new RealCall(client, request, false).execute()) {
            int statusCode = response.code();
            String responseBody = "";

            ResponseBody rb = response.body();
            if (rb != null) {
                responseBody = rb.string();
            }

            // The HTTP status is checked only here; a 500 with a JSON body is still parsed as
            // usual. An empty 204 reply gives "Empty response (HTTP 204)".
            if (responseBody.isEmpty()) {
                return LoginResult.failure(
                        "Empty response (HTTP " + statusCode + ")");
            }

            try {
                // Example: body "[1,2]" with status 200 becomes
                // {"error":false,"status":200,"message":[1,2]}. If the array text fails to parse,
                // the inner catch swallows it and the object goes on without "message".
                if (responseBody.startsWith("[")) {
                    // Server returned a JSON array — wrap in object
                    JSONObject wrapped = new JSONObject();
                    try {
                        wrapped.put("error", false);
                        wrapped.put("status", statusCode);
                        wrapped.put("message", new JSONArray(responseBody));
                    } catch (JSONException ignored) {
                    }
                    return LoginResult.fromJson(wrapped);
                }
                // Text that is neither an array nor an object throws here and is reported with the
                // raw body.
                return LoginResult.fromJson(new JSONObject(responseBody));
            } catch (JSONException e) {
                return LoginResult.failure(
                        "Invalid response: " + responseBody);
            }
        }
    }
}
