package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

/**
 * This class handles probe definition requests from agents. The request contains a computer ID
 * and a schedule ID. The response consists of the database instances probed by that schedule on
 * that computer, with missing computer names set to the agent's host address and unlicensed
 * database types removed.
 * 
 */
public class DbProbeDefHndlr
    implements RequestHandler, ThrowAway {

  /*
   * error messages for unlicensed databases, indexed by Rdbms type
   */
  public static final String[] LICENSING_ERROR_MSGS = {"DBS0500W", "DBS0501W", "DBS0502W",
  "DBS0504W"};

  /**
   * Handles the request and does all work necessary to complete it.
   */
  @Override
public Response handle(Request request, Transceiver transceiver) {
    if (TraceLogger.enableTrace) TraceLogger.entry(DbProbeDefHndlr.class.getName(), "handle",
        "request, transceiver");
    Response response = Response.getResponse((short) 0, null);
    if (!RequestChecker.isDesiredType(ScanDefReq.class, request, response)) {
      Response traceResult = response;
      if (TraceLogger.enableTrace) TraceLogger.exit(DbProbeDefHndlr.class.getName(), "handle",
          traceResult);
      return traceResult;
    }
    final ScanDefReq requestData = (ScanDefReq) request.requestData;
    final int computerID = requestData.computerID.computerID;
    final int scheduleID = requestData.scheduleID;
    final Connection dbc = Server.getConnection();
    if (dbc == null) Server.setResponseError(response,
        "GEN0050E");
    else {
      try {
        TResRdbms accessor = new TResRdbms(dbc);
        final Rdbms probeList = accessor.getProbeList(computerID, scheduleID);
        // Computer names are filled in before pruning, so every item is already complete when it
        // is checked against the license.
        setAgentComputerName(computerID, probeList);
        response.responseData = pruneRdbmsList(probeList, response);
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(DbProbeDefHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      // The connection is returned only after the catch has run, so it is released whether or not
      // the lookup fails.
      Server.returnConnection(dbc);
    }
    Response traceResult = response;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbProbeDefHndlr.class.getName(), "handle", traceResult);
    return traceResult;
  }

  /**
   * Removes the items of unlicensed database types from a list
   * 
   * @param rdbmsList the db list
   * @param response the response that receives error and warning messages
   * @throws GeneralException thrown when no item is left
   * @return a pruned list of items
   */
  public static Rdbms pruneRdbmsList(Rdbms rdbmsList, Response response)
      throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbProbeDefHndlr.class.getName(), "pruneRdbmsList", "rdbmsList, response");
    if (rdbmsList == null) {
      Rdbms traceResult = null;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbProbeDefHndlr.class.getName(), "pruneRdbmsList", traceResult);
      return traceResult;
    }
    final LicenseManager lm = Server.licenseMgr;
    // Each type's license is checked only once, so an expiry warning is added to the response at
    // most once per type, even when several items share that type.
    final int[] state = new int[Rdbms.RDBMS_TYPES]; // per type: 0 unchecked, -1 expired, 1 licensed
    Rdbms prevRdbms = null;
    for (Rdbms rdbms = rdbmsList; rdbms != null; rdbms = rdbms.rdbNext) {
      final int type = rdbms.rdbType;
      if (state[type] == 0) state[type] = lm.isExpired(Rdbms.PRODUCT_CODES[type], response,
          LICENSING_ERROR_MSGS[type]) ? -1
              : 1;
      // This unlinks expired items from the list in place. When the head is removed, the list
      // start moves forward and prevRdbms stays null.
      if (state[type] < 0) if (prevRdbms == null) rdbmsList = rdbms.rdbNext;
      else prevRdbms.rdbNext = rdbms.rdbNext;
      else prevRdbms = rdbms;
    }
    // If every item was unlicensed, the request fails with the last licensing message that was
    // written to the response.
    if (rdbmsList == null) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbProbeDefHndlr.class.getName(), "pruneRdbmsList");
      throw new GeneralException(response.errorMessage);
    }
    Rdbms traceResult = rdbmsList;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbProbeDefHndlr.class.getName(), "pruneRdbmsList", traceResult);
    return traceResult;
  }

  /**
   * Sets the computer name of each item without one to the agent's host address
   * 
   * @param computerID the agent's computer ID
   * @param rdbmsList the rdbms list
   */
  public static void setAgentComputerName(int computerID, Rdbms rdbmsList) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbProbeDefHndlr.class.getName(), "setAgentComputerName",
          "computerID, rdbmsList");
    final AgentManager am = Server.getAgentManager();
    final String hostAddress = am.getAgentHostAddress(computerID);
    // Only blank names are replaced, so a name that is already set is kept.
    for (Rdbms rdbms = rdbmsList; rdbms != null; rdbms = rdbms.rdbNext) {
      if (Util.isEmpty(rdbms.rdbComputerName)) rdbms.rdbComputerName = hostAddress;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbProbeDefHndlr.class.getName(), "setAgentComputerName");
  }
}
