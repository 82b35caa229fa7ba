package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class defines all functions to access controller data in the T_RES_CONTROLLER table.
 * For a storage subsystem/SMCLI client, the data is retrieved from the T_RES_DISK_GROUP table.
 *
 */
public class TResController extends RepositoryAccess
{
  //SMCLI Computer Accessor
  public TResComputer cmpAccessor = null;

  //Specify if this is a storage subsystem/SMCLI client or not
  private boolean isStorageSubsystem = false;

  /**
   * SQL Select by computer.
   */
  private static final String FETCH_BY_COMPUTER =
    "select controller_id, computer_id, instance_number, bus_number, wwn, driver_name, driver_description, target, controller_type, loop, adapter_pair, array "
    + "from t_res_controller where computer_id = ?";

  /**
   * SQL Select of the disk groups of a storage subsystem, in the column order of FETCH_BY_COMPUTER.
   * The wwn position is filled with -1.
   */
  private static final String FETCH_BY_SS =
    "select disk_group_id, subsystem_id, disk_group_number, width, -1, tag, description, raid_level, loop, da_pair_id, array "
    + "from t_res_disk_group where subsystem_id = ?";

  /**
   * SQL Select controller names based on storage extent
   */
  private static final String FETCH_CTRLR_NAME_BY_STOREXT =
    "select C.name "
    + "from t_res_disk_group C "
    + " where C.disk_group_id in (select E.controller_id from t_res_ext_ctrlr E where E.storext_id = ?) order by C.name";    

  /**
   * SQL select all rows from T_Res_Controller
   */
  private static final String SELECT_ALL_ROWS =
      "select controller_id, computer_id, wwn, wwn_str from t_res_controller";
  
  /**
   * SQL Update controller
   */
  private static final String UPDATE_CONTROLLER_WWN_STR =
      "update t_res_controller set wwn_str = ? where controller_id = ? and "
        + " computer_id = ? and wwn = ?";
    
  /**
   * Appended to SQL Selects. Order by driver name, instance number and bus number descending.
   */
   private final static String ORDER_BY_CLAUSE =
     " order by driver_name desc, instance_number desc, bus_number desc";

   /**
    * Appended to SQL Selects. Order by name and width descending.
    */
    private final static String DG_ORDER_BY_CLAUSE =
      " order by name desc, width desc";    

  /**
   * Insert controller.
   */
  private static final String INSERT =
    "insert into t_res_controller (computer_id, controller_id, "
    + "instance_number, bus_number, wwn, wwn_str, driver_name, driver_description, target, controller_type, "
    + "loop, adapter_pair, array) "
    + "values (?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Insert disk group for CLI-managed storage subsystem
   */
  private static final String INSERT_DG =
    "insert into t_res_disk_group (subsystem_id, disk_group_id, "
    + "width, name, description, raid_level, loop, device_adapter1, array) "
    + "values (?,?,?,?,?,?,?,?,?)";

  /**
   * Update controller
   */
  private static final String UPDATE =
    "update t_res_controller set driver_description = ?, target = ?, controller_type = ?, wwn = ?, wwn_str = ?, "
    + "loop = ?, adapter_pair = ?, array = ? where computer_id = ? and controller_id = ?";

  /**
   * Update disk group
   */
  private static final String UPDATE_DG =
    "update t_res_disk_group set description = ?, raid_level = ?, loop = ?, device_adapter1 = ?, array = ? "
    + "where subsystem_id = ? and disk_group_id = ?";

  /**
   * Delete controller by key
   */
  private static final String DELETE_BY_ID =
    "delete from t_res_controller where computer_id = ? and controller_id=?";

  /**
   * Delete disk group by key for CLI-managed storage subsystem
   */
  private static final String DELETE_BY_DG_ID =
    "delete from t_res_disk_group where subsystem_id = ? and disk_group_id=?";

  /**
   * Delete controller by computer
   */
  private static final String DELETE_BY_COMPUTER =
    "delete from t_res_controller where and computer_id = ?";

