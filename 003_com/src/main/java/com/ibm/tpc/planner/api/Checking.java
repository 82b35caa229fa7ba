package com.ibm.tpc.planner.api;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.PrfTimestamp;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;

import java.util.Hashtable;

/**
 * Java objects for checking conditions in the Planner code and other areas.
 *
 */
public class Checking {

      /**
       * Returns string name of an subsystem upon which a prerequisite/dependency for performance
       * monitoring has not been satisfied; null is returned if there are no such situations,
       * i.e., the condition(s) have been satisfied.
       *
       * @param  plan PlannerData object
       * @return display name of the first subsystem without performance data, or null
       */
      public static String perfMonitorCheckPass(PlannerData plan) {
    	  
        // Stays null when every subsystem has at least one performance timestamp row, and also
        // when the plan has no subsystems.
        String rc = null;
        
        // Declared outside the try so the finally block can close it.
        DBConnection con = null;
		try {
	    	Planner_Subsystem[] subSystems = plan.getAllSubsystems();
	        PrfTimestamp.PrfTimestampCursor cursor = null;
			// get database reference
	    	con = ServiceUtils.getConnection();
	    	Hashtable qryHT = new Hashtable();
	    	for ( int i=0;i<subSystems.length;i++) {
	    		qryHT.clear();
	    		// The DEV_ID filter value is the subsystem id converted to a string.
	    		qryHT.put(PrfTimestamp.getColumnInfo("DEV_ID"), subSystems[i].getId()+"");
	    	    cursor = PrfTimestamp.getCursor(con, qryHT, null);
	    		// A cursor with no first row means no performance data exists for this subsystem;
	    		// the scan stops at the first such subsystem.
	    		if ( !cursor.next() ) {
	    			rc = subSystems[i].getDisplayName();
	    			break;
	    		}
	    		else
	    			rc = null;
	    		// The cursor is only closed on the path that continues; on break the open cursor
	    		// is not closed here.
	    		if ( cursor != null )
	    			cursor.close();
	    		
	    	}
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		} finally {
			// Closing is attempted even when the lookup failed; any exception, including one from
			// a null connection, is ignored.
			try {
				con.close();
			} catch (Exception e) {
			}
		}

        // A failed query is rethrown, so null means the check passed.
        return rc;  
      }
      
      /**
       * Returns the name of an subsystem upon which a prerequisite/dependency for Configuration
       * Monitoring has not been satisfied; null is returned if there are no such situations,
       * i.e., the condition(s) have been satisfied.
       * NOTE: the dependency that this method checks for is that the database already holds
       * storage pools for the subsystem.
       * @param  plan PlannerData object
       * @return display name of the first subsystem without storage pools, or null
       */
      public static String confMonitorCheckPass(PlannerData plan) {

    	// Stays null when every subsystem already has storage pools, and also when the plan has no
    	// subsystems.
    	String rc = null;
        DBConnection con = null;
		try {
	    	Planner_Subsystem[] subSystems = plan.getAllSubsystems();
	        StoragePool.StoragePoolCursor cursor = null;
			// get database reference
	    	con = ServiceUtils.getConnection();
	    	Hashtable qryHT = new Hashtable();
	    	for ( int i=0;i<subSystems.length;i++) {
	    		qryHT.clear();
	    		// Pools are matched on SUBSYSTEM_ID using the subsystem id as a string.
	    		qryHT.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), subSystems[i].getId()+"");
	    	    cursor = StoragePool.getCursor(con, qryHT, null);
	    		// No storage pool row for this subsystem fails the check; the display name of the
	    		// first failing subsystem is returned.
	    		if ( !cursor.next()) {
	    			rc = subSystems[i].getDisplayName();
	    			break;
	    		}
	    		else
	    			rc = null;
	    		// Closed only when the loop continues; the break path leaves the cursor open.
	    		if ( cursor != null )
	    			cursor.close();
	    		
	    	}
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		} finally {
			try {
				// Runs whether or not the query succeeded; close errors are discarded.
				con.close();
			} catch (Exception e) {
			}
		}

        // As in the performance check, a failed query is rethrown rather than yielding null.
        return rc;
      }
}
