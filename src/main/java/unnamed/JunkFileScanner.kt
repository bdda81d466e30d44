/*
 * Collects cleanup candidates from three sources: video media from MediaQuery, files under one
 * directory matching one suffix, and files under another directory matching two suffixes. Each
 * source that finds anything becomes a single CleanGroup holding one FileItem per file and a
 * formatted total size. Directory paths, suffixes and display names all come from StringDecoder
 * during object initialization, so they stay fixed for the process. scanAll runs the three scans
 * in order and concatenates their results. buildSummary skips the per-file work and totals folder
 * sizes directly.
 */
package unnamed

import com.blankj.utilcode.util.FileUtils
import com.lorvaria.base.utils.MediaArgsType

import java.io.File

object JunkFileScanner {

    private var onFileScanned: ((path: String) -> Unit)? = null
    private var onSizeScanned: ((size: Long) -> Unit)? = null

    private val cacheDirPath: String
    private var scannedBytes: Long = 0
    /**
     * Kotlin runs these init blocks in textual order with the property declarations, so each
     * decoded value is set once, when the object is first accessed.
     */
    init {
        val encryptedPath = ""
        cacheDirPath = StringDecoder.decode(encryptedPath)
    }

    private val cacheFileSuffix: String
    init {
        val encryptedCacheSuffix = ""
        cacheFileSuffix = StringDecoder.decode(encryptedCacheSuffix)
    }

    private val externalDirPath: String
    init {
        val encryptedExternalPath = ""
        externalDirPath = StringDecoder.decode(encryptedExternalPath)
    }

    private val thumbnailFileSuffix: String
    init {
        val encryptedThumbnailSuffix = ""
        thumbnailFileSuffix = StringDecoder.decode(encryptedThumbnailSuffix)
    }

    private val apkFileSuffix: String
    init {
        val encryptedApkSuffix = ""
        apkFileSuffix = StringDecoder.decode(encryptedApkSuffix)
    }

    /**
     * Sums the sizes of the videos MediaQuery reports; an empty list gives 0.
     */
    private fun sumVideoSize(): Long {
        val videos = MediaQuery.queryMedia(type = MediaArgsType.VIDEO)
        return videos.sumOf { it.size }
    }

    /**
     * Returns null rather than an empty list when no matching files are found, so scanAll adds no
     * group for this source. Otherwise the list holds exactly one group of type 3.
     */
    private fun scanCacheFiles(): List<CleanCategory>? {
        val categories = mutableListOf<CleanCategory>()

        // 查询缓存文件
        val fileItems =
            FileSearch.listFiles(
                FileUtils.getFileByPath(cacheDirPath),
                cacheFileSuffix
            )

        if (fileItems.isNullOrEmpty()) {
            return null
        }

        // Example: files of 1,000 and 2,500 bytes give 3,500, which is formatted once after the
        // loop into the group's total text.
        var totalSize = 0L

        // 加入文件
        val cacheCategory = CleanGroup().apply {
            val encryptedName = ""
            title = StringDecoder.decode(encryptedName)
            type = 3 // 自定义类型，比如3表示缓存

            fileItems.forEach { fileItem ->
                totalSize += fileItem.length()
                val item = FileItem().apply {
                    size = fileItem.length()
                    sizeText = SizeFormatter.format(fileItem.length())
                    path = fileItem.absolutePath
                    val encryptedNameKey = ""
                    name = StringDecoder.decode(encryptedNameKey)
                }
                addItem(item)
                onFileScanned?.invoke(fileItem.absolutePath)
                onSizeScanned
                    ?.invoke(fileItem.length())
            }

            val formatted = SizeFormatter.format(totalSize)
            // The label is needed because the local Long totalSize shadows the group's property of
            // the same name; without it the assignment would resolve to the local.
            this@apply.totalSize = formatted
        }

        categories.add(cacheCategory)

        return categories
    }

