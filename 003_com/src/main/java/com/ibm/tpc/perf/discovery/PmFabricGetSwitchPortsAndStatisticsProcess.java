/*
 * Collects performance statistics for every port of one switch. process() reads two control values
 * from the parameters map, "FcPortRateStatistics COLLECTION" and "Switch Type". The first chooses
 * a step chain with or without the port rate statistics step, and the second chooses which port
 * statistics step is used. Each chain starts with a port-discovery step labelled "FCPORT" and ends
 * with a collater over the labels that chain's steps produce. The async result is put in the
 * shared map before the chain runs. The enumerated response created from it is released on both
 * the success and the failure path.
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
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.interfaces.EnumeratedResponse;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Map;

import javax.cim.CIMInstance;

public class PmFabricGetSwitchPortsAndStatisticsProcess extends DiscoverProcess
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
	private static final String CLASSNAME = PmFabricGetSwitchPortsAndStatisticsProcess.class.getName();

	
    public PmFabricGetSwitchPortsAndStatisticsProcess() 
    {
        // The declared inputs are "SYSTEM" as a Switch and "CIMOM" as a String array. The two
        // control values that process() reads are not among these declared names.
        super(
                "Traverse the ports of a switch and Collect Statistics for each port", 
                true, 
                new String[] {"SYSTEM", "CIMOM"}, 
                new String[] {Switch.class.getName(), String[].class.getName()});
		String methodName = "PmFabricGetSwitchPortsAndStatisticsProcess()";
        getLoggingService().traceEntry( CLASSNAME, methodName ); 
		getLoggingService().traceExit( CLASSNAME, methodName, " .. instantiation complete");
    }
    
    /**
     * Builds the four-step chain: port discovery, port statistics, port rate statistics and a
     * collater over all three labels, each typed as CIMInstance.
     */
    private IStep buildSteps( short sSwitchType )
    {
		String methodName = "buildSteps";
		getLoggingService().traceEntry( CLASSNAME, methodName );
        IStep base = new DiscoverStep("PmDiscoverPortsForFCSwitch", "FCPORT", null);
        IStep portStatsStep;
        // switch type 1 uses the Brocade-specific port statistics step
        if( sSwitchType == 1 )
        	{
        	portStatsStep =  new DiscoverStep("PmCollectBrocadeFCPortStatsForSwitch", "FCPORT STATISTICS", null);
        	}
        else
        	{
        	// Every other switch type, including 0 or negative values, uses the generic step. Both
        	// variants carry the same "FCPORT STATISTICS" label, so the collater is the same
        	// either way.
        	portStatsStep =  new DiscoverStep("PmCollectFCPortStatsForSwitch", "FCPORT STATISTICS", null);
        	}
        
        base.addNextStep ( portStatsStep );
 
        IStep portRateStatsStep = new DiscoverStep("PmCollectFCPortRateStatsForSwitch", "FCPORT RATE STATISTICS", null);
        portStatsStep.addNextStep( portRateStatsStep );

        // The collater's labels match the labels of the three steps above. Renaming or adding a
        // step label needs the same change in this array and in the parallel type array.
        IStep statsCollaterStep = 
            new EnumeratedResponseCollaterStep(
                    new Object[] {"FCPORT", "FCPORT STATISTICS", "FCPORT RATE STATISTICS"}, 
                    new Object[] {CIMInstance.class.getName(),CIMInstance.class.getName(),
            			CIMInstance.class.getName()});
        portRateStatsStep.addNextStep( statsCollaterStep );
 
		getLoggingService().traceExit( CLASSNAME, methodName, " .. ISteps successfully built." );
        return base;
    }
    
    /**
     * Builds the same chain as buildSteps but without the rate statistics step. The collater
     * therefore lists only the two labels that these steps produce, FCPORT and FCPORT STATISTICS.
     */
    private IStep buildStepsNoRateStats( short sSwitchType )
    {
		String methodName = "buildStepsNoRateStats";
		getLoggingService().traceEntry( CLASSNAME, methodName );
        IStep base = new DiscoverStep("PmDiscoverPortsForFCSwitch", "FCPORT", null);
        IStep portStatsStep;
        // switch type 1 uses the Brocade-specific port statistics step
        if( sSwitchType == 1 )
        	{
        	portStatsStep =  new DiscoverStep("PmCollectBrocadeFCPortStatsForSwitch", "FCPORT STATISTICS", null);
        	}
        else
        	{
        	portStatsStep =  new DiscoverStep("PmCollectFCPortStatsForSwitch", "FCPORT STATISTICS", null);
        	}
        base.addNextStep ( portStatsStep );
 
        IStep statsCollaterStep = 
            new EnumeratedResponseCollaterStep(
                    new Object[] {"FCPORT", "FCPORT STATISTICS"}, 
                    new Object[] {CIMInstance.class.getName(), CIMInstance.class.getName()});
        // Here the collater follows the port statistics step directly, with no rate step between
        // them.
        portStatsStep.addNextStep( statsCollaterStep );
 
		getLoggingService().traceExit( CLASSNAME, methodName, " .. ISteps successfully built." );
        return base;
    }

    @Override
    public TPCResult process(Request request, Map parameters) throws ParameterException 
    {
		String methodName = "process";
		getLoggingService().traceEntry( CLASSNAME, methodName, "Performance data collection process starting ..." );
        long start = System.currentTimeMillis();
        TPCAsyncResult asyncResult = null;
        
    	// determine if collect rate statistics
        
        int collectRateStats = ((Integer) getParameter( 
                parameters,                  // parameters
                "FcPortRateStatistics COLLECTION",                     // name
                Integer.class.getName() )).intValue();  // type
        
        // Read as a Short rather than an Integer, and passed unchanged to whichever builder is
        // chosen below to select the statistics step.
        short switchType = ((Short) getParameter( 
                parameters,                  // parameters
                "Switch Type",                     // name
                Short.class.getName() )).shortValue();  // type

        IStep base;
        // Only a value of exactly 1 enables rate statistics; for example, 0 and 2 both select the
        // chain without the rate step.
        if( collectRateStats == 1)
        	{
        	base = buildSteps( switchType );
        	}
        else
        	{
        	base = buildStepsNoRateStats( switchType );
        	}
        
        // The async result is stored in the map before createEnumeratedResponse and the steps
        // receive that map, so both get a map that already holds it.
        asyncResult = 
            PmFabricInternalApi.getReturnObject( request );
        parameters.put("ASYNC RESULT", asyncResult);
        EnumeratedResponse enumResponse =
                PmFabricInternalApi.createEnumeratedResponse(asyncResult, parameters);
       
        try
        {
            StringBuffer ts1 =
            		new StringBuffer(512).append(
    				"Invoking base.process with req. id:request.getId(): "
    				).append(request.getId());
            
            getLoggingService().traceMsg(CLASSNAME, methodName, ts1.toString() );
            // The numeric request id is passed as its decimal string, so id 7 becomes "7". The
            // parameters map, which holds the async result, is shared with every step.
            base.process(new Integer(request.getId()).toString(), parameters);
	        
	        // Released after the chain returns and before the result settings are generated from
	        // the async result.
	        PmFabricInternalApi.releaseEnumResponse(enumResponse);
	        
	      StringBuffer sb1 = PmFabricInternalApi.generateAsyncResultSettings(asyncResult, methodName, start);
	                                                                                  
	      // A return code of 0 maps to -1000 below; any other code maps to -1001.
	      boolean retStatus = (asyncResult.getRc() == 0 );
	                
			getLoggingService().traceMsg(CLASSNAME, methodName, sb1.toString() );
			getLoggingService().traceExit(CLASSNAME,methodName);
	        return new TPCResult( ( ( retStatus == true ) ? -1000 : -1001 ) );
        }
        catch (Exception e) 
        {
            // On any exception the async result gets rc 1, status 0, the exception and message
            // 4092 of severity 'E' naming the exception's class, and the method returns -1001.
            PmFabricInternalApi.releaseEnumResponse(enumResponse);
			getLoggingService().traceException( CLASSNAME, methodName, e );
            asyncResult.setRc(1);
            asyncResult.setStatus( 0 );
            asyncResult.setReturnException( e );
            TPCMessage msg = MsgUtil.getMsg( 
                    4092,
                    'E',
                    e.getClass().getName() );
            asyncResult.setTPCMessage( msg);
            return new TPCResult(-1001);
        }
        
    }    

}
