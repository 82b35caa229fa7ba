/*
 * Supplies CIMOMElementEventProcessor with a fixed set of indication filters and the queue name
 * "ArrayProfile"; the constructor only forwards the factory. The mandatory filters cover creation,
 * deletion and OperationalStatus changes of CIM_ComputerSystem instances.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11ArrayProfileEventProcessor extends CIMOMElementEventProcessor {

	public SMIS11ArrayProfileEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
	}

	/**
	 * Each call builds a new three-element array, so a caller can change the returned array
	 * without affecting later calls.
	 */
	protected SMISQuery[] getMandatoryFilters() {
			SMISQuery[] ret = {
					new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_ComputerSystem"),
					new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_ComputerSystem"),
					new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ComputerSystem AND SourceInstance.CIM_ComputerSystem::OperationalStatus <> PreviousInstance.CIM_ComputerSystem::OperationalStatus")
			};
			return ret;
	}

	protected SMISQuery[] getOtherFilters() {
		return null;
	}

	public String getQueueName() {
		return "ArrayProfile";
	}

}
