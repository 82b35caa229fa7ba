package com.ibm.srm.dc.common.perf;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Instants are ordered, compared and hashed only by lTime; the zone offset travels along for
 * display and encoding and never affects equality.
 */
public class PerfTimestamp implements Cloneable, Comparable, Serializable {
	//************************************************************************
	//*                             Attributes                               *
	//************************************************************************

    private long lTime;
	/**
	 * Offset from GMT in milliseconds, kept within plus or minus 14 hours when set through
	 * setZoneOffset(int).
	 */
	private int iOffset;

    private static final int MIN_ZONE_OFFSET = -50400000; //-14 hours
    private static final int MAX_ZONE_OFFSET = 50400000; //14 hours
    private static final int CALENDAR_CACHE_SIZE = 500;

    /**
     * Read once at class load, so later changes to the JVM default zone are not seen by
     * getDefaultZoneOffset.
     */
    private static final TimeZone TZ = TimeZone.getDefault(); //java.util.TimeZone

    /**
    * java.io.Serializable.  Do not modify without recomputing and altering this value.
    */
    static final long serialVersionUID = -6976464480862639031L;

    //************************************************************************
    //*                             Constructors                             *
    //************************************************************************
    /**
    * Creates a new PerfTimestamp instance which represents the current time.
    */
    public PerfTimestamp()
    {
        this.lTime = System.currentTimeMillis();
        this.iOffset = PerfTimestamp.getDefaultZoneOffset(this.lTime);
    }

    /**
    * Creates a new PerfTimestamp instance for the corresponding date, time, and zone offset.  Both
    * the date and time arguments will be based on the "GMT" time zone.
    */
    public PerfTimestamp(long lDateTime, int iZoneOffset)
    {
        // Time is set first; setZoneOffset may throw for an out-of-range offset after lTime has
        // already been assigned.
        this.setTime(lDateTime);
        this.setZoneOffset(iZoneOffset);
    }

    /**
    * Creates a new PerfTimestamp instance from the specified date argument.  The default time zone is
    * used to calculate the zone offset.
    */
    public PerfTimestamp(Date datDateTime)
    {
        this.setTime(datDateTime);
        // The offset is taken from the default zone at this instant, so daylight saving in effect
        // on that date is included.
        this.iOffset = PerfTimestamp.getDefaultZoneOffset(this.lTime);
    }

    /**
    * Creates a new PerfTimestamp instance from the corresponding Calendar object.
    */
    public PerfTimestamp(Calendar calDateTime)
    {
        // The Calendar overload sets both the instant and the offset, using the Calendar zone's
        // rules at that instant.
        this.setTime(calDateTime);
    }

    /**
    * Creates a new PerfTimestamp instance from another corresponding PerfTimestamp object (copy ctor).
    */
    public PerfTimestamp(PerfTimestamp pts) {
        this.lTime = pts.lTime;
        this.iOffset = pts.iOffset;
    }

    //************************************************************************
    //*                               Interface                              *
    //************************************************************************
    /**
    * Returns the date/time as a number.
    */
    public final long getTimeInMillis()
    {
        return this.lTime;
    }

    /**
    * Returns a Date object representing this PerfTimestamp's date/time value.
    */
    public Date getTimeAsDate()
    {
        return new Date(this.lTime);
    }

    /**
    * Returns a Calendar object representing this PerfTimestamp's date/time value.
    */
    public Calendar getTimeAsCalendar()
    {
        Calendar calRet = null;

        // Built from a fixed GMT+h:mm zone, so the Calendar carries no daylight-saving rules, only
        // this offset.
        calRet = Calendar.getInstance(this.getTimeZone(this.iOffset));
        calRet.setTimeInMillis(this.lTime);
        return calRet;
    }

    /**
    * Returns a Timestamp object representing this PerfTimestamp's date/time value.
    */
    public Timestamp getTimeAsTimestamp()
    {
        return new Timestamp(this.lTime);
    }

