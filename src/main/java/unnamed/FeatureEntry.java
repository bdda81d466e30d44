/*
 * A mutable bean that pairs an int id and a name with a FeatureDetail. Its toString joins all
 * three for logging.
 */
package unnamed;

public class FeatureEntry {

    private FeatureDetail featureInfo;

    public FeatureDetail getFeatureInfo() {
        return featureInfo;
    }

    public void setFeatureInfo(FeatureDetail featureInfo) {
        this.featureInfo = featureInfo;
    }

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        // The id is printed first and without a label. Fields that were never set print as null.
        return "" + id +
                " mName = " + name +
                " mFeatureInfo = " + featureInfo +
                " }";
    }
}
