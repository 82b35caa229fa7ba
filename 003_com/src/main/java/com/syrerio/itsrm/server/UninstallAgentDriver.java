package com.syrerio.itsrm.server;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.discovery.RemoveMissingUtils;
import com.ibm.tpc.fabric.api.IFabricDiscovery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.rollup.RUProcessingInfoComputer;
import com.ibm.tpc.rollup.RUProcessingInfoComputerGroup;
import com.ibm.tpc.rollup.RUProcessingInfoDBComputerGroup;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.repository.TResIpAddresses;
import com.syrerio.itsrm.TStorm.repository.TResMacAddr;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.server.svp.OSProductUninstaller;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.common.ProductUninstaller;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.scheduler.ScheduleProductUninstaller;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Removes a particular agent from the ITSRM repository. Using the specified computer ID, any attributes are deleted
 * from the T_RES_ATTR for resources that may have been associated with this agent. Also it deletes the computer itself
 * from T_RES_COMPUTER and T_STAT_COMPUTER, and removes the computer from its groups.
 * 
 * For a cluster resource group, its network names are deleted from T_RES_IPADDRESSES. For a node which is the last
 * node of a cluster, the cluster is cleaned up.
 * 
 * The Server node (i.e. this machine) is never deleted from T_RES_COMPUTER.
 */
public class UninstallAgentDriver extends TSThread {
  /**
   * Parallel to productCodes: entry i of one pairs with entry i of the other, and run() walks them
   * in step.
   */
  private int[] computerIDs;
  private byte[] productCodes;
  private boolean tellNativeAgent;

  public UninstallAgentDriver(int computerID, byte productCode) {
    this(computerID, productCode, true);
  }

  public UninstallAgentDriver(int computerID, byte productCode, boolean tellNativeAgent) {
    this(new int[] { computerID }, new byte[] { productCode }, tellNativeAgent);
  }

  /**
   * Copies both arrays so later changes by the caller do not affect the pending work. The product
   * code array must be at least as long as the computer ID array, or the copy loop throws
   * ArrayIndexOutOfBoundsException; extra product codes are ignored.
   */
  public UninstallAgentDriver(int[] computerID, byte[] productCode, boolean tellNativeAgent) {
    computerIDs = new int[computerID.length];
    productCodes = new byte[productCode.length];
    for (int i = 0; i < computerID.length; i++) {
      computerIDs[i] = computerID[i];
      productCodes[i] = productCode[i];
    }
    this.tellNativeAgent = tellNativeAgent;
    // A daemon thread does not keep the JVM alive, so a shutdown can end an uninstall part way
    // through.
    setDaemon(true);
  }

  /**
   * Processes the computers one at a time in array order; each call takes the class lock of
   * uninstallAgent, so two drivers never uninstall at the same moment.
   */
  public void run() {
    for (int i = 0; i < computerIDs.length; i++) {
      uninstallAgent(computerIDs[i], productCodes[i], tellNativeAgent);
    }
  }

