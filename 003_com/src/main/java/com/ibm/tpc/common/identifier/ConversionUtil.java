/*
 * Converts storage device and component identifiers to and from '+'-separated strings for
 * persistence, and resolves those strings into identifier objects. The TPC* ids are rebuilt from
 * the string alone, except ports, which need a database lookup. The perf identifier ids are built
 * from database rows. escape and tokenize are inverses: fields are joined with '+', and any '+' or
 * '\' inside a field is preceded by a backslash. A numeric component type code (1 top-level
 * subsystem through 20 disk) picks both the string layout and the builder. In the batch path,
 * validateAndSortInput normalizes the inputs into sorted device+COMPONENT strings.
 * convertStringToComponentId then groups them by device, resolves each device once and calls a
 * create method. Each create method takes a pooled connection from getDbConnection, runs one query
 * with an IN list and closes everything in a finally block; the class keeps no state between
 * calls.
 */
package com.ibm.tpc.common.identifier;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.MaskingInfo;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.ibm.tpc.perf.identifier.ArrayId;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.DiskId;
import com.ibm.tpc.perf.identifier.HostConnId;
import com.ibm.tpc.perf.identifier.IoGroupId;
import com.ibm.tpc.perf.identifier.MDiskId;
import com.ibm.tpc.perf.identifier.ModuleId;
import com.ibm.tpc.perf.identifier.PortId;
import com.ibm.tpc.perf.identifier.SmisControllerId;
import com.ibm.tpc.perf.identifier.StorageExtentId;
import com.ibm.tpc.perf.identifier.StoragePoolId;
import com.ibm.tpc.perf.identifier.SubsysControllerId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.perf.identifier.SvcNodeId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.ibm.tpc.perf.identifier.SwitchPortId;
import com.ibm.tpc.perf.identifier.TopLevCompId;
import com.ibm.tpc.perf.identifier.VolumeId;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 *<p>This class is used to convert TPC device ids into a string for
 * persistence purposes and vice versa.</p>
 */
public class ConversionUtil
{

  /**
   *<p>Returns the TPC subsystem id described by the string passed.</p>
   *
   * @param strDeviceId Subsystem id string (name + name format)
   * @param iParmNum The parameter number for the subsystem name passed.
   * @param iItemNum The index of this item (starts at 0).
   * @return TPC subsystem id for the string passed.
   */
  public static TPCDeviceId convertStringToTPCSubsystemId(String strDeviceId, int iParmNum, int iItemNum)
    throws InvalidParameterException
  {
    // Expects the layout that convertSubsystemIdToString writes: an escaped name, '+', then the
    // name format. Example: "a\+b+2" tokenizes to [a+b, 2] and gives name a+b with format 2.
    // Tokens after the second are ignored. convertStringToTPCComponentId calls this method without
    // declaring or catching InvalidParameterException, so that exception must be unchecked.
    TPCDeviceId tdiRet = null;
    String[] astrToks = null;
    String strName = null;
    short sNameFormat = -1;

    // Tokenize strDeviceId.
    astrToks = tokenize(strDeviceId);
    // Verify that we got the correct number of tokens for a subsystem ID.
    if (astrToks.length >=2)
    {
      strName = astrToks[0];
      try
      {
        // A format that is not a valid short ends up as -1, which the check below treats as a
        // parse failure. A stored format that really is -1 is therefore rejected as well.
        sNameFormat = Short.parseShort(astrToks[1]);
      }
      catch (NumberFormatException nfe)
      {
        sNameFormat = -1;
      }
    }
    // With fewer than two tokens strName stays null. Both failure cases report the whole input
    // string along with the caller's parameter and item numbers.
    if (strName == null || sNameFormat == -1)
    {
      // Parse problem with the id passed.
      // Throw InvalidParameterException.
      throw new InvalidParameterException(iParmNum, iItemNum, new TPCMessage("HWNPM0010E", new String[]{strDeviceId}));
    }

    // Create the subsystem ID with the tokens.
    tdiRet = new TPCSubsystemId(strName, sNameFormat);

    return tdiRet;
  }
  
  /**
   * Applies the same two-token validation as convertStringToTPCSubsystemId, but the parsed format
   * is only checked, never kept. The id is resolved by name through createSubsystemId, which
   * queries the database and throws TPCRuntimeException when no subsystem has that name.
   */
  public static SubsystemId convertStringToSubsystemId(String strDeviceId, int iParmNum, int iItemNum)
      throws InvalidParameterException
    {
      SubsystemId diRet = null;
      String[] astrToks = null;
      String strName = null;
      short sNameFormat = -1;

      // Tokenize strDeviceId.
      astrToks = tokenize(strDeviceId);
      // Verify that we got the correct number of tokens for a subsystem ID.
      if (astrToks.length >=2)
      {
        strName = astrToks[0];
        try
        {
          sNameFormat = Short.parseShort(astrToks[1]);
        }
        catch (NumberFormatException nfe)
        {
          sNameFormat = -1;
        }
      }
      if (strName == null || sNameFormat == -1)
      {
        // Parse problem with the id passed.
        // Throw InvalidParameterException.
        throw new InvalidParameterException(iParmNum, iItemNum, new TPCMessage("HWNPM0010E", new String[]{strDeviceId}));
      }

      // Create the subsystem ID with the tokens.
      diRet = ConversionUtil.createSubsystemId(strName);

      return diRet;
    }

  /**
   *<p>Returns parameter to TPC switch ID.</p>
   *
   * @param strDeviceId Swtich name string.
   * @return TPC switch associated with swtich name passed.
   */
  public static TPCDeviceId convertStringToTPCSwitchId(String strDeviceId)
  {
    // The whole string is taken as the switch name, with no tokenizing or unescaping. This matches
    // convertSwitchIdToString, which writes the internal name unchanged.
    return new TPCSwitchId(strDeviceId);
  }
  
  public static SwitchId convertStringToSwitchId(String strDeviceId)
  {
    // Unlike the TPC variant, this resolves the name against the switch table. createSwitchId
    // throws TPCRuntimeException when no row matches and returns null only when reading the rows
    // failed.
    return ConversionUtil.createSwitchId(strDeviceId);
  }
  

  /**
   *<p>Returns internal TPC Component Id type.</p>
   *
   * @param strComponentId This is a flat file version of the TPCComponentId
   *  that is created by a call to convertTPCComponentIdToString() in this
   *  routine. It has enough information to create a TPCComponentId.
   * @param sCompType Internal TPC type for this component.
   * @return Internal component identifier as a TPC type.
   */
  public static TPCComponentId convertStringToTPCComponentId(String strComponentId, short sCompType, int iParmNum, int iItemNum)
  {
    // Dispatches on the component type code to the parser for that type's string layout, the
    // reverse of convertTPCComponentIdToString. Types 2 and 14 look the port up in the database;
    // every other type works from the string alone. A code with no case here, such as 6, leaves
    // the result null instead of throwing.
    TPCComponentId tciRet = null;

    switch (sCompType)
    {
      case 1: // top level subsystem component
      {
        // Type 1 strings use the two-token subsystem layout, and a malformed one throws
        // InvalidParameterException from convertStringToTPCSubsystemId.
        tciRet = new TPCTopLevCompId(convertStringToTPCSubsystemId(strComponentId, iParmNum, iItemNum));
        break;
      }
      // Type 2 strings are a bare port name; the owning subsystem comes from the port's database
      // row.
      case 2: // subsystem port
      {
        // Call method to determine type of TCPPortId to be returned.
        tciRet = getSubsystemPortCompId(strComponentId, sCompType, iParmNum, iItemNum);
        break;
      }
      case 3: // subsystem controller
      {
        // Assumed layout here: component name, component format, device name, device format. The
        // device id is built only to read its device type. The chosen helper then re-tokenizes the
        // whole string using its own layout.
        String[] astrToks = null;
        String strDvName = null;
        short sDvFormat = -1;
        String strCpName = null;
        short sCpFormat = -1;
        TPCDeviceId tdi = null;
        // Tokenize strComponentId.
        astrToks = tokenize(strComponentId);
        // Verify that we got the correct number of tokens for a component.
        if (astrToks.length >=4)
        {
          strCpName = astrToks[0];
          strDvName = astrToks[2];
          try
          {
            // One failed parse resets both formats to -1, so no device id is built below.
            sCpFormat = Short.parseShort(astrToks[1]);
            sDvFormat = Short.parseShort(astrToks[3]);
          }
          catch (NumberFormatException nfe)
          {
            sCpFormat = -1;
            sDvFormat = -1;
          }
        }
        // Check if this is a top level component first.
        if (strDvName != null && sDvFormat != -1 &&
            strCpName != null && sCpFormat != -1 && sCompType == 3)
        {
          tdi = new TPCSubsystemId(strDvName, sDvFormat);
        }
        // With fewer than four tokens or an unparsable format, tdi stays null and the method
        // returns null for this type instead of throwing.
        if (tdi != null)
        {
          // Device type 5 is an SMI-S device.
          if (tdi.getDeviceType() == 5)
          {
            tciRet = getNameNameFormatCompId(strComponentId, sCompType, iParmNum, iItemNum);
          }
          else
          {
            tciRet = getIntegerCompId(strComponentId, sCompType, iParmNum, iItemNum);
          }
        }
        
        break;
      }
      case 4:  // host connection
      case 7:  // storage pool
      case 8:  // device adapter
      case 9:  // storage extent
      case 10: // array
      case 11: // managed disk
      case 20: // disk
      {
        // These types share the three-token layout component name, device name, device format.
        // getStringCompId picks the concrete id class from the type code.
        tciRet = getStringCompId(strComponentId, sCompType, iParmNum, iItemNum);
        break;
      }
      case 5: // I/O group
      {
        // I/O groups are stored as a group number followed by the device name and the device
        // format.
        tciRet = getIntegerCompId(strComponentId, sCompType, iParmNum, iItemNum);
        break;
      }
      case 12: // volume
      case 15: // node or module
      {
        // Volumes, nodes and modules carry a name format of their own, which gives four tokens in
        // total.
        tciRet = getNameNameFormatCompId(strComponentId, sCompType, iParmNum, iItemNum);
        break;
      }
      case 13: // top level switch component
      {
        // Switch strings are the raw internal name, so type 13 does no tokenizing at all.
        tciRet = new TPCTopLevCompId(convertStringToTPCSwitchId(strComponentId));
        break;
      }
      case 14: // switch port
      {
        // Type 14 strings are a bare port name. The owning switch is found through the database,
        // and any failure throws InvalidParameterException.
        tciRet = getSwitchPortCompId(strComponentId, sCompType, iParmNum, iItemNum);
        break;
      }
    }

    return tciRet;
  }

  /**
   * Convert a string to a ComponentId.
   *
   * @param compName A convenient name used to help look up TPCComponentId
   * object inside the resource model instance. Format:
   * compName = parent + "+" + some
   * compName = TPC_internal_component_name + "+" + TPC_name_format
   *
   * @param sCompType - internal TPC type of the component.
   *
   * @param iParmNum
   *
   * @return the ComponentId for a single component, null if not found
   */

