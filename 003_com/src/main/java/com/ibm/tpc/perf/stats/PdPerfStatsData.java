package com.ibm.tpc.perf.stats;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A PdPerfStatsData object represents a data sample in a monitoring series or
 * summary. It contains fields for the time stamp for the start of the sampling
 * interval, the duration (number of seconds in the interval), and the
 * component ID of the component supplying the data. Subclasses provide the
 * data class specific metrics.
 * <p>
 * The following are the identifier fields in this class:<br>
 * <ul>
 * <li><b>cid</b> - The component ID which, together with the start time
 * (ptsStart), identifies the data instance.</li>
 * <li><b>ptsStart</b> - A time stamp containing the start time for this
 * sampling interval or summary in UTC milliseconds and the zone offset of the
 * device.</li>
 * </ul>
 * <p>
 * The following are the configuration fields in this class:<br>
 * <ul>
 * <li><b>iLength</b> - The number of seconds in the interval represented by
 * this data instance as an integer.</li>
 * <li><b>iSrvTzOffset</b> - The offset of the server time zone from UTC time
 * for the interval start time. This value is used to represent the start time
 * in the server time zone.</li>
 * <li><b>iSamps</b> - The number of data samples contributing to this
 * summarization.</li>
 * <li><b>sSummLevel</b> - The level of summarization (1 to 4), or zero (0)
 * for no summarization.</li>
 * <li><b>bIncomplete</b> - Denotes if the data instance is flagged as incomplete.
 * </ul>
 *
 */
public class PdPerfStatsData implements Cloneable, Comparable, Serializable, Distinguishable {
    static final long serialVersionUID  = 3319602135855800667L;

    static private final long MAX_UINT          = 4294967295L;  // 0xFFFFFFFF
    static private final String MAX_LONG_STR    = "9223372036854775807";
    static private final String MAX_ULONG_STR   = "18446744073709551615";
    /**
     * A utilization percentage is held as an integer scaled by this factor, so 1E6 stands for
     * 100%.
     */
    public static final double UTIL_PERC_FACTOR = 1E6;  // 10^6

    //Variables (alphabetical order)
    private ComponentId cid;        // The component ID (e.g., computer ID,
                                    // Subsystem ID, RAID ID, etc.)
    private PerfTimestamp ptsStart; // The start time for the data sample
    private int iLength;            // The length of the sampling interval or
                                    // summarization period in seconds
    private int iSrvTzOffset;       // Offset for the server time zone for the
                                    // interval start from UTC time

    // Data sample or data summary properties
    private boolean bIncomplete;    // true if known to be incomplete
    private int iSamps;             // The number of data samples contributing to
                                    // this data sample or data summary
    private short sSummLevel;       // Level of summarization (1-4)
                                    // or 0 for no summary
    private short sLastTimeIndex;   // Last time index within interval for which
                                    // data is known

    // Default Constructor
    public PdPerfStatsData() {
        cid = null;
        // The default start time is epoch 0, which summarizeStats treats as "not yet set".
        ptsStart = new PerfTimestamp(0L, 0);
        iLength = 0;
        iSrvTzOffset = 0;
        // A new instance counts as one sample, and the count grows only through summarizeStats or
        // setNumOfSamples.
        iSamps = 1;
        sSummLevel = 0;
        bIncomplete = false;
        sLastTimeIndex = 0;
    }

    /**
     * PdPerfStatsData constructor that initializes the instance with the
     * specified time, length, and component.
     *
     * @param ptsTime
     *            start time for interval
     * @param iIntervalLen
     *            length of the interval (in seconds)
     * @param cidComp
     *            CID of the resource for data is reported
     */
    public PdPerfStatsData(PerfTimestamp ptsTime, int iIntervalLen,
            ComponentId cidComp) {
        // setTime fills in the server zone offset as well, so it must run after the null check on
        // the timestamp and before that offset is used.
        setCompId(cidComp);
        setTime(ptsTime);
        setIntervalLen(iIntervalLen);
        iSamps = 1; // This data sample represents one data sample
        sSummLevel = 1; // A single sample starts at the first summarization level
        bIncomplete = false; // Default to false
        sLastTimeIndex = 0; // Default value for index not provided
    } // end of PdPerfStatsData(PerfTimestamp, int, ComponentId)

