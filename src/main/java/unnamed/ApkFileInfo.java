package unnamed;

/**
 * An APK file found on the storage: its app's label (or the file name), path and size.
 */
public class ApkFileInfo {

    private final String name;
    private final String path;
    private final long size;

    public ApkFileInfo(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
