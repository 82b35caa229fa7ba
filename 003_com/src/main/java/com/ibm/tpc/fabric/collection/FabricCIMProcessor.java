package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.sql.SqlElementProbeStatus;
import com.ibm.tpc.infrastructure.database.sql.SqlFabric2switch;
import com.ibm.tpc.infrastructure.database.sql.SqlNode;
import com.ibm.tpc.infrastructure.database.sql.SqlPort;
import com.ibm.tpc.infrastructure.database.sql.SqlPort2port;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * FabricCIMProcessor persists the fabric CIM entities and associations to the database.
 */

public class FabricCIMProcessor extends CIMProcessor implements CIMNames{
	public static final String COPYRIGHT = "\n"
		+ "    Licensed Materials - Property of IBM\n"
		+ "    5608-TPC\n"
		+ "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"
		+ "    US Government Users Restricted Rights - Use, duplication or\n"
		+ "    disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "    IBM Corp.\n";
	
	/**
	 * Source class name reported in the job log messages raised by persist and
	 * persistStoredObject.
	 */
	protected static String className = FabricCIMProcessor.class.getName();
	/** The SMI-S version */ 
	protected String cSMISVersion;
	/** The device model */
	protected String cDeviceModel;
	/** The instrumentation version */
	protected String cInstrumentationVersion;
	/** Database references added to the properties to persist */
    protected Hashtable cDBReferences = null;
	/**
	 * Fallback scan id: getScanID returns it when the job yields none, and the handleEntity
	 * overloads use it when they are given a null or empty scanner id.
	 */
	protected String cScannerId;
	/** the object to be persisted */
	private PersistenceInfo cObjectToPersist = null;
	/** The key separator. */
	private String cKeySeparator = "+";
	/** Represents the map which holds the references to port. */
	private Hashtable cDBPortReferences = new Hashtable();
	/** Represents the map which holds the references to switch blade. */
	private Hashtable cDBSwitchBladeReferences = new Hashtable();
	/** Represents the map which holds the switch blade references by system name and device id. */
	private Hashtable cDBSwitchBlade = new Hashtable();
	/** Map which holds the references to logical port group */
	private Hashtable cDBLogicalPortGroupReferences = new Hashtable();
	/** Represents the key for the PortModule hash table. */
	private String cKey = null;
	/** Holds the operational status of the CP module. */
	private Hashtable cCPHash = new Hashtable();
	/** Represents the map which holds zoneset references */
	private Hashtable cZSetReferences = new Hashtable();
	/** Represents the map which holds zone references */
	private Hashtable cZoneReferences = new Hashtable();
	/** Represents the map which holds Alias references */
	private Hashtable cAliasReferences = new Hashtable();
	/** Represents the map which holds extra zoneset reference for Add/Remove */
	private Hashtable cZSetExtraRef = new Hashtable();
	/** Represents the map which holds extra zone reference for Add/Remove */
	private Hashtable cZoneExtraRef = new Hashtable();
	/** Boolean to hold Zone reference */
	private boolean isFrmZone = false;
	/** Boolean to hold Alias reference */
	private boolean isFrmAlias = false;
	/** List to hold Zone Member IDs */
	ArrayList mZoneMemList = new ArrayList();
	/** List to hold ZoneSets */
	ArrayList mZSetList = new ArrayList();
	/** List to hold Zones */
	ArrayList mZoneList = new ArrayList();
	
	/**
	 * Distinct serial-number-plus-manufacturer strings of the CP blades persisted by the
	 * blade-in-chassis branch; getCPCount reports its size. Like the zone lists it is checked with
	 * contains before add, so it behaves as a set, and it is never cleared here.
	 */
	ArrayList mCPList = new ArrayList();
	
//	relationship names used to find the creation class name
	private final String cZoneInZSet = "ZoneInZSet";
	/**
	 * These relationship names are only compared in getCreationClassName, which turns a class-name
	 * prefix and one of them into the creation class name written with zone, alias and member link
	 * rows.
	 */
	private final String cAliasInZone = "AliasInZone";
	private final String cMemInZone = "MemInZone";
	private final String cMemInAlias = "MemInAlias";

//	vendor class name
	private final String cBrocadeClass = "Brocade_";
	/**
	 * Prefixes matched with startsWith, case-sensitively, against the persisted class name; a
	 * class name starting with none of the three yields no creation class name.
	 */
	private final String cMcDataClass = "McDATA_";
	private final String cIbmClass = "IBM_";

	private final FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
	/**
	 * The PersistenceInfo class maintains all the data that is needed to persist an object stored in it.
	 */
	private class PersistenceInfo
	{
		/** The corresponding attribute mapper associated with the object stored in it. */
		private DBAttributeMapper cRequiredMapper = null;
		/**
		 * The constructor stores the caller's table itself, not a copy, so every property added
		 * later through addToPropertiesToPersist also appears in the table handleAssociation
		 * received.
		 */
		private Hashtable cPropertiesToPersist = new Hashtable();
		/**
		 * Scan id captured when the object became pending; persistStoredObject reads it through
		 * the outer cObjectToPersist field.
		 */
		private String cScanID = "";
	
		/**
		 * Holds an object that cannot be written yet because a later association call still adds
		 * properties to it, together with the mapper that will write it.
		 */
		public PersistenceInfo(DBAttributeMapper pDBAttributeMapper , Hashtable pPropertiesToPersist , String pScanID)
		{
			String method = "PersistenceInfo";
			mLTH.traceEntry(this, method);
			try {
				cRequiredMapper = pDBAttributeMapper;
				cPropertiesToPersist = pPropertiesToPersist;
				cScanID = pScanID;				
			} finally {
				mLTH.traceExit(this,method);
			}
		}
	
		/**
		 * Writes the held properties through the mapper's plain persist call and commits at once.
		 * With needAddDbReferences true the shared cDBReferences are merged in first; the logical
		 * port group and hosted-collection steps pass false, the CP blade steps true. The scan id
		 * is read through the outer cObjectToPersist field, so the method must be called on the
		 * object that field currently holds, as each caller here does.
		 */
		public MapperResult persistStoredObject(boolean needAddDbReferences, ILogger jobLogger) throws Exception{
			String methodName ="persistStoredObject";
			mLTH.traceEntry(this, methodName);
			MapperResult mResult = null;			
			try{								
				if(needAddDbReferences)
					cPropertiesToPersist.putAll(cDBReferences);
				mResult = cRequiredMapper.persist(connection , cPropertiesToPersist , cObjectToPersist.cScanID );
				connection.commit();
			} catch (SQLException sqle ){
				mLTH.traceException(this, methodName, sqle, "Exception in persistStoredObject");				
				if(jobLogger != null)
					jobLogger.message(IRecordType.TYPE_ERROR,
							className,
							"persistStoredObject",
							"ParserMapper_Error",
							new String[]{sqle.getSQLState()});				
				sqle.printStackTrace();
				try{
					connection.rollback();
				}catch (Exception e){}				
				throw sqle;				 
			} catch (Exception e){				
				mLTH.traceException(this, methodName, e, "Exception in persistStoredObject");				
				e.printStackTrace();
				try{
					connection.rollback();
				}catch (Exception ex){}				
				throw e;
			}finally {
				mLTH.traceExit(this,methodName);
			}						
            // Whatever the mapper returned, which may be null; callers check for null before
            // reading key references.
            return mResult;
		}
	
		/** @return the cRequiredMapper */
		public DBAttributeMapper getRequiredMapper() {
			return cRequiredMapper;
		}
		/** @return the properties to persist */
		public Hashtable getPropertiesToPersist() {
			return cPropertiesToPersist;
		}
		
		public String getScanID(){
			return cScanID;
		}
		
		public void addToPropertiesToPersist(String key, String value){
			cPropertiesToPersist.put(key, value);
		}
		/**
		 * This is an overload for adding a hashtable of information into the properties
		 * 
		 * @param mAdds
		 */
		public void addToPropertiesToPersist(Hashtable mAdds) {
			// A null table is ignored; otherwise its entries overwrite properties that have the
			// same keys.
			if (mAdds != null)
				cPropertiesToPersist.putAll(mAdds);
		}
	
	}

	/**
	 * The scanner id given here stays the fallback scan id for the whole lifetime of the
	 * processor.
	 */
	public FabricCIMProcessor(String pScannerId)
	{
		String method = "FabricCIMProcessor";
		mLTH.traceEntry(this,method,pScannerId);
		try {
			cScannerId = pScannerId;
			isFrmZone = false;
			isFrmAlias = false;			
		} finally {
			mLTH.traceExit(this,method);
		}
	}
	
	/**
	 * Prefers the scan id the base class derives from the job and falls back to the constructor's
	 * scanner id only when that is null.
	 */
	@Override
	protected String getScanID( JobInfo job)
	{
		String method = "getScanID";
		mLTH.traceEntry(this,method);
		String result = null;
		try {
			result = super.getScanID(job);
			if ( result == null ) {
				result = cScannerId;
			}
		} finally {
			mLTH.traceExit(this,method,result);
		}
		return result;
	}	

	/** @return Returns the dBReferences. */
	public Hashtable getDBReferences() {
		return cDBReferences;
	}

	/** @param pHashtable The dBReferences to set. */
	public void setDBReferences(Hashtable pHashtable) {
		// The table is shared, not copied. Its entries are merged into most rows written here, and
		// the zone set and zone branches read probe_inactive_zone from it, so it must be set
		// before those arrive.
		this.cDBReferences = pHashtable;
	}
	
