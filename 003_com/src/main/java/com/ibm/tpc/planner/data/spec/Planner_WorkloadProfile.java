package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.perf.vpa.data.EssVolStatsData;
import com.ibm.tpc.perf.PerfActivityTime;

import java.io.Serializable;
import java.util.Properties;

/**
 * Encapsulates a set of characteristics that define the behavior of a workload.
 * This information is then used to represent the user's current or planned
 * volume allocation.
 * <P>
 * A short description about the attributes of a workload profile is as
 * follows:<BR>
 * 
 * 1.) Name - Specifies the private, short name associated with the profile
 * object.<BR>
 * 2.) Description - Specifies a private, lengthy description associated with the
 * profile object.<br>
 * 3.) I/O Demand (I/O/Sec) - Specifies the actual number of I/Os-per-second.<BR>
 * 4.) Average Transfer Size (Kb) - Represents the average transfer size for
 * I/O, in kilobytes.<BR>
 * 5.) Random Read (%) - Represents the percent of I/O that are random reads.
 * Used to indicate the consistency of the IO pattern.<BR>
 * 6.) Random Write (%) - Represents the percent of I/O that are random writes.
 * Used to indicate the consistency of the IO pattern.<BR>
 * 7.) Sequential Read (%) - Represents the percent of I/O that are sequential
 * reads. Used to indicate the consistency of the IO pattern. <BR>
 * 8.) Sequential Write (%) - Represents the percent of I/O that are sequential
 * writes. Used to indicate the consistency of the IO pattern. <BR>
 * 9.) Read Cache Hit (%) - Represents the percent of read I/O that are
 * satisfied from cache.<BR>
 * 10.) Write Destage (%) - Represents the percent of write I/O that are
 * destaged from cache to disk.<BR>
 * 11.) Average Cache Hold Time (sec) - Represents the response time advantage
 * for I/Os when cache is used.<BR>
 * 12.) Peak Activity - Specifies a day and a period of time in hours and
 * minutes that indicate when the I/O demand occurs.
 * 
 */

public class Planner_WorkloadProfile implements Cloneable, Comparable, Serializable
{
    
    /**
     * Names the nine numeric metrics in the same spelling used as property key suffixes in
     * toProperties and fromProperties, so a renamed entry here must also change there.
     */
    public final static String[] METRICS = new String[]{ "IoDemand",
            "AverageTransferSize", "RandomReadPerc", "RandomWritePerc",
            "SequentialReadPerc", "SequentialWritePerc", "ReadCacheHitPerc",
            "WriteDestagePerc", "AverageCacheHoldTime" };
    
    private String strName;
    private String strDesc;
    private double dIoDemand;
    private int iXferSize;
    private short sRanReads;
    private short sRanWrites;
    private short sSeqReads;
    private short sSeqWrites;
    private short sReadHits;
    private short sWriteDes;
    private int iCacheHold;
    private PerfActivityTime patPeak;
    private boolean bCustom;
    
    static final long serialVersionUID = -6193304848656019781L;
    
    /**
     * Not copied by the copy constructor and not written by toProperties, so it survives only
     * clone() and serialization.
     */
    private int wProfileID;
    
    
    /** Creates a workload profile object with the given name, and sets the
     * metric values to default values.  The metric default values are
     * as follows:<BR>
     * <UL>
     * <LI>Name - The given name value (must be non-null, non-empty and at most
     * 64 characters in length).
     * <LI>Description - (Empty string).
     * <LI>IO Demand - 1.0
     * <LI>Average Transfer Size - 8 kb 
     * <LI>Random Reads - 70 (%)
     * <LI>Random Writes - 30 (%)
     * <LI>Sequential Reads - 0 (%)
     * <LI>Sequential Writes - 0 (%)
     * <LI>Read Cache Hit Percentage - 50 (%)
     * <LI>Write Needs Destage - 50 (%)
     * <LI>Average Cache Hold Time - 0
     * <LI>Peak Activity Time - a new, default activity time
     * <LI>CustomIndicator - true
     * </UL>
     * @param strProfileName A given name identifying this workload profile.
     */
    public Planner_WorkloadProfile(String strProfileName)
    {
        // Runs first so an invalid name throws before any other field is set.
        setName(strProfileName);
        strDesc = "";
        dIoDemand = 1.0;
        iXferSize = 8;
        sRanReads = 70;
        sRanWrites = 30;
        sSeqReads = 0;
        sSeqWrites = 0;
        sReadHits = 50;
        sWriteDes = 50;
        iCacheHold = 0;
        patPeak = new PerfActivityTime();
        bCustom = true;
    }
    
    
    
