/*
 * Ensures the target T_RES_VENDOR table holds a vendor named IBM and records that vendor's ID.
 * migrateTable looks up the name on the target connection. When no row exists, it takes a new ID
 * from IDGenerator and calls createTuple to insert the row; otherwise it keeps the ID it found.
 * getVendorID exposes the result, so it is meaningful only after migrateTable has run. setSchema
 * should be called first, because its schema is passed to IDGenerator.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TResVendor
{
    private short vendorID;
    private String vendorName = "";
    private String vendorDescription = "";
    private DBConnection sourceConnection;
    private DBConnection targetConnection;
    private ResultSet rs;
    private int rowCounter = 0;
    private String targetSchema;

	
    private Logger logger;
    private Tracer tracer;
    private String METHOD;

    public TResVendor(DBConnection sConnection, DBConnection tConnection, Logger log, Tracer trac) throws MigrationException {
	this.logger = log;
	this.tracer = trac;
	METHOD = "TResVendor";
	tracer.traceEntry( this, METHOD );
	this.sourceConnection = sConnection;
	this.targetConnection = tConnection;
	tracer.traceExit( this, METHOD );

    }//TResVendor

    public int createTuple() throws MigrationException{
    	METHOD = "createTuple";
    	tracer.traceEntry(this, METHOD);
    	int count = 0;
    	StringBuffer sql = new StringBuffer();
    	
    		// The ID inserted is the value migrateTable stored in the vendorID field, so it matches
    		// what getVendorID returns.
    		int vendorID = this.vendorID;
	    	sql.append("INSERT INTO T_RES_VENDOR (VENDOR_ID, VENDOR_NAME) VALUES (");
		    sql.append(vendorID);
		    sql.append(", '");
		    sql.append(vendorName);
		    sql.append("')");
    		// The row count from doUpdate is returned to migrateTable, which adds it to
    		// rowCounter.
    		count = targetConnection.doUpdate( sql.toString() );
    		tracer.trace(8, this, METHOD, "Inserted row : "+ rowCounter + " VENDOR_ID = " + vendorID + " VENDOR_NAME = " + vendorName );
    	
    	tracer.traceExit(this, METHOD);
    	
    	return count;
    }
    
    
    public int migrateTable() throws MigrationException {
    	METHOD="migrateTable";
		tracer.traceEntry( this,METHOD );
 		StringBuffer sql = new StringBuffer();

 		try {
   			sql.append("SELECT VENDOR_ID FROM T_RES_VENDOR WHERE VENDOR_NAME = 'IBM'");
	       	rs = targetConnection.queryDatabase( sql.toString() ) ;	       	
	 
	       	// Do we have any existing entries
	       	if(!rs.next()) {
	       		// The generated identifier is cast to short to match the type of the VENDOR_ID
	       		// field.
	       		this.vendorID = (short)IDGenerator.getIdentifier(13,1,targetConnection.getConnection(),this.targetSchema);
				this.vendorName = "IBM";		
				this.rowCounter += createTuple();
	       	}
	       	else {
	       		// An existing row is reused, so no insert happens and nothing is added to
	       		// rowCounter on this path.
	       		this.vendorID = rs.getShort( "VENDOR_ID");
	       	}
	       	// The query's statement is closed on both paths; a failing query is traced with its
	       	// SQL and rethrown as code 10.
	       	rs.getStatement().close();
 		}
 		catch (SQLException se) {       
 			tracer.trace(8, this, METHOD, sql.toString());
 			throw new MigrationException(se, (short) 10 );
 		}
      
 		// The commit runs only after the lookup or insert has succeeded, and the return value is
 		// the number of vendor rows inserted so far.
 		targetConnection.commit();
 		tracer.traceExit(this,METHOD);
 		return rowCounter;
    }//migrateTable

    public void cleanup() throws MigrationException {
	    METHOD = "cleanup";
	    tracer.traceEntry( this, METHOD );
    	try {
    		if (rs != null)
    			rs.close();
    	}
    	catch (SQLException se) {
    		throw new MigrationException( se, (short) 20 );
    	}
    	tracer.traceExit( this, METHOD );
    }

    public void setSchema( String targetSchema ) {
    	this.targetSchema = targetSchema;
    }
    
    public short getVendorID() {
       return this.vendorID;
    }
}//class
