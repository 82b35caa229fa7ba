package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * ALTERNATE PERFORMANCE DATA TYPE:
 * Summary performance statistics for one specific Storage Pool for 
 * a specific performance collection timestamp.
 * <p>
 * This class extends the basic summary performance data container
 * class with all XIV pool-specific attributes. In addition to the standard
 * read and write I/O rates, average read and write access times, read and
 * write data throughput, it includes a breakdown of the read and write I/O
 * rates for small, medium, large and huge-sized data transfers.
 * <p>
 * This class simply summarizes the pool-specific fields taken from all
 * aggregated performance data for the appropriate collection period.
 *
 */


public class  PdSumXivPoolStats extends PdXivSumStats {
    static final long serialVersionUID = 4358894466446409971L;

    //*************** Pool-specific item attributes
    private int iNumVols;

    private int iActScore;
    /* Activity Score, stored as (activity score*100) to avoid numeric
       precision problems; -1 if no data is available
    */
    private double dDmmPrtUtil;
    /* Port utilization, stored as (utilization * sample time in seconds);
       -1 if no data is available
    */
    private double dDmmHaUtil;
    /* Host Adapter utilization, stored as (utilization * sample time in seconds);
       -1 if no data is available
    */
    private double dDmmImUtil;
    /* Intermediate Manager utilization, stored as (utilization * sample time in seconds);
       -1 if no data is available
    */
    private double dDmmDmUtil;
    /* Device Manager utilization, stored as (utilization * sample time in seconds);
       -1 if no data is available
    */
    private double dDmmBusUtil;
    /* BUS utilization, stored as (utilization * sample time in seconds);
       -1 if no data is available
    */
    private double dDmmHddUtil;
    /* HDD utilization, stored as (utilization * sample time in seconds);
       -1 if no data is available
    */

    //*************** Provide Pool-specific Item Constructors
    public PdSumXivPoolStats() {
       // A new empty summary marks the score and every utilization as -1 "no data", while the
       // volume count starts at 0.
       super();
       iNumVols = 0;
       iActScore = -1;
       dDmmHddUtil = -1;
       dDmmBusUtil = -1;
       dDmmDmUtil = -1;
       dDmmImUtil = -1;
       dDmmHaUtil = -1;
       dDmmPrtUtil = -1;
    }

