package com.ibm.tpc.tape.collection;

import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.infrastructure.database.objects.TapeDrive;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Hashtable;

/** over-rides methods of the parent used during probe task execution 
 */
public class TapeCIMProcessor extends CIMProcessor {

	/**  msg table */
	public static final String MESSAGE_NAME =  "san.DiscoverProcessMsgLogger";  
	/** class name used for logging */
	protected static String className = TapeCIMProcessor.class.getName() ;
	public static final String  TRACE_NAME="san.logger.trace.fabric.DiscoverProcessTraceLogger";
	public static ILogger msgLogger = null;
	public static ILogger traceLogger =null;
	/**
	 * Set when a CIM_ChangerDevice instance arrives and kept set only while the following
	 * instances are FC ports, SCSI protocol controllers, software identities or media access
	 * devices; any other class clears it.
	 */
	private boolean mediaChangerSavingInProgress = false;

	/** Copyright information */
	public static final String COPYRIGHT =
		"\n    Licensed Materials - Property of IBM\n    5608-TPC\n" +
			"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
				"    US Government Users Restricted Rights - Use, duplication or" +
					"\n    disclosure restricted by GSA ADP Schedule Contract with" +
						"\n    IBM Corp.\n";
	
	static {
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger =LogManagerFactory.getTraceLogger(TRACE_NAME);
	}

	/**
	 * holds the db refs passed in from the parser
	 */
	protected Hashtable cDBReferences = null;
	protected String cSMISVersion;
	protected String cDeviceModel;
	protected String cInstrumentationVersion;

	/** holds the last CIM instance to be mapped for persistence 
	 * (used for special logic for tape drives) */
	private PersistenceInfo cObjectToPersist = null;
	
	private String cScannerId;
	
	public TapeCIMProcessor(String pScannerId)
    {
        super();
        cScannerId = pScannerId;
    }	
	
	/** Holds the information needed to persist a CIM object. If the object is
	 * a drive in a media changer, the instance to be persisted is the 
	 * media changer instance, but the DBAttributeMapper we want to use
	 * is that which we would use for the drive.
	 */
private class PersistenceInfo {
		private DBAttributeMapper cRequiredMapper=null;
		private Hashtable cPropertiesToPersist = new Hashtable();
		private String cScanID = "";
		
		public PersistenceInfo(DBAttributeMapper pDBAttributeMapper,Hashtable pPropertiesToPersist,String pScanID)
		{
			cRequiredMapper = pDBAttributeMapper;
			cPropertiesToPersist = pPropertiesToPersist;
			cScanID = pScanID;
		}

		/** special method
	 	* note that this is called separately, not from within the persist method
        * The version string (vendor version) is held as a property on the
        * CIM_SoftwareIdentity instance. We need to add this to the hashtable
        * containing the data to be persisted.
	 	* @param pHTcontainsVersionString - vendor version
	 	*/
		public void addVersionString(Hashtable pHTcontainsVersionString)
		{
			final String mVersion = (String) pHTcontainsVersionString.get("versionstring");
			if (mVersion!=null)
				cPropertiesToPersist.put("firmware_version",mVersion);			
		}
		

		/**
		 * pass data to the mapper - takes the last CIM instance stored
		 * and persists it
		 */
		public MapperResult persistStoredObject(final Hashtable pReferences)
		{
			final String methodName = "persistStoredObject";
			MapperResult mResult=null;
			try {				

				cPropertiesToPersist.putAll(cDBReferences);
				mResult = cRequiredMapper.persist(connection,cPropertiesToPersist, cObjectToPersist.cScanID);				
			
				connection.commit();
			} catch (final Exception e) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);				
				try {
					connection.rollback();
				} catch (SQLException e1) {
					//ignore exception after logging
				}				
			}
			
