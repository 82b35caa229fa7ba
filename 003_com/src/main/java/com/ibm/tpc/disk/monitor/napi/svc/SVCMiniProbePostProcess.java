/*
 * Post-processes the result of a mini-probe subjob. process logs the job and subjob IDs and
 * delegates the result handling to the inherited handleSubJobResult. The doPostProcess override
 * does nothing.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.svc.SVCControlExternalProcess;
import com.ibm.tpc.disk.control.napi.svc.SVCCtrlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVCMiniProbePostProcess extends
		SVCCtrlPostProcess {

	/**
	 * Builds the post-process without data by passing null to the superclass.
	 */
	public SVCMiniProbePostProcess() {
		super(null);
	}

	public SVCMiniProbePostProcess(Map<String, Object> ppData) {
		super(ppData);
	}

	public TPCAsyncResult[] process(BasicExternalProcess pEP) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] {
			pEP });

		TPCAsyncResult[] mResult = null;

		try {
			mLTH.traceInfo("Processing result of subjob " + pEP.getJobId()
				+ "/" + pEP.getSubJobId());

			// The second argument is null; the result is both returned and, through the finally
			// block, logged at exit.
			mResult = super.handleSubJobResult(pEP, null);

			return mResult;
		} finally {
			mLTH.exit(mResult);
		}
	}

	@Override
	protected void doPostProcess(SVCControlExternalProcess pEP,
		NAPIProcessor pNP, HashMap pParameters,
		List<TPCAsyncResult> pRetHashMap) throws ParameterException,
				SQLException {
		// A mini probe needs no post processing.
	}
}
