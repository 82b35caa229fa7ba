/*
 * Runs one probe of a tape library that is registered with the discovery Router, and reports
 * success or failure as a TPCResult code of 0 or 1. process takes a per-library probe lock and
 * marks the library's probe status as started. It then finds the CIM agent for the library, sorts
 * the library into a type, skips the types it does not support, and builds a list of DiscoverStep
 * objects that share one TapeCIMProcessor. processSteps runs that list. The finally block always
 * ends and shuts down the processor, and once the lock was taken it also writes the final probe
 * status and releases the lock. setProbeStatus turns the status strings into a row update through
 * TapeLibrary.
 */
package com.ibm.tpc.tape.collection;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.DeviceProbeLock;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.resources.JobLoggingTMS;
import com.ibm.tpc.disk.collection.ProbeGenericSubsystemProcess;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.tape.TapeReportingService;
import com.ibm.tpc.tape.api.resources.TapeManagerMsgs;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * Process that probes a tape library.
 */
public class ProbeTapeLibraryProcess extends ProbeGenericTapeLibraryProcess {

	  static final public String COPYRIGHT = "\n" +
	        "    Licensed Materials - Property of Acme\n"+
	        "    5608-VC4\n"+
	        "    (c) Copyright Acme Corp. 2005  All Rights Reserved.\n"+
	        "    US Government Users Restricted Rights - Use, duplication or\n"+
	        "    disclosure restricted by GSA ADP Schedule Contract with\n"+
	        "    Acme Corp.\n";

	static {
		// When the class loads, one instance is registered with the Router under
		// "probeTapeLibraryProcess", so requests reach this code through that name rather than by
		// building the class directly.
		Router.getRouter().addProcess("probeTapeLibraryProcess", new ProbeTapeLibraryProcess("probe/collect generic Tape Library", true));
	}


	/**
	 * The two arrays declare the parameters this process expects, in matching order: TAPELIBRARY
	 * as a String holding the library ID, and COLLTYPE as an Integer selecting basic or detailed
	 * collection.
	 */
	public ProbeTapeLibraryProcess(String description, boolean mainProcess) {
		super(description, mainProcess, new String[] {"TAPELIBRARY", "COLLTYPE"}, new String[] {String.class.getName(), Integer.class.getName()});
	}

