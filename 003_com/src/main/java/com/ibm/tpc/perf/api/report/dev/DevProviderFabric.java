package com.ibm.tpc.perf.api.report.dev;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.report.IDevProvider;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdSwitchConfig;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * Device provider for a fabric switch. The switch is type 13 and is the root, and its ports are
 * type 14. Configuration is cached per call in cfgElements, keyed by ComponentId. Instances keep
 * per-call state in fields such as didTarget, snapshotId and the caches, so concurrent calls on
 * one instance overwrite each other's target.
 */
public class DevProviderFabric implements IDevProvider, PmConstants
{
   private ILoggingService logging = LoggingServiceFactory.getInstance();
   private IConfigDataService cds = ConfigDataServiceFactory.getInstance();

   // track param for all the API invocation
   private DeviceId didTarget;
   /**
    * Set to -1 before each lookup. It stays -1 when the service reports SNAPSHOT_NOT_FOUND, and
    * that -1 is then carried into didTarget.
    */
   private int snapshotId;

   // cloned configuration tables, indexed by component type - 1
   private Hashtable[] ahtConfData = new Hashtable[24];

   // Mapper from raw ID to ComponentId. Currently only for port.
   // key=WWPN, value=ComponentId.
   private HashMap portRawId2CIdMap = 
      new HashMap(2 * NUM_EXPCTD_CMPNTS[14], 0.5f);

   /**
    * An array container for configuration data maps.  Each element within the 
    * container (if there be one) is a <code>HashMap</code> for a specific 
    * component type.  The elements are indexed by the component type short constant 
    * enumeration. Component types with no expected components have a null
    * element. The following example illustrates element retrieval:<br><br> 
    *
    * <code>HashMap portMap = cfgElements[14];</code>
    */
   private HashMap[] cfgElements = new HashMap[24];

   // root level component
   private CdSwitchConfig cdSwitch;

   /**
    * Expected component count per type, indexed directly by type. It sizes the cfgElements maps. A
    * zero means no map is created for that type.
    */
   private static final int[] NUM_EXPCTD_CMPNTS = new int[24];

   // expected number of components in this aggregator.
   private static final int NUM_MAX_SWITCH_CMPNTS = 8;
   private static final int NUM_MAX_PORT_CMPNTS = 128;

   // Snapshot issues message IDs
   private static final String SNAPSHOT_NOT_FOUND = "HWNPM3004E";
   private static final int INVALID_PARAMETER_MSG_NUM = 384;
   private static final int ERR_CONFIG_UNAVAILABLE = 2050;

   static
   {
      // Zeroing is redundant with Java's default int values, but it makes plain that every type
      // not set below gets no map.
      for (int comptype = 0; comptype < 24; comptype++)
         NUM_EXPCTD_CMPNTS[comptype] = 0;

      NUM_EXPCTD_CMPNTS[13] = NUM_MAX_SWITCH_CMPNTS;
      NUM_EXPCTD_CMPNTS[14] = NUM_MAX_PORT_CMPNTS;
   }
   
   /**
    * Only types 13 and 14 get a map. Any cfgElements access for another type must handle null.
    */
   public DevProviderFabric()
   {
      // initialize cfgElements
      for (int i = 0; i < cfgElements.length; i++)
      {
         // Capacity is twice the expected count with load factor 0.5, so the expected number of
         // entries fits without a rehash. For 128 ports, the capacity is 256 and the resize
         // threshold is 128.
         if (NUM_EXPCTD_CMPNTS[i] > 0)
            cfgElements[i] =
               new HashMap(2 * NUM_EXPCTD_CMPNTS[i], 0.5f);
         else
            cfgElements[i] = null;
      }
   }
   
   /**
    * Stores the given configuration table for the specified 
    * component type.
    */
   public synchronized void setConfData(short sCompType, Hashtable htNewData)
   {
      // ahtConfData is indexed by type - 1, unlike cfgElements, which is indexed by type itself.
      // Type 13 lands in slot 12. The check rejects 0 and anything above 23, so the index stays
      // within 0..22. Negative types are not rejected here.
      validateCompType(sCompType);
      ahtConfData[sCompType - 1] = htNewData;
   }
  
