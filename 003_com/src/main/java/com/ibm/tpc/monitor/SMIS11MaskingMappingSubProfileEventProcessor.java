/*
 * Supplies the CIMOMElementEventProcessor base with filters for CIM_ProtocolController,
 * CIM_ProtocolControllerForUnit and CIM_AuthorizedSubject indications, under the queue name
 * "MaskingMappingSubProfile".
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11MaskingMappingSubProfileEventProcessor extends CIMOMElementEventProcessor {

	public SMIS11MaskingMappingSubProfileEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
	}

	/**
	 * Only CIM_ProtocolControllerForUnit has a modification filter, and it has no property
	 * condition, so any modification of such an instance matches. The other two classes are
	 * watched only for creation and deletion.
	 */
	protected SMISQuery[] getMandatoryFilters() {
			SMISQuery[] ret = {
					new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_ProtocolController"),
					new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_ProtocolController"),
					new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_ProtocolControllerForUnit"),
					new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_ProtocolControllerForUnit"),
					new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ProtocolControllerForUnit"),
					new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_AuthorizedSubject"),
					new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_AuthorizedSubject")
			};
			return ret;
	}

	protected SMISQuery[] getOtherFilters() {
		return null;
	}

	public String getQueueName() {
		return "MaskingMappingSubProfile";
	}
}
