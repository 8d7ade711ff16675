/*
 * A single class keeps a mode number and a target object, and each method casts the target to the
 * type it needs and forwards work to it. Each constructor picks both values, so a method only
 * works on an instance built by the matching constructor; otherwise its cast throws
 * ClassCastException. Its roles include writing varints to an okio sink, building header
 * multimaps, collecting player options into JSON, choosing a MediaCodec adapter, running a
 * connection-plan loop, evicting idle pooled connections, merging child track groups, and relaying
 * menu and content-provider calls. Only the menu methods l and r branch on mode; every other
 * method depends on target alone.
 */
package app.delegate

import android.app.Application
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.Window
import android.widget.TextView
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Util
import androidx.media3.decoder.CryptoInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.TrackGroupArray
import p.ActionMenuViewRef as ActionMenuView
import p.ToolbarRef as Toolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import hl.a0_2
import j.l0_2
import j.m0
import j9.m_2
import java.io.File
import java.io.IOException
import java.net.Socket
import okhttp3.internal.closeQuietly
import okhttp3.internal.connection.RealConnection
import kotlin.coroutines.coroutineContext
import org.json.JSONException
import org.json.JSONObject
import k2.u_2
import l6.t_2
import ll.r_2
import ll.s_2
import n2.l_2
import o.k
import o.o_2
import o.e_2 as HoverRunnable
import p.c2_2
import p.c3_2
import p.v2_2

class ModeDelegate : m_2, zh.b_2, k, SequenceableLoader.Callback<SequenceableLoader>, di.c_2, lk.b_2, ll.g_2, MediaCodecAdapter.Factory, l_2, c2_2, p.m_2, p0.a_2, zh.d_2 {
    /**
     * Every constructor sets this; only l() and r() read it, and both check only for the value 4.
     */
    var mode: Int = 0
    /**
     * The object that calls are delegated to; its runtime type depends on which constructor ran.
     */
    var target: Any? = null

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Leaves target null, so only methods that need no target, or that accept null, can be used.
     */
    constructor(mode: Int, marker: Byte) {
        this.mode = mode
    }

    /**
     * Stores only the observer; a, onComplete and onError forward to it.
     */
    constructor(parent: ii.d_2, observer: zh.b_2) {
        this.mode = 3
        this.target = observer
    }

    /**
     * Used by writeVarInt32, writeVarInt64 and writeBytes.
     */
    constructor(sink: okio.BufferedSink) {
        this.mode = 29
        this.target = sink
    }

    /**
     * Gives the client builder a disk cache of at most maxSize bytes under file, then wraps the
     * builder in a0_2.
     */
    constructor(file: File, maxSize: Long) {
        this.mode = 26
        val builder = okhttp3.OkHttpClient.Builder()
        builder.cache(okhttp3.Cache(file, maxSize))
        this.target = a0_2(builder)
    }

    /**
     * Each putJsonOption call stores an integer option under its key.
     */
    constructor(context: Context) {
        this.mode = 16
        this.target = JSONObject()
        putJsonOption(0, "autoplay")
        putJsonOption(0, "mute")
        putJsonOption(0, "controls")
        putJsonOption(1, "enablejsapi")
        putJsonOption(0, "fs")
        val buildString = "https://" + context.packageName
        try {
            (this.target as JSONObject).put("origin", buildString)
        } catch (unused: JSONException) {
            // A failure to store origin is logged and surfaces as a NullPointerException.
            sk.h_2.j("Illegal JSON value origin: $buildString")
            throw NullPointerException()
        }
        putJsonOption(0, "rel")
        putJsonOption(3, "iv_load_policy")
        putJsonOption(0, "cc_load_policy")
    }

    constructor(block: suspend (lk.c_2) -> Unit) {
        this.mode = 13
        // Stored under the rj.h_2 type but invoked as a suspend function by L.
        this.target = block as rj.h_2
    }

