// Stand-in for a Play Games type only passed to ResultSlot's constructor (which ignores it).
package games.internal;

public final class f {
}
