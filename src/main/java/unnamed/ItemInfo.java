/*
 * Plain holder for a title, a value and an int type that starts at Integer.MIN_VALUE.
 */
package unnamed;

public class ItemInfo {
    public String title;
    public String value;
    public int type = Integer.MIN_VALUE;
}
