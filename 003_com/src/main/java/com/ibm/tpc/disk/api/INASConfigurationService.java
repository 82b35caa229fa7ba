package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.List;

/**
 * This interface handles methods related to NAS configuration.
 */
public interface INASConfigurationService {

    /**
     * Export file systems and wait for the result. The collection of export data beans will be processed depending depending on
     * the NAS subsystem type that each export applies to.
     * @param exports - a collection ExportData beans, one for each NAS share to be exported
     * @return a TPCAsyncResult containing the result of the export operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult createExports(List<ExportData> exports) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;

    /**
     * Modifies the export protocol on file systems and wait for the result. The collection of export data beans will be processed depending depending on
     * the NAS subsystem type.
     * @param exports - a collection ExportData beans, one for each NAS share to be re-configured
     * @return a TPCAsyncResult containing the result of the modify operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult modifyExports(List<ExportData> exports) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Remove the export protocol on file systems and wait for the result. The collection of export data beans will be processed depending depending on
     * the NAS subsystem type.
     * @param exports - a collection ExportData beans, one for each NAS share/export to be re-configured
     * @return a TPCAsyncResult containing the result of the remove operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult removeExports(List<ExportData> exports) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Set the file system quota on file systems and wait for the result.
     * @param quotas - a collection QuotaData beans, one for each NAS file system to which a quota is to be applied
     * @return a TPCAsyncResult containing the result of the set quota operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult setQuotas(List<QuotaData> quotas) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Check the file system quota on file systems and wait for the result. Upon success, this method returns a list of quotas that
     * satisfies the input set of queries. Each quota returned in the result contains the current quota settings for the corresponding
     * file system in the query.
     * @param quotas - a collection QuotaData beans, one for each NAS file system for which quota information is requested
     * @return a TPCAsyncResult containing the result of the get quota operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult checkQuotas(List<QuotaData> quotas) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Create filesets for each fileset specified in the given collection and wait for the result. Upon success this method creates one or more filesets on NAS file systems.
     * @param filesets - a collection FilesetData beans, one for each file set that is to be created
     * @return a TPCAsyncResult containing the result of the create filesets operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult createFilesets(List<FilesetData> filesets) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Remove filesets and wait for the result.
     * @param filesets - a collection FilesetData beans, one for each file set that is to be removed
     * @return a TPCAsyncResult containing the result of the remove filesets operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult removeFilesets(List<FilesetData> filesets) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Modify the filesets in the given collection and wait for the result. Depending on the NAS subsystem, the quota or expiration date may be changed.
     * @param filesets - a collection FilesetData beans, one for each file set that is to be modified
     * @return a TPCAsyncResult containing the result of the modify filesets operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult modifyFilesets(List<FilesetData> filesets) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Link filesets and wait for the result.
     * @param filesets - a collection FilesetData beans, one for each file set to be linked to a file system
     * @return a TPCAsyncResult containing the result of the link filesets operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult linkFilesets(List<FilesetData> filesets) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Unlink filesets and wait for the result.
     * @param filesets - a collection FilesetData beans, one for each file set to be unlinked from a file system
     * @return a TPCAsyncResult containing the result of the unlink filesets operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult unlinkFilesets(List<FilesetData> filesets) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Create filesystems and wait for the result.
     * @param filesystems - a collection FilesystemData beans, one for each file system to be created
     * @return a TPCAsyncResult containing the result of the create filesystems operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult createFilesystems(List<FilesystemData> filesystems) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Modify filesystems and wait for the result.
     * @param filesystems - a collection FilesystemData beans, one for each file system to be modified
     * @return a TPCAsyncResult containing the result of the modify filesystems operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult modifyFilesystems(List<FilesystemData> filesystems) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Mount filesystems and wait for the result.
     * @param filesystems - a collection FilesystemData beans, one for each file system to be mounted
     * @return a TPCAsyncResult containing the result of the mount filesystems operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult mountFilesystems(List<FilesystemData> filesystems) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Unmount filesystems and wait for the result.
     * @param filesystems - a collection FilesystemData beans, one for each file system to be unmounted
     * @return a TPCAsyncResult containing the result of the unmount filesystems operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult unmountFilesystems(List<FilesystemData> filesystems) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Remove filesystems and wait for the result.
     * @param filesystems - a collection FilesystemData beans, one for each file system to be removed
     * @return a TPCAsyncResult containing the result of the remove filesystems operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult removeFilesystems(List<FilesystemData> filesystems) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Create cache sources and wait for the result.
     * @param exportPoints - a collection CacheSourceData beans describing the cache sources to be created
     * @return a TPCAsyncResult containing the result of the create cache sources operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult createCacheSources(List<CacheSourceData> exportPoints) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Modify cache sources and wait for the result.
     * @param exportPoints - a collection CacheSourceData beans describing the cache sources to be modified
     * @return a TPCAsyncResult containing the result of the modify cache sources operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult modifyCacheSources(List<CacheSourceData> exportPoints) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Remove cache sources and wait for the result.
     * @param exportPoints - a collection CacheSourceData beans describing the cache sources to be removed
     * @return a TPCAsyncResult containing the result of the remove cache sources operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult removeCacheSources(List<CacheSourceData> exportPoints) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Create cache nodes and wait for the result.
     * @param nodes -- a collection CacheNodeData beans describing the cache nodes to be created
     * @return a TPCAsyncResult containing the result of the create cache nodes operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult createCacheNodes(List<CacheNodeData> nodes) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Remove cache nodes and wait for the result.
     * @param nodes -- a collection CacheNodeData beans describing the cache nodes to be removed
     * @return a TPCAsyncResult containing the result of the remove cache nodes operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult removeCacheNodes(List<CacheNodeData> nodes) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Create caches and wait for the result.
     * @param caches -- a collection CacheData beans describing the caches to be created
     * @return a TPCAsyncResult containing the result of the create cache operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult createCaches(List<CacheData> caches) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Modify caches and wait for the result.
     * @param caches -- a collection CacheData beans describing the caches to be modified
     * @return a TPCAsyncResult containing the result of the modify cache operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult modifyCaches(List<CacheData> caches) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Remove caches and wait for the result.
     * @param caches -- a collection CacheData beans describing the caches to be removed
     * @return a TPCAsyncResult containing the result of the remove cache operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult removeCaches(List<CacheData> caches) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;


    /**
     * Control caches and wait for the result.
     * @param caches -- a collection CacheData beans describing the caches to be controled
     * @return a TPCAsyncResult containing the result of the control cache operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult controlCaches(List<CacheData> caches) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;

    /**
     * List prepopulation modes and wait for the result.
     * @param prepopData -- a list of PrepopData objects
     * @return a TPCAsyncResult containing the result of the listing prepop mode
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult listPrepop(List<PrepopData> prepopData) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;

    /**
     * Prepopulate caches and wait for the result.
     * @param prepopData -- a list of PrepopData objects
     * @return a TPCAsyncResult containing the result of the prepop operation
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     */
    public TPCAsyncResult runPrepop(List<PrepopData> prepopData) throws TPCServerException,
                                                                  InvalidParameterException, MissingParameterException;

}
