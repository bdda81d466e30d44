/*
 * Holds the tag string "checkMain" for code that refers to this constant.
 */
package unnamed;

public interface MainCheckConstants {

	String CHECK_MAIN_TAG = "checkMain";
}
