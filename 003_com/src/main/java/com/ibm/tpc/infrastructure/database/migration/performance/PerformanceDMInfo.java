package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.schryption.Schryption;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;
import com.ibm.tpc.infrastructure.database.migration.util.ConfigMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Looks up values in the DM database that the performance summary
 * (i.e. PERFSUMMARY) can not always populate by itself, such as the
 * storage pool and diskgroup of a rank and the volume space of a volume.
 * 
 * <p>
 * Rank information is determined as follows:
 * <pre>
 * rankId = Strip "rank" from RankName prefix and convert remaining hex digits into decimal value
 * select RANKID, POOLID, ELEMENTNAME, BASEDON from DMSTORAGEPOOL where DMSTORAGECONTROLLER_DMPRIMAR16=<subsystem key> and RANKID like '[%<rankId>%]'
 * if no rows returned then
 *     pool = <null>
 *     name = <null>
 *     diskgroup = <null>
 * else
 *     pool = SSid + '-' + POOLID
 *     name = ELEMENTNAME
 *     if BASEDON is not <null> then
 *         parse RANKID and BASEDON lists, e.g. [1, 5, 9, 10]
 *         diskgroup = SSid + '-' + BASEDON entry at the position of rankId in RANKID
 *     endif
 * endif
 * 
 * return rankId, pool, name and diskgroup in that order
 * </pre>
 * 
 * Volume information is determined as follows:
 * <pre>
 * select VS from DMVOLUME where DMPRIMARYKEY=SSid + '-' + VolumeName
 * if no rows returned then
 * 	volumesp = <null>
 * else
 * 	volumesp = SSid + '-' + VS
 * endif
 * </pre>
 *  
 */
public class PerformanceDMInfo {

	//constants-------------------------------------------------------

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n" +
			"(C)Copyright Example Corporation 2004.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication \n" +
			"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Not read anywhere in this class; the database name comes from the URL instead.
	 */
	private static String DEFAULT_DM_DBNAME ="DMCOSERV";
	/**
	 * Schema used when DM_SCHEMA is missing from the configuration; it is then written back to it.
	 */
	private static String DEFAULT_DM_SCHEMA ="DMEJB";


	//members--------------------------------------------------------

	private Logger log = null;
	private Tracer trace = null;
	private DBConnectionData dmdata = null;
	private Connection con = null;


	// methods---------------------------------------------------------

	public PerformanceDMInfo(Logger logger, Tracer tracer) {
		this.log = logger;
		this.trace = tracer;
	}


