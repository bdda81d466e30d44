package unnamed

/**
 * The annotations on a type.
 */
interface Annotations
