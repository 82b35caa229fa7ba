package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.PoolModificationResultProcessor;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Post process for pool resizing; it changes no database state of its own.
 */
public class SVCPoolModificationPostProcess extends SVCCtrlPostProcess {

	public SVCPoolModificationPostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}
	
	/**
	 * No post processing is needed for a pool modification; only traces the call.
	 * @param svcEp - external process that ran for this operation
	 * @param np - parser NAPIProcessor
	 * @throws ParameterException
	 */
	@Override
	protected void doPostProcess(SVCControlExternalProcess svcEp,
			NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult)
		throws ParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess",
				new Object[] {svcEp, np, pParameters, pResult});
		
		// Only traces; pResult is returned to the trace unchanged.
		mLTH.exit(pResult);
	}
	
	
	private PoolModificationResultProcessor poolModificationResultProcessor = new PoolModificationResultProcessor();

	@Override
	protected ProvisioningResultProcessor getResultProcessor() {
		return poolModificationResultProcessor;
	}
	
	
	@Override
	protected List<TPCAsyncResult> finalizeResults(List<TPCAsyncResult> results) {
		// Returns null, not an empty list, so callers must handle null results.
		return null;
	}

}
