package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * Thin facade over a single lazily created SVCAdvisor; every public call goes through getAdvisor,
 * so state set on the advisor by one call is seen by the next.
 */
public class VirtualizerPlannerServiceAPI implements
		IVirtualizerPlannerServiceAPI {

	private SVCAdvisor svcAdvisor = null;

	/**
	 * Maps a PlannerData configuration through the SVC advisor.
	 */
	public PlannerData mapConfig( PlannerData plan,
			StoragePlannerInputs spinputs,			
			int combinedPlanning) throws AccessDeniedException,
			InsufficientSpaceException, InvalidParameterException, DeviceCfgDataException, SQLException, PlannerException {

		// The advisor updates the passed plan itself; the same object is returned, not a copy.
		getAdvisor().mapConfig(  plan, spinputs, 
				combinedPlanning);
		return plan;
	}

	/**
	 * Maps the configuration and runs the virtualized storage planning.
	 */
	public PlannerData virtualizedStoragePlanner(PlannerData plan,
			StoragePlannerInputs inputs) throws AccessDeniedException,
			InsufficientSpaceException, InvalidParameterException, DeviceCfgDataException, SQLException, PlannerException {
		// Always 1 here, while mapConfig lets the caller choose the value.
		int combinedPlanning = 1;

		// Call SVC Advisor to do virtualized Storage Planning
		getAdvisor().mapConfig( plan, inputs, combinedPlanning);
		// Must follow mapConfig, which prepares the plan that advise works on.
		getAdvisor().advise( plan, inputs);
		
		
		return plan;
	}
	
	/**
	 * Maps the configuration and computes the recommended vdisk mirrors
	 * among the candidate mdisk groups.
	 */
	public PlannerData vdiskMirroringPlanner(PlannerData plan,
										StoragePlannerInputs inputs,
										Planner_Mdiskgroup[] candidateMDiskGroups) throws AccessDeniedException,
										InsufficientSpaceException, InvalidParameterException, DeviceCfgDataException, SQLException, PlannerException
	{

		int combinedPlanning = 1;
		// Call SVC Advisor to do virtualized Storage Planning
		getAdvisor().mapConfig( plan, inputs, combinedPlanning);
		// Runs after mapConfig on the same plan, like advise in virtualizedStoragePlanner.
		getAdvisor().getRecommendedVdiskMirrors( plan, inputs, candidateMDiskGroups );
		return plan;
	}
	

	/**
	 * Accepts the advice of the SVC advisor.
	 */
	public void acceptAdvice() throws RemoteException {

		// Applies to whatever the shared advisor last produced, so it depends on an earlier
		// planning call on this instance.
		getAdvisor().acceptAdvice();
		}
	
	public void setMessageLogging(boolean val){
		getAdvisor().setMessageLogging(val);
	}


	/**
	 * Returns the advisor, creating it on first use.
	 */
	private SVCAdvisor getAdvisor() {

		// Unsynchronized check; two threads calling at once may each create an advisor.
		if (svcAdvisor == null)
			svcAdvisor = new SVCAdvisor();

		return svcAdvisor;
	}

}
