/*
 * Holds a fixed lookup table from time-zone ID strings to custom offset IDs of the form GMT±hh:mm,
 * plus a helper that shifts an epoch-millisecond value by the difference between two zones' UTC
 * offsets. The table is filled once in the static initializer when the class loads and is shared
 * by all callers. The helper keeps no state and does not consult the table.
 */
package com.ibm.srm.dc.common.util;

import java.util.HashMap;
import java.util.TimeZone;

public class TimezoneUtil {

    /**
     * Each key is a zone ID string and each value a custom ID with an explicit sign, two-digit
     * hours and minutes. Each value is one fixed offset, so any daylight-saving rules of the keyed
     * zone are not carried over. The map is public, static and mutable, so an entry changed by any
     * caller is seen by all.
     */
    public static final HashMap<String, String> UNRECOGNIZED_TIMEZONES;

    static {
        // 159 is only the initial capacity passed to HashMap and equals the count of put calls
        // below; the map grows past it if more entries are added.
        UNRECOGNIZED_TIMEZONES = new HashMap<String, String>(159);
        // Bare signed two-digit hour keys keep their sign, so "-05" becomes GMT-05:00; "-00" and
        // "+00" both give a zero offset.
        UNRECOGNIZED_TIMEZONES.put("-00", "GMT-00:00");
        UNRECOGNIZED_TIMEZONES.put("-01", "GMT-01:00");
        UNRECOGNIZED_TIMEZONES.put("-02", "GMT-02:00");
        UNRECOGNIZED_TIMEZONES.put("-03", "GMT-03:00");
        UNRECOGNIZED_TIMEZONES.put("-04", "GMT-04:00");
        UNRECOGNIZED_TIMEZONES.put("-05", "GMT-05:00");
        UNRECOGNIZED_TIMEZONES.put("-06", "GMT-06:00");
        UNRECOGNIZED_TIMEZONES.put("-07", "GMT-07:00");
        UNRECOGNIZED_TIMEZONES.put("-08", "GMT-08:00");
        UNRECOGNIZED_TIMEZONES.put("-09", "GMT-09:00");
        UNRECOGNIZED_TIMEZONES.put("-10", "GMT-10:00");
        UNRECOGNIZED_TIMEZONES.put("-11", "GMT-11:00");
        UNRECOGNIZED_TIMEZONES.put("-12", "GMT-12:00");
        UNRECOGNIZED_TIMEZONES.put("+00", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("+01", "GMT+01:00");
        UNRECOGNIZED_TIMEZONES.put("+02", "GMT+02:00");
        UNRECOGNIZED_TIMEZONES.put("+03", "GMT+03:00");
        UNRECOGNIZED_TIMEZONES.put("+04", "GMT+04:00");
        UNRECOGNIZED_TIMEZONES.put("+05", "GMT+05:00");
        UNRECOGNIZED_TIMEZONES.put("+06", "GMT+06:00");
        UNRECOGNIZED_TIMEZONES.put("+07", "GMT+07:00");
        UNRECOGNIZED_TIMEZONES.put("+08", "GMT+08:00");
        UNRECOGNIZED_TIMEZONES.put("+09", "GMT+09:00");
        UNRECOGNIZED_TIMEZONES.put("+10", "GMT+10:00");
        UNRECOGNIZED_TIMEZONES.put("+11", "GMT+11:00");
        UNRECOGNIZED_TIMEZONES.put("+12", "GMT+12:00");
        // Abbreviation keys map to one fixed offset each, so AEDT always resolves to +11:00
        // whatever the date being converted.
        UNRECOGNIZED_TIMEZONES.put("AEDT", "GMT+11:00");   // AEDT (Australian Eastern Day Time)
        UNRECOGNIZED_TIMEZONES.put("AEST", "GMT+10:00");   // AEST (Australian Eastern Standard Time)
        // The three Riyadh variants share one offset that includes minutes, GMT+03:07, and the
        // same values recur under the Mideast prefix further down.
        UNRECOGNIZED_TIMEZONES.put("Asia/Riyadh87", "GMT+03:07");
        UNRECOGNIZED_TIMEZONES.put("Asia/Riyadh88", "GMT+03:07");
        UNRECOGNIZED_TIMEZONES.put("Asia/Riyadh89", "GMT+03:07");
        // The UTC-equivalent aliases here and further down all map to GMT+00:00.
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+0", "GMT+00:00");
        // Under the Etc prefix the sign is inverted: Etc/GMT+5 maps to GMT-05:00 and Etc/GMT-5 to
        // GMT+05:00. Padded and unpadded hour spellings are listed as separate keys, because
        // HashMap matches keys only by exact string equality.
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+01", "GMT-01:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+02", "GMT-02:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+03", "GMT-03:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+04", "GMT-04:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+05", "GMT-05:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+06", "GMT-06:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+07", "GMT-07:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+08", "GMT-08:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+09", "GMT-09:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+1", "GMT-01:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+10", "GMT-10:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+11", "GMT-11:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+12", "GMT-12:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+13", "GMT-13:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+14", "GMT-14:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+2", "GMT-02:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+3", "GMT-03:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+4", "GMT-04:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+5", "GMT-05:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+6", "GMT-06:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+7", "GMT-07:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+8", "GMT-08:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT+9", "GMT-09:00");
        // Etc/GMT-0 and Etc/GMT+0 both resolve to GMT+00:00, so the sign of a zero offset makes no
        // difference here.
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-0", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-01", "GMT+01:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-02", "GMT+02:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-03", "GMT+03:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-04", "GMT+04:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-05", "GMT+05:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-06", "GMT+06:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-07", "GMT+07:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-08", "GMT+08:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-09", "GMT+09:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-1", "GMT+01:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-10", "GMT+10:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-11", "GMT+11:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-12", "GMT+12:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-13", "GMT+13:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-14", "GMT+14:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-2", "GMT+02:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-3", "GMT+03:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-4", "GMT+04:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-5", "GMT+05:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-6", "GMT+06:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-7", "GMT+07:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-8", "GMT+08:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT-9", "GMT+09:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/GMT0", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/Greenwich", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/UCT", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/UTC", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/Universal", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Etc/Zulu", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Factory", "GMT+00:00");
        // Unlike the Etc entries, plain GMT keys keep their sign, so GMT+5 maps to GMT+05:00. The
        // offsets run from -14 to +14 hours, again with both padded and unpadded spellings.
        UNRECOGNIZED_TIMEZONES.put("GMT+0", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+01", "GMT+01:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+02", "GMT+02:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+03", "GMT+03:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+04", "GMT+04:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+05", "GMT+05:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+06", "GMT+06:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+07", "GMT+07:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+08", "GMT+08:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+09", "GMT+09:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+1", "GMT+01:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+10", "GMT+10:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+11", "GMT+11:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+12", "GMT+12:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+13", "GMT+13:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+14", "GMT+14:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+2", "GMT+02:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+3", "GMT+03:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+4", "GMT+04:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+5", "GMT+05:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+6", "GMT+06:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+7", "GMT+07:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+8", "GMT+08:00");
        UNRECOGNIZED_TIMEZONES.put("GMT+9", "GMT+09:00");
        // GMT-0 keeps its minus sign as GMT-00:00, which is still a zero offset.
        UNRECOGNIZED_TIMEZONES.put("GMT-0", "GMT-00:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-01", "GMT-01:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-02", "GMT-02:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-03", "GMT-03:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-04", "GMT-04:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-05", "GMT-05:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-06", "GMT-06:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-07", "GMT-07:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-08", "GMT-08:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-09", "GMT-09:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-1", "GMT-01:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-10", "GMT-10:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-11", "GMT-11:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-12", "GMT-12:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-13", "GMT-13:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-14", "GMT-14:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-2", "GMT-02:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-3", "GMT-03:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-4", "GMT-04:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-5", "GMT-05:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-6", "GMT-06:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-7", "GMT-07:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-8", "GMT-08:00");
        UNRECOGNIZED_TIMEZONES.put("GMT-9", "GMT-09:00");
        UNRECOGNIZED_TIMEZONES.put("GMT0", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Greenwich", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Mideast/Riyadh87", "GMT+03:07");
        UNRECOGNIZED_TIMEZONES.put("Mideast/Riyadh88", "GMT+03:07");
        UNRECOGNIZED_TIMEZONES.put("Mideast/Riyadh89", "GMT+03:07");
        UNRECOGNIZED_TIMEZONES.put("ROC", "GMT+08:00");
        // Each SystemV name with a daylight suffix maps to an offset one hour east of its standard
        // partner, fixed all year: AST4 gives GMT-04:00 and AST4ADT gives GMT-03:00.
        UNRECOGNIZED_TIMEZONES.put("SystemV/AST4", "GMT-04:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/AST4ADT", "GMT-03:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/CST6", "GMT-06:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/CST6CDT", "GMT-05:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/EST5", "GMT-05:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/EST5EDT", "GMT-04:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/HST10", "GMT-10:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/MST7", "GMT-07:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/MST7MDT", "GMT-06:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/PST8", "GMT-08:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/PST8PDT", "GMT-07:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/YST9", "GMT-09:00");
        UNRECOGNIZED_TIMEZONES.put("SystemV/YST9YDT", "GMT-08:00");
        // Keys are case-sensitive, so a spelling that differs only in case, such as "utc" or
        // "zulu", has no entry.
        UNRECOGNIZED_TIMEZONES.put("UCT", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Universal", "GMT+00:00");
        UNRECOGNIZED_TIMEZONES.put("Zulu", "GMT+00:00");
        // AEST and AEDT are put again with the same values as above. Put replaces the existing
        // value, so the map still holds one entry per key, 157 distinct keys in all, and its
        // contents do not change.
        UNRECOGNIZED_TIMEZONES.put("AEST", "GMT+10:00");   // AEST (Australian Eastern Standard Time)
        UNRECOGNIZED_TIMEZONES.put("AEDT", "GMT+11:00");   // AEDT (Australian Eastern Day Time)
    }

    /**
     * returns the number of milli seconds after converting from timezone given to other
     * @param timeInMilli System time in milli seconds
     * @param fromTimeZone current Time Zone of the time given
     * @param toTimeZone convert to this time zone
     */
    public static long getTimeStamp(long timeInMilli, TimeZone fromTimeZone, TimeZone toTimeZone) {
        // getOffset returns the zone's total UTC offset in milliseconds at the given instant,
        // including daylight saving. Both offsets are therefore taken at the same input instant. A
        // null zone throws NullPointerException here.
        long fromTimeZoneOffset     = fromTimeZone.getOffset(timeInMilli);
        long toTimeZoneOffset       = toTimeZone.getOffset(timeInMilli);        
        // Worked example: from GMT+02:00 (7,200,000) to GMT-05:00 (-18,000,000) the difference is
        // 25,200,000, so the result is seven hours earlier than the input. Equal offsets leave the
        // value unchanged.
        long convertedTime = timeInMilli - (fromTimeZoneOffset - toTimeZoneOffset);
        
        // The returned value is the input moved by the offset difference. Calling this method
        // again with the zones swapped undoes the shift only if both zones have the same offsets
        // at the shifted instant as at the original one.
        return convertedTime;        
    }

}
