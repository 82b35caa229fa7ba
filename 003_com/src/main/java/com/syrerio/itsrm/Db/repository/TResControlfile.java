package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.ControlFile;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/** Supports the access to the TStorm repository table t_res_controlfile.
  */

public class TResControlfile extends RepositoryAccessor implements ProbeSaver, Comparator
{

 /** The name of the ID field if it needs to be passed as an argument
    */

 public static final String ID_COLUMN_NAME = "database_id";

 // SQL for fetching all controlfiles that are linked to one database
 private static final String SELECT_BY_ID =
    "select name, file_size from t_res_controlfile where database_id = ";
 private static final String ORDER_BY = " order by name";

 /** This method builds a linked list of all the controlfiles
  * that belong to a given database.
  * Used by the data access classes, not intended to be used by the application logic.
  * @param ID the ID of the database
  * @return a list of ControlFile objects
  * @exception GeneralException if something goes wrong
  */
    
 public Serializable getByID(int ID) throws GeneralException
 {
  if (TraceLogger.enableTrace)
    TraceLogger.entry(TResControlfile.class.getName(),"getByID","ID");
  ControlFile head = null;
  ControlFile prev = null;
  ControlFile node = null;
  try
  {
   staticStmt = createStatement();
   // The ID is an int turned into text and appended to the SQL, so only digits and a sign can
   // reach the query string.
   resultSet = staticStmt.
     executeQuery(SELECT_BY_ID+Integer.toString(ID)+ORDER_BY);
   stmtPhase = 0;
   while (nextResult())
   {
    node = new ControlFile(); // create a new node
    node.cfDatabaseID = ID; // fill it in
    // Each getter reads the column at colIndex, so it must start at 1 and the reads must follow
    // the select-list order.
    colIndex = 1;
    node.cfName = getString(resultSet);
    node.cfSize = getInt(resultSet);
    // Appending at the tail keeps the "order by name" order from the query. head stays null when
    // no row matches, so callers get null rather than an empty list.
    if (prev != null) prev.next = node; // link it to the previous one
    else head = node; // head set to the first one created
    prev = node;
   }
   closeStaticStmt();
  }
  catch (SQLException e)
  {
   if (TraceLogger.enableTrace)
     TraceLogger.exception(TResControlfile.class.getName(),"getByID",e);
   // stmtType together with stmtPhase tells sqlError which statement failed and at what step: 0
   // select, 1 insert, 2 update.
   stmtType=0;
   sqlError(e);
  }
  Serializable traceResult=head;
  if (TraceLogger.enableTrace)
    TraceLogger.exit(TResControlfile.class.getName(),"getByID",traceResult);
  return traceResult;
 }

 // SQL for fetching controlfiles for probing
 // link field is database ID
 private static final String SELECT_BY_DB =
    "select controlfile_id, name, file_size, filesystem_id from t_res_controlfile where database_id = ?";

 /** This method prepares to search for all the controlfiles 
  * that belong to one database.
   * @see ProbeSaver#prepProbeFetch
  * @exception GeneralException if something goes wrong
  */

 public void prepProbeFetch() throws GeneralException
 {
  if (TraceLogger.enableTrace)
    TraceLogger.entry(TResControlfile.class.getName(),"prepProbeFetch","");
  selectStmt = prepareStmt(SELECT_BY_DB);
  if (TraceLogger.enableTrace)
    TraceLogger.exit(TResControlfile.class.getName(),"prepProbeFetch");
 }

 /** This method performs a search for all controlfiles belonging
  * to one database.
  * @param rdbms the RDBMS (not used)
  * @param parent the DB that the controlfile belongs to
  * @see ProbeSaver#probeFetch
  * @exception GeneralException if something goes wrong
  */

