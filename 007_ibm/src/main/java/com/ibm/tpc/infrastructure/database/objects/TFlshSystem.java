/*
 * Maps one row of the T_PRF_T_FLSH_SYSTEM table to an object whose fields mirror its columns, and
 * runs insert, update, delete and select on that table through DBQueryAssistant. The four columns
 * TIME_ID, ELEMENT_ID, INTERVAL_LEN and ZONE are treated as the row key. Instance methods build
 * the where clause from the matching fields, while the Hashtable-taking variants take
 * column-to-value maps from the caller. Field-based writes send only the non-key fields that
 * differ from a per-type marker value, and reads copy a result row into the fields through
 * setFields. The nested cursor wraps a query filtered by a where-clause map and a column list, and
 * turns its current row into objects.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTFlshSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_T_FLSH_SYSTEM. The column fields, getColumnInfo, clear and the
 * htColsAndValues and htWhereClause maps are not declared here and are inherited. Each instance
 * method reuses those two maps and empties them first, so two calls running at once on one object
 * would overwrite each other's maps.
 */
public class TFlshSystem extends TPrfTFlshSystemTable
{
	 /**
	  * Cursor over rows selected by a where-clause map and a column list; its methods convert the
	  * row DBrs currently holds into a TFlshSystem.
	  */
	 static public class TFlshSystemCursor extends DBCursor {
		/**
		 * Single instance that getAttributes refills and returns, so every non-null getAttributes
		 * result is this same object.
		 */
		private TFlshSystem element = new TFlshSystem();
		/**
		 * Kept so that setFields receives the connection the cursor was opened with.
		 */
		private DBConnection con;
		/**
		 * Hands the table name, connection, filter map and column list to DBCursor and keeps the
		 * connection for later conversions.
		 */
		public TFlshSystemCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
			super("T_PRF_T_FLSH_SYSTEM", con, htWhereClause,columns);
			this.con=con;
		}
		/**
		 * Allocates a fresh object on each call, so results stay valid after the cursor moves on.
		 * Returns null when DBrs is null.
		 */
		public TFlshSystem getObject() throws SQLException {
			TFlshSystem el = null;
			if( DBrs != null ) {
				el = new TFlshSystem();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Refills the shared element instead of allocating. A caller that keeps several results
		 * holds references to one object, which shows only the last row converted. Returns null
		 * when DBrs is null.
		 */
		public TFlshSystem getAttributes() throws SQLException {
			if( DBrs != null ) {
				element.setFields(con, DBrs);
				return element;
			}  else return null;
		}
	}
	 
	/**
	 * Factory for the cursor; it has the same effect as calling the cursor constructor directly.
	 */
	public static TFlshSystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new TFlshSystemCursor(con, htWhereClause, columns);
    }
    /**
     * The object holds whatever clear() sets until setters, the full constructor or setFields
     * assign its columns.
     */
    public TFlshSystem()
    {
        clear();
    }
    /**
     * Builds a fully populated row; clear() runs first, so every assignment below overrides
     * whatever clear() sets. Passing a marker value, for example -32768 for a short, leaves that
     * column out of writes as if it were never set. For the four key columns it makes insert,
     * update, delete and retrieve throw.
     */
    public TFlshSystem(int TimeId, int SnapshotId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, short NumPorts, short NumModules, double PortSendIo, double PortRecvIo, double PortSendKb, double PortRecvKb, double PortSendTime, double PortRecvTime, double PortSendTimeIo, double PortRecvTimeIo, double PortSendFrms, double PortRecvFrms, short PortTotalIo2k, short PortTotalIo4k,
    		short PortTotalIo8k, short PortTotalIo16k, short PortTotalIo32k, short PortTotalIo64k, short PortTotalIo128k, short PortTotalIoLrg, double PortRmwIo, double PortLinkErrs, double PortCrcErrs, double PortExchgErrs, double PortSeqAbtErrs, double BackReadKb, double BackReadHost, double BackWriteKb, double BackWriteHost, double BackWriteCoalesce, double BackReadCorrSucc, double BackReadCorrFail, short BackHealthPerc, short BackLbaHotPerc, short BackLbaWrmPerc,
    		short BackLbaCldPerc, short BackWriteAmpPerc, short BackBlkWearAvg, short BackBlkWearMin, short BackBlkWearMax, double BackBadBlks, double BackHcCalibrtn, double BackHcLeveling,short BackTempMax)
    {
        clear();
        m_TimeId = TimeId;
        m_SnapshotId = SnapshotId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_Zone = Zone;
        m_SampleTime = SampleTime;
        m_SampleNum = SampleNum;
        m_RecId = RecId;
        m_NumPorts = NumPorts;
        m_NumModules = NumModules;
        m_PortSendIo = PortSendIo;
        m_PortRecvIo = PortRecvIo;
        m_PortSendKb = PortSendKb;
        m_PortRecvKb = PortRecvKb;
        m_PortSendTime = PortSendTime;
        m_PortRecvTime = PortRecvTime;
        m_PortSendTimeIo = PortSendTimeIo;
        m_PortRecvTimeIo = PortRecvTimeIo;
        m_PortSendFrms = PortSendFrms;
        m_PortRecvFrms = PortRecvFrms;
        m_PortTotalIo2k = PortTotalIo2k;
        m_PortTotalIo4k = PortTotalIo4k;
        m_PortTotalIo8k = PortTotalIo8k;
        m_PortTotalIo16k = PortTotalIo16k;
        m_PortTotalIo32k = PortTotalIo32k;
        m_PortTotalIo64k = PortTotalIo64k;
        m_PortTotalIo128k = PortTotalIo128k;
        m_PortTotalIoLrg = PortTotalIoLrg;
        m_PortRmwIo = PortRmwIo;
        m_PortLinkErrs = PortLinkErrs;
        m_PortCrcErrs = PortCrcErrs;
        m_PortExchgErrs = PortExchgErrs;
        m_PortSeqAbtErrs = PortSeqAbtErrs;
        m_BackReadKb = BackReadKb;
        m_BackReadHost = BackReadHost;
        m_BackWriteKb = BackWriteKb;
        m_BackWriteHost = BackWriteHost;
        m_BackWriteCoalesce = BackWriteCoalesce;
        m_BackReadCorrSucc = BackReadCorrSucc;
        m_BackReadCorrFail = BackReadCorrFail;
        m_BackHealthPerc = BackHealthPerc;
        m_BackLbaHotPerc = BackLbaHotPerc;
        m_BackLbaWrmPerc = BackLbaWrmPerc;
        m_BackLbaCldPerc = BackLbaCldPerc;
        m_BackWriteAmpPerc = BackWriteAmpPerc;
        m_BackBlkWearAvg = BackBlkWearAvg;
        m_BackBlkWearMin = BackBlkWearMin;
        m_BackBlkWearMax = BackBlkWearMax;
        m_BackBadBlks = BackBadBlks;
        m_BackHcCalibrtn = BackHcCalibrtn;
        m_BackHcLeveling = BackHcLeveling;
        m_BackTempMax = BackTempMax;
    }
    // Fields still holding their type's "unset" marker value are left out.
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Int columns use 0x80000000 as their marker; as an int literal this is -2147483648
        // (Integer.MIN_VALUE), so a SNAPSHOT_ID of -2147483648 is never written. Each value is
        // stored as its String.valueOf text, keyed by getColumnInfo's entry for the column. The
        // parameter shadows the inherited map, and callers pass that map in.
        if(m_SnapshotId != 0x80000000)
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        // Short columns use -32768 (Short.MIN_VALUE) as their marker; a SAMPLE_TIME of 0 or -1 is
        // still sent, and only -32768 is skipped.
        if(m_SampleTime != -32768)
            htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
        if(m_SampleNum != -32768)
            htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
        if(m_RecId != 0x80000000)
            htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
        if(m_NumPorts != -32768)
            htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
        if(m_NumModules != -32768)
            htColsAndValues.put(getColumnInfo("NUM_MODULES"), String.valueOf(m_NumModules));
        // Double columns use 4.9406564584124654E-324, which is Double.MIN_VALUE, the smallest
        // positive double rather than the most negative one. The check is exact equality, so 0.0
        // and negative values are written, and NaN, being unequal to everything, goes in as "NaN".
        // A value such as 12.5 is stored as the text "12.5".
        if(m_PortSendIo != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_SEND_IO"), String.valueOf(m_PortSendIo));
        if(m_PortRecvIo != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_RECV_IO"), String.valueOf(m_PortRecvIo));
        if(m_PortSendKb != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_SEND_KB"), String.valueOf(m_PortSendKb));
        if(m_PortRecvKb != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_RECV_KB"), String.valueOf(m_PortRecvKb));
        if(m_PortSendTime != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_SEND_TIME"), String.valueOf(m_PortSendTime));
        if(m_PortRecvTime != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_RECV_TIME"), String.valueOf(m_PortRecvTime));
        if(m_PortSendTimeIo != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_SEND_TIME_IO"), String.valueOf(m_PortSendTimeIo));
        if(m_PortRecvTimeIo != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_RECV_TIME_IO"), String.valueOf(m_PortRecvTimeIo));
        if(m_PortSendFrms != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_SEND_FRMS"), String.valueOf(m_PortSendFrms));
        if(m_PortRecvFrms != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_RECV_FRMS"), String.valueOf(m_PortRecvFrms));
        if(m_PortTotalIo2k != -32768)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_2K"), String.valueOf(m_PortTotalIo2k));
        if(m_PortTotalIo4k != -32768)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_4K"), String.valueOf(m_PortTotalIo4k));
        if(m_PortTotalIo8k != -32768)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_8K"), String.valueOf(m_PortTotalIo8k));
        if(m_PortTotalIo16k != -32768)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_16K"), String.valueOf(m_PortTotalIo16k));
        if(m_PortTotalIo32k != -32768)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_32K"), String.valueOf(m_PortTotalIo32k));
        if(m_PortTotalIo64k != -32768)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_64K"), String.valueOf(m_PortTotalIo64k));
        if(m_PortTotalIo128k != -32768)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_128K"), String.valueOf(m_PortTotalIo128k));
        if(m_PortTotalIoLrg != -32768)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_LRG"), String.valueOf(m_PortTotalIoLrg));
        if(m_PortRmwIo != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_RMW_IO"), String.valueOf(m_PortRmwIo));
        if(m_PortLinkErrs != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_LINK_ERRS"), String.valueOf(m_PortLinkErrs));
        if(m_PortCrcErrs != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_CRC_ERRS"), String.valueOf(m_PortCrcErrs));
        if(m_PortExchgErrs != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_EXCHG_ERRS"), String.valueOf(m_PortExchgErrs));
        if(m_PortSeqAbtErrs != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("PORT_SEQ_ABT_ERRS"), String.valueOf(m_PortSeqAbtErrs));
        if(m_BackReadKb != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("BACK_READ_KB"), String.valueOf(m_BackReadKb));
        if(m_BackReadHost != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("BACK_READ_HOST"), String.valueOf(m_BackReadHost));
        if(m_BackWriteKb != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("BACK_WRITE_KB"), String.valueOf(m_BackWriteKb));
        if(m_BackWriteHost != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("BACK_WRITE_HOST"), String.valueOf(m_BackWriteHost));
        if(m_BackWriteCoalesce != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("BACK_WRITE_COALESCE"), String.valueOf(m_BackWriteCoalesce));
        if(m_BackReadCorrSucc != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("BACK_READ_CORR_SUCC"), String.valueOf(m_BackReadCorrSucc));
        if(m_BackReadCorrFail != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("BACK_READ_CORR_FAIL"), String.valueOf(m_BackReadCorrFail));
        if(m_BackHealthPerc != -32768)
            htColsAndValues.put(getColumnInfo("BACK_HEALTH_PERC"), String.valueOf(m_BackHealthPerc));
        if(m_BackLbaHotPerc != -32768)
            htColsAndValues.put(getColumnInfo("BACK_LBA_HOT_PERC"), String.valueOf(m_BackLbaHotPerc));
        if(m_BackLbaWrmPerc != -32768)
            htColsAndValues.put(getColumnInfo("BACK_LBA_WRM_PERC"), String.valueOf(m_BackLbaWrmPerc));
        if(m_BackLbaCldPerc != -32768)
            htColsAndValues.put(getColumnInfo("BACK_LBA_CLD_PERC"), String.valueOf(m_BackLbaCldPerc));
        if(m_BackWriteAmpPerc != -32768)
            htColsAndValues.put(getColumnInfo("BACK_WRITE_AMP_PERC"), String.valueOf(m_BackWriteAmpPerc));
        if(m_BackBlkWearAvg != -32768)
            htColsAndValues.put(getColumnInfo("BACK_BLK_WEAR_AVG"), String.valueOf(m_BackBlkWearAvg));
        if(m_BackBlkWearMin != -32768)
            htColsAndValues.put(getColumnInfo("BACK_BLK_WEAR_MIN"), String.valueOf(m_BackBlkWearMin));
        if(m_BackBlkWearMax != -32768)
            htColsAndValues.put(getColumnInfo("BACK_BLK_WEAR_MAX"), String.valueOf(m_BackBlkWearMax));
        if(m_BackBadBlks != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("BACK_BAD_BLKS"), String.valueOf(m_BackBadBlks));
        if(m_BackHcCalibrtn != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("BACK_HC_CALIBRTN"), String.valueOf(m_BackHcCalibrtn));
        if(m_BackHcLeveling != (4.9406564584124654E-324D))
            htColsAndValues.put(getColumnInfo("BACK_HC_LEVELING"), String.valueOf(m_BackHcLeveling));
        if(m_BackTempMax != -32768)
            htColsAndValues.put(getColumnInfo("BACK_TEMP_MAX"), String.valueOf(m_BackTempMax));
    }
    /**
     * Inserts the fields as one row and returns the boolean from performInsert. The key fields are
     * checked in the order TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE. The first one equal to its
     * marker throws before anything reaches the database, and the non-key fields are added only
     * after all four checks pass.
     */
    public boolean insert(DBConnection con)
        throws SQLException
    {
        // Emptied first so that columns left from an earlier insert or update on this object are
        // not sent again.
        htColsAndValues.clear();
        // Example: with TimeId 5 and ElementId -2147483648, TIME_ID "5" is put in the map, then
        // the ELEMENT_ID check throws and performInsert is never called.
        if(m_TimeId != 0x80000000)
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");
        if(m_ElementId != 0x80000000)
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        if(m_IntervalLen != 0x80000000)
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        else
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
        if(m_Zone != -32768)
            htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        else
            throw new SQLException("ERROR: key ZONE not found");
        // Key and non-key columns share one map here, because an insert supplies every column in
        // the same statement.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_T_FLSH_SYSTEM", con, htColsAndValues);
    }
    /**
     * Inserts a caller-built column map unchanged and returns the boolean from performInsert. Only
     * the presence of the four key columns is checked, by looking up getColumnInfo's entry for
     * each, so the map must use those same or equal objects as keys. Values are passed through
     * without conversion, and this object's fields are neither read nor changed.
     */
    public boolean insert(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // Only a null lookup counts as missing; a key column mapped to any non-null value passes,
        // whatever its type.
        if(htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
            throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        if(htinput.get(getColumnInfo("ZONE")) == null)
            throw new SQLException(" ERROR: key ZONE not found");
        else
            return DBQueryAssistant.performInsert("T_PRF_T_FLSH_SYSTEM", con, htinput);
    }
    
    /**
     * Updates the row whose four key columns equal this object's key fields and returns the int
     * from performUpdate. Key fields go only into the WHERE map and never into the SET map, and
     * non-key fields at their marker are not set.
     */
    public int update(DBConnection con)
        throws SQLException
    {
        // Both shared maps are emptied so that entries from an earlier call on this object do not
        // leak into the SET or WHERE parts.
        htColsAndValues.clear();
        htWhereClause.clear();
        if(m_TimeId != 0x80000000)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");
        if(m_ElementId != 0x80000000)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        if(m_IntervalLen != 0x80000000)
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        else
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
        if(m_Zone != -32768)
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        else
            throw new SQLException("ERROR: key ZONE not found");
        // This runs only after all four keys pass, so a missing key throws while htColsAndValues
        // is still empty. If every non-key field is at its marker, the map stays empty and is
        // passed to performUpdate that way.
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performUpdate("T_PRF_T_FLSH_SYSTEM", con, htColsAndValues, htWhereClause);
    }
    /**
     * Uses the four key columns of htinput as the where clause and passes the whole of htinput,
     * key columns included, as the values to set; this object's fields are not used. A missing key
     * column throws and leaves htWhereClause holding only the keys copied before it.
     */
    public int update(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
            throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        else
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
        if(htinput.get(getColumnInfo("ZONE")) == null)
            throw new SQLException(" ERROR: key ZONE not found");
        else
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performUpdate("T_PRF_T_FLSH_SYSTEM", con, htinput, htWhereClause);
    }
    /**
     * Deletes the row matching this object's four key fields and returns the int from
     * performDelete; non-key fields play no part. It throws on the first key at its marker,
     * checking in the order TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE.
     */
    public int delete(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();
        if(m_TimeId != 0x80000000)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");
        if(m_ElementId != 0x80000000)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        if(m_IntervalLen != 0x80000000)
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        else
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
        if(m_Zone != -32768)
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        else
            throw new SQLException("ERROR: key ZONE not found");
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performDelete("T_PRF_T_FLSH_SYSTEM", con, htWhereClause);
    }
    /**
     * Deletes by the four key columns taken from htinput. Any other entries in htinput are
     * ignored, because only the where clause built here reaches performDelete.
     */
    public int delete(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
            throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        else
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
        if(htinput.get(getColumnInfo("ZONE")) == null)
            throw new SQLException(" ERROR: key ZONE not found");
        else
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performDelete("T_PRF_T_FLSH_SYSTEM", con, htWhereClause);
    }
    /**
     * Reloads this object from the row matching its four key fields. When a row is found it
     * returns true and overwrites every column field through setFields. When none is found it
     * returns false and leaves the fields as they were.
     */
    public boolean retrieve(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();
        if(m_TimeId != 0x80000000)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");
        if(m_ElementId != 0x80000000)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        if(m_IntervalLen != 0x80000000)
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        else
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
        if(m_Zone != -32768)
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        else
            throw new SQLException("ERROR: key ZONE not found");
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        // Starts false so that a query matching no row reports false.
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_FLSH_SYSTEM", con, htWhereClause, null);
            // Only the first matching row is copied; further rows are not read.
            if(DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Runs even if next() or setFields throws, so the statement behind the result set is
            // closed on every path that obtained one.
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }
    /**
     * Static lookup by the four key columns in htinput; it returns a new object filled from the
     * first matching row, or null when none matches.
     */
    public static TFlshSystem retrieve(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // Local map, because a static method has no instance map to reuse; this also means
        // concurrent calls do not share state here.
        Hashtable htWhereClause = new Hashtable();
        TFlshSystem el = null;
        if(htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
            throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        else
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
        if(htinput.get(getColumnInfo("ZONE")) == null)
            throw new SQLException(" ERROR: key ZONE not found");
        else
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_FLSH_SYSTEM", con, htWhereClause, null);
            if(DBrs.next())
            {
                el = new TFlshSystem();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            // Same cleanup as the instance retrieve, so the statement is closed even when
            // setFields throws on the new object.
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }
    /**
     * Updates every row matching htWhereClause with the values in htinput and returns the int from
     * performUpdate. Unlike the instance variants it requires no key columns, so the where clause
     * can match many rows.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
        throws SQLException
    {
        if(con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        else
            return DBQueryAssistant.performUpdate("T_PRF_T_FLSH_SYSTEM", con, htinput, htWhereClause);
    }
    /**
     * Deletes every row matching htWhereClause, with no key-column check, so the caller's map
     * alone decides how many rows are removed; returns the int from performDelete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
        throws SQLException
    {
        if(con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        else
            return DBQueryAssistant.performDelete("T_PRF_T_FLSH_SYSTEM", con, htWhereClause);
    }
   
	/**
	 * Copies one result row into the fields by column name through the setters. Int fields are
	 * read with getInt, short fields with getShort and the measurement fields with getDouble, each
	 * matching the type its setter takes. Both retrieve methods and the cursor depend on it to
	 * fill objects.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
        // Key and non-key columns are read alike. A column value equal to its type's marker is
        // left out of the next field-based insert or update, and for a key column it makes those
        // calls, delete and retrieve throw.
        setTimeId(DBrs.getInt("TIME_ID"));
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setZone(DBrs.getShort("ZONE"));
        setSampleTime(DBrs.getShort("SAMPLE_TIME"));
        setSampleNum(DBrs.getShort("SAMPLE_NUM"));
        setRecId(DBrs.getInt("REC_ID"));
        setNumPorts(DBrs.getShort("NUM_PORTS"));
        setNumModules(DBrs.getShort("NUM_MODULES"));
        
        // The port and back-end measurement columns follow in the same order as the full
        // constructor's parameters, so the two lists can be checked against each other when a
        // column is added.
        setPortSendIo(DBrs.getDouble("PORT_SEND_IO"));
        setPortRecvIo(DBrs.getDouble("PORT_RECV_IO"));
        setPortSendKb(DBrs.getDouble("PORT_SEND_KB"));
        setPortRecvKb(DBrs.getDouble("PORT_RECV_KB"));
        setPortSendTime(DBrs.getDouble("PORT_SEND_TIME"));
        setPortRecvTime(DBrs.getDouble("PORT_RECV_TIME"));
        setPortSendTimeIo(DBrs.getDouble("PORT_SEND_TIME_IO"));
        setPortRecvTimeIo(DBrs.getDouble("PORT_RECV_TIME_IO"));
        setPortSendFrms(DBrs.getDouble("PORT_SEND_FRMS"));
        setPortRecvFrms(DBrs.getDouble("PORT_RECV_FRMS"));
        setPortTotalIo2k(DBrs.getShort("PORT_TOTAL_IO_2K"));
        setPortTotalIo4k(DBrs.getShort("PORT_TOTAL_IO_4K"));
        setPortTotalIo8k(DBrs.getShort("PORT_TOTAL_IO_8K"));
        setPortTotalIo16k(DBrs.getShort("PORT_TOTAL_IO_16K"));
        setPortTotalIo32k(DBrs.getShort("PORT_TOTAL_IO_32K"));
        setPortTotalIo64k(DBrs.getShort("PORT_TOTAL_IO_64K"));
        setPortTotalIo128k(DBrs.getShort("PORT_TOTAL_IO_128K"));
        setPortTotalIoLrg(DBrs.getShort("PORT_TOTAL_IO_LRG"));
        setPortRmwIo(DBrs.getDouble("PORT_RMW_IO"));
        setPortLinkErrs(DBrs.getDouble("PORT_LINK_ERRS"));
        setPortCrcErrs(DBrs.getDouble("PORT_CRC_ERRS"));
        setPortExchgErrs(DBrs.getDouble("PORT_EXCHG_ERRS"));
        setPortSeqAbtErrs(DBrs.getDouble("PORT_SEQ_ABT_ERRS"));
        setBackReadKb(DBrs.getDouble("BACK_READ_KB"));
        setBackReadHost(DBrs.getDouble("BACK_READ_HOST"));
        setBackWriteKb(DBrs.getDouble("BACK_WRITE_KB"));
        setBackWriteHost(DBrs.getDouble("BACK_WRITE_HOST"));
        setBackWriteCoalesce(DBrs.getDouble("BACK_WRITE_COALESCE"));
        setBackReadCorrSucc(DBrs.getDouble("BACK_READ_CORR_SUCC"));
        setBackReadCorrFail(DBrs.getDouble("BACK_READ_CORR_FAIL"));
        setBackHealthPerc(DBrs.getShort("BACK_HEALTH_PERC"));
        setBackLbaHotPerc(DBrs.getShort("BACK_LBA_HOT_PERC"));
        setBackLbaWrmPerc(DBrs.getShort("BACK_LBA_WRM_PERC"));
        setBackLbaCldPerc(DBrs.getShort("BACK_LBA_CLD_PERC"));
        setBackWriteAmpPerc(DBrs.getShort("BACK_WRITE_AMP_PERC"));
        setBackBlkWearAvg(DBrs.getShort("BACK_BLK_WEAR_AVG"));
        setBackBlkWearMin(DBrs.getShort("BACK_BLK_WEAR_MIN"));
        setBackBlkWearMax(DBrs.getShort("BACK_BLK_WEAR_MAX"));
        setBackBadBlks(DBrs.getDouble("BACK_BAD_BLKS"));
        setBackHcCalibrtn(DBrs.getDouble("BACK_HC_CALIBRTN"));
        setBackHcLeveling(DBrs.getDouble("BACK_HC_LEVELING"));
        setBackTempMax(DBrs.getShort("BACK_TEMP_MAX"));
    }

}
