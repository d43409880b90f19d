// Stand-in for libGDX's AbstractGraphics; it sits under c.b.a.o.a.l so that AndroidGraphics is also an l.
package c.b.a;

public abstract class a_2 extends c.b.a.o.a.l {
}
