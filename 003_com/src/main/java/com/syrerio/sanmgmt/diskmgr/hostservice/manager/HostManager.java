/*
 * Maintains host agent rows in the device-agent table and publishes status events for them over
 * JMS. bldTdmHostObject turns an agent's query reply into a TdmAgent; addTdmHost then looks the
 * agent up by GUID and port and either updates the existing row or inserts a new one, returning
 * the status to announce. Removal first has isHostInactive confirm that the row exists and its
 * status is not AC, then deletes it by id and publishes an RM event through fireDiskMgrHostEvent.
 * Methods that take a table accessor leave it to the caller, while removeInactiveHost,
 * getPolicyDomainIDFromAgent and moveAgentToDomain get their own from SANDiskMgrHostService and
 * close it in finally.
 */
package com.syrerio.sanmgmt.diskmgr.hostservice.manager;

import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.monitor.eventcorrelator.data.DiskMgrAgentEvent;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.TdmAgent;
import com.syrerio.sanmgmt.diskmgr.manager.DatabaseConnectException;
import com.syrerio.sanmgmt.diskmgr.manager.PeerDataException;
import com.syrerio.sanmgmt.diskmgr.manager.RemoveActiveAgentException;
import com.syrerio.sanmgmt.diskmgr.manager.SqlException;
import com.syrerio.sanmgmt.diskmgr.manager.TdmException;
import com.syrerio.sanmgmt.diskmgr.manager.UnknownAgentException;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.subagent.common.HostQueryInfo;
import com.syrerio.srm.guid.GuidO;

import java.sql.SQLException;
import java.util.Date;

import javax.jms.Message;
import javax.jms.TopicPublisher;

/**
 * Every member is static and the class is package-private, so it is used as a set of helpers and
 * holds no per-instance state.
 */
class HostManager {
   /**
    * Passed as the source class name to every trace and message call below.
    */
   static final String className  = HostManager.class.getName();

   private final static String copyright = "Licensed Materials - Property of Sample Vendor\n"+
                                           "5608-TC1\n"+
                                           "(C)Copyright Sample Vendor 2000, 2003 All Rights Reserved.\n"+
                                           "US Government Users Restricted Rights - Use, duplication \n"+
                                           "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   // convert a SubAgentQuery-Host object to a tdm host object
   static TdmAgent bldTdmHostObject(HostQueryInfo hostinfo) throws PeerDataException
   {
      final String methodName = "bldTdmHostObject";
      String errorMsg         = "";
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.entry(className, methodName);

      // Version, name and GUID are copied before the name check, but the object is discarded if
      // that check fails.
      TdmAgent h = new TdmAgent();
      h.version = hostinfo.hostVersion;
      h.agentName = hostinfo.hostName;

      h.guid = hostinfo.GUID;

      // A null or empty host name stops the build after logging Agent_nameError, so a reply with
      // hostName "" never reaches the port parsing below and the caller gets PeerDataException.
      if (h.agentName==null || h.agentName.equals("")) {
         // fatal error
         SANDiskMgrHostService.messages.message(IRecordType.TYPE_ERROR,
                                         className, methodName, "Agent_nameError");
         errorMsg = "The Agent returns invalid host name.";
         if (SANDiskMgrHostService.trace.isLogging())SANDiskMgrHostService.trace.text(IRecordType.TYPE_MISC_DATA, className, methodName, errorMsg);
         throw new PeerDataException ();
      }
 
      h.ipAddress = hostinfo.hostIP;
      // hostPort arrives as text; "9550" becomes 9550, while null or non-numeric text makes
      // parseInt throw NumberFormatException, which is unchecked and is not caught here.
      h.agentPort = Integer.parseInt(hostinfo.hostPort);
      h.osname = hostinfo.osName;

      // A freshly built agent is stamped with the current time and status AC, the same status that
      // isHostInactive refuses to remove.
      h.status_lstchanged = new java.util.Date();
      h.status = "AC";

      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.exit(className, methodName);
      return h;
   }

