/*
 * Persists a discovered CIM_StorageVolume into the storage volume table and, through two inner
 * mappers, into the CIM key volume table and the volume-to-extent table; the volume arrives as a
 * table of lowercase attribute names mapped to string values. persist first normalizes that input:
 * display name, copy relationship, operational and consolidated status, and capacity. It then
 * makes sure a name and name format are known, either given or looked up by device id, and tries
 * an update keyed on name, name format and subsystem id, falling back to an insert with a fresh
 * volume id. Whichever path runs leaves the volume id in the mappings, and persist copies it into
 * the input table as "svid" and "ref_storagevolume_id" so the inner mappers can key their rows on
 * it. Every mapper follows the same pattern: build a SET list from non-key columns, update, insert
 * when nothing matched, commit, and notify the detectability service.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.Volume2extent;
import com.ibm.tpc.infrastructure.database.sql.SqlCimkeyVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlCimom2namespace;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageSubsystem;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlVolume2extent;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * A class mapping SMI-S attribute names to DB table.column names
 */

public class SMISCIM_StorageVolumeToDBMapper extends DBAttributeMapper {
    /**
     * Prefix of the update statement built in attemptUpdate; the SET list and WHERE clause are
     * appended on each call from the columns present in the mappings.
     */
    private static final String sqlUpdateBeginning = "update T_RES_STORAGE_VOLUME set "; //$NON-NLS-1$
    /**
     * Prefix of the insert statement built in attemptInsert, which appends every mapped column
     * name and closes the list with a parenthesis.
     */
    private static final String sqlInsertBeginning = "insert into T_RES_STORAGE_VOLUME ("; //$NON-NLS-1$

    /**
     * Writes the link between a volume and a storage extent, keyed on volume id and extent id.
     * Outer persist runs it only when a ref_storageextent_id attribute is present, and only after
     * setting ref_storagevolume_id to the volume id it just wrote.
     */
    private class SMISVolume2ExtentToDBMapper extends DBAttributeMapper {
        /**
         * Attribute key mapped to the total-extents column; persist also fills it from
         * SPACECONSUMED.
         */
        private static final String EXTENTCOUNT = "extentcount";
        private static final String SPACECONSUMED = "spaceconsumed";
        /**
         * Hides the outer constant of the same name, so the inner attemptUpdate targets the
         * volume-to-extent table rather than the volume table.
         */
        private static final String sqlUpdateBeginning = "update T_RES_VOLUME2EXTENT set ";
        

        /**
         * Both id columns are flagged as primary keys, which keeps them out of the SET list built
         * in attemptUpdate and makes them its WHERE condition instead.
         */
        public SMISVolume2ExtentToDBMapper() {
            ColumnInfo svid = Volume2extent.getColumnInfo(Volume2extent.VOLUME_ID);
            svid.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("ref_storagevolume_id",new MapperInfo(svid));  //$NON-NLS-1$ 
            
            ColumnInfo extid = Volume2extent.getColumnInfo(Volume2extent.STORAGE_EXTENT_ID);
            extid.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("ref_storageextent_id",new MapperInfo(extid));  //$NON-NLS-1$ 
            ColumnInfo extentcountColumn = Volume2extent.getColumnInfo(Volume2extent.TOTAL_NUM_EXTENTS);
            m_htAttribToMapperInfo.put(EXTENTCOUNT,new MapperInfo(extentcountColumn));
        }
        
        /**
         * Turns the attribute table into column-to-value mappings through the inherited
         * generateValuesHashtable and adds a timestamp read from the connection. A failure to read
         * the time is swallowed, so the row is still written, just without that value in the
         * mappings.
         */
        private Hashtable generateMappings(DBConnection pConn, Hashtable pParams) throws SQLException
        {
            Hashtable mappings = generateValuesHashtable(pParams);
           
            try {
                mappings.put(CimkeyVolume.getColumnInfo(CimkeyVolume.UPDATE_TIMESTAMP), CurrentTime.getTimestamp(pConn));
            } catch (Exception e) {
                //not really a critical error
            }
            return mappings;
        }
        