    /**
     * Creates a workload profile object from the given values.
     * @param strProfileName The name given to this object.
     * @param strProfileDesc The description given to this object.
     * @param dDemand The demand given to this object.
     * @param iAvgXferSize The average transfer size given to this object.
     * @param sRandomReadPerc The random reads percentage given to this object.
     * @param sRandomWritePerc The random writes percentage given to this object.
     * @param sSeqReadPerc The sequential reads percentage given to this object.
     * @param sSeqWritePerc The sequential writes percentage given to this object.
     * @param sReadHitPerc The read hits percentage given to this object.
     * @param sWriteDestagePerc The writes destage percentage given to this object.
     * @param iAvgCacheHoldTime The average cache holding time given to this object.
     * @param patPeakAct The peak activity time given to this object.
     * @param bCustomProf The custom profile indicator given to this object.
     */
    public Planner_WorkloadProfile(String strProfileName, String strProfileDesc,
                          double dDemand, int iAvgXferSize,
                          short sRandomReadPerc, short sRandomWritePerc,
                          short sSeqReadPerc,  short sSeqWritePerc,
                          short sReadHitPerc, short sWriteDestagePerc,
                          int iAvgCacheHoldTime, PerfActivityTime patPeakAct,
                          boolean bCustomProf)
    {
        setName(strProfileName);
        setDescription(strProfileDesc);
        setIoDemand(dDemand);
        setAverageTransferSize(iAvgXferSize);
        // The four I/O percentages are set together because setIoAttributes rejects any set that
        // does not sum to exactly 100.
        setIoAttributes(sRandomReadPerc, sRandomWritePerc, sSeqReadPerc, 
                        sSeqWritePerc);
        setReadCacheHitPerc(sReadHitPerc);
        setWriteDestagePerc(sWriteDestagePerc);
        setAverageCacheHoldTime(iAvgCacheHoldTime);
        setPeakActivity(patPeakAct);
        setCustom(bCustomProf);
    }
    
    
    /** Creates a workload profile object from the given set of properties.
     * @param prop The properties object containing the profile information.
     * @throws NumberFormatException If any of the numeric values in the
     * given properties object are formatted wrong.
     */
    public Planner_WorkloadProfile(Properties prop)
        throws NumberFormatException
    {
        // Every field, including the name, must be present and valid in the properties, or this
        // constructor throws.
        fromProperties(prop);
    }
    
 
    /** Creates a workload profile object from the given volume statistics and iops.
     * @param evsdData The volume statistics the percentages are derived from.
     * @param dIos The I/O demand given to this object.
     */
    public Planner_WorkloadProfile( EssVolStatsData evsdData, double dIos )
    {
        long    lRanReads = 0;
        long    lRanWrites = 0;
        long    lSeqReads = 0;
        long    lSeqWrites = 0;
        long    lTotalOps = 0;
        long    lRounding = 0;
        long    lReadHits = 0;
        long    lWriteHits = 0;
        
        lRanReads = evsdData.getRanReads();
        lRanWrites = evsdData.getRanWrites();
        lSeqReads = evsdData.getSeqReads();
        lSeqWrites = evsdData.getSeqWrites();

        // no data available yet; fake equal counts
        if ( lRanReads == 0 && lRanWrites == 0 && lSeqReads == 0 && lSeqWrites == 0 )
        {
            lSeqWrites     = 1;
            lSeqReads     = 1;
            lRanWrites     = 1;
            lRanReads     = 1;
        }

        lTotalOps = ( lRanReads + lRanWrites + lSeqReads + lSeqWrites );
        // Half the total is added before integer division so each share rounds to nearest, e.g. 1
        // of 3 ops gives (100 + 1) / 3 = 33.
        lRounding = ( lTotalOps / 2 );
        
        // Read hits are taken as a percentage of random reads only, rounded by adding half the
        // divisor; if random reads are zero while other counts are not, this divides a double by
        // zero and the cast yields Long.MAX_VALUE or 0, which the clamp below caps at 100.
        lReadHits = (long)(( ( (double)evsdData.getRanReadHits() * 100.00 ) + ( lRanReads / 2 ) ) / lRanReads );

        // Cache-to-disk operations are taken relative to random writes only, with the same
        // rounding and the same zero-divisor behaviour as the read hits.
        lWriteHits = (long)(( ( (double)evsdData.getCacheToDiskOps() * 100.00 ) + ( lRanWrites / 2 ) ) / lRanWrites );

        // Hits can exceed the operation count they are divided by, so both results are capped at
        // 100 before the short casts and range-checked setters.
        if( lReadHits > 100 ) lReadHits = 100;
        if( lWriteHits > 100 ) lWriteHits = 100;
        
        // A fixed placeholder name keeps the setName length and non-empty checks from throwing.
        setName( "newProfile" );
        setDescription( "" );
        setIoDemand( dIos );
        setAverageTransferSize( 8 );
        setReadCacheHitPerc( (short)lReadHits );
        setWriteDestagePerc( (short)lWriteHits );
        setAverageCacheHoldTime( 0 );
        setCustom( true );

        setPeakActivity( new PerfActivityTime() );
        
        short[] as = { 0, 0, 0, 0 };
        int iTmp = 0;
        
        // Rounding each share on its own can make the four sum to 99 or 101, e.g. counts 1, 1, 1
        // and 0 give 33 + 33 + 33 + 0 = 99.
        as[0] = (short)(( ( lRanReads * 100.00 ) + lRounding ) / lTotalOps );
        as[1] = (short)(( ( lRanWrites * 100.00 ) + lRounding ) / lTotalOps );
        as[2] = (short)(( ( lSeqReads * 100.00 ) + lRounding ) / lTotalOps );
        as[3] = (short)(( ( lSeqWrites * 100.00 ) + lRounding ) / lTotalOps );

        // correct for round off errors
        for( int i = 3; i >= 0; i-- )
        {
            iTmp = as[0] + as[1] + as[2] + as[3];
            if( iTmp == 100 ) break;

            if( as[i] > 0 && iTmp > 100 )
            {
                as[i]--;
            }
            else
            {
                if( as[i] > 0 && iTmp < 100 ) as[i]++;
            }
        }
        setIoAttributes( as[0], as[1], as[2], as[3] );
    }

    
    /** Copy constructor; creates a copy of the given workload profile object.
     * @param wpdObj The workload profile object being copied.
     */
    public Planner_WorkloadProfile(Planner_WorkloadProfile wpdObj)
    {
        strName = wpdObj.strName;
        strDesc = wpdObj.strDesc;
        dIoDemand = wpdObj.dIoDemand;
        iXferSize = wpdObj.iXferSize;
        sRanReads = wpdObj.sRanReads;
        sRanWrites = wpdObj.sRanWrites;
        sSeqReads = wpdObj.sSeqReads;
        sSeqWrites = wpdObj.sSeqWrites;
        sReadHits = wpdObj.sReadHits;
        sWriteDes = wpdObj.sWriteDes;
        iCacheHold = wpdObj.iCacheHold;
        // The peak time is cloned so the copy and the source do not share a mutable
        // PerfActivityTime; wProfileID is not copied and stays 0.
        patPeak = (PerfActivityTime)wpdObj.patPeak.clone();
        bCustom = wpdObj.bCustom;
    }
    
    
    /** Gets the public, long name of this workload profile.
     * @return The public, long name of this workload profile.
     */
    public final String getName()
    {
        return strName;
    }
    

