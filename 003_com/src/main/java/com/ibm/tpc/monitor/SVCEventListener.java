/*
 * Collects configuration-change notifications from one subscribed storage device and turns them
 * into batches of object ids for a mini-probe. processEvent sorts incoming ids by event type:
 * plain ids go into the counting main cache (cachedEventsData), thin-provisioned volume ids go
 * into a separate queue, and bellwether events store the id -1 under their type.
 * getCachedEventsData is the polling side. Each call ticks the cooldown counters, asks
 * CacheMap.recalculateCrtMiniProbeCooldown whether the cached workload fits the wait already
 * granted, and if so copies the ids out, may merge the thin queue into VDISK, and empties the main
 * cache. The CacheMap instance is the monitor for the main cache, while cachedEventsDataLock
 * guards the thin queue, the memo sets and the two cooldown counters. Static helpers read
 * component counts, thin status and the probe schedule from the database, and startFullProbe asks
 * the data server to run that schedule.
 */
package com.ibm.tpc.monitor;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.monitor.napi.svc.event.BaseEventInterface;
import com.ibm.tpc.disk.monitor.napi.svc.event.EventConstants.ConfigEventCommand;
import com.ibm.tpc.disk.monitor.napi.svc.event.SVCNotificationEventSubscriber;
import com.ibm.tpc.ep.svc.common.SVCEventConstants;
import com.ibm.tpc.ep.svc.common.SVCEventConstants.SVCEventType;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SVCEventListener extends SVCNotificationEventSubscriber {

	private static final String className = SVCEventListener.class.getName();

	/**
	 * Thin-provisioned volume ids waiting for a probe; filled under cachedEventsDataLock by
	 * addThinVolumeCapacityEventToCache and swapped for a new empty set once getCachedEventsData
	 * merges them into a batch.
	 */
	protected Set<Integer> cachedThinVolumesCapacityEventsData = new HashSet<Integer>();
	/**
	 * Memo of volume ids already found thin, so processEvent queries the database only once per id
	 * until clearCaches empties it.
	 */
	protected Set<Integer> cachedThinVolumesIds = new HashSet<Integer>();
	/**
	 * Memo of volume ids already found not thin; checked after cachedThinVolumesIds and emptied by
	 * clearCaches.
	 */
	protected Set<Integer> cachedNonThinVolumesIds = new HashSet<Integer>();
	// format is Map<EventType, Set<deviceID>>
	private CacheMap<SVCEventConstants.SVCEventType, CacheSet<SVCIdElement>> cachedEventsData ;
	/**
	 * Monitor for the thin queue, the two memo sets in clearCaches and both cooldown counters in
	 * cooldown(); the main cache uses its own CacheMap monitor instead.
	 */
	protected Object cachedEventsDataLock = new Object();
	/**
	 * Ticks left before the next mini-probe check. Each getCachedEventsData call lowers it by one
	 * through cooldown(), and a check runs only at zero or below. It is then set either to the
	 * wait returned by the recalculation or to COOLDOWN_MIN after a batch is handed out.
	 */
	private volatile long cMiniProbeCooldown = 0;
	/**
	 * Ticks during which the thin queue stays out of batches; set from the configured mini-probe
	 * cooldown after the queue is merged, then counted down by cooldown().
	 */
	private volatile int cThinProvisionedVolumesMiniProbeCooldown = 0;
	/**
	 * Running per-type totals; countTasks only merges sums into it, so the values keep growing
	 * across calls.
	 */
	Map<SVCEventConstants.SVCEventType, Integer> finalEventsDataCounter = new HashMap<SVCEventType, Integer>();
	int tasks;
	long allTasks;

	/*
	 * Special wrapper class for IDs - this allows the counting of messages per id
	 */
	private static class SVCIdElement {
		/**
		 * Object id reported by the device; -1 marks a bellwether entry for the whole type.
		 */
		private int id = 0;
		/**
		 * Time of creation or of the last counter update.
		 */
		private long storeTime = 0;
		/**
		 * How many times this id was added while cached; CacheSet.add sets it to 1 on the first
		 * insert.
		 */
		private long numberOfStore = 0;

		/**
		 * Counter starts at 0 and the timestamp at construction time.
		 */
		public SVCIdElement(int id) {
			this.id = id;
			this.storeTime = System.currentTimeMillis();
		}
		
		public Integer getId() {
			return this.id;
		}
		
		public synchronized long getNumberOfStore() {
			return this.numberOfStore;
		}

		/**
		 * Updating the count also refreshes storeTime, so the element shows when it was last
		 * reported.
		 */
		public synchronized void setNumberOfStore(long numberOfStore) {
			this.numberOfStore = numberOfStore;
			this.storeTime = System.currentTimeMillis();
		}
		
		/**
		 * Identity is the id alone, and with hashCode returning the id, a fresh SVCIdElement(7)
		 * finds the cached element 7 inside a HashSet.
		 */
		@Override
		public boolean equals(Object o) {
			boolean isEqual = false;
			if (o != null && o instanceof SVCIdElement) {
				SVCIdElement other = (SVCIdElement) o;
				isEqual = this.id == other.id;  // the timestamp and counter not important here
			}
			return isEqual;
		}

		@Override
		public int hashCode() {
			return this.id;
		}

		@Override
		public String toString() {
			return "SVCIdElement [id=" + this.id + ", storeTime=" + this.storeTime + ", numberOfStore="
					+ this.numberOfStore + "]";
		}
		
	}//end SVCIdElement 
	
	/**
	 * Set that keeps one element per id and counts repeats. Adding an id that is already present
	 * removes the old element and inserts the new one carrying old count + 1. For example, adding
	 * 7 three times leaves one element with numberOfStore 3.
	 */
	private static class CacheSet<U> extends HashSet<SVCIdElement> {
		private static final long serialVersionUID = 1L;

		/**
		 * Every element goes through add so each repeat is counted; the result is true even if the
		 * set did not change.
		 */
		@Override
		public boolean addAll(Collection<? extends SVCIdElement> c) {
			for (SVCIdElement svcIdElement : c) {
				add(svcIdElement);
			}
			return true;
		}

		/**
		 * Wrapping a raw Integer lets callers test, for example, contains(-1) for the bellwether
		 * entry.
		 */
		@Override
		public boolean contains(Object o) {
			if (o instanceof Integer) {
				o = new SVCIdElement((int) o);  // so we can use easily from outside the inner class
			}
			return super.contains(o);
		}

		/**
		 * HashSet has no get, so the old counter is found by a linear scan. The stored instance is
		 * then replaced by e, which carries the new count and a fresh timestamp.
		 */
		@Override
		public synchronized boolean add(SVCIdElement e) {
			long freqObj = 0L;
			boolean ret = false;
			// If contains, take out and increment counter, else new object and counter = 1
			if(contains(e)) {
			    // Remove element and increase number of received messages
			    Iterator<SVCIdElement> iterator = iterator();
		        while (iterator.hasNext()) {
		        	SVCIdElement obj = iterator.next();
		            if(obj.equals(e)) {
		                freqObj  = obj.getNumberOfStore();
		                iterator.remove();          
		            }
		        }
			}
			// Reached for new ids with freqObj 0 (count 1) and for repeats with the old count plus
			// one.
			e.setNumberOfStore(freqObj + 1L);
			ret = super.add(e);

			return ret;
		}
	}

	private ILoggerAndITracer eventsLoggerAndTracer = null;

	public SVCEventListener(ILoggerAndITracer eventsLoggerAndTracer) {
		super(eventsLoggerAndTracer);
		// Kept locally as well as handed to the superclass because the cache and the helpers log
		// through it.
		this.eventsLoggerAndTracer = eventsLoggerAndTracer;
	}
	
	/**
	 * Main event cache keyed by event type, each value a CacheSet of ids. It also owns the
	 * mini-probe pacing state and a lazily filled count of components per type, which is used to
	 * weigh bellwether entries. Its synchronized methods lock the map itself, the same monitor
	 * that addEventToCache and getCachedEventsData hold.
	 */
	private static class CacheMap<K, V extends CacheSet<SVCIdElement>> extends HashMap<SVCEventType, CacheSet<SVCIdElement>> {
		private static final long serialVersionUID = 1L;
		private final String className = CacheMap.class.getName();
		/**
		 * Lower and upper bounds of the granted wait, in the units the log messages call minutes.
		 */
		protected static final int COOLDOWN_MIN = 2;
		private static final int COOLDOWN_MAX = 6;
		/**
		 * Components per minute a mini-probe is taken to handle; read once from configuration and
		 * used as the divisor in the recalculation.
		 */
		private static final int MINI_PROBE_RATE = SVCEventConstants.getSvcEventMiniProbeRate();

		/**
		 * Total wait already granted since the last mini-probe started, kept between COOLDOWN_MIN
		 * and COOLDOWN_MAX.
		 */
		private long elapsedMiniProbeCooldownMinutes = COOLDOWN_MIN;
		/**
		 * Value handed back to the listener after a batch; only resetCrtMiniProbeCooldownCounters
		 * writes it, setting it to COOLDOWN_MIN.
		 */
		private long cMiniProbeCooldown = COOLDOWN_MIN;
		private NAPI svcNapi;
		/**
		 * Whether the thin queue joins the next batch; the recalculation and getCachedEventsData
		 * toggle it so thin volumes are skipped once and taken the next time.
		 */
		private boolean probeProvisionedVolumes = false;
		private ILoggerAndITracer eventsLoggerAndTracer = null;
		/**
		 * Component count per event type for this subsystem, filled on the first
		 * getCachedComponentsData call.
		 */
		private Map<SVCEventType, Integer> cachedComponentsData = new HashMap<SVCEventType, Integer>();
		

		public CacheMap(NAPI svcNapi, ILoggerAndITracer eventsLoggerAndTracer) {
			this.svcNapi = svcNapi;
			this.eventsLoggerAndTracer = eventsLoggerAndTracer;
		}

		private void populateCachedComponentsData() {
			String methodName = "populateCachedComponentsData";

			int subsystemId = svcNapi.getSubsystemId();

			eventsLoggerAndTracer.info(className, methodName, "subsystemId", subsystemId);
			
			// count the number of components in relationship tables
			String sql = "";			
			// CLUSTER and CLUSTERIP count as 1, FLASH_COPY_MAPPING and REMOTE_COPY_RELATIONSHIP as
			// 0, and every other type gets a COUNT query bound to the subsystem id.
			for (SVCEventType eventtype : SVCEventType.values()) {
				// for these no need to count
				if (eventtype.equals(SVCEventType.CLUSTER) || eventtype.equals(SVCEventType.CLUSTERIP) ) {    // always one per storage system   
					cachedComponentsData.put(eventtype, 1);					// initial value for bellwether event
				} else if (eventtype.equals(SVCEventType.FLASH_COPY_MAPPING) || eventtype.equals(SVCEventType.REMOTE_COPY_RELATIONSHIP) ) {   // not counted
					cachedComponentsData.put(eventtype, 0);					// initial value for bellwether event
				} else {
					switch (eventtype) {
						case ARRAY:
							sql = "SELECT COUNT(*) FROM T_RELATIONSHIP_ARRAY WHERE REL_TYPE = 117 AND DEVICE_ID = ?";
							break;
						case BE_CONTROLLER:
							sql = "SELECT COUNT(*) FROM T_RES_BACKEND_CONTROLLER WHERE OWNING_SUBSYSTEM_ID = ?";
							break;
						case DRIVE:
							sql = "SELECT DISTINCT COUNT(*) FROM T_RES_COPY_PAIR WHERE SOURCE_SUBSYSTEM_ID = ?";						
							break;
						case FCPORT:
							sql = "SELECT COUNT(*) FROM T_RELATIONSHIP_STORAGE_PORT WHERE REL_TYPE = 117 AND DEVICE_ID = ?";
							break;
						case HOST:
							sql = "SELECT COUNT(*) FROM T_RELATIONSHIP_HOST_CONNECTION WHERE REL_TYPE = 117 AND DEVICE_ID = ?";
							break;
						case IOGROUP:
							sql = "SELECT COUNT(*) FROM T_RELATIONSHIP_IO_GROUP WHERE REL_TYPE = 117 AND DEVICE_ID = ?";
							break;
						case MDISK:
							sql = "SELECT COUNT(*) FROM T_RELATIONSHIP_MDISK WHERE REL_TYPE = 117 AND DEVICE_ID = ?";
							break;
						case MDISKGRP:
							sql = "SELECT COUNT(*) FROM T_RELATIONSHIP_POOL WHERE REL_TYPE = 117 AND DEVICE_ID = ?";
							break;
						case NODE:
							sql = "SELECT COUNT(*) FROM T_RELATIONSHIP_NODE WHERE REL_TYPE = 117 AND DEVICE_ID = ?";
							break;
						case VDISK:
							sql = "SELECT COUNT(*) FROM T_RELATIONSHIP_VOLUME WHERE REL_TYPE = 117 AND DEVICE_ID = ?";
							break;
						// With assertions enabled, an event type not listed above fails here.
						default:
							assert (false) : "Unexpected SVCEventType";
							break;
					}
					// A failed or empty query stores 0 for the type.
					cachedComponentsData.put(eventtype, getNumberOfComponents(eventtype, sql, subsystemId));	
				}
			}
			
			eventsLoggerAndTracer.info(className, methodName, "cachedComponentsData=", cachedComponentsData);	
		}

		/**
		 * Runs a count query with one integer parameter and returns the first column of the first
		 * row. It returns 0 when there is no row or a SQLException is logged, and the pooled
		 * connection is closed in finally.
		 */
		private int getNumberOfComponents(SVCEventType eventtype, String queryString, int subsystemId) {
			int numberOfComponents = 0;
			String methodName = "getNumberOfComponents";

			DBPreparedStatement mStmt = null;
			DBResultSet mRes = null;
			DBConnection mDBCon = null;
			try {
				mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
				mStmt = mDBCon.prepareStatement(queryString);
				mStmt.setInt(1, subsystemId);
				mRes = mStmt.executeQuery();
				if (mRes.next()) {
					numberOfComponents = mRes.getInt(1);
				}
				mRes.close();
				mStmt.close();

			} catch (SQLException e) {
				eventsLoggerAndTracer.error(className, methodName,
						"DB Error retrieving number of components of type " + eventtype + " and storage id " + subsystemId, e);
			} finally {
				try {
					if (mDBCon != null)
						mDBCon.close();
				} catch (SQLException e) {
					eventsLoggerAndTracer.error(className, methodName,
							"Unable to close connection properly: " + e.getMessage(), e);
				}
			}

			return numberOfComponents;
		}

		public boolean isProbeProvisionedVolumes() {
			return this.probeProvisionedVolumes;
		}

		public void setProbeProvisionedVolumes(boolean probeProvisionedVolumes) {
			this.probeProvisionedVolumes = probeProvisionedVolumes;
		}
		
		/**
		 * Removing through the key set iterator deletes each mapping, so the map is empty
		 * afterwards. Component counts and pacing state are left as they are.
		 */
		public synchronized void clearCache() {
			String methodName = "clearCache";
			if (!this.isEmpty()) {
				Set<SVCEventType> types = this.keySet().isEmpty() ? this.keySet() : this.keySet();
				Iterator<SVCEventType> itTypes = types.iterator();
				while (itTypes.hasNext()) {
					itTypes.next();
					itTypes.remove();
				}
			}
			eventsLoggerAndTracer.info(className, methodName, "The main cache is empty now! size = " + this.size());
		}
		
		/**
		 * Copies the cached ids, without their counters, into a new map of plain Integer sets and
		 * leaves the cache unchanged. The result is an empty map, not null, when the cache is
		 * empty.
		 */
		public synchronized Map<SVCEventType, Set<Integer>> getEventsData() {
			Map<SVCEventType, Set<Integer>> eventsToProcess = new HashMap<SVCEventType, Set<Integer>>();
			String methodName = "getEventsData";
			if (!this.isEmpty()) {
				Set<SVCEventType> types = this.keySet().isEmpty() ? this.keySet() : this.keySet();
				Iterator<SVCEventType> itTypes = types.iterator();
				while (itTypes.hasNext()) {
					SVCEventType type = itTypes.next();
					Set<SVCIdElement> allEvents = this.get(type);		
					Iterator<SVCIdElement> itElem = allEvents.iterator();
					while (itElem.hasNext()) {
						SVCIdElement svcIdElement = itElem.next();
						// A type gets an entry only once it has at least one id, so an empty
						// CacheSet produces no key.
						if (!eventsToProcess.containsKey(type)) {
							eventsToProcess.put(type, new HashSet<Integer>());
						}
						eventsToProcess.get(type).add(svcIdElement.getId());
					}
				}
			}
			eventsLoggerAndTracer.info(className, methodName, "<<<eventsToProcess>>>", "[" + eventsToProcess + "]\n[<<<cache>>>" + this + "]");
			return eventsToProcess;
		}

		/**
		 * Loads the counts on first use and reloads them whenever the map is empty.
		 */
		public Map<SVCEventType, Integer> getCachedComponentsData() {
			if (null == cachedComponentsData || cachedComponentsData.isEmpty()) {
				populateCachedComponentsData();
			}
			return cachedComponentsData;
		}
		
		/**
		 * Matching goes through CacheSet.contains, so only the id counts.
		 */
		private synchronized boolean containsEvent(SVCEventType eventType, SVCIdElement id) {
			boolean isContained = false;
			if (!this.isEmpty() && this.containsKey(eventType)) {
				Set<SVCIdElement> allEvents = this.get(eventType);
				isContained = allEvents.contains(id);
			}
			eventsLoggerAndTracer.debug(className, "containsEvent", "eventType/id:" + eventType + "/" + id, isContained);
			return isContained;
		}

		/**
		 * processEvent stores bellwether events as id -1, so this asks whether the whole type must
		 * be probed.
		 */
		private synchronized boolean containsBellwetherEvent(SVCEventType  eventType) {      // bellwether events are stored under id -1
			return this.containsEvent(eventType, new SVCIdElement(-1));
		}

		/**
		 * Sums the cached workload. A type holding a bellwether entry counts as all its
		 * components, while other types count their cached ids. Example: VDISK {-1, 4, 9} with 120
		 * counted volumes and HOST {3, 5} give 120 + 2 = 122.
		 */
		private synchronized long getCurrentNumberOfElementsInCache() {
			String methodName = "getCurrentNumberOfElementsInCache()";
			long counter = 0L;
			if (!this.isEmpty()) {
				Set<SVCEventType> types = this.keySet().isEmpty() ? this.keySet() : this.keySet();
				Iterator<SVCEventType> itTypes = types.iterator();
				while (itTypes.hasNext()) {
					SVCEventType type = itTypes.next();
					Set<SVCIdElement> allEvents = this.get(type);
					if (containsBellwetherEvent(type)) {
						counter += this.getCachedComponentsData().get(type);
					} else {
						counter += allEvents.size();
					}
				}
			}
			eventsLoggerAndTracer.info(className, methodName, "<<crt number of components in main cache>>:[" + counter + "]");
			return counter;
		}
		
		public long getCMiniProbeCooldown() {
			return this.cMiniProbeCooldown;
		}

		/**
		 * atomic recalculation of the currently mini-probe cooldown period
		 */
		private synchronized long recalculateCrtMiniProbeCooldown(long crtMiniProbeCooldown, long numberThinProvisionedVolumes) {
			String methodName = "recalculateCrtMiniProbeCooldown";
			// Decide whether the thin provisioned queue is included in the current mini-probe.
			// The accumulated cooldown time never goes over COOLDOWN_MAX minutes.
			long calcMiniProbeCooldown = crtMiniProbeCooldown;
			if (calcMiniProbeCooldown <= 0L) {				
				long crtNumberOfComponentsInCache = 0L;	
				crtNumberOfComponentsInCache = getCurrentNumberOfElementsInCache();
				eventsLoggerAndTracer.debug(className, methodName, "crtNumberOfComponentsInCache=" + crtNumberOfComponentsInCache);
				eventsLoggerAndTracer.debug(className, methodName, "numberThinProvisionedVolumes=" + numberThinProvisionedVolumes);
				eventsLoggerAndTracer.debug(className, methodName, "probeProvisionedVolumes=" + probeProvisionedVolumes);
				// Nothing is cached, or only thin volumes are waiting and they are not due yet;
				// both cases wait COOLDOWN_MIN.
				if (((crtNumberOfComponentsInCache + numberThinProvisionedVolumes) == 0) || ((crtNumberOfComponentsInCache==0) && (numberThinProvisionedVolumes > 0) && (!probeProvisionedVolumes) )) {			
					calcMiniProbeCooldown = COOLDOWN_MIN;
					elapsedMiniProbeCooldownMinutes = COOLDOWN_MIN;
					eventsLoggerAndTracer.info(className, methodName, "The cache does not contain any event. Check the cache for more events after " + calcMiniProbeCooldown + " minutes. No thin provision volumes available for probe");
					eventsLoggerAndTracer.debug(("Add:" + className), methodName, "numberThinProvisionedVolumes=" + numberThinProvisionedVolumes);
					// Setting the flag here makes the following check count the thin volumes, so
					// they are delayed only once.
					if (numberThinProvisionedVolumes > 0) { // just One time skip the processing of thin provisioned events
						this.probeProvisionedVolumes = true;
						eventsLoggerAndTracer.debug(className, methodName, "We found only Thin provision Volumes. Postpone one time to process them!");
					}
				} else {					
					// Once the full COOLDOWN_MAX has been granted, the probe starts whatever the
					// backlog.
					if (elapsedMiniProbeCooldownMinutes == COOLDOWN_MAX) {
						eventsLoggerAndTracer.debug(className, methodName, "We already waited a total of " + COOLDOWN_MAX + " minutes of cooldown time. Start the miniprobe");
						elapsedMiniProbeCooldownMinutes = COOLDOWN_MIN;
					} else {	
						// Thin volumes add to the workload only in rounds that will actually
						// include them.
						if ((numberThinProvisionedVolumes > 0) && (probeProvisionedVolumes)) {	
							crtNumberOfComponentsInCache = numberThinProvisionedVolumes + crtNumberOfComponentsInCache;
						}
						// Dividing as double rounds a partial minute up; for example, 45 / 10 =
						// 4.5 becomes 5.
						long requiered_time = (long) Math.ceil((double) crtNumberOfComponentsInCache / MINI_PROBE_RATE);
						if (requiered_time <= elapsedMiniProbeCooldownMinutes) {
							// means there is small number of events in cache that require less than min cooldown time and | or there are some relative recent events
							elapsedMiniProbeCooldownMinutes = COOLDOWN_MIN;
							eventsLoggerAndTracer.debug(className, methodName, "crtNumberOfComponentsInCache", "The number of components in the cache is under the probe rate " + crtNumberOfComponentsInCache + ". Start the miniprobe");
						} else {
							// The wait covers the missing time but never pushes the total past
							// COOLDOWN_MAX.
							calcMiniProbeCooldown = Math.min((requiered_time - elapsedMiniProbeCooldownMinutes), (COOLDOWN_MAX-elapsedMiniProbeCooldownMinutes));
							elapsedMiniProbeCooldownMinutes = Math.min((elapsedMiniProbeCooldownMinutes + calcMiniProbeCooldown), COOLDOWN_MAX);
							eventsLoggerAndTracer.debug(className, methodName, "crtNumberOfComponentsInCache=" + crtNumberOfComponentsInCache + "[requiered_time=" + requiered_time + " elapsedMiniProbeCooldownMinutes= " + elapsedMiniProbeCooldownMinutes + "] The number of components in the cache is over the probe rate. Postpone starting the miniprobe with " + calcMiniProbeCooldown + " minutes"); 
						}
					}
				}
				
				String message = "";
				// The summary is logged only when the probe is allowed to start.
				if (calcMiniProbeCooldown <= 0L) {
					message += "[calcMiniProbeCooldown = " + calcMiniProbeCooldown + ", crtNumberOfComponentsInCache [numberThinProvisionedVolumes = " + numberThinProvisionedVolumes + "] = " + crtNumberOfComponentsInCache + ", probeProvisionedVolumes = " + probeProvisionedVolumes + "]";
					eventsLoggerAndTracer.info(className, methodName, message);
				}
			}
			return calcMiniProbeCooldown;
		}
		
		/**
		 * Called after a batch is handed out, so the pacing starts over and the next check is at
		 * least COOLDOWN_MIN ticks away.
		 */
		public synchronized void resetCrtMiniProbeCooldownCounters() {
			this.elapsedMiniProbeCooldownMinutes = COOLDOWN_MIN;
			this.cMiniProbeCooldown = COOLDOWN_MIN;
		}
			
		/**
		 * One line per type with its elements and counters, or "{}" when empty; used in the log
		 * output.
		 */
		@Override
		public String toString() {
			String cacheContent = "";
			if (!this.isEmpty()) {
				Set<SVCEventType> types = this.keySet().isEmpty() ? this.keySet() : this.keySet();
				Iterator<SVCEventType> itTypes = types.iterator();
				while (itTypes.hasNext()) {
					SVCEventType type = itTypes.next();
					Set<SVCIdElement> allEvents = this.get(type);
					cacheContent = cacheContent.concat("\n[").concat(type.toString()).concat("]-->{").concat(allEvents.toString()).concat("}");
				}
			} else {
				cacheContent = cacheContent.concat("{}");
			}
			
			return cacheContent;
		}
	}
	

	public synchronized void startup(NAPI svcNapi) {
		// Threshold and listener port range come from configuration, with defaults 500, 49152 and
		// 65535 in the helpers below.
		super.startup(svcNapi, getSvcSingleEventsThreshold(eventsLoggerAndTracer), getSvcEventListenerLPortBase(eventsLoggerAndTracer), getSvcEventListenerLPortMax(eventsLoggerAndTracer));
	}
	

	/**
	 * Creates the cache on first use with the current svcNapi; this method itself takes no lock.
	 */
	private CacheMap<SVCEventType, CacheSet<SVCIdElement>> getCachedMapEventsData() {
		String methodName = "getCachedMapEventsData";
		if (null == this.cachedEventsData) {
			this.cachedEventsData = new CacheMap<SVCEventType, CacheSet<SVCIdElement>>(this.svcNapi, this.eventsLoggerAndTracer);
			eventsLoggerAndTracer.info(className, methodName, "CachedMapEventsData....was initialized");
		}
		return this.cachedEventsData;
	}

	public Map<SVCEventType, Set<Integer>> getCachedEventsData() {
		String methodName = "getCachedEventsData";
		/*
		 * return the current (as for this point in time) Map containing the events
		 * to be used for any probe (mini|full) stimulated by these events.
		 */
		Map<SVCEventType, Set<Integer>> eventsData = null;

		// Makes sure cachedEventsData exists before it is used as a monitor.
		getCachedMapEventsData();
		synchronized (this.cachedEventsData) {
			// Each call is one cooldown tick, so the counters measure calls to this method.
			cooldown();
			eventsLoggerAndTracer.debug(className, methodName, " cMiniProbeCooldown:" + cMiniProbeCooldown + (cMiniProbeCooldown <= 0 ? " check if all conditions to start the miniprobe...are met" : " retry..."));
	
			// A first call finds 0 and checks at once. After a batch the counter is 2, so the
			// check runs on the second following call.
			if (cMiniProbeCooldown <= 0L) {  // try to start the miniprobe
				int numberThinProvisionedVolumes = 0;
				if (!this.cachedThinVolumesCapacityEventsData.isEmpty())
					numberThinProvisionedVolumes = this.cachedThinVolumesCapacityEventsData.size();
				// Passing the current value back lets the recalculation tell "start now" (zero or
				// below) from "wait n more ticks".
				cMiniProbeCooldown = this.cachedEventsData.recalculateCrtMiniProbeCooldown(cMiniProbeCooldown, numberThinProvisionedVolumes);
				eventsLoggerAndTracer.debug(className, methodName, " cMiniProbeCooldown:" + cMiniProbeCooldown + (cMiniProbeCooldown <= 0 ? " The conditions to start the miniprobe...are met" : " retry..."));
				
				if (cMiniProbeCooldown <= 0L) {  // we are OK to process it	
					eventsData = this.cachedEventsData.getEventsData();
					if (null == eventsData && numberThinProvisionedVolumes > 0) {
						eventsData = new HashMap<SVCEventConstants.SVCEventType, Set<Integer>>();  // It means we only want to probe thin provisioned volumes
					}
					if (null != eventsData) {
						int nrOfEventsMainCache = eventsData.size();
						// With an empty main cache the batch can still carry thin volumes below.
						if (nrOfEventsMainCache == 0) {
							eventsLoggerAndTracer.debug(className, methodName, "The main cache is empty. Only this provision volumes can be probed if present");
						}
						// Resetting before reading getCMiniProbeCooldown below makes that read
						// return COOLDOWN_MIN.
						this.cachedEventsData.resetCrtMiniProbeCooldownCounters();				
						eventsLoggerAndTracer.debug(className, methodName, "isProbeProvisionedVolumes = " + this.cachedEventsData.isProbeProvisionedVolumes() + ",cThinProvisionedVolumesMiniProbeCooldown = " + cThinProvisionedVolumesMiniProbeCooldown);
						// Thin volumes alternate. In the first eligible round the flag is false,
						// so it is set and they are skipped; in the next round they are merged
						// into VDISK, their own cooldown starts and the flag clears.
						if (cThinProvisionedVolumesMiniProbeCooldown <= 0 && numberThinProvisionedVolumes > 0) { // we might want to process the thin provisioned volumes				
							if (this.cachedEventsData.isProbeProvisionedVolumes()) {  // ok..we do want to process them				
								// processEvent adds to the thin queue under the same lock, so the
								// merge and the swap below cannot lose ids.
								synchronized (cachedEventsDataLock) {
									eventsLoggerAndTracer.debug(className, methodName, "Thin provision volumes will be processed cachedThinVolumesCapacityEventsData=" + cachedThinVolumesCapacityEventsData);
									if (!eventsData.containsKey(SVCEventType.VDISK)) {
										eventsData.put(SVCEventType.VDISK, new HashSet<Integer>());
									}
									eventsData.get(SVCEventType.VDISK).addAll(cachedThinVolumesCapacityEventsData);
									eventsLoggerAndTracer.debug(className, methodName, "Adding thin provisioning queue  " + cachedThinVolumesCapacityEventsData + " to   normal queue  resulting  " + eventsData);	
									// A new set starts an empty queue; ids arriving from now on
									// wait for a later batch.
									cachedThinVolumesCapacityEventsData = new HashSet<Integer>();	
								}
								cThinProvisionedVolumesMiniProbeCooldown = SVCEventConstants.getSvcEventMiniProbeCooldown();
								this.cachedEventsData.setProbeProvisionedVolumes(false);
							} else {
								this.cachedEventsData.setProbeProvisionedVolumes(true);
								eventsLoggerAndTracer.debug(className, methodName, "Thin provision volumes will be skipped from processing this time");
							}
						}
						
						// the events were copied to eventsData, so the main cache can be cleaned up
						if (nrOfEventsMainCache > 0) {
							// Only cleared when the batch took something from the main cache,
							// since those ids now live in eventsData.
							eventsLoggerAndTracer.debug(className, methodName, "<<Before cleanup cachedEventsData>>", cachedEventsData + " <<<<cMiniProbeCooldown>>>[" + cMiniProbeCooldown + "]");
							cachedEventsData.clearCache();
						}		
						// Picks up COOLDOWN_MIN from the reset above.
						cMiniProbeCooldown = this.cachedEventsData.getCMiniProbeCooldown();
						eventsLoggerAndTracer.debug(className, methodName, "<<After cleanup cachedEventsData>>", cachedEventsData);
						eventsLoggerAndTracer.info(className, methodName, "A miniprobe is ready to run with <<<eventsData>>> " + eventsData);
						eventsLoggerAndTracer.info(className, methodName, "<<<cachedComponentsData>>>" + cachedEventsData.getCachedComponentsData());
					}
				}
			}
		}
		// Callers always receive a map, empty when nothing is due.
		if (null == eventsData) {
			eventsData = new HashMap<SVCEventConstants.SVCEventType, Set<Integer>>();
		}
		if (eventsData.isEmpty()) { 
			eventsLoggerAndTracer.debug(className, methodName, " Nothing to do...nothing to probe...");
		}
		healthCheck();
		return eventsData;
	}

	/**
	 * Merges the ids into the type's CacheSet while holding the map's monitor, creating the set on
	 * first use. Repeated ids increase their counters instead of adding entries.
	 */
	private void addEventToCache(SVCEventType eventType, Set<SVCIdElement> eventIDs) {
		String methodName = "addEventToCache";
		eventsLoggerAndTracer.info(className, methodName, "" + eventType + " added to eventTypeIds ", eventIDs);
		getCachedMapEventsData();    // create the cache if not already get created
		synchronized (this.cachedEventsData) {
			CacheSet<SVCIdElement> eventTypeIds = this.cachedEventsData.get(eventType);		
			if (eventTypeIds == null) {
				eventTypeIds = new CacheSet<SVCIdElement>();	
			}
			eventTypeIds.addAll(eventIDs);	
			cachedEventsData.put(eventType, eventTypeIds);				
			eventsLoggerAndTracer.debug(className, methodName, "<<<added to cachedEventsData>>>", cachedEventsData);

		}
	}

	/**
	 * Plain Integer set, so a repeated thin volume id simply collapses into one entry.
	 */
	private void addThinVolumeCapacityEventToCache(Set<Integer> eventIDs) {
		synchronized (cachedEventsDataLock) {
			cachedThinVolumesCapacityEventsData.addAll(eventIDs);
		}
	}

	/*
	 * Shuts down the subscriber when the object is finalized.
	 * 
	 * @see java.lang.Object#finalize()
	 */
	@Override
	public synchronized void finalize() {
		// InterruptedException from shutdown is swallowed so finalization can finish.
		try {
			shutdown();
		} catch (InterruptedException e) {
			// ignored
		}
	}

	public int getSubsystemAutoId() {
		return svcNapi.getSubsystemId();
	}
	
	@Override
	protected void processEvent(BaseEventInterface event) throws BaseEventInterface.InvalidEventException {
		String methodName = "processEvent";

		/* Sanity checked - we want to deal with events - not responses */
		if (event.getCommand() == ConfigEventCommand.NOTIFICATION) {
	
			// An unknown class code maps to null and the event is only logged.
			SVCEventType eventObjType = SVCEventType.getSVCEventTypeForId(event.getClassCode());
	
			if (eventObjType != null) {
				
				if (event.getObjectIDCount() > 0) {
					Set<Integer> eventObjIds = new HashSet<>();
					Set<Integer> eventObjIds_tpvdisks = new HashSet<>();

					// Reads exactly getObjectIDCount identifiers and skips any that come back
					// null.
					for (int i = 0; i < event.getObjectIDCount(); i++) {
						Long eventObjLong = event.getNextIdentifier();
						if (eventObjLong != null) {
							// this is already uniqued by the eventObjIds set - which allows later iteration - but also rules out duplicate IDs in THAT message
							if (eventObjLong < 0x2001) {
								// Class code 0 is handled as a volume event: each id is sorted
								// into thin or not, checking both memo sets before the database.
								// Other class codes go straight to the main cache.
								if (event.getClassCode() == 0) {
									
									if (!volumeAlreadyAdded(eventObjLong.intValue(), cachedThinVolumesIds, eventsLoggerAndTracer, "cachedThinVolumesIds")) {
										if (!volumeAlreadyAdded(eventObjLong.intValue(), cachedNonThinVolumesIds, eventsLoggerAndTracer, "cachedNonThinVolumesIds")) {
											// The answer is memoised in one of the two sets; a
											// missing row or a failed query counts as not thin and
											// is memoised that way too.
											if (isVolumeThinProvisioned(eventObjLong.intValue(), svcNapi.getSubsystemId(),eventsLoggerAndTracer)) {
												eventObjIds_tpvdisks.add(eventObjLong.intValue());
												eventsLoggerAndTracer.debug(className, methodName, "Thin provisioned volume id " + eventObjLong.intValue() + " added to eventObjIds_tpvdisks " + eventObjIds_tpvdisks.toString());
												cachedThinVolumesIds.add(eventObjLong.intValue());
												eventsLoggerAndTracer.debug(className, methodName, "Thin provisioned volume id " + eventObjLong.intValue() + " added to cachedThinVolumesIds " + cachedThinVolumesIds.toString());
											} else {
												eventObjIds.add(eventObjLong.intValue());
												eventsLoggerAndTracer.debug(className, methodName, "Volume id " + eventObjLong.intValue() + " added to eventObjIds " + eventObjIds.toString());
												cachedNonThinVolumesIds.add(eventObjLong.intValue());
												eventsLoggerAndTracer.debug(className, methodName, "Volume id " + eventObjLong.intValue() + " added to cachedNonThinVolumesIds " + cachedNonThinVolumesIds.toString());
											}
										} else {
											eventObjIds.add(eventObjLong.intValue());
											eventsLoggerAndTracer.debug(className, methodName, "Event " + eventObjLong.intValue() + " already added to eventObjIds " + eventObjIds.toString());
										}
									} else {
										eventObjIds_tpvdisks.add(eventObjLong.intValue());
										eventsLoggerAndTracer.debug(className, methodName, "Thin provisioned volume id " + (eventObjLong.intValue()) + " already added to cachedThinVolumesIds " + cachedThinVolumesIds.toString());
									}	
								} else {
									eventObjIds.add(eventObjLong.intValue());
									eventsLoggerAndTracer.debug(className, methodName, "Event " + event + " added to eventObjIds " + eventObjIds.toString());
								}
							} else {
								// Ids at or above 0x2001 are logged and dropped, and the rest of
								// the message is still processed.
								eventsLoggerAndTracer.error(className, methodName, "Object Id too large for eventObjIds Event " + event + " from device " + svcNapi.getSubsystemDisplayName());
							}
						}
					}
					
					// Both sets are flushed after the loop, so each message updates each cache at
					// most once, with duplicates inside the message already merged.
					if (eventObjIds_tpvdisks.size() > 0) {
						addThinVolumeCapacityEventToCache(eventObjIds_tpvdisks);
					}
					if (eventObjIds.size() > 0) {
						Set<SVCIdElement> eventPriorityObjIds = createEventsObj(eventObjType, eventObjIds);
						addEventToCache(eventObjType, eventPriorityObjIds);
					}  
				}
			} else {
				eventsLoggerAndTracer.debug(className, methodName, "Object Type ignored for Event " + event + " from device "
						+ svcNapi.getSubsystemDisplayName());
			}
		}

		/* Bellwether event */
		else if (event.getCommand() == ConfigEventCommand.BELLWETHER) {
			// A bellwether stands for every component of its type; later counting swaps the -1
			// entry for the component total.
			SVCEventType eventObjType = SVCEventType.getSVCEventTypeForId(event.getClassCode());

			if (eventObjType != null) {
				eventsLoggerAndTracer.info(className, methodName, "event", event);
				Set<SVCIdElement> eventPriorityObjIds = new HashSet<>();
				// Repeated bellwethers of one type land on the same -1 element and just raise its
				// counter.
				eventPriorityObjIds.add(new SVCIdElement(-1));
				eventsLoggerAndTracer.debug(className, methodName, "BELLWETHER add in the cache for eventObjType=" + eventObjType);
				addEventToCache(eventObjType, eventPriorityObjIds);
			} else {
				eventsLoggerAndTracer.debug(className, methodName, "Object Type ignored for Event " + event + " from device "
						+ svcNapi.getSubsystemDisplayName());
			}
		}

		/*
		 * We have no one to notify in case of responses to something we haven't asked
		 * for.
		 */
		else {
			eventsLoggerAndTracer.info(className, methodName, "Event Command ignored for Event " + event + " from device "
					+ svcNapi.getSubsystemDisplayName());
		}
	}

	@Override
	protected void disconnected() {
		// Only logs; the caches and counters are left as they are.
		eventsLoggerAndTracer.error(className, "disconnected",
				"Event subscription disconnected for device " + svcNapi.getSubsystemDisplayName());
	}

	/**
	 * Asks the data server to run the probe schedule of the subsystem now.
	 * 
	 * @return boolean - true if schedule started, false otherwise
	 */
	public static boolean startFullProbe(NAPI napi, ILoggerAndITracer tracer) {
		// Returns false when no schedule is found (the response stays null), when the data server
		// gives no response, or when status is 12. Any other status, including 4, counts as
		// started.
		boolean scheduleStarted = true;

		Response dataServerResponse = null;

		int scheduleId = getProbeSchedule(napi.getSubsystemId(), tracer);
		
		if (scheduleId > 0) {
			dataServerResponse = sendDataServerRunScheduleNow(scheduleId, tracer);
		}
		
		if ((dataServerResponse == null) || (dataServerResponse.status == 12) ) {
			scheduleStarted = false;
		}
		return scheduleStarted;
	}

	/**
	 * Counters stay at 0 until the elements are added to a CacheSet.
	 */
	private static Set<SVCIdElement> createEventsObj(SVCEventType eventObjType, Set<Integer> eventObjIds) {
		Set<SVCIdElement> eventPriorityObjIds = new HashSet<>();
		for (Integer id : eventObjIds) {
			eventPriorityObjIds.add(new SVCIdElement(id));
		}
		return eventPriorityObjIds;
	}
		
	/**
	 * Returns the first schedule id found for the subsystem, or -1 when there is none or a
	 * SQLException is logged.
	 */
	private static int getProbeSchedule(int subsystemId, ILoggerAndITracer tracer) {
		
		String methodName = "getProbeSchedule";
		
		tracer.error(className, "getProbeSchedule", "get schedule for" , subsystemId );
		
		int scheduleId = -1;

		String queryString = " SELECT DISTINCT sch.schedule_id " 
		        + " FROM t_schedule sch INNER JOIN t_res_attribute attr ON sch.schedule_id = attr.attribute_id "
				+ " WHERE attr.attribute_Type = 16 AND attr.resource_id = ?";

		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;
		DBConnection mDBCon = null;
		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			mStmt = mDBCon.prepareStatement(queryString);
			mStmt.setInt(1, subsystemId);

			mRes = mStmt.executeQuery();

			if (mRes.next()) {
				scheduleId = mRes.getInt(1);
			}
			
			mRes.close();
			mStmt.close();

		} catch (SQLException e) {
			tracer.error(className, methodName,"DB Error retrieving schedule for subsystem " + subsystemId, e);
		} finally {
			try {
				if (mDBCon != null)
					mDBCon.close();
			} catch (SQLException e) {
				tracer.error(className, methodName, "Unable to close connection properly: " + e.getMessage(), e);
			}
		}

		return scheduleId;
	}
	
	/*
	 * Sends a "run schedule now" request for the given schedule to the data server.
	 */
	private static Response sendDataServerRunScheduleNow(int scheduleId, ILoggerAndITracer tracer) {
		// Builds a SCHED request of subtype 3 carrying the schedule id in a NameList and looks up
		// the data server host and port through the registry. It sends the request over a new
		// socket and returns the response, or null on failure. IO failures become a
		// TPCRemoteException that the outer catch logs, so callers only ever see null.
		Response response = null;
		String methodName = "sendDataServerRunScheduleNow";
		
		try {
			NameList list = new NameList(); // carries the schedule id
			list.nlID = scheduleId;
			list.nlInfo = 16;
			
			Request req = new Request();
			req.flags = Request.MUST_COMPLETE;
			req.typeCode = RequestCode.SCHED;
			req.subType = 3;
			req.requestData = list;
			// The service name is picked from the table by the request type code.
			req.serviceName = RequestCode.serviceNames[req.typeCode];

			String errorMessage = null;
			SocketTransceiver t = null;
			try {
				TPCServer tpcDataServer = new TPCServer();
				IDataManagerService ids = (IDataManagerService) ServiceRegistry.bindLocal("DataManagerService",
					IDataManagerService.class);
				tpcDataServer = ids.getDataServerInfo(tpcDataServer);
				String dataServerName_ = tpcDataServer.getDataServerHost();
				// A port that is not a number throws here, is caught below and leaves the response
				// null.
				int dataServerPort_ = Integer.parseInt(tpcDataServer.getDataServerPort());
				Socket socket = new Socket(dataServerName_, dataServerPort_);
				
				t = new SocketTransceiver(socket, dataServerName_, 300);
				
				response = t.transmitRequest(req, null);
				if (response == null) {
					errorMessage = MessageLog.getMessage("GUI0022M", null);
				} else {
					errorMessage = response.getErrorMessage();
				}
				
			} catch (Exception e) {
				tracer.error(className, methodName, "Error from Data Server:", e);
				errorMessage = MessageLog.getMessage("GUI0023M", null);
				if (e instanceof IOException || e instanceof UnknownHostException)  {
					// Data server is down or somehow not responding
					TPCMessage msg = new TPCMessage("HWN025009E", null);
					TPCRemoteException re = new TPCRemoteException(msg, e);
					throw re;
				}  // else just fall through

			} finally {
				// The transceiver is closed whether the request succeeded or not.
				if (t != null) {
					t.close();
				}
			}
			
			// Only logs the error text; the response is returned either way, and startFullProbe
			// decides on it.
			if ((response == null) || (response.status == 12) || (response.status == 4)) {
				tracer.error(className, methodName, "Error sending data server request, message: " + errorMessage);
			}			
			
		} catch (TPCRemoteException ex) {
			tracer.error(className, methodName, "Error contacting Data Server starting schedule " + scheduleId, ex);
		}
		return response;
	}
	
	
	/**
	 * One tick: both counters drop by one while positive and stop at 0; the lock keeps concurrent
	 * ticks from interleaving.
	 */
	public void cooldown() {
		String methodName = "cooldown()";
		synchronized (this.cachedEventsDataLock) {
			if (cMiniProbeCooldown > 0) {
				this.cMiniProbeCooldown--;
			}
			if (cThinProvisionedVolumesMiniProbeCooldown > 0) {		
				this.cThinProvisionedVolumesMiniProbeCooldown--;
			}
			eventsLoggerAndTracer.debug(className, methodName, "Decrementing cMiniProbeCooldown from " + (cMiniProbeCooldown + 1) + " to " + cMiniProbeCooldown);
			eventsLoggerAndTracer.debug(className, methodName, "Decrementing cThinProvisionedVolumesMiniProbeCooldown from " + (cThinProvisionedVolumesMiniProbeCooldown + 1) + " to " + cThinProvisionedVolumesMiniProbeCooldown);
		}
	}

	
	private static int getSvcEventListenerLPortBase(ILoggerAndITracer tracer) {
		// Lower end of the local port range, default 49152.
		return DiskManagerConfigSvc.getIntConfigValue("NAPI.SVCEventListenerLPortBase", 49152);
	}

	private static int getSvcEventListenerLPortMax(ILoggerAndITracer tracer) {
		// Upper end of the local port range, default 65535.
		return DiskManagerConfigSvc.getIntConfigValue("NAPI.SVCEventListenerLPortMax", 65535);
	}
	
	private static int getSvcSingleEventsThreshold(ILoggerAndITracer tracer) {
		// Threshold passed to the subscriber, default 500.
		return DiskManagerConfigSvc.getIntConfigValue("NAPI.SVCEventThreshold", 500);
	}
	
	/**
	 * True only when the volume row exists and THIN_PROVISIONED equals 1; no row, any other value
	 * or a SQL error gives false.
	 */
	private static boolean isVolumeThinProvisioned(int deviceId, int subsystemId, ILoggerAndITracer eventsLoggerAndTracer) {
		boolean IsVolumeThinProvisioned = false;
		String methodName = "isVolumeThinProvisioned()";
		int ThinProvisioned = -1;

		String queryString = "SELECT  THIN_PROVISIONED FROM  T_STORAGE_VOLUME WHERE DEVICE_ID = ? AND STORAGE_SYSTEM_ID =?";

		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;
		DBConnection mDBCon = null;
		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			mStmt = mDBCon.prepareStatement(queryString);
			mStmt.setInt(1, deviceId);
			mStmt.setInt(2, subsystemId);

			mRes = mStmt.executeQuery();

			if (mRes.next()) {
				ThinProvisioned = mRes.getInt(1);
				if (ThinProvisioned == 1) {
					IsVolumeThinProvisioned = true;
				} else {
					IsVolumeThinProvisioned = false;
				}
			}
			
			mRes.close();
			mStmt.close();

		} catch (SQLException e) {
			eventsLoggerAndTracer.error(className, methodName,
					"DB Error retrieving thin_provisioned property for volume with id " + deviceId + " and storage id " + subsystemId, e);
		} finally {
			try {
				if (mDBCon != null)
					mDBCon.close();
			} catch (SQLException e) {
				eventsLoggerAndTracer.error(className, methodName,
						"Unable to close connection properly: " + e.getMessage(), e);
			}
		}

		return IsVolumeThinProvisioned;
	}
	
	
	
	/**
	 * Plain membership test; qName is used only in the log line, and the empty check just skips
	 * the lookup.
	 */
	private static boolean volumeAlreadyAdded(int svID, Set<Integer> tempEventsData, ILoggerAndITracer eventsLoggerAndTracer, String qName) {
		boolean volumeAlreadyAdded = false;
		String methodName = "volumeAlreadyAdded()";
		if (!tempEventsData.isEmpty()) {		
			 if (tempEventsData.contains(svID)) {
				 volumeAlreadyAdded = true;
				 eventsLoggerAndTracer.debug(className, methodName, "Volume  " + svID + " already existing in queue (" + qName + ")" + tempEventsData.toString());
					
			 }
		}
		return volumeAlreadyAdded;
	}
	
	/**
	 * Emptying the memo sets makes the next events for those volumes query the database again. The
	 * thin queue and the main cache are not touched.
	 */
	public void clearCaches() {
		String methodName = "clearCaches()"; 
		synchronized (this.cachedEventsDataLock) {					
			if (!cachedThinVolumesIds.isEmpty()) {
				cachedThinVolumesIds.clear();
				eventsLoggerAndTracer.debug(className, methodName, "Flushing cachedThinVolumesIds" );
			}	
				
			if (!cachedNonThinVolumesIds.isEmpty()) {
				cachedNonThinVolumesIds.clear();
				eventsLoggerAndTracer.debug(className, methodName, "Flushing cachedNonThinVolumesIds" );
			}
		}
	}
	
	/**
	 * Adds each type's id count to finalEventsDataCounter and returns that shared map itself.
	 * Example: {VDISK:{1,2}} gives VDISK 2; a later {VDISK:{5}, HOST:{3}} gives VDISK 3 and HOST
	 * 1.
	 */
	public Map<SVCEventType, Integer> countTasks(Map<SVCEventType, Set<Integer>> cachedEventData) {
		Map<SVCEventType, Integer> eventsDataCounter = new HashMap<SVCEventType, Integer>();
		// counting number of tasks per Event Type (with Event Type being the Key of the Map)
		cachedEventData.forEach((k, v) -> {
			Integer integer = eventsDataCounter.put(k, v.size());
		});
		// adding the number of tasks in the final map					
		eventsDataCounter.forEach((k, v) -> {
			Integer integer = finalEventsDataCounter.merge(k, v, Integer::sum);
		});
		
		eventsDataCounter.clear();
		return finalEventsDataCounter;
	}
	
	public int noOfTaks(Map<SVCEventType, Set<Integer>> cachedEventData) {
		// Total ids over all types; a bellwether -1 counts as one.
		int numberOfTaks = cachedEventData.values().stream().mapToInt(Set::size).sum();		
		return numberOfTaks;
	}
	/* calculate the number of obj that will need probe	in case of bellwether events */			
	public long noOfTaksInclBellw(Map<SVCEventType, Set<Integer>> eventsData) {

		// Each type holding -1 adds its component count, and ids of other types are then left out.
		// If that sum is 0, the plain id total is used instead. Example: {VDISK:{-1,4},
		// HOST:{3,5}} with 120 volumes gives 120, while {HOST:{3,5}} gives 2.
		long allTasksInclBellw = 0;
		int temp_value = 0;
		Set<SVCEventType> key = returnKeyIfBellwetherExists(eventsData);
		if (key != null) {
			for (SVCEventType temp_key: key) {
				temp_value = returnValueForKey(temp_key, getCachedMapEventsData().getCachedComponentsData());
				allTasksInclBellw += (long)temp_value;
			}
		}
		
		if (allTasksInclBellw == 0) {
			allTasksInclBellw = eventsData.values().stream().mapToInt(Set::size).sum();
		}
		return allTasksInclBellw;
	}

	/**
	 * Returns the types whose set holds the bellwether id -1, or an empty set when none do.
	 */
	public Set<SVCEventType> returnKeyIfBellwetherExists(Map<SVCEventType, Set<Integer>> eventsData) {
		Set<SVCEventType> key = new HashSet<SVCEventType>();
		for (Map.Entry<SVCEventType, Set<Integer>> entry : eventsData.entrySet()) {
			if (entry.getValue().contains(-1)) {
				key.add(entry.getKey());
			}
		}
		return key;
	}		

	/**
	 * Linear lookup that returns 0 for a type with no entry; enum constants can be compared with
	 * ==.
	 */
	public int returnValueForKey(SVCEventType key, Map<SVCEventType, Integer> eventsData) {
		int value = 0;
		for (Map.Entry<SVCEventType, Integer> entry : eventsData.entrySet()) {
			if (entry.getKey() == key) {
				value = entry.getValue();
				break;
			}
		}
		return value;
	}
}
