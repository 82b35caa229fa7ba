/*
 * A single callback that processes a stats context and traces through the given tracer.
 */
package com.ibm.srm.dc.runtime.api;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.utils.logging.ITracer;

public interface IDataCollectionHandler {

    void handle(IStatsContext isc, ITracer tracer);

}
