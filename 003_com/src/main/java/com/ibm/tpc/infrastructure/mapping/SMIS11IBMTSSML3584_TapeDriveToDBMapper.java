package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Mapper class for the TPC DB2 columns that are populated by
 * IBMTSSML3584_TapeDrive instances
 * 
 * SCSI_uniqueID: &lt;address&gt;:34 45 23 34 45 45 23 23 12
 * WWPN: the part of the SCSI_uniqueID after the first colon, without blanks
 * DisplayName: the WWPN starting at position 7
 *
 * @see DBAttributeMapper
 */
public class SMIS11IBMTSSML3584_TapeDriveToDBMapper extends SMIS11CIM_TapeDriveToDBMapper {

	public static final String COPYRIGHT =
		"\n" +
		"    Licensed Materials - Property of IBM\n" +
		"    5608-TPC\n" +
		"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
		"    US Government Users Restricted Rights - Use, duplication or\n" +
		"    disclosure restricted by GSA ADP Schedule Contract with\n" +
		"    IBM Corp.\n";

	public static RegistrationData[] getRegistrationData()
	{
		final String mCIMClass = "IBMTSSML3584_TapeDrive";
		final String mSMIS = null;
		final String mDeviceType = null;
		final String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[]{mR1};
	}

	/**
	 * Persists the node of the tape drive and then the tape drive itself
	 *
	 * @param pConn      TPC DB connection
	 * @param pParams    Hashtable of key/values
	 * @param pScanID    the Unique Scan ID for the Scan that is populating the DB
	 * @return the results of the mapping attempt as a TPC MapperResult
	 * @throws SQLException database exception
	 */
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {

        MapperResult mLibraryResult = null;
		logEntry(this.getClass().getName(),
				 "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				 new Object[]
        		 {
                 	pConn, pParams, pScanID
                 });
		
		//create the displayname from the unique device ID
		
		String mDeviceID = (String)pParams.get("deviceid");
		
		//retrieve the WWPN from mDeviceID
		String mWWNN = extractWWPNFromName(mDeviceID);
		
		//create the display name from the WWNN
		String mDN = createDisplayName(mWWNN);
		
		// Attributes for the separate node row, which is persisted before the tape drive.
		Hashtable mNodeHT = new Hashtable();		
		
		//check for SCSI attribute
		if(pParams.get("SCSI")!=null){
			String bSCSI = (String)pParams.get("SCSI");
			// Only the exact string "true", in any case, marks the drive as SCSI; this adds a
			// suffix to the display name and sets the node's name format to "other".
			if(bSCSI.equalsIgnoreCase("true")){
				//denote that the device is scsi based
				mDN = mDN + " (SCSI)";
				// set the nameformat
				mNodeHT.put("nameformat", "other");			
			
			}
		}

		
		pParams.put("displayname", mDN);		
		
		//node mapper
		MapperResult mNodeMapperResult = null;
		SMIS11CIM_TapeDriveToDBMapper.NodeMapper mNodeMapper = new SMIS11CIM_TapeDriveToDBMapper.NodeMapper();
		
		//update the WWPN attr		
		mNodeHT.put("permanentaddress", mWWNN);

		//update the displayname for nodes
		mNodeHT.put("displayname", mDN);
		
		//update the top level system id  
		mNodeHT.put("ref_toplevelsystem_id",(String)pParams.get("ref_toplevelsystem_id"));

		//persist the nodes
		mNodeMapperResult = mNodeMapper.persist(pConn, mNodeHT, pScanID);
		Hashtable mNodeResultHT = mNodeMapperResult.getKeyReferences();
		String mNodeID = (String) mNodeResultHT.get("ref_node_id");
		pParams.put("ref_node_id", mNodeID);
		
		mLibraryResult = super.persist(pConn, pParams, pScanID);
		// The node result is attached so the caller receives both the drive and node outcomes.
		mLibraryResult.addMapperResult(mNodeMapperResult);

        logExit(this.getClass().getName(),
			    "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
			    mLibraryResult);

        
        return mLibraryResult;
    }
	
	
	/**
	 * Creates the DisplayName from its correct format from the source data.
	 * DisplayName: the substring of the WWNN starting at position 7
	 *
	 * @param pWWNN the WWNN of the drive
	 * @return the display name, or an empty string if there is no WWNN
	 */
	private String createDisplayName(String pWWNN) {
		if (pWWNN != null && pWWNN.length() > 0) {
			int bLength = pWWNN.length();
			// Drops the first 7 characters, so "344523344545232312" becomes "44545232312".
			pWWNN = pWWNN.substring(7, bLength);
			return pWWNN;
		} else
			return "";
	}

	/**
	 * Extracts the WWPN from the unique ID: the part after the first colon
	 * with all blanks removed.
	 * 
	 * @param pUniqueID the unique device ID, e.g. &lt;address&gt;:34 45 23 34 45 45 23 23 12
	 * @return the WWPN, e.g. 344523344545232312, or an empty string if there is no unique ID
	 */
	private String extractWWPNFromName(String pUniqueID) {
		if (pUniqueID != null && pUniqueID.length() > 0) {
			// When there is no colon, indexOf returns -1, so the whole string is kept; only spaces
			// are stripped, not other whitespace.
			String bWWPN = pUniqueID.substring(pUniqueID.indexOf(":") + 1, pUniqueID.length());
			bWWPN = bWWPN.replaceAll(" ", "");
			return bWWPN;
		} else
			return "";
	}
	
	/**
	 * Ad hoc driver; it passes the raw unique ID, not a WWPN, and the result is discarded.
	 */
	public static void main(String[] args) {

		String s = "203.0.113.24:34 45 23 34 45 45 23 23 12";

		SMIS11IBMTSSML3584_TapeDriveToDBMapper t = new SMIS11IBMTSSML3584_TapeDriveToDBMapper();
		t.createDisplayName(s);
	}	

}
