package app.transform;

import httpclient.ApiConfig;
import httpclient.RequestBody;

import content.ByteSink;

import streams.BufferedSink;

/**
 * A RequestBody whose content of a fixed length
 * is written by a {@link ByteSink}. */
public final class ContentBody extends RequestBody {
  /**
   * The declared length must match what the sink writes, since it is reported as the content
   * length.
   */
  public final  ByteSink content;
  public final int length;
  public final ApiConfig apiConfig;

  public ContentBody(ByteSink byteSource, int length, ApiConfig apiConfig) {
    this.content = byteSource;
      this.length = length;
    this.apiConfig = apiConfig;
  }


    @Override
  public long contentLength() {
    return this.length;
  }

  @Override
  public ApiConfig contentType() {
    return this.apiConfig;
  }

  @Override
  public void writeTo(BufferedSink bufferedSink) {
    this.content.writeTo(bufferedSink.outputStream());
  }
}
