package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

public class MSSQLDiscovery extends RepositoryAccessor
{
	private String hostName;	// DB host

	public MSSQLDiscovery()
	{
		super(null);
		hostName = InstallData.localHost;
		tableName = "sp_helpdevice";
	}
	
	public String[] getMSSQLInstances() {
		// This placeholder list is returned on non-Windows hosts, on discovery failure, and when
		// no instances are found.
		String[] list = { MessageLog.getMessageNoID("INS0044T") };
		if ( !Install.isWindows ){
			MessageLog.logMessage("INS0045I");
			return list;
		} else {
			MessageLog.logMessage("INS0043I");
		}

		// look for SQL Server instances
		FoundSQLServer fss = null;
		try {
			fss = SQLServerDiscovery.findSQLServers();
		} catch ( LocalizableException e ){
			e.print();
			return list;
		}
		ArrayList sqlList = new ArrayList(20);
		// fss is a linked list walked through fssNext.
		while ( fss != null ){
				// loop thru the result and pick up the names
			sqlList.add(fss.fssName);
			fss = fss.fssNext;
		}
		if ( sqlList.isEmpty() ) list[0] = MessageLog.getMessageNoID("INS0044T");
		    // convert the ArrayList in string array
	    else list = (String[]) sqlList.toArray( list );
		
		return list;
	}
	
	public String[] getFileNames(Connection dbc) {
		this.dbc = dbc;
		// SQL errors from the probe are not logged. A failed query leaves both file names null.
		logSQLErrors = false;
		String datafile = null;
		String logfile = null;
		
		// Read the database devices
        try {
        	selectStmt = prepareStmt( "sp_helpdevice modeldev" );
        	try {
	    		stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				if ( resultSet.next() ){
					stmtPhase = 1;
					datafile = resultSet.getString(2);
				}
	    		closeSelect();
        	} catch (SQLException e){
        		this.stmtType = 0;
                sqlError(e);
            }        	
        } catch (GeneralException e) {
			MessageLog.logException("INS2009W", e);
		}
        
        if ( datafile != null ){
        	// The model device path is cut after its last backslash. "C:\d\model.mdf" becomes
        	// "C:\d\TivoliSRM.mdf"; a path without one gives the bare names.
        	int length = datafile.lastIndexOf('\\');
			datafile = datafile.substring( 0, length+1 ) + "TivoliSRM.mdf" ;
			// Built from the already rewritten datafile, whose directory prefix is unchanged.
			logfile = datafile.substring( 0, length+1 ) + "TivoliSRM_log.ldf" ;
        }
        
        // Always two entries, data file first, then log file; both are null if modeldev was not
        // found.
        String[] files = { datafile , logfile };		
		return files;
	}
	
}