   /**
    * Obtain an array of parent <code>ComponentId</code>s for the specified 
    * component IDs.  This method also returns the corresponding target 
    * component.  There is a one-to-one relationship between
    * the components and the returned (component + parent)s.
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
    * @return An array consisting of arrays detailing the 
    *         components (elements @ 0) and their corresponding 
    *         parents (elements @ 1).<br><br> 
    *         
    *         If no parent can be found for a specified component, 
    *         its parent entry is null.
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
      // Only ports (type 14) have a parent on this device. Any other type fails validation
      // whenever acid is given.
      switch(sCompType)
      {
         case 14:
            compTypOK = true;
            break;
         default:
            compTypOK = false;
            break;
      }

      // validate the specified compids
      if (originalTarg == null)
      {
         // When acid is null, this runs before updateConfigData, so it reads the cache left by the
         // previous call on this instance. The targets are read again after the refresh below.
         originalTarg = getCompIds(sCompType);
      }
      else
      {
         for (int i = 0; i < originalTarg.length; i++)
         {
            // For a null element, building the message calls getCompType() on null, so a
            // NullPointerException is raised instead of InvalidParameterException.
            if (originalTarg[i] == null || 
                   originalTarg[i].getCompType() != sCompType ||
                   compTypOK == false)
            {
               throw new InvalidParameterException(
                  2,
                  MsgUtil.getMsg(
                     INVALID_PARAMETER_MSG_NUM,
                     'E',
                     new String[] {"getParentCompIds", "2", "compType=" + originalTarg[i].getCompType() + "(devType=" + diDevId.getDeviceType() + ")", "acid"}));
            }
         }
      }

      // translate calTime to snapshot ID and cache the 
      // target device info.
      snapshotId = -1;
      // A missing snapshot is not an error here: only SNAPSHOT_NOT_FOUND is swallowed, and every
      // other server error propagates.
      try
      {
         snapshotId = cds.getSnapshotId(diDevId.getDeviceKey(), calTime);
      }
      catch (TPCServerException tse)
      {
         if (!tse.getTPCMessage().getMsgId().equals(SNAPSHOT_NOT_FOUND))
            throw tse;
      }

      // didTarget must be rebuilt before updateConfigData, because the config service calls are
      // keyed by it, snapshot included.
      this.didTarget = new DeviceId(
         snapshotId,
         diDevId.getDeviceType(),
         diDevId.getDeviceKey(),
         diDevId.getOsType(),
         diDevId.getInternalName(),
         diDevId.getDisplayName());

      updateConfigData();

      if (acid == null)
      {
         originalTarg = getCompIds(sCompType);
         if (originalTarg == null)
            originalTarg = new ComponentId[0];
      }

      // Each iteration overwrites currRslt, so this loop produces no output. Its only effect is
      // calling getEncompassingCompId on each target.
      for (int i = 0; i < originalTarg.length; i++)
      {
         currRslt = new ComponentId[1];
         currRslt[0] = getEncompassingCompId(originalTarg[i], (short) 13);
      }
      // fill in its parent or null
      for (int i = 0; i < originalTarg.length; i++)
      {
         if (originalTarg[i] != null)
         {
            short compTypeOfParent = 0;
            // A port's parent is the switch. For other types the parent type is 0, and
            // getEncompassingCompId then returns null.
            switch(originalTarg[i].getCompType())
            {
               case 14 :
                  compTypeOfParent = 13;
                  break;
               default:
                  compTypeOfParent = 0;
                  break;
            }
            // If an element were null, currRslt would still hold the previous element's array, and
            // the previous row would be reused. Validation prevents null elements when acid is
            // given.
            currRslt = new ComponentId[2];
            currRslt[1] = getEncompassingCompId(originalTarg[i], compTypeOfParent);
         }
         // Element 0 is set last, so each row is {component, parent-or-null}.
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
    * @param acid      The concerned components. If null, all components
    *                  of the specified type are used.
    * @param calTime   The initial time for the query.  A null value 
    *                  indicates the latest known configuration.
    * @param diDevId   The device for which you wish the component's children.  Note that
    *                  all specified components must be from the same device.                   
    *
    * @return An array consisting of arrays detailing the 
    *         components (elements @ 0) and their corresponding 
    *         children (elements @ 1 - n).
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
      CdPortConfig pc               = null;
      
      boolean compTypOK = false;
      switch(sCompType)
      {
         case 13:
            compTypOK = true;
            break;
         default:
            compTypOK = false;
            break;
      }
      
      // validate the specified compids
      if (originalTarg == null)
      {
         originalTarg = getCompIds(sCompType);
      }
      else
      {
         for (int i = 0; i < originalTarg.length; i++)
         {
            if (originalTarg[i] == null || 
                   originalTarg[i].getCompType() != sCompType ||
                   compTypOK == false)
            {
               throw new InvalidParameterException(
                  2,
                  MsgUtil.getMsg(
                     INVALID_PARAMETER_MSG_NUM,
                     'E',
                     new String[] {"getChildCompIds", "2", "compType=" + originalTarg[i].getCompType() + "(devType=" + diDevId.getDeviceType() + ")", "acid"}));
            }
         }
      }

      // translate calTime to snapshot ID and cache the 
      // target device info.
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

      this.didTarget = new DeviceId(
         snapshotId,
         diDevId.getDeviceType(),
         diDevId.getDeviceKey(),
         diDevId.getOsType(),
         diDevId.getInternalName(),
         diDevId.getDisplayName());

      updateConfigData();

      if (acid == null)
      {
         originalTarg = getCompIds(sCompType);
         if (originalTarg == null)
            originalTarg = new ComponentId[0];
      }

      // Configuration data dependent operation
      for (int i = 0; i < originalTarg.length; i++)
      {
         // currRslts is reused across targets. Clearing it is safe because toArray copies the
         // contents into a new array before the next iteration.
         currRslts.clear();
         if (originalTarg[i] != null)
         {
            currRslts.add(originalTarg[i]);
            switch(originalTarg[i].getCompType())
            {
               case 13:
                  // The children of a switch are every cached port whose encompassing component
                  // equals that switch. Because there is a single switch per device, this means
                  // all ports when the IDs match.
                  Iterator iter = cfgElements[14].values().iterator();
                  while (iter.hasNext())
                  {
                     pc = (CdPortConfig) iter.next();
                     ComponentId currCid = pc.getComponentId();
                     ComponentId currParentCid = getEncompassingCompId(
                                                   currCid, (short) 13);
                     if (currParentCid != null && 
                         currParentCid.equals(originalTarg[i]))
                        currRslts.add(currCid);
                  }
                  break;
            }
            // Each row is {switch, child ports...}. A switch with no ports yields a one-element
            // row.
            retCompsArr.add((ComponentId[])
               currRslts.toArray(new ComponentId[currRslts.size()]));
         }
      }
      
      // convert the ArrayList to 2D array
      ComponentId[][] aaciRet = (ComponentId[][])
         retCompsArr.toArray( new ComponentId[retCompsArr.size()][]);
   
      logging.traceExit(this, "getChildCompIds");
      return aaciRet;
   }

   /**
    * Fill the cfgElements maps with fresh configuration data.
    */
   public void updateConfigData() throws TPCServerException
   {
      CdSwitchConfig cdTgtSwitch = null;
      CdPortConfig[]    cdPorts      = null;
      
      try
      {
         // Any failure, including runtime errors, is logged and rethrown as ERR_CONFIG_UNAVAILABLE
         // naming the device. The caches are left untouched in that case.
         cdTgtSwitch = cds.getSwitchConfig(didTarget);
         
         // Get ports
         cdPorts = cds.getPortConfig(didTarget);
      }
      catch (Exception exc)
      {
         String devName = didTarget.getDisplayName();
         logging.traceException(this, "updateConfigData()", exc,
            "Unable to retrieve configuration data for " + devName + ".");
         throw new TPCServerException(MsgUtil.getMsg(
            ERR_CONFIG_UNAVAILABLE, 'E', devName));
      }

      // reinit
      for (int declint = 0; declint < cfgElements.length; declint++)
         if (cfgElements[declint] != null)
            cfgElements[declint].clear();
      // The maps are cleared only after both fetches succeed, so a failed refresh keeps the
      // previous snapshot's data.
      portRawId2CIdMap.clear();
      
      // store top-level config data in cfgElem corresponding 
      // to physical component
      this.cdSwitch     = cdTgtSwitch;

      // Assumes getSwitchConfig returns non-null. A null switch fails here with
      // NullPointerException.
      cfgElements[13].put(cdSwitch.getComponentId(), cdSwitch);

      // put ports and their children (none) in according maps.
      for (int cppi = 0; cppi < cdPorts.length; cppi++)
         cfgElements[14].put(cdPorts[cppi].getComponentId(),
            cdPorts[cppi]);
      // WWPN to ComponentId lookup for convertRawIdToCompId. A duplicate WWPN keeps the last port.
      for (int cppi = 0; cppi < cdPorts.length; cppi++)
         portRawId2CIdMap.put(
            cdPorts[cppi].getWwpn(),
            cdPorts[cppi].getComponentId());
         
      // circulate cloned tables
      Hashtable portCfg = new Hashtable(cfgElements[14]);   
      // The maps are copied into Hashtables, so later clears of cfgElements do not affect the
      // stored tables.
      setConfData((short) 14, portCfg);
      Hashtable switchCfg = new Hashtable(cfgElements[13]);   
      setConfData((short) 13, switchCfg);
   }

