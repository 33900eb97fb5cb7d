// Stand-in for the media library's HLS media source; the served module lacks members that the code calls (the Factory's b and b(item)), and a class of its name cannot sit beside it.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import e3.i;

import v3.j_2;

import w1.s1_2;

import z2.MediaSource;

/** An HLS stream; its uri is a playlist. */
public final class HlsMediaSource extends MediaSource {
    /**
     * Keeps only the uri, the factory and the HLS kind; the library's HLS source loads playlists
     * itself, while here the player reads them.
     */
    private HlsMediaSource(Uri uri, j_2.a_2 dataSourceFactory) {
        super(uri, dataSourceFactory, HLS);
    }

    public static final class Factory {
        /** The extractor factory (unused by the stand-in). */
        public i b;
        /** Whether to prepare without loading chunks (unused by the stand-in). */
        public boolean h;
        private final j_2.a_2 dataSourceFactory;

        public Factory(j_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource b(s1_2 item) {
            return new HlsMediaSource(item.p.uri, dataSourceFactory);
        }
    }
}