  public static ComponentId convertStringToComponentId(String compName, short sCompType, int iParmNum)
  {
    // Wraps the single name in a one-element array so the batch method does the validation,
    // grouping and lookup. Exceptions from that path pass straight through.
    String[] name = { compName };
    ComponentId[] componentId = convertStringToComponentId(name, sCompType, iParmNum);
    // The batch call can give null, for example for a node or module on a device whose type is
    // neither 4 nor 7. It can also give an empty array when no row matched. Both come back as
    // null.
    if (componentId == null || componentId.length == 0)
    {
      return null;
    }
    return componentId[0];
  }


  /**
   * Convert a list of strings to ComponentIds.
   *
   * @param aComponentId - Convenient names used to help look up TPCComponentId
   * objects inside the resource model instance. Format:
   * componentId = parent + "+" + some
   * componentId = TPC_internal_component_name + "+" + TPC_name_format
   *
   * @param sCompType - internal TPC type of the components.
   *
   * @param iParmNum
   *
   * @return the ComponentIds created for all devices processed
   */

  public static ComponentId[] convertStringToComponentId(String[] aComponentId, short sCompType, int iParmNum)
  {
    // Normalizes the inputs into sorted device+COMPONENT strings, then walks them in runs that
    // share a device. For each run it resolves the device once and passes all of that run's
    // component names to the type's create method. Each create method and each device lookup opens
    // and closes its own pooled connection, so one call can use several connections in turn.
    ArrayList deviceNameList = new ArrayList();
    ArrayList compNameList = new ArrayList();
    ComponentId[] componentIds = null;
    ArrayList resultList = new ArrayList();
    DeviceId devId = null;
    String[]  compNames = null;

    // Validation throws on the first bad entry, before any database work. An empty input array
    // yields an empty list, and get(0) below then throws IndexOutOfBoundsException.
    deviceNameList = validateAndSortInput(aComponentId, sCompType, iParmNum);

    // Entries are built as device + '+' + component, so piece 0 is the device and piece 1 the
    // uppercased component. For ports the device part is empty: "+P1" splits into "" and "P1", so
    // all ports fall into a single run.
    String [] devComp = ((String)deviceNameList.get(0)).split("\\+");
    String currentDevice = devComp[0];
    String loopDevice = "";

    // Trace for the entries A+X, A+Y, B+Z. At i=0 and i=1, X and Y are added and the loop
    // continues. At i=2 the device differs, so i is stepped back, the A run [X, Y] is built and
    // currentDevice becomes B. Entry 2 is then read again, Z is added and, because it is the last
    // entry, the B run [Z] is built.
    for (int i = 0; i < deviceNameList.size(); i++)
    {

      devComp = ((String)deviceNameList.get(i)).split("\\+");
      loopDevice = devComp[0];
      if (loopDevice.equals(currentDevice))
      {
        compNameList.add(devComp[1]);
        // The last entry never continues, so the final run is built right after its last name is
        // added.
        if ( i < deviceNameList.size() - 1 )
        {
          continue;
        }
      }
      else
      {
        // Stepping back makes the loop revisit this entry after the current run is flushed and
        // currentDevice has moved to its device. The entry is then added to the new run.
        i--;
      }

      // compNameList is cleared after copying so the next run starts empty. componentIds is reset
      // so that a type that builds nothing leaves null rather than the previous run's ids.
      compNames = (String[]) compNameList.toArray(new String[compNameList.size()]);
      compNameList.clear();
      componentIds = null;

      switch (sCompType)
      {
        case 1: // top level subsystem component
        {
          // For type 1 the device part is the subsystem name itself, and a single top-level id
          // stands for the whole run, so repeated entries for one subsystem collapse into one id.
          // createSubsystemId throws TPCRuntimeException when the name has no row, which ends the
          // whole batch.
          devId = createSubsystemId(currentDevice);
          componentIds = new ComponentId[1];
          componentIds[0] = new TopLevCompId(devId);
          break;
        }
        case 2: // subsystem port
        {
          // Ports are looked up by name across every subsystem, and each row brings its own
          // subsystem, so no device id is resolved here.
          componentIds = createPortId(compNames);
          break;
        }
        case 3: // subsystem controller
        {
          // Device type 5 is also what getInternalSubsystemType returns for any type string it
          // does not list, so such subsystems take the first branch below.
          devId = createSubsystemId(currentDevice);
          // Device type 5 is an SMI-S device.
          if (devId.getDeviceType() == 5)
          {
            componentIds =  createSmisControllerId(devId, compNames);
          }
          else
          {
            componentIds =  createSubsysControllerId(devId, compNames);
          }
          break;
        }
        case 4: // host connection
        {
          devId = createSubsystemId(currentDevice);
          // Host connections are matched by host element name within this one subsystem.
          componentIds = createHostConnId(devId, compNames);
          break;
        }
        case 5: // I/O group
        {
          devId = createSubsystemId(currentDevice);
          // I/O group names are matched against the GROUP_ID column as text, so they must be the
          // group numbers as written.
          componentIds = createIoGroupId(devId, compNames);
          break;
        }
        case 7: // storage pool
        {
          devId = createSubsystemId(currentDevice);
          // Pools are matched by instance id, or by name for device type 4, inside
          // createStoragePoolId.
          componentIds = createStoragePoolId(devId, compNames);
          break;
        }
        case 9: // storage extent
        {
          devId = createSubsystemId(currentDevice);
          componentIds = createStorageExtentId(devId, compNames);

          break;
        }
        case 10: // array
        {
          devId = createSubsystemId(currentDevice);
          componentIds = createArrayId(devId, compNames);
          break;
        }
        case 11: // managed disk
        {
          devId = createSubsystemId(currentDevice);
          componentIds = createMDiskId(devId, compNames);
          break;
        }
        case 12: // volume
        {
          devId = createSubsystemId(currentDevice);
          componentIds = createVolumeId(devId, compNames);
          break;
        }
        case 13: // top level switch component
        {
          devId = createSwitchId(currentDevice);
          componentIds = new ComponentId[1];
          // The switch WWN is the device part of each entry, and one top-level id is built per
          // run, as for type 1.
          componentIds[0] = new TopLevCompId(devId);

          break;
        }
        case 14: // switch port
        {
          // Like subsystem ports, switch ports have an empty device part and find their switch row
          // by row.
          componentIds = createSwitchPortId(compNames);
          break;
        }
        case 15: // node or module
        {
          devId = createSubsystemId(currentDevice);
          // Device type 4 is an SVC, device type 7 is an XIV.
          if (devId.getDeviceType() == 4)
          {
            componentIds = createSvcNodeId(devId, compNames);
          }
          else if (devId.getDeviceType() == 7)
          {
            componentIds = createModuleId(devId, compNames);
          }
          // A device type other than 4 or 7 builds nothing, so componentIds stays null and the run
          // adds no ids.
          break;
        }
        case 20: // disk
        {
          devId = createSubsystemId(currentDevice);
          componentIds = createDiskId(devId, compNames);

          break;
        }
        default:
        {
          throw new IllegalArgumentException("CompType " + sCompType + " is invalid.");
        }
      }
      // A null result is skipped, and an empty array adds nothing to resultList.
      if (componentIds != null)
      {
        Collections.addAll(resultList, componentIds);
      }
      // After a flush, loopDevice is the device of the entry about to be revisited. After a match,
      // it already equals currentDevice.
      currentDevice=loopDevice;
    }
    // The ids of every device group are collected. Example: inputs for devices A and B give back
    // the ids of both.
    return resultList.isEmpty() ? componentIds : (ComponentId[]) resultList.toArray(new ComponentId[resultList.size()]);
  }


  /**
   *<p>Gets instance of TPC component ID that uses the default component identifier
   * object, component name and name format.</p>
   *
   * @param strComponentId Component ID in String format.
   * @param sCompType Component type.
   * @param iParmNum The parameter number for the parameter passed.
   * @param iItemNum The index of this item (starts at 0).
   * @return Instance of TPC component ID.
   */
  private static TPCComponentId getNameNameFormatCompId(String strComponentId,
                                                        short sCompType,
                                                        int iParmNum,
                                                        int iItemNum)
  {
    // Parses component name, component format, device name and device format in that order, as
    // convertTPCComponentIdToString writes them for volumes, nodes and modules. Example:
    // "v1+2+sub+3" gives component v1 with format 2 on device sub with format 3. Tokens after the
    // fourth are ignored.
    TPCComponentId tciRet = null;
    String[] astrToks = null;
    String strDvName = null;
    short sDvFormat = -1;
    String strCpName = null;
    short sCpFormat = -1;
    // Tokenize strComponentId.
    astrToks = tokenize(strComponentId);
    // Verify that we got the correct number of tokens for a component.
    if (astrToks.length >=4)
    {
      strCpName = astrToks[0];
      strDvName = astrToks[2];
      try
      {
        // A failed parse of either format discards both formats.
        sCpFormat = Short.parseShort(astrToks[1]);
        sDvFormat = Short.parseShort(astrToks[3]);
      }
      catch (NumberFormatException e)
      {
        sCpFormat = -1;
        sDvFormat = -1;
      }
    }
    // Any missing field throws InvalidParameterException carrying the whole string and the
    // caller's parameter and item numbers.
    if (strDvName == null || sDvFormat == -1 ||
        strCpName == null || sCpFormat == -1)
    {
      // Throw InvalidParameterException.
      throw new InvalidParameterException(iParmNum, iItemNum, new TPCMessage("HWNPM0013E", new String[]{strComponentId}));
    }

    // Check component type and create corresponding tpc component ID.
    TPCDeviceId tdi = null;
    // Check if this is a switch component first.
    if (sCompType != 13 &&
        sCompType != 14)
    {
      tdi = new TPCSubsystemId(strDvName, sDvFormat);
    }
    else
    {
      // The switch branch uses only the device name and drops the parsed device format.
      tdi = new TPCSwitchId(strDvName);
    }
    // Only types 12 and 15 build an id here; any other type passes validation and returns null.
    switch (sCompType)
    {
      case 12: // volume
      {
        tciRet = new TPCVolumeId(tdi, strCpName, sCpFormat);
        break;
      }
      case 15: // node or module
      {
        // Device names containing '-' are treated as XIV modules.
        if (strDvName.indexOf('-') == -1) 
        {
          // Example: device name sub-7 gives a TPCModuleId and sub7 gives a TPCSvcNodeId. The
          // batch path makes the same choice by device type instead.
          tciRet = new TPCSvcNodeId(tdi, strCpName, sCpFormat);
        } 
        else 
        {
          tciRet = new TPCModuleId(tdi, strCpName, sCpFormat);
        }
        break;
      }
    }

    return tciRet;
  }
  /**
   *<p>Gets instance of TPC component ID that uses an Integer identifier and the
   * default name and name format.</p>
   *
   * @param strComponentId Component ID in String format.
   * @param sCompType Component type.
   * @param iParmNum The parameter number for the parameter passed.
   * @param iItemNum The index of this item (starts at 0).
   * @return Instance of TPC component ID.
   */
  private static TPCComponentId getIntegerCompId(String strComponentId,
                                                 short sCompType,
                                                 int iParmNum,
                                                 int iItemNum)
  {
    // Expects an integer component number, a device name and a device format. This is the layout
    // convertTPCComponentIdToString writes for I/O groups and subsystem controllers. Example:
    // "0+sub+3" gives number 0 on device sub with format 3.
    TPCComponentId tciRet = null;
    String[] astrToks = null;
    String strDvName = null;
    short sDvFormat = -1;
    int iCompNum = -1;
    // Tokenize strComponentId.
    astrToks = tokenize(strComponentId);
    // Verify that we got the correct number of tokens for a component.
    if (astrToks.length >=3)
    {
      strDvName = astrToks[1];
      try
      {
        // A failed parse of either field resets both to -1, and a number that really is -1 is
        // treated as missing too.
        iCompNum = Integer.parseInt(astrToks[0]);
        sDvFormat = Short.parseShort(astrToks[2]);
      }
      catch (NumberFormatException nfe)
      {
        sDvFormat = -1;
        iCompNum = -1;
      }
    }
    if (strDvName == null || sDvFormat == -1 ||
        iCompNum == -1)
    {
      // Throw InvalidParameterException.
      throw new InvalidParameterException(iParmNum, iItemNum, new TPCMessage("HWNPM0013E", new String[]{strComponentId}));
    }

    // Check component type and create corresponding tpc component ID.
    TPCDeviceId tdi = null;
    // Check if this is a switch component first.
    if (sCompType != 13 &&
        sCompType != 14)
    {
      tdi = new TPCSubsystemId(strDvName, sDvFormat);
    }
    else
    {
      tdi = new TPCSwitchId(strDvName);
    }
    switch (sCompType)
    {
      case 3: // subsystem controller
      {
        // Device type 5 is an SMI-S device.
        if (tdi.getDeviceType() == 5)
        {
          // The controller number is cast to short, so values outside the short range wrap around.
          // I/O groups keep the full int.
          tciRet = new TPCSmisControllerId(tdi, (short) iCompNum);
        }
        else
        {
          tciRet = new TPCSubsysControllerId(tdi, (short) iCompNum);
        }
        break;
      }
      case 5: // I/O group
      {
        tciRet = new TPCIoGroupId(tdi, iCompNum);
        break;
      }
    }

    return tciRet;
  }


