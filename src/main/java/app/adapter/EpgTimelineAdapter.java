/*
 * Draws one horizontal EPG row per channel. Each bind restores the row's scroll to the shared
 * scrollX, then lays out the programs that overlap the startTime to endTime window as cells whose
 * widths scale with duration. Transparent gap cells fill any time no program covers.
 * selectedPosition picks the single row whose selection marker shows. Loading and empty states
 * become one placeholder cell that cannot be focused or clicked. Clicks and focus on program cells
 * report the row position through PositionClickListener and EpgFocusListener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.events.PositionClickListener;
import app.handlers.ActionRouter;
import app.media.MultiCallback;
import app.model.ChannelEpg;
import app.model.EpgProgram;
import lantevik.streambox.utils.view.SyncHorizontalScrollView;
import pe.l0_2;

public final class EpgTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List items;
    /**
     * The window ends are in milliseconds, the same unit as parsed program times and
     * System.currentTimeMillis.
     */
    public long endTime;
    /**
     * No cell is ever narrower than this, however short its duration.
     */
    public final int minWidth;
    public final MultiCallback listener;
    public final boolean use24Hour;
    public final int pixelsPerMinute;
    public final int rowHeight;
    public int selectedPosition = 0;
    /**
     * One horizontal offset shared by every row, so all rows scroll into the same place when
     * bound.
     */
    public int scrollX = 0;
    public long startTime;

    public EpgTimelineAdapter(
            Context context,
            ArrayList epgChannels,
            boolean use24Hour,
            int pixelsPerMinute,
            int minWidth,
            int rowHeight,
            long startTime,
            long endTime,
            MultiCallback listener
    ) {
        this.context = context;
        this.items = epgChannels;
        this.use24Hour = use24Hour;
        this.pixelsPerMinute = pixelsPerMinute;
        this.minWidth = minWidth;
        this.rowHeight = rowHeight;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new EpgTimelineViewHolder(
                l0_2.e(viewGroup, R.layout.row_epg_timeline, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpgTimelineViewHolder timelineViewHolder = (EpgTimelineViewHolder) holder;
        ChannelEpg channelEpgData = (ChannelEpg) this.items.get(position);

        View selectedRow = timelineViewHolder.selectedRow;
        SyncHorizontalScrollView scrollView = timelineViewHolder.scrollView;
        LinearLayout programContainer = timelineViewHolder.programContainer;

        // Only the row at selectedPosition shows its marker; the rest stay INVISIBLE, so they
        // still take up the same space.
        selectedRow.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.INVISIBLE);

        // scroll without notifying the sync listener
        scrollView.isProgrammaticScroll = true;
        scrollView.scrollTo(this.scrollX, 0);
        scrollView.isProgrammaticScroll = false;
        // The listener is attached after the restoring scrollTo, and isProgrammaticScroll guards
        // that scroll even on a recycled holder that still has its old listener.
        scrollView.setScrollListener(new ActionRouter(this, 5));
        // A recycled holder still holds the previous channel's cells, so they are removed before
        // rebuilding.
        programContainer.removeAllViews();

        // The loading placeholder shows only while loading and no programs exist yet; programs
        // that have arrived are drawn even mid-load.
        if (!channelEpgData.loading || !channelEpgData.programs.isEmpty()) {
            ArrayList programs = channelEpgData.programs;
            if (programs.isEmpty()) {
                programContainer.addView(createProgramView(
                        this.minWidth, this.context.getString(R.string.err_no_data_found)));
                return;
            }

            // Starting at the window start means a first program that begins later gets a leading
            // gap cell.
            long lastEndTime = this.startTime;

            Iterator it = programs.iterator();
            while (it.hasNext()) {
                EpgProgram program = (EpgProgram) it.next();
                long programStart = 0;
                long programEnd = 0;

                // timestamps with up to 10 digits are in seconds
                try {
                    // For example "1700000000" (10 digits) becomes 1700000000000 ms, while a
                    // 13-digit value is kept as is; text that does not parse leaves 0, and the
                    // check below drops it.
                    programStart = Long.parseLong(program.start);
                    if (program.start.length() <= 10) {
                        programStart *= 1000L;
                    }
                } catch (Exception ignored) {}

                try {
                    programEnd = Long.parseLong(program.end);
                    if (program.end.length() <= 10) {
                        programEnd *= 1000L;
                    }
                } catch (Exception ignored) {}

                // Keeps programs with a positive start, a positive length and some overlap with
                // the window; one that begins 30 minutes before startTime and ends 30 minutes
                // after it is clipped to its last 30 minutes.
                if (programStart > 0 && programEnd > programStart && programEnd > this.startTime && programStart < this.endTime) {
                    long visibleStart = Math.max(programStart, this.startTime);
                    long visibleEnd = Math.min(programEnd, this.endTime);

                    // A program that starts at or before the previous cell's end, including an
                    // overlapping one, gets no gap cell.
                    if (visibleStart > lastEndTime) {
                        programContainer.addView(createGapView(durationToWidth(visibleStart - lastEndTime)));
                    }

                    View programView = LayoutInflater.from(this.context)
                            .inflate(R.layout.row_epg_timeline_program, programContainer, false);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            durationToWidth(visibleEnd - visibleStart), -1);
                    params.setMarginEnd(getEndMargin());
                    programView.setLayoutParams(params);

                    TextView titleTv = programView.findViewById(R.id.tv_program_title);
                    TextView timeTv = programView.findViewById(R.id.tv_program_time);

                    // Titles are stored as base64; if the decoded text is empty, the no-data
                    // string is shown.
                    String title = EncrypterUtils.decodeBase64(program.title);
                    if (TextUtils.isEmpty(title)) {
                        title = this.context.getString(R.string.err_no_data_found);
                    }
                    titleTv.setText(title);

                    // The time text comes from the raw start and end strings, not the clipped
                    // values, so a clipped program still shows its full span.
                    String timeInfo = FormatUtils.getTimestamp(program.start, this.use24Hour)
                            + " - "
                            + FormatUtils.getTimestamp(program.end, this.use24Hour);
                    timeTv.setText(timeInfo);

                    long now = System.currentTimeMillis();
                    // A program airing right now gets the highlighted background; the check uses
                    // the unclipped times.
                    if (now >= programStart && now < programEnd) {
                        programView.setBackgroundResource(R.drawable.bg_epg_now);
                    }

                    programView.setOnClickListener(new PositionClickListener(position, 3, this));
                    programView.setOnFocusChangeListener(new EpgFocusListener(this, position));

                    programContainer.addView(programView);
                    // Moving to the clipped end keeps gap widths measured from where the last cell
                    // actually stops.
                    lastEndTime = visibleEnd;
                }
            }

            // If every program was filtered out, the no-data placeholder is shown; otherwise a
            // trailing gap pads the row to endTime.
            if (programContainer.getChildCount() == 0) {
                programContainer.addView(createProgramView(
                        this.minWidth, this.context.getString(R.string.err_no_data_found)));
            } else if (lastEndTime < this.endTime) {
                programContainer.addView(createGapView(durationToWidth(this.endTime - lastEndTime)));
            }
        } else {
            programContainer.addView(createProgramView(
                    this.minWidth, this.context.getString(R.string.epg_loading)));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final int getEndMargin() {
        // 2 dp in pixels; for example density 2.75 gives round(5.5) = 6.
        return Math.round(this.context.getResources().getDisplayMetrics().density * 2);
    }

    public final int durationToWidth(long durationMillis) {
        // Whole minutes with a floor of 1, so 90 s counts as 1 minute; 45 minutes at 4 px per
        // minute gives 180 px, raised to minWidth if that is larger.
        int calculatedWidth =
                (int) (Math.max(1L, durationMillis / 60000) * this.pixelsPerMinute);
        return Math.max(this.minWidth, calculatedWidth);
    }

    public final View createGapView(int width) {
        View gapView = new View(this.context);
        // Gaps use the fixed rowHeight, while program cells use MATCH_PARENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, this.rowHeight);
        params.setMarginEnd(getEndMargin());
        gapView.setLayoutParams(params);
        gapView.setBackgroundColor(
                this.context.getColor(android.R.color.transparent));
        return gapView;
    }

    public final View createProgramView(int width, String message) {
        View programView = LayoutInflater.from(this.context)
                .inflate(R.layout.row_epg_timeline_program, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, -1);
        params.setMarginEnd(getEndMargin());
        programView.setLayoutParams(params);
        TextView titleTv = programView.findViewById(R.id.tv_program_title);
        TextView timeTv = programView.findViewById(R.id.tv_program_time);
        titleTv.setText(message);
        timeTv.setText(this.context.getString(R.string.channels));
        // Placeholder cells cannot take focus or clicks, so remote navigation skips them.
        programView.setFocusable(false);
        programView.setClickable(false);
        return programView;
    }
}
