package com.ibm.tpc.srvmon.api;

/**
 * API Service interface for reporting DataSrvMonitorService and DevSrvMonitorService performance monitoring data.
 */
public interface IDSMReportingService
{
    /**
     * Retrieves the requested records.
     *
     * @param pState The state to retrieve records for.
     * @param pRequestedRecords The number of records of data to retrieve.
     */
    public Object[] getDSMData(String pState, int pRequestedRecords);

    /**
     * Retrieves the data information for the state.
     *
     * @param pState The state to retrieve records for.
     */
    public String[][] getDataInfo(String pState);
}
