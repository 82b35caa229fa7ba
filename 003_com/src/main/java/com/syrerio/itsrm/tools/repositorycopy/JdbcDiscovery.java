package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.Db.agent.oracle.OracleDiscovery;
import com.syrerio.itsrm.Db.agent.oracle.OracleInstance;
import com.syrerio.itsrm.Db.agent.sybase.SybaseDiscovery;
import com.syrerio.itsrm.Db.agent.sybase.SybaseServer;
import com.syrerio.itsrm.install.FoundUDBDatabase;
import com.syrerio.itsrm.install.UdbDiscovery;

/**
 * JdbcDiscovery looks up the JDBC drivers of the installed Oracle, Sybase
 * and UDB databases.
 */
public class JdbcDiscovery {
	
	private OracleDiscovery  oracleDiscovery;
	private OracleInstance[] oratableData;
	
	private SybaseDiscovery sybaseDiscovery;
	private SybaseServer[]  sybtableData;
	
	private UdbDiscovery uDiscovery;
	private FoundUDBDatabase[] udbtableData;
	
	/**
	 * JdbcDiscovery constructor
	 */
	public JdbcDiscovery() {}

	/**
	 * Try creating Oracle Inventory
	 * 
	 * @return the JDBC drivers found
	 */
	public String[] getOracle() {
		// Each call makes a new discovery object, so results reflect the system at call time, and
		// the instance list is kept in a field.
		oracleDiscovery = new OracleDiscovery(ImportExport.isWindows);
		oratableData = oracleDiscovery.getOracleInstances();
		String[] jdbcDriverArray = oracleDiscovery.getJdbcDriver();
		return jdbcDriverArray;
	}
	
	/**
	 * Try creating Sybase Inventory
	 * 
	 * @return the JDBC drivers found
	 */
	public String[] getSybase() {
		sybaseDiscovery = new SybaseDiscovery(ImportExport.isWindows);
		sybtableData = sybaseDiscovery.getSybaseServers();
		
		// Passes null to getJdbcDriver, unlike the Oracle and UDB lookups, which take no argument.
		String[] jdbcDriverArray = sybaseDiscovery.getJdbcDriver(null);
		return jdbcDriverArray;
	}
	
	/**
	 * Try creating UDB Inventory
	 * 
	 * @return the JDBC drivers found
	 */
	public String[] getUdb() {	
		uDiscovery = new UdbDiscovery(ImportExport.isWindows);
		// The instance list is stored, while only the driver array is returned to the caller.
		udbtableData = uDiscovery.getUdbInstances();
		
		String[] jdbcDriverArray = uDiscovery.getJDBCDrivers();
		return jdbcDriverArray;
	}
	
}
