/*
 * Turns batches of NAS configuration requests (exports, quotas, filesets, filesystems, cache
 * sources, cache nodes, caches and prepopulation) into resolved operation objects and hands them
 * to the storage subsystem controller. Each public method opens one database connection and passes
 * every item through a type-specific prepare method. That method checks required fields, splits
 * the composite external keys, looks up subsystem, cluster and other IDs, and attaches the
 * subsystem's primary NAPI handle; the result is then validated. After a commit, categorize groups
 * the operations by device type and subsystem ID for the controller call. An exception from any
 * item stops the batch before dispatch.
 */
package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.control.interfaces.storagesubsystem.IStorageSubsystemControl;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.CacheData;
import com.ibm.tpc.disk.api.CacheNodeData;
import com.ibm.tpc.disk.api.CacheSourceData;
import com.ibm.tpc.disk.api.ExportData;
import com.ibm.tpc.disk.api.FilesetData;
import com.ibm.tpc.disk.api.FilesystemData;
import com.ibm.tpc.disk.api.INASConfigurationService;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.ibm.tpc.disk.api.PrepopData;
import com.ibm.tpc.disk.api.QuotaData;
import com.ibm.tpc.disk.api.impl.param.CacheNodeOperationOD;
import com.ibm.tpc.disk.api.impl.param.CacheOperationOD;
import com.ibm.tpc.disk.api.impl.param.CacheSourceOperationOD;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.ExportOperationOD;
import com.ibm.tpc.disk.api.impl.param.FilesetOperationOD;
import com.ibm.tpc.disk.api.impl.param.FilesystemOperationOD;
import com.ibm.tpc.disk.api.impl.param.PrepopOperationOD;
import com.ibm.tpc.disk.api.impl.param.QuotaOperationOD;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * This is the implementation of the NAS Configuration export service API.
 */
public class NASConfigurationOperations extends DiskOperations implements INASConfigurationService {

    // Local class constants
    private enum ChkVal {
        /**
         * ChkVal constants serve two roles: the prepare methods set one before each step that can
         * fail, so the catch blocks know which input to report or which not-found message to
         * choose, and the checkRequiredParamter methods pass one as the label of a missing field.
         */
        Subsystem,
        Cluster,
        Export,
        /**
         * Path, Protocol, CIFS_Protocol and NFS_Protocol are never set as a lookup marker; they
         * only label missing or conflicting fields in checkRequiredParamter.
         */
        Path,
        Protocol,
        CIFS_Protocol,
        NFS_Protocol,
        Quota,
        Filesystem,
        Fileset,
        CacheSource,
        CacheNode,
        Cache,
        /**
         * Client, HomeIp, RemotePath and Policy likewise appear only as field labels, in the cache
         * source, cache and prepopulation checks.
         */
        Client,
        HomeIp,
        RemotePath,
        Policy
    };

    /**
     * prevent use of default constructor
     */
    private NASConfigurationOperations(){
        super();
    }

