package com.ibm.tpc.perf.api.report.dev;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.report.IDevProvider;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdStorageControllerConfig;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Device provider for an SMI-S storage subsystem. The types are: 1 subsystem (root), 2 port, 3
 * controller, 12 volume. The cache is refreshed on every query, and per-call state lives in
 * instance fields.
 */
public class DevProviderSMIS implements IDevProvider, PmConstants
{
   ///////////////////////////////////////////////////////////////
   // Constants
   //
   /////
   // framework ptrs

   /** Ptr to Logging Service for <code>tc*</code> logging */
   protected ILoggingService logging = LoggingServiceFactory.getInstance();

   /** Ptr to Config Data Service */
   protected IConfigDataService cds = ConfigDataServiceFactory.getInstance();

   /////
   // cfg cache

   /**
    * An array container for configuration data maps.  Each element within the 
    * container (if there be one) is a <code>HashMap</code> for a specific 
    * component type.  The elements are indexed by the component type short constant 
    * enumeration. Component types with no expected components have a null
    * element. The following example illustrates element retrieval:<br><br> 
    *
    * <code>HashMap portMap = ahmConfig[2];</code>
    */
   protected HashMap[] ahmConfig;

   /////
   // misc

   /** track param for any API with device param */
   protected DeviceId didTarget;
	
	/** interim result for any API with device param */
   private int snapshotId;

   
   /** Root level component for current cdDevice */
   protected CdStorageSubsystemConfig cssDevice;

   /**
    * expected number of components per type in this aggregator.
    */
   private static final int[] EXP_COMPS = new int[24];

   // guestimate of expected components per type to optimize mem
   private static final int MAX_EXP_SUBSYSTEM  = 1;   // single guestimate (device)
   /**
    * These expected counts only size the maps. A larger actual count just causes a rehash and is
    * not a limit.
    */
   private static final int MAX_EXP_SUBSYS_PORT  = 32;
   private static final int MAX_EXP_CONTROLLER  = 2;
   private static final int MAX_EXP_VOL     = 1048;

   

   // Snapshot issues message IDs
   private static final String SNAPSHOT_NOT_FOUND = "HWNPM3004E";

   private static final int INVALID_PARAMETER_MSG_NUM = 384;
   private static final int ERR_CONFIG_UNAVAILABLE = 2050;
     
   /**
    * Only types 1, 2, 3 and 12 get a map. ahmConfig lookups for any other type must handle null.
    */
   static
   {
      // initialize by type
      for (int i = 0; i <= 23; i++)
         EXP_COMPS[i] = 0;

      // set up guesstimations
      EXP_COMPS[1]    = MAX_EXP_SUBSYSTEM;
      EXP_COMPS[2]    = MAX_EXP_SUBSYS_PORT;
      EXP_COMPS[3]    = MAX_EXP_CONTROLLER;
      EXP_COMPS[12]   = MAX_EXP_VOL;
   }

   ///////////////////////////////////////////////////////////////
   // Constructor
   //
   public DevProviderSMIS()
   {
      // Capacity is twice the expected count at load factor 0.5. For 1048 volumes that is 2096
      // buckets with a threshold of 1048.
      ahmConfig = new HashMap[24];
      for (int i = 0; i < ahmConfig.length; i++)
      {
         if (EXP_COMPS[i] > 0)
            ahmConfig[i] = new HashMap(2 * EXP_COMPS[i], 0.5f);
         else
            ahmConfig[i] = null;
      }
   }

