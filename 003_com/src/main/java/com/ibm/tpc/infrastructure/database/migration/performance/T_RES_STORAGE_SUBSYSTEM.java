/*
 * Copies storage subsystem records from a source database into the target T_RES_STORAGE_SUBSYSTEM
 * table, and creates T_RES_MODEL and T_RES_VENDOR rows where they are needed. init prepares
 * reusable statements on both connections, migrate runs three passes (vendor row, VPVPD rows,
 * LCLUSTER rows), and destroy closes the statements, so init must be called before migrate. Each
 * source row is looked up in the target by NAME. A match only records the existing id in
 * KeyMappings, while a miss builds a Tuple, binds it by position to the shared insert statement
 * and records the new id. The nested Tuple maps one table row to and from JDBC positions in
 * targetColNames order.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * This class provides the implementation logic to migrate data 
 * from the source database into the T_RES_STORAGE_SUBSYSTEM table.
 * 
 * The T_RES_STORAGE_SUBSYSTEM table has the following columns:
 * SUBSYSTEM_ID, 
 * VENDOR_ID,
 * MODEL_ID, 
 * NAME, 
 * NAME_FORMAT, 
 * NVS, 
 * TYPE, 
 * SERIAL_NUMBER,
 * DISPLAY_NAME, 
 * DETECTABLE,
 * UPDATE_TIMESTAMP,
 * CACHE,
 * IP_ADDRESS,
 * OS_TYPE
 */
public class T_RES_STORAGE_SUBSYSTEM extends ATable {

	public static final String targetTableName = "T_RES_STORAGE_SUBSYSTEM";
	/**
	 * Column order here is the binding order: Tuple.store and Tuple.load use positions 1 to 14 in
	 * this same sequence, and init picks index 0 (SUBSYSTEM_ID) and index 3 (NAME) by position, so
	 * a reorder must be matched in all of those places.
	 */
	public static final String[] targetColNames = { 
		"SUBSYSTEM_ID", "VENDOR_ID", "MODEL_ID", "NAME", "NAME_FORMAT", "NVS", "TYPE", "SERIAL_NUMBER",
		"DISPLAY_NAME", "DETECTABLE", "UPDATE_TIMESTAMP", "CACHE", "IP_ADDRESS", "OS_TYPE" };
	/**
	 * Helper for the T_RES_MODEL table; init gives it the same connections and schemas, and its
	 * table name and column list shape the insModel statement.
	 */
	private T_RES_MODEL trm = new T_RES_MODEL();
	
	/**
	 * Statements prepared once in init and reused for every row; ins inserts into the target table
	 * and insModel into T_RES_MODEL.
	 */
	private PreparedStatement ins = null;
	private PreparedStatement insModel = null;
	/**
	 * selectId returns SUBSYSTEM_ID for a NAME, selectSubsystem returns a full row for a
	 * SUBSYSTEM_ID, and selectIp reads DEVICE_IP from the source PMDEVICE table for a DEVICE_ID.
	 */
	private PreparedStatement selectId = null;
	private PreparedStatement selectSubsystem = null;
	private PreparedStatement selectIp = null;
	
	
	public void init(Logger l, Tracer t,
			Connection tConn, String tSchema, Connection sConn,
			String sSchema) {
		// super.init runs first because the getters used below to prepare the statements read the
		// connections and schemas it stores. A SQLException is only traced, so any statement not
		// yet prepared stays null.
		super.init(l, t, tConn, tSchema, sConn, sSchema);
		trm.init(l, t, tConn, tSchema, sConn, sSchema);
		try {
			ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
			insModel = prepareInsertStatement(trm.getTargetTableName(), trm.getTargetColumnNames());
			selectId = prepareQueryStatement(getTargetConnection(), getTargetSchema(), getTargetTableName(), 
					new String[] { targetColNames[0] }, 
					new String[] { targetColNames[3] });
			selectSubsystem = prepareQueryStatement(getTargetConnection(), getTargetSchema(), getTargetTableName(), 
					targetColNames, new String[] { targetColNames[0] });	
			selectIp = prepareQueryStatement(getSourceConnection(), getSourceSchema(), "PMDEVICE", new String[] {"DEVICE_IP"}, 
				new String[] { "DEVICE_ID"});			
		}
		catch(SQLException e) {
			getTracer().traceException(this, "init", e);
		}
	}
	
