/*
 * Lazily created singleton that, only in debug builds, loads a properties file from
 * PathConstants.cacheDirPath and serves two string values from it. In other builds every getter
 * returns an empty string without reading anything.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class ConfigProperties {

    private static ConfigProperties instance;
    private Properties properties;
    private static final String primaryKey=StringDecoder.decode("");
    private static final String secondaryKey=StringDecoder.decode("");

    private ConfigProperties() {
        // Outside debug builds, properties stays null; the getters repeat the same check, so they
        // never touch it.
        if(!DebugFlags.isDebug())return;
        properties = new Properties();
        // A missing or unreadable file is only printed, and lookups then fall back to the default
        // empty string.
        try {
            properties.load(new FileInputStream(PathConstants.cacheDirPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ConfigProperties getInstance() {
        // The outer test skips the lock once the instance exists; the inner one stops two threads
        // that both passed the outer test from creating two instances.
        if (instance == null) {
            synchronized (ConfigProperties.class) {
                if(instance==null){
                    instance = new ConfigProperties();
                }
            }
        }
        return instance;
    }

    public String getSecondaryValue() {
        if(!DebugFlags.isDebug())return "";
        return properties.getProperty(secondaryKey, "");
    }

    public String getPrimaryValue(){
        if(!DebugFlags.isDebug())return "";
        return properties.getProperty(primaryKey,"");
    }
}
