package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Containing disk array system statistics data. These performance data is
 * the sum of all data objects of same type.
 */
public class PdSumDaStats extends PdEssSumStats {

    /** The i vol. */
    private int iVol;

    /** The s array. */
    private short sArray;

    /** The s muperc. */
    private short sMUPerc;

    /** The d brios. */
    private double dBRIos;

    /** The d bwios. */
    private double dBWIos;

    /** The d brkb, stored in units of 128 KB. */
    private double dBRKb;

    /** The d bwkb, stored in units of 128 KB. */
    private double dBWKb;

    /** The d brtime, stored in units of 16. */
    private double dBRTime;

    /** The d bwtime, stored in units of 16. */
    private double dBWTime;

    static final long serialVersionUID = 62733264508819647L;


    /**
     * Constructor for the new PdSumDaStats object.
     */
    public PdSumDaStats() {

        this.sArray = 0;
        this.iVol = 0;
        this.dBWTime = 0;
        this.dBRTime = 0;
        this.dBWKb = 0;
        this.dBRKb = 0;
        this.dBWIos = 0;
        this.dBRIos = 0;
        // -1 marks the MU percentage as "not available"; getMUPerc reports it as -1.
        this.sMUPerc = -1;
    }

    /**
     * Constructor for the new PdSumDaStats object.
     *
     * @param ptsTime the ptimestamp
     * @param iIntervalLen the iinterval len
     * @param cidComp the cidcomp
     */
    public PdSumDaStats(PerfTimestamp ptsTime,
                        int iIntervalLen,
                        ComponentId cidComp) {
        super(ptsTime, iIntervalLen, cidComp);
        this.sArray = 0;
        this.iVol = 0;
        this.dBWTime = 0;
        this.dBRTime = 0;
        this.dBWKb = 0;
        this.dBRKb = 0;
        this.dBWIos = 0;
        this.dBRIos = 0;
        // -1 marks "not available", as in the no-argument constructor.
        this.sMUPerc = -1;

    }