    /** The same for a start time given as a calendar. */
    public PdPerfStatsData(Calendar calTime, int iIntervalLen, ComponentId cidComp) {
        this(new PerfTimestamp(calTime), iIntervalLen, cidComp);
    }

    /**
     * Copy constructor that makes copy of the current object.
     *
     * @param pd object to clone
     */
    public PdPerfStatsData(PdPerfStatsData pd) {
        // Copying needs a non-null component ID, and the copy cannot be built from an instance
        // made by the default constructor, which leaves the ID null.
        cid = (ComponentId) pd.cid.clone();
        ptsStart = (PerfTimestamp) pd.ptsStart.clone();
        iLength = pd.iLength;
        iSrvTzOffset = pd.iSrvTzOffset;
        iSamps = pd.iSamps;
        sSummLevel = pd.sSummLevel;
        bIncomplete = pd.bIncomplete;
        sLastTimeIndex = pd.sLastTimeIndex;
    } // end of PdPerfStatsData(PdPerfStatsData

    public final ComponentId getCompId() {
        return cid;
    } // end of getCompId()

    public ComponentId getAlternateCompId() {
        return null;
    } // end of getAlternateCompId()

    public final PerfTimestamp getTime() {
        return ptsStart;
    } // end of getTime()

    public final long getTimeInMillis() {
        return ptsStart.getTimeInMillis();
    } // end of getTimeInMillis()

    public final int getIntervalLen() {
        return iLength;
    } // end of getIntervalLen()

    public final int getNumOfSamples() {
        return iSamps;
    } // end of getNumOfSamples()

    public final short getSummLevel() {
        return sSummLevel;
    } // end of getSummLevel()

    public final boolean isIncomplete() {
        return bIncomplete;
    } // end of isIncomplete()

    public PerfTimestamp getDevTime() {
        return ptsStart;
    } // end of getDevTime()

    public PerfTimestamp getSrvTime() {
        // The server time and the UTC time share the same instant and differ only in zone offset;
        // each call returns a new timestamp.
        return new PerfTimestamp(ptsStart.getTimeInMillis(), iSrvTzOffset);
    } // end of getSrvTime()

    public PerfTimestamp getUtcTime() {
        return new PerfTimestamp(ptsStart.getTimeInMillis(), 0);
    } // end of getUtcTime()

    public final short getLastTimeIndex() {
        return sLastTimeIndex;
    } // end of getLastTimeIndex

    // Date and time encodings of the start time for the interval or summary period
    public int getDateEnc() {
        return PerfTimestamp.convertTimestampToDateEnc(ptsStart, false);
    }

    public int getTimeEnc() {
        return PerfTimestamp.convertTimestampToTimeEnc(ptsStart, false);
    }

    public void setCompId(ComponentId cidNew) {
        cid = cidNew;
    } // end of setCompId(ComponentId)

    public void setTime(PerfTimestamp ptsNewTime) {
        if (ptsNewTime == null) {
            throw new IllegalArgumentException(
                    "The specified timestamp (null) is invalid.");
        }
        ptsStart = ptsNewTime;
        // Server offset defaults to the local zone offset at the start time
        iSrvTzOffset = PerfTimestamp
                .getDefaultZoneOffset(getTimeInMillis());
    } // end of setTime(PerfTimestamp)

    public void setTime(PerfTimestamp ptsNewTime, int iSrvZone) {
        if (ptsNewTime == null) {
            throw new IllegalArgumentException(
                    "The specified timestamp (null) is invalid.");
        }
        ptsStart = ptsNewTime;
        iSrvTzOffset = iSrvZone;
    } // end of setTime(PerfTimestamp, int) 


    public void setIntervalLen(int iNewLen) {
        iLength = iNewLen;
    } // end of setIntervalLen(int)

    protected void setNumOfSamples(int iNum) {
        iSamps = iNum;
    } // end of setNumOfSamples(int)

