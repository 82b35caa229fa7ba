package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Containing host system statistics data. These performance data
 * is the sum of all data objects of same type.
 */
public class PdSumHostStats extends PdEssSumStats {

    /** The i vol. */
    private int iVol;

    static final long serialVersionUID = -3855403299049766943L;


    /**
     * Constructor for the new PdSumHostStats object.
     */
    public PdSumHostStats() {
        super();
    }

    /**
     * Constructor for the new PdSumHostStats object.
     *
     * @param ptsTime the ptimestamp
     * @param iIntervalLen the iinterval len
     * @param cidComp the cidcomp
     */
    public PdSumHostStats(PerfTimestamp ptsTime,
                          int iIntervalLen,
                          ComponentId cidComp) {
        super(ptsTime, iIntervalLen, cidComp);
    }

    /**
     * Constructor for the new PdSumHostStats object.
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
     * @param dPPRCIO the dppr c io
     * @param dHpfRIO the d hpf rio
     * @param dHpfWIO the d hpf wio
     * @param bFRKB the b frkb
     * @param bFWKB the b fwkb
     * @param bFRTIME the b frtime
     * @param bFWTIME the b fwtime
     */
    public PdSumHostStats(PerfTimestamp ptsTime,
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
                          double dPPRCIO,
                          double dHpfRIO,
                          double dHpfWIO,
                          boolean bFRKB,
                          boolean bFWKB,
                          boolean bFRTIME,
                          boolean bFWTIME) {

        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
              dFRNIO, dFWNIO, dFRSIO, dFWSIO, dFRNHIT, dFWNHIT, dFRSHIT, dFWSHIT,
              dFRKB, dFWKB, dFRTIME, dFWTIME, dFD2CN, dFD2CS, dFC2D,
              dFDNIO, dFDSIO, dFDIO,
              dFRMR, dFRMRHIT, dFQWP,
              bFRKB, bFWKB, bFRTIME, bFWTIME,
              dPPRCIO, dHpfRIO, dHpfWIO);
    }

    /**
     * Constructor for the new PdSumHostStats object.
     *
     * @param pd the pd
     */
    public PdSumHostStats(PdSumHostStats pd) {

        super(pd);
        // The three other constructors leave iVol at 0.
        this.iVol = pd.iVol;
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
     * Sets the value of the I vol attribute.
     *
     * @param iVOL the i vol
     */
    public synchronized void setVols(int iVOL) {

        this.iVol = iVOL;
    }

    /**
     * Checks if is empty.
     *
     * @return true, if is empty
     */
    public boolean isEmpty() {

        return (this.iVol == 0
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

        if (pd instanceof PdAggHostStats) {
            // The volume count is overwritten with the source's value rather than summed; other
            // source types leave it unchanged.
            this.iVol = ( (PdAggHostStats) pd).getVols();
        }

        return super.summarizeStats(pd);
    }

    @Override
    public boolean isIdentical(Object pdObj) {

        // iVol is not compared, so objects that differ only in volume count count as identical.
        return ((pdObj instanceof PdSumHostStats) && super.isIdentical(pdObj));
    }


    public String toString() {

        return super.toString() + " (VOL=" + iVol + ")";
    }
}