	/**
	 * Resolves URL, user, password and schema from the configuration, falling back to the source
	 * connection, then opens the DM connection. The URL must resolve here: if DM_URL is unset and
	 * defaultSourceConnection is null, url stays null and parsing below throws a
	 * NullPointerException.
	 */
	public void init(DBConnectionData defaultSourceConnection) throws MigrationException {
		String method = "init";

		String url = null;
		String pwd = null;
		String schema = null;
		String user = null;
		String txt = null;

		//First, find the details in the configuration
		url = ConfigMgr.getProperty("DM_URL");
		schema = ConfigMgr.getProperty("DM_SCHEMA");
		user = ConfigMgr.getProperty("DM_USER");
		pwd = ConfigMgr.getProperty("DM_PWD");

        // A plain DM_PWD takes precedence. Only when it is missing is the encoded DM_ENC_PWD
        // tried.
        if ( pwd == null) {
                                
            try {
                Schryption schrypt = new Schryption("TPC_MIGRATION");
                pwd = ConfigMgr.getProperty("DM_ENC_PWD");
                if (pwd != null)
                    pwd = schrypt.deschrypt(pwd);
            } catch (Exception e) { 
                // Any decoding failure leaves pwd null, so the source connection's password is
                // used below.
                pwd = null;
            }
        }

		// Each fallback is also stored in the configuration, so a later init finds the value there
		// directly.
		if (url == null) {
			txt = "Failed to get DM database url from property file.  Attempting to build a default...";
			trace.trace(8, this, method, txt );

			if (defaultSourceConnection != null) {
				//Default to the url of the source database
			    url = defaultSourceConnection.getUrl();

			    //Write this default entry back to the configuration
				ConfigMgr.setProperty("DM_URL", url);
		
			}
		}

		if (user == null) {
			txt = "Failed to get DM database user from property file.  Attempting to build a default...";
			trace.trace(8, this, method, txt );
			
			if (defaultSourceConnection != null) {
				user = defaultSourceConnection.getUser();
				
				//Write this default entry back to the configuration
				ConfigMgr.setProperty("DM_USER", user);
			}
		}

		
        // Reached when neither DM_PWD nor a decodable DM_ENC_PWD exists.
        if ( pwd == null) {
                
            txt = "Failed to get DM database password from property file.  Attempting to build a default...";
            trace.trace(8, this, method, txt );
            if (defaultSourceConnection != null) {
                pwd = defaultSourceConnection.getPwd();
                
                //Write this default entry back to the configuration
                
                ConfigMgr.setProperty("DM_PWD", pwd);
            }
        }


		if (schema == null) {
			txt = "Failed to get DM database schema from property file.  Attempting to build a default...";
			trace.trace(8, this, method, txt );
			schema = DEFAULT_DM_SCHEMA;
			
			//Write this default entry back to the configuration
			ConfigMgr.setProperty("DM_SCHEMA", schema);

		}
		
		
		
		//Now re-parse the url to build the individual items that make up a data object.
		
		short vendor = 1;
		// Vendor 1 is used when there is no source connection to copy it from.
		if (defaultSourceConnection != null) {
			vendor = defaultSourceConnection.getVendor();
		}

		String start = "jdbc:db2://";
		String delimiter1 = ":";
		String delimiter2 = "/";

		int index1 = url.indexOf(start) + start.length();
		int index2 = url.indexOf(delimiter1, index1);
		int index3 = url.indexOf(delimiter2, index2);
		
		String hostName = url.substring(index1, index2);
		String port = url.substring(index2 +1, index3);
		String dbName = url.substring(index3 +1, url.length());
		// An empty driver name is passed on to DBConnectionData as it stands.
		String jdbcDriver = "";

		this.dmdata = new DBConnectionData( hostName, dbName, schema, user, pwd, port, jdbcDriver, vendor );

		txt = "Attempting to connect to " + dmdata.getUrl() + " and schema " + dmdata.getSchemaName() + " with user " + dmdata.getUser();
        trace.trace(8, this, method, txt );
        
        DBConnectionMgr dbMgr = new DBConnectionMgr(this.log, this.trace);
        try {
            this.con = dbMgr.getConnection(dmdata, false);
        } catch (Exception e) {
            this.trace.traceException(this, method, e);
            // Any connection failure is traced and rethrown as a MigrationException with code 4,
            // so init does not return without a connection.
            throw new MigrationException(e, (short) 4 );
        }

		txt = "Connection to the DM database is successful.";
		trace.trace(8, this, method, txt );

	}//init


	/**
	 * Closes the connection if init opened one. A close failure is only traced.
	 */
	public void destroy() {
		try {
			if (this.con != null)
				this.con.close();
		}catch(SQLException e) {
			this.trace.traceException(this, "destroy", e);
		}
	}