    public void setSummLevel(short sNewLevel) {
        // Level 0 means "no summary" and 1 to 4 are summary levels; any other value is rejected
        // and leaves the field unchanged.
        if (sNewLevel != 0
                && sNewLevel != 1
                && sNewLevel != 2
                && sNewLevel != 3
                && sNewLevel != 4) {
            throw new IllegalArgumentException("The specified summarization level ("
                                               + sNewLevel
                                               + ") is invalid.");
        }
        sSummLevel = sNewLevel;
    } // end of setSummLevel(short)

    /**
     * Sets the incomplete status of this instance to the new value.
     *
     * @param bIncomp indicates if incomplete
     */
    public void setIncomplete(boolean bIncomp) {
        bIncomplete = bIncomp;
    } // end of setIncomplete(boolean)

    public void setDevTime(PerfTimestamp ptsNewDev) {
        // ptsNewDev must not be null in this case.
        ptsStart = ptsNewDev;
    } // end of setDevTime(PerfTimestamp)

    /**
     * Sets start time and time zone for the server time of this data instance.
     *
     * @param ptsNewSrv new server time
     */    
    public void setSrvTime(PerfTimestamp ptsNewSrv) {
        // ptsNewSrv must not be null in this case.
        long lMillis = ptsNewSrv.getTimeInMillis();
        // Sync timestamp value if different from timestamp in ptsStart field
        if (lMillis != ptsStart.getTimeInMillis()) {
            // Only the instant changes; the device zone offset of the current start time is kept.
            ptsStart = new PerfTimestamp(lMillis, ptsStart.getZoneOffset());
        }
        // Set server time zone offset
        iSrvTzOffset = ptsNewSrv.getZoneOffset();
    } // end of setSrvTime(PerfTimestamp)


    public void setUtcTime(PerfTimestamp ptsNewUtc) {
        // ptsNewUtc must not be null in this case.
        long lMillis = ptsNewUtc.getTimeInMillis();
        // Sync timestamp value if different from timestamp in ptsStart field
        if (lMillis != ptsStart.getTimeInMillis()) {
            // Set UTCTime info and synch timestamp
            ptsStart = new PerfTimestamp(lMillis, ptsStart.getZoneOffset());
        }
    } // end of setUtcTime(PerfTimestamp)


    public void setLastTimeIndex(short sLastTimeIndex) {
        this.sLastTimeIndex = sLastTimeIndex;
    } // end of setLastTimeIndex(short)

    // Sets the start time from date and time encodings and the server zone offset
    public void setDateTimeEncs(int iDateEnc, int iTimeEnc, int iDevZoneOffset, int iSrvZoneOffset) {
        ptsStart = PerfTimestamp.convertDateTimeEncToTimestamp(iDateEnc, iTimeEnc, iDevZoneOffset, false);
        iSrvTzOffset = iSrvZoneOffset;
    }


    public void setAlternateCompId(ComponentId altCompId) {
        // Does nothing in this class; subclasses may override it.
    } // end of setAlternateCompId()

    //
    // Public Methods
    //
    /**
     * Returns true if the entry holds no data and should be ignored. This
     * implementation always returns true.
     * 
     * @return true for empty statistics rows, false otherwise.
     */
    public boolean isEmpty() {
        // Subclasses that hold metrics should override this, because summarizeStats reports the
        // added sample as empty whenever this returns true.
        return true;
    }


    /**
     * Checks that the current data instance is valid and returns a boolean indicator. 
     * This method can be overridden by subclasses.  This default implementation checks
     * that a valid component ID has been set and that the instance length is greater than
     * zero (0).
     *
     * @param pdRef An addtional data instance against which this one should be tested.
     *
     * @return True if the data instance(s) is valid and false otherwise.
     */
    public boolean isValid(PdPerfStatsData pdRef) {
        return cid != null && iLength > 0;
    } // end of isValid(PdPerfStatsData)

