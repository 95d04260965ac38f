package ringtone.viewmodel

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

object RawResources {
    /**
     * Duration in ms of the raw sound [rawId] of [owner]'s package, read through [context] from
     * the sound's metadata; 0 when the metadata gives none.
     */
    fun durationOf(owner: Context, rawId: Int, context: Context): Int {
        val res = owner.resources
        val uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                res.getResourcePackageName(rawId) + '/' + res.getResourceTypeName(rawId) + '/' + res.getResourceEntryName(rawId))
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        } finally {
            retriever.release()
        }
    }
}
