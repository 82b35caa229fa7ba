/*
 * Passes the quota strings of each successful result, together with the TIMESTAMP parameter, to
 * the NAPIProcessor. After the loop it creates one event snapshot if any of those calls returned a
 * positive subsystem id.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.policy.changerover.EventSnapshotProcessor;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SONAS_ControlQuotaChangePostProcess extends
		SONAS_ControlPostProcess {

	public SONAS_ControlQuotaChangePostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}

	@Override
	protected void doPostProcess(
	        final BasicExternalProcess bEp,
	        final NAPIProcessor np,
	        final HashMap pParameters,
	        final List<TPCAsyncResult> pResult) throws ParameterException, SQLException {

		boolean quotaDeleted = false;
		int subsystemID = -1;
		for (TPCAsyncResult result : pResult) {
			if (result.getStatus()==1) {
				final String[] quotas = (String[])result.getResults();
				final Timestamp t = (Timestamp) pParameters.get("TIMESTAMP");
				// subsystemID is overwritten for each successful result, so the snapshot uses the
				// last returned value; returns of 7 and then 7 produce a single snapshot for 7.
				subsystemID = np.handleQuotaAfterChange(quotas, t);
				if (subsystemID > 0) {
					quotaDeleted = true;
				}
			}
		}
		if (quotaDeleted) {
			EventSnapshotProcessor.createEventSnapshot(subsystemID,1);
		}
	}
}
