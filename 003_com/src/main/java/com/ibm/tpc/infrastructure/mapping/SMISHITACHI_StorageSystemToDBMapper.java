/*
 * Derives the type, OS type, serial number and IP address of a storage system from its SMI-S
 * properties, writes them into pParams, then calls the inherited top-level persist. The type comes
 * from a case-insensitive search of elementname, description and caption. The serial number is
 * read by position from paired plus-separated lists. The IP address is the second '@'-separated
 * token of elementname.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class SMISHITACHI_StorageSystemToDBMapper extends SMISCIM_ComputerSystem_TopLevelToDBMapper {
	
	public static final String CR = "(C) Copyright Example Corp. 2005."; 
	
    public static RegistrationData[] getRegistrationData(){
    	
    	String mCIMClass = "HITACHI_StorageSystem";
    	String mSMIS = null;
    	String mDeviceType = null;
    	String mAgentVersion = null;
    	String mDedicated = null;
    	
    	// The same class is registered three times: once with a null SMI-S version and then with
    	// two specific versions.
    	RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
    	
    	mSMIS = "1.0.3";
    	RegistrationData mR2 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
    	
    	mSMIS = "1.1.0";
    	RegistrationData mR3 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);    	
    	
    	return new RegistrationData[] {mR1, mR2, mR3}; 
    	
    }
	
    /**
     * Constructor for SMISHITACHI_StorageSystemToDBMapper
     * Adds the mapping of the IP address to the storage subsystem.
     */
    public SMISHITACHI_StorageSystemToDBMapper() {
        super();
        // The key is lowercase, the same form persist uses when it puts ip_address into pParams.
        m_htAttribToMapperInfo.put("IP_ADDRESS".toLowerCase(), 
                new MapperInfo(StorageSubsystem.
                		getColumnInfo("IP_ADDRESS")));    	
    }
    
    @Override
    public MapperResult persist(DBConnection pConn,
			Hashtable pParams,
			String pScanID) throws SQLException {
		logEntry(this.getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)",new Object[] {pConn, pParams, pScanID});
    	
		// retrieve ip_address from elementname and type from elementname, description and caption
		String elementName = (String) pParams.get("elementname");
		
		String description = (String) pParams.get("description");
		String caption = (String) pParams.get("caption");

		// "xp" in any of the three fields, ignoring case, sets type XP and OS type 18, and the
		// serial-number lookup below is skipped.
		if((elementName != null && elementName.toLowerCase().indexOf("xp")>-1)
			|| (description != null && description.toLowerCase().indexOf("xp")>-1)
			|| (caption != null && caption.toLowerCase().indexOf("xp")>-1)){
			//then this system is XP as such we have to set following properties:
			//TYPE = XP
			pParams.put("TYPE".toLowerCase(), "XP");
			//OS_TYPE = 18 
			pParams.put("OS_TYPE".toLowerCase(), String.valueOf(18));
		}else{
			//see if this system is VSP
			if((elementName != null && elementName.toLowerCase().indexOf("vsp")>-1)
					|| (description != null && description.toLowerCase().indexOf("vsp")>-1)
					|| (caption != null && caption.toLowerCase().indexOf("vsp")>-1)){
				// Reached only when no field contains "xp". "vsp" gives OS type 53, anything else
				// gives 14, and both cases get type HDS.
				pParams.put("OS_TYPE".toLowerCase(), String.valueOf(53));			
			}else{
				//OS_TYPE = 14 
				pParams.put("OS_TYPE".toLowerCase(), String.valueOf(14));
			}
		    //TYPE = HDS
	        pParams.put("TYPE".toLowerCase(), "HDS");
	        //serial number will be obtained from other identifying info
	        String opstatus = (String) pParams.get("otheridentifyinginfo");
	    	String opstatusdescription = (String)pParams.get("identifyingdescriptions");
	    	// Both lists are needed, because element i of the description list labels the
	    	// plus-separated tokens of element i of the value list.
	    	if( opstatus != null && opstatusdescription != null){
	    		
		        Vector opArray = processArrayvalues(opstatus);
		        Vector opArrayDesc = processArrayvalues(opstatusdescription);	
		        try{
			        for (int i=0; i<opArrayDesc.size(); i++){
			        	StringTokenizer tokens = new StringTokenizer((String)opArrayDesc.elementAt(i), "+");
				        int pos = 0;
				        while (tokens.hasMoreTokens()) {
				            pos ++;
				        	String temp = tokens.nextToken().trim();
				            if(temp.equalsIgnoreCase("serial")){
				            	String mSerialValue = new String(" ");
				            	StringTokenizer tokensValues = new StringTokenizer((String)opArray.elementAt(i), "+");
				            	// Reads pos tokens, so the last one read sits at the same position
				            	// as the "serial" label. For example, descriptions "Vendor+Serial"
				            	// and values "ABC+12345" give pos 2 and a serial number of 12345.
				            	for (int j=0; j<pos; j++){
				            		mSerialValue = tokensValues.nextToken().trim();
				            	}				            	
			                	pParams.put("SERIAL_NUMBER".toLowerCase(), mSerialValue);
				            	// This leaves only the label loop, so a later description element
				            	// that also matches overwrites serial_number.
				            	break;
				            }
				        }
			        }
		        }catch (Exception e)
		        {
				    // Too few value elements or tokens throw here; any serial number already
				    // stored is kept and persist continues.
				    logWarning(
				    		this.getClass().getName(),
				    		"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				    		"Unable to parse serial number");
		        }
			}
		}
		
        if(elementName!=null){
	        StringTokenizer tokens = new StringTokenizer(elementName,"@");
	    
	        if (tokens.hasMoreTokens()) {
	        	elementName = tokens.nextToken();        	
	        }
	        
	        if (tokens.hasMoreTokens()){
	        	elementName = tokens.nextToken();
	        	//IP_ADDRESS
				pParams.put("IP_ADDRESS".toLowerCase(), elementName);
	        }
        }
		
		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
    
		logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)" , mReturnResult);
		return mReturnResult;

	}
}
