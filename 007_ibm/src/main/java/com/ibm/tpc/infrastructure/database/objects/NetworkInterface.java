package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TNetworkInterfaceTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_NETWORK_INTERFACE, keyed by ID alone. Every keyed operation below needs ID to
 * be set, either in the object or in the given Hashtable.
 */
public class NetworkInterface extends TNetworkInterfaceTable
{
    /**
     * Used for cursor based jdbc operations. This inner class implements
     * the jdbc cursor functionality for the table.
     */
    public static class NetworkInterfaceCursor extends DBCursor
    {
        /**
         * One instance is reused for every row. An object returned by getAttributes is overwritten
         * by the next call, so callers that keep rows should use getObject instead.
         */
        private NetworkInterface element = new NetworkInterface();
        private DBConnection con;

        public NetworkInterfaceCursor(DBConnection con, 
                                      Hashtable<ColumnInfo, Object> htWhereClause,
                                      Vector<String> columns) 
                                      throws SQLException
        {
            // The table name is fixed here. The where clause and column list go to DBCursor
            // unchanged.
            super("T_NETWORK_INTERFACE", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Gets the current element the cursor is pointing at as a new object.
         *
         * @return The current element, or null if there is no result set.
         *
         * @see NetworkInterface
         * @see #getAttributes
         */
        public NetworkInterface getObject() throws SQLException
        {
            // Stays null when the cursor has no result set, so callers must check before use.
            NetworkInterface el = null;

            if (DBrs != null)
            {
                // A fresh object per call, so rows already returned are not changed by later
                // reads.
                el = new NetworkInterface();
                el.setFields(con, DBrs);
            }

            return el;
        }

        /**
         * Fills and returns the shared element rather than a new object. This avoids one
         * allocation per row, but the returned reference changes on the next call.
         */
        public NetworkInterface getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }

            return null;
        }
    }

    /**
     * Opens a cursor to iterate over rows.
     *
     * @param con
     * @param htWhereClause - columns and values for the where clause.
     * @param columns - names of the columns to select.
     *
     * @return The cursor to the table.
     *
     * @exception SQLException
     */
    public static NetworkInterfaceCursor getCursor(DBConnection con,
                                                   Hashtable<ColumnInfo, Object> htWhereClause,
                                                   Vector<String> columns) 
                                                   throws SQLException
    {
        return new NetworkInterfaceCursor(con, htWhereClause, columns);
    }

    /**
     * clear() puts every field at its unset value. With no further setters, insert would throw
     * because ID is unset.
     */
    public NetworkInterface()
    {
        clear();
    }

    public NetworkInterface(
                             final int Id,
                             final String UpdateId,
                             final short ConsolidatedStatus,
                             final short AckStatus,
                             final String Name,
                             final int StorageSystemId,
                             final String StorageSystemName,
                             final short OsType,
                             final int StorageVirtualMachineId,
                             final String StorageVirtualMachineName,
                             final int CurrentPortId,
                             final String CurrentPortName,
                             final int CurrentNodeId,
                             final String CurrentNodeName,
                             final int HomePortId,
                             final String HomePortName,
                             final int HomeNodeId,
                             final String HomeNodeName,
                             final String NetworkAddress,
                             final short DataProtocolAccess,
                             final short Role,
                             final String Ipspace,
                             final String Subnet,
                             final Timestamp UpdateTimestamp)
    {
        // clear() runs first so anything it resets beyond these fields also starts from its unset
        // state.
        clear();
        this.m_Id = Id;
        this.m_UpdateId = UpdateId;
        this.m_ConsolidatedStatus = ConsolidatedStatus;
        this.m_AckStatus = AckStatus;
        this.m_Name = Name;
        this.m_StorageSystemId = StorageSystemId;
        this.m_StorageSystemName = StorageSystemName;
        this.m_OsType = OsType;
        this.m_StorageVirtualMachineId = StorageVirtualMachineId;
        this.m_StorageVirtualMachineName = StorageVirtualMachineName;
        this.m_CurrentPortId = CurrentPortId;
        this.m_CurrentPortName = CurrentPortName;
        this.m_CurrentNodeId = CurrentNodeId;
        this.m_CurrentNodeName = CurrentNodeName;
        this.m_HomePortId = HomePortId;
        this.m_HomePortName = HomePortName;
        this.m_HomeNodeId = HomeNodeId;
        this.m_HomeNodeName = HomeNodeName;
        this.m_NetworkAddress = NetworkAddress;
        this.m_DataProtocolAccess = DataProtocolAccess;
        this.m_Role = Role;
        this.m_Ipspace = Ipspace;
        this.m_Subnet = Subnet;
        this.m_UpdateTimestamp = UpdateTimestamp;
    }	

