/*
 * Gives the CIMOMElementEventProcessor base the indication filters for storage pools and storage
 * volumes, with the queue name "BlockServiceSubProfile". The constructor only forwards the
 * factory.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11BlockServicePackageSubProfileEventProcessor extends CIMOMElementEventProcessor {

	public SMIS11BlockServicePackageSubProfileEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
	}

	/**
	 * Storage pools get only creation and deletion filters, so a change to a pool's properties
	 * matches nothing here. Storage volumes also get a modification filter that passes only when
	 * OperationalStatus changed.
	 */
	protected SMISQuery[] getMandatoryFilters() {
		SMISQuery[] ret = {
				new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_StoragePool"),
				new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_StoragePool"),
				new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_StorageVolume"),
				new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_StorageVolume"),
				new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_StorageVolume AND SourceInstance.CIM_StorageVolume::OperationalStatus <> PreviousInstance.CIM_StorageVolume::OperationalStatus")
			};
			return ret;
	}

	protected SMISQuery[] getOtherFilters() {
		return null;
	}

	public String getQueueName() {
		return "BlockServiceSubProfile";
	}
}
