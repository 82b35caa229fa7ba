/*
 * Maps the attributes of IBMTSSML3584_TapeLibraryProduct instances onto tape frame or tape library
 * database columns. The constructor fills m_htAttribToMapperInfo, and since mapperVersion is set
 * to 2, name and vendor go in through addSpecializedMapping. persist picks the target per call.
 * When a ref_tag value is present the row is treated as a frame. Otherwise it is treated as the
 * library, which needs both name and vendor. The mappings that persist adds or removes stay on
 * this mapper instance, so each call's path depends on the mapping state that earlier calls left
 * behind.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeFrame;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMIS11IBMTSSML3584_TapeLibraryProductToDBMapper extends DBAttributeMapper {

    public final static String CR = "(C) Copyright IBM Corp. 2005.";
    
    
    public static final String sTAG = "ref_tag";
    public static final String sTL_NAME = "ref_toplevelsystem_name";
    public static final String sTL_NAMEFORMAT = "ref_toplevelsystem_nameformat";
    public static final String sNAME = "name";
    public static final String sVENDOR = "vendor";
    public static final String sNAME2 = "name2";
    public static final String sVENDOR2 = "vendor2";
    
    private static final String updateTS = "update_timestamp";
    private static final String detectable = "detectable";
    
	public static RegistrationData[] getRegistrationData()
	{

		String cimClass = null, changelog=null, vendorid=null, version=null;

		cimClass = "IBMTSSML3584_TapeLibraryProduct";
		changelog = null;
		vendorid = null;
		version = null;
		RegistrationData r1 = new RegistrationData(cimClass, changelog, vendorid, version);
		return new RegistrationData[] { r1};
	}

    public SMIS11IBMTSSML3584_TapeLibraryProductToDBMapper() {
        // Read again in persist, so with 2 the specialized mappings are used in both the
        // constructor and persist.
        mapperVersion = 2;
 
        ColumnInfo tagColInfo  = TapeFrame.getColumnInfo ("TAG");
        
        m_htAttribToMapperInfo.put(sTAG, new MapperInfo(tagColInfo));
        
        // The library name and name format keys map to TapeLibrary columns in both versions; they
        // identify the owning library for frame and library rows alike.
        m_htAttribToMapperInfo.put(sTL_NAME, new MapperInfo(TapeLibrary.getColumnInfo("NAME")));
        m_htAttribToMapperInfo.put(sTL_NAMEFORMAT, new MapperInfo(TapeLibrary.getColumnInfo("NAME_FORMAT")));
        
        if(mapperVersion == 1)
        {
        	m_htAttribToMapperInfo.put(sNAME, new MapperInfo(TapeFrame.getColumnInfo ("MODEL_ID")));        
        	m_htAttribToMapperInfo.put(sVENDOR, new MapperInfo(TapeFrame.getColumnInfo ("VENDOR_ID")));
        	
        	m_htAttribToMapperInfo.put(sNAME2, new MapperInfo(TapeLibrary.getColumnInfo ("MODEL_ID")));        
        	m_htAttribToMapperInfo.put(sVENDOR2, new MapperInfo(TapeLibrary.getColumnInfo ("VENDOR_ID")));
        		
        }
        else
        {
        	// name and vendor target TapeFrame columns, while name2 and vendor2 target the same
        	// columns on TapeLibrary.
        	addSpecializedMapping(sNAME, TapeFrame.getColumnInfo ("MODEL_ID"),7);        
        	addSpecializedMapping(sVENDOR, TapeFrame.getColumnInfo ("VENDOR_ID"),6);
        	addSpecializedMapping(sNAME2, TapeLibrary.getColumnInfo ("MODEL_ID"),7);        
        	addSpecializedMapping(sVENDOR2, TapeLibrary.getColumnInfo ("VENDOR_ID"),6);
        }

        
    }

    
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {


    	// Returned unchanged when there is no tag and either name or vendor is missing, so nothing
    	// is persisted in that case.
    	MapperResult mr = new MapperResult();

    	//a tag marks a frame object, otherwise the library itself is being persisted
        
        Object bTag = pParams.get(sTAG);
        
        
        if (bTag != null)
        {
        	if(mapperVersion == 2)
        	{
        		// This mapping stays registered after the call. Removing detectable keeps a
        		// mapping that an earlier library call added from being applied to a frame row.
        		addSpecializedMapping("update_timestamp", TapeFrame.getColumnInfo ("UPDATE_TIMESTAMP"),2 );
        		
        		//detectable is only mapped for library objects
        		removeSpecializedMapping(detectable);
        	}
        	
            mr = super.persist (pConn, pParams, pScanID);
        }
        else
        {
        	// extract relevant object keys from params
        	String bName = (String) pParams.remove(sNAME);
            // Removing name and vendor from pParams keeps them from also being written through the
            // frame MODEL_ID and VENDOR_ID mappings during the library persist.
            String bVendor = (String) pParams.remove(sVENDOR);
            
	        if (bName != null && bVendor != null)
	        {       	
	            // The library model is fixed: name "X" with vendor "IBM" yields name2 "3584" and
	            // vendor2 "IBM", and the name value itself is dropped.
	            pParams.put(sNAME2, "3584");
	            pParams.put(sVENDOR2, bVendor);
	            
            	if(mapperVersion == 2)
            	{
            		addSpecializedMapping(updateTS, TapeLibrary.getColumnInfo ("UPDATE_TIMESTAMP"),2 );
            		addSpecializedMapping(detectable, TapeLibrary.getColumnInfo ("DETECTABLE"),1);
        		
            	}
	            mr = super.persist (pConn, pParams, pScanID);
	            
	        }
            
        }
        
        return mr;
    }    
}
