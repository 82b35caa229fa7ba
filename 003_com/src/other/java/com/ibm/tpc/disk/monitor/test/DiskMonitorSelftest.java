/*
 * Builds test CIM indications through IndicationFactory and, in execute, wraps one in a CIMEvent
 * carrying a CIMOM id and the local host address, then posts it to the event monitor service found
 * in ServiceRegistry under "SANEventCorrelatorFactory". executeAll creates every kind of entity
 * indication for each of three indication types but posts none of them. isSelftestEnabled reads
 * the "DiskMonitor.DoSelfTest" configuration flag.
 */
package com.ibm.tpc.disk.monitor.test;

import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.client.indications.CIMEvent;

/**
 * The DiskMonitorSelftest class allows the test of the correlator by using 
 * dummy events.
 */
public class DiskMonitorSelftest
{
	/**
	 * create each kind of test indication
	 */
	public static void executeAll()
	{
		String[] mAllIndicationTypes =
		{"CIM_InstCreation", 
		 "CIM_InstDeletion", 
		 "CIM_InstModification"};

		// If the local host lookup fails, the trace is printed and ina stays null.
		InetAddress ina = null;
		try {
			ina = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		IndicationFactory mFactory = null;
		CIMEvent ce = null;

		CIMInstance indication = null;
		ComputerSystemIndication mCSE = null;
		StoragePoolIndication mSPE = null;
		StorageVolumeIndication mSVE = null;
		ProtocolControllerForUnitIndication mPCFUE = null;
		DiskDriveIndication mDDE = null;
		FCPortIndication mFCPE = null;
		PhysicalPackageForESSIndication mPPE = null;

		// Each pass gets the factory for one indication type and creates one indication per entity
		// kind. These overwrite the objects from the previous pass, so only the
		// "CIM_InstModification" set is held after the loop.
		for (int bI = 0; bI < mAllIndicationTypes.length; bI++)
		{
			mFactory = IndicationFactory.getFactory(mAllIndicationTypes[bI]); 

			mCSE = mFactory.createComputerSystemIndication();
			mSPE = mFactory.createStoragePoolIndication();
			mSVE = mFactory.createStorageVolumeIndication();
			mPCFUE = mFactory.createProtocolControllerForUnitIndication();
			mDDE = mFactory.createDiskDriveIndication();
			mFCPE = mFactory.createFCPortIndication();
			mPPE = mFactory.createPhysicalPackageForESSIndication();
		}
	}

	/**
	 * run the special test indication through the test monitor
	 */
	public static void execute(int pIndicationType, int pEntityType, String pCIMOMID, String pSourceCOP, String pCorrelatedCOP)
	{
		// pIndicationType indexes this array: 0 is creation, 1 deletion, 2 modification. Any other
		// value throws ArrayIndexOutOfBoundsException at the factory lookup below.
		String[] mAllIndicationTypes =
		{"CIM_InstCreation", 
		 "CIM_InstDeletion", 
		 "CIM_InstModification"};

		// Names the entity kinds in the same order as the switch cases 0 to 6.
		String[] mAllEntityTypes =
		{ "ComputerSystemIndication",
		  "StoragePoolIndication",
		  "StorageVolumeIndication",
		  "ProtocolControllerForUnitIndication",
		  "DiskDriveIndication",
		  "FCPortIndication", 
		  "PhysicalPackageForESSIndication"};

		// As in executeAll, a failed lookup leaves ina null, and that null address goes into the
		// CIMEvent.
		InetAddress ina = null;
		try {
			ina = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		IndicationFactory mFactory = null;
		CIMEvent ce = null;

		// For example, pIndicationType 1 selects the factory for "CIM_InstDeletion".
		mFactory = IndicationFactory.getFactory(mAllIndicationTypes[pIndicationType]); 
		
		// pEntityType picks the entity: 0 computer system, 1 storage pool, 2 storage volume, 3
		// protocol controller for unit, 4 disk drive, 5 FC port, 6 physical package.
		switch (pEntityType)
		{
		case 0: 
			{
				ComputerSystemIndication mCSE = null;
				// A non-null source COP selects the two-argument factory method. Otherwise the
				// factory's no-argument method is used, and pCorrelatedCOP is not passed on.
				if (pSourceCOP != null)
					mCSE = mFactory.createComputerSystemIndication(pSourceCOP, pCorrelatedCOP);
				else
					mCSE = mFactory.createComputerSystemIndication();
				// The same pattern repeats in every case: the built CIMInstance becomes the event
				// payload, tagged with the given CIMOM id and the local address.
				ce = new CIMEvent(mCSE.getIndicationInstance(), pCIMOMID, ina);			
				break;
			}
		case 1: 
			{
				StoragePoolIndication mSPE = null;
				
				if (pSourceCOP != null)
					mSPE = mFactory.createStoragePoolIndication(pSourceCOP, pCorrelatedCOP);
				else
					mSPE = mFactory.createStoragePoolIndication();
				ce = new CIMEvent(mSPE.getIndicationInstance(), pCIMOMID, ina);			
				break;
			}
		case 2: 
			{
				StorageVolumeIndication mSVE = null;
				if (pSourceCOP != null)
					mSVE = mFactory.createStorageVolumeIndication(pSourceCOP, pCorrelatedCOP);
				else
					mSVE = mFactory.createStorageVolumeIndication();
				ce = new CIMEvent(mSVE.getIndicationInstance(), pCIMOMID, ina);			
				break;
			}
		case 3: 
			{
				ProtocolControllerForUnitIndication mPCFUE = null;
				if (pSourceCOP != null)
					mPCFUE = mFactory.createProtocolControllerForUnitIndication(pSourceCOP, pCorrelatedCOP);
				else
					mPCFUE = mFactory.createProtocolControllerForUnitIndication();
				ce = new CIMEvent(mPCFUE.getIndicationInstance(), pCIMOMID, ina);			
				break;
			}
		case 4: 
			{
				DiskDriveIndication mDDE = null;
				if (pSourceCOP != null)
					mDDE = mFactory.createDiskDriveIndication(pSourceCOP, pCorrelatedCOP);
				else
					mDDE = mFactory.createDiskDriveIndication();
				ce = new CIMEvent(mDDE.getIndicationInstance(), pCIMOMID, ina);			
				break;
			}
		case 5: 
			{
				FCPortIndication mFCPE = null;
				if (pSourceCOP != null)
					mFCPE = mFactory.createFCPortIndication(pSourceCOP, pCorrelatedCOP);
				else
					mFCPE = mFactory.createFCPortIndication();
				ce = new CIMEvent(mFCPE.getIndicationInstance(), pCIMOMID, ina);			
				break;
			}
		case 6: 
			{
				PhysicalPackageForESSIndication mPPE = null;
				if (pSourceCOP != null)
					mPPE = mFactory.createPhysicalPackageForESSIndication(pSourceCOP, pCorrelatedCOP);
				else
					mPPE = mFactory.createPhysicalPackageForESSIndication();
				ce = new CIMEvent(mPPE.getIndicationInstance(), pCIMOMID, ina);			
				break;
			}
		}
		 	       

		// The service is looked up by name on each call and cast to IEventMonitorService.
		IEventMonitorService iecf = 
			(IEventMonitorService) ServiceRegistry.bindLocal("SANEventCorrelatorFactory", IEventMonitorService.class);

		// Hands the single built event to the monitor service.
		iecf.postIndicationEvent(ce);
	}


	/**
	 * Returns the configured flag, or false when the key is not set.
	 */
	public static boolean isSelftestEnabled(boolean mSelftestEnabled) {
		return DiskManagerConfigSvc.getBooleanConfigValue("DiskMonitor.DoSelfTest", false); 
	}//isSelftestEnabled()
	
}
