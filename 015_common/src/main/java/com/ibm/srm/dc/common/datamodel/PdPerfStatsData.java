package com.ibm.srm.dc.common.datamodel;

import com.ibm.srm.dc.common.perf.PerfTimestamp;
import com.ibm.srm.utils.logging.ITracer;

import java.io.Serializable;

/**
 * Performance statistics data class.<br>
 * This class embodies common performance statistics data and methods, and is
 * the ancestor of all other data collections classes.
 */
public class PdPerfStatsData
        implements Cloneable, Serializable {

    protected static final String COMPRESSION_SIZE = "COMPRESSION_SIZE";
    protected static final String COMPRESSION_SIZE_CHANGE = "COMPRESSION_SIZE_CHANGE";

    private ITracer TRACER;

    /**
     * The internal device component iD
     */
    private ComponentId cid;

    /**
     * The interval timestamp
     */
    private PerfTimestamp ptsStart;

    /**
     * The interval's length (in seconds)
     */
    private int iLength;

    /**
     * The server's timezone offset
     */
    private int iSrvTzOffset;

    /**
     * The incomplete interval indicator
     */
    private boolean bIncomplete;

    /**
     * The number of collected samples
     */
    private int iSamps;

    /**
     * The summary/drilldown level
     */
    private short sSummLevel;

    /**
     * The last storage level index
     */
    private short sLastTimeIndex;

    /**
     * The natural key of the device (top level system)
     */
    private String naturalKey;


    /**
     * 2^32 - 1, used by delta32 to unwrap a 32-bit counter rollover.
     */
    private static final long MAX_UINT = 4294967295L;
    /**
     * Decimal strings of the signed and unsigned 64-bit maxima; parseULong compares input lengths
     * and text against them.
     */
    private static final String MAX_LONG_STR = "9223372036854775807";
    private static final String MAX_ULONG_STR = "18446744073709551615";

    private static final String CLASS_NAME = PdPerfStatsData.class.getName();

    /**
     * Scale applied to utilisation percentages by users of this constant.
     */
    public static final double UTIL_PERC_FACTOR = 1000000.0;

    static final long serialVersionUID = 3319602135855800667L;


    /**
     * Trivial constructor.<br><br>
     *
     * @see #setTime(PerfTimestamp)
     * @see #setIntervalLen(int)
     */
    public PdPerfStatsData(ITracer tracer) {
        super();

        this.cid = null;
        // A zero-millis timestamp marks "no time yet"; summarizeStats replaces it with the first
        // supplied start.
        this.ptsStart = new PerfTimestamp(0L, 0);
        this.iLength = 0;
        this.iSrvTzOffset = 0;
        // Each object starts as one sample; summarizeStats increments this count.
        this.iSamps = 1;
        this.sSummLevel = 0;
        this.bIncomplete = false;
        this.sLastTimeIndex = 0;

        this.TRACER = tracer;
    }

    /**
     * Package constructor required for particular performance statistics data
     * objects (e.g. EVSA, RCPA, etc.).<br>
     * By default, the collected data summarization level is initialized
     * accordingly.<br><br>
     *
     * @param ptsTime The interval timestamp.
     * @param iIntervalLen The interval's length (in seconds).
     * @param cidComp The component iD this statistics data belong to.
     * @throws IllegalArgumentException if a null timestamp is passed.
     * @see #setCompId(ComponentId)
     * @see #setTime(PerfTimestamp)
     * @see #setIntervalLen(int)
     */
    public PdPerfStatsData(PerfTimestamp ptsTime, int iIntervalLen,
                           ComponentId cidComp, ITracer tracer) {
        super();

        // setTime throws IllegalArgumentException on null and also derives the server offset from
        // the default zone.
        this.setCompId(cidComp);
        this.setTime(ptsTime);
        this.setIntervalLen(iIntervalLen);

        this.iSamps = 1;
        // This constructor starts at level 1, whereas the trivial constructor uses level 0.
        this.sSummLevel = 1;
        this.bIncomplete = false;
        this.sLastTimeIndex = 0;

        this.TRACER = tracer;
    }

    /**
     * Snapshot copy constructor.<br>
     * Given a performance statistics data object this method returns a copy of
     * it.<br><br>
     *
     * @param pd The data object to copy.
     * @throws NullPointerException if a null data object is passed.
     */
    public PdPerfStatsData(PdPerfStatsData pd) {
        super();

        // Throws NullPointerException when the source has no component iD, unlike clone(), which
        // allows a null iD. naturalKey is not copied.
        this.cid = (ComponentId) pd.cid.clone();
        this.ptsStart = (PerfTimestamp) pd.ptsStart.clone();
        this.iLength = pd.iLength;
        this.iSrvTzOffset = pd.iSrvTzOffset;
        this.iSamps = pd.iSamps;
        this.sSummLevel = pd.sSummLevel;
        this.bIncomplete = pd.bIncomplete;
        this.sLastTimeIndex = pd.sLastTimeIndex;

        this.TRACER = pd.TRACER;
    }

    /**
     * Returns the device component iD.<br><br>
     *
     * @return The component iD.
     */
    public final ComponentId getCompId() {
        return this.cid;
    }

    /**
     * Returns the alternate component iD, if one exists.
     * <p>
     * <b>NOTE:</b> A null value is returned by default. child classes should
     * override this method by proper implementation as needed.
     * </p>
     * <br><br>
     *
     * @return The alternate component iD object.
     */
    public ComponentId getAlternateCompId() {
        return null;
    }

    /**
     * Returns the interval timestamp.<br><br>
     *
     * @return The timestamp.
     * @see PerfTimestamp#getTimeInMillis()
     */
    public final PerfTimestamp getTime() {
        return this.ptsStart;
    }

    /**
     * Returns the interval timestamp.<br><br>
     *
     * @return The interval timestamp in milliseconds.
     */
    public final long getTimeInMillis() {
        return this.ptsStart.getTimeInMillis();
    }

    /**
     * Returns the interval's length.<br><br>
     *
     * @return The interval length, in seconds.
     */
    public final int getIntervalLen() {
        return this.iLength;
    }

    /**
     * Returns the number of collected samples summarized in this object.<br><br>
     *
     * @return The number of samples.
     */
    public final int getNumOfSamples() {
        return this.iSamps;
    }

    /**
     * Returns the summarization/drilldown level of this object.<br><br>
     *
     * @return The summarization/drilldown level.
     */
    public final short getSummLevel() {
        return this.sSummLevel;
    }

    /**
     * Returns whether the interval contains incomplete data.<br><br>
     *
     * @return TRUE if the interval data is incomplete, FALSE otherwise.
     */
    public final boolean isIncomplete() {
        return this.bIncomplete;
    }

    /**
     * Returns the device perspective of the interval timestamp. <br><br>
     *
     * @return The device perspective timestamp.
     * @see PerfTimestamp#getTimeInMillis()
     */
    public PerfTimestamp getDevTime() {
        return this.ptsStart;
    }

    /**
     * Returns the server perspective of the interval timestamp. <br><br>
     *
     * @return The server perspective timestamp.
     * @see PerfTimestamp#getTimeInMillis()
     */
    public PerfTimestamp getSrvTime() {
        // Same instant as the device time, but carrying the server timezone offset.
        return new PerfTimestamp(this.ptsStart.getTimeInMillis(),
                this.iSrvTzOffset);
    }

    /**
     * Returns the UTC perspective of the interval timestamp. <br><br>
     *
     * @return The UTC perspective timestamp.
     * @see PerfTimestamp#getTimeInMillis()
     */
    public PerfTimestamp getUtcTime() {
        return new PerfTimestamp(this.ptsStart.getTimeInMillis(), 0);
    }

    /**
     * Returns the last updated drilldown level index.<br><br>
     *
     * @return The storage level index.
     */
    public final short getLastTimeIndex() {
        return this.sLastTimeIndex;
    }

    /**
     * Method for obtaining the encoded time information for this statistics
     * interval.<br><br>
     *
     * @return The encoded time info.
     */
    public int getTimeEnc() {
        return PerfTimestamp.convertTimestampToTimeEnc(this.ptsStart, false);
    }

    /**
     * Sets the internal device component iD associated with this
     * statistics.<br><br>
     *
     * @param cidNew The component iD to set.
     * @see #getCompId()
     */
    public void setCompId(ComponentId cidNew) {
        this.cid = cidNew;
    }

    /**
     * Sets the interval timestamp to the specified value.<br><br>
     *
     * @param ptsNewTime The timestamp to set.
     * @throws IllegalArgumentException if the new timestamp value is invalid.
     * @see #getTime()
     */
    public void setTime(PerfTimestamp ptsNewTime) {
        // Null is rejected here because later reads of ptsStart would fail.
        if (ptsNewTime == null)
            throw new IllegalArgumentException("The specified timestamp (null) is invalid.");

        // Set the new time.
        this.ptsStart = ptsNewTime;

        // Set the offset.
        this.iSrvTzOffset = PerfTimestamp.getDefaultZoneOffset(this.getTimeInMillis());
    }

    /**
     * Sets the interval timestamp to the specified value.<br><br>
     *
     * @param ptsNewTime The timestamp to set.
     * @param iSrvZone   The server timezone offset.
     * @throws IllegalArgumentException if the new timestamp value is invalid.
     * @see #getTime()
     */
    public void setTime(PerfTimestamp ptsNewTime, int iSrvZone) {
        if (ptsNewTime == null)
            throw new IllegalArgumentException("The specified timestamp (null) is invalid.");

        // Set the new time.
        this.ptsStart = ptsNewTime;
        this.iSrvTzOffset = iSrvZone;
    }

    /**
     * Sets the length of the interval.<br><br>
     *
     * @param iNewLen The interval's length, in seconds.
     * @see #getIntervalLen()
     */
    public void setIntervalLen(int iNewLen) {
        this.iLength = iNewLen;
    }

    /**
     * Sets the number of samples within this statistics.<br><br>
     *
     * @param iNum The number of samples.
     * @see #getNumOfSamples()
     */
    protected void setNumOfSamples(int iNum) {
        this.iSamps = iNum;
    }

    /**
     * Sets the summarization/drilldown level for this data.<br><br>
     *
     * @param sNewLevel The summarization/drilldown level.
     * @see #getSummLevel()
     */
    public void setSummLevel(short sNewLevel) {
        // Values outside 0..3 throw instead of being clamped.
        if (sNewLevel == 0    // Only these levels are
                || sNewLevel == 1    // currently implemented.
                || sNewLevel == 2
                || sNewLevel == 3)
            this.sSummLevel = sNewLevel;
        else
            throw new IllegalArgumentException("The specified summarization " +
                    "level (" + sNewLevel + ") is invalid.");
    }

    /**
     * Sets the incomplete flag for this data.<br><br>
     *
     * @param bIncomp The incomplete data indicator.
     * @see #isIncomplete()
     */
    public void setIncomplete(boolean bIncomp) {
        this.bIncomplete = bIncomp;
    }

    /**
     * Sets the device's perspective of the interval timestamp to the specified
     * value. <br><br>
     *
     * @param ptsNewDev The new timestamp to set.
     */
    public void setDevTime(PerfTimestamp ptsNewDev) {
        // No null check, unlike setTime; the server offset is left unchanged.
        this.ptsStart = ptsNewDev;
    }

    /**
     * Sets the server's perspective of the interval timestamp to the specified
     * value. <br><br>
     *
     * @param ptsNewSrv The new timestamp to set.
     */
    public void setSrvTime(PerfTimestamp ptsNewSrv) {
        long lMillis = ptsNewSrv.getTimeInMillis();

        // A new timestamp is built only when the instant differs, keeping the device zone offset;
        // the server offset is always taken from the argument.
        if (lMillis != this.ptsStart.getTimeInMillis())
            this.ptsStart = new PerfTimestamp(lMillis, this.ptsStart.getZoneOffset());
        this.iSrvTzOffset = ptsNewSrv.getZoneOffset();
    }

    /**
     * Sets the UTC perspective of the interval timestamp to the specified
     * value. <br><br>
     *
     * @param ptsNewUtc The new timestamp to set.
     */
    public void setUtcTime(PerfTimestamp ptsNewUtc) {
        long lMillis = ptsNewUtc.getTimeInMillis();

        if (lMillis != this.ptsStart.getTimeInMillis())
            this.ptsStart = new PerfTimestamp(lMillis, this.ptsStart.getZoneOffset());
    }


    /**
     * Sets the last updated drilldown level index to the specified value. <br>
     *
     * @param sLastTimeIndex The new value to set.
     * @see #getLastTimeIndex()
     */
    public void setLastTimeIndex(short sLastTimeIndex) {
        this.sLastTimeIndex = sLastTimeIndex;
    }

    /**
     * Sets the alternate component iD associated with this statistics.
     * <p>
     * <b>NOTE:</b> This method is empty, and is provided for compatibility
     * issues with child classes which do not associated their statistics
     * objects with more than one components.
     * </p>
     * <br><br>
     *
     * @param altCompId The alternate component iD object.
     */
    public void setAlternateCompId(ComponentId altCompId) {
        // Not implemented - provided for overriding whenever necessary.
    }


    /**
     * Get the device natural key.
     * <br><br>
     *
     * @return The device natural key.
     */
    public String getNaturalKey() {
        return this.naturalKey;
    }

    /**
     * Sets the device natural key.
     * <br><br>
     *
     * @param naturalKey The device natural key.
     */
    public void setNaturalKey(String naturalKey) {
        this.naturalKey = naturalKey;
    }

    /**
     * Returns whether this statistics object is empty.
     * <br>
     * <b>NOTE:</b> An object is considered empty if all counters are zero/null.
     * <br><br>
     *
     * @return TRUE if the object is empty, FALSE otherwise.
     */
    public boolean isEmpty() {
        // Do nothing!!!
        // This method is not implemented, and is provided for overriding
        // whenever necessary.
        return true;
    }

    /**
     * Returns whether this statistics object contains non-null data when
     * compared to the passed in performance statistics data object.<br><br>
     *
     * @param pdRef The 'base' performance statistics data object to validate
     *              against.
     * @return TRUE if data is valid, FALSE otherwise.
     */
    public boolean isValid(PdPerfStatsData pdRef) {
        // Do nothing!!!
        // This method is not implemented, and is provided for overriding
        // whenever necessary.
        return true;
    }

    /**
     * Summarizes this performance statistics data with that supplied.<br>
     * This method assumes both objects are identical.<br>
     * If the time interval of this object begins after the one supplied, then
     * this object is assigned the start timestamp of the new data.<br>
     * If the interval lengths of both objects are different, then this
     * object is assigned the greater value.<br><br>
     *
     * @param pd The performance statistics data to summarize with it.
     * @return TRUE if the 'base' can be affected by the supplied data, FALSE
     * otherwise.
     * @throws NullPointerException if a null data object is passed.
     * @see #summarizeStats(PdPerfStatsData, PdPerfStatsData)
     */
    public boolean summarizeStats(PdPerfStatsData pd) {
        // Take care of the timestamps.
        if (this.ptsStart.getTimeInMillis() == 0
                || this.ptsStart.getTimeInMillis() > pd.ptsStart.getTimeInMillis()) {
            // The earliest non-zero start wins, and its server offset moves with it.
            this.ptsStart = pd.ptsStart;
            this.iSrvTzOffset = pd.iSrvTzOffset;
        }

        // Check the interval lengths.
        if (this.ptsStart.getTimeInMillis() == pd.ptsStart.getTimeInMillis())
            this.iLength = Math.max(this.iLength, pd.iLength);
        // Counted even when pd is empty; the return value only reports whether pd had data.
        this.iSamps++;
        return !pd.isEmpty();
    }

    /**
     * Summarizes the given performance statistics data samples and returns
     * the summarized result. <br><br>
     * This method assumes both objects are identical.<br>
     * If the time interval of this object begins after the one supplied, then
     * this object is assigned the start timestamp of the new data.<br>
     * If the interval lengths of both objects are different, then this
     * object is assigned the greater value.<br><br>
     *
     * @param pd1 The first performance statistics data.
     * @param pd2 The second performance statistics data.
     * @return The summarized result.
     * @see #summarizeStats(PdPerfStatsData)
     */
    public static PdPerfStatsData summarizeStats(PdPerfStatsData pd1, PdPerfStatsData pd2) {
        PdPerfStatsData pdNew = null;

        if (pd1 != null && pd2 != null) {
            // Clones so neither input is modified; returns null if either input is null.
            pdNew = (PdPerfStatsData) pd1.clone();
            pdNew.summarizeStats(pd2);
        }
        return pdNew;
    }


    /**
     * Computes the difference between this raw data and the one supplied.<br>
     * The result is placed in this object.<br><br>
     * <b><u>NOTE:</u></b> This object is assumed to contain the latest raw
     * readings .<br><br>
     *
     * @param pdRaw           The other performance statistics data.
     * @param bSwitchBoundary Whether to swap the timestamps between both objects.
     * @throws NullPointerException if a null data object is passed.
     */
    public void computeDelta(PdPerfStatsData pdRaw, boolean bSwitchBoundary) {
        PerfTimestamp ptsResTime = this.ptsStart;
        // The length is rounded to the nearest second: 90,400 ms gives 90 s, and 90,600 ms gives
        // 91 s. It is negative when pdRaw is the older reading.
        int iResLength = (int) ((((pdRaw.ptsStart.getTimeInMillis() -
                this.ptsStart.getTimeInMillis()) + 500L) / 1000));
        int iResSrvTz = this.iSrvTzOffset;

        // Reverse the sequence if required.
        if (bSwitchBoundary) {
            // With a swap, this object takes pdRaw's start, and pdRaw gets the old start plus the
            // measured length. The length of this object is left unchanged.
            this.ptsStart = pdRaw.ptsStart;
            this.iSrvTzOffset = pdRaw.iSrvTzOffset;
            pdRaw.ptsStart = ptsResTime;
            pdRaw.iLength = iResLength;
            pdRaw.iSrvTzOffset = iResSrvTz;
        }
        // Otherwise set the interval length to the measured difference.
        else {
            // Assigning back the same start is a no-op; only the length changes.
            this.ptsStart = ptsResTime;
            this.iLength = iResLength;
        }
    }

    /**
     * Computes the delta difference between the two supplied performance
     * statistics data objects.<br><br>
     * <b><u>NOTE:</u></b> The first object is assumed to contain the latest
     * raw readings.
     *
     * @param pdRaw1 The first performance statistics data.
     * @param pdRaw2 The second performance statistics data.
     * @return The delta results.
     * @see #computeDelta(PdPerfStatsData, boolean)
     */
    public static PdPerfStatsData computeDelta(PdPerfStatsData pdRaw1, PdPerfStatsData pdRaw2) {
        PdPerfStatsData pdNew = null;

        if (pdRaw1 != null && pdRaw2 != null) {
            pdNew = (PdPerfStatsData) pdRaw1.clone();
            pdNew.computeDelta(pdRaw2, false);
        }
        return pdNew;
    }

    /**
     * Method for performing a 32-bit counter delta function.<br><br>
     *
     * @param lCntr1 The first counter value.
     * @param lCntr2 The second counter value.
     * @return The delta value between the supplied counters.
     */
    public static long delta32(long lCntr1, long lCntr2) {
        long lRes = 0L;

        // -1 and -100 are sentinels; they propagate only when both counters carry the same one.
        if (lCntr1 == -1L && lCntr2 == -1L) {
            lRes = -1L;
        } else if (lCntr1 == -100L && lCntr2 == -100L) {
            // If both counter values are marked as invalid, then propagate the mark up.
            lRes = -100L;
        } else {
            // The mask is the int literal -1, which widens to all 64 bits, so it does not truncate
            // to 32 bits. A negative difference is lifted by 2^32, e.g. 5 - 4294967290 gives
            // -4294967285 and becomes 11.
            lRes = (lCntr1 & 0xFFFFFFFF) - (lCntr2 & 0xFFFFFFFF);
            if (lRes < 0L)
                lRes += MAX_UINT + 1L;
        }

        // Check the result and compensate if necessary.
        if (lRes > Integer.MAX_VALUE)
            lRes = Long.MAX_VALUE;
        return lRes;
    }

    /**
     * Method for performing a 64-bit counter delta function.<br><br>
     *
     * @param lCntr1 The first counter value.
     * @param lCntr2 The second counter value.
     * @return The delta value between the supplied counters.
     */
    public static long delta64(long lCntr1, long lCntr2) {
        long lRes = 0L;

        if (lCntr1 == -1L && lCntr2 == -1L)
            lRes = -1L;
        else if (lCntr1 == -100L && lCntr2 == -100L)
            lRes = -100L;
        else if (lCntr1 == Long.MAX_VALUE || lCntr2 == Long.MAX_VALUE) {
            lRes = Long.MAX_VALUE;
        }
        // If the 1st counter value is less than the 2nd counter value then
        // this is a counter overflow and it is discarded (may be an indication
        // of a device counter value reset).
        else {
            lRes = lCntr1 - lCntr2;
            // A negative difference is treated as a reset and marked invalid, as is a difference
            // of exactly 2^62 - 1.
            if (lRes < 0L
                    || lRes == 4611686018427387903L
                    || lRes == Long.MAX_VALUE)
                lRes = Long.MAX_VALUE;
        }
        return lRes;
    }

    /**
     * Method for parsing unsigned LONG values.<br><br>
     *
     * @param strNum The unsigned LONG value to parse(/ convert) from string.
     * @return The converted value as a long value.
     * @throws NumberFormatException if an invalid value is detected.
     */
    public static long parseULong(String strNum)
            throws NumberFormatException {
        long lRet = 0L;

        if (strNum == null || strNum.length() == 0)
            throw new NumberFormatException("Invalid LONG value: null or empty string.");

        // Check for negative numbers (maxed out).
        if (strNum.charAt(0) == '-')
            lRet = Long.parseLong(strNum);
        else if (strNum.length() < MAX_LONG_STR.length())
            lRet = Long.parseLong(strNum);
        else {
            // A 19-digit string that is at most MAX_LONG_STR in text order parses normally. Above
            // that, and for 20-digit strings up to 2^64 - 1, digits are accumulated manually and
            // wrap to a negative long, so callers get the two's-complement bit pattern.
            if (strNum.length() == MAX_LONG_STR.length()
                    && strNum.compareTo(MAX_LONG_STR) <= 0)
                lRet = Long.parseLong(strNum);
            else if (strNum.length() == MAX_LONG_STR.length()
                    || (strNum.length() == MAX_ULONG_STR.length()
                    && strNum.compareTo(MAX_ULONG_STR) <= 0)) {
                for (int i = 0; i < strNum.length(); i++) {
                    if (strNum.charAt(i) >= '0' && strNum.charAt(i) <= '9')
                        lRet = (lRet * 10) + strNum.charAt(i) - '0';
                    else
                        throw new NumberFormatException("Invalid LONG value: " + strNum);
                }
            } else
                throw new NumberFormatException("Invalid LONG value: " + strNum);
        }
        return lRet;
    }

    /**
     * Method for parsing unsigned HEX LONG values.<br><br>
     *
     * @param strHex The unsigned HEX LONG value to parse(/ convert) from
     *               string.
     * @return The converted value as a long value.
     * @throws NumberFormatException if an invalid value is detected.
     */
    public static long parseHexULong(String strHex)
            throws NumberFormatException {
        long lRet = 0L;

        if (strHex == null || strHex.length() == 0)
            throw new NumberFormatException("Invalid HEX value: null or empty string.");

        // Check for negative numbers (maxed out).
        if (strHex.charAt(0) == '-')
            lRet = Long.parseLong(strHex, 16);
        else if (strHex.length() <= 15
                || (strHex.length() == 16
                && (strHex.charAt(0) >= '0' && strHex.charAt(0) <= '7')))
            lRet = Long.parseLong(strHex, 16);
        else {
            // A 16-digit value with its top bit set is accumulated manually, wrapping into the
            // negative long with the same bits, e.g. "FFFFFFFFFFFFFFFF" gives -1.
            if (strHex.length() == 16) {
                for (int i = 0; i < strHex.length(); i++) {
                    if (strHex.charAt(i) >= '0' && strHex.charAt(i) <= '9')
                        lRet = (lRet * 16) + (strHex.charAt(i) - '0');
                    else if (strHex.charAt(i) >= 'a' && strHex.charAt(i) <= 'f')
                        lRet = (lRet * 16) + (10 + strHex.charAt(i) - 'a');
                    else if (strHex.charAt(i) >= 'A' && strHex.charAt(i) <= 'F')
                        lRet = (lRet * 16) + (10 + strHex.charAt(i) - 'A');
                    else
                        throw new NumberFormatException("Invalid HEX value: " + strHex);
                }
            } else
                throw new NumberFormatException("Invalid HEX value: " + strHex);
        }
        return lRet;
    }

    /**
     * Summarize the given performance statistics fields.<br><br>
     *
     * @param sOp1 The first field value.
     * @param sOp2 The second field value.
     * @return The summed up result.
     * @see Short#MAX_VALUE
     */
    public static short sumField(short sOp1, short sOp2) {
        // Negative operands mean "no value": the other operand is returned, or sOp1 when both are
        // negative. The short sum can overflow and wrap on the cast.
        return (short) (((sOp2 < 0) ? sOp1 : ((sOp1 < 0) ? sOp2 : sOp1 + sOp2)));
    }

    /**
     * Summarize the given performance statistics fields.<br><br>
     *
     * @param iOp1 The first field value.
     * @param iOp2 The second field value.
     * @return The summed up result.
     * @see Integer#MAX_VALUE
     */
    public static int sumField(int iOp1, int iOp2) {
        return (int) (((iOp2 < 0) ? iOp1 : ((iOp1 < 0) ? iOp2 : iOp1 + iOp2)));
    }

    /**
     * Summarize the given performance statistics fields.<br><br>
     *
     * @param lOp1 The first field value.
     * @param lOp2 The second field value.
     * @return The summed up result.
     * @see Long#MAX_VALUE
     */
    public static long sumField(long lOp1, long lOp2) {
        return (long) (((lOp2 < 0) ? lOp1 : ((lOp1 < 0) ? lOp2 : lOp1 + lOp2)));
    }

    /**
     * Summarize the given performance statistics fields.<br><br>
     *
     * @param dOp1 The first field value.
     * @param dOp2 The second field value.
     * @return The summed up result.
     */
    public static double sumField(double dOp1, double dOp2) {
        return ((dOp2 < 0.0) ? dOp1 : ((dOp1 < 0.0) ? dOp2 : dOp1 + dOp2));
    }

    /**
     * Summarize the minimum value of the given performance statistics fields.<br><br>
     *
     * @param sOp1 The first field value.
     * @param sOp2 The second field value.
     * @return The minimum value amongst the two result.
     * @see Short#MAX_VALUE
     */
    public static short minField(short sOp1, short sOp2) {
        // Negative operands are skipped the same way as in sumField, so a sentinel never becomes
        // the minimum.
        return (short) (((sOp2 < 0) ? sOp1 : ((sOp1 < 0) ? sOp2 : Math.min(sOp1, sOp2))));
    }

    /**
     * Summarize the minimum value of the given performance statistics fields.<br><br>
     *
     * @param iOp1 The first field value.
     * @param iOp2 The second field value.
     * @return The minimum value amongst the two result.
     * @see Integer#MAX_VALUE
     */
    public static int minField(int iOp1, int iOp2) {
        return (int) (((iOp2 < 0) ? iOp1 : ((iOp1 < 0) ? iOp2 : Math.min(iOp1, iOp2))));
    }

    /**
     * Summarize the minimum value of the given performance statistics fields.<br><br>
     *
     * @param dOp1 The first field value.
     * @param dOp2 The second field value.
     * @return The minimum value amongst the two result.
     */
    public static double minField(double dOp1, double dOp2) {
        return ((dOp2 < 0.0) ? dOp1 : ((dOp1 < 0.0) ? dOp2 : Math.min(dOp1, dOp2)));
    }


    /**
     * Computes &#37; change given old and new counter values.<br><br>
     *
     * @param latestCntr   The latest/( newest) counter value.
     * @param previousCntr The previous/( oldest) counter value.
     * @return The computed value.
     */
    public static long getRateOfChange(long latestCntr, long previousCntr) {
        // Check for invalid/null values (-1, -100 and Long.MAX_VALUE mark invalid counters).
        if (previousCntr == 0 && latestCntr == 0)
            return Long.MAX_VALUE; // occurs when there are two snapshots which has "0" value, rate needs to be InVALID
        else if (previousCntr == 0)
            return Long.MAX_VALUE; // occurs when the latest is bigger than "0" and "0" as the second snapshot, rate needs to be InVALID
        else if (previousCntr == -1L || latestCntr == -1L)
            return Long.MAX_VALUE;
        else if (latestCntr == -100L || previousCntr == -100L)
            return Long.MAX_VALUE;
        else if (latestCntr == Long.MAX_VALUE || previousCntr == Long.MAX_VALUE)
            return Long.MAX_VALUE;
            // Compute &#37; change.
        else {
            // The subtraction is done in double to avoid long overflow. For example, latest 150
            // and previous 120 gives 30 / 120 * 100 = 25.
            double diff = (double) latestCntr - previousCntr;
            double diffWithDecimal = diff / previousCntr;
            double finalResult = diffWithDecimal * 100.0;
            return Math.round(finalResult);

        }
    }

    public boolean isCounterValueInvalid(long value) {
        if (value == -1L || value == -100L || value == Long.MAX_VALUE)
            return true;
        else
            return false;
    }


    /**
     * Returns the statistics object's string representation.<br><br>
     *
     * @return A string describing this performance statistics data.
     */
    public String toString() {
        return ("(" + this.ptsStart + ", Len: " + this.iLength + ", CID: " + this.cid + ")");
    }

    /**
     * Method used by child classes to clone this object.<br><br>
     *
     * @return A clone of this performance statistics data object.
     */
    public Object clone() {
        PdPerfStatsData pdNew = null;

        try {
            // The component iD is deep-copied so that changes to the clone do not touch the
            // original; the timestamp stays shared.
            pdNew = (PdPerfStatsData) super.clone();
            pdNew.cid = (this.cid == null) ? null : (ComponentId) this.cid.clone();
        } catch (CloneNotSupportedException cnse) {
        }
        return pdNew;
    }
}
