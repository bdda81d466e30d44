package unnamed

import java.io.File

/**
 * 查找目录下的文件。
 */
object FileSearch {

    /**
     * dir 下名字以 suffix 结尾的所有文件；dir 不是可读目录时为空。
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
