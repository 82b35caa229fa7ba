package com.ibm.tpc.infrastructure.database.migration;

import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * This class is the parent for all Migration handlers. It provides 
 * some helper methods that can be used by all the handlers
 *
 */
public abstract class AbstractHandler
    implements MigrationHandler {
    
    private static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n"
            + "(C)Copyright IBM Corporation 2004.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    
    abstract public Tracer getTracer();
    
    abstract public Logger getLogger();
    
    abstract public ProgressMeter getMeter();

    abstract public void handleMigration(DBConnectionData sourceConn,
            DBConnectionData targetConn,
            ProgressMeter meter);

    abstract public void cancelMigration();

    abstract public DBConnectionData getSourceDBData();

    abstract public DBConnectionData getTargetDBData();
    
    /**
     * 
     * Get the database connection manager, creating it on first use
     */
    public DBConnectionMgr getDBConnectionMgr() {

        // Lazy creation is not synchronized, so concurrent first calls may each build a manager.
        if (mgr == null) {
            mgr = new DBConnectionMgr(getLogger(), getTracer());
        }

        return mgr;
    } // end of getDBConnectionMgr

    /**
     * Doubles single quotes so the value can be embedded in a quoted SQL literal
     */
    private static String escapeLiteral(String value) {
        // String.valueOf turns null into the text "null", so a null value is compared as that
        // literal rather than SQL NULL.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     *
     * This method will check if a Row/set of Rows about to be added already exists in the table
     *
     * @param dbConn  database connection
     * @param schemaName  from which schema
     * @param tableName   the table 
     * @param tableColumns  columns of the table
     * @param values  the values of the columns
     * @param types   the values data types
     * @return whether the row exists in the table 
     *
     */
    public boolean checkIfDuplicateKey(Connection dbConn, String schemaName, String tableName, 
    		String[] tableColumns, Vector values, short[] types)throws MigrationException
    {
    	

    	final String METHOD = "checkIfDuplicateKey";
        boolean state = false; //false if no duplicates were found
        
        Statement stmt = null;
        
        // schemaName, tableName and column names are concatenated without escaping; only STRING
        // values pass through escapeLiteral.
        String sqlQuerry = "SELECT COUNT(*) AS rowcount FROM "+schemaName+"."+tableName+"  WHERE ";
    	
        try {
        	//build the SQL string 
        	for(int i=0; i < tableColumns.length; i++){
        		
        		// types[i] selects the rendering of values.get(i); the arrays and vector must line
        		// up by index, and a type code outside the constants adds nothing for that column.
        		switch(types[i]){
        			case STRING:
        					// The first column gets no " AND " prefix; because a skipped type adds
        					// nothing, a skipped first column leaves the next clause starting with
        					// " AND ".
        					if (i == 0)
        						sqlQuerry = sqlQuerry +tableColumns[i]+"='"+escapeLiteral((String)values.get(i))+"'";
        					else
        						sqlQuerry = sqlQuerry +" AND "+tableColumns[i]+"='"+escapeLiteral((String)values.get(i))+"'";
        				break;
        			case	SHORT:
        					if (i ==0)
        						sqlQuerry = sqlQuerry +tableColumns[i]+"="+((Integer)values.get(i)).shortValue();
        					else
        						sqlQuerry = sqlQuerry +" AND "+tableColumns[i]+"="+((Integer)values.get(i)).shortValue();
        				break;
        			case	INT:
        					if (i ==0)
        						sqlQuerry = sqlQuerry +tableColumns[i]+"="+((Integer)values.get(i)).intValue();
        					else
        						sqlQuerry = sqlQuerry +" AND "+tableColumns[i]+"="+((Integer)values.get(i)).intValue();        				
        				break;
        			case	LONG:
        					// LONG values are expected as Integer objects here; a Long in the
        					// vector fails the cast and ends up as QUERY_ERROR.
        					if (i ==0)
        						sqlQuerry = sqlQuerry +tableColumns[i]+"="+((Integer)values.get(i)).longValue();
        					else
        						sqlQuerry = sqlQuerry +" AND "+tableColumns[i]+"="+((Integer)values.get(i)).longValue();
        				break;
        			case	FLOAT:
        					if (i ==0)
        						sqlQuerry = sqlQuerry +tableColumns[i]+"="+((Float)values.get(i)).floatValue();
        					else
        						sqlQuerry = sqlQuerry +" AND "+tableColumns[i]+"="+((Float)values.get(i)).floatValue();
        				break;        								
        			case	DOUBLE:
        					if (i ==0)
        						sqlQuerry = sqlQuerry +tableColumns[i]+"="+((Double)values.get(i)).doubleValue();
        					else
        						sqlQuerry = sqlQuerry +" AND "+tableColumns[i]+"="+((Double)values.get(i)).doubleValue();
         				break;
        					
        			case	DATE:
        					if (i ==0)
        						sqlQuerry = sqlQuerry +tableColumns[i]+"='"+(java.sql.Date)values.get(i)+"'";
        					else
        						sqlQuerry = sqlQuerry +" AND "+tableColumns[i]+"='"+(java.sql.Date)values.get(i)+"'";
        				
        				break;
        			case	TIME:
        					if (i ==0)
        						sqlQuerry = sqlQuerry +tableColumns[i]+"='"+(java.sql.Time)values.get(i)+"'";
        					else
        						sqlQuerry = sqlQuerry +" AND "+tableColumns[i]+"='"+(java.sql.Time)values.get(i)+"'";
        				
        				break;
        			case TIMESTAMP:
        					if (i ==0)
        						sqlQuerry = sqlQuerry +tableColumns[i]+"='"+(java.sql.Timestamp)values.get(i)+"'";
        					else
        						sqlQuerry = sqlQuerry +" AND "+tableColumns[i]+"='"+(java.sql.Timestamp)values.get(i)+"'";
        				break;
        				
        		}//end of switch
        		
        	}// end of for loop
        	
        	stmt = dbConn.createStatement();
    		ResultSet rs = stmt.executeQuery(sqlQuerry);
    		// COUNT(*) always yields exactly one row, so the result of next() is not checked.
    		rs.next();
    		
    		if ( rs.getInt("rowcount") > 0 )
    			state = true;
    		
    		rs.close();
    		stmt.close();
    		
    		return state;
    		
    	} catch (SQLException e) {
            // Only the chained next exception is traced and wrapped; when there is none, null is
            // passed on and the top-level message is lost.
            getTracer().traceException(this, METHOD, e.getNextException());
            getLogger().logException(
                (short) 3,
                this,
                METHOD,
                e.getNextException());
          
            throw new MigrationException(e.getNextException(), ErrorConstants.QUERY_ERROR);
        } catch (Exception e) {
        	getTracer().traceException(this, METHOD, e);
			getLogger().logException((short) 3, this, METHOD, e);
			// Non-SQL failures such as a ClassCastException from a mismatched value type also
			// become QUERY_ERROR.
			throw new MigrationException(e, ErrorConstants.QUERY_ERROR);
        }

    }
    /**
     *
     * This method will check if a Row/set of Rows about to  be added that already exists in the
     * table.
     *
     * @param dbConn  database connection
     * @param schemaName  from which schema
     * @param tableName   the table
     * @param tableColumn column
     * @param value value for the particular column
     * @return whether the row exists in the table
     *
     */
    public boolean checkIfDuplicateKey(Connection dbConn, String schemaName, String tableName,  String tableColumn, String value)throws MigrationException{


    	final String METHOD = "checkIfDuplicateKey";
        boolean state = false; //false if no duplicates were found
        Statement stmt = null;

        try {
        	stmt = dbConn.createStatement();
    		// COUNT(column) ignores NULLs, so rows where the column is NULL never count as
    		// duplicates.
    		ResultSet rs = stmt.executeQuery("SELECT COUNT("+tableColumn+") AS rowcount FROM "+schemaName+"."+tableName+"  WHERE "+tableColumn+"="+"'"+escapeLiteral(value)+"'");
    		rs.next();

    		if ( rs.getInt("rowcount") > 0 )
    			state = true;

    		rs.close();
    		stmt.close();

    		return state;

    	} catch (SQLException e) {
            getTracer().traceException(this, METHOD, e.getNextException());
            getLogger().logException(
                (short) 3,
                this,
                METHOD,
                e.getNextException());

            // As in the overload above, the wrapped cause is the next exception, which may be
            // null.
            throw new MigrationException(e.getNextException(), ErrorConstants.QUERY_ERROR);
        }

    }



    /**
     * close the database connection
     * 
     * @param dbConn the database connection
     * @throws MigrationException the migration exception
     */
    public void closeDBConnection(Connection dbConn) throws MigrationException {

        String METHOD = "closeConnection";
        String error = null;

        try {
            if (dbConn != null) {
                dbConn.close();
            }

        } catch (SQLException e) {
            getTracer().traceException(this, METHOD, e);
            // error is still null here, so the thrown exception carries no message; the
            // SQLException is only traced.
            MigrationException me =
                new MigrationException(error, ErrorConstants.DB_CONNECTION_FAILURE);

            // The exception is handed to the progress meter before being thrown, so the caller and
            // the meter both see it.
            getMeter().injectException(me);

            throw me;
        }
    } // end of closeDBConnection
    
    /**
     * Handles an SQLException, can also handle 
     * Cascaded sqlexceptions
     * 
     * @param sqlex the exception to trace, followed through its chain
     */
    public void handleSqlex(SQLException sqlex) {
       final String METHOD = "handleSqlex";
       SQLException cursqlex = sqlex;
       getTracer().traceException(this, "handleSqlex", cursqlex);

       // Walks the whole getNextException chain, tracing state, code and message for each link.
       while (cursqlex != null) {
          String message = cursqlex.getMessage();
          String sqlState = cursqlex.getSQLState();
          int errorCode = cursqlex.getErrorCode();
          
          getTracer().trace(
             8, this, "handleSqlex", sqlState + "\t" + errorCode + "\t" + message);
          
          cursqlex = cursqlex.getNextException();
       }
    }

    /**
     * Analyzes and counts update counts from batch 
     * 
     * @return number of records that executeBatch statement should have worked on
     * 
     * Steps: 
     * 
     * 1. init  reccnt = 0  
     * 2. for each entry of updateCnt
     *    2.1   if ( updateCnt[i] >= 0) ==> result of updating this query as a count (may be 0)
     *            reccnt = reccnt + updateCnt[i]
     *                
     *    2.2   if (updateCnt[i] == Statement.SUCCESS_NO_INFO) ==> no update count was
     *            returned, the statement is counted as one record
     *              reccnt++
     *       
     *    2.3  if (updateCnt[i] == Statement.EXECUTE_FAILED)  
     *            ==> the failure is traced, the record count is unchanged

     * @param updateCnt the update counts returned by executeBatch
     *            
     */
    public int processUpdateCounts(int[] updateCnt) {
        final String METHOD = "processUpdateCounts";
        getTracer().traceEntry(this, "processUpdateCounts");
        int i = 0;
        int reccnt = 0;

        for (i = 0; i < updateCnt.length; i++) {

           // A non-negative entry is a real row count; for example {2, -2, 0, -3} gives 2 + 1 + 0
           // = 3.
           if (updateCnt[i] >= 0) {
              reccnt += updateCnt[i];
              
           } else if (updateCnt[i] == Statement.SUCCESS_NO_INFO) {
              // this means that NO values were returned
              reccnt++;
           } 
           else if (updateCnt[i] == Statement.EXECUTE_FAILED) {
              // this means that an error occured
              getTracer().trace(10, this, "processUpdateCounts", "BATCH EXECUTE FAILED"+ reccnt + "");
           }
        }
        return reccnt;
    }
    
    /**
       * Executes batch, does error handling, and calls update record process the record count
       * also then calls rollback if exceptions are encountered and a code for it, and 
       * commit with verification on record counts 
       * 
       * @param dbConn the database connection
       * @param pstmt prepared statement (created processor)
       * @return integer number of records that got affected
       */
     public int runDBbatchandcommit( Connection dbConn, PreparedStatement pstmt) throws MigrationException {
        final String METHOD = "runDBbatchandcommit" ;
        getTracer().traceEntry(this,"runDBbatchandcommit");
        int reccnt = 0;
        // Only a placeholder; if executeBatch throws, both catch blocks leave by throwing, so this
        // value is never processed.
        int[] updateCnt = {0};   //initialize update count to 0
        try{
           updateCnt = pstmt.executeBatch();  
        } catch (SQLException sqlex){
           handleSqlex(sqlex);
              try{
                 // The rollback undoes the partial batch; this depends on auto-commit being off on
                 // dbConn.
                 dbConn.rollback();
                 pstmt.close();
              } catch ( SQLException e)  {
                 getTracer().trace(10, this, "runDBbatchandcommit", "Rollback failed");
                 getTracer().traceException(this,"runDBbatchandcommit",e);

                 getLogger().logException(
                       (short) 3,
                       this,
                       "runDBbatchandcommit",
                       e);
                    throw new MigrationException( e, ErrorConstants.ROLLBACK_ERROR);
              }
              getLogger().logException(
                    (short) 3,
                    this,
                    "runDBbatchandcommit",
                    sqlex);
                 // A batch failure after a good rollback is reported as COMMIT_ERROR, while a
                 // failing rollback becomes ROLLBACK_ERROR and the batch error is only traced.
                 throw new MigrationException( sqlex, ErrorConstants.COMMIT_ERROR);
        }
        catch (Exception e){
           getTracer().traceException(this,"runDBbatchandcommit", e);
           try{
              dbConn.rollback();
              pstmt.close();
           }catch(SQLException e1)  {
              getTracer().trace(10, this, "runDBbatchandcommit", "Rollback failed");
              getTracer().traceException(this,"runDBbatchandcommit", e1);

              getLogger().logException(
                    (short) 3,
                    this,
                    "runDBbatchandcommit",
                    e1);
              throw new MigrationException( e1, ErrorConstants.ROLLBACK_ERROR);
           }
           getLogger().logException(
                 (short) 3,
                 this,
                 "runDBbatchandcommit",
                 e);
              throw new MigrationException( e, ErrorConstants.COMMIT_ERROR);
        }
        // this step processes the update of the records and errors only when -3
        reccnt= processUpdateCounts(updateCnt);
        getTracer().trace(
              10,
              this,
              "runDBbatchandcommit",
              "processUdateCounts = " + reccnt);

        // commit the work
        try {
           dbConn.commit();
           pstmt.close();
        } catch (SQLException sqlex ){
           handleSqlex(sqlex);
           try{
              // A failed rollback after a failed commit is only logged; the commit error is what
              // gets thrown.
              dbConn.rollback();
           } catch ( SQLException e)   {
                 getTracer().trace(10, this, "runDBbatchandcommit", "Rollback failed");
                 getTracer().traceException(this,"runDBbatchandcommit",e);

                 getLogger().logException(
                       (short) 3,
                       this,
                       "runDBbatchandcommit",
                       e);
                
           } finally
           {
               // The statement is closed whether or not the rollback succeeded.
               try {
                 // close this statement
                 pstmt.close(); 
              } catch ( SQLException e)  {
                 getTracer().traceException(this,"runDBbatchandcommit",e);

              }
           }
           getLogger().logException(
                 (short) 3,
                 this,
                 "runDBbatchandcommit",
                 sqlex);
              throw new MigrationException( sqlex, ErrorConstants.COMMIT_ERROR);
        }
        catch (Exception e){
           getTracer().traceException(this,"runDBbatchandcommit", e);
           try{
              dbConn.rollback();
           } catch ( SQLException sqlex)  {
              getTracer().trace(10, this, "runDBbatchandcommit", "Rollback failed");
              getTracer().traceException(this,"runDBbatchandcommit", sqlex);

              getLogger().logException(
                    (short) 3,
                    this,
                    "runDBbatchandcommit",
                    sqlex);
             
           } finally
           {
               try{
                 pstmt.close(); // close this statement
              } catch ( SQLException sqlex)  {
                 getTracer().traceException(this,"runDBbatchandcommit", sqlex);

              }
           }
           getLogger().logException(
                 (short) 3,
                 this,
                 "runDBbatchandcommit",
                 e);
              throw new MigrationException( e, ErrorConstants.COMMIT_ERROR);
        }

        getTracer().trace(10, this, "runDBbatchandcommit", "Verify record count: "+reccnt);
        getTracer().traceExit(this,"runDBbatchandcommit");
        return reccnt;

     }
    
    /**
     * The db connection mgr
     */
    DBConnectionMgr mgr = null;
    
   
    /**
     * Type codes read by checkIfDuplicateKey's types array; STRING is 0.
     */
    final short SHORT = 1;
    final short INT = 2;
    final short LONG = 3;
    final short FLOAT = 4;
    final short DOUBLE = 5;
    final short STRING = 0;
    final short DATE = 6;
	final short TIME = 7;
	final short TIMESTAMP = 8;
    
    
    
    
}
