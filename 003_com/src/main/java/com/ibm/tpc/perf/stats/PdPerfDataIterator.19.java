package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * The private helpers below map the current result-set row into typed stats objects.
 */
public class PdPerfDataIterator implements Iterator

    {
    
        /**
         * Builds one fibre-channel port summary from the current row of rsResults without moving
         * the cursor. Any column read failure is passed on as SQLException.
         */
        private PdSumFcPortStats populateSumFcPort(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException {
            
            PdSumFcPortStats sFPortStats = new PdSumFcPortStats();
            
            sFPortStats.setTime(ptsDev, iSrvZone);
            sFPortStats.setIntervalLen(interval);
            sFPortStats.setCompId(compId);
            sFPortStats.setIncomplete(incomplete);
            sFPortStats.setSummLevel(summLevel);
            // These short columns have no wasNull check, so NULL becomes 0.
            sFPortStats.setZone(rsResults.getShort("ZONE"));
            sFPortStats.setSmpTime(rsResults.getShort("SAMPLE_TIME"));
            sFPortStats.setNumOfSamples(rsResults.getShort("SAMPLE_NUM"));

            sFPortStats.setSendKb(rsResults.getDouble("SEND_KB"));
            sFPortStats.setRecvKb(rsResults.getDouble("RECV_KB"));
            sFPortStats.setSendPkts(rsResults.getDouble("SEND_PKTS"));
            sFPortStats.setRecvPkts(rsResults.getDouble("RECV_PKTS"));
            // getLong returns 0 for SQL NULL, so wasNull must be called right after the read.
            // Without the check, a missing peak rate would be stored as a real rate of 0.
            long sRate = rsResults.getLong("PEAK_TX_RATE");
            if (!rsResults.wasNull()) {
                sFPortStats.setPeakTxRate(sRate);
            }
            long rRate = rsResults.getLong("PEAK_RX_RATE");
            if (!rsResults.wasNull()) {
                sFPortStats.setPeakRxRate(rRate);
            }
            short sPerc = rsResults.getShort("M_SEND_BNDW_PERC");
            if (!rsResults.wasNull()) {
                // the metric column is short and user data should be from 0->100
                sFPortStats.setSendBandwidth(sPerc/100.0d);
            }
            short rPerc = rsResults.getShort("M_RECV_BNDW_PERC");
            if (!rsResults.wasNull()) {
                sFPortStats.setRecvBandwidth(rPerc/100.0d);
            }

            // getDouble returns 0 for SQL NULL, so missing error counts here are indistinguishable
            // from zero.
            sFPortStats.setLinkFail(rsResults.getDouble("LINK_FAILURES"));
            sFPortStats.setCrcErr(rsResults.getDouble("CRC_ERRORS"));
            sFPortStats.setPSeqErrCnt(rsResults.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
            sFPortStats.setBadEOFCRC(rsResults.getDouble("CRC_BAD_EOF"));
            // Unlike the bandwidth columns, there is no wasNull check here, so a NULL link quality
            // is stored as 0.0.
            sFPortStats.setLinkQuality(rsResults.getShort("M_LINK_QUALITY")/100.0d);
            // These columns are read with getObject so that SQL NULL comes back as null rather
            // than 0. The casts below require the driver to return each of them as a Double; any
            // other type throws ClassCastException.
            Object lipCnt   = rsResults.getObject("LIP_COUNT");
            Object nosCnt   = rsResults.getObject("NOS_COUNT");
            Object eFrm     = rsResults.getObject("ERROR_FRAMES");
            Object dFrm     = rsResults.getObject("DUMPED_FRAMES");
            Object lsSCnt   = rsResults.getObject("LOSS_OF_SYNC_COUNT");  
            Object lsSigCnt = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
            Object itWrd    = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
            Object f2Short  = rsResults.getObject("FRAMES_TOO_SHORT");
            Object f2Long   = rsResults.getObject("FRAMES_TOO_LONG");
            Object addErr   = rsResults.getObject("ADDRESS_ERRORS");
            Object bcNtPrvd = rsResults.getObject("BUFFER_CREDIT_NOT_PRVD");
            Object bcntRecv = rsResults.getObject("BUFFER_CREDIT_NOT_RCVD");
            Object dErr     = rsResults.getObject("DELIMITER_ERRORS");
            Object edErr    = rsResults.getObject("ENCODING_DISPARITY_ERRORS");
            Object lrt      = rsResults.getObject("LINK_RESETS_TRANSMITTED");
            Object lrr      = rsResults.getObject("LINK_RESETS_RECEIVED");
            Object cfd      = rsResults.getObject("CLASS_FRAMES_DISCARDED");
            Object ioset    = rsResults.getObject("INVALID_ORDERED_SETS");
            Object fbsy     = rsResults.getObject("FBSY_FRAMES");
            Object pbsy     = rsResults.getObject("PBSY_FRAMES");
            Object frjt     = rsResults.getObject("FRJT_FRAMES");
            Object prjt     = rsResults.getObject("PRJT_FRAMES");
            Object bbCrdZ   = rsResults.getObject("BB_CREDIT_ZERO"); 
            Object c3STime  = rsResults.getObject("CLASS_SEND_FRAMES_TO");
            Object c3RTime  = rsResults.getObject("CLASS_RECV_FRAMES_TO");
            Object RdyPri   = rsResults.getObject("RDY_PRIORITY");
            Object Flaps    = rsResults.getObject("STATE_CHANGES");
            // A null column leaves the matching field unset instead of recording a zero count.
            if (lipCnt != null)
            	sFPortStats.setLipCnt((Double) lipCnt);
            if (nosCnt != null)
            	sFPortStats.setNosCnt((Double) nosCnt);
            if (eFrm != null)
            	sFPortStats.setErrFrame((Double) eFrm);
            if (dFrm != null)
            	sFPortStats.setDumpFrame((Double) dFrm);
            if (lsSCnt != null)
            	sFPortStats.setLossSyncCnt((Double) lsSCnt);
            if (lsSigCnt != null)
            	sFPortStats.setLossSigCnt((Double)lsSigCnt);
            if (itWrd != null)
            	sFPortStats.setInvalidTransWrd((Double)itWrd);
            if (f2Short != null)
            	sFPortStats.setFrm2Short((Double)f2Short);
            if (f2Long != null)
            	sFPortStats.setFrm2Long((Double)f2Long);
            if (addErr != null)
            	sFPortStats.setAddrErr((Double)addErr);
            if (bcNtPrvd != null)
            	sFPortStats.setBufCrdtNtPrvd((Double)bcNtPrvd);
            if (bcntRecv != null)
            	sFPortStats.setBufCrdtNtRcvd((Double)bcntRecv);
            if (dErr != null)
            	sFPortStats.setDelErr((Double)dErr);
            if (edErr != null)
            	sFPortStats.setEncodeErr((Double)edErr);
            if (lrt != null)
            	sFPortStats.setLkRstPrvd((Double)lrt);
            if (lrr != null)
            	sFPortStats.setLkRstRcvd((Double)lrr);
            if (cfd != null)
            	sFPortStats.setClsFrmRmvd((Double)cfd);
            if (ioset != null)
            	sFPortStats.setInvdOrdSet((Double)ioset);
            if (fbsy != null)
            	sFPortStats.setFbsyFrm((Double)fbsy);
            if (pbsy != null)
            	sFPortStats.setPbsyFrm((Double)pbsy);
            if (frjt != null)
            	sFPortStats.setFrjtFrm((Double)frjt);
            if (prjt != null)
            	sFPortStats.setPrjtFrm((Double)prjt);
            if (bbCrdZ != null)
            	sFPortStats.setBBCreditZero((Double)bbCrdZ);
            if (c3STime != null)
            	sFPortStats.setClsSendTimeouts((Double)c3STime);
            if (c3RTime != null)
            	sFPortStats.setClsRecvTimeouts((Double)c3RTime);
            if (RdyPri != null)
            	sFPortStats.setRdyPriorityOverrides((Double)RdyPri);
            if (Flaps != null)
            	sFPortStats.setStateChanges((Double)Flaps);
            return sFPortStats;
        }
        
        /**
         * Builds one volume summary from the current row without moving the cursor. Which
         * constructor is used depends on which column groups hold values: read-only, totals only,
         * or full size distributions with optional SQL hit splits.
         */
        private PdSumXivVolStats populateSumXivVol(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException {
             
            short sZone       = rsResults.getShort("ZONE");
            short sSmpTime = rsResults.getShort("SAMPLE_TIME");
            short sSmpNum  = rsResults.getShort("SAMPLE_NUM");
            
            double dRIos   = rsResults.getDouble("READ_IO");
            double dWIos  = rsResults.getDouble("WRITE_IO");
            double dRHits  = rsResults.getDouble("READ_HITS");
            double dWHits = rsResults.getDouble("WRITE_HITS");
            double dRKbs  = rsResults.getDouble("READ_KB");
            double dWKbs = rsResults.getDouble("WRITE_KB");
            double dRTime  = rsResults.getDouble("READ_TIME");
            double dWTime = rsResults.getDouble("WRITE_TIME");

            // getShort returns 0 for SQL NULL, so a missing utilisation is passed on as 0.
            short   sUtil  = rsResults.getShort("M_VOL_UTIL");

            // distribution values, scaled by 10000
            short iordhs = rsResults.getShort("IO_RD_HIT_SML");
            short iordhm = rsResults.getShort("IO_RD_HIT_MED");
            short iordhl = rsResults.getShort("IO_RD_HIT_LRG");
            short iordhh = rsResults.getShort("IO_RD_HIT_HUG");
            short iordms = rsResults.getShort("IO_RD_MIS_SML");
            short iordmm = rsResults.getShort("IO_RD_MIS_MED");
            short iordml = rsResults.getShort("IO_RD_MIS_LRG");
            short iordmh = rsResults.getShort("IO_RD_MIS_HUG");

            short iowdhs = rsResults.getShort("IO_WR_HIT_SML");
            short iowdhm = rsResults.getShort("IO_WR_HIT_MED");
            short iowdhl = rsResults.getShort("IO_WR_HIT_LRG");
            short iowdhh = rsResults.getShort("IO_WR_HIT_HUG");
            short iowdms = rsResults.getShort("IO_WR_MIS_SML");
            short iowdmm = rsResults.getShort("IO_WR_MIS_MED");
            short iowdml = rsResults.getShort("IO_WR_MIS_LRG");
            short iowdmh = rsResults.getShort("IO_WR_MIS_HUG");   

            short kbrdhs = rsResults.getShort("KB_RD_HIT_SML");
            short kbrdhm = rsResults.getShort("KB_RD_HIT_MED");
            short kbrdhl = rsResults.getShort("KB_RD_HIT_LRG");
            short kbrdhh = rsResults.getShort("KB_RD_HIT_HUG");
            short kbrdms = rsResults.getShort("KB_RD_MIS_SML");
            short kbrdmm = rsResults.getShort("KB_RD_MIS_MED");
            short kbrdml = rsResults.getShort("KB_RD_MIS_LRG");
            short kbrdmh = rsResults.getShort("KB_RD_MIS_HUG");

            short kbwdhs = rsResults.getShort("KB_WR_HIT_SML");
            short kbwdhm = rsResults.getShort("KB_WR_HIT_MED");
            short kbwdhl = rsResults.getShort("KB_WR_HIT_LRG");
            short kbwdhh = rsResults.getShort("KB_WR_HIT_HUG");
            short kbwdms = rsResults.getShort("KB_WR_MIS_SML");
            short kbwdmm = rsResults.getShort("KB_WR_MIS_MED");
            short kbwdml = rsResults.getShort("KB_WR_MIS_LRG");
            short kbwdmh = rsResults.getShort("KB_WR_MIS_HUG");   

            short tmrdhs = rsResults.getShort("TM_RD_HIT_SML");
            short tmrdhm = rsResults.getShort("TM_RD_HIT_MED");
            short tmrdhl = rsResults.getShort("TM_RD_HIT_LRG");
            short tmrdhh = rsResults.getShort("TM_RD_HIT_HUG");
            short tmrdms = rsResults.getShort("TM_RD_MIS_SML");
            short tmrdmm = rsResults.getShort("TM_RD_MIS_MED");
            short tmrdml = rsResults.getShort("TM_RD_MIS_LRG");
            short tmrdmh = rsResults.getShort("TM_RD_MIS_HUG");

            short tmwdhs = rsResults.getShort("TM_WR_HIT_SML");
            short tmwdhm = rsResults.getShort("TM_WR_HIT_MED");
            short tmwdhl = rsResults.getShort("TM_WR_HIT_LRG");
            short tmwdhh = rsResults.getShort("TM_WR_HIT_HUG");
            short tmwdms = rsResults.getShort("TM_WR_MIS_SML");
            short tmwdmm = rsResults.getShort("TM_WR_MIS_MED");
            short tmwdml = rsResults.getShort("TM_WR_MIS_LRG");
            short tmwdmh = rsResults.getShort("TM_WR_MIS_HUG");   

            // ssd statistics
            short iordss = rsResults.getShort("IO_RD_SSDHIT_SML");
            short iordsm = rsResults.getShort("IO_RD_SSDHIT_MED");
            short iordsl = rsResults.getShort("IO_RD_SSDHIT_LRG");
            short iordsh = rsResults.getShort("IO_RD_SSDHIT_HUG");

            short kbrdss = rsResults.getShort("KB_RD_SSDHIT_SML");
            short kbrdsm = rsResults.getShort("KB_RD_SSDHIT_MED");
            short kbrdsl = rsResults.getShort("KB_RD_SSDHIT_LRG");
            short kbrdsh = rsResults.getShort("KB_RD_SSDHIT_HUG");

            short tmrdss = rsResults.getShort("TM_RD_SSDHIT_SML");
            short tmrdsm = rsResults.getShort("TM_RD_SSDHIT_MED");
            short tmrdsl = rsResults.getShort("TM_RD_SSDHIT_LRG");
            short tmrdsh = rsResults.getShort("TM_RD_SSDHIT_HUG");

            // These totals are the bases the scaled distribution shares are multiplied against in
            // the last branch.
            double tios = dRIos + dWIos;
            // With two blocks per KB, 3 KB read plus 1 KB write gives 8 blocks. The read-only
            // branch applies the same factor to dRKbs.
            double tblks = (dRKbs + dWKbs) * 2;  // convert kb to block
            double ttime = dRTime + dWTime;
            // Each branch below assigns psxvs, so the method never returns null.
            PdSumXivVolStats psxvs = null;
            // The negative write count is tested first, so such a row always takes the read-only
            // constructor, even if its distribution columns are filled. The totals above still
            // include the negative dWIos, but this branch does not use them.
            if (dWIos < 0) {
                // negative write count: only read values are available
                psxvs = new PdSumXivVolStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum,
                                                dRIos,    dRKbs * 2,    dRTime,    sUtil);
            } else if (iordhs < 0) {
                // no distribution values: only the totals are available
                psxvs = new PdSumXivVolStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum,
                        tios, dWIos, dRHits + dWHits, dWHits, tblks, dWKbs * 2, ttime, dWTime, sUtil);
            } else {
                // Each distribution column is a share of the total scaled by 10000, so the bucket
                // value is share * total / 10000. For example, IO_RD_HIT_SML = 2500 with 400 total
                // I/Os gives 100 small read hits. Because tios, tblks and ttime are doubles, each
                // product is computed in double and cannot overflow a short.
                psxvs = new PdSumXivVolStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum,
                        (iordhs * tios)/10000,   (iordhm * tios)/10000,  (iordhl * tios)/10000,  (iordhh * tios)/10000,
                        (iordms * tios)/10000,   (iordmm * tios)/10000,  (iordml * tios)/10000,  (iordmh * tios)/10000,
                        (iowdhs * tios)/10000,   (iowdhm * tios)/10000,  (iowdhl * tios)/10000,  (iowdhh * tios)/10000,  
                        (iowdms * tios)/10000,   (iowdmm * tios)/10000,  (iowdml * tios)/10000,  (iowdmh * tios)/10000,
                        (kbrdhs * tblks)/10000,  (kbrdhm * tblks)/10000, (kbrdhl * tblks)/10000, (kbrdhh * tblks)/10000,
                        (kbrdms * tblks)/10000,  (kbrdmm * tblks)/10000, (kbrdml * tblks)/10000, (kbrdmh * tblks)/10000,
                        (kbwdhs * tblks)/10000,  (kbwdhm * tblks)/10000, (kbwdhl * tblks)/10000, (kbwdhh * tblks)/10000,  
                        (kbwdms * tblks)/10000,  (kbwdmm * tblks)/10000, (kbwdml * tblks)/10000, (kbwdmh * tblks)/10000,
                        (tmrdhs * ttime)/10000,  (tmrdhm * ttime)/10000, (tmrdhl * ttime)/10000, (tmrdhh * ttime)/10000,
                        (tmrdms * ttime)/10000,  (tmrdmm * ttime)/10000, (tmrdml * ttime)/10000, (tmrdmh * ttime)/10000,
                        (tmwdhs * ttime)/10000,  (tmwdhm * ttime)/10000, (tmwdhl * ttime)/10000, (tmwdhh * ttime)/10000,
                        (tmwdms * ttime)/10000,  (tmwdmm * ttime)/10000, (tmwdml * ttime)/10000, (tmwdmh * ttime)/10000,
                        // non-ssd read hits, -1 when no ssd values are given
                        iordss < 0 ? -1.0 : ((iordhs - iordss) * tios)/10000,
                        iordsm < 0 ? -1.0 : ((iordhm - iordsm) * tios)/10000,
                        iordsl < 0 ? -1.0 : ((iordhl - iordsl) * tios)/10000,
                        iordsh < 0 ? -1.0 : ((iordhh - iordsh) * tios)/10000,
                        kbrdss < 0 ? -1.0 : ((kbrdhs - kbrdss) * tblks)/10000,
                        kbrdsm < 0 ? -1.0 : ((kbrdhm - kbrdsm) * tblks)/10000,
                        kbrdsl < 0 ? -1.0 : ((kbrdhl - kbrdsl) * tblks)/10000,
                        kbrdsh < 0 ? -1.0 : ((kbrdhh - kbrdsh) * tblks)/10000,
                        tmrdss < 0 ? -1.0 : ((tmrdhs - tmrdss) * ttime)/10000,
                        tmrdsm < 0 ? -1.0 : ((tmrdhm - tmrdsm) * ttime)/10000,
                        tmrdsl < 0 ? -1.0 : ((tmrdhl - tmrdsl) * ttime)/10000,
                        tmrdsh < 0 ? -1.0 : ((tmrdhh - tmrdsh) * ttime)/10000, sUtil);
            }
            return psxvs;
        }

     }
