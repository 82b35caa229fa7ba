package com.ibm.tpc.infrastructure.database;

import com.ibm.tpc.infrastructure.database.objects.Identifier;
import com.ibm.tpc.infrastructure.database.sql.SqlIdentifier;
import com.ibm.tpc.infrastructure.database.tables.TAlertDefinitionTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertLogTable;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimeindexTable;
import com.ibm.tpc.infrastructure.database.tables.TResCollectorEpTable;
import com.ibm.tpc.infrastructure.database.tables.TResCreationClassNameTable;
import com.ibm.tpc.infrastructure.database.tables.TResElementProbeStatusTable;
import com.ibm.tpc.infrastructure.database.tables.TResModelTable;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.ibm.tpc.infrastructure.database.tables.TResSnmpTrapTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTypeTable;
import com.ibm.tpc.infrastructure.database.tables.TResTokenTable;
import com.ibm.tpc.infrastructure.database.tables.TResVendorTable;
import com.ibm.tpc.infrastructure.database.tables.TRunJobsTable;
import com.syrerio.sanmgmt.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Hands out blocks of ids per id type, reserving ranges of ALLOC_LEN in the TIdentifier table and
 * caching the unused remainder in memory and in a cache file between runs.
 */
public class AutoIdentifier
{
	/**
	 * Integer values to differentiate between the different columns.
	 *
	 */
	public static final int RESOURCE_ID = 1;
	/**
	 * Each constant is also the index into AUTO_ID_TABLES and AUTO_ID_PROPERTIES and one more than
	 * the index into the arrays in removeDupIDs, so values must stay contiguous from 1 to
	 * MAX_ID_TYPE.
	 */
	public static final int RUN_NUMBER_ID = 2;
	public static final int SCHEDULE_ID = 3;
	public static final int JOB_ID = 4;
	public static final int CALENDAR_ID = 5;
	public static final int ALERT_LOG_ID = 6;
	public static final int DEVICE_SERVER_RUN_ID = 7;
	public static final int TOKEN_ID = 8;
	public static final int SNAPSHOT_ID = 9;
	public static final int SNMP_ID = 10;
	public static final int PM_TIME_ID = 11;
	public static final int PM_RECORD_ID = 12;
	public static final int VENDOR_ID = 13;
	public static final int MODEL_ID = 14;
	public static final int CLASSNAME_ID = 15;
	public static final int SWITCHTYPE_ID = 16;
	public static final int ALERT_LINK_ID = 17;
	public static final int COLLECTOR_EP_ID = 18;

	/**
	 * The MAX_ID_TYPE is the same as the highest Integer value for the columns above.
	 */
	private static final int MAX_ID_TYPE = 18;

	/**
	 * List of idElement entries.
	 * Each entry holds the starting value for the current id range,
	 * the count of ids remaining in that range, and the id type.
	 * The entries are read from the cache file on startup, written back
	 * on shutdown, and doled out as new ids are needed.
	 */
	public static List idList = null;

	/**
	 * Length by which the ids for each element are incremented.
	 */
	private static final int ALLOC_LEN = 1000;

	/**
	 * Minimum size holdover.
	 */
	private static final int MIN_LEN = 100;

	/**
	 * This is the base directory of the TPC installation, ending with a separator.
	 * The cache file is located at <HomeDirectory>/idList
	 */
	public static String baseDir = null;

	/**
	 * This is the cache file name
	 */
	public static final String cacheFile = "idList";

	/**
	 * List structure to hold down specifics related to each of the native tables
	 * needed to lookup before the first use.
	 */
	private static final String[] AUTO_ID_TABLES = {
		"",
		TResElementProbeStatusTable.getTablename(),         // RESOURCE_ID
		TRunJobsTable.getTablename(),                       // RUN_NUMBER_ID
		"",                                                 // SCHEDULE_ID (not needed)
		"",                                                 // JOB_ID (not needed)
		"",                                                 // CALENDAR_ID (not needed)
		TAlertLogTable.getTablename(),                      // ALERT_LOG_ID
		TRunJobsTable.getTablename(),                       // DEVICE_SERVER_RUN_ID
		TResTokenTable.getTablename(),                      // TOKEN_ID
		TResSnapshotMetadataTable.getTablename(),           // SNAPSHOT_ID
		TResSnmpTrapTable.getTablename(),                   // SNMP_ID
		TPrfTimeindexTable.getTablename(),                  // PM_TIME_ID
		"",                                                 // PM_RECORD_ID (not needed)
		TResVendorTable.getTablename(),                     // VENDOR_ID
		TResModelTable.getTablename(),                      // MODEL_ID
		TResCreationClassNameTable.getTablename(),          // CLASSNAME_ID
		TResSwitchBladeTypeTable.getTablename(),            // SWITCHTYPE_ID
		TAlertDefinitionTable.getTablename(),               // ALERT_LINK_ID
		TResCollectorEpTable.getTablename()                 // COLLECTOR_EP_ID
	};

