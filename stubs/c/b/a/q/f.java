// Stand-in for libGDX's GL20 under its obfuscated name.
package c.b.a.q;

public interface f extends com.badlogic.gdx.graphics.GL20 {
}
