/*
 * Adds no members to BaseAdHolder.
 */
package unnamed;

public class SimpleAdHolder extends BaseAdHolder {

}