	/**
	 * A refused lock returns code 1 at once, and neither the probe status nor the lock is touched.
	 * Every later exit runs through the finally block, which calls end(mStatus) and shutdown on
	 * the processor, writes status "2" or "1", and unlocks.
	 */
	@Override
	public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException
	{
		TapeCIMProcessor                                                     mProcessor            = null                                                                      ;
		java.util.List                                                       aSteps                                                                                            ;
		Map                                                                 aParameters                                                                                       ;
		String                                                               mRequestId                                                                                        ;
		boolean                                                              mContinue                                                                                         ;
		ILogger                                                              mJobLogger                                                                                        ;
		String                                                              mOrigTapeLibID           ;
		// This starts as null, so if the attribute lookup throws, the finally block passes null to
		// setProbeStatus, which returns false without touching the database.
		Map                                                                 mlibID          = null                       ;
		CIMObjectPath                                                        mTlsCop                                                                                           ;
		CIMInstance                                                          mCIMTapeLibrary                                                                                   ; 
		Hashtable                                                            mTapLibDBKeys                                                                                     ;
		int                                                                  mCollectionType                                                                                   ;

		// The job logger is switched to the tape message file for this probe and switched back to
		// JobLoggingTMS in the finally block, whatever way the method exits.
		mJobLogger = pDiscoverRequest.getJobLogger();
		if (mJobLogger != null) {
			mJobLogger.setMessageFile(TapeManagerMsgs.class.getName());
		}

		mProcessor = new TapeCIMProcessor(pDiscoverRequest.getScannerId());
		boolean                                                              mStatus               = false                                                                     ;
		boolean                                                              lockAcquired          = false                                                                     ;
		mOrigTapeLibID = (String)pParameters.get("TAPELIBRARY");
		try {

			// The lock is keyed by the fixed short code, the library ID and the device server run
			// number. The unlock in the finally block must use the same three values, which is why
			// lockAcquired records whether the lock was taken.
			if (!DeviceProbeLock.getInstance().lock((short)134, mOrigTapeLibID, pDiscoverRequest.getDeviceServerRunNumber(), traceLogger)) {
				TPCResult mResult = new TPCResult( 1 );
				mResult.setTPCMessage(TapeManagerMsgs.HWNTM2207E, new String[]{mOrigTapeLibID});
				if( traceLogger.isLogging() )
				{
					traceLogger.text( IRecordType.TYPE_ERROR, getClass().getName(), "process", "Another probe of tape library "+ mOrigTapeLibID + " is already in progress.");
				}
				if( mJobLogger != null )
				{
					mJobLogger.message( IRecordType.TYPE_ERROR, getClass().getName(), "process", TapeManagerMsgs.HWNTM2207E, new String[]{mOrigTapeLibID} );

				}
				return mResult;
			}
			else {
				lockAcquired = true;
			}

			TapeReportingService mTapeReportingService = new TapeReportingService();

			// Only one ID is requested, so element 0 is the attribute map for this library. Later
			// code reads TAPE_LIBRARY_ID as an Integer, NAME as a String and NAME_FORMAT as a
			// Short.
			mlibID  = (mTapeReportingService.getTapeLibraryAttributes(new String[] {mOrigTapeLibID},new String[] {  "TAPE_LIBRARY_ID", "CREATION_CLASS_NAME_ID", "NAME", "NAME_FORMAT"  }))[0];

			// Status "0" marks the probe as started, which setProbeStatus maps to collection
			// status 18.
			setProbeStatus(mlibID, "0");

			CIMOMSelector.TapeLibraryConnectionData mCimomInfo = null;

			try {    	  
				// On NoCimomAvailableException the method returns code 1 while mStatus is still
				// false, so the finally block records status "1" and releases the lock.
				mCimomInfo = CIMOMSelector.getSelector().getCimomForTapeLibrary( ((Integer)mlibID.get("TAPE_LIBRARY_ID")).intValue() );
			} catch (CIMOMSelector.NoCimomAvailableException e) {
				// the appropriate cimom is not registered / available. Cannot probe.
				mJobLogger.message( IRecordType.TYPE_ERROR, getClass().getName(), "process", TapeManagerMsgs.HWNTM1517E, ((Integer)mlibID.get("TAPE_LIBRARY_ID")).toString() );
				return new TPCResult( 1 );
			}

			mTlsCop = mCimomInfo.getTapeLibraryCop();

			//getting library type
			String mLibraryType = mTlsCop.getKey("CreationClassName").getValue().toString();
			// The class name is tested for each model number in order, and the first match wins. A
			// class name that contains "3584" somewhere after its first character becomes "3584",
			// and a name containing none of the five numbers becomes GENERIC_TAPE_LIBRARY.
			if (mLibraryType.indexOf("3584")>0)
				mLibraryType = "3584";
			else if (mLibraryType.indexOf("3494")>0)
				mLibraryType = "3494";
			else if (mLibraryType.indexOf("3583")>0)
				mLibraryType = "3583";
			else if (mLibraryType.indexOf("3582")>0)
				mLibraryType = "3582";
			else if (mLibraryType.indexOf("3581")>0)
				mLibraryType = "3581";
			else 
				mLibraryType = "GENERIC_TAPE_LIBRARY";

			//Quit 3494/3581/3582/3583 before setting timeout as they are not supported
			if (mLibraryType.equalsIgnoreCase("3494")||
					mLibraryType.equalsIgnoreCase("3581")||	
					mLibraryType.equalsIgnoreCase("3582")||
					mLibraryType.equalsIgnoreCase("3583")) 
			{
				// mStatus is set to true before returning code 0, so a skipped library of an
				// unsupported type is still recorded as a successful probe, with status "2" and a
				// new last probe time.
				if( traceLogger.isLogging() )
				{
					traceLogger.text( IRecordType.TYPE_INFO, getClass().getName(), "process", "Library is of type 3494, 3581, 3582 or 3583. nothing to probe for ("+mLibraryType+")");
				}
				mJobLogger.message( IRecordType.TYPE_INFO, getClass().getName(), "process", TapeManagerMsgs.HWNTM1602I, mOrigTapeLibID );
				mStatus = true;
				return new TPCResult( 0 );      	   
			}

			//initialize processor with the type of library and CimomVersion.
			mProcessor.initializeForTapeLibraryType(mCimomInfo.getCapability().getSmisVersion(),
					mLibraryType,
					mCimomInfo.getCimom().getSoftwareLevel());

			// The connection details go into the caller's map as a four-element array: the service
			// URL, the interop namespace, the user ID and the encrypted password. They are removed
			// again after the steps run.
			String[] mCimom_TapeLibrary = new String[4];
			mCimom_TapeLibrary[0] = mCimomInfo.getCimom().getServiceUrl();
			mCimom_TapeLibrary[1] = mCimomInfo.getCimom().getInteropSchemaNamespace();
			mCimom_TapeLibrary[2] = mCimomInfo.getCimom().getUserId();
			mCimom_TapeLibrary[3] = mCimomInfo.getCimom().getEncryptedPassword();
			pParameters.put("CIMOM", mCimom_TapeLibrary);

			// setTimeout must run after the CIMOM entry is added, because the steps use the map it
			// returns, not pParameters.
			aParameters = setTimeout(pDiscoverRequest, pParameters);
			// The instance is built only from the key properties of the library's object path. It
			// is stored under IN_SYSTEM_ plus COMPUTERSYSTEM as the starting input that the steps
			// collect from.
			mCIMTapeLibrary = new CIMInstance(mTlsCop,mTlsCop.getKeys());

			mTapLibDBKeys = new Hashtable();
			// Both the top-level system ID and the tape library reference hold the same library
			// ID, because the library is its own top-level system.
			mTapLibDBKeys.put("ref_toplevelsystem_id",(mlibID.get("TAPE_LIBRARY_ID")).toString());
			mTapLibDBKeys.put("ref_tape_library_id",(mlibID.get("TAPE_LIBRARY_ID")).toString());
			mTapLibDBKeys.put("ref_toplevelsystem_name",(mlibID.get("NAME")).toString());
			mTapLibDBKeys.put("ref_toplevelsystem_nameformat",(mlibID.get("NAME_FORMAT")).toString());
			mTapLibDBKeys.put("ref_toplevelsystem_cimom2namespaceid", new Integer(mCimomInfo.getCimNamespaceID()).toString());
			mProcessor.setDBReferences(mTapLibDBKeys);

			aParameters.put("IN_SYSTEM_"+COMPUTERSYSTEM, mCIMTapeLibrary);
			// COLLTYPE 2 adds the chassis step and COLLTYPE 3 adds the media-location step. Any
			// other value runs only the four common steps that follow.
			mCollectionType = ((Integer)aParameters.get("COLLTYPE")).intValue();    	

			aSteps = new ArrayList();
			//======================================================================
			//basic probe. chassis are collected.
			//======================================================================
			if(mCollectionType == 2)
			{
				aSteps.add(new DiscoverStep( "collectChassisFromComputerSystem", null, mProcessor, new ProgressLogger(mJobLogger,(String)mlibID.get("NAME"),TapeManagerMsgs.HWNTM2100I,TapeManagerMsgs.HWNTM2001I,TapeManagerMsgs.HWNTM2200I,TapeManagerMsgs.HWNTM2002E)));
			}

			//======================================================================
			//detailed probe. The media locations are collected.
			//======================================================================
			if(mCollectionType == 3)
			{
				 ProgressLogger bPLogger = new ProgressLogger(mJobLogger,(String)mlibID.get("NAME"),TapeManagerMsgs.HWNTM2101I,TapeManagerMsgs.HWNTM2001I,TapeManagerMsgs.HWNTM2201I,TapeManagerMsgs.HWNTM2002E);
				 // A 3584 library gets a two-level step that collects media locations through each
				 // chassis. Every other supported type gets the flat step from the inherited
				 // helper.
				 DiscoverStep bStep = mLibraryType.equalsIgnoreCase("3584") ? getStepCollectStorageMediaLocationsFrom3584ComputerSystem(mProcessor,bPLogger) : getStepCollectStorageMediaLocationsFromComputerSystem(mProcessor,bPLogger);
				 aSteps.add(bStep);
			}

			// The cartridge, drive, changer and access-port steps are added for every collection
			// type, after any type-specific step. Each has its own ProgressLogger with its own
			// start and end messages.
			aSteps.add(getStepCollectCartridgesFromComputerSystem(mProcessor, new ProgressLogger(mJobLogger,(String)mlibID.get("NAME"),TapeManagerMsgs.HWNTM2102I,TapeManagerMsgs.HWNTM2001I,TapeManagerMsgs.HWNTM2202I,TapeManagerMsgs.HWNTM2002E)));
			aSteps.add(getStepCollectDrivesFromComputerSystem(mProcessor, new ProgressLogger(mJobLogger,(String)mlibID.get("NAME"),TapeManagerMsgs.HWNTM2103I,TapeManagerMsgs.HWNTM2001I,TapeManagerMsgs.HWNTM2203I,TapeManagerMsgs.HWNTM2002E)));
			aSteps.add(getStepCollectChangerDeviceFromComputerSystem(mProcessor, new ProgressLogger(mJobLogger,(String)mlibID.get("NAME"),TapeManagerMsgs.HWNTM2104I,TapeManagerMsgs.HWNTM2001I,TapeManagerMsgs.HWNTM2204I,TapeManagerMsgs.HWNTM2002E)));
			aSteps.add(getStepCollectLimitedAccessPortFromComputerSystem(mProcessor, new ProgressLogger(mJobLogger,(String)mlibID.get("NAME"),TapeManagerMsgs.HWNTM2105I,TapeManagerMsgs.HWNTM2001I,TapeManagerMsgs.HWNTM2205I,TapeManagerMsgs.HWNTM2002E)));

			if(mCollectionType == 3)
			{   
				if( traceLogger.isLogging() )
				{
					traceLogger.text( IRecordType.TYPE_INFO, getClass().getName(), "process", "Starting detailed probe of lib id "+mCimomInfo.getTapeLibraryId()+", CreationClassName "+mLibraryType);
				}
				if( Configuration.debug )
					System.out.println("ProbeTapeLibraryProcess: starting detailed probe of lib id "+mCimomInfo.getTapeLibraryId());
			} else
			{
				if( traceLogger.isLogging() )
				{
					traceLogger.text( IRecordType.TYPE_INFO, getClass().getName(), "process", "Starting basic probe of lib id "+mCimomInfo.getTapeLibraryId()+", CreationClassName "+mLibraryType);
				}
				if( Configuration.debug )
					System.out.println("ProbeTapeLibraryProcess: starting basic probe of lib id "+mCimomInfo.getTapeLibraryId());
			}

			mRequestId = Integer.toString( pDiscoverRequest.getId() );

			// The processor is started with the numeric request ID, and the finally block passes
			// that same ID to end.
			mProcessor.start(pDiscoverRequest.getId());            

			// processSteps returns false when the steps do not complete. That value becomes
			// mStatus, which chooses the final probe status in the finally block, and it also
			// chooses the result code.
			mContinue = this.processSteps((ArrayList) aSteps, aParameters, mRequestId, mJobLogger);
			
			mStatus = mContinue;
			// The CIMOM array and the system instance are removed only on this normal path, so
			// they stay in the map when an exception leaves the try block.
			aParameters.remove("CIMOM");
			aParameters.remove("IN_SYSTEM_"+COMPUTERSYSTEM);

			return (new TPCResult(mContinue == true ? 0 : 1));

		} 
		finally {
			if(mProcessor != null){
				mProcessor.end(mStatus, pDiscoverRequest.getId());
				mProcessor.shutdown();   
				mProcessor = null;
				if (lockAcquired) {
					setProbeStatus(mlibID,(mStatus)?"2":"1");         

					DeviceProbeLock.getInstance().unlock((short)134, mOrigTapeLibID, pDiscoverRequest.getDeviceServerRunNumber(), traceLogger);
				}
			}
			if (mJobLogger != null) {
				mJobLogger.setMessageFile(JobLoggingTMS.class.getName());  
			}
		}
	}

