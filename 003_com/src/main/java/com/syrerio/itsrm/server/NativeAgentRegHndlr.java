/*
 * Registers a native agent that connects over a socket. It reads a binary registration payload,
 * may first check the host for local installs, then builds a CheckedRequest carrying an
 * AgentRegReq. That request either goes to AgentRegHndlr or is used to update the version of an
 * agent the server already knows. handle drives the flow: readARegistrationData fills the
 * NativeAgentRegRequest, a failed host check returns early with status 12, and registerAgent does
 * the rest. registerAgent enriches the data from the agent manager entry and the TComputer
 * database row, then records NoSANCalls as "false" for the registered computer, returning every
 * database connection in a finally block.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.server.svp.NativeAgentHostValidator;
import com.syrerio.itsrm.TStorm.server.svp.ProbeResultsHndlr;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.request.CheckedRequest;
import com.syrerio.itsrm.request.NativeAgentRegRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.nativeagent.NativeAgentProperty;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPropertyManager;
import com.syrerio.itsrm.server.req.AgentRegReq;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.srm.guid.GuidO;
import com.syrerio.srm.guid.GuidStatusException;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;

public class NativeAgentRegHndlr implements RequestHandler, ThreadSafe
{
  protected static ILogger msgLogger = null;
  protected static ILogger traceLogger = null;

  public static final String CLASSNAME = NativeAgentRegHndlr.class.getName();

  /**
   * Returns null if no registration object comes back from readARegistrationData, a status 12
   * response when the host check rejects the host, and otherwise whatever registerAgent produced.
   */
  public Response handle(Request request, Transceiver comm)
  {
    String method = "handle";

    Response traceResult = null;
    if (TraceLogger.enableTrace)
      TraceLogger.entry(AgentRegHndlr.class.getName(), method, "request, comm");

    // The transceiver must be a SocketTransceiver, because readARegistrationData casts it to read
    // the raw payload.
    NativeAgentRegRequest naRegRequest = new NativeAgentRegRequest(request);
    NativeAgentRegRequest requestTemp = readARegistrationData(comm, naRegRequest);

    if (requestTemp == null) {
      TraceLogger.traceMessage(1, CLASSNAME, method, "The native agent registration request is NULL");
      return null;
    }

    // request is rebound to the filled registration request, so machineName, install location and
    // credentials below come from the payload just read.
    request = (Request)requestTemp;

    // Local, non pass-through registrations must first be validated against the host
    if((!requestTemp.isRemote)  && (((NativeAgentRegRequest)request).sCommType != 1)){
      // Runs only when the agent is not remote and sCommType is not 1; the NativeComputer collects
      // host, port, comm type, components and credentials for the validator and the SRAClient.
      NativeComputer nativeComputer = new NativeComputer();
      nativeComputer.setHostName(request.machineName);
      nativeComputer.setInstallLocation(request.strInstallLoc);
      nativeComputer.setPort(requestTemp.iPort);
      nativeComputer.setCommType(((NativeAgentRegRequest)request).sCommType);
      nativeComputer.setInstallComponents(request.iInstallComp);
      nativeComputer.setUserID(request.strLoginID);
      nativeComputer.setPassword(request.strPassword);
      nativeComputer.setCertFile(request.strCertFileName);
      nativeComputer.setPassphrase(request.strPassphrase);

      NativeAgentHostValidator validator = new NativeAgentHostValidator();

      // The client is disconnected only if it is still connected after validation, so no
      // connection stays open while registration continues.
      SRAClient sraClient=new SRAClient(nativeComputer, NativeAgentUtility.getDefaultTimeout(), (short)2);
      validator.validateHostForLocalInstall(sraClient, nativeComputer);
      if(sraClient.isConnected())
        sraClient.disconnect();

      // Any status type other than 104 rejects the registration with status 12 and the NAD0021E
      // message, and registerAgent is never reached.
      if(nativeComputer.getStatusType() != 104){
        Response response = Response.getResponse((short)0, null);
        response.status = 12;
        response.errorMessage = MessageLog.getMessage("NAD0021E");

        if (TraceLogger.enableTrace)
          TraceLogger.exit(AgentRegHndlr.class.getName(), "handle", response);

        return response;
      }
    }
    traceResult = registerAgent(requestTemp);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(AgentRegHndlr.class.getName(), "handle", traceResult);

    return traceResult;

  }
  /**
   * Returns null when the request carries no GUID, logging NAD0046E; otherwise it returns a
   * response that stays at status 12 unless the primary registration replaces it or the version
   * update succeeds.
   */
  public Response registerAgent(NativeAgentRegRequest naRegRequest){

    String method = "registerAgent";

    // These defaults reach the registration unchanged unless overwritten below; manufacturer stays
    // "Unknown" when no TComputer row is found.
    byte byteFlags = 0;
    short sProcessors = -1;
    byte byteProcessorType = 0;
    byte byteProductCode = 1;
    String strManufacturer = "Unknown";
    short sOSType = naRegRequest.sOSType;           //should turn into operating system type after mapping
    short sCPUArch = 0;
    // The log directory is the install location plus "/log", e.g. "/opt/agent" becomes
    // "/opt/agent/log".
    String strLogDir = naRegRequest.strInstallLoc + "/" + "log";


    int iPort = naRegRequest.iPort;
    String strTimeZone = "America/Los_Angeles";
    Response response = Response.getResponse((short)0, null);
    response.status = 12;
    AgentRegHndlr agentRegHndlr = new AgentRegHndlr();

    CheckedRequest checkedRequest = new CheckedRequest();
    checkedRequest.computerID = -1;
    checkedRequest.flags = byteFlags;
    checkedRequest.machineName = naRegRequest.machineName;
    checkedRequest.numberProcessors = sProcessors;
    checkedRequest.processorType = byteProcessorType;
    checkedRequest.productCode = byteProductCode;

    AgentRegReq agentRegReq = new AgentRegReq();
    agentRegReq.featureSet = 1;

    GuidO guidO = null;

    if ( naRegRequest.strGUID == null )
    {
      MessageLog.logMessage("NAD0046E");
      return null;
    }

    try
    {
      // A GUID containing a dot uses the one-argument constructor, any other is parsed with a
      // second argument of 0; a GuidStatusException leaves guidO null, so the hardware ID gets
      // null bytes and registration still proceeds.
      if ((naRegRequest.strGUID != null) && (naRegRequest.strGUID.indexOf('.') >= 0))
        guidO = new GuidO(naRegRequest.strGUID);
      else
        guidO = new GuidO(naRegRequest.strGUID, 0);
    }
    catch (GuidStatusException gse)
    {
      TraceLogger.exception(CLASSNAME, method, gse);
    }
    agentRegReq.guidO = guidO;

    byte[] byteHardWareID = null;
    if(guidO != null){
      byteHardWareID = guidO.toByteArray();
    }

    AgentManager.AgentAddress agentAddress=null;
    // Looks up an already known agent by GUID and install location; null means the server has no
    // entry, which disables the enrichment, credential fallback and version update below.
    agentAddress = Server.getAgentManager().getComputerID(naRegRequest.strGUID, naRegRequest.strInstallLoc);

    // An OS type of 0 from the agent is replaced by the stored OS type.
    if(sOSType == 0 && agentAddress != null){
      sOSType = agentAddress.osType;
      sCPUArch = agentAddress.cpuArchitecture;
    }
    // if its a remote upgrade agent is present so update the agent state
    if(agentAddress != null)
    {
      // Marks the manager's entry for that computer as state 1; get must return an entry for this
      // computer ID.
      AgentManager.AgentAddress agent = Server.getAgentManager().get(agentAddress.computerID);
      agent.state = 1;
      sCPUArch = agentAddress.cpuArchitecture;

      // Retrieve computer properties
      Connection dbc = null;

      try {
        // A DBConnectRuntimeException leaves dbc null, so the else branch traces the failure and
        // manufacturer and CPU architecture keep their earlier values.
        dbc = Server.getConnection();
      } catch (DBConnectRuntimeException ignore) {
      }

      try {
        if (dbc != null) {
          // A database row wins over the agent manager: its manufacturer and CPU architecture
          // overwrite the values set above.
          TComputer t = TComputer.getComputer(null,null,agentAddress.computerID,null,dbc);
          if(t != null)
          {
            strManufacturer = t.hwID.manufacturer;
            sCPUArch = t.hwID.cpuArchitecture;
          }
        } else {
          TraceLogger.traceMessage(1, CLASSNAME, method, "Failed to get a database connection.");
        }
      } catch (SQLException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(NativeAgentRegHndlr.class.getName(), "registerAgent", e);
      } finally {
        if (dbc != null)
          Server.returnConnection(dbc);
      }
    }

    HardwareID hardwareID = new HardwareID( byteHardWareID, strManufacturer, naRegRequest.machineName, sOSType,
        sCPUArch);
    agentRegReq.hwID = hardwareID;

    // Builds ten entries with product codes 0 to 9, all sharing the agent's version; version 4,
    // release 2, modification 1 gives (0,4,2,1) through (9,4,2,1).
    SoftwareVersion[] softwareVersion = new SoftwareVersion[10];
    for (byte i = 0; i < softwareVersion.length; i++) {
      softwareVersion[i] = new SoftwareVersion(i, naRegRequest.bVersion,
          naRegRequest.bRelease, (short) naRegRequest.bModification);
    }
    agentRegReq.installedProducts = softwareVersion;
    agentRegReq.networkName = naRegRequest.machineName;
    agentRegReq.newLogDir = strLogDir;
    agentRegReq.port = iPort;
    agentRegReq.timezone = strTimeZone;
    agentRegReq.migrationInProgress = naRegRequest.migrationInProgress;
    checkedRequest.requestData = agentRegReq;
    checkedRequest.serviceName = ("Server");
    checkedRequest.subType = naRegRequest.subType;
    checkedRequest.typeCode = RequestCode.SERVER;

    checkedRequest.sCommType = naRegRequest.sCommType;
    checkedRequest.strLoginID = naRegRequest.strLoginID;
    checkedRequest.strPassword = naRegRequest.strPassword;
    checkedRequest.strPassphrase = naRegRequest.strPassphrase;

    // Each credential missing from the payload falls back separately to the value stored on the
    // known agent entry.
    if(checkedRequest.strLoginID == null && agentAddress != null
        && agentAddress.strLoginID != null){
      checkedRequest.strLoginID = agentAddress.strLoginID;
    }
    if(checkedRequest.strPassword == null && agentAddress != null
        && agentAddress.strPassword != null){
      checkedRequest.strPassword = agentAddress.strPassword;
    }
    if(checkedRequest.strPassphrase == null && agentAddress != null
        && agentAddress.strPassphrase != null){
      checkedRequest.strPassphrase = agentAddress.strPassphrase;
    }

    checkedRequest.strInstallLoc = naRegRequest.strInstallLoc;
    checkedRequest.strCertFileName = naRegRequest.strCertFileName;
    checkedRequest.sBuildNumber = naRegRequest.sBuildNumber;

    // Primary server registration goes through the regular agent registration handler.
    if(naRegRequest.bPrimaryServerRegistration == 1) {
      // The delegated handler receives a null transceiver, and its response fully replaces the
      // default status 12 response.
      response = agentRegHndlr.handle(checkedRequest, null);
    } else {
      // Otherwise only update the installed component information of a known agent.
      if (agentAddress != null) {
        // A result of 16 keeps status 12; any other result sets status 0 and may add a database
        // probe.
        int status = NativeAgentUtility.updateAgentVersion(agentAddress, softwareVersion, naRegRequest.sBuildNumber);
        if (status == 16) {
          response.status = 12;
        } else {
          response.status = 0;
            
          // The database server name is compared to the agent host both in full and by its part
          // before the first dot, so a name "a.b" matches a host "a" through the second test.
          String dbServer = Server.getDBServerName();  
          String[] shortName = dbServer.split("\\."); 
          if((dbServer.compareToIgnoreCase(agentAddress.getHostAddress()) == 0))
            createDefaultDBProbe(agentAddress.computerID, agentAddress.getHostAddress());
          else if ((shortName[0].compareToIgnoreCase(agentAddress.getHostAddress()) == 0))
            createDefaultDBProbe(agentAddress.computerID, agentAddress.getHostAddress());
        }
      }
    }

    // Record the default Fabric Functions state (SAN calls allowed) for this computer
    if (response.responseData instanceof GuiTranslatableMessage)
    {
        // A GuiTranslatableMessage in responseData counts as failure, so no NoSANCalls property is
        // written.
        TraceLogger.traceMessage(2, NativeAgentRegHndlr.class.getName(), method, 
                "Failed to perform primary agent registration with default state.");
    }
    else
    {
      // Any other responseData must be an AgentRequestData; a null value skips the property write.
      AgentRequestData agentInfo = (AgentRequestData) response.responseData;

      if (agentInfo != null)
      {
          Connection dbc = null;
          try {
          	dbc = Server.getConnection();
              NativeAgentPropertyManager propMgr = new NativeAgentPropertyManager(dbc);
              // Any exception here, including a failed connection, is only traced and does not
              // change the response status.
              propMgr.setProperty(NativeAgentProperty.NoSANCalls, agentInfo.computerID, "false");
          }
          catch (Exception e)
          {
              TraceLogger.exception(NativeAgentRegHndlr.class.getName(), "Failed to register default agent state for Fabric Functions.", e);
          }
          finally {
            if (dbc != null)
              Server.returnConnection(dbc);
          }
      }
    }
    
    return response;

  }
  /**
   * Reads in this order: int port, short OS type, int install components, version, release and
   * modification as single bytes, short build number, byte primary flag, then four length-prefixed
   * strings (login, password, cert file, passphrase). A length outside 0 to 1024, a zero-byte read
   * or an IOException stops parsing and returns the request with the remaining fields unset, so
   * this method never returns null.
   */
  public NativeAgentRegRequest readARegistrationData(Transceiver transceiver,NativeAgentRegRequest naRegRequest) {

    try {

      byte[] byteBuffer = new byte[1024];

      InputStream inputStream = ((SocketTransceiver)transceiver).getInputStream();

      naRegRequest.iPort = SocketTransceiver.readInt(inputStream);
      naRegRequest.sOSType = SocketTransceiver.readShort(inputStream);
      naRegRequest.iInstallComp = SocketTransceiver.readInt(inputStream);
      // read() returns -1 at end of stream, which the byte cast stores as -1.
      naRegRequest.bVersion = (byte)inputStream.read();
      naRegRequest.bRelease = (byte)inputStream.read();
      naRegRequest.bModification = (byte)inputStream.read();
      naRegRequest.sBuildNumber = SocketTransceiver.readShort(inputStream);
      naRegRequest.bPrimaryServerRegistration = (byte)inputStream.read();

      int iDataLength = SocketTransceiver.readInt(inputStream);
      int iDataRead = 0;

      // The length must fit the 1024-byte buffer; a length of 0 leaves the field null.
      if (iDataLength < 0 || iDataLength > byteBuffer.length)
      {
        return naRegRequest;
      }

      if (iDataLength > 0) {
        iDataRead = readFully(inputStream, byteBuffer, iDataLength);
        if (iDataRead <= 0) {
          return naRegRequest;
        }
        // The string is built from the bytes actually read, using the platform default charset.
        naRegRequest.strLoginID = new String(byteBuffer, 0, iDataRead);
      }

      iDataLength = SocketTransceiver.readInt(inputStream);
      if (iDataLength < 0 || iDataLength > byteBuffer.length)
      {
    	  return naRegRequest;
      }

//    If the length is greater than zero, then read the contents of the password field
      if (iDataLength > 0) {
        iDataRead = readFully(inputStream, byteBuffer, iDataLength);
        if (iDataRead <= 0) {
          return naRegRequest;
        }
        naRegRequest.strPassword = new String(byteBuffer, 0, iDataRead);
      }
      iDataLength = SocketTransceiver.readInt(inputStream);
      if (iDataLength < 0 || iDataLength > byteBuffer.length)
      {
        return naRegRequest;
      }
      if (iDataLength > 0) {
        iDataRead = readFully(inputStream, byteBuffer, iDataLength);
        if (iDataRead <= 0) {
          return naRegRequest;
        }
        naRegRequest.strCertFileName = new String(byteBuffer, 0, iDataRead);
      }
      iDataLength = SocketTransceiver.readInt(inputStream);
      if (iDataLength < 0 || iDataLength > byteBuffer.length)
      {
        return naRegRequest;
      }
      if (iDataLength > 0) {
        iDataRead = readFully(inputStream, byteBuffer, iDataLength);
        if (iDataRead <= 0) {
          return naRegRequest;
        }
        naRegRequest.strPassphrase = new String(byteBuffer, 0, iDataRead);
      }

      // Only version 4.2 or later sends the two trailing booleans, e.g. 4.2 and 5.0 read them and
      // 4.1 does not; an IOException there is ignored and leaves both at their defaults.
      if (naRegRequest.bVersion > 4 || (naRegRequest.bVersion == 4 && naRegRequest.bRelease >= 2))
      {
        try
        {
          naRegRequest.migrationInProgress = SocketTransceiver.readBoolean(inputStream);
          naRegRequest.isRemote = SocketTransceiver.readBoolean(inputStream);
        }
        catch (IOException ioe)
        {
            //do nothing.  migration in progress won't be set by V4.1 agents
        }
      }

    } catch (IOException ioe) {
      // An IOException anywhere else in the payload logs NAD0047E, and the partially filled
      // request is still returned.
      MessageLog.logMessage("NAD0047E",ioe);
    }
    return naRegRequest;
  }
  /**
   * Loops until len bytes are read or the stream ends; with len 10 and reads of 6 then 4 it
   * returns 10, and it returns less than len only when the stream ended early.
   */
  private static int readFully(InputStream in, byte[] buf, int len) throws IOException {
    int total = 0;
    while (total < len) {
      int n = in.read(buf, total, len - total);
      if (n < 0)
        break;
      total += n;
    }
    return total;
  }
  /**
   * Creates a default database probe for the computer if it has none yet.
   * @param cmpID Computer ID of the computer to check
   * @param cmpName Computer name of the computer to check
   */
  private void createDefaultDBProbe(int cmpID, String cmpName) 
  {
      Connection dbc = null; 
      try {
        dbc = Server.getConnection();

        TResRdbms accessor = new TResRdbms(dbc);

          // A null probe list from getProbeList(cmpID, -1) is taken to mean the computer has no
          // probe, and only then is a default probe created.
          if(accessor.getProbeList(cmpID, -1) == null){
              ProbeResultsHndlr probeResult = new ProbeResultsHndlr(dbc);
              probeResult.createDefaultDBProbe(cmpID, cmpName);
          }
      } catch (Throwable t) {
          // Every Throwable is caught and only its message printed to the thread log, so a probe
          // failure never alters the registration response.
          MessageLog.getThreadLog().println(t.getMessage());
      } finally {
          if (dbc != null)
              Server.returnConnection(dbc);
      }
  }
}
