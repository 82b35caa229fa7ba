/*
 * Declares a query contract over NAS storage objects: clusters, nodes, NSDs, storage pools,
 * filesystems, filesets, quotas, exports, caches and cache sources. Each kind has one or more
 * listing methods that take the ID of a containing or related object plus a HashMap and return
 * String IDs. Each kind also has an attribute method that takes an array of those IDs and returns
 * an array of HashMaps. Callers therefore list IDs first and then fetch attributes, often feeding
 * an ID of one kind into another kind's listing call. Every method declares the same four
 * exceptions, so callers handle remote, server and parameter failures uniformly.
 */
package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.HashMap;

public interface INASReportingService
{
    //
    //Cluster methods
    //
    public String[] getClustersForSubsystem(String storageSubsystemID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Takes an array of cluster IDs, such as those from getClustersForSubsystem, so several
     * clusters are fetched in one call.
     */
    public HashMap[] getClusterAttributes(String[] clusterIDs) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    //
    // Node methods
    //
    public String[] getNodesForCluster(String clusterID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Node IDs come from getNodesForCluster, so getting node attributes takes a cluster ID first.
     */
    public HashMap[] getNodeAttributes(String[] nodeIDs) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    //
    //NSD methods
    //
    public String[] getNSDsForSubsystem(String storageSubsystemID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * NSDs can be listed from three starting points: subsystem, pool or filesystem.
     */
    public String[] getNSDsForPool(String storagePoolID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Together with getFilesystemsForNSD, this lets a caller move between filesystems and NSDs in
     * either direction.
     */
    public String[] getNSDsForFilesystem(String filesystemID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    public HashMap[] getNSDAttributes(String[] nsdIDs) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    //
    //GPFS Storage Pool methods
    //
    public String[] getPoolsForSubsystem(String storageSubsystemID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Paired with getFilesystemsForPool, so pools and filesystems can each be reached from the
     * other.
     */
    public String[] getPoolsForFilesystem(String filesystemID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    public HashMap[] getPoolAttributes(String[] poolIDs) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    //
    // Filesystem methods
    //
    public String[] getFilesystemsForCluster(String clusterID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Filesystems are reachable from a cluster, a pool or an NSD.
     */
    public String[] getFilesystemsForPool(String storagePoolID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    public String[] getFilesystemsForNSD(String nsdID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Accepts filesystem IDs from any of the three filesystem listing methods.
     */
    public HashMap[] getFilesystemAttributes(String[] filesystemIDs) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    //
    //Fileset methods
    //
    public String[] getFilesetsForFilesystem(String filesystemID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Fileset IDs are only listed per filesystem, so a filesystem ID is needed before fileset
     * attributes can be read.
     */
    public HashMap[] getFilesetAttributes(String[] filesetIDs) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    //
    // Quota methods
    //
    public String[] getQuotasForSubsystem(String storageSubsystemID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Quotas can be listed for a whole subsystem or narrowed to one filesystem.
     */
    public String[] getQuotasForFilesystem(String filesystemID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    public HashMap[] getQuotaAttributes(String[] quotaIDs) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    //
    // Export methods
    //
    public String[] getExportsForCluster(String clusterID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Exports can be listed per cluster or per filesystem, and both lists feed
     * getExportAttributes.
     */
    public String[] getExportsForFilesystem(String filesystemID, HashMap properties) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    public HashMap[] getExportAttributes(String[] nasExportIDs) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    //
    // AFM cache methods
    //
    public String[] getCaches(String filesystemID, HashMap attributes) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /** One HashMap per cache ID from getCaches. */
    public HashMap[] getCacheAttributes(String[] cacheIDs) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Unlike getCaches, which takes a filesystem ID, this listing takes a cluster ID; its map
     * parameter is named attributes, not properties.
     */
    public String[] getCacheSources(String clusterID, HashMap attributes) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /** One HashMap per cache source ID from getCacheSources. */
    public HashMap[] getCacheSourceAttributes(String[] cacheSourceIDs) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
}