  /**
   *<p>Gets instance of TPC component ID that uses a String identifier and the
   * default name and name format.</p>
   *
   * @param strComponentId Component ID in String format.
   * @param sCompType Component type.
   * @param iParmNum The parameter number for the parameter passed.
   * @param iItemNum The index of this item (starts at 0).
   * @return Instance of TPC component ID.
   */
  private static TPCComponentId getStringCompId(String strComponentId,
                                                short sCompType,
                                                int iParmNum,
                                                int iItemNum)
  {
    // Expects component name, device name and device format. Example: "p1+sub+3" gives name p1 on
    // device sub with format 3. Type 7 picks one of two pool classes from the device type that the
    // TPCSubsystemId reports.
    TPCComponentId tciRet = null;
    String[] astrToks = null;
    String strDvName = null;
    short sDvFormat = -1;
    String strCpName = null;
    // Tokenize strComponentId.
    astrToks = tokenize(strComponentId);
    // Verify that we got the correct number of tokens for a component.
    if (astrToks.length >=3)
    {
      strCpName = astrToks[0];
      strDvName = astrToks[1];
      try
      {
        sDvFormat = Short.parseShort(astrToks[2]);
      }
      catch (NumberFormatException nfe)
      {
        sDvFormat = -1;
      }
    }
    if (strDvName == null || sDvFormat == -1 ||
        strCpName == null)
    {
      // Throw InvalidParameterException.
      throw new InvalidParameterException(iParmNum, iItemNum, new TPCMessage("HWNPM0013E", new String[]{strComponentId}));
    }

    // Check component type and create corresponding tpc component ID.
    TPCDeviceId tdi = null;
    // Check if this is a switch component first.
    if (sCompType != 13 &&
        sCompType != 14)
    {
      tdi = new TPCSubsystemId(strDvName, sDvFormat);
    }
    else
    {
      tdi = new TPCSwitchId(strDvName);
    }
    switch (sCompType)
    {
      case 4: // host connection
      {
        // Only the name and the device come from the string; the third constructor argument is
        // passed as null.
        tciRet = new TPCHostConnId(tdi, strCpName, null);
        break;
      }
      case 7: // storage pool
      {
        // Determine type of storage pool based on subsystem for this component.
        // Device type 4 is an SVC.
        if (tdi.getDeviceType() == 4)
        {
          // getInternalCompType maps both pool classes back to type 7, so either class returns to
          // this case when read back.
          tciRet = new TPCMDiskGroupId(tdi, strCpName);
        }
        else
        {
          tciRet = new TPCStoragePoolId(tdi, strCpName);
        }
        break;
      }
      case 8: // device adapter
      {
        tciRet = new TPCDeviceAdapterId(tdi, strCpName);
        break;
      }
      case 9: // storage extent
      {
        tciRet = new TPCStorageExtentId(tdi, strCpName);
        break;
      }
      case 10: // array
      {
        tciRet = new TPCArrayId(tdi, strCpName);
        break;
      }
      case 11: // managed disk
      {
        tciRet = new TPCMDiskId(tdi, strCpName);
        break;
      }
      case 20: // disk
      {
        tciRet = new TPCDiskId(tdi, strCpName);
        break;
      }
    }

    return tciRet;
  }


  /**
   *<p>Gets instance of TPCComponent ID for a switch port ID.</p>
   *
   * @param strComponentId Component ID in String format.
   * @param sCompType Component type.
   * @param iParmNum The parameter number for the parameter passed.
   * @param iItemNum The index of this item (starts at 0).
   * @return Instance of TPC component ID.
   */
  private static TPCComponentId getSwitchPortCompId(String strComponentId,
                                                    short sCompType,
                                                    int iParmNum,
                                                    int iItemNum)
  {
    // Resolves a bare port name to its switch in two steps on one pooled connection. First the
    // port must exist exactly once by NAME. Then exactly one top-level switch, one whose
    // PARENT_SWITCH_WWN is null, must be linked to it through the switch-to-port table. Zero or
    // several matches at either step end in InvalidParameterException.
    TPCComponentId tciRet = null;
    DBConnection con = null;
    Hashtable htRows = null;
    Port.PortCursor pc = null;
    Switch2port.Switch2portCursor s2pc = null;
    Port pRow = null;
    // Set when the switch query returns a second row, meaning the port is linked to more than one
    // top-level switch.
    boolean dupRow = false;
    // Get the switch name from the switch2port table.
    String switchWWNN = null;
    // First, check if we have the port.
    if (strComponentId != null)
    {
      // Get a DB connection.
      con = getDbConnection();
      // getDbConnection throws TPCServerException rather than returning null, so con is set at
      // this point. The finally block below closes it on every path.
      htRows = new Hashtable();
      try
      {
        // Check port table to ensure that port exists.
        htRows.put(Port.getColumnInfo("NAME"), strComponentId);
        pc = Port.getCursor(con, htRows, null);
        if (pc.next())
        {
          pRow = pc.getObject();
        }
        // A second call to next detects a duplicate name; dropping pRow makes the method report
        // the port as not valid.
        if (pc.next())
        {
          // There was a duplicate port name in the database.
          // Eliminate this entry.
          pRow = null;
        }
        // If we found a unique port, get the switch name from switch2port.
        if (pRow != null)
        {
          // Form the query for the switch2port view.
          String queryS = "SELECT b.SWITCH_WWN FROM " +
                          Switch2port.getTablename() +
                          " as a, " + 
                          Switch.getTablename() +
                          " as b " +
                          "WHERE +a." +
                          "PORT_ID" + "=" +
                          pRow.getPortId() + " AND a." +
                          "SWITCH_WWN" + "=b." +
                          "SWITCH_WWN" + " AND b." +
                          "PARENT_SWITCH_WWN" + 
                          " IS NULL";
          
          // The query is built by concatenating the numeric port id. The statement behind the
          // result set is closed in the inner finally block, separately from the cursors.
          DBResultSet rt = null;
          try
          {
            // SQL errors here are printed and swallowed, which leaves switchWWNN null. That is
            // reported below as a missing switch.
            rt = ComplexQuery.sqlQuery(con, queryS, null);
            if (rt != null)
            {
              try
              {
                if (rt.next())
                {
                  switchWWNN = rt.getString(1);
                }
                // Verify that there is not a second result set for this port.
                if (rt.next())
                {
                  // Found a duplicate, therefore the switch cannot be
                  // determined.
                  dupRow = true;
                }
              }
              catch (SQLException se)
              {
                se.printStackTrace();
              }
            }
          }
          catch (SQLException se)
          {
            se.printStackTrace();
          }
          finally
          {
            try
            {
              if (rt != null)
              {
                rt.getStatement().close();
              }
            }
            catch (SQLException se)
            {
            }
          }
        }
      }
      catch (SQLException e)
      {
        // Failed query, therefore, the switch cannot be determined.
        pRow = null;
        e.printStackTrace();
      }
      finally
      {
        // Release the database connection.
        try
        {
          // Cursors are closed before the connection they were opened on; any exception during
          // closing is ignored.
          if (pc != null)
          {
            pc.close();
          }
          if (s2pc != null)
          {
            s2pc.close();
          }
          if (con != null)
          {
            con.close();
          }
        }
        catch (SQLException e1)
        {
        }
      }
      // Checked only for a non-null name. A missing or duplicate port, or a port on more than one
      // top-level switch, gives the not-valid message.
      if (pRow == null || dupRow)
      {
        // This port is not valid.
        // Throw InvalidParameterException.
        throw new InvalidParameterException(iParmNum, iItemNum, new TPCMessage("HWNPM0012E", new String[]{strComponentId}));
      }
    }
    // A null name, or a unique port with no top-level switch row, gives the other message instead.
    if (switchWWNN == null || strComponentId == null)
    {
      // Throw InvalidParameterException.
      throw new InvalidParameterException(iParmNum, iItemNum, new TPCMessage("HWNPM0011E", new String[]{strComponentId}));
    }
    // We have a unique port id include a switch name.  Create a TPCSwitchPortId.
    TPCDeviceId tdi = new TPCSwitchId(switchWWNN);
    // The switch WWN from the query becomes the device name. The port keeps its stored name
    // format, and the last two arguments are empty strings.
    tciRet = new TPCSwitchPortId(tdi, strComponentId, pRow.getNameFormat(), "", "");

    return tciRet;
  }


