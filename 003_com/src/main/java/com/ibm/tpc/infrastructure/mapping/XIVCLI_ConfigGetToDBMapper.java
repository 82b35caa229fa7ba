package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.MachineTypeLabels;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResAutodiscoveredDevicesTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredNapiTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Maps XIV CLI attribute/values to the StorageSubsystem table.  
 */
public class XIVCLI_ConfigGetToDBMapper extends DBAttributeMapper
{

    private static final String className = XIVCLI_ConfigGetToDBMapper.class.getName();

	private static final String sMODEL     		     = "machine_model";
	private static final String sSERIAL    		     = "machine_serial_number";
    private static final String sTYPE      		     = "machine_type";
    private static final String sTIMEZONE    		 = "timezone";
    private static final String sDNSPRIMARY 		 = "dns_primary";
    private static final String sSYSTEMNAME 		 = "system_name";
    private static final String sVERSIONNAME 		 = "system_version";
    private static final String sNAME                = "name";
    private static final String sNAMEFORMAT          = "nameformat";    
    public static  final String sDISPLAYNAME         = "displayname";
    public static final String INPUTIP   = "inputIPAddress" ; 

		public static final String sSSID					= "ssid";  //key name of DBMapper.getThreadLocalCache(), not a real attribute 
		public static final String sSSSERIAL				= "xiv_subsystem_serial"; //key name of DBMapper.getThreadLocalCache(), not a real attribute

        /* Keys for the iSCSI data passed on through the thread local cache. */
        public static final String ISCSI_NAME = "iscsi_name";
        public static final String ISCSI_ADDRESS_MAPPING = "iscsi_address_mapping";

        /* Host type element names */
        public static final String HOST_ELEMENT_NAME = "host_element_name";
        public static final String DEFAULT_HOST_TYPE_ELEMENT_NAME = "default";
        public static final String HPUX_HOST_TYPE_ELEMENT_NAME = "hpux";

		public final static String section_name = "config_get";    //not a real attribute			
		private static final String sSUBSYSTEMNAME       = "subsystemname";
		private static final String sMFGTYPE             = "XIV";
		private static final String sACCESSINFO          = "xivgui";
		private static final String sVENDOR              = "IBM";
	    private static final String sOSTYPE            	   	 = "ostype";
	    private static final String sOPERATIONALSTATUS   	 = "opereationalstatus";
	    private static final String sCOLLECTIONSTATUS	 	 = "collectionstatus";
	    private static final String sNVS                 	 = "nvs";
	    private static final String sCONSOLIDATEDSTATUS 	 = "consolidatedstatus";
	    private static final String sPROPAGATEDSTATUS    	= "propogatedstatus";
	    
	    private static final String sCACHE               	 = "cache_memory";
	    private static final String INPUT_MODULE  = "inputmodule";
	    private static final String OTHER_MODULE_PREFIX = "module";
	    private static final String INPUT_MODULE_IP           = "inputipaddress";        
	    private static final String OTHER_MODULE_IP_PREFIX    = "ip";  
	    private static final int OTHER_MODULE_SUFFIX_START = 2;	
	    private static final String IP_COUNTER = "ipcount";

        private static final String defaultopstat      = "4";
        private static final String defaultcollecstatus = "0";
        private static final String defaultnvs          = "0";
        private static final String defaulconsolidatedst = "0";
        private static final String defaultpropstat      = "0";
        
        private static final long defaultCacheGB = 0L;  
		
		/**
		 * Attribute name for Display Product Label
		 */
		private static final String COL_DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL".toLowerCase();
		/**
		 * Attribute name for Display Machine Type
		 */
		private static final String COL_DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE".toLowerCase();
		/**
		 * Attribute name for Display Model Number
		 */
		private static final String COL_DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER".toLowerCase();
	    

    /**
     * In order for xiv napi connections to work we have to associate 
     * the "config_get" section with {DeviceType=NAPI_XIV}. In order to 
     * get this to happen only "DeviceType" will be required
     */
    public static RegistrationData[] getRegistrationData() 
    {
    	// Only the device type is given, so the "config_get" section is tied to NAPI_XIV
    	// connections without further filters.
    	String deviceType = "NAPI_XIV";
        RegistrationData registration = new RegistrationData(
            section_name, null, deviceType, null);
        
        return new RegistrationData[] { registration };
    }

