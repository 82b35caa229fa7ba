package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.perf.vpa.data.AdvisorHostPort;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Parameter block for the Map Config action.
 */
public final class Planner_MapConfigArgs implements Serializable
{
   static final long serialVersionUID =  2449770119017727730L;
   //
   //  Member data
   private Collection colEssIds;
   private HashMap essPoolIDMap;
   private Collection colHosts;
   private boolean bCurrHostAttach;
   private long lTotalSize;
   private long lMinSize;
   private long lMaxSize;
   private boolean bUseLuns;
   private PerfActivityTime patTime;
   private boolean spaceOnlyMode = false;
   private int overAllocationBound =200;
   private String lockingMode= "N/A";
   
    //
    //  Constructor
    // 
   /**
    * Constructor for Map Config parameter block. This simply stores all of the parameters for later use and performs argument validation.
    * An empty pool map, no space-only mode, an over-allocation bound of 200 and the locking mode "N/A" are used.
    * 
    * @param colEssIds
    *           A {@link Collection Collection} of only {@link String String} objects with the ESS IDs to use.
    *           <p>
    *           This collection must not be <code>null</code> or empty, and every entry must be a valid ESS ID.
    * @param colHosts
    *           A {@link Collection Collection} of only {@link AdvisorHostPort AdvisorHostPort} objects. A <code>null</code>
    *           list is treated as an empty one.
    * @param bCurrHostAttach
    *           This indicates that the current host should be used for this action. It is cleared when the host list is empty.
    * @param lTotalSize
    *           This is the total size of storage to be allocated for this request. It must be at least 100 and be evenly
    *           divisible by 100, and it must not be smaller than lMinSize or lMaxSize.
    * @param lMinSize
    *           This is the smallest acceptable LUN to allocate. It must be evenly divisible by 100 and >= 100. It cannot be
    *           bigger than lMaxSize or lTotalSize.
    * @param lMaxSize
    *           This is the biggest LUN size that may be created. It must be evenly divisible by 100 and >= 100. It cannot be
    *           bigger than lTotalSize.
    * @param bUseLuns
    *           'true' indicates that existing LUNs may be used for the allocation.
    * @param patTime
    *           Time period to consider for performance analysis.
    * 
    */
   public Planner_MapConfigArgs(Collection colEssIds, 
                              Collection colHosts,  boolean bCurrHostAttach,
                              long lTotalSize, 
                              long lMinSize, long lMaxSize,
                              boolean bUseLuns, 
                              PerfActivityTime patTime)
      throws InvalidParameterException
   {
	   // Delegates with an empty pool map, space-only mode off, an over-allocation bound of 200
	   // and locking mode "N/A", so ESS IDs are always validated on this path.
	   this(colEssIds, new HashMap(), colHosts, bCurrHostAttach, lTotalSize, lMinSize, lMaxSize, bUseLuns, patTime, false, 200, "N/A");
   }
   
