// Stand-in for Play services' Preconditions under this name: the merged helper c.c.b.b.d.a_2.
package util.checks;

public class Checks extends c.c.b.b.d.a_2 {
}
