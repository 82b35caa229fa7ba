/*
 * Copies storage volume records from two source tables into the T_RES_STORAGE_VOLUME target table.
 * Rows read through VPVOL become ESS or DS volumes, and rows read through LPVDISK become SVC
 * volumes; migrate runs these two passes in that order. For each source row, a pass looks up an
 * existing SVID by name and subsystem, draws a new identifier and inserts a row only when none is
 * found, and records a volume snapshot row in every case. Pool, IO group, snapshot and extent data
 * come from helper table objects that init connects to the same logger, tracer and connections and
 * that destroy releases. init must run before migrate, because the insert and lookup statements
 * are prepared there and reused for every row.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * Holds one prepared insert and one prepared SVID lookup for its own table, plus helper table
 * objects that resolve foreign keys and write dependent rows, so a single instance must be
 * initialized, used and destroyed as a unit.
 */
public class T_RES_STORAGE_VOLUME extends ATable 
{
    private static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Acme Systems\n" +
        "(C)Copyright Acme Systems 2004.\n" +
        "All Rights Reserved.\n" + 
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    protected static final String targetTableName = "T_RES_STORAGE_VOLUME";
    
    /**
     * The order of this array must match Tuple.store and Tuple.load, which bind and read columns
     * by position; the trailing numbers are the array indexes that init uses to pick NAME (2) and
     * SUBSYSTEM_ID (4) for the lookup.
     */
    protected static final String[] targetColNames = 
    {
    	"SVID",                //0
    	"CAPACITY",            //1
    	"NAME",                //2
    	"NAME_FORMAT",         //3
    	"SUBSYSTEM_ID",        //4
    	"POOL_ID",             //5
    	"LOGICAL_DISK_TYPE",   //6
    	"IS_VCMDB",            //7
    	"REPLICATION_MODE",    //8
    	"LUN_IDENTITY",        //9
    	"LSS",                 //10
    	"SERIAL_NUMBER",       //11
    	"DISPLAY_NAME",        //12
    	"DETECTABLE",          //13
    	"FORMAT",              //14
    	"UNIQUE_ID",           //15
    	"VOLUME_NUMBER",       //16
    	"ELEMENT_NAME",        //17
    	"IO_GROUP_ID",         //18
    	"UPDATE_TIMESTAMP"     //19
    };
    
    
    /**
     * Prefix placed before the lower-cased volume address to build NAME for non-ESS volumes read
     * through VPVOL; for example, address "1A2B" becomes this prefix followed by "1a2b".
     */
    public static final String ZERO_PAD = "0000000000000000000000000000";
    
    /**
     * Insert statement over every column in targetColNames; parameters are filled by Tuple.store
     * in the same order.
     */
    private PreparedStatement ins = null;

    /**
     * Selects SVID where NAME and SUBSYSTEM_ID match, with parameter 1 bound to the name and
     * parameter 2 to the subsystem id in getSVID.
     */
    private PreparedStatement selectId = null;
    
    private T_RES_STORAGE_SUBSYSTEM trss = new T_RES_STORAGE_SUBSYSTEM();
    
    private T_RES_SNAPSHOT_METADATA trsm = new T_RES_SNAPSHOT_METADATA();
    
    private T_RES_STORAGE_VOLUME_SNAPSHOT trsvs = new T_RES_STORAGE_VOLUME_SNAPSHOT();
    
    private T_RES_STORAGE_POOL trsp = new T_RES_STORAGE_POOL();
    
    private T_RES_IO_GROUP trig = new T_RES_IO_GROUP();
    
    private T_RES_VOLUME2EXTENT trv = new T_RES_VOLUME2EXTENT();
    
    /**
     * For pool lookup of ESS volumes
     */
    private VPCCH vpcch = new VPCCH(null, null);
    
    // DM db connection for storage pool info for DS volumes
    private PerformanceDMInfo dmInfo = null;
    

