package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.Date;

/** Container for configuration data of a storage subsystem.
 */
public class CdStorageSubsystemSVC extends CdStorageSubsystemConfig
{

	/** Constructor for storage subsystem config data.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param vendor               - Name of vendor of this storage subsystem.
     * @param type                 - Type of this storage subsystem.
     * @param model                - model type of storage subsystem.
     * @param serial               - Serial number of storage subsystem.
     * @param storageCapacity      - Capacity of storage subsystem.
     * @param cache                - Cache in the storage subsystem.
     * @param nvs                  - Non-Volatile Storage in storage subsystem.
     * @param clusterId            - ID of the SVC cluster.
     * @param ioGroupKeys          - Keys of I/O groups that belong to this cluster.
     * @param comp		           - is compression configured?
     * @param machType             - machine type
     * @param nameFormat           - Format code how component names are formed.
     * 
     */
    public CdStorageSubsystemSVC(
        DeviceId            deviceId,
        String              vendor,
        String              type,
        String              machType,
        String              model,
        String              serial,
        long                storageCapacity,
        long                poolCapacity,
        long                cache,
        long                nvs,
        short               nameFormat,
        String              clusterId,
        String              codeLevel,
        Date                lastProbe,
        int[]               ioGroupKeys,
        boolean             comp,
        String              timeZone)
        
    {
        // The parent constructor runs first; the cluster ID is then brought to exactly 16
        // characters.
        super (deviceId, vendor, type, machType, model, serial, storageCapacity, poolCapacity, cache, nvs, nameFormat, codeLevel, lastProbe);
        // A longer ID keeps its last 16 characters and a shorter one is left-padded with zeros, so
        // "12AB" becomes "000000000000" followed by "12AB".
        if ((clusterId != null) && (clusterId.length() > 16))
        {	// keep only the last 16 characters
        	clusterId = clusterId.substring(clusterId.length()-16);
        }
        else if ((clusterId != null) && (clusterId.length() < 16))
        {	// left-pad with zeros to 16 characters
        	StringBuffer        sb;
        	
        	sb = new StringBuffer(16);
        	for (int i=16-clusterId.length(); i>0; i--)
        	{
        		sb.append('0');
        	}
        	sb.append(clusterId);
        	clusterId = sb.toString();
        }
        // A null cluster ID stays null, and an ID of exactly 16 characters is kept as it is.
        this.strClustId     	 = clusterId;
        this.ioGroupKeys        = ioGroupKeys;
        this.compress           = comp;
        this.timeZone			 = timeZone;
        
	}


    private String              strClustId;
    private int[]               ioGroupKeys;
    private boolean             compress;
    private String				timeZone;
    
		
	/** Access cluster ID of SVC cluster.
     * @return clusrter ID.
     */
    public String        getClusterId()         { return strClustId;  }
    /** Check on active compression.
     * @return compression status.
     */
    public boolean	    isCompressionActive() 	{ return compress; }
    /** Check on time zone of the node (set in cluster configuration).
     * @return time zone.
     */
    public String       getTimeZone()   { return timeZone; }
   
    /** Access I/O groups of this cluster.
     * @return I/O group keys.
     */
	final public int[] getIoGroupKeys() { return ioGroupKeys; }
	
}
