/*
 * Persists a CIM cluster instance as a storage subsystem row. The constructor registers which
 * lower-case CIM property maps to which subsystem column. persist rewrites the incoming property
 * table and then hands it to the parent mapper: it normalises the scan ID prefix, merges the
 * identifying-info arrays into one address string, builds a display name and takes the serial
 * number from the "ID:SERIAL" name. If no subsystem is stored under that name and name format,
 * replaceName first gives a row found by address or serial and display name the new name, along
 * with its CIM key and redundancy rows.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <pre>
 * Maps the CIM class IBMTSSVC_Cluster to the storage subsystem table.
 * </pre>
 */
public class SMISIBMTSSVC_ClusterToDBMapper extends SMISCIM_ComputerSystem_TopLevelToDBMapper{
    public static final String CR = "(C) Copyright IBM Corp. 2005.";

    /**
     * Registers a single entry keyed only by the CIM class name, with the version, SMI-S and
     * device criteria left null.
     */
    public static RegistrationData[] getRegistrationData() {
        String mCIMClass = "IBMTSSVC_Cluster";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;

        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        return new RegistrationData[] { mR1 };
    }

    public SMISIBMTSSVC_ClusterToDBMapper() {
        // Each capacity value is divided by 512 during conversion and stored in its column; keys
        // are lower case because persist reads and writes pParams with lower-case keys.
        m_dataConverter.addCalculationDataConversion("allocatedcapacity","/","512");
        m_htAttribToMapperInfo.put("allocatedcapacity", new MapperInfo(StorageSubsystem.getColumnInfo("ALLOCATED_CAPACITY")));
        m_dataConverter.addCalculationDataConversion("availablecapacity","/","512");
        m_htAttribToMapperInfo.put("availablecapacity", new MapperInfo(StorageSubsystem.getColumnInfo("AVAILABLE_CAPACITY")));
        m_dataConverter.addCalculationDataConversion("backendstoragecapacity","/","512");
        m_htAttribToMapperInfo.put("backendstoragecapacity", new MapperInfo(StorageSubsystem.getColumnInfo("BACKEND_STORAGE_CAPACITY")));
        m_htAttribToMapperInfo.put("codelevel", new MapperInfo(StorageSubsystem.getColumnInfo("CODE_LEVEL")));        
        // The raw array in otheridentifyinginfo is replaced in persist by the combined address
        // string before the parent maps it to IP_ADDRESS.
        m_htAttribToMapperInfo.put("otheridentifyinginfo", new MapperInfo(StorageSubsystem.getColumnInfo("IP_ADDRESS"))); 
        m_htAttribToMapperInfo.put("timezone", new MapperInfo(StorageSubsystem.getColumnInfo("TIME_ZONE")));
        // serial_number is not read from the CIM instance as given; persist fills it from the
        // second token of the name.
        m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("SERIAL_NUMBER")));
    }

    public MapperResult persist(DBConnection pConn,
    		                    Hashtable pParams,
                             	String pScanID) throws SQLException {

        logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]
                {pConn, pParams, pScanID});
        
        // Only a leading PS1 or IV1 is rewritten, since startsWith guards replaceFirst; for
        // example "PS1x7" becomes "DS2x7", and any other scan ID passes through unchanged.
        if ( pScanID.startsWith("PS1") )
			pScanID = pScanID.replaceFirst("PS1", "DS2");
		else if (pScanID.startsWith("IV1"))
		    pScanID = pScanID.replaceFirst("IV1", "DS2");

        // Both values arrive as single strings holding CIM arrays; they are split into vectors and
        // combined by ServiceUtils into one address string that overwrites the raw entry under the
        // same key.
        String mIPArray = (String) pParams.get("otheridentifyinginfo");
        String mDescriptionsArray = (String) pParams.get("identifyingdescriptions");

        /**
         * Split the array-valued properties into vectors.
         */
        Vector mOtherIdentifyinfo = processArrayvalues(mIPArray);
        Vector mIdentifyingDescriptions = processArrayvalues(mDescriptionsArray);

        String mIPAddresses = ServiceUtils.processOtherIdentifyingInfo(mIdentifyingDescriptions, mOtherIdentifyinfo);
        pParams.put("otheridentifyinginfo", mIPAddresses);

        /**
         * Create the display name in the form SVC-2145-<element name>-IBM.
         */
        String elementname = (String)pParams.get("elementname");
        // The display name stays empty when there is no element name; otherwise the element name
        // property itself is replaced, so "node1" is stored as "SVC-2145-node1-IBM".
        String mDisplayName = new String();
        
        if (elementname != null) {
        	mDisplayName = new StringBuilder().append("SVC-2145-").append(elementname).append("-IBM").toString();
        	pParams.put("elementname", mDisplayName);
        }
        
        /* The serial number is taken from the name, which is of form ID:SERIALNUMBER
         */
        String name = (String) pParams.get("name");
        // For a name "ABC:123" the first token "ABC" is skipped and "123" is stored as the serial
        // number; a name without a colon stores nothing.
        String mSerial = new String();
        if (name != null) {
        	StringTokenizer tokens = new StringTokenizer(name, ":");
        	if (tokens.hasMoreTokens())
        		mSerial = tokens.nextToken(); // cluster id
        	if (tokens.hasMoreTokens()) {
        		mSerial = tokens.nextToken(); // serial number
        		pParams.put("SERIAL_NUMBER".toLowerCase(), mSerial);
        	}
        }
        
        // Both the name and the name format are required. The format is looked up in the
        // SMISName_Format constants and parsed as a short, so a lookup result that is not numeric
        // throws NumberFormatException.
        String mNameFormat = (String) pParams.get("nameformat");
        if (name != null && mNameFormat != null) {
        
        	StorageSubsystem mCluster = new StorageSubsystem();
        
        	mCluster.setName(name);
        	mCluster.setNameFormat(Short.parseShort(DBConstants.getValueFromKey("SMISName_Format",mNameFormat.toLowerCase())));
        
        	// A successful retrieve means the subsystem is already stored under this name and
        	// format, so only a miss triggers the rename.
        	if (!mCluster.retrieve(pConn)) {
        		/* No subsystem with this name yet: rename a matching existing subsystem
        		 * */
        		if (mDisplayName != null && mIPAddresses != null)
        			replaceName(name, mDisplayName, mIPAddresses, pConn);
        	}
        }
        
        /* Set the OS type of the subsystem to SVC
         * */        
        pParams.put("OS_TYPE".toLowerCase(), String.valueOf(21));
        
        pParams.put("TYPE".toLowerCase(), "SVC");
        
        // The parent receives the rewritten table and the converted scan ID; its result is
        // returned unchanged.
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

        logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                mReturnResult);

        return mReturnResult;
    }

    /**
     * Sets the SVC cluster name in the name field of an existing subsystem that matches
     * by IP address or serial number and by display name, and updates its redundancy entries.
     */
    private void replaceName(String pName, String pDisplayName, String pOtherIdentifyingInfo, DBConnection pCon)
    throws SQLException
    {
    	// The trace helper's exit runs in the finally block, so it is logged even when a query
    	// throws SQLException.
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "replaceName",
    			new Object[] {pCon, pName });
    	
    	try {
    		int mReturn = 0;
    		
    		String mSerialNumber = "";
    		String mClusterID = "";
    		
    		// The name is split as in persist; a missing part stays an empty string, so the query
    		// then compares SERIAL_NUMBER with ''.
    		StringTokenizer tokens = new StringTokenizer(pName, ":");
    		if (tokens.hasMoreTokens())
    			mClusterID = tokens.nextToken(); // cluster id
    		if (tokens.hasMoreTokens())
    			mSerialNumber = tokens.nextToken(); // serial number
    		
    		// Matches the display name together with either the IP address or the serial number;
    		// every value is quoted through escapeSql, and only the first matching subsystem is
    		// used.
    		String mSQLStatement = 
    			new StringBuilder().append("select ").append("SUBSYSTEM_ID").append(" from ")
    			.append(StorageSubsystem.getTablename())
    			.append(" where ((").append("IP_ADDRESS").append(" = '").append(escapeSql(pOtherIdentifyingInfo)).append("'")
    			.append(" OR ").append("SERIAL_NUMBER").append(" = '").append(escapeSql(mSerialNumber)).append("')")
    			.append(" AND ").append("DISPLAY_NAME").append(" = '").append(escapeSql(pDisplayName)).append("')").toString();
    		
    		mLTH.traceHigh(new StringBuilder().append("Invoking query ").append(mSQLStatement).toString());
    		DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
    		if (mDBResult.next()) {
    			// The subsystem row and its CIM key row are both renamed by SUBSYSTEM_ID through
    			// the deadlock-retry update; the affected row counts add up in mReturn for the
    			// final trace.
    			String mSSID = String.valueOf(mDBResult.getInt(1));
    			
    			//	Update StorageSubsystem Table
    			String mSQLUpdateStatement =

        			new StringBuilder().append("update ").append(StorageSubsystem.getTablename())
        			.append(" set ").append("NAME").append(" = ").append("'").append(escapeSql(pName)).append("' ")
        			.append(" where ").append(" ").append("SUBSYSTEM_ID").append(" = ").append(mSSID).toString();
    			
    			//	Update CIMKeySubsystem Table
    			String mSQLUpdateStatementCIMKEY =

    				new StringBuilder().append("update ").append(CimkeySubsystem.getTablename())
    				.append(" set ").append("NAME").append(" = ").append("'").append(escapeSql(pName)).append("' ")
    				.append(" where ").append(" ").append("SUBSYSTEM_ID").append(" = ").append(mSSID).toString();
    			mLTH.traceHigh(new StringBuilder().append("Invoking query ").append(mSQLUpdateStatement).toString());
    			mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon,
    					mSQLUpdateStatement, null);

    			mLTH.traceHigh(new StringBuilder().append("Invoking query ").append(mSQLUpdateStatementCIMKEY).toString());
    			mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon,
    					mSQLUpdateStatementCIMKEY, null);
    			
    			//	Update Redundancy Table
    			String mSQLStatementRedundancy =
        			new StringBuilder().append("select ").append("COMPONENT_ID").append(", ").append("IP_ADDRESS")
        			.append(", ").append("NAME").append(" from ")
        			.append(Redundancy.getTablename()).append(" where (").append("SUBSYSTEM_ID").append(" = ").append(mSSID).append(")").toString();
    			// Redundancy rows of the renamed subsystem are rewritten one by one; each
    			// component ID and name must contain a colon, since everything from the first
    			// colon on is kept.
    			mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatementRedundancy, null);
    			while (mDBResult.next()) {
    				String componentID = mDBResult.getString(1);
    				String name = mDBResult.getString(3);
    				
    				// The part before the first colon is replaced with the new cluster ID, so
    				// "OLD:node1" under cluster "NEW" becomes "NEW:node1", and the row's address
    				// is set to the new address string.
    				String newComponentID = new StringBuilder().append(mClusterID).append(componentID.substring(componentID.indexOf(':'))).toString();
    				String newIPAddress = pOtherIdentifyingInfo;
    				String newName = new StringBuilder().append(mClusterID).append(name.substring(name.indexOf(':'))).toString();
    				
    				// The WHERE clause matches the old component ID, so each update touches only
    				// the row just read.
    				String mSQLUpdateRedundancyStatement =

    					new StringBuilder().append("update ").append(Redundancy.getTablename())
    					.append(" set ").append("COMPONENT_ID").append(" = ").append("'").append(escapeSql(newComponentID)).append("', ")
    					.append("IP_ADDRESS").append(" = ").append("'").append(escapeSql(newIPAddress)).append("', ")
    					.append("NAME").append(" = ").append("'").append(escapeSql(newName)).append("'")
    					.append(" where (").append("SUBSYSTEM_ID").append(" = ").append(mSSID).append(" AND ")
    					.append("COMPONENT_ID").append(" = '").append(escapeSql(componentID)).append("')").toString();
    				mLTH.traceHigh(new StringBuilder().append("Invoking query ").append(mSQLUpdateRedundancyStatement).toString());
    				mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon,
    						mSQLUpdateRedundancyStatement, null);
    			}
    		}
    		
    		mLTH.traceInfo(new StringBuilder().append("Updated rows : ").append(mReturn).toString());
    		
    	} finally {
    		mLTH.exit(null);
    	}
    }

    /**
     * Doubles single quotes so the value can be used inside an SQL string literal.
     */
    private static String escapeSql(String pValue) {
    	// Single quotes are doubled, so "O'Neil" becomes "O''Neil" inside the quoted literal; null
    	// is returned as null.
    	return pValue == null ? null : pValue.replace("'", "''");
    }
    
}
