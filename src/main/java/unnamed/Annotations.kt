package unnamed

/**
 * 某个类型上的注解。
 */
interface Annotations
