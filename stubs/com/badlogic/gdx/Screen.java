// Stand-in for libGDX's Screen (the code calls none of its methods).
package com.badlogic.gdx;

public interface Screen {
}
