// Stand-in for libGDX's GlyphLayout: fonts draw nothing, so the layout only keeps its text.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class GlyphLayout {
    public CharSequence text = "";

    public void setText(BitmapFont font, CharSequence text, Color color, float targetWidth, int halign,
            boolean wrap) {
        this.text = text;
    }
}
