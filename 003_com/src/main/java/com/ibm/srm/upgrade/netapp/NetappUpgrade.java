/*
 * Fills in a vendor unique id (UID_PER_VENDOR) for storage subsystems whose os_type is 65 in a DB2
 * repository. main reads connection settings from an install properties file, connects, and hands
 * the connection to process, which sets the schema, picks the subsystems still lacking an id and
 * makes sure the column exists. For each subsystem it walks that subsystem's job runs from
 * t_run_jobs, finds matching job directories on disk and reads "uid" from their
 * output/storage_system.json. A name-to-uid properties file given as the first argument is the
 * fallback. A first argument of -delete instead removes subsystems without an id after console
 * confirmation.
 */
package com.ibm.srm.upgrade.netapp;

import com.ibm.srm.utils.runtime.Crypto;
import com.ibm.srm.utils.runtime.InnerBox;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Command-line tool; its instance fields are filled by getDBConnectionInfo and then read by main
 * and process.
 */
public class NetappUpgrade
{

	// The URL to connect to the repository.
	private       String repositoryURL      = null;

	// JDBC driver used for the repository.
	private       String repositoryDriver = "com.ibm.db2.jcc.DB2Driver";
	/**
	 * Set by getDBConnectionInfo from the install properties; main needs all three, plus
	 * repositoryURL, before it opens the connection.
	 */
	private       String dbUser           = null;
	private       String dbSchema         = null;
	private String dbPassword = null;

	/**
	 * Return codes; process adds failures onto RC_SUCCESS, so any non-zero total means something
	 * failed.
	 */
	private static final short  RC_FAILED  = 1;
	private static final short  RC_SUCCESS = 0;

  /**
   * Pairs of statement fragment and database error code that ignoreSqlError treats as harmless. A
   * pair matches when the whitespace-collapsed, lower-cased statement contains the fragment and
   * the SQLException error code equals the second text exactly.
   */
  static final String[][] okToIgnore =
	{
		{ "create index", "-601" },
		{ "create table", "-601" },
		{ "create bufferpool", "-601" },
		{ "create tablespace", "-601" },
		{ "create large tablespace", "-601" },
		{ "create view", "-601" },
		{ "alter table", "-601" },
		{ "alter table", "-612" },
		{ "create view", "-575" },
		{ "create index", "-606" },
		{ "drop table", "-204" },
		{ "drop view", "-204" },
		{ "drop index", "-204" },
		{ "add column", "-612" },
		{ "add primary key", "-624" },
		{ "drop primary key", "-539" },
		{ "drop column", "-205" },
		{ "drop unique", "-204" },
		{ "insert into", "-803" }
	};



	public NetappUpgrade()
	{

	}

	public static void main(String[] args)
	{
		NetappUpgrade netappFixer = new NetappUpgrade();
		Connection conn = null;
		short                rc = RC_FAILED;
		// InnerBox.init runs before anything else, so getDBConnectionInfo can call
		// Crypto.safeDecrypt afterwards.
		InnerBox.init();

		try
		{
			boolean gotDBConnectionInfo = netappFixer.getDBConnectionInfo();
			if (!gotDBConnectionInfo)
			{
				// This return still runs the finally block, which exits with status 1 because rc
				// is still RC_FAILED.
				return;
			}
			// Loading the driver class registers it with DriverManager; getDriver then throws
			// SQLException when no registered driver accepts the URL.
			Class.forName(netappFixer.repositoryDriver).newInstance();
			DriverManager.getDriver(netappFixer.repositoryURL);
			conn = DriverManager.getConnection(netappFixer.repositoryURL, netappFixer.dbUser, netappFixer.dbPassword);
			rc = netappFixer.process(conn, args);
		}

		catch (InstantiationException e1)
		{
			e1.printStackTrace();
			return;
		} catch (IllegalAccessException e1)
		{
			e1.printStackTrace();
			return;
		} catch (ClassNotFoundException e1)
		{
			e1.printStackTrace();
			return;
		} catch (SQLException e)
		{
			e.printStackTrace();
			return;
		}
		finally
		{
			if (conn != null)
			{
				try
				{
					conn.close();
				} catch (SQLException e1)
				{
					e1.printStackTrace();
				}
			}
			// Each path, including the early returns and caught exceptions, ends here. The exit
			// status is 0 only when process returned exactly RC_SUCCESS.
			System.exit(rc == RC_SUCCESS? 0: 1);
		}
		
		
	}

