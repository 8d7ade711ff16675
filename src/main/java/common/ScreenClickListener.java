package common;

/** Takes one sample's caption bytes at a time. */
public interface ScreenClickListener {
    void bindSample(long timeUs, ChannelClickListener sample);
}
