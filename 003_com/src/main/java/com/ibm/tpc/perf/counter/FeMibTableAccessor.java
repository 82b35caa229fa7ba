/*
 * Builds a Fibre Channel port statistics record from a row of counter values read through the
 * FE-MIB tables, using the hooks that MibTableAccessor calls. Several record fields are totals of
 * two or three separate positions in the value array, not single counters. getMibName supplies the
 * MIB name, and buildFcPortStats either creates a record or refreshes an existing one from those
 * positions.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;

/** This class builds a port statistics record from the values of SNMP OIDs
 *  in tables defined in the Fibre Channel Edge MIB (FE-MIB).
 */
class FeMibTableAccessor extends MibTableAccessor
   {
     // Constructor
     public FeMibTableAccessor(DeviceId   did,
                                 String   sModOid,
                                 String   sPortsPerModOid,
                                 String   sWwpnOid,
                                 String[][] asStatsOids,
                                 int      iCommTimeout)
        { super(did,sModOid,sPortsPerModOid,sWwpnOid,asStatsOids,iCommTimeout); }

     // Some methods that classes must override
     protected String getMibName()
        { return("FE-MIB"); }

     /**
      * A null currData yields a new record built in one constructor call and returned at once, so
      * the setter block below runs only for an existing record. That path leaves untouched the
      * record's time, its component ID and every field the constructor fills with -1.
      */
     protected PdSmpFcPortStats buildFcPortStats(PdSmpFcPortStats currData,
                                                 ComponentId      compId,
                                                 long[]           newData)
        { if (currData == null)
          { return(new PdSmpFcPortStats(new PerfTimestamp(),
                                        0,
                                        compId,
                                        (int) (getStat(newData,0)),    // opStat
                                        (getStat(newData,14)+getStat(newData,21)+getStat(newData,28))/1024,   // sendKb
                                        (getStat(newData,13)+getStat(newData,20)+getStat(newData,27))/1024,   // recvKb
                                        getStat(newData,12)+getStat(newData,19)+getStat(newData,26),        // sendPkts
                                        getStat(newData,11)+getStat(newData,18)+getStat(newData,25),        // recvPkts
                                        -1,
                                        -1,
                                        (short) -1,
                                        (short) -1,
                                        -1,
                                        -1,
                                        -1,
                                        getStat(newData,15)+getStat(newData,22)+getStat(newData,29),     // dumpFrame
                                        getStat(newData,1),         // link failures
                                        getStat(newData,2),         // loss of sync
                                        getStat(newData,3),         // loss of signal
                                        getStat(newData,6),         // CRC errors
                                        getStat(newData,4),         // protocol sequence errors
                                        getStat(newData,5),         // invalid transmit words
                                        -1,
                                        -1,
                                        getStat(newData,8),         // address errors
                                        -1,
                                        -1,
                                        getStat(newData,7),         // delimiter errors
                                        -1,
                                        getStat(newData,10),        // link resets provided
                                        getStat(newData,9),         // link resets received
                                        getStat(newData,29),        // class frames removed
                                        -1,
                                        getStat(newData,16)+getStat(newData,23),     // fbsyFrm
                                        -1,
                                        getStat(newData,17)+getStat(newData,24),     // frjtFrm
                                        -1,
                                        -1,
                                        -1,
                                        -1,
                                        -1,
                                        -1,
                                        -1,
                                        (short) -1));
          }

          // An existing record is refreshed with the same position mapping the constructor uses,
          // so a record holds consistent fields whether it was just created or reused.
          currData.setOpStatus((int) (getStat(newData,0)));
          currData.setLinkFail(getStat(newData,1));
          currData.setLossSyncCnt(getStat(newData,2));
          currData.setLossSigCnt(getStat(newData,3));
          currData.setPSeqErrCnt(getStat(newData,4));
          currData.setInvalidTransWrd(getStat(newData,5));
          currData.setCrcErr(getStat(newData,6));
          currData.setDelErr(getStat(newData,7));
          currData.setAddrErr(getStat(newData,8));
          currData.setLkRstRcvd(getStat(newData,9));

          currData.setLkRstPrvd(getStat(newData,10));
          // Packet and KB totals add positions 11/18/25, 12/19/26, 13/20/27 and 14/21/28. For
          // example, receive bytes of 1024, 2048 and 1024 at 13, 20 and 27 sum to 4096, which
          // gives 4 KB.
          currData.setRecvPkts(getStat(newData,11)+getStat(newData,18)+getStat(newData,25));
          currData.setSendPkts(getStat(newData,12)+getStat(newData,19)+getStat(newData,26));
          // Summing before dividing truncates only once: 500 + 500 + 24 bytes gives 1 KB, whereas
          // dividing each part first would give 0.
          currData.setRecvKb((getStat(newData,13)+getStat(newData,20)+getStat(newData,27))/1024);
          currData.setSendKb((getStat(newData,14)+getStat(newData,21)+getStat(newData,28))/1024);

          // Position 29 counts toward the dump frame total and is also stored on its own as class
          // frames removed.
          currData.setDumpFrame(getStat(newData,15)+getStat(newData,22)+getStat(newData,29));
          currData.setClsFrmRmvd(getStat(newData,29));
          // The busy and reject totals add only two positions each, 16/23 and 17/24, unlike the
          // three-part traffic sums.
          currData.setFbsyFrm(getStat(newData,16)+getStat(newData,23));
          currData.setFrjtFrm(getStat(newData,17)+getStat(newData,24));
          return(currData);
        }

   // ******************************************************************
   // ******************************************************************
   }
