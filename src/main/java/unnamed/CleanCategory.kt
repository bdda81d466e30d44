package unnamed

/**
 * A section of the junk scan result: its title, its kind and the formatted size of its files.
 */
open class CleanCategory {
    var title: String? = null
    var type: Int = 0
    var totalSize: String? = null
}
