package app.loader;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.listeners.StatusListener;
import app.settings.SessionPrefs;
import app.ui.AppUtils;
import model.EpgItem;
import okhttp3.RequestBody;

/**
 * Fetches a channel's short EPG from the server's player API with the given form (action
 * get_short_epg) and hands the programmes to the listener; an unreachable server or a broken
 * answer gives an empty list.
 */
public final class LoadEpg extends app.ui.BackgroundTask {

    public final ArrayList<EpgItem> items = new ArrayList<>();
    public final StatusListener listener;
    public final RequestBody requestBody;
    public final String url;

    public LoadEpg(Context context, StatusListener listener, RequestBody requestBody) {
        this.listener = listener;
        this.requestBody = requestBody;
        // The address is built once, when the task is created, not when it runs.
        this.url = new SessionPrefs(context, 2).buildUrl("player_api.php");
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
    }

    @Override
    public final String doInBackground() {
        try {
            String json = AppUtils.postForText(url, requestBody, AppUtils.httpClient);
            JSONArray listings = new JSONObject(json).optJSONArray("epg_listings");
            // A missing "epg_listings" array gives an empty list.
            for (int i = 0; listings != null && i < listings.length(); i++) {
                JSONObject entry = listings.getJSONObject(i);
                items.add(new EpgItem(entry.optString("title"), entry.optString("start"),
                        entry.optString("end"), entry.optInt("has_archive", 0)));
            }
            // "1" even when no programmes were listed. The status never reaches the listener.
            return "1";
        } catch (Exception e) {
            // After a parse error, items still holds the programmes read before it.
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // The status is not passed on, so an empty list covers failures too.
        listener.onEpgLoaded(items);
    }
}
