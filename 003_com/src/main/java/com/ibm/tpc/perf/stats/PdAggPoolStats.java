package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/** This class extends PdEssAggStats and adds fields specific to extent/storage pool.
 *
 */

public class PdAggPoolStats extends PdEssAggStats{


    private short sArray;
    private int iActScore;
    private int iDmmHaUtil;
    private int iDmmSmpUtil;
    private int iDmmBusUtil;
    private int iDmmDaUtil;
    private int iDmmHddUtil;
    private int iDmmSsdUtil;
    static final long serialVersionUID = 5453765479401501885L;

    /** Default constructor requires no arguments
     */
    public PdAggPoolStats() {
        super();
        sArray = 0;
        // Activity score and all utilization fields start at -1 to mean "not available"; sArray
        // starts at 0 because it is used as a running count.
        iActScore = iDmmSsdUtil = iDmmHddUtil = iDmmDaUtil = iDmmBusUtil = iDmmSmpUtil = iDmmHaUtil = -1;
    }

    /** Constructor that requires the basic information about the obect be passed as affguments
     */
    public PdAggPoolStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp ) {
        super( ptsTime, iIntervalLen, cidComp );
        sArray = 0;
        // Same defaults as the no-argument constructor; only the identity, time and interval are
        // passed through.
        iActScore = iDmmSsdUtil = iDmmHddUtil = iDmmDaUtil = iDmmBusUtil = iDmmSmpUtil = iDmmHaUtil = -1;
    }

    /** Extended constructor that passes performance statistics as arguments
     */
    public PdAggPoolStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sARRAY, int iVOL,
                long lBRIO, long lBWIO, long lBRKB, long lBWKB, long lBRTIME, long lBWTIME, long lFRNIO, long lFWNIO,
                long lFRSIO, long lFWSIO, long lFRNHIT, long lFWNHIT, long lFRSHIT, long lFWSHIT, long lFRKB, long lFWKB,
                long lFRTIME, long lFWTIME, long lFD2CN, long lFD2CS, long lFC2D, long lFDNIO, long lFDSIO, long lFDIO,
                long lFRMR, long lFRMRHIT, long lFQWP, long lPPRCIO, long lHpfRIO, long lHpfWIO, boolean bFRKB,
                boolean bFWKB, boolean bFRTIME, boolean bFWTIME  ) {
        // (short)-1 is passed for one superclass argument that this constructor takes no value
        // for; the boolean flags are moved after it to match the superclass parameter order.
        super( ptsTime, iIntervalLen, cidComp, iVOL, lBRIO, lBWIO, lBRKB, lBWKB, lBRTIME, lBWTIME, lFRNIO, lFWNIO,
                lFRSIO, lFWSIO, lFRNHIT, lFWNHIT, lFRSHIT, lFWSHIT, lFRKB, lFWKB, lFRTIME, lFWTIME, lFD2CN, lFD2CS,
                lFC2D, lFDNIO, lFDSIO, lFDIO, lFRMR, lFRMRHIT, lFQWP, (short)-1, bFRKB, bFWKB, bFRTIME, bFWTIME,
                lPPRCIO, lHpfRIO, lHpfWIO );
        // Only the array count comes from the arguments; the score and utilization fields are left
        // at -1 until their setters are called.
        sArray = sARRAY;
        iActScore = iDmmSsdUtil = iDmmHddUtil = iDmmDaUtil = iDmmBusUtil = iDmmSmpUtil = iDmmHaUtil = -1;
    }

    /** Copy constructor
     */

    public PdAggPoolStats( PdAggPoolStats pd ) {
        super( pd );
        this.sArray = pd.sArray;
        this.iActScore = pd.iActScore;

        this.iDmmHaUtil = pd.iDmmHaUtil;
        this.iDmmSmpUtil = pd.iDmmSmpUtil;
        this.iDmmBusUtil = pd.iDmmBusUtil;
        this.iDmmDaUtil = pd.iDmmDaUtil;
        this.iDmmHddUtil = pd.iDmmHddUtil;
        this.iDmmSsdUtil = pd.iDmmSsdUtil;
    }

    /** Method for getting the value of sArray.
     *
     * @return the value of sArray
     */
    public final short getArrays() {
        return( this.sArray );
    }

    /** Method for getting the value of iActScore.
     *
     * @return the value of iActScore
     */
    public final double getActivityScore() {
        // The score is stored in hundredths, so a stored 1234 returns 12.34; an unset score (-1)
        // returns -0.01 rather than -1.0, unlike the utilization getters.
        return( ((double)this.iActScore/100.0) );
    }

    /** Method for getting the value of iDmmHaUtil.
     *
     * @return the value of iDmmHaUtil
     */
    public final double getHaUtil() {
        // Utilization is stored in millionths; a stored 450000 returns 0.45, and any negative
        // stored value returns the -1.0 sentinel.
        return( this.iDmmHaUtil<0 ? -1.0 : (double)this.iDmmHaUtil/1000000.0 );
    }

    /** Method for getting the value of iDmmSmpUtil.
     *
     * @return the value of iDmmSmpUtil
     */
    public final double getSmpUtil() {
        return( this.iDmmSmpUtil<0 ? -1.0 : (double)this.iDmmSmpUtil/1000000.0 );
    }

    /** Method for getting the value of iDmmBusUtil.
     *
     * @return the value of iDmmBusUtil
     */
    public final double getBusUtil() {
        return( this.iDmmBusUtil<0 ? -1.0 : (double)this.iDmmBusUtil/1000000.0 );
    }

    /** Method for getting the value of iDmmDaUtil.
     *
     * @return the value of iDmmDaUtil
     */
    public final double getDaUtil() {
        return( this.iDmmDaUtil<0 ? -1.0 : (double)this.iDmmDaUtil/1000000.0 );
    }

    /** Method for getting the value of iDmmHddUtil.
     *
     * @return the value of iDmmHddUtil
     */
    public final double getHddUtil() {
        return( this.iDmmHddUtil<0 ? -1.0 : (double)this.iDmmHddUtil/1000000.0 );
    }

    /** Method for getting the value of iDmmSsdUtil.
     *
     * @return the value of iDmmSsdUtil
     */
    public final double getSsdUtil() {
        return( this.iDmmSsdUtil<0 ? -1.0 : (double)this.iDmmSsdUtil/1000000.0 );
    }

    /** Sets a new value in sArray.
     *
     * @param sARRAY short containing new value to be saved in sArray
     */
    public synchronized void setArrays( short sARRAY ) {
        this.sArray = sARRAY;
    }

    /** Method for setting a new value in iActScore (Activity Score).
     *
     * @param dNewVal with double containing new value to be saved in iActScore
     */
    public synchronized void setActivityScore(double dNewVal) {
        // Rounds to the nearest hundredth, so 12.345 becomes 1235; a value above about 21,474,836
        // overflows the int range and is clamped by the cast.
        this.iActScore = (int)((dNewVal * 100.0) + 0.5);
    }
    /* end setActivityScore */

    /** Method for setting a new value in iDmmHaUtil (Ha Utilization).
     *
     * @param dHaUtil with double containing new value to be saved in iDmmHaUtil
     */
    public synchronized void setHaUtil( double dHaUtil ) {
        // Negative input stores the -1 sentinel; otherwise it truncates toward zero, so 0.4500009
        // stores 450000, and inputs above about 2147.48 clamp at Integer.MAX_VALUE.
        this.iDmmHaUtil = dHaUtil < 0.0 ? -1 : (int)(dHaUtil * 1000000);
    }
    /* end setHaUtil */

    /** Method for setting a new value in iDmmSmpUtil (Smp Utilization).
     *
     * @param dSmpUtil with double containing new value to be saved in iDmmSmpUtil
     */
    public synchronized void setSmpUtil( double dSmpUtil ) {
        this.iDmmSmpUtil = dSmpUtil < 0.0 ? -1 : (int)(dSmpUtil * 1000000);
    }
    /* end setSmpUtil */

    /** Method for setting a new value in iDmmBusUtil (Bus Utilization).
     *
     * @param dBusUtil with double containing new value to be saved in iDmmBusUtil
     */
    public synchronized void setBusUtil( double dBusUtil ) {
        this.iDmmBusUtil = dBusUtil < 0.0 ? -1 : (int)(dBusUtil * 1000000);
    }
    /* end setBusUtil */

    /** Method for setting a new value in iDmmDaUtil (Da Utilization).
     *
     * @param dDaUtil with double containing new value to be saved in iDmmDaUtil
     */
    public synchronized void setDaUtil( double dDaUtil ) {
        this.iDmmDaUtil = dDaUtil < 0.0 ? -1 : (int)(dDaUtil * 1000000);
    }
    /* end setDaUtil */

    /** Method for setting a new value in iDmmHddUtil (Hdd Utilization).
     *
     * @param dHddUtil with double containing new value to be saved in iDmmHddUtil
     */
    public synchronized void setHddUtil( double dHddUtil ) {
        this.iDmmHddUtil = dHddUtil < 0.0 ? -1 : (int)(dHddUtil * 1000000);
    }
    /* end setHddUtil */

    /** Method for setting a new value in iDmmSsdUtil (Ssd Utilization).
     *
     * @param dSsdUtil with double containing new value to be saved in iDmmSsdUtil
     */
    public synchronized void setSsdUtil( double dSsdUtil ) {
        this.iDmmSsdUtil = dSsdUtil < 0.0 ? -1 : (int)(dSsdUtil * 1000000);
    }
    /* end setSsdUtil */

    /** Method to summarize newly retrieved values given this argument:
     *  pool, volume or rank statistics
     *
     * @param pd PdPerfStatsData object containing additional stats
     */
    public synchronized boolean summarizeStats( PdPerfStatsData pd ) {

       if( pd instanceof PdAggPoolStats ) {
           // When two pools merge, the larger array count is kept rather than the sum, since each
           // pool aggregate already holds its own count.
           this.sArray = (short)Math.max( this.sArray,((PdAggPoolStats)pd).getArrays());
           return( super.summarizeStats( pd ) );
       }

       // If we have a PdSmpEssVolStats object we do all of the processing through the superclass' method
       if( pd instanceof PdSmpEssVolStats )
           return( super.summarizeStats(pd) );

       // Anything that is not a pool or volume sample is cast to PdSmpRankStats; another type
       // throws ClassCastException before any field changes.
       return( this.summarizeRankAgg( (PdSmpRankStats)pd) );
    }
    /* end summarizeStats */
    // This method is for summarizing from PdSmpRankStats

    private synchronized boolean summarizeRankAgg( PdSmpRankStats pecs ) {
        // count how many merges this is
        this.sArray += (short)pecs.getNumOfSamples();
        return( super.summarizeStats( pecs ) );
    }
    /* end summarizeRankAgg ( PdSmpRankStats ) */

    /** Method for checking if the opbect is empty
     *
     * @return true iof the object is empty or false
     */
    public boolean isEmpty() {
        // sArray must be exactly 0, while the score and utilization fields count as empty at 0 or
        // the -1 sentinel.
        return( this.sArray == 0
                && super.isEmpty()
                && this.iActScore <= 0
                && this.iDmmHaUtil <= 0
                && this.iDmmSmpUtil <= 0
                && this.iDmmBusUtil <= 0
                && this.iDmmDaUtil <= 0
                && this.iDmmHddUtil <= 0
                && this.iDmmSsdUtil <= 0 );
    }
    /* end isEmpty() */

    /** Compares the values of the member variables of two PdAggPoolStats objects.
     *
     */
    public boolean isIdentical(Object pdObj) {
        // Compares the stored integers, so two utilizations that differ only below one millionth
        // still compare identical.
        return( pdObj instanceof PdAggPoolStats
                && super.isIdentical( pdObj )
                && this.sArray == ((PdAggPoolStats)pdObj).sArray
                && this.iActScore == ((PdAggPoolStats)pdObj).iActScore
                && this.iDmmHaUtil == ((PdAggPoolStats)pdObj).iDmmHaUtil
                && this.iDmmSmpUtil == ((PdAggPoolStats)pdObj).iDmmSmpUtil
                && this.iDmmBusUtil == ((PdAggPoolStats)pdObj).iDmmBusUtil
                && this.iDmmDaUtil == ((PdAggPoolStats)pdObj).iDmmDaUtil
                && this.iDmmHddUtil == ((PdAggPoolStats)pdObj).iDmmHddUtil
                && this.iDmmSsdUtil == ((PdAggPoolStats)pdObj).iDmmSsdUtil
        );
    }

    /** Method to produce a String containing the important info regarding this object.
     */
    public String toString() {
        // Utilizations print through the getters as fractions or -1.0, but the score prints in its
        // raw stored hundredths.
        return( super.toString()
                + " (ARRAY=" + this.sArray + ", SCORE=" + this.iActScore
                + ", HAUTL=" + this.getHaUtil()  + ", SMPUTL=" + this.getSmpUtil()
                + ", BUSUTL=" + this.getBusUtil() + ", DAUTL=" + this.getDaUtil()
                + ", HDDUTL=" + this.getHddUtil() + ", SSDUTL=" + this.getSsdUtil() + ")"
                );
    }
}
/* end class PdAggPoolStats */
