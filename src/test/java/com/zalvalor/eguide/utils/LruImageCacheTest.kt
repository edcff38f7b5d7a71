/*
 * Checks that the image cache starts at its recommended size, misses unknown keys, and evicts the
 * least recently read bitmap when full.
 */
package com.zalvalor.eguide.utils

import android.graphics.Bitmap
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LruImageCacheTest {
    @Test
    fun keepsRecentBitmapsWithinRecommendedBytes() {
        val cache = LruImageCache()
        assertEquals(cache.getRecommendedCacheSize(), cache.cache.maxSize())
        assertNull(cache.getBitmap("never"))
        val (a, b, c) = List(3) { Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888) }
        // Each 10x10 ARGB_8888 bitmap takes 400 bytes, so an 800-byte budget holds exactly two.
        cache.cache.resize(800)
        cache.putBitmap("a", a)
        cache.putBitmap("b", b)
        assertSame(a, cache.getBitmap("a"))
        cache.putBitmap("c", c)
        // Reading "a" left "b" least recently used, so adding "c" evicts "b".
        assertNull(cache.getBitmap("b"))
    }
}