    /** Gets the private descriptive string associated with this object.
     * @return The private descriptive string associated with this object.
     */
    public final String getDescription()
    {
        return strDesc;
    }
    
    
    /** Gets the number of I/O operations per second associated with this
     * workload profile.
     * @return The number of I/O operations per second associated with this
     * workload profile.
     */
    public final double getIoDemand()
    {
        return dIoDemand;
    }
    
    
    /** Gets the average transfer size, in kilobytes, associated with this
     * workload profile.
     * @return The average transfer size, in kilobytes, associated with this
     * workload profile.
     */
    public final int getAverageTransferSize()
    {
        return iXferSize;
    }
    
    
    /** Gets the percentage of random reads to the total amount of I/O work
     * (reads and writes) in this workload profile object.
     * @return The percentage of random reads to the total amount of I/O work
     * (reads and writes) in this workload profile object.
     */
    public final short getRandomReadPerc()
    {
        return sRanReads;
    }
    
    
    /** Gets the percentage of random writes to the total amount of I/O work
     * (reads and writes) in this workload profile object.
     * @return The percentage of random writes to the total amount of I/O work
     * (reads and writes) in this workload profile object.
     */
    public final short getRandomWritePerc()
    {
        return sRanWrites;
    }
    
    
    /** Gets the percentage of sequential reads to the total amount of I/O work
     * (reads and writes) in this workload profile object.
     * @return The percentage of sequential reads to the total amount of I/O work
     * (reads and writes) in this workload profile object.
     */
    public final short getSequentialReadPerc()
    {
        return sSeqReads;
    }
    
    
    /** Gets the percentage of sequential writes to the total amount of I/O work
     * (reads and writes) in this workload profile object.
     * @return The percentage of sequential writes to the total amount of I/O work
     * (reads and writes) in this workload profile object.
    */
    public final short getSequentialWritePerc()
    {
        return sSeqWrites;
    }
    
    
    /** Gets the percentage of read I/O operations that were satisified from
     * cache.
     * @return The percentage of read I/O operations that were satisified from
     * cache.
     */
    public final short getReadCacheHitPerc()
    {
        return sReadHits;
    }
    
    
    /** Gets the percentage of write I/O operations that needed to be destaged
     * from cache to disk.
     * @return The percentage of write I/O operations that needed to be destaged
     * from cache to disk.
     */
    public final short getWriteDestagePerc()
    {
        return sWriteDes;
    }
    
    
    /** Gets the response time advantage, in milliseconds, for I/Os that are
     * satisified from cache.
     * @return The response time advantage, in milliseconds, for I/Os that are
     * satisified from cache.
     */
    public final int getAverageCacheHoldTime()
    {
        return iCacheHold;
    }
    
    
    /** Gets the peak day and time associated with this profile object.  This
     * object provides practical information for users who want to balance their
     * workloads over time.
     * @return The peak day and time associated with this profile object.
     */
    public final PerfActivityTime getPeakActivity()
    {
        return patPeak;
    }
    
