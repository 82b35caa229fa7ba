package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TKeys;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

import java.sql.Connection;

/**
 * A <code>RequestHandler</code> implementation to process
 * and validate a requested array of <code>Key</code> instances
 * and send the current list of valid keys back.
 *
 */
public class GuiLicenseKeyHndlr implements RequestHandler, ThrowAway
{

  // class fields

  private Class keyArrayClass;


  /***************************************************************************
  **  Create a new instance of the handler and initialize the Class variable.
  ***************************************************************************/

  public GuiLicenseKeyHndlr()
  {
    // The class of an empty Key array is kept so incoming request data can be checked to be a Key
    // array.
    this.keyArrayClass = (new Key[0]).getClass();
  }
  

  /***************************************************************************
  **  Receive, parse and validate any keys that the GUI
  **  sends to the server and return a complete list
  **  of current keys back to the GUI.
  ***************************************************************************/

  public Response handle(Request request, Transceiver trans)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(GuiLicenseKeyHndlr.class.getName(), "handle", "request, transceiver");
    }

    Response response = Response.getResponse((short) 0, null);

    // if there is no request data, send back all of the keys

    if (request.requestData == null)
    {
      response.responseData = Server.licenseMgr.getKeyArray();
      
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(GuiLicenseKeyHndlr.class.getName(), "handle", response);
      }
      return response;
    }
    
    // check request data
    if (RequestChecker.isDesiredType(keyArrayClass, request, response) == false)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(GuiLicenseKeyHndlr.class.getName(), "handle", response);
      }
      return response;
    }

    // get data
    Key[] keys = (Key[])request.requestData;

    // if there is request data, process the keys and send back all of the keys

    // get a database connection
    Connection dbc = Server.getConnection();
    if (dbc == null)
    {
      Server.setResponseError(response, "GEN0050E");
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(GuiLicenseKeyHndlr.class.getName(), "handle", response);
      }
      return response;
    }

    boolean keyAdded = false;

    try
    {
      TKeys keyAccessor = new TKeys(dbc);
      keyAdded = keyAccessor.update(keys);
      if (!keyAdded)
      {
        // When no key was added the valid keys are re-read so the returned array reflects what
        // update stored.
        Server.licenseMgr.getKeys(); // re-read valid keys only
      }
      response.responseData = Server.licenseMgr.getKeyArray();
    }
    catch (GeneralException e)
    {
      // create an error message for the user in the GUI
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(GuiLicenseKeyHndlr.class.getName(), "handle", e);
      }
      Server.setResponseError(response, e);
    }

    // release the database connection
    Server.returnConnection(dbc);
    
    // A newly added key shuts the server down, and this runs only after the response data is
    // filled and the connection is returned.
    if (keyAdded == true)
    {
      StateChangeHndlr.shutdownServer((byte) 1);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(GuiLicenseKeyHndlr.class.getName(), "handle", response);
    }
    
    return response;
  }
}
