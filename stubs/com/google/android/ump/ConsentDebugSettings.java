// Stand-in for the User Messaging Platform SDK, for running the app under Robolectric.
package com.google.android.ump;

import android.content.Context;

/**
 * Keeps only the debug geography; the library's builder also takes hashed test device ids.
 */
public final class ConsentDebugSettings {

    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;

        private DebugGeography() {
        }
    }

    private final int debugGeography;

    private ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    public static final class Builder {
        private int debugGeography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography);
        }
    }
}
