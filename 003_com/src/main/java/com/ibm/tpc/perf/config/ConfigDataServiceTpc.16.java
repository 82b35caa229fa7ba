package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.resources.RelatedResourcesQueries;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigDataServiceTpc implements IConfigDataService
{
  private static final ILoggingService logging = LoggingServiceFactory.getInstance();

  /**
   * Finds the components of the requested target type that are related to the given arrays. The
   * array must hold at least one element, and only the first element's type is checked against 10,
   * so every element is treated as an array. Returns whatever the chosen lookup yields.
   */
  private ComponentId[] getArrayInternalResources(ComponentId[] arrays, short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String,String> sortMap) throws IllegalArgumentException, TPCServerException
  {
    String methodName = "getArrayInternalResources()";
    logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

    ComponentId[] relatedCompIds = null;
    String sql = null;
    String ids = "";
    List<DeviceId> deviceIdList = new ArrayList<> (); // a single DeviceId of a given DeviceKey
    DeviceId[] deviceIds = null;
    Map<Integer, DeviceId> deviceKeyToId = new HashMap<>(); // cache Device Keys/Ids for the component lookups below
    short devType = 0;

    if (arrays == null) { throw new IllegalArgumentException("ComponentId[] parameter cannot be null"); }
    // Only element 0 is checked; an empty array has no element 0 and fails here before any query
    // runs.
    if (arrays[0].getCompType() != 10) { throw new IllegalArgumentException("Component type must be 10; not " + arrays[0].getCompType()); }

    // One pass does two things: it collects each distinct DeviceId once, and it joins every
    // component key into a comma list. For keys 101, 102 and 103 the list is "101, 102, 103".
    for (int i = 0; i < arrays.length; i++)
    {
      // build list of DeviceIds (from DeviceKeys)
      DeviceId deviceId = arrays[i].getDeviceId();
      // A device shared by several arrays is kept once, so populateDeviceIds and the key map see
      // each device only one time.
      if (!deviceIdList.contains(deviceId)) { deviceIdList.add(deviceId); }

      // build IDs parameter for SQL
      if (i == 0) { ids += arrays[i].getCompKey(); } else { ids += ", " + arrays[i].getCompKey(); }
    }
    // The lookups below need the DeviceIds returned here rather than the bare ones collected
    // above, which is why the map is filled from this result.
    deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
    // Keys the populated DeviceIds by device key so each lookup can attach the right device to
    // every row it reads. A repeated key keeps the later entry.
    for (int i = 0; i < deviceIds.length; i++) { deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]); }
    // Only the first device's type decides which targets are allowed, so all arrays are expected
    // to come from devices of one type.
    devType = deviceIds[0].getDeviceType();

    // Each target is allowed only for device types 1, 2 and 3; any other pairing throws rather
    // than returning an empty result. An unknown target throws in the default branch.
    switch (targetCompType)
    {
      case 1: // subsystem
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          // Subsystems come from the devices themselves, so no SQL or component key list is used
          // here.
          relatedCompIds = getSubsystemsOrSwitches(deviceIds);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 3: // storage controller
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          // The true argument and the time window, filters and sort map are passed unchanged to
          // every query builder in this class.
          sql = RelatedResourcesQueries.getArrayToDsController(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 7: // pool
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getArrayToPool(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getPools(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 12: // volume
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getArrayToVolume(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getVolumes(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 4: // host connection
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getArrayToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      default:
        throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
    }

    // The count is 0 when no lookup result was set.
    logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
    return relatedCompIds;
  }


  /**
   * Finds the components of the requested target type that are related to the given volumes. The
   * array must hold at least one element, and only the first element's type is checked against 12.
   * The allowed device types differ per target, so each case carries its own check.
   */
  private ComponentId[] getVolumeInternalResources(ComponentId[] volumes, short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String,String> sortMap) throws IllegalArgumentException, TPCServerException
  {
    String methodName = "getVolumeInternalResources()";
    logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

    ComponentId[] relatedCompIds = null;
    String sql = null;
    String ids = "";
    List<DeviceId> deviceIdList = new ArrayList<> (); // a single DeviceId of a given DeviceKey
    DeviceId[] deviceIds = null;
    Map<Integer, DeviceId> deviceKeyToId = new HashMap<>(); // cache Device Keys/Ids for the component lookups below
    short devType = 0;

    if (volumes == null) { throw new IllegalArgumentException("ComponentId[] parameter cannot be null"); }
    if (volumes[0].getCompType() != 12) { throw new IllegalArgumentException("Component type must be 12; not " + volumes[0].getCompType()); }

    // Collects each distinct DeviceId once and joins the component keys into a comma list, for
    // example "7, 8" for keys 7 and 8.
    for (int i = 0; i < volumes.length; i++)
    {
      // build list of DeviceIds (from DeviceKeys)
      DeviceId deviceId = volumes[i].getDeviceId();
      if (!deviceIdList.contains(deviceId)) { deviceIdList.add(deviceId); }

      // build IDs parameter for SQL
      if (i == 0) { ids += volumes[i].getCompKey(); } else { ids += ", " + volumes[i].getCompKey(); }
    }
    deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
    // The type of the first device alone gates every case below, so mixed device types are judged
    // by that first one.
    devType = deviceIds[0].getDeviceType();
    for (int i = 0; i < deviceIds.length; i++) { deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]); }

    switch (targetCompType)
    {
      case 1: // subsystem
        // Subsystem is the widest case here: device types 1, 2, 3, 4, 5 and 7 are accepted.
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7
         || devType == 3
         || devType == 5)
        {
          relatedCompIds = getSubsystemsOrSwitches(deviceIds);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 10: // array
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getVolumeToArray(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getArrays(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 7: // pool
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getVolumeToPool(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getPools(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 20: // disk
        // Disk, node, rank and I/O group targets are accepted only for device type 4.
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getVolumeToDisk(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getDisks(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 3: // storage controller
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getVolumeToDsController(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 23: // node
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getVolumeToNode(ids, true, startTime, endTime, filterMap, sortMap);
          // Nodes are read through getControllers, so they come back as controller components.
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 15: // module
        // Module targets are accepted only for device type 7.
        if (devType == 7)
        {
          sql = RelatedResourcesQueries.getVolumeToModule(ids, true, startTime, endTime, filterMap, sortMap);
          // Modules are also read through getControllers.
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 4: // host connection
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getVolumeToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 11: // rank
        if (devType == 4)
        {
          // Rank targets use the VDisk to MDisk query builder and are read through getRanks.
          sql = RelatedResourcesQueries.getVDiskToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getRanks(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 5: // I/O group
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getVolumeToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
      // An unknown target type throws, so a null result can come only from a lookup.
      default:
        throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
    }
    
    logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
    return relatedCompIds;
  }


  /**
   * Finds the components of the requested target type that are related to the given disks. The
   * array must hold at least one element, only the first element's type is checked against 20, and
   * the first device must be of type 4.
   */
  private ComponentId[] getDiskInternalResources(ComponentId[] disks, short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String,String> sortMap) throws IllegalArgumentException, TPCServerException
  {
    String methodName = "getDiskInternalResources()";
    logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

    ComponentId[] relatedCompIds = null;
    String sql = null;
    String ids = "";
    List<DeviceId> deviceIdList = new ArrayList<> (); // a single DeviceId of a given DeviceKey
    DeviceId[] deviceIds = null;
    Map<Integer, DeviceId> deviceKeyToId = new HashMap<>(); // cache Device Keys/Ids for the component lookups below
    short devType = 0;

    if (disks == null) { throw new IllegalArgumentException("ComponentId[] parameter cannot be null"); }
    if (disks[0].getCompType() != 20) { throw new IllegalArgumentException("Component type must be 20; not " + disks[0].getCompType()); }

    // Collects each distinct DeviceId once and joins the component keys into a comma list.
    for (int i = 0; i < disks.length; i++)
    {
      // build list of DeviceIds (from DeviceKeys)
      DeviceId deviceId = disks[i].getDeviceId();
      if (!deviceIdList.contains(deviceId)) { deviceIdList.add(deviceId); }

      // build IDs parameter for SQL
      if (i == 0) { ids += disks[i].getCompKey(); } else { ids += ", " + disks[i].getCompKey(); }
    }
    deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
    devType = deviceIds[0].getDeviceType();
    // The device type is checked once before the switch, so the cases below need no checks of
    // their own. A device of any type other than 4 throws here before any query runs.
    if (devType != 4)
    {
      throw new IllegalArgumentException("devType " + devType + " is invalid.");
    }
    for (int i = 0; i < deviceIds.length; i++) { deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]); }

    switch (targetCompType)
    {
      case 1: // subsystem
        relatedCompIds = getSubsystemsOrSwitches(deviceIds);
        break;
        
      case 12: // volume
        sql = RelatedResourcesQueries.getDiskToVolume(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getVolumes(deviceKeyToId, null, sql);
        break;

      case 23: // node
        // Nodes are read through getControllers, so they come back as controller components.
        sql = RelatedResourcesQueries.getDiskToNode(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getControllers(deviceKeyToId, null, sql);
        break;
        
      case 5: // I/O group
        sql = RelatedResourcesQueries.getDiskToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
        break;
        
      case 7: // pool
        // Pools are built with the MDisk group query builder.
        sql = RelatedResourcesQueries.getDiskToMDiskGroup(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getPools(deviceKeyToId, null, sql);
        break;
        
      case 11: // rank
        // Ranks are built with the MDisk query builder.
        sql = RelatedResourcesQueries.getDiskToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getRanks(deviceKeyToId, null, sql);
        break;
        
      case 4: // host connection
        sql = RelatedResourcesQueries.getDiskToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
        break;
        
      default:
        throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
    }
    
    logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
    return relatedCompIds;
  }


  /**
   * Finds the components of the requested target type that are related to the given host
   * connections. The array must hold at least one element, and only the first element's type is
   * checked against 4. Each case carries its own device type check.
   */
  private ComponentId[] getHostConnectionInternalResources(ComponentId[] hostConns, short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String,String> sortMap) throws IllegalArgumentException, TPCServerException
  {
    String methodName = "getHostConnectionInternalResources()";
    logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

    ComponentId[] relatedCompIds = null;
    String sql = null;
    String ids = "";
    List<DeviceId> deviceIdList = new ArrayList<> (); // a single DeviceId of a given DeviceKey
    DeviceId[] deviceIds = null;
    Map<Integer, DeviceId> deviceKeyToId = new HashMap<>(); // cache Device Keys/Ids for the component lookups below
    short devType = 0;

    if (hostConns == null) { throw new IllegalArgumentException("ComponentId[] parameter cannot be null"); }
    if (hostConns[0].getCompType() != 4) { throw new IllegalArgumentException("Component type must be 4; not " + hostConns[0].getCompType()); }

    // Collects each distinct DeviceId once and joins the component keys into a comma list.
    for (int i = 0; i < hostConns.length; i++)
    {
      // build list of DeviceIds (from DeviceKeys)
      DeviceId deviceId = hostConns[i].getDeviceId();
      if (!deviceIdList.contains(deviceId)) { deviceIdList.add(deviceId); }

      // build IDs parameter for SQL
      if (i == 0) { ids += hostConns[i].getCompKey(); } else { ids += ", " + hostConns[i].getCompKey(); }
    }
    deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
    // The type of the first device alone gates every case below.
    devType = deviceIds[0].getDeviceType();
    for (int i = 0; i < deviceIds.length; i++) { deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]); }

    switch (targetCompType)
    {

      case 1: // subsystem
        // Subsystem accepts device types 1, 2, 3, 4, 5 and 7.
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7 
         || devType == 3
         || devType == 5)
        {
          relatedCompIds = getSubsystemsOrSwitches(deviceIds);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 3: // storage controller
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
        sql = RelatedResourcesQueries.getHostConnectionToDsController(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getControllers(deviceKeyToId, null, sql);
      }
      else
      {
        throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
      }
        break;
        
      case 7: // pool
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getHostConnectionToPool(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getPools(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 20: // disk
        // Disk, rank, I/O group and node targets are accepted only for device type 4.
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getHostConnectionToDisk(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getDisks(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 12: // volume
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getHostConnectionToVolume(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getVolumes(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 10: // array
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getHostConnectionToArray(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getArrays(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 11: // rank
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getHostConnectionToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getRanks(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 5: // I/O group
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getHostConnectionToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 15: // module
        // Module targets are accepted only for device type 7, and modules are read through
        // getControllers.
        if (devType == 7)
        {
          sql = RelatedResourcesQueries.getHostConnectionToModule(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 23: // node
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getHostConnectionToNode(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      default:
        throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
    }

    // The count is 0 when no lookup result was set.
    logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");

    return relatedCompIds;
  }
}
