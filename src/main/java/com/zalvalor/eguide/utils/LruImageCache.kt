/*
 * Keeps Volley's decoded bitmaps in memory keyed by URL, dropping the least recently used ones
 * once their combined bytes pass 30% of the heap limit.
 */
package com.zalvalor.eguide.utils

import android.graphics.Bitmap
import android.util.LruCache
import com.android.volley.toolbox.ImageLoader

class LruImageCache : ImageLoader.ImageCache {
    /**
     * Must stay declared above cache, because cache's initializer reads it during construction.
     */
    val MAX_MEMORY_CONSUMPTION = 0.3f

    // Sized in bytes, so each entry counts by its bitmap's memory footprint
    internal val cache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(getRecommendedCacheSize()) {
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount
        }
    }

    fun getRecommendedCacheSize(): Int {
        // Clamped to Int because LruCache sizes are Int; a 256 MiB limit gives 80530636 bytes.
        val maxMemoryInt = Runtime.getRuntime().maxMemory().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        if (maxMemoryInt <= 0) {
            throw OutOfMemoryError("Max memory is less than 0: $maxMemoryInt")
        }
        return (MAX_MEMORY_CONSUMPTION * maxMemoryInt).toInt()
    }

    override fun getBitmap(url: String): Bitmap? {
        return cache[url]
    }

    override fun putBitmap(url: String, bitmap: Bitmap) {
        cache.put(url, bitmap)
    }
}
