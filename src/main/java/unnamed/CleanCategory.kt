package unnamed

/**
 * 垃圾扫描结果的一个分区：标题、类型以及其文件格式化后的大小。
 */
open class CleanCategory {
    var title: String? = null
    var type: Int = 0
    var totalSize: String? = null
}