	/**
	 * List structure to hold down specifics related to each of the native tables
	 * needed to lookup before the first use.
	 */
	private static final String[] AUTO_ID_PROPERTIES={
		"",
		"ELEMENT_ID",                                       // RESOURCE_ID
		"JOB_RUN_NUMBER",                                   // RUN_NUMBER_ID
		"",                                                 // SCHEDULE_ID
		"",                                                 // JOB_ID
		"",                                                 // CALENDAR_ID
		"ALERT_LOG_ID",                                     // ALERT_LOG_ID
		"DEVICE_SERVER_RUN_ID",                             // DEVICE_SERVER_RUN_ID
		"TOKEN_ID",                                         // TOKEN_ID
		"SNAPSHOT_ID",                                      // SNAPSHOT_ID
		"SNMP_TRAP_ID",                                     // SNMP_ID
		"TIME_ID",                                          // PM_TIME_ID
		"",                                                 // PM_RECORD_ID (not needed)
		"VENDOR_ID",                                        // VENDOR_ID
		"MODEL_ID",                                         // MODEL_ID
		"ID",                                               // CLASSNAME_ID
		"SWITCH_BLADE_TYPE_ID",                             // SWITCHTYPE_ID
		"ACID",                                             // ALERT_LINK_ID
		"PROCESS_ID"                                        // COLLECTOR_EP_ID
	};

