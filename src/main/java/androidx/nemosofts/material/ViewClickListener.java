package androidx.nemosofts.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.WebActivity;

/**
 * Click on a text link of a screen (kind 20: the terms link of the player selection screen): opens
 * the terms page in the web screen, as the settings entry does.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public ViewClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // kind is not read, so every instance opens the same terms page.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("web_url", "https://app.example/terms");
        // The title is read through the activity's resources, so it follows the current locale.
        intent.putExtra("page_title", activity.getString(R.string.terms_and_conditions));
        activity.startActivity(intent);
    }
}
