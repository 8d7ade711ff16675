/*
 * Holds state for three jobs, chosen by the constructor and kept in mode: resolving and printing
 * http/https URLs (mode 0, or any value other than 1 through the one-argument constructor),
 * reading and writing an HTTP message from a stream (mode 1), and reordering and hiding category
 * rows in a RecyclerView (mode 2). The untyped fields mean something different in each mode and
 * are cast on every use, so a method works only on an instance whose fields were filled for its
 * own mode. For URLs, resolve fills the fields and toHttpUrl or toString reads them back. For
 * messages, readRequest resets the fields and then calls parseStatusLine, readHeaders and readBody
 * in that order. For rows, the item callbacks change the adapter and call saveOrder to store the
 * new order.
 */
package app.http

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.nemosofts.material.Toasty
import androidx.recyclerview.widget.RecyclerView
import app.actions.PostAction
import app.adapter.CategoryAdapter
import app.buffer.BodyBuffer
import app.callbacks.DialogHelper
import app.callbacks.ItemActionListener
import app.callbacks.VoidCallback
import app.checks.AssertionUtil
import app.encoding.PercentEncoder
import app.handlers.ReorderController
import app.io.LineReader
import model.CategoryItem
import app.list.LongClickHandler
import app.lists.ListUtils
import app.parse.HostNames
import app.parse.UrlParser
import app.protocol.HttpVersion
import app.protocol.ParseErrors
import app.task.dispatch.UiTask
import app.tasks.ItemTask
import com.beeplayer.pro.R
import java.io.BufferedReader
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.StringTokenizer
import lantevik.streambox.utils.helper.DatabaseHelper
import lantevik.streambox.utils.helper.PreferenceHelper

/**
 * Its ItemActionListener callbacks cast the fields to the list, adapter, controller and callback
 * types, so they only work on instances built with the seven-argument constructor.
 */
class HttpUrlBuilder : ItemActionListener {
    /**
     * Selects the output of toString: 0 builds a URL, 1 builds an HTTP message, and any other
     * value falls back to Object.toString.
     */
    @JvmField
    val mode: Int
    /**
     * The URL username, the request URI in mode 1, or the Activity in mode 2.
     */
    @JvmField
    var context: Any? = null
    /**
     * The URL password, the first word of a response reason phrase, or the RecyclerView.
     */
    @JvmField
    var view: Any? = null
    /**
     * The URL host string, an HttpVersion in mode 1, or the CategoryAdapter.
     */
    @JvmField
    var host: Any? = null
    /**
     * A flat list of alternating query names and values, a BodyBuffer body, or the
     * ReorderController.
     */
    @JvmField
    var query: Any? = null
    /**
     * -1 means unset. In mode 1 it holds the status code, and in mode 2 it holds the first
     * reorderable index.
     */
    @JvmField
    var port = -1
    /**
     * The path segment list, the header map with lowercase keys, or the VoidCallback that runs
     * after each row change.
     */
    @JvmField
    var segments: Any? = null
    /**
     * The URL scheme, the request method, or the key the category order is stored under.
     */
    @JvmField
    var scheme: String? = null
    /**
     * The fragment string, the LineReader, or the full category list.
     */
    @JvmField
    var items: Any? = null

    constructor(mode: Int) {
        this.mode = mode
        // Mode 1 starts with an empty header map and an empty body. The other modes start a URL
        // with empty credentials and a single empty path segment, which toString writes as "/".
        when (this.mode) {
            1 -> {
                host = HttpVersion()
                items = LineReader()
                segments = HashMap<String, String>()
                scheme = ""
                context = ""
                query = BodyBuffer(4)
                port = -1
                view = ""
                items = LineReader()
            }
            else -> {
                context = ""
                view = ""
                port = -1
                segments = arrayListOf("")
            }
        }
    }

    /**
     * attach calls this mode 2 constructor, and the ReorderController it creates is handed this
     * instance.
     */
    constructor(
        context: Activity,
        view: RecyclerView,
        host: CategoryAdapter,
        list: List<CategoryItem?>,
        scheme: String?,
        port: Int,
        callback: VoidCallback?
    ) {
        mode = 2
        this.context = context
        this.view = view
        this.host = host
        this.items = list
        this.scheme = scheme
        this.port = port
        this.segments = callback
        this.query = ReorderController(context, this)
    }

    /**
     * Appends the name and then the value, each percent-encoded, so the list stays in name, value
     * pairs, the same layout parseQuery produces. The list is created on first use.
     */
    fun addQueryParameter(name: String, value: String) {
        if (query == null) {
            query = ArrayList<String?>()
        }
        (query as ArrayList<String?>).add(PercentEncoder.encode(0, 0, 91, name, " !\"#\$&'(),/:;<=>?@[]\\^`{|}~"))
        (query as ArrayList<String?>).add(PercentEncoder.encode(0, 0, 91, value, " !\"#\$&'(),/:;<=>?@[]\\^`{|}~"))
    }

