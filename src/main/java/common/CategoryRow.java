package common;

/** Accepts one value. */
public interface CategoryRow {
    void accept(Object value);
}
