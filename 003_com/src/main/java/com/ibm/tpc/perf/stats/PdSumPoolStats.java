/*
 * Holds summary statistics for a storage pool, adding to the PdEssSumStats base: array and volume
 * counts, back-end read/write I/O counts, kilobytes and times, an activity score and six
 * utilization figures. Several fields are kept in scaled form, and the getters undo the scaling:
 * kilobytes divided by 128, times divided by 16, the score as integer hundredths, and each
 * utilization multiplied by getSmpTime() * 60. Data comes in through the constructors and setters,
 * or through summarizeStats. summarizeStats accepts only PdAggPoolStats inputs, lets the base
 * class sum its fields, then accumulates the back-end and utilization figures.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumPoolStats extends PdEssSumStats {
    static final long serialVersionUID = 323731580312752494L;

//attributes
    private int iVol;


    private short sArray;

    /**
     * Activity score in integer hundredths, e.g. 0.46 is kept as 46; any negative value reads back
     * as -1.0.
     */
    private int iActScore;

    /**
     * Back-end I/O counts are stored unscaled, unlike the kilobyte and time fields below.
     */
    private double dBRIos;

    private double dBWIos;

    /**
     * Stored divided by 128; getBReadKb multiplies it back.
     */
    private double dBRKb;

    private double dBWKb;

    /**
     * Stored divided by 16; getBReadTime multiplies it back.
     */
    private double dBRTime;

    private double dBWTime;

    /**
     * Each utilization is stored multiplied by getSmpTime() * 60; -1.0 is both its initial value
     * and what any negative input becomes.
     */
    private double dDmmHaUtil;

    private double dDmmSmpUtil;

    private double dDmmBusUtil;

    private double dDmmDaUtil;

    private double dDmmHddUtil;

    private double dDmmSsdUtil;

//c'tor
    public PdSumPoolStats()
    {
        super();
        sArray = 0;
        iVol = 0;
        dBWTime = dBRTime = dBWKb = dBRKb = dBWIos = dBRIos = 0.0;
        // Counters start at zero, while the score and utilizations start at -1, which their
        // getters report as -1.0.
        iActScore = -1;
        dDmmSsdUtil = dDmmHddUtil = dDmmDaUtil = dDmmBusUtil = dDmmSmpUtil =
                dDmmHaUtil = -1.0;
    }
    public PdSumPoolStats(PerfTimestamp ptsTime, int iIntervalLen, 
                          ComponentId cidComp)
    {
        super(ptsTime, iIntervalLen, cidComp);
        sArray = 0;
        iVol = 0;
        dBWTime = dBRTime = dBWKb = dBRKb = dBWIos = dBRIos = 0.0;
        iActScore = -1;
        dDmmSsdUtil = dDmmHddUtil = dDmmDaUtil = dDmmBusUtil = dDmmSmpUtil =
                dDmmHaUtil = -1.0;
    }


    public PdSumPoolStats(PerfTimestamp ptsTime, int iIntervalLen, 
                          ComponentId cidComp,
                          short sZONE, short sSMPTIME, short sSMPNUM, int iVOL,
                          short sARRAY,
                          double dFRNIO, double dFWNIO, double dFRSIO,
                          double dFWSIO, double dFRNHIT, double dFWNHIT,
                          double dFRSHIT, double dFWSHIT, double dFRKB,
                          double dFWKB, double dFRTIME, double dFWTIME,
                          double dFD2CN, double dFD2CS, double dFC2D,
                          double dFDNIO, double dFDSIO, double dFDIO,
                          double dFRMR, double dFRMRHIT, double dFQWP,
                          double dPPRCIO, double dHpfRIO,
                          double dHpfWIO,
                          double dBRIO, double dBWIO, double dBRKB,
                          double dBWKB, double dBRTIME, double dBWTIME,
                          boolean bFRKB, boolean bFWKB, boolean bFRTIME,
                          boolean bFWTIME)
    {
        super(ptsTime, iIntervalLen, cidComp,
              sZONE, sSMPTIME, sSMPNUM, dFRNIO, dFWNIO, dFRSIO, dFWSIO,
              dFRNHIT, dFWNHIT, dFRSHIT, dFWSHIT, dFRKB, dFWKB, dFRTIME,
              dFWTIME, dFD2CN, dFD2CS, dFC2D, dFDNIO, dFDSIO, dFDIO,
              dFRMR, dFRMRHIT, dFQWP, bFRKB, bFWKB, bFRTIME, bFWTIME,
              dPPRCIO, dHpfRIO, dHpfWIO);
        iVol = iVOL;
        sArray = sARRAY;
        dBRIos = dBRIO;
        dBWIos = dBWIO;
        // Kilobytes and times go through the setters so they are stored in scaled form, while the
        // I/O counts above are stored as given. The score and utilizations are not parameters and
        // start at -1.
        setBReadKb(dBRKB);
        setBWriteKb(dBWKB);
        setBReadTime(dBRTIME);
        setBWriteTime(dBWTIME);
        iActScore = -1;
        dDmmSsdUtil = dDmmHddUtil = dDmmDaUtil = dDmmBusUtil = dDmmSmpUtil =
                dDmmHaUtil = -1.0;
    }


    public PdSumPoolStats(PdSumPoolStats pd)
    {
        super(pd);

        // Fields are copied in their stored, scaled form, so no rescaling happens here.
        iVol = pd.iVol;
        sArray = pd.sArray;
        dBRIos = pd.dBRIos;
        dBWIos = pd.dBWIos;
        dBRKb = pd.dBRKb;
        dBWKb = pd.dBWKb;
        dBRTime = pd.dBRTime;
        dBWTime = pd.dBWTime;
        iActScore = pd.iActScore;
        dDmmHaUtil = pd.dDmmHaUtil;
        dDmmSmpUtil = pd.dDmmSmpUtil;
        dDmmBusUtil = pd.dDmmBusUtil;
        dDmmDaUtil = pd.dDmmDaUtil;
        dDmmHddUtil = pd.dDmmHddUtil;
        dDmmSsdUtil = pd.dDmmSsdUtil;
    }


