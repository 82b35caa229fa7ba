/*
 * Stores the SQL statements for the physical volume table at positions named by the index
 * constants and runs a chosen one through ComplexQuery as an update returning an int or a query
 * returning a DBResultSet, optionally with filter text appended. getQueryString returns the raw
 * text without executing it. Each constant must equal its statement's position in sqlArray, so
 * reordering the array means renumbering the constants.
 */
package com.ibm.tpc.infrastructure.database.sql;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class encapsulates a series of SQL statements
 * used while accessing the T_RES_PHYSICAL_VOLUME table.
 * 
 */
public class SqlPhysicalVolume {
    /*
     * Query Indexes
     */
	
    public static final int mapperGetAutoIDbySerial =             0;
    /**
     * Index 0 applies its two LIKE placeholders to the left-trimmed and the right-trimmed
     * serial_number; index 1 deletes the row whose physical_volume_id equals its single
     * placeholder.
     */
    public static final int mapperDeleteByAutoID =                1;
    /**
     * Index 2 binds system_names_id and then device_id, reaches hypervisors through
     * t_res_dev_access, and groups by hypervisor_id and detectable, so each pair appears once.
     */
    public static final int mapperGetRelatedHypervisorIDs =       2;
    /**
     * Index 3 takes a hypervisor id and returns physical_volume_id, use_count and hypervisor_id
     * for each volume whose id appears as a device_id for that hypervisor.
     */
    public static final int mapperGetPhysicalVolumesRelatedToHypervisor = 3;
    /**
     * Index 4 binds the new hypervisor_id and then the volume id, lowers use_count by one with a
     * floor of 0, and sets detectable from the count before the update, as SQL does: a count of 3
     * becomes 2 with detectable 1, while a count of 1 becomes 0 with detectable 0.
     */
    public static final int mapperDecrementPhysicalVolumeUseCount = 4;
    	        
    /*
     * A private array of query strings used in this class
     */
    private static String[] sqlArray = {
    	"select distinct physical_volume_id from t_res_physical_volume where  ltrim(serial_number) like ? or rtrim(serial_number) like ?",
    	
    	"DELETE FROM T_RES_PHYSICAL_VOLUME WHERE PHYSICAL_VOLUME_ID = ?",
    	
    	"select da.hypervisor_id, h.detectable "
    	+ "from t_res_physical_volume pv, t_res_dev_access da, t_res_hypervisor h "
    	+ "where pv.system_names_id = ? "
    	+ "  and pv.device_id = ? "
    	+ "  and pv.physical_volume_id = da.device_id "
    	+ "  and da.hypervisor_id = h.hypervisor_id "
    	+ "group by da.hypervisor_id, h.detectable ",
    	
    	"select pv.physical_volume_id, pv.use_count, pv.hypervisor_id from t_res_physical_volume pv "
    	+ "where pv.physical_volume_id in "
       	+ "(select da.device_id from t_res_dev_access da where da.hypervisor_id = ?) ",
    	
    	"update t_res_physical_volume "
    	+ "set hypervisor_id = ?, "
    	+ "    use_count = "
    	+ "         case when use_count >= 1 then (use_count - 1) else "
        + "        case when use_count < 1 then 0 end "
        + "        end, "
    	+ "    detectable = "
    	+ "        case when use_count <= 1 then 0 else "
		+ "        case when use_count > 1 then 1 end "
    	+ "        end "
    	+ "where physical_volume_id = ? "
    };
    
    public SqlPhysicalVolume() {}
    
    public static int sqlUpdate(
            com.ibm.tpc.infrastructure.database.DBConnection con,
            int sqlPos,
            Hashtable paramBindings) throws SQLException {
        return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
                sqlArray[sqlPos],
                paramBindings);
    }
    
    public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
            com.ibm.tpc.infrastructure.database.DBConnection con,
            int sqlPos,
            Hashtable paramBindings) throws SQLException {
        return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
                sqlArray[sqlPos],
                paramBindings);
    }
    
    public static int sqlUpdate(
            com.ibm.tpc.infrastructure.database.DBConnection con,
            int sqlPos,
            String filter,
            Hashtable paramBindings) throws SQLException {
        return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
                sqlArray[sqlPos]+filter,
                paramBindings);
    }
    
    public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
            com.ibm.tpc.infrastructure.database.DBConnection con,
            int sqlPos,
            String filter,
            Hashtable paramBindings) throws SQLException {
        return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
                sqlArray[sqlPos]+filter,
                paramBindings);
    }
    
    /**
     * Returns the stored text without running it, and an index outside sqlArray throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getQueryString(int sqlPos) {
        return sqlArray[sqlPos];
    }
}
