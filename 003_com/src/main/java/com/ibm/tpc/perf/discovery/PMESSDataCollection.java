package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.counter.DeviceOpFailedException;
import com.ibm.tpc.perf.counter.InvalidCollStateException;
import com.ibm.tpc.perf.counter.PmCounterConstants;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

/**
 * This is a Data Collection Management Service.
 *
 * This is a performance manager subcomponent that runs as part
 * of a single JVM. This seperate component allows discovery
 * process classes to be asynchronously chained together,
 * running them as steps and passing data along the way.
 *
 * This class retrieves the names of the performance statistics
 * files collected by the CIM Stats Agent and returns them to the caller.
 *
 * !! This only retrieves the data that is immediately available.
 * This class does not stop or start statistics collection.
 * This class must be used in conjunction with
 * PMESSStartCollection to collect Performance Data.
 */
public class PMESSDataCollection extends DiscoverProcess implements PmCounterConstants {

    /*
     * Step 1      get ESS_StatisticsService instance.            
     * Invoke Method:       GetStatisticsFiles.
     * Input Needed:        None
     * Output:              File Names which, if present, is the only data collected
     */

    /*
     * The basic discovery steps used to do the work of this job. Each
     * step returns TRUE if the processing was successful and FALSE if
     * not.
     */
    private IStep base = null;

    /**
     * Static and reassigned by every constructor, so all instances share the logging service of
     * the most recently built one.
     */
    private static ILoggingService logService = null;

