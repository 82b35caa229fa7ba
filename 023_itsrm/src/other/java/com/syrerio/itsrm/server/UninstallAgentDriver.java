package com.syrerio.itsrm.server;

import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.discovery.RemoveMissingUtils;
import com.ibm.tpc.fabric.api.IFabricDiscovery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.rollup.RUProcessingInfoComputer;
import com.ibm.tpc.rollup.RUProcessingInfoComputerGroup;
import com.ibm.tpc.rollup.RUProcessingInfoDBComputerGroup;
import com.ibm.tpc.sra.client.ExecResult;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.repository.TResIpAddresses;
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
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAgent;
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
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Runs uninstall processing in separate thread.
 *
 */
public class UninstallAgentDriver extends TSThread
{
    /** Tpae resource ID of machine */
   private int computerID;
   
   /** Product code to be uninstalled, used by the native Agent */   
   private byte productCode;
   private boolean tellNativeAgent;
   
   /**
    * Creates a runnable uninstall driver object for the indicated computer.
    *
    * @param computerID Tpae resource ID
    * @param productCode Native agents need this to know what to uninstall.
    */
   public UninstallAgentDriver(int computerID, byte productCode)
   {
      this(computerID, productCode, true);
   }
   
   /**
    * Creates a runnable uninstall driver object for the indicated computer.
    *
    * @param computerID Tpae resource ID
    * @param productCode Native agents need this to know what to uninstall.
    * @param tellNativeAgent Tell native agent to uninstall, if necessary
    */
   public UninstallAgentDriver(int computerID, byte productCode, boolean tellNativeAgent)
   {
      this.computerID = computerID;
      this.productCode = productCode;
      this.tellNativeAgent = tellNativeAgent;
      // Daemon thread, so a pending uninstall does not keep the JVM alive.
      setDaemon(true);
   }
   
