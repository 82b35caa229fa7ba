/*
 * Collects the writer cluster, home cluster and remote-copy clusters of a WAN caching setup, each
 * as an IP with an optional autoID, and turns them into storage-system SMACCPResource objects.
 * Callers fill in IPs and autoIDs through the setters, can test completeness with
 * checkAllAutoIDsFilledIn, and then call buildCPResourceList. Only remote-copy clusters with a
 * positive autoID become resources.
 */
package com.ibm.tpc.smac.util;

import com.ibm.tpc.smac.api.SMACCPResource;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used as container to collect and preserve configuration information required to set up
 * WAN Caching. It can be converted to provisioning object instances.
 * 
 *
 */
public class SMACWANCachingConfig {

  /**
   * writerCluster and homeCluster are created by their first setter call, so every writer and home
   * getter below throws NullPointerException until they are set.
   */
  private Cluster writerCluster; //the write cluster of the file system.
  private Cluster homeCluster; //the home cluster of the file system.
  private List<Cluster> remoteCopyClusters = new ArrayList<Cluster>();

  /**
   * An inner (non-static) class, so each instance belongs to an enclosing config; autoID stays
   * null when the IP-only constructor is used.
   */
  public class Cluster {
    private String clusterIP;
    private Integer autoID;

    public Cluster(String pClusterIP, int pAutoID) {
      this.clusterIP = pClusterIP;
      this.autoID = pAutoID;
    }

    public Cluster(String pClusterIP) {
      this.clusterIP = pClusterIP;
    }

    public String getClusterIP() {
      return clusterIP;
    }

    /**
     * The return unboxes autoID, so call this only after an autoID has been set.
     */
    public int getClusterAutoID() {
      return autoID;
    }

    public void setClusterAutoID(int pAutoID) {
      autoID = pAutoID;
    }
  }

  public Cluster getWriterCluster() {
    return writerCluster;
  }

  public Cluster getHomeCluster() {
    return homeCluster;
  }

  /**
   * Returns the internal list itself, so changes the caller makes alter this config.
   */
  public List<Cluster> getRemoteCopyClusters() {
    return remoteCopyClusters;
  }

  public String getHomeClusterIP() {
    return homeCluster.clusterIP;
  }

  public void setHomeClusterIP(String pHomeClusterIP) {
    // Creating the cluster lazily lets the IP and the autoID be set in either order on the same
    // home cluster.
    if (homeCluster == null) homeCluster = new Cluster(null);
    homeCluster.clusterIP = pHomeClusterIP;
  }

  public int getHomeClusterAutoID() {
    return homeCluster.autoID;
  }

  public void setHomeClusterAutoID(int pAutoID) {
    if (homeCluster == null) homeCluster = new Cluster(null);
    homeCluster.autoID = pAutoID;
  }

  public String getWriterClusterIP() {
    return writerCluster.clusterIP;
  }

  public void setWriterClusterIP(String pWriterClusterIP) {
    if (writerCluster == null) writerCluster = new Cluster(null);
    writerCluster.clusterIP = pWriterClusterIP;
  }

  public int getWriterClusterAutoID() {
    return writerCluster.autoID;
  }

  public void setWriterClusterAutoID(int pAutoID) {
    if (writerCluster == null) writerCluster = new Cluster(null);
    writerCluster.autoID = pAutoID;
  }

  public List<String> getRemoteCopyClusterIPs() {
    List<String> remoteCopyClusterIPs = new ArrayList<String>();

    for (Cluster remoteCopyCluster : remoteCopyClusters) {
      remoteCopyClusterIPs.add(remoteCopyCluster.clusterIP);
    }
    return remoteCopyClusterIPs;
  }

  /**
   * Appends rather than replaces: passing [a, b] twice leaves four remote-copy clusters.
   */
  public void setRemoteCopyClusterIPs(List<String> pRemoteCopyClusterIPs) {
    for (String remoteCopyClusterIP : pRemoteCopyClusterIPs) {
      remoteCopyClusters.add(new Cluster(remoteCopyClusterIP));
    }
  }

  public List<Integer> getRemoteCopyClusterAutoIDs() {
    List<Integer> remoteCopyClusterIDs = new ArrayList<Integer>();

    for (Cluster remoteCopyCluster : remoteCopyClusters) {
      // clusters created from an IP only have no autoID yet
      if (remoteCopyCluster.autoID != null && remoteCopyCluster.autoID > 0)
        remoteCopyClusterIDs.add(remoteCopyCluster.autoID);
    }
    return remoteCopyClusterIDs;
  }

  public void addRemoteCopyClusterIP(String pRemoteCopyClusterIP) {
    remoteCopyClusters.add(new Cluster(pRemoteCopyClusterIP));
  }

  public List<String> getAllClusterIps() {
    List<String> allIpList = new ArrayList<String>();
    // The order is home, writer, then remote copies, while buildCPResourceList puts the writer
    // first.
    allIpList.add(getHomeClusterIP());
    allIpList.add(getWriterClusterIP());
    allIpList.addAll(getRemoteCopyClusterIPs());

    return allIpList;
  }

  public boolean checkAllAutoIDsFilledIn() {
    // The size comparison works because the autoID list drops null and non-positive IDs: three
    // remote IPs with autoIDs 5, null and 7 give 3 versus 2, so the result is false. Writer and
    // home autoIDs must be set first, since both are unboxed here.
    if (writerCluster.autoID > 0 && homeCluster.autoID > 0 && getRemoteCopyClusterIPs().size() == getRemoteCopyClusterAutoIDs().size())
      return true;

    return false;
  }

  public SMACCPResource buildCPResourceObjForWriterCluster() {
    SMACCPResource aSMACCPResource = new SMACCPResource(getWriterClusterAutoID(), SMACCPResource.CPResourceType.STORAGE_SYSTEM);
    return aSMACCPResource;
  }

  public SMACCPResource buildCPResourceObjForHomeCluster() {
    SMACCPResource aSMACCPResource = new SMACCPResource(getHomeClusterAutoID(), SMACCPResource.CPResourceType.STORAGE_SYSTEM);
    return aSMACCPResource;
  }

  public List<SMACCPResource> buildCPResourceObjForReadClusters() {
    List<SMACCPResource> aSMACCPResourceList = new ArrayList<SMACCPResource>();
    SMACCPResource aSMACCPResource = null;
    // Iterates only positive autoIDs, so a remote cluster without one produces no resource and
    // this list can be shorter than the remote IP list.
    for (Integer autoID : getRemoteCopyClusterAutoIDs()) {
      aSMACCPResource = new SMACCPResource(autoID.intValue(), SMACCPResource.CPResourceType.STORAGE_SYSTEM);
      aSMACCPResourceList.add(aSMACCPResource);
    }
    return aSMACCPResourceList;
  }

  public List<SMACCPResource> buildCPResourceList() {
    List<SMACCPResource> aSMACCPResourceList = new ArrayList<SMACCPResource>();
    // The order is writer, then home, then read clusters; callers that rely on position get this
    // order.
    aSMACCPResourceList.add(this.buildCPResourceObjForWriterCluster());
    aSMACCPResourceList.add(this.buildCPResourceObjForHomeCluster());
    aSMACCPResourceList.addAll(this.buildCPResourceObjForReadClusters());

    return aSMACCPResourceList;
  }

}
