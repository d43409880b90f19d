// Stand-in for libGDX's Gdx under a second obfuscated name: a subclass, so d_2.g and Runtime.g are the same
// static fields.
package b.e.a;

public class d_2 extends Runtime {
}
