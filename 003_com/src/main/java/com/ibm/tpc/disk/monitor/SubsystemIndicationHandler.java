package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCSubsystemId;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;

import javax.cim.CIMInstance;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * convenient functions shared by handlers concering subsystems
 */
public abstract class SubsystemIndicationHandler            extends CIMIndicationHandler{
    public static final String COPYRIGHT =
      "\n    Licensed Materials - Property of Example\n    5608-VC4\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";

    /**
     * standard class of any top-level system
     */
    public static final String GENERIC_CLASS = "CIM_ComputerSystem";

    public SubsystemIndicationHandler(String pIndicationClassname,
                        String pCIMClassname,
                        CIMIndicationEvent pEvent){
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * return the top-level system in the containment tree for the passed-in system.
     * if the passed-in system is not itself a top-level system, the CIMOM is asked
     * for the systems it is a component of.
     * @param pSubsystem the system to evaluate
     * @return the top-level system in the containment tree
     */
    protected CIMInstance getTopLevelSystemInstance(CIMInstance pSubsystem)
      throws WBEMException, DiskManagerTimeoutException {
      // The trace entry records the passed-in instance, and the finally block below always reports
      // the chosen system on exit, also when an exception leaves it null.
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTopLevelSystemInstance", new Object[]{pSubsystem});
      CIMInstance mTopLevelSystem = null;
      CloseableIterator<CIMInstance> bComputerSystems = null;
      try {
          // A system that is already top-level is returned as it is, so the CIMOM is only asked
          // when the instance is nested.
          if (isTopLevelSystem(pSubsystem)) {
              mTopLevelSystem = pSubsystem;
          } else {
              // This asks for the ComputerSystems that hold this instance as PartComponent in a
              // CIM_ComponentCS association, which are its containing systems. Qualifiers and
              // class origin are not requested, and a null property list means all properties are
              // returned.
              bComputerSystems = getEvent().getCIMClient().associators(pSubsystem.getObjectPath(),
                                             "CIM_ComponentCS",
                                             "CIM_ComputerSystem",
                                             "PartComponent",
                                             "GroupComponent",
                                             false,
                                             false,
                                             null,
                                             mLTH);
              CIMInstance bThisSystem;
              boolean found = false;
              // The first top-level system found wins; any later candidates in the iterator are
              // left unread.
              while (bComputerSystems.hasNext() && !found) {
            	  bThisSystem = bComputerSystems.next();
            	  if (isTopLevelSystem(bThisSystem)) {
            		  found = true;
            		  mTopLevelSystem = bThisSystem;
            	  }
              }
              // An instance without a top-level container cannot be placed in the model, so this
              // stops the handler instead of returning null.
              if (!found) {
            	  throw new RuntimeException("Cannot detect TopLevelComputerSystem");
              }
          }
      }
      finally {
          // The iterator is closed on every path so the CIMOM enumeration is released. A failure
          // while closing is swallowed so that it cannot hide the original exception or the
          // result.
          if (bComputerSystems!=null) {
              try {
                  bComputerSystems.close();
              } catch (Exception pIgnored) { }
          }
          mLTH.exit(mTopLevelSystem);
      }
      return mTopLevelSystem;
    }
    
    

    /**
     * find the unique key and SubsystemId for the storage system
     * @param pConn db connection
     * @param pName store subsystem name
     * @param pSubsystemIds a list of subsystem id
     * @return string array with [0] keyA, [1] subsystem id
     * @throws SQLException if any db SQLException
     */
    protected String[] getStorageSubsystemKeyAndID(DBConnection pConn, String pName, int[] pSubsystemIds) throws SQLException {
        // The trace entry is recorded under the name "handle", not under this method's name.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handle", null);
        // Both slots stay null when no row matches pName or when the result set is null, so
        // callers must check for null.
        String[] mResult = new String[2];
        try {
            String bSQL = "select " + "NAME" + " , " + "NAME_FORMAT" + " , "  + "SUBSYSTEM_ID" 
            + " from " + TResStorageSubsystemTable.getTablename() + " where " + "SUBSYSTEM_ID" + " in ("; 
            
            // The ids are joined into a comma-separated IN list, so {4, 7, 9} becomes "in (4, 7,
            // 9)". They are ints, so only digits and signs reach the SQL text.
            for (int bI = 0; bI < pSubsystemIds.length; bI++) {
                bSQL += pSubsystemIds[bI];
                if (bI < pSubsystemIds.length-1) {
                    bSQL += ", ";
                }
            }
            bSQL += ")";

            // run the query with all necessary parameters
            DBResultSet mDBRS = null;
            try {
                HashMap mResultSet;
                int bCount = 0;
                mLTH.traceHigh(bSQL);
                // invoke a query
                mDBRS = ComplexQuery.sqlQuery(pConn, bSQL, new Hashtable());
                if (mDBRS!=null) {
                    // process the result set
                    mResultSet = new HashMap();
                    // The rows are filtered by name here rather than in SQL. The comparison
                    // ignores case, and the first row that matches is used.
                    while (mDBRS.next()) {
                        String bName = mDBRS.getString("NAME");
                        if (bName.equalsIgnoreCase(pName)) {
                            // The key is built from the name as stored in the database together
                            // with its NAME_FORMAT code, not from the pName casing.
                            TPCSubsystemId mTPCSubsystemId = new TPCSubsystemId(bName,mDBRS.getShort("NAME_FORMAT"));
                            mResult[0] = ConversionUtil.convertSubsystemIdToString(mTPCSubsystemId);
                            mResult[1] = mDBRS.getString("SUBSYSTEM_ID");
                            break;
                        }
                    }
                    
                }else {
                    mLTH.traceError("subsystem result set was null", null);
                }
            }
            catch (SQLException pE) {
                // This is rethrown unchanged so that the finally block below still closes the
                // result set first.
                throw pE;
            }
            finally {
                if (mDBRS!=null) {
                    // closeAll releases the result set on every path, including the early break
                    // out of the loop above.
                    mDBRS.closeAll();
                }
            }
        }
        finally {
            // The exit trace shows the array even when it was never filled.
            mLTH.exit(mResult);
        }        
        return mResult;        
    } 
    
    

    /**
     * find the unique key and TapeLibraryId for the storage system
     * @param pConn db connection
     * @param pName store subsystem name
     * @param pTapeLibraryIds a list of subsystem id
     * @return string array with [0] keyA, [1] subsystem id
     * @throws SQLException if any db SQLException
     */
    protected String[] getTapeLibraryKeyAndID(DBConnection pConn, String pName, int[] pTapeLibraryIds) throws SQLException {
        // Like the storage variant, this is traced under the name "handle" and returns two nulls
        // when nothing matches.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handle", null);
        String[] mResult = new String[2];
        try {
            String bSQL = "select " + "NAME" + " , " 
            + "NAME_FORMAT" + " , "  + "TAPE_LIBRARY_ID" 
            + " from " + TResTapeLibraryTable.getTablename() + " where " + "TAPE_LIBRARY_ID"
            + " in ("; 
            
            // The same IN-list construction is used as for storage subsystems, but on
            // TAPE_LIBRARY_ID.
            for (int bI = 0; bI < pTapeLibraryIds.length; bI++) {
                bSQL += pTapeLibraryIds[bI];
                if (bI < pTapeLibraryIds.length-1) {
                    bSQL += ", ";
                }
            }
            bSQL += ")";

            // run the query with all necessary parameters
            DBResultSet mDBRS = null;
            try {
                HashMap mResultSet;
                int bCount = 0;
                mLTH.traceHigh(bSQL);
                // invoke a query
                mDBRS = ComplexQuery.sqlQuery(pConn, bSQL, new Hashtable());
                if (mDBRS!=null) {
                    // process the result set
                    mResultSet = new HashMap();
                    while (mDBRS.next()) {
                        String bName = mDBRS.getString("NAME");
                        // Slot [1] holds the tape library id taken from this row. Slot [0] uses
                        // the same subsystem-id string format as the storage variant.
                        if (bName.equalsIgnoreCase(pName)) {
                            TPCSubsystemId mTPCSubsystemId = new TPCSubsystemId(bName,mDBRS.getShort("NAME_FORMAT"));
                            mResult[0] = ConversionUtil.convertSubsystemIdToString(mTPCSubsystemId);
                            mResult[1] = mDBRS.getString("TAPE_LIBRARY_ID");
                            break;
                        }
                    }
                    
                }else {
                    mLTH.traceError("tapelibrary result set was null", null);
                }
            }
            catch (SQLException pE) {
                throw pE;
            }
            finally {
                if (mDBRS!=null) {
                    mDBRS.closeAll();
                }
            }
        }
        finally {
            mLTH.exit(mResult);
        }        
        return mResult;        
    }     
    
    
}
