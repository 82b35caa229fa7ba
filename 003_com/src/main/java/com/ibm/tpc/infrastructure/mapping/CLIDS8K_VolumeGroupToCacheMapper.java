/*
 * For each row of the DS8K "showvolumegroup" CLI section, caches the group's volume list and a
 * volume-to-LUN table in the thread-local cache, then stores the group row and links it to its
 * volumes. persist runs updateCache first, then adds the subsystem key taken from the thread-local
 * cache, then calls the inherited persist. Only when that reports modified rows does updateVOL2VG
 * resolve the group's volume serial numbers to SVIDs through getVolumeIDs. It then updates or
 * inserts one T_RES_VOL2VG row per volume. The subsystem ID must already sit in the thread-local
 * cache under "ref_toplevelsystem_id", because both persist and getVolumeIDs read it from there.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSubsystemVolumeGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResVol2vgTable;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>
 * Persists DS8K volume groups to the TResSubsystemVolumeGroupTable, caches the volume and LUN lists of each volume
 * group and maintains the volume to volume group relationships.
 * </p>
 * 
 */
public class CLIDS8K_VolumeGroupToCacheMapper extends DBAttributeMapper {

	// section name to get data from the CLI
	public static final String section_name = "showvolumegroup";

	// used to cache volume to volume group relationship information
	public static final String VOLUMEGROUP_ID2VOLUMES_KEY = "VOLGROUPID";

	// used to cache lun to volume group relationship information
	public static final String VOLUMEGROUP_ID2LUNS_KEY = "VOLGROUPLUNS";

	/**
	 * Returns a single registration for the NAPI_DS8K device type, with null for both model and
	 * version, so one mapper instance serves every model and CLI version.
	 */
	public static RegistrationData[] getRegistrationData() {

		String devType = "NAPI_DS8K";
		String modelNumber = null; // cover all model numbers

		// can cover multiple versions with one mapper, if the
		// CLI command returns the same output in each version
		String[] versions = { null };
		RegistrationData[] registrationDatas = new RegistrationData[versions.length];

		int i = 0;
		RegistrationData registrationData = new RegistrationData(section_name, versions[i], devType, modelNumber);
		registrationDatas[i] = registrationData;

		return registrationDatas;
	}

	public static Vector operationalStatus = new Vector();

	static {
		operationalStatus.add("2");
	}

	/**
	 * Attribute names of the CLI row; VOL_LIST and LUN_LIST are parallel comma-separated lists
	 * that must have the same number of entries.
	 */
	private static final String VOLUME_GROUP_ID = "id";
	private static final String VOLUME_GROUP_NAME = "name";
	private static final String VOL_LIST = "vols";
	private static final String LUN_LIST = "lunids";

	/**
	 * SSID and ID together form the primary key; SSID is filled from the "ref_toplevelsystem_id"
	 * attribute, which persist adds to each row before storing it.
	 */
	public CLIDS8K_VolumeGroupToCacheMapper() {

		this.mapperVersion = 2;

		// primary keys must be annotated below
		final ColumnInfo ci = TResSubsystemVolumeGroupTable.getColumnInfo("SSID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), new MapperInfo(ci));

		final ColumnInfo ci2 = TResSubsystemVolumeGroupTable.getColumnInfo("ID");
		ci2.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(VOLUME_GROUP_ID, new MapperInfo(ci2));

		m_htAttribToMapperInfo.put(VOLUME_GROUP_NAME,
				new MapperInfo(TResSubsystemVolumeGroupTable.getColumnInfo("NAME")));

		// persist reads VGID back from the modified row, so this mapping must stay in place for
		// the volume links to be written.
		addSpecializedMapping(TResSubsystemVolumeGroupTable.getColumnInfo("VGID"), 3);

		addSpecializedMapping(TResSubsystemVolumeGroupTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);

	}

	/**
	 * updateCache runs before anything is stored, so a row whose vols and lunids counts differ
	 * throws SQLException and nothing for that group is persisted.
	 */
	@Override
	public MapperResult persist(DBConnection dbConnection, Hashtable sectionRowData, String snapshotID)
			throws SQLException {

		// cache the volume and lun lists of this volume group
		updateCache(sectionRowData);

		// add the top level system ID key from cache
		sectionRowData.put("ref_toplevelsystem_id".toLowerCase(),
				MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache()));

		// need to persist volume group, so then we can use it to build volume group to volume association
		MapperResult mr = super.persist(dbConnection, sectionRowData, snapshotID);

		// modifiedRows is keyed by table name, and each row inside it is keyed by ColumnInfo; VGID
		// is held as a String, so a non-numeric value throws NumberFormatException here.
		if (!mr.getModifiedRows().isEmpty()) {

			final ColumnInfo ci = TResSubsystemVolumeGroupTable.getColumnInfo("VGID");
			final Hashtable modifiedRow = (Hashtable) mr.getModifiedRows().get(
					TResSubsystemVolumeGroupTable.getTablename());

			final Integer vgID = new Integer((String) modifiedRow.get(ci));
			updateVOL2VG(dbConnection, vgID.intValue(), sectionRowData, snapshotID);
		}

		return mr;
	}

