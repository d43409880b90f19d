// Stand-in for the immutable list a product query holds its products in (a plain list here).
package c.c.b.b.j.l;

import java.util.ArrayList;

public class e_2 extends ArrayList<Object> {
}
