/*
 * Serves as the base for blade indication handlers tied to the CIM_LogicalModule class. It also
 * offers a static helper that sets the DETECTABLE column of the switch blade table for one blade.
 * The constructor hands the indication class, CIM class and event to the fabric handler base, and
 * subclasses override handle.
 */
package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This is the base class for blade indication handlers
 */
public class BladeIndicationHandler extends com.ibm.tpc.fabric.monitor.FabricCIMIndicationHandler
{
	static public final String COPYRIGHT =
		"\n    Licensed Materials - Property of IBM"
			+ "\n    5608-VC4"
			+ "\n    (c) Copyright IBM Corp. 2007  All Rights Reserved."
			+ "\n    US Government Users Restricted Rights - Use, duplication or"
			+ "\n    disclosure restricted by GSA ADP Schedule Contract with"
			+ "\n    IBM Corp."
			+ "\n";
			
             
    
	/**
	 * The CIM Class that this Handler handles
	 */
	public static final String GENERIC_CLASS = "CIM_LogicalModule";
    
	private static final TResFabricTable TResBladeTable = null;
    
	public BladeIndicationHandler(
		String pIndicationClassname,
		String pCIMClassname,
		CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname, pCIMClassname, pEvent);
	}

	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
    return null;
  }
    	
	/**
	 * Change the DETECTABLE attribute on the SWITCH_BLADE table
	 * @return the update count, or 0 if the value is neither "0" nor "1"
	 */
	public static int changeDetectableAttributeBlade(
		DBConnection pConn,
		String pValue,
		Integer pIDvalue)
		throws SQLException
	{

		// Any value other than "0" or "1" skips the update and yields 0. pValue must be non-null,
		// since equals is called on it.
		if ((pValue.equals("0"))
			|| (pValue.equals("1")))
		{

			// The map holds one entry, keyed by the DETECTABLE column info, that carries the blade
			// ID as a string for the single (?) placeholder.
			Hashtable mParams = new Hashtable();
			mParams.put(
				TResSwitchBladeTable.getColumnInfo("DETECTABLE"),
				pIDvalue.toString());

			// For pValue "1" and ID 42 the statement reads UPDATE <table> SET DETECTABLE = 1 WHERE
			// SWITCH_BLADE_ID = (?), with 42 passed as the parameter. pValue goes into the text
			// directly, after the check above.
			String mSQL =
				"UPDATE "
					+ TResSwitchBladeTable.getTablename()
					+ " SET "
					+ "DETECTABLE"
					+ " = "
					+ pValue
					+ " WHERE "
					+ "SWITCH_BLADE_ID"
					+ " = (?)";

			// Returns the update count that ComplexQuery reports, and an SQLException passes to
			// the caller.
			return ComplexQuery.sqlUpdate(pConn, mSQL, mParams);

		}
		else
			return 0;
	}
}
