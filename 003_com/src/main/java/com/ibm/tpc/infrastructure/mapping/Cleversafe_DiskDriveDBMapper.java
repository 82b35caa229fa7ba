/*
 * Stores disk drive attributes from a storage source as rows of the physical volume table,
 * cleaning each value before handing the parameters to the inherited persist. The constructor
 * binds lowercase attribute keys to table columns, adds specialized mappings selected by numeric
 * codes, and sets up a byte-to-block capacity conversion. persist reads the top-level system id
 * and name from a thread-local cache, so that cache must be filled before it runs. It then
 * replaces placeholder text with the Null marker and derives display name, disk type, vendor, slot
 * id and statuses. getRegistrationData links the section name to the source key.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class Cleversafe_DiskDriveDBMapper extends DBAttributeMapper {

	public static final String section_name = "cleversafediskdrive";

	private static final String ID = "id";
	private static final String UUID = "uuid";
	private static final String MODEL = "model";
	private static final String SERIAL_NUMBER = "serialnumber";
	private static final String SCSINAME = "scsiname";
	private static final String CAPACITY = "capacity";
	private static final String HEALTHSTATUS = "healthstatus";
	private static final String SLICESTOR_ID = "slicestorid";
	private static final String FIRMWARE = "firmwarelevel";

	/**
	 * These codes are written as strings into the operational status column by
	 * getOperationalAndConsolidatedStatusFromHealthStatus.
	 */
	private static final String OPERATIONAL_STATUS_OK = "2";
	private static final String OPERATIONAL_STATUS_ERROR = "6";
	private static final String OPERATIONAL_STATUS_STARTING = "8";
	private static final String OPERATIONAL_STATUS_UNKNOWN = "0";
	private static final String OPERATIONAL_STATUS_OTHER = "1";

	public Cleversafe_DiskDriveDBMapper() {
		myClassname = this.getClass().getName();

		mapperVersion = 2;

		// DEVICE_ID and SYSTEM_NAMES_ID are both flagged as primary key, so a row is identified by
		// the drive uuid together with the top-level system name.
		ColumnInfo deviceIdColInfo = TResPhysicalVolumeTable.getColumnInfo("DEVICE_ID");
		deviceIdColInfo.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(UUID, new MapperInfo(deviceIdColInfo));

		ColumnInfo ssnameColInfo = TResPhysicalVolumeTable.getColumnInfo("SYSTEM_NAMES_ID");
		ssnameColInfo.setIsPrimaryKey();
		// The SYSTEM_NAMES_ID column has no attribute key here, but persist puts the cached system
		// name into the parameters under system_names_id.
		addSpecializedMapping(ssnameColInfo, 5);

		m_htAttribToMapperInfo.put(SERIAL_NUMBER,
				new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SERIAL_NUMBER")));

		// Capacity data get's transmitted in bytes so it needs to be converted
		// to blocks
		m_dataConverter.addCalculationDataConversion(CAPACITY, "/", "512");
		// The conversion divides the byte count by 512, e.g. "1000204886016" bytes becomes
		// 1953525168 blocks.
		m_htAttribToMapperInfo.put(CAPACITY, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("CAPACITY")));

		m_htAttribToMapperInfo.put(FIRMWARE, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("FIRMWARE_REV")));

		// Keys are lowercased so they match the lowercase keys persist writes into the parameter
		// table.
		m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SUBSYSTEM_ID")));

		m_htAttribToMapperInfo.put(SCSINAME, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("NAME")));
		m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("DISPLAY_NAME")));
		addSpecializedMapping("DISK_TYPE".toLowerCase(), TResPhysicalVolumeTable.getColumnInfo("DISK_TYPE"),
				11);
		addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID"), 3);
		addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("DISCOVERED_TIME"), 9);
		addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("DETECTABLE"), 1);
		addSpecializedMapping(MODEL, TResPhysicalVolumeTable.getColumnInfo("MODEL_ID"), 7);
		addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("VENDOR_ID"), 6);
		m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(),
				new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("OPERATIONAL_STATUS")));
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(),
				new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("CONSOLIDATED_STATUS")));
		// The drive id is stored as the slot, and the slicestor id as the enclosure.
		m_htAttribToMapperInfo.put(ID, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SLOT_ID")));
		m_htAttribToMapperInfo.put(SLICESTOR_ID, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("ENCLOSURE")));

	}

	@Override
	public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> pParams, String pScanID) throws SQLException {
		logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] { pConn, pParams, pScanID });

		Null nullObj = new Null();

		// Hashtable rejects null values, so a missing cache entry makes these puts throw
		// NullPointerException.
		pParams.put("ref_toplevelsystem_id", getThreadLocalCache().get("ref_toplevelsystem_id"));
		pParams.put("SYSTEM_NAMES_ID".toLowerCase(), getThreadLocalCache().get("ref_toplevelsystem_name"));

		String serialNumber = (String) pParams.get(SERIAL_NUMBER);
		if (serialNumber != null) {
			serialNumber = serialNumber.trim();
		}
		// Blank, "N/A", "NA" and "null" values are replaced by the Null marker instead of being
		// stored as text.
		if (serialNumber == null || serialNumber.length() == 0 || serialNumber.equalsIgnoreCase("N/A") || serialNumber.equalsIgnoreCase("NA")
				|| serialNumber.equals("null")) {
			pParams.put(SERIAL_NUMBER, nullObj);
		}
		String capacity = (String) pParams.get(CAPACITY);
		if (capacity != null) {
			capacity = capacity.trim();
		}
		if (capacity == null || capacity.length() == 0 || capacity.equalsIgnoreCase("N/A") || capacity.equalsIgnoreCase("NA")
				|| capacity.equals("null")) {
			pParams.put(CAPACITY, nullObj);
		}
		String scsiname = (String) pParams.get(SCSINAME);
		if (scsiname != null) {
			scsiname = scsiname.trim();
		}
		if (scsiname == null || scsiname.length() == 0 || scsiname.equalsIgnoreCase("N/A") || scsiname.equalsIgnoreCase("NA")
				|| scsiname.equals("null")) {
			// Clearing the local copy makes the display name below fall back to the Null marker
			// too.
			scsiname = null;
			pParams.put(SCSINAME, nullObj);
		}
		pParams.put("DISPLAY_NAME".toLowerCase(), (scsiname != null ? scsiname : nullObj));
		// Unknown is only the default; any model other than Unknown or Virtual_disk switches it to
		// nearline SAS below.
		pParams.put("DISK_TYPE".toLowerCase(), DBConstants.DiskType.UNKNOWN.getType());

		String model = (String) pParams.get(MODEL);
		if (model != null) {
			model = model.trim();
		}
		// A placeholder or missing model is stored as "Unknown", so it keeps the default disk type
		// and yields vendor "Unknown".
		if (model == null || model.length() == 0 || model.equalsIgnoreCase("unknown") || model.equalsIgnoreCase("N/A") || model.equalsIgnoreCase("NA")
				|| model.equals("null")) {
			model = "Unknown";
			pParams.put(MODEL, model);
		}
		if (!model.equalsIgnoreCase("Unknown") && !model.equalsIgnoreCase("Virtual_disk")) {
			pParams.put("DISK_TYPE".toLowerCase(), DBConstants.DiskType.NEARLINE_SAS.getType());
		}

		// get vendor information from model string
		String vendor = getVendorFromModel(model);
		// For example, model "ST4000NM0033" gives vendor Seagate and disk type nearline SAS.
		pParams.put("VENDOR_ID".toLowerCase(), vendor);

		String id = (String) pParams.get(ID);
		if (id != null) {
			id = id.trim();
		}
		if (id == null || id.length() == 0 || id.equalsIgnoreCase("N/A") || id.equalsIgnoreCase("NA") || id.equals("null")) {
			id = "";
		}
		// Only the leading run of digits is kept: "12 (bay)" becomes "12", while "A3" becomes
		// empty and is stored as the Null marker.
		int i = 0;
		while (i < id.length() && Character.isDigit(id.charAt(i))) {
			i++;
		}
		id = id.substring(0, i).trim();
		pParams.put(ID, (id.length() > 0 ? id : nullObj));

		String slicestorId = (String) pParams.get(SLICESTOR_ID);
		if (slicestorId != null) {
			slicestorId = slicestorId.trim();
		}
		if (slicestorId == null || slicestorId.length() == 0 || slicestorId.equalsIgnoreCase("N/A") || slicestorId.equalsIgnoreCase("NA")
				|| slicestorId.equals("null")) {
			pParams.put(SLICESTOR_ID, nullObj);
		}

		// get operational / consolidated status from health status
		String[] status = getOperationalAndConsolidatedStatusFromHealthStatus((String) pParams.get(HEALTHSTATUS));
		// Index 0 is the operational status and index 1 the consolidated status.
		pParams.put("OPERATIONAL_STATUS".toLowerCase(), status[0]);
		pParams.put("CONSOLIDATED_STATUS".toLowerCase(), status[1]);

		// perform the persist of the table properties
		MapperResult mr = super.persist(pConn, pParams, pScanID);

		return mr;
	}

	/**
	 * Returns a two-element array of operational and consolidated status, matched
	 * case-insensitively after trimming. Null or blank input yields "0" and "-1"; any other
	 * unrecognized text yields "1" and "-1".
	 */
	public static String[] getOperationalAndConsolidatedStatusFromHealthStatus(String healthStatus) {
		String[] res = { OPERATIONAL_STATUS_UNKNOWN, "-1" };

		if (healthStatus != null) {
			healthStatus = healthStatus.trim();
			if (healthStatus.length() > 0) {
				if (healthStatus.equalsIgnoreCase("good") || healthStatus.equalsIgnoreCase("ok") || healthStatus.equalsIgnoreCase("operational")
						|| healthStatus.equalsIgnoreCase("normal")) {
					res[0] = OPERATIONAL_STATUS_OK;
					res[1] = "0";
				} else if (healthStatus.equalsIgnoreCase("error") || healthStatus.equalsIgnoreCase("unusable") || healthStatus.equalsIgnoreCase("failed")) {
					res[0] = OPERATIONAL_STATUS_ERROR;
					res[1] = "2";
				} else if (healthStatus.equalsIgnoreCase("initializing")) {
					res[0] = OPERATIONAL_STATUS_STARTING;
					res[1] = "1";
				} else {
					res[0] = OPERATIONAL_STATUS_OTHER;
					res[1] = "-1";
				}
			}
		}

		return res;
	}

	/**
	 * Null-safe, case-insensitive prefix test that returns false when either argument is null or
	 * str2 is longer than str1.
	 */
	private boolean startsWithIgnoreCase(String str1, String str2) {
		boolean res = false;

		if ((str1 != null) && (str2 != null) && (str1.length() >= str2.length())) {
			if (str1.substring(0, str2.length()).equalsIgnoreCase(str2)) {
				res = true;
			}
		}

		return res;
	}

	/**
	 * Prefixes are tested in order and the first match wins, e.g. "WDC WD40EFRX" gives Western
	 * Digital; a model with no matching prefix, or a null or blank one, gives "Unknown".
	 */
	private String getVendorFromModel(String model) {
		String vendor = "Unknown";

		if (model != null) {
			model = model.trim();
			if (model.length() > 0) {

				if (startsWithIgnoreCase(model, "Hitachi")) {
					vendor = "Hitachi";
				} else if (startsWithIgnoreCase(model, "WDC")) {
					vendor = "Western Digital";
				} else if (startsWithIgnoreCase(model, "ST")) {
					vendor = "Seagate";
				}

			}
		}

		return vendor;
	}

	/**
	 * Returns one entry that binds section_name to the NAPI_CLEVERSAFE key, with the other two
	 * arguments left null.
	 */
	public static RegistrationData[] getRegistrationData() {
		RegistrationData registration = new RegistrationData(section_name, null, "NAPI_CLEVERSAFE", null);
		return new RegistrationData[] { registration };
	}
}