        /**
         * Returns the executeUpdate row count; 0 tells persist that no link row matched and an
         * insert is needed. With two non-key columns the SQL reads "update T_RES_VOLUME2EXTENT set
         * <c1> = ?,<c2> = ? where <volume id> = ? and <extent id> = ?".
         */
        private int attemptUpdate(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
        {
            logEntry(myClassname, "attemptUpdate(DBConnection conn, Hashtable valueMappings, String scanID)", new Object[] { pConn, pParams, pScanID }); //$NON-NLS-1$
            
            DBPreparedStatement ps = null;
            StringBuffer sql = new StringBuffer(sqlUpdateBeginning);
            Vector orderedColumns = new Vector();
            // Hashtable key order is unspecified, so orderedColumns records the order in which
            // placeholders are written and the binding loop below replays that same order.
            Iterator i = pParams.keySet().iterator();
            while(i.hasNext())
            {
                ColumnInfo col = (ColumnInfo)i.next();
                if(!col.isPrimaryKey())
                {
                    sql.append(col.getName() + " = ?,"); //$NON-NLS-1$
                    orderedColumns.add(col);
                }
            }
            // Drops the comma left after the last "= ?," entry before the WHERE clause is
            // appended.
            sql.deleteCharAt(sql.length()-1);
            
            sql.append(" where " + Volume2extent.VOLUME_ID + " = ? and " + Volume2extent.STORAGE_EXTENT_ID + " = ? ");
            
            int value = -1;
            
            try {
                ps = pConn.prepareStatement(sql.toString());
                // Parameters 1..n bind the SET columns in orderedColumns order; the two key
                // columns take positions n+1 and n+2, matching the WHERE clause.
                int paramCounter = 1;
                for(int i1 = 0; i1 < orderedColumns.size(); i1++)
                {
                   setPreparedStatementParameter(ps, (ColumnInfo)orderedColumns.get(i1),
                            paramCounter++, pParams);  
                }
                setPreparedStatementParameter(ps, Volume2extent.getColumnInfo(Volume2extent.VOLUME_ID),
                        paramCounter++, pParams);
                setPreparedStatementParameter(ps, Volume2extent.getColumnInfo(Volume2extent.STORAGE_EXTENT_ID),
                        paramCounter++, pParams);
                
                logInfo(myClassname, "attemptUpdate", "Attempt to update values: " + pParams.toString()); //$NON-NLS-1$ //$NON-NLS-2$

                value = ps.executeUpdate();
                // Commits right after the write, so the change stays durable even if the
                // detectability call below fails.
                pConn.commit();
           
                //notify the detectability layer that there has been a table update.
                try {
                    // This table has no generated id, so the notification carries an empty id
                    // table.
                    Hashtable autoIDHash = new Hashtable();
                    DetectabilityService.tableUpdated(pScanID, Volume2extent.getTablename(), autoIDHash);
                } catch (Exception e) {
                    logException(myClassname, "attemptUpdate", e, //$NON-NLS-1$
                        "Detectability Layer's \"tableUpdated\" function threw an exception, " + //$NON-NLS-1$
                        "will attempt to continue."); //$NON-NLS-1$
                }
            } finally {
                if (ps != null) {
                    try { ps.close(); } catch (Exception ignore) { }
                }
            }
            logExit(getClass().getName(), "attemptUpdate(DBConnection conn, Hashtable valueMappings, String scanID)", new Integer(value)); //$NON-NLS-1$
            return value;
        }
        
        /**
         * Inserts one link row using the statement from SqlVolume2extent.getQueryString(1). The
         * four binds go in the order volume id, extent id, total extents, timestamp, and that
         * order must match the statement's placeholders. An SQLException from prepare or execute
         * reaches persist after the statement is closed.
         */
        private int attemptInsert(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
        {
            logEntry(myClassname, "attemptInsert(DBConnection conn, Hashtable valueMappings, String scanID)", new Object[] { pConn, pParams, pScanID }); //$NON-NLS-1$
            String sql = SqlVolume2extent.getQueryString(1);
           
            DBPreparedStatement ps = null;
            int value = Integer.MIN_VALUE;
            try {
                ps = pConn.prepareStatement(sql);
                int paramCounter = 1;
                setPreparedStatementParameter(ps, Volume2extent.getColumnInfo(Volume2extent.VOLUME_ID),
                        paramCounter++, pParams);
                setPreparedStatementParameter(ps, Volume2extent.getColumnInfo(Volume2extent.STORAGE_EXTENT_ID),
                        paramCounter++, pParams);
                setPreparedStatementParameter(ps, Volume2extent.getColumnInfo(Volume2extent.TOTAL_NUM_EXTENTS),
                        paramCounter++, pParams);
                setPreparedStatementParameter(ps, Volume2extent.getColumnInfo(Volume2extent.UPDATE_TIMESTAMP),
                        paramCounter++, pParams);
                
                logInfo(myClassname, "attemptUpdate", "Attempt to insert values: " + pParams.toString()); //$NON-NLS-1$ //$NON-NLS-2$
                value = ps.executeUpdate();
                pConn.commit();
                
                //notify the detectability layer that there has been a table update.
                try {
                    Hashtable autoIDHash = new Hashtable();
                    DetectabilityService.tableUpdated(pScanID, Volume2extent.getTablename(), autoIDHash);
                } catch (Exception e) {
                    logException(myClassname, "attemptInsert", e, //$NON-NLS-1$
                            "Detectability Layer's \"tableUpdated\" function threw an exception, " + //$NON-NLS-1$
                            "will attempt to continue."); //$NON-NLS-1$
                }
            } finally {
                if (ps != null) {
                    try { ps.close(); } catch (Exception ignore) { }
                }
            }
            logExit(getClass().getName(), "attemptInsert(DBConnection conn, Hashtable valueMappings, String scanID)", new Integer(value)); //$NON-NLS-1$
            return value;
        }
        
        /**
         * Update-then-insert for one link row. The result records the row as updated when the
         * update matched, as inserted when the insert reported rows, and stays empty otherwise.
         */
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws java.sql.SQLException
        {
            logEntry(myClassname, "persist(DBConnection conn, Hashtable htValues, String scanID )" , new Object[] { pConn, pParams, pScanID }); //$NON-NLS-1$
            
            // A spaceconsumed value, when present, is removed and replaces extentcount. For
            // example, spaceconsumed "40" with extentcount "12" ends with extentcount "40". The
            // removal changes the caller's table.
            String mSpaceConsumed = (String) pParams.remove(SPACECONSUMED);
            if(null != mSpaceConsumed) {
                pParams.put(EXTENTCOUNT, mSpaceConsumed);
            }
            MapperResult mr = new MapperResult();
            
            Hashtable valueMappings = generateMappings(pConn, pParams);
            
            // Any positive count means the link already existed. Only a count of 0 triggers the
            // insert, and a failing insert propagates as SQLException.
            int rows = attemptUpdate(pConn, valueMappings, pScanID);
            if (rows == 0){
                rows = attemptInsert(pConn, valueMappings, pScanID);
                if(rows > 0){
                    mr.addInsertedRow(Volume2extent.getTablename(), valueMappings);
                }
            } else {
                mr.addUpdatedRow(Volume2extent.getTablename(), valueMappings);
            }
            
            logExit(getClass().getName(), "persist(DBConnection conn, Hashtable htValues, String scanID )", mr); //$NON-NLS-1$
            return mr;
        }
    }
    
    /**
     * Writes the CIM key row of a volume. The row links the volume id and CIM namespace id to
     * normalized ids of the system name, creation class name and system creation class name, plus
     * the device id.
     */
    private class SMISCimkeyVolumeToDBMapper extends DBAttributeMapper {
        private static final String sqlUpdateBeginning = "update T_RES_CIMKEY_VOLUME set "; //$NON-NLS-1$
        private static final String sqlDeleteBeginning = "delete from T_RES_CIMKEY_VOLUME "; //$NON-NLS-1$
        /**
         * Attribute keys are lowercase because generateMappings lowercases each incoming key
         * before looking it up. svid is put into the input table by outer persist, and
         * cimnamespaceid by this class's persist.
         */
        private final String SVID = "svid";
        private final String CIMNAMESPACEID = "cimnamespaceid";
        private final String SYSTEMNAME = "systemname";
        private final String CREATIONCLASSNAME = "creationclassname";
        private final String SYSTEMCREATIONCLASSNAME = "systemcreationclassname";
        private final String DEVICEID = "deviceid";        
        
        /**
         * Volume id and namespace id form the primary key: they make up the WHERE clause of
         * attemptUpdate and are left out of its SET list.
         */
        public SMISCimkeyVolumeToDBMapper() {
            ColumnInfo svid = CimkeyVolume.getColumnInfo(CimkeyVolume.VOLUME_ID);
            svid.setIsPrimaryKey();
            m_htAttribToMapperInfo.put(SVID,new MapperInfo(svid)); 
            ColumnInfo nsid = CimkeyVolume.getColumnInfo(CimkeyVolume.CIM_NAMESPACE_ID);
            nsid.setIsPrimaryKey();
            m_htAttribToMapperInfo.put(CIMNAMESPACEID,new MapperInfo(nsid));
            // These three columns first receive the raw strings; generateMappings then replaces
            // them with ids from the Normalizer.
            m_htAttribToMapperInfo.put(SYSTEMNAME,new MapperInfo(CimkeyVolume.getColumnInfo(CimkeyVolume.SYSTEM_NAMES_ID)));
            m_htAttribToMapperInfo.put(CREATIONCLASSNAME,new MapperInfo(CimkeyVolume.getColumnInfo(CimkeyVolume.CREATION_CLASS_NAME_ID)));
            m_htAttribToMapperInfo.put(SYSTEMCREATIONCLASSNAME,new MapperInfo(CimkeyVolume.getColumnInfo(CimkeyVolume.SYSTEM_CREATION_CLASS_NAME_ID)));
            m_htAttribToMapperInfo.put(DEVICEID,new MapperInfo(CimkeyVolume.getColumnInfo(CimkeyVolume.DEVICE_ID)));
        }
        /**
         * Looks up the namespace id for a CIM server URL and namespace with the first query of
         * SqlCimom2namespace, reading column 1 of the first row. Integer.MIN_VALUE is returned
         * when either argument is null or no row matches, and persist treats that value as not
         * found.
         */
        private int getCIMNamespaceID(DBConnection pConn, String pServiceURL, String pNamespace) throws SQLException {
            logEntry(myClassname, "getCIMNamespaceID(DBConnection conn, String serviceURL, String namespace)", new Object[] { pConn, pServiceURL, pNamespace }); //$NON-NLS-1$
            int id = Integer.MIN_VALUE;
            if ((pServiceURL != null) && (pNamespace != null)) {
                DBPreparedStatement ps = null;
                DBResultSet rs = null;
                try {
                    // setPreparedStatementParameter reads values from a column-keyed table, so the
                    // two arguments are wrapped in one keyed by their column infos.
                    Hashtable hash = new Hashtable();
                    hash.put(RegisteredCimom.getColumnInfo(RegisteredCimom.SERVICE_URL), pServiceURL); 
                    hash.put(Cimom2namespace.getColumnInfo(Cimom2namespace.NAMESPACE), pNamespace);
                    ps = pConn.prepareStatement(SqlCimom2namespace.getQueryString(0));
                    setPreparedStatementParameter(ps, RegisteredCimom.getColumnInfo(RegisteredCimom.SERVICE_URL),
                            1, hash);
                    setPreparedStatementParameter(ps, Cimom2namespace.getColumnInfo(Cimom2namespace.NAMESPACE),
                            2, hash);
                    
                    rs = ps.executeQuery();
                    if(rs.next()) {
                        id = rs.getInt(1);
                    } else {
                        id = Integer.MIN_VALUE;
                    }
                } finally {
                    // rs can only be set after ps, so closing the result set is nested inside the
                    // check on the statement.
                    if (ps != null) {
                        if (rs != null) {
                            try { rs.close(); } catch (SQLException ignore) { }
                        }
                        try { ps.close(); } catch (SQLException ignore) {  }
                    }
                }
                return id;
            }
            return id;
        }

        /**
         * Builds column-to-value mappings by looking up each incoming key in lowercase and
         * skipping keys with no mapping. It then adds a timestamp and replaces the three name
         * columns with normalized ids.
         */
        private Hashtable generateMappings(DBConnection pConn, Hashtable pParams) throws SQLException
        {
            Hashtable mappings = new Hashtable();
            String key;
            MapperInfo mapping;
            Iterator discoveredKeys = pParams.keySet().iterator();

            while (discoveredKeys.hasNext()) {
                key = (String)discoveredKeys.next();
                mapping = (MapperInfo)m_htAttribToMapperInfo.get(key.toLowerCase());
                if (mapping != null) {
                       mappings.put(mapping.getTargetColInfo(), pParams.get(key));
                }
            }
            // A failure to get the time is ignored, so the mappings simply lack a fresh timestamp
            // and the write goes ahead.
            try {
                mappings.put(CimkeyVolume.getColumnInfo(CimkeyVolume.UPDATE_TIMESTAMP), CurrentTime.getTimestamp(pConn));
            } catch (Exception e) {
                //not really a critical error
            }
            // This lookup uses the exact lowercase key, unlike the loop above. When the value is
            // present, its Normalizer id, written as a decimal string, overwrites the raw name the
            // loop mapped to the same column; an id of 7, for example, is stored as "7".
            String systemName = (String)pParams.get(SYSTEMNAME);
            if(null != systemName) {
                short id = Normalizer.SystemNamesGetID(pConn, systemName);
                mappings.put(CimkeyVolume.getColumnInfo(CimkeyVolume.SYSTEM_NAMES_ID), String.valueOf(id));
            }
            
            // The same replacement applies to the creation class name: the raw value mapped above
            // is overwritten by its short id.
            String creationCN = (String)pParams.get(CREATIONCLASSNAME);
            if(null != creationCN) {
                short id = Normalizer.CreationClassNameGetID(pConn, creationCN);
                mappings.put(CimkeyVolume.getColumnInfo(CimkeyVolume.CREATION_CLASS_NAME_ID), String.valueOf(id));
            }            
            // The same applies to the system creation class name. A null here leaves whatever the
            // loop mapped, or nothing at all.
            String systemCCN = (String)pParams.get(SYSTEMCREATIONCLASSNAME);
            if(null != systemCCN) {
                short id = Normalizer.SystemCreationClassNameGetID(pConn, systemCCN);
                mappings.put(CimkeyVolume.getColumnInfo(CimkeyVolume.SYSTEM_CREATION_CLASS_NAME_ID), String.valueOf(id));
            }
            return mappings;
        }
        
        /**
         * Uses the same SET-list construction as the other update methods, with WHERE on volume id
         * and namespace id. It returns the row count, and 0 makes persist insert instead.
         */
        private int attemptUpdate(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
        {
            logEntry(myClassname, "attemptUpdate(DBConnection conn, Hashtable valueMappings, String scanID)", new Object[] { pConn, pParams, pScanID }); //$NON-NLS-1$
            
            DBPreparedStatement ps = null;
            StringBuffer sql = new StringBuffer(sqlUpdateBeginning);
            Vector orderedColumns = new Vector();
            Iterator i = pParams.keySet().iterator();
            while(i.hasNext())
            {
                ColumnInfo col = (ColumnInfo)i.next();
                if(!col.isPrimaryKey())
                {
                    sql.append(col.getName() + " = ?,"); //$NON-NLS-1$
                    orderedColumns.add(col);
                }
            }
            // Removes the trailing comma of the last SET entry before the WHERE clause is
            // appended.
            sql.deleteCharAt(sql.length()-1);
            
            sql.append(" where " + CimkeyVolume.VOLUME_ID + " = ? and " + CimkeyVolume.CIM_NAMESPACE_ID + " = ?"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            int value = -1;
            
            try {
                ps = pConn.prepareStatement(sql.toString());
                int paramCounter = 1;
                for(int i1 = 0; i1 < orderedColumns.size(); i1++)
                {
                   setPreparedStatementParameter(ps, (ColumnInfo)orderedColumns.get(i1),
                            paramCounter++, pParams);  
                }
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.VOLUME_ID),
                        paramCounter++, pParams);
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.CIM_NAMESPACE_ID),
                        paramCounter++, pParams);
                
                logInfo(myClassname, "attemptInsert", "Attempt to update values: " + pParams.toString()); //$NON-NLS-1$ //$NON-NLS-2$
                value = ps.executeUpdate();
                // Commits the update at once, before the detectability call that may fail.
                pConn.commit();
           
                //notify the detectability layer that there has been a table update.
                try {
                    Hashtable autoIDHash = new Hashtable();
                    DetectabilityService.tableUpdated(pScanID, CimkeyVolume.getTablename(), autoIDHash);
                } catch (Exception e) {
                    logException(myClassname, "attemptUpdate", e, //$NON-NLS-1$
                        "Detectability Layer's \"tableUpdated\" function threw an exception, " + //$NON-NLS-1$
                        "will attempt to continue."); //$NON-NLS-1$
                }
            } finally {
                if (ps != null) {
                    try { ps.close(); } catch (Exception ignore) { }
                }
            }
            logExit(getClass().getName(), "attemptUpdate(DBConnection conn, Hashtable valueMappings, String scanID)", new Integer(value)); //$NON-NLS-1$
            return value;
        }
        
