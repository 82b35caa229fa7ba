package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Attribute;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResCreationClassNameTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabSwCapabilityDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneDatasourceTable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Database lookups for fabrics, switches and probe entries.
 */
public class FabricDbAccess {

	private static ILogger traceLogger;
	
	static final String className;

	/**
	 * get list of CIMOM URLs of given list of fabrics
	 * 
	 * @param List mFabric
	 * 
	 * @return array of CIMOMs 
	 * 
	 * @throws exception
	 */
	
	public static String[] getCimomURLsInFabric(String[] mFabric) throws Exception{
		String methodName = "getCimomURLsInFabric";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		String[] mCimomID =null;
		ArrayList mResultList = new ArrayList();
		DBConnection con = ServiceUtils.getConnection();
		if (con == null) {
			return mCimomID;
		}
		
		// A null or empty array returns null without querying, and the connection obtained above
		// is not closed on that path.
		if(mFabric != null && mFabric.length!=0){
		
			// Builds an SQL IN list, for example {"a","b'c"} becomes ('a','b''c'). A null element
			// becomes the literal 'null' because of String.valueOf.
			String mFabricRange="(";
			
			for(int i=0; i< mFabric.length ; i++){
				// quotes are doubled so that a value cannot end the SQL string literal
				if( i== 0){
					mFabricRange += "'"+String.valueOf(mFabric[i]).replace("'", "''")+"'";
				}else{
					mFabricRange += ",'"+String.valueOf(mFabric[i]).replace("'", "''")+"'";
				}	
			}
			mFabricRange +=")";
			String mQuery = "SELECT DISTINCT(A.SERVICE_URL)        AS SERVICE_URL" 
					+ " FROM "	+ TResRegisteredCimomTable.getTablename() 			+ " A, "
							    + TResFabric2switchTable.getTablename() 	    	+ " B, "
							    + TResCimkeySwitchTable.getTablename() 				+ " C, " 
							    + TResCimom2namespaceTable.getTablename()   		+ " D  "
					+ "WHERE B.SWITCH_WWN=C.SWITCH_WWN"
				   + "  AND C.CIM_NAMESPACE_ID=D.CIM_NAMESPACE_ID" 
				   + "  AND D.CIMOM_ID=A.REG_CIMOM_ID"
				   + "  AND B.FABRIC_WWN IN "+ mFabricRange ;
	
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
			}
	
			DBResultSet dbr = null;
	
			try {
				
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
				while(dbr.next()){
					mResultList.add(dbr.getString("SERVICE_URL"));
				}
				// Commits after a read so the transaction is ended before the connection is
				// closed.
				con.commit();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				throw e;
			} finally {
				try {
					if (dbr != null) {
						dbr.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
				try {
					if (con != null) {
						con.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
	
			}
			
			// The list is never null here; this just turns an empty result into a null return
			// rather than an empty array.
			if(mResultList!=null){
				int size =mResultList.size();
				if(size >0 ){
					mCimomID = new String[size];
					for(int j =0 ; j< size ; j++){
						mCimomID[j] =(String) mResultList.get(j);
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return mCimomID;
	}

    /**
     * retrieves Zone Services Data Source CIMOM Url for Fabric
     * 
     *
     * @param String
     *
     * @return String
     *
     * @throws Exception
     * 
     */
	
	public static String getZSDataSourceCimomUrlForFabric(String fabricWWN) throws Exception{
    	String methodName = "getZSDataSourceCimomUrlForFabric";
    	if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    	}

    	//Retrieving the Zone Services Data Source CIMOM URL for given Fabric WWN
    	String cimomUrl = null;
    	DBConnection dbc = ServiceUtils.getConnection();
    	
    	if (dbc == null) {
    		return cimomUrl;
    	}
    
    	// A null WWN skips the query but the connection stays open.
    	if(fabricWWN != null) {
    		
    		// quotes are doubled so that the value cannot end the SQL string literal
    		String fabricRange = "'"+fabricWWN.replace("'", "''")+"'";
    		String query = "SELECT (A.SERVICE_URL)        AS SERVICE_URL"+
    						" FROM "+TResRegisteredCimomTable.getTablename() + " A, "+
    						TResZoneDatasourceTable.getTablename() + " B "+
    						"  WHERE B.DATA_SOURCE_ID="+
    						"A.REG_CIMOM_ID" +
    						"  AND B.DATA_SOURCE_TYPE="+3 +
    						"  AND B.FABRIC_WWN = "+fabricRange;
    		
    		DBPreparedStatement selectStmt= null;
    		DBResultSet  resultSet= null;
    		
    		try {
    			selectStmt= dbc.prepareStatement(query);        
    			resultSet =selectStmt.executeQuery(); 
    			// Every row overwrites the previous one, so with several data sources the last row
    			// returned wins.
    			while(resultSet.next()){
    				cimomUrl = resultSet.getString("SERVICE_URL");
    			}
    			
    			// The statement itself is not closed here, and a SQLException is only traced, so
    			// the caller gets null as if no data source exists.
    			resultSet.close();
    		} catch(SQLException se) {    			
    			if(TraceLogger.enableTrace) {
    	    		TraceLogger.exception(FabricDbAccess.class.getName(),methodName, se);                        	
    			}
    		} finally {				
    			try {
    				dbc.close(); 
    			} catch(SQLException innerEx) {
		       		if(TraceLogger.enableTrace) { 
		    			TraceLogger.exception(FabricDbAccess.class.getName(),methodName, innerEx); 
		    		}
    			}   
    		}   	
    	} 	
	
    	return cimomUrl;
		
	}
	
	/**
	 * get switch info for given fabric
	 * 
	 * @param String mFabric
	 * 
	 * @return list of switch info
	 * 
	 * @throws exception
	 */
	
	public static ArrayList getSwitchInfo(String mFabric) throws Exception{
		String methodName = "getSwitchInfo";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		ArrayList mArrayList= new ArrayList();
		DBConnection con = ServiceUtils.getConnection();
		// Returns null here but an empty list when the fabric is null or has no switches, so
		// callers must handle both.
		if (con == null) {
			return null;
		}
 
		if(mFabric !=null){
			String mQuery = "SELECT DISTINCT(A.SWITCH_WWN)       AS SWITCH_WWN,"
				+ "        C.NAMESPACE       AS NAMESPACE,"
				+ "        D.NAME       AS NAME,"
				+ "        E.SWITCH_ID       AS SWITCH_ID "
			+ "FROM "	+ TResFabric2switchTable.getTablename() 		+ " A, " 
						+ TResCimkeySwitchTable.getTablename() 			+ " B, "
						+ TResCimom2namespaceTable.getTablename() 		+ " C, "
						+ TResCreationClassNameTable.getTablename() 	+ " D, "
						+ TResSwitchTable.getTablename() 				+ " E "
			// quotes are doubled so that the value cannot end the SQL string literal
			+ "WHERE A.FABRIC_WWN='"+mFabric.replace("'", "''")+"'"
			   + "  AND A.SWITCH_WWN=B.SWITCH_WWN" 
			   + "  AND B.CIM_NAMESPACE_ID=C.CIM_NAMESPACE_ID"
			   + "  AND B.CREATION_CLASS_NAME_ID=D.ID" 
			   + "  AND A.SWITCH_WWN=E.SWITCH_WWN"
			   + "  AND A.DETECTABLE=1";
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
			}
			
			DBResultSet dbr = null;
			
			try {
				
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
				while(dbr.next()){
					// One map per row, keyed by the column aliases of the query.
					HashMap attribMap = new HashMap();
					attribMap.put("SWITCH_WWN", dbr.getString("SWITCH_WWN"));	
					attribMap.put("NAMESPACE", dbr.getString("NAMESPACE"));
					attribMap.put("NAME", dbr.getString("NAME"));
					// The numeric ID is stored as a string so every map value has the same type.
					attribMap.put("SWITCH_ID", ""+dbr.getInt("SWITCH_ID"));
					mArrayList.add(attribMap);
				}
				con.commit();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				throw e;
			} finally {
				try {
					if (dbr != null) {
						dbr.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
				try {
					if (con != null) {
						con.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
		
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return mArrayList;
	}
	
	/**
	 * check whether an fabric exists
	 * 
	 * @param String mFabricWWN
	 *  
	 * @return true or false
	 * 
	 */
	public static boolean isExistingFabricInDB( final String mFabricWWN) { 
		String methodName = "isExistingFabricInDB";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		boolean isExisting = false;
		DBConnection con = null;
		try {
			con = ServiceUtils.getConnection();
			if (con == null) {
				return isExisting;
			}
			//if existing fabric 
			if (mFabricWWN != null) {
				Fabric aFabric = new Fabric();
				aFabric.setFabricWwn(mFabricWWN);
				try {
					// The result of retrieve decides existence, with only the WWN set as the key.
					isExisting =aFabric.retrieve(con); 
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}	
				}
			}
		} finally {
			try
			{
				if (con != null)
					con.close();
			}
			catch (Exception e)
			{
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return isExisting; 
	}
	
	/**
	 * Returns the zoning and discovery sub-profiles recorded for switches of the given fabric, or
	 * null when the connection, the WWN or the stored value is missing.
	 */
	public static String getSupportedSubProfile (final String mFabricWWN ) throws Exception{
		String mSubProfile =null;
		String methodName = "getSupportedSubProfile";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		DBConnection con = ServiceUtils.getConnection();
		if (con == null) {
			return mSubProfile;
		}

		if(mFabricWWN !=null){
			String mQuery = "SELECT A.SMIS_SUB_PROFILES" 
			+" FROM "	+ TResFabSwCapabilityDataTable.getTablename() 	+ " A, "
						+ TResFabric2switchTable.getTablename() 		+ " B, "
						+ TResCimkeySwitchTable.getTablename() 			+ " C "
			// quotes are doubled so that the value cannot end the SQL string literal
			+"WHERE B.FABRIC_WWN='"+mFabricWWN.replace("'", "''")+"'" +
			       " AND "
			+ "      B.SWITCH_WWN=C.SWITCH_WWN" +
			       " AND "
			+ "      C.FABSW_CAPABILITY_DATA_ID=A.FABSW_CAPABILITY_DATA_ID";
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
			}

			DBResultSet dbr = null;
			
			try {
				
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
				// Only the first row is read; when switches in the fabric carry different
				// capability rows, which one wins depends on the database's row order.
				if(dbr.next()){
					mSubProfile = dbr.getString(1);
				}
				
				con.commit();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				throw e;
			} finally {
				try {
					if (dbr != null) {
						dbr.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
				try {
					if (con != null) {
						con.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
		
			}
		}
		// Builds a comma-separated list in the fixed order ZC, ZA, FDMI, FPP from whatever the
		// stored value contains, by substring match. For example a stored "FDMI;ZA" becomes
		// "ZA,FDMI". Null is returned when none match or nothing was found.
		String mSubProfileFinal =null;
		if(mSubProfile !=null){
			if(mSubProfile.indexOf("ZC") !=-1){
				if(mSubProfileFinal ==null)
					mSubProfileFinal ="ZC";
				else
					mSubProfileFinal =mSubProfileFinal+",ZC"; 
			}
			if(mSubProfile.indexOf("ZA") !=-1){
				if(mSubProfileFinal ==null)
					mSubProfileFinal ="ZA";
				else
					mSubProfileFinal =mSubProfileFinal+",ZA"; 
			}
			if(mSubProfile.indexOf("FDMI") !=-1){
				if(mSubProfileFinal ==null)
					mSubProfileFinal ="FDMI";
				else
					mSubProfileFinal =mSubProfileFinal+",FDMI"; 
			}
			if(mSubProfile.indexOf("FPP") !=-1){
				if(mSubProfileFinal ==null)
					mSubProfileFinal ="FPP";
				else
					mSubProfileFinal =mSubProfileFinal+",FPP"; 
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return mSubProfileFinal;
	}
	
	/**
	 * remove probe entry in ATTRIBUTE_TABLE
	 * @param ArrayList mFabricRmvList
	 * 
	 * @throws exception
	 */
	
	public static void removeProbeEntityInAttributeTable (ArrayList mFabricRmvList, int mScheduleId) throws Exception{
		String methodName ="removeProbeEntityInAttributeTable";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		DBConnection con = ServiceUtils.getConnection();
		if (con == null) {
			return ;
		}
		// Set once before the loop and never reset, so a fabric whose WWN is not found reuses the
		// ID found for an earlier fabric in the list, and a delete runs for that earlier ID again.
		int mFabricID =-1;
		// The connection is opened once but closed in the finally block of the first pass, so
		// every later pass, and the Attribute.deletes call after each query, run on that same
		// closed connection.
		for(int i =0 ; i< mFabricRmvList.size() ; i++){
			
			// quotes are doubled so that the value cannot end the SQL string literal
			String mQuery = "SELECT A.FABRIC_ID" +
					              " FROM "	+ TResFabricTable.getTablename() 	+ " A "
			+"WHERE A.FABRIC_WWN='"+String.valueOf((String) mFabricRmvList.get(i)).replace("'", "''")+"'";

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
			}

			DBResultSet dbr = null;
			
			try {
				
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
				if(dbr.next()){
					mFabricID = dbr.getInt(1);
				}
				con.commit();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				throw e;
			} finally {
				try {
					if (dbr != null) {
						dbr.close();
					}
				} catch (Exception e) {

				}
				try {
					if (con != null) {
						con.close();
					}
				} catch (Exception e) {

				}
			}
			if (mFabricID != -1) {
				Hashtable mwHash = new Hashtable();
				mwHash.put(Attribute.getColumnInfo("RESOURCE_ID"), mFabricID+"");
				mwHash.put(Attribute.getColumnInfo("ATTRIBUTE_ID"), mScheduleId+"");
				try {
				        Attribute.deletes(con, mwHash);
				} catch (SQLException e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
					throw e;
				} 
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
	}
	
	/**
	 * add probe entry in ATTRIBUTE_TABLE
	 * @param String mFabricID, String mFabricWWN, int mScheduleId
	 * 
	 * @throws exception
	 */
	
	public static void addProbeEntryInAttributeTable (String mFabricID,String mFabricWWN, int mScheduleId) throws Exception{
		String methodName ="addProbeEntryInAttributeTable";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		DBConnection con = ServiceUtils.getConnection();
		if (con == null) {
			return ;
		}

		int mFabricid =-1;
		// When no ID is given, it is looked up by WWN; an unknown WWN leaves -1, so nothing is
		// inserted.
		if(mFabricID == null){
			if(mFabricWWN !=null){
				// quotes are doubled so that the value cannot end the SQL string literal
				String mQuery = "SELECT A.FABRIC_ID" +
		              " FROM "	+ TResFabricTable.getTablename() 	+ " A "
				+"WHERE A.FABRIC_WWN='"+mFabricWWN.replace("'", "''")+"'";

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
				}

				DBResultSet dbr = null;
				
				try {
					
					dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
					if(dbr.next()){
						mFabricid = dbr.getInt(1);
					}
					con.commit();
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
					throw e;
				} finally {
					try {
						if (dbr != null) {
							dbr.close();
						}
					} catch (Exception e) {

					}
				}
			}
		}else{
			// A non-null ID string takes priority over the WWN and is not checked against the
			// fabric table; a non-numeric string throws NumberFormatException before any insert.
			mFabricid = Integer.valueOf(mFabricID).intValue();
		}
	// Nothing is inserted when the fabric ID is unknown or the schedule ID is -1; in that case the
	// connection is never closed by this method.
	if(mFabricid !=-1 && (mScheduleId != -1 )){
		// Fixed column values for a probe entry: the fabric ID is the resource, 114 and 16 are
		// passed as shorts with the schedule ID between them, and the value is the string "0".
		Attribute mAtri = new Attribute(mFabricid ,(short) 114,mScheduleId ,(short) 16, "0", (short) 0);
		try {
			
			mAtri.insert(con);
				
		} catch (SQLException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			throw e;
		} finally {
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {

			}
		}
	  }
	if (traceLogger != null && traceLogger.isLogging()) {
		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	}
	
	
	
}
