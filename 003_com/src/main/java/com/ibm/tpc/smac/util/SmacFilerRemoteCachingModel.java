package com.ibm.tpc.smac.util;

import java.util.Set;

/**
 * A filer model holding the home cluster and the read only clusters of a remote caching setup.
 * 
 *
 */
public class SmacFilerRemoteCachingModel extends SmacFilerModel {
  /** Home cluster of this file system */
  SmacFilerModel homeCluster;
  /** Read only clusters of the cache system */
  Set<SmacFilerModel> readOnlyClusters;

  /**
   * @param pFilerAutoId
   *          used as super class constructor
   */
  public SmacFilerRemoteCachingModel(int pFilerAutoId) {
    // homeCluster and readOnlyClusters stay null until their setters are called.
    super(pFilerAutoId);
  }

  public SmacFilerModel getHomeCluster() {
    return homeCluster;
  }

  public void setHomeCluster(SmacFilerModel pHomeCluster) {
    this.homeCluster = pHomeCluster;
  }

  public Set<SmacFilerModel> getReadOnlyClusters() {
    return readOnlyClusters;
  }

  /**
   * Keeps the caller's set by reference, not a copy.
   */
  public void setReadOnlyClusters(Set<SmacFilerModel> pReadOnlyClusters) {
    this.readOnlyClusters = pReadOnlyClusters;
  }

  @Override
  public String toString() {
    // Throws NullPointerException if the home cluster or the read-only set has not been set.
    // Read-only entries are appended without separators.
    StringBuffer sb = new StringBuffer();
    sb.append("Home Cluster: ").append(homeCluster.toString()).append("\n");
    sb.append("ReadOnly Clusters: ").append("\n");
    for (SmacFilerModel rCluster : readOnlyClusters) {
      sb.append(rCluster.toString());
    }
    return sb.toString();
  }
}
