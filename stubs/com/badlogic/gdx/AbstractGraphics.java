// Stand-in for libGDX's AbstractGraphics; it sits under c.b.a.o.a.l so that AndroidGraphics is also an l.
package com.badlogic.gdx;

public abstract class AbstractGraphics extends c.b.a.o.a.l {
}
