package com.ibm.tpc.perf;

import java.util.Calendar;
import java.util.Properties;

/**
 * <p>A <code>PerfActivityTime</code> defines one or more hours of every day through which the object
 * described by this class is considered active.  A {@link PerfTimestamp} is used to mark the starting
 * date and time of this information, and a <code>duration</code> determines the number of seconds the
 * activity will last.  For example, a <code>PerfActivityTime</code> can indicate that every day from
 * midnight until 5 a.m. the device was active, or another object was idle.</p>
 */
public class PerfActivityTime extends PerfTimeRange
{
   /**
    * <p>Indicates that the zone is either irrelevant or otherwise unspecified.</p>
    */
   public static final short zone_unknown = 0;

   /**
    * <p>Apply or inquire whether the activity time applies to the device zone only.</p>
    */
   public static final short zone_device = 1;

   /**
    * <p>Apply or inquire whether the activity time applies to the server zone only.</p>
    */
   public static final short zone_server = 2;

   /**
    * <p>Apply or inquire whether the activity time applies to the client zone only.</p>
    */
   public static final short zone_client = 3;


   /**
    * Seconds past midnight at which the daily window opens; the setter keeps it within 0 to 86400
    * inclusive.
    */
   private int iTimeOffset;
   /**
    * Daily window length in seconds, kept within 0 to 86400 inclusive; this is separate from the
    * inherited range duration.
    */
   private int iDuration;

   /**
    * Holds zone_device, zone_server or zone_client, or zone_unknown for the GMT time option;
    * setZoneOption rejects every other value.
    */
   private short sZoneOpt;

   static final long serialVersionUID = -6345524306800908638L;


   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfActivityTime</code> class
    * with a start time offset of 0 seconds, a duration of 86400 seconds (24 hours), and the device
    * zone option.</p>
    */
   public PerfActivityTime()
   {
      // The superclass default constructor has already run by this point, so the range starts now
      // and has a duration of -1 (unknown).
      setTimeOfDayStartOffset(0);
      // 86400 seconds is a whole day, so the default daily window is midnight to midnight.
      setTimeOfDayDuration(86400);
      setZoneOption(zone_device);
   }

   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfActivityTime</code> class
    * with the specified starting timestamp, duration, time-of-day offset, time-of-day duration, and
    * zone option.</p>
    *
    * @param pts            The starting date and time for the first start time in any day for which
    *                       this activity time applies, and the timezone in which the value is
    *                       recorded.
    * @param iDur           The duration that this activity time lasts.
    * @param iTODStartOffset The starting time-of-day offset from midnight when the activity time begins,
    *                       expressed as a number of non-negative seconds.
    * @param iTODDuration   The number of seconds that this activity time lasts each day.
    * @param sZone          An integer value that indicates to which zone this activity record applies. 
    */
   public PerfActivityTime(PerfTimestamp pts, int iDur, int iTODStartOffset, int iTODDuration, short sZone)
   {
      // The superclass constructor must run first, and it throws a NullPointerException for a null
      // pts before any daily field is set.
      super(pts, iDur);

      // Each setter validates its own argument, so a bad offset, duration or zone aborts
      // construction with an IllegalArgumentException.
      setTimeOfDayStartOffset(iTODStartOffset);
      setTimeOfDayDuration(iTODDuration);
      setZoneOption(sZone);
   }

   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfActivityTime</code> class
    * with the specified starting timestamp in milliseconds and time-zone offset, duration, time-of-day
    * offset, time-of-day duration, and zone option.</p>
    *
    * @param lStart         The starting date and time for the first start time in any day for which
    *                       this activity time applies, represented as an offset from the epoch, Jan
    *                       1, 1970 00:00:00.000 GMT.  A negative value represents a time <b><i>prior</i></b>
    *                       to the epoch.
    * @param iDuration      The duration that this activity time lasts.
    * @param iZoneOffset    The difference in milliseconds between GMT time and the time-zone being
    *                       represented in <code>lStart</code>.  Valid offsets are expected to fall
    *                       within the range of <i>-46,800,000</i> and <i>46,800,000</i>, inclusive.
    * @param iTODStartOffset The starting time-of-day offset from midnight when the activity time begins,
    *                       expressed as a number of non-negative seconds.
    * @param iTODDuration   The number of seconds that this activity time lasts each day.
    * @param sZone          An integer value that indicates to which zone this activity record applies. 
    */
   public PerfActivityTime(long lStart, int iDuration, int iZoneOffset, int iTODStartOffset,
                           int iTODDuration, short sZone)
   {
      // The superclass builds the start timestamp, which rejects a zone offset outside plus or
      // minus 13 hours.
      super(lStart, iDuration, iZoneOffset);

      setTimeOfDayStartOffset(iTODStartOffset);
      setTimeOfDayDuration(iTODDuration);
      setZoneOption(sZone);
   }

   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfActivityTime</code> class
    * with the specified starting date/time, duration, time-of-day offset, time-of-day duration, and zone
    * option.</p>
    *
    * @param calStart       The starting date and time for the first start time in any day for which
    *                       this activity time applies.  The time-zone of the calendar is recorded
    *                       along with the time.
    * @param iDuration      The duration that this activity time lasts.
    * @param iTODStartOffset The starting time-of-day offset from midnight when the activity time begins,
    *                       expressed as a number of non-negative seconds.
    * @param iTODDuration   The number of seconds that this activity time lasts each day.
    * @param sZone          An integer value that indicates to which zone this activity record applies. 
    */
   public PerfActivityTime(Calendar calStart, int iDuration, int iTODStartOffset, int iTODDuration,
                           short sZone)
   {
      // The start zone comes from the calendar's own time zone at that instant, so a daylight
      // saving shift is included.
      super (calStart, iDuration);

      setTimeOfDayStartOffset(iTODStartOffset);
      setTimeOfDayDuration(iTODDuration);
      setZoneOption(sZone);
   }

