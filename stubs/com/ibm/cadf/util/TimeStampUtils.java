/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.util;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/** Time stamps in the form that CADF events carry (ISO 8601, UTC, with milliseconds). */
public class TimeStampUtils {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

    public static String getCurrentTime() {
        return OffsetDateTime.now(ZoneOffset.UTC).format(FORMAT);
    }
}