	/**
	 * Returns the number of subsystems that could not be updated, or RC_FAILED if an exception
	 * escapes.
	 */
	private short process(Connection conn, String[] args)
	{
	    short overall_rc = RC_SUCCESS;
		try
		{
			HashMap<String, String>  uidHM = null;
			// Runs first so the unqualified table names in every later statement resolve against
			// the configured schema.
			setschame(conn, dbSchema);

		if (args.length > 0)
		{
			//does user want to delete systems without uid?
			if (args[0].compareToIgnoreCase("-delete") == 0)
			{
				// Only the first argument is checked, ignoring case; any other first argument is
				// taken as the path of a uid properties file.
				return deleteSysWOUID(conn);
			}
			
			//load uid file
			uidHM = loadUIDs(args[0]);
		}
			//if there are cdot system update them
			HashMap<Integer, String> cdotHM = getCDOTIDs(conn);

			// An empty result counts as success, so a rerun after every subsystem got its id exits
			// with 0.
			if (cdotHM.size() <= 0)
			{
				    System.out.println("No ONTAP 9 System found to update");
					log("No CDOT System found to update");
					return RC_SUCCESS;
			}
			// Runs after getCDOTIDs, which chooses its query by whether the column exists already;
			// updateUID needs the column to be present.
			addNewCol(conn);
			
			
			Iterator ssHMIt = cdotHM.entrySet() .iterator();
			while (ssHMIt.hasNext())
			{
				Map.Entry<Integer, String>  ssEntry = (Map.Entry<Integer, String>) ssHMIt .next();
				int      ssID = ssEntry.getKey();
				String ssName = ssEntry.getValue();
			    boolean updated = false;

				// Sorted by device server run id ascending. The loop below stops trying further
				// runs once one of them produced an update.
				Map<Integer, String> devRNumLogFileHM = getLogFileInfo(conn, ssID);
				Iterator devRNLFIt = devRNumLogFileHM .entrySet() .iterator();
				while (devRNLFIt.hasNext() && (!updated))
				{
					Map.Entry<Integer, String>  lfEntry = (Map.Entry<Integer, String>) devRNLFIt.next();
					int      devRNum = lfEntry.getKey();
					String logFName = lfEntry.getValue();
					trace("method: process()");
					trace( "logFName = " + logFName +  "\t ssID = " + ssID);
					// Keeps the log path up to the first occurrence of the subsystem id's digits,
					// then appends the id. For "/data/log/12/j.log" with ssID 12 this gives
					// "/data/log/12". If the digits are absent, substring throws outside the inner
					// try, and the outer catch fails the whole run.
					String logDirName = logFName.substring(0, logFName.indexOf(String.valueOf(ssID))) + ssID;
					trace("logFName = " + logFName + "\t logDirName = " + logDirName );
					try
					{
						//look for dir with the devRNum
						File[] files = getJobLogDir(logDirName, String.valueOf(devRNum));
						// When the directory is missing, listFiles returns null, so this check
						// throws and the catch below logs it as a getJobLogDir failure for this
						// run id.
						if (files.length < 1)
						{
							trace("Not able to find a dir ending with devRnum " + devRNum);
							continue;
						}
						
						
						// Every matching directory is tried; updated only stops the outer loop, so
						// a later directory with a uid updates the row again.
						for (File jobDir : files)
						{
							//find the FQDNJSON file
							String jsonFile = getFQDNJSONFileName(jobDir);
							if (jsonFile == null)
							{
								trace("Not able to find JSON file under dir " + jobDir);
								continue;
							}
							
							trace("JSON =  " + jsonFile);
							//read uid from jsonFile
							
							String uid = getUID(jsonFile);
							if (uid == null)
							{
								trace("Not able to find uid in the jsonFile " + jsonFile);
								continue;
							}
							
							trace("uid = "+ uid);
							
							//update ss table
							try
							{
								short rc = updateUID(conn, ssID, uid);
								if (rc != RC_SUCCESS)
								{
									throw new Exception("updateUID returned " + rc);
								}
								overall_rc = (short) (overall_rc + rc);
								updated = true;
								trace( "**** ssID (" + ssID + ") was updated with UID " + uid);
								log("Subsystem " + ssName + " was successfully updated with UID " + uid);
								System.out.println("Subsystem " + ssName + " was successfully updated with UID " + uid);
								
							}
							catch (Exception e)
							{
							    trace("updating uid in db failed for ssid " + ssID + " with uid "+ uid);
							    trace(e.getLocalizedMessage());
							    log("updating uid in db failed for ssid " + ssID + " with uid "+ uid);
							    System.out.println("Updating uid in db failed for subsystem " + ssName + " with uid " + uid);
							}
							
						}
					}
					catch(Exception e)
					{
						trace("getJobLogDir failed for logDirName " + logDirName + " and devRNum = "+devRNum);
					}
				} //logfile exists
				
				// None of the job runs yielded an id, so the name-to-uid file is the only
				// remaining source.
				if (!updated)
				{
					
					//uid file was not specified
					if (uidHM == null)
					{
						System.out.println("Updating failed for subsystem " + ssName);
						// Each subsystem left without an id adds one to the result, making the
						// exit status non-zero.
						overall_rc++;
						continue;
					}
					
					//get uid from file
					String uid = uidHM.get(ssName);
					if (uid == null)
					{
						System.out.println("Updating failed for subsystem " + ssName);
						overall_rc++;
						continue;
					}
					
					//update ss table
					try
					{
						short rc = updateUID(conn, ssID, uid);
						// The rc is added before the check, so a failed fallback update also
						// raises the total.
						overall_rc = (short) (overall_rc + rc);
						if (rc != RC_SUCCESS)
						{
							throw new Exception("updateUID returned " + rc);
						}
						trace( "**** ssID (" + ssID + ") was updated with UID " + uid);
						log("Subsystem " + ssName + " was successfully updated with UID " + uid);
						System.out.println("Subsystem " + ssName + " was successfully updated with UID " + uid);
						
					}
					catch (Exception e)
					{
						trace("updating uid in db failed for ssid " + ssID + " with uid "+ uid);
						trace(e.getLocalizedMessage());
						log("updating uid in db failed for ssid " + ssID + " with uid "+ uid);
						System.out.println("Updating uid in db failed for subsystem " + ssName + " with uid " + uid);
					}
					
				}

			}
		 // Example: three subsystems, two updated from JSON and one missing from the uid file,
		 // return 1, so main exits with 1.
		 return overall_rc;   
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
		}
		
		return RC_FAILED;

		
	}

