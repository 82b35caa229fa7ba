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
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Map;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;

/**
 * PmDsCollectPerformanceStatistics performs two functions:
 *          1) It collects the performance statistics data from the DS device agent
 *             and packages it for the data collector.
 *          2) It collects the performance statistics collection status from the
 *             DS device agent.  If the status is "disabled" it will throw an exception
 *             that the discover service will retrieve.
 *  
 *  Input:
 *      - Storage subsystem
 *      
 *  Output:
 *      - port statistics
 *      - volume statistics
 *      - rank statistics
 */
public class PmDsCollectPerformanceStatistics extends DiscoverProcess
implements PmDsConstants
{
    private static String className = PmDsCollectPerformanceStatistics.class.getName();
    
    /**
     * The PmControl's logging service is used throughout our code to log
     * traces, errors, or any other information we deem necessary for use by others
     * for debugging purposes.
     */
    protected static ILoggingService logger = null;
    static
    {
        logger = PmControl.getInstance().getLoggingService();
    }

    private IStep base = null;
    
    /**
     * The constructor is used to build the discover process. Create and add
     * classes to be used to the process. These classes are used to perform the
     * initialization, the core functionality and the cleanup for the process.
     */
    public PmDsCollectPerformanceStatistics()
    {
        super(
              // 'desc': the description of the discover process. This description
              // appears when querying the kernel for a list of discover processes.
              CollectStatisticsDesc,
              // 'runInService: true if the process will run in the service,
              // false if it will run in the device agent
              true,
              // 'requiredParameters': the required parameter names
              new String[] {SYSTEM, "CIMOM", "TIMEOUT"},
              // 'requiredParameterClasses': the classes of the required parameters
              new String[] {StorageSubsystem.class.getName(), String[].class.getName(), Long.class.getName()});
        
        // Create the IStep object which is meant to retrieve the performance
        // statistics service instance and store it under PERFSERVICE.
        base = new DiscoverStep(retrievePerformanceService, PERFSERVICE, null);

        // Now create the IStep object which will actually connect to the device
        // agent, using the CIMOM information retrieved by the previous step
        // and retrieve the performance statistics data.
        IStep step = new IStep()
        {
            /**
             * This method is used to add the next Java class to be executed as
             * a process.
             */
            public void addNextStep(IStep step) { return; }

            /**
             * This method performs all of the work for the DiscoverProcess.
             */
            public boolean process(String discoverRequest, Map parameters)
            {
                String methodName = "process";
                CIMInstance ciPerfService = null;
                // In order to trace errors before getting the CIM information
                // we need to know the device's name.  Since this should always
                // be present, we'll retrieve it first.
                String systemName = null;
                try
                {
                    // If SYSTEM is missing, systemName stays null and the step goes on, so every
                    // later trace and message reads "null"; the outer process method has already
                    // rethrown this case, so here it only matters when the step is run on its own.
                    StorageSubsystem system = (StorageSubsystem)DiscoverRequest.getParameter(parameters, SYSTEM,
                                                                                             StorageSubsystem.class.getName());
                    systemName = system.getName();
                }
                catch (ParameterException pe)
                {
                    //The parameter wasn't found during getParameter.
                    logger.traceException(this, methodName, pe);
                    
                }
                
                // Now retrieve the CIM information
                try
                {
                    // PERFSERVICE is put into the map by the base DiscoverStep before this step
                    // runs; if it is absent, the ParameterException falls into the generic catch
                    // below and becomes message 4151.
                    ciPerfService = (CIMInstance)DiscoverRequest.getParameter(
                            parameters, PERFSERVICE, CIMInstance.class.getName());
                    
                    // A null ciPerfService or a missing property here throws a
                    // NullPointerException, which the generic catch also turns into message 4151
                    // with return false.
                    logger.traceMsg(this, methodName, systemName + ": Retrieved StatisticsService = " + ciPerfService.getObjectPath().toString());
                    
                    // Now that we have the CIM instance for the performance service
                    // and the CIMOM connection data, check the status to see if statistics
                    // collection has been enabled.
                    CIMProperty cpStatus = ciPerfService.getProperty(DS_STATISTICS_STATUS);
                    // The status is compared after trim(), so padded values such as " disabled "
                    // still match; a value that is neither "enabled" nor "disabled" skips both
                    // checks and collection still goes ahead.
                    String enabled = (String)cpStatus.getValue();
                    logger.traceMsg(this, methodName, systemName + ": Statictics collection status = " + enabled);
                    // The InvalidCollStateException thrown here is not a DeviceOpFailedException,
                    // so it reaches the generic catch and is stored wrapped in a
                    // DeviceOpFailedException carrying message 4151, not as the 4161 exception
                    // itself.
                    if (enabled.trim().equals(DS_COLLECTION_DISABLED))
                    {
                        TPCMessage message = MsgUtil.getMsg(4161, 'E', systemName);
                        InvalidCollStateException disabledException = new InvalidCollStateException(message, null);
                        
                        // Throw the exception.  It will show up in the TPC job logs.
                        throw disabledException;
                    }
                    
                    // If performance collecting is enabled, we'll check one more piece
                    // of optional status information.  If we find this information,
                    // we'll return a warning.
                    if (enabled.trim().equals(DS_COLLECTION_ENABLED))
                    {
                        // OperationalStatus is read only when the status is exactly "enabled"; a
                        // missing property gives a NullPointerException and fails the step through
                        // the generic catch.
                        cpStatus = ciPerfService.getProperty(DS_OPERATIONAL_STATUS);
                        Vector vStatus = (Vector)cpStatus.getValue();
                        if (vStatus != null && !vStatus.isEmpty())
                        {
                            // We'll check the first element.  The DS agent should
                            // only put one element in this vector.
                            UnsignedInteger16 opStatus = (UnsignedInteger16)vStatus.elementAt(0);
                            // Only the value 6 in the first element produces the warning; any
                            // other value is ignored.
                            if (opStatus != null && opStatus.intValue() == 6)
                            {
                                //Whoops, we've got a failure message in the operational status.
                                //Let's trace what that message is and continue with the data collection.
                                String strReason = null;
                                cpStatus = ciPerfService.getProperty(DS_OP_STATUS_DESCRIPTION);
                                vStatus = (Vector)cpStatus.getValue();
                                if (vStatus != null && !vStatus.isEmpty())
                                {
                                    strReason = (String)vStatus.elementAt(0);
                                }
                                // strReason stays null when StatusDescriptions is empty, and the
                                // trace then shows "null"; the warning still gets recorded.
                                logger.traceMsg(className, methodName, systemName + ": Statistics collection warning = " + strReason);
                                TPCMessage warningMsg = MsgUtil.getMsg(4179, 'W', systemName);
                                // WARNING does not stop collection; the outer process method uses
                                // it to set status 3 once the statistics have been gathered.
                                parameters.put(WARNING, warningMsg);
                            }
                        }
                    }
                }
                catch (DeviceOpFailedException e)
                {
                    // Only a DeviceOpFailedException thrown inside this try lands here, and it is
                    // passed on unchanged rather than wrapped.
                    logger.traceException(this, methodName, e, systemName + ": Performance statistics collection is not enabled.");
                    parameters.put(EXCEPTION, e);
                    return false;
                }
                catch (Exception e)
                {
                    logger.traceException(this, methodName, e, systemName + ": Unable to retrieve performance statistics service's status");
                    //There was a failure retrieving the service's status.
                    TPCMessage message = MsgUtil.getMsg(4151, 'E', systemName);
                    // Every other failure while reading the status is wrapped with message 4151 so
                    // that the caller always gets a DeviceOpFailedException under EXCEPTION.
                    DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
                    parameters.put(EXCEPTION, deviceException);
                    return false;
                }

                CIMClientWrapper cimClient = null;
                try
                {
                    // Get the CIMOM instance used to connect us to the device agent
                    cimClient = PmBspDiscoverProcess.buildCimClientFromParameters(parameters);
                    // A missing TIMEOUT, or a null value, fails here before any method is invoked,
                    // and the finally block still closes the client.
                    Long timeout = (Long)DiscoverRequest.getParameter(parameters, "TIMEOUT", Long.class.getName());
                    // The timeout is applied only to invokeMethod calls, and it covers each of the
                    // three statistics calls separately.
                    cimClient.setTimeout("invokeMethod", timeout.longValue());
                    
                    // The statistics data is returned in the first output argument.
                    //          
                    // Let's make the calls in this order:
                    //      1) Port statistics
                    //      2) Rank statistics
                    //      3) Volume statistics
                    // This is important so we can determine which method call failed.
                    final int ARRAY_SIZE = 10;
                    // The same empty inParams array is reused for all three calls, while outParams
                    // is created fresh before each call so that a stale outParams[0] cannot be
                    // read as the next result.
                    CIMArgument<?>[] inParams = new CIMArgument[ARRAY_SIZE];
                    CIMArgument<?>[] outParams = new CIMArgument[ARRAY_SIZE];
                    logger.traceMsg(this, methodName, systemName + ": Invoking " + DS_GET_PORT_STATISTICS);
                    Object retCode = cimClient.invokeMethod(ciPerfService.getObjectPath(), DS_GET_PORT_STATISTICS,
                                                            inParams, outParams, null);
                    // The return code is parsed from its string form, so a non-numeric return
                    // value throws NumberFormatException and ends up as message 4165.
                    int cimRC = Integer.parseInt(retCode.toString());
                    logger.traceMsg(this, methodName, systemName + ": Completed " + DS_GET_PORT_STATISTICS + " with RC = " + cimRC);
                    // CIMOM_RC is overwritten after each call, so it always holds the code of the
                    // last call that returned.
                    parameters.put(CIMOM_RC, new Integer(cimRC));
                    
                    // Check the CIM return code.
                    if (cimRC == 33537)
                    {
                        // Whoops.  The statistics collection is not enabled.
                        TPCMessage message = MsgUtil.getMsg(4161, 'E', systemName);
                        DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
                        throw deviceException;
                    }
                    else if (cimRC != 0)
                    {
                        // The messages for a nonzero code differ by call (4162 port, 4164 rank,
                        // 4163 volume), so the message tells which call failed. The call order
                        // matters for this too: a failure stops the later calls, and the
                        // statistics already gathered stay in the map.
                        TPCMessage message = MsgUtil.getMsg(4162, 'E', systemName);
                        DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
                        throw deviceException;
                    }
                    else //if the return code is 0.
                    {
                        // outParams is allocated just above with length 10, so this branch never
                        // runs; an empty result comes from a null outParams[0] or a null value,
                        // which is turned into an empty Vector below.
                        if (outParams == null || outParams.length == 0)
                        {
                            // No output data; continue with no port data.
                            logger.debugMax(this, methodName, systemName + ": There were no port statistics to collect");
                            parameters.put(PORT_STATS, new Vector());
                        }
                        else
                        {
                            Vector portStats = null;
                            CIMArgument cimArg = outParams[0];
                            if (cimArg != null)
                            {
                                Object cimVal = cimArg.getValue();
                                if (cimVal != null)
                                {
                                    portStats = (Vector)cimVal;
                                }
                            }
                            // The isTracing(4) check means the possibly large Vector is only
                            // turned into a string when tracing at that level is on.
                            if (logger.isTracing(4))
                            {
                                logger.debugMax(this, "process", systemName + ": Port stats are...\n" + portStats);
                            }
                            if (portStats == null)
                                portStats = new Vector();
                            parameters.put(PORT_STATS, portStats);
                        }
                    }
                    
                    // Get the rank statistics
                    outParams = new CIMArgument[ARRAY_SIZE];
                    logger.traceMsg(this, methodName, systemName + ": Invoking " + DS_GET_RANK_STATISTICS);
                    // The rank call runs only after the port call has returned 0; any failure
                    // before this point throws and skips it.
                    retCode = cimClient.invokeMethod(ciPerfService.getObjectPath(), DS_GET_RANK_STATISTICS,
                                                     inParams, outParams, null);
                    cimRC = Integer.parseInt(retCode.toString());
                    logger.traceMsg(this, methodName, systemName + ": Completed " + DS_GET_RANK_STATISTICS + " with RC = " + cimRC);
                    parameters.put(CIMOM_RC, new Integer(cimRC));
                    
                    // Check the CIM return code.
                    if (cimRC == 33537)
                    {
                        // Whoops.  The statistics collection is not enabled.
                        TPCMessage message = MsgUtil.getMsg(4161, 'E', systemName);
                        DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
                        throw deviceException;
                    }
                    else if (cimRC != 0)
                    {
                        TPCMessage message = MsgUtil.getMsg(4164, 'E', systemName);
                        DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
                        throw deviceException;
                    }
                    else //if the return code is 0.
                    {
                        if (outParams == null || outParams.length == 0)
                        {
                            // No output data; continue with no rank data.
                            logger.debugMax(this, methodName, systemName + ": There were no rank statistics to collect");
                            parameters.put(RANK_STATS, new Vector());
                        }
                        else
                        {
                            Vector rankStats = null;
                            CIMArgument cimArg = outParams[0];
                            if (cimArg != null)
                            {
                                Object cimVal = cimArg.getValue();
                                if (cimVal != null)
                                {
                                    rankStats = (Vector)cimVal;
                                }
                            }
                            if (logger.isTracing(4))
                            {
                                logger.debugMax(this, "process", systemName + ": Rank stats are...\n" + rankStats);
                            }
                            if (rankStats == null)
                                rankStats = new Vector();
                            parameters.put(RANK_STATS, rankStats);
                        }
                    }
                    
                    // Get the volume statistics
                    outParams = new CIMArgument[ARRAY_SIZE];
                    logger.traceMsg(this, methodName, systemName + ": Invoking " + DS_GET_VOLUME_STATISTICS);
                    retCode = cimClient.invokeMethod(ciPerfService.getObjectPath(), DS_GET_VOLUME_STATISTICS,
                                                     inParams, outParams, null);
                    cimRC = Integer.parseInt(retCode.toString());
                    logger.traceMsg(this, methodName, systemName + ": Completed " + DS_GET_VOLUME_STATISTICS + " with RC = " + cimRC);
                    parameters.put(CIMOM_RC, new Integer(cimRC));
                    
                    // Check the CIM return code.
                    if (cimRC == 33537)
                    {
                        // Whoops.  The statistics collection is not enabled.
                        TPCMessage message = MsgUtil.getMsg(4161, 'E', systemName);
                        DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
                        throw deviceException;
                    }
                    else if (cimRC != 0)
                    {
                        TPCMessage message = MsgUtil.getMsg(4163, 'E', systemName);
                        DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
                        throw deviceException;
                    }
                    else //if the return code is 0.
                    {
                        if (outParams == null || outParams.length == 0)
                        {
                            // No output data; continue with no volume data.
                            logger.debugMax(this, methodName, systemName + ": There were no volume statistics to collect");
                            parameters.put(VOLUME_STATS, new Vector());
                        }
                        else
                        {
                            Vector volumeStats = null;
                            CIMArgument cimArg = outParams[0];
                            if (cimArg != null)
                            {
                                Object cimVal = cimArg.getValue();
                                if (cimVal != null)
                                {
                                    volumeStats = (Vector)cimVal;
                                }
                            }
                            if (logger.isTracing(4))
                            {
                                logger.debugMax(this, "process", systemName + ": Volume stats are...\n" + volumeStats);
                            }
                            if (volumeStats == null)
                                volumeStats = new Vector();
                            parameters.put(VOLUME_STATS, volumeStats);
                        }
                    }
                    
                    // Pass the byte and time increments along with the statistics.
                    parameters.put(BYTE_INCREMENT, new Integer(128));
                    parameters.put(TIME_INCREMENT, new Integer(16));
                }
                catch (DeviceOpFailedException e1)
                {
                    parameters.put(EXCEPTION, e1);
                    return false;
                }
                catch (Exception e1)
                {
                    logger.traceException(this, methodName, e1,
                            systemName + ": Exception occurred while enumerating statistics");
                    TPCMessage message = MsgUtil.getMsg(4165, 'E', systemName);
                    DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e1);
                    parameters.put(EXCEPTION, deviceException);
                    return false;
                }
                finally
                {
                 // The client is closed on every path, including the early throws, but not when
                 // buildCimClientFromParameters itself failed, because cimClient is still null
                 // then.
                 if(cimClient != null)
                     cimClient.close();
                }
                
                // If we've gotten this far, everything is A-ok!
                return true;
            }
        };
        // The base step retrieves the performance service and then hands on to the anonymous step
        // above, so both run from one base.process call.
        base.addNextStep(step);
    }   

    /**
     * The process method is responsible for getting the parameter objects that
     * the PM Data Collector needs and placing them in the ServiceUtils.activeJobs
     * map.
     * 
     * This Java class performs two functions:
     * 1) It collects the performance data from the storage device and packages
     *    it for the data collector.
     * 2) It queries the device for its current statistics collection status and
     *    if disabled will throw an exception that will be received by the
     *    discover service.
     *    
     * @param discoverRequest  The discover request object is the request object from
     *                         the TPC Kernel Service.  This process need not know the
     *                         services being used or the message flow.
     * @param parameters       The parameter map is a map of elements that were retrieved
     *                         from the job request or were added by a previous step in the
     *                         flow for this job.
     *                         
     * @return A result with code -1000 if the steps succeeded, otherwise -1001.
     *          
     * @throws ParameterException Standard TPC exception when required parameters
     *                            are not found.
     */
    @Override
    public TPCResult process(Request discoverRequest, Map parameters)
    throws ParameterException 
    {
        String methodName = "process";
        logger.traceEntry(className, methodName);

        // Initialize all of our flags, etc.
        boolean status = false;
        boolean warning = false;
        boolean success = true;
        // This async result is what the data collector reads from ServiceUtils.activeJobs. The
        // TPCResult returned at the end only carries -1000 or -1001.
        TPCAsyncResult result = new TPCAsyncResult(0, 2);

        // Get the device's name. This value should always be present, but there
        // is always a chance that is not.
        String systemName = null;
        try
        {
         StorageSubsystem system = (StorageSubsystem)DiscoverRequest.getParameter(parameters, SYSTEM,
                 StorageSubsystem.class.getName());
         systemName = system.getName();
        }
        catch (ParameterException pe)
        {
         //The parameter wasn't found during getParameter.
         logger.traceException(this, methodName, pe);
         // A missing SYSTEM is the only failure this method throws to the caller; in that case
         // nothing is stored in activeJobs.
         throw pe;
        }

        try
        {
            // Its simple! Simply invoke baseStep.process to perform the work
            // and get the return code.
            status = base.process(String.valueOf(discoverRequest.getId()), parameters);

            // If there was an exception, have the result set with it.
            if (parameters.containsKey(EXCEPTION))
            {
                result.setReturnException((Exception)parameters.get(EXCEPTION));
                result.setRc(-1);
                // The output keys are removed from the shared map once consumed, so a later run
                // that reuses the map cannot pick up stale data.
                parameters.remove(EXCEPTION);
                success = false;
            }

            // If the return code is success, then put the data into the output
            // object and set the RC.
            if (success)
            {
                // There are five parts to this output object.  The last three
                // parts are of type Vector, and are instances of the port
                // statistics, rank statistics, and volume statistics.
                // The first two output fields are the byte and time increments.
                Object stats[] = new Object[5];
                
                // Retrieve the byte increment
                if (!parameters.containsKey(BYTE_INCREMENT))
                {
                    // This should never happen.
                    logger.traceMsg(className, methodName, systemName +
                            ": Byte increment from device agent is missing.");
                    TPCMessage message = MsgUtil.getMsg(4180, 'E', BYTE_INCREMENT);
                    // This plain Exception is caught just below and wrapped with message 4166, so
                    // the result's rc is left unset in this path.
                    throw new Exception(message.getLocalizedMessage());
                }
                else
                {
                    stats[0] = (Integer)parameters.get(BYTE_INCREMENT);
                    parameters.remove(BYTE_INCREMENT);
                }
                
                // Retrieve the time increment
                if (!parameters.containsKey(TIME_INCREMENT))
                {
                    // This should never happen.
                    logger.traceMsg(className, methodName, systemName +
                            ": Time increment from device agent is missing.");
                    TPCMessage message = MsgUtil.getMsg(4180, 'E', TIME_INCREMENT);
                    throw new Exception(message.getLocalizedMessage());
                }
                else
                {
                    stats[1] = (Integer)parameters.get(TIME_INCREMENT);
                    parameters.remove(TIME_INCREMENT);
                }
                 
                // Retrieve the port statistics.  Although it should never happen,
                // if this method returned success with no port stats, we'll just
                // pass in an empty Vector.
                if (parameters.containsKey(PORT_STATS))
                {
                    stats[2] = (Vector)parameters.get(PORT_STATS);
                    parameters.remove(PORT_STATS);
                }
                else
                {
                    stats[2] = new Vector();
                }
                
                // Retrieve the rank statistics.
                if (parameters.containsKey(RANK_STATS))
                {
                    stats[3] = (Vector)parameters.get(RANK_STATS);
                    parameters.remove(RANK_STATS);
                }
                else
                {
                    stats[3] = new Vector();
                }
                
                // Retrieve the volume statistics.
                if (parameters.containsKey(VOLUME_STATS))
                {
                    stats[4] = (Vector)parameters.get(VOLUME_STATS);
                    parameters.remove(VOLUME_STATS);
                }
                else
                {
                    stats[4] = new Vector();
                }
                
                // Set the results object.
                result.setResults(stats);
                result.setRc(0);
                
                //Now check for warning information.
                if (parameters.containsKey(WARNING))
                {
                    // The WARNING key is only looked at on the success path; a warning recorded
                    // before a failure is left behind in the map.
                    result.setTPCMessage((TPCMessage)parameters.get(WARNING));
                    parameters.remove(WARNING);
                    warning = true;
                }
            }
        }
        catch(Exception e)
        {
            logger.traceException(className, methodName, e,
                    systemName + ": Exception occurred while attempting to retrieve statistics collection status.");
            TPCMessage message = MsgUtil.getMsg(4166, 'E', systemName);
            DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
            result.setReturnException(deviceException);
            success = false;
        }
        finally
        {
            // Put the object in the map, keyed by the device server run number.
            ServiceUtils.activeJobs.put(discoverRequest.getDeviceServerRunNumber(), result);
        }

        // The status codes are 1 for success, 3 for warning and 0 for failure. A warning can only
        // be set after success, so the else-if does not need to test success again.
        if (success && !warning)
        {
            result.setStatus(1);
            logger.traceMsg(className, methodName, systemName + ": Discover process marked successful.");
        }
        else if (warning)
        {
            result.setStatus(3);
            logger.traceMsg(className, methodName, systemName + ": Discover process marked warning.");
        }
        else
        {
            result.setStatus(0);
            logger.traceMsg(className, methodName, systemName + ": Discover process marked failed.");
        }

        // Something to give the caller - just let them ignore it.
        logger.traceExit(className, methodName);
        // The statuses are independent, so a step that returned true but stored EXCEPTION still
        // yields -1000 while its async result reports failure.
        return new TPCResult(status ? -1000 : -1001);
    }
}
