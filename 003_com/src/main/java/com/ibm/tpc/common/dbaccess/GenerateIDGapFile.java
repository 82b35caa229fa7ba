/*
 * Finds which integer ID values are already used across a set of tables. It writes the large
 * unused ranges to a gap file under the device directory and stores a value in the T_IDENTIFIER
 * row with ID_TYPE 1. generateGapFile opens the connection, lets getIdColumns add table-to-column
 * pairs from the catalog to tc, and runs getGaps for each table that has a column. getGaps folds
 * runs of consecutive values into one shared UsedIntervals, so the list holds the union of used
 * IDs over all tables. createGapFile then walks that sorted list to print the gaps.
 */
package com.ibm.tpc.common.dbaccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
This class generates the gapFileAuto file in the device directory of the installation directory.
The gapFileAuto file lists the ID ranges that are not used in the database.
 * */

public class GenerateIDGapFile {
	
	/**
	 * Maps a table name to the ID column scanned for it. A null value keeps the table in the map,
	 * which stops getIdColumns from choosing a column for it, and generateGapFile then skips it.
	 * Tables listed here with a column are scanned even if the catalog query does not return them.
	 */
	HashMap<String, String> tc = new HashMap<String, String> ()
			{{
				
				put("T_RES_RU_SAN_ASSET_FABRIC", "RU_FABRIC_ID");
				put("T_RES_RU_SLAVE_SERVERS", "SERVER_ID");
				put("T_SMAC_DELIVERY_UNIT", "DU_ID");
				put("T_SMAC_DELIVERY_UNIT_SNAPSHOT", "DU_SNAP_ID");
				
				
				put("T_RES_AGENT", null);
				put("T_RES_AGGREGATE", null);
				put("T_RES_ARCH_LOG_DIR", null);
				put("T_RES_CHUNK", null);
				put("T_RES_CHUNK_CLLCTN", "COLLECTION_ID");
				put("T_RES_COMP2LUN", null);
				put("T_RES_DEV_ACCESS", null);
				put("T_RES_DIR_LIMIT", null);
				put("T_RES_EXPANSION_FRAME", "ID");
				put("T_RES_EXT_CTRLR", null);
				put("T_RES_FS2LUN", null);
				put("T_RES_HOST", "COMPUTER_ID");
				put("T_RES_IP_ADDRESSES", "OBJECT_ID");
				put("T_RES_LEGACY_AGT_MIGRATION", null);
				put("T_RES_LSS", null);
				put("T_RES_NAS_FS_CAPACITY_HIST", null);
				put("T_RES_PHYSICALVOLUME2EXTENT", null);
				put("T_RES_PWD", "RESOURCE_ID");
				put("T_RES_REGISTERED_CIMOM", "REG_CIMOM_ID");
				put("T_RES_REPLN_DEPLOYMENTS", null);
				put("T_RES_REPLN_SES_ATTRIBS", "REPLN_SES_TYPE_ID");
				put("T_RES_REPLN_VDISK_COPYPAIRS", "SESSION_ID");
				put("T_RES_SHARE", null);
				put("T_RES_SLP_ATTRIBUTES", null);
				put("T_RES_SONAS_NSD", null);
				put("T_RES_SPARE2NODE", null);
				put("T_RES_SRA_CONFIG_DATA", null);
				put("T_RES_STAT_DIR", "DIRECTORY_ID");
				put("T_RES_STORAGE_POOL_COLLECTION", "SPC_ID");
				put("T_RES_STORAGE_VOLMAP", null);
				put("T_RES_STORAGE_VOLUME", "SVID");
				put("T_RES_SUBSYSTEM_VOLUME_GROUP", "VGID");
				put("T_RES_TAPE_CARTRIDGE", null);
				put("T_RES_TAPE_FRAME", null);
				put("T_RES_TAPE_IOPORT", null);
				put("T_RES_THIN_PROVISIONING_DS8K_ARGS", "PROFILE_ID");
				put("T_RES_THIN_PROVISIONING_SVC_ARGS", "PROFILE_ID");
				put("T_RES_THIN_PROVISIONING_XIV_ARGS", "PROFILE_ID");
				put("T_RES_TIER", null);
				put("T_RES_VIEW_SSLUNCMP", null);
				put("T_RES_VMWARE_ALERT_QUEUE", null);
				put("T_RES_VMWARE_PARTITION", "COLLECTION_ID");
				put("T_RES_VMWARE_VOLUME", null);
				put("T_RES_VOLUME_CONTAINER", "VCID");
				put("T_RES_ZONE_DATASOURCE", "DATA_SOURCE_ID");
				
				put("T_STAT_DEFINITION", "STATISTIC_ID");
				
				put("T_RES_ISCSI_AUTH", null);
				put ("T_RES_OBJECT_ACCOUNT", null);
				put ("T_RES_OBJECT_CONTAINER", null);
				
				
				
				}};
	
