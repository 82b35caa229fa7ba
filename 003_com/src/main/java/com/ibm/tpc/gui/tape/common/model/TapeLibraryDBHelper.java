/*
 * Reads and changes tape-library rows in the database. It saves user-supplied names and attributes
 * on a library. It deletes a whole library, or single tape drives and media changers, together
 * with the rows that depend on them. Library work takes a connection from the pool and returns an
 * int status (0 to 5). Drive and changer deletes each run one transaction that is retried after a
 * deadlock through handleDeadlock, using retry state kept in the instance field cRetryParms.
 * Schedule clean-up for a deleted library chains getAttributeIDs into isTheOnlyDeviceInSchedule,
 * and each of those opens and closes its own connection.
 */
package com.ibm.tpc.gui.tape.common.model;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCSubsystemId;
import com.ibm.tpc.discovery.RemoveMissingUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.RetryDeleteParameters;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.objects.TapeDrive;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.tables.TAlertLogTable;
import com.ibm.tpc.infrastructure.database.tables.TResCapabilityDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeCartridgeTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeDriveTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeFrameTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeIoportTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaChangerTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaLocationTable;
import com.ibm.tpc.infrastructure.database.tables.TRunJobsTable;
import com.ibm.tpc.infrastructure.database.tables.TRunsTable;
import com.ibm.tpc.infrastructure.database.tables.TScheduleTable;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class contains methods which interface with the database
 * for tape library resources.
 */
public class TapeLibraryDBHelper 
{
	public static final String COPYRIGHT =
 	    "\n    Licensed Materials - Property of Example\n" +
		"    5608-TPC\n" +
	    "    (c) Copyright Example Corp. 2005  All Rights Reserved.\n" +
	    "    US Government Users Restricted Rights - Use, duplication or\n" +
	    "    disclosure restricted by GSA ADP Schedule Contract with\n" +
	    "    Example Corp.\n";
	
	/**
	 * Status codes returned by saveProperties, deleteLibrary, deleteTapeDrive and
	 * deleteLibraryByID. Their values are the numbers listed in the Javadoc, so changing one
	 * changes what callers receive.
	 */
	private int cSUCCESS                = 0;
	private int cNOLIBRARY              = 1;
	private int cDBNOCONNECTIONERROR    = 2;
	private int cDBERROR                = 3;
    private int cROLLBACKERROR          = 4;
    private int cDELETIONERROR          = 5;
    
	/**
	 * Deadlock retry state for deleteTapeDriveByID and deleteTapeMediaChangerByID. Both reset its
	 * retry flag and counter before their loop, and handleDeadlock updates the counter and wait
	 * period. Calls made at the same time on one instance therefore share this state.
	 */
	private RetryDeleteParameters cRetryParms = new RetryDeleteParameters();
	
	/**
	 * Class name passed to every TraceLogger call so that trace entries point back to this helper.
	 */
	protected static String className = TapeLibraryDBHelper.class.getName();
	
	private Database cDatabase = null;
	private DBConnection cConnection = null;
	
	
	/*********************************************************
	 * Constructor
	 *********************************************************/
	public TapeLibraryDBHelper()
	{
        // Initialises the retry limits and intervals that handleDeadlock later reads, such as the
        // allowed retries and the minimum and multiplier wait intervals.
        cRetryParms.init(null);
	}
	
	
	/*********************************************************
	 * Saves the user provided names for a library.
	 * 
	 * @param pLibraryName The library name.
	 * @param pProperties The Hashtable which contains the
	 *                              user provided property attributes.
	 * @return Returns:  0  -  if saving was successful
	 *                   1  -  if a library with the given
	 *                         name does not exist
	 *                   2  -  database connection error
	 *                   3  -  other database error
	 **********************************************************/
	public int saveProperties(String pLibraryName, Hashtable pProperties)
	{
	    String methodName = "saveProperties";
	    
	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.entry(className, methodName,
		    		          "lib name: " + pLibraryName + ", props: " + pProperties);
	    }
	    
		// Each value is read with Hashtable.get, so a key missing from pProperties gives null, and
		// that null is then written onto the library. A null pProperties throws
		// NullPointerException before any connection is taken.
		String mMEN = (String)pProperties.get("USER_PROVIDED_NAME");
		String mUDP1 = (String)pProperties.get("USER_ATTRIB1");
		String mUDP2 = (String)pProperties.get("USER_ATTRIB2");
		String mUDP3 = (String)pProperties.get("USER_ATTRIB3");

		// Starts as success. It is overwritten only when the library is not found or an
		// SQLException is caught.
		int rc = cSUCCESS;
		
		// get connection
		DBConnection mConnection = null;
        try
        {
            // A pooled connection is closed in the finally block below. That close runs on every
            // path after this point, including the "no library" path and the error path.
            mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
	    }
        catch (SQLException e1)
        {
            // The connection failure returns at once, before the try/finally, so there is nothing
            // to close. Unlike the other methods, this path writes no trace.
            rc = cDBNOCONNECTIONERROR;
            return rc;
	    }
        
		// 1. check if there is a library with the given name
        try
        {
	        TapeLibrary mTapeLibrary = new TapeLibrary();
	        // Turns the external library name into the internal name and name format that
	        // TapeLibrary.retrieve looks the row up by. The two numeric arguments are passed
	        // through unchanged.
	        TPCSubsystemId mSubSystemID = (TPCSubsystemId)ConversionUtil.convertStringToTPCSubsystemId(pLibraryName,
	        		                                                                                   2,
	        		                                                                                   2);
	        mTapeLibrary.setName(mSubSystemID.getInternalName());
	        mTapeLibrary.setNameFormat(mSubSystemID.getNameFormat());

	        // retrieve full tape library details
	        mTapeLibrary.retrieve(mConnection);
	        
	        // retrieve leaves the ID at zero or below when no row matches, so a positive ID is the
	        // test that the library exists.
	        if ( mTapeLibrary.getTapeLibraryId() > 0 )
	        {
				// 2. set new values
				mTapeLibrary.setUserProvidedName(mMEN);
				mTapeLibrary.setUserAttrib1(mUDP1);
				mTapeLibrary.setUserAttrib2(mUDP2);
				mTapeLibrary.setUserAttrib3(mUDP3);
	
				// 3. save object to database
				mTapeLibrary.update(mConnection);
				// The update is committed explicitly. On the "no library" path and the exception
				// path nothing is committed before close.
				mConnection.commit();
	        }
	        else
	        {
				// Error: could not find library with the given name
				rc = cNOLIBRARY;
	        }
        }
        catch (SQLException e)
        {
        	if (TraceLogger.enableTrace)
	        {
	            TraceLogger.exception(className, methodName, e);
	        }
        	
        	// Any SQLException from the retrieve, the update or the commit maps to 3. The
        	// exception reaches only the trace, not the caller.
        	rc =  cDBERROR;
	    }
        finally 
        {
        	if ((mConnection != null))
            {
        		try
                {
                    mConnection.close();
                }
                catch (SQLException e)
                {
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exception(className, methodName, e);
                    }
                }
            }
        	