   /**
    * <p>Copy constructor.  This method initializes a new <code>PerfActivityTime</code> object to
    * a copy of the activity time provided in <code>pat</code>.</p>
    *
    * @param pat            The <code>PerfActivityTime</code> instance to copy.
    */
   public PerfActivityTime(PerfActivityTime pat)
   {
      // The superclass copy clones the start timestamp, so changing the copy's start does not
      // affect pat.
      super(pat);

      // The fields are copied directly rather than through the setters, because pat's values were
      // already validated.
      this.iTimeOffset = pat.iTimeOffset;
      this.iDuration = pat.iDuration;
      this.sZoneOpt = pat.sZoneOpt;
   }

   /**
    * <p>Constructor in the workload profiles' terms: the daily start time of <code>calTime</code>, a
    * daily duration in minutes, the first day <code>calStartDay</code>, the number of days it repeats
    * (-1 for no end) and the time option (0 client, 1 server, 2 GMT, 3 device).</p>
    */
   public PerfActivityTime(Calendar calTime, short sMinutes, Calendar calStartDay, short sMaxReps, short sTimeOpt)
   {
      this();
      setRepetitionStart(calStartDay);
      setActivityTime(calTime);
      setActivityDuration(sMinutes);
      setMaxRepetitions(sMaxReps);
      setTimeOption(sTimeOpt);
   }

   /**
    * <p>Constructor.  Reads the activity time from the properties that {@link #toProperties} writes.</p>
    *
    * @throws NumberFormatException If a value is missing or not a number.
    */
   public PerfActivityTime(Properties prop)
   {
      this(Long.parseLong(prop.getProperty(PROP_PREFIX + "Start")),
           Integer.parseInt(prop.getProperty(PROP_PREFIX + "Duration")),
           Integer.parseInt(prop.getProperty(PROP_PREFIX + "ZoneOffset")),
           Integer.parseInt(prop.getProperty(PROP_PREFIX + "TimeOfDayStartOffset")),
           Integer.parseInt(prop.getProperty(PROP_PREFIX + "TimeOfDayDuration")),
           zone_device);
      short sZone = Short.parseShort(prop.getProperty(PROP_PREFIX + "ZoneOption"));
      if (sZone == zone_unknown)
         sZoneOpt = zone_unknown;
      else
         setZoneOption(sZone);
   }

   /** Key prefix of the properties form; the keys of the objects that hold one do not clash with it. */
   private static final String PROP_PREFIX = PerfActivityTime.class.getName() + ".";