	/**
	 * Lists INTEGER, non-identity columns of TPC tables whose names end in ID, ordered by tabname
	 * so getIdColumns can see each change of table. In LIKE a plain underscore matches any one
	 * character, so a literal "_ID" is required only by the check in getIdColumns. The escape
	 * character makes !_RU!_ match a real _RU_ in the name.
	 */
	private static final String TAB_IDS = "select tabname, colname from syscat.columns where typename='INTEGER' and IDENTITY != 'Y' and colname like '%_ID' and (tabname, tabschema ) in "
			+ "(select NAME, CREATOR from sysibm.systables where  type = 'T' and creator='TPC' and "
			+ "(name  like 'T_RES%' or name = 'T_PLAN_RECOMMEND' or name like 'T_RULE%' "
			+ "or name in ( 'T_EMAIL_REPORT', 'T_ALERT_DEFINITION', 'T_SCHEDULE', 'T_SNMP_COMMUNITY', 'T_GROUP', 'T_ADM_EXTERNAL_TOOL' ) ) "
			+ "and name not like '%_SNAPSHOT%' and name not like '%!_RU!_%' escape '!' and name not in ('T_RES_COLLECTOR_EP') ) "
			+ "order by tabname";
	
	/**
	 * Only the ID_TYPE 1 row is read and changed; the new value is the single parameter.
	 */
	private static final String SAVE_FOR_UPGRADE = "update T_IDENTIFIER set IDENTIFIER = ? where ID_TYPE = 1 ";
	private static final String GET_PREV_VALUE = "select IDENTIFIER from T_IDENTIFIER where ID_TYPE = 1 ";

	public static void main (String args[]) {
		com.ibm.srm.utils.runtime.InnerBox.init();
		GenerateIDGapFile gid = new GenerateIDGapFile ();
		gid.generateGapFile(args);
	}
	
	public void generateGapFile(String args[]) 
	{
		DatabaseUtils db = new DatabaseUtils();
		 try
		 {
			 // Paths are built by plain concatenation with "device", so a given directory needs a
			 // trailing separator; with no argument they resolve against the working directory.
			 String tpcPath = "";
		 	 if (args.length > 0) 
		 	 {
		 		tpcPath = args[0];
		 	 }
			 db.initializeDBDriver(tpcPath);
		
			 getIdColumns(db);
			 
			 UsedIntervals ui = new UsedIntervals ();
			 // HashMap order is unspecified, but UsedIntervals keeps its list sorted and merged,
			 // so the output does not depend on it. One UsedIntervals is shared, so a gap is a
			 // range unused in every scanned table.
			 for (Map.Entry<String, String> ti : tc.entrySet()){
				 if (ti.getValue() == null) continue;
				 System.out.println("Generating Id used Intervals for:" + ti.getKey() + " " + ti.getValue());
				 getGaps(db, ti.getKey(), ti.getValue(), ui);
			 }
			 ui.createGapFile(tpcPath, db);
		 }
		 catch (Exception ex)
		 {
			 ex.printStackTrace();
		 }
		 finally {
			 db.closeConnection();
		 }
	 }
	 
