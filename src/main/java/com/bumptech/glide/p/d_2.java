/*
 * Wraps any non-null object as a Glide cache key: equality and hash come from the object, and the
 * disk digest from its toString text in Key.CHARSET.
 */
package com.bumptech.glide.p;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class d_2 implements Key {
    private final Object b;

    public d_2(@NonNull Object object) {
        this.b = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof d_2) {
            d_2 other = (d_2) o;
            return b.equals(other.b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + b +
                '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only toString reaches the digest, so objects that print alike give the same digest input
        // even when equals tells them apart.
        messageDigest.update(b.toString().getBytes(Key.CHARSET));
    }
}