	/**
	 * Upserts one link row per volume: it tries an UPDATE of the timestamp first and falls back to
	 * an INSERT when nothing changed. volGroupID is concatenated into both SQL strings, so each
	 * statement is prepared once per group and only SVID, the timestamp and the new ID are bound
	 * per volume.
	 */
	private void updateVOL2VG(DBConnection dbConnection, final int volGroupID, final Hashtable sectionRowData,
			final String snapshotID) throws SQLException {

		final String volumeList = (String) MapperUtilities.retrieveKey(VOL_LIST, sectionRowData);
		final Vector volumeIDs = getVolumeIDs(dbConnection, volumeList);

		final String sql = "update " + TResVol2vgTable.getTablename() + " set " + "UPDATE_TIMESTAMP"
				+ " = ? WHERE " + "SVID" + " = ? AND "
				+ "VGID" + " = " + volGroupID;

		final String sql2 = "insert into " + TResVol2vgTable.getTablename() + " (" + "VOL2VG_ID" + ", "
				+ "SVID" + ", " + "VGID" + ", " + "UPDATE_TIMESTAMP"
				+ ") values (?,?," + volGroupID + ",?)";

		final DBPreparedStatement ps = dbConnection.prepareStatement(sql);
		final DBPreparedStatement ps2 = dbConnection.prepareStatement(sql2);

		try {
			for (Iterator it = volumeIDs.iterator(); it.hasNext();) {
				final int volID = ((Integer) it.next()).intValue();
				// The same timestamp is used for the update attempt and for any insert that
				// follows it for this volume.
				final Timestamp ts = CurrentTime.getTimestamp();
				int rowsEffected = 0;
				try {
					ps.setTimestamp(1, ts);
					ps.setInt(2, volID);
					rowsEffected = ps.executeUpdate();
				} catch (final Exception e) {
					// a failed update is treated as no existing row, so an insert is tried
					rowsEffected = 0;
				}

				// Zero rows means no link existed yet, or the update threw. In that case a new
				// VOL2VG_ID is drawn and a row is inserted; an insert failure is only logged, and
				// the loop moves on to the next volume.
				if (rowsEffected == 0) {
					try {
						final int vol2vgID = AutoIdentifier.getIdentifier(1, 1);
						ps2.setInt(1, vol2vgID);
						ps2.setInt(2, volID);
						ps2.setTimestamp(3, ts);

						rowsEffected = ps2.executeUpdate();
					} catch (final SQLException e) {
						if (DBConstants.useLogging && myLogger.isLogging()) {
							if (myLogger.isLoggable(IRecordType.TYPE_ERROR_EXC)) {
								myLogger.exception(IRecordType.TYPE_ERROR_EXC, myClassname, "updateVOL2VG", e,
										"Unable to persist relationship between volume group id " + volGroupID
												+ " and volume id " + volID);
							}
						}
					}
				}
			}
		} finally {
			try {
				// Sits in finally, so the detectability service is told the table changed even
				// when the loop exits early; a failure here is logged and does not stop the
				// statements from being closed.
				DetectabilityService.tableUpdated(snapshotID, TResVol2vgTable.getTablename(), new Hashtable());
			} catch (final Exception e) {
				this.logException(
						this.myClassname,
						"updateHost2Target",
						e,
						"Failed calling detectabilty service tableUpdated function: "
								+ e.getMessage());
			}
			try {
				ps.close();
			} catch (final SQLException sqle) {
			}
			try {
				ps2.close();
			} catch (final SQLException sqle) {
			}
		}
	}

