package com.ibm.srm.ep.netapp.collectors.smode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Node;
import com.ibm.srm.datamodel.storagesystem.StorageSystem;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.SevenModeCommand;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import netapp.manage.NaElement;

/**
 * Builds the single StorageSystem entity from five system-level commands. Its post-processing also
 * writes one Node and copies in totals gathered by the volume, LUN, aggregate, disk and port
 * collectors.
 */
public class StorageSystemCollector extends NetAppEntityCollector
{
	private static final String SYSTEM_INFO = "system-get-info";
	private static final String SYSTEM_VERSION = "system-get-version";
	private static final String SYSTEM_VENDOR_INFO = "system-get-vendor-info";
	private static final String TIMEZONE = "clock-get-timezone";
	private static final String LICENSE_LIST_INFO = "license-list-info";
	/**
	 * This key is not a response element name. It maps the whole licenses list so populateEntity
	 * can walk its children.
	 */
	private static final String LICENSE_LIST = "LICENSE_LIST";

    /**
     * Group 1 is the lazy run of digits and dots between "Release " and " 7-Mode". For example,
     * "Data ONTAP Release 8.1.2 7-Mode: ..." gives "8.1.2". The "^" anchors the match to the start
     * of the string.
     */
    private static final Pattern ONTAP_VERSION_PATTERN = Pattern.compile("^Data ONTAP Release ([\\d\\.]*?) 7-Mode");

	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;

	private final SevenModeCommand CMD_SYSTEM_INFO = new SevenModeCommand(SYSTEM_INFO);
	private final SevenModeCommand CMD_SYSTEM_VERSION = new SevenModeCommand(SYSTEM_VERSION);
	private final SevenModeCommand CMD_SYSTEM_VENDOR_INFO = new SevenModeCommand(SYSTEM_VENDOR_INFO);
	private final SevenModeCommand CMD_TIMEZONE = new SevenModeCommand(TIMEZONE);
	private final SevenModeCommand CMD_LICENSE_INFO = new SevenModeCommand(LICENSE_LIST_INFO);
	
