package app.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.media.MultiCallback;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.SettingMultiScreenActivity;
import android.view.View;

/**
 * Dismisses the dialog on the back key; unless the callback is of kind 16,
 * it first resets the selection views of the multi-screen settings.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final MultiCallback screen;

    public DialogKeyListener(MultiCallback screen) {this.screen = screen;}

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the back key's ACTION_DOWN is handled; its up event and other keys return false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Kind 16 only dismisses; other kinds expect object to be a
            // SettingMultiScreenActivity.
            switch (screen.typeAdapter) {
                case 16:
                    break;
                default: // show the select label again and hide its progress bar
                    SettingMultiScreenActivity activity = (SettingMultiScreenActivity) screen.object;
                    // Values 0 and 8 are View.VISIBLE and View.GONE.
                    activity.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.pb_select).setVisibility(View.GONE);
                    activity.refreshImage();
                    break;
            }
            dialogInterface.dismiss();
            return true;
        }
        return false;
    }
}
