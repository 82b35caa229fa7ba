package com.ibm.tpc.perf;

import com.ibm.tpc.common.api.Distinguishable;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p>A <code>PerfTimestamp</code> encapsulates a timestamp as a millisecond time value together with
 * the time-zone offset in which it was recorded.  This class also allows for computer-readable and
 * human-readable representation to be consistently translated between.</p>
 */
public class PerfTimestamp
	implements Cloneable, Comparable, Serializable, Distinguishable
{
   /**
    * Milliseconds since the epoch in GMT; the zone offset does not change it.
    */
   private long          lTime;
   /**
    * Offset in milliseconds from GMT. The int setter keeps it within plus or minus 13 hours, but
    * the Calendar and default-zone paths do not check it.
    */
   private int           iOffset;

   /**
    * 13 hours times 3,600,000 ms.
    */
   private static final int  MIN_ZONE_OFFSET = -46800000;   // GMT-13:00
   private static final int  MAX_ZONE_OFFSET = 46800000;    // GMT+13:00

   /**
    * Used as the size for both conversion caches.
    */
   private static final int CALENDAR_CACHE_SIZE = 500;
   /**
    * Read once when the class loads, so later changes to the JVM default time zone are not seen
    * here.
    */
   private static final TimeZone TZ = TimeZone.getDefault();


   // lookup caches for the date conversions
   //
   protected static CacheMap cmCalendarCache;
   /**
    * Maps year*100+month to the GMT epoch milliseconds at midnight on the first of that month.
    */
   protected static CacheMap cmDateCache;

   static
   {
       // Both caches are shared by all threads and are only used inside blocks synchronized on
       // them.
       cmCalendarCache = new CacheMap(CALENDAR_CACHE_SIZE, (short) 2);
       cmDateCache = new CacheMap(CALENDAR_CACHE_SIZE, (short) 2);
   }

   static final long serialVersionUID = -6976464480862639031L;


   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfTimestamp</code> class
    * with the current date/time and the default time-zone.</p>
    */
   public PerfTimestamp()
   {
      this.lTime = System.currentTimeMillis();
      // The offset is taken at this instant, so daylight saving time is included.
      this.iOffset = getDefaultZoneOffset(this.lTime);
   }


   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfTimestamp</code> class
    * with the specified date/time and time-zone offset.</p>
    *
    * @param lDateTime      The date/time value for this object, represented as an offset from the
    *                       epoch, Jan 1, 1970 00:00:00.000 GMT.  A negative value represents a time <b><i>prior</i></b>
    *                       to the epoch.
    * @param iZoneOffset    The difference in milliseconds between GMT time and the time-zone being
    *                       represented in <code>lDateTime</code>.  Valid offsets are expected to fall
    *                       within the range of <i>-46,800,000</i> and <i>46,800,000</i>, inclusive.
    *
    * @see  #convertDateTimeEncToTimestamp
    */
   public PerfTimestamp(long lDateTime, int iZoneOffset)
   {
      // The time is stored before the offset check, but an invalid offset still makes the
      // constructor throw.
      setTime(lDateTime);
      setZoneOffset(iZoneOffset);
   }


   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfTimestamp</code> class
    * with the specified date/time.  The instance will also be setup to represent the default
    * time-zone.</p>
    *
    * @param datDateTime    The date/time value for this object.
    *
    * @see  #convertCimDateTimeToTimestamp
    * @see  #convertDateTimeEncToTimestamp
    */
   public PerfTimestamp(Date datDateTime)
   {
      // Throws a NullPointerException for a null date.
      setTime(datDateTime);
      this.iOffset = getDefaultZoneOffset(this.lTime);
   }


   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfTimestamp</code> class
    * with the specified date/time and time-zone.</p>
    *
    * @param calDateTime    The date/time value for this object.
    *
    * @throws NullPointerException   The constructor method will throw a <code>NullPointerException</code> if
    *                                  the value supplied in <code>calDateTime</code> is <b><i>null</i></b>.
    *
    * @see  #convertCimDateTimeToTimestamp
    * @see  #convertDateTimeEncToTimestamp
    */
   public PerfTimestamp(Calendar calDateTime)
   {
      // Both the time and the offset come from the calendar; the offset is not range-checked.
      setTime(calDateTime);
   }


   /**
    * <p>Copy constructor.  This method initializes a new <code>PerfTimestamp</code> object to
    * a copy of the timestamp provided in <code>pts</code>.</p>
    *
    * @param pts            The <code>PerfTimestamp</code> object to copy.
    */
   public PerfTimestamp(PerfTimestamp pts)
   {
      // Both fields are primitives, so this copy is fully independent.
      this.lTime = pts.lTime;
      this.iOffset = pts.iOffset;
   }


   /**
    * <p>Returns the date and time represented by this timestamp as the raw number of milliseconds
    * from the epoch, January 1, 1970 00:00:00.000 GMT.  On the basis of whether the number has
    * a sign, the millisecond value may be before or after the epoch.</p>
    *
    * @return   The date/time in milliseconds since the epoch.
    *
    * @see  #getTimeAsDate
    * @see  #getTimeAsCalendar
    * @see  #getTimeAsTimestamp
    */
   public final long getTimeInMillis() { return this.lTime; }


   /**
    * <p>Returns the date and time represented by this timestamp as a Java 2 date object.</p>
    *
    * @return   The date/time as a <code>Date</code> object.
    *
    * @see  #getTimeAsCalendar
    * @see  #getTimeAsTimestamp
    * @see  #getTimeInMillis
    */
   public Date getTimeAsDate()
   {
      return new Date(lTime);
   }


   /**
    * <p>Returns the date and time represented by this timestamp as a Java 2 calendar object.</p>
    *
    * @return  The date/time as a <code>Calendar</code> object, for the time-zone represented by this
    *          timestamp.
    *
    * @see  #getTimeAsDate
    * @see  #getTimeAsTimestamp
    * @see  #getTimeInMillis
    */
   public Calendar getTimeAsCalendar()
   {
      // The calendar uses a fixed-offset GMT zone, so its fields follow the stored offset with no
      // daylight saving rules.
      Calendar calRet = Calendar.getInstance(getTimeZone(iOffset));
      calRet.setTimeInMillis(lTime);
      return calRet;
   }


   /**
    * <p>Returns the date and time represented by this timestamp as a Java SQL timestamp object.</p>
    *
    * @return   The timestamp information.
    *
    * @see  #getTimeAsCalendar
    * @see  #getTimeAsDate
    * @see  #getTimeInMillis
    */
   public Timestamp getTimeAsTimestamp()
   {
      return new Timestamp(lTime);
   }


   /**
    * <p>Returns the timezone during which this timestamp takes place.</p>
    *
    * <p>The timezone is expressed as a number of milliseconds difference between the time described
    * by <code>getTimeInMillis</code> and GMT.</p>
    *
    * <p>Valid offsets are expected to fall within the range of <code>MIN_ZONE_OFFSET</code> and
    * <code>MAX_ZONE_OFFSET</code>, inclusive.  In other words, the millisecond count returned by
    * this method should be in the range of <i>-46,800,000</i> and <i>+46,800,000</i>.  This keeps
    * the offset within the range of <i>-13:00</i> and <i>+13:00</i> hours, inclusive.
    * These limits are enforced by <code>setZoneOffset</code>.</p>
    *
    * @return  The timezone, expressed as an offset of milliseconds from GMT.
    *
    * @see  #getTimeZone()
    * @see  #getTimeInMillis
    */
   public final int getZoneOffset() { return iOffset; }


   /**
    * <p>Returns the timezone during which this timestamp takes place, as a custom GMT zone built
    * from the stored offset.</p>
    *
    * @return  An appropriate Java2 <code>TimeZone</code> object for this timestamp.
    *
    * @see  #getZoneOffset
    * @see  #getTimeInMillis
    */
   public TimeZone getTimeZone()
   {
      return getTimeZone(this.iOffset);
   }


   /**
    * <p>Modifies the local date/time to the one represented by <code>lDateTime</code>.</p>
    *
    * <p>The time-zone offset is not changed.  Negative millisecond values are accepted and used.</p>
    *
    * @param lDateTime      The new date/time, represented as an offset from the epoch, Jan 1, 1970 00:00:00.000
    *                       GMT.  A negative value represents a time <b><i>prior</i></b> to the epoch.
    *
    * @see  #getTimeInMillis
    */
   private void setTime(long lDateTime)
   {
      this.lTime = lDateTime;
   }


   /**
    * <p>Modifies the local date/time to the one represented by <code>datDateTime</code>.</p>
    *
    * <p>The time-zone offset is not changed.</p>
    *
    * @param datDateTime    The new date/time.
    *
    * @see  #getTimeAsDate
    * @see  #getTimeInMillis
    */
   private void setTime(Date datDateTime)
   {
      // The offset is not touched here; the caller sets it afterwards.
      this.lTime = datDateTime.getTime();
   }


   /**
    * <p>Modifies the local date/time and time-zone to the one represented by <code>calDateTime</code>.</p>
    *
    * <p>The zone offset is taken from the time-zone of <code>calDateTime</code> at the given time.</p>
    *
    * @param calDateTime    The new date/time.
    *
    * @throws NullPointerException   The method will raise a <code>NullPointerException</code> if the value
    *                                  supplied in <code>calDateTime</code> is <b><i>null</i></b>.
    *
    * @see  #getTimeAsCalendar
    * @see  #getTimeInMillis
    */
   private void setTime(Calendar calDateTime)
   {
      // The time must be set first, because the zone offset is looked up at lTime.
      this.lTime = calDateTime.getTimeInMillis();
      this.setZoneOffset(calDateTime.getTimeZone());
   }


   /**
    * <p>Changes the time-zone offset for the timestamp representation.</p>
    *
    * <p>The timezone is expressed as a number of milliseconds offset from GMT.  The millisecond
    * time value is kept; only the associated offset changes.</p>
    *
    * @param iNewOffset     The number of milliseconds associated with the new time-zone.
    *
    * @throws IllegalArgumentException  The method will raise an exception if <code>iNewOffset</code>
    *                                   falls outside of the <code>MIN_ZONE_OFFSET</code> and
    *                                   <code>MAX_ZONE_OFFSET</code> range, inclusive.  See the
    *                                   discussion for {@link #getZoneOffset} for more details on these limitations.
    *
    * @see  #getZoneOffset
    * @see  #getTimeInMillis
    */
   private void setZoneOffset(int iNewOffset)
   {
      // Bounds are inclusive: exactly plus or minus 13:00 is accepted.
      if ((iNewOffset < MIN_ZONE_OFFSET) || (iNewOffset > MAX_ZONE_OFFSET))
         throw new IllegalArgumentException("The specified zone offset (" + iNewOffset + ") is " +
                                            "invalid.  Offsets for existing time zones fall within " +
                                            "the range of " + MIN_ZONE_OFFSET + " to " + MAX_ZONE_OFFSET +
                                            " inclusive.");
      this.iOffset = iNewOffset;
   }


   /**
    * <p>Changes the time-zone offset for the timestamp representation.</p>
    *
    * <p>The offset is the one in effect for <code>tzNew</code> at the stored time, including any
    * daylight saving shift.</p>
    *
    * @param tzNew          The Java 2 timezone object to extract the offset value from.
    */
   private void setZoneOffset(TimeZone tzNew)
   {
      // No range check is done here, so a zone beyond plus or minus 13 hours is stored as given.
      iOffset = tzNew.getOffset(lTime);
   }


   /**
    * <p>Returns an appropriate Java2 <code>TimeZone</code> object for the indicated offset.</p>
    *
    * @param iZoneOffset    The number of milliseconds associated with the new time-zone.
    * @return               An appropriate Java2 <code>TimeZone</code> object for this timestamp.
    */
   public static TimeZone getTimeZone(int iZoneOffset)
   {
      // builds a custom zone id of the form GMT+H:MM
      int iHours = iZoneOffset / (60 * 60 * 1000);
      // Math.abs keeps minutes positive for negative offsets. For example, -16,200,000 ms gives
      // hours -4 and minutes 30, producing "GMT-4:30".
      int iMins = Math.abs((iZoneOffset / (60 * 1000)) % 60);
      // A "+" is added only for non-negative offsets, since a negative hour already carries its
      // sign. An offset between -1 hour and 0 gives an hour of 0 with no minus sign, so it reads
      // as a positive zone.
      String strId = "GMT" + ((iZoneOffset >= 0) ? "+" : "") + iHours + ":" + ((iMins < 10) ? "0" : "") + iMins;

      // TimeZone.getTimeZone returns GMT for an id it cannot parse.
      return TimeZone.getTimeZone(strId);
   }


   /**
    * <p>Returns the default time-zone offset for the specified date value.</p>
    *
    * @param lDateTime         The millisecond millis-from-epoch value representing the date/time to
    *                          return the zone information for.
    * @return   The timezone offset, expressed as the number of milliseconds difference between GMT
    *           and the default time-zone at the indicated date/time.
    *
    * @see  #getTimeZone(int)
    */
   public static int getDefaultZoneOffset(long lDateTime)
   {
      // Includes daylight saving time for the default zone at that instant.
      return TZ.getOffset(lDateTime);
   }


   /**
    * <p>Converts the specified CIM DateTime string to a PerfTimestamp object.</p>
    *
    * <p>The first 8 characters are read as the date (YYYYMMDD), the next 6 as the time (HHMMSS),
    * and the characters from index 21 onward as the zone offset in minutes.  If the zone cannot
    * be parsed, an offset of 0 is used.</p>
    *
    * @param cimDateTime    A DateTime cim-formatted value.
    * @return               The timestamp object represented by <code>cimDateTime</code>, or <b><i>null</i></b>
    *                       if the date or time could not be parsed.
    *
    * @see  #convertTimestampToDateEnc
    * @see  #convertTimestampToTimeEnc
    */
   public static PerfTimestamp convertCimDateTimeToTimestamp(String cimDateTime)
   {
      PerfTimestamp ptsRet = null;
      String date;
      String time;
      String zone;
      int iDate = 0;
      int iTime = 0;
      int iZone = 0;

      // parse out the date and time and send to date converter.
      try
      {
         // Throws on a null string or one shorter than 14 characters; the catch turns this into a
         // null result.
         date = cimDateTime.substring(0, 8);
         time = cimDateTime.substring(8, 14);

         iDate = Integer.parseInt(date);
         iTime = Integer.parseInt(time);
      }
      catch(Exception exc)
      {
         // Setting these to null marks the parse as failed for the check below.
         date = null;
         time = null;
      }

      // zone is optional. use GMT's 0 if null.
      try
      {
         // Any character other than '+' at index 21 is kept with the number, so "-300" parses as
         // -300 minutes.
         if (cimDateTime.charAt(21) != '+')
            zone = cimDateTime.substring(21);
         else
            zone = cimDateTime.substring(22);
         // The value is in minutes. For example, "-300" becomes -18,000,000 ms. It is not
         // range-checked before reaching the constructor.
         iZone = Integer.parseInt(zone) * 60 * 1000;
      }
      catch(Exception exc)
      {
         // not specified?  no zone indicated?
      }

      // An out-of-range zone offset makes the conversion throw an IllegalArgumentException rather
      // than return null.
      if ((date != null) && (time != null))
         ptsRet = convertDateTimeEncToTimestamp(iDate, iTime, iZone, false);

      return ptsRet;
   }


   /**
    * <p>Converts the specified date/time in encoded format to a timestamp.</p>
    *
    * <p>Encoded dates should be formatted as an integral value in the following format:</p>
    *
    * <pre>  YYYYMMDD</pre>
    *
    * <p>Encoded times should be formatted as an integral value in the following format:</p>
    *
    * <pre>  HHMMSS</pre>
    *
    * <p>In addition, to properly handle the actual millisecond count, pass in the time-zone offset represented by
    * the date value (if not GMT) in <code>iZoneOffset</code>.  The method assumes that the date/time values
    * are in GMT, and so it will <b><i>not</i></b> adjust for daylight savings time.</p>
    *
    * @param iDateEnc       The date value, encoded as YYYYMMDD.
    * @param iTimeEnc       The time value, encoded as HHMMSS.
    * @param iZoneOffset    The difference in milliseconds between GMT time and the time-zone represented
    *                       in <code>iDateEnc</code>.  Valid offsets are expected to fall within the range
    *                       of <i>-46,800,000</i> and <i>46,800,000</i>, inclusive.
    * @param bUseGmtZone    <b><i>true</i></b> if the date information in <code>iDateEnc</code> is actually
    *                       in GMT zone, and should be processed as is, or <b><i>false</i></b> if the zone
    *                       offset should be subtracted.
    * @return   The time, as a <code>PerfTimestamp</code> object.
    *
    * @see  #convertCimDateTimeToTimestamp
    * @see  #convertTimestampToDateEnc
    * @see  #convertTimestampToTimeEnc
    */
   public static PerfTimestamp convertDateTimeEncToTimestamp(int iDateEnc, int iTimeEnc, int iZoneOffset, boolean bUseGmtZone)
   {
      // For example, 20240315 splits into year 2024, month 3 and day 15.
      int year = iDateEnc / 10000;
      int month = (iDateEnc / 100) % 100;
      int day = (iDateEnc) % 100;

      int hour = iTimeEnc / 10000;
      int min = (iTimeEnc / 100) % 100;
      int sec = (iTimeEnc) % 100;

      Long lngLookup;
      // Locks the shared cache so that a lookup and its insert happen together across threads.
      synchronized(cmDateCache)
      {
          // caching improves speed on commands with long duration samples
          Integer intKey = new Integer(year*100 + month);
          lngLookup = (Long)cmDateCache.get(intKey);
          if (lngLookup == null)
          {
              Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
              // Calendar months start at 0, hence month-1; the fields are set leniently, so a
              // month of 13 rolls into the next year.
              cal.set(year, month-1, 1, 0, 0, 0);
              // Clears the milliseconds left over from getInstance's current time.
              cal.set(Calendar.MILLISECOND, 0);
              lngLookup = Long.valueOf(cal.getTimeInMillis());
              cmDateCache.put(intKey,lngLookup);
          }
      }
      long lMillis = lngLookup.longValue();

      // now add the day, time
      lMillis += ((day-1) * (24 * 60 * 60 * 1000L));
      lMillis += (hour * (60 * 60 * 1000L));
      lMillis += (min * (60 * 1000L));
      lMillis += (sec * 1000L);

      // For example, 12:00 local at +01:00 becomes 11:00 GMT.
      if(!bUseGmtZone)
         lMillis -= iZoneOffset;

      // Throws if iZoneOffset is outside plus or minus 13 hours.
      return new PerfTimestamp(lMillis, iZoneOffset);
  }


   /**
    * <p>Converts the specified timestamp to its encoded record representation.</p>
    *
    * <p>Encoded dates will formatted as an integral value in the following format:</p>
    *
    * <pre>  YYYYMMDD</pre>
    *
    * @param ptsStamp       The timestamp to convert.
    * @param bUseGmtZone    <b><i>true</i></b> if the date should be taken in GMT, or <b><i>false</i></b>
    *                       if it should be taken in the timestamp's own zone.
    * @return               The date in encoded format.
    *
    * @see  #convertCimDateTimeToTimestamp
    * @see  #convertDateTimeEncToTimestamp
    * @see  #convertTimestampToTimeEnc
    */
   public static int convertTimestampToDateEnc(PerfTimestamp ptsStamp, boolean bUseGmtZone)
   {
      // Throws a NullPointerException for a null ptsStamp.
      long lMillis = ptsStamp.getTimeInMillis();
      // now reflect in the zone represented by the caller .
      if(!bUseGmtZone)
         lMillis += ptsStamp.getZoneOffset();

      Calendar calLookup;
      synchronized(cmCalendarCache)
      {
          // caching improves speed on commands with long duration samples
          Integer intKey = new Integer((int)(lMillis / (24 * 60 * 60 * 1000L)));
          calLookup = (Calendar)cmCalendarCache.get(intKey);
          if (calLookup == null)
          {
              calLookup = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
              // The cached calendar holds the first time seen for that day; only its date fields
              // are read, so the time of day does not matter.
              calLookup.setTimeInMillis(lMillis);
              cmCalendarCache.put(intKey,calLookup);
          }
      }

      int year = calLookup.get(Calendar.YEAR);
      int month = calLookup.get(Calendar.MONTH) + 1;
      int day = calLookup.get(Calendar.DAY_OF_MONTH);

      // For example, 2024, 3 and 15 give 20240315.
      return (year * 10000) + (month * 100) + day;
  }


   /**
    * <p>Converts the specified timestamp to its encoded record representation.</p>
    *
    * <p>Encoded times will be formatted as an integral value in the following format:</p>
    *
    * <pre>  HHMMSS</pre>
    *
    * @param ptsStamp       The timestamp to convert.
    * @param bUseGmtZone    <b><i>true</i></b> if the time information returned should be the GMT
    *                       time value, or <b><i>false</i></b> if the timezone-adjusted version should
    *                       be returned.
    * @return               The time in encoded format.
    *
    * @see  #convertCimDateTimeToTimestamp
    * @see  #convertDateTimeEncToTimestamp
    * @see  #convertTimestampToDateEnc
    * @see  #getTimeInMillis
    */
   public static int convertTimestampToTimeEnc(PerfTimestamp ptsStamp, boolean bUseGmtZone)
   {
      long lMillis = ptsStamp.getTimeInMillis();

      // shift into the timestamp's own zone
      if(!bUseGmtZone)
         lMillis += ptsStamp.getZoneOffset();

      // For times before the epoch this remainder is negative, which gives negative fields.
      lMillis = lMillis % (86400000L);

      int hour = (int)(lMillis / (60 * 60 * 1000L));
      int min = (int)((lMillis / (60 * 1000L)) % 60);
      int sec = (int)((lMillis / 1000L) % 60);

      // For example, 13:05:09 gives 130509.
      return (hour * 10000) + (min * 100) + sec;
   }


   /**
    * <p>Determine if the current object instance is equal to the "other" object instance specified.
    * Two <code>PerfTimestamp</code> instances are equal if they describe the same millisecond time,
    * regardless of time-zone.</p>
    *
    * @param ptsObj         The <code>PerfTimestamp</code> instance to compare against.
    * @return               <b><i>true</i></b> if the times are equal, or <b><i>false</i></b> otherwise.
    *
    * @see  #compareTo
    * @see  #isIdentical
    */
   public boolean equals(Object ptsObj)
   {
      // Compares instants only, so the same instant in different zones counts as equal.
      if (ptsObj instanceof PerfTimestamp)
         return (compareTo(ptsObj) == 0);
     
      return false;
   }


   /**
    * <p>Compares this timestamp with another.</p>
    *
    * <p>In order to allow for proper comparison between two <code>PerfTimestamp</code> objects created
    * within different time-zones, the times are compared on a milliseconds-offset-from-epoch
    * basis, and not on the basis of individual field values.</p>
    *
    * @param ptsObj         The <code>PerfTimestamp</code> instance to be compared with the current
    *                       instance.
    * @return               -1 if the current instance comes before the specified instance, 0 if the
    *                       two objects are equal, or 1 if the current instance comes after the specified
    *                       instance.
    *
    * @see  #equals
    */
   public int compareTo(Object ptsObj)
   {
      PerfTimestamp pts = (PerfTimestamp)ptsObj;

      // Compare timestamps and not field attribute values as one does not
      // know the proper weight of (a) hours, (b) minutes... do this again
      // with year and month... and so on
      return ((this.lTime < pts.lTime) ? -1: ((this.lTime > pts.lTime) ? 1: 0));
   }


   /**
    * <p>Determine if the current object instance is <b><i>exactly</i></b> equal to the "other" object
    * instance specified.  This is an <b><i>absolute</i></b> identically check and includes all of the
    * attributes in <code>equals</code> plus the time-zone information.</p>
    *
    * @param ptsObj         The <code>PerfTimestamp</code> instance to compare against.
    * @return               <b><i>true</i></b> if all attributes are meeting the aforementioned equality
    *                       requirements, or <b><i>false</i></b> otherwise.
    *
    * @see  #equals
    */
   public boolean isIdentical(Object ptsObj)
   {
      // Also requires the same zone offset, unlike equals.
      return ((ptsObj instanceof PerfTimestamp) && 
              (lTime==((PerfTimestamp)ptsObj).lTime)  &&  (iOffset==((PerfTimestamp)ptsObj).iOffset));
   }


   /**
    * <p>Returns the hash-code representation of this timestamp object.</p>
    *
    * <p>The return value for this method is a reduced resolution representation of the date value
    * expressed as a number of seconds since the epoch, January 1, 1970, 00:00:00.000 GMT, rather than
    * the normal milliseconds.</p>
    *
    * @return  An integer value suitable to be used as a hash-map key related to <code>equals</code>.
    */
   public int hashCode()
   {
      // Dividing to whole seconds keeps the hash consistent with equals, since equal instants give
      // equal seconds.
      return (int)(this.lTime / 1000);
   }


   /**
    * <p>Returns a string representation of this object.</p>
    *
    * <p>The output of this method is suitable for printing.</p>
    *
    * <p>All time values are represented using the same time-zone in which they are
    * recorded.</p>
    *
    * @return  A textual representation of this object.
    */
   public String toString()
   {
      // This is the local time in the stored zone; zero-padding below widens it to six digits.
      int iTime = convertTimestampToTimeEnc(this, false);
      // The minutes are taken without sign; the sign is written separately below.
      int iMins = Math.abs((iOffset / (60 * 1000)) % 60);
      StringBuffer sb = new StringBuffer(36);

      // pad the tostring formatted version of the date/time records...
      sb.append("Timestamp= ").append(convertTimestampToDateEnc(this, false)).append(' ');
      if (iTime < 10)
      {
         sb.append("00000");
      }
      else if (iTime < 100)
      {
         sb.append("0000");
      }
      else if (iTime < 1000)
      {
         sb.append("000");
      }
      else if (iTime < 10000)
      {
         sb.append("00");
      }
      else if (iTime < 100000)
      {
         sb.append('0');
      }
      sb.append(iTime).append(' ');
      // The sign comes from the full offset, so -30 minutes is written as "-0:30".
      sb.append((iOffset>=0) ? "+" : "-").append(Math.abs(iOffset / (60 * 60 * 1000))).append(':');
      if (iMins < 10)
      {
         sb.append('0');
      }
      sb.append(iMins);

      return sb.toString();
   }


   /**
    * <p>Returns a clone of the current <code>PerfTimestamp</code> instance.</p>
    *
    * <p>The result of this method is a new instance of a <code>PerfTimestamp</code> that represents
    * the same information as the current one, but is a completely independent instance.</p>
    *
    * @return  A clone of the current instance.
    *
    * @see  #equals
    */
   public Object clone()
   {
      PerfTimestamp ptsNew = null;

      try
      {
         // Both fields are primitives, so the shallow copy is already independent.
         ptsNew = (PerfTimestamp)super.clone();
      }
      catch(CloneNotSupportedException cnse)
      {
         // do nothing; this should not occur
      }
      return ptsNew;
   }

}
