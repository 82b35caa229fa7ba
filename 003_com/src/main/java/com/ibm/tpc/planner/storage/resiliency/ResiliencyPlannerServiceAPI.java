/*
 * Chooses the planning routine for a resiliency request from its session type code and returns the
 * PlannerData that routine produces. Codes 1, 2, 12 and 13 each have their own planner. Codes 3–5
 * share the metro mirror planner, 6–9 the global mirror planner, and 10–11 the metro global mirror
 * planner. Any other code falls through the switch, and the input PlannerData is returned
 * unchanged. Input validation happens before this class is called.
 */
package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.api.SanPlannerOrchestrator;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

public class ResiliencyPlannerServiceAPI {

    /**
     * Takes the orchestrator's class name, so this class's entry and exit traces are recorded
     * under ResiliencyPlannerOrchestrator.
     */
    private static final String className = ResiliencyPlannerOrchestrator.class.getName();
     
    
    // trace and message logger
    @Deprecated
    private static ILogger traceLogger  = null;
    @Deprecated
    private static ILogger msgLogger = null;

    static{
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
        msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }
 

    /*
     * Create Resiliency Plan
     * @param spOrchestrator
     * @param PlannerData
     * @param spInputs 
     * @return PlannerData with resiliency configuration options
     * @throws ResiliencyPlannerException
     */
     public PlannerData adviseResiliency(final SanPlannerOrchestrator spOrchestrator,
                                            PlannerData plannerData,
                                            final StoragePlannerInputs sPInputs) throws ResiliencyPlannerException{
    	 	final String methodName = "adviseResiliency";
	        if (traceLogger != null && traceLogger.isLogging())
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);        
	        // Dispatch to the planner for the requested session type
	        switch (sPInputs.resiliencyPlannerInput.getSessionType()) {
                case 1:  plannerData = FlashCopyPlanning.flashCopyPlanning(spOrchestrator, plannerData, sPInputs);
                         break;
                case 2: plannerData = SVCvDiskMirroringPlanning.vDiskMirrorPlanning(spOrchestrator, plannerData, sPInputs);
                		 break;
                case 3: plannerData = MetroMirrorPlanning.metroMirrorPlanning(spOrchestrator, plannerData, sPInputs);
                 		 break;
                case 4: plannerData = MetroMirrorPlanning.metroMirrorPlanning(spOrchestrator, plannerData, sPInputs);
                		break;
                case 5: plannerData = MetroMirrorPlanning.metroMirrorPlanning(spOrchestrator, plannerData, sPInputs);
                		break;
                case 6: plannerData = GlobalMirrorPlanning.globalMirrorPlanning(spOrchestrator, plannerData, sPInputs);
                		break;
                case 7: plannerData = GlobalMirrorPlanning.globalMirrorPlanning(spOrchestrator, plannerData, sPInputs);
                		break;
                case 8: plannerData = GlobalMirrorPlanning.globalMirrorPlanning(spOrchestrator, plannerData, sPInputs);
                		break;
                case 9: plannerData = GlobalMirrorPlanning.globalMirrorPlanning(spOrchestrator, plannerData, sPInputs);
        				break;     
                case 10: plannerData = MetroGlobalMirrorPlanning.metroGlobalMirrorPlanning(spOrchestrator, plannerData, sPInputs);
        				break;
                case 11: plannerData = MetroGlobalMirrorPlanning.metroGlobalMirrorPlanning(spOrchestrator, plannerData, sPInputs);
        				break; 
                case 12: plannerData = SnapshotCopyPlanning.snapshotCopyPlanning(spOrchestrator, plannerData, sPInputs);
                		break;
                case 13: plannerData = XIVVolCopyPlanning.volCopyPlanning(spOrchestrator, plannerData, sPInputs);
        				break;        
	        }
	        if (traceLogger != null && traceLogger.isLogging())
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        // Returns either the planner's result or, when no case matched, the unchanged input.
	        return plannerData;
    } 
}
