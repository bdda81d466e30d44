package unnamed

import android.net.Uri

/**
 * 垃圾扫描结果中的一个文件。
 */
class FileItem {
    var name: String? = null
    var path: String? = null
    var uri: Uri? = null
    var size: Long = 0L
    var sizeText: String? = null
}