   // updates the host record if the agent is already known, otherwise inserts a new one
   static String addTdmHost(AgentTableUpdater tableAccess,TdmAgent h) {
      final String methodName = "addTdmHost";

      int id                           = -1;
      String evtstatus                 = null;
      TdmAgentBuilder tdmhost          = null;
      boolean bInclude                 = true;
      DeviceAgent.DeviceAgentCursor dac= null;

      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.entry(className, methodName);
      try {

         // The existing row is searched for by GUID and agent port together.
         dac = tableAccess.queryHost(h.guid, h.agentPort);
         if (dac.next()) {
            // duplicate agent
            // update the host record to be up to date
            DeviceAgent da = dac.getAttributes();
            da.getStatus();
            // The existing row's id is copied into h.index, so the update call carries the id of
            // the row that was found.
            h.index = da.getDeviceAgentId();
              
            // bInclude is always true on this path; sqlUpdateTdmHost2HostTable catches its own
            // errors and returns -1, so evtstatus becomes AC after this call whatever the update
            // outcome.
            id  = sqlUpdateTdmHost2HostTable(tableAccess,h, bInclude);
            evtstatus = "AC";
         } else { //insert a new host
            // If createHost reports false, evtstatus stays null and null is returned.
            if (tableAccess.createHost(h) ) {
               evtstatus = "AC";
            }
         }
      } catch (Exception e) {
         // Any failure during lookup, update or insert is logged and not rethrown; because
         // evtstatus is set only as the last step of each branch, the method then returns null.
         SANDiskMgrHostService.messages.exception(className, 
                                           methodName, e);
         if (SANDiskMgrHostService.trace.isLogging()) 
            SANDiskMgrHostService.trace.exception(className, methodName,e );
      } finally {
         // The cursor is closed on every path, and an SQLException while closing it is ignored.
         if (dac != null) {
            try { dac.close(); } catch(SQLException ignore) {}
         }
      }
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.exit(className, methodName,evtstatus);
      return evtstatus;
   }

   static int getHostIdByTdmHost(AgentTableReader tableAccess, GuidO guid, int port)
          throws UnknownAgentException
   {
      final String methodName = "getHostIdByTdmHost";
      // The GUID:port text only identifies the agent in traces and messages.
      String name = guid + ":" + port;
      int id                           = -1;
      DeviceAgent.DeviceAgentCursor dac= null;
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.entry(className, methodName, name);
      try {
       
         dac = tableAccess.queryHost(guid,port);
         // Only the first matching row is read; an empty result is logged as Agent_notExistDB.
         if (!dac.next())
         { 
            SANDiskMgrHostService.messages.message(IRecordType.TYPE_ERROR,
                                            className, methodName,
                                            "Agent_notExistDB", name);
            String msg = name + " is not a known Host.";
            if (SANDiskMgrHostService.trace.isLogging()) 
               SANDiskMgrHostService.trace.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
            throw new UnknownAgentException ();
         } else {
            DeviceAgent da = dac.getAttributes();
            id =  da.getDeviceAgentId();
         }
      } catch (Exception e) {
         // This catch also receives the UnknownAgentException thrown just above and any database
         // error, so every failure reaches the caller as a fresh UnknownAgentException.
         SANDiskMgrHostService.messages.exception(className, methodName, e);
         if (SANDiskMgrHostService.trace.isLogging()) 
            SANDiskMgrHostService.trace.exception(className, methodName,e );
         throw new UnknownAgentException ();
      } finally {
         try {
            // Any error while closing the cursor is ignored so it cannot hide the result or the
            // exception above.
            if (dac != null) dac.close();
         } catch(Exception ignore) {}
      }
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.exit(className, methodName,id);
      return id;
   }

   // update an existing host record in the host table
   private static int sqlUpdateTdmHost2HostTable(AgentTableUpdater tableAccess,
                      TdmAgent h, boolean bInclude)
   {
      final String methodName = "sqlUpdateTdmHost2HostTable";
      int id             = -1;
      String name = h.getUniqueAgentName();

      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.entry(className, methodName, name, new Boolean(bInclude));
         try {
            // Any exception from updateHost is logged and turned into -1, so this method never
            // throws and callers must treat -1 as failure.
            id = tableAccess.updateHost(h,bInclude);
         } catch (Exception e) {
            SANDiskMgrHostService.messages.exception(className, methodName, e);
            if (SANDiskMgrHostService.trace.isLogging()) 
               SANDiskMgrHostService.trace.exception(className, methodName,e );
            id = -1;
         }

      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.exit(className, methodName, id);
      return id;
   }


