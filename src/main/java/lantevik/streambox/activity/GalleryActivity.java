/*
 * Shows a title's TMDB backdrops in a grid. onCreate reads the extras, binds a CastAdapter to
 * galleryItems and starts ImagesTask only when both the id and the stored key are non-empty. The
 * task gathers paths into its own list, and onPostExecute then swaps them into galleryItems and
 * refreshes the adapter. galleryItems starts empty and changes only there.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.adapter.CastAdapter;
import app.handlers.InsetPaddingListener;
import app.settings.SessionPrefs;
import app.ui.AppUtils;
import app.ui.BackgroundTask;
import connection.ConnectionCheckCallback;

import setup.ActivityInitializer;
import theme.ThemeHelper;

/**
 * A title's images: the "tmdb_id" extra names the title on TMDB and "type" its kind there ("movie").
 * The backdrops TMDB lists for it are shown in a grid; a click opens one full size (ItemClickHandler
 * kind 4). The TMDB key is the one the cast list uses; without it the grid stays empty.
 */
public class GalleryActivity extends BaseActivity {

    /** One image; filePath is TMDB's path, which follows the image base URL and a size. */
    public static final class Image {
        public final String filePath;

        public Image(String filePath) {
            this.filePath = filePath;
        }
    }

    public final ArrayList<Image> galleryItems = new ArrayList<>();
    public String tmdbId = "";
    public String type = "movie";
    public CastAdapter adapter;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_gallery;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ThemeHelper.applyTheme(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(19));
        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());

        if (getIntent().hasExtra("tmdb_id")) {
            // getStringExtra can still return null here, which is why the start check below tests
            // tmdbId for null.
            tmdbId = getIntent().getStringExtra("tmdb_id");
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }

        RecyclerView recyclerView = findViewById(R.id.rv_gallery);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new CastAdapter(galleryItems, new ConnectionCheckCallback(this, 20), 4);
        recyclerView.setAdapter(adapter);

        // The default is "", so a missing key reaches the isEmpty test below and no request is
        // made.
        String token = ((SharedPreferences) new SessionPrefs(this, 2).source).getString("tmdb_key", "");
        if (tmdbId != null && !tmdbId.isEmpty() && !token.isEmpty()) {
            new ImagesTask(token).execute();
        }
    }

    /** Fetches the title's image list from TMDB and shows its backdrops. */
    private final class ImagesTask extends BackgroundTask {
        private final String token;
        private final ArrayList<Image> images = new ArrayList<>();

        ImagesTask(String token) {
            this.token = token;
        }

        @Override
        public String doInBackground() {
            try {
                String json = AppUtils.getJsonFromUrl("https://api.themoviedb.org/3/" + type + "/" + tmdbId + "/images", token);
                JSONArray backdrops = new JSONObject(json).optJSONArray("backdrops");
                // The null test sits in the loop condition, so a reply without "backdrops" adds no
                // image and still returns "1".
                for (int i = 0; backdrops != null && i < backdrops.length(); i++) {
                    String path = backdrops.getJSONObject(i).optString("file_path", "");
                    // optString gives "" for a missing path and the text "null" for a JSON null,
                    // so both are skipped.
                    if (!path.isEmpty() && !path.equals("null")) {
                        images.add(new Image(path));
                    }
                }
            } catch (Exception e) {
                // Images parsed before the exception stay in images, and onPostExecute shows them
                // anyway because it ignores the result.
                return "0";
            }
            return "1";
        }

        @Override
        public void onPostExecute(Object result) {
            shutDown();
            // A closing screen is left untouched.
            if (isFinishing()) {
                return;
            }
            // The list is cleared before the copy, so the task's images replace the grid rather
            // than adding to it.
            galleryItems.clear();
            galleryItems.addAll(images);
            adapter.notifyDataSetChanged();
        }
    }
}
