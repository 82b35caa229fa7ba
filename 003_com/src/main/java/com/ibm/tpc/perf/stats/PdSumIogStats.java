package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Containing I/O group statistics data. These performance data is
 * the sum of all data objects of same type.
 */
public class PdSumIogStats extends PdSumNodeStats {

    /** The d nprf node io. */
    private double dNprfNodeIo;

    /** The d nprf node kb. */
    private double dNprfNodeKb;

    static final long serialVersionUID = 5795036221410793337L;


    /**
     * Constructor for the new PdSumIogStats object.
     */
    public PdSumIogStats() {
        super();
        // -1.0 marks both non-preferred-node counters as "not available" until they are set or
        // summed.
        this.dNprfNodeKb = -1.0;
        this.dNprfNodeIo = -1.0;

    }

    /**
     * Constructor for the new PdSumIogStats object.
     *
     * @param ptsTime the ptimestamp
     * @param iIntervalLen the iinterval len
     * @param cidComp the cidcomp
     */
    public PdSumIogStats(PerfTimestamp ptsTime,
                         int iIntervalLen,
                         ComponentId cidComp) {
        super(ptsTime, iIntervalLen, cidComp);

        this.dNprfNodeKb = -1.0;
        this.dNprfNodeIo = -1.0;
    }

