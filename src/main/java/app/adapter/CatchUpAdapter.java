/*
 * Builds each guide row in code rather than from a layout, then fills it per programme. The title
 * is Base64-decoded, the start and end stamps are cut to hour and minute, and hasArchive decides
 * which of two status labels shows. The built views get fixed ids so the holder can find them, and
 * those ids must stay in step with EpgViewHolder.
 */
package app.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.handlers.ActivityHolder;
import app.ui.clicks.ClickDispatcher;
import model.EpgItem;

/**
 * Programmes of the chosen day on the catch-up guide: title (Base64 in the panel's answer), start
 * and end time, and whether the programme can be replayed (hasArchive 1). A click is handed to
 * ClickDispatcher (kind 8), which starts the replay. On a TV box the rows take the D-pad focus.
 */
public final class CatchUpAdapter extends RecyclerView.Adapter<EpgViewHolder> {

    /**
     * Null counts as not a TV box: the row is made focusable only for Boolean.TRUE.
     */
    public final Boolean isTvBox;
    public final ArrayList items;
    /** The catch-up guide screen the rows belong to. */
    public final ActivityHolder listener;

    public CatchUpAdapter(Boolean isTvBox, ArrayList items, ActivityHolder listener) {
        this.isTvBox = isTvBox;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The row is built in code with the ids EpgViewHolder looks up. */
    @NonNull
    @Override
    public EpgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        // Padding is 12 dp converted to pixels; at density 2.0 that is 24 px at the sides and 12
        // px at top and bottom.
        int pad = (int) (12 * density);

        RelativeLayout row = new RelativeLayout(parent.getContext());
        row.setId(R.id.rl_tab_epg_full);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setClickable(true);
        row.setFocusable(Boolean.TRUE.equals(isTvBox));
        TypedValue highlight = new TypedValue();
        // Resolves the theme's touch highlight to a drawable id, so a pressed row is shown as
        // pressed.
        parent.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, highlight, true);
        row.setBackgroundResource(highlight.resourceId);

        LinearLayout status = new LinearLayout(parent.getContext());
        // The status frame gets a framework id so the text column can be placed before it by id.
        status.setId(android.R.id.widget_frame);
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        statusParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(status, statusParams);
        // Both labels are always created; the bind shows one and hides the other.
        status.addView(label(parent, R.id.tv_active, R.string.play));
        status.addView(label(parent, R.id.tv_none, R.string.catch_up_not_available));

        LinearLayout text = new LinearLayout(parent.getContext());
        text.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placing the text at the start of the status frame keeps a long title from running under
        // the labels.
        textParams.addRule(RelativeLayout.START_OF, android.R.id.widget_frame);
        row.addView(text, textParams);

        TextView title = new TextView(parent.getContext());
        title.setId(R.id.tv_epg_title);
        title.setTextColor(0xFFFFFFFF);
        title.setSingleLine(true);
        text.addView(title);
        TextView date = new TextView(parent.getContext());
        date.setId(R.id.tv_epg_date);
        // The same white with alpha 0xB3 (about 70 %), so the times read dimmer than the title.
        date.setTextColor(0xB3FFFFFF);
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.addView(date);
        return new EpgViewHolder(row);
    }

    private static TextView label(ViewGroup parent, int id, int text) {
        TextView label = new TextView(parent.getContext());
        label.setId(id);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(0xFFFFFFFF);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return label;
    }

    @Override
    public void onBindViewHolder(@NonNull EpgViewHolder holder, int position) {
        EpgItem item = (EpgItem) items.get(position);
        holder.titleView.setText(EncrypterUtils.decodeBase64(item.title));
        holder.dateView.setText(time(item.start) + " - " + time(item.end));
        // Only the value 1 counts as replayable; 0 or any other value shows the not-available
        // label.
        boolean replayable = item.hasArchive == 1;
        holder.activeView.setVisibility(replayable ? android.view.View.VISIBLE : android.view.View.GONE);
        holder.noneView.setVisibility(replayable ? android.view.View.GONE : android.view.View.VISIBLE);
        // The listener is attached to every row, replayable or not, and is replaced on each bind
        // of a recycled row.
        holder.tabLayout.setOnClickListener(new ClickDispatcher(8, this, holder));
    }

    /** "2024-05-01 20:00:00" gives "20:00"; other text is shown as it is. */
    private static String time(String dateTime) {
        // Takes characters 11 to 15 of a stamp laid out as date, space, then HH:mm. Text shorter
        // than 16 characters, such as a bare time, is returned as it is, and null becomes the text
        // "null".
        return dateTime != null && dateTime.length() >= 16 ? dateTime.substring(11, 16) : String.valueOf(dateTime);
    }
}