        /**
         * Deletes rows with the same device id, namespace id and system names id, commits, then
         * inserts a fresh row with the first query of SqlCimkeyVolume. persist only calls this
         * when no row matched the volume id and namespace id, so any row removed here holds the
         * same device under another volume id. The device then ends with one key row for this
         * namespace and system.
         */
        private int attemptInsert(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
        {
            logEntry(myClassname, "attemptInsert(DBConnection conn, Hashtable valueMappings, String scanID)", new Object[] { pConn, pParams, pScanID }); //$NON-NLS-1$
            
            // remove existing entries for the same device before inserting
            DBPreparedStatement psd = null;
            StringBuffer sqld = new StringBuffer(sqlDeleteBeginning);
            sqld.append(" where " + CimkeyVolume.DEVICE_ID + " = ? and " +
                    CimkeyVolume.CIM_NAMESPACE_ID + " = ? and " +
                    CimkeyVolume.SYSTEM_NAMES_ID + " = ?"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            
            try {
                 psd = pConn.prepareStatement(sqld.toString());
                 int paramCounter = 1;
                 setPreparedStatementParameter(psd, CimkeyVolume.getColumnInfo(CimkeyVolume.DEVICE_ID),
                            paramCounter++, pParams);
                 setPreparedStatementParameter(psd, CimkeyVolume.getColumnInfo(CimkeyVolume.CIM_NAMESPACE_ID),
                        paramCounter++, pParams);                
                 setPreparedStatementParameter(psd, CimkeyVolume.getColumnInfo(CimkeyVolume.SYSTEM_NAMES_ID),
                        paramCounter++, pParams);
              // An SQLException from the delete propagates and the insert is not attempted; only
              // an exception from closing the statement is logged and ignored.
              psd.executeUpdate();
              pConn.commit();
            } finally {
                if (psd != null) {
                    try { psd.close(); } catch (Exception ie) { 
                        logException(myClassname, "attemptInsert", ie,
                        		" Ignore exception with delete identical CIMKEY volume entries");
                    }
                }
            }
            
            String sql = SqlCimkeyVolume.getQueryString(0);
            
            DBPreparedStatement ps = null;
            int value = Integer.MIN_VALUE;
            try {
                ps = pConn.prepareStatement(sql);
                // The eight binds must follow the placeholder order of the statement from
                // SqlCimkeyVolume.getQueryString(0).
                int paramCounter = 1;
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.VOLUME_ID),
                        paramCounter++, pParams);
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.CIM_NAMESPACE_ID),
                        paramCounter++, pParams);                
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.SYSTEM_NAMES_ID),
                        paramCounter++, pParams);
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.CREATION_CLASS_NAME_ID),
                        paramCounter++, pParams);                
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.SYSTEM_CREATION_CLASS_NAME_ID),
                        paramCounter++, pParams);
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.DEVICE_ID),
                        paramCounter++, pParams);
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.ACTIVE),
                        paramCounter++, pParams);
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.UPDATE_TIMESTAMP),
                        paramCounter++, pParams);

                logInfo(myClassname, "attemptInsert", "Attempt to insert values: " + pParams.toString()); //$NON-NLS-1$ //$NON-NLS-2$
                value = ps.executeUpdate();
                pConn.commit();
                
                //notify the detectability layer that there has been a table update.
                try {
                    Hashtable autoIDHash = new Hashtable();
                    DetectabilityService.tableUpdated(pScanID, CimkeyVolume.getTablename(), autoIDHash);
                } catch (Exception e) {
                    logException(myClassname, "attemptInsert", e, //$NON-NLS-1$
                        "Detectability Layer's \"tableUpdated\" function threw an exception, " + //$NON-NLS-1$
                        "will attempt to continue."); //$NON-NLS-1$
                }
            } finally {
                if (ps != null) {
                    try { ps.close(); } catch (Exception ignore) { }
                }
            }
            logExit(getClass().getName(), "attemptInsert(DBConnection conn, Hashtable valueMappings, String scanID)", new Integer(value)); //$NON-NLS-1$
            return value;
        }
        
        /**
         * Resolves the namespace id from ref_serviceurl and ref_namespace, builds the mappings,
         * then updates or inserts. Only an update is recorded in the returned result; after an
         * insert the result stays empty.
         */
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws java.sql.SQLException
        {
            logEntry(myClassname, "persist(DBConnection conn, Hashtable htValues, String scanID )" , new Object[] { pConn, pParams, pScanID }); //$NON-NLS-1$
            
            int namespaceID = getCIMNamespaceID(pConn, (String)pParams.get("ref_serviceurl"), (String)pParams.get("ref_namespace")); //$NON-NLS-1$ //$NON-NLS-2$
            // When the namespace is not found, cimnamespaceid is left as the input gave it, if it
            // is there at all.
            if (namespaceID != Integer.MIN_VALUE) {
                pParams.put(CIMNAMESPACEID, String.valueOf(namespaceID));
            }
            MapperResult mr = new MapperResult();
            
            Hashtable valueMappings = generateMappings(pConn, pParams);
            
            // A positive count means the key row for this volume and namespace exists; only 0
            // leads to the delete-and-insert path.
            int rows = attemptUpdate(pConn, valueMappings, pScanID);
            if (rows == 0){
                attemptInsert(pConn, valueMappings, pScanID);
            } else {
                logInfo(myClassname, "addUpdatedRow", "Updating row with values: " + valueMappings.toString()); //$NON-NLS-1$ //$NON-NLS-2$
                mr.addUpdatedRow(CimkeyVolume.getTablename(), valueMappings);
            }
            
            logExit(getClass().getName(), "persist(DBConnection conn, Hashtable htValues, String scanID )", mr); //$NON-NLS-1$
            return mr;
        }
    }
    
    
    /*
     * Section of things to override
     */
    public static RegistrationData[] getRegistrationData() {
    	// Registers this mapper for CIM_StorageVolume; the other three registration fields are
    	// passed as null.
    	String mCIMClass = "CIM_StorageVolume";	//$NON-NLS-1$
    	String mSMIS = null;
    	String mDeviceType = null;
    	String mAgentVersion = null;
    	
    	RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
    	
    	return new RegistrationData[] {mR1}; 
    }
    
    /**
     * Maps lowercase SMI-S attribute names to volume table columns. Subsystem id, name and name
     * format are flagged as primary keys, which is what attemptUpdate leaves out of its SET list
     * and uses in its WHERE clause. Each of the three is given the volume id column as its derived
     * column.
     */
    public SMISCIM_StorageVolumeToDBMapper(){
        ColumnInfo ssID = StorageVolume.getColumnInfo(StorageVolume.SUBSYSTEM_ID);
        ssID.setIsPrimaryKey();
        MapperInfo ssIDMapper = new MapperInfo(ssID);
        ColumnInfo svId = StorageVolume.getColumnInfo(StorageVolume.SVID);
        svId.setAutoGenerated();
        ssIDMapper.setDerivedColumn(svId);        
        m_htAttribToMapperInfo.put("ref_toplevelsystem_id", ssIDMapper);    //$NON-NLS-1$
        ColumnInfo nameColInfo = StorageVolume.getColumnInfo(StorageVolume.NAME);
        nameColInfo.setIsPrimaryKey();
        MapperInfo nameMapperInfo = new MapperInfo(nameColInfo);
        nameMapperInfo.setDerivedColumn(svId);
        m_htAttribToMapperInfo.put("name", nameMapperInfo);                    //$NON-NLS-1$
        ColumnInfo nameformatColInfo = StorageVolume.getColumnInfo(StorageVolume.NAME_FORMAT);
        nameformatColInfo.setIsPrimaryKey();
        MapperInfo nameformatMapperInfo = new MapperInfo(nameformatColInfo);
        nameformatMapperInfo.setDerivedColumn(svId);
        m_htAttribToMapperInfo.put("nameformat", nameformatMapperInfo);    
        m_htAttribToMapperInfo.put("operationalstatus", new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.OPERATIONAL_STATUS)));//$NON-NLS-1$
        // Keys built from column constants are lowercased so they match the lowercase attribute
        // names used in the input table.
        m_htAttribToMapperInfo.put(StorageVolume.CONSOLIDATED_STATUS.toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.CONSOLIDATED_STATUS)));//$NON-NLS-1$
        m_htAttribToMapperInfo.put("blocksize", new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.BLOCK_SIZE))); //$NON-NLS-1$
        m_htAttribToMapperInfo.put("numberofblocks", new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.NUMBER_OF_BLOCKS))); //$NON-NLS-1$
        m_htAttribToMapperInfo.put("consumableblocks", new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.CONSUMABLE_BLOCKS))); //$NON-NLS-1$
        m_htAttribToMapperInfo.put(StorageVolume.DISPLAY_NAME.toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.DISPLAY_NAME)));
        m_htAttribToMapperInfo.put("elementname", new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.ELEMENT_NAME)));

        // Registers a Boolean conversion for this attribute. Conversions run in persist through
        // performDataConversion, before the mappings are generated.
        m_dataConverter.addSimpleDataConversion("isbasedonunderlyingredundancy","Boolean");//$NON-NLS-1$
        m_htAttribToMapperInfo.put("isbasedonunderlyingredundancy", new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.UNDERLYING_REDUNDANCY))); //$NON-NLS-1$
        m_htAttribToMapperInfo.put("throttle", new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.THROTTLE))); //$NON-NLS-1$
        
        // Capacity, used space and real capacity each get a calculation conversion with operator
        // "/" and operand "512", applied by performDataConversion in persist.
        m_dataConverter.addCalculationDataConversion(StorageVolume.CAPACITY.toLowerCase(), "/", "512");  //$NON-NLS-1$//$NON-NLS-2$
        m_htAttribToMapperInfo.put(StorageVolume.CAPACITY.toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.CAPACITY))); //$NON-NLS-1$
        
        m_dataConverter.addCalculationDataConversion(StorageVolume.USED_SPACE.toLowerCase(), "/", "512");  //$NON-NLS-1$//$NON-NLS-2$
        m_dataConverter.addCalculationDataConversion(StorageVolume.REAL_CAPACITY.toLowerCase(), "/", "512");  //$NON-NLS-1$//$NON-NLS-2$
        m_htAttribToMapperInfo.put(StorageVolume.USED_SPACE.toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.USED_SPACE))); 
        m_htAttribToMapperInfo.put(StorageVolume.REAL_CAPACITY.toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.REAL_CAPACITY))); 
        
        m_htAttribToMapperInfo.put("serialnumber", new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.SERIAL_NUMBER))); //$NON-NLS-1$
        m_htAttribToMapperInfo.put(StorageVolume.VPD_PAGE83_DATA.toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.VPD_PAGE83_DATA)));
        
        m_htAttribToMapperInfo.put(StorageVolume.IS_COMPRESSED.toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo(TResStorageVolumeTable.IS_COMPRESSED)));
        m_htAttribToMapperInfo.put("ref_storagepool_id", new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.POOL_ID))); //$NON-NLS-1$    
        // copy_relationship is filled by setCopyRelationshipValue with one of the
        // DBConstants.CopyRelationship string values.
        m_htAttribToMapperInfo.put("copy_relationship", new MapperInfo(StorageVolume.getColumnInfo(StorageVolume.COPY_RELATIONSHIP)));
    }
    
    /**
     * Adds an update timestamp and DETECTABLE "1" to the generated column mappings. Both puts
     * share one try, so if reading the time fails, neither is added and the exception is
     * swallowed.
     */
    private Hashtable generateMappings(DBConnection pConn, Hashtable pParams)
    {
        Hashtable mappings = generateValuesHashtable(pParams);
       
        try {
            mappings.put(StorageVolume.getColumnInfo(StorageVolume.UPDATE_TIMESTAMP), CurrentTime.getTimestamp(pConn));
            mappings.put(StorageVolume.getColumnInfo(StorageVolume.DETECTABLE), "1"); //$NON-NLS-1$
        } catch (Exception e) {
            //not really a critical error
        }
        return mappings;
    }
    
    /**
     * Method to update the primary key (name,name format) columns with existing values for a volume.  Go off the deviceID, subsystemID & possibly systemNamesID
     * @param pConn
     * @param pParams
     * @throws SQLException
     */
    private void updateNameAndNameFormat(DBConnection pConn, Hashtable pParams) throws SQLException {
        // Fills the name and nameformat attributes from the stored volume when the input lacks
        // them. persist calls it only on that path and re-reads both keys afterwards.
        logEntry(myClassname, "updateNameAndNameFormat(DBConnection conn, Hashtable htValues)", new Object[] {pConn, pParams}); //$NON-NLS-1$
        // Without a subsystem id nothing is queried and the input stays as it was, so persist
        // finds no name and returns an empty result.
        Object subsystemID = pParams.get("ref_toplevelsystem_id"); //$NON-NLS-1$
        if(subsystemID != null) {
            DBPreparedStatement ps = null;
            DBResultSet rs = null;
            try {
                // The base query from SqlStorageVolume takes the device id and subsystem id. A
                // system names id narrows it further with a third placeholder appended to the SQL
                // text.
                String sql = SqlStorageVolume.getQueryString(1);
                String sysNameID = (String)pParams.get("ref_system_names_id");
                if (sysNameID != null)
                    sql += " and " + CimkeyVolume.SYSTEM_NAMES_ID + " = ?";
                ps = pConn.prepareStatement(sql);
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.DEVICE_ID), 1, pParams.get("deviceid"));
                setPreparedStatementParameter(ps, StorageVolume.getColumnInfo(StorageVolume.SUBSYSTEM_ID), 2, subsystemID);
                if (sysNameID != null)
                    setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo(CimkeyVolume.SYSTEM_NAMES_ID), 3, sysNameID);
                rs = ps.executeQuery();
                // Only the first matching row is used. Its NAME and NAME_FORMAT are written back
                // under the lowercase attribute keys that persist reads next.
                if(rs.next()) {
                    pParams.put("name", rs.getString(StorageVolume.NAME));
                    pParams.put("nameformat", rs.getString(StorageVolume.NAME_FORMAT));
                } else {
                    logInfo(myClassname, "updateNameAndNameFormat(DBConnection conn, Hashtable htValues)", "Unable to find a name & nameformat value using query: " + sql);
                }
            } finally {
                if (ps != null) {
                    if (rs != null) {
                        try { rs.close(); } catch (SQLException ignore) { }
                    }
                    try { ps.close(); } catch (SQLException ignore) {  }
                }
            }
        }
    }
    

    /**
     * Method to query the storage subsystem table for the associated type value for this subSystemID
     * @param pConn
     * @param subsystemID
     * @return the subsystem type, or null if none was found
     * @throws SQLException
     */
    private String queryForSubsystemType(DBConnection pConn, String subsystemID) throws SQLException
    {
        // Reads the TYPE column of the first subsystem row for the id, returning null when the id
        // is null or no row matches.
        logEntry(myClassname, "queryForSubsystemType(DBConnection conn, String subSystemID)",new Object[] {pConn, subsystemID}); //$NON-NLS-1$
        // query to query for the type
        String type = null;
        if (subsystemID != null) {
            DBPreparedStatement ps = null;
            DBResultSet rs = null;
            try
            {
                ps = pConn.prepareStatement(SqlStorageSubsystem.getQueryString(SqlStorageSubsystem.querySubSystemType));
                setPreparedStatementParameter(ps, StorageSubsystem.getColumnInfo(StorageSubsystem.SUBSYSTEM_ID),
                        1, subsystemID);
                
                rs = ps.executeQuery();
                if (rs.next()) {
                    type = rs.getString(StorageSubsystem.TYPE);
                }
            } finally {
               if (ps != null) {
                   if (rs != null) {
                       try { rs.close(); } catch (SQLException ignore) { }
                   }
                   try { ps.close(); } catch (SQLException ignore) {  }
               }
            }
        }
        return type;
    }

    /**
     * Method to attempt an insertion into the T_RES_STORAGE_VOLUME table.  Assumes that the volume does not already exist in the database, meaning there is no
     * row matching NAME, NAME_FORMAT, & SUBSYSTEM_ID.
     */
    private int attemptInsert(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        // Requires all three key columns in the mappings; otherwise it throws SQLException without
        // touching the database.
        logEntry(myClassname, "attemptInsert(DBConnection conn, Hashtable valueMappings, String scanID)", new Object[] { pConn, pParams, pScanID }); //$NON-NLS-1$
        if(pParams.containsKey(StorageVolume.getColumnInfo(StorageVolume.NAME)) && pParams.containsKey(StorageVolume.getColumnInfo(StorageVolume.NAME_FORMAT)) && 
                pParams.containsKey(StorageVolume.getColumnInfo(StorageVolume.SUBSYSTEM_ID)))
        {
            StringBuffer sql = new StringBuffer(sqlInsertBeginning);
            // A fresh volume id is put into the mappings before the column list is built. It is
            // therefore inserted as a column and stays in the caller's mappings, where persist
            // later reads it.
            int autoId = AutoIdentifier.getIdentifier(1, 1);
            pParams.put(StorageVolume.getColumnInfo(StorageVolume.SVID), String.valueOf(autoId));
            Iterator i = pParams.keySet().iterator();
            StringBuffer tempValues = new StringBuffer("values ("); //$NON-NLS-1$
            // these two vectors must be kept ordered together
            Vector discoveredColumns = new Vector();
            Vector discoveredValues = new Vector();
            // Column names, placeholders and values are gathered in one pass over the keys, so the
            // i-th column lines up with the i-th placeholder and value. With three columns A, B, C
            // the SQL becomes "insert into T_RES_STORAGE_VOLUME (A,B,C) values (?,?,?)".
            while(i.hasNext())
            {
                ColumnInfo col = (ColumnInfo)i.next();
                sql.append(col.getName() + ","); //$NON-NLS-1$
                tempValues.append("?,"); //$NON-NLS-1$
                discoveredColumns.add(col);
                discoveredValues.add(pParams.get(col));
            }
            // Each setCharAt turns the trailing comma into the closing parenthesis.
            sql.setCharAt(sql.length()-1, ')');
            tempValues.setCharAt(tempValues.length()-1, ')');
            sql.append(tempValues);
            
            DBPreparedStatement ps = null;
            int value = Integer.MIN_VALUE;
            try {
                int index;
                ps = pConn.prepareStatement(sql.toString());
                for (index=0; index<discoveredColumns.size(); index++) {
                    setPreparedStatementParameter(ps, (ColumnInfo)discoveredColumns.elementAt(index), index+1, discoveredValues.elementAt(index));
                }
                
                logInfo(myClassname, "attemptInsert", "Attempt to insert values: " + pParams.toString()); //$NON-NLS-1$ //$NON-NLS-2$
                value = ps.executeUpdate();
                pConn.commit();
                
                //notify the detectability layer that there has been a table update.
                try {
                    Hashtable autoIDHash = new Hashtable();
                    // The notification carries the new volume id so the detectability layer
                    // receives the id of the row just written.
                    autoIDHash.put(StorageVolume.getColumnInfo(StorageVolume.SVID), String.valueOf(autoId));
                    DetectabilityService.tableUpdated(pScanID, StorageVolume.getTablename(), autoIDHash);
                } catch (Exception e) {
                    logException(myClassname, "attemptInsert", e, //$NON-NLS-1$
                        "Detectability Layer's \"tableUpdated\" function threw an exception, " + //$NON-NLS-1$
                        "will attempt to continue."); //$NON-NLS-1$
                }
            } finally {
                if (ps != null) {
                    try { ps.close(); } catch (Exception ignore) { }
                }
            }
            logExit(getClass().getName(), "attemptInsert(DBConnection conn, Hashtable valueMappings, String scanID)", new Integer(value)); //$NON-NLS-1$
            return value;      
        }
        else
            throw new SQLException("Values for all three elements of the primary key -- " //$NON-NLS-1$
                + "NAME, NAME_FORMAT, and SUBSYSTEM_ID -- are required.");  //$NON-NLS-1$
    }

    /**
     * Updates the volume row keyed on name, name format and subsystem id and returns the row
     * count; 0 sends persist to attemptInsert. It does not commit: on a match persist calls
     * getAutoId, whose commit covers this update. For non-key columns A and B the SQL reads "set A
     * = ?,B = ? where <name> = ? and <name format> = ? and <subsystem id> = ?", with parameters
     * 1–2 for A and B and 3–5 for the keys.
     */
    private int attemptUpdate(DBConnection pConn, Hashtable pParams) throws SQLException
    {
        logEntry(myClassname, "attemptUpdate(DBConnection conn, Hashtable valueMappings)", new Object[] { pConn, pParams }); //$NON-NLS-1$
        
        DBPreparedStatement ps = null;
        StringBuffer sql = new StringBuffer(sqlUpdateBeginning);
        Vector orderedColumns = new Vector();
        // Key order of the table is unspecified, so orderedColumns keeps the order in which
        // placeholders were written and the bind loop replays it.
        Iterator i = pParams.keySet().iterator();
        while(i.hasNext())
        {
            ColumnInfo col = (ColumnInfo)i.next();
            if(!col.isPrimaryKey())
            {
                sql.append(col.getName() + " = ?,"); //$NON-NLS-1$
                orderedColumns.add(col);
            }
        }
        sql.deleteCharAt(sql.length()-1);
        
        sql.append(" where " + StorageVolume.NAME + " = ? and " //$NON-NLS-1$ //$NON-NLS-2$
                + StorageVolume.NAME_FORMAT + " = ? and " //$NON-NLS-1$
                + StorageVolume.SUBSYSTEM_ID + " = ?"); //$NON-NLS-1$
        int value = -1;
        
        try {
            ps = pConn.prepareStatement(sql.toString());
            int paramCounter = 1;
            for(int i1 = 0; i1 < orderedColumns.size(); i1++)
            {
               setPreparedStatementParameter(ps, (ColumnInfo)orderedColumns.get(i1),
                        paramCounter++, pParams);  
            }
            setPreparedStatementParameter(ps, StorageVolume.getColumnInfo(StorageVolume.NAME),
                    paramCounter++, pParams);
            setPreparedStatementParameter(ps, StorageVolume.getColumnInfo(StorageVolume.NAME_FORMAT),
                    paramCounter++, pParams);
            setPreparedStatementParameter(ps, StorageVolume.getColumnInfo(StorageVolume.SUBSYSTEM_ID),
                    paramCounter++, pParams);
            
            logInfo(myClassname, "attemptUpdate", "Attempt to update values: " + pParams.toString()); //$NON-NLS-1$ //$NON-NLS-2$
            value = ps.executeUpdate();
        } finally {
            if (ps != null) {
                try { ps.close(); } catch (Exception ignore) { }
            }
        }
        logExit(getClass().getName(), "attemptUpdate(DBConnection conn, Hashtable valueMappings)", new Integer(value)); //$NON-NLS-1$
        return value;
    }

    /**
     * Called after a successful update to fetch the existing volume id, using the second query of
     * SqlStorageVolume bound to name, name format and subsystem id. The id from column 1 of the
     * first row goes into the mappings, the connection is committed and detectability is notified.
     * If no row matches, an SQLException naming the three key values is raised.
     */
    private int getAutoId(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(myClassname, "getAutoId(DBConnection conn, Hashtable valueMappings, String scanID )", new Object[] { pConn, pParams, pScanID }); //$NON-NLS-1$
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int autoID = Integer.MIN_VALUE;
        try {
            ps = pConn.prepareStatement(SqlStorageVolume.getQueryString(2));
            int paramCounter = 1;
            setPreparedStatementParameter(ps, StorageVolume.getColumnInfo(StorageVolume.NAME),
                    paramCounter++, pParams);
            setPreparedStatementParameter(ps, StorageVolume.getColumnInfo(StorageVolume.NAME_FORMAT),
                    paramCounter++, pParams);
            setPreparedStatementParameter(ps, StorageVolume.getColumnInfo(StorageVolume.SUBSYSTEM_ID),
                    paramCounter++, pParams);
          
            rs = ps.executeQuery();
            if(rs.next())
            {
               autoID = rs.getInt(1);
               pParams.put(StorageVolume.getColumnInfo(StorageVolume.SVID), String.valueOf(autoID));
               
               // This commit also makes the preceding attemptUpdate durable, since that method
               // does not commit.
               pConn.commit();
               //notify the detectability layer that there has been a table update.
               try {
                   Hashtable autoIDHash = new Hashtable();
                   autoIDHash.put(StorageVolume.getColumnInfo(StorageVolume.SVID), String.valueOf(autoID));
                   DetectabilityService.tableUpdated(pScanID, StorageVolume.getTablename(), autoIDHash);
               } catch (Exception e) {
                   logException(myClassname, "getAutoId", e, //$NON-NLS-1$
                       "Detectability Layer's \"tableUpdated\" function threw an exception, " + //$NON-NLS-1$
                       "will attempt to continue."); //$NON-NLS-1$
               }
            } else {
                throw new SQLException("No row was found matching NAME = "+pParams.get(StorageVolume.getColumnInfo(StorageVolume.NAME))+" and NAME_FORMAT = "+pParams.get(StorageVolume.getColumnInfo(StorageVolume.NAME_FORMAT))+" and SUBSYSTEM_ID = "+pParams.get(StorageVolume.getColumnInfo(StorageVolume.SUBSYSTEM_ID))); //$NON-NLS-1$
            }
        } finally {
            if (rs != null) {
                try { rs.close(); } catch (Exception ignore) { }
            }
            if (ps != null) {
                try { ps.close(); } catch (Exception ignore) { }
            }
        }
        logExit(getClass().getName(), "getAutoId(DBConnection conn, Hashtable valueMappings, String scanID )", new Integer(autoID)); //$NON-NLS-1$
        return autoID;
    }
    
    protected void setCopyRelationshipValue(Hashtable pParams)
    {
        // Sets copy_relationship from pipe-delimited lists in the input; persist calls this only
        // when fcSubsystems is present under either spelling. NONE is written whenever systemname
        // and fcSubsystems are both present but no volume entry matches. If either is absent,
        // copy_relationship is left untouched.
        String copyRelationship = DBConstants.CopyRelationship.NONE.getStringValue();
        // try to determine for copy relationships
        String subsystemName = (String) pParams.get("systemname"); //$NON-NLS-1$
        String fcSubsystems = (String) pParams.get("fcSubsystems"); //$NON-NLS-1$
        // Each list is read under its mixed-case key first, then under the all-lowercase key.
        if (fcSubsystems == null)
            fcSubsystems = (String) pParams.get("fcsubsystems"); //$NON-NLS-1$
        
        // Consider systemname "box:12", fcSubsystems "|box|", serialnumber "V1", fcSources
        // "|box:12_V1|" and fcTargets "". These give SOURCE: the subsystem matches through the
        // part before the first colon, while the volume entry is built with the full name.
        if(subsystemName != null && fcSubsystems != null)
        {
            // this is to account for systems that have a compound name, like the DS8000 ie ds8000:2107.75xxxx
            int colon = subsystemName.indexOf(':');
            String smallSubName = null;
            if(colon != -1) {
                smallSubName = subsystemName.substring(0,colon);
            }
            if(fcSubsystems.indexOf("|" + subsystemName + "|") != -1 || (smallSubName != null && fcSubsystems.indexOf("|" + smallSubName + "|") != -1)) {  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                String identifier = getCopyRelationshipVolIdentifier(pParams);
                if(identifier != null) {
                    String fcTargets = (String) pParams.get("fcTargets"); //$NON-NLS-1$
                    if (fcTargets == null)
                        fcTargets = (String) pParams.get("fctargets"); //$NON-NLS-1$
                    String fcSources = (String) pParams.get("fcSources"); //$NON-NLS-1$
                    if (fcSources == null)
                        fcSources = (String) pParams.get("fcsources"); //$NON-NLS-1$
                    if(fcTargets != null && fcSources != null) {
                        // entries in the source/target lists have the form |subsystem_identifier|
                        identifier = '|' + subsystemName + '_' + identifier + '|';
                        boolean isTarget = fcTargets.indexOf(identifier) != -1;
                        boolean isSource = fcSources.indexOf(identifier) != -1;
                        // The checks run in this order so that both flags being true ends as
                        // SOURCE_AND_TARGET, overriding the single values.
                        if(isSource)
                            copyRelationship = DBConstants.CopyRelationship.SOURCE.getStringValue();
                        if(isTarget)
                            copyRelationship = DBConstants.CopyRelationship.TARGET.getStringValue();
                        if(isSource && isTarget)
                            copyRelationship = DBConstants.CopyRelationship.SOURCE_AND_TARGET.getStringValue();    
                    }
                }
            }
                        
            pParams.put("copy_relationship",copyRelationship);  //$NON-NLS-1$ 
        }
    }
    
    protected String getCopyRelationshipVolIdentifier(Hashtable pParams)
    {
        // The serial number identifies the volume in the copy lists; the device id is used only
        // when no serial number is given. When both are missing, null is returned and
        // copy_relationship stays NONE.
        String volIdentifier = (String) pParams.get("serialnumber"); //$NON-NLS-1$
        if(volIdentifier == null) {
            volIdentifier = (String) pParams.get("deviceid"); //$NON-NLS-1$
        }
        return volIdentifier;
    }


	/**
	 * Normalizes the input attributes in place, resolves the volume's key, and writes the volume
	 * row, then the CIM key row and, when an extent is named, the volume-to-extent row. The
	 * returned result merges these results and adds key references for later mappers. When no name
	 * and name format can be found, a warning is logged, nothing is written and an empty result is
	 * returned.
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
			throws java.sql.SQLException {
		logEntry(myClassname, "persist(DBConnection conn, Hashtable htValues, String scanID )" , new Object[] { pConn, pParams, pScanID }); //$NON-NLS-1$

        // assuming that the elementName has the user-assigned name assigned to it, store in displayname by default
        String elementName = (String) pParams.get(StorageVolume.DISPLAY_NAME.toLowerCase());
        // An explicit displayname wins; elementname is copied into it only when displayname is
        // absent and elementname is non-empty.
        if (elementName == null) {
            elementName = (String) pParams.get("elementname"); //$NON-NLS-1$
            if(elementName != null && elementName.length() > 0)
            {
                pParams.put(StorageVolume.DISPLAY_NAME.toLowerCase(), elementName);
            }
        }
		
        // create the copy relationship attribute
        if (pParams.containsKey("fcSubsystems") || pParams.containsKey("fcsubsystems"))
        	setCopyRelationshipValue(pParams);

		// Operational status arrives as an array value. It is replaced by a bit value, or removed
		// when that conversion yields null, which keeps the raw array text out of the status
		// column. The same array also gives the consolidated status, which is set only when
		// non-null.
		String opstatus = (String) pParams.get("operationalstatus"); //$NON-NLS-1$
			if(opstatus != null) {
			        Vector opArray = processArrayvalues(opstatus);
				opstatus = DBConstants.convertOperationalstatusArrayToBitValue(opArray);
				if(opstatus != null) {
					pParams.put("operationalstatus",opstatus); //$NON-NLS-1$
				} else {
					pParams.remove("operationalstatus"); //$NON-NLS-1$
				}
                // also set the consolidated status
                opstatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(opArray);
                if(opstatus != null) {
                    pParams.put(StorageVolume.CONSOLIDATED_STATUS.toLowerCase(),opstatus);
                }
			}
        
        // check for volume name 
        String mName = (String) pParams.get("name"); //$NON-NLS-1$
        String mNameFormat = (String) pParams.get("nameformat"); //$NON-NLS-1$
        // This flag means only that a name and name format are known, not that a row exists;
        // attemptUpdate decides that.
        boolean bVolumeExists = (mName != null && mNameFormat != null);

        // first, work on some calculation-dependent params
            // calculate capacity
        if (mName != null && mNameFormat != null) {
            // Capacity is calculated only when the name came with the input; a volume found by
            // device id keeps whatever capacity the input carried.
            String capacity = calculateCapacity(pParams);
            if(capacity != null) {
                pParams.put(StorageVolume.CAPACITY.toLowerCase(), capacity);
            }
        } else {
            // if we don't have what we need can we match based on deviceid+sysnameid+ss id
            updateNameAndNameFormat(pConn, pParams);
            // updateNameAndNameFormat may have filled these keys from the stored volume, so they
            // are read again here.
            mName = (String) pParams.get("name"); //$NON-NLS-1$
            mNameFormat = (String) pParams.get("nameformat"); //$NON-NLS-1$
            bVolumeExists = (pParams.get("name") != null && pParams.get("nameformat") != null); //$NON-NLS-1$
        }         
  
       // Inside this branch, performDataConversion runs before the used-space default, so a copied
       // capacity is already divided and is not converted a second time.
       if (bVolumeExists) 
       {
          //start persisting ... a lot of calls to make..
		  m_dataConverter.performDataConversion(pParams);
          
          // updated the used space field(and real_capacity)if not set to be capacity if that's set
          if(!pParams.containsKey((StorageVolume.USED_SPACE.toLowerCase())) && pParams.containsKey(StorageVolume.CAPACITY.toLowerCase()))
          {
              // Used space and real capacity default to capacity only when used space is missing;
              // if used space is present, real capacity stays as given.
              pParams.put(StorageVolume.USED_SPACE.toLowerCase(), pParams.get(StorageVolume.CAPACITY.toLowerCase()));
              pParams.put(StorageVolume.REAL_CAPACITY.toLowerCase(), pParams.get(StorageVolume.CAPACITY.toLowerCase()));
          }
          
          // For name format "9" with namenamespace "1" or "2", the lowercased name also becomes
          // the VPD page 83 value.
          if(mNameFormat != null && mNameFormat.equals("9"))
          {
            String mNamenamespace = (String)(pParams.get("namenamespace"));
            if ( mNamenamespace != null &&
                  (mNamenamespace.equals("1") ||
                   mNamenamespace.equals("2")) ) {
              pParams.put(StorageVolume.VPD_PAGE83_DATA.toLowerCase(), mName.toLowerCase());
            }
          }


  		  Hashtable mappings = generateMappings(pConn, pParams);

  		  MapperResult result = new MapperResult();
        
  		  // 0 rows means no volume with this name, name format and subsystem id exists, so a new
  		  // row with a fresh volume id is inserted. On a match, getAutoId puts the existing volume
  		  // id into mappings. Either way mappings then holds SVID, and this same table is recorded
  		  // in the result.
  		  int numRowsUpdated = attemptUpdate(pConn, mappings);
		     if (numRowsUpdated == 0){
			//nothing there, insert
	        	attemptInsert(pConn, mappings, pScanID);
        		result.addInsertedRow(StorageVolume.getTablename(), mappings);
	  	   } else {
	  	   	//updated
	  	   	  getAutoId(pConn, mappings, pScanID);
	  		  result.addUpdatedRow(StorageVolume.getTablename(), mappings);
		   }
  		   
        // fill pParams w/ SVID for later tables - NEEDED HERE
		Hashtable mAllHTregCIMOM = result.getAllRows();
		// Reads the volume id and subsystem id back from the recorded row and stores them as svid
		// and ssid; the CIM key mapper maps svid to its volume id column.
		String mSVID = (String) (((Hashtable) (mAllHTregCIMOM.get(StorageVolume.getTablename()))).get(StorageVolume.getColumnInfo(StorageVolume.SVID)));
        pParams.put("svid", mSVID); //$NON-NLS-1$
        String mSSID = (String) (((Hashtable) (mAllHTregCIMOM.get(StorageVolume.getTablename()))).get(StorageVolume.getColumnInfo(StorageVolume.SUBSYSTEM_ID)));
        pParams.put("ssid", mSSID); //$NON-NLS-1$ 
        
		// persist CIMKEY volume
        SMISCimkeyVolumeToDBMapper mapper = new SMISCimkeyVolumeToDBMapper();
        // The CIM key mapper receives the same input table, now carrying svid, and adds
        // cimnamespaceid to it.
        MapperResult result2 = mapper.persist(pConn, pParams, pScanID);
        MapperResult mReturnResult = result.addMapperResult(result2);

        // keys for other classes
        mReturnResult.addKeyReference("ref_toplevelsystem_id", StorageVolume.getColumnInfo(StorageVolume.SUBSYSTEM_ID)); //$NON-NLS-1$
        // Key references tell later mappers which columns of this row answer ref_ attributes such
        // as ref_name or ref_storagevolume_id.
        mReturnResult.addKeyReference("ref_name", StorageVolume.getColumnInfo(StorageVolume.NAME)); //$NON-NLS-1$
        mReturnResult.addKeyReference("ref_name_format", StorageVolume.getColumnInfo(StorageVolume.NAME_FORMAT)); //$NON-NLS-1$
        mReturnResult.addKeyReference("ref_storagevolume_id", StorageVolume.getColumnInfo(StorageVolume.SVID)); //$NON-NLS-1$

        
 		// The extent link is written only when the input names an extent. ref_storagevolume_id is
 		// set first because the link mapper maps that attribute to its volume id column.
 		if (pParams.get("ref_storageextent_id") != null){
            Hashtable mAllRows = mReturnResult.getAllRows();
            String mVolumeID = (String) (((Hashtable) (mAllRows.get(StorageVolume.getTablename()))).get(StorageVolume.getColumnInfo(StorageVolume.SVID)));
            pParams.put("ref_storagevolume_id",mVolumeID); //$NON-NLS-1$
            
            SMISVolume2ExtentToDBMapper bV2EMapper = new SMISVolume2ExtentToDBMapper();
            mReturnResult.addMapperResult(bV2EMapper.persist(pConn, pParams, pScanID));
        }     

		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult); //$NON-NLS-1$
        return mReturnResult;
      } else {
             logWarning(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "No volume for the given parameters could be found"); //$NON-NLS-1$
            return new MapperResult();
          }
    }

    /**
     * Method to update the capacity of this volume based off of the property method.  If there is a capacity to start with, it's left alone.  If not,
     * capacity is calculated & returned..
     * @param pParams
     */
    protected String calculateCapacity(Hashtable pParams) {
        // Keeps an existing capacity; otherwise multiplies blocksize by numberofblocks with
        // BigDecimal so large values do not overflow, for example "512" and "2097152" give
        // "1073741824". Returns null when either value is missing or not numeric, and persist then
        // leaves capacity unset.
        String capacity = (String)pParams.get(StorageVolume.CAPACITY.toLowerCase());
        if(capacity == null) {
            // method 1 to getting the capacity - based on block size and number of blocks
            try {
                String blocksizeString = (String)pParams.get("blocksize"); //$NON-NLS-1$
                String blocksString = (String)pParams.get("numberofblocks"); //$NON-NLS-1$
                if (blocksizeString != null && blocksString != null) {
                    BigDecimal blocksize = new BigDecimal(blocksizeString);
                    BigDecimal blocks = new BigDecimal(blocksString);
                    capacity = blocks.multiply(blocksize).toString();
                }
            } catch (NumberFormatException e) {
                // wasn't able to calculate the capacity to start with
                logWarning(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Wasn't able to calculate Volume Capacity"); //$NON-NLS-1$
            } catch (Exception e) {
                // wasn't able to calculate the capacity to start with
                logException(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e, "Wasn't able to calculate Volume Capacity"); //$NON-NLS-1$
            }
        }
        return capacity;
    }
}