   /**
    * Runs uninstall processing on server storm.tsrm, and computerID, and forces agent
    * to uninstall.  Decrements the instance count for computerID, and removes it
    * from any groups from which it is a member.
    * This method is called in response to a user request to uninstall an agent.
    */
   public void run()
   {
      final String methodName = "run";
      if (TraceLogger.enableTrace) TraceLogger.entry(UninstallAgentDriver.class.getName(), "run", "");      

      // remove data from repository
      Connection connection = null;
      try
      {
         connection = Server.getConnection();
      }
      catch(DBConnectRuntimeException ignore){} // message already issued
      // Without a connection nothing is removed; the error is logged and the thread ends.
      if (connection == null)
      {
         Object[] args = {"UninstallAgentDriver.run"};
         MessageLog.logMessage("SRV0102E", args);

         if (TraceLogger.enableTrace) TraceLogger.exit(UninstallAgentDriver.class.getName(), "run");
         return;
      }
      
      try
      {
         TGroup2Res g2r = new TGroup2Res(connection);
         
         // Group memberships are read before lockAndRemove deletes the computer, because the
         // roll-up handlers below need each group's ID and name afterwards.
         ArrayList groupList = g2r.getGroupsFromResourceID(computerID, (short) 1);
         ArrayList storageResourceGroupList = g2r.getGroupsFromResourceID(computerID, (short) 187);
         // Remove the computer from any Storage Resource Groups
         if(storageResourceGroupList != null && storageResourceGroupList.size() > 0)
         {
            try
            {
               DBConnection srgRemovalConnection = new DBConnection(connection);
               // Storage resource group removal failures are only logged, so the uninstall still
               // runs.
               RemoveMissingUtils.removeStorageResourceGroupMember(srgRemovalConnection, 187, Integer.toString(this.computerID));
               srgRemovalConnection.close();
            }
            catch ( SQLException e )
            {
               MessageLog.logException( "SRV0120E", e );
               if ( TraceLogger.enableTrace )
                  TraceLogger.exception( UninstallAgentDriver.class.getName(), "run", e );
            }
         }
         
         // deleteTResComputer and removeAgent are always true for a user-requested uninstall.
         lockAndRemove(computerID, true, productCode, connection, true, this.tellNativeAgent);
         
         ViewReportTablesUpdater updater = new ViewReportTablesUpdater();
         updater.updateViewTables(computerID,(short) 1,true,false);


         // Roll-up data is marked missing, and each former group is then notified, both for the
         // in-memory and the database roll-up info.
         RUProcessingInfoComputer.markComputerMissing(computerID);     
         RUProcessingInfoComputerGroup compInfo = new RUProcessingInfoComputerGroup();
         RUProcessingInfoDBComputerGroup dbCompInfo = new RUProcessingInfoDBComputerGroup();
         if (groupList != null) 
         {
            int count = 0;
            DBConnection dbConnection = new DBConnection(connection);
            count = groupList.size();
            for (int i=0;i<count;i++) {
               Group2Res g2rData = (Group2Res) groupList.get(i);
               compInfo.handleDeletedComptuer(g2rData.g2resGroupID, g2rData.groupName, dbConnection);
               dbCompInfo.handleDeletedComptuer(g2rData.g2resGroupID, g2rData.groupName, dbConnection);
            }
         }
      }
      finally
      {
         Server.returnConnection(connection);
      }
      
      // If SSLv3 is still enabled, disable it once no managed agent needs it
      if ("false".equalsIgnoreCase(System.getProperty("com.ibm.jsse2.disableSSLv3")))
      {
         connection = null;
         try
         {
            connection = Server.getConnection();
         }
         catch(DBConnectRuntimeException ignore){} // message already issued
         
         if (connection != null)
         {
            TAgent buffer = new TAgent();
            Iterator i = TAgent.getManagedAgents(buffer, connection);
            if(i == null)
            {
               Server.returnConnection(connection);
               return;
            }
            
            AgentManager.AgentAddressWritable agent;
            StringBuffer hostAddress = new StringBuffer(200);
            boolean agentsUsingSSLv3 = false;

            while (i.hasNext())
            {
               
               try
               {
                  // The iterator fills the shared buffer on next(); the returned element is
                  // ignored and fields are read from buffer.
                  i.next();
               }
               catch (NoSuchElementException e)
               {
                  Server.returnConnection(connection);
                  return;
               }

               hostAddress.setLength(0);
               // The host address is networkName, or networkName.domainName when a domain name is
               // present.
               hostAddress.append(buffer.computer.networkName);
               if (!SQLUtil.isNullString(buffer.computer.domainName))
               {
                  hostAddress.append('.');
                  hostAddress.append(buffer.computer.domainName);
               }
               short cpuArchitecture = buffer.computer.hwID.cpuArchitecture;
               
               agent = new AgentManager.AgentAddressWritable(buffer.computer.computerID,
                                                hostAddress.toString(),
                                                buffer.port,
                                                buffer.state,
                                                buffer.timestamp,
                                                buffer.computer.tsName,
                                                buffer.computer.hwID.osType,
                                                cpuArchitecture,
                                                buffer.productVersions,
                                                buffer.featureSet,
                                                buffer.strGUID, 
                                                buffer.strInstallLoc, 
                                                buffer.iInstallComp,
                                                buffer.sBuildNumber,
                                                buffer.sCommType,
                                                buffer.strLoginID,
                                                buffer.strPassword,
                                                buffer.strCertFile,
                                                buffer.strPassphrase,
                                                buffer.iLocaleInstalled,
                                                buffer.sDebugLevel,
                                                buffer.sMaxLogFiles,
                                                buffer.iMaxLogFileSize);
               
               // upgradeCheck sets agent.sslv3; a single agent that still needs it keeps the
               // legacy protocol enabled.
               AgentUpgrader.upgradeCheck(buffer, agent);
               if (agent.sslv3)
                  agentsUsingSSLv3 = true;
            }
            
            // Disables the protocol for the whole JVM and clears Server.enableSSL once no
            // remaining managed agent uses it.
            if (!agentsUsingSSLv3)
            {
               System.setProperty("com.ibm.jsse2.disableSSLv3", "true");
               Server.enableSSL = false;
               if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(1, UninstallAgentDriver.class.getName(), methodName, "Legacy protocol disabled.");
            }
            
            Server.returnConnection(connection);
         }
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(UninstallAgentDriver.class.getName(), "run");
   }
   
   
    /**
     * locks computerID and uninstalls an agent and/or instances from the host with
     * computerID, that is made up of one or more rdbms products.
     *
     * @param computerID id of host computer to uninstall agent on
     * @param deleteTResComputer should records from t_res_computer be deleted?
     * @param productCode the product on computerId to delete
     * @param connection the connection to perform this action on.
     * @param removeAgent determines whether license count should be decremented for afected products (instances)
     * @return boolean true if no failures occurred during uninstall
     */
   public static boolean lockAndRemove(int computerID, boolean deleteTResComputer, byte productCode, Connection connection, boolean removeAgent)
   {
      // Defaults to telling a native agent to uninstall.
      return UninstallAgentDriver.lockAndRemove(computerID, deleteTResComputer, productCode, connection, removeAgent, true);
   }
    
    
   /**
    * locks computerID and uninstalls an agent and/or instances from the host with
    * computerID, that is made up of one or more rdbms products.
    * 
    * @param computerID id of host computer to uninstall agent on
    * @param deleteTResComputer should records from t_res_computer be deleted?
    * @param productCode the product on computerId to delete
    * @param connection the connection to perform this action on.
    * @param tellNativeAgent Tell native agent to uninstall, if necessary
    * @param removeAgent determines whether license count should be decremented for afected products (instances)
    * @return boolean true if no failures occurred during uninstall
    */
   public static boolean lockAndRemove(int computerID, boolean deleteTResComputer, byte productCode, Connection connection, boolean removeAgent,
         boolean tellNativeAgent)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(UninstallAgentDriver.class.getName(), "lockAndRemove", "computerID, deleteTResComputer, productCode, connection, removeAgent");
      
      boolean result = false;
      
      try
      {
         // The computer lock is held for the whole removal and is released in finally, even if
         // remove throws.
         LockManager.lock((short) 2, "Computer", Integer.toString(computerID), (byte) 1, true);
         result = remove(computerID, deleteTResComputer, productCode, connection, removeAgent, tellNativeAgent);
      }
      finally
      {
         LockManager.unLock((short) 2, "Computer", Integer.toString(computerID));
      }
      
      boolean traceResult = result;
      if (TraceLogger.enableTrace) TraceLogger.exit(UninstallAgentDriver.class.getName(), "lockAndRemove", traceResult);
      
      return traceResult;
   }
   
