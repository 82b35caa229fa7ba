package com.ibm.tpc.gui.planner.BackendChecking;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.database.objects.Lock;
import com.ibm.tpc.infrastructure.database.objects.Session;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Serializes Planner operations from multiple sessions of planner
 */
public class PlannerSerializerLocal
{
    
    private static final short ERROR_DATABASE = 5;
    
    public static final String CLASSNAME = PlannerSerializerLocal.class.getName();
    
    public static final String PLANNER_RESOURCE_NAME="PLANNER";
    public static final short PLANNER_RESOURCE_TYPE = -11;
    
    public static final short UNDEF_SESSION_ID = -1;
    
    public static final int PLANNER_RESOURCE_ID=-11;
    
    public static final int SESSION_ID_INDEX=1;
    public static final int SESSION_CREATION_TIME_INDEX=3;
    
    public static DBConnection connection = null;
    public static Database db = null;
    
    /**
    * Tries to acquire lock for PLANNER session
    * if no lock exists, get one and if lock already exists with current user
    * it returns same user's lock;
    * @return The session id. 
    * @exception IllegalArgumentException if the current user already acquired the session lock
    * @exception DeviceCfgDataException to wrap any other internal exception
    */
    public static synchronized int getLock() throws IllegalArgumentException,DeviceCfgDataException {
    	return getLock(UNDEF_SESSION_ID);
    }
    
    /**
    * Tries to acquire lock for PLANNER session
    * if no lock exists, get one and if lock already exists with current user
    * it returns same user's lock;
    * @return The session id. 
    * @exception IllegalArgumentException if the current user already acquired the session lock
    * @exception DeviceCfgDataException to wrap any other internal exception
    */
    public static synchronized int getLock(int sessionId) throws IllegalArgumentException,DeviceCfgDataException {
    	int[] resId={PLANNER_RESOURCE_ID};
    	int computerId=-1;
    	// -1 for now
    	return getLock(sessionId,resId,computerId);
    }
    
    public static String emsg=":at a given time only one planner session can be used." +
	"To fix the problem contact superuser or remove the lock entry from T_PLAN_SESSION table";
    
    
    /**
    * Tries to acquire lock on resource
    * @return The session id. 
    * @exception IllegalArgumentException if the desired resource cannot be locked by the current user
    * @exception DeviceCfgDataException to wrap any other internal exception
    */
    public static synchronized int getLock(int sessionId, int[] resId, int computerId ) throws IllegalArgumentException,DeviceCfgDataException {
    	
    	String cMethodName = "getLock(int,int[],int)";
    	
    	String userId="planuser";
    	
    	if(userId==null || resId==null ||  resId.length<1)
    		throw new IllegalArgumentException(cMethodName+emsg);
    	// Only a single-element array holding the planner id is accepted. PLANNER_RESOURCE_ID and
    	// PLANNER_RESOURCE_TYPE are both -11, so the short is widened and compared with the int
    	// id; any other array is rejected by the else branch.
    	if(resId.length==1 && resId[0]==(int)PLANNER_RESOURCE_TYPE)
    	{
    		// Every public method uses the one shared static connection and closes it in its
    		// finally block. A second call then depends on how DBConnection behaves after close().
    		DBConnection con=connection;
    		
    		try
    		{
    			//check if a current session exist for current user in sesion table
    			//I assume that there will be max 1 row per userid
    			boolean userExists=checkMatchInSessionTable("USER_ID", userId,con);
    			// A session row held by any other user blocks the lock, so at most one user holds
    			// the planner at a time.
    			if(userExists==false){
    				//check for any tuple in session table and throw an exception
    				if(checkIfTupleExistsInSessionTable(con)){
    					throw new IllegalArgumentException(cMethodName+emsg);
    				}
    			}
    			
    			if(userExists){
    				// When the current user already has a session row, the caller must pass that
    				// session id back. The no-argument getLock() therefore fails with "invalid
    				// sessionId" for a returning user.
    				if(sessionId==UNDEF_SESSION_ID)
    					throw new IllegalArgumentException(cMethodName+":invalid sessionId.");
    				//check that sessionid exist in session table
    				boolean sessionExists=checkMatchInSessionTable("SESSION_ID",""+sessionId,con);
    				if(!sessionExists)
    					throw new IllegalArgumentException(cMethodName+":could not find session tuple in database.");
    				//if the user exists with this sessionid
    				//then it is actually available
    			}
    			else{//create a session and user tuple
    				
    				// This value is stored as the session's LAST_MODIFIED. It is a random number
    				// in [0, 23456), not a clock reading.
    				double resourceLockTime=Math.random()*23456;
    				// This is always true here, because this branch only runs when userExists is
    				// false.
    				if(userExists==false) {
    					//this can be treated as a random number into session table.
    					sessionId=(int)(Math.random()*10000);
    					createSessionTuple(sessionId,userId,computerId,resourceLockTime,con);
    				}
    			}
    			
    			
    		}
    		catch (SQLException e)
    		{
    			throw new DeviceCfgDataException(ERROR_DATABASE, null, null, e);
    		}
    		finally
    		{
    			try{
    				// The commit and close run even after an exception. If they fail, the
    				// SQLException from the finally block replaces any exception already in
    				// flight.
    				con.commit();
    				con.close();
    			}
    			catch (SQLException exc)
    			{
    				throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
    			}
    		}
    		// The caller gets back either the id it passed in, confirmed to exist, or the newly
    		// generated id.
    		return sessionId;
    	}
    	else
    		throw new IllegalArgumentException(cMethodName+":"+"at a given time only one planner session can be used.");
    }
    