    /**
     * Constructor for the new PdSumIogStats object.
     *
     * @param ptsTime the ptimestamp
     * @param iIntervalLen the i interval len
     * @param cidComp the cidcomp
     * @param sZONE the szone
     * @param sSMPTIME the ssmptime
     * @param sSMPNUM the ssmpnum
     * @param sPorts the s ports
     * @param sMdisks the s mdisks
     * @param sVdisks the s vdisks
     * @param dCpuCount the d cpu count
     * @param dLoclSendMsgIO the d locl send msg i o
     * @param dLoclRecvMsgIO the d locl recv msg i o
     * @param dLoclSendETm the d locl send e tm
     * @param dLoclRecvETm the d locl recv e tm
     * @param dLoclSendQTm the d locl send q tm
     * @param dLoclRecvQTm the d locl recv q tm
     * @param dRmotSendMsgIO the d rmot send msg i o
     * @param dRmotRecvMsgIO the d rmot recv msg i o
     * @param dRmotSendETm the d rmot send e tm
     * @param dRmotRecvETm the d rmot recv e tm
     * @param dRmotSendQTm the d rmot send q tm
     * @param dRmotRecvQTm the d rmot recv q tm
     * @param dHostSendIO the d host send i o
     * @param dHostRecvIO the d host recv i o
     * @param dHostSendKB the d host send k b
     * @param dHostRecvKB the d host recv k b
     * @param dDiskSendIO the d disk send i o
     * @param dDiskRecvIO the d disk recv i o
     * @param dDiskSendKB the d disk send k b
     * @param dDiskRecvKB the d disk recv k b
     * @param dLoclSendIO the d locl send i o
     * @param dLoclRecvIO the d locl recv i o
     * @param dLoclSendKB the d locl send k b
     * @param dLoclRecvKB the d locl recv k b
     * @param dRmotSendIO the d rmot send i o
     * @param dRmotRecvIO the d rmot recv i o
     * @param dRmotSendKB the d rmot send k b
     * @param dRmotRecvKB the d rmot recv k b
     * @param dMReadIO the d mread i o
     * @param dMWriteIO the d mwrite i o
     * @param dMReadKB the d mread k b
     * @param dMWriteKB the d mwrite k b
     * @param dMReadETm the d mread e tm
     * @param dMWriteETm the d mwrite e tm
     * @param dMReadQTm the d mread q tm
     * @param dMWriteQTm the d mwrite q tm
     * @param dRIO the d rio
     * @param dWIO the d wio
     * @param dRKB the d rkb
     * @param dWKB the d wkb
     * @param dRTM the d RTM
     * @param dWTM the d WTM
     * @param iRPEAK the i rpeak
     * @param iWPEAK the i wpeak
     * @param dGMIO the d gmio
     * @param dGMOLAP the d gmolap
     * @param dGMTM the d gmtm
     * @param lRSZ the l rsz
     * @param lWSZ the l wsz
     * @param dRTRK the d rtrk
     * @param dWTRK the d wtrk
     * @param dFAST the d fast
     * @param dTHRU the d thru
     * @param dFLSH the d flsh
     * @param dOFLW the d oflw
     * @param dPRESTG the d prestg
     * @param dDESTG the d destg
     * @param dRHIT the d rhit
     * @param dPHIT the d phit
     * @param dWHIT the d whit
     * @param dHTIME the d htime
     * @param dNPRFIO the d nprfio
     * @param dNPRFKB the d nprfkb
     * @param dPRETime the d pre time
     * @param dPWETime the d pwe time
     * @param dPRQTime the d prq time
     * @param dPWQTime the d pwq time
     * @param dLnkFail the d lnk fail
     * @param dLSync the d l sync
     * @param dLSignal the d lsignal
     * @param dCErr the d cerr
     * @param dPSPErr the d psp err
     * @param dITWord the d it word
     * @param dZBBCred the d zbb cred
     */
    public PdSumIogStats(PerfTimestamp ptsTime,
                         int iIntervalLen,
                         ComponentId cidComp,
                         short sZONE,
                         short sSMPTIME,
                         short sSMPNUM,
                         short sPorts,
                         short sMdisks,
                         short sVdisks,
                         double dCpuCount,
                         double dLoclSendMsgIO,
                         double dLoclRecvMsgIO,
                         double dLoclSendETm,
                         double dLoclRecvETm,
                         double dLoclSendQTm,
                         double dLoclRecvQTm,
                         double dRmotSendMsgIO,
                         double dRmotRecvMsgIO,
                         double dRmotSendETm,
                         double dRmotRecvETm,
                         double dRmotSendQTm,
                         double dRmotRecvQTm,
                         double dHostSendIO, double dHostRecvIO,
                         double dHostSendKB, double dHostRecvKB,
                         double dDiskSendIO, double dDiskRecvIO,
                         double dDiskSendKB, double dDiskRecvKB,
                         double dLoclSendIO, double dLoclRecvIO,
                         double dLoclSendKB, double dLoclRecvKB,
                         double dRmotSendIO, double dRmotRecvIO,
                         double dRmotSendKB, double dRmotRecvKB,
                         double dMReadIO,
                         double dMWriteIO,
                         double dMReadKB,
                         double dMWriteKB,
                         double dMReadETm,
                         double dMWriteETm,
                         double dMReadQTm,
                         double dMWriteQTm,
                         double dRIO,
                         double dWIO,
                         double dRKB,
                         double dWKB,
                         double dRTM, double dWTM,
                         int iRPEAK, int iWPEAK,
                         double dGMIO, double dGMOLAP, double dGMTM,
                         long lRSZ, long lWSZ,
                         double dRTRK, double dWTRK,
                         double dFAST, double dTHRU,
                         double dFLSH, double dOFLW,
                         double dPRESTG, double dDESTG,
                         double dRHIT, double dPHIT, double dWHIT,
                         double dHTIME,
                         double dNPRFIO,
                         double dNPRFKB,
                         double dPRETime,
                         double dPWETime,
                         double dPRQTime,
                         double dPWQTime,
                         double dLnkFail,
                         double dLSync,
                         double dLSignal,
                         double dCErr,
                         double dPSPErr,
                         double dITWord,
                         double dZBBCred) {


        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
              sPorts, sMdisks, sVdisks,
              dCpuCount, dLoclSendMsgIO, dLoclRecvMsgIO, dLoclSendETm,
              dLoclRecvETm, dLoclSendQTm, dLoclRecvQTm, dRmotSendMsgIO,
              dRmotRecvMsgIO, dRmotSendETm, dRmotRecvETm, dRmotSendQTm,
              dRmotRecvQTm,
              dHostSendIO, dHostRecvIO, dHostSendKB, dHostRecvKB,
              dDiskSendIO, dDiskRecvIO, dDiskSendKB, dDiskRecvKB,
              dLoclSendIO, dLoclRecvIO, dLoclSendKB, dLoclRecvKB,
              dRmotSendIO, dRmotRecvIO, dRmotSendKB, dRmotRecvKB,
              dMReadIO, dMWriteIO, dMReadKB, dMWriteKB, dMReadETm,
              dMWriteETm, dMReadQTm, dMWriteQTm,
              dRIO, dWIO, dRKB, dWKB, dRTM, dWTM, iRPEAK, iWPEAK,
              dGMIO, dGMOLAP, dGMTM, lRSZ, lWSZ, dRTRK, dWTRK,
              dFAST, dTHRU, dFLSH, dOFLW, dPRESTG, dDESTG,
              dRHIT, dPHIT, dWHIT, dHTIME,
              dPRETime,
              dPWETime,
              dPRQTime,
              dPWQTime,
              dLnkFail,
              dLSync,
              dLSignal,
              dCErr,
              dPSPErr,
              dITWord,
              dZBBCred);

