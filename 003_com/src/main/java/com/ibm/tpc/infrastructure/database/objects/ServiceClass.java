package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacServiceClassTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ServiceClass extends TSmacServiceClassTable
{
	/**
	 * Cursor class that iterates through the result set rows to bring in one row at a time. 
	 * This class is for the SERVICE_CLASS table.
	 * 
	 * DO NOT CREATE AN INSTANCE OF THIS CLASS. TO GET A CURSOR OBJECT, CALL
	 * SERVICE_CLASS.GETCURSOR().
	 */
	public static class ServiceClassCursor extends DBCursor
	{
		public ServiceClassCursor(DBConnection con, Hashtable htWhereClause, Vector columns)	throws SQLException
		{
			// The table name must match the one used by the static insert, update, delete and
			// retrieve methods below.
			super("T_SMAC_SERVICE_CLASS", con, htWhereClause, columns);
            // The connection is kept here as well because setFields needs it whenever a row is
            // turned into an object.
            this.con = con;
		}
        /**
         * Returns the current row in the iteration as a SERVICE_CLASS object
         *
	     * @return SERVICE_CLASS object with all non-null column values set from that row
         *
         * @exception SQLException
         */
        public ServiceClass getObject() throws SQLException
        {
            // Returns null when the cursor holds no result set. Otherwise each call builds a new
            // object, so the rows it returns stay independent of one another.
            ServiceClass el = null;
            if(DBrs != null)
            {
                el = new ServiceClass();
                el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * @see com.ibm.tpc.infrastructure.database.DBCursor#getAttributes()
         */
        public ServiceClass getAttributes() throws SQLException
        {
            if(DBrs != null)
            {
                // This reuses one ServiceClass per cursor, so each call overwrites the object
                // returned by the previous call. Use getObject() when rows must be kept after the
                // cursor moves on.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
        private ServiceClass element = new ServiceClass();
        private DBConnection con;
    }

    /**
     * Returns a cursor object for iterating through the rows of a table
     * Here are some sample usages of this method:<ul>
     * <li>cursor = SERVICE_CLASS.getCursor(con, htWhereClause, null)
     * <li>cursor = SERVICE_CLASS.getCursor(con, null, null);
     * </ul> 
     * 
     * @param con DBConnection object
     * @param htWhereClause Hashtable of conditional clause
     * @param colNames Vector containing the column names on which the select is to be performed
     * @return {@link DBCursor} Method 
     * 
     * @throws SQLException
     */
    public static ServiceClassCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector colNames)  throws SQLException
    {
        return new ServiceClassCursor(con, htWhereClause, colNames);
    }        
    
    public ServiceClass()
    {
        // clear() is expected to set every field to its "not set" marker. Fields left at that
        // marker are omitted from insert and update.
        clear();
    }

    public ServiceClass(int ScId, String Name, String Description, String DescMsgKey, String IsDefault, short Type, int StorageTierRangeMin, int StorageTierRangeMax, double IoDensity, short RaidLevel, short ThinprovisioningStatus, short EncryptionStatus, short UseRedundantFabrics, short StorageIsolation, short CompressionStatus, int OverallocationLimit, int ApprovalRequired, short UseVirtualization, short UseVdiskMirroring)
    {
        // clear() runs first so that any field not assigned below still holds its marker. The
        // caller cannot pass a value for every column through this constructor.
        clear();
        m_ScId = ScId;
        m_Name = Name;
        m_Description = Description;
        m_DescMsgKey = DescMsgKey;
        m_IsDefault = IsDefault;
        m_Type = Type;
        m_StorageTierRangeMin = StorageTierRangeMin;
        m_StorageTierRangeMax = StorageTierRangeMax;
        m_IoDensity = IoDensity;
        m_RaidLevel = RaidLevel;
        m_ThinprovisioningStatus = ThinprovisioningStatus;
        m_EncryptionStatus = EncryptionStatus;
        m_UseRedundantFabrics = UseRedundantFabrics;
        m_StorageIsolation = StorageIsolation;
        m_CompressionStatus = CompressionStatus;
        m_OverallocationLimit = OverallocationLimit;
        m_ApprovalRequired = ApprovalRequired;
        m_UseVirtualization = UseVirtualization;
        // UseVdiskMirroring is stored in m_VdiskMirror and maps to the VDISKMIRROR column.
        m_VdiskMirror = UseVdiskMirroring;
     }

    /**
     * Puts every non-key column whose value differs from its "not set" marker into the given table.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // SC_ID is handled here together with the non-key columns, so update(con) can rewrite it.
        // NAME and TYPE are never put here because they form the key and go into the where clause
        // instead.
        if (m_ScId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SC_ID"), String.valueOf(m_ScId));
        // String markers are compared by reference with !=, so only the exact
        // DBConstants.INVALID_STRING_VALUE instance counts as "not set". An equal string from
        // another source is written.
        if (m_Description != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
        if (m_DescMsgKey != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DESC_MSG_KEY"), m_DescMsgKey);
        if (m_IsDefault != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("IS_DEFAULT"), m_IsDefault);
        if (m_StorageTierRangeMin != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("STORAGE_TIER_RANGE_MIN"), String.valueOf(m_StorageTierRangeMin));
        if (m_StorageTierRangeMax != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("STORAGE_TIER_RANGE_MAX"), String.valueOf(m_StorageTierRangeMax));
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so an IO
        // density of 0.0 or any negative value is still written. Only the exact marker value is
        // skipped.
        if (m_IoDensity != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_DENSITY"), String.valueOf(m_IoDensity));
        // -32768 is Short.MIN_VALUE and marks a short column as unset, in the same way
        // Integer.MIN_VALUE does for int columns. A real value of -32768 therefore can never be
        // stored through this method.
        if (m_RaidLevel != -32768)
            htColsAndValues.put(getColumnInfo("RAID_LEVEL"), String.valueOf(m_RaidLevel));
        if (m_ThinprovisioningStatus != -32768)
            htColsAndValues.put(getColumnInfo("THINPROVISIONING_STATUS"), String.valueOf(m_ThinprovisioningStatus));
        if (m_EncryptionStatus != -32768)
            htColsAndValues.put(getColumnInfo("ENCRYPTION_STATUS"), String.valueOf(m_EncryptionStatus));
        if (m_UseRedundantFabrics != -32768)
            htColsAndValues.put(getColumnInfo("USE_REDUNDANT_FABRICS"), String.valueOf(m_UseRedundantFabrics));
        if (m_StorageIsolation != -32768)
            htColsAndValues.put(getColumnInfo("STORAGE_ISOLATION"), String.valueOf(m_StorageIsolation));
        if (m_CompressionStatus != -32768)
            htColsAndValues.put(getColumnInfo("COMPRESSION_STATUS"), String.valueOf(m_CompressionStatus));
        if (m_OverallocationLimit != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OVERALLOCATION_LIMIT"), String.valueOf(m_OverallocationLimit));
        if (m_ApprovalRequired != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("APPROVAL_REQUIRED"), String.valueOf(m_ApprovalRequired));
        if (m_UseVirtualization != -32768)
            htColsAndValues.put(getColumnInfo("USE_VIRTUALIZATION"), String.valueOf(m_UseVirtualization));
        if (m_VdiskMirror != -32768)
            htColsAndValues.put(getColumnInfo("VDISKMIRROR"), String.valueOf(m_VdiskMirror));
    }
    
    /**
     * Inserts a record into the SERVICE_CLASS table. Primary Key values need to be set before calling this method.
     * <BR>
     * This method works as long as values for the primary keys have been specified.
     * It is not necessary to specify all the nullable columns to perform the insert. 
     * <br> The primary key for this table is NAME, TYPE
     * 
     * @param con  DBConnection object
     * 
     * @return boolean, true if the insert is successful, false otherwise 
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // htColsAndValues is an instance field shared by the instance methods. Clearing it keeps
        // values from an earlier call from leaking into this insert.
        htColsAndValues.clear();

        // NAME and TYPE are checked first so that a missing key throws before any row is written.
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        else
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        if (m_Type == -32768)
            throw new SQLException("ERROR: key TYPE not found");
        else
            htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
        // The non-key columns are added after the keys. Any column left at its marker is left out
        // of the insert and takes its database default.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS", con, htColsAndValues);
    }
    /**
     * Inserts a record into the SERVICE_CLASS table. Primary key values need to be set in the htinput hashtable.
     * <BR>The primary key for this table is NAME, TYPE
     * 
     * @param con 			A valid DBConnection object
     * @param htinput 		A Hashtable containing the column name to value mappings
     * @return boolean, true if the insert is successful, false otherwise 
     * @exception SQLException if key columns are not specified in htinput or invalid input is given.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        // Only the presence of NAME and TYPE is checked. The whole htinput, including any extra
        // columns, is inserted as given.
        if (htinput.get(getColumnInfo("NAME")) == null)
            throw new SQLException(" ERROR: key NAME not found");
        if (htinput.get(getColumnInfo("TYPE")) == null)
            throw new SQLException(" ERROR: key TYPE not found");
        return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS", con, htinput);
     }
    /**
     * Updates the record in the SERVICE_CLASS table with that of the primary key values.
     * This method works as long as values for the primary keys have been specified.
     * It is not necessary to specify all the nullable columns to perform the update.
     * The primary key for this table is NAME, TYPE
     * 
     * @param con DBConnection object
     * 
     * @return the number of rows updated
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        // Both shared tables are cleared because this update fills one with SET values and the
        // other with the key.
        htWhereClause.clear();
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        else
            htWhereClause.put(getColumnInfo("NAME"), m_Name);
        if (m_Type == -32768)
            throw new SQLException("ERROR: key TYPE not found");
        else
            htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
        // Only columns changed from their marker are updated. A column cannot be set to NULL this
        // way.
        setNonKeyValues(htColsAndValues);
        // After the two key checks above, htWhereClause always holds two entries here, so this
        // check cannot fail.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS", con, htColsAndValues, htWhereClause);
    }

    /**
     * Updates the SERVICE_CLASS record with that of the primary key values. Primary key values need to be set in the htinput hashtable.
     * <br>The primary key for this table is NAME, TYPE
     * 
     * @param con 			A valid DBConnection object
     * @param htinput 		A Hashtable containing the column name to value mappings
     * @return The number of rows updated
     * @exception SQLException if key columns are not specified in htinput or invalid input is given.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("NAME")) == null)
            throw new SQLException(" ERROR: key NAME not found");
        else
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if (htinput.get(getColumnInfo("TYPE")) == null)
            throw new SQLException(" ERROR: key TYPE not found");
        else
            htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // The key columns in htinput are used both as the where clause and as SET values, so they
        // are rewritten with the same values.
        return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS", con, htinput, htWhereClause);
    }
    /**
     * Deletes a SERVICE_CLASS record from the table with that of the primary key values.
     * <br> Primary key values need to be set before calling this method.
     * <br>This method works as long as values for the primary keys have been specified.
     * <br>The primary key for this table is NAME, TYPE
     * 
     * @param con  A valid DBConnection object
     * 
     * @return The number of rows deleted.
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Like every keyed operation in this class, delete matches exactly one NAME and TYPE pair.
        htWhereClause.clear();
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        else
            htWhereClause.put(getColumnInfo("NAME"), m_Name);
        if (m_Type == -32768)
            throw new SQLException("ERROR: key TYPE not found");
        else
            htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS", con, htWhereClause);
    }
    /**
     * Deletes a SERVICE_CLASS record from the table with that of the primary key values.
     * <BR>Primary key values need to be set in the htinput hashtable.
     * <br>This method works as long as values for the primary keys have been specified.
     * <br>The primary key for this table is NAME, TYPE
     * 
     * @param con 			A valid DBConnection object
     * @param htinput 		A Hashtable containing the column name to value mappings
     * @return The number of rows deleted.
     * @exception SQLException If Invalid input and no primary key columns are specified
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("NAME")) == null)
            throw new SQLException(" ERROR: key NAME not found");
        else
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if (htinput.get(getColumnInfo("TYPE")) == null)
            throw new SQLException(" ERROR: key TYPE not found");
        else
            htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS", con, htWhereClause);
     }

    /**
     * Retrieves the record for the given primary key from the SERVICE_CLASS table.
     * <br> The primary key values need to be set before calling this method.
     * <br> This method works as long as values for the primary keys have been specified.
     * <br>The primary key for this table is NAME, TYPE
     *
     * @param con A valid DBConnection object
     * @return A Boolean value. True if a row is present and false otherwise.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        else
            htWhereClause.put(getColumnInfo("NAME"), m_Name);
        if (m_Type == -32768)
            throw new SQLException("ERROR: key TYPE not found");
        else
            htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            // The key lookup returns at most one row, so only the first row is read.
            DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS", con, htWhereClause, null);
            // When no row matches, the fields of this object are left unchanged and the method
            // returns false.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // The statement is closed whether or not a row was found or an exception was thrown.
            // This also frees the result set opened above.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
     }
    /**
     * Retrieves a SERVICE_CLASS record from the table with that of the primary key values.
     * <BR>The primary key for this table is NAME, TYPE
     * 
     * @param con 			A valid DBConnection object
     * @param htinput 		A Hashtable containing the column name to value mappings
     * @return An object of class SERVICE_CLASS corresponding to the  primary key values.
     */
    public static ServiceClass retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        // A local where table is used because this method is static and cannot reach the instance
        // fields.
        Hashtable htWhereClause = new Hashtable();
        ServiceClass el = null;
        if (htinput.get(getColumnInfo("NAME")) == null)
            throw new SQLException(" ERROR: key NAME not found");
        else
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if (htinput.get(getColumnInfo("TYPE")) == null)
            throw new SQLException(" ERROR: key TYPE not found");
        else
            htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS", con, htWhereClause, null);
            if (DBrs.next())
            {
                el = new ServiceClass();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        // Returns null when no row matches the key.
        return el;
    }
    /**
     * Updates records in the SERVICE_CLASS table as specified by the where clause.
     * The primary key values are not used to perform the update. But the  where clause
     * should specify the primary keys to avoid unexpected results.
     * 
     * @param con 			A valid DBConnection object
     * @param htinput 		A Hashtable containing the column name to value mappings
     * @param htWhereClause 		A Hashtable containing the where clause
     * @return The number of rows updated
     * @exception SQLException when Invalid input is given.
     * 
     */
	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
        // An empty htWhereClause is accepted, so the update may match every row in the table.
        if ((con == null) || (htinput == null) || (htWhereClause == null) )
            throw new SQLException("ERROR invalid input");
        
	    return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS", con, htinput, htWhereClause);
	}
    /**
     * Deletes records in the SERVICE_CLASS table as specified by the where clause.
     * The primary key values are not used to delete the records. But the  where clause
     * should specify the primary keys to avoid unexpected results.
     * 
     * @param con 			A valid DBConnection object
     * @param htWhereClause 		A Hashtable containing the where clause
     * @return The number of rows deleted.
     * @exception SQLException when Invalid input is given.
     */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
        // An empty htWhereClause is accepted, so this may delete every row in the table.
        if ((con == null) || (htWhereClause == null) )
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS", con, htWhereClause);
	}
	
	/**
     * Sets an object from a result set row.
     * @param con DBConnection object
     * @param DBrs DB resultset object  
     * @throws SQLException
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Each column is read by name, so the column order in the select does not matter. How SQL
        // NULL comes back through the DBResultSet getters depends on that class.
        setScId		(DBrs.getInt	("SC_ID"));
        setName		(DBrs.getString	("NAME"));
        setDescription		(DBrs.getString	("DESCRIPTION"));
        setDescMsgKey		(DBrs.getString	("DESC_MSG_KEY"));
        setIsDefault		(DBrs.getString	("IS_DEFAULT"));
        setType		(DBrs.getShort	("TYPE"));
        setStorageTierRangeMin		(DBrs.getInt	("STORAGE_TIER_RANGE_MIN"));
        setStorageTierRangeMax		(DBrs.getInt	("STORAGE_TIER_RANGE_MAX"));
        setIoDensity		(DBrs.getDouble	("IO_DENSITY"));
        setRaidLevel		(DBrs.getShort	("RAID_LEVEL"));
        setThinprovisioningStatus		(DBrs.getShort	("THINPROVISIONING_STATUS"));
        setEncryptionStatus		(DBrs.getShort	("ENCRYPTION_STATUS"));
        setUseRedundantFabrics		(DBrs.getShort	("USE_REDUNDANT_FABRICS"));
        setStorageIsolation		(DBrs.getShort	("STORAGE_ISOLATION"));
        setCompressionStatus		(DBrs.getShort	("COMPRESSION_STATUS"));
        setOverallocationLimit		(DBrs.getInt	("OVERALLOCATION_LIMIT"));
        setApprovalRequired		(DBrs.getInt	("APPROVAL_REQUIRED"));
        setUseVirtualization		(DBrs.getShort	("USE_VIRTUALIZATION"));
        setUseVdiskMirroring		(DBrs.getShort	("VDISKMIRROR"));
    }

}