	/**
	 * This method is used to retrieve the idList elements
	 * stored on file.  It is part of the application startup.
	 * The cached ranges are checked against the maximum ids in
	 * the component tables and against the TIdentifier values.
	 * If the cache file cannot be read, the TIdentifier values
	 * are brought in line with the component tables so that
	 * IDs can be pooled on first use.
	 * <br>
	 * Use case: file not found or marshalled object not found.
	 * <ul>
	 * <li> Get maximum id from the component table
	 * <li> Get valFromTIdentifier from the identifier table
	 * <li> if maxFromDbTable > valFromTIdentifier
	 * <li> set the identifier value to (maxFromDbTable / ALLOC_LEN + 1) * ALLOC_LEN + 1
	 * </ul>
	 */
	public static synchronized void initialize()
		throws Exception
	{
		try
		{
			baseDir = Environment.getEnv().homeDirectory();
			baseDir = baseDir + File.separator;
			// A missing or unreadable cache file throws here and sends control to the catch block,
			// which rebuilds the TIdentifier values from the component tables.
			ObjectInputStream ois = new ObjectInputStream( new FileInputStream( baseDir + cacheFile ) );
			int len = ois.readInt();
			// The list is replaced only after the file opens, so a failed open leaves any earlier
			// idList in place.
			idList = Collections.synchronizedList(new LinkedList());
			idElement elem;
			int start;
			int count;
			int idType;
			boolean isInconsistent = false;  // true if the cache file is inconsistent with the database values
			int id1start = -1;
			int id1count = 0;
			int id1maxFromDbTable = -1;
			int id1TIdentifier = -1;
			boolean foundId1 = false;

			for( int i = 0; i < len; i++ )
			{
				start = ois.readInt();
				count = ois.readInt();
				idType = ois.readInt();
				int maxFromDbTable  = getMaxIdValue( idType );
				int valFromTIdentifier = getTIdentifierValue( idType );


				// Type 1 entries are not added inside the loop; the one with the highest start is
				// added once after the loop, so its check can use the consistency result of all
				// other entries.
				if( idType == RESOURCE_ID )
				{
					// Only the entry with the highest start is kept for id type 1;
					// it is checked after all entries are read.
					foundId1 = true;
					// With start values 1001 then 3001, id1start becomes 3001 and id1count takes
					// the count read with 3001; a later lower start leaves both unchanged.
					id1start = Math.max(start, id1start);
					if (id1start == start)
						id1count = count;
					id1maxFromDbTable = maxFromDbTable;
					id1TIdentifier = valFromTIdentifier;
				}
				else
				{
					// Verify cached identifier against identifier held in database
					if ((start <= maxFromDbTable) || (start + count) > valFromTIdentifier)
		        isInconsistent = true;   // identifier in file may or may not be in use
					elem = initializeAutoIdentifier(idType, start, count, maxFromDbTable, valFromTIdentifier);
					idList.add(elem);
				}
			}

			// Check id type 1 consistency further
			if ((!isInconsistent) && ((id1start <= id1maxFromDbTable) || (id1start + id1count) > id1TIdentifier))
				isInconsistent = true;   // identifier in file may or may not be in use
			// If no type 1 entry was read this holds start -1 and count 0 and is added only when
			// the file is inconsistent.
			idElement elem1 = new idElement(id1start, id1count, 1);
			if (isInconsistent)
				elem1 = initializeAutoIdentifier(1, id1start, id1count, id1maxFromDbTable, id1TIdentifier);

			if (foundId1 || isInconsistent)
				idList.add(elem1);

			// The file is deleted after reading so that a crash before shutdown does not reload
			// ranges that may since have been handed out.
			ois.close();
			// delete the cache file after read in cache to avoid re-load the previous cache
			File f= new File( baseDir + cacheFile );
			f.delete();

			// Prevent duplicated ID type
			idList = removeDupIDs(idList);
		}
		catch( Exception e )
		{
			try
			{
				// Only TIdentifier is brought in line here; start -1 skips pooling, so idList
				// stays as it was and ids are pooled by getIdentifier on first use.
				int valFromTIdentifier;
				int maxFromDbTable;
				int id1maxFromDbTable = getMaxIdValue( RESOURCE_ID );
				int id1TIdentifier = getTIdentifierValue( RESOURCE_ID );
				initializeAutoIdentifier(1, -1, -1, id1maxFromDbTable, id1TIdentifier);
				// Types 2 through MAX_ID_TYPE; type 1 is handled just above.
				for (int i = 2; i <= MAX_ID_TYPE; i++)
				{
					maxFromDbTable = getMaxIdValue(i);
					valFromTIdentifier = getTIdentifierValue(i);
					initializeAutoIdentifier(i, -1, -1, maxFromDbTable, valFromTIdentifier);
				}
			}
			catch (SQLException sqle)
			{
				// Only SQLException is rethrown; any other exception from this recovery path
				// propagates unchanged as well.
				throw sqle;
			}
		}
	}

	/**
	 * This method is used to marshal the idList elements
	 * to be reinstated on the next restart.
	 */

	public synchronized static void shutdown()
	{
		try
		{
			if( idList != null )
			{
				// Writes the size, then start, count and type per entry, the same order initialize
				// reads them in.
				ObjectOutputStream oos = new ObjectOutputStream( new FileOutputStream( baseDir + cacheFile ) );
				oos.writeInt( idList.size() );
				idElement el;
				ListIterator iter = idList.listIterator();
				while( iter.hasNext() )
				{
					el = (idElement) iter.next();
					oos.writeInt( el.start );
					oos.writeInt( el.count );
					oos.writeInt( el.idType );
				}

				oos.close();
			}
		}
		catch( Exception e )
		{
			// no cause for concern
		}
	}

	/**
	 * This inner class holds the ids and counts for the matching elements.
	 */
	private static class idElement implements Serializable
	{
		int start;
		int count;
		int idType;

		public idElement(int s, int c, int i)
		{
			start = s;
			count = c;
			idType = i;
		}
	}

	/**
	 * This method is used to remove duplicated auto ID type entries. 
	 * It selects the element with the biggest start value as valid.
	 */
	private static List removeDupIDs(List idList)
	{
		int i;
		idElement el;
		// Indexed by idType - 1, so idType must lie between 1 and MAX_ID_TYPE or this throws
		// ArrayIndexOutOfBoundsException.
		int[] maxVals = new int[MAX_ID_TYPE];
		int[] countVals = new int[MAX_ID_TYPE];
	
		Arrays.fill(maxVals, -1);
		Arrays.fill(countVals, -1);

		if( idList != null )
		{
			ListIterator iter = idList.listIterator();
			while( iter.hasNext() )
			{
				el = (idElement) iter.next();
				//store element with biggest start value
				if (maxVals[el.idType-1] < el.start)
				{
					maxVals[el.idType-1] = el.start;
					countVals[el.idType-1] = el.count;
				}
			}
		}

		// create new list without any duplicated entry.
		List fixedList = Collections.synchronizedList(new LinkedList());

		for (i=0;i<MAX_ID_TYPE;i++)
		{
			// Entries whose start is -1 are dropped.
			if (maxVals[i] != -1 && countVals[i] != -1)
				fixedList.add(new idElement(maxVals[i], countVals[i], i+1));
		}

		return fixedList;
	}
	