   ///////////////////////////////////////////////////////////////
   // Public Implemented Methods
   
    
   /**
    * Obtain an array of parent <code>ComponentId</code>s for the specified 
    * component IDs.  This method also returns the corresponding target 
    * component.
    * 
    * @param sCompType The type of the specified components. Note that
    *                  all specified components must be of the same
    *                  type.
    * @param acid      The concerned components.  Specifying null for this
    *                  parameter causes calculation for all components
    *                  of the specified type.
    * @param calTime   The initial time for the query.  A null value 
    *                  indicates the latest known configuration.
    * @param diDevId   The device for which you wish the component's parents.  Note that
    *                  all specified components must be from the same device.                   
    *
    * @return A 2D array consisting of arrays detailing the 
    *         components (elements @ 0) and their corresponding 
    *         parents (elements @ 1 - n).
    * 
    * @throws TPCServerException           An exceptional condition occurred in the core service.
    * @throws InvalidParameterException    A parameter passed to the method is
    *                                     invalid.
    */
   public ComponentId[][] getParentCompIds(
      short sCompType,
      ComponentId[] acid,
      Calendar calTime,
      DeviceId diDevId)
      throws TPCServerException, InvalidParameterException
   {
      logging.traceEntry(this, "getParentCompIds");

      ComponentId[] originalTarg = acid;
      ComponentId[] currRslt  = null;
      ArrayList retCompsArr = new ArrayList();
      boolean compTypOK = false;

      // validate the specified compids
      compTypOK = (sCompType == 3 || 
                   sCompType == 2 ||
                   sCompType == 12 ||
                   sCompType == 1);

      // Unlike the fabric provider, a null acid is resolved after the config refresh, so it uses
      // the current snapshot's components.
      if (originalTarg != null) {
         for (int i = 0; i < originalTarg.length; i++) {
            // For a null element, the message construction dereferences it and throws
            // NullPointerException instead.
            if (originalTarg[i] == null ||
                    originalTarg[i].getCompType() != sCompType ||
                    !compTypOK) {
               throw new InvalidParameterException(
                       2,
                       MsgUtil.getMsg(
                               INVALID_PARAMETER_MSG_NUM,
                               'E',
                               new String[]{
                                       "getParentCompIds",
                                       "2",
                                       "compType=" + originalTarg[i].getCompType() + "(devType=" + diDevId.getDeviceType() + ")",
                                       "acid"}));
            }
         }   // for (int i = 0; i < originalTarg.length; i++)
      }   // originalTarg != null

		// Only a missing snapshot is tolerated, leaving snapshotId at -1. Other server errors
		// propagate.
		snapshotId = -1;
		try
		{
			snapshotId = cds.getSnapshotId(diDevId.getDeviceKey(), calTime);
		}
		catch (TPCServerException tse)
		{
			if (!tse.getTPCMessage().getMsgId().equals(SNAPSHOT_NOT_FOUND))
				throw tse;
		}

		// use Snapshot ID to cache tgt DeviceId
		this.didTarget = new DeviceId(
			snapshotId,
			diDevId.getDeviceType(),        
			diDevId.getDeviceKey(),         
			diDevId.getOsType(),
			diDevId.getInternalName(),      
			diDevId.getDisplayName());

      // Ports (2), controllers (3) and volumes (12) have the subsystem as parent. The subsystem
      // itself is given its ports as "parents".
      short compTypeOfParent = 0;
      switch(sCompType)
      {
         case 1 :
            compTypeOfParent = 2;
            break;
         case 3 :
         case 2 :
         case 12 :
            compTypeOfParent = 1;
            break;
         default:
            compTypeOfParent = 0;
      }

      // update config data outside of for loop
      updateConfigData(sCompType == 12);

      // we either have ComponentIds already or have to create them in a later step
      if (originalTarg == null)
      {
         // Returns null if no components of this type are cached, which gives an empty result.
         originalTarg = getCompIds(sCompType);
         if (originalTarg == null)
            originalTarg = new ComponentId[0];
      }

      // fill in its parent or null
      for (int i = 0; i < originalTarg.length; i++)
      {
          if (originalTarg[i] != null)
          {
            // Parent type 2 means the target is the subsystem. Its row lists every cached port
            // after it.
            if (compTypeOfParent != 2)
            {
               currRslt = new ComponentId[2];
               currRslt[1] = getEncompassingCompId(originalTarg[i], compTypeOfParent);
            }
            else
            {
               // Row length is 1 + the port count. Slots from 1 onward follow the map's iteration
               // order. For 4 ports the row has 5 entries.
               currRslt = new ComponentId[1 + ahmConfig[compTypeOfParent].size()]; // includes our given component
               int j = 1;
               Iterator itr = ahmConfig[compTypeOfParent].keySet().iterator();
               while(itr.hasNext())  // from currRslt[1] to current Rslt.length - 1 (inc)
               {
                  currRslt[j] = (ComponentId)itr.next();
                  j++;
               }
            }
         }

         // A null element would reuse the previous row here, but validation prevents null elements
         // when acid is given.
         if (currRslt != null)
         {
            currRslt[0] = originalTarg[i];
            retCompsArr.add(currRslt);
         }
      }

      // convert the ArrayList to 2D array
      ComponentId[][] aaciRet = (ComponentId[][]) 
         retCompsArr.toArray(new ComponentId[retCompsArr.size()][]);
      
      logging.traceExit(this, "getParentCompIds");
      return aaciRet;
   }