	 /**
	  * Walks the catalog rows table by table and, for tables not already in tc, picks a column
	  * whose name before its last "_ID" occurs in the table name after its first character. For
	  * example, a column POOL_ID passes for a table named T_RES_POOL, since POOL is found at index
	  * 6. When several columns match, the longer column name wins.
	  */
	 void getIdColumns(DatabaseUtils db) throws SQLException
	 {
		 ArrayList<HashMap<String, Object>> tis = db.executeQuery(TAB_IDS);
		 //tabname, colname;
		 String prevTabname = "";
		 boolean foundColId = false, predefined = false;
		 for (HashMap<String, Object> ti : tis) {
			 String tabname = (String)ti.get("tabname");
			 String colname = (String)ti.get("colname");
			 if (!tabname.equals(prevTabname)) {
				 if (!foundColId && !prevTabname.equals("") && !predefined) {
					 System.out.println("ERROR: Not Found ID Column: " + prevTabname);
				 }
				 prevTabname = tabname;
				 foundColId = false;
				 // Computed once per table, before any put for it, so later puts within the same
				 // table still count as not predefined.
				 predefined = tc.containsKey(prevTabname);
			 }
			 if (!predefined && colname.lastIndexOf("_ID") > 0 && tabname.lastIndexOf(colname.substring(0, colname.lastIndexOf("_ID"))) > 0) {
				 if (!tc.containsKey(tabname) || tc.get(tabname).length() < colname.length() )
				 	tc.put (tabname, colname);
				 foundColId = true;
			 }
		 }
		 
		 for (Map.Entry<String, String> e : tc.entrySet())
		 {
			 if (e.getValue() == null) 
			 {
				 System.out.println("No Column ID for " + e.getKey() );
				 continue;
			 }
			 System.out.println("Column ID for: " + e.getKey() + " " + e.getValue());
		 }		 
	 }

	 public class UsedIntervals {
		 public class Interval
		 {
			 int start, end;
			 Interval(int s, int e) { start = s; end = e;}
			 void setEnd(int e) {end = e;}
			 void setStart(int s) {start = s;}
		 }
		 
		 ArrayList<Interval> intervals = new ArrayList<Interval> ();
		 /**
		  * Inserts the closed range [s, e] into the sorted, non-overlapping list and returns the
		  * index of the interval that holds it. pos is a search start and the scan moves only
		  * forward, so callers pass ascending ranges with the index returned by the previous call
		  * and start again at 0 for a new table. Example: with [1,5] and [10,20], add(3,12,0)
		  * stops at index 0, widens it to [1,12], then absorbs [10,20], leaving [1,20] and
		  * returning 0.
		  */
		 public int add(int s, int e, int pos)
		 {
			 int i = pos <= intervals.size() ? pos : intervals.size();
			 while (i < intervals.size() && s > intervals.get(i).end)
					i++;
			 if (i == intervals.size())
			 {
				 intervals.add(new Interval(s, e));
				 return i;
			 }
			 // The range ends before interval i, so it is inserted in front of it without merging.
			 if (e < intervals.get(i).start) {
				 intervals.add(i, new Interval(s, e));
				 return i;
			 }
			 // The new range reaches to or past the end of interval i, so i is widened; following
			 // intervals it now overlaps are merged into it afterwards.
			 if (e >= intervals.get(i).end) {
				 intervals.get(i).setEnd(e);
				 if (s < intervals.get(i).start) {
					 intervals.get(i).setStart(s);
				 }
				// Intervals are joined when the next one starts at or before the widened end; adjacent
				// ranges such as [1,5] and [6,9] stay separate.
				while (i + 1 < intervals.size() && intervals.get(i + 1).start <= intervals.get(i).end) {
					if (intervals.get(i + 1).end > intervals.get(i).end)
						intervals.get(i).setEnd(intervals.get(i + 1).end);
					intervals.remove(i + 1);
				 }
			 } else {
				 // Here e lies inside interval i, so only the start can move; add(5,15) on [10,20]
				 // gives [5,20].
				 if (s < intervals.get(i).start) 
				 {
					 intervals.get(i).setStart(s);
				 }
			 }
			 return i;
		 }
		 