    /**
    * Releases lock for the current user's PLANNER session
    * @exception IllegalArgumentException if the current user's session cannot be found in planner tables
    * @exception DeviceCfgDataException to wrap any other internal exception
    */
    public static synchronized void releaseLock()throws IllegalArgumentException,DeviceCfgDataException{
    	String cMethodName = "releaseLock";
    	int sessionId=UNDEF_SESSION_ID;
    	
    	DBConnection con=connection;
    	
    	try{
    		//check if a sesion exists for him
    		String userId="planuser";
    		
    		// The explicit check gives a clearer message than getSessionId, which would also throw
    		// when the user has no row.
    		if(!checkMatchInSessionTable("USER_ID",userId,con))
    			throw new IllegalArgumentException(cMethodName+":"+"could not find current user's session tuple in database.");
    		sessionId=getSessionId(userId,con);
    	}
    	catch (SQLException e)
    	{
    		throw new DeviceCfgDataException(ERROR_DATABASE, null, null, e);
    	}
    	finally
    	{
    		try{
    			con.commit();
    			con.close();
    		}
    		catch (SQLException exc)
    		{
    			throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
    		}
    	}
    	// The connection closed in the finally block above is the same one releaseLock(int) uses
    	// next.
    	releaseLock(sessionId);
    	
    }
    
    /**
    * Releases locks for all PLANNER sessions
    * @exception DeviceCfgDataException to wrap any other internal exception
    */
    public static synchronized void forceReleaseLock()throws DeviceCfgDataException{
    	String cMethodName = "forceReleaseLock";
    	
    	DBConnection con=connection;
    	
    	int sessionId=UNDEF_SESSION_ID;
    	
    	try{
    		
    		// Null query and order arguments select every session row, whichever user owns it.
    		Session.SessionCursor cursor=Session.getCursor(con,null,null);
    		
    		Session tuple=null;
    		boolean found=false;
    		while(cursor.next()){
    			//release every session found
    			tuple=cursor.getObject();
    			sessionId=tuple.getSessionId();
    			// releaseLock(int) commits and closes the shared connection while this cursor is
    			// still being iterated on it.
    			releaseLock(sessionId);
    			found=true;
    		}
    		
    	}
    	catch (SQLException e)
    	{
    		throw new DeviceCfgDataException(ERROR_DATABASE, null, null, e);
    	}
    	finally
    	{
    		try{
    			con.commit();
    			con.close();
    		}
    		catch (SQLException exc)
    		{
    			throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
    		}
    	}
    }
    
    /**
    * Releases lock for the given PLANNER session by removing its session tuple
    * @exception DeviceCfgDataException to wrap any other internal exception
    */
    public static synchronized void releaseLock(int sessionId)throws DeviceCfgDataException{
    	String cMethodName = "releaseLock(int sessionId)";
    	
    	DBConnection con=connection;
    	
    	try{
    		removeSessionTuple(sessionId,con);
    	}
    	catch (SQLException e)
    	{
    		throw new DeviceCfgDataException(ERROR_DATABASE, null, null, e);
    	}
    	finally
    	{
    		try{
    			con.commit();
    			con.close();
    		}
    		catch (SQLException exc)
    		{
    			throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
    		}
    	}
    }
    
