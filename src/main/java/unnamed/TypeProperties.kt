/*
 * Flags describing a type's kind, each false by default; Default answers false to all of them.
 */
package unnamed

interface TypeProperties {
    fun isIntersection(): Boolean = false
    fun isFlexible(): Boolean = false
    fun isCaptured(): Boolean = false
    fun isDynamic(): Boolean = false
    fun isError(): Boolean = false
    fun isRaw(): Boolean = false
    fun isEnabled(): Boolean = false

    object Default : TypeProperties
}
