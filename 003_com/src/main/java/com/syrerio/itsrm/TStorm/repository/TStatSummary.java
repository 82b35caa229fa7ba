package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.SSummary;
import com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Reads and writes per-filesystem summary statistics in t_stat_summary and reads filesystem totals
 * from t_res_filesystem. Each prep method must be called before its matching fetch or insert
 * method.
 */
public class TStatSummary extends RepositoryAccess
{
	private static final String INSERT_SUMMARY_STAT = "insert into t_stat_summary (filesystem_id, file_count, directory_count, total_size, statistic_id) " +      "values (?,?,?,?,?)";
    private static final String DELETE_SUMMARY = "delete from t_stat_summary where filesystem_id = ? and  statistic_id = ?";
    private static final String SELECT_BY_STAT = "select filesystem_id, file_count, total_size from t_stat_summary where statistic_id = ?";
	private static final String SELECT_FS_SUMMARY = "select filesystem_id, file_count, capacity, used_space, free_space from t_res_filesystem";
	private static final String SELECT_BY_FS_N_STAT = "select total_size, file_count from t_stat_summary where filesystem_id = ? and statistic_id = ?";
	
    /**
     * 
     * @param dbc database connection
     */
	public TStatSummary(Connection dbc) 
	{
		super(dbc);
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatSummary.class.getName(), "TStatSummary", "dbc"); 		
		