   /**
    * <p>Returns the activity time as properties: start (milliseconds), duration, zone offset,
    * time-of-day start offset and duration, and zone option.</p>
    */
   public Properties toProperties()
   {
      Properties prop = new Properties();
      prop.setProperty(PROP_PREFIX + "Start", "" + getStartInMillis());
      prop.setProperty(PROP_PREFIX + "Duration", "" + getDuration());
      prop.setProperty(PROP_PREFIX + "ZoneOffset", "" + getZoneOffset());
      prop.setProperty(PROP_PREFIX + "TimeOfDayStartOffset", "" + iTimeOffset);
      prop.setProperty(PROP_PREFIX + "TimeOfDayDuration", "" + iDuration);
      prop.setProperty(PROP_PREFIX + "ZoneOption", "" + sZoneOpt);
      return prop;
   }

   /**
    * <p>Returns the starting time-of-day offset from midnight, in seconds, for this activity time.</p>
    *
    * @return  The number of seconds past midnight that this activity time starts.
    *
    * @see  #getTimeOfDayHour
    * @see  #getTimeOfDayMinute
    * @see  #getTimeOfDaySecond
    * @see  #getTimeOfDayDuration
    * @see  #setTimeOfDayStartOffset
    */
   public final int getTimeOfDayStartOffset() { return iTimeOffset; }


   /**
    * <p>Returns the hour of day when this object considers itself active or inactive.</p>
    *
    * <p>The behavior of this method is dependent upon the value of <code>bStart</code>.  If this is
    * set to <b><i>true</i></b>, then we will return the hour portion of the daily start time.</p>
    *
    * <p>If <code>bStart</code> is set to <b><i>false</i></b>, then we will return the hour portion
    * of the daily stop time (start offset plus duration).</p>
    *
    * @param bStart         <b><i>true</i></b> if the desired quantity is the hour of the start time,
    *                       or <b><i>false</i></b> if the desired quantity is the hour of the stop
    *                       time.
    * @return               The hour portion of the requested time.
    *
    * @see  #getTimeOfDayMinute
    * @see  #getTimeOfDaySecond
    * @see  #getTimeOfDayStartOffset
    * @see  #getTimeOfDayDuration
    */
   public int getTimeOfDayHour(boolean bStart)
   {
      // The stop hour uses offset plus duration without wrapping, so it can reach 48. For example,
      // 82800 + 7200 = 90000 gives hour 25.
      if (bStart)
         return iTimeOffset / 3600;
      else
         return (iTimeOffset+iDuration) / 3600;
   }


   /**
    * <p>Returns the minute of day when this object considers itself active or inactive.</p>
    *
    * <p>The behavior of this method is dependent upon the value of <code>bStart</code>.  If this is
    * set to <b><i>true</i></b>, then we will return the minute portion of the daily start time.</p>
    *
    * <p>If <code>bStart</code> is set to <b><i>false</i></b>, then we will return the minute portion
    * of the daily stop time (start offset plus duration).</p>
    *
    * @param bStart         <b><i>true</i></b> if the desired quantity is the minute of the start time,
    *                       or <b><i>false</i></b> if the desired quantity is the minute of the stop
    *                       time.
    * @return               An integer between 0 and 59, inclusive.
    *
    * @see  #getTimeOfDayHour
    * @see  #getTimeOfDaySecond
    * @see  #getTimeOfDayStartOffset
    * @see  #getTimeOfDayDuration
    */
   public int getTimeOfDayMinute(boolean bStart)
   {
      // The result stays within 0 to 59 because both the offset and the duration are non-negative.
      // For example, 3725 / 60 = 62, and 62 % 60 = 2.
      if (bStart)
         return iTimeOffset / 60 % 60;
      else
         return (iTimeOffset+iDuration) / 60 % 60;
   }


   /**
    * <p>Returns the second of day when this object considers itself active or inactive.</p>
    *
    * <p>The behavior of this method is dependent upon the value of <code>bStart</code>.  If this is
    * set to <b><i>true</i></b>, then we will return the second portion of the daily start time.</p>
    *
    * <p>If <code>bStart</code> is set to <b><i>false</i></b>, then we will return the second portion
    * of the daily stop time (start offset plus duration).</p>
    *
    * @param bStart         <b><i>true</i></b> if the desired quantity is the second of the start time,
    *                       or <b><i>false</i></b> if the desired quantity is the second of the stop
    *                       time.
    * @return               An integer between 0 and 59, inclusive.
    *
    * @see  #getTimeOfDayHour
    * @see  #getTimeOfDayMinute
    * @see  #getTimeOfDayStartOffset
    * @see  #getTimeOfDayDuration
    */
   public int getTimeOfDaySecond(boolean bStart)
   {
      // This is the second within the minute. For example, 3725 % 60 = 5, so a start of 3725 reads
      // as 1:02:05.
      if (bStart)
         return iTimeOffset % 60;
      else
         return (iTimeOffset+iDuration) % 60;
   }