        // These values go to this class's own fields, since the superclass constructor is not
        // passed them.
        setNonPrefNodeIo(dNPRFIO);
        setNonPrefNodeKb(dNPRFKB);
    }

    /**
     * Constructor for the new PdSumIogStats object.
     *
     * @param pd the input PdSumIogStats object
     */
    public PdSumIogStats(PdSumIogStats pd) {

        super(pd);
        this.dNprfNodeIo = pd.dNprfNodeIo;
        this.dNprfNodeKb = pd.dNprfNodeKb;
    }


    /**
     * Gets the non pref node io.
     *
     * @return the d nprf node io
     */
    public final double getNonPrefNodeIo() {

        return this.dNprfNodeIo;
    }

    /**
     * Gets the non pref node kb.
     *
     * @return the d nprf node kb
     */
    public final double getNonPrefNodeKb() {

        return this.dNprfNodeKb;
    }

    /**
     * Sets the non pref node io.
     *
     * @param dNewCount the d new count
     */
    public synchronized void setNonPrefNodeIo(double dNewCount) {

        this.dNprfNodeIo = dNewCount;
    }

    /**
     * Sets the non pref node kb.
     *
     * @param dNewCount the d new count
     */
    public synchronized void setNonPrefNodeKb(double dNewCount) {

        this.dNprfNodeKb = dNewCount;
    }

    /**
     * Checks if is empty.
     *
     * @return true, if is empty
     */
    public boolean isEmpty() {

        // Negative "not available" values and zero both count as empty.
        return (this.dNprfNodeIo <= 0.0
                && this.dNprfNodeKb <= 0.0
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

        // Both casts throw ClassCastException unless pd is a PdAggIogStats. The superclass is
        // summarized first, then this class's own fields.
        super.summarizeStats( (PdAggIogStats) pd);

        return summarizeSumIog( (PdAggIogStats) pd);
    }

    /**
     * Summarize sum iog.
     *
     * @param pais the pais
     *
     * @return true, if successful
     */
    private synchronized boolean summarizeSumIog(PdAggIogStats pais) {

        // sumField receives the current value, which may still be the -1.0 "not available" marker.
        this.dNprfNodeIo = sumField(this.dNprfNodeIo, pais.getNonPrefNodeIo());
        this.dNprfNodeKb = sumField(this.dNprfNodeKb, pais.getNonPrefNodeKb());

        // Success means the source carried data, whatever this object held before.
        return !pais.isEmpty();
    }

    @Override
    public boolean isIdentical(Object pdObj) {

        // Compares the raw doubles with exact equality, including the -1.0 marker.
        return ((pdObj instanceof PdSumIogStats)
                && super.isIdentical(pdObj) && this.dNprfNodeIo == ((PdSumIogStats) pdObj).dNprfNodeIo && this.dNprfNodeKb == ((PdSumIogStats) pdObj).dNprfNodeKb);
    }

    public String toString() {

        return super.toString()
               + " NPRFIO=" + this.dNprfNodeIo
               + " NPRFKB=" + this.dNprfNodeKb
               + " ";
    }
}