    /**
     * Constructor for the new PdSumDaStats object.
     *
     * @param ptsTime the ptimestamp
     * @param iIntervalLen the iinterval len
     * @param cidComp the cidcomp
     * @param sZONE the szone
     * @param sSMPTIME the ssmptime
     * @param sSMPNUM the ssmpnum
     * @param dFRNIO the dfrnio
     * @param dFWNIO the dfwnio
     * @param dFRSIO the dfrsio
     * @param dFWSIO the dfwsio
     * @param dFRNHIT the dfrnhit
     * @param dFWNHIT the dfwnhit
     * @param dFRSHIT the dfrshit
     * @param dFWSHIT the dfwshit
     * @param dFRKB the dfrkb
     * @param dFWKB the dfwkb
     * @param dFRTIME the dfrtime
     * @param dFWTIME the dfwtime
     * @param dFD2CN the dfd2 cn
     * @param dFD2CS the dfd2 cs
     * @param dFC2D the dfc2d
     * @param dFDNIO the dfdnio
     * @param dFDSIO the dfdsio
     * @param dFDIO the dfdio
     * @param dFRMR the dfrmr
     * @param dFRMRHIT the dfrmrhit
     * @param dFQWP the dfqwp
     * @param iVOL the i vol
     * @param sARRAY the s array
     * @param sMUPERC the s muperc
     * @param dBRIO the d brio
     * @param dBWIO the d bwio
     * @param dBRKB the dbrkb
     * @param dBWKB the dbwkb
     * @param dBRTIME the dbrtime
     * @param dBWTIME the dbwtime
     * @param bFRKB the b frkb
     * @param bFWKB the b fwkb
     * @param bFRTIME the b frtime
     * @param bFWTIME the b fwtime
     * @param dPPRCIO the dppr c io
     * @param dHpfRIO the d hpf rio
     * @param dHpfWIO the d hpf wio
     */
    public PdSumDaStats(PerfTimestamp ptsTime,
                        int iIntervalLen,
                        ComponentId cidComp,
                        short sZONE,
                        short sSMPTIME,
                        short sSMPNUM,
                        double dFRNIO,
                        double dFWNIO,
                        double dFRSIO,
                        double dFWSIO,
                        double dFRNHIT,
                        double dFWNHIT,
                        double dFRSHIT,
                        double dFWSHIT,
                        double dFRKB,
                        double dFWKB,
                        double dFRTIME,
                        double dFWTIME,
                        double dFD2CN,
                        double dFD2CS,
                        double dFC2D,
                        double dFDNIO,
                        double dFDSIO,
                        double dFDIO,
                        double dFRMR,
                        double dFRMRHIT,
                        double dFQWP,
                        int iVOL,
                        short sARRAY,
                        short sMUPERC,
                        double dBRIO,
                        double dBWIO,
                        double dBRKB,
                        double dBWKB,
                        double dBRTIME,
                        double dBWTIME,
                        boolean bFRKB,
                        boolean bFWKB,
                        boolean bFRTIME,
                        boolean bFWTIME,
                        double dPPRCIO,
                        double dHpfRIO,
                        double dHpfWIO) {

        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
              dFRNIO, dFWNIO, dFRSIO, dFWSIO, dFRNHIT, dFWNHIT, dFRSHIT, dFWSHIT,
              dFRKB, dFWKB, dFRTIME, dFWTIME, dFD2CN, dFD2CS, dFC2D,
              dFDNIO, dFDSIO, dFDIO,
              dFRMR, dFRMRHIT, dFQWP,
              bFRKB, bFWKB, bFRTIME, bFWTIME,
              dPPRCIO, dHpfRIO, dHpfWIO);
        this.iVol = iVOL;
        this.sArray = sARRAY;
        this.sMUPerc = sMUPERC;
        this.dBRIos = dBRIO;
        this.dBWIos = dBWIO;
        // The setters are used so the Kb and time values are converted to their stored units.
        // Assigning the fields directly would skip that scaling.
        setBReadKb(dBRKB);
        setBWriteKb(dBWKB);
        setBReadTime(dBRTIME);
        setBWriteTime(dBWTIME);
    }

    /**
     * Constructor for the new PdSumDaStats object.
     *
     * @param pd the pd
     */
    public PdSumDaStats(PdSumDaStats pd) {

        super(pd);
        this.iVol = pd.iVol;
        this.sArray = pd.sArray;
        this.sMUPerc = pd.sMUPerc;
        this.dBRIos = pd.dBRIos;
        this.dBWIos = pd.dBWIos;
        this.dBRKb  = pd.dBRKb;
        this.dBWKb = pd.dBWKb;
        this.dBRTime = pd.dBRTime;
        this.dBWTime = pd.dBWTime;
    }

    /**
     * Gets the vols.
     *
     * @return the i vol
     */
    public final int getVols() {

        return this.iVol;
    }

    /**
     * Gets the arrays.
     *
     * @return the s array
     */
    public final short getArrays() {

        return this.sArray;
    }

    /**
     * Gets the breadios.
     *
     * @return the d brios
     */
    public final double getBReadIos() {

        return this.dBRIos;
    }

    /**
     * Gets the bwrite ios.
     *
     * @return the d bwios
     */
    public final double getBWriteIos() {

        return this.dBWIos;
    }

    /**
     * Gets the breadkb.
     *
     * @return the d brkb
     */
    public final double getBReadKb() {

        // dBRKb is held in 128 KB units, so the getter scales it back to KB; 3.5 stored reads as
        // 448 KB.
        return (this.dBRKb * 128);
    }

    /**
     * Gets the bwritekb.
     *
     * @return the d bwkb
     */
    public final double getBWriteKb() {

        return (this.dBWKb * 128);
    }

    /**
     * Gets the breadtime.
     *
     * @return the d brtime
     */
    public final double getBReadTime() {

        return (this.dBRTime * 16);
    }

    /**
     * Gets the bwritetime.
     *
     * @return the d bwtime
     */
    public final double getBWriteTime() {

        return (this.dBWTime * 16);
    }

    /**
     * Gets the mu perc.
     *
     * @return the d mu perc
     */
    public final double getMUPerc() {

        // A negative stored value means "not available" and is reported as -1 instead of being
        // scaled.
        if (this.sMUPerc < 0) {
            return -1;
        } else {
            // sMUPerc holds hundredths: a stored 4250 reads back as 42.5.
            return (this.sMUPerc / 100.0);
        }
    }

    /**
     * Sets the value of the I vol attribute.
     *
     * @param iVOL the i vol
     */
    public synchronized void setVols(int iVOL) {

        this.iVol = iVOL;
    }

    /**
     * Sets the value of the Arrays attribute.
     *
     * @param sARRAY the s array
     */
    public synchronized void setArrays(short sARRAY) {

        this.sArray = sARRAY;
    }

    /**
     * Sets the value of the BRIos attribute.
     *
     * @param dBRIO the d brio
     */
    public synchronized void setBReadIos(double dBRIO) {

        this.dBRIos = dBRIO;
    }

    /**
     * Sets the value of the BWIos attribute.
     *
     * @param dBWIO the d bwio
     */
    public synchronized void setBWriteIos(double dBWIO) {

        this.dBWIos = dBWIO;
    }

    /**
     * Sets the value of the BRKb attribute.
     *
     * @param dBRKB the d brkb
     */
    public synchronized void setBReadKb(double dBRKB) {

        // Stores the value in 128 KB units; 448 KB becomes 3.5. Every path that writes this field
        // must keep these units, or the getter will misreport.
        this.dBRKb = dBRKB / 128;
    }

    /**
     * Sets the value of the BWKb attribute.
     *
     * @param dBWKB the d bwkb
     */
    public synchronized void setBWriteKb(double dBWKB) {

        this.dBWKb = dBWKB / 128;
    }

    /**
     * Sets the value of the BRTime attribute.
     *
     * @param dBRTIME the dbrtime
     */
    public synchronized void setBReadTime(double dBRTIME) {

        // Stores time in units of 16; 48 becomes 3.0.
        this.dBRTime = dBRTIME / 16;
    }

    /**
     * Sets the value of the BWTime attribute.
     *
     * @param dBWTIME the dbwtime
     */
    public synchronized void setBWriteTime(double dBWTIME) {

        this.dBWTime = dBWTIME / 16;
    }

    /**
     * Sets the value of the d mu perc attribute.
     *
     * @param dMUPERC the d mu perc
     */
    public synchronized void setMUPerc(double dMUPERC) {

        if (dMUPERC < 0) {
            this.sMUPerc = -1;
        } else {
            // The value is truncated, not rounded: 42.559 is stored as 4255. Inputs above 327.67
            // overflow the short and wrap to a negative value, which then reads as "not
            // available".
            this.sMUPerc = (short) (dMUPERC * 100);
        }
    }

    /**
     * Checks if is empty.
     *
     * @return true, if is empty
     */
    public boolean isEmpty() {

        // sMUPerc uses <= 0, so its unset value of -1 counts as empty.
        return (this.sArray == 0 && this.iVol == 0 && this.dBRIos == 0 && this.dBWIos == 0
                && this.dBRKb == 0 && this.dBWKb == 0
                && this.dBRTime == 0 && this.dBWTime == 0
                && this. sMUPerc <= 0
                && super.isEmpty());
    }

    /**
     * Summarize stats.
     *
     * @param pd the pd
     *
     * @return true, if successful
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {

        if (pd instanceof PdAggDaStats) {
            super.summarizeStats(pd);
        }


        // Any other type than PdAggDaStats is not cast and returns false.
        return pd instanceof PdAggDaStats && summarizeDaSum( (PdAggDaStats) pd);
    }


    /**
     * Summarize da sum.
     *
     * @param pecs the pecs
     *
     * @return true, if successful
     */
    private synchronized boolean summarizeDaSum(PdAggDaStats pecs) {

        // Array and volume counts are overwritten with the latest source, not summed, so after
        // several summaries they hold only the last source's values.
        this.sArray = pecs.getArrays();
        this.iVol = pecs.getVols();
        this.dBRIos = sumField(this.dBRIos, pecs.getBReadIos());
        this.dBWIos = sumField(this.dBWIos, pecs.getBWriteIos());
        // The source getter returns full KB, so it is converted back to 128 KB units with rounding
        // to nearest: 200 KB gives (200 + 64) / 128 = 2.06, not 1.56. Because the division is in
        // double, no fraction is dropped; the offset only shifts the value by half a unit.
        this.dBRKb = sumField(this.dBRKb, (pecs.getBReadKb() + 64) / 128);
        this.dBWKb = sumField(this.dBWKb, (pecs.getBWriteKb() + 64) / 128);
        // Times are rescaled to units of 16 the same way: a source time of 40 gives (40 + 8) / 16
        // = 3.0 stored, which getBReadTime reports as 48.
        this.dBRTime = sumField(this.dBRTime, (pecs.getBReadTime() + 8) / 16);
        this.dBWTime = sumField(this.dBWTime, (pecs.getBWriteTime() + 8) / 16);

        // Success means the source carried data, whatever this object held before.
        return !pecs.isEmpty();
    }


    @Override
    public boolean isIdentical(Object pdObj) {

        // Compares the stored (scaled) units directly, with exact double equality.
        return ((pdObj instanceof PdSumDaStats)
                && super.isIdentical(pdObj)
                && this.sArray == ((PdSumDaStats) pdObj).sArray
                && this.iVol == ((PdSumDaStats) pdObj).iVol
                && this.dBRIos == ((PdSumDaStats) pdObj).dBRIos
                && this.dBWIos == ((PdSumDaStats) pdObj).dBWIos
                && this.dBRKb == ((PdSumDaStats) pdObj).dBRKb
                && this.dBWKb == ((PdSumDaStats) pdObj).dBWKb
                && this.dBRTime == ((PdSumDaStats) pdObj).dBRTime
                && this.dBWTime == ((PdSumDaStats) pdObj).dBWTime
                && this.sMUPerc == ((PdSumDaStats) pdObj).sMUPerc);
    }


    public String toString() {

        // Prints the raw stored units, not the getter-scaled values.
        return super.toString() + " (ARRAY=" + sArray
               + ", VOL=" + iVol
               + ", BRIO=" + dBRIos
               + ", BWIO=" + dBWIos
               + ", BRKB=" + dBRKb
               + ", BWKB=" + dBWKb
               + ", BRTime=" + dBRTime
               + ", BWTime=" + dBWTime
               + ", MUPERC=" + sMUPerc
               + ")";
    }
}
