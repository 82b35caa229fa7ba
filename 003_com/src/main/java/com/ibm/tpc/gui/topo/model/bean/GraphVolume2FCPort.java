package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;

/**
 * Association between a volume and an FC port. The volume is kept in FromID and the port in ToID.
 */
public class GraphVolume2FCPort extends GraphAssociation
{
  /**
   * The Entity Type for instances of GraphVolume2FCPort<br>
   * This entity is an association
   */
  public static final com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE = new com.ibm.tpc.gui.topo.model.GraphEntity.Type(
                                                                                           "GraphVolume2FCPort",
                                                                                           true);

  /**
   * Create an instance of GraphVolume2FCPort<br>
   * Invokes GraphVolume2FCPort(null), which results in the entityID being set to null
   * 
   */
  public GraphVolume2FCPort()
  {
    this((String) null);
  }

  /**
   * Create an instance of GraphVolume2FCPort<br>
   * Invokes GraphVolume2FCPort(new GraphVolume2FCPort.ID(id))
   * 
   * @param id
   *            -- the string id portion of the entityID
   */
  public GraphVolume2FCPort(String id)
  {
    this(new GraphVolume2FCPort.ID(id));
  }

  /**
   * Create an instance of GraphVolume2FCPort<br>
   * Constructors are public for bean-style property setting
   * 
   * @param entityID
   */
  public GraphVolume2FCPort(com.ibm.tpc.gui.topo.model.GraphEntity.ID entityID)
  {
    super(entityID);
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
   */
  protected void merge(com.ibm.tpc.gui.topo.model.GraphEntity entity)
  {
    // This cast fails with ClassCastException when the argument is another entity type. There are
    // no own fields to merge.
    GraphVolume2FCPort o = (GraphVolume2FCPort) entity;
    super.merge(entity);
  }


  /**
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#toString_helper(StringBuffer)
   * @param sb -- the string buffer representation
   */
  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // A null ID prints as "null". An endpoint ID of the wrong type throws ClassCastException here.
    sb.append("VolumeID=" + (GraphVolume.ID) FromID + ",");
    sb.append("FCPortID=" + (GraphFCPort.ID) ToID + ",");
  }

  /**
   * Clones a entityID and its values
   *
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   * @return a new instance of the object with the entityID set in the new instance
   */
  public Object clone()
  {
    // The ID is cloned first so the copy does not share the identity object. clone_helper then
    // fills in the endpoints.
    GraphVolume2FCPort o = new GraphVolume2FCPort((GraphVolume2FCPort.ID) (entityID.clone()));
    clone_helper(o);
    return o;
  }


  /**
   * Copies the values from GraphVolume2FCPort to the supplied entity.<br>
   * Expects that the supplied entity has its entityID set appropriately.<br>
   * Typically invoked by clone()
   * 
   * @param entity --
   *            a new instance of GraphVolume2FCPort and with only entityID set.
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   */
  protected void clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphVolume2FCPort o = (GraphVolume2FCPort) entity;
    // The endpoint IDs are shared by reference with the copy and are not cloned.
    o.setVolumeID(getVolumeID());
    o.setFCPortID(getFCPortID());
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


  public GraphFCPort.ID getFCPortID()
  {
    return (GraphFCPort.ID) ToID;
  }


  public void setFCPortID(GraphFCPort.ID value)
  {
    ToID = value;
  }


  public void setFCPortID(GraphFCPort value)
  {
    // This throws NullPointerException when value is null.
    ToID = value.getEntityID();
  }


  /**
   * EntityID -- a getter/setter pair for instances of GraphVolume2FCPort<br>
   * This entityID bean is an association<br>
   */
  public static class ID extends com.ibm.tpc.gui.topo.model.GraphEntity.ID
  {
    /**
     * Create an instance of GraphVolume2FCPort.ID <br>
     */
    public ID()
    {
      // The id string may stay null, but the type is always GraphVolume2FCPort.TYPE.
      this((String) null);
    }


    /**
     * Create an instance of GraphVolume2FCPort.ID <br>
     * 
     * @param id
     *            -- the string id portion of the entityID
     */
    public ID(String id)
    {
      this(GraphVolume2FCPort.TYPE, id);
    }


    /**
     * Create an instance of GraphVolume2FCPort.ID <br>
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
     * Copies the values from a GraphVolume2FCPort's ID into a new instance.
     * 
     * @see com.ibm.tpc.gui.topo.model.GraphEntity.ID#clone()
     * @return a new instance of the object
     */
    public Object clone()
    {
      // Only the id string is carried over. The type is reset to this class's TYPE.
      return new GraphVolume2FCPort.ID((String) id);
    }

  }


} // end of class GraphVolume2FCPort