    /**
     * This method increments the number of samples represented by the data
     * summary and adjusts the time range of the record if the new sample lies
     * before the current start time. The earliest time is used as the start
     * time; for the same start time the larger length is kept. The instance
     * MUST be initialized before calling this method.
     *
     * @param pd data instance to add to summary
     * @return true if the added instance is not empty, false otherwise
     */
    public boolean summarizeStats(PdPerfStatsData pd) {
        // A start of 0 counts as uninitialized, so the first sample added always supplies both the
        // start time and the server offset.
        if (ptsStart.getTimeInMillis() == 0
                || ptsStart.getTimeInMillis() > pd.ptsStart.getTimeInMillis()) {
            ptsStart = pd.ptsStart;
            iSrvTzOffset = pd.iSrvTzOffset;
        }

        // Check if reported time is already known
        if (ptsStart.getTimeInMillis() == pd.ptsStart.getTimeInMillis()) { // same start time, get larger interval
            iLength = Math.max(iLength, pd.iLength);
        } else if (sSummLevel == 1
                   && pd.sSummLevel == 4) {
            iLength += pd.iLength;
        }

        iSamps++;
        return !pd.isEmpty();
    } // end of summarizeStats(PdPerfStatsData)

    /**
     * This method calculates and returns the combined (i.e., summarized) data for this data
     * and another data instance passed in as a parameter <i>(but does not modify the source 
     * instance)</i>.
     *
     * @param pd1 source instance
     * @param pd2 source instance
     * @return new Instance constructed from two source instances or null if
     *         either source instance is null.
     */
    public static PdPerfStatsData summarizeStats(PdPerfStatsData pd1, PdPerfStatsData pd2) {
        PdPerfStatsData pdNew = null;

        if (pd1 != null && pd2 != null) {
            // The clone keeps pd1 unchanged, although the result may still share pd2's start
            // timestamp object.
            pdNew = (PdPerfStatsData) pd1.clone();
            pdNew.summarizeStats(pd2);
        }
        return pdNew;
    } // end of summarizeStats(PdPerfStatsData)

    /**
     * This method takes two instances of the same type and computes the delta 
     * values for all the inheriting class' metrics <i>(i.e., not
     * recursive down)</i>.  The interval length is computed from the
     * two source timestamps. The inheriting subclass will provide more
     * specific implementation. If the switch parameter is true, the start
     * times are swapped and the delta length is stored in pdRaw.
     *
     * @param pdRaw data instance with new raw counters 
     * @param bSwitch indicates if this instance is to be returned
     */
    public void computeDelta(PdPerfStatsData pdRaw, boolean bSwitch) {
        // Compute the time range and interval using the normalized time and interval
        PerfTimestamp ptsResTime = ptsStart;
        // The raw timestamp difference is rounded to whole seconds; for example 59,600 ms gives
        // (59600+500)/1000 = 60. The raw instance is taken to be the later one, so an earlier raw
        // instance gives a negative length.
        int iResLength = (int) ((pdRaw.ptsStart.getTimeInMillis() - ptsStart.getTimeInMillis()+500)/1000); // round to nearest second
        int iResSrvTz = iSrvTzOffset;

        // Switch the fields if requested.
        if (bSwitch) {
            // With bSwitch, the raw instance takes the earlier start and the computed length, and
            // this instance takes the later start.
            ptsStart = pdRaw.ptsStart;
            iSrvTzOffset = pdRaw.iSrvTzOffset;
            pdRaw.ptsStart = ptsResTime;
            pdRaw.iLength = iResLength;
            pdRaw.iSrvTzOffset = iResSrvTz;
        } else {
            ptsStart = ptsResTime;
            iLength = iResLength;
        }
    } // end of computeDelta(PdPerfStatsData, boolean)

    /**
     * This method returns a new instance that is the result of taking the delta
     * of two raw data instances. The result is a copy of the first instance
     * with the delta applied.
     *
     * @param pdRaw1 first raw counter value
     * @param pdRaw2 second raw counter value
     * @return new instance with deleta data
     */
    public static PdPerfStatsData computeDelta(PdPerfStatsData pdRaw1, PdPerfStatsData pdRaw2) {
        PdPerfStatsData pdNew = null;

        if (pdRaw1 != null && pdRaw2 != null) {
            pdNew = (PdPerfStatsData) pdRaw1.clone();
            pdNew.computeDelta(pdRaw2, false);
        }
        return pdNew;
    } // end of computeDelta(PdPerfStatsData, PdPerfStatsData)


