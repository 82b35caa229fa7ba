package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class provides repository access to the <code>T_RES_DOMAIN</code>
 * table in the repository, which is a catalog of domain names and IDs.
 */

public class TResDomain extends RepositoryAccess implements NameListQueryable{
  // Database table and column names.
  public static final String TABLE_NAME = "t_res_domain";
  public static final String TREE_COLUMN = "tree_id";
  
  private static final String SELECT_DOMAIN =
    "select d.domain_id, d.name, d.tree_id from "+TABLE_NAME+" d";
  private static final String BY_NAME =
    " where d.name = ?";
  private static final String BY_ID =
    " where d.domain_id = ?";
  private static final String BY_COMPUTER_ID =
    ", t_stat_computer c where c.computer_id = ? and c.domain_id = d.domain_id";
  private static final String INSERT =
    "insert into "+TABLE_NAME+" ( domain_id, name, tree_id) values (?,?,?)";

  /***********************************************************************
   * Standard constructor.
   *
   * @param dbc Database connection pointer.
   **********************************************************************/

  public TResDomain(Connection dbc){
    super(dbc);
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDomain.class.getName(),"TResDomain","dbc");
    tableName = TABLE_NAME;
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDomain.class.getName(),"TResDomain");
  }

  /***********************************************************************
   * Retrieves the domain IDs for a list of <code>Domain</code> objects.
   * The <code>domName</code> and <code>domTreeID</code> fields must be set
   * by the caller. The IDs are returned in the existing list. If a
   * domain name is not in the repository catalog, a new domain ID is
   * generated and a record is added to the catalog.
   *
   * @param domainList Domain list.
   * @return true if the domain catalog was modified.
   * @exception GeneralException
   **********************************************************************/

  public boolean getIDs(Domain domainList) throws GeneralException{
  	if(TraceLogger.enableTrace)
  		TraceLogger.entry(TResDomain.class.getName(),"getIDs","domainList");
  	boolean rowInserted = false;
    if(domainList == null){
        if(TraceLogger.enableTrace)
            TraceLogger.exit(TResDomain.class.getName(),"getIDs",rowInserted);
        return rowInserted;
    }
    Domain domain = null;
    int identifierCount = 0;
    try{
      // One prepared select serves both the lookups and the re-fetch after a lost insert race.
      selectStmt = prepareStmt(SELECT_DOMAIN+BY_NAME);
      // Look up the names in the catalog and count the ones not found.
      for(domain = domainList;domain != null;domain = domain.domNext){
        // fetchByName sets domID to -1 on a miss; the insert loop relies on that mark.
        if(!fetchByName(domain)) identifierCount++;
      }
      // Generate IDs for new domains, if any.
      if(identifierCount > 0){
        int identifier = getIdentifier(1,identifierCount,dbc);
        insertStmt = prepareStmt(INSERT);
        for(domain = domainList;domain != null;domain = domain.domNext){
          // Only domains not found by name get a newly reserved ID; found ones keep the catalog
          // ID.
          if(domain.domID != -1) continue;
          domain.domID = identifier++;
          boolean insertStatus = insert(domain);
          if(insertStatus){
          	rowInserted = true;  
          }
          else{
            // A duplicate-key failure means the name was inserted since the lookup. Re-reading by
            // name replaces the reserved ID with the stored one, and that reserved ID goes unused.
            if(!fetchByName(domain)){
                if(TraceLogger.enableTrace)
                    TraceLogger.exit(TResDomain.class.getName(),"getIDs");
                // Thrown so the catch below reports it through sqlError, as for any other SQL
                // failure.
                throw new SQLException(); // if no match, there's a problem
            }
          }
        }
        closeInsert();
      }
      closeSelect();
    }
    catch(SQLException e){
      if(TraceLogger.enableTrace)
    	  TraceLogger.exception(TResDomain.class.getName(),"getIDs",e);
      sqlError(e);
    }
	if(TraceLogger.enableTrace)
		TraceLogger.exit(TResDomain.class.getName(),"getIDs",rowInserted);      
    return rowInserted;
  }

  /***********************************************************************
   * Prepares to retrieve information on the domain of a computer
   * given the computer ID.
   *
   * @exception GeneralException
   **********************************************************************/

  public void prepFetchByComputerID() throws GeneralException{
    selectStmt = prepareStmt(SELECT_DOMAIN+BY_COMPUTER_ID);
  }

  /***********************************************************************
   * Prepares to retrieve information on a domain given its ID.
   *
   * @exception GeneralException
   **********************************************************************/

  public void prepFetchByID() throws GeneralException{
    selectStmt = prepareStmt(SELECT_DOMAIN+BY_ID);
  }

  /***********************************************************************
   * Looks up the name for the specified domain.
   * If it cannot be retrieved, the name is set to <code>null</code>.
   *
   * @param domain Domain object.
   * @exception GeneralException
   **********************************************************************/

  public void getName(Domain domain) throws GeneralException{
  	if(TraceLogger.enableTrace)
  		TraceLogger.entry(TResDomain.class.getName(),"getName","domain");
  	if(domain == null){
  		if(TraceLogger.enableTrace)
  			TraceLogger.exit(TResDomain.class.getName(),"getName");
  		return;
  	}
    prepFetchByID();
    fetchByID(domain,false);
    closeSelect();
    if(TraceLogger.enableTrace)
    		TraceLogger.exit(TResDomain.class.getName(),"getName");
  }

  /***********************************************************************
   * Fetches a domain by name. Returns <code>false</code> if the name
   * was not found.
   *
   * @param domain Domain object.
   * @return true if the name was found.
   * @exception SQLException
   **********************************************************************/

  private boolean fetchByName(Domain domain) throws SQLException{
  	if(TraceLogger.enableTrace)
  		TraceLogger.entry(TResDomain.class.getName(),"fetchByName","domain");
  	boolean traceResult;
  	// These resets prepare the error state for a select; this method passes SQL errors to the
  	// caller rather than handling them.
  	stmtType = 0;
  	stmtPhase = 0;
  	colIndex = 1;
  	setString(selectStmt,domain.domName);
  	// Set before the query so a miss leaves -1, which getIDs treats as "needs an ID".
  	domain.domID = -1;
	traceResult = fetchDomain(domain);
	if(TraceLogger.enableTrace)
		TraceLogger.exit(TResDomain.class.getName(),"fetchByName",traceResult);
	return traceResult;
  }

  /***********************************************************************
   * Fetches information on a domain given its <code>domID</code>.
   * If the <code>failFriendly</code> flag is <code>true</code>, an unknown
   * name is initialized with the <code>domID</code>, formatted as a
   * string enclosed in parentheses.
   *
   * @param domain       Domain object.
   * @param failFriendly Fail-friendly flag.
   * @exception GeneralException
   **********************************************************************/

  public void fetchByID(Domain domain,boolean failFriendly)
      throws GeneralException{
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDomain.class.getName(),"fetchByID","domain, failFriendly");
    boolean result = false;
    setPhase();
    try{
      setInt(selectStmt,domain.domID);
      result = fetchDomain(domain);
    }
    catch(SQLException e){
      if(TraceLogger.enableTrace)
    	  TraceLogger.exception(TResDomain.class.getName(),"fetchByID",e);
      stmtType = 0;
      sqlError(e);
    }
    closeResultSet();
    if(!result){
      // The fail-friendly form puts the ID in the name; for ID 7 it is "? (7)".
      if(failFriendly) domain.domName = "? ("+domain.domID+")";
      else domain.domName = null;
    }
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDomain.class.getName(),"fetchByID");
  }
  
  /***********************************************************************
   * Fetches information on a domain given its <code>domID</code>.
   * Equivalent to <code>fetchByID(domain,true)</code>.
   *
   * @param domain Domain object.
   * @exception GeneralException
   **********************************************************************/

  public void fetchByID(Domain domain) throws GeneralException{
    fetchByID(domain,true);
  }
  
  /***********************************************************************
   * Fetches a domain. Returns <code>false</code> if not found.
   *
   * @param domain Domain object.
   * @return true if fetch was successful.
   * @exception SQLException
   **********************************************************************/

  private boolean fetchDomain(Domain domain) throws SQLException{
  	if(TraceLogger.enableTrace)
  		TraceLogger.entry(TResDomain.class.getName(),"fetchDomain","domain");
  	boolean result;
  	stmtPhase = 3;
  	resultSet = selectStmt.executeQuery();
  	// Only the first matching row is read.
  	result = resultSet.next();
  	if(result){
        stmtPhase = 1;
        colIndex = 1;
        domain.domID = getInt(resultSet);
        domain.domName = getString(resultSet);
        domain.domTreeID = getInt(resultSet);
  	}
  	if(TraceLogger.enableTrace)
  		TraceLogger.exit(TResDomain.class.getName(),"fetchDomain",result);
  	return result;
  }

  /***********************************************************************
   * Inserts a <code>Domain</code> object to the repository catalog.
   * Duplicated names are ignored.
   *
   * @param domain Domain object.
   * @return true if the insertion was successful.
   * @exception SQLException
   **********************************************************************/

  private boolean insert(Domain domain) throws SQLException
  {
  	if(TraceLogger.enableTrace)
  		TraceLogger.entry(TResDomain.class.getName(),"insert","domain");
  	stmtType = 1;
    stmtPhase = 0;
    colIndex = 1;
    setInt(insertStmt,domain.domID);
    setString(insertStmt,domain.domName);
    setInt(insertStmt,domain.domTreeID);
    try{
    	executeUpdate(insertStmt);
    	// Each new domain is committed at once, so it is kept even if a later step in getIDs
    	// fails.
    	dbc.commit();
  	}
  	catch (SQLException e){
    	if(TraceLogger.enableTrace)
    		TraceLogger.exception(TResDomain.class.getName(),"insert",e);
    	// Only duplicate-key violations become a false return; any other SQL error goes to the
    	// caller.
    	if(!SQLUtil.isDuplicateKeyViolation(e)){
  			if(TraceLogger.enableTrace)
  				TraceLogger.exit(TResDomain.class.getName(),"insert");
  			throw e;
  		}
    	boolean traceResult = false;
  		if(TraceLogger.enableTrace)
  			TraceLogger.exit(TResDomain.class.getName(),"insert",traceResult);
  		return traceResult;
    }
    boolean traceResult = true;
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDomain.class.getName(),"insert",traceResult);
  	return traceResult;
  }

  /***********************************************************************
   * Generates a list of <code>NameList</code> entries for domains.
   *
   * @param requestData Request object.
   * @return List of <code>NameList</code> objects.
   * @exception GeneralException
   **********************************************************************/

  public NameList selectNames(GuiListReq requestData) throws GeneralException{
    if(TraceLogger.enableTrace)
    	TraceLogger.entry(TResDomain.class.getName(),"selectNames","requestData");
    NameList head = null;
    NameList prev = null;
    selectStmt = prepareStmt(SELECT_DOMAIN+" order by name");
    try{
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;

      while(nextResult()){
        NameList element = new NameList();
        // Only ID and name are read; the tree_id column is selected but not used here.
        colIndex = 1;
        element.nlID = getInt(resultSet);
        element.nlName = getString(resultSet);
        if(prev == null) head = element;
        else prev.nlNext = element;
        prev = element;
      }
    }
    catch(SQLException e){
      if(TraceLogger.enableTrace)
    	  TraceLogger.exception(TResDomain.class.getName(),"selectNames",e);
      stmtType = 0;
      sqlError(e);
    }
    closeSelect();
    if(TraceLogger.enableTrace)
    	TraceLogger.exit(TResDomain.class.getName(),"selectNames",head);
    return head;
  }
}
