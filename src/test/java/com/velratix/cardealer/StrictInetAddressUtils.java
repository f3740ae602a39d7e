package com.velratix.cardealer;

import java.net.InetAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Only numeric hosts are numeric: Robolectric's own shadow takes "localhost" for one, which sends the OSS SDK down its IP branch. */
@Implements(value = libcore.net.InetAddressUtils.class, minSdk = 29)
public class StrictInetAddressUtils {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String a) {
        try {
            return a.matches("[0-9.]+|\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*\\]?") ? InetAddress.getByName(a) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
