package unnamed

/**
 * 从 start 到 end（含两端）的整数闭区间（标准库的 IntRange）。
 */
typealias lu3 = IntRange