	/**
	 * This is the generic method to invoke in order to obtain a
	 * start value of a row of ids corresponding each called type.
	 *
	 * @param idType - determine which identifiers column in TIdentifier is to be used
	 * @param idCount - number of identifiers requested.
	 * @return int - the start value of the range of identifiers.
	 * @throws SQLException from getIdentifierFromDB
	 */
	public synchronized static int getIdentifier(int idType, int idCount)
		throws SQLException
	{
		int iRetVal = -1;
		int newStrt = -1, newCnt = 0;
		idElement elem = null;
		idElement eTmp = null;

		// Check for the elem before further process
		if( idList != null )
		{
			ListIterator iter = idList.listIterator();
			while( iter.hasNext() )
			{
				eTmp = (idElement)iter.next();
				// Only the first entry of a given type is used.
				if (eTmp.idType == idType)
				{
					elem = eTmp;
					break;
				}
			}
		}

		// Check if number of remaining ID is enough.
		if( elem == null || elem.count < idCount )
		{
			// Retrieve new ID(s) from TIDENTIFIER table
			newCnt = Math.max(idCount, ALLOC_LEN);
			newStrt = getIdentifierFromDB(idType,newCnt);

			// Check if we can append new ID range to old already existing range
			if (elem != null && elem.start+elem.count == newStrt)
				elem.count += newCnt;
			else
			{
				if (elem != null)
				{
					// Replace starting ID of current ID range
					// Number of ID(s) remaining is fixed (newCnt)
					elem.start = newStrt;
					elem.count = newCnt;
				}
				else
				{
					// Create new ID range element and insert
					if( idList == null )
					{
						idList = Collections.synchronizedList(new LinkedList());
					}
					elem = new idElement(newStrt, newCnt, idType);
					idList.add(elem);
				}
			}
		}
		
		// Return the minimum remaining ID and set the range
		// to the next minimum remaining ID and dec number of IDs
		if (elem != null && elem.count >= idCount)
		{
			iRetVal = elem.start;
			elem.start += idCount;
			elem.count -= idCount;
		}

		return iRetVal;
	}

	/**
	 * This is the generic method to return a new start value of a row of ids
	 * corresponding to the type of array requested and the increment specified
	 * by the caller.
	 * This method accesses the DBR immediately updating the TIdentifier corresponding
	 * to idType.
	 *
	 * @param idType - determine which identifiers column in TIdentifier is to be used
	 * @param idCount - number of identifiers requested.
	 * @return int -start value
	 * @throws SQLException if unable to access data from the database
	 */
	private static int getIdentifierFromDB( int idType, int idCount )
		throws SQLException
	{
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbConnection = (DBConnection) ds.getPooledConnection();
		Connection con = dbConnection.getConnection();
		DatabaseMetaData dbmd = con.getMetaData();
		// The product name is read and discarded.
		dbmd.getDatabaseProductName();
		int     deadlockRetries = 3;      // Number of retries for deadlock
		int ret = -1;
		boolean notDone = true;
		try
		{
		while( notDone )
		{
			try
			{
				  Identifier id = new Identifier();
				  Vector v1 = new Vector();
                                  Vector v2 = new Vector();
				  v1.add(Identifier.getColumnInfo("IDENTIFIER"));
                                  v2.add(String.valueOf(idCount));
				  v1.add(Identifier.getColumnInfo("ID_TYPE"));
                                  v2.add(String.valueOf(idType));
                                   Hashtable parms = ComplexQuery.generateHashtable(v1, v2);
                                  // Adds idCount to the stored identifier; the updated value is
                                  // read back below in the same transaction.
                                  int rowCount = SqlIdentifier.sqlUpdate(dbConnection,SqlIdentifier.updateAddToIdentifierIndex, parms);
				  if (rowCount <= 0)
                        	throw (new SQLException("No rows were updated in the identifier table for ID type " + idType +" and ID count " + idCount)); 
                                  id.setIdType( idType );

				  // retrieve identifier within the bounds of this set of ids.
				  id.retrieve(dbConnection);
                                  int identifier = id.getIdentifier();
				   // commit the storing
				  dbConnection.commit();
				notDone = false;
                                   // The stored value is the end of the new block, so 5000 after
                                   // adding 1000 gives a block starting at 4000.
                                   ret = identifier - idCount;
			}
			catch (SQLException e)
			{
				// Handle deadlock
				boolean deadlockFound = SQLExceptionHelper.isDeadlock( dbConnection, e );
				// Up to three retries, two seconds apart, and only for deadlocks; any other SQL
				// error is rethrown at once.
				if( --deadlockRetries >= 0 && deadlockFound)
				{
					notDone=true;
					// An interrupted sleep ends the retries by rethrowing the deadlock exception.
					try { Thread.sleep( 2000 );} catch (InterruptedException ie) { throw e; }
				}
				else
				{
					notDone = false;
					throw e;
				}
			}
		}
		}
		finally
		{
			if( dbConnection != null){
			   try{
				dbConnection.close();
			   }catch(Exception exc){}
			}
		}

		   return ret;
	}

