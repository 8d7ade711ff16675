/*
 * A serializable wrapper around a Throwable: two wrappers are equal when their exceptions are
 * equal, and the hash code and text both come from the exception.
 */
package util.result

import java.io.Serializable

class FailureResult(
    val exception: Throwable
) : Serializable {

    override fun equals(other: Any?): Boolean {
        return other is FailureResult && this.exception == other.exception
    }

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure($exception)"
}