   // publish an event about a change of the host's status
   static synchronized void fireDiskMgrHostEvent(GuidO guid, int port, 
                                                 String evtstatus) {
      // The method is synchronized on the class, so events from concurrent callers are published
      // one at a time.
      final String methodName = "fireDiskMgrHostEvent";
      String name = guid + ":" + port;
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.entry(className, methodName, name, evtstatus);
      TopicPublisher publisher     = null;
      String testmsg               = name;
      SANDiskMgrHostService.trace.text( IRecordType.TYPE_MISC_DATA, className, methodName,testmsg);

      try {
         //publish the DiskMgrHostEvent to interested handlers
         Factory factory  = SANDiskMgrHostService.getFactory();
         // The event carries the GUID in its no-dot string form together with the port and the
         // status, for example RM when removeInactiveHost calls this after a delete.
         DiskMgrAgentEvent event = new DiskMgrAgentEvent(guid.toNoDotString(),port,evtstatus);
         // The template message only carries the publisherID property; the publisher is created
         // for the topic named by the event's full class name.
         javax.jms.Message template = factory.createMessage(null);
         template.setStringProperty ( "publisherID",
                                      "com.syrerio.sanmgmt.diskmgr.hostservice.manager.uniquename" );
         publisher    = factory.createPublisher( event.getClass().getName(), template );
         javax.jms.Message publishedEvent = factory.createMessage(event);
         publisher.publish(publishedEvent);
      } catch (Exception e) {
         // Publishing errors are logged and swallowed, so a failed event does not undo or report
         // back on the database change that came before it.
         SANDiskMgrHostService.messages.exception(className, methodName, e);
         if (SANDiskMgrHostService.trace.isLogging()) 
            SANDiskMgrHostService.trace.exception(className,methodName, e );
      } finally {
         try {
           // A new publisher is made for each event and closed here even when publishing failed; a
           // close failure is only logged.
           if (publisher!=null)
              publisher.close();
         } catch (Exception e) {
            SANDiskMgrHostService.messages.exception(className, methodName, e);
            if (SANDiskMgrHostService.trace.isLogging()) 
               SANDiskMgrHostService.trace.exception(className, methodName,e );
         }
      }
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.exit(className, methodName);
      return;
   }

   static int isHostInactive(AgentTableReader tableAccess,GuidO guid, int port)
          throws UnknownAgentException, RemoveActiveAgentException,SqlException
   {
      final String methodName = "isHostInactive";
      String name = guid + ":" + port;
      String sql = "";
      int id                           = -1;
      DeviceAgent.DeviceAgentCursor dac= null; 
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.entry(className, methodName, name);

      try {
         // The agent is looked up by GUID and port, as in getHostIdByTdmHost.
         dac = tableAccess.queryHost(guid,port);
         if (!dac.next())
         { 
            SANDiskMgrHostService.messages.message(IRecordType.TYPE_ERROR,
                                            className, methodName,
                                            "Agent_notExistDB", name);
            String msg = name + " is not a known Host.";
            if (SANDiskMgrHostService.trace.isLogging()) 
               SANDiskMgrHostService.trace.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
            // This exception is not caught below, since only SQLException is handled, so it
            // reaches the caller unchanged.
            throw new UnknownAgentException ();
         } else {
            DeviceAgent da = dac.getAttributes();
            id =  da.getDeviceAgentId();
            // The status is compared with equals on the returned value, so a row with a null
            // status would throw NullPointerException here.
            String status = da.getStatus();

            // A row whose status equals AC is refused with RemoveActiveAgentException; any other
            // status lets its id be returned for deletion.
            if (status.equals("AC")) 
            {
               SANDiskMgrHostService.messages.message(IRecordType.TYPE_ERROR,
                                               className, methodName,
                                               "Agent_removeActiveError", name);
               String msg = "Agent " + name + " can not be removed because it is active.";
               if (SANDiskMgrHostService.trace.isLogging()) 
                  SANDiskMgrHostService.trace.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
               throw new RemoveActiveAgentException ();
            }
         }
      } catch (SQLException seq) {
         // Only SQLException is wrapped into SqlException; UnknownAgentException and
         // RemoveActiveAgentException pass through as thrown.
         SANDiskMgrHostService.messages.exception(className, methodName, seq);
         if (SANDiskMgrHostService.trace.isLogging()) 
            SANDiskMgrHostService.trace.exception(className, methodName,seq );
         throw new SqlException (seq);
      } finally {
         try {
            if (dac != null ) dac.close(); 
         } catch (Exception ignore) {}
      }
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.exit(className, methodName, name);
      return id;
   }

   static void removeHost(AgentTableUpdater tableAccess, int id) throws SqlException
   {
      final String methodName = "removeHost";
      String sql = "";
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.entry(className, methodName,new Integer(id));

      try {
         // The row is deleted by the numeric id that isHostInactive returned, not by GUID and
         // port.
         tableAccess.deleteHost(id);
      } catch (SQLException seq) {
         SANDiskMgrHostService.messages.exception(className, methodName, seq);
         if (SANDiskMgrHostService.trace.isLogging()) 
            SANDiskMgrHostService.trace.exception(className, methodName,seq );
         throw new SqlException (seq);
      } 
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.exit(className, methodName);
      return;
   }

