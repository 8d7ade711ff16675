package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

/**
 * Touch listener of the category list of the live (kind 0), movie (kind 1) and series (kind 2)
 * screens: a touch on the list ends typing in the category search field (its keyboard closes), so
 * the list the user picks from is not covered. The touch itself goes on to the rows.
 */
public final class ItemHolder implements RecyclerView.OnItemTouchListener {

    public final Activity activity;
    public final int kind;

    public ItemHolder(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Only the start of a gesture is checked, so the keyboard is closed once per touch, not on
        // every move.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View search = activity.findViewById(R.id.edt_search);
            // Null when the screen has no search field; a field without focus has nothing to
            // close.
            if (search != null && search.hasFocus()) {
                InputMethodManager keyboard =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(search.getWindowToken(), 0);
                // With its focus cleared, the field no longer passes the check above, so later
                // touches skip this block.
                search.clearFocus();
            }
        }
        // false: the touch is never taken from the list, so the rows still get their clicks and
        // scrolls.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
