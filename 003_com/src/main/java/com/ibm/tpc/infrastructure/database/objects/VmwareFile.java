package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareFileTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/** This class represents the objects of the table T_RES_VMWARE_FILE
*/
public class VmwareFile extends TResVmwareFileTable
{
    /** This class is used to enumerate through elements in the table */
    public static class VmwareFileCursor extends DBCursor
    {
        /** We do not want to incur object creation cost in getAttributes */
        private VmwareFile element = new VmwareFile();

        private DBConnection con;

        /** Constructor
        */
        public VmwareFileCursor(DBConnection con, Hashtable htWhereClause,
                                Vector columns) throws SQLException
        {
            // The table name is fixed, so this cursor only ever reads T_RES_VMWARE_FILE.
            super("T_RES_VMWARE_FILE", con, htWhereClause, columns);
            // The connection is kept because setFields needs it for each row the cursor yields.
            this.con = con;
        }

        /** Returns the current object in the cursor as a new VmwareFile.
         * getAttributes avoids creating a new object on every call.
        */
        public VmwareFile getObject() throws SQLException
        {
            // The method returns null when the cursor has no current result set. Otherwise each
            // call builds a fresh object the caller may keep.
            VmwareFile el = null;
            if (DBrs != null) {
                el = new VmwareFile();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /** Returns the attributes of the current object in the cursor.
         * This method does not construct a new VmwareFile.
         * WARNING: Repeated calls to the method return the same instance
         * of the VmwareFile.
        */
        public VmwareFile getAttributes() throws SQLException
        {
            // This overwrites the shared element in place, so earlier references returned by this
            // method change too.
            if (DBrs != null) {
                element.setFields(con,DBrs);
                return element;
            }
            else return null;
        }
    }
    
    /**
     * Constructs a cursor over the table T_RES_VMWARE_FILE.
     * The <code>Vector columns</code> parameter can be used to indicate
     * the columns to be fetched.
     * The <code>Hashtable htWhereClause</code> parameter is used to indicate the
     * <code>WHERE</code> clause in the SQL select statement.
     * @param con A valid DBConnection object
     * @param htWhereClause A Hashtable of the form {colName,value}. It is used to determine the WHERE clause of the SQL query
     * @param columns A vector of column names to be fetched
     */
    public static VmwareFileCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new VmwareFileCursor(con, htWhereClause, columns);
    }
    
    /** Constructs an empty VmwareFile object */
    public VmwareFile()
    {
        // clear() puts every field into its unset sentinel state, which insert, update, delete and
        // retrieve rely on to tell given values from missing ones.
        clear();
    }
    
    /**
    Constructs an VmwareFile object with given values
    */
    public VmwareFile( int VmwareFileId,int FilesystemId,String Path,double LogicalSize,Timestamp ModificationTime,short Type,Timestamp UpdateTimestamp,int HypervisorId)
    {
        super();
        // clear() runs before the assignments so that any field not set below still holds its
        // sentinel.
        clear();
        this.m_VmwareFileId = VmwareFileId;
        this.m_FilesystemId = FilesystemId;
        this.m_Path = Path;
        this.m_LogicalSize = LogicalSize;
        this.m_ModificationTime = ModificationTime;
        this.m_Type = Type;
        this.m_UpdateTimestamp = UpdateTimestamp;
        this.m_HypervisorId = HypervisorId;
    }
    
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        
        // Fields still holding their unset sentinel (MIN_VALUE, or the invalid timestamp) are left
        // out, so insert lets the database supply those columns and update leaves them unchanged.
        // VMWARE_FILE_ID is treated as a plain value here because the key is FILESYSTEM_ID plus
        // PATH.
        if(m_VmwareFileId != Integer.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("VMWARE_FILE_ID"), String.valueOf(m_VmwareFileId));
        
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so a real
        // LOGICAL_SIZE of 0 or below is still written. Only this exact sentinel is skipped.
        if(m_LogicalSize != Double.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("LOGICAL_SIZE"), String.valueOf(m_LogicalSize));
        
        // This is a reference comparison, so only the shared INVALID_TIMESTAMP_VALUE instance
        // counts as unset. An equal but separate Timestamp is still written.
        if(m_ModificationTime != DBConstants.INVALID_TIMESTAMP_VALUE) 
            htColsAndValues.put(getColumnInfo("MODIFICATION_TIME"), m_ModificationTime);
        
        if(m_Type != Short.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
        
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) 
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        
        if(m_HypervisorId != Integer.MIN_VALUE) 
            htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
        
    }
    
