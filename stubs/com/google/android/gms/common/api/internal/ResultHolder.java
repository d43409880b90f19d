// Stand-in for Play services' BaseImplementation.ResultHolder.
package com.google.android.gms.common.api.internal;

public interface ResultHolder {
    void setResult(Object result);
}
