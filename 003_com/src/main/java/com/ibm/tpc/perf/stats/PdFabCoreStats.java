/*
 * Holds one fabric sample's traffic counters (kilobytes and packets sent and received) and its
 * peak transmit and receive rates, each peak paired with a flag saying whether it is available.
 * computeDelta turns cumulative raw counters into per-interval differences. isValid checks a later
 * reference sample against this one. summarizeStats folds another sample into this one by summing
 * the counters and keeping the larger peak. PdPerfStatsData supplies the timestamp, interval
 * length and component id, and most methods here combine the matching base result with their own
 * fields. Every constructor marks the object as summary level 1.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Calendar;

//***************************************************************************

public class PdFabCoreStats extends PdPerfStatsData
{
   /**
    * The counters are long here, while PdFabSumStats keeps its four totals as double when it
    * accumulates these samples.
    */
   private long            lSendKb;        // Total kilobytes sent
   private long            lRecvKb;        // Total kilobytes received
   private long            lSendPkts;      // Total number of packets sent
   private long            lRecvPkts;      // Total number of packets received
   private long            lPkTxRate;      // Peak port transmission rate
   private long            lPkRxRate;      // Peak port reception rate
   /**
    * setPeakTxRate and setPeakRxRate set these flags to true, and summarizeSmpFab recomputes them
    * for some component types. isEmpty never reads either flag.
    */
   private boolean         bSendRate;      // True if lPkTxRate is valid.
   private boolean         bRecvRate;      // True if lPkRxRate is valid.
   static final long       serialVersionUID = 6507027426017243813L;

   /**
    * Every counter and peak starts at zero and both flags start false, so isEmpty on a new object
    * depends only on the base state.
    */
   public PdFabCoreStats()
   {
      super();
      super.setSummLevel((short)1);
      lPkRxRate = 0;
      lPkTxRate = 0;
      lRecvPkts = 0;
      lSendPkts = 0;
      lRecvKb = 0;
      lSendKb = 0;
      bRecvRate = false;
      bSendRate = false;
   }
            
   /**
    * Wraps calTime in a new PerfTimestamp and stores the values as given. The flags are stored
    * independently of the rates, so a peak can arrive with its flag false.
    */
   public PdFabCoreStats(Calendar calTime,
                      int iIntervalLen,
                      ComponentId cidComp,
                      long lSKB,
                      long lRKB,
                      long lSPKT,
                      long lRPKT,
                      long lPTRATE,
                      long lPRRATE,
                      boolean BSRATE,
                      boolean BRRATE)
   {
      super(new PerfTimestamp(calTime), iIntervalLen, cidComp);
      super.setSummLevel((short)1);
      lSendPkts = lSPKT;
      lRecvPkts = lRPKT;
      lPkTxRate = lPTRATE;
      lPkRxRate = lPRRATE;
      lSendKb = lSKB;
      lRecvKb = lRKB;
      bSendRate = BSRATE;
      bRecvRate = BRRATE;
   }

   /**
    * Copies every field from pd after the base copy, but sets summary level 1 instead of copying
    * pd's level.
    */
   public PdFabCoreStats(PdFabCoreStats pd)
   {
      super(pd);
      super.setSummLevel((short)1);
      lSendKb = pd.lSendKb;
      lRecvKb = pd.lRecvKb;
      lSendPkts = pd.lSendPkts;
      lRecvPkts = pd.lRecvPkts;
      lPkTxRate = pd.lPkTxRate;
      lPkRxRate = pd.lPkRxRate;
      bSendRate = pd.bSendRate;
      bRecvRate = pd.bRecvRate;
   }

   //***************************************************************************

   public final long getSendKb()    { return(lSendKb);        }
   public final long getRecvKb()    { return(lRecvKb);        }
   public final long getSendPkts()  { return(lSendPkts);      }
   public final long getRecvPkts()  { return(lRecvPkts);      }
   public final long getPeakTxRate(){ return(lPkTxRate);      }
   public final long getPeakRxRate(){ return(lPkRxRate);      }
   public final boolean  isSendRateAvail(){ return(bSendRate);     }
   public final boolean  isRecvRateAvail(){ return(bRecvRate);     }

   //***************************************************************************

   public synchronized void setSendKb(long lSKB)   { lSendKb = lSKB;       }
   public synchronized void setRecvKb(long lRKB)   { lRecvKb = lRKB;       }

   public synchronized void setSendPkts(long lSPKT) { lSendPkts = lSPKT;    }
   public synchronized void setRecvPkts(long lRPKT) { lRecvPkts = lRPKT;    }

   /**
    * Setting a peak also marks it available. Clearing availability takes a separate setter call,
    * and that call leaves the stored rate unchanged.
    */
   public synchronized void setPeakTxRate(long lPTRATE) { lPkTxRate = lPTRATE; bSendRate = true;    }
   public synchronized void setPeakRxRate(long lPRRATE) { lPkRxRate = lPRRATE; bRecvRate = true;    }

   public synchronized void setSendRateAvail(boolean bRST){ bSendRate = bRST;  }
   public synchronized void setRecvRateAvail(boolean bWST){ bRecvRate = bWST;  }

   //***************************************************************************

   public boolean isEmpty()
   {
     // True only when all four counters and both peaks are zero and the base data is empty. A
     // sample flagged available with a zero peak still counts as empty.
     return(
         (lSendKb == 0)
      && (lRecvKb == 0)
      && (lSendPkts == 0)
      && (lRecvPkts == 0)
      && (lPkTxRate == 0)
      && (lPkRxRate == 0)
      && super.isEmpty()
     );
   }

   //***************************************************************************

   public boolean isValid(PdPerfStatsData pdRef)
   {
      // pdRef is cast unchecked to PdFabCoreStats. Each reference field passes when it is -1 or
      // strictly greater than this object's value. With lSendKb at 100 here, a reference value of
      // 100 fails, while 101 or -1 passes.
      PdFabCoreStats pfcs = (PdFabCoreStats)pdRef;
      boolean bRet = (super.isValid(pfcs)
              && ((pfcs.lSendKb == -1)           || (pfcs.lSendKb           > lSendKb))
              && ((pfcs.lRecvKb == -1)           || (pfcs.lRecvKb           > lRecvKb))
              && ((pfcs.lSendPkts == -1)         || (pfcs.lSendPkts         > lSendPkts))
              && ((pfcs.lRecvPkts == -1)         || (pfcs.lRecvPkts         > lRecvPkts))
              && ((pfcs.lPkTxRate == -1)         || (pfcs.lPkTxRate         > lPkTxRate))
              && ((pfcs.lPkRxRate == -1)         || (pfcs.lPkRxRate         > lPkRxRate))
      );
      return(bRet);
   }

   //***************************************************************************

   public synchronized boolean summarizeStats(PdPerfStatsData pd)
   {
      // The base summarization runs only for a PdFabCoreStats argument. The fabric fields are then
      // merged by summarizeSmpFab, whose return value becomes the result.
      if (pd instanceof PdFabCoreStats)
         super.summarizeStats(pd);

      return(summarizeSmpFab((PdFabCoreStats)pd));
   }

   //***************************************************************************

   private synchronized boolean summarizeSmpFab(PdFabCoreStats pd)
   {
      // Counters are summed, and each peak keeps the larger value: peaks of 40 here and 70 in pd
      // leave 70.
      lSendKb += pd.lSendKb;
      lRecvKb += pd.lRecvKb;
      lSendPkts += pd.lSendPkts;
      lRecvPkts += pd.lRecvPkts;
      lPkTxRate = Math.max(pd.lPkTxRate, lPkTxRate);
      lPkRxRate = Math.max(pd.lPkRxRate, lPkRxRate);

      // The flags are merged only for component types 14 and 13: a peak is zeroed and its flag
      // cleared when neither this object nor pd has it available, and otherwise the flag is set.
      // For any other type both flags keep this object's values and the peaks stay at the maximum.
      if(super.getCompId().getCompType() == 14) {
          if(!isSendRateAvail() && !pd.isSendRateAvail()) {
              lPkTxRate = 0;
              bSendRate = false;
          } else {
              bSendRate = true;
          }
          if(!isRecvRateAvail() && !pd.isRecvRateAvail()) {
              lPkRxRate = 0;
              bRecvRate = false;
          } else {
              bRecvRate = true;
          }
      } else if(super.getCompId().getCompType() == 13) {
          // Both type-13 branches give the same outcome as type 14. For example, if this object
          // has no flags and pd has send only, the result keeps the max transmit peak, a receive
          // peak of 0, send true and receive false.
          if(!isSendRateAvail() && !isRecvRateAvail()) {
              if(!pd.isSendRateAvail()) lPkTxRate = 0;
              if(!pd.isRecvRateAvail()) lPkRxRate = 0;
              bSendRate = pd.isSendRateAvail();
              bRecvRate = pd.isRecvRateAvail();
          } else {
              if(!isSendRateAvail() && !pd.isSendRateAvail()) {
                  lPkTxRate = 0;
                  bSendRate = false;
              } else {
                  bSendRate = true;
              }
              if(!isRecvRateAvail() && !pd.isRecvRateAvail()) {
                  lPkRxRate = 0;
                  bRecvRate = false;
              } else {
                  bRecvRate = true;
              }
          }
      }

      // Reports whether pd carried data, not whether this object changed.
      return !pd.isEmpty();
   }

   //***************************************************************************

   public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwitch)
   {
      // As in summarizeStats, the base delta runs only for a PdFabCoreStats. The fabric counters
      // are then handled in computeFabPortDelta.
      if (pdRaw instanceof PdFabCoreStats)
         super.computeDelta(pdRaw, bSwitch);
      computeFabPortDelta((PdFabCoreStats)pdRaw, bSwitch);
   }

   //***************************************************************************

   private synchronized void computeFabPortDelta(PdFabCoreStats pecs, boolean bSwitch)
   {
      // All four differences go into locals before any field is assigned, because the switch
      // branch overwrites counters that these delta64 calls read. Peaks and flags are not deltas
      // and stay as they are in both objects.
      long lSKB = delta64(pecs.lSendKb, lSendKb);
      long lRKB = delta64(pecs.lRecvKb, lRecvKb);
      long lSPKT = delta64(pecs.lSendPkts, lSendPkts);
      long lRPKT = delta64(pecs.lRecvPkts, lRecvPkts);
      
      // When switching, this object keeps the raw values and the other one receives the deltas
      if (bSwitch) {
          lSendKb = pecs.lSendKb;
          lRecvKb = pecs.lRecvKb;
          lSendPkts = pecs.lSendPkts;
          lRecvPkts = pecs.lRecvPkts;
          pecs.lSendKb = lSKB;
          pecs.lRecvKb = lRKB;
          pecs.lSendPkts = lSPKT;
          pecs.lRecvPkts = lRPKT;
      } else {
          // Without switching, this object's counters become the deltas and pecs is left
          // unchanged.
          lSendKb = lSKB;
          lRecvKb = lRKB;
          lSendPkts = lSPKT;
          lRecvPkts = lRPKT;
      }
   }

   //***************************************************************************

   public boolean isIdentical(Object pdObj)
   {
      // instanceof is checked first, so null or any other type gives false before a cast is
      // attempted. The comparison then covers the base state, every counter, both peaks and both
      // flags.
      return (
             (pdObj instanceof PdFabCoreStats)
          && super.isIdentical(pdObj)
          && (lSendKb            == ((PdFabCoreStats)pdObj).lSendKb)
          && (lRecvKb            == ((PdFabCoreStats)pdObj).lRecvKb)
          && (lSendPkts          == ((PdFabCoreStats)pdObj).lSendPkts)
          && (lRecvPkts          == ((PdFabCoreStats)pdObj).lRecvPkts)
          && (lPkTxRate          == ((PdFabCoreStats)pdObj).lPkTxRate)
          && (lPkRxRate          == ((PdFabCoreStats)pdObj).lPkRxRate)
          && (bSendRate          == ((PdFabCoreStats)pdObj).bSendRate)
          && (bRecvRate          == ((PdFabCoreStats)pdObj).bRecvRate)
            );
   }

   //***************************************************************************

   public String toString()
   {
      // Appends the fabric fields in parentheses after the base string, using the same short keys
      // as the constructor parameters.
      return(super.toString()
           + " (SKB="+lSendKb
           + ", RKB="+lRecvKb
           + ", SPKT="+lSendPkts
           + ", RPKT="+lRecvPkts
           + ", PTRATE="+lPkTxRate
           + ", PRRATE="+lPkRxRate
           + ", BSRATE="+bSendRate
           + ", BRRATE="+bRecvRate
           + ")");
   }
   
   //***************************************************************************
}
//***************************************************************************
