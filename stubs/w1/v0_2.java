// Stand-in for the media library's player; the served library lacks the code's shrunk names, and no engine is rebuilt.
package w1;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import w3.ListenerSet;
import w3.a_2;

import z2.MediaSource;
import z2.l0_2;

/**
 * The player. Preparing reads the source's uri on a worker thread and tells the listeners the
 * outcome on the looper the player was made on; nothing is decoded or shown.
 */
public final class v0_2 {
    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern CODECS = Pattern.compile("CODECS=\"([^\"]*)\"");
    public final ListenerSet<u2_2.c_2> l = new ListenerSet<>();
    /** The default source factory: progressive sources over plain HTTP. */
    public final l0_2.Factory q = new l0_2.Factory();
    /**
     * On a thread without a looper this fails, because Handler rejects a null looper, whereas the
     * library's player falls back to the main looper.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    private MediaSource source;
    private boolean playWhenReady;
    private int state = 1;
    /** Goes up at each new source, prepare and release; events of an older one are dropped. */
    private int generation;

    public v0_2(w_2 builder) {
    }

    /** Sets the source to play. */
    public void u0(MediaSource source) {
        this.source = source;
        generation++;
    }

    /** Sets the sources to play; the stand-in plays only the first. */
    public void v0(List<MediaSource> sources) {
        // An empty list throws IndexOutOfBoundsException here, while the library's player accepts
        // one.
        u0(sources.get(0));
    }

    public void x0(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * Prepares: state 2, then reading the uri gives state 1 on failure, or state 3, the tracks,
     * the video size when known and the first frame.
     */
    public void c() {
        int id = ++generation;
        MediaSource current = source;
        post(id, () -> setState(2));
        new Thread(() -> load(id, current)).start();
    }

    /** Seeks to the default position; the stand-in keeps no position. */
    public void p() {
    }

    public void e() {
        playWhenReady = false;
    }

    public void f() {
        playWhenReady = true;
    }

    /** Whether it is playing. */
    public boolean E() {
        return playWhenReady && state == 3;
    }

    /** Checks that it is called on the player's thread. */
    public void D0() {
        a_2.e(Looper.myLooper() == handler.getLooper());
    }

    public void r0() {
        // Release only drops pending events: the state stays and the player can still be prepared,
        // unlike after the library's release.
        generation++;
    }

    /** Plays only that track of the group (a k3_2.Group's p) and reports the tracks and size. */
    public void playTrack(Object trackGroup, int trackIndex) {
        k3_2.Format[] formats = (k3_2.Format[]) trackGroup;
        k3_2 tracks = oneGroup(formats, trackIndex);
        int id = generation;
        post(id, () -> l.send(listener -> listener.g0(tracks)));
        sendSize(id, formats[trackIndex]);
    }

    /** Runs on the worker thread: reads the start of the source (an HLS playlist whole). */
    private void load(int id, MediaSource current) {
        List<k3_2.Format> variants = new ArrayList<>();
        try (InputStream body = current.dataSourceFactory.a().a(current.uri)) {
            if (current.kind == MediaSource.HLS) {
                readVariants(body, variants);
            } else {
                // A progressive source is judged by its first byte alone; the library's player
                // would read and decode the whole stream.
                body.read();
            }
        } catch (IOException e) {
            // A failure only moves the state to 1 and no error callback fires, whereas the
            // library's player also reports a playback error.
            post(id, () -> setState(1));
            return;
        }
        post(id, () -> setState(3));
        k3_2 tracks = variants.isEmpty() ? new k3_2(Collections.emptyList())
                : oneGroup(variants.toArray(new k3_2.Format[0]), -1);
        post(id, () -> l.send(listener -> listener.g0(tracks)));
        if (!variants.isEmpty()) {
            sendSize(id, variants.get(0));
        }
        post(id, () -> l.send(listener -> listener.y()));
    }

    /** Adds a format per #EXT-X-STREAM-INF of the playlist; IOException if it is not one. */
    private static void readVariants(InputStream body, List<k3_2.Format> variants)
            throws IOException {
        BufferedReader reader =
                new BufferedReader(new InputStreamReader(body, StandardCharsets.UTF_8));
        String line = reader.readLine();
        if (line == null || !line.startsWith("#EXTM3U")) {
            throw new IOException("Not an HLS playlist");
        }
        while ((line = reader.readLine()) != null) {
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                Matcher resolution = RESOLUTION.matcher(line);
                boolean sized = resolution.find();
                Matcher codecs = CODECS.matcher(line);
                variants.add(new k3_2.Format(sized ? Integer.parseInt(resolution.group(1)) : -1,
                        sized ? Integer.parseInt(resolution.group(2)) : -1,
                        codecs.find() ? videoMimeType(codecs.group(1)) : null));
            }
        }
    }

    /** The video sample MIME type of a CODECS list, or null when none is known. */
    private static String videoMimeType(String codecs) {
        for (String codec : codecs.split(",")) {
            codec = codec.trim();
            if (codec.startsWith("avc1") || codec.startsWith("avc3")) {
                return "video/avc";
            }
            if (codec.startsWith("hvc1") || codec.startsWith("hev1")) {
                return "video/hevc";
            }
        }
        return null;
    }

    /** One group of the formats, with only the given track selected, or all when it is -1. */
    private static k3_2 oneGroup(k3_2.Format[] formats, int selectedIndex) {
        boolean[] selected = new boolean[formats.length];
        for (int i = 0; i < formats.length; i++) {
            selected[i] = selectedIndex == -1 || i == selectedIndex;
        }
        return new k3_2(Collections.singletonList(new k3_2.Group(formats, selected)));
    }

    private void sendSize(int id, k3_2.Format format) {
        if (format.E != -1 && format.F != -1) {
            post(id, () -> l.send(listener -> listener.k0(format.E, format.F)));
        }
    }

    private void setState(int newState) {
        state = newState;
        l.send(listener -> listener.R(newState));
    }

    /** Runs the event on the player's looper unless a later source, prepare or release came. */
    private void post(int id, Runnable event) {
        handler.post(() -> {
            if (id == generation) {
                event.run();
            }
        });
    }
}
