package com.ibm.tpc.gui.topo.model.bean;

/**
 * A graph node, not an association, holding volume counts and a performance status. Each value has
 * a V2 companion.
 */
public class GraphVolumeGroup extends com.ibm.tpc.gui.topo.model.GraphEntity
{
  /**
   * The Entity Type for instances of GraphVolumeGroup<br>
   * This entity is not an association
   */
  public static final com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE                          = new com.ibm.tpc.gui.topo.model.GraphEntity.Type(
                                                                                                     "GraphVolumeGroup",
                                                                                                     false);
  /**
   * The counts are boxed, so null means unknown rather than zero. Nothing here checks that the
   * abnormal count is no greater than the total.
   */
  protected Integer                                               NumOfVolumes;
  /**
   * Each V2 field is set by merge or its setter. It holds the incoming entity's value, while the
   * plain field keeps the current value.
   */
  protected Integer                                               NumOfVolumesV2;
  protected Integer                                               NumOfAbnormalVolumes;
  protected Integer                                               NumOfAbnormalVolumesV2;
  protected Integer                                       PerfStatus;
  protected Integer                                       PerfStatusV2;

  /**
   * Create an instance of GraphVolumeGroup<br>
   * Invokes GraphVolumeGroup(null), which results in the entityID set to null
   * 
   */
  public GraphVolumeGroup()
  {
    this((String) null);
  }


  /**
   * Create an instance of GraphVolumeGroup<br>
   * Invokes GraphVolumeGroup(new GraphVolumeGroup.ID(id))
   * 
   * @param id
   *            -- the string id portion of the entityID
   */
  public GraphVolumeGroup(String id)
  {
    this(new GraphVolumeGroup.ID(id));
  }


  /**
   * Create an instance of GraphVolumeGroup<br>
   * Constructors are public for bean-style property setting
   * 
   * @param entityID
   */
  public GraphVolumeGroup(com.ibm.tpc.gui.topo.model.GraphEntity.ID entityID)
  {
    super(entityID);
  }


  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
   */
  protected void merge(com.ibm.tpc.gui.topo.model.GraphEntity entity)
  {
    // The cast throws ClassCastException when the argument is not a GraphVolumeGroup.
    GraphVolumeGroup o = (GraphVolumeGroup) entity;
    super.merge(entity);
    // Incoming values go into the V2 fields only, so the current values stay unchanged. For
    // example, if the current NumOfVolumes is 4 and the incoming one is 6, afterwards NumOfVolumes
    // is 4 and NumOfVolumesV2 is 6.
    setNumOfVolumesV2(o.NumOfVolumes);
    setNumOfAbnormalVolumesV2(o.NumOfAbnormalVolumes);
    setPerfStatusV2(o.PerfStatus);
  }


  /**
   * Class specific toString method.
   * 
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#toString_helper(StringBuffer)
   */
  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // The V2 fields are not printed.
    sb.append("NumOfVolumes=" + NumOfVolumes + ",");
    sb.append("NumOfAbnormalVolumes=" + NumOfAbnormalVolumes + ",");
    sb.append("PerfStatus=" + PerfStatus + ",");
  }


  /**
   * Clones a entityID and its values
   *
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   * @return a new instance of the object with the entityID set in the new instance
   */
  public Object clone()
  {
    // The ID is cloned first. clone_helper then copies the counts and status.
    GraphVolumeGroup o = new GraphVolumeGroup((GraphVolumeGroup.ID) (entityID.clone()));
    clone_helper(o);
    return o;
  }


  /**
   * Copies the values from GraphVolumeGroup to the supplied entity.<br>
   * Expects that the supplied entity has its entityID set appropriately.<br>
   * Typically invoked by clone()
   * 
   * @param entity --
   *            a new instance of GraphVolumeGroup and with only entityID set.
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   */
  protected void clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphVolumeGroup o = (GraphVolumeGroup) entity;
    // The V2 fields are not copied, so a clone starts with them null. Integer values are
    // immutable, so sharing them between instances is harmless.
    o.setNumOfVolumes(NumOfVolumes);
    o.setNumOfAbnormalVolumes(NumOfAbnormalVolumes);
    o.setPerfStatus(PerfStatus);
  }


  public Integer getNumOfVolumes()
  {
    return NumOfVolumes;
  }


  public Integer getNumOfVolumesV2()
  {
    return NumOfVolumesV2;
  }


  public void setNumOfVolumes(Integer value)
  {
    NumOfVolumes = value;
  }


  public void setNumOfVolumesV2(Integer value)
  {
    NumOfVolumesV2 = value;
  }


  public Integer getNumOfAbnormalVolumes()
  {
    return NumOfAbnormalVolumes;
  }


  public Integer getNumOfAbnormalVolumesV2()
  {
    return NumOfAbnormalVolumesV2;
  }


  public void setNumOfAbnormalVolumes(Integer value)
  {
    NumOfAbnormalVolumes = value;
  }


  public void setNumOfAbnormalVolumesV2(Integer value)
  {
    NumOfAbnormalVolumesV2 = value;
  }


  public Integer getPerfStatus()
  {
    return PerfStatus;
  }


  public Integer getPerfStatusV2()
  {
    return PerfStatusV2;
  }


  public void setPerfStatus(Integer value)
  {
    PerfStatus = value;
  }


  public void setPerfStatusV2(Integer value)
  {
    PerfStatusV2 = value;
  }


  /**
   * EntityID -- a getter/setter pair for instances of GraphVolumeGroup<br>
   * This entityID bean is not an association<br>
   */
  public static class ID extends com.ibm.tpc.gui.topo.model.GraphEntity.ID
  {
    /**
     * Create an instance of GraphVolumeGroup.ID <br>
     */
    public ID()
    {
      // The id string may be null, but the type is always GraphVolumeGroup.TYPE.
      this((String) null);
    }


    /**
     * Create an instance of GraphVolumeGroup.ID <br>
     * 
     * @param id
     *            -- the string id portion of the entityID
     */
    public ID(String id)
    {
      this(GraphVolumeGroup.TYPE, id);
    }


    /**
     * Create an instance of GraphVolumeGroup.ID <br>
     * Constructors are protected to prevent bean-style property setting
     * 
     * @param entityType
     * @param id
     *            -- the string id portion of the entityType
     */
    protected ID(com.ibm.tpc.gui.topo.model.GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }


    /**
     * Copies the values from a GraphVolumeGroup's ID into a new instance.
     * 
     * @see com.ibm.tpc.gui.topo.model.GraphEntity.ID#clone()
     * @return a new instance of the object
     */
    public Object clone()
    {
      // Only the id string is carried over. The type is reset to this class's TYPE.
      return new GraphVolumeGroup.ID((String) id);
    }

  }


} // end of class GraphVolumeGroup