    constructor(context: Context, uri: Uri) {
        this.mode = 23
        // The client can be null when no provider matches the uri; both o() and close() handle
        // that.
        this.target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /** Writes [value] to the sink as a base-128 varint. */
    fun writeVarInt32(value: Int) {
        // Emits the low 7 bits with the high bit set while higher bits remain. For 300: 300 and
        // ~0x7f is 256, so 0xAC is written and 2 remains; 2 fits, so 0x02 ends it. Because ushr
        // shifts in zeros, -1 ends after five bytes, with 0x0F last.
        var remaining = value
        val sink = this.target as okio.BufferedSink
        while (true) {
            if ((remaining and 0x7f.inv()) == 0) {
                break
            }
            sink.writeByte((remaining and 0x7f) or 0x80)
            remaining = remaining ushr 7
        }
        sink.writeByte(remaining)
    }

    /** Writes [value] to the sink as a base-128 varint. */
    fun writeVarInt64(value: Long) {
        // Same scheme over 64 bits, so -1L takes ten bytes, the last being 0x01.
        var remaining = value
        val sink = this.target as okio.BufferedSink
        while (true) {
            if ((0x7fL.inv() and remaining) == 0L) {
                break
            }
            // Only the low 7 bits are kept, so truncating to Int first loses nothing.
            sink.writeByte((remaining.toInt() and 0x7f) or 0x80)
            remaining = remaining ushr 7
        }
        sink.writeByte(remaining.toInt())
    }

    /**
     * Writes the bytes as they are, with no length prefix.
     */
    fun writeBytes(bytes: okio.ByteString) {
        (this.target as okio.BufferedSink).write(bytes)
    }

    constructor(behavior: BottomSheetBehavior<*>) {
        this.mode = 19
        this.target = behavior
        // Passes this instance and 17 to af.b_2 after target is set.
        af.b_2(this, 17)
    }

    override suspend fun L(collector: lk.c_2) {
        // The collector is wrapped with the current coroutine context before the stored block sees
        // it.
        val safeCollector = mk.h_2(collector, coroutineContext)
        try {
            (this.target as suspend (lk.c_2) -> Unit).invoke(safeCollector)
        } finally {
            // Runs even when the block throws or is cancelled, so the wrapper is always released.
            safeCollector.releaseIntercepted()
        }
    }

    override fun a(disposable: bi.b_2) {
        (this.target as zh.b_2).a(disposable)
    }

    override fun apply(value: Any?): Any? {
        // The value is wrapped in a one-element array and passed to the function held in the
        // target's u field.
        return ((this.target as ki.h_2).u as yh.c_2).apply(arrayOf<Any?>(value))
    }

    /**
     * Queues encrypted input at offset 0, using the framework form of the crypto info.
     */
    override fun b(index: Int, cryptoInfo: CryptoInfo, presentationTimeUs: Long, flags: Int) {
        (this.target as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkCryptoInfo, presentationTimeUs, flags)
    }

    override fun c(params: Bundle) {
        (this.target as MediaCodec).setParameters(params)
    }

    /**
     * Cancels everything posted on the popup handler with this menu as token, including hover
     * runnables posted by p().
     */
    override fun d(menu: o.m_2, item: MenuItem) {
        (this.target as o.g_2).x.removeCallbacksAndMessages(menu)
    }

    /**
     * Queues size bytes of plain input at offset 0.
     */
    override fun f(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (this.target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun flush() {
    }

    /**
     * Registers a u_2 listener that holds the emitter, and keeps the handle returned by b in
     * connector.c.
     */
    override fun h(emitter: ji.h_2) {
        com.bumptech.glide.d_2.t("Subscribing to analytics events.")
        val connector = this.target as p9.b_2
        val analytics = connector.a
        val listener = u_2('\u0000', 15)
        listener.t = emitter
        connector.c = analytics.b(listener)
    }

    override fun i(): ll.p_2 {
        return this.target as ll.p_2
    }

    /**
     * Mode 4 never handles an item. Other modes reach the Toolbar through S, which must be another
     * ModeDelegate. They try b0 first, then fall back to d0's onMenuItemSelected with feature id
     * 0. The result is false when S is null or neither one consumes the item.
     */
    override fun l(menu: o.m_2, index: MenuItem): Boolean {
        when (this.mode) {
            4 -> {
                return false
            }
            else -> {
                val menuBuilder = (this.target as ActionMenuView).S
                var handled = false
                if (menuBuilder != null) {
                    val toolbar = (menuBuilder as ModeDelegate).target as Toolbar
                    val consumed: Boolean
                    if (toolbar.b0.a(index)) {
                        consumed = true
                    } else {
                        val callback: v2_2? = toolbar.d0
                        consumed = if (callback != null) (callback as l0_2).a.b.onMenuItemSelected(0, index) else false
                    }
                    if (consumed) {
                        handled = true
                    }
                }
                return handled
            }
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt < 31) {
            val context = this.target as android.content.Context?
            if (context == null || sdkInt < 28 || !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return SynchronousMediaCodecAdapter.Factory().createAdapter(configuration)
            }
        }
        val trackType = MimeTypes.getTrackType(configuration.format.sampleMimeType)
        androidx.media3.common.util.Log.i(
            "DMCodecAdapterFactory",
            "Creating an asynchronous MediaCodec adapter for track type " + Util.getTrackTypeString(trackType)
        )
        // Both n2.b_2 arguments are built from the same track type, differing only in the second
        // argument, 0 or 1.
        val factory = t_2(n2.b_2(trackType, 0), n2.b_2(trackType, 1))
        // This flag is set before createAdapter is called, so it applies to the adapter built here.
        factory.t = true
        return factory.createAdapter(configuration)
    }

    /**
     * Loops until routePlanner.k.I is set. A plan whose a() is true is connected directly with
     * c(). Otherwise e() runs first, and g() is tried only if e() gave neither a next plan nor a
     * failure. A failure is thrown; a next plan goes to the front of deque p and is tried on the
     * next pass.
     */
    override fun e(): RealConnection {
        val routePlanner = this.target as ll.p_2
        var throwable: IOException? = null
        while (!routePlanner.k.I) {
            try {
                val plan: s_2 = routePlanner.b()
                if (!plan.a()) {
                    var result: r_2 = plan.e()
                    if (result.b == null && result.c == null) {
                        result = plan.g()
                    }
                    val nextPlan = result.b
                    val failure = result.c
                    if (failure != null) {
                        throw failure
                    }
                    if (nextPlan != null) {
                        routePlanner.p.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.c()
            } catch (e: IOException) {
                // The first IOException is kept and later ones are combined with it by c_2.b. When
                // routePlanner.a(null) returns false, the loop ends by throwing that first
                // exception.
                if (throwable == null) {
                    throwable = e
                } else {
                    com.bumptech.glide.c_2.b(throwable, e)
                }
                if (!routePlanner.a(null)) {
                    throw throwable
                }
            }
        }
        // Reached only after k.I is set.
        throw IOException("Canceled")
    }

    override fun g() {
        val display = this.target as e_2
        val impressTimer = display.z
        val trigger = impressTimer.B
        // Acts only when both B and C are set, then calls c() on C.
        if (trigger != null && impressTimer.C != null) {
            j9.e_2.e("Impression timer onFinish for: ${trigger.b.u}")
            (impressTimer.C as ea.d_2).c()
        }
    }

    override fun q() {
    }

    override fun start() {
    }

    override fun close() {
        // The client is released only if one was acquired.
        val client = this.target as ContentProviderClient?
        client?.release()
    }

    override fun shutdown() {
    }

    override fun onContinueLoadingRequested(source: SequenceableLoader) {
        val mergingPeriod = this.target as k2.k
        // Passes the merging period itself, not the child source, to its callback I.
        mergingPeriod.I.onContinueLoadingRequested(mergingPeriod)
    }

    override fun onComplete() {
        (this.target as zh.b_2).onComplete()
    }

    // Errors are swallowed and reported downstream as completion.
    override fun onError(e: Throwable) {
        (this.target as zh.b_2).onComplete()
    }

    override fun p(menu: o.m_2, item: o_2) {
        val popup = this.target as o.g_2
        val handler: Handler = popup.x
        // Every pending message is cleared, whatever its token, before a new one is posted.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.z
        val size = infos.size
        var i = 0
        // Finds the index of the info whose b is this menu; i ends at -1 when none matches.
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (infos[i] as o.f_2).b) {
                break
            }
            i++
        }
        if (i == -1) {
            return
        }
        i++
        val nextInfo: o.f_2? = if (i < infos.size) infos[i] as o.f_2 else null
        // Runs 200 ms from now, with menu as token so d() can cancel it.
        handler.postAtTime(HoverRunnable(this, nextInfo, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun r(menu: o.m_2) {
        when (this.mode) {
            4 -> {
                val delegate = this.target as m0
                // If o() reports true, the panel for feature 108 is closed. Otherwise it is opened
                // only when onPreparePanel accepts it.
                val closing = delegate.a_4.a.o()
                val callback: Window.Callback = delegate.b
                if (closing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            else -> {
                // Other modes forward to the N callback when one is set.
                val callback: k? = (this.target as ActionMenuView).N
                callback?.r(menu)
            }
        }
    }

    fun addHeader(name: String, value: String) {
        (this.target as com.google.common.collect.ImmutableListMultimap.Builder<String, Any>).put(q2.o_2.a(name.trim()), value.trim())
    }

    /** Adds each "name: value" line as a header; lines without a separator are skipped. */
    fun addHeaderLines(lines: List<*>) {
        for (i in lines.indices) {
            val line = lines[i] as String
            // Splits on the first colon plus at most one space; the limit of 2 keeps later colons,
            // so "X: a:b" gives name "X" and value "a:b".
            val parts = line.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
        }
    }

    fun putJsonOption(value: Int, name: String) {
        try {
            (this.target as JSONObject).put(name, value)
        } catch (e: JSONException) {
            throw RuntimeException("Illegal JSON value $name: $value")
        }
    }

    fun buildComponent(): c3_2 {
        // A null module fails at once, naming the missing type.
        val module = this.target as m9.e_2?
            ?: throw IllegalStateException(m9.e_2::class.java.canonicalName + " must be set")
        val component = c3_2()
        // Slots a and b are wrapped by i9.a_2.a, while c stays unwrapped. Slots d to g read a, b
        // and c, so those three must be set first.
        component.a = i9.a_2.a(m9.f_2(module, 0))
        val second = i9.a_2.a(m9.f_2(module, 2))
        component.b = second
        val third = m9.f_2(module, 1)
        component.c = third
        // The four k9.b_2 slots differ only in their last argument: 3, 2, 0 and 1.
        component.d = i9.a_2.a(k9.b_2(component.a as i9.b_2, second, third, 3))
        component.e = i9.a_2.a(k9.b_2(component.a as i9.b_2, component.b as i9.b_2, component.c as m9.f_2, 2))
        component.f = i9.a_2.a(k9.b_2(component.a as i9.b_2, component.b as i9.b_2, component.c as m9.f_2, 0))
        component.g = i9.a_2.a(k9.b_2(component.a as i9.b_2, component.b as i9.b_2, component.c as m9.f_2, 1))
        return component
    }

    /** Closes every pooled connection that has no active calls. */
    fun evictIdleConnections() {
        val pool = this.target as ll.o_2
        // Removal goes through this iterator, so the loop can go on after removing an entry.
        val iterator = pool.e.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as RealConnection
            // The connection is checked and changed under its own lock, so its calls cannot grow
            // between the empty test and the removal.
            val socket: Socket? = synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    // Marks the connection so no new exchange picks it. Its socket is taken inside
                    // the lock and closed after the lock is released.
                    connection.noNewExchanges = true
                    connection.socket()
                } else {
                    null
                }
            }
            if (socket != null) {
                socket.closeQuietly()
            }
        }
        // c.cancelAll() is called only when the pool has no connections left.
        if (pool.e.isEmpty()) {
            pool.c.cancelAll()
        }
    }

    /** Counts down pending children; once none remain, gathers their groups and notifies the callback. */
    fun onChildPrepared() {
        val mergingPeriod = this.target as k2.k
        // J counts the children still pending. Only the call that brings it to zero or below goes
        // on; with J at 3, the third call does.
        if (--mergingPeriod.J > 0) {
            return
        }
        var total = 0
        // The first pass sizes the array; the second copies each child's groups in L order. a() is
        // called before every read of a0.
        for (period in mergingPeriod.L) {
            period.a()
            total += period.a0.length
        }
        val groups = arrayOfNulls<TrackGroup>(total)
        var index = 0
        for (period in mergingPeriod.L) {
            period.a()
            val count = period.a0.length
            var j = 0
            while (j < count) {
                period.a()
                groups[index] = period.a0.get(j)
                j++
                index++
            }
        }
        // The second pass fills every slot, so the array holds no nulls when it is cast.
        mergingPeriod.K = TrackGroupArray(*(groups as Array<TrackGroup>))
        // The callback is told that the merged period is prepared.
        mergingPeriod.I.k(mergingPeriod)
    }

    fun putBooleanPreference(key: String, value: Boolean) {
        val app = this.target as n8.f_2
        // Called before app.a is read.
        app.a()
        val editor = (app.a as Application)
            .getSharedPreferences("com.google.firebase.inappmessaging", 0).edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    constructor() {
        this.mode = 27
        // Target for addHeader, addHeaderLines and the header constructor below.
        this.target = com.google.common.collect.ImmutableListMultimap.builder<String, Any>()
    }

    /**
     * For example ("agent", null, 2) adds User-Agent "agent" and CSeq "2", with no Session header.
     */
    constructor(userAgent: String, session: String?, cSeq: Int) : this() {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cSeq.toString())
        if (session != null) {
            addHeader("Session", session)
        }
    }

    constructor(maxIdleConnections: Int) {
        this.mode = 1
        val taskRunner = okhttp3.internal.concurrent.TaskRunner.INSTANCE
        // Builds the pool on the shared TaskRunner; evictIdleConnections works on this target.
        this.target = ll.o_2(taskRunner, maxIdleConnections)
    }

    constructor(view: TextView) {
        this.mode = 2
        this.target = androidx.emoji2.viewsintegration.EmojiTextViewHelper(view)
    }

    override fun o(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        // Returns null when there is no client or when the query throws RemoteException.
        val contentProviderClient = (this.target as ContentProviderClient?) ?: return null
        return try {
            contentProviderClient.query(
                uri, projection, "query = ?", selectionArgs, null as String?, null as CancellationSignal?
            )
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }
}
