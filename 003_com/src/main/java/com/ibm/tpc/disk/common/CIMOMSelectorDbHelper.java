package com.ibm.tpc.disk.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.CimkeyTapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.TapeFrame;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResElementProbeStatusTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeFrameTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * This class provides database interface specific to
 * CIMOM Selector.
 *  
 */
public class CIMOMSelectorDbHelper  {
    // NOTE: This class is stateless. Every method checks out its own
    // DB connection and returns it to the pool before it returns.
    
    private static final short NOT_DETECTABLE = 0;
    private static final short DETECTABLE = 1;
    
    /**
     * Wrapper class for StorageSubsystem objects. Only exists to make 
     * setFields() available.
     * 
     *  
     */
    public static class StorageSubsystemWrapper extends StorageSubsystem {
        /**
         * Exposes setFields so a row already read through DBQueryAssistant can fill the object
         * without a second query.
         */
        public void setFieldsFromDbRow(DBConnection pConnection,
                                       DBResultSet  pResult) throws SQLException {
            setFields(pConnection, pResult);
        }
    } // end of class StorageSubsystemWrapper
    
    /**
     * Wrapper class for TapeLibrary objects. Only exists to make 
     * setFields() available.
     * 
     *  
     */
    public static class TapeLibraryWrapper extends TapeLibrary {
        public void setFieldsFromDbRow(DBConnection pConnection,
                                       DBResultSet  pResult) throws SQLException {
            setFields(pConnection, pResult);
        }
    } // end of class TapeLibraryWrapper
    
    /**
     * Wrapper class for TapeFrame objects. Only exists to make 
     * setFields() available.
     * 
     *  
     */
    public static class TapeFrameWrapper extends TapeFrame {
        public void setFieldsFromDbRow(DBConnection pConnection,
                                       DBResultSet  pResult) throws SQLException {
            setFields(pConnection, pResult);
        }
    } // end of class TapeFrameWrapper
    
    
    /**
    * Returns the CIMOM known to the CIMOM manager under the given DB key.
    *
    * @param pID - the cimom id from cimom2namespace
    */ 
    public static com.ibm.tpc.common.api.CIMOM getCimom(int pID)
    {
    	com.ibm.tpc.common.api.CIMOM result;
		// Looks up the CIMOM manager's in-memory view, not the database, so no connection is used
		// here.
		result = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(pID);

		return result;
    }
    
    
    public static class CIMOMInformation implements Comparable {
        private int   cId;
        private int   cNamespaceId;
        private String cNamespace;
        private short cPriority;
        
        public CIMOMInformation(int pId, int pNamespaceId, String pNamespace, short pPriority) {
            cId = pId;
            cNamespace = pNamespace;
            cNamespaceId = pNamespaceId;
            cPriority = pPriority;
        }
        
        public int getId() {
            return cId;
        }
        
        public String getNamespace() {
            return cNamespace;
        }
        
        public int getNamespaceId() {
            return cNamespaceId;
        }
        
        public short getPriority() {
            return cPriority;
        }
        
        public int compareTo(Object pObj) {
            // Orders by ascending priority value, so the numerically smallest (most preferred)
            // comes first. Priorities are shorts, so the difference cannot overflow an int.
            return cPriority - ((CIMOMInformation) pObj).cPriority;
        }
        
        @Override
        public String toString() {
            return ("{CimomInfo id=" + Integer.toString(cId) +
                    ",ns=" + cNamespace + ",ns_id=" + Integer.toString(cNamespaceId) +
                    ",prio=" + Short.toString(cPriority) + "}");
        }
        
    } // End of class CIMOMInformation
    
    public static class Switch {
        /**
         * Returns data on which the TPC GUI can determine which CIMOMs can
         * be used for retrieving data on a specific Switch. This method
         * returns only those CIMOMs which are active for this Switch (as
         * managed from the CimOmSelector GUI).
         * 
         * @param java.lang.String pSwitchWwn the switch's WWN
         * 
         * @return CIMOMInformation stores an array of class CIMOMInformation
         * 
         * @exception java.sql.SQLException
         */
        public static CIMOMInformation[] getCimomInformation(String pSwitchWwn)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable mParameters = new Hashtable();
                mParameters.put(TResCimkeySwitchTable.getColumnInfo("SWITCH_WWN"), pSwitchWwn);
                
                String mQueryString = "SELECT C2N.CIMOM_ID" +
                                      ", C2N.NAMESPACE" +
                                      ", CKS.CIM_NAMESPACE_ID" + 
                                      ", CKS.ACTIVE" + 
                                      " FROM "+TResCimom2namespaceTable.getTablename() + " AS C2N, "+
                                      TResCimkeySwitchTable.getTablename() + " AS CKS "+
                                      "WHERE (C2N.CIM_NAMESPACE_ID=CKS.CIM_NAMESPACE_ID "+
                                      "AND CKS.SWITCH_WWN=(?) " +
                                      "AND CKS.ACTIVE IS NOT NULL)";
                DBResultSet   mDbResult  = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
                ArrayList   mResult = new ArrayList();
                
                while (mDbResult.next()) {
                    // Column order in the result is CIMOM_ID, NAMESPACE, CIM_NAMESPACE_ID, ACTIVE,
                    // while the constructor takes id, namespace id, namespace, priority, hence the
                    // 1,3,2,4 order.
                    CIMOMInformation bCimomId = new CIMOMInformation(mDbResult.getInt(1),
                                                                     mDbResult.getInt(3),
                                                                     mDbResult.getString(2),
                                                                     mDbResult.getShort(4));
                    mResult.add(bCimomId);
                }
                
