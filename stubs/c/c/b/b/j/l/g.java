// Stand-in for the immutable map Play Billing keeps its code table in (a plain map here).
package c.c.b.b.j.l;

import java.util.HashMap;

public class g extends HashMap<Object, Object> {
}
