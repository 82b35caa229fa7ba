/*
 * Seeds the creation-class-name lookup table with a fixed list of supported class names, and
 * records each name's numeric id in KeyMappings so later table migrations can turn a class name
 * into its id. migrate reads the existing rows first, registers their ids and drops those names
 * from the pending set. It then inserts only the names still missing, each under a fresh id from
 * IDGenerator. Tuple carries one row and binds it to statements by position, in targetColNames
 * order.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

public class T_RES_CREATION_CLASS_NAME extends ATable {

    // this should never change--it's used in code.
    public static final String targetTableName = "T_RES_CREATION_CLASS_NAME";
    
    // column order must match Tuple.load() and Tuple.store().
    // You must update both the Tuple and this array to each other.
    public static final String[] targetColNames = {
        "ID",
        "NAME"                 
    };
    
    // supported storage system types
    public static final String CLASS_ESS_STORAGESYSTEM = "IBMTSESS_StorageSystem";
    public static final String CLASS_ESS_CLUSTER = "IBMTSESS_Cluster";
    public static final String CLASS_ESS_FCPORT = "IBMTSESS_FCPort";
    public static final String CLASS_ESS_VOLUMESPACE = "IBMTSESS_VolumeSpace";
    public static final String CLASS_ESS_VOLUME = "IBMTSESS_Volume";
    public static final String CLASS_ESS_STORAGEEXTENT = "IBMTSESS_StorageExtent";
    public static final String CLASS_ESS_DISKDRIVE = "IBMTSESS_DiskDrive";
    public static final String CLASS_ESS_PHYSICALPACKAGE = "IBMTSESS_PhysicalPackage";
    public static final String CLASS_ESS_PRIMORDIALSTORAGEPOOL = "IBMTSESS_PrimordialStoragePool";
    public static final String CLASS_ESS_STORAGECLIENTSETTINGDATA = "IBMTSESS_StorageClientSettingData";
    
    public static final String CLASS_CIM_STORAGECLIENTSETTINGDATA = "CIM_StorageClientSettingData";
    
    // supported SVC storage system types
    public static final String CLASS_SVC_CLUSTER = "IBMTSSVC_Cluster";
    public static final String CLASS_SVC_NODE = "IBMTSSVC_Node";
    public static final String CLASS_SVC_VOLUME = "IBMTSSVC_StorageVolume";
    public static final String CLASS_SVC = "IBMTSSVC";
    public static final String CLASS_SVC_DISKDRIVE = "IBMTSSVC_DiskDrive";
    public static final String CLASS_SVC_PORT = "IBMTSSVC_FCPort";
    public static final String CLASS_SVC_STORAGEPOOL = "IBMTSSVC_StoragePool";
    public static final String CLASS_SVC_BACKENDVOLUME = "IBMTSSVC_BackendVolume";
    public static final String CLASS_SVC_PRIMORDIALSTORAGEPOOL = "IBMTSSVC_PrimordialStoragePool";
    public static final String CLASS_SVC_BACKENDCONTROLLER = "IBMTSSVC_BackendController";
    
    /**
     * migrate keys these into a map, so a name listed more than once collapses to one key and is
     * inserted at most once.
     */
    public static final String[] values = {
        CLASS_ESS_STORAGESYSTEM,
        CLASS_ESS_CLUSTER,
        CLASS_ESS_FCPORT,
        CLASS_ESS_VOLUMESPACE,
        CLASS_ESS_VOLUME,
        CLASS_ESS_STORAGEEXTENT,
        CLASS_ESS_DISKDRIVE,
        CLASS_ESS_PHYSICALPACKAGE,
        CLASS_ESS_PRIMORDIALSTORAGEPOOL,
        CLASS_ESS_STORAGECLIENTSETTINGDATA,
        CLASS_CIM_STORAGECLIENTSETTINGDATA,
        CLASS_SVC_NODE,
        CLASS_SVC_CLUSTER,
        CLASS_SVC_PORT,
        CLASS_SVC,
        CLASS_SVC_BACKENDVOLUME,
        CLASS_SVC_VOLUME,
        CLASS_SVC_DISKDRIVE,
        CLASS_SVC_STORAGEPOOL,
        CLASS_SVC_BACKENDVOLUME,
        CLASS_SVC_PRIMORDIALSTORAGEPOOL,
        CLASS_SVC_BACKENDCONTROLLER
    };    

    @Override
    public String getTargetTableName() {
        return targetTableName;
    }

    @Override
    public int migrate() throws MigrationException {
        final String METHOD = "migrateTable";
        getTracer().traceEntry(this, METHOD);
        int insertCount = 0;

        // want a map of all supported T_RES_CREATION_CLASS_NAME.NAME. values, so lookup is fast
        HashMap map = new HashMap();
        // The map is used as a set: only the keys matter, and the placeholder values are never
        // read. It starts with every supported name, and names are removed as they are found in
        // the table, which leaves exactly the names still to insert.
        for (int i=0; i<values.length; i++)
            map.put(values[i], new Object());              
      
        ResultSet rsQuery = null;

        PreparedStatement ins = null;
 
        try {
            // get all existing names to eliminate dups
            rsQuery = prepareSelectStatement(getTargetConnection(), targetTableName, targetColNames, getTargetSchema()).executeQuery();
            Tuple tuple = new Tuple();
            
            while(rsQuery.next()) {
                tuple.load(rsQuery);
                KeyMappings.setClassNameToId(tuple.getNAME(), tuple.getID());
                map.remove(tuple.getNAME());
            }            

            // if map is empty, we can return, since there are no more names to add
            if (map.size() == 0)
                return insertCount;

            // insert rest into database
            ins = prepareInsertStatement(targetTableName, targetColNames);
            Iterator keys = map.keySet().iterator();
            while (keys.hasNext()) {
                // A new id is drawn for each pending name and narrowed to short, because Tuple
                // binds ID with setShort.
                short id = (short) IDGenerator.getIdentifier(15, 1, getTargetConnection(), getTargetSchema());
                String name = (String) keys.next();
                tuple.setID(id);
                tuple.setNAME(name);
                tuple.store(ins);                
                
                try {
                    // On error code -803 the loop moves on to the next name without counting it or
                    // recording its id in KeyMappings. Any other SQLException leaves the loop and
                    // is rethrown as a MigrationException.
                    ins.execute();
                    KeyMappings.setClassNameToId(name, id);
                    insertCount++;
                } catch (SQLException se) {
                    if (se.getErrorCode() != -803) // -803 is a duplicate, ignore error
                        throw se;
                }
            }
            
        } catch (SQLException e) {
            getTracer().traceException(this, METHOD, e);
            // Any SQLException not handled inside the loop surfaces as a MigrationException with
            // code 10; the finally block still releases both statements.
            throw new MigrationException(e, (short) 10);
        } finally {
            if (rsQuery != null) {
                try {
                    // The select statement exists only to produce this result set, so it is closed
                    // through getStatement along with it.
                    rsQuery.close();
                    if (rsQuery != null)
                        rsQuery.getStatement().close();
                } catch (SQLException e) {}
                rsQuery = null;
            }
            if (ins != null) {
                try {
                    ins.close();
                } catch (SQLException e) {}
                ins = null;
            }
        }

        getTracer().traceExit(this, METHOD);
        return insertCount;
    }

    @Override
    public TupleBean createTupleBean() {
        return new Tuple();
    }

    //===========================================================================
    public static class Tuple implements TupleBean {
        
        public void load(ResultSet rs) throws SQLException {
            int i=1;
            setID(rs.getShort(i++));
            setNAME(rs.getString(i++));
        }

        public void store(PreparedStatement ps) throws SQLException {
            int i=1;
            ps.setShort(i++,getID());
            ps.setString(i++,getNAME());
        }

        public short getID() {
            return ID;
        }
        public void setID(short id) {
            this.ID = id;
        }

        public String getNAME() {
            return NAME;
        }
        public void setNAME(String name) {
            this.NAME = name;
        }

        private short ID = (short) 0;
        private String NAME = null;
    }
}
