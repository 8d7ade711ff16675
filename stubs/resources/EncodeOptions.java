// Stand-in: Glide's Options (shrunk), taken only by the GIF encoder methods that nothing calls.
package resources;

public final class EncodeOptions {
}
