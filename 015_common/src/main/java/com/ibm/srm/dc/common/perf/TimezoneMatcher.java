package com.ibm.srm.dc.common.perf;

import com.ibm.srm.dc.common.util.TimezoneUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Make TimeZone matching easier by getting hashmap populated already.
 */
public class TimezoneMatcher {
    private String zoneId;
    private TimeZone zone;
    private String clockId;
    private PerfTimestamp clock;

    /**
     * IDs the JVM does not know are mapped through this table. The same table is also used for
     * substitution inside clock strings when parsing fails.
     */
    private static final HashMap<String, String> hmZoneNameMap = TimezoneUtil.UNRECOGNIZED_TIMEZONES;
    private static final List JAVA_TIMEZONES = Arrays.asList(TimeZone.getAvailableIDs());
    private static final String CLOCK_FORMAT = "EEE MMM dd HH:mm:ss zzz yyyy";

    public TimezoneMatcher() {
        this.reset();
    }

    /**
     * Get the timezone identifier.
     *
     * @return timezone identifier
     */
    public String getTimezoneId() {
        return this.zoneId;
    }

    /**
     * Get the timezone.
     *
     * @return timezone
     */
    public TimeZone getTimezone() {
        if (zone == null && zoneId != null) {
            this.matchTimezone();
        }
        return this.zone;
    }

    /**
     * Get the timestamp identifier.
     *
     * @return timestamp identifier
     */
    public String getTimestampId() {
        return this.clockId;
    }

    /**
     * Get the timestamp.
     *
     * @return timestamp
     */
    public PerfTimestamp getTimestamp() {
        if (this.clock == null && this.clockId != null && this.zoneId != null) {
            try {
                this.matchTimestamp();
            } catch (Exception exc) {
                this.clock = null;
            }
        }
        return this.clock;
    }

    /**
     * Reset all fields.
     */
    public void reset() {
        this.zoneId = null;
        this.zone = null;
        this.clockId = null;
        this.clock = null;
    }

    /**
     * Set the timezone identifier.
     *
     * @param id new timezone identifier
     */
    public void setTimezoneId(String id) {
        // IDs are compared case-insensitively; only a real change clears the cached zone and
        // clock, so they are re-derived lazily.
        if (this.zoneId == null || !this.zoneId.equalsIgnoreCase(id)) {
            this.zoneId = id;
            this.zone = null;
            this.clock = null;
        }
    }

    /**
     * Set the timestamp identifier.
     *
     * @param id new timestamp identifier
     */
    public void setTimestampId(String id) {
        if (this.clockId == null || !this.clockId.equalsIgnoreCase(id)) {
            this.clockId = id;
            this.clock = null;
        }
    }

    /**
     * Set the timestamp identifier using a given Date object.
     *
     * @param dat new date object
     */
    public void setTimestampId(Date dat) {
        // Formatted with the US locale, the same one matchTimestamp parses with, so the English
        // day and month names agree between the two.
        SimpleDateFormat sdf = new SimpleDateFormat(TimezoneMatcher.CLOCK_FORMAT, Locale.US);

        this.setTimestampId(sdf.format(dat));
    }

    private void matchTimezone() {
        if (zoneId != null) {
            if (JAVA_TIMEZONES.contains(zoneId)) {
                zone = TimeZone.getTimeZone(zoneId);
            } else {
                String mappedId = hmZoneNameMap.get(zoneId);
                if (mappedId != null) {
                    zone = TimeZone.getTimeZone(mappedId);
                }
            }
        }
    }

    private void matchTimestamp() throws Exception {
        SimpleDateFormat sdf = null;
        Date dat = null;

        //making sure that the zone is the correct one
        if (zone == null) {
            this.matchTimezone();
        }

        if (clockId != null && zone != null) {
            try {
                // Parsing in the candidate zone means a zone abbreviation in the string can still
                // override it inside SimpleDateFormat.
                sdf = new SimpleDateFormat(TimezoneMatcher.CLOCK_FORMAT, Locale.US);
                sdf.setTimeZone(zone);
                dat = sdf.parse(clockId);

                //if the parsed time doesn't show up in the clock string, the zone's daylight
                // savings rules don't match; switch to a fixed GMT offset zone
                Calendar cal = Calendar.getInstance();
                cal.setTime(dat);
                // Shifts the Calendar, which is in the default zone, so its fields show wall time
                // in the matched zone for comparison with the original string.
                cal.add(Calendar.MILLISECOND, zone.getOffset(dat.getTime()) - TimeZone.getDefault().getOffset(dat.getTime()));
                if (clockId.indexOf(cal.get(Calendar.HOUR_OF_DAY) + ":" + (cal.get(Calendar.MINUTE) < 10 ? "0" : "") + cal.get(Calendar.MINUTE) + ":") == -1) {
                    // When the hour shown does not match, the zone's daylight state is assumed to
                    // be wrong. The offset is flipped by the DST savings, e.g. 60 min in DST
                    // becomes 0, giving "GMT+0".
                    int off = (zone.getOffset(dat.getTime()) + (zone.inDaylightTime(dat) ? -1 : 1) * zone.getDSTSavings()) / 60000;
                    String adj = "GMT" + (off < 0 ? '-' : '+') + (Math.abs(off) < 600 ? "0" : "") + (Math.abs(off)) / 60 + (Math.abs(off) % 60 == 0 ? "" : (Math.abs(off) % 60 < 10 ? ":0" : ":") + (Math.abs(off) % 60));
                    zone = TimeZone.getTimeZone(adj);
                }

                //clock found: creating clock object
                clock = new PerfTimestamp(dat.getTime(), zone.getOffset(dat.getTime()));
            } catch (ParseException pe) {
                Iterator itr = hmZoneNameMap.entrySet().iterator();
                while (itr.hasNext()) {
                    Map.Entry me = (Map.Entry) itr.next();
                    // The first map key found in the string is replaced by its mapped value, and
                    // the string is parsed once more. A second ParseException from here propagates
                    // out, and getTimestamp then leaves clock null.
                    if (clockId.lastIndexOf((String) me.getKey()) >= 0) {
                        clockId = clockId.replace((String) me.getKey(), (String) me.getValue());
                        dat = sdf.parse(clockId);
                        clock = new PerfTimestamp(dat.getTime(), zone.getOffset(dat.getTime()));
                        break;
                    }
                }
                if (clock == null) {
                    // Rethrows the original failure when no map key occurs in the string.
                    throw pe;
                } else {
                    return;
                }
            }
        }
    }
}
