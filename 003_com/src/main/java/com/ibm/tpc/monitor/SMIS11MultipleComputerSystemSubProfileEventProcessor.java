/*
 * Gives the CIMOMElementEventProcessor base the filters for computer systems and redundancy sets,
 * with the queue name "MultipleComputerSubProfile".
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11MultipleComputerSystemSubProfileEventProcessor extends CIMOMElementEventProcessor {

	public SMIS11MultipleComputerSystemSubProfileEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
	}

	/**
	 * The first three filters are the same as the array profile's. The fourth adds
	 * CIM_RedundancySet and matches only when RedundancyStatus differs from the previous instance.
	 * Redundancy sets have no creation or deletion filter.
	 */
	protected SMISQuery[] getMandatoryFilters() {
			SMISQuery[] ret = {
					new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_ComputerSystem"),
					new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_ComputerSystem"),
					new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ComputerSystem AND SourceInstance.CIM_ComputerSystem::OperationalStatus <> PreviousInstance.CIM_ComputerSystem::OperationalStatus"),
					new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_RedundancySet AND SourceInstance.CIM_RedundancySet::RedundancyStatus <> PreviousInstance.CIM_RedundancySet::RedundancyStatus")
			};
			return ret;
	}

	protected SMISQuery[] getOtherFilters() {
		return null;
	}

	public String getQueueName() {
		return "MultipleComputerSubProfile";
	}
}
