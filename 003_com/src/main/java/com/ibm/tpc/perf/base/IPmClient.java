package com.ibm.tpc.perf.base;

import com.ibm.tpc.perf.api.collector.IPerfCollectionState;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.sql.Timestamp;

/**
 * This interface contains methods which it exposes from collector server
 */
public interface IPmClient {

    /**
     * This method retrieves the state of all of the monitors in the collector server since the last
     * contact time.
     */
    public IPerfCollectionState[] getMonitorStates(Timestamp lastContactTime);

    /**
     * Get monitor state for the specified device
     *
     * @param devId
     *            the device id for whom monitor state is retrieved
     * @return the monitor state of the device
     */
    public IPerfCollectionState getMonitorState(DeviceId devId, Timestamp lastContactTime);

    /**
     * Get monitor states for the specified device
     *
     * @param devId
     *            the device id for whom monitor states are retrieved
     * @return IPerfCollectionState[]
     */
    public IPerfCollectionState[] getMonitorStates(DeviceId devId);

    /**
     * Get monitor state for the specified device
     *
     * @param devId
     *            the device id for whom monitor state is retrieved
     * @return the monitor state of the device
     */
    public IPerfCollectionState getMonitorState(DeviceId devId);

    /**
     * Set the monitor state of one monitor
     *
     * @param state
     *            the monitor state to set
     */
    public void setMonitorState(IPerfCollectionState state);

    /**
     * Delete monitoring state for device devId
     * 
     * @param devId
     *            the device whose monitoring state is deleted
     */
    public void deleteMonitorState(DeviceId devId, Timestamp time);

    /**
     * Restart all monitors
     */
    public void restartMonitors();

}