		 /**
		  * Prints each gap between consecutive used intervals wider than minGap as start:end, then
		  * a final gap above the last used ID, and writes the value for ID_TYPE 1. With intervals
		  * [1,100] and [2000,2500] it prints 101:1999, then 2501:2147473645, and stores
		  * 2147473647. The PrintWriter creates or empties the file before any query runs.
		  */
		 void createGapFile(String tpcDir, DatabaseUtils db) throws IOException
		 {
			 int idCnt = 0, s = -1, e = -1;
			 final int minGap = 1000;
			 File gapFile = new File(tpcDir + "device" + File.separator + "gapFileAuto");
			 PrintWriter pw = new PrintWriter(gapFile);
			 try {
				 int prevE = -1;
				 for (Interval i : intervals){
					 // prevE starts at -1, so the first interval has no gap before it and IDs
					 // below the lowest used one are never listed.
					 if (prevE != -1 && i.start - prevE - 1 > minGap)
					 {
						pw.println( (prevE + 1) + ":" + (i.start - 1));
						idCnt += (i.start - prevE - 1);
					 }
					 prevE = i.end;
				 }
				 // the last number of the final gap
				 int lastValueInGap = 0;
				 // the value stored for ID_TYPE 1 in T_IDENTIFIER
				 int saveForUpg = 0;
				 
				 // At or above this bound lastValueInGap becomes prevE + 1, which makes the final
				 // gap size zero, so no last line is printed and only the stored value moves to
				 // prevE + 2. With no intervals prevE stays -1 and the final line is 0:2147473645.
				 if (prevE < 2147472647) {
					 lastValueInGap = 2147473645;
					 saveForUpg = 2147473647;
				 } else {
					 lastValueInGap = prevE + 1;
					 saveForUpg = prevE + 2;
				 }
				 // The old value is only printed before it is replaced.
				 ArrayList<HashMap<String, Object>> previd = db.executeQuery(GET_PREV_VALUE);
				 for (HashMap<String, Object> id : previd) {
					 System.out.println("IDENTIFIER before updating: " + id.get("identifier"));
				 }
				 System.out.println("Last id of type 1 saved in T_IDENTIFIER: " + saveForUpg);
				 // The connection is in auto-commit mode, so this update is stored at once; it
				 // runs before the final gap line is written.
				 db.execute(SAVE_FOR_UPGRADE, new Object[]{new Integer(saveForUpg)});
				 if (lastValueInGap - prevE - 1 > minGap) {
					 pw.println((prevE + 1) + ":" + lastValueInGap);
					 idCnt += (Integer.MAX_VALUE - prevE - 1); // counts the numbers up to the max int value, not only the gap size
				 }
				 System.out.println("IDs generated:" + idCnt);
			 }
			 finally {pw.close();}
		 }
	 } 
	 
	 /**
	  * Reads one ID column in ascending order and sends each run of consecutive values to ui as
	  * one range. The run starts as [1,1], so ID 1 is added as used for every table, even an empty
	  * one: values 2, 3, 7 give [1,3] and then [7,7]. A repeated value ends the run and starts a
	  * new one at the same number, which add merges back.
	  */
	 void getGaps(DatabaseUtils db, String tn, String cn, UsedIntervals ui) throws SQLException
	 {
		 String sql = "select " + cn + " from " + tn + " order by " + cn + " asc ";  
		 DatabaseUtils.RS ids = db.executeLargeQuery(sql);
		 int s = 1, e = 1, pos = 0;
		 try
		 {
			 while (ids.next())
			 {
				HashMap<String, Object> r = ids.get();
				// Null IDs are skipped; the key is lower case because RS.get lowers column labels.
				// The cast needs the driver to return an Integer for the column.
				if (r.get(cn.toLowerCase(Locale.ENGLISH)) != null)
				{
					int id = (Integer) r.get(cn.toLowerCase(Locale.ENGLISH));
					if (e + 1 == id){
						e = id;
					}
					else {
						pos = ui.add(s, e, pos);
						s = id;
						e = id;
					}
				}
			 }
			 // Adds the last open run, which the loop only closes when a non-consecutive value
			 // arrives.
			 ui.add(s, e, pos);
		 } 
		 finally
		 {
			 ids.close();
		 }
	 }
	 
