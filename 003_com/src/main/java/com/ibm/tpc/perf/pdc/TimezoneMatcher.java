/*
 * Keeps a timezone name and a clock text and lazily turns them into a TimeZone and a
 * PerfTimestamp, caching each result. Setters store the raw strings and clear the cached values
 * they invalidate, so getters re-resolve on next use. A zone name resolves through the Java zone
 * IDs, then the unrecognized-zone map. The clock is parsed in that zone; if its hours and minutes
 * disagree with the zone, a fixed GMT offset replaces the zone.
 */
package com.ibm.tpc.perf.pdc;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.discovery.PmSvcUtilities;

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

class TimezoneMatcher
{
    private String                 zoneId;
    private TimeZone               zone;
    private String                 clockId;
    private PerfTimestamp          clock;

    private static final HashMap<String,String> hmZoneNameMap = PmSvcUtilities.UNRECOGNIZED_TIMEZONES;
    private static final List JAVA_TIMEZONES = Arrays.asList(TimeZone.getAvailableIDs());
    private static final String CLOCK_FORMAT = "EEE MMM dd HH:mm:ss zzz yyyy";

    public TimezoneMatcher()
    {
        reset();
    }
    
    public String getTimezoneId()
    {
        return zoneId;
    }
    
    public TimeZone getTimezone()
    {
        if(zone == null && zoneId != null)
            matchTimezone();
        
        return zone;
    }
    
    public String getTimestampId()
    {
        return clockId;
    }
    
    public PerfTimestamp getTimestamp()
    {
        // Both strings are needed; any parse failure yields null, and the next call retries.
        if(clock == null && clockId != null && zoneId != null)
        {
            try
            {
                matchTimestamp();
            }
            catch(Exception exc)
            {
                // Just set the clock to null.
                clock = null;
            }
        }
        
        return clock;
    }
    
    public void reset()
    {
        zoneId = null;
        zone = null;
        clockId = null;
        clock = null;
    }
    
    public void setTimezoneId(String id)
    {
        // An id equal to the current one, ignoring case, keeps the cached zone and clock.
        if(zoneId == null ||
           !zoneId.equalsIgnoreCase(id))
        {
            zoneId = id;
            zone = null;
            clock = null;
        }
        
        return;
    }
    
    public void setTimestampId(String id)
    {
        if(clockId == null ||
           !clockId.equalsIgnoreCase(id))
        {
            clockId = id;
            clock = null;
        }
        
        return;
    }
    
    public void setTimestampId(Date dat)
    {
        // Locale.UK keeps day and month names in English, matching the parser in matchTimestamp.
        SimpleDateFormat sdf = new SimpleDateFormat(CLOCK_FORMAT,Locale.UK);
        setTimestampId(sdf.format(dat));
        return;
    }

    private void matchTimezone()
    {
        // Map name if necessary.
        if(zoneId != null)
        {
            // The lookup is case-sensitive; a name found in neither list leaves zone null, so
            // getTimezone retries on every call.
            if(JAVA_TIMEZONES.contains(zoneId))
                zone = TimeZone.getTimeZone(zoneId);
            else
            {
                String mappedId = hmZoneNameMap.get(zoneId);
                
                if(mappedId != null)
                    zone = TimeZone.getTimeZone(mappedId);
            }
        }
    }
    
    private void matchTimestamp()
        throws Exception
    {
        SimpleDateFormat sdf = null;
        Date dat = null;
        
        // First, get our timezone in order.
        if(zone == null)
            matchTimezone();
        
        // Try to parse the clock timestamp.
        if(clockId != null && zone != null)
        {
            try
            {
                sdf = new SimpleDateFormat(CLOCK_FORMAT,Locale.UK);
                sdf.setTimeZone(zone);
                dat = sdf.parse(clockId);
                
                // Confirm the timezone -- is the DST offset about right?
                Calendar cal = Calendar.getInstance();
                cal.setTime(dat);
                // Shifting by the zone offset minus the default offset makes cal's fields show
                // wall time in zone. A 9:05 result gives "9:05:", which still matches "09:05:" in
                // the text.
                cal.add(Calendar.MILLISECOND,zone.getOffset(dat.getTime())-TimeZone.getDefault().getOffset(dat.getTime()));
                if(clockId.indexOf(cal.get(Calendar.HOUR_OF_DAY) + ":" +
                                   (cal.get(Calendar.MINUTE) < 10 ? "0" : "") + cal.get(Calendar.MINUTE) + ":")
                                   == -1)
                {
                    // No, not even close, so set time offset manually.
                    int off = (zone.getOffset(dat.getTime()) + (zone.inDaylightTime(dat) ? -1 : 1) * zone.getDSTSavings())/60000;
                    // The offset's DST part is flipped, since the zone's daylight rule disagreed
                    // with the text. Offset +60 minutes with 60 minutes of savings and no daylight
                    // time gives off=120 and "GMT+02"; off=-330 gives "GMT-05:30".
                    String adj = "GMT" + (off < 0 ? '-' : '+') + (Math.abs(off) < 600 ? "0" : "") + Math.abs(off)/60 + (Math.abs(off)%60 == 0 ? "" : (((Math.abs(off)%60)<10 ? ":0" : ":") + (Math.abs(off)%60)));
                    zone = TimeZone.getTimeZone(adj);
                }
                
                // Set our time with the offset of our timezone.
                clock = new PerfTimestamp(dat.getTime(),zone.getOffset(dat.getTime()));
            }
            catch(ParseException pe)
            {
                // Lookup the timezone in the table once again and see if we
                // can substitute it.
                for(Iterator itr = hmZoneNameMap.entrySet().iterator(); itr.hasNext(); )
                {
                    Map.Entry me = (Map.Entry)itr.next();
                    
                    // If the text contains any mapped zone name, every occurrence is replaced and
                    // clockId itself is rewritten. The text is then parsed again with the same
                    // formatter and zone, stopping at the first key that matches.
                    if(clockId.lastIndexOf((String)me.getKey()) >= 0)
                    {
                        // Found it.  Replace with new version and parse.
                        clockId = clockId.replace((String)me.getKey(),
                                                  (String)me.getValue());
                        // A second ParseException here leaves the method directly, not through the
                        // rethrow below.
                        dat = sdf.parse(clockId);
                        clock = new PerfTimestamp(dat.getTime(),zone.getOffset(dat.getTime()));
                        break;
                    }
                }
                
                // No map key matched, so the original parse error is reported.
                if(clock == null)
                    throw pe;
            }
        }
    }
}
