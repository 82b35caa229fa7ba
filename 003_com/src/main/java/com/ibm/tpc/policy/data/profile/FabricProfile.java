/*
 * Reads fabric records out of the server database and turns each result row into one of the TPC_*
 * spec objects: admin domains, computer systems, FC ports, data paths, zone members, software
 * identities and physical packages. Each public method follows the same path: take a connection
 * from ServiceUtils, prepare one TPCQueryConstants query, bind the caller's object ID (parsed from
 * its string TPC ID) to every placeholder, copy named columns from each row into new objects, and
 * return them as an array or as one nullable instance. Instances hold no fields, so calls do not
 * depend on each other; the only shared state is the pair of static loggers set up once when the
 * class loads. Any SQLException is logged and rethrown as a TPCServerException carrying
 * DATA_RETRIEVAL_ERROR, and finallyCheckDBConnection closes the connection in every method's
 * finally block.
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
import com.ibm.tpc.policy.data.spec.TPC_AdminDomain;
import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem;
import com.ibm.tpc.policy.data.spec.TPC_DataPath;
import com.ibm.tpc.policy.data.spec.TPC_DataPathWithSoftwareIdentity;
import com.ibm.tpc.policy.data.spec.TPC_FCPort;
import com.ibm.tpc.policy.data.spec.TPC_PhysicalPackage;
import com.ibm.tpc.policy.data.spec.TPC_SoftwareIdentity;
import com.ibm.tpc.policy.data.spec.TPC_ZoneMember;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Vector;

/**
 * This class is responsible for performing queries against the persistent 
 * model storage on a TPC Server.
 */
public class FabricProfile {

    /**
     * Fully qualified class name passed to every trace entry, exit and exception record. It is
     * public, static and not final, so reassigning it changes the name written by all later trace
     * calls from every instance.
     */
    public static  String className = FabricProfile.class.getName();
    /**
     * Name handed to LogManagerFactory.getMessageLogger in the static initializer below. The
     * logger it selects receives the DATA_RETRIEVAL_ERROR message records written when a query or
     * a connection close fails.
     */
    public static final String MESSAGE_NAME     = "san.ConfigCheckerMsgLogger";  
    /**
     * Name of the trace logger. Each query method asks traceLogger.isLogging() before writing
     * entry, exit or exception records, so tracing costs only that check when it is switched off.
     */
    public static final String TRACE_NAME       = "san.logger.trace.ConfigCheckerTraceLogger"; 

    /**
     * Name of the message catalogue for this fabric policy package
     */
    public static String MSG_FILE               = PolicyServiceConstants.MSG_FILE;

    /**
     * Both loggers are static, so every FabricProfile instance writes to the same two loggers.
     * They are null only until the static initializer below has run, which Java completes before
     * any method of the class can execute.
     */
    private static ILogger msgLogger    = null;
    private static ILogger traceLogger  = null;

    static {
        // Runs once, when the class is initialized. MSG_FILE must appear above this block in
        // textual order, because static initializers run top to bottom and this block reads it.
        // The value is read only here, so assigning MSG_FILE later does not reach the logger.
        msgLogger           = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger         = LogManagerFactory.getTraceLogger(TRACE_NAME);
        // The message file is attached before any method can call msgLogger.message, so every
        // DATA_RETRIEVAL_ERROR key written later can be resolved against this catalogue.
        msgLogger.setMessageFile(MSG_FILE);
    }

    /**
     * Gives subclasses and classes in the same package the shared message logger. The same static
     * instance comes back on every call; it is not created per caller.
     */
    protected static ILogger getMessageLogger() {
        return msgLogger;
    }

    /**
     * Returns the shared static trace logger, the same instance that every query method in this
     * class writes its entry, exit and exception records to.
     */
    protected static ILogger getTraceLogger() {
        return traceLogger;
    }


    /**
     * A query on TPC model storage is performed and all {@link TPC_AdminDomain}s in 
     * the 
     * model storage are retrieved.
     * 
     * @return All {@link TPC_AdminDomain}s currently in model storage
     * @throws TPCServerException
     */
    public TPC_AdminDomain[] 
    getAllAdminDomains() throws TPCServerException {
        // Runs ADMIN_DOMAIN_QUERY with no parameters and builds one TPC_AdminDomain per row. An
        // empty table yields a zero-length array, never null. methodName is repeated in every log
        // record so that the entry, exit and error records of one call can be matched.
        String methodName = "getAllAdminDomains";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        // The three handles start as null so that the finally block can tell whether getConnection
        // succeeded. If getConnection throws, dbCon stays null and finallyCheckDBConnection skips
        // the close.
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        // A new vector is made on each call, so results from two calls never mix. Its size at the
        // end fixes the length of the returned array.
        Vector <TPC_AdminDomain>  adV        = new Vector<TPC_AdminDomain>();

        try {
            // Each call takes its own connection and closes it in the finally block, whether the
            // loop finishes, an SQLException is thrown, or an unchecked exception escapes.
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.ADMIN_DOMAIN_QUERY);
            dbRS   = dbPS.executeQuery();

            // Rows are appended in the order the query returns them, and toArray keeps that order,
            // so callers see the database's ordering unchanged.
            while (dbRS.next()) {
                int tpc_id                 = dbRS.getInt("FABRIC_ID");
                String fabric_wwn          = dbRS.getString("FABRIC_WWN");
                String parent_fabric_wwn   = dbRS.getString("PARENT_FABRIC_WWN");
                String san_wwn             = dbRS.getString("SAN_WWN");
                short  status              = dbRS.getShort("ACTIVE");
                String element_name        = dbRS.getString("EL_NAME");
                
                
                // The integer FABRIC_ID becomes the object's string ID by concatenation, so 17
                // becomes "17". The parameterized lookups below turn it back with
                // Integer.parseInt, so it has to stay a plain decimal number for those calls to
                // work on it.
                TPC_AdminDomain adminDomain = new TPC_AdminDomain("" + tpc_id);
                adminDomain.setName(fabric_wwn);
                adminDomain.setParentName(parent_fabric_wwn);
                // ACTIVE is read as a short and stored unchanged as the domain's status. No
                // mapping is applied, unlike the OP_STATUS handling in the port queries.
                adminDomain.setStatus(status);
                adminDomain.setElementName(element_name);
                // Every admin domain built anywhere in this class gets the fixed description
                // "AdminDomain", whatever the row contains.
                adminDomain.setDescription("AdminDomain");
                adV.add(adminDomain);
            }
        } catch (SQLException sqlEx) {
            // Only SQLException is caught. Unchecked exceptions from the loop pass straight to the
            // caller, although the finally block still runs and closes the connection.
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            // The message log gets only the DATA_RETRIEVAL_ERROR key for this method. The SQL
            // details go to the trace log, when it is enabled, and travel on as the cause of the
            // exception thrown below.
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            // The TPCMessage carries the error key with null arguments. Callers that need the
            // database's own error have to read the chained SQLException cause.
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

        } finally {
            // If closing fails, finallyCheckDBConnection throws. By Java rules that throw replaces
            // any exception already leaving the try or catch block, and the trace exit call after
            // it in this finally block is skipped.
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of adminDomains
        return adV.toArray(new TPC_AdminDomain[adV.size()]);

    }


