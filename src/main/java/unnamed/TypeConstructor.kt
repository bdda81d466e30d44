package unnamed

/**
 * What a type is built from, such as a class and its type parameters.
 */
interface TypeConstructor
