// Stand-in for libGDX's ResolutionStrategy (only named as a parameter type).
package c.b.a.o.a.y;

public interface d_2 {
}
