package unnamed

import android.net.Uri

/**
 * One file of the junk scan result.
 */
class FileItem {
    var name: String? = null
    var path: String? = null
    var uri: Uri? = null
    var size: Long = 0L
    var sizeText: String? = null
}