    /** Detects if this profile was a user-defined object.
     * @return True if the object was custom profile, otherwise, false if the
     * profile was pre-defined.
     */
    public final boolean isCustom()
    {
        return bCustom;
    }
    
   
    /** Sets the public, long name of this workload profile.
     * @param strNewName The new public, long name of this workload profile.
     */
    public synchronized void setName(String strNewName)
    {
        // A name must be non-null, non-empty and at most 64 characters; anything else throws and
        // leaves the old name unchanged.
        if (strNewName != null &&
            strNewName.length() != 0 &&
            strNewName.length() <= 64)
        {
            strName = strNewName;
        }
        else
        {
            throw new IllegalArgumentException("The given workload profile name ("+strNewName+") is invalid.");
        }
    }
    
    
    /** Sets the private descriptive string associated with this object.
     * @param strNewDesc The new private descriptive string associated with this object.
     */
    public synchronized void setDescription(String strNewDesc)
    {
        // Null is stored as an empty string, so getDescription never returns null after this
        // setter runs.
        if (strNewDesc == null)
        {
            strNewDesc = "";
        }
        
        // Descriptions are limited to 255 characters.
        if (strNewDesc.length() <= 255)
        {
            strDesc = strNewDesc;
        }
        else
        {
            throw new IllegalArgumentException("The given workload profile description is too long ("+strNewDesc.length()+").");
        }
    }
    
    
    /** Sets the number of I/O operations per second associated with this
     * workload profile.
     * @param dNewDemand The new number of I/O operations per second associated with this
     * workload profile.
     */
    public synchronized void setIoDemand(double dNewDemand)
    {
        dIoDemand = dNewDemand;
    }
    
    
    /** Sets the average transfer size, in kilobytes, associated with this
     * workload profile.
     * @param iNewSize The new average transfer size, in kilobytes.
     */
    public synchronized void setAverageTransferSize(int iNewSize)
    {
        iXferSize = iNewSize;
    }
    
    
    /** Sets the percentage of random reads to the total amount of I/O work
     * (reads and writes) in this workload profile object.  Only these
     * percentage values should be given, the given values should add up to
     * 100 percent.
     * @param sNewRanReadPerc The new percentage of random I/O reads.
     * @param sNewRanWritePerc The new percentage of random I/O write.
     * @param sNewSeqReadPerc The new percentage of sequential I/O reads.
     * @param sNewSeqWritePerc The new percentage of sequential I/O writes.
     */
    public synchronized void setIoAttributes(short sNewRanReadPerc,
                                short sNewRanWritePerc, short sNewSeqReadPerc,
                                short sNewSeqWritePerc)
    {
        // Each share is checked for 0 to 100 before the sum check, so a negative value cannot
        // offset another above 100 to reach the total.
        if (sNewRanReadPerc < 0 || sNewRanReadPerc > 100 ||
            sNewRanWritePerc < 0 || sNewRanWritePerc > 100 ||
            sNewSeqReadPerc < 0 || sNewSeqReadPerc > 100 ||
            sNewSeqWritePerc < 0 || sNewSeqWritePerc > 100)
        {
            throw new IllegalArgumentException("The 4 given values are not valid percentages (" + sNewRanReadPerc + ", " + sNewRanWritePerc + ", " + sNewSeqReadPerc + ", " + sNewSeqWritePerc + ").");
        }
        
        if (sNewRanReadPerc + sNewRanWritePerc +
            sNewSeqReadPerc + sNewSeqWritePerc != 100)
        {
            throw new IllegalArgumentException("The 4 given percentage values do not equal 100 percent (" + sNewRanReadPerc + ", " + sNewRanWritePerc + ", " + sNewSeqReadPerc + ", " + sNewSeqWritePerc + ").");
        }
    
        // Fields are assigned only after both checks pass, so a rejected call leaves the previous
        // mix intact.
        sRanReads = sNewRanReadPerc;
        sRanWrites = sNewRanWritePerc;
        sSeqReads = sNewSeqReadPerc;
        sSeqWrites = sNewSeqWritePerc;
    }
    
    
    /** Sets the percentage of read I/O operations that were satisified from
     * cache.
     * @param sNewPerc The percentage of read I/O operations that were satisified from
     * cache.
     */
    public synchronized void setReadCacheHitPerc(short sNewPerc)
    {
        if (sNewPerc >= 0 && sNewPerc <= 100)
        {
            sReadHits = sNewPerc;
        }
        else
        {
            throw new IllegalArgumentException("The given value is not a valid percentage ("+sNewPerc+").");
        }
    }
    
    
    /** Sets the percentage of write I/O operations that needed to be destaged
     * from cache to disk.
     * @param sNewPerc The percentage of write I/O operations that needed to be destaged
     * from cache to disk.
     */
    public synchronized void setWriteDestagePerc(short sNewPerc)
    {
        if (sNewPerc >= 0 && sNewPerc <= 100)
        {
            sWriteDes = sNewPerc;
        }
        else
        {
            throw new IllegalArgumentException("The given value is not a valid percentage ("+sNewPerc+").");
        }
    }
    
    
    /** Sets the response time advantage, in milliseconds, for I/Os that are
     * satisified from cache.
     * @param iNewTime The new response time advantage, in milliseconds, for I/Os that are
     * satisified from cache.
     */
    public synchronized void setAverageCacheHoldTime(int iNewTime)
    {
        iCacheHold = iNewTime;
    }
    
    
    /** Sets the peak day and time associated with this profile object.  This
     * object provides practical information for users who want to balance their
     * workloads over time.
     * @param patNewPeak The peak day and time associated with this profile object.
     */
    public synchronized void setPeakActivity(PerfActivityTime patNewPeak)
    {
        if (patNewPeak != null)
        {
            // Stores a clone, so later changes to the caller's object do not affect this profile.
            patPeak = (PerfActivityTime)patNewPeak.clone();
        }
        else
        {
            throw new IllegalArgumentException("The workload profile peak activity time must be non-null.");
        }
    }
    
    
    /** Sets the custom indicator associated with this profiles object.  A value
     * of 'true' indicates that this is a user-defined, cusomized profile, while
     * a value of 'false' indicates that this is a pre-defined profile.
     * @param bCustomProf The new custom indicator for this profile.
     */
    private synchronized void setCustom(boolean bCustomProf)
    {
        bCustom = bCustomProf;
    }
    
