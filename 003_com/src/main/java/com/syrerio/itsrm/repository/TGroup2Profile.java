/*
 * Deletes and inserts rows of t_group2profile, each linking a group id to a profile type and
 * profile id, using statement helpers inherited from RepositoryAccessor. Each method prepares its
 * SQL into an inherited statement field, resets stmtPhase and colIndex, binds values in
 * placeholder order and executes. Deleting by group commits on its own, while inserting does not
 * commit, so the caller decides when the new row becomes permanent. A SQLException is passed to
 * sqlError after stmtType is set.
 */
package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class TGroup2Profile extends RepositoryAccessor
{   
    private static String className = TGroup2Profile.class.getName();
    /**
     * Has no where clause, so it covers every group's rows in the table.
     */
    private static final String SELECT = 
        "select group_id, profile_type, profile_id from " +
        "t_group2profile";
    
    /**
     * Limits the same three columns to one group via the single placeholder.
     */
    private static final String SELECT_BY_GROUPID =
        "select group_id, profile_type, profile_id from " +
        "t_group2profile " +
        "where group_id = ? ";
    
    private static final String INSERT =
        "insert into t_group2profile " +
        "(group_id, profile_type, profile_id) " +
        "values (?, ?, ?)";
    
    private static final String DELETE_BY_GROUPID =
        "delete from t_group2profile " +
        "where group_id = ? ";
    
    public TGroup2Profile( Connection dbc)
    {
        super( dbc);

        if (TraceLogger.enableTrace)
            TraceLogger.entry( className, className, "dbc");
    
        tableName = "t_group2profile";
    
        if (TraceLogger.enableTrace)
            TraceLogger.exit( className, className);
    }
    
    /**
     * Deletes the profile from t_group2profile for given group.
     * 
     * @param group_id group id for the records to be deleted
     * 
     * @throws GeneralException
     */
    public void deleteByGroupId( 
        int group_id
        ) 
        throws GeneralException
    {   

        String methodName = "deleteProfileId";
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry( TGroup.class.getName(), methodName,
                "group_id = " + group_id);

        // The capacity of 180 is only an initial buffer size; the statement text is copied
        // unchanged.
        StringBuffer sqlText = new StringBuffer( 180);

        sqlText.append( TGroup2Profile.DELETE_BY_GROUPID);

        try
        {
            deleteStmt = prepareStmt( sqlText.toString());
            
            stmtPhase = 0;
            // Starting at 1 binds group_id to the one placeholder in DELETE_BY_GROUPID; a stale
            // value would bind past it.
            colIndex = 1;
            setInt( deleteStmt, group_id);
            executeUpdate( deleteStmt);
            
            // Commits before closing, so the delete is permanent once this returns even if other
            // work was pending on the connection.
            commit();
            
            closeDelete();
        }
        catch( SQLException e )
        {            
            if (TraceLogger.enableTrace)
                TraceLogger.exception( className, methodName, e);
        
            stmtType = 3;
            sqlError( e);
        }   
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit( className, methodName);

    }  
    
    /**
     * Insert new record into t_group2profile
     * 
     * @param group_id group id 
     * @param profile_type profile type 
     * @param profile_id profile id 
     * 
     * @throws GeneralException
     */
    public void insert( 
        int group_id,
        short profile_type,
        int profile_id
        )
        throws GeneralException
    {
        String methodName = "insert"; 

        if (TraceLogger.enableTrace)
            TraceLogger.entry( TGroup.class.getName(), methodName,
                "groupId, profile_type, profile_id");
                            
        StringBuffer sqlText = new StringBuffer( 180);

        sqlText.append( TGroup2Profile.INSERT);

        try
        {
            insertStmt = prepareStmt( sqlText.toString());
            
            stmtPhase = 0;
            // One reset serves all three setters below, which bind consecutive placeholders in the
            // INSERT column order; reordering the calls would store values in the wrong columns.
            colIndex = 1;
            setInt( insertStmt, group_id);
            setShort( insertStmt, profile_type);
            setInt( insertStmt, profile_id);
            executeUpdate( insertStmt);
        }
        catch( SQLException e )
        {            
            if (TraceLogger.enableTrace)
                TraceLogger.exception( className, methodName, e);
            
            stmtType = 1;
            sqlError( e);
        }   
        finally
        {
            // Runs on success and on a SQLException alike, so the insert statement is closed
            // either way.
            closeInsert();
        }
    
        if (TraceLogger.enableTrace)
            TraceLogger.exit( className, methodName);
    }
}
