package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.common.identifier.TPCVolumeId;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.sql.SqlAssociatedDataContainer;
import com.syrerio.itsrm.TStorm.server.svp.GuiInfoHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.AssocDataContainerReq;
import com.syrerio.itsrm.pm.common.DBInfo;
import com.syrerio.itsrm.pm.common.FSInfo;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThreadSafe;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This handler handles requests to retrieve the list of objects using a specified
 * volume.
 */
public class AssocDataContainerHndlr implements RequestHandler, ThreadSafe {

    /**
     * Handles an AssocDataContainerReq request.
     */
    public Response handle(Request request, Transceiver transceiver) {
        final String METHOD_NAME = "handle";			
        Response responseObj;
        if (TraceLogger.enableTrace) { 
            TraceLogger.entry(AssocDataContainerHndlr.class.getName(), METHOD_NAME, "request, transceiver");
        }
        // Allocate the response object to use.  Default state is command succeeded.  If this
        // value changes as we process the request, the correct status will be set in the
        // response object at the end of the routine.
        int status = 0;
        // The response starts with status 0 and null data; status is raised to 12 for an
        // unknown container type or a database error, and is written back at the end.
        responseObj = Response.getResponse((short) status, null);
        
        // Ensure we can handle the request.
        if (!(RequestChecker.isDesiredType(AssocDataContainerReq.class, request, responseObj)))  { 
            if (TraceLogger.enableTrace) { 
                TraceLogger.exit(GuiInfoHndlr.class.getName(), METHOD_NAME, responseObj);
            }
            return responseObj;
        }
        // The cast cannot fail here because isDesiredType returned true for AssocDataContainerReq;
        // on false it has already filled responseObj and the method returned.
        AssocDataContainerReq assocReq = (AssocDataContainerReq) request.requestData; 
        try {
            // Acquire a connection...
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            // The pooled connection is released in the finally below; the helpers close only their
            // result sets.
            DBConnection conn = (DBConnection)ds.getPooledConnection();
            try {
            // Determine the type of data container desired and set the resulting data as a response.
            switch (assocReq.dataContainerType) {
                // Type 1 selects file systems and passes query 0 to SqlAssociatedDataContainer;
                // type 2 selects databases and passes query 1.
                case 1:
                    responseObj.responseData = getFileSystemsOnVolume(conn, assocReq.volumeID);
                    break;

                case 2:
                    responseObj.responseData = getDatabasesOnVolume(conn, assocReq.volumeID);
                    break;

                default:
                    // No other data container types are supported.
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1, getClass()
                                .getName(), METHOD_NAME, "The request dataContainerType ["
                                + assocReq.dataContainerType + "] is invalid.");
                    }
                    // The rejected type travels as the message argument, so type 7 is reported as
                    // GEN7044E with parameter 7.
                    responseObj.setException(new InvalidParameterException("GEN7044E",
                            1, new Object[] {
                                new Integer(assocReq.dataContainerType) }));
                    status = 12;
                    break;
            }
            }
            finally {
                conn.close();
            }
        }
        catch (SQLException e) {
            // Database errors are reported through the response status.
            status = 12;
        }
        
        // Apply the final status.
        responseObj.status = (short) status;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(AssocDataContainerHndlr.class.getName(), METHOD_NAME, responseObj);				
        }
        return responseObj;
    }

    /**
     * Helper method to retrieve file systems housed on a volume.
     * 
     * @param conn
     * @param volId
     * @return FSInfo[]
     */
    private FSInfo[] getFileSystemsOnVolume(DBConnection conn, TPCVolumeId volId) throws SQLException {
        final String METHOD_NAME = "getFileSystemsOnVolume";
        if (TraceLogger.enableTrace) { 
            TraceLogger.entry(AssocDataContainerHndlr.class.getName(), METHOD_NAME, "connection, volume");
        }
    	ArrayList fsList = null;
    	Hashtable key = new Hashtable();
        ColumnInfo ci = new ColumnInfo();
        ci.setName( "VOLUME_ID" );
        ci.setDataType( java.sql.Types.INTEGER );
        // The key maps a single INTEGER VOLUME_ID column to the volume's internal name, so
        // getInternalName must return an int-sized value.
        key.put( ci, new Integer(volId.getInternalName()));
    	DBResultSet rs = null;
    	try {
    		rs = SqlAssociatedDataContainer.sqlQuery(conn, 0, key);
    		// fsList is created only when the query returns a result set; with zero rows it stays
    		// empty and an empty array is returned.
    		if (rs != null) {
    			fsList = new ArrayList();
    			while (rs.next()) {
    				FSInfo fs = new FSInfo();
    				fs.mountPoint = rs.getString("MOUNT_POINT");
    				fs.hostName = rs.getString("HOST_NAME");
    				fsList.add(fs);
    			}
    		}
    	}
    	finally {
    		if (rs != null) {
    			// Closing in finally releases the result set even when reading a row throws.
    			rs.close();
    		}
    	}
        // This dereferences fsList, so a null result set from sqlQuery throws NullPointerException
        // here, which the SQLException catch in handle does not catch.
        Object[] fsArray = fsList.toArray(new FSInfo[fsList.size()]);
        if (TraceLogger.enableTrace) { 
            TraceLogger.exit(AssocDataContainerHndlr.class.getName(), METHOD_NAME, "fsArray");
        }
        return (FSInfo[])fsArray;
    }

    /**
     * Retrieve the databases housed on the volume.
     * 
     * @param conn
     * @param volId
     * @return DBInfo[]
     */
    private DBInfo[] getDatabasesOnVolume(DBConnection conn, TPCVolumeId volId) throws SQLException {
        final String METHOD_NAME = "getDatabasesOnVolume";
        if (TraceLogger.enableTrace) { 
            TraceLogger.entry(AssocDataContainerHndlr.class.getName(), METHOD_NAME, "connection, volume");
        }
        ArrayList dbList = null;
    	Hashtable key = new Hashtable();
        ColumnInfo ci = new ColumnInfo();
        ci.setName( "VOLUME_ID" );
        ci.setDataType( java.sql.Types.INTEGER );
        // Same VOLUME_ID key as the file system lookup; only the query selector differs.
        key.put( ci, new Integer(volId.getInternalName()));
    	DBResultSet rs = null;
    	try {
    		rs = SqlAssociatedDataContainer.sqlQuery(conn, 1, key);
    		if (rs != null) {
    			dbList = new ArrayList();
    			while (rs.next()) {
    				DBInfo db = new DBInfo();
    				db.databaseName = rs.getString("NAME");
    				db.dbInstanceName = rs.getString("RDBMS_NAME");
    				db.hostName = rs.getString("HOST_NAME");
    				dbList.add(db);
    			}
    		}
    	}
    	finally {
    		if (rs != null) {
    			rs.close();
    		}
    	}
        // As with file systems, a null result set leaves dbList null and this line throws
        // NullPointerException instead of returning an empty array.
        Object[] dbArray = dbList.toArray(new DBInfo[dbList.size()]);
        if (TraceLogger.enableTrace) { 
            TraceLogger.exit(AssocDataContainerHndlr.class.getName(), METHOD_NAME, "dbArray");
        }
        return (DBInfo[])dbArray;
    }
}