    /**
     * Class constructor. Initializes the performance Manager classes needed
     * to run this job.
     */
    public PMESSDataCollection() {
        super("Collect Perf Data",    /* jobID */
                true,                 /* persistent */
                // Input Keys
                new String[] {
                    "CIMOM",
                    "DeviceId",
                    "SYSTEM",
                    "TIMEOUT"
                },
                // Input Key Classes
                new String[] {
                    String[].class.getName(),     // (String[])  Connect data
                    String.class.getName(),       // (String)    DeviceId
                    StorageSubsystem.class.getName(),
                    Long.class.getName()
                }
                );

        String methodName = "PMESSDataCollection";

        logService = PmControl.getInstance().getLoggingService();
        logService.traceEntry(this, methodName);

        /*
         * Need a base DiscoverStep to start up discover.
         */
        base = new DiscoverStep(
                        "DIMdiscoverPerformanceStatisticsServiceForSubsystem",
                        "PERFSTATS", null);


        // Single step chained after the base DiscoverStep, which is expected to place the
        // statistics service instance under "PERFSTATS" before this runs.
        IStep step = new IStep () {
            public void addNextStep(IStep step) {}

            public boolean process(String id, Map parameters) {
                String methodName = "IStep.process";
                logService.traceEntry(this, methodName);

                /*
                 * General return code which specifies the collection's current state.
                 * Unless explicitly set before returning, rc_collect will be sent
                 * back with the value specified below which reflects an unknown
                 * error condition
                 */
                boolean enabled = false;
                CIMInstance perStats = null;
                // Capacity 2 matches the two cluster file lists added on success; on any failure
                // the caller still receives this empty vector.
                Vector vecOutput = new Vector(2);
                // Stays -1 for every failure except a disabled collection (2) and CIM return code
                // 33361, which is passed through unchanged.
                int rc_collect = -1; // Default

                /* Output parameters:
                 * The vector that will hold the file lists of both clusters
                 */
                parameters.put("vecOutput", vecOutput);

                // return code
                parameters.put("rc_collect", new Integer(rc_collect));

                // Read without a check, so a missing DeviceId only shows up as "null" in the trace
                // and message text.
                String deviceid = (String) parameters.get("DeviceId");

                /*
                 * Retrieve the Performance Statistics Service and check whether
                 * the collection of statistics is enabled
                 */
                try {
                    perStats = (CIMInstance)DiscoverRequest.getParameter(parameters, "PERFSTATS", CIMInstance.class.getName());
                    logService.traceMsg(this, methodName, deviceid + ": Retrieved StatisticsService = " + perStats.getObjectPath().toString());
                    CIMProperty prop = perStats.getProperty("StatisticsCollection");
                    // The value is compared to "enabled" exactly, so any other string, including a
                    // differently cased one, counts as disabled.
                    enabled = prop.getValue().equals("enabled");
                    String enabledStr = (String)prop.getValue();
                    logService.traceMsg(this, methodName, deviceid +": Statictics collection status = " + enabledStr);
                    if (!enabled) {
                        // This is a subsystem in a bad state - return code specific to the invalid state
                        rc_collect = 2;

                        // InvalidCollStateException is not a DeviceOpFailedException here, so it
                        // falls into the generic handler below and leaves the caller with message
                        // 4151 wrapping it, while rc_collect keeps 2.
                        TPCMessage message = MsgUtil.getMsg(4161, 'E', deviceid);
                        InvalidCollStateException disabledException = new InvalidCollStateException(message,null);
                        throw disabledException;
                    }
                } catch (DeviceOpFailedException dx) {
                    logService.traceException(this, methodName, dx, deviceid +": Performance statistics collection is not enabled.");

                    // Add exception to parameter structure
                    parameters.put("EXCEPTION", dx);
                    // return code
                    parameters.put("rc_collect", new Integer(rc_collect));
                    logService.traceExit(this, methodName);
                    return false;
                } catch (Exception e) {
                    logService.traceException(this, methodName, e, deviceid +": Unable to retrieve performance statistics service's status");
                    TPCMessage message = MsgUtil.getMsg(4151, 'E',deviceid);
                    DeviceOpFailedException deviceException = new DeviceOpFailedException(message,e);
                    parameters.put("EXCEPTION", deviceException);
                    // return code
                    parameters.put("rc_collect", new Integer(rc_collect));
                    logService.traceExit(this, methodName);
                    return false;
                }

                /*
                 * Retrieve the names of the files that contain the performance statistics.
                 */

                CIMClientWrapper cimClient = null;

                // Entered only when collection is enabled; the client built here is always closed
                // in the finally block, on every return path.
                try {
                    // Build out the CIMClient from the discovery parameters
                    cimClient = PmBspDiscoverProcess.buildCimClientFromParameters(parameters);

                    Long timeout = (Long)DiscoverRequest.getParameter(parameters, "TIMEOUT", Long.class.getName());
                    // Throws if TIMEOUT is absent, and the generic handler then reports message
                    // 4165 with rc_collect -1.
                    cimClient.setTimeout("invokeMethod", timeout.longValue());

                    /*
                     * Output parameters tell this method which files, if any, to read.
                     * The first output parameter holds the cluster 1 files,
                     * the second one the cluster 2 files.
                     */
                    final int ARRAY_SIZE = 3;
                    // Both arrays are passed empty; the CIM call fills outParams, and only slots 0
                    // and 1 are read as cluster 1 and cluster 2.
                    CIMArgument[] inParams = new CIMArgument[ARRAY_SIZE];
                    CIMArgument[] outParams = new CIMArgument[ARRAY_SIZE];

                    Object retCode = cimClient.invokeMethod(
                                            perStats.getObjectPath(),
                                            "GetStatisticsFiles", inParams, outParams, null);

                    // Expects the CIM return value to print as a decimal integer; anything else
                    // throws NumberFormatException and is reported as 4165.
                    int cimRC = Integer.parseInt(retCode.toString());
                    logService.traceMsg(this, methodName, deviceid + ": Completed GetStatisticsFiles with RC = " + cimRC);
                    parameters.put("CIMOM_RC", new Integer(cimRC));

                    // This code is returned as rc_collect, yet vecOutput stays empty and the step
                    // still returns true.
                    if (cimRC == 33361) {
                        rc_collect = cimRC;
                    } else if (cimRC == 33537) {
                        TPCMessage message = MsgUtil.getMsg(
                                                4161, 'E', deviceid);
                        DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
                        throw deviceException;
                    } else if (cimRC != 0) {
                        TPCMessage message = MsgUtil.getMsg(
                                                4165, 'E', deviceid);
                        DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
                        throw deviceException;
                    } else {
                        /*
                         * Collect the file names reported for each cluster.
                         */
                        Vector cluster1 = new Vector();
                        Vector cluster2 = new Vector();

                        // Always false for the array allocated above, so in practice only null
                        // slots mean no data.
                        if (outParams == null || outParams.length == 0) {
                            logService.debugMax(this, methodName,
                                    deviceid + ": There were no statistics data to collect the outParams is null or empty.");
                        }
                        if (outParams != null && outParams.length > 0) {
                            logService.traceMsg(this, methodName,
                                    deviceid + ": Successfully get statistic data...  outParams.size() = " + outParams.length);

                            // For each output, check if the info are from Cluster 1 or Cluster2
                            for (int i = 0; i < outParams.length; i++) {
                                final Object value = (outParams[i] == null) ? null : outParams[i].getValue();
                                if (value != null) {
                                    // Each filled slot must hold a String array or a Vector of Strings; any other
                                    // type throws ClassCastException and is reported as 4165.
                                    final Vector v = (value instanceof Object[]) ? new Vector(Arrays.asList((Object[]) value)) : (Vector) value;
                                    if (i == 0) {
                                        for (int j = 0; j < v.size(); j++) {
                                            cluster1.addElement((String) v.elementAt(j));
                                        }
                                    } else if (i == 1) {
                                        for (int j = 0; j < v.size(); j++) {
                                            cluster2.addElement((String) v.elementAt(j));
                                        }
                                    }
                                } else {
                                    // Clusters are numbered from 1 in the log, so slot 0 is
                                    // reported as cluster1.
                                    int cluster = (i + 1);
                                    logService.traceMsg(this, methodName,
                                            deviceid + ": There is no data available for cluster" + cluster);
                                }
                            }
                        }
                        logService.traceMsg(this, methodName, deviceid + ": cluster1 size = " + cluster1.size() + ": cluster2 size = " + cluster2.size());
                        /*
                         * Populate the vector for the file list
                         */
                        vecOutput.removeAllElements();
                        vecOutput.addElement(cluster1);
                        vecOutput.addElement(cluster2);
                        parameters.put("vecOutput", vecOutput);
                        // Set only on the zero-return path, so 0 always means the file lists were
                        // filled.
                        rc_collect = 0;
                    } // if cimRC == 0
                } // try invoke the GetStatisticsFiles method
                catch (DeviceOpFailedException dx) {
                    parameters.put("EXCEPTION", dx);
                    // return code
                    parameters.put("rc_collect", new Integer(rc_collect));
                    logService.traceExit(this, methodName);
                    return false;
                } catch (Exception e) {
                    logService.traceException(this, methodName, e, deviceid + ": Exception occurred while retrieve statistics data");
                    TPCMessage message = MsgUtil.getMsg(
                            4165, 'E', deviceid);
                    DeviceOpFailedException deviceException = new DeviceOpFailedException(
                            message, e);
                    parameters.put("EXCEPTION", deviceException);
                    // return code
                    parameters.put("rc_collect", new Integer(rc_collect));
                    logService.traceExit(this, methodName);
                    return false;
                } finally {
                    // Closing here covers the normal path as well as both catch returns.
                    if (cimClient != null) {
                        cimClient.close();
                    }
                }

                // return code
                parameters.put("rc_collect", new Integer(rc_collect));
                logService.traceExit(this, methodName);
                return true;
            }
        };

        // Link the steps together
        base.addNextStep(step);
        logService.traceExit(this, methodName, "PMESSDataCollection Created");
    }


