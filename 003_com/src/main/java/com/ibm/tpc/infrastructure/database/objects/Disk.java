package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatDiskTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The class representing the T_STAT_DISK database table.
 */

public class Disk extends TStatDiskTable
{
	/**
	 *  This inner class wraps the Disk class and keeps hold of a DBResultSet object.
	 **/
	public static class DiskCursor extends DBCursor
	{
		/**
		 * This one instance is overwritten on every getAttributes call. Callers that keep results
		 * across rows should use getObject.
		 */
		private Disk element = new Disk();
		/**
		 * Stored because setFields requires the connection as well as the result set.
		 */
		private DBConnection con;
		
		// This method populates the DiskCursor object with the passed parameters and
		// will allow you to iterate through 'rows' in the database.
		public DiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// The cursor is bound to T_STAT_DISK; the where clause and column list go to DBCursor
			// unchanged.
			super("T_STAT_DISK", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * This method returns a new object of type Disk filled from the
		 * current row of this cursor.
		 * @return a Disk corresponding to the current database row, or null if there is no result set.
		 */
		public Disk getObject() throws SQLException
		{
			// Returns a new Disk for each call, or null when the cursor has no result set.
			Disk el = null;
			if (DBrs != null)
			{
				el = new Disk();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * This method fills the cursor's reused Disk object from the
		 * current row of this cursor.
		 * @return a Disk corresponding to the current database row, or null if there is no result set.
		 */
		public Disk getAttributes() throws SQLException
		{
			// Returns the shared element, refilled from the current row. A reference taken from an
			// earlier call will now show this row's values.
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	
	/**
	 * Opens a cursor over the elements of the table satisfying the constraints.
	 * @param con the DBConnection to use
	 * @param htWhereClause the conditions to be satisfied by elements to be retrieved.
	 * @param columns the columns to be retrieved from the database.
	 * @return a DiskCursor over the elements found.
	 */
	public static DiskCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		// The caller owns the cursor and must close it.
		return new DiskCursor(con, htWhereClause, columns);
	}
	
	/** 
	 * Default Constructor
	 */
	public Disk()
	{
		// clear() sets every field to its "not set" marker, so a new Disk writes no columns until
		// fields are assigned.
		clear();
	}

	/** 
	 * Full Constructor -- all column values are specified from the constructor
	 */
	public Disk(int DiskId, int Heads, int Cylinders, int Rpm, int SectorSize, int SectorsAvgTrack, int SectorsOutrTrack, int SectorsInnrTrack, int LogicalBlockSize, int MinutesPoweredOn, String WriteProtected, String WriteCacheEnable, String ReadCacheDisable, String AutoWriteRealloc, String AutoReadRealloc, String NoErrorRecovery, String FailurePredicted, double Capacity, int SpareBlocks, int VolgroupId, String DesiredAwre, String DesiredArre, String DesiredNoerrrcvry, int LogicalDiskId, String DiskIdentity, short Detectable, Timestamp UpdateTimestamp, int HypervisorId)
	{
		// Markers are reset first. Every field is then overwritten, so passing a marker value as
		// an argument deliberately leaves that column out.
		clear();

		m_DiskId = DiskId;
		m_Heads = Heads;
		m_Cylinders = Cylinders;
		m_Rpm = Rpm;
		m_SectorSize = SectorSize;
		m_SectorsAvgTrack = SectorsAvgTrack;
		m_SectorsOutrTrack = SectorsOutrTrack;
		m_SectorsInnrTrack = SectorsInnrTrack;
		m_LogicalBlockSize = LogicalBlockSize;
		m_MinutesPoweredOn = MinutesPoweredOn;
		m_WriteProtected = WriteProtected;
		m_WriteCacheEnable = WriteCacheEnable;
		m_ReadCacheDisable = ReadCacheDisable;
		m_AutoWriteRealloc = AutoWriteRealloc;
		m_AutoReadRealloc = AutoReadRealloc;
		m_NoErrorRecovery = NoErrorRecovery;
		m_FailurePredicted = FailurePredicted;
		m_Capacity = Capacity;
		m_SpareBlocks = SpareBlocks;
		m_VolgroupId = VolgroupId;
		m_DesiredAwre = DesiredAwre;
		m_DesiredArre = DesiredArre;
		m_DesiredNoerrrcvry = DesiredNoerrrcvry;
		m_LogicalDiskId = LogicalDiskId;
		m_DiskIdentity = DiskIdentity;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
		m_HypervisorId = HypervisorId;
	}

	/** 
	 * Copies non-Key values into a hashtable
	 * Values that match MIN_VALUE or the invalid marker values will not be inserted into the list
	 * @param htColsAndValues - Columns and Values will be inserted into this Hashtable
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Each int column is written only when its value is not Integer.MIN_VALUE, and each string
		// column only when it is not the INVALID_STRING_VALUE instance. Numbers are converted to
		// strings.
		if (m_DiskId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_ID"), String.valueOf(m_DiskId));
		if (m_Heads != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HEADS"), String.valueOf(m_Heads));
		if (m_Cylinders != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CYLINDERS"), String.valueOf(m_Cylinders));
		if (m_Rpm != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RPM"), String.valueOf(m_Rpm));
		if (m_SectorSize != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SECTOR_SIZE"), String.valueOf(m_SectorSize));
		if (m_SectorsAvgTrack != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SECTORS_AVG_TRACK"), String.valueOf(m_SectorsAvgTrack));
		if (m_SectorsOutrTrack != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SECTORS_OUTR_TRACK"), String.valueOf(m_SectorsOutrTrack));
		if (m_SectorsInnrTrack != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SECTORS_INNR_TRACK"), String.valueOf(m_SectorsInnrTrack));
		if (m_LogicalBlockSize != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOGICAL_BLOCK_SIZE"), String.valueOf(m_LogicalBlockSize));
		if (m_MinutesPoweredOn != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MINUTES_POWERED_ON"), String.valueOf(m_MinutesPoweredOn));
		// String markers are compared by reference, so an equal but distinct String is still
		// written.
		if (m_WriteProtected != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_PROTECTED"), m_WriteProtected);
		if (m_WriteCacheEnable != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_CACHE_ENABLE"), m_WriteCacheEnable);
		if (m_ReadCacheDisable != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("READ_CACHE_DISABLE"), m_ReadCacheDisable);
		if (m_AutoWriteRealloc != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("AUTO_WRITE_REALLOC"), m_AutoWriteRealloc);
		if (m_AutoReadRealloc != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("AUTO_READ_REALLOC"), m_AutoReadRealloc);
		if (m_NoErrorRecovery != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NO_ERROR_RECOVERY"), m_NoErrorRecovery);
		if (m_FailurePredicted != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FAILURE_PREDICTED"), m_FailurePredicted);
		// Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative
		// one. So 0.0 and negative capacities are written, and only that exact tiny value is
		// treated as "not set".
		if (m_Capacity != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
		if (m_SpareBlocks != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SPARE_BLOCKS"), String.valueOf(m_SpareBlocks));
		if (m_VolgroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOLGROUP_ID"), String.valueOf(m_VolgroupId));
		if (m_DesiredAwre != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESIRED_AWRE"), m_DesiredAwre);
		if (m_DesiredArre != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESIRED_ARRE"), m_DesiredArre);
		if (m_DesiredNoerrrcvry != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESIRED_NOERRRCVRY"), m_DesiredNoerrrcvry);
		if (m_LogicalDiskId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
		if (m_DiskIdentity != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_IDENTITY"), m_DiskIdentity);
		// -32768 is Short.MIN_VALUE, the "not set" marker for the short field DETECTABLE.
		if (m_Detectable != -32768)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		// Compared by reference with the marker instance. Unlike the other columns, the value is
		// put into the map as a Timestamp object, not as a string.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_HypervisorId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
	}


	/** 
	  * Inserts the data for this object into the database table T_STAT_DISK. 
	  * Any attributes set to MIN_VALUE will be ignored.
 	  * @param con The DBConnection to use
	  * @return boolean indicating success/failure of insert.
	  */
	 public boolean insert(DBConnection con) throws SQLException
	 {
	   	// The inherited map is cleared so that entries from an earlier insert or update on this
	   	// object are not carried over.
	   	htColsAndValues.clear();
	   	setNonKeyValues(htColsAndValues);
	   	// Columns left at their markers are omitted, so the database supplies their defaults.
	   	return DBQueryAssistant.performInsert("T_STAT_DISK", con, htColsAndValues);
	 }
	
	/** 
	 * Inserts the data into the table. The columns will have to be specified in htinput along with their values
 	 * @param con The DBConnection to use
	 * @param htinput A Hashtable object containing the columns (as keys) and their values (as strings) to be inserted
	 * @return boolean indicating success/failure of insert.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// A null connection or map throws SQLException. The map goes to the insert as given, with
		// no marker filtering.
		if(con != null && htinput != null)
			return DBQueryAssistant.performInsert("T_STAT_DISK", con, htinput);
		else
			throw new SQLException("ERROR invalid input");
	}
		
	/** 
	  * Updates the data into the database table T_STAT_DISK for this object. 
	  * At least one primary key column must be set.
	  * @param con The DBConnection to use
	  * @return The number of rows affected. If 0, then the update was not performed.
	  */
	 public int update(DBConnection con) throws SQLException
	 {
	   	htColsAndValues.clear();
	   	htWhereClause.clear();
	   	setNonKeyValues(htColsAndValues);

	   	if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	   	else
		   return DBQueryAssistant.performUpdate("T_STAT_DISK", con, htColsAndValues, htWhereClause);
	}

	/** 
	  * Updates the data into the database table T_STAT_DISK for this object. 
	  * At least one primary key column must be specified.
	  * @param con The DBConnection to use
	  * @param htinput A Hashtable object containing the attribute names (as Keys) and their values (as strings)
	  * @return The number of rows affected.
	  */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con != null && htinput != null)
		{
			htWhereClause.clear();
		
		   	if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			else
				return DBQueryAssistant.performUpdate("T_STAT_DISK", con, htinput, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}


	/** 
	  * Deletes the data from the database table T_STAT_DISK for this object. 
	  * At least one primary key column must be set.
	  * @param con The DBConnection to use
	  * @return The number of rows affected. If 0, then the delete was not performed.
	  */
	 public int delete(DBConnection con) throws SQLException
	 {
	   	htWhereClause.clear();
	   	if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	   	else
	   		return DBQueryAssistant.performDelete("T_STAT_DISK", con, htWhereClause);
	}

	/** 
	  * Deletes the data from the database table T_STAT_DISK for this object. 
	  * This method deletes the data from the database using primary keys.
	  * @param con The DBConnection to use
	  * @return The number of rows affected. If 0, then the delete was not performed.
	  */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con != null && htinput != null)
		{
			htWhereClause.clear();
			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			else
				return DBQueryAssistant.performDelete("T_STAT_DISK", con, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/** 
	  * Retrieve the data for this object using primary key column(s).
	  * @return a boolean indicating whether the retrieve succeeded.
	  * @param con the DBConnection to use.
	  */
	 public boolean retrieve(DBConnection con) throws SQLException
	 {
	   	htWhereClause.clear();

	   	if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	   	else
	   	{
			// Kept null until performRetrieve returns, so the finally block closes only a
			// statement that was actually opened.
			DBResultSet DBrs = null;
			boolean res = false;
			try 
			{
				DBrs = DBQueryAssistant.performRetrieve("T_STAT_DISK", con, htWhereClause, null);
				if(DBrs.next())		
				{						
					// Only the first row is read. If no row matches, this object keeps its
					// previous values and false is returned.
					setFields(con, DBrs);
					res = true;
	            }
			}
			finally
			{
				// Closing the statement frees the result set, even when next() or setFields
				// throws.
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return res;
		}
	}

	/** 
	  * Retrieve the data for this object using primary key column(s).
	  * If the data could not be retrieved, null will be the return value.
	  * @param con the DBConnection to use.
	  * @param htinput the hashtable to construct the where clause
	  * @return a Disk object populated with data
	  */
	 public static Disk retrieve(DBConnection con, Hashtable htinput) throws SQLException
	 {
		 if(con != null && htinput != null)
		 {
		 	// A new local map, separate from the inherited htWhereClause field.
		 	Hashtable htWhereClause = new Hashtable();
			Disk el = null;
		   	if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		   	else
		   	{
				DBResultSet DBrs = null;
				try 
				{
					DBrs = DBQueryAssistant.performRetrieve("T_STAT_DISK", con, htWhereClause, null);
					if(DBrs.next())		
					{						
						// A new Disk is built only when a row exists; otherwise null is returned.
						el = new Disk();
						el.setFields(con, DBrs);
	            }
				}
				finally
				{
					if (DBrs != null)
						DBrs.getStatement().close();
				}
				return el;
			}
		 }
		 else
		 	throw new SQLException("ERROR invalid input");
	}

	/** 
	  * Generic method to update the data from the database table T_STAT_DISK. 
	  * Data to be updated and constraints must be specified through Hashtables.
	  * @param con The DBConnection to use
	  * @param htinput A Hashtable object containing the data to be updated.
	  * @param htWhereClause A Hashtable reference containing the where clause conditions
	  *	@return The number of rows affected.
	  */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// Every argument must be non-null; a null throws SQLException before any statement is
		// issued.
		if(con != null && htinput != null && htWhereClause != null)
			return DBQueryAssistant.performUpdate("T_STAT_DISK", con, htinput, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}

	/** 
	  * This method deletes the data from the database. 
	  * @param con The DBConnection to use
	  * @param htWhereClause A Hashtable object containing the where clause. 
	  * @return The number of rows affected.
	  */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// Removes every T_STAT_DISK row matching the clause. Both arguments must be non-null.
		if(con != null && htWhereClause != null)
			return DBQueryAssistant.performDelete("T_STAT_DISK", con, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}

	/** 
	 * Set all fields from values in the DBResultSet
   	 * @param con - The DBConnection to use
   	 * @param DBrs - The DBResultSet holding field data.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// The column names must stay in step with setNonKeyValues so that a loaded Disk can be
		// written back with the same columns.
		setDiskId(DBrs.getInt("DISK_ID"));
		setHeads(DBrs.getInt("HEADS"));
		setCylinders(DBrs.getInt("CYLINDERS"));
		setRpm(DBrs.getInt("RPM"));
		setSectorSize(DBrs.getInt("SECTOR_SIZE"));
		setSectorsAvgTrack(DBrs.getInt("SECTORS_AVG_TRACK"));
		setSectorsOutrTrack(DBrs.getInt("SECTORS_OUTR_TRACK"));
		setSectorsInnrTrack(DBrs.getInt("SECTORS_INNR_TRACK"));
		setLogicalBlockSize(DBrs.getInt("LOGICAL_BLOCK_SIZE"));
		setMinutesPoweredOn(DBrs.getInt("MINUTES_POWERED_ON"));
		setWriteProtected(DBrs.getString("WRITE_PROTECTED"));
		setWriteCacheEnable(DBrs.getString("WRITE_CACHE_ENABLE"));
		setReadCacheDisable(DBrs.getString("READ_CACHE_DISABLE"));
		setAutoWriteRealloc(DBrs.getString("AUTO_WRITE_REALLOC"));
		setAutoReadRealloc(DBrs.getString("AUTO_READ_REALLOC"));
		setNoErrorRecovery(DBrs.getString("NO_ERROR_RECOVERY"));
		setFailurePredicted(DBrs.getString("FAILURE_PREDICTED"));
		// CAPACITY is read as a double, matching the Double.MIN_VALUE marker check in
		// setNonKeyValues.
		setCapacity(DBrs.getDouble("CAPACITY"));
		setSpareBlocks(DBrs.getInt("SPARE_BLOCKS"));
		setVolgroupId(DBrs.getInt("VOLGROUP_ID"));
		setDesiredAwre(DBrs.getString("DESIRED_AWRE"));
		setDesiredArre(DBrs.getString("DESIRED_ARRE"));
		setDesiredNoerrrcvry(DBrs.getString("DESIRED_NOERRRCVRY"));
		setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
		setDiskIdentity(DBrs.getString("DISK_IDENTITY"));
		// DETECTABLE is read as a short, which is why its marker is -32768.
		setDetectable(DBrs.getShort("DETECTABLE"));
		// The timestamp is stored as the object the result set returns. It is written back only if
		// it is not the INVALID_TIMESTAMP_VALUE instance.
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
	}
}
