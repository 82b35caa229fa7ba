/*
 * Maps one row of the T_PRF_T_THIRDPARTY_SYSTEM table onto an object holding volume, disk, file
 * system and port I/O figures plus a CPU figure, and runs insert, update, delete and retrieve
 * against that table through DBQueryAssistant. The instance methods build their column maps from
 * the object's own fields, using the inherited htColsAndValues and htWhereClause maps, which each
 * call clears first. The Hashtable overloads take column-to-value maps from the caller instead.
 * The keyed operations need TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN and throw SQLException
 * before any query when one is absent. Rows read back are copied into objects through setFields,
 * both by retrieve and by the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTThirdpartySystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_T_THIRDPARTY_SYSTEM; the fields and setters it fills come from the
 * inherited table class, and the methods here only turn them into column maps and back.
 */
public class TPrfTThirdpartySystem extends TPrfTThirdpartySystemTable {

   /**
    * Cursor over a filtered query of this table; the inherited DBCursor runs the query and exposes
    * the current row as DBrs, and this subclass only turns that row into TPrfTThirdpartySystem
    * objects.
    */
   public static class TPrfTThirdpartySystemCursor extends DBCursor {
        /**
         * One reused instance that getAttributes overwrites on every call, so callers that keep a
         * reference see it change when the cursor moves on.
         */
        private TPrfTThirdpartySystem element = new TPrfTThirdpartySystem();
        /**
         * Kept so setFields can be handed the same connection the cursor was opened with.
         */
        private DBConnection con;