    /**
     * Returns true if the given object's <code>String</code> name matches this
     * object's name.
     * 
     * @param wpdObj The workload profile object being tested.
     * 
     * @return True if the given object's <code>String</code> name matches this
     *         object's name.
     */
    public boolean equals(Object wpdObj)
    {
        // Equality is by name only; compareTo uses the same key, so ordering agrees with equals.
        // hashCode is also derived from the name.
        if (wpdObj instanceof Planner_WorkloadProfile)
        {
            return strName.equals(((Planner_WorkloadProfile)wpdObj).strName);
        }
        else
        {
            return false;
        }
    }
    
    
    /**
     * Returns a hash code derived from this object's <code>String</code> name,
     * consistent with equals.
     * 
     * @return A hash code for this object.
     */
    public int hashCode()
    {
        return (strName == null) ? 0 : strName.hashCode();
    }
    
    
    /**
     * Compares objects by comparing the <code>String</code> name of this
     * object to the <code>String</code> name of the given object.
     * 
     * @param wpdObj The workload profile object being compared to this object.
     * 
     * @return a negative integer, zero, or a positive integer as this object is
     * less than, equal to, or greater than the given object.
     */
    public int compareTo(Object wpdObj)
    {
        // Throws ClassCastException for a non-profile argument and NullPointerException for null.
        return strName.compareTo(((Planner_WorkloadProfile)wpdObj).strName);
    }
    
    
    /** Generates a string representation of this object.
     * 
     * @return The string representation of this object.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(256);
        // Includes the Object identity string, so two profiles with equal names still print
        // differently.
        sb.append(strName).append(" (").append(super.toString()).append(") - ");
        sb.append(dIoDemand).append(',').append(iXferSize).append(',');
        sb.append(sRanReads).append(',').append(sRanWrites).append(',');
        sb.append(sSeqReads).append(',').append(sSeqWrites).append(',');
        sb.append(sReadHits).append(',').append(sWriteDes).append(',');
        sb.append(iCacheHold).append(',').append(bCustom).append(",[");
        sb.append(patPeak.toString()).append(']');
        return sb.toString();
    }


    /**
     * Generates a java.util.Properties object containing the attributes of
     * this object. Separate by '.'s.
     * 
     * @return A java.util.Properties object containing the attributes of this
     *         object.
     */
    public Properties toProperties()
    {
        Properties prop = new Properties();
        String     cls  = getClass().getName();

        prop.setProperty(cls + ".Name", strName);
        prop.setProperty(cls + ".Description", strDesc);
        prop.setProperty(cls + ".IoDemand", "" + dIoDemand);
        prop.setProperty(cls + ".AverageTransferSize", "" + iXferSize);
        prop.setProperty(cls + ".RandomReadPerc", "" + sRanReads);
        prop.setProperty(cls + ".RandomWritePerc", "" + sRanWrites);
        prop.setProperty(cls + ".SequentialReadPerc", "" + sSeqReads);
        prop.setProperty(cls + ".SequentialWritePerc", "" + sSeqWrites);
        prop.setProperty(cls + ".ReadCacheHitPerc", "" + sReadHits);
        prop.setProperty(cls + ".WriteDestagePerc", "" + sWriteDes);
        prop.setProperty(cls + ".AverageCacheHoldTime", "" + iCacheHold);
        // The custom flag is written as 1 or 0, and fromProperties reads any non-zero value back
        // as true.
        prop.setProperty(cls + ".CustomIndicator", "" + (bCustom ? 1 : 0));

        // Peak activity keys are merged into the same flat set, so they must not clash with this
        // class's key names.
        prop.putAll(patPeak.toProperties());

        return prop;
    }