    private static void removeSessionTuple(int sessionId,DBConnection con) throws SQLException
    {
    	
    	try {
    		Hashtable qryHT = new Hashtable();
    		Session session=new Session();
    		
    		// Ids are written and matched as decimal strings, for example 42 becomes "42".
    		qryHT.put(Session.getColumnInfo("SESSION_ID"),""+sessionId);
    		
    		session.delete(con,qryHT);
    		
    	} finally {
    		con.commit();
    	}
    	
    	
    }
    
    
    private static void removeResourceTuples(int sessionId, DBConnection con) throws SQLException,IllegalArgumentException{
    	String cMethod = "removeResourceTuples";
    	try{
    		Hashtable qryHT = new Hashtable();
    		Lock lock=new Lock();
    		
    		//delete from lock table
    		
    		//get all the ids and then delete them one by one
    		
    		qryHT.put(Lock.getColumnInfo("SCHEDULE_ID"),""+sessionId);
    		//execute query to get each resource
    		Lock.LockCursor lcursor = Lock.getCursor(con,qryHT,null);
    		Lock tuple=null;
    		//store resources into a Vector
    		Vector v= new Vector();
    		while (lcursor.next()){
    			tuple=lcursor.getObject();
    			v.add(new Integer(tuple.getResourceId()));
    		}
    		
    		// Having no lock rows for the session counts as an error, not a no-op.
    		if(v.size()<1)
    			throw new IllegalArgumentException(cMethod+":"+"No resource tuples found for given session in database");
    		
    		Iterator i=v.iterator();
    		while(i.hasNext())
    		{
    			int resId=((Integer)i.next()).intValue();
    			// The same table is reused for each delete, so clearing it keeps only the
    			// RESOURCE_ID criterion.
    			qryHT.clear();
    			qryHT.put(Lock.getColumnInfo("RESOURCE_ID"),""+resId);
    			lock.delete(con,qryHT);
    		}
    		
    		
    		
    	}finally{
    		con.commit();
    	}
    	
    }
    
    
    /**
    * @param resId array of table ids
    */
    private static void createResourceLockTuples(double sessionCreationTime, int sessionId,int[] resId, String userId, DBConnection con) throws SQLException{
    	String cMethodName = "createResourceLockTuples";
    	
    	//insert resource ids
    	try
    	{
    		Lock lockTuple=new Lock();
    		short resType=-1;
    		String resName=null;
    		
    		Hashtable qryHT = new Hashtable();
    		Hashtable qryHT2 = new Hashtable();
    		
    		
    		for (int i=0;i<resId.length;i++){
    			//read the resource
    			
    			qryHT2.clear();
    			qryHT2.put(Lock.getColumnInfo("RESOURCE_ID"),""+resId[i]);
    			
    			Lock.LockCursor lcursor = Lock.getCursor(con,qryHT2,null);
    			
    			// A resource that already has any lock row is skipped rather than overwritten.
    			if(lcursor.next() ==false){
    				//create a tuple
    				qryHT.clear();
    				qryHT.put(Lock.getColumnInfo("RESOURCE_ID"),""+resId[i]);
    				resName=PLANNER_RESOURCE_NAME;
    				// resType is still -1 at this point, so the first insert stores -1. Later
    				// iterations store PLANNER_RESOURCE_TYPE because of the assignment on the next
    				// line.
    				qryHT.put(Lock.getColumnInfo("RES_TYPE"),""+resType);
    				resType=PLANNER_RESOURCE_TYPE;
    				qryHT.put(Lock.getColumnInfo("RES_NAME"),resName);
    				qryHT.put(Lock.getColumnInfo("SCHEDULE_ID"),""+sessionId);
    				qryHT.put(Lock.getColumnInfo("USER_ID"),userId);
    				// LAST_MODIFIED is stored as the decimal text of the double, for example
    				// "1234.5".
    				qryHT.put(Lock.getColumnInfo("LAST_MODIFIED"),""+sessionCreationTime);
    				lockTuple.insert(con,qryHT);
    			}
    		}
    	}
    	finally{
    		con.commit();
    	}
    }
    
    
    private static void createSessionTuple(int sessionId, String userId, int computerId,double time, DBConnection con) throws SQLException{
    	String cMethodName = "createSessionTuple";
    	
    	
    	
    	//insert session tuple
    	try
    	{
    		
    		
    		Hashtable qryHT = new Hashtable();
    		
    		qryHT.clear();
    		Session session=new Session();
    		
    		qryHT.put(Session.getColumnInfo("SESSION_ID"),""+sessionId);
    		qryHT.put(Session.getColumnInfo("COMPUTER_ID"),""+computerId);
    		qryHT.put(Session.getColumnInfo("USER_ID"),userId);
    		qryHT.put(Session.getColumnInfo("LAST_MODIFIED"),""+time);
    		
    		
    		
    		session.insert(con,qryHT);
    	}
    	finally{
    		con.commit();
    	}
    	
    }
    
    
    
