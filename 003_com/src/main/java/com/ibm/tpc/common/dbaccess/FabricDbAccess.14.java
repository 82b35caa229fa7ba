package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.fabric.ExternalKeyConverter;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class FabricDbAccess {

  private static ILogger traceLogger;
  static final String className;

  
  /**
  * Get Comnputer level attributes
  *
  * @param pComputerID - int[] array of Computerids
  * @param attribList - Comnputer level attribute list
  * @return HashMap[] - array of Comnputer level attribute hashmaps;
  * each hash map key is an attribute name, each value, an attribute
  * value.
  */
  public static HashMap[] getComputerExtAttributes(
                              final int[] pComputerID,
                              String[] attribList)
    throws Exception
  {
	  String methodName = "getComputerExtAttributes"; // Name of this method //$NON-NLS-1$
	  if (traceLogger != null && traceLogger.isLogging()) {
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	  }
	
	  // if attribList is null or empty, use all the attribute in
	  // COMPUTER_ATTRS array
	  if ((attribList == null) ||
	      (attribList.length == 0))
	  {
	    // A null or empty list means the full COMPUTER_ATTRS set.
	    attribList = FabricManagerConstants.COMPUTER_ATTRS;
	  }
	
	  String attribListStr = createAttribStr( attribList,
	                                          "Computer.", //$NON-NLS-1$
	                                          " Computer.COMPUTER_ID ", //$NON-NLS-1$
	                                          methodName);
	
	  // initialize the return array
	  HashMap[] attribArray = new HashMap[pComputerID.length];
	
	  String attrQuery =
	      new StringBuffer()
	          .append("Select ") //$NON-NLS-1$
	          .append(attribListStr)
	          .append(" from ") //$NON-NLS-1$
	          .append("T_STAT_COMPUTER as Computer") //$NON-NLS-1$
	          .append(" where ") //$NON-NLS-1$
	          .append(" Computer.COMPUTER_ID ") //$NON-NLS-1$
	          .append(" = ") //$NON-NLS-1$
	          .toString();

	  if (traceLogger != null && traceLogger.isLogging()) {
	    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
	            new StringBuffer().append("query = ")
	                              .append(attrQuery)
	                              .toString());
	  }
	
	  // Runs one query per computer; the ID is appended as an integer, for example 42 gives "...
	  // where  Computer.COMPUTER_ID  = 42". Only the first row of each result is kept, so element
	  // i of the result matches pComputerID[i].
	  for (int i = 0; i < pComputerID.length; i++)
	  {
	    String query = attrQuery + pComputerID[i];
	    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                new StringBuffer().append("computerID = ")
                                  .append(pComputerID[i])
                                  .toString());
	    }
	
	    HashMap[] computerAttribs = getAttributes( query,
	                                               attribList,
	                                               methodName);
	    attribArray[i] = computerAttribs[0];
	  }
	
	  return attribArray;
  }

  /**
	 * Provides information of computers which will help in creating external key
	 * for the database
	 * 
	 * @param pComputerIds array of computer's ID for which information is
	 *        required
	 * @return HashMap array mapping each given key to its external key
	 * @throws Exception
	 */
  public static HashMap[] hasNeverComputerId(String[] pComputerIds) throws Exception {
		String methodName = "hasNeverComputerId"; // name of the method making call
		// messages to be traced
		String input = null;
		// parts of the split computer key
		String[] computerAttr = null;
		// declare the return variable
		// here we are adding the external gen key as well with the actual key in
		// Hashmap, as if in case if this function will be called from GUI. Still
		// taking care of External Key
		HashMap[] computerKeys = new HashMap[pComputerIds.length];
		// create the input as string
		if (pComputerIds != null) {
			input = new StringBuffer().append("computer keys: ").append(
					pComputerIds.toString()).toString();
		}
		// check for tracing
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, input);
		}
		try {
			for (int i = 0; i < pComputerIds.length; i++) {
				HashMap computerKey = new HashMap();
				HashMap attributes = new HashMap();
				String newComputerKey = null;
				computerAttr = ExternalKeyConverter.splitKey(pComputerIds[i]);

				// Uses the first field of the split key that holds more than a blank: GUID first,
				// otherwise host URL together with IP address when both are present, otherwise
				// whichever of the two exists.
				if (computerAttr[0] != null
						&& !computerAttr[0].toString().equals(" ")
						&& !computerAttr[0].toString().equals("")) {
					attributes.put("GUID", computerAttr[0]);
				} else {
					if (computerAttr[1] != null
							&& !computerAttr[1].toString().equals(" ")
							&& !computerAttr[1].toString().equals("")) {
						if (computerAttr[2] != null
								&& !computerAttr[2].toString().equals(" ")
								&& !computerAttr[2].toString().equals("")) {
							attributes.put("HOST_URL", computerAttr[1]);
							attributes.put("IP_ADDRESS", computerAttr[2]);
						} else {
							attributes.put("HOST_URL", computerAttr[1]);
						}
					} else {
						if (computerAttr[2] != null
								&& !computerAttr[2].toString().equals(" ")
								&& !computerAttr[2].toString().equals("")) {
							attributes.put("IP_ADDRESS", computerAttr[2]);
						}
					}
				}

				// Because of the "||", this test holds even when no GUID, host URL or IP address
				// was found, so getComputers is called with an empty map and its first element is
				// taken.
				if (attributes != null || !attributes.isEmpty()) {
					newComputerKey = FabricDbAccess.getComputers(attributes)[0];
				}

				// A non-blank sixth field of the split key is a node name; this path can replace
				// the key built from the GUID, URL or address above.
				if (computerAttr[5] != null
						&& !computerAttr[5].toString().equals(" ")
						&& !computerAttr[5].toString().equals("")) {
					// check whether the node is known as a dead-end node before
					// querying the host that owns it
					boolean nodeFound = false;
					String[] EndDeadNodesIds = FabricDbAccess
							.getComputerAsDeadEndNodes();
					for (int j = 0; j < EndDeadNodesIds.length; j++) {
						if (EndDeadNodesIds[j].equals(computerAttr[5])) {
							nodeFound = true;
						}
						// This assignment sits inside the loop, so whenever the dead-end list is
						// non-empty the key falls back to the caller's own key, found or not; with
						// an empty list it keeps the value from getComputers.
						newComputerKey = pComputerIds[i];
					}
					if (!nodeFound) {
						String attrQuery = "select HOST.HOST_URL as URL, HOST.GUID as GUID, HOST.IP_ADDRESS as IPADDRESS, from T_RES_HOST as HOST, T_RES_CONTROLLER as CONTR, T_RES_PORT as PORT, T_RES_NODE as NODE where HOST.COMPUTER_ID = CONTROLLER.COMPUTER_ID and CONTROLLER.WWN_STR = T_RES_PORT.NAME and T_RES_PORT.NODE_ID = T_RES_NODE.NODE_ID and T_RES_NODE.NAME = ";
						String query = attrQuery + "'" + computerAttr[5].replace("'", "''") + "'";
						if (traceLogger != null && traceLogger.isLogging()) {
							// Runs only for a node name absent from the dead-end list; the node
							// name is quoted and any single quote inside it is doubled before it
							// is appended to the SQL.
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
									new StringBuffer().append("query = ").append(
											query).toString());
						}
						HashMap[] computerAttribs = getAttributes(query,
								FabricManagerConstants.EXTERNAL_COMPUTER_KEY_SET,
								methodName);

						// Each branch passes a slot to frameComputerKey only when that slot is
						// non-null; slot 2 of the result is never read, so the call takes slots 0,
						// 1 and 3 as its first three arguments.
						if (computerAttribs[0] != null) {
							if (computerAttribs[1] != null) {
								if (computerAttribs[3] != null) {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(
													computerAttribs[0].toString(),
													computerAttribs[1].toString(),
													computerAttribs[3].toString(),
													null, null, null);
								} else {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(
													computerAttribs[0].toString(),
													computerAttribs[1].toString(),
													null, null, null, null);
								}
							} else {
								if (computerAttribs[3] != null) {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(
													computerAttribs[0].toString(),
													null,
													computerAttribs[3].toString(),
													null, null, null);
								} else {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(
													computerAttribs[0].toString(),
													null, null, null, null, null);
								}
							}
						} else {
							if (computerAttribs[1] != null) {
								if (computerAttribs[3] != null) {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(null,
													computerAttribs[1].toString(),
													computerAttribs[3].toString(),
													null, null, null);
								} else {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(null,
													computerAttribs[1].toString(),
													null, null, null, null);
								}
							} else {
								if (computerAttribs[3] != null) {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(null, null,
													computerAttribs[3].toString(),
													null, null, null);
								} else {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(null, null, null, null,
													null, null);
								}
							}
						}
					}
				}

				// Each result map has a single entry, from the caller's key to the key worked out
				// for it, which may be null; element i always matches pComputerIds[i].
				computerKey.put(pComputerIds[i], newComputerKey);
				computerKeys[i] = computerKey;
			}
		} catch (Exception e) {
			// trace exception only if tracing is on
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			throw e;
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, computerKeys
					.toString());
		}
		return computerKeys;
	}
  /**
   * Returns the probe policy for requested id
   */
  public static String[] getProbePolicy(int mScheduleId) {
  	
  	String methodName = "getProbePolicy";           // Name of this method //$NON-NLS-1$
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
  	String[] mPolicy = new String[2];
  	DBResultSet dbr = null;
  	DBConnection con = ServiceUtils.getConnection();
  	if (con == null) return mPolicy; 
  	
  	// Picks the highest policy ID for the schedule, so when a schedule has several policy rows,
  	// only the newest one is read.
  	String mSubQuery = new StringBuffer()
	      	  	.append("SELECT MAX(") //$NON-NLS-1$
          	    .append("FABSMI_PROBE_POLICY_ID") //$NON-NLS-1$
          	    .append(") FROM ") //$NON-NLS-1$
          	    .append("T_RES_FABSMI_PROBE_POLICY") //$NON-NLS-1$
          	    .append(" WHERE ") //$NON-NLS-1$
          	    .append("SCHEDULE_ID") //$NON-NLS-1$
          	    .append(" = ") //$NON-NLS-1$
          	    .append(mScheduleId)
          	    .toString();
  	
  	String query = new StringBuffer()
  	    	 	  .append("SELECT ") //$NON-NLS-1$
  	    	 	  .append("*")       //$NON-NLS-1$
  	    	 	  .append(" FROM   ")  //$NON-NLS-1$
  	    	 	  .append("T_RES_FABSMI_PROBE_POLICY")//$NON-NLS-1$
  	    	 	  .append(" WHERE ") //$NON-NLS-1$
  	    	 	  .append(" ")//$NON-NLS-1$
  	    	 	  .append("FABSMI_PROBE_POLICY_ID") //$NON-NLS-1$
  	    	 	  .append(" = (")  //$NON-NLS-1$
  	    	 	  .append(mSubQuery) 
  	    	 	  .append(")") //$NON-NLS-1$
  	    	 	  .toString();
  	if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
              new StringBuffer().append("query = ")
                                .append(query)
                                .toString())
                        ;
  	}
	try{
  		dbr = ComplexQuery.sqlQuery(con,query,new Hashtable());
  		// With no matching row, both slots stay null; this also happens when no connection is
  		// available or the query fails.
  		while(dbr.next()){
  			mPolicy[0] = dbr.getString("BEGIN_ENTITY_TYPE");
  			mPolicy[1] = dbr.getString("CIM_ALG");	
  		}
  		con.commit();
  	}catch(Exception e){
  	    if (traceLogger != null && traceLogger.isLogging()) {
  	          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
  		}
  	}finally {
  		try {if (dbr != null) dbr.close();} catch(Exception e){ if (traceLogger != null && traceLogger.isLogging()) {
	          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	        }}
		  	try{
  			if (con != null) con.close();
  		} catch (Exception e3){if (traceLogger != null && traceLogger.isLogging()) {
	          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e3);
	        }}
  	}
    if (traceLogger != null && traceLogger.isLogging()) {  
	       traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
  	return mPolicy;
  }

  /**
   * This is used to get the schedule ids from T_RES_ATTR table for
   * each fabric 
   */
  public static List getProbePolicyScheduleIds(int fabricID) {
      ArrayList scheduleIDs = new ArrayList();
      DBConnection dbc =  ServiceUtils.getConnection();
      try {
          TResAttr resAttrAccesor = new TResAttr(dbc.getConnection());
          ResourceAttribute row = new ResourceAttribute();
          row.raResourceID = fabricID;
          // fabric resource type and probe schedule attribute type
          row.raResourceType = 114;
          row.raAttributeType = 16;
          resAttrAccesor.prepQueryByRes();
          resAttrAccesor.setQueryByRes(row);
          while (resAttrAccesor.fetch(row)) {
              Integer scheduleID = new Integer(row.raAttributeID);
              scheduleIDs.add(scheduleID);
          }
      } catch (Exception sqle) {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(FabricDbAccess.class.getName(), 
              "getProbePolicyScheduleIds", sqle);
      } finally {
          try {
              dbc.close();
          } catch (SQLException sqle) {
              if (TraceLogger.enableTrace)
                TraceLogger.exception(FabricDbAccess.class.getName(), 
                  "getProbePolicyScheduleIds", sqle);
          }
      }
      return scheduleIDs;
  }
  
  /**
   * This is used to set the various property values for the 
   * given schedule id in the table 
   * 
   * @param scheduleId
   * @param propertyKey
   * @param propertyValue
   */

  public static boolean setProbePolicyProperty(int scheduleId, String propertyKey, int propertyValue)
  {
      String methodName = "setProbePolicyProperty";       // messages to be traced
      // The column name is pasted into the SQL text, so it is limited to letters, digits and
      // underscores; anything else returns false with no database access.
      if (!isColumnName(propertyKey)) return false;
      final String UPDATE_SQL = new StringBuffer().append("UPDATE T_RES_FABSMI_PROBE_POLICY SET ")
      .append(propertyKey).append(" = ").append(propertyValue) 
      .append(" WHERE SCHEDULE_ID = ").append(scheduleId)
      .toString();
      int updateCount = -1 ; 
      DBConnection dbc = ServiceUtils.getConnection();
      try {
              updateCount = ComplexQuery.sqlUpdate( dbc, UPDATE_SQL, null);
              dbc.commit();
      } catch (SQLException sqle) {
        if (traceLogger != null && traceLogger.isLogging()) 
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
          FabricDbAccess.class.getName(),
                              methodName, sqle);

      } finally {
          try {
              dbc.close();
          } catch (SQLException sqle) {
              if (TraceLogger.enableTrace)
                TraceLogger.exception(FabricDbAccess.class.getName(), 
                  "setProbePolicyProperty", sqle);
          }
      }
      // True only when at least one row was changed; a failed update leaves the count at -1 and so
      // also returns false.
      return updateCount > 0;
  }

  /**
   * Returns true only for a non-empty name made wholly of letters, digits or '_'; for example
   * "SCAN_DEPTH" passes, while "A B" and "" are rejected.
   */
  private static boolean isColumnName(String name) {
      if (name == null || name.length() == 0) return false;
      for (int i = 0; i < name.length(); i++) {
          char c = name.charAt(i);
          if (!Character.isLetterOrDigit(c) && c != '_') return false;
      }
      return true;
  }

  public static boolean setFabricZSDataSource(String fabricID, String dataSourceUrl){ 

      String methodName = "setFabricZSDataSource";       // messages to be traced
	  
	  boolean isUpdate = false;
	  
      Integer dataSourceID = null;
      try {
          dataSourceID = FabricDbAccess.getDataSourceIdfromDataSourceUrl(dataSourceUrl);
      } catch (Exception e) {}
      
      // A data source URL that does not resolve to an ID, including one whose lookup throws,
      // leaves the table unchanged and returns false.
      if (dataSourceID == null) return isUpdate;
      
      ZoneDatasource mZDS = null;
      try {
    	  mZDS = retrieveZoneDatasource(fabricID);
      } catch (Exception e) {
    	  if (traceLogger != null && traceLogger.isLogging()) 
    	      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);    	  
      }
      
      // With no zone data source row yet for the fabric, one is added only through the first
      // switch whose CIMOM service URL equals the given URL; the loop stops after that attempt.
      if (mZDS == null) {
          CIMOMSelector.SwitchConnectionData mCimomInfo = null;
	      String[] mSwitchWWNs = null;
	      try {
	          mSwitchWWNs = FabricDbAccess.getSwitches(fabricID, null);
	      } catch (Exception ex) {
	    	  if (traceLogger != null && traceLogger.isLogging()) 
	    	      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex); 
	    	  return isUpdate;
	      }
	      
	      if (mSwitchWWNs == null) return isUpdate;
	      
	      if ((mSwitchWWNs == null) || (mSwitchWWNs.length == 0)) return isUpdate;
	      
	      for (int i = 0; i < mSwitchWWNs.length; i++) {
		     try {
		         // A switch with no CIMOM leaves mCimomInfo holding the value from the previous
		         // switch, which is then tested again.
		         mCimomInfo = CIMOMSelector.getSelector().getCimomForSwitch(mSwitchWWNs[i]);
		     } catch (com.ibm.tpc.disk.common.CIMOMSelector.NoCimomAvailableException e) {}
		     
	         if (mCimomInfo != null && mCimomInfo.getCimom().getServiceUrl().equals(dataSourceUrl)) {		     	   
	             int mCimNamespaceId = mCimomInfo.getCimNamespaceId();
	         	 try {
		             isUpdate = addZoneDataSource(fabricID, mCimNamespaceId, dataSourceID.intValue());                 	
	         	 } catch (Exception e) {
	      	    	if (traceLogger != null && traceLogger.isLogging()) 
	      	    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
	      	    			  FabricDbAccess.class.getName(), 
	      	    			  methodName, e); 
	      	    	isUpdate = false;
	         	 }
	     	     break;
	         } // if match
	      } // for switch WWNs
	      
          return isUpdate;
      }
      
      // When the stored data source already matches, nothing is written and false is returned.
      if (mZDS.getDataSourceId() == dataSourceID.intValue()) return isUpdate;  
              
      // The namespace is looked up from T_RES_CIMOM2NAMESPACE using the data source ID as the
      // CIMOM ID, so both parameters get the same value. The "<>" test stops a row that already
      // points at this data source from counting as an update.
      final String UPDATE_SQL = new StringBuffer().append("UPDATE T_RES_ZONE_DATASOURCE SET ")
              .append("DATA_SOURCE_ID").append(" = ?")
              .append(", NAMESPACE_ID").append("=")
              .append("(SELECT CIM_NAMESPACE_ID ")
              .append("FROM   T_RES_CIMOM2NAMESPACE ")
              .append("WHERE  CIMOM_ID = ?").append(")")
              .append(" WHERE FABRIC_WWN = ?")
              .append(" AND ")
              .append("DATA_SOURCE_ID")
              .append(" <> ?")
              .toString();
      
      int updateCount = -1 ; 
      DBConnection dbc = ServiceUtils.getConnection();
      PreparedStatement ps = null;
      try {
              ps = dbc.getConnection().prepareStatement(UPDATE_SQL);
              ps.setInt(1, dataSourceID.intValue());
              ps.setInt(2, dataSourceID.intValue());
              ps.setString(3, fabricID);
              ps.setInt(4, dataSourceID.intValue());
              updateCount = ps.executeUpdate();
              dbc.commit();
      } catch (SQLException sqle) {
        if (traceLogger != null && traceLogger.isLogging()) 
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
          FabricDbAccess.class.getName(),
                                methodName, sqle);

      } finally {
    	  // Set in finally so that a failed update gives false before the statement and connection
    	  // are closed.
    	  isUpdate = updateCount > 0; 	  
    	  try {
	              if (ps != null) ps.close();
	              dbc.close();
	          } catch (SQLException sqle) {
	              if (TraceLogger.enableTrace)
	                TraceLogger.exception(FabricDbAccess.class.getName(), 
	                  "setFabricZSDataSource", sqle);
	          }
	  }
      return isUpdate; 

  }
  
}