	/**
	 * Must run before anything is persisted: getMapper passes these three values to every mapper
	 * lookup, and while they are unset the lookups run with nulls. This overload also records the
	 * top-level alert element through the inherited setTopLvlID.
	 */
	public void initializeForFabric(String pSMISVersion , String pDeviceModel , String pInstrumentationVersion, TPCEvent.AlertTopLevelType pTopLvlType, int pTopLvlId)
	{
		String method = "initializeForFabric";
		mLTH.traceEntry(this,method,new Object[] { pSMISVersion ,
				pDeviceModel , pInstrumentationVersion, pTopLvlType , Integer.valueOf(pTopLvlId) });
		try {
			cSMISVersion = pSMISVersion;
			cDeviceModel = pDeviceModel;
			cInstrumentationVersion = pInstrumentationVersion;
			setTopLvlID(pTopLvlId,pTopLvlType);
		} finally {
			mLTH.traceExit(this,method);
		}
	}
	
	/**
	 * Same as the other overload but leaves the top-level alert element as it was.
	 */
	public void initializeForFabric(String pSMISVersion , String pDeviceModel , String pInstrumentationVersion)
	{
		String method = "initializeForFabric";
		mLTH.traceEntry(this,method,new Object[] { pSMISVersion ,
				pDeviceModel , pInstrumentationVersion });
		try {
			cSMISVersion = pSMISVersion;
			cDeviceModel = pDeviceModel;
			cInstrumentationVersion = pInstrumentationVersion;
		} finally {
			mLTH.traceExit(this,method);
		}
	}
	
