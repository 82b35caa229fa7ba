/*
 * Serves chargeback requests. It first checks the request's payload type, then borrows a database
 * connection. Depending on the request type, it returns the stored settings, returns the settings
 * plus the collected usage data, or saves new settings. Results and errors go into one Response
 * built for each call. The connection is handed back in every path once it has been obtained.
 */
package com.syrerio.itsrm.ChargeBack.server.svp;

import com.syrerio.itsrm.ChargeBack.common.CBConfig;
import com.syrerio.itsrm.ChargeBack.repository.CBSettings;
import com.syrerio.itsrm.ChargeBack.repository.DbTbspSpace;
import com.syrerio.itsrm.ChargeBack.repository.DbUserSpace;
import com.syrerio.itsrm.ChargeBack.repository.OsCompSpace;
import com.syrerio.itsrm.ChargeBack.repository.OsUserSpace;
import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataReq;
import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataResp;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

public class CBDataHndlr implements RequestHandler, ThrowAway {

  /**
   * The response and cbResp fields hold per-call state so the private helpers can fill them, and
   * handle resets both at the start of each call.
   */
  Response response;
  CBDataResp cbResp;

  public Response handle(Request request, Transceiver transceiver) {
    response = Response.getResponse((short) 0, null);
    cbResp = new CBDataResp();

    // On a wrong payload type, handle returns early, before any connection is taken.
    if (!RequestChecker.isDesiredType(CBDataReq.class, request, response))
      return response;
    CBDataReq cbdr = (CBDataReq) request.requestData;
    Connection dbc = Server.getConnection();
    if (dbc == null) {
      Server.setResponseError(response, "GEN0050E");
      return response;
    }

    try {
      // Type 2 and any unlisted type return a response with no data payload.
      switch (cbdr.reqType) {
      case 0:
        // configuration and collected data
        response.responseData = cbResp;
        getConfig(dbc);
        // getConfig must run first, because getData reads its category flags from cbResp.config.
        getData(dbc, cbResp.config);
        break;
      case 1:
        // configuration only
        response.responseData = cbResp;
        getConfig(dbc);
        break;
      case 2:
        // store the supplied configuration
        writeConfig(dbc, cbdr.config);
        break;
      }
    } catch (GeneralException e) {
      Server.setResponseError(response, e);
    } finally {
      Server.returnConnection(dbc);
    }

    return response;
  }

  private void getConfig(Connection dbc) throws GeneralException {
    cbResp.config = (new CBSettings(dbc)).getConfig();
  }

  private void writeConfig(Connection dbc, CBConfig config)
      throws GeneralException {
    new CBSettings(dbc).writeConfig(config);
  }

  private void getData(Connection dbc, CBConfig config)
      throws GeneralException {
    // Each enabled category is fetched on its own, and a disabled category leaves its field unset.
    if (cbResp.config.osUser) {
      cbResp.osUserData = (new OsUserSpace(dbc)).getData(config);
    }
    if (cbResp.config.osComp) {
      cbResp.osCompData = (new OsCompSpace(dbc)).getData(config);
    }
    if (cbResp.config.dbUser) {
      cbResp.dbUserData = (new DbUserSpace(dbc)).getData(config);
    }
    if (cbResp.config.dbTbsp) {
      cbResp.dbTbspData = (new DbTbspSpace(dbc)).getData(config);
    }
  }

}
