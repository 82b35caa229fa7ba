/*
 * Hands the CIMOMElementEventProcessor base the CIM_FCPort indication filters and the queue name
 * "FCTargetPortSubProfile". getOtherFilters returns null.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11FCTargetPortSubProfileEventProcessor extends CIMOMElementEventProcessor {

	public SMIS11FCTargetPortSubProfileEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
	}

	/**
	 * Three separate modification filters watch OperationalStatus, Speed and NetworkAddresses. A
	 * single update that changes both Speed and OperationalStatus therefore matches two filters at
	 * once.
	 */
	protected SMISQuery[] getMandatoryFilters() {
			SMISQuery[] ret = {
				new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_FCPort"),
				new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_FCPort"),
				new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_FCPort AND SourceInstance.CIM_FCPort::OperationalStatus <> PreviousInstance.CIM_FCPort::OperationalStatus"),
				new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_FCPort AND SourceInstance.CIM_FCPort::Speed <> PreviousInstance.CIM_FCPort::Speed"),
				new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_FCPort AND SourceInstance.CIM_FCPort::NetworkAddresses <> PreviousInstance.CIM_FCPort::NetworkAddresses")
			};
			return ret;
	}

	protected SMISQuery[] getOtherFilters() {
		return null;
	}

	public String getQueueName() {
		return "FCTargetPortSubProfile";
	}
}
