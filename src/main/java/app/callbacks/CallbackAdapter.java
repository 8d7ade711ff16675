/*
 * One callback object that plays several callback roles, chosen by the int kind given at
 * construction, while target holds whatever that role works on. The one-argument constructor seeds
 * target with an AtomicLong for kind 9, nothing for kind 11, or an empty CopyOnWriteArrayList
 * otherwise. The two-argument constructor accepts any target. Each callback method casts target to
 * the type it needs, so a caller must pair a kind with a matching target or a ClassCastException
 * follows. onStart shows a progress dialog before a load, and the result methods close it and
 * update the screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import model.CategoryItem;

import app.adapter.CategoryAdapter;
import app.compat.ClickTarget;
import app.handlers.EditorActionListener;
import app.handlers.LoadTask;
import app.ui.AppUtils;
import app.ui.SearchWatcher;

import app.http.HttpUrlBuilder;

import callback.LoadCallback;
import callback.CategoryCallback;
import listeners.LoadCallback3;

import p.c3_2;

import ui.fragments.LiveFragment;
import ui.fragments.LiveFragmentListener;
import ui.fragments.MovieFragment;

import ze.n1_2;

/**
 * Shared callback implementation; {@link #kind} selects what {@link #target}
 * holds and what {@link #onStart()} does.
 */