   /**
    * Obtain an array of the specified component IDs' children.<br>
    * Returns a 2 dimensional array of component IDs, one for each specified component.
    * 
    * @param sCompType The type of the specified components. Note that
    *                  all specified components must be of the same
    *                  type.
    * @param acid      The concerned components. If null, an empty
    *                  result is returned.
    * @param calTime   The initial time for the query.  A null value 
    *                  indicates the latest known configuration.
    * @param diDevId   The device for which you wish the component's children.  Note that
    *                  all specified components must be from the same device.                   
    *
    * @return A 2D array consisting of arrays of the same length as acid,
    *         containing the specified components and their children.
    * 
    * @throws TPCServerException              If an unknown problem occurs.
    * @throws InvalidParameterException       If a specified component is invalid.
    */
   public ComponentId[][] getChildCompIds (
      short sCompType,
      ComponentId[] acid,
      Calendar calTime,
      DeviceId diDevId)
      throws TPCServerException, InvalidParameterException
   {
      logging.traceEntry(this, "getChildCompIds");

      ComponentId[] originalTarg = acid;
      ArrayList retCompsArr = new ArrayList();
      ArrayList currRslts = new ArrayList();

      // individual struct for comps and attrs
      CdVolumeConfig vc = null;

      // Only the subsystem (type 1) has children, namely its volumes.
      boolean compTypOK = false;
      switch(sCompType)
      {
         case 1:
            compTypOK = true;
            break;
         default:
            compTypOK = false;
            break;
      }

      // validate the specified compids
      if (originalTarg != null) {
         for (int i = 0; i < originalTarg.length; i++) {
            if (originalTarg[i] == null ||
                    originalTarg[i].getCompType() != sCompType ||
                    !compTypOK) {
               throw new InvalidParameterException(
                       2,
                       MsgUtil.getMsg(
                               INVALID_PARAMETER_MSG_NUM,
                               'E',
                               new String[]{
                                       "getChildCompIds",
                                       "2",
                                       "compType=" + originalTarg[i].getCompType() + "(devType=" + diDevId.getDeviceType() + ")",
                                       "acid"}));
            }
         }   // for (int i = 0; i < originalTarg.length; i++)
      }   // originalTarg != null

      // A null acid returns an empty array without any config access. The null branch inside this
      // block is never taken.
      if (originalTarg != null) {
         // validate snapshot Id
         snapshotId = -1;
         try {
            snapshotId = cds.getSnapshotId(diDevId.getDeviceKey(), calTime);
         } catch (TPCServerException tse) {
            if (!tse.getTPCMessage().getMsgId().equals(SNAPSHOT_NOT_FOUND))
               throw tse;
         }

         // use Snapshot ID to cache tgt DeviceId
         this.didTarget = new DeviceId(
                 snapshotId,
                 diDevId.getDeviceType(),
                 diDevId.getDeviceKey(),
                 diDevId.getOsType(),
                 diDevId.getInternalName(),
                 diDevId.getDisplayName());

         // Volumes are fetched only for subsystem queries, which are the only ones that list them
         // as children.
         updateConfigData(sCompType == 1);
         // we either have ComponentIds already or have to create them in a later step
         if (originalTarg == null)
         {
            originalTarg = getCompIds(sCompType);
         }
         // Config Data dependent operation
         for (int i = 0; i < originalTarg.length; i++) {
            currRslts.clear();
            if (originalTarg[i] != null) {
               currRslts.add(originalTarg[i]);
               switch (originalTarg[i].getCompType()) {
                  case 1:
                     // All cached volumes belong to the single subsystem, so each one is a child
                     // without any parent check.
                     Iterator iter = ahmConfig[12].values().iterator();
                     while (iter.hasNext()) {
                        vc = (CdVolumeConfig) iter.next();
                        currRslts.add(vc.getComponentId());
                     }
                     break;
               }
            }
            retCompsArr.add((ComponentId[])
                    currRslts.toArray(new ComponentId[currRslts.size()]));
         }   // for (int i = 0; i < originalTarg.length; i++)
      }

      // convert the ArrayList to 2D array
      ComponentId[][] aaciRet = (ComponentId[][])
         retCompsArr.toArray( new ComponentId[retCompsArr.size()][]);

      logging.traceExit(this, "getChildCompIds");
      return aaciRet;
   }

