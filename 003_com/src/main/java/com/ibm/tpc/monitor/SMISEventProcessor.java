/*
 * Singleton background thread that, after each poll interval, registers probed SMI-S storage
 * systems with a listener controller on their primary data collector. It also starts post
 * processing of the events those controllers have cached. Each poll reads all cimoms per
 * subsystem, starts a SMISEventPostProcessThread for each controller with cached events, and
 * registers newly qualifying subsystems. It then unregisters vanished subsystems, re-registers
 * those whose leading cimom URL changed, and restarts dead listeners. State lives in static maps
 * keyed by subsystem id and collector id.
 */
package com.ibm.tpc.monitor;

import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.srm.datamodel.storagesystem.Event;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCollector;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.interfaces.ISMISEventPostProcessor;
import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.server.napi.db.CimomDO;
import com.ibm.tpc.server.napi.db.EntityManager;
import com.ibm.tpc.server.napi.db.NapiEntityContext;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.stream.Collectors;

public class SMISEventProcessor extends Thread implements DataSourceEventProcessor {
	
/**
 * Periodically registers probed SMI-S storage systems with the event listener of their
 * primary data collector and hands the events cached by those listeners to a post processor.
 */
	
	private static Map<Integer, SMISEventEPController> smisEventSources = null; //Registered Devices for the Listener Thread 
	/**
	 * Maps subsystem id to the service URL of the cimom its listener subscribed to. Its keys mark
	 * which subsystems are registered, and cleanListeners compares the URL with the current
	 * leading cimom.
	 */
	private static Map<Integer, String> ss2cimomUrl = null;
	/**
	 * Maps collector id to its listener controller; filled lazily by getListener and iterated by
	 * handleCimEvents.
	 */
	private static Map< Integer, SMISEventEPController > dataCollector2Listener = null;
	
	private Thread thisThread = null;	
	private static SMISEventProcessor SINGLETON = null;
    private static final Class<? extends ISMISEventPostProcessor> SMIS_EVENT_POSTPROCESSOR = SMISEventPostProcessor.class;
    /**
     * Cimoms whose post processing is still running. The set is synchronized because post-process
     * threads remove entries while the poll thread adds them.
     */
    private static Set<String> smisPolledDevices = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Subsystem ids already known to have a probe time, so isProbed skips the database query for
     * them. Entries are dropped when the subsystem is unregistered.
     */
    private final Set<Integer> cProbedStorageSystemAutoIds = new HashSet<Integer>();
    
	private static final String CLASSNAME = SMISEventProcessor.class.getName();
	
	/**
	 * Stays negative until getPollInterval first reads the configuration; after that the value is
	 * reused.
	 */
	private static int pollInterval = -1;

	/**
	 * In SaaS installs without the event processing toggle, the instance is created but its thread
	 * is never started. Later calls return that same idle instance because SINGLETON is already
	 * set.
	 */
	public static synchronized SMISEventProcessor getInstance() {
		if(SINGLETON==null) {
			SINGLETON = new SMISEventProcessor();
			if (Toggles.isSaaSInstall() && !Toggles.SAAS_ALLOW_EVENT_PROCESSING_IN_SAAS_MODE.isToggleOn()) {
				return SINGLETON;
			}
			SINGLETON.start();
		}
		return SINGLETON;
	}
	
	/**
	 * Orders each subsystem's cimom queue in getSS2CIMOM by getActive values. The queue head, read
	 * with peek, is what the rest of the class treats as the leading cimom.
	 */
	public static class CimomDOComparator implements Comparator<CimomDO> {
		public int compare(CimomDO mom1, CimomDO mom2) {
			return mom1.getActive() - mom2.getActive() - 1;
		}
	}

	private SMISEventProcessor() {
		super("SMISEventProcessor Thread");
		SMISEventProcessor.smisEventSources = new HashMap<Integer, SMISEventEPController>();
		SMISEventProcessor.ss2cimomUrl = new HashMap<Integer, String>();
		dataCollector2Listener = new HashMap<Integer, SMISEventEPController>();
	}


	@Override
	public boolean addDataSource(DataSource ds) throws Exception {
		return false;
	}

