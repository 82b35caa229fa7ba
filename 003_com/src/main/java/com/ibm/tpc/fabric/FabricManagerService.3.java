package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.dbaccess.ManagedEntityUpdater;
import com.ibm.tpc.discovery.snmp.scanner.SNMPConfig;
import com.ibm.tpc.fabric.api.DataAgent;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.api.FabricScanner;
import com.ibm.tpc.fabric.api.SNMPAgent;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.infrastructure.database.objects.Scanner;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.snmp.SnmpV1API;
import java.net.InetAddress;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;
import javax.jms.MessageListener;

/**
 * Service entry point for SNMP, Device Server and Data Server agent management; each public method
 * opens and closes its own database connection.
 */
public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener {
  private static ILogger msgLogger;
  private static ILogger traceLogger;
  static final String className;

  /**
   * Adds a list of SNMP agents.
   *
   * aAgents
   *      Agents info
   * return
   *      Array of agents IP addresses.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public String[] addSNMPAgents(final SNMPAgent[] aAgents)
      throws TPCServerException, InvalidParameterException,
      MissingParameterException {
    String methodName = "addSNMPAgents";

    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // Rejects a missing agent array before any work; the same check guards every array-taking
    // method here.
    checkMandatoryParam(aAgents, "SNMPAgent", 1, methodName);

    String[] ip = null;
    try {
      ArrayList<SNMPAgent> trgList = new ArrayList<SNMPAgent>();
      String currIp = null;

      for (int i = 0; i < aAgents.length; i++) {
        // A null entry aborts the whole call with INVALID_PARAMETER; entries before it have
        // already been passed on.
        if (aAgents[i] == null) {
          String[] msgInserts = {String.valueOf(aAgents[i])};
          TPCMessage tmpMsg = new TPCMessage(
              FabricMsgConsts.INVALID_PARAMETER, msgInserts);
          throw new InvalidParameterException(1, tmpMsg);
        }
        checkIP(aAgents[i].getIpAddress());

        // The returned agent replaces the array entry, so the caller's array holds the
        // community-checked value afterwards.
        aAgents[i] = checkSNMPAgentCommunity(aAgents[i]);

        trgList.add(aAgents[i]);

        // Perform it on server side

        ip = getSNMPAgentManagerProxy().addSNMPAgents(trgList);
      }
    } catch (InvalidParameterException ipe) {
      throw ipe;
    } catch (Exception exc) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc);
      String[] msgInserts = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInserts));
    } finally {
      if ((traceLogger != null) && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    // Stays null if no agent reached the server-side call.
    return ip;
  }

  /**
   * Deletes a list of SNMP agents from the repository.
   * If one or more agent ids do not exist, then the message
   * FabricMsgConsts.AGENT_NOT_FOUND is written to the error log.
   *
   * aAgentIds
   *      IP address of the Agents to be deleted
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public void deleteSNMPAgents(final String[] aAgentIds)
      throws TPCServerException, InvalidParameterException,
      MissingParameterException {
    String methodName = "deleteSNMPAgents";
    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
    DBConnection dbCon = ServiceUtils.getConnection();
    IpTarget ipTarget = new IpTarget();
    Scanner scanner = new Scanner();

    TPCAsyncResult asyncRes = null;
    String[] msgInserts = {""};
    // Only the last missing id is kept in msgInserts, so the final exception names just that one.
    boolean notFound = false; // Set to 'true' if agent ID not found

    // Validated after the connection is taken; the connection is closed only inside the try block
    // below.
    checkMandatoryParam(aAgentIds, "SNMPAgent", 1, methodName);

    try {
      for (int i = 0; i < aAgentIds.length; i++) {
        ipTarget.clear();
        ipTarget.setIpAddress(aAgentIds[i]);
        // First tries the id as given; on no match, retries with the address it resolves to, so a
        // host name can delete a row stored by IP.
        if (ipTarget.delete(dbCon) != 1) {
          ipTarget.clear();
          // A name that cannot be resolved throws here and ends the whole call with
          // INTERNAL_ERROR.
          String ipaddress = InetAddress.getByName(aAgentIds[i]).getHostAddress();
          ipTarget.setIpAddress(ipaddress);

          if (ipTarget.delete(dbCon) != 1) {
            // An id matching neither form is logged and the loop goes on with the remaining ids.
            msgInserts[0] = aAgentIds[i];
            notFound = true;
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
                FabricMsgConsts.AGENT_NOT_FOUND, msgInserts);
          } else {
            // Committed before the status cleanup, which runs on a separate connection and must
            // see the deleted row's effects.
            dbCon.commit();
            // check if the agent has CP bit if yes remove
            removeCPStatusBitFromSNMPAgent(ipTarget.getIpAddress());
          }
        } else {
          dbCon.commit();
          // check if the agent has CP bit if yes remove
          removeCPStatusBitFromSNMPAgent(ipTarget.getIpAddress());
        }
      }

      dbCon.commit();

    } catch (Exception exc) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc);
      String[] msgInsertArr = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInsertArr));
    } finally {
      try {
        if (dbCon != null) {
          dbCon.close();
        }
      } catch (Exception ee) {
        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, ee);
        String[] msgInsertArr = {methodName};
        throw new TPCServerException(new TPCMessage(
            FabricMsgConsts.INTERNAL_ERROR, msgInsertArr));
      }
    }

    // Runs after the connection is closed and even when some ids were missing, so scanners of
    // deleted agents are processed.
    discoverFabrics(null, new int[] {FabricManagerConstants.ScannerProcessMissing});

    // The not-found error is raised only after every other id was deleted and discovery started.
    if (notFound) {
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.AGENT_NOT_FOUND, msgInserts));
    }
  }

  /**
   * Removes the status values 20, 21 and 22 from the operational status of
   * the given switch and updates its operational and consolidated status.
   */
  public static void removeCPBit(DBConnection dbCon , String switchWWN, int operationalStatus) throws SQLException {

    Hashtable cols = new Hashtable();
    Hashtable whereClause = new Hashtable();
          
    // Decodes the bit value into a list of status codes held as strings, such as "20".
    Vector array = DBConstants.convertOperationalstatusBitValueToArray(operationalStatus); 
    if (array != null) {
      for( int i=0;i<array.size(); i++){
        // Only codes 20, 21 and 22 are removed; any other code stays in the status.
        if(("20").equals(array.get(i)) || ("21").equals(array.get(i)) || ("22").equals(array.get(i))){
          array.remove(i);
          // Both the bit value and the consolidated status are rebuilt from the reduced list, so
          // the two columns stay consistent.
          String m_opStatus = DBConstants.convertOperationalstatusArrayToBitValue(array);
          String consolidatedStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(array);
          cols.put(TResSwitchTable.getColumnInfo("OPERATIONAL_STATUS"),m_opStatus);
          cols.put(TResSwitchTable.getColumnInfo("CONSOLIDATED_STATUS"),consolidatedStatus);
          // UPDATE T_RES_SWITCH SET CONSOLIDATED_STATUS=?, OPERATIONAL_STATUS=? WHERE SWITCH_WWN=?
          whereClause.put(TResSwitchTable.getColumnInfo("SWITCH_WWN"),switchWWN);
          // Writes through the caller's connection; committing is left to the caller.
          DBQueryAssistant.performUpdate(TResSwitchTable.getTablename(), dbCon, cols, whereClause);
        }
      }
    }
  }

  private void removeCPStatusBitFromSNMPAgent(String ipAdress) throws SQLException {
    String methodName = "removeCPStatusBitFromSNMPAgent";
    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    // The scanner id is the agent address prefixed with "PO2:", joined to switches through the
    // element probe status table.
    String sql2 =
        "select switch.switch_wwn, switch.operational_status "
            + " from t_res_switch switch, t_res_scanner scanner, "
            + " t_res_element_probe_status elemprobe "
            + " where scanner.scanner_id = 'PO2:' || ? AND scanner.scanner_id = elemprobe.scanner_id "
            + " AND elemprobe.element_id = switch.switch_id ";

    DBConnection dbCon = null;
    DBPreparedStatement dbStmt = null;
    DBResultSet rs = null;
    // -1 marks "no row found", so the update below runs only when a switch was matched.
    int operationalStatus = -1;
    String switchWWN = null;

    // A null address skips the query and opens no connection.
    if( ipAdress != null ) {
      dbCon = ServiceUtils.getConnection();
      try  {
        dbStmt = dbCon.prepareStatement(sql2);
        dbStmt.setString(1, ipAdress);
        rs = dbStmt.executeQuery();
        try {            
          // Only the first matching switch is considered.
          if(rs.next()){
            switchWWN = rs.getString("SWITCH_WWN");
            operationalStatus = rs.getInt("OPERATIONAL_STATUS");
          }
          if( operationalStatus!=-1 && switchWWN != null) {
            removeCPBit(dbCon, switchWWN, operationalStatus);
          }
        } finally{
          // Closing the statement in its own finally keeps the connection close below reachable if
          // the update fails.
          dbStmt.close();
        }
      } finally {
        dbCon.close();   
      }
    }  

    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
    }
  }

  /**
   * Gets complete list of SNMP agents stored in the repository.
   *
   * return
   *      Array of agents records currently available in the repository.
   */
  public SNMPAgent[] getSNMPAgents() throws TPCServerException {
    final String methodName = "getSNMPAgents";
    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    ArrayList<SNMPAgent> array = new ArrayList<SNMPAgent>();

    DBConnection dbCon = ServiceUtils.getConnection();
    IpTarget.IpTargetCursor cursor = null;

    try {
      // Null filters read every IpTarget row.
      cursor = IpTarget.getCursor(dbCon, null, null);

      while (cursor.next()) {
        IpTarget currIpTarget = cursor.getObject();
        array.add(new SNMPAgent(currIpTarget.getIpAddress(),
            currIpTarget.getHostName(), currIpTarget.getReadCommunityName(),
            currIpTarget.getRwCommunityName()));
      }
      // Commit ends the read transaction before the connection is closed.
      dbCon.commit();

    } catch (Exception exc) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }
      String[] msgInsertArr = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInsertArr));
    } finally {

      try {
        if (cursor != null) {
          cursor.close();
        }
        if (dbCon != null) {
          dbCon.close();
        }
      } catch (Exception esc) {
        if (traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
              esc);
        }
      }
    }
    // An empty repository gives an empty array, never null.
    return (SNMPAgent[]) array.toArray(new SNMPAgent[] {});
  }

  /**
   * Gets a list of SNMP agent IP addresses
   * from the repository.
   *
   * return
   *      Array of agents IP Addresses.
   */
  public String[] getSNMPAgentIds() throws TPCServerException {
    // Traced under the getSNMPAgents name.
    String methodName = "getSNMPAgents";
    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    ArrayList<String> array = new ArrayList<String>();

    DBConnection dbCon = ServiceUtils.getConnection();    
    IpTarget.IpTargetCursor cursor = null;
    try {
      cursor = IpTarget.getCursor(dbCon, null, null);
      while (cursor.next()) {
        IpTarget currIpTarget = cursor.getObject();
        array.add(currIpTarget.getIpAddress());
      }
      dbCon.commit();

    } catch (Exception exc) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }
      String[] msgInsertArr = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInsertArr));
    } finally {

      try {
        if (cursor != null) {
          cursor.close();
        }
        if (dbCon != null) {
          dbCon.close();
        }
      } catch (Exception esc) {
        if (traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
              esc);
        }
      }

      if ((traceLogger != null) && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    // An empty repository gives an empty array, never null.
    return (String[]) array.toArray(new String[] {});
  }

  /**
   * Modifies properties of existing SNMP agents in the repository and
   * updates the SNMP configuration with their community names.
   *
   * aAgents
   *      Agents info
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public void modifySNMPAgents(final SNMPAgent[] aAgents)
      throws TPCServerException, InvalidParameterException,
      MissingParameterException {
    String methodName = "modifySNMPAgents";


    checkMandatoryParam(aAgents, "SNMPAgent", 1, methodName);

    DBConnection dbCon = ServiceUtils.getConnection();
    IpTarget ipTarget = new IpTarget();
    try {

      String password = null;
      for (int i = 0; i < aAgents.length; i++) {
        ipTarget.clear();
        // The row is located by IP address; host name and community names are the values written.
        ipTarget.setHostName(aAgents[i].getDnsName());
        ipTarget.setIpAddress(aAgents[i].getIpAddress());

        // Community names are checked before being stored, and the checked agent replaces the
        // caller's entry.
        aAgents[i] = checkSNMPAgentCommunity(aAgents[i]);

        ipTarget.setReadCommunityName(aAgents[i].getCommunityName());
        ipTarget.setRwCommunityName(aAgents[i].getRWCommunityName());

        // An update not touching exactly one row is only printed; the loop still updates the
        // in-memory SNMP configuration for that address.
        if (ipTarget.update(dbCon) != 1) {
          System.out.println("Error updating " + aAgents[i].getIpAddress());
        }
        // The live SNMP configuration is updated so new community names take effect without a
        // restart; if none exists only the database changes.
        SNMPConfig conf = (SNMPConfig) SnmpV1API.getConfig();

        if (conf != null) {
          conf.setSnmpCommunityName(aAgents[i].getIpAddress(), aAgents[i]
              .getCommunityName());
          conf.setSnmpWriteCommunityName(aAgents[i].getIpAddress(), aAgents[i]
              .getRWCommunityName());
        }
      }
      // Committed once after all agents, so an exception on any agent skips the commit for all of
      // them.
      dbCon.commit();

    } catch (Exception exc) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }
      String[] msgInsertArr = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInsertArr));
    } finally {
      try {
        if (dbCon != null) {
          dbCon.close();
        }
      } catch (Exception e) {
        if (traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
              e);
        }
      }
    }
  }

  /**
   *
   * Test connection to the SNMP agent and updates the status of the switch.
   *
   * aSwitchWWN
   *      WWN of the switch
   * aAgents
   *      SNMP agent
   * return
   *      Result with rc 0 if the agent could be reached, -1 otherwise.
   */
  public TPCResult testSNMPAgentConnection(final String aSwitchWWN ,
      final SNMPAgent aAgents) throws TPCServerException,
      InvalidParameterException, MissingParameterException {

    String methodName = "testSNMPAgentConnection";

    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
          new Object[] {aSwitchWWN, aAgents});
    }

    TPCResult mResult = new TPCResult();
    try {

      // Delegates to the array form with a single agent; that call also pings and updates the
      // repository.
      int ret[] = testSNMPAgentConnection(new SNMPAgent[] {aAgents});
      
      // Maps the array form's 1 (unreachable) to -1 for this result.
      mResult.setRc(ret[0] == 0 ? 0 : -1);

      // The switch entity status is updated from the rc, and the agent address is used as the
      // message insert.
      mResult.setTPCMessage(ManagedEntityUpdater.checkAndUpdateEntityStatus(
          mResult.getRc(), aSwitchWWN, ManagedEntityUpdater.EntityTypeDetails.SWITCHES), 
          new String[] {aAgents.getIpAddress()});

    } catch (InvalidParameterException ipe) {
      throw ipe;
    } catch (Exception exc) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc);
      String[] msgInserts = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInserts));
    } finally {
      if ((traceLogger != null) && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
            new Object[] {mResult});
      }
    }
    return mResult;
  }

  /**
   * Test connections for an array of specified SNMP agents.
   *
   * aAgents
   *      SNMP agents
   * return
   *      Per agent 0 if it could be reached, 1 otherwise.
   */
  public int[] testSNMPAgentConnection(final SNMPAgent[] aAgents)
      throws TPCServerException, InvalidParameterException,
      MissingParameterException {
    String methodName = "testSNMPAgentConnection";
    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    checkMandatoryParam(aAgents, "SNMPAgent", 1, methodName);

    // One slot per input agent, in the same order.
    int[] ConnectStatus = new int[aAgents.length];

    try {
      boolean status = false;
      String ipAddressStr = null;

      for (int i = 0; i < aAgents.length; i++) {
        ipAddressStr = aAgents[i].getIpAddress();
        // A null or empty address stops the call; slots for agents already pinged are not
        // returned.
        if ((ipAddressStr == null) || ipAddressStr.equals("")) {
          String[] msgInserts = {"ipAddress:" + ipAddressStr};
          TPCMessage tmpMsg = new TPCMessage(
              FabricMsgConsts.INVALID_PARAMETER, msgInserts);
          throw new InvalidParameterException(1, tmpMsg);
        }

        // Besides pinging, this updates the repository with the agent's reachability.
        status = getSNMPAgentManagerProxy().pingAndUpdateRepository(
            ipAddressStr);

        // 0 means reachable and 1 unreachable; the single-agent method relies on 0 meaning
        // success.
        if (status == true) {
          ConnectStatus[i] = 0;
        } else {
          ConnectStatus[i] = 1;
        }
      }
    } catch (InvalidParameterException ipe) {
      throw ipe;
    } catch (Exception exc) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc);
      String[] msgInserts = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInserts));
    } finally {
      if ((traceLogger != null) && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return ConnectStatus;
  }

  /**
   * Gets the list of Device Server agents defined in the repository.
   *
   * return
   *      Array of <code>DeviceAgent</code> objects.
   */
  public DeviceAgent[] getDeviceServerAgents() throws TPCRemoteException,
      TPCServerException {

    final String methodName = "getDeviceServerAgents";
    // Unlike the SNMP methods, these getters assume traceLogger is already set.
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // Only the first insert is filled, with the name of the failing access call.
    String[] msgInserts = new String[2];

    DeviceAgent[] result = null;

    try {
      result = FabricDbAccess.getDeviceAgents();
      // A null from the database layer becomes an empty array so callers need no null check.
      if (result == null) {
        result = new DeviceAgent[] {};
      }

    } catch (Exception exc) {
      msgInserts[0] = "dbAccessor.getDeviceAgents";
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
          FabricMsgConsts.OPERATION_FAILED, msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Error getting Device Server agents.");
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.OPERATION_FAILED, msgInserts));
    } finally {
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return result;
  }

  /**
   * Gets the list of Data Server agents defined in the repository.
   *
   * return
   *      Array of <code>DataAgent</code> objects.
   */
  public DataAgent[] getDataServerAgents() throws TPCRemoteException,
      TPCServerException {

    final String methodName = "getDataServerAgents";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    String[] msgInserts = new String[2];

    DataAgent[] result = null;

    try {
      result = FabricDbAccess.getDataAgents();
      // A null from the database layer becomes an empty array.
      if (result == null) {
        result = new DataAgent[] {};
      }

    } catch (Exception exc) {
      msgInserts[0] = "dbAccessor.getDataAgents";
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
          FabricMsgConsts.OPERATION_FAILED, msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Error getting Data Server agents.");
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }

      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.OPERATION_FAILED, msgInserts));
    } finally {
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return result;
  }

  /**
   * Gets the scanners of the given agent.
   *
   * aAgentId
   *      ID of the agent
   * return
   *      Array of <code>FabricScanner</code> objects.
   */
  public FabricScanner[] getScannersForAgent(String aAgentId)
      throws TPCRemoteException, TPCServerException {

    final String methodName = "getScannersForAgent";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    String[] msgInserts = new String[2];

    FabricScanner[] result = null;

    try {

      // The agent id is passed on without validation; a null id goes straight to the database
      // layer.
      result = FabricDbAccess.getScannersForAgent(aAgentId);
      if (result == null) {
        // An agent without scanners yields an empty array, not null.
        result = new FabricScanner[] {};
      }

    } catch (Exception exc) {
      msgInserts[0] = "dbAccessor.getScannersForAgent";
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
          FabricMsgConsts.OPERATION_FAILED, msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Error getting Scanners for Agent with id = " + aAgentId + ".");
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.OPERATION_FAILED, msgInserts));
    } finally {
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return result;
  }

}
