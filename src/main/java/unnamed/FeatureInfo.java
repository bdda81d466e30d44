/*
 * Plain holder pairing a version number with an Integer-keyed map of FeatureEntry values; toString
 * prints both.
 */
package unnamed;

import java.util.LinkedHashMap;

public class FeatureInfo {

    private int version ;

    /**
     * LinkedHashMap keeps entries in insertion order; setRomMap stores the caller's map itself,
     * not a copy.
     */
    private LinkedHashMap<Integer, FeatureEntry> romMap;

    public LinkedHashMap<Integer, FeatureEntry> getRomMap() {
        return this.romMap;
    }

    public int getVersion() {
        return version;
    }

    public void setRomMap(LinkedHashMap<Integer, FeatureEntry> romMap) {
        this.romMap = romMap;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "{ FeatureInfo : mVersion = " + version + " mRomMap = " + romMap + " }";
    }

}