	    tableName = "t_stat_summary";
	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatSummary.class.getName(), "TStatSummary");  
	}
	
    /**
     *  prepares select of summary stats per filesystem for a particular statistic ID
     * @throws GeneralException
     */		
    public void prepSelectByStat() throws GeneralException
    {
	   selectStmt = prepareStmt( SELECT_BY_STAT );
    }
    
    /**
     * retrieve summary stats per filesystem for a particular statistic ID
     * @param  buffer output SummaryAggregation object
     * @return boolean true if successful
     * @throws GeneralException
     */
    public boolean fetchByStat( SummaryAggregation buffer ) throws GeneralException
    {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatSummary.class.getName(), "fetchByStat", "buffer");		
		 
		boolean status = false;
		try 
		{
			if ( status = resultSet.next() )
			{
				colIndex = 1;
				// All three values are read by column position, so this works for both
				// SELECT_BY_STAT and SELECT_FS_SUMMARY: filesystem ID, file count, then a size.
				buffer.agResourceID = getInt(resultSet);
		   	    buffer.agFileCount = getInt(resultSet);
		   	    buffer.agTotalSize = getLong(resultSet);
			} 
		    else 
		    {
			    resultSet.close();
		    }
		} 
	    catch (SQLException e) 
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatSummary.class.getName(), "fetchByStat", e);			
			stmtType = 0;
			stmtPhase = 1;
		    sqlError( e );
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatSummary.class.getName(), "fetchByStat", status);		
    
        return status;
    }
    
    /**
     *  prepares and executes select of summary data for all filesystems
     * @throws GeneralException
     */		
    public void prepSelectFSSummary() throws GeneralException
    {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatSummary.class.getName(), "prepSelectFSSummary", "");  
    	
	   selectStmt = prepareStmt( SELECT_FS_SUMMARY );
		
	   try 
	   {
		 stmtPhase = 3;
         resultSet = selectStmt.executeQuery();		
	   }
	   catch (SQLException e) 
       {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatSummary.class.getName(), "prepSelectFSSummary", e);  
		    stmtType = 0;
		    sqlError( e );
       }

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatSummary.class.getName(), "prepSelectFSSummary"); 
    }
    
    /**
     * retrieve summary data of the next filesystem
     * @param  buffer output SummaryAggregation object
     * @return boolean true if successful
     * @throws GeneralException
     */
    public boolean fetchFSSummary( SummaryAggregation buffer ) throws GeneralException
    {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatSummary.class.getName(), "fetchFSSummary", "buffer");		
		 
		// Reuses fetchByStat, which reads columns 1 to 3; for SELECT_FS_SUMMARY column 3 is
		// capacity and ends up in agTotalSize. colIndex then stays at 4, so the next two reads are
		// used_space and free_space.
		boolean status = fetchByStat(buffer);
		if (status)
		{
			try 
			{
	
	   	       buffer.agUsedSpace = getLong(resultSet);
	   	       buffer.agFreeSpace = getLong(resultSet);
			} 
	        catch (SQLException e) 
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(TStatSummary.class.getName(), "fetchFSSummary", e);			
				stmtType = 0;
				stmtPhase = 1;
			    sqlError( e );
			}
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatSummary.class.getName(), "fetchFSSummary", status);		
    
        return status;
    }   

    /**
     *  prepares select of summary stats for a given filesystem ID and statistic ID
     * @throws GeneralException
     */		
    public void prepSelectByFSNStat() throws GeneralException
    {
	   selectStmt = prepareStmt( SELECT_BY_FS_N_STAT );
    }
	
    /**
     * retrieve summary stats for a given filesystem ID and statistic ID
     * @param  obj SSummary object
     * @return boolean true if successful
     * @throws GeneralException
     */
    public boolean fetchByFSNStat(SSummary obj) throws GeneralException
    {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatSummary.class.getName(), "fetchByFSNStat", "obj");		
		 
        boolean rowRetrieved = false;
        setPhase();
        // set parameters and fetch the row
        try
        {
        	setInt(selectStmt, obj.sumFilesystemID);
        	setInt(selectStmt, obj.sumStatisticID);   	   
            stmtPhase = 3;
        	resultSet = selectStmt.executeQuery();   
            rowRetrieved = nextResult();
        	if (rowRetrieved)
        	{
  	          getPhase();
  	          // total_size is column 1 and file_count is column 2, the reverse of the insert
  	          // order.
  	          obj.sumTotalSize = getLong(resultSet);
  	          obj.sumFileCount = getLong(resultSet);
	        }
        } 
        catch (SQLException e) 
        {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatSummary.class.getName(), "fetchByFSNStat", e);			
            stmtType = 0;
            sqlError( e );
        }        
        closeResultSet();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatSummary.class.getName(), "fetchByFSNStat", rowRetrieved);		
    
		return rowRetrieved;	    
    }

    /**
     * prepares for inserting statistic summaries
     * 
     * @throws GeneralException
     */		
    public void prepSummaryInsert() throws GeneralException
    {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatSummary.class.getName(), "prepSummaryInsert", ""); 
		
		// Both statements must be prepared before insertStats is called.
		deleteStmt = prepareStmt( DELETE_SUMMARY );
		insertStmt = prepareStmt( INSERT_SUMMARY_STAT );		
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatSummary.class.getName(), "prepSummaryInsert"); 
    }
    
    /**
     * inserts a statistic record into the t_stat_summary table
     * @param  stat stat record to insert
     * @throws GeneralException
     */
    public void insertStats(SSummary stat) throws GeneralException 
    {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatSummary.class.getName(), "insertStats", "stat"); 

		try
        {
            // perform the delete request first and then execute insert
            // to avoid duplicates 
            // we do not care if anything was deleted
			
			stmtType = 3;
			stmtPhase = 0;
			
    		colIndex = 1;
    		setInt( deleteStmt, stat.sumFilesystemID );
            setInt( deleteStmt, stat.sumStatisticID );
             
            executeUpdate( deleteStmt );
            
            // now, the insert
            stmtType = 1;
            stmtPhase = 0;
            
            colIndex = 1;
            // The parameter order must match the insert column list: filesystem_id, file_count,
            // directory_count, total_size, statistic_id.
            setInt( insertStmt, stat.sumFilesystemID );
            setLong( insertStmt, stat.sumFileCount );
            setInt( insertStmt, stat.sumDirectoryCount );
            setLong( insertStmt, stat.sumTotalSize );
            setInt( insertStmt, stat.sumStatisticID );     
            
            executeUpdate( insertStmt );
	        commit();
        }
        catch( SQLException e )
        {
    		if (TraceLogger.enableTrace)
    			TraceLogger.exception(TStatSummary.class.getName(), "insertStats", e); 

    		sqlError( e );
        }
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatSummary.class.getName(), "insertStats");  
    } 	
	
}
