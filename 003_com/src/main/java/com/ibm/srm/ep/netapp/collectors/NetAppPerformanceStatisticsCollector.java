package com.ibm.srm.ep.netapp.collectors;

import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.netapp.ontap.NetAppException;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import netapp.manage.NaElement;

/**
 * Main statistics collector for both ONTAP 7 and cluster mode systems
 */
public class NetAppPerformanceStatisticsCollector {

	// counter arrays
	static final String[] COUNTERS_SYSTEM = {"system_id", "read_ops", "write_ops", 
			"total_ops", "read_data", "write_data", "total_data", "read_latency", 
			"write_latency", "total_latency", "total_processor_busy", "cpu_elapsed_time"};

	static final String[] COUNTERS_VOLUME = {"read_ops", "write_ops", "total_ops", 
			"read_data", "write_data", "throughput", "read_latency", "write_latency", "avg_latency"};

	static final String[] COUNTERS_LUN = {"read_ops", "write_ops", "total_ops", 
			"read_data", "write_data", "total_data", "read_latency", "write_latency", "avg_latency"};

	static final String[] COUNTERS_AGGREGATE = {"user_reads", "user_writes", "user_read_blocks", 
			"user_write_blocks", "total_transfers", "total_blocks", "user_read_latency", "user_write_latency", "latency"};

	static final String[] COUNTERS_FC_PORT = {"write_ops", "read_ops", "total_ops", 
			"write_data", "read_data", "total_data", "avg_write_latency", "avg_read_latency", 
			"avg_write_latency_hba", "avg_read_latency_hba"};

	static final String[] COUNTERS_NODE = {"read_ops", "write_ops", "total_ops", "read_data", 
			"write_data", "total_data", "read_latency", "write_latency", "total_latency"};

	static final String[] COUNTERS_DISK = {"display_name", "read_ops", "write_ops", "total_ops", 
			"user_read_latency", "user_write_latency", "disk_busy", "base_for_disk_busy",
			"read_data", "write_data", "total_data", "user_read_blocks", "user_write_blocks", "throughput"};

	private final static String CLASSNAME = NetAppPerformanceStatisticsCollector.class.getSimpleName();
	private final static String PERF_OBJECT_LIST_INFO = "perf-object-list-info";
	private final static String PERF_OBJECT_GET_INSTANCES = "perf-object-get-instances";
	private final static String PERF_OBJECT_INSTANCE_LIST_INFO_ITER = "perf-object-instance-list-info-iter";
	private final static String CLOCK_GET_TIMEZONE = "clock-get-timezone";
	/**
	 * Both constants depend on position 0 of their counter arrays; reordering those arrays changes
	 * which counter becomes the instance id.
	 */
	private final static String DISK_DISPLAY_NAME = COUNTERS_DISK[0];
	private final static String SYSTEM_ID = COUNTERS_SYSTEM[0];

	/**
	 * Supported performance entity types with their element type id, object name and counters
	 *
	 */
	public static enum EntityType {
		SYSTEM(0,"system", COUNTERS_SYSTEM), 
		VOLUME(1, "volume", COUNTERS_VOLUME), 
		LUN(2, "lun", COUNTERS_LUN), 
		AGGREGATE(3, "aggregate", COUNTERS_AGGREGATE), 
		FCP_PORT(4,"fcp_port", COUNTERS_FC_PORT), 
		TARGET(5,"target", COUNTERS_FC_PORT), 
		NODE(6, "system:node", COUNTERS_NODE), 
		DISK(7, "disk", COUNTERS_DISK);

		private final int id;
		private final String name;
		private final String[] counters;

		EntityType(final int id, final String name, final String[] counters) {
			this.id = id;
			this.name = name;
			this.counters = counters;
		}
	}

	/**
	 * Keyed by the ONTAP object name, so collect can keep only object types the system reports and
	 * this class supports.
	 */
	private static Map<String, EntityType> lookup = new HashMap<String, EntityType>();
	static {
		for (EntityType e : EntityType.values()) {
			lookup.put(e.name, e);
		}
	}

	private final NetAppExternalProcess netAppExternalProcess;
	private final OntapConnection conn;
	private final boolean isClustered;
	private final String timezone;
	private ILoggerAndITracer loggerAndTracer;

	public NetAppPerformanceStatisticsCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn, final boolean isClustered) {
		this.netAppExternalProcess = netAppExternalProcess;
		this.conn = conn;
		this.isClustered = isClustered;
		this.loggerAndTracer = netAppExternalProcess.getLoggerAndTracer();
		this.timezone = getTimezone();
	}

	/**
	 * get a representation of a netapp system's timezone
	 * @return the UTC offset of the system
	 */
	private String getTimezone() {
		String timezone = "+0000";  // default to GMT

		try {
			NaElement response = this.conn.invokeCommand(NetAppPerformanceStatisticsCollector.CLOCK_GET_TIMEZONE, null, null);
			final String utc = "timezone-UTC";
			// If the response or the child is absent the default offset is kept.
			if (response != null && response.getChildContent(utc) != null) {
				timezone = response.getChildContent(utc);
			}
		} catch (NetAppException e) {
			this.loggerAndTracer.warning(this.getClass().getSimpleName(), "getTimezone", "unable to retrieve " 
					+ "the timezone information for a netapp system. Proceeding as default GMT", e);
			e.printStackTrace();
		}
		return timezone;
	}

	/**
	 * Main method for performance stats collection
	 */
	public void collect() {
		final String methodName = "collect";

		HashSet<String> systemEntityTypes = retrieveSystemPerfEntityTypes();  // retrieve the entity types in the system
		// Intersection with the supported names; unsupported object types on the system are
		// dropped.
		systemEntityTypes.retainAll(NetAppPerformanceStatisticsCollector.lookup.keySet()); // retained types are supported

		try {
			this.netAppExternalProcess.writeFileHeader();
		} catch (EPHdlrRunException e) {
			this.loggerAndTracer.error(CLASSNAME, methodName, "Could not write to statistics output file", e);
			e.printStackTrace();
		}

		for (String supportedEntityType : systemEntityTypes) {

			String[] desiredCounters = NetAppPerformanceStatisticsCollector.lookup.get(supportedEntityType).counters;

			// get the instances we want statistics for, if in clustered mode
			NaElement instances = this.isClustered ? getInstancesForEntityType(supportedEntityType) : null;

			// Only an absent response skips the type; a response with no instances still produces
			// an empty instance-uuids element and a counter request.
			if(this.isClustered && instances == null) {
				continue;  // don't bother to collect the statistics if there are no instances
			}

			// get the performance data for the instances we want
			NaElement counterData = getCounterDataForInstances(supportedEntityType, desiredCounters, instances);

			if (counterData != null) {
				writeStatsToFile(NetAppPerformanceStatisticsCollector.lookup.get(supportedEntityType).id, counterData);
			}
		}
	}

	/**
	 * retrieve the entity types available for performance statistics
	 * @return list of entity types
	 */
	private HashSet<String> retrieveSystemPerfEntityTypes() {
		final String methodName = "retrieveSystemEntityTypes";

		HashSet<String> entityTypes = new HashSet<String>();

		try {
			NaElement response = this.conn.invokeCommand(NetAppPerformanceStatisticsCollector.PERF_OBJECT_LIST_INFO, null, "objects");
			if(response != null) {
				Iterator<NaElement> objectItr = response.getChildren().iterator();
				NaElement object;
				while (objectItr.hasNext()) {
					object = objectItr.next();
					entityTypes.add(object.getChildContent("name"));
				}
			}
		} catch (NetAppException e) {
			this.loggerAndTracer.error(CLASSNAME, methodName, "Error while retrieving " 
					+ "performance entity types for NetApp", e);
		}

		return entityTypes;
	}

	/**
	 * Get the instances for an entity type. These are the ones we want statistics for
	 * @param supportedEntityType
	 * @return the instance uuids, or null if the system returned no response
	 */
	private NaElement getInstancesForEntityType(final String supportedEntityType) {
		final String methodName = "getInstancesForEntityType";

		NaElement response = null;
		NaElement instances = new NaElement("instance-uuids");

		Hashtable<String, String> props = new Hashtable<String, String>();
		props.put("objectname", supportedEntityType);

		try {
			response = this.conn.invokeCommand(PERF_OBJECT_INSTANCE_LIST_INFO_ITER, props, "attributes-list");
			if(response == null) {
				return null;  // there will be no instances
			}

			Iterator<NaElement> instanceIt = response.getChildren().iterator();
			while(instanceIt.hasNext()) {
				NaElement instance = instanceIt.next();
				// Assumes each instance has a uuid child; one without it raises
				// NullPointerException, which is not caught.
				instances.addNewChild("instance-uuid", instance.getChildByName("uuid").getContent());
			}
		} catch (NetAppException e) {
			this.loggerAndTracer.error(this.getClass().getSimpleName(), methodName, "could not " 
					+ "retrieve instances for entity type " + supportedEntityType, e);
			e.printStackTrace();
		}

		return instances;
	}

	/**
	 * Get the performance statistics for the entity type and instances
	 * @param supportedEntityType
	 * @param desiredCounters
	 * @param instances
	 * @return the response of the system, or null if the call failed
	 */
	private NaElement getCounterDataForInstances(final String supportedEntityType, String[] desiredCounters, NaElement instances) {
		final String methodName = "getCounterDataForInstances";

		NaElement response = null;

		// create the ZAPI call
		NaElement objectname = new NaElement("objectname");
		NaElement counters = new NaElement("counters");

		NaElement command = new NaElement(PERF_OBJECT_GET_INSTANCES);

		objectname.setContent(supportedEntityType);
		for (int i = 0; i < desiredCounters.length; i++) {
			counters.addNewChild("counter", desiredCounters[i]);
		}

		command.addChildElem(objectname); // name of the object
		command.addChildElem(counters);// desired counters

		// In 7-mode no instance filter is sent, so the system returns all instances of the object.
		if (instances != null) {
			command.addChildElem(instances);
		}

		try {
			response = this.conn.invokeElement(command);
		} catch (NetAppException e) {
			this.loggerAndTracer.error(this.getClass().getSimpleName(), methodName, 
					"could not retrieve performance statistics for entity type " + supportedEntityType, e);
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Write out the performance statistics data
	 * @param id
	 * @param statsData
	 */
	private void writeStatsToFile(int id, final NaElement statsData) {
		final String methodName = "writeStatsToFile";

		List<String> counterValues = new ArrayList<String>();
		List<String> counterNames = new ArrayList<String>();

		counterNames.add("InstanceID");
		counterNames.add("ElementType");
		counterNames.add("StatisticTime");

		// In 7-mode the system data is also written a second time as NODE, before the SYSTEM rows,
		// so each 7-mode system appears as both element types.
		if (this.isClustered == false && id == EntityType.SYSTEM.id) {
			// special ontap 7 instances for the system / node conversion
			writeStatsToFile(EntityType.NODE.id, statsData);
		}

		// The header is written once per call, from the counter names of the first instance; later
		// instances are assumed to return counters in the same order.
		boolean headerWritten =false;

		if(statsData == null || statsData.getChildByName("instances") == null) {
			return;
		}

		try {
			Iterator<NaElement> instanceItr = statsData.getChildByName("instances").getChildren().iterator();
			NaElement instance;

			String timestamp = statsData.getChildContent("timestamp");

			while (instanceItr.hasNext()) {
				instance = instanceItr.next();
				// Clustered rows are keyed by uuid, 7-mode rows by instance name, unless an
				// alternative id replaces it below.
				counterValues.add(this.isClustered ? instance.getChildContent("uuid") : instance.getChildContent("name"));
				counterValues.add(String.valueOf(id)); // add the element type
				// The value is the offset and raw timestamp joined by a colon, for example
				// "+0100:1400000000".
				counterValues.add(this.timezone + ":" + timestamp);   // add the timestamp

				NaElement counters = instance.getChildByName("counters");

				if (counters !=null) {

					Iterator<NaElement> counterItr = instance.getChildByName("counters").getChildren().iterator();
					NaElement counterData;
					while (counterItr.hasNext()) {
						counterData = counterItr.next();

						// An alternative id counter overwrites column 0 and is left out of both
						// values and header, keeping the column count aligned.
						if(this.isAlternativeUniqueId(id, counterData)) {
							// set the instance id with the alternative unique id
							counterValues.set(0, counterData.getChildContent("value"));
						} else {
							counterValues.add(counterData.getChildContent("value"));

							if(headerWritten == false) {  // only collect the header names once
								counterNames.add(counterData.getChildContent("name"));
							}
						}
					}
				}

				if(headerWritten == false) {
					this.netAppExternalProcess.writeStatisticsHeader(counterNames.toArray(new String[counterNames.size()]));
					headerWritten = true;
				}

				// write out the concatenated results
				this.netAppExternalProcess.writeStatisticsData(String.join(",", counterValues));
				counterValues.clear();
			}
		} catch (EPHdlrRunException e) {
			this.loggerAndTracer.error(CLASSNAME, methodName, "Error writing performance statistics to file for entity type: " + id, e);
			e.printStackTrace();
		}
	}

	/**
	 * Checks whether a counter holds the unique id to be used as instance id
	 * @param id
	 * @param counterData
	 * @return true for the display name of ONTAP 7 disks and the system id of nodes
	 */
	private boolean isAlternativeUniqueId(final int id, final NaElement counterData) {
		// Applies to 7-mode disks through display_name and to nodes in either mode through
		// system_id, including the NODE rows derived from 7-mode system data.
		return (this.isClustered == false && id == EntityType.DISK.id && counterData.getChildContent("name").equals(DISK_DISPLAY_NAME))
				|| (id == EntityType.NODE.id && counterData.getChildContent("name").equals(SYSTEM_ID));
	}
}
