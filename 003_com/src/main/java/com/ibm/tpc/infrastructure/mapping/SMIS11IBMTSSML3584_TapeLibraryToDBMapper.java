package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Tape library mapper that also fills DISPLAY_NAME with a name built from the serial number.
 */
public class SMIS11IBMTSSML3584_TapeLibraryToDBMapper extends SMIS11CIM_TapeLibraryToDBMapper
{

	public final static String CR = "(C) Copyright IBM Corp. 2005.";

	public static RegistrationData[] getRegistrationData()
	{

		String cimClass = null, changelog=null, vendorid=null, version=null, dependendagent=null;

		cimClass = "IBMTSSML3584_TapeLibrary";
		changelog = null;
		vendorid = null;
		version = null;
		dependendagent = null;
		RegistrationData r1 = new RegistrationData(cimClass, changelog, vendorid, version, dependendagent);
		return new RegistrationData[] { r1};
	}

	public static final String sDISPLAYNAME_SPECIALISED = "displaynamespecsialised";
	

	public SMIS11IBMTSSML3584_TapeLibraryToDBMapper() {
	    super ();
	    
		//replace the inherited displayname mapping with a dedicated attribute for the DISPLAY_NAME column
		m_htAttribToMapperInfo.remove("displayname");
		// A separate attribute key is used so that the inherited displayname value is not written
		// to DISPLAY_NAME.
		m_htAttribToMapperInfo.put(sDISPLAYNAME_SPECIALISED, new MapperInfo(TapeLibrary.getColumnInfo("DISPLAY_NAME")));
		
		

	}
	
	/**
	 * <p>toString.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public String toString() {
		return this.getClass().toString();
	}
	
	/** {@inheritDoc} */
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
	{
	    logEntry (this.getClass ().getName (), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object [] {pConn, pParams, pScanID});
	    
	    String bName = (String) pParams.get("name");
	    // Without a name, no display name is set and the superclass persists the rest unchanged.
	    if(bName != null)
	    {
	    	//populate DISPLAY_NAME with a name derived from the serial number
	    	pParams.put(sDISPLAYNAME_SPECIALISED, createDisplayName(bName));
	    }
	    

        MapperResult mLibraryResult = super.persist (pConn, pParams, pScanID);

        logExit (this.getClass ().getName (), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mLibraryResult);
        return mLibraryResult;

	}
	
	
	/**
	 * Builds "Tape-3584-<serial>-IBM" from the third whitespace separated token, so "a b +123"
	 * gives "Tape-3584-123-IBM". Returns an empty string when the input is null, empty or has
	 * fewer than three tokens.
	 */
	private String createDisplayName(String pUniqueID)
	{
		if(pUniqueID == null || pUniqueID.length() <= 0)
			return "";
		
		// the serial number is the third whitespace separated token
	    String bSN = "";
	    StringTokenizer bTokenizer = new StringTokenizer(pUniqueID);   
	    try
	    {
	        bSN = bTokenizer.nextToken();
	        bSN = bTokenizer.nextToken();
	        bSN = bTokenizer.nextToken();
	        
	        // strip a leading + sign from the serial number
	        bSN = bSN.trim();
	        if(bSN.indexOf("+") == 0)
	        	bSN = bSN.substring(1);
	        
	    }
	    catch(Exception nse)
	    {	       
	    	return ""; //return emptystring if bad format for uniqueID attribute
	    }
	    

		String bName = "Tape-3584-";
		bName += bSN;
		bName += "-IBM";		
		return bName;

	}

}