	@Override
	public boolean removeDataSource(DataSource ds,
			Cimom2namespace[] namespaces) throws Exception {
		return false;
	}
	
	@Override
	public void run() {
		final String METHOD = "run";
		this.thisThread = Thread.currentThread();
		this.thisThread.setName(getClass().getSimpleName());
		try {
			// The thread sleeps before each poll, so the first poll happens one interval after
			// start; with the default of 60000 ms, that is one minute.
			while (true) {
				pollInterval = getPollInterval();
				Thread.sleep(pollInterval);
				try {
					startEventPollWithEP();
				} catch (Throwable th) {
					//catch all - otherwise the thread dies entirely because of one failed poll.
					EventCorrelatorFactory.ecfTracer.error(CLASSNAME, METHOD, "Unable to poll for SMIS events.", th);
				}
			}
		} catch (InterruptedException e) {
			EventCorrelatorFactory.ecfTracer.error(CLASSNAME, METHOD, e.getMessage(), e);
		}

	}
	
	public static int getPollInterval() {
		if (pollInterval < 0) {
			pollInterval = DiskManagerConfigSvc.getIntConfigValue("NAPI.EventPollIntervall", 60000);
		}
		return pollInterval;
	}
	
	public static void notifyEventPollFinished(final Set<String> cimoms) {
		// Called from the finally block of SMISEventPostProcessThread, which makes the listener
		// owning these cimoms eligible again in handleCimEvents.
		smisPolledDevices.removeAll(cimoms);
	}
	
	/**
	 * Maps each subsystem id to all its cimoms, ordered by CimomDOComparator. On SQLException the
	 * error is logged and rethrown.
	 */
	private static Hashtable<Integer, PriorityQueue<CimomDO>> getSS2CIMOM() throws SQLException {
		String METHOD = "getSS2CIMOM()";
		Hashtable<Integer, PriorityQueue<CimomDO>> ss2CIMHT = new Hashtable<Integer, PriorityQueue<CimomDO>>();

		try {
			EntityManager<CimomDO> entityManager = new EntityManager<CimomDO>();
			NapiEntityContext<CimomDO> context = new NapiEntityContext<CimomDO>(CimomDO.class);
			entityManager.setEntityContext(context);
			List<CimomDO> cimomDOs = entityManager.fetch(CimomDO.class);
			for (CimomDO cimomDO : cimomDOs) {
				int ssID = cimomDO.getSubsystemId();
				PriorityQueue<CimomDO> localSSQueue = ss2CIMHT.get(new Integer(ssID));
				if (localSSQueue == null) {// new storagesubsystem to store
					localSSQueue = new PriorityQueue<CimomDO>(new CimomDOComparator());
					ss2CIMHT.put(new Integer(ssID), localSSQueue);
				}
				localSSQueue.add(cimomDO);
			}
		} catch (SQLException sqle) {
			EventCorrelatorFactory.ecfTracer.error(CLASSNAME, METHOD, sqle.getMessage(), sqle);
			throw sqle;
		}
		return ss2CIMHT;
	}
	/*
	 * Processes the events cached by the listeners, then registers new devices
	 * with the listeners and removes or re-registers changed ones.
	 */
	private void startEventPollWithEP() {
		String METHOD = "startEventPollWithEP";
		try {
			// Cimoms are fetched first so both registration steps see the same snapshot. If the
			// fetch fails, the whole poll is skipped and logged.
			Hashtable<Integer, PriorityQueue<CimomDO>> ss2Cimoms = getSS2CIMOM();
			handleCimEvents();
			// Must run before cleanListeners. It removes from ss2Cimoms each subsystem that could
			// not be registered, so cleanListeners does not treat an unregistered subsystem, which
			// has no recorded URL, as a changed primary cimom.
			addNewDevicesToListeners(ss2Cimoms);
			cleanListeners(ss2Cimoms);

		} catch (Exception e) {
			EventCorrelatorFactory.ecfTracer.error(CLASSNAME, METHOD, e.getMessage(), e);
		}
	}

