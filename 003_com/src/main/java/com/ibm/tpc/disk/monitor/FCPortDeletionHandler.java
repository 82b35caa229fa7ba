package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPort;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;

import javax.cim.CIMObjectPath;

/**
 * Handles the deletion of a fc port.
 * <p>
 * If the port table has a 'detectable' column, the port is only marked as
 * not detectable. Otherwise the port is removed from the cimkey table, the
 * port table and the data paths referencing it.
 */
public class FCPortDeletionHandler extends FCPortIndicationHandler implements ICIMIndicationHandler
{
	public static final String COPYRIGHT =
		"\n    Licensed Materials - Property of IBM\n"
		+ "    5608-VC4\n"
		+ "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"
		+ "    US Government Users Restricted Rights - Use, duplication or\n"
		+ "    disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "    IBM Corp.\n";

	/**
	 * Returns the list of CIM Classes which this handler supports.
	 * @return CIMIndicationHandler.RegistrationData[] supported indication source/indication class pairs.
	 */
	public static RegistrationData[] getRegistrationData()
	{
		// Only port deletion indications reach this handler.
		RegistrationData mR1 = new RegistrationData("CIM_FCPort", "CIM_InstDeletion");
		return new RegistrationData[] {mR1};
	}

	public FCPortDeletionHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname, pCIMClassname, pEvent);
	}

	/**
	 * Removes the port or marks it as not detectable, then notifies the event monitor.
	 */
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "handle", null); //$NON-NLS-1$
		
		CIMObjectPath mFcPortCop = getEvent().getSourceCop();
		Hashtable mWhere;
		String mPortId;
		String mSQL;
        
		try
		{
			// The port's cimkey values are resolved from the source path, so this works without
			// the CIM instance, which no longer exists once deleted.
			DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			try
			{
				// Obtain the cimkey values of the given cop.
				HashMap mCopKeyMap = DiskMonitorHelper.getKeyMapFromCOP(mConnection, mFcPortCop);

				// perform the retrieval of PORT_ID -------
				mSQL = "SELECT PORT_ID " + "FROM " + TResCimkeyPortTable.getTablename() + " WHERE (" 
					   + "CREATION_CLASS_NAME_ID" + " = (?) AND " + "DEVICE_ID"
					   + " = (?) AND " + "SYSTEM_CREATION_CLASS_NAME_ID" 
					   + " = (?) AND " + "SYSTEM_NAMES_ID" + " = (?))"; 
				// The four cimkey columns of the query take the four key properties of the source
				// path; a key missing from the path is bound as its map value without a check.
				mWhere = new Hashtable();
				mWhere.put(TResCimkeyPortTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
						   mCopKeyMap.get("CreationClassName")); 
				mWhere.put(TResCimkeyPortTable.getColumnInfo("DEVICE_ID"), 
						   mCopKeyMap.get("DeviceID"));
				mWhere.put(TResCimkeyPortTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 
				 		   mCopKeyMap.get("SystemCreationClassName")); 
				mWhere.put(TResCimkeyPortTable.getColumnInfo("SYSTEM_NAMES_ID"), 
						   mCopKeyMap.get("SystemName"));
				mLTH.traceHigh(mSQL);
				DBResultSet mDbResult = ComplexQuery.sqlQuery(mConnection, mSQL, mWhere);
				try
				{
					// Only the first matching row is used; if no row matches, the port is unknown
					// and nothing is changed or reported.
					if (mDbResult.next())
					{
						try
						{
							mPortId = Integer.toString(mDbResult.getInt("PORT_ID"));
							// Read while the port row still exists, as the branch below may delete it.
							String mSubsystemId = TPCEventDBAccessor.getSubsystemIDForPortID(mPortId);
							
							boolean bEntityHasDetectableAttribute = false;
							// The presence of the DETECTABLE column decides between a soft delete
							// and physically removing rows.
							if (Port.getColumnInfo("DETECTABLE") != null) {
								bEntityHasDetectableAttribute = true;
							}
							
							// the port is only marked as no longer detectable
							if (bEntityHasDetectableAttribute)
							{
								// Marking the port not detectable keeps its rows and data paths,
								// so history and references survive the deletion.
								FCPortIndicationHandler.changeDetectableAttributeForFCPort(mConnection, "0", new Integer(mPortId));
							}
							// the port rows are removed from the tables
							else
							{
								//delete port from cimkey table
								mWhere.clear();
								// The cimkey row is removed first, then the port row, then the
								// data paths on both the initiator and the target side.
								mWhere.put(TResCimkeyPortTable.getColumnInfo("PORT_ID"), mPortId);
								int mDeletedRowCount = CimkeyPort.deletes(mConnection, mWhere);
								mLTH.traceHigh(Integer.toString(mDeletedRowCount) + "row(s) in " + TResCimkeyPortTable.getTablename() + " deleted."); 
								
								// delete port from port table
								mWhere.clear();
								mWhere.put(TResPortTable.getColumnInfo("PORT_ID"), mPortId);
								mDeletedRowCount = Port.deletes(mConnection, mWhere);
								mLTH.traceHigh(Integer.toString(mDeletedRowCount) + "row(s) in " + TResPortTable.getTablename() + " deleted."); 
	
								// delete all references in data paths regarding the given port
								mWhere.clear();
								mWhere.put(TResDataPathTable.getColumnInfo("INITIATOR_PORT_ID"), mPortId);
								mDeletedRowCount = DataPath.deletes(mConnection, mWhere);
								mLTH.traceHigh(Integer.toString(mDeletedRowCount) + "row(s) in " + TResDataPathTable.getTablename() + " deleted."); 
	
								// The where table is reused, so it is cleared before each delete
								// to keep earlier criteria out.
								mWhere.clear();
								mWhere.put(TResDataPathTable.getColumnInfo("TARGET_PORT_ID"), mPortId);
								mDeletedRowCount = DataPath.deletes(mConnection, mWhere);
								mLTH.traceHigh(Integer.toString(mDeletedRowCount) + "row(s) in " + TResDataPathTable.getTablename() + " deleted."); 
							}
							// A single commit covers either branch, so a failure in any delete
							// rolls back all of them.
							mConnection.commit();
						
							LinkedList mIds = new LinkedList();
							mIds.add(mPortId);
							Map mTouchedEntities = new HashMap();
							mTouchedEntities.put(TResPortTable.getTablename(), mIds);
							// A subsystem id that is not numeric makes parseInt throw, which lands
							// in the rollback path after the data is already committed.
							int bSubsystemId = Integer.parseInt(mSubsystemId);
							// Reports a state change of this port from 1 to 0 under its storage
							// system.
							Processor.getEventMonitorProxy().handleDeviceStateChange(
									pProcessID, 
									Port.getTablename(), 
									mPortId, 
									1, 
									0, 
									TPCEvent.AlertTopLevelType.STORAGESYSTEM, 
									bSubsystemId, 
									TPCEvent.AlertCat.STORAGESYSTEM);
							Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
						}
						catch (Exception e)
						{
							try
							{
								mConnection.rollback();
							}
							finally
							{}
							throw new RuntimeException(e);
						}
					}
				}
				finally
				{
					// The result set is closed whether or not a row was found and whatever happens
					// inside.
					mDbResult.closeAll();
				}
			}
			finally
			{
				// Release the connection to the pool
				if (mConnection != null)
					mConnection.close();
			}
		}
		catch (SQLException e)
		{
			throw new RuntimeException(e);
		}
		finally {
			// The trace exit runs on every path, including wrapped exceptions.
			mLTH.exit(null);
		}
		return HandlingResult.SUCCESS;
	}
}