    /**
     * Handles one association of a pair found by the parser: pCIMPropertiesToPersist is the side
     * to store, entity1_properties the other side. The first branch whose class name, and for most
     * branches association name, matches does all the work and returns; a class name matching no
     * branch does nothing. Several branches change pCIMPropertiesToPersist in place, so the
     * caller's table differs after the call.
     */
    @Override
    public void handleAssociation( JobInfo job,
            String association ,
            String pContextCIMClassName ,
            Hashtable entity1_properties ,
            String pCIMClassNameToPersist ,
            Hashtable pCIMPropertiesToPersist,
            Hashtable properties
    			) throws DiscoveryException
    {
        String method = "handleAssociation";
        // The original class name must be present in the properties; it is dereferenced before any
        // other check.
        String mOriginalCIMClassName = (String)(pCIMPropertiesToPersist.get("originalcimclassname")); 
		// Logical port group hosts and protocol endpoints are traced without their properties,
		// keeping the trace small for these frequent calls.
		if ((mOriginalCIMClassName.equalsIgnoreCase("CIM_ComputerSystem") && association.equalsIgnoreCase("CIM_HostedCollection"))
			|| (mOriginalCIMClassName.equalsIgnoreCase("CIM_ProtocolEndpoint")))		
			mLTH.traceEntry(this,method);
		else
			mLTH.traceEntry(this,method,"Properties to persist for "+pCIMClassNameToPersist+": "+DiskMessageHelper.toMsgString(pCIMPropertiesToPersist));
        Hashtable mNewDBReferences = null;
        // Looked up once per call from the job's discover request and passed to every write below.
        ILogger jobLogger = retrieveJobLogger(job.getDiscoverRequest());
		DBAttributeMapper mMapper = null;
		MapperResult bResult = null;
		try
		{
//			CIM_ProtocolEndpoint objects are ignored here.
			if ((mOriginalCIMClassName.equalsIgnoreCase("CIM_ProtocolEndpoint"))){
				return;
			}else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_LogicalModule")){
				// Blade key example: system name "S1" and device id "7" give "S1+7"; a missing
				// property becomes the text null inside the key.
				String key = "" + pCIMPropertiesToPersist.get("systemname") + cKeySeparator + pCIMPropertiesToPersist.get("deviceid");
				if(cDBSwitchBlade.get(key) != null){
					cKey = key;
					return;
				}
		        mMapper =  getMapper(pCIMClassNameToPersist, mOriginalCIMClassName, null, null);		        
		        if (mMapper == null)
		        {
		            throw new DiscoveryException("No Mapper found for CIM_LogicalModule");
		        }
		        // Nothing is written yet; the CIM_Realizes branch persists this pending object,
		        // and only when the package carries a serial number.
		        cObjectToPersist = new PersistenceInfo(mMapper , pCIMPropertiesToPersist , getScanID(job));
				return;
			}else if(mOriginalCIMClassName.equalsIgnoreCase("Brocade_CPModule") && association.equals("Brocade_CPInPCS")){
				Object mOpStat = pCIMPropertiesToPersist.get("operationalstatus");
				if(mOpStat != null){
					cCPHash.put("operationalstatus", mOpStat);
				}
				return;
			}else if(mOriginalCIMClassName.equals("CIM_PhysicalPackage") && association.equals("Brocade_CPRealizes")){				
				Object mVendorEquipTypeObj = pCIMPropertiesToPersist.get("vendorequipmenttype");	
				if(mVendorEquipTypeObj == null || !(mVendorEquipTypeObj instanceof String) || !(((String)mVendorEquipTypeObj).equalsIgnoreCase("CP Blade"))){
					return;
				}
				mMapper =  getMapper("Brocade_PortModule", "CIM_LogicalModule", null, null);		        
		        if (mMapper == null)
		        {
		            throw new DiscoveryException("No Mapper found for CIM_LogicalModule");
		        }
		        cObjectToPersist = new PersistenceInfo(mMapper , pCIMPropertiesToPersist , getScanID(job));
	        	// Serial number, module number, vendor and model are added to the package's own
	        	// properties, which the logical-module mapper then writes.
	        	Object mSerialNumObj = pCIMPropertiesToPersist.get("serialnumber");
	    		if(mSerialNumObj != null)
	    			cObjectToPersist.addToPropertiesToPersist("serialnumber",(String)mSerialNumObj);
	    		try{    			
	    			// The module number comes from the tag: the text after the first semicolon,
	    			// then after the first equals sign, so "x;y=3" gives "y=3" and then "3".
	    			// Without a semicolon or equals sign indexOf returns -1 and the remaining text
	    			// is kept whole; a missing tag throws inside this try and the module number is
	    			// left out.
	    			String mTag = (String)pCIMPropertiesToPersist.get("tag");
	    			String mSlot = mTag.substring(mTag.indexOf(";") + 1);
	    			mSlot = mSlot.substring(mSlot.indexOf("=") + 1);
	    			cObjectToPersist.addToPropertiesToPersist("modulenumber",mSlot);
	    		}catch(Exception e){}	    		
	    		String mManufactureobj = (String)pCIMPropertiesToPersist.get("manufacturer");
	    		cObjectToPersist.addToPropertiesToPersist("ref_vendor_id", mManufactureobj);	    		
	    		// cCPHash is created with the processor and never reassigned, so this block always
	    		// runs; when no CPInPCS status was stored, get returns null and the concatenation
	    		// stores the text null. Clearing keeps one blade's status from reaching the next.
	    		if(cCPHash != null){
	    			cObjectToPersist.addToPropertiesToPersist("operationalstatus","" + cCPHash.get("operationalstatus"));
	    			cCPHash.clear();
	    		}
	    		cObjectToPersist.addToPropertiesToPersist("ref_model_id", (String)mVendorEquipTypeObj);
//										Persist the object 
	    		try{
	    			// Merges cDBReferences and commits; a failure is wrapped in
	    			// DiscoveryException, and the finally clears the pending object either way.
	    			// The result is not kept, so this blade gets no entry in cDBSwitchBlade.
	    			bResult = cObjectToPersist.persistStoredObject(true, jobLogger); 
	    		}catch (Exception e){
	    			throw new DiscoveryException(e);
	    		}finally{
	    			cObjectToPersist = null;
	    		}
				return;
			}else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_PhysicalPackage") && association.equalsIgnoreCase("Brocade_BladeInChassis")){
				Object mVendorEquipTypeObj = pCIMPropertiesToPersist.get("vendorequipmenttype");
				if(mVendorEquipTypeObj == null || !(mVendorEquipTypeObj instanceof String) || !(((String)mVendorEquipTypeObj).equalsIgnoreCase("CP Blade"))){
					return;
				}
				mMapper =  getMapper("Brocade_PortModule", "CIM_LogicalModule", null, null);		        
		        if (mMapper == null)
		        {
		            throw new DiscoveryException("No Mapper found for CIM_LogicalModule");
		        }
		        cObjectToPersist = new PersistenceInfo(mMapper , pCIMPropertiesToPersist , getScanID(job));
	        	Object mSerialNumObj = pCIMPropertiesToPersist.get("serialnumber");
	    		if(mSerialNumObj != null)
	    			cObjectToPersist.addToPropertiesToPersist("serialnumber",(String)mSerialNumObj);
	    		// A slot reported as undefined, in any case, is left out rather than written as
	    		// the module number.
	    		Object mSlot = (String)pCIMPropertiesToPersist.get("slotnumber");	    		
    			if(mSlot != null && !((String)mSlot).equalsIgnoreCase("undefined"))
    				cObjectToPersist.addToPropertiesToPersist("modulenumber",(String)mSlot);	    		
	    		String mManufactureobj = (String)pCIMPropertiesToPersist.get("manufacturer");
	    		cObjectToPersist.addToPropertiesToPersist("ref_vendor_id", mManufactureobj);
				Object mOpStat;	    		
	        	// The status falls back to "0" when no entry exists for the tag or the entry has
	        	// no status; cDBSwitchBlade is created with the processor and never reassigned, so
	        	// only the inner fallbacks can apply.
	        	if(cDBSwitchBlade != null){				
					String key = "" + pCIMPropertiesToPersist.get("tag");
					// Reuses the shared scratch table for the looked-up entry; it is replaced
					// again once the blade is persisted.
					cDBSwitchBladeReferences = (Hashtable)cDBSwitchBlade.get(key);
					if(cDBSwitchBladeReferences != null){
						mOpStat = cDBSwitchBladeReferences.get("operationalstatus");
						if (mOpStat == null)
							mOpStat = new String("0");// default status
					} else
						mOpStat = new String("0");// default status
	    		} else
	    			mOpStat = new String("0");// default status
	    		cObjectToPersist.addToPropertiesToPersist("operationalstatus",(String)mOpStat);
//										Persist the object
	    		MapperResult rst = null;
	    		try{
	    			rst = cObjectToPersist.persistStoredObject(true, jobLogger);
	    		}catch (Exception e){
	    			throw new DiscoveryException(e);
	    		}
				// On success the blade gets a fresh entry under its system name and device id,
				// holding its key references and a port count of "0". A module-port call while
				// cKey points at this entry sees 0, which is at most 16, and copies the whole
				// entry into the port. The serial-plus-manufacturer string is counted once in
				// mCPList.
				if(rst != null){					
					cDBSwitchBladeReferences = new Hashtable();					
					cDBSwitchBladeReferences.putAll(rst.getKeyReferences());
					Hashtable mPropFrmObject = cObjectToPersist.getPropertiesToPersist();
					//Initial number of ports of the blade
					cDBSwitchBladeReferences.put("numports", "0");
					cDBSwitchBlade.put(""+mPropFrmObject.get("systemname")+cKeySeparator+mPropFrmObject.get("deviceid"), cDBSwitchBladeReferences);					
					if(!mCPList.contains(""+mSerialNumObj+mManufactureobj))
						mCPList.add(""+mSerialNumObj+mManufactureobj);
				}		
				cObjectToPersist = null;			
				return;
			}else if(mOriginalCIMClassName.equalsIgnoreCase("Brocade_PhysicalComputerSystem") && association.equalsIgnoreCase("Brocade_SwitchInPCS")){
				Object mName = pCIMPropertiesToPersist.get("name");
				String name = null;
				if(mName != null){
//					used to capture Physical Computer Name and Physical Computer Operational status for Switch blade
					name = mName.toString();
//					matching the value of Tag field from OS module
					name = name.replaceFirst(";", ";5;");
				}
				Object mOpStat = pCIMPropertiesToPersist.get("operationalstatus");
				if(mOpStat != null && name != null){
					cDBSwitchBladeReferences = new Hashtable();
					cDBSwitchBladeReferences.put("operationalstatus",(String)mOpStat);
					cDBSwitchBlade.put(name, cDBSwitchBladeReferences);
				}
				return;
			}else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_PhysicalPackage") && association.equalsIgnoreCase("CIM_Realizes")){				
				Object mSerialNumObj = pCIMPropertiesToPersist.get("serialnumber");				
				if(mSerialNumObj != null && cObjectToPersist != null){
					cObjectToPersist.addToPropertiesToPersist("serialnumber",(String)mSerialNumObj);
					String mManufactureobj = (String)pCIMPropertiesToPersist.get("manufacturer");
					cObjectToPersist.addToPropertiesToPersist("ref_vendor_id", mManufactureobj);
					Object mModel = (String)pCIMPropertiesToPersist.get("model");
					if(mModel != null && !((String)mModel).equalsIgnoreCase("undefined")){
						// A model of exactly CP Blade returns without persisting, leaving the
						// pending module, with the serial number and vendor already added, for a
						// later call.
						if(mModel.equals("CP Blade")){
							return;
						}else
							cObjectToPersist.addToPropertiesToPersist("ref_model_id", (String)mModel);						
					}					
//					Persist the object 
					MapperResult rst = null;
					try{
						rst = cObjectToPersist.persistStoredObject(true, jobLogger);
					}catch (Exception e){
						throw new DiscoveryException(e);
					}
					// Builds the blade entry from the new key references plus the port count and
					// first switch port index the module carried. When the module has no start
					// index the entry is replaced by an empty table; ports of that blade then find
					// no blade id and the Blade2Port step falls back to getBlade_id.
					if(rst != null){
						cDBSwitchBladeReferences = new Hashtable();
						//This hash table now has the switch blade id attribute
						cDBSwitchBladeReferences.putAll(rst.getKeyReferences());
						Hashtable mPropFrmObject = cObjectToPersist.getPropertiesToPersist();
						Object mNumPort = mPropFrmObject.get("numports");
						if(mNumPort != null)
							cDBSwitchBladeReferences.put("numports",(String)mNumPort);
						Object mStartIndex = mPropFrmObject.get("startswitchportindex");
						if(mStartIndex != null)
							cDBSwitchBladeReferences.put("startswitchportindex",(String)mStartIndex);
						else
							cDBSwitchBladeReferences = new Hashtable();
						// Uses the same system-name-plus-device-id key the CIM_LogicalModule
						// branch builds, so a later call for this module sets cKey instead of
						// persisting it again.
						cDBSwitchBlade.put(""+mPropFrmObject.get("systemname")+cKeySeparator+mPropFrmObject.get("deviceid"), cDBSwitchBladeReferences);
					}
					cObjectToPersist = null;				
				}
				return;
			}else if (mOriginalCIMClassName.equalsIgnoreCase("CIM_FCPort") && (association.equalsIgnoreCase("CIM_SystemDevice") || association.equalsIgnoreCase("CIM_ModulePort"))){
//              Always persist a CIM_FCPort because they are considered unique objects for a node or switch
	            mMapper =  getMapper(pCIMClassNameToPersist, mOriginalCIMClassName, null, null);		        
		        if (mMapper == null)
		        {
		            throw new DiscoveryException("No Mapper found for CIM_FCPort");
		        }		        
				// Every FC port reached through system-device or module-port associations is
				// written; the shared database references are merged into the caller's table
				// first.
				if ( cDBReferences != null ){
					pCIMPropertiesToPersist.putAll(cDBReferences);
				}
//				Need to associate ref_switch_blade_id and switch_module_portid if it is the switch port
				if(association.equalsIgnoreCase("CIM_ModulePort") && cKey != null){					
					// cKey is set only for keys present in cDBSwitchBlade, and entries are
					// replaced but never removed here, so this lookup finds a table.
					Hashtable mhash = (Hashtable)cDBSwitchBlade.get(cKey);					
					String mBladeId = (String)mhash.get("ref_switch_blade_id");
					Object mNumPortPerBlade = mhash.get("numports");
					if(mNumPortPerBlade != null){
						// Traced: numports "0" or "16" copies the whole blade entry, including
						// ref_switch_blade_id and startswitchportindex when present, into the port
						// properties; numports "32" only removes portnumber. An entry without
						// numports changes nothing here.
						if(Integer.parseInt( (String)mNumPortPerBlade) <= 16)
// we don't want to replace the port number for non-16-port blades
// otherwise the correct port number come in later on will be clobbered
							pCIMPropertiesToPersist.putAll(mhash);
						else
							pCIMPropertiesToPersist.remove("portnumber");
					}
//					set the blade id only if it is valid
					if(mBladeId != null)
						pCIMPropertiesToPersist.put("ref_switch_blade_id",mBladeId);
					else
						mLTH.traceInfo(this, method, "Blade ID was null for switch " +
								pCIMPropertiesToPersist.get("systemname") + " and port index " +
								pCIMPropertiesToPersist.get("portindex"));
				}
				// Unlike the pending-object path, persist commits through the deadlock-handling
				// mapper call, records new and updated rows and raises new-device events.
				try{
	                bResult = persist( job.getId(),mMapper, pCIMPropertiesToPersist , getScanID(job) , jobLogger );
				}catch (Exception e){
					throw new DiscoveryException(e);
				}
				// The port references are replaced, not merged, so they always describe the port
				// just written; its permanent address rides along as port_name1 for the device SAP
				// call that follows.
				if(bResult != null){
					if(cDBPortReferences != null)
						cDBPortReferences.clear(); 
					cDBPortReferences.putAll(bResult.getKeyReferences());
					//temporarily add permanentaddress to hashtable for Port2Port mapping
					cDBPortReferences.put("port_name1",(String)pCIMPropertiesToPersist.get("permanentaddress"));					
				}
//				persist the port to blade linkage
				if(association.equalsIgnoreCase("CIM_ModulePort") && cKey != null){
					// The blade-to-port row needs both the blade id and the port id; the blade id
					// comes from the cached entry, or from the database when the entry is missing,
					// empty or lacks it.
					mMapper =  getMapper("Blade2Port", "Blade2Port", null, null);
				    if (mMapper == null)
				    	throw new DiscoveryException("No Mapper found for Blade2Port");
				    Hashtable mHash = new Hashtable();
				    Hashtable temp = (Hashtable)cDBSwitchBlade.get(cKey);
				    if (temp != null) {
				    	// An entry left empty by the CIM_Realizes branch, or built without an id,
				    	// is filled from the database and stays filled in the cache for the later
				    	// ports of the same blade.
				    	if (temp.isEmpty() || temp.get("ref_switch_blade_id") == null) {
					    	Integer bladeID = getBlade_id(cKey);
					    	if (bladeID != null) {
					    		temp.put( "ref_switch_blade_id", bladeID.toString() );
					    		mLTH.traceWarning(this,method, "Blade_id was retrieved from DB for "+cKey);
					    	}
				    	}
				    } else {
				    	// try to get blade_id from DB instead... 
				    	Integer bladeID = getBlade_id(cKey);
				    	if (bladeID != null) {
				    		temp = new Hashtable();
					    	temp.put("ref_switch_blade_id", bladeID.toString());
				    		mLTH.traceWarning(this,method, "Blade hashTable was null. Blade_id was retrieved from DB for "+cKey);
				    	}
				    }
				    // Port references are added last, so a key present in both tables takes the
				    // port's value.
				    mHash.putAll(temp);
				    mHash.putAll(cDBPortReferences);		//Both the switch_module_port_id and ref_switch_blade_id
				    mLTH.traceInfo(this,method,"Properties to persist for Blade2Port: "+DiskMessageHelper.toMsgString(mHash));
					try{
				    	persist( job.getId() , mMapper, mHash , getScanID(job) , jobLogger );
					}catch (Exception e){
						throw new DiscoveryException(e);
					}
				}
                return;			
			}
			else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_FCPort") && association.equalsIgnoreCase("CIM_DeviceSAPImplementation") ){
				// An FC port reached through a device SAP implementation is the far end of a link
				// from the port persisted just before, whose id and name are saved before
				// cDBPortReferences is rebuilt from this port's properties.
				mMapper =  getMapper(pCIMClassNameToPersist, mOriginalCIMClassName, null, null);
				if (mMapper == null)
			        throw new DiscoveryException("No Mapper found for CIM_FCPort");