  /**
   * Static and synchronized on the class, so every uninstall in this JVM is serialized regardless
   * of which thread calls it. A missing connection is logged and the method returns without
   * touching anything.
   */
  public static synchronized void uninstallAgent(int computerID, byte productCode, boolean tellNativeAgent) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UninstallAgentDriver.class.getName(), "uninstallAgent", "");
    Connection connection = null;
    try {
      connection = Server.getConnection();
    } catch (DBConnectRuntimeException ignore) {

    }
    if (connection == null) {
      Object[] args = { "UninstallAgentDriver.run" };
      MessageLog.logMessage("SRV0102E", args);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallAgentDriver.class.getName(), "uninstallAgent");
      return;
    }
    try {
      ArrayList groupList = null;
      ArrayList storageResourceGroupList = null;
      TGroup2Res g2r = new TGroup2Res(connection);
      // Group lists are read before lockAndRemove deletes the computer, because the group
      // membership rows may be gone afterwards and the rollup handlers below still need the group
      // IDs and names.
      groupList = g2r.getGroupsFromResourceID(computerID, (short) 1);
      storageResourceGroupList = g2r.getGroupsFromResourceID(computerID, (short) 187);
      
      // A failure here is logged and the uninstall carries on; removing the storage resource group
      // membership is not allowed to stop the rest of the cleanup.
      if (storageResourceGroupList != null && storageResourceGroupList.size() > 0) {
        // Remove the resource from the groups of storage resources
        try {
          DBConnection srgRemovalConnection = DBConnection.getDBConnection(connection);
          RemoveMissingUtils.removeStorageResourceGroupMember(srgRemovalConnection, 187,
              Integer.toString(computerID));
          srgRemovalConnection.close();
        } catch (SQLException e) {
          MessageLog.logException("SRV0120E", e);

          if (TraceLogger.enableTrace)
            TraceLogger.exception(UninstallAgentDriver.class.getName(), "uninstallAgent", e);
        }
      }
      // Reset host_id in T_RES_VMWARE_VM if host_id is the deleted computerID.
      String sql = "UPDATE T_RES_VMWARE_VM SET HOST_ID = NULL WHERE HOST_ID = ?";
      DBConnection vmConn = null;
      DBPreparedStatement updateStmt = null;

      // VM rows that point at this host are detached rather than deleted, so the VMs remain when
      // the host goes. A failure is logged and the uninstall goes on.
      try {
        vmConn = DBConnection.getDBConnection(connection);
        updateStmt = vmConn.prepareStatement(sql);
        updateStmt.setInt(1, computerID);
        updateStmt.executeUpdate();
        updateStmt.close();
        vmConn.close();
      } catch (SQLException e) {
        if (updateStmt != null) {
          try {
            updateStmt.close();
          } catch (SQLException ignored) {
          }
        }
        if (vmConn != null) {
          try {
            vmConn.close();
          } catch (SQLException ignored) {
          }
        }
        MessageLog.logException("SRV0120E", e);
        if (TraceLogger.enableTrace)
          TraceLogger.exception(UninstallAgentDriver.class.getName(), "update T_RES_VMWARE_VM host_id failed", e);
      }
      // Always asks remove() to delete T_RES_COMPUTER and to release the license; the boolean
      // result is not checked, so the view and rollup updates below run even when removal failed.
      lockAndRemove(computerID, true, productCode, connection, true, tellNativeAgent);
      
      // remove agent from views if necessary
      ViewReportTablesUpdater theUpdater = new ViewReportTablesUpdater();
      theUpdater.updateViewTables(computerID, (short) 1, true, false);
      // mark the computer for deletion from roll up table
      RUProcessingInfoComputer.markComputerMissing(computerID);

      // get the rollup computer group object
      RUProcessingInfoComputerGroup compInfo = new RUProcessingInfoComputerGroup();
      RUProcessingInfoDBComputerGroup dbCompInfo = new RUProcessingInfoDBComputerGroup();
      // Rollup bookkeeping is told once per group the computer belonged to; a null list skips
      // this, an empty list does nothing.
      if (groupList != null) {
        // now remove computer from the group
        int count = 0;
        DBConnection dbConnection = DBConnection.getDBConnection(connection);
        count = groupList.size();
        for (int i = 0; i < count; i++) {
          Group2Res g2rData = (Group2Res) groupList.get(i);
          compInfo.handleDeletedComptuer(g2rData.g2resGroupID, g2rData.groupName, dbConnection);
          dbCompInfo.handleDeletedComptuer(g2rData.g2resGroupID, g2rData.groupName, dbConnection);
        }
      }

    } finally {
      // Returned in finally so the pooled connection goes back even when a step above throws.
      Server.returnConnection(connection);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(UninstallAgentDriver.class.getName(), "uninstallAgent");
  }

  /**
   * Locks the computer and removes its agent.
   * 
   * @param computerID
   *          Computer ID of agent to be removed.
   * @return boolean Indicates success.
   */

  public static boolean lockAndRemove(int computerID, boolean deleteTResComputer, byte productCode,
      Connection connection, boolean removeAgent) {
    return lockAndRemove(computerID, deleteTResComputer, productCode, connection, removeAgent, true);
  }

  /**
   * Holds the "Computer" lock for this ID across the whole removal so no other locked work on the
   * same computer overlaps it. The unlock is in finally so an exception from remove() cannot leave
   * the computer locked.
   */
  public static boolean lockAndRemove(int computerID, boolean deleteTResComputer, byte productCode,
      Connection connection, boolean removeAgent, boolean tellNativeAgent) {
    String methodName = "lockAndRemove";
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UninstallAgentDriver.class.getName(), methodName,
          "computerID, deleteTResComputer, productCode, connection, removeAgent");

    boolean result = false;
    try {
      LockManager.lock((short) 2, "Computer", Integer.toString(computerID), (byte) 1, true);
      result = remove(computerID, deleteTResComputer, productCode, connection, removeAgent, tellNativeAgent);
    }
    finally {
      LockManager.unLock((short) 2, "Computer", Integer.toString(computerID));
    }

    final boolean traceResult = result;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(UninstallAgentDriver.class.getName(), methodName, traceResult);
    return result;
  }

  public static boolean remove(int computerID, boolean deleteTResComputer, byte productCode, Connection connection,
      boolean removeAgent) {
    return remove(computerID, deleteTResComputer, productCode, connection, removeAgent, true);
  }

  /**
   * Removes the agent of the given computer from the repository.
   * 
   * @param computerID
   *          Computer ID of agent to be removed.
   * @return boolean Indicates success.
   */
  public static boolean remove(int computerID, boolean deleteTResComputer, byte productCode, Connection connection,
      boolean removeAgent, boolean tellNativeAgent) {
    String methodName = "remove";
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UninstallAgentDriver.class.getName(), methodName,
          "computerID, deleteTResComputer, productCode, connection, removeAgent");

    boolean result = true; // unless the error path is taken below
    boolean killAll = false; // if we really want to lose all trace of this
    // computer (e.g. 'uninstall agent and
    // meters')
    boolean OStoDET = false; // if it's now Device Detected
    boolean killRdbms = false; // if this removes an instance of the agent
    // rather than deleting everything
    boolean resDeleted = false; // if this removes the resource too
    boolean isNasBox = false; // if this is a NAS box
    boolean killAgent = false; // If this is an agent rather than a non agent
    boolean isClusterResourceGroup = false; // If this is a cluster resource
    // group that we are removing. 

    // Call Fabric Discovery proxy to perform disabled board server agent
    // processing
    try {
      IFabricDiscovery fabricDiscoveryProxy = AgentManager.getFabricDiscoveryProxy();
      if (fabricDiscoveryProxy != null) {
        fabricDiscoveryProxy.performDisabledAgentProcessing(computerID);
      } else {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(2, UninstallAgentDriver.class.getClass().getName(),
              methodName, "Error: Failed to get a Device Server proxy to Fabric Discovery");
        }
      }
    } catch (Exception e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(2, UninstallAgentDriver.class.getClass().getName(),
            methodName, "Device server may be down, unable to invoke fabric discovery");
      }
    } catch (Throwable t) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(2, UninstallAgentDriver.class.getClass().getName(),
            methodName, "Device server may be down, unable to invoke fabric discovery");
      }
    }

    
    // get an agent addr
    try {
      AgentManager.AgentAddress addr = Server.getAgentManager().getAgent(computerID);
      String ipAddress = addr.getIpAddress();
      if (ipAddress != null && ipAddress.length() > 0) {
        deleteAgentRelatedElements(ipAddress);
      }
    } catch (Throwable t) {
    }

    if ((productCode == 0) || (productCode == 1))
      killAll = true;
    if (productCode == -1)
      OStoDET = true;
    if ((productCode == 2) || (productCode == 6)
        || (productCode == 7) || (productCode == 8))
      killRdbms = true;

    try {
      TStatComputer tStatAccessor = new TStatComputer(connection);

      // Check if a resource is a cluster
      // resource group
      isClusterResourceGroup = (tStatAccessor.isClusterResourceGroup(computerID));

      TResCluster clAccessor = new TResCluster(connection);
      int clusterID = tStatAccessor.getClusterID(computerID);

      // a NAS box will not be on the agentMgr list
      // but might be run up as if a DA, throw it
      // away
      if ((Server.agentMgr.get(computerID) == null) && (!isClusterResourceGroup)) {
        isNasBox = true;
      }
      if (killAll && !isNasBox && !isClusterResourceGroup) {
        // will do nothing if native device agent and tellNativeAgent is
        // false
        tellAgentToUninstall(computerID, tellNativeAgent);
        killAgent = true;
      }
      // remove the agent from OS and/or its product, e.g. it
      // runs SRM
      if (!killRdbms) {
        ProductUninstaller uninstaller = new OSProductUninstaller();
        result = uninstaller.uninstall(computerID, productCode);
      }
      if (result) {
        // remove the agent from ITSRM
        if (!isNasBox) {

          ProductUninstaller uninstaller = new ScheduleProductUninstaller();
          ((ScheduleProductUninstaller) uninstaller).setClusterResourceGroup(isClusterResourceGroup);
          result = uninstaller.uninstall(computerID, productCode);

          // Remove the Network Name from T_RES_IPADDRESSES if the cluster resource
          // group is being removed.     
          if (isClusterResourceGroup) {
            TResIpAddresses tresip = new TResIpAddresses();
            tresip.deleteNetworkNamesForComputer(computerID);
          }
        }
        // remove from repository
        if (result) {
          // Database instance rows are touched only if one of the database products is installed
          // on this server. Example: code 7 deletes only that instance, code 0 or -1 deletes all
          // instances of the computer, and code 4 leaves them alone because product stays at -7.
          if (Server.isInstalled(2) || Server.isInstalled(6)
              || Server.isInstalled(7) || Server.isInstalled(8)) {
            final byte product;
            byte nonExistentProduct = -7; // shows nothing to do

            if (killAll || OStoDET)
              product = -1; // wipe'em all
            else if (killRdbms)
              product = productCode; // kill that database only
            else
              product = nonExistentProduct; // not killAll, !killRdbms, do nothing
            if (product != nonExistentProduct) {
              TResRdbms instanceAccessor = new TResRdbms(connection);
              Rdbms list = instanceAccessor.getByComputerID(computerID);

              if (list != null)
                instanceAccessor.deleteCascade(list, computerID);
            }
          }

          // get rid of allertLog entries pertaining to
          // this resource when all meters are going
          if (killAll || (productCode == 4)) {
            // byComputer alrt
            TAlertLog alertDeleter = new TAlertLog(connection);
            alertDeleter.deleteByComputer(computerID);
            
            // delete the alert before resource
            deleteAlertDefinitionsForComputer(connection, computerID);

          }
          // get rid of alertLog entries pertaining to
          // this disk array
          if (productCode == 9) {
            TAlertLog alertDeleter = new TAlertLog(connection);
            alertDeleter.deleteByDiskArray(computerID);

          }
          // get rid of all resource attributes pertaining to this
          // resource
          // T_RES_ATTR
          TResAttr attrDeleter = new TResAttr(connection);
          // Full removal deletes every attribute; the device detected case keeps the rest and
          // removes only the database and downgrade attribute types, concatenated into one array.
          if (killAll || (productCode == 4) || (productCode == 9))
            attrDeleter.deleteByID(computerID);
          else if (OStoDET) {
            // Device Detected, just delete those
            // servers that only an agent should have
            int type[] = new int[ResourceAttribute.DB_TYPES.length + ResourceAttribute.DOWNGRADE_TYPES.length];
            System.arraycopy(ResourceAttribute.DB_TYPES, 0, type, 0, ResourceAttribute.DB_TYPES.length);
            System.arraycopy(ResourceAttribute.DOWNGRADE_TYPES, 0, type, ResourceAttribute.DB_TYPES.length,
                ResourceAttribute.DOWNGRADE_TYPES.length);
            attrDeleter.deleteByTypes(computerID, type);
          } // else just killRdbms: fall through now

          // For code 9 the subsystem ID equals the computer ID, so the same number deletes the
          // storage subsystem row instead of the T_STAT_COMPUTER row.
          if (killAll || (productCode == 4) || (productCode == 9)) {
            // T_STAT_...
            // get rid of all statistics pertaining to this resource
            //
            // we finally delete from T_STAT_...
            RepositoryAccess statAccessor = new RepositoryAccess(connection);
            // If the given productCode is for Disk, delete the storage subsystem. Otherwise, delete the computer.
            // The Primary Key for T_RES_STORAGE_SUBSYSTEM is subsystem_id which is the same as computerID
            String tableName = null;
            String columnName = null;
            if (productCode == 9) {
              tableName = "t_res_storage_subsystem";
              columnName = "subsystem_id";
            } else {
              tableName = "t_stat_computer";
              columnName = "computer_id";
            }
            statAccessor.deleteByIdColumn(tableName, columnName, computerID);

            // The server's own computer is never deleted from T_RES_COMPUTER, nor is any computer
            // that still hosts a device agent.
            if (deleteTResComputer && (computerID != Server.getServerComputerID())) {
              try {
                boolean isDevAgtInstalled = isDeviceAgentInstalled(computerID);
                if (!isDevAgtInstalled) {
                  // get rid of generic and agent data associated with this
                  // resource
                  // T_RES_COMPUTER
                  TResComputer resDeleter = new TResComputer(connection);
                  // The rollup ID is read before the computer row is deleted, since it may not be
                  // found afterwards.
                  String computerIdFromHost = RUProcessingInfoComputer.getLocalRUCompID(
                      computerID, connection);
                  resDeleter.deleteByID(computerID, false);
                  
                  // remove mac adresses from db
                  TResMacAddr tma = new TResMacAddr(connection);
                  // The MAC address deletes only reach the table on commit; cleanup then drops the
                  // in memory copy.
                  tma.prepDelete(); // prepare the in memory copy
                  tma.delete(computerID);
                  tma.commit(); // commit all deletes in cache to table
                  tma.cleanup(); // clean-up in memory copy

                  // mark the computer for deletion from roll up table only
                  // if we are actually deleting the computer
                  RUProcessingInfoComputer.markComputerMissing(computerIdFromHost, connection, tellNativeAgent);

                  // set resDeleted
                  resDeleted = true;
                }
              } catch (SQLException sqlEx) {
                MessageLog.logException("SRV0120E", sqlEx);
                if (TraceLogger.enableTrace)
                  TraceLogger.exception(UninstallAgentDriver.class.getName(), methodName, sqlEx);
                result = false;
              }
            }
          }
          // The agent record is dropped only when the agent itself was told to uninstall, so NAS
          // boxes and cluster resource groups keep theirs.
          if (killAgent) {
            TAgent.deleteAgent(computerID, connection);
            Server.agentMgr.delete(computerID);
          }

          // The cluster cleanup runs for a node of any cluster whose ID is neither 0 nor -1; a
          // cluster resource group never triggers it.
          if (clusterID != -1 && clusterID != 0 && (!isClusterResourceGroup)) {
            // this was the last node of the cluster
            clAccessor.cleanupCluster(clusterID);
          }
          // update routine build
          ScheduleQueue.routine.rebuild();
        }
      }
    }
    catch (GeneralException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(UninstallAgentDriver.class.getName(), methodName, e);
      MessageLog.logException("SRV0120E", e);
      result = false;
    }

    // When the computer row was not deleted, the license manager is told the resource remains.
    if (result && removeAgent) {
      Server.licenseMgr.removeAgent(computerID, productCode, !resDeleted);
    }

    final boolean traceResult = result;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(UninstallAgentDriver.class.getName(), methodName, traceResult);
    return result;
  }

  /**
   * Best effort: a failure on one attribute's alerts is traced and the loop moves on to the next;
   * a failure while reading the attributes ends the method quietly.
   */
  private static void deleteAlertDefinitionsForComputer(Connection connection, int computerID) {
    String methodName = "deleteAlertDefinitionsForComputer";
    try {
      ResourceAttribute resAttr = new ResourceAttribute();
      resAttr.raResourceID = computerID;

      TResAttr attrAccessor = new TResAttr(connection);
      attrAccessor.setQueryByResIdOnly(resAttr);
      // IDs are collected first and the select closed before any delete runs, so the reads and
      // deletes do not share an open cursor.
      ArrayList<Integer> attIDList = new ArrayList<Integer>();
      while (attrAccessor.fetch(resAttr)) {
        attIDList.add(Integer.valueOf(resAttr.raAttributeID));
      }
      attrAccessor.closeSelect();

      for (Integer integer : attIDList) {
        // now go through and delete the alerts for all the attributes
        int idInt = integer.intValue();
        TAlertDefinition alertAccessor = new TAlertDefinition(connection);

        try {
          alertAccessor.deleteByID(idInt);
        } catch (Exception e) {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(UninstallAgentDriver.class.getName(), methodName, e);
          // not throwing these exceptions up since the idea behind this method
          // is to clean up as much as possible.
        } finally {
          alertAccessor.closeDelete();
        }
      }
    } catch (Exception e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(UninstallAgentDriver.class.getName(), methodName, e);
      // not throwing these
    }
  }

  /**
   * Failures are logged and never raised; the caller continues as if the request was sent.
   */
  private static void tellNativeAgentToUninstall(AgentManager.AgentAddress agent, boolean tellNativeAgent) {
    String agentBinary = null;
    String args = null;
    boolean retval = false;

    String strPassword = null;
    String strPassphrase = null;

    // Create SRAC connection to the agent
    SRAClient sraClient = new SRAClient(agent);
    sraClient.connect();
    if (!sraClient.isConnected()) {
      MessageLog.logMessage("NAD0056E", agent.getHostAddress(), agent.getStrInstallLoc());
      return;
    }
    try {
      // Get the name of the agent executable
      agentBinary = sraClient.getAgentExecutableFileName();
      // constructing arguments

      args = " -uninstall " + " -serverName " + Server.getServerName() + " -serverIP " + Server.getServerIPs()
          + " -serverPort " + Server.getServerPort();

      // enclose within quotes
      agentBinary = "\"" + agentBinary + "\"";

      // Run the remote agent to uninstall
      MessageLog.logMessage("NAD0127I", agent.getHostAddress(), agent.getStrInstallLoc());
      ExecResult execResult = sraClient.exec(agentBinary, args, (byte) 1, (byte) 3);

      // A non-zero return value is logged together with stdout and stderr.
      if (execResult.sReturnValue != 0) {
        String error = execResult.strStdout.toString() + " : " + execResult.strStderr.toString();
        MessageLog.logMessage("NAD0057E", agent.getHostAddress(), agent.getStrInstallLoc(), error);
      }
    } catch (Exception e) {
      MessageLog.logMessage(e.toString());
    }
    sraClient.disconnect();
    sraClient = null;

    if (TraceLogger.enableTrace)
      TraceLogger.exit(UninstallAgentDriver.class.getName(), "tellNativeAgentToUninstall");
  }

  /**
   * Non native agents get an uninstall request through the agent manager; native agents are
   * contacted directly, and only when tellNativeAgent is true.
   */
  private static void tellAgentToUninstall(int computerID, boolean tellNativeAgent) {
    // see if this is a native agent, which requires that
    // we use the native protocol
    AgentManager.AgentAddress agent = Server.getAgentManager().getAgent(computerID);
    if (!AgentManager.isNativeAgent(agent)) {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(UninstallAgentDriver.class.getName(), "tellAgentToUninstall", "computerID");
      Request request = new Request();
      request.typeCode = RequestCode.AGENT;
      request.serviceName = RequestCode.serviceNames[request.typeCode];
      request.subType = 18;
      request.requestData = new AgentRequestData();
      Server.agentMgr.transmitToAgent(request, null, computerID, true);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallAgentDriver.class.getName(), "tellAgentToUninstall");
    } else if (tellNativeAgent) { // if tellNativeAgent = false for native agent, do nothing
      tellNativeAgentToUninstall(agent, tellNativeAgent);
    }
  }

  /**
   * Scans every device agent row and answers true if any has this computer as host. A
   * NullPointerException during the scan is rethrown as SQLException so the caller handles both
   * the same way. Uses its own pooled connection.
   */
  private static boolean isDeviceAgentInstalled(int computerID) throws SQLException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UninstallAgentDriver.class.getName(), "isDeviceAgentInstalled", "computerID");
    DBConnection connection = null;
    DeviceAgent.DeviceAgentCursor cursor = null;
    boolean status = false;

    try {
      DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

      connection = (DBConnection) ds.getPooledConnection();
      cursor = DeviceAgent.getCursor(connection, null, null);
      if (cursor != null) {
        while (cursor.next()) {
          DeviceAgent dbHelper = cursor.getObject();
          if (computerID == dbHelper.getHostId()) {
            status = true;
          }
        }
      }
    } catch (SQLException ex) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallAgentDriver.class.getName(), "isDeviceAgentInstalled", ex);
      throw ex;
    } catch (NullPointerException dbEx) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallAgentDriver.class.getName(), "isDeviceAgentInstalled", dbEx);
      SQLException sqlEx = new SQLException(dbEx.getMessage());
      throw sqlEx;
    } finally {
      if (cursor != null)
        cursor.close();
      if (connection != null)
        connection.close();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(UninstallAgentDriver.class.getName(), "isDeviceAgentInstalled", status);
    return status;
  }
  
  
  /**
   * Deletes any entries relating to a Probe Agent/SRA that has just been uninstalled.
   * @param ipAddress - IP Address of the machine where the Probe Agent/SRA is running
   */
	public static void deleteAgentRelatedElements(String ipAddress) {
		String methodName = "deleteAgentRelatedElements";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(UninstallAgentDriver.class.getName(), "deleteAgentRelatedElements", ipAddress);
		}
		
		String scannerIdSRAC = "SRAC:" + ipAddress;
		String scannerIdSRA = "SRA:" + ipAddress;
		
		DBConnection dbConn = ServiceUtils.getConnection();
		Statement stm = null; 
		// statement for the queries bound to the scanner ids
		PreparedStatement scannerStm = null;
		ResultSet rs1, rs2;
		List<Integer> elemIdList = new ArrayList<Integer>();
		int elementId;
		
		String elemIdSqlStmt = "SELECT element_id FROM T_RES_ELEMENT_PROBE_STATUS WHERE scanner_id in (?,?) " +
				" and element_type="+20; 
		String delElemProbStatqlStmt = "DELETE FROM T_RES_ELEMENT_PROBE_STATUS WHERE scanner_id in (?,?)";
		try {
			stm = dbConn.getConnection().createStatement();
			scannerStm = dbConn.getConnection().prepareStatement(elemIdSqlStmt);
			scannerStm.setString(1, scannerIdSRAC);
			scannerStm.setString(2, scannerIdSRA);
			rs1 = scannerStm.executeQuery();
			while (rs1.next()) {
				elemIdList.add(rs1.getInt(1));
			}
			rs1.close();
			scannerStm.close();

			// Rows of both scanner IDs are deleted first, so the per element check below sees only
			// what other scanners report.
			if (!elemIdList.isEmpty()) {
				scannerStm = dbConn.getConnection().prepareStatement(delElemProbStatqlStmt);
				scannerStm.setString(1, scannerIdSRAC);
				scannerStm.setString(2, scannerIdSRA);
				scannerStm.executeUpdate();
				scannerStm.close();
				
				for (int i=0; i<elemIdList.size(); i++) {
					elementId = elemIdList.get(i);

					boolean delete = true;
					boolean undetectable = true;
					// For each element still reported by another scanner: any row with FOUND = 1
					// keeps the port, and if none of those rows has type 20 the port is marked not
					// detectable. With no such row the port and its status rows are deleted.
					String sameElementIdSql = "SELECT FOUND, ELEMENT_TYPE FROM T_RES_ELEMENT_PROBE_STATUS WHERE element_id = " +
						elementId + " and (element_type= " + 20+ " or element_type= " + 999+ ") ";
					String deletePortIdSqlStmt = "DELETE FROM T_RES_PORT WHERE port_id=" + elementId;
					String deleteElementProbeStatusSqlStmt = "DELETE FROM T_RES_ELEMENT_PROBE_STATUS WHERE element_id = " + elementId;
					String setPortUndetectbleSqlStmt = "UPDATE T_RES_PORT SET DETECTABLE = 0 WHERE port_id="+ elementId;
					
					rs2 = stm.executeQuery(sameElementIdSql);
					while (rs2.next()) {
						if (rs2.getInt(1)==1) {
							delete = false;
							if (rs2.getInt(2)==20)
								undetectable = false;								
						}
					}
					rs2.close();
					if (delete) {
						stm.executeUpdate(deletePortIdSqlStmt);
						stm.executeUpdate(deleteElementProbeStatusSqlStmt);			
					}
					else if (undetectable) {
						stm.executeUpdate(setPortUndetectbleSqlStmt);	
					}						
				}
			}
		} catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(UninstallAgentDriver.class.getName(),
						methodName, e);
			}
		} finally {
			try {
				if (scannerStm != null)
					scannerStm.close();
				if (stm != null)
					stm.close();
				dbConn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
