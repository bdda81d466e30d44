package unnamed

/**
 * A closed range of whole numbers, from start to end inclusive (the standard library's IntRange).
 */
typealias lu3 = IntRange
