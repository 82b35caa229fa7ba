/*
 * Builds a status snapshot for a data server status request. It copies identity, uptime, database
 * pool counts, JVM memory, license keys and network settings from the static Server state into a
 * ServerStatusResp. It then tallies the registered agents by state and records each service's
 * state and queue counters. The response starts with status 0 and is returned to the caller.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.ServerStatusResp;

import java.util.Iterator;

// A data server status request.
public class ServerStatusHndlr implements RequestHandler {

// public
  /** Handle an incoming data server status request.
      @param request the incoming request
      @param comm the client's Transceiver object
      @return a new response */

  public Response handle(Request request, Transceiver comm) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServerStatusHndlr.class.getName(),
        "handle", "request, comm");

    ServerStatusResp status = new ServerStatusResp();
    Response response = Response.getResponse((short)0, status);

    // Fill in the response object.

    status.serverName = Server.name;
    status.startTime = Server.startTime;
    long currentTime = System.currentTimeMillis();
    // Whole seconds since start; integer division truncates, so 90,500 ms of runtime reports 90.
    status.upTime = (int)((currentTime - Server.startTime.getTime()) / 1000);
    status.dbConnections = Server.connectionPool.getConnectionCount();
    status.dbPoolCount = Server.connectionPool.getPoolElementCount();
    status.dbLeasedConnectionsFromDevicePool = DBConnPoolDataSource.leasedConnectionCount();
    status.dbPoolCountInDevicePool = DBConnPoolDataSource.pooledConnectionCount();
    status.jdbcURL = Server.repositoryURL;
    status.jdbcDriver = Server.repositoryDriver;
    status.maxConnections = Server.maxConnections;
    status.totalMemory = Runtime.getRuntime().totalMemory();
    status.freeMemory = Runtime.getRuntime().freeMemory();
    status.maxMemory = Runtime.getRuntime().maxMemory();
    status.connectionCount = Server.connectionCount;
    status.listenerPort = Server.listenerPort;
    status.computerID = Server.serverIdentity.computer.computerID;
    status.osType = Server.serverIdentity.computer.hwID.osType;
    status.licenseKeys = Server.licenseMgr.getKeyArray();
    status.ipv6Only = Server.ipv6Only;
    status.timezoneID = Server.serverIdentity.computer.timezoneID;

    // Compute agent statuses.

    // TODO: Would sure be nice if this list was part of the AgentManager!

    if (!Server.isAmregistered) {
      // The payload is still filled in and returned; only the status code changes.
      response.status = -4;
    }

    Iterator i = Server.agentMgr.listAgents();
    while (i.hasNext()) {
      AgentManager.AgentAddress agent = (AgentManager.AgentAddress)i.next();
      // Agents with computerID 0 or below, or in state 2, are left out of every counter, including
      // totalAgents.
      if (agent.computerID > 0 && agent.getState() != 2) {
        status.totalAgents++;
        // A state 1 agent counts as unreachable if it has any consecutive errors, otherwise as
        // online. upgradeNeededAgents overlaps these counters and is counted only for states 1 and
        // 0. Agents in states other than 0, 1 and 3 add only to totalAgents.
        if (agent.getState() == 1) {
          if (agent.getUpgradeRequired() != 0) {
            status.upgradeNeededAgents++;
          }
          if (agent.getConsecutiveErrors() > 0) {

            status.unreachableAgents++;
          }
          else {
            status.onlineAgents++;
          }
        }
        else if (agent.getState() == 0) {
          status.offlineAgents++;
          if (agent.getUpgradeRequired() != 0)
            status.upgradeNeededAgents++;
        }
        else if (agent.getState() == 3) {
          status.upgradingAgents++;
        }
      }
    }

    // Compute service statuses.

    int index = Server.serviceMgr.getServiceCount();
    // The array length comes from the service count, and index fills it in iteration order.
    status.services = new ServerStatusResp.Service[index];

    index = 0;
    i = Server.serviceMgr.listServices();
    while (i.hasNext()) {
      Service service = (Service)i.next();
      ServerStatusResp.Service serviceStatus = new ServerStatusResp.Service();

      // startService and stopService synchronize on the same Service object, so instance and the
      // queue counters are read as one consistent view.
      synchronized (service) {
        serviceStatus.serviceName = service.serviceName;
        serviceStatus.requestType = service.requestType;
        // The state defaults to 1. A service with request type 1 reports 3 during agent upgrade
        // mode even if its instance is null. Any other service reports 2 once stopService has
        // cleared its instance.
        serviceStatus.state = 1;
        if (serviceStatus.requestType == 1) {
          if (AgentUpgrader.inUpgradeMode()) {
            serviceStatus.state = 3;
          }
        }
        else if (service.instance == null) {
          serviceStatus.state = 2;
        }
        serviceStatus.pendingRequests = service.queue.pending;
        serviceStatus.processedRequests = service.queue.processed;
        serviceStatus.threadsWaiting = service.queue.waiting;
      }

      status.services[index++] = serviceStatus;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServerStatusHndlr.class.getName(), "handle", response);

    return response;
  }
}