	/**
	 * Lists os_type 65 subsystems with a null UID_PER_VENDOR and deletes each one only after the
	 * user types y or Y at the console. Any other answer skips that subsystem. Any failed delete
	 * makes the result RC_FAILED, but the remaining subsystems are still offered.
	 */
	private short deleteSysWOUID(Connection conn)
	    throws Exception
	{
		HashMap<Integer, String> ssHM = new HashMap<Integer, String>();
		String SELECT_SSIDS = 
		    " SELECT TRSS.SUBSYSTEM_ID, TRSS.NAME "
            + " FROM T_RES_STORAGE_SUBSYSTEM TRSS " 
		    + " INNER JOIN T_STORAGE_SYSTEM TSS ON TSS.ID = TRSS.SUBSYSTEM_ID "
		    + " INNER JOIN T_RES_VENDOR TRV ON TRV.VENDOR_ID = TRSS.VENDOR_ID "
		    + " WHERE TRSS. OS_TYPE =65 AND  TSS.UID_PER_VENDOR IS NULL ";

		short rc = RC_SUCCESS;
		try ( PreparedStatement ps = conn.prepareStatement(SELECT_SSIDS); )
		{

			try ( ResultSet rs = ps.executeQuery(); )
			{
				while (rs.next() )
				{
					int ssID = rs.getInt(1);
					String name = rs.getString(2);
					trace("Method: deleteSysWOUID()");
					trace("Adding ssID: " + ssID + " ssName: " + name + " to delete list");
					ssHM.put(Integer.valueOf(ssID), name);
				}
			}

			
		    if (ssHM.size() < 1)
		    {
			  System.out.println("No subsystem found to be deleted. ");
			  trace("No subsystem found to be deleted. ");
			  return RC_SUCCESS;
		    }
		    
		    // Ids are collected first and the result set is closed before any row is deleted.
		    for (Iterator<Map.Entry<Integer, String>> ssIt = ssHM.entrySet().iterator(); ssIt.hasNext(); ) 
		    {
			Map.Entry<Integer, String> ssInfo = ssIt.next();
			int ssID = ssInfo.getKey();
			String ssName = ssInfo.getValue();
			System.out.println("Contine with deleting " + ssName + "? (Y/N): ");
			// Reads the answer from System.console, so this mode needs an interactive terminal.
			String input = System.console().readLine();
			if (input.compareToIgnoreCase("y") == 0) {
				try 
				{
					deleteSSEntries(conn, ssID);
					trace("Subsystem " + ssName + " was deleted successfully");
					System.out.println("Subsystem " + ssName + " was deleted successfully");
				}
				catch (Exception e)
				{
					System.out.println("Failed to delete db entries for " + ssName + " with subsystem ID "+ ssID);
					rc = RC_FAILED;
				}
				
			}
		}
		    
		    return rc;
		}
	}