	/**
	 * Advances the result set to the next row whose RANKID list holds rankId exactly.
	 */
	private boolean nextRowWithRank(ResultSet row, String rankId) throws SQLException {
		while (row.next()) {
			String rankIdSet = row.getString("RANKID");
			String[] rankIds = rankIdSet.substring(1, rankIdSet.length() - 1).split(", *");
			for (int i = 0; i < rankIds.length; i++) {
				if (rankIds[i].equalsIgnoreCase(rankId)) {
					return true;
				}
			}
		}
		return false;
	}


	
	/**
	 * Returns {rankId, poolId, elementName, diskGroup}. All entries except rankId are null when no
	 * pool row is found or the query fails; errors are traced, not thrown.
	 */
	private String[] getRankCorrelatedInformation(String subsystemName, String rankId) {
		//RANKID format:  [2, 6, 10, 14]
		//BASEDON format: [0022-7500-IBM-0-0-POOL13, 0022-7500-IBM-0-0-POOL13, 0022-7500-IBM-0-0-POOL13, 0022-7500-IBM-0-0-POOL13]
    	
    	
    	String methodName = "getRankCorrelatedInformation";
		this.trace.traceEntry(this, methodName );
		
		ResultSet row = null;
        PreparedStatement ps = null;
                
        String poolId = null;
        String displayName = null;
        String diskGroupName = null;
        
        // subsystemName needs at least 4 characters; it throws outside the try otherwise. For
        // example, 2107ABC gives the key 2107-2107ABC-IBM.
        String subName = subsystemName.substring(0, 4) + "-" + subsystemName +  "-IBM";
                 
        String sql = "SELECT RANKID, POOLID, ELEMENTNAME, BASEDON FROM " + this.dmdata.getSchemaName() + ".DMSTORAGEPOOL " +
                     "where DMSTORAGECONTROLLER_DMPRIMAR16=? and RANKID like ?";
        
    	try {
    	    ps = this.con.prepareStatement(sql);
    	    ps.setString(1, subName);
    	    // The LIKE pattern can also match ids that only contain rankId (26 matches [126]).
    	    // Rows are skipped until one lists rankId exactly, and the exact comparison below
    	    // picks the position within it.
    	    ps.setString(2, "[%" + rankId + "%]");
    	    row = ps.executeQuery();
    	    
    	    if (!nextRowWithRank(row, rankId)) {
    	    	this.trace.trace(2, this, methodName, "Storage pool for rank \"" + rankId + "\" was not found in database.");
    	    } else {
    	    	poolId = subsystemName + "-" + row.getString("POOLID");
    	    	displayName = row.getString("ELEMENTNAME");
    	    	String rankIdSet = row.getString("RANKID");
    	    	String basedOnSet = row.getString("BASEDON");
    	    	if (basedOnSet != null) {
    		    	// Removes the surrounding brackets. Example: "[2, 6, 10]" becomes "2, 6, 10".
    		    	rankIdSet = rankIdSet.substring(1, rankIdSet.length() - 1);
    		    	basedOnSet = basedOnSet.substring(1, basedOnSet.length() - 1);
    		    	
    		    	// Splits on a comma followed by any number of spaces. The two lists are
    		    	// matched by position, so BASEDON needs at least as many entries as RANKID.
    		    	String[] rankIds = rankIdSet.split(", *");
    		    	String[] basedOns = basedOnSet.split(", *");
    		    	
    		    	for (int rankIdPos = 0; rankIdPos < rankIds.length; rankIdPos++) {
    		    		// If rankId occurs more than once, the last match sets the diskgroup.
    		    		if (rankIds[rankIdPos].equalsIgnoreCase(rankId)) {
    		    			diskGroupName = subsystemName + "-" + basedOns[rankIdPos];        			
    		    		}
    		    	}
    	    	}
    	    }
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();            
            this.trace.trace(3, this, methodName, "Unable to retrieve pool and diskgroup information for rankId: " + rankId);
            this.trace.traceException(this, methodName, e);          
        }
        finally {
            try {
                if (row != null) {
                    row.close();
                }
                if (ps != null) {
                    ps.close();
                }
            }
            catch (SQLException e) {
                this.trace.trace(2, this, methodName, "Error trying to close resultset and preparedstatement for sql: " + sql);
            }
        }
        
        String[] values = new String[4];
        values[0] = rankId;
        values[1] = poolId;
        values[2] = displayName;
        values[3] = diskGroupName;
        
		this.trace.traceExit(this, methodName );
		return values;
	}
	
