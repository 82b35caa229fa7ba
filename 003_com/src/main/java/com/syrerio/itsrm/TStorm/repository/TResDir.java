package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.EditableObjectProxy;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class provides repository access to the
 * <code>t_res_directory</code> and related tables.
 */

public class TResDir extends RepositoryAccess{

  private static final String INSERT =
    "insert into t_res_directory (res_directory_id, computer_id, group_id, path)"+
    " values (?,?,?,?)";
  private static final String SELECT_ID =
    "select res_directory_id from t_res_directory"+
    " where group_id = ? and computer_id = ? and path = ?";
  private static final String SELECT_BY_GROUP =
    "select res_directory_id, computer_id, group_id, path"+
    " from t_res_directory where group_id = ? order by computer_id, path";
  /**
   * The opening part ends with "-1,-2," so every computer ID appended after it must be followed by
   * a comma; the trailing comma is removed before the closing part is added.
   */
  private static final String SELECT_AGENT_DIRS_1 =
    "select d.res_directory_id, d.computer_id, d.group_id, d.path from t_res_directory d, t_res_attribute a"+
    " where a.attribute_id = ? and d.group_id = a.resource_id and d.computer_id in (-1,-2,";
  private static final String SELECT_AGENT_DIRS_2 =
    ") order by d.group_id";
 
  /***********************************************************************
   * Standard constructor.
   *
   * @param dbc Database connection pointer.
   **********************************************************************/

