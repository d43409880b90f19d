// Stand-in for libGDX's AndroidAudio: newMusic gives a silent music object.
package app.android.graphics;

public class AndroidAudio implements com.badlogic.gdx.Audio {
    @Override
    public com.badlogic.gdx.audio.Music newMusic(com.badlogic.gdx.files.FileHandle file) {
        return new AndroidMusic();
    }
}
