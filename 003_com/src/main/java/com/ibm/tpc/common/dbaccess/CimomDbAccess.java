/*
 * Runs static database lookups for CIMOM and namespace data: namespace names and records per CIMOM
 * ID, comma-separated profile and subprofile lists per namespace or per CIMOM service URL, and the
 * link between a registered CIMOM's ID and its service URL. Each method takes its own connection
 * from ServiceUtils, builds one SELECT string, runs it through ComplexQuery, commits, and closes
 * the result set and connection in a finally block, so calls share no state and can be made in any
 * order. Integer IDs go straight into the SQL text, while URLs pass through escapeSql first, and
 * only getCIMNamespaceID binds a value as a parameter. Tracing happens only when a non-null logger
 * reports that it is logging. Most methods log and rethrow query failures, but getCIMNamespaceID
 * turns them into the string "-1".
 */
package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.infrastructure.database.tables.TViewNamespace2profilesTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds no instance state; each method opens and closes its own connection, so the methods do not
 * depend on one another's calls.
 */
public class CimomDbAccess {


    /** Class name for logging purposes. */
    static final String className = CimomDbAccess.class.getName();

    /** Doubles single quotes so the value can be embedded in a quoted SQL literal. */
    private static String escapeSql(String value) {
        // For example a'b becomes a''b. A null value stays null, and callers then concatenate it
        // into the SQL as the text null inside quotes.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Returns the NAMESPACE text for one namespace ID under one CIMOM ID, or null when no row
     * matches. Query failures are logged and rethrown to the caller.
     */
    public static String getNamespaceFrmCimom2Namespace(
            int namespaceID,int cimomID,
            ILogger traceLogger) 
    throws Exception {
        
        final String methodName = "getNamespaceFrmCimom2Namespace";
        String mNamespace = null;
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // get the connection
        DBConnection con = ServiceUtils.getConnection();
        // A missing connection also yields null, so the caller cannot tell it apart from "no
        // matching row".
        if (con == null) {
        	return null;
        }
        
        // Both IDs are appended as decimal text; namespaceID 7 and cimomID 3 give a WHERE clause
        // of CIM_NAMESPACE_ID=7 AND CIMOM_ID=3.
        String mQuery = "SELECT "
        + "NAMESPACE"
        + " FROM "
        + TResCimom2namespaceTable.getTablename()
        + " " + "WHERE "
        + "CIM_NAMESPACE_ID"
        + "="
        + namespaceID
        + " AND "
        + "CIMOM_ID"
        + "="
        + cimomID;
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
        }

        DBResultSet dbr = null;
        try {
            // The parameter table is empty because the query has no placeholders.
            dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<ColumnInfo, String>());
            // Only the first row is read; any further matching rows are ignored.
            if (dbr.next()) {
            	mNamespace = dbr.getString(1);
            }    
            // Commits before the finally block closes the result set and connection.
            con.commit();
        } catch(Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            // The original exception reaches the caller, and the exit trace below is skipped on
            // this path.
            throw e;
        }finally {
            // Each close sits in its own try, so a failure closing the result set does not stop
            // the connection from being closed.
            try {if (dbr != null) {dbr.close();}} catch(Exception ignore) {}
            try {if (con != null) {con.close();}} catch(Exception ignore) {}
        }
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return mNamespace;
    } // getNamespaceFrmCimom2Namespace

    /**
     * Returns the SMIS_PROFILES value of a namespace split on commas, or null when there is no
     * connection, no row, or a null column.
     */
    public static String[] getProfilesForNamespace(
    			int namespaceID,
    			ILogger traceLogger) 
    throws Exception {
        
    	final String methodName = "getProfilesForNamespace";
        String profilesWithDelim = null;
        String[] profiles = null;

        // Entry
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Integer(namespaceID));
        }
        
        // get the connection
        DBConnection con = ServiceUtils.getConnection();
        if (con == null) {
        	return null;
        }
        
        String mQuery = "SELECT "
        + "SMIS_PROFILES"
        + " FROM "
        + TViewNamespace2profilesTable.getTablename()
        + " " + "WHERE "
        + "NAMESPACE_ID"
        + "="
        + namespaceID;
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
        }

        DBResultSet dbr = null;
        try {
            dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<ColumnInfo, String>());
            // Only the first row is used, unlike the per-URL methods, which gather every row.
            if (dbr.next()) {
                profilesWithDelim = dbr.getString(1);
            }    
            con.commit();
        } catch(Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        } finally {
            try {if (dbr != null) {dbr.close();}} catch(Exception ignore) {}
            try {if (con != null) {con.close();}} catch(Exception ignore) {}
        }
        
        // split profiles
        if (profilesWithDelim != null) {
        	// String.split keeps inner spaces and drops trailing empty pieces: "A, B," gives ["A",
        	// " B"], and an empty string gives one empty element.
        	profiles = profilesWithDelim.split(",");
        }
        
        if (traceLogger != null && traceLogger.isLogging()) {
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "profiles = " + profilesWithDelim);
        }
        // Exit
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, profiles);
        }
        
        return profiles;
        
    } // getProfilesForNamespace

 
    /**	get profiles for cimom by cimom URL 
     */
     public static String[] getProfilesForCimomURL(
                 String cimomUrl,
                 ILogger traceLogger) 
     throws Exception {
         
         // Returns the profiles of every namespace of the CIMOM whose SERVICE_URL equals the given
         // URL, as one flat array; it is empty when nothing matches and null only when no
         // connection is obtained.
         final String methodName = "getProfilesForCimomURL";
         
         // Collects the split pieces of all rows in row order.
         ArrayList profilesList = new ArrayList();

         // Entry
         if (traceLogger != null && traceLogger.isLogging()) {
             traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, cimomUrl);
         }
         
         // get the connection
         DBConnection con = ServiceUtils.getConnection();
         if (con == null) {
         	return null;
         }
         
         // Joins the namespace-to-profiles view with the registered CIMOM table by matching
         // REG_CIMOM_ID to the view's CIMOM_ID, filtered by the quoted and escaped URL.
         String mQuery =
         "SELECT "
        + "N2PVIEW." + "SMIS_PROFILES" + ""
        + " FROM "
        + "" + TViewNamespace2profilesTable.getTablename() + " N2PVIEW, "
        + "" + TResRegisteredCimomTable.getTablename() + " CIMOM "    
        + "WHERE "
        + "CIMOM." + "SERVICE_URL"   + " = '" + escapeSql(cimomUrl) + "'"
        + " and "
        + "CIMOM." + "REG_CIMOM_ID"   
        + " = " 
        + "N2PVIEW." + "CIMOM_ID";
         
         if (traceLogger != null && traceLogger.isLogging()) {
             traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
         }

         DBResultSet dbr = null;
         try {
             dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<ColumnInfo, String>());
             String profilesWithDelim = null;
             String[] profiles = null;
             // Every row is read, one row per namespace of that CIMOM.
             while (dbr.next()) {
                 profilesWithDelim = dbr.getString(1);

                 // split profiles
                 if (profilesWithDelim != null) {
                   	// Duplicates are kept: rows "A,B" and "B,C" give A, B, B, C.
                   	profiles = profilesWithDelim.split(",");
                   	for (int i = 0; i < profiles.length; i++) {
                   		profilesList.add(profiles[i]);
                   	}
                 }
             }	

             con.commit();
         } catch(Exception e) {
             if (traceLogger != null && traceLogger.isLogging()) {
                 traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
             }
             throw e;
         } finally {
             try {if (dbr != null) {dbr.close();}} catch(Exception ignore) {}
             try {if (con != null) {con.close();}} catch(Exception ignore) {}
         }
         
         if (traceLogger != null && traceLogger.isLogging()) {
             traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         }
         
         // An empty array is returned rather than null, so callers can loop over the result once a
         // connection was obtained.
         if (profilesList.size() == 0) {
             return new String[0];
         } else {
             return (String[]) profilesList.toArray(new String[0]);
         }
         
    } // getProfilesForCimomURL

     /**	get subprofiles for cimom by cimom URL
      */
      public static String[] getSubprofilesForCimomURL(
                  String cimomUrl,
                  ILogger traceLogger) 
      throws Exception {
          
          // Works like getProfilesForCimomURL but reads SMIS_SUB_PROFILES, with the same join, row
          // order, duplicate handling and empty-array result.
          final String methodName = "getSubprofilesForCimomURL";
          
          ArrayList subprofilesList = new ArrayList();

          // Entry
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, cimomUrl);
          }
          
          // get the connection
          DBConnection con = ServiceUtils.getConnection();
          if (con == null) {
          	return null;
          }
          
          // Same join as in getProfilesForCimomURL; only the selected column differs.
          String mQuery =
          "SELECT "
         + "N2PVIEW." + "SMIS_SUB_PROFILES" + ""
         + " FROM "
         + "" + TViewNamespace2profilesTable.getTablename() + " N2PVIEW, "
         + "" + TResRegisteredCimomTable.getTablename() + " CIMOM "    
         + "WHERE "
         + "CIMOM." + "SERVICE_URL"   + " = '" + escapeSql(cimomUrl) + "'"
         + " and "
         + "CIMOM." + "REG_CIMOM_ID"   
         + " = " 
         + "N2PVIEW." + "CIMOM_ID";
          
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
          }

          DBResultSet dbr = null;
          try {
              dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<ColumnInfo, String>());
              String subprofilesWithDelim = null;
              String[] subprofiles = null;
              while (dbr.next()) {
                  subprofilesWithDelim = dbr.getString(1);

                  // split subprofiles
                  if (subprofilesWithDelim != null) {
                  	// Each row's list is split on commas and appended without removing duplicates.
                  	subprofiles = subprofilesWithDelim.split(",");
                  	for (int i = 0; i < subprofiles.length; i++) {
                  		subprofilesList.add(subprofiles[i]);
                  	}
                  }
              }	

              con.commit();
          } catch(Exception e) {
              if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
              }
              throw e;
          } finally {
              try {if (dbr != null) {dbr.close();}} catch(Exception ignore) {}
              try {if (con != null) {con.close();}} catch(Exception ignore) {}
          }
          
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
          }
          
          // Empty array when no row or only null columns were found.
          if (subprofilesList.size() == 0) {
              return new String[0];
          } else {
              return (String[]) subprofilesList.toArray(new String[0]);
          }
          
     } // getSubprofilesForCimomURL
     
	/**
	 * Gets the list of SMIS subprofiles for the given namespace ID.
	 * 
	 * @param namespaceID
	 * 			  CIM Namespace ID
	 * @return list of SMIS subprofiles
	 * @throws Exception
	 */
	public static String[] getSubProfilesForNamespace(	int namespaceID,
														ILogger traceLogger) 
        throws Exception {
		
    	// Unlike the per-URL methods, this returns null, not an empty array, when no subprofile is
    	// found, and it removes duplicates across all matching rows.
    	final String methodName = "getSubProfilesForNamespace";
        String subprofilesWithDelim = null;
        // Holds distinct subprofiles in first-seen order.
        Vector subprofilesVec = new Vector();
        String[] subprofiles = null;

        // Entry
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Integer(namespaceID));
        }
        
        // get the connection
        DBConnection con = ServiceUtils.getConnection();
        if (con == null) {
        	return null;
        }
        
        String mQuery = "SELECT "
        + "SMIS_SUB_PROFILES"
        + " FROM "
        + TViewNamespace2profilesTable.getTablename()
        + " " + "WHERE "
        + "NAMESPACE_ID"
        + "="
        + namespaceID;
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
        }

        DBResultSet dbr = null;
        try {
            dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<ColumnInfo, String>());
            while (dbr.next()) {
            	// Cleared per row so a row with a null column leaves no pieces from the previous
            	// row.
            	subprofiles = null;
                subprofilesWithDelim = dbr.getString(1);
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "subprofiles from DBR = " + subprofilesWithDelim);
                }
                // split subprofiles, skipping duplicates
                if (subprofilesWithDelim != null) {
                	subprofiles = subprofilesWithDelim.split(",");
                	for (int i = 0; i < subprofiles.length; i++) {
                		// Vector.contains compares with equals and scans linearly, so rows "X,Y"
                		// and "Y,Z" give X, Y, Z; " Y" with a leading space would count as a
                		// different value.
                		if (!subprofilesVec.contains(subprofiles[i])) {
                			subprofilesVec.add(subprofiles[i]);
                		}
                	}
                }	
            }
            con.commit();
        } catch(Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        } finally {
            try {if (dbr != null) {dbr.close();}} catch(Exception ignore) {}
            try {if (con != null) {con.close();}} catch(Exception ignore) {}
        }
        
        // Rebuilds the result from the distinct values and reuses subprofilesWithDelim to hold the
        // trace text.
        subprofiles = null;
    	subprofilesWithDelim = "";
    	// subprofiles stays null when the Vector is empty, which gives the null result described
    	// above.
    	if ((subprofilesVec != null) && (subprofilesVec.size() > 0)) {
    		subprofiles = new String[subprofilesVec.size()];
    		int j = 0;
			for (Iterator itr = subprofilesVec.iterator(); itr.hasNext(); j++) {
				// The empty-string concatenation turns each element into a String for the array.
				subprofiles[j] = "" + itr.next();
				// The trace text ends with a comma, e.g. "X,Y,Z,"; it is only logged, never
				// returned.
				subprofilesWithDelim += subprofiles[j] + ",";
			}    		
    	}

        
        if (traceLogger != null && traceLogger.isLogging()) {
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "subprofiles = " + subprofilesWithDelim);
        }
        
        // Exit
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return subprofiles;
        
    } // getSubProfilesForNamespace
    
    /**
     * Returns one Cimom2namespace per namespace row of the given CIMOM ID, in database row order,
     * or an empty array when none exist; null only when no connection is obtained.
     */
    public static Cimom2namespace[] getNamespacesFrmCimomID(
    			int cimomID,
    			ILogger traceLogger) 
    throws Exception {
        
    	final String methodName = "getNamespacesFrmCimomID";
        ArrayList mNSpaceList = new ArrayList();

        // Entry
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Integer(cimomID));
        }
        
        // get the connection
        DBConnection con = ServiceUtils.getConnection();
        if (con == null) {
        	return null;
        }
        
        String mQuery = "SELECT "
        + "CIM_NAMESPACE_ID" 
        + ", " + "NAMESPACE"
        + ", " + "UPDATE_TIMESTAMP" 
        + " FROM "
        + TResCimom2namespaceTable.getTablename()
        + " " + "WHERE "
        + "CIMOM_ID"
        + "="
        + cimomID;
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
        }

        DBResultSet dbr = null;
        try {
            dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<ColumnInfo, String>());
            while (dbr.next()) {
                // Passes the namespace ID, the requested CIMOM ID (every row matches it by the
                // WHERE clause), the NAMESPACE text and UPDATE_TIMESTAMP in that order, matching
                // the selected columns 1 to 3.
                Cimom2namespace mNSpace = new Cimom2namespace(
            			dbr.getInt(1),
            			cimomID,
            			dbr.getString(2),
            			dbr.getTimestamp(3));
            	mNSpaceList.add(mNSpace);
            }	

            con.commit();
        } catch(Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        } finally {
            try {if (dbr != null) {dbr.close();}} catch(Exception ignore) {}
            try {if (con != null) {con.close();}} catch(Exception ignore) {}
        }
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        // The toArray call alone would also give an empty array; the branch just makes the empty
        // case explicit.
        if (mNSpaceList.size() == 0) {
            return new Cimom2namespace[0];
        } else {
            return (Cimom2namespace[]) mNSpaceList.toArray(new Cimom2namespace[0]);
        }
        
    } // getNamespacesFrmCimomID
    
    /**
     * Looks up the REG_CIMOM_ID registered for a service URL by exact match on SERVICE_URL.
     */
    public static int getRegCimomIDForCimomURL(
    		String cimomUrl,
    		ILogger traceLogger) 
    throws Exception {
    	
    	final String methodName = "getRegCimomIDForCimomURL";

    	// Stays -1 when no row matches or no connection is obtained, so -1 is the caller's "not
    	// found" value.
    	int reg_cimom_id = -1; // means invalid

    	// Entry
    	if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, cimomUrl);
    	}

    	// get the connection
    	DBConnection con = ServiceUtils.getConnection();
    	if (con == null) {
    		return -1;
    	}

    	// The URL is embedded as a quoted literal after its single quotes are doubled.
    	String mQuery = "SELECT "
    		+ "REG_CIMOM_ID" 
    		+ " FROM "
    		+ TResRegisteredCimomTable.getTablename()
    		+ " " + "WHERE "
    		+ "SERVICE_URL"
    		+ " = '"
    		+ escapeSql(cimomUrl)
    		+ "'";

    	if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
    	}

    	DBResultSet dbr = null;
    	try {
    		dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<ColumnInfo, String>());
    		// If several registrations share the URL, only the first row's ID is returned.
    		if (dbr.next()) {
    			reg_cimom_id = dbr.getInt(1);    
    		}

    		con.commit();
    	} catch(Exception e) {
    		if (traceLogger != null && traceLogger.isLogging()) {
    			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    		}
    		throw e;
    	} finally {
    		try {if (dbr != null) {dbr.close();}} catch(Exception ignore) {}
    		try {if (con != null) {con.close();}} catch(Exception ignore) {}
    	}

    	if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	}

    	return reg_cimom_id;
    }

    /**
     * Reverse of getRegCimomIDForCimomURL: reads SERVICE_URL for a registered CIMOM ID.
     */
    public static String getCimomUrlForRegCimomID(
    		int cimom_id,
    		ILogger traceLogger) 
    throws Exception {
    	
    	final String methodName = "getCimomUrlForRegCimomID";

    	// A single space, not null, is the default returned when no connection or no row is found,
    	// so callers must test for " " to detect a miss.
    	String cimomUrl = " "; 

    	// Entry
    	if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Integer(cimom_id));
    	}

    	// get the connection
    	DBConnection con = ServiceUtils.getConnection();
    	// The missing-connection case returns that same single-space default.
    	if (con == null) {
    		return cimomUrl;
    	}

    	String mQuery = "SELECT "
    		+ "SERVICE_URL" 
    		+ " FROM "
    		+ TResRegisteredCimomTable.getTablename()
    		+ " " + "WHERE "
    		+ "REG_CIMOM_ID"
    		+ " ="
    		+ cimom_id;


    	if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
    	}

    	DBResultSet dbr = null;
    	try {
    		dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<ColumnInfo, String>());
    		if (dbr.next()) {
    			cimomUrl = dbr.getString(1);    
    		}

    		con.commit();
    	} catch(Exception e) {
    		if (traceLogger != null && traceLogger.isLogging()) {
    			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    		}
    		throw e;
    	} finally {
    		try {if (dbr != null) {dbr.close();}} catch(Exception ignore) {}
    		try {if (con != null) {con.close();}} catch(Exception ignore) {}
    	}

    	if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	}

    	return cimomUrl;
    	
    }
    
	/**
	 * Returns the string "-1" when no connection can be had or the query fails, and null when
	 * either argument is null or no row matches. Callers get the CIM_NAMESPACE_ID of the given
	 * namespace under the CIMOM registered at the URL.
	 */
	public static String getCIMNamespaceID(String cimomURL, 
												String namespace, 
												ILogger traceLogger)
	{
		final String methodName = "getCIMNamespaceID";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{cimomURL, namespace});
		}
        // This method never throws; connection and query failures become "-1" as the Javadoc
        // states.
        DBConnection pConn = ServiceUtils.getConnection();
        if (pConn == null)
        { 
        	if (traceLogger != null && traceLogger.isLogging()) {
        		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        	}
			// The exit trace is written here because this early return bypasses the trace at the
			// end of the method.
			return new String("-1");
        }

        String result = null;
		DBResultSet dbRes = null;
		
		// With a null URL or namespace no query is run and result stays null.
		if (cimomURL != null && namespace != null)
		{	
			// The subquery finds the REG_CIMOM_ID for the URL, and the outer query picks that
			// CIMOM's namespace rows whose NAMESPACE equals the bound parameter.
			String sql = "SELECT ";
			sql += "CIM_NAMESPACE_ID";
			sql += " FROM ";
			sql += TResCimom2namespaceTable.getTablename();
			sql += " WHERE ";
			sql += "CIMOM_ID";
			sql += " = ";
			sql += "(SELECT ";
			sql += "REG_CIMOM_ID";
			sql += " FROM ";
			sql += TResRegisteredCimomTable.getTablename();
			sql += " WHERE ";
			sql += "SERVICE_URL";
			sql += " = '";
			sql += escapeSql(cimomURL);
			sql += "')";
			sql += " AND ";
			sql += "NAMESPACE";
			// The placeholder is filled from the params table, keyed by the column info of
			// Cimom2namespace.NAMESPACE.
			sql += " = ?";
			Hashtable<ColumnInfo, String> params = new Hashtable<ColumnInfo, String>();
			params.put(Cimom2namespace.getColumnInfo(Cimom2namespace.NAMESPACE), namespace);
	
			try
			{
				// The namespace is bound as the one parameter.
				dbRes = ComplexQuery.sqlQuery(pConn, sql, params);
				if (dbRes != null) 
				{
					// If several rows match, the value from the last row read is kept.
					while(dbRes.next())
					{
						result = dbRes.getString(1);
					}
				}
    			pConn.commit();
			}
			catch(Exception e)
			{
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				// Replaces any partial result so every query failure returns "-1".
				result = "-1";
			} 
			finally
			{
				try {if (dbRes != null) {dbRes.close();}} catch(Exception ignore) {}
				try {if (pConn != null) {pConn.close();}} catch(Exception ignore) {}
			}        	
		} else {
			// The connection was already opened, so it is closed here even though no query ran.
			try {pConn.close();} catch(Exception ignore) {}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
        // Holds the namespace ID text, null, or "-1" as set along the paths above.
        return result;
	}	
}