    /**
     * Perform a persistent storage query and return all the {@link TPC_AdminDomain}s
     * that are contained within the fabric associated with the input {@link TPC_AdminDomain}.
     * 
     * @param iAdminDomain
     * @return All {@link TPC_AdminDomain}s associated with the fabric of the input {@link TPC_AdminDomain}
     * @throws TPCServerException
     */
    public TPC_AdminDomain[]
                           getAllAdminDomains(TPC_AdminDomain iAdminDomain) throws TPCServerException {
        // Same row mapping as the no-argument overload, but ADMIN_DOMAIN_2_FABRIC_QUERY is
        // filtered by the ID of iAdminDomain. The argument must be non-null and carry a decimal
        // TPC ID.
        String methodName = "getAllAdminDomains";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_AdminDomain>  adV        = new Vector<TPC_AdminDomain>();

        try {
            dbCon = ServiceUtils.getConnection();
            // The statement is prepared before any binding, and its single parameter must be set
            // before executeQuery runs.
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.ADMIN_DOMAIN_2_FABRIC_QUERY);

            // getTPC_ID is parsed with Integer.parseInt, so "42" binds 42. A null, empty or
            // non-numeric ID such as "fab-1" throws NumberFormatException. That exception is not
            // an SQLException, so it reaches the caller unwrapped, after the connection is closed.
            dbPS.setInt(1, Integer.parseInt(iAdminDomain.getTPC_ID()));    

            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                int tpc_id                 = dbRS.getInt("FABRIC_ID");
                String fabric_wwn          = dbRS.getString("FABRIC_WWN");
                String parent_fabric_wwn   = dbRS.getString("PARENT_FABRIC_WWN");
                String san_wwn             = dbRS.getString("SAN_WWN");
                // ACTIVE fills the status here exactly as in the unfiltered overload, so domains
                // from either overload can be compared field by field.
                short  status              = dbRS.getShort("ACTIVE");
                String element_name        = dbRS.getString("EL_NAME");

                TPC_AdminDomain adminDomain = new TPC_AdminDomain("" + tpc_id);
                adminDomain.setName(fabric_wwn);
                adminDomain.setParentName(parent_fabric_wwn);
                adminDomain.setStatus(status);
                adminDomain.setElementName(element_name);
                adminDomain.setDescription("AdminDomain");
                adV.add(adminDomain);
            }

        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            // The error path is the same as in the other query methods. A failure in this filtered
            // lookup cannot be told apart from the others in the message log except by the
            // methodName argument.
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

        } finally {
            finallyCheckDBConnection(dbCon);

            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }

        // Return the vector of adminDomains
        return adV.toArray(new TPC_AdminDomain[adV.size()]);

    }

    
    /**
     * Performs a persistent storage query to retrieve all {@link TPC_ComputerSystem}s 
     * in the model storage.
     * 
     * @return All {@link TPC_ComputerSystem}s currently in model storage.
     * @throws TPCServerException
     */
    public TPC_ComputerSystem[] 
    getAllComputerSystems() throws TPCServerException {
        // Runs COMPUTER_SYSTEM_QUERY with no parameters and makes one TPC_ComputerSystem per row.
        // Each DEDICATED text value becomes a short array, and NM_FORMAT is narrowed from int to
        // short.
        String methodName = "getAllComputerSystems";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_ComputerSystem>  csV        = new Vector<TPC_ComputerSystem>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.COMPUTER_SYSTEM_QUERY);
            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                // ID is read as an int and stored as its decimal text, so 305 becomes "305". The
                // methods that take a TPC_ComputerSystem argument parse that text back with
                // Integer.parseInt.
                String tpc_id              = Integer.toString(dbRS.getInt("ID"));
                String name                = dbRS.getString("NAME");
                int nameFormat             = dbRS.getInt("NM_FORMAT");
                int status                 = dbRS.getInt("OP_STATUS");
                // DEDICATED is read as text. If getString returns null for a row, the split call
                // below throws NullPointerException, which the SQLException handler does not
                // catch.
                String dedicatedStr        = dbRS.getString("DEDICATED");
                String element_name        = dbRS.getString("EL_NAME");

                // DEDICATED is a comma-separated list of numeric values
                String[] dedicatedStrArray = dedicatedStr.split("\\,");
                // Worked example: "2,5" splits into ["2","5"] and gives {2, 5}, and "3" gives {3}.
                // "2,5," drops the trailing empty piece and still gives {2, 5}. An empty string
                // splits into one empty piece, and "2, 5" keeps the space before 5; both make
                // Short.parseShort throw NumberFormatException.
                short[] dedicated = new short[dedicatedStrArray.length];
                for (int idx = 0; idx < dedicated.length; idx++) {
                    // Each piece must be a decimal integer from −32768 to 32767. A piece like
                    // "40000" makes Short.parseShort throw, which stops the whole call rather than
                    // skipping the row.
                    dedicated[idx] = Short.parseShort(dedicatedStrArray[idx]);
                }

                TPC_ComputerSystem computerSystem = new TPC_ComputerSystem (tpc_id);
                computerSystem.setName(name);
                // nameFormat is narrowed by formatting it as text and parsing it back, so 4
                // becomes "4" and then the short 4. Unlike a cast, an out-of-range value such as
                // 40000 throws NumberFormatException instead of wrapping to a negative number.
                computerSystem.setNameFormat(Short.parseShort(Integer.toString(nameFormat)));
                // OP_STATUS is passed through as read, with no normalization. A value of 3 stays 3
                // here, unlike in most of the port queries below.
                computerSystem.setStatus(status);
                computerSystem.setDedicated(dedicated);
                computerSystem.setElementName(element_name);
                csV.add(computerSystem);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of computerSystems
        return csV.toArray(new TPC_ComputerSystem[csV.size()]);

    }


    /**
     * Performs a persistent storage query to retrieve all {@link TPC_FCPort}s 
     * in the model storage.
     * 
     * @return All {@link TPC_FCPort}s currently in model storage
     * @throws TPCServerException
     */
    public TPC_FCPort[] 
    getAllFCPorts() throws TPCServerException {
        // Runs FCPORT_QUERY with no parameters and builds one TPC_FCPort per row. NM_FORMAT and
        // TYPE are read directly as shorts, so their range depends on the result set's conversion
        // rather than on Short.parseShort.
        String methodName = "getAllFCPorts";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_FCPort>  fcpV        = new Vector<TPC_FCPort>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.FCPORT_QUERY);

            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id              = Integer.toString(dbRS.getInt("ID"));
                String name                = dbRS.getString("NAME");
                short  nameFormat             = dbRS.getShort("NM_FORMAT");
                short  type                = dbRS.getShort("TYPE");
                // OP_STATUS is read as an int, and wasNull is checked right after, before EL_NAME
                // is read. That keeps the check tied to OP_STATUS under the usual result-set rule
                // that wasNull reports on the last column read.
                int status                 = dbRS.getInt("OP_STATUS");

                // Only an OP_STATUS of 0 is kept; a missing or other value becomes 2
                if ( dbRS.wasNull() || ( status!=0) ){
                    // Worked example: OP_STATUS 0 stays 0, a stored 3 or 7 becomes 2, and a NULL
                    // column becomes 2 whatever number getInt returned for it. Callers of this
                    // method only ever see status 0 or 2.
                    status =  2;
                }

                // EL_NAME must stay after the status check. Reading it first would make wasNull
                // describe EL_NAME instead of OP_STATUS.
                String element_name        = dbRS.getString("EL_NAME");

                TPC_FCPort fcPort = new TPC_FCPort (tpc_id);

                fcPort.setName(name);
                fcPort.setNameFormat(nameFormat);
                fcPort.setType(type);	

                // The status handed to the port is the normalized value, 0 or 2, not the raw
                // column.
                fcPort.setStatus (status);
                fcPort.setElementName(element_name);

                fcpV.add(fcPort);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of fcports
        return fcpV.toArray(new TPC_FCPort[fcpV.size()]);
    }

    /**
     * Retrieve a specific {@link TPC_FCPort} from persistent storage
     * based on TPC ID.
     * @param fcPort_TPC_ID The TPC ID for the {@link TPC_FCPort} in question
     * @return A {@link TPC_FCPort}
     * @throws TPCServerException
     */
    public TPC_FCPort getFCPortInstance(String fcPort_TPC_ID) throws TPCServerException {
        // Looks up one port by its numeric ID with FCPORT_INSTANCE_QUERY. The loop reassigns
        // fcPort on every row, so if several rows match, the last one is returned. If no row
        // matches, the method returns null, and callers must check for it.
        String methodName = "getFCPortInstance";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        TPC_FCPort  fcPort                   = null;

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.FCPORT_INSTANCE_QUERY);
            // The string ID is parsed with Integer.parseInt: "120" binds 120, while a non-numeric
            // ID throws NumberFormatException before the query runs. The connection opened just
            // above is still closed by the finally block.
            dbPS.setInt(1,Integer.parseInt(fcPort_TPC_ID));
            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id              = Integer.toString(dbRS.getInt("ID"));
                String name                = dbRS.getString("NAME");
                short  nameFormat          = dbRS.getShort("NM_FORMAT");
                short  type                = dbRS.getShort("TYPE");
                int status                 = dbRS.getInt("OP_STATUS");

                // Only an OP_STATUS of 0 is kept; a missing or other value becomes 2
                if ( dbRS.wasNull() || ( status!=0) ){
                    // Same mapping as in getAllFCPorts(): anything other than a stored 0,
                    // including NULL, becomes 2, so a port returned here has status 0 or 2.
                    status =  2;
                }

                String element_name        = dbRS.getString("EL_NAME");

                // A new object is made for each row rather than updating one object, so an earlier
                // row's values never leak into the object that is returned.
                fcPort = new TPC_FCPort (tpc_id);

                fcPort.setName(name);
                fcPort.setNameFormat(nameFormat);
                fcPort.setType(type);	

                fcPort.setStatus (status);
                fcPort.setElementName(element_name);

            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the fcport, or null if none was found
        return fcPort;
    }


    /**
     * Retrieves a {@link TPC_FCPort}'s {@link TPC_ZoneMember} from persistent storage.
     * @param fcport
     * @return A {@link TPC_ZoneMember} associated with the {@link TPC_FCPort}
     * @throws TPCServerException
     */
    public TPC_ZoneMember getZoneMember(TPC_FCPort fcport) throws TPCServerException {

        // Finds a zone member by the port's name, not its numeric ID, using GETZONEMEMBER. Only
        // the first row is read, because the code uses if rather than while. Further rows are
        // ignored, and no rows yields null.
        String methodName = "getZoneMember";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        TPC_ZoneMember zoneMember = null;

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.GETZONEMEMBER);
            // The lookup key is the port name string, so ports that share a name resolve to the
            // same zone member.
            dbPS.setString(1, fcport.getName());
            dbRS= dbPS.executeQuery();

            if(dbRS.next()) {
                // ZONE_MEMBER_ID becomes the string ID by concatenation, so 9 gives "9". TYPE is
                // passed as an int, not narrowed to a short as port types are.
                zoneMember = new TPC_ZoneMember("" + dbRS.getInt("ZONE_MEMBER_ID"));
                zoneMember.setName(dbRS.getString("MEMBER_NAME"));
                zoneMember.setType(dbRS.getInt("TYPE"));
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the zone member, or null if none was found
        return zoneMember;
    }



    /**
     * Retrieves all the {@link TPC_DataPath}s in the model storage
     * 
     * @return All {@link TPC_DataPath}s in persistent storage
     * @throws TPCServerException
     */
    public TPC_DataPath[] 
                          getAllDataPaths() throws TPCServerException{
        // Runs DATA_PATH_QUERY with no parameters and maps each row to a TPC_DataPath that links
        // an initiator port, a target port, a LUN and a volume by their numeric IDs.
        String methodName = "getAllDataPaths";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_DataPath> dataPathV      = new Vector<TPC_DataPath>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.DATA_PATH_QUERY);
            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                // The path's own ID becomes decimal text, while the four linked IDs below stay
                // ints, so comparing them with a port's string TPC ID needs a conversion.
                String tpc_id               = Integer.toString(dbRS.getInt("ID"));
                int srcID                   = dbRS.getInt("SRC_ID");
                int dstID                   = dbRS.getInt("DST_ID");	
                int lunID                   = dbRS.getInt("LUN_ID");
                int dev_lunID               = dbRS.getInt("DEV_LUN_ID");
                int volID                   = dbRS.getInt("VOL_ID");

                TPC_DataPath dataPath = new TPC_DataPath (tpc_id);
                // SRC_ID fills the initiator port and DST_ID the target port. Swapping these two
                // setters would swap the initiator and target of every path returned.
                dataPath.setTPC_ID_InitiatorPort(srcID);
                dataPath.setTPC_ID_TargetPort(dstID);
                dataPath.setTPC_ID_LUN(lunID);
                // VOL_ID is stored as the volume link; LUN_ID goes to the LUN link above.
                dataPath.setTPC_ID_Volume(volID);

                dataPathV.add(dataPath);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            // This catch also writes the exception itself to the message logger, so the message
            // log for this method holds both the error key and the exception record.
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC,this, methodName, sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of dataPaths
        return dataPathV.toArray(new TPC_DataPath[dataPathV.size()]);
    } 


    /**
     * Retrieves {@link TPC_SoftwareIdentity}s from persistent storage
     * associated with the input {@link TPC_ComputerSystem}
     * @param computerSystem
     * @return All {@link TPC_SoftwareIdentity}s associated with the input {@link TPC_ComputerSystem}
     * @throws TPCServerException
     */
    public TPC_SoftwareIdentity[] 
                                  getAllSoftwareIdentities(TPC_ComputerSystem computerSystem) throws TPCServerException{
        // Uses the computer system's ID to run COMPUTER_SYSTEM_2_SOFTWARE_IDENTITY_QUERY and
        // returns one TPC_SoftwareIdentity per row. A system with no matching rows gives a
        // zero-length array.
        String methodName = "getAllSoftwareIdentities";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_SoftwareIdentity> sidV      = new Vector<TPC_SoftwareIdentity>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS  = dbCon.prepareStatement(TPCQueryConstants.COMPUTER_SYSTEM_2_SOFTWARE_IDENTITY_QUERY);

            // The ID is read from the argument, so computerSystem must be non-null and hold a
            // decimal TPC ID, as made by the computer-system queries above.
            String cs_tpc_id = computerSystem.getTPC_ID();
            dbPS.setInt(1,Integer.parseInt(cs_tpc_id));

            dbRS = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id           = Integer.toString(dbRS.getInt("ID"));
                // OS is a numeric column stored on the identity as decimal text, so 12 becomes
                // "12". Version and manufacturer are copied as strings without any change.
                String os    	        = Integer.toString(dbRS.getInt("OS"));
                String version     	    = dbRS.getString("VER");
                String manufacturer     = dbRS.getString("MANF");

                // Here the identity's ID comes from the row's own ID column.
                // getAllDataPathsWithSoftwareIdentity instead gives its identities the computer's
                // ID.
                TPC_SoftwareIdentity sID = new TPC_SoftwareIdentity (tpc_id);
                sID.setOperatingSystem(os);
                sID.setVersion(version);
                sID.setManufacturer(manufacturer);

                sidV.add(sID);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of software identities
        return sidV.toArray(new TPC_SoftwareIdentity[sidV.size()]);
    }

    /**
     * Retrieves all {@link TPC_PhysicalPackage}s associated with a {@link TPC_ComputerSystem}
     * @param computerSystem
     * @return All {@link TPC_PhysicalPackage}s associated with the input {@link TPC_ComputerSystem}
     * @throws TPCServerException
     */
    public TPC_PhysicalPackage[] 
                                 getAllPhysicalPackages(TPC_ComputerSystem computerSystem) throws TPCServerException{
        // Returns one TPC_PhysicalPackage per row of COMPUTER_SYSTEM_2_PHYSICAL_PACKAGE_QUERY,
        // with driver, manufacturer, model and firmware text copied from the row.
        String methodName = "getAllPhysicalPackages";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_PhysicalPackage> ppV      = new Vector<TPC_PhysicalPackage>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS  = dbCon.prepareStatement(TPCQueryConstants.COMPUTER_SYSTEM_2_PHYSICAL_PACKAGE_QUERY);

            String cs_tpc_id = computerSystem.getTPC_ID();
            // The same computer-system ID is bound at positions 1 to 4. The number of setInt calls
            // has to match the placeholders in the query constant, so if that query changes, these
            // lines must change with it. Each parse of the same string gives the same int.
            dbPS.setInt(1,Integer.parseInt(cs_tpc_id));  
            dbPS.setInt(2,Integer.parseInt(cs_tpc_id)); 
            dbPS.setInt(3,Integer.parseInt(cs_tpc_id)); 
            dbPS.setInt(4,Integer.parseInt(cs_tpc_id)); 

            dbRS = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id           = Integer.toString(dbRS.getInt("ID"));
                String driver    	    = dbRS.getString("DRV");
                String manufacturer  	= dbRS.getString("MANF");
                String model     	    = dbRS.getString("MODEL");
                // The FV column fills the firmware field, and DRV fills the driver field below.
                // The column names differ from the setter names, so keep them paired as shown when
                // editing.
                String firmwareVer  	= dbRS.getString("FV");

                TPC_PhysicalPackage phyPac = new TPC_PhysicalPackage (tpc_id);
                phyPac.setDriver(driver);	
                phyPac.setManufacturer(manufacturer);
                phyPac.setModel(model);	
                phyPac.setFirmware(firmwareVer);

                ppV.add(phyPac);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of physical packages
        return ppV.toArray(new TPC_PhysicalPackage[ppV.size()]);
    }

    /**
     * Retrieves {@link TPC_DataPath}s associated with the input {@link TPC_FCPort}
     * @param port
     * @return All {@link TPC_DataPath}s associated with the input {@link TPC_FCPort}
     * @throws TPCServerException
     */
    public TPC_DataPath[] getAllDataPaths(TPC_FCPort port) throws TPCServerException {
        // Same row mapping as getAllDataPaths(), but PORT_2_DATA_PATH_QUERY is filtered by the
        // port's ID. A port with no paths gives a zero-length array.
        String methodName = "getAllDataPaths";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_DataPath> dataPathV      = new Vector<TPC_DataPath>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.PORT_2_DATA_PATH_QUERY);

            // Both placeholders receive the same port ID. getTPC_ID is called and parsed twice,
            // and both calls must give the same decimal text for the two bindings to agree.
            dbPS.setInt(1,Integer.parseInt(port.getTPC_ID()));
            dbPS.setInt(2,Integer.parseInt(port.getTPC_ID()));            
            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id               = Integer.toString(dbRS.getInt("ID"));
                int srcID                   = dbRS.getInt("SRC_ID");
                int dstID                   = dbRS.getInt("DST_ID");	
                int lunID                   = dbRS.getInt("LUN_ID");
                int dev_lunID               = dbRS.getInt("DEV_LUN_ID");
                int volID                   = dbRS.getInt("VOL_ID");

                TPC_DataPath dataPath = new TPC_DataPath (tpc_id);
                // As in the unfiltered version, SRC_ID is the initiator and DST_ID the target, so
                // the argument port can appear on either side of the paths returned.
                dataPath.setTPC_ID_InitiatorPort(srcID);
                dataPath.setTPC_ID_TargetPort(dstID);
                dataPath.setTPC_ID_LUN(lunID);
                dataPath.setTPC_ID_Volume(volID);

                dataPathV.add(dataPath);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);	
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of dataPaths
        return dataPathV.toArray(new TPC_DataPath[dataPathV.size()]);
    }


    /**
     * Retrieves all {@link TPC_DataPathWithSoftwareIdentity}s 
     * associated with the input {@link TPC_FCPort}
     * @param port
     * @return All {@link TPC_DataPathWithSoftwareIdentity}s associated with the input {@link TPC_FCPort}
     * @throws TPCServerException
     */
    public TPC_DataPathWithSoftwareIdentity[] 
                                              getAllDataPathsWithSoftwareIdentity(TPC_FCPort port) throws TPCServerException {
        // Pairs each row's volume ID with a software identity built from the same row, using
        // PORT_2_DATA_PATH_WITH_SOFTWARE_IDENTITY_QUERY filtered by the port's ID. A port with no
        // rows gives a zero-length array.
        String methodName = "getAllDataPathsWithSoftwareIdentity";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }  
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_DataPathWithSoftwareIdentity> dataPathV      = new Vector<TPC_DataPathWithSoftwareIdentity>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.PORT_2_DATA_PATH_WITH_SOFTWARE_IDENTITY_QUERY);

            // The port ID is bound at both positions before executeQuery, as in the other
            // two-placeholder port queries.
            dbPS.setInt(1,Integer.parseInt(port.getTPC_ID()));
            dbPS.setInt(2,Integer.parseInt(port.getTPC_ID()));            
            dbRS   = dbPS.executeQuery();

            // volID starts at -1, but every row overwrites it before it is used, so -1 never
            // reaches a result object.
            int volID = -1;
            // A new TPC_SoftwareIdentity is created for each row, so every
            // TPC_DataPathWithSoftwareIdentity built below has its own instance.
            TPC_SoftwareIdentity swIdentity = null;
            TPC_DataPathWithSoftwareIdentity dataPathWithSoftwareIdentity = null;

            while (dbRS.next()) {
                volID        = dbRS.getInt("VOL_ID");
                // COMPUTER_ID and OS are both turned into decimal text, so 88 becomes "88". VER
                // and MANF are copied as strings.
                String compID                = Integer.toString(dbRS.getInt("COMPUTER_ID"));
                String os    	             = Integer.toString(dbRS.getInt("OS"));
                String version     	         = dbRS.getString("VER");
                String manufacturer          = dbRS.getString("MANF");

                // The identity is made with an empty ID and then given COMPUTER_ID through
                // setTPC_ID. So its ID names the computer, for example "88", rather than coming
                // from a software-identity ID column as in getAllSoftwareIdentities.
                swIdentity = new TPC_SoftwareIdentity("");
                swIdentity.setTPC_ID(compID);
                swIdentity.setOperatingSystem(os);
                swIdentity.setVersion(version);
                swIdentity.setManufacturer(manufacturer);

                // One result object is added per row. Two rows with the same volume and computer
                // give two equal-looking entries, because nothing here merges duplicates.
                dataPathWithSoftwareIdentity = new TPC_DataPathWithSoftwareIdentity(volID, swIdentity);
                dataPathV.add(dataPathWithSoftwareIdentity);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);	
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of dataPaths with software identities
        return dataPathV.toArray(new TPC_DataPathWithSoftwareIdentity[dataPathV.size()]);		
    }


    /**
     * Retrieve {@link TPC_FCPort}s associated with a {@link TPC_FCPort}
     * @param srcPort
     * @return All {@link TPC_FCPort}s associated with the input {@link TPC_FCPort}
     * @throws TPCServerException
     */
    public TPC_FCPort[] 
                        getAllFCPorts(TPC_FCPort srcPort) throws TPCServerException {
        // Returns the ports that FCPORT_2_FCPORT_QUERY relates to srcPort, with the source port's
        // ID bound at both positions. Rows are mapped like getAllFCPorts(), including the status
        // normalization to 0 or 2.
        String methodName = "getAllFCPorts";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_FCPort>  fcpV        = new Vector<TPC_FCPort>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.FCPORT_2_FCPORT_QUERY);
            // srcPort must be non-null with a decimal TPC ID; otherwise a NullPointerException or
            // NumberFormatException escapes without being wrapped.
            dbPS.setInt(1,Integer.parseInt(srcPort.getTPC_ID()));  
            dbPS.setInt(2,Integer.parseInt(srcPort.getTPC_ID()));   
            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id              = Integer.toString(dbRS.getInt("ID"));
                String name                = dbRS.getString("NAME");
                short  nameFormat          = dbRS.getShort("NM_FORMAT");
                short  type                = dbRS.getShort("TYPE");
                int status                 = dbRS.getInt("OP_STATUS");

                // Only an OP_STATUS of 0 is kept; a missing or other value becomes 2
                if ( dbRS.wasNull() || ( status!=0) ){
                    // A NULL or non-zero OP_STATUS becomes 2 here too. A related port with a
                    // stored status of 4 is therefore returned with status 2.
                    status =  2;
                } 	 
                String element_name        = dbRS.getString("EL_NAME");

                TPC_FCPort fcPort = new TPC_FCPort (tpc_id);

                fcPort.setName(name);
                fcPort.setNameFormat(nameFormat);
                fcPort.setType(type);	 	

                fcPort.setStatus (status);
                fcPort.setElementName(element_name);

                fcpV.add(fcPort);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of fcports
        return fcpV.toArray(new TPC_FCPort[fcpV.size()]);
    }


    /**
     * Retrieve {@link TPC_FCPort}s associated with a {@link TPC_AdminDomain}
     * @param adminDomain
     * @return All {@link TPC_FCPort}s associated with the input {@link TPC_AdminDomain}
     * @throws TPCServerException
     */
    public TPC_FCPort[] 
                        getAllFCPorts(TPC_AdminDomain adminDomain)  throws TPCServerException {
        // Returns the ports of one admin domain through ADMIN_DOMAIN_2_FCPORT_QUERY, bound to the
        // domain's ID. The domain ID comes from FABRIC_ID text, as set by the admin-domain
        // queries.
        String methodName = "getAllFCPorts";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_FCPort>  fcpV        = new Vector<TPC_FCPort>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.ADMIN_DOMAIN_2_FCPORT_QUERY);

            // A domain ID such as "17" binds 17. Domains built by this class always carry
            // FABRIC_ID digits, so parsing them succeeds unless the ID was changed afterwards.
            dbPS.setInt(1,Integer.parseInt(adminDomain.getTPC_ID()));    
            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id              = Integer.toString(dbRS.getInt("ID"));
                String name                = dbRS.getString("NAME");
                short nameFormat                = dbRS.getShort("NM_FORMAT");
                short type                = dbRS.getShort("TYPE");
                int status                 = dbRS.getInt("OP_STATUS");

                // Only an OP_STATUS of 0 is kept; a missing or other value becomes 2
                if ( dbRS.wasNull() || ( status!=0) ){
                    // The status is normalized to 0 or 2, so ports from this method match those
                    // from getAllFCPorts() and getAllFCPorts(TPC_FCPort).
                    status =  2;
                }	 

                String element_name        = dbRS.getString("EL_NAME");

                TPC_FCPort fcPort = new TPC_FCPort (tpc_id);

                fcPort.setName(name);
                fcPort.setNameFormat(nameFormat);	
                fcPort.setType(type);	 
                fcPort.setStatus (status);
                fcPort.setElementName(element_name);

                fcpV.add(fcPort);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of fcports
        return fcpV.toArray(new TPC_FCPort[fcpV.size()]);
    }


    /**
     * Retrieve {@link TPC_AdminDomain}s associated with a {@link TPC_FCPort} from persistent storage.
     * @param fcPort
     * @return All {@link TPC_AdminDomain}s associated with the input {@link TPC_FCPort}
     * @throws TPCServerException
     */
    public TPC_AdminDomain[] 
                             getAllAdminDomains(TPC_FCPort fcPort) throws TPCServerException {
        // Returns the admin domains linked to one port through FCPORT_2_ADMIN_DOMAIN_QUERY. The
        // row mapping is the same as in the other admin-domain methods, including the fixed
        // description and ACTIVE as the status.
        String methodName = "getAllAdminDomains";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_AdminDomain>  adV        = new Vector<TPC_AdminDomain>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.FCPORT_2_ADMIN_DOMAIN_QUERY);
            // One placeholder is bound to the port's parsed ID; a port with no domains gives a
            // zero-length array.
            dbPS.setInt(1, Integer.parseInt(fcPort.getTPC_ID()));
            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                int tpc_id                 = dbRS.getInt("FABRIC_ID");
                String fabric_wwn          = dbRS.getString("FABRIC_WWN");
                String parent_fabric_wwn   = dbRS.getString("PARENT_FABRIC_WWN");
                String san_wwn             = dbRS.getString("SAN_WWN");
                short  status              = dbRS.getShort("ACTIVE");
                String element_name        = dbRS.getString("EL_NAME");

                TPC_AdminDomain adminDomain = new TPC_AdminDomain("" + tpc_id);
                adminDomain.setName(fabric_wwn);
                adminDomain.setParentName(parent_fabric_wwn);
                adminDomain.setStatus(status);
                adminDomain.setElementName(element_name);
                adminDomain.setDescription("AdminDomain");
                adV.add(adminDomain);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of adminDomains
        return adV.toArray(new TPC_AdminDomain[adV.size()]);

    }
    /**
     * Retrieves {@link TPC_DataPath}s connected to a {@link TPC_FCPort}
     * @param port
     * @return All {@link TPC_DataPath}s connected to the input
     * @throws TPCServerException
     */
    public TPC_DataPath[] 
                          getAllConnectedDataPaths(TPC_FCPort port) throws TPCServerException {
        // Differs from getAllDataPaths(TPC_FCPort) only in running
        // PORT_2_CONNECTED_DATA_PATH_QUERY. The port ID binding and the row mapping are identical,
        // so any change to the mapping should be made in both methods.
        String methodName = "getAllConnectedDataPaths";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_DataPath> dataPathV      = new Vector<TPC_DataPath>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.PORT_2_CONNECTED_DATA_PATH_QUERY);  
            // The port ID fills both placeholders, as in the other port-to-path query.
            dbPS.setInt(1,Integer.parseInt(port.getTPC_ID()));   
            dbPS.setInt(2,Integer.parseInt(port.getTPC_ID()));            
            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id               = Integer.toString(dbRS.getInt("ID"));
                int srcID                   = dbRS.getInt("SRC_ID");
                int dstID                   = dbRS.getInt("DST_ID");	
                int lunID                   = dbRS.getInt("LUN_ID");
                int dev_lunID               = dbRS.getInt("DEV_LUN_ID");
                int volID                   = dbRS.getInt("VOL_ID");

                TPC_DataPath dataPath = new TPC_DataPath (tpc_id);
                dataPath.setTPC_ID_InitiatorPort(srcID);
                dataPath.setTPC_ID_TargetPort(dstID);
                dataPath.setTPC_ID_LUN(lunID);
                dataPath.setTPC_ID_Volume(volID);

                dataPathV.add(dataPath);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);	
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of dataPaths
        return dataPathV.toArray(new TPC_DataPath[dataPathV.size()]);
    }


    /**
     * Retrieves {@link TPC_FCPort}s from zones common to {@link TPC_FCPort}
     * @param fcPort
     * @return All {@link TPC_FCPort}s from zones containing the input {@link TPC_FCPort}
     * @throws TPCServerException
     */
    public TPC_FCPort[] 
                        getAllFCPortsFromZonesContainingFCPort(TPC_FCPort fcPort)  throws TPCServerException {
        // Returns the ports that FCPORT_ZONES_2_FCPORTS_QUERY links to fcPort, with the port's ID
        // as the single parameter. Whether the input port itself is among the results depends on
        // the query alone; this method does not filter it out.
        String methodName = "getAllFCPortsFromZonesContainingFCPort";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_FCPort>  fcpV        = new Vector<TPC_FCPort>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.FCPORT_ZONES_2_FCPORTS_QUERY);

            // Unlike getZoneMember, which looks up by port name, this query is keyed on the
            // numeric port ID.
            dbPS.setInt(1,Integer.parseInt(fcPort.getTPC_ID()));    
            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id              = Integer.toString(dbRS.getInt("ID"));
                String name                = dbRS.getString("NAME");
                short  nameFormat          = dbRS.getShort("NM_FORMAT");
                short  type                = dbRS.getShort("TYPE");
                int status                 = dbRS.getInt("OP_STATUS");

                // Only an OP_STATUS of 0 is kept; a missing or other value becomes 2
                if ( dbRS.wasNull() || ( status!=0) ){
                    // Ports from this method also come back with status 0 or 2, whatever was
                    // stored.
                    status =  2;
                }

                String element_name        = dbRS.getString("EL_NAME");

                // The local variable is named port because the parameter already uses the name
                // fcPort; each row gets its own object.
                TPC_FCPort port = new TPC_FCPort (tpc_id);
                port.setName(name);
                port.setNameFormat(nameFormat);
                port.setType(type);	

                port.setStatus (status);
                port.setElementName(element_name);
                fcpV.add(port);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of fcports
        return fcpV.toArray(new TPC_FCPort[fcpV.size()]);
    }

    /**
     * Retrieve all {@link TPC_ComputerSystem} instances associated with a {@link TPC_AdminDomain}
     * @param adminDomain
     * @return All {@link TPC_ComputerSystem}s associated with the input {@link TPC_AdminDomain}
     * @throws TPCServerException
     */
    public TPC_ComputerSystem[] 
                                getAllComputerSystems(TPC_AdminDomain adminDomain) throws TPCServerException {
        // Returns the computer systems of one admin domain through
        // ADMIN_DOMAIN_2COMPUTER_SYSTEM_QUERY. The DEDICATED and NM_FORMAT conversions follow the
        // same rules, and the same exceptions on bad text, as getAllComputerSystems().
        String methodName = "getAllComputerSystems";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_ComputerSystem> csV      = new Vector<TPC_ComputerSystem>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS  = dbCon.prepareStatement(TPCQueryConstants.ADMIN_DOMAIN_2COMPUTER_SYSTEM_QUERY);

            // The domain ID is parsed once and reused for all four placeholders, so a bad ID fails
            // before any binding and cannot leave the statement partly bound.
            int admin_domain_tpc_id = Integer.parseInt(adminDomain.getTPC_ID());

            dbPS.setInt(1,admin_domain_tpc_id);    
            dbPS.setInt(2,admin_domain_tpc_id);   
            dbPS.setInt(3,admin_domain_tpc_id);
            dbPS.setInt(4,admin_domain_tpc_id);

            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id              = Integer.toString(dbRS.getInt("ID"));
                String name                = dbRS.getString("NAME");
                int nameFormat             = dbRS.getInt("NM_FORMAT");
                int status                 = dbRS.getInt("OP_STATUS");
                String dedicatedStr        = dbRS.getString("DEDICATED");
                String element_name        = dbRS.getString("EL_NAME");

                // DEDICATED is a comma-separated list of numeric values
                String[] dedicatedStrArray = dedicatedStr.split("\\,");
                short[] dedicated = new short[dedicatedStrArray.length];
                for (int idx = 0; idx < dedicated.length; idx++) {
                    dedicated[idx] = Short.parseShort(dedicatedStrArray[idx]);
                }

                TPC_ComputerSystem computerSystem = new TPC_ComputerSystem (tpc_id);
                computerSystem.setName(name);
                // An NM_FORMAT of 2 passes as "2" and becomes the short 2. Values above 32767
                // throw NumberFormatException rather than wrapping.
                computerSystem.setNameFormat(Short.parseShort(Integer.toString(nameFormat)));
                computerSystem.setStatus(status);
                computerSystem.setDedicated(dedicated);
                computerSystem.setElementName(element_name);
                csV.add(computerSystem);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName,sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of computerSystems
        return csV.toArray(new TPC_ComputerSystem[csV.size()]);
    }


    /**
     * Retrieve {@link TPC_AdminDomain}s associated with a {@link TPC_ComputerSystem}
     * @param computerSystem
     * @return All {@link TPC_AdminDomain}s associated with the input {@link TPC_ComputerSystem}
     * @throws TPCServerException
     */
    public TPC_AdminDomain[] 
                             getAllAdminDomains(TPC_ComputerSystem computerSystem) throws TPCServerException {
        // Returns the admin domains linked to a computer system through
        // COMPUTER_SYSTEM_2_ADMIN_DOMAIN_QUERY, mapping rows like the other admin-domain methods.
        String methodName = "getAllAdminDomains";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_AdminDomain>  adV        = new Vector<TPC_AdminDomain>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.COMPUTER_SYSTEM_2_ADMIN_DOMAIN_QUERY);

            // Parsed once and bound at positions 1 to 4; the number of bindings must match the
            // placeholders in the query constant.
            int cs_tpc_id = Integer.parseInt(computerSystem.getTPC_ID());

            dbPS.setInt(1,cs_tpc_id);    
            dbPS.setInt(2,cs_tpc_id);   
            dbPS.setInt(3,cs_tpc_id);
            dbPS.setInt(4,cs_tpc_id);

            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                int tpc_id                 = dbRS.getInt("FABRIC_ID");
                String fabric_wwn          = dbRS.getString("FABRIC_WWN");
                String parent_fabric_wwn   = dbRS.getString("PARENT_FABRIC_WWN");
                String san_wwn             = dbRS.getString("SAN_WWN");
                short  status              = dbRS.getShort("ACTIVE");
                String element_name        = dbRS.getString("EL_NAME");

                TPC_AdminDomain adminDomain = new TPC_AdminDomain("" + tpc_id);
                adminDomain.setName(fabric_wwn);
                adminDomain.setParentName(parent_fabric_wwn);
                adminDomain.setStatus(status);
                adminDomain.setElementName(element_name);
                adminDomain.setDescription("AdminDomain");
                adV.add(adminDomain);
            }

        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);

        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of adminDomains
        return adV.toArray(new TPC_AdminDomain[adV.size()]);
    }


    /**
     * Retrieve {@link TPC_FCPort}s associated with a {@link TPC_ComputerSystem}
     * @param computerSystem
     * @return All {@link TPC_FCPort}s associated with the input {@link TPC_ComputerSystem}
     * @throws TPCServerException
     */
    public TPC_FCPort[] 
                        getAllFCPorts(TPC_ComputerSystem computerSystem) throws TPCServerException {
        // Returns the ports of one computer system through COMPUTER_SYSTEM_2_FCPORT_QUERY, binding
        // the system's ID at four positions. Unlike the other port queries in this class,
        // OP_STATUS is not normalized.
        String methodName = "getAllFCPorts";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_FCPort>  fcpV        = new Vector<TPC_FCPort>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS   = dbCon.prepareStatement(TPCQueryConstants.COMPUTER_SYSTEM_2_FCPORT_QUERY);

            int cs_tpc_id = Integer.parseInt(computerSystem.getTPC_ID());

            dbPS.setInt(1,cs_tpc_id);    
            dbPS.setInt(2,cs_tpc_id);   
            dbPS.setInt(3,cs_tpc_id);
            dbPS.setInt(4,cs_tpc_id);

            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id              = Integer.toString(dbRS.getInt("ID"));
                String name                = dbRS.getString("NAME");
                short  nameFormat          = dbRS.getShort("NM_FORMAT");
                short  type                = dbRS.getShort("TYPE");
                // OP_STATUS is stored as read, so a stored 5 stays 5 where getAllFCPorts() would
                // give 2. A NULL becomes whatever number getInt returns, since wasNull is not
                // checked.
                int status                 = dbRS.getInt("OP_STATUS");
                String element_name        = dbRS.getString("EL_NAME");

                TPC_FCPort fcPort = new TPC_FCPort (tpc_id);
                fcPort.setName(name);
                fcPort.setNameFormat(nameFormat);
                fcPort.setType(type);	 
                fcPort.setStatus (status);
                fcPort.setElementName(element_name);
                fcpV.add(fcPort);
            }
        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName,sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // An empty result gives a zero-length array. The array is sized from the vector, so
        // toArray fills it in place rather than allocating another.
        return fcpV.toArray(new TPC_FCPort[fcpV.size()]);
    } 


    /**
     * Retrieve {@link TPC_ComputerSystem}s associated with a {@link TPC_FCPort}
     * @param fcPort
     * @return All {@link TPC_ComputerSystem}s associated with the input {@link TPC_FCPort}
     * @throws TPCServerException
     */
    public TPC_ComputerSystem[] 
                                getAllComputerSystems(TPC_FCPort fcPort) throws TPCServerException {
        // Returns the computer systems linked to one port through FCPORT_2_COMPUTER_SYSTEM_QUERY,
        // binding the port's ID at five positions. This method also sets the subsystem type from
        // SUBSYSTEM_TYPE.
        String methodName = "getAllComputerSystems";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                    className, methodName);
        }
        DBConnection              dbCon      = null;
        DBPreparedStatement       dbPS       = null;
        DBResultSet               dbRS       = null;
        Vector <TPC_ComputerSystem> csV      = new Vector<TPC_ComputerSystem>();

        try {
            dbCon = ServiceUtils.getConnection();
            dbPS  = dbCon.prepareStatement(TPCQueryConstants.FCPORT_2_COMPUTER_SYSTEM_QUERY);

            // Parsed once and reused. All five setInt calls must stay in step with the placeholder
            // count of the query constant.
            int port_tpc_id = Integer.parseInt(fcPort.getTPC_ID());

            dbPS.setInt(1, port_tpc_id);    
            dbPS.setInt(2, port_tpc_id);   
            dbPS.setInt(3, port_tpc_id);
            dbPS.setInt(4, port_tpc_id);
            dbPS.setInt(5, port_tpc_id);

            dbRS   = dbPS.executeQuery();

            while (dbRS.next()) {
                String tpc_id              = Integer.toString(dbRS.getInt("ID"));
                String name                = dbRS.getString("NAME");
                int nameFormat             = dbRS.getInt("NM_FORMAT");
                int status                 = dbRS.getInt("OP_STATUS");
                String dedicatedStr        = dbRS.getString("DEDICATED");
                String element_name        = dbRS.getString("EL_NAME");
                // SUBSYSTEM_TYPE is read only in this method, so computer systems returned by the
                // other two computer-system queries never have setSubsystemType called on them.
                String subsystem_type      = dbRS.getString("SUBSYSTEM_TYPE");

                // DEDICATED is a comma-separated list of numeric values
                String[] dedicatedStrArray = dedicatedStr.split("\\,");
                short[] dedicated = new short[dedicatedStrArray.length];
                for (int idx = 0; idx < dedicated.length; idx++) {
                    dedicated[idx] = Short.parseShort(dedicatedStrArray[idx]);
                }

                TPC_ComputerSystem computerSystem = new TPC_ComputerSystem (tpc_id);
                computerSystem.setName(name);
                computerSystem.setNameFormat(Short.parseShort(Integer.toString(nameFormat)));
                computerSystem.setStatus(status);
                computerSystem.setDedicated(dedicated);
                computerSystem.setElementName(element_name);
                computerSystem.setSubsystemType(subsystem_type);
                csV.add(computerSystem);
            }

        } catch (SQLException sqlEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName,sqlEx);
            }
            msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
            MessageHelper.toMessageString(sqlEx);
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
        } finally {
            finallyCheckDBConnection(dbCon);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Return the vector of computersystems
        return csV.toArray(new TPC_ComputerSystem[csV.size()]);
    }

    /**
     * Internal method to ensure database connection gets released
     * @param dbCon
     * @throws TPCServerException
     */
    private void finallyCheckDBConnection(DBConnection dbCon)  throws TPCServerException{
        // Called from the finally block of every query method. A null connection, meaning
        // getConnection never returned, is skipped. A close failure is logged like a query
        // failure, under the same DATA_RETRIEVAL_ERROR key, and thrown as TPCServerException.
        String methodName = "finallyCheckDBConnection";
        if (dbCon != null) {
            try {
                // Only the connection passed in is closed here. The method's trace calls use its
                // own methodName, so a close failure is traced under finallyCheckDBConnection
                // rather than under the query method.
                dbCon.close();
            } catch (SQLException sqlEx) {
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, sqlEx);
                }
                msgLogger.message(IRecordType.TYPE_ERROR,this, methodName, ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR);
                MessageHelper.toMessageString(sqlEx);
                // Callers invoke this from a finally block. So this throw replaces any exception
                // the caller was already propagating, and the caller's trace exit record is not
                // written.
                throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.DATA_RETRIEVAL_ERROR, null), sqlEx);
            }
        }
    }

}