 public LinkedResource probeFetch(Rdbms rdbms,Object parent) throws GeneralException
 {
  if (TraceLogger.enableTrace)
    TraceLogger.entry(TResControlfile.class.getName(),"probeFetch","rdbms, parent");
  ControlFile cfList = null;
  ControlFile controlFile = null;
  // parent must be a Database, or this cast throws ClassCastException. rdbms is ignored.
  Database db = (Database)parent;
  int rowCount = 0;
  try
  {
   stmtPhase = 0;
   colIndex = 1;
   // This binds the single parameter in SELECT_BY_DB. It needs selectStmt from prepProbeFetch, so
   // that method must run first.
   setInt(selectStmt, db.ID);
   stmtPhase = 3;
   resultSet = selectStmt.executeQuery();
   while (nextResult()) // one iteration per controlfile 
   {
    controlFile = new ControlFile();
    stmtPhase = 1;
    // This is reset for every row because each getter advances colIndex. The reads must match the
    // order of the columns in SELECT_BY_DB.
    colIndex = 1;
    controlFile.cfDatabaseID = db.ID;
    controlFile.ID = getInt(resultSet);
    controlFile.cfName = getString(resultSet);
    controlFile.cfSize = getInt(resultSet);
    controlFile.cfFsID = getInt(resultSet);
    // Prepending reverses the order in which the database returned the rows. The list is then
    // sorted with this class as the comparator.
    controlFile.next = cfList; // add to list
    cfList = controlFile;
    rowCount++;
   }
  }
  catch (SQLException e)
  {
   if (TraceLogger.enableTrace)
     TraceLogger.exception(TResControlfile.class.getName(),"probeFetch",e);
   stmtType=0;
   sqlError(e);
  }
  // rowCount must equal the number of nodes prepended above. On an SQL error, sort still runs on
  // whatever was fetched before the failure.
  LinkedResource traceResult= // sort it
    LinkedResource.sort(cfList,this,rowCount);
  if (TraceLogger.enableTrace)
    TraceLogger.exit(TResControlfile.class.getName(),"probeFetch",traceResult);
  return traceResult;
 }

  /** This method compares otherwise identical controlfiles on
   * the file name.
   * @param a the first object to compare
   * @param b the second object to compare
   * @return the negated result of comparing the file names of a and b
   */

 public int compare(Object a, Object b)
 {
  if (TraceLogger.enableTrace)
    TraceLogger.entry(TResControlfile.class.getName(),"compare","a, b");
  ControlFile cf1 = (ControlFile)a;
  ControlFile cf2 = (ControlFile)b;
  // reversed order
  int traceResult=-cf1.cfName.compareTo(cf2.cfName);
  if (TraceLogger.enableTrace)
    TraceLogger.exit(TResControlfile.class.getName(),"compare",traceResult);
  return traceResult;
 }

 // SQL for inserting controlfiles during probing
 private static final String INSERT =
    "insert into t_res_controlfile "+
    "(controlfile_id, database_id, name, file_size, filesystem_id) values "+
    "(?,?,?,?,?)";
 
 /** This method inserts controlfiles into the repository.
  * @param cfList a list of the controlfiles to insert
  * @see ProbeSaver#probeInsert
  * @exception GeneralException if something goes wrong
  */

 public void probeInsert(LinkedList cfList) throws GeneralException
 {
  if (TraceLogger.enableTrace)
    TraceLogger.entry(TResControlfile.class.getName(),"probeInsert","cfList");
  // An empty list still asks for an identifier block of size 0 and prepares the statement before
  // the loop is skipped.
  int identifierCount=cfList.size(); 
  try
  {
   // One block of consecutive IDs is reserved for the whole list, so each row takes the next
   // value. For example, 3 controlfiles with a block starting at 100 get IDs 100, 101 and 102.
   int identifier=RepositoryAccess.getIdentifier(1,identifierCount,dbc);
   insertStmt = prepareStmt(INSERT);
   Iterator i = cfList.listIterator();
   while (i.hasNext())  // do for each controlfile
   {
    ControlFile controlFile = (ControlFile)i.next();
    controlFile.ID = identifier++;
    stmtPhase = 0;
    // The five bindings must follow the column order of INSERT, starting again at parameter 1 for
    // every row.
    colIndex = 1;
    setInt(insertStmt, controlFile.ID);
    setInt(insertStmt, controlFile.cfDatabaseID);
    setString(insertStmt, controlFile.cfName);
    setInt(insertStmt, controlFile.cfSize);
    setInt(insertStmt, controlFile.cfFsID);
    executeUpdate(insertStmt);
    // Each row is committed as soon as it is written, so a failure partway through leaves the
    // earlier rows in the table.
    dbc.commit();
   }
   closeInsert();
  }
  catch (SQLException e)
  {
   if (TraceLogger.enableTrace)
     TraceLogger.exception(TResControlfile.class.getName(),"probeInsert",e);
   stmtType=1;
   sqlError(e);
  }
  if (TraceLogger.enableTrace)
    TraceLogger.exit(TResControlfile.class.getName(),"probeInsert");
 }

