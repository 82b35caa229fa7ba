/*
 * Gives the CIMOMElementEventProcessor base two CIM_ComputerSystem filters and the queue name
 * "StorageVirtualizerProfile".
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11StorageVirtualizerProfileEventProzessor extends CIMOMElementEventProcessor {

	public SMIS11StorageVirtualizerProfileEventProzessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
 	}

	/**
	 * Only creation and deletion are selected. Unlike the array profile, there is no
	 * OperationalStatus modification filter, so a change in a computer system's status matches
	 * nothing here.
	 */
	protected SMISQuery[] getMandatoryFilters() {
		   SMISQuery[] ret = {
				   new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_ComputerSystem"),
				   new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_ComputerSystem")
               };		   
		return ret;
	}

	protected SMISQuery[] getOtherFilters() {
		return null;
	}

	public String getQueueName() {
		return "StorageVirtualizerProfile";
	}

}