    /**
     * Computes the delta between two unsigned 32 bit values lQ & lP = lQ - lP (modulo
     * 2^32). Returns -1 if both values are set to the invalid value of -1.  
     * The result is capped at 2147483647.
     *
     * @param lQ new value
     * @param lP old value
     * @return Delta between old ans new values
     */
    static public long delta32(long lQ, long lP) {
        long lRes = 0; // Delta

        // The delta between two invalid values (using -1) is -1
        if (lQ == -1 && lP == -1) {
            lRes = -1;
        } else {
            // Masking with ~0L has no effect, so unsigned wrap-around comes only from the
            // correction below; for example Q=5 and P=4294967290 gives -4294967285 + 4294967296 =
            // 11.
            lRes = (lQ & ~0L) - (lP & ~0L);
            if (lRes < 0) {
                lRes += PdPerfStatsData.MAX_UINT + 1;
            }
        }
        // Cap the result at the largest signed 32 bit value
        if (lRes > 2147483647) {
            lRes = 2147483647;
        }
        return lRes;
    } // end of delta32(long, long)

    /**
     * Computes the delta between two Java signed long values. A negative
     * difference is treated as a counter reset and yields Long.MAX_VALUE.
     *
     * @param lQ new value
     * @param lP old value
     * 
     * @return delta between two counter values
     */
    static public long delta64(long lQ, long lP) {
        long lRes = 0; // Delta

        // The delta between two invalid values (using -1) is -1
        if (lQ == -1 && lP == -1) {
            lRes = -1;
        } else {
            lRes = lQ - lP;
            if (lRes < 0) {
                // A negative difference means the counter restarted, and it is mapped to the
                // maximum so it can be told apart from the invalid value -1.
                lRes = Long.MAX_VALUE; // counter reset
            }
        }
        return lRes;
    } // end of delta64(long, long)

    /**
     * A &quot;secure&quot; version of Long.parseLong method that returns the
     * LONG value of an unsigned value in a string.
     *
     * @param strNum string to perform conversion to ULONG
     * 
     * @return ULONG value
     * 
     * @throws NumberFormatException
     */
    public static long parseULong(String strNum) throws NumberFormatException {
        long lRet = 0;
        if (strNum == null || strNum.length() == 0) {
            throw new NumberFormatException("Invalid LONG value: null or empty string.");
        } else {
            // Values that fit in a signed long are parsed directly
            if (strNum.charAt(0) == '-' || strNum.length() < 19
                    || (strNum.length() == 19 && strNum.compareTo(MAX_LONG_STR) <= 0)) {
                lRet = Long.parseLong(strNum);
            } else {
                // A 20-digit value above MAX_ULONG_STR is rejected; values at or below it wrap
                // into negative longs that carry the same 64 bits.
                if (strNum.length() != 19
                        && (strNum.length() != 20 || strNum.compareTo(MAX_ULONG_STR) > 0)) {
                    throw new NumberFormatException("Invalid LONG value: "
                                                    + strNum);
                }
                for (int i = 0; i < strNum.length(); i++) {
                    if (strNum.charAt(i) < '0' || strNum.charAt(i) > '9') {
                        throw new NumberFormatException("Invalid LONG value: "
                                                        + strNum);
                    }
                    // Overflow is intended: for example 18446744073709551615 builds up to -1L, the
                    // unsigned bit pattern.
                    lRet = lRet * 10 + strNum.charAt(i) - '0';
                }
            }
            return lRet;
        }
    } // end of parseULong(String)