	/**
	 * Returns the SVIDs of this subsystem's volumes whose serial numbers appear in volumeList. A
	 * list of "-" means the group has no volumes and yields an empty Vector. A query error is
	 * logged and whatever IDs were already read are returned, so the caller links only those
	 * volumes.
	 */
	private Vector getVolumeIDs(final DBConnection dbConnection,
			final String volumeList) throws SQLException {
		final Integer ssID = (Integer) MapperUtilities.retrieveKey("ref_toplevelsystem_id",
				getThreadLocalCache());
		final Vector volumeIDs = new Vector();

		// The serial list is rewritten into a quoted, comma-separated form so it can go straight
		// into the SQL IN clause.
		if (!volumeList.equals("-")) {
			final String sqlVolumeList = CLIDS8K_DataPathDBMapper
					.correctSerialNumbersAndAddQuotesToVolumeList(volumeList);

			DBPreparedStatement ps = null;
			try {
				final String sql = "SELECT svid FROM T_RES_STORAGE_VOLUME WHERE subsystem_id = "
						+ ssID + " AND serial_number in (" + sqlVolumeList + ")";

				ps = dbConnection.prepareStatement(sql);
				final DBResultSet rs = ps.executeQuery();
				while (rs.next()) {
					final int volID = rs.getInt(1);
					volumeIDs.add(new Integer(volID));
				}
			} catch (final SQLException sqle) {
				logException(
						this.myClassname,
						"updateVOL2VG",
						sqle,
						"Encountered an error trying to retrieve the volume autoIDs associated with the these volume serial numbers: "
								+ sqlVolumeList);

			} finally {
				if (ps != null) {
					try {
						ps.close();
					} catch (final Exception ignore) {
					}
				}
			}
		}
		return volumeIDs;
	}

	/**
	 * Example: id "V1", vols "A,B" and lunids "00,01" store "A,B" under "volgroupid:v1". They also
	 * store a table under "volgrouplunids:v1" that maps each corrected serial of A and B to "00"
	 * and "01" respectively. Keys are lowercased, so readers must lowercase too.
	 */
	private void updateCache(final Hashtable sectionRowData) throws SQLException {
		final String volGroupID = (String) sectionRowData.get(VOLUME_GROUP_ID);
		// A null id or "-" marks a row without a real volume group, so nothing is cached for it.
		if (volGroupID != null && volGroupID.compareTo("-") != 0) {
			// cache the list of volumes belonging to the volume group
			String volumeList = (String) MapperUtilities.retrieveKey(VOL_LIST, sectionRowData);

			String key = VOLUMEGROUP_ID2VOLUMES_KEY + ":" + volGroupID;
			getThreadLocalCache().put(key.toLowerCase(), volumeList);

			// cache the luns of the volume group, keyed by volume serial number
			String lunList = (String) MapperUtilities.retrieveKey(LUN_LIST, sectionRowData);

			key = VOLUMEGROUP_ID2LUNS_KEY + ":" + volGroupID;
			final Hashtable lunHT = new Hashtable();
			String[] volSplit = volumeList.split(",");
			String[] lunSplit = lunList.split(",");
			
			// The two lists are paired by position, so a length mismatch would attach LUNs to the
			// wrong volumes; the method throws instead of caching.
			if (volSplit.length != lunSplit.length) {
				throw new SQLException("In " + this.myClassname + " number of entries in 'vols' list, " + volSplit.length + ", did not much number of entries in 'lunids' list, "
						+ lunSplit.length + ", which should not be possible.  Datapath and LUN information will not be persisted for Volume Group with name = " + sectionRowData.get(VOLUME_GROUP_NAME) + " and ID = " + volGroupID);
			}
			
			for (int i = 0; i < volSplit.length; i++) {
				lunHT.put (CLIDS8K_VolumesToDBMapper.correctVolumeSerialNumber(volSplit[i]), lunSplit[i]);
			}
			getThreadLocalCache().put(key.toLowerCase(), lunHT);
		}
	}
}
