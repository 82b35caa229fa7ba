package com.syrerio.itsrm.server;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.server.guireq.fabric.GUIDeviceAccessor;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class OutOfBandFabricAgentHandler implements RequestHandler, ThreadSafe
{

    /**
     * Column of the IP target table that is matched against an ip address.
     */
    private static String IP_ADDRESS_COLUMN = "IP_ADDRESS";

       /**
     * Uses the TraceLogger to add the given logmessage to the trace
     * logfiles at detail level 3.
     *
     * @param logmessage
     */
    private void log (String logmessage)
    {
        if(TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage(
                3,
                "OutOfBandFabricAgentHandler",
                "log",
                logmessage);
        }
    }
    /**
     *
     * Log a message and fill a response with details of the error condition
     * passed. Values set in the response .. the responseData is set to null,
     * the status is set to 12 (failure), the errorMessage is set to
     * errorMsg, or to logmessage if errorMsg is null, and defaults to "".
     * Note errorMsg is set into the response without being subjected to
     * something like MessageLog.getMessageNoID(errorMsg);
     *
     * @param response
     * @param logmessage
     * @param errorMsg
     */
    private void setResponseError (
        Response response,
        String logmessage,
        String errorMsg)
    {
        log(logmessage);
        response.responseData = null;
        response.status = 12;
        // The log message is the default error text, and a non-null errorMsg overrides it. If both
        // are null the error becomes "" so clients never see a null error message.
        response.errorMessage = logmessage;

        if(errorMsg != null)
        {
            response.errorMessage = errorMsg;
        }

        if(response.errorMessage == null)
        {
            response.errorMessage = "";
        }
    }

    /**
     * Converts an exception to a string containing the exception
     * message if that exists or in other cases a string containing
     * details of the exception.
     *
     * @param th
     * @return String of exception message
     */
    private String getExceptionMessage (Exception th)
    {

        String message = "NO MESSAGE";

        if(th instanceof TPCRuntimeException)
        {
            // TPCRuntimeException supplies its localized message. If that is null,
            // setResponseError falls back to the log message.
            message = ((TPCRuntimeException)th).getLocalizedMessage();
        }
        else
        {

            // When an exception has no message, its stack trace is put between brackets, preceded
            // by the exception class name. If writing the trace fails, the text "NO MESSAGE" is
            // used in its place.
            if(th.getMessage() == null)
            {
                try
                {
                    // there is no message so we will attempt to write the stacktrace
                    StringWriter tw = new StringWriter();
                    PrintWriter pw = new PrintWriter(tw);
                    th.printStackTrace(pw);
                    message = "[" + tw.toString() + "]";
                }
                catch (Exception e1)
                {
                }
                message = "exception thrown " + th.getClass().getName() + " " + message;
            }
            else
            {
                message = th.getMessage();
            }

        }
        return message;
    }
    /**
     * Build an SNMPAgent object filled with data from the database for the
     * given ip address.
     *
     * @param ipaddress
     * @return an SNMPAgent or null if nothing is found in the database
     * @throws SQLException if there is an exception talking to the database
     */
    private static SNMPAgent getSNMPAgent (String ipaddress) throws SQLException
    {
        // The connection is committed and closed in finally, so it is released even when the query
        // throws. The commit runs after read-only use as well.
        DBConnection connection = ServiceUtils.getConnection();
        try
        {
            Hashtable htWhereClause = new Hashtable();
            // The where clause matches the IP_ADDRESS column exactly against the given string, so
            // a hostname passed here will not match an address row.
            htWhereClause.put(IpTarget.getColumnInfo(IP_ADDRESS_COLUMN), ipaddress);
            IpTarget target = IpTarget.retrieve(connection, htWhereClause);
            if(target == null)
            {
                return null;
            }
            else
            {
                return new SNMPAgent(
                    target.getIpAddress(),
                    target.getHostName(),
                    target.getReadCommunityName(),
                    target.getRwCommunityName());
            }
        }
        finally
        {
            if(connection != null)
            {
                connection.commit();
                connection.close();
            }
        }
    }
    /**
     * Resolves the ip address of the given object and fills in its
     * hostname and ip address; on failure the given values are kept.
     *
     * @param oobfai
     */
    private void fillInHostInformation(OutOfBandFabricAgentInfo oobfai)
    {
        // assume everything will be fine
        String hostname = oobfai.hostname;
        String ipaddress = oobfai.ipaddress;

        try
        {
            // try to read the IP from the given IP address string
            InetAddress addr = InetAddress.getByName(oobfai.ipaddress);

            // if we got the address OK we fill in the hostname and the ip address
            hostname = addr.getHostName();
            ipaddress = addr.getHostAddress();

        }
        catch (UnknownHostException uhe)
        {
            // log that the given values will be used and that is all
            log("REQUEST_ADD_AGENT/REQUEST_MODIFY_AGENT unknown host exception add or modify will be attempted using host:"+hostname+ " ipaddress "+ipaddress);
        }

        oobfai.hostname = hostname;
        oobfai.ipaddress = ipaddress;
    }
    /**
     * The handle() method handles all requests for OutOfBandFabricAgentInfo
     * objects. The request types are REQUEST_GET_INFO (1), REQUEST_ADD_AGENT (2),
     * REQUEST_REMOVE_AGENT (3), REQUEST_CHECK (4), REQUEST_MODIFY_AGENT (5) and
     * REQUEST_GET_ALL_INFO (6). A remove request may also come in as an array of
     * OutOfBandFabricAgentInfo objects.
     *
     * This handler performs the service request represented by the incoming
     * Request object and returns a Response object containing the result of
     * the request.
     *
     * @param request  the incoming request object
     * @param transceiver  the transceiver object representing the continuing connection to the client.
     * @return the response object representing the result of the service request.
     */
    public Response handle (Request request, Transceiver transceiver)
    {

        final String methodName = "handle";
        String userName = null;

        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(
                OutOfBandFabricAgentHandler.class.getName(),
                "handle",
                "request, transceiver");
        }

        // The response starts as a failure (status 12), so any path that returns without setting a
        // status reports failure to the client.
        Response response = Response.getResponse((short) 12, null);

        OutOfBandFabricAgentInfo oobfai = null;

        /*
         * Verify requestData class
         * - most requests are for a single agent
         * - a remove request (3) may carry an array of agents
         */
        if((request.requestData instanceof OutOfBandFabricAgentInfo[])
            && (((OutOfBandFabricAgentInfo[])request.requestData).length > 0)
            && (((OutOfBandFabricAgentInfo[])request.requestData)[0].request_type == 3))
        {

            // the request type is taken from the first element
            oobfai = ((OutOfBandFabricAgentInfo[])request.requestData)[0];
        }
        else if(!RequestChecker.isDesiredType(
            OutOfBandFabricAgentInfo.class,
            request,
            response))
        {
             // Failed the required request object so pass
             //     the response there was failing as ERROR
             //     should have been placed in the response
             //     with a suitable error message.
            if(TraceLogger.enableTrace)
            {
                TraceLogger.exit(
                OutOfBandFabricAgentHandler.class.getName(),
                "handle",
                response);
            }
            return response;
        }
        else
        {
            oobfai = (OutOfBandFabricAgentInfo)request.requestData;
        }

        userName = request.userName;
        StringBuffer auditMsgBuffer = new StringBuffer("Username = " + userName);

        DeviceRequest dr = new DeviceRequest();
        // This fills in the device server host and port that every later ServiceRegistry.bind call
        // uses.
        DeviceRequestHndlr.initDeviceServerComm(dr);

        /*
         * Handle REQUEST_GET_INFO
         * - retrieves the database information for just this host/ip
         */
        if(oobfai.request_type == 1)
        {
            try
            {
                SNMPAgent[] snmpAgent;

                // Set up the ip address and hostname for a database call
                String ipaddress = oobfai.ipaddress;
                String hostname = oobfai.hostname;
                // The database lookup key is the ip address when one was given. Otherwise it is
                // the resolved address, and if resolution fails it is the raw hostname.
                String address = ipaddress;

                // if no ip address was supplied try to resolve it from the hostname
                if(
                    (oobfai.ipaddress == null)
                    || (oobfai.ipaddress.equals("")))
                {
                    // Nothing in the ip address so set up the address
                    //    to go to the wrapper with nothing in ip, this will be
                    //    modified if we manage to get an address from
                    //    the hostname using InetAddress.
                    ipaddress = "";

                    try
                    {
                        InetAddress addr = InetAddress.getByName(hostname);
                        hostname = addr.getHostName();
                        ipaddress = addr.getHostAddress();
                        address = ipaddress;
                    }
                    catch (UnknownHostException uhe)
                    {
                        // use the host name as given
                        address = oobfai.hostname;
                    }

                }

                // set up the call to the database using the address string
                log(" REQUEST_GET_INFO getOutBandAgents address: " + address+" hostname "+hostname+ " ipaddress: "+ipaddress);
                snmpAgent = FabricDbAccess.getOutbandAgents(address);
                if(snmpAgent == null)
                {
                    log(" REQUEST_GET_INFO getOutBandAgents address: " + address+" hostname "+hostname+ " ipaddress: "+ipaddress+" returned null");
                }
                else
                if(snmpAgent.length > 0)
                {
                    log(" REQUEST_GET_INFO getOutBandAgents address: " + address+" hostname "+hostname+ " ipaddress: "+ipaddress+" snmpAgent.length="+snmpAgent.length);
                }
                else
                {
                    log(" REQUEST_GET_INFO getOutBandAgents address: " + address+" hostname "+hostname+ " ipaddress: "+ipaddress+" 0 agents returned");
                }

                // Put the array element 0 into the resonse if there is one
                //     or return an error if not
                if((snmpAgent != null) && (snmpAgent.length > 0))
                {
                    // Only the first agent is used when the database returns several matches for
                    // the address.
                    oobfai.hostname = snmpAgent[0].getDnsName();
                    oobfai.ipaddress = snmpAgent[0].getIpAddress();
                    oobfai.communityname_ro = snmpAgent[0].getCommunityName();
                    oobfai.communityname_rw = snmpAgent[0].getRWCommunityName();

                    // enabled agents are reported as good (2), others as unknown (3)
                    oobfai.status = 3;
                    if(snmpAgent[0].getEnabled() == 1)
                    {
                        oobfai.status = 2;
                    }

                    response.status = 0;
                    // The caller's own request object is returned after it is updated in place, so
                    // the client gets back the same instance with the database values filled in.
                    response.responseData = request.requestData;

                    if(TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(
                            OutOfBandFabricAgentHandler.class.getName(),
                            "handle",
                            response);
                    }
                    return response;
                }
                else
                {
                    if(TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(
                            1,
                            OutOfBandFabricAgentHandler.class.getName(),
                            "handle",
                            "database helper did not return an agent");
                    }
                    String info = "";
                    if(snmpAgent == null)
                    {
                        info = "snmpAgent is null";
                    }
                    else
                    {
                        info = "snmpAgent array length is " + snmpAgent.length;
                    }
                    setResponseError(
                        response,
                        "no agent returned",
                        ("no agent returned for agent [" + address + "] " + info)); // set into response as is
                    if(TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(
                            OutOfBandFabricAgentHandler.class.getName(),
                            "handle",
                            response);
                    }
                    return response;
                }
            }
            catch (Exception e)
            {
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exception(
                        OutOfBandFabricAgentHandler.class.getName(),
                        "handle",
                        e);
                }
                setResponseError(
                    response,
                    ("REQUEST_GET_INFO UNDECLARED EXCEPTION THROWN " + e.getMessage()),
                    getExceptionMessage(e));
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(
                        OutOfBandFabricAgentHandler.class.getName(),
                        "handle",
                        response);
                }
                return response;
            }
        }
        else
        if(oobfai.request_type == 6)
        {
            try
            {
                SNMPAgent[] snmpAgent;

                // set up the call to the database, passing null
                //      retrieves the whole list of agents
                log(" REQUEST_GET_ALL_INFO getOutBandAgents ");
                // Passing null asks for every out of band agent rather than one address.
                snmpAgent = FabricDbAccess.getOutbandAgents(null);
                if(snmpAgent == null)
                {
                    log(" REQUEST_GET_ALL_INFO getOutBandAgents returned null");
                }
                else
                if(snmpAgent.length > 0)
                {
                    log(" REQUEST_GET_ALL_INFO getOutBandAgents snmpAgent.length="+snmpAgent.length);
                }
                else
                {
                    log(" REQUEST_GET_ALL_INFO getOutBandAgents 0 agents returned");
                }

                // A non-null result always passes this check, so an empty agent list is returned
                // as success with a zero-length array. Only a null result reaches the error
                // branch.
                if((snmpAgent != null) && (snmpAgent.length >= 0))
                {

                    OutOfBandFabricAgentInfo[] oobfais = new OutOfBandFabricAgentInfo[snmpAgent.length];

                    for(int i = 0; i < snmpAgent.length; i++)
                    {
                        oobfais[i] = new OutOfBandFabricAgentInfo();

                        oobfais[i].hostname = snmpAgent[i].getDnsName();
                        oobfais[i].ipaddress = snmpAgent[i].getIpAddress();
                        oobfais[i].communityname_ro = snmpAgent[i].getCommunityName();
                        oobfais[i].communityname_rw = snmpAgent[i].getRWCommunityName();

                        // enabled agents are reported as good (2), others as unknown (3)
                        oobfais[i].status = 3;
                        if(snmpAgent[i].getEnabled() == 1)
                        {
                            oobfais[i].status = 2;
                        }
                    }

                    response.status = 0;
                    response.responseData = oobfais;

                    if(TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(
                            OutOfBandFabricAgentHandler.class.getName(),
                            "handle",
                            response);
                    }
                    return response;
                }
                else
                {
                    if(TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(
                            1,
                            OutOfBandFabricAgentHandler.class.getName(),
                            "handle",
                            "database helper did not return an agent");
                    }
                    String info = "";
                    if(snmpAgent == null)
                    {
                        info = "snmpAgent is null";
                    }
                    else
                    {
                        info = "snmpAgent array length is " + snmpAgent.length;
                    }
                    setResponseError(
                        response,
                        "no agent returned",
                        ("no agent returned " + info)); // set into response as is
                    if(TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(
                            OutOfBandFabricAgentHandler.class.getName(),
                            "handle",
                            response);
                    }
                    return response;
                }
            }
            catch (Exception e)
            {
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exception(
                        OutOfBandFabricAgentHandler.class.getName(),
                        "handle",
                        e);
                }
                setResponseError(
                    response,
                    ("REQUEST_GET_INFO UNDECLARED EXCEPTION THROWN " + e.getMessage()),
                    getExceptionMessage(e));
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(
                        OutOfBandFabricAgentHandler.class.getName(),
                        "handle",
                        response);
                }
                return response;
            }
        }
        else
        /*
         * Handle REQUEST_REMOVE_AGENT
         * - this can handle a single OutOfBandFabricAgentInfo item or an array of items
         *   if request.requestData is instanceof an array of OutOfBandFabricAgentInfo.
         */
        if(oobfai.request_type == 3)
        {

            OutOfBandFabricAgentInfo[] oobfais;
            // A single object is wrapped in a one-element array so both input forms go through the
            // same loop and the same delete call.
            if(request.requestData instanceof OutOfBandFabricAgentInfo)
            {
                oobfais = new OutOfBandFabricAgentInfo[1];
                oobfais[0] = oobfai;
            }
            else
            {
                oobfais = (OutOfBandFabricAgentInfo[])request.requestData;
            }

            // Each entry holds the ip address when one is known, and otherwise the hostname as the
            // user typed it. The delete interface receives whichever of the two was available.
            String[] agents = new String[oobfais.length];

            // remove anything in this array
            // THIS CODE EXTRACTS THE IP ADDRESS FROM THE INFORMATION PROVIDED BY THE USER
            for(int i = 0; i < oobfais.length; i++)
            {
                String ipaddress = oobfais[i].ipaddress;
                String hostname = oobfais[i].hostname;

                // Set up the delete information for the wrapper
                String address = ipaddress;
                if(
                    (oobfais[i].ipaddress == null)
                    || (oobfais[i].ipaddress.equals("")))
                {
                    // Nothing in the ip address so try to resolve
                    //    it from the hostname
                    ipaddress = "";

                    try
                    {
                        InetAddress addr = InetAddress.getByName(hostname);
                        hostname = addr.getHostName();
                        ipaddress = addr.getHostAddress();

                        // if we got an address use it instead
                        address = ipaddress;
                    }
                    catch (UnknownHostException uhe)
                    {
                        // use the host name as given
                        address = oobfais[i].hostname;
                    }

                }
                // Now we have hopefully either the ip address or at least something in
                //     the host name to send along to the remove interface
                agents[i] = address;

                // One audit block is written per agent, but the audit message itself is sent only
                // once, after the bind has succeeded.
                auditMsgBuffer.append("\n Agents: Delete Out of Band Fabric Agent ");
                auditMsgBuffer.append("\n host name = ");
                auditMsgBuffer.append(hostname);
                auditMsgBuffer.append("\n IP address = ");
                auditMsgBuffer.append(ipaddress);
                auditMsgBuffer.append("\n");
            }

            // Get the interface we need here to do something for us.
            IFabricManagerService iAMS;

            // Bind to the service
            iAMS = (IFabricManagerService)ServiceRegistry.bind(
                dr.deviceServerHost,
                dr.deviceServerPort,
                "FabricManagerService",
                IFabricManagerService.class);
            if(iAMS == null)
            {
                setResponseError(
                    response,
                    ("REQUEST_REMOVE_AGENT Bind to IFabricManagerService on device server failed host: "
                        + dr.deviceServerHost
                        + " port: "
                        + dr.deviceServerPort
                        + " "),
                    null);
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(
                        OutOfBandFabricAgentHandler.class.getName(),
                        "handle",
                        response);
                }
                return response;
            }

            // Audit it
            if(TraceLogger.enableAudit)
            {
                TraceLogger.auditMessage(
                    OutOfBandFabricAgentHandler.class.getName(),
                    "handle()-if REQUEST_REMOVE_AGENT",
                    String.valueOf(auditMsgBuffer));
            }

            // Make the call through the device server
            try
            {
                // All addresses are removed in a single call. If it throws, the response reports
                // that one failure and no per-agent outcome is given.
                iAMS.deleteSNMPAgents(agents);

                response.status = 0;
                response.responseData = request.requestData;
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(
                        OutOfBandFabricAgentHandler.class.getName(),
                        "handle",
                        response);
                }
                return response;
            }
            catch (InvalidParameterException e)
            {
                setResponseError(
                    response,
                    "REQUEST_REMOVE_AGENT INVALID PARAMETER EXCEPTION " +e.getMessage(),
                    getExceptionMessage(e));
            }
            catch (MissingParameterException e)
            {
                setResponseError(
                    response,
                    "REQUEST_REMOVE_AGENT MISSING PARAMETER EXCEPTION" + e.getMessage(),
                    getExceptionMessage(e));
            }
            catch (TPCException e)
            {
                setResponseError(
                    response,
                    ("REQUEST_REMOVE_AGENT TPC EXCEPTION "+e.getMessage()),
                    getExceptionMessage(e));
            }
            catch (Throwable t)
            {
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exception(
                        getClass().getName(),
                        methodName,
                        t);
                }
                // Anything other than the declared parameter and TPC exceptions is mapped through
                // ResponseLibrary with a fixed message key instead of the exception text.
                ResponseLibrary.setResponse(response, t, "SRV085417L");
            }

            if(TraceLogger.enableTrace)
            {
                TraceLogger.exit(
                    OutOfBandFabricAgentHandler.class.getName(),
                    "handle",
                    response);
            }
            return response;
        }
        else
        /*
         * REQUEST_CHECK
         * - tests whether the agent given by host or ip address responds;
         *   the outcome is returned in oobfai.status, good (2) or unknown (3)
         */
        if(oobfai.request_type == 4)
        {
            String hostname = null;
            String ipaddress = null;

            // keep the original values for reporting if there is a complaint
            String givenhostname = "";
            String givenipaddress = "";

            // read the host or name from the object and attempt to get
            //     the other value from InetAddress
            if(
                (oobfai.ipaddress != null)
                && (!oobfai.ipaddress.equals("")))
            {
                givenipaddress = oobfai.ipaddress;

                try
                {
                    InetAddress addr = InetAddress.getByName(oobfai.ipaddress);

                    hostname = addr.getHostName();
                    ipaddress = addr.getHostAddress();
                }
                catch (UnknownHostException uhe)
                {
                    // reported below as failure to determine host and ip
                }
            }
            else
            if((oobfai.hostname != null) && (!oobfai.hostname.equals("")))
            {
                givenhostname = oobfai.hostname;

                try
                {
                    InetAddress addr = InetAddress.getByName(oobfai.hostname);

                    hostname = addr.getHostName();
                    ipaddress = addr.getHostAddress();
                }
                catch (UnknownHostException uhe)
                {
                    // reported below as failure to determine host and ip
                }
            }

            // at this point we need host and ip to be not null or else we don't know what we
            //     are doing in here
            if((hostname != null) && (ipaddress != null))
            {
                IFabricManagerService iAMS;

                // bind to the device server
                iAMS = (IFabricManagerService)ServiceRegistry.bind(
                    dr.deviceServerHost,
                    dr.deviceServerPort,
                    "FabricManagerService",
                    IFabricManagerService.class);
                if(iAMS == null)
                {
                    setResponseError(
                        response,
                        "REQUEST_CHECK Bind to IFabricManagerService on device server failed host: "
                            + dr.deviceServerHost +
                        " port: "
                            + dr.deviceServerPort
                            + " ",
                        null);
                    return response;
                }

                // what we have to build to check this out
                SNMPAgent[] agents = new SNMPAgent[1];
                // The agent under test is built from the resolved names and the community names
                // supplied in the request. Nothing is read from the database for a check.
                SNMPAgent agent = new SNMPAgent(
                    ipaddress,
                    hostname,
                    oobfai.communityname_ro,
                    oobfai.communityname_rw);
                agents[0] = agent;

                try
                {
                    // one result per agent, 0 means the agent is responding
                    int[] tmsi = null;

                    String stem = "SRV085400E";
                    String specific = "SRV085421L";

                    try
                    {
                        tmsi = iAMS.testSNMPAgentConnection(agents);
                    }
                    catch (TPCServerException e)
                    {
                        // The declared exceptions are logged with the stem and specific message
                        // keys and then rethrown. The outer catch blocks below turn them into the
                        // response error. Any other throwable is answered here directly.
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
                        throw e;
                    }
                    catch (TPCRemoteException e)
                    {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
                        throw e;
                    }
                    catch (InvalidParameterException e)
                    {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
                        throw e;
                    }
                    catch (MissingParameterException e)
                    {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
                        throw e;
                    }
                    catch (Throwable t)
                    {
                        if(TraceLogger.enableTrace)
                        {
                            TraceLogger.exception(
                                getClass().getName(),
                                methodName,
                                t);
                        }
                        ResponseLibrary.setResponse(response, t, specific);
                        return response;
                    }

                    // A null result and an empty result are reported with different messages so
                    // the two cases can be told apart in the response.
                    if(tmsi == null || tmsi.length <= 0)
                    {
                        // we asked for one status and did not get it
                        if(tmsi == null)
                        {
                            setResponseError(response, "REQUEST_CHECK no data (null) returned from testSNMPAgentConnection", null);
                            return response;
                        }
                        else
                        if(tmsi.length <= 0)
                        {
                            setResponseError(response, 
                                "REQUEST_CHECK not not enough data returned from testSNMPAgentConnection expected " + 
                                   agents.length + " items to be returned but only " + tmsi.length + " items were returned. ", null);
                            return response;
                        }
                    }

                    // We will succeed with our status now if we got the data we were expecting.
                    oobfai.status = 3;
                    // Only the first result is read, because exactly one agent was sent. A value
                    // of 0 means the agent responded (good, 2), and any other value maps to
                    // unknown (3).
                    if(tmsi[0] == 0)
                    {
                        oobfai.status = 2;
                    }

                    response.status = 0;
                    response.responseData = request.requestData;
                    if(TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(
                            OutOfBandFabricAgentHandler.class.getName(),
                            "handle",
                            response);
                    }
                    return response;
                }
                catch (InvalidParameterException e)
                {
                    setResponseError(
                        response,
                        "REQUEST_CHECK INVALID PARAMETER EXCEPTION " + e.getMessage(),
                        getExceptionMessage(e));
                    return response;
                }
                catch (MissingParameterException e)
                {
                    setResponseError(
                        response,
                        "REQUEST_CHECK MISSING PARAMETER EXCEPTION " + e.getMessage(),
                        getExceptionMessage(e));
                    return response;
                }
                catch (TPCException e)
                {
                    setResponseError(
                        response,
                        "REQUEST_CHECK TPC EXCEPTION "+e.getMessage(),
                        getExceptionMessage(e));
                    return response;
                }
                catch (Exception e)
                {
                    setResponseError(
                        response,
                        "REQUEST_CHECK UNDECLARED EXCEPTION THROWN "+e.getMessage(),
                        getExceptionMessage(e));
                    // The stack trace is printed only for exceptions the code did not expect; the
                    // declared ones are reported through the response alone.
                    e.printStackTrace();
                    return response;
                }

            }
            else
            {
                setResponseError(
                    response,
                    "REQUEST_CHECK failed to determine hostname and ip address for "+givenhostname+" "+givenipaddress,
                    null);
                return response;
            }
        } // REQUEST_CHECK
        else
        {

            /*
             * Handle one of REQUEST_ADD_AGENT (2) or REQUEST_MODIFY_AGENT (5)
             */
            if(
                (oobfai.request_type == 2)
                    || (oobfai.request_type == 5))
            {
                // read the host and ip from the object and attempt to resolve
                //     them through InetAddress
                String hostname = oobfai.hostname;
                String ipaddress = oobfai.ipaddress;

               
                try
                {
                    // For add and modify, the ip address field is the input to the lookup, and the
                    // hostname is resolved only when no ip address was given. A lookup failure
                    // rejects the request rather than going ahead with the raw values.
                    InetAddress addr = InetAddress.getByName(
                        ((oobfai.ipaddress == null) || (oobfai.ipaddress.equals("")))
                            ? oobfai.hostname
                            : oobfai.ipaddress);

                    // When a reverse lookup of an IPv6 address fails, getHostName returns the
                    // address literal itself. In that case the supplied hostname is kept so that
                    // it is not replaced by the address text.
                    if(addr instanceof Inet6Address && addr.getHostName().equalsIgnoreCase(addr.getHostAddress())) {

                        // Do Not resolve this IPv6 address if hostname = hostadress
                        // Use original hostname instead
                    } else {
                        hostname = addr.getHostName();
                    }
                    ipaddress = addr.getHostAddress();
                }
                catch (UnknownHostException uhe)
                {
                    uhe.printStackTrace();

                    // Only the text before the first ':' of the exception message is inserted into
                    // message GEN0039E.
                    StringTokenizer st = new StringTokenizer(uhe.getLocalizedMessage(), ":");

                    String str = MessageLog.getMessageNoID("GEN0039E", st.nextToken().trim());
                    setResponseError(
                        response,
                        "REQUEST_ADD_AGENT/REQUEST_MODIFY_AGENT UNKNOWN HOST EXCEPTION THROWN " + uhe.getMessage(),
                        str);
                    return response;
                }

                // Get the interface we need here to do something for us.
                IFabricManagerService iAMS;

                // Bind to the service
                iAMS = (IFabricManagerService)ServiceRegistry.bind(
                    dr.deviceServerHost,
                    dr.deviceServerPort,
                    "FabricManagerService",
                    IFabricManagerService.class);
                if(iAMS == null)
                {
                    setResponseError(
                        response,
                        ("REQUEST_ADD_AGENT/REQUEST_MODIFY_AGENT Bind to IFabricManagerService on device server failed host: "
                            + dr.deviceServerHost
                            + " port: "
                            + dr.deviceServerPort
                            + " "),
                        null);
                    if(TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(
                            OutOfBandFabricAgentHandler.class.getName(),
                            "handle",
                            response);
                    }
                    return response;
                }

                // what we have to build to modify or add this
                int operationState = 1;
                SNMPAgent[] agents = new SNMPAgent[1];
                SNMPAgent agent = new SNMPAgent(
                    ipaddress,
                    hostname,
                    oobfai.communityname_ro,
                    oobfai.communityname_rw);
                agents[0] = agent;

                try
                {

                    // must be modify request
                    if(oobfai.request_type == 5)
                    {
                        operationState = 3;

                        // Audit it
                        auditMsgBuffer.append("\n Agents: Modify Out of Band Fabric Agent ");
                        log("REQUEST_MODIFY_AGENT calling modifySNMPAgents host: "+agents[0].getDnsName()
                            + " ip: "+agents[0].getIpAddress());

                        // Change it
                        try
                        {
                            iAMS.modifySNMPAgents(agents);
                        }
                        catch (Throwable t)
                        {
                            if(TraceLogger.enableTrace)
                            {
                                TraceLogger.exception(
                                    getClass().getName(),
                                    methodName,
                                    t);
                            }
                            // Modify and add failures each map to their own message key, and the
                            // method returns at once, so nothing is audited for a failed
                            // operation.
                            ResponseLibrary.setResponse(response, t, "SRV085419L");
                            return response;
                        }
                        
                        log("REQUEST_MODIFY_AGENT finished calling modifySNMPAgents host: "+agents[0].getDnsName()
                            + " ip: "+agents[0].getIpAddress());
                    }
                    else
                    // IT WAS REQUEST_ADD_AGENT
                    {
                        operationState = 4;

                        // Audit it
                        auditMsgBuffer.append("\n Agents: Add Out of Band Fabric Agent ");
                        log("REQUEST_ADD_AGENT addSNMPAgents host: "+agents[0].getDnsName()
                              + " ip: "+agents[0].getIpAddress());
                        try
                        {
                            iAMS.addSNMPAgents(agents);
                        }
                        catch (Throwable t)
                        {
                            if(TraceLogger.enableTrace)
                            {
                                TraceLogger.exception(
                                    getClass().getName(),
                                    methodName,
                                    t);
                            }
                            ResponseLibrary.setResponse(response, t, "SRV085420L");
                            return response;
                        }
                        log("REQUEST_ADD_AGENT addSNMPAgents  Returned host: "+agents[0].getDnsName()
                              + " ip: "+agents[0].getIpAddress());
                    }

                    // Host and ip are appended to the audit only after the add or modify call has
                    // returned without error.
                    auditMsgBuffer.append("\n host name = ");
                    auditMsgBuffer.append(hostname);
                    auditMsgBuffer.append("\n IP address = ");
                    auditMsgBuffer.append(ipaddress);
                    auditMsgBuffer.append("\n");

                    // Audit it
                    if(TraceLogger.enableAudit)
                    {
                        TraceLogger.auditMessage(
                            OutOfBandFabricAgentHandler.class.getName(),
                            "handle()-if REQUEST_ADD/MODIFY_AGENT",
                            String.valueOf(auditMsgBuffer));
                    }

                    // If we worked our way through to here everything is good
                    oobfai.hostname = hostname;
                    oobfai.ipaddress = ipaddress;

                    //  call in the GUIDeviceAccessor to find
                    //     out what the status is
                    int status = GUIDeviceAccessor.getIpTargetStatus(new SNMPAgent(agents[0].getIpAddress(),
                        agents[0].getDnsName(), agents[0].getCommunityName(), agents[0].getRWCommunityName()));

                    // responding agents (status 1) are good (2), others unknown (3)
                    oobfai.message_status = 3;
                    if(status == 1)
                    {
                        log("REQUEST_ADD_AGENT status of agent "+agents[0].getIpAddress()+" "+agents[0].getDnsName()+" agent is responding");
                        oobfai.message_status = 2;
                    }
                    else
                    {
                        log("REQUEST_ADD_AGENT status of agent "+agents[0].getIpAddress()+" "+agents[0].getDnsName()+" is not responding");
                    }
                    oobfai.status = 0;
                    response.status = 0;
                    response.responseData = request.requestData;

                    if(TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(
                            OutOfBandFabricAgentHandler.class.getName(),
                            "handle",
                            response);
                    }
                    return response;
                }
                catch (InvalidParameterException e)
                {
                    setResponseError(
                        response,
                        "REQUEST_ADD_AGENT/REQUEST_MODIFY_AGENT INVALID PARAMETER EXCEPTION " +e.getMessage(),
                        getExceptionMessage(e));
                }
                catch (MissingParameterException e)
                {
                    setResponseError(
                        response,
                        ("REQUEST_ADD_AGENT/REQUEST_MODIFY_AGENT MISSING PARAMETER EXCEPTION " +e.getMessage()+
                        "("+operationState+")"),
                        (getExceptionMessage(e)+" ("+operationState+")"));
                }
                catch (Throwable t)
                {
                    if(TraceLogger.enableTrace)
                    {
                        TraceLogger.exception(
                            getClass().getName(),
                            methodName,
                            t);
                    }
                    ResponseLibrary.setResponse(response, t, "SRV085405L");
                }

                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(
                        OutOfBandFabricAgentHandler.class.getName(),
                        "handle",
                        response);
                }
                return response;
            } // REQUEST_ADD_AGENT or REQUEST_MODIFY_AGENT
            else
            {
                // Status 1 is set on the request object to mark an unrecognised request type.
                oobfai.status = 1;
                response.responseData = oobfai;

                // the request type was not recognised, report it
                setResponseError(
                    response,
                    "OutOfBandFabricAgentHandler unknown request type " + oobfai.request_type,
                    null);

                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(
                        OutOfBandFabricAgentHandler.class.getName(),
                        "handle",
                        response);
                }
                return response;
            } // unknown request type
        } // not REQUEST_CHECK

    } // handle(...)

} // end class OutOfBandFabricAgentHandler
