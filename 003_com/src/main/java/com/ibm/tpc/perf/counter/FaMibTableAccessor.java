/*
 * Fills a Fibre Channel port statistics record from one row of counter values read through the
 * FA-MIB tables, using the constructor and hooks that MibTableAccessor calls. The constructor
 * passes the device, OID and timeout settings to the superclass unchanged. getMibName supplies the
 * MIB name, and buildFcPortStats maps positions in the value array onto record fields.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;

//*************************************************************************
//*************************************************************************

/** This class builds a port statistics record from the values of SNMP OIDs
 *  in tables defined in the FA-MIB.
 */
class FaMibTableAccessor extends MibTableAccessor
   {
     // Constructor
     public FaMibTableAccessor(DeviceId   did,
                                 String   sModOid,
                                 String   sPortsPerModOid,
                                 String   sWwpnOid,
                                 String[][] asStatsOids,
                                 int      iCommTimeout)
        { super(did,sModOid,sPortsPerModOid,sWwpnOid,asStatsOids,iCommTimeout); }

     // Some methods that classes must override
     protected String getMibName()
        { return("FA-MIB"); }

     /**
      * When currData is null, a new record is created, stamped with the current time and given
      * compId. Otherwise the counters of the given record are overwritten in place, and its time
      * and component ID are kept. Either way, the same object is returned. Positions 0 to 24 are
      * always read, and positions 25 to 29 only for switch type 1.
      */
     protected PdSmpFcPortStats buildFcPortStats(PdSmpFcPortStats currData,
                                                 ComponentId      compId,
                                                 long[]           newData)
        { if (currData == null)
             { currData = new PdSmpFcPortStats();
               currData.setTime(new PerfTimestamp());
               currData.setCompId(compId);
             }
          currData.setOpStatus((int) (getStat(newData,0)));
          currData.setSendPkts(getStat(newData,1));
          currData.setRecvPkts(getStat(newData,2));
          // Byte counts become KB by integer division, which truncates: 1500 bytes gives 1 and
          // 10240 gives 10.
          currData.setSendKb(getStat(newData,3)/1024);
          currData.setRecvKb(getStat(newData,4)/1024);
          
          currData.setBBCreditZero(getStat(newData,5));
          currData.setFbsyFrm(getStat(newData,6));
          currData.setPbsyFrm(getStat(newData,7));
          currData.setFrjtFrm(getStat(newData,8));
          currData.setPrjtFrm(getStat(newData,9));
          currData.setClsFrmRmvd(getStat(newData,10));
          currData.setLkRstRcvd(getStat(newData,11));
          currData.setLkRstPrvd(getStat(newData,12));
          currData.setLinkFail(getStat(newData,13));
          currData.setCrcErr(getStat(newData,14));
          
          currData.setInvalidTransWrd(getStat(newData,15));
          currData.setPSeqErrCnt(getStat(newData,16));
          
          currData.setLossSigCnt(getStat(newData,17));
          currData.setLossSyncCnt(getStat(newData,18));
          currData.setInvdOrdSet(getStat(newData,19));
          
          currData.setFrm2Long(getStat(newData,20));
          currData.setFrm2Short(getStat(newData,21));
          
          currData.setAddrErr(getStat(newData,22));
          currData.setDelErr(getStat(newData,23));
          
          currData.setEncodeErr(getStat(newData,24));
          // Other switch types get -1 in these five fields, so an unavailable counter reads as
          // unknown rather than zero. This also replaces any values left in a reused record.
          if (getSwitchType() == 1) // only switch type 1 provides the counters at indexes 25-29
              { currData.setBadEOFCRC(getStat(newData,25));
                currData.setRdyPriorityOverrides(getStat(newData,26));
                currData.setStateChanges(getStat(newData,27));
                
                currData.setClsRecvTimeouts(getStat(newData,28));
                currData.setClsSendTimeouts(getStat(newData,29));
              }
          else // counters not available, mark them as unknown
              { currData.setBadEOFCRC(-1);
                currData.setRdyPriorityOverrides(-1);
                currData.setStateChanges(-1);
                
                currData.setClsRecvTimeouts(-1);
                currData.setClsSendTimeouts(-1);
              }
          return(currData);
        }

   // ******************************************************************
   // ******************************************************************
   }