    /**
    * Returns the zone offset.
    */
    public final int getZoneOffset()
    {
        return this.iOffset;
    }

    /**
    * Returns a TimeZone object representing this PerfTimestamp's zone.
    */
    public TimeZone getTimeZone()
    {
        return this.getTimeZone(this.iOffset);
    }

    /**
    * Sets the date/time value.
    */
    private void setTime(long lDateTime)
    {
        this.lTime = lDateTime;
    }


    /**
    * Sets the date/time value from the specified Date object.  The zone offset is left unchanged.
    */
    private void setTime(Date datDateTime)
    {
        this.lTime = datDateTime.getTime();
    }
 /**
    * Sets the date/time value from the specified Calendar object.  The zone offset field is set
    * to the zone of the specified object.
    */
    private void setTime(Calendar calDateTime)
    {
        this.lTime = calDateTime.getTimeInMillis();
        // Must follow the lTime assignment, because the zone's offset is looked up at the new
        // instant.
        this.setZoneOffset(calDateTime.getTimeZone());
    }
/**
    * Takes a complete CIM date/time string and converts it to a PerfTimestamp object
	* A CIM datetime is-
	* YYYYMMDDhhmmss.mmmmmmsUUU
	* where... s=sign (- or +), U=minutes
	* s and UUU are omitted for local time.
    */
   public static PerfTimestamp convertCimDateTimeToTimestamp(String cimDateTime) {
        PerfTimestamp ptsRet = null;
        String date;
        String time;
        int iDate = 0;
        int iTime = 0;
        int iZone = 0;

       //extracting the date/time numbers
        try {
            // Only the first 14 characters are read (yyyyMMdd and hhmmss); the fractional seconds
            // are ignored. A short or non-numeric string makes the result null.
            date = cimDateTime.substring(0, 8);
            time = cimDateTime.substring(8, 14);
            iDate = Integer.parseInt(date);
            iTime = Integer.parseInt(time);
        } catch (Exception exc) {
            date = null;
            time = null;
        }

        //extracting the zone offset
        try {
        	String zone;
            // The sign sits at index 21 after the 14 date/time digits, the dot and six fraction
            // digits. '+' is stripped before parsing; '-' is kept so parseInt yields a negative
            // value.
            if(cimDateTime.charAt(21) != '+') {
            	zone = cimDateTime.substring(21);//a minus sign is kept for parsing
            } else {
            	zone = cimDateTime.substring(22);
            }
            iZone = Integer.parseInt(zone);
            // For example, "+060" gives 60 minutes, which is 3600000 ms. A missing or unparsable
            // zone falls back to an offset of 0.
            iZone = iZone * 60000; //zone is in min, offset should be in msec
        } catch (Exception exc) {
            iZone = 0;
        }

        if ((date != null) && (time != null)) {
            // The fields are local to the given zone, so bUseGmtZone is false and the offset is
            // subtracted to reach GMT.
            ptsRet = PerfTimestamp.convertDateTimeEncToTimestamp(iDate, iTime, iZone, false);
        }
        return ptsRet;
    }

    /**
    * Sets the zone offset.  Offsets outside the range of existing time zones are rejected with
    * an IllegalArgumentException.
    *
    * @param iNewOffset -- New zone offset.
    */
    private void setZoneOffset(int iNewOffset)
    {
        // The limits are inclusive, so exactly plus or minus 14 hours is accepted.
        if ((iNewOffset < PerfTimestamp.MIN_ZONE_OFFSET) || (iNewOffset > PerfTimestamp.MAX_ZONE_OFFSET))
        {
            throw new IllegalArgumentException("The specified zone offset (" + iNewOffset + ") is invalid." +
                "  Offsets for existing time zones fall within the range of " + PerfTimestamp.MIN_ZONE_OFFSET + " to " + PerfTimestamp.MAX_ZONE_OFFSET +
                " inclusive.");
        }
        this.iOffset = iNewOffset;
    }

