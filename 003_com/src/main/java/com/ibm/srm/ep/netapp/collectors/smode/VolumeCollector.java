package com.ibm.srm.ep.netapp.collectors.smode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Volume;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.SevenModeCommand;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import netapp.manage.NaElement;

/**
 * Collects one Volume per volume-info element. It also keeps static totals across all volumes for
 * StorageSystemCollector to read later.
 */
public class VolumeCollector extends NetAppEntityCollector
{
	private static final String VOLUME_INFO = "volume-list-info-iter-start";
	private static final String AGGREGATE_INFO = "aggr-list-info";

	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;

	// NetApp API commands and their configurations
	private final SevenModeCommand CMD_VOLUME_INFO = new SevenModeCommand(VOLUME_INFO);
	private final SevenModeCommand CMD_AGGREGATE_INFO = new SevenModeCommand(AGGREGATE_INFO); 
	
	/**
	 * These totals are static, so they build up across every VolumeCollector instance in the
	 * process. -1 means no volume has reported its capacity yet.
	 */
	private static int numVolumes = 0;
	private static long totalSSVolumeCapacity = -1;
	private static long totalSSVolumeAllocatedCapacity = -1;
	
	// Free capacity of the aggregate containing the current volume, used to check for shortfall.
	private long currentVolumePoolFreeSpace = -1;

