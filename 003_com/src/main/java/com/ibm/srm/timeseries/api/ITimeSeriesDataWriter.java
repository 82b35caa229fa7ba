package com.ibm.srm.timeseries.api;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.logging.ITracer;

/**
 * The writer of the time series store: an OSGi service of the data store that the servers look up
 * (TimeSeriesDataWriterReference) to write the configuration and relationships of systems. Each
 * call answers with the status of the write.
 */
public interface ITimeSeriesDataWriter {

	/** Writes a whole system, replacing what the store holds for it. */
	Result insertTopLevelSystem(String systemUUID, TopLevelSystem system, ITracer tracer);

	/** Merges the components of a system into what the store holds for it. */
	Result addTopLevelSystem(String systemUUID, TopLevelSystem system, ITracer tracer);

	/** Removes a system and all its components. */
	Result deleteTopLevelSystem(String systemUUID, ITracer tracer);

	/** Removes one component of a system. */
	Result deleteComponent(String systemUUID, Component component, ITracer tracer);
}
