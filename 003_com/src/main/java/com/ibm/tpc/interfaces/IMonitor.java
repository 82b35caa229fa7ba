package com.ibm.tpc.interfaces;

/**
 * Interface definition of the monitor service.
 * The monitor service is to be used by the different components of TPC to request actions
 * from the Monitor component of the TPC server.
 */
public interface IMonitor {

    /**
     * Name of the service to invoke when obtaining the instance of IMonitor.
     */
    public final static String SERVICE_NAME = "MonitorService";

}