	public void destroy() {
		super.destroy();
		// Each statement is set to null only after its close succeeds, so a second destroy skips
		// the ones already closed; close errors are ignored.
		if (ins != null) {
			try { ins.close(); ins = null; } catch (SQLException e) {}
		}
		if (insModel != null) {
			try { insModel.close(); insModel = null; } catch (SQLException e) {}
		}	
		if (selectId != null) {
			try { selectId.close(); selectId = null; } catch (SQLException e) {}
		}	
		if (selectSubsystem != null) {
			try { selectSubsystem.close(); selectSubsystem = null; } catch (SQLException e) {}
		}	
		if (selectIp != null) {
			try { selectIp.close(); selectIp = null; } catch (SQLException e) {}
		}		
		
	}	
	

	public String getTargetTableName() {
		return targetTableName;
	}
	
	/**
	 * Names the tables this class writes: the subsystem table through ins, T_RES_MODEL through
	 * insModel and T_RES_VENDOR in processT_RES_VENDOR.
	 */
	public String getMigrationGroupTableNames() {
		return "T_RES_STORAGE_SUBSYSTEM, T_RES_MODEL, T_RES_VENDOR";
	}
	
	/**
	 * Migrates the vendor row, the VPVPD subsystems and the SVC clusters into the target database.
	 */
	public int migrate() throws MigrationException {
		
		// The vendor pass goes first because every subsystem row built later carries VENDOR_ID
		// 301. The result counts only rows actually inserted across the three passes; rows that
		// already exist add nothing.
		String methodName = "migrate";
		getTracer().traceEntry(this, methodName);
		int numTuples = 0;
		
		numTuples += processT_RES_VENDOR();   // IBM - 301
		numTuples += migrateSubsystem(); 	  // DS6000, DS8000, ESS   (VPVPD table)
		numTuples += migrateSVCSubsystem();   // SVC  (LCLUSTER table)
		return numTuples;
	}
	
	/**
	 * Reads every VPVPD row and uses its trimmed M_MACH_SN as the NAME to look up. A SQLException
	 * is logged and wrapped, while a MigrationException from createSubsystem (no IP found)
	 * propagates and ends the pass; the finally block still closes the result set and its
	 * statement.
	 */
	public int migrateSubsystem() throws MigrationException  {
		
		String methodName = "migrateSubsystem";
		getTracer().traceEntry(this, methodName);		
		int numTuples = 0;
		ResultSet rs = null;
		try {
			rs = getAll(getSourceConnection(), getSourceSchema(), new VPVPD(getLogger(), getTracer()));   
			VPVPD.Tuple tuple = new VPVPD.Tuple();
			int subsystemId;
			String name;
			while(rs.next()) {
				tuple.load(rs);
				name = tuple.getM_MACH_SN().trim();
			
				// does it exists?
				subsystemId = getSubSystemId(name);
				if (subsystemId == -1) {
					numTuples += createSubsystem(tuple);	
				} else {
					// Existing subsystems are not updated; only their id is recorded in
					// KeyMappings under the trimmed serial.
					KeyMappings.setMachSNSubsystemId(name, subsystemId);
				}
			}		
		}
		catch(SQLException e) {
			getTracer().traceException(this, methodName, e);
			getLogger().logException((short) 3, this, methodName, e);
			throw new MigrationException(e, (short) 26);
		}
		finally {
			if (rs != null) {
				try {
					// The statement behind the result set is taken before the result set is closed
					// so that it can be closed as well.
					Statement stmt = rs.getStatement();		
					rs.close();
					stmt.close();
				} catch (SQLException e) {
					getTracer().traceException(this, methodName, e);
				}
				rs = null;
			}
		}
		getTracer().traceExit(this, methodName, new Integer(numTuples));
		return numTuples;
	}
	