    /**
     * This method returns an unsigned Java long integer from a hexadecimal
     * string.
     *
     * @param strHex string to perform conversion from HEX
     *  
     * @return ULONG value
     */
    public static long parseHexULong(String strHex)
            throws NumberFormatException {
        long lRet = 0;
        
        if (strHex == null || strHex.length() == 0) {
            throw new NumberFormatException("Invalid HEX value: null or empty string.");
        } else {
            // Values that fit in a signed long are parsed directly
            if (strHex.charAt(0) == '-' || strHex.length() < 16
                    || (strHex.length() == 16 && strHex.charAt(0) >= '0' && strHex.charAt(0) <= '7')) {
                lRet = Long.parseLong(strHex, 16);
            } else {
                // Lengths above 16 would not fit in 64 bits, so they are rejected here.
                if (strHex.length() != 16) {
                    throw new NumberFormatException("Invalid LONG value: "
                                                    + strHex);
                }
                for (int i = 0; i < strHex.length(); i++) {
                    if (strHex.charAt(i) >= '0' && strHex.charAt(i) <= '9') {
                        lRet = lRet * 16 + (strHex.charAt(i) - '0');
                    } else if (strHex.charAt(i) >= 'a' && strHex.charAt(i) <= 'f') {
                        lRet = lRet * 16 + (10 + strHex.charAt(i) - 'a');
                    } else if (strHex.charAt(i) >= 'A' && strHex.charAt(i) <= 'F') {
                        lRet = lRet * 16 + (10 + strHex.charAt(i) - 'A');
                    } else {
                        throw new NumberFormatException("Invalid HEX value: "
                                                        + strHex);
                    }
                }
            }
            return lRet;
        }
    } // end of parseHexULong(String)

    /**
     * This method adds two field values unless one of them is set to invalid (i.e., a negative
     * number). In that case the valid value is returned.  This is so that the metric can
     * be summarized based on the contribution from contributing values even if one is invalid.
     *
     * @param sOp1 first op
     * @param sOp2 second op
     * @return sum of two ops
     */
    public static short sumField(short sOp1, short sOp2) {
        // Widening to int and casting back can overflow, so two large valid shorts may add up to a
        // negative result.
        return (short) sumField((int) sOp1, (int) sOp2);
    }


    /**
     * This method adds two field values unless one of them is set to invalid (i.e., a negative
     * number). In that case the valid value is returned.  This is so that the metric can
     * be summarized based on the contribution from contributing values even if one is invalid.
     *
     * @param iOp1 first op
     * @param iOp2 second op
     * @return sum of two ops
     */
    public static int sumField(int iOp1, int iOp2) {
        // A negative value means "invalid", so sumField(-1, 5) is 5 and sumField(-1, -1) is -1.
        return iOp2 < 0? iOp1 : iOp1 < 0? iOp2 : iOp1 + iOp2;
    }


    /**
     * This method adds two field values unless one of them is set to invalid (i.e., a negative
     * number). In that case the valid value is returned.  This is so that the metric can
     * be summarized based on the contribution from contributing values even if one is invalid.
     *
     * @param lOp1 first op
     * @param lOp2 second op
     * @return sum of two ops
     */
    public static long sumField(long lOp1, long lOp2) {
        return lOp2 < 0l? lOp1 : lOp1 < 0l? lOp2 : lOp1 + lOp2;
    }


    /**
     * This method adds two field values unless one of them is set to invalid (i.e., a negative
     * number). In that case the valid value is returned.  This is so that the metric can
     * be summarized based on the contribution from contributing values even if one is invalid.
     *
     * @param dOp1 first op
     * @param dOp2 second op
     * @return sum of two ops
     */
    public static double sumField(double dOp1, double dOp2) {
        return dOp2 < 0d? dOp1 : dOp1 < 0d? dOp2 : dOp1 + dOp2;
    }


    /**
     * This method returns the minimum of two field values of the same data type
     * unless one is invalid (negative). In that case the valid value is
     * returned. This is so that the metric can be summarized based on the
     * contribution from contributing values even if one is invalid.
     *
     * @param sOp1 first op
     * @param sOp2 second op
     * @return min value of two ops 
     */
    public static short minField(short sOp1, short sOp2) {
        return (short) minField((int) sOp1, (int) sOp2);
    }


    /**
     * This method returns the minimum of two field values of the same data type
     * unless one is invalid (negative). In that case the valid value is
     * returned. This is so that the metric can be summarized based on the
     * contribution from contributing values even if one is invalid.
     *
     * @param iOp1 first op
     * @param iOp2 second op
     * @return min value of two ops 
     */
    public static int minField(int iOp1, int iOp2) {
        return iOp2 < 0? iOp1 : iOp1 < 0? iOp2 : Math.min(iOp1, iOp2);
    }


