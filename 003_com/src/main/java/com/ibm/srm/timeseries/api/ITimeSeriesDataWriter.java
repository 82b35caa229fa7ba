package com.ibm.srm.timeseries.api;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.UserContext;

/**
 * The time-series data writer service, registered in the OSGi service registry by the bundle that
 * writes the time-series store; TimeSeriesDataWriterReference tracks it. It keeps a system's
 * configuration (its components and their relationships) beside its metrics, by system UUID.
 */
public interface ITimeSeriesDataWriter {

	/** Stores the whole configuration of the system, replacing what is stored. */
	Result insertTopLevelSystem(String systemUUID, TopLevelSystem system, UserContext userContext);

	/** Merges the components of the given configuration into the stored one. */
	Result addTopLevelSystem(String systemUUID, TopLevelSystem system, UserContext userContext);

	/** Removes the stored configuration of the system. */
	Result deleteTopLevelSystem(String systemUUID, UserContext userContext);

	/** Removes a component (and its relationships) from the stored configuration of the system. */
	Result deleteComponent(String systemUUID, Component component, UserContext userContext);
}