	static
	{
		ATTRIBUTE_PATHS.put("name", new AttributePath(SYSTEM_INFO, "results", "system-info", "system-name"));
		ATTRIBUTE_PATHS.put("serialNumber", new AttributePath(SYSTEM_INFO, "results", "system-info", "system-serial-number"));
		ATTRIBUTE_PATHS.put("id", new AttributePath(SYSTEM_INFO, "results", "system-info", "system-id"));
		ATTRIBUTE_PATHS.put("model", new AttributePath(SYSTEM_INFO, "results", "system-info", "system-model"));
		ATTRIBUTE_PATHS.put("systemType", new AttributePath(SYSTEM_INFO, "results", "system-info", "system-machine-type"));

		ATTRIBUTE_PATHS.put("softwareVersion", new AttributePath(SYSTEM_VERSION, "results", "version"));

		ATTRIBUTE_PATHS.put("manufacturer", new AttributePath(SYSTEM_VENDOR_INFO, "results", "complete-name"));

		ATTRIBUTE_PATHS.put("timeZone", new AttributePath(TIMEZONE, "results", "timezone"));

		ATTRIBUTE_PATHS.put(LICENSE_LIST, new AttributePath(LICENSE_LIST_INFO, "results", "licenses"));
		
		ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
	}

	
	/**
	 * Constructor to initialize the {@link StorageSystemCollector}<br>
	 * 
	 * Adds commands {@link StorageSystemCollector#CMD_SYSTEM_INFO}, 
	 * {@link StorageSystemCollector#CMD_SYSTEM_VERSION},
	 * {@link StorageSystemCollector#CMD_SYSTEM_VENDOR_INFO},
	 * {@link StorageSystemCollector#CMD_TIMEZONE},
	 * and
	 * {@link StorageSystemCollector#CMD_LICENSE_INFO}
	 * 
	 * 
	 * @param netAppExternalProcess
	 * @param conn
	 */
	public StorageSystemCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn)
	{
		super(netAppExternalProcess, conn, false);
		
		addCommand(CMD_SYSTEM_INFO);
		addCommand(CMD_SYSTEM_VERSION);
		addCommand(CMD_SYSTEM_VENDOR_INFO);
		addCommand(CMD_TIMEZONE);
		addCommand(CMD_LICENSE_INFO);
	}


	@Override
	protected Entity createDataModelEntity() 
	{
		return new StorageSystem();
	}
	
	
	/**
	 * Populates the data model entity for the Storage System from the parsed attributes
	 *  
	 * @param entity The data model object
	 * @param values The set of parsed attributes from the response from the NetApp API
	 */
	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values)
	{
		StorageSystem system = (StorageSystem) entity;

		// Populate Storage System
		for (Entry<String,NaElement> entry : values.entrySet())
		{
			String attr = entry.getKey();
			NaElement value = entry.getValue();

			// Now populate storage system
			if (value != null)
			{
				// Each case reads a value only if it is present, so an attribute missing from the
				// response leaves the matching field untouched.
				switch(attr)
				{
					case "name":
						system.setName(value.getContent());
						break;
					
					case "serialNumber":
						system.setSerialNumber(value.getContent());
						break;
						
					// The system id also serves as the datasource id. The Node written in
					// doPostProcessing copies both.
					case "id":
						system.setId(value.getContent());
						system.setDatasourceId(value.getContent());
						break;

					case "model":
						system.setModel(value.getContent());
						break;

					case "systemType":
						system.setSystemType(value.getContent());
						break;
						
					case "softwareVersion":
						// If the version text does not match the 7-Mode release pattern, the
						// software version is left unset rather than stored raw.
						Matcher m = ONTAP_VERSION_PATTERN.matcher(value.getContent());
						if(m.find())
							system.setSoftwareVersion(m.group(1));
						break;
						
					case "manufacturer":
						system.setManufacturer(value.getContent());
						break;
						
					case "timeZone":
						system.setTimeZone(value.getContent());
						break;

					case LICENSE_LIST:
						populateLicensedFeatures(system, value.getChildren());
						break;
				}
			}
		}
	}
	
	
	/**
	 * Iterates over the licensed features/protocols and determines if the system is block and file based based on the availability of the licenses.
	 *  
	 * @param licenseList - {@code List<NaElement>} contains the licensed features/protocols.
	 */
	private void populateLicensedFeatures(StorageSystem system, List<NaElement> licenseList) 
	{
		// A null list leaves the block, filer and compression flags as they were. doPostProcessing
		// later sets both block and filer if neither was found.
		if (licenseList != null) {
			String isLicensed;
			String service;
			String code;

			Iterator<NaElement> licenseIterator = licenseList.iterator();

			// when both block and filer protocols (file) are found, then there is no point in checking for more.
			// when a new block or file protocol is found, it checks if the system is block and/or file based and sets the flag accordingly in the storage system dm
			// hence the check for both.
			while (licenseIterator.hasNext() && !(system.isBlock() && system.isFiler())) 
			{
				NaElement license = licenseIterator.next();
				service = license.getChildContent("service");
				isLicensed = license.getChildContent("is-licensed");

				// Only entries whose is-licensed child is exactly "true" count. Comparing the
				// constant first also handles a missing is-licensed.
				if (service != null && "true".equals(isLicensed)) 
				{
					switch (service) 
					{
						case "fcp": 
						case "iscsi":
							system.setBlock(true);
							break;

						case "cifs": 
						case "nfs": 
						case "flexcache_nfs":
							system.setFiler(true);
							break;
							
						case "compression":
							// For compression, the code child must be exactly "ENABLED", not just
							// licensed.
							code = license.getChildContent("code");
							
							if("ENABLED".equals(code))
								system.setCompressionEnabled(true);
					}
				}
			}
		}
	}


	@Override
	protected Map<String, ElementNode> getAttributeGraph()
	{
		return ATTRIBUTE_GRAPH;
	}
	
	
	/**
	 * Post processing for {@link StorageSystemCollector}
	 * 1. Sets the Management IP Address and Capacity info to the {@link StorageSystem}
	 * 2. Creates and writes the JSON for the {@link Node} associated with this {@link StorageSystem}
	 */
	@Override
	protected boolean doPostProcessing(Entity entity) throws EPHdlrRunException 
	{
    	StorageSystem ss = (StorageSystem) entity;
    	
    	// When neither block nor file is reported, report it as both
    	if(!ss.isBlock() && !ss.isFiler())
    	{
    		ss.setBlock(true);
    		ss.setFiler(true);
    	}
    	
    	// The management address is the filer host of this connection. The same one-element array
    	// is reused as the Node's IP addresses.
    	String[] ipAddresses = {getOnTapConnection().getFiler()};
    	ss.setManagementIPAddresses(ipAddresses);
    	
    	// This step reads static totals from other collectors, so those collectors must have run
    	// first in the same process. If one has not, it reports -1, or 0 for counts.
    	addAggregatedValuesToStorageSystem(ss);
       	
    	// A 7-Mode system is reported as a single node, which carries the system's identity and
    	// version. This is why numNodes is set to 1.
    	Node systemNode = new Node();
    	systemNode.setName(ss.getName());
    	systemNode.setId(ss.getId());
    	systemNode.setDatasourceId(ss.getDatasourceId());
    	systemNode.setSoftwareVersion(ss.getSoftwareVersion());
    	systemNode.setIpAddresses(ipAddresses);
    	systemNode.setSerialNumber(ss.getSerialNumber());
    	systemNode.setOperationalStatus(new int[] { 2 }); // hardcode to 2 = ok
    	systemNode.setConsolidatedStatus( (short) 0); // hardcode to 0 = ok
    	
    	ss.setNumNodes(1);
    	
    	getExternalProcess().writeJSON(systemNode);
		return true;
	}
	
	
	private void addAggregatedValuesToStorageSystem(StorageSystem storageSystem) 
	{
		// Volume Capacity
		storageSystem.setNumVolumes(VolumeCollector.getNumVolumes());
		long totalVolumeCapacity = VolumeCollector.getTotalSSVolumeCapacity();
		long totalVolumeAllocatedCapacity = VolumeCollector.getTotalSSVolumeAllocatedCapacity();
		storageSystem.setVolumeTotalCapacity(totalVolumeCapacity);
		storageSystem.setVolumeAllocatedCapacity(totalVolumeAllocatedCapacity);
 		
		// -1 means the total is unknown. In that case the capacity fields derived from it are left
		// unset.
		if(totalVolumeCapacity != -1 && totalVolumeAllocatedCapacity != -1)
		{		
        	// A zero capacity would divide by zero, so every derived value is set to 0 instead.
        	// For example, capacity 200 with 50 allocated gives 25% allocated, 150 unallocated and
        	// 75% unallocated.
        	if(totalVolumeCapacity != 0)
        	{
 				storageSystem.setVolumeAllocatedCapacityPercent(((double)totalVolumeAllocatedCapacity / (double)totalVolumeCapacity) * 100.00);
 				storageSystem.setVolumeUnallocatedCapacity(totalVolumeCapacity - totalVolumeAllocatedCapacity); 
 				storageSystem.setVolumeUnallocatedCapacityPercent(100.00 - storageSystem.getVolumeAllocatedCapacityPercent());
        	}
        	else
        	{
         		storageSystem.setVolumeAllocatedCapacityPercent(0.00);  
         		storageSystem.setVolumeUnallocatedCapacity(0);
         		storageSystem.setVolumeUnallocatedCapacityPercent(0.00);
        	}
		}
 		
 		// Mapped Capacity
 		long totalMappedCapacity = LUNCollector.getTotalSSMappedLUNSpace();
 		long totalUnmappedCapacity = LUNCollector.getTotalSSUnMappedLUNSpace();
 		storageSystem.setVolumeMappedCapacity(totalMappedCapacity);
 		storageSystem.setVolumeUnmappedCapacity(totalUnmappedCapacity);
 		
 		if(totalMappedCapacity != -1 && totalUnmappedCapacity != -1)
 		{
 			//Note: we cannot use the volume total capacity above as that may include available space in the volumes so instead we'll use the combined LUN total capacity.
 			long totalLUNCapacity = totalMappedCapacity + totalUnmappedCapacity;
 			
 			// Mapped 30 plus unmapped 10 gives 40, so mapped is 75% and unmapped is 25%. A total
 			// of zero sets both percentages to 0.
 			if(totalLUNCapacity != 0)
 			{
 				storageSystem.setVolumeMappedCapacityPercent((double)totalMappedCapacity / (double)totalLUNCapacity * 100.00);
 				storageSystem.setVolumeUnmappedCapacityPercent(100.00 - storageSystem.getVolumeMappedCapacityPercent());
 			}
 			else
 			{
 				storageSystem.setVolumeMappedCapacityPercent(0.00);  
 				storageSystem.setVolumeUnmappedCapacityPercent(0.00);
 			}
 		}
        
 		storageSystem.setNumPools(AggregateCollector.getNumAggregates());
 		
 		long totalAggregateUnallocatedCapacity = AggregateCollector.getTotalSSAvailableAggregateSpace();
 		storageSystem.setPoolUnallocatedCapacity(totalAggregateUnallocatedCapacity);
 		
 		// This is 0 when it was never set above, which the shortfall check treats as having no
 		// shortfall.
 		long volumeUnallocatedCapacity = storageSystem.getVolumeUnallocatedCapacity();
 		
 		// Shortfall is the share of volume unallocated space that aggregate free space cannot
 		// cover. For example, 100 unallocated against 60 free gives 40%. It is set only when both
 		// values are known and free space falls short.
 		if(volumeUnallocatedCapacity != 0 && volumeUnallocatedCapacity > totalAggregateUnallocatedCapacity && volumeUnallocatedCapacity != -1 && totalAggregateUnallocatedCapacity != -1)
 			storageSystem.setPoolShortfallPercent((double) (volumeUnallocatedCapacity - totalAggregateUnallocatedCapacity) / (double) volumeUnallocatedCapacity * 100.00);
 		
 		long totalAggregateCapacity = AggregateCollector.getTotalSSAggregateCapacity();
 		storageSystem.setPoolTotalCapacity(totalAggregateCapacity);
 		
 		if(totalAggregateCapacity != -1 && totalAggregateUnallocatedCapacity != -1)
		{
 			storageSystem.setPoolAllocatedCapacity(totalAggregateCapacity - totalAggregateUnallocatedCapacity);
 			
        	if(totalAggregateCapacity != 0)
        	{
 				storageSystem.setPoolUnallocatedCapacityPercent(((double)totalAggregateUnallocatedCapacity / (double)totalAggregateCapacity) * 100.00);
 				storageSystem.setPoolAllocatedCapacityPercent(100.00 - storageSystem.getPoolUnallocatedCapacityPercent());
        	}
        	else
        	{
         		storageSystem.setPoolUnallocatedCapacityPercent(0.00);  
         		storageSystem.setPoolAllocatedCapacityPercent(0.00);
        	}
		}
 		
        storageSystem.setNumDisks(DiskCollector.getNumDisks());
 		
 		storageSystem.setPhysicalDiskTotalCapacity(DiskCollector.getTotalSSDiskCapacity());
 		
 		storageSystem.setNumFCPorts(FCPortCollector.getNumPorts());
	}

}
