/*
 * Builds a full-screen login dialog from dialog_login that cannot be cancelled by the back key or
 * an outside touch, and can show a welcome name.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beeplayer.pro.R;

import screen.ActivityInitializer;

/**
 * Full-screen, non-cancelable dialog shown during login that can display a
 * welcome name.
 */
public final class LoginDialog extends Dialog {

    public final String welcomeName;

    public LoginDialog(Context context, String welcomeName) {
        super(context, R.style.FullScreenDialogTheme);
        // A null name becomes empty and any other name is trimmed, so onCreate can test isEmpty.
        // For example, "  guest " shows as "guest", while "   " leaves the label as the layout set
        // it.
        this.welcomeName = welcomeName != null ? welcomeName.trim() : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView welcome = findViewById(R.id.dialog_welcome_name);
        // When the view is missing or the name is empty, the label keeps its state from the
        // layout.
        if (welcome != null && !welcomeName.isEmpty()) {
            welcome.setText(welcomeName);
            welcome.setVisibility(View.VISIBLE);
        }

        Window window = getWindow();
        if (window != null) {
            ActivityInitializer.setupWindow(window);
            // The size is set after setupWindow, so the dialog fills the screen in both
            // directions.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
