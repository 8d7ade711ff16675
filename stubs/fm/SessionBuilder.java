// Stand-in: a library's session builder (shrunk); only dead library code (d_2.s) creates it.
package fm;

import kj.Session;

public final class SessionBuilder extends Session {
}
