package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.CimkeyTapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EventCorrelatordDBHelper
{

    /**
     * Determines the CIMOM type belonging to a registered CIMOM.
     * 
     * @param pCIMOM the CIMOM of interest
     * @return one of the IS_TYPE constants
     * @throws SQLException
     */
    public static Integer determineCimomType(CIMOM pCIMOM) throws SQLException
    {
    	// The pooled connection is returned in the finally block on every path, including when an
    	// SQLException is thrown.
    	DBConnection mConnection =
            (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
    	try
    	{
	        RegisteredCimom mRegCimom = new RegisteredCimom();
	        mRegCimom.setServiceUrl(pCIMOM.getServiceUrl());
	        // A URL that is not registered yields IS_NOTHING and no further queries are run.
	        if (mRegCimom.retrieve(mConnection))
	        {
	            List mNamespaces = getNamespacesForCimom(mConnection, mRegCimom);
	            List mSwitches = getSwitchesForCimom(mConnection, mNamespaces);
	            List mSubsystems = getSubsystemsForCimom(mConnection, mNamespaces);
	            List mTapeLibraries = getTapeLibrariesForCimom(mConnection, mNamespaces);
	            // Switch takes precedence over subsystem, and subsystem over tape library. A CIMOM
	            // serving several kinds is reported as the first one found. All three lookups run
	            // even when switches are found.
	            return !mSwitches.isEmpty() ? EventCorrelatorFactory.IS_SWITCH :
	                !mSubsystems.isEmpty() ? EventCorrelatorFactory.IS_SUBSYSTEM :
	                !mTapeLibraries.isEmpty() ? EventCorrelatorFactory.IS_TAPELIBRARY :
	                EventCorrelatorFactory.IS_NOTHING;
	        }
	        else
	        {
	            return EventCorrelatorFactory.IS_NOTHING;
	        }
    	}
    	finally
    	{
    		if (null != mConnection)
    		{
    			// close the connection, and return the connection to the pool
    			mConnection.close();
    		}
    	}
    }
    
    /**
     * Gets a list of all the namespace ids for a registered CIMOM.
     * 
     * @param pConnection the open connection
     * @param pRegCimom the registered CIMOM
     * @return a list of cim_namespace_id's as Strings 
     * @throws SQLException
     */
    private static List getNamespacesForCimom(DBConnection pConnection, RegisteredCimom pRegCimom) throws SQLException
    {
        List mNamespaceIds = new LinkedList();
        // The where clause matches CIMOM_ID to the registered id as a string. An empty result
        // makes every later lookup return an empty list.
        Hashtable mWhereClause = new Hashtable(2);
        mWhereClause.put(
                TResCimom2namespaceTable.getColumnInfo("CIMOM_ID"),
                Integer.toString(pRegCimom.getRegCimomId()));
        Cimom2namespace.Cimom2namespaceCursor mC2NCursor = Cimom2namespace.getCursor(pConnection, mWhereClause, null);
        try
        {
            while (mC2NCursor.next())
            {
                mNamespaceIds.add(Integer.toString(mC2NCursor.getObject().getCimNamespaceId()));
            }
        }
        finally
        {
            mC2NCursor.close();
        }
        return mNamespaceIds;
    }

    
    /**
     * Gets a list of all the switches. 
     * 
     * @param pConnection the open connection
     * @param pNamespaces a list of cim_namespace_id's as Strings
     * @return a list of switch_wwn's as Strings
     * @throws SQLException
     */
    private static List getSwitchesForCimom(DBConnection pConnection, List pNamespaces) throws SQLException
    {
        List mSwitchWWNs = new LinkedList();
        Hashtable mWhereClause = new Hashtable();
        for (Iterator i = pNamespaces.iterator(); i.hasNext();)
        {
            String mNamespaceId = (String)i.next();
            // The where clause is reused, so it is cleared for each namespace. Otherwise the
            // previous namespace id would stay in the filter. One query runs per namespace.
            mWhereClause.clear();
            mWhereClause.put(
                    TResCimkeySwitchTable.getColumnInfo("CIM_NAMESPACE_ID"),
                    mNamespaceId
                    );
            CimkeySwitch.CimkeySwitchCursor mCKSCursor = CimkeySwitch.getCursor(pConnection, mWhereClause, null);
            try
            {
                while (mCKSCursor.next())
                {
                    mSwitchWWNs.add(mCKSCursor.getObject().getSwitchWwn());
                }
            }
            finally
            {
                // Each cursor is closed before the next namespace is queried, even if reading it
                // fails.
                mCKSCursor.close();
            }
        }
        return mSwitchWWNs;
    }

    
    /**
     * Gets a list of all the subsystems. 
     * 
     * @param pConnection the open connection
     * @param pNamespaces a list of cim_namespace_id's as Strings
     * @return a list of subsystem_id's as Strings
     * @throws SQLException
     */
    private static List getSubsystemsForCimom(DBConnection pConnection, List pNamespaces) throws SQLException
    {
        List mSubsystemIds = new LinkedList();
        Hashtable mWhereClause = new Hashtable();
        for (Iterator i = pNamespaces.iterator(); i.hasNext();)
        {
            String mNamespaceId = (String)i.next();
            // The map is cleared so that only the current namespace id is matched. Duplicate ids
            // across namespaces are kept.
            mWhereClause.clear();
            mWhereClause.put(
                    TResCimkeySubsystemTable.getColumnInfo("CIM_NAMESPACE_ID"),
                    mNamespaceId
                    );
            CimkeySubsystem.CimkeySubsystemCursor mCKSCursor = CimkeySubsystem.getCursor(pConnection, mWhereClause, null);
            try
            {
                while (mCKSCursor.next())
                {
                    mSubsystemIds.add(Integer.toString(mCKSCursor.getObject().getSubsystemId()));
                }
            }
            finally
            {
                mCKSCursor.close();
            }
        }
        return mSubsystemIds;
    }

    
    /**
     * Gets a list of all the tape libraries. 
     * 
     * @param pConnection the open connection
     * @param pNamespaces a list of cim_namespace_id's as Strings
     * @return a list of tape_library_id's as Strings
     * @throws SQLException
     */
    private static List getTapeLibrariesForCimom(DBConnection pConnection, List pNamespaces) throws SQLException
    {
        List mLibraryIds = new LinkedList();
        Hashtable mWhereClause = new Hashtable();
        for (Iterator i = pNamespaces.iterator(); i.hasNext();)
        {
            String mNamespaceId = (String)i.next();
            // This is the same pattern as for switches and subsystems: one cursor per namespace,
            // closed in finally.
            mWhereClause.clear();
            mWhereClause.put(
                    TResCimkeyTapeLibraryTable.getColumnInfo("CIM_NAMESPACE_ID"),
                    mNamespaceId
                    );
            CimkeyTapeLibrary.CimkeyTapeLibraryCursor mCKSCursor = CimkeyTapeLibrary.getCursor(pConnection, mWhereClause, null);
            try
            {
                while (mCKSCursor.next())
                {
                    mLibraryIds.add(Integer.toString(mCKSCursor.getObject().getTapeLibraryId()));
                }
            }
            finally
            {
                mCKSCursor.close();
            }
        }
        return mLibraryIds;
    }
}