  /**
   * Delete disk groups by computer for CLI-managed storage subsystem
   */
  private static final String DELETE_DG_BY_COMPUTER =
    "delete from t_res_disk_group where and subsystem_id = ?";

  /**
   * Constructor for TResController
   *
   */
  public TResController(Connection dbc)
  {
    super(dbc);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResController.class.getName(), "TResController", "dbc");
    tableName = "t_res_controller";

    //Create the Computer Accessor object
    cmpAccessor = new TResComputer(dbc);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResController.class.getName(), "TResController");
  }

  /**
   * Get controller list.
   * @param computerID computer identifier to query
   * @param qualifier = 0 if all controller types; > 0 if only controller type 8;
   *   <0 if all controller types other than 8
   * @return Controller linked list
   */
  public Controller getControllers(int computerID, short qualifier)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResController.class.getName(), "getControllers", "computerID, qualifier");
    Controller ctlrList = null;

    //Check to see if this is a SMCLI storage subsystem
    isStorageSubsystem = cmpAccessor.isStorageSubsystem(computerID);

    StringBuffer buf = new StringBuffer(400);
    if (!isStorageSubsystem) {
      buf.append(FETCH_BY_COMPUTER);
      // Qualifier 0 adds no filter; a positive value keeps only controller type 8 and a negative
      // one excludes it. Only the sign matters, so 5 and 1 behave the same.
      if (qualifier != 0) {
        buf.append(" and controller_type ");
        if (qualifier > 0)
          buf.append("= ");
        else
          buf.append("<> ");
        buf.append(8);
      }
      buf.append(ORDER_BY_CLAUSE);
    } else {
      // Disk groups ignore the qualifier; every disk group of the subsystem is returned.
      buf.append(FETCH_BY_SS);
      buf.append(DG_ORDER_BY_CLAUSE);
    }
    String sqlText = buf.toString();
    buf = null;
    try {
      selectStmt = prepareStmt(sqlText);
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, computerID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      while (nextResult()) {
        Controller ctlr = new Controller();
        fetchController(ctlr);
        // Each row is pushed onto the head of the list, so the list comes out in the reverse of
        // the SQL order: ascending driver name, instance and bus number (or name and width for
        // disk groups).
        ctlr.ctlrNext = ctlrList;
        ctlrList = ctlr;
      }
      closeSelect();
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResController.class.getName(), "getControllers", e);
      stmtType = 0;
      sqlError(e);
    }
    Controller traceResult = ctlrList;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResController.class.getName(), "getControllers", traceResult);
    return traceResult;
  }

  /**
   * Get all controllers
   * @param computerID computer identifier
   * @return Controller linked list
   */
  public Controller getControllers(int computerID)
    throws GeneralException
  {
    return getControllers(computerID, (short) 0);
  }

  /**
   * @param ctlr Store controller data here
   */
  private void fetchController(Controller ctlr)
    throws SQLException, GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResController.class.getName(), "fetchController", "ctlr");
    colIndex = 1;
    ctlr.ctlrID = getInt(resultSet);
    ctlr.ctlrComputerID = getInt(resultSet);
    ctlr.ctlrInstance = getShort(resultSet);
    if (isStorageSubsystem) {
      getShort(resultSet);  // width column, replaced by the disk count below
      //getNumOfDiskGroupDisks for storage subsystem
      TResDiskArray ssAccessor = new TResDiskArray(dbc);
      // The width column is read and discarded so colIndex stays aligned; the bus number slot is
      // instead filled with the count of disks in the disk group, narrowed to short.
      ctlr.ctlrBusNumber = (short)ssAccessor.getNumOfDiskGroupDisks(ctlr.ctlrID);
    } else {
      ctlr.ctlrBusNumber = getShort(resultSet);
    }
    ctlr.ctlrHBAPortWWN = getLong(resultSet);
    ctlr.ctlrDriverName = getString(resultSet);
    ctlr.ctlrDriverDescription = getString(resultSet);
    if (isStorageSubsystem) {
      // For disk groups the target holds the RAID level code from getDiskGroupRAIDLevel, and the
      // type is always 7.
      ctlr.ctlrTarget = getDiskGroupRAIDLevel(getString(resultSet));
      ctlr.ctlrType =  7;
    } else {
      ctlr.ctlrTarget = getShort(resultSet);
      ctlr.ctlrType = getShort(resultSet);
    }
    ctlr.ctlrLoop = getString(resultSet);
    if (isStorageSubsystem)
      ctlr.ctlrAdapterPair = new Integer(getInt(resultSet)).toString();
    else
      ctlr.ctlrAdapterPair = getString(resultSet);
    ctlr.ctlrArray = getString(resultSet);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResController.class.getName(), "fetchController");
  }


  /**
   * Get the names of the disk groups of a storage extent.
   * @param rankID storage extent identifier
   * @return the names, separated by ", "
   */
  public String getControllerNames(int rankID) throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResController.class.getName(), "getControllerNames", "rankID");
    StringBuffer ret = new StringBuffer(20);
     
    StringBuffer buf = new StringBuffer(400);
    buf.append(FETCH_CTRLR_NAME_BY_STOREXT);
    String sqlText = buf.toString();
    buf = null;
    try {
      selectStmt = prepareStmt(sqlText);
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, rankID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      
      // The first name is appended without a separator so the result has the form "a, b, c"; no
      // rows give an empty string.
      if (nextResult())
          { 
            colIndex = 1;
            ret.append(getString(resultSet));
          }
     while (nextResult() ) {
        colIndex = 1;
        ret.append(new String(", "));
        ret.append(getString(resultSet));
      }
      closeSelect();
    }
    catch(SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResController.class.getName(), "getControllerNames", e);
      stmtType = 0;
      sqlError(e);
    }
    String traceResult = ret.toString();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResController.class.getName(), "getControllerNames", traceResult);
    return traceResult;
  }

  /**
   * Insert links of controllers.
   * @param computerID Computer ID (used to determine storage subsystem)
   * @param ctlrList Linked list of controllers to insert into database.
   */
  public void insertControllers(int computerID, Controller ctlrList)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResController.class.getName(), "insertControllers", "ctlrList");
    int identifierCount = 0;
    int identifier;
    Controller ctlr;
    String wwn_str = "";
    try {

      //Get the identifier range
      for (ctlr = ctlrList; ctlr != null; ctlr = ctlr.ctlrNext)
        identifierCount++;
      // One block of identifiers is reserved for the whole list; identifiers are then handed out
      // in list order, so the count must match the number of nodes.
      identifier = getIdentifier(1, identifierCount, dbc);

      //Check to see if this is a SMCLI storage subsystem
      isStorageSubsystem = cmpAccessor.isStorageSubsystem(computerID);
      
      if (isStorageSubsystem) {
    	  insertStmt = prepareStmt(INSERT_DG);
      } else {
    	  insertStmt = prepareStmt(INSERT);
      }

      for (ctlr = ctlrList; ctlr != null; ctlr = ctlr.ctlrNext) {
        ctlr.ctlrID = identifier++;
        stmtPhase = 0;
        colIndex = 1;
        setInt(insertStmt, ctlr.ctlrComputerID);
        setInt(insertStmt, ctlr.ctlrID);
        // The disk group insert has no instance, wwn, wwn_str or type columns, so those binds are
        // skipped and the remaining values shift left to match INSERT_DG's column order.
        if (!isStorageSubsystem)
          setShort(insertStmt, ctlr.ctlrInstance);
        setShort(insertStmt, ctlr.ctlrBusNumber);          
        if (!isStorageSubsystem) {
          // A non-zero WWN is stored as upper-case hex without leading zeros, e.g.
          // 0x500507680140A1B2 becomes "500507680140A1B2"; a zero WWN is stored as "0".
          if(ctlr.ctlrHBAPortWWN!=0){
           wwn_str = Long.toHexString(ctlr.ctlrHBAPortWWN);
           wwn_str= wwn_str.toUpperCase();
          }
          else wwn_str="0";
          setLong(insertStmt, ctlr.ctlrHBAPortWWN);
          setString(insertStmt, wwn_str);
        }
        setString(insertStmt, ctlr.ctlrDriverName);
        setString(insertStmt, ctlr.ctlrDriverDescription);
        setShort(insertStmt, ctlr.ctlrTarget);
        if (!isStorageSubsystem)
          setShort(insertStmt, ctlr.ctlrType);
        setString(insertStmt, ctlr.ctlrLoop);
        setString(insertStmt, ctlr.ctlrAdapterPair);
        setString(insertStmt, ctlr.ctlrArray);
        executeUpdate(insertStmt);
        // Each row is committed on its own, so a failure part way leaves earlier rows in the
        // table.
        dbc.commit();
      }
      closeInsert();
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResController.class.getName(), "insertControllers", e);
      stmtType = 1;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResController.class.getName(), "insertControllers");
  }

  /**
   * Returns the RAID level of a disk group given an input string
   * @param raidLevel a string representing the disk group's RAID level
   * @return the short value that represents the disk group's RAID level.
   *  Otherwise, a value of 11 if the raid level is not recognized.
   */
  private short getDiskGroupRAIDLevel(String raidLevel) {
    //By default, if no raid level matches, return 11
    short result = 11;
    
    if ("raid5".equalsIgnoreCase(raidLevel)) {
      result = 0;
    } else if ("raid10".equalsIgnoreCase(raidLevel)) {
       result = 1;
    } else if ("jbod".equalsIgnoreCase(raidLevel)) {
       result = 2;
    } else if ("raid0".equalsIgnoreCase(raidLevel)) {
       result = 3;
    } else if ("raid1".equalsIgnoreCase(raidLevel)) {
       result = 4;
    } else if ("raid2".equalsIgnoreCase(raidLevel)) {
       result = 5;
    } else if ("raid3".equalsIgnoreCase(raidLevel)) {
       result = 6;
    } else if ("raid4".equalsIgnoreCase(raidLevel)) {
       result = 7;
    } else if ("raid6".equalsIgnoreCase(raidLevel)) {
       result = 8;
    } else if ("raid51".equalsIgnoreCase(raidLevel)) {
       result = 9;
    } else if ("raid15".equalsIgnoreCase(raidLevel)) {
       result = 9;
    }
    
    return result;
  }

  /**
   * Update links of controllers.
   * @param computerID Computer ID (used to determine storage subsystem)
   * @param ctlrList Linked list of controllers to update in database
   *
   * The only Controller fields updated are these:
   * String ctlrDriverDescription
   * short ctlrTarget
   * short ctlrType (not for storage subsystems)
   * long ctlrHBAPortWWN (not for storage subsystems)
   * String ctlrLoop
   * String ctlrAdapterPair
   * String ctlrArray
   */
  public void updateControllers(int computerID, Controller ctlrList)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResController.class.getName(), "updateControllers", "ctlrList");
    Controller ctlr;
    String wwn_str = "";
        
    //Check to see if this is a SMCLI storage subsystem
    isStorageSubsystem = cmpAccessor.isStorageSubsystem(computerID);
    
    // This runs outside the try, so only SQLExceptions from the loop are routed to sqlError.
    if (isStorageSubsystem)
      updateStmt = prepareStmt(UPDATE_DG);
    else
      updateStmt = prepareStmt(UPDATE);
    try {
      for (ctlr = ctlrList; ctlr != null; ctlr = ctlr.ctlrNext) {
        stmtPhase = 0;
        colIndex = 1;
        setString(updateStmt, ctlr.ctlrDriverDescription);
        setShort(updateStmt, ctlr.ctlrTarget);
        // UPDATE_DG has no type or WWN columns, so these binds are only made for plain
        // controllers, keeping the bind order aligned with the chosen statement.
        if (!isStorageSubsystem) {
          if(ctlr.ctlrHBAPortWWN!=0){
            wwn_str = Long.toHexString(ctlr.ctlrHBAPortWWN);
            wwn_str= wwn_str.toUpperCase();
           }
           else wwn_str="0";
          setShort(updateStmt, ctlr.ctlrType);
          setLong(updateStmt, ctlr.ctlrHBAPortWWN);         
          setString(updateStmt, wwn_str);
        }
        setString(updateStmt, ctlr.ctlrLoop);
        setString(updateStmt, ctlr.ctlrAdapterPair);
        setString(updateStmt, ctlr.ctlrArray);
        // The key columns are bound last because they come after the set list in both update
        // statements.
        setInt(updateStmt, ctlr.ctlrComputerID);
        setInt(updateStmt, ctlr.ctlrID);
        executeUpdate(updateStmt);
        dbc.commit();
      }
      closeUpdate();
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResController.class.getName(), "updateControllers", e);
      stmtType = 2;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResController.class.getName(), "updateControllers");
  }
 
  /**
   * Fill in wwn_str for all controllers that have none, using a batch update
   * and, if the batch fails, one update per row.
   */
  public void updateControllersForWWN( )
   {
     if (TraceLogger.enableTrace)
       TraceLogger.entry(TResController.class.getName(), "updateControllers", "ctlrList");
     Controller ctlr;
     Controller ctlrList = null;
     String wwn_str = "";
     PreparedStatement ps = null;
     PreparedStatement psUpdate = null;
     ResultSet rs = null;
     int counter = 0;
     String errorText = null;
     boolean batchFailed = false;
     int numUpdated = 0;

     /**
      * Build a linked list of all controllers whose wwn_str is null, 0 or FFFFFFFFFFFFFFFF
      */
     String tmpWWN = null;
     try
     {
      ps = dbc.prepareStatement(SELECT_ALL_ROWS);
      stmtPhase = 3;
      rs = ps.executeQuery();
      stmtPhase = 1;
      while (rs.next())
      {
        tmpWWN = null;
        ctlr = new Controller();
        ctlr.ctlrID = rs.getInt(1);
        ctlr.ctlrComputerID= rs.getInt(2);
        ctlr.ctlrHBAPortWWN = rs.getLong(3);
        tmpWWN = rs.getString(4);        
        
        // Only rows whose text WWN is missing, "0" or all F's are collected; rows with any other
        // value are left as they are.
        if (tmpWWN == null || tmpWWN.equals("0")
            || tmpWWN.equals("FFFFFFFFFFFFFFFF") )
        {
          // Update wwns for only those records that don't have wwn updated 
        	counter++;
            ctlr.ctlrNext = ctlrList;
            ctlrList = ctlr;
        }
        else {
          ctlr = null;
        }
      }
      ps.close();
      rs.close();
    }
    catch (SQLException e) {
      errorText = MessageLog.getMessage("DBA0139E", "T_Res_Controller");
      MessageLog.logException(errorText, e);
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResController.class.getName(), "updateControllers", e);
      stmtType = 2;
    }
    catch(Exception e)
    {
      errorText = MessageLog.getMessage("DBA0137E", "T_Res_Controller");
      MessageLog.logException(errorText, e);
    }
    /**
     * Update WWN from linked list
     */
    numUpdated = counter;
    // numUpdated starts as the collected count and stays there if the batch succeeds; it is reset
    // and counted one by one only on the fallback path.
    try {
 
      psUpdate = dbc.prepareStatement(UPDATE_CONTROLLER_WWN_STR);
      try {
        for (ctlr = ctlrList; ctlr != null; ctlr = ctlr.ctlrNext) {
          wwn_str = null;
          
          // a WWN of 0 or -1 is stored as "0"
          if(ctlr.ctlrHBAPortWWN != 0 && ctlr.ctlrHBAPortWWN != -1 ){
            wwn_str = Long.toHexString(ctlr.ctlrHBAPortWWN);
            wwn_str= wwn_str.toUpperCase();               
          }
          else wwn_str="0";
          
          psUpdate.setString(1, wwn_str);
          psUpdate.setInt(2, ctlr.ctlrID );
          psUpdate.setInt(3, ctlr.ctlrComputerID);
          // The numeric WWN is part of the where clause, so a row whose wwn changed since it was
          // read is not touched.
          psUpdate.setLong(4, ctlr.ctlrHBAPortWWN);
          psUpdate.addBatch();
        }
        // The batch is committed as a whole once it has run.
        psUpdate.executeBatch();
        dbc.commit();
        if (TraceLogger.enableTrace)
          TraceLogger.traceMessage(1, TResController.class.getName(), "updateControllerWWN", "Successfully updated table using batchUpdate");
      }
      catch (SQLException e) {
        if (TraceLogger.enableTrace)
            TraceLogger.exception(TResController.class.getName(), "updateControllers", e);
        stmtType = 2;
        batchFailed = true;
        errorText = MessageLog.getMessage("DBA0135E", "T_Res_Controller");
        MessageLog.logException(errorText, e);
      }
      
      //Run a slower individual update for each record 
      if (batchFailed)
      {
      //Slower approach - Update default values for individual rows 
      numUpdated = 0;
      try {
        for (ctlr = ctlrList; ctlr != null; ctlr = ctlr.ctlrNext) {
          wwn_str = null;
          // a WWN of 0 or -1 is stored as "0"
          if(ctlr.ctlrHBAPortWWN != 0 && ctlr.ctlrHBAPortWWN != -1 ){
            wwn_str = Long.toHexString(ctlr.ctlrHBAPortWWN);
            wwn_str= wwn_str.toUpperCase();               
          }
          else wwn_str="0";
          
          psUpdate.setString(1, wwn_str);
          psUpdate.setInt(2, ctlr.ctlrID );
          psUpdate.setInt(3, ctlr.ctlrComputerID);
          psUpdate.setLong(4, ctlr.ctlrHBAPortWWN);
          
          psUpdate.executeUpdate();
          dbc.commit();
          numUpdated++;
         }
      }
      catch (SQLException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(TResController.class.getName(), "updateControllersForWWN", e);
        stmtType = 2;
        errorText = MessageLog.getMessage("DBA0136E", "T_Res_Controller");
        MessageLog.logException(errorText, e);
      }
      finally{	      
        psUpdate.close();
      }

      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, TResController.class.getName(), "updateControllerWWN", "Number of rows updated with WWN" + numUpdated );
      
    }
    else 
      {
          // On success the statement is closed here, since the finally block above only runs on
          // the fallback path.
          if (psUpdate != null)
            try {psUpdate.close();}catch(Exception ignore){}
      }
    }
 
    catch(SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResController.class.getName(), "updateControllers", e);
      stmtType = 2;
      errorText = MessageLog.getMessage("DBA0137E", "T_Res_Controller");
      MessageLog.logException(errorText, e);
    }
    
    // This message is logged even when reading or updating failed; failures are only reported
    // through the error messages above.
    MessageLog.logMessage("DBA0138I", "T_Res_Controller");
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResController.class.getName(), "updateControllers");
  }
  
  /**
   * Delete links of controllers.
   * @param computerID Computer ID (used to determine storage subsystem)
   * @param ctlrList Linked list of controllers to delete from database.
   */
  public void deleteControllers(int computerID, Controller ctlrList)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResController.class.getName(), "deleteControllers", "ctlrList");
    Controller ctlr;
    try {
      
      //Check to see if this is a SMCLI storage subsystem
      isStorageSubsystem = cmpAccessor.isStorageSubsystem(computerID);
      
      // Both delete statements bind the owner id first and the row id second, so the same binds
      // fit either table.
      if (isStorageSubsystem)
        deleteStmt = prepareStmt(DELETE_BY_DG_ID);
       else
        deleteStmt = prepareStmt(DELETE_BY_ID);

      for (ctlr = ctlrList; ctlr != null; ctlr = ctlr.ctlrNext) {
        stmtPhase = 0;
        colIndex = 1;
        setInt(deleteStmt,ctlr.ctlrComputerID);
        setInt(deleteStmt,ctlr.ctlrID);
        executeUpdate(deleteStmt);
        dbc.commit();
      }
      closeDelete();
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResController.class.getName(), "deleteControllers", e);
      stmtType = 3;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResController.class.getName(), "deleteControllers");
  }

}
