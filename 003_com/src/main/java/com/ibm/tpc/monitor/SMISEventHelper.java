package com.ibm.tpc.monitor;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Disk;
import com.ibm.srm.datamodel.storagesystem.Event;
import com.ibm.srm.datamodel.storagesystem.Pool;
import com.ibm.srm.datamodel.storagesystem.Port;
import com.ibm.srm.datamodel.storagesystem.StorageSystem;
import com.ibm.srm.datamodel.storagesystem.Volume;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.eventcorrelator.DeletedEntityEventHandler;
import com.ibm.tpc.monitor.eventcorrelator.StateChangeEventHandler;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton with helpers that sort polled events by type and act on the affected entities.
 */
public class SMISEventHelper {

	private static final SMISEventHelper INSTANCE = new SMISEventHelper();

	protected SMISEventHelper() {
	}

	public static SMISEventHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * Helper class to collect entities affected by a chunk of events.
	 */
	public class AffectedEntities {

		private final HashMap<Short, Set<Entity>> eventTypeToEntities = new HashMap<Short, Set<Entity>>();
		private final Set<Entity> unknownEventSet = new HashSet<Entity>();
		private final Set<Entity> newEntitySet = new HashSet<Entity>();
		private final Set<Entity> deletedEntitySet = new HashSet<Entity>();
		private final Set<Entity> stateChangeSet = new HashSet<Entity>();
		private final Set<Entity> capacityChangeSet = new HashSet<Entity>();

		public AffectedEntities() {
			eventTypeToEntities.put((short) 0, unknownEventSet);
			eventTypeToEntities.put((short) 1, newEntitySet);
			eventTypeToEntities.put((short) 2, deletedEntitySet);
			eventTypeToEntities.put((short) 3, stateChangeSet);
			eventTypeToEntities.put((short) 4, capacityChangeSet);
		}

		private Set<Entity> getAllAffectedEntities() {
			Set<Entity> allAffected = new HashSet<Entity>();
			allAffected.addAll(unknownEventSet);
			allAffected.addAll(newEntitySet);
			allAffected.addAll(deletedEntitySet);
			allAffected.addAll(capacityChangeSet);
			allAffected.addAll(stateChangeSet);
			return allAffected;
		}

		public Set<Entity> getSet(short key) {
			switch (key) {
			case 4:
				return capacityChangeSet;
			case 2:
				return deletedEntitySet;
			case 3:
				return stateChangeSet;
			case 1:
				return newEntitySet;
			case 0:
				return unknownEventSet;
			default:
				// Any other event type is ignored by addEvent.
				return null;
			}
		}

		public void addEvent(Event event) {
			Entity[] affectedEntitiesArray = event.getAffectedEntities();
			// If the event does not have associated entities to it, there is
			// nothing to do.
			if (affectedEntitiesArray == null || affectedEntitiesArray.length <= 0) {
				return;
			}

			// Add the entities associated with the event, if we can handle this
			// event type.
			Set<Entity> temp = getSet(event.getEventType());
			if (temp != null) {
				temp.addAll(Arrays.asList(affectedEntitiesArray));
			}
		}

		/**
		 * The union of all sets, minus state-change entities, plus capacity, unknown and new,
		 * minus deleted. An entity both state-changed and new is still probed; a deleted one never
		 * is.
		 */
		public Set<Entity> getMiniProbeEntities() {
			// All affected entities except state changed and deleted ones;
			// capacity changed, unknown and new entities are included.
			Set<Entity> miniProbeEntities = getAllAffectedEntities();
			miniProbeEntities.removeAll(stateChangeSet);
			miniProbeEntities.addAll(capacityChangeSet);
			miniProbeEntities.addAll(unknownEventSet);
			miniProbeEntities.addAll(newEntitySet);
			miniProbeEntities.removeAll(deletedEntitySet);
			return miniProbeEntities;
		}

		public Set<Entity> getStateChangeEntities() {
			// State changed entities, except those that were deleted.
			Set<Entity> stateChange = new HashSet<Entity>();
			stateChange.addAll(stateChangeSet);
			stateChange.removeAll(deletedEntitySet);
			return stateChange;
		}

