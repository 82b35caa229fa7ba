/*
 * Sets up fabric monitoring for the CIMOMElementEventProcessor base. The mandatory filters select
 * SNIA-owned CIM_AlertIndication alerts by MessageID. The other filters add queries tied to
 * explicit namespaces and query languages. The queue name is "FabricProfile".
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11FabricProfileEventProcessor extends CIMOMElementEventProcessor {

	public SMIS11FabricProfileEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
	}

	/**
	 * Alerts are chosen by exact string matches on OwningEntity and MessageID, with one filter
	 * each for FC1, FC2 and FC10.
	 */
	protected SMISQuery[] getMandatoryFilters() {
			SMISQuery[] ret = {
					new SMISQuery("SELECT * FROM CIM_AlertIndication WHERE OwningEntity='SNIA' and MessageID='FC1'"),
					new SMISQuery("SELECT * FROM CIM_AlertIndication WHERE OwningEntity='SNIA' and MessageID='FC2'"),
					new SMISQuery("SELECT * FROM CIM_AlertIndication WHERE OwningEntity='SNIA' and MessageID='FC10'")
			};
			return ret;
	}

	/**
	 * CIM_AdminDomain creation and deletion are watched in both root/brocade1 and root/ibm with
	 * the DMTF:CQL language, which gives four filters. The root/mcdata entries use WQL and repeat
	 * only FC1 and FC2, each with a nested one-argument copy of the same query, so FC10 has no
	 * root/mcdata filter.
	 */
	protected SMISQuery[] getOtherFilters() {
		SMISQuery[] ret = {
            new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_AdminDomain", 
                          "DMTF:CQL", 
                          "root/brocade1"),
            new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_AdminDomain", 
                          "DMTF:CQL", 
                          "root/brocade1"),
            new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_AdminDomain", 
                          "DMTF:CQL", 
                          "root/ibm"),
            new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_AdminDomain", 
                          "DMTF:CQL", 
                          "root/ibm"),
			new SMISQuery("SELECT * FROM CIM_AlertIndication WHERE OwningEntity='SNIA' and MessageID='FC1'",
					      "WQL",
					      "root/mcdata",
					      new SMISQuery("SELECT * FROM CIM_AlertIndication WHERE OwningEntity='SNIA' and MessageID='FC1'")),
			new SMISQuery("SELECT * FROM CIM_AlertIndication WHERE OwningEntity='SNIA' and MessageID='FC2'",
					      "WQL",
					      "root/mcdata",
					      new SMISQuery("SELECT * FROM CIM_AlertIndication WHERE OwningEntity='SNIA' and MessageID='FC2'"))
		};
		return ret;
	}

	public String getQueueName() {
		return "FabricProfile";
	}
}
