/*
 * Accumulates fabric samples into a level-2 summary record. Counter totals grow as doubles, peak
 * rates keep the maximum, and the sample count and sample time grow with each merged sample.
 * summarizeStats is the entry point: it updates the base state, the sample bookkeeping and its
 * component's snapshot id, then summarizeSmpFab merges the PdFabCoreStats fields. A peak stays
 * reported only if some merged sample or this summary had it available. Totals start at zero
 * unless the full constructor supplies them.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.Calendar;

//***************************************************************************

public class PdFabSumStats extends PdPerfStatsData
{
   private short            sZone;          // Time zone
   /**
    * Grows by getIntervalLen()/60 for each merged sample. Because it is a short, values past 32767
    * wrap.
    */
   private short            sSmpTime;       // Running total of sample time
   /**
    * Incremented for each merged sample and copied to the base through setNumOfSamples. toString
    * prints the base count, not this field.
    */
   private short            sSmpNum;        // Running total of samples
   /**
    * The double totals are built from the long sample counters in summarizeSmpFab.
    */
   private double           dSendKb;        // Total kilobytes sent
   private double           dRecvKb;        // Total kilobytes received
   private double           dSendPkts;      // Total number of packets sent
   private double           dRecvPkts;      // Total number of packets received
   private long             lPkTxRate;      // Peak port transmission rate
   private long             lPkRxRate;      // Peak port reception rate
   private boolean          bSendRate;      // True if lPkTxRate is valid.
   private boolean          bRecvRate;      // True if lPkRxRate is valid.
   static final long        serialVersionUID = -632312800973675236L;

   public PdFabSumStats()
   {
      super();
      super.setSummLevel((short)2);
      sZone = 0;
      sSmpNum = 0;
      sSmpTime = 0;
      dRecvPkts = 0;
      dSendPkts = 0;
      dRecvKb = 0;
      dSendKb = 0;
      lPkRxRate = 0;
      lPkTxRate = 0;
      bRecvRate = false;
      bSendRate = false;
   }

   /**
    * Creates an empty summary for a time, interval and component, ready to receive samples through
    * summarizeStats.
    */
   public PdFabSumStats(Calendar calTime,
                        int iIntervalLen,
                        ComponentId cidComp)
   {
      super(new PerfTimestamp(calTime), iIntervalLen, cidComp);
      super.setSummLevel((short)2);
      sZone = 0;
      sSmpNum = 0;
      sSmpTime = 0;
      dRecvPkts = 0;
      dSendPkts = 0;
      dRecvKb = 0;
      dSendKb = 0;
      lPkRxRate = 0;
      lPkTxRate = 0;
      bRecvRate = false;
      bSendRate = false;
   }

   /**
    * Takes every value as given, including the running sample time and count. sSMPNUM is stored
    * only in sSmpNum and is not passed to setNumOfSamples.
    */
   public PdFabSumStats(Calendar calTime,
                    int iIntervalLen,
                    ComponentId cidComp,
                    short sZONE,
                    short sSMPTIME,
                    short sSMPNUM,
                    double dSKB,
                    double dRKB,
                    double dSPKT,
                    double dRPKT,
                    long lPTRATE,
                    long lPRRATE,
                    boolean BSRATE,
                    boolean BRRATE)
   {
      super(new PerfTimestamp(calTime), iIntervalLen, cidComp);
      super.setSummLevel((short)2);
      sZone = sZONE;
      sSmpTime = sSMPTIME;
      sSmpNum = sSMPNUM;
      dSendPkts = dSPKT;
      dRecvPkts = dRPKT;
      lPkTxRate = lPTRATE;
      lPkRxRate = lPRRATE;
      dSendKb = dSKB;
      dRecvKb = dRKB;
      bSendRate = BSRATE;
      bRecvRate = BRRATE;
   }

   public PdFabSumStats(PdFabSumStats pd)
   {
      super(pd);
      // Unlike the other constructors, keeps pd's summary level instead of setting 2.
      super.setSummLevel(pd.getSummLevel());
      sZone = pd.sZone;
      sSmpTime = pd.sSmpTime;
      sSmpNum = pd.sSmpNum;
      dSendKb = pd.dSendKb;
      dRecvKb = pd.dRecvKb;
      dSendPkts = pd.dSendPkts;
      dRecvPkts = pd.dRecvPkts;
      lPkTxRate = pd.lPkTxRate;
      lPkRxRate = pd.lPkRxRate;
      bSendRate = pd.bSendRate;
      bRecvRate = pd.bRecvRate;
   }

   //***************************************************************************

   public final short  getZone()    { return(sZone);        }
   public final short  getSmpTime() { return(sSmpTime);     }
   public final double getSendKb()    { return(dSendKb);        }
   public final double getRecvKb()    { return(dRecvKb);        }
   public final double getSendPkts()  { return(dSendPkts);      }
   public final double getRecvPkts()  { return(dRecvPkts);      }
   public final long getPeakTxRate(){ return(lPkTxRate);      }
   public final long getPeakRxRate(){ return(lPkRxRate);      }
   public final boolean isSendRateAvail(){ return(bSendRate);     }
   public final boolean isRecvRateAvail(){ return(bRecvRate);     }

   //***************************************************************************

   public synchronized void setZone(short sZONE)          { sZone = sZONE;         }
   public synchronized void setSmpTime(short sSMPTIME)    { sSmpTime = sSMPTIME;   }
   public synchronized void setSendKb(double dSKB)   { dSendKb = dSKB;       }
   public synchronized void setRecvKb(double dRKB)   { dRecvKb = dRKB;       }

   public synchronized void setSendPkts(double dSPKT) { dSendPkts = dSPKT;    }
   public synchronized void setRecvPkts(double dRPKT) { dRecvPkts = dRPKT;    }

   /**
    * Setting a peak also marks it available. The availability setters change only the flag, never
    * the rate.
    */
   public synchronized void setPeakTxRate(long lPTRATE) { lPkTxRate = lPTRATE; bSendRate = true;    }
   public synchronized void setPeakRxRate(long lPRRATE) { lPkRxRate = lPRRATE; bRecvRate = true;    }

   public synchronized void setSendRateAvail(boolean bRST){ bSendRate = bRST;  }
   public synchronized void setRecvRateAvail(boolean bWST){ bRecvRate = bWST;  }

   //***************************************************************************

   public boolean isEmpty()
   {
     // Zone, sample time, sample count and both flags are not checked, so a summary with samples
     // but all-zero traffic counts as empty.
     return(
         (dSendKb == 0)
      && (dRecvKb == 0)
      && (dSendPkts == 0)
      && (dRecvPkts == 0)
      && (lPkTxRate == 0)
      && (lPkRxRate == 0)
      && super.isEmpty()
     );
   }

   //***************************************************************************

   public synchronized boolean summarizeStats(PdPerfStatsData pd)
   {
      // Only a PdFabCoreStats argument updates the base data, sample time, sample count and
      // snapshot id. summarizeSmpFab is then called with pd cast to PdFabCoreStats.
      if (pd instanceof PdFabCoreStats)
      {
         super.summarizeStats(pd);
         // Uses integer division: an interval of 300 adds 5, one of 90 adds 1, and anything under
         // 60 adds nothing.
         sSmpTime = (short)(sSmpTime + pd.getIntervalLen()/60);
         // The pre-increment updates the field first, so the base receives the new count, such as
         // 3 after the third sample.
         setNumOfSamples(++sSmpNum);
         /* Switch source cid snapshot info to snapshot id of current processed statistics */
         ComponentId cidS = super.getCompId();
         // Compares this summary's snapshot id with the incoming sample's. When they differ, a
         // DeviceId built from the current device and the sample's snapshot id replaces the one on
         // the ComponentId returned by getCompId. This way the summary follows the snapshot of the
         // last merged sample.
         DeviceId didS = cidS.getDeviceId();
         int sidS = didS.getSnapshotId();
         DeviceId didT = pd.getCompId().getDeviceId();
         int sidT = didT.getSnapshotId();
         if (sidS != sidT){
             DeviceId newDid = new DeviceId(didS, sidT);
             cidS.setDeviceId(newDid);
         }
      }

      return(summarizeSmpFab((PdFabCoreStats)pd));
   }

   //***************************************************************************

   private synchronized boolean summarizeSmpFab(PdFabCoreStats pd)
   {
      // Each long is widened to double before it is added, and each peak keeps the larger value.
      dSendKb += (double)(pd.getSendKb());
      dRecvKb += (double)(pd.getRecvKb());
      dSendPkts += (double)(pd.getSendPkts());
      dRecvPkts += (double)(pd.getRecvPkts());
      lPkTxRate = Math.max(pd.getPeakTxRate(), lPkTxRate);
      lPkRxRate = Math.max(pd.getPeakRxRate(), lPkRxRate);

      // When this summary has neither flag yet, as right after construction, it takes pd's flags
      // directly and zeroes any peak that pd does not have available.
      if(!isSendRateAvail() && !isRecvRateAvail()) {
          if(!pd.isSendRateAvail()) lPkTxRate = 0;
          if(!pd.isRecvRateAvail()) lPkRxRate = 0;
          bSendRate = pd.isSendRateAvail();
          bRecvRate = pd.isRecvRateAvail();
      } else {
          // Otherwise a peak is zeroed only when neither side has it, and each flag becomes the OR
          // of both. For example, send true here and false in pd keeps the max transmit peak and
          // leaves send true.
          if(!isSendRateAvail() && !pd.isSendRateAvail()) {
              lPkTxRate = 0;
          }
          if(!isRecvRateAvail() && !pd.isRecvRateAvail()) {
              lPkRxRate = 0;
          }
          bSendRate = isSendRateAvail() || pd.isSendRateAvail();
          bRecvRate = isRecvRateAvail() || pd.isRecvRateAvail();
      }

      // Returns true when pd carried data, whatever the flag merge did.
      return !pd.isEmpty();
   }

   //***************************************************************************

   public boolean isIdentical(Object pdObj)
   {
      // instanceof is checked first, so null or any other type gives false. The double totals are
      // compared exactly with ==.
      return (
             (pdObj instanceof PdFabSumStats)
          && super.isIdentical(pdObj)
          && (sZone              == ((PdFabSumStats)pdObj).sZone)
          && (sSmpTime           == ((PdFabSumStats)pdObj).sSmpTime)
          && (sSmpNum            == ((PdFabSumStats)pdObj).sSmpNum)
          && (dSendKb            == ((PdFabSumStats)pdObj).dSendKb)
          && (dRecvKb            == ((PdFabSumStats)pdObj).dRecvKb)
          && (dSendPkts          == ((PdFabSumStats)pdObj).dSendPkts)
          && (dRecvPkts          == ((PdFabSumStats)pdObj).dRecvPkts)
          && (lPkTxRate          == ((PdFabSumStats)pdObj).lPkTxRate)
          && (lPkRxRate          == ((PdFabSumStats)pdObj).lPkRxRate)
          && (bSendRate          == ((PdFabSumStats)pdObj).bSendRate)
          && (bRecvRate          == ((PdFabSumStats)pdObj).bRecvRate)
            );
   }

   //***************************************************************************

   public String toString()
   {
      // SMPNUM prints the base getNumOfSamples, which summarizeStats keeps in step with sSmpNum.
      return(super.toString()
           + " (ZONE="+sZone
           + ", SMPTIME="+sSmpTime
           + ", SMPNUM="+getNumOfSamples()
           + "  SKB="+dSendKb
           + ", RKB="+dRecvKb
           + ", SPKT="+dSendPkts
           + ", RPKT="+dRecvPkts
           + ", PTRATE="+lPkTxRate
           + ", PRRATE="+lPkRxRate
           + ", BSRATE="+bSendRate
           + ", BRRATE="+bRecvRate
           + ")");
   }
   
   //***************************************************************************
}
//***************************************************************************
