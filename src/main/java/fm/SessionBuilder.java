package fm;

import kj.Session;

/** Session assembled field by field from a config and a context. */
public final class SessionBuilder extends Session {
}
