/*
 * Holds two values of independent types in public, reassignable fields, with equality and hashing
 * based on both fields and null treated as an ordinary value.
 */
package com.mitebex.ldd.user.bean;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Objects;

public class GzPair<F, S> {
    public F first;
    public S second;

    public GzPair() {
    }

    public GzPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int hashCode() {
        int hashFirst = first != null ? first.hashCode() : 0;
        int hashSecond = second != null ? second.hashCode() : 0;
        // XOR of the two hashes: hashes 5 and 3 give 6, swapped pairs hash alike, and equal fields
        // or two nulls give 0.
        return (hashFirst) ^ (hashSecond);
    }

    public static <A, B> GzPair<A, B> create(A a, B b) {
        return new GzPair<A, B>(a, b);
    }

    public void reset() {
        this.first = null;
        this.second = null;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean equals(Object o) {
        if (o instanceof GzPair) {
            GzPair p = (GzPair) o;
            return Objects.equals(p.first, first) && Objects.equals(p.second, second);
        }
        return false;
    }

    @Override
    public String toString() {
        return "GzPair{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
