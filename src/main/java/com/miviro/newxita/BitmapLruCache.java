package com.miviro.newxita;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Entries are sized in kilobytes, so maxSize must be in KB too. Bitmaps under 1024 bytes count as
 * 0.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

    final NewXiTaApplication application;

    BitmapLruCache(NewXiTaApplication application, int cacheSize) {
        super(cacheSize);
        this.application = application;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        return bitmap.getByteCount() / 1024;
    }

}