//				      Persist port2 and associate it with a switch
				String port1 = (String)cDBPortReferences.get("ref_port_id");
				String port_name1 = (String)cDBPortReferences.get("port_name1");
				cDBPortReferences.clear();
				// The copy is taken before the switch WWN and switch node port are blanked below,
				// so cDBPortReferences keeps this port's original values.
				cDBPortReferences.putAll(pCIMPropertiesToPersist);
				if(port1 != null)
					cDBPortReferences.put("ref_port_id",port1);
				else
					mLTH.traceWarning(this,method,"Port was null");
				if(port_name1 != null)
					cDBPortReferences.put("port_name1",port_name1);
				else
					mLTH.traceWarning(this,method,"Port Name was null");	
				String port2 = "";
				// The far port is written with an empty switch WWN and switch node port, whatever
				// the CIM data held.
				pCIMPropertiesToPersist.put("ref_switch_wwn","");
				pCIMPropertiesToPersist.put("switchnodeport","");
//				Persist the port's new stuff.
				try{
					bResult = persist( job.getId() , mMapper , pCIMPropertiesToPersist , getScanID(job) , jobLogger );
				}catch (Exception e){
					throw new DiscoveryException(e);
				}	
				// port2 stays empty when the key references lack ref_port_id, and the link below
				// is then skipped.
				if(bResult != null){
					mNewDBReferences = bResult.getKeyReferences();
					port2 = (String)mNewDBReferences.get("ref_port_id");
				}
//				associate port1 and port2 with a connection
				if((port1 != null && !port1.equals("")) && (port2 != null && !port2.equals(""))){
					// A Port2Port row is written only when both ids are non-empty; it records both
					// port ids and both permanent addresses.
					mMapper =  getMapper("Port2Port", "Port2Port", null, null);		        
				    if (mMapper == null)
				    	throw new DiscoveryException("No Mapper found for Port2Port");
				    Hashtable pPersist = new Hashtable();
				    pPersist.put("port_id1",port1);
				    pPersist.put("port_id2",port2);
				    pPersist.put("port_name1",port_name1);
					pPersist.put("port_name2",(String)pCIMPropertiesToPersist.get("permanentaddress"));
					mLTH.traceInfo(this, method,"Properties to persist for Port2Port: "+DiskMessageHelper.toMsgString(pPersist));
					try{
						persist( job.getId() , mMapper , pPersist , getScanID(job) , jobLogger );
					}catch (Exception e){
						throw new DiscoveryException(e);
					}
				}else
					mLTH.traceInfo(this,method,"Port 1 or Port 2 are not valid");
				// After the link, ref_port_id points at the far port, so a following
				// logical-port-group call maps its node to that port; when port2 is missing,
				// port1's id remains.
				if(port2 != null && !port2.equals(""))
					cDBPortReferences.put("ref_port_id",port2);
				else
					mLTH.traceInfo(this,method,"Port 2 is not valid");
				return;
			}else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_LogicalPortGroup")){
				
				cObjectToPersist = null;
//				Logical Port Group needs to be mapped separately and unique information needs to be 
//				retrieved out of it.
				mMapper =  getMapper(pCIMClassNameToPersist, mOriginalCIMClassName, null, null);		        
				if (mMapper == null)
			        throw new DiscoveryException("No Mapper found for CIM_LogicalPortGroup");				
				cObjectToPersist = new PersistenceInfo(mMapper , pCIMPropertiesToPersist , getScanID(job));
				String mNodeId = null;				
				try{
					bResult =  cObjectToPersist.persistStoredObject(false, jobLogger);
				}catch (Exception e){
					throw new DiscoveryException(e);
				}
				if(bResult != null){
					mNodeId = bResult.getKeyReferences().get("ref_node_id");
				}
				// Only the member-of-collection association adds a Node2Port row, built from the
				// last port's references plus the node id returned here; the node id stays in
				// cDBPortReferences until the next port replaces them.
				if ((mNodeId != null) && (association.equalsIgnoreCase("CIM_MemberOfCollection"))){
//					Persisting Node 2 Port mapping any time collection is found					
					cDBPortReferences.put( "ref_node_id", mNodeId );
			        DBAttributeMapper mFMapper =  getMapper("Node2Port", "Node2Port", null, null);		        
	                 if (mFMapper == null)
	            		throw new DiscoveryException("No Mapper found for "+"Node2Port");
	                 try{
	                     bResult = persist( job.getId(),mFMapper , cDBPortReferences , getScanID(job) , jobLogger);	                     
	                 }catch (Exception e){
	 					throw new DiscoveryException(e);
	                 }
				}
				return;
			}else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_ComputerSystem") && association.equalsIgnoreCase("CIM_HostedCollection")){
				String mMgmtUrlAddr = (String)pCIMPropertiesToPersist.get("mgmtaddresslist");
				cDBLogicalPortGroupReferences.clear();
				if((mMgmtUrlAddr != null) && !(mMgmtUrlAddr.equals("[]"))){
					cDBLogicalPortGroupReferences.put("mgmtaddresslist",mMgmtUrlAddr);
					Hashtable mHash = cObjectToPersist.getPropertiesToPersist();
					Object mFormatObj = mHash.get("nameformat");
					// A name format of "1" is replaced by the text WWN in the held properties
					// before the second write; other values are written as they are.
					if(mFormatObj != null && ((String)mFormatObj).equals("1")){
						mHash.put("nameformat","WWN");
					}
					// cDBLogicalPortGroupReferences holds only the management address list, so
					// this adds that single property to the group.
					cObjectToPersist.addToPropertiesToPersist(cDBLogicalPortGroupReferences);
					try{
						bResult =  cObjectToPersist.persistStoredObject(false, jobLogger);
					}catch (Exception e){
						throw new DiscoveryException(e);
					}						
					cObjectToPersist = null;
				}
				return;
			}else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_RedundancySet")){
				// The map must be present; it is taken out before the set's table is stored in the
				// list and put back afterwards.
				HashMap<String, ArrayList> trunkMap = (HashMap<String, ArrayList>)pCIMPropertiesToPersist.remove("data4postprocessing");
				String instanceid = (String)pCIMPropertiesToPersist.get("InstanceID".toLowerCase());
				if (trunkMap.get(instanceid) == null)
				{
					ArrayList <Hashtable> trunkInfo = new ArrayList <Hashtable>();
					trunkInfo.add(pCIMPropertiesToPersist);
					trunkMap.put(instanceid, trunkInfo);
				}
				pCIMPropertiesToPersist.put("data4postprocessing", trunkMap);
				return;
			}else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_FCPort") && association.equalsIgnoreCase("CIM_MemberOfCollection")){
				HashMap<String, ArrayList> trunkMap = (HashMap<String, ArrayList>)pCIMPropertiesToPersist.remove("data4postprocessing");
				String instanceid = "" + entity1_properties.get("InstanceID".toLowerCase());
				// When that set was never gathered, the port is ignored and the map is not put
				// back into this table.
				if (trunkMap.get(instanceid) != null)
				{
					ArrayList <Hashtable> trunkInfo = (ArrayList <Hashtable>)trunkMap.get(instanceid);
					String portId = (String)pCIMPropertiesToPersist.get("DeviceID".toLowerCase());
					boolean unique = true;
					// Device ids are compared as text; a listed entry without a device id never
					// counts as a duplicate.
					for (Hashtable portIterate : trunkInfo)
					{
						if ((null != portIterate.get("DeviceID".toLowerCase()))
							&& portIterate.get("DeviceID".toLowerCase()).toString().equals(portId))
						{
							unique = false;
							break;
						}
					}
					if (unique)
						trunkInfo.add(pCIMPropertiesToPersist);
					trunkMap.put(instanceid, trunkInfo);
					pCIMPropertiesToPersist.put("data4postprocessing", trunkMap);
				}
				return;
			}else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_ZoneSet")){				
				String mActive = (String)(pCIMPropertiesToPersist.get("active"));
				String mProbeInactiveZone = (String)(cDBReferences.get("probe_inactive_zone"));
				if(!(mProbeInactiveZone.equals("false")) || !(mActive.equals("false"))){
					mMapper =  getMapper(pCIMClassNameToPersist, mOriginalCIMClassName, null, null);					        
				    if (mMapper == null)
				    	throw new DiscoveryException("No Mapper found for "+ mOriginalCIMClassName);
					if ( cDBReferences != null ){
						pCIMPropertiesToPersist.putAll(cDBReferences);
					}
					// The persisted class name is stored as the creation class name id of the row.
					pCIMPropertiesToPersist.put("creationclassnameid",pCIMClassNameToPersist);
					try{
						bResult = persist( job.getId(),mMapper, pCIMPropertiesToPersist , getScanID(job) , jobLogger );
					}catch (Exception e){
						throw new DiscoveryException(e);
					}	
					// The zone set references are cleared before being refilled, so the zones that
					// follow see only the latest set; its id is counted once in mZSetList.
					if(cZSetReferences != null)
						cZSetReferences.clear();
					if(bResult != null){
						Hashtable mref = bResult.getKeyReferences();
						cZSetReferences.putAll(mref);						
						String mzsetrefid = (String)mref.get("ref_zset_id");
						if(!mZSetList.contains(mzsetrefid))
							mZSetList.add(mzsetrefid);
					}
				}else{
					// A skipped zone set clears the references, so zones after it get no zone-set
					// link.
					if(cZSetReferences != null)
						cZSetReferences.clear();
				}
				return;			
			}else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_Zone")){				
				String mActive = (String)(pCIMPropertiesToPersist.get("active"));
				String mProbeInactiveZone = (String)(cDBReferences.get("probe_inactive_zone"));
				// Same active and probe rule as for zone sets.
				if(!(mProbeInactiveZone.equals("false")) || !(mActive.equals("false"))){
					mMapper =  getMapper(pCIMClassNameToPersist, mOriginalCIMClassName, null, null);				        
				    if (mMapper == null)
				    	throw new DiscoveryException("No Mapper found for "+ mOriginalCIMClassName);
					if ( cDBReferences != null ){
						pCIMPropertiesToPersist.putAll(cDBReferences);
					}
					pCIMPropertiesToPersist.put("creationclassnameid",pCIMClassNameToPersist);
					try{
						bResult = persist( job.getId(),mMapper, pCIMPropertiesToPersist , getScanID(job) , jobLogger );
					}catch (Exception e){
						throw new DiscoveryException(e);
					}				
					if(cZoneReferences != null)
						cZoneReferences.clear();
					// A persisted zone makes the members that follow link to this zone rather than
					// to an alias.
					if(bResult != null){
						isFrmZone = true;
						isFrmAlias = false;
						mNewDBReferences = bResult.getKeyReferences();
						cZoneReferences.putAll(mNewDBReferences);
						String zoneid = (String)mNewDBReferences.get("ref_zone_id");
						if(!mZoneList.contains(zoneid))
							mZoneList.add(zoneid);					
						// Only the member-of-collection or ZoneInZoneSet association links the
						// zone to the current zone set; other associations stop after writing the
						// zone.
						if(!(association.equalsIgnoreCase("CIM_MemberOfCollection")) && !(association.equalsIgnoreCase("Brocade_ZoneInZoneSet")))
							return;				
						String mZId = (String)(mNewDBReferences.get("ref_zone_id"));
						String mZSId = (String)cZSetReferences.get("ref_zset_id");				
						// No link is written when either id is missing, for example when the
						// preceding zone set was skipped.
						if(mZId == null || mZId == "" || mZSId == null || mZSId == "")
							return;
						if(!mZoneList.contains(mZId))
							mZoneList.add(mZId);				
						mMapper =  getMapper("ZSet2Zone", "ZSet2Zone", null, null);				        
						if (mMapper == null)
							throw new DiscoveryException("No Mapper found for ZSet2Zone");				
						String active= (String)(pCIMPropertiesToPersist.get("active"));
						// The link's creation class name is derived from the prefix of the zone's
						// class name, not from the association.
						String ccname = getCreationClassName(pCIMClassNameToPersist,cZoneInZSet);					
						// The caller's table is emptied and reused for the link row, so after this
						// call it holds only the link properties.
						pCIMPropertiesToPersist.clear();
						pCIMPropertiesToPersist.put("ref_zset_id",mZSId);
						pCIMPropertiesToPersist.put("ref_zone_id",mZId);
						pCIMPropertiesToPersist.put("active",active);
						if ( cDBReferences != null )						
							pCIMPropertiesToPersist.putAll(cDBReferences);
						pCIMPropertiesToPersist.put("creationclassnameid",ccname);
						mLTH.traceInfo(this, method,"Properties to persist for ZSet2Zone: "+DiskMessageHelper.toMsgString(pCIMPropertiesToPersist));
						try{
							persist( job.getId() , mMapper, pCIMPropertiesToPersist ,getScanID(job),jobLogger);
						}catch (Exception e){
							throw new DiscoveryException(e);
						}	
					}
				}else{
					if(cZoneReferences != null)
						cZoneReferences.clear();
				}
				return;
			}else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_NamedAddressCollection")){
				mMapper =  getMapper(pCIMClassNameToPersist, mOriginalCIMClassName, null, null);			
				if (mMapper == null)
					throw new DiscoveryException("No Mapper found for "+ mOriginalCIMClassName);
				if ( cDBReferences != null )
					pCIMPropertiesToPersist.putAll(cDBReferences);
				pCIMPropertiesToPersist.put("creationclassnameid",pCIMClassNameToPersist);