    override fun onItemMove(item: CategoryItem, moveBy: Int) {
        val fullList = items as List<CategoryItem?>
        val currentAdapter = host as CategoryAdapter

        // Block reorder if list is filtered
        if (currentAdapter.items !== currentAdapter.originalItems) {
            val activity = context as Activity
            Toasty.makeText(activity, activity.getString(R.string.cat_reorder_clear_search), 2)
            return
        }

        // The index is looked up in the full list and then used to swap and notify on the adapter
        // list.
        val fullFrom = fullList.indexOf(item)
        val fullTo = fullFrom + moveBy
        // Rejects moves that start or land before the offset or go past the end. A missing item
        // gives -1 and is rejected whenever the offset is not negative. Example: with offset 2, an
        // item at 3 and moveBy -2, the target is 1, so the method returns.
        if (fullFrom < port || fullTo < port || fullTo >= fullList.size) return

        // Update immediately in UI
        Collections.swap(currentAdapter.items, fullFrom, fullTo)
        // Keeps the selection on the same item. If the selected row was one of the swapped pair,
        // it moves to the other index.
        val selPos = currentAdapter.selectedPosition
        if (selPos == fullFrom) currentAdapter.selectedPosition = fullTo
        else if (selPos == fullTo) currentAdapter.selectedPosition = fullFrom
        currentAdapter.notifyItemMoved(fullFrom, fullTo)
        // Stores the order right after the swap, so the stored order matches what is shown before
        // the scroll and the callback run.
        saveOrder()

        val controller = query as ReorderController
        val recyclerView = view as RecyclerView
        // Scrolls to the new index, then posts the follow-up task so it runs on the UI thread
        // after this callback returns.
        recyclerView.scrollToPosition(fullTo)
        recyclerView.post(UiTask(controller, recyclerView, fullTo, 7))

        (segments as VoidCallback).onAction()
    }

    override fun onItemSelected(item: CategoryItem) {
        (query as ReorderController).cancelDeselect()
        val activity = context as Activity
        val task = ItemTask(7, this, item)
        DialogHelper.showPinDialog(activity, 0, PostAction(task, 8))
    }

    override fun onItemClick(item: CategoryItem) {
        // 1. Mark hidden + persist
        item.hidden = true
        saveOrder()

        (query as ReorderController).cancelDeselect()

        // 2. Remove from the adapter
        val currentAdapter = host as CategoryAdapter
        // The index is taken before the removals below. A value of -1 means the item is not in the
        // shown list, so only originalItems is changed.
        val adapterPos = currentAdapter.items.indexOf(item)

        // Also remove from originalItems if currently in filtered mode
        if (currentAdapter.items !== currentAdapter.originalItems) {
            // While a filter is active the two lists are different objects, so the item is removed
            // from both.
            currentAdapter.originalItems.remove(item)
        }

        if (adapterPos >= 0) {
            currentAdapter.items.removeAt(adapterPos)

            // Shift selectedPosition to stay on the correct item
            val selPos = currentAdapter.selectedPosition
            // Example: with the selection at 5 and removal at 3, the selection becomes 4. With the
            // selection at 3 it becomes -1.
            if (selPos == adapterPos) currentAdapter.selectedPosition = -1
            else if (selPos > adapterPos) currentAdapter.selectedPosition = selPos - 1

            currentAdapter.notifyItemRemoved(adapterPos)
        }

        val activity = context as Activity
        // The toast and the callback run even when the item was not found in the adapter.
        Toasty.makeText(activity, activity.getString(R.string.cat_hidden), 1)
        (segments as VoidCallback).onAction()
    }

    /**
     * Checks that scheme and host are set, reporting a null through AssertionUtil.stateError and
     * returning null. It then decodes each stored component into an HttpUrl. The url argument is
     * this builder's own toString, so mode must be 0 for it to be a URL.
     */
    fun toHttpUrl(): HttpUrl? {
        val scheme1 = scheme ?: run {
            AssertionUtil.stateError("scheme == null")
            return null
        }
        val encodedUsername = PercentEncoder.decode(0, 0, 7, context as String)
        val encodedPassword = PercentEncoder.decode(0, 0, 7, view as String)
        val host1 = host as String? ?: run {
            AssertionUtil.stateError("host == null")
            return null
        }
        // When no explicit port was set, defaultPort supplies 80 or 443 from the scheme.
        val port1 = defaultPort()
        val pathSegments = segments as ArrayList<String>
        val encodedPathSegments = ArrayList<String>(pathSegments.size)
        for (pathSegment in pathSegments) {
            encodedPathSegments.add(PercentEncoder.decode(0, 0, 7, pathSegment))
        }
        // A null entry stands for a name with no value and stays null after decoding.
        val queryList = query as ArrayList<String?>?
        val queryNamesAndValues =
            if (queryList == null) null else {
                val result: ArrayList<String?> = ArrayList(queryList.size)
                for (value in queryList) {
                    result.add(if (value != null) PercentEncoder.decode(0, 0, 3, value) else null)
                }
                result
            }
        val fragment = items as String?
        val encodedFragment = if (fragment != null) PercentEncoder.decode(0, 0, 7, fragment) else null
        val url = toString()
        return HttpUrl(
            scheme1, encodedUsername, encodedPassword, host1, port1, encodedPathSegments, queryNamesAndValues,
            encodedFragment, url
        )
    }