public final class CallbackAdapter implements LoadCallback, CategoryCallback, LoadCallback3, t6.a_2,
        n1_2 {

    /**
     * Selects what onStart does and which target type the caller should supply; it never changes
     * after construction.
     */
    public final int kind;
    /**
     * Mutable: takeStream nulls it after handing the stream out.
     */
    public Object target;

    public CallbackAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 9 counts calls to a(), which increments this AtomicLong.
            case 9:
                target = new AtomicLong();
                return;
            // Kind 11 leaves target null, so it must be set before any method that casts it.
            case 11:
                return;
            default:
                target = new CopyOnWriteArrayList<>();
                return;
        }
    }

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns downstream unchanged when it is already a z7.j_2. Otherwise it wraps downstream in a
     * z7.b_2 built from the negated f() of target, which must then be a z7.i_2.
     */
    public z7.d_2 wrapFilter(z7.d_2 downstream) {
        if (downstream instanceof z7.j_2) return downstream;
        var it = ((z7.i_2) this.target).f();
        return new z7.b_2(-it, downstream);
    }

    @Override
    public Object c() {
        // Target must be a c3_2; its fields a to g are cast in order and passed to a new y5.o_2.
        var d = (c3_2) this.target;
        return new y5.o_2((b6.e_2) d.a, (b6.e_2) d.b, (b6.e_2) d.c, (b6.e_2) d.d, (y5.k) d.e, (y5.k) d.f,
                (app.settings.SessionPrefs) d.g);
    }

    /**
     * Hands the stream out once: target is cleared, so a second call returns null.
     */
    public InputStream takeStream() {
        var stream = (InputStream) target;
        target = null;
        return stream;
    }

    @Override
    public void onStart() {
        // Kind 0 shows the ProgressDialog of a ClickTarget, kind 4 a LiveFragment's dialog;
        // all other kinds treat target as a MovieFragment.
        switch (kind) {
            case 0:
                ProgressDialog progressDialog = (ProgressDialog) ((ClickTarget) target).progressDialog;
                progressDialog.show();
                break;
            case 4:
                LiveFragment liveFragment = (LiveFragment) target;
                liveFragment.progressDialog.show();
                break;
            default:
                MovieFragment movieFragment = (MovieFragment) target;
                movieFragment.progressDialog.show();
                MovieFragment.animateProgress(movieFragment, true);
                break;
        }
    }

    @Override
    public void onResult(ArrayList categories, String status) {
        // Returns early when the fragment has no activity, before any getString or requireContext
        // call that needs one.
        LiveFragment liveFragment = (LiveFragment) target;
        if (liveFragment.getActivity() == null) {
            return;
        }
        liveFragment.progressDialog.dismiss();
        // Only a status of exactly "1" with a non-empty list builds the category list. A null
        // status throws at equals.
        if (status.equals("1") && !categories.isEmpty()) {
            if (!liveFragment.categories.isEmpty()) {
                liveFragment.categories.clear();
            }
            // categoryId comes from the first loaded category, not from the three fixed entries
            // added next.
            liveFragment.categoryId = ((CategoryItem) categories.get(0)).id;
            // Three fixed entries with ids 01 to 03 go before the loaded categories, so the first
            // loaded category sits at index 3. For example, two loaded categories give a list of
            // five with index 3 selected.
            liveFragment.categories.add(new CategoryItem("01", liveFragment.getString(R.string.favourite)));
            liveFragment.categories.add(new CategoryItem("02", liveFragment.getString(R.string.recently)));
            liveFragment.categories.add(new CategoryItem("03", liveFragment.getString(R.string.recently_add)));
            liveFragment.categories.addAll(categories);
            liveFragment.categoryAdapter = new CategoryAdapter(liveFragment.requireContext(), liveFragment.categories, new LiveFragmentListener(liveFragment, 1));
            liveFragment.categoryView.setAdapter(liveFragment.categoryAdapter);
            HttpUrlBuilder.attach(liveFragment.requireActivity(), liveFragment.categoryView, liveFragment.categoryAdapter, liveFragment.categories, "live", 3, new LiveFragmentListener(liveFragment, 2)::onUnlocked);
            // Position 3 matches the first loaded category, whose id was stored in categoryId
            // above.
            liveFragment.categoryAdapter.setSelectedPosition(3);
            liveFragment.selectedIndex = 3;
            liveFragment.playSelected();
            TextView searchView = (EditText) liveFragment.rootView.findViewById(R.id.edt_search);
            searchView.setOnEditorActionListener(new EditorActionListener(liveFragment, 8));
            CategoryAdapter searchAdapter = liveFragment.categoryAdapter;
            // The search watcher filters the same adapter that categoryView now shows.
            searchView.addTextChangedListener(new SearchWatcher(searchAdapter, 0));
            liveFragment.isLoaded = true;
        } else {
            // A failed status or an empty list marks the fragment unloaded and lets it show its
            // empty state.
            liveFragment.isLoaded = false;
            liveFragment.updateEmptyState();
        }
    }

    @Override
    public void onResult(String result, String success, String message) {
        ClickTarget helper = (ClickTarget) target;
        // The helper's activity serves as the toast context.
        Context context = (Activity) helper.activity;
        // A toast appears only when both result and success are "1"; a failed result shows a
        // connection error, and the dialogs close in every case.
        if (result.equals("1")) {
            if (success.equals("1")) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        }
        helper.handleClick();
    }

    @Override
    public void onEnd(String result, String message) {
        MovieFragment movieFragment = (MovieFragment) target;
        // A fragment without an activity is left untouched, including its open progress dialog.
        if (movieFragment.getActivity() == null) {
            return;
        }
        movieFragment.progressDialog.dismiss();
        if (result.equals("1")) {
            // On success, the method stops the progress animation and stores a timestamp under
            // date_movies. It then reloads through LoadTask and confirms with a toast.
            MovieFragment.animateProgress(movieFragment, false);
            movieFragment.prefs.saveTimestamp("date_movies");
            new LoadTask(movieFragment).execute();
            Toast.makeText(movieFragment.requireActivity(), movieFragment.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // Any result other than "1" is reported as a failed server connection.
            Toasty.makeText(movieFragment.requireActivity(), movieFragment.getString(R.string.err_server_not_connected), 0);
        }
    }

    public void onReconnect(aa.y_2 error) {
        // Target must be a u6.a_2; its t field holds an xi.f_2, whose t field in turn holds the
        // xi.i_2 client.
        var connectionManager = (u6.a_2) target;
        var connection = (xi.f_2) connectionManager.t;
        // A non-null error means the attempt failed. The client's v flag is cleared, D() is
        // called, and a reconnect_error event carries the error.
        if (error != null) {
            xi.i_2.J.fine("reconnect attempt error");
            xi.i_2 client = (xi.i_2) connection.t;
            client.v = false;
            client.D();
            ((xi.i_2) connection.t).t("reconnect_error", error);
        } else {
            xi.i_2.J.fine("reconnect success");
            xi.i_2 client = (xi.i_2) connection.t;
            wi.a_2 backoff = client.y;
            // The attempt count is read before d is reset to 0, so the reconnect event reports it.
            // For example, success on the third try sends 3.
            int attempts = backoff.d;
            client.v = false;
            backoff.d = 0;
            client.t("reconnect", attempts);
        }
    }

    /**
     * Increments the counter that kind 9 seeds; any other target type throws ClassCastException.
     */
    @Override
    public void a() {
        ((AtomicLong) target).getAndAdd(1L);
    }
}
