package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.AlertProcessor;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/**
 * Handles the creation of a fc port under a storage subsystem.
 */
public class FCPortCreationHandler extends FCPortIndicationHandler implements ICIMIndicationHandler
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
		// Only port creation indications reach this handler; deletion is routed to
		// FCPortDeletionHandler.
		RegistrationData mR1 = new RegistrationData("CIM_FCPort", "CIM_InstCreation");
		return new RegistrationData[] {mR1};
	}

	public FCPortCreationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname, pCIMClassname, pEvent);
	}

	/**
	 * Creates ports for the given storage system
	 */
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
	{
		CIMObjectPath mFcPortCop = getEvent().getSourceCop();
		CIMInstance mFcPort;
		CIMInstance mTopLevelCS;

		//Load the event details
		try
		{
			// The port instance, its top level system and the SMI-S version are loaded before a
			// connection is taken, so a CIM failure or timeout never holds a pooled connection.
			mFcPort = getEvent().getSourceInstance();
			mTopLevelCS = getAttachedTopLevelSystem(mFcPortCop);
			mSMISVersion = getSMISVersion(mTopLevelCS);
		}
		catch (WBEMException e)
		{
			throw new RuntimeException(e);
		}
		catch (DiskManagerTimeoutException e)
		{
			throw new RuntimeException(e);
		}

		try
		{
			DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			try
			{
				// The attribute mappers take care of storing the extracted data into the database.

				// Get the attribute mapper instances for the storage system and the port.
				MapperRouter mMapperRouter = MapperRouter.getMapperRouter();
				// The system mapper is chosen for the top level system's class and the port mapper
				// for the indicated class, both under the same SMI-S version.
				DBAttributeMapper mAttributeMapperSystem = mMapperRouter.findMapper(mTopLevelCS.getClassName(),
						mSMISVersion, null, null, Dedicated.getValue(Dedicated.BLOCK_SERVER), "CIM_ComputerSystem");
				DBAttributeMapper mAttributeMapperPort = mMapperRouter.findMapper(getCIMClassname(), mSMISVersion,
						null, null, null, "CIM_FCPort");

				try
				{
					// Update the subsystem and obtain its key references
					Hashtable mParamsSubsystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mTopLevelCS);
					String mServiceUrl = getEvent().getCIMOM().getServiceUrl();
					mParamsSubsystem.put("ref_serviceurl", mServiceUrl);
					// The system's namespace comes from its own object path, while the port's
					// comes from the indication's source path.
					mParamsSubsystem.put("ref_namespace", mTopLevelCS.getObjectPath().getNamespace());
					// The subsystem is persisted first; its key references are what tie the new
					// port to that subsystem.
					MapperResult mMapperResult = mAttributeMapperSystem.persist(mConnection, mParamsSubsystem, pProcessID);

					// Now we can take the new port and associate it to the storage system
					Hashtable mParamsPort = CIMInstanceHelper.getAllPropertiesIntoHashTable(mFcPort);
					mParamsPort.put("ref_serviceurl", mServiceUrl);
					mParamsPort.put("ref_namespace", mFcPortCop.getNamespace());
					// Copying the key references after the port properties lets them overwrite any
					// port property with the same name.
					mParamsPort.putAll(mMapperResult.getKeyReferences());
					mMapperResult = mAttributeMapperPort.persist(mConnection, mParamsPort, pProcessID);

					// The commit comes before alert processing so alerts see the persisted port;
					// an alert failure still triggers a rollback, which then has nothing left to
					// undo.
					mConnection.commit();

					// Let the alert processor check the persisted port
					AlertProcessor.processAlerts(pProcessID, mMapperResult, new Hashtable<String, List<String>>(), new Hashtable<String, List<String>>());
					Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
				}
				catch (Exception e)
				{
					// Only the rollback is attempted; the original exception is always rethrown
					// wrapped.
					try
					{
						mConnection.rollback();
					}
					finally
					{}
					throw new RuntimeException(e);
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
		return HandlingResult.SUCCESS;
	}
}
