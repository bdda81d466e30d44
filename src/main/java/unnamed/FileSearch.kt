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

    /**
     * The size of everything under dir (or of dir itself when it is a file).
     */
    fun directorySize(dir: File): Long {
        if (!dir.exists()) {
            return 0L
        }
        return dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }
}