   /**
    * <p>Returns the time-of-day duration, in seconds, for this activity time.</p>
    *
    * @return  The number of seconds that this activity time lasts each day.
    *
    * @see  #getTimeOfDayStartOffset
    * @see  #getTimeOfDayHour
    * @see  #getTimeOfDayMinute
    * @see  #getTimeOfDaySecond
    * @see  #setTimeOfDayDuration
    */
   public final int getTimeOfDayDuration() { return iDuration; }


   /**
    * <p>Returns the zone-option value implied by this object.</p>
    *
    * @return  One of the <code>zone_</code> constants defined in this class; either
    *          <code>zone_device</code>, <code>zone_server</code>, <code>zone_client</code>, or
    *          <code>zone_unknown</code>.
    *
    * @see  #setZoneOption
    */
   public final short getZoneOption()
   {
      // A stored value outside 1 to 3 is reported as zone_unknown. setZoneOption never stores such a
      // value; setTimeOption stores zone_unknown for GMT.
      if ((sZoneOpt >= zone_device) && (sZoneOpt <= zone_client))
         return sZoneOpt;

      // invalid zone value
      return zone_unknown;
   }


   /**
    * <p>Sets the starting time-of-day offset from midnight, in seconds, for this activity time.</p>
    *
    * @param iNewTime       The number of seconds past midnight that this activity time starts.
    *
    * @throws IllegalArgumentException The method will reject any <code>iNewTime</code> value that falls
    *                       outside of the 0-to-86400-second range.
    *
    * @see  #getTimeOfDayStartOffset
    * @see  #getTimeOfDayDuration
    * @see  #setTimeOfDayDuration
    */
   public void setTimeOfDayStartOffset(int iNewTime)
   {
      // The value 86400 itself is accepted, so a window may begin exactly at the next midnight.
      if ((iNewTime < 0) || (iNewTime > 86400))
         throw new IllegalArgumentException("The specified starting offset of the activity " +
                                            "time (" + iNewTime + ") is invalid.  It must be " +
                                            "non-negative and less than or equal to 86400 " +
                                            "seconds (24 hours).");
      iTimeOffset = iNewTime;
   }


   /**
    * <p>Sets the time-of-day duration, in seconds, for this activity time.</p>
    *
    * @param iNewDuration   The number of seconds that the activity time lasts each day.
    *
    * @throws IllegalArgumentException The method will reject any <code>iNewDuration</code> value that
    *                       falls outside of the 0-to-86400-second range.
    *
    * @see  #getTimeOfDayDuration
    * @see  #getTimeOfDayStartOffset
    * @see  #setTimeOfDayStartOffset
    */
   public void setTimeOfDayDuration(int iNewDuration)
   {
      // A duration of 0 is allowed and means an empty daily window; the sum with the offset may go
      // up to 172800.
      if ((iNewDuration < 0) || (iNewDuration > 86400))
         throw new IllegalArgumentException("The specified duration of the activity " +
                                            "time (" + iNewDuration + ") is invalid.  It must be " +
                                            "non-negative and less than or equal to 86400 " +
                                            "seconds (24 hours).");
      iDuration = iNewDuration;
   }


   /**
    * <p>Apply or inquire whether the activity times apply to the device, server, or client.</p>
    *
    * @param sNewOpt        One of the <code>zone_</code> keys defined by this class.
    *
    * @throws IllegalArgumentException  The method will raise an exception if <code>sNewOpt</code>
    *                                   is not within the <code>1 - 3</code> range.
    *
    * @see  #getZoneOption
    */
   public void setZoneOption(short sNewOpt)
   {
      // The setter refuses zone_unknown (0), so it can never be stored through this method.
      if ((sNewOpt < zone_device) || (sNewOpt > zone_client))
         throw new IllegalArgumentException("The specified time option indicator (" + sNewOpt + ") " +
                                            "is invalid.");
      sZoneOpt = sNewOpt;
   }