    /**
     * Reads one line and splits it on spaces. A request line (method, URI, version) fills scheme,
     * context and host, and a status line (version, code, reason) fills host, port and view.
     * Returns 3 at the end of the stream, 4 when the version is not accepted, 1 for any other
     * malformed line, and 2 once a full line has been read.
     */
    @Throws(IOException::class)
    fun parseStatusLine(inputStream: InputStream): Int {
        val line = (items as LineReader).readLine(inputStream) ?: return 3
        // A line with no "HTTP" anywhere returns 1 before any token is read.
        if (line.contains("HTTP")) {
            val statusLine = StringTokenizer(line, " ")
            // get the HTTP method, or the version of a status line
            val methodString = statusLine.nextToken()
            // Only these five methods are recognized. Any other first token goes on to the version
            // check.
            if (methodString == "POST" || methodString == "GET" || methodString == "OPTIONS" || methodString == "DELETE" || methodString == "PUT") {
                scheme = methodString
            } else if (methodString.startsWith("HTTP/")) {
                host = HttpVersion(methodString)
                // A version that HttpVersion gives code 0 returns 4.
                if ((host as HttpVersion).versionCode == 0) {
                    return 4
                }
                // get the status code
                if (!statusLine.hasMoreTokens()) {
                    return 1
                }
                val statusCode = statusLine.nextToken() ?: return 1
                // allDigits accepts a leading '-', so a code of "-1" passes and is stored as port
                // -1.
                if (!allDigits(statusCode)) {
                    return 1
                }
                port = statusCode.toInt()
                // Verify that we have the next token
                if (!statusLine.hasMoreTokens()) {
                    return 1
                }
                // Only the first word of the reason phrase is kept because the tokenizer splits on
                // spaces. For example, "HTTP/1.1 404 Not Found" stores view "Not".
                view = statusLine.nextToken()
                return 2
            } else {
                return 1
            }
            // get the URI
            if (!statusLine.hasMoreTokens()) {
                return 1
            }
            // The request target is stored exactly as read, without decoding.
            context = statusLine.nextToken()
            // Verify that we have the next token
            if (!statusLine.hasMoreTokens()) {
                return 1
            }
            // get the HTTPVersion string
            val versionString = statusLine.nextToken()
            if (!versionString.startsWith("HTTP/")) {
                return 4
            }
            host = HttpVersion(versionString)
            return 2
        } else {
            return 1
        }
    }

    /**
     * The scheme!! throws when the port is unset and there is no scheme. Any scheme other than
     * http or https gives -1.
     */
    fun defaultPort(): Int {
        if (port != -1) return port
        val scheme1 = scheme!!
        return if (scheme1 == "http") 80 else if (scheme1 == "https") 443 else -1
    }

    /**
     * Reads lines until an empty line or the end of the stream. A line with a ':' after at least
     * one character is split at its first colon, both sides are trimmed, and it is stored under
     * the lowercased name, so a repeated header keeps only its last value. Lines with no colon are
     * skipped. Example: "Content-Length: 12" stores "content-length" as "12".
     */
    @Throws(IOException::class)
    fun readHeaders(inputStream: InputStream) {
        val reader = items as LineReader

        while (true) {
            val line = reader.readLine(inputStream)
            if (line == null || line.isEmpty()) {
                break
            }
            val index = line.indexOf(":")
            if (index > 0) {
                val key = line.substring(0, index).trim()
                val value = line.substring(index + 1).trim()
                // add the header to headers
                val safeKey = key.lowercase(Locale.getDefault())
                (segments as HashMap<String, String>)[safeKey] = value
            }
        }
        val headers = segments as HashMap<String, String>
        if (headers.containsKey("Host".lowercase())) {
            headers["Host".lowercase()]!!
        }
    }

