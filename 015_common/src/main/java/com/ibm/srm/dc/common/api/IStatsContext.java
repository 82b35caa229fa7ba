package com.ibm.srm.dc.common.api;

import com.ibm.srm.dc.common.perf.PerfTimestamp;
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
}
