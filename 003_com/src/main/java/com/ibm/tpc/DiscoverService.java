package com.ibm.tpc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.helper.ExternalProcessCoordinator;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.DiscoverThreadPool;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The discovery service of the Device server (IDiscover, DiscoverService). A discovery or probe is
 * a process of the Router: discover() hands it to the front-end process handler, which makes the
 * run (its number is the job id, its rows T_RUN_JOBS) and queues the process for the Process
 * Processor pool, so the call returns at once. The service owns the thread pools of the discovery
 * queues (scanners, parsers, the process processor), started with it and closed with it.
 */
public class DiscoverService implements IDiscover, IService {

    public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverServiceTraceLogger";

    public static ILogger traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

    private static final String className = DiscoverService.class.getName();

    /** The queues whose workers DiscoverThreadFactory makes, one pool each. */
    private static final String[] QUEUES = { DiscoverThreadPool.QNAME_PROC_PROCESSOR, DiscoverThreadPool.QNAME_CIM_SCANNER,
            DiscoverThreadPool.QNAME_CIM_PARSER, DiscoverThreadPool.QNAME_SLP_SCANNER, DiscoverThreadPool.QNAME_SLP_PARSER,
            DiscoverThreadPool.QNAME_OUTBAND_SCANNER, DiscoverThreadPool.QNAME_INBAND_SCANNER,
            DiscoverThreadPool.QNAME_FABRIC_SCANNER, DiscoverThreadPool.QNAME_TSANM_PARSER };

    private final Status status = new Status(Status.INSTALLED, Status.NONE);

    private final List<TPCThreadPool> pools = new ArrayList<TPCThreadPool>();

    public String discover(String pDiscoverMethod, Hashtable pParameters) {
        return discover(pDiscoverMethod, pParameters, null);
    }

    public String discover(String pDiscoverMethod, Hashtable pParameters, ILogger pLogger) {
        Map mDispatch = new HashMap();
        mDispatch.put("Request", new Object[] { pDiscoverMethod, pParameters == null ? new Hashtable() : pParameters });
        if (pParameters != null && pParameters.get("DEVICEID") != null) {
            mDispatch.put("DEVICEID", pParameters.get("DEVICEID"));
        }
        if (pParameters != null && pParameters.get("RESOURCE_TYPE") != null) {
            mDispatch.put("RESOURCE_TYPE", pParameters.get("RESOURCE_TYPE"));
        }
        String[] mIds = Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatch, false, pLogger);
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, "discover", pDiscoverMethod + " runs as job " + mIds[0]);
        }
        return mIds[0];
    }

    public String discover(DiscoverRequest pDiscoverRequest) {
        return discover(pDiscoverRequest, null);
    }

    public String discover(DiscoverRequest pDiscoverRequest, ILogger pLogger) {
        return discover(pDiscoverRequest.getCommand(), new Hashtable(pDiscoverRequest.getParameters()), pLogger);
    }

    public int discoverAndWait(String pDiscoverMethod, Hashtable pParameters) {
        TPCAsyncResult mResult = waitTilComplete(discover(pDiscoverMethod, pParameters));
        return mResult == null ? TPCAsyncResult.FAILED : mResult.getRc();
    }

    /** Marks the run cancelled (its later steps do not start) and ends its running external processes. */
    public TPCAsyncResult cancel(String pJobID) {
        TPCAsyncResult mStatus = ServiceUtils.cancelJob(pJobID);
        ExternalProcessCoordinator.terminateEPs(pJobID);
        return mStatus;
    }

    public TPCAsyncResult waitTilComplete(String pJobID) {
        return ServiceUtils.waitForJobToComplete(pJobID);
    }

    public TPCAsyncResult getJobStatus(String pJobID) {
        return ServiceUtils.getJobStatus(pJobID);
    }

    /** The processes of the Router by name, grouped under the descriptor of each (its description). */
    public Map getSupportedDiscoverRequests() {
        Map<String, Map<String, DiscoverRequest>> mResult = new HashMap<String, Map<String, DiscoverRequest>>();
        for (Map.Entry<String, AbstractDiscoverProcess> bProcess : Router.getRouter().getSupportedRequests().entrySet()) {
            String mDescriptor = bProcess.getValue().getDescription();
            if (!mResult.containsKey(mDescriptor)) {
                mResult.put(mDescriptor, new HashMap<String, DiscoverRequest>());
            }
            mResult.get(mDescriptor).put(bProcess.getKey(), bProcess.getValue().getRequest());
        }
        return mResult;
    }

    public void addProcess(String pKey, DiscoverProcess pValue) {
        Router.getRouter().addProcess(pKey, pValue);
    }

    /** Calls the public method of this service of that name that takes the parameters. */
    public Object invoke(String iServiceID, String iMethod, String iUserID, String iPass, String iDescr, String iRole,
            String iZone, Object[] iParams) throws TPCServerException {
        Object[] mParams = iParams == null ? new Object[0] : iParams;
        for (Method bMethod : getClass().getMethods()) {
            if (bMethod.getName().equals(iMethod) && bMethod.getParameterTypes().length == mParams.length) {
                try {
                    return bMethod.invoke(this, mParams);
                } catch (IllegalArgumentException e) {
                    // another method of that name takes other types
                } catch (Exception e) {
                    throw new TPCServerException(new TPCMessage("HWN021503E"), e);
                }
            }
        }
        throw new TPCServerException(new TPCMessage("HWN021503E"));
    }

    /** Registers the discovery processes with the Router and starts a pool for each discovery queue. */
    public boolean startup() {
        status.setRunStatus(Status.STARTING);
        try {
            Class.forName(Discover.class.getName());
            synchronized (pools) {
                for (String bQueue : QUEUES) {
                    TPCThreadPool mPool = TPCThreadPoolManager.getInstance().getThreadPool(bQueue);
                    if (mPool == null) {
                        mPool = new DiscoverThreadPool(bQueue);
                        TPCThreadPoolManager.getInstance().addPool(mPool);
                        pools.add(mPool);
                    }
                }
            }
            status.setRunStatus(Status.RUNNING);
            return true;
        } catch (Exception e) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "startup", e);
            status.setRunStatus(Status.FAILED);
            return false;
        }
    }

    /** Closes the pools that startup started. */
    public boolean shutdown() {
        status.setRunStatus(Status.STOPPING);
        synchronized (pools) {
            for (TPCThreadPool bPool : pools) {
                try {
                    TPCThreadPoolManager.getInstance().removePool(bPool, true);
                } catch (Exception e) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "shutdown", e);
                }
            }
            pools.clear();
        }
        status.setRunStatus(Status.STOPPED);
        return true;
    }

    public String getVersion() {
        return "5.2.4.1";
    }

    public String getName() {
        return SERVICE_NAME;
    }

    public boolean saveState() {
        return true;
    }

    public boolean restore() {
        return true;
    }

    public boolean remove() {
        return true;
    }

    public String getDescription() {
        return getLocalizedDescription(Locale.getDefault());
    }

    public Status getStatus() {
        return status;
    }

    public String getStats() {
        return Router.getRouter().getJobStatus();
    }

    public String getLocalizedName(Locale locale) {
        return ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale).getString("DiscoverService_Name");
    }

    public String getLocalizedDescription(Locale locale) {
        return ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale).getString("DiscoverService_Description");
    }
}