    /**
     * Sets the attributes of this object from the given java.util.Properties
     * object.
     * 
     * @param prop A java.util.Properties object containing the attributes of this
     *         object.
     *         
     * @throws NumberFormatException If the the numeric elements (Integer,
     * Short, Double) can't be parsed from the properties object.
     * @throws IllegalArgumentException If any of the parsed values is invalid.
     */
    public synchronized void fromProperties(Properties prop)
        throws NumberFormatException, IllegalArgumentException
    {
        // Keys are prefixed with the runtime class name, so properties written by a subclass are
        // not read by this class or the other way round.
        String cls = getClass().getName();

        // The peak time is parsed first so a bad value throws before any field changes; later
        // failures can still leave the fields partly updated.
        PerfActivityTime pat = new PerfActivityTime(prop);

        setName(prop.getProperty(cls + ".Name"));
        setDescription(prop.getProperty(cls + ".Description"));
        setIoDemand(Double.parseDouble(prop.getProperty(cls + ".IoDemand")));
        setAverageTransferSize(Integer.parseInt(prop.getProperty(cls +
            ".AverageTransferSize")));

        setIoAttributes(
            Short.parseShort(prop.getProperty(cls + ".RandomReadPerc")),
            Short.parseShort(prop.getProperty(cls + ".RandomWritePerc")),
            Short.parseShort(prop.getProperty(cls + ".SequentialReadPerc")),
            Short.parseShort(prop.getProperty(cls + ".SequentialWritePerc")));

        setReadCacheHitPerc(Short.parseShort(prop.getProperty(cls +
            ".ReadCacheHitPerc")));
        setWriteDestagePerc(Short.parseShort(prop.getProperty(cls +
            ".WriteDestagePerc")));
        setAverageCacheHoldTime(Integer.parseInt(prop.getProperty(cls +
            ".AverageCacheHoldTime")));

        // Any non-zero integer counts as custom; a missing key throws NumberFormatException.
        setCustom(Integer.parseInt(prop.getProperty(cls + ".CustomIndicator")) !=
            0);

        setPeakActivity(pat);
    }//end fromProperties()


    /** Creates a copy of this profile object.
     * @return A copy of this profile object.
     */
    public Object clone()
    {
        Planner_WorkloadProfile wpdNew = null;
        
        try
        {
            // Also deep-copies the peak time; the name and description strings are shared, and
            // wProfileID is kept.
            wpdNew = (Planner_WorkloadProfile)super.clone();
            wpdNew.patPeak = (PerfActivityTime)patPeak.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
        }
        
        // Returns null only if super.clone fails, which does not happen because the class
        // implements Cloneable.
        return wpdNew;
    }

    /**
     * @return Returns the wProfileID.
     */
    public int getWProfileID() {
        return wProfileID;
    }
    /**
     * @param iWProfileID The wProfileID to set.
     */
    public void setWProfileID(int iWProfileID) {
        wProfileID = iWProfileID;
    }

    /**
     * Leaves the name, the I/O mix and the peak time unset, so equals, compareTo and toString
     * throw NullPointerException on such an object until those are set.
     */
    public Planner_WorkloadProfile( int iWProfileID )
    {
        wProfileID = iWProfileID;
    }


}
