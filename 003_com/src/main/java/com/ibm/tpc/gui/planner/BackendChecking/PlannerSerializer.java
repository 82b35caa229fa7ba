/*
 * Controls use of the planner through a session table: getLock admits a creator only when the
 * table is empty or already holds a row for that creator, and inserts a new session row with a
 * fresh identifier in the first case. The release methods look up a creator's session id and
 * delete that row, or delete every row when forced, and checkLock reports the first row present.
 * Each public method opens its own repository connection, commits and closes it in a finally
 * block, and wraps SQLException in DeviceCfgDataException carrying ERROR_DATABASE. The lock and
 * release entry points are static synchronized, so within one JVM they run one at a time.
 */
package com.ibm.tpc.gui.planner.BackendChecking;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Lock;
import com.ibm.tpc.infrastructure.database.objects.Session;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class PlannerSerializer {
	
    /**
     * Error code given to every DeviceCfgDataException raised here when a repository call or the
     * closing commit or close fails.
     */
    private static final short ERROR_DATABASE = 5;
    
    public static final String CLASSNAME = PlannerSerializer.class.getName();
    public static final String PLANNER_RESOURCE_NAME = "PLANNER";
    /** Resource type for locking.*/
    public static final short PLANNER_RESOURCE_TYPE = (short)-11;
    /** undefined reservation/session ID */
    public static final short UNDEF_SESSION_ID = (short)-1;
    /**
     * The only resource id the four-argument getLock accepts; any other value, or an array with
     * more than one entry, is rejected with emsg.
     */
    public static final int PLANNER_RESOURCE_ID = -11;
    
    public static final int SESSION_ID_INDEX = 1;
    public static final int SESSION_CREATION_TIME_INDEX = 3;
    
    /** Undefined user id */
    public static final String UNDEF_SESSION_CREATOR = "undefined user";
    
  

    /**
     * Obtains the planner lock for the undefined user and returns its session id.
     */
public static synchronized int getLock()throws IllegalArgumentException, DeviceCfgDataException {
    // The session id passed is UNDEF_SESSION_ID, so this succeeds only while the undefined user
    // has no session row; once that row exists, a second call fails with "invalid sessionId"
    // instead of returning the existing id.
    return getLock(UNDEF_SESSION_ID, UNDEF_SESSION_CREATOR);
}

/** Obtains the planner lock for the given session and creator */
public static synchronized int getLock(int sessionId, String creator)
     throws IllegalArgumentException,
             DeviceCfgDataException {
     // Wraps the single planner resource so the call passes the resource check in the
     // four-argument overload; -1 becomes COMPUTER_ID if a new session row is created.
     int[] resId={PLANNER_RESOURCE_ID};
     int computerId=-1;
   return getLock(sessionId, resId, computerId, creator);
}
/**
 * Appended directly after a method name in the IllegalArgumentException messages thrown when
 * another user holds the planner session or when the resource ids are not the planner's.
 */
public static String emsg=":at a given time only one planner session can be used."+
                    "To fix the problem contact superuser or remove the lock entry from T_PLAN_SESSION table";

/* Creates a session for the user unless one exists and returns the session id */
public static synchronized int getLock(int sessionId,
                               int[] resId,
                               int computerId,  
                               String creator)
                        throws IllegalArgumentException, DeviceCfgDataException {

final String cMethodName = "getLock(int,int[],int)";

String userId=creator;


// A null creator and a null or empty resource array are rejected before any connection is opened.
if (userId==null ||
    resId==null ||
    resId.length <1)
  throw new IllegalArgumentException(cMethodName+":userId or resourceId incorrectly set in data server.");

if (resId.length != 1  || resId[0] !=PLANNER_RESOURCE_ID)
 throw new IllegalArgumentException(cMethodName+emsg);

    
// Opened outside the try, so a failure here propagates unwrapped and there is nothing to close.
DBConnection con = ServiceUtils.getConnection();

// Three cases follow. If the creator has a row, the caller must pass that session's id, and it is
// returned unchanged. If there is no row for the creator and the table is empty, a new row is
// created and its new id returned. If there is no row for the creator but another row exists,
// IllegalArgumentException with emsg is thrown.
try {

    /* Does user already exist in session table?*/
    boolean userExists = checkMatchInSessionTable("USER_ID", userId, con);
  
    //check if a tuple exists in session table 
    if (!userExists && checkIfTupleExistsInSessionTable(con)) 
     throw new IllegalArgumentException(cMethodName+emsg);

    // The supplied id is only checked to exist somewhere in the session table, by a separate
    // query; it is not matched against the creator's own row.
    if (userExists) {

      if (sessionId == UNDEF_SESSION_ID)
    	 throw new IllegalArgumentException(cMethodName + ":invalid sessionId.");

      boolean sessionExists = checkMatchInSessionTable("SESSION_ID", "" + sessionId, con);

      //should not come here, if user has a reservation; it has to have an output tuple in reservation table
      if (!sessionExists)
    	  throw new IllegalArgumentException(cMethodName +
            ":could not find session tuple in database.");
    }

    // Current repository time in milliseconds, written as LAST_MODIFIED of the new session row.
    double resourceLockTime = SQLUtil.getTimestamp().getTime();
    /* A reservation tuple does not exist already for the user. Create a reservation for him */
    if (!userExists) {
      // A fresh identifier from AutoIdentifier replaces the caller's sessionId, so the value
      // passed in is ignored for a new creator.
      sessionId = AutoIdentifier.getIdentifier(1, 1);
      // createSessionTuple commits in its own finally, so the row is committed before the outer
      // commit runs.
      createSessionTuple(sessionId, userId, computerId,resourceLockTime, con);
    }

   }
catch (SQLException e) {
  throw new DeviceCfgDataException(ERROR_DATABASE, null, null, e);
   } finally {
     try {
	   // Runs on every path, including after an exception in the try; if commit or close fails
	   // here, its exception replaces any exception from the try.
	   con.commit();
       con.close();
     } catch (SQLException exc) {
         throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
        }
    }

    /* Return the user's session id. */
    return sessionId;
}

/**
 * Works in two steps. On its own connection it confirms the creator has a session row and reads
 * its id. After that connection is committed and closed, releaseLock(int) deletes the row on a
 * second connection.
 */
public static synchronized void releaseLock(String creator)throws IllegalArgumentException, DeviceCfgDataException {

    final String cMethodName = "releaseLock";

    int sessionId = UNDEF_SESSION_ID;
    
    DBConnection con = ServiceUtils.getConnection();

    try {

        //check if the user has a tuple in session table 
        String userId=creator;
        // A creator with no row gets IllegalArgumentException, so the second of two consecutive
        // releases for the same creator fails.
        if (!checkMatchInSessionTable("USER_ID", userId, con)) {
     	 throw new IllegalArgumentException(cMethodName+":could not find current user's session tuple in database.");
         }
        //get session id from session table associated with the user
        sessionId = getSessionId(userId, con);

    }
    catch (SQLException e) {
      throw new DeviceCfgDataException(ERROR_DATABASE, null, null, e);
    } finally {
      try {
          con.commit();
          con.close();
      } catch (SQLException exc) {
          throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
        }
    }

    // Runs only after the finally has closed the lookup connection.
    releaseLock(sessionId);
    
}
    
/**
 * Returns the SESSION_ID of the first row the cursor yields for the user. If several rows share
 * the user id, the cursor's order decides which one is returned.
 */
private static int getSessionId(String userId, DBConnection con)    
            throws SQLException, IllegalArgumentException {
        final String cMethodName = "getSessionId";
        

        int id = UNDEF_SESSION_ID;
        
        Session.SessionCursor scursor = null;
        try {
            Hashtable qryHT = new Hashtable();
            qryHT.clear();
            qryHT.put(Session.getColumnInfo("USER_ID"), userId);
            scursor = Session.getCursor(con, qryHT, null);
            if (!scursor.next()){
                throw new IllegalArgumentException(cMethodName +
             ":could not locate user's session tuple in database.");
            }

            Session tuple = scursor.getObject();

            //found current user's session id
            id = tuple.getSessionId();

        } finally {
            scursor.close();
        }
        
        return id;
    }       

  /**
   * Clears every session row regardless of owner. It walks the session cursor and calls
   * releaseLock(int) for each id. Each deletion opens and commits its own connection, while this
   * cursor stays open on the outer one.
   */
  public static synchronized void forceReleaseLock() throws DeviceCfgDataException{
      
      final String cMethodName = "forceReleaseLock";

      DBConnection con = ServiceUtils.getConnection();
      int sessionId = UNDEF_SESSION_ID;
      
      try {
          Session.SessionCursor cursor = Session.getCursor(con, null, null);            
          boolean found = false; 

          while(cursor.next()) {
              Session tuple = cursor.getObject();
              sessionId = tuple.getSessionId();                
              // This nested call takes the class monitor already held by this synchronized method,
              // which Java monitors allow because they are reentrant.
              releaseLock(sessionId);
              found = true;          
          }

      } catch (SQLException e) {
          throw new DeviceCfgDataException(ERROR_DATABASE, null, null, e);
      } finally {
          try {
              con.commit();
              con.close();
          } catch (SQLException exc) {
              throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
            }
      }
  }

 /** overloaded method; sessionId is send to it */
 public static synchronized void releaseLock(int sessionId) throws DeviceCfgDataException {
 
	 final String cMethodName = "releaseLock(int sessionId)";

     DBConnection con = ServiceUtils.getConnection();

     try {
    	   //remove session
           removeSessionTuple(sessionId, con);
     
     } catch (SQLException e) {
       throw new DeviceCfgDataException(ERROR_DATABASE, null, null, e);
     } finally {
       try {
           con.commit();
           con.close();
       } catch (SQLException exc) {
           throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
         }
     }
 }


    /**
     * Deletes rows whose SESSION_ID equals the id, passed as a decimal string. The commit in the
     * finally is attempted even if the delete throws.
     */
    private static void removeSessionTuple(int sessionId, DBConnection con) throws SQLException {
        try {
            Hashtable qryHT = new Hashtable();
            Session session = new Session();
            qryHT.put(Session.getColumnInfo("SESSION_ID"), ""+sessionId);
            session.delete(con, qryHT);
        } finally {
            con.commit();
        }
    }
  
    /**
     * Reads the resource ids of lock rows whose SCHEDULE_ID is the session id, then deletes by
     * RESOURCE_ID. Each delete therefore removes every lock row for that resource, whichever
     * session owns it. All ids are read before the first delete.
     */
    private static void removeResourceTuples(int sessionId, DBConnection con) 
	    throws SQLException, IllegalArgumentException {
    final String cMethod = "removeResourceTuples";
     try{  
        Hashtable qryHT = new Hashtable();
        Lock lock = new Lock();
        qryHT.put(Lock.getColumnInfo("SCHEDULE_ID"), ""+sessionId );
        //find all resource that belongs to the session
        Lock.LockCursor lcursor = Lock.getCursor(con, qryHT, null);
        Lock tuple=null;
        Vector v = new Vector();
        while (lcursor.next()) {
            tuple = lcursor.getObject();
            v.add(new Integer(tuple.getResourceId()));
        }
        // A session without lock rows raises an error rather than being a no-op.
        if (v.size()<1) {
            throw new IllegalArgumentException(cMethod+":No resource tuples found for given session in database");
        }
        Iterator i = v.iterator();

        while (i.hasNext()) {
            int resId = ((Integer)i.next()).intValue();
            // qryHT is reused; clearing it drops the SCHEDULE_ID filter, so each delete matches on
            // RESOURCE_ID alone.
            qryHT.clear();
            qryHT.put(Lock.getColumnInfo("RESOURCE_ID"), ""+resId );
            lock.delete(con, qryHT);
        }
     } finally {
         con.commit();
     }
    }

/**
 * Inserts one lock row for each resource id that has no lock row yet. Each row records the
 * resource, the planner name, the session id as SCHEDULE_ID, the user and the creation time.
 */
private static void createResourceLockTuples(double sessionCreationTime, 
                                             int sessionId, 
                                             int[] resId, 
                                             String userId, 
                                             DBConnection con) throws SQLException
{
    final String cMethodName =  "createResourceLockTuples";
    try {
        Lock lockTuple = new Lock();
        short resType = -1;
        String resName=null;

        //create lock tuples for the resources that are not yet in the lock table
        Hashtable qryHT = new Hashtable();
        Hashtable qryHT2 = new Hashtable();

        for (int i = 0; i < resId.length; i++) {
            qryHT2.clear();
            qryHT2.put(Lock.getColumnInfo("RESOURCE_ID"), ""+resId[i]);
            Lock.LockCursor lcursor = Lock.getCursor(con, qryHT2, null);
            // Any existing row counts, including one owned by another user, and that resource is
            // skipped without error; ownership is compared only in checkResourceAvailability.
            if (lcursor.next()) {
                continue;
            }
            qryHT.clear();
            qryHT.put(Lock.getColumnInfo("RESOURCE_ID"), ""+resId[i]);
            resName = PLANNER_RESOURCE_NAME;
            qryHT.put(Lock.getColumnInfo("RES_TYPE"),
                    ""+(resType));
            resType=PLANNER_RESOURCE_TYPE;
            qryHT.put(Lock.getColumnInfo("RES_NAME"),
                    resName);
            qryHT.put(Lock.getColumnInfo("SCHEDULE_ID"),
                    ""+ sessionId);
            qryHT.put(Lock.getColumnInfo("USER_ID"), userId);
            qryHT.put(Lock.getColumnInfo("LAST_MODIFIED"),
                    ""+sessionCreationTime);
            lockTuple.insert(con, qryHT);
        }
    } finally {
        con.commit();
    }
}

/**
 * Inserts one row keyed by the given id with computer id, user and time. It does not check for
 * duplicates; getLock performs the admission checks before calling it.
 */
private static void createSessionTuple(int sessionId, 
                                       String userId,  
                                       int computerId,  
                                       double time, 
                                       DBConnection con) throws SQLException  {
        final String cMethodName = "createSessionTuple";

    try {

        Hashtable qryHT = new Hashtable();
        qryHT.clear();

        Session session = new Session();

        qryHT.put(Session.getColumnInfo("SESSION_ID"), "" + sessionId);
        qryHT.put(Session.getColumnInfo("COMPUTER_ID"), "" + computerId);
        qryHT.put(Session.getColumnInfo("USER_ID"), userId);
        // The double is written in Double.toString form, so a millisecond count appears in
        // exponent notation such as 1.2E12.
        qryHT.put(Session.getColumnInfo("LAST_MODIFIED"), "" + time);

        //insert a session tuple in the table
        session.insert(con, qryHT);

    } finally {
        // Because the commit is in the finally, it runs even when the insert fails.
        con.commit();
    }
}

/**
 * Passes when every lock row of every listed resource belongs to userId, compared
 * case-insensitively, so "Admin" matches "admin". A resource with no rows passes. The first row
 * owned by another user raises IllegalArgumentException naming that row's user, schedule id and
 * time.
 */
private static void checkResourceAvailability(String userId, int[] resId, DBConnection con)                   
               throws IllegalArgumentException, SQLException {
        final String cMethodName = "checkResourceAvailability";
        Lock.LockCursor cursor = null;
        try {
            Hashtable qryHT = new Hashtable();
            //check if the resources are  already locked
            for (int i = 0; i < resId.length; i++) {
                qryHT.clear();
                String resourceId = "" + resId[i];
                qryHT.put(Lock.getColumnInfo("RESOURCE_ID"), resourceId);
                cursor = Lock.getCursor(con, qryHT, null);

                while (cursor.next()) {
                    Lock tuple = cursor.getObject();
                    //a different user and session has locked the resource
                    if (userId.compareToIgnoreCase(tuple.getUserId()) != 0) {
                        throw new IllegalArgumentException(cMethodName+
                          ":Another user " +tuple.getUserId() + 
                          " with sessionId " + tuple.getScheduleId() +
                          " had locked the desire resource at timestamp " + 
                          String.valueOf(tuple.getLastModified()));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }


/**
 * Returns true as soon as the cursor yields one row whose col equals val, and false when it yields
 * none. col must be a Session column name that getColumnInfo knows.
 */
private static boolean checkMatchInSessionTable(String col, String val, DBConnection con) throws SQLException {
    
    boolean flag = false;
    Session.SessionCursor scursor = null;
    try {
        //does a tuple with the given column value exist in session table?
        Hashtable qryHT = new Hashtable();
        qryHT.clear();
        qryHT.put(Session.getColumnInfo(col), val);
        scursor = Session.getCursor(con, qryHT, null);
        if (scursor.next())
            return true;
    } finally {
        scursor.close();
    }

    return flag;
}

    /**
     * Returns true when the session cursor yields at least one row. getLock uses this to refuse a
     * new creator while anyone else holds a session.
     */
    private static boolean checkIfTupleExistsInSessionTable(DBConnection con) throws SQLException {
        final String cMethodName = "checkIfTupleExistsInSessionTable";
        Session.SessionCursor scursor = null;
        try {
            scursor = Session.getCursor(con, null, null);
            if (scursor.next()) {
                return true;
            } else {
                return false;
            }
        } finally {
            scursor.close();
        }
    }
    
    
    
    
    /**
     * Returns the first session row, or null when the table is empty. Every exception is
     * swallowed, so a failed connection or query also gives null, and callers cannot tell the two
     * cases apart.
     */
    public static Session checkLock(){
        
      
        final String cMethodName = "checkLock ";
        Session.SessionCursor scursor = null;
        DBConnection con= null;
        Session returnVal= null;
        try {
        	// Unlike the lock and release methods, this one is not synchronized, so it can run
        	// while one of them is in progress.
        	con = ServiceUtils.getConnection();          
            scursor = Session.getCursor(con, null, null);
            if (scursor.next()) {
                Session session = scursor.getObject();
                returnVal = session;
            } 
        } catch (Exception e) {}
        finally{
        	 try{ 
                 scursor.close();
                 con.close();
        	 }catch (Exception e){}
        }
        return returnVal;
    } 

}
