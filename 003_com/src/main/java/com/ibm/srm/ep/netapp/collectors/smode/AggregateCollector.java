/*
 * Builds Pool entities for seven-mode aggregates from aggr-list-info and aggr-space-list-info.
 * Before the base collection runs, collect pages through volume-list-info-iter-start and sums each
 * volume's size-total under its containing aggregate. populateEntity points the space command at
 * the current aggregate by name. doPostProcessing then attaches that aggregate's summed volume
 * capacity and adds to static totals, which the static getters expose. The volume command is never
 * registered with addCommand; it is invoked directly.
 */
package com.ibm.srm.ep.netapp.collectors.smode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Pool;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.SevenModeCommand;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.netapp.ontap.NetAppException;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import netapp.manage.NaElement;

public class AggregateCollector extends NetAppEntityCollector
{
	private static final String AGGREGATE_INFO = "aggr-list-info";
	private static final String AGGREGATE_SPACE_INFO = "aggr-space-list-info";
	private static final String VOLUME_INFO = "volume-list-info-iter-start";

	private final SevenModeCommand CMD_AGGREGATE_INFO;
	private final SevenModeCommand CMD_AGGREGATE_SPACE_INFO;
	private final SevenModeCommand CMD_VOLUME_INFO;
	
	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
	
	/**
	 * Static, so these build up across every AggregateCollector instance. A total stays -1 until
	 * an aggregate with capacity, available and used space all set has been added.
	 */
	private static int numAggregates;
	private static long totalSSAggregateCapacity;
	private static long totalSSAvailableAggregateSpace;
	
	/**
	 * Keyed by aggregate name. Each collect call adds to the existing sums and never clears them.
	 */
	private HashMap<String,Long> aggregateToTotalVolumeCapacity;

	static
	{
		ATTRIBUTE_PATHS.put("name", new AttributePath(AGGREGATE_INFO, "aggr-info", "name"));
		ATTRIBUTE_PATHS.put("id",   new AttributePath(AGGREGATE_INFO, "aggr-info", "uuid"));
		ATTRIBUTE_PATHS.put("capacity", new AttributePath(AGGREGATE_INFO, "aggr-info", "size-total"));
		ATTRIBUTE_PATHS.put("usedSpace", new AttributePath(AGGREGATE_INFO, "aggr-info", "size-used"));
		ATTRIBUTE_PATHS.put("freeCapacity",   new AttributePath(AGGREGATE_INFO, "aggr-info", "size-available"));
		ATTRIBUTE_PATHS.put("numVolumes",   new AttributePath(AGGREGATE_INFO, "aggr-info", "volume-count"));

		ATTRIBUTE_PATHS.put("raidLevel",   new AttributePath(AGGREGATE_INFO, "aggr-info",  "raid-status"));
		ATTRIBUTE_PATHS.put("physicalAllocationPercent",   new AttributePath(AGGREGATE_INFO, "aggr-info",  "size-percentage-used"));
		ATTRIBUTE_PATHS.put("snapReservedSpace",   new AttributePath(AGGREGATE_INFO, "aggr-info",  "aggregate-space-details", "aggregate-space-info", "snapshot-space", 
																													  "snapshot-space-info", "snapshot-size-total"));
		
		ATTRIBUTE_PATHS.put("metadataSpace", new AttributePath(AGGREGATE_SPACE_INFO, "aggr-space-info", "size-metadata"));
		ATTRIBUTE_PATHS.put("volumeAllocatedSpace", new AttributePath(AGGREGATE_SPACE_INFO, "aggr-space-info", "size-volume-allocated"));
		ATTRIBUTE_PATHS.put("volumeUsedSpace", new AttributePath(AGGREGATE_SPACE_INFO, "aggr-space-info", "size-volume-used"));
		
		// This path ends at the "volumes" container. Its children are read directly in
		// populateAggregateToTotalVolumeCapacityMap, and populateEntity has no case for this key.
		ATTRIBUTE_PATHS.put("totalVolumeCapacity", new AttributePath(VOLUME_INFO, "results", "volumes"));
		
		ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
		
		numAggregates = 0;
		totalSSAggregateCapacity = -1;
		totalSSAvailableAggregateSpace = -1;
	}
	
