package unnamed

/**
 * 类型的一个类型实参。
 */
interface TypeProjection
