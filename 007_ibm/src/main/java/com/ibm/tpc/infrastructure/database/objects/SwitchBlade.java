/*
 * Maps rows of the T_RES_SWITCH_BLADE table to objects and writes objects back. It builds on a
 * table class that supplies the column fields, their setters and two shared maps, htColsAndValues
 * and htWhereClause. Each keyed insert, update, delete and retrieve finds a row by VENDOR_ID,
 * SERIAL_NUMBER and SWITCH_WWN. It first turns vendor text into a numeric id through
 * Normalizer.VendorGetID, then passes column-to-value maps to DBQueryAssistant. Instance methods
 * refill the shared maps from fields, while map-taking variants edit the caller's maps in place.
 * The cursor and setFields carry rows back into fields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class SwitchBlade extends TResSwitchBladeTable{
	/**
	 * Vendor text that the keyed instance methods resolve into m_VendorId before they check the
	 * key. When it is null, m_VendorId is used as it stands. setFields fills it with the name
	 * looked up for the row's id, so a fetched object re-resolves its id by name on the next
	 * insert, update, delete or retrieve.
	 */
	private String m_VendorId_str;
	public void setVendor(String el){
		m_VendorId_str=el;
	}
	public String getVendor(){
		return m_VendorId_str;
	}
	/**
	 * Iterates the rows that match a where clause through the inherited DBrs result set. It hands
	 * each row back either as a fresh object or as one reused object.
	 */
	public static class SwitchBladeCursor extends DBCursor {
	/**
	 * A single instance that getAttributes overwrites on every call. A reference kept from an
	 * earlier call therefore changes when the cursor moves on.
	 */
	private SwitchBlade element = new SwitchBlade();
	private DBConnection con;
	   /**
	    * Replaces the VENDOR_ID entry, which must be a String, with its numeric id rendered as
	    * text. It changes the caller's map rather than a copy. A null map passes through as null,
	    * and a map without VENDOR_ID is returned unchanged.
	    */
	   private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException{
	      if(htWhereClause == null)
	      return null;
	      if(htWhereClause.get(TResSwitchBladeTable.getColumnInfo("VENDOR_ID"))!=null)
	      htWhereClause.put(TResSwitchBladeTable.getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(TResSwitchBladeTable.getColumnInfo("VENDOR_ID")))));
	      return htWhereClause;
	   }
	/**
	 * Normalizes the where clause before the superclass constructor sees it, because the vendor
	 * must already be numeric when the query is built. The connection is kept for the vendor-name
	 * lookups done in setFields.
	 */
	public SwitchBladeCursor(DBConnection con,Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException{
	      super("T_RES_SWITCH_BLADE", con, normalize(con, htWhereClause), columns);
	      this.con=con;
		}
	/**
	 * Builds a new object from the current row on each call, so results stay independent of one
	 * another. It returns null when the cursor has no result set.
	 */
	public SwitchBlade getObject() throws SQLException{
	SwitchBlade el = null;
	if(DBrs != null){
	el = new SwitchBlade();
	el.setFields(con, DBrs);
	}
	return el;
	}
	
	/**
	 * Fills and returns the shared element instead of allocating, which is cheaper but means every
	 * call returns the same reference. It returns null when there is no result set.
	 */
	public SwitchBlade getAttributes() throws SQLException{
	if(DBrs != null){
	element.setFields(con, DBrs);
	return element;
	}
	return null;
	}
	}
	/**
	 * Convenience factory for SwitchBladeCursor. The caller's where-clause map has VENDOR_ID
	 * rewritten in place.
	 */
	public static SwitchBladeCursor getCursor(DBConnection con,Hashtable<ColumnInfo, Object> htWhereClause,Vector<String> columns) throws SQLException{
	return new SwitchBladeCursor(con, htWhereClause, columns);
	}
	/**
	 * Calls clear() so every field starts from whatever reset values the table class defines.
	 */
	public SwitchBlade(){
	clear();
	}
	/**
	 * clear() runs first and then every column field is assigned. m_VendorId_str is not set here,
	 * so the keyed methods use VendorId directly unless setVendor is called later.
	 */
	public SwitchBlade(int SwitchBladeId, short VendorId, String SerialNumber, String Slot, short SwitchBladeTypeId, String SwitchWwn, Timestamp UpdateTimestamp, short Detectable, int OperationalStatus, short ConsolidatedStatus, short PropagatedStatus, short AckStatus,String Vendor, String FabricWwn, int FabricId, int SwitchId, short SwitchMode, String SwitchName, String PortRange,  int PortsCount, String PortName, int PortId, int IscCount, String IscName, int IscId, short IscType,short SwitchDetectable) {
	clear();
	m_SwitchBladeId=SwitchBladeId;
	m_VendorId=VendorId;
	m_SerialNumber=SerialNumber;
	m_Slot=Slot;
	m_SwitchBladeTypeId=SwitchBladeTypeId;
	m_SwitchWwn=SwitchWwn;
	m_UpdateTimestamp=UpdateTimestamp;
	m_Detectable=Detectable;
	m_OperationalStatus=OperationalStatus;
	m_ConsolidatedStatus=ConsolidatedStatus;
	m_PropagatedStatus=PropagatedStatus;
	m_AckStatus=AckStatus;
	m_Vendor=Vendor;
	m_FabricWwn=FabricWwn;
	m_FabricId=FabricId;
	m_SwitchId=SwitchId;
	m_SwitchMode=SwitchMode;
	m_SwitchName=SwitchName;
	m_PortRange=PortRange;
	m_PortsCount=PortsCount;
	m_PortName=PortName;
	m_PortId=PortId;
	m_IscCount=IscCount;
	m_IscName=IscName;
	m_IscId=IscId;
	m_IscType=IscType;
	m_SwitchDetectable=SwitchDetectable;
	}
	/**
	 * Adds each non-key column whose field differs from its sentinel: Integer.MIN_VALUE for int
	 * fields, -32768 (Short.MIN_VALUE) for short fields, and the DBConstants invalid values for
	 * strings and timestamps. For example, m_PortsCount = 24 is stored as the string "24", while
	 * Integer.MIN_VALUE leaves PORTS_COUNT out of the map. Numbers are written as text, but the
	 * timestamp is put as a Timestamp object.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){
	if(m_SwitchBladeId != Integer.MIN_VALUE)
	htColsAndValues.put(getColumnInfo("SWITCH_BLADE_ID"), String.valueOf(m_SwitchBladeId));
	if(m_Slot != DBConstants.INVALID_STRING_VALUE)
	htColsAndValues.put(getColumnInfo("SLOT"), m_Slot);
	if(m_SwitchBladeTypeId != -32768)
	htColsAndValues.put(getColumnInfo("SWITCH_BLADE_TYPE_ID"), String.valueOf(m_SwitchBladeTypeId));
	if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
	htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	if(m_Detectable != -32768)
	htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
	if(m_OperationalStatus != Integer.MIN_VALUE)
	htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
	if(m_ConsolidatedStatus != -32768)
	htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
	if(m_PropagatedStatus != -32768)
	htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
	if(m_AckStatus != -32768)
	htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
	if(m_Vendor != null && m_Vendor != DBConstants.INVALID_STRING_VALUE)
	htColsAndValues.put(getColumnInfo("VENDOR"), m_Vendor);
	if(m_FabricWwn != DBConstants.INVALID_STRING_VALUE)
	htColsAndValues.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
	if(m_FabricId != Integer.MIN_VALUE)
	htColsAndValues.put(getColumnInfo("FABRIC_ID"), String.valueOf(m_FabricId));
	if(m_SwitchId != Integer.MIN_VALUE)
	htColsAndValues.put(getColumnInfo("SWITCH_ID"), String.valueOf(m_SwitchId));
	if(m_SwitchMode != -32768)
	htColsAndValues.put(getColumnInfo("SWITCH_MODE"), String.valueOf(m_SwitchMode));
	if(m_SwitchName != DBConstants.INVALID_STRING_VALUE)
	htColsAndValues.put(getColumnInfo("SWITCH_NAME"), m_SwitchName);
	if(m_PortRange != DBConstants.INVALID_STRING_VALUE)
	htColsAndValues.put(getColumnInfo("PORT_RANGE"), m_PortRange);
	if(m_PortsCount != Integer.MIN_VALUE)
	htColsAndValues.put(getColumnInfo("PORTS_COUNT"), String.valueOf(m_PortsCount));
	if(m_PortName != DBConstants.INVALID_STRING_VALUE)
	htColsAndValues.put(getColumnInfo("PORT_NAME"), m_PortName);
	if(m_PortId != Integer.MIN_VALUE)
	htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
	if(m_IscCount != Integer.MIN_VALUE)
	htColsAndValues.put(getColumnInfo("ISC_COUNT"), String.valueOf(m_IscCount));
	if(m_IscName != DBConstants.INVALID_STRING_VALUE)
	htColsAndValues.put(getColumnInfo("ISC_NAME"), m_IscName);
	if(m_IscId != Integer.MIN_VALUE)
	htColsAndValues.put(getColumnInfo("ISC_ID"), String.valueOf(m_IscId));
	if(m_IscType != -32768)
	htColsAndValues.put(getColumnInfo("ISC_TYPE"), String.valueOf(m_IscType));
	if(m_SwitchDetectable != -32768)
	htColsAndValues.put(getColumnInfo("SWITCH_DETECTABLE"), String.valueOf(m_SwitchDetectable));
	}
	/**
	 * Rebuilds htColsAndValues from scratch so that values from an earlier call cannot leak in.
	 * The three key columns are added first and must all be present, and the other columns follow.
	 */
	public boolean insert(DBConnection con) throws SQLException{
		htColsAndValues.clear();
		// If the vendor lookup yields -32768, the check below throws, just as it does for a vendor
		// id that was never set.
		if(this.m_VendorId_str!=null)
		    this.m_VendorId=Normalizer.VendorGetID(con, m_VendorId_str);
	if (m_VendorId == -32768)
		throw new SQLException("ERROR: key VENDOR_ID not found");
	else
	htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
	if (m_SerialNumber == DBConstants.INVALID_STRING_VALUE)
		throw new SQLException("ERROR: key SERIAL_NUMBER not found");
	else
	htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
	if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
		throw new SQLException("ERROR: key SWITCH_WWN not found");
	else
	htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
		// Runs only after all three key checks pass, so a failed key check leaves the map holding
		// only the keys added up to that point.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_SWITCH_BLADE", con, htColsAndValues);
		}
	/**
	 * Inserts the caller's map as given after checking that the three key columns are present.
	 * Non-key columns are not checked at all.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con==null || htinput==null)
		throw new SQLException("ERROR invalid input");
		else{
			// The VENDOR_ID value must be a String vendor name, or the cast fails. It is
			// overwritten in the caller's map with the numeric id as text.
			if (htinput.get(getColumnInfo("VENDOR_ID"))!=null)
				htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(getColumnInfo("VENDOR_ID"))==null)
				throw new SQLException(" ERROR: key VENDOR_ID not found");if (htinput.get(getColumnInfo("SERIAL_NUMBER"))==null)
				throw new SQLException(" ERROR: key SERIAL_NUMBER not found");if (htinput.get(getColumnInfo("SWITCH_WWN"))==null)
				throw new SQLException(" ERROR: key SWITCH_WWN not found");
		return DBQueryAssistant.performInsert("T_RES_SWITCH_BLADE", con, htinput);
		}
		}
	/**
	 * Key columns go into htWhereClause and the remaining set columns into htColsAndValues. Both
	 * maps are cleared first because they are shared fields of this object.
	 */
	public int update(DBConnection con) throws SQLException{
	htColsAndValues.clear();
	htWhereClause.clear();
	if(this.m_VendorId_str!=null)
		    this.m_VendorId=Normalizer.VendorGetID(con, m_VendorId_str);
if (m_VendorId == -32768)
	throw new SQLException("ERROR: key VENDOR_ID not found");
else
htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
if (m_SerialNumber == DBConstants.INVALID_STRING_VALUE)
	throw new SQLException("ERROR: key SERIAL_NUMBER not found");
else
htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
	throw new SQLException("ERROR: key SWITCH_WWN not found");
else
htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
	// Because key columns come only from the where clause, this update never changes VENDOR_ID,
	// SERIAL_NUMBER or SWITCH_WWN.
	setNonKeyValues(htColsAndValues);
	if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE", con, htColsAndValues, htWhereClause);
	}
	/**
	 * Copies the three key values into the shared htWhereClause, resolving VENDOR_ID first. The
	 * whole htinput map, keys included, is then used as the set of new values.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con==null || htinput==null)
		throw new SQLException("ERROR invalid input");
		else{
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("VENDOR_ID"))!=null)
				htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(getColumnInfo("VENDOR_ID"))==null)
				throw new SQLException(" ERROR: key VENDOR_ID not found");
			else
				htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput.get(getColumnInfo("VENDOR_ID")));
			if (htinput.get(getColumnInfo("SERIAL_NUMBER"))==null)
				throw new SQLException(" ERROR: key SERIAL_NUMBER not found");
			else
				htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));
			if (htinput.get(getColumnInfo("SWITCH_WWN"))==null)
				throw new SQLException(" ERROR: key SWITCH_WWN not found");
			else
				htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// The key columns appear both in the SET values and in the WHERE clause with equal values,
		// so the row keeps its key.
		return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE", con, htinput, htWhereClause);
		}
		}
	/**
	 * Deletes the row named by this object's three key fields. Fields other than the keys play no
	 * part.
	 */
	public int delete(DBConnection con) throws SQLException{
	htWhereClause.clear();
	if(this.m_VendorId_str!=null)
	    this.m_VendorId=Normalizer.VendorGetID(con, m_VendorId_str);
if (m_VendorId == -32768)
	throw new SQLException("ERROR: key VENDOR_ID not found");
else
htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
if (m_SerialNumber == DBConstants.INVALID_STRING_VALUE)
	throw new SQLException("ERROR: key SERIAL_NUMBER not found");
else
htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
	throw new SQLException("ERROR: key SWITCH_WWN not found");
else
htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
	if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE", con, htWhereClause);
	}
	/**
	 * Same key checks and VENDOR_ID rewriting as update(con, htinput). Only the three key columns
	 * reach the delete, and any other entries in htinput are ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con==null || htinput==null)
		throw new SQLException("ERROR invalid input");
		else{
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("VENDOR_ID"))!=null)
				htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(getColumnInfo("VENDOR_ID"))==null)
				throw new SQLException(" ERROR: key VENDOR_ID not found");
			else
				htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput.get(getColumnInfo("VENDOR_ID")));
			if (htinput.get(getColumnInfo("SERIAL_NUMBER"))==null)
				throw new SQLException(" ERROR: key SERIAL_NUMBER not found");
			else
				htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));
			if (htinput.get(getColumnInfo("SWITCH_WWN"))==null)
				throw new SQLException(" ERROR: key SWITCH_WWN not found");
			else
				htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE", con, htWhereClause);
		}
	}
	/**
	 * Loads the row named by this object's key fields into this object. It returns false and
	 * leaves the fields untouched when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException{
	DBResultSet DBrs = null;
	boolean res=false;
	htWhereClause.clear();
	if(this.m_VendorId_str!=null)
	    this.m_VendorId=Normalizer.VendorGetID(con, m_VendorId_str);
if (m_VendorId == -32768)
	throw new SQLException("ERROR: key VENDOR_ID not found");
else
htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
if (m_SerialNumber == DBConstants.INVALID_STRING_VALUE)
	throw new SQLException("ERROR: key SERIAL_NUMBER not found");
else
htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
	throw new SQLException("ERROR: key SWITCH_WWN not found");
else
htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
	if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	try{
	DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_BLADE", con, htWhereClause, null);
	// Only the first matching row is read; the key is expected to pick out a single row.
	if(DBrs.next()){
		setFields(con, DBrs);
		res=true;
		}
	}finally{
	// Closing the statement in finally releases it even when setFields throws partway through, in
	// which case the object may be only partly filled.
	if(DBrs != null)
		DBrs.getStatement().close();
	}
	return res;
	}
	/**
	 * Static counterpart of retrieve. It returns a new object, or null when no row matches, and
	 * rewrites VENDOR_ID in the caller's htinput.
	 */
	public static SwitchBlade retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
	if(con==null || htinput==null)
	throw new SQLException("ERROR invalid input");
	else{
		// A local map is used here because a static method has no access to the instance
		// htWhereClause.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
	DBResultSet DBrs = null;
	SwitchBlade el = null;
		if (htinput.get(getColumnInfo("VENDOR_ID"))!=null)
			htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
		if (htinput.get(getColumnInfo("VENDOR_ID"))==null)
			throw new SQLException(" ERROR: key VENDOR_ID not found");
		else
			htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput.get(getColumnInfo("VENDOR_ID")));
		if (htinput.get(getColumnInfo("SERIAL_NUMBER"))==null)
			throw new SQLException(" ERROR: key SERIAL_NUMBER not found");
		else
			htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));
		if (htinput.get(getColumnInfo("SWITCH_WWN"))==null)
			throw new SQLException(" ERROR: key SWITCH_WWN not found");
		else
			htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
	if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	try{
	DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_BLADE", con, htWhereClause, null);
	if(DBrs.next()){
		el = new SwitchBlade();
		el.setFields(con, DBrs);
		}
	}finally{
	if(DBrs != null)
		DBrs.getStatement().close();
	}
	return el;
	}
	}
	/**
	 * Updates every row that matches an arbitrary where clause, with no key check. An empty where
	 * clause is passed on to DBQueryAssistant as is.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
	if(con==null || htinput==null || htWhereClause==null){
	throw new SQLException("ERROR invalid input");
	}else{
	if (htinput.get(getColumnInfo("VENDOR_ID"))!=null)
	htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
	// VENDOR_ID is resolved separately in each map, because either map may name a vendor.
	if (htWhereClause.get(getColumnInfo("VENDOR_ID"))!=null)
	htWhereClause.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
	return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE", con, htinput, htWhereClause);
	}
	}
	/**
	 * Deletes every row that matches the caller's where clause, with no check that any key column
	 * is present.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
	if(con==null || htWhereClause==null){
	throw new SQLException("ERROR invalid input");
	}else{
	if (htWhereClause.get(getColumnInfo("VENDOR_ID"))!=null)
	htWhereClause.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
	return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE", con, htWhereClause);
	}
	}
	/**
	 * Copies one result-set row into the fields, reading columns by name.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
	setSwitchBladeId(DBrs.getInt("SWITCH_BLADE_ID"));
	setVendorId(DBrs.getShort("VENDOR_ID"));
        // Sets the vendor text from the numeric id just read, so setVendorId must run before this
        // line. The VENDOR column is stored separately in m_Vendor.
        setVendor(Normalizer.VendorGetName(con, m_VendorId));
	setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
	setSlot(DBrs.getString("SLOT"));
	setSwitchBladeTypeId(DBrs.getShort("SWITCH_BLADE_TYPE_ID"));
	setSwitchWwn(DBrs.getString("SWITCH_WWN"));
	setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	setDetectable(DBrs.getShort("DETECTABLE"));
	setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
	setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
	setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
	setAckStatus(DBrs.getShort("ACK_STATUS"));
	m_Vendor=DBrs.getString("VENDOR");
	setFabricWwn(DBrs.getString("FABRIC_WWN"));
	setFabricId(DBrs.getInt("FABRIC_ID"));
	setSwitchId(DBrs.getInt("SWITCH_ID"));
	setSwitchMode(DBrs.getShort("SWITCH_MODE"));
	setSwitchName(DBrs.getString("SWITCH_NAME"));
	setPortRange(DBrs.getString("PORT_RANGE"));
	setPortsCount(DBrs.getInt("PORTS_COUNT"));
	setPortName(DBrs.getString("PORT_NAME"));
	setPortId(DBrs.getInt("PORT_ID"));
	setIscCount(DBrs.getInt("ISC_COUNT"));
	setIscName(DBrs.getString("ISC_NAME"));
	setIscId(DBrs.getInt("ISC_ID"));
	setIscType(DBrs.getShort("ISC_TYPE"));
	setSwitchDetectable(DBrs.getShort("SWITCH_DETECTABLE"));
}
}
