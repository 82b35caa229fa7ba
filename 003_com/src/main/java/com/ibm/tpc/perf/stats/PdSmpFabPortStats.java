package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Calendar;

/** Fabric Port data object.
 */
public class PdSmpFabPortStats extends PdFabCoreStats
{
   private PdSmpFabErrStats pdFErr;
   /**
    * Serialization identity for this class; changing it makes previously serialized instances
    * unreadable.
    */
   static final long serialVersionUID = 769863127003049244L;

   /**
    * The Constructor.
    */
   public PdSmpFabPortStats()
   {
      super();
      // A null error object means this port has no error counters; the other methods check for
      // this case.
      pdFErr = null;
   }

   /**
    * The parameter Constructor.
    * @param iIntervalLen The length of the interval time of this entry.
    * @param cidComp The component ID related with this entry.
    */
   public PdSmpFabPortStats(Calendar calTime, int iIntervalLen, ComponentId cidComp,
                            long lSKB, long lRKB, long lSPKT, long lRPKT,
                            long lPTRATE, long lPRRATE, PdSmpFabErrStats PDFERR,
                            boolean BSRATE, boolean BRRATE)
   {
      super(calTime, iIntervalLen, cidComp, lSKB, lRKB,
            lSPKT, lRPKT,
            lPTRATE, lPRRATE,
            BSRATE, BRRATE);
      // A null argument leaves the error object null; otherwise a private copy is stored, so later
      // changes to the argument do not reach this object.
      if (PDFERR != null)
         pdFErr = new PdSmpFabErrStats(PDFERR);
   }

   /**
    * The Copy Constructor.
    * @param pd The PdSmpFabPortStats be copied.
    */
   public PdSmpFabPortStats(PdSmpFabPortStats pd)
   {
      super(pd);
      // The error object is copied, not shared, so changing the copy leaves the source unchanged.
      if (pd.pdFErr != null)
         pdFErr = new PdSmpFabErrStats(pd.pdFErr);
   }
   public final PdSmpFabErrStats getFabErrStats() { return pdFErr; }
   /**
    * A null argument is ignored, so this setter cannot clear an existing error object.
    */
   public synchronized void setFabErrStats(PdSmpFabErrStats PDFERR)
   {
      if (PDFERR != null)
         pdFErr = new PdSmpFabErrStats(PDFERR);
   }

   /**
    * Returns whether or not this data is empty (all zeroes)
    * @return true iff the data is empty.
    */
   public boolean isEmpty()
   { return (pdFErr != null && pdFErr.isEmpty() && super.isEmpty()) || (pdFErr == null && super.isEmpty()); }

   /** Is this data valid against another data snapshot?
    * @param pdRef The previous stats snapshot.
    * @return boolean
    */
   public boolean isValid(PdPerfStatsData pdRef)
   {
      // The cast throws ClassCastException for another stats type; error counters are compared
      // only when both objects have them.
      PdSmpFabPortStats psfps = (PdSmpFabPortStats)pdRef;
      boolean bRet = super.isValid(pdRef) && (pdFErr == null || psfps.pdFErr == null ||
                                              pdFErr.isValid(psfps.pdFErr));
      return bRet;
   }

   /**
    * Summarize the stats. This method need to be synchronized.
    * @param pd The data will be summarized.
    * @return boolean
    */
   public synchronized boolean summarizeStats(PdPerfStatsData pd)
   {
      // Unlike the type test, the cast in the return below is unconditional, so another stats type
      // throws ClassCastException there.
      if (pd instanceof PdSmpFabPortStats)
         super.summarizeStats(pd);
      return summarizeSmpFab((PdSmpFabPortStats)pd);
   }
   private synchronized boolean summarizeSmpFab(PdSmpFabPortStats pd)
   {
      // When only the incoming object has error counters, a copy of them is taken and given this
      // object's time, interval, component and incomplete flag, so the summed error counters
      // belong to this entry rather than the incoming one.
      if (pd.pdFErr != null)
         if (pdFErr == null)
         {
            setFabErrStats(pd.pdFErr);
            pdFErr.setDevTime(getDevTime());
            pdFErr.setIntervalLen(getIntervalLen());
            pdFErr.setCompId(getCompId());
            pdFErr.setIncomplete(isIncomplete());
         }
         else
            pdFErr.summarizeStats(pd.pdFErr);
      // The return value reports whether the incoming object had any data, not whether anything
      // was added.
      return (!pd.isEmpty());
   }

   /**
    * Calculate a Delta. This method need to be synchronized.
    * @param pdRaw The minuend of the subtraction.
    * @param bSwitch If pdRaw should be altered.
    */
   public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwitch)
   {
      if (pdRaw instanceof PdSmpFabPortStats)
         super.computeDelta(pdRaw, bSwitch);
      computeFabPortDelta((PdSmpFabPortStats)pdRaw, bSwitch);
   }
   private synchronized void computeFabPortDelta(PdSmpFabPortStats pecs, boolean bSwitch)
   {
      // Error counters are subtracted only when both sides have them. Otherwise, without swapping,
      // the result has no error counters; with swapping, this object takes over the raw object's
      // error counters and the raw object is left with none.
      if (pecs.pdFErr != null && pdFErr != null)
         pdFErr.computeDelta(pecs.pdFErr, bSwitch);
      else if (!bSwitch)
         pdFErr = null;
      else
      {
         pdFErr = pecs.pdFErr;
         pecs.pdFErr = null;
      }
   }

   /**
    * Compare instance to the object by comparing fields.
    * @param pdObj The object need to compare.
    * @return boolean.
    */
   public boolean isIdentical(Object pdObj)
   {
      // Objects match only when both have error counters or both lack them, and in the first case
      // the counters must also match.
      if (pdObj instanceof PdSmpFabPortStats) {
         PdSmpFabErrStats objFErr = ((PdSmpFabPortStats)pdObj).pdFErr;
         if ((pdFErr == null) && (objFErr == null))
            return super.isIdentical(pdObj);
         else if ((pdFErr != null) && (objFErr!= null))
            return super.isIdentical(pdObj) &&
                   pdFErr.isIdentical(objFErr);
         else
            return false;        
      } else
         return false;
   }

   /** Convert the object to String.
    * @return The object in String.
    */
   public String toString()
   {
      if (pdFErr != null)
         return super.toString()
                + " (FPORTERR="+pdFErr.toString()+")";
      else
         return super.toString();
   }
}
