package unnamed

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import com.lorvaria.base.utils.MediaArgsType

/**
 * 从媒体库读取手机上的媒体文件。
 */
object MediaQuery {

    class MediaFile(val path: String, val size: Long, val uri: Uri)

    fun queryMedia(type: MediaArgsType): List<MediaFile> {
        val collection = when (type) {
            MediaArgsType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE
        )
        val result = mutableListOf<MediaFile>()
        val cursor = try {
            Utils.getApp().contentResolver.query(collection, projection, null, null, null)
        } catch (e: SecurityException) {
            null
        } ?: return result
        cursor.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val dataColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            val sizeColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            while (it.moveToNext()) {
                val uri = ContentUris.withAppendedId(collection, it.getLong(idColumn))
                result.add(MediaFile(it.getString(dataColumn) ?: "", it.getLong(sizeColumn), uri))
            }
        }
        return result
    }
}
