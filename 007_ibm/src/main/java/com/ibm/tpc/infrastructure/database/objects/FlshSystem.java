package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfFlshSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * FlshSystem - This class represents an object for the T_PRF_FLSH_SYSTEM 
 * table and provides methods to insert, update, delete and retrieve.
 *
 *<br>
 *<br>T_PRF_FLSH_SYSTEM Table summary. Records can be retrieved using the methods
 * described below:
 *<br>1) To search the database using key values: 
 *<br>FlshSystem.retrieve(DBConnection con, Hashtable htinput)<br>
 *<br>2) To search the database using non-key values: 
 *<br>FlshSystem.FlshSystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns)<br>
 */
public class FlshSystem extends TPrfFlshSystemTable
{
	
	/**
 	 * FlshSystemCursor - provides search capability to access all records in 
 	 * the table, regardless of primary key settings, which match a specific set of conditions 
 	 * (e.g. 'SystemName' = 'ABC') by using the getObject or getAttributes method.
 	 */
	public static class FlshSystemCursor extends DBCursor
	{
		/**
		 * One object shared by every getAttributes call on this cursor; it belongs to the cursor,
		 * not to the caller.
		 */
		private FlshSystem element = new FlshSystem();
		/**
		 * Kept so that setFields can receive the same connection the cursor was opened with.
		 */
		private DBConnection con;
		
		/**
		 * Constructs a new FlshSystemCursor object for accessing the database.
		 *
		 * @param con Connection to database.
		 * @param htWhereClause Selection criteria for query.  
		 * @param columns List of columns for projection operation.
		 */
		public FlshSystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// The table name passed here must match the one used by the insert, update, delete and
			// retrieve methods below.
			super("T_PRF_FLSH_SYSTEM", con, htWhereClause, columns);
			this.con = con;
		}
	
