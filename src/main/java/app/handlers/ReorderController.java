package app.handlers;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import app.callbacks.ItemActionListener;
import app.menu.OptionsMenu;
import model.CategoryItem;

/**
 * Reorder mode of one category row, opened by a long press. While it lasts the row stays selected
 * and its keys act on the category: up and down move it by one row, center or enter asks to lock
 * or unlock it, delete or menu hides it, and back ends the mode.
 */
public final class ReorderController implements OptionsMenu, View.OnKeyListener {
    public final Activity activity;
    public final ItemActionListener listener;
    /** The selected row and its category; null while no row is in reorder mode. */
    public View anchor;
    public CategoryItem category;
    /** The focused view inside the row, which gets the row's key presses. */
    private View keyTarget;

    public ReorderController(Activity activity, ItemActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void show(View anchor, CategoryItem category) {
        // A row already in reorder mode is released first, so only one row holds the listener and
        // the selected look.
        cancelDeselect();
        this.anchor = anchor;
        this.category = category;
        anchor.setSelected(true);
        anchor.requestFocus();
        // The row may pass focus to a child. Keys go to whichever view has focus, or to the row
        // itself when none does.
        View focused = anchor.findFocus();
        keyTarget = focused != null ? focused : anchor;
        keyTarget.setOnKeyListener(this);
    }

    /** Ends reorder mode: the row loses its selected look and its keys work as before. */
    public void cancelDeselect() {
        if (anchor != null) {
            anchor.setSelected(false);
            // keyTarget is always set together with anchor, so it is not null here.
            keyTarget.setOnKeyListener(null);
            anchor = null;
            keyTarget = null;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Before the first show there is no category, and keys pass through.
        if (category == null) {
            return false;
        }
        // Actions fire on key down only. Up events are consumed as well, so the row's usual
        // handling never sees half a press.
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // -1 moves the category one row up, 1 one row down.
                if (down) listener.onItemMove(category, -1);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (down) listener.onItemMove(category, 1);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (down) listener.onItemSelected(category);
                return true;
            case KeyEvent.KEYCODE_DEL:
            case KeyEvent.KEYCODE_FORWARD_DEL:
            case KeyEvent.KEYCODE_MENU:
                if (down) listener.onItemClick(category);
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back also stays consumed, so it ends reorder mode without leaving the screen.
                if (down) cancelDeselect();
                return true;
            default:
                // Other keys, left and right among them, keep their usual behaviour.
                return false;
        }
    }
}
