/*
 * Supplies the CIMOMElementEventProcessor base with filters for computer systems, physical media,
 * media access devices and changer devices, under the queue name "StorageMediaLibraryProfile".
 * getOtherFilters returns null, so only this mandatory list is defined here.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11StorageMediaLibraryProfileEventProcessor extends CIMOMElementEventProcessor {

	public SMIS11StorageMediaLibraryProfileEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
	}

	/**
	 * There are eleven filters. The first eight are creation and deletion filters for each of the
	 * four classes. The last three are OperationalStatus modification filters for every class
	 * except CIM_PhysicalMedia. These conditions put PreviousInstance on the left of <>. For an
	 * inequality this gives the same result as the reversed order used in the other processors.
	 */
	protected SMISQuery[] getMandatoryFilters() {
			SMISQuery[] ret = {new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_ComputerSystem"),
							   new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_ComputerSystem"),
							   new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_PhysicalMedia"),
							   new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_PhysicalMedia"),
							   new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_MediaAccessDevice"),
							   new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_MediaAccessDevice"),
							   new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_ChangerDevice"),
							   new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_ChangerDevice"),
							   new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ComputerSystem AND PreviousInstance.CIM_ComputerSystem::OperationalStatus <> SourceInstance.CIM_ComputerSystem::OperationalStatus"),
							   new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_MediaAccessDevice AND PreviousInstance.CIM_MediaAccessDevice::OperationalStatus <> SourceInstance.CIM_MediaAccessDevice::OperationalStatus"),
							   new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ChangerDevice AND PreviousInstance.CIM_ChangerDevice::OperationalStatus <> SourceInstance.CIM_ChangerDevice::OperationalStatus")
			};
	return ret; 
	}

	protected SMISQuery[] getOtherFilters() {
	return null;
	}

	public String getQueueName() {
		return "StorageMediaLibraryProfile";
	}
}
