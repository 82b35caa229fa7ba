/*
 * Collects statistics for a given set of switch ports by rebuilding each port's CIM instance from
 * stored keys and running a fixed chain of discovery steps on it. The step chain is built once and
 * reused: plain port statistics, then rate statistics, then a collater over the three results. For
 * each port ID, the port's CIM keys are read from the database by CIM/OM URL and ID, turned into a
 * CIMInstance and placed in the shared parameter map before the chain runs. The return code
 * follows the async result's rc.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.EnumeratedResponseCollaterStep;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.EnumeratedResponse;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMInstance;

public class PmFabricCollectSwitchStatisticsGivenItsPorts
extends DiscoverProcess
{
    /**
     * Assigned by the static block below, which runs after this null initializer and before any
     * instance is created.
     */
    private static ILoggingService LOGGING_SERVICE = null;
    private static ILoggingService getLoggingService()
    {
        return LOGGING_SERVICE;
    }

    private static final String CLASSNAME 
        = PmFabricCollectSwitchStatisticsGivenItsPorts.class.getName();
    
    static
    {
        LOGGING_SERVICE = PmControl.getInstance().getLoggingService();
    }

    public PmFabricCollectSwitchStatisticsGivenItsPorts()
    {
        // "PORT IDS" is declared as a Vector and "CIMOM" as a String[], paired by position across
        // the two arrays.
        super("Collect switch Statistics given the ids of its ports",
             true,
             new String[]{"PORT IDS", "CIMOM"},
             new String[]{Vector.class.getName(), String[].class.getName()});
        
        String methodName = "PmFabricCollectSwitchStatisticsGivenItsPorts()";
        getLoggingService().traceEntry(CLASSNAME, methodName);

        getLoggingService().traceExit(CLASSNAME, methodName, " .. instantiation complete");
    }
    
    /**
     * Links three steps so that processing the returned base step runs the statistics step, then
     * the rate statistics step, then the collater.
     */
    private IStep buildSteps(){
        String methodName = "buildSteps";
        getLoggingService().traceEntry(CLASSNAME, methodName);

        IStep base = new DiscoverStep("PmCollectFCPortStatsForSwitch",
                                      "FCPORT STATISTICS", null);
        
        IStep portRateStatsStep = new DiscoverStep("PmCollectFCPortRateStatsForSwitch",
                                                    "FCPORT RATE STATISTICS",
                                                    null);
        base.addNextStep(portRateStatsStep);
        
        // The collater is given the three parameter names the earlier steps work with, each
        // declared as a CIMInstance.
        IStep statsCollaterStep = new EnumeratedResponseCollaterStep(
                new Object[]{"FCPORT",
                             "FCPORT STATISTICS",
                             "FCPORT RATE STATISTICS"},
                new Object[]{CIMInstance.class.getName(),
                            CIMInstance.class.getName(),
                            CIMInstance.class.getName()});
        
        portRateStatsStep.addNextStep(statsCollaterStep);

        getLoggingService().traceExit(CLASSNAME, methodName, " .. ISteps successfully built.");        
        
        return base;
        
    }
    
    /**
     * The same parameter map is passed to every step call, so values put into it here are visible
     * to the steps.
     */
    @Override
    public TPCResult process(Request request, Map parameters) throws ParameterException
    {
        String methodName = "process()";
        getLoggingService().traceEntry(CLASSNAME, methodName,
                    "Performance data collection process starting ...");
        long start = System.currentTimeMillis();
        boolean retStatus = false;
        TPCAsyncResult asyncResult = null;
        
        // Built once per call and reused for each port, with only the "FCPORT" entry changing
        // between runs.
        IStep base = buildSteps();
        
        asyncResult = PmFabricInternalApi.getReturnObject(request);
        // Stored in the parameter map before the response is created so the steps can reach the
        // async result through the map.
        parameters.put("ASYNC RESULT", asyncResult);        
        EnumeratedResponse enumResponse = 
            PmFabricInternalApi.createEnumeratedResponse(asyncResult, parameters);
              
        // These lookups run outside the try block, so a failure reaches the caller without the
        // catch block's handling.
        String[] cimom =  (String[])getParameter(parameters,
                                                          "CIMOM",
                                                          String[].class.getName());   
        String cimomUrl = cimom[0];
        
        getLoggingService().traceMsg(CLASSNAME, methodName, 
                "Attempting to get parameter PORT IDS" );
        // Each element must be an Integer; any other type throws a ClassCastException inside the
        // loop, which the catch block turns into an error result. An empty vector skips the loop
        // and still returns a code from the async result.
        Vector portIds = (Vector)getParameter(parameters,
                                              "PORT IDS",
                                              Vector.class.getName());
        
        getLoggingService().traceMsg(CLASSNAME, methodName, 
                new StringBuffer(512).append("Got parameter ")
                    .append("PORT IDS")
                    .append(", Contents: ")
                    .append(portIds.toString())
                    .toString());
        
        try{
            
            for (Iterator it = portIds.iterator(); it.hasNext();){
                int portId = ((Integer)it.next()).intValue();
                
                // Get the rest of the parameters by making calls to the DB
                Hashtable keys = PmFabricUtilities.getPortCIMKeysFromDb(cimomUrl, portId);
                
                // Extract the look-up keys
                String name = (String)getParameter(keys, "DeviceID", String.class.getName());
                // Each key comes from the database map and is checked and cast the same way as the
                // process parameters; a missing key fails through getParameter.
                String cimCreationClassName = (String)getParameter(keys, "CreationClassName", String.class.getName());
                String namespace = (String)getParameter(keys, "Namespace", String.class.getName());
                String sysName = (String)getParameter(keys, "SystemName", String.class.getName());
                String cimSysCreationClassName = (String)getParameter(
                                                        keys, "SystemCreationClassName", String.class.getName());
                
                // Build the CIMInstance
                CIMInstance fcPortCIM
                    = PmFabricUtilities.buildPortCIMInstance(namespace,
                                                             name,
                                                             cimCreationClassName,
                                                             sysName,
                                                             cimSysCreationClassName);

                // Overwrites the previous port's instance, so each chain run sees only the current
                // port.
                parameters.put("FCPORT", fcPortCIM);
                
                String ts1 = new StringBuffer(512).append("Invoking base.process with req. id:")
                    .append("request.getId(): ").append(request.getId()).toString();
                
                getLoggingService().traceMsg(CLASSNAME, methodName, ts1);
                
                // The request ID is passed as a string to tie each step run to this request.
                boolean status = base.process(new Integer(request.getId()).toString(), parameters);
                
                // The OR means the value is true if any port's run succeeded; it is only traced,
                // and it is replaced by the async result check below.
                retStatus |= status;
                
                getLoggingService().traceMsg(CLASSNAME, methodName, 
                        new StringBuffer(512).append("base process returned: ")
                            .append(status).append(", retStatus so far: ")
                            .append(retStatus)
                            .toString());
            }
            
            PmFabricInternalApi.releaseEnumResponse(enumResponse);

            // Build the summary message for the trace log.
            StringBuffer sb = PmFabricInternalApi.generateAsyncResultSettings(asyncResult,
                                                                              methodName,
                                                                              start);

            // The returned code ignores the per-port results: an rc of 0 gives -1000, anything
            // else gives -1001.
            retStatus = (asyncResult.getRc() == 0)
                    ? true : false;

            getLoggingService().traceMsg(CLASSNAME, methodName, sb.toString());
            getLoggingService().traceExit(CLASSNAME, methodName);
            
            return (retStatus) ? new TPCResult(-1000)
                                : new TPCResult(-1001);              
           
        }catch(Exception e){
            // An exception releases the response, records rc 1, status 0, the exception and
            // message 4092 with its class name in the async result, and returns -1001.
            PmFabricInternalApi.releaseEnumResponse(enumResponse);
            
            getLoggingService().traceException(CLASSNAME, methodName, e);
            
            asyncResult.setRc(1);
            asyncResult.setStatus(0);
            asyncResult.setReturnException(e);
            TPCMessage msg = MsgUtil.getMsg(4092, 'E', e.getClass().getName());
            asyncResult.setTPCMessage(msg);
            
            getLoggingService().traceExit(CLASSNAME, methodName);         
            
            return new TPCResult(-1001);
        }    
    }
}
