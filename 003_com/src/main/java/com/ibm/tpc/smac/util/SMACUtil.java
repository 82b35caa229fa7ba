package com.ibm.tpc.smac.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TViewVhost2portTable;
import com.ibm.tpc.smac.api.ISMACDUBlockAccess;
import com.ibm.tpc.util.PortUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SMACUtil {
	/**
	 * Hold the instance of singleton.
	 */
	private static SMACUtil stSingletongInstance                                            = null;
	/**
	 * Convenience string for SQL stmt.
	 */
	private static final String SQL_SHARE_ID_BY_DU_ID = "select export.EXPORT_ID from " + Export.getTablename() + " as export, " + NasFileset.getTablename() + " as fset , " + DeliveryUnit.getTablename() + " as du "
			                                                 + "where du.DU_ID =  ? "
			                                                 + "and fset.NAS_FILESET_ID =  du.RESOURCE_ID "
			                                                 + "and export.DETECTABLE = 1 "
			                                                 + "and export.PATH = fset.PATH";
	/**
	 * SQL suffix to filter for a virtualizer or other subsystems.
	 */
	public static final String VIRTUALIZER_SUBSYSTEM_QUERY_SUFFIX                           = " (subsys.TYPE in ('Storwize V7000U' , 'SVC' , 'Storwize V7000' )  and (subsys.DISPLAY_PRODUCT_LABEL not in ('IBM Storwize V3700' , 'IBM Storwize V3500')  or subsys.DISPLAY_PRODUCT_LABEL is null))";
	public static final String NON_VIRTUALIZER_SUBSYSTEM_QUERY_SUFFIX                       = " (subsys.TYPE not in ('Storwize V7000U' , 'SVC' , 'Storwize V7000' )  or subsys.DISPLAY_PRODUCT_LABEL in ('IBM Storwize V3700' , 'IBM Storwize V3500'))";


	/**
	 * Getter for Singleton instance.
	 *
	 * @return the singleton instance.
	 */
	public static SMACUtil getInstance() {
		return stSingletongInstance;
	}
	/**
	 * Creates the singleton instance.
	 */
	static {
		// The instance is created when the class loads, so getInstance never returns null unless
		// initializeForJunit is passed null.
		stSingletongInstance = new SMACUtil();
	}
	/**
	 * Private constructor .
	 */
	@SuppressWarnings("unused")
	private SMACUtil() {
		// Shouldn't be public, because we want to have a singleton here
	}
	/**
	 * Re-initializes the SMACUtil with a class, for example an artificial JUnit class.
	 *
	 * @param pSmacUtilMock   the mock object.
	 */
	synchronized public static void initializeForJunit(SMACUtil pSmacUtilMock) {
		// This replaces the instance for all callers, including static methods like
		// getHostsforPorts. getInstance does not synchronize, so other threads may not see the
		// change at once.
		stSingletongInstance = pSmacUtilMock;
	}
	/**
	 * Checks whether any of the given ports is contained in the host port list.
	 *
	 * @param pHostPortList    a list of host ports.
	 * @param pSMACAccessInfo  the ports to look for.
	 *
	 * @return  true if at least one entry of pSMACAccessInfo is found in pHostPortList (ignoring case).
	 */
	public static boolean doesListContainAnyGivenHostPort(List<String> pHostPortList, Set<String> pSMACAccessInfo) {
	    // Test all configured Host Ports for a match. It is enough if one match.
	    for (String bHostPortEntry : pSMACAccessInfo) {
	        // Compare all host ports that were provided by the caller..
	        for (String bHostPort : pHostPortList) {
	            // The match ignores case, so differently cased WWPNs or iSCSI names still match.
	            // An empty set or list gives false.
	            if (bHostPortEntry.compareToIgnoreCase(bHostPort) == 0) {
	                // Equal -> matching host found.
	                return true;
	            }
	        }
	    }
	    return false;
	}
	/**
	 * Looks up a hostname in an array of smac Access info.
	 *
	 * @param pHostPorts           the hostports to check.
	 * @param pSMACAccessInfoList  the list of SMAC access info to check.
	 *
	 * @return  When a host matching the provided host ports is found then the hostname is returned.
	 *          Otherwise the method returns a empty string - never null.
	 */
	public String lookupHostnameByWWPNs(Set<String> pHostPorts, List<ISMACDUBlockAccess.ISMACFCAccessInfo> pSMACAccessInfoList) {
		String hostname = "";
	    for(ISMACDUBlockAccess.ISMACFCAccessInfo bSMACAccessInfo : pSMACAccessInfoList) {
	          List<String> givenHostWWPNList = bSMACAccessInfo.getHostWWPN();
	          if (SMACUtil.doesListContainAnyGivenHostPort(givenHostWWPNList, pHostPorts)) {
                 //Found the current SMAC Entry for the given host.
	             if (bSMACAccessInfo.getHosts() != null && bSMACAccessInfo.getHosts().size() > 0) {
 	               // Only the first host name of an entry is used. The loop keeps going, so when
 	               // several entries match, the last matching entry with hosts decides.
 	               hostname = bSMACAccessInfo.getHosts().get(0);
	             }
              }
	    }
	    return hostname;
	}
	/**
	 * Looks up a hostname in an array of smac Access info.
	 *
	 * @param pIscsiNames          the iscsiNames to check.
	 * @param pSMACAccessInfoList  the list of SMAC access info to check.
	 *
	 * @return  When a host matching the provided iscsi names is found then the hostname is returned.
	 *          Otherwise the method returns a empty string - never null.
	 */
	public static String lookupHostnameByIscsiNames(Set<String> pIscsiNames, List<ISMACDUBlockAccess.ISMACIScsiAccessInfo> pSMACAccessInfoList) {
		String hostname = "";
	    for(ISMACDUBlockAccess.ISMACIScsiAccessInfo bSMACAccessInfo : pSMACAccessInfoList) {
	          List<String> givenHostIscsiList = bSMACAccessInfo.getHostIScsiNames();
	          if (SMACUtil.doesListContainAnyGivenHostPort(givenHostIscsiList, pIscsiNames)) {
                 //Found the current SMAC Entry for the given host.
	             if (bSMACAccessInfo.getHosts() != null && bSMACAccessInfo.getHosts().size() > 0) {
 	               // Only the first host name of an entry is used. The loop keeps going, so when
 	               // several entries match, the last matching entry with hosts decides.
 	               hostname = bSMACAccessInfo.getHosts().get(0);
	             }
              }
	    }
	    return hostname;
	}
	/**
	 * Returns the host's main attributes in a SmacHost object.
	 * @param pWWPN  the port name to look up.
	 * @return SmacHost object, or null if no host is found.
	 */

	public SmacHost lookupHostAttrByWWPN(String pWWPN) {
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACUtil.class, "lookupHostAttrByWWPN", new Object[]{pWWPN});
		String dbpsSQL = "SELECT "
				                 + "HOST.OS_TYPE, "
				                 + "H2P.HOST_ID, "
				                 + "HOST.HOST_NAME, "
				                 + "P.PORT_ID "
				                 + "FROM " + TResPortTable.getTablename() + " P, "
				                 + "T_VIEW_VHOST2PORT H2P, "
				                 + TResHostTable.getTablename() + " HOST "
				                 + "WHERE "
				                 + "H2P.PREFIX_ID = 'server:' and "
				                 + "P.NAME = ? and "
				                 + "H2P.PORT_ID = P.PORT_ID and "
				                 + "H2P.HOST_ID = HOST.COMPUTER_ID";

		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;
		SmacHost host = null;
		DBConnection dbCon = null;

		try{
			dbCon = ServiceUtils.getConnection();

			mStmt = dbCon.prepareStatement(dbpsSQL);
			// The port name is normalised before the query, so callers may pass a WWPN in a
			// different format than the one stored in P.NAME.
			mStmt.setString(1, PortUtils.formatPortName(pWWPN));
			mRes = mStmt.executeQuery();

			while(mRes.next()){
				final short osType = mRes.getShort("OS_TYPE");

				// The first row always creates the host; a later row overwrites it unless its
				// OS_TYPE is one of the five listed, so the last row of any other OS type wins.
				// With rows of OS types 20 then 5, the host ends up with the second row's values.
				if(host == null) {
					host = new SmacHost();
				}
				else if(osType == 20 ||
						osType == 22 ||
						osType == 52 ||
						osType == 33 ||
						osType == 34) {
					continue; //later rows with these OS types don't override the host found so far.
				}
				host.setAutoid(mRes.getInt("HOST_ID"));
				host.setName(mRes.getString("HOST_NAME"));
				host.setHostOSType(osType);
			}
			if (host == null) {
				mLTH.traceError("No appropriate host found for " + pWWPN, null);
			}
			else{
				// The ports are looked up again by host name; hosts sharing a name get their ports
				// merged into one map.
				Map<String,Integer> portsData = getWWPNsForHost(host.getName());
				host.setPorts(portsData);
				// The host type needs a separate query and connection, using the id taken from the
				// row that won above.
				host.cHostType = verifyHostType(host.getAutoid());
			}
		} catch (SQLException e) {
			mLTH.traceError("DB Error geting host for WWPN:" + pWWPN, e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E",e.getMessage(),e,mLTH);
		} finally {
			if (mRes != null) {
				try{
					mRes.close();
				}
				catch(SQLException e){
					mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
				}
			}
			if(mStmt != null) {
				try{
					mStmt.close();
				}
				catch(SQLException e){
					mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
				}
			}
			if (dbCon != null) {
				try{
					dbCon.close();
				}catch(SQLException ignore){
					mLTH.traceWarning("Unable to close data base connection properly: " + ignore.getMessage());
				}
			}
			mLTH.exit(null);
		}

		return host;
	}
	/**
	 * Returns the host's main attributes in a SmacHost object.
	 * @param pHostName  the host name to look up.
	 * @return SmacHost object, or null if no host is found.
	 */
	public SmacHost lookupHostAttrByHostName(String pHostName) {
		// The trace entry reuses the name of the WWPN lookup, so traces from both methods look
		// alike.
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACUtil.class, "lookupHostAttrByWWPN", new Object[]{pHostName});
		String dbpsSQL = "SELECT "
								 + "HOST.OS_TYPE, "
								 + "HOST.COMPUTER_ID, "
								 + "HOST.HOST_NAME "
								 + "FROM " + TResHostTable.getTablename() + " HOST "
								 + "WHERE HOST.HOST_NAME = ?";

		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;
		SmacHost host = null;
		DBConnection dbCon = null;

		try{
			dbCon = ServiceUtils.getConnection();

			mStmt = dbCon.prepareStatement(dbpsSQL);
			mStmt.setString(1, pHostName);
			mRes = mStmt.executeQuery();

			while(mRes.next()){
				final short osType = mRes.getShort("OS_TYPE");

				if(host == null) {
					host = new SmacHost();
				}
				else if(osType == 20 ||
						osType == 22 ||
						osType == 52 ||
						osType == 33 ||
						osType == 34) {
					continue; //later rows with these OS types don't override the host found so far.
				}
				host.setAutoid(mRes.getInt("COMPUTER_ID"));
				host.setName(mRes.getString("HOST_NAME"));
				host.setHostOSType(osType);
			}
			if (host == null){
				mLTH.traceError("No appropriate host found for " + pHostName, null);
			}
			else{
				// The ports are looked up by the name read back from the row, which equals
				// pHostName.
				Map<String,Integer> portsData = getWWPNsForHost(host.getName());
				host.setPorts(portsData);
				host.cHostType = verifyHostType(host.getAutoid());
			}

		} catch (SQLException e) {
			mLTH.traceError("DB error while lookup host " + pHostName + ".", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E",e.getMessage(),e,mLTH);
		} finally {
			if (mRes != null) {
				try{
					mRes.close();
				}
				catch(SQLException e){
					mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
				}
			}
			if (mStmt != null) {
				try{
					mStmt.close();
				}
				catch(SQLException e){
					mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
				}
			}
			if (dbCon != null) {
				try{
					dbCon.close();
				}catch(SQLException ignore){
				}
			}
			mLTH.exit(null);
		}
		return host;
	}
	/*
	 * Get all the WWPNs (physical ports) of a host given its hostname, mapped to their port ids.
	 */
	public Map<String,Integer> getWWPNsForHost(String host){
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACUtil.class,"getWWPNsForHost",new Object[]{host});
		Map<String,Integer> wwpns = new HashMap<String,Integer>();

		String mSqlStmt =  "SELECT P.NAME, "
										+ "P.PORT_ID "
										+ "FROM   " + TResPortTable.getTablename() + " P "
										+ "       INNER JOIN " + TViewVhost2portTable.getTablename() + " H2P "
										+ "               ON H2P.PORT_ID = P.PORT_ID "
                            + "       INNER JOIN " + TResHostTable.getTablename() + " HOST "
                            + "               ON H2P.HOST_ID = HOST.COMPUTER_ID "
                            + "WHERE   H2P.PREFIX_ID = 'server:' "
                            + "       AND HOST.HOST_NAME = ? ";
		DBConnection mDbCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		try {
			mDbCon = ServiceUtils.getConnection();
			mStmt = mDbCon.prepareStatement(mSqlStmt);
			mStmt.setString(1, host);
			mRes = mStmt.executeQuery();
			while (mRes.next()) {
				String wwpn = mRes.getString("NAME");
				int portId = mRes.getInt("PORT_ID");
				// When a port name appears in several rows, the later PORT_ID replaces the earlier
				// one in the map.
				wwpns.put(wwpn,portId);
			}
			// Closing here and again in finally relies on close being callable twice on these
			// objects.
			mRes.close();
			mStmt.close();
		} catch (final SQLException e) {
			mLTH.traceError("DB Error getting WWPNS for host:"+host,e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E",e.getMessage(),e,mLTH);
		} finally {
			if (mRes != null) {
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: "+ e.getMessage());
				}
			}
			if (mStmt != null) {
				try {
					mStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: "+ e.getMessage());
				}
			}
			if (mDbCon != null) {
				try {
					mDbCon.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close connection properly: "+ e.getMessage());
				}
			}
			mLTH.exit(wwpns);
		}
		return wwpns;
	}
	/**
	 * Returns the host's main attributes in a SmacHost object for the provided ports.
	 *
	 * Afterwards the given set only keeps the ports that could not be mapped to a host.
	 * The set will be empty if all ports are found.
	 *
	 * @param pPorts            the list of hostports as reported by the backend.
	 * @return SmacHost objects found for the ports, never null.
	 */
	public static Set<SmacHost> getHostsforPorts(Set<String> pPorts) {
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACUtil.class,"getHostsforPorts",new Object[]{pPorts});
		Set<SmacHost> mReturn = new HashSet<SmacHost>();
		Set<String> unknownPorts = new HashSet<String>();
		try{
			// Iterate over all ports provided by the caller.
			for(String bPort : pPorts){
				boolean bHostfound = false;
				// Check whether a host found so far already owns this port.
				for(SmacHost knownHost : mReturn){
					// A port already owned by a found host skips the database lookup, so each host
					// is queried only once per call.
					if (knownHost.getHostPorts().contains(bPort)) {
						// We already know who owns this port, no need to continue
						bHostfound = true;
						break;
					}
				}
				if (! bHostfound) {
					// Not found in our current list , loop the db and get which host has this port associated
					SmacHost host = SMACUtil.getInstance().lookupHostAttrByWWPN(bPort);
					if(host == null){
						// Save as unknown port; only those stay in pPorts.
						unknownPorts.add(bPort);
						continue;
					}
					// Add a new known host and continue with other ports
					mReturn.add(host);
				}
			}
			// Keep only the ports without a host in the caller's set
			pPorts.retainAll(unknownPorts);
		}finally{
			// On an exception from the lookup, pPorts is left unchanged because retainAll is never
			// reached.
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	/**
	 * Looks up the hosttype for the given host-ID.
	 *
	 * @param pHostId
	 *
	 * @return The hosttype as short, 0 if it could not be determined.
	 */
	public short verifyHostType(final int pHostId) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(SMACUtil.class, "verifyHostType", new Object[]{Integer.valueOf(pHostId)});
		DBConnection mDBCon             = null;
		DBPreparedStatement dbpsHost    = null;
		DBResultSet dbrs                = null;
		final String dbpsHostSQL        = "SELECT COMP.IS_VM, HYP.HYPERVISOR_ID, SRA.COMPUTER_ID, HOST.OS_TYPE FROM T_RES_HOST HOST " +
                                        "JOIN T_STAT_COMPUTER COMP ON HOST.COMPUTER_ID = COMP.COMPUTER_ID " +
                                        "LEFT OUTER JOIN T_RES_HYPERVISOR HYP ON HOST.COMPUTER_ID = HYP.HYPERVISOR_ID " +
                                        "LEFT OUTER JOIN T_RES_SRA_CONFIG_DATA SRA ON HOST.COMPUTER_ID = SRA.COMPUTER_ID " +
                                        "WHERE HOST.COMPUTER_ID = ?";
    short resourceType              = 0;

    try {
    	mDBCon = ServiceUtils.getConnection();
    	dbpsHost = mDBCon.prepareStatement(dbpsHostSQL);
    	dbpsHost.setInt(1, pHostId);
    	dbrs = dbpsHost.executeQuery();
      if (dbrs.next()) {
      	// Column 1 is IS_VM and column 4 is OS_TYPE; a VM row with OS type 2 is not treated as a
      	// VM.
      	final boolean isVm = (dbrs.getShort(1) == 1 && dbrs.getShort(4) != 2);
      	// HYPERVISOR_ID comes from a left outer join, so a host without a hypervisor row reads as
      	// SQL NULL, which getInt returns as 0.
      	final boolean isHypervisor = (dbrs.getInt(2) != 0);
      	// COMPUTER_ID from the SRA left join reads 0 when the host has no SRA config data; such a
      	// host counts as agentless whatever its OS type.
      	final boolean isAgentless  = (dbrs.getInt(3) == 0 || // no SRA config data, or one of these OS types
      																			(dbrs.getShort(4) == 47      ||
    																				dbrs.getShort(4) == 48  ||
    																				dbrs.getShort(4) == 46 ||
    																				dbrs.getShort(4) == 50      ||
    																				dbrs.getShort(4) == 49         ||
      																			dbrs.getShort(4) == 51));

      	// The checks are ordered: a VM wins over a hypervisor, and a hypervisor wins over
      	// agentless. A VM that is also a hypervisor yields 172.
      	if (isVm) {
      		resourceType = 172;
      	} else if (isHypervisor ) {
      		resourceType = 163;
      	} else if (isAgentless ) {
      		resourceType = 247;
      	} else {
      		resourceType = 1;
      	}
      } else {
      	// An unknown host id is only traced; the method still returns 0, as it also does after an
      	// SQL error.
      	mLTH.traceError("Host with hostId " + pHostId + "is not known by TPC.", null);
      }
    } catch (SQLException dbe) {
    	// Unlike the other lookups, a database error is swallowed here and the caller gets 0
    	// instead of an exception.
    	mLTH.traceError("Unable to lookup the host type for host id " + pHostId + ".", dbe);
    } finally {
    	try {
    		if (dbrs != null) {
    			dbrs.close();
    		}
    	} catch (Exception dbe) {
    		// NOP
    	}
    	try {
    		if (dbpsHost != null) {
    			dbpsHost.close();
    		}
    	} catch (Exception dbe) {
    		// NOP
    	}
    	try {
    		if (mDBCon != null) {
    			mDBCon.close();
    		}
    	} catch (Exception dbe) {
    		// NOP
    	}
    	mLTH.exit(null);
    }
    return resourceType;
	}
	/*
	 * Returns the id of the detectable export that belongs to du id = pDuId,
	 * or 0 if there is none.
	 */
	public int getDeliveryUnitShareIdbyDuId(int pDuId){
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACUtil.class.getName(),"getDeliveryUnitShareIdbyDuId",new Object[]{Integer.valueOf(pDuId)});
		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;
		int mShareId = 0;
		ArrayList<String> mShares = new ArrayList<String>();
		try{
			mDBCon = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
			mStmt = mDBCon.prepareStatement(SQL_SHARE_ID_BY_DU_ID);
			mStmt.setInt(1, pDuId);
			mRes = mStmt.executeQuery();
			// Only the first matching export is used; with no detectable export whose path equals
			// the fileset path, 0 is returned.
			if (mRes.next())
				mShareId = mRes.getInt(1);

			mRes.close();
			mStmt.close();
		}catch(SQLException e){
			mLTH.traceError("DB error while retrieve share name for DU " + pDuId + " !", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E",e.getMessage(),e,mLTH);
		} finally {
			if (mRes != null) {
				try{
					mRes.close();
				}
				catch(SQLException e){
					mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
				}
			}
			if(mStmt != null) {
				try{
					mStmt.close();
				}
				catch(SQLException e){
					mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
				}
			}
			if (mDBCon != null) {
				try {
					mDBCon.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close connection properly: "+ e.getMessage());
				}
			}
			// The trace exit logs a list that is never filled, not the returned share id.
			mLTH.exit(mShares);
		}
		return mShareId;
	}
	/**
	 * Verifies if any managed virtualizers or virtualization enabled storage controllers exist in the database.
	 *
	 * @return true if at least one such subsystem exists.
	 */
	public boolean verifyIfAnyVirtualizersAreManaged(){
		final String methodName = "verifyIfAnyVirtualizersAreManaged";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[0]);

		boolean ret = false;

		String mSqlStmt =  " SELECT  COUNT(*)"
											+ " FROM " + StorageSubsystem.getTablename() + " SUBSYS"
											+ " WHERE "
                                            + SMACUtil.VIRTUALIZER_SUBSYSTEM_QUERY_SUFFIX;

		DBConnection mDbCon = null;
    DBPreparedStatement mStmt = null;
    DBResultSet mRes = null;
    try {
      mDbCon = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

      mStmt = mDbCon.prepareStatement(mSqlStmt);
      mRes = mStmt.executeQuery();
      // COUNT(*) returns exactly one row, so the loop runs once.
      while (mRes.next()){
	    final int retNumber = mRes.getInt(1);
	    ret = (retNumber > 0);
      }

      mRes.close();
      mStmt.close();
    } catch (final SQLException e) {
      // The SQLException itself is neither traced nor passed on; only the message id is reported.
      mLTH.traceError("HWN021503E",null);
      throw DiskMessageHelper.getTPCServerException("HWN021503E",mLTH);
    } finally {
      if (mRes != null) {
	try {
	  mRes.close();
	} catch (SQLException e) {
	  mLTH.traceWarning("Unable to close result set properly: "+ e.getMessage());
	}
      }
      if (mStmt != null) {
	try {
	  mStmt.close();
	} catch (SQLException e) {
	  mLTH.traceWarning("Unable to close prepared statement properly: "+ e.getMessage());
	}
      }
      if (mDbCon != null) {
	try {
	  mDbCon.close();
	} catch (SQLException e) {
	  mLTH.traceWarning("Unable to close connection properly: "+ e.getMessage());
	}
      }
      mLTH.exit(methodName);
    }

    return ret;
	}
	/**
	 * Loads a capability data instance from the data base, but only the first.
	 *
	 * @param pSubsystemId  the subsystem-ID to search for.
	 *
	 * @return the newly created capability data object, or null if object not found.
	 */
  public CapabilityData getCapabilityBySubsysId(final int pSubsystemId) {
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCapabilityBySubsysId", new Object[]{Integer.valueOf(pSubsystemId)});

    CapabilityData capability = null;
    DBConnection mDBCon = null;
    CapabilityData.CapabilityDataCursor cursor = null;
    try {
      mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
      // Now try and load the capability data from the database
      final Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
      where.put(CapabilityData.getColumnInfo("SUBSYSTEM_ID"), pSubsystemId);
      cursor = CapabilityData.getCursor(mDBCon, where, null);
      // Only the first capability row is returned, even if the subsystem has several.
      if (cursor.next()) {
        capability = cursor.getObject();
      }
      cursor.close();
    }catch(final SQLException e) {
      mLTH.traceError("Unable to retrieve CapabilityData.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E",e.getMessage(),e,mLTH);
    }finally {
      try{
    	  if (cursor != null)
    		  cursor.close();
      } catch (final SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: "+e.getMessage());
			}

      try{
    	  if (mDBCon != null)
    		  mDBCon.close();
      } catch (final SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: "+e.getMessage());
			}

      mLTH.exit(capability);
    }
    return capability;
  }

  /**
   * Creates a string of SQL clause from an iterable list of texts.
   *
   * Each entry is put in apostrophes, the entries are separated by commas.
   *
   * Example with 3 entries will look like this:
   *
   * type in ('DS8', 'DS4000', 'SVC')
   *
   * If the list is null or empty, then "null" is returned.
   *
   * @param mElementIterable  the list to parse.
   * @return the entries for an SQL in clause.
   */
  public static String createSqlInClauseWithTextFromList(Iterable<String> mElementIterable) {
    // With null input, "null" is returned so that an IN clause stays valid and matches nothing. An
    // empty iterable gives the same result.
    String mReturnString = "null";
    //Protect against null pointer:
    if (mElementIterable == null){
      return mReturnString;
    }

    final StringBuffer subsysTypeList = new StringBuffer();
    for (Iterator<String> iterator = mElementIterable.iterator(); iterator.hasNext();) {
      String subsysType = iterator.next();
      // Apostrophes inside a value are doubled so they stay part of the SQL literal.
      String escapedType = subsysType.toString().replace("'", "''");
      if (subsysTypeList.length() > 0){
        //Not first entry: close the previous one and add a comma.
        subsysTypeList.append("', '").append(escapedType);
      }
      else{
        //Apostrophe, but no comma .
        subsysTypeList.append("'").append(escapedType);
      }
    }

    if (subsysTypeList.length() > 0){
      //terminate string
      subsysTypeList.append("'");

      mReturnString = subsysTypeList.toString();
    }
    return mReturnString;
  }
  /**
   * Creates a string of SQL clause from an iterable list.
   *
   * Example with 3 entries will look like this: type in (5, 3, 6)
   *
   * If the list is null or empty, then -1 is returned.
   *
   * @param mElementIterable  the list to use.
   * @return the entries for an SQL in clause.
   */
  public static <N extends Number> String createSqlInClauseFromList(Iterable<N> mElementIterable) {
    // "-1" serves as an empty IN list; it only matches nothing if no real id is -1.
    String mReturnString = "-1";
    //Protect against null pointer:
    if (mElementIterable == null){
      return mReturnString;
    }

    final StringBuffer subsysTypeList = new StringBuffer();
    for (Iterator<N> iterator = mElementIterable.iterator(); iterator.hasNext();) {
      final N bNumberElement = iterator.next();
      if (subsysTypeList.length() > 0){
        //Not first number add comma.
        subsysTypeList.append(", ");
      }
      // Each number is written with toString, so [5, 3, 6] gives 5, 3, 6. A null element throws a
      // NullPointerException.
      subsysTypeList.append(bNumberElement.toString());
    }

    if (subsysTypeList.length() > 0){
      mReturnString = subsysTypeList.toString();
    }
    return mReturnString;
  }

}
