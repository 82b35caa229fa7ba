package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Calendar;

/** Fabric Error Counters data object.
 */
public class PdSmpFabErrStats extends PdFabErrStats
{
   private short sOpStats;
   /**
    * Serialization identity for this class; changing it makes previously serialized instances
    * unreadable.
    */
   static final long serialVersionUID = -8253667887172871075L;

   /**
    * The Constructor.
    */
   public PdSmpFabErrStats()
   {
      super();
      // Zero is the operational status of an object built without data.
      sOpStats = 0;
   }

   /**
    * The parameter Constructor.
    * @param iIntervalLen The length of the interval time of this entry.
    * @param cidComp The component ID related with this entry.
    */
   public PdSmpFabErrStats(Calendar calTime, int iIntervalLen, ComponentId cidComp,
                           short sOPSTATS,
                           long llCNT, long lNCNT, long lEFRM, long lDFRM,
                           long lLFAIL, long lLSCNT, long lLSIGCNT, long lCERR,
                           long lPSPECNT, long lITWORD, long lFTSHORT,
                           long lFTLONG, long lAERR, long lBCNPRVD,
                           long lBCNRCVD, long lDERR, long lEDERR,
                           long lLRPRVD, long lLRRCVD, long lCFDD,
                           long lIO, long lFBSYFRM, long lPBSYFRM,
                           long lFRJTFRM, long lPRJTFRM,
                           boolean blCNT, boolean bNCNT, boolean bEFRM,
                           boolean bDFRM, boolean bLSCNT, boolean bLSIGCNT,
                           boolean bITWORD, boolean bFTSHORT, boolean bFTLONG,
                           boolean bAERR, boolean bBCNPRVD, boolean bBCNRCVD,
                           boolean bDERR, boolean bEDERR, boolean bLRPRVD,
                           boolean bLRRCVD, boolean bCFDD, boolean bIO,
                           boolean bFBSYFRM, boolean bPBSYFRM,
                           boolean bFRJTFRM, boolean bPRJTFRM)
   {
      // The counters and their validity flags go to the parent in the same order as they were
      // received; only the operational status is kept here.
      super(calTime, iIntervalLen, cidComp,
            llCNT, lNCNT, lEFRM, lDFRM,
            lLFAIL, lLSCNT, lLSIGCNT, lCERR,
            lPSPECNT, lITWORD, lFTSHORT,
            lFTLONG, lAERR, lBCNPRVD,
            lBCNRCVD, lDERR, lEDERR,
            lLRPRVD, lLRRCVD, lCFDD,
            lIO, lFBSYFRM, lPBSYFRM,
            lFRJTFRM, lPRJTFRM,
            blCNT, bNCNT, bEFRM,
            bDFRM, bLSCNT, bLSIGCNT,
            bITWORD, bFTSHORT, bFTLONG,
            bAERR, bBCNPRVD, bBCNRCVD,
            bDERR, bEDERR, bLRPRVD,
            bLRRCVD, bCFDD, bIO,
            bFBSYFRM, bPBSYFRM,
            bFRJTFRM, bPRJTFRM);
      sOpStats = sOPSTATS;
   }   /**
    * The Copy Constructor.
    * @param pd The PdSmpFabErrStats be copied.
    */
   public PdSmpFabErrStats(PdSmpFabErrStats pd)
   {
      // The parent copies the shared counters, so only the operational status needs copying
      // afterwards.
      super(pd);
      sOpStats = pd.sOpStats;
   }
   public final short getOpStatus() { return sOpStats; }
   public synchronized void setOpStatus(short sOPSTATS) { sOpStats = sOPSTATS; }

   /**
    * Summarize the stats. This method need to be synchronized.
    * @param pd The data will be summarized.
    * @return boolean
    */
   public synchronized boolean summarizeStats(PdPerfStatsData pd)
   {
      // The cast throws ClassCastException for any other stats type, so callers must pass only
      // this class.
      return super.summarizeStats((PdSmpFabErrStats)pd);
   }

   /**
    * Calculate a Delta. This method need to be synchronized.
    * @param pdRaw The minuend of the subtraction.
    * @param bSwitch If pdRaw should be altered.
    */
   public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwitch)
   {
      // Other stats types are ignored silently, leaving this object unchanged.
      if (pdRaw instanceof PdSmpFabErrStats)
         super.computeDelta(pdRaw, bSwitch);
   }

   /**
    * Compare instance to the object by comparing fields.
    * @param pdObj The object need to compare.
    * @return boolean.
    */
   public boolean isIdentical(Object pdObj)
   {
      // The type test comes first so that the cast in the last term is reached only for this
      // class.
      return (pdObj instanceof PdSmpFabErrStats)
          && super.isIdentical(pdObj)
          && (sOpStats == ((PdSmpFabErrStats)pdObj).sOpStats);
   }

   /** Convert the object to String.
    * @return The object in String.
    */
   public String toString()
   {
      // The operational status is appended after the parent fields, so the parent's text stays a
      // prefix of this output.
      return super.toString()
             + " (OPSTATUS="+sOpStats+")";
   }
}
