// Stand-in for libGDX's AndroidInput: touches and key presses on the GL view are queued, and
// processEvents (called once per frame) hands them to the input processor that setInputProcessor set. Caught
// keys are not passed on.
package app.android.graphics;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.AbstractInput;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

public class AndroidInput extends AbstractInput implements View.OnTouchListener, View.OnKeyListener {
    private static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2, KEY_DOWN = 3;

    /** queued events: {kind, x or keycode, y, pointer} */
    private final List<int[]> events = new ArrayList<>();
    public InputProcessor processor;

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        synchronized (events) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    queueTouch(TOUCH_DOWN, event, index);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    queueTouch(TOUCH_UP, event, index);
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        queueTouch(TOUCH_DRAGGED, event, i);
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private void queueTouch(int kind, MotionEvent event, int index) {
        events.add(new int[] {kind, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index)});
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down is queued here, whereas libGDX's input also queues key-up and key-typed
        // events for its processor.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            synchronized (events) {
                events.add(new int[] {KEY_DOWN, keyCode, 0, 0});
            }
        }
        return caughtKeys.contains(keyCode);
    }

    public void processEvents() {
        List<int[]> pending;
        synchronized (events) {
            pending = new ArrayList<>(events);
            events.clear();
        }
        InputProcessor target = processor;
        if (target == null) {
            return;
        }
        for (int[] e : pending) {
            switch (e[0]) {
                case TOUCH_DOWN:
                    target.touchDown(e[1], e[2], e[3], 0);
                    break;
                case TOUCH_UP:
                    target.touchUp(e[1], e[2], e[3], 0);
                    break;
                case TOUCH_DRAGGED:
                    target.touchDragged(e[1], e[2], e[3]);
                    break;
                default:
                    target.keyDown(e[1]);
                    break;
            }
        }
    }
}
