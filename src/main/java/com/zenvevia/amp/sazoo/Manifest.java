package com.zenvevia.amp.sazoo;

public final class Manifest {
    /**
     * Both permission names start with this class's own package name, com.zenvevia.amp.sazoo.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.zenvevia.amp.sazoo.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.zenvevia.amp.sazoo.permission.MAPS_RECEIVE";
    }
}