    /**
     * Both suffix searches run on the same directory and fill one type-2 group. Null is returned
     * only when both come back null or empty, so a single non-empty list is enough to build the
     * group.
     */
    private fun scanExternalFiles(): List<CleanCategory>? {
        val categories = mutableListOf<CleanCategory>()

        // 查询缓存文件
        val thumbnailFiles = FileSearch.listFiles(
            FileUtils.getFileByPath(externalDirPath),
            thumbnailFileSuffix
        )

        val apkFiles = FileSearch.listFiles(
            FileUtils.getFileByPath(externalDirPath),
            apkFileSuffix
        )

        if (thumbnailFiles.isNullOrEmpty() && apkFiles.isNullOrEmpty()) {
            return null
        }

        var totalSize = 0L

        var cacheCategory = CleanGroup().apply {
            val encryptedExtTitle = ""
            title = StringDecoder.decode(encryptedExtTitle)
            type = 2

            // Thumbnail matches are added before APK matches, so the item order follows that
            // sequence and totalSize covers both lists.
            thumbnailFiles.forEach { fileItem ->
                totalSize += fileItem.length()
                val cache = FileItem().apply {
                    size = fileItem.length()
                    sizeText = SizeFormatter.format(fileItem.length())
                    path = fileItem.absolutePath
                    val encryptedThumb = ""
                    name = StringDecoder.decode(encryptedThumb)
                }
                addItem(cache)
                onFileScanned?.invoke(fileItem.absolutePath)
                onSizeScanned?.invoke(fileItem.length())
            }

            apkFiles.forEach { apkFile ->
                totalSize += apkFile.length()
                val apk = FileItem().apply {
                    size = apkFile.length()
                    sizeText = SizeFormatter.format(apkFile.length())
                    path = apkFile.absolutePath
                    val encryptedApk = ""
                    name = StringDecoder.decode(encryptedApk)
                }
                addItem(apk)
                onFileScanned?.invoke(apkFile.absolutePath)
                onSizeScanned?.invoke(apkFile.length())
            }

            val formatted = SizeFormatter.format(totalSize)
            this@apply.totalSize = formatted
        }

        categories.add(cacheCategory)

        return categories
    }

    /**
     * Builds one type-1 group from a fresh MediaQuery call, copying each video's size, path and
     * uri. Null is returned when no videos are found.
     */
    private fun scanVideoMedia(): List<CleanCategory>? {
        val videos = MediaQuery.queryMedia(type = MediaArgsType.VIDEO)

        if (videos.isNullOrEmpty()) {
            return null
        }

        val categories = mutableListOf<CleanCategory>()

        val cacheCategory = CleanGroup().apply {
            val encryptedTitle = ""
            title = StringDecoder.decode(encryptedTitle)
            type = 1
        }

        var totalSize = 0L

        videos.forEach {
            totalSize += it.size
            val item = FileItem().apply {
                size = it.size
                sizeText = SizeFormatter.format(it.size)
                path = it.path
                uri = it.uri
                val encryptedName = ""
                name = StringDecoder.decode(encryptedName)
            }
            cacheCategory.addItem(item)
        }

        val formatted = SizeFormatter.format(totalSize)
        cacheCategory.totalSize = formatted

        categories.add(cacheCategory)

        return categories
    }

    /**
     * Queries media again on every call, so the text reflects the videos present now, not the last
     * scan.
     */
    fun getVideoSizeText(): String {
        return SizeFormatter.format(sumVideoSize())
    }

    /**
     * Adds both folder sizes to the video sum and expects SizeFormatter.splitSize to return two
     * parts. It keeps the first part up to the decoded delimiter, or the whole part if the
     * delimiter is absent, then appends the second part. Any other part count falls back to a
     * fixed decoded string.
     */
    fun buildSummary(): String {
        // The full package name is needed because FileUtils is also imported from the utilcode
        // library, which the scans use for getFileByPath.
        val cacheSize = unnamed.FileUtils.getFolderSize(File(cacheDirPath))
        val externalSize = unnamed.FileUtils.getFolderSize(File(externalDirPath))
        val videoSize = sumVideoSize()
        val totalSize = cacheSize + externalSize + videoSize
        val splitSize = SizeFormatter.splitSize(totalSize)
        val summary: String
        if (splitSize.size == 2) {
            val encryptedDelimiter = ""
            summary = splitSize[0].substringBefore(StringDecoder.decode(encryptedDelimiter), splitSize[0]) + splitSize[1]
        } else {
            val encryptedSummaryEmpty = ""
            summary = StringDecoder.decode(encryptedSummaryEmpty)
        }
        return summary
    }

    /**
     * Results come in the order video, cache, external. A scan that returns null adds nothing, so
     * an empty list means no source found anything.
     */
    fun scanAll(): List<CleanCategory> {
        scannedBytes = 0L
        // 视频
        val result = mutableListOf<CleanCategory>()

        scanVideoMedia()?.let { result.addAll(it) }

        scanCacheFiles()?.let { result.addAll(it) }

        scanExternalFiles()?.let { result.addAll(it) }

        return result
    }
}