    public PdSumXivPoolStats(PerfTimestamp ptsTime,
            int iIntervalLen,
            ComponentId cidComp,
            short sZONE, /* GRP_TYPE-1, ZONE_TYPE-4 */
            short sSMPTIME,
            short sSMPNUM,
            int iVols,   /* Number of logical and physical disk volumes for this
                         object giving rise to this summary data */
            double dRHIOSmTs,
            double dRHIOMedTs,
            double dRHIOLgTs,
            double dRHIOHgTs,
            double dRMIOSmTs,
            double dRMIOMedTs,
            double dRMIOLgTs,
            double dRMIOHgTs,
            double dWHIOSmTs,
            double dWHIOMedTs,
            double dWHIOLgTs,
            double dWHIOHgTs,
            double dWMIOSmTs,
            double dWMIOMedTs,
            double dWMIOLgTs,
            double dWMIOHgTs,
            double dRHKbSmTs,/* read hit k byte small*/
            double dRHKbMedTs,
            double dRHKbLgTs,
            double dRHKbHgTs,
            double dRMKbSmTs,/* read miss k byte small*/
            double dRMKbMedTs,
            double dRMKbLgTs,
            double dRMKbHgTs,
            double dWHKbSmTs,/* write hit k byte small*/
            double dWHKbMedTs,
            double dWHKbLgTs,
            double dWHKbHgTs,
            double dWMKbSmTs,/* write miss k byte small*/
            double dWMKbMedTs,
            double dWMKbLgTs,
            double dWMKbHgTs,
            double dRHTmSmTs, // read hit time small
            double dRHTmMedTs,
            double dRHTmLgTs,
            double dRHTmHgTs,
            double dRMTmSmTs,
            double dRMTmMedTs,
            double dRMTmLgTs,
            double dRMTmHgTs,
            double dWHTmSmTs,
            double dWHTmMedTs,
            double dWHTmLgTs,
            double dWHTmHgTs,
            double dWMTmSmTs,
            double dWMTmMedTs,
            double dWMTmLgTs,
            double dWMTmHgTs,
            double dRSIOSmTs,
            double dRSIOMedTs,
            double dRSIOLgTs,
            double dRSIOHgTs,
            double dRSKbSmTs,
            double dRSKbMedTs,
            double dRSKbLgTs,
            double dRSKbHgTs,
            double dRSTmSmTs,
            double dRSTmMedTs,
            double dRSTmLgTs,
            double dRSTmHgTs
            )
    {
       // The size-bucketed counters go to the superclass. The pool-specific values always start as
       // -1 "no data" and must be filled through the setters or through summarizeStats.
       super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
             dRHIOSmTs, dRHIOMedTs, dRHIOLgTs, dRHIOHgTs, dRMIOSmTs,
                 dRMIOMedTs, dRMIOLgTs, dRMIOHgTs, dWHIOSmTs, dWHIOMedTs, dWHIOLgTs,
                 dWHIOHgTs, dWMIOSmTs, dWMIOMedTs, dWMIOLgTs, dWMIOHgTs, dRHKbSmTs,
                 dRHKbMedTs, dRHKbLgTs, dRHKbHgTs, dRMKbSmTs, dRMKbMedTs,  dRMKbLgTs,
                 dRMKbHgTs, dWHKbSmTs, dWHKbMedTs,  dWHKbLgTs, dWHKbHgTs, dWMKbSmTs,
                 dWMKbMedTs, dWMKbLgTs, dWMKbHgTs, dRHTmSmTs, dRHTmMedTs, dRHTmLgTs,
                 dRHTmHgTs, dRMTmSmTs, dRMTmMedTs,  dRMTmLgTs, dRMTmHgTs, dWHTmSmTs,
                 dWHTmMedTs, dWHTmLgTs, dWHTmHgTs, dWMTmSmTs, dWMTmMedTs, dWMTmLgTs,
                 dWMTmHgTs, dRSIOSmTs,  dRSIOMedTs, dRSIOLgTs, dRSIOHgTs, dRSKbSmTs,
                 dRSKbMedTs, dRSKbLgTs, dRSKbHgTs, dRSTmSmTs, dRSTmMedTs, dRSTmLgTs,
                 dRSTmHgTs );

