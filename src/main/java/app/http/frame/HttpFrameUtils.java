/*
 * Static helpers that send one outcome to every FrameCallback in a raw list, casting each element
 * to FrameCallback as it goes. Failures use fixed error codes: 1 for a bad content length or parse
 * state, 3 from notifyIfFailed and 4 from a failed notifyResult, while notifyError passes the
 * caller's code through. An empty list means no callback is called. readBytes is separate and
 * picks whether bytes come from memory or from a file.
 */
package app.http.frame;

import httpclient.HttpUrlBuilder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import transfer.Transfer;

import callbacks.FrameCallback;

/** Helpers that report HTTP frame results to a list of callbacks. */
public abstract class HttpFrameUtils {

  static {
    new SecureRandom();
  }

  public static void checkContentLength(ArrayList list, HttpUrlBuilder httpUrlBuilder) {
    // A length of zero or below counts as inconsistent; any positive length reports nothing.
    if(httpUrlBuilder.length() <= 0) {
      for (int i = 0; i < list.size(); i++) {
        ((FrameCallback) list.get(i)).onError(1, "Error content length is inconsistent");
      }
    }
  }

  public static void checkParseResult(int state, ArrayList list) {
    // Only state 2 counts as a successful parse; every other value reports error 1.
    if(state != 2) {
      for (int index = 0; index < list.size(); index++) {
        ((FrameCallback) list.get(index)).onError(1, "Error occurred while parsing http frame");
      }
    }
  }

  public static void notifyError(Transfer transfer, ArrayList list, int code, String message) {
    for (int index = 0; index < list.size(); index++) {
      ((FrameCallback) list.get(index)).onError(code, message);
    }
  }

  public static void notifyResult(Transfer transfer, boolean z, List list, String message) {
    // When z is false, every callback gets error 4; otherwise each gets onSuccess, and
    // transfer.result() is called once per callback.
    if(!z) {
      int i = 0;
      while (i < list.size()) {
        ((FrameCallback) list.get(i)).onError(4, message);
        i++;
      }
    } else {
      for (int index = 0; index < list.size(); index++) {
        ((FrameCallback) list.get(index)).onSuccess(transfer.result());
      }
    }
  }

  public static void notifyIfFailed(List list, String message, boolean z) {
    if(!z) {
      for (int index = 0; index < list.size(); index++) {
        ((FrameCallback) list.get(index)).onError(3, message);
      }
    }
  }


  /** Mode 1 copies from the given buffer; any other mode reads from the file. */
  public static byte[] readBytes(int mode, byte[] data, RandomAccessFile randomAccessFile, int offset, int length) throws IOException {
      if (mode == 1) {
          // copyOfRange pads with zero bytes when offset + length runs past the array end; for
          // example, offset 8 and length 4 on a 10-byte array gives 2 data bytes and then 2 zeros.
          return Arrays.copyOfRange(data, offset, offset + length);
      }
      byte[] buffer = new byte[length];
      // offset is an absolute position in the file, not relative to the current pointer.
      randomAccessFile.seek(offset);
      randomAccessFile.read(buffer);
      return buffer;
  }
}