//				Persist the object
				try{
					bResult = persist( job.getId(),mMapper, pCIMPropertiesToPersist , getScanID(job) , jobLogger );
				}catch (Exception e){
					throw new DiscoveryException(e);
				}
//				initialize the Alias flag variables
				if(cAliasReferences != null)
					cAliasReferences.clear();
				if(bResult != null){
					isFrmZone = false;
					isFrmAlias = true;
					mNewDBReferences = bResult.getKeyReferences();
					cAliasReferences.putAll(bResult.getKeyReferences());
					// Only the member-of-collection or ZoneAliasInZone association links the alias
					// to the current zone; zone references cleared by a skipped zone stop the
					// link.
					if(!(association.equalsIgnoreCase("CIM_MemberOfCollection")) && !(association.equalsIgnoreCase("Brocade_ZoneAliasInZone")))
						return;
					String mAId = (String)(mNewDBReferences.get("ref_alias_id"));
					String mZId = (String)(cZoneReferences.get("ref_zone_id"));
					if(mZId == null || mZId == "" || mAId == null || mAId == "")
						return;
					mMapper =  getMapper("Zone2Alias", "Zone2Alias", null, null);				        
					if (mMapper == null)
						throw new DiscoveryException("No Mapper found for Zone2Alias");				
					String ccname = getCreationClassName(pCIMClassNameToPersist,cAliasInZone);	
					// The caller's table is again emptied and refilled with the link row.
					pCIMPropertiesToPersist.clear();
					pCIMPropertiesToPersist.put("ref_alias_id",mAId);
					pCIMPropertiesToPersist.put("ref_zone_id",mZId);
					if ( cDBReferences != null )
						pCIMPropertiesToPersist.putAll(cDBReferences);
					pCIMPropertiesToPersist.put("creationclassnameid",ccname);
					mLTH.traceInfo(this, method,"Properties to persist for Zone2Alias: "+DiskMessageHelper.toMsgString(pCIMPropertiesToPersist));
					try{
						persist( job.getId() , mMapper, pCIMPropertiesToPersist ,getScanID(job),  jobLogger );
					}catch (Exception e){
						throw new DiscoveryException(e);
					}	
				}
				return;			
			}else if(mOriginalCIMClassName.equalsIgnoreCase("CIM_ZoneMembershipSettingData")){
				if ((isFrmZone) && ((cZoneReferences == null) || (cZoneReferences != null && cZoneReferences.size() == 0)))
		        	return;
				if ((isFrmAlias) && (cAliasReferences == null || ((cAliasReferences != null) && (cAliasReferences.size() == 0))))
        			return;
				String mConMemId = (String)(pCIMPropertiesToPersist.get("connectivitymemberid"));				
				mMapper =  getMapper(pCIMClassNameToPersist, mOriginalCIMClassName, null, null);			
				if (mMapper == null)
					throw new DiscoveryException("No Mapper found for "+ mOriginalCIMClassName);
				try{	        		        	
					// The active flag comes from the other side of the association and is
					// normalized by Boolean: "TRUE" becomes "true", while null or any other text
					// becomes "false".
					String mActive = (String)(entity1_properties.get("active"));					
					if(mActive == null)
						mActive = "false";
					pCIMPropertiesToPersist.put("active",new Boolean(mActive).toString());
					if ( cDBReferences != null )
						pCIMPropertiesToPersist.putAll(cDBReferences);
					pCIMPropertiesToPersist.put("creationclassnameid",pCIMClassNameToPersist);
					bResult = persist( job.getId(), mMapper, pCIMPropertiesToPersist , getScanID(job) , jobLogger );        			
				}catch (Exception e){
					throw new DiscoveryException(e);
				}
				// The connectivity member id is counted once in mZoneMemList even when no link row
				// follows.
				if(!mZoneMemList.contains(mConMemId))
					mZoneMemList.add(mConMemId);
				if(bResult != null){
					mNewDBReferences = bResult.getKeyReferences();				
					// Only these three associations link the member to its container; others stop
					// after the member row.
					if(!(association.equalsIgnoreCase("CIM_ElementSettingData")) && !(association.equalsIgnoreCase("Brocade_ZoneMembershipSettingDataInZone"))
							&& !(association.equalsIgnoreCase("Brocade_ZoneMembershipSettingDataInZoneAlias")))
						return;				
					String mMId = (String)(mNewDBReferences.get("ref_member_id"));
					if(isFrmZone){
						if(mMId == null || mMId == "")
							return;					
						// The member-to-zone row gets the active flag of the containing zone.
						mMapper =  getMapper("Zone2Member", "Zone2Member", null, null);				        
						if (mMapper == null)
							throw new DiscoveryException("No Mapper found for Zone2Member");					
						String mZId = (String)(cZoneReferences.get("ref_zone_id"));
						if(mZId != null && mZId != ""){
							pCIMPropertiesToPersist.clear();
							pCIMPropertiesToPersist.put("ref_member_id",mMId);
							pCIMPropertiesToPersist.put("ref_zone_id",mZId);
							if ( cDBReferences != null )
								pCIMPropertiesToPersist.putAll(cDBReferences);	        		
							String ccname = getCreationClassName(pCIMClassNameToPersist,cMemInZone);
							pCIMPropertiesToPersist.put("creationclassnameid",ccname);
							mLTH.traceInfo(this, method,"Properties to persist for Zone2Member: "+DiskMessageHelper.toMsgString(pCIMPropertiesToPersist));
							try{
								String mActive = (String)(entity1_properties.get("active"));					
								if(mActive == null)
									mActive = "false";
								pCIMPropertiesToPersist.put("active",new Boolean(mActive).toString());						
								persist( job.getId(), mMapper, pCIMPropertiesToPersist , getScanID(job) , jobLogger );
							}catch (Exception e){
								throw new DiscoveryException(e);
							}
						}
						// When cZoneExtraRef maps the zone id to a second zone id, the same member
						// is linked again to that zone, always as inactive, reusing the properties
						// table with only the zone id and active flag replaced.
						Object mZExtraId = cZoneExtraRef.get(mZId);
						if(mZExtraId != null){
							String mZExtraID = "" + mZExtraId;
							if(mZExtraID == null || mZExtraID == "")
								return;
							pCIMPropertiesToPersist.put("ref_zone_id",mZExtraID);
							String mActive = "false" ;
							pCIMPropertiesToPersist.put("active",new Boolean(mActive).toString());
							mLTH.traceInfo(this, method,"Properties to persist for Zone2Member: "+DiskMessageHelper.toMsgString(pCIMPropertiesToPersist));
							try{
								persist( job.getId(), mMapper, pCIMPropertiesToPersist , getScanID(job) , jobLogger );
							}catch (Exception e){
								throw new DiscoveryException(e);
							}
						}
						return;
					}
					// Alias members get the same treatment with the alias id; the link is written
					// only when both the alias id and the member id exist.
					if(isFrmAlias){
						String mAId = (String)(cAliasReferences.get("ref_alias_id"));
						if(mAId == null || mAId == "" || mMId == null || mMId == "")
							return;				
						mMapper =  getMapper("Alias2Member", "Alias2Member", null, null);
						if (mMapper == null)
							throw new DiscoveryException("No Mapper found for Alias2Member");					
						pCIMPropertiesToPersist.clear();
						pCIMPropertiesToPersist.put("ref_member_id",mMId);
						pCIMPropertiesToPersist.put("ref_alias_id",mAId);				
						if ( cDBReferences != null )
							pCIMPropertiesToPersist.putAll(cDBReferences);
						String ccname = getCreationClassName(pCIMClassNameToPersist,cMemInAlias);
						pCIMPropertiesToPersist.put("creationclassnameid",ccname);
						mLTH.traceInfo(this, method,"Properties to persist for Alias2Memeber: "+DiskMessageHelper.toMsgString(pCIMPropertiesToPersist));
						try{
							String mActive = (String)(entity1_properties.get("active"));					
							if(mActive == null)
								mActive = "false";
							pCIMPropertiesToPersist.put("active",new Boolean(mActive).toString());							
							persist( job.getId(), mMapper, pCIMPropertiesToPersist , getScanID(job) , jobLogger);
						}catch (Exception e){
							throw new DiscoveryException(e);
						}
					}
				}
			}			
		} finally {
			mLTH.traceExit(this,method);
		}
    }	
    
   /*
    * Persist entity into DataBase
    */
    @Override
    public void handleEntity( JobInfo pJob, String pCIMClassNameToPersist, Hashtable pCIMPropertiesToPersist ) throws DiscoveryException
    {
    	String method = "handleEntity";
		mLTH.traceEntry(this, method,pCIMClassNameToPersist);
		try{
			// Resolves the scan id and the job logger from the job and delegates to the overload
			// that looks up the mapper.
			handleEntity(pJob.getId(), getScanID(pJob),pCIMClassNameToPersist,pCIMPropertiesToPersist, retrieveJobLogger(pJob.getDiscoverRequest()));
		} finally {
			mLTH.traceExit(this, method);
		}
    }
    
    
   /*
    * Persist entity into DataBase
    */

    	public MapperResult handleEntity( String pProcessID, 
    				String pScannerID ,
                                      String pCIMClassNameToPersist,
                                      Hashtable pCIMPropertiesToPersist,
                                      ILogger jobLogger ) throws DiscoveryException
    	{
            String method = "handleEntity";
            mLTH.traceEntry(this, method, pScannerID , "Properties to persist for "+pCIMClassNameToPersist+": "+
            		DiskMessageHelper.toMsgString(pCIMPropertiesToPersist));
    		Hashtable mNewDBReferences = new Hashtable();
    		MapperResult mResult = null;
    		String mScannerID = null;
        // A null or empty scanner id falls back to the constructor's scanner id.
        if ( pScannerID == null || pScannerID.length() == 0 )
        {
            mScannerID = cScannerId;
        }
        else
        {
            mScannerID = pScannerID;
        }
    		String mOriginalCIMClassName = (String)(pCIMPropertiesToPersist.get("originalcimclassname")); 
    		try
    		{        
    			// The SMI-S version and dedicated flag carried in the properties, when present,
    			// steer the mapper lookup, so an entity can override the processor's SMI-S
    			// version. Any failure, a missing mapper included, is traced and wrapped in
    			// DiscoveryException.
    			Object mDedicated = pCIMPropertiesToPersist.get("dedicated");
    			Object mSMISVersion = pCIMPropertiesToPersist.get("smisversion");
    			String mDedicatedStr = null;
    			String mSMISVersionStr = null;
    			if(mDedicated != null)
    				mDedicatedStr = (String)mDedicated;
    			if(mSMISVersion != null)
    				mSMISVersionStr = (String)mSMISVersion;
    			DBAttributeMapper mMapper =  getMapper(pCIMClassNameToPersist, mOriginalCIMClassName,mSMISVersionStr, mDedicatedStr);
    			if (mMapper == null)
    				throw new DiscoveryException("No Mapper found for "+ pCIMClassNameToPersist);			
    			mResult = persist(pProcessID,mMapper , pCIMPropertiesToPersist , mScannerID ,jobLogger);
    			// Zone members written as plain entities are counted like those from
    			// handleAssociation, so getZoneMemCount covers both paths.
    			if (mOriginalCIMClassName.equalsIgnoreCase("CIM_ZoneMembershipSettingData")){
    				String mConMemId = (String)pCIMPropertiesToPersist.get("connectivitymemberid");				
    				if(!mZoneMemList.contains(mConMemId))
    					mZoneMemList.add(mConMemId);
    			}
    		} catch (Exception e){
    			mLTH.traceException(this, method, e);
    			e.printStackTrace();
    			throw new DiscoveryException(e);
    		}finally {
    			mLTH.traceExit(this,method);
    		}
    		return mResult;
    	}
    	
    	   /*
         * Persist entity into DataBase with the given mapper
         */
        public MapperResult handleEntity( String pProcessID,        			
                                    String pScannerID ,
                                    String pCIMClassNameToPersist,
                                    Hashtable pCIMPropertiesToPersist, 
                                    DBAttributeMapper mMapper) throws DiscoveryException
        {
        	// Delegates with no job logger, so SQL errors are traced but not written to a job log.
        	return handleEntity(pProcessID,pScannerID,pCIMClassNameToPersist,pCIMPropertiesToPersist, mMapper, null);
        }
        
        public MapperResult handleEntity( String pProcessID,        			
                String pScannerID ,
                                          String pCIMClassNameToPersist,
                                          Hashtable pCIMPropertiesToPersist, 
                                          DBAttributeMapper mMapper,
                                          ILogger jobLogger) throws DiscoveryException
        {
        	String method = "handleEntity";
            mLTH.traceEntry(this, method, pScannerID , "Properties to persist for "+pCIMClassNameToPersist+": "+
            		DiskMessageHelper.toMsgString(pCIMPropertiesToPersist));
        	Hashtable mNewDBReferences = new Hashtable();
        	MapperResult mResult = null;
        	String mScannerID = null;
        	if ( pScannerID == null || pScannerID.length() == 0 )
        	{
        		mScannerID = cScannerId;
        	}
        	else
        	{
        		mScannerID = pScannerID;
        	}
        	String mOriginalCIMClassName = (String)(pCIMPropertiesToPersist.get("originalcimclassname")); 
        	try
        	{
        	    // Uses the given mapper without any lookup; otherwise identical to the overload
        	    // that looks one up.
        	    mResult = persist(pProcessID,mMapper , pCIMPropertiesToPersist , mScannerID, jobLogger);
        		if (mOriginalCIMClassName.equalsIgnoreCase("CIM_ZoneMembershipSettingData")){
        			String mConMemId = (String)pCIMPropertiesToPersist.get("connectivitymemberid");				
        			if(!mZoneMemList.contains(mConMemId))
        				mZoneMemList.add(mConMemId);
        		}
        	} catch (Exception e){
        	    mLTH.traceException(this, method, e);
        	    e.printStackTrace();
        		throw new DiscoveryException(e);
        	}finally {
        		mLTH.traceExit(this, method);
        	}
        	return mResult;
        }

    
    /**
     * Finds the DB Mapper for the given parameters
     * @param pCIMClassNameToPersist
     * @param mOriginalCIMClassName
     * @param mSMISVersion the SMI-S version, or null to use the one of this processor
     * @param dedicated
     * @return the mapper, or null if none exists
     */
    private DBAttributeMapper getMapper(String pCIMClassNameToPersist, String mOriginalCIMClassName, String mSMISVersion, String dedicated){
    	String methodName = "getMapper";
    	mLTH.traceEntry(this, methodName, new Object[] {pCIMClassNameToPersist, mOriginalCIMClassName, mSMISVersion, dedicated});
    	DBAttributeMapper mMapper = null;
    	try {
    		// A null version means the processor's SMI-S version from initializeForFabric; device
    		// model and instrumentation version always come from the processor.
    		if(mSMISVersion == null)
    			mMapper = MapperRouter.getMapperRouter().findMapper(pCIMClassNameToPersist, cSMISVersion, cDeviceModel, cInstrumentationVersion, dedicated, mOriginalCIMClassName);
    		else
    			mMapper = MapperRouter.getMapperRouter().findMapper(pCIMClassNameToPersist, mSMISVersion, cDeviceModel, cInstrumentationVersion, dedicated, mOriginalCIMClassName);
    		// A missing mapper is only traced here, and printed in debug mode; each caller decides
    		// whether to throw.
    		if (mMapper == null)
    		{
    			mLTH.traceWarning(this, methodName, "DB Mapper does not exist for "+pCIMClassNameToPersist + " or original class " + mOriginalCIMClassName);
    			if (Configuration.debug) System.err.println("DB Mapper does not exist for "+pCIMClassNameToPersist + " or original class " + mOriginalCIMClassName);
    		}
    	} finally {
    		mLTH.traceExit(this, methodName);
    	}
    	return mMapper;
    }
	
	/**
	 * Appends each source value to a list kept per key in the target, creating a LinkedList the
	 * first time a key appears. Example: target {A=[1]} and source {A=2, B=3} give {A=[1, 2],
	 * B=[3]}.
	 */
	public static void addEntriesToInternalList(Map pTarget, Map pSource) {
		Iterator mIter = pSource.entrySet().iterator();
		while(mIter.hasNext()) {
			Map.Entry mSourceEntry = (Map.Entry)mIter.next();
			List mTargetValue = (List)pTarget.get(mSourceEntry.getKey());
			if (mTargetValue == null) {
				mTargetValue = new LinkedList();
				pTarget.put(mSourceEntry.getKey(),mTargetValue);
			}
			mTargetValue.add(mSourceEntry.getValue());
		}
		
	}
    
    /**
     * Writes one object through the mapper's deadlock-handling call, which also commits, then
     * raises a new-device event for each inserted row and records inserted and updated rows in the
     * inherited newEntities and modifiedEntities maps.
     */
    public MapperResult persist( String processid, DBAttributeMapper mMapper , Hashtable pCIMPropertiesToPersist , String sScanID, ILogger jobLogger ) throws Exception
    {
    	String methodName ="persist";
    	mLTH.traceEntry(this,methodName,mMapper.getClass().getName());
    	if(mLTH.isTracing(4))
    		mLTH.traceInfo(this, methodName,"ScanId: " + sScanID + ", Properties to persist: "+DiskMessageHelper.toMsgString(pCIMPropertiesToPersist));	
    	MapperResult bResult = null;
    	try{			
    		try{
    			bResult = mMapper.persistCommitAndHandleDeadlock(connection, pCIMPropertiesToPersist , sScanID);				
    		}catch(SQLException e){
    			mLTH.traceException(this, methodName, e);
        		e.printStackTrace();
    			if(jobLogger != null)
    				jobLogger.message(IRecordType.TYPE_ERROR,
    						className,
    						"handleEntity",
    						"ParserMapper_Error",
    						new String[]{e.getSQLState()});
    			try{
    				connection.rollback();
    			}catch (SQLException se){}
    			throw e;
    		}
    		
    		Map idMapNewEntities = MapperResult.convertRowsToIdentifiers(bResult.getInsertedRows());
    		Iterator iter1 = idMapNewEntities.keySet().iterator();
    		Iterator iter2 = idMapNewEntities.values().iterator();
    		// Events are skipped only when the thread-local cache holds TRUE under
    		// ref_subsystem_migrated; a missing entry counts as false.
    		Boolean isFirstProbe = false;
    		if(DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated")!= null)
    			isFirstProbe = (Boolean)DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated");
    		if(!isFirstProbe){
    			while ((iter1 != null) && iter1.hasNext()) {
    				GenericProcessor.getEventMonitorProxy().handleNewDevice(GenericProcessor.discoverEventPrefix + processid, 
    						(String)iter1.next(), (String)iter2.next(), TPCEvent.AlertTopLevelType.OTHER,0, TPCEvent.AlertCat.OTHER);
    			}            	
    		}
    		// Rows updated by this write are recorded as modified entities, grouped per key like
    		// the new ones.
    		addEntriesToInternalList(this.newEntities, idMapNewEntities);
    		addEntriesToInternalList(this.modifiedEntities,MapperResult.convertRowsToIdentifiers(bResult.getUpdatedRows()));
    	}catch (SQLException e){
    		mLTH.traceException(this, methodName, e);
        	e.printStackTrace();
    		if(jobLogger != null)
    			jobLogger.message(IRecordType.TYPE_ERROR,
    					className,
    					"handleEntity",
    					"ParserMapper_Error",
    					new String[]{e.getSQLState()});  			
    		try{
    			connection.rollback();
    		}catch (SQLException se){}
    		throw e;
    	}finally {
    		// The null check runs in finally, so when the mapper yields no result, or an exception
    		// leaves bResult unset, the caller receives this generic exception in place of the
    		// original one.
    		if (bResult == null)
    		{
    			if (Configuration.debug) System.err.println("Persist MapperResult returns null");
    			throw new Exception("Persist MapperResult returns null");
    		}
    		mLTH.traceExit(this,methodName);
    	}
                return bResult;
    }

    /**
     * close all SQL resources
     * */
    private void cleanUp(PreparedStatement ps, ResultSet rs) {
    	// Closes the result set, then the statement, ignoring close errors; does nothing when the
    	// statement is null.
    	if (ps == null) return;
    	
    	if (rs != null)
    		try {
    			rs.close();
    		} catch (SQLException e) {}
    	 
    	try {
    		ps.close();
    	} catch (SQLException e) {}
    }
    
    /**
     * Update the Found bit in the ELEMENT_PROBE_STATUS table for the element and scanner.
     */
    private void markEntryFromProbeStatus( String elementID, String scanID ) {
        // A null or empty element id or scan id skips the update. Nothing is committed here;
        // setP2PUndetectable commits after its loop, and SQL errors are traced and swallowed.
        if ( elementID == null || elementID.length() <= 0 ) return;
        if (scanID == null || scanID.length() <= 0) return;
        
        PreparedStatement ps = null;
        
        try {
            // The found-flag update is narrowed to one element and one scanner, both bound as
            // parameters.
            String sql = SqlElementProbeStatus.getQueryString( SqlElementProbeStatus.updateFound  )
            + " WHERE "
            + "ELEMENT_ID" 
            + " = ?"
            + " AND " + "SCANNER_ID" + " = ?";

            // Runs on the processor's shared connection, so the update joins whatever transaction
            // is open there.
            ps = this.connection.getConnection().prepareStatement(sql);
            ps.setString(1, elementID);
            ps.setString(2, scanID);
            
            ps.executeUpdate();
            
        } catch(SQLException e) {
            String method = "removeEntryFromProbeStatus(" + elementID + ", " + scanID + ")"; 
            mLTH.traceException(this, method, e, "Error removing entry from table.");
            
            // Print this debug information
            e.printStackTrace();
        } finally {
            cleanUp(ps, null);
        }
        
        return;
    }
    
    
    /**
     * Generate the Probe Scan ID of the fabric that the switch belongs to. 
     * 
     * @return Probe Scan ID, null if problem executing SQL statements.
     */
    private String generateProbeScanID( String cimomServiceUrl, String switchWWN ) {
        // scanID stays null when the switch WWN has no fabric row or the query fails.
        String scanID = null;
        String fabricWWN = "";
        ResultSet rs = null;
        PreparedStatement ps = null;

        try {
            String sql = SqlFabric2switch.getQueryString( SqlFabric2switch.getFabricWWN )
            + " WHERE "
            + "SWITCH_WWN" 
            + " = ?";

            ps = this.connection.getConnection().prepareStatement(sql);
            ps.setString(1, switchWWN);

            rs = ps.executeQuery();

            // Only the first row is used for the fabric wwn.

            if ( rs.next() ) {
                fabricWWN = rs.getString("FABRIC_WWN");

                // Example: service URL "U" and fabric WWN "F" give "PFST:U+F".
                scanID = "PFST:" + cimomServiceUrl + "+" + fabricWWN; 
            }
        } catch(SQLException e) {
            String method = "generateProbeScanID(" + cimomServiceUrl + ", " + switchWWN + ")"; 
            mLTH.traceException(this, method, e, "Error getting fabricWWN for switch, scanID could not be constructed.");

            // Print this debug information
            e.printStackTrace();

            scanID = null;
        } finally {
            cleanUp(ps, rs);
        }

        return scanID;
    }
    
    /**
     * Updates the detectable bit of all the port2port rows that the given port is in,
     * and of the other port of each row and its node when no other scanner found them.
     */
    public boolean setP2PUndetectable( String portid, String cimomServiceURL, String switchWWN ) {
        // For each port link containing the port, applies the setDetectable update to the link,
        // then handles the port at the other end and that port's node: each gets its detectable
        // update only if no other scanner has found it, and its probe-status row for this fabric's
        // scan id is marked. Errors on one link are traced and the loop moves on; everything is
        // committed once at the end, and true is returned when the link query and the commit
        // succeed.
        String method = "setP2PUndetectable(" + portid + ")";
        boolean rc = false;
        ResultSet rs = null;
        PreparedStatement ps = null;

        try {
            // First get the PORT2PORT rows for the specified port.
            String sql = SqlPort2port.getQueryString( SqlPort2port.getP2P )
            + " WHERE "
            + "PORT_ID1" 
            + " = ?"
            + " OR " + "PORT_ID2" 
            + " = ?";
            // Both placeholders receive the same port id, matching links where it is either end.
            ps = this.connection.getConnection().prepareStatement(sql);
            ps.setString(1, portid);
            ps.setString(2, portid);
            rs = ps.executeQuery();

            // Set up the SQL to update the detectable bit in the PORT2PORT table
            String sqlDetectable = SqlPort2port.getQueryString(SqlPort2port.setDetectable);

            // Kept outside the loop so the error trace can name the link being handled.
            int autoID = -1;

            while ( rs.next() ) {
                try {
                    autoID = rs.getInt("PORT2PORT_ID");
                    int port1 = rs.getInt("PORT_ID1");
                    int port2 = rs.getInt("PORT_ID2");

                    PreparedStatement psDet = this.connection.getConnection().prepareStatement(
                            sqlDetectable + " WHERE " + "PORT2PORT_ID" + " = " + String.valueOf(autoID));
                    psDet.executeUpdate();
                    cleanUp(psDet, null);

                    // Generate a proper scanID for the other port.
                    String scanID = generateProbeScanID( cimomServiceURL, switchWWN );

                    // See which port is not the one passed in to this method. We want that one.
                    int otherPort = (port1 != Integer.parseInt(portid)) ? port1 : port2;

                    // Example: a link with PORT_ID1 10 and PORT_ID2 20 gives other port 20 for
                    // portid "10" and 10 for "20"; portid must parse as an integer. The scanner
                    // query then looks for FOUND rows of that element under any other scanner id.
                    String sqlScanners = SqlElementProbeStatus.getQueryString( SqlElementProbeStatus.queryScannerId );

                    // Only update the otherPort if it was not found by another scanner.
                    PreparedStatement psPort = this.connection.getConnection().prepareStatement(
                            sqlScanners + " WHERE "
                            + "ELEMENT_ID" + " = " + String.valueOf(otherPort)
                            + " AND " + "SCANNER_ID" + " <> ?" 
                            + " AND " + "FOUND" + " = 1" );
                    // When no fabric row exists, scanID is null and String.valueOf turns it into
                    // the text null for this comparison; markEntryFromProbeStatus later skips its
                    // update for the same reason.
                    psPort.setString(1, String.valueOf(scanID));

                    ResultSet portIdRS = psPort.executeQuery();

                    // No other scanner found the port, so it gets the updateAllDetectable update.
                    if ( ! portIdRS.next() ) {
                        PreparedStatement psPortDet = this.connection.getConnection().prepareStatement(
                                SqlPort.getQueryString(SqlPort.updateAllDetectable) 
                                + " WHERE "
                                + "PORT_ID" + " = " + otherPort 
                        );
                        psPortDet.executeUpdate();
                        cleanUp(psPortDet, null);
                    }

                    cleanUp(psPort, portIdRS);

                    // Update the entry of the other port in the Element Probe Status table.
                    markEntryFromProbeStatus( Integer.toString(otherPort), scanID );

                    // Now see if the node that this port was attached to can also be updated.
                    String sqlNodeId = SqlPort.getQueryString(SqlPort.getNodeID)
                    + " WHERE "
                    + "PORT_ID" 
                    + " = " + String.valueOf(otherPort); 

                    PreparedStatement psNodeId = this.connection.getConnection().prepareStatement(sqlNodeId);

                    ResultSet nodeIdRS = psNodeId.executeQuery();

                    // The node step runs only when the far port has a node id; the node's
                    // detectable value is appended as 0 under the same other-scanner rule.
                    if ( nodeIdRS.next() ) {
                        int nodeId = nodeIdRS.getInt("NODE_ID"); 

                        PreparedStatement psNode = this.connection.getConnection().prepareStatement(
                                sqlScanners + " WHERE "
                                + "ELEMENT_ID" + " = " + String.valueOf(nodeId)
                                + " AND " + "SCANNER_ID" + " <> ?"
                                + " AND " + "FOUND" + " = 1" );
                        psNode.setString(1, String.valueOf(scanID));

                        ResultSet nodeRS = psNode.executeQuery();

                        if ( ! nodeRS.next() ) {
                            PreparedStatement psNodeDet = this.connection.getConnection().prepareStatement( 
                                    SqlNode.getQueryString(SqlNode.updateNodeDet) 
                                    + "0"
                                    + " WHERE "
                                    + "NODE_ID" 
                                    + " = " + nodeId
                            );
                            psNodeDet.executeUpdate();
                            cleanUp(psNodeDet, null);
                        }

                        cleanUp(psNode, nodeRS);

                        markEntryFromProbeStatus( Integer.toString(nodeId), scanID );
                    }

                    cleanUp(psNodeId, nodeIdRS);
                } catch ( SQLException e ) {
                    mLTH.traceException(this, method, e, "Error working with the port2port row for autoID " + String.valueOf(autoID));

                    // Print this debug information
                    e.printStackTrace();
                }
            }

            // Commit all the changes to the database.
            connection.commit();

            rc = true;
        } catch(SQLException e) {
            mLTH.traceException(this, method, e, "Error getting Port2port rows from the database.");

            // Print this debug information
            e.printStackTrace();
        } finally {
            cleanUp(ps, rs);
        }

        return rc;
    } 
    
    /**
     * Sets the detectable bit of the node with the given name.
     * 
     * @return the number of updated rows, 0 on error
     */
    public int updateNodeDetectable( String nodeName, int detectable ) {
        // Appends the detectable value to the update text and binds the node name, so every node
        // with that name is updated. Nothing is committed here; any SQL error returns 0, as does a
        // name matching no node.
        int rc = 0;
        PreparedStatement ps = null;
        
        try {
            String sql = SqlNode.getQueryString(SqlNode.updateNodeDet) 
                + detectable
                + " WHERE "
                + "NAME"
                + " = ?"; 
            
            ps = this.connection.getConnection().prepareStatement(sql);
            ps.setString(1, nodeName);
            
            rc = ps.executeUpdate();
        } catch (SQLException e) {
            // if any kind of error, reset the return code to 0
            rc = 0;
        }
        
        cleanUp(ps, null);
        
        return rc;
    }
    
    /**
     * provides a count for Zone Members
     * @return
     */
    public int getZoneMemCount(){
    	// Counts distinct connectivity member ids recorded by handleAssociation and the
    	// handleEntity overloads since the last reset.
    	return mZoneMemList.size();
    }
    
    /**
     * Only the zone member list is reset; the zone set, zone and CP lists keep their contents for
     * the processor's lifetime.
     */
    public void	resetZoneMemCount() {
    	if (mZoneMemList != null)
    		mZoneMemList.clear();
    	else
    		mZoneMemList = new ArrayList();
    }
    
    /**
     * provides a count for ZoneSets
     * @return
     */
    public int getZSetCount(){
    	// Number of distinct zone set ids written since the processor was created.
    	return mZSetList.size();
    }
    
    /**
     * provides a count for Zones
     * @return
     */
    public int getZoneCount(){
    	// Number of distinct zone ids written since the processor was created.
    	return mZoneList.size();
    }
    
    /**
     * Retrieves the switch blade id from the database.
     * 
     * @param cKey The key made of the switch WWN and the slot number, joined by the key separator.
     * @return The switch blade id, or null if it could not be retrieved.
     */
    private Integer getBlade_id( String cKey ) {
        String method = "getBlade_id";

        // Splits at the first separator: "S1+7" gives switch "S1" and slot "7", while "S1+7+2"
        // gives "S1" and "7+2". Keys built in this class always contain the separator.
        String WWN = cKey.substring(0, cKey.indexOf(cKeySeparator));
        String slotNumber = cKey.substring(cKey.indexOf(cKeySeparator)+1); 
        
        Integer blade_id = null;
        try {
            // Any exception from the lookup is traced and yields null, which the caller treats as
            // no blade id.
            blade_id = FabricDbAccess.getBladeIdFromSwitch( WWN.trim(), slotNumber.trim() );    
        } catch (Exception e) {
            mLTH.traceException(this, method, e, "Error getting switch_blade_id from the database.");
        }
        
        return (blade_id == null) ? null : blade_id;
    }

    /**
     * Number of distinct CP blades recorded by the blade-in-chassis branch.
     */
    public int getCPCount(){
    	return mCPList.size();
    }
    
    /**
     * This method is used to compose the zone/zoneset membership class names from
     * the class name passed into it. Since sometimes the zone/zoneset membership 
     * class is vendor specific, the vendor prefix of the class name is used.
     * 
     * @param sourceClassName The class name to get the creation class name from.
     * @param relationship Expecting a string (below) that will tell what relationship needs to be used when
     *        looking for the creation class name. Strings expected:
     *        	ZoneInZSet
     * 		   	AliasInZone
     * 		   	MemInZone
     * 		   	MemInAlias
     * @return The creation class name passed back from the method.
     */
    private String getCreationClassName( String sourceClassName , String relationship ) {
    	// Returns null when either argument is null, when the class name has none of the three
    	// prefixes, or when the prefix has no name for the relationship; the second prefix covers
    	// only zone-in-zone-set and member-in-zone. The relationship is matched ignoring case, the
    	// prefix is not.
    	String methodName = "getCreationClassName";
        String ccname = null;
        
        if (sourceClassName == null) {
        	mLTH.traceInfo(this, methodName, "sourceClassName  is null.");
        	return ccname;
        }
        
        if (relationship == null) {
        	mLTH.traceInfo(this, methodName, "relationship  is null.");
        	return ccname;
        }
        
    	
        if (sourceClassName.startsWith(this.cBrocadeClass)){
        	if(relationship.equalsIgnoreCase(cZoneInZSet)){
        		ccname = "Brocade_ZoneInZoneSet";
        	}else if(relationship.equalsIgnoreCase(cAliasInZone)){
        		ccname = "Brocade_ZoneAliasInZone";
        	}else if(relationship.equalsIgnoreCase(cMemInZone)){
        		ccname = "Brocade_ZoneMembershipSettingDataInZone";
        	}else if(relationship.equalsIgnoreCase(cMemInAlias)){
        		ccname = "Brocade_ZoneMembershipSettingDataInZoneAlias";
        	}
        }else if (sourceClassName.startsWith(this.cMcDataClass)){
        	if(relationship.equalsIgnoreCase(cZoneInZSet)){
        		ccname = "McDATA_ZoneInZoneSet";
        	}else if(relationship.equalsIgnoreCase(cMemInZone)){
        		ccname = "McDATA_ZoneMembershipInZone";
        	}            	
        }else if (sourceClassName.startsWith(this.cIbmClass)){
        	if(relationship.equalsIgnoreCase(cZoneInZSet)){
        		ccname = "IBM_ZoneInZoneSet";
        	}else if(relationship.equalsIgnoreCase(cAliasInZone)){
        		ccname = "IBM_ZoneAliasInZone";
        	}else if(relationship.equalsIgnoreCase(cMemInZone)){
        		ccname = "IBM_ZoneMembershipSettingDataInZone";
        	}else if(relationship.equalsIgnoreCase(cMemInAlias)){
        		ccname = "IBM_ZoneMembershipSettingDataInZoneAlias";
        	}            	
        }                                     
        return ccname;
    }
    
    /**
     * @return the switch blade references keyed by system name and device id
     */
    Hashtable getcDBSwitchBlade() {
    	// Returns the live blade table itself, so changes made through it affect later
    	// handleAssociation calls.
    	return cDBSwitchBlade;
    }
}
