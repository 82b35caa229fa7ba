package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;

/**
 * Association from a volume group to a volume. The group is kept in FromID and the volume in ToID,
 * which is the reverse of the volume-first order in the other volume associations.
 */
public class GraphVolumeGroup2Volume extends GraphAssociation
{
  /**
   * The Entity Type for instances of GraphVolumeGroup2Volume<br>
   * This entity is an association
   */
  public static final com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE = new com.ibm.tpc.gui.topo.model.GraphEntity.Type(
                                                                                           "GraphVolumeGroup2Volume",
                                                                                           true);

  /**
   * Create an instance of GraphVolumeGroup2Volume<br>
   * Invokes GraphVolumeGroup2Volume(null), which results in the entityID being set to null
   * 
   */
  public GraphVolumeGroup2Volume()
  {
    this((String) null);
  }

  /**
   * Create an instance of GraphVolumeGroup2Volume<br>
   * Invokes GraphVolumeGroup2Volume(new GraphVolumeGroup2Volume.ID(id))
   * 
   * @param id
   *            -- the string id portion of the entityID
   */
  public GraphVolumeGroup2Volume(String id)
  {
    this(new GraphVolumeGroup2Volume.ID(id));
  }

  /**
   * Create an instance of GraphVolumeGroup2Volume<br>
   * Constructors are public for bean-style property setting
   * 
   * @param entityID
   */
  public GraphVolumeGroup2Volume(com.ibm.tpc.gui.topo.model.GraphEntity.ID entityID)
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
    GraphVolumeGroup2Volume o = (GraphVolumeGroup2Volume) entity;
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
    sb.append("VolumeGroupID=" + (GraphVolumeGroup.ID) FromID + ",");
    sb.append("VolumeID=" + (GraphVolume.ID) ToID + ",");
  }

  /**
   * Clones a entityID and its values
   *
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   * @return a new instance of the object with the entityID set in the new instance
   */
  public Object clone()
  {
    // The ID is cloned first. clone_helper then copies the endpoints.
    GraphVolumeGroup2Volume o = new GraphVolumeGroup2Volume((GraphVolumeGroup2Volume.ID) (entityID.clone()));
    clone_helper(o);
    return o;
  }


  /**
   * Copies the values from GraphVolumeGroup2Volume to the supplied entity.<br>
   * Expects that the supplied entity has its entityID set appropriately.<br>
   * Typically invoked by clone()
   * 
   * @param entity --
   *            a new instance of GraphVolumeGroup2Volume and with only entityID set.
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   */
  protected void clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphVolumeGroup2Volume o = (GraphVolumeGroup2Volume) entity;
    // The endpoint IDs are copied by reference and are not cloned.
    o.setVolumeGroupID(getVolumeGroupID());
    o.setVolumeID(getVolumeID());
  }


  public GraphVolumeGroup.ID getVolumeGroupID()
  {
    return (GraphVolumeGroup.ID) FromID;
  }


  public void setVolumeGroupID(GraphVolumeGroup.ID value)
  {
    FromID = value;
  }


  public void setVolumeGroupID(GraphVolumeGroup value)
  {
    // This throws NullPointerException when value is null. Use the ID overload to clear the
    // endpoint.
    FromID = value.getEntityID();
  }


  public GraphVolume.ID getVolumeID()
  {
    return (GraphVolume.ID) ToID;
  }


  public void setVolumeID(GraphVolume.ID value)
  {
    ToID = value;
  }


  public void setVolumeID(GraphVolume value)
  {
    // This throws NullPointerException when value is null.
    ToID = value.getEntityID();
  }


  /**
   * EntityID -- a getter/setter pair for instances of GraphVolumeGroup2Volume<br>
   * This entityID bean is an association<br>
   */
  public static class ID extends com.ibm.tpc.gui.topo.model.GraphEntity.ID
  {
    /**
     * Create an instance of GraphVolumeGroup2Volume.ID <br>
     */
    public ID()
    {
      // The id string may be null, but the type is always GraphVolumeGroup2Volume.TYPE.
      this((String) null);
    }


    /**
     * Create an instance of GraphVolumeGroup2Volume.ID <br>
     * 
     * @param id
     *            -- the string id portion of the entityID
     */
    public ID(String id)
    {
      this(GraphVolumeGroup2Volume.TYPE, id);
    }


    /**
     * Create an instance of GraphVolumeGroup2Volume.ID <br>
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
     * Copies the values from a GraphVolumeGroup2Volume's ID into a new instance.
     * 
     * @see com.ibm.tpc.gui.topo.model.GraphEntity.ID#clone()
     * @return a new instance of the object
     */
    public Object clone()
    {
      // Only the id string is carried over. The type is reset to this class's TYPE.
      return new GraphVolumeGroup2Volume.ID((String) id);
    }

  }


} // end of class GraphVolumeGroup2Volume
