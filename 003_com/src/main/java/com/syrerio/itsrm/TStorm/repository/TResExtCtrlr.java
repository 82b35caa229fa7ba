package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.ExtAccess;
import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class performs database access for the t_res_ext_ctrlr table.
 */
public class TResExtCtrlr extends RepositoryAccess {

	/** SQL to select records from the table */
	private static final String FETCH =
		"select storext_id, controller_id"
	  + " from t_res_ext_ctrlr";
	
	/** SQL Where clause to select records by controller ID */
	private static final String BY_CONTROLLER =
		" where controller_id = ?";
	
	/** SQL to insert a new record */
	private static final String INSERT = 
		"insert into t_res_ext_ctrlr"
	  + " (storext_id, controller_id)"
	  + " values (?,?)";
	
	/** SQL to delete records by controller ID */
	private static final String DELETE_BY_CTRLR =
		"delete from t_res_ext_ctrlr"
	  + " where controller_id = ?";
	
	/** SQL to delete records by storage extent ID */
	private static final String DELETE_BY_RANK =
		"delete from t_res_ext_ctrlr"
	  + " where storext_id = ?";
	
	/** SQL to delete records by storage extent ID and controller ID */
	private static final String DELETE_BY_KEY =
        "delete from t_res_ext_ctrlr"
      + " where storext_id = ?"
      + " and controller_id = ?";
	
	/**
	 * Class constructor
	 * 
	 * @param dbc Database connection
	 */
	public TResExtCtrlr(Connection dbc)
	{
	  super(dbc);
	  if (TraceLogger.enableTrace)
	      TraceLogger.entry( TResExtCtrlr.class.getName(), "TResExtCtrlr", "dbc" );
	    
	  // The table name is set after the parent constructor, so the parent's handling of tableName
	  // only sees it once construction finishes.
	  tableName = "t_res_ext_ctrlr";
	  
	  if (TraceLogger.enableTrace)
	      TraceLogger.exit( TResExtCtrlr.class.getName(), "TResExtCtrlr" );
	}
	
	/**
	 * Prepare a select by controller ID statement
	 * 
	 * @throws GeneralException
	 */
	public void prepSelectByCtlr()
		throws GeneralException
	{
		selectStmt = prepareStmt(FETCH+BY_CONTROLLER);
	  
	}
	
	/**
	 * Get rank-controller relationships for the specified controller
	 * 
	 * @param id Controller ID
	 * @return Linked list of ExtAccess objects for this controller
	 * @throws GeneralException
	 */
	public ExtAccess getExtAccess(int id)
		throws GeneralException
	{
	  	ExtAccess ea;
	  	// Stays null when no row matches, so callers get null rather than an empty node.
	  	ExtAccess eaList = null;
	    
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry( TResExtCtrlr.class.getName(), "getExtAccess", "id" );
	    
	    try
	    {
	       stmtPhase = 0;
	       // colIndex is reset before binding so setInt fills the first parameter, the controller
	       // ID.
	       colIndex = 1;
	       // selectStmt must already have been prepared by prepSelectByCtlr; this method does not
	       // prepare it itself.
	       setInt(selectStmt, id);
	       stmtPhase = 3;
	       resultSet = selectStmt.executeQuery(); 
	       stmtPhase = 1;
	       while (nextResult())
	       {
	          // colIndex is reset per row because getInt reads columns in order, storext_id first
	          // and then controller_id.
	          colIndex = 1;
	          ea = new ExtAccess();
	          ea.eaRankID = getInt(resultSet);
	          ea.eaControllerID = getInt(resultSet);
	          // Rows are pushed onto the head of the list, so the returned list is in reverse
	          // order of the result set; an empty result returns null.
	          ea.eaNextExtent = eaList;
	          eaList = ea;
	       }
	       closeResultSet();
	    }
	    catch (SQLException e)
	    {
	        if (TraceLogger.enableTrace)
	            TraceLogger.exception(TResExtCtrlr.class.getName(), "getExtAccess", e);
	            
	        // The statement type and phase fields are set before the error handler so it can tell
	        // which kind of statement and step failed.
	        stmtType = 0;
	        sqlError(e);
	    }
	    
	    if (TraceLogger.enableTrace)
	        TraceLogger.exit( TResExtCtrlr.class.getName(), "getExtAccess", eaList );
	    
	    return eaList;
	}
	
	/**
	 * Delete a list of rank-controller relationships
	 * 
	 * @param eaList List of ExtAccess objects to delete
	 * @throws GeneralException
	 */
	public void deleteExtAccess(ExtAccess eaList)
		throws GeneralException
	{
	  	ExtAccess ea;
	  	
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry( TResExtCtrlr.class.getName(), "deleteExtAccess", "eaList" );
	    
	    try
	    {
	       // The statement is prepared on every call and closed by closeDelete after the loop.
	       deleteStmt = prepareStmt(DELETE_BY_KEY);
	
	       ea = eaList;
	       while (ea != null)
	       {
	          stmtPhase = 0;
	          // Both key columns are bound in the order of DELETE_BY_KEY: storext_id, then
	          // controller_id.
	          colIndex = 1;
	          setInt(deleteStmt, ea.eaRankID);
	          setInt(deleteStmt, ea.eaControllerID);
	          executeUpdate(deleteStmt);
	          // Each row is committed on its own, so a failure partway leaves the earlier deletes
	          // in place.
	          dbc.commit();
	          ea = ea.eaNextExtent;
	       }
	       closeDelete();
	    }
	    catch (SQLException e)
	    {
	        if (TraceLogger.enableTrace)
	            TraceLogger.exception(TResExtCtrlr.class.getName(), "deleteExtAccess", e);
	            
	        stmtType = 3;
	        deleteError(e);
	    }
	    
	    if (TraceLogger.enableTrace)
	        TraceLogger.exit( TResExtCtrlr.class.getName(), "deleteExtAccess" );
	}
	
