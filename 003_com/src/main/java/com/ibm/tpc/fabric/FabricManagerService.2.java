package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.AuthorizationAspect;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.LogFileHandler;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.discovery.parser.SRAFabricBackgroundCleanup;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.DiskMonitorHelper;
import com.ibm.tpc.fabric.api.DataPath;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.api.FabricVersion;
import com.ibm.tpc.fabric.api.SNMPAgent;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.fabric.monitor.FabricMonitorService;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.SNMPTrapEvent;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSObjectMessage;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.snmp.SnmpTrap;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import javax.jms.MessageListener;
import javax.jms.TopicSubscriber;

import org.aspectj.lang.JoinPoint;
import org.sblim.cimclient.internal.wbem.indications.CIMEvent;

public class FabricManagerService
    implements IService, IFabricInternalService, ICliDispatcher, MessageListener
{

    // Looks up the object type of the indication's CIMOM, first in the ID and address caches, then in the database.
    private int isFabricIndication(CIMIndicationEvent pEvent)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "isFabricIndication", new Object[] {
            pEvent
        });
        int mRes = 0;
        Integer mObjType = null;
        try
        {
            CIMEvent mCIMEvt = pEvent.getCIMEvent();
            String mID = mCIMEvt.getID();
            InetAddress mAddr = mCIMEvt.getInetAddress();
            // The lock on the ID map also guards the address map and the database lookup. Both
            // caches are passed to retrieveFromDB together, so a concurrent indication from the
            // same CIMOM cannot run a second lookup while the first is filling them.
            synchronized (cFabricCIMOMsByID)
            {
                mObjType = (Integer)cFabricCIMOMsByID.get(mID);
                if (mObjType != null)
                {
                    mLTH.traceHigh("Found in ID cache");
                    mRes = mObjType.intValue();
                    return mRes;
                }
                // An event without an address can only be matched by ID, so the address cache is
                // skipped.
                if (mAddr != null)
                {
                    mObjType = (Integer)cFabricCIMOMsByAddress.get(mAddr.toString());
                    if (mObjType != null)
                    {
                        mLTH.traceHigh("Found in address cache");
                        mRes = mObjType.intValue();
                        return mRes;
                    }
                }
                // Both caches are handed over so a database hit can be stored under the ID and the
                // address, and the next indication from this CIMOM is answered from memory.
                mObjType = DiskMonitorHelper.retrieveFromDB(mID, mAddr, "T_RES_CIMKEY_SWITCH", new Map[] {
                    cFabricCIMOMsByID, cFabricCIMOMsByAddress
                });
                mRes = ((Integer) (mObjType)).intValue();
            }
        }
        finally
        {
            // Logs the looked-up object, so the exit trace shows null when nothing was found even
            // though the result defaults to 0.
            mLTH.exit(mObjType);
        }
        return mRes;
    }

    /**
     * Requires TPC_ADMIN. The join point built on the first lines is passed to the authorization
     * aspect, so the check runs before any shutdown work.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    public boolean shutdown()
    {
        JoinPoint _tmp = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_4, this, this);
        AuthorizationAspect.aspectOf().authorize(_tmp, this);
        String methodName = "shutdown";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "shutdown");
        }
        // Run status 11 marks shutdown in progress. It is set before anything is stopped and
        // replaced by 10 in the finally block below, whether or not closing the subscribers fails.
        status.setRunStatus(11);
        if (fabricProbeThread != null)
        {
            try
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "shutdown", "stopping SRAFabricBackgroudCleanup thread");
                }
                // The done flag is set before the interrupt so that the cleanup thread, once woken
                // from a wait or sleep, sees it and leaves its loop instead of starting another
                // pass.
                fabricProbeThread.setDone();
                fabricProbeThread.interrupt();
                // Clearing the volatile field keeps a repeated shutdown from signalling the same
                // thread again.
                fabricProbeThread = null;
            }
            catch (Exception e)
            {
                if (msgLogger != null)
                {
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "shutdown", e);
                }
                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className, "shutdown", "Exception interrupting fabricProbeThread");
                }
                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "shutdown", e);
                }
            }
        }
        // Static flag, so background discovery is told to stop even if the probe thread was never
        // started.
        SRABackgroundFabricDiscovery.setShutdown();
        try
        {
            // The closes run in this order and share one try block. An exception from any of them
            // skips the ones after it in this block; it is logged, and shutdown carries on.
            agentEventSubscriber.close();
            externalEventSubscriber.close();
            discoveryEventSubscriber.close();
            factory.close();
            DiscoverMonitor.getDiscoverMonitor().shutdown();
        }
        catch (Exception e)
        {
            if (msgLogger != null)
            {
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "shutdown", e);
            }
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, "shutdown", "Exception while closing subscribers");
            }
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "shutdown", e);
            }
        }
        finally
        {
            status.setRunStatus(10);
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, "shutdown");
            }
        }
        // This runs after the finally block, so the CIM monitor is stopped even when closing the
        // subscribers failed. The reference is then cleared.
        fabricCimMonitor.shutdown();
        fabricCimMonitor = null;
        return true;
    }

    /**
     * Text command entry point, restricted to TPC_ADMIN. Every command writes its result or its
     * exception into the returned string rather than throwing, so a caller always receives text.
     * Commands that need arguments check params.length first and reply with a usage line when too
     * few are given.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    public String dispatch(String msg, String params[])
    {
        JoinPoint _tmp = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_5, this, this, msg, params);
        AuthorizationAspect.aspectOf().authorize(_tmp, this);
        StringBuffer output = new StringBuffer();
        if (msg.equals("getFabrics"))
        {
            try
            {
                // The empty map is passed as the option set; the same holds for the other query
                // commands below.
                String fabrics[] = getFabrics(new HashMap());
                for (int i = 0; i < fabrics.length; i++)
                {
                    output.append(fabrics[i] + "\n");
                }

            }
            catch (Exception e)
            {
                output.append(e);
                e.printStackTrace();
            }
        }
        else
        if (msg.equals("getSwitches"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the fabric");
            }
            else
            {
                try
                {
                    String switches[] = getSwitches(params[0], new HashMap());
                    for (int i = 0; i < switches.length; i++)
                    {
                        output.append(switches[i] + "\n");
                    }

                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("getPortsForSwitch"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the switch");
            }
            else
            {
                try
                {
                    String ports[] = getPortsForSwitch(params[0], new HashMap());
                    for (int i = 0; i < ports.length; i++)
                    {
                        output.append(ports[i] + "\n");
                    }

                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("getComputerToSubsystemDataPath"))
        {
            if (params.length < 2)
            {
                output.append("Missing parameter - need to specify the computer name and subsystem name");
            }
            else
            {
                try
                {
                    DataPath dps[] = getComputerToSubsystemDataPaths(params[0], params[1]);
                    for (int i = 0; i < dps.length; i++)
                    {
                        // One line per path, for example "CP <wwn> to SP <wwn> through Fabric
                        // <wwn>."
                        output.append("CP " + dps[i].getComputerPortWWN() + " to SP " + dps[i].getSubsystemPortWWN() + " through Fabric " + dps[i].getFabricWWN() + ".\n");
                    }

                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("addAgent"))
        {
            if (params.length < 3)
            {
                output.append("Missing parameter - need to specify the IP address, dns name, community name");
            }
            else
            {
                try
                {
                    // The service takes arrays, so the single agent given on the command line is
                    // wrapped in a one-element array.
                    SNMPAgent agents[] = new SNMPAgent[1];
                    agents[0] = new SNMPAgent(params[0], params[1], params[2]);
                    addSNMPAgents(agents);
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("deleteAgent"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the IP address");
            }
            else
            {
                try
                {
                    // Every parameter is treated as an agent address, so several agents can be
                    // removed in one command.
                    deleteSNMPAgents(params);
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("discoverFabric"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the agent address");
            }
            else
            {
                try
                {
                    // A null type list leaves the choice of discovery types to discoverFabrics.
                    // discoverFabricViaSMIS below restricts discovery to the CIM type.
                    discoverFabrics(params, null);
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("probeFabric"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the fabric WWN");
            }
            else
            {
                try
                {
                    probeFabrics(params);
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("addCIMOM"))
        {
            if (params.length < 4)
            {
                output.append("Missing parameter - need to specify the URL, namespace, userid and password.");
            }
            else
            {
                try
                {
                    CIMOM myCIMOM = new CIMOM();
                    myCIMOM.setServiceUrl(params[0]);
                    myCIMOM.setInteropSchemaNamespace(params[1]);
                    myCIMOM.setUserId(params[2]);
                    myCIMOM.setPassword(params[3]);
                    addCIMOMs(new CIMOM[] {
                        myCIMOM
                    });
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("discoverFabricViaSMIS"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the agent address");
            }
            else
            {
                try
                {
                    discoverFabrics(params, new int[] {
                        FabricManagerConstants.CIMType
                    });
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("generateEvent"))
        {
            if (params.length < 2)
            {
                output.append("Missing parameter - need to specify the IP of event source and type");
            }
            else
            {
                try
                {
                    // Builds a trap event with an empty SnmpTrap and passes it through onMessage,
                    // taking the same path as an event that arrives over messaging.
                    onMessage(new MSObjectMessage(new SNMPTrapEvent(params[0], params[1], new SnmpTrap())));
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // Any command not matched above gets this help text. It lists only the three query
            // commands.
            output.append("\nFormat is:\ngetFabrics\ngetSwitches <Fabric>\ngetPortsForSwitch <Switch>\n");
        }
        return output.toString();
    }

    public TPCVersion getAPIVersion()
    {
        return new FabricVersion();
    }

    public TPCAsyncResult getJobStatus(String jobId)
    {
        return ServiceUtils.getJobStatus(jobId);
    }

    public TPCAsyncResult waitForJobToComplete(String jobId)
    {
        return ServiceUtils.waitForJobToComplete(jobId);
    }

    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    public void cancelJob(String jobId)
    {
        JoinPoint _tmp = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_6, this, this, jobId);
        AuthorizationAspect.aspectOf().authorize(_tmp, this);
        ServiceUtils.cancelJob(jobId);
    }

    /**
     * The four getLog overloads delegate to LogFileHandler. Any failure is logged and rethrown as
     * INTERNAL_ERROR carrying only the method name, so callers never see the underlying exception
     * type.
     */
    public ReadLogResponse getLog(String logFileName, byte direction, LogFilePos pos, int size)
        throws TPCServerException
    {
        String methodName = "getLog";
        ReadLogResponse rlr = new ReadLogResponse();
        String linesOut[] = null;
        try
        {
            rlr = LogFileHandler.getLog(logFileName, direction, pos, size);
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rlr;
    }

    public ReadLogResponse getLog(String logFileName, byte direction, LogFilePos pos, String searchTerm, int size)
        throws TPCServerException
    {
        String methodName = "getLog";
        ReadLogResponse rlr = new ReadLogResponse();
        String linesOut[] = null;
        try
        {
            rlr = LogFileHandler.getLog(logFileName, direction, pos, searchTerm, size);
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rlr;
    }

    public ReadLogResponse getLog(int id, String logFileName, byte direction, LogFilePos pos, int size)
        throws TPCServerException
    {
        String methodName = "getLog";
        ReadLogResponse rlr = new ReadLogResponse();
        String linesOut[] = null;
        try
        {
            rlr = LogFileHandler.getLog(id, logFileName, direction, pos, size);
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rlr;
    }

    public ReadLogResponse getLog(int id, String logFileName, byte direction, LogFilePos pos, String searchTerm, int size)
        throws TPCServerException
    {
        String methodName = "getLog";
        ReadLogResponse rlr = new ReadLogResponse();
        String linesOut[] = null;
        try
        {
            rlr = LogFileHandler.getLog(id, logFileName, direction, pos, searchTerm, size);
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rlr;
    }

    public TPCAsyncResult discoverSNMPAgents(String baseIPAddress[], String defaultSNMPCommunity, String defaultUserId, String defaultPassword)
        throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        String methodName = "discoverSNMPAgents";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        String request = null;
        try
        {
            // A null list is treated as empty, so a discovery job is still submitted with no
            // ranges.
            if (baseIPAddress == null)
            {
                baseIPAddress = new String[0];
            }
            String endIPAddress[] = new String[baseIPAddress.length];
            for (int i = 0; i < baseIPAddress.length; i++)
            {
                String addresses[] = new String[3];
                StringTokenizer st = new StringTokenizer(baseIPAddress[i].trim(), ".");
                int count = 0;
                do
                {
                    // Only the first three octets are kept; the fourth is replaced by 255 below.
                    if (!st.hasMoreTokens() || count >= 3)
                    {
                        break;
                    }
                    addresses[count++] = st.nextToken();
                } while (true);
                if (count == 3)
                {
                    String endAddy = addresses[0] + '.' + addresses[1] + '.' + addresses[2] + ".255";
                    endIPAddress[i] = endAddy;
                } else
                {
                    // With fewer than three dot-separated parts, the range covers only the given
                    // address itself.
                    endIPAddress[i] = baseIPAddress[i];
                }
            }

            // Index 0 holds the start addresses and index 1 the end addresses, aligned by
            // position.
            String ipContainer[][] = new String[][] {
                baseIPAddress, endIPAddress
            };
            Hashtable properties = new Hashtable();
            properties.put("IPADDRESS", ipContainer);
            // A null or blank community falls back to "public".
            if (defaultSNMPCommunity != null && defaultSNMPCommunity.trim().length() != 0)
            {
                properties.put("SNMP Community", defaultSNMPCommunity);
            } else
            {
                properties.put("SNMP Community", "public");
            }
            properties.put("USERID", defaultUserId);
            properties.put("PASSWORD", defaultPassword);
            request = getDiscoverServiceProxy().discover("discoverSNMPAgents", properties);
        }
        catch (InvalidParameterException ipe)
        {
            throw ipe;
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Runs after the finally block, so the job status lookup is outside the exit trace and is
        // not wrapped as INTERNAL_ERROR.
        return getDiscoverServiceProxy().getJobStatus(request);
    }

    /**
     * Same as the seven-argument form with both out-of-band discovery and the IP walk turned on.
     */
    public TPCAsyncResult discoverSNMPAgents(String startIPs[], String endIPs[], String defaultSNMPCommunity, String defaultUserId, String defaultPassword)
        throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        return discoverSNMPAgents(startIPs, endIPs, defaultSNMPCommunity, defaultUserId, defaultPassword, "true", "true");
    }

    public TPCAsyncResult discoverSNMPAgents(String startIPs[], String endIPs[], String defaultSNMPCommunity, String defaultUserId, String defaultPassword, 
            String runOOB, String runIPWalk)
        throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        String methodName = "discoverSNMPAgents";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        String request = null;
        try
        {
            // Null start or end lists are each replaced by an empty array. The two lists are not
            // compared here, so pairing them by position is left to the discover service.
            if (startIPs == null)
            {
                startIPs = new String[0];
            }
            if (endIPs == null)
            {
                endIPs = new String[0];
            }
            String ipContainer[][] = new String[][] {
                startIPs, endIPs
            };
            Hashtable properties = new Hashtable();
            properties.put("IPADDRESS", ipContainer);
            if (defaultSNMPCommunity != null && defaultSNMPCommunity.trim().length() != 0)
            {
                properties.put("SNMP Community", defaultSNMPCommunity);
            } else
            {
                properties.put("SNMP Community", "public");
            }
            properties.put("USERID", defaultUserId);
            properties.put("PASSWORD", defaultPassword);
            // Both flags are passed through as given strings, not parsed here.
            properties.put("OOBDISCOVERY", runOOB);
            properties.put("AUTODISCOVERY", runIPWalk);
            request = getDiscoverServiceProxy().discover("discoverSNMPAgents", properties);
        }
        catch (InvalidParameterException ipe)
        {
            throw ipe;
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return getDiscoverServiceProxy().getJobStatus(request);
    }

    public static Status status;
    /**
     * Volatile because shutdown reads it and clears it.
     */
    private volatile SRAFabricBackgroundCleanup fabricProbeThread = null;
    private static ILogger msgLogger;
    private static ILogger traceLogger;
    static final String className;
    private static Factory factory;
    private static TopicSubscriber agentEventSubscriber;
    private static TopicSubscriber externalEventSubscriber;
    private static TopicSubscriber discoveryEventSubscriber;
    private static FabricMonitorService fabricCimMonitor;
    /**
     * Maps the CIMOM ID to its object type. Access is synchronized on this map, which also guards
     * cFabricCIMOMsByAddress.
     */
    private static Map cFabricCIMOMsByID;
    /**
     * Maps InetAddress.toString() of the CIMOM to its object type.
     */
    private static Map cFabricCIMOMsByAddress;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
}
