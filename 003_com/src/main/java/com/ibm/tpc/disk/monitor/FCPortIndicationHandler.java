package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Parent class for all FCPort Indication handlers.
 */
public class FCPortIndicationHandler extends CIMIndicationHandler
{
	public static final String COPYRIGHT =
		"\n    Licensed Materials - Property of IBM\n"
		+ "    5608-VC4\n"
		+ "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"
		+ "    US Government Users Restricted Rights - Use, duplication or\n"
		+ "    disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "    IBM Corp.\n";

	/**
	 * Generic CIM class name shared by the FCPort handler family.
	 */
	public static final String GENERIC_CLASS = "CIM_FCPort";

	public FCPortIndicationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname, pCIMClassname, pEvent);
	}

	/**
	 * The base class does no handling itself and returns null; the subclasses supply the real
	 * behaviour.
	 */
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
	{
		return null;
	}

	/**
	 * Sets the value of the attribute 'detectable' of the given 'FCPort'-instance.    
	 * No commit or roll back is sent on the given connection.
	 * 
	 * @param pConn
	 * @param pValue The new value ('0' or '1') of the change detectable flag.
	 * @param pIDvalue The id value of the spezified building block.
	 * @return the number of updated rows, or 0 if pValue is neither '0' nor '1'
	 * @throws SQLException
	 */
	public static int changeDetectableAttributeForFCPort(DBConnection pConn, String pValue, Integer pIDvalue) throws SQLException
	{
		// Any value other than the exact strings "0" and "1" updates nothing and returns 0; a null
		// pValue throws.
		int mRowCount = 0;
		int maxValue = 1;
		int minValue = 0;

		Hashtable mParams;
		String mSQL;

		// This check is what keeps the unbound pValue concatenated into the SQL limited to a
		// single digit.
		if (!pValue.equals(Integer.toString(minValue)) && !pValue.equals(Integer.toString(maxValue)))
			return 0;

		// port id used as query parameter
		mParams = new Hashtable();
		// Only the port id is bound as a parameter; the caller owns commit and rollback on pConn.
		mParams.put(TResPortTable.getColumnInfo("PORT_ID"), pIDvalue.toString());

		//--- UPDATE PORT TABLE ----------------------------------
		mSQL = "UPDATE " + TResPortTable.getTablename() + " SET " + "DETECTABLE"
				+ " = " + pValue + " WHERE " + "PORT_ID" + " = (?)";

		// Returns 0 when no port has this id.
		mRowCount = ComplexQuery.sqlUpdate(pConn, mSQL, mParams);

		return mRowCount;
	}
}
