/*
 * Maps IBMTSDS_Volume instances, registered under changelogs 1.2.0 and 1.3.0, by extending the
 * inherited volume mapping with package and data redundancy columns. persist copies
 * otheridentifyinginfo into a vpd_page83_data parameter before delegating to the parent persist.
 * It wraps the call in entry and exit logging and returns the parent's result unchanged.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMIS12IBMTSDS_VolumeToDBMapper extends SMISIBMTSDS_VolumeToDBMapper
{

    public final static String COPYRIGHT = "\n" +
            "    Licensed Materials - Property of IBM\n" +
            "    5608-TPC\n" +
            "    (c) Copyright IBM Corp. 2008  All Rights Reserved.\n"+
            "    US Government Users Restricted Rights - Use, duplication or\n"+
            "    disclosure restricted by GSA ADP Schedule Contract with\n"+
            "    IBM Corp.\n";

    public static RegistrationData[] getRegistrationData()
	{
		
		String cimClass = "", changelog="", vendorid=null, version=null;
	
        cimClass = "IBMTSDS_Volume";
        changelog = "1.2.0";
        RegistrationData r1 = new RegistrationData(cimClass, changelog, vendorid, version);
        changelog = "1.3.0";
        RegistrationData r2 = new RegistrationData(cimClass, changelog, vendorid, version);
	
		
		
		return new RegistrationData[]  {
				r1,r2
		};
	}

	public SMIS12IBMTSDS_VolumeToDBMapper() {
	    super ();
	    // These columns are added after super() so they extend, rather than get replaced by, the
	    // parent's map.
	    m_htAttribToMapperInfo.put("packageredundancy", new MapperInfo(StorageVolume.getColumnInfo ("PACKAGE_REDUNDANCY")));
	    m_htAttribToMapperInfo.put("dataredundancy", new MapperInfo(StorageVolume.getColumnInfo ("DATA_REDUNDANCY")));	    
	    
	    
	}
	
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
		logEntry (this.getClass ().getName (), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object [] {pConn, pParams, pScanID});
       
	   //need to remove [ ] brackets around escaped 83Data
		String lunwwn = (String) pParams.get("otheridentifyinginfo");
            
        // When the attribute is absent, pParams goes to the parent untouched.
        if (lunwwn != null){
			if (lunwwn.startsWith("[")){
				// Drops the first and last characters, for example "[6005ABC]" becomes "6005ABC".
				lunwwn = lunwwn.substring(1, lunwwn.length()-1);
			}
            // The key is "vpd_page83_data" and the value is lowercased, so "6005ABC" is stored as
            // "6005abc"; otheridentifyinginfo itself stays in pParams.
            pParams.put("VPD_PAGE83_DATA".toLowerCase(), lunwwn.toLowerCase()); // store lunwwn in db as VPD_PAGE83_DATA.
        }
        
        MapperResult mReturnResult = super.persist (pConn, pParams, pScanID);
        logExit (this.getClass ().getName (), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        return mReturnResult;
    
	
	
    } 

}
