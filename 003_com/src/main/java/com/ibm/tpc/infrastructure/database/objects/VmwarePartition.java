/*
 * Maps rows of the T_RES_VMWARE_PARTITION table to objects and runs insert, update, delete and
 * retrieve on them, keyed on HYPERVISOR_ID and DISPLAY_NAME. Instance methods build
 * column-to-value maps from the inherited m_ fields and pass them to DBQueryAssistant, which runs
 * the SQL. Overloads taking a Hashtable check that both key columns are present and then pass the
 * caller's map through. A nested cursor walks a multi-row result, and every read path fills
 * objects through setFields. Instance methods clear and refill the inherited htColsAndValues and
 * htWhereClause maps, so calls on the same object share that state.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwarePartitionTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class VmwarePartition extends TResVmwarePartitionTable
{
    /**
     * Cursor over T_RES_VMWARE_PARTITION rows matching htWhereClause; DBCursor holds the current
     * row in DBrs, and these methods only read that row, never advance it.
     */
    public static class VmwarePartitionCursor extends DBCursor
    {
		/**
		 * Reused by getAttributes for every row, unlike getObject, which allocates a new object
		 * each call.
		 */
		private VmwarePartition element = new VmwarePartition();
		private DBConnection con = null;

		public VmwarePartitionCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_RES_VMWARE_PARTITION",con,htWhereClause,columns);
			this.con = con;
		}

		/**
		 * Returns a new object filled from the current row, or null when the cursor has no result
		 * set, so a caller can keep each result.
		 */
		public VmwarePartition getObject() throws SQLException
		{
			VmwarePartition el = null;
			if (DBrs!=null)
			{
			el = new VmwarePartition();
			el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills the one shared element and returns it, so a reference returned earlier shows the
		 * new row's values after the next call; use getObject to keep rows apart.
		 */
		public VmwarePartition getAttributes() throws SQLException
		{
			if (DBrs!=null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
			{
				return null;
			}
		}
    }

    /**
     * Factory that runs the cursor query; a null columns vector is passed straight to DBCursor.
     */
    public static VmwarePartitionCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
	{
		return new VmwarePartitionCursor(con,htWhereClause,columns);
	}

    /**
     * Starts from the state set by the parent's clear(), so unset fields hold the values the
     * checks below treat as missing.
     */
    public VmwarePartition()
    {
    	clear();
    }

    /**
     * Sets all ten columns; passing Integer.MIN_VALUE or Long.MIN_VALUE for a number leaves that
     * column out of insert and update.
     */
    public VmwarePartition(int CollectionId,int HypervisorId,String DisplayName,String DeviceId,int NumberOfBlocks,Timestamp UpdateTimestamp,String Type,long StartSector,long EndSector,int BlockSize)
    {
	clear();
	m_CollectionId=CollectionId;
	m_HypervisorId=HypervisorId;
	m_DisplayName=DisplayName;
	m_DeviceId=DeviceId;
	m_NumberOfBlocks=NumberOfBlocks;
	m_UpdateTimestamp=UpdateTimestamp;
	m_Type=Type;
	m_StartSector=StartSector;
	m_EndSector=EndSector;
	m_BlockSize=BlockSize;
    }

    /**
     * Adds each non-key column whose field differs from its unset marker: MIN_VALUE for numbers
     * and the DBConstants invalid values for strings and the timestamp. Numbers go in as strings
     * and the timestamp as an object. For example, m_NumberOfBlocks = 2048 adds "2048" under
     * NUMBER_OF_BLOCKS, while m_StartSector = Long.MIN_VALUE omits START_SECTOR. Strings and the
     * timestamp are compared with !=, so only the exact DBConstants instance counts as unset.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
    	if (m_CollectionId != Integer.MIN_VALUE)
    		htColsAndValues.put(getColumnInfo("COLLECTION_ID"),String.valueOf(m_CollectionId));
       	if (m_DeviceId != DBConstants.INVALID_STRING_VALUE)
    		htColsAndValues.put(getColumnInfo("DEVICE_ID"),m_DeviceId);
       	if (m_NumberOfBlocks != Integer.MIN_VALUE)
    		htColsAndValues.put(getColumnInfo("NUMBER_OF_BLOCKS"),String.valueOf(m_NumberOfBlocks));
    	if (m_UpdateTimestamp!= DBConstants.INVALID_TIMESTAMP_VALUE)
    		htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
       	if (m_Type != DBConstants.INVALID_STRING_VALUE)
    		htColsAndValues.put(getColumnInfo("TYPE"),m_Type);
       	if (m_StartSector != Long.MIN_VALUE)
    		htColsAndValues.put(getColumnInfo("START_SECTOR"),String.valueOf(m_StartSector));
       	if (m_EndSector != Long.MIN_VALUE)
    		htColsAndValues.put(getColumnInfo("END_SECTOR"),String.valueOf(m_EndSector));
       	if (m_BlockSize != Integer.MIN_VALUE)
    		htColsAndValues.put(getColumnInfo("BLOCK_SIZE"),String.valueOf(m_BlockSize));
   }

    /**
     * Clearing first drops values left by an earlier call on this object; a missing key throws
     * before any database work, and the result is performInsert's boolean.
     */
    public boolean insert(DBConnection con) throws SQLException
    {
	htColsAndValues.clear();
        if (m_HypervisorId == Integer.MIN_VALUE) throw new SQLException("ERROR: key HYPERVISOR_ID not found");
	htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"),String.valueOf(m_HypervisorId));
        if (m_DisplayName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DISPLAY_NAME not found");
	htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),m_DisplayName);
	setNonKeyValues(htColsAndValues);
	return DBQueryAssistant.performInsert("T_RES_VMWARE_PARTITION",con,htColsAndValues);
    }

    /**
     * Only checks that both keys are present; every other entry of htinput goes to the insert
     * unfiltered, with no unset-marker checks.
     */
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
    {
    if(con==null||htinput==null) throw new SQLException("ERROR invalid input");
	if ((htinput.get(getColumnInfo("HYPERVISOR_ID"))) == null)
	{
		throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
	}
	if ((htinput.get(getColumnInfo("DISPLAY_NAME"))) == null)
	{
		throw new SQLException(" ERROR: key DISPLAY_NAME not found");
	}
	return DBQueryAssistant.performInsert("T_RES_VMWARE_PARTITION",con,htinput);
    }

    /**
     * Key fields go only into the WHERE map, so this method cannot change HYPERVISOR_ID or
     * DISPLAY_NAME; unset non-key fields are left out of the SET list rather than written as null.
     * Returns performUpdate's count.
     */
    public int update(DBConnection con) throws SQLException
    {
    	htColsAndValues.clear();
	htWhereClause.clear();
        if (m_HypervisorId == Integer.MIN_VALUE) throw new SQLException("ERROR: key HYPERVISOR_ID not found");
	htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),String.valueOf(m_HypervisorId));
        if (m_DisplayName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DISPLAY_NAME not found");
	htWhereClause.put(getColumnInfo("DISPLAY_NAME"),m_DisplayName);
	setNonKeyValues(htColsAndValues);
	if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_VMWARE_PARTITION", con, htColsAndValues, htWhereClause);
	}

    /**
     * htinput serves as the SET list as well, so the key columns are also assigned their own
     * current values.
     */
    public int update(DBConnection con,Hashtable htinput) throws SQLException
    {
    if(con==null||htinput==null) throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
   	if ((htinput.get(getColumnInfo("HYPERVISOR_ID"))) == null)
	{
		throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
	}
	htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),htinput.get(getColumnInfo("HYPERVISOR_ID")));
   	if ((htinput.get(getColumnInfo("DISPLAY_NAME"))) == null)
	{
		throw new SQLException(" ERROR: key DISPLAY_NAME not found");
	}
	htWhereClause.put(getColumnInfo("DISPLAY_NAME"),htinput.get(getColumnInfo("DISPLAY_NAME")));
	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performUpdate("T_RES_VMWARE_PARTITION",con,htinput,htWhereClause);
    }

    /**
     * Deletes the row named by this object's two key fields and returns performDelete's count.
     */
    public int delete(DBConnection con) throws SQLException
    {
    	htWhereClause.clear();
        if (m_HypervisorId == Integer.MIN_VALUE) throw new SQLException("ERROR: key HYPERVISOR_ID not found");
	htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),String.valueOf(m_HypervisorId));
        if (m_DisplayName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DISPLAY_NAME not found");
	htWhereClause.put(getColumnInfo("DISPLAY_NAME"),m_DisplayName);
	if (htWhereClause.size() == 0)
       		throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_VMWARE_PARTITION", con, htWhereClause);
	}

    /**
     * Builds the WHERE map from the two key entries in htinput; every other entry is ignored.
     */
    public int delete(DBConnection con,Hashtable htinput) throws SQLException
    {
    if(con==null||htinput==null) throw new SQLException("ERROR invalid input");
	htWhereClause.clear();
	if ((htinput.get(getColumnInfo("HYPERVISOR_ID"))) == null)
	{
		throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
	}
	htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),htinput.get(getColumnInfo("HYPERVISOR_ID")));
	if ((htinput.get(getColumnInfo("DISPLAY_NAME"))) == null)
	{
		throw new SQLException(" ERROR: key DISPLAY_NAME not found");
	}
	htWhereClause.put(getColumnInfo("DISPLAY_NAME"),htinput.get(getColumnInfo("DISPLAY_NAME")));
	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performDelete("T_RES_VMWARE_PARTITION",con,htWhereClause);
    }

    /**
     * Fills this object from the matching row and returns true; with no match it returns false and
     * leaves the fields unchanged.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
    	htWhereClause.clear();
        if (m_HypervisorId == Integer.MIN_VALUE) throw new SQLException("ERROR: key HYPERVISOR_ID not found");
	htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),String.valueOf(m_HypervisorId));
        if (m_DisplayName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DISPLAY_NAME not found");
	htWhereClause.put(getColumnInfo("DISPLAY_NAME"),m_DisplayName);
	if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");

       	boolean res=false;
        DBResultSet DBrs = null;
	try{

		DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_PARTITION", con, htWhereClause,null);
		// Only the first row is read; with both key columns in the WHERE map, more matches are not
		// expected.
		if (DBrs.next())
		{
		       setFields(con, DBrs);
		       res = true;
		}
        }finally
        {
        	// The statement is closed even when setFields throws, and DBrs stays null if
        	// performRetrieve itself throws.
        	if (DBrs != null)
            {
		    	DBrs.getStatement().close();
            }
        }
	return res;
    }

    /**
     * Static form that returns a new object, or null when no row matches; it builds a local WHERE
     * map because a static method has no instance maps to reuse.
     */
    public static VmwarePartition retrieve(DBConnection con,Hashtable htinput) throws SQLException
    {
    if(con==null||htinput==null) throw new SQLException("ERROR invalid input");
    Hashtable htWhereClause = new Hashtable();
    VmwarePartition el = null;
	if ((htinput.get(getColumnInfo("HYPERVISOR_ID"))) == null)
	{
		throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
	}
	htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),htinput.get(getColumnInfo("HYPERVISOR_ID")));
	if ((htinput.get(getColumnInfo("DISPLAY_NAME"))) == null)
	{
		throw new SQLException(" ERROR: key DISPLAY_NAME not found");
	}
	htWhereClause.put(getColumnInfo("DISPLAY_NAME"),htinput.get(getColumnInfo("DISPLAY_NAME")));
	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
	DBResultSet DBrs = null;
	try{
		DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_PARTITION", con, htWhereClause,null);
		if (DBrs.next())
		{
		       el = new VmwarePartition();
			   el.setFields(con, DBrs);
		}
	}finally
	{
		if (DBrs != null)
		{
        		DBrs.getStatement().close();
		}
	}
	return el;
	}


    /**
     * Updates every row matching the caller's WHERE map; unlike the instance overloads, it does
     * not check for key columns.
     */
    public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException
    {
	if(con==null||htinput==null||htWhereClause==null) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_VMWARE_PARTITION",con,htinput,htWhereClause);
    }

 
    /**
     * Deletes every row matching htWhereClause, with no key check, and returns performDelete's
     * count.
     */
    public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException	
	{
	if(con==null||htWhereClause==null) throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_VMWARE_PARTITION", con, htWhereClause);
    }

	/**
	 * Reads every column of the current row by name; the caller must have positioned DBrs with
	 * next() first.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
	setCollectionId(DBrs.getInt("COLLECTION_ID"));
	setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
	setDisplayName(DBrs.getString("DISPLAY_NAME"));
	setDeviceId(DBrs.getString("DEVICE_ID"));
	setNumberOfBlocks(DBrs.getInt("NUMBER_OF_BLOCKS"));
	setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	setType(DBrs.getString("TYPE"));
	setStartSector(DBrs.getLong("START_SECTOR"));
	setEndSector(DBrs.getLong("END_SECTOR"));
	setBlockSize(DBrs.getInt("BLOCK_SIZE"));
	}

}