    /**
     * Constructor
     */
    public XIVCLI_ConfigGetToDBMapper()
    {
        // The base mapper receives this version number; the column mappings registered below are
        // the set that goes with it.
        mapperVersion = 2; 
        
        //Converts names to the SMIS name format for the T_RES_StorageSubsystem table.  
        m_dataConverter.addSimpleDataConversion( sNAMEFORMAT, "SMISName_Format");
        
        //map name
		ColumnInfo nameCol = TResStorageSubsystemTable.getColumnInfo("NAME");
		// NAME and NAME_FORMAT are both flagged as primary key, so the subsystem row is found by
		// the pair. A changed name format therefore counts as a different subsystem.
		nameCol.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(sNAME.toLowerCase(), new MapperInfo(nameCol));
		
		//map nameformat
		ColumnInfo nameFormatCol = TResStorageSubsystemTable.getColumnInfo("NAME_FORMAT");
		nameFormatCol.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(sNAMEFORMAT.toLowerCase(), new MapperInfo(nameFormatCol));
	
	    m_htAttribToMapperInfo.put(   sSERIAL.toLowerCase(),              
	                                  new MapperInfo( TResStorageSubsystemTable.getColumnInfo(
	                                                  "SERIAL_NUMBER")));
	    
	    //TimeZone column holds the subsystem time zone
	    m_htAttribToMapperInfo.put(  sTIMEZONE.toLowerCase(),
	                                 new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	                                                 "TIME_ZONE")));
		                                                          
						   
	    m_htAttribToMapperInfo.put(  INPUTIP.toLowerCase(),
	    		                     new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    		                    		          "IP_ADDRESS")));
	   
	    //Displayname
	    m_htAttribToMapperInfo.put(  sDISPLAYNAME.toLowerCase(),
	    		                     new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    		                    		         "DISPLAY_NAME")));
	    
	    //Version Name
	    m_htAttribToMapperInfo.put(  sVERSIONNAME.toLowerCase(),
	    		                     new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    		                                     "CODE_LEVEL")));

	    // MFGTYPE  SUBSYSTEM TYPE is xiv
	    m_htAttribToMapperInfo.put(  sMFGTYPE.toLowerCase(),
	    		                     new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    		                    	             "TYPE")));
			 	   
	    //ACCESS INFO
	    m_htAttribToMapperInfo.put(  sACCESSINFO.toLowerCase(),
	    		                     new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    		                    		         "ACCESS_INFO")));
	    
	    m_htAttribToMapperInfo.put(  sOSTYPE.toLowerCase(),
	    		                     new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    		                    	             "OS_TYPE")));

	    m_htAttribToMapperInfo.put(  sOPERATIONALSTATUS.toLowerCase(),
	    	                         new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    	                        		         "OPERATIONAL_STATUS")));
	                                                          
	    m_htAttribToMapperInfo.put(  sCOLLECTIONSTATUS.toLowerCase(),	
	    		                     new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    		                    		         "COLLECTION_STATUS")));
	    
	    m_htAttribToMapperInfo.put(  sNVS.toLowerCase(),
	    		                     new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    		                    	             "NVS")));

	    m_htAttribToMapperInfo.put(  sCONSOLIDATEDSTATUS.toLowerCase(),
	    		                     new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    		                    		         "CONSOLIDATED_STATUS")));
	    
	    m_htAttribToMapperInfo.put(  sPROPAGATEDSTATUS.toLowerCase(),
	    		                     new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    		                    		         "PROPAGATED_STATUS")));
	    
	    m_htAttribToMapperInfo.put(  "CREDENTIAL_STATUS".toLowerCase(),
	    		                     new MapperInfo( TResStorageSubsystemTable.getColumnInfo( 
	    		                    		         "CREDENTIAL_STATUS")));
	    
	    m_htAttribToMapperInfo.put(  COL_DISPLAY_PRODUCT_LABEL,
	                                 new MapperInfo( StorageSubsystem.getColumnInfo(
	                                                 "DISPLAY_PRODUCT_LABEL")));
	    
	    
	    m_htAttribToMapperInfo.put(  COL_DISPLAY_MACHINE_TYPE,
	                                 new MapperInfo( StorageSubsystem.getColumnInfo( 
	                                		         "DISPLAY_MACHINE_TYPE")));

	    m_htAttribToMapperInfo.put(  COL_DISPLAY_MODEL_NUMBER,
	                                 new MapperInfo( StorageSubsystem.getColumnInfo(
	                                                 "DISPLAY_MODEL_NUMBER")));

	    // SUBSYSTEM_ID column
	    addSpecializedMapping( TResStorageSubsystemTable.getColumnInfo( "SUBSYSTEM_ID"),
	                           3);
	    
	    // Unlike the two mappings below, these specialized mappings are not tied to an input
	    // attribute. The base mapper fills these columns by the numeric mode given.
	    addSpecializedMapping( TResStorageSubsystemTable.getColumnInfo( "DETECTABLE"), 
	                           1);
	    
	    addSpecializedMapping( TResStorageSubsystemTable.getColumnInfo( "UPDATE_TIMESTAMP"), 
	                           2);
	    
        // The model and vendor attributes are resolved through specialized modes rather than
        // copied straight into the column.
        addSpecializedMapping( sMODEL.toLowerCase(), 
				               TResStorageSubsystemTable.getColumnInfo( "MODEL_ID"),
				               7 );

        addSpecializedMapping( sVENDOR.toLowerCase(), 
	                           TResStorageSubsystemTable.getColumnInfo( "VENDOR_ID"),
	                           6 );
    }


    /**
     * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper#persist(com.ibm.tpc.infrastructure.database.DBConnection, java.util.Hashtable, java.lang.String)
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pHashtable,
            String pScannerID) throws SQLException
    {
        logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", 
                new Object [] {pConn, pHashtable, pScannerID});
        
    	// Type and model must be present before anything is written. A missing value stops the
    	// whole persist with an SQLException.
    	String type = (String) pHashtable.get(sTYPE.toLowerCase());
    	if (type == null)
    		throw new SQLException("XIVCLI_ConfigGetToDBMapper requires non-null value for " + sTYPE.toLowerCase());
    	
    	String model = (String) pHashtable.get(sMODEL.toLowerCase());
    	if (model == null)
    		throw new SQLException("XIVCLI_ConfigGetToDBMapper requires non-null value for " + sMODEL.toLowerCase());
    	
    	String systemName = (String)pHashtable.get(sSYSTEMNAME.toLowerCase());
    	//get serial number and generate name for the device
    	String serial = (String) pHashtable.get(sSERIAL.toLowerCase());
    	
    	//put subsystem name into the attribute list
    	pHashtable.put(sNAME.toLowerCase(), type + '.' + serial);
    	
    	if (serial == null){
    	        throw new SQLException("XIVCLI_ConfigGetToDBMapper requires non-null value for "+ sSERIAL.toLowerCase());
    	        }
    	// With the same numbers the display name is "XIV-2810-7801234-IBM".
    	String displayname = "XIV-" + type + "-" + serial + "-IBM";
    	pHashtable.put(sDISPLAYNAME.toLowerCase(), displayname);
                  
    	    // These constants override any value of the same key in the input, so every XIV
    	    // subsystem row gets the same type, access info, vendor and default statuses on each
    	    // run.
    	    pHashtable.put(sMFGTYPE.toLowerCase(), sMFGTYPE); //subsystem type is XIV      	
    	    pHashtable.put(sACCESSINFO.toLowerCase(), sACCESSINFO);
            pHashtable.put(sVENDOR.toLowerCase(), sVENDOR);
            pHashtable.put(sOPERATIONALSTATUS.toLowerCase(), defaultopstat);
            pHashtable.put(sCOLLECTIONSTATUS.toLowerCase(), defaultcollecstatus);
            pHashtable.put(sNVS.toLowerCase(), defaultnvs);
            pHashtable.put(sCONSOLIDATEDSTATUS.toLowerCase(), defaulconsolidatedst);
            pHashtable.put(sPROPAGATEDSTATUS.toLowerCase(), defaultpropstat);
            pHashtable.put(sOSTYPE.toLowerCase(), String.valueOf(36));
            
            // An Integer 0, not a String, is stored here. The "SMISName_Format" conversion
            // registered in the constructor turns it into the column value.
            pHashtable.put( sNAMEFORMAT.toLowerCase(), 0);
            //initialize credential status
            pHashtable.put( "CREDENTIAL_STATUS".toLowerCase(), 
                            String.valueOf(SubsystemCredentialStatus.PRESENT.toID()));

            pHashtable.put(sCACHE.toLowerCase(), String.valueOf(defaultCacheGB));

            
            // Lookup the display labels from the machine type labels table. *********************************
    		Hashtable displayValues = 
        		
        		lookupDisplayValues(
        				
    					pConn, 					
    					sVENDOR, 
    					sMFGTYPE, 
    					type,
    					model 
    					);    		
    		// Display labels come last among the attribute fills, so they replace any display
    		// label keys already present in the input.
    		pHashtable.putAll(displayValues);
    		// Lookup the display labels from the machine type labels table. **********************************

            MapperResult mr = super.persist(pConn, pHashtable, pScannerID); 
             
            //persist the device personality of the subsystem, needs subsystem_id 
            
            Hashtable storageSubsystem = (Hashtable)mr.getAllRows().get(TResStorageSubsystemTable.getTablename());
            
        	// The SUBSYSTEM_ID entry is keyed by its ColumnInfo, not by the column name. It must
        	// hold a numeric string, otherwise new Integer throws NumberFormatException out of
        	// persist.
        	Integer ssKey = new Integer( (String) storageSubsystem.get(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID")) );
        	
            GenericBlockDevicePersonalityDBMapper devicePersMapper = new GenericBlockDevicePersonalityDBMapper();                
            Hashtable ssIDValue = new Hashtable();                
            ssIDValue.put( "SUBSYSTEM_ID".toLowerCase(), ssKey);
            
            // The device personality needs the subsystem id, so it can only be written after
            // super.persist has created or found the row. Its result is merged so callers see
            // both.
            MapperResult devPersResult = devicePersMapper.persist(pConn, ssIDValue, pScannerID);
            mr.addMapperResult(devPersResult);
           
            //the storage subsystem row has been persisted, read back its generated id
            Hashtable columns =  (Hashtable)mr.getAllRows().get(TResStorageSubsystemTable.getTablename());
            String autoID = (String)columns.get(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"));
            
            // The same row value read just above is checked again here. A missing id stops the
            // persist before any cache entries or dependent rows are written.
            if (autoID == null)
                throw new SQLException("XIVCLI_ConfigGetToDBMapper was unable to determine the auto-generated ID for the subsystem named: " + type + '.' + model);
            
            String subSystemName = (String)pHashtable.get(sNAME.toLowerCase());    
            
            //Place the ssid and subsystem serial into the cache for the other mappers to use
            getThreadLocalCache().put(sSSID.toLowerCase(), autoID);
            // Later mappers on this thread read the ssid, serial and names from the thread local
            // cache. These puts must stay before the helper calls below, which read
            // "ref_toplevelsystem_id" from the same cache.
            getThreadLocalCache().put(sSSSERIAL.toLowerCase(), serial);
            //get the ssid 
        	String sssid = (String) columns.get(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"));
           
            //save first details of this subsystem in thread local cache, these values are used by later mappers
        	getThreadLocalCache().put( sSUBSYSTEMNAME.toLowerCase(), type + '.' + serial );//subsystem name
        	getThreadLocalCache().put( sDISPLAYNAME.toLowerCase(), displayname );//ssystem display name
            getThreadLocalCache().put( sNAME.toLowerCase(), subSystemName ); //storagesubs name
            // This overwrites the ssid put above with a value from the same column, so both puts
            // store the same id.
            getThreadLocalCache().put( sSSID.toLowerCase(), sssid );    //subsystem's id
            getThreadLocalCache().put( sTYPE.toLowerCase(), type );     //machine type
        	getThreadLocalCache().put( "ref_toplevelsystem_id", autoID); //top system id should be this ssid
            getThreadLocalCache().put( "CODE_LEVEL".toLowerCase(), pHashtable.get(sVERSIONNAME.toLowerCase()));
            
            // This is needed for being able to support iSCSI hosts as NAPIClientSettings.
            if(Toggles.ISCSI_SUPPORT.isToggleOn()){
	            String iscsi_name = (String) pHashtable.get(ISCSI_NAME);
                 if(iscsi_name != null){
                	 getThreadLocalCache().put(ISCSI_NAME, iscsi_name);	
                 } 
                 Hashtable<String, String> iscsiInfo = (Hashtable ) pHashtable.get(ISCSI_ADDRESS_MAPPING);
                 if(iscsiInfo != null){
                	 getThreadLocalCache().put(ISCSI_ADDRESS_MAPPING, iscsiInfo);
                 }
            }

            //Collect module ips in the cache so that other mappers can use it. 
            addInterfaceModulesIPsToLocalCache(pHashtable);
            
            //add the default and hpux host type client settings for this subsystem 
            populateClientSettingData(pConn, autoID, pScannerID);            
            
       		// Errors are logged and swallowed inside these two helpers, so a failure there never
       		// makes persist fail after the subsystem row is already written.
       		handleCapabilityData(pConn,pHashtable);
       		
       		handleMultipleIPs(pConn,pHashtable);
       		
            logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
            
            return mr;
    }            
 
    /**
     * This method obtains the module/IP pairs of the NAPIXIV interface modules and puts
     * them into the threadLocalCache for later mappers.
     * @param pHashtable Hashtable that contains the NAPIXIV CLI parsed key-value.
     */
    private void addInterfaceModulesIPsToLocalCache(Hashtable pHashtable){
    	
    	// The input module pair is cached with the module value as key and its IP as value. The
    	// pair is skipped unless both are present.
    	Object module = null;
    	Object ip = null;
    	//input module
    	module = pHashtable.get(INPUT_MODULE);
        ip = pHashtable.get(INPUT_MODULE_IP);
        if(module != null && ip != null){
            getThreadLocalCache().put(module, ip);
        }
        
        //we figure out how many ips there are, starting from module2 and ip2 and store them into
        //thread local cache
        Object cnt = pHashtable.get(IP_COUNTER);
        // A missing counter becomes -1 and skips the loop. A non-numeric counter throws
        // NumberFormatException to the caller.
        String sCount = cnt != null ? cnt.toString() : "-1";                       
        int count = Integer.parseInt(sCount);
        
        if(count > 0){
        	
        	//turns out there are more ips
        	int i = OTHER_MODULE_SUFFIX_START;
	        // Indices run from 2 up to count - 1. For example, an ipcount of 4 reads module2/ip2
	        // and module3/ip3. A count of 2 or less adds nothing beyond the input module.
	        while (i<count){
	        	module = pHashtable.get(OTHER_MODULE_PREFIX+i);
	        	ip = pHashtable.get(OTHER_MODULE_IP_PREFIX+i);
	        	if(module != null && ip != null){
	                getThreadLocalCache().put(module, ip);
	            }
	        	i++;
	        }
        }     	
    }

    /* This method stores the second and third Ip if we have found any for this storage 
     * subsystem.
     */
     private void  handleMultipleIPs(DBConnection pConn,Hashtable pHashtable) {        

         String napiIDStr=null;
         // Nothing is updated unless the input carries "ref_napi_id". A non-numeric id throws
         // NumberFormatException out of this method, because the parse runs outside the try block.
         if( (napiIDStr = (String)pHashtable.get("ref_napi_id")) != null ){
             
             int napiID =Integer.parseInt((String)pHashtable.get("ref_napi_id"));
             String ip2=(String)pHashtable.get("ip2");
             String ip3=(String)pHashtable.get("ip3");
             
             //no additional addresses
             if(ip2 ==null && ip3 ==null)	return;
             
             DBPreparedStatement stmt=null;
             StringBuffer sb=new StringBuffer("update ");
             sb.append(TResRegisteredNapiTable.getTablename()).append(" set ");
             sb.append("SECOND_IP_ADDRESS").append((" = ?, "));
             sb.append("THIRD_IP_ADDRESS").append((" = ? where "));
             sb.append("NAPI_ID").append(" = ?");
           
		     try{
                 stmt=pConn.prepareStatement(sb.toString());
                 stmt.setString(1, ip2==null? null:ip2);
                 stmt.setString(2, ip3==null ? null : ip3);
                 stmt.setInt(3, napiID);
                 stmt.executeUpdate();
				 // The update is committed before the deletes start, so it stays in place even if
				 // a delete fails afterwards.
				 pConn.commit();                 
				 try{ stmt.close(); }
				 catch(Exception ignoer) {}
                 
                 StringBuffer delSQL=new StringBuffer("Delete from ");
                 delSQL.append(TResAutodiscoveredDevicesTable.getTablename()).append(" where ");
                 // The same prepared delete is reused for each extra address. It removes
                 // autodiscovered rows of this resource type whose IP equals ip2 or ip3.
                 delSQL.append("RESOURCE_TYPE").append(" =  ").append(78);
                 delSQL.append(" and ").append("IP_ADDRESS").append(" = ? ");
                 
                 stmt=pConn.prepareStatement(delSQL.toString());                 
                 if(ip2 !=null){
                     stmt.setString(1, ip2);                     
                     stmt.executeUpdate();                     
                 }
                 if(ip3 !=null){
                     stmt.setString(1, ip3);                     
                     stmt.executeUpdate();                     
                 }               
				 // The deletes are committed together here. If the first delete throws, the second
				 // one never runs.
				 pConn.commit();

            }catch (Exception ex){
                // All failures are only traced, and the caller continues.
                if ( TraceLogger.enableTrace )
                    TraceLogger.exception(className, "handleMultipleIPs()", ex);                
     		
			}finally{ 
				 // The statement from the update step is closed early, so this finally block only
				 // closes the one still open.
				 if(stmt!=null)
					try{ stmt.close(); }
				    catch(Exception ignoer) {}    	    	    
			}

         } 
    }    
       
    /**
     * Links the subsystem to its NAPI and inserts or updates the capability data
     * of the subsystem.
     * @param  pConnection DBConnection object
     * @param  pProps has param data.     
     */

     private void handleCapabilityData(DBConnection pConnection, Hashtable pProps) {
 
     	try{
     		
     		Napi2device napi2dev=new Napi2device();
     		// This relies on persist having put "ref_toplevelsystem_id" into the cache before the
     		// call. A missing or non-numeric value ends up in the catch block, and nothing is
     		// written.
     		int ssID = Integer.parseInt(MapperUtilities.retrieveKey("ref_toplevelsystem_id",getThreadLocalCache()).toString());
     		int napiID =Integer.parseInt((String)pProps.get("ref_napi_id"));              
     		int capabID=-1;
     		
     		napi2dev.setDeviceId(ssID);
     		napi2dev.setNapiId(napiID);

     		// An existing NAPI-to-device link supplies the capability id to update. Otherwise the
     		// link is inserted first with no capability, so capabID stays -1.
     		if(napi2dev.retrieve(pConnection))
     		    capabID=napi2dev.getCapabilityId();             
     		else{    
     			napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(pConnection));     
     		    napi2dev.insert(pConnection);
     		}
             
     		// The many short flags below are positional constructor arguments. Their order must
     		// match the CapabilityData constructor exactly.
     		short shortZero =  0;
     		short shortOne  = 1;
     		short shortTwo  = 2;
     		
            CapabilityData capData = new CapabilityData(
            	capabID, 
            	"2008CLI", 
            	"Array", 
            	"AP,BSP,BSV,CS,DDL,FCTP,HP,I,MM,MCS,PP,S,", 
            	shortOne,  //Space Management bit
            	shortOne, // flashcopy
            	shortOne, // remote license
            	shortOne, // Yokohama Tiger License (may not exist in traditional box)
            	shortOne, //Storage Encryption
            	shortZero, //SKLM bit
            	shortOne, //multi customer (always yes)
            	shortZero,//can dump support 
            	shortOne,
            	2147483647L,
            	"0", //with hard limits set the number to 0 so that it wont' display in SSPC
            	shortZero, // short systemByteSizeOrder
            	3,  // int storageAdminURLPort
            	shortOne, // boolean supportsTwoWayReplicationTopology,
            	shortOne, // boolean systemSupportsLevelSeven,
            	shortZero, // boolean supportsQuotaManagement
            	shortZero, // boolean collectCapacityFromHosts:
            	shortZero, // boolean collectEssInfoFromHosts
            	shortOne, // short collectRaidArrays
            	shortOne, // boolean supportsVolumeReweight
            	shortOne, // boolean supportsFlexStorage
            	shortZero, // boolean supportsLevelZero
            	shortZero, // boolean supportsManagedDiskMigration
            	null, //for ess's signature only
            	shortOne, //short isActive -> set to true since we are working on ACTIVE values
            	100,// short version                                        
            	shortZero,// supportedFLCType => set it to 0 for now 
            	shortOne, // geclPropertyAutodiscovered
            	100L,
            	2048,
            	shortTwo, // umfd should not be collected for XIV
            	shortZero, // do not allow this machine to be standalone
            	ssID, // ID of this machine's top-level system.
            	(short)0, // indicate that the thin reserved supported check was not made
            	(short)1 //indicate that discover time is detected  
            );
           
            // Only a positive id counts as existing. Otherwise a new id is drawn, the row is
            // inserted, and the link is updated to point at it.
            if(capabID > 0)
                capData.update(pConnection);                        
            else{                
            	  capabID = AutoIdentifier.getIdentifier(1, 1);
            	  capData.setCapabilityDataId(capabID);
            	  capData.insert(pConnection);
            	  napi2dev.setCapabilityId(capabID);
                  napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(pConnection));
                  napi2dev.update(pConnection);
            } 
         // A single commit covers the link and the capability row. On any exception nothing is
         // committed here.
         pConnection.commit();    
         
     	}catch (Exception ex){          	    	
               // Failures are traced only, so persist still returns normally.
               if ( TraceLogger.enableTrace )
                   TraceLogger.exception(className, "handleCapabilityData()", ex);                
         }   
    }
     /**
     * Populates the default and the hpux host type rows into the NAPI client settings
     * of the subsystem.
     * @param pConn
     * @param pSubsystemID
     * @param pScannerID
     * @throws SQLException
     */
    private MapperResult populateClientSettingData( DBConnection pConn, String pSubsystemID, String pScannerID) throws SQLException
    {
	    MapperResult mr = null; 
	    // One mapper and one attribute table serve both host types. Only the element name changes
	    // between the two calls.
	    NAPIXIV_SpecialTypeToClientSettingDataDBMapper csMapper = new NAPIXIV_SpecialTypeToClientSettingDataDBMapper();	    
	    Hashtable<Object,Object> csAttributes = new Hashtable<Object,Object>(); 
	    
	    // Default host type
	    csAttributes.put("ELEMENT_NAME".toLowerCase(),
				   		     DEFAULT_HOST_TYPE_ELEMENT_NAME);
	    // The subsystem id is keyed as "SUBSYSTEM_ID" in upper case, unlike the lower-cased
	    // element name key.
	    csAttributes.put("SUBSYSTEM_ID", pSubsystemID);
	    mr = csMapper.persist(pConn, csAttributes, pScannerID);	    
	   
	    // For supporting HPUX
	    csAttributes.put("ELEMENT_NAME".toLowerCase(),
			   		     HPUX_HOST_TYPE_ELEMENT_NAME);
	    // Only the result of the second call is returned. Neither result is merged into the
	    // caller's MapperResult by persist.
	    mr = csMapper.persist(pConn, csAttributes, pScannerID);
	    	   
	    return mr; 
    }    
    
    /**
     * Doubles single quotes so a value can be placed inside a quoted SQL literal.
     */
    private static String escapeSql(String value)
    {
        // A null value stays null, and StringBuilder.append then writes the text "null" into the
        // literal.
        return value == null ? null : value.replace("'", "''");
    }
    
    /********************************************************************************
	   * THIS METHOD GETS THE DISPLAY LABELS FROM THE MACHINE TYPE LABELS TABLE.
	   * @param pCon -- DBConnection object.
	   * @param pTPCVendor
	   * @param pTPCType
	   * @param pTPCType2
	   * @param pTPCModel
	   * @return 
	   * 	Hashtable containing the following elements:
	   * 		DISPLAY_PRODUCT_LABEL,
	   * 		DISPLAY_MACHINE_TYPE,
	   * 		DISPLAY_MODEL_NUMBER
	   * 	or values built from the input values.
	   ********************************************************************************/
	  public Hashtable lookupDisplayValues(DBConnection pCon,
  											  String pTPCVendor,
  											  String pTPCType,
  											  String pTPCType2,
  											  String pTPCModel  
	  		 )
	  {
		  Hashtable result = new Hashtable();
		  
		  String methodName = "lookupDisplayValues";
		  logEntry(myClassname, methodName,
				  new Object[] {pCon, pTPCVendor, pTPCType, pTPCType2, pTPCModel} );
		  	   		  
		  DBResultSet mDBResult = null;
		  
		  try{
			  // The first query matches vendor, device type group and machine model. In persist,
			  // the machine type is what gets passed in as pTPCType2.
			  String  mSQLStatement = new StringBuilder()
			  .append("select * from ")
			  .append(MachineTypeLabels.getTablename())
			  .append(" where ")
			  .append("TPC_VENDOR_NAME")
			  .append(" = '")
			  .append(escapeSql(pTPCVendor))
			  .append("'")
			  .append(" AND ")
			  .append("TPC_DEVICE_TYPE_GROUP")
			  .append(" = '")
			  .append(escapeSql(pTPCType))
			  .append("'")
			  .append(" AND ")
			  .append("TPC_MACHINE_MODEL")
			  .append(" = '")
			  .append(escapeSql(pTPCType2))
			  .append("'")
			  .toString();
			  
			  mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
			  
			  int count = 0;
			  boolean displaydefaultfound = false;
			  while (mDBResult.next()){
				  
				  String tempProductLabel = mDBResult.getString("DISPLAY_PRODUCT_LABEL");
				  String tempMachineType = mDBResult.getString("DISPLAY_MACHINE_TYPE");
				  String tempModelNumber = mDBResult.getString("DISPLAY_MODEL_NUMBER");
				  short tempDefault = mDBResult.getShort("DEFAULT");
				  
				  // The first row with DEFAULT = 1 wins. Each of its non-blank labels replaces
				  // what the first row stored, and its blank labels keep the first row's values.
				  // Later default rows are ignored.
				  if ((displaydefaultfound == false) && (tempDefault == 1))						
				  {
					  if (tempProductLabel != null && tempProductLabel.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());	
					  }
					  if (tempMachineType != null && tempMachineType.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
					  }
					  if (tempModelNumber != null && tempModelNumber.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim() );
					  }
					  displaydefaultfound = true;
				  }
				  else if (count == 0) // Store the first row in the result
				  {
					  if (tempProductLabel != null && tempProductLabel.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());	
					  }
					  if (tempMachineType != null && tempMachineType.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
					  }
					  if (tempModelNumber != null && tempModelNumber.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
					  }
				  }
				  
				  count++;
			  }
			  
			  // A result stays empty when no rows match or every label is blank. Either case falls
			  // through to the broader query.
			  if (result.size() > 0){
				  
				  if (result.get(COL_DISPLAY_MODEL_NUMBER) == null)
				  {
					  // A missing model label is filled with the input model, so a returned table
					  // always holds a model number.
					  result.put(COL_DISPLAY_MODEL_NUMBER, pTPCModel);
				  }				  	
				  logExit(myClassname, methodName, null);
				  
				  return result;
			  }
			
		  }catch(SQLException sqle){
			  
			  logException(myClassname, methodName, sqle, 
			  "Encountered an error retrieving Displayable ProductName, Type and Model.");
		  } finally {
			  if (mDBResult != null)
			  {
				  try //close the result set.
				  {
					  mDBResult.close();
				  }
				  catch (Exception ignore)
				  {					  
				  }
			  }
		  }
		  
		  //IF CODE GETS TO THIS POINT, ONE OF THE FOLLOWING OCCURRED:
		  //1. No matches for TPC Vendor, TPC Type and TPC Model Number
		  //2. SQL Exception occurred. 
		  if (result.size() > 0)
			  result = new Hashtable();
		  
		  try{		  		  		  
			  // The second query drops the machine model filter, so any row for the vendor and
			  // type group can supply the labels, with the same default-row rule.
			  String  mSQLStatement = new StringBuilder()
			  .append("select * from ")
			  .append(MachineTypeLabels.getTablename())
			  .append(" where ")
			  .append("TPC_VENDOR_NAME")
			  .append(" = '")
			  .append(escapeSql(pTPCVendor))
			  .append("'")
			  .append(" AND ")
			  .append("TPC_DEVICE_TYPE_GROUP")
			  .append(" = '")
			  .append(escapeSql(pTPCType))
			  .append("'")			  
			  .toString();		  		
			  
			  // The same variable is reused for this query. The first result set was already
			  // closed in the finally block above.
			  mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
			  
			  int count = 0;					
			  boolean displaydefaultfound = false;
			  while (mDBResult.next()){
				  
				  String tempProductLabel = mDBResult.getString("DISPLAY_PRODUCT_LABEL");
				  String tempMachineType = mDBResult.getString("DISPLAY_MACHINE_TYPE");
				  String tempModelNumber = mDBResult.getString("DISPLAY_MODEL_NUMBER");
				  short tempDefault = mDBResult.getShort("DEFAULT");
				  
				  if ((displaydefaultfound == false) && (tempDefault == 1))						
				  {
					  if (tempProductLabel != null && tempProductLabel.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());	
					  }
					  if (tempMachineType != null && tempMachineType.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
					  }
					  if (tempModelNumber != null && tempModelNumber.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim() );
					  }
					  displaydefaultfound = true;
				  }
				  else if (count == 0) // Store the first row in the result
				  {
					  if (tempProductLabel != null && tempProductLabel.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());	
					  }
					  if (tempMachineType != null && tempMachineType.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
					  }
					  if (tempModelNumber != null && tempModelNumber.trim().length() > 0)
					  {
						  result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
					  }
				  }
				  
				  count++;
			  }				
		
			  if (result.size() > 0){
				  
				  if (result.get(COL_DISPLAY_MODEL_NUMBER) == null)
				  {
					  result.put(COL_DISPLAY_MODEL_NUMBER, pTPCModel);
				  }
				  
				  logExit(myClassname, methodName, null);
				  
				  return result;
			  }
		  }catch(SQLException sqle){
			  
			  logException(myClassname, methodName, sqle, 
			  "Encountered an error retrieving Displayable ProductName, Type and Model.");
		  } finally {
			  if (mDBResult != null)
			  {
				  try
				  {
					  mDBResult.close();
				  }
				  catch (Exception ignore)
				  {					  
				  }
			  }
		  }
		  
		  //IF CODE GETS TO THIS POINT, NO DISPLAY VALUES WERE FOUND:
		  //1. No matches for TPC Vendor, TPC Type and TPC Model Number
		  //2. No matches for TPC Vendor and TPC Type
		  //3. or an SQL Exception occurred. 
		  result = new Hashtable();		  
		  //Return values built from the input values.		  
		  result.put(COL_DISPLAY_PRODUCT_LABEL, pTPCVendor + " " + pTPCType);
		  result.put(COL_DISPLAY_MACHINE_TYPE, pTPCType2);
		  result.put(COL_DISPLAY_MODEL_NUMBER, pTPCModel);
			  
	  	  logExit(myClassname, methodName, null);
	  	  		  
		  return result;
	  
	  }    
   
}