   /**
    * Constructor for Map Config parameter block. This simply stores all of the parameters for later use and performs argument validation.
    * 
    * @param colEssIds
    *           A {@link Collection Collection} of only {@link String String} objects with the ESS IDs to use.
    *           <p>
    *           This collection must not be <code>null</code> or empty. Unless spaceOnlyMode is set, every entry must be a
    *           valid ESS ID.
    * @param essPoolIDMap
    *           A {@link HashMap HashMap} which matches the Id of an ESS to the Ids of the pools allowed for this action.
    * @param colHosts
    *           A {@link Collection Collection} of only {@link AdvisorHostPort AdvisorHostPort} objects. A <code>null</code>
    *           list is treated as an empty one.
    * @param bCurrHostAttach
    *           This indicates that the current host should be used for this action. It is cleared when the host list is empty.
    * @param lTotalSize
    *           This is the total size of storage to be allocated for this request. It must be at least 100 and be evenly
    *           divisible by 100, and it must not be smaller than lMinSize or lMaxSize.
    * @param lMinSize
    *           This is the smallest acceptable LUN to allocate. It must be evenly divisible by 100 and >= 100. It cannot be
    *           bigger than lMaxSize or lTotalSize.
    * @param lMaxSize
    *           This is the biggest LUN size that may be created. It must be evenly divisible by 100 and >= 100. It cannot be
    *           bigger than lTotalSize.
    * @param bUseLuns
    *           'true' indicates that existing LUNs may be used for the allocation.
    * @param patTime
    *           Time period to consider for performance analysis.
    * @param spaceOnlyMode
    *           'true' skips the validation of the ESS IDs.
    * @param overAllocationBound
    *           The over-allocation bound to use.
    * @param lockingMode
    *           The locking mode to use.
    * 
    */
   public Planner_MapConfigArgs(Collection colEssIds,  HashMap essPoolIDMap, 
                              Collection colHosts,  boolean bCurrHostAttach,
                              long lTotalSize, 
                              long lMinSize, long lMaxSize,
                              boolean bUseLuns, 
                              PerfActivityTime patTime,
                              boolean spaceOnlyMode, int overAllocationBound, String lockingMode)
      throws InvalidParameterException
   {
	  // These three are stored before any check, so they are set even on paths that then throw;
	  // the fields below are assigned only after every check passes.
	  this.spaceOnlyMode = spaceOnlyMode;
	  this.overAllocationBound = overAllocationBound;
	  this.lockingMode = lockingMode;
      if (colEssIds == null  ||  colEssIds.size() == 0)
      {
         throw new InvalidParameterException(1, "The specified list of ESS IDs is null or empty.");
      }
      
      //
      //  Verify the simple numbers.
      if (lTotalSize < 100  ||  (lTotalSize % 100L) != 0)
      {
         throw new InvalidParameterException(4, 
                                             "PLNMSG_PlanFailInvalidTotalSize;" + lTotalSize + "#");
      }
      if (lMinSize < 100  ||  (lMinSize % 100L) != 0)
      {
         throw new InvalidParameterException(5, 
                                             "PLNMSG_PlanFailInvalidMinSize;" + lMinSize + "#");
      }
      if (lMaxSize < 100  ||  (lMaxSize % 100L) != 0)
      {
         throw new InvalidParameterException(6, 
                                             "PLNMSG_PlanFailInvalidMaxSize;" + lMaxSize + "#");
      }
      //
      //  Cross-parameter checks: min <= max, max <= total, min <= total
      if (lMinSize > lMaxSize  ||  lMaxSize > lTotalSize  ||  lMinSize > lTotalSize)
      {
         throw new InvalidParameterException(lMaxSize > lTotalSize ? 6 : 5, 
                                             "PLNMSG_PlanFailInvalidSize;" +  lMinSize + ";" + lMaxSize + ";" + lTotalSize + "#");
      }
      //
      //  Now check the entries of the ESS ID and host lists
      int iParms;
      Object objCurrId = null;
      iParms = 0;
      // The whole ID list is checked before anything is saved, so one bad entry rejects the
      // request and leaves no partial state.
      Iterator itr = colEssIds.iterator();
      // First, verify that the parameters are OK. 
      while (itr.hasNext())
      {
         try
         {         
        	 objCurrId = itr.next();
             // ESS IDs are not validated in space-only mode
             if(!spaceOnlyMode)
             {
                // A non-String entry fails the cast with ClassCastException, which the catch below
                // reports like any other invalid ID.
                ConfigHelper.validateEssId((String)objCurrId);
             }
         }
         catch (Exception exc)
         {                
            // The message shows the zero-based index while the second argument is one-based; the
            // first entry is index 0 in the text and position 1 in the code.
            InvalidParameterException e = new InvalidParameterException(1, iParms + 1, "The specified list of ESS IDs has invalid content (index " + iParms + ": " + objCurrId + ")");
            e.initCause(exc);
            throw e;
         }
         
         iParms++;
      }
      // A null host list is replaced by an empty Vector, so getColHosts never returns null once
      // construction succeeds.
      if (colHosts == null)
      {
         colHosts = new Vector();
      }
      iParms = 0;
      Iterator itr1 = colHosts.iterator();
      while (itr1.hasNext())
      {
         try
         {         
			AdvisorHostPort ahp = null;
            // Only check that each entry is a host port
            objCurrId = itr1.next();
            // The cast is the only check made on hosts: any entry that is not an AdvisorHostPort
            // throws, and null entries pass.
            ahp = (AdvisorHostPort)objCurrId;
         }
         catch (Exception exc)
         {
            throw new InvalidParameterException(2, iParms + 1, "The specified list of hosts has invalid content (index " + iParms + ": " + objCurrId + ")");
         }
         
         iParms++;
      }
      //
      //  If no hosts then clear the flag.
      if (colHosts.size() == 0)
      {
         bCurrHostAttach = false;
      }
      
      //
      //  OK, things check out. Save off everything for later use.
      this.colEssIds = colEssIds;
      // The pool map is stored as given with no null check; the shorter constructor always
      // supplies an empty map.
      this.essPoolIDMap = essPoolIDMap;
      this.colHosts= colHosts;
      this.bCurrHostAttach = bCurrHostAttach;

      this.lTotalSize = lTotalSize;
      this.lMinSize = lMinSize;
      this.lMaxSize = lMaxSize;
      this.bUseLuns = bUseLuns;
      this.patTime = patTime;      
   }
   
     // Following are get methods
   public Collection getColEssIds()
   {
      // Returns the caller's collection itself, so changes made through it are seen by this
      // object.
      return colEssIds;
   }
   
   public HashMap getEssPoolIDMap()
   {
      return essPoolIDMap;
   }
   
   public Collection getColHosts()
   {
      return colHosts;
   }
   
   public boolean isBCurrHostAttach()
   {
      return bCurrHostAttach;
   }

   public PerfActivityTime getPatTime()
   {
      return patTime;
   }

   public boolean isBUseLuns()
   {
      return bUseLuns;
   }

   public long getLMaxSize()
   {
      return lMaxSize;
   }

   public long getLMinSize()
   {
      return lMinSize;
   }

   public long getLTotalSize()
   {
      return lTotalSize;
   }

   /**
    * 200 unless the full constructor was given another value.
    */
   public int getOverallocationBound()
   {
	   return overAllocationBound;
   } 
   
   /**
    * "N/A" unless the full constructor was given another value.
    */
   public String getLockingMode()
   {
	   return lockingMode;
   } 
}
