package com.ibm.srm.dc.common.api;

import com.ibm.srm.dc.common.exception.PdcException;

/**
 * A data collector of any kind (probe, performance, test connection, event log): it collects
 * from the device named in the context and writes its results in the context's working
 * directory.
 */
public interface IDataCollector {

    /**
     * Collects the data of the device named by the context and processes it.
     *
     * @param isc the context of this collection
     * @throws PdcException if the collection fails
     */
    void collectAndProcessData(IStatsContext isc) throws PdcException;
}
