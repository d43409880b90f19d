// Stand-in for libGDX's Cursor.SystemCursor.
package c.b.a.q;

public enum e_2 {
    Arrow, Ibeam, Crosshair, Hand, HorizontalResize, VerticalResize, NWSEResize, NESWResize, AllResize, NotAllowed,
    None
}
