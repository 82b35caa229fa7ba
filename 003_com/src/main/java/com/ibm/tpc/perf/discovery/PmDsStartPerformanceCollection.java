/*
 * Starts statistics collection on a storage system's statistics service through a CIM method call
 * and publishes the device return code as an asynchronous job result. The constructor chains a
 * base discovery step, built with the key PERFSERVICE, to an inline step. That step stops if
 * collection is already enabled; otherwise it invokes RegisterForStatisticsCollection with
 * optional Frequency and Duration and stores the code as CIMOM_RC. Failures travel back as an
 * EXCEPTION entry in the shared parameters map. The outer process checks SYSTEM, runs the chain,
 * copies CIMOM_RC or the exception into a TPCAsyncResult, registers it in ServiceUtils.activeJobs
 * and marks it successful or failed.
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
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.counter.DeviceOpFailedException;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Map;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

/**
 *
 * Description:<br>
 * Discover to interface with the statistics collection service and start the collection process
 *
 */
public class PmDsStartPerformanceCollection extends DiscoverProcess implements PmDsConstants {

    protected static ILoggingService logger = PmControl.getInstance().getLoggingService();
    private static String className = PmDsStartPerformanceCollection.class.getName();
    private IStep base = null;

    public PmDsStartPerformanceCollection() {
        // Parameter names and types are paired by position: SYSTEM as a StorageSubsystem, CIMOM as
        // a String array, and Frequency and Duration as Integer.
        super("Start Performance Statistics Collection for DS", true, new String[]{"SYSTEM", "CIMOM", "Frequency", "Duration"}, new String[]{StorageSubsystem.class.getName(), String[].class.getName(), Integer.class.getName(), Integer.class.getName()});

        // Build the list of steps
        base = new DiscoverStep("PmDsRetrievePerformanceStatisticsService", "PERFSERVICE", null);
        // Terminal step, since addNextStep ignores its argument. It runs in two phases, a status
        // check and then the method call, and each phase reports failure by putting EXCEPTION into
        // the map and returning false.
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
                    // A missing SYSTEM is only traced; systemName stays null and prints as "null"
                    // in the messages.
                    logger.traceException(this, methodName, pe);
                }

                try {
                    ciPerfService = (CIMInstance) DiscoverRequest.getParameter(parameters, "PERFSERVICE", CIMInstance.class.getName());
                    logger.traceMsg(this, methodName, systemName + ": Retrieved StatisticsService = " + ciPerfService.getObjectPath().toString());
                    CIMProperty cpStatus = ciPerfService.getProperty("StatisticsCollection");
                    String enabled = (String) cpStatus.getValue();
                    logger.traceMsg(this, methodName, systemName + ": Statictics collection status = " + enabled);
                    // If the statistics collection is currently enabled, exit.
                    if (enabled.trim().equals("enabled")) {
                        // Collection that is already on, after trimming (e.g. " enabled "), stops
                        // the start with a 4152 error that has no cause, so the register call is
                        // never made.
                        TPCMessage message = MsgUtil.getMsg(4152, 'E', systemName);
                        DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
                        throw deviceException;
                    }
                } catch (DeviceOpFailedException e) {
                    // This dedicated catch keeps the 4152 error as thrown; otherwise the generic
                    // catch below would rewrap it as 4151.
                    logger.traceException(this, methodName, e, systemName + ": Performance statistics collection is already enabled.");
                    parameters.put("EXCEPTION", e);
                    return false;
                } catch (Exception e) {
                    logger.traceException(this, methodName, e, systemName + ": Unable to retrieve performance statistics service's status");
                    // Any other failure while reading the service, such as a missing PERFSERVICE
                    // or a null property, becomes a 4151 error carrying the cause.
                    TPCMessage message = MsgUtil.getMsg(4151, 'E', systemName);
                    DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
                    parameters.put("EXCEPTION", deviceException);
                    return false;
                }