 // SQL for updating a controlfile during probing
 private static final String PROBE_UPDATE = "update t_res_controlfile " +
    "set name = ?, file_size = ?, filesystem_id = ? " +
    "where controlfile_id = ?";

 /** This method updates controlfiles in the repository.
  * @param cfList a list of the controlfiles to update
  * @see ProbeSaver#probeUpdate
  * @exception GeneralException if something goes wrong
  */

 public void probeUpdate(LinkedList cfList) throws GeneralException
 {
  if (TraceLogger.enableTrace)
    TraceLogger.entry(TResControlfile.class.getName(),"probeUpdate","cfList");
  try
  {
   updateStmt = prepareStmt(PROBE_UPDATE);
   Iterator i = cfList.listIterator();
   while (i.hasNext()) // do for each controlfile
   {
    ControlFile controlFile = (ControlFile)i.next();
    stmtPhase = 0;
    // The bindings follow PROBE_UPDATE, and the ID goes last because it fills the where clause.
    colIndex = 1;
    setString(updateStmt, controlFile.cfName);
    setInt(updateStmt, controlFile.cfSize);
    setInt(updateStmt, controlFile.cfFsID);
    setInt(updateStmt, controlFile.ID);
    executeUpdate(updateStmt);
    // Each row is committed on its own, so a failure partway through leaves the earlier updates in
    // place.
    dbc.commit();
   }
   closeUpdate();
  }
  catch (SQLException e)
  {
   if (TraceLogger.enableTrace)
     TraceLogger.exception(TResControlfile.class.getName(),"probeUpdate",e);
   stmtType=2;
   sqlError(e);
  }
  if (TraceLogger.enableTrace)
    TraceLogger.exit(TResControlfile.class.getName(),"probeUpdate");
 }
 
 // SQL for removing controlfiles during probing
 private static final String[] controlfileDelete = {
   "delete from t_res_controlfile where controlfile_id = ?"};

 /** This method removes controlfiles from the repository.
  * @param settings the configuration settings
  * @param cfList a list of the controlfiles to remove
  * @param probeTime the time that probing began
  * @see ProbeSaver#probeRemove
  * @exception GeneralException if something goes wrong
  */

 public void
   probeRemove(Settings settings,LinkedList cfList,long probeTime) throws GeneralException
 {
  if (TraceLogger.enableTrace)
    TraceLogger.entry(TResControlfile.class.getName(),"probeRemove","settings, cfList, probeTime");
  Deleter deleter = new Deleter(dbc);
  // The delete statement array has a single entry keyed by controlfile_id. The two null arguments
  // are passed for this table.
  deleter.removeResources((short) 0,
                          cfList,
                          controlfileDelete,
                          null,
                          null,
                          probeTime);
  if (TraceLogger.enableTrace)
    TraceLogger.exit(TResControlfile.class.getName(),"probeRemove");
 }

 /** Constructor
  * @param dbc the database connection
  */

 public TResControlfile(Connection dbc)
 {
  super(dbc);
  if (TraceLogger.enableTrace)
   TraceLogger.entry(TResControlfile.class.getName(),"TResControlfile","dbc");
  // The table name is set on the accessor and is kept for later use.
  tableName = "t_res_controlfile";
  if (TraceLogger.enableTrace)
   TraceLogger.exit(TResControlfile.class.getName(),"TResControlfile");
 }

}