    /**
     * Reads exactly contentLength() bytes in pieces of at most 4089 bytes and gathers them into a
     * BodyBuffer. Returns 7 if the stream ends early or the bytes after the body are not CR LF,
     * and 2 otherwise.
     */
    @Throws(IOException::class)
    fun readBody(inputStream: InputStream): Int {
        val contentLength = contentLength()
        if (contentLength > 0) {
            // Example: 10000 bytes gives remainder 1822, 2 full segments plus 1, so 3 segments of
            // sizes 4089, 4089 and 1822.
            val remainder = contentLength % 4089
            var segments = contentLength / 4089
            if (remainder != 0) {
                segments++
            }
            val body = BodyBuffer(4)
            for (i in 0..<segments) {
                val segmentSize = if (remainder != 0 && i == segments - 1) contentLength - (i * 4089) else 4089
                // Each segment is allocated only once the previous ones were filled from the stream
                val segment = ByteArray(segmentSize)
                var filled = 0
                while (filled < segmentSize) {
                    // A read may return fewer bytes than asked for, so the loop keeps reading
                    // until the segment is full.
                    val count = inputStream.read(segment, filled, segmentSize - filled)
                    if (count == -1) {
                        return 7
                    }
                    filled += count
                }
                body.chunks.add(segment)
            }
            // Only bytes the stream already has available are checked. If there are any, the next
            // two bytes must be 13 and 10 (CR LF), otherwise 7 is returned and the body is
            // dropped.
            if (inputStream.available() > 0) {
                if ((inputStream.read() == 13) && inputStream.read() == 10) {
                } else {
                    return 7
                }
            }
            // query is replaced only after the whole body was read, so an early return keeps the
            // empty body set by readRequest.
            query = body
        } else {
            query = BodyBuffer(4)
        }
        return 2
    }

    /**
     * Looks the header up under its lowercase name. A missing header gives 0, and a value that is
     * not a number is caught and also gives 0.
     */
    fun contentLength(): Int {
        var length = 0
        if ((segments as HashMap<String, String>).containsKey("Content-Length".lowercase())) {
            try {
                length = (segments as HashMap<String, String>)["Content-Length".lowercase()]!!.toInt()
            } catch (e: NumberFormatException) {
            }
            return length
        } else {
            return 0
        }
    }

    /**
     * Resets every mode 1 field and then parses the message while holding the stream's monitor, so
     * callers that synchronize on the same stream cannot interleave their reads. A read timeout
     * returns 6, and other IOExceptions propagate.
     */
    @Throws(IOException::class)
    fun readRequest(inputStream: InputStream): Int {
        try {
            host = HttpVersion()
            segments = HashMap<String, String>()
            scheme = ""
            context = ""
            query = BodyBuffer(4)
            port = -1
            view = ""
            synchronized(inputStream) {
                // Read the request line
                val parseStatusLineResult = parseStatusLine(inputStream)
                // Only a complete first line goes on to the headers and body. Any other result
                // from parseStatusLine is returned unchanged.
                if (parseStatusLineResult == 2) {
                    // we have a valid first line, now we read the headers
                    readHeaders(inputStream)
                    // The chunked branch is taken only when the lowercase header's value is
                    // exactly "chunked". Otherwise the body is read by length.
                    if ((segments as HashMap<String, String>).containsKey("Transfer-Encoding".lowercase())
                        && ((segments as HashMap<String, String>)["Transfer-Encoding".lowercase()].toString() == "chunked")
                    ) {
                        //-----------------------------------------
                        //-------------- CHUNK ENCODED ------------
                        //-----------------------------------------
                        val reader = BufferedReader(InputStreamReader(object : FilterInputStream(inputStream) {
                            override fun close() {}
                        }, Charsets.UTF_8))
                        var chunkData = ""
                        var inChunk = false
                        var chunkLength = 0

                        // Alternates between size lines and data lines. Data lines are joined with
                        // no separator, and each one counts down the remaining chunk length until
                        // the next line is read as a size.
                        while (true) {
                            val line = reader.readLine() ?: break
                            var isData = false
                            if (inChunk && chunkLength > 0) {
                                isData = true
                            } else {
                                // a size line: parse the hexadecimal chunk length
                                try {
                                    // A size line is read as hexadecimal, so "1A" gives 26. A size
                                    // of zero ends the body, and a line that is not hexadecimal
                                    // also ends it.
                                    chunkLength = line.uppercase().toLong(16).toInt()
                                    if (chunkLength == 0) {
                                        break
                                    }
                                    if (!inChunk) {
                                        inChunk = true
                                    }
                                } catch (e: NumberFormatException) {
                                    break
                                }
                            }
                            if (isData) {
                                // A data line that trims to "0" ends the current chunk without
                                // being added to the body.
                                if (line.trim { it <= ' ' } == "0") {
                                    chunkLength = 0
                                    continue
                                }
                                chunkData += line
                                // The extra 2 counts the line break the reader removed. Example: a
                                // size of 5 and the line "hello" leave 5 - 7 = -2, so the next
                                // line is read as a size.
                                chunkLength -= line.toByteArray(Charsets.UTF_8).size + 2
                            }
                        }
                        // Closing the reader leaves inputStream open.
                        reader.close()
                        // The body is built from the joined text rather than from raw bytes.
                        query = BodyBuffer(chunkData)
                        return 2
                    }
                    //-----------------------------------------
                    //-------------- CONTENT LENGTH -----------
                    //-----------------------------------------
                    return readBody(inputStream)
                }
                return parseStatusLineResult
            }
        } catch (e: SocketTimeoutException) {
            // Read timed out
            return 6
        }
    }

