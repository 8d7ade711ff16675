/*
 * Handles the keyboard action key for nine screens, picked by kind: 0 to 7 name activities, and
 * any other value means a LiveFragment. The target must be that type. Each branch hides the soft
 * keyboard using the focused view's window token. Three branches act only on the search action;
 * one of those then runs the search, and one other branch then moves focus to the category list.
 * Every branch returns true, so the editor never falls back to its default action handling.
 */
package app.handlers;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Objects;

import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SearchActivity;
import lantevik.streambox.activity.SeriesActivity;
import ui.fragments.LiveFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int kind;
    /**
     * Cast without checks in each case, so a mismatch with kind throws ClassCastException.
     */
    public final Object target;

    public EditorActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (kind) {
            case 0: { // CatchUpActivity
                CatchUpActivity self = (CatchUpActivity) target;
                InputMethodManager imm = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = self.getCurrentFocus();
                // With no focused view there is no window token to hide from, so the keyboard
                // stays as it is and true is still returned.
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }

            case 1: { // CatchUpLiveActivity
                CatchUpLiveActivity self = (CatchUpLiveActivity) target;
                InputMethodManager imm = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = self.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }

            case 2: { // CategoriesActivity
                CategoriesActivity self = (CategoriesActivity) target;
                InputMethodManager imm = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = self.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Focus moves to the category list only when a view had focus, and after the
                    // hide, so the list rather than the text field ends up holding focus.
                    self.categoriesView.requestFocus();
                }
                return true;
            }

            case 3: { // FilterActivity
                FilterActivity self = (FilterActivity) target;
                // Any other action, such as Done or Next, does nothing here but is still consumed
                // by returning true.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = self.getCurrentFocus();
                    // Unlike the branches that test for null, a missing focused view here throws
                    // NullPointerException instead of being skipped.
                    Objects.requireNonNull(view);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }

            case 4: { // FilterPlaylistActivity
                FilterPlaylistActivity self = (FilterPlaylistActivity) target;
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = self.getCurrentFocus();
                    Objects.requireNonNull(view);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }

            case 5: { // MovieActivity
                MovieActivity self = (MovieActivity) target;
                InputMethodManager imm = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = self.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }

            case 6: { // SearchActivity
                SearchActivity self = (SearchActivity) target;
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = self.getCurrentFocus();
                    Objects.requireNonNull(view);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The search runs only for the search action and only after the keyboard has
                    // been hidden.
                    self.performSearch();
                }
                return true;
            }

            case 7: { // SeriesActivity
                SeriesActivity self = (SeriesActivity) target;
                InputMethodManager imm = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = self.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }

            default: { // LiveFragment
                LiveFragment self = (LiveFragment) target;
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                InputMethodManager imm = (InputMethodManager) self.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = self.requireActivity().getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
        }
    }
}
