/*
 * Loads zoning data (zones, zone sets, zone members, admin domains and FC ports) from the database
 * and turns each result row into a spec object. Every public method follows the same path: take a
 * connection from ServiceUtils, prepare a query from TPCQueryConstants, bind up to two parameters
 * taken from the argument, map each row, and return an array or a single object. The class holds
 * no instance state; the only shared state is the pair of static loggers set up once at class
 * load. The relationship queries let a caller walk from admin domain to zone set, then to zone,
 * member and FC port, and back again. Any SQLException is logged to both loggers and rethrown as a
 * TPCServerException carrying DATA_RETRIEVAL_ERROR, and the connection is closed in every finally
 * block.
 */
package com.ibm.tpc.policy.data.profile;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.policy.ConfigurationCheckerMsgConsts;
import com.ibm.tpc.policy.configurationchecker.PolicyServiceConstants;
import com.ibm.tpc.policy.data.common.MessageHelper;
import com.ibm.tpc.policy.data.spec.TPC_AdminDomain;
import com.ibm.tpc.policy.data.spec.TPC_FCPort;
import com.ibm.tpc.policy.data.spec.TPC_Zone;
import com.ibm.tpc.policy.data.spec.TPC_ZoneMember;
import com.ibm.tpc.policy.data.spec.TPC_ZoneSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Reads zones, zone sets, zone members, admin domains and FC ports from the database.
 */
public class ZoneProfile {

  /**
   * Passed as the class identifier to every trace entry, exit and exception record, so trace
   * output names this class.
   */
  public static String className = ZoneProfile.class.getName();

  /**
   * Looked up in the static initializer to get the shared message logger.
   */
  public static final String MESSAGE_NAME = "san.ConfigCheckerMsgLogger";
  /**
   * Looked up in the static initializer to get the shared trace logger.
   */
  public static final String TRACE_NAME = "san.logger.trace.ConfigCheckerTraceLogger"; 
  /**
   * Set as the message file of the message logger, so that DATA_RETRIEVAL_ERROR can be resolved
   * into message text.
   */
  public static String MSG_FILE = PolicyServiceConstants.MSG_FILE; 

  /* The message logger */
  private static ILogger msgLogger = null;

  /* The trace logger */
  private static ILogger traceLogger = null;

  static {
    // Runs once when the class loads, so all instances share the same two loggers, and the message
    // file is set before any method can log a message.
    msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    msgLogger.setMessageFile(MSG_FILE);
  }

  /**
   * Get the message logger
   * 
   * @return ILogger
   */
  protected static ILogger getMessageLogger() {
    // Protected, so subclasses and classes in this package can log through the same shared message
    // logger.
    return msgLogger;
  }

  /**
   * @return Returns the traceLogger.
   */
  protected static ILogger getTraceLogger() {
    // Gives subclasses and package classes the shared trace logger.
    return traceLogger;
  }

