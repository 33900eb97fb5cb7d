// Stand-in for the media library's DASH media source; the served module lacks members that the code calls (the Factory's b(item)), and a class of its name cannot sit beside it.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import v3.j_2;
import v3.r_2;

import w1.s1_2;

import z2.MediaSource;

/** A DASH stream; its uri is a manifest. */
public final class DashMediaSource extends MediaSource {
    private DashMediaSource(Uri uri, j_2.a_2 dataSourceFactory) {
        super(uri, dataSourceFactory, DASH);
    }

    public static final class Factory {
        private final r_2.a_2 dataSourceFactory;

        public Factory(r_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * Reads only the uri; the library's factory applies the item's DRM settings too.
         */
        public DashMediaSource b(s1_2 item) {
            return new DashMediaSource(item.p.uri, dataSourceFactory);
        }
    }
}
