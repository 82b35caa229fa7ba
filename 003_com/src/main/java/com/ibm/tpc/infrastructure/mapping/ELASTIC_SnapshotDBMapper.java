/*
 * Maps one snapshot's attributes, held in a parameter table keyed by attribute name, onto columns
 * of the NasfsSnapshots table. The constructor binds each attribute key to a column and flags
 * name, filesystem id and fileset id as the key columns. Before handing the table to the inherited
 * persist, persist fills in derived values: the subsystem id from the thread-local cache, the
 * filesystem id from a thread cache map, the fileset id from a cache or a database query, doubled
 * sizes, a reformatted creation time and a numeric status. getRegistrationData registers the
 * mapper for the "snapshot" section.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.NasfsSnapshots;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Mapper class to map attributes for Snapshot from XML to DB. 
 */
public class ELASTIC_SnapshotDBMapper extends DBAttributeMapper
{

	/**
	 * Section name passed into the registration data built by getRegistrationData.
	 */
	public static final String section_name = "snapshot"; //$NON-NLS-1$

	/**
	 * Values persist stores under "valid"; STATUS_UNKNOWN is kept when the status text matches
	 * none of the known words.
	 */
	public static final short STATUS_VALID = 1;

	/**
	 * Holder for STATUS_INVALID int: {@value #STATUS_INVALID}
	 */
	public static final short STATUS_INVALID = 0;

	public static final short STATUS_UNKNOWN = -1;

	/**
	 * Parsed with an English locale, so weekday and month names in "created" must be English.
	 */
	public static final String DATE_FORMAT = "EEE MMM dd HH:mm:ss yyyy"; //$NON-NLS-1$

	public static final String DB_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"; //$NON-NLS-1$

	/**
	 * Parameters are bound in getFilesetId in this order: subsystem id, filesystem id, fileset
	 * name.
	 */
	private final String SELECT_FILESET_ID = "select " //$NON-NLS-1$
			+ "NAS_FILESET_ID" + " from " //$NON-NLS-1$ //$NON-NLS-2$
			+ TResNasFilesetTable.getTablename() + " where " //$NON-NLS-1$
			+ "SUBSYSTEM_ID" + " = ? and " //$NON-NLS-1$ //$NON-NLS-2$
			+ "FILESYSTEM_ID" + " = ? and " //$NON-NLS-1$ //$NON-NLS-2$
			+ "NAME" + " = ?"; //$NON-NLS-1$ //$NON-NLS-2$

	/*
	 * ********************************************************************************
	 * Constructors
	 * ********************************************************************************
	 */
	public ELASTIC_SnapshotDBMapper()
	{
		super();
		mapperVersion = 2;

		// A snapshot row is identified by its name, filesystem and fileset, so these three
		// attributes are flagged as primary-key columns.
		ColumnInfo ci = NasfsSnapshots.getColumnInfo("NAME"); //$NON-NLS-1$
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("snapshotname", new MapperInfo(ci)); //$NON-NLS-1$

		ci = NasfsSnapshots.getColumnInfo("FILESYSTEM_ID"); //$NON-NLS-1$
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("filesystemid", new MapperInfo(ci)); //$NON-NLS-1$

		ci = NasfsSnapshots.getColumnInfo("NAS_FILESET_ID"); //$NON-NLS-1$
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("filesetid", new MapperInfo(ci)); //$NON-NLS-1$

		// Keys are the names persist writes into the parameter table, not the column names.
		m_htAttribToMapperInfo.put("usedspace", new MapperInfo(NasfsSnapshots.getColumnInfo("USED_SPACE"))); //$NON-NLS-1$ //$NON-NLS-2$
		m_htAttribToMapperInfo.put("useddata", new MapperInfo(NasfsSnapshots.getColumnInfo("USED_DATA"))); //$NON-NLS-1$ //$NON-NLS-2$
		m_htAttribToMapperInfo.put("usedmeta", new MapperInfo(NasfsSnapshots.getColumnInfo("USED_METADATA"))); //$NON-NLS-1$ //$NON-NLS-2$

		// Key becomes "creation_time", the same key persist writes after reformatting the date.
		m_htAttribToMapperInfo.put("CREATION_TIME".toLowerCase(), new MapperInfo(NasfsSnapshots.getColumnInfo("CREATION_TIME"))); //$NON-NLS-1$ //$NON-NLS-2$

		m_htAttribToMapperInfo.put("valid", new MapperInfo(NasfsSnapshots.getColumnInfo("VALID"))); //$NON-NLS-1$ //$NON-NLS-2$
		m_htAttribToMapperInfo.put("subsystemid", new MapperInfo(NasfsSnapshots.getColumnInfo("SUBSYSTEM_ID"))); //$NON-NLS-1$ //$NON-NLS-2$
		m_htAttribToMapperInfo.put("updatets", new MapperInfo(NasfsSnapshots.getColumnInfo("UPDATE_TIMESTAMP"))); //$NON-NLS-1$ //$NON-NLS-2$
		this.addSpecializedMapping(NasfsSnapshots.getColumnInfo("UPDATE_TIMESTAMP"), 2); //$NON-NLS-1$
	}