   /**
    * <p>The workload profiles' view of an activity time: the peak activity starts at a time of day
    * (the time-of-day start offset), lasts a number of minutes each day (the time-of-day duration),
    * and repeats daily from a start date (the start of the range) for a number of days (the range
    * duration); its times are read in the client's, the server's or the device's time-zone, or in
    * GMT (the zone option, zone_unknown for GMT).</p>
    */
   private static final short[] TIME_OPTION_ZONES = { zone_client, zone_server, zone_unknown, zone_device };

   /**
    * <p>Returns the time reference: 0 client, 1 server, 2 GMT, 3 device.</p>
    */
   public short getTimeOption()
   {
      for (short s = 0; s < TIME_OPTION_ZONES.length; s++)
         if (TIME_OPTION_ZONES[s] == getZoneOption())
            return s;
      return 2;
   }

   /**
    * <p>Sets the time reference: 0 client, 1 server, 2 GMT, 3 device.</p>
    */
   public void setTimeOption(short sOpt)
   {
      if ((sOpt < 0) || (sOpt >= TIME_OPTION_ZONES.length))
         throw new IllegalArgumentException("The specified time option indicator (" + sOpt + ") " +
                                            "is invalid.");
      sZoneOpt = TIME_OPTION_ZONES[sOpt];
   }

   /**
    * <p>Returns the first day of the activity at its daily start time, in the time-zone of the start.</p>
    */
   public Calendar getActivityTime()
   {
      Calendar cal = getStartAsCalendar();
      cal.set(Calendar.HOUR_OF_DAY, iTimeOffset / 3600);
      cal.set(Calendar.MINUTE, iTimeOffset / 60 % 60);
      cal.set(Calendar.SECOND, iTimeOffset % 60);
      cal.set(Calendar.MILLISECOND, 0);
      return cal;
   }

   /**
    * <p>Sets the daily start time from the time of day of <code>calTime</code>.</p>
    */
   public void setActivityTime(Calendar calTime)
   {
      setTimeOfDayStartOffset(calTime.get(Calendar.HOUR_OF_DAY) * 3600 + calTime.get(Calendar.MINUTE) * 60 +
                              calTime.get(Calendar.SECOND));
   }

   /**
    * <p>Sets the daily start time from a time given in milliseconds since the epoch, read in the
    * time-zone of the start.</p>
    */
   public void setActivityTime(long lTime)
   {
      Calendar cal = getStartAsCalendar();
      cal.setTimeInMillis(lTime);
      setActivityTime(cal);
   }

   /**
    * <p>Returns the daily duration in minutes.</p>
    */
   public short getActivityDuration()
   {
      return (short)(iDuration / 60);
   }

   /**
    * <p>Sets the daily duration in minutes (0 to 1440).</p>
    */
   public void setActivityDuration(short sMinutes)
   {
      setTimeOfDayDuration(sMinutes * 60);
   }

   /**
    * <p>Returns the first day on which the activity takes place.</p>
    */
   public Calendar getRepetitionStart()
   {
      return getStartAsCalendar();
   }

   public void setRepetitionStart(Calendar calStart)
   {
      setStart(calStart);
   }

   /**
    * <p>Sets the first day from milliseconds since the epoch, keeping the time-zone of the start.</p>
    */
   public void setRepetitionStart(long lStart)
   {
      setStart(lStart, getZoneOffset());
   }

   /**
    * <p>Returns the number of days over which the activity repeats: -1 for no end, 0 for one day
    * only.</p>
    */
   public short getMaxRepetitions()
   {
      return (short)((getDuration() < 0) ? -1 : getDuration() / 86400);
   }

   public void setMaxRepetitions(short sDays)
   {
      setDuration((sDays < 0) ? -1 : (int)Math.min(sDays * 86400L, Integer.MAX_VALUE));
   }


   /**
    * <p>Determine if the current object instance is equal to the "other" object instance specified.  In
    * order for two <code>PerfActivityTime</code> instances to be equal, the super-class results must be
    * equality, and the following attributes must match:</p>
    *
    * <pre>  daily start time (or <code>getTimeOfDayStartOffset</code>)
    *  daily duration (or <code>getTimeOfDayDuration</code>)</pre>
    *
    * <p>The zone option association is not used in this determination.  A plain
    * <code>PerfTimeRange</code> is compared using the super-class comparison only.</p>
    *
    * @param patObj         The <code>PerfActivityTime</code> instance to compare against.
    * @return               <b><i>true</i></b> if all attributes are meeting the aforementioned equality
    *                       requirements, or <b><i>false</i></b> otherwise.
    *
    * @see  #compareTo
    * @see  #isIdentical
    */
   public boolean equals(Object patObj)
   {
      // Comparing against a plain PerfTimeRange uses only the start and duration. This means
      // a.equals(b) can be true while b.equals(a) runs the subclass compareTo, which casts b to
      // PerfActivityTime.
      if (patObj instanceof PerfActivityTime)
         return (compareTo(patObj) == 0);
      else if (patObj instanceof PerfTimeRange)
         return (super.compareTo(patObj) == 0);
      // null and unrelated types fall through to this line and return false.
      return false;
   }


