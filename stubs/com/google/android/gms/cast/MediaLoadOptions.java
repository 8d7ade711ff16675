// Stand-in for the Google Cast SDK, which is not served here: no cast device is ever found.
package com.google.android.gms.cast;

/** How a cast device loads a media item. */
public class MediaLoadOptions {

    private final boolean autoplay;

    private MediaLoadOptions(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public static class Builder {

        private boolean autoplay = true;

        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions(autoplay);
        }
    }
}
