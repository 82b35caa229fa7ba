/*
 * Loads host bus adapter records and the items linked to them (computer systems, software
 * identities, physical packages and FC ports) from the database, and returns them as arrays of
 * data objects. Each public method follows the same path: get a connection from ServiceUtils,
 * prepare one query from TPCQueryConstants, bind key values taken from the argument object, turn
 * each result row into a new data object, collect these in a Vector and copy it into a typed
 * array. An SQLException is traced, logged as a DATA_RETRIEVAL_ERROR message and rethrown wrapped
 * in a TPCServerException, and the finally block passes the connection to finallyCheckDBConnection
 * before the exit trace. The only shared state is the pair of static loggers set up once when the
 * class loads. The methods need no call order between them, since each opens and releases its own
 * connection.
 */
package com.ibm.tpc.policy.data.profile;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.policy.ConfigurationCheckerMsgConsts;
import com.ibm.tpc.policy.configurationchecker.PolicyServiceConstants;
import com.ibm.tpc.policy.data.common.MessageHelper;
import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem;
import com.ibm.tpc.policy.data.spec.TPC_FCPort;
import com.ibm.tpc.policy.data.spec.TPC_PhysicalPackage;
import com.ibm.tpc.policy.data.spec.TPC_PortController;
import com.ibm.tpc.policy.data.spec.TPC_SoftwareIdentity;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Instances carry no fields of their own, so a single instance can serve every lookup; all shared
 * state is the static loggers below.
 */
public class HBAProfile {
	
	/**
	 * Class name passed to every trace entry, exit and exception record so the records can be
	 * grouped by class.
	 */
	public static String className 						= HBAProfile.class.getName();
	public static final String MESSAGE_NAME 			= "san.ConfigCheckerMsgLogger"; //$NON-NLS-1$
	public static final String TRACE_NAME				= "san.logger.trace.ConfigCheckerTraceLogger"; //$NON-NLS-1$
	/**
	 * Message file bound to the message logger in the static initializer, so logged message ids
	 * like DATA_RETRIEVAL_ERROR can be resolved against it.
	 */
	public static String MSG_FILE                       = PolicyServiceConstants.MSG_FILE;

	/**
	 * Both loggers are assigned once in the static block and then only read, through the methods
	 * and the protected getters below.
	 */
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;
	
	static {
		// Runs once at class load; the message file has to be set before any method logs a message
		// id.
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
	}
	
	/**
	 * Protected accessors let subclasses and classes in this package log through the same logger
	 * instances instead of fetching new ones.
	 */
	protected static ILogger getMessageLogger() {
		return msgLogger;
	}
	
	protected static ILogger getTraceLogger() {
		return traceLogger;
	}

    /**  All HBAs
     *   Query:   HBA_QUERY
     */
    public TPC_PortController[] getAllPortControllers() throws TPCServerException {
        
        // The same local name is used for the entry, exit and exception trace records of this
        // call.
        String methodName = "getAllPortControllers"; //$NON-NLS-1$
        
        // Each trace call is guarded by isLogging so that nothing is built or written when tracing
        // is off.
        if (traceLogger.isLogging()) 
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // Starts as null so the finally block can tell whether a connection was obtained; if
        // getConnection fails, there is nothing to close.
        DBConnection dbCon = null;
        // Rows are gathered here first because the row count is not known until the result set has
        // been read to its end.
        Vector hbaV = new Vector();
        
        try {

        	/****************************** MAIN CODE BEGIN ************************/
            // Create DB connection
            dbCon = ServiceUtils.getConnection();            
           
            // This query takes no parameters, so every port controller row it returns is mapped.
            DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.HBA_QUERY);
            DBResultSet dbRS = dbPS.executeQuery();
            
            // cycle over datasets
            while(dbRS.next()) {
                // get data for HBA             
                String tpc_id = Integer.toString(dbRS.getInt("ID"));
                // Name, status and element name are copied from the row unchanged; the numeric ID
                // was turned into text above, e.g. 42 becomes "42".
                String name = dbRS.getString("NAME");
                int status = dbRS.getInt("OP_STATUS");
                String element_name = dbRS.getString("EL_NAME");
                
                // prepare TPC_PortController to return
                TPC_PortController hba = new TPC_PortController(tpc_id);
                hba.setName(name);
                hba.setStatus(status);
                hba.setElementName(element_name);
                
                // collect TPC_PortController
                hbaV.add(hba);
            }
            /****************************** MAIN CODE END ************************/
        } catch (SQLException sqlEx) {
			// Only SQLException is caught here; unchecked exceptions from the row mapping leave
			// the method unwrapped, after the finally block has run.
			if (traceLogger.isLogging()) 			
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);					
		    
