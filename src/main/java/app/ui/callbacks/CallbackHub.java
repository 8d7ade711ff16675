/*
 * Implements several unrelated callback interfaces in one class, where the int mode fixed at
 * construction decides which behaviour each method runs: window-inset padding, executor shutdown
 * or a release call, component creation through Firebase registrars, and an ID3 frame filter. The
 * static helpers only build a message and throw, so callers can raise an exception in one call. No
 * method changes mode, so an instance behaves the same for its whole life.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.fragment.app.b0_2;

import auth.UpdateResultListener;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import app.compat.ClickTarget;
import components.ComponentFactory;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.concurrent.ExecutorService;

import androidx.core.graphics.Insets;

import models.Playlist;


import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import u2.a1_2;
import common.LoginResult;


public final class CallbackHub implements OnApplyWindowInsetsListener, UpdateResultListener, Id3Decoder.FramePredicate, u9.a_2, Consumer, ComponentFactory {

    /**
     * Chooses the branch in accept and createComponent; onApplyWindowInsets gives the same result
     * for every value.
     */
    public final int mode;

    public CallbackHub(int n) {
        this.mode = n;
    }

    /**
     * The playlist argument is not stored; the instance just gets mode 10, which accept treats as
     * an executor to shut down and createComponent sends to TransportRegistrar.a.
     */
    public CallbackHub(Playlist playlist) {
        this.mode = 10;
    }

    public static void throwRuntime(String string) {
        throw new RuntimeException(string);
    }

    /**
     * The message is the prefix followed by the object's string form, e.g. prefix "bad: " and
     * object 5 give "bad: 5".
     */
    public static void throwIo(Object object, String string) throws IOException {
        String message = new StringBuilder(string).append(object).toString();
        throw new IOException(message);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /**
     * The index is appended to the caller's own builder, so the builder passed in is changed
     * before the exception is thrown.
     */
    public static void throwIndexOutOfBounds(int n, StringBuilder stringBuilder) {
        stringBuilder.append(n);
        String string = stringBuilder.toString();
        throw new IndexOutOfBoundsException(string);
    }

    /**
     * The message joins string, object and object2 in that order; 11 is passed through to b0_2
     * unchanged.
     */
    public static void throwFragment(Object object, String string, Object object2) {
        throw new b0_2(new StringBuilder(string).append(object).append(object2).toString(), 11);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Every mode, and the path after the switch, pads the view by the insets for type mask 519
        // and returns the same insets object without consuming it, so child views still receive
        // them.
        switch (this.mode) {
            case 0: {
                Insets insetValues = windowInsetsCompat.getInsets(519);
                view.setPadding(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom);
                return windowInsetsCompat;
            }
            case 1: {
                Insets insetValues = windowInsetsCompat.getInsets(519);
                view.setPadding(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom);
                return windowInsetsCompat;
            }
            case 2: {
                Insets insetValues = windowInsetsCompat.getInsets(519);
                view.setPadding(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom);
                return windowInsetsCompat;
            }
            case 3: {
                Insets insetValues = windowInsetsCompat.getInsets(519);
                view.setPadding(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom);
                return windowInsetsCompat;
            }
            case 4: {
                Insets insetValues = windowInsetsCompat.getInsets(519);
                view.setPadding(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom);
                return windowInsetsCompat;
            }
            case 5: {
                Insets insetValues = windowInsetsCompat.getInsets(519);
                view.setPadding(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom);
                return windowInsetsCompat;
            }
            case 6: {
                Insets insetValues = windowInsetsCompat.getInsets(519);
                view.setPadding(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom);
                return windowInsetsCompat;
            }
            case 7: {
                Insets insetValues = windowInsetsCompat.getInsets(519);
                view.setPadding(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom);
                return windowInsetsCompat;
            }
            case 8: {
                Insets insetValues = windowInsetsCompat.getInsets(519);
                view.setPadding(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom);
                return windowInsetsCompat;
            }
        }
        Insets insetValues = windowInsetsCompat.getInsets(519);
        view.setPadding(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom);
        return windowInsetsCompat;
    }

    @Override
    public void onResult(LoginResult loginResult) {
    }

    @Override
    public void accept(Object object) {
        // Mode 11 releases field b of an a1_2; every other mode casts the argument to
        // ExecutorService and shuts it down, so the argument's type must match the mode.
        switch (this.mode) {
            default: {
                ((ExecutorService)object).shutdown();
                return;
            }
            case 11:
        }
        ((a1_2)object).b.release();
    }

    @Override
    public Object createComponent(ClickTarget container) {
        // Modes 16 to 18 fetch from ExecutorsRegistrar fields a, c and b respectively; 19 returns
        // v8.i_2.INSTANCE; 20, 23 and 24 pass the container to a registrar factory; any other
        // mode, 21 and 22 included, falls to TransportRegistrar.a.
        switch (this.mode) {
            case 16: {
                return ExecutorsRegistrar.a.get();
            }
            case 17: {
                return ExecutorsRegistrar.c.get();
            }
            case 18: {
                return ExecutorsRegistrar.b.get();
            }
            case 19: {
                u8.n_2 lazy = ExecutorsRegistrar.a;
                return v8.i_2.INSTANCE;
            }
            case 20: {
                return FirebaseInstallationsRegistrar.a(container);
            }
            case 24: {
                return TransportRegistrar.b(container);
            }
            case 23: {
                return TransportRegistrar.c(container);
            }
        }
        return TransportRegistrar.a(container);
    }

    @Override
    public boolean evaluate(int n, int n2, int n3, int n4, int n5) {
        // Per the FramePredicate contract the first argument is the tag's major version and the
        // rest are the frame id's four codes. An id starting 67,79,77 passes if its fourth code is
        // 77 or the version is 2; otherwise only ids starting 77,76,76 pass, when the fourth code
        // is 84 or the version is 2.
        if (n2 == 67 && n3 == 79 && n4 == 77) {
            if (n5 == 77) return true;
            if (n == 2) return true;
        }
        // Trace: (3,67,79,77,0) fails the first test, then fails here because 67 is not 77, giving
        // false; (2,77,76,76,0) reaches the version check and returns true.
        if (n2 != 77) return false;
        if (n3 != 76) return false;
        if (n4 != 76) return false;
        if (n5 == 84) return true;
        if (n != 2) return false;
        return true;
    }

    @Override
    public void c(u9.b_2 provider) {
    }
}