		public Set<Entity> getDeletedEntities() {
			// Copy of the deleted entities.
			Set<Entity> deletedEntitySetClone = new HashSet<Entity>();
			deletedEntitySetClone.addAll(deletedEntitySet);
			return deletedEntitySetClone;
		}
	}

	/**
	 * Constructs new instance of entities affected by set of poller generated events.
	 *
	 * @return new instance of affected entities data structure
	 */
	public AffectedEntities createAffectedEntities() {
		return new AffectedEntities();
	}

	/**
	 * Handles 'state change' events for generic subsystem.
	 *
	 * @param stateChangeEntities collection of state changed entities to schedule probes for
	 * @param subsystemId database id of monitored subsystem
	 *
	 * @return true if volume MQT table needs to be refreshed, false otherwise
	 */
	public boolean handleStateChangeEvents(Set<Entity> stateChangeEntities, int subsystemId) {
		boolean refreshMQT;
		StateChangeEventHandler handler = new StateChangeEventHandler(subsystemId);
		Map<String, List<Integer>> sube = new HashMap<String, List<Integer>>();
		Timestamp startTs = null;

		refreshMQT = false;
		try {
			startTs = CurrentTime.getTimestamp();
			for (Entity entity : stateChangeEntities) {
				if (handler.handleEntity(entity)) {
					String type = entity.getEntityType();
					if (Pool.ATTR_ENTITYTYPE.equals(type)) {
						// Only the keys are used; the map records which entity kinds changed.
						sube.put("StoragePoolEntity", null);
					} else if (Volume.ATTR_ENTITYTYPE.equals(type)) {
						// A volume state change needs the volume MQT refreshed.
						refreshMQT = true;
						sube.put("StorageVolumeEntity", null);
					} else if (StorageSystem.ATTR_ENTITYTYPE.equals(type)) {
						sube.put("StorageSubsystemEntity", null);
					} else if (Port.ATTR_ENTITYTYPE.equals(type)) {
						sube.put("StoragePortEntity", null);
					} else if (Disk.ATTR_ENTITYTYPE.equals(type)) {
						sube.put("StorageDiskEntity", null);
					}
				}
			}
			// An alert-server update is sent only if at least one entity was handled, covering the
			// time from start until now.
			if (!sube.isEmpty() && startTs != null) {
				NAPIEventHandler.sendUpdateToAlertServer(subsystemId, startTs, CurrentTime.getTimestamp(), sube, this.getClass().getSimpleName());
			}
		} catch (SQLException e) {
			// A SQLException stops further handling; refreshMQT reflects only entities handled
			// before it.
			;
		}
		return refreshMQT;
	}

	/**
	 * Handles 'entity deleted' events for generic subsystem.
	 *
	 * @param deletedEntities set of entities that deletion occurred to process
	 * @param subsystemId database id of monitored subsystem
	 * @param computerId database id of computer to invalidate data
	 *
	 * @return true if volume MQT table needs to be refreshed, false otherwise
	 */
	public boolean handleDeletedEntityEvents(Set<Entity> deletedEntities, int subsystemId, int computerId) {
		boolean refreshVolumeMQT;
		DeletedEntityEventHandler handler = new DeletedEntityEventHandler(subsystemId, computerId);
		refreshVolumeMQT = false;
		for (Entity entity : deletedEntities) {
			boolean wasDeleted = handler.handleEntity(entity);
			// Every entity is still handled after the flag is set; the flag only stops being
			// re-checked.
			if (!refreshVolumeMQT && wasDeleted && Volume.ATTR_ENTITYTYPE.equals(entity.getEntityType())) {
				refreshVolumeMQT = true;
			}
		}
		// Alerts are updated once, after all deletions.
		handler.updateAlertsForAffectedEntities();

		return refreshVolumeMQT;
	}