    /**
     * Stores the shown order under the key in scheme while keeping entries that are not shown,
     * such as hidden ones, at their stored positions. Stored entries are visited in order and each
     * shown slot takes the next item from the current snapshot. Shown items with no stored entry
     * are appended at the end.
     */
    fun saveOrder() {
        val fullList = items as List<CategoryItem>

        // Items from the offset on are the ones shown in the adapter
        val adapterVisible = ArrayList<CategoryItem>(fullList.subList(minOf(port, fullList.size), fullList.size))

        val activity = context as Activity
        // When the reverse-order preference is set, the snapshot is reversed first, so the stored
        // order runs opposite to the shown order.
        if (PreferenceHelper(activity).isReverseOrder()) {
            Collections.reverse(adapterVisible)
        }

        val dbHelper = DatabaseHelper(activity)
        val orderKey = scheme

        // Lookup set built from snapshot.
        val heldPositionLookup = LinkedHashMap<String, CategoryItem>()
        // Keyed by id, the key the order is stored under.
        for (item in adapterVisible) heldPositionLookup[item.id] = item

        // idx walks through adapterVisible, and each stored id that is shown takes the item at
        // idx.
        val merged = ArrayList<CategoryItem>()
        var idx = 0

        // Walk the stored order so hidden items stay at their relative positions,
        // and fill the slots of shown items in snapshot order.
        for ((key, value) in dbHelper.getCategorySettings(orderKey)) {
            // A stored id that is shown takes the next shown item, not necessarily itself.
            // Example: stored [A, H, B], with H not shown and shown [B, A], saves [B, H, A].
            if (heldPositionLookup.containsKey(key)) {
                // Once the snapshot is used up, further matching stored ids add nothing.
                if (idx < adapterVisible.size) {
                    merged.add(adapterVisible[idx++])
                }
            } else {
                // An entry that is not shown is rebuilt from its stored id, hidden flag and
                // locked flag.
                val storedItem = CategoryItem(key, "")
                storedItem.hidden = value.isAdult
                storedItem.locked = value.isFavorite
                merged.add(storedItem)
            }
        }
        // Append shown items not matched in the stored order.
        while (idx < adapterVisible.size) {
            merged.add(adapterVisible[idx++])
        }
        // The merged list replaces the whole stored order under the same key.
        dbHelper.saveCategorySettings(merged, orderKey)
    }

