package unnamed

/**
 * A section of the junk scan result that lists its files.
 */
class CleanGroup : CleanCategory() {

    val items = mutableListOf<FileItem>()

    fun addItem(item: FileItem) {
        items.add(item)
    }
}