       iNumVols = iVols;
       iActScore = -1;
       dDmmHddUtil = -1;
       dDmmBusUtil = -1;
       dDmmDmUtil = -1;
       dDmmImUtil = -1;
       dDmmHaUtil = -1;
       dDmmPrtUtil = -1;
     }

   public PdSumXivPoolStats(PerfTimestamp ptsTime,
           int iIntervalLen,
           ComponentId cidComp,
           short sZONE, /* GRP_TYPE-1, ZONE_TYPE-4 */
           short sSMPTIME,
           short sSMPNUM,
           int iVols,   /* Number of logical and physical disk volumes for this
                         object giving rise to this summary data */
          double dIO,
          double dWIO,
          double dHITS,
          double dWHITS,
          double dBLKS,
          double dWBLKS,
          double dTIME,
          double dWTIME)
    {
       // Same defaults as the other constructors: the volume count is taken from the caller and
       // every pool-specific value is "no data".
       super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, dIO, dWIO, dHITS, dWHITS,
            dBLKS, dWBLKS, dTIME, dWTIME);

       iNumVols = iVols;
       iActScore = -1;
       dDmmHddUtil = -1;
       dDmmBusUtil = -1;
       dDmmDmUtil = -1;
       dDmmImUtil = -1;
       dDmmHaUtil = -1;
       dDmmPrtUtil = -1;
   }

   public PdSumXivPoolStats(PerfTimestamp ptsTime,
           int iIntervalLen,
           ComponentId cidComp,
           short sZONE, /* GRP_TYPE-1, ZONE_TYPE-4 */
           short sSMPTIME,
           short sSMPNUM,
           int iVols,   /* Number of logical and physical disk volumes for this
                         object giving rise to this summary data */
          double dIO,
          double dBLKS,
          double dTIME )
    {
       super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, dIO, dBLKS, dTIME );

       iNumVols = iVols;
       iActScore = -1;
       dDmmHddUtil = -1;
       dDmmBusUtil = -1;
       dDmmDmUtil = -1;
       dDmmImUtil = -1;
       dDmmHaUtil = -1;
       dDmmPrtUtil = -1;
   }

    /**
     * Copies the stored scaled forms directly, so the copy reads the same values only while its
     * sample time matches the source's.
     */
    public PdSumXivPoolStats(PdSumXivPoolStats pd) {
        super(pd);

        iNumVols = pd.iNumVols;
        iActScore = pd.iActScore;
        dDmmPrtUtil = pd.dDmmPrtUtil;
        dDmmHaUtil = pd.dDmmHaUtil;
        dDmmImUtil = pd.dDmmImUtil;
        dDmmDmUtil = pd.dDmmDmUtil;
        dDmmBusUtil = pd.dDmmBusUtil;
        dDmmHddUtil = pd.dDmmHddUtil;

    }

    //*************** Provide Pool-specific Item Accessor methods

    public final int getNumVols() { return iNumVols; }

    /**
     * Stored hundredths become the score again: a stored 123 reads as 1.23.
     */
    public final double getActivityScore() { return iActScore<0 ? -1 : iActScore/100.0; }
    /**
     * Utilizations are kept as utilization multiplied by sample seconds, with getSmpTime() taken
     * as minutes. With a 5-minute sample, a stored 120 reads back as 120/300 = 0.4. The -1 marker
     * is passed through unscaled. The sample time must be non-zero at read time, and it must be
     * the same value used when the utilization was set, or the result is rescaled.
     */
    public final double getPortUtil()
    { return dDmmPrtUtil<0 ? -1 : (dDmmPrtUtil/(getSmpTime()*60.0)); }
    public final double getHaUtil()
    { return dDmmHaUtil<0 ? -1 : (dDmmHaUtil/(getSmpTime()*60.0)); }
    public final double getImUtil()
    { return dDmmImUtil<0 ? -1 : (dDmmImUtil/(getSmpTime()*60.0)); }
    public final double getDmUtil()
    { return dDmmDmUtil<0 ? -1 : (dDmmDmUtil/(getSmpTime()*60.0)); }
    public final double getBusUtil()
    { return dDmmBusUtil<0 ? -1 : (dDmmBusUtil/(getSmpTime()*60.0)); }
    public final double getHddUtil() 
    { return dDmmHddUtil<0 ? -1 : (dDmmHddUtil/(getSmpTime()*60.0)); }

    public synchronized void setNumVols(int iVols) { iNumVols = iVols; }

    /**
     * Rounds half up into hundredths: 1.234 becomes int(123.9), which is 123; 1.235 becomes
     * int(124.0), which is 124.
     */
    public synchronized void setActivityScore(double dNewVal) { iActScore = (int)(dNewVal*100.0+0.5); }
    /**
     * Scales by the current sample time, so the sample time has to be established before any
     * utilization setter is called. For example, 0.4 with a 5-minute sample is stored as 120. A
     * negative input stores the -1 marker.
     */
    public synchronized void setPortUtil(double dPortUtil)
    { dDmmPrtUtil = (dPortUtil < 0) ? -1 : (dPortUtil*getSmpTime()*60.0); }
    public synchronized void setHaUtil(double dHaUtil)
    { dDmmHaUtil = (dHaUtil < 0) ? -1 : (dHaUtil*getSmpTime()*60.0); }
    public synchronized void setImUtil(double dImUtil)
    { dDmmImUtil = (dImUtil < 0) ? -1 : (dImUtil*getSmpTime()*60.0); }
    public synchronized void setDmUtil(double dDmUtil)
    { dDmmDmUtil = (dDmUtil < 0) ? -1 : (dDmUtil*getSmpTime()*60.0); }
    public synchronized void setBusUtil(double dBusUtil)
    { dDmmBusUtil = (dBusUtil < 0) ? -1 : (dBusUtil*getSmpTime()*60.0); }
    public synchronized void setHddUtil(double dHddUtil)
    { dDmmHddUtil = (dHddUtil < 0) ? -1 : (dHddUtil*getSmpTime()*60.0); }

    // ****************************************
    // Override & implement 'Stats'-specific methods
    // ****************************************

    @Override
    public boolean isEmpty() {
        // The object is empty only when every pool-specific value is zero or the -1 marker and the
        // superclass is also empty. A single positive utilization or score keeps it non-empty.
        return (iActScore <= 0 && dDmmPrtUtil <= 0 && dDmmHaUtil <= 0 &&
                dDmmImUtil <= 0 && dDmmDmUtil <= 0 && dDmmBusUtil <= 0 && dDmmHddUtil <= 0)
            && super.isEmpty();
    }

    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // The cast means any input other than PdAggXivPoolStats throws ClassCastException before
        // any field here is updated. The superclass counters are merged first.
        super.summarizeStats((PdAggXivPoolStats)pd);
        PdAggXivPoolStats paxps = (PdAggXivPoolStats)pd;
        // The volume count is overwritten with the latest aggregate's value, not accumulated.
        iNumVols = paxps.getNumVols();
        // Each aggregate's utilization is weighted by that aggregate's interval length before
        // being merged. A longer interval therefore contributes proportionally more to the stored
        // utilization-seconds total.
        final int intvLen = paxps.getIntervalLen();
        // A negative utilization from the aggregate also yields a negative product here. Handling
        // that case is left to sumField.
        dDmmPrtUtil = sumField(dDmmPrtUtil, paxps.getPortUtil()*intvLen);
        dDmmHaUtil = sumField(dDmmHaUtil, paxps.getHaUtil()*intvLen);
        dDmmImUtil = sumField(dDmmImUtil, paxps.getImUtil()*intvLen);
        dDmmDmUtil = sumField(dDmmDmUtil,  paxps.getDmUtil()*intvLen);
        dDmmBusUtil = sumField(dDmmBusUtil, paxps.getBusUtil()*intvLen);
        dDmmHddUtil = sumField(dDmmHddUtil, paxps.getHddUtil()*intvLen);
        // Reports whether the input aggregate carried data, not whether this summary does.
        return !pd.isEmpty();
    }

    @Override
    public boolean isIdentical(Object pdObj) {
        // Compares the raw stored utilization-seconds values with exact double equality. Values
        // reached by different summing orders may therefore not match.
        return ( pdObj instanceof PdSumXivPoolStats &&
                super.isIdentical(pdObj) &&
                (iNumVols == ((PdSumXivPoolStats)pdObj).iNumVols) &&
                (dDmmPrtUtil == ((PdSumXivPoolStats)pdObj).dDmmPrtUtil) &&
                (dDmmHaUtil == ((PdSumXivPoolStats)pdObj).dDmmHaUtil) &&
                (dDmmImUtil == ((PdSumXivPoolStats)pdObj).dDmmImUtil) &&
                (dDmmDmUtil == ((PdSumXivPoolStats)pdObj).dDmmDmUtil) &&
                (dDmmBusUtil == ((PdSumXivPoolStats)pdObj).dDmmBusUtil) &&
                (dDmmHddUtil == ((PdSumXivPoolStats)pdObj).dDmmHddUtil)
               );
    }

    // ****************************************
    // Override & implement 'Object'-specific methods
    // ****************************************

    @Override
    public String toString() {
       // Prints the raw stored forms: the score in hundredths and the utilizations as
       // utilization-seconds, not the fractions the getters return.
       return super.toString() + ", NumVols="+iNumVols+
               ", SCORE="+iActScore+", PRTUTIL="+dDmmPrtUtil+
               ", HAUTIL="+dDmmHaUtil+", IMUTIL="+dDmmImUtil+
               ", DMUTIL="+dDmmDmUtil+", BUSUTIL="+dDmmBusUtil+
               ", HDDUTIL="+dDmmHddUtil + " ";
    }

}