                mDbResult.closeAll();
                return (CIMOMInformation[])mResult.toArray(new CIMOMInformation[mResult.size()]);
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Returns data on which the TPC GUI can determine which CIMOMs can
         * be used for retrieving data on a specific Switch. This method
         * returns only those CIMOMs which 1) are managed and 2) are active for
         * this Switch (as managed from the CimOmSelector GUI).
         * 
         * @param java.lang.String pSwitchWwn the switch's WWN
         * 
         * @return CIMOMInformation stores an array of class CIMOMInformation
         * 
         * @exception java.sql.SQLException
         */
        public static CIMOMInformation[] getManagedCimomInformation(String pSwitchWwn)
        throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable mParameters = new Hashtable();
                mParameters.put(TResCimkeySwitchTable.getColumnInfo("SWITCH_WWN"), pSwitchWwn);
                
                String mQueryString = "SELECT C2N.CIMOM_ID" +
                                      ", C2N.NAMESPACE" +
                                      ", CKS.CIM_NAMESPACE_ID" + 
                                      ", CKS.ACTIVE" + 
                                      " FROM "+TResCimom2namespaceTable.getTablename() + " AS C2N, "+
                                      TResCimkeySwitchTable.getTablename() + " AS CKS "+
                                      "WHERE (C2N.CIM_NAMESPACE_ID=CKS.CIM_NAMESPACE_ID "+
                                      "AND CKS.SWITCH_WWN=(?) " +
                                      "AND CKS.IS_CIMOM_MANAGED=1 " +
                                      "AND CKS.ACTIVE IS NOT NULL)";
              
                DBResultSet   mDbResult  = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
                ArrayList   mResult = new ArrayList();
                
                while (mDbResult.next()) {
                    CIMOMInformation bCimomId = new CIMOMInformation(mDbResult.getInt(1),
                                                                     mDbResult.getInt(3),
                                                                     mDbResult.getString(2),
                                                                     mDbResult.getShort(4));
                    mResult.add(bCimomId);
                }
                
                mDbResult.closeAll();
                return (CIMOMInformation[])mResult.toArray(new CIMOMInformation[mResult.size()]);
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves a row from the cimkey_switch table based on the two
         * types of ID passed as arguments.
         * 
         * @param java.lang.String pSwitchWwn the switches's WWN
         * 
         * @return CimkeySwitch the mapping row, or null if none exists
         * 
         * @exception java.sql.SQLException
         */
        public static CimkeySwitch getCimNamespaceMapping(String pSwitchWwn, int pNamespaceId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                CimkeySwitch mResult = new CimkeySwitch();

                mResult.setSwitchWwn(pSwitchWwn);
                mResult.setCimNamespaceId(pNamespaceId);

                return (mResult.retrieve(mConnection) ? mResult : null);
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        
         /**
         * Gives a CIMOM the lowest (numerically highest) priority for this switch.
         * If the lowest priority has already reached <code>Short.MAX_VALUE</code>,
         * the priorities are renumbered first. Synchronized so that two
         * concurrent degradations do not end up with the same priority.
         * 
         * @param  int pNamespaceId, java.lang.String pSwitchWwn
         * 
         * @return boolean true if it was successful
         * 
         * @exception java.sql.SQLException
         */
        public static boolean degradeCimomPriority(int pNamespaceId, String pSwitchWwn)
            throws SQLException {
            // The read of the lowest priority and the later update use separate pooled
            // connections, so only this class lock keeps two degradations in this JVM from reading
            // the same maximum and writing the same value.
            synchronized(Switch.class) {
                short   mLowestPriority = getLowestPriority(pSwitchWwn);
                
                // At Short.MAX_VALUE the increment below would wrap to a negative value and rank
                // this CIMOM first, so the priorities are renumbered to 1..n first and n is used
                // as the new lowest.
                if (mLowestPriority == Short.MAX_VALUE) {
                    mLowestPriority = resetPriorities(pSwitchWwn);
                }
                
                // The result is one past the current lowest priority; with no active rows
                // getLowestPriority gives 0, so the CIMOM gets priority 1.
                mLowestPriority++;
                
                return setCimomPriority(pNamespaceId, pSwitchWwn, mLowestPriority);
            }
        }
        
        /**
         * Renumbers the priorities for a switch consecutively from 1,
         * keeping their order.
         * 
         * @param java.lang.String pSwitchWwn
         * 
         * @return short the new lowest priority for this switch.
         * 
         * @exception java.sql.SQLException
         */
        private static short resetPriorities(String pSwitchWwn)
            throws SQLException {
            CIMOMInformation[]  mCimomInfos = getCimomInformation(pSwitchWwn);
            
            // Sorting ascending by priority keeps the relative order, so numbering by position
            // preserves which CIMOM is preferred. Equal priorities stay in query order and then
            // get distinct numbers.
            Arrays.sort(mCimomInfos);
            
            // Each update commits on its own connection, so a failure partway through leaves some
            // rows renumbered and some not.
            for (short i = 0; i < mCimomInfos.length; i++) {
                setCimomPriority(mCimomInfos[i].getNamespaceId(), pSwitchWwn, (short) (i + 1));
            }            
            
            // After renumbering, the highest priority equals the number of active rows, e.g. 4
            // rows become 1,2,3,4 and 4 is returned.
            return (short) mCimomInfos.length;
        }
        
        /**
         * Sets the linear priority of a CIMOM for this switch to a specified
         * value.
         * 
         * @param  int pNamespaceId, java.lang.String pSwitchWwn, short pNewPriority
         * 
         * @return boolean true if it was successful
         * 
         * @exception java.sql.SQLException
         */
        private static boolean setCimomPriority(int pNamespaceId, String pSwitchWwn, short pNewPriority)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable           mParameters = new Hashtable();
                mParameters.put(TResCimkeySwitchTable.getColumnInfo("ACTIVE"), Short.toString(pNewPriority));
                mParameters.put(TResCimkeySwitchTable.getColumnInfo("CIM_NAMESPACE_ID"), Integer.toString(pNamespaceId));
                mParameters.put(TResCimkeySwitchTable.getColumnInfo("SWITCH_WWN"), pSwitchWwn);
                                        
                String    mSqlString = "UPDATE "+TResCimkeySwitchTable.getTablename() + " SET ACTIVE"+
                                       "=(?) WHERE (CIM_NAMESPACE_ID=(?) AND "+
                                       "SWITCH_WWN=(?))";
                
                int     mRc = ComplexQuery.sqlUpdate(mConnection, mSqlString, mParameters);
                
                // Committed here because the connection goes back to the pool in the finally
                // block; without it the update would not be kept when auto-commit is off.
                if (!mConnection.getAutoCommit()) {
                    mConnection.commit();
                }
                
                // True only when exactly one mapping row was changed; zero rows means no such
                // switch/namespace pair.
                return (mRc == 1);
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves the lowest (read: numerically highest) priority of a CIMOM
         * for a switch.
         * 
         * @param  java.lang.String pSwitchWwn
         * 
         * @return short the lowest priority of a CIMOM for the switch
         * 
         * @exception java.sql.SQLException
         */
        private static short getLowestPriority(String pSwitchWwn)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable mParameters = new Hashtable();
                mParameters.put(TResCimkeySwitchTable.getColumnInfo("SWITCH_WWN"), pSwitchWwn);
                
                String    mSqlString = "SELECT COUNT(*), MAX(ACTIVE"+
                                       ") FROM "+TResCimkeySwitchTable.getTablename() + " WHERE "+
                                       "(SWITCH_WWN=(?) AND "+
                                       "ACTIVE IS NOT NULL)";
                
                DBResultSet mDbResult = ComplexQuery.sqlQuery(mConnection, mSqlString, mParameters);
                // COUNT(*) is checked first because MAX over no rows yields NULL; an empty set
                // therefore gives 0 rather than reading a NULL as a short.
                short       mResult = (mDbResult.next() && (mDbResult.getInt(1) > 0)) ?
                                          mDbResult.getShort(2) : 0;
                
                mDbResult.closeAll();
                
                return mResult;
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves one row of data from the switch table
         * based on the swich WWN.
         * 
         * @param  java.lang.String pSwitchWwn
         * 
         * @return the switch, or null if it does not exist
         * 
         * @exception java.sql.SQLException
         */
        public static com.ibm.tpc.infrastructure.database.objects.Switch getSwitch(String pSwitchWwn)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

            try {
                com.ibm.tpc.infrastructure.database.objects.Switch mResult = new com.ibm.tpc.infrastructure.database.objects.Switch();

                mResult.setSwitchWwn(pSwitchWwn);

                return (mResult.retrieve(mConnection) ? mResult : null);
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        
        /**
         * <p>
         * Returns the IDs of the switches to be marked undetectable.
         * If any switch belonging to the given WWN has been found by the probe,
         * an empty list is returned; otherwise the IDs of the switches that
         * were not found are returned.
         * </p>
         * 
         * @param pConn A {@link com.ibm.tpc.infrastructure.database.DBConnection}.
         * @param pSwitchWWN  is the <i>unique identifier for the switch</i>, which defines the unique key
         * required to set the <code>Switch</code>'s <code>DETECTABLE</code> field to 0.
         * 
         * @return a pListOfIDs of type {@link java.util.LinkedList}.
         * @throws java.sql.SQLException
         */
         private static LinkedList getMissingSwitches(DBConnection pConn,String pSwitchWWN) throws SQLException{

            // First check if any of them is found.
            // If ANY of them has been found, then follow the rule of thumb to
            // 	"if ANY device is probed and found then don't touch anything"
            String mSelectStringFound = "SELECT ELEMENT_ID FROM "+
           							 TResElementProbeStatusTable.getTablename()+ " WHERE "+ 
           							 "FOUND=1"+
           							 " AND ELEMENT_ID"+
           							 " IN (SELECT SWITCH_ID FROM "+TResSwitchTable.getTablename() +
           							 " , "+TResCimkeySwitchTable.getTablename()+
           							 " WHERE "+TResCimkeySwitchTable.getTablename()+".SWITCH_WWN="+
           							 TResSwitchTable.getTablename()+".SWITCH_WWN AND "+
           							 TResCimkeySwitchTable.getTablename()+".SWITCH_WWN"+
           							 " = (?) "+")";
           	Hashtable mParametersFound = new Hashtable();
           	mParametersFound.put(TResCimkeySwitchTable.getColumnInfo("SWITCH_WWN"),
           						 pSwitchWWN);
           	DBResultSet mDBRFound = ComplexQuery.sqlQuery(pConn, mSelectStringFound, mParametersFound);
		   	// If any switch for this WWN was found by the probe, nothing is marked missing and an
		   	// empty list is returned.
		   	if(mDBRFound.next()){
		   		mDBRFound.close();
		   		return new LinkedList();
		   	}
			// Only switches whose probe status says not found are collected; switches with no
			// probe status row are not included.
			String mSelectString =  "SELECT ELEMENT_ID FROM "+
			 						 TResElementProbeStatusTable.getTablename()+ " WHERE "+ 
			 						 "FOUND!=1 "+
			 						 "AND ELEMENT_ID"+
			 						 " IN (SELECT SWITCH_ID FROM "+TResSwitchTable.getTablename() +
			 						 " , "+TResCimkeySwitchTable.getTablename()+
			 				         " WHERE "+TResCimkeySwitchTable.getTablename()+".SWITCH_WWN="+
			 					     TResSwitchTable.getTablename()+".SWITCH_WWN AND "+
			 					     TResCimkeySwitchTable.getTablename()+".SWITCH_WWN"+
			 					     " = (?) "+")";

			Hashtable mParameters = new Hashtable();
			mParameters.put(TResCimkeySwitchTable.getColumnInfo("SWITCH_WWN"),
									 pSwitchWWN);

			DBResultSet mDBR = ComplexQuery.sqlQuery(pConn,mSelectString,mParameters);
			
			LinkedList pListOfIDs = new LinkedList();
			while(mDBR.next()){
				pListOfIDs.add(mDBR.getString(1));
			}
			mDBR.close();

			return pListOfIDs;
					 							
         }

         /**
          * Utility method to convert the contents of a {@link java.util.LinkedList } 
          * into a comma demarcated string.
          * @param pList the list that has to converted
          * @return a String containing elements of pList separated by ","
          */
   		  private static String convertLinkedListToCommaSeparatedString(LinkedList pList){
   			 
   			String mCSS = "";
   			Iterator bIter = pList.iterator();
   			String pSwitchId = null;
   			while(bIter.hasNext()){
   				pSwitchId = (String)bIter.next();
   				mCSS = mCSS+pSwitchId;
   				mCSS = mCSS+","; // separate them with comma
   			}
   			// remove the last ","
   			if(mCSS.indexOf(",")>=0){
   				mCSS = mCSS.substring(0,mCSS.length()-1);
   			}
   			return mCSS;
   		  }
   		
         
         /**
          * <p>Sets the <code>DETECTABLE</code> flag of the switches belonging to the given WWN to 0,
          * unless any of them has been found by the probe. For every switch marked this way,
          * change detection is completed and the event monitor is notified.</p>
          * <p>On failure the error is traced and the transaction is rolled back.</p>
          * 
          * @param pSwitchWWN  is the <i>unique identifier for the switch</i>, which defines the unique key
          * required to set the <code>Switch</code>'s <code>DETECTABLE</code> field to 0.
          * 
          * @throws SQLException if a database connection could not be obtained from the connection pool
          * or the rollback fails.
          * 
          */

		public static void setMissing(String pSwitchWWN)throws SQLException{
         	
        	LogTraceHelper mLTH = LogTraceHelper.entry(Switch.class,
        											   "setMissing",
        											   new Object[]{pSwitchWWN});
        	HashMap mTouchedEntities = new HashMap();
        	DBConnection mConnection =  
                (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

             

            try {
            	LinkedList<String> listOfSWIDs = getMissingSwitches(mConnection,pSwitchWWN);

            	// An empty id list would produce "IN ()", so the update and notifications are
            	// skipped entirely when nothing is missing.
            	if(!listOfSWIDs.isEmpty()){
            		String mSwitchIdsWithComma = convertLinkedListToCommaSeparatedString(listOfSWIDs);
            		// The ids are concatenated into the statement instead of being bound, because
            		// the list length varies; they come from the ELEMENT_ID column read above.
            		String mSqlStringSw = "UPDATE "+TResSwitchTable.getTablename()+ " SET "+
            										"DETECTABLE="+NOT_DETECTABLE+" " +
            										"WHERE SWITCH_ID IN ("
            										+ mSwitchIdsWithComma +")";
						ComplexQuery.sqlUpdate(mConnection,mSqlStringSw,null);
		  		                    
						mTouchedEntities.put(TResSwitchTable.getTablename(),listOfSWIDs);
						if (!mTouchedEntities.isEmpty()) {
							String item = null;
							Iterator<String> switchIterator=listOfSWIDs.iterator();
							while (switchIterator.hasNext()) {
								//For each Switch notify
								String swid = switchIterator.next();
	   							String pProcessID = "S" + CIMOMManager.getUniqueNumberString();

								ChangeDetection mChangeDetection = new ChangeDetection( mConnection );
	   						  
								// A fresh map per switch so each change detection run covers only
								// that one switch.
								mTouchedEntities = new HashMap();
								mTouchedEntities.put(TResSwitchTable.getTablename(), swid);
								mChangeDetection.complete(mConnection, mTouchedEntities,
														  pProcessID,
														  TPCEvent.AlertTopLevelType.SWITCH,
														  Integer.parseInt(swid),
														  TPCEvent.AlertCat.FABRIC);
								Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);  
							}
							
								
							
						}
	            		// The update and all change detections share one connection, so a single
	            		// commit at the end makes them one unit that the catch block can roll
	            		// back.
	            		if(!mConnection.getAutoCommit()){
	            			mConnection.commit();
	            		}
            	}
    			
            }catch (Exception e){
            	mLTH.traceError("Failed to set Switch Missing for Switch"+pSwitchWWN+ "."+"Rolling back",e);
            	mConnection.rollback();
            }
            finally{
                // Trace exit is logged before the connection goes back to the pool, on every path.
                mLTH.exit(null);
                if (mConnection != null) {
                	mConnection.close();
            	}
                
            }

          	

		}
        
        /**
         * Sets the <code>DETECTABLE</code> flag of the switch with the given WWN to 1.
         * 
         * @param pSwitchWWN the switch's WWN
         * 
         * @exception java.sql.SQLException
         */
        public static void setVisible(String pSwitchWWN)
            throws SQLException {
            DBConnection mConnection =  
                (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

            try {
            	com.ibm.tpc.infrastructure.database.objects.Switch mSwitch = new com.ibm.tpc.infrastructure.database.objects.Switch();
            	mSwitch.setSwitchWwn(pSwitchWWN);
            	mSwitch.setDetectable(DETECTABLE);
            	// Updates by WWN only; the change timestamp is not set here, unlike the subsystem
            	// and tape variants.
            	mSwitch.update(mConnection);
            } finally {
                if (mConnection != null) {
		    mConnection.close();
                }
            }          	
        }
    } // End of class Switch

    public static class Subsystem {
        /**
         * Returns data on which the TPC GUI can determine which CIMOMs can
         * be used for retrieving data on a specific storage subsystem. This method
         * returns only those CIMOMs which are active for this storage subsystem (as
         * managed from the CimOmSelector GUI).
         * 
         * @param int pSubsystemId the storage subsystem's ID
         * 
         * @return CIMOMInformation stores an array of class CIMOMInformation
         * 
         * @exception java.sql.SQLException
         */
        public static CIMOMInformation[] getCimomInformation(int pSubsystemId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable mParameters = new Hashtable();
                mParameters.put(TResCimkeySubsystemTable.getColumnInfo("SUBSYSTEM_ID"), Integer.toString(pSubsystemId));
                
                //  Join with the registered CIMOM table so that CIMOMs
                //  pending deletion are not returned.
                String mQueryString = "SELECT C2N.CIMOM_ID" +
                                      ", C2N.NAMESPACE" +
                                      ", CKS.CIM_NAMESPACE_ID" + 
                                      ", CKS.ACTIVE" + 
                                      " FROM "+TResCimom2namespaceTable.getTablename() + " AS C2N, "+
                                      TResCimkeySubsystemTable.getTablename() + " AS CKS, "+
                                      TResRegisteredCimomTable.getTablename() + " AS REGCIM "+
                                      "WHERE (C2N.CIM_NAMESPACE_ID=CKS.CIM_NAMESPACE_ID "+
                                      "AND CKS.SUBSYSTEM_ID=(?) AND CKS.ACTIVE IS NOT NULL"+" "+
                                      "AND (C2N.CIMOM_ID = REGCIM.REG_CIMOM_ID "+
                                      "AND REGCIM.STATUS != " + CIMOMConnectionStatus.PENDING_DELETION.toID() + "))";
                DBResultSet   mDbResult  = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
                ArrayList   mResult = new ArrayList();
                
                while (mDbResult.next()) {
                    CIMOMInformation bCimomId = new CIMOMInformation(mDbResult.getInt(1),
                                                                     mDbResult.getInt(3),
                                                                     mDbResult.getString(2),
                                                                     mDbResult.getShort(4));
                    mResult.add(bCimomId);
                }
                
                mDbResult.closeAll();
                return (CIMOMInformation[])mResult.toArray(new CIMOMInformation[mResult.size()]);
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Gives a CIMOM the lowest (numerically highest) priority for this storage
         * subsystem. If the lowest priority has already reached
         * <code>Short.MAX_VALUE</code>, the priorities are renumbered first.
         * Synchronized so that two concurrent degradations do not end up with
         * the same priority.
         * 
         * @param  int pNamespaceId, int pSubsystemId
         * 
         * @return boolean true if it was successful
         * 
         * @exception java.sql.SQLException
         */
        public static boolean degradeCimomPriority(int pNamespaceId, int pSubsystemId)
            throws SQLException {
            // Class lock keeps two degradations in this JVM from reading the same maximum and
            // writing the same priority.
            synchronized(Subsystem.class) {
                short   mLowestPriority = getLowestPriority(pSubsystemId);
                
                // At Short.MAX_VALUE the increment would wrap negative, so priorities are
                // renumbered to 1..n first.
                if (mLowestPriority == Short.MAX_VALUE) {
                    mLowestPriority = resetPriorities(pSubsystemId);
                }
                
                mLowestPriority++;
                
                return setCimomPriority(pNamespaceId, pSubsystemId, mLowestPriority);
            }
        }
        
        /**
         * Renumbers the priorities for a particular storage subsystem
         * consecutively from 1, keeping their order.
         * 
         * @param int pSubsystemId 
         * 
         * @return short the new lowest priority for this subsystem.
         * 
         * @exception java.sql.SQLException
         */
        private static short resetPriorities(int pSubsystemId)
            throws SQLException {
            CIMOMInformation[]  mCimomInfos = getCimomInformation(pSubsystemId);
            
            Arrays.sort(mCimomInfos);
            
            for (short i = 0; i < mCimomInfos.length; i++) {
                setCimomPriority(mCimomInfos[i].getNamespaceId(), pSubsystemId, (short) (i + 1));
            }            
            
            return (short) mCimomInfos.length;
        }
        
        /**
         * Sets the linear priority of a CIMOM for this storage subsystem to a specified
         * value.
         * 
         * @param  int pNamespaceId, int pSubsystemId, short pNewPriority
         * 
         * @return boolean true if it was successful
         * 
         * @exception java.sql.SQLException
         */
        private static boolean setCimomPriority(int pNamespaceId, int pSubsystemId, short pNewPriority)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable           mParameters = new Hashtable();
                mParameters.put(TResCimkeySubsystemTable.getColumnInfo("ACTIVE"), Short.toString(pNewPriority));
                mParameters.put(TResCimkeySubsystemTable.getColumnInfo("CIM_NAMESPACE_ID"), Integer.toString(pNamespaceId));
                mParameters.put(TResCimkeySubsystemTable.getColumnInfo("SUBSYSTEM_ID"), Integer.toString(pSubsystemId));
                                        
                String    mSqlString = "UPDATE "+TResCimkeySubsystemTable.getTablename() + " SET ACTIVE"+
                                       "=(?) WHERE (CIM_NAMESPACE_ID=(?) AND "+
                                       "SUBSYSTEM_ID=(?))";
                
                int     mRc = ComplexQuery.sqlUpdate(mConnection, mSqlString, mParameters);
                
                if (!mConnection.getAutoCommit()) {
                    mConnection.commit();
                }
                
                return (mRc == 1);
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves the lowest (read: numerically highest) priority of a CIMOM
         * for a storage subsystem.
         * 
         * @param  int pSubsystemId 
         * 
         * @return short the lowest priority of a CIMOM for the subsystem
         * 
         * @exception java.sql.SQLException
         */
        private static short getLowestPriority(int pSubsystemId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable mParameters = new Hashtable();
                mParameters.put(TResCimkeySubsystemTable.getColumnInfo("SUBSYSTEM_ID"), Integer.toString(pSubsystemId));
                
                String    mSqlString = "SELECT COUNT(*), MAX(ACTIVE"+
                                       ") FROM "+TResCimkeySubsystemTable.getTablename() + " WHERE "+
                                       "(SUBSYSTEM_ID=(?) AND "+
                                       "ACTIVE IS NOT NULL)";
                
                DBResultSet mDbResult = ComplexQuery.sqlQuery(mConnection, mSqlString, mParameters);
                // COUNT(*) is checked first because MAX over no rows yields NULL; no active rows
                // gives 0.
                short       mResult = (mDbResult.next() && (mDbResult.getInt(1) > 0)) ?
                                          mDbResult.getShort(2) : 0;
                
                mDbResult.closeAll();
                
                return mResult;
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves a row from the cimkey_subsystem table based on the two
         * types of ID passed as arguments.
         * 
         * @param int pSubsystemId the storage subsystem's ID
         * 
         * @return CimkeySubsystem the mapping row, or null if none exists
         * 
         * @exception java.sql.SQLException
         */
        public static CimkeySubsystem getCimNamespaceMapping(int pSubsystemId, int pNamespaceId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                CimkeySubsystem mResult = new CimkeySubsystem();

                mResult.setSubsystemId(pSubsystemId);
                mResult.setCimNamespaceId(pNamespaceId);

                return (mResult.retrieve(mConnection) ? mResult : null);
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves corresponding capability data ID (cimkey_subsystem) based on
         * the combination CIM namespace ID and subsystem ID.
         * 
         * @param int pSubsystemId the storage subsystem's ID
         * 
         * @return int the capability data ID
         * 
         * @exception java.sql.SQLException
         */
        public static int getCorrespondingCapabilityDataId(int pNamespaceId, int pSubsystemId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable   mParameters = new Hashtable();
                mParameters.put(TResCimkeySubsystemTable.getColumnInfo("SUBSYSTEM_ID"), Integer.toString(pSubsystemId));
                mParameters.put(TResCimkeySubsystemTable.getColumnInfo("CIM_NAMESPACE_ID"), Integer.toString(pNamespaceId));
                
                String      mQueryString = "SELECT CAPABILITY_DATA_ID"+
                                           " FROM "+TResCimkeySubsystemTable.getTablename() + " WHERE "+
                                           "(CIM_NAMESPACE_ID=(?) AND "+
                                           "SUBSYSTEM_ID=(?))";
                DBResultSet mDbResult = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
            
                
                try {
                    // A CAPABILITY_DATA_ID of 0 is treated the same as a missing row, so callers
                    // get an exception rather than id 0.
                    if (mDbResult.next() && (mDbResult.getInt(1) != 0)) {
                        return mDbResult.getInt(1);
                    } else {
                        throw new IllegalArgumentException("No record existing in "+TResCimkeySubsystemTable.getTablename()+
                                                           " for this namespace-subsystem combination.");
                    }
                } finally {
                    // The result set is closed whether a value is returned or the exception is
                    // thrown.
                    mDbResult.closeAll();
                }
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves one row of data from the storage subsystem table
         * based on the unique ID of the subsystem.
         * 
         * @param  int pSubsystemId 
         * 
         * @return StorageSubsystem, or null if it does not exist
         * 
         * @exception java.sql.SQLException
         */
        public static StorageSubsystem getSubsystem(int pSubsystemId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable          mWhereClause = new Hashtable();
                mWhereClause.put(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"),
                                 Integer.toString(pSubsystemId));
                DBResultSet        mDbResult = DBQueryAssistant.performRetrieve(TResStorageSubsystemTable.getTablename(),
                                                                                mConnection, mWhereClause, null);
                
                try {
                    // Only the first matching row is used.
                    if (mDbResult.next()) {
                        StorageSubsystemWrapper mResult = new StorageSubsystemWrapper();
                        mResult.setFieldsFromDbRow(mConnection, mDbResult);
                        return mResult;
                    } else {
                        return null;
                    }
                } finally {
                    mDbResult.closeAll();
                }
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Marks the storage subsystem as not detectable, if it is not already.
         * 
         * @param pSubsystemId the storage subsystem's ID
         * 
         * @exception java.sql.SQLException
         */
        public static void setMissing(int pSubsystemId)
            throws SQLException {
            StorageSubsystem    mSubsystem = getSubsystem(pSubsystemId);
            
            // getSubsystem returns null for an unknown id, so this throws NullPointerException in
            // that case.
            if (mSubsystem.getDetectable() != NOT_DETECTABLE) {
                // The update is keyed by name and name format, not by subsystem id, so the row is
                // re-identified through those two fields.
                updateDetectable(mSubsystem.getName(), mSubsystem.getNameFormat(), NOT_DETECTABLE);
            }
        }
        
        /**
         * Marks the storage subsystem as detectable, if it is not already.
         * 
         * @param pSubsystemId the storage subsystem's ID
         * 
         * @exception java.sql.SQLException
         */
        public static void setVisible(int pSubsystemId)
            throws SQLException {
            StorageSubsystem    mSubsystem = getSubsystem(pSubsystemId);
            
            if (mSubsystem.getDetectable() != DETECTABLE) {
                updateDetectable(mSubsystem.getName(), mSubsystem.getNameFormat(), DETECTABLE);
            }
        }
        
        /**
         * Updates the detectable flag and the changed timestamp of the
         * storage subsystem identified by name and name format.
         * 
         * @exception java.sql.SQLException
         */
        private static void updateDetectable(String pName, short pNameFormat, short pDetectable)
            throws SQLException {
            DBConnection mConnection =  
                (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

            try {
                StorageSubsystem    mSubsystem = new StorageSubsystem();
                
                mSubsystem.setName(pName);
                mSubsystem.setNameFormat(pNameFormat);
                mSubsystem.setDetectable(pDetectable);
                // The changed timestamp is only touched when the detectable flag actually changes,
                // because callers skip the update when it already has the wanted value.
                mSubsystem.setChangedTimestamp(new Timestamp((new Date()).getTime()));
                
                mSubsystem.update(mConnection);
            } finally {
                if (mConnection != null) {
		    mConnection.close();
                }
            }
        }
        
        /**
         * This method allows for the translation of a storage subsystem's type. 
         * This method does not know anything of the TPC GUI resource bundle
         * strings (SS_DS4k, SS_DS5K and SS_DS6K).
         * 
         * @param type the name of the type to be translated
         * 
         * @return the matching subsystem type, or UNKNOWN
         */
        public static com.ibm.tpc.common.api.StorageSubsystemType getSSTypeBasedOnDBType (String type) {
            com.ibm.tpc.common.api.StorageSubsystemType    ssType = com.ibm.tpc.common.api.StorageSubsystemType.UNKNOWN;

            // Comparison is exact and case-sensitive; anything not listed, including another
            // spelling, maps to UNKNOWN. A null type throws NullPointerException.
            if (type.equals("DS4000")) {
                ssType = com.ibm.tpc.common.api.StorageSubsystemType.DS4K;
            } else if (type.equals("DS5000")) {
                ssType = com.ibm.tpc.common.api.StorageSubsystemType.DS5K;
            } else if (type.equals("DS6000")) {
                ssType = com.ibm.tpc.common.api.StorageSubsystemType.DS6K;
            } else if (type.equals("ESS")) {
                ssType = com.ibm.tpc.common.api.StorageSubsystemType.ESS;
            } else if (type.equals("HDS")) {
                ssType = com.ibm.tpc.common.api.StorageSubsystemType.HITACHI;
            } else if (type.equals("EMC")) {
                ssType = com.ibm.tpc.common.api.StorageSubsystemType.EMC;
            } else if (type.equals("NetApp")) {
                ssType = com.ibm.tpc.common.api.StorageSubsystemType.NETAPP;
            }
										 
            return ssType;
        }
}    // internal class Subsystem


  public static class Tape {
   /**
    * Returns data on which the TPC GUI can determine which CIMOMs can
    * be used for retrieving data on a specific tape library. This method
    * returns only those CIMOMs which are active for this tape library (as
    * managed from the CimOmSelector GUI).
    * 
    * @param int pTapeLibraryId the tape library's ID
    * 
    * @return CIMOMInformation stores an array of class CIMOMInformation
    * 
    * @exception java.sql.SQLException
    */
    public static CIMOMInformation[] getCimomInformation(int pTapeLibraryId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable mParameters = new Hashtable();
                mParameters.put(TResCimkeyTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"), Integer.toString(pTapeLibraryId));
                
                String mQueryString = "SELECT C2N.CIMOM_ID" +
                                      ", C2N.NAMESPACE" +
                                      ", CKS.CIM_NAMESPACE_ID" + 
                                      ", CKS.ACTIVE" + 
                                      " FROM "+TResCimom2namespaceTable.getTablename() + " AS C2N, "+
                                      TResCimkeyTapeLibraryTable.getTablename() + " AS CKS "+
                                      "WHERE (C2N.CIM_NAMESPACE_ID=CKS.CIM_NAMESPACE_ID "+
                                      "AND CKS.TAPE_LIBRARY_ID=(?) " +
                                      "AND CKS.ACTIVE IS NOT NULL)";
              
                DBResultSet   mDbResult  = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
                ArrayList   mResult = new ArrayList();
                
                while (mDbResult.next()) {
                    CIMOMInformation bCimomId = new CIMOMInformation(mDbResult.getInt(1),
                                                                     mDbResult.getInt(3),
                                                                     mDbResult.getString(2),
                                                                     mDbResult.getShort(4));
                    mResult.add(bCimomId);
                }
                
                mDbResult.closeAll();
                return (CIMOMInformation[])mResult.toArray(new CIMOMInformation[mResult.size()]);
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Gives a CIMOM the lowest (numerically highest) priority for this tape
         * library. If the lowest priority has already reached
         * <code>Short.MAX_VALUE</code>, the priorities are renumbered first.
         * Synchronized so that two concurrent degradations do not end up with
         * the same priority.
         * 
         * @param  int pNamespaceId, int pTapeLibraryId
         * 
         * @return boolean true if it was successful
         * 
         * @exception java.sql.SQLException
         */
        public static boolean degradeCimomPriority(int pNamespaceId, int pTapeLibraryId)
            throws SQLException {
            // Class lock keeps two degradations in this JVM from reading the same maximum and
            // writing the same priority.
            synchronized(Tape.class) {
                short   mLowestPriority = getLowestPriority(pTapeLibraryId);
                
                // At Short.MAX_VALUE the increment would wrap negative, so priorities are
                // renumbered to 1..n first.
                if (mLowestPriority == Short.MAX_VALUE) {
                    mLowestPriority = resetPriorities(pTapeLibraryId);
                }
                
                mLowestPriority++;
                
                return setCimomPriority(pNamespaceId, pTapeLibraryId, mLowestPriority);
            }
        }
        
        /**
         * Renumbers the priorities for a particular tape library
         * consecutively from 1, keeping their order.
         * 
         * @param int pTapeLibraryId 
         * 
         * @return short the new lowest priority for this tape library.
         * 
         * @exception java.sql.SQLException
         */
        private static short resetPriorities(int pTapeLibraryId)
            throws SQLException {
            CIMOMInformation[]  mCimomInfos = getCimomInformation(pTapeLibraryId);
            
            Arrays.sort(mCimomInfos);
            
            for (short i = 0; i < mCimomInfos.length; i++) {
                setCimomPriority(mCimomInfos[i].getNamespaceId(), pTapeLibraryId, (short) (i + 1));
            }            
            
            return (short) mCimomInfos.length;
        }
        
        /**
         * Sets the linear priority of a CIMOM for this tape library to a specified
         * value.
         * 
         * @param  int pNamespaceId, int pTapeLibraryId, short pNewPriority
         * 
         * @return boolean true if it was successful
         * 
         * @exception java.sql.SQLException
         */
        private static boolean setCimomPriority(int pNamespaceId, int pTapeLibraryId, short pNewPriority)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable           mParameters = new Hashtable();
                mParameters.put(TResCimkeyTapeLibraryTable.getColumnInfo("ACTIVE"), Short.toString(pNewPriority));
                mParameters.put(TResCimkeyTapeLibraryTable.getColumnInfo("CIM_NAMESPACE_ID"), Integer.toString(pNamespaceId));
                mParameters.put(TResCimkeyTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"), Integer.toString(pTapeLibraryId));
                                        
                String    mSqlString = "UPDATE "+TResCimkeyTapeLibraryTable.getTablename() + " SET ACTIVE"+
                                       "=(?) WHERE (CIM_NAMESPACE_ID=(?) AND "+
                                       "TAPE_LIBRARY_ID=(?))";
                
                int     mRc = ComplexQuery.sqlUpdate(mConnection, mSqlString, mParameters);
                
                if (!mConnection.getAutoCommit()) {
                    mConnection.commit();
                }
                
                return (mRc == 1);
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves the lowest (read: numerically highest) priority of a CIMOM
         * for a tape library.
         * 
         * @param  int pTapeLibraryId 
         * 
         * @return short the lowest priority of a CIMOM for the tape library
         * 
         * @exception java.sql.SQLException
         */
        private static short getLowestPriority(int pTapeLibraryId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable mParameters = new Hashtable();
                mParameters.put(TResCimkeyTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"), Integer.toString(pTapeLibraryId));
                
                String    mSqlString = "SELECT COUNT(*), MAX(ACTIVE"+
                                       ") FROM "+TResCimkeyTapeLibraryTable.getTablename() + " WHERE "+
                                       "(TAPE_LIBRARY_ID=(?) AND "+
                                       "ACTIVE IS NOT NULL)";
                
                DBResultSet mDbResult = ComplexQuery.sqlQuery(mConnection, mSqlString, mParameters);
                // COUNT(*) is checked first because MAX over no rows yields NULL; no active rows
                // gives 0.
                short       mResult = (mDbResult.next() && (mDbResult.getInt(1) > 0)) ?
                                          mDbResult.getShort(2) : 0;
                
                mDbResult.closeAll();
                
                return mResult;
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves a row from the cimkey_tape_library table based on the two
         * types of ID passed as arguments.
         * 
         * @param int pTapeLibraryId the tape library's ID
         * 
         * @return CimkeyTapeLibrary the mapping row, or null if none exists
         * 
         * @exception java.sql.SQLException
         */
        public static CimkeyTapeLibrary getCimNamespaceMapping(int pTapeLibraryId, int pNamespaceId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                CimkeyTapeLibrary mResult = new CimkeyTapeLibrary();

                mResult.setTapeLibraryId(pTapeLibraryId);
                mResult.setCimNamespaceId(pNamespaceId);

                return (mResult.retrieve(mConnection) ? mResult : null);
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves corresponding capability data ID (cimkey_tape_library) based on
         * the combination CIM namespace ID and tape library ID.
         * 
         * @param int pTapeLibraryId the tape library's ID
         * 
         * @return int the capability data ID
         * 
         * @exception java.sql.SQLException
         */
        public static int getCorrespondingCapabilityDataId(int pNamespaceId, int pTapeLibraryId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable   mParameters = new Hashtable();
                mParameters.put(TResCimkeyTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"), Integer.toString(pTapeLibraryId));
                mParameters.put(TResCimkeyTapeLibraryTable.getColumnInfo("CIM_NAMESPACE_ID"), Integer.toString(pNamespaceId));
                
                String      mQueryString = "SELECT CAPABILITY_DATA_ID"+
                                           " FROM "+TResCimkeyTapeLibraryTable.getTablename() + " WHERE "+
                                           "(CIM_NAMESPACE_ID=(?) AND "+
                                           "TAPE_LIBRARY_ID=(?))";
                DBResultSet mDbResult = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
            
                
                try {
                    // A CAPABILITY_DATA_ID of 0 is treated as no record, so callers get an
                    // exception rather than id 0.
                    if (mDbResult.next() && (mDbResult.getInt(1) != 0)) {
                        return mDbResult.getInt(1);
                    } else {
                        throw new IllegalArgumentException("No record existing in "+TResCimkeyTapeLibraryTable.getTablename()+
                                                           " for this namespace-subsystem combination.");
                    }
                } finally {
                    mDbResult.closeAll();
                }
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves one row of data from the tape library table
         * based on the unique ID of the tape library.
         * 
         * @param  int pTapeLibraryId 
         * 
         * @return TapeLibrary, or null if it does not exist
         * 
         * @exception java.sql.SQLException
         */
        public static TapeLibrary getTapeLibrary(int pTapeLibraryId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable          mWhereClause = new Hashtable();
                mWhereClause.put(TResTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"),
                                 Integer.toString(pTapeLibraryId));
                DBResultSet        mDbResult = DBQueryAssistant.performRetrieve(TResTapeLibraryTable.getTablename(),
                                                                                mConnection, mWhereClause, null);
                
                try {
                    if (mDbResult.next()) {
                        TapeLibraryWrapper mResult = new TapeLibraryWrapper();
                        mResult.setFieldsFromDbRow(mConnection, mDbResult);
                        return mResult;
                    } else {
                        return null;
                    }
                } finally {
                    mDbResult.closeAll();
                }
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Retrieves one row of data from the tape frame table
         * based on the unique ID of the tape library.
         * 
         * @param  int pTapeLibraryId 
         * 
         * @return TapeFrame, or null if it does not exist
         * 
         * @exception java.sql.SQLException
         */
        public static TapeFrame getTapeFrame(int pTapeLibraryId)
            throws SQLException {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                Hashtable          mWhereClause = new Hashtable();
                mWhereClause.put(TResTapeFrameTable.getColumnInfo("TAPE_LIBRARY_ID"),
                                 Integer.toString(pTapeLibraryId));
                DBResultSet        mDbResult = DBQueryAssistant.performRetrieve(TResTapeFrameTable.getTablename(),
                                                                                mConnection, mWhereClause, null);
                
                try {
                    // Only the first frame of the library is returned when several exist.
                    if (mDbResult.next()) {
                        TapeFrameWrapper mResult = new TapeFrameWrapper();
                        mResult.setFieldsFromDbRow(mConnection, mDbResult);
                        return mResult;
                    } else {
                        return null;
                    }
                } finally {
                    mDbResult.closeAll();
                }
            } finally {
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        
        /**
         * Marks the tape library as not detectable, if it is not already.
         * 
         * @param pLibraryId the tape library's ID
         * 
         * @exception java.sql.SQLException
         */
        public static void setMissing(int pLibraryId)
            throws SQLException {
            TapeLibrary    mLibrary = getTapeLibrary(pLibraryId);
            
            // getTapeLibrary returns null for an unknown id, so this throws NullPointerException
            // in that case.
            if (mLibrary.getDetectable() != NOT_DETECTABLE) {
                updateDetectable(mLibrary.getName(), mLibrary.getNameFormat(), NOT_DETECTABLE);
            }
        }
        
        /**
         * Marks the tape library as detectable, if it is not already.
         * 
         * @param pLibraryId the tape library's ID
         * 
         * @exception java.sql.SQLException
         */
        public static void setVisible(int pLibraryId)
            throws SQLException {
            TapeLibrary    mLibrary = getTapeLibrary(pLibraryId);
            
            if (mLibrary.getDetectable() != DETECTABLE) {
                updateDetectable(mLibrary.getName(), mLibrary.getNameFormat(), DETECTABLE);
            }
        }
        
        /**
         * Updates the detectable flag and the changed timestamp of the
         * tape library identified by name and name format.
         * 
         * @exception java.sql.SQLException
         */
        private static void updateDetectable(String pName, short pNameFormat, short pDetectable)
            throws SQLException {
            DBConnection mConnection =  
                (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

            try {
                TapeLibrary    mLibrary = new TapeLibrary();
                
                mLibrary.setName(pName);
                mLibrary.setNameFormat(pNameFormat);
                mLibrary.setDetectable(pDetectable);
                mLibrary.setChangedTimestamp(new Timestamp((new Date()).getTime()));
                
                mLibrary.update(mConnection);
            } finally {
                if (mConnection != null) {
		    mConnection.close();
                }
            }
        }
}    // internal class Tape
    
    /**
     * Retrieves the DBKey of a creation class name (table or view
     * in CIM schema) specified via its name.
     * 
     * @param  java.lang.String pCreationClassName 
     * 
     * @return short the DBKey assigned to that table
     * 
     * @exception java.sql.SQLException
     */
    public static short getCreationClassNameId(String pCreationClassName)
        throws SQLException {
        DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
        try {
            return Normalizer.CreationClassNameGetID(mConnection, pCreationClassName);
        } finally {
            if (mConnection != null) {
                mConnection.close();
            }
        }
    }

    /**
     * Retrieves the capability data row with the given ID.
     * 
     * @param  int pCapabilityDataId
     * 
     * @return CapabilityData, or null if it does not exist
     * 
     * @exception java.sql.SQLException
     */
    public static CapabilityData getCapabilityData(int pCapabilityDataId)
        throws SQLException {
        DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
        try {
            CapabilityData mResult = new CapabilityData();
            mResult.setCapabilityDataId(pCapabilityDataId);
            return mResult.retrieve(mConnection) ? mResult : null;
        } finally {
            if (mConnection != null) {
                mConnection.close();
            }
        }
    }
}    // end of class CIMOMSelectorDbHelper