	/**
	 * This is the generic method to acquire the valFromTIdentifier column value from
	 * the TIdentifier table.
	 *
	 * @param idType - the switch to figure out which identifier to get the value for.
	 * @return int - the identifier value for the given type, or -1 if it cannot be read.
	 */
	private static int getTIdentifierValue( int idType )
	{
		// Returns -1 when the value cannot be read, including when getting a connection fails, as
		// all exceptions are swallowed.
		int ret = -1;

		try
		{
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			DBConnection dbConnection = (DBConnection) ds.getPooledConnection();
			boolean notDone = true;
			int deadlockRetries = 3;
			try
			{
				while( notDone )
				{
					try
					{    // retrieve value in TIdentifier table
						 Identifier id = new Identifier();
						id.setIdType( idType );
						id.retrieve(dbConnection);
                                                   int identifier = id.getIdentifier();
						dbConnection.commit();
					   notDone = false;
                                                   ret = identifier;
					}
					catch ( SQLException e )
					{
						// The counter drops on every failure; non-deadlock errors loop again
						// without delay, and after four failures ret stays -1.
						if(--deadlockRetries >= 0 && SQLExceptionHelper.isDeadlock( dbConnection, e ))
						{
							notDone=true;
							try { Thread.sleep( 2000 );} catch (InterruptedException ie) {}
						}
						else if( deadlockRetries < 0 )
						{
							// other errors are retried without delay until the retries run out
							notDone = false;
						}
					}
				}
			}
			finally
			{
				if( dbConnection != null )
					dbConnection.close();
			}
		}
		catch (Exception ignorable )
		{
		}

		return ret;
	}

	/**
	 * This is the generic method to set the idVal value for the column idType
	 * in the TIdentifier table.
	 *
	 * @param idType - the switch to figure out which identifier to set the value for.
	 * @param idVal - the value to set to the corresponding identifier column in the
	 *        TIdentifier table.
	 * @throws SQLException from dbConnection
	 */
	private static void setTIdentifierValue( int idType, int idVal )
		throws SQLException
	{
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbConnection = (DBConnection) ds.getPooledConnection();
		boolean notDone = true;
		int deadlockRetries = 3;
		try
		{
			while( notDone) {
			   try
			   {    // update value in TIdentifier table
				   new Identifier();
				   Vector v1 = new Vector();
				   Vector v2 = new Vector();  
                                   v1.add(Identifier.getColumnInfo("IDENTIFIER"));
				   v2.add(String.valueOf(idVal));
				   v1.add(Identifier.getColumnInfo("ID_TYPE"));
				   v2.add(String.valueOf(idType));
                                   Hashtable parms = ComplexQuery.generateHashtable(v1, v2);
                                   int rowCount = SqlIdentifier.sqlUpdate(dbConnection,SqlIdentifier.updateSetIdentifierIndex,parms);
		
			        if (rowCount <= 0)
                        	    throw (new SQLException("No rows were updated in the identifier table for ID type " + idType + " and ID val " + idVal)); 

			   // commit the storing
			   dbConnection.commit();

			   notDone = false;
				
			   }
			   catch (SQLException e)
			   {
				boolean deadlockFound = SQLExceptionHelper.isDeadlock( dbConnection, e );
				// The counter drops only on deadlocks; any other error is rethrown at once.
				if( deadlockFound && --deadlockRetries >= 0)
				{
					notDone=true;
					try { Thread.sleep( 2000 );} catch (InterruptedException ie) { throw e; }
				}
				else
				{
					notDone = false; throw e;
				}
			   }
		   }   // while (notDone)
		}      // try
		finally
		{
			if( dbConnection != null )
				dbConnection.close();
		}
	}

