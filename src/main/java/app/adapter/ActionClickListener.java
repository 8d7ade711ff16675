/*
 * Routes a click by its action code. Action 0 handles a category tap on the radio screen: it
 * stores the category id on the activity, starts a RadioLoadTask and moves the adapter's
 * highlight. Any other action treats the payload as a problem report form, checks the text and,
 * when online, sends a post_report request. The three Object fields hold different types for each
 * action and are cast in onClick, so whoever creates the listener must pair the right types with
 * the action.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;


import app.callbacks.CallbackAdapter;
import app.compat.ClickTarget;
import app.handlers.RadioActivityHolder;
import app.handlers.RadioLoadTask;
import app.loader.DataLoadTask;
import model.CategoryItem;
import app.settings.SessionPrefs;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.utils.helper.MainHelper;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object data;
    public final Object extra;
    public final int action;

    public ActionClickListener(Object target, Object data, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object extra = this.extra;
        Object data = this.data;
        Object target = this.target;
        switch (action) {
            case 0:
                // These casts assume the constructor got a MultiTypeAdapter, a CategoryItem and a
                // CategoryNameViewHolder; any other types throw ClassCastException here.
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                CategoryItem categoryItem = (CategoryItem) data;
                CategoryNameViewHolder categoryNameViewHolder = (CategoryNameViewHolder) extra;
                RadioActivityHolder radioActivityHolder = (RadioActivityHolder) multiTypeAdapter.listener;
                categoryNameViewHolder.getBindingAdapterPosition();
                RadioActivity radioActivity = radioActivityHolder.activity;
                // The chosen category is stored on the activity before the RadioLoadTask is
                // created with argument 1.
                radioActivity.selectedCategoryId = categoryItem.id;
                new RadioLoadTask(radioActivity, 1).execute();
                // The highlight follows the holder's current adapter position, and
                // notifyDataSetChanged rebinds every row so the old highlight clears too.
                multiTypeAdapter.selectedPosition = categoryNameViewHolder.getBindingAdapterPosition();
                multiTypeAdapter.notifyDataSetChanged();
                break;
            default:
                ClickTarget clickTarget = (ClickTarget) target;
                EditText editText = (EditText) data;
                String reportInfo = (String) extra;
                Activity context = (Activity) clickTarget.activity;

                // Text that is only whitespace counts as empty: the field shows an error and takes
                // focus, and nothing is sent.
                if (editText.getText().toString().trim().isEmpty()) {
                    editText.setError(context.getString(R.string.please_describe_the_problem));
                    editText.requestFocus();
                } else {
                    // The message is sent untrimmed, with any leading or trailing spaces the user
                    // typed.
                    String msg = editText.getText().toString();
                    SessionPrefs session = (SessionPrefs) clickTarget.sessionPrefs;
                    // With no connection only a short toast is shown, and the report is dropped
                    // rather than kept for later.
                    if (!NetworkUtils.isConnected(context)) {
                        Toast.makeText(context, context.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    } else {
                        // The request carries reportInfo, the message and the session's decoded
                        // username and password; the result goes to a CallbackAdapter that wraps
                        // the same ClickTarget with code 0.
                        new DataLoadTask(new CallbackAdapter(clickTarget, 0), ((MainHelper) clickTarget.mainHelper).buildRequest("post_report", reportInfo, msg, session.getDecodedUsername(), session.getDecodedPassword())).execute();
                    }
                }
                break;
        }
    }
}
