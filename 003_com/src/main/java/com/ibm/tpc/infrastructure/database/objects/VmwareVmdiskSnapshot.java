/*
 * Maps rows of the T_RES_VMWARE_VMDISK_SNAPSHOT table to objects and back, with insert, update,
 * delete and retrieve that work either from this object's fields or from caller-built
 * column-to-value hashtables. The instance methods treat a field holding its type's minimum value
 * (or the invalid string or timestamp constant) as unset: the three key columns VM_ID, NAME and
 * SNAPSHOT_ID must be set, and unset non-key columns are left out. Each instance call first clears
 * the inherited htColsAndValues and htWhereClause tables and then refills them, so they only ever
 * hold the latest call's values. The nested cursor walks a query result and turns each current row
 * into an object through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmdiskSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class VmwareVmdiskSnapshot extends TResVmwareVmdiskSnapshotTable
{

    /**
     * DBCursor subclass for VmwareVmdiskSnapshot table.
     */
    public static class VmwareVmdiskSnapshotCursor extends DBCursor
    {
        /**
         * Single object reused by getAttributes for every row, so each call overwrites what the
         * previous call returned.
         */
        private VmwareVmdiskSnapshot element = new VmwareVmdiskSnapshot();
        private DBConnection con;

        /**
         * The table name is fixed here, so a caller only supplies the where-clause hashtable and
         * the column vector for the DBCursor query.
         */
        public VmwareVmdiskSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_RES_VMWARE_VMDISK_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new object for the current row on each call, so returned objects stay valid
         * after the cursor moves on; returns null when the inherited result set DBrs is null.
         */
        public VmwareVmdiskSnapshot getObject() throws SQLException
        {
            VmwareVmdiskSnapshot el = null;
            if (DBrs != null) {
                el = new VmwareVmdiskSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills the one shared element instead of allocating, so a caller that keeps the result
         * across rows sees it change; use getObject to hold rows independently.
         */
        public VmwareVmdiskSnapshot getAttributes() throws SQLException
        {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Plain factory that wraps the cursor constructor, so callers need not name the nested class.
     */
    public static VmwareVmdiskSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException
    {
        return new VmwareVmdiskSnapshotCursor(con, htWhereClause, columns);
    }

    public VmwareVmdiskSnapshot()
    {
        super();
        clear();
    }

    /**
     * Passing Integer.MIN_VALUE (or Short.MIN_VALUE for the short arguments) marks that column
     * unset, so the instance methods later skip it if it is a non-key column or throw if it is
     * VM_ID or SNAPSHOT_ID.
     */
    public VmwareVmdiskSnapshot(int SnapshotId, int SnapshotToId, int VmdiskId, String Name,
        short ScsiAdapterNo, int ScsiTarget, short Type,
        int VmId, Timestamp UpdateTimestamp, int VmwareFileId, int PhysicalVolumeId, int HostPhysicalVolumeId)
    {
        super();
        clear();
        m_SnapshotId = SnapshotId;
        m_SnapshotToId = SnapshotToId;
        m_VmdiskId = VmdiskId;
        m_Name = Name;
        m_ScsiAdapterNo = ScsiAdapterNo;
        m_ScsiTarget = ScsiTarget;
        m_Type = Type;
        m_VmId = VmId;
        m_UpdateTimestamp = UpdateTimestamp;
        m_VmwareFileId = VmwareFileId;
        m_PhysicalVolumeId = PhysicalVolumeId;
        m_HostPhysicalVolumeId = HostPhysicalVolumeId;
    }

    /**
     * Adds each non-key column whose field is set, turning numbers into strings with
     * String.valueOf; the timestamp alone goes in as a Timestamp object. For example, m_VmdiskId
     * of 42 adds "42", while m_Type still at Short.MIN_VALUE (-32768) leaves TYPE out.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_SnapshotToId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        }
        if (m_VmdiskId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VMDISK_ID"), String.valueOf(m_VmdiskId));
        }
        if (m_ScsiAdapterNo != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SCSI_ADAPTER_NO"), String.valueOf(m_ScsiAdapterNo));
        }
        if (m_ScsiTarget != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SCSI_TARGET"), String.valueOf(m_ScsiTarget));
        }
        if (m_Type != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
        }
        // The timestamp is compared with the invalid constant by reference, so only that exact
        // constant object counts as unset.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_VmwareFileId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VMWARE_FILE_ID"), String.valueOf(m_VmwareFileId));
        }
        if (m_PhysicalVolumeId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
        }
        if (m_HostPhysicalVolumeId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("HOST_PHYSICAL_VOLUME_ID"), String.valueOf(m_HostPhysicalVolumeId));
        }
    }

    /**
     * [insert] Creates an entry for this instance, into the T_RES_VMWARE_VMDISK_SNAPSHOT table
     **/
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // Key checks come before any database work, so a missing key throws SQLException and
        // nothing is inserted.
        htColsAndValues.clear();
        if (m_VmId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key " + "VM_ID" + " not found");
        }
        htColsAndValues.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
        // The name check uses ==, so it matches only the very constant object
        // DBConstants.INVALID_STRING_VALUE.
        if (m_Name == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key " + "NAME" + " not found");
        }
        htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key " + "SNAPSHOT_ID" + " not found");
        }
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        // Non-key columns go into the same table as the keys, so the insert writes the keys plus
        // every set non-key column and nothing else.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_VMWARE_VMDISK_SNAPSHOT", con, htColsAndValues);
    }

    /**
     * The caller's hashtable is handed to the insert as-is once the three key columns are found in
     * it; unlike the field-based insert, no value is checked for the unset marker.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con != null && htinput != null) {
            if (htinput.get(getColumnInfo("VM_ID"))==null) {
                throw new SQLException(" ERROR: key " + "VM_ID" + " not found");
            }
            if (htinput.get(getColumnInfo("NAME"))==null) {
                throw new SQLException(" ERROR: key " + "NAME" + " not found");
            }
            if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) {
                throw new SQLException(" ERROR: key " + "SNAPSHOT_ID" + " not found");
            }
            return(DBQueryAssistant.performInsert("T_RES_VMWARE_VMDISK_SNAPSHOT", con, htinput));
        } else throw new SQLException("ERROR invalid input");
    }

    /**
     * [update] Updates entry(ies) for this instance, into the 
     * T_RES_VMWARE_VMDISK_SNAPSHOT table
     **/
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Keys go into the where clause and set non-key fields into the value table, so an object
        // whose keys and TYPE alone are set updates only TYPE on the matching row. The return
        // value is the count passed back by performUpdate.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_VmId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key " + "VM_ID" + " not found");
        }
        htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
        if (m_Name == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key " + "NAME" + " not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), m_Name);
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key " + "SNAPSHOT_ID" + " not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_VMWARE_VMDISK_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
     * Key values are copied from htinput into the where clause, but htinput is also passed whole
     * as the value table, so the key columns are set to the same values they are matched on.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("VM_ID"))==null) {
                throw new SQLException(" ERROR: key " + "VM_ID" + " not found");
            }
            htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));
            if (htinput.get(getColumnInfo("NAME"))==null) {
                throw new SQLException(" ERROR: key " + "NAME" + " not found");
            }
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
            if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) {
                throw new SQLException(" ERROR: key " + "SNAPSHOT_ID" + " not found");
            }
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performUpdate("T_RES_VMWARE_VMDISK_SNAPSHOT", con, htinput, htWhereClause);
        } else throw new SQLException("ERROR invalid input");
    }

    /**
     * [delete] Deletes entry(ies) for this instance, from the 
     * T_RES_VMWARE_VMDISK_SNAPSHOT table
     **/
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // All three keys must be set, so this deletes at most the rows that match this object's
        // full key.
        htWhereClause.clear();
        if (m_VmId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key " + "VM_ID" + " not found");
        }
        htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
        if (m_Name == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key " + "NAME" + " not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), m_Name);
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key " + "SNAPSHOT_ID" + " not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_VMWARE_VMDISK_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Only the three key entries of htinput reach the where clause; any other columns in it are
     * ignored.
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("VM_ID"))==null) {
                throw new SQLException(" ERROR: key " + "VM_ID" + " not found");
            }
            htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));
            if (htinput.get(getColumnInfo("NAME"))==null) {
                throw new SQLException(" ERROR: key " + "NAME" + " not found");
            }
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
            if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) {
                throw new SQLException(" ERROR: key " + "SNAPSHOT_ID" + " not found");
            }
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
            }
            return(DBQueryAssistant.performDelete("T_RES_VMWARE_VMDISK_SNAPSHOT", con, htWhereClause));
        } else throw new SQLException("ERROR invalid input");
    }

    /**
     * [retrieve] Retrieves entry for this instance, from the 
     * T_RES_VMWARE_VMDISK_SNAPSHOT table
     **/
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Builds the full-key where clause from the fields, then on a match overwrites every field
        // of this object from the row.
        htWhereClause.clear();
        if (m_VmId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key " + "VM_ID" + " not found");
        }
        htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
        if (m_Name == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key " + "NAME" + " not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), m_Name);
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key " + "SNAPSHOT_ID" + " not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        // Only the first row is read, and the result is true only when one is found; otherwise the
        // fields keep their old values.
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VMDISK_SNAPSHOT", con, htWhereClause, null);
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The statement is closed in finally, so it is released even when next() or setFields
            // throws.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Static form of retrieve that returns a new object for the first matching row, or null when
     * no row matches.
     */
    public static VmwareVmdiskSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con != null && htinput != null) {
            // A local table is needed because a static method cannot use the inherited instance
            // htWhereClause.
            Hashtable htWhereClause = new Hashtable();
            VmwareVmdiskSnapshot el = null;
            if (htinput.get(getColumnInfo("VM_ID"))==null) {
                throw new SQLException(" ERROR: key " + "VM_ID" + " not found");
            }
            htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));
            if (htinput.get(getColumnInfo("NAME"))==null) {
                throw new SQLException(" ERROR: key " + "NAME" + " not found");
            }
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
            if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) {
                throw new SQLException(" ERROR: key " + "SNAPSHOT_ID" + " not found");
            }
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
            }
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VMDISK_SNAPSHOT", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new VmwareVmdiskSnapshot();
                    el.setFields(con, DBrs);
                }
            } finally {
                // Closing the statement here also runs when mapping the row fails, before the
                // exception leaves the method.
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
            }
            return el;
        } else throw new SQLException("ERROR invalid input");
    }

    /**
     * [update] Updates entry(ies) with new values specified in {@code htinput}, represented by {@code htWhereClause}, into the T_RES_VMWARE_VMDISK_SNAPSHOT table.
     **/

    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // No key columns are required, so the caller's where clause alone decides which rows are
        // updated.
        if (con != null && htinput != null && htWhereClause != null) {
            return(DBQueryAssistant.performUpdate("T_RES_VMWARE_VMDISK_SNAPSHOT", con, htinput, htWhereClause));
        } else throw new SQLException("ERROR invalid input");
    }

    /**
     * [delete] Deletes entry(ies) represented by {@code htWhereClause}, from the T_RES_VMWARE_VMDISK_SNAPSHOT table.
     **/

    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Like the static update, this does no key checks: every row matching the caller's where
        // clause is deleted.
        if (con != null && htWhereClause != null) {
            return(DBQueryAssistant.performDelete("T_RES_VMWARE_VMDISK_SNAPSHOT", con, htWhereClause));
        } else throw new SQLException("ERROR invalid input");
    }

    /**
     * Reads every column by name from the current row and stores it through the setters, so the
     * result set must already be on a row and its query must include all twelve columns read here.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setVmdiskId(DBrs.getInt("VMDISK_ID"));
        setName(DBrs.getString("NAME"));
        setScsiAdapterNo(DBrs.getShort("SCSI_ADAPTER_NO"));
        setScsiTarget(DBrs.getInt("SCSI_TARGET"));
        setType(DBrs.getShort("TYPE"));
        setVmId(DBrs.getInt("VM_ID"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setVmwareFileId(DBrs.getInt("VMWARE_FILE_ID"));
        setPhysicalVolumeId(DBrs.getInt("PHYSICAL_VOLUME_ID"));
        setHostPhysicalVolumeId(DBrs.getInt("HOST_PHYSICAL_VOLUME_ID"));
    }

}