	private void handleCimEvents() throws Exception {
		final String METHOD = "handleCimEvents";
		for (SMISEventEPController listener : dataCollector2Listener.values()) {
			int dataCollector = listener.getCollectorId();
			Set<String> cimoms = listener.getCimoms();
			// A listener is skipped while any of its cimoms is still being post processed, and
			// also when it has no cimoms.
			if (Collections.disjoint(smisPolledDevices, cimoms) && !cimoms.isEmpty()) {
				List<Event> cachedEventData = listener.getCachedEventsData();
				ISMISEventPostProcessor pp = null;
				if (cachedEventData != null && cachedEventData.size() > 0) {
					// A new post processor is created reflectively from SMIS_EVENT_POSTPROCESSOR
					// for each batch, so each thread gets its own instance.
					pp = SMIS_EVENT_POSTPROCESSOR.getConstructor().newInstance();
					((SMISEventPostProcessor) pp).setEventCacheData(cachedEventData);
				}
				if (pp != null) {
					SMISEventPostProcessThread th = new SMISEventPostProcessThread(cimoms, pp);
					EventCorrelatorFactory.ecfTracer.info(CLASSNAME, METHOD, "Start Event processing for events received by the listener on data collector " + dataCollector, new Object[0] );
					// The cimoms are marked busy before start, so the thread's
					// notifyEventPollFinished cannot run before they are added.
					smisPolledDevices.addAll(cimoms);
					th.start();
				}
			}
		}
	}

	private void addNewDevicesToListeners(final Hashtable<Integer, PriorityQueue<CimomDO>> cimomHT) throws SQLException {
		// A device is new when it is in the snapshot but not yet in ss2cimomUrl; for example,
		// snapshot {1,2,3} with 2 registered gives {1,3}.
		Set<Integer> newStorageDevices = new HashSet<Integer>(cimomHT.keySet());
		newStorageDevices.removeAll(ss2cimomUrl.keySet());
		for (Integer ssId : newStorageDevices) {
			PriorityQueue<CimomDO> cim = cimomHT.get(ssId);
			// Through short-circuit evaluation, a subsystem is type-checked only once it is
			// probed, and registered only if both checks pass. Any failure drops it from cimomHT.
			if (!isProbed(ssId) || !isSMISDevice(StorageSubsystemType.getType(cim.peek().getType()))
					|| !addCimomToListener(cim)) {
				cimomHT.remove(ssId);
			}
		}
	}

	/**
	 * Returns true only when the subsystem was not yet registered and the collector's listener
	 * accepted one of its cimoms. The accepted cimom is added to the queue, and its URL is
	 * recorded for the next comparison.
	 */
	private boolean addCimomToListener(final PriorityQueue<CimomDO> cim) throws SQLException {
		boolean mReturn = false;
		int ssId = cim.peek().getSubsystemId();

		// The lock keeps this registration and the unregistering in cleanListeners from
		// interleaving on the shared maps.
		synchronized (smisEventSources) {
			RegisteredCollector dataCollector = CollectorTaskManagerUtils.getPrimaryCollectorForSubsystemId(ssId);
			if (!smisEventSources.containsKey(ssId)) {
				SMISEventEPController smisEventListener = getListener(dataCollector);
				CimomDO subscribedCimom = smisEventListener.listenToDevice(cim);
				if (subscribedCimom != null) {
					cim.add(subscribedCimom);
					smisEventSources.put(ssId, smisEventListener);
					ss2cimomUrl.put(ssId, subscribedCimom.getServiceUrl());
					mReturn = true;
				}
			}
		}
		return mReturn;
	}