   /**
    * Device dependent method that returns componentId for the given rawId.
    * 
    * @param did device identifier
    * @param strCompType component type string; only "port" is supported
    * @param objRawId A device look-up key (port WWPN).
    * 
    * @return Returns null if the mapping isn't supported
    */
   public ComponentId convertRawIdToCompId(DeviceId did,
                                           String strCompType,
                                           Object objRawId)
   {
      ComponentId cid = null;
      
      // Only String raw IDs for component type "port" (case-insensitive) are mapped. Everything
      // else returns null. The result reflects the most recent updateConfigData.
      if ((objRawId instanceof String) &&
          strCompType.equalsIgnoreCase("port"))
         cid = (ComponentId)portRawId2CIdMap.get(objRawId);
      
      return cid;
   }
   
   /**
    * returns component Id for closest component (within current snapshot) 
    * that encompasses the specified component.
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
      ComponentId cidOut = null;
      
      //     individual struct for comps and attrs
      CdPortConfig pc = null;

      // Only ports are resolved, and only if present in the current cache. Because the switch is a
      // single root, any cached port maps to it. cid must be non-null.
      switch(cid.getCompType())
      {
         case 14 :
            pc = (CdPortConfig)
               cfgElements[14].get(cid);
            if (pc != null)
            {
               switch (sCompType)
               {
                  case 13 :
                     cidOut = cdSwitch.getComponentId();
                     break;
               }
            }
            break;
      }

      return cidOut;
   }

   /**
    * returns component Ids for all components of a specified type in the ultimate target device.
    *
    * @param sCompType - of components of interest
    *
    * @return Returns a component ID array. Returns null if no components with the
    * specified type are found.
    */
   public ComponentId[] getCompIds(short sCompType)
   {
      ComponentId[] retVal = null;
      Set keys = null;

      // Indexed by type directly, not by type - 1. A type of 24 or more throws
      // ArrayIndexOutOfBoundsException.
      if (cfgElements[sCompType] != null)
      {
         keys = cfgElements[sCompType].keySet();
         if(keys.size() > 0)
         {
		    	retVal = (ComponentId[]) keys.toArray(new ComponentId[keys.size()]);
         }
      }

      return retVal;
   }

   /**
    * Validate that the specified component type is within range
    * for array indexing.  If not, throws IllegalArgumentException.
    */
   private static void validateCompType(short sCompType)
   {
      // Accepts 1..23. Zero is rejected because the slot index would be -1.
      if (sCompType != 0 && sCompType <= 23)
         return;

      throw new IllegalArgumentException(
         "The specified component type (" + sCompType + ") is invalid.  " +
         "Valid component types range from 1 to " + 23 + ", inclusive.");
   }   
  
}
