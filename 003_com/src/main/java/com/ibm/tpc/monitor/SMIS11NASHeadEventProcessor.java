/*
 * Defines NAS head indication filters for the CIMOMElementEventProcessor base. There are six
 * modification filters, one each for computer systems, network ports, protocol endpoints, local
 * file systems, file shares and logical disks. The filter list is the same as the one in
 * SMIS11NASHeadProfileEventProcessor. getOtherFilters returns null.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11NASHeadEventProcessor extends CIMOMElementEventProcessor {

	public SMIS11NASHeadEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
	}

	/**
	 * Each condition compares OperationalStatus[*] of SourceInstance with that of
	 * PreviousInstance, and the [*] marks the property as an array on both sides. No creation or
	 * deletion events are selected, so instances that appear or disappear match none of these
	 * filters.
	 */
	protected SMISQuery[] getMandatoryFilters() {
		SMISQuery[] ret = {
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
}
