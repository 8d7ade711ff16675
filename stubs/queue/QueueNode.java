// Stand-in: three shrunk library pieces under one name: media3 exoplayer-rtsp's RtspRequest and
// RtspResponse and its RtspClient.MessageSender, which no registry here serves (the sender builds,
// sends and retries requests as the library does), and RxJava's AppendOnlyLinkedArrayList, which
// is not on the class path here (the unused DrainSubscriber's queue of 4-slot chunks).
package queue;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.delegate.ModeDelegate;
import rtsp.PendingRequest;
import rtsp.RtspClient;
import rtsp.RtspHeaders;
import rtsp.RtspUtil;

/**
 * Shared node type, used three ways:
 * <ul>
 *   <li>an RTSP message: number is the status (or method), details the RtspHeaders, payload the
 *       body, and uri the request target;</li>
 *   <li>an RTSP client's request sender: payload is the RtspClient, number the next CSeq;</li>
 *   <li>a queue of 4-slot chunks: head and tail are Object[5] chunks linked through slot 4,
 *       count the slots used in tail.</li>
 * </ul>
 */
public final class QueueNode {
    private static final String[] GENERATED_HEADERS = {"CSeq", "User-Agent", "Session", "Authorization"};

    public int number;
    public Object details;
    public Object payload;
    public Uri uri;
    public Object head;
    public Object tail;
    public int count;
    private QueueNode lastRequest;

    /** An empty chunk queue. */
    public QueueNode() {
        Object[] chunk = new Object[5];
        head = chunk;
        tail = chunk;
    }

    /** An RTSP message. */
    public QueueNode(int number, Object details, Object payload) {
        this.number = number;
        this.details = details;
        this.payload = payload;
    }

    /** The request sender of client; CSeq numbering starts at 0. */
    public QueueNode(RtspClient client) {
        this.payload = client;
    }

    /**
     * A request with the client's user agent, the next CSeq, the session (when known), the given
     * headers, and an Authorization header once the server asked for credentials.
     */
    public QueueNode buildRequest(int method, String sessionId, Map<?, ?> headers, Uri requestUri) {
        RtspClient client = (RtspClient) payload;
        ModeDelegate builder = new ModeDelegate(client.userAgent, sessionId, number++);
        for (Map.Entry<?, ?> header : headers.entrySet()) {
            builder.addHeader((String) header.getKey(), (String) header.getValue());
        }
        // With credentials asked for but no user info, this skips the header; media3 fails a state
        // check instead.
        if (client.authenticationInfo != null && client.userInfo != null) {
            builder.addHeader("Authorization", client.authenticationInfo.getAuthorizationHeaderValue(client.userInfo, requestUri, method));
        }
        QueueNode request = new QueueNode(method, new RtspHeaders(builder), "");
        request.uri = requestUri;
        return request;
    }

    /** Sends request and keeps it pending under its CSeq until the response arrives. */
    public void sendRequest(QueueNode request) {
        RtspClient client = (RtspClient) payload;
        RtspHeaders headers = (RtspHeaders) request.details;
        int cSeq = Integer.parseInt(headers.get("CSeq"));
        // put replaces any request already pending under this CSeq; media3 checks that none is
        // pending and throws otherwise.
        client.pendingRequests.put(cSeq, new PendingRequest(request.number, headers, request.uri));
        List<String> lines = new ArrayList<>();
        lines.add(RtspUtil.toMethodString(request.number) + " " + request.uri + " RTSP/1.0");
        Iterator<String> names = headers.namesAndValues.map.keySet().unmodifiableIterator();
        while (names.hasNext()) {
            String name = names.next();
            for (Object value : headers.namesAndValues.get(name)) {
                lines.add(name + ": " + value);
            }
        }
        lines.add("");
        lines.add((String) request.payload);
        client.messageChannel.send(lines);
        lastRequest = request;
    }

    /** Sends the last request again with a new CSeq, session and credentials. */
    public void retryLastRequest() {
        RtspClient client = (RtspClient) payload;
        RtspHeaders headers = (RtspHeaders) lastRequest.details;
        java.util.LinkedHashMap<String, String> kept = new java.util.LinkedHashMap<>();
        Iterator<String> names = headers.namesAndValues.map.keySet().unmodifiableIterator();
        while (names.hasNext()) {
            String name = names.next();
            if (!isGenerated(name)) {
                for (Object value : headers.namesAndValues.get(name)) {
                    kept.put(name, (String) value);
                }
            }
        }
        sendRequest(buildRequest(lastRequest.number, client.sessionId, kept, lastRequest.uri));
    }

    private static boolean isGenerated(String name) {
        for (String generated : GENERATED_HEADERS) {
            if (generated.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
