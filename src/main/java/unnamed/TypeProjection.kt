package unnamed

/**
 * One type argument of a type.
 */
interface TypeProjection
