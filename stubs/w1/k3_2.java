// Stand-in for the media library's tracks; the served library lacks the code's shrunk names.
package w1;

import java.util.List;

/** The track groups of what is playing. */
public final class k3_2 {
    public final List<Group> o;

    public k3_2(List<Group> groups) {
        o = groups;
    }

    /** A group of tracks: o their number, p the group (its formats), s which are selected. */
    public static final class Group {
        public final int o;
        public final Format[] p;
        public final boolean[] s;

        /**
         * The sizes of formats and selected are not checked against each other, which the
         * library's group does check.
         */
        public Group(Format[] formats, boolean[] selected) {
            o = formats.length;
            p = formats;
            s = selected;
        }

        public Format a(int index) {
            return p[index];
        }
    }

    /** A track's format: E width and F height (-1 when unknown), z sample MIME type (or null). */
    public static final class Format {
        public final int E;
        public final int F;
        public final String z;

        public Format(int width, int height, String sampleMimeType) {
            E = width;
            F = height;
            z = sampleMimeType;
        }
    }
}