	public AggregateCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) 
	{
		super(netAppExternalProcess, conn, false);
		CMD_AGGREGATE_INFO = new SevenModeCommand(AGGREGATE_INFO);
		CMD_AGGREGATE_SPACE_INFO = new SevenModeCommand(AGGREGATE_SPACE_INFO);
		CMD_VOLUME_INFO = new SevenModeCommand(VOLUME_INFO);
		
		CMD_AGGREGATE_INFO.setListElement("aggregates");
		CMD_AGGREGATE_SPACE_INFO.setListElement("aggregates");
		// With this parameter name, the entity id set from the aggregate name in populateEntity is
		// sent as the "aggregate" argument of aggr-space-list-info.
		CMD_AGGREGATE_SPACE_INFO.setEntityIdParameterName("aggregate");
		CMD_VOLUME_INFO.setListElement(null);
		
		// Only the two aggregate commands take part in the base collection; CMD_VOLUME_INFO is
		// issued separately from collect.
		addCommand(CMD_AGGREGATE_INFO);
		addCommand(CMD_AGGREGATE_SPACE_INFO);
		this.aggregateToTotalVolumeCapacity = new HashMap<String, Long>();
	}
	
	/**
	 * The volume sums are gathered first, so they exist before any aggregate reaches
	 * doPostProcessing during the base collection.
	 */
	@Override
	public void collect() throws NetAppException, EPHdlrRunException {
		populateAggregateToTotalVolumeCapacityMap();
		super.collect();
	}

	/**
	 * Invokes the volume command repeatedly, stopping when a call returns null or
	 * getNumRecordsFromResult reports no records. A volume is skipped when its
	 * containing-aggregate is missing or empty, or when size-total is absent (read as -1). For
	 * example, volumes of 100 and 200 in aggr0 leave aggr0 mapped to 300. NetAppException from the
	 * invocation propagates to collect.
	 */
	private void populateAggregateToTotalVolumeCapacityMap() throws NetAppException {
		NaElement result;
		do {
			result = getOnTapConnection().invokeOntapCommand(CMD_VOLUME_INFO, false);
			if (result == null) {
				break;
			}
			Map<String, NaElement> ret = NaElementEntityGraphHelper.populate(ATTRIBUTE_GRAPH, VOLUME_INFO, result);
			NaElement results = ret.get("totalVolumeCapacity");
			List<NaElement> volumes = null;
			// The assignment inside the condition reads the children only when the container
			// element was found.
			if ((results != null) && ((volumes = results.getChildren()) != null)) {
				for (NaElement volume : volumes) {
					String aggregate = volume.getChildContent("containing-aggregate");
					Long capacity = volume.getChildLongValue("size-total", -1);
					if (aggregate != null && !aggregate.isEmpty() && capacity != -1) {
						if (aggregateToTotalVolumeCapacity.containsKey(aggregate)) {
							aggregateToTotalVolumeCapacity.put(aggregate, aggregateToTotalVolumeCapacity.get(aggregate) + capacity);
						} else {
							aggregateToTotalVolumeCapacity.put(aggregate, capacity);
						}
					}
				}
			}
		} while(getNumRecordsFromResult(result) > 0);
	}

	@Override
	protected com.ibm.srm.datamodel.Entity createDataModelEntity() 
	{
		return new Pool();
	}
	
	@Override
	protected boolean validateEntityElement(NaElement element)
	{
		// Aggregates whose info has no uuid, or an empty one, are not turned into entities.
		String uuid = element.getChildContent("uuid");
		return (uuid != null && !uuid.isEmpty());
	}
	
	@Override
	protected void populateEntity(com.ibm.srm.datamodel.Entity entity, Map<String, NaElement> values)
	{
		Pool pool = (Pool)entity;
		
		for (Map.Entry<String, NaElement> entry: values.entrySet()) 
		{			
			String attr = entry.getKey();
			// A missing element gives a null value; numeric attributes are then left unset.
			String value = entry.getValue() != null ? entry.getValue().getContent() : null;
			// A null value skips every attribute except name, id and raidLevel; for those three
			// the null is passed to the setters.
			if (value == null && !"name".equals(attr) && !"id".equals(attr) && !"raidLevel".equals(attr)) {
				continue;
			}
			
			switch (attr) 
			{
				case "name":             pool.setName(value);
										 // Scopes the following aggr-space-list-info call to this
										 // aggregate.
										 CMD_AGGREGATE_SPACE_INFO.setEntityId(value);
										 break;
				case "id":               pool.setId(value);
										 pool.setPoolId(value);
										 pool.setDatasourceId(value);
										 break;
				case "capacity":         pool.setCapacity(Long.parseLong(value));
										 break;
				case "usedSpace":        pool.setUsedSpace(Long.parseLong(value));
										 break;
				case "freeCapacity":     pool.setFreeCapacity(Long.parseLong(value));
										 // The same size-available value fills both fields;
										 // available space is the one doPostProcessing sums.
										 pool.setAvailableSpace(Long.parseLong(value));
										 break;
				case "numVolumes":       pool.setNumVolumes(Integer.parseInt(value));
										 break;
				case "raidLevel":        pool.setRaidLevel(value);
										 break;
				case "physicalAllocationPercent": pool.setPhysicalAllocationPercent(Double.parseDouble(value));
										 break;
				case "snapReservedSpace": pool.setSnapshotReservedSpace(Long.parseLong(value));
										 break;
				case "metadataSpace":    pool.setMetadataSpace(Long.parseLong(value));
										 break;
				case "volumeAllocatedSpace": pool.setVolumeAllocatedSpace(Long.parseLong(value));
										 break;
				case "volumeUsedSpace":  pool.setVolumeUsedSpace(Long.parseLong(value));
										 break;
			}
		}
	}
	
	@Override
	protected boolean doPostProcessing(com.ibm.srm.datamodel.Entity entity) {
		numAggregates++;
		Pool pool = (Pool)entity;
		// Aggregates with no qualifying volumes in the map get -1.
		pool.setVolumeTotalCapacity(aggregateToTotalVolumeCapacity.getOrDefault(pool.getName(), Long.parseLong("-1")));
		long aggregateCapacity            = pool.getCapacity();
		long aggregateAvailableSpace      = pool.getAvailableSpace();
		long aggregateUsedSpace           = pool.getUsedSpace();
		// Used space must also be set for the aggregate to be added to the totals, although only
		// capacity and available space are summed.
		if (aggregateCapacity != -1 && aggregateAvailableSpace != -1 && aggregateUsedSpace != -1) {
			totalSSAggregateCapacity  = (totalSSAggregateCapacity == -1) ? aggregateCapacity : totalSSAggregateCapacity + aggregateCapacity;
			totalSSAvailableAggregateSpace = (totalSSAvailableAggregateSpace == -1) ? aggregateAvailableSpace : totalSSAvailableAggregateSpace + aggregateAvailableSpace;
		}
		return true;
	}
	
	public static int getNumAggregates() {
		return numAggregates;
	}
	
	/**
	 * Returns -1 while no qualifying aggregate has been processed.
	 */
	public static long getTotalSSAggregateCapacity() {
		return totalSSAggregateCapacity;
	}
	
	public static long getTotalSSAvailableAggregateSpace() {
		return totalSSAvailableAggregateSpace;
	}

	@Override
	protected Map<String, ElementNode> getAttributeGraph() {
		return ATTRIBUTE_GRAPH;
	}
}
