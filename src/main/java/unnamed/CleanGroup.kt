package unnamed

/**
 * 垃圾扫描结果中列出其文件的一个分区。
 */
class CleanGroup : CleanCategory() {

    val items = mutableListOf<FileItem>()

    fun addItem(item: FileItem) {
        items.add(item)
    }
}