    /**
    * Sets the zone offset using the specified TimeZone rules.
    *
    * @param tzNew -- New zone offset
    */
    private void setZoneOffset(TimeZone tzNew)
    {
        this.iOffset = tzNew.getOffset(this.lTime);
    }

    //************************************************************************
    //*                               Statics                                *
    //************************************************************************
    /**
    * Converts the specified zone offset to the corrsponding java.util.TimeZone object.
    */
    public static TimeZone getTimeZone(int iZoneOffset)
    {
        // Integer division truncates toward zero, and the minutes use abs. For -5400000 (-1:30)
        // this gives hours -1 and minutes 30, so the ID is "GMT-1:30".
        int iHours = (iZoneOffset / 3600000);
        int iMins = Math.abs((iZoneOffset / 60000) % 60);
        String strId = "GMT" + ((iZoneOffset >= 0) ? "+" : "") + iHours + ":" + ((iMins < 10) ? "0" : "") + iMins;

        return TimeZone.getTimeZone(strId);
    }

    /**
    * Determines the default zone offset to use for a given date value based on daylight savings.  If
    * DST is matched there, then the DST savings amount is factored in.
    */
    public static int getDefaultZoneOffset(long lDateTime)
    {
        return PerfTimestamp.TZ.getOffset(lDateTime);
    }

    /**
    * Converts the date portion of the specified PerfTimestamp object to the encoded form
    * year * 10000 + month * 100 + day.
    */
    public static int convertTimestampToDateEnc(PerfTimestamp ptsStamp, boolean bUseGmtZone)
    {
        long lMillis = ptsStamp.getTimeInMillis();
        if (!bUseGmtZone) {
            // Shifting the instant by the offset and then reading fields in GMT gives the
            // wall-clock date in the stored zone.
            lMillis += ptsStamp.getZoneOffset();
        }

        Calendar calLookup = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calLookup.setTimeInMillis(lMillis);

        int year = calLookup.get(Calendar.YEAR);
        int month = calLookup.get(Calendar.MONTH) + 1; //Calendar months are zero-based
        int day = calLookup.get(Calendar.DAY_OF_MONTH);

        // For example, 5 March 2021 encodes as 20210305.
        return (year * 10000) + (month * 100) + (day);
    }




    /**
    * Converts the time portion of this PerfTimestamp object to encoded form of a matching java.sql.Time
    * variable.
    *
    * @param bUseGmtZone - Indicates whether the returned time should be in "GMT"
    *    form (the variable is set to true) or in a symbolic time zone form
    *    (the variable is false).
    */
    public static int convertTimestampToTimeEnc(PerfTimestamp ptsStamp, boolean bUseGmtZone)
    {
		long lMillis = ptsStamp.getTimeInMillis();
        if (!bUseGmtZone) {
            lMillis += ptsStamp.getZoneOffset();
        }

        // Java % keeps the sign, so an instant before 1970 gives a negative remainder and negative
        // hour, minute and second fields.
        lMillis = (lMillis % 86400000L);
        int hour = (int)(lMillis / 3600000L);
        int min = (int)((lMillis / 60000L) % 60L);
        int sec = (int)((lMillis / 1000L) % 60L);

        // For example, 09:05:07 encodes as 90507, which toString left-pads to six digits.
        return (int)((hour * 10000) + (min * 100) + (sec));
    }

    //************************************************************************
    //*                            java.lang.Object                          *
    //************************************************************************
    /**
    * PerfTimestamps are equal when their date/time values are equal.
    */
    public boolean equals(Object ptsObj)
    {
        if ((ptsObj instanceof PerfTimestamp)) {
            // Only the instants are compared, so two timestamps with different offsets for the
            // same moment are equal.
            return (this.compareTo(ptsObj) == 0);
        } else {
            return false;
        }
    }