    /**
     * Initializes the base table first and then every helper with the same arguments, so all of
     * them share the target and source connections. A failure to reach the DM database is traced
     * and tolerated. A failure to prepare the statements is traced but not thrown, which leaves
     * ins or selectId null, and the first getSVID or insert call would then throw
     * NullPointerException.
     */
    public void init(Logger l, Tracer t, 
                     Connection tc, String ts, 
                     Connection sc, String ss)
    {
        super.init(l, t, tc, ts, sc, ss);
        trss.init(l, t, tc, ts, sc, ss);
        trsm.init(l, t, tc, ts, sc, ss);
        trsvs.init(l, t, tc, ts, sc, ss);
        trsp.init(l, t, tc, ts, sc, ss);
        vpcch.init(l, t, tc, ts, sc, ss);
        
        trig.init(l, t, tc, ts, sc, ss);
        trv.init(l, t, tc, ts, sc, ss);
        
        // obtain pool information for ds storage
        dmInfo = new PerformanceDMInfo(l, t);
        try
        {
        	dmInfo.init(null);
        }
        catch (MigrationException e)
        {
        	t.trace(8, this, "init", 
        			"Failed to initialize connection to DM database! " +
        			"Pool Instance information for DS devices may be inaccurate.");
        	t.traceException(this, "init", e);
        	// Nulling the reference makes getDSInstanceIdForVolume skip the lookup and lets
        	// destroy skip dmInfo.destroy.
        	dmInfo = null;
        }
        try
        {
            ins = prepareInsertStatement(
                getTargetTableName(), 
                getTargetColumnNames());
            // Lookup key columns NAME and SUBSYSTEM_ID, taken by index from the column array.
            String[] clause = 
            { getTargetColumnNames()[2], getTargetColumnNames()[4]};
            selectId = prepareQueryStatement(
                getTargetConnection(),
                getTargetSchema(),
                getTargetTableName(), 
                new String[]
                { getTargetColumnNames()[0]}, 
                clause);
        }
        catch (SQLException e)
        {
            getTracer().traceException(this, "init", e);
        }
    }
    
    /**
     * Releases the base table, every helper and dmInfo when it was created, then closes both
     * statements. Close errors are ignored, so destroy keeps going and never throws an
     * SQLException; a reference whose close failed stays non-null.
     */
    public void destroy()
    {
        super.destroy();
        trss.destroy();
        trsm.destroy();
        trsvs.destroy();
        trsp.destroy();
        vpcch.destroy();  
        trig.destroy();
        trv.destroy();
        
        if (dmInfo != null) {
        	dmInfo.destroy();
        }
        
        if (ins != null)
        {
            try
            {
                ins.close();
                ins = null;
            }
            catch (SQLException e)
            {
                // ignore and continue
            }
        }
        
        if (selectId != null)
        {
            try
            {
                selectId.close();
                selectId = null;
            }
            catch (SQLException e)
            {
                // ignore and continue
            }            
        }
    }
    
    /**
     * Comma-separated list made of this table, the volume snapshot table written through trsvs,
     * and whatever the extent helper reports for its own group.
     */
    public String getMigrationGroupTableNames()
    {
        return getTargetTableName() + ", " + 
               "T_RES_STORAGE_VOLUME_SNAPSHOT" + ", " + 
               trv.getMigrationGroupTableNames();
    }
    
    /**
     * Returns the combined number of rows written by both passes, including snapshot and extent
     * rows. An SQLException is wrapped in a MigrationException with code 26, while
     * MigrationExceptions from the passes pass straight through.
     */
    public int migrate()
        throws MigrationException 
    {
        int num = 0;
        String methodName = "migrate";
        getTracer().traceEntry(this, methodName);
        
        try 
        {
            // ESS / DS volumes are from VPVOL
            num += migrateVolumes();
            
            // SVC are from LPVDISK
            num += migrateSVCVolumes();
            
            // Commits only when the combined count is an exact multiple of 20000, for example
            // 40000 or 0; any other count, such as 39999, leads to no commit here.
            if (num % 20000 == 0)
            {
                getTargetConnection().commit();
                getTracer().trace(8, this, methodName, 
                                  "Committed 20000 rows.");
            }
        }
        catch (SQLException e)
        {
           getTracer().traceException(this, methodName, e); 
           getLogger().logException((short) 3, this, methodName, e);
           throw new MigrationException(e.getLocalizedMessage(), 
                                        (short) 26);
        }
        
        return num;
    }
    