    /**
     * Parses input against an optional base URL, filling scheme, credentials, host, port, path,
     * query and fragment in that order. Leading and trailing whitespace is ignored, and the path
     * list is changed in place. Most errors are reported through AssertionUtil or ParseErrors and
     * the method returns early, but a scheme other than http or https throws.
     */
    fun resolve(host1: HttpUrl?, input: String) {
        val pathSegments = segments as ArrayList<String>
        var pos = UrlParser.firstNonWhitespace(0, input.length, input)
        val limit = UrlParser.lastNonWhitespace(pos, input.length, input)

        // Parse scheme, determine scheme presence and select base.
        val schemeDelimiterOffset = schemeDelimiterOffset(input, pos, limit)
        // A scheme exists only when a ':' follows a letter and scheme characters. Otherwise the
        // base's scheme is used.
        if (schemeDelimiterOffset != -1) {
            if (input.regionMatches(pos, "https:", 0, 6, ignoreCase = true)) {
                scheme = "https"
                pos += "https:".length
            } else if (input.regionMatches(pos, "http:", 0, 5, ignoreCase = true)) {
                scheme = "http"
                pos += "http:".length
            } else {
                throw IllegalArgumentException(
                    "Expected URL scheme 'http' or 'https' but was '"
                            + input.substring(0, schemeDelimiterOffset) + "'"
                )
            }
        } else if (host1 != null) {
            scheme = host1.scheme
        } else {
            val base = "Expected URL scheme 'http' or 'https' but no scheme was found for "
            // The error message quotes at most the first 6 characters of the input, followed by
            // "...".
            val safe = if (input.length > 6) input.take(6) + "..." else input
            AssertionUtil.argumentError(base + safe)
            return
        }

        // Count the slashes that introduce an authority
        var slashCount = 0
        for (index in pos until limit) {
            val c = input[index]
            if (c != '/' && c != '\\') break
            slashCount++
        }
        // An authority is parsed when there are at least two slashes, no base, or a scheme
        // different from the base. Otherwise the input is read relative to the base.
        if (slashCount >= 2 || host1 == null || host1.scheme != scheme) {
            var hasCredentials = false
            var contentInCredentials = false
            var componentStart = pos + slashCount
            var componentDelimiterOffset = limit

            // Read credentials up to the last '@' of the authority
            while (true) {
                // Each pass finds the next '@', '/', '\\', '?' or '#'. The loop stops at the first
                // one that is not '@', leaving componentDelimiterOffset at the end of the host and
                // port.
                componentDelimiterOffset = UrlParser.delimiterOffset(componentStart, limit, input, "@/\\?#")
                val c: Int =
                    if (componentDelimiterOffset != limit) input[componentDelimiterOffset].code else -1
                if (c == -1 || c == '#'.code || c == '/'.code || c == '\\'.code || c == '?'.code) {
                    break
                }
                if (c != '@'.code) {
                    continue
                }
                // Before a password has been seen, each '@' sets the username. If an earlier '@'
                // had no password, the old and new usernames are joined with %40. Example:
                // "a@b@host" gives username "a%40b".
                if (!hasCredentials) {
                    val passwordColonOffset = UrlParser.indexOfChar(
                        input,
                        ':',
                        componentStart,
                        componentDelimiterOffset
                    )
                    val usernameEncoded = PercentEncoder.encode(
                        componentStart, passwordColonOffset, 112, input,
                        " \"':;<=>@[]^`{}|/\\?#"
                    )
                    val passwordEncoded = if (contentInCredentials)
                        "${context as String}%40$usernameEncoded"
                    else usernameEncoded
                    context = passwordEncoded
                    // When the ':' offset equals the delimiter offset, there was no colon and no
                    // password is set.
                    if (passwordColonOffset != componentDelimiterOffset) {
                        view =
                            PercentEncoder.encode(
                                passwordColonOffset + 1,
                                componentDelimiterOffset, 112, input,
                                " \"':;<=>@[]^`{}|/\\?#"
                            )
                        hasCredentials = true
                    }
                    contentInCredentials = true
                } else {
                    // A further '@' after the password belongs to the password
                    view =
                        "${view as String}%40${PercentEncoder.encode(componentStart, componentDelimiterOffset, 112, input, " \"':;<=>@[]^`{}|/\\?#")}"
                }
                // Scanning resumes after the '@'. With "u:p@q@host" the password becomes "p%40q"
                // and the host starts at "host".
                componentStart = componentDelimiterOffset + 1
            }

            val i = componentStart

            // Find the port colon, skipping an IPv6 address in square brackets
            var e = componentStart

            // Stops at the first ':' outside square brackets. A '[' jumps ahead to ']', so
            // "[::1]:8080" finds the colon after the bracket. When there is no colon, e ends at
            // componentDelimiterOffset.
            while (true) {
                if (e >= componentDelimiterOffset) {
                    e = componentDelimiterOffset
                    break
                }
                val c = input[e].code
                if (c == ':'.code) {
                    break
                } else if (c == '['.code) {
                    while (e < componentDelimiterOffset && input[e] != ']') {
                        e++
                    }
                }
                e++
            }

            val portColonOffsetPlusOne = e + 1

