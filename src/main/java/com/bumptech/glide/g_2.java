/*
 * Holds shared loading state wrapped around the application context: the engine, dispatcher,
 * executor, memory cache and component list passed in, plus a registry built from a supplier and
 * default request options created on first use. Callers read b() for the registry and a() for the
 * options.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import d9.TaskDispatcher;

import com.bumptech.glide.load.engine.Engine;

import java.util.List;

import l6.RegistrySupplier;

import o6.RequestOptions;

import q6.DefaultOptions;

import r5.LogoutHelper;

import s6.LazyRegistry;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import com.bumptech.glide.load.engine.cache.MemoryCache;

public final class g_2 extends ContextWrapper {
    /**
     * Default transition options shared by every instance and set once in the static block.
     */
    public static final GenericTransitionOptions<Object> j;

    static {
        final GenericTransitionOptions<Object> optionsBuilder = new GenericTransitionOptions<>();
        optionsBuilder.transition(DefaultOptions.DEFAULT);
        j = optionsBuilder;
    }


    public RequestOptions i;
    public final int h;
    public final LazyRegistry b;
    public final TaskDispatcher c;
    public final GlideExecutor e;
    public final LogoutHelper g;
    public final List d;
    public final Engine a;
    public final MemoryCache f;

    public g_2(Context context, Engine registry, RegistrySupplier registrySupplier, TaskDispatcher dispatcher, GlideExecutor ioExecutor, List components, MemoryCache memoryCache, LogoutHelper arrayPool) {
        // Wraps the application context rather than the given context, so a short-lived context
        // passed in is not kept.
        super(context.getApplicationContext());
        this.a = registry;
        this.c = dispatcher;
        this.d = components;
        this.e = ioExecutor;
        this.f = memoryCache;
        this.g = arrayPool;
        this.h = Log.INFO;
        this.b = new LazyRegistry(registrySupplier);
    }

    /**
     * Synchronized so concurrent first calls create a single options object, which is cached and
     * returned on every later call.
     */
    public final synchronized RequestOptions a() {
        if (i == null) {
            TaskDispatcher taskDispatcher = this.c;
            taskDispatcher.getClass();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.E = true;
            i = requestOptions;
        }
        return i;
    }

    public final Registry b() {
        return (Registry) b.get();
    }
}
