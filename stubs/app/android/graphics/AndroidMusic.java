// Stand-in for libGDX's AndroidMusic: no sound, only the playing and looping state.
package app.android.graphics;

import com.badlogic.gdx.audio.Music;

public class AndroidMusic implements Music {
    public boolean playing;
    public boolean looping;

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void play() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void dispose() {
        playing = false;
    }
}
