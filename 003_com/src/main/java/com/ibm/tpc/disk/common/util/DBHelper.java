/*
 * Provides database lookups for storage operations on disk subsystems: it turns external keys into
 * subsystem, volume, port, pool, extent and I/O group rows, builds CIM object paths for volumes,
 * ports and client setting data, and answers questions about masking info, data paths, LUN use and
 * target ports. Each instance owns one connection from ServiceUtils plus an optional trace token.
 * Methods read through entity cursors, through ComplexQuery with ColumnInfo-keyed parameter
 * tables, or through one prepared statement, and most commit in a finally block. Failures become
 * TPCServerException or InvalidParameterException carrying a message id; TPCServerException is
 * unchecked, because methods with no throws clause throw it. A volume flow fills a
 * ConfigurationParameter with getStorageVolumesAndSubsystemObjects before
 * getVolumeAndSubsystemCOPs reads those volumes back, and close() releases the connection at the
 * end.
 */
package com.ibm.tpc.disk.common.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.DiskManagerMessages;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPort;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.ClientSettingData;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.MaskingInfo;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.cim.CIMObjectPath;

/**
 * Most methods commit after each lookup, so work done through one instance is committed call by
 * call rather than as one transaction. Methods may also call each other, as getSystemChosenIoGroup
 * does with getIOGroupObject, and each such call adds its own commit.
 */
public class DBHelper implements DiskManagerMessages {

    /**
     * Holds the connection taken from ServiceUtils in the constructor. close() sets it to null,
     * and commit() then does nothing, so an instance should not be used for queries after close().
     */
    protected DBConnection     cDBConnection;
    /**
     * Passed to LogTraceHelper.entry so trace records can be tied to a request. It is null when
     * the no-argument constructor is used, and several methods call entry without it.
     */
    protected Token            cToken;

    /**
     * Returns the distinct I/O group ids that have redundancy rows and a matching I/O group row
     * for one subsystem. getSystemChosenIoGroup takes only the first row, and with no ORDER BY the
     * database decides which group that is.
     */
    private static final String  IO_GROUPS_WITH_NODES_SQL = "select distinct r.IO_GROUP_ID from T_RES_REDUNDANCY r ,T_RES_IO_GROUP i where r.IO_GROUP_ID = i.IO_GROUP_ID and r.subsystem_id=?";
    /**
     * This is only a prefix ending in "in ". getMaskingToPortSQLQuery appends a parenthesised list
     * of quoted WWPNs. The result rows give the host element name and the CONTOLLER_COP value, in
     * that order.
     */
    private static final String  MASKING_INFO_FOR_INITIATOR_WWPN = "select HOST_ELEMENT_NAME, CONTOLLER_COP from T_RES_MASKING_INFO where  subsystem_id=? and CONTOLLER_COP in ";
    /**
     * Distinct host element names in masking info for one subsystem; getHostsForSubsystem binds
     * the subsystem id.
     */
    private static final String  MASKING_INFO_FOR_SUBSYSTEM = "select distinct HOST_ELEMENT_NAME from T_RES_MASKING_INFO where subsystem_id=? ";
    /**
     * Joins ports to masking info where the port NAME equals CONTOLLER_COP. Column 1, the port id,
     * feeds getPortIdsForHost and column 2, the WWPN, feeds getWWPNsForHostDefintion. The
     * placeholders are the host element name and then the subsystem id.
     */
    private static final String  PORT_ID_FOR_SUBSYSTEM_MASKING_INFO = "select PORT_ID, WWPN from T_RES_PORT p, T_RES_MASKING_INFO m where p.NAME=m.CONTOLLER_COP and m.host_element_name=? and m.subsystem_id=?";
    /**
     * Starting from one port name, it walks the host-to-port view to the same host's other ports,
     * keeping only hosts whose prefix is 'server:'. It drops names already present as a WWPN in
     * this subsystem's masking info. The placeholders are the port name and then the subsystem id.
     */
    private static final String  PORT_WWPN_FOR_HOST_BASED_ON_EXISTING_PORT_WWPN = "SELECT P2.NAME FROM T_RES_PORT P        INNER JOIN T_VIEW_VHOST2PORT H2P                ON H2P.PORT_ID = P.PORT_ID        INNER JOIN T_VIEW_VHOST2PORT H2P1                ON H2P.HOST_ID = H2P1.HOST_ID        INNER JOIN T_RES_PORT P2                ON H2P1.PORT_ID = P2.PORT_ID WHERE   H2P.PREFIX_ID = 'server:'        \tAND P.NAME = ? \t\t\tAND P2.NAME NOT IN (SELECT WWPN FROM T_RES_MASKING_INFO WHERE SUBSYSTEM_ID = ? ) ";
    
    /**
     * Ends open after "AND P.NAME =". findReusableHostMapping appends the quoted WWPN and the
     * closing parenthesis of the IN subquery. Rows are host element names on the subsystem whose
     * masking WWPN belongs to the same server as the given port.
     */
    private static final String  HOST_ELEMENT_NAME_FOR_HOST_BASED_ON_EXISTING_PORT_WWPN = "SELECT HOST_ELEMENT_NAME FROM T_RES_MASKING_INFO " +
    		"WHERE SUBSYSTEM_ID = ? and WWPN in ( " +
    		"SELECT P2.NAME " +
    		"FROM T_RES_PORT P " +
    		"INNER JOIN T_VIEW_VHOST2PORT H2P " +
    		"ON H2P.PORT_ID = P.PORT_ID " +
    		"INNER JOIN T_VIEW_VHOST2PORT H2P1 " +
    		"ON H2P.HOST_ID = H2P1.HOST_ID " +
    		"INNER JOIN T_RES_PORT P2 " +
    		"ON H2P1.PORT_ID = P2.PORT_ID " +
    		"WHERE H2P.PREFIX_ID = 'server:' " +
    		"AND P.NAME =  ";

    /**
     * Distinct LUN ids of data paths whose masking info is in a named collection on one subsystem.
     * getFirstAssignableLUN appends the exclusion UNION and an ORDER BY to this text.
     */
    private static final String SELECT_LUNS_FOR_COLLECTION = "select distinct p.device_lun_id from t_res_data_path p, t_res_masking_info m where p.masking_info_id = m.masking_info_id  and m.collection_name = ? AND p.subsystem_id = ?  ";
    /**
     * Distinct LUN ids of data paths recorded under an unknown host name on one subsystem. It is
     * used in place of the collection query when the entity is a single host.
     */
    private static final String SELECT_LUNS_FOR_HOST = "select distinct p.device_lun_id from t_res_data_path p  where p.subsystem_id = ? and p.unknown_host_name = ? ";
    /**
     * Returns each port id together with its usage restriction. getTargetPortIDs drops the rows
     * whose restriction is 3.
     */
    private static final String TARGET_PORT_IDS = "select port_id, usage_restriction from t_res_port where subsystem_id = ?";
    /**
     * Same as TARGET_PORT_IDS but returns port names. getTargetPortNames applies the same filter
     * on restriction 3.
     */
    private static final String TARGET_PORT_NAMES = "select name, usage_restriction from t_res_port where subsystem_id = ?";
    /**
     * getClusterForHost reads only the first collection id found.
     */
    private static final String HOST_CLUSTER_ID = "select collection_id from t_res_masking_info where host_element_name = ? and subsystem_id = ?";
    /**
     * Distinct host names that share a collection id on one subsystem.
     */
    private static final String HOSTS_IN_CLUSTER = "select distinct host_element_name from t_res_masking_info where collection_id = ? and subsystem_id = ?";
    /**
     * Display name of a pool looked up by its id.
     */
    private static final String POOL_NAME = "select display_name from t_res_storage_pool where pool_id = ?";
    
    /**
     * Client types of the setting data linked to masking info, matched on host caption, controller
     * COP and subsystem. getHostType binds these three values by position, in that order.
     */
    private static final String HOST_TYPE = "select s.client_types " +
    		"from T_RES_CLIENT_SETTING_DATA S " +
    		" LEFT JOIN T_RES_MASKING_INFO M ON M.SETTING_DATA_ID = S.SETTING_DATA_ID " +
    		"WHERE M.HOST_CAPTION = ? AND M.CONTOLLER_COP = ? AND M.SUBSYSTEM_ID=?";
    

    /**
     * The three data-path queries end with a space so that hasDataPaths can append "AND
     * SUBSYSTEM_ID = ? ". This one filters on both initiator port and volume.
     */
    private static final String DATA_PATHS = "select distinct VOLUME_ID, INITIATOR_PORT_ID, TARGET_PORT_ID from T_RES_DATA_PATH where INITIATOR_PORT_ID = ? AND VOLUME_ID = ? ";
    /**
     * Variant chosen by hasDataPaths when only a volume id is positive.
     */
    private static final String DATA_PATHS_VOLID = "select distinct VOLUME_ID, INITIATOR_PORT_ID, TARGET_PORT_ID from T_RES_DATA_PATH where VOLUME_ID = ? ";
    /**
     * Variant chosen by hasDataPaths when only an initiator port id is positive.
     */
    private static final String DATA_PATHS_INITID = "select distinct VOLUME_ID, INITIATOR_PORT_ID, TARGET_PORT_ID from T_RES_DATA_PATH where INITIATOR_PORT_ID = ? ";
    /** CONFIGURATION_DB_DELETE_CHUNK_SIZE_PROPERTY:
     *  the configuration option that holds the
     *  number of rows to delete per chunk
     */
    public static final String  CONFIGURATION_DB_DELETE_CHUNK_SIZE_PROPERTY   = "DBDeleteChunkSize";
    /**
     * getDBDeleteChunkSize falls back to this when no configuration row exists for the property.
     */
    public static final int  CONFIGURATION_DB_DELETE_CHUNK_SIZE_DEFAULT   = 50000;

    /**
     * Leaves the token null, so trace records from this instance carry no token.
     */
    public DBHelper() {
    	cDBConnection = ServiceUtils.getConnection();
        cToken = null;
    }


