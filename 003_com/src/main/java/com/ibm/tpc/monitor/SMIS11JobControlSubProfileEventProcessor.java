/*
 * Tells the CIMOMElementEventProcessor base to watch modifications of CIM_ConcreteJob instances,
 * and names the queue "JobControlSubProfile".
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11JobControlSubProfileEventProcessor extends CIMOMElementEventProcessor {

	public SMIS11JobControlSubProfileEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
	}

	/**
	 * The first filter matches any change to PercentComplete. The other two use ANY over the
	 * OperationalStatus array, so a job matches when the array holds 17 together with 2, or 17
	 * together with 6, in any positions. For example, an array {2, 17} matches the second filter
	 * but not the third.
	 */
	protected SMISQuery[] getMandatoryFilters() {
			SMISQuery[] ret = {
					new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ConcreteJob AND SourceInstance.CIM_ConcreteJob::PercentComplete <> PreviousInstance.CIM_ConcreteJob::PercentComplete"),
					new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ConcreteJob AND ANY SourceInstance.CIM_ConcreteJob::OperationalStatus[*] = 17 AND ANY SourceInstance.CIM_ConcreteJob::OperationalStatus[*] = 2"),
					new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ConcreteJob AND ANY SourceInstance.CIM_ConcreteJob::OperationalStatus[*] = 17 AND ANY SourceInstance.CIM_ConcreteJob::OperationalStatus[*] = 6")
			};
			return ret;
	}

	protected SMISQuery[] getOtherFilters() {
		return null;
	}

	public String getQueueName() {
		return "JobControlSubProfile";
	}
}