                // Declared outside the try so the finally block can close the client however the
                // call ends.
                CIMClientWrapper cimClient = null;
                try {
                    // Initialize a CIM client
                    cimClient = PmBspDiscoverProcess.buildCimClientFromParameters(parameters);

                    // Initialize argument array
                    final int ARRAY_SIZE = 5;
                    // Five slots are allocated but only indexes 0 and 1 are ever filled; the unset
                    // slots stay null and are passed as they are.
                    final CIMArgument<?> inParams[] = new CIMArgument[ARRAY_SIZE];
                    // If the user provides a frequency setting, add it to the array
                    try {
                        Integer frequency = (Integer) DiscoverRequest.getParameter(parameters, "Frequency", Integer.class.getName());
                        // Only positive values are sent; 0 or -5 leaves slot 0 null, and a missing
                        // parameter is handled the same way through the ParameterException catch.
                        if (frequency.intValue() > 0) {
                            CIMArgument<Integer> arg1 = new CIMArgument<Integer>("Frequency", CIMDataType.SINT32_T, frequency);
                            inParams[0] = arg1;
                        } else {
                            logger.traceMsg(this, methodName, systemName + ": Frequency not specified, using CIMOM default.");
                        }
                    } catch (ParameterException pe) {
                        logger.traceMsg(this, methodName, systemName + ": Frequency not specified, using CIMOM default.");
                    }

                    // If the user provides a duration setting, add it to the array
                    try {
                        Integer duration = (Integer) DiscoverRequest.getParameter(parameters, "Duration", Integer.class.getName());
                        // Same rule as for frequency: a Duration of 60 is sent as a signed 32-bit
                        // argument in slot 1, while 0 leaves the CIMOM default.
                        if (duration.intValue() > 0) {
                            CIMArgument<Integer> arg2 = new CIMArgument<Integer>("Duration", CIMDataType.SINT32_T, duration);
                            inParams[1] = arg2;
                        } else {
                            logger.traceMsg(this, methodName, systemName + ": Duration not specified, using CIMOM default");
                        }
                    } catch (ParameterException pe) {
                        logger.traceMsg(this, methodName, systemName + ": Duration not specified, using CIMOM default");
                    }

                    // Invoke CIMOM method
                    logger.traceMsg(this, methodName, systemName + ": Invoking " + "RegisterForStatisticsCollection");
                    Object retCode = cimClient.invokeMethod(ciPerfService.getObjectPath(), "RegisterForStatisticsCollection", inParams, null, null);
                    // The return value is converted through its string form, so "33542" parses to
                    // 33542; a value that is not a decimal integer throws NumberFormatException,
                    // which the generic catch turns into a 4154 error.
                    int cimRC = Integer.parseInt(retCode.toString());
                    logger.traceMsg(this, methodName, systemName + ": Completed " + "RegisterForStatisticsCollection" + " with RC = " + cimRC);
                    // Stored before the code is checked, so it sits in the map even when the check
                    // below rejects it; the outer method reads it only when no EXCEPTION was left.
                    parameters.put("CIMOM_RC", new Integer(cimRC));

                    // Fail on return codes other than 0 and 33542
                    if (cimRC != 0 && cimRC != 33542) {
                        // For example, a return code of 4 is rejected here with a 4155 error,
                        // while 0 and 33542 both count as success.
                        TPCMessage message = MsgUtil.getMsg(4155, 'E', systemName);
                        DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
                        throw deviceException;
                    }
                } catch (DeviceOpFailedException e) {
                    // Keeps the 4155 error unwrapped, in the same way as the earlier status check.
                    logger.traceException(this, methodName, e, systemName + ": Failure occurred invoking " + "RegisterForStatisticsCollection");
                    parameters.put("EXCEPTION", e);
                    return false;
                } catch (Exception e) {
                    logger.traceException(this, methodName, e, systemName + ": Exception occurred while invoking " + "RegisterForStatisticsCollection");
                    TPCMessage message = MsgUtil.getMsg(4154, 'E', systemName);
                    DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
                    parameters.put("EXCEPTION", deviceException);
                    return false;
                } finally {
                    if (cimClient != null) {
                        // Closing in finally releases the client on success, on a rejected return
                        // code and on any exception.
                        cimClient.close();
                    }
                }
                return true;
            }
        };
        base.addNextStep(step);
    }

    @Override
    public TPCResult process(Request discoverRequest, Map parameters) throws ParameterException {
        final String methodName = "process";
        logger.traceEntry(className, methodName);

        boolean status = false;
        boolean success = true;
        TPCAsyncResult result = new TPCAsyncResult(0, 2);

        String systemName = null;
        // Verify SYSTEM before starting process.
        try {
            StorageSubsystem system = (StorageSubsystem) DiscoverRequest.getParameter(parameters, "SYSTEM", StorageSubsystem.class.getName());
            systemName = system.getName();
        } catch (ParameterException pe) {
            logger.traceException(this, methodName, pe);
            // Rethrowing means the chain never runs and nothing is published to activeJobs for
            // this run.
            throw pe;
        }

        // Run the discover steps
        try {
            status = base.process(String.valueOf(discoverRequest.getId()), parameters);
            // The step's EXCEPTION entry, whether from the already-enabled check, a rejected
            // return code or any other error, becomes the result's exception and is removed from
            // the shared map.
            if (parameters.containsKey("EXCEPTION")) {
                result.setReturnException((Exception) parameters.get("EXCEPTION"));
                parameters.remove("EXCEPTION");
                success = false;
            }

            // Only save results if no exception occurred
            if (success) {
                // If the chain ends without CIMOM_RC and without EXCEPTION, this is thrown into
                // the catch below and replaced by a 4158 error.
                if (!parameters.containsKey("CIMOM_RC")) {
                    logger.traceMsg(className, methodName, systemName + ": Return code from device agent is missing.");
                    TPCMessage message = MsgUtil.getMsg(4180, 'E', "CIMOM_RC");
                    throw new Exception(message.getLocalizedMessage());
                }
                // Add return code from CIMOM to the output.
                result.setRc((Integer) parameters.get("CIMOM_RC"));
                parameters.remove("CIMOM_RC");
            }
        } catch (Exception e) {
            logger.traceException(className, methodName, e, systemName + ": Exception occurred while attempting to start statistics collection.");
            TPCMessage message = MsgUtil.getMsg(4158, 'E', systemName);
            DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
            result.setReturnException(deviceException);
            success = false;
        } finally {
            // Published in finally so a result exists for the run number on failure too; the
            // status is set afterwards on the same object.
            ServiceUtils.activeJobs.put(discoverRequest.getDeviceServerRunNumber(), result);
        }

        if (success) {
            result.setStatus(1);
            logger.traceMsg(className, methodName, systemName + ": Discover process marked successful.");
        } else {
            result.setStatus(0);
            logger.traceMsg(className, methodName, systemName + ": Discover process marked failed.");
        }
        logger.traceExit(className, methodName);
        // The TPCResult code follows only the chain's boolean; the detail of success or failure is
        // carried by the published async result.
        return new TPCResult(status ? -1000 : -1001);
    }
}