	/**
	 * Reads the "http.timeout" property of the "CIM" group from the local ConfigService and hands
	 * it to ProbeGenericSubsystemProcess.setProbeTimeout, returning the map that call gives back.
	 * If the service or the property is missing, the timeout passed on is 0. A value that is not a
	 * number makes Long.parseLong throw NumberFormatException out of this method. The job logger's
	 * message file is set to the tape messages again before returning.
	 */
	private Map setTimeout( Request pDiscoverRequest, Map pParameters )
	{
		LogTraceHelper                                               mLTH                                                       ;
		long                                                         timeout = 0                                                ;
		ISANDBParmsServiceR2                                         configSvcProxy                                              ;
		String                                                       mVal                                                       ;
		ILogger                                                               mJobLogger                                                 ;

		mLTH = LogTraceHelper.entry( pDiscoverRequest, this, "ProbeTapeLibraryProcess.setTimeout", new Object [] { pParameters } );

		configSvcProxy = (ISANDBParmsServiceR2)
		ServiceRegistry.bindLocal("ConfigService",
				ISANDBParmsServiceR2.class);
		if(configSvcProxy != null) {
			mVal = configSvcProxy.getProperty("http.timeout",
					"CIM");
			if(mVal != null) {
				timeout = Long.parseLong(mVal);           
			}
		}

		pParameters = ProbeGenericSubsystemProcess.setProbeTimeout( pParameters, timeout, mLTH );

		mLTH.exit(null);

		mJobLogger = pDiscoverRequest.getJobLogger();
		if (mJobLogger != null) {
			mJobLogger.setMessageFile(TapeManagerMsgs.class.getName());
		}
		return pParameters;
	}        

