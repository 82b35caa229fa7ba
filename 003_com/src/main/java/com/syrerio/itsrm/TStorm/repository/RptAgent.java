package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespAgent;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Iterator;
import java.util.TimeZone;

/**
 * Build the agent report data for the GUI
 */
public class RptAgent implements GuiDataProvider {

//------------------------------------------------------------------------------
// constructor
//------------------------------------------------------------------------------

  /**
   * Constructor.
   * @pre none
   * @post none
   * @param dbc Connection - not used
   */
  public RptAgent(Connection dbc) {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RptAgent.class.getName(), "RptAgent", "dbc");
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RptAgent.class.getName(), "RptAgent");
    }
  }

//------------------------------------------------------------------------------
// public interface
//------------------------------------------------------------------------------

  /**
   * Create the data structure required by the GUI
   * @pre none
   * @post none
   * @param grr GuiReportReq
   * @return Serializable
   * @throws GeneralException
   */
  public Serializable getReportData(GuiReportReq grr) throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RptAgent.class.getName(), "getReportData", "grr");
    }
    Serializable traceResult;
    int totalRows = 0;
    boolean rowSelected = true;
    String timezone = null;
    RespAgent node = new RespAgent();
    RespAgent listHdr = null;
    ReportFilter filter = null;

    //build filtering logic if columnFilters is defined in grr
    if (grr.columnFilters != null) {
       // The filter is built with the empty node that the loop fills in and tests for each agent.
       filter = new ReportFilter(grr, node);
    }
      
    AgentManager.AgentAddress agentNode = new AgentManager.AgentAddress();
    Iterator i = Server.agentMgr.listAgents(agentNode);

    Connection dbConnection = Server.getConnection();
    // A missing connection is logged but not fatal. The report is still built, and every host ID
    // is shown as the GEN0097E text.
    if (dbConnection == null) {
      MessageLog.logMessage("SRV0600E");
    }
    
    try {
    while( i.hasNext() ) {
      agentNode = (AgentManager.AgentAddress) i.next();
      // skip agents without a computer ID and agents in state 2
      if (agentNode.computerID > 0 && agentNode.getState() != 2) {
        // A new node is created only after the previous one was linked into the list. A node that
        // the filter rejected is reused for the next agent.
        if(node == null) {
          node = new RespAgent();
        }
        
        node.raComputerID = agentNode.computerID;
        node.raProductVersions = SoftwareVersion.convertToFullVersion(agentNode.getSoftwareVersion(), agentNode.getsBuildNumber());
        node.raPortNumber = agentNode.getListenerPort();
        node.raConnectionErrors = agentNode.getConnectionErrors();
        node.raConsecutiveErrors = agentNode.getConsecutiveErrors();
        node.raState = agentNode.getState();
        // a connected agent is reported as state 4 on errors, or 5 when an upgrade is required
        if (agentNode.getState() == 1) {
           if (agentNode.getConsecutiveErrors() > 0) {
              node.raState = 4;
           }
           else if (agentNode.getUpgradeRequired() > 0) {
              node.raState = 5;
           }
        }
        
        // hardware ID is looked up in the repository
        if (dbConnection == null) {
          node.raHostID = MessageLog.getMessageNoID("GEN0097E");
        }
        else {
          String hwID = TAgent.queryForHardwareID(agentNode.computerID, dbConnection);
          if (hwID != null) {
            node.raHostID = hwID;
          }
          else {
            node.raHostID = MessageLog.getMessageNoID("GEN0097E");
          }
        }
        
        node.raHostAddress = agentNode.getHostAddress();
        node.raTimestamp = agentNode.getTimestamp();
        node.raCpuArchitecture = agentNode.getCpuArchitecture();
        
        timezone = agentNode.getTimezone().getID();
        // A custom time zone has no usable ID, so its short display name is shown instead, taking
        // daylight time into account when the zone uses it.
        if (timezone.equals("Custom")) {
          node.raTimezone = agentNode.getTimezone().getDisplayName(agentNode.getTimezone().useDaylightTime(), TimeZone.SHORT);
        } else {
          node.raTimezone = Util.formatTimeZone(timezone);
        }
        node.raOsType = agentNode.getOsType();
        node.raTsName = agentNode.getTsName();
        if (filter != null) {
          rowSelected = filter.isSelected(node);
        }
        if (rowSelected) {
          // Prepends the node, so the list ends up in reverse of the order listAgents returned.
          node.raNext = listHdr;
          listHdr = node;
          node = null;
          totalRows++;
        }
      }
    }
    } finally {
    // The connection is returned only if one was obtained. It is also returned when the loop
    // throws an exception.
    if (dbConnection != null) {
      Server.returnConnection(dbConnection);
    }
    }
    
    traceResult = packItUp(listHdr, totalRows);
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RptAgent.class.getName(), "getReportData", traceResult);
    }
    return traceResult;
  }

  /**
   * Create and pack the array of instances of RespAgent required as the result
   * and then return it
   * @pre none
   * @post none
   * @param listHdr RespAgent
   * @param totalRows int
   * @return RespAgent[]
   */
  private RespAgent[] packItUp(RespAgent listHdr, int totalRows) {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RptAgent.class.getName(), "packItUp", "listHdr, totalRows");
    }
    RespAgent[] result = null;
    RespAgent[] traceResult;

    // With no rows the result is null, not an empty array.
    if(totalRows > 0) {
      RespAgent nextNode = null;
      result = new RespAgent[totalRows];
      int index = 0;
      // Keeps the list order, which is the reverse of agent iteration order. raNext is cleared so
      // each element is sent on its own without its chain. totalRows must equal the list length.
      for (; listHdr != null; index++, listHdr = nextNode) {
        nextNode = listHdr.raNext;
        listHdr.raNext = null;
        result[index] = listHdr;
      }
    }
    traceResult = result;
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RptAgent.class.getName(), "packItUp", traceResult);
    }
    return traceResult;
  }
}
