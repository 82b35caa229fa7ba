/*
 * Collects performance statistics for one switch port, identified by a port id and a CIMOM URL.
 * process() looks up the port's CIM key properties in the database, builds an FC port CIM instance
 * from them and stores it in the shared parameters map under "FCPORT". It then runs a step chain
 * from buildSteps: port statistics, then port rate statistics, then a collater that combines all
 * three labels. The async result is taken from the request and put in the same map before the
 * chain runs. The enumerated response created from it is released on both the success and the
 * failure path.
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
import java.util.Map;

import javax.cim.CIMInstance;

public final class PmFabricGetASwitchPortAndItsStatisticsProcess extends DiscoverProcess
{
    /**
     * This is the PM ILoggingService object associated with this class.
     */
    private static ILoggingService loggingService = PmControl.getInstance().getLoggingService();
    
	private static ILoggingService getLoggingService() {
		return loggingService;
	}
	
	/**
	 * Used when processing log messages in order to prefix each message with
	 * the name of the class/method that it originated from.
	 */
	private static final String CLASSNAME = PmFabricGetASwitchPortAndItsStatisticsProcess.class.getName();

    /**
     * Creates the process that collects performance statistics for a given port on a 
     * switch. This process uses the services of <code>ISteps</code> to collect the 
     * port statistics and port rate statistics.
     * 
     */
    public PmFabricGetASwitchPortAndItsStatisticsProcess() 
    {
        // The last two arrays are parallel: "PORT ID" is declared as an Integer and "CIMOM" as a
        // String array, the same names and types that process() later reads with getParameter.
        super(
                "Traverse a given port of a switch and collect its Statistics", 
                true, 
                new String[] {"PORT ID", "CIMOM"}, 
                new String[] {Integer.class.getName(), String[].class.getName()}); 
		String methodName = "PmFabricGetASwitchPortAndItsStatisticsProcess()";
        getLoggingService().traceEntry( CLASSNAME, methodName ); 
		getLoggingService().traceExit( CLASSNAME, methodName, " .. instantiation complete");
    }

    /**
     * Builds a new three-step chain on every call. Unlike the multi-port process there is no
     * port-discovery step, because process() supplies the port instance itself under "FCPORT".
     */
    private IStep buildSteps() 
    {
		String methodName = "buildSteps";
		getLoggingService().traceEntry( CLASSNAME, methodName );
		
        IStep base = new DiscoverStep("PmCollectFCPortStatsForSwitch", "FCPORT STATISTICS", null);
        IStep portRateStatsStep = new DiscoverStep("PmCollectFCPortRateStatsForSwitch", "FCPORT RATE STATISTICS", null);
        base.addNextStep( portRateStatsStep );

        // The collater's labels and types are parallel arrays. The first label matches the key
        // process() uses for the port instance, and the other two match the labels given to the
        // two statistics steps above.
        IStep statsCollaterStep = 
            new EnumeratedResponseCollaterStep(
                    new Object[] {"FCPORT", "FCPORT STATISTICS", "FCPORT RATE STATISTICS"}, 
                    new Object[] {CIMInstance.class.getName(),CIMInstance.class.getName(),
            			CIMInstance.class.getName()});
        portRateStatsStep.addNextStep( statsCollaterStep );
 
		getLoggingService().traceExit( CLASSNAME, methodName, " .. ISteps successfully built." );
        // Only the head step is returned; the other two steps are attached to it through
        // addNextStep.
        return base;
    }

    @Override
    public TPCResult process(Request request, Map parameters) throws ParameterException {
        
		String methodName = "process()";
		getLoggingService().traceEntry( CLASSNAME, methodName, "Performance data collection process starting ..." );
        long start = System.currentTimeMillis();
        boolean retStatus = false;
        TPCAsyncResult asyncResult = null;

        IStep base = 
        	buildSteps();
        
        // The async result goes into the parameters map before createEnumeratedResponse receives
        // that map, so both the response and the steps get a map that already holds it.
        asyncResult = 
            PmFabricInternalApi.getReturnObject( request );
        parameters.put("ASYNC RESULT", asyncResult);
        EnumeratedResponse enumResponse =
                PmFabricInternalApi.createEnumeratedResponse(asyncResult, parameters);
        
        String[] cimom = (String[]) getParameter( 
                parameters,                  // parameters
                "CIMOM",                     // name
                String[].class.getName() );  // type

        // Only the first CIMOM URL is used. An empty array would throw here, before the try, so
        // the failure would not be recorded on the async result.
        String cimomUrl = cimom[0];
        
        int portId = ((Integer) getParameter( 
                parameters,                  // parameters
                "PORT ID",                     // name
                Integer.class.getName() )).intValue();  // type
       
        try
        {
        	// construct FCPort CIM object to pass in
        	
        	Hashtable keys = PmFabricUtilities.getPortCIMKeysFromDb( cimomUrl, portId);
                
            String name = (String) getParameter(keys, "DeviceID", String.class.getName() );
            String cimCreationClassName = (String) getParameter(keys, "CreationClassName", String.class.getName() );
            String namespace = (String) getParameter(keys, "Namespace", String.class.getName() );
            String sysName = (String) getParameter(keys, "SystemName", String.class.getName() );
            String cimSysCreationClassName = (String) getParameter(keys, "SystemCreationClassName", String.class.getName() );
        	
        	// The instance is stored under "FCPORT", the first label the collater combines, so the
        	// collected statistics are paired with this port.
        	CIMInstance fcPortCIM = 
        		PmFabricUtilities.buildPortCIMInstance(namespace , name, cimCreationClassName, sysName, cimSysCreationClassName );
	        parameters.put( "FCPORT", fcPortCIM );
	        StringBuffer ts1 =
	        		new StringBuffer(512).append(
					"Invoking base.process with req. id:request.getId(): "
					).append(request.getId());
	        getLoggingService().traceMsg(CLASSNAME, methodName, ts1.toString() );
	        // The numeric request id is passed as its decimal string, so id 42 becomes "42". The
	        // steps receive the same map that holds the async result and the port instance.
	        base.process(new Integer(request.getId()).toString(), parameters);
	
	        // Released after the chain returns and before the result settings are generated from
	        // the async result.
	        PmFabricInternalApi.releaseEnumResponse(enumResponse);
	        
	        StringBuffer sb1 = PmFabricInternalApi.generateAsyncResultSettings(asyncResult, methodName, start);
	                                                                                  
	        // A return code of 0 gives -1000 below; any other code gives -1001.
	        retStatus = ( ( asyncResult.getRc() == 0 ) ? true : false );
	                
	        getLoggingService().traceMsg(CLASSNAME, methodName, sb1.toString() );
	        getLoggingService().traceExit(CLASSNAME,methodName);
	        return new TPCResult( ( ( retStatus == true ) ? -1000 : -1001 ) );
        }
        catch (Exception e) 
        {
            PmFabricInternalApi.releaseEnumResponse(enumResponse);
			getLoggingService().traceException( CLASSNAME, methodName, e );
            // On any exception the async result is marked as failed with rc 1 and status 0. The
            // exception is attached, along with message 4092 of severity 'E' built from the
            // exception's class name, and the caller gets -1001.
            asyncResult.setRc(1);
            asyncResult.setStatus( 0 );
            asyncResult.setReturnException( e );
            TPCMessage msg = MsgUtil.getMsg( 
                    4092,
                    'E',
                    e.getClass().getName() );
            asyncResult.setTPCMessage( msg);
    		getLoggingService().traceExit(CLASSNAME,methodName);
            return new TPCResult( -1001 );
        }
    }    

}
