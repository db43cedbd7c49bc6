/*
 * Loads every file in the all_sounds asset folder into a SoundPool at construction and plays those
 * sounds on request. The constructor lists the folder, wraps each path in a SoundEffect and loads
 * it, keeping it in sounds only if loading succeeded. play then uses the id that the pool
 * assigned.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoundManager {
    private AssetManager assets;
    private SoundPool soundPool;
    private List<SoundEffect> sounds;

    public SoundManager(Context context) {
        sounds = new ArrayList<>();
        assets = context.getAssets();
        // Allows up to five sounds at once on the music audio stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        loadAllSounds();
    }

    public List<SoundEffect> getSounds() {
        return sounds;
    }

    private void loadSound(SoundEffect sound) throws IOException {
        AssetFileDescriptor descriptor;
        descriptor = assets.openFd(sound.getAssetPath());
        sound.setSoundId(soundPool.load(descriptor, 1));
        descriptor.close();
    }

    private void loadAllSounds() {
        String[] files;

        try {
            // Find all asset files in "all_sounds"
            files = assets.list("all_sounds");
        } catch (IOException exception) {
            // Something went wrong reading the assets, so we leave.
            return;
        }
        for (String file : files) {
            try {
                String filePath = "all_sounds/" + file;
                SoundEffect soundEffect = new SoundEffect(filePath);
                loadSound(soundEffect);
                sounds.add(soundEffect);

            } catch (IOException exception) {
                // A file that fails to open is skipped and left out of sounds, while the other
                // files still load.
                exception.printStackTrace();
            }
        }
    }

    public void play(SoundEffect sound) {
        Integer soundID = sound.getSoundId();
        if (soundID == null) {
            return;
        }
        // Plays at full volume on both channels, priority 1, no loop, at normal rate.
        soundPool.play(soundID, 1, 1, 1, 0, 1);
    }
}