   /**
    * Fill the ahmConfig maps with fresh configuration data.
    */
   public void updateConfigData(boolean bGetVols) throws TPCServerException
   {
      CdStorageSubsystemConfig css            = null;
      CdStorageControllerConfig[] csc         = null;
      CdPortConfig[]    cpc                   = null;
      CdVolumeConfig[]  cvc                   = null;

      try
      {
         css      = cds.getStorageSubsystemConfig(didTarget);
         csc      = cds.getStorageControllerConfig(didTarget);

         /* For SMIS ports are reported as-is.*/
         cpc      = cds.getPortConfig(didTarget);
         // Without volumes, cvc stays null. The volume map is then left empty after the clear, and
         // the loop below is guarded against null.
         if (bGetVols)
            cvc      = cds.getVolumeConfig(didTarget, null);     
      }
      catch (Exception exc)
      {
         String strDev = didTarget.getDisplayName();
         logging.traceException(this, "updateConfigData()", exc,
            "Unable to retrieve configuration data for " + strDev + ".");
         throw new TPCServerException(MsgUtil.getMsg(
            ERR_CONFIG_UNAVAILABLE, 'E', strDev));
      }

      // clear out cached data
      for (int i = 0; i < ahmConfig.length; i++)
         if (ahmConfig[i] != null)
            ahmConfig[i].clear();

      // store top-level config data
      ahmConfig[1].put(css.getComponentId(), css);

      // remember the device subsystem (only one per config collection)
      this.cssDevice = css;

      // Null controllers are skipped. Ports and volumes have no such guard.
      for (int i = 0; i < csc.length; i++) {
         if (csc[i] != null) {
            ahmConfig[3].put(csc[i].getComponentId(), csc[i]);
         }
      }

      for (int i = 0; i < cpc.length; i++) {
         ahmConfig[2].put(cpc[i].getComponentId(), cpc[i]);
      }

      for (int i = 0; cvc != null && i < cvc.length; i++) {
         ahmConfig[12].put(cvc[i].getComponentId(), cvc[i]);
      }
   }


   /**
    * returns Cid for closest component (within current snapshot)
    * that encompasses the specified component.<br>
    * 
    * @param cid - a component Id within the device specified in the
    *              didTarget object
    * @param sCompType - type of containing component.
    * 
    * @return Returns component ID for encompassing component of 
    *         specified type, or null if invalid input or containing
    *         component not found.
    *         
    */
   public ComponentId getEncompassingCompId(ComponentId cid,
         short sCompType)
   {
      ComponentId cidRetVal = null;

      //  individual struct for comps and attrs
      CdStorageControllerConfig cc = null;
      CdPortConfig pc = null;
      CdVolumeConfig vc = null;

      // Every cached port, controller or volume resolves to the single cached subsystem. Uncached
      // IDs and other requested types give null.
      switch(cid.getCompType())
      {
         case 2 :
            pc = (CdPortConfig)
               ahmConfig[2].get(cid);
            if (pc != null)
            {
               switch (sCompType)
               {
                  case 1:
                     cidRetVal = cssDevice.getComponentId();
                     break;
               }
            }
            break;
          case 3 :
            cc = (CdStorageControllerConfig)
               ahmConfig[3].get(cid);
            if (cc != null)
            {
               switch (sCompType)
               {
                  case 1:
                     cidRetVal = cssDevice.getComponentId();
                     break;
               }
            }
            break;
         case 12 :
            vc = (CdVolumeConfig)
               ahmConfig[12].get(cid);
            if (vc != null)
            {
               switch (sCompType)
               {
                  case 1:
                     cidRetVal = cssDevice.getComponentId();
                     break;
               }
            }
            break;
      }    // switch(cid.getCompType())
      return cidRetVal;
   }
   

   /**
    * returns a component Id (within current snapshot) for a 
    * specified component type and component key.
    * 
    * @param sCompType - type of components of interest
    * @param iCompKey - component key
    * 
    * @return Returns the component ID.
    */
   public ComponentId getCompId(short sCompType, int iCompKey)
   {
     // Uses the current didTarget, which is the device and snapshot of the last query.
     return new ComponentId(didTarget, sCompType, iCompKey, null, null);
   }
   
   /**
    * returns component Ids for all components of a specified type.
    *  
    * @return Returns component IDs for the specified component type,
    *         or null if there are none.
    */
   public ComponentId[] getCompIds(short sCompType)
   {
      ComponentId[] retVal = null;
      Set keys = null;
      // Indexed by type. A type outside 0..23 throws ArrayIndexOutOfBoundsException.
      if (ahmConfig[sCompType] != null)
      {
         keys = ahmConfig[sCompType].keySet();
         if(keys.size() > 0)
         {
             retVal = (ComponentId[]) keys.toArray(new ComponentId[keys.size()]);
         }
      }
      return retVal;
   }
}
