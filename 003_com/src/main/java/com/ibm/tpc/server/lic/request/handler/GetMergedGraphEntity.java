package com.ibm.tpc.server.lic.request.handler;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.server.guireq.topology.views.ViewerConstants;
import com.ibm.tpc.server.guireq.topology.views.ViewerEntityPopulator;
import com.ibm.tpc.server.guireq.topology.views.ViewerSanL0;
import com.ibm.tpc.server.guireq.topology.views.ViewerSanL1;
import com.ibm.tpc.server.guireq.topology.views.ViewerSubsystemL1;
import com.ibm.tpc.server.guireq.topology.views.ViewerSwitchL0;
import com.ibm.tpc.server.guireq.topology.views.ViewerTapeLibraryL1;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Request handler that gets a single GraphEntity.
 * It finds a Switch, Fabric, Subsystem or Tape Library from a device Id and type.
 */

public class GetMergedGraphEntity implements RequestHandler, ThrowAway
{
  /**
   * Process the request and return a Response with the GraphEntity
   *
   * @param request     Request - The Request object from the client
   * @param transceiver Transceiver - The Transceiver object to communicate with the client
   *
   * @return Response - with the GraphEntity found, or null if none matched
   */
  public Response handle(Request request, Transceiver transceiver)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry("GetMergedGraphEntity", "handle", "request, transceiver");
    }

    // The response starts with status 0 and no data; error paths overwrite it through
    // Server.setResponseError.
    Response response = Response.getResponse((short) 0, null);

    Connection dbc = Server.getConnection();

    // Without a pooled connection nothing can be looked up, so the handler returns a GEN0050E
    // error at once and never reaches the finally that returns a connection.
    if (dbc == null)
    {
      Server.setResponseError(
          response, "GEN0050E");

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit("GetMergedGraphEntity", "handle", response);
      }

      return response;
    }

    try
    {
      // The String array comes in as [deviceId,deviceType]
      String[] reqDataArr = (String [])(String[])request.requestData;

      // Only the first two elements are read; a shorter array or a non-String[] payload throws and
      // is turned into an error response below.
      response.responseData = getGraphEntity(reqDataArr[0],reqDataArr[1],dbc);
    }
    catch (Exception e)
    {
      try
      {
        // A rollback failure is swallowed so the original exception is the one reported to the
        // client.
        dbc.rollback();
      }
      catch (Exception ignore)
      {

      }

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception("GetMergedGraphEntity", "handle", e);
      }

      Server.setResponseError(response, e);
    }
    finally
    {
      // Runs on success and failure alike, so the connection always goes back to the pool once it
      // was obtained.
      Server.returnConnection(dbc);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit("GetMergedGraphEntity", "handle", response);
    }

    return response;
  }

  /**
   * Get a GraphEntity as a Switch, Fabric, StorageSystem or Tape Library
   *
   * @param deviceId - the device Id for this device
   * @param deviceType - the device Type for this device (switch/fabric/storagesystem/tapelibrary)
   * @param dbc - database connection
   * @return the matching GraphEntity, or null if none matched or an error occurred
   */
  private static GraphEntity getGraphEntity(String deviceId, String deviceType, Connection dbc)
  {
    // A null type yields a null entity, which reaches the client as success with no data rather
    // than an error.
    if (deviceType == null)
    {
      return null;
    }

    // Better handle the deviceId if it is prefixed with something
    if ( deviceId.indexOf(':') > -1 )
    {
      // Keeps only the text after the first colon, e.g. "switch:1234" becomes "1234", so it can be
      // compared with the "switch:" + id form built below.
      deviceId = deviceId.substring(deviceId.indexOf(':')+1);
    }

    try
    {
      if (deviceType.equals("switch"))
      {
        HashMap switches = new HashMap();
        GraphSwitch graphSwitch = null;
        // Loads every switch into the map and then scans it; cost grows with the number of
        // switches.
        new ViewerSwitchL0().getSwitches(dbc,null,switches,ViewerConstants.INVALID_SNAPSHOT_ID);
        Iterator iter = switches.entrySet().iterator();
        Map.Entry entry = null;

        while (iter.hasNext())
        {
          entry = (Map.Entry) iter.next();
          graphSwitch = (GraphSwitch) entry.getValue();

          // A switch matches on either its entity id or its WWN. The null check only guards the
          // first test, so a null map value would throw on getWWN and be caught below, ending the
          // search with null.
          if ((graphSwitch != null && graphSwitch.getEntityID().getID().toString().equals("switch:" + deviceId))
              || graphSwitch.getWWN().equals(deviceId))
              return graphSwitch;
        }
      }
      else
      if ( deviceType.equals("fabric"))
      {
        GraphFabric graphFabric = null;
        HashMap fabrics = new HashMap();
        StringBuffer query = new StringBuffer(ViewerSanL0.SELECT_SAN(ViewerConstants.INVALID_SNAPSHOT_ID));
        new ViewerSanL1().getFabric(dbc,null,fabrics,query.toString(),null,ViewerConstants.INVALID_SNAPSHOT_ID);
        Iterator iter = fabrics.entrySet().iterator();
        Map.Entry entry = null;

        while (iter.hasNext())
        {
          entry = (Map.Entry) iter.next();
          graphFabric = (GraphFabric) entry.getValue();
          // Same rule as for switches: entity id "fabric:" + id or WWN, and the same null
          // handling.
          if ((graphFabric != null && graphFabric.getEntityID().getID().toString().equals("fabric:" + deviceId))
              || graphFabric.getWWN().equals(deviceId))
              return graphFabric;
        }
      }
      // What is coming in is storage system; look it up as a GraphSubsystem
      else
      if ( deviceType.equals("storagesystem"))  //What is coming in is storage system
      {
        // Storage system ids must be numeric; a non-numeric id throws NumberFormatException, which
        // the Throwable catch turns into a null result.
        int subsystemId = Integer.parseInt(deviceId);
        GraphSubsystem graphSubsystem = ViewerSubsystemL1.getSubsystem(dbc,null,new HashMap(),new ViewerEntityPopulator(),
                                                                       "subsystem:",subsystemId,false,
                                                                       ViewerConstants.INVALID_SNAPSHOT_ID);
        // The id check guards against a lookup that returned a different subsystem than requested.
        if ( (graphSubsystem != null) && (graphSubsystem.getEntityID().getID().equals("subsystem:" + deviceId)) )
            return graphSubsystem;
      }
      // What is coming in is a tape library; look it up as a GraphTapeLibrary
      else
      if ( deviceType.equals("tapelibrary"))  //What is coming in is tapelibrary
      {
        // Tape library ids must be numeric as well; a parse failure also ends in null.
        int taplibId = Integer.parseInt(deviceId);
        GraphTapeLibrary graphTapeLibrary = new ViewerTapeLibraryL1().getTapeLibrary(dbc,null,new HashMap(),"tapelibrary:",taplibId,
                                                                                     ViewerConstants.INVALID_SNAPSHOT_ID);
        if ( (graphTapeLibrary != null) && (graphTapeLibrary.getEntityID().getID().equals("tapelibrary:" + deviceId)) )
            return graphTapeLibrary;
      }

    }
    catch (Throwable e)
    {
      // Every failure, including errors from the viewer classes, is only traced and the method
      // falls through to null, so the caller cannot tell "not found" from "failed".
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(GetMergedGraphEntity.class.getName(), "getGraphEntity", e);
      }
    }

    return null;
  }

}
