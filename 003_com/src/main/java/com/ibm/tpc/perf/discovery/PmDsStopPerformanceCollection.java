/*
 * Stops performance statistics collection on a storage subsystem by running a chain of two steps.
 * The first is a DiscoverStep that looks up the statistics service; the second is an inline step
 * that checks the service's StatisticsCollection property and then invokes
 * DeRegisterForStatisticsCollection through a CIM client. The steps and the outer process share
 * state only through the parameters map: the inline step leaves EXCEPTION on failure and CIMOM_RC
 * when the device answers. process validates SYSTEM, runs the chain, turns those keys into the
 * status, return code or exception of a TPCAsyncResult, and publishes that result in
 * ServiceUtils.activeJobs under the request's run number.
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
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

public class PmDsStopPerformanceCollection
                  extends DiscoverProcess
                  implements PmDsConstants {

    private static String className = PmDsStopPerformanceCollection.class.getName();
    protected static ILoggingService logger = null;

    static {
        // Set once when the class loads, from the PmControl singleton; every instance and the
        // inline step share this logger.
        logger = (PmControl.getInstance()).getLoggingService();
    }

    /**
     * Head of the step chain: process hands the whole request to it, and the stop step runs after
     * it because of the addNextStep call at the end of the constructor.
     */
    private IStep base = null;

    public PmDsStopPerformanceCollection() {

        // The two required parameters and their expected types are paired by position: SYSTEM must
        // be a StorageSubsystem and CIMOM a String array.
        super("Stop Performance Statistics Collection for DS", true,
                        new String[] { "SYSTEM", "CIMOM" },
                        new String[] { StorageSubsystem.class.getName(),
                                       String[].class.getName() });

        // The lookup step gets PERFSERVICE as its key, which is the key the inline step reads the
        // statistics service back from.
        base = new DiscoverStep("PmDsRetrievePerformanceStatisticsService",
                                "PERFSERVICE", null);

        // Performs the actual stop. On every failure it returns false and stores a
        // DeviceOpFailedException under EXCEPTION. When the device answers, it leaves the numeric
        // return code under CIMOM_RC.
        IStep step = new IStep() {

            @Override
            public boolean process(String discoverRequest, Map parameters) {

                String methodName = "process";

                /***********************
                 * 0. Input Parameters *
                 ***********************/

                // the Storage System...
                String systemName = null;
                // A missing SYSTEM is only traced here and leaves systemName null in later
                // messages; the outer process has already rethrown that case before the chain
                // runs.
                try {
                    StorageSubsystem system =
                          (StorageSubsystem)DiscoverRequest.getParameter(
                                parameters, "SYSTEM",
                                StorageSubsystem.class.getName());
                    systemName = system.getName();
                } catch (ParameterException pe) {
                    logger.traceException(this, methodName, pe);
                }

                // the statistics service retrieved by the previous step...
                CIMInstance ciPerfService = null;
                try {
                    // If PERFSERVICE is absent or of another type, the exception falls to the
                    // generic catch and is reported as message 4151.
                    ciPerfService = (CIMInstance)
                        DiscoverRequest.getParameter(
                            parameters, "PERFSERVICE",
                            CIMInstance.class.getName());
                    logger.traceMsg(this, methodName,
                                    systemName + ": Retrieved StatisticsService = "
                                    + ciPerfService.getObjectPath().toString());


                    // check the 'StatisticsCollection' property to determine
                    // whether collection is enabled...
                    CIMProperty cpStatus = (CIMProperty)
                                           ciPerfService.getProperty(
                                            "StatisticsCollection");
                    // A missing property or a non-string value raises an exception here, which is
                    // also reported as message 4151.
                    String enabled = (String)cpStatus.getValue();

                    logger.traceMsg(this, methodName,
                                    systemName + ": Statictics collection status = "
                                    + enabled);

                    // The value is trimmed but compared case-sensitively: " disabled " stops the
                    // step with message 4153, while "Disabled" lets deregistration proceed.
                    if (enabled.trim().equals("disabled")) {
                        TPCMessage message = MsgUtil.getMsg(
                            4153, 'E',
                            systemName);
                        DeviceOpFailedException deviceException =
                                new DeviceOpFailedException(message, null);
                        // The exception is thrown inside the same try so that the dedicated catch
                        // below stores it as it is, instead of wrapping it as 4151. That catch
                        // must stay ahead of catch Exception.
                        throw deviceException;
                    }
                } catch (DeviceOpFailedException e) {
                    logger.traceException(this, methodName, e,
                            systemName + ": Performance statistics collection is not enabled.");
                    parameters.put("EXCEPTION", e);
                    return false;
                } catch (Exception e) {
                    logger.traceException(this, methodName, e,
                            systemName + ": Unable to retrieve performance statistics service's status");
                    TPCMessage message = MsgUtil.getMsg(
                            4151, 'E', systemName);
                    DeviceOpFailedException deviceException =
                            new DeviceOpFailedException(message, e);
                    parameters.put("EXCEPTION", deviceException);
                    return false;
                }

                /**********************
                 * 1. Stop Collection *
                 **********************/

                // obtain a Device Agent (CIM client) to the CIMOM
                // on which the DS is registered...
                CIMClientWrapper cimClient = null;

                try {
                    // The client is built from the parameters map; if building it fails, cimClient
                    // stays null and the finally block skips close.
                    cimClient = PmBspDiscoverProcess.buildCimClientFromParameters(parameters);

                    logger.traceMsg(this, methodName,
                                    systemName + ": Invoking " +
                                    "DeRegisterForStatisticsCollection");
                    Object retCode = cimClient.invokeMethod(
                                       ciPerfService.getObjectPath(),
                                       "DeRegisterForStatisticsCollection",
                                       new CIMArgument[1], null, null);

                    // The return value is parsed through its string form, so a value printing as
                    // "0" gives 0. A null or non-numeric value throws and is reported as message
                    // 4156.
                    int cimRC = (Integer.parseInt(retCode.toString()));

                    logger.traceMsg(this, methodName,
                                    systemName + ": Completed " +
                                    "DeRegisterForStatisticsCollection" +
                                    " with RC = " + cimRC);

                    // Stored before the check, so a nonzero code stays in the map next to
                    // EXCEPTION. The outer process reads CIMOM_RC only when no EXCEPTION is
                    // present.
                    parameters.put("CIMOM_RC", new Integer(cimRC));

                    if (cimRC != 0) {
                        TPCMessage message = MsgUtil.getMsg(
                            4157, 'E',
                            systemName);
                        DeviceOpFailedException deviceException =
                            new DeviceOpFailedException(message, null);
                        throw deviceException;
                    }
                } catch (DeviceOpFailedException e) {
                    logger.traceException(this, methodName, e,
                               systemName + ": Failure occurred " +
                               "invoking " + "DeRegisterForStatisticsCollection");
                    parameters.put("EXCEPTION", e);
                    return false;
                } catch (Exception e) {
                    logger.traceException(this, methodName, e,
                        systemName + ": Exception occurred while " +
                        "invoking " + "DeRegisterForStatisticsCollection");
                    TPCMessage message = MsgUtil.getMsg(
                        4156, 'E',
                        systemName);
                    DeviceOpFailedException deviceException =
                        new DeviceOpFailedException(message, e);
                    parameters.put("EXCEPTION", deviceException);
                    return false;
                } finally {
                    // Runs on success and on every failure once a client exists, so the connection
                    // is released whether or not deregistration worked.
                    if (cimClient != null) {
                        cimClient.close();
                    }
                }

                // Reached only when the device returned 0 and nothing was stored under EXCEPTION.
                return true;
            }

            @Override
            public void addNextStep(IStep step) {
            }
        };

        // The stop step's own addNextStep is empty, so nothing can be chained after it and it
        // always ends the chain.
        base.addNextStep(step);
    }

    /**
     * The TPCResult returned depends only on what base.process returned: -1000 for true and -1001
     * for false. The outcome of the job itself travels through the TPCAsyncResult in activeJobs.
     * For example, if the chain returns true but CIMOM_RC is missing, the caller gets -1000 while
     * the async result has status 0.
     */
    @Override
    public TPCResult process(Request discoverRequest, Map parameters)
                       throws ParameterException {

        String methodName = "process";
        logger.traceEntry(className, methodName);
        boolean status = false;

        boolean success = true;

        // the result object...
        TPCAsyncResult result = new TPCAsyncResult(0, 2);

        // device name for any error messages...
        String systemName = null;

        // step 1... ensure DS is supplied as parameter
        try {
            StorageSubsystem system =
                  (StorageSubsystem)DiscoverRequest.getParameter(
                        parameters, "SYSTEM",
                        StorageSubsystem.class.getName());
            systemName = system.getName();
        } catch (ParameterException pe) {
            logger.traceException(this, methodName, pe);
            // Rethrown so that a missing or mistyped system aborts before any device call and
            // before any result is put into activeJobs.
            throw pe;
        }

        // next, get things done... let's hand it over to the step, 'base'
        try {

            status = base.process(String.valueOf(discoverRequest.getId()), parameters);

            // The exception is moved from the map into the result. Once EXCEPTION is present,
            // success is false and CIMOM_RC is not read.
            if (parameters.containsKey("EXCEPTION")) {
                result.setReturnException((Exception)parameters.get("EXCEPTION"));
                parameters.remove("EXCEPTION");

                success = false;
            }

            if (success) {
                // A chain that left neither EXCEPTION nor CIMOM_RC counts as a failure: the
                // Exception thrown below lands in the catch and becomes message 4159.
                if (parameters.containsKey("CIMOM_RC")) {
                    result.setRc(((Integer) parameters.get("CIMOM_RC")).intValue());
                    parameters.remove("CIMOM_RC");
                } else {
                    logger.traceMsg(className, methodName, systemName + ": Return code from device agent is missing.");
                    TPCMessage message = MsgUtil.getMsg(4180, 'E', "CIMOM_RC");
                    throw new Exception(message.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            // Every error here, including a missing return code, is wrapped as message 4159 and
            // replaces any return exception set earlier.
            logger.traceException(className, methodName, e, systemName +
                ": Exception occurred while attempting to stop statistics collection.");

            TPCMessage message = MsgUtil.getMsg(4159, 'E', systemName);
            DeviceOpFailedException deviceException = new DeviceOpFailedException(
                message, e);

            // relay exception through the result...
            result.setReturnException(deviceException);

            // Set success flag to false.
            success = false;
        } finally {
            // add result to active jobs map...
            ServiceUtils.activeJobs.put(discoverRequest.getDeviceServerRunNumber(), result);
        }

        // Status 1 means success and 0 means failure. It is set after the result is already in
        // activeJobs, so readers of the map see this update on the same object.
        if (success) {
            result.setStatus(1);
            logger.traceMsg(className, methodName, systemName + ": Discover process marked successful.");
        } else {
            result.setStatus(0);
            logger.traceMsg(className, methodName, systemName + ": Discover process marked failed.");
        }

        logger.traceExit(className, methodName);
        return new TPCResult(status ? -1000 : -1001);
    }

}
