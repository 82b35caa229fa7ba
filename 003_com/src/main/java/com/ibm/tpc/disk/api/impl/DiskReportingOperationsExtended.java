/*
 * Looks up capacity rows in the T_VIEW_SS_CAPACITY view for a set of storage subsystem external
 * keys and returns one attribute map per matching row. Each external key is converted to a serial
 * number and name format pair, and each pair is bound as a query parameter. Requested column names
 * cannot be bound, so they are first checked against the view's real column list, which is read
 * from result set metadata. The shared private helper makes sure a log helper exists and checks
 * the connection before any SQL is built.
 */
package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelperDummy;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class DiskReportingOperationsExtended {

    /**
     * subsystemIDs holds external keys. A null or empty attribList selects every column, but each
     * map then holds only "KEY". Otherwise each map holds "KEY" plus one entry per requested
     * attribute.
     */
    public static HashMap[] getStorageSubsystemAggrInfo(String[] subsystemIDs, 
                                                        String[] attribList, 
                                                        LogTraceHelper pLTH, 
                                                        DBConnection pConn) throws TPCServerException, SQLException,
    		InvalidParameterException,
    		MissingParameterException{
        
        pLTH = checkBaseParameter("getStorageSubsystemAggrInfo", pLTH, pConn);

        HashMap[] mSSArray = new HashMap[subsystemIDs.length];

        ParameterChecker.assertMandatoryParameter(1, "subsystemIDs", subsystemIDs, pLTH);
        // Each row is {serial number, name format as text}. A pair with a null half is left out of
        // the where clause below.
        String origKeyPairs[][] = ExternalKeyConverter.getOriginalKeys(subsystemIDs); 


        // SQL: select <attributes> from T_VIEW_SS_CAPACITY where (SERIAL_NUMBER = ? and NAME_FORMAT = ?) or (...
        StringBuffer sql = new StringBuffer(256);
        sql.append("select ");
        if (attribList == null || attribList.length == 0) {
            sql.append("* ");
        } else {
            // Attribute names are pasted into the SQL text rather than bound. Any name that is
            // null or not a view column is rejected before a statement is prepared. Parameter
            // position 2 is attribList.
            Set<String> viewColumns = getViewColumnNames(pConn);
            for (int i=0; i<attribList.length; i++) {
                if (attribList[i] == null
                        || !viewColumns.contains(attribList[i].toUpperCase(Locale.ROOT))) {
                    throw DiskMessageHelper.getInvalidParameterException(2, "HWN021657E",
                            String.valueOf(attribList[i]), pLTH);
                }
            }
            // The key columns are always selected because the result loop reads them to build KEY,
            // even when the caller did not ask for them.
            sql.append("SERIAL_NUMBER, NAME_FORMAT, ");
            for (int i=0; i<attribList.length; i++) {
                sql.append(attribList[i]);
                if (i<attribList.length-1) {
                    // Apped comma to all but last.
                    sql.append(", ");
                }
            }
        }
        sql.append(" from T_VIEW_SS_CAPACITY where ");
        // Key pairs bound as parameters, in the order of their placeholders
        List<String[]> keyParams = new ArrayList<String[]>();
        // For example, two complete pairs give "(SERIAL_NUMBER = ? and NAME_FORMAT = ?) or
        // (SERIAL_NUMBER = ? and NAME_FORMAT = ?)".
        for (int i=0; i<origKeyPairs.length; i++) {
            if (origKeyPairs[i][0] != null && origKeyPairs[i][1] != null) {
                sql.append("(SERIAL_NUMBER = ? and NAME_FORMAT = ?)");
                keyParams.add(origKeyPairs[i]);
            }
            if (i<origKeyPairs.length-1) {
                // Apped or to all but last.
                sql.append(" or ");
            }
        }

        pLTH.traceInfo("SQL is: " + sql.toString());

        PreparedStatement stmt = null;
        ResultSet dbRS = null;
        
        HashMap[] retSSArr = new HashMap[subsystemIDs.length];

        try {
            stmt = pConn.getConnection().prepareStatement(sql.toString()); 
            // Binds two values per kept pair, in the order the placeholders were appended: the
            // serial goes to 2i+1 and the format to 2i+2. The format text must parse as a short,
            // or Short.parseShort throws NumberFormatException.
            int paramIndex = 1;
            for (String[] keyPair : keyParams) {
                stmt.setString(paramIndex++, keyPair[0]);
                stmt.setShort(paramIndex++, Short.parseShort(keyPair[1]));
            }
            dbRS = stmt.executeQuery();

            // Cycle through results and fill in attributes for each
            HashMap ssAttr = null;
            int countSS = 0;
            String ssName = null;
            while (dbRS.next()) {
                // The capacity leaves one slot for KEY plus one for each requested attribute.
                ssAttr = new HashMap(attribList == null ? 1 : attribList.length + 1);

                ssName = dbRS.getString("SERIAL_NUMBER");
                short ssNameFormat = dbRS.getShort("NAME_FORMAT");
                // KEY is rebuilt from the row's own columns. Rows arrive in database order, not in
                // the order of subsystemIDs, so callers match results through this key.
                ssAttr.put("KEY", ExternalKeyConverter.frameKeyStorageSubsystem(ssName, ssNameFormat));

                if (attribList != null) {
                    for (int i=0; i<attribList.length; i++) {
                        // The map key is the attribute string exactly as the caller passed it, in
                        // the caller's case.
                        ssAttr.put(attribList[i], dbRS.getObject(attribList[i]));
                    }
                }

                // Slots fill from index 0 in row order. A slot whose ID matched no row stays null.
                retSSArr[countSS++] = ssAttr;
            } 
            if (retSSArr.length != subsystemIDs.length) {
                throw DiskMessageHelper.getInvalidParameterException(1, "HWN021657E", "", pLTH);
            }
            // Commits to end the read on the caller's connection.
            pConn.commit();
        } finally {
            // The result set is closed before the statement. The nested finally still closes the
            // statement if closing the result set throws. A close failure is rethrown as
            // TPCServerException HWN021503E and replaces any exception from the try block.
            try {
                if (dbRS != null) {
                    dbRS.close();
                }
            } catch (Exception pEx) {
            	throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
            } finally {
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception pEx) {
                    	throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
                    }
                }
            }
        }
        
        return retSSArr;
    } 	

    /**
     * The "1 = 0" condition returns no rows but full column metadata. Names are uppercased with
     * Locale.ROOT so the attribute check is case-insensitive and does not depend on the default
     * locale.
     */
    private static Set<String> getViewColumnNames(DBConnection pConn) throws SQLException {
        Set<String> names = new HashSet<String>();
        PreparedStatement stmt = pConn.getConnection().prepareStatement(
                "select * from T_VIEW_SS_CAPACITY where 1 = 0");
        try {
            ResultSet rs = stmt.executeQuery();
            try {
                ResultSetMetaData md = rs.getMetaData();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    names.add(md.getColumnName(i).toUpperCase(Locale.ROOT));
                }
            } finally {
                rs.close();
            }
        } finally {
            stmt.close();
        }
        return names;
    }
   
    
    /**
     * Returns the caller's helper if one is given. Otherwise it returns a dummy helper tagged with
     * the class string and the method name, so callers can log without null checks. A null
     * connection is passed to the mandatory-parameter check as parameter 1, logged through the
     * chosen helper.
     */
    private static LogTraceHelper checkBaseParameter(String pMethodName, 
            LogTraceHelper pLTH, 
            DBConnection pConn) { 

		LogTraceHelper mLTH = pLTH; 
		if (pLTH == null) { 
			mLTH = new LogTraceHelperDummy("DiskReportingOperationsBase", pMethodName);
		}
		if (pConn == null) { 
			ParameterChecker.assertMandatoryParameter( 
					1,
					"DBConnection",  
					pConn, 
					mLTH ); 
		} 
		if (pLTH != null)  
			return pLTH; 
		return mLTH; 
    } 
}