   static void removeInactiveHost(GuidO guid, int port)
          throws TdmException
   {
      final String methodName = "removeInactiveHost";
      String name = guid + ":" + port;
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.entry(className, methodName, name);
      AgentTableUpdater  tableAccess = null;
      int id = -1; 

      try {
         // This method owns the updater it obtains here and closes it in finally on every path.
         tableAccess = SANDiskMgrHostService.getHostTableUpdater();
         // isHostInactive throws before anything is deleted when the agent is unknown or its
         // status is AC, so neither removeHost nor the RM event runs in those cases.
         id = isHostInactive(tableAccess, guid, port);

         removeHost(tableAccess, id);
         // The RM event and the User_removeInactiveAgent message come only after the delete
         // succeeded.
         fireDiskMgrHostEvent(guid, port,"RM");
         SANDiskMgrHostService.messages.message(IRecordType.TYPE_INFO,
                                         className, methodName,
                                         "User_removeInactiveAgent", name);
      } catch (SQLException seq) {
         SANDiskMgrHostService.messages.exception( className, methodName, seq);
         if (SANDiskMgrHostService.trace.isLogging()) 
            SANDiskMgrHostService.trace.exception(className, methodName,seq );
         throw new SqlException( seq);
      } catch (InterruptedException e) {
         SANDiskMgrHostService.messages.exception(className, methodName, e);
         if (SANDiskMgrHostService.trace.isLogging()) 
            SANDiskMgrHostService.trace.exception(className, methodName,e );
         // An interruption is reported to the caller as DatabaseConnectException, constructed with
         // the interrupting exception.
         throw new DatabaseConnectException( e);
      } finally {
         if (tableAccess != null) tableAccess.close();
      }
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.exit(className, methodName);
      return;
   }

   static int getPolicyDomainIDFromAgent(GuidO guid, int port) throws TdmException
   {
      final String methodName = "getPolicyDomainIDFromAgent";
      String name = guid + ":" + port;
      int rc = -1;
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.entry(className, methodName, name);

      AgentTableReader tableAccess = null;
      try {
         tableAccess = SANDiskMgrHostService.getHostTableReader();
         // The reader returns -1 for an unknown agent; that becomes UnknownAgentException, which
         // passes through the catches below because they only take SQLException and
         // InterruptedException.
         rc = tableAccess.getPolicyDomainIDFromAgent(guid,port);
         if (rc == -1) {
            SANDiskMgrHostService.trace.text( IRecordType.TYPE_MISC_DATA, className,
                                              methodName, "Agent not found" );
            throw new UnknownAgentException();
         }
      } catch (SQLException seq) {
         SANDiskMgrHostService.messages.exception( className, methodName, seq);
         if (SANDiskMgrHostService.trace.isLogging()) 
            SANDiskMgrHostService.trace.exception(className, methodName,seq );
         throw new SqlException( seq);
      } catch (InterruptedException e) {
         SANDiskMgrHostService.messages.exception(className, methodName, e);
         if (SANDiskMgrHostService.trace.isLogging()) 
            SANDiskMgrHostService.trace.exception(className,  methodName, e);
         throw new DatabaseConnectException(e);
      } finally {
         // The reader is closed on every path, including when the agent is unknown.
         if (tableAccess != null) tableAccess.close();
      }
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.exit(className, methodName, rc);
      return rc;
   }

   static void moveAgentToDomain(GuidO guid, int port, int id) throws TdmException
   {
      final String methodName = "moveAgentToDomain";
      String name = guid + ":" + port;
      int rc = 0;
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.entry(className, methodName, name);

      AgentTableUpdater tableAccess = null;
      try {
         tableAccess = SANDiskMgrHostService.getHostTableUpdater();
         // id is handed unchanged to the updater; a result of 0 is treated as no matching agent
         // and becomes UnknownAgentException, while any other value counts as success and nothing
         // is returned.
         rc = tableAccess.moveAgentToDomain(guid,port, id);
         if (rc == 0) {
            SANDiskMgrHostService.trace.text( IRecordType.TYPE_MISC_DATA, className,
                                              methodName, "Agent not found" );
            throw new UnknownAgentException();
         }
      } catch (SQLException seq) {
         SANDiskMgrHostService.messages.exception( className, methodName, seq);
         if (SANDiskMgrHostService.trace.isLogging()) 
            SANDiskMgrHostService.trace.exception(className, methodName,seq );
         throw new SqlException( seq);
      } catch (InterruptedException e) {
         SANDiskMgrHostService.messages.exception(className, methodName, e);
         if (SANDiskMgrHostService.trace.isLogging()) 
            SANDiskMgrHostService.trace.exception(className,  methodName, e);
         throw new DatabaseConnectException(e);
      } finally {
         // The updater is closed on every path, whether the move succeeded, found no agent or
         // failed.
         if (tableAccess != null) tableAccess.close();
      }
      if (SANDiskMgrHostService.trace.isLogging()) SANDiskMgrHostService.trace.exit(className, methodName, rc);
      return ;
   }
}
