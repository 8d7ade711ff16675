// Stand-in: media3's SubtitleParser.OutputOptions (shrunk): STANDARD reports every cue.
package parsing;

public enum ReadMode {
    STANDARD
}
