/*
 * Mutable holder for one String, set through the constructor or setValue; the no-arg constructor
 * leaves it null.
 */
package unnamed;

public class NameHolder {
    private String value;

    public NameHolder() {}

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public NameHolder(String value) {
        this.value = value;
    }
}