  /**
   *<p>Gets instance of TPCComponent ID for a subsystem port ID.</p>
   *
   * @param strComponentId Component ID in String format.
   * @param sCompType Component type.
   * @param iParmNum The parameter number for the parameter passed.
   * @param iItemNum The index of this item (starts at 0).
   * @return Instance of TPC component ID.
   */
  private static TPCComponentId getSubsystemPortCompId(String strComponentId,
                                                       short sCompType,
                                                       int iParmNum,
                                                       int iItemNum)
  {
    // Resolves a bare port name to its subsystem. The port must match exactly one row by NAME, and
    // its SUBSYSTEM_ID must match exactly one subsystem row. The TPCPortId is then built from the
    // subsystem's name and name format plus the port's own name format.
    TPCComponentId tciRet = null;
    DBConnection con = null;
    Hashtable htRows = null;
    Port.PortCursor pc = null;
    StorageSubsystem.StorageSubsystemCursor sc = null;
    Port pRow = null;
    StorageSubsystem subsysRow = null;
    // First, check if we have the port.
    if (strComponentId != null)
    {
      // Get a DB connection.
      con = getDbConnection();
      htRows = new Hashtable();
      // Check port table to ensure that port exists.
      try
      {
        htRows.put(Port.getColumnInfo("NAME"), strComponentId);
        pc = Port.getCursor(con, htRows, null);
        if (pc.next())
        {
          pRow = pc.getObject();
        }
        if (pc.next())
        {
          // There was a duplicate port name in the database.
          // Eliminate this entry.
          pRow = null;
        }
        // If we found a unique port, get its storage subsystem.
        if (pRow != null)
        {
          // Form the query for the storage subsystem view.
          htRows.clear();
          // htRows is cleared before reuse, so the NAME entry from the port lookup does not carry
          // over into the subsystem cursor's filter.
          htRows.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), new Integer(pRow.getSubsystemId()));
          sc = StorageSubsystem.getCursor(con, htRows, null);
          if (sc.next())
          {
            subsysRow = sc.getObject();
          }
          // A second subsystem row for the same id leaves subsysRow null, and the port is reported
          // as not valid.
          if (sc.next())
          {
            subsysRow = null;
          }
        }
      }
      catch (SQLException e)
      {
        // Failed query, therefore, the subsystem cannot be determined.
        pRow = null;
        subsysRow = null;
        e.printStackTrace();
      }
      finally
      {
        // Release the database connection.
        try
        {
          if (pc != null)
          {
            pc.close();
          }
          if (sc != null)
          {
            sc.close();
          }
          if (con != null)
          {
            con.close();
          }
        }
        catch (SQLException e1)
        {
        }
      }
      // A missing or duplicated row at either step gives the not-valid message.
      if (pRow == null || subsysRow == null)
      {
        // This port is not valid.
        // Throw InvalidParameterException.
        throw new InvalidParameterException(iParmNum, iItemNum, new TPCMessage("HWNPM0012E", new String[]{strComponentId}));
      }
    }
    // A subsystem row whose name is null is reported with the other message.
    if (strComponentId == null || subsysRow.getName() == null)
    {
      // Throw InvalidParameterException.
      throw new InvalidParameterException(iParmNum, iItemNum, new TPCMessage("HWNPM0011E", new String[]{strComponentId}));
    }
    // We have a unique port id including a subsystem name.  Create a TPCPortId.
    TPCDeviceId tdi = new TPCSubsystemId(subsysRow.getName(), subsysRow.getNameFormat());
    tciRet = new TPCPortId(tdi, strComponentId, pRow.getNameFormat());

    return tciRet;
  }


  /**
   *<p>Breaks a string into its tokens.</p>
   *
   * @param strTarget String to be tokenized.
   * @return Array of tokens.
   */
  private static String[] tokenize(String strTarget)
  {
    // Splits on '+' signs that are not escaped and removes the backslash escapes that escape adds,
    // so tokenizing escaped fields joined by '+' returns the original fields. Trace for "a\+b+3":
    // the tokens a, \, +, b, +, 3 build strLast as a, then a+ through the escape, then a+b. The
    // next '+' stores a+b, and the final 3 is added after the loop, giving [a+b, 3].
    Vector vec = new Vector();
    // With returnDelims set to true, '+' and '\' come back as tokens of their own, which the loop
    // needs in order to see separators and escapes.
    StringTokenizer tok = new StringTokenizer(strTarget, "+\\", true);
    String strLast = "";
    while (tok.hasMoreElements())
    {
      String strCurr = tok.nextToken();
      if (strCurr.equals("+"))
      {
        // Each '+' stores the field so far even when it is empty, so "a++b" gives [a, "", b].
        vec.addElement(strLast);
        strLast = "";
      }
      else if (strCurr.equals("\\") && tok.hasMoreElements())
      {
        // The token after a backslash is appended literally, whether it is '+', '\' or ordinary
        // text. A backslash before ordinary text is dropped, so "\x" gives x.
        strCurr = tok.nextToken();
        if (strCurr.equals("+"))
        {
          strLast += "+";
        }
        else if (strCurr.equals("\\"))
        {
          strLast += "\\";
        }
        else
        {
          strLast += strCurr;
        }
      }
      else
      {
        // A trailing lone backslash, with no token after it, ends up here and is kept as a literal
        // backslash.
        strLast += strCurr;
      }
    }
    // The last field is added only when it is non-empty. So a trailing '+' adds no empty field,
    // "a+" gives [a], and an empty input gives an empty array.
    if (strLast.length() > 0)
    {
      vec.addElement(strLast);
    }

    return (String[]) vec.toArray(new String[vec.size()]);
  }


  /**
   *<p>Gets a DB connection.</p>
   *
   * @return DB connection to TPC DB.
   */
  private static DBConnection getDbConnection()
    throws TPCServerException
  {
    //
    // Get DB connection from pool manager.
    //
    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    // Never returns null: a pool SQLException and a null connection both become
    // TPCServerException. Callers do not declare that exception, so it is unchecked. The caller
    // owns the connection and must close it, and every caller here does so in a finally block.
    DBConnection con = null;
    try
    {
      con = (DBConnection) ds.getPooledConnection();
    }
    catch (SQLException e)
    {
      con = null;
    }
    if (con == null)
    {
      throw new TPCServerException(new TPCMessage("HWNPM0015E", null));
    }

    return con;
  }


  /**
   *<p>Doubles single quotes so a value can be placed inside a quoted SQL
   * string literal.</p>
   *
   * @param value Value to quote.
   * @return Quoted value, or null if value is null.
   */
  private static String quoteSql(String value)
  {
    // Callers place the result between single quotes in IN lists, so a'b becomes 'a''b'. A null
    // value is returned unchanged.
    if (value == null)
    {
      return null;
    }
    return value.replace("'", "''");
  }




  //************************************************************************
  // convertXXXtoString methods
  //
  //************************************************************************


  /**
   *<p>Converts a TPCSubsystemId into a string for persistence.</p>
   *
   * @param tsi The instance of an TPCSubsystemId to convert.
   * @return String representation of TPCSubsystemId for persistence.
   */
  public static String convertSubsystemIdToString(TPCSubsystemId tsi)
  {
    // Example: name a+b with format 2 gives "a\+b+2", which convertStringToTPCSubsystemId reads
    // back as name a+b with format 2. A null internal name makes escape throw
    // NullPointerException.
    return escape(tsi.getInternalName()) + '+' + tsi.getNameFormat();
  }

  /**
   * Converts a TPCSwitchId into a string for persistence.
   *
   * @param tsi The instance of a TPCSwitchId to convert.
   * @return String representation of a TPCSwitchId for persistence.
   */
  public static String convertSwitchIdToString(TPCSwitchId tsi)
  {
    // Switch names are stored unescaped, and convertStringToTPCSwitchId reads the whole string
    // back without tokenizing.
    return tsi.getInternalName();
  }

  /**
   *<p>Converts a TPCComponentId into a string for persistence.</p>
   *
   * @param tci The instance of a TPCComponentId to convert.
   * @return String representation of a TPCComponentId for persistence.
   */
  public static String convertTPCComponentIdToString(TPCComponentId tci)
  {
    // Writes each id in the layout that its parser in convertStringToTPCComponentId expects,
    // escaping every name field so an embedded '+' or '\' survives tokenize. Any class not listed,
    // or a top-level id on another kind of device, gives null.
    String strRet = null;
    
    if (tci instanceof TPCVolumeId)
    {
      // Four fields: component name, its format, device name, device format, read back by
      // getNameNameFormatCompId. The cast requires the device to be a TPCSubsystemId and throws
      // ClassCastException otherwise.
      strRet = escape(tci.getInternalName()) + '+' + ((TPCVolumeId) tci).getNameFormat() + '+'
          + escape(tci.getDeviceId().getInternalName()) + '+' + ((TPCSubsystemId) tci.getDeviceId()).getNameFormat();
    }
    else if (tci instanceof TPCPortId      ||
        tci instanceof TPCSwitchPortId)
    {
      // Port names are stored whole and unescaped, because their parsers treat the entire string
      // as the port name and find the device in the database.
      strRet = tci.getInternalName();
    }
    else if (  tci instanceof TPCArrayId   ||
        tci instanceof TPCStorageExtentId          ||
        tci instanceof TPCDeviceAdapterId   ||
        tci instanceof TPCStoragePoolId             ||
        tci instanceof TPCDiskId             ||
        tci instanceof TPCMDiskId            ||
        tci instanceof TPCMDiskGroupId      ||
        tci instanceof TPCHostConnId)
    {
      // Three fields: component name, device name, device format, read back by getStringCompId.
      strRet = escape(tci.getInternalName()) + '+' + escape(tci.getDeviceId().getInternalName()) + '+' +
          ((TPCSubsystemId) tci.getDeviceId()).getNameFormat();
    }
    else if (tci instanceof TPCSvcNodeId)
    {
      strRet = escape(tci.getInternalName()) + '+' + ((TPCSvcNodeId) tci).getNameFormat() + '+'
          + escape(tci.getDeviceId().getInternalName()) + '+' + ((TPCSubsystemId) tci.getDeviceId()).getNameFormat();
    }
    else if (tci instanceof TPCModuleId)
    {
      strRet = escape(tci.getInternalName()) + '+' + ((TPCModuleId) tci).getNameFormat() + '+'
          + escape(tci.getDeviceId().getInternalName()) + '+' + ((TPCSubsystemId) tci.getDeviceId()).getNameFormat();
    }
    else if (tci instanceof TPCIoGroupId)
    {
      // Starts with the number instead of a name, and getIntegerCompId reads it back. Example:
      // group 1 on device sub with format 3 gives "1+sub+3".
      strRet = "" + ((TPCIoGroupId) tci).getIoGroupNumber() + '+'
          + escape(tci.getDeviceId().getInternalName()) + '+' + ((TPCSubsystemId) tci.getDeviceId()).getNameFormat();
    }
    else if (tci instanceof TPCSubsysControllerId)
    {
      strRet = "" + ((TPCSubsysControllerId) tci).getControllerNumber() + '+'
          + escape(tci.getDeviceId().getInternalName()) + '+' + ((TPCSubsystemId) tci.getDeviceId()).getNameFormat();
    }
    else if (tci instanceof TPCTopLevCompId && tci.getDeviceId() instanceof TPCSubsystemId)
    {
      strRet = escape(tci.getDeviceId().getInternalName()) + '+' + ((TPCSubsystemId) tci.getDeviceId()).getNameFormat();
    }
    else if (tci instanceof TPCTopLevCompId && tci.getDeviceId() instanceof TPCSwitchId)
    {
      // Unescaped, the same as convertSwitchIdToString, so the string is the bare switch name.
      strRet = tci.getDeviceId().getInternalName();
    }

    return strRet;
  }


  /**
   *<p>escape() is used to escape strings so they can be safely persisted by
   * converting '+' to '\+' and '\' to '\\'.</p>
   *
   * @param strTarget String to escape.
   * @return Escaped String.
   */
  private static String escape(String strTarget)
  {
    // Puts a backslash before each '+' and each '\', so x+y\z becomes x\+y\\z, which tokenize
    // reverses. The extra capacity of 5 only sizes the buffer; it grows as needed.
    StringBuffer sb = new StringBuffer(strTarget.length() + 5);
    for (int i = 0; i < strTarget.length(); i++)
    {
      if (strTarget.charAt(i) == '+')
      {
        sb.append("\\" + '+');
      }
      else if (strTarget.charAt(i) == '\\')
      {
        sb.append("\\\\");
      }
      else
      {
        sb.append(strTarget.charAt(i));
      }
    }
    
    return sb.toString();
  }




  //************************************************************************
  // getInternalCompType method for passed TPCComponentId.
  //
  //************************************************************************


  /**
   *<p>Determine the internal type for the passed back TPCComponentId.</p>
   *
   * @param compId The TPCComponentId for which the type is to be determined.
   * @return short representing the internal TPC type of this component ID.
   */
  public static short getInternalCompType(TPCComponentId compId)
  {
    // Maps an id back to the type code used by convertStringToTPCComponentId, so a stored string
    // plus this code can be parsed again. The two pool classes both give 7, and the node and
    // module classes both give 15. An id of an unlisted class, or a top-level id on another kind
    // of device, gives 0, which the parser has no case for. The first instanceof that matches
    // decides the code.
    short compType = 0;
    
    // Find out which type of compId we have.
    if (compId instanceof TPCSubsysControllerId)
    {
      compType = 3;
    }
    else if (compId instanceof TPCArrayId)
    {
      compType = 10;
    }
    else if (compId instanceof TPCVolumeId)
    {
      compType = 12;
    }
    else if (compId instanceof TPCMDiskGroupId)
    {
      compType = 7;
    }
    else if (compId instanceof TPCMDiskId)
    {
      compType = 11;
    }
    else if (compId instanceof TPCDiskId)
    {
      compType = 20;
    }
    else if (compId instanceof TPCIoGroupId)
    {
      compType = 5;
    }
    else if (compId instanceof TPCDeviceAdapterId)
    {
      compType = 8;
    }
    else if (compId instanceof TPCStorageExtentId)
    {
      compType = 9;
    }
    else if (compId instanceof TPCStoragePoolId)
    {
      compType = 7;
    }
    else if (compId instanceof TPCPortId)
    {
      compType = 2;
    }
    else if (compId instanceof TPCSwitchPortId)
    {
      compType = 14;
    }
    else if (compId instanceof TPCSvcNodeId)
    {
      compType = 15;
    }
    else if (compId instanceof TPCModuleId)
    {
      compType = 15;
    }
    else if (compId instanceof TPCHostConnId)
    {
      compType = 4;
    }
    else if (compId instanceof TPCTopLevCompId && compId.getDeviceId() instanceof TPCSubsystemId)
    {
      compType = 1;
    }
    else if (compId instanceof TPCTopLevCompId && compId.getDeviceId() instanceof TPCSwitchId)
    {
      compType = 13;
    }
    
    return compType;
  }


  /**
   * 
   * @param internalName
   * @return
   * @throws IllegalArgumentException
   */
  public static SubsystemId createSubsystemId (String  internalName)
    throws IllegalArgumentException
  {
    // Wraps the name for the batch lookup and returns its first row. The batch throws
    // TPCRuntimeException when nothing matches, so null comes back only when the batch itself
    // returns null.
    String[] name = new String[] { internalName };
    SubsystemId[] subsystem = createSubsystemId(name);

    if (subsystem == null || subsystem.length <= 0)
    {
      return null;
    }
    return subsystem[0];
  }

  /**
   * The subsystem with the given id (its name read on the given connection); null if there is
   * none.
   */
  public static SubsystemId createSubsystemId (int subsystemId, DBConnection con)
  {
    // Runs the id-to-name query on the caller's connection and leaves that connection open;
    // try-with-resources closes only the statement and the result set. The name is then resolved
    // by createSubsystemId(String), which takes its own pooled connection. Returns null when no
    // row has the id or when this query fails.
    try (DBPreparedStatement ps = con.prepareStatement("SELECT NAME FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = ?"))
    {
      ps.setInt(1, subsystemId);
      try (DBResultSet rs = ps.executeQuery())
      {
        return rs.next() ? createSubsystemId(rs.getString(1)) : null;
      }
    }
    catch (SQLException e)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exception("ConversionUtil", "createSubsystemId(int)", e);
      }
      return null;
    }
  }

  /**
   * 
   * @param internalNames
   * @return SubsystemId
   * @throws IllegalArgumentException
   */
  public static SubsystemId[] createSubsystemId (String  internalNames[])
    throws IllegalArgumentException
  {
    // Looks up every name in one query with an IN list of quoted literals. NAME is matched
    // exactly, with no case folding, unlike the component lookups. Each row becomes a SubsystemId
    // whose type comes from getInternalSubsystemType. Rows arrive in database order, not input
    // order, and names with no row are simply absent; only a completely empty result throws.
    String methodName = "createSubsystemId()";
    DBResultSet resultSet = null;
    ArrayList subsystemList = new ArrayList();

    // Checked first because an empty IN list is not valid SQL.
    if(internalNames == null || internalNames.length == 0)
    {
      throw new IllegalArgumentException("Subsystem internalNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String subsystemSql = "SELECT SUBSYSTEM_ID, TYPE, NAME, DISPLAY_NAME, USER_PROVIDED_NAME, NAME_FORMAT, OS_TYPE FROM T_RES_STORAGE_SUBSYSTEM WHERE NAME IN (" +
          "\'";
      // The opening quote of the first literal is already in the prefix, and each later name adds
      // ", '" in front of itself. Example: names a and b give NAME IN ('a', 'b'). Every create
      // method below builds its IN list the same way.
      for (int i = 0; i < internalNames.length; i++)
      {
        if(i == 0)
        {
          subsystemSql += (quoteSql(internalNames[i]) + "\'");
        }
        else
        {
          subsystemSql += (", \'" + quoteSql(internalNames[i]) + "\'");
        }
      }
      subsystemSql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, subsystemSql);
      }
      try
      {
        // A failed query is only traced. resultSet stays null, and the empty list then makes the
        // method throw below.
        resultSet = ComplexQuery.sqlQuery(con, subsystemSql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            // The nickname is USER_PROVIDED_NAME when that is not blank; otherwise it is
            // DISPLAY_NAME, which may itself be null.
            String nickname = resultSet.getString(4);
            String userDefinedName = resultSet.getString(5);
            if (userDefinedName != null && userDefinedName.trim().length() != 0)
            {
              nickname = userDefinedName;
            }
            // Constructor arguments in order: -1, the mapped type, SUBSYSTEM_ID, OS_TYPE, NAME,
            // the nickname, NAME_FORMAT.
            subsystemList.add(new SubsystemId(-1,
                                              ConversionUtil.getInternalSubsystemType(resultSet.getString(2)),
                                              resultSet.getInt(1),
                                              resultSet.getShort(7),
                                              resultSet.getString(3),
                                              nickname,
                                              resultSet.getShort(6)));
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          // This cleanup runs on every path and finishes before the empty-result check below
          // throws.
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    if (subsystemList.size() == 0)
    {
      // The message lists every requested name, whether it matched or not.
      TPCMessage msg = new TPCMessage("HWN021657E", internalNames);
      throw new TPCRuntimeException(msg);
    }

    return (SubsystemId[]) subsystemList.toArray(new SubsystemId[subsystemList.size()]);

  }  // end createSubsystemId

  /**
   * @param dbType subsystem type as stored in the database
   * @return short internal subsystem type
   */
  public static short getInternalSubsystemType (String dbType)
  {
    // Uses exact, case-sensitive string matches. Null gives 0. Any unlisted string, including one
    // that differs from a listed one only in case, gives 5, the code that
    // convertStringToComponentId checks when it chooses controller ids. Three different strings
    // share code 4, which selects the name-keyed pool lookup and the volume-id lookup.
    short type = 0;

    if(dbType == null)
    {
      type = 0;
    }
    else if (dbType.equals("ESS"))
    {
      type = 1;
    }
    else if (dbType.equals("DS8000"))
    {
      type = 3;
    }
    else if (dbType.equals("DS6000"))
    {
      type = 2;
    }
    else if (dbType.equals("SVC"))
    {
      type = 4;
    }
    else if (dbType.equals("Storwize V7000"))
    {
      type = 4;
    }
    else if (dbType.equals("Storwize V7000U"))
    {
      type = 4;
    }
    else if (dbType.equals("XIV"))
    {
      type = 7;
    }
    else
    {
      type = 5;
    }
    return type;
  }


  //************************************************************************
  // createXXXId methods to create component ids.
  //
  //************************************************************************


  /**
   * 
   * @param deviceId
   * @param controllerNames
   * @return
   */
  private static SubsysControllerId[] createSubsysControllerId(
                                                            DeviceId deviceId,
                                                            String  controllerNames[])
    throws IllegalArgumentException
  {
    // Builds controller ids with no database access. Each name must be a decimal integer;
    // otherwise Integer.parseInt throws NumberFormatException, which is unchecked and ends the
    // batch. The number serves both as the id and, cast to short, as the last argument.
    ArrayList controllerList = new ArrayList();
    int controllerId = 0;
    String displayName = null;
    // Indexed by device type, so types 2 and 3 share the same prefix.
    String[] displayNamePrefixes = {
        "", "Cluster ", "Storage Server ", "Storage Server ", "Node "
    };

    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(controllerNames == null || controllerNames.length == 0)
    {
      throw new IllegalArgumentException("List of controllerNames is empty");
    }
    for (int i = 0; i < controllerNames.length; i++)
    {
      controllerId = Integer.parseInt(controllerNames[i]);
      // The device type is used as an index into displayNamePrefixes; types beyond the table, such
      // as 7, get an empty prefix. Example: type 4 gives "Node ".
      displayName = deviceId.getDeviceType() < displayNamePrefixes.length
          ? displayNamePrefixes[deviceId.getDeviceType()] : "";
      controllerList.add(new SubsysControllerId(deviceId, controllerId, displayName, displayName, (short)controllerId));
    }
    return (SubsysControllerId[]) controllerList.toArray(new SubsysControllerId[controllerList.size()]);
  }

   /**
   * 
   * @param deviceId
   * @param controllerNames
   * @return
   */
  private static SmisControllerId[] createSmisControllerId(
                                                            DeviceId deviceId,
                                                            String  controllerNames[])
    throws IllegalArgumentException
  {
    // Also builds ids with no database access; each id is the name's position i within this run.
    // convertStringToComponentId sorts the uppercased names, so inputs b and a on one device give
    // A id 0 and B id 1. A repeated name gets a second id.
    ArrayList controllerList = new ArrayList();

    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(controllerNames == null || controllerNames.length == 0)
    {
      throw new IllegalArgumentException("List of controllerNames is empty");
    }

    char sep_plus   = '+';
    char sep_minus  = '-';
    String controllerId = "";
    int ilen = 0;
    int inch = 0;

    for (int i = 0; i < controllerNames.length; i++)
    {
      controllerId = controllerNames[i];
      ilen = controllerId.length();
      // The display name is the tail starting at the last '+', or else at the last '-'. The
      // separator itself is included: "ctrl-2" gives "-2". When neither separator is present, the
      // whole name is used.
      inch = controllerId.lastIndexOf(sep_plus);

      if ( inch == -1 ) 
      {
        inch = controllerId.lastIndexOf(sep_minus);
      }

      String displayName = controllerId.substring(Math.max(inch, 0), ilen);
      controllerList.add( new SmisControllerId(deviceId, i, displayName, displayName, (short) i) );
    }
    return (SmisControllerId[]) controllerList.toArray(new SmisControllerId[controllerList.size()]);
  }

  /**
   * Single-name form of the batch lookup. Returns the first match, or null when the batch returns
   * null after a read failure.
   */
  public static SwitchId createSwitchId(String internalName)
    throws IllegalArgumentException
  {
    String[] name = new String[] { internalName };
    SwitchId[] switchId = ConversionUtil.createSwitchId(name);
    if (switchId == null || switchId.length <= 0)
    {
      return null;
    }
    return switchId[0];
  }

  /**
   * 
   * @param internalNames
   * @return
   */
  public static SwitchId[] createSwitchId(String  internalNames[])
    throws IllegalArgumentException
  {
    // Matches SWITCH_WWN exactly against an IN list. The display name is DISPLAY_NAME, then
    // LOGICAL_NAME, then null when both are blank. An empty result throws TPCRuntimeException
    // listing the requested names.
    String methodName = "createSwitchId()";
    DBResultSet resultSet = null;
    String displayName = null;
    ArrayList switchList = new ArrayList();

    if(internalNames == null || internalNames.length == 0)
    {
      throw new IllegalArgumentException("Switch internalName is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String switchSql = "SELECT SWITCH_ID, SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME FROM T_RES_SWITCH WHERE SWITCH_WWN IN (" +
          "\'";
      for (int i = 0; i < internalNames.length; i++)
      {
        if(i == 0)
        {
          switchSql += (quoteSql(internalNames[i]) + "\'");
        }
        else
        {
          switchSql += (", \'" + quoteSql(internalNames[i]) + "\'");
        }
      }
      switchSql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, switchSql);
      }
      try
      {
        resultSet = ComplexQuery.sqlQuery(con, switchSql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            displayName = resultSet.getString(3);
            if(displayName == null || displayName.trim().length() == 0)
              displayName = resultSet.getString(4);
            if(displayName == null || displayName.trim().length() == 0)
              displayName = null;
            switchList.add(new SwitchId(-1, resultSet.getInt(1), resultSet.getString(2), displayName));
          }
        }
        catch (SQLException e)
        {
          // A read failure returns null at once and discards any rows already read. The finally
          // block still closes the statement and the connection before the return completes.
          return null;
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    if (switchList.size() == 0)
    {
      TPCMessage msg = new TPCMessage("HWN021813E", internalNames);
      throw new TPCRuntimeException(msg);
    }

    return (SwitchId[]) switchList.toArray(new SwitchId[switchList.size()]);
  }

  /**
   * 
   * @param deviceId
   * @param arrayNames
   * @return
   */
  private static ArrayId[] createArrayId (DeviceId deviceId, String arrayNames[])
    throws IllegalArgumentException
  {
    // Matches disk groups of this subsystem by uppercased TAG. The names arrive uppercased from
    // validateAndSortInput, so the match ignores case. The subsystem key is concatenated into the
    // SQL. Unlike the subsystem and switch lookups, no match simply gives an empty array.
    String methodName = "createArrayId()";
    DBResultSet resultSet = null;
    ArrayList arrayList = new ArrayList();
  
    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(arrayNames == null || arrayNames.length == 0)
    {
      throw new IllegalArgumentException("List of arrayNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String arraySql = "SELECT DISK_GROUP_ID, TAG FROM T_RES_DISK_GROUP WHERE SUBSYSTEM_ID = " + deviceId.getDeviceKey() + " AND " +
                        "UCASE(TAG) IN (" +
                        "\'";
      for (int i = 0; i < arrayNames.length; i++)
      {
        if(i == 0)
        {
          arraySql += (quoteSql(arrayNames[i]) + "\'");
        }
        else
        {
          arraySql += (", \'" + quoteSql(arrayNames[i]) + "\'");
        }
      }
      arraySql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, arraySql);
      }
      try
      {
        resultSet = ComplexQuery.sqlQuery(con, arraySql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            // TAG is used for both name arguments of the id.
            arrayList.add(new ArrayId(deviceId,
                                      resultSet.getInt(1),
                                      resultSet.getString(2),resultSet.getString(2)));
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    return (ArrayId[]) arrayList.toArray(new ArrayId[arrayList.size()]);
  }

  /**
   * 
   * @param deviceId
   * @param nodeNames
   * @return
   */
  private static SvcNodeId[] createSvcNodeId(DeviceId deviceId,
                                             String nodeNames[])
    throws IllegalArgumentException
  {
    // Reads redundancy rows of this subsystem by uppercased NAME. The query is the same as in
    // createModuleId; the two differ only in the id class they build, which
    // convertStringToComponentId picks by device type.
    String methodName = "createSvcNodeId()";
    DBResultSet resultSet = null;
    ArrayList nodeList = new ArrayList();
  
    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(nodeNames == null || nodeNames.length == 0)
    {
      throw new IllegalArgumentException("List of nodeNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }
      return null;
    }
    try
    {
      String nodeSql = "SELECT REDUNDANCY_ID, NAME, DISPLAY_NAME, NAME_FORMAT FROM T_RES_REDUNDANCY WHERE SUBSYSTEM_ID = " + deviceId.getDeviceKey() + " AND " +
                       "UCASE(NAME) IN (" +
                       "\'";
      for (int i = 0; i < nodeNames.length; i++)
      {
        if(i == 0)
        {
          nodeSql += (quoteSql(nodeNames[i]) + "\'");
        }
        else
        {
          nodeSql += (", \'" + quoteSql(nodeNames[i]) + "\'");
        }
      }
      nodeSql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, nodeSql);
      }
      try
      {
        resultSet = ComplexQuery.sqlQuery(con, nodeSql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            nodeList.add(new SvcNodeId(deviceId,
                                      resultSet.getInt(1),
                                      resultSet.getString(2),
                                      resultSet.getString(3),
                                      resultSet.getShort(4)) );
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    return (SvcNodeId[]) nodeList.toArray(new SvcNodeId[nodeList.size()]);
  }

  /**
   * 
   * @param deviceId
   * @param moduleNames
   * @return
   */
  private static ModuleId[] createModuleId(DeviceId deviceId,
                                           String moduleNames[])
    throws IllegalArgumentException
  {
    // Same lookup as createSvcNodeId but builds ModuleId objects; convertStringToComponentId uses
    // it for device type 7.
    String methodName = "createModuleId()";
    DBResultSet resultSet = null;
    ArrayList nodeList = new ArrayList();
  
    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(moduleNames == null || moduleNames.length == 0)
    {
      throw new IllegalArgumentException("List of moduleNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }
      return null;
    }
    try
    {
      String nodeSql = "SELECT REDUNDANCY_ID, NAME, DISPLAY_NAME, NAME_FORMAT FROM T_RES_REDUNDANCY WHERE SUBSYSTEM_ID = " + deviceId.getDeviceKey() + " AND " +
                       "UCASE(NAME) IN (" +
                       "\'";
      for (int i = 0; i < moduleNames.length; i++)
      {
        if(i == 0)
        {
          nodeSql += (quoteSql(moduleNames[i]) + "\'");
        }
        else
        {
          nodeSql += (", \'" + quoteSql(moduleNames[i]) + "\'");
        }
      }
      nodeSql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, nodeSql);
      }
      try
      {
        resultSet = ComplexQuery.sqlQuery(con, nodeSql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            nodeList.add(new ModuleId(deviceId,
                                      resultSet.getInt(1),
                                      resultSet.getString(2),
                                      resultSet.getString(3),
                                      resultSet.getShort(4)) );
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    return (ModuleId[]) nodeList.toArray(new ModuleId[nodeList.size()]);
  }
  
  /**
   * 
   * @param deviceId
   * @param rankNames
   * @return
   */
  private static StorageExtentId[] createStorageExtentId(DeviceId deviceId,
                                                         String rankNames[])
    throws IllegalArgumentException
  {
    // Matches storage extents of this subsystem by uppercased NAME and keeps STORAGE_EXTENT_ID,
    // NAME and DISPLAY_NAME. A failed query or read is only traced, which gives an empty or
    // partial array.
    String methodName = "createStorageExtentId()";
    DBResultSet resultSet = null;
    ArrayList rankList = new ArrayList();
  
    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(rankNames == null || rankNames.length == 0)
    {
      throw new IllegalArgumentException("List of rankNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String rankSql = "SELECT STORAGE_EXTENT_ID, NAME, DISPLAY_NAME FROM T_RES_STORAGE_EXTENT WHERE SUBSYSTEM_ID = " + deviceId.getDeviceKey() + " AND " +
                       "UCASE(NAME) IN (" +
                       "\'";
      for (int i = 0; i < rankNames.length; i++)
      {
        if(i == 0)
        {
          rankSql += (quoteSql(rankNames[i]) + "\'");
        }
        else
        {
          rankSql += (", \'" + quoteSql(rankNames[i]) + "\'");
        }
      }
      rankSql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, rankSql);
      }
      try
      {
        resultSet = ComplexQuery.sqlQuery(con, rankSql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            rankList.add(new StorageExtentId(deviceId,
                                      resultSet.getInt(1),
                                      resultSet.getString(2),
                                      resultSet.getString(3)));
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    return (StorageExtentId[]) rankList.toArray(new StorageExtentId[rankList.size()]);
  }
  
  
  /**
   * 
   * @param deviceId
   * @param diskNames
   * @return
   */
  private static DiskId[] createDiskId(DeviceId deviceId, String diskNames[])
    throws IllegalArgumentException
  {
    // Matches physical volumes of this subsystem by uppercased DEVICE_ID. The statement is
    // prepared with no parameters because the literals are already written into the SQL.
    String methodName = "createDiskId()";
    DBResultSet resultSet = null;
    ArrayList diskList = new ArrayList();
  
    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(diskNames == null || diskNames.length == 0)
    {
      throw new IllegalArgumentException("List of diskNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String diskSql =  "select " +
        "PHYSICAL_VOLUME_ID" + ", " +
        "DEVICE_ID" + ", " +
        "NAME" + ", " +
        "DISPLAY_NAME" +
        " from " + PhysicalVolume.getTablename() + " where " +
        "SUBSYSTEM_ID" + "=" +
        deviceId.getDeviceKey() + " and UCASE(" + 
        "DEVICE_ID" + ") in ('";
      
      for (int i = 0; i < diskNames.length; i++)
      {
        if(i == 0)
        {
          diskSql += (quoteSql(diskNames[i]) + "\'");
        }
        else
        {
          diskSql += (", \'" + quoteSql(diskNames[i]) + "\'");
        }
      }
      diskSql += ")";
      try
      {
        DBPreparedStatement stmt = con.prepareStatement(diskSql);
        // The statement is reached again through resultSet.getStatement() in the finally block and
        // closed there.
        resultSet = stmt.executeQuery();
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(1, "ConversionUtil", methodName, diskSql);
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            // DISPLAY_NAME is preferred, and NAME is used only when DISPLAY_NAME is null, not when
            // it is blank.
            String name = resultSet.getString(4);
            if (name == null)
            {
              name = resultSet.getString(3);
            }
            // DEVICE_ID, the matched column, is kept as the identifying name.
            diskList.add(new DiskId(deviceId,
                                    resultSet.getInt(1),
                                    resultSet.getString(2),
                                    name));
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.traceMessage(1, "ConversionUtil", methodName, diskSql);
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    return (DiskId[]) diskList.toArray(new DiskId[diskList.size()]);
  }
  /**
   * 
   * @param deviceId
   * @param mDiskNames
   * @return
   */
  private static MDiskId[] createMDiskId(DeviceId deviceId,
                                         String mDiskNames[])
    throws IllegalArgumentException
  {
    // Matches rows of the storage extent table for this subsystem by uppercased NAME. The id keeps
    // STORAGE_EXTENT_ID, DEVICE_ID and DISPLAY_NAME.
    String methodName = "createMDiskId()";
    DBResultSet resultSet = null;
    ArrayList mDiskList = new ArrayList();
  
    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(mDiskNames == null || mDiskNames.length == 0)
    {
      throw new IllegalArgumentException("List of mDiskNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String mDiskSql = "SELECT STORAGE_EXTENT_ID, DEVICE_ID, DISPLAY_NAME FROM T_RES_STORAGE_EXTENT WHERE SUBSYSTEM_ID = " + deviceId.getDeviceKey() + " AND " +
                       "UCASE(NAME) IN (" +
                       "\'";
      for (int i = 0; i < mDiskNames.length; i++)
      {
        if(i == 0)
        {
          mDiskSql += (quoteSql(mDiskNames[i]) + "\'");
        }
        else
        {
          mDiskSql += (", \'" + quoteSql(mDiskNames[i]) + "\'");
        }
      }
      mDiskSql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, mDiskSql);
      }
      try
      {
        resultSet = ComplexQuery.sqlQuery(con, mDiskSql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            mDiskList.add(new MDiskId(deviceId,
                                      resultSet.getInt(1),
                                      resultSet.getString(2),
                                      resultSet.getString(3)));
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }
    return (MDiskId[]) mDiskList.toArray(new MDiskId[mDiskList.size()]);
  }

  /**
   * 
   * @param deviceId
   * @param poolNames
   * @return
   */
  private static StoragePoolId[] createStoragePoolId(DeviceId deviceId,
                                                     String poolNames[])
    throws IllegalArgumentException
  {
    // Matches pools of this subsystem by uppercased INSTANCE_ID, or by NAME for device type 4. The
    // same column supplies the id's name, so the stored name is the value that was matched.
    String methodName = "createStoragePoolId()";
    DBResultSet resultSet = null;
    ArrayList poolList = new ArrayList();
    boolean bPrimordial = false;
    String nameStr = null;

    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(poolNames == null || poolNames.length == 0)
    {
      throw new IllegalArgumentException("List of poolNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String poolSql = "SELECT POOL_ID, INSTANCE_ID, NAME, DISPLAY_NAME, PRIMORDIAL FROM T_RES_STORAGE_POOL WHERE SUBSYSTEM_ID = " + deviceId.getDeviceKey() + " AND ";
      // Device type 4 (SVC) pools are looked up by name.
      if (deviceId.getDeviceType() != 4)
      {
        poolSql += ("UCASE(INSTANCE_ID) IN (" + "\'");
      }
      else
      {
        poolSql += ("UCASE(NAME) IN (" + "\'");
      }
      for (int i = 0; i < poolNames.length; i++)
      {
        if(i == 0)
        {
          poolSql += (quoteSql(poolNames[i]) + "\'");
        }
        else
        {
          poolSql += (", \'" + quoteSql(poolNames[i]) + "\'");
        }
      }
      poolSql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, poolSql);
      }
      try
      {
        resultSet = ComplexQuery.sqlQuery(con, poolSql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            // A PRIMORDIAL value of 0 gives false, and any other value gives true.
            if (resultSet.getShort(5) == 0)
              bPrimordial = false;
            else
              bPrimordial = true;
            if (deviceId.getDeviceType() != 4)
              nameStr = resultSet.getString(2);
            else
              nameStr = resultSet.getString(3);

            poolList.add(new StoragePoolId(deviceId,
                                      resultSet.getInt(1),
                                      nameStr,
                                      resultSet.getString(4),
                                      bPrimordial));
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    return (StoragePoolId[]) poolList.toArray(new StoragePoolId[poolList.size()]);
  }
  /**
   * 
   * @param deviceId
   * @param ioGroupNames
   * @return
   */
  private static IoGroupId[] createIoGroupId(DeviceId deviceId,
                                             String ioGroupNames[])
    throws IllegalArgumentException
  {
    // Matches I/O groups of this subsystem by uppercased GROUP_ID compared as text. The id keeps
    // IO_GROUP_ID, GROUP_ID and NAME. Group numbers are unchanged by toUpperCase, so 0 stays 0.
    String methodName = "createIoGroupId()";
    DBResultSet resultSet = null;
    ArrayList ioGroupList = new ArrayList();
  
    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(ioGroupNames == null || ioGroupNames.length == 0)
    {
      throw new IllegalArgumentException("List of ioGroupNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String ioGroupSql = "SELECT IO_GROUP_ID, GROUP_ID, NAME FROM T_RES_IO_GROUP WHERE SUBSYSTEM_ID = " + deviceId.getDeviceKey() + " AND " +
                       "UCASE(GROUP_ID) IN (" +
                       "\'";
      for (int i = 0; i < ioGroupNames.length; i++)
      {
        if(i == 0)
        {
          ioGroupSql += (quoteSql(ioGroupNames[i]) + "\'");
        }
        else
        {
          ioGroupSql += (", \'" + quoteSql(ioGroupNames[i]) + "\'");
        }
      }
      ioGroupSql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, ioGroupSql);
      }
      try
      {
        resultSet = ComplexQuery.sqlQuery(con, ioGroupSql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }

      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            ioGroupList.add(new IoGroupId(deviceId,
                                      resultSet.getInt(1),
                                      resultSet.getString(2),
                                      resultSet.getString(3)));
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    return (IoGroupId[]) ioGroupList.toArray(new IoGroupId[ioGroupList.size()]);
  }
  /**
   * 
   * @param deviceId
   * @param volumeNames
   * @return
   */
  private static VolumeId[] createVolumeId (DeviceId deviceId,
                                            String volumeNames[])
    throws IllegalArgumentException
  {
    // Matches volumes of this subsystem by uppercased VOLUME_ID for device type 4, and by NAME
    // otherwise. Columns are read by label, so the order of the SELECT list does not matter.
    String methodName = "createVolumeId()";
    DBResultSet resultSet = null;
    ArrayList volumeList = new ArrayList();
    String name = null;
  
    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(volumeNames == null || volumeNames.length == 0)
    {
      throw new IllegalArgumentException("List of volumeNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String volumeSql = "SELECT SVID, NAME, VOLUME_ID, DISPLAY_NAME, NAME_FORMAT FROM T_RES_STORAGE_VOLUME WHERE SUBSYSTEM_ID = " + deviceId.getDeviceKey() + " AND ";
      // Device type 4 (SVC) volumes are looked up by volume id.
      if (deviceId.getDeviceType() == 4)
      {
        volumeSql += ("UCASE(VOLUME_ID) IN (" + "\'");
      }
      else
      {
        volumeSql += ("UCASE(NAME) IN (" + "\'");
      }
      for (int i = 0; i < volumeNames.length; i++)
      {
        if(i == 0)
        {
          volumeSql += (quoteSql(volumeNames[i]) + "\'");
        }
        else
        {
          volumeSql += (", \'" + quoteSql(volumeNames[i]) + "\'");
        }
      }
      volumeSql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, volumeSql);
      }
      try
      {
        resultSet = ComplexQuery.sqlQuery(con, volumeSql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            // For type 4, VOLUME_ID is used, falling back to NAME when it is null.
            if (deviceId.getDeviceType() == 4)
            {
              name = resultSet.getString("VOLUME_ID");
              if(name == null)
                name = resultSet.getString("NAME");
            }
            else
            {
              name = resultSet.getString("NAME");
            }
            // Names longer than four characters keep only their last four, so ABCDEF12 becomes
            // EF12; shorter names stay whole.
            if(name.length() > 4 )
            {
              name = name.substring(name.length()-4);
            }

            volumeList.add(new VolumeId(deviceId,
                                        resultSet.getInt("SVID"),
                                        name,
                                        resultSet.getString("DISPLAY_NAME"),
                                        resultSet.getShort("NAME_FORMAT")) );
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    return (VolumeId[]) volumeList.toArray(new VolumeId[volumeList.size()]);
  }

  /**
   * 
   * @param deviceId
   * @param hostNames
   * @return
   */
  private static HostConnId[] createHostConnId (DeviceId deviceId,
      String[] hostNames)
    throws IllegalArgumentException
  {
    // Matches masking-info rows of this subsystem by uppercased HOST_ELEMENT_NAME. Each row gives
    // a HostConnId with MASKING_INFO_ID, the host name, a null fourth argument and the collection
    // name.
    String methodName = "createHostConnId()";
    DBResultSet resultSet = null;
    ArrayList hostList = new ArrayList();
  
    if(deviceId == null)
    {
      throw new IllegalArgumentException("DeviceId is null");
    }
    if(hostNames == null || hostNames.length == 0)
    {
      throw new IllegalArgumentException("List of hostNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String diskSql =  "select " +
        "MASKING_INFO_ID" + ", " +
        "HOST_ELEMENT_NAME" + ", " +
        "COLLECTION_NAME" +
        " from " + MaskingInfo.getTablename() + " where " +
        "SUBSYSTEM_ID" + "=" +
        deviceId.getDeviceKey() + " and UCASE(" + 
        "HOST_ELEMENT_NAME" + ") in ('";

      for (int i = 0; i < hostNames.length; i++)
      {
        if (i == 0)
        {
          diskSql += (quoteSql(hostNames[i]) + "\'");
        }
        else
        {
          diskSql += (", \'" + quoteSql(hostNames[i]) + "\'");
        }
      }
      diskSql += ")";
      try
      {
        DBPreparedStatement stmt = con.prepareStatement(diskSql);
        resultSet = stmt.executeQuery();
      }
      catch (SQLException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(1, "ConversionUtil", methodName, diskSql);
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if (resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            String host = resultSet.getString(2);
            String clust = resultSet.getString(3);
            // A collection name equal to the host name is dropped, so host h1 with collection h1
            // stores null; a different collection name is kept.
            if (clust != null && clust.equals(host))
            {
              clust = null;
            }
            hostList.add(new HostConnId(deviceId,
                                        resultSet.getInt(1),
                                        host, null, clust));
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.traceMessage(1, "ConversionUtil", methodName, diskSql);
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    return (HostConnId[]) hostList.toArray(new HostConnId[hostList.size()]);
  }

  /**
   * 
   * @param portNames
   * @return
   */
  private static PortId[] createPortId (String[] portNames)
    throws IllegalArgumentException
  {
    // Matches ports by uppercased NAME across every subsystem and joins each port to its subsystem
    // to get the subsystem name. No device is passed in, because validateAndSortInput gives ports
    // an empty device part.
    String methodName = "createPortId()";
    DBResultSet resultSet = null;
    ArrayList portList = new ArrayList();
    String subsysName = "";
    // Caches device ids by subsystem name so each subsystem is resolved only once per call.
    Hashtable devHash = new Hashtable();
    DeviceId deviceId = null;
  
    if(portNames == null || portNames.length == 0)
    {
      throw new IllegalArgumentException("List of portNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String portSql = "SELECT P.PORT_ID, P.NAME, P.DISPLAY_NAME, " +
                       "P.NAME_FORMAT, SS.NAME " +
                       "FROM T_RES_PORT P, T_RES_STORAGE_SUBSYSTEM SS " +
                       "WHERE P.SUBSYSTEM_ID = SS.SUBSYSTEM_ID AND " +
                       "UCASE(P.NAME) IN ('";
      for (int i = 0; i < portNames.length; i++)
      {
        if(i == 0)
        {
          portSql += (quoteSql(portNames[i]) + "\'");
        }
        else
        {
          portSql += (", \'" + quoteSql(portNames[i]) + "\'");
        }
      }
      portSql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, portSql);
      }
      try
      {
        resultSet = ComplexQuery.sqlQuery(con, portSql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            subsysName = resultSet.getString(5);
            if (!devHash.containsKey(subsysName))
            {
              // createSubsystemId takes its own pooled connection while this method still holds
              // one with an open result set. It throws TPCRuntimeException if the name has no row.
              deviceId = ConversionUtil.createSubsystemId(subsysName);
              devHash.put(subsysName, deviceId);
            }
            else
            {
              deviceId = (DeviceId) devHash.get(subsysName);
            }
            portList.add(new PortId(deviceId,
                                    resultSet.getInt(1),
                                    resultSet.getString(2),
                                    resultSet.getString(3),
                                    resultSet.getShort(4)));
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    return (PortId[]) portList.toArray(new PortId[portList.size()]);
  }

  /**
   * 
   * @param portNames
   * @return
   */
  private static SwitchPortId[] createSwitchPortId (String[] portNames)
    throws IllegalArgumentException
  {
    // Matches ports linked to a switch by uppercased NAME. The blade tables are outer-joined, so a
    // port on no blade still comes back, with SLOT null. Each switch WWN is resolved once per call
    // through devHash.
    String methodName = "createSwitchPortId()";
    DBResultSet resultSet = null;
    ArrayList portList = new ArrayList();
    String name = "";
    String display = "";
    String portNumber = "";
    String switchName = "";
    Hashtable devHash = new Hashtable();
    DeviceId deviceId = null;
  
    if(portNames == null || portNames.length == 0)
    {
      throw new IllegalArgumentException("List of portNames is empty");
    }
    DBConnection con = getDbConnection();
    if(con == null)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, "ConversionUtil", methodName, "Could not get a DB connection");
      }

      return null;
    }

    try
    {
      String switchPortSql = "SELECT P.PORT_ID, P.NAME, P.DISPLAY_NAME, " +
                             "P.NAME_FORMAT, P.PORT_NUMBER, P.INDEX, SB.SLOT, S2P.SWITCH_WWN " +
                             "FROM T_RES_SWITCH2PORT S2P, T_RES_PORT P LEFT OUTER JOIN " +
                             "T_RES_BLADE2PORT B2P ON (P.PORT_ID = B2P.PORT_ID) LEFT OUTER JOIN " +
                             "T_RES_SWITCH_BLADE SB ON (B2P.SWITCH_BLADE_ID = SB.SWITCH_BLADE_ID) " +
                             "WHERE P.PORT_ID = S2P.PORT_ID AND " +
                             "UCASE(P.NAME) IN ('";
       for (int i = 0; i < portNames.length; i++)
      {
        if(i == 0)
        {
          switchPortSql += (quoteSql(portNames[i]) + "\'");
        }
        else
        {
          switchPortSql += (", \'" + quoteSql(portNames[i]) + "\'");
        }
      }
      switchPortSql += ")";
      if(TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, "ConversionUtil", methodName, switchPortSql);
      }
      try
     {
        resultSet = ComplexQuery.sqlQuery(con, switchPortSql, null);
      }
      catch (SQLException e)
      {
        if(TraceLogger.enableTrace)
        {
          TraceLogger.exception("ConversionUtil", methodName, e);
        }
      }
      if(resultSet != null)
      {
        try
        {
          while(resultSet.next())
          {
            switchName = resultSet.getString("SWITCH_WWN");
            if (!devHash.containsKey(switchName))
            {
              // As in createPortId, createSwitchId opens another pooled connection while this
              // method's connection is still held.
              deviceId = ConversionUtil.createSwitchId(switchName);
              devHash.put(switchName, deviceId);
            }
            else
            {
              deviceId = (DeviceId) devHash.get(switchName);
            }
            name = resultSet.getString("NAME");
            portNumber = resultSet.getString("PORT_NUMBER");
            display = resultSet.getString("DISPLAY_NAME");
            // A non-empty PORT_NUMBER replaces DISPLAY_NAME, and a display equal to the port name
            // becomes null. Example: name n1, display d1 and port number 5 give display 5; name 7,
            // no port number and display 7 give null.
            if (portNumber != null && portNumber.length() > 0)
                display = portNumber;
            if (name.equals(display))
              display = null;
            portList.add(new SwitchPortId(deviceId,
                                    resultSet.getInt("PORT_ID"),
                                    name,
                                    display,
                                    resultSet.getShort("NAME_FORMAT"),
                                    resultSet.getString("INDEX"),
                                    resultSet.getString("SLOT")));
          }
        }
        catch (SQLException e)
        {
          if(TraceLogger.enableTrace)
          {
            TraceLogger.exception("ConversionUtil", methodName, e);
          }
        }
      }
    }
    finally
    {
      // Release the database connection.
      try
      {
        if (resultSet != null)
        {
          resultSet.getStatement().close();
        }
        con.close();
      }
      catch (SQLException e)
      {
      }
    }

    return (SwitchPortId[]) portList.toArray(new SwitchPortId[portList.size()]);
  }

  /**
   * 
   * @param aComponentId   Input components.
   * @param sCompType      component Type.
   * @param iParmNum       Parameter number passed by the GUI.
   * 
   * @return ArrayList     List of input componentIds in the form deviceid+componentID.
   */

  private static ArrayList validateAndSortInput(String[] aComponentId, short sCompType, int iParmNum)
  {
    // Tokenizes each entry, checks its token count for the type and keeps the device name and
    // component name from the positions that type's layout uses. Each entry becomes device + '+' +
    // uppercased component. The uppercasing lets the UCASE matches in the create methods ignore
    // case, while device names keep their case for the exact-match lookups.
    String componentId = null;
    String deviceName = null;
    String componentName = null;
    String[] stringTokens = null;
    ArrayList deviceNameList = new ArrayList();
    for (int i = 0; i < aComponentId.length; i++)
    {
      componentId = aComponentId[i];
      // A null or empty entry throws before tokenizing, with its index i as the item number.
      if (componentId == null || componentId.length() == 0)
      {
        throw new InvalidParameterException(iParmNum, i, new TPCMessage("HWNPM0013E", new String[]{componentId}));
      }
      stringTokens = tokenize(componentId);
      switch (sCompType)
      {
        case 1:  // top level subsystem component
        case 13: // top level switch component
        {
          // Two tokens, device name and name format, are required; a switch may also be given as
          // a single token. Anything else is rejected.
          if (stringTokens.length == 2 || (sCompType == 13 && stringTokens.length == 1))
          {
            // Both fields take token 0, so the run is keyed by the device name and the second
            // token, a name format, is not kept.
            componentName = stringTokens[0];
            deviceName = stringTokens[0];
          }
          else
          {
            throw new InvalidParameterException(iParmNum, i, new TPCMessage("HWNPM0012E", new String[]{componentId}));
          }
          break;
        }
        case 2:  // subsystem port
        case 14: // switch port
        {
          // Ports carry only their name, and the empty device part puts all ports into a single
          // run.
          if (stringTokens.length == 1)
          {
            componentName = stringTokens[0];
            deviceName = "";
          }
          else
          {
            throw new InvalidParameterException(iParmNum, i, new TPCMessage("HWNPM0011E", new String[]{componentId}));
          }
          break;
        }
        case 3:  // subsystem controller
        case 4:  // host connection
        case 5:  // I/O group
        case 7:  // storage pool
        case 8:  // device adapter
        case 9:  // storage extent
        case 10: // array
        case 11: // managed disk
        case 20: // disk
        {
          // Extra tokens are allowed. Token 0 is the component and token 1 the device, which
          // matches the three-field layouts that convertTPCComponentIdToString writes for these
          // types.
          if (stringTokens.length >= 2)
          {
            componentName = stringTokens[0];
            deviceName = stringTokens[1];
          }
          else
          {
            throw new InvalidParameterException(iParmNum, i, new TPCMessage("HWNPM0013E", new String[]{componentId}));
          }
          break;
        }
        case 12: // volume
        case 15: // node or module
        {
          // Token 1, the component's own format, is skipped, and token 2 is the device.
          if (stringTokens.length >= 3)
          {
            componentName = stringTokens[0];
            deviceName = stringTokens[2];
          }
          else
          {
            throw new InvalidParameterException(iParmNum, i, new TPCMessage("HWNPM0013E", new String[]{componentId}));
          }
          break;
        }
        default :
        {
          throw new IllegalArgumentException("CompType " + sCompType + " is invalid.");
        }
      }
      deviceNameList.add(deviceName + "+" + componentName.toUpperCase());
    }
    // Sorting whole strings puts entries that share a device next to each other, which the run
    // detection in convertStringToComponentId relies on. Within a run, the components come out in
    // ascending order.
    Collections.sort(deviceNameList);
    return deviceNameList;
  }

}
