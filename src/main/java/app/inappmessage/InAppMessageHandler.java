/*
 * A contract for showing an in-app message or a preview by id, each with a FileChecker, and for
 * dismissing the current message.
 */
package app.inappmessage;

import checks.FileChecker;

public interface InAppMessageHandler {
  Object displayMessage(com.onesignal.inAppMessages.internal.a_2 message, FileChecker fileChecker);

  Object displayPreviewMessage(String previewId, FileChecker fileChecker);

  void dismissCurrentInAppMessage();
}
