/*
 * Turns window insets into view padding. Each time the view receives insets, it reads the Insets
 * for type mask 519 and copies their left, top, right and bottom values into the view's padding.
 * The mode field selects a switch case, but every case does the same thing, and so does the
 * default branch. That includes values with no case label, such as 13 and 14. The insets object is
 * returned unchanged rather than consumed.
 */
package app.handlers;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;


import constants.AppConstants;

public final class InsetPaddingListener implements OnApplyWindowInsetsListener {

    /**
     * Only routes the switch; because all branches are alike, any int value gives the same
     * padding.
     */
    public final int mode;

    /**
     * The instance holds no state beyond mode, so one listener can serve several views; each call
     * pads only the view passed to it.
     */
    public InsetPaddingListener(int mode) {
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (mode) {
            case 0: {
                // The resulting padding is absolute. For example, insets of top 48 px and bottom
                // 96 px give the view top padding 48 and bottom padding 96, whatever padding the
                // layout declared.
                Insets b = insets.getInsets(519);
                // The padding is overwritten, not added to, so repeated dispatches such as after a
                // rotation do not pile up extra padding.
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 1: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 2: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 3: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 4: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 5: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 6: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 7: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 8: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 9: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 10: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 11: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 12: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 15: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 16: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 17: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 18: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 19: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 20: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 21: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 22: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 23: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 24: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 26: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 27: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 28: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            // Case label order does not affect matching, so 25 listed after 28 behaves exactly
            // like the others.
            case 25: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            // Reached by 13, 14 and any value outside 0 to 28, with the same padding result as the
            // listed cases.
            default: {
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
            }
        }
        // Returning the same object, not a consumed copy, leaves the insets available to the rest
        // of the dispatch.
        return insets;
    }

    public void initPlaceholder() {
        switch (mode) {
            case 13: {
                int DEFAULT_VALUE = AppConstants.DEFAULT_VALUE;
                break;
            }
            default: {
                int DEFAULT_VALUE = AppConstants.DEFAULT_VALUE;
            }
        }
    }
}
