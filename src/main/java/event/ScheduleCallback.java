package event;

/** Told whether an event was scheduled; error is null on success. */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