	/**
	 * Turns on hierarchical mode in the given logger and chains two steps. The chassis step stores
	 * its output under IN_SYSTEM_ plus CHASSIS, and the media-location step runs after it as its
	 * next step, reporting through an InnerProgressLogger nested in the outer logger. Only the
	 * chassis step is returned, so the caller adds the pair as one entry.
	 */
	private DiscoverStep getStepCollectStorageMediaLocationsFrom3584ComputerSystem(TapeCIMProcessor pProcessor,
			ProgressLogger pLogger)
	{
		pLogger.enableHierarchicalMode();
		DiscoverStep collectChassisFromComputerSystemBasic = new DiscoverStep( "collectChassisFromComputerSystem", "IN_SYSTEM_"+CHASSIS, pProcessor, pLogger );
		DiscoverStep collectStorageMediaLocationFromChassis = new DiscoverStep( "collectStorageMediaLocationFromChassis", "IN_SYSTEM_"+STORAGEMEDIALOCATION, pProcessor, new ProgressLogger.InnerProgressLogger(pLogger)  );
		collectChassisFromComputerSystemBasic.addNextStep(collectStorageMediaLocationFromChassis);
		return collectChassisFromComputerSystemBasic;
	}
	
	/**
	 * Writes a probe status string and a derived collection status for the library named by NAME
	 * and NAME_FORMAT, and returns true only when at least one row was updated. A null map, a null
	 * or blank name, a null name format, a name format of -1 or a null status returns false before
	 * any connection is opened.
	 */
	private boolean setProbeStatus(Map pTapeLibraryAttributes,String pProbeStatus)
	{
		final String methodName = "setProbeStatus";

		if(traceLogger.isLogging())
		{
			traceLogger.entry( IRecordType.TYPE_ENTRY,getClass().getName(),methodName,pTapeLibraryAttributes,pProbeStatus );
		}

		String						mName = null;
		Short						mNameFormat = null;
		int							mCollectionStatus = 0;
		DBConnection 				mDBConn = null;
		int							rowsUpdated = 0;
		boolean						mSuccess = false;
		
		try
		{
			if (pTapeLibraryAttributes != null) {
				mName = (String)pTapeLibraryAttributes.get("NAME");
				mNameFormat = (Short)pTapeLibraryAttributes.get("NAME_FORMAT");
			}

			if (   (pProbeStatus == null) || (mName == null)
					|| (mName.trim().length() == 0) || (mNameFormat == null) || (mNameFormat.shortValue() == ((short) -1)) ) {

				return false;
			}

			// The status is trimmed before the checks below, so " 2 " maps in the same way as "2".
			pProbeStatus = pProbeStatus.trim();

			// Set collection status
			if (pProbeStatus.equals("0"))
				mCollectionStatus = 18;
			else if(pProbeStatus.equals("2"))
				mCollectionStatus = 0;
			else if (pProbeStatus.equals("1"))
				mCollectionStatus = 9;
			if (pProbeStatus.equals("3"))
				mCollectionStatus = 27;

			mDBConn = ServiceUtils.getConnection();
			if(mDBConn == null)
			{
				if(traceLogger.isLogging())
				{
					traceLogger.text( IRecordType.TYPE_ERROR, getClass().getName(), methodName, "Failed to get DB connection" );
				}
				return false;
			}	
			
			TapeLibrary mTapeLibrary = new TapeLibrary();
			
			mTapeLibrary.setName(mName);
			mTapeLibrary.setNameFormat(mNameFormat);
			mTapeLibrary.setProbeStatus(pProbeStatus);
			mTapeLibrary.setCollectionStatus(mCollectionStatus);
			
			// After a successful probe (2), update the last probe time.
			if (pProbeStatus.equalsIgnoreCase("2"))
				mTapeLibrary.setLastProbeTime(new Timestamp 
						(Calendar.getInstance().getTimeInMillis()));
			
			// The update is committed before the row count is checked, so an update that matches
			// no row still commits and the method returns false.
			rowsUpdated = mTapeLibrary.update(mDBConn);
			
			mDBConn.commit();
			
			if( rowsUpdated > 0 ) {
				mSuccess = true;
				
			}

		}
		catch( Throwable bEx )
		{
			// Any Throwable, including a ClassCastException from the NAME_FORMAT cast, rolls back
			// and leaves mSuccess false. Errors from the rollback itself are ignored so the
			// original failure is the one logged.
			try{ if (mDBConn != null) mDBConn.rollback(); } catch( Exception bExIgnored ) {}
			if( traceLogger.isLogging() )
			{
				traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getName(),methodName,bEx,"Exception trying to update probe status");
			}
		}finally
		{
			// The connection is closed on every path, including the early return when it could not
			// be obtained, because of the null check.
			try{ if (mDBConn != null) mDBConn.close(); } catch( Exception bExIgnored ) {}
			if(traceLogger.isLogging())
			{
				if( mSuccess == false )
					traceLogger.text( IRecordType.TYPE_ERROR, getClass().getName(),methodName,"Failed to update probe status");

				traceLogger.exit( IRecordType.TYPE_EXIT, getClass().getName(), methodName, Boolean.valueOf(mSuccess) );
			}
		}

		return mSuccess;		
	}

}