    /**
     * Reads every VPVOL row from the source schema and hands each one to createStorageVolume,
     * summing the rows it reports. The result set and its statement are closed in finally even
     * when a row fails; close errors are traced and swallowed so they cannot hide the original
     * exception.
     */
    public int migrateVolumes()
        throws MigrationException 
    {
        int num = 0;
        String methodName = "migrate";
        getTracer().traceEntry(this, methodName);
        
        ResultSet rs = null;
        
        try 
        {
            VPVOL vp = new VPVOL(getLogger(), getTracer());
            
            rs = getAll(getSourceConnection(), getSourceSchema(), vp);
            
            // One source tuple and one target tuple are reused for every row. Each row overwrites
            // the fields it sets, and fields never set in this pass, such as CAPACITY and
            // IO_GROUP_ID, keep their defaults.
            VPVOL.Tuple vp_tup = new VPVOL.Tuple();
            Tuple tuple = new Tuple();
            
            
            while (rs.next()) 
            {
                vp_tup.load(rs);
                num += createStorageVolume(vp_tup, tuple);
            }
        }
        catch (SQLException e)
        {
           getTracer().traceException(this, methodName, e); 
           getLogger().logException((short) 3, this, methodName, e);
           throw new MigrationException(e.getLocalizedMessage(), 
                                        (short) 26);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    // The statement is fetched before the result set is closed, so that the
                    // statement created by getAll is released as well.
                    Statement stmt = rs.getStatement();
                    rs.close();
                    stmt.close();
                }
                catch (SQLException e)
                {
                	getTracer().traceException(this, methodName,e);
                    // But continue
                }
                rs = null;
            }            
        }
        getTracer().traceExit(this, methodName, "" + num);
        return num;
    }
    
    /**
     * Same loop and cleanup as migrateVolumes, but it reads LPVDISK rows and passes them to
     * createSVCStorageVolume; tracing still uses the method name "migrate".
     */
    public int migrateSVCVolumes()
    	throws MigrationException
    {
    	int num = 0;
    	String methodName = "migrate";
        getTracer().traceEntry(this, methodName);
        
        ResultSet rs = null;
        
        try 
        {
            LPVDISK lv = new LPVDISK(getLogger(), getTracer());
            
            rs = getAll(getSourceConnection(), getSourceSchema(), lv);
            
            LPVDISK.Tuple lv_tup = new LPVDISK.Tuple();
            Tuple tuple = new Tuple();
            
            
            while (rs.next()) 
            {
                lv_tup.load(rs);
                num += createSVCStorageVolume(lv_tup, tuple);
            }
        }
        catch (SQLException e)
        {
           getTracer().traceException(this, methodName, e); 
           getLogger().logException((short) 3, this, methodName, e);
           throw new MigrationException(e.getLocalizedMessage(), 
                                        (short) 26);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    Statement stmt = rs.getStatement();
                    rs.close();
                    stmt.close();
                }
                catch (SQLException e)
                {
                	getTracer().traceException(this, methodName,e);
                    // But continue
                }
                rs = null;
            }            
        }
        getTracer().traceExit(this, methodName, "" + num);
        return num;
    }
    
    /**
     * Builds and writes one ESS or DS volume from a VPVOL row and returns the rows written: 0 or 1
     * for the volume, plus what the snapshot and extent helpers add. Rows whose device type from
     * the serial number is neither 1 nor 2 or 3 are traced and return 0 before any insert.
     */
    private int createStorageVolume(VPVOL.Tuple vp_tup, Tuple tuple) throws SQLException
    {
        int num = 0;
        String instanceId = null;
        
        // Both fields are trimmed before use, so padding in the source never reaches NAME or the
        // subsystem lookup.
        String sn = vp_tup.getM_MACH_SN().trim();
        String volAddr = vp_tup.getM_VOL_ADDR().trim();
        String name = ZERO_PAD + volAddr.toLowerCase();
        
        short numType = 
            APIConstants.getDevTypeFromName(sn);
        // Type 1 replaces the padded name with a fixed prefix plus the first three address
        // characters, so "1A2B" contributes only "1a2". This needs an address of at least three
        // characters, or substring throws.
        if (numType == 1) // ESS
        {
        	// first 32 characters consist of 28 0 chars followed by '1'
        	// and the first 3 hex chars of the volume id
        	name = "00000000000000000000000000001"  + volAddr.substring(0, 3).toLowerCase();
        }
        
        int sysId = KeyMappings.getSubsystemIdFromMachSN(sn);
        
        // -1 means no row with this name exists yet for the subsystem; any other value is reused,
        // and the volume row is then not inserted again.
        int svid = getSVID(name, sysId);
        
        boolean needsCreation = false; 
        
        if (svid == -1)
        {
            // The identifier is drawn before the device type is checked, so it is taken even for
            // rows that are discarded further down.
            svid = IDGenerator.getIdentifier(1, 
                                             1, getTargetConnection(), getTargetSchema());
            needsCreation = true;
        }
        
        int poolId = -1;
        
        short type = 
        	APIConstants.getDevTypeFromName(sn);
        if (type == 1) // ESS
        {       
        	// ESS pools are found through the VPCCH row for the same task, serial, LSS and volume
        	// number, and its array id forms the pool instance id.
        	VPCCH.Tuple vpctup = vpcch.getVPCCH( vp_tup.getP_TASK(), sn, 
        		vp_tup.getM_LSS_LA(), vp_tup.getM_VOL_NUM() );
        	instanceId = T_RES_STORAGE_POOL.getESSInstanceId( 
        		sn, vpctup.getM_ARRAY_ID() );
        }
        else
        {
            if (type == 2 || type == 3)
            {
                // DS pools come from the DM database keyed by serial and lower-cased address; the
                // result is null when that connection is unavailable.
                instanceId = getDSInstanceIdForVolume(sn, volAddr.toLowerCase());
            }
            else
            {
                getTracer().trace(8, this, 
                				  "createResStoragePool",
                				  "Non ESS or DS system found (" + name + ") - discarding.");
                return num;
            }
        }
        
        // Without an instance id the pool is not looked up, and POOL_ID stays -1.
        if (instanceId != null)
    	{
        	poolId = trsp.getPoolId(sysId, 
                instanceId, 
                KeyMappings.getIdFromClassName("IBMTSESS_VolumeSpace"));
    	}
        
        // Volume type "F" maps to 1 and "C" to 8, compared case-insensitively; any other value,
        // including null, keeps 0.
        short format = 0;
        if ("F".equalsIgnoreCase(vp_tup.getM_VOL_TY()))
        {
        	format = 1;
        }
        else if ("C".equalsIgnoreCase(vp_tup.getM_VOL_TY()))
        {
        	// CKD
        	format = 8;
        }
        
        // The snapshot id is derived from the source task, and UPDATE_TIMESTAMP is the timestamp
        // mapped to that snapshot.
        int snapId = 
            KeyMappings.getSnapshotId(vp_tup.getP_TASK());
        Timestamp ut = KeyMappings.getTimestamp(snapId);
        
        
        // populate storage volume object
        tuple.setSVID(svid);
        tuple.setNAME(name);
        // ESS and DS volumes use name format 6, and NAME is also copied into DISPLAY_NAME and
        // SERIAL_NUMBER.
        tuple.setNAME_FORMAT((short) 6);
        tuple.setDISPLAY_NAME(tuple.getNAME());
        tuple.setSUBSYSTEM_ID(sysId);
        tuple.setPOOL_ID(poolId);
        tuple.setLSS(vp_tup.getM_LSS_LA());
        tuple.setSERIAL_NUMBER(tuple.getNAME());
        tuple.setFORMAT(format);
        // The cast keeps only the low 16 bits, so numbers above 32767 wrap to negative values.
        tuple.setVOLUME_NUMBER((short) vp_tup.getM_VOL_NUM());
        
        // construct element name
        tuple.setELEMENT_NAME("Volume: LSS " + tuple.getLSS() + ", VolumeID " + tuple.getNAME());
        
        // construct unique id
        tuple.setUNIQUE_ID(sn.substring(5).toLowerCase() + '/' + tuple.getNAME().toLowerCase());
        
        tuple.setUPDATE_TIMESTAMP(ut);
        
        // Only new SVIDs are inserted. An SQLException with error code -803 is swallowed without
        // counting a row, and any other code is rethrown to the caller.
        if (needsCreation)
        {
            try
            {
                tuple.store(ins);
                ins.execute();
                num++;
            }
            catch (SQLException e)
            {
               int code = e.getErrorCode();
               if (code != -803)
                   throw e;           
            }
        }
        
        // Snapshot and extent rows are written for existing volumes as well as new ones, since the
        // SVID is the same in both cases.
        num += trsvs.createSVSnapshot(tuple, snapId);
        // create vol to extent mapping
        num += trv.createDSESSVol2Extent(tuple, new T_RES_VOLUME2EXTENT.Tuple(), snapId ); 

        return num;
    }
    
    /**
     * Builds one SVC volume from an LPVDISK row. NAME is the vdisk number as text: vdisk 12 gives
     * NAME "12", DISPLAY_NAME "vdisk12" and SERIAL_NUMBER "12". Unlike the ESS/DS path, this
     * method sets an IO group and writes no extent mapping. It returns 0 or 1 for the volume plus
     * the snapshot rows.
     */
    private int createSVCStorageVolume(LPVDISK.Tuple lv_tup, Tuple tuple) throws SQLException
    {
    	int num = 0;
    	
        String sn = lv_tup.getI_DEVICE_SN().trim();
        String name = lv_tup.getI_VDISK_NO() + "";

        int subId = KeyMappings.getSubsystemIdFromMachSN(sn);
    	
    	int svid = getSVID(name, subId);
        
    	boolean needsCreation = false; 
        
        if (svid == -1)
        {
            svid = IDGenerator.getIdentifier(1, 
                                             1, getTargetConnection(), getTargetSchema());
            needsCreation = true;
        }
        
        // The same DATE and TIME pair supplies both the snapshot id lookup for this subsystem and
        // the row's UPDATE_TIMESTAMP.
        int snapId = trsm.getSVCSnapshotId(getTimestamp(lv_tup.getDATE(), lv_tup.getTIME()),
        				 subId);
        Timestamp ut = getTimestamp(lv_tup.getDATE(), lv_tup.getTIME());
        
        //get io group id.
        String ioGrpName = T_RES_IO_GROUP.getName(lv_tup.getI_IOGRP_NO());
        int ioId = trig.getIOGrpId(ioGrpName, subId);
        
        // The pool instance id is built from the subsystem and the mdisk group number, using the
        // subsystem helper, and then resolved against the SVC storage pool class id.
        String instanceId = T_RES_STORAGE_POOL.getSVCInstanceId(trss, 
        														subId, 
        														lv_tup.getI_MDGRP_NO());
    	
    	short classId = KeyMappings.getIdFromClassName(
    	"IBMTSSVC_StoragePool");
    	
    	int poolId = trsp.getPoolId(subId, instanceId, classId);
        
    	tuple.setSVID(svid);
        tuple.setNAME(name);
        tuple.setNAME_FORMAT((short) 1);
        tuple.setDISPLAY_NAME("vdisk" + tuple.getNAME());
        tuple.setSUBSYSTEM_ID(subId);
        tuple.setPOOL_ID(poolId);
        // SVC volumes have no LSS and no volume format, so both are set to 0 explicitly rather
        // than left over from a previous row.
        tuple.setLSS(0);
        tuple.setSERIAL_NUMBER(tuple.getNAME());
        tuple.setFORMAT((short) 0);
        tuple.setVOLUME_NUMBER((short) lv_tup.getI_VDISK_NO());
        
        // construct element name
        tuple.setELEMENT_NAME("Volume: SVC, VolumeID " + tuple.getDISPLAY_NAME());
    	
        // construct unique id from the last 5 chars of the serial number
        tuple.setUNIQUE_ID(sn.substring(sn.length() - 5).toLowerCase() + '/' + tuple.getNAME().toLowerCase() );
        
        tuple.setUPDATE_TIMESTAMP(ut);
        
        tuple.setIO_GROUP_ID(ioId);
        
        // Same insert rule as createStorageVolume: only new SVIDs are inserted, and error code
        // -803 is swallowed while any other code is rethrown.
        if (needsCreation)
        {
            try
            {
                tuple.store(ins);
                ins.execute();
                num++;
            }
            catch (SQLException e)
            {
               int code = e.getErrorCode();
               if (code != -803)
                   throw e;           
            }
        }
        
        num += trsvs.createSVSnapshot(tuple, snapId);
         
        return num;
    }
    
    /**
     * Returns the first instance id that dmInfo reports for the single volume passed in, or null
     * when dmInfo is absent or the returned array is empty.
     */
    public String getDSInstanceIdForVolume(String subSystemName, String volNum)
    {
    	String instanceId = null;
    	
    	if (dmInfo != null) {
   		   	String[] data = dmInfo.getStoragePool(subSystemName, new String[] {volNum});
		  if (data.length > 0) {
			  instanceId = data[0];
		}
    	}	

    	return instanceId;
    }
    
    /**
     * Binds the name and subsystem id to the prepared lookup and returns SVID from the first
     * matching row, or -1 when none matches. Only the result set is closed here, because selectId
     * is reused until destroy; SQL errors propagate to the caller.
     */
    protected int getSVID(String volName, int subId)
        throws SQLException 
    {
        String methodName = "getSVID";
        int id = -1;
        ResultSet rss = null;
        
        try 
        {
            selectId.setString(1, volName);
            selectId.setInt(2, subId);
            selectId.execute();
            rss = selectId.getResultSet();
            if (rss.next())
            {
                id = rss.getInt(1);
            }
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            if (rss != null)
            {
                try
                {
                	rss.close();
                }
                catch (SQLException e)
                {
                	getTracer().traceException(this, methodName, e);
                    // But continue
                }
                rss = null;
            }            
        }
        return id;
    }

    /**
     * The shared static array is returned directly, so callers must not modify it.
     */
    public String[] getTargetColumnNames()
    {
        return targetColNames;
    }

    public String getTargetTableName()
    {
        return targetTableName;
    }

    /**
     * One row of the target table. Fields are named after the columns and numbered by their index
     * in targetColNames, and the defaults are what gets written for any column a create method
     * leaves unset.
     */
    public static class Tuple implements TupleBean
    {   
        private int    SVID                = -1;        //0
        private long   CAPACITY            = 0;         //1
        private String NAME                = null;      //2
        private short  NAME_FORMAT         = 0;         //3
        private int    SUBSYSTEM_ID        = -1;        //4
        private int    POOL_ID             = -1;        //5
        private String LOGICAL_DISK_TYPE   = "1";       //6
        /**
         * Both char flags default to 0 and are bound and read as integers, so the char only
         * carries a small numeric code.
         */
        private char   IS_VCMDB            = 0x0;       //7
        private char   REPLICATION_MODE    = 0x0;       //8
        private String LUN_IDENTITY        = "0";       //9
        private int    LSS                 = 0;         //10
        private String SERIAL_NUMBER       = null;      //11
        private String DISPLAY_NAME        = null;      //12
        private short  DETECTABLE          = 1;         //13
        private short  FORMAT              = 0;         //14
        private String UNIQUE_ID           = null;      //15
        private short  VOLUME_NUMBER       = 0;         //16
        private String ELEMENT_NAME        = null;      //17
        private int    IO_GROUP_ID         = -1;        //18
        private Timestamp UPDATE_TIMESTAMP = null;      //19
        
        /**
         * Binds every field to parameters 1 through 20 in column order. The statement must list
         * its columns in exactly targetColNames order, or values land in the wrong columns.
         */
        public void store(PreparedStatement ps)
            throws SQLException 
        {   
            int i = 1; // index into columns
            ps.setInt(i++, getSVID());
            ps.setLong(i++, getCAPACITY());
            ps.setString(i++, getNAME());
            ps.setShort(i++, getNAME_FORMAT());
            ps.setInt(i++, getSUBSYSTEM_ID());
            ps.setInt(i++, getPOOL_ID());
            ps.setString(i++, getLOGICAL_DISK_TYPE());
            // The char values are widened to int here, so the default 0x0 is written as 0.
            ps.setInt(i++, getIS_VCMDB());
            ps.setInt(i++, getREPLICATION_MODE());
            ps.setString(i++, getLUN_IDENTITY());
            ps.setInt(i++, getLSS());
            ps.setString(i++, getSERIAL_NUMBER());
            ps.setString(i++, getDISPLAY_NAME());
            ps.setShort(i++, getDETECTABLE());
            ps.setShort(i++, getFORMAT());
            ps.setString(i++, getUNIQUE_ID());
            ps.setShort(i++, getVOLUME_NUMBER());
            ps.setString(i++, getELEMENT_NAME());
            ps.setInt(i++, getIO_GROUP_ID());
            ps.setTimestamp(i++, getUPDATE_TIMESTAMP());
         }

        /**
         * Reads columns 1 through 20 in the same order that store uses, so the result set must
         * select all columns in targetColNames order.
         */
        public void load(ResultSet rs)
            throws SQLException 
        {   
            int i = 1; // index into columns
            setSVID(rs.getInt(i++));
            setCAPACITY(rs.getLong(i++));
            setNAME(rs.getString(i++));
            setNAME_FORMAT(rs.getShort(i++));
            setSUBSYSTEM_ID(rs.getInt(i++));
            setPOOL_ID(rs.getInt(i++));
            setLOGICAL_DISK_TYPE(rs.getString(i++));
            // Narrows the stored integer back to char; values outside 0 to 65535 would wrap.
            setIS_VCMDB((char) rs.getInt(i++));
            setREPLICATION_MODE((char) rs.getInt(i++));
            setLUN_IDENTITY(rs.getString(i++));
            setLSS(rs.getInt(i++));
            setSERIAL_NUMBER(rs.getString(i++));
            setDISPLAY_NAME(rs.getString(i++));
            setDETECTABLE(rs.getShort(i++));
            setFORMAT(rs.getShort(i++));
            setUNIQUE_ID(rs.getString(i++));
            setVOLUME_NUMBER(rs.getShort(i++));
            setELEMENT_NAME(rs.getString(i++));
            setIO_GROUP_ID(rs.getInt(i++));
            setUPDATE_TIMESTAMP(rs.getTimestamp(i++));
        }

        public Timestamp getUPDATE_TIMESTAMP()
        {
            return UPDATE_TIMESTAMP;
        }

        public void setUPDATE_TIMESTAMP(Timestamp update_timestamp)
        {
            UPDATE_TIMESTAMP = update_timestamp;
        }

        public int getIO_GROUP_ID()
        {
            return IO_GROUP_ID;
        }

        public void setIO_GROUP_ID(int io_group_id)
        {
            IO_GROUP_ID = io_group_id;
        }

        public String getELEMENT_NAME()
        {
            return ELEMENT_NAME;
        }

        public void setELEMENT_NAME(String element_name)
        {
            ELEMENT_NAME = element_name;
        }

        public String getUNIQUE_ID()
        {
            return UNIQUE_ID;
        }

        public void setUNIQUE_ID(String unique_id)
        {
            UNIQUE_ID = unique_id;
        }

        public long getCAPACITY()
        {
            return CAPACITY;
        }

        public void setCAPACITY(long capacity)
        {
            CAPACITY = capacity;
        }

        /**
         * Returned as a char but written by store as an int code.
         */
        public char getIS_VCMDB()
        {
            return IS_VCMDB;
        }

        public void setIS_VCMDB(char is_vcmdb)
        {
            IS_VCMDB = is_vcmdb;
        }

        /**
         * Same char-as-code handling as IS_VCMDB.
         */
        public char getREPLICATION_MODE()
        {
            return REPLICATION_MODE;
        }

        public void setREPLICATION_MODE(char replication_mode)
        {
            REPLICATION_MODE = replication_mode;
        }

        public short getDETECTABLE()
        {
            return DETECTABLE;
        }

        public void setDETECTABLE(short detectable)
        {
            DETECTABLE = detectable;
        }

        public String getDISPLAY_NAME()
        {
            return DISPLAY_NAME;
        }

        public void setDISPLAY_NAME(String display_name)
        {
            DISPLAY_NAME = display_name;
        }

        public int getPOOL_ID()
        {
            return POOL_ID;
        }

        public void setPOOL_ID(int pool_id)
        {
            POOL_ID = pool_id;
        }

        public short getFORMAT()
        {
            return FORMAT;
        }

        public void setFORMAT(short format)
        {
            FORMAT = format;
        }

        public String getLOGICAL_DISK_TYPE()
        {
            return LOGICAL_DISK_TYPE;
        }

        public void setLOGICAL_DISK_TYPE(String logical_disk_type)
        {
            LOGICAL_DISK_TYPE = logical_disk_type;
        }

        public int getLSS()
        {
            return LSS;
        }

        public void setLSS(int lss)
        {
            LSS = lss;
        }

        public String getLUN_IDENTITY()
        {
            return LUN_IDENTITY;
        }

        public void setLUN_IDENTITY(String lun_identity)
        {
            LUN_IDENTITY = lun_identity;
        }

        public String getNAME()
        {
            return NAME;
        }

        public void setNAME(String name)
        {
            NAME = name;
        }

        public short getNAME_FORMAT()
        {
            return NAME_FORMAT;
        }

        public void setNAME_FORMAT(short name_format)
        {
            NAME_FORMAT = name_format;
        }

        public String getSERIAL_NUMBER()
        {
            return SERIAL_NUMBER;
        }

        public void setSERIAL_NUMBER(String serial_number)
        {
            SERIAL_NUMBER = serial_number;
        }

        public int getSUBSYSTEM_ID()
        {
            return SUBSYSTEM_ID;
        }

        public void setSUBSYSTEM_ID(int subsystem_id)
        {
            SUBSYSTEM_ID = subsystem_id;
        }

        public int getSVID()
        {
            return SVID;
        }

        public void setSVID(int svid)
        {
            SVID = svid;
        }

        /**
         * Holds a short, so create methods cast larger source numbers down before setting it.
         */
        public short getVOLUME_NUMBER()
        {
            return VOLUME_NUMBER;
        }

        public void setVOLUME_NUMBER(short volume_number)
        {
            VOLUME_NUMBER = volume_number;
        }
    }
    
}
