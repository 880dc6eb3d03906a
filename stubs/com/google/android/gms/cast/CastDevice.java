package com.google.android.gms.cast;

/** Stand-in for Play services' CastDevice, which only Play services on a device make: a receiver by its friendly name. */
public class CastDevice {
    /**
     * No getFriendlyName here, unlike Play services' CastDevice.
     */
    private final String mFriendlyName;

    public CastDevice(String friendlyName) {
        mFriendlyName = friendlyName;
    }
}