    private static void checkResourceAvailability(String userId,int[] resId,DBConnection con) throws IllegalArgumentException,SQLException{
    	String cMethodName ="checkResourceAvailability";
    	// If resId is empty, the cursor is never opened and cursor.close() in the finally block
    	// throws NullPointerException.
    	Lock.LockCursor cursor=null;
    	//check if you can acquire resource bucket
    	try{
    		Hashtable qryHT = new Hashtable();
    		
    		for (int i=0;i<resId.length;i++){
    			qryHT.clear();
    			String resourceId=""+resId[i];
    			qryHT.put(Lock.getColumnInfo("RESOURCE_ID"),resourceId);
    			cursor=Lock.getCursor(con,qryHT,null);
    			//execute query
    			while (cursor.next())
    			{
    				Lock tuple=cursor.getObject();
    				//check if the user is same
    				if(userId.compareToIgnoreCase(tuple.getUserId())!=0){
    					//you can not acquire the bucket now
    					throw new IllegalArgumentException(cMethodName+":"+"Another user "+tuple.getUserId()+" with sessionId "+tuple.getScheduleId()+" had locked the desire resource at timestamp "+tuple.getLastModified());
    				}
    			}
    		}
    		
    	}
    	finally{ cursor.close(); }
    }
    
    
    
    
    
    
    private static boolean checkMatchInSessionTable(String col,String val,DBConnection con) throws SQLException
    {
    	boolean flag=false;
    	// If getCursor throws, scursor stays null and the finally block throws
    	// NullPointerException, hiding the SQLException.
    	Session.SessionCursor scursor=null;
    	try {
    		Hashtable qryHT = new Hashtable();
    		qryHT.clear();
    		qryHT.put(Session.getColumnInfo(col),val);
    		//execute query
    		scursor = Session.getCursor(con,qryHT,null);
    		// Only the existence of a row matters, so the loop stops after the first match.
    		while (scursor.next())
    		{
    			flag=true;
    			break;
    		}
    	} finally{
    		scursor.close();
    	}
    	return flag;
    }
    
    private static boolean checkIfTupleExistsInSessionTable(DBConnection con) throws SQLException
    {
    	String cMethodName="checkIfTupleExistsInSessionTable";
    	Session.SessionCursor scursor=null;
    	try {
    		
    		//execute query
    		scursor = Session.getCursor(con,null,null);
    		if(scursor.next())
    		{
    			return true;
    		}
    		else{
    			//table is empty
    			return false;
    		}
    	}
    	finally{scursor.close();}
    	
    }
    
    
    
    private static int getSessionId(String userId,DBConnection con) throws SQLException,IllegalArgumentException{
    	String cMethodName ="getSessionId";
    	
    	int id=UNDEF_SESSION_ID;
    	
    	
    	Session.SessionCursor scursor=null;
    	try {
    		Hashtable qryHT = new Hashtable();
    		qryHT.clear();
    		qryHT.put(Session.getColumnInfo("USER_ID"),userId);
    		//execute query
    		
    		scursor = Session.getCursor(con,qryHT,null);
    		
    		// Only the first matching row is used; any further session rows for the same user are
    		// ignored.
    		if(scursor.next()){
    			//may be we need to throw problem if there are multiple tuples of current user
    			Session tuple=scursor.getObject();
    			id=tuple.getSessionId();
    			
    		}
    		else{
    			throw new IllegalArgumentException(cMethodName+":could not locate user's session tuple in database.");
    		}
    		
    	} finally{
    		scursor.close();
    	}
    	
    	
    	
    	
    	return id;
    	
    	
    }
    
    
    
    /**
     * init must run before any lock method, since they all use the static connection. An
     * SQLException is only printed, which leaves connection null.
     */
    public static void init()
    {
    	try
    	{
    		db = new Database("URL","USER", "PASSWORD");
    		
    		System.setProperty("tsnm.baseDir", "c:\\Program Files\\IBM\\TPC\\device");
    		
    		String schemaName ="TPC";

  		String dbURL="jdbc:db2:TPCDB";
    		
    		String userName="Administrator";
                        
                String password="<DB_PASSWORD>";
    		
                String driverName="COM.ibm.db2.jdbc.app.DB2Driver";
                        
                int connectionsPerUser=10;
                        
                DBConnPoolDataSource.initialize(driverName,dbURL,schemaName,userName,password,connectionsPerUser);
    		
    		DBConnPoolDataSource ds =DBConnPoolDataSource.getInstance();
    		
    		
    		System.out.println("Number of connections: "+ds.connectionCount());
    		// Exactly one pooled connection is taken, and every later operation shares it.
    		connection = (DBConnection)ds.getPooledConnection();
    		System.out.println("Number of connections: "+ds.connectionCount());
    		
		// READ_COMMITTED makes the existence checks see only committed session and lock rows.
		connection.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
    		
    		
    		System.out.println(CurrentTime.getTimestamp(connection));
    		
    	}
    	catch (java.sql.SQLException e)
    	{
    		System.out.println(e);
    		e.printStackTrace();
    	}
    }
    
    
    
    
}