	/**
	 * Returns one four-entry row per rank name, in input order, or null for a null or empty input.
	 * A name without the "rank" prefix leaves its row as four nulls.
	 */
	public String[][] getRankInfo(String subsystemName, String[] rankNames) {
		String methodName = "getRankInfo";
		this.trace.traceEntry(this, methodName );
		
		String[][] values = null;
		if (rankNames != null && rankNames.length > 0) {
	    	values = new String[rankNames.length][4];
		
	    	for (int pos=0; pos < rankNames.length; pos++) {
	        	// Lowercasing makes the prefix test accept RANK and Rank, and hex digits A to F.
	        	String rankId = rankNames[pos].toLowerCase();
	        	if (rankId.startsWith("rank")) {
	        		try {
	        			//Strip the "rank" prefix and convert the remaining hex digits to decimal
	    				rankId = rankId.substring(4);
	    				// For example, rank1a gives 1a, which becomes 26.
	    				rankId = Integer.valueOf(rankId, 16).toString();
	        		}
	        		catch (Exception e) {
	        			// On a parse failure, the stripped text (e.g. "xyz" from "rankxyz") is
	        			// still used for the lookup.
	        			this.trace.trace(3, this, methodName, "RankId of \"" + rankId + "\" could not be parsed.");
	    			}

	        		values[pos] = getRankCorrelatedInformation(subsystemName, rankId);
	        	}
	        	else {
	        		this.trace.trace(3, this, methodName, "Rank value of \"" + rankId + "\" does not begin with expected prefix of \"rank\" and thus can not be parsed.");
	        	}
	    	}
		}
    	
    	return values;
	}

	
	
	
	/**
	 * Returns the VS column for the given DMPRIMARYKEY, or null when there is no row or the query
	 * fails.
	 */
	private String getVolumeSpaceString(String key) {
		ResultSet row = null;
        PreparedStatement ps = null;
        String methodName = "getVolumeSpaceString";
        
        String vs = null;
        
        String sql = "SELECT VS FROM " + this.dmdata.getSchemaName() + ".DMVOLUME where DMPRIMARYKEY=?";
        
    	try {
    	    ps = this.con.prepareStatement(sql);
    	    ps.setString(1, key);
    	    row = ps.executeQuery();
    	    
    	    if (!row.next()) {
    	    	this.trace.trace(2, this, methodName, "Volume \"" + key + "\" was not found in database.");
    	    } else {
    	    	vs = row.getString(1);
    	    }
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();            
            this.trace.trace(3, this, methodName, "Unable to retrieve following volume from database: " + key);
            this.trace.traceException(this, methodName, e);          
        }
        finally {
            try {
                if (row != null) {
                    row.close();
                }
                if (ps != null) {
                    ps.close();
                }
            }
            catch (SQLException e) {
                this.trace.trace(2, this, methodName, "Error trying to close resultset and preparedstatement for sql: " + sql);
            }
        }
        
    	return vs;
	}


	/**
	 * Returns one entry per volume in input order, or null when the array is empty. A null array
	 * throws a NullPointerException. Example: subsystem S and volume V are looked up as S-V; a VS
	 * of P gives S-P.
	 */
	public String[] getStoragePool(String subsystemName, String[] volumeNames) {
    	String[] values = null;
    	if (volumeNames.length > 0) {
    		values = new String[volumeNames.length];
    		for (int pos=0; pos < values.length; pos++) {
    			String key = subsystemName + "-" + volumeNames[pos];
    			String vs = getVolumeSpaceString(key);
    			if (vs != null) {
    				values[pos] = subsystemName + "-" + vs;
    			} else {
    				values[pos] = null;
    			}
    		}
    	}
    	
		return values;
	}


	
	

	
	public static void main(String[] args) {
	    
	    String hostName = "localhost";
	    String dbName = "PMDATA";
	    String schemaName = "db2admin";
	    String user = "db2admin";
	    String pwd = "db2admin";
	    String port = "50000";
	    String jdbcDriver = null;
	    short vendor = 1;
        DBConnectionData pmdata = new DBConnectionData(hostName, dbName, schemaName, user, pwd, port, jdbcDriver, vendor);
	    
        try {
            Schryption schrypt = new Schryption("TPC_MIGRATION");
            ConfigMgr.setProperty("DM_URL", schrypt.enschrypt(pmdata.getPwd()));
            
            String property = ConfigMgr.getProperty("DM_URL");
            
            System.out.println("Original: " + property);
            System.out.println("Actual: " + schrypt.deschrypt(property));
            
        }catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
            e.printStackTrace();
        }
	}

}
