package lantevik.streambox.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import com.beeplayer.pro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.handlers.ActivityTask;
import app.handlers.InsetPaddingListener;
import app.settings.SessionPrefs;
import item.DateTab;
import model.EpgItem;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The catch-up guide of one channel (extras "stream_id", "stream_name"): the channel's whole guide
 * is fetched from the server, ActivityTask kind 1 turns its days into tabs, and a tab shows that
 * day's programmes (BackgroundTask kind 0). A programme with an archive plays from the server's
 * timeshift.
 */
public class CatchUpEpgActivity extends BaseActivity {

    /** Parses the programmes' "yyyy-MM-dd HH:mm:ss" start and end times. */
    public final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public SessionPrefs prefs;
    public String streamId;

    /** The channel's whole guide, in the server's order. */
    public final ArrayList<EpgItem> epgList = new ArrayList<>();
    /** One tab per day of the guide. */
    public final ArrayList<DateTab> dates = new ArrayList<>();
    /** The programmes of the selected day. */
    public final ArrayList<EpgItem> filteredItems = new ArrayList<>();

    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    public View emptyLayout;

    /**
     * One worker thread, so guide requests run one at a time and in order. It is shut down in
     * onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_catch_up_epg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(3));
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        prefs = new SessionPrefs(this, 2);
        streamId = getIntent().getStringExtra("stream_id");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("stream_name"));

        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        progressDialog = new ProgressDialog(this);
        progressBar = findViewById(R.id.pb_catch_up_epg);
        emptyLayout = findViewById(R.id.ll_catch_up_epg_empty);

        loadGuide();
    }

    /**
     * Fetches the channel's full guide (player API action get_simple_data_table) off the main
     * thread; the day tabs are built once it has arrived.
     */
    private void loadGuide() {
        progressDialog.show();
        String url = prefs.buildUrl("player_api.php");
        // FormBody rejects a null value, so a missing stream id is sent as an empty string.
        FormBody body = new FormBody.Builder()
                .add("username", prefs.getDecodedUsername())
                .add("password", prefs.getDecodedPassword())
                .add("action", "get_simple_data_table")
                .add("stream_id", streamId == null ? "" : streamId)
                .build();
        // Network calls must stay off the main thread.
        executor.execute(() -> {
            // Built on the worker and handed over whole; the activity's own lists are only changed
            // on the main thread.
            ArrayList<EpgItem> guide = new ArrayList<>();
            Request request = new Request.Builder().url(url).post(body).build();
            // try-with-resources closes the response, even when parsing fails.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                if (response.isSuccessful() && responseBody != null) {
                    // A missing epg_listings array yields an empty guide rather than an error. A
                    // body that is not a JSON object throws JSONException, which is caught below.
                    JSONArray listings = new JSONObject(responseBody.string()).optJSONArray("epg_listings");
                    for (int i = 0; listings != null && i < listings.length(); i++) {
                        JSONObject entry = listings.getJSONObject(i);
                        // Missing fields become empty strings, and has_archive defaults to 0,
                        // meaning no archive.
                        guide.add(new EpgItem(entry.optString("title"), entry.optString("start"),
                                entry.optString("end"), entry.optInt("has_archive", 0)));
                    }
                }
            } catch (IOException | JSONException ignored) {
                // An unreachable server or a broken answer leaves the guide empty.
            }
            // Posted after success and after a caught failure alike, so the progress dialog still
            // closes.
            runOnUiThread(() -> onGuideLoaded(guide));
        });
    }

    private void onGuideLoaded(ArrayList<EpgItem> guide) {
        // The answer may arrive after the screen has been closed; then nothing is touched.
        if (isFinishing()) {
            return;
        }
        progressDialog.dismiss();
        // Replaced whole, so a reload never mixes two guides.
        epgList.clear();
        epgList.addAll(guide);
        // Old day tabs are dropped before ActivityTask kind 1 builds new ones from epgList.
        dates.clear();
        if (epgList.isEmpty()) {
            showContent(false);
        } else {
            showContent(true);
            // Started only for a non-empty guide; an empty one shows only the empty view.
            new ActivityTask(this, 1).execute();
        }
    }

    /** Shows the day tabs and the programme list, or only the empty view. */
    public void showContent(boolean show) {
        findViewById(R.id.rv_tab).setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.rv_epg).setVisibility(show ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** The selected day has no programme: the list gives way to the empty view, or back. */
    public void setEmpty(boolean empty) {
        findViewById(R.id.rv_epg).setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Stops the worker and drops queued work. An answer already posted is skipped by the
        // isFinishing check.
        executor.shutdownNow();
        if (progressDialog != null && progressDialog.isShowing()) {
            // Cancelled so the dialog does not outlive its window.
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