    /**
     * This method is the entry point for polling the performance
     * data of an ESS subsystem.
     *
     * @param request Discovery framework passes in a discovery request.
     * The request parameters define which system to gather performance data.
     * This request id is used to tie processing to a specific request
     * that is how other processing and results can be linked
     * together even when running multiple discoveries.
     *
     * @param parameters
     * Discovery framework passes in the parameter map associated with the request.
     * Consists of CIMOM(connection information), DeviceId, subsystem data as well as any other parameters set up by the caller or
     * previous discovery steps.
     * @return the result telling whether the discover request was processed
     */
    @Override
    public TPCResult process(Request request, Map parameters) throws ParameterException {
        String methodName = "process";

        logService.traceEntry(this, methodName);

        // The result is published to activeJobs in the finally block before its status is set
        // below.
        TPCAsyncResult result = new TPCAsyncResult(0, 2);

        boolean status = false;
        boolean success = true;

        // Can throw ParameterException before the try, in which case no result reaches activeJobs.
        String deviceid = (String) getParameter(parameters, "DeviceId", String.class.getName());

        try {
            // Run the discovery steps
            status = base.process(new Integer(request.getId()).toString(), parameters);

            // Pass an exception of the steps on to the result
            if (parameters.containsKey("EXCEPTION")) {
                // EXCEPTION is removed after use so a reused parameter map does not pass a stale
                // failure to the next run.
                result.setReturnException((Exception) parameters.get("EXCEPTION"));
                parameters.remove("EXCEPTION");
                success = false;
            }

            // Retrieve the vector of FileNames for this storage subsystem
            Vector vecOutput = (Vector)parameters.get("vecOutput");
            // Set into the job structure
            result.setResults(new Object[] {vecOutput});
            parameters.remove("vecOutput");

            // set the rc_collect return code
            Integer rc = (Integer) parameters.get("rc_collect");
            // -1 is also the fallback when no step recorded rc_collect.
            int rc_collect = -1;
            if (rc != null)
                rc_collect = rc.intValue();
            result.setRc(rc_collect);
            parameters.remove("rc_collect");
        } catch (Exception e) {
            logService.traceException(this, methodName, e,
                    deviceid + ": Exception occurred while polling for performance data collection.");

            TPCMessage message = MsgUtil.getMsg(4166, 'E', deviceid);

            DeviceOpFailedException deviceException = new DeviceOpFailedException(message,e);

            result.setReturnException(deviceException);
            success = false;
        } finally {
            // Put the result into the activeJobs table the request could
            // be waiting for it.

            ServiceUtils.activeJobs.put(request.getDeviceServerRunNumber(), result);
        }

        /*
         * Finish this job.
         */
        if (success) {
            // success reflects only whether an exception was recorded; status tracks the step
            // chain's return value separately.
            result.setStatus(1);
            logService.traceMsg(this, methodName, deviceid
                + ": Discover process marked successful in polling for performance data collection.");
        } else {
            result.setStatus(0);
            logService.traceMsg(this, methodName, deviceid
                + ": Discover process marked failed in polling for performance data collection.");
        }
        logService.traceExit(this, methodName);
        // -1000 means the step chain returned true and -1001 that it returned false, regardless of
        // success.
        return new TPCResult((status ? -1000 : -1001));
    }
}