  private void deleteSSEntries(Connection conn, int ssID)
      throws Exception
    {
      // The T_RES_HOST delete looks up COMPUTER_ID through T_RES_DEVICE_PERSONALITY, so it must
      // run before that table's rows are deleted.
      String[] delStmts = {
        "DELETE FROM T_STORAGE_SYSTEM WHERE ID=? ", 
        "DELETE FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID=? ",
        "DELETE FROM T_RES_HOST WHERE COMPUTER_ID = (SELECT TRDP.COMPUTER_ID  FROM  T_RES_DEVICE_PERSONALITY TRDP WHERE TRDP.SUBSYSTEM_ID=?)",
        "DELETE FROM T_RES_DEVICE_PERSONALITY WHERE SUBSYSTEM_ID=?" };

	  PreparedStatement ps = null;
	int index = 0;
      try
      {
    	  for (String sql : delStmts)
    	  {
    		  ps =  conn.prepareStatement(sql);
    	      ps.setInt(1, ssID);
    	      ps.executeUpdate();
    		  // Each delete is committed on its own, so a failure part-way leaves the earlier
    		  // deletes in place.
    		  conn.commit();
    		  ++index;
    	  }
	} catch (Exception e)
    	  {
		  trace ("Method: deleteSSEntries()");
		  // index counts completed statements, so it points at the statement that failed.
		  trace (" Failed delete stmt: " + delStmts[index]);
		  trace (" ssID = " + ssID);
		  trace (e.toString());
    		  throw e;
	      } finally
    	  {
    	      if (conn != null)
          {
            try {
              conn.commit();
		} catch (Exception e)
		{
    	      }
          }
		if (ps != null)
          {
            try {
			ps.close();
		} catch (Exception e)
		{
    	      }
          }
    	  }
    }


	/**
	 * Reads a properties file of subsystem name = uid, with keys and values trimmed. A missing
	 * file gives an empty map, so each fallback lookup in process then fails for its subsystem.
	 */
	private HashMap<String, String>  loadUIDs(String args)
	{
      HashMap<String, String>  uidHM = new HashMap<>();

		if (args != null)
		{
			Properties props = getProperties(args);
			if (props == null)
			{
				System.out.println("Can't find specified file " + args);
				return uidHM;
			}

			for (Enumeration<?> e = props.propertyNames(); e.hasMoreElements();)
			{
				String property = (String) e.nextElement();
				String value = props.getProperty(property);
				trace("From uid file: " + args + " ssName = >" + property + "< \t uid = >" + value + "<");
				uidHM.put(property.trim(), value.trim());
			}
		}

      return uidHM;
    }


	/**
	 * Writes the uid to T_STORAGE_SYSTEM.UID_PER_VENDOR and to
	 * T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER, each committed on its own. A failure in either sets
	 * RC_FAILED, but the second update is still attempted. Zero matched rows is reported but not
	 * counted as a failure.
	 */
	private short updateUID(Connection conn, int ssID, String uid)
      throws Exception
	{

      String UPDATE = "update t_storage_system set UID_PER_VENDOR = ? where ID = ?";
	short rc = RC_SUCCESS;
	try ( PreparedStatement ps = conn.prepareStatement(UPDATE); )
	{
	  
        ps.setString(1, uid);
        ps.setInt(2, ssID);

        int updateCount = ps.executeUpdate();
        if (updateCount > 0) {
          conn.commit();
        } else {
          System.out.println("No need to update " + ssID);
        }
	}
	  catch (Exception e)
	  {
	    trace("method: updateUID()");
	    trace("UPDATE = " + UPDATE);
	    trace("ssID = " + ssID + "\t uid = "+ uid);
	    rc = RC_FAILED;
	  }
      
      
                                                    
      String UPDATE2 = "update t_res_storage_subsystem set serial_number = ? where subsystem_id = ?";
		try ( PreparedStatement ps = conn.prepareStatement(UPDATE2); )
		{

        ps.setString(1, uid);
        ps.setInt(2, ssID);

        int updateCount = ps.executeUpdate();
        if (updateCount > 0) {
			conn.commit();
        } else {
          System.out.println("No need to update " + ssID);
        }
      }
	  catch (Exception e)
	  {
	    trace("method: updateUID()");
	    trace("UPDATE = " + UPDATE2);
	    trace("ssID = " + ssID + "\t uid = " + uid);
	    rc = RC_FAILED;
	  }

      return rc;
    }