	/*
	 * ********************************************************************************
	 * Methods 
	 * ********************************************************************************
	 */
	public static RegistrationData[] getRegistrationData()
	{
		// The second and fourth arguments are left null; only the section name and "NAPI_ELASTIC"
		// are given.
		RegistrationData registrationData = new RegistrationData(section_name, null, "NAPI_ELASTIC", null); //$NON-NLS-1$

		return new RegistrationData[] { registrationData };
	}

	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
	{
		final String methodName = "persist(DBConnection pConn, Hashtable pParams, String pScanID)"; //$NON-NLS-1$
		Object[] inParms = new Object[] { pConn, pParams, pScanID };
		logEntry(myClassname, methodName, inParms);

		// This id must be a numeric string, since it is parsed to an int for the fileset lookup.
		String subsystemId = getThreadLocalCache().get("ref_toplevelsystem_id").toString(); //$NON-NLS-1$
		pParams.put("subsystemid", subsystemId); //$NON-NLS-1$

		// The snapshot's name is taken from the "directory" attribute.
		String ssName = (String) pParams.get("directory"); //$NON-NLS-1$
		pParams.put("snapshotname", ssName); //$NON-NLS-1$

		Hashtable hm = this.getThreadLocalCache();
		hm.isEmpty();

		String fsName = (String) pParams.get("filesystemname"); //$NON-NLS-1$
		// Integer.parseInt throws NumberFormatException if the cache has no numeric entry for this
		// filesystem name.
		String fsAutoID = (String) MapperUtilities.getFromThreadCacheMap("ref_fs_id", fsName); //$NON-NLS-1$
		int fsID = Integer.parseInt(fsAutoID);

		pParams.put("filesystemid", Integer.valueOf(fsID)); //$NON-NLS-1$
		// -1 marks "no fileset"; getFilesetId also returns -1 when no row matches or the query
		// fails.
		if (pParams.get("fileset") != null) //$NON-NLS-1$
		{
			int filesetId = getFilesetId(pConn, Integer.parseInt(subsystemId), fsID, pParams.get("fileset").toString()); //$NON-NLS-1$
			pParams.put("filesetid", Integer.valueOf(filesetId)); //$NON-NLS-1$
		}
		else
		{
			pParams.put("filesetid", Integer.valueOf(-1)); //$NON-NLS-1$
		}

		//Calculate size values:
		long dataSize = 0;
		// Absent sizes count as 0 and present ones are doubled, e.g. data "100" and metadata "30"
		// give useddata 200, usedmeta 60 and usedspace 260.
		if (pParams.get("data") != null) //$NON-NLS-1$
		{
			String dSize = (String) pParams.get("data"); //$NON-NLS-1$
			dataSize = Long.parseLong(dSize) * 2;
		}
		long metadataSize = 0;
		if (pParams.get("metadata") != null) //$NON-NLS-1$
		{
			String mSize = (String) pParams.get("metadata"); //$NON-NLS-1$
			metadataSize = Long.parseLong(mSize) * 2;
		}
		long usedSpace = dataSize + metadataSize;

		//Put size values into DB information hashtable:
		pParams.put("usedspace", usedSpace); //$NON-NLS-1$
		pParams.put("useddata", dataSize); //$NON-NLS-1$
		pParams.put("usedmeta", metadataSize); //$NON-NLS-1$

		String creationTime = (String) pParams.get("created"); //$NON-NLS-1$
		// Decoding happens before parsing, so a value such as "Mon%20..." becomes a
		// space-separated string matching DATE_FORMAT.
		creationTime = decodePercentEncoding(creationTime);

		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
		SimpleDateFormat dbDateFormat = new SimpleDateFormat(DB_DATE_FORMAT);

		try
		{
			// If parsing fails, no creation_time entry is written, so the inherited persist
			// receives the table without it.
			Date d = df.parse(creationTime);

			pParams.put("CREATION_TIME".toLowerCase(), (dbDateFormat).format(d)); //$NON-NLS-1$
		}
		catch (ParseException e)
		{

		}

		String valid = (String) pParams.get("status"); //$NON-NLS-1$

		short status = STATUS_UNKNOWN;

		// Matching ignores case; DeleteRequired is treated like Invalid, and any other text stays
		// STATUS_UNKNOWN.
		if (valid.equalsIgnoreCase("Valid")) //$NON-NLS-1$
		{
			status = STATUS_VALID;
		}
		else if (valid.equalsIgnoreCase("Invalid")) //$NON-NLS-1$
		{
			status = STATUS_INVALID;
		}
		else if (valid.equalsIgnoreCase("DeleteRequired")) //$NON-NLS-1$
		{
			//TODO: Check what semantics are associated with this value
			//For now set to invalid
			status = STATUS_INVALID;
		}
		pParams.put("VALID".toLowerCase(), status); //$NON-NLS-1$

		// The inherited persist writes the completed table; its result is returned unchanged.
		MapperResult mr = super.persist(pConn, pParams, pScanID);

		Object output = mr;
		logExit(myClassname, methodName, output);

		return mr;
	}

