/*
 * Handles a topology viewer request. It borrows a database connection from Server and hands it,
 * with the request, to ViewerRequestHandler, storing the result as the response data. With no
 * connection, it returns error GEN0050E. Any Throwable raises the status to at least 12 and copies
 * its message. The connection is returned in a finally block on both the success and failure
 * paths.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.server.guireq.topology.request.handler.ViewerRequestHandler;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

public class TopologyViewerHndlr
  implements RequestHandler, ThrowAway
{
  private GuiSavedReportReq savedReport;
  private NameList deleteReport;
  private Response response;

  public Response handle(Request request, Transceiver transceiver)
  {
    Connection dbc = null;
    if (TraceLogger.enableTrace) TraceLogger.entry(TopologyViewerHndlr.class.getName(), "handle", "request, transceiver"); 
    // The response starts at status 0 and is changed only by the error paths below.
    this.response = Response.getResponse((short)0, null);

    dbc = Server.getConnection();
    if (dbc == null) {
      Server.setResponseError(this.response, "GEN0050E");
      if (TraceLogger.enableTrace) TraceLogger.exit("TopologyViewerHndlr", "handle", "request,transceiver"); 
      return this.response;
    }
    try
    {
      this.response.responseData = new ViewerRequestHandler().handleRequest(dbc, request);
    } catch (Throwable e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TopologyViewerHndlr.class.getName(), "handle", e);
      // A status of 4 or lower becomes 12; a status already above 4 is kept.
      if (this.response.status <= 4) this.response.status = 12;
      this.response.errorMessage = e.getMessage();
    } finally {
      // Returned even after a Throwable, so the borrowed connection goes back to Server in every
      // case after it was obtained.
      Server.returnConnection(dbc);
    }
    Response traceResult = this.response;
    if (TraceLogger.enableTrace) TraceLogger.exit(TopologyViewerHndlr.class.getName(), "handle", traceResult); return traceResult;
  }
}
