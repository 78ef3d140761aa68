/*
 * Builds a Glide cache key pairing the application version signature with the night-mode bits of
 * the current configuration, so light and dark mode get separate cache entries. Instances come
 * only from the static factory; equality, hash and disk digest all use both parts.
 */
package com.bumptech.glide.p;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class a implements Key {
    private final int b;
    private final Key c;

    private a(int uiMode, Key key) {
        this.b = uiMode;
        this.c = key;
    }

    @NonNull
    public static Key a(@NonNull Context context) {
        Key key = com.bumptech.glide.signature.ApplicationVersionSignature.obtain(context);
        // Only the night bits survive the mask, so other uiMode bits do not split the key.
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return new a(currentNightMode, key);
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o instanceof a) {
            a other = (a) o;
            result = b == other.b && c.equals(other.c);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(c, b);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        c.updateDiskCacheKey(messageDigest);
        // 32 / 8 gives four bytes, written big-endian after the wrapped key's bytes.
        messageDigest.update(
                ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(b).array());
    }
}
