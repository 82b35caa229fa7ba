package com.ibm.tpc.perf;

import com.ibm.tpc.common.api.Distinguishable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>A <code>PerfTimeRange</code> defines a span of time that a particular
 * reading or measurement spanned.</p>
 */
public class PerfTimeRange
	implements Cloneable, Comparable, Serializable, Distinguishable
{
   /**
    * Never null after construction: setStart rejects null and the other setters always build a new
    * timestamp.
    */
   private PerfTimestamp ptsStart;
   /**
    * Holds -1 for unknown, 0 for a snapshot, or a positive length; the unit is not fixed by this
    * class.
    */
   private int           iDuration;

   static final long serialVersionUID = -2996432154757848329L;


   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfTimeRange</code> class
    * with the current time as start time and a duration that is unknown.</p>
    */
   public PerfTimeRange()
   {
      // Starts at the current time in the default time zone.
      ptsStart = new PerfTimestamp();
      setDuration(-1);
   }


   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfTimeRange</code> class
    * with the specified starting timestamp and duration.</p>
    *
    * @param pts            The starting date and time, and the timezone in which the value
    *                       is recorded.
    * @param iDur           The duration of this time range.
    */
   public PerfTimeRange(PerfTimestamp pts, int iDur)
   {
      // setStart throws on a null pts and keeps the caller's instance rather than copying it.
      setStart(pts);
      setDuration(iDur);
   }


   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfTimeRange</code> class
    * with the specified starting timestamp in milliseconds and time-zone offset, and duration.</p>
    *
    * @param lStart         The starting date and time, which is represented as an offset from the
    *                       epoch, Jan 1, 1970 00:00:00.000 GMT.  A negative value represents a time <b><i>prior</i></b>
    *                       to the epoch.
    * @param iDuration      The duration of this time range.
    * @param iZoneOffset    The difference in milliseconds between GMT time and the time-zone being
    *                       represented in <code>lStart</code>.  Valid offsets are expected to fall
    *                       within the range of <i>-46,800,000</i> and <i>46,800,000</i>, inclusive.
    */
   public PerfTimeRange(long lStart, int iDuration, int iZoneOffset)
   {
      // The PerfTimestamp constructor rejects a zone offset outside plus or minus 46,800,000 ms.
      ptsStart = new PerfTimestamp(lStart, iZoneOffset);
      setDuration(iDuration);
   }


   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfTimeRange</code> class
    * with the specified starting date, in the default time-zone, and duration.</p>
    *
    * @param datDateTime    The starting date and time.
    * @param iDuration      The duration of this time range.
    */
   public PerfTimeRange(Date datDateTime, int iDuration)
   {
      // The offset is the default zone's offset at datDateTime, so daylight saving time is
      // applied.
      this.ptsStart = new PerfTimestamp(datDateTime);
      setDuration(iDuration);
   }


   /**
    * <p>Constructor.  This method initializes the new instance of the <code>PerfTimeRange</code> class
    * with the specified starting calendar and duration.</p>
    *
    * @param calStart       The starting date and time, and the timezone in which the value
    *                       is recorded.
    * @param iDuration      The duration of this time range.
    */
   public PerfTimeRange(Calendar calStart, int iDuration)
   {
      // The zone offset is taken from calStart's own time zone at that instant.
      this.ptsStart = new PerfTimestamp(calStart);
      setDuration(iDuration);
   }


   /**
    * <p>Copy constructor.  This method initializes a new <code>PerfTimeRange</code> object to
    * a copy of the time range provided in <code>ptr</code>.</p>
    *
    * @param ptr            The <code>PerfTimeRange</code> instance to copy.
    */
   public PerfTimeRange(PerfTimeRange ptr)
   {
      // The start is cloned so the copy and the original never share a mutable timestamp.
      this.ptsStart = (PerfTimestamp)ptr.ptsStart.clone();
      this.iDuration = ptr.iDuration;
   }


   /**
    * <p>Returns the starting date and time of the occurrence of the event.</p>
    *
    * @return  The starting timestamp.
    *
    * @see  #getStartAsCalendar
    * @see  #setStart
    * @see  #getZoneOffset
    * @see  #setZoneOffset
    */
   public final PerfTimestamp getStart() { return ptsStart; }


   /**
    * <p>Returns the starting date and time of this time range as the raw number of milliseconds
    * since the epoch, January 1, 1970 00:00:00.000 GMT.  On the basis of whether the number has
    * a sign, the millisecond value may be before or after the epoch.</p>
    *
    * @return  The starting date/time in milliseconds since the epoch.
    */
   public long getStartInMillis()
   {
      // The zone offset does not affect this value.
      return ptsStart.getTimeInMillis();
   }


   /**
    * <p>Returns the starting date and time of this time range as a Java 2 date object.</p>
    *
    * @return   The starting date/time as a <code>Date</code> object.
    *
    * @see  PerfTimestamp#getTimeAsDate
    */
   public Date getStartAsDate()
   {
      return ptsStart.getTimeAsDate();
   }


   /**
    * <p>Returns the starting date and time of this time range as a Java 2 calendar object.</p>
    *
    * @return  The starting date/time in the time-zone associated with this object.
    *
    * @see  PerfTimestamp#getTimeAsCalendar
    */
   public Calendar getStartAsCalendar()
   {
      // A new Calendar is built on every call, so changing it does not change this range.
      return ptsStart.getTimeAsCalendar();
   }


   /**
    * <p>Returns the duration of the occurrence.</p>
    *
    * @return  The length of the event.  A value of 0 specifies an instantaneous snapshot.
    *          A value of -1 means that no duration value was specified.
    *
    * @see  #setDuration
    */
   public final int getDuration() { return iDuration; }


   /**
    * <p>Returns the timezone during which time the event occurred or transpired.</p>
    *
    * @return  The timezone, expressed as an offset of milliseconds from GMT.
    *
    * @see  #setZoneOffset
    * @see  PerfTimestamp#getZoneOffset
    */
   public int getZoneOffset()
   {
      // Reports the offset stored in the start timestamp.
      return ptsStart.getZoneOffset();
   }


   /**
    * <p>Changes the starting time of the occurrence of the event.</p>
    *
    * @param pts            The new starting timestamp.
    *
    * @throws NullPointerException The method will raise an exception if the value provided by 
    *                              <code>pts</code> is <b><i>null</i></b>.
    *
    * @see  #getStart
    * @see  #getStartAsCalendar
    */
   public void setStart(PerfTimestamp pts)
   {
      // This call is made only so that a null pts throws before the field is assigned.
      pts.getTimeInMillis(); // NPExcep if the pts value is null... handles the validation
      ptsStart = pts;
   }

   /**
    * <p>Changes the starting date and time of this time range using the raw number of milliseconds
    * from the epoch, January 1, 1970 00:00:00.000 GMT.  On the basis of whether the number has
    * a sign, the millisecond value may be before or after the epoch.</p>
    *
    * <p>The time-zone offset currently associated with the instance is kept.</p>
    *
    * @param lStart         The new starting date/time.
    */
   public void setStart(long lStart)
   {
      // The current offset is reused, so a start crossing a daylight saving change keeps its old
      // offset.
      ptsStart = new PerfTimestamp(lStart, ptsStart.getZoneOffset());
   }

   /**
    * <p>Changes the starting date and time of this time range using the raw number of milliseconds
    * from the epoch, January 1, 1970 00:00:00.000 GMT, and the new time-zone offset value.  On the
    * basis of whether the number has a sign, the millisecond value may be before or after the epoch.</p>
    *
    * @param lStart         The new starting date/time.
    * @param iZoneOffset    The number of milliseconds difference between GMT and the zone representation
    *                       in <code>lStart</code>.
    */
   public void setStart(long lStart, int iZoneOffset)
   {
      ptsStart = new PerfTimestamp(lStart, iZoneOffset);
   }

   /**
    * <p>Changes the starting date and time of this time range using the specified date value.</p>
    *
    * <p>The time-zone offset currently associated with the instance is kept.</p>
    *
    * @param datStart       The new starting date/time.
    */
   public void setStart(Date datStart)
   {
      // Unlike the Date constructor, this keeps the stored offset instead of the default zone's
      // offset.
      ptsStart = new PerfTimestamp(datStart.getTime(), ptsStart.getZoneOffset());
   }


   /**
    * <p>Changes the starting date and time of this time range using the specified calendar object.</p>
    *
    * <p>The time-zone of <code>calStart</code> becomes the time-zone associated with the start.</p>
    *
    * @param calStart       The new starting date/time.
    */
   public void setStart(Calendar calStart)
   {
      ptsStart = new PerfTimestamp(calStart);
   }


   /**
    * <p>Changes the duration of this event.</p>
    *
    * @param iNewDuration   The new duration.  A length of 0 means that the
    *                       occurrence was an instantaneous snapshot.  A length of -1 means that
    *                       no duration value was specified.
    *
    * @throws IllegalArgumentException The method will raise an exception if the value provided by 
    *                                  <code>iNewDuration</code> is less than -1.
    *
    * @see  #getDuration
    */
   public void setDuration(int iNewDuration)
   {
      // -1 is the only negative value allowed, and it is the marker for an unknown duration.
      if (iNewDuration < -1)
         throw new IllegalArgumentException("The specified duration of the activity " +
                                            "time (" + iNewDuration + ") is invalid.  It must be " +
                                            "positive integer, or 0, or -1.");
      iDuration = iNewDuration;
   }


   /**
    * <p>Changes the time-zone offset for the timestamp representation.</p>
    *
    * <p>The timezone is expressed as a number of milliseconds offset from GMT.  The millisecond
    * time value of the start is kept; only the associated offset changes.</p>
    *
    * @param iNewOffset     The number of milliseconds associated with the new time-zone.
    */
   public void setZoneOffset(int iNewOffset)
   {
      // this really just creates a *new* timestamp using the new zone,
      // only, instead of the one by default .
      ptsStart = new PerfTimestamp(ptsStart.getTimeInMillis(), iNewOffset);
   }


   /**
    * <p>Determine if the current object instance is equal to the "other" object instance specified.  In
    * order for two <code>PerfTimeRange</code> instances to be equal, the following attributes must
    * match:</p>
    *
    * <pre>  start date of time range/date of occurrence or snapshot (or <code>getStart</code>)
    *  duration of time range/snapshot length (or <code>getDuration</code>)</pre>
    *
    * @param ptrObj         The <code>PerfTimeRange</code> instance to compare against.
    * @return               <b><i>true</i></b> if all attributes are meeting the aforementioned equality
    *                       requirements, or <b><i>false</i></b> otherwise.
    *
    * @see  #compareTo
    * @see  #isIdentical
    */
   public boolean equals(Object ptrObj)
   {
      // Covers null. A subclass argument is compared through this class's compareTo, so only the
      // start and duration count.
      if (ptrObj instanceof PerfTimeRange)
         return (compareTo(ptrObj) == 0);
      
      return false;
   }


   /**
    * <p>Compares this range with another based on when it takes place and the duration of that range.</p>
    *
    * <p>In order to allow for proper comparison between two <code>PerfTimeRange</code> objects created
    * within different time-zones, the start times are compared on a milliseconds-offset-from-epoch
    * basis, and not on the basis of individual start time field values.</p>
    *
    * <p>If the ranges are not exactly equal, the precedence ordering is:</p>
    *
    * <pre>  start date of event range/start time
    *  duration</pre>
    *
    * @param ptrObj         The <code>PerfTimeRange</code> instance to be compared with the current
    *                       instance.
    * @return               -1 if the current instance comes before the specified instance, 0 if the
    *                       two objects are equal, or 1 if the current instance comes after the specified
    *                       instance.
    *
    * @see  #equals
    */
   public int compareTo(Object ptrObj)
   {
      // Throws a ClassCastException for any type other than a PerfTimeRange.
      PerfTimeRange ptr = (PerfTimeRange)ptrObj;
      // Start instants are compared in epoch milliseconds, so equal instants recorded in different
      // zones compare as equal.
      int iRes = ptsStart.compareTo(ptr.ptsStart);

      // Durations are at least -1, so this subtraction can only overflow near Integer.MAX_VALUE.
      if (iRes == 0)
         iRes = iDuration - ptr.iDuration;

      return (iRes < 0) ? -1: ((iRes > 0) ? 1: 0);
   }


   /**
    * <p>Determine if the current object instance is <b><i>exactly</i></b> equal to the "other" object
    * instance specified.  This is an <b><i>absolute</i></b> identically check and includes all of the
    * attributes in <code>equals</code> plus the time-zone information.</p>
    *
    * @param ptrObj         The <code>PerfTimeRange</code> instance to compare against.
    * @return               <b><i>true</i></b> if all attributes are meeting the aforementioned equality
    *                       requirements, or <b><i>false</i></b> otherwise.
    *
    * @see  #equals
    */
   public boolean isIdentical(Object ptrObj)
   {
      // Unlike compareTo, this also requires the start zone offsets to match.
      return ((ptrObj instanceof PerfTimeRange) && ptsStart.isIdentical(((PerfTimeRange)ptrObj).ptsStart) &&
              (iDuration==((PerfTimeRange)ptrObj).iDuration));
   }


   /**
    * <p>Returns the hash-code representation of this time range object.</p>
    *
    * <p>This method is a shortcut for accessing the hash-code that represents the start time object.  See
    * {@link PerfTimestamp#hashCode()} for more details.</p>
    *
    * @return  An integer value suitable to be used as a hash-map key related to <code>equals</code>.
    */
   public int hashCode()
   {
      // Uses the start only; ranges that differ only in duration share a hash code, which is still
      // consistent with equals.
      return ptsStart.hashCode();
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
      return "PerfTimeRange@"+Integer.toHexString(hashCode())+" ("+ptsStart+", Dur="+iDuration+")";
   }


   /**
    * <p>Returns a clone of the current <code>PerfTimeRange</code> instance.</p>
    *
    * <p>The result of this method is a new instance of a <code>PerfTimeRange</code> that represents
    * the same information as the current one, with its own copy of the start timestamp.</p>
    *
    * @return  A clone of the current instance.
    *
    * @see  #equals
    */
   public Object clone()
   {
      PerfTimeRange ptrNew = null;

      try
      {
         // super.clone copies iDuration; the timestamp is then replaced so the clone does not
         // share it.
         ptrNew = (PerfTimeRange)super.clone();
         ptrNew.ptsStart = (PerfTimestamp)this.ptsStart.clone();
      }
      catch(CloneNotSupportedException cnse)
      {
         // do nothing; this should not occur
      }
      // Would be null only if cloning were unsupported, which the Cloneable declaration rules out.
      return ptrNew;
   }

}