   /**
    * Attempts to uninstall the product for computerID.  Deletes rdbms
    * data contained on computerID if one of its rdbmss is being uninstalled.  Deletes
    * all relevant tpae recods in the event that the agent will no longer remain on
    * computerID after the operation.
    *
    * @param computerID id of host computer to uninstall agent on
    * @param deleteTResComputer should records from t_res_computer be deleted?
    * @param productCode the product on computerId to delete
    * @param connection the connection to perform this action on.
    * @return boolean true if no failures occurred during uninstall
    */
   public static boolean remove(int computerID, boolean deleteTResComputer, byte productCode, Connection connection, boolean removeAgent)
   {
      // Defaults to telling a native agent to uninstall.
      return UninstallAgentDriver.remove(computerID, deleteTResComputer, productCode, connection, removeAgent, true);
   }
   
   /**
    * Attempts to uninstall the product for computerID.  Deletes rdbms
    * data contained on computerID if one of its rdbmss is being uninstalled.  Deletes
    * all relevant tpae recods in the event that the agent will no longer remain on
    * computerID after the operation.
    *
    * @param computerID id of host computer to uninstall agent on
    * @param deleteTResComputer should records from t_res_computer be deleted?
    * @param productCode the product on computerId to delete
    * @param connection the connection to perform this action on.
    * @param tellNativeAgent Tell native agent to uninstall, if necessary
    * @return boolean true if no failures occurred during uninstall
    */
   public static boolean remove(int computerID, boolean deleteTResComputer, byte productCode, Connection connection, boolean removeAgent,
         boolean tellNativeAgent)
   {
      final String methodName = "remove";
      if (TraceLogger.enableTrace) TraceLogger.entry(UninstallAgentDriver.class.getName(), methodName, "computerID, deleteTResComputer, productCode, connection, removeAgent");

      boolean result = true;
      boolean killAll = false;
      boolean OStoDET = false;
      boolean killRdbms = false;
      boolean resDeleted = false;

      /*
       * Is this a box that doesn't have an agent on it, such as the NAS box from a
       * cluster
       */
      boolean isNasBox = false;
      boolean killAgent = false;
   
      // Fabric discovery is told first and may fail or be unreachable; any Throwable is only
      // traced so the uninstall always continues.
      try {
          IFabricDiscovery fabricDiscoveryProxy = AgentManager.getFabricDiscoveryProxy();
          if (fabricDiscoveryProxy != null) {
              fabricDiscoveryProxy.performDisabledAgentProcessing(computerID);
          }
          else 
          {
              if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, UninstallAgentDriver.class.getName(), methodName, "Error: Failed to get a Device Server proxy to Fabric Discovery");
          }
      }
      catch (Exception e) {
          if (TraceLogger.enableTrace)
              TraceLogger.traceMessage(2, UninstallAgentDriver.class.getName(), methodName, "Device server may be down, unable to invoke fabric discovery");
      }
      catch (Throwable t) {
          if (TraceLogger.enableTrace)
              TraceLogger.traceMessage(2, UninstallAgentDriver.class.getName(), methodName, "Device server may be down, unable to invoke fabric discovery");
      }
      