    /** This method returns the minimum of two field values of the same data type
     * unless one is invalid (negative). In that case the valid value is
     * returned. This is so that the metric can be summarized based on the
     * contribution from contributing values even if one is invalid.
     *
     * @param dOp1 first op
     * @param dOp2 second op
     * @return min value of two ops 
     */
    public static double minField(double dOp1, double dOp2) {
        return dOp2 < 0d? dOp1 : dOp1 < 0d? dOp2 : Math.min(dOp1, dOp2);
    }


    /**
     * Determines if two PdPerfStatsData objects are equivalent. They are
     * equal if they have the same start time and the same component ID.
     *
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object pdObj) {
        if (pdObj instanceof PdPerfStatsData) {
            // Equality follows compareTo, so only start time and component ID count, and the other
            // fields are ignored.
            return this.compareTo(pdObj) == 0;
        } else {
            return false;
        }
    } // end of equals(Object)


    /**
     * Compares this statistics instance to the specified object, first by
     * start time and then by component ID.
     *
     * {@inheritDoc}
     */
    @Override
    public int compareTo(Object pdObj) {
        // Check if the start time is different.
        int iRetVal = this.ptsStart.compareTo(((PdPerfStatsData) pdObj).ptsStart);
        if (iRetVal == 0) {
            // Same time so check the CID
            iRetVal = this.cid.compareTo(((PdPerfStatsData) pdObj).cid);
        }
        return iRetVal;
    } // end of compareTo(Object)


    /**
     * Determines if all fields of this statistics entry have the same values
     * as those of the specified statistics entry.
     *
     * {@inheritDoc}
     */
    public boolean isIdentical(Object pdObj) {
        return pdObj instanceof PdPerfStatsData    
            && this.cid.isIdentical(((PdPerfStatsData)pdObj).cid)
            && this.ptsStart.isIdentical(((PdPerfStatsData)pdObj).ptsStart)
            && this.iLength == ((PdPerfStatsData)pdObj).iLength
            && this.iSrvTzOffset == ((PdPerfStatsData)pdObj).iSrvTzOffset
            && this.bIncomplete == ((PdPerfStatsData)pdObj).bIncomplete
            && this.iSamps == ((PdPerfStatsData)pdObj).iSamps
            && this.sSummLevel == ((PdPerfStatsData)pdObj).sSummLevel;
    } // end of isIdentical(Object)


    /**
     * Returns the hash code for this object instance for use in a hash table.
     * The code is created from the start time shifted left by 16 bits plus
     * the lower 16 bits of the CID's comp. key.
     *
     * @return int form of the hash code for this instance
     */
    @Override
    public int hashCode() {
        // The shift drops the high bits of the millisecond time and adds the low 16 bits of the
        // component key, sign-extended; objects that are equal have equal start instants and keys,
        // so they hash the same.
        return (int) (this.ptsStart.getTimeInMillis() << 16) + (short) this.cid.getCompKey();
    } // end of hashCode()



    /**
     * Returns a String representation of the object. It returns the
     * timestamp, the interval length and the CID of the object.
     *
     * @return String form of this instance
     */
    @Override
    public String toString() {
        return ("(" + this.ptsStart + ", Len: " + this.iLength + ", CID: " 
                + this.cid + ")");
    } // end of toString()

    /**
     * Returns a copy of this PdPerfStatsData instance with a cloned
     * component ID.
     *
     * @return object copy of current object
     */
    @Override
    public Object clone() {
        PdPerfStatsData pdNew = null;
        try {
            pdNew = (PdPerfStatsData) super.clone();
            // The component ID is cloned but the start timestamp is shared with the source,
            // because super.clone copies the reference.
            pdNew.cid = (ComponentId) this.cid.clone();
        } catch (CloneNotSupportedException cnse) {
            // Cannot happen since this class implements Cloneable
        }
        return pdNew;
    } // end of clone()
} // end of PdPerfStatsData class
