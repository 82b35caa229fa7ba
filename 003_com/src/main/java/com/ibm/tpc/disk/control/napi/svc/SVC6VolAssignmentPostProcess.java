package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;

import java.util.Map;

/**
 * Post process class for the completion of SVC6 volume assignment.
 * 
 */
public class SVC6VolAssignmentPostProcess extends SVCVolAssignmentPostProcess
{
	/**
	 * The post-process data is passed to the superclass unchanged.
	 */
	public SVC6VolAssignmentPostProcess(Map<String, Object> pPostProcessData) 
	{
		super(pPostProcessData);
	}

	/** Volume result processor **/
	private SVC6AssignVolumeResultProcessor assignmentResultProcessor = new SVC6AssignVolumeResultProcessor();

	/**
	 * @return ProvisioningResultProcessor - Result processor for SVC volume assignment.
	 */
	@Override
	protected ProvisioningResultProcessor getResultProcessor() 
	{
		// The same processor instance is reused for every call on this post-process.
		return assignmentResultProcessor;
	}

}