//getters/setters
    public final int getVols()
    {
        return iVol;
    }


    public final short getArrays()
    {
        return sArray;
    }


    public final double getBReadIos()
    {
        return dBRIos;
    }


    public final double getBWriteIos()
    {
        return dBWIos;
    }


    public final double getBReadKb()
    {
        // Reverses the /128 storage, e.g. setBReadKb(256) stores 2.0 and this returns 256.
        return 128 * dBRKb;
    }


    public final double getBWriteKb()
    {
        return 128 * dBWKb;
    }


    public final double getBReadTime()
    {
        // Reverses the /16 storage, e.g. a stored 3.0 returns 48.
        return 16 * dBRTime;
    }


    public final double getBWriteTime()
    {
        return 16 * dBWTime;
    }


    public final double getActivityScore()
    {
        return ((iActScore < 0) ? (-1.0) : ((double) iActScore) / 100.0);
    }


    public final double getHaUtil()
    {
        // Divides by the sample time in seconds as it is at call time. A stored negative value
        // yields -1.0.
        return ((dDmmHaUtil < 0.0) ? (-1.0) :
                (dDmmHaUtil / (getSmpTime() * 60.0)));
    }


    public final double getSmpUtil()
    {
        return ((dDmmSmpUtil < 0.0) ? (-1.0) :
                (dDmmSmpUtil / (getSmpTime() * 60.0)));
    }


    public final double getBusUtil()
    {
        return ((dDmmBusUtil < 0.0) ? (-1.0) :
                (dDmmBusUtil / (getSmpTime() * 60.0)));
    }


    public final double getDaUtil()
    {
        return ((dDmmDaUtil < 0.0) ? (-1.0) :
                (dDmmDaUtil / (getSmpTime() * 60.0)));
    }


    public final double getHddUtil()
    {
        return ((dDmmHddUtil < 0.0) ? (-1.0) :
                (dDmmHddUtil / (getSmpTime() * 60.0)));
    }


    public final double getSsdUtil()
    {
        return ((dDmmSsdUtil < 0.0) ? (-1.0) :
                (dDmmSsdUtil / (getSmpTime() * 60.0)));
    }


    public synchronized void setVols(int iVOL)
    {
        iVol = iVOL;
    }


    public synchronized void setArrays(short sARRAY)
    {
        sArray = sARRAY;
    }


    public synchronized void setBReadIos(double dBRIO)
    {
        dBRIos = dBRIO;
    }


    public synchronized void setBWriteIos(double dBWIO)
    {
        dBWIos = dBWIO;
    }


    public synchronized void setBReadKb(double dBRKB)
    {
        dBRKb = (dBRKB / 128.0);
    }


    public synchronized void setBWriteKb(double dBWKB)
    {
        dBWKb = (dBWKB / 128.0);
    }


    public synchronized void setBReadTime(double dBRTIME)
    {
        dBRTime = (dBRTIME / 16.0);
    }


    public synchronized void setBWriteTime(double dBWTIME)
    {
        dBWTime = (dBWTIME / 16.0);
    }


    public synchronized void setActivityScore(double dNewVal)
    {
        // Rounds to the nearest hundredth by adding 0.5 before the int cast: 0.456 gives 45.6 +
        // 0.5 = 46.1, stored as 46 and read back as 0.46. An input of -1.0 truncates to -99, which
        // getActivityScore reports as -1.0.
        iActScore = (int) (dNewVal * 100 + 0.5);
    }


    public synchronized void setHaUtil(double dHaUtil)
    {
        // Scales by the sample time current at call time, so the sample time should be set before
        // the utilizations. For example, 0.5 with a sample time of 15 stores 0.5 * 900 = 450, and
        // getHaUtil returns 450 / 900 = 0.5.
        dDmmHaUtil = ((dHaUtil < 0.0) ? (-1.0) : dHaUtil * getSmpTime() * 60.0);
    }


    public synchronized void setSmpUtil(double dSmpUtil)
    {
        dDmmSmpUtil =
                ((dSmpUtil < 0.0) ? (-1.0) : dSmpUtil * getSmpTime() * 60.0);
    }


    public synchronized void setBusUtil(double dBusUtil)
    {
        dDmmBusUtil =
                ((dBusUtil < 0.0) ? (-1.0) : dBusUtil * getSmpTime() * 60.0);
    }


    public synchronized void setDaUtil(double dDaUtil)
    {
        dDmmDaUtil =
                ((dDaUtil < 0.0) ? (-1.0) : dDaUtil * getSmpTime() * 60.0);
    }


    public synchronized void setHddUtil(double dHddUtil)
    {
        dDmmHddUtil =
                ((dHddUtil < 0.0) ? (-1.0) : dHddUtil * getSmpTime() * 60.0);
    }


    public synchronized void setSsdUtil(double dSsdUtil)
    {
        dDmmSsdUtil =
                ((dSsdUtil < 0.0) ? (-1.0) : dSsdUtil * getSmpTime() * 60.0);
    }