	 /**
	  * The connection and driver are static, so every instance shares the connection opened by
	  * initializeDBDriver, which must run before any query.
	  */
	 private static class DatabaseUtils {
			private static java.sql.Connection connection = null;

			private static java.sql.Driver driverInstance = null;

			public void closeConnection() {
				if (connection!=null) {
					try {
						connection.close();
					} catch (java.sql.SQLException ex) {
					}
				}
			}
			
			/**
			 * Reads driver, URL, schema, user and encrypted password from
			 * device/conf/tsnmdbparms.properties under tpcPath, decrypts the password, and
			 * connects. It then sets the current schema so the unqualified table names in the
			 * queries resolve to it. Any failure propagates after the statement and stream are
			 * closed.
			 */
			public void initializeDBDriver(String tpcPath) throws Exception {
				FileInputStream fis = null;
				java.sql.Statement stmt = null;
				try {
					String propFile = tpcPath + "device" + File.separator + "conf" + File.separator + "tsnmdbparms.properties";
					
					fis = new FileInputStream(propFile);
					java.util.Properties props = new java.util.Properties();
					props.load(fis);
					fis.close();
					
			        String driver = props.getProperty("tivoli.sanmgmt.jdbc.dbDriver");
			        String url    = props.getProperty("tivoli.sanmgmt.jdbc.dbURL");
			        String schema = props.getProperty("tivoli.sanmgmt.jdbc.dbSchema");
			        String user   = props.getProperty("tivoli.sanmgmt.jdbc.dbUser");
					String password = props.getProperty("tivoli.sanmgmt.jdbc.dbPassword");
					password = com.syrerio.srm.util.SRMCrypto.decrypt(password);
					connection = getNativeConnection(driver, user, password,  url);
					
					stmt = connection.createStatement();
					stmt.executeUpdate("set current schema = "+ schema);
					
				} finally {
				    if (stmt != null) {
						try {
							stmt.close();
						} catch (java.sql.SQLException exc) {
						}
				    }
				    if (fis != null) {
						try { fis.close(); } catch (java.io.IOException exc) {}
					}
				}
				
			}
			
			/**
			 * loadDriver stores a driver instance when the class loads. If loading fails,
			 * driverInstance keeps its old value, and while that is null DriverManager is used
			 * instead. Auto-commit is turned on so updates need no explicit commit.
			 */
			private java.sql.Connection getNativeConnection(String driver, String user, String password, String url) throws java.sql.SQLException {
				loadDriver(driver);
				java.util.Properties p = new java.util.Properties();
				p.setProperty("user", user);
				p.setProperty("password", password);
				java.sql.Connection connection = null;
				if (driverInstance==null) {
					connection = java.sql.DriverManager.getConnection(url, p);
				} else {
					connection = driverInstance.connect(url, p);
				}
				connection.setAutoCommit(true);
				return connection;
			}
			
