// Stand-in for Play services' ClientSettings under its real name: c.c.b.b.e.n.c_2.
package com.google.android.gms.common.internal;

public class ClientSettings extends c.c.b.b.e.n.c_2 {
}
