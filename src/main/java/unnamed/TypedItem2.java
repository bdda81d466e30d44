/*
 * Plain mutable holder for a name, a description and an integer type. The fields are public and
 * also reachable through getters and setters, with no validation.
 */
package unnamed;

public class TypedItem2 {
    public String name;

    public String description;

    public int type;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