			/**
			 * Returns null and prints the error when the class cannot be loaded or instantiated.
			 */
			public static synchronized Class<?> loadDriver(String driver) {
				Class<?> c = null;
				try {
					c = Class.forName(driver);
					driverInstance = (java.sql.Driver) c.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return c;
			}
			
			public java.util.ArrayList<java.util.HashMap<String,Object> > executeQuery(String query) {
		    	return executeQuery(query, new Object[0]);
		    }
		    
		    /**
		     * Reads the whole result into memory, one map per row keyed by the lower-case column
		     * label, such as tabname and colname. Errors are printed, not thrown, so a failed
		     * query returns the rows read so far, which is an empty list when nothing was read.
		     */
		    public java.util.ArrayList<HashMap<String,Object> > executeQuery(String query, Object[] parameter) {
		    	ArrayList<HashMap<String,Object> > result = new ArrayList<HashMap<String,Object> >();
				java.sql.PreparedStatement pst = null;
				java.sql.ResultSet dbRS = null;
				try {
					pst = connection.prepareStatement(query, java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_READ_ONLY);
					for (int i=0 ; i < parameter.length ; i++) pst.setObject(i+1, parameter[i]);
					dbRS = pst.executeQuery();
					// next() runs once before the metadata is read, so an empty result skips the
					// metadata call; the do-while then keeps that first row.
					if (dbRS != null && dbRS.next()) {
						java.sql.ResultSetMetaData rsmd = dbRS.getMetaData();
		                int colCount = rsmd.getColumnCount();
		                do{
		                	HashMap<String,Object> row = new HashMap<String,Object>();
			  		        for (int i = 1; i <= colCount; i++) {
				  				String name = rsmd.getColumnLabel(i).toLowerCase(Locale.ENGLISH);
				  				Object value = dbRS.getObject(i);			
				  				row.put(name, value);
			  		        }
			  		        result.add(row);
		                }
		                while (dbRS.next());
		            }
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if (dbRS != null) { try { dbRS.close(); } catch (SQLException e) {} }
					if (pst != null) { try { pst.close(); } catch (SQLException  e) {} }
				}
				return result;
			}
		    
		    /**
		     * Holds an open statement and result set so rows can be read one at a time; the caller
		     * must call close. The metadata is fetched on the first get and reused.
		     */
		    public class RS 
		    {
		    	PreparedStatement pst;
		    	ResultSet dbRS;
    			ResultSetMetaData rsmd = null;
		    	public RS(java.sql.PreparedStatement pst, ResultSet dbRS) { this.pst = pst; this.dbRS = dbRS; }
		    	
		    	public boolean next() throws SQLException
		    	{
		    		return dbRS.next();
		    	}
		    	
		    	HashMap<String,Object> get() throws SQLException
		    	{
		    		if ( rsmd == null) rsmd = dbRS.getMetaData();
		    		HashMap<String,Object> row = new HashMap<String,Object>();
		    		int colCount = rsmd.getColumnCount();
		            for (int i = 1; i <= colCount; i++) {
		  				String name = rsmd.getColumnLabel(i).toLowerCase(Locale.ENGLISH);
		  				Object value = dbRS.getObject(i);			
		  				row.put(name, value);
		  		    }
		            return row;		
		    	}
		    	
		    	public void close()
		    	{
					if (dbRS != null) { try { dbRS.close(); } catch (SQLException e) {} }
					if (pst != null) { try { pst.close(); } catch (SQLException  e) {} }
		    	}
		    }
		    
		    public RS executeLargeQuery(String query) 
		    {
		    	return executeLargeQuery(query, new Object[0]);
		    }
		    
		    /**
		     * Leaves the statement open inside the returned RS; on any error it prints the
		     * exception and returns null.
		     */
		    public RS executeLargeQuery(String query, Object[] parameter) {
		    	
				java.sql.PreparedStatement pst = null;
				java.sql.ResultSet dbRS = null;
				RS rs = null;
				try {
					pst = connection.prepareStatement(query, java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_READ_ONLY);
					for (int i=0 ; i < parameter.length ; i++) 
						pst.setObject(i+1, parameter[i]);
					dbRS = pst.executeQuery();
					rs = new RS(pst, dbRS);
				} catch (Exception ex) {
					ex.printStackTrace();
				} 
				return rs;
			}
		    
			public boolean execute(String stmt) {
		    	return execute(stmt, new Object[0]);
		    }
		    
		    /**
		     * Returns what PreparedStatement.execute returns, which is true only when the
		     * statement yields a result set. An update such as SAVE_FOR_UPGRADE therefore gives
		     * false even on success; errors are printed and also give false.
		     */
		    public boolean execute(String stmt, Object []parameter) {
		    	ArrayList<HashMap<String,Object>> result = new ArrayList<HashMap<String,Object>>();
		    	PreparedStatement pst = null;
		    	try {
		    		pst = connection.prepareStatement(stmt, java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_READ_ONLY);
			  		for (int i=0 ; i < parameter.length ; i++) pst.setObject(i+1, parameter[i]);
			  		return pst.execute();
		    	} catch (Exception ex) {
				  ex.printStackTrace();
		    	} finally {
				  if (pst != null) { try { pst.close(); } catch (SQLException  e) {} }
		    	}
		    	return false;
		    }
	 }
}
