package com.ibm.srm.dc.common.api;

import com.ibm.srm.dc.common.perf.PerfTimestamp;

import java.util.Map;
import com.ibm.srm.dc.common.datamodel.DeviceId;

/**
 * Tool or agent implementing this interface will provide the context for stats
 * collection
 */
public interface IStatsContext {

    /**
     * Populate the data required to perform the collection from the given
     * instance string.
     *
     * @param DeviceInstance
     *            instance string
     * @throws IllegalArgumentException
     */
    public IStatsContext populateInstance(String DeviceInstance) throws IllegalArgumentException;

    /**
     * Transform this class to a single instance string.
     *
     * @return instance string
     */
    public String transformInstance();

    /**
     * Get the DeviceId of the device this component was discovered on.
     *
     * @return the device ID; null if not known or not needed
     */
    public DeviceId getDeviceId();

    /**
     * Get the Agent Ids of the agent(s) connecting to the device.
     *
     * @return list of agent Ids; null if Agent Id is not needed
     */
    public String[] getAgentIds();

    /**
     * @return userName as a String
     */
    public String getUsername();

    /**
     * @return userPassword as an encrypted String
     */
    public String getEncryptedPassword();

    /**
     * @return userPassword as unencrypted String
     */
    public String getDecryptedPassword();

    /**
     * @return encrypted passphrase
     */
    public default String getEncryptedPassphrase() {
    	// Without an override there is no passphrase. Callers must handle null here and from
    	// getDecryptedPassphrase.
    	return null;
    }

    /**
     * @return decrypted passphrase
     */
    public default String getDecryptedPassphrase() {
    	return null;
    }

    /**
     * @return the timeout
     */
    public int getTimeout();

    /**
     * @return the collection interval's length
     */
    public int getIntervalLength();

    /**
     * Get location of any certificate that might be needed.
     *
     * @return location of cert; null if not known or not needed
     */
    public String getCertLocation();

    /**
     * Get location any temporary directory to use on the system running the
     * collector.
     *
     * @return location of temp dir; null if not known or not needed
     */
    public String getTempDir();

    /**
     * Lets the collector replace the temp directory that getTempDir returns.
     */
    public void setTempDir(String tempDir);

    /**
     * Get last collection timestamps.
     *
     * @return Last collection timestamps; null if there are no such timestamps.
     */
    public PerfTimestamp[] getLastCollectionTime();

    /**
     * This will allow passing any miscellaneous information required by the collector.
     *
     * @return Any miscellaneous property
     */
    public String getMiscProperty(String propName);


	/**
	 * @return the authentication type
	 */
	public String getAuthMechanism();

    /**
     * Updates the encrypted password.
     */
    public void setEncryptedPassword(String encryptedPassword);

    /**
     * Updates the encrypted passphrase.
     */
    public default void setEncryptedPassphrase(String encryptedPassphrase) {};

    /**
     * @param lastTime the time of the last collection, as one timestamp per agent
     */
    public void setLastCollectionTime(PerfTimestamp[] lastTime);

    /**
     * @return true while no earlier collection of the device is known: there is no delta to
     *         compute against
     */
    public boolean isFirstCollection();

    /**
     * Sets the value that isFirstCollection reports: whether an earlier collection exists to
     * compute deltas against.
     */
    public void setFirstCollection(boolean firstCollection);

    /**
     * @return the job's properties (ep_jobid, ep_statusfile, DEVICE_TASK, ...) and values that
     *         the collection adds to them (such as VFID)
     */
    @SuppressWarnings("rawtypes")
    public Map getMiscMap();

    /**
     * A raw Map, like getMiscMap, so its entries are not checked as String pairs when compiled.
     */
    @SuppressWarnings("rawtypes")
    public void setMiscMap(Map miscMap);

    /**
     * @return the directory of this job, where its input, output, status and result files lie
     */
    public String getWorkingDirectory();

    /**
     * Later result, status and summary files are written under this directory, as
     * TestConnectionNativeProcessHandler does.
     */
    public void setWorkingDirectory(String workingDirectory);

    /**
     * @return the file the collector writes its data to
     */
    public String getOutputFile();

    public void setOutputFile(String outputFile);

    /**
     * @return the start of the collected interval, in milliseconds
     */
    public long getCollectionStartTime();

    /**
     * In milliseconds, like the end time; together they bound the collected interval.
     */
    public void setCollectionStartTime(long collectionStartTime);

    /**
     * @return the end of the collected interval, in milliseconds
     */
    public long getCollectionEndTime();

    /**
     * In milliseconds; with the start time it bounds the collected interval.
     */
    public void setCollectionEndTime(long collectionEndTime);

    /**
     * @return the time zone of the device, as the device gives it
     */
    public String getDeviceTimezone();

    /**
     * Kept as the device gives it, not converted.
     */
    public void setDeviceTimezone(String deviceTimezone);
}
