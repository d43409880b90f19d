// Stand-in for libGDX's AndroidAudio: newMusic gives a silent music object.
package app.android.graphics;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

public class AndroidAudio implements Audio {
    @Override
    public Music newMusic(FileHandle file) {
        return new AndroidMusic();
    }
}
