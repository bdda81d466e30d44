/*
 * Declares a subclass of BaseDownloadHelper that adds no members of its own.
 */
package unnamed;

public class AppDownloadHelper extends BaseDownloadHelper {

}
