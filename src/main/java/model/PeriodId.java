package model;

/** Identifies one media period: the period's uid and its window sequence number. */
public final class PeriodId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public PeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PeriodId)) {
            return false;
        }
        PeriodId id = (PeriodId) other;
        return periodUid.equals(id.periodUid) && windowSequenceNumber == id.windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        return 31 * periodUid.hashCode() + Long.hashCode(windowSequenceNumber);
    }
}