	/**
	 * Follows the same pattern as migrateSubsystem, but over LCLUSTER rows. The lookup NAME is the
	 * trimmed I_CL_IP, a colon and the trimmed I_CL_SN, so ip ADDR and serial SN1 give "ADDR:SN1",
	 * while KeyMappings is keyed by the serial alone.
	 */
	public int migrateSVCSubsystem() throws MigrationException {
		
		String methodName = "migrateSVCSubsystem";
		
		getTracer().traceEntry(this, methodName);
		
		int numTuples = 0;
		ResultSet rs = null;
		PreparedStatement ins = null;
		
		try {
			rs = getAll(getSourceConnection(), getSourceSchema(), new LCLUSTER(getLogger(), getTracer()));   
			LCLUSTER.Tuple tupleClus = new LCLUSTER.Tuple();
			int subsystemId;
			String sn;
			while(rs.next()) {
				tupleClus.load(rs);
				sn = tupleClus.getI_CL_SN().trim();
				
				// does it exists?
				subsystemId = getSubSystemId((tupleClus.getI_CL_IP()).trim() + ":" + ((tupleClus.getI_CL_SN()).trim()));
				if (subsystemId == -1) {
					numTuples += createLCLUSTERSubsystem(tupleClus);
				} else {
					KeyMappings.setMachSNSubsystemId(sn, subsystemId);
				}
			}		
		}
		catch(SQLException e) {
			getTracer().traceException(this, methodName, e);
			getLogger().logException((short) 3, this, methodName, e);
			throw new MigrationException(e, (short) 26);
		}
		finally {
			if (rs != null) {
				try {
					Statement stmt = rs.getStatement();		
					rs.close();
					stmt.close();
				} catch (SQLException e) {
					getTracer().traceException(this, methodName, e);
				}
				rs = null;
			}
			if (ins != null) {
				try {
					ins.close();
				} catch (SQLException e) {
					getTracer().traceException(this, methodName, e);
				}	
				ins = null;
			}
		}
		
		getTracer().traceExit(this, methodName, new Integer(numTuples));

		return numTuples;
	}
    /**
     * Builds and inserts one row from a VPVPD tuple and returns how many rows it inserted,
     * including a newly created model row. A new SUBSYSTEM_ID is drawn from IDGenerator before the
     * insert, so an insert rejected as a duplicate still uses one up.
     */
    private int createSubsystem(VPVPD.Tuple vp) throws SQLException, MigrationException {

		int num = 0;
		String sn = null;
		int subsystemId = -1;
		String display = null;
		String name = null;
		short nameFormat = 0;
		long nvs = 0;
		Timestamp ut = null;
		short modelId = -1;
		short vendorId = 301; // IBM
		long cache = 0;
		String devType = null;
		short detectable = 1;
		String ip = null;
		short osType = 0;
	
		subsystemId = IDGenerator.getIdentifier(1,1,getTargetConnection(),getTargetSchema());
		name = vp.getM_MACH_SN().trim();
		nvs = getMemory(vp.getM_NVS());
		// The serial is NAME from the sixth character on, so NAME "2107.AB123" gives "AB123"; a
		// NAME of exactly five characters gives "", and a shorter one makes substring throw.
		sn = name.substring(5);
		devType = APIConstants.getDevTypeNameFromName(name);
		String machType = vp.getM_MACH_TY().trim();
		// DISPLAY_NAME joins the derived type, the trimmed M_MACH_TY, the serial and a fixed
		// vendor suffix with dashes.
		display = devType + "-" + machType + "-" + sn + "-IBM";		
		ut = getTimestamp(vp.getP_CDATE(), vp.getP_CTIME());		
		cache = getMemory(vp.getM_RAM());
		//	get the proper model id
		modelId =KeyMappings.getIdFromModelName(vp.getM_MODEL_N().trim());
		if(modelId == -1){      // create the model id for the model 
			num += trm.createResModelId(insModel,vp.getM_MODEL_N().trim());
			modelId =KeyMappings.getIdFromModelName(vp.getM_MODEL_N().trim());
		} 
			
		// OS_TYPE is chosen in this order: a type equal to the checked literal (ignoring case)
		// gives 12, else a NAME starting with 2107 gives 25, else 27.
		if (devType.equalsIgnoreCase("ESS")){
			osType = 12; // ESS
		} else if (name.startsWith("2107")){
			osType = 25; //DS8000 	
		} else {
			osType = 27; //DS6000
		}

		// The IP is looked up with the untrimmed M_MACH_SN. If PMDEVICE has no matching row the
		// method logs and throws, so one missing device ends the whole VPVPD pass.
		ip = getIP(vp.getM_MACH_SN());
	    if(ip == null){
			getLogger().log((short) 3, this, "createSubsystem", 
					"SUBSYSTEM_NAME_NOTFOUND", new String[]{vp.getM_MACH_SN()});
			String s =MigrationMessageCatalog.getMessage("SUBSYSTEM_NAME_NOTFOUND","",new String[]{vp.getM_MACH_SN()});
			throw new MigrationException(s, (short) 29);
	    }else
			ip = ip.trim();  		
		
		Tuple bean = new Tuple();
		bean.setSUBSYSTEM_ID(subsystemId);
		bean.setNAME(name);
		bean.setNVS(nvs);
		bean.setSERIAL_NUMBER(sn);
		bean.setTYPE(devType);
		bean.setDISPLAY_NAME(display);
		bean.setUPDATE_TIMESTAMP(ut);
		bean.setMODEL_ID(modelId);  
		bean.setVENDOR_ID(vendorId);
		bean.setDETECTABLE(detectable);
		bean.setCACHE(cache);
		bean.setNAME_FORMAT(nameFormat);
		bean.setIP_ADDRESS(ip);
		bean.setOS_TYPE(osType); 		
		    
		// Error code -803 is taken as an existing row: it is swallowed, num is not incremented and
		// no KeyMappings entry is made. Any other SQL error propagates to migrateSubsystem.
		try {
		    bean.store(ins);
		    ins.execute();
			KeyMappings.setMachSNSubsystemId(name,subsystemId);
		    num++;
		} catch (SQLException e) {
		    int code = e.getErrorCode();
		    if (code != -803 ) {
		        throw e;
		    }
		    // -803: duplicate row, ignored
		}
		return num;
	}
	
	
	