	/**
	 * Delete rank-controller relationships for the specified controller(s)
	 * 
	 * @param ctlrList List of Controller objects to delete
	 * @throws GeneralException
	 */
	public void deleteExtCtrlr(Controller ctlrList)
		throws GeneralException
	{
	  	Controller ctlr;
	  	
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry( TResExtCtrlr.class.getName(), "deleteExtCtrlr", "ctlrList" );
	    
	    try
	    {
	       deleteStmt = prepareStmt(DELETE_BY_CTRLR);
	
	       ctlr = ctlrList;
	       while (ctlr != null)
	       {
	          stmtPhase = 0;
	          colIndex = 1;
	          setInt(deleteStmt, ctlr.ctlrID);
	          executeUpdate(deleteStmt);
	          // Committed per controller; an error stops the loop with earlier controllers' rows
	          // already removed.
	          dbc.commit();
	          ctlr = ctlr.ctlrNext;
	       }
	       closeDelete();
	    }
	    catch (SQLException e)
	    {
	        if (TraceLogger.enableTrace)
	            TraceLogger.exception(TResExtCtrlr.class.getName(), "deleteExtCtrlr", e);
	            
	        stmtType = 3;
	        deleteError(e);
	    }
	    
	    if (TraceLogger.enableTrace)
	        TraceLogger.exit( TResExtCtrlr.class.getName(), "deleteExtCtrlr" );
	}
	
	/**
	 * Delete rank-controller relationships for the specified rank(s)
	 * 
	 * @param rankList List of Rank objects to delete
	 * @throws GeneralException
	 */
	public void deleteExtCtrlr(Rank rankList)
		throws GeneralException
	{
	  	Rank rank;
	  	
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry( TResExtCtrlr.class.getName(), "deleteExtCtrlr", "rankList" );
	    
	    try
	    {
	       deleteStmt = prepareStmt(DELETE_BY_RANK);
	
	       rank = rankList;
	       while (rank != null)
	       {
	          stmtPhase = 0;
	          colIndex = 1;
	          setInt(deleteStmt, rank.rankID);
	          executeUpdate(deleteStmt);
	          // Committed per rank, as in the other delete loops, so a failure leaves prior ranks
	          // deleted.
	          dbc.commit();
	          rank = rank.rankNext;
	       }
	       closeDelete();
	    }
	    catch (SQLException e)
	    {
	        if (TraceLogger.enableTrace)
	            TraceLogger.exception(TResExtCtrlr.class.getName(), "deleteExtCtrlr", e);
	            
	        stmtType = 3;
	        deleteError(e);
	    }
	    
	    if (TraceLogger.enableTrace)
	        TraceLogger.exit( TResExtCtrlr.class.getName(), "deleteExtCtrlr" );
	}
	
	/**
	 * Prepare insert statement
	 * 
	 * @throws GeneralException
	 */
	public void prepInsert()
		throws GeneralException
	{
		insertStmt = prepareStmt(INSERT);
	}
	
	/**
	 * Insert a list of rank-controller access relationships
	 * 
	 * @param eaList List of ExtAccess objects to insert
	 * @throws GeneralException
	 */
	public void insertExtCtrlr(ExtAccess eaList)
		throws GeneralException
	{
	  	ExtAccess ea;
	  	// identifierCount is not read anywhere in this method.
	  	int identifierCount = 0;
	    
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry( TResExtCtrlr.class.getName(), "insertExtCtrlr", "eaList" );
	    
	    try
	    {
	       // Prepares INSERT again even if prepInsert already did, replacing whatever insertStmt
	       // held.
	       insertStmt = prepareStmt(INSERT);
	       
	       ea = eaList;
	       while (ea != null)
	       {
	          stmtPhase = 0;
	          colIndex = 1;
	          setInt(insertStmt, ea.eaRankID);
	          setInt(insertStmt, ea.eaControllerID);
	          executeUpdate(insertStmt);
	          // Each pair is committed as it is inserted; an error on one pair keeps all pairs
	          // inserted before it.
	          dbc.commit();
	          ea = ea.eaNextExtent;
	       }
	       closeInsert();
	    }
	    catch (SQLException e)
	    {
	        if (TraceLogger.enableTrace)
	            TraceLogger.exception(TResExtCtrlr.class.getName(), "insertExtCtrlr", e);
	            
	        stmtType = 1;
	        sqlError(e);
	    }
	    
	    if (TraceLogger.enableTrace)
	        TraceLogger.exit( TResExtCtrlr.class.getName(), "insertExtCtrlr" );
	}

}