//simple
    public boolean isEmpty()
    {
        // Counters must be exactly zero, while the score and utilizations count as empty when zero
        // or negative, which covers their -1 initial values.
        return (
            sArray == 0 && iVol == 0 && dBRIos == 0.0 && dBWIos == 0.0 &&
            dBRKb == 0.0 && dBWKb == 0.0 && dBRTime == 0.0 &&
            dBWTime == 0.0 && iActScore <= 0 && dDmmHaUtil <= 0 &&
            dDmmSmpUtil <= 0 && dDmmBusUtil <= 0 &&
            dDmmDaUtil <= 0 && dDmmHddUtil <= 0 && dDmmSsdUtil <= 0 &&
            super.isEmpty());
    }


    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        if (!(pd instanceof PdAggPoolStats))
            return false;
        // Base-class fields are summarized before the pool-specific ones.
        super.summarizeStats(pd);
        // Only aggregate pool stats are summarized; any other input type is skipped and reports
        // false.
        return summarizePoolSum((PdAggPoolStats) pd);
    }


    private synchronized boolean summarizePoolSum(PdAggPoolStats paps)
    {
        // Array and volume counts are replaced, not summed, so after several inputs they hold the
        // last input's values.
        sArray = paps.getArrays();
        iVol = paps.getVols();
        dBRIos = sumField(dBRIos, paps.getBReadIos());
        dBWIos = sumField(dBWIos, paps.getBWriteIos());
        // The input's kilobytes are brought to the stored /128 scale by adding half a unit (64)
        // before dividing. With integer operands this rounds to nearest, e.g. 200 becomes 264 /
        // 128 = 2. Times do the same with 8 and 16.
        dBRKb = sumField(dBRKb, (paps.getBReadKb() + 64L) / 128L);
        dBWKb = sumField(dBWKb, (paps.getBWriteKb() + 64L) / 128L);
        dBRTime = sumField(dBRTime, (paps.getBReadTime() + 8L) / 16L);
        dBWTime = sumField(dBWTime, (paps.getBWriteTime() + 8L) / 16L);

        // Each utilization is weighted by the input's interval length before it is accumulated, so
        // inputs covering longer intervals count for more.
        int intvLen = paps.getIntervalLen();
        dDmmHaUtil = sumField(dDmmHaUtil, paps.getHaUtil() * intvLen);
        dDmmSmpUtil = sumField(dDmmSmpUtil, paps.getSmpUtil() * intvLen);
        dDmmBusUtil = sumField(dDmmBusUtil, paps.getBusUtil() * intvLen);
        dDmmDaUtil = sumField(dDmmDaUtil, paps.getDaUtil() * intvLen);
        dDmmHddUtil = sumField(dDmmHddUtil, paps.getHddUtil() * intvLen);
        dDmmSsdUtil = sumField(dDmmSsdUtil, paps.getSsdUtil() * intvLen);
        // Returns true only when the input carried data, judged by its own isEmpty.
        return !paps.isEmpty();
    }


    public boolean isIdentical(Object pdObj)
    {
        // Compares the stored, scaled values with exact equality, so the score is compared as
        // integer hundredths and the utilizations in their sample-time-scaled form.
        return (
            (pdObj instanceof PdSumPoolStats) &&
            super.isIdentical(pdObj) &&
            sArray == ((PdSumPoolStats) pdObj).sArray &&
            iVol == ((PdSumPoolStats) pdObj).iVol &&
            dBRIos == ((PdSumPoolStats) pdObj).dBRIos &&
            dBWIos == ((PdSumPoolStats) pdObj).dBWIos &&
            dBRKb == ((PdSumPoolStats) pdObj).dBRKb &&
            dBWKb == ((PdSumPoolStats) pdObj).dBWKb &&
            dBRTime == ((PdSumPoolStats) pdObj).dBRTime &&
            dBWTime == ((PdSumPoolStats) pdObj).dBWTime &&
            iActScore == ((PdSumPoolStats) pdObj).iActScore &&
            dDmmHaUtil == ((PdSumPoolStats) pdObj).dDmmHaUtil &&
            dDmmSmpUtil == ((PdSumPoolStats) pdObj).dDmmSmpUtil &&
            dDmmBusUtil == ((PdSumPoolStats) pdObj).dDmmBusUtil &&
            dDmmDaUtil == ((PdSumPoolStats) pdObj).dDmmDaUtil &&
            dDmmHddUtil == ((PdSumPoolStats) pdObj).dDmmHddUtil &&
            dDmmSsdUtil == ((PdSumPoolStats) pdObj).dDmmSsdUtil);
    }


    public String toString()
    {
        return (super.toString() + " (ARRAY=" + sArray + ", VOL=" + iVol +
                ", BRIO=" + dBRIos + ", BWIO=" + dBWIos + ", BRKB=" + dBRKb +
                ", BWKB=" + dBWKb + ", BRTime=" + dBRTime + ", BWTime=" +
                dBWTime + ", SCORE=" + iActScore + ", HAUTL=" + dDmmHaUtil +
                ", SMPUTL=" + dDmmSmpUtil + ", BUSUTL=" + dDmmBusUtil +
                ", DAUTL=" + dDmmDaUtil + ", HDDUTL=" + dDmmHddUtil +
                ", SSDUTL=" + dDmmSsdUtil + ")");
    }
}