	/**
	 * This is the generic method to acquire maximum values of AUTO_ID_PROPERTIES
	 * from corresponding AUTO_ID_TABLES.  This is needed to establish persistence
	 * of ids between invocations
	 *
	 * @param idType - the switch to figure out which identifier to get the maximum value for.
         * @return int - the maximum value 
	 * @throws SQLException from dbConnection
	 */
	private static int getMaxIdValue( int idType ) throws SQLException
	{
		// A table maximum below 600, including an empty table, is raised to 600, so TIdentifier is
		// never set below 1001 from a table maximum.
		int minValue = 600; // 0.6 * ALLOC_LEN
		int ret = -1;
		
		// Check if call is for one of the idTypes that doesn't have a set of spec's.
		if( AUTO_ID_PROPERTIES[idType].equals("") && AUTO_ID_TABLES[idType].equals("") )
		{
                    return ret;
		}
		
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbConnection = (DBConnection) ds.getPooledConnection();
		DBResultSet dbr = null;
		
		String getMax =	"select MAX(" + AUTO_ID_PROPERTIES[idType] + ") " +
						"from " + AUTO_ID_TABLES[idType];

		try
		{
			dbr = ComplexQuery.sqlQuery(dbConnection, getMax, (Vector) null);
			int result = 0;

			if( dbr.next() )
				result = dbr.getInt(1);
	    
			if (result < minValue)
		    	ret = minValue;
			else
				ret = result;
		}
		catch ( SQLException ignore )
		{
		}
		finally
		{
			try
			{ 
				if( dbr != null) dbr.close(); 
			}
			catch( Exception ignore )
			{}
			try
			{ 
				if( dbConnection != null) dbConnection.close(); 
			}
			catch( Exception ignore )
			{}	            
		}

		return ret;
	}

	/**
	 * This method does all the work required for the given idType to initialize
	 * autoincrement ID for the corresponding component ID.
	 */
	private static idElement initializeAutoIdentifier(int idType, int start, int count, int maxFromDbTable, int valFromTIdentifier) throws SQLException
	{
		// Pass start -1 to update only TIdentifier without reserving a new pool.
		int idTrunc = 0;
		int idtident = 0;

		// Check 1 - Is the cached start at or below the db max value of the component id?
		// Check 2 - Is the cached range beyond the range allocated by the TIdentifier value?
		if (start <= maxFromDbTable)
		{
			if (valFromTIdentifier >= 0 && maxFromDbTable > valFromTIdentifier)
			{
				// With a table maximum of 2345, idTrunc is 3 and TIdentifier is set to 3001.
				idTrunc = (maxFromDbTable / ALLOC_LEN) + 1;  // truncate int to lower #thousand; add 1000
				idtident = idTrunc * ALLOC_LEN;  // full of range just beyond maximum used from any one range from db
				idtident++;  // add 1 to avoid overlap - previous value retrieved from a range computed inclusively
				// Here setting starting value of next id pool
				setTIdentifierValue(idType,idtident);
			}
			// Replace a cached range that may overlap used ids with a fresh pool
			if (start >= 0)
			{
				// The reservation comes after the TIdentifier update above, so the new pool starts
				// beyond every id already in the table.
				start = getIdentifierFromDB(idType,ALLOC_LEN);
				count = ALLOC_LEN;
			}
		}
		else if (start >= 0 && valFromTIdentifier >= 0 && ( (start + count) > valFromTIdentifier) )
		{
			// Moves TIdentifier up to the end of the cached range so the database will not hand
			// out ids that the cache still holds.
			setTIdentifierValue(idType,(start + count));
		}
		idElement elem = new idElement(start, count, idType);
		return elem;
	}

}