	/**
	 * Feeds NVS and CACHE by multiplying the source value by 1024 * 1024 * 2, so 4 becomes
	 * 8,388,608. A negative input yields 0, and 0 stays 0.
	 */
	protected long getMemory(long ram) {
		// negative sizes become 0
		if(ram <0)
			ram= 0;
		else  
		    ram = ram * 1024 * 1024 * 2; 
		return ram;
	}

	/**
	 * Builds one row from an LCLUSTER tuple. Unlike createSubsystem, NVS and CACHE stay 0, OS_TYPE
	 * is fixed at 21, the model comes from a single fixed name, and a missing IP is stored as null
	 * instead of failing. Only SQL errors other than -803 stop the pass.
	 */
	private int createLCLUSTERSubsystem(LCLUSTER.Tuple vp) 
	 throws SQLException {
		
		int num = 0;
		String sn = null;
		int subsystemId = -1;
		String display = null;
		String name = null;
		short nameFormat = 0;
		long nvs = 0;
		Timestamp ut = null;
		short modelId = -1;
		short vendorId = 301; // IBM
		long cache = 0;
		String devType = null;
		short detectable = 1;
		String ip = null;
		short osType = 21;  //SVC
				
		subsystemId = IDGenerator.getIdentifier(1,1,getTargetConnection(),getTargetSchema());		
		sn = (vp.getI_CL_SN()).trim();
		name = (vp.getI_CL_IP()).trim() + ":" + sn;
		display = "SVC-2145" + "-" + vp.getI_CL_IP().trim() + "-IBM";		
		devType = "SVC";
		// UPDATE_TIMESTAMP comes from the cluster's task date and task time columns through
		// getTimestamp.
		ut = getTimestamp(vp.getD_TASK_DATE(), vp.getT_TASK_TIME());
		modelId =KeyMappings.getIdFromModelName("IBM TotalStorage SAN Volume Controller");
		if(modelId == -1) {      // create the model id for SVC
			num += trm.createResModelId(insModel,"IBM TotalStorage SAN Volume Controller");
			modelId =KeyMappings.getIdFromModelName("IBM TotalStorage SAN Volume Controller");
		} 
		// The IP is looked up by the cluster serial. A missing PMDEVICE row leaves the IP null.
		ip = getIP((vp.getI_CL_SN()));
		if (ip != null)
			ip = ip.trim();
		
		Tuple bean = new Tuple();
		bean.setSUBSYSTEM_ID(subsystemId);
		bean.setNAME(name);
		bean.setNVS(nvs);
		bean.setSERIAL_NUMBER(sn);
		bean.setTYPE(devType);
		bean.setDISPLAY_NAME(display);
		bean.setUPDATE_TIMESTAMP(ut);
		bean.setMODEL_ID(modelId);  
		bean.setVENDOR_ID(vendorId);
		bean.setDETECTABLE(detectable);
		bean.setCACHE(cache);
		bean.setNAME_FORMAT(nameFormat);
		bean.setIP_ADDRESS(ip);
		bean.setOS_TYPE(osType); 			
	
		try {
		    bean.store(ins);
		    ins.execute();
		    num++;
			// The mapping is keyed by the serial sn, not by NAME, matching what
			// migrateSVCSubsystem records for rows that already exist.
			KeyMappings.setMachSNSubsystemId(sn,subsystemId);
		} catch (SQLException e) {
		    int code = e.getErrorCode();
		    if (code != -803 ) {
		        throw e;
		    }
		    // -803: duplicate row, ignored
		}
		
		return num;
	}

	
	