			// Logs the fixed DATA_RETRIEVAL_ERROR id and not the SQL text; the SQL details go only
			// to the trace record above.
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);	
		    MessageHelper.toMessageString(sqlEx);					

	        // The message carries no arguments (null) and keeps the SQLException as the cause, so
	        // callers see one error type for any database failure.
	        throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
        	// Runs on success and on failure. If closing throws, that TPCServerException replaces
        	// whatever was leaving the try block, and the exit trace below is skipped.
        	finallyCheckDBConnection(dbCon);
        	
    		if (traceLogger.isLogging()) 
    			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        	
        }            
        
        // Copying into an array sized to the Vector gives a typed array; an empty result set
        // yields a zero-length array rather than null.
        return (TPC_PortController[])hbaV.toArray(new TPC_PortController[hbaV.size()]);
    }
    
    
    /**  list of all ComputerSystems for specified HBA
     */
    public TPC_ComputerSystem[] getAllComputerSystems(TPC_PortController portController) throws TPCServerException {

        String methodName = "getAllComputerSystems"; //$NON-NLS-1$
        
        if (traceLogger.isLogging()) 
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
   
        DBConnection dbCon = null;
        Vector csV = new Vector();
        
        try {

        	/****************************** MAIN CODE BEGIN ************************/
            // Create DB connection
            dbCon = ServiceUtils.getConnection();            
           
            DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.HBA_2_COMPUTER_SYSTEM_QUERY);
            
    		// The port controller's ID and name become query parameters 1 and 2, so both are read
    		// before binding.
    		String portController_tpc_id = portController.getTPC_ID();
    		String portController_wwn = portController.getName();
    		// The ID must be decimal integer text, as parseInt requires; a null ID is bound as an
    		// SQL NULL of INTEGER type instead.
    		if (portController_tpc_id != null)
                dbPS.setInt(1, Integer.parseInt(portController_tpc_id));
    		else
    			dbPS.setNull(1, java.sql.Types.INTEGER);
    		// A null name is bound as a VARCHAR NULL, so the statement always has both parameters
    		// set before it runs.
    		if (portController_wwn != null)
                dbPS.setString(2, portController_wwn);                
            else
            	dbPS.setNull(2, java.sql.Types.VARCHAR);
    		
            // The ComputerSystem rows linked to the given port controller are read in the order
            // the query returns them.
            DBResultSet dbRS = dbPS.executeQuery();
            
            // cycle over datasets
            while(dbRS.next()) {
                // process data for ComputerSystem
                String tpc_id = Integer.toString(dbRS.getInt("ID"));
                String name = dbRS.getString("NAME");
                int nameFormat = dbRS.getInt("NM_FORMAT");
                int status = dbRS.getInt("OP_STATUS");
                // DEDICATED arrives as one text column holding a comma-separated list that is
                // expanded into a short array below.
                String dedicatedStr = dbRS.getString("DEDICATED");

                String element_name = dbRS.getString("EL_NAME");
                
                // The column is expected to be non-null text of short numbers; for example "2,3"
                // splits into {"2","3"} and then becomes {2, 3}, and any element outside the short
                // range makes parseShort throw.
                String[] dedicatedStrArray = dedicatedStr.split("\\,");
                short[] dedicated = new short[dedicatedStrArray.length];
                for (int idx = 0; idx < dedicated.length; idx++){
                    dedicated[idx] = Short.parseShort(dedicatedStrArray[idx]);
                }
                
                // prepare ComputerSystem to return
                TPC_ComputerSystem computerSystem = new TPC_ComputerSystem(tpc_id);
                computerSystem.setName(name);
                // Converting the int to short by way of its text means a value such as 40000
                // throws NumberFormatException instead of silently wrapping to a negative short.
                computerSystem.setNameFormat(Short.parseShort(Integer.toString(nameFormat)));
                computerSystem.setStatus(status);
                computerSystem.setDedicated(dedicated);
                computerSystem.setElementName(element_name);
                
                // collect ComputerSystem
                csV.add(computerSystem);   
            }
            /****************************** MAIN CODE END ************************/
        	
        } catch (SQLException sqlEx) {
			if (traceLogger.isLogging()) 			
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);					
		    
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);	
		    MessageHelper.toMessageString(sqlEx);					

	        throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
        	// The connection is released here whether the loop finished or the catch block
        	// rethrew.
        	finallyCheckDBConnection(dbCon);
           	
    		if (traceLogger.isLogging()) 
    			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }            
        
        // Returns one ComputerSystem per row, or an empty array when the port controller has no
        // links.
        return (TPC_ComputerSystem[])csV.toArray(new TPC_ComputerSystem[csV.size()]);
    }
    

    /**  list of all HBAs for specified ComputerSystem
     *   Query:   COMPUTER_SYSTEM_2_HBA_QUERY
     */
    public TPC_PortController[] getAllPortControllers(TPC_ComputerSystem computerSystem) throws TPCServerException {

        // This name is shared by all three getAllPortControllers overloads, so trace records alone
        // do not show which overload ran.
        String methodName = "getAllPortControllers"; //$NON-NLS-1$
        
        if (traceLogger.isLogging()) 
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
   
        DBConnection dbCon = null;
        Vector hbaV = new Vector();
        
        try {

        	/****************************** MAIN CODE BEGIN ************************/
            // Create DB connection
            dbCon = ServiceUtils.getConnection();            

            DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.COMPUTER_SYSTEM_2_HBA_QUERY);            

    		// Binding follows the same rules as in getAllComputerSystems: numeric ID text or NULL
    		// for parameter 1, name or NULL for parameter 2.
    		String cs_tpc_id = computerSystem.getTPC_ID();
    		String cs_name = computerSystem.getName();
    		if (cs_tpc_id != null)
                dbPS.setInt(1, Integer.parseInt(cs_tpc_id));
    		else
    			dbPS.setNull(1, java.sql.Types.INTEGER);
    		if (cs_name != null)
                dbPS.setString(2, cs_name);                
            else
            	dbPS.setNull(2, java.sql.Types.VARCHAR);
    		
            // Each row is mapped exactly as in the no-argument getAllPortControllers, so the HBA
            // objects built here look the same as those.
            DBResultSet dbRS = dbPS.executeQuery();
            
            // cycle over datasets
            while(dbRS.next()) {
                // get data for HBA             
                String tpc_id = Integer.toString(dbRS.getInt("ID"));
                String name = dbRS.getString("NAME");
                int status = dbRS.getInt("OP_STATUS");
                String element_name = dbRS.getString("EL_NAME");
                
                // prepare TPC_PortController to return
                TPC_PortController hba = new TPC_PortController(tpc_id);
                hba.setName(name);
                hba.setStatus(status);
                hba.setElementName(element_name);
                
                // collect TPC_PortController
                hbaV.add(hba);
            }
            /****************************** MAIN CODE END ************************/ 
            
        } catch (SQLException sqlEx) {
			if (traceLogger.isLogging()) 			
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);					
		    
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);	
		    MessageHelper.toMessageString(sqlEx);					

	        throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
	        
        } finally {
        	finallyCheckDBConnection(dbCon);
           	
    		if (traceLogger.isLogging()) 
    			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }            
        
        // An empty array means no HBA rows matched the bound ID and name.
        return (TPC_PortController[])hbaV.toArray(new TPC_PortController[hbaV.size()]);
    }
    
    
    /**  list of SoftwareIdentities for specified HBA
     *   Query:   HBA_2_SOFTWARE_IDENTITY_QUERY
     */
    public TPC_SoftwareIdentity[] getAllSoftwareIdentities(TPC_PortController portController) throws TPCServerException {
        
        String methodName = "getAllSoftwareIdentities"; //$NON-NLS-1$
        
        if (traceLogger.isLogging()) 
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
   
        DBConnection dbCon = null;
        Vector sidV = new Vector();
        
        try {
        	/****************************** MAIN CODE BEGIN ************************/
            // Create DB connection
            dbCon = ServiceUtils.getConnection();            

            DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.HBA_2_SOFTWARE_IDENTITY_QUERY);
            
    		// In this query the HBA name is bound as parameter 2, next to its numeric ID as
    		// parameter 1.
    		String hba_tpc_id = portController.getTPC_ID();
    		String hba_wwn = portController.getName();
    		if (hba_tpc_id != null)
                dbPS.setInt(1, Integer.parseInt(hba_tpc_id));
    		else
    			dbPS.setNull(1, java.sql.Types.INTEGER);
    		if (hba_wwn != null)
                dbPS.setString(2, hba_wwn);                
            else
            	dbPS.setNull(2, java.sql.Types.VARCHAR);

            // Each row gives one software identity with its version and manufacturer.
            DBResultSet dbRS = dbPS.executeQuery();

            // cycle over datasets
            while(dbRS.next()) {
                // process data for TPC_SoftwareIdentity
                String tpc_id = Integer.toString(dbRS.getInt("ID"));
                // Version and manufacturer are copied as read, with no substitution for empty
                // columns, unlike the physical package mapping below.
                String version = dbRS.getString("VER");
                String manufacturer = dbRS.getString("MANF");
                
                // prepare TPC_SoftwareIdentity to return
                TPC_SoftwareIdentity sID = new TPC_SoftwareIdentity(tpc_id);
                sID.setVersion(version);
                sID.setManufacturer(manufacturer);
 
                // collect TPC_SoftwareIdentity
                sidV.add(sID);
            }
            /****************************** MAIN CODE END ************************/
        	
        } catch (SQLException sqlEx) {
			if (traceLogger.isLogging()) 			
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);					
		    
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);	
		    MessageHelper.toMessageString(sqlEx);					

	        throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
	        
        } finally {
        	finallyCheckDBConnection(dbCon);
            	
    		if (traceLogger.isLogging()) 
    			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }            
        
        // The array holds the identities in result set order.
        return (TPC_SoftwareIdentity[])sidV.toArray(new TPC_SoftwareIdentity[sidV.size()]);
    }


    /**  list of PhysicalPackages for specified HBA
     *   Query:   HBA_2_PHYSICAL_PACKAGE_QUERY
     */
    public TPC_PhysicalPackage[] getAllPhysicalPackages(TPC_PortController portController) throws TPCServerException {

        String methodName = "getAllPhysicalPackages"; //$NON-NLS-1$
        
        if (traceLogger.isLogging()) 
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
   
        DBConnection dbCon = null;
        Vector ppV = new Vector();
        
        try {
			
        	/****************************** MAIN CODE BEGIN ************************/
            // Create DB connection
            dbCon = ServiceUtils.getConnection();
			
			// Parameters are bound with the same null handling as the other per-HBA lookups.
			DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.HBA_2_PHYSICAL_PACKAGE_QUERY);
            
    		String hba_tpc_id = portController.getTPC_ID();
    		String hba_wwn = portController.getName();
    		if (hba_tpc_id != null)
                dbPS.setInt(1, Integer.parseInt(hba_tpc_id));
    		else
    			dbPS.setNull(1, java.sql.Types.INTEGER);
    		if (hba_wwn != null)
                dbPS.setString(2, hba_wwn);                
            else
            	dbPS.setNull(2, java.sql.Types.VARCHAR);
		
            DBResultSet dbRS = dbPS.executeQuery();
            
            // go over datasets
            while(dbRS.next()) {
                // The ID is read first, and the wasNull checks below each refer to the column read
                // just before them.
                String tpc_id = Integer.toString(dbRS.getInt("ID"));
                String driver = dbRS.getString("DRV");
                // wasNull reports on the most recent getString, here DRV; a NULL driver becomes an
                // empty string so callers get text rather than null.
                if (dbRS.wasNull()) {
                    driver = "";   //$NON-NLS-1$
                }
                
                String firmwareVer = dbRS.getString("FV");
                // Same check for FV: a NULL firmware version is stored as "".
                if (dbRS.wasNull()) {
                    firmwareVer = "";   //$NON-NLS-1$
                }
                
                // MANF and MODEL have no wasNull check, so any null read from them is passed on
                // unchanged.
                String manufacturer = dbRS.getString("MANF");
                String model = dbRS.getString("MODEL");
                
                // prepare TPC_PhysicalPackage to return
                TPC_PhysicalPackage phyPac = new TPC_PhysicalPackage(tpc_id);
                // The setters receive the substituted values, so driver and firmware are never
                // null at this point.
                phyPac.setDriver(driver);
                phyPac.setFirmware(firmwareVer);
                phyPac.setManufacturer(manufacturer);
                phyPac.setModel(model);
                
                // collect TPC_PhysicalPackage
                ppV.add(phyPac);
            }
            /****************************** MAIN CODE END ************************/
        	
        } catch (SQLException sqlEx) {
			if (traceLogger.isLogging()) 			
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);					
		    
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);	
		    MessageHelper.toMessageString(sqlEx);					

	        throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
	        
        } finally {
        	finallyCheckDBConnection(dbCon);
            	
    		if (traceLogger.isLogging()) 
    			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }            
        
        // One physical package is returned per row; several rows for one HBA give several entries.
        return (TPC_PhysicalPackage[])ppV.toArray(new TPC_PhysicalPackage[ppV.size()]);
    }
  

    /**  list of all HBA for specified FCPort
     *   Query:   FCPORT_2_HBA_QUERY 
     */
    public TPC_PortController[] getAllPortControllers(TPC_FCPort fcPort) throws TPCServerException {
        
        // The FC port lookup binds only the port's numeric ID; its name is not used.
        String methodName = "getAllPortControllers"; //$NON-NLS-1$
        
        if (traceLogger.isLogging()) 
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
   
        DBConnection dbCon = null;
        Vector hbaV = new Vector();
        
        try {

        	/****************************** MAIN CODE BEGIN ************************/
            // Create DB connection
            dbCon = ServiceUtils.getConnection();            

            DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.FCPORT_2_HBA_QUERY);

            // There is no null branch here, so the port's ID must be numeric text; parseInt throws
            // NumberFormatException on null or other text, and this method does not catch it.
            dbPS.setInt(1, Integer.parseInt(fcPort.getTPC_ID()));
            
            // Each row maps to an HBA with the same four fields as in the other port controller
            // lookups.
            DBResultSet dbRS = dbPS.executeQuery();
            
            // go over datasets
            while(dbRS.next()) {
                // get data for HBA             
                String tpc_id = Integer.toString(dbRS.getInt("ID"));
                String name = dbRS.getString("NAME");
                int status = dbRS.getInt("OP_STATUS");
                String element_name = dbRS.getString("EL_NAME");
                
                // prepare TPC_PortController to return
                TPC_PortController hba = new TPC_PortController(tpc_id);
                hba.setName(name);
                hba.setStatus(status);
                hba.setElementName(element_name);
                
                // collect TPC_PortController
                hbaV.add(hba);
            }
            /****************************** MAIN CODE END ************************/
        	
        } catch (SQLException sqlEx) {
			if (traceLogger.isLogging()) 			
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);					
		    
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);	
		    MessageHelper.toMessageString(sqlEx);					

	        throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
	        
        } finally {
        	finallyCheckDBConnection(dbCon);
        	
      		if (traceLogger.isLogging()) 
      			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         }            
        
        // Returns the HBAs linked to the FC port, or an empty array when none match.
        return (TPC_PortController[])hbaV.toArray(new TPC_PortController[hbaV.size()]);
    }
    
    
    /** list of FCPorts for specified HBA
     *  Query:   HBA_2_FCPORT_QUERY 
     */
    public TPC_FCPort[] getAllFCPorts(TPC_PortController portController) throws TPCServerException {

        String methodName = "getAllFCPorts"; //$NON-NLS-1$
        
        if (traceLogger.isLogging()) 
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
   
        DBConnection dbCon = null;
        Vector fcpV = new Vector();
        
        try {
        	/****************************** MAIN CODE BEGIN ************************/
            // Create DB connection
            dbCon = ServiceUtils.getConnection();            

            DBPreparedStatement dbPS = dbCon.prepareStatement(TPCQueryConstants.HBA_2_FCPORT_QUERY);
			
			// Only the HBA's numeric ID is bound, and it is required: a null ID fails in parseInt
			// before the query runs.
			dbPS.setInt(1, Integer.parseInt(portController.getTPC_ID()));
			
            DBResultSet dbRS = dbPS.executeQuery();

            // cycle over datasets
            while(dbRS.next()) {
                String tpc_id = Integer.toString(dbRS.getInt("ID"));
                String name = dbRS.getString("NAME");
                // Name format and type are read directly as shorts, so no text conversion like the
                // one in getAllComputerSystems is needed here.
                short nameFormat = dbRS.getShort("NM_FORMAT");
				// The port type is stored as its raw numeric code; no mapping to names is done
				// here.
				short type = dbRS.getShort("TYPE");
                int status = dbRS.getInt("OP_STATUS");

                String element_name = dbRS.getString("EL_NAME");
                
                // prepare TPC_FCPort to return
                TPC_FCPort fcPort = new TPC_FCPort(tpc_id);
                fcPort.setName(name);
                fcPort.setNameFormat(nameFormat);
				fcPort.setType(type);
                fcPort.setStatus(status);
                fcPort.setElementName(element_name);
                
                // collect TPC_FCPort
                fcpV.add(fcPort);
                
            }
            /****************************** MAIN CODE END ************************/
        	
        } catch (SQLException sqlEx) {
			if (traceLogger.isLogging()) 			
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);					
		    
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);	
		    MessageHelper.toMessageString(sqlEx);					

	        throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
       
        } finally {
        	finallyCheckDBConnection(dbCon);
                	
    		if (traceLogger.isLogging()) 
    			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        // One FC port per row, in query order; an empty array means the HBA has no ports in the
        // result.
        return (TPC_FCPort[])fcpV.toArray(new TPC_FCPort[fcpV.size()]);
    } 

    
    /**
     * Shared cleanup for every query method; it runs inside their finally blocks and accepts null
     * for the case where no connection was obtained.
     */
    private void finallyCheckDBConnection(DBConnection dbCon) throws TPCServerException {   
        String methodName = "finallyCheckDBConnection";//$NON-NLS-1$
    	// close the db connection
    	if (null != dbCon) {
    		try {
    			// Only the connection is closed here; the statement and result set are never
    			// closed directly in this class.
    			dbCon.close();
    		} catch (SQLException sqlEx) {
    			if (traceLogger.isLogging()) 			
    				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);					
    		    
    			// A close failure is reported with the same DATA_RETRIEVAL_ERROR id as a query
    			// failure, so the message alone does not tell the two apart.
    			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);	
    		    MessageHelper.toMessageString(sqlEx);					

    	        // Because callers invoke this from finally, this exception reaches their caller in
    	        // place of any query exception already thrown, with the close error as its cause.
    	        throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
    		}
    	}    	
    } 

}
