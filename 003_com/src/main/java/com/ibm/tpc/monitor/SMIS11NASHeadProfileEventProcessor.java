/*
 * Sets up NAS head monitoring for the CIMOMElementEventProcessor base with six OperationalStatus
 * modification filters and the queue name "NASHeadSubProfile". The filter list is the same as the
 * one in SMIS11NASHeadEventProcessor.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11NASHeadProfileEventProcessor extends CIMOMElementEventProcessor {

	public SMIS11NASHeadProfileEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
	}

	/**
	 * The watched classes are CIM_ComputerSystem, CIM_NetworkPort, CIM_ProtocolEndpoint,
	 * CIM_LocalFileSystem, CIM_FileShare and CIM_LogicalDisk. Only modifications with an array
	 * comparison of OperationalStatus are selected, so instances that are created or deleted match
	 * none of these filters.
	 */
	protected SMISQuery[] getMandatoryFilters() {
			SMISQuery[] ret ={
					 new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ComputerSystem AND SourceInstance.CIM_ComputerSystem::OperationalStatus[*] <>PreviousInstance.CIM_ComputerSystem::OperationalStatus[*]"),
					 new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_NetworkPort AND SourceInstance.CIM_NetworkPort::OperationalStatus[*] <> PreviousInstance.CIM_NetworkPort::OperationalStatus[*]"),  
					 new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ProtocolEndpoint AND SourceInstance.CIM_ProtocolEndpoint::OperationalStatus[*] <>PreviousInstance.CIM_ProtocolEndpoint::OperationalStatus[*]"),
					 new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_LocalFileSystem AND SourceInstance.CIM_LocalFileSystem::OperationalStatus[*] <>PreviousInstance.CIM_LocalFileSystem::OperationalStatus[*]"),
					 new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_FileShare AND SourceInstance.CIM_FileShare::OperationalStatus[*] <> PreviousInstance.CIM_FileShare::OperationalStatus[*]"),
					 new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_LogicalDisk AND SourceInstance.CIM_LogicalDisk::OperationalStatus[*] <> PreviousInstance.CIM_LogicalDisk::OperationalStatus[*]")
					};
			return ret;
	}

	protected SMISQuery[] getOtherFilters() {
		return null;
	}

	public String getQueueName() {
		return "NASHeadSubProfile";
	}
}
