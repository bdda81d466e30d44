/*
 * Extends BaseSdkInterface without adding any members of its own.
 */
package unnamed;

public  interface ExtendedBaseInterface extends BaseSdkInterface {

}