        /**
         * htWhereClause selects the rows and columns names the columns to fetch; both are passed
         * straight to DBCursor, so their meaning there governs filtering.
         */
        public TPrfTThirdpartySystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
            // The table name is fixed here, so every cursor built through this class reads
            // T_PRF_T_THIRDPARTY_SYSTEM.
            super("T_PRF_T_THIRDPARTY_SYSTEM", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh object for the current row, so results from repeated calls can be kept
         * side by side; returns null when the cursor has no current result set.
         */
        public TPrfTThirdpartySystem getObject() throws SQLException {
            TPrfTThirdpartySystem el = null;
            // DBrs is the inherited result set; when it is null there is no row to copy and el
            // stays null.
            if (DBrs != null) {
                el = new TPrfTThirdpartySystem();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because it allocates nothing, but it returns the shared element,
         * so a second call replaces the values seen through the first reference.
         */
        public TPrfTThirdpartySystem getAttributes() throws SQLException {
            if (DBrs != null) {
                // Copies the current row into the shared element, writing over whatever the
                // previous row left there.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

   /**
    * Factory that only forwards to the cursor constructor; the query runs when the cursor is
    * built, so an SQLException can surface here.
    */
   public static TPrfTThirdpartySystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
        return new TPrfTThirdpartySystemCursor(con, htWhereClause, columns);
    }


    /*******************************************************************************
     *   Constructor
     ******************************************************************************/

    /**
     * Default constructor
     */
    public TPrfTThirdpartySystem() {
        // Calls the inherited clear() so the object starts in whatever state that method sets up
        // before any field is assigned.
        clear();
    }

     /**
     * Constructor using all fields.
     */
    public TPrfTThirdpartySystem(int TimeId, int SnapshotId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum,
                              double VolReadIo, double VolWriteIo, double VolTotalIo, double VolKbytesRead, double VolKbytesWritten, double VolKbytesTransferred, double VolReadResponse, double VolWriteResponse, double VolTotalResponse, double VolReadHitIo, double VolWriteHitIo, double VolTotalHitIo, double VolReadTransfer, double VolWriteTransfer, double VolTotalTransfer,
                              double DiskReadIo, double DiskWriteIo, double DiskTotalIo, double DiskKbytesRead, double DiskKbytesWritten, double DiskKbytesTransferred, double DiskReadResponse, double DiskWriteResponse, double DiskTotalResponse, double DiskReadTransfer, double DiskWriteTransfer, double DiskTotalTransfer,
                              double FsReadIo, double FsWriteIo, double FsTotalIo, double FsKbytesRead, double FsKbytesWritten, double FsKbytesTransferred, double FsReadResponse, double FsWriteResponse, double FsTotalResponse, double FsReadTransfer, double FsWriteTransfer, double FsTotalTransfer,
                              double PortReadIo, double PortWriteIo, double PortTotalIo, double PortKbytesRead, double PortKbytesWritten, double PortKbytesTransferred, double PortReadResponse, double PortWriteResponse, double PortTotalResponse, double PortReadTransfer, double PortWriteTransfer, double PortTotalTransfer,
                              double CpuUtilPerc)
    {
        // clear() runs first and every field is then assigned from the arguments, which are
        // positional in table order (time, snapshot, element, interval length, zone, ...) rather
        // than key order, so two swapped double arguments compile without error.
        clear();
        // The keys TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN are set alongside the non-key
        // fields; insert, update, delete and retrieve throw if any of them still equals its type's
        // MIN_VALUE.
        m_TimeId = TimeId;
        m_SnapshotId = SnapshotId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_Zone = Zone;
        m_SampleTime = SampleTime;
        m_SampleNum = SampleNum;
        m_VolReadIo = VolReadIo;
        m_VolWriteIo = VolWriteIo;
        m_VolTotalIo = VolTotalIo;
        m_VolKbytesRead = VolKbytesRead;
        m_VolKbytesWritten = VolKbytesWritten;
        m_VolKbytesTransferred = VolKbytesTransferred;
        m_VolReadResponse = VolReadResponse;
        m_VolWriteResponse = VolWriteResponse;
        m_VolTotalResponse = VolTotalResponse;
        m_VolReadHitIo = VolReadHitIo;
        m_VolWriteHitIo = VolWriteHitIo;
        m_VolTotalHitIo = VolTotalHitIo;
        m_VolReadTransfer = VolReadTransfer;
        m_VolWriteTransfer = VolWriteTransfer;
        m_VolTotalTransfer = VolTotalTransfer;
        m_DiskReadIo = DiskReadIo;
        m_DiskWriteIo = DiskWriteIo;
        m_DiskTotalIo = DiskTotalIo;
        m_DiskKbytesRead = DiskKbytesRead;
        m_DiskKbytesWritten = DiskKbytesWritten;
        m_DiskKbytesTransferred = DiskKbytesTransferred;
        m_DiskReadResponse = DiskReadResponse;
        m_DiskWriteResponse = DiskWriteResponse;
        m_DiskTotalResponse = DiskTotalResponse;
        m_DiskReadTransfer = DiskReadTransfer;
        m_DiskWriteTransfer = DiskWriteTransfer;
        m_DiskTotalTransfer = DiskTotalTransfer;
        m_FsReadIo = FsReadIo;
        m_FsWriteIo = FsWriteIo;
        m_FsTotalIo = FsTotalIo;
        m_FsKbytesRead = FsKbytesRead;
        m_FsKbytesWritten = FsKbytesWritten;
        m_FsKbytesTransferred = FsKbytesTransferred;
        m_FsReadResponse = FsReadResponse;
        m_FsWriteResponse = FsWriteResponse;
        m_FsTotalResponse = FsTotalResponse;
        m_FsReadTransfer = FsReadTransfer;
        m_FsWriteTransfer = FsWriteTransfer;
        m_FsTotalTransfer = FsTotalTransfer;
        m_PortReadIo = PortReadIo;
        m_PortWriteIo = PortWriteIo;
        m_PortTotalIo = PortTotalIo;
        m_PortKbytesRead = PortKbytesRead;
        m_PortKbytesWritten = PortKbytesWritten;
        m_PortKbytesTransferred = PortKbytesTransferred;
        m_PortReadResponse = PortReadResponse;
        m_PortWriteResponse = PortWriteResponse;
        m_PortTotalResponse = PortTotalResponse;
        m_PortReadTransfer = PortReadTransfer;
        m_PortWriteTransfer = PortWriteTransfer;
        m_PortTotalTransfer = PortTotalTransfer;
        m_CpuUtilPerc = CpuUtilPerc;
    }

    /*******************************************************************************
    *   Public methods
    ******************************************************************************/

    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
    	// Adds every non-key column whose field differs from its MIN_VALUE marker, each value
    	// converted with String.valueOf; for example m_SampleNum = 5 is stored as "5" under
    	// SAMPLE_NUM. A field still equal to the marker is left out of the map, so insert omits
    	// that column and update leaves it as it is.
    	if ( m_SnapshotId != Integer.MIN_VALUE )
    		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    	if ( m_SampleTime != Short.MIN_VALUE )
    		htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
    	if ( m_SampleNum != Short.MIN_VALUE )
    		htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
		// Double fields are compared with Double.MIN_VALUE, the smallest positive double; zero and
		// negative values pass this test and are written.
		if ( m_VolReadIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_READ_IO"), String.valueOf(m_VolReadIo));
		if ( m_VolWriteIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_WRITE_IO"), String.valueOf(m_VolWriteIo));
		if ( m_VolTotalIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_TOTAL_IO"), String.valueOf(m_VolTotalIo));
		if ( m_VolKbytesRead != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_KBYTES_READ"), String.valueOf(m_VolKbytesRead));
		if ( m_VolKbytesWritten != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_KBYTES_WRITTEN"), String.valueOf(m_VolKbytesWritten));
		if ( m_VolKbytesTransferred != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_KBYTES_TRANSFERRED"), String.valueOf(m_VolKbytesTransferred));
		if ( m_VolReadResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_READ_RESPONSE"), String.valueOf(m_VolReadResponse));
		if ( m_VolWriteResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_WRITE_RESPONSE"), String.valueOf(m_VolWriteResponse));
		if ( m_VolTotalResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_TOTAL_RESPONSE"), String.valueOf(m_VolTotalResponse));
		if ( m_VolReadHitIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_READ_HIT_IO"), String.valueOf(m_VolReadHitIo));
		if ( m_VolWriteHitIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_WRITE_HIT_IO"), String.valueOf(m_VolWriteHitIo));
		if ( m_VolTotalHitIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_TOTAL_HIT_IO"), String.valueOf(m_VolTotalHitIo));
		if ( m_VolReadTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_READ_TRANSFER"), String.valueOf(m_VolReadTransfer));
		if ( m_VolWriteTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_WRITE_TRANSFER"), String.valueOf(m_VolWriteTransfer));
		if ( m_VolTotalTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("VOL_TOTAL_TRANSFER"), String.valueOf(m_VolTotalTransfer));
		if ( m_DiskReadIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_READ_IO"), String.valueOf(m_DiskReadIo));
		if ( m_DiskWriteIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_WRITE_IO"), String.valueOf(m_DiskWriteIo));
		if ( m_DiskTotalIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_TOTAL_IO"), String.valueOf(m_DiskTotalIo));
		if ( m_DiskKbytesRead != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_KBYTES_READ"), String.valueOf(m_DiskKbytesRead));
		if ( m_DiskKbytesWritten != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_KBYTES_WRITTEN"), String.valueOf(m_DiskKbytesWritten));
		if ( m_DiskKbytesTransferred != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_KBYTES_TRANSFERRED"), String.valueOf(m_DiskKbytesTransferred));
		if ( m_DiskReadResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_READ_RESPONSE"), String.valueOf(m_DiskReadResponse));
		if ( m_DiskWriteResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_WRITE_RESPONSE"), String.valueOf(m_DiskWriteResponse));
		if ( m_DiskTotalResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_TOTAL_RESPONSE"), String.valueOf(m_DiskTotalResponse));
		if ( m_DiskReadTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_READ_TRANSFER"), String.valueOf(m_DiskReadTransfer));
		if ( m_DiskWriteTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_WRITE_TRANSFER"), String.valueOf(m_DiskWriteTransfer));
		if ( m_DiskTotalTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("DISK_TOTAL_TRANSFER"), String.valueOf(m_DiskTotalTransfer));
		if ( m_FsReadIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_READ_IO"), String.valueOf(m_FsReadIo));
		if ( m_FsWriteIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_WRITE_IO"), String.valueOf(m_FsWriteIo));
		if ( m_FsTotalIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_TOTAL_IO"), String.valueOf(m_FsTotalIo));
		if ( m_FsKbytesRead != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_KBYTES_READ"), String.valueOf(m_FsKbytesRead));
		if ( m_FsKbytesWritten != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_KBYTES_WRITTEN"), String.valueOf(m_FsKbytesWritten));
		if ( m_FsKbytesTransferred != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_KBYTES_TRANSFERRED"), String.valueOf(m_FsKbytesTransferred));
		if ( m_FsReadResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_READ_RESPONSE"), String.valueOf(m_FsReadResponse));
		if ( m_FsWriteResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_WRITE_RESPONSE"), String.valueOf(m_FsWriteResponse));
		if ( m_FsTotalResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_TOTAL_RESPONSE"), String.valueOf(m_FsTotalResponse));
		if ( m_FsReadTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_READ_TRANSFER"), String.valueOf(m_FsReadTransfer));
		if ( m_FsWriteTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_WRITE_TRANSFER"), String.valueOf(m_FsWriteTransfer));
		if ( m_FsTotalTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("FS_TOTAL_TRANSFER"), String.valueOf(m_FsTotalTransfer));
		if ( m_PortReadIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_READ_IO"), String.valueOf(m_PortReadIo));
		if ( m_PortWriteIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_WRITE_IO"), String.valueOf(m_PortWriteIo));
		if ( m_PortTotalIo != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO"), String.valueOf(m_PortTotalIo));
		if ( m_PortKbytesRead != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_KBYTES_READ"), String.valueOf(m_PortKbytesRead));
		if ( m_PortKbytesWritten != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_KBYTES_WRITTEN"), String.valueOf(m_PortKbytesWritten));
		if ( m_PortKbytesTransferred != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_KBYTES_TRANSFERRED"), String.valueOf(m_PortKbytesTransferred));
		if ( m_PortReadResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_READ_RESPONSE"), String.valueOf(m_PortReadResponse));
		if ( m_PortWriteResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_WRITE_RESPONSE"), String.valueOf(m_PortWriteResponse));
		if ( m_PortTotalResponse != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_RESPONSE"), String.valueOf(m_PortTotalResponse));
		if ( m_PortReadTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_READ_TRANSFER"), String.valueOf(m_PortReadTransfer));
		if ( m_PortWriteTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_WRITE_TRANSFER"), String.valueOf(m_PortWriteTransfer));
		if ( m_PortTotalTransfer != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_TRANSFER"), String.valueOf(m_PortTotalTransfer));
		// CPU_UTIL_PERC is the last column added; the order of puts has no effect on the
		// Hashtable, which keeps no order.
		if ( m_CpuUtilPerc != Double.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"), String.valueOf(m_CpuUtilPerc));
    }

    /**
     * Inserts all the fields specified under this object into the specified database T_PRF_T_THIRDPARTY_SYSTEM.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues belongs to this object and is shared with update, so it is cleared first
        // to drop columns left over from an earlier call.
        htColsAndValues.clear();
        // Keys are checked in the order TIME_ID, ELEMENT_ID, ZONE, INTERVAL_LEN, and the first one
        // still at its MIN_VALUE marker throws before anything is sent to the database.
        if (m_TimeId == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key TIME_ID not found");
    	}
    	// Key values go in as strings, e.g. m_TimeId = 42 becomes "42".
    	htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key ELEMENT_ID not found");
    	}
    	htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone == Short.MIN_VALUE ) {
    		throw new SQLException("ERROR: key ZONE not found");
    	}
    	htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key INTERVAL_LEN not found");
    	}
    	htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        // Non-key columns are added only after all four keys passed, so a failed key check leaves
        // the map partly filled but sends no insert.
        setNonKeyValues(htColsAndValues);
    	// The result is whatever DBQueryAssistant.performInsert reports for this table and column
    	// map.
    	return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_SYSTEM", con, htColsAndValues);
    }

    /**
     * Inserts only those columns from input hashtable which are specified in the hashtable into the specified database table
     */
    @Override
    public boolean insert(DBConnection con,Hashtable<ColumnInfo,Object> htinput)throws SQLException{
        // A null connection or map goes to the else branch and throws "ERROR invalid input"
        // instead of failing later inside the query helper.
        if ((con != null) && (htinput != null)) {
            // Each key must map to a non-null value in htinput; the value itself is not checked
            // for type or range.
            if (htinput.get(getColumnInfo("TIME_ID"))== null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID"))== null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            if (htinput.get(getColumnInfo("ZONE"))== null) {
                throw new SQLException(" ERROR: key ZONE not found");
            }
            if (htinput.get(getColumnInfo("INTERVAL_LEN"))== null) {
                throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            }
            // htinput is passed as given, so only the columns the caller put in it are inserted,
            // and this object's fields are neither read nor changed.
            return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_SYSTEM", con, htinput);
        } else {
            // Same message as the other Hashtable overloads, so the caller cannot tell from it
            // whether the connection or the map was null.
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Updates all the non-key fields specified under this object into the specified database T_PRF_T_THIRDPARTY_SYSTEM.
     */
    @Override
    public int update(DBConnection con) throws SQLException {
		// Both shared maps are cleared so columns and keys from an earlier call on this object are
		// not carried into this update.
		htColsAndValues.clear();
		// The keys go into the where clause rather than the column map, so update never rewrites
		// the key columns.
		htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key TIME_ID not found");
    	}
    	// Where clause values are strings built from the key fields, matching the form insert
    	// uses.
    	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key ELEMENT_ID not found");
    	}
    	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone == Short.MIN_VALUE ) {
    		throw new SQLException("ERROR: key ZONE not found");
    	}
    	htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key INTERVAL_LEN not found");
    	}
    	htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        // Only non-key fields that differ from their MIN_VALUE markers are updated; the others
        // keep their stored values.
        setNonKeyValues(htColsAndValues);
    	if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Returns the count reported by performUpdate, which the caller can compare with zero to
		// see whether a row matched the four keys.
		return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_SYSTEM", con, htColsAndValues, htWhereClause);
    }

    /**
     * Updates only those columns from input hashtable which are specified in the hashtable into the specified database table
     */
    @Override
    public int update(DBConnection con,Hashtable<ColumnInfo,Object> htinput)throws SQLException {
		// Where clause values are copied from htinput unchanged, so they keep whatever type the
		// caller stored, unlike the String.valueOf form of the instance methods.
		if ((con != null) && (htinput != null)) {
			htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID"))== null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            // Clears and refills this object's shared htWhereClause, so a concurrent call on the
            // same object would see it change.
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID"))== null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htinput.get(getColumnInfo("ZONE"))== null) {
                throw new SQLException(" ERROR: key ZONE not found");
            }
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("INTERVAL_LEN"))== null) {
                throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            }
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			// The whole htinput, key columns included, is passed as the column-value map, so the
			// key columns are also written with the same values they are matched on.
			return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_SYSTEM", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

    /**
     * Deletes fields specified under this object from the specified database
     */
    @Override
    public int delete(DBConnection con)throws SQLException{
        // Only the where clause is needed for delete; htColsAndValues is left as the last insert
        // or update left it.
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key TIME_ID not found");
    	}
    	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key ELEMENT_ID not found");
    	}
    	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone == Short.MIN_VALUE ) {
    		throw new SQLException("ERROR: key ZONE not found");
    	}
    	htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key INTERVAL_LEN not found");
    	}
    	htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        if (htWhereClause.size() ==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // Deletes by all four keys, so at most the rows matching that exact key combination go;
        // the count comes from performDelete.
        return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_SYSTEM", con, htWhereClause);
    }

    /**
     * Deletes the row identified by the key columns given in the input hashtable
     */
    @Override
    public int delete(DBConnection con,Hashtable<ColumnInfo,Object> htinput)throws SQLException{
        // Same key checks as the Hashtable update; any non-key entries in htinput are ignored for
        // the delete.
        if ((con != null) && (htinput != null)) {
			htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID"))== null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID"))== null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htinput.get(getColumnInfo("ZONE"))== null) {
                throw new SQLException(" ERROR: key ZONE not found");
            }
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("INTERVAL_LEN"))== null) {
                throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            }
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			// Only the four copied keys form the condition, whatever else htinput held.
			return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_SYSTEM", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
    }

	/**
	 * Retrieves all the fields from the specified database T_PRF_T_THIRDPARTY_SYSTEM and sets the field
	 * of the current object with all the field values retrieved.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
    	// Keys are read from this object, so the caller sets TIME_ID, ELEMENT_ID, ZONE and
    	// INTERVAL_LEN before calling, and on success setFields overwrites every field, keys
    	// included.
    	htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key TIME_ID not found");
    	}
    	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key ELEMENT_ID not found");
    	}
    	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone == Short.MIN_VALUE ) {
    		throw new SQLException("ERROR: key ZONE not found");
    	}
    	htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen == Integer.MIN_VALUE ) {
    		throw new SQLException("ERROR: key INTERVAL_LEN not found");
    	}
    	htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// DBrs stays null if performRetrieve throws, which the finally block checks before
		// closing.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// A null fourth argument is passed where the cursor passes its column list.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_SYSTEM", con, htWhereClause, null);
			// Only the first matching row is copied; any further rows are not read.
			if (DBrs.next()) {
		        setFields(con, DBrs);
				res = true;
		    }
		} finally {
        	// Closing the statement behind the result set happens whether or not a row was found
        	// or setFields threw, so the statement is released on every exit once DBrs is set.
        	if (DBrs !=null) {
            	DBrs.getStatement().close();
        	}
        }
        // true only when a row was found and copied; false leaves this object's fields as they
        // were before the call.
        return res;
	}

    /**
     * Retrieves all the fields from the specified database table and returns a new object holding the field
     * values retrieved, or null if no row matches.
     */
    public static TPrfTThirdpartySystem retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
        // Static form that leaves no object behind on a miss: it builds its own where clause and
        // returns a new object, or null when no row matches.
        if ((con != null) && (htinput != null)) {
			// A local map is used because a static method has no instance htWhereClause; this also
			// means it shares no state with other calls.
			Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
			TPrfTThirdpartySystem el = null;
            if (htinput.get(getColumnInfo("TIME_ID"))== null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID"))== null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htinput.get(getColumnInfo("ZONE"))== null) {
                throw new SQLException(" ERROR: key ZONE not found");
            }
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("INTERVAL_LEN"))== null) {
                throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            }
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				// Same query as the instance retrieve, built from the caller's key values instead
				// of fields.
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_SYSTEM", con, htWhereClause, null);
				// The object is created only when a row exists, so el stays null for an empty
				// result.
				if (DBrs.next()) {
					el = new TPrfTThirdpartySystem();
					el.setFields(con,DBrs);
				}
			} finally {
				if (DBrs !=null) {
					DBrs.getStatement().close();
            	}
            }
            // Runs after the finally block has closed the statement, so the returned object holds
            // copied values, not a live result set.
            return el;
		} else {
            throw new SQLException("ERROR invalid input");
		}
    }

    /**
     * Free-form update with no key checks: both maps go to performUpdate as given, so the where
     * clause decides how many rows change.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput,Hashtable<ColumnInfo,Object> htWhereClause)throws SQLException {
        // Any of the three arguments being null throws before a query is built.
        if ((con != null) && (htinput != null) && (htWhereClause != null)) {
            return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_SYSTEM", con, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes fields based on the where clause specified.
     */
    public static int deletes(DBConnection con,Hashtable<ColumnInfo,Object> htWhereClause)throws SQLException{
        // Deletes every row matching htWhereClause, with no requirement that it names the key
        // columns; null connection or map throws instead.
        if ((con != null) && (htWhereClause != null)) {
            return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_SYSTEM", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Sets fields of the current object with the fields retrieved from the database.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Reads every column by name through the typed getter that matches its field, and the
        // table class setters store the values; cursor and both retrieve methods depend on this to
        // fill objects.
        setTimeId(DBrs.getInt("TIME_ID"));
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        // ZONE, SAMPLE_TIME and SAMPLE_NUM are read with getShort because their fields are shorts.
        setZone(DBrs.getShort("ZONE"));
        setSampleTime(DBrs.getShort("SAMPLE_TIME"));
        setSampleNum(DBrs.getShort("SAMPLE_NUM"));
        // All remaining measurement columns are doubles; each value read replaces the field, so
        // after this method no field keeps the value it had before.
        setVolReadIo(DBrs.getDouble("VOL_READ_IO"));
        setVolWriteIo(DBrs.getDouble("VOL_WRITE_IO"));
        setVolTotalIo(DBrs.getDouble("VOL_TOTAL_IO"));
        setVolKbytesRead(DBrs.getDouble("VOL_KBYTES_READ"));
        setVolKbytesWritten(DBrs.getDouble("VOL_KBYTES_WRITTEN"));
        setVolKbytesTransferred(DBrs.getDouble("VOL_KBYTES_TRANSFERRED"));
        setVolReadResponse(DBrs.getDouble("VOL_READ_RESPONSE"));
        setVolWriteResponse(DBrs.getDouble("VOL_WRITE_RESPONSE"));
        setVolTotalResponse(DBrs.getDouble("VOL_TOTAL_RESPONSE"));
        setVolReadHitIo(DBrs.getDouble("VOL_READ_HIT_IO"));
        setVolWriteHitIo(DBrs.getDouble("VOL_WRITE_HIT_IO"));
        setVolTotalHitIo(DBrs.getDouble("VOL_TOTAL_HIT_IO"));
        setVolReadTransfer(DBrs.getDouble("VOL_READ_TRANSFER"));
        setVolWriteTransfer(DBrs.getDouble("VOL_WRITE_TRANSFER"));
        setVolTotalTransfer(DBrs.getDouble("VOL_TOTAL_TRANSFER"));
        setDiskReadIo(DBrs.getDouble("DISK_READ_IO"));
        setDiskWriteIo(DBrs.getDouble("DISK_WRITE_IO"));
        setDiskTotalIo(DBrs.getDouble("DISK_TOTAL_IO"));
        setDiskKbytesRead(DBrs.getDouble("DISK_KBYTES_READ"));
        setDiskKbytesWritten(DBrs.getDouble("DISK_KBYTES_WRITTEN"));
        setDiskKbytesTransferred(DBrs.getDouble("DISK_KBYTES_TRANSFERRED"));
        setDiskReadResponse(DBrs.getDouble("DISK_READ_RESPONSE"));
        setDiskWriteResponse(DBrs.getDouble("DISK_WRITE_RESPONSE"));
        setDiskTotalResponse(DBrs.getDouble("DISK_TOTAL_RESPONSE"));
        setDiskReadTransfer(DBrs.getDouble("DISK_READ_TRANSFER"));
        setDiskWriteTransfer(DBrs.getDouble("DISK_WRITE_TRANSFER"));
        setDiskTotalTransfer(DBrs.getDouble("DISK_TOTAL_TRANSFER"));
        setFsReadIo(DBrs.getDouble("FS_READ_IO"));
        setFsWriteIo(DBrs.getDouble("FS_WRITE_IO"));
        setFsTotalIo(DBrs.getDouble("FS_TOTAL_IO"));
        setFsKbytesRead(DBrs.getDouble("FS_KBYTES_READ"));
        setFsKbytesWritten(DBrs.getDouble("FS_KBYTES_WRITTEN"));
        setFsKbytesTransferred(DBrs.getDouble("FS_KBYTES_TRANSFERRED"));
        setFsReadResponse(DBrs.getDouble("FS_READ_RESPONSE"));
        setFsWriteResponse(DBrs.getDouble("FS_WRITE_RESPONSE"));
        setFsTotalResponse(DBrs.getDouble("FS_TOTAL_RESPONSE"));
        setFsReadTransfer(DBrs.getDouble("FS_READ_TRANSFER"));
        setFsWriteTransfer(DBrs.getDouble("FS_WRITE_TRANSFER"));
        setFsTotalTransfer(DBrs.getDouble("FS_TOTAL_TRANSFER"));
        setPortReadIo(DBrs.getDouble("PORT_READ_IO"));
        setPortWriteIo(DBrs.getDouble("PORT_WRITE_IO"));
        setPortTotalIo(DBrs.getDouble("PORT_TOTAL_IO"));
        setPortKbytesRead(DBrs.getDouble("PORT_KBYTES_READ"));
        setPortKbytesWritten(DBrs.getDouble("PORT_KBYTES_WRITTEN"));
        setPortKbytesTransferred(DBrs.getDouble("PORT_KBYTES_TRANSFERRED"));
        setPortReadResponse(DBrs.getDouble("PORT_READ_RESPONSE"));
        setPortWriteResponse(DBrs.getDouble("PORT_WRITE_RESPONSE"));
        setPortTotalResponse(DBrs.getDouble("PORT_TOTAL_RESPONSE"));
        setPortReadTransfer(DBrs.getDouble("PORT_READ_TRANSFER"));
        setPortWriteTransfer(DBrs.getDouble("PORT_WRITE_TRANSFER"));
        setPortTotalTransfer(DBrs.getDouble("PORT_TOTAL_TRANSFER"));
		// CPU_UTIL_PERC is the last column read; a column named here that is missing from the
		// result set makes the whole copy fail with SQLException.
		setCpuUtilPerc(DBrs.getDouble("CPU_UTIL_PERC"));
    }

}
