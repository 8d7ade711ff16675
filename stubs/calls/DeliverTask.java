package calls;

import java.io.InputStream;

import app.settings.SessionPrefs;
import common.MessageSupplier;
import rpc.Headers;

/**
 * Hands received headers, or every message the supplier holds, to the call's observer.
 */
public final class DeliverTask implements Runnable {

    public final SessionPrefs listener;
    public final Headers headers;
    public final MessageSupplier producer;

    public DeliverTask(SessionPrefs listener, Headers headers) {
        this.listener = listener;
        this.headers = headers;
        this.producer = null;
    }

    public DeliverTask(SessionPrefs listener, MessageSupplier producer) {
        this.listener = listener;
        this.headers = null;
        this.producer = producer;
    }

    @Override
    public void run() {
        ClientCall.Observer observer = ((ClientCall) listener.target).observer;
        if (producer == null) {
            observer.onHeaders(headers);
            return;
        }
        InputStream message;
        while ((message = producer.next()) != null) {
            observer.onMessage(message);
        }
    }
}