   /**
    * <p>Compares this activity time with another based on when their time-ranges take place, and the
    * duration of that range.</p>
    *
    * <p>In order to allow for proper comparison between two <code>PerfTimeRange</code> objects created
    * within different time-zones, the time ranges are compared on a milliseconds-offset-from-epoch basis,
    * and not on the basis of individual start time field values.</p>
    *
    * <p>If the ranges are not exactly equal, the precedence ordering is:</p>
    *
    * <pre>  start date of activity time range/start time
    *  duration
    *  daily start time
    *  daily duration</pre>
    *
    * <p>The zone option is not used in this determination.</p>
    *
    * @param patObj         The <code>PerfActivityTime</code> instance to be compared with the current
    *                       instance.
    * @return               -1 if the current instance comes before the specified instance, 0 if the
    *                       two objects are equal, or 1 if the current instance comes after the specified
    *                       instance.
    *
    * @see  #equals
    */
   public int compareTo(Object patObj)
   {
      // The cast throws a ClassCastException if the argument is not a PerfActivityTime, including
      // a plain PerfTimeRange.
      PerfActivityTime pat = (PerfActivityTime)patObj;
      // Start time and range duration take precedence; the daily fields only break ties.
      int iRes = super.compareTo(patObj);

      // Subtraction cannot overflow here because both offsets lie between 0 and 86400.
      if (iRes == 0)
         iRes = iTimeOffset - pat.iTimeOffset;
      if (iRes == 0)
         iRes = iDuration - pat.iDuration;

      // The difference is folded down to -1, 0 or 1, as the documentation above promises.
      return (iRes < 0) ? -1: ((iRes > 0) ? 1: 0);
   }


   /**
    * <p>Determine if the current object instance is <b><i>exactly</i></b> equal to the "other" object
    * instance specified.  This is an <b><i>absolute</i></b> identicality check and includes all
    * of the attributes in <code>equals</code> plus the zone option association.</p>
    *
    * @param patObj         The <code>PerfActivityTime</code> instance to compare against.
    * @return               <b><i>true</i></b> if all attributes are meeting the aforementioned equality
    *                       requirements, or <b><i>false</i></b> otherwise.
    *
    * @see  #equals
    */
   public boolean isIdentical(Object patObj)
   {
      // This check also rejects null before any cast is made.
      boolean bRes = (patObj instanceof PerfActivityTime);

      if (bRes)
      {
         // The cheap field comparisons run first, so the timestamp check in the superclass only
         // runs when these all match.
         bRes = (iTimeOffset==((PerfActivityTime)patObj).iTimeOffset) &&
                (iDuration==((PerfActivityTime)patObj).iDuration) &&
                (sZoneOpt==((PerfActivityTime)patObj).sZoneOpt);
         if (bRes)
            bRes = super.isIdentical(patObj);
      }
      return bRes;
   }


   /**
    * <p>Returns a string representation of this object.</p>
    *
    * <p>The output of this method is suitable for printing.</p>
    *
    * @return  A textual representation of this object.
    */
   public String toString()
   {
      // Only the daily start is shown as H:MM:SS; the daily duration is printed as raw seconds.
      int iHrs = iTimeOffset / 60 / 60;
      int iMins = iTimeOffset / 60 % 60;
      int iSecs = iTimeOffset % 60;

      // The hash is inherited from PerfTimeRange, so it depends only on the start timestamp.
      return "PerfActivityTime@"+Integer.toHexString(hashCode())+" ("+getStart()+", Dur="+
             getDuration()+", Zone="+getZoneOption()+", Act="+iHrs+":"+((iMins<10)?"0":"")+iMins+":"+
             ((iSecs<10)?"0":"")+iSecs+", Dur="+iDuration+")";
   }

}
