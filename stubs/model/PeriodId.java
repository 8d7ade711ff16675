// Stand-in: media3's MediaSource.MediaPeriodId (shrunk); only cast by the analytics dispatcher
// cases, which nothing in the app creates.
package model;

public final class PeriodId {
}
