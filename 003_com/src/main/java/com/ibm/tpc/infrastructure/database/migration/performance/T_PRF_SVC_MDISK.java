/*
 * Migrates per-mdisk performance samples from a source schema into the T_PRF_SVC_MDISK target
 * table, choosing the insert column list by the configured target version constant. migrate reads
 * every LPMDISK source row and has the T_PRF_TIMESTAMP helper create a timestamp row for it.
 * createMDisk then looks up the time id and storage extent id through the two helper tables, turns
 * the sampled rates into interval totals and inserts one row. The helpers share this table's
 * logger, tracer, connections and schemas, so init must run before migrate and destroy after it.
 * The nested Tuple holds one target row and binds it in the same column order as the chosen name
 * array.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

public class T_PRF_SVC_MDISK extends ATable
{
    private final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Industries\n(C)Copyright "
        + "Acme Industries 2004.\nAll Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication \n"
        + "or disclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Industries\n\n";

    /**
     * Table that the insert statement targets; getMigrationGroupTableNames also lists it first.
     */
    private final String targetTableName = "T_PRF_SVC_MDISK";
    /**
     * Insert column order for the TPC31 target; it must match the eleven binds in Tuple.store for
     * that version.
     */
    private final String[] targetColNamesforTPC31 = {
        "TIME_ID",
		"ELEMENT_ID",
		"INTERVAL_LEN", 
		"READ_IO", 
		"WRITE_IO", 
		"READ_KB", 
		"WRITE_KB",	
		"READ_E_TIME",
		"WRITE_E_TIME",
		"READ_Q_TIME",
		"WRITE_Q_TIME"
    };
    
    /**
     * Insert column order for the TPC33 target: the same columns with NUM_NODES fourth, twelve in
     * all, matching the TPC33 branch of Tuple.store.
     */
    private final String[] targetColNamesforTPC33 = {
            "TIME_ID",
            "ELEMENT_ID",
            "INTERVAL_LEN", 
    		"NUM_NODES",
            "READ_IO", 
            "WRITE_IO", 
            "READ_KB", 
            "WRITE_KB", 
            "READ_E_TIME",
            "WRITE_E_TIME",
            "READ_Q_TIME",
            "WRITE_Q_TIME"
        };
    
    /**
     * Helper that creates the per-sample timestamp rows and maps a date and time to a time id.
     */
    T_PRF_TIMESTAMP tpt = new T_PRF_TIMESTAMP();
    /**
     * Helper that maps a subsystem id and a device id to the storage extent id stored as
     * ELEMENT_ID.
     */
    T_RES_STORAGE_EXTENT trse = new T_RES_STORAGE_EXTENT();
    
    public T_PRF_SVC_MDISK()
    {
        super();
    }
    
    /**
     * Initializes this table and both helpers with the same logger, tracer, target and source
     * connections and schemas, so all three work against one pair of databases.
     */
    public void init( Logger l, Tracer t, java.sql.Connection tc,
                                          String ts,
                                          java.sql.Connection sc,
                                          String ss )
    {
        super.init( l, t, tc, ts, sc, ss );
        tpt.init( l, t, tc, ts, sc, ss );
        trse.init( l, t, tc, ts, sc, ss );
    }

    /**
     * Releases this table and then both helpers; call it once migrate has finished.
     */
    public void destroy()
    {
        super.destroy();
        tpt.destroy();
        trse.destroy();
    }
    
    /**
     * Returns the count of rows written: the timestamp rows the helper reports plus each mdisk row
     * actually inserted. Any SQLException other than a skipped duplicate is traced, logged and
     * rethrown as a MigrationException, after the finally block has closed the cursor and the
     * insert statement.
     */
    public int migrate() throws MigrationException
    {
        int num = 0;
        String methodName = "migrate";
        getTracer().traceEntry( this, methodName );
        //
        // get the results.
        java.sql.ResultSet rs = null;
        java.sql.PreparedStatement ps = null;
        try
        {
            // The insert statement is prepared once and reused for every source row; its column
            // list depends on the configured target version.
            if( PerformanceHandler.TARGET_TPC_VERSION.equals(TPC31)){
                ps = prepareInsertStatement( getTargetTableName(),
                		getTargetColumnNamesforTPC31());

            }else if(PerformanceHandler.TARGET_TPC_VERSION.equals(TPC33)){
                ps = prepareInsertStatement( getTargetTableName(),
                		getTargetColumnNamesforTPC33());
            	

            }
        	// Cursor over all source rows that LPMDISK describes, read from the source connection
        	// and schema.
        	rs = getAll( getSourceConnection(), getSourceSchema(), new LPMDISK( getLogger(), getTracer() ) );
            // One load bean is reused for the whole loop; each lp.load overwrites it with the
            // current row before the conversions read it.
            LPMDISK.Tuple lp = new LPMDISK.Tuple();
            while ( rs.next() )
            {
                //
                // populate load bean
                lp.load( rs );
                //
                // create T_PRF_TIMESTAMP timestamp.
                num += tpt.createLPMDISKTimestamp( lp );
                //
                // create T_PRF_SVC_MDISK row.
                if ( createMDisk( lp, ps ) )
                {
                    num++;
                }
            }
        }
        catch( java.sql.SQLException e )
        {
            // The SQL failure is both traced and logged before it is wrapped, and the wrapper
            // carries its localized message.
            getTracer().traceException( this, methodName, e );
            getLogger().logException( (short) 3, this, methodName, e );
            throw new MigrationException( e.getLocalizedMessage(), (short) 26 );
        }
        finally
        {
            // Closes the result set and then the statement it came from; errors while closing are
            // only traced, so they don't replace the exception in flight or the count already
            // computed.
            if( rs != null )
            {
                try
                {
                    java.sql.Statement stmt = rs.getStatement();
                    rs.close();
                    stmt.close();
                }
                catch( java.sql.SQLException e )
                {
                    // swallow it..
                    getTracer().traceException( this, methodName, e );
                }
                rs = null;
            }
            if( ps != null )
            {
                try
                {
                    ps.close();
                }
                catch( java.sql.SQLException e )
                {
                    // swallow it..
                    getTracer().traceException( this, methodName, e );
                }
                ps = null;
            }
        }   
        getTracer().traceExit( this, methodName, "" + num );
        return num;
    }
    
    /**
     * Builds one target row from a source sample and inserts it, returning true only when the
     * insert ran. A duplicate-row error returns false so migrate does not count it, and any other
     * SQL error propagates to migrate.
     */
    private boolean createMDisk( LPMDISK.Tuple lp, java.sql.PreparedStatement ps ) throws java.sql.SQLException 
    {
        boolean created = false;
        
        Tuple tuple = new Tuple();
        //
        // get the serial_num to get subsystem_id.
        String sn = lp.getI_DEVICE_SN().trim();
        //
        // lookup time id.
        int timeid = tpt.getTimeId( lp.getDATE(), lp.getTIME(), 11, KeyMappings.getSubsystemIdFromMachSN( sn ) );
        // The time id comes from the sample's date and time plus the subsystem id resolved from
        // the trimmed device serial number.
        tuple.setTIME_ID( timeid );
        //
        // find storage extent for an mdisk.
        int subId = KeyMappings.getSubsystemIdFromMachSN(lp.getI_DEVICE_SN().trim() );
        // The extent lookup keys on the same subsystem id and the mdisk number turned into a
        // string, e.g. mdisk 7 becomes "7".
        String devId = "" + lp.getI_MDISK_NO();
        int elementId = trse.getStorageExtentId( subId, devId );
        tuple.setELEMENT_ID(elementId);
        //
        // set the length      
        double interval = (lp.getI_SAMP_INTERVAL() * 60);
        // interval is the sample interval times 60, e.g. an I_SAMP_INTERVAL of 5 gives 300, and it
        // is stored truncated to an int.
        tuple.setINTERVAL_LEN( (int)interval );
        // Factor applied together with the interval to turn the block rates into the KB totals
        // below.
        double megsToKilos = 976.0;

        // scale the sampled rates by the interval length
        tuple.setREAD_IO((long)((lp.getQ_READ_IO()*interval)+0.5));
        // Each count is rate times interval, rounded to nearest for non-negative values by adding
        // 0.5 before the long cast truncates: a read rate of 1.012 over 300 gives 303.6, then
        // 304.1, then 304.
        tuple.setWRITE_IO((long)((lp.getQ_WRITE_IO()*interval)+0.5));
        // The KB totals also take the factor: a block rate of 0.5 over 300 gives 0.5 * 976 * 300 =
        // 146400.
        tuple.setREAD_KB((long)((lp.getQ_READ_BLK()*megsToKilos*interval)+0.5));
        tuple.setWRITE_KB((long)((lp.getQ_WRITE_BLK()*megsToKilos*interval)+0.5));
        // compute weighted averages
        tuple.setREAD_E_TIME((long)((lp.getQ_CMREAD_EXT_RSPTM()*tuple.getREAD_IO())+0.5));
        // Each time total, including READ_E_TIME set just before, multiplies an average response
        // time by the already rounded I/O count, e.g. a read response of 2.0 with READ_IO 304
        // gives READ_E_TIME 608.
        tuple.setWRITE_E_TIME((long)((lp.getQ_CMWRITE_EXT_RSPTM()*tuple.getWRITE_IO())+0.5));
        tuple.setREAD_Q_TIME((long)((lp.getQ_CMREAD_QUD_RSPTM()*tuple.getREAD_IO())+0.5));
        tuple.setWRITE_Q_TIME((long)((lp.getQ_CMWRITE_QUD_RSPTM()*tuple.getWRITE_IO())+0.5));
		
        try 
        {
            // Binds the tuple in the column order of the statement prepared in migrate; created
            // becomes true only after execute returns.
            tuple.store( ps );
            ps.execute();
            created = true;
        }
        catch( java.sql.SQLException e )
        {
            // The vendor error code decides whether the failure is tolerated or rethrown.
            int code = e.getErrorCode();
            // -803: duplicate row, skip it
            if( code != -803 )
                throw e;
        }
        
        return created;
    }
     
    public String getTargetTableName() 
    {
        return targetTableName;
    }
    
    /**
     * Returns the array itself, so changing an element changes the columns of later insert
     * statements.
     */
    public String[] getTargetColumnNamesforTPC31() 
    {
        return targetColNamesforTPC31;
    }
    
    
    public String[] getTargetColumnNamesforTPC33() 
    {
        return targetColNamesforTPC33;
    }

    /**
     * Names the tables migrate writes to: the target table and the timestamp table filled through
     * the helper.
     */
    public String getMigrationGroupTableNames()
    {
        return new StringBuilder()
        .append( getTargetTableName() )
        .append( ", " )
        .append( "T_PRF_TIMESTAMP" )
        .toString();
    }
    
    /**
     * Holds one target row; every numeric field starts at -1, so a value left unset is bound as
     * -1.
     */
    public static class Tuple implements TupleBean
    {
        private final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Industries\n(C)Copyright "
            + "Acme Industries 2004.\nAll Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Industries\n\n";
        //
        // bean variables
        private int TIME_ID = -1;
        private int ELEMENT_ID = -1;
        private int INTERVAL_LEN = -1;
      	private long READ_IO = -1;
		private long WRITE_IO = -1;
        private long READ_KB = -1;
        private long WRITE_KB = -1;
        private long READ_E_TIME = -1;
        private long WRITE_E_TIME = -1;
        private long READ_Q_TIME = -1;
        private long WRITE_Q_TIME = -1;
        /**
         * createMDisk does not set this, so TPC33 inserts bind its initial -1.
         */
        private short  NUM_NODES = -1;
        //
        // bean methods.
		//
		// nothing to load; this bean is only stored
 		  public void load( java.sql.ResultSet rs ) throws java.sql.SQLException
		{
		}
		
		// binds the column list that matches the target TPC version
        public void store( java.sql.PreparedStatement ps ) throws java.sql.SQLException
        {        	
            // Parameter indexes start at 1 as JDBC requires and advance once per bind, so the
            // order here must match the column arrays of the enclosing table.
            int i = 1;
        	// If the target version matches neither constant, no parameter is bound.
        	if(PerformanceHandler.TARGET_TPC_VERSION.equals(ATable.TPC31)){
                    ps.setInt( i++,	 getTIME_ID() );
                    ps.setInt( i++,	 getELEMENT_ID() );
                    ps.setInt( i++,	 getINTERVAL_LEN() );
                    ps.setLong( i++, getREAD_IO() );
                    ps.setLong( i++, getWRITE_IO() );
                    ps.setLong( i++, getREAD_KB() );
                    ps.setLong( i++, getWRITE_KB() );
                    ps.setLong( i++, getREAD_E_TIME() );
                    ps.setLong( i++, getWRITE_E_TIME() );
                    ps.setLong( i++, getREAD_Q_TIME() );
                    ps.setLong( i++, getWRITE_Q_TIME() );                  		
        		
        	}
        	else if(PerformanceHandler.TARGET_TPC_VERSION.equals(ATable.TPC33)){
                ps.setInt( i++,	 getTIME_ID() );
                ps.setInt( i++,	 getELEMENT_ID() );
                ps.setInt( i++,	 getINTERVAL_LEN() );
                ps.setShort( i++,	 getNUM_NODES() );
                ps.setLong( i++, getREAD_IO() );
                ps.setLong( i++, getWRITE_IO() );
                ps.setLong( i++, getREAD_KB() );
                ps.setLong( i++, getWRITE_KB() );
                ps.setLong( i++, getREAD_E_TIME() );
                ps.setLong( i++, getWRITE_E_TIME() );
                ps.setLong( i++, getREAD_Q_TIME() );
                ps.setLong( i++, getWRITE_Q_TIME() );                
        		
        	}
        }   

        /**
         * @return Returns the ELEMENT_ID.
         */
        public int getELEMENT_ID()
        {
            return ELEMENT_ID;
        }
        /**
         * @param element_id The ELEMENT_ID to set.
         */
        public void setELEMENT_ID( int element_id )
        {
            ELEMENT_ID = element_id;
        }
        /**
         * @return Returns the INTERVAL_LEN.
         */
        public int getINTERVAL_LEN()
        {
            return INTERVAL_LEN;
        }
        /**
         * @param interval_len The INTERVAL_LEN to set.
         */
        public void setINTERVAL_LEN( int interval_len )
        {
            INTERVAL_LEN = interval_len;
        }
        /**
         * @return Returns the READ_E_TIME.
         */
        public long getREAD_E_TIME()
        {
            return READ_E_TIME;
        }
        /**
         * @param read_e_time The READ_E_TIME to set.
         */
        public void setREAD_E_TIME( long read_e_time )
        {
            READ_E_TIME = read_e_time;
        }
        /**
         * @return Returns the READ_IO.
         */
        public long getREAD_IO()
        {
            return READ_IO;
        }
        /**
         * @param read_io The READ_IO to set.
         */
        public void setREAD_IO( long read_io )
        {
            READ_IO = read_io;
        }
        /**
         * @return Returns the READ_KB.
         */
        public long getREAD_KB()
        {
            return READ_KB;
        }
        /**
         * @param read_kb The READ_KB to set.
         */
        public void setREAD_KB( long read_kb )
        {
            READ_KB = read_kb;
        }
        /**
         * @return Returns the READ_Q_TIME.
         */
        public long getREAD_Q_TIME()
        {
            return READ_Q_TIME;
        }
        /**
         * @param read_q_time The READ_Q_TIME to set.
         */
        public void setREAD_Q_TIME( long read_q_time )
        {
            READ_Q_TIME = read_q_time;
        }
        /**
         * @return Returns the TIME_ID.
         */
        public int getTIME_ID()
        {
            return TIME_ID;
        }
        /**
         * @param time_id The TIME_ID to set.
         */
        public void setTIME_ID( int time_id )
        {
            TIME_ID = time_id;
        }
        /**
         * @return Returns the WRITE_E_TIME.
         */
        public long getWRITE_E_TIME()
        {
            return WRITE_E_TIME;
        }
        /**
         * @param write_e_time The WRITE_E_TIME to set.
         */
        public void setWRITE_E_TIME( long write_e_time )
        {
            WRITE_E_TIME = write_e_time;
        }
        /**
         * @return Returns the WRITE_IO.
         */
        public long getWRITE_IO()
        {
            return WRITE_IO;
        }
        /**
         * @param write_io The WRITE_IO to set.
         */
        public void setWRITE_IO( long write_io )
        {
            WRITE_IO = write_io;
        }
        /**
         * @return Returns the WRITE_KB.
         */
        public long getWRITE_KB()
        {
            return WRITE_KB;
        }
        /**
         * @param write_kb The WRITE_KB to set.
         */
        public void setWRITE_KB( long write_kb )
        {
            WRITE_KB = write_kb;
        }
        /**
         * @return Returns the WRITE_Q_TIME.
         */
        public long getWRITE_Q_TIME()
        {
            return WRITE_Q_TIME;
        }
        /**
         * @param write_q_time The WRITE_Q_TIME to set.
         */
        public void setWRITE_Q_TIME( long write_q_time )
        {
            WRITE_Q_TIME = write_q_time;
        }
        
        public short getNUM_NODES()
        {
            return NUM_NODES;
        }
        /**
         * @param num_nodes The NUM_NODES to set.
         */
        public void setNUM_NODES( short num_nodes )
        {
            NUM_NODES = num_nodes;
        }
        
    }
    
}
