package unnamed

/**
 * 类型的构成来源，例如一个类及其类型参数。
 */
interface TypeConstructor
