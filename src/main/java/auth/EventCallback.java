/*
 * Turns an incoming payload into an event and dispatches it through the SessionStore2 given at
 * construction. The kind fixed in the constructor picks the event: 0 a CodeEvent, 1 an ActionEvent
 * with JSON, 2 an ActionRouter with JSON, anything else ActionEvent(6).
 */
package auth;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import action.ActionEvent;
import app.handlers.ActionRouter;
import callback.Action;
import otp.CodeEvent;

public final class EventCallback implements Action {

    public final int                 kind;
    public final SessionStore2       handler;

    public EventCallback(
            @NonNull  SessionStore2      handler,
            int                    arg) {
        this.kind    = arg;
        this.handler = handler;
    }

    @Override
    public void call(Object[] payload) {
        switch (kind) {
            case 0: {
                // Code sent as a string or as a JSON object with "code" or "otp"
                String code = null;
                if (payload != null && payload.length != 0) {
                    Object raw = payload[0];
                    if (raw != null) {
                        if (raw instanceof String) {
                            code = (String) raw;
                        } else if (raw instanceof JSONObject) {
                            JSONObject arg = (JSONObject) raw;
                            // optString with a null fallback gives null only when the key is
                            // missing, so "otp" is tried only without "code". Example:
                            // {"otp":"1234"} gives "1234".
                            code = arg.optString("code", null);
                            if (code == null) code = arg.optString("otp", null);
                        } else {
                            // Any other type is used through its toString, so numbers become codes
                            // too.
                            code = raw.toString();
                        }
                    }
                }
                // When no code is found, nothing is dispatched.
                if (code != null) handler.dispatch(new CodeEvent(code));
                break;
            }
            case 1: {
                JSONObject planData = SessionStore2.toJson(payload);
                handler.dispatch(new ActionEvent(planData));
                break;
            }
            case 2: {
                JSONObject acctData = SessionStore2.toJson(payload);
                handler.dispatch(new ActionRouter(acctData, 14));
                break;
            }
            // The payload is ignored here.
            default: {
                handler.dispatch(new ActionEvent(6));
                break;
            }
        }
    }
}