			return mResult;
		}
		public DBAttributeMapper getRequiredMapper() {
			return cRequiredMapper;
		}
		public Hashtable getPropertiesToPersist() {
			return cPropertiesToPersist;
		}
		public String getScanID() {
			return cScanID;
		}
}

	/**
	 * This method overrides handleAssociation in CimProcessor, in order to persist
	 * the CIM object and any associations.
	 * <br><br>NOTE: if this was an abstract method, it would be easier to test!
	 * <br>pCIMClassNameToPersist should be the new CIM class name, and
	 * pCIMPropertiesToPersist should have an entry with key "originalcimclassname",
	 * which contains the modelled elements class name if there is one
	 * @see com.ibm.tpc.discovery.parser.CIMProcessor#handleAssociation(com.ibm.tpc.discovery.interfaces.JobInfo, java.lang.String, java.lang.String, java.util.Hashtable, java.lang.String, java.util.Hashtable, java.util.Hashtable)
	 */
	@Override
	public void handleAssociation(JobInfo pJobInfo, String pName, 
			String pOriginalPhysicalCIMClassName, Hashtable pTapeLibSystemElements, 
			String pCIMClassNameToPersist, Hashtable pCIMPropertiesToPersist,
			Hashtable pOriginalCIMProperties) {
		final String methodName = "handleAssociation";
		DBAttributeMapper mMapper;
        Hashtable mNewDBReferences=null; //holds the generated node id etc.
		TapeDrive mTapeDrive;
		TapeLibrary mLibrary;
		MapperResult bResult;
	
		// retrieve the tape library we're processing at the moment
		mLibrary = retrieveTapeLibrary(cDBReferences);
		
		if (mLibrary==null){
			return;
		} 
		
		mLibrary.getNameFormat();

		final String mOriginalCIMClassName = (String) pCIMPropertiesToPersist.get("originalcimclassname");
		
		// ensure we always have all the references we need... probable a better place to put this....
		pCIMPropertiesToPersist.putAll(cDBReferences);
		
		// Throws NullPointerException if the properties carry no "originalcimclassname" entry, so
		// every caller must supply it.
		if (mOriginalCIMClassName.equalsIgnoreCase("CIM_ChangerDevice")) {
			mediaChangerSavingInProgress = true;
		} else if (mediaChangerSavingInProgress) {
			if (!mOriginalCIMClassName.equalsIgnoreCase("CIM_FCPort") && 
					!mOriginalCIMClassName.equalsIgnoreCase("CIM_SCSIProtocolController") &&
					!mOriginalCIMClassName.equalsIgnoreCase("CIM_SoftwareIdentity") &&
					!mOriginalCIMClassName.equalsIgnoreCase("CIM_MediaAccessDevice"))
				mediaChangerSavingInProgress = false;
		}
			 
		// A held drive or changer is written only once an instance of an unrelated class arrives;
		// ports, media locations, controllers and software identities are still treated as
		// belonging to it and leave it held.
		if(cObjectToPersist != null) {
			if(!mOriginalCIMClassName.equalsIgnoreCase("CIM_FCPort") && 
					(!mOriginalCIMClassName.equalsIgnoreCase("CIM_StorageMediaLocation")) && 
					(!mOriginalCIMClassName.equalsIgnoreCase("CIM_SCSIProtocolController")) &&
					(!mOriginalCIMClassName.equalsIgnoreCase("CIM_SoftwareIdentity"))) {
				cObjectToPersist.getPropertiesToPersist().put("SCSI","true");
				// The held object is cleared even if its persist failed and was rolled back, so it
				// is never written twice.
				cObjectToPersist.persistStoredObject(cDBReferences);
				cObjectToPersist = null;
			}
		}
		

		// Drives and changers are not written straight away: they are held with their own mapper
		// so later software identity and FC port instances can add to or trigger their save.
		if(mOriginalCIMClassName.equalsIgnoreCase("CIM_MediaAccessDevice") ||
				mOriginalCIMClassName.equalsIgnoreCase("CIM_ChangerDevice")){
						
			//---------------------------------------------------
			//retrieve the mapper for this entity 
			//---------------------------------------------------			
			DBAttributeMapper bMapper = MapperRouter.getMapperRouter().findMapper(
						pCIMClassNameToPersist, cSMISVersion, cDeviceModel,
						cInstrumentationVersion,null,mOriginalCIMClassName);						
						
						

				// This replaces any object still held, which happens when a drive or changer
				// directly follows another drive, an FC port, a media location or a controller.
				cObjectToPersist = new PersistenceInfo(bMapper, pCIMPropertiesToPersist,getScanID(pJobInfo));				
		}
		else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_SoftwareIdentity")) {
			// special logic required for Tape_SoftwareIdentity mapper
			
			if(cObjectToPersist != null) {
				// A software identity with no held drive or changer is dropped without being
				// written.
				cObjectToPersist.addVersionString(pCIMPropertiesToPersist);
			}
		}
		else {

			if(mOriginalCIMClassName.equalsIgnoreCase("CIM_FCPort")){
				/* for the tape collection, we don't save the FCPort instance. However we do need to persist
				 * the logical port instance
				 */
				if (cObjectToPersist!=null) {						
					
					// The held drive is written here, before the port, so the keys it generates
					// can be added to the port's properties below and the port is linked to it.
					try {
						cObjectToPersist.getPropertiesToPersist().putAll(cDBReferences);
						Hashtable mPersistHt = new Hashtable();
						// The mapper receives a copy, so whatever it adds does not reach the held
						// table.
						mPersistHt.putAll(cObjectToPersist.getPropertiesToPersist());
						bResult = cObjectToPersist.getRequiredMapper().persist(connection,mPersistHt, cObjectToPersist.cScanID);
						cObjectToPersist = null; //object has been persisted
						// store the references generated by this save
						mNewDBReferences=bResult.getKeyReferences();
						cDBReferences.putAll(mNewDBReferences);
						// Removing "ref_node_id" keeps it out of later instances; this port
						// receives the drive's keys through the putAll just below instead.
						cDBReferences.remove("ref_node_id");
						pCIMPropertiesToPersist.putAll(bResult.getKeyReferences());
						connection.commit();
					} catch (SQLException sqlE) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlE);
						ILogger jobLogger = retrieveJobLogger(pJobInfo.getDiscoverRequest());
						if(jobLogger != null)
							jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "ParserMapper_Error", new String[] {sqlE.getSQLState()});			
					} catch (Exception e) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}	finally{
						try {
							// Rollback runs even after a successful commit, which then has nothing
							// left to undo.
							connection.rollback();
						} catch (SQLException e) {
						
						}					
					}		
					
					
				} else {

					// With no held drive, the port is linked to the drive already in the database
					// named by "ref_device_id", except while a changer's group is being read.
					if (!mediaChangerSavingInProgress) {
						mTapeDrive = retrieveTapeDrive(cDBReferences, mLibrary);
						int driveId = mTapeDrive.getNodeId();
						// A node id of 0 or less means no drive was found, so no link is added.
						if (driveId > 0)
							pCIMPropertiesToPersist.put("ref_node_id", String.valueOf(driveId));
					}
				}
				
			}

			// Controllers are neither written nor held.
			if(mOriginalCIMClassName.equalsIgnoreCase("CIM_SCSIProtocolController"))
			{
				//CIM_SCSIProtocolController not ready because the drives are not known yet
				return;
			}

			//get normal mapper except for below entities
			if(!(mOriginalCIMClassName.equalsIgnoreCase("CIM_SCSIProtocolController")))
			{
				mMapper = MapperRouter.getMapperRouter()
			.findMapper(pCIMClassNameToPersist, cSMISVersion, cDeviceModel, cInstrumentationVersion,null,mOriginalCIMClassName);		
				
				if (mMapper==null)
				{
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "DB Mapper does not exist for "+pCIMClassNameToPersist+" or original class "+mOriginalCIMClassName);	
					if(Configuration.debug) System.out.println("DB Mapper does not exist for "+pCIMClassNameToPersist+" or original class "+mOriginalCIMClassName+" "+pCIMPropertiesToPersist);	
					return;			
				}
				
				try {
					bResult = mMapper.persist(connection,pCIMPropertiesToPersist, getScanID(pJobInfo));				
				
				
					//		 store the references generated by this save
					mNewDBReferences=bResult.getKeyReferences();
					// When this save produces no cartridge tag, the previous one is dropped so it
					// is not carried into unrelated later instances.
					if (mNewDBReferences.get("ref_cartridge_tag")==null) cDBReferences.remove("ref_cartridge_tag"); //remove as lastref may interfere
					cDBReferences.putAll(mNewDBReferences);
					
					connection.commit();
				} catch (SQLException e) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					try {
						connection.rollback();
					} catch (SQLException e1) {
						//ignore exception after logging
					}	
				} catch (final Exception e) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					try {
						connection.rollback();
					} catch (SQLException e1) {
						//ignore exception after logging
					}
				}
			}
		}

	}

    @Override
    protected String getScanID(JobInfo pJobInfo) {
        String result = super.getScanID(pJobInfo);
        // Falls back to the id given to the constructor when the job does not provide one.
        if(result == null) result = cScannerId;
        return result;
    }
    
	public Hashtable getDBReferences()
	{
		return cDBReferences;
	}
	public void setDBReferences(Hashtable pHashtable)
	{
		cDBReferences = pHashtable;
	}
	

    /** 
	 * by providing these details, we help the router find the correct mapper
	 * @param pSMISVersion
	 * @param pDeviceModel
	 * @param pInstrumentationVersion
	 */
	public void initializeForTapeLibraryType(
		String pSMISVersion,
		String pDeviceModel,
		String pInstrumentationVersion) {		
			cSMISVersion=pSMISVersion;
			cDeviceModel = pDeviceModel;
			cInstrumentationVersion=pInstrumentationVersion;
	}
	

	/**
	 * Retrieves pre-saved tape library details from the db
	 * @param pDBReferences
	 * @return the tape library
	 */
	private TapeLibrary retrieveTapeLibrary(Hashtable pDBReferences)
	{
		TapeLibrary mLibrary = new TapeLibrary();
		mLibrary.setName((String) pDBReferences.get("ref_toplevelsystem_name"));
		// Both "ref_toplevelsystem_name" and "ref_toplevelsystem_nameformat" must be present in
		// the references; a missing or non-numeric name format makes Short.parseShort throw.
		mLibrary.setNameFormat(Short.parseShort((String) pDBReferences.get("ref_toplevelsystem_nameformat")));
		try {
			mLibrary.retrieve(connection);
		} catch (SQLException e1) {
			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "retrieveTapeLibrary", e1);
		}
		// Never returns null, so the null check in handleAssociation never stops processing; when
		// the database read fails the library keeps only its name and name format.
		return mLibrary;
	}
	
	/**
	 * Retrieves the tape drive from the db
	 * @param pDBReferences
	 * @param mLibrary
	 * @return the tape drive
	 */
	private TapeDrive retrieveTapeDrive(Hashtable pDBReferences, TapeLibrary mLibrary)
	{
		TapeDrive mTapeDrive = new TapeDrive();
		
		String driveDeviceId = (String) pDBReferences.get("ref_device_id");
		// Without "ref_device_id" the drive is returned unread and its node id is what a new
		// TapeDrive holds.
		if(driveDeviceId != null)
		{
			mTapeDrive.setTapeLibraryId(mLibrary.getTapeLibraryId());
			mTapeDrive.setDeviceId(driveDeviceId);
			
			try {
				mTapeDrive.retrieve(connection);
			} catch (SQLException e1) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "retrieveTapeDrive", e1);
			}
		}
		return mTapeDrive;
	}

}