  /**
   * Get all zones
   * @return TPC_Zone[]
   */
  public TPC_Zone[] getAllZones() throws TPCServerException {

    String methodName = "getAllZones";
    // Every trace call is guarded by isLogging, so no record is built while tracing is off.
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    DBConnection dbCon = null;
    // Collects zones in the order the query returns them; the raw Vector needs the cast at the
    // return.
    Vector zoneV = new Vector();

    try {
      // Each call takes its own connection and releases it in the finally block, so calls do not
      // depend on each other.
      dbCon = ServiceUtils.getConnection();
      DBPreparedStatement dbPS = dbCon
          .prepareStatement(TPCQueryConstants.ZONE_QUERY);
      DBResultSet dbRS = dbPS.executeQuery();

      while (dbRS.next() == true) {
        // The integer key becomes the string id the spec objects are built with; for example, ID
        // 42 becomes "42".
        String tpc_id = Integer.toString(dbRS.getInt("ID"));
        String name = dbRS.getString("NAME");
        String wwn = dbRS.getString("WWN");
        short type = dbRS.getShort("TYPE");
        short subType = dbRS.getShort("STYPE");
        short status = dbRS.getShort("STATUS");
        String element_name = dbRS.getString("EL_NAME");
        TPC_Zone zone = new TPC_Zone(tpc_id);
        zone.setName(name);
        zone.setType(type);
        zone.setSubType(subType);
        // Only a STATUS of exactly 1 marks the zone active; 0, 2 or any other value leaves it
        // inactive.
        if (status == 1)
          zone.setActive(true);
        else
          zone.setActive(false);
        zone.setElementName(element_name);
        zoneV.add(zone);
      }
    } catch (SQLException sqlEx) {
      // Only SQLException is handled here; runtime exceptions pass through without the message
      // log, but the finally block still runs.
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
      }
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
      MessageHelper.toMessageString(sqlEx);
      // The SQLException is kept as the cause, and the message has no arguments, so every query
      // failure reaches callers as the same retrieval error.
      throw new TPCServerException(new TPCMessage(
          ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

    } finally {
      // Runs on success and on failure. If close throws, its TPCServerException replaces any
      // exception already propagating, and the exit trace below is skipped.
      finallyCheckDBConnection(dbCon);
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    // Building the array at the exact size returns a typed TPC_Zone[]; an empty result gives a
    // zero-length array, not null.
    return (TPC_Zone[]) zoneV.toArray(new TPC_Zone[zoneV.size()]);

  }

  /**
   * Get all zone sets
   * @return TPC_ZoneSet[]
   */
  public TPC_ZoneSet[] getAllZoneSets() throws TPCServerException {

    String methodName = "getAllZoneSets";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    DBConnection dbCon = null;
    Vector zoneSetV = new Vector();

    try {
      dbCon = ServiceUtils.getConnection();
      DBPreparedStatement dbPS = dbCon
          .prepareStatement(TPCQueryConstants.ZONE_SET_QUERY);
      DBResultSet dbRS = dbPS.executeQuery();

      // Zone sets carry no type or subtype, so only id, name, active flag and element name are
      // mapped.
      while (dbRS.next() == true) {
        String tpc_id = Integer.toString(dbRS.getInt("ID"));
        String name = dbRS.getString("NAME");
        String wwn = dbRS.getString("WWN");
        short status = dbRS.getShort("STATUS");
        String element_name = dbRS.getString("EL_NAME");
        TPC_ZoneSet zoneSet = new TPC_ZoneSet(tpc_id);
        zoneSet.setName(name);
        // Same rule as for zones: only STATUS 1 counts as active.
        if (status == 1)
          zoneSet.setActive(true);
        else
          zoneSet.setActive(false);
        zoneSet.setElementName(element_name);
        zoneSetV.add(zoneSet);
      }
    } catch (SQLException sqlEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
      }
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
      MessageHelper.toMessageString(sqlEx);
      throw new TPCServerException(new TPCMessage(
          ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

    } finally {
      finallyCheckDBConnection(dbCon);
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return (TPC_ZoneSet[]) zoneSetV.toArray(new TPC_ZoneSet[zoneSetV.size()]);

  }

  /**
   * Get all zone members
   * @return TPC_ZoneMember[]
   */
  public TPC_ZoneMember[] getAllZoneMembers() throws TPCServerException {

    String methodName = "getAllZoneMembers";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    DBConnection dbCon = null;
    Vector zoneMemberV = new Vector();

    try {
      // No parameters are bound, so this returns every zone member in the database.
      dbCon = ServiceUtils.getConnection();
      DBPreparedStatement dbPS = dbCon
          .prepareStatement(TPCQueryConstants.ZONE_MEMBER_QUERY);
      DBResultSet dbRS = dbPS.executeQuery();

      while (dbRS.next() == true) {
        // Member rows keep TYPE as read and have no status, so no active flag is set.
        String tpc_id = Integer.toString(dbRS.getInt("ID"));
        String name = dbRS.getString("NAME");
        short type = dbRS.getShort("TYPE");
        String element_name = dbRS.getString("EL_NAME");
        TPC_ZoneMember zoneMember = new TPC_ZoneMember(tpc_id);
        zoneMember.setName(name);
        zoneMember.setType(type);
        zoneMember.setElementName(element_name);
        zoneMemberV.add(zoneMember);
      }
    } catch (SQLException sqlEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
      }
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
      MessageHelper.toMessageString(sqlEx);
      throw new TPCServerException(new TPCMessage(
          ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

    } finally {
      finallyCheckDBConnection(dbCon);
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return (TPC_ZoneMember[]) zoneMemberV.toArray(new TPC_ZoneMember[zoneMemberV.size()]);

  }

  /**
   * Get the members of a <code>TPC_Zone</code>
   * @param zone
   * @return TPC_ZoneMember[]
   */
  public TPC_ZoneMember[] getAllZoneMembers(TPC_Zone zone) throws TPCServerException {

    String methodName = "getAllZoneMembers";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    DBConnection dbCon = null;
    Vector zoneMemberV = new Vector();

    try {
      dbCon = ServiceUtils.getConnection();
      DBPreparedStatement dbPS = dbCon
          .prepareStatement(TPCQueryConstants.ZONE_2_MEMBER_QUERY);
      
      // The zone's string id is parsed back to an int for the single query parameter. A
      // non-numeric id throws NumberFormatException, which the SQLException handler does not
      // catch, though the finally block still closes the connection.
      dbPS.setInt(1, Integer.parseInt(zone.getTPC_ID()));
      DBResultSet dbRS = dbPS.executeQuery();

      // One member per row, mapped the same way as in the unfiltered query.
      while (dbRS.next() == true) {
        String tpc_id = Integer.toString(dbRS.getInt("ID"));
        String name = dbRS.getString("NAME");
        short type = dbRS.getShort("TYPE");
        String element_name = dbRS.getString("EL_NAME");
        TPC_ZoneMember zoneMember = new TPC_ZoneMember(tpc_id);
        zoneMember.setName(name);
        zoneMember.setType(type);
        zoneMember.setElementName(element_name);
        zoneMemberV.add(zoneMember);
      }
    } catch (SQLException sqlEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
      }
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
      MessageHelper.toMessageString(sqlEx);
      throw new TPCServerException(new TPCMessage(
          ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

    } finally {
      finallyCheckDBConnection(dbCon);
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return (TPC_ZoneMember[]) zoneMemberV.toArray(new TPC_ZoneMember[zoneMemberV.size()]);

  }

  /**
   * Get the zones containing a <code>TPC_ZoneMember</code>
   * @param zoneMember
   * @return com.ibm.tpc.policy.data.spec.TPC_Zone[]
   */
  public TPC_Zone[] getAllZones(TPC_ZoneMember zoneMember) throws TPCServerException {

    String methodName = "getAllZones";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    DBConnection dbCon = null;
    Vector zoneV = new Vector();

    try {
      // A null member returns an empty array before any connection is taken; the finally block
      // still runs with dbCon null, so nothing is closed and only the exit trace is written.
      if (zoneMember == null) // return empty array when the zone member is null
        return (TPC_Zone[]) zoneV.toArray(new TPC_Zone[zoneV.size()]);     
        
      dbCon = ServiceUtils.getConnection();
      DBPreparedStatement dbPS = dbCon
          .prepareStatement(TPCQueryConstants.MEMBER_2_ZONE_QUERY);
      
      // Binds the member's id, so the query returns the zones that contain that member.
      dbPS.setInt(1, Integer.parseInt(zoneMember.getTPC_ID()));
      DBResultSet dbRS = dbPS.executeQuery();

      while (dbRS.next() == true) {
        String tpc_id = Integer.toString(dbRS.getInt("ID"));
        String name = dbRS.getString("NAME");
        String wwn = dbRS.getString("WWN");
        short type = dbRS.getShort("TYPE");
        short subType = dbRS.getShort("STYPE");
        short status = dbRS.getShort("STATUS");
        String element_name = dbRS.getString("EL_NAME");
        TPC_Zone zone = new TPC_Zone(tpc_id);
        zone.setName(name);
        zone.setType(type);
        zone.setSubType(subType);
        // Same active rule as in the other zone queries: only STATUS 1 is active.
        if (status == 1)
          zone.setActive(true);
        else
          zone.setActive(false);
        zone.setElementName(element_name);
        zoneV.add(zone);
      }
    } catch (SQLException sqlEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
      }
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
      MessageHelper.toMessageString(sqlEx);
      throw new TPCServerException(new TPCMessage(
          ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

    } finally {
      finallyCheckDBConnection(dbCon);
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return (TPC_Zone[]) zoneV.toArray(new TPC_Zone[zoneV.size()]);

  }

  /**
   * Retrieves all ZoneSets for a particular zone 
   * @param zone
   * @return com.ibm.tpc.policy.data.spec.TPC_ZoneSet[]
   */

  public TPC_ZoneSet[] getAllZoneSets(TPC_Zone zone) throws TPCServerException {

    String methodName = "getAllZoneSets";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    DBConnection dbCon = null;
    Vector zoneSetV = new Vector();

    try {
      dbCon = ServiceUtils.getConnection();
      DBPreparedStatement dbPS = dbCon
          .prepareStatement(TPCQueryConstants.ZONE_2_ZONE_SET_QUERY);
      
      // Binds the zone's id, so the query returns the zone sets that include the zone.
      dbPS.setInt(1, Integer.parseInt(zone.getTPC_ID()));
      DBResultSet dbRS = dbPS.executeQuery();

      while (dbRS.next() == true) {
        String tpc_id = Integer.toString(dbRS.getInt("ID"));
        String name = dbRS.getString("NAME");
        String wwn = dbRS.getString("WWN");
        short status = dbRS.getShort("STATUS");
        String element_name = dbRS.getString("EL_NAME");
        TPC_ZoneSet zoneSet = new TPC_ZoneSet(tpc_id);
        zoneSet.setName(name);
        // Only STATUS 1 marks the zone set active.
        if (status == 1)
          zoneSet.setActive(true);
        else
          zoneSet.setActive(false);
        zoneSet.setElementName(element_name);
        zoneSetV.add(zoneSet);
      }
    } catch (SQLException sqlEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
      }
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
      MessageHelper.toMessageString(sqlEx);
      throw new TPCServerException(new TPCMessage(
          ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

    } finally {
      finallyCheckDBConnection(dbCon);
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return (TPC_ZoneSet[]) zoneSetV.toArray(new TPC_ZoneSet[zoneSetV.size()]);

  }

  /**
   * Retrieves all Zones for a particular zone set 
   * @param zoneSet
   * @return TPC_Zone[]
   */

  public TPC_Zone[] getAllZones(TPC_ZoneSet zoneSet) throws TPCServerException {

    String methodName = "getAllZones";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    DBConnection dbCon = null;
    Vector zoneV = new Vector();

    try {
      dbCon = ServiceUtils.getConnection();
      DBPreparedStatement dbPS = dbCon
          .prepareStatement(TPCQueryConstants.ZONE_SET_2_ZONE_QUERY);
      
      // Binds the zone set's id, so the query returns the zones in that set.
      dbPS.setInt(1, Integer.parseInt(zoneSet.getTPC_ID()));
      DBResultSet dbRS = dbPS.executeQuery();

      while (dbRS.next() == true) {
        String tpc_id = Integer.toString(dbRS.getInt("ID"));        
        String name = dbRS.getString("NAME");
        String wwn = dbRS.getString("WWN");
        short type = dbRS.getShort("TYPE");
        short subType = dbRS.getShort("STYPE");
        short status = dbRS.getShort("STATUS");
        String element_name = dbRS.getString("EL_NAME");
        TPC_Zone zone = new TPC_Zone(tpc_id);
        zone .setName(name);
        zone.setType(type);
        zone.setSubType(subType);
        // Only STATUS 1 marks the zone active.
        if (status == 1)
          zone.setActive(true);
        else
          zone.setActive(false);
        zone.setElementName(element_name);
        zoneV.add(zone);
      }
    } catch (SQLException sqlEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
      }
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
      MessageHelper.toMessageString(sqlEx);
      throw new TPCServerException(new TPCMessage(
          ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

    } finally {
      finallyCheckDBConnection(dbCon);
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return (TPC_Zone[]) zoneV.toArray(new TPC_Zone[zoneV.size()]);

  }

  /**
   * Get the admin domains for a <code>TPC_ZoneSet</code>
   * @param zoneSet
   * @return com.ibm.tpc.policy.data.spec.TPC_AdminDomain[]
   */
  public TPC_AdminDomain[] getAllAdminDomains(TPC_ZoneSet zoneSet) throws TPCServerException {

    String methodName = "getAllAdminDomains";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    DBConnection dbCon = null;
    Vector adV = new Vector();
    
    try {
      dbCon = ServiceUtils.getConnection();
      DBPreparedStatement dbPS = dbCon
          .prepareStatement(TPCQueryConstants.ZONE_SET_2_ADMIN_DOMAIN_QUERY);
      
      // Binds the zone set's id, so the query returns the fabrics that serve as its admin domains.
      dbPS.setInt(1, Integer.parseInt(zoneSet.getTPC_ID()));
      DBResultSet dbRS = dbPS.executeQuery();
      
      while (dbRS.next()) {
        // FABRIC_ID becomes the admin domain id, the fabric WWN becomes its name and the parent
        // fabric WWN becomes its parent name. getAllZoneSets(TPC_AdminDomain) later binds that id
        // and name.
        int tpc_id = dbRS.getInt("FABRIC_ID");        
        String fabric_wwn = dbRS.getString("FABRIC_WWN");
        String parent_fabric_wwn = dbRS.getString("PARENT_FABRIC_WWN");
        String san_wwn = dbRS.getString("SAN_WWN");
        short status = dbRS.getShort("ACTIVE");
        String element_name = dbRS.getString("EL_NAME");
        
        TPC_AdminDomain adminDomain = new TPC_AdminDomain(Integer.toString(tpc_id));
        adminDomain.setName(fabric_wwn);
        adminDomain.setParentName(parent_fabric_wwn);
        // Unlike zones and zone sets, the ACTIVE value is stored as a raw status and is not turned
        // into a boolean.
        adminDomain.setStatus(status);
        adminDomain.setElementName(element_name);
        // Every admin domain built here gets the same fixed description.
        adminDomain.setDescription("AdminDomain");
        adV.add(adminDomain);
      }   
    }
    catch (SQLException sqlEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
      }
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
      MessageHelper.toMessageString(sqlEx);
      throw new TPCServerException(new TPCMessage(
          ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

    } finally {
      finallyCheckDBConnection(dbCon);
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return (TPC_AdminDomain[]) adV.toArray(new TPC_AdminDomain[adV.size()]);
  }

  /**
   * Retrieves all ZoneSets for a particular ADMIN DOMAIN 
   * @param ad
   * @return TPC_ZoneSet[]
   */

  public TPC_ZoneSet[] getAllZoneSets(TPC_AdminDomain ad) throws TPCServerException {

    String methodName = "getAllZoneSets";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    DBConnection dbCon = null;   
    Vector zoneSetV = new Vector();
    
    try {
      dbCon = ServiceUtils.getConnection();
      DBPreparedStatement dbPS = dbCon
      .prepareStatement(TPCQueryConstants.ADMIN_DOMAIN_2_ZONE_SET);
      // The query takes two parameters, fabric id and name. Each one is bound either to its value
      // or to SQL NULL of the matching type, so both placeholders are always set. For example, an
      // id of "7" with a null name binds 7 and a NULL VARCHAR.
      String fabricName = ad.getName();
      String fabricID = ad.getTPC_ID();
      if (fabricID != null){
        // A non-numeric id throws NumberFormatException here, outside the SQLException handler.
        dbPS.setInt(1,Integer.parseInt(fabricID));
      }
      else {
        dbPS.setNull(1, Types.INTEGER);
      }
      if (fabricName != null){
        dbPS.setString(2,fabricName);
      }
      else {
        dbPS.setNull(2, Types.VARCHAR);
      }
      DBResultSet dbRS = dbPS.executeQuery();

      // Zone sets are mapped the same way as in the other zone set queries.
      while (dbRS.next() == true) {
        String tpc_id = Integer.toString(dbRS.getInt("ID"));
        String name = dbRS.getString("NAME");
        String wwn = dbRS.getString("WWN");
        short status = dbRS.getShort("STATUS");
        String element_name = dbRS.getString("EL_NAME");        
        TPC_ZoneSet zoneSet = new TPC_ZoneSet(tpc_id);
        zoneSet.setName(name);
        // Only STATUS 1 marks the zone set active.
        if (status == 1)
          zoneSet.setActive(true);
        else
          zoneSet.setActive(false);
        zoneSet.setElementName(element_name);
        zoneSetV.add(zoneSet);

      }
    } catch (SQLException sqlEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
            sqlEx);
      }
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
          ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
      MessageHelper.toMessageString(sqlEx);
      throw new TPCServerException(new TPCMessage(
          ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

    } finally {
      finallyCheckDBConnection(dbCon);
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return (TPC_ZoneSet[]) zoneSetV.toArray(new TPC_ZoneSet[zoneSetV.size()]);
  }

  /**
   * Closes the given connection if it is not null.
   * @param dbCon
   * @throws TPCServerException
   */
  private void finallyCheckDBConnection(DBConnection dbCon) throws TPCServerException {
    // Called from every finally block. dbCon is null when getConnection threw or when the method
    // returned early.
    String methodName = "finallyCheckDBConnection";
    /*
     * Close connection
     */
    if (dbCon != null) {
      try {
        // A failed close is reported as the same retrieval error as a failed query, and it
        // propagates out of the caller's finally block.
        dbCon.close();
      } catch (SQLException sqlEx) {
        if (traceLogger.isLogging()) {
          traceLogger
          .exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
        }
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
        MessageHelper.toMessageString(sqlEx);
        throw new TPCServerException(new TPCMessage(
            ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
      }
    }
  }
  

  /**
   * get the FC port for a TPC_ZoneMember
   * @param zoneMember
   * @return TPC_FCPort
   */
  public TPC_FCPort getFCPort(TPC_ZoneMember zoneMember) throws TPCServerException {
    String methodName = "getFCPort";

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    DBConnection dbCon = null;
    // Stays null when no row matches, so callers must be ready for a null result.
    TPC_FCPort fcPort = null;
    try{
      dbCon = ServiceUtils.getConnection();
      DBPreparedStatement dbPS = dbCon
          .prepareStatement(TPCQueryConstants.ZONEMEMBER_2_FCPORT_QUERY);

      // The port is matched by the member's name, not by its id.
      dbPS.setString(1, zoneMember.getName());
      DBResultSet dbRS = dbPS.executeQuery();

      // Each row replaces fcPort, so when several ports match, the last row returned is the
      // result.
      while(dbRS.next()){
        String tpc_id = Integer.toString(dbRS.getInt("ID"));
        String name = dbRS.getString("NAME");
        short nameFormat = dbRS.getShort("NM_FORMAT");
        short type = dbRS.getShort("TYPE");
        // Port status is read as an int from OP_STATUS and stored as it is, with no active flag.
        int status = dbRS.getInt("OP_STATUS");
        String element_name = dbRS.getString("EL_NAME");
        fcPort = new TPC_FCPort(tpc_id);
        fcPort.setName(name);
        fcPort.setNameFormat(nameFormat);
        fcPort.setType(type);
        fcPort.setStatus(status);
        fcPort.setElementName(element_name);
      }
      
    } catch(SQLException sqlEx){
      if (traceLogger.isLogging()) {
        traceLogger
        .exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
      }
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
      MessageHelper.toMessageString(sqlEx);
      throw new TPCServerException(new TPCMessage(
          ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
    } finally {
      finallyCheckDBConnection(dbCon);
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    // Returns null when the query found no port for the member's name.
    return fcPort;
  }
 

}
