// Stand-in for Play services' Freezable (no member of it is called here).
package com.google.android.gms.common.data;

public interface Freezable<T> {
}