      // Product codes 0 and 1 both mean the whole agent goes away; only this case can tell the
      // agent to uninstall, delete its TAgent row and remove it from the agent manager.
      if (productCode == 0 || productCode == 1)
      {
            killAll = true;
      }
      // Code -1 does not remove the agent; it only drops database-related data: the RDBMS
      // instances and the DB and downgrade attribute types.
      if (productCode == -1)
      {
         OStoDET = true;
      }
      // Codes 2, 6, 7 and 8 remove only an RDBMS product, so the OS product uninstaller is skipped
      // below and only this product's instances are cascaded.
      if (productCode == 2 || productCode == 6 || productCode == 7 || productCode == 8) {
            killRdbms = true;
      }

      //Get an instance of TStatAcessor so that we can check to see if this box is the entry
      //point server for a cluster
      TStatComputer tStatAccessor;

      try
      {
         tStatAccessor = new TStatComputer(connection);

         //Is the box being deleted a cluster entry point i.e. is it alias of itself?
         boolean isClusterResourceGroup = tStatAccessor.isClusterResourceGroup(computerID);

         //Get an instance of TResCluster so that we can remove the cluster entry if we are killing all
         TResCluster clAccessor = new TResCluster(connection);

         //Does the box being deleted belong to a cluster?  Then the cluster id will only be set
         //for the boxes that belong to the cluster, not for the top level box for the cluster.
         //So if this is the entry point of the cluster, it will have no cluster id, and if it is
         //a nas filer it will have no cluster id
         int clusterID = tStatAccessor.getClusterID(computerID);

         // Can the agent be killed - i.e. is there an agent for this box
         // and it is not a cluster entry point or a nas filer

         if (Server.agentMgr.get(computerID) == null &&
             !isClusterResourceGroup)
         {
            isNasBox = true;
         }

         // A cluster entry point has no agent to contact, so only a real agent box with a full
         // uninstall code is told to uninstall. killAgent then controls the later agent row
         // deletion.
         if (killAll && !isNasBox && !isClusterResourceGroup)
         {
            tellAgentToUninstall(computerID, tellNativeAgent);
            killAgent = true;
         }
         
         /*
          * Do not uninstall rdbms if we are deleting just it
          */
         if (!killRdbms)
         {
            ProductUninstaller uninstaller = new OSProductUninstaller();
            result = uninstaller.uninstall(computerID, productCode);
         }

         /*
          * Do not uninstall products on a cluster filer
          */

         if (result)
         {
            if (!isNasBox)
            {
               ScheduleProductUninstaller uninstaller = new ScheduleProductUninstaller();
               uninstaller.setClusterResourceGroup(isClusterResourceGroup);
               result = uninstaller.uninstall(computerID, productCode);

               //Cleanup the entries of the network names for the cluster
               if(isClusterResourceGroup)
               {
                  TResIpAddresses tresip = new TResIpAddresses();
                  tresip.deleteNetworkNamesForComputer(computerID);
               }
            }

            if (result)
            {
               if (Server.isInstalled(2) || Server.isInstalled(6) || Server.isInstalled(7) ||
                  Server.isInstalled(8))
               {
                  // -7 is a marker for "delete no instances". It stays -7 only when the code is
                  // neither a full, -1 nor RDBMS removal, so the cascade below is skipped.
                  byte product = (byte)-7;
                  if (killAll || OStoDET)
                  {
                     // -1 only marks that instances must be deleted; the cascade always uses
                     // getByComputerID, so every instance on the computer goes, not just one
                     // product.
                     product = (byte)-1;
                  }
                  else
                  {
                     if (killRdbms)
                     {
                        product = productCode;
                     }
                  }
                  // Instances are only looked up and cascaded when an RDBMS product is installed
                  // on the server and this request removes database data.
                  if(product != (byte)-7)
                  {
                     TResRdbms instanceAccessor = new TResRdbms(connection);
                     Rdbms list = instanceAccessor.getByComputerID(computerID);
                     if(list != null)
                        instanceAccessor.deleteCascade(list,computerID);
                  }
               }

               if (killAll || productCode == 4)
               {
                  TAlertLog alertDeleter = new TAlertLog(connection);
                  alertDeleter.deleteByComputer(computerID);
               }

               //Delete any T_Alert_log entries for the disk array

               if(productCode == 9)
               {
                  TAlertLog alertDeleter = new TAlertLog(connection);
                  alertDeleter.deleteByDiskArray(computerID);
               }


               // delete computer from t_res_attr
               TResAttr attrDeleter = new TResAttr(connection);
               if (killAll || productCode == 4 || productCode == 9)
                  attrDeleter.deleteByID(computerID);
               else if (OStoDET)
               {
                  // Combines two attribute type lists so one call deletes both. For example, 3 DB
                  // types and 2 downgrade types give a 5 element array with the downgrade types at
                  // offsets 3 and 4.
                  int[] both = new int[ResourceAttribute.DB_TYPES.length + ResourceAttribute.DOWNGRADE_TYPES.length];
                  System.arraycopy(ResourceAttribute.DB_TYPES, 0, both, 0,                                           ResourceAttribute.DB_TYPES.length);
                  System.arraycopy(ResourceAttribute.DOWNGRADE_TYPES, 0, both, ResourceAttribute.DB_TYPES.length, ResourceAttribute.DOWNGRADE_TYPES.length);

                  attrDeleter.deleteByTypes(computerID, both);
               }

               // delete the remote storm.tsrm machine data
               if (killAll || productCode == 4 || productCode == 9)
               {
                  RepositoryAccess statAccessor = new RepositoryAccess(connection);
                  String tableName, columnName ;
                  // Code 9 keys its machine data by subsystem_id in the storage subsystem table;
                  // every other case here keys t_stat_computer by computer_id.
                  if (productCode == 9)
                  {
                     tableName = "t_res_storage_subsystem";
                     columnName = "subsystem_id";
                  }
                  else
                  {
                     tableName = "t_stat_computer";
                     columnName = "computer_id";
                  }
                  statAccessor.deleteByIdColumn(tableName, columnName, computerID);

                  // The server's own computer row is never deleted, even when the caller asks for
                  // it.
                  if (deleteTResComputer && computerID != Server.getServerComputerID())
                  {
                     try
                     {
                    	boolean isDevAgtInstalled =  isDeviceAgentInstalled(computerID);
                    	// The t_res_computer row is kept while a device agent still reports this
                    	// computer as its host.
                    	if (!isDevAgtInstalled)
                    		{
                           TResComputer resDeleter = new TResComputer(connection);
                           // The roll-up computer ID must be read before the row is deleted,
                           // because the lookup needs the row that deleteByID removes.
                           String computerIdFromHost = RUProcessingInfoComputer.getLocalRUCompID(computerID, connection);

                           resDeleter.deleteByID(computerID,false);
                           RUProcessingInfoComputer.markComputerMissing(computerIdFromHost, connection, tellNativeAgent); 
                           // resDeleted is passed in negated form to the license manager, so it
                           // learns whether the computer record still exists.
                           resDeleted = true;
                    	   }
                     }
                     catch ( SQLException sqlEx )
                     {
                        MessageLog.logException( "SRV0120E", sqlEx );
                        if ( TraceLogger.enableTrace )
                           TraceLogger.exception( UninstallAgentDriver.class.getName(), "remove", sqlEx );
                        // A failed record deletion makes the whole result false, which also stops
                        // the license count from being decremented below.
                        result = false ;
                     }
                  }
               }
               if (killAgent)
               {
                  TAgent.deleteAgent(computerID, connection);
                  Server.agentMgr.delete(computerID);
               }
                 //If a cluster exists for this computer, check to see if it belongs to an existing cluster
                 //If it does not belong to a cluster, the cluster ID is 0
                  if (clusterID != 0 && clusterID != -1)
                 {
                   //Has to be either not a cluster entry point or a nas filer
                   if(!isClusterResourceGroup)
                      clAccessor.cleanupCluster(clusterID);
                 }
                   // Rebuilds the routine schedule queue after records are deleted. This runs only
                   // when both uninstall steps succeed.
                   ScheduleQueue.routine.rebuild();

            }
         }
      }
      catch ( GeneralException e )
      {
         if ( TraceLogger.enableTrace )
            TraceLogger.exception( UninstallAgentDriver.class.getName(), "remove", e );
         MessageLog.logException( "SRV0120E", e );
         result = false;
      }