    /**
     * Constructor.
     * Initialize the operations using the given
     * DiskManager instance.
     *
     * @param pDM     Instance of <code>DiskManager</code>
     */
    public NASConfigurationOperations( DiskManager pDM ) {
        // This class declares no fields of its own, so each public call works only with its own
        // local connection, lists and trace helper, and all shared state lives in the
        // DiskOperations superclass.
        super( pDM );
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#createExports(java.util.List)
     */
    @Override
    public TPCAsyncResult createExports(List<ExportData> pOpData) throws TPCServerException,
                                                                         InvalidParameterException,
                                                                         MissingParameterException {
        // EXPORT_CREATE requires a name, cluster and path for each export and at least one of the
        // HTTP, FTP, SCP, CIFS, NFS or WSS protocol states; a CIFS option without a CIFS state, or
        // an NFS client option without an NFS state, is rejected. Each item is then bound to its
        // subsystem, its cluster ID and the cluster's filesystem list, validated, and sent to the
        // controller together with a token.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createExports", new Object[] {pOpData});
        // Placeholder result with both values -1; it is replaced only by the controller's answer,
        // so the exit trace shows -1/-1 whenever an exception leaves the method first.
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        // Starts as null so finallyCheckConnection can skip closing when getConnection itself
        // failed.
        DBConnection mDBCon = null;
        List<ExportOperationOD> mOpData = new ArrayList<ExportOperationOD>();
        try {
            // One connection serves every lookup for every item in the batch and is committed once
            // after the loop.
            mDBCon = ServiceUtils.getConnection();
            // Items are handled in list order, each fully prepared and validated before the next;
            // the first exception ends the loop and nothing is dispatched. An empty list skips the
            // loop, so the controller receives an empty job map.
            for (ExportData bOpData : pOpData) {
                // Java picks the ExportData overload of prepareOpData from the item's static type;
                // it resolves keys and IDs and attaches the device connection.
                ExportOperationOD bOp = prepareOpData(bOpData, ControlOperation.EXPORT_CREATE, mDBCon);
                // Second validation, run on the resolved operation object rather than on the raw
                // request that prepareOpData already validated, so it can see the looked-up IDs.
                bOp.validate(ControlOperation.EXPORT_CREATE);
                mOpData.add(bOp);
            }
            // Reached only after every item resolved, so the work of a batch that failed part way
            // is never committed by this method.
            mDBCon.commit();
            // Groups the operations by device type, then by subsystem ID; for example two exports
            // on subsystem 7 and one on subsystem 12 give one entry per subsystem ID, each filed
            // under the type reported by that subsystem's NAPI handle.
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                            categorize(mOpData);
            // The controller proxy is fetched on every call; when the control engine cannot supply
            // it, the NotAvailableException is caught below.
            IStorageSubsystemControl mSSController =
                            (IStorageSubsystemControl) ControlEngine
                                            .getControllerProxy(IStorageSubsystemControl.class);
            // createToken, inherited from DiskOperations, is built from the prepared list and the
            // trace helper; the export, quota, fileset and filesystem calls pass it, while the
            // cache source, cache node, cache and prepopulation calls pass only the job map.
            mReturn = mSSController.createExports(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            // Database failures from getting the connection or committing are rethrown as
            // TPCServerException with key HWN021503E and the SQL message text.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            // Controller unavailability is reported with the same key, carrying the
            // NotAvailableException message.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            // Runs on success and failure alike so the connection is released; a failure while
            // closing surfaces as TPCServerException.
            finallyCheckConnection(mDBCon, mLTH);
            // The exit trace records the controller's result, or the -1/-1 placeholder if an
            // exception is on its way out.
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#modifyExports(java.util.List)
     */
    @Override
    public TPCAsyncResult modifyExports(List<ExportData> pOpData) throws TPCServerException,
                                                                         InvalidParameterException,
                                                                         MissingParameterException {
        // EXPORT_CHANGE needs the export name and cluster, rejects an NFS add or change position
        // given without the matching add or change value, and needs either an active state or at
        // least one protocol-related field as judged by isProtocolSet. Each item is bound to its
        // subsystem and cluster ID, and the export is looked up in that cluster, so an unknown
        // export fails here rather than at the device.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyExports", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<ExportOperationOD> mOpData = new ArrayList<ExportOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (ExportData bOpData : pOpData) {
                // Unlike creation, the change path does not load the cluster's filesystem list; it
                // only resolves the cluster and checks the export.
                ExportOperationOD bOp =
                                prepareOpData(bOpData, ControlOperation.EXPORT_CHANGE, mDBCon);
                bOp.validate(ControlOperation.EXPORT_CHANGE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            // Dispatch uses the same token-plus-job-map form as createExports.
            mReturn = mSSController.modifyExports(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#removeExports(java.util.List)
     */
    @Override
    public TPCAsyncResult removeExports(List<ExportData> pOpData) throws TPCServerException,
                                                                         InvalidParameterException,
                                                                         MissingParameterException {
        // EXPORT_REMOVE needs only the export name and cluster; prepareOpData then checks that the
        // export exists in that cluster, so removing an unknown export ends in an
        // InvalidParameterException before anything is sent.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeExports", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<ExportOperationOD> mOpData = new ArrayList<ExportOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (ExportData bOpData : pOpData) {
                // Shares the EXPORT_CHANGE branch of prepareOpData, so a removed export gets
                // exactly the cluster and export lookups a changed one gets.
                ExportOperationOD bOp =
                                prepareOpData(bOpData, ControlOperation.EXPORT_REMOVE, mDBCon);
                bOp.validate(ControlOperation.EXPORT_REMOVE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.removeExports(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#setQuotas(java.util.List)
     */
    @Override
    public TPCAsyncResult setQuotas(List<QuotaData> pOpData) throws TPCServerException,
                                                                    InvalidParameterException,
                                                                    MissingParameterException {
        // No checkRequiredParamter overload exists for QuotaData; the quota prepareOpData
        // validates the request and rejects a missing filesystem itself. For QUOTA_SET it also
        // resolves the filesystem ID and stores it on the operation.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setQuotas", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<QuotaOperationOD> mOpData = new ArrayList<QuotaOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (QuotaData bOpData : pOpData) {
                // The QuotaData overload declares only InvalidParameterException among checked
                // exceptions, so the SQLException catch below covers only the connection and the
                // commit.
                QuotaOperationOD bOp = prepareOpData(bOpData, ControlOperation.QUOTA_SET, mDBCon);
                bOp.validate(ControlOperation.QUOTA_SET);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            // Dispatched with a token, like the export, fileset and filesystem operations.
            mReturn = mSSController.setQuotas(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#checkQuotas(java.util.List)
     */
    @Override
    public TPCAsyncResult checkQuotas(List<QuotaData> pOpData) throws TPCServerException,
                                                                      InvalidParameterException,
                                                                      MissingParameterException {
        // Same path as setQuotas with QUOTA_CHECK, except that the quota prepareOpData skips the
        // filesystem ID lookup, so the subsystem is the only database check and the filesystem and
        // cluster names come from splitting the filesystem key.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkQuotas", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<QuotaOperationOD> mOpData = new ArrayList<QuotaOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (QuotaData bOpData : pOpData) {
                QuotaOperationOD bOp = prepareOpData(bOpData, ControlOperation.QUOTA_CHECK, mDBCon);
                bOp.validate(ControlOperation.QUOTA_CHECK);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.checkQuotas(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#createFilesets(java.util.List)
     */
    @Override
    public TPCAsyncResult createFilesets(List<FilesetData> pOpData) throws TPCServerException,
                                                                           InvalidParameterException,
                                                                           MissingParameterException {
        // FILESET_CREATE needs a fileset name and a filesystem key. prepareFilesetOpData derives
        // the subsystem from the filesystem key, resolves the filesystem ID and copies the
        // filesystem and cluster names and keys onto the operation.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createFilesets", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<FilesetOperationOD> mOpData = new ArrayList<FilesetOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (FilesetData bOpData : pOpData) {
                // Filesets go through the separately named prepareFilesetOpData rather than a
                // prepareOpData overload.
                FilesetOperationOD bOp = prepareFilesetOpData(bOpData,
                                ControlOperation.FILESET_CREATE, mDBCon);
                bOp.validate(ControlOperation.FILESET_CREATE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            // Dispatched with a token, like exports and filesystems.
            mReturn = mSSController.createFilesets(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#removeFilesets(java.util.List)
     */
    @Override
    public TPCAsyncResult removeFilesets(List<FilesetData> pOpData) throws TPCServerException,
                                                                           InvalidParameterException,
                                                                           MissingParameterException {
        // FILESET_REMOVE needs only the fileset key; the subsystem, filesystem and cluster are all
        // derived from its parts, and both the fileset and its filesystem must exist in the
        // database before the removal is dispatched.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeFilesets", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<FilesetOperationOD> mOpData = new ArrayList<FilesetOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (FilesetData bOpData : pOpData) {
                FilesetOperationOD bOp = prepareFilesetOpData(bOpData,
                                ControlOperation.FILESET_REMOVE, mDBCon);
                bOp.validate(ControlOperation.FILESET_REMOVE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.removeFilesets(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#modifyFilesets(java.util.List)
     */
    @Override
    public TPCAsyncResult modifyFilesets(List<FilesetData> pOpData) throws TPCServerException,
                                                                           InvalidParameterException,
                                                                           MissingParameterException {
        // FILESET_MODIFY shares the removal path: the fileset key alone identifies subsystem,
        // filesystem and cluster, and the fileset and filesystem are both looked up before
        // FILESET_MODIFY validation.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyFilesets", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<FilesetOperationOD> mOpData = new ArrayList<FilesetOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (FilesetData bOpData : pOpData) {
                FilesetOperationOD bOp = prepareFilesetOpData(bOpData,
                                ControlOperation.FILESET_MODIFY, mDBCon);
                bOp.validate(ControlOperation.FILESET_MODIFY);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.modifyFilesets(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#linkFilesets(java.util.List)
     */
    @Override
    public TPCAsyncResult linkFilesets(List<FilesetData> pOpData) throws TPCServerException,
                                                                         InvalidParameterException,
                                                                         MissingParameterException {
        // FILESET_LINK is the only fileset operation that also requires a junction path;
        // resolution from the fileset key matches the other non-create fileset operations.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "linkFilesets", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<FilesetOperationOD> mOpData = new ArrayList<FilesetOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (FilesetData bOpData : pOpData) {
                FilesetOperationOD bOp = prepareFilesetOpData(bOpData,
                                ControlOperation.FILESET_LINK, mDBCon);
                bOp.validate(ControlOperation.FILESET_LINK);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.linkFilesets(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#unlinkFilesets(java.util.List)
     */
    @Override
    public TPCAsyncResult unlinkFilesets(List<FilesetData> pOpData) throws TPCServerException,
                                                                           InvalidParameterException,
                                                                           MissingParameterException {
        // FILESET_UNLINK needs only the fileset key and resolves exactly like removal and
        // modification; it differs only in the operation passed to validation and the controller
        // method called.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "unlinkFilesets", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<FilesetOperationOD> mOpData = new ArrayList<FilesetOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (FilesetData bOpData : pOpData) {
                FilesetOperationOD bOp = prepareFilesetOpData(bOpData,
                                ControlOperation.FILESET_UNLINK, mDBCon);
                bOp.validate(ControlOperation.FILESET_UNLINK);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.unlinkFilesets(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#createFilesystems(java.util.List)
     */
    @Override
    public TPCAsyncResult createFilesystems(List<FilesystemData> pOpData) throws TPCServerException,
                                                                                 InvalidParameterException,
                                                                                 MissingParameterException {
        // FILESYSTEM_CREATE needs a filesystem name and a cluster key; the subsystem is derived
        // from the cluster key and the cluster ID and name are resolved, and no existing
        // filesystem is looked up.
        LogTraceHelper mLTH = LogTraceHelper
                        .entry(this, "createFilesystems", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<FilesystemOperationOD> mOpData = new ArrayList<FilesystemOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (FilesystemData bOpData : pOpData) {
                FilesystemOperationOD bOp = prepareOpData(bOpData,
                                ControlOperation.FILESYSTEM_CREATE, mDBCon);
                bOp.validate(ControlOperation.FILESYSTEM_CREATE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                            categorize(mOpData);
            IStorageSubsystemControl mSSController =
                            (IStorageSubsystemControl) ControlEngine
                                            .getControllerProxy(IStorageSubsystemControl.class);
            // Dispatched with a token, like the other filesystem operations.
            mReturn = mSSController.createFilesystems(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#modifyFilesystems(java.util.List)
     */
    @Override
    public TPCAsyncResult modifyFilesystems(List<FilesystemData> pOpData) throws TPCServerException,
                                                                                 InvalidParameterException,
                                                                                 MissingParameterException {
        // The trace entry is recorded under the name changeFilesystems. Items pass
        // FILESYSTEM_CHANGE, which needs only the filesystem key; the filesystem must exist, and
        // its cluster ID and the cluster's filesystem list are attached to each operation.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "changeFilesystems", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<FilesystemOperationOD> mOpData = new ArrayList<FilesystemOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (FilesystemData bOpData : pOpData) {
                FilesystemOperationOD bOp = prepareOpData(bOpData,
                                ControlOperation.FILESYSTEM_CHANGE, mDBCon);
                bOp.validate(ControlOperation.FILESYSTEM_CHANGE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                            categorize(mOpData);
            IStorageSubsystemControl mSSController =
                            (IStorageSubsystemControl) ControlEngine
                                            .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.modifyFilesystems(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#mountFilesystems(java.util.List)
     */
    @Override
    public TPCAsyncResult mountFilesystems(List<FilesystemData> pOpData) throws TPCServerException,
                                                                                InvalidParameterException,
                                                                                MissingParameterException {
        // FILESYSTEM_MOUNT resolves like change: filesystem key required, filesystem checked,
        // cluster ID and the cluster's filesystem list attached.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "mountFilesystems", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<FilesystemOperationOD> mOpData = new ArrayList<FilesystemOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (FilesystemData bOpData : pOpData) {
                FilesystemOperationOD bOp = prepareOpData(bOpData,
                                ControlOperation.FILESYSTEM_MOUNT, mDBCon);
                bOp.validate(ControlOperation.FILESYSTEM_MOUNT);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.mountFilesystems(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#unmountFilesystems(java.util.List)
     */
    @Override
    public TPCAsyncResult unmountFilesystems(List<FilesystemData> pOpData)
                                                                          throws TPCServerException,
                                                                          InvalidParameterException,
                                                                          MissingParameterException {
        // FILESYSTEM_UNMOUNT resolves like mount; only the validation operation and the controller
        // method differ.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "unmountFilesystems", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<FilesystemOperationOD> mOpData = new ArrayList<FilesystemOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (FilesystemData bOpData : pOpData) {
                FilesystemOperationOD bOp = prepareOpData(bOpData,
                                ControlOperation.FILESYSTEM_UNMOUNT, mDBCon);
                bOp.validate(ControlOperation.FILESYSTEM_UNMOUNT);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.unmountFilesystems(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#removeFilesystems(java.util.List)
     */
    @Override
    public TPCAsyncResult removeFilesystems(List<FilesystemData> pOpData) throws TPCServerException,
                                                                                 InvalidParameterException,
                                                                                 MissingParameterException {
        // FILESYSTEM_REMOVE resolves like the other non-create filesystem operations, so the
        // cluster's filesystem list travels with each removal as well.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeFilesystems", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<FilesystemOperationOD> mOpData = new ArrayList<FilesystemOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (FilesystemData bOpData : pOpData) {
                FilesystemOperationOD bOp = prepareOpData(bOpData,
                                ControlOperation.FILESYSTEM_REMOVE, mDBCon);
                bOp.validate(ControlOperation.FILESYSTEM_REMOVE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.removeFilesystems(createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#createCacheSources(java.util.List)
     */
    @Override
    public TPCAsyncResult createCacheSources(List<CacheSourceData> pOpData)
                                                                           throws TPCServerException,
                                                                           InvalidParameterException,
                                                                           MissingParameterException {
        // CACHESOURCE_CREATE needs a name, path, cluster key and clients list; the subsystem and
        // cluster name come from the cluster key, and the cluster ID is looked up.
        LogTraceHelper mLTH = LogTraceHelper
                        .entry(this, "createCacheSources", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<CacheSourceOperationOD> mOpData = new ArrayList<CacheSourceOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (CacheSourceData bOpData : pOpData) {
                CacheSourceOperationOD bOp = prepareOpData(bOpData,
                                ControlOperation.CACHESOURCE_CREATE, mDBCon);
                bOp.validate(ControlOperation.CACHESOURCE_CREATE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                            categorize(mOpData);
            IStorageSubsystemControl mSSController =
                            (IStorageSubsystemControl) ControlEngine
                                            .getControllerProxy(IStorageSubsystemControl.class);
            // Cache source, cache node, cache and prepopulation calls hand the controller only the
            // job map, with no token.
            mReturn = mSSController.createCacheSources(mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#modifyCacheSources(java.util.List)
     */
    @Override
    public TPCAsyncResult modifyCacheSources(List<CacheSourceData> pOpData)
                                                                           throws TPCServerException,
                                                                           InvalidParameterException,
                                                                           MissingParameterException {
        // CACHESOURCE_MODIFY needs the cache source key, which supplies the source name, the
        // cluster name and, with the subsystem key, the cluster key; the cluster and the cache
        // source itself are both looked up.
        LogTraceHelper mLTH = LogTraceHelper
                        .entry(this, "modifyCacheSources", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<CacheSourceOperationOD> mOpData = new ArrayList<CacheSourceOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (CacheSourceData bOpData : pOpData) {
                CacheSourceOperationOD bOp = prepareOpData(bOpData,
                                ControlOperation.CACHESOURCE_MODIFY, mDBCon);
                bOp.validate(ControlOperation.CACHESOURCE_MODIFY);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                            categorize(mOpData);
            IStorageSubsystemControl mSSController =
                            (IStorageSubsystemControl) ControlEngine
                                            .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.modifyCacheSources(mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#removeCacheSources(java.util.List)
     */
    @Override
    public TPCAsyncResult removeCacheSources(List<CacheSourceData> pOpData)
                                                                           throws TPCServerException,
                                                                           InvalidParameterException,
                                                                           MissingParameterException {
        // CACHESOURCE_REMOVE resolves exactly like modification: cache source key required, and
        // both the cluster and the cache source must exist.
        LogTraceHelper mLTH = LogTraceHelper
                        .entry(this, "removeCacheSources", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<CacheSourceOperationOD> mOpData = new ArrayList<CacheSourceOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (CacheSourceData bOpData : pOpData) {
                CacheSourceOperationOD bOp = prepareOpData(bOpData,
                                ControlOperation.CACHESOURCE_REMOVE, mDBCon);
                bOp.validate(ControlOperation.CACHESOURCE_REMOVE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                            categorize(mOpData);
            IStorageSubsystemControl mSSController =
                            (IStorageSubsystemControl) ControlEngine
                                            .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.removeCacheSources(mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#createCacheNodes(java.util.List)
     */
    @Override
    public TPCAsyncResult createCacheNodes(List<CacheNodeData> pOpData) throws TPCServerException,
                                                                               InvalidParameterException,
                                                                               MissingParameterException {
        // CACHENODE_CREATE needs a non-null array of node IDs. The first ID alone determines the
        // subsystem and cluster, the first key part of every ID is joined into a comma-separated
        // node list, and only the subsystem is looked up.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createCacheNodes", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<CacheNodeOperationOD> mOpData = new ArrayList<CacheNodeOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (CacheNodeData bOpData : pOpData) {
                CacheNodeOperationOD bOp = prepareOpData(bOpData,
                                ControlOperation.CACHENODE_CREATE, mDBCon);
                bOp.validate(ControlOperation.CACHENODE_CREATE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                            categorize(mOpData);
            IStorageSubsystemControl mSSController =
                            (IStorageSubsystemControl) ControlEngine
                                            .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.createCacheNodes(mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#removeCacheNodes(java.util.List)
     */
    @Override
    public TPCAsyncResult removeCacheNodes(List<CacheNodeData> pOpData) throws TPCServerException,
                                                                               InvalidParameterException,
                                                                               MissingParameterException {
        // CACHENODE_REMOVE shares the create branch of the CacheNodeData prepareOpData, so the
        // same node list and cluster are built; only the validation operation and controller
        // method differ.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeCacheNodes", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<CacheNodeOperationOD> mOpData = new ArrayList<CacheNodeOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (CacheNodeData bOpData : pOpData) {
                CacheNodeOperationOD bOp = prepareOpData(bOpData,
                                ControlOperation.CACHENODE_REMOVE, mDBCon);
                bOp.validate(ControlOperation.CACHENODE_REMOVE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.removeCacheNodes(mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
      * @see com.ibm.tpc.disk.api.INASConfigurationService#createCaches(java.util.List)
     */
    @Override
    public TPCAsyncResult createCaches(List<CacheData> pOpData) throws TPCServerException,
                                                                       InvalidParameterException,
                                                                       MissingParameterException {
        // CACHE_CREATE needs a name, path, filesystem key, home IP and remote path. The filesystem
        // key gives the subsystem, filesystem name and cluster; the cluster ID is resolved and the
        // filesystem is checked to exist.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createCaches", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<CacheOperationOD> mOpData = new ArrayList<CacheOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (CacheData bOpData : pOpData) {
                CacheOperationOD bOp = prepareOpData(bOpData, ControlOperation.CACHE_CREATE, mDBCon);
                bOp.validate(ControlOperation.CACHE_CREATE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.createCaches(mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#modifyCaches(java.util.List)
     */
    @Override
    public TPCAsyncResult modifyCaches(List<CacheData> pOpData) throws TPCServerException,
                                                                       InvalidParameterException,
                                                                       MissingParameterException {
        // CACHE_MODIFY needs the cache key, whose parts give the cache name, filesystem name and
        // cluster name; the cluster and the cache are both looked up.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyCaches", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<CacheOperationOD> mOpData = new ArrayList<CacheOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (CacheData bOpData : pOpData) {
                CacheOperationOD bOp = prepareOpData(bOpData, ControlOperation.CACHE_MODIFY, mDBCon);
                bOp.validate(ControlOperation.CACHE_MODIFY);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.modifyCaches(mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#removeCaches(java.util.List)
     */
    @Override
    public TPCAsyncResult removeCaches(List<CacheData> pOpData) throws TPCServerException,
                                                                       InvalidParameterException,
                                                                       MissingParameterException {
        // CACHE_REMOVE resolves like modification, so the cache must exist in the database for the
        // removal to be dispatched.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeCaches", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<CacheOperationOD> mOpData = new ArrayList<CacheOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (CacheData bOpData : pOpData) {
                CacheOperationOD bOp = prepareOpData(bOpData, ControlOperation.CACHE_REMOVE, mDBCon);
                bOp.validate(ControlOperation.CACHE_REMOVE);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.removeCaches(mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.INASConfigurationService#controlCaches(java.util.List)
     */
    @Override
    public TPCAsyncResult controlCaches(List<CacheData> pOpData) throws TPCServerException,
                                                                        InvalidParameterException,
                                                                        MissingParameterException {
        // CACHE_CONTROL also starts from the cache key and performs the same cluster and cache
        // lookups as modify and remove.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "controlCaches", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<CacheOperationOD> mOpData = new ArrayList<CacheOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (CacheData bOpData : pOpData) {
                CacheOperationOD bOp = prepareOpData(bOpData, ControlOperation.CACHE_CONTROL,
                                mDBCon);
                bOp.validate(ControlOperation.CACHE_CONTROL);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                            categorize(mOpData);
            IStorageSubsystemControl mSSController =
                            (IStorageSubsystemControl) ControlEngine
                                            .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.controlCaches(mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
      * @see com.ibm.tpc.disk.api.INASConfigurationService#listPrepop(java.util.List)
     */
    @Override
    public TPCAsyncResult listPrepop(List<PrepopData> pOpData) throws TPCServerException,
                                                                      InvalidParameterException,
                                                                      MissingParameterException {
        // PREPOP_LIST accepts either a cache key or a filesystem key, preferring the cache key
        // when both are given; cluster and filesystem are always checked, and the cache too when a
        // cache key was supplied.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "listPrepop", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<PrepopOperationOD> mOpData = new ArrayList<PrepopOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (PrepopData bOpData : pOpData) {
                PrepopOperationOD bOp = prepareOpData(bOpData, ControlOperation.PREPOP_LIST, mDBCon);
                bOp.validate(ControlOperation.PREPOP_LIST);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.listPrepop(mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
      * @see com.ibm.tpc.disk.api.INASConfigurationService#runPrepop(java.util.List)
     */
    @Override
    public TPCAsyncResult runPrepop(List<PrepopData> pOpData) throws TPCServerException,
                                                                     InvalidParameterException,
                                                                     MissingParameterException {
        // PREPOP_RUN needs a cache key and a policy name; the filesystem key is rebuilt from the
        // cache key's parts so that cache, cluster and filesystem can all be checked.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "runPrepop", new Object[] {pOpData});
        TPCAsyncResult mReturn = new TPCAsyncResult(-1, -1);
        DBConnection mDBCon = null;
        List<PrepopOperationOD> mOpData = new ArrayList<PrepopOperationOD>();
        try {
            mDBCon = ServiceUtils.getConnection();
            for (PrepopData bOpData : pOpData) {
                PrepopOperationOD bOp = prepareOpData(bOpData, ControlOperation.PREPOP_RUN, mDBCon);
                bOp.validate(ControlOperation.PREPOP_RUN);
                mOpData.add(bOp);
            }
            mDBCon.commit();
            Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mJobMap =
                             categorize(mOpData);
            IStorageSubsystemControl mSSController =
                             (IStorageSubsystemControl) ControlEngine
                                             .getControllerProxy(IStorageSubsystemControl.class);
            mReturn = mSSController.runPrepop(mJobMap);
        } catch (SQLException sqlEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH); //$NON-NLS-1$
        } catch (NotAvailableException naEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH); //$NON-NLS-1$
        } finally {
            finallyCheckConnection(mDBCon, mLTH);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.api.impl.DiskOperations#initialize()
     */
    @Override
    protected void initialize() {
        /* no initialization */
    }

    /**
     * Resolves one export request into an ExportOperationOD: checks required fields, validates the
     * request, derives the subsystem key, looks up the subsystem and cluster (plus the export for
     * change and remove), then attaches the primary NAPI handle, cluster key and name and the
     * operation. mChkVal records which step is running so the catch blocks can name the failing
     * input or pick a not-found message.
     */
    private ExportOperationOD prepareOpData(ExportData pOpData, ControlOperation pOperation,
                                            DBConnection pDBCon) throws InvalidParameterException,
                                                                MissingParameterException, TPCServerException {
        // The trace records the connection and request on entry; the exit is logged in finally
        // with whatever mReturn holds.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData", new Object[] {pDBCon,
                                                                                        pOpData});
        // Wrapping the request first gives the finally trace an object to log even when resolution
        // fails part way.
        ExportOperationOD mReturn = new ExportOperationOD(pOpData);
        // Stays null until a key is parsed and is updated immediately before each step that can
        // fail.
        ChkVal mChkVal = null;
        String mSSKey = null;
        try {
            // Read before the required-field check; these getters declare InvalidDataException,
            // which the first catch turns into an invalid-parameter error naming the whole
            // request.
            String clusterInputName = pOpData.getCluster();
            String exportInputName = pOpData.getName();
            String[] exportKeys = null;
            // Required fields are checked before the request's own validate, so a missing name or
            // cluster is reported as missing rather than as invalid data.
            checkRequiredParamter(pOpData, pOperation, mLTH);
            pOpData.validate();
            // The subsystem key is framed from the cluster key when one is given; the export name
            // is the fallback source.
            if (clusterInputName != null) {
                mChkVal = ChkVal.Cluster;
                mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromCluster(clusterInputName, mLTH);
            } else if (mSSKey == null) {
                if (exportInputName != null) {
                    mChkVal = ChkVal.Export;
                    exportKeys =
                                 ExternalKeyConverter.obtainExportKeyParts(exportInputName, mLTH);
                    mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromExport(exportInputName, mLTH);
                }
            }
            // Set just before the subsystem lookup so a parse or not-found failure here is
            // reported against mSSKey.
            mChkVal = ChkVal.Subsystem;
            // The subsystem ID from this lookup scopes every later ID lookup and selects the
            // device connection.
            mReturn.setStorageSubsystem(ExternalKeyManager.getStorageSubsystem(mSSKey, pDBCon));
            int mSSID = mReturn.getStorageSubsystem().getSubsystemId();
            int mClusterID;
            switch (pOperation) {
                // Creation resolves the cluster and loads that cluster's filesystems from
                // SONASDBHelper, as a list of string maps, for the operation to carry.
                case EXPORT_CREATE:
                    mChkVal = ChkVal.Cluster;
                    mClusterID = ExternalKeyManager.getClusterId(mSSID, clusterInputName, pDBCon);
                    mReturn.setClusterId(mClusterID);
                    ArrayList<Hashtable<String, String>> fsList =
                                    SONASDBHelper.getFilesystemsForCluster(pDBCon, mClusterID);
                    mReturn.setFilesystemList(fsList);
                    break;
                // Change and remove resolve the cluster and then the export inside it. The export
                // ID is not kept; the call serves to fail through the catch blocks when the export
                // is unknown, with mChkVal set to Export.
                case EXPORT_CHANGE:
                case EXPORT_REMOVE:
                    mChkVal = ChkVal.Cluster;
                    mClusterID = ExternalKeyManager.getClusterId(mSSID, clusterInputName, pDBCon);
                    mReturn.setClusterId(mClusterID);
                    mChkVal = ChkVal.Export;
                    ExternalKeyManager.getExportId(mClusterID, exportInputName, pDBCon);
                    break;
                // checkRequiredParamter already throws UnsupportedOperationException for
                // non-export operations, so this default repeats that guard; the exception is
                // unchecked and passes through every catch below.
                default:
                    throw new UnsupportedOperationException(
                                                            "Operation not supported: " + pOperation); //$NON-NLS-1$
            }
            // categorize later reads this connection to find the device type, so it must be set
            // for every prepared operation.
            NAPI bAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(mSSID);
            mReturn.setDeviceConnection(bAPI);
            mReturn.setClusterKey(clusterInputName);
            // Splits the cluster key; part 0 is the cluster name stored on the operation.
            String[] keys = ExternalKeyConverter.obtainClusterKeyParts(clusterInputName, mLTH);
            mReturn.setClusterName(keys[0]);
            mReturn.setOperation(pOperation);
        } catch (InvalidDataException ide) {
            // Getter failures report the whole request with key HWN020003E.
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", pOpData, mLTH); //$NON-NLS-1$
        } catch (SQLException e) {
            // This overload and the FilesystemData one are the ones that call
            // SONASDBHelper.getFilesystemsForCluster and catch SQLException; it becomes
            // TPCServerException with the SQLException as cause.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH); //$NON-NLS-1$
        } catch (IDParseException idpEx) {
            // Parse failures report the input being parsed at the time: the subsystem key, the
            // cluster or the export name, chosen by mChkVal.
            String mChkID = null;
            switch (mChkVal) {
                case Subsystem:
                    mChkID = mSSKey;
                    break;
                case Cluster:
                    try {
                        mChkID = pOpData.getCluster();
                    }
                    catch(InvalidDataException e) {
                       // InvalidDataException won't occur  
                    }
                    break;
                case Export:
                    try {
                        mChkID = pOpData.getName();
                    }
                    catch(InvalidDataException e) {
                       // InvalidDataException won't occur  
                    }
                    break;
                default:
                    break;
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", mChkID, mLTH); //$NON-NLS-1$
        } catch (EntityNotFoundException mEX) {
            // Not-found lookups choose a message key by mChkVal: HWN021919E for the cluster,
            // HWN021920E for the export, HWN021657E otherwise, which covers the subsystem; the
            // missing ID comes from the exception.
            String mChkID = null;
            switch (mChkVal) {
                case Cluster:
                    mChkID = "HWN021919E"; //$NON-NLS-1$
                    break;
                case Export:
                    mChkID = "HWN021920E"; //$NON-NLS-1$
                    break;
                default:
                    mChkID = "HWN021657E"; //$NON-NLS-1$
                    break;
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, mChkID, mEX.getID(), mLTH);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Resolves a quota request from its filesystem key alone: the subsystem key is framed from it,
     * the subsystem is looked up, and the key parts give the filesystem name (part 0) and cluster
     * name (part 1). Only QUOTA_SET resolves the filesystem ID.
     */
    private QuotaOperationOD prepareOpData(QuotaData pOpData, ControlOperation pOperation,
                                          DBConnection pDBCon) throws InvalidParameterException {
        // Traced as prepareQuotaOpData, which tells it apart from the other overloads in trace
        // output.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareQuotaOpData", new Object[] {pDBCon,
                                                                                        pOpData});
        QuotaOperationOD mReturn = new QuotaOperationOD(pOpData);
        ChkVal mChkVal = null;
        String mSSKey = null;
        try {
            // Unlike most overloads, validation runs first and there is no required-field check
            // call; the null filesystem test below takes that role.
            pOpData.validate();
            String filesystemInputName = pOpData.getFilesystem();
            String[] filesystemKeys = null;
            if (filesystemInputName == null) {
                // A missing filesystem is reported with key HWN020003E and the literal field name
                // filesystem.
                throw DiskMessageHelper.getInvalidParameterException(
                                                                     1, "HWN020003E", "filesystem", mLTH); //$NON-NLS-1$
            } else {
                // mChkVal moves Filesystem, then Subsystem, then Filesystem, so a malformed
                // filesystem key and a failed subsystem lookup are each reported against the right
                // input.
                mChkVal = ChkVal.Filesystem;
                mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromFilesystem(filesystemInputName, mLTH);
                mChkVal = ChkVal.Subsystem;
                mReturn.setStorageSubsystem(ExternalKeyManager.getStorageSubsystem(mSSKey, pDBCon));
                int mSSID = mReturn.getStorageSubsystem().getSubsystemId();
                mChkVal = ChkVal.Filesystem;
                filesystemKeys =
                                 ExternalKeyConverter.obtainFilesystemKeyParts(filesystemInputName, mLTH);
                mReturn.setFilesystemName(filesystemKeys[0]);
                // Cluster key format is cluster name + "+" + subsystem key: parts gpfs0 and clA
                // with subsystem key K give filesystem name gpfs0, cluster name clA and cluster
                // key "clA+K".
                mReturn.setClusterKey(filesystemKeys[1] + "+" + mSSKey); //$NON-NLS-1$
                mReturn.setClusterName(filesystemKeys[1]);
                // The filesystem ID is resolved only for QUOTA_SET; QUOTA_CHECK works from the
                // names alone.
                if (pOperation == ControlOperation.QUOTA_SET) {
                    int mFilesystemID = ExternalKeyManager.getFilesystemId(mSSID, filesystemInputName, pDBCon);
                    // Stored as a string here, whereas the fileset path stores the int directly.
                    mReturn.setFilesystemId(Integer.toString(mFilesystemID));
                }
                NAPI bAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(mSSID);
                mReturn.setDeviceConnection(bAPI);
                mReturn.setOperation(pOperation);
            }
        } catch (InvalidDataException ide) {
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", pOpData, mLTH); //$NON-NLS-1$
        } catch (IDParseException idpEx) {
            String mChkID = null;
            // Parse failures name the subsystem key or the filesystem input, depending on the step
            // reached.
            switch (mChkVal) {
                case Subsystem:
                    mChkID = mSSKey;
                    break;
                case Filesystem:
                    try {
                        mChkID = pOpData.getFilesystem();
                    } catch (InvalidDataException e) {
                       // InvalidDataException won't occur  
                    }
                    break;
                default:
                    break;
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", mChkID, mLTH); //$NON-NLS-1$
        } catch (EntityNotFoundException mEX) {
            String mChkID = null;
            // Every not-found case in the quota path uses HWN021657E with the missing ID.
            switch (mChkVal) {
                    default:
                    mChkID = "HWN021657E"; //$NON-NLS-1$
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                     1, mChkID, mEX.getID(), mLTH);
            }
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Resolves a fileset request in two passes over the operation: the first parses the input key
     * and frames the subsystem key, the second, after the subsystem lookup, resolves IDs and fills
     * in filesystem and cluster keys and names. Creation starts from the filesystem key; modify,
     * link, unlink and remove start from the fileset key, whose parts are fileset name, filesystem
     * name and cluster name.
     */
    private FilesetOperationOD prepareFilesetOpData(FilesetData pOpData, ControlOperation pOperation,
                                                    DBConnection pDBCon) throws InvalidParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareFilesetOpData", new Object[] {pDBCon,
                                                                                               pOpData});
        FilesetOperationOD mReturn = new FilesetOperationOD(pOpData);
        ChkVal mChkVal = null;
        String mSSKey = null;
        String filesystemInputName = null;
        String filesetInputID = null;
        String[] filesetKeys = null;
        // switch on operation and initialize the member
        try {
            // Required fields first, then the request's own validate, as in the export path.
            checkRequiredParamter(pOpData, pOperation, mLTH);
            pOpData.validate();
            switch (pOperation) {
                case FILESET_CREATE:
                    // Creation identifies the subsystem through the filesystem key named in the
                    // request.
                    filesystemInputName = pOpData.getFilesystem();
                    mChkVal = ChkVal.Filesystem;
                    mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromFilesystem(filesystemInputName, mLTH);
                    break;
                case FILESET_MODIFY:
                case FILESET_LINK:
                case FILESET_UNLINK:
                case FILESET_REMOVE:
                    filesetInputID = pOpData.getFileset();
                    mChkVal = ChkVal.Fileset;
                    // Parts are kept for the second pass: 0 is the fileset name, 1 the filesystem
                    // name, 2 the cluster name.
                    filesetKeys = ExternalKeyConverter.obtainFilesetKeyParts(filesetInputID, mLTH);
                    mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromFileset(filesetInputID, mLTH);
                    mReturn.setFilesetName(filesetKeys[0]);
                    break;
                default:
                    throw new UnsupportedOperationException(
                                                            "Operation not supported: " + pOperation); //$NON-NLS-1$
            }
            // enrich mReturn with SS information
            mChkVal = ChkVal.Subsystem;
            // The subsystem ID from this lookup scopes the filesystem and fileset lookups and
            // selects the device connection.
            mReturn.setStorageSubsystem(ExternalKeyManager.getStorageSubsystem(mSSKey, pDBCon));
            int mSSID = mReturn.getStorageSubsystem().getSubsystemId();
            // enrich mReturn with keys
            int mFilesystemID;
            switch (pOperation) {
                case FILESET_CREATE:
                    mChkVal = ChkVal.Filesystem;
                    // Creation resolves the filesystem ID, then splits the filesystem key: part 0
                    // is the filesystem name, part 1 the cluster name.
                    mFilesystemID = ExternalKeyManager.getFilesystemId(mSSID, filesystemInputName, pDBCon);
                    String[] keys =
                                    ExternalKeyConverter.obtainFilesystemKeyParts(filesystemInputName,
                                                                                  mLTH);
                    mReturn.setFilesystemId(mFilesystemID);
                    mReturn.setFilesystemName(keys[0]);
                    mReturn.setFilesystemKey(filesystemInputName);
                    // Example: filesystem key parts gpfs0 and clA with subsystem key K give
                    // cluster key "clA+K".
                    mReturn.setClusterKey(keys[1] + "+" + mSSKey); //$NON-NLS-1$
                    mReturn.setClusterName(keys[1]);
                    break;
                case FILESET_MODIFY:
                case FILESET_LINK:
                case FILESET_UNLINK:
                case FILESET_REMOVE:
                    mChkVal = ChkVal.Fileset;
                    // The fileset ID is not stored; the lookup makes an unknown fileset fail as
                    // not-found while mChkVal is Fileset.
                    ExternalKeyManager.getFilesetId(mSSID, filesetInputID, pDBCon);
                    mReturn.setFilesetKey(filesetInputID);
                    mChkVal = ChkVal.Filesystem;
                    // Keys are rebuilt from the fileset parts: with parts fs1, gpfs0, clA and
                    // subsystem key K the cluster key is "clA+K" and the filesystem key
                    // "gpfs0+clA+K", which must resolve to a filesystem ID.
                    String clusterKey = filesetKeys[2] + "+" + mSSKey; //$NON-NLS-1$
                    String filesystem = filesetKeys[1] + "+" + clusterKey; //$NON-NLS-1$
                    mFilesystemID = ExternalKeyManager.getFilesystemId(mSSID, filesystem, pDBCon);
                    mReturn.setFilesystemId(mFilesystemID);
                    mReturn.setFilesystemKey(filesystem);
                    mReturn.setFilesystemName(filesetKeys[1]);
                    mReturn.setClusterKey(clusterKey);
                    mReturn.setClusterName(filesetKeys[2]);
                    break;
                default:
                    throw new UnsupportedOperationException(
                                                            "Operation not supported: " + pOperation); //$NON-NLS-1$
            }
            NAPI bAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(mSSID);
            mReturn.setDeviceConnection(bAPI);
            mReturn.setOperation(pOperation);
        } catch (InvalidDataException ide) {
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", pOpData, mLTH); //$NON-NLS-1$
        } catch (IDParseException idpEx) {
            // Parse failures name the subsystem key, the filesystem input or the fileset input
            // according to mChkVal.
            String mChkID = null;
            switch (mChkVal) {
                case Subsystem:
                    mChkID = mSSKey;
                    break;
                case Filesystem:
                    try {
                        mChkID = pOpData.getFilesystem();
                    } catch (InvalidDataException e) {
                       // InvalidDataException won't occur  
                    }
                    break;
                case Fileset:
                    try {
                        mChkID = pOpData.getFileset();
                    } catch (InvalidDataException e) {
                       // InvalidDataException won't occur  
                    }
                    break;
                default:
                    break;
                    //should never happen
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", mChkID, mLTH); //$NON-NLS-1$
        } catch (EntityNotFoundException mEX) {
            // Not-found message keys: HWN021657E for the subsystem, HWN021922E for the filesystem,
            // HWN021925E for the fileset.
            String mChkID = null;
            switch (mChkVal) {
                case Subsystem:
                    mChkID = "HWN021657E"; //$NON-NLS-1$
                    break;
                case Filesystem:
                    mChkID = "HWN021922E"; //$NON-NLS-1$
                    break;
                case Fileset:
                    mChkID = "HWN021925E"; //$NON-NLS-1$
                    break;
                default:
                    break;
                    //should never happen
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, mChkID, mEX.getID(), mLTH);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Resolves a filesystem request in two passes like prepareFilesetOpData. Creation takes
     * subsystem and cluster from the cluster key; change, mount, unmount and remove take them from
     * the filesystem key (part 0 filesystem name, part 1 cluster name), check the filesystem
     * exists, and attach the cluster ID and the cluster's filesystem list.
     */
    private FilesystemOperationOD prepareOpData(FilesystemData pOpData, ControlOperation pOperation,
                                                DBConnection pDBCon) throws InvalidParameterException,
                                                                    MissingParameterException, TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData", new Object[] {pDBCon,
                                                                                        pOpData});
        FilesystemOperationOD mReturn = new FilesystemOperationOD(pOpData);
        ChkVal mChkVal = null;
        String mSSKey = null;
        String clusterInputName = null;
        String filesystemInputID = null;
        String[] filesystemKeys = null;
        // switch on operation and initialize the member
        try {
            checkRequiredParamter(pOpData, pOperation, mLTH);
            pOpData.validate();
            switch (pOperation) {
                case FILESYSTEM_CREATE:
                    // @formatter:off
                    clusterInputName = pOpData.getCluster();
                    mChkVal = ChkVal.Cluster;
                    // Creation only frames the subsystem key here; the cluster ID and name are
                    // resolved in the second pass.
                    mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromCluster(clusterInputName, mLTH);
                    // @formatter:on
                    break;
                case FILESYSTEM_CHANGE:
                case FILESYSTEM_MOUNT:
                case FILESYSTEM_UNMOUNT:
                case FILESYSTEM_REMOVE:
                    filesystemInputID = pOpData.getFilesystem();
                    mChkVal = ChkVal.Filesystem;
                    filesystemKeys =
                                     ExternalKeyConverter.obtainFilesystemKeyParts(filesystemInputID, mLTH);
                    mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromFilesystem(filesystemInputID, mLTH);
                    // The filesystem name is copied now; the rest waits for the subsystem ID.
                    mReturn.setName(filesystemKeys[0]);
                    break;
                default:
                    throw new UnsupportedOperationException(
                                                            "Operation not supported: " + pOperation); //$NON-NLS-1$
            }
            // enrich mReturn with SS information
            mChkVal = ChkVal.Subsystem;
            // The subsystem ID from this lookup scopes the cluster and filesystem lookups.
            mReturn.setStorageSubsystem(ExternalKeyManager.getStorageSubsystem(mSSKey, pDBCon));
            int mSSID = mReturn.getStorageSubsystem().getSubsystemId();
            // enrich mReturn with keys
            int mClusterID;
            switch (pOperation) {
                case FILESYSTEM_CREATE:
                    mChkVal = ChkVal.Cluster;
                    // Creation resolves the cluster named in the request and takes part 0 of the
                    // cluster key as the cluster name.
                    mClusterID = ExternalKeyManager.getClusterId(mSSID, clusterInputName, pDBCon);
                    mReturn.setClusterId(mClusterID);
                    mReturn.setClusterKey(clusterInputName);
                    String[] keys =
                                    ExternalKeyConverter.obtainClusterKeyParts(clusterInputName, mLTH);
                    mReturn.setClusterName(keys[0]);
                    break;
                case FILESYSTEM_CHANGE:
                case FILESYSTEM_MOUNT:
                case FILESYSTEM_UNMOUNT:
                case FILESYSTEM_REMOVE:
                    mChkVal = ChkVal.Filesystem;
                    // Existence check only; the filesystem ID is not kept.
                    ExternalKeyManager.getFilesystemId(mSSID, filesystemInputID, pDBCon);
                    mChkVal = ChkVal.Cluster;
                    // Example: key parts gpfs0 and clA with subsystem key K give cluster key
                    // "clA+K", which is then resolved to the cluster ID.
                    String cluster = filesystemKeys[1] + "+" + mSSKey; //$NON-NLS-1$
                    mClusterID = ExternalKeyManager.getClusterId(mSSID, cluster, pDBCon);
                    mReturn.setClusterId(mClusterID);
                    // The cluster's filesystem list is loaded for every non-create operation; SQL
                    // errors from it reach the SQLException catch.
                    ArrayList<Hashtable<String, String>> fsList =
                                    SONASDBHelper.getFilesystemsForCluster(pDBCon, mClusterID);
                    mReturn.setFilesystemList(fsList);
                    mReturn.setClusterKey(cluster);
                    mReturn.setClusterName(filesystemKeys[1]);
                    break;
                default:
                    throw new UnsupportedOperationException(
                                                            "Operation not supported: " + pOperation); //$NON-NLS-1$
            }
            NAPI bAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(mSSID);
            mReturn.setDeviceConnection(bAPI);
            mReturn.setOperation(pOperation);
        } catch (InvalidDataException ide) {
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", pOpData, mLTH); //$NON-NLS-1$
        } catch (SQLException e) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH); //$NON-NLS-1$
        } catch (IDParseException idpEx) {
            String mChkID = null;
            // For a Cluster parse failure the reported input depends on the operation: the cluster
            // key on create, the filesystem key otherwise, since the cluster key was derived from
            // it.
            switch (mChkVal) {
                case Subsystem:
                    mChkID = mSSKey;
                    break;
                case Cluster:
                    try {
                        if(pOperation == ControlOperation.FILESYSTEM_CREATE)
                            mChkID = pOpData.getCluster();
                        else
                            mChkID = pOpData.getFilesystem();
                    } catch (InvalidDataException e) {
                       // InvalidDataException won't occur  
                    }
                    break;
                case Filesystem:
                    try {
                        mChkID = pOpData.getFilesystem();
                    } catch (InvalidDataException e) {
                       // InvalidDataException won't occur  
                    }
                    break;
                default:
                    break;
                    //should never happen
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", mChkID, mLTH); //$NON-NLS-1$
        } catch (EntityNotFoundException mEX) {
            String mChkID = null;
            // Not-found keys: HWN021657E for the subsystem, HWN021919E for the cluster, HWN021922E
            // for the filesystem.
            switch (mChkVal) {
                case Subsystem:
                    mChkID = "HWN021657E"; //$NON-NLS-1$
                    break;
                case Cluster:
                    mChkID = "HWN021919E"; //$NON-NLS-1$
                    break;
                case Filesystem:
                    mChkID = "HWN021922E"; //$NON-NLS-1$
                    break;
                default:
                    mChkID = "HWN021657E"; //$NON-NLS-1$
                    break;
                    //should never happen
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, mChkID, mEX.getID(), mLTH);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Resolves a cache source request. Creation takes the subsystem and cluster name from the
     * cluster key; modify and remove take them from the cache source key (part 0 source name, part
     * 1 cluster name) and rebuild the cluster key. Both then look up subsystem and cluster ID, and
     * modify and remove also require the cache source to exist.
     */
    private CacheSourceOperationOD prepareOpData(CacheSourceData pOpData, ControlOperation pOperation,
                                                DBConnection pDBCon) throws InvalidParameterException,
                                                                    MissingParameterException, TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData", new Object[] {pDBCon,
                                                                                        pOpData});
        CacheSourceOperationOD mReturn = new CacheSourceOperationOD(pOpData);
        ChkVal mChkVal = null;
        String mSSKey = null;
        String clusterId = null;
        String cachesourceId = null;
        String[] cachesourceKeys = null;
        // switch on operation and initialize the member
        try {
            checkRequiredParamter(pOpData, pOperation, mLTH);
            pOpData.validate();

            // checkRequiredParamter has already rejected any other operation, so exactly one of
            // this block and the next runs.
            if (pOperation.equals(ControlOperation.CACHESOURCE_CREATE)) {
                clusterId = pOpData.getClusterId();
                mChkVal = ChkVal.Cluster;
                mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromCluster(clusterId, mLTH);
                // Part 0 of the cluster key is the cluster name.
                String[] keys = ExternalKeyConverter.obtainClusterKeyParts(clusterId, mLTH);
                mReturn.setClusterName(keys[0]);
            }
            if (pOperation.equals(ControlOperation.CACHESOURCE_MODIFY)
                    || pOperation.equals(ControlOperation.CACHESOURCE_REMOVE)) {
                cachesourceId = pOpData.getCacheSourceId();
                mChkVal = ChkVal.CacheSource;
                cachesourceKeys = ExternalKeyConverter.obtainCachesourceKeyParts(cachesourceId, mLTH);
                mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromCachesource(cachesourceId, mLTH);
                mReturn.setName(cachesourceKeys[0]);
                // Example: parts src1 and clA with subsystem key K give name src1 and cluster key
                // "clA+K", used for the cluster lookup below.
                clusterId = cachesourceKeys[1] + "+" + mSSKey; //$NON-NLS-1$
                mReturn.setClusterName(cachesourceKeys[1]);
            }
            mChkVal = ChkVal.Subsystem;
            // The subsystem ID from this lookup scopes the cluster and cache source lookups.
            mReturn.setStorageSubsystem(ExternalKeyManager.getStorageSubsystem(mSSKey, pDBCon));
            int mSSID = mReturn.getStorageSubsystem().getSubsystemId();

            mChkVal = ChkVal.Cluster;
            // The cluster is looked up for every cache source operation, so a missing cluster
            // reports HWN021919E whichever key was given.
            int mClusterID = ExternalKeyManager.getClusterId(mSSID, clusterId, pDBCon);
            mReturn.setClusterId(mClusterID);
            mReturn.setClusterKey(clusterId);
            if (pOperation.equals(ControlOperation.CACHESOURCE_MODIFY)
                    || pOperation.equals(ControlOperation.CACHESOURCE_REMOVE)) {
                mChkVal = ChkVal.CacheSource;
                // The ID is not kept; an unknown cache source fails as not-found while mChkVal is
                // CacheSource, giving HWN021926E.
                ExternalKeyManager.getCacheSourceId(mSSID, cachesourceId, pDBCon);
            }

            NAPI bAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(mSSID);
            mReturn.setDeviceConnection(bAPI);
            mReturn.setOperation(pOperation);
        } catch (InvalidDataException ide) {
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", pOpData, mLTH); //$NON-NLS-1$
        } catch (IDParseException idpEx) {
            String mChkID = null;
            // Parse failures report the value held for the current step: the subsystem key, the
            // cluster key or the cache source key.
            switch (mChkVal) {
                case Subsystem:
                    mChkID = mSSKey;
                    break;
                case Cluster:
                    mChkID = clusterId;
                    break;
                case CacheSource:
                    mChkID = cachesourceId;
                    break;
                default:
                    break;
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", mChkID, mLTH); //$NON-NLS-1$
        } catch (EntityNotFoundException mEX) {
            String mChkID = null;
            switch (mChkVal) {
                case Cluster:
                    mChkID = "HWN021919E"; //$NON-NLS-1$
                    break;
                case CacheSource:
                    mChkID = "HWN021926E"; //$NON-NLS-1$
                    break;
                default:
                    mChkID = "HWN021657E"; //$NON-NLS-1$
                    break;
                    //should never happen
            }
            throw DiskMessageHelper.getInvalidParameterException(1, mChkID, mEX.getID(), mLTH);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Resolves a cache node request from an array of node IDs parsed with the cache source key
     * format. The first ID supplies the cluster name and subsystem key; every ID contributes its
     * part 0 to a comma-separated node list. Only the subsystem is looked up before the NAPI
     * handle is attached.
     */
    private CacheNodeOperationOD prepareOpData(CacheNodeData pOpData,
                                               ControlOperation pOperation, DBConnection pDBCon)
                                                                                   throws InvalidParameterException,
                                                                                   MissingParameterException,
                                                                                   TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData", new Object[] {pDBCon,
                                                                                        pOpData});
        CacheNodeOperationOD mReturn = new CacheNodeOperationOD(pOpData);
        ChkVal mChkVal = null;
        String mSSKey = null;
        // switch on operation and initialize the member
        try {
            checkRequiredParamter(pOpData, pOperation, mLTH);
            pOpData.validate();
            switch (pOperation) {
                case CACHENODE_CREATE:
                case CACHENODE_REMOVE:
                    // A null array was rejected by checkRequiredParamter; an empty one makes the
                    // index-0 access throw ArrayIndexOutOfBoundsException, which none of the
                    // catches here handles.
                    String[] cachenodeIds = pOpData.getNodeIds();
                    mChkVal = ChkVal.Cluster;
                    String[] cachenodeKeys = ExternalKeyConverter.obtainCachesourceKeyParts(cachenodeIds[0], mLTH);
                    mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromCachesource(cachenodeIds[0], mLTH);
                    // The cluster key is built from the first ID only, as cluster name + "+" +
                    // subsystem key; later IDs do not change it.
                    String clusterKey = cachenodeKeys[1] + "+" + mSSKey; //$NON-NLS-1$
                    String cachenodeKeyList = ""; //$NON-NLS-1$
                    String[] tmpcachenodeKeys = null;
                    // Example: IDs whose part 0 values are n1 and n2 give the list "n1,n2,", with
                    // a comma after the last entry too.
                    for (int i = 0; i < cachenodeIds.length; i++) {
                        tmpcachenodeKeys = ExternalKeyConverter.obtainCachesourceKeyParts(cachenodeIds[i], mLTH);
                        cachenodeKeyList += tmpcachenodeKeys[0] + ","; //$NON-NLS-1$
                    }
                    mReturn.setpClusterKey(clusterKey);
                    mReturn.setpClusterName(cachenodeKeys[1]);
                    mReturn.setpNodelist(cachenodeKeyList);

                    // enrich mReturn with SS information
                    mChkVal = ChkVal.Subsystem;
                    // The subsystem lookup is the only database check for cache nodes; the cluster
                    // is not resolved to an ID.
                    mReturn.setStorageSubsystem(ExternalKeyManager.getStorageSubsystem(mSSKey, pDBCon));
                    int mSSID = mReturn.getStorageSubsystem().getSubsystemId();
                    NAPI bAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(mSSID);
                    mReturn.setDeviceConnection(bAPI);
                    mReturn.setOperation(pOperation);
                    break;
                default:
                    throw new UnsupportedOperationException(
                                                            "Operation not supported: " + pOperation); //$NON-NLS-1$
            }
        } catch (InvalidDataException ide) {
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", pOpData, mLTH); //$NON-NLS-1$
        } catch (IDParseException idpEx) {
            String mChkID = null;
            switch (mChkVal) {
                case Subsystem:
                    mChkID = mSSKey;
                    break;
                case CacheNode:
                    try {
                        mChkID = pOpData.getNodeIds().toString();
                    } catch (InvalidDataException e) {
                       // InvalidDataException won't occur  
                    }
                    break;
                default:
                    break;
                    //should never happen
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", mChkID, mLTH); //$NON-NLS-1$
        } catch (EntityNotFoundException mEX) {
            String mChkID = null;
            // A not-found from the subsystem lookup falls to the default key HWN021657E.
            switch (mChkVal) {
                case Cluster:
                    mChkID = "HWN021919E"; //$NON-NLS-1$
                    break;
                case CacheSource:
                    mChkID = "HWN021927E"; //$NON-NLS-1$
                    break;
                default:
                    mChkID = "HWN021657E"; //$NON-NLS-1$
                    break;
                    //should never happen
            }
            throw DiskMessageHelper.getInvalidParameterException(1, mChkID, mEX.getID(), mLTH);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Resolves a cache request. Creation starts from the filesystem key (part 0 filesystem name,
     * part 1 cluster name); modify, remove and control start from the cache key (parts cache name,
     * filesystem name, cluster name). Both rebuild the cluster key, look up subsystem and cluster
     * ID, then check that the filesystem (create) or the cache (others) exists.
     */
    private CacheOperationOD prepareOpData(CacheData pOpData, ControlOperation pOperation,
                                                DBConnection pDBCon) throws InvalidParameterException,
                                                                    MissingParameterException, TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData", new Object[] {pDBCon,
                                                                                        pOpData});
        CacheOperationOD mReturn = new CacheOperationOD(pOpData);
        ChkVal mChkVal = null;
        String mSSKey = null;
        String clusterId = null;
        String filesystemId = null;
        String cacheId = null;
        String[] cacheKeys = null;
        // switch on operation and initialize the member
        try {
            checkRequiredParamter(pOpData, pOperation, mLTH);
            pOpData.validate();

            // checkRequiredParamter has already rejected any operation outside these four, so one
            // of the two branches runs.
            if (pOperation.equals(ControlOperation.CACHE_CREATE)) {
                filesystemId = pOpData.getFilesystemId();
                mChkVal = ChkVal.Filesystem;
                mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromFilesystem(filesystemId, mLTH);
                String[] keys = ExternalKeyConverter.obtainFilesystemKeyParts(filesystemId, mLTH);
                mReturn.setFilesystem(keys[0]);
                mReturn.setClusterName(keys[1]);
                // Example: parts gpfs0 and clA with subsystem key K give cluster key "clA+K".
                clusterId = keys[1] + "+" + mSSKey; //$NON-NLS-1$
            } else if (pOperation.equals(ControlOperation.CACHE_MODIFY)
                    || pOperation.equals(ControlOperation.CACHE_REMOVE)
                    || pOperation.equals(ControlOperation.CACHE_CONTROL)) {
                cacheId = pOpData.getCacheId();
                mChkVal = ChkVal.Cache;
                cacheKeys = ExternalKeyConverter.obtainCacheKeyParts(cacheId, mLTH);
                mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromCache(cacheId, mLTH);
                mReturn.setCacheName(cacheKeys[0]);
                mReturn.setFilesystem(cacheKeys[1]);
                // With cache key parts c1, gpfs0 and clA, the cache name c1 and filesystem name
                // gpfs0 are stored directly and the cluster key becomes "clA+K".
                clusterId = cacheKeys[2] + "+" + mSSKey; //$NON-NLS-1$
                mReturn.setClusterName(cacheKeys[2]);
            }
            mChkVal = ChkVal.Subsystem;
            mReturn.setStorageSubsystem(ExternalKeyManager.getStorageSubsystem(mSSKey, pDBCon));
            int mSSID = mReturn.getStorageSubsystem().getSubsystemId();

            mChkVal = ChkVal.Cluster;
            // The cluster is resolved for every cache operation, from the rebuilt cluster key.
            int mClusterID = ExternalKeyManager.getClusterId(mSSID, clusterId, pDBCon);
            mReturn.setClusterId(mClusterID);
            mReturn.setClusterKey(clusterId);

            // The final existence check depends on the starting key: the filesystem for creation,
            // the cache otherwise; neither ID is kept.
            if (pOperation.equals(ControlOperation.CACHE_CREATE)) {
                mChkVal = ChkVal.Filesystem;
                ExternalKeyManager.getFilesystemId(mSSID, filesystemId, pDBCon);
            } else if (pOperation.equals(ControlOperation.CACHE_MODIFY)
                    || pOperation.equals(ControlOperation.CACHE_REMOVE)
                    || pOperation.equals(ControlOperation.CACHE_CONTROL)) {
                mChkVal = ChkVal.Cache;
                ExternalKeyManager.getCacheId(mSSID, cacheId, pDBCon);
            }

            NAPI bAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(mSSID);
            mReturn.setDeviceConnection(bAPI);
            mReturn.setOperation(pOperation);
        } catch (InvalidDataException ide) {
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", pOpData, mLTH); //$NON-NLS-1$
        } catch (IDParseException idpEx) {
            String mChkID = null;
            // Parse failures report the key held for the current step: subsystem, cluster,
            // filesystem or cache.
            switch (mChkVal) {
                case Subsystem:
                    mChkID = mSSKey;
                    break;
                case Cluster:
                    mChkID = clusterId;
                    break;
                case Filesystem:
                    mChkID = filesystemId;
                    break;
                case Cache:
                    mChkID = cacheId;
                    break;
                default:
                    break;
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", mChkID, mLTH); //$NON-NLS-1$
        } catch (EntityNotFoundException mEX) {
            String mChkID = null;
            // Not-found keys: HWN021919E for the cluster, HWN021922E for the filesystem,
            // HWN021927E for the cache, HWN021657E otherwise, which covers the subsystem.
            switch (mChkVal) {
                case Cluster:
                    mChkID = "HWN021919E"; //$NON-NLS-1$
                    break;
                case Filesystem:
                    mChkID = "HWN021922E"; //$NON-NLS-1$
                    break;
                case Cache:
                    mChkID = "HWN021927E"; //$NON-NLS-1$
                    break;
                default:
                    mChkID = "HWN021657E"; //$NON-NLS-1$
                    break;
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, mChkID, mEX.getID(), mLTH);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Resolves a prepopulation request. Run starts from the cache key and also carries the policy
     * name; list starts from the cache key when one is given, otherwise from the filesystem key.
     * Every path looks up subsystem, cluster and filesystem, plus the cache whenever a cache key
     * is in play.
     */
    private PrepopOperationOD prepareOpData(PrepopData pOpData, ControlOperation pOperation,
                                            DBConnection pDBCon) throws InvalidParameterException {
        // Traced as preparePrepopOpData, which tells it apart from the other overloads in trace
        // output.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "preparePrepopOpData", new Object[] {pDBCon,
                                                                                        pOpData});
        PrepopOperationOD mReturn = new PrepopOperationOD(pOpData);
        ChkVal mChkVal = null;
        String mSSKey = null;
        String clusterId = null;
        String filesystemId = null;
        String cacheId = null;
        String[] keys = null;
        String policyName = null;
        try {
            // Here the request is validated before the required-field check, the reverse of the
            // other overloads that call checkRequiredParamter.
            pOpData.validate();
            checkRequiredParamter(pOpData, pOperation, mLTH);

            if (pOperation.equals(ControlOperation.PREPOP_RUN)) {
                cacheId = pOpData.getCacheId();
                policyName = pOpData.getPolicyName();
                mChkVal = ChkVal.Cache;
                keys = ExternalKeyConverter.obtainCacheKeyParts(cacheId, mLTH);
                mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromCache(cacheId, mLTH);
                mReturn.setCacheName(keys[0]);
                mReturn.setFilesystem(keys[1]);
                mReturn.setClusterName(keys[2]);
                // The filesystem key is rebuilt from the cache parts: parts c1, gpfs0 and clA with
                // subsystem key K give cluster key "clA+K" and filesystem key "gpfs0+clA+K" for
                // the final filesystem lookup.
                clusterId = keys[2] + "+" + mSSKey; //$NON-NLS-1$
                filesystemId = keys[1] + "+" + clusterId; //$NON-NLS-1$
                mReturn.setPolicyName(policyName);
            } else if (pOperation.equals(ControlOperation.PREPOP_LIST)) {
                cacheId = pOpData.getCacheId();
                filesystemId = pOpData.getFilesystemId();

                // A cache key takes precedence when both keys are present; the caller's filesystem
                // key is then replaced by the one rebuilt from the cache key.
                if (cacheId != null) {
                    mChkVal = ChkVal.Cache;
                    keys = ExternalKeyConverter.obtainCacheKeyParts(cacheId, mLTH);
                    mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromCache(cacheId, mLTH);
                    mReturn.setCacheName(keys[0]);
                    mReturn.setFilesystem(keys[1]);
                    mReturn.setClusterName(keys[2]);
                    clusterId = keys[2] + "+" + mSSKey; //$NON-NLS-1$
                    filesystemId = keys[1] + "+" + clusterId; //$NON-NLS-1$
                } else if (filesystemId == null) {
                    // Both keys null was already rejected by checkRequiredParamter; this branch
                    // reports the same condition with key HWN020003E and field name filesystem.
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020003E", "filesystem", mLTH); //$NON-NLS-1$
                } else {
                    // Filesystem-only listing: part 0 is the filesystem name, part 1 the cluster
                    // name, and the caller's filesystem key is used as given for the lookup below.
                    mChkVal = ChkVal.Filesystem;
                    keys = ExternalKeyConverter.obtainFilesystemKeyParts(filesystemId, mLTH);
                    mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromFilesystem(filesystemId, mLTH);
                    mReturn.setFilesystem(keys[0]);
                    mReturn.setClusterName(keys[1]);
                    clusterId = keys[1] + "+" + mSSKey; //$NON-NLS-1$
                }

            }
            mChkVal = ChkVal.Subsystem;
            // The subsystem ID from this lookup scopes the cluster, cache and filesystem lookups.
            mReturn.setStorageSubsystem(ExternalKeyManager.getStorageSubsystem(mSSKey, pDBCon));
            int mSSID = mReturn.getStorageSubsystem().getSubsystemId();

            mChkVal = ChkVal.Cluster;
            int mClusterID = ExternalKeyManager.getClusterId(mSSID, clusterId, pDBCon);
            mReturn.setClusterId(mClusterID);
            mReturn.setClusterKey(clusterId);

            // Checked only when a cache key was used; a filesystem-only listing skips it.
            if (cacheId != null) {
                mChkVal = ChkVal.Cache;
                ExternalKeyManager.getCacheId(mSSID, cacheId, pDBCon);
            }

            // The filesystem lookup runs on every path, with either the rebuilt key or the
            // caller's key.
            mChkVal = ChkVal.Filesystem;
            ExternalKeyManager.getFilesystemId(mSSID, filesystemId, pDBCon);

            NAPI bAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(mSSID);
            mReturn.setDeviceConnection(bAPI);
            mReturn.setOperation(pOperation);
        } catch (InvalidDataException ide) {
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", pOpData, mLTH); //$NON-NLS-1$
        } catch (IDParseException idpEx) {
            String mChkID = null;
            // Parse failures report the key held for the current step, as in the cache overload.
            switch (mChkVal) {
                case Subsystem:
                    mChkID = mSSKey;
                    break;
                case Cluster:
                    mChkID = clusterId;
                    break;
                case Filesystem:
                    mChkID = filesystemId;
                    break;
                case Cache:
                    mChkID = cacheId;
                    break;
                default:
                    break;
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, "HWN020003E", mChkID, mLTH); //$NON-NLS-1$
        } catch (EntityNotFoundException mEX) {
            String mChkID = null;
            // Same not-found mapping as the cache overload: cluster, filesystem, cache, otherwise
            // the subsystem key.
            switch (mChkVal) {
                case Cluster:
                    mChkID = "HWN021919E"; //$NON-NLS-1$
                    break;
                case Filesystem:
                    mChkID = "HWN021922E"; //$NON-NLS-1$
                    break;
                case Cache:
                    mChkID = "HWN021927E"; //$NON-NLS-1$
                    break;
                default:
                    mChkID = "HWN021657E"; //$NON-NLS-1$
                    break;
            }
            throw DiskMessageHelper.getInvalidParameterException(
                                                                 1, mChkID, mEX.getID(), mLTH);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Takes a list of DiskOperations and categorizes them
     * by deviceType and subsystemId
     *
     * @param pOpData    List of DiskOperations
     * @return  Map&lt;StorageSubsystemType, Map&lt;Integer subsystemId,
     *                               List &lt;?&gt;
     */
    private Map<StorageSubsystemType, Map<Integer,
                        List<? extends DiskManagerOperation>>> categorize(
                                                                     List<? extends DiskManagerOperation> pOpData) {
        // The outer key is the device type and the inner key the subsystem ID; the controller
        // receives this nesting.
        Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> mReturn =
                         new HashMap<StorageSubsystemType, Map<Integer,
                                                List<? extends DiskManagerOperation>>>();

        // Grouping by subsystem happens first, so each list below belongs to one subsystem.
        Map<Integer, List<? extends DiskManagerOperation>> mSortedList = sortBySS(pOpData);
        for (Integer bSSID : mSortedList.keySet()) {
            List<? extends DiskManagerOperation> bDevlist = mSortedList.get(bSSID);

            // Only non-empty groups are placed in the result.
            if (bDevlist != null && bDevlist.size() > 0) {
                Map<Integer, List<? extends DiskManagerOperation>> bCatMap = null;
                StorageSubsystemType bSSType = null;

                // The device type is taken from the group's first operation alone; groups without
                // a native connection are filed under OTHER.
                if (bDevlist.get(0).usesNativeConnection()) {
                    NAPI bAPI = (NAPI) bDevlist.get(0).getDeviceConnection();
                    bSSType = bAPI.getDeviceType();
                } else {
                    bSSType = StorageSubsystemType.OTHER;
                }
                // Inner maps are created on first use of a device type; for example operations on
                // subsystems 5 and 9 that report the same type end up as two entries in one inner
                // map.
                bCatMap = mReturn.get(bSSType);
                if (bCatMap == null) {
                    bCatMap = new HashMap<Integer, List<? extends DiskManagerOperation>>();
                    mReturn.put(bSSType, bCatMap);
                }

                // Each subsystem ID appears once here because sortBySS already merged its
                // operations.
                bCatMap.put(bSSID, bDevlist);
            }
        }
        return mReturn;
    }


    /**
     * Sorts a list of DiskOperations by the subsystemIDs in the operation objects
     *
     * @param pOpData    List of DiskOperations
     * @return  Map&lt;Integer subsystemId, List &lt;DiskOperation&gt;&gt;
     */
    private Map<Integer, List<? extends DiskManagerOperation>> sortBySS(
                                                                   List<? extends DiskManagerOperation> pOpData) {
        // HashMap keyed by subsystem ID, so the order of groups is unspecified; within a group,
        // operations keep their input order.
        Map<Integer, List<? extends DiskManagerOperation>> mReturn =
                       new HashMap<Integer, List<? extends DiskManagerOperation>>();

        StorageSubsystem bSS;
        List<DiskManagerOperation> bSSList;

        for (DiskManagerOperation bOpData : pOpData) {
            bSS = bOpData.getStorageSubsystem();
            // The prepare methods set the subsystem before returning normally, so an operation
            // without one fails here with IllegalStateException rather than being grouped.
            if (null == bSS) {
                throw new IllegalStateException("Storage subsystem not yet set"); //$NON-NLS-1$
            }
            // The cast is needed to add to a list stored under a wildcard type; every list in this
            // map is created as an ArrayList of DiskManagerOperation just below.
            bSSList = (List<DiskManagerOperation>) mReturn.get(bSS.getSubsystemId());
            if (bSSList == null) {
                bSSList = new ArrayList<DiskManagerOperation>();
                // The int subsystem ID is boxed to an Integer key, so operations with equal IDs
                // share one list.
                mReturn.put(bSS.getSubsystemId(), bSSList);
            }
            bSSList.add(bOpData);
        }

        return mReturn;
    }

    /**
     * Closes the connection if one was obtained and is still open; null means getConnection
     * failed, so nothing is done. A SQLException from isClosed or close is rethrown as
     * TPCServerException with key HWN021503E.
     */
    private void finallyCheckConnection(DBConnection con, LogTraceHelper mLTH)
                                                                              throws TPCServerException {
        try {
            if (con != null && !con.isClosed()) {
                con.close();
            }
        } catch (SQLException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH); //$NON-NLS-1$
        }

    }

    /**
     * Checks the fields each export operation needs and throws on the first missing or conflicting
     * one, so one call reports one problem. Missing fields use key HWN020002E with a ChkVal label;
     * cluster and NFS position problems on change and remove use HWN021924E. Any other operation
     * throws UnsupportedOperationException.
     */
    private void checkRequiredParamter(ExportData pExportData, ControlOperation pOperation,
                                       LogTraceHelper pLTH)
                                                           throws MissingParameterException,
                                                           UnsupportedOperationException {
        switch (pOperation) {
            case EXPORT_CREATE:
                try {
                    if (pExportData.getName() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Export, pLTH); //$NON-NLS-1$
                    }
                    if (pExportData.getCluster() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Cluster, pLTH); //$NON-NLS-1$
                    }
                    if (pExportData.getPath() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Path, pLTH); //$NON-NLS-1$
                    }
                    // Example: CIFS state NO_VALUE with a CIFS option supplied is rejected under
                    // CIFS_Protocol; the NFS check below works the same way for the NFS client
                    // option.
                    if ((pExportData.getCIFS() == ExportData.ProtocolState.NO_VALUE)
                            && (pExportData.getCIFSOption() != null)) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.CIFS_Protocol, pLTH); //$NON-NLS-1$
                    }
                    if ((pExportData.getNFS() == ExportData.ProtocolState.NO_VALUE)
                            && (pExportData.getNFSClientOption() != null)) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.NFS_Protocol, pLTH); //$NON-NLS-1$
                    }
                    // An export with none of the six protocol states set is rejected under
                    // Protocol.
                    if (pExportData.getHTTP() == ExportData.ProtocolState.NO_VALUE
                            && pExportData.getFTP() == ExportData.ProtocolState.NO_VALUE
                            && pExportData.getSCP() == ExportData.ProtocolState.NO_VALUE
                            && pExportData.getCIFS() == ExportData.ProtocolState.NO_VALUE
                            && pExportData.getNFS() == ExportData.ProtocolState.NO_VALUE
                            && pExportData.getWSS() == ExportData.ProtocolState.NO_VALUE) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Protocol, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    // A getter failure names the whole request with HWN020002E instead of a single
                    // field.
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pExportData, pLTH); //$NON-NLS-1$
                }
                break;
            case EXPORT_CHANGE:
                try {
                    if (pExportData.getName() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Export, pLTH); //$NON-NLS-1$
                    }
                    // The label combines field and export name, for example "Export (share1)" for
                    // an export named share1.
                    if (pExportData.getCluster() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN021924E", "" + ChkVal.Export + " (" + pExportData.getName() + ")", pLTH); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // An NFS add position without an NFS add value, or a change position without a
                    // change value, is rejected by the literal field name.
                    if ((pExportData.getNFSAddPosition() != null)
                            && (pExportData.getNFSAdd() == null)) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN021924E", "nfsaddposition", pLTH); //$NON-NLS-1$
                    }
                    if ((pExportData.getNFSChangePosition() != null)
                            && (pExportData.getNFSChange() == null)) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN021924E", "nfschangeposition", pLTH); //$NON-NLS-1$
                    }
                    // A change must set something: with no active state and no protocol-related
                    // field, HWN021921E names the export.
                    if ((pExportData.getActive() == ExportData.ActiveState.NO_VALUE)
                            && (!isProtocolSet(pExportData))) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN021921E", pExportData.getName(), pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pExportData, pLTH); //$NON-NLS-1$
                }
                break;
            case EXPORT_REMOVE:
                try {
                    // Removal needs only the export name and cluster.
                    if (pExportData.getName() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Export, pLTH); //$NON-NLS-1$
                    }
                    if (pExportData.getCluster() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN021924E", "" + ChkVal.Export + " (" + pExportData.getName() + ")", pLTH); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pExportData, pLTH); //$NON-NLS-1$
                }
                break;
            default:
                throw new UnsupportedOperationException("Operation not supported: " + pOperation); //$NON-NLS-1$
        }
    }

    /**
     * Creation needs a name and a filesystem; modify, unlink and remove need the fileset key; link
     * needs the fileset key and a junction path, reported under Path. Checks stop at the first
     * missing field.
     */
    private void checkRequiredParamter(FilesetData pFilesetData, ControlOperation pOperation,
                                       LogTraceHelper pLTH)
                                                           throws MissingParameterException,
                                                           UnsupportedOperationException {
        switch (pOperation) {
            case FILESET_CREATE:
                try {
                    if (pFilesetData.getName() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Fileset, pLTH); //$NON-NLS-1$
                    }
                    if (pFilesetData.getFilesystem() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Filesystem, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pFilesetData, pLTH); //$NON-NLS-1$
                }
                break;
            case FILESET_MODIFY:
            case FILESET_UNLINK:
            case FILESET_REMOVE:
                try {
                    if (pFilesetData.getFileset() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Fileset, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pFilesetData, pLTH); //$NON-NLS-1$
                }
                break;
            case FILESET_LINK:
                try {
                    if (pFilesetData.getFileset() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Fileset, pLTH); //$NON-NLS-1$
                    }
                    if (pFilesetData.getJunctionPath() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Path, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pFilesetData, pLTH); //$NON-NLS-1$
                }
                break;
            default:
                throw new UnsupportedOperationException("Operation not supported: " + pOperation); //$NON-NLS-1$
        }
    }

    /**
     * Creation needs a name and a cluster; change, mount, unmount and remove need only the
     * filesystem key. Any other operation throws UnsupportedOperationException.
     */
    private void checkRequiredParamter(FilesystemData pFilesystemData,
                                       ControlOperation pOperation, LogTraceHelper pLTH)
                                                                                        throws MissingParameterException,
                                                                                        UnsupportedOperationException {
        switch (pOperation) {
            case FILESYSTEM_CREATE:
                try {
                    if (pFilesystemData.getName() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Filesystem, pLTH); //$NON-NLS-1$
                    }
                    if (pFilesystemData.getCluster() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Cluster, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pFilesystemData, pLTH); //$NON-NLS-1$
                }
                break;
            case FILESYSTEM_CHANGE:
            case FILESYSTEM_MOUNT:
            case FILESYSTEM_UNMOUNT:
            case FILESYSTEM_REMOVE:
                try {
                    if (pFilesystemData.getFilesystem() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Filesystem, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pFilesystemData, pLTH); //$NON-NLS-1$
                }
                break;
            default:
                throw new UnsupportedOperationException("Operation not supported: " + pOperation); //$NON-NLS-1$
        }
    }

    /**
     * Creation needs name, path, cluster key and clients; modify and remove need the cache source
     * key. Checks stop at the first missing field, so a request lacking both name and path reports
     * only CacheSource.
     */
    private void checkRequiredParamter(CacheSourceData pCacheSourceData,
                                       ControlOperation pOperation, LogTraceHelper pLTH)
                                                                                        throws MissingParameterException,
                                                                                        UnsupportedOperationException {
        switch (pOperation) {
            case CACHESOURCE_CREATE:
                try {
                    if (pCacheSourceData.getName() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.CacheSource, pLTH); //$NON-NLS-1$
                    }
                    if (pCacheSourceData.getPath() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Path, pLTH); //$NON-NLS-1$
                    }
                    if (pCacheSourceData.getClusterId() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Cluster, pLTH); //$NON-NLS-1$
                    }
                    if (pCacheSourceData.getClients() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Client, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pCacheSourceData, pLTH); //$NON-NLS-1$
                }
                break;
            case CACHESOURCE_MODIFY:
            case CACHESOURCE_REMOVE:
                try {
                    if (pCacheSourceData.getCacheSourceId() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.CacheSource, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pCacheSourceData, pLTH); //$NON-NLS-1$
                }
                break;
            default:
                throw new UnsupportedOperationException("Operation not supported: " + pOperation); //$NON-NLS-1$
        }
    }

    /**
     * Only a null node ID array is rejected here; the array's length and contents are not
     * examined.
     */
    private void checkRequiredParamter(CacheNodeData pCacheNodeData, ControlOperation pOperation,
                                       LogTraceHelper pLTH)
                                                           throws MissingParameterException,
                                                           UnsupportedOperationException {
        switch (pOperation) {
            case CACHENODE_CREATE:
            case CACHENODE_REMOVE:
                try {
                    if (pCacheNodeData.getNodeIds() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.CacheNode, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pCacheNodeData, pLTH); //$NON-NLS-1$
                }
                break;
            default:
                throw new UnsupportedOperationException("Operation not supported: " + pOperation); //$NON-NLS-1$
        }
    }

    /**
     * Creation needs name, path, filesystem key, home IP and remote path; modify, remove and
     * control need the cache key. Any other operation throws UnsupportedOperationException.
     */
    private void checkRequiredParamter(CacheData pCacheData, ControlOperation pOperation,
            LogTraceHelper pLTH)
                                throws MissingParameterException,
                                UnsupportedOperationException {
        switch (pOperation) {
            case CACHE_CREATE:
                try {
                    if (pCacheData.getName() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Cache, pLTH); //$NON-NLS-1$
                    }
                    if (pCacheData.getPath() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Path, pLTH); //$NON-NLS-1$
                    }
                    if (pCacheData.getFilesystemId() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Cluster, pLTH); //$NON-NLS-1$
                    }
                    if (pCacheData.getHomeIp() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.HomeIp, pLTH); //$NON-NLS-1$
                    }
                    if (pCacheData.getRemotePath() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.RemotePath, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pCacheData, pLTH); //$NON-NLS-1$
                }
                break;
            case CACHE_MODIFY:
            case CACHE_REMOVE:
            case CACHE_CONTROL:
                try {
                    if (pCacheData.getCacheId() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Cache, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pCacheData, pLTH); //$NON-NLS-1$
                }
                break;
            default:
                throw new UnsupportedOperationException("Operation not supported: " + pOperation); //$NON-NLS-1$
        }
    }

    /**
     * Run needs a cache key and a policy name; list needs at least one of the cache key and the
     * filesystem key, reported under Filesystem when both are absent.
     */
    private void checkRequiredParamter(PrepopData pPrepopData, ControlOperation pOperation,
            LogTraceHelper pLTH)
                                throws MissingParameterException,
                                UnsupportedOperationException {
        switch (pOperation) {
            case PREPOP_RUN:
                try {
                    if (pPrepopData.getCacheId() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Cache, pLTH); //$NON-NLS-1$
                    }
                    if (pPrepopData.getPolicyName() == null) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Policy, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pPrepopData, pLTH); //$NON-NLS-1$
                }
                break;
            case PREPOP_LIST:
                try {
                    if ((pPrepopData.getCacheId() == null)
                            && (pPrepopData.getFilesystemId() == null)) {
                        throw DiskMessageHelper.getInvalidParameterException(
                                                                             1, "HWN020002E", ChkVal.Filesystem, pLTH); //$NON-NLS-1$
                    }
                } catch (InvalidDataException ide) {
                    throw DiskMessageHelper.getInvalidParameterException(
                                                                         1, "HWN020002E", pPrepopData, pLTH); //$NON-NLS-1$
                }
                break;
            default:
                throw new UnsupportedOperationException("Operation not supported: " + pOperation); //$NON-NLS-1$
        }
    }

    /**
     * True when any of the HTTP, FTP, SCP, NFS or CIFS states differs from NO_VALUE, or any NFS
     * add, remove, change, position or client option value or the CIFS option is present; the
     * EXPORT_CHANGE check uses it to reject a change request that sets nothing.
     */
    private boolean isProtocolSet(ExportData data) throws InvalidDataException {
        boolean isProtocolSet = false;
        if (data.getHTTP() != ExportData.ProtocolState.NO_VALUE
                || data.getFTP() != ExportData.ProtocolState.NO_VALUE
                || data.getSCP() != ExportData.ProtocolState.NO_VALUE
                || data.getNFS() != ExportData.ProtocolState.NO_VALUE
                || data.getCIFS() != ExportData.ProtocolState.NO_VALUE || data.getNFSAdd() != null
                || data.getNFSRemove() != null || data.getNFSChange() != null
                || data.getNFSAddPosition() != null || data.getNFSChangePosition() != null
                || data.getNFSClientOption() != null || data.getCIFSOption() != null) {
            isProtocolSet = true;
        }
        return isProtocolSet;
    }
}