	/**
	 * Runs selectId with the trimmed name and returns the first SUBSYSTEM_ID found, or -1 when no
	 * row matches. Only the result set is closed; the prepared statement stays open for the next
	 * row.
	 */
	private int getSubSystemId(String snName) throws SQLException{
		
		String methodName = "getSubSystemId";
		int subsystemId = -1;
		ResultSet rs = null;
		
		try {
			selectId.setString(1, snName.trim());
			selectId.execute();
			rs = selectId.getResultSet();
			if (rs.next()) {
				subsystemId = rs.getInt(1);				
			}
		} catch (SQLException e) {
			throw(e);
		}
		finally {
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (SQLException e) {
					getTracer().traceException(this, methodName, e);
				}
			}
		}		
		return subsystemId;
	}
	
	
	/**
	 * Reads a full row by id into a new Tuple through selectSubsystem. When no row matches, the
	 * Tuple keeps its defaults, including SUBSYSTEM_ID -1.
	 */
	protected Tuple getSubsystem(int sysId) throws SQLException{
		
		String methodName = "getSubSystem";
		Tuple tuple = new Tuple();
		ResultSet rs = null;
		
		try {
			selectSubsystem.setInt(1, sysId);
			selectSubsystem.execute();
			rs = selectSubsystem.getResultSet();
			if (rs.next()) {
				tuple.load(rs);
			}
		} catch (SQLException e) {
			throw(e);
		}
		finally {
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (SQLException e) {
					getTracer().traceException(this, methodName, e);
				}
			}
		}		
		return tuple;
	}
	
	/**
	 * Returns DEVICE_IP of the first PMDEVICE row whose DEVICE_ID equals the argument exactly as
	 * given (not trimmed), or null when none matches.
	 */
	protected String getIP(String deviceId) throws SQLException{
		
		String ip = null;
		String methodName = "getIP";
		ResultSet rs = null;
		
		try {
			selectIp.setString(1, deviceId);
			selectIp.execute();
			rs = selectIp.getResultSet();
			if (rs.next()) {
				ip = rs.getString(1);				
			}
		} catch (SQLException e) {
			throw(e);
		}
		finally {
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (SQLException e) {
					getTracer().traceException(this, methodName, e);
				}
			}
		}		
		return ip;
	}
	
	
	/**
	 * Inserts vendor 301 into T_RES_VENDOR and returns 1, or 0 when the row already exists.
	 */
	private	int processT_RES_VENDOR() 
	throws MigrationException
	{
		int num = 0;
		String method = "processT_RES_VENDOR";
		getTracer().traceEntry(this, method);
		getTracer().trace(8, this, method,
		"Making sure that IBM is found in the T_RES_VENDOR table...");
		// Only the schema is concatenated and the values are literals; the statement is prepared
		// here and closed in finally.
		String sql = "INSERT INTO " + getTargetSchema() + ".T_RES_VENDOR (VENDOR_ID, VENDOR_NAME) VALUES (301, 'IBM')";
		PreparedStatement ps = null;	
		// Attempt to insert IBM - 301. If the row already exists - just dump the exception.
		try { 
			ps = getTargetConnection().prepareStatement(sql);
			ps.execute();
			num++;
			getTracer().trace(10, this, method, "T_RES_VENDOR id for IBM created.  VENDOR_ID = 301");
		} catch (SQLException e) {
		// It's OK, T_RES_VENDOR row may exists already.  SQL error: -803
			if (e.getErrorCode() != -803) {
				// Any error other than -803 is traced and wrapped, which stops migrate before any
				// subsystem is processed.
				getTracer().traceException(this, method, e);
				throw new MigrationException(e, (short) 26);
			}
			getTracer().trace(8, this, method, "T_RES_VENDOR already existed. Continuing...");
		}
		finally {
			if (ps != null) {
				try { ps.close(); ps = null; } catch (SQLException e1) {}
			}
		}
		getTracer().traceExit(this, method, new Integer(num));					
		return num;						
	}
	
	public String[] getTargetColumnNames() {
		return targetColNames;
	}
    
    
	/**
	 * Holds one row. Its defaults (SUBSYSTEM_ID -1, VENDOR_ID 301, DETECTABLE 1, other numbers 0,
	 * strings and timestamp null) are what getSubsystem returns when no row is found.
	 */
	public static class Tuple implements TupleBean {
		
		// Member variables
		private int 		SUBSYSTEM_ID = -1;  
		private short	VENDOR_ID = 301;
		private short 		MODEL_ID = 0;            
		private String 	NAME = null; 
		private short	NAME_FORMAT = 0;
		private long  		NVS = 0;    //memory
		private String		TYPE = null;            
		private String 	SERIAL_NUMBER = null; 
		private String 	DISPLAY_NAME= null; 
		private short 	DETECTABLE = 1;       
		private Timestamp 	UPDATE_TIMESTAMP = null;
		private	long CACHE = 0;
		private	String IP_ADDRESS = null; 
		private	short OS_TYPE = 0; 		
						
		/**
		 * Load the bean with data from the ResultSet.
		 * @param rs the result set currently pointing at the desired tuple.
		 */
		public void load(ResultSet rs) throws SQLException {
			// Reads columns 1 to 14 by position, so the query must select them in targetColNames
			// order, as selectSubsystem does.
			int i = 1;
			setSUBSYSTEM_ID(rs.getInt(i++));   
			setVENDOR_ID(rs.getShort(i++)); 
			setMODEL_ID(rs.getShort(i++)); 
			setNAME(rs.getString(i++));     
			setNAME_FORMAT(rs.getShort(i++)); 
			setNVS(rs.getLong(i++));         
			setTYPE(rs.getString(i++));         
			setSERIAL_NUMBER(rs.getString(i++));
			setDISPLAY_NAME(rs.getString(i++)); 
			setDETECTABLE(rs.getShort(i++));     
			setUPDATE_TIMESTAMP(rs.getTimestamp(i++));
			setCACHE(rs.getLong(i++));
			setIP_ADDRESS(rs.getString(i++));
			setOS_TYPE(rs.getShort(i++));
		}
		
		/**
		 * Store the bean within the supplied prepared statement.
		 * @param ps the prepared statement to store the bean in.
		 */
		public void store(PreparedStatement ps) throws SQLException {
			
			// Binds parameters 1 to 14 in targetColNames order, matching the insert prepared from
			// that list; null strings and a null timestamp are passed to the driver as they are.
			int i = 1;		
			ps.setInt(i++, getSUBSYSTEM_ID()); 
			ps.setShort(i++, getVENDOR_ID());   
			ps.setShort(i++, getMODEL_ID());    
			ps.setString(i++, getNAME());       
			ps.setShort(i++, getNAME_FORMAT());
			ps.setLong(i++, getNVS());
			ps.setString(i++, getTYPE());
			ps.setString(i++, getSERIAL_NUMBER());
			ps.setString(i++, getDISPLAY_NAME());
			ps.setShort(i++, getDETECTABLE());
			ps.setTimestamp(i++, getUPDATE_TIMESTAMP());
			ps.setLong(i++,getCACHE());
			ps.setString(i++,getIP_ADDRESS());
			ps.setShort(i++,getOS_TYPE());
		}
     
		
		public short getOS_TYPE() {
			return OS_TYPE;
		}
		public void setOS_TYPE(short os_type) {
			OS_TYPE = os_type;
		}
		

		public String getIP_ADDRESS() {
			return IP_ADDRESS;
		}
		
		public void setIP_ADDRESS(String ip_address) {
			IP_ADDRESS = ip_address;
		}
		
		
		public long getCACHE() {
			return CACHE;
		}
		public void setCACHE(long cache) {
			CACHE = cache;
		}
		
		public Timestamp getUPDATE_TIMESTAMP() {
			return UPDATE_TIMESTAMP;
		}
		public void setUPDATE_TIMESTAMP(Timestamp update_timestamp) {
			this.UPDATE_TIMESTAMP = update_timestamp;
		}
		
		public short getDETECTABLE() {
			return DETECTABLE;
		}
		public void setDETECTABLE(short detectable) {
			this.DETECTABLE = detectable;
		}
		
		public String getDISPLAY_NAME() {
			return DISPLAY_NAME;
		}
		public void setDISPLAY_NAME(String display_name) {
			this.DISPLAY_NAME = display_name;
		}
		public short getMODEL_ID() {
			return MODEL_ID;
		}
		public void setMODEL_ID(short model_id) {
			this.MODEL_ID = model_id;
		}
		public String getNAME() {
			return NAME;
		}
		public void setNAME(String name) {
			this.NAME = name;
		}
		public short getNAME_FORMAT() {
			return NAME_FORMAT;
		}
		public void setNAME_FORMAT(short name_format) {
			this.NAME_FORMAT = name_format;
		}
		public long getNVS() {
			return NVS;
		}
		public void setNVS(long nvs) {
			this.NVS = nvs;
		}
		public int getSUBSYSTEM_ID() {
			return SUBSYSTEM_ID;
		}
		public void setSUBSYSTEM_ID(int subsystem_id) {
			this.SUBSYSTEM_ID = subsystem_id;
		}
		public String getTYPE() {
			return TYPE;
		}
		public void setTYPE(String type) {
			this.TYPE = type;
		}
		public short getVENDOR_ID() {
			return VENDOR_ID;
		}
		public void setVENDOR_ID(short vendor_id) {
			this.VENDOR_ID = vendor_id;
		}
		public String getSERIAL_NUMBER() {
			return SERIAL_NUMBER;
		}
		public void setSERIAL_NUMBER(String serial_number) {
			this.SERIAL_NUMBER = serial_number;		
		}
	}
}
