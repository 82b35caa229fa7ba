package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Node;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Maps IBMTSSML3584_ChangerDevice to the database and also persists
 * the node of the library, whose display name is calculated here.
 */
public class SMIS11IBMTSSML3584_ChangerDeviceToDBMapper extends SMIS11CIM_ChangerDeviceToDBMapper
{
	public static final String COPYRIGHT = 
    "\n    Licensed Materials - Property of IBM\n"
	+   "    5608-TPC\n"
	+   "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"
	+	"    US Government Users Restricted Rights - Use, duplication or\n"
	+	"    disclosure restricted by GSA ADP Schedule Contract with\n"
	+	"    IBM Corp.\n";

	public static DBAttributeMapper.RegistrationData[] getRegistrationData()
	{
		DBAttributeMapper.RegistrationData[] mResult;
		String mCIMClass = "IBMTSSML3584_ChangerDevice";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		DBAttributeMapper.RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		mResult = new DBAttributeMapper.RegistrationData[] {mR1};
		return mResult;
	}

	/**
	 * Creates a new instance of SMIS11IBMTSSML3584_ChangerDeviceToDBMapper
	 */
	public SMIS11IBMTSSML3584_ChangerDeviceToDBMapper()
	{
		super();
		// This attribute is mapped by the superclass but dropped here, so it is never written for
		// this device.
		m_htAttribToMapperInfo.remove("ref_tape_location_id");
	}	

	public MapperResult persist(
		DBConnection pConn,
		Hashtable pParams,
		String pScanID)
		throws SQLException
	{
		MapperResult mLibraryResult;

		logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] { pConn, pParams, pScanID});
	
		String mDeviceID = (String)pParams.get("deviceid");
		// The WWNN is taken from deviceid; a null or empty deviceid gives "" and so an empty
		// display name.
		String mWWNN = extractWWPNFromName(mDeviceID);
		String mDN = createDisplayName(mWWNN);
		
		
		Hashtable mNodeHT = new Hashtable();
		
		// If SCSI is mentioned in node parameters by agent add "(SCSI)" to display name of node parameters.
		
		if(pParams.get("SCSI")!=null){
			String bSCSI= (String) pParams.get("SCSI");
			if(bSCSI.equalsIgnoreCase("true")){
				mDN= mDN+" (SCSI)";
				mNodeHT.put("nameformat", new String("other"));
			}
		}
		
		pParams.put("displayname",mDN);
		
		// initially create node for library
		NodeMapper mNodeMapper = new SMIS11CIM_ChangerDeviceToDBMapper.NodeMapper();
		// new String(mWWNN) needs non-null input; extractWWPNFromName never returns null, so this
		// holds.
		mNodeHT.put("permanentaddress", new String(mWWNN));
		mNodeHT.put("displayname", new String(mDN));
		mNodeHT.put("ref_toplevelsystem_id", (String) pParams.get("ref_toplevelsystem_id"));
		MapperResult mNodeMapperResult = mNodeMapper.persist(pConn, mNodeHT, pScanID);
		Hashtable mNodeResultHT = mNodeMapperResult.getAllRows();
		// The node must be persisted first, because its generated NODE_ID becomes ref_node_id on
		// the library row written by super.persist.
		String mNodeID = (String)((Hashtable)mNodeResultHT.get(Node.getTablename())).get(Node.getColumnInfo("NODE_ID"));
		
		pParams.put("ref_node_id", mNodeID);
	
		// Call superclass persist method here to persist the library records
		mLibraryResult = super.persist(pConn, pParams, pScanID);
	
		// combine Node result with Library result and return
		mLibraryResult.addMapperResult(mNodeMapperResult);

		logExit(
			this.getClass().getName(),
			"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
			mLibraryResult );
		return mLibraryResult;
	}

	/**
	 * Strips the first 7 characters from the given WWNN.
	 * @param pWWNN
	 * @return the display name, or an empty string if the WWNN is too short
	 */
	private String createDisplayName(String pWWNN)
	{
		// Values shorter than 7 characters give "" instead of a substring exception.
		if (pWWNN == null || pWWNN.length() < 7)
		{
			return "";
		}
		int bLength = pWWNN.length();
		// For example, "500507630F012345" becomes "30F012345".
		pWWNN = pWWNN.substring(7,bLength);
		return pWWNN;
		
	}
	
	/**
	 * @param pUniqueID in the format : "<prefix> : <WWPNNumber>"
	 * @return WWPNnumber without blanks
	 */
	private String extractWWPNFromName(String pUniqueID)
	{
		if (pUniqueID == null || pUniqueID.length() <= 0)
		{
			return "";
		}
		// Everything after the first ':' is kept; without a ':', indexOf gives -1 and the whole
		// string is kept. For example, "WWN : 50 05 07" gives "500507".
		String	bWWPN = pUniqueID.substring(pUniqueID.indexOf(":")+1, pUniqueID.length());
		bWWPN = bWWPN.replaceAll(" ", "");
		return bWWPN;		
	}
}