    /** 
     * Puts all non-key fields that have been set into the given Hashtable.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
    {
        if (m_UpdateId != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("UPDATE_ID"), m_UpdateId);
        }
        // Short values go in as decimal strings, for example 3 becomes "3". The timestamp further
        // down is passed as the Timestamp object.
        if (m_ConsolidatedStatus != -32768)
        {
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
        }
        if (m_AckStatus != -32768)
        {
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
        }
        if (m_Name != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }
        if (m_StorageSystemId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_ID"), String.valueOf(m_StorageSystemId));
        }
        if (m_StorageSystemName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_NAME"), m_StorageSystemName);
        }
        if (m_OsType != -32768)
        {
            htColsAndValues.put(getColumnInfo("OS_TYPE"), String.valueOf(m_OsType));
        }
        if (m_StorageVirtualMachineId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("STORAGE_VIRTUAL_MACHINE_ID"), String.valueOf(m_StorageVirtualMachineId));
        }
        if (m_StorageVirtualMachineName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("STORAGE_VIRTUAL_MACHINE_NAME"), m_StorageVirtualMachineName);
        }
        if (m_CurrentPortId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("CURRENT_PORT_ID"), String.valueOf(m_CurrentPortId));
        }
        if (m_CurrentPortName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("CURRENT_PORT_NAME"), m_CurrentPortName);
        }
        if (m_CurrentNodeId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("CURRENT_NODE_ID"), String.valueOf(m_CurrentNodeId));
        }
        if (m_CurrentNodeName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("CURRENT_NODE_NAME"), m_CurrentNodeName);
        }
        if (m_HomePortId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("HOME_PORT_ID"), String.valueOf(m_HomePortId));
        }
        if (m_HomePortName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("HOME_PORT_NAME"), m_HomePortName);
        }
        if (m_HomeNodeId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("HOME_NODE_ID"), String.valueOf(m_HomeNodeId));
        }
        if (m_HomeNodeName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("HOME_NODE_NAME"), m_HomeNodeName);
        }
        if (m_NetworkAddress != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("NETWORK_ADDRESS"), m_NetworkAddress);
        }
        if (m_DataProtocolAccess != -32768)
        {
            htColsAndValues.put(getColumnInfo("DATA_PROTOCOL_ACCESS"), String.valueOf(m_DataProtocolAccess));
        }
        if (m_Role != -32768)
        {
            htColsAndValues.put(getColumnInfo("ROLE"), String.valueOf(m_Role));
        }
        if (m_Ipspace != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("IPSPACE"), m_Ipspace);
        }
        if (m_Subnet != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SUBNET"), m_Subnet);
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
    }

    /** 
     * Inserts a single row into the table. The values are those that have
     * been stored via the setSomefield values.
     *
     *
     * @return Returns true / false based on if the insert was performed.
     *
     * @see NetworkInterface
     *
     * @exception SQLException
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The Hashtable is an inherited field shared by every call on this object, so it is
        // emptied first. Otherwise columns from an earlier insert or update would leak into this
        // one.
        htColsAndValues.clear();

        
        // ID is the only key. Without it the row could not be addressed later, so the insert is
        // refused before anything is sent.
        if (m_Id == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ID not found");
        }
        else
        {
            htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));
        }
        // Non-key values go in after the key. A Hashtable has no order, so this order does not
        // matter to the result.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_NETWORK_INTERFACE", con, htColsAndValues);
    }

    /** 
     * Inserts a single row into the table. The values are passed as
     * a Hashtable.
     *
     * @return -  Returns true / false based on if the insert was performed.
     *
     * @see #NetworkInterface
     *
     * @exception SQLException
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {   
        // Unlike insert(con), this version does not read the object's fields. Only the given
        // Hashtable is written, and it must hold ID itself.
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("ID")) == null)
        {
            throw new SQLException(" ERROR: key ID not found");
        }
        return DBQueryAssistant.performInsert("T_NETWORK_INTERFACE", con, htinput);
    }

    /** 
     * Updates the row with the stored key, using the values stored via
     * the set*** statements. 
     *
     *
     * @return Returns number of rows updated.
     *
     * @see NetworkInterface
     *
     * @exception SQLException
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both shared tables are cleared so nothing carries over from an earlier call on this
        // object.
        htColsAndValues.clear();
        htWhereClause.clear();

        
        if (m_Id == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ID not found");
        }
        // The key goes only into the where clause, so update(con) never changes ID itself.
        htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
        // Only fields that hold real values are set, so an object with only ID set yields no SET
        // columns.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        else
        {
            return DBQueryAssistant.performUpdate("T_NETWORK_INTERFACE", con, htColsAndValues, htWhereClause);
        }
    }

    /** 
     * Updates all the rows based on values specified in a  Hashtable.
     *
     *
     * @param con
     * @param htinput
     *
     * @return Returns number of rows updated.
     *
     * @see #NetworkInterface
     *
     * @exception SQLException
     */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        // The values and the where clause are separate. htinput, including its ID entry, goes
        // whole into the SET list, while ID is copied into the where clause to pick the row.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("ID")) == null)
        {
            throw new SQLException(" ERROR: key ID not found");
        }
        // The ID value is used as given, without converting it to a string as the field-based
        // methods do.
        htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        else
        {
            return DBQueryAssistant.performUpdate("T_NETWORK_INTERFACE", con, htinput, htWhereClause);
        }
    }

    /**
     * Deletes the row with the stored key.
     * 
     * @param con
     * 
     * @return Returns rows deleted.
     * 
     * @exception SQLException
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Only ID is used to pick the row. Other fields set on the object have no effect on which
        // row is deleted.
        htWhereClause.clear();
        
        if (m_Id == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ID not found");
        }
        htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        else
        {
            return DBQueryAssistant.performDelete("T_NETWORK_INTERFACE", con, htWhereClause);
        }
    }

    /**
     * Deletes the row whose key is specified in the Hashtable.
     * 
     * @param con
     * @param htinput
     * 
     * @return Returns rows deleted.
     * 
     * @exception SQLException
     */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        // Only the ID entry of htinput selects the row. Any other entries are ignored.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("ID")) == null)
        {
            throw new SQLException(" ERROR: key ID not found");
        }
        htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        else
        {
            return DBQueryAssistant.performDelete("T_NETWORK_INTERFACE", con, htWhereClause);
        }
    }

    /**
     * Retrieves data from the database. The key of the table must be set
     * and is used in the where clause.
     *
     *
     * @return Returns true / false based on if the retrieve was performed.
     *
     * @exception SQLException
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // This local DBrs hides nothing shared. It is opened and closed within this call.
        DBResultSet DBrs = null;
        boolean res = false;
        htWhereClause.clear();

        if (m_Id == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ID not found");
        }
        htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_NETWORK_INTERFACE", con, htWhereClause, null);
            // Only the first matching row is read. If no row matches, the object is left unchanged
            // and false is returned.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // The statement is closed even when next() or setFields throws. The null check covers
            // a failure inside performRetrieve before DBrs is assigned.
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Retrieves  data from the database based on key values specified in the
     * hashtable.
     *
     *
     * @param con - Connection to the database.
     * @param htinput - Hashtable containing key values.
     *
     * @return Returns NetworkInterface object associated with the keys 
     *         specified.
     *
     * @see #NetworkInterface
     *
     * @exception SQLException
     */
    public static NetworkInterface retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        // A static form that works without an existing object. It returns null when no row matches
        // the given ID.
        DBResultSet DBrs = null;
        NetworkInterface el = null;
        // This is a new local Hashtable, not the inherited field, so concurrent static calls do
        // not share where-clause state.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("ID")) == null)
        {
            throw new SQLException(" ERROR: key ID not found");
        }
        htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        else
        {
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_NETWORK_INTERFACE", con, htWhereClause, null);
                if (DBrs.next())
                {
                    el = new NetworkInterface();
                    el.setFields(con, DBrs);
                }
            }
            finally
            {
                if (DBrs != null)
                {
                    // The statement is closed on every path, including when setFields throws
                    // partway through.
                    DBrs.getStatement().close();
                }
            }
            return el;
        }
    }

    /** 
     * Updates all the rows based on values specified in two different 
     * Hashtables. One of these Hashtables contain the values to be set, the 
     * other hashtable contains the where clause for the update statement.
     *
     *
     * @param con
     * @param htinput
     * @param htWhereClause
     *
     * @return Returns number of rows updated.
     *
     * @see #NetworkInterface
     *
     * @exception SQLException
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
                             Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException 
    {
        if ((con == null) || (htinput == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        else
        {
            return DBQueryAssistant.performUpdate("T_NETWORK_INTERFACE", con, htinput, htWhereClause);
        }
    }

    /** 
     * Deletes all the rows matching the where clause specified in the
     * Hashtable.
     *
     *
     * @param con
     * @param htWhereClause
     *
     * @return Returns number of rows deleted.
     *
     * @see #NetworkInterface
     *
     * @exception SQLException
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        if ((con == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        else
        {
            return DBQueryAssistant.performDelete("T_NETWORK_INTERFACE", con, htWhereClause);
        }
    }

    /** 
     * Sets all the data members from the DBResultSet object.
     *
     *
     * @param con Database connection.	
     * @param DBrs DBResultSet object containing all the values of the table.
     *
     * @exception SQLException 
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setId(DBrs.getInt("ID"));
        setUpdateId(DBrs.getString("UPDATE_ID"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setAckStatus(DBrs.getShort("ACK_STATUS"));
        setName(DBrs.getString("NAME"));
        setStorageSystemId(DBrs.getInt("STORAGE_SYSTEM_ID"));
        setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
        setOsType(DBrs.getShort("OS_TYPE"));
        setStorageVirtualMachineId(DBrs.getInt("STORAGE_VIRTUAL_MACHINE_ID"));
        setStorageVirtualMachineName(DBrs.getString("STORAGE_VIRTUAL_MACHINE_NAME"));
        setCurrentPortId(DBrs.getInt("CURRENT_PORT_ID"));
        setCurrentPortName(DBrs.getString("CURRENT_PORT_NAME"));
        setCurrentNodeId(DBrs.getInt("CURRENT_NODE_ID"));
        setCurrentNodeName(DBrs.getString("CURRENT_NODE_NAME"));
        setHomePortId(DBrs.getInt("HOME_PORT_ID"));
        setHomePortName(DBrs.getString("HOME_PORT_NAME"));
        setHomeNodeId(DBrs.getInt("HOME_NODE_ID"));
        setHomeNodeName(DBrs.getString("HOME_NODE_NAME"));
        setNetworkAddress(DBrs.getString("NETWORK_ADDRESS"));
        setDataProtocolAccess(DBrs.getShort("DATA_PROTOCOL_ACCESS"));
        setRole(DBrs.getShort("ROLE"));
        setIpspace(DBrs.getString("IPSPACE"));
        setSubnet(DBrs.getString("SUBNET"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
