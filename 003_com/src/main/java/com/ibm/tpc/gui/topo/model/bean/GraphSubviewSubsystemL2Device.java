/*
 * Holds a set of counts and a virtualizer flag for one graph entity, keeping each value twice: a
 * primary field and a V2 field. The primary fields are filled through the plain setters, and they
 * are what clone and toString_helper carry. merge reads another instance's primary values and
 * stores them in this object's V2 fields, so after a merge both sets can be read side by side
 * through the getters. Identity comes from the nested ID, whose public constructors tie each id
 * string to TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewSubsystemL2Device extends GraphEntity {

  /**
   * Shared type descriptor that both public ID constructors pass on, so ids made that way carry
   * this type; the second argument goes to GraphEntity.Type unchanged.
   */
  public static final GraphEntity.Type TYPE = new GraphEntity.Type(
    "GraphSubviewSubsystemL2Device",
    false
  );

  /**
   * Primary flag, set by setIsVirtualizer and copied by clone_helper; it stays null until
   * something sets it.
   */
  protected Boolean IsVirtualizer;
  /**
   * Filled by merge from another instance's IsVirtualizer, or directly by its setter; clone_helper
   * and toString_helper leave it out.
   */
  protected Boolean IsVirtualizerV2;
  /**
   * The counts from here on come in primary and V2 pairs of boxed Integers, so null means never
   * set, and nothing in this class rejects negative values.
   */
  protected Integer NumOfExternalVolumes;
  protected Integer NumOfExternalVolumesV2;
  protected Integer NumOfAbnormalExternalVolumes;
  protected Integer NumOfAbnormalExternalVolumesV2;
  protected Integer NumOfDisks;
  protected Integer NumOfDisksV2;
  protected Integer NumOfAbnormalDisks;
  protected Integer NumOfAbnormalDisksV2;
  protected Integer NumOfPools;
  protected Integer NumOfPoolsV2;
  protected Integer NumOfAbnormalPools;
  protected Integer NumOfAbnormalPoolsV2;
  protected Integer NumOfVolumes;
  protected Integer NumOfVolumesV2;
  protected Integer NumOfAbnormalVolumes;
  protected Integer NumOfAbnormalVolumesV2;
  protected Integer NumOfExternalDisks;
  protected Integer NumOfExternalDisksV2;
  protected Integer NumOfAbnormalExternalDisks;
  protected Integer NumOfAbnormalExternalDisksV2;

  /**
   * Chains through the String constructor, giving an ID whose id string is null but whose type is
   * still TYPE.
   */
  public GraphSubviewSubsystemL2Device() { this((String)null); }
  public GraphSubviewSubsystemL2Device(String id) { this(new ID(id)); }
  /**
   * Accepts any GraphEntity.ID and hands it straight to GraphEntity, so no check ties it to this
   * class's TYPE.
   */
  public GraphSubviewSubsystemL2Device(GraphEntity.ID entityID) { super(entityID); }

  /**
   * After the base merge, writes each primary value of the argument into this object's matching V2
   * field and leaves this object's own primary fields as they were. Example: with
   * this.NumOfDisks=4 and o.NumOfDisks=6, the result keeps NumOfDisks=4 and sets NumOfDisksV2=6. A
   * null in the argument overwrites the V2 field with null.
   */
  protected void merge(GraphEntity entity) {
    // The cast runs before super.merge, so an argument of another GraphEntity subclass throws
    // ClassCastException before anything is merged.
    GraphSubviewSubsystemL2Device o = (GraphSubviewSubsystemL2Device)entity;
    super.merge(entity);
    setIsVirtualizerV2(o.IsVirtualizer);
    setNumOfExternalVolumesV2(o.NumOfExternalVolumes);
    setNumOfAbnormalExternalVolumesV2(o.NumOfAbnormalExternalVolumes);
    setNumOfDisksV2(o.NumOfDisks);
    setNumOfAbnormalDisksV2(o.NumOfAbnormalDisks);
    setNumOfPoolsV2(o.NumOfPools);
    setNumOfAbnormalPoolsV2(o.NumOfAbnormalPools);
    setNumOfVolumesV2(o.NumOfVolumes);
    setNumOfAbnormalVolumesV2(o.NumOfAbnormalVolumes);
    setNumOfExternalDisksV2(o.NumOfExternalDisks);
    setNumOfAbnormalExternalDisksV2(o.NumOfAbnormalExternalDisks);
  }

  /**
   * Appends the primary fields after the base class's text as name=value pairs, each followed by a
   * comma, so the output ends with a comma; nulls print as null and V2 fields are not shown.
   */
  protected void toString_helper(StringBuffer sb) {
    super.toString_helper(sb);
    sb.append("IsVirtualizer=" + IsVirtualizer + ",");
    sb.append("NumOfExternalVolumes=" + NumOfExternalVolumes + ",");
    sb.append("NumOfAbnormalExternalVolumes=" + NumOfAbnormalExternalVolumes + ",");
    sb.append("NumOfDisks=" + NumOfDisks + ",");
    sb.append("NumOfAbnormalDisks=" + NumOfAbnormalDisks + ",");
    sb.append("NumOfPools=" + NumOfPools + ",");
    sb.append("NumOfAbnormalPools=" + NumOfAbnormalPools + ",");
    sb.append("NumOfVolumes=" + NumOfVolumes + ",");
    sb.append("NumOfAbnormalVolumes=" + NumOfAbnormalVolumes + ",");
    sb.append("NumOfExternalDisks=" + NumOfExternalDisks + ",");
    sb.append("NumOfAbnormalExternalDisks=" + NumOfAbnormalExternalDisks + ",");
  }

  /**
   * Builds the copy around a clone of the id and then lets clone_helper fill in the values.
   */
  public Object clone() {
    GraphSubviewSubsystemL2Device o = new GraphSubviewSubsystemL2Device((ID)entityID.clone());
    clone_helper(o);
    return o;
  }

  /**
   * Copies primary values only, so the copy's V2 fields stay null until it is merged; the Boolean
   * and Integer objects are shared, and they are immutable, so a later setter call on either
   * object does not reach the other.
   */
  protected void clone_helper(GraphEntity entity) {
    super.clone_helper(entity);
    GraphSubviewSubsystemL2Device o = (GraphSubviewSubsystemL2Device)entity;
    o.setIsVirtualizer(IsVirtualizer);
    o.setNumOfExternalVolumes(NumOfExternalVolumes);
    o.setNumOfAbnormalExternalVolumes(NumOfAbnormalExternalVolumes);
    o.setNumOfDisks(NumOfDisks);
    o.setNumOfAbnormalDisks(NumOfAbnormalDisks);
    o.setNumOfPools(NumOfPools);
    o.setNumOfAbnormalPools(NumOfAbnormalPools);
    o.setNumOfVolumes(NumOfVolumes);
    o.setNumOfAbnormalVolumes(NumOfAbnormalVolumes);
    o.setNumOfExternalDisks(NumOfExternalDisks);
    o.setNumOfAbnormalExternalDisks(NumOfAbnormalExternalDisks);
  }

  public Boolean getIsVirtualizer() { return IsVirtualizer; }
  public Boolean getIsVirtualizerV2() { return IsVirtualizerV2; }
  public void setIsVirtualizer(Boolean value) { IsVirtualizer = value; }
  public void setIsVirtualizerV2(Boolean value) { IsVirtualizerV2 = value; }

  public Integer getNumOfExternalVolumes() { return NumOfExternalVolumes; }
  public Integer getNumOfExternalVolumesV2() { return NumOfExternalVolumesV2; }
  public void setNumOfExternalVolumes(Integer value) { NumOfExternalVolumes = value; }
  public void setNumOfExternalVolumesV2(Integer value) { NumOfExternalVolumesV2 = value; }

  public Integer getNumOfAbnormalExternalVolumes() { return NumOfAbnormalExternalVolumes; }
  public Integer getNumOfAbnormalExternalVolumesV2() { return NumOfAbnormalExternalVolumesV2; }
  public void setNumOfAbnormalExternalVolumes(Integer value) { NumOfAbnormalExternalVolumes = value; }
  public void setNumOfAbnormalExternalVolumesV2(Integer value) { NumOfAbnormalExternalVolumesV2 = value; }

  public Integer getNumOfDisks() { return NumOfDisks; }
  public Integer getNumOfDisksV2() { return NumOfDisksV2; }
  public void setNumOfDisks(Integer value) { NumOfDisks = value; }
  public void setNumOfDisksV2(Integer value) { NumOfDisksV2 = value; }

  public Integer getNumOfAbnormalDisks() { return NumOfAbnormalDisks; }
  public Integer getNumOfAbnormalDisksV2() { return NumOfAbnormalDisksV2; }
  public void setNumOfAbnormalDisks(Integer value) { NumOfAbnormalDisks = value; }
  public void setNumOfAbnormalDisksV2(Integer value) { NumOfAbnormalDisksV2 = value; }

  public Integer getNumOfPools() { return NumOfPools; }
  public Integer getNumOfPoolsV2() { return NumOfPoolsV2; }
  public void setNumOfPools(Integer value) { NumOfPools = value; }
  public void setNumOfPoolsV2(Integer value) { NumOfPoolsV2 = value; }

  public Integer getNumOfAbnormalPools() { return NumOfAbnormalPools; }
  public Integer getNumOfAbnormalPoolsV2() { return NumOfAbnormalPoolsV2; }
  public void setNumOfAbnormalPools(Integer value) { NumOfAbnormalPools = value; }
  public void setNumOfAbnormalPoolsV2(Integer value) { NumOfAbnormalPoolsV2 = value; }

  public Integer getNumOfVolumes() { return NumOfVolumes; }
  public Integer getNumOfVolumesV2() { return NumOfVolumesV2; }
  public void setNumOfVolumes(Integer value) { NumOfVolumes = value; }
  public void setNumOfVolumesV2(Integer value) { NumOfVolumesV2 = value; }

  public Integer getNumOfAbnormalVolumes() { return NumOfAbnormalVolumes; }
  public Integer getNumOfAbnormalVolumesV2() { return NumOfAbnormalVolumesV2; }
  public void setNumOfAbnormalVolumes(Integer value) { NumOfAbnormalVolumes = value; }
  public void setNumOfAbnormalVolumesV2(Integer value) { NumOfAbnormalVolumesV2 = value; }

  public Integer getNumOfExternalDisks() { return NumOfExternalDisks; }
  public Integer getNumOfExternalDisksV2() { return NumOfExternalDisksV2; }
  public void setNumOfExternalDisks(Integer value) { NumOfExternalDisks = value; }
  public void setNumOfExternalDisksV2(Integer value) { NumOfExternalDisksV2 = value; }

  public Integer getNumOfAbnormalExternalDisks() { return NumOfAbnormalExternalDisks; }
  public Integer getNumOfAbnormalExternalDisksV2() { return NumOfAbnormalExternalDisksV2; }
  public void setNumOfAbnormalExternalDisks(Integer value) { NumOfAbnormalExternalDisks = value; }
  public void setNumOfAbnormalExternalDisksV2(Integer value) { NumOfAbnormalExternalDisksV2 = value; }

  /**
   * Id class for this entity; its public constructors fix the entity type to TYPE, while the
   * protected one lets a caller pass a different type.
   */
  public static class ID extends GraphEntity.ID {

    public ID() { this((String)null); }
    public ID(String id) { this(TYPE, id); }
    protected ID(GraphEntity.Type entityType, String id) { super(entityType, id); }

    /**
     * Rebuilds the id through the String constructor, so the copy carries TYPE and the same id
     * string.
     */
    public Object clone() { return new ID((String)id); }

  }

}