	/**
	 * Posts mini probe handler with all entities requested to be scheduled for probe via events.
	 *
	 * @param miniProbeEntities collection of entities to schedule probes for
	 * @param subsystemId database id of monitored subsystem
	 * @param device name of monitored subsystem
	 *
	 * @return if routing mini probe worked, it returns job id, otherwise returns null
	 */
	public String handleMiniProbe(Set<Entity> miniProbeEntities, int subsystemId,
			String device) {
		// Post mini probe handler with all entities requested to be scheduled.
		if (miniProbeEntities.size() < 1) {
			return null;
		}

		Hashtable<String, Object> mParams = new Hashtable<String, Object>();
		List<String> ssId = new ArrayList<String>();
		// Takes the text after the first '+' and appends '+'. Example: "HOST-EMC_CX+123" gives
		// "123+".
		ssId.add(device.substring(device.indexOf("+") + 1) + "+"); //$NON-NLS-1$;
		mParams.put("SUBSYSTEMID", ssId);
		List<String> devId = new ArrayList<String>();
		devId.add(String.valueOf(subsystemId));
		mParams.put("DEVICEID", devId);
		mParams.put("RESOURCE_TYPE", (short) 117);
		mParams.put("ENTITY", miniProbeEntities);
		// Only the first value returned by the router is used as the job id.
		return Router.getRouter().perform("SMIS_MINI_PROBE_DISPATCHER", mParams)[0];
	}

	/**
	 * Calculates the tpc subsystem id associated with a storage subsystem.
	 *
	 * @param device the device name
	 *
	 * @return the tpc subsystem id associated with a storage subsystem.
	 *         returns -1 if the query failed or the id was not found
	 */
	public int getSubsystemId(String device) {
		int retVal = -1;
		String deviceName;

		if (device.toUpperCase().startsWith("SYMMETRIX")) {
			// in case of symmetrix, we are back to original device name : SYMMETRIX+-00012345
			deviceName = device.substring(device.indexOf("+-") + 2);
		} else {
			// in other cases we have device name like: <computername>-EMC_CX+<serialnumber>
			deviceName = device.substring(device.indexOf("+") + 1);
		}

		// Matches either the full device name or the shortened one, so rows stored in either form
		// are found.
		String sql = "SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM WHERE NAME in (?,?)";

		DBPreparedStatement ps = null;
		DBResultSet queryResults = null;
		DBConnection connection = null;

		try {
			connection = ServiceUtils.getConnection();
			ps = connection.prepareStatement(sql);
			ps.setString(1, device);
			ps.setString(2, deviceName);
			queryResults = ps.executeQuery();
			while (queryResults.next()) {
				// Only the first matching row is used; with no rows the result stays -1.
				retVal = queryResults.getInt(1);
				break;
			}
		} catch (SQLException e) {
			// return retVal
		} finally {
			try {
				if (queryResults != null && !queryResults.isClosed())
					queryResults.close();
				if (ps != null && !ps.isClosed())
					ps.close();
				if (connection != null && !connection.isClosed())
					connection.close();
			} catch (Exception e) {
				// ignore, return retVal
			}
		}

		return retVal;
	}

	/**
	 * Calculates the tpc computer id associated with a subsystem id.
	 *
	 * @param subsystemId subsystem associated witht the computer id
	 *
	 * @return the tpc computer id associated with a storage subsystem.
	 *         returns -1 if the query failed or the id was not found
	 */
	public int getComputerId(final int subsystemId) {
		int retVal = -1;
		String sql = "SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY WHERE SUBSYSTEM_ID = ?"; //$NON-NLS-1$

		DBPreparedStatement ps = null;
		DBResultSet queryResults = null;
		DBConnection connection = null;

		try {
			connection = ServiceUtils.getConnection();
			ps = connection.prepareStatement(sql);
			ps.setInt(1, subsystemId);
			queryResults = ps.executeQuery();
			// Only the first row is used if the subsystem has several computers.
			while (queryResults.next()) {
				retVal = queryResults.getInt(1);
				break;
			}
		} catch(SQLException e) {
			// return retVal
		} finally {
			try {
				if (queryResults != null && !queryResults.isClosed()) {
					queryResults.close();
				}
				if (ps != null && !ps.isClosed()) {
					ps.close();
				}
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (Exception e) {
				// ignore, return retVal
			}
		}
		return retVal;
	}

}
