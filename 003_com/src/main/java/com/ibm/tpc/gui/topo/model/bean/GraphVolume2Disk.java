package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;

/**
 * Association between a volume and a disk. The volume is kept in FromID and the disk in ToID.
 */
public class GraphVolume2Disk extends GraphAssociation
{
  static final long                                   serialVersionUID = -7647793899898880845L;
  /**
   * The Entity Type for instances of GraphVolume2Disk<br>
   * This entity is an association
   */
  public static final com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE             = new com.ibm.tpc.gui.topo.model.GraphEntity.Type(
                                                                                       "GraphVolume2Disk",
                                                                                       true);

  /**
   * Create an instance of GraphVolume2Disk<br>
   * Invokes GraphVolume2Disk(null), which results in the entityID being set to null
   * 
   */
  public GraphVolume2Disk()
  {
    this((String) null);
  }

  /**
   * Create an instance of GraphVolume2Disk<br>
   * Invokes GraphVolume2Disk(new GraphVolume2Disk.ID(id))
   * 
   * @param id
   *            -- the string id portion of the entityID
   */
  public GraphVolume2Disk(String id)
  {
    this(new GraphVolume2Disk.ID(id));
  }

  /**
   * Create an instance of GraphVolume2Disk<br>
   * Constructors are public for bean-style property setting
   * 
   * @param entityID
   */
  public GraphVolume2Disk(com.ibm.tpc.gui.topo.model.GraphEntity.ID entityID)
  {
    super(entityID);
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
   */
  protected void merge(com.ibm.tpc.gui.topo.model.GraphEntity entity)
  {
    // This cast fails with ClassCastException when the argument is another entity type. The local
    // variable itself is not read, because this class has no fields of its own to merge.
    GraphVolume2Disk o = (GraphVolume2Disk) entity;
    super.merge(entity);
  }


  /**
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#toString_helper(StringBuffer)
   * @param sb -- the string buffer representation
   */
  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // The casts are only compile-time views of the same objects. A null ID prints as "null", and
    // an ID of another type throws ClassCastException.
    sb.append("VolumeID=" + (GraphVolume.ID) FromID + ",");
    sb.append("DiskID=" + (GraphDisk.ID) ToID + ",");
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
    GraphVolume2Disk o = new GraphVolume2Disk((GraphVolume2Disk.ID) (entityID.clone()));
    clone_helper(o);
    return o;
  }


  /**
   * Copies the values from GraphVolume2Disk to the supplied entity.<br>
   * Expects that the supplied entity has its entityID set appropriately.<br>
   * Typically invoked by clone()
   * 
   * @param entity --
   *            a new instance of GraphVolume2Disk and with only entityID set.
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   */
  protected void clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphVolume2Disk o = (GraphVolume2Disk) entity;
    // The endpoint IDs are copied by reference and are not cloned, so the copy shares them with
    // this instance.
    o.setVolumeID(getVolumeID());
    o.setDiskID(getDiskID());
  }


  public GraphVolume.ID getVolumeID()
  {
    // The cast throws if FromID was set through the base class to an ID that is not a volume ID.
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


  public GraphDisk.ID getDiskID()
  {
    return (GraphDisk.ID) ToID;
  }


  public void setDiskID(GraphDisk.ID value)
  {
    ToID = value;
  }


  public void setDiskID(GraphDisk value)
  {
    // This throws NullPointerException when value is null.
    ToID = value.getEntityID();
  }


  /**
   * EntityID -- a getter/setter pair for instances of GraphVolume2Disk<br>
   * This entityID bean is an association<br>
   */
  public static class ID extends com.ibm.tpc.gui.topo.model.GraphEntity.ID
  {
    /**
     * Create an instance of GraphVolume2Disk.ID <br>
     */
    public ID()
    {
      // A null id is passed on as-is, so the type is always set but the id string may be null.
      this((String) null);
    }


    /**
     * Create an instance of GraphVolume2Disk.ID <br>
     * 
     * @param id
     *            -- the string id portion of the entityID
     */
    public ID(String id)
    {
      this(GraphVolume2Disk.TYPE, id);
    }


    /**
     * Create an instance of GraphVolume2Disk.ID <br>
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
     * Copies the values from a GraphVolume2Disk's ID into a new instance.
     * 
     * @see com.ibm.tpc.gui.topo.model.GraphEntity.ID#clone()
     * @return a new instance of the object
     */
    public Object clone()
    {
      // Only the id string is carried over. The type is always reset to GraphVolume2Disk.TYPE.
      return new GraphVolume2Disk.ID((String) id);
    }

  }


} // end of class GraphVolume2Disk