	/**
	 * Scans the file line by line rather than parsing JSON. The first line whose trimmed text
	 * starts with the quoted key uid supplies the value. It returns null when no such line exists,
	 * and a missing file throws.
	 */
	private String getUID(String jsonFile)
		throws Exception
	{

      String uid = null;
      String line = null;

	  boolean keepReading = true;

	  try ( BufferedReader bufReader = new BufferedReader(new FileReader(jsonFile)); )
	  {
		  // keepReading is tested after readLine, so reading stops right after the matching line.
		  while (((line = bufReader.readLine()) != null) && (keepReading))
		  {
			  line = line.trim();
			  if (line.startsWith("\"uid\""))
			  {
				  String[] values = line.split(":");
				  uid = values[1].trim();
				  // The value after the first colon must be wrapped in quotes, optionally followed
				  // by a trailing comma; for "uid" : "abc", the trimmed text
				  // "abc", yields abc. A uid value that itself contains a colon is cut at that
				  // colon.
				  if (uid.endsWith(","))
				  {
					  uid = uid.substring(0, uid.length() - 1).trim();
				  }
				  uid = uid.substring(1, uid.length() - 1);
				  keepReading = false;
			  }
		  }
	  }
	  return uid;
    }


  /**
   * Builds <jobDir>/<entry>/output/storage_system.json from the last entry listJobDir returns, or
   * null when jobDir is empty. The file's existence is only checked later, when getUID opens it.
   */
  private String getFQDNJSONFileName(File jobDir)
	{
      File[] files = jobDir.listFiles();

      String fqdnJSONFileName = null;
	  for (File file : files)
		  fqdnJSONFileName = file.getAbsoluteFile() + File.separator + "output" + File.separator + "storage_system.json";

      return fqdnJSONFileName;
    }