	static
	{
		ATTRIBUTE_PATHS.put("name", new AttributePath(VOLUME_INFO, "volume-info", "name"));
		ATTRIBUTE_PATHS.put("id", new AttributePath(VOLUME_INFO, "volume-info", "uuid"));
		ATTRIBUTE_PATHS.put("usedSpace", new AttributePath(VOLUME_INFO, "volume-info", "size-used"));  
		ATTRIBUTE_PATHS.put("capacity", new AttributePath(VOLUME_INFO, "volume-info", "size-total"));
		ATTRIBUTE_PATHS.put("poolName", new AttributePath(VOLUME_INFO, "volume-info", "containing-aggregate"));
		ATTRIBUTE_PATHS.put("usedSpacePercent", new AttributePath(VOLUME_INFO, "volume-info", "percentage-used")); 
		ATTRIBUTE_PATHS.put("raidLevel", new AttributePath(VOLUME_INFO, "volume-info", "raid-status"));
		ATTRIBUTE_PATHS.put("isThinProvisioned", new AttributePath(VOLUME_INFO, "volume-info", "space-reserve"));
		ATTRIBUTE_PATHS.put("isCompressed", new AttributePath(VOLUME_INFO, "volume-info", "compression-info", "is-compression-enabled"));
		ATTRIBUTE_PATHS.put("compressionSavingPercent", new AttributePath(VOLUME_INFO, "volume-info", "sis-info", "percent-compress-saved"));
		// Free space comes from aggr-list-info, which is called with the id of the volume's
		// containing aggregate.
		ATTRIBUTE_PATHS.put("freeCapacity", new AttributePath(AGGREGATE_INFO, "aggr-info", "size-available"));
		
		ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
	}
	
	
	/**
	 * Constructor to initialize the {@link VolumeCollector}<br>
	 * 
	 * Adds commands {@link VolumeCollector#CMD_VOLUME_INFO} and {@link VolumeCollector#CMD_AGGREGATE_INFO} <br>
	 * The {@link VolumeCollector#CMD_AGGREGATE_INFO} is used to get the Free Capacity reported on the Pool 
	 * @param netAppExternalProcess
	 * @param conn
	 */
	public VolumeCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn)
	{
		super(netAppExternalProcess, conn, false);
		
		CMD_VOLUME_INFO.setListElement("volumes");
		CMD_AGGREGATE_INFO.setListElement("aggregates");
		// The aggregate query takes its entity id as the "aggregate" parameter, and populateEntity
		// sets that id from poolName.
		CMD_AGGREGATE_INFO.setEntityIdParameterName("aggregate");
			
		addCommand(CMD_VOLUME_INFO);
		addCommand(CMD_AGGREGATE_INFO);
	}
	

	@Override
	protected Entity createDataModelEntity() 
	{
		return new Volume();
	}

	
	@Override
	protected boolean validateEntityElement(NaElement element)
	{
		String uuid = element.getChildContent("uuid");

		return uuid != null && !uuid.isEmpty();
	}
	
	
	/**
	 * Populates the data model entity for the Volume from the parsed attributes
	 * 
	 * The freeCapacity of the containing aggregate is kept for the shortfall computation in {@link #doPostProcessing(Entity)}
	 *  
	 * @param entity The data model object
	 * @param values The set of parsed attributes from the response from the NetApp API
	 */
	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values)
	{
		Volume volume = (Volume) entity;

		for (Entry<String,NaElement> entry : values.entrySet())
		{
			String attr = entry.getKey();
			NaElement value = entry.getValue();

			// Values are not null-checked here, so a null element for a key would throw. The parse
			// calls throw NumberFormatException on content that is not numeric.
			switch(attr)
			{
				case "name":
					volume.setName(value.getContent());
					break;

				case "id":
					volume.setId(value.getContent());
					volume.setDatasourceId(value.getContent());
					break;

				case "usedSpace":
					// Used space also counts as allocated capacity, so unallocated capacity is
					// size-total minus size-used.
					Long usedSpace = Long.parseLong(value.getContent());
					volume.setUsedSpace(usedSpace);
					volume.setAllocatedCapacity(usedSpace);	
					break;

				case "capacity":
					volume.setCapacity(Long.parseLong(value.getContent()));
					break;

				case "poolName":
					String poolName = value.getContent();
					volume.setPoolName(poolName); 
					// This points the aggregate command at this volume's pool. It must be set
					// before that command runs for the volume's free space to be the right one.
					CMD_AGGREGATE_INFO.setEntityId(poolName);
					break;

				case "usedSpacePercent":
					double usedSpacePercent = Double.parseDouble(value.getContent());
					volume.setUsedSpacePercent(usedSpacePercent);
					volume.setAllocatedCapacityPercent(usedSpacePercent);
					volume.setPhysicalAllocationPercent(usedSpacePercent);
					break;


				case "raidLevel":
					volume.setRaidLevel(value.getContent());
					break;

				case "isCompressed":
					volume.setCompressed(Boolean.parseBoolean(value.getContent()));
					break;
					
				case "compressionSavingPercent":
					volume.setCompressionSavingPercent(Double.parseDouble(value.getContent()));
					break;
					
					
				// Use as a boolean to determine if it is none. 
				case "isThinProvisioned":
					// A space-reserve value of "none" marks the volume as thin provisioned. Any
					// other value leaves the flag unchanged.
					if("none".equals(value.getContent()))
						volume.setThinProvisioned(true);
					break;
					
				case "freeCapacity":
					// Used to get freeSpace for Pool
 					currentVolumePoolFreeSpace  = Long.parseLong(value.getContent());
					break;
			}
		}
	}
	
	/**
	 * Adds the volume to the storage system totals and computes its unallocated capacity.
	 * <p>
	 * The shortfall percent is the part of the volume's unallocated capacity that
	 * cannot be covered by the free capacity of the containing aggregate (pool).
	 * </p>
	 */		
	@Override
	protected  boolean doPostProcessing(Entity entity)
	{
		// Every volume is counted, even one whose capacity is unknown and so is left out of the
		// capacity totals.
		numVolumes++;
		
 		Volume volume = (Volume)entity;
 		long volumeCapacity = volume.getCapacity();
 		long volumeAllocatedCapacity = volume.getAllocatedCapacity();
 	
 		if(volumeCapacity != -1 && volumeAllocatedCapacity != -1)
 		{
 			// The first known volume replaces the -1 sentinel instead of being added to it, so -1
 			// is never added into the sum.
 			totalSSVolumeCapacity = totalSSVolumeCapacity == -1 ? volumeCapacity : (totalSSVolumeCapacity + volumeCapacity);
 			totalSSVolumeAllocatedCapacity = totalSSVolumeAllocatedCapacity == -1 ? volumeAllocatedCapacity : (totalSSVolumeAllocatedCapacity + volumeAllocatedCapacity);
 			
	 		// When Volume communicated it does not report unallocated space so we must calculate it ourselves.
	 		long unallocatedCapacity = volumeCapacity - volumeAllocatedCapacity;
	 		volume.setUnallocatedCapacity(unallocatedCapacity);
	 		
			// Compute shortfall only if
			// - the free capacity of the pool is known
			// - the volume has unallocated space (which is computed from capacity and allocatedCapacity)
			if(currentVolumePoolFreeSpace != -1 && unallocatedCapacity != 0)
			{
				// Note: Second condition check: if you can't create the unallocated space in this volume with the pool's free capacity then you have shortfall.  
				if(currentVolumePoolFreeSpace < unallocatedCapacity)
					volume.setShortfallPercent(((double) (unallocatedCapacity - currentVolumePoolFreeSpace) / (double) unallocatedCapacity) * 100.00);
			}
 		}		
	
 		// Reset so a volume whose aggregate free space is not reported does not reuse the previous
 		// volume's value.
 		currentVolumePoolFreeSpace = -1;
 		
		return true;
	}
	
	public static int getNumVolumes()
	{
		return numVolumes;
	}
	
	
	public static long getTotalSSVolumeCapacity()
	{
		return totalSSVolumeCapacity;
	}
	

	public static long getTotalSSVolumeAllocatedCapacity()
	{
		return totalSSVolumeAllocatedCapacity;
	}
	
	
	@Override
	protected Map<String, ElementNode> getAttributeGraph()
	{
		return ATTRIBUTE_GRAPH;
	}
}
