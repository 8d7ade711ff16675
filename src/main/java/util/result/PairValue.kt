/*
 * An immutable, serializable holder for two values of any type; equality, hash code and text are
 * all built from both values, and either may be null.
 */
package util.result

import java.io.Serializable

class PairValue<out A, out B>(
    val first: A,
    val second: B
) : Serializable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairValue<*, *>) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    /**
     * A null component hashes as 0. For example, component hashes 1 and 2 give 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "($first, $second)"
}
