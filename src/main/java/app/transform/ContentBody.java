/*
 * Adapts a ByteSink into an OkHttp RequestBody with a fixed length and media type given at
 * construction. contentLength and contentType return those values, and writeTo streams the content
 * through the sink's OutputStream.
 */
package app.transform;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import content.ByteSink;

import okio.BufferedSink;

/**
 * A RequestBody whose content of a fixed length
 * is written by a {@link ByteSink}. */
public final class ContentBody extends RequestBody {
  public final  ByteSink content;
  public final int length;
  public final MediaType apiConfig;

  public ContentBody(ByteSink byteSource, int length, MediaType apiConfig) {
    this.content = byteSource;
      this.length = length;
    this.apiConfig = apiConfig;
  }


    @Override
  public long contentLength() {
    return this.length;
  }

  @Override
  public MediaType contentType() {
    return this.apiConfig;
  }

  @Override
  public void writeTo(BufferedSink bufferedSink) {
    this.content.writeTo(bufferedSink.outputStream());
  }
}
