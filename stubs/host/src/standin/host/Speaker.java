package standin.host;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the phone's speaker (a device, not rebuilt), for the {@link Launcher}: a MediaPlayer given an
 * audio file prepares with the file's length, plays it (silently) and reports its completion at its end.
 * The length is read from the file's frames: AMR (what the phone's microphone records, 20 ms a frame), or the
 * formats Java reads itself (WAV, AIFF, AU).
 */
@Implements(MediaPlayer.class)
public class Speaker extends ShadowMediaPlayer {
    /** Bytes of an AMR-NB frame (its header byte included) by the frame type in the header; 1 for no data. */
    private static final int[] AMR_FRAME = {13, 14, 16, 18, 20, 21, 27, 32, 6, 1, 1, 1, 1, 1, 1, 1};
    private String fileName;

    @Override
    @Implementation
    protected void setDataSource(String path) throws IOException {
        File file = new File(path);
        fileName = file.getName();
        int length = file.isFile() ? lengthMs(file) : -1;
        if (length >= 0) addMediaInfo(DataSource.toDataSource(path), new MediaInfo(length, 0));
        super.setDataSource(path);
    }

    /** The person hears it: the launcher says what plays. */
    @Override
    @Implementation
    protected void start() {
        super.start();
        System.out.println("-- the speaker plays " + fileName + " (" + getDurationRaw() + " ms)");
    }

    /** The length of the file's sound, -1 for a file that holds none the phone reads (the player can't prepare it). */
    private static int lengthMs(File file) throws IOException {
        byte[] amr = Files.readAllBytes(file.toPath());
        if (amr.length < 6 || !new String(amr, 0, 6, java.nio.charset.StandardCharsets.US_ASCII).equals("#!AMR\n")) {
            try {
                javax.sound.sampled.AudioFileFormat f = javax.sound.sampled.AudioSystem.getAudioFileFormat(file);
                return (int) (f.getFrameLength() * 1000L / (long) f.getFormat().getFrameRate());
            } catch (javax.sound.sampled.UnsupportedAudioFileException e) {
                return -1;
            }
        }
        int frames = 0;
        for (int at = 6; at < amr.length; at += AMR_FRAME[(amr[at] >> 3) & 0x0F]) frames++;
        return frames * 20;
    }
}