	private void cleanListeners(final Map<Integer, PriorityQueue<CimomDO>> ss2Cimom) throws SQLException {
		// A subsystem counts as changed when the service URL of its queue head differs from the
		// URL recorded at registration.
		Set<PriorityQueue<CimomDO>> primaryCimomChange = ss2Cimom.values().stream()
				.filter(s1 -> s1.peek() != null
						&& !s1.peek().getServiceUrl().equals(ss2cimomUrl.get(s1.peek().getSubsystemId())))
				.collect(Collectors.toSet());
		Set<Integer> removedDevices = ss2cimomUrl.keySet().stream().filter(s1 -> !ss2Cimom.containsKey(s1))
				.collect(Collectors.toSet());
		synchronized (smisEventSources) {
			for (Integer ssId : removedDevices) {
				SMISEventEPController listener = smisEventSources.remove(ssId);
				listener.removeDevice(ssId);
				ss2cimomUrl.remove(ssId);
				// Clearing the probe cache means a subsystem that comes back is checked against
				// the database again.
				cProbedStorageSystemAutoIds.remove(ssId);
			}
			for (PriorityQueue<CimomDO> cim : primaryCimomChange) {
				int ssId = cim.peek().getSubsystemId();
				SMISEventEPController listener = smisEventSources.remove(ssId);
				listener.removeDevice(ssId);
				ss2cimomUrl.remove(ssId);
				// The old subscription is dropped first. If this attempt fails, the subsystem
				// stays unregistered until addNewDevicesToListeners treats it as new on a later
				// poll.
				addCimomToListener(cim);
			}
			// Each listener holding a registered subsystem is restarted if it is no longer alive.
			for (SMISEventEPController listener : smisEventSources.values()) {
				if (!listener.isListenerAlive()) {
					listener.restartListener();
				}
			}
		}
	}


	private boolean isProbed(final int storageSystemAutoid) throws SQLException {
		// Only positive results are cached; a subsystem without a probe time is queried again on
		// each poll.
		if (!cProbedStorageSystemAutoIds.contains(storageSystemAutoid)) {
			if (!checkAnyProbeSuccessful(storageSystemAutoid)) {
				return false;
			}
			cProbedStorageSystemAutoIds.add(storageSystemAutoid);
		}
	
		return true;
	}

	private static boolean checkAnyProbeSuccessful(final int subsystemAutoId) throws SQLException {
		final String METHOD = "checkAndProbeSuccessful";
		boolean statSuccess = false;
		// Returns true when the subsystem has at least one row with a non-null LAST_PROBE_TIME.
		StringBuilder sql = new StringBuilder();
		sql.append("select ").append("LAST_PROBE_TIME").append(" from ");
		sql.append(TResStorageSubsystemTable.getTablename()).append(" where ");
		sql.append("SUBSYSTEM_ID").append(" = ?  and ");
		sql.append("LAST_PROBE_TIME").append(" is not NULL ");
		DBPreparedStatement ps = null;
		DBConnection connection = null;
		DBResultSet rs = null;

		try {
			connection = ServiceUtils.getConnection();
			ps = connection.prepareStatement(sql.toString());
			ps.setInt(1, subsystemAutoId);
			rs = ps.executeQuery();
			if (rs.next()) {
				statSuccess = true;
			}
		} catch (SQLException e) {
			EventCorrelatorFactory.ecfTracer.error(CLASSNAME, METHOD, e.getMessage(), e);
			throw e;
		}

		finally {
			// Each resource is closed in its own try, so a failure closing the result set does not
			// leave the statement or connection open.
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
				EventCorrelatorFactory.ecfTracer.warning(CLASSNAME, METHOD,
						"Unable to close connection properly: " + e.getMessage(), e);
			}

			try {
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				EventCorrelatorFactory.ecfTracer.warning(CLASSNAME, METHOD,
						"Unable to close connection properly: " + e.getMessage(), e);
			}

			try {
				if (connection != null)
					connection.close();
			} catch (SQLException e) {
				EventCorrelatorFactory.ecfTracer.warning(CLASSNAME, METHOD,
						"Unable to close connection properly: " + e.getMessage(), e);
			}
		}
		return statSuccess;
	}

	private static boolean isSMISDevice(final StorageSubsystemType type) {
		return type == StorageSubsystemType.EMC_VMAX 
				|| type == StorageSubsystemType.EMC_VNX 
				|| type == StorageSubsystemType.EMC_VNXE;
	}
	
	private SMISEventEPController getListener(RegisteredCollector dataCollector) {
		// There is one controller per collector id, created on first use and reused for every
		// subsystem assigned to that collector.
		int collectorId = dataCollector.getCollectorId();
		SMISEventEPController listener = dataCollector2Listener.get(collectorId);
		if (listener == null) {
			listener = new SMISEventEPController(dataCollector);
			dataCollector2Listener.put(collectorId, listener);
		}
		return listener;
	}

	public void shutdown() {
	}
}
