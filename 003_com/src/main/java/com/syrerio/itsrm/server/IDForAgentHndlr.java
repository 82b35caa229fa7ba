package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

import java.sql.Connection;

/**
 * This is a <code>RequestHandler</code> implementation to process
 * a requested list of host names and to return the numeric
 * identification associated with each name. The names are
 * typically agent names.
 *
 */

public class IDForAgentHndlr implements RequestHandler, ThrowAway
{

  // class fields

  private Class nameListArrayClass;


  /***************************************************************************
  **  Create a new instance of the handler and initialize the Class variable.
  ***************************************************************************/

  public IDForAgentHndlr()
  {
    // The class of an empty NameList array is kept so request data can be checked to be a NameList
    // array.
    this.nameListArrayClass = (new NameList[0]).getClass();
  }


  /***************************************************************************
  **  Translate agent names to the computer identifiers.
  ***************************************************************************/

  public Response handle(Request request, Transceiver trans)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(IDForAgentHndlr.class.getName(), "handle", "request, transceiver");
    }

    Response response = Response.getResponse((short) 0, null);

    // check request data
    if (RequestChecker.isDesiredType(nameListArrayClass, request, response) == false)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(IDForAgentHndlr.class.getName(), "handle", response);
      }
      return response;
    }

    // get data
    NameList[] agentNames = (NameList[])request.requestData;

    // get a database connection
    Connection dbc = Server.getConnection();
    // Unlike the other handlers, a null connection is not checked here and is passed straight to
    // the accessor.
    TResComputer accessor = new TResComputer(dbc);

    try
    {
      response.responseData = accessor.agentNameToComputerID(agentNames);
    }
    catch(GeneralException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(IDForAgentHndlr.class.getName(), "handle", e);
      }
      Server.setResponseError(response, e);
    }
    finally
    {
      // release the database connection
      Server.returnConnection(dbc);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(IDForAgentHndlr.class.getName(), "handle", response);
    }
    
    return response;
  }
}
