/*
 * Reads whether a storage system's statistics service has collection enabled and publishes that
 * answer as an asynchronous job result. The constructor chains a base discovery step, built with
 * the key PERFSERVICE, to an inline step. The inline step reads that instance from the shared
 * parameter map and writes COLLECTING back into the same map, and possibly WARNING or EXCEPTION as
 * well. The outer process checks SYSTEM, runs the chain and moves those keys out of the map into a
 * TPCAsyncResult. It then registers that result in ServiceUtils.activeJobs under the run number
 * and sets its status to success, warning or failure.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.counter.DeviceOpFailedException;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;

/**
 *
 * Description:<br>
 * Discover to query the statistics collection status
 *
 */
public class PmDsPerformanceCollectionStatus extends DiscoverProcess implements PmDsConstants {

    protected static ILoggingService logger = PmControl.getInstance().getLoggingService();
    private static String className = PmDsPerformanceCollectionStatus.class.getName();
    /**
     * Head of the step chain; the constructor links the status-reading step after it, and process
     * runs the chain from here.
     */
    private IStep base = null;

    public PmDsPerformanceCollectionStatus() {
        // Expected parameters are paired by position with their types: SYSTEM as a
        // StorageSubsystem and CIMOM as a String array.
        super("Query Performance Statistics Collection Status for DS", true, new String[]{"SYSTEM", "CIMOM"}, new String[]{StorageSubsystem.class.getName(), String[].class.getName()});

        // Build the list of steps
        base = new DiscoverStep("PmDsRetrievePerformanceStatisticsService", "PERFSERVICE", null);
        // Terminal step, since addNextStep ignores its argument. It reports failure by putting an
        // EXCEPTION entry in the map and returning false rather than throwing.
        IStep step = new IStep() {

            public void addNextStep(IStep step) {
            }

            public boolean process(String discoverRequest, Map parameters) {
                final String methodName = "process";
                CIMInstance ciPerfService = null;
                String systemName = null;
                try {
                    StorageSubsystem system = (StorageSubsystem) DiscoverRequest.getParameter(parameters, "SYSTEM", StorageSubsystem.class.getName());
                    systemName = system.getName();
                } catch (ParameterException pe) {
                    // A missing SYSTEM is only traced here; systemName stays null and prints as
                    // "null" in the later messages.
                    logger.traceException(this, methodName, pe);
                }

                try {
                    ciPerfService = (CIMInstance) DiscoverRequest.getParameter(parameters, "PERFSERVICE", CIMInstance.class.getName());
                    logger.traceMsg(this, methodName, systemName + ": Retrieved StatisticsService = " + ciPerfService.getObjectPath().toString());
                    // Pull the statistics collection status
                    CIMProperty cpStatus = ciPerfService.getProperty("StatisticsCollection");
                    String enabled = (String) cpStatus.getValue();
                    logger.traceMsg(this, methodName, systemName + ": Statictics collection status = " + enabled);
                    parameters.put("COLLECTING", enabled); // Return this result regardless of status

                    // If status is enabled, check operational status
                    if (enabled.trim().equals("enabled")) {
                        // Reached only when the trimmed value equals "enabled" exactly; " enabled
                        // " passes, but "Enabled" does not because the match is case sensitive,
                        // and any other value leaves no WARNING.
                        cpStatus = ciPerfService.getProperty("OperationalStatus");
                        Object vStatus[] = (Object[]) cpStatus.getValue();
                        if (vStatus != null && vStatus.length > 0) {
                            // Only the first array entry is examined, so {6, 2} yields the warning
                            // while {2, 6} does not.
                            UnsignedInteger16 opStatus = (UnsignedInteger16) vStatus[0];
                            // If operational status is 6, retrieve the reason and report a warning
                            if (opStatus != null && opStatus.intValue() == 6) {
                                String strReason = null;
                                cpStatus = ciPerfService.getProperty("StatusDescriptions");
                                vStatus = (Object[]) cpStatus.getValue();
                                if (vStatus != null && vStatus.length > 0) {
                                    // Only the first description is taken, and it goes to the
                                    // trace alone; the warning message carries just the system
                                    // name.
                                    strReason = (String) vStatus[0];
                                }
                                logger.traceMsg(className, methodName, systemName + ": Statistics collection warning = " + strReason);
                                TPCMessage warningMsg = MsgUtil.getMsg(4179, 'W', systemName);
                                // This WARNING entry is what makes the outer method mark the job
                                // as a warning.
                                parameters.put("WARNING", warningMsg);
                            }
                        }
                    }

                    return true;
                } catch (Exception e) {
                    logger.traceException(this, methodName, e, systemName + ": Exception occurred while retrieving collection status.");
                    // Any failure here, such as a null property or a cast mismatch, becomes a 4151
                    // error wrapped around the cause and is handed back through the map.
                    TPCMessage message = MsgUtil.getMsg(4151, 'E', systemName);
                    DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
                    parameters.put("EXCEPTION", deviceException);
                }
                return false;
            }
        };
        base.addNextStep(step);
    }

