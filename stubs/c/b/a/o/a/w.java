// Stand-in for libGDX's AndroidInput under its obfuscated name: q sets the processor that gets the events.
package c.b.a.o.a;

import com.badlogic.gdx.InputProcessor;

public class w extends com.badlogic.gdx.AbstractInput {
    public InputProcessor processor;

    /** setInputProcessor */
    public void q(InputProcessor processor) {
        this.processor = processor;
    }
}