    /**
    * Compares two PerfTimestamp objects by their lTime values.  If in fact the comparison object does
    * not represent a PerfTimestamp, then this method will throw a ClassCastException.
    */
    public int compareTo(Object ptsObj) {
        PerfTimestamp pts = (PerfTimestamp)ptsObj;

        //compare the date/time values
        return ((this.lTime < pts.lTime) ? -1 : ((this.lTime > pts.lTime) ? 1 : 0));
    }

    /**
    * This is a simple implementation of the required hash code method.  Two instances of this class
    * which are considered to be "equal" (per equals()) will have the same hash code.
    */
    public int hashCode()
    {
        // Whole seconds are used, so instants equal by millisecond always share a hash code.
        return (int)(this.lTime / 1000);
    }

    /**
    * Forms a string representation of the timestamp with a zone offset.
    */
    public String toString()
    {
		int iTime = PerfTimestamp.convertTimestampToTimeEnc(this, false);
        int iMins = Math.abs((this.iOffset / 60000) % 60);
        StringBuffer sb = new StringBuffer(36);

        sb.append("Timestamp= ").append(PerfTimestamp.convertTimestampToDateEnc(this, false)).append(' ');
        if (iTime < 10) {
            sb.append("00000");
        } else if (iTime < 100) {
            sb.append("0000");
        } else if (iTime < 1000) {
            sb.append("000");
        } else if (iTime < 10000) {
            sb.append("00");
        } else if (iTime < 100000) {
            sb.append('0');
        }
        // Math.abs here and in iMins keeps a separate sign from being doubled, e.g. -5400000
        // prints as "-1:30".
        sb.append(iTime).append(' ').append((this.iOffset >= 0) ? "+" : "-").
            append(Math.abs(this.iOffset/3600000)).append(':');
        if (iMins < 10) {
            sb.append('0');
        }
        sb.append(iMins);
        return sb.toString();
    }

    /**
    * This is a simple implementation of the object's clone method.
    */
    public Object clone()
    {
        PerfTimestamp ptsNew = null;

        try {
            // Only fields are copied, which is enough because both fields are primitives.
            ptsNew = (PerfTimestamp)super.clone();
        } catch (CloneNotSupportedException exc) {
        }
        return ptsNew;
    }

    /**
    * Converts decomposed date/time values to a PerfTimestamp object (adjusting the time value for
    * the specified offset).  The year value is the fully qualified form, non-2-digit.  This method
    * does not check the range of data values (e.g. days 0-31 and so on).
    */
    public static PerfTimestamp convertDateTimeEncToTimestamp(int iDateEnc, int iTimeEnc, int iZoneOffset, boolean bUseGmtZone) {
        int year = iDateEnc / 10000;
        int month = ((iDateEnc / 100) % 100);
        int day = (iDateEnc % 100);

        int hour = iTimeEnc / 10000;
        int min = ((iTimeEnc / 100) % 100);
        int sec = (iTimeEnc % 100);

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // The month starts at day 1 and the day is added as milliseconds, so a day beyond the
        // month length rolls into the next month instead of being rejected.
        cal.set(year, month - 1, 1, 0, 0, 0); //subtracted one to match Calendar.set()
        //Milliseconds may have been set from the current time, clearing out.
        cal.set(Calendar.MILLISECOND, 0);

        long lMillis = cal.getTimeInMillis();
        lMillis += (day - 1) * 86400000L; //adding days as offset
        lMillis +=  (hour * 3600000L);
        lMillis +=  (min * 60000L);
        lMillis +=  (sec * 1000L);

        // if standard time zone form passed to us, convert around
        if (!bUseGmtZone) {
            // Local wall time minus the offset gives GMT, e.g. 10:00 at +60 min becomes 09:00 GMT.
            lMillis -= iZoneOffset;
        }
        return new PerfTimestamp(lMillis, iZoneOffset);
    }
}