	/**
	 * Returns entries of dirName whose names end with endingPattern; suffix matching means run id
	 * 45 matches both job_45 and job_145.
	 */
	private File[] getJobLogDir(String dirName, final String endingPattern)
		throws Exception
	{
      trace("method: getJobLogDir()");
      trace("dirName = " + dirName);
      trace("endingPattern = " + endingPattern);
		FilenameFilter filter = new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String name){
				if (name.endsWith(endingPattern))
				{
                return true;
                                }

			return false;
		}
        };

      File folder = new File(dirName);
      File[] files = folder.listFiles(filter);

	  for (File file : files)
		  trace("Dir Name = " + file);

      return files;
    }

	/**
	 * Maps device_server_run_id to LOG_FILE_NAME for runs of the subsystem, skipping rows with -1
	 * ids. Rows arrive newest sid_run_number first, so for a repeated run id the later row, with
	 * the lower run number, keeps its log name. The TreeMap then re-sorts by run id ascending.
	 */
	Map<Integer, String> getLogFileInfo(Connection conn, int ssID)
		throws SQLException
	{
		HashMap<Integer, String>  devRNLogNameHM = new HashMap<>();
		String SQL = "select schedule_id, sid_run_number, device_server_run_id, LOG_FILE_NAME " +
		             " from t_run_jobs, t_res_attribute " +
			         " where resource_id = ? and attribute_type=16 and attribute_id = schedule_id " +
		             " and device_server_run_id <> -1 and device_id <> -1 " +
		             " order by sid_run_number desc ";

		try ( PreparedStatement ps = conn.prepareStatement(SQL);)

		{
			ps.setInt(1, ssID);

        trace("method: getLogFileInfo()");
        trace("SQL for ssID: "+ ssID + "\n " + SQL);
          try (ResultSet rs = ps.executeQuery(); )
          {

		    while (rs.next())
            {
			    int i = 1;
			    int scheduleID = rs.getInt(i++);
			    int sid_rn = rs.getInt(i++);
			    int devRunID = rs.getInt(i++);
			    String logFileName = rs.getString(i);

			
                devRNLogNameHM.put(Integer.valueOf(devRunID), logFileName);
                trace("schedule_id =" +  scheduleID + "\t sid_run_number = " + sid_rn);
                trace("device_server_run_id = " + devRunID);
                trace("log_file_name = " + logFileName);
              }
            }
          catch (Exception e)
          {
            trace("method: getLogFileInfo()");
            trace("ssID = " + ssID);
            trace("SQL = " + SQL);
            // Rethrown after tracing, so process's outer catch fails the whole run.
            throw e;
          }
		
        }

		//sort HM by devRNum
		Map<Integer, String> sortedHM = new TreeMap<Integer, String>(devRNLogNameHM);
      return sortedHM;
    }

  /**
   * When UID_PER_VENDOR already exists, only subsystems whose id is still null are returned, so a
   * rerun skips finished ones. Otherwise all os_type 65 subsystems are returned.
   */
  private HashMap<Integer, String> getCDOTIDs(Connection conn)
      throws SQLException
	{
	  HashMap<Integer, String> cdotHM = new HashMap<>();
      boolean colExist = isColInTable(conn, "T_STORAGE_SYSTEM", "UID_PER_VENDOR");
      String SELECT;
      if (colExist)
      {
        SELECT = "select subsystem_id, name from t_res_storage_subsystem ss, t_storage_system sys " +
                               " where ss.os_type = 65 and ss.subsystem_id=sys.id and sys.uid_per_vendor is null";

      } else
      {
	SELECT = "select subsystem_id, name from t_res_storage_subsystem where os_type = 65";
      }

      trace("method: getCDOTIDs()");
      trace("SQL: " + SELECT);

	  int ssID = -1;
	  try ( PreparedStatement ps = conn.prepareStatement(SELECT);)
	  {
		  try (ResultSet rs = ps.executeQuery(); )
		  {
          while (rs.next()) 
          {
			  ssID = rs.getInt(1);
			  String ssName = rs.getString(2);
			  trace("CDOT System: subsystem_id = " + ssID + "\t name = " + ssName);
			  cdotHM.put(Integer.valueOf(ssID), ssName);
            }
        }
      }
      return cdotHM;
    }

	/**
	 * Looks the column up in sysibm.syscolumns by upper-cased names without a schema filter. Any
	 * error is swallowed and reported as false.
	 */
	private boolean isColInTable(Connection conn, String tabName, String colName)
	{
		boolean colExist = false;
		String SQL = "select name from sysibm.syscolumns where tbname= ? and name = ?";
		try ( PreparedStatement ps = conn.prepareStatement(SQL); )
		{
			ps.setString(1, tabName.toUpperCase());
			ps.setString(2, colName.toUpperCase());
			ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				colExist = true;
				trace("UID_PER_VENDOR col exists");
			}
		}
		catch (Exception e)
		{
		}
		
		return colExist;
	}

  /**
   * Adds the column, then reorganizes the table through SYSPROC.ADMIN_CMD. An error from either
   * step is checked against the ALTER text, and an ignored error returns without running the
   * REORG.
   */
  private void addNewCol(Connection conn)
      throws SQLException
  {
	PreparedStatement ps = null;
	String alterSQL = "ALTER TABLE T_STORAGE_SYSTEM ADD UID_PER_VENDOR VARCHAR(" + 256 + ")";
	String reorgTable = "CALL SYSPROC.ADMIN_CMD('REORG TABLE T_STORAGE_SYSTEM')";

        try {

			ps = conn.prepareStatement(alterSQL);
		trace("method: addNewCol()");
		trace("SQL: " + alterSQL);
		ps.executeUpdate();
	      conn.commit();
		ps.close();

		ps = conn.prepareStatement(reorgTable);
		trace("SQL: " + reorgTable);
        ps.executeUpdate();
        conn.commit();
	}
	catch (SQLException sqle)
	{
		//column may already exist
		if(ignoreSqlError(alterSQL, sqle) == true)
		{
			  return;
		}
		throw sqle;
	}
	finally
	{
		if (ps != null)
		{
			try
			{
				ps.close();
			} catch (Exception e)
			{
			}
		}
	}
    }

	/**
	 * Uses /tmp/upgrade/sqlErrorIgnore.txt when it exists, with its entries added after the
	 * built-in list, or else the built-in list alone. Example: the ALTER in addNewCol with error
	 * code -612 normalizes to " alter table t_storage_system add uid_per_vendor varchar(256)".
	 * That contains "alter table", and the pair {"alter table", "-612"} matches, so the error is
	 * ignored.
	 */
	private boolean ignoreSqlError(String sqlStmt, SQLException sqle)
	{
		trace( "DEBUG SDI ignoreSqlError detected " + sqle.getClass().getSimpleName() + " exception (" +
			sqle.getMessage() + ") on sqlStmt = " + sqlStmt);

		boolean ignore = false;
     String[][] okToIgnoreArray = null;

    
        File ignoreSqlErrorFile = new File("/tmp/upgrade" + File.separator + "sqlErrorIgnore.txt");

         trace("sql ignore file" + ignoreSqlErrorFile.getAbsolutePath());
      if (!ignoreSqlErrorFile.exists()) 
      {
        okToIgnoreArray = okToIgnore;
	
	} 
      else 
      {
        trace("processing " + ignoreSqlErrorFile.getAbsolutePath());
        okToIgnoreArray = processFile(ignoreSqlErrorFile);
      }




      if (okToIgnoreArray != null)
	  {
		for (String[] element : okToIgnoreArray)
		{
			trace(element[0] + ", " + element[1]);
		}
      } 
      else 
      {
        trace("oktoIgnoreArray is NULL ");
	}

      // Normalizing makes fragments match regardless of case, tabs or line breaks in the
      // statement; a fragment written with double spaces can never match.
      String sql = getRidOfWhiteSpace(sqlStmt);
      trace("sql statement to be ignored: " + sql);
      if (sql != null) 
      {
        for (String[] element : okToIgnoreArray) 
        {
          if ( (
            (sql.toLowerCase()
            .indexOf(element[0].toLowerCase()) != -1) 
          )&& (element[1].compareToIgnoreCase(new Integer
        		    (sqle.getErrorCode()).toString()) == 0)) {
            ignore = true;
            trace( "DEBUG SDI error " + element[1] + " from command \"" + element[0] + "\" will be ignored");
            break;
          }
        }

      }




		if (!ignore)
	  {
        trace("DEBUG SDI error will not be ignored");
      }

      return ignore;
      }
    
    /**
     * Lower-cases the statement and joins its tokens each with a leading space; "CREATE\tTABLE  x"
     * becomes " create table x". It never returns null.
     */
    private String getRidOfWhiteSpace(String sqlStmt) 
    {
      String tempStmt = sqlStmt.toLowerCase(Locale.ENGLISH);
      StringBuffer sb = new StringBuffer();
      StringTokenizer st = new StringTokenizer(tempStmt, " \t\r\n");
      while (st.hasMoreTokens()) 
      {
        sb.append(" " + st.nextToken());
      }
      return sb.toString();
    }
    
    /**
     * Lines that do not split into exactly two comma-separated parts are dropped; "create table,
     * -601" is kept, while "a,b,c" and "drop view," are not. Any read error prints a stack trace,
     * and the built-in list is used instead.
     */
    private String[][] processFile(File ignoreSqlErrorFile) {
      trace("DEBUG SDI processFile entry");
      String[][] okToIgnoreArray = null;
      Vector<String> inputVector = new Vector<>();
      String       line = null;
      try {
    	  BufferedReader bfr = new BufferedReader(new FileReader(ignoreSqlErrorFile));
    	  while((line = bfr.readLine()) != null)
    	  {
    		  inputVector.add(line);
    	  }
    	  bfr.close();
      trace("method: processFile()");
      trace("Content of sql ignore file: " + inputVector.toString());
		String[] splitLine = null;
		for (int position = 0;position < inputVector.size(); position++)
		{
        			line = inputVector.elementAt(position);
			splitLine = line.split(",");
			if (
        			  (splitLine.length != 2))
          {
            inputVector.remove(position);
				// Stepping back one after removal re-checks the line that shifted into this
				// position.
				--position;
          }
        }
		int okToIgnoreArraySize = inputVector.size() + okToIgnore.length;
		
		okToIgnoreArray = new String[okToIgnoreArraySize][2];
		int position = 0;
		for (int x = 0; x < okToIgnore.length; ++position)
		{
			okToIgnoreArray[position][0] = okToIgnore[x][0];
			okToIgnoreArray[position][1] = okToIgnore[x][1];
			++x;
		}
		for (int x = 0; x < inputVector.size(); ++x)
		{
			line = inputVector.elementAt(x);
          trace("From input file = " + line);
			splitLine = line.split(",");
			okToIgnoreArray[position][0] = splitLine[0].trim();
			okToIgnoreArray[position][1] = splitLine[1].trim();

			++position;
		}
      } catch (Exception e) 
      {
        e.printStackTrace();
    }

      if (okToIgnoreArray == null)
	  {
        okToIgnoreArray = okToIgnore;
    }

      trace("DEBUG SDI processFile exit");
      return okToIgnoreArray;
    }

  private void setschame(Connection conn, String dbSchema)
      throws Exception
	{
		// The schema name is put into the statement text as read from the properties file.
		String SQL = "set schema = " + dbSchema;
		try ( PreparedStatement ps = conn.prepareStatement(SQL); )
		{
        ps.executeUpdate();
      }
    }

	/**
	 * Needs the TPCDATADIR system property. Its parent directory is taken as the install
	 * directory, so "/opt/x/data" leads to "/opt/x/config/InstallVariable.properties". It returns
	 * false if the URL parts, user or schema are missing, or if no non-empty encrypted password
	 * was present to decrypt.
	 */
	private boolean getDBConnectionInfo()
	{


		boolean success = true;

		String tpcDataDir = System.getProperty("TPCDATADIR");
		if (tpcDataDir == null)
		{
        return false;
      }

		String tpcDir = tpcDataDir.substring(0, tpcDataDir.lastIndexOf(File.separator));
		trace( "TPC is installed in " + tpcDir);


		Properties props = null;
		String configFile = tpcDir + File.separator + "config" + File.separator + "InstallVariable.properties" ;
		props = getProperties(configFile);
		if (props == null)
		{
        System.out.println("Can't find property file " + configFile);
        return false;
      }
      
	  String dbName = props.getProperty("varDBName");
	  String dbHost = props.getProperty("varDBHost");
	  String dbPort = props.getProperty("varDBPort");
	  String dbPassEnc = props.getProperty("varDBAdmPW");
	  if (dbPassEnc != null && !dbPassEnc.isEmpty()) 
	  {
		  dbPassword = Crypto.safeDecrypt(dbPassEnc);
	  }
	  dbUser = props.getProperty("varDBAdmUsr");
	  dbSchema = props.getProperty("varDBSchm");
      
      	if ((dbHost != null) && (dbPort != null) && (dbName != null))
      	{
        	// The URL is only built when host, port and database name are all present, so a
        	// missing one sends the check below to the failure branch.
        	repositoryURL = "jdbc:db2://" + dbHost + ":" + dbPort + "/" + dbName;
      	}
      
	if ((repositoryURL != null) && (dbUser != null)  && (dbSchema != null))
      	{
		  trace("\n\n\t repositoryDriver = " + repositoryDriver);
	          trace( "\t repositoryURL = " + repositoryURL);
	          trace( "\t dbUser = " + dbUser);
	          trace( "\t dbSchema = " + dbSchema);
		  if (dbPassword == null)
	          {
	        	  System.out.println("\n\n\t Password is null");
			  return false;
                  }
        }
      	else
      	{
		  System.out.print("\n\n\t repositoryDriver = " + repositoryDriver);
	          System.out.print("\t repositoryURL = " + repositoryURL);
	          System.out.print("\t dbUser = " + dbUser);
	          System.out.print("\t dbSchema = " + dbSchema);
        	return false;
      	}


		return success;
      }


	/**
	 * Returns null only when the file does not exist. A load error prints a stack trace and
	 * returns the Properties object, which may be empty or partly filled.
	 */
	private Properties getProperties(String fileName)
	{
		File inFile = null;
		FileInputStream inStream = null;
		Properties props = null;
		try
		{
			inFile = new File(fileName);
			if (!inFile.exists())
			{
				System.out.println("Property file not found: " + fileName);
				return null;
			}

        	
			inStream = new FileInputStream(inFile);
			props = new Properties();
			props.load(inStream);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return props;
		}
		finally
		{
			try
			{
				if (inStream != null)
					inStream.close();
			} catch (Exception e)
			{
			}
		}

		return props;
	}
	/**
	 * Appends one line to updateNetappUID.trace in the working directory, opening and closing the
	 * file on each call; write errors are printed and otherwise ignored.
	 */
	private void trace(String trace)
	{
		try
		{
			try ( BufferedWriter bwriter = new BufferedWriter(new FileWriter("updateNetappUID.trace", true)); )
		{
        	bwriter.write(trace);
        		bwriter.write("\n");
		}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as trace but writes to updateNetappUID.log, which process uses for user-level outcomes
	 * of each update.
	 */
	private void log(String msg)
	{
		try
		{
		try ( BufferedWriter bwriter = new BufferedWriter(new FileWriter("updateNetappUID.log", true));)
		{
        	bwriter.write(msg);
        		bwriter.write("\n");
		}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
