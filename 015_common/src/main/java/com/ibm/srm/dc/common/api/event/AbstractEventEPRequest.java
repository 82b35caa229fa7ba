package com.ibm.srm.dc.common.api.event;

import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.profiling.ProfileHelper;

import java.util.Properties;

/**
 * A request of an event monitor job for an external process (such as a miniprobe) on the system
 * whose events it watches. The job puts it on the event EP request queue; the runtime builds the
 * process's task from it.
 */
public abstract class AbstractEventEPRequest {

    private final TopLevelSystemID systemID;
    private final DataCollectionType dataCollectionType;
    private final ProfileHelper profiler;

    protected AbstractEventEPRequest(TopLevelSystemID systemID, DataCollectionType dataCollectionType, ProfileHelper profiler) {
        // All fields are final: a request's system, type and profiler do not change once it is
        // queued.
        this.systemID = systemID;
        this.dataCollectionType = dataCollectionType;
        this.profiler = profiler;
    }

    public TopLevelSystemID getSystemID() {
        return systemID;
    }

    public DataCollectionType getDataCollectionType() {
        return dataCollectionType;
    }

    public ProfileHelper getProfiler() {
        return profiler;
    }

    /**
     * Adds the properties that the upload of the process's results reads: the system's natural
     * key, UUID and type, and the collection type.
     */
    public void addUploadInputProperties(Properties inputProperties) {
        // Properties.setProperty rejects null values, so the natural key and UUID must both be
        // set.
        inputProperties.setProperty("device_natural_key", systemID.getNaturalKey());
        inputProperties.setProperty("system_uuid", systemID.getSystemUUID());
        // The type and the collection type are written as decimal numbers (the short code and the
        // enum's number), not as names.
        inputProperties.setProperty("device_type", Short.toString(systemID.getSystemType()));
        inputProperties.setProperty("data_collection_type", Integer.toString(dataCollectionType.getNumber()));
    }

    /**
     * Sets the device-specific input properties of the process, such as the events to look at.
     */
    public abstract void updateInputProperties(Properties inputProperties);

    @Override
    public String toString() {
        // For logs: the simple class name, the collection type and the system.
        return getClass().getSimpleName() + "(" + dataCollectionType + ", " + systemID + ")";
    }
}
