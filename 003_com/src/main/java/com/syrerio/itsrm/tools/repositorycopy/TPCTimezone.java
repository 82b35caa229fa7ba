package com.syrerio.itsrm.tools.repositorycopy;

import java.util.SimpleTimeZone;

/**
 * The time zone that a repository copy runs in: the default zone's raw offset, with no daylight
 * saving, so that every time stamp is written and read back with the same offset.
 */
class TPCTimezone extends SimpleTimeZone {
    static final long serialVersionUID = 1L;

    TPCTimezone(int rawOffset, String id) {
        // Built from just an offset and an ID, the zone has no daylight saving rules.
        super(rawOffset, id);
    }
}
