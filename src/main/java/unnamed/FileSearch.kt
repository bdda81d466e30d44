package unnamed

import java.io.File

/**
 * Finds files under a folder.
 */
object FileSearch {

    /**
     * Every file under dir whose name ends with suffix; none when dir is not a readable folder.
     */
    fun listFiles(dir: File?, suffix: String): List<File> {
        if (dir == null || !dir.isDirectory) {
            return emptyList()
        }
        return dir.walkTopDown()
            .filter { it.isFile && it.name.endsWith(suffix) }
            .toList()
    }
}
