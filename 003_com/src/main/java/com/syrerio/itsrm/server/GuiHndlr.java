package com.syrerio.itsrm.server;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.server.guireq.fabric.GUIDeviceAccessor;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.server.svp.SraMigrationVerificationHndlr;
import com.syrerio.itsrm.backend.DaemonLogFileReader;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.AgentInfo;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.nativeagent.NativeAgentProperty;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPropertyManager;
import com.syrerio.itsrm.server.req.GuiInfoReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.Iterator;

/**
 * Handle GUI requests for information about agents and
 * computers. The <code>GuiInfoReq</code> class is used
 * to determine what information is being requested.
 *
 */
public class GuiHndlr implements RequestHandler, ThreadSafe
{

  private DaemonLogFileReader logReader = null;


  public GuiHndlr()
  {
    // The reader is built once per handler and reused for every READ_LOG request, so it always
    // reads from the server log directory known at construction time.
    this.logReader = new DaemonLogFileReader(Server.getLogDir());
  }
  
  
  /***************************************************************************
  **  Handle requests for information from the GUI
  ***************************************************************************/

  public Response handle(Request request, Transceiver trans)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(GuiHndlr.class.getName(), "handle", "request, transceiver");
    }

    Response response = Response.getResponse((short) 0, null);

    // check request data
    if (RequestChecker.isDesiredType(GuiInfoReq.class, request, response) == false)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(GuiHndlr.class.getName(), "handle", response);
      }
      return response;
    }
    
    // get data
    GuiInfoReq requestData = (GuiInfoReq)request.requestData;

    if (requestData.dataRequested == GuiInfoReq.COMPUTER)
    {
      Connection dbc = Server.getConnection();
      if (dbc == null)
      {
        Server.setResponseError(response, "GEN0050E");
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit(GuiHndlr.class.getName(), "handle", response);
        }
        return response;
      }

      // The root node is a dummy head; only root.gcNext and onward are sent, so an empty result
      // packs a null list.
      GComputer root = new GComputer();
      GComputer prev = root;

      // accessors for cluster details and host display information
      TResCluster clusterAccessor = new TResCluster(dbc);
      TResComputer cmpAccessor = new TResComputer(dbc);
      
      try
      {
        TComputer t = TComputer.getComputer(null, null, requestData.dataFor, null, dbc);
        clusterAccessor.prepGetClusterDetailsGC(); // prepare the guicomputer accessor    
        
        while (t != null)
        {
          GComputer g = new GComputer();
          g.gcComputerID = t.computerID;
          g.gcIpAddress = t.ipAddress;
          g.gcNetworkName = t.networkName;
          g.gcDomainName = t.domainName;
          g.gcTimezoneID = t.timezoneID;
          g.gcOsType = t.hwID.osType;
          g.gcManufacturer = t.hwID.manufacturer;
          g.gcIsVMWareVirtualMachine = t.wasVMWareVirtualMachine;
          // if the manufacturer is Unknown replace it with a message from the nls
          if(t.hwID.manufacturer.toLowerCase().equals("unknown"))
            g.gcManufacturer = MessageLog.getMessageNoID("GEN0183T");
                    
          boolean isStorageSystem = Constants.isDiskArray(g.gcOsType);
          if( !isStorageSystem ) {
              // Since it is a Host
              g.gcHardwareID = t.hwID.hardwareID;
              g.gcCPUArchitecture = t.hwID.cpuArchitecture;
              g.gcTSName = t.tsName;
              // For host, set HostName to hwID.hostName.
              g.gcHostName = t.hwID.hostName;
          } else {
              // Since it is a StorageSystem
              g.gcTSName = t.hwID.hostName;
              g.gcHostName = t.tsName;
          }
          
         // If the host system has cluster support then get the cluster details
            if (Constants.hasClusterSupport(g.gcOsType))
            {
              clusterAccessor.getClusterDetailsGC(g);
            }
            
            // SONAS boxes use the display OS type and display name of the host
            if(Constants.isSoNasBox(g.gcOsType)) {
          	  g.gcDisplayOsType = cmpAccessor.getHostDisplayOSType(g.gcComputerID);
          	  // For SONAS boxes this overrides the TS name set above, whichever branch set it.
          	  g.gcTSName = cmpAccessor.getHostDisplayName(g.gcComputerID);
            }          	
           
          prev.gcNext = g;
          prev = g;
          
          t = t.next;
        }
        // These closes run only on success; on an exception the connection is still returned
        // below, but the prepared selects are not closed here.
        clusterAccessor.closeSelect();
        cmpAccessor.closeSelect();
      }
      catch (Exception e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(GuiHndlr.class.getName(), "handle", e);
        }
        response.status = 12;
        response.errorMessage = e.getMessage();
        // On any failure the partial list is dropped, so the GUI gets an empty list along with
        // status 12 and the exception text.
        root.gcNext = null;
      }

      // release the database connection
      Server.returnConnection(dbc);

      response.responseData = GComputer.packList(root.gcNext);
     
      root = null;
      prev = null;
      GComputer g = null;
    }

    else if (requestData.dataRequested == 2)
    {
      NameList root = new NameList();
      NameList prev = root;

      Connection dbc = Server.getConnection();
      if (dbc == null)
      {
        Server.setResponseError(response, "GEN0050E");
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit(GuiHndlr.class.getName(), "handle", response);
        }
        return response;
      }
      
      TStatComputer accessorC = new TStatComputer(dbc);
      Computer c = new Computer();

      TResFS fsAccessor = new TResFS(dbc);
      Filesystem fsList;

      Iterator i = Server.agentMgr.listAgents();
      while (i.hasNext())
      {
        AgentManager.AgentAddress agent = (AgentManager.AgentAddress)i.next();
        
        // Agents with a computer ID of zero or below are left out of the list entirely.
        if (agent.computerID > 0) // skip agents without a computer ID
        {
          NameList n = new NameList();
          n.nlID = agent.computerID;
          n.nlID2 = agent.osType;
          n.nlState = agent.state;
          // The raw state assigned just above is always overwritten by the display state, which
          // can report 4, 8 or 5 for an active agent.
          n.nlState = getAgentStateForGui(agent);
          n.nlInfo = agent.getsCommType();
          n.nlID3 = agent.softwareVersion;
          n.nlInfo1 = agent.sBuildNumber;
          
          // A new property manager is created for every listed agent, all sharing the one
          // connection taken for this request.
          NativeAgentPropertyManager propManager = new NativeAgentPropertyManager(dbc);
          n.nlName2 = propManager.getProperty(NativeAgentProperty.NoSANCalls, agent.computerID);
          n.nlName3 = propManager.getProperty(NativeAgentProperty.ACCEPT_SCRIPTS_FROM_SERVER, agent.computerID);
          // A missing property is shown as "true" for script acceptance and "false" for the
          // timeout, so the GUI never receives null for these two fields.
          n.nlName3 = (n.nlName3 != null ? n.nlName3 : "true");
          n.nlName4 = propManager.getProperty(NativeAgentProperty.NFSTimeout, agent.computerID );
          n.nlName4 = (n.nlName4 != null ? n.nlName4 : "false");
          
          n.nlTimeZoneID = agent.timezone.getID();

          c.cmpID = agent.computerID;

          NativeComputer natComp = new NativeComputer();
          natComp.setUserID(agent.strLoginID);
          natComp.setPassword(agent.strPassword);
          natComp.setCertFile(agent.strCertFile);
          natComp.setPassphrase(agent.strPassphrase);

          n.obj = natComp;

          try
          {
            // collect score card last probe time

            if (accessorC.getGuiComputerStats(c) == true)
            {
              // Probe status 3 hides the probe time, so the GUI gets -1 rather than a time; a zero
              // or negative time also maps to -1.
              if ((c.cmpLastProbeTime > 0) && (c.cmpProbeStatus != 3))
              {
                n.nlTimeStamp = c.cmpLastProbeTime; 
              }
              else
              {
                n.nlTimeStamp = -1;
              }
            }

            // collect file system last scan time

            fsList = fsAccessor.getByComputerID(agent.computerID);
            n.nlTimeStamp1 = getFilesystemsListLastScan(fsList); // returns 0 if no file system scanned

          }
          catch (GeneralException e)
          {
            if (TraceLogger.enableTrace)
            {
              TraceLogger.exception(GuiHndlr.class.getName(), "handle", e);
            }
            // An error on one agent marks the whole response but does not stop the loop; the agent
            // is still added with whatever timestamps were set before the failure.
            Server.setResponseError(response, e);
          }
          prev.nlNext = n;
          prev = n;
        }
      }
      
      // release the database connection
      Server.returnConnection(dbc);

      response.responseData = root.nlNext;
      root = null;
      prev = null;
      NameList n = null;
    }
    else if (requestData.dataRequested == 8)
    {
    	   //get agent list for inband host 
    	NameList list = FabricDbAccess.getInbandAgents();
  	  response.responseData = list;
    	
    }
    else if (requestData.dataRequested == 7)
    {
      NameList root = new NameList();
      NameList prev = root;

      SNMPAgent[] list = GUIDeviceAccessor.getSNMPAgents();
      if( list != null ) {
        for( int i=0; i < list.length; i++ ) {
          NameList n = new NameList();
          n.nlID = 0; 
          n.nlName = list[i].getDnsName();
          n.nlName2 = list[i].getIpAddress();

          int state = list[i].getEnabled();
          // Any enabled value other than 1 is shown as state 0.
          if( state == 1 )
            n.nlState = 1;
          else
            n.nlState = 0;
          
          prev.nlNext = n;
          prev = n;
        }
      }
      response.responseData = root.nlNext;
      root = null;
      prev = null;
      NameList n = null;
    }
    else if (requestData.dataRequested == GuiInfoReq.AGENT_DETAIL)
    {
      AgentInfo ai = null;

      Iterator i = Server.agentMgr.listAgents();
      while (i.hasNext())
      {
        AgentManager.AgentAddress agent = (AgentManager.AgentAddress)i.next();
        
        // Only the first agent with the requested computer ID is used; if none matches the
        // response data stays null.
        if (agent.computerID != requestData.dataFor) continue;

        ai = new AgentInfo();
        ai.computerID = agent.computerID;
        ai.listenerPort = agent.listenerPort;
        ai.connectionErrors = agent.connectionErrors;
        ai.consecutiveErrors = agent.consecutiveErrors;
        ai.state = agent.state;
        ai.hostAddress = agent.getHostAddress();
        ai.timestamp = agent.timestamp;
        ai.timezone = agent.timezone;
        ai.upgradeRequired = (agent.upgradeRequired != 0);
        ai.installLoc = agent.strInstallLoc;
        
        break;
      }
      response.responseData = ai;
    }

    else if (requestData.dataRequested == GuiInfoReq.READ_LOG)
    {
      // Status 12 is set before the reader runs, so it stays in place unless the reader itself
      // changes the status.
      response.status = 12;
      // The log reader expects the client's own request data, so the wrapped request is swapped in
      // here and put back after, leaving the caller's request object as it arrived.
      request.requestData = requestData.rlRequest;      // mimic the request that the client sent
      this.logReader.handle(request, response);         // "response" is passed directly to reader which return it with one chunk of log data
      request.requestData = requestData;                // restore request
    }

    else if(requestData.dataRequested == GuiInfoReq.SERVER_PRODUCT_VERSION)
    {
      // check the server and gui are in sync productwise
      String VERSION = "5.2.4";
      
      // The match ignores case; on mismatch status 97 is returned with the server version as data
      // so the GUI can report both versions.
      if(VERSION.equalsIgnoreCase(requestData.productVersion))
        response.status = 0;
      else
      {
        response.status = 97;
        response.errorMessage = 
            MessageLog.getMessage("GEN2020E", requestData.productVersion, VERSION);
        response.responseData = VERSION;
      }
    }
    
    
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(GuiHndlr.class.getName(), "handle", response);
    }
    
    return response;
  }



  /***************************************************************************
  **  Determine the state of an agent as it should be displayed in the GUI.
  **
  **  @param  computerID  the identifier of the computer where the agent is running
  **  @return         the state byte
  ***************************************************************************/

  protected static Byte getAgentStateForGui(int computerID)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(GuiHndlr.class.getName(), "getAgentStateForGui", "computerID");
    }
    
    Byte result = null;

    AgentManager.AgentAddress agent = Server.agentMgr.get(computerID);

    if (agent != null)
    {
      result = new Byte(getAgentStateForGui(agent));
    }
    else // this is a computer that does not currently have an agent
    {
      // State 77 marks a computer with no agent currently known to the agent manager.
      result = new Byte((byte) 77);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(GuiHndlr.class.getName(), "getAgentStateForGui", result);
    }
    
    return result;
  }


  /***************************************************************************
  **  Determine the state of an agent as it should be displayed in the GUI.
  **
  **  @param  agent  the agent object
  **  @return        the state byte
  ***************************************************************************/

  protected static byte getAgentStateForGui(AgentManager.AgentAddress agent)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(GuiHndlr.class.getName(), "getAgentStateForGui", "agent");
    }
    
    byte state = agent.state; // default display state

    // modify displayed state if active

    if (agent.state == 1)
    {
      // Checks run in order, so consecutive errors win over comm type 0, which wins over a pending
      // upgrade; states other than 1 are shown unchanged.
      if (agent.consecutiveErrors > 0)
      {
        state = 4;
      }
      // agents of comm type 0 on a supported OS and platform are shown as past install
    else if(agent.sCommType == 0 && SraMigrationVerificationHndlr.isOsAndPlatformSupported(agent.computerID))
    	state = 8;
      else if (agent.upgradeRequired > 0)
      {
        state = 5;
      }
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(GuiHndlr.class.getName(), "getAgentStateForGui", state);
    }
    
    return state;
  }


  /***************************************************************************
  **  Find the most recent scan time for a filesystems list.
  **
  **  @param   fs  The FileSystem list to be traversed.
  **  @return      the most recent (largest) scan time, 0= not scanned
  ***************************************************************************/

  private static long getFilesystemsListLastScan(Filesystem fs)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(GuiHndlr.class.getName(), "getFilesystemsListLastScan", "fs");
    }
    
    Filesystem nextFS;
    long lastScan = 0;

    while (fs != null)
    {
      // Example: scan times 0, 500, 300 give 500; an empty list gives 0.
      if (lastScan < fs.fsScanTime)
      {
        lastScan = fs.fsScanTime;
      }
      nextFS = fs.fsNext;
      // This unlinks each node while walking, so the list passed in is left broken apart after the
      // call; callers must not reuse it.
      fs.fsNext = null;
      fs = nextFS;
    }
    
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(GuiHndlr.class.getName(), "getFilesystemsListLastScan", lastScan);
    }
    
    return lastScan;
  }
}