    /**
     * Same as the no-argument constructor, but trace records carry pToken.
     */
    public DBHelper(Token pToken) {
    	cDBConnection = ServiceUtils.getConnection();
        cToken = pToken;
    }


    /**
     * Closes and forgets the connection. The field is nulled only after a successful close, so a
     * failed close leaves it set and can be retried. A trace helper is created only on failure;
     * the SQLException is logged and swallowed.
     */
    public void close() {
        if (cDBConnection != null) {
            LogTraceHelper mLTH = null;
            try {
                cDBConnection.close();
                cDBConnection = null;
            } catch (SQLException e) {
                mLTH = LogTraceHelper.entry(cToken, this, "close", null);
                mLTH.traceError("Internal error: SQLException", e);
            } finally {
                if (mLTH != null) {
                    mLTH.exit(null);
                }
            }
        }
    }


    /**
     * @param pStorageSubsystemAutoId
     * @return
     */
    public StorageSubsystem getSubSystemByAutoId(int pStorageSubsystemAutoId)
    {
        // Filters SUBSYSTEM_ID through an entity cursor and keeps only the first row. It returns
        // null when no row matches or when the query fails, because the SQLException is only
        // traced. Unlike most methods here it does not commit.
        StorageSubsystem.StorageSubsystemCursor cursor = null;
        StorageSubsystem mStorageSubsystem = null;
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSubSystemByAutoId",
                                     new Object[] { new Integer(pStorageSubsystemAutoId)});
        try
        {
            Hashtable queryHT = new Hashtable();
            queryHT.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), pStorageSubsystemAutoId);
            cursor = StorageSubsystem.getCursor(cDBConnection, queryHT, null);
            if (cursor.next())
            {
                mStorageSubsystem = cursor.getObject();
            }
        }
        catch(SQLException e)
        {
            mLTH.traceError("Error getting subsystem " + pStorageSubsystemAutoId, e);
        }
        finally
        {
            try
            {
                if (cursor != null)
                {
                    // Any failure while closing the cursor is ignored, so the result already read
                    // is still returned.
                    cursor.close();
                }
            }
            catch(SQLException se) { }
            mLTH.exit(mStorageSubsystem);
        }
        return mStorageSubsystem;
    }


    /**
     * @param pParams
     * @param pStorageVolumeIDs
     * @return
     * @throws TPCServerException
     */
    public ConfigurationParameter getStorageVolumesAndSubsystemObjects
        (ConfigurationParameter pParams, String[] pStorageVolumeIDs)
    {
        // For each volume id it derives the subsystem key from the volume key, loads that
        // subsystem, then loads the volume within the subsystem's numeric id. A missing subsystem
        // or volume raises HWN021655E naming that volume id. Parse failures map to HWN020003E and
        // lookup failures to HWN021503E. pStorageVolumeIDs must not be null; an empty array stores
        // empty arrays.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getStorageVolumesAndSubsystemObjects",
                                                   new Object[] { pParams, pStorageVolumeIDs });
        try
        {
            String storageSubsystemKey = null;
            // The three arrays run in parallel with pStorageVolumeIDs: index i of each describes
            // pStorageVolumeIDs[i].
            StorageSubsystem[] mStorageSubsystems = new StorageSubsystem[pStorageVolumeIDs.length];
            StorageVolume[] mStorageVolumes = new StorageVolume[pStorageVolumeIDs.length];
            String[] mStorageVolumeNames = new String[pStorageVolumeIDs.length];

            for (int i = 0; i < pStorageVolumeIDs.length; i++)
            {
                // Each volume key yields its own subsystem, so the volumes of one call may come
                // from different subsystems, and each gets its own array entry.
                storageSubsystemKey = ExternalKeyConverter.frameKeyStorageSubsystemFromVolume(pStorageVolumeIDs[i], mLTH);
                mStorageSubsystems[i] = ExternalKeyManager.getStorageSubsystem(storageSubsystemKey, cDBConnection);
                if (mStorageSubsystems[i] == null)
                {
                    throw DiskMessageHelper.getTPCServerException("HWN021655E", pStorageVolumeIDs[i], mLTH);
                }

                // The volume lookup is scoped by the subsystem id, which is why the subsystem has
                // to be resolved first.
                mStorageVolumes[i] = ExternalKeyManager.getStorageVolume(pStorageVolumeIDs[i],
                        mStorageSubsystems[i].getSubsystemId(), cDBConnection);
                if (mStorageVolumes[i] == null)
                {
                    throw DiskMessageHelper.getTPCServerException("HWN021655E", pStorageVolumeIDs[i], mLTH);
                }
                mStorageVolumeNames[i] = mStorageVolumes[i].getName();
            }

            // pParams is changed only after every volume resolves, so a failure part way through
            // leaves it as it was.
            pParams.setStorageSubsystemsForSorting(mStorageSubsystems);
            pParams.setVolumeIDs(pStorageVolumeIDs);
            pParams.setVolumes(mStorageVolumes);
            pParams.setVolumeNames(mStorageVolumeNames);
        }
        catch (IDParseException mEx)
        {
            throw DiskMessageHelper.getTPCServerException("HWN020003E", mEx.getMessage(), mEx, mLTH);
        }
        catch (EntityNotFoundException mEx)
        {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mEx, mLTH);
        }
        finally
        {
            // commit runs even while an exception is leaving the method. If commit itself throws,
            // Java lets that exception replace the earlier one.
            commit();
            mLTH.exit(pParams);
        }
        return pParams;
    }


    /**
     * @param pParams
     * @param pPortIDs
     * @return Port[]
     * @throws TPCServerException
     */
    public Port[] getPortObjects(ConfigurationParameter pParams, String[] pPortIDs)
            throws TPCServerException
    {
        // Each port key is resolved within the subsystem that pParams already carries, so the
        // caller must have set it. A null result and EntityNotFoundException both raise HWN021608E
        // with the port, subsystem and volume ids.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getPortObjects", new Object[] { pParams, pPortIDs });
        Port[] mPorts = new Port[pPortIDs.length];
        // i is declared outside the loop so the catch block can name the port whose lookup failed.
        int i = 0;
        try
        {
            for (i = 0; i < pPortIDs.length; i++)
            {
                mPorts[i] = ExternalKeyManager.getPort(pPortIDs[i],
                                               pParams.getStorageSubsystem().getSubsystemId(), cDBConnection);
                if (mPorts[i] == null)
                {
                    throw DiskMessageHelper.getTPCServerException("HWN021608E", pPortIDs[i], pParams.getStorageSubsystemID(),
                                                                  pParams.getVolumeIDs(), mLTH);
                }
            }
        }
        catch (EntityNotFoundException e)
        {
            throw DiskMessageHelper.getTPCServerException("HWN021608E", pPortIDs[i], pParams.getStorageSubsystemID(),
                                                          pParams.getVolumeIDs(), mLTH);
        }
        finally
        {
            commit();
            mLTH.exit(mPorts);
        }
        return mPorts;
    }
    
    
    /**
     * @param pIOGroupID
     * @return 
     * @throws TPCServerException
     */

    public IoGroup getIOGroupObject(int pIOGroupID)
    {

        // Loads one I/O group by id, passing the id as a string filter value. No matching row
        // raises HWN021504E and an SQL failure raises HWN021503E. If an exception is thrown, the
        // exit trace shows the empty IoGroup created below.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getIOGroupObject", new Object[] { Integer.toString(pIOGroupID) });
        IoGroup ioGroup = new IoGroup();
        IoGroup.IoGroupCursor mCursor = null;
        try
        {
            Hashtable mWhereClause = new Hashtable();
            // The column metadata comes from DiskReportingHelper, which takes the trace helper,
            // rather than from IoGroup.getColumnInfo as other methods use.
            ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(IoGroup.class, "IO_GROUP_ID", mLTH);
            mWhereClause.put(mInfo, Integer.toString(pIOGroupID));
            mCursor = IoGroup.getCursor(cDBConnection, mWhereClause, null);
            if (!mCursor.next())
            {
            	// The cursor is closed here because the finally block does not close it.
            	mCursor.close();
                throw DiskMessageHelper.getTPCServerException("HWN021504E", Integer.toString(pIOGroupID), mLTH);
            }
            ioGroup = mCursor.getObject();
            mCursor.close();
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            mLTH.exit(ioGroup);
        }
        return ioGroup;
    }
    
    

    /**
     * @param pParams
     * @param pPortIDs
     * @return Port[]
     * @throws TPCServerException
     */
    public Port[] getInitiatorPortObjects(ConfigurationParameter pParams, String[] pPortIDs)
    {
        // Resolves each port key with -1 as the subsystem id instead of a subsystem from pParams,
        // which is used only for tracing. A port that is not found leaves a null entry rather than
        // throwing, so callers must check each element. The result has the same length and order
        // as pPortIDs.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getInitiatorPortObjects", new Object[] { pParams, pPortIDs });
        Port[] mPorts = new Port[pPortIDs.length];
        try
        {
            for (int i = 0; i < pPortIDs.length; i++)
            {
                try
                {
                    mPorts[i] = ExternalKeyManager.getPort(pPortIDs[i], -1, cDBConnection);

                }
                catch (EntityNotFoundException e)
                {
                    mPorts[i] = null;
                }
            }
        }
        finally
        {
            commit();
            mLTH.exit(mPorts);
        }
        return mPorts;
    }


    /**
     * @param pCIMConnectionData
     * @param pParams
     * @return CIMObjectPath[] of the volumes
     * @throws TPCServerException
     */
    public CIMObjectPath[] getVolumeAndSubsystemCOPs(CIMOMSelector.SubsystemConnectionData pCIMConnectionData, ConfigurationParameter pParams)
    {
        // Reads the volume ids and volumes that getStorageVolumesAndSubsystemObjects stored in
        // pParams; the two arrays must be parallel and of equal length. For each volume, the CIM
        // key row for its svid in the connection's namespace is turned into an object path. At
        // least one volume id is required, because index 0 is read.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getVolumeAndSubsystemCOPs",
                                                            new Object[] { pCIMConnectionData, pParams });
        CIMObjectPath[] mVolumeCOPs = null;
        try
        {
            String[] mVolumeIDs = pParams.getVolumeIDs();

            pParams.setStorageSubsystemCOP(pCIMConnectionData.getSubsystemCop());
            // The subsystem id is framed from the first volume only, so the volumes are expected
            // to belong to the subsystem in pCIMConnectionData.
            pParams.setStorageSubsystemID(ExternalKeyConverter.frameKeyStorageSubsystemFromVolume(mVolumeIDs[0], mLTH));
            StorageVolume[] mVolumes = pParams.getVolumes();
            mVolumeCOPs = new CIMObjectPath[mVolumeIDs.length];

            for (int i = 0; i < mVolumeIDs.length; i++)
            {
                CimkeyVolume bVolumeCIM = ExternalKeyManager.getStorageVolumeCIM(mVolumes[i].getSvid(),
                                                                                 pCIMConnectionData.getCimNamespaceID(),
                                                                                 cDBConnection);
                mVolumeCOPs[i] = ExternalKeyManager.getCIMObjectPath(bVolumeCIM, pCIMConnectionData.getCimNamespace());
            }
        }
        catch (IDParseException mEx)
        {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mEx, mLTH);
        }
        catch (EntityNotFoundException mEx)
        {
            // A missing CIM key raises HWN021617E naming the subsystem's display name, not the
            // volume.
            throw DiskMessageHelper.getTPCServerException("HWN021617E",
                pCIMConnectionData.getSubsystem().getDisplayName(), mEx, mLTH);
        }
        finally
        {
            commit();
            mLTH.exit(mVolumeCOPs);
        }
        return mVolumeCOPs;
    }


    /**
     * @param pCIMConnectionData
     * @param pPortIDs
     * @param pPorts
     * @return CIMObjectPath[]
     */
    public CIMObjectPath[] getTargetPortCOPs(CIMOMSelector.SubsystemConnectionData pCIMConnectionData, String[] pPortIDs, Port[] pPorts)
    {
        // pPortIDs sets only the result length; the lookups use pPorts[i].getPortId(). pPorts must
        // therefore have at least as many entries as pPortIDs, all of them non-null, as
        // getPortObjects returns them. A missing CIM key raises HWN021617E with the subsystem's
        // display name.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getTargetPortCOPs",
                                                            new Object[] { pCIMConnectionData, pPortIDs, pPorts });

        CIMObjectPath[] mPortCOPs = new CIMObjectPath[pPortIDs.length];
        try
        {
            for (int i = 0; i < pPortIDs.length; i++)
            {
                CimkeyPort bPortCIM = ExternalKeyManager.getPortCIM(pPorts[i].getPortId(),
                                                                    pCIMConnectionData.getCimNamespaceID(),
                                                                    cDBConnection);
                mPortCOPs[i] = ExternalKeyManager.getCIMObjectPath(bPortCIM, pCIMConnectionData.getCimNamespace());

            }
        }
        catch (EntityNotFoundException mEx)
        {
            throw DiskMessageHelper.getTPCServerException("HWN021617E",
                pCIMConnectionData.getSubsystem().getDisplayName(), mEx, mLTH);
        }
        finally
        {
            commit();
            mLTH.exit(mPortCOPs);
        }
        return mPortCOPs;
    }


    /**
     * @param pHostID
     * @param pSubsystemID
     * @return the first matching MaskingInfo, or null if none is found
     * @throws SQLException
     */
    public MaskingInfo getMaskingInfo(String pHostID, int pSubsystemID)
            throws SQLException
    {
        // Filters masking info by host id and subsystem id, passing the subsystem id as a string,
        // and returns the first row or null. An SQLException reaches the caller, but the finally
        // block still commits.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getMaskingInfo", new Object[] { pHostID,
                new Integer(pSubsystemID) });
        MaskingInfo mMaskingInfo = null;
        try
        {
            Hashtable mFilterHash = new Hashtable();
            ColumnInfo mColumnInfo = MaskingInfo.getColumnInfo("HOST_ID");
            mFilterHash.put(mColumnInfo, pHostID);
            mColumnInfo = MaskingInfo.getColumnInfo("SUBSYSTEM_ID");
            mFilterHash.put(mColumnInfo, new Integer(pSubsystemID).toString());
            MaskingInfo.MaskingInfoCursor mCursor =
                MaskingInfo.getCursor(cDBConnection, mFilterHash, null);
            if (mCursor.next())
            {
                mMaskingInfo = mCursor.getObject();
            }
            mCursor.close();
        }
        finally
        {
            commit();
            mLTH.exit(mMaskingInfo);
        }
        return mMaskingInfo;
    }


    /**
     * @param pCIMConnectionData
     * @param pSubsystemId
     * @param pClientType
     * @param pClientDescription
     * @param pParams ConfigurationParameter
     * @return CIMObjectPath
     * @throws TPCServerException
     * @throws SQLException
     */
    public CIMObjectPath getClientSettingDataCOP(CIMOMSelector.SubsystemConnectionData pCIMConnectionData, int pSubsystemId,
            int pClientType, String pClientDescription, ConfigurationParameter pParams)
            throws SQLException
    {
        // getClientSettingDataObjects throws when zero or several rows match, so the object turned
        // into a path here is never null. The path is built in the namespace of
        // pCIMConnectionData.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getClientSettingDataCOP", new Object[] {
                pCIMConnectionData, new Integer(pSubsystemId), new Integer(pClientType), pClientDescription, pParams });

        CIMObjectPath mClientSettingDataCOP = null;
        try
        {
            ClientSettingData mClientSettingData = getClientSettingDataObjects(pSubsystemId, pClientType,
                pClientDescription, pParams);
            mClientSettingDataCOP = ExternalKeyManager.getCIMObjectPath(mClientSettingData, pCIMConnectionData
                .getCimNamespace());
        }
        finally
        {
            commit();
            mLTH.exit(mClientSettingDataCOP);
        }
        return mClientSettingDataCOP;
    }


    /**
     * @param pSubsystemId 
     * @param pClientType
     * @param pClientDescription
     * @param pParams 
     * @return ClientSettingData
     * @throws TPCServerException
     */
    public ClientSettingData getClientSettingDataObjects(int pSubsystemId, int pClientType, String pClientDescription,
            ConfigurationParameter pParams)
            throws TPCServerException
    {
        // Filters setting data by subsystem and by the bracketed client type, and by the bracketed
        // description when one is given. Exactly one row must match. Several rows raise HWN021670E
        // and none raise HWN021607E. The messages read pParams.getCIMClientWrapper(), so pParams
        // must carry a wrapper for these error paths.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getClientSettingDataObjects", new Object[] {
                new Integer(pSubsystemId), new Integer(pClientType), pClientDescription, pParams });
        ClientSettingData mClientSettingData = null;
        try
        {
            Hashtable mFilterHash = new Hashtable();
            ColumnInfo mColumnInfo = ClientSettingData.getColumnInfo("SUBSYSTEM_ID");

            mFilterHash.put(mColumnInfo, new Integer(pSubsystemId).toString());
            // The filter value is the type in brackets: pClientType 5 gives "[5]". A description
            // "abc" likewise becomes "[abc]".
            String mClientType = "[" + new Integer(pClientType).toString() + "]";
            mColumnInfo = ClientSettingData.getColumnInfo("CLIENT_TYPES");
            mFilterHash.put(mColumnInfo, mClientType);
            if (pClientDescription != null)
            {
                mColumnInfo = ClientSettingData.getColumnInfo("CLIENT_TYPE_DESCRIPTIONS");
                mFilterHash.put(mColumnInfo, "[" + pClientDescription + "]");
            }

            ClientSettingData.ClientSettingDataCursor mCursor =
                ClientSettingData.getCursor(cDBConnection, mFilterHash, null);
            if (mCursor.next())
            {
                mClientSettingData = mCursor.getObject();
            }

            // This second next() checks for ambiguity. A further row means the criteria did not
            // pick out a single setting data object.
            if (mCursor.next())
            {
                mCursor.close();
                TPCServerException mEx = DiskMessageHelper.getTPCServerException("HWN021670E", new Integer(pClientType),
                    pClientDescription, pParams.getCIMClientWrapper().toString(), pParams.getStorageSubsystemID(),
                    pParams.getVolumeIDs(), mLTH);
                mLTH.traceError("Several ClientSettingData objects found that match the input criteria", mEx);
                throw mEx;
            }

            if (mClientSettingData == null)
            {
                mCursor.close();
                TPCServerException mEx = DiskMessageHelper.getTPCServerException("HWN021607E", new Integer(pClientType),
                    pClientDescription, pParams.getCIMClientWrapper().toString(), pParams.getStorageSubsystemID(),
                    pParams.getVolumeIDs(), mLTH);
                mLTH.traceError("No ClientSettingData object found that match the input criteria", mEx);
                throw mEx;
            }

            mCursor.close();

        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            mLTH.exit(mClientSettingData);
        }
        return mClientSettingData;

    }


    /*
     * commit the db
     */
    protected void commit()
    {
        // Does nothing once close() has nulled the connection. A failed commit is logged and
        // raised as HWN021503E. Most callers run it in finally blocks, where this exception would
        // replace any exception already leaving the caller.
        if (cDBConnection != null)
        {
            LogTraceHelper mLTH = null;
            try
            {
                cDBConnection.commit();
            }
            catch (SQLException e)
            {
                // The trace helper is created only on this error path, so a successful commit
                // writes no trace records.
                mLTH = LogTraceHelper.entry(cToken, this, "commit", null);
                mLTH.traceError("Internal error: SQLException", e);
                throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
            }
            finally
            {
                if (mLTH != null)
                {
                    mLTH.exit(null);
                }
            }
        }
    }


    /**
     * put Object related String pObject into Hashtable pHashtable
     * @param pHashtable
     * @param pKey 
     * @param pObject 
     */
    public static void putObjectIntoHashtable(Hashtable pHashtable, Object pKey, Object pObject)
    {
        // Skips null values, which Hashtable does not accept, and stores any other object as its
        // toString() form. For example, an Integer 42 is stored as "42", matching the string
        // filter values other methods build.
        if (pObject != null)
        {
            if (!(pObject instanceof String))
            {
                pObject = pObject.toString();
            }
            pHashtable.put(pKey, pObject);
        }
    }


    /**
     * @param stgVol The storage volume which the pool information is required for
     * @return the associated StoragePool object
     * The storage volume is used to identify the storage pool.
     */
    public StoragePool getStoragePool(StorageVolume stgVol) throws TPCServerException
    {
        // A null volume returns null without querying. Otherwise the pool is looked up by the
        // volume's pool id. A missing pool row raises HWN021503E with no cause, the same id used
        // for SQL failures.
        StoragePool mPool = null;
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getStoragePool", new Object[] { stgVol });
        try
        {
            if (stgVol != null)
            {
                int bStoragePoolID = stgVol.getPoolId();
                Hashtable mWhereClause = new Hashtable();
                ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(StoragePool.class, "POOL_ID", mLTH);
                mWhereClause.put(mInfo, String.valueOf(bStoragePoolID));
                StoragePool.StoragePoolCursor mCursor = StoragePool.getCursor(cDBConnection, mWhereClause,
                                                                                                              null);
                if (!mCursor.next())
                {
                    mCursor.close();
                    mLTH.traceError("Internal error: SQLException", null);
                    throw DiskMessageHelper.getTPCServerException("HWN021503E", null, null, mLTH);
                }
                mPool = mCursor.getObject();
                mCursor.close();
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            mLTH.exit(mPool);
        }

        return mPool;
    }


    /**
     * @param strPoolId
     * @return the associated storage pool
     * @throws InvalidParameterException
     * The strPoolId is used to identify the relevant storage pool.
     * Throws an exception if appropriate and does not return a (null) value.
     */
    public StoragePool getStoragePool(String strPoolId, int subsystemId) throws InvalidParameterException
    {
        // A null or blank id skips the lookup and reaches the null check, so "  " (trim length 0)
        // raises HWN021654E. A parse failure raises HWN020003E with the id given. A lookup failure
        // raises HWN021654E with the id from the exception. The return inside try still passes
        // through the finally commit.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStoragePool(String strPoolId, int subsystemId)",
                new Object[] { strPoolId, subsystemId });
        StoragePool storagePool = null;
        try
        {
            // Validate the arguments to see if they are valid.
            // Then get the storage pool using the given key
            if (strPoolId != null && strPoolId.trim().length() > 0)
            {
                storagePool = ExternalKeyManager.getStoragePool(strPoolId, subsystemId, cDBConnection);
            }
            // Raising exception when POOLID is wrong
            if (storagePool == null)
            {
                throw DiskMessageHelper.getInvalidParameterException(1, "HWN021654E", strPoolId, mLTH);
            }
            return storagePool;
        }
        catch (IDParseException e)
        {
            mLTH.traceError("parse exception:", e);
            throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E", strPoolId, mLTH);
        }
        catch (EntityNotFoundException e)
        {
            mLTH.traceError("Entity not found:", e);
            throw DiskMessageHelper.getInvalidParameterException(1, "HWN021654E", e.getID(), mLTH);
        }
        finally
        {
            commit();
            mLTH.exit(null);
        }
    }


    /**
     * Provides the first io group of the subsystem that has redundancy entries
     * @param subsystemId id of the subsystem
     * @return The io group object
     */
    public IoGroup getSystemChosenIoGroup(int subsystemId)
    {
        // Picks the first I/O group that has redundancy rows for the subsystem and loads it
        // through getIOGroupObject, which commits as well. No such group raises HWN021909E.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getSystemChosenIoGroup(int subsystemId)",
                new Object[] { subsystemId });
        Hashtable params = new Hashtable();

        ColumnInfo colInfo = TResRedundancyTable.getColumnInfo("SUBSYSTEM_ID");

        params.put(colInfo, subsystemId);
        DBResultSet mDBResult = null;
        IoGroup ioGroup = null;

        // -1 marks that no row was read, so a stored group id of -1 would be treated the same as
        // no row.
        int iogrpId = -1;
        try
        {
            mDBResult = ComplexQuery.sqlQuery(cDBConnection, IO_GROUPS_WITH_NODES_SQL, params);
            if (mDBResult.next())
            {
                iogrpId = mDBResult.getInt(1);
            }
            
            if(iogrpId == -1){
            	throw DiskMessageHelper.getTPCServerException("HWN021909E", null, mLTH);
            }
            
            ioGroup = getIOGroupObject(iogrpId);
            
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            // Commit happens before the result set is closed; a close failure is only traced.
            commit();
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(ioGroup);
        }
        return ioGroup;
    }

    /**
     * @param pRedundancyId
     * @param subsystemId
     * @return 
     * @throws TPCServerException
     */

    public Redundancy getRedundancyObject(int pRedundancyId, int subsystemId)
    {
        // Looks up the redundancy row by its id together with the subsystem id, both as boxed
        // integers. No row raises HWN021504E naming the redundancy id. The cursor is closed in
        // finally, and a failure there raises HWN021503E. The trace entry records only the
        // redundancy id.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getRedundancyObject", new Object[] { pRedundancyId });
        Redundancy redundancy = new Redundancy();
        Redundancy.RedundancyCursor mCursor = null;
        try
        {
            Hashtable mWhereClause = new Hashtable();
            ColumnInfo mInfo = Redundancy.getColumnInfo("REDUNDANCY_ID");
            mWhereClause.put(mInfo, pRedundancyId);
            mInfo = Redundancy.getColumnInfo("SUBSYSTEM_ID");
            mWhereClause.put(mInfo, subsystemId);
            mCursor = Redundancy.getCursor(cDBConnection, mWhereClause, null);
            if (!mCursor.next())
            {
                throw DiskMessageHelper.getTPCServerException("HWN021504E", Integer.toString(pRedundancyId), mLTH);
            }
            redundancy = mCursor.getObject();
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            if (mCursor != null)
            {
                try
                {
                    mCursor.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                    throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
                }
            }
            commit();
            mLTH.exit(redundancy);
        }
        return redundancy;
    }

    /**
     * 
     * @param subsystemId
     * @param ports
     * @return map of ports to hosts
     */
    public Map<String,String> getHostsForInitiators(int subsystemId, List <VolumeAssignmentData.InitiatorPort> ports)
    {
        // Maps each initiator WWPN found in the subsystem's masking info to its host element name.
        // A null or empty port list returns an empty map without querying. The map keys are the
        // CONTOLLER_COP values as stored. If one WWPN appears under several hosts, the row read
        // last wins.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getHostsForInitiators(int subsystemId,List<InitiatorPort> ports)", new Object[] { subsystemId });

        Map <String,String> portToHost = new HashMap<String,String>();
        
        try
        {
        	
            if (ports != null && ports.size() > 0)
            {    
            	Hashtable params = new Hashtable();
                ColumnInfo colInfo = TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID");
                params.put(colInfo, subsystemId);

                DBResultSet mDBResult = null;
                try
                {
                	// The port list changes in length, so it is written into the SQL text; only
                	// the subsystem id is passed as a parameter.
                	String sql = getMaskingToPortSQLQuery(ports);
                    mDBResult = ComplexQuery.sqlQuery(cDBConnection, sql, params);
                    String host = null;
                    String wwpn = null;
                    while (mDBResult.next())
                    {
                    	host = mDBResult.getString(1);
                    	wwpn = mDBResult.getString(2);
                    	portToHost.put(wwpn, host);
                    }
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                    throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
                }
                finally
                {
                    commit();
                    if (mDBResult != null)
                    {
                        try
                        {
                            mDBResult.close();
                        }
                        catch (SQLException e)
                        {
                            mLTH.traceError("Internal error: SQLException", e);
                            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
                        }
                    }
                }
            }
           
        }
        finally
        {
            mLTH.exit(portToHost);
        }
        return portToHost;
    }
    
    /**
     * Example with ports A1 and B2: the prefix gets " (" then "'A1' ," and "'B2' ,", and the final
     * comma becomes ")", giving " ('A1' ,'B2' )". With an empty list the "(" itself would be
     * replaced. getHostsForInitiators calls this only for a non-empty list.
     */
    private String getMaskingToPortSQLQuery(List <VolumeAssignmentData.InitiatorPort> ports ){
        
	     StringBuilder sb = new StringBuilder(MASKING_INFO_FOR_INITIATOR_WWPN);
	     sb.append(" (");
	     for (VolumeAssignmentData.InitiatorPort p : ports){
	    	 sb.append("'").append(escapeSqlLiteral(p.getPort())).append("' ,");
	     }

	     if (sb.length() == 0)
	         throw new IllegalStateException("No convertedPorts even though WWPNs should exist");

	     // now remove final ",", but first compute the new length.  The "+1" is
	     // to change the replace interval to be inclusive of the end.
	     int length = sb.length() - 1;
	     // Swaps the trailing comma, the last character of the builder, for the closing
	     // parenthesis.
	     sb.replace(length, length + 1, ")");
	     return sb.toString();
    }

    /**
     * Doubles single quotes so that a value can be placed inside a quoted SQL literal.
     */
    private static String escapeSqlLiteral(String value) {
        // For example, a'b becomes a''b, so the quote stays inside the literal. A null value stays
        // null. Percent and underscore are not escaped and keep their LIKE meaning where the
        // result is used in a LIKE pattern.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * @param extentApiId
     * @param subsystemId
     * @return the associated storage extent
     * @throws InvalidParameterException
     * The extentApiId is used to identify the relevant storage extent.
     */
    public StorageExtent getStorageExtent(String extentApiId, int subsystemId) throws InvalidParameterException
    {
        // A non-empty id is resolved within the subsystem, and whatever the lookup returns is
        // passed back. An empty id skips the lookup and returns null. A null id raises HWN021654E.
        // Parse and not-found failures map to HWN020003E and HWN021654E, as in
        // getStoragePool(String, int).
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageExtent(String extentApiId, int subsystemId)",
                new Object[] { extentApiId, subsystemId });
        StorageExtent storageExtent = null;
        try
        {
            // Validate the arguments to see if they are valid.
            // Then get the storage extent using the given key
            if (extentApiId != null && extentApiId.length() > 0)
            {
            	storageExtent = ExternalKeyManager.getStorageExtent(extentApiId, subsystemId, cDBConnection);
            }
            // Raising exception when storage extent id is wrong
            if (extentApiId == null)
            {
                throw DiskMessageHelper.getInvalidParameterException(1, "HWN021654E", extentApiId, mLTH);
            }
            return storageExtent;
        }
        catch (IDParseException e)
        {
            mLTH.traceError("parse exception:", e);
            throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E", extentApiId, mLTH);
        }
        catch (EntityNotFoundException e)
        {
            mLTH.traceError("Entity not found:", e);
            throw DiskMessageHelper.getInvalidParameterException(1, "HWN021654E", e.getID(), mLTH);
        }
        finally
        {
            commit();
            mLTH.exit(null);
        }
    }
    
    
    /**
     * validate the unassign volume parameter set
     * @param pParam VolumeAssignmentOD input object
     *  
     * @throws TPCServerException
     * Throws an exception if appropriate
     */
    public void validateUnAssignAccess(VolumeAssignmentOD pParam)
                           throws TPCServerException
    {
        // Resolves the initiator ports with unknown ports not allowed, so an unknown WWPN fails
        // first with HWN021613E. Each resolved port must then already have a data path to the
        // volume, found by svid; otherwise HWN021522E names the WWPN and the volume. pParam must
        // carry a storage volume.
        String methodName = "validateUnAssignAccess";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] { pParam });
        
        try
        {
            Port[] mSrcPorts = getInitiatorPortObjects(pParam, false);

            StorageVolume mStorageVol = pParam.getStorageVolume();
                
            String currentWWPN = null;
            int mVolID = mStorageVol.getSvid();
            
            for (int idx2 = 0; idx2 < mSrcPorts.length; idx2++)
            {
                if (mSrcPorts[idx2] != null)
                {
                    currentWWPN = mSrcPorts[idx2].getName();
                    int mInitPortID = mSrcPorts[idx2].getPortId();
                    boolean mHasDataPaths = hasDataPaths(mVolID, mInitPortID);
                    
                    if (mHasDataPaths == false)
                    {
                        String volDisplayName = pParam.getStorageVolume().getDisplayName();
                        throw DiskMessageHelper.getTPCServerException("HWN021522E", currentWWPN, volDisplayName, mLTH);
                    }
                }
            }
        }
        catch (SQLException sqlEx)
        {
            // An SQLException from the port lookup is reported as HWN021503E with only its
            // message, not the exception itself.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH);
        }
        finally
        {
            commit();
            mLTH.exit(null);
        }
    }

    
    /**
     * Passing -1 leaves out the subsystem filter, because hasDataPaths adds only positive ids.
     */
    protected boolean hasDataPaths(int volID, int initPortID)
    {
        return hasDataPaths(volID, initPortID, -1);
    }
    
    /**
     * Ids of zero or less count as absent. They choose which query runs and which parameters go
     * into the table. Example: volID 7, initPortID 0 and subsystemID -1 select DATA_PATHS_VOLID
     * with only VOLUME_ID bound. The result is true if any row comes back.
     */
    protected boolean hasDataPaths(int volID, int initPortID, int subsystemID)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "hasDataPaths(int volID, int initPortID, int subsystemID)", new Object[] { volID, initPortID });
        boolean mHasDataPaths = false;
        Hashtable params = new Hashtable();
        
        ColumnInfo colInfo = TResDataPathTable.getColumnInfo("VOLUME_ID");
        ColumnInfo colInfo2 = TResDataPathTable.getColumnInfo("INITIATOR_PORT_ID");
        ColumnInfo colInfo3 = TResDataPathTable.getColumnInfo("SUBSYSTEM_ID");

        if (volID > 0)
        {
            params.put(colInfo, volID);
            
        }
        if (initPortID > 0)
        {
            params.put(colInfo2, initPortID);
        }
        if (subsystemID > 0)
        {
            params.put(colInfo3, subsystemID);
        }
        
        String mSQL = null;
        
        if ((volID > 0) && (initPortID > 0))
        {
            mSQL = DATA_PATHS;    
        }
        if ((volID > 0) && (initPortID <= 0))
        {
            mSQL = DATA_PATHS_VOLID;    
        }
        if ((volID <= 0) && (initPortID > 0))
        {
            mSQL = DATA_PATHS_INITID; 
        }
        // A positive subsystem id appends its filter to whichever query was chosen; each query
        // text ends with a space so the clause joins cleanly.
        if (subsystemID > 0)
        {
            mSQL += "AND SUBSYSTEM_ID = ? ";
        }

        // When all three ids are absent it returns false before the try block, so there is no
        // query, commit or exit trace.
        if ((volID <= 0) && (initPortID <= 0) && (subsystemID <= 0))
        {
            return false;
        }
        
        DBResultSet mDBResult = null;
        try
        {
            mDBResult = ComplexQuery.sqlQuery(cDBConnection, mSQL, params);
            // The loop reads every row so that each matching path is written to the trace,
            // although the first row already decides the result.
            while (mDBResult.next())
            {
                mHasDataPaths = true;
                int mVolID = mDBResult.getInt(1);
                int mInitPortID = mDBResult.getInt(2);
                int mTargetPortID = mDBResult.getInt(3);
                mLTH.traceHigh("DBHelper.hasDataPaths("
                                      + "VolID=" + mVolID
                                      + ",InitPortID=" + mInitPortID
                                      + ",TargetPortID=" + mTargetPortID + ")");
            }
        }
        catch (SQLException e) 
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally 
        {
            commit();
            if (mDBResult != null)
            {
                try 
                {
                    mDBResult.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(mHasDataPaths);
        }
        return mHasDataPaths;
    }

    /**
     * validate the assign volume parameter set
     * @param pParam VolumeAssignmentOD input object
     *  
     * @throws TPCServerException
     * Throws an exception if appropriate
     */
    public void validateAssignAccess(VolumeAssignmentOD pParam)
                           throws TPCServerException
    {
        // Resolves the initiator ports with unknown ports allowed, so unknown WWPNs leave null
        // entries that are skipped. Each known port that already has a data path to the volume
        // raises HWN021612E with the volume's display name and the port name. An SQLException from
        // the port lookup becomes HWN021503E with its message.
        String methodName = "validateAssignAccess";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] { pParam });
        
        try
        {
            Port[] mSrcPorts = getInitiatorPortObjects(pParam, true);
            Port[] mTargetPortInput = null;
            StorageVolume mStorageVol = pParam.getStorageVolume();
                
            Port currentPort = null;
            int mVolID = mStorageVol.getSvid();
            
            for (int idx2 = 0; idx2 < mSrcPorts.length; idx2++)
            {
                if (mSrcPorts[idx2] != null)
                {
                    currentPort = mSrcPorts[idx2];
                    int mInitPortID = mSrcPorts[idx2].getPortId();
                    boolean mHasDataPaths = hasDataPaths(mVolID, mInitPortID);
                    
                    // mTargetPortInput is not set anywhere in this method, so this condition holds
                    // and every known port is checked.
                    if (mTargetPortInput == null)
                    {
                        if (mHasDataPaths == true)
                        {
                                throw DiskMessageHelper.getTPCServerException("HWN021612E", mStorageVol.getDisplayName(), currentPort.getName(), mLTH);
                        }
                    }
                }
            }
        }
        catch (SQLException sqlEx)
        {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH);
        }
        finally
        {
            commit();
            mLTH.exit(null);
        }
    }

    

    /**
     * @param volAssignOd
     *                
     * @return
     * @SQLException
     */
    public Port[] getInitiatorPortObjects(VolumeAssignmentOD volAssignOd, boolean allowUnknownPorts)
                    throws SQLException
    {
        // A null input raises HWN020003E and a null or empty initiator list raises HWN020002E.
        // Otherwise each WWPN is loaded into the slot with the same index. A WWPN not in the
        // database leaves a null slot when allowUnknownPorts is true, and raises HWN021613E with
        // the subsystem's display name when it is false.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getInitiatorPortObjects", new Object[] { volAssignOd });
        Port[] mPortList = null;
        try
        {

            // check whether the required input value is present
            if (volAssignOd == null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN020003E", "volAssignOd", mLTH);
            }

            // initiator port id list is required
            List <VolumeAssignmentData.InitiatorPort> initiatorPorts = volAssignOd.getInitiatorPorts();
            if (initiatorPorts == null || initiatorPorts.size() == 0)
            {
                throw DiskMessageHelper.getTPCServerException("HWN020002E", "initiator ports", mLTH);
            }

            mPortList = new Port[initiatorPorts.size()];
            String mWWPN = null;

            // Iterate through list of initiator ports
            try {
                for (int i = 0; i < initiatorPorts.size(); i++) {
                    mWWPN = initiatorPorts.get(i).getPort();

                    // retrieve the port object from DB
                    Port mPort = new Port();

                    // Exactly sixteen hex digits count as a WWPN. It is upper-cased with the
                    // English locale to avoid locale-dependent case rules and given name format 1.
                    // Example: 10000000c9abcdef becomes 10000000C9ABCDEF. Anything else, such as
                    // host-1, is kept as given with format 2.
                    if (Pattern.matches("[0-9a-fA-F]{16}", mWWPN)) {
                        mPort.setName(mWWPN.toUpperCase(Locale.ENGLISH));
                        mPort.setNameFormat((short) 1);
                    } else {
                        mPort.setName(mWWPN);
                        mPort.setNameFormat((short) 2);
                    }


                    // retrieve loads the row for the name and name format set above and reports
                    // whether one was found; only a found port is stored.
                    if (mPort.retrieve(cDBConnection))
                    {
                        mPortList[i] = mPort;
                    }
                    else
                    {
                        mLTH.traceInfo("No port found in db for WWPN " + mWWPN);
                        if (!allowUnknownPorts)
                                 throw DiskMessageHelper.getTPCServerException("HWN021613E",
                                            mWWPN, volAssignOd.getSubSystemDisplayName(), mLTH);
                    }
                }
            } finally {
            // This inner finally commits whether or not a lookup threw; the outer finally only
            // records the exit trace.
            commit();
            }
        }
        finally
        {
            mLTH.exit(mPortList);
        }
        return mPortList;
    }

    /**
     * @param pStoragePoolId
     * @return Object of StoragePool object to be retrieved
     * @throws TPCServerException
     */
    public StoragePool getStoragePoolObject(int pStoragePoolId)
    {
        // Loads a pool by id with an entity cursor. No row raises HWN021504E with the id and an
        // SQL failure raises HWN021503E. The cursor is closed on both the found path and the
        // not-found path before the finally block runs.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getStoragePoolObject", new Object[] { Integer
            .toString(pStoragePoolId) });
        StoragePool storagePool = new StoragePool();
        StoragePool.StoragePoolCursor mCursor = null;
        try
        {
            Hashtable mWhereClause = new Hashtable();
            ColumnInfo mInfo = StoragePool.getColumnInfo("POOL_ID");
            mWhereClause.put(mInfo, Integer.toString(pStoragePoolId));
            mCursor = StoragePool.getCursor(cDBConnection, mWhereClause, null);
            if (!mCursor.next())
            {
                mCursor.close();
                throw DiskMessageHelper.getTPCServerException("HWN021504E", Integer.toString(pStoragePoolId), mLTH);
            }
            storagePool = mCursor.getObject();
            mCursor.close();
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            mLTH.exit(storagePool);

        }
        return storagePool;
    }
    
    /**
     * Retrieves the names of all hosts that are mapped to the subsystem with the given id
     * @param subsystemId id of the subsystem for which to retrieve the host names
     * @return the requested host names
     */
    public Set<String> getHostsForSubsystem(int subsystemId)
    {
        // Collects host names into a set, so the result has no duplicates and no defined order.
        // The query already returns distinct names.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getHostsForSubsystem(int subsystemId)", new Object[] { subsystemId });
        Set<String> hostList = new HashSet<String>();
        Hashtable params = new Hashtable();

        ColumnInfo colInfo = TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID");

        params.put(colInfo, subsystemId);
        DBResultSet mDBResult = null;
        try
        {
            mDBResult = ComplexQuery.sqlQuery(cDBConnection, MASKING_INFO_FOR_SUBSYSTEM, params);
            String host = null;
            String wwpn = null;
            while (mDBResult.next())
            {
            	host = mDBResult.getString(1);
        		hostList.add(host);
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(hostList);
        }
        return hostList;
    }
    
    public List<Integer> getPortIdsForHost(String subsystemId, String hostName)
    {
        // Here the subsystem id arrives as a String and is bound as given. The result holds the
        // port ids, column 1, of the ports in the host's masking info, in the order the query
        // returns them.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getPortIdsForHost(int subsystemId, String hostName)",
                new Object[] { subsystemId });
        List<Integer> portIDList = new ArrayList<Integer>();
        Hashtable params = new Hashtable();

        ColumnInfo colInfo = TResMaskingInfoTable.getColumnInfo("HOST_ELEMENT_NAME");
        params.put(colInfo, hostName);

        colInfo = TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID");
        params.put(colInfo, subsystemId);

        DBResultSet mDBResult = null;
        try
        {
            mDBResult = ComplexQuery.sqlQuery(cDBConnection, PORT_ID_FOR_SUBSYSTEM_MASKING_INFO, params);
            while (mDBResult.next())
            {
            	portIDList.add(mDBResult.getInt(1));
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(portIDList);
        }
        return portIDList;
    }

    /**
     * Retrieves a list of WWPNs for the given host definition
     * @param hostDefinitionName
     * @param subsystemId
     * @return the requested host port WWPNs
     */
    public ArrayList<String> getWWPNsForHostDefintion(String hostDefinitionName, int subsystemId)
    {
        // Uses the same join as getPortIdsForHost but keeps column 2, the WWPN. An SQL failure
        // raises HWN021802E rather than HWN021503E.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getWWPNsForHostDefintion", new Object[] { hostDefinitionName, subsystemId });
        ArrayList<String> portWWPNList = new ArrayList<String>();
        Hashtable params = new Hashtable();

        ColumnInfo colInfo = TResMaskingInfoTable.getColumnInfo("HOST_ELEMENT_NAME");
        params.put(colInfo, hostDefinitionName );

        colInfo = TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID");
        params.put(colInfo, subsystemId);

        DBResultSet mDBResult = null;
        try
        {
            mDBResult = ComplexQuery.sqlQuery(cDBConnection, PORT_ID_FOR_SUBSYSTEM_MASKING_INFO, params);
            while (mDBResult.next())
            {
            	portWWPNList.add(mDBResult.getString(2));
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021802E", null, e, mLTH);
        }
        finally
        {
            commit();
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(portWWPNList);
        }
        return portWWPNList;
        
    }
    
    
    /**
     * Retrieves the WWPNs of the server owning the given WWPN that are not yet defined on the subsystem
     * @param wwpn Input wwpn
     * @param subsystemId subsystemId
     * @return the requested WWPNs
     */
    public ArrayList<String> getUndefinedWwpnsForServerByWwpn(String wwpn, int subsystemId)
    {
        // Returns the other port names of the server that owns the given WWPN that do not yet
        // appear in this subsystem's masking info. The NAME key comes from the port table and the
        // SUBSYSTEM_ID key from the masking info table, matching the two columns the query
        // filters.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getUndefinedWwpnsForServerByWwpn", new Object[] { wwpn, subsystemId });
        ArrayList<String> wwpns = new ArrayList<String>();
        Hashtable params = new Hashtable();

        //Set WWPN condition
        ColumnInfo colInfo = TResPortTable.getColumnInfo("NAME");
        params.put(colInfo, wwpn);

        //Set SUBSYSTEM_ID condition
        colInfo = TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID");
        params.put(colInfo, subsystemId);

        DBResultSet mDBResult = null;
        String wwpnToBeReturned = null;
        try
        {
            mDBResult = ComplexQuery.sqlQuery(cDBConnection, PORT_WWPN_FOR_HOST_BASED_ON_EXISTING_PORT_WWPN, params);
            while (mDBResult.next())
            {
            	wwpnToBeReturned = mDBResult.getString(1);
            	wwpns.add(wwpnToBeReturned);
            }
            // The result set is closed here and again in the finally block; a failure in the
            // second close is only traced.
            mDBResult.close();
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(wwpns);
        }
        return wwpns;
        
    }
    
    /**
     * Finds an existing host mapping on the subsystem for the server owning the given WWPN
     * @param wwpn Input wwpn
     * @param subsystemId subsystemId
     * @return the first matching host element name, or null if none is found
     */
    public String findReusableHostMapping(String wwpn, int subsystemId)
    {
        // Appends the escaped WWPN as a literal. For example, AB'C becomes "P.NAME = 'AB''C')",
        // which also closes the IN subquery. Only the subsystem id is a bound parameter. The
        // result is the first host element name returned, or null when there is none. An SQL
        // failure raises HWN021802E.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "findReusableHostMapping", new Object[] { wwpn, subsystemId });
        StringBuilder sqlString = new StringBuilder(HOST_ELEMENT_NAME_FOR_HOST_BASED_ON_EXISTING_PORT_WWPN);
        sqlString.append("'").append(escapeSqlLiteral(wwpn)).append("')");
        
        ArrayList<String> hostMappings = new ArrayList<String>();
        Hashtable params = new Hashtable();

        //Set SUBSYSTEM_ID condition
        ColumnInfo colInfo = TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID");
        params.put(colInfo, subsystemId);

        DBResultSet mDBResult = null;
        String hostMappingToBeReturned = null;
        try
        {
            mDBResult = ComplexQuery.sqlQuery(cDBConnection, sqlString.toString(), params);
            while (mDBResult.next())
            {
            	hostMappingToBeReturned = mDBResult.getString(1);
            	hostMappings.add(hostMappingToBeReturned);
            }
            mDBResult.close();
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021802E", null, e, mLTH);
        }
        finally
        {
            commit();
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(hostMappings);
        }
        //we are either going to return the first element or null
        return (hostMappings != null && hostMappings.size() > 0 ? hostMappings.get(0) : null);
        
    }
    

    
    
    /**
     * This method returns the lowest usable LUN ID for a given host or cluster.
     * 
     * @param subsystemId
     * @param entity - Host or cluster name, depending on value of isCluster
     * @param isCluster  true for cluster, false for host
     * @param excludedLuns - list of LUN IDs that should not be considered
     * 			(even though they may not be marked as used)
     * @return the lowest usable LUN ID
     */
    public int getFirstAssignableLUN(int subsystemId, String entity, boolean isCluster,
    		List <Integer> excludedLuns)
    {
        // Reads the used LUN ids in ascending order, with excluded LUNs treated as used, and
        // returns one more than the end of the unbroken run starting from 0 or 1. Example: rows 0,
        // 1, 2, 5 raise lastLun to 2, then 5 is greater than 3, so the loop stops and 3 is
        // returned. With no rows the result is 1, and a used LUN 0 leaves that unchanged.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getFirstAssignableLUN", new Object[] { subsystemId, entity, isCluster });
        
        ColumnInfo colInfo;
        String query = null;
        
        Hashtable params = new Hashtable();
                
        // The subsystem key comes from the data-path table in both branches; only the entity
        // column differs between host and cluster.
        colInfo = TResDataPathTable.getColumnInfo("SUBSYSTEM_ID");
        params.put(colInfo, subsystemId);
        
        // For a cluster the entity is matched against the masking info's collection name. For a
        // host it is matched against the data path's unknown host name.
        if (isCluster)
        {
            colInfo = TResMaskingInfoTable.getColumnInfo("COLLECTION_NAME");
            query = SELECT_LUNS_FOR_COLLECTION;
        } else {
            colInfo = TResDataPathTable.getColumnInfo("UNKNOWN_HOST_NAME");
            query = SELECT_LUNS_FOR_HOST;
        }
        params.put(colInfo, entity);

        DBResultSet mDBResult = null;
        int lastLun = 0;
        int currentLun = 0;
        try
        {
            String excludedLunsClause = buildExcludedLunsClause(excludedLuns);
            // The exclusions are joined by UNION, which also removes duplicates. Ordering by the
            // first column sorts used and excluded LUNs together, so the gap scan sees both.
            query += excludedLunsClause + " order by 1 ";
            
            mDBResult = ComplexQuery.sqlQuery(cDBConnection, query, params);
            while (mDBResult.next())
            {
                currentLun = mDBResult.getInt(1);
	            // The first id that skips a value marks the gap. Ids equal to or below lastLun + 1
	            // extend the run.
	            if (currentLun > (lastLun + 1)){
	                break;
	            }
	            else {
	                lastLun = currentLun;
	            }
            } 
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            
            mLTH.exit(lastLun + 1);
        }
        return lastLun + 1;
    }
    
    /**
     * Example: [4, 7] builds " UNION SELECT * FROM ( VALUES (4),(7),() ) ". The last comma begins
     * ",()", and removing those three characters leaves " UNION SELECT * FROM ( VALUES (4),(7) )
     * ". A null or empty list returns "" so the query is unchanged.
     */
    private static String buildExcludedLunsClause(List <Integer> excludedLuns){
    	StringBuffer result = new StringBuffer();
    	
    	if ( (excludedLuns == null || excludedLuns.isEmpty()) ) return result.toString();

    	result.append(" UNION SELECT * FROM ( VALUES (");
    	// The Integers are appended unquoted because they are numeric values.
    	for(Iterator<Integer> it = excludedLuns.iterator(); it.hasNext();)
    		result.append((it.next())).append("),(");
    	
    	result.append(") ) ");

    	int indexToRemove = result.lastIndexOf(String.valueOf(","));
    	result.replace(indexToRemove, indexToRemove + 3, "");
    	
    	return result.toString();
    	
    }
    
    /**
     * Retrieves a list of all target-level port ids that are configured for the subsystem with the given id
     * @param subsystemId id of the subsystem for which to retrieve the target port ids
     * @return the requested target port ids
     */
    public TreeSet<String> getTargetPortIDs(int subsystemId)
    {
        // The ids are stored as strings in a TreeSet, so they are sorted as text: "10" comes
        // before "9". Ports with usage restriction 3 are left out.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getTargetPortIDs(int subsystemId)", new Object[] { subsystemId });
        TreeSet<String> targetPortIds = new TreeSet<String>();
        Hashtable params = new Hashtable();

        ColumnInfo colInfo = TResPortTable.getColumnInfo("SUBSYSTEM_ID");
        params.put(colInfo, subsystemId);

        DBResultSet rs = null;
        try
        {
            rs = ComplexQuery.sqlQuery(cDBConnection, TARGET_PORT_IDS, params);
            while (rs.next())
            {
                int targetID = rs.getInt(1);
                short usage = rs.getShort(2);
                
                if (usage != 3){
                    targetPortIds.add(Integer.toString(targetID));
                }
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(targetPortIds);
        }
        return targetPortIds;
    }

    /**
     * Finds the names of the most unused target ports
     * @param targetPorts  list of specific target ports to evaluate
     * @param limit  maximum number of names to return
     * @return list of names of the most unused ports, or null if no target ports are given
     */ 
    public List<String> getMostUnusedTargetPortNames(List <String> targetPorts, int limit) 
    {
    	 // A null or empty list returns null before any query, and the exit trace is skipped.
    	 // Otherwise, of the named ports whose usage restriction is not 3, it returns up to limit
    	 // names in ascending order of data-path count. Example: A has 2 paths, B has 0 and C has
    	 // 5; with limit 2 the result is B then A. Ties come in whatever order the database
    	 // returns.
    	 LogTraceHelper mLTH =LogTraceHelper.entry(cToken, this, "getMostUnusedTargetPortNames", new Object[] { targetPorts, limit });
    	 
        if (targetPorts == null || targetPorts.size() == 0){ 
        	return null;
        }
        
        StringBuilder targetPortsList = new StringBuilder();
        int index = 0;
        for (String fabricWWN : targetPorts)
        {
            if (index > 0)
            {
                targetPortsList.append(",");
            }
            // Each name is escaped and quoted, and the quoted names are separated by commas
            // without a trailing comma, so the IN list is valid for any non-empty input.
            targetPortsList.append("'").append(escapeSqlLiteral(fabricWWN)).append("'");
            index++;
        }
        
        List<String> targetPortNames = new ArrayList<String>();
        // The left join keeps ports that have no data paths. For them, count over the null
        // TARGET_PORT_ID is 0, so unused ports sort first.
        String select = new StringBuilder("SELECT p.name,")
                .append("  d.TARGET_PORT_ID, count(d.TARGET_PORT_ID) as countPort")
                .append("   FROM T_RES_PORT p ")
                .append("\tleft join T_RES_DATA_PATH d on d.TARGET_PORT_ID=p.PORT_ID ")
                .append(" where p.name in (").append(targetPortsList.toString()).append(") and ")
                .append(" p.usage_restriction != 3 ")
                .append(" group by d.TARGET_PORT_ID,p.name order by countPort")
                .append(" FETCH FIRST ").append(limit).append(" ROWS ONLY").toString();
        
        
        DBResultSet rs = null;
        try
        {
            // Every value is already in the SQL text, so an empty parameter table is passed.
            rs = ComplexQuery.sqlQuery(cDBConnection, select, new Hashtable());
            while (rs.next())
            {
            		String targetName = rs.getString(1);
                    targetPortNames.add(targetName);
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
        	commit();
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(targetPortNames);
        }
        return targetPortNames;
    }

    /**
     * Retrieves a list of all target-level port WWNS that are configured for the subsystem with the given id
     * @param subsystemId id of the subsystem for which to retrieve the target port ids
     * @return the requested target port WWNs
     */
    public TreeSet<String> getTargetPortNames(int subsystemId)
    {
        // Same filter as getTargetPortIDs, but it collects port names, which the TreeSet keeps in
        // sorted order without duplicates.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getTargetPortNames(int subsystemId)", new Object[] { subsystemId });
        TreeSet<String> targetPortNames = new TreeSet<String>();
        Hashtable params = new Hashtable();

        ColumnInfo colInfo = TResPortTable.getColumnInfo("SUBSYSTEM_ID");
        params.put(colInfo, subsystemId);

        DBResultSet rs = null;
        try
        {
            rs = ComplexQuery.sqlQuery(cDBConnection, TARGET_PORT_NAMES, params);
            while (rs.next())
            {
                String targetName = rs.getString(1);
                short usage = rs.getShort(2);
                
                if (usage != 3){
                    targetPortNames.add(targetName);
                }
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(targetPortNames);
        }
        return targetPortNames;
    }
    

    public String getClusterForHost(String hostName, int subsystemId)
    {
        // Returns the collection id, read as a string, from the first masking info row for the
        // host on the subsystem. It returns null when the host has no masking info.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getClusterForHost(int subsystemId)", new Object[] { subsystemId });
        String cluster = null;
        Hashtable params = new Hashtable();

        ColumnInfo colInfo = TResMaskingInfoTable.getColumnInfo("HOST_ELEMENT_NAME");
        params.put(colInfo, hostName);

        colInfo = TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID");
        params.put(colInfo, subsystemId);

        DBResultSet rs = null;
        try
        {
            rs = ComplexQuery.sqlQuery(cDBConnection, HOST_CLUSTER_ID, params);
            if (rs.next())
            {
                cluster = rs.getString(1);
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(cluster);
        }
        return cluster;
    }
    
    public ArrayList <String> getHostsInCluster(String clusterId, int subsystemId)
    {
        // Lists the hosts on the subsystem that share the given collection id. The query is
        // DISTINCT, so each host appears once.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getHostsInCluster(String clusterId, int subsystemId)", new Object[] { clusterId, subsystemId });
        ArrayList<String> hosts = new ArrayList<String>();
        Hashtable params = new Hashtable();

        ColumnInfo colInfo = TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID");
        params.put(colInfo, subsystemId);

        colInfo = TResMaskingInfoTable.getColumnInfo("COLLECTION_ID");
        params.put(colInfo, clusterId);

        DBResultSet rs = null;
        try
        {
            rs = ComplexQuery.sqlQuery(cDBConnection, HOSTS_IN_CLUSTER, params);
            while (rs.next())
            {
                String host = rs.getString(1);
                    hosts.add(host);
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(hosts);
        }
        return hosts;
        
    }
    
    public String getPoolName(int poolId)
    {
        // Returns the pool's display name, or null when no pool has that id.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getPoolName(int poolId)", new Object[] { poolId });
        String poolName = null;
        Hashtable params = new Hashtable();

        ColumnInfo colInfo = TResStoragePoolTable.getColumnInfo("POOL_ID");
        params.put(colInfo, poolId);
        DBResultSet rs = null;
        try
        {
            rs = ComplexQuery.sqlQuery(cDBConnection, POOL_NAME, params);
            if (rs.next())
            {
                poolName = rs.getString(1);
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            commit();
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
            }
            mLTH.exit(poolName);
        }
        return poolName;
    }
    
    public String getHostType(String hostName, String wwpn, int subsystemId)
    {
        // Binds host caption, WWPN and subsystem id to the prepared statement by position and
        // returns the first client types value, or null when nothing matches. It does not commit.
        // Failures while closing the result set and statement are ignored.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getHostType(String hostName, String wwpn, String subsystemId)", new Object[] { subsystemId });
       
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        String hostType = null;
        try
        {
        	ps = cDBConnection.prepareStatement(HOST_TYPE);
        	ps.setString(1, hostName);
        	ps.setString(2, wwpn);
        	ps.setInt(3, subsystemId);
        	rs= ps.executeQuery();
        	if (rs.next())
        	{
        		hostType = rs.getString(1);
        	}
 
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            if (rs != null) try{
				rs.close();
			} catch (Exception e) {				
			}
            if (ps != null) try{
				ps.close();
			} catch (Exception e) {				
			}
            mLTH.exit(hostType);
        }
        return hostType;
    }
    
	public boolean isFirstProbeCIMOM(String wwn, String scanner) {
		// Counts probe status rows whose SCANNER_ID contains the scanner text followed later by
		// the WWN, and returns true when the count is 0. Only quotes are escaped, so percent or
		// underscore in either input still act as wildcards. It neither commits nor records an
		// exit trace.
		String methodName = "isFirstProbeCIMOM";
		boolean rc = true;
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken,this,"getHostType(String hostName, String wwpn, String subsystemId)",
												   new Object[] {wwn,scanner});

		String FIRST_PROBE_SQL = "select count(*) " +
				" FROM T_RES_ELEMENT_PROBE_STATUS " +
				" where SCANNER_ID LIKE '%" + escapeSqlLiteral(scanner) + "%" + escapeSqlLiteral(wwn) + "%'";

		DBResultSet rs = null;

		try {
			rs = ComplexQuery.sqlQuery(cDBConnection, FIRST_PROBE_SQL, null);

			int i = 0;
			if(rs.next()) {
				i = rs.getInt(1);
			}
			if(i == 0) {
				rc = true;
			} else {
				rc = false;
			}
    	} catch (SQLException e) {
       		mLTH.traceError("Internal error: SQLException", e);
       		throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			try {
				if(rs != null) {
					// Closing the statement that produced the result set also releases the result
					// set.
					rs.getStatement().close();
				}
			} catch (Exception e) {
				mLTH.traceError("Internal error: SQLException",e);
			}
		}
		return rc;
	}

  /**
   * Joins probe status rows to subsystems by element id and counts pairs where SCANNER_ID contains
   * the scanner text and the subsystem NAME contains the WWN. It returns true when the count is 0
   * and, like isFirstProbeCIMOM, does not commit.
   */
  public boolean isFirstProbeCIMOMDisc(String wwn, String scanner) {
		String methodName = "isFirstProbeCIMOMDisc";
		boolean rc = true;
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken,this,"getHostType(String hostName, String wwpn, String subsystemId)",
												   new Object[] {wwn,scanner});

		String FIRST_PROBE_SQL = new StringBuilder()
				.append("select count(*) ")
				.append(" FROM T_RES_ELEMENT_PROBE_STATUS as ST, T_RES_STORAGE_SUBSYSTEM as SS ")
				.append(" WHERE ST.SCANNER_ID LIKE " + "'%" +  escapeSqlLiteral(scanner) + "%'")
				.append( "AND SS.NAME LIKE " + "'%" + escapeSqlLiteral(wwn) +"%'")
				.append( " AND ")
				.append( "ST.ELEMENT_ID = SS.SUBSYSTEM_ID ")
				.toString();

		DBResultSet rs = null;

		try {
			rs = ComplexQuery.sqlQuery(cDBConnection, FIRST_PROBE_SQL, null);

			int i = 0;
			if(rs.next()) {
				i = rs.getInt(1);
			}
			if(i == 0) {
				rc = true;
			} else {
				rc = false;
			}
    	} catch (SQLException e) {
       			mLTH.traceError("Internal error: SQLException", e);
       			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			try {
				if(rs != null) {
					rs.getStatement().close();
				}
			} catch (Exception e) {
				mLTH.traceError("Internal error: SQLException",e);
			}
		}
		return rc;
	}

  /**
   * Follows the subsystem's CIM key to its namespace, then to the registered CIM object manager,
   * and returns that manager's interop schema namespace. It returns null when there is no match.
   * The masking-info column metadata is used only to bind the subsystem id parameter.
   */
  public String getRegisteredNamespace(String subsystemId) {
		String methodName = "getRegisteredNamespace";
		boolean rc = true;
		String namespace = null;
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken,this,"getRegisteredNamespace(String subsystemId)", new Object[] {subsystemId});

		// The subsystem is bound through the single placeholder at the end; the other conditions
		// are the joins between the three tables.
		String NAMESPACE_SQL = " select rc.interop_schema_namespace "       +
				" from  t_res_registered_cimom rc, t_res_cimkey_subsystem ckss, t_res_cimom2namespace c2n "  +
				" where  ckss.cim_namespace_id = c2n.cim_namespace_id "      +
						" and c2n.cimom_id = rc.reg_cimom_id"            +
						" and ckss.subsystem_id = ?";

		Hashtable params = new Hashtable();
		ColumnInfo colInfo = TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID");
		params.put(colInfo, subsystemId);

		DBResultSet rs = null;

		try {
			rs = ComplexQuery.sqlQuery(cDBConnection, NAMESPACE_SQL, params);

			if(rs.next()) {
				namespace = rs.getString(1);
			}
    	} catch (SQLException e) {
       		mLTH.traceError("Internal error: SQLException", e);
       		throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			try {
				if(rs != null) {
					rs.getStatement().close();
				}
			} catch (Exception e) {
				mLTH.traceError("Internal error: SQLException",e);
			}
		}

		return namespace;
	}

	/**
	 * Returns the SUBSYSTEM_ID of the first subsystem whose name matches the given name, or -1
	 * when none does. LIKE is used without added wildcards, so the match is exact unless the name
	 * itself contains percent or underscore.
	 */
	public int isSystemDiscovered(String subsystemName) {
		String methodName = "isSystemDiscovered";
		int subsystemAutoId = -1;
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken,this,methodName,new Object[] {subsystemName});
		
		String SYSTEM_NAME_SQL = " select SUBSYSTEM_ID from t_res_storage_subsystem where name like '" + escapeSqlLiteral(subsystemName) + "'";
		
		DBResultSet rs = null;

		try {
			rs = ComplexQuery.sqlQuery(cDBConnection, SYSTEM_NAME_SQL, null);

			if(rs.next()) {
				subsystemAutoId = rs.getInt(1);
			}
    	} catch (SQLException e) {
       		mLTH.traceError("Internal error: SQLException", e);
       		throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			try {
				if(rs != null) {
					rs.getStatement().close();
				}
			} catch (Exception e) {
				mLTH.traceError("Internal error: SQLException",e);
			}
			mLTH.exit(subsystemAutoId);
		}
		
		return subsystemAutoId;
	}

        /**
         * Unlike getMaskingInfo(String, int), this returns every masking info row for the host
         * across all subsystems, in cursor order. An SQLException reaches the caller after the
         * commit in finally.
         */
        public List<MaskingInfo> getMaskingInfo(String pHostID) throws SQLException
        {
            LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getMaskingInfo", new Object[] { pHostID });
            List<MaskingInfo> mMaskingInfoList = new ArrayList<MaskingInfo>();
            try
            {
                Hashtable mFilterHash = new Hashtable();
                ColumnInfo mColumnInfo = MaskingInfo.getColumnInfo("HOST_ID");
                mFilterHash.put(mColumnInfo, pHostID);
                MaskingInfo.MaskingInfoCursor mCursor =
                    MaskingInfo.getCursor(cDBConnection, mFilterHash, null);
                while (mCursor.next())
                {
                    mMaskingInfoList.add(mCursor.getObject());
                }
                mCursor.close();
            }
            finally
            {
                commit();
                mLTH.exit(mMaskingInfoList);
            }
            return mMaskingInfoList;
        }
        
        /**
         * Counts the data paths that belong to one masking info row. The id is written into the
         * SQL as an integer and no parameters are passed. It returns 0 when no count row is read.
         */
        public int getCountDataPaths(int masking_info_id)
        {
            LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getCountDataPaths(int masking_info_id)", new Object[] { masking_info_id });
            int dataPathCount = 0;
            Hashtable params = new Hashtable();

            ColumnInfo colInfo = TResMaskingInfoTable.getColumnInfo("MASKING_INFO_ID");

            params.put(colInfo, masking_info_id);
            DBResultSet mDBResult = null;
            
            try
            {
            	String mSQL = " select count(*) from T_RES_DATA_PATH where MASKING_INFO_ID = " + masking_info_id;
            	mDBResult = ComplexQuery.sqlQuery(cDBConnection, mSQL, null);
            	if (mDBResult.next())
                {
                    dataPathCount = mDBResult.getInt(1);
                }
            }
            catch (SQLException e) 
            {
                mLTH.traceError("Internal error: SQLException", e);
                throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
            }
            finally 
            {
                commit();
                try
                {
                    if (mDBResult != null)
                    {
                        mDBResult.getStatement().close();
                    }
                }
                catch (Exception e)
                {
                    mLTH.traceError("Internal error: SQLException", e);
                }
                mLTH.exit(null);
            }
            return dataPathCount;
        }

        /**
         * Returns the configured chunk size when the configuration row exists; otherwise it
         * returns the 50000 default, widened to long. It does not commit or record an exit trace.
         */
        public long getDBDeleteChunkSize(){
		    LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getDBDeleteChunkSize()", new Object[] { });
		    long chunkSize = CONFIGURATION_DB_DELETE_CHUNK_SIZE_DEFAULT;
	        ConfigData mCD = ParameterHelper.readConfigData(cDBConnection, CONFIGURATION_DB_DELETE_CHUNK_SIZE_PROPERTY, mLTH);
	        if (mCD != null) {
	            // The stored value is parsed with Long.valueOf, so a non-numeric setting throws
	            // NumberFormatException to the caller.
	            chunkSize = Long.valueOf(mCD.getValue());
	        }
	        return chunkSize;
        }
}