  public TResDir(Connection dbc){
    super(dbc);
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDir.class.getName(),"TResDir","dbc");
    tableName = "t_res_directory";
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDir.class.getName(),"TResDir");
  }

  /***********************************************************************
   * Returns a list of directories to be monitored as a result of a
   * directory-based monitoring rule.
   *
   * @param scheduleID Monitoring schedule ID.
   * @param fsList     Server-configured list of file systems.
   * @return List of MonDirSpec objects.
   * @exception GeneralException
   **********************************************************************/

  public MonDirSpec getAgentScanDirs(int scheduleID, Filesystem fsList)
      throws GeneralException{
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDir.class.getName(),"getAgentScanDirs","scheduleID, fsList");
    MonDirSpec dirList = null;
    StringBuffer sqlBuffer = new StringBuffer(512);
    sqlBuffer.append(SELECT_AGENT_DIRS_1);
    MonDirSpec dir;
    Filesystem fs;
    int agentComputerID = -1;
    // Keys are filer objects compared by equals, so two file systems on the same filer contribute
    // only the first one's computer ID.
    HashMap nasMap = new HashMap();
    fs = fsList;
    while(fs != null){
      if(fs.fsNasFiler != null){
        if(nasMap.get(fs.fsNasFiler) == null){
          nasMap.put(fs.fsNasFiler,fs.fsNasFiler);
          sqlBuffer.append(fs.fsComputerID);
          sqlBuffer.append(',');
        }
      }
      else{
        // Only the first non-filer file system adds its computer ID; every later local file system
        // is taken to belong to the same agent.
        if(agentComputerID == -1){
          agentComputerID = fs.fsComputerID;
          sqlBuffer.append(agentComputerID);
          sqlBuffer.append(',');
        }
      }
      fs = fs.fsNext;
    }
    // Drops the last comma. If no computer ID was appended, this removes the comma after -2
    // instead, so the list stays "(-1,-2)".
    sqlBuffer.setLength(sqlBuffer.length()-1);
    sqlBuffer.append(SELECT_AGENT_DIRS_2);
    try{
      // Fetch the directories.
      selectStmt = dbc.prepareStatement(sqlBuffer.toString());
      colIndex = 1;
      setInt(selectStmt,scheduleID);
      resultSet = selectStmt.executeQuery();
      // Each row is pushed onto the front, so the returned list is in reverse of the query's
      // group_id order. An empty result returns null.
      while((dir = fetch()) != null){
        dir.mdsNext = dirList;
        dirList = dir;
      }
      closeSelect();
    }
    catch(SQLException e){
      if(TraceLogger.enableTrace)
    	  TraceLogger.exception(TResDir.class.getName(),"getAgentScanDirs",e);
      // Set before selectError so the error is reported as coming from a select.
      stmtType = 0;
      selectError(e);
    }
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDir.class.getName(),"getAgentScanDirs",dirList);
    return dirList;
  }

  /***********************************************************************
   * Returns a collection of directory lists. Each member of the collection
   * is the head of a list of <code>MonDirSpec</code> objects defining a
   * group of directories.
   *
   * @param groupID Group ID.
   * @return Collection of list heads.
   * @exception GeneralException
   **********************************************************************/

  public Collection getGroup(int groupID) throws GeneralException{
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDir.class.getName(),"getGroup","groupID");
    MonDirSpec dir;
    Collection result = new ArrayList();
    // -2 only seeds the comparison; the prev == null test below still forces the first row to
    // start a new list even if its computer ID is -2.
    int lastComputerID = -2;
    MonDirSpec prev = null;
    selectStmt = prepareStmt(SELECT_BY_GROUP);
    try{
      colIndex = 1;
      setInt(selectStmt,groupID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      while((dir = fetch()) != null){
        // Rows arrive ordered by computer_id, then path, so each run with one computer ID becomes
        // one linked list whose head is added to the result. Consecutive rows are chained through
        // mdsNext.
        if((dir.mdsComputerID != lastComputerID) ||
           (prev == null)){
          lastComputerID  = dir.mdsComputerID;
          result.add(dir);
        }
        else prev.mdsNext = dir;
        prev = dir;
      }
      closeSelect();
    }
    catch(SQLException e){
      if(TraceLogger.enableTrace)
    	  TraceLogger.exception(TResDir.class.getName(),"getGroup",e);
      sqlError(e);
    }
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDir.class.getName(),"getGroup",result);
    return result;
  }

  /***********************************************************************
   * Gets the next directory specification.
   *
   * @return A MonDirSpec object if the fetch was successful &
   *         <code>null</code> if no more rows to fetch.
   * @exception SQLException
   **********************************************************************/

  private MonDirSpec fetch() throws SQLException, GeneralException{
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDir.class.getName(),"fetch","");
    if(!nextResult()){
    	MonDirSpec traceResult = null;
        if(TraceLogger.enableTrace)
        	TraceLogger.exit(TResDir.class.getName(),"fetch",traceResult);
    	return traceResult;
    }
    MonDirSpec dir = new MonDirSpec();
    // Column order must match the select lists of SELECT_BY_GROUP and SELECT_AGENT_DIRS_1: ID,
    // computer, group, path.
    colIndex = 1;
    dir.mdsID = getInt(resultSet);
    dir.mdsComputerID = getInt(resultSet);
    dir.mdsGroupID = getInt(resultSet);
    dir.mdsPath = getString(resultSet);
	MonDirSpec traceResult = dir;
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDir.class.getName(),"fetch",traceResult);
	return traceResult;
  }

  /***********************************************************************
   * Deletes the directory record with the specified ID.
   *
   * @param directoryID Directory ID.
   * @exception GeneralException
   **********************************************************************/

  public void deleteByID(int directoryID) throws GeneralException{
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDir.class.getName(),"deleteByID","directoryID");
    EditableObjectProxy proxy = new EditableObjectProxy(this,null,null);
    proxy.deleteByID(directoryID,"res_directory_id");
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDir.class.getName(),"deleteByID");
  }

  /***********************************************************************
   * Inserts the specified monitoring directory record
   * into the <code>t_res_directory</code> table.
   *
   * @param dir MonDirSpec
   * @exception GeneralException
   **********************************************************************/

  private void insertWhenPrepared(MonDirSpec dir) throws GeneralException{
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDir.class.getName(),"insertWhenPrepared","dir");
    // setPhase runs first because the bind order below must match the INSERT column list: ID,
    // computer, group, path.
    setPhase();
    try{
      setInt(insertStmt,dir.mdsID);
      setInt(insertStmt,dir.mdsComputerID);
      setInt(insertStmt,dir.mdsGroupID);
      setString(insertStmt,dir.mdsPath);
      stmtPhase = 3;
      insertStmt.executeUpdate();
    }
    catch(SQLException e){
      if(TraceLogger.enableTrace)
    	  TraceLogger.exception(TResDir.class.getName(),"insertWhenPrepared",e);
      stmtType = 1;
      sqlError(e);
    }
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDir.class.getName(),"insertWhenPrepared");
  }

  /***********************************************************************
   * Inserts the specified monitoring directory record
   * into the <code>t_res_directory</code> table.
   *
   * @param dir MonDirSpec
   * @exception GeneralException
   **********************************************************************/

  public void insert(MonDirSpec dir) throws GeneralException{
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDir.class.getName(),"insert","dir");
    // insertWhenPrepared needs insertStmt already prepared; save prepares it once and reuses it
    // for many rows.
    insertStmt = prepareStmt(INSERT);
    insertWhenPrepared(dir);
    closeInsert();
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDir.class.getName(),"insert");
  }

  /***********************************************************************
   * Generates a SQL <code>where</code> clause designed to select
   * directory records matching a list of directories.
   *
   * @param collection Directory collection.
   * @return String containing SQL <code>where</code> clause.
   **********************************************************************/

  public static String buildWhereClause(Collection collection){
  	// An empty collection yields " WHERE res_directory_id IN ()", so callers need at least one
  	// element. For IDs 4 and 9 the result is " WHERE res_directory_id IN (4,9)".
  	if(TraceLogger.enableTrace)
  		TraceLogger.entry(TResDir.class.getName(),"buildWhereClause","collection");
	StringBuffer buf = new StringBuffer(200);
	boolean notFirst = false;
	buf.append(" WHERE res_directory_id IN (");
	Iterator iterator = collection.iterator();
	while(iterator.hasNext()){
		if(notFirst){
			buf.append(',');
		}	
		notFirst = true;
		MonDirSpec dirSpec = (MonDirSpec)iterator.next();
		buf.append(Integer.toString(dirSpec.mdsID));
	}
	buf.append(')');
	String traceResult = buf.toString();
  	if(TraceLogger.enableTrace)
  		TraceLogger.exit(TResDir.class.getName(),"buildWhereClause",traceResult);
	return traceResult;
  }

  /***********************************************************************
   * This method saves a list of monitoring directory records
   * in the <code>t_res_directory</code> table. Records already present in the
   * table are reused.
   *
   * @param list Monitoring directory list.
   * @exception GeneralException
   **********************************************************************/
  
  public void save(MonDirSpec list) throws GeneralException{
  	if(TraceLogger.enableTrace)
  		TraceLogger.entry(TResDir.class.getName(),"save","list");
	MonDirSpec mds;
	int nIDsNeeded = 0;
	int id;
	// Find out which records are already saved in the repository.
	selectStmt = prepareStmt(SELECT_ID);
	mds = list;
	while(mds!=null){
	  setPhase();
	  try{
	    setInt(selectStmt,mds.mdsGroupID);
	    setInt(selectStmt,mds.mdsComputerID);
	    setString(selectStmt,mds.mdsPath);
	    stmtPhase = 3;
	    resultSet = selectStmt.executeQuery();
	    if(nextResult()){
		  getPhase();
	      mds.mdsID = getInt(resultSet);
	    }
	    else{
	      mds.mdsID = -1;
	      nIDsNeeded++;
	    }
  	}
  	catch (SQLException e){
  	  if(TraceLogger.enableTrace)
  		  TraceLogger.exception(TResDir.class.getName(),"save",e);
      stmtType = 0;
  	  sqlError(e);
  	}
    // The result set is closed on each pass so the one prepared select can be run again for the
    // next entry.
    closeResultSet();
	mds = mds.mdsNext;
  }
  closeSelect();
  // When every entry already exists, nothing is inserted and no commit happens.
  if(nIDsNeeded == 0){
  	if(TraceLogger.enableTrace)
  		TraceLogger.exit(TResDir.class.getName(),"save");
  	return;
  }
  // Reserves a block of nIDsNeeded consecutive IDs starting at id. With 3 new entries and id =
  // 100, they receive 100, 101 and 102 in list order.
  id = getIdentifier(1,nIDsNeeded,dbc);
  insertStmt = prepareStmt(INSERT);
  mds = list;
  while(mds != null){
	if(mds.mdsID == -1){
	  mds.mdsID = id++;
	  insertWhenPrepared(mds);
	}
	mds = mds.mdsNext;
  }
  // One commit covers all inserts from this call. Entries found in phase one keep their stored
  // IDs.
  commit();
  closeInsert();
  if(TraceLogger.enableTrace)
  	TraceLogger.exit(TResDir.class.getName(),"save");
  }
}
