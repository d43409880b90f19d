// Stand-in for libGDX's Screen (the code calls none of its methods).
package c.b.a;

public interface k {
}
