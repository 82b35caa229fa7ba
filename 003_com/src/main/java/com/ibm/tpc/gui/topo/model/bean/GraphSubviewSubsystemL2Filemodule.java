/*
 * Holds primary and V2 pairs of counts for one graph entity, one pair for each of seven kinds of
 * item, each counted as a total and as an abnormal number. The plain setters fill the primary
 * counts. merge copies another instance's primary counts into this object's V2 fields without
 * touching its own primary ones. clone and toString_helper deal only in primary counts, so V2
 * values exist only on an object that has been merged or set directly. The nested ID binds ids
 * made through its public constructors to TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewSubsystemL2Filemodule extends GraphEntity {

  /**
   * Type descriptor used by the public ID constructors; the false flag is passed to
   * GraphEntity.Type as given.
   */
  public static final GraphEntity.Type TYPE = new GraphEntity.Type(
    "GraphSubviewSubsystemL2Filemodule",
    false
  );

  /**
   * Boxed primary count, so null means not set; its V2 partner below is written by merge.
   */
  protected Integer NumOfClusters;
  /**
   * Filled from another instance's NumOfClusters during merge, or by setNumOfClustersV2;
   * clone_helper does not carry it.
   */
  protected Integer NumOfClustersV2;
  protected Integer NumOfAbnormalClusters;
  protected Integer NumOfAbnormalClustersV2;
  /**
   * The remaining fields repeat the same pattern, a total and an abnormal count, each with a V2
   * copy; no code here checks that an abnormal count stays at or below its total.
   */
  protected Integer NumOfNodes;
  protected Integer NumOfNodesV2;
  protected Integer NumOfAbnormalNodes;
  protected Integer NumOfAbnormalNodesV2;
  protected Integer NumOfFilepools;
  protected Integer NumOfFilepoolsV2;
  protected Integer NumOfAbnormalFilepools;
  protected Integer NumOfAbnormalFilepoolsV2;
  protected Integer NumOfFilesystems;
  protected Integer NumOfFilesystemsV2;
  protected Integer NumOfAbnormalFilesystems;
  protected Integer NumOfAbnormalFilesystemsV2;
  protected Integer NumOfNSDs;
  protected Integer NumOfNSDsV2;
  protected Integer NumOfAbnormalNSDs;
  protected Integer NumOfAbnormalNSDsV2;
  protected Integer NumOfFilesets;
  protected Integer NumOfFilesetsV2;
  protected Integer NumOfAbnormalFilesets;
  protected Integer NumOfAbnormalFilesetsV2;
  protected Integer NumOfExports;
  protected Integer NumOfExportsV2;
  protected Integer NumOfAbnormalExports;
  protected Integer NumOfAbnormalExportsV2;

  /**
   * Yields an entity whose ID has a null id string but still carries TYPE.
   */
  public GraphSubviewSubsystemL2Filemodule() { this((String)null); }
  public GraphSubviewSubsystemL2Filemodule(String id) { this(new ID(id)); }
  /**
   * Takes the given ID as is, so an ID built with another type through the protected ID
   * constructor is not rejected here.
   */
  public GraphSubviewSubsystemL2Filemodule(GraphEntity.ID entityID) { super(entityID); }

  /**
   * Runs the base merge first, then sets each V2 count from the argument's primary count, leaving
   * this object's primary counts alone. Example: this.NumOfNodes=3 and o.NumOfNodes=5 give
   * NumOfNodes=3 and NumOfNodesV2=5; merging again replaces NumOfNodesV2 with the new argument's
   * value rather than adding to it. A null count in the argument clears the matching V2 field.
   */
  protected void merge(GraphEntity entity) {
    // Casting first means a different GraphEntity subclass fails with ClassCastException before
    // the base merge changes anything.
    GraphSubviewSubsystemL2Filemodule o = (GraphSubviewSubsystemL2Filemodule)entity;
    super.merge(entity);
    setNumOfClustersV2(o.NumOfClusters);
    setNumOfAbnormalClustersV2(o.NumOfAbnormalClusters);
    setNumOfNodesV2(o.NumOfNodes);
    setNumOfAbnormalNodesV2(o.NumOfAbnormalNodes);
    setNumOfFilepoolsV2(o.NumOfFilepools);
    setNumOfAbnormalFilepoolsV2(o.NumOfAbnormalFilepools);
    setNumOfFilesystemsV2(o.NumOfFilesystems);
    setNumOfAbnormalFilesystemsV2(o.NumOfAbnormalFilesystems);
    setNumOfNSDsV2(o.NumOfNSDs);
    setNumOfAbnormalNSDsV2(o.NumOfAbnormalNSDs);
    setNumOfFilesetsV2(o.NumOfFilesets);
    setNumOfAbnormalFilesetsV2(o.NumOfAbnormalFilesets);
    setNumOfExportsV2(o.NumOfExports);
    setNumOfAbnormalExportsV2(o.NumOfAbnormalExports);
  }

  /**
   * Extends the base text with name=value pairs for primary counts, each ending in a comma, so the
   * result has a trailing comma; V2 counts are left out and nulls print as null.
   */
  protected void toString_helper(StringBuffer sb) {
    super.toString_helper(sb);
    sb.append("NumOfClusters=" + NumOfClusters + ",");
    sb.append("NumOfAbnormalClusters=" + NumOfAbnormalClusters + ",");
    sb.append("NumOfNodes=" + NumOfNodes + ",");
    sb.append("NumOfAbnormalNodes=" + NumOfAbnormalNodes + ",");
    sb.append("NumOfFilepools=" + NumOfFilepools + ",");
    sb.append("NumOfAbnormalFilepools=" + NumOfAbnormalFilepools + ",");
    sb.append("NumOfFilesystems=" + NumOfFilesystems + ",");
    sb.append("NumOfAbnormalFilesystems=" + NumOfAbnormalFilesystems + ",");
    sb.append("NumOfNSDs=" + NumOfNSDs + ",");
    sb.append("NumOfAbnormalNSDs=" + NumOfAbnormalNSDs + ",");
    sb.append("NumOfExports=" + NumOfExports + ",");
    sb.append("NumOfAbnormalExports=" + NumOfAbnormalExports + ",");
  }

  /**
   * The id is cloned first, so the copy gets its own ID object, and clone_helper then copies the
   * field values onto it.
   */
  public Object clone() {
    GraphSubviewSubsystemL2Filemodule o = new GraphSubviewSubsystemL2Filemodule((ID)entityID.clone());
    clone_helper(o);
    return o;
  }

  /**
   * Copies every primary count onto the new object after the base copy, while the V2 counts remain
   * null on the copy. The Integer objects are shared, but Integer is immutable, so a setter call
   * on the copy leaves the source unchanged.
   */
  protected void clone_helper(GraphEntity entity) {
    super.clone_helper(entity);
    GraphSubviewSubsystemL2Filemodule o = (GraphSubviewSubsystemL2Filemodule)entity;
    o.setNumOfClusters(NumOfClusters);
    o.setNumOfAbnormalClusters(NumOfAbnormalClusters);
    o.setNumOfNodes(NumOfNodes);
    o.setNumOfAbnormalNodes(NumOfAbnormalNodes);
    o.setNumOfFilepools(NumOfFilepools);
    o.setNumOfAbnormalFilepools(NumOfAbnormalFilepools);
    o.setNumOfFilesystems(NumOfFilesystems);
    o.setNumOfAbnormalFilesystems(NumOfAbnormalFilesystems);
    o.setNumOfNSDs(NumOfNSDs);
    o.setNumOfAbnormalNSDs(NumOfAbnormalNSDs);
    o.setNumOfFilesets(NumOfFilesets);
    o.setNumOfAbnormalFilesets(NumOfAbnormalFilesets);
    o.setNumOfExports(NumOfExports);
    o.setNumOfAbnormalExports(NumOfAbnormalExports);
  }

  public Integer getNumOfClusters() { return NumOfClusters; }
  /**
   * Returns the value written by the last merge or setNumOfClustersV2 call, or null if neither has
   * run.
   */
  public Integer getNumOfClustersV2() { return NumOfClustersV2; }
  public void setNumOfClusters(Integer value) { NumOfClusters = value; }
  public void setNumOfClustersV2(Integer value) { NumOfClustersV2 = value; }

  public Integer getNumOfAbnormalClusters() { return NumOfAbnormalClusters; }
  public Integer getNumOfAbnormalClustersV2() { return NumOfAbnormalClustersV2; }
  public void setNumOfAbnormalClusters(Integer value) { NumOfAbnormalClusters = value; }
  public void setNumOfAbnormalClustersV2(Integer value) { NumOfAbnormalClustersV2 = value; }

  public Integer getNumOfNodes() { return NumOfNodes; }
  public Integer getNumOfNodesV2() { return NumOfNodesV2; }
  public void setNumOfNodes(Integer value) { NumOfNodes = value; }
  public void setNumOfNodesV2(Integer value) { NumOfNodesV2 = value; }

  public Integer getNumOfAbnormalNodes() { return NumOfAbnormalNodes; }
  public Integer getNumOfAbnormalNodesV2() { return NumOfAbnormalNodesV2; }
  public void setNumOfAbnormalNodes(Integer value) { NumOfAbnormalNodes = value; }
  public void setNumOfAbnormalNodesV2(Integer value) { NumOfAbnormalNodesV2 = value; }

  public Integer getNumOfFilepools() { return NumOfFilepools; }
  public Integer getNumOfFilepoolsV2() { return NumOfFilepoolsV2; }
  public void setNumOfFilepools(Integer value) { NumOfFilepools = value; }
  public void setNumOfFilepoolsV2(Integer value) { NumOfFilepoolsV2 = value; }

  public Integer getNumOfAbnormalFilepools() { return NumOfAbnormalFilepools; }
  public Integer getNumOfAbnormalFilepoolsV2() { return NumOfAbnormalFilepoolsV2; }
  public void setNumOfAbnormalFilepools(Integer value) { NumOfAbnormalFilepools = value; }
  public void setNumOfAbnormalFilepoolsV2(Integer value) { NumOfAbnormalFilepoolsV2 = value; }

  public Integer getNumOfFilesystems() { return NumOfFilesystems; }
  public Integer getNumOfFilesystemsV2() { return NumOfFilesystemsV2; }
  public void setNumOfFilesystems(Integer value) { NumOfFilesystems = value; }
  public void setNumOfFilesystemsV2(Integer value) { NumOfFilesystemsV2 = value; }

  public Integer getNumOfAbnormalFilesystems() { return NumOfAbnormalFilesystems; }
  public Integer getNumOfAbnormalFilesystemsV2() { return NumOfAbnormalFilesystemsV2; }
  public void setNumOfAbnormalFilesystems(Integer value) { NumOfAbnormalFilesystems = value; }
  public void setNumOfAbnormalFilesystemsV2(Integer value) { NumOfAbnormalFilesystemsV2 = value; }

  public Integer getNumOfNSDs() { return NumOfNSDs; }
  public Integer getNumOfNSDsV2() { return NumOfNSDsV2; }
  public void setNumOfNSDs(Integer value) { NumOfNSDs = value; }
  public void setNumOfNSDsV2(Integer value) { NumOfNSDsV2 = value; }

  public Integer getNumOfAbnormalNSDs() { return NumOfAbnormalNSDs; }
  public Integer getNumOfAbnormalNSDsV2() { return NumOfAbnormalNSDsV2; }
  public void setNumOfAbnormalNSDs(Integer value) { NumOfAbnormalNSDs = value; }
  public void setNumOfAbnormalNSDsV2(Integer value) { NumOfAbnormalNSDsV2 = value; }

  public Integer getNumOfFilesets() { return NumOfFilesets; }
  public Integer getNumOfFilesetsV2() { return NumOfFilesetsV2; }
  public void setNumOfFilesets(Integer value) { NumOfFilesets = value; }
  public void setNumOfFilesetsV2(Integer value) { NumOfFilesetsV2 = value; }

  public Integer getNumOfAbnormalFilesets() { return NumOfAbnormalFilesets; }
  public Integer getNumOfAbnormalFilesetsV2() { return NumOfAbnormalFilesetsV2; }
  public void setNumOfAbnormalFilesets(Integer value) { NumOfAbnormalFilesets = value; }
  public void setNumOfAbnormalFilesetsV2(Integer value) { NumOfAbnormalFilesetsV2 = value; }

  public Integer getNumOfExports() { return NumOfExports; }
  public Integer getNumOfExportsV2() { return NumOfExportsV2; }
  public void setNumOfExports(Integer value) { NumOfExports = value; }
  public void setNumOfExportsV2(Integer value) { NumOfExportsV2 = value; }

  public Integer getNumOfAbnormalExports() { return NumOfAbnormalExports; }
  public Integer getNumOfAbnormalExportsV2() { return NumOfAbnormalExportsV2; }
  public void setNumOfAbnormalExports(Integer value) { NumOfAbnormalExports = value; }
  public void setNumOfAbnormalExportsV2(Integer value) { NumOfAbnormalExportsV2 = value; }

  /**
   * Id class for this entity: the public constructors fix its type to TYPE, and the protected one
   * takes any GraphEntity.Type.
   */
  public static class ID extends GraphEntity.ID {

    public ID() { this((String)null); }
    public ID(String id) { this(TYPE, id); }
    protected ID(GraphEntity.Type entityType, String id) { super(entityType, id); }

    /**
     * Goes through the String constructor, so a cloned id carries TYPE and the same id string.
     */
    public Object clone() { return new ID((String)id); }

  }

}