		/**
		 * Get the FlshSystem object from the cursor.
		 */
		public FlshSystem getObject() throws SQLException
		{
			FlshSystem el = null;
        	// When the cursor has no result set this returns null, which is what ends the while
        	// loop shown in the getCursor example.
        	if (DBrs != null)
			{
           		// A fresh FlshSystem is built for each call, so returned objects stay independent
           		// of one another and of later rows.
           		el = new FlshSystem();
            	el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * Use this method to access the Cursor by reusing one FlshSystem object instead of instantiating a FlshSystem object for each 
		 * record.
		 */
		public FlshSystem getAttributes() throws SQLException
		{
        	// Returns null instead of the shared element when there is no result set, so callers
        	// must check for null before using it.
        	if (DBrs != null)
			{		
            	// The same element instance is refilled and returned on every call, so a caller
            	// that keeps an earlier result sees it overwritten by the next row.
            	element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Retrieves the FlshSystemCursor.
	 * <br>
	 * For example:<BR>
	 * Hashtable htWhereClause = new Hashtable();<BR>
	 * htWhereClause.put(SystemName, 'abc');<BR>
	 * Vector columns = new Vector();.  This parameter can be null.<BR>
	 * columns.add(SystemName);   OPTIONAL<BR>
	 * FlshSystem.FlshSystemCursor rsCursor = FlshSystem.getCursor(con, htWhereClause, columns);<BR>
	 * FlshSystem el;<BR>
	 * while ((el = rsCursor.getObject()) != null)<BR>
	 * {<BR>
	 *    ......<BR>
	 * }<BR>       
	 * <br>
	 *
	 * @param con Connection to database 
	 * @param htWhereClause Selection criteria for query.  
	 * @param columns List of columns for projection operation.
	 */
	public static FlshSystem.FlshSystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new FlshSystem.FlshSystemCursor(con, htWhereClause, columns);
	}

    /**
     *
     * Constructs a new empty FlshSystem object, where all fields are unset.
     *<br>
     *<br>
     *
     * To Instantiate and insert a new FlshSystem object with key values and 
     * other values populated if non-null:<BR>
     * FlshSystem el = new FlshSystem();<BR>
     * el.setTimeId(TimeId);<BR>
     * el.setElementId(ElementId);<BR>
     * el.setIntervalLen(IntervalLen);<BR>
     * ................etc<BR>
     * el.insert(con);	
     *
     */
     public FlshSystem()
	 {
		// clear sets every field to its unset value, so a newly built object writes no columns
		// until setters are called.
		clear();
	 }
	 
     /**
     * Constructs a new FlshSystem object and sets the fields with the specified values.
     *<BR>
      * 
     * To Instantiate and set values for the non-key values, or update all values:<BR>
     * FlshSystem el = new FlshSystem(TimeId, ElementId, IntervalLen, ...);<BR>
     * el.update(con);<BR>
     *
     * @param TimeId - Time ID for this record.
     * @param ElementId - Element ID for this record.
     * @param IntervalLen - Interval length.
     * @param NumPorts - Number of ports.
     * @param NumModules - Number of modules.
     * @param PortSendIo - Number of IOs transmitted per port.
     * @param PortRecvIo - Number of IOs received per port.
     * @param PortSendKb - KB sent per port.
     * @param PortRecvKb - KB received per port.
     * @param PortSendTime - Time spent transmitting data per port.
     * @param PortRecvTime - Time spent receiving data per port.
     * @param PortSendTimeIo - Total Time spent per IO to transmit data.
     * @param PortRecvTimeIo - Total Time spent per IO to receive data.
     * @param PortSendFrms - Number of frames sent per port.
     * @param PortRecvFrms - Number of frames received per port.
     * @param PortTotalIo2k - Number of 2K bucket IOs per port
     * @param PortTotalIo4k - Number of 4K bucket IOs per port
     * @param PortTotalIo8k - Number of 8K bucket IOs per port
     * @param PortTotalIo16k - Number of 16K bucket IOs per port
     * @param PortTotalIo32k - Number of 32K bucket IOs per port
     * @param PortTotalIo64k - Number of 64K bucket IOs per port
     * @param PortTotalIo128k - Number of 128K bucket IOs per port
     * @param PortTotalIoLrg - Number of large bucket IOs per port
     * @param PortRmwIo - Number of read modify write IOs per port
     * @param PortLinkErrs - Total link failures.
     * @param PortCrcErrs - Number of CRCs detected.
     * @param PortExchgErrs - Number of exchange errors detected.
     * @param PortSeqAbtErrs - Number of Sequence abort events detected.
     * @param BackReadKb - Back end kilobytes read.
     * @param BackReadHost - Back end host reads.
     * @param BackWriteKb - Back end kilobytes written.
     * @param BackWriteHost - Back end host writes.
     * @param BackWriteCoalesce - Back end write coalesce.
     * @param BackReadCorrSucc - Total corrections that were successfully made to data.
     * @param BackReadCorrFail - Total corrections to data that failed.
     * @param BackHealthPerc - Overall health of flash.
     * @param BackLbaHotPerc - Hot Logical Block Addresses percentage.
     * @param BackLbaWrmPerc - Warm Logical Block Addresses percentage.
     * @param BackLbaCldPerc - Cold Logical Block Addresses percentage.
     * @param BackWriteAmpPerc - Back end write amplification percentage.
     * @param BackBlkWearAvg - Average block wear.
     * @param BackBlkWearMin - Minimum block wear.
     * @param BackBlkWearMax - Maximum block wear.
     * @param BackBadBlks - Total bad blocks found.
     * @param BackHcCalibrtn - Hardware calibration.
     * @param BackHcLeveling - Hardware leveling.
     * @param BackTempMax - Maximum temperature.
     */
    public FlshSystem(
int TimeId,

int ElementId,

int IntervalLen,

short NumPorts,

short NumModules,

long PortSendIo,

long PortRecvIo,

long PortSendKb,

long PortRecvKb,

long PortSendTime,

long PortRecvTime,

long PortSendTimeIo,

long PortRecvTimeIo,

long PortSendFrms,

long PortRecvFrms,

short PortTotalIo2k,

short PortTotalIo4k,

short PortTotalIo8k,

short PortTotalIo16k,

short PortTotalIo32k,

short PortTotalIo64k,

short PortTotalIo128k,

short PortTotalIoLrg,

long PortRmwIo,

long PortLinkErrs,

long PortCrcErrs,

long PortExchgErrs,

long PortSeqAbtErrs,

long BackReadKb,

long BackReadHost,

long BackWriteKb,

long BackWriteHost,

long BackWriteCoalesce,

long BackReadCorrSucc,

long BackReadCorrFail,

short BackHealthPerc,

short BackLbaHotPerc,

short BackLbaWrmPerc,

short BackLbaCldPerc,

short BackWriteAmpPerc,

short BackBlkWearAvg,

short BackBlkWearMin,

short BackBlkWearMax,

long BackBadBlks,

long BackHcCalibrtn,

long BackHcLeveling,

short BackTempMax

)
     {
		// Fields are cleared first; every field is then assigned, so after this constructor none
		// remains unset unless a MIN_VALUE was passed in.
		clear();
		this.m_TimeId = TimeId ;
		this.m_ElementId = ElementId ;
		this.m_IntervalLen = IntervalLen ;
		this.m_NumPorts = NumPorts ;
		this.m_NumModules = NumModules ;
		this.m_PortSendIo = PortSendIo ;
		this.m_PortRecvIo = PortRecvIo ;
		this.m_PortSendKb = PortSendKb ;
		this.m_PortRecvKb = PortRecvKb ;
		this.m_PortSendTime = PortSendTime ;
		this.m_PortRecvTime = PortRecvTime ;
		this.m_PortSendTimeIo = PortSendTimeIo ;
		this.m_PortRecvTimeIo = PortRecvTimeIo ;
		this.m_PortSendFrms = PortSendFrms ;
		this.m_PortRecvFrms = PortRecvFrms ;
		this.m_PortTotalIo2k = PortTotalIo2k ;
		this.m_PortTotalIo4k = PortTotalIo4k ;
		this.m_PortTotalIo8k = PortTotalIo8k ;
		this.m_PortTotalIo16k = PortTotalIo16k ;
		this.m_PortTotalIo32k = PortTotalIo32k ;
		this.m_PortTotalIo64k = PortTotalIo64k ;
		this.m_PortTotalIo128k = PortTotalIo128k ;
		this.m_PortTotalIoLrg = PortTotalIoLrg ;
		this.m_PortRmwIo = PortRmwIo ;
		this.m_PortLinkErrs = PortLinkErrs ;
		this.m_PortCrcErrs = PortCrcErrs ;
		this.m_PortExchgErrs = PortExchgErrs ;
		this.m_PortSeqAbtErrs = PortSeqAbtErrs ;
		this.m_BackReadKb = BackReadKb ;
		this.m_BackReadHost = BackReadHost ;
		this.m_BackWriteKb = BackWriteKb ;
		this.m_BackWriteHost = BackWriteHost ;
		this.m_BackWriteCoalesce = BackWriteCoalesce ;
		this.m_BackReadCorrSucc = BackReadCorrSucc ;
		this.m_BackReadCorrFail = BackReadCorrFail ;
		this.m_BackHealthPerc = BackHealthPerc ;
		this.m_BackLbaHotPerc = BackLbaHotPerc ;
		this.m_BackLbaWrmPerc = BackLbaWrmPerc ;
		this.m_BackLbaCldPerc = BackLbaCldPerc ;
		this.m_BackWriteAmpPerc = BackWriteAmpPerc ;
		this.m_BackBlkWearAvg = BackBlkWearAvg ;
		this.m_BackBlkWearMin = BackBlkWearMin ;
		this.m_BackBlkWearMax = BackBlkWearMax ;
		this.m_BackBadBlks = BackBadBlks ;
		this.m_BackHcCalibrtn = BackHcCalibrtn ;
		this.m_BackHcLeveling = BackHcLeveling ;
		this.m_BackTempMax = BackTempMax ;
    } 

	/**
 	 * Puts every non-key value that is set into the given table.
	 * @param  htColsAndValues - List of values to be inserted into table. 
 	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// A field equal to its type's MIN_VALUE counts as unset and is left out of the map, so
		// that column gets no value from this object; a real reading equal to MIN_VALUE cannot be
		// stored through this path.
		if (this.m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		if (this.m_NumPorts != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
		if (this.m_NumModules != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_MODULES"), String.valueOf(m_NumModules));
		if (this.m_PortSendIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_SEND_IO"), String.valueOf(m_PortSendIo));
		if (this.m_PortRecvIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_RECV_IO"), String.valueOf(m_PortRecvIo));
		if (this.m_PortSendKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_SEND_KB"), String.valueOf(m_PortSendKb));
		if (this.m_PortRecvKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_RECV_KB"), String.valueOf(m_PortRecvKb));
		if (this.m_PortSendTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_SEND_TIME"), String.valueOf(m_PortSendTime));
		if (this.m_PortRecvTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_RECV_TIME"), String.valueOf(m_PortRecvTime));
		if (this.m_PortSendTimeIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_SEND_TIME_IO"), String.valueOf(m_PortSendTimeIo));
		if (this.m_PortRecvTimeIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_RECV_TIME_IO"), String.valueOf(m_PortRecvTimeIo));
		if (this.m_PortSendFrms != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_SEND_FRMS"), String.valueOf(m_PortSendFrms));
		if (this.m_PortRecvFrms != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_RECV_FRMS"), String.valueOf(m_PortRecvFrms));
		if (this.m_PortTotalIo2k != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_2K"), String.valueOf(m_PortTotalIo2k));
		if (this.m_PortTotalIo4k != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_4K"), String.valueOf(m_PortTotalIo4k));
		if (this.m_PortTotalIo8k != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_8K"), String.valueOf(m_PortTotalIo8k));
		if (this.m_PortTotalIo16k != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_16K"), String.valueOf(m_PortTotalIo16k));
		if (this.m_PortTotalIo32k != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_32K"), String.valueOf(m_PortTotalIo32k));
		if (this.m_PortTotalIo64k != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_64K"), String.valueOf(m_PortTotalIo64k));
		if (this.m_PortTotalIo128k != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_128K"), String.valueOf(m_PortTotalIo128k));
		if (this.m_PortTotalIoLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_LRG"), String.valueOf(m_PortTotalIoLrg));
		if (this.m_PortRmwIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_RMW_IO"), String.valueOf(m_PortRmwIo));
		if (this.m_PortLinkErrs != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_LINK_ERRS"), String.valueOf(m_PortLinkErrs));
		if (this.m_PortCrcErrs != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_CRC_ERRS"), String.valueOf(m_PortCrcErrs));
		if (this.m_PortExchgErrs != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_EXCHG_ERRS"), String.valueOf(m_PortExchgErrs));
		if (this.m_PortSeqAbtErrs != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_SEQ_ABT_ERRS"), String.valueOf(m_PortSeqAbtErrs));
		if (this.m_BackReadKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_READ_KB"), String.valueOf(m_BackReadKb));
		if (this.m_BackReadHost != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_READ_HOST"), String.valueOf(m_BackReadHost));
		if (this.m_BackWriteKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_WRITE_KB"), String.valueOf(m_BackWriteKb));
		if (this.m_BackWriteHost != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_WRITE_HOST"), String.valueOf(m_BackWriteHost));
		if (this.m_BackWriteCoalesce != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_WRITE_COALESCE"), String.valueOf(m_BackWriteCoalesce));
		if (this.m_BackReadCorrSucc != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_READ_CORR_SUCC"), String.valueOf(m_BackReadCorrSucc));
		if (this.m_BackReadCorrFail != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_READ_CORR_FAIL"), String.valueOf(m_BackReadCorrFail));
		if (this.m_BackHealthPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_HEALTH_PERC"), String.valueOf(m_BackHealthPerc));
		if (this.m_BackLbaHotPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_LBA_HOT_PERC"), String.valueOf(m_BackLbaHotPerc));
		if (this.m_BackLbaWrmPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_LBA_WRM_PERC"), String.valueOf(m_BackLbaWrmPerc));
		if (this.m_BackLbaCldPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_LBA_CLD_PERC"), String.valueOf(m_BackLbaCldPerc));
		if (this.m_BackWriteAmpPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_WRITE_AMP_PERC"), String.valueOf(m_BackWriteAmpPerc));
		if (this.m_BackBlkWearAvg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_BLK_WEAR_AVG"), String.valueOf(m_BackBlkWearAvg));
		if (this.m_BackBlkWearMin != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_BLK_WEAR_MIN"), String.valueOf(m_BackBlkWearMin));
		if (this.m_BackBlkWearMax != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_BLK_WEAR_MAX"), String.valueOf(m_BackBlkWearMax));
		if (this.m_BackBadBlks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_BAD_BLKS"), String.valueOf(m_BackBadBlks));
		if (this.m_BackHcCalibrtn != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_HC_CALIBRTN"), String.valueOf(m_BackHcCalibrtn));
		if (this.m_BackHcLeveling != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_HC_LEVELING"), String.valueOf(m_BackHcLeveling));
		if (this.m_BackTempMax != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_TEMP_MAX"), String.valueOf(m_BackTempMax));
	}

	/**
     * Insert an object into the FlshSystem table.
     * 
     *<br>
     * To instantiate and insert an object:<br>
     * FlshSystem p = new FlshSystem();<br>
     * <br>
     * p.setTimeId(<i>value</i>);<br>
     * p.setElementId(<i>value</i>);<br>
     * ...etc<br>
	 * p.insert(con);
     * 
     * @param con Connection.
     */
    public boolean insert(DBConnection con) throws SQLException
	{
		// The shared maps are cleared first so columns left over from an earlier call on this
		// object do not leak into this statement.
		htColsAndValues.clear();
		// Both key fields must be set before anything is sent; an unset key throws before the
		// database is touched.
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		
		// Non-key values are added after the keys, so an insert always carries both keys plus
		// whichever other fields are set.
		setNonKeyValues(htColsAndValues);
		// The return value is whatever performInsert reports for this map.
		return DBQueryAssistant.performInsert("T_PRF_FLSH_SYSTEM", con, htColsAndValues);
	}

    /**
     *<br>Insert an object into the FlshSystem table.
     *
     *<br>To instantiate and insert an object:<br>
	 * Hashtable htinput = new Hashtable();<br>
	 * htinput.put(TableName.columnName, <i>value</i>);<BR>
	 * htinput.put(...etc);<BR>
	 * boolean result = p.insert(con, htinput);
     *
     * @param con Connection.
     */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Both arguments are required; a null connection or map throws instead of reaching the
		// database.
		if ((con == null) || (htinput == null) )
           	throw new SQLException("ERROR invalid input");
		// Only the presence of the two keys is checked; the map is passed on as given, so any
		// other columns in it are inserted unchanged.
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		return DBQueryAssistant.performInsert("T_PRF_FLSH_SYSTEM", con, htinput);
	}

	/**
     *Update a record in the FlshSystem table.
     *<br>Set the fields of p to update the values.
     *<br>
     *<br>To update the values:
     *<br>FlshSystem p = new FlshSystem();
     * 
     * <br>p.setTimeId(<i>value</i>);<br>
     * <br>p.setElementId(<i>value</i>);<br>
     * 
     * <br>...etc
     * <br>rows = p.update(con);
     *
     * @param con Connection.
     */
    public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are reset so this update uses only the current field values.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		// The keys go only into the where map, so an update selects the row by TIME_ID and
		// ELEMENT_ID and never changes them.
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		// Unset fields are left out of the value map, so their columns keep the values already
		// stored in the row.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Returns the row count reported by performUpdate; 0 means no row had these keys.
		return DBQueryAssistant.performUpdate("T_PRF_FLSH_SYSTEM", con, htColsAndValues, htWhereClause);
	}

	/**
     *Update a record in the FlshSystem table by passing in a hashtable of values
     *to update in this table.
     *<br>This method uses the primary key values found in htinput as the 
     *selection criteria for the update.
     *<br>
     *<br>To update the values:
	 *<br>Hashtable htinput = new Hashtable();
	 * 
	 * <br>htinput.put(colName, colValue);<br>
	 * <br>...etc
	 * <br>
	 * <br>FlshSystem p = new FlshSystem();
     * <br>rows = p.update(con, htinput);
	 *<br>
	 * To update using the input values in the htinput hashtable:
	 * <br>rows = FlshSystem.update(con, htinput, htWhereClause);
     *
     * @param con Connection.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null) )
           	throw new SQLException("ERROR invalid input");
		// Only the where map is cleared here; htinput itself is used as the value map, so the key
		// columns it holds are also sent as values.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		// The key values are copied as given in htinput, without conversion to strings.
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Every column in htinput, keys included, is written to the matched row.
		return DBQueryAssistant.performUpdate("T_PRF_FLSH_SYSTEM", con, htinput, htWhereClause);
	}

	/**
     *Delete a record in the FlshSystem table.
     *<br>Set the fields of p to select the record to be 
     *deleted.
     *<br>
	 * <br>To instantiate and set key fields to be deleted:
     *<br>FlshSystem p = new FlshSystem();
     * 
     * <br>p.setTimeId(<i>value</i>);<br>
     * <br>p.setElementId(<i>value</i>);<br>
     * 
     * <br>rows = p.delete(con);
     *
     * @param con Connection.
     */
    public int delete(DBConnection con) throws SQLException
	{
		// The where map is cleared so a key from an earlier call on this object is not reused.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Deletes by both keys together, so at most the rows sharing this TIME_ID and ELEMENT_ID
		// pair are removed.
		return DBQueryAssistant.performDelete("T_PRF_FLSH_SYSTEM", con, htWhereClause);
	}

	/**
     *Delete a record in the FlshSystem table based on the key values found in htinput.
     *<br>
	 * <br>To delete the values:
	 *<br>Hashtable htinput = new Hashtable();
	 * 
	 * <br>htinput.put(colName, colValue);<br>
	 * <br>...etc
	 * <br>
	 * <br>FlshSystem p = new FlshSystem();
     * <br>rows = p.delete(con, htinput);
	 *<br>
	 * To delete using the values in a where clause hashtable:
	 * <br>rows = FlshSystem.deletes(con, htWhereClause);
     *
     * @param con Connection.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null) )
           	throw new SQLException("ERROR invalid input");
		// Only the two key columns are taken from htinput; any other entries in it do not narrow
		// the delete.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_FLSH_SYSTEM", con, htWhereClause);
	}

	/**
	 * Retrieves the record for the FlshSystem table
     * that matches the key values.  These key values are set in the FlshSystem
     * object, for example with p.setTimeId.
     * <br>To retrieve a record:
	 * <br>FlshSystem p = new FlshSystem();
	 * <br>p.setTimeId(<i>value</i>);<br>
	 * <br>p.setElementId(<i>value</i>);<br>
	 * <br>boolean result = p.retrieve(con);
     *<br>
     *
     * 
     * @param con Connection.
     */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Both keys must be set; the row is looked up by the pair and its values are loaded into
		// this object.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
        boolean res = false;
		try
		{
			// A null column list is passed for the projection, and setFields then reads every
			// column by name from the result.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_FLSH_SYSTEM", con, htWhereClause, null);
	    	// Only the first row is read; the result is false and the fields stay unchanged when
	    	// no row matches.
	    	if (DBrs.next())
			{
				setFields(con,DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement is closed in finally so it is released whether setFields succeeds or
			// throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

    /**
     *Retrieve a FlshSystem object that matches the key values and return the object.
     *<br>
     *<br>To retrieve the object:
     *<br>Hashtable htinput = new Hashtable();
     *<br>htinput.put(TimeId, <i>value</i>);<br>
    * htinput.put(ElementId, <i>value</i>);<br>
     *<br>FlshSystem el = FlshSystem.retrieve(con,htinput);
     *
     * @param con Connection.
     */
    public static FlshSystem retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null) )
           	throw new SQLException("ERROR invalid input");
		// A local where map is used because this method is static and has no shared instance map
		// to reuse.
		Hashtable htWhereClause = new Hashtable();
		FlshSystem el = null;
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_FLSH_SYSTEM", con, htWhereClause, null);
	    	// Returns null when no row matches, so callers must check the result before use.
	    	if (DBrs.next())
			{
				el = new FlshSystem();
            	el.setFields(con,DBrs);
			}
		}
		finally
		{
			// Closing happens in finally, so the statement is released even when reading the row
			// fails.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}


	/**
     *Update the T_PRF_FLSH_SYSTEM table based on the values of the input hashtables.
     *<br>
     * <br>To update the values:
	 * <br>Hashtable htinput = new Hashtable();
	 * <br>htinput.put(colName, colValue);<br>
	 * <br>...etc
	 * <br>
	 * <br>Hashtable htWhereClause = new Hashtable();
	 * <br>htWhereClause.put(coName, colvalue);<br>
	 * <br>...etc
	 *<br>
	 * <br>rows = FlshSystem.update(con, htinput, htWhereClause);
     *
     * @param con Connection.
     * @param htinput Hashtable consisting of column names (key) and column values (values)
     * @param htWhereClause Hashtable consisting of column names (key) and column values (values)
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// All three maps and the connection are required; the where map is passed through
		// unchecked, so its contents alone decide which rows change.
		if ((con == null) || (htinput == null) || (htWhereClause == null) )
           	throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_FLSH_SYSTEM", con, htinput, htWhereClause);
	}

                    
	/**
     *Delete records in the FlshSystem table based on the values of the input hashtable.
     *<br>
	 *<br>To delete using the values in the htWhereClause hashtable:
	 * <br>rows = FlshSystem.deletes(con, htWhereClause);
     *
     * @param con Connection.
     * @param htWhereClause Hashtable consisting of column names (key) and column values (values)
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// Any columns may be in the where map, so one call can remove many rows; the keys are not
		// required here.
		if ((con == null) || (htWhereClause == null) )
           	throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_FLSH_SYSTEM", con, htWhereClause);
	}

    /**
     * Internal method to set the fields in this object with an object retrieved from the database.
	 */
 	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Each column is read with the getter that matches the field's type, int, short or long,
		// and is stored through its setter.
		setTimeId(DBrs.getInt("TIME_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setNumPorts(DBrs.getShort("NUM_PORTS"));
		setNumModules(DBrs.getShort("NUM_MODULES"));
		setPortSendIo(DBrs.getLong("PORT_SEND_IO"));
		setPortRecvIo(DBrs.getLong("PORT_RECV_IO"));
		setPortSendKb(DBrs.getLong("PORT_SEND_KB"));
		setPortRecvKb(DBrs.getLong("PORT_RECV_KB"));
		setPortSendTime(DBrs.getLong("PORT_SEND_TIME"));
		setPortRecvTime(DBrs.getLong("PORT_RECV_TIME"));
		setPortSendTimeIo(DBrs.getLong("PORT_SEND_TIME_IO"));
		setPortRecvTimeIo(DBrs.getLong("PORT_RECV_TIME_IO"));
		setPortSendFrms(DBrs.getLong("PORT_SEND_FRMS"));
		setPortRecvFrms(DBrs.getLong("PORT_RECV_FRMS"));
		setPortTotalIo2k(DBrs.getShort("PORT_TOTAL_IO_2K"));
		setPortTotalIo4k(DBrs.getShort("PORT_TOTAL_IO_4K"));
		setPortTotalIo8k(DBrs.getShort("PORT_TOTAL_IO_8K"));
		setPortTotalIo16k(DBrs.getShort("PORT_TOTAL_IO_16K"));
		setPortTotalIo32k(DBrs.getShort("PORT_TOTAL_IO_32K"));
		setPortTotalIo64k(DBrs.getShort("PORT_TOTAL_IO_64K"));
		setPortTotalIo128k(DBrs.getShort("PORT_TOTAL_IO_128K"));
		setPortTotalIoLrg(DBrs.getShort("PORT_TOTAL_IO_LRG"));
		setPortRmwIo(DBrs.getLong("PORT_RMW_IO"));
		setPortLinkErrs(DBrs.getLong("PORT_LINK_ERRS"));
		setPortCrcErrs(DBrs.getLong("PORT_CRC_ERRS"));
		setPortExchgErrs(DBrs.getLong("PORT_EXCHG_ERRS"));
		setPortSeqAbtErrs(DBrs.getLong("PORT_SEQ_ABT_ERRS"));
		setBackReadKb(DBrs.getLong("BACK_READ_KB"));
		setBackReadHost(DBrs.getLong("BACK_READ_HOST"));
		setBackWriteKb(DBrs.getLong("BACK_WRITE_KB"));
		setBackWriteHost(DBrs.getLong("BACK_WRITE_HOST"));
		setBackWriteCoalesce(DBrs.getLong("BACK_WRITE_COALESCE"));
		setBackReadCorrSucc(DBrs.getLong("BACK_READ_CORR_SUCC"));
		setBackReadCorrFail(DBrs.getLong("BACK_READ_CORR_FAIL"));
		setBackHealthPerc(DBrs.getShort("BACK_HEALTH_PERC"));
		setBackLbaHotPerc(DBrs.getShort("BACK_LBA_HOT_PERC"));
		setBackLbaWrmPerc(DBrs.getShort("BACK_LBA_WRM_PERC"));
		setBackLbaCldPerc(DBrs.getShort("BACK_LBA_CLD_PERC"));
		setBackWriteAmpPerc(DBrs.getShort("BACK_WRITE_AMP_PERC"));
		setBackBlkWearAvg(DBrs.getShort("BACK_BLK_WEAR_AVG"));
		setBackBlkWearMin(DBrs.getShort("BACK_BLK_WEAR_MIN"));
		setBackBlkWearMax(DBrs.getShort("BACK_BLK_WEAR_MAX"));
		setBackBadBlks(DBrs.getLong("BACK_BAD_BLKS"));
		setBackHcCalibrtn(DBrs.getLong("BACK_HC_CALIBRTN"));
		setBackHcLeveling(DBrs.getLong("BACK_HC_LEVELING"));
		setBackTempMax(DBrs.getShort("BACK_TEMP_MAX"));
	}
}