      // License counts change only when every earlier step succeeded and the caller asked for
      // agent removal.
      if (result && removeAgent)
      {
         Server.licenseMgr.removeAgent(computerID, productCode, !resDeleted);
      }

      boolean traceResult = result;
      if (TraceLogger.enableTrace) TraceLogger.exit(UninstallAgentDriver.class.getName(), "remove", traceResult);

      return traceResult;
   }
   
   private static void tellNativeAgentToUninstall(AgentManager.AgentAddress agent, boolean tellNativeAgent)
   {
      // Start uninstall on the target machine
      String agentBinary = null ;
      String args = null ;
      boolean retval = false ;
      String strPassword = null;
      String strPassphrase = null;

      SRAClient sraClient = new SRAClient(agent);
      sraClient.connect() ;
      if (!sraClient.isConnected())
      {
         MessageLog.logMessage("NAD0056E", agent.getHostAddress(), agent.getStrInstallLoc());
         return;
      }
      try
      {
         /*
          * -uninstall  -serverName <localhost name> -serverIP <localhost IP> -serverPort <localhost port>
          */
         agentBinary = sraClient.getAgentExecutableFileName();
         args = " -uninstall " +
                " -serverName " + Server.getServerName() +
                " -serverIP " + Server.getServerIPs() +
                " -serverPort " + Server.getServerPort();
         // The executable path is quoted so that an install path containing spaces stays one
         // token.
         agentBinary = "\"" + agentBinary + "\"" ;

         MessageLog.logMessage("NAD0127I", agent.getHostAddress(), agent.getStrInstallLoc());
         ExecResult execResult = sraClient.exec(agentBinary, args, (byte) 1, (byte) 3);
         // A non-zero return code is only logged, with stdout and stderr joined by " : "; the
         // caller is not told.
         if (execResult.sReturnValue != 0)
         {
         String error = execResult.strStdout.toString() + " : " + execResult.strStderr.toString();
            MessageLog.logMessage("NAD0057E", agent.getHostAddress(), agent.getStrInstallLoc(), error);
         }
      }
      catch (Exception e)
      {
         MessageLog.logMessage(e.toString());
      }
      sraClient.disconnect(); sraClient = null;
      if (TraceLogger.enableTrace) TraceLogger.exit(UninstallAgentDriver.class.getName(), "tellNativeAgentToUninstall" );
   }

   private static void tellAgentToUninstall(int computerID, boolean tellNativeAgent)
   {
      AgentManager.AgentAddress agent = Server.getAgentManager().getAgent(computerID);
      // Non-native agents get an asynchronous uninstall request of type 2, subtype 18. Native
      // agents are reached through SRA, and only when tellNativeAgent is set.
      if( !AgentManager.isNativeAgent(agent) )
      {
         if (TraceLogger.enableTrace) TraceLogger.entry(UninstallAgentDriver.class.getName(), "tellAgentToUninstall", "computerID");

         Request request = new Request();
         request.typeCode = 2;
         request.serviceName = RequestCode.serviceNames[request.typeCode];
         request.subType = 18;
         request.requestData = new AgentRequestData();
         Server.agentMgr.transmitToAgent(request, null, computerID, true);

         if (TraceLogger.enableTrace) TraceLogger.exit(UninstallAgentDriver.class.getName(), "tellAgentToUninstall");
      }
      else
      {
         if(tellNativeAgent == true )
            tellNativeAgentToUninstall(agent, tellNativeAgent);
      }
   }

   /**
    * Scans every device agent row using its own pooled connection and returns true if any row's
    * host ID matches. A NullPointerException is rethrown as SQLException so callers handle a
    * single type.
    */
   private static boolean isDeviceAgentInstalled(int computerID) throws SQLException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(UninstallAgentDriver.class.getName(), "isDeviceAgentInstalled", "computerID");

      DBConnection connection = null;
      DeviceAgent.DeviceAgentCursor cursor = null;
      boolean status = false;
      
      try
      {
         DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
         connection = (DBConnection) ds.getPooledConnection();
         cursor = DeviceAgent.getCursor( connection, null, null );
         if ( cursor != null )
         {
            while (cursor.next())
            {
               DeviceAgent dbHelper = cursor.getObject();
               if (computerID == dbHelper.getHostId())
               {
            	   status = true;
               }
            } // Loop through DeviceAgent cursor
         }
      }
      catch (SQLException ex)
      {
    	  if (TraceLogger.enableTrace) TraceLogger.exit(UninstallAgentDriver.class.getName(), "isDeviceAgentInstalled", ex);
    	  throw ex;
      }
      catch (NullPointerException dbEx)
      {
    	  if (TraceLogger.enableTrace) TraceLogger.exit(UninstallAgentDriver.class.getName(), "isDeviceAgentInstalled", dbEx);
    	  // Convert to SQLException so that the caller only has to catch SQLException
    	  SQLException sqlEx = new SQLException(dbEx.getMessage());
    	  throw sqlEx;
      }
      finally 
      {
         // Cursor and connection are closed in finally on both the success and the exception
         // paths.
         if (cursor != null) cursor.close();
         if ( connection != null ) connection.close();
      }
      
      if (TraceLogger.enableTrace) TraceLogger.exit(UninstallAgentDriver.class.getName(), "isDeviceAgentInstalled", status);
      
      return status;    
   }
}
