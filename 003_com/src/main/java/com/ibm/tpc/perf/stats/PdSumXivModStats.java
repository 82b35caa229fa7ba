package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * ALTERNATE STORAGE PERFORMANCE DATA CLASS:
 * Summary performance statistics for one specific IBM XIV module
 * for a specific performance collection timestamp.
 * <p>
 * This class extends the basic summary performance data container
 * class with all XIV-specific attributes. In addition to the standard
 * I/O rate and data rate fields, it includes a breakdown of the
 * read and write I/O rates for small, medium, large and huge-sized 
 * data transfers.
 * <p>
 * This class simply summarizes the XIV-specific fields taken from all 
 * aggregated performance data for the appropriate collection period. The 
 * aggregated data is derived from XIV I/O GROUP (MODULE).
 * 
 */


public class  PdSumXivModStats extends PdXivSumStats  {
    static final long serialVersionUID = 4673444460430524484L;

    //*************** Prepare class variables
    private int iNumVols;


    
    private short sCpuUtil;      /* Percent CPU utilization stored as (percent*100), with a value of -1 meaning no data */

    //*************** Prepare item constructors
    public PdSumXivModStats() {
       // Starts at -1, so a new object reports "no data" until setCpuUtil is called.
       super();
       iNumVols = 0;
       sCpuUtil = -1;
    }

    public PdSumXivModStats(PerfTimestamp ptsTime, 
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
       // Only the volume count is kept here. CPU utilization starts unset (-1) and has to be set
       // afterwards through setCpuUtil.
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
       sCpuUtil = -1;
     }

   public PdSumXivModStats(PerfTimestamp ptsTime,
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
       super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, dIO, dWIO, dHITS, dWHITS,
            dBLKS, dWBLKS, dTIME, dWTIME);

       iNumVols = iVols;
       sCpuUtil = -1;
   }

   public PdSumXivModStats(PerfTimestamp ptsTime,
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
       sCpuUtil = -1;

   }

   /**
    * Copies every field, including the raw hundredths value, so the copy reports identical values.
    */
   public PdSumXivModStats(PdSumXivModStats pd) {
       super(pd);

       iNumVols = pd.iNumVols;
       sCpuUtil = pd.sCpuUtil;

   }

    //*************** Provide Item Accessor methods

    public final int getNumVols() { return iNumVols; }
    /**
     * Stored hundredths are turned back into a percentage, so a stored 1234 reads as 12.34. The -1
     * "no data" marker is returned as -1 rather than -0.01.
     */
    public final double getCpuUtil() { return (sCpuUtil<0) ? -1 : (sCpuUtil/100.0); }

    public synchronized void setNumVols(int iVols) { iNumVols = iVols; }
    public synchronized void setCpuUtil(double newUtil) {
        // Negative input is stored as the -1 "no data" marker. Other values are multiplied by 100
        // and truncated, not rounded: 12.345 becomes 1234 and reads back as 12.34. Only values up
        // to 327.67 fit in a short.
        sCpuUtil = (newUtil < 0) ? (short)(-1) : (short)(100*newUtil);
    }

    // ****************************************
    // Override & implement 'Stats'-specific methods
    // ****************************************

    @Override
    public boolean isEmpty() {
        // A positive CPU reading alone keeps the object non-empty. Zero and the -1 marker both
        // count as no data, so the superclass's counters decide.
        return sCpuUtil <= 0 && super.isEmpty();
    }

    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        // The cast means any input other than PdAggXivModStats throws ClassCastException before
        // any field here is changed.
        super.summarizeStats((PdAggXivModStats)pd);
        // The volume count is replaced by the latest aggregate's count, not added to it, unlike
        // the summed counters in the superclass.
        iNumVols = ((PdAggXivModStats)pd).getNumVols();
        // Reports whether the input carried data. This is judged on the input, not on this
        // summary.
        return !pd.isEmpty();
    }

    @Override
    public boolean isIdentical(Object pdObj) {
        // Identity needs the same concrete type lineage, equal superclass fields, and equal raw
        // hundredths of CPU utilization.
        return ( pdObj instanceof PdSumXivModStats &&
                super.isIdentical(pdObj) &&
                (iNumVols == ((PdSumXivModStats)pdObj).iNumVols) &&
                ((sCpuUtil == ((PdSumXivModStats)pdObj).sCpuUtil))
               );
    }

    // ****************************************
    // Override & implement 'Object'-specific methods
    // ****************************************

    @Override
    public String toString() {
       // CpuUtil is printed as the stored hundredths, so 12.34 percent appears as 1234.
       return super.toString() + ", NumVols="+iNumVols+", CpuUtil="+sCpuUtil;
    }

}