	        if (TraceLogger.enableTrace)
		    {
		    	TraceLogger.exit(className, methodName, rc);
		    }
        }
		
		// Returns 0 when saved, 1 when no library has that name, or 3 on a database error. Code 2
		// is returned earlier.
		return rc;
	}
	
	
	/*************************************************************
	 * Deletes all information related to the given library from
	 * the database.
	 * 
	 * @param pLibraryName The tape library name.
	 * @return Returns:  0  -  if deletion was successful
	 *                   1  -  if the library could not be
	 *                         retrieved
	 *                   2  -  database connection error
	 *                   4  -  rollback error
	 *                   5  -  deletion error
	 *************************************************************/
	public int deleteLibrary(String pLibraryName)
	{
	    String methodName = "deleteLibrary";
	    
	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.entry(className, methodName,
		    		          "lib name: " + pLibraryName);
	    }
	    
		DBConnection mConnection = null;
        try
        {
            mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
	    }
        catch (SQLException e1)
        {
	        if (TraceLogger.enableTrace)
	        {
	            TraceLogger.exception(className, methodName, e1);
	        }
        	
            return cDBNOCONNECTIONERROR;
	    }
        
		// check if there is a library with the given name
		TapeLibrary mTapeLibrary = new TapeLibrary();
        TPCSubsystemId mSubSystemID = (TPCSubsystemId)ConversionUtil.convertStringToTPCSubsystemId(pLibraryName,
                                                                                                    2,
                                                                                                    2);
        mTapeLibrary.setName(mSubSystemID.getInternalName());
        mTapeLibrary.setNameFormat(mSubSystemID.getNameFormat());

        // retrieve full tape library details
        try
        {
            mTapeLibrary.retrieve(mConnection);
            // An ID of zero or below means no matching library. The return inside try still runs
            // the finally block, which closes the connection.
            if (mTapeLibrary.getTapeLibraryId() <= 0)
            {
                return cNOLIBRARY;
            }
	    }
        catch (SQLException e3)
        {
	        if (TraceLogger.enableTrace)
	        {
	            TraceLogger.exception(className, methodName, e3);
	        }
        	
            // A database error while looking the library up is reported as 1, the same as "not
            // found". A caller cannot tell the two cases apart.
            return cNOLIBRARY;
	    }
        finally
        {
            try
            {
                // The lookup connection is released before deleteLibraryByID is called, because
                // that method takes its own pooled connection and runs its own transaction.
                mConnection.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception(className, methodName, e);
                }
            }
        }
        
        // The status of the ID-based delete (0, 2, 4 or 5) is passed straight back to the caller.
        int rc = deleteLibraryByID(mTapeLibrary.getTapeLibraryId());
        
        if (TraceLogger.enableTrace)
	    {
	    	TraceLogger.exit(className, methodName, rc);
	    }
        
        return rc;
	}
	
	
	/**
	 * Deletes each library ID in array order through deleteLibraryByID, including its top-level
	 * rows. Each ID gets its own connection and transaction. Status codes are discarded, so a
	 * failure on one ID does not stop the rest and is not reported. An empty array does nothing,
	 * and a null array throws NullPointerException.
	 */
	public void deleteLibrariesByID(int[] pIDs)
	{
	    String methodName = "deleteLibrariesByID";
	    
	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.entry(className, methodName,
		    		          "lib IDs: " + pIDs);
	    }
	    
		for (int id = 0; id < pIDs.length; ++id)
		{
			// Delete from database
			deleteLibraryByID(pIDs[id]);
		}
        
        if (TraceLogger.enableTrace)
	    {
	    	TraceLogger.exit(className, methodName);
	    }
	}
	
	
	/*************************************************************
	 * Deletes all information related to the given library from
	 * the database.
	 * 
	 * @param mLibraryID The tape library ID.
	 * @return Returns:  0  -  if deletion was successful
	 *                   2  -  database connection error
	 *                   4  -  rollback error
	 *                   5  -  deletion error
	 *************************************************************/
	public int deleteLibraryByID(int mLibraryID)
	{
		// Delegates with deleteTopLevelInfo set to true, so the library row and its CIM key rows
		// are removed as well.
		return deleteLibraryByID(mLibraryID, true);
	}
	
	
	/*************************************************************
	 * Deletes all information related to the given library from
	 * the database.
	 * 
	 * @param mLibraryID The tape library ID.
	 * @param deleteTopLevelInfo Whether the library entry and its
	 *                           CIM key are deleted as well.
	 * @return Returns:  0  -  if deletion was successful
	 *                   2  -  database connection error
	 *                   4  -  rollback error
	 *                   5  -  deletion error
	 ************************************************************/
	public int deleteLibraryByID(int mLibraryID, boolean deleteTopLevelInfo)
	{
	    String methodName = "deleteLibraryByID";
	    
	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.entry(className, methodName,
		    		          "lib ID: " + mLibraryID);
	    }
	    
		DBConnection mConnection = null;
        try
        {
            // The connection is used for every delete below. It is closed in the finally block on
            // every path after this point.
            mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
	    }
        catch (SQLException e1)
        {
	        if (TraceLogger.enableTrace)
	        {
	            TraceLogger.exception(className, methodName, e1);
	        }
        	
            return cDBNOCONNECTIONERROR;
	    }
        
        // prepare where part for deleting entries of this library in the different tables
        Hashtable mWhereCIMKeyTapeLibrary = new Hashtable();
        // Each table gets its own one-entry condition map on that table's own column info, all
        // matching the same library ID text. For example, library 42 becomes the string "42" in
        // every map.
        mWhereCIMKeyTapeLibrary.put(TResCimkeyTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"),
                Integer.toString(mLibraryID));
        
        Hashtable mWhereCartridges = new Hashtable();
        mWhereCartridges.put(TResTapeCartridgeTable.getColumnInfo("TAPE_LIBRARY_ID"),
                                                                  Integer.toString(mLibraryID));
        
        Hashtable mWhereIOPort = new Hashtable();
        mWhereIOPort.put(TResTapeIoportTable.getColumnInfo("TAPE_LIBRARY_ID"),
                                                           Integer.toString(mLibraryID));
        
        Hashtable mWhereChanger = new Hashtable();
        mWhereChanger.put(TResTapeMediaChangerTable.getColumnInfo("TAPE_LIBRARY_ID"),
                                                                   Integer.toString(mLibraryID));
        
        Hashtable mWhereDrives = new Hashtable();
        mWhereDrives.put(TResTapeDriveTable.getColumnInfo("TAPE_LIBRARY_ID"),
                                                          Integer.toString(mLibraryID));
        
        Hashtable mWhereFrames = new Hashtable();
        mWhereFrames.put(TResTapeFrameTable.getColumnInfo("TAPE_LIBRARY_ID"),
                                                          Integer.toString(mLibraryID));
        
        Hashtable mWhereLocation = new Hashtable();
        mWhereLocation.put(TResTapeMediaLocationTable.getColumnInfo("TAPE_LIBRARY_ID"),
                                                                    Integer.toString(mLibraryID));
        
        Hashtable mWhereNodes = new Hashtable();
        mWhereNodes.put(TResNodeTable.getColumnInfo("TAPE_LIBRARY_ID"),
                                                    Integer.toString(mLibraryID));
        
        Hashtable mWhereLibrary = new Hashtable();
        mWhereLibrary.put(TResTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"),
                                                             Integer.toString(mLibraryID));
        
        Hashtable mWhereTapeAlerts = new Hashtable();
        // Alert rows are matched on their TOPLEVEL_ID column instead of a TAPE_LIBRARY_ID column,
        // using the same library ID.
        mWhereTapeAlerts.put(TAlertLogTable.getColumnInfo("TOPLEVEL_ID"),
                                                          Integer.toString(mLibraryID));
        
        
        // These counters hold the row counts returned by each delete and are only used in the
        // trace summary. The CIM key and library counters stay 0 when deleteTopLevelInfo is false.
        int mCIMKeyTapeLibrary = 0;
        int mCartridgesDeleted = 0, mIOPortssDeleted = 0, mChangersDeleted = 0,
            mDrivesDeleted = 0, mFramesDeleted = 0, mNodesDeleted = 0, mSMLsDeleted = 0, mLibraryDeleted = 0,
            mCapabilityDeleted = 0, mTapeAlertsDeleted = 0;
        
        try
        {
	        // delete the capability references
            Vector mCapabilityIDs = getCapabilityIDs(mConnection, mLibraryID);
            // Capability rows are found through the CIM key table, so they must be deleted while
            // the CIM key rows still exist. They are deleted one ID at a time, and the counts are
            // summed.
            for (int i = 0; i < mCapabilityIDs.size(); ++i)
            {
	            Hashtable mWhereCapabilityData = new Hashtable();
	            // A new condition map is built per capability ID, so each delete removes only the
	            // rows with that CAPABILITY_DATA_ID.
	            mWhereCapabilityData.put(TResCapabilityDataTable.getColumnInfo("CAPABILITY_DATA_ID"), ((Integer)mCapabilityIDs.elementAt(i)).toString());
	            mCapabilityDeleted += DBQueryAssistant.performDelete(TResCapabilityDataTable.getTablename(),
	                                                                 mConnection,
	                                                                 mWhereCapabilityData);
            }
            
	        // remove these sub-system ids from their group's member profiles
            Vector columns = new Vector();
            columns.add("TAPE_MEDIA_CHANGER_ID");
            // Group-membership clean-up reads changer, drive and library IDs before the delete
            // calls below, because once those rows are gone their IDs can no longer be found.
            DBResultSet mediaChangers = DBQueryAssistant.performRetrieve(TResTapeMediaChangerTable.getTablename(), 
                    											   		 mConnection, 
                    											   		 mWhereChanger, 
                    											   		 columns);
            
            while (mediaChangers.next())
            {
            	// Each changer ID is removed from group member profiles on the same connection, so
            	// the removal shares this transaction. The numeric code passed here differs from
            	// the ones used for drives and the library.
            	RemoveMissingUtils.removeStorageResourceGroupMember(mConnection, 
            														193, 
            														mediaChangers.getString("TAPE_MEDIA_CHANGER_ID"));
            }
            
            columns = new Vector();
            columns.add("TAPE_DRIVE_ID");
            DBResultSet tapeDrives = DBQueryAssistant.performRetrieve(TResTapeDriveTable.getTablename(), 
  					   		 										  mConnection, 
  					   		 										  mWhereDrives, 
  					   		 										  columns);
            
            while (tapeDrives.next())
            {
                // Same removal for every drive of the library, with the code used for drives.
                RemoveMissingUtils.removeStorageResourceGroupMember(mConnection, 
                									        		    192,
                														tapeDrives.getString("TAPE_DRIVE_ID"));
            }
            
            columns = new Vector();
            columns.add("TAPE_LIBRARY_ID");
            DBResultSet tapeLibrary = DBQueryAssistant.performRetrieve(TResTapeLibraryTable.getTablename(), 
				 		                                               mConnection, 
				 		                                               mWhereLibrary, 
				 		                                               columns);
            
            while (tapeLibrary.next())
            {
                // Same removal for the library itself, with the code used for libraries. At most
                // the rows matching this one library ID are returned.
                RemoveMissingUtils.removeStorageResourceGroupMember(mConnection, 
                								            		        191, 
                															tapeLibrary.getString("TAPE_LIBRARY_ID"));
            }
            
            // delete entries for this library from all tables
            mCartridgesDeleted = DBQueryAssistant.performDelete(TResTapeCartridgeTable.getTablename(),
                                                                mConnection,
                                                                mWhereCartridges);
            
            // Child tables are deleted in this fixed order: cartridges, IO ports, changers,
            // drives, frames, media locations, nodes and alerts. All run in one transaction on
            // mConnection, so an SQLException at any step leads to the rollback below.
            mIOPortssDeleted = DBQueryAssistant.performDelete(TResTapeIoportTable.getTablename(),
                                                              mConnection,
                                                              mWhereIOPort);
            
            mChangersDeleted = DBQueryAssistant.performDelete(TResTapeMediaChangerTable.getTablename(),
                                                              mConnection,
                                                              mWhereChanger);
            
            mDrivesDeleted = DBQueryAssistant.performDelete(TResTapeDriveTable.getTablename(),
                                                            mConnection,
                                                            mWhereDrives);
            
            mFramesDeleted = DBQueryAssistant.performDelete(TResTapeFrameTable.getTablename(),
                                                            mConnection,
                                                            mWhereFrames);
            
            mSMLsDeleted = DBQueryAssistant.performDelete(TResTapeMediaLocationTable.getTablename(),
                                                          mConnection,
                                                          mWhereLocation);
            
            mNodesDeleted = DBQueryAssistant.performDelete(TResNodeTable.getTablename(),
                                                           mConnection,
                                                           mWhereNodes);
            
            mTapeAlertsDeleted = DBQueryAssistant.performDelete(TAlertLogTable.getTablename(),
                                                   				mConnection,
                                                   				mWhereTapeAlerts);
            
            // if requested, delete all top level information
            // some callers need to use this method, but do not want it to be deleted in this process
            if (deleteTopLevelInfo)
            {
	            // Runs only when deleteTopLevelInfo is true. The CIM key rows go before the
	            // library row itself. With false, the library row and its CIM keys remain after
	            // all children are gone.
	            mCIMKeyTapeLibrary = DBQueryAssistant.performDelete(TResCimkeyTapeLibraryTable.getTablename(),
                                                                    mConnection,
                                                                    mWhereCIMKeyTapeLibrary);
	            
	            mLibraryDeleted = DBQueryAssistant.performDelete(TResTapeLibraryTable.getTablename(),
                                                                 mConnection,
                                                                 mWhereLibrary);
            }
            
            // commit and log the number of deleted records
            mConnection.commit();
            
            // The summary is built only after the commit has succeeded. It is written to the trace
            // at the end of the try block.
            StringBuffer mItemsDeleted = new StringBuffer();
            mItemsDeleted.append("Deleted TAPE_LIBRARY with ID: " + mLibraryID + "\n");
            mItemsDeleted.append("  - CIMKEY_TAPE_LIBRARY: " + mCIMKeyTapeLibrary + "\n");
            mItemsDeleted.append("  - CARTRIDGES: " + mCartridgesDeleted + "\n");
            mItemsDeleted.append("  - IO_PORTS: " + mIOPortssDeleted + "\n");
            mItemsDeleted.append("  - CHANGER_DEVICE: " + mChangersDeleted + "\n");
            mItemsDeleted.append("  - DRIVE: " + mDrivesDeleted + "\n");
            mItemsDeleted.append("  - FRAME: " + mFramesDeleted + "\n");
            mItemsDeleted.append("  - STORAGE_MEDIA_LOCATION: " + mSMLsDeleted + "\n");
            mItemsDeleted.append("  - NODES: " + mNodesDeleted + "\n");
            mItemsDeleted.append("  - CAPABILITIES: " + mCapabilityDeleted + "\n");
            mItemsDeleted.append("  - TAPE ALERTS: " + mTapeAlertsDeleted + "\n");
            mItemsDeleted.append("---------------------------------------------\n");
            
            // Schedule clean-up follows the commit above and uses the same connection. These three
            // counters are summed across attribute IDs but are not added to the summary.
            int mRunJobsDeleted = 0, mScheduleDeleted = 0, mRunsDeleted = 0;
            
            Hashtable mWhereSchedule = new Hashtable();
            Hashtable mWhereRuns = new Hashtable();
            Hashtable mWhereRunJobs  = new Hashtable();
            
            // getAttributeIDs uses a separate connection. It returns null when no connection is
            // available or the query fails, and an empty array when the library has no attribute
            // rows.
            String[] attributeIDs = getAttributeIDs(Integer.toString(mLibraryID));
            // A null result becomes an SQLException, so it goes through the rollback branch and
            // the method returns 5, or 4 if the rollback also fails.
            if (attributeIDs == null)
            {
                throw new SQLException("Attribute IDs could not be read for library " + mLibraryID);
            }
            
            boolean isTheOnlyDevice = false;
            boolean removeSchedule = false;
            
            // Each attribute ID is checked with isTheOnlyDeviceInSchedule, which opens its own
            // connection on every iteration. Only IDs that belong to exactly one resource lead to
            // deletes.
            for (int i = 0; i < attributeIDs.length; i++)
            {
            	isTheOnlyDevice = isTheOnlyDeviceInSchedule(attributeIDs[i]);
            	
            	// if this is the only device in this schedule then remove the schedule
				if (isTheOnlyDevice)
				{
					removeSchedule = true;
					// The attribute ID is used as the SCHEDULE_ID value. Each put replaces the
					// single key in the reused map, so every delete filters on the current ID
					// only. For example, IDs "7" and "9" produce two separate deletes, not one
					// combined filter.
					mWhereSchedule.put(TScheduleTable.getColumnInfo("SCHEDULE_ID"), attributeIDs[i]);
					mScheduleDeleted += DBQueryAssistant.performDelete(TScheduleTable.getTablename(),
																	   mConnection,
																	   mWhereSchedule);
					// Runs and run jobs with the same schedule ID are deleted right after the
					// schedule row, and their counts are summed in the same way.
					mWhereRuns.put(TRunsTable.getColumnInfo("SCHEDULE_ID"), attributeIDs[i]);
					mRunsDeleted += DBQueryAssistant.performDelete(TRunsTable.getTablename(),
																   mConnection,
																   mWhereRuns);
					mWhereRunJobs.put(TRunJobsTable.getColumnInfo("SCHEDULE_ID"), attributeIDs[i]);
					mRunJobsDeleted += DBQueryAssistant.performDelete(TRunJobsTable.getTablename(),
																	  mConnection,
																	  mWhereRunJobs);
					// reset
					isTheOnlyDevice = false;
				}
            }
			
            // no schedule was removed, so delete only the run jobs of this library
            if(!removeSchedule)
            {
            	// This branch runs only when no schedule was removed. In that case mWhereRunJobs
            	// has had no other key put into it, so the delete filters on COMPUTER_ID alone,
            	// matched against the library ID.
            	mWhereRunJobs.put(TRunJobsTable.getColumnInfo("COMPUTER_ID"), Integer.toString(mLibraryID));
                mRunJobsDeleted = DBQueryAssistant.performDelete(TRunJobsTable.getTablename(),
                                                                      mConnection,
                                                                      mWhereRunJobs);
            }
           
            if (TraceLogger.enableTrace)
    	    {
                TraceLogger.traceMessage(1, className, methodName,
	            		                 mItemsDeleted.toString());
    	    }
            
            // Success is reported even when no rows matched in any table. A library ID with no
            // rows therefore still returns 0.
            return cSUCCESS;
	    }
        catch (SQLException e)
        {
	        // perform a rollback
	        try
            {
                // Rolls back what has not been committed on this connection and reports 5 to the
                // caller. The original SQLException is neither traced nor rethrown.
                mConnection.rollback();
                return cDELETIONERROR;
            }
            catch (SQLException e2)
            {
    	        if (TraceLogger.enableTrace)
    	        {
    	            TraceLogger.exception(className, methodName, e2);
    	        }
    	        
            	// A failed rollback is traced and reported as 4. The finally block still closes
            	// the connection.
            	return cROLLBACKERROR;
            }
	    }
        finally 
        {
        	// Closing returns the connection to the pool on every path. A close failure is only
        	// traced and does not change the status already returned.
        	if ((mConnection != null))
            {
        		try
                {
                    mConnection.close();
                }
                catch (SQLException e)
                {
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exception(className, methodName, e);
                    }
                }
            }
        	
	        if (TraceLogger.enableTrace)
		    {
		    	TraceLogger.exit(className, methodName);
		    }
        }
	}
	
	
	/**
	 * Deletes one drive together with its media location, the cartridges at that location, its
	 * node and that node's ports, all in one transaction. It looks up the drive's location and
	 * node IDs first, because those keys choose the dependent rows. Returns true on commit and
	 * false when the drive is missing, a lookup fails, a non-deadlock error occurs, or the retries
	 * run out.
	 */
	private boolean deleteTapeDriveByID(int pTapeDriveID)
	{
	    String methodName = "deleteTapeDriveByID";
	    
	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.entry(className, methodName,
		    		          "drive ID: " + pTapeDriveID);
	    }
	    
		DBConnection mConnection = null;
		
		StringBuffer mItemsDeleted = new StringBuffer();
		int bDriveDeleted = 0, bSMLDeleted = 0, bCartridgeDeleted = 0, bNodeDeleted = 0, bPortDeleted = 0;
		// The retry flag and counter are reset on each call, so an earlier call's retry count does
		// not reduce the retries left for this drive.
		cRetryParms.setToRetry(true);
		cRetryParms.setNumRetries(0);
		try
        {
	        /*
	         ** In one single transaction a tape-drive is deleted together with
	         ** its storage-media-location entry, the tape cartridges at that
	         ** location, its node entry and the ports of that node.
	         ** On a deadlock the transaction is retried if allowed.
	         */
		    
			while (cRetryParms.isToRetry())
	        {
				// Each pass through the loop takes a fresh connection and turns off auto-commit.
				// All five deletes then commit together or roll back together.
				try
				{
					// get the connection
					mConnection = ServiceUtils.getConnection();
					mConnection.setAutoCommit(false);

					// query the tape-drive data
					HashMap mDriveAttributes;
					try
		            {
						// A failed lookup returns false straight away, without going through the
						// deadlock handling. The finally block still closes the connection.
						mDriveAttributes = getDrive(mConnection, pTapeDriveID);
		            }
		            catch (SQLException e1)
		            {
		                return false;
		            }

		            // An empty map means no drive row has this ID. The method returns false, and
		            // nothing is deleted or traced.
		            if (mDriveAttributes.isEmpty())
		            {
		                return false;
		            }
		            
		            // Both keys are always set together by getDrive whenever it found a row, so
		            // the unboxing here cannot see a missing key once the map is non-empty.
		            int mLocationID = ((Integer)mDriveAttributes.get("LOCATION_ID")).intValue();
		            int mNodeID = ((Integer)mDriveAttributes.get("NODE_ID")).intValue();
		            
					// prepare where statement
		            Hashtable mWhereDrives = new Hashtable();
					mWhereDrives.put(TResTapeDriveTable.getColumnInfo("TAPE_DRIVE_ID"), Integer.toString(pTapeDriveID));
					
					Hashtable mWhereSML = new Hashtable();
					mWhereSML.put(TResTapeMediaLocationTable.getColumnInfo("LOCATION_ID"), Integer.toString(mLocationID));
					
					Hashtable mWhereCartridge = new Hashtable();
					mWhereCartridge.put(TResTapeCartridgeTable.getColumnInfo("LOCATION_ID"), Integer.toString(mLocationID));
					
					Hashtable mWhereNode = new Hashtable();
					mWhereNode.put(TResNodeTable.getColumnInfo("NODE_ID"), Integer.toString(mNodeID));
					
					Hashtable mWherePort = new Hashtable();
					mWherePort.put(TResPortTable.getColumnInfo("NODE_ID"), Integer.toString(mNodeID));
					
					// The drive row goes first, then its media location and the cartridges at that
					// location, then the node and the node's ports. The counts feed only the trace
					// summary.
					bDriveDeleted = DBQueryAssistant.performDelete(TResTapeDriveTable.getTablename(),
     					                                         	mConnection,
					                                         	mWhereDrives);
					bSMLDeleted = DBQueryAssistant.performDelete(TResTapeMediaLocationTable.getTablename(),
  			                                                  	mConnection,
  			                                                  	mWhereSML);
					bCartridgeDeleted = DBQueryAssistant.performDelete(TResTapeCartridgeTable.getTablename(),
					                                                	mConnection,
					                                                	mWhereCartridge);
					bNodeDeleted = DBQueryAssistant.performDelete(TResNodeTable.getTablename(),
							                                   		mConnection,
							                                   		mWhereNode);
					bPortDeleted = DBQueryAssistant.performDelete(TResPortTable.getTablename(),
  													            	mConnection,
  													            	mWherePort);
					// A successful commit leaves the loop through the break below. Only this path
					// reaches the trace message and the true return after the finally block.
					mConnection.commit();
					
					break;
				}
				catch (SQLException pEx)
	            {
	            	 boolean bDeadlock;
					try
	                {
						 // Only a deadlock is retried. The check itself can throw SQLException,
						 // and that ends the call with false.
						 bDeadlock = SQLExceptionHelper.isDeadlock(mConnection, pEx);
						 if (bDeadlock)
			             {
			                 // Handle deadlock
			                 // and retry if allowed
			                 if (handleDeadlock(mConnection, cRetryParms, pEx))
			                 {
			                     // handleDeadlock has already rolled back and waited, so the next
			                     // pass starts a new transaction on a newly obtained connection.
			                     // handleDeadlock returns false once the retry count is over the
			                     // allowed number, and this method then returns false.
			                     continue;
			                 }
			                 return false;
			             }
			             else
			             {
			                 // Any non-deadlock failure is printed to standard error and rolled
			                 // back. The method returns false whether or not the rollback works.
			                 pEx.printStackTrace();
			                 try
			                 {
			                     mConnection.rollback();
			                 }
			                 catch (SQLException pEx1)
			                 {
			                     return false;
			                 }
			                 return false;
			             }
	                }
	                catch (SQLException ignored)
	                {
	                	 // Reached when the deadlock check fails. The transaction is not rolled
	                	 // back here before the connection is closed in finally.
	                	 return false;              	
	                }
	            } // end catch      
	        } // end while
	    } // end try
		finally
		{
			// The finally block builds the summary on every exit, including the early false
			// returns, but the summary is traced only after a successful commit.
			mItemsDeleted.append("Deleted Drive with ID: " + pTapeDriveID + "\n");
			mItemsDeleted.append("  - TAPE_DRIVE: " + bDriveDeleted + "\n");
			mItemsDeleted.append("  - MEDIA_LOCATION: " + bSMLDeleted + "\n");
			mItemsDeleted.append("  - TAPE_CARTRIDGE: " + bCartridgeDeleted + "\n");
			mItemsDeleted.append("  - NODE: " + bNodeDeleted + "\n");
			mItemsDeleted.append("  - PORT: " + bPortDeleted + "\n");
			mItemsDeleted.append("---------------------------------------------\n");
			
			// Connections from ServiceUtils are closed here, which returns them to the pool.
			try{if(null != mConnection){
				// Closing returns the connection to the pool. Close errors are swallowed so that
				// they cannot hide the result.
				mConnection.close();
				} }catch(SQLException pIgonore){}
		}
		
		// Trace output is reached only when the loop ended through break after a commit. Every
		// false path has already returned.
		if (TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage(1, className, methodName,
            		                 mItemsDeleted.toString());
        }
		
		// True means the commit succeeded, even when every delete count was 0.
		return true;
		
	}
	
	/**
	 * Same single-transaction delete and deadlock-retry flow as deleteTapeDriveByID, but for a
	 * media changer. The location and node IDs are read from the changer row. Returns true only
	 * after a successful commit.
	 */
	private boolean deleteTapeMediaChangerByID(int pTapeMediaChangerID)
	{
	    String methodName = "deleteTapeMediaChangerByID";
	    
	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.entry(className, methodName,
		    		          "media changer ID: " + pTapeMediaChangerID);
	    }
	    
		DBConnection mConnection = null;
		
		StringBuffer mItemsDeleted = new StringBuffer();
		int bMediaChangerDeleted = 0, bSMLDeleted = 0, bCartridgeDeleted = 0, bNodeDeleted = 0, bPortDeleted = 0;
		// Shares cRetryParms with the drive delete, and it is reset here so that each changer
		// starts with the full retry allowance.
		cRetryParms.setToRetry(true);
		cRetryParms.setNumRetries(0);
		try
        {
    	     /*
             ** In one single transaction a media changer is deleted together with
             ** its storage-media-location entry, the tape cartridges at that
             ** location, its node entry and the ports of that node.
             ** On a deadlock the transaction is retried if allowed.
             */
			while (cRetryParms.isToRetry())
	        {
				try
				{
					// get the connection
					mConnection = ServiceUtils.getConnection();
					mConnection.setAutoCommit(false);
					
					// query the media changer data
					HashMap mMediaChangerAttributes;
					try
		            {
						mMediaChangerAttributes = getMediaChanger(mConnection, pTapeMediaChangerID);
		            }
		            catch (SQLException e1)
		            {
		                return false;
		            }

		            if (mMediaChangerAttributes.isEmpty())
		            {
		                return false;
		            }
		            
		            int mLocationID = ((Integer)mMediaChangerAttributes.get("LOCATION_ID")).intValue();
		            int mNodeID = ((Integer)mMediaChangerAttributes.get("NODE_ID")).intValue();
		            
					// prepare where-statements
					Hashtable mWhereChangers = new Hashtable();
					mWhereChangers.put(TResTapeMediaChangerTable.getColumnInfo("TAPE_MEDIA_CHANGER_ID"),
							           Integer.toString(pTapeMediaChangerID));
					
					Hashtable mWhereSML = new Hashtable();
					mWhereSML.put(TResTapeMediaLocationTable.getColumnInfo("LOCATION_ID"),
							      Integer.toString(mLocationID));
					
					Hashtable mWhereCartridge = new Hashtable();
					mWhereCartridge.put(TResTapeCartridgeTable.getColumnInfo("LOCATION_ID"),
							            Integer.toString(mLocationID));
					
					Hashtable mWhereNode = new Hashtable();
					mWhereNode.put(TResNodeTable.getColumnInfo("NODE_ID"), Integer.toString(mNodeID));
					
					Hashtable mWherePort = new Hashtable();
					mWherePort.put(TResPortTable.getColumnInfo("NODE_ID"), Integer.toString(mNodeID));
					
					// Changer row first, then its media location, the cartridges at that location,
					// its node and the node's ports. An SQLException anywhere sends control to the
					// deadlock check below.
					bMediaChangerDeleted = DBQueryAssistant.performDelete(TResTapeMediaChangerTable.getTablename(),
     					                                         	      mConnection,
					                                         	          mWhereChangers);
					bSMLDeleted = DBQueryAssistant.performDelete(TResTapeMediaLocationTable.getTablename(),
  			                                                  	 mConnection,
  			                                                  	 mWhereSML);
					bCartridgeDeleted = DBQueryAssistant.performDelete(TResTapeCartridgeTable.getTablename(),
					                                                   mConnection,
					                                                   mWhereCartridge);
					bNodeDeleted = DBQueryAssistant.performDelete(TResNodeTable.getTablename(),
							                                      mConnection,
							                                      mWhereNode);
					bPortDeleted = DBQueryAssistant.performDelete(TResPortTable.getTablename(),
  													              mConnection,
  													              mWherePort);
					mConnection.commit();
					
					break;
			    }
				catch (SQLException pEx)
	            {
	            	 boolean bDeadlock;
					 try
	                 {
						 // Handled exactly as in the drive delete. Deadlocks may be retried, any
						 // other error rolls back and returns false, and a failed check returns
						 // false.
						 bDeadlock = SQLExceptionHelper.isDeadlock(mConnection, pEx);
						 if (bDeadlock)
			             {
			                 // Handle deadlock
			                 // and retry if allowed
			                 if (handleDeadlock(mConnection, cRetryParms, pEx))
			                 {
			                     continue;
			                 }
			                 return false;
			             }
			             else
			             {
			                 pEx.printStackTrace();
			                 try
			                 {
			                     mConnection.rollback();
			                 }
			                 catch (SQLException pEx1)
			                 {
			                     return false;
			                 }
			                 return false;
			             }
	                 }
	                 catch (SQLException ignored)
	                 {
	                	 return false;              	
	                 }
	            } // end catch      
	        } // end while
	    } // end try
		finally
		{
			// As in the drive delete, the summary is always built but traced only after the loop
			// exits through a commit.
			mItemsDeleted.append("Deleted Changer with ID: " + pTapeMediaChangerID + "\n");
			mItemsDeleted.append("  - TAPE_MEDIA_CHANGER: " + bMediaChangerDeleted + "\n");
			mItemsDeleted.append("  - MEDIA_LOCATION: " + bSMLDeleted + "\n");
			mItemsDeleted.append("  - TAPE_CARTRIDGE: " + bCartridgeDeleted + "\n");
			mItemsDeleted.append("  - NODE: " + bNodeDeleted + "\n");
			mItemsDeleted.append("  - PORT: " + bPortDeleted + "\n");
			mItemsDeleted.append("---------------------------------------------\n");
			
			try{if(null != mConnection){
				mConnection.close();
				} }catch(SQLException pIgonore){}
		}
		
		if (TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage(1, className, methodName,
            		                 mItemsDeleted.toString());
        }
		
		return true;
		
	}
	
	
	/**
	 * Looks a drive up by its device ID on a pooled connection, closes that connection, and then
	 * deletes the drive by its internal ID through deleteTapeDriveByID on a new connection. A
	 * connection failure returns 2. A lookup SQLException returns 1.
	 */
	public int deleteTapeDrive(String pDeviceID)
	{
	    String methodName = "deleteTapeDrive";
	    
	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.entry(className, methodName,
		    		          "device ID: " + pDeviceID);
	    }
	    
	    // get connection
		DBConnection mConnection = null;
        try
        {
            mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
        }
        catch (SQLException e1)
        {
	        if (TraceLogger.enableTrace)
	        {
	            TraceLogger.exception(className, methodName, e1);
	        }
        	
            return cDBNOCONNECTIONERROR;
	    }
        
		// 1. get tape drive object
        TapeDrive mTapeDrive = new TapeDrive();
        // retrieve fills the rest of the TapeDrive from the row matching this device ID. The
        // internal drive ID read after it comes from that row.
        mTapeDrive.setDeviceId(pDeviceID);
        
        try
        {
        	mTapeDrive.retrieve(mConnection);
        }
        catch (SQLException e3)
        {
	        if (TraceLogger.enableTrace)
	        {
	            TraceLogger.exception(className, methodName, e3);
	        }
        	
	        // The finally block closes the lookup connection before this return reaches the
	        // caller.
	        return cNOLIBRARY;
	    }
        finally
        {
            try
            {
                mConnection.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception(className, methodName, e);
                }
            }
        }
        
        // rc stays 0 after the connection and lookup steps succeed, whatever deleteTapeDriveByID
        // returns, so a failed drive delete still reports 0.
        int rc = 0;
        deleteTapeDriveByID(mTapeDrive.getTapeDriveId());
        
        if (TraceLogger.enableTrace)
	    {
	    	TraceLogger.exit(className, methodName, rc);
	    }
        
        return rc;
	}
	
	
	/**
	 * Deletes each drive ID in order, each in its own transaction. Processing carries on after a
	 * failure. Returns true only when every delete returned true, so an empty array gives true.
	 */
	public boolean deleteTapeDrivesByID(int[] pDriveIDs)
	{
	    String methodName = "deleteTapeDrivesByID";
	    
        boolean mResult = true;
        
	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.entry(className, methodName,
		    		          "drive IDs: " + pDriveIDs);
	    }
	    
		for (int id = 0; id < pDriveIDs.length; ++id)
		{
			// delete from database
            boolean bResult = deleteTapeDriveByID(pDriveIDs[id]);
            if (!bResult)
            {
            	mResult = false;
            }
		}
		
		if (TraceLogger.enableTrace)
	    {
	    	TraceLogger.exit(className, methodName);
	    }
		
		return mResult;
	}
	
	/**
	 * Same loop as deleteTapeDrivesByID, applied to media changers. A false from any changer makes
	 * the overall result false, and the remaining IDs are still processed.
	 */
	public boolean deleteTapeMediaChangersByID(int[] pMediaChangerIDs)
	{
	    String methodName = "deleteTapeDrivesByID";
	    
        boolean mResult = true;
        
	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.entry(className, methodName,
		    		          "media changer IDs: " + pMediaChangerIDs);
	    }
	    
		for (int id = 0; id < pMediaChangerIDs.length; ++id)
		{
			// delete from database
            boolean bResult = deleteTapeMediaChangerByID(pMediaChangerIDs[id]);
            if (!bResult)
            {
            	mResult = false;
            }
		}
		
		if (TraceLogger.enableTrace)
	    {
	    	TraceLogger.exit(className, methodName);
	    }
		
		return mResult;
	}
	
	
	/**
	 * Reads the location and node IDs of one drive. Returns an empty map when no row matches.
	 * SQLException propagates to deleteTapeDriveByID.
	 */
	private HashMap getDrive(DBConnection pConnection, int pTapeDriveID)
		throws SQLException
	{
		Hashtable mParameters = new Hashtable();
		mParameters.put(TResTapeDriveTable.getColumnInfo("TAPE_DRIVE_ID"),
				        pTapeDriveID + "");

		// The drive ID is bound to the "(?)" placeholder from mParameters by ComplexQuery rather
		// than being put into the SQL text.
		String mQueryString = "SELECT LOCATION_ID,NODE_ID FROM "
			+ TResTapeDriveTable.getTablename()
			+ " WHERE "
			+ "TAPE_DRIVE_ID" + " = (?)";
		
		DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);
		
		
		// read the results
		HashMap mDriveAttributes = new HashMap();
		// Column 1 is LOCATION_ID and column 2 is NODE_ID, matching the SELECT order. When more
		// than one row matches, the values from the last row read are kept.
		while( mDbResult.next() )
		{
			mDriveAttributes.put("NODE_ID", new Integer(mDbResult.getInt(2)));
			mDriveAttributes.put("LOCATION_ID", new Integer(mDbResult.getInt(1)));
		}
		
		// close the result set
		mDbResult.close();
		
		// The result set is closed before returning. If next or getInt throws, that close is
		// skipped.
		return mDriveAttributes;
	}
	
	
	/**
	 * Same query and result shape as getDrive, run against the media changer table. It gives an
	 * empty map when the changer ID is unknown, and otherwise the LOCATION_ID and NODE_ID of the
	 * last row read.
	 */
	private HashMap getMediaChanger(DBConnection pConnection, int pTapeMediaChangerID)
		throws SQLException
	{
		Hashtable mParameters = new Hashtable();
		mParameters.put(TResTapeMediaChangerTable.getColumnInfo("TAPE_MEDIA_CHANGER_ID"),
				        pTapeMediaChangerID + "");

		String mQueryString = "SELECT LOCATION_ID,NODE_ID FROM "
			+ TResTapeMediaChangerTable.getTablename()
			+ " WHERE "
			+ "TAPE_MEDIA_CHANGER_ID" + " = (?)";
		
		DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);
		
		
		// read the results
		HashMap mDriveAttributes = new HashMap();
		while( mDbResult.next() )
		{
			mDriveAttributes.put("NODE_ID", new Integer(mDbResult.getInt(2)));
			mDriveAttributes.put("LOCATION_ID", new Integer(mDbResult.getInt(1)));
		}
		
		// close the result set
		mDbResult.close();
		
		return mDriveAttributes;
	}
	
	
	/**
	 * Collects every CAPABILITY_DATA_ID linked to the library through its CIM key rows, one
	 * Integer per row and in result order. Duplicates are kept, and no rows gives an empty Vector.
	 */
	private Vector getCapabilityIDs(DBConnection pConnection, int pTapeLibraryID)
		throws SQLException
	{
		Hashtable mParameters = new Hashtable();
		mParameters.put(TResCimkeyTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"),
				        pTapeLibraryID + "");

		String mQueryString = "SELECT CAPABILITY_DATA_ID FROM "
			+ TResCimkeyTapeLibraryTable.getTablename()
			+ " WHERE "
			+ "TAPE_LIBRARY_ID" + " = (?)";
		
		DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);
		
		
		// read the results
		Vector mCapabilityIDs = new Vector();
		// getInt on a NULL column gives 0 under JDBC rules, so a row without a capability ID adds
		// 0 to the list.
		while( mDbResult.next() )
		{
			mCapabilityIDs.add(new Integer(mDbResult.getInt(1)));
		}
		
		// close the result set
		mDbResult.close();
		
		return mCapabilityIDs;
	}

	
	/*************************************************************************************************
     * Helper method that handles a deadlock before a retry.
     * Uses the pRetryParms values to determine the length of the wait (non-busy).
     * @param pConn DBConnection
     * @param pRetryParms RetryDeleteParameters 
     * @param pEx Exception
     * @return boolean true if the operation should be retried
     *
     ***************************************************************************************************/
    public static boolean handleDeadlock(DBConnection pConn, RetryDeleteParameters pRetryParms, 
                                         Exception pEx)
    {
        // Rolls back, then decides whether one more retry is allowed, then sleeps for a random
        // back-off. Returns true when the caller should run the transaction again and false when
        // the limit is exceeded.
        String methodName = "handleDeadlock";
        if (TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage(2,
                               className,
                               methodName,
                               "Deadlock ..... rollback!");
        }

        try
        {
            // The rollback must succeed before a retry. If it fails, retrying is switched off and
            // a TPCServerException is thrown. Because this method declares no checked exception,
            // that exception goes up through the caller's loop and past its SQLException catch
            // blocks.
            pConn.rollback();
        }
        catch (SQLException pEx2)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(className, methodName, pEx2);
            }
            pRetryParms.setToRetry(false);
            throw new TPCServerException(new TPCMessage("SRV085461L", null));
        }
        // Mark as to be retried, up to the allowed number of retries
        pRetryParms.setNumRetries(pRetryParms.getNumRetries() + 1);
        // The counter is incremented first and compared with the limit afterwards. With an allowed
        // count of 3, retries 1 to 3 go ahead and the fourth deadlock returns false.
        if (pRetryParms.getNumRetries() > pRetryParms.getAllowed_Retries())
        {
            pRetryParms.setToRetry(false);
            return false;
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage(2,
                               className,
                               methodName,
                               "Retry "+ pRetryParms.getNumRetries() +" after deadlock");
        }
        // The wait is the multiplier times a random number in [0,1) times the retry number,
        // truncated to a long. It is raised to the minimum interval when smaller. For example, a
        // multiplier of 1000, a random value of 0.25 and retry 2 give 500 ms. With a minimum of
        // 800, the wait becomes 800 ms.
        pRetryParms.setToRetry(true);

        // calculate a random wait, but at least the minimum interval

                   pRetryParms.setMsWaitPeriod(
                       (long)(pRetryParms.getMult_Retry_Interval() * 
                       RetryDeleteParameters.getRandGen().nextDouble() * pRetryParms.getNumRetries()));
                if (pRetryParms.getMsWaitPeriod() < pRetryParms.getMin_Retry_Internal()) 
                    pRetryParms.setMsWaitPeriod(pRetryParms.getMin_Retry_Internal());
            try
            {
            	// An interrupted sleep is only traced, and the method still returns true, so the
            	// retry continues with a shorter wait. The trace text carries the deadlock
            	// exception's message, not the interrupt's.
            	Thread.sleep(pRetryParms.getMsWaitPeriod());
            }
            catch (InterruptedException pEx3)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2,
                                       className,
                                       methodName,
                                       "InterruptedException "+ pEx.getMessage());
                }
            }
        return true;
    } // handleDeadlock Method
	
    /**
     * Returns every ATTRIBUTE_ID whose T_RES_ATTRIBUTE row has the given value as RESOURCE_ID,
     * converted to strings. deleteLibraryByID uses these as schedule IDs. Returns null when no
     * connection is available or the query fails, and an empty array when there are no rows.
     */
    public String[] getAttributeIDs(String libraryID)
    {
        String methodName = "getAttributeIDs";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] { libraryID });


        int id = 0;
        ArrayList idArrayList = new ArrayList();
        String[] attributeIDs = null;
        // The library ID is bound as a string parameter, not concatenated into the SQL text.
        String SELECT_ATTRIBUTE_ID_FROM_ATTRIBUTE = "select ATTRIBUTE_ID from T_RES_ATTRIBUTE where RESOURCE_ID = ?";

        DBResultSet rs = null;
        DBPreparedStatement stmt = null;
        DBConnection dbCon = ServiceUtils.getConnection();
        // A null connection ends the method early with a null result. deleteLibraryByID turns that
        // null into an SQLException.
        if(dbCon == null)
        {
            // Log a message to the trace logger
            mLTH.traceInfo("ServiceUtils.getconnection() return null.  Exiting.");
            mLTH.exit(attributeIDs);
            return attributeIDs;
        }
        try
        {
            stmt = dbCon.prepareStatement(SELECT_ATTRIBUTE_ID_FROM_ATTRIBUTE);
            stmt.setString(1, libraryID);
            rs = stmt.executeQuery();
            while(rs.next())
            {
                id = rs.getInt(1);
                idArrayList.add(Integer.toString(id));
            }
            // The array is built only after every row has been read. An exception during the loop
            // leaves attributeIDs null instead of returning a partial list.
            attributeIDs = new String[idArrayList.size()];
            idArrayList.toArray(attributeIDs);
        }
        catch(SQLException sqlEx)
        {
            // Log a message to the trace logger
            mLTH.traceInfo("SELECT_ATTRIBUTE_ID_FROM_ATTRIBUTE got SQL exception");
        }
        finally
        {
            try
            {
                // close the prepared statement and the connection.
                if (stmt != null)
                    stmt.close();
                if (dbCon != null)
                    dbCon.close();
            }
            catch (SQLException ignore)
            {

            }
            mLTH.exit(attributeIDs);
        }
        // The finally block has already closed the statement and the connection. The result set is
        // not closed on its own here.
        return attributeIDs;
    }
	
    /**
     * Counts the T_RES_ATTRIBUTE rows with this ATTRIBUTE_ID and a non-null RESOURCE_ID, and
     * reports whether that count is exactly one. deleteLibraryByID uses the answer to decide
     * whether a schedule can be removed.
     */
    public boolean isTheOnlyDeviceInSchedule(String attributeID)
    {
        String methodName = "isOnlyDeviceInSchedule";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] { attributeID });


        int count = 0;
       
        
        // count(RESOURCE_ID) skips NULL resource IDs. For example, an attribute held by the
        // library and one other resource gives 2, so the answer is false.
        String SELECT_RESOURCE_ID_FROM_ATTRIBUTE = "select count(RESOURCE_ID) from T_RES_ATTRIBUTE where ATTRIBUTE_ID = ?";

        DBResultSet rs = null;
        DBPreparedStatement stmt = null;
        DBConnection dbCon = ServiceUtils.getConnection();
        // A null connection is only traced. Execution then goes on into the try block with that
        // null connection.
        if(dbCon == null)
        {
            // Log a message to the trace logger
            mLTH.traceInfo("ServiceUtils.getconnection() return null.  Exiting.");
        }
        try
        {
            stmt = dbCon.prepareStatement(SELECT_RESOURCE_ID_FROM_ATTRIBUTE);
            stmt.setString(1, attributeID);
            rs = stmt.executeQuery();
            // A count query returns a single row, so the loop keeps that one value. When the query
            // fails, count stays 0 and the answer is false.
            while(rs.next())
            {
                count = rs.getInt(1);
            }
         
        }
        catch(SQLException sqlEx)
        {
            // Log a message to the trace logger
            mLTH.traceInfo("SELECT_ATTRIBUTE_ID_FROM_ATTRIBUTE got SQL exception");
        }
        finally
        {
            try
            {
                // close the prepared statement and the connection.
                if (stmt != null)
                    stmt.close();
                if (dbCon != null)
                    dbCon.close();
            }
            catch (SQLException ignore)
            {

            }
            mLTH.exit(count);
        }
        // True only for a count of exactly 1. Both 0 (including after an error) and any value
        // above 1 give false.
        return (count == 1);
    }
    /**
     * Saving the User Provided Identifiers for a tape library is not
     * implemented; this method always throws UnsupportedOperationException.
     * 
     * @param tapeLibraryKey Identifier for the tape library
     * @param userProperties User Provided Identifier
     * 
     * @throws TPCServerException
     */
    public static boolean setUserProvidedAttributes(String tapeLibraryKey,
            UserProvidedDeviceProperties userProperties) throws TPCServerException
    {
        // This always throws UnsupportedOperationException, which is unchecked, so callers get
        // neither a return value nor the declared TPCServerException.
        throw new UnsupportedOperationException("This method is not yet implemented");
    }
}
