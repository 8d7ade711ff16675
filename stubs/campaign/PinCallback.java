package campaign;

import model.InAppMessage;

/** Told when a message was shown, so its campaign is not shown again. */
public interface PinCallback {
    void onShown(InAppMessage message);
}
