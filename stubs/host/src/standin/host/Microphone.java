package standin.host;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the phone's microphone (a device, not rebuilt), for the {@link Launcher}: what a MediaRecorder
 * records between start and stop is written to its output file when it stops, as an AMR file of as many 20 ms
 * frames as the recording ran, each a frame without sound (nobody speaks into it here).
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    private long startedAt;

    @Override
    @Implementation
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) return;
        byte[] noData = new byte[(int) ((SystemClock.uptimeMillis() - startedAt) / 20)];
        Arrays.fill(noData, (byte) 0x7C); // an AMR-NB frame header of mode 15: no data
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            out.write(noData);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