            // A port is parsed only when at least one character follows the colon. "host:" with
            // nothing after it falls to the default port.
            if (portColonOffsetPlusOne < componentDelimiterOffset) {
                host = HostNames.canonicalHost(
                    PercentEncoder.decode(i, e, 4, input)
                )

                port =
                    try {
                        val parsedPort = PercentEncoder.encode(
                            portColonOffsetPlusOne,
                            componentDelimiterOffset,
                            120,
                            input, ""
                        ).toInt()
                        // Only values from 1 to 65535 are kept. "0", "70000" or any text that is
                        // not a number gives -1 and an error.
                        if (1 <= parsedPort && parsedPort < 65536) parsedPort else -1
                    } catch (ex: NumberFormatException) {
                        -1
                    }
                if (port == -1) {
                    val portPart = input.substring(portColonOffsetPlusOne, componentDelimiterOffset)
                    ParseErrors.invalidValue(portPart, "Invalid URL port: \"")
                    return
                }
            } else {
                host = HostNames.canonicalHost(
                    PercentEncoder.decode(i, e, 4, input)
                )
                // Without an explicit port, the port comes from the scheme: 80 for http and 443
                // for https.
                port = when (scheme!!) {
                    "http" -> 80
                    "https" -> 443
                    else -> -1
                }
            }
            // A host that canonicalHost rejects leaves host null, which is reported and ends the
            // parse.
            if (host == null) {
                val hostPart = input.substring(i, e)
                ParseErrors.invalidValue(hostPart, "Invalid URL host: \"")
                return
            }
            // The path is parsed from the end of the authority.
            pos = componentDelimiterOffset
        } else {
            // Relative reference: take the authority and path from the base URL
            context = host1.encodedUsername()
            view = host1.encodedPassword()
            host = host1.host
            port = host1.port
            pathSegments.clear()
            pathSegments.addAll(host1.encodedPathSegments())
            // The base query is kept only when the input is empty or just a fragment. Otherwise
            // query is left for the input's own '?' part to set.
            if (pos == limit || input[pos] == '#') {
                val encodedQuery = host1.encodedQuery()
                query = if (encodedQuery != null) parseQuery(PercentEncoder.encode(0, 0, 83, encodedQuery, " \"'<>#")) else null
            }
        }

        // Path.
        var pathDelimiterOffset =
            UrlParser.delimiterOffset(pos, limit, input, "?#")
        // An empty path leaves the segments as they are.
        if (pos != pathDelimiterOffset) {
            val c = input[pos]
            if (c != '/' && c != '\\') {
                // Relative path: replace the last segment
                pathSegments[pathSegments.size - 1] = ""
            } else {
                pathSegments.clear()
                pathSegments.add("")
                pos++
            }
            // Example: with base path [a, b] and input "c/d", b becomes "", then c fills that slot
            // and d follows, giving [a, c, d].
            var i = pos
            while (i < pathDelimiterOffset) {
                val pathSegmentDelimiterOffset =
                    UrlParser.delimiterOffset(i, pathDelimiterOffset, input, "/\\")
                // Every segment except the last is followed by a slash, which adds an empty
                // segment after it.
                val segmentHasTrailingSlash = pathSegmentDelimiterOffset < pathDelimiterOffset
                resolveSegment(
                    input = input,
                    pos = i,
                    limit = pathSegmentDelimiterOffset,
                    addTrailingSlash = segmentHasTrailingSlash
                )
                i = pathSegmentDelimiterOffset
                if (segmentHasTrailingSlash) i++
            }
        }

        // Query.
        if (pathDelimiterOffset < limit && input[pathDelimiterOffset] == '?') {
            // The query runs up to the '#' or the end of the input.
            val queryDelimiterOffset = UrlParser.indexOfChar(
                input, '#', pathDelimiterOffset, limit
            )
            query = parseQuery(
                PercentEncoder.encode(
                    pathDelimiterOffset + 1,
                    queryDelimiterOffset,
                    80,
                    input,
                    " \"'<>#"
                )
            )
            // pathDelimiterOffset now points at the '#' or the end, so the fragment check below
            // reuses it.
            pathDelimiterOffset = queryDelimiterOffset
        }

        // Fragment.
        if (pathDelimiterOffset < limit && input[pathDelimiterOffset] == '#') {
            // The fragment is everything after the '#' up to the trimmed end.
            items =
                PercentEncoder.encode(
                    pathDelimiterOffset + 1,
                    limit,
                    48,
                    input, ""
                )
        }
    }

    /**
     * Encodes one path segment and applies it to the segment list, handling "." and ".." in both
     * plain and %2e forms.
     */
    private fun resolveSegment(input: String, pos: Int, limit: Int, addTrailingSlash: Boolean) {
        val pathSegments = segments as ArrayList<String>
        val segment = PercentEncoder.encode(
            pos,
            limit,
            112,
            input, " \"<>^`{}|/\\?#",
        )

        when {
            // A "." segment changes nothing.
            segment == "." || segment.equals("%2e", true) -> Unit
            segment == ".."
                    || segment.equals("%2e.", true)
                    || segment.equals(".%2e", true)
                    || segment.equals("%2e%2e", true) -> {
                // ".." removes the last segment and leaves an empty one in its place. Both [a, b,
                // ""] and [a, b] end as [a, ""].
                pathSegments.removeAt(pathSegments.size - 1).let {
                    if (!it.isEmpty() || pathSegments.isEmpty()) {
                        pathSegments.add("")
                    } else {
                        pathSegments[pathSegments.size - 1] = ""
                    }
                }
            }
            else -> {
                // When ListUtils.fromEnd gives an empty value, the segment fills the last slot.
                // Otherwise it is appended.
                if ((ListUtils.fromEnd(1, pathSegments) as CharSequence).isEmpty()) {
                    pathSegments[pathSegments.size - 1] = segment
                } else {
                    pathSegments.add(segment)
                }
                if (addTrailingSlash) {
                    pathSegments.add("")
                }
            }
        }
    }

    private fun schemeDelimiterOffset(input: String, pos: Int, limit: Int): Int {
        if (limit - pos < 2) return -1

        val c0 = input[pos]
        if ((c0 !in 'a'..'z') && (c0 !in 'A'..'Z')) return -1

        var i = pos + 1
        while (i < limit) {
            val c = input[i]
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c == '+' || c == '-' || c == '.') {
                i++
            } else if (c == ':') {
                return i
            } else {
                return -1
            }
        }
        return -1
    }

    // An optional leading '-' followed by at least one digit
    private fun allDigits(value: String): Boolean {
        val length = value.length
        if (length == 0) {
            return false
        }
        var i = 0
        if (value[0] == '-') {
            if (length == 1) {
                return false
            }
            i = 1
        }
        while (i < length) {
            val c = value[i]
            // '/' and ':' sit just below '0' and just above '9', so this rejects every character
            // that is not a digit.
            if (c <= '/' || c >= ':') {
                return false
            }
            i++
        }
        return true
    }

    override fun toString(): String {
        when (mode) {
            0 -> {
                val result: StringBuilder = StringBuilder()
                // With no scheme, the URL starts with "//".
                scheme?.let {
                    result.append(it)
                    result.append("://")
                } ?: result.append("//")

                // Credentials are written only when one of them is set, and ':' only when there is
                // a password.
                if ((context as String).isNotEmpty() || (view as String).isNotEmpty()) {
                    result.append(context as String)
                    if ((view as String).isNotEmpty()) {
                        result.append(':')
                        result.append(view as String)
                    }
                    result.append('@')
                }

                (host as String?)?.let {
                    // A host containing ':' is taken as IPv6 and put in square brackets.
                    if (it.contains(':')) {
                        result.append('[')
                        result.append(host as String?)
                        result.append(']')
                    } else {
                        result.append(host as String?)
                    }
                }

                // The port is written only when it differs from the scheme's default. Example:
                // https with 8443 writes ":8443", and with 443 it writes nothing.
                if (port != -1 || scheme != null) {
                    val effectivePort: Int = defaultPort()
                    val defaultPort: Int =
                        scheme?.let { if (it == "http") 80 else if (it == "https") 443 else -1 } ?: -1
                    if (effectivePort != defaultPort) {
                        result.append(':')
                        result.append(effectivePort)
                    }
                }

                (segments as ArrayList<String?>).forEach {
                    result.append('/')
                    result.append(it)
                }
                query?.let { result.append('?'); QueryWriter.writeQuery(it as ArrayList<String?>, result) }
                (items as String?)?.let { result.append('#'); result.append(it) }
                return result.toString()

            }
            1 -> {
                // Writes the method, URI and version followed by CRLF. An empty method leaves just
                // the URI and version.
                var result: String = if (scheme != "")
                    scheme + " ${context as String} ${(host as HttpVersion).toString()}\r\n"
                else
                    (context as String) + " ${(host as HttpVersion).toString()}\r\n"

                val segmentsCopy = segments as HashMap<String?, String?>
                // This is the same map object as segments, so a Content-Length added here stays in
                // the headers. It is added only when the exact key is absent and the body has
                // chunks.
                if (!segmentsCopy.containsKey("Content-Length") && (query as BodyBuffer).chunks.size > 0) {
                    segmentsCopy["Content-Length"] = "${(query as BodyBuffer).toByteArray().size}"
                }

                for (key in segmentsCopy.keys) {
                    val value = segmentsCopy[key]
                    // Each header is written as name, ":  " with two spaces, value, and CRLF.
                    result = StringBuilder(result)
                        .append(key.toString())
                        .append(":  ")
                        .append(value.toString())
                        .append("\r\n")
                        .toString()
                }

                // A blank line ends the headers.
                result += "\r\n"
                try {
                    // The body bytes are decoded as UTF-8 text.
                    result = "$result${String((query as BodyBuffer).toByteArray(), Charsets.UTF_8)}"
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                // An extra CRLF always follows the body.
                result += "\r\n"
                return result
            }
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Creates a mode 2 builder and installs it, with the same list and offset, in a new
         * LongClickHandler on the adapter. Here the handler holds the only reference to the
         * builder.
         */
        @JvmStatic
        fun attach(
            activity: FragmentActivity,
            view: RecyclerView,
            adapter: CategoryAdapter,
            list: List<CategoryItem?>,
            scheme: String?,
            offset: Int,
            callback: VoidCallback?
        ) {
            val builder = HttpUrlBuilder(activity, view, adapter, list, scheme, offset, callback)
            adapter.longClickHandler = LongClickHandler(list, offset, builder)
        }

        @JvmStatic
        fun parseQuery(query: String): ArrayList<String?> {
            val namesAndValues = ArrayList<String?>()
            var i = 0
            while (i <= query.length) {
                val ampersandOffset = query.indexOf('&', i)
                val end = if (ampersandOffset != -1) ampersandOffset else query.length
                val equalsOffset = query.indexOf('=', i)
                if (equalsOffset == -1 || equalsOffset > end) {
                    // No '=' or '=' after '&'. Name with no value.
                    namesAndValues.add(query.substring(i, end))
                    namesAndValues.add(null)
                } else {
                    // Name with value.
                    namesAndValues.add(query.substring(i, equalsOffset))
                    namesAndValues.add(query.substring(equalsOffset + 1, end))
                }
                i = end + 1
            }
            return namesAndValues
        }
    }
}
