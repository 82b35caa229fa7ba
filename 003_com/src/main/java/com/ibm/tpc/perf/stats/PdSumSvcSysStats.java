/*
 * A system-wide summary statistics type that adds no fields and no overrides of its own. Each
 * constructor passes its arguments unchanged to PdSumNodeStats, so storage, summarizing,
 * comparison and text output are all inherited. Objects are built in one of four ways: empty, with
 * only timestamp, interval length and component, fully populated from one long argument list, or
 * copied from another instance.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Any behaviour specific to system summaries would need overrides added here; as written, every
 * call runs the PdSumNodeStats code.
 */
public class PdSumSvcSysStats extends PdSumNodeStats
{

    static final long serialVersionUID = -4837464285936465397L;


    /**
     * All initial values come from the PdSumNodeStats default constructor.
     */
    public PdSumSvcSysStats()
    {
        super();
    }



    /**
     * Only time, interval length and component are supplied; the superclass decides what the
     * remaining fields start as.
     */
    public PdSumSvcSysStats(PerfTimestamp ptsTime,
                                 int iIntervalLen,
                                 ComponentId cidComp)
    {
        super(ptsTime, iIntervalLen, cidComp);
    }



    /**
     * Takes the superclass's full argument list and passes it on unchanged, with no defaults,
     * conversion or range checks here, so any clamping or rounding of these values happens in
     * PdSumNodeStats. Unlike the port summary constructor, the list has no bandwidth parameters,
     * and it ends with the same seven error counter parameters.
     */
    public PdSumSvcSysStats(PerfTimestamp ptsTime,
                                  int iIntervalLen,
                                  ComponentId cidComp,
                                  short     sZONE,
                                  short     sSMPTIME,
                                  short     sSMPNUM,
                                  short     sPorts,
                                  short     sMdisks,
                                  short     sVdisks,
                                  double    dCpuCount,
                                  double    dLoclSendMsgIO,
                                  double    dLoclRecvMsgIO,
                                  double    dLoclSendETm,
                                  double    dLoclRecvETm,
                                  double    dLoclSendQTm,
                                  double    dLoclRecvQTm,
                                  double    dRmotSendMsgIO,
                                  double    dRmotRecvMsgIO,
                                  double    dRmotSendETm,
                                  double    dRmotRecvETm,
                                  double    dRmotSendQTm,
                                  double    dRmotRecvQTm,
                                  double    dHostSendIO,
                                  double    dHostRecvIO,
                                  double    dHostSendKB,
                                  double    dHostRecvKB,
                                  double    dDiskSendIO,
                                  double    dDiskRecvIO,
                                  double    dDiskSendKB,
                                  double    dDiskRecvKB,
                                  double    dLoclSendIO,
                                  double    dLoclRecvIO,
                                  double    dLoclSendKB,
                                  double    dLoclRecvKB,
                                  double    dRmotSendIO,
                                  double    dRmotRecvIO,
                                  double    dRmotSendKB,
                                  double    dRmotRecvKB,
                                  double    dMReadIO,
                                  double    dMWriteIO,
                                  double    dMReadKB,
                                  double    dMWriteKB,
                                  double    dMReadETm,
                                  double    dMWriteETm,
                                  double    dMReadQTm,
                                  double    dMWriteQTm,
                                  double    dRIO,
                                  double    dWIO,
                                  double    dRKB,
                                  double    dWKB,
                                  double    dRTM,
                                  double    dWTM,
                                  int       iRPEAK,
                                  int       iWPEAK,
                                  double    dGMIO,
                                  double    dGMOLAP,
                                  double    dGMTM,
                                  long      lRSZ,
                                  long      lWSZ,
                                  double    dRTRK,
                                  double    dWTRK,
                                  double    dFAST,
                                  double    dTHRU,
                                  double    dFLSH,
                                  double    dOFLW,
                                  double    dPRESTG,
                                  double    dDESTG,
                                  double    dRHIT,
                                  double    dPHIT,
                                  double    dWHIT,
                                  double    dHTIME,
                                  double    dPRETime,
                                  double    dPWETime,
                                  double    dPRQTime,
                                  double    dPWQTime,
                                  double    dLnkFail,
                                  double    dLSync,
                                  double    dLSignal,
                                  double    dCErr,
                                  double    dPSPErr,
                                  double    dITWord,
                                  double    dZBBCred)
    {
        // The call is positional, so adding or reordering a parameter here without the same change
        // in the PdSumNodeStats constructor would shift values between parameters of the same
        // type, for example two adjacent doubles, without any compile error.
        super(ptsTime, iIntervalLen, cidComp,
              sZONE, sSMPTIME, sSMPNUM,
              sPorts, sMdisks, sVdisks,
              dCpuCount,
              dLoclSendMsgIO, dLoclRecvMsgIO,
              dLoclSendETm, dLoclRecvETm,
              dLoclSendQTm, dLoclRecvQTm,
              dRmotSendMsgIO, dRmotRecvMsgIO,
              dRmotSendETm, dRmotRecvETm,
              dRmotSendQTm, dRmotRecvQTm,
              dHostSendIO, dHostRecvIO,
              dHostSendKB, dHostRecvKB,
              dDiskSendIO, dDiskRecvIO,
              dDiskSendKB, dDiskRecvKB,
              dLoclSendIO, dLoclRecvIO,
              dLoclSendKB, dLoclRecvKB,
              dRmotSendIO, dRmotRecvIO,
              dRmotSendKB, dRmotRecvKB,
              dMReadIO,
              dMWriteIO,
              dMReadKB,
              dMWriteKB,
              dMReadETm,
              dMWriteETm,
              dMReadQTm,
              dMWriteQTm,
              dRIO,
              dWIO,
              dRKB,
              dWKB,
              dRTM,
              dWTM,
              iRPEAK,
              iWPEAK,
              dGMIO,
              dGMOLAP,
              dGMTM,
              lRSZ,
              lWSZ,
              dRTRK,
              dWTRK,
              dFAST,
              dTHRU,
              dFLSH,
              dOFLW,
              dPRESTG,
              dDESTG,
              dRHIT,
              dPHIT,
              dWHIT,
              dHTIME,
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
	}


    /**
     * Copying is done entirely by the superclass copy constructor, since this class has no state
     * of its own to copy.
     */
    public PdSumSvcSysStats(PdSumSvcSysStats pd)
    {
        super(pd);
    }



}
