/*
 * Supplies a fresh value for each thread, chosen by kind, so that Random, SimpleDateFormat and
 * StringBuilder objects, which are not meant to be shared between threads, get one instance per
 * thread.
 */
package app.threadlocal;

import http.HttpUtil;

import scratch.ScratchHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalValue extends ThreadLocal<Object> {

    public final int kind;

    public ThreadLocalValue(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        return switch (kind) {
            case 0 -> new Random();
            case 1 -> {
                DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Strict parsing rejects out-of-range fields instead of rolling them into the next
                // unit.
                df.setLenient(false);
                df.setTimeZone(HttpUtil.GMT);
                yield df;
            }
            case 2 -> new StringBuilder("Picasso-");
            default -> new ScratchHelper();
        };
    }
}
