package com.ibm.tpc.fabric;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.HashMap;
import javax.jms.MessageListener;

/**
 * Service facade over FabricDbAccess: each public query checks its mandatory parameters, confirms
 * the named fabric, switch, port, zone or zone set exists, then delegates the read and converts
 * any database failure into a TPCServerException.
 */
public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener {

  private static ILogger traceLogger;

  static final String className;

  public String[] getSwitchWWNsFromScannerIP(String ipAddress) throws MissingParameterException, TPCServerException {

    // check entry of the method
    String methodName = "getSwitchWWNsFromScannerIP";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // A missing scanner address is rejected before any database access; nothing is checked about
    // the scanner existing, so an unknown address yields whatever the database query returns.
    checkMandatoryParam(ipAddress, "ScannerIPAddress", 1, methodName);

    String[] mReturn = null;
    try {
      mReturn = FabricDbAccess.getAllSwitchWWNsFromScannerIP(ipAddress);
    } catch (Exception e) {
      // throwTPCServerException is expected to throw, so the method never returns a null array
      // after a failed query.
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return mReturn;
  }

  public String[] getPortsForSwitch(String switchID, HashMap attributes) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getPortsForSwitch";
    String[] portIds = null;
    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    checkMandatoryParam(switchID, "switchID", 1, methodName);

    // If verifySwitch throws, the exception is dropped and bExists stays false, so a lookup
    // failure is reported to the caller as an unknown switch rather than as a server error.
    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifySwitch(switchID);
    } catch (Exception e) {
    }

    if (!bExists) {
      throwInvalidParameterException(switchID, 1, FabricMsgConsts.SWITCH_NOT_FOUND, methodName);
    }

    // validate the input hashmap
    if (attributes != null && !attributes.isEmpty()) {
      // Only the keys of the attribute map are checked against PORT_ATTRS; the values are passed
      // unchanged to the database query as filters.
      validateParam((String[]) (String[]) attributes.keySet().toArray(new String[0]), FabricManagerConstants.PORT_ATTRS
        , 1, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
    }
    try {
      portIds = FabricDbAccess.getPortsForSwitch(switchID, attributes);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return portIds;
  }

  public HashMap[] getPortAttributes(String[] portIDs, String[] attribList) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getPortAttributes";
    HashMap[] portAttrs = null;
    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    //validate the parameters
    checkMandatoryParam(portIDs, "portIDs", 1, methodName);

    // An omitted or empty attribute list means every port attribute, so callers get PORT_ATTRS in
    // full rather than an empty result.
    if (attribList != null && attribList.length > 0) {
      validateParam(attribList, FabricManagerConstants.PORT_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
    } else {
      attribList = FabricManagerConstants.PORT_ATTRS;
    }

    // Every port must exist before any attributes are read; the first unknown port ends the call,
    // so the database read covers either all requested ports or none.
    for (int i = 0; i < portIDs.length; i++) {
      String portWWN = portIDs[i];

      boolean bExists = false;
      try {
        // A failure while checking a port counts as "not found" for that port, since bExists keeps
        // its false value.
        bExists = FabricDbAccess.verifyPort(portWWN);
      } catch (Exception e) {
      }

      if (!bExists) {
        throwInvalidParameterException(portWWN, 1, FabricMsgConsts.PORT_NOT_FOUND, methodName);
      }
    }
    try {
      portAttrs = FabricDbAccess.getPortAttributes(portIDs, attribList);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return portAttrs;
  }

  /**
   * Only callers in the TPC_ADMIN function group may list zone sets; the other queries here carry
   * no such annotation.
   */
  @Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public String[] getZoneSets(String fabricID, boolean activeOnly) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneSets";
    String[] zonesetNames = null;
    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    checkMandatoryParam(fabricID, "fabricID", 1, methodName);

    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }
    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }
    try {
      zonesetNames = FabricDbAccess.getZoneSets(fabricID, activeOnly);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return zonesetNames;
  }

  public String[] getZones(String fabricID, String zonesetName, boolean activeOnly) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZones";
    String[] zoneNames = null;
    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    checkMandatoryParam(fabricID, "fabricID", 1, methodName);

    // A null or empty zone set name means all zones in the fabric, so only the fabric needs to
    // exist; a named zone set is checked through verifyZoneSet, which also checks the fabric.
    if (zonesetName != null && !zonesetName.equals("")) {
      //verify if zoneset exists.
      boolean bExists = false;
      try {
        bExists = verifyZoneSet(fabricID, zonesetName);
      } catch (InvalidParameterException e) {
        // InvalidParameterException from verifyZoneSet is passed on unchanged so the caller sees
        // the original "fabric not found" message; any other exception it throws propagates in the
        // same way.
        throw e;
      }
      if (!bExists) {
        throwInvalidParameterException(zonesetName, 1, FabricMsgConsts.ZONESET_NOT_FOUND, methodName);
      }
    } else { //get All zones in this fabric
      //verify if fabric exists
      boolean bExists = false;
      try {
        bExists = FabricDbAccess.verifyFabric(fabricID);
      } catch (Exception e) {
      }
      if (!bExists) {
        throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
      }
    }

    try {
      // zonesetName may still be null or empty here, and the database call takes that as a request
      // for all zones of the fabric.
      zoneNames = FabricDbAccess.getZones(fabricID, zonesetName, activeOnly);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return zoneNames;
  }

  public String[] getPortsInZone(String fabricID, String zoneName, boolean active) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getPortsInZone";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    String[] ports = null;
    boolean bExists = false;
    try {
      // verifyZone also enforces that fabricID and zoneName are present and that the fabric
      // exists, so this method does no separate parameter checks.
      bExists = verifyZone(fabricID, zoneName);
    } catch (InvalidParameterException e) {
      throw e;
    }
    if (!bExists) {
      throwInvalidParameterException(zoneName, 1, FabricMsgConsts.ZONE_NOT_FOUND, methodName);
    }

    try {
      ports = FabricDbAccess.getPortsInZone(fabricID, zoneName, active);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {

      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return ports;
  }

  public HashMap[] getZoneMembers(String fabricID, String zoneName, boolean active) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneMembers";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    HashMap[] zoneMembers = null;
    boolean bExists = false;
    try {
      // As in getPortsInZone, verifyZone covers the mandatory-parameter and fabric checks before
      // the zone itself is confirmed.
      bExists = verifyZone(fabricID, zoneName);
    } catch (InvalidParameterException e) {
      throw e;
    }
    if (!bExists) {
      throwInvalidParameterException(zoneName, 1, FabricMsgConsts.ZONE_NOT_FOUND, methodName);
    }

    try {
      zoneMembers = FabricDbAccess.getZoneMembers(fabricID, zoneName, active);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {

      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return zoneMembers;
  }

  public HashMap[] getZoneMembersInZoneAlias(String fabricID, String zoneAliasName) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneMembersInZoneAlias";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    checkMandatoryParam(zoneAliasName, "zoneAliasName", 2, methodName);

    //check whether fabric exists
    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }

    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }

    // check whether zone alias exists
    bExists = false;
    try {
      // Unlike the fabric check, a failure while checking the alias is raised as a server error
      // rather than being read as "not found".
      bExists = FabricDbAccess.verifyZoneAlias(fabricID, zoneAliasName);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    }
    if (!bExists) {
      // The fabric ID, not the alias name, is the value reported with the alias-not-found message.
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.ZONEALIAS_NOT_FOUND, methodName);
    }

    HashMap[] zoneMembers = null;
    try {
      zoneMembers = FabricDbAccess.getZoneMembersInZoneAlias(fabricID, zoneAliasName);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return zoneMembers;
  }

  public String[] getZoneAliases(String fabricID, String zoneName, boolean active) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneAliases";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    String[] zoneAliases = null;
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);

    // A null or empty zone name means all aliases in the fabric; otherwise the named zone must
    // exist, and verifyZone checks the fabric as well.
    if (zoneName != null && !zoneName.equals("")) {

      //verify if Zone exists.
      boolean bExists = false;
      try {
        bExists = verifyZone(fabricID, zoneName);
      } catch (InvalidParameterException e) {
        throw e;
      }
      if (!bExists) {
        throwInvalidParameterException(zoneName, 1, FabricMsgConsts.ZONE_NOT_FOUND, methodName);
      }
    } else { //get all zone aliases in this fabric
      //verify if fabric exists
      boolean bExists = false;
      try {
        bExists = FabricDbAccess.verifyFabric(fabricID);
      } catch (Exception e) {
      }
      if (!bExists) {
        throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
      }
    }

    try {
      // zoneName may be null or empty here, and the database call takes that as the request for
      // every alias in the fabric.
      zoneAliases = FabricDbAccess.getZonesAliases(fabricID, zoneName, active);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {

      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return zoneAliases;
  }

  public HashMap[] getZoneAliasAttributes(String fabricID, String[] zoneAliasNames, String[] attribList) throws
    TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneAliasAttributes";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    HashMap[] zoneAliasesAttr = null;
    //validate parameters
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    // The alias list is reported as parameter 1, the same position as fabricID.
    checkMandatoryParam(zoneAliasNames, "zoneAliasNames", 1, methodName);

    //check whether fabric exists
    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }

    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }

    // make sure all zone aliases exist
    bExists = false;
    try {
      for (int i = 0; i < zoneAliasNames.length; i++) {
        bExists = FabricDbAccess.verifyZoneAlias(fabricID, zoneAliasNames[i]);
        if (!bExists) {
          throwInvalidParameterException(fabricID, 1, FabricMsgConsts.ZONEALIAS_NOT_FOUND, methodName);
        }
      }
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    }

    // An omitted or empty attribute list selects all of ZONEALIAS_ATTRS.
    if (attribList != null && attribList.length > 0) {
      validateParam(attribList, FabricManagerConstants.ZONEALIAS_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND,
        methodName);
    } else {
      attribList = FabricManagerConstants.ZONEALIAS_ATTRS;
    }

    try {
      zoneAliasesAttr = FabricDbAccess.getZoneAliasAttributes(fabricID, zoneAliasNames, attribList);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return zoneAliasesAttr;

  }

  public HashMap[] getZoneAttributes(String fabricID, String[] zoneNames, boolean active, String[] attribList) throws
    TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneAttributes";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    HashMap[] zoneAttr = null;
    //validate parameters
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    // The zone list is reported as parameter 1, the same position as fabricID.
    checkMandatoryParam(zoneNames, "zoneNames", 1, methodName);

    //check whether fabric exists
    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }

    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }

    // make sure all zones exist
    bExists = false;
    try {
      for (int i = 0; i < zoneNames.length; i++) {
        bExists = FabricDbAccess.verifyZone(fabricID, zoneNames[i]);
        if (!bExists) {
          throwInvalidParameterException(fabricID, 1, FabricMsgConsts.ZONE_NOT_FOUND, methodName);
        }
      }
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    }

    // An omitted or empty attribute list selects all of ZONE_ATTRS.
    if (attribList != null && attribList.length > 0) {
      validateParam(attribList, FabricManagerConstants.ZONE_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
    } else {
      attribList = FabricManagerConstants.ZONE_ATTRS;
    }

    try {
      zoneAttr = FabricDbAccess.getZoneAttributes(fabricID, zoneNames, active, attribList);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return zoneAttr;

  }

  public HashMap[] getZoneSetAttributes(String fabricID, String[] zoneSetNames, boolean active, String[] attribList)
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {

    // check entry of the method
    String methodName = "getZoneSetAttributes";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    HashMap[] zoneSetAttr = null;
    //validate parameters
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    // The zone set list is reported as parameter 1, the same position as fabricID.
    checkMandatoryParam(zoneSetNames, "zoneSetNames", 1, methodName);

    //check whether fabric exists
    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }

    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }

    // make sure all zone sets exist
    bExists = false;
    try {
      for (int i = 0; i < zoneSetNames.length; i++) {
        bExists = FabricDbAccess.verifyZoneSet(fabricID, zoneSetNames[i]);
        if (!bExists) {
          throwInvalidParameterException(fabricID, 1, FabricMsgConsts.ZONESET_NOT_FOUND, methodName);
        }
      }
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    }

    // An omitted or empty attribute list selects all of ZSET_ATTRS.
    if (attribList != null && attribList.length > 0) {
      validateParam(attribList, FabricManagerConstants.ZSET_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
    } else {
      attribList = FabricManagerConstants.ZSET_ATTRS;
    }

    try {
      zoneSetAttr = FabricDbAccess.getZoneSetAttributes(fabricID, zoneSetNames, active, attribList);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return zoneSetAttr;
  }

  /**
   * Returns whether the zone set exists in the fabric; an unknown fabric is an
   * InvalidParameterException, not a false result.
   */
  public boolean verifyZoneSet(String fabricID, String zoneSetName) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "verifyZoneSet";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    boolean bExists = false;
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    checkMandatoryParam(zoneSetName, "zoneSetName", 2, methodName);

    //check whether fabric exists
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }
    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }

    // Reset after the fabric check so a false result here means only that the zone set is absent.
    bExists = false;
    try {
      bExists = FabricDbAccess.verifyZoneSet(fabricID, zoneSetName);
    } catch (Exception e) {
      // Unlike the fabric check, a failure while checking the zone set is raised as a server
      // error.
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return bExists;
  }

  /**
   * Returns whether the zone exists in the fabric; an unknown fabric is an
   * InvalidParameterException, not a false result. Other methods here rely on it for their
   * parameter and fabric checks.
   */
  public boolean verifyZone(String fabricID, String zoneName) throws TPCServerException, InvalidParameterException,
    MissingParameterException {
    // check entry of the method
    String methodName = "verifyZone";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    boolean bExists = false;
    //validate parameters
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    checkMandatoryParam(zoneName, "zoneName", 2, methodName);

    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }
    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }
    // Reset after the fabric check so a false result here means only that the zone is absent.
    bExists = false;
    try {
      bExists = FabricDbAccess.verifyZone(fabricID, zoneName);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return bExists;
  }
}
