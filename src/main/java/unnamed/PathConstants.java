/*
 * Holds decoded file names and a cache directory path under JunkRoot.rootPath; each value is
 * computed once, when the interface is initialized.
 */
package unnamed;

import java.io.File;

public interface PathConstants {

    String primaryFileName = StringDecoder.decode("");
    String secondaryFileName = StringDecoder.decode("");
    String tertiaryFileName = StringDecoder.decode("");
    String quaternaryFileName = StringDecoder.decode("");
    String quinaryFileName = StringDecoder.decode("");

    String cacheDirPath = JunkRoot.rootPath + File.separator + StringDecoder.decode("");

}
