package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;

/**
 * Association between a volume and a volume performance entity. The volume is kept in FromID and
 * the performance entity in ToID.
 */
public class GraphVolume2VolumePerf extends GraphAssociation
{
  /**
   * The Entity Type for instances of GraphVolume2VolumePerf<br>
   * This entity is an association
   */
  public static final com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE = new com.ibm.tpc.gui.topo.model.GraphEntity.Type(
                                                                                           "GraphVolume2VolumePerf",
                                                                                           true);

  /**
   * Create an instance of GraphVolume2VolumePerf<br>
   * Invokes GraphVolume2VolumePerf(null), which results in the entityID being set to null
   * 
   */
  public GraphVolume2VolumePerf()
  {
    this((String) null);
  }

  /**
   * Create an instance of GraphVolume2VolumePerf<br>
   * Invokes GraphVolume2VolumePerf(new GraphVolume2VolumePerf.ID(id))
   * 
   * @param id
   *            -- the string id portion of the entityID
   */
  public GraphVolume2VolumePerf(String id)
  {
    this(new GraphVolume2VolumePerf.ID(id));
  }

  /**
   * Create an instance of GraphVolume2VolumePerf<br>
   * Constructors are public for bean-style property setting
   * 
   * @param entityID
   */
  public GraphVolume2VolumePerf(com.ibm.tpc.gui.topo.model.GraphEntity.ID entityID)
  {
    super(entityID);
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
   */
  protected void merge(com.ibm.tpc.gui.topo.model.GraphEntity entity)
  {
    // This cast fails with ClassCastException for a different entity type. No own fields are
    // merged.
    GraphVolume2VolumePerf o = (GraphVolume2VolumePerf) entity;
    super.merge(entity);
  }


  /**
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#toString_helper(StringBuffer)
   * @param sb -- the string buffer representation
   */
  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // A null ID prints as "null". A mistyped endpoint ID throws ClassCastException.
    sb.append("VolumeID=" + (GraphVolume.ID) FromID + ",");
    sb.append("VolumePerfID=" + (GraphVolumePerf.ID) ToID + ",");
  }

  /**
   * Clones a entityID and its values
   *
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   * @return a new instance of the object with the entityID set in the new instance
   */
  public Object clone()
  {
    // The ID is cloned first so the copy has its own identity. clone_helper then copies the
    // endpoints.
    GraphVolume2VolumePerf o = new GraphVolume2VolumePerf((GraphVolume2VolumePerf.ID) (entityID.clone()));
    clone_helper(o);
    return o;
  }


  /**
   * Copies the values from GraphVolume2VolumePerf to the supplied entity.<br>
   * Expects that the supplied entity has its entityID set appropriately.<br>
   * Typically invoked by clone()
   * 
   * @param entity --
   *            a new instance of GraphVolume2VolumePerf and with only entityID set.
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   */
  protected void clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphVolume2VolumePerf o = (GraphVolume2VolumePerf) entity;
    // The endpoint IDs are copied by reference and are not cloned.
    o.setVolumeID(getVolumeID());
    o.setVolumePerfID(getVolumePerfID());
  }


  public GraphVolume.ID getVolumeID()
  {
    return (GraphVolume.ID) FromID;
  }


  public void setVolumeID(GraphVolume.ID value)
  {
    FromID = value;
  }


  public void setVolumeID(GraphVolume value)
  {
    // This throws NullPointerException when value is null. Use the ID overload to clear the
    // endpoint.
    FromID = value.getEntityID();
  }


  public GraphVolumePerf.ID getVolumePerfID()
  {
    return (GraphVolumePerf.ID) ToID;
  }


  public void setVolumePerfID(GraphVolumePerf.ID value)
  {
    ToID = value;
  }


  public void setVolumePerfID(GraphVolumePerf value)
  {
    // This throws NullPointerException when value is null.
    ToID = value.getEntityID();
  }


  /**
   * EntityID -- a getter/setter pair for instances of GraphVolume2VolumePerf<br>
   * This entityID bean is an association<br>
   */
  public static class ID extends com.ibm.tpc.gui.topo.model.GraphEntity.ID
  {
    /**
     * Create an instance of GraphVolume2VolumePerf.ID <br>
     */
    public ID()
    {
      // The id string may be null, but the type is always GraphVolume2VolumePerf.TYPE.
      this((String) null);
    }


    /**
     * Create an instance of GraphVolume2VolumePerf.ID <br>
     * 
     * @param id
     *            -- the string id portion of the entityID
     */
    public ID(String id)
    {
      this(GraphVolume2VolumePerf.TYPE, id);
    }


    /**
     * Create an instance of GraphVolume2VolumePerf.ID <br>
     * Constructors are protected to prevent bean-style property setting
     * 
     * @param entityType
     * @param id
     *            the string id portion of the entityType
     */
    protected ID(com.ibm.tpc.gui.topo.model.GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }


    /**
     * Copies the values from a GraphVolume2VolumePerf's ID into a new instance.
     * 
     * @see com.ibm.tpc.gui.topo.model.GraphEntity.ID#clone()
     * @return a new instance of the object
     */
    public Object clone()
    {
      // Only the id string is carried over. The type is reset to this class's TYPE.
      return new GraphVolume2VolumePerf.ID((String) id);
    }

  }


} // end of class GraphVolume2VolumePerf
