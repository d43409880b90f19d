// Stand-in for Play services' KeepName annotation (keeps a name through shrinking).
package com.google.android.gms.common.annotation;

public @interface KeepName {
}
