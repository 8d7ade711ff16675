// Stand-in: firebase-abt's AbtException (shrunk), which no registry here serves; caught only by a
// dispatcher case that nothing creates.
package abt;

public final class AbtException extends Exception {
}
