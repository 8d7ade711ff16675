package transfer;

/** A finished frame transfer; result is what it delivered. */
public interface Transfer {

    /**
     * Declared as Object; callers cast it to what the transfer carries.
     */
    Object result();
}
