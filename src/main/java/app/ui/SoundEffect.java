package app.ui;

/**
 * A sound file of the assets and its SoundPool id, null until it is loaded.
 */
public class SoundEffect {

    private String assetPath;
    private Integer soundId;

    public SoundEffect(String assetPath) {
        this.assetPath = assetPath;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public Integer getSoundId() {
        return soundId;
    }

    public void setSoundId(Integer soundId) {
        this.soundId = soundId;
    }
}