	/**
	 * When running into an exception returns the original String.
	 */
	protected String decodePercentEncoding(String encodedString)
	{
		String decodedString = encodedString;
		try
		{
			if (encodedString != null && encodedString.contains("%")) //$NON-NLS-1$
			{
				decodedString = URLDecoder.decode(encodedString, "UTF-8"); //$NON-NLS-1$
			}
		}
		catch (UnsupportedEncodingException e)
		{
			// The encoded input is returned as is after logging.
			logException(this.getClass().getName(), "persist", e, "Error decoding " + encodedString); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return decodedString;
	}

	/**
	 * Looks up the fileset id first in the thread cache under filesystem id concatenated with
	 * name, e.g. 7 and "fs1" give key "7fs1", and falls back to the database query. A non-numeric
	 * cached value is logged and the query runs instead.
	 */
	private int getFilesetId(DBConnection pConn, int subsystemId, int filesystemId, String name)
	{
		int res = -1;

		String filesetAutoID = (String) MapperUtilities.getFromThreadCacheMap("ref_fileset_name", "" + filesystemId + name); //$NON-NLS-1$ //$NON-NLS-2$
		if (filesetAutoID != null)
		{
			try
			{
				res = Integer.parseInt(filesetAutoID);
				return res;
			}
			catch (NumberFormatException ex)
			{
				logException(myClassname, "getParentId", ex, //$NON-NLS-1$
						"Retrieved no Integer " + filesetAutoID + " for  " + "" + filesystemId + name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		DBPreparedStatement ps = null;
		DBResultSet rs = null;

		try
		{
			ps = pConn.prepareStatement(SELECT_FILESET_ID);
			ps.setInt(1, subsystemId);
			ps.setInt(2, filesystemId);
			ps.setString(3, name);

			rs = ps.executeQuery();
			// Only the first matching row's id is used.
			if (rs.next())
			{
				res = rs.getInt(1);
			}
		}
		catch (SQLException sqle)
		{
			logException(myClassname, "persist", sqle, "Unabled to retrieve fileset for filesystem " + filesystemId + " and subsystem id " + subsystemId + " and name " + name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		finally
		{
			// Close errors are swallowed, so the id found is still returned.
			if (ps != null)
			{
				try
				{
					ps.close();
				}
				catch (Exception ignore)
				{
				}
			}
		}

		return res;
	}
}