    /**
     * Inserts the values for the VmwareFile object into the database.
     * @param con A valid DBConnection object
     * @return Returns true if a row is inserted in the table
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The table is a shared field reused by every call, so it must be cleared here or values
        // from an earlier operation on this object would leak into this insert.
        htColsAndValues.clear();
        
        if(this.m_FilesystemId == Integer.MIN_VALUE) 
            throw new SQLException("ERROR: key FILESYSTEM_ID not found");
        htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
        // This is a reference comparison against the sentinel, so a null PATH passes this check
        // and reaches the insert.
        if(this.m_Path == DBConstants.INVALID_STRING_VALUE) 
            throw new SQLException("ERROR: key PATH not found");
        htColsAndValues.put(getColumnInfo("PATH"), m_Path);
        
        // Key columns are put in before the non-key ones. Both land in the same table because an
        // insert needs the key in its column list.
        setNonKeyValues(htColsAndValues);
        
        return DBQueryAssistant.performInsert("T_RES_VMWARE_FILE",con,htColsAndValues);
    }

    /**
     * Inserts a row into the database.
     * The values are taken from 'htinput' only; the values held by the
     * VmwareFile object are not used.
     * WARNING : Set the values for the primary keys using 'htinput' before calling this method.
     * @param con A valid DBConnection object
     * @param htinput A Hashtable of the form {colName,value}. Contains the values to insert.
     * @return Returns true if a row is inserted in the table
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        // Only the presence of the keys is checked. The other entries in htinput are inserted as
        // given, with no sentinel filtering.
        if(htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) 
            throw new SQLException(" ERROR: key FILESYSTEM_ID not found");

        if(htinput.get(getColumnInfo("PATH")) == null) 
            throw new SQLException(" ERROR: key PATH not found");

        return DBQueryAssistant.performInsert("T_RES_VMWARE_FILE",con,htinput);
    }
    
    /**
     * Updates the VmwareFile object in the database.
     * @param con A valid DBConnection object
     * @return Returns the number of rows updated
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        
        if(this.m_FilesystemId == Integer.MIN_VALUE) 
            throw new SQLException("ERROR: key FILESYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
        if(this.m_Path == DBConstants.INVALID_STRING_VALUE) 
            throw new SQLException("ERROR: key PATH not found");
        htWhereClause.put(getColumnInfo("PATH"), m_Path);
        
        // On update the keys go only into the WHERE clause. setNonKeyValues never writes
        // FILESYSTEM_ID or PATH, so the key columns cannot change through this method.
        setNonKeyValues(htColsAndValues);
        
        // Both keys were put in above or an exception was thrown, so this check cannot fire here.
        // It only matters for tables without keys.
        if (htWhereClause.size()==0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table"); 
        return DBQueryAssistant.performUpdate("T_RES_VMWARE_FILE",con,htColsAndValues,htWhereClause); 
    }

    /**
     * Updates a row in the database.
     * The keys and the values for the update are taken from 'htinput';
     * the values held by the VmwareFile object are not used.
     * @param con A valid DBConnection object
     * @param htinput A Hashtable of the form {colName,value}. Contains the keys and the values for the update
     * @return Returns the number of rows updated
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
        // Only the WHERE table is cleared. htColsAndValues is not used here because htinput
        // supplies the values.
        htWhereClause.clear();
        
        if(htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) 
            throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
        else htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
            
        if(htinput.get(getColumnInfo("PATH")) == null) 
            throw new SQLException(" ERROR: key PATH not found");
        else htWhereClause.put(getColumnInfo("PATH"), htinput.get(getColumnInfo("PATH")));
            
        if (htWhereClause.size()==0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table"); 
        // htinput is used whole as the SET list, so its key columns are also set to the same
        // values they are matched on.
        return DBQueryAssistant.performUpdate("T_RES_VMWARE_FILE",con,htinput,htWhereClause); 
    }

    /**
     * Deletes the VmwareFile object from the database
     * @param con A valid DBConnection object
     * @return Returns the number of rows deleted
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        
        if(this.m_FilesystemId == Integer.MIN_VALUE) 
            throw new SQLException("ERROR: key FILESYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
        if(this.m_Path == DBConstants.INVALID_STRING_VALUE) 
            throw new SQLException("ERROR: key PATH not found");
        htWhereClause.put(getColumnInfo("PATH"), m_Path);
        
        if (htWhereClause.size()==0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table"); 
        return DBQueryAssistant.performDelete("T_RES_VMWARE_FILE",con,htWhereClause); 
    }

    /**
     * Deletes the VmwareFile object from the database
     * Values used for deletion are taken from the Hashtable instead of VmwareFile object.
     * @param con A valid DBConnection object
     * @param htinput A hashtable of the form {colName,value}. Used to provide values for a delete operation
     * @return Returns the number of rows deleted
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null) 
            throw new SQLException("ERROR invalid input");
        // The keys are copied from htinput so that any other columns in it are ignored by the
        // delete.
        htWhereClause.clear();
        
        if(htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) 
            throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
        else htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
            
        if(htinput.get(getColumnInfo("PATH")) == null) 
            throw new SQLException(" ERROR: key PATH not found");
        else htWhereClause.put(getColumnInfo("PATH"), htinput.get(getColumnInfo("PATH")));
            
        if (htWhereClause.size()==0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table"); 
        return DBQueryAssistant.performDelete("T_RES_VMWARE_FILE",con,htWhereClause); 
    }
    
    /**
     * Retrieves the fields of the VmwareFile object from the database.
     * The values for the keys for a retrieve are taken from the object.
     * @param con A valid DBConnection object
     * @return Returns true if row identified exists in the table, false otherwise
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        
        if(this.m_FilesystemId == Integer.MIN_VALUE) 
            throw new SQLException("ERROR: key FILESYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
        if(this.m_Path == DBConstants.INVALID_STRING_VALUE) 
            throw new SQLException("ERROR: key PATH not found");
        htWhereClause.put(getColumnInfo("PATH"), m_Path);
        
        if (htWhereClause.size()==0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table"); 
        // Both the result set and the return flag start empty, so a missing row leaves this
        // object's fields as they were and returns false.
        DBResultSet DBrs = null; boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_FILE",con,htWhereClause,null);
            // Only the first matching row is read. With the full key given, at most one row is
            // expected.
            if(DBrs.next()) {
                setFields(con,DBrs);
                res = true;
            }
        }
        finally { if(DBrs!=null) DBrs.getStatement().close(); }
        return res;
    }
    
    /**
     * Retrieves the fields of VmwareFile object from the database.
     * The values for the keys for a retrieve are taken from 'htinput'.
     * A new VmwareFile object is returned from this method.
     * @param con A valid DBConnection object
     * @param htinput A Hashtable of the form {colName,value}. Used to provide values for retrieval of object
     * @return Returns an VmwareFile object with the retrieved values, or null if no row was found
     */
    public static VmwareFile retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null) 
            throw new SQLException("ERROR invalid input");
            
        // A local table is used here because a static method cannot reach the instance
        // htWhereClause.
        Hashtable htWhereClause = new Hashtable();
        VmwareFile el = null;
        
        if(htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) 
            throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
        else htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
            
        if(htinput.get(getColumnInfo("PATH")) == null) 
            throw new SQLException(" ERROR: key PATH not found");
        else htWhereClause.put(getColumnInfo("PATH"), htinput.get(getColumnInfo("PATH")));
            
        // The two key checks above guarantee this table is non-empty, so this check cannot fire.
        if (htWhereClause.size()==0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_FILE",con,htWhereClause,null);
            if(DBrs.next()) {
                el = new VmwareFile();
                el.setFields(con,DBrs);
            }
        }
        finally { if(DBrs!=null) DBrs.getStatement().close(); }
        
        return el;
    }

    /**
     * Updates values of VmwareFile object in the database.
     * The values for the keys for the update operation are taken from 'htWhereClause' 
     * and the values to be updated are taken from 'htinput'.
     * @param con A valid DBConnection object
     * @param htinput A hashtable of the form {colName,value}. It contains the set of values used in the SQL update statement
     * @param htWhereClause A hashtable of the form {colName,value}. It is used in the WHERE clause of the SQL update statement
     * @return Returns the number of records updated.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // No key check is made here. Whatever htWhereClause holds, including an empty table, is
        // passed straight to performUpdate, so it may match many rows.
        if (con == null || htinput == null || htWhereClause == null) 
            throw new SQLException("ERROR invalid input");
        else return DBQueryAssistant.performUpdate("T_RES_VMWARE_FILE",con,htinput,htWhereClause);
    }

    /**
     * Deletes VmwareFile object(s) from the database.
     * The values for the keys for the delete operation are taken from 'htWhereClause'. 
     * @param con A valid DBConnection object
     * @param htWhereClause A hashtable of the form {colName, value}. Contains the values a WHERE clause of the 'Delete' SQL statement.
     * @return Returns the number of records deleted
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Like the static update, this checks no keys, so the WHERE table alone decides how many
        // rows are deleted.
        if (con == null || htWhereClause == null) 
            throw new SQLException("ERROR invalid input");
        else return DBQueryAssistant.performDelete("T_RES_VMWARE_FILE",con,htWhereClause);
    }
    
    /**
     * Sets the VmwareFile object with values present in the ResultSet.
     * @param con A valid DBConnection object
     * @param DBrs A DBResultSet containing values for setting the VmwareFile object.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Every column is read by name, so the cursor must have fetched all eight columns. A
        // narrower columns vector in getCursor may make these reads fail.
        setVmwareFileId(DBrs.getInt("VMWARE_FILE_ID"));
        
        // getInt on a SQL NULL would, by JDBC rules, yield 0 rather than the MIN_VALUE sentinel.
        setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
        
        setPath(DBrs.getString("PATH"));
        
        setLogicalSize(DBrs.getDouble("LOGICAL_SIZE"));
        
        setModificationTime(DBrs.getTimestamp("MODIFICATION_TIME"));
        
        setType(DBrs.getShort("TYPE"));
        
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        
        setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
        
    }
}