    @Override
    public TPCResult process(Request discoverRequest, Map parameters) throws ParameterException {
        final String methodName = "process";
        logger.traceEntry(className, methodName);

        boolean status = false;
        boolean warning = false;
        boolean success = true;
        TPCAsyncResult result = new TPCAsyncResult(0, 2);

        String systemName = null;
        // Verify SYSTEM before starting process.
        try {
            StorageSubsystem system = (StorageSubsystem) DiscoverRequest.getParameter(parameters, "SYSTEM", StorageSubsystem.class.getName());
            systemName = system.getName();
        } catch (ParameterException pe) {
            logger.traceException(this, methodName, pe);
            // Rethrowing means the chain never runs and no result is published to activeJobs for
            // this run.
            throw pe;
        }

        // Run the discover steps
        try {
            // The request id is passed as a string; the boolean returned only decides the
            // TPCResult code at the end, while the outcome detail is read from the map keys below.
            status = base.process(String.valueOf(discoverRequest.getId()), parameters);
            if (parameters.containsKey("EXCEPTION")) {
                result.setReturnException((Exception) parameters.get("EXCEPTION"));
                // Removed after copying so the key does not stay in the shared parameters map.
                parameters.remove("EXCEPTION");
                success = false;
            }

            // Only save results if no exception occurred
            if (success) {
                // If the chain ends without COLLECTING and without EXCEPTION, this is thrown into
                // the catch below, which replaces it with a 4160 error.
                if (!parameters.containsKey("COLLECTING")) {
                    logger.traceMsg(className, methodName, systemName + ": Collection status is missing.");
                    TPCMessage message = MsgUtil.getMsg(4180, 'E', "COLLECTING");
                    throw new Exception(message.getLocalizedMessage());
                }
                // Return the collection status reported by the device
                result.setResults(new Object[]{(String) parameters.get("COLLECTING")});
                parameters.remove("COLLECTING");
                if (parameters.containsKey("WARNING")) {
                    result.setTPCMessage((TPCMessage) parameters.get("WARNING"));
                    parameters.remove("WARNING");
                    warning = true;
                }
            }
        } catch (Exception e) {
            logger.traceException(className, methodName, e, systemName + ": Exception occurred while attempting to retrieve statistics collection status.");
            TPCMessage message = MsgUtil.getMsg(4160, 'E', systemName);
            DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
            result.setReturnException(deviceException);
            success = false;
        } finally {
            // Published in finally so a result exists for the run number even on failure; the
            // status is set afterwards on this same object.
            ServiceUtils.activeJobs.put(discoverRequest.getDeviceServerRunNumber(), result);
        }

        // Warning is set only inside the success branch, so success without a warning gives 1, a
        // warning gives 3 and anything else gives 0.
        if (success && !warning) {
            result.setStatus(1);
            logger.traceMsg(className, methodName, systemName + ": Discover process marked successful.");
        } else if (warning) {
            result.setStatus(3);
            logger.traceMsg(className, methodName, systemName + ": Discover process marked warning.");
        } else {
            result.setStatus(0);
            logger.traceMsg(className, methodName, systemName + ": Discover process marked failed.");
        }
        logger.traceExit(className, methodName);
        // The code follows only the chain's boolean, not the success or warning flags.
        return new TPCResult(status ? -1000 : -1001);
    }
}
