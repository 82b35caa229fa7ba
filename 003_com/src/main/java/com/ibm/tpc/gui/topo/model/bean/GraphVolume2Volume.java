package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;

/**
 * Association between two volumes. The source is kept in FromID and the target in ToID. It also
 * carries session name, session type and role, each with a V2 companion.
 */
public class GraphVolume2Volume extends GraphAssociation
{
  /**
   * The Entity Type for instances of GraphVolume2Volume<br>
   * This entity is an association
   */
  public static final com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE         = new com.ibm.tpc.gui.topo.model.GraphEntity.Type(
                                                                                   "GraphVolume2Volume",
                                                                                   true);
  /**
   * Each V2 field is written only by merge or its setter. It holds the incoming entity's value,
   * while the plain field keeps the current value.
   */
  protected String                                    SessionName;
  protected String                                    SessionNameV2;
  protected Integer                                   SessionType;
  protected Integer                                   SessionTypeV2;
  protected Integer                                   Role;
  protected Integer                                   RoleV2;

  /**
   * Create an instance of GraphVolume2Volume<br>
   * Invokes GraphVolume2Volume(null), which results in the entityID being set to null
   * 
   */
  public GraphVolume2Volume()
  {
    this((String) null);
  }

  /**
   * Create an instance of GraphVolume2Volume<br>
   * Invokes GraphVolume2Volume(new GraphVolume2Volume.ID(id))
   * 
   * @param id
   *            -- the string id portion of the entityID
   */
  public GraphVolume2Volume(String id)
  {
    this(new GraphVolume2Volume.ID(id));
  }

  /**
   * Create an instance of GraphVolume2Volume<br>
   * Constructors are public for bean-style property setting
   * 
   * @param entityID
   */
  public GraphVolume2Volume(com.ibm.tpc.gui.topo.model.GraphEntity.ID entityID)
  {
    super(entityID);
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
   */
  protected void merge(com.ibm.tpc.gui.topo.model.GraphEntity entity)
  {
    // The cast throws ClassCastException when the argument is not a GraphVolume2Volume.
    GraphVolume2Volume o = (GraphVolume2Volume) entity;
    super.merge(entity);
    // The incoming values go into the V2 fields only, so the current SessionName, SessionType and
    // Role stay unchanged. Null incoming values are stored as null.
    setSessionNameV2(o.SessionName);
    setSessionTypeV2(o.SessionType);
    setRoleV2(o.Role);
  }


  /**
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#toString_helper(StringBuffer)
   * @param sb -- the string buffer representation
   */
  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // The V2 fields are not printed, so two instances that differ only in V2 values look the same
    // in the output.
    sb.append("SessionName=" + SessionName + ",");
    sb.append("SessionType=" + SessionType + ",");
    sb.append("Role=" + Role + ",");
    sb.append("SourceID=" + (GraphVolume.ID) FromID + ",");
    sb.append("TargetID=" + (GraphVolume.ID) ToID + ",");
  }

  /**
   * Clones a entityID and its values
   *
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   * @return a new instance of the object with the entityID set in the new instance
   */
  public Object clone()
  {
    // The ID is cloned first. clone_helper then copies the attributes and endpoints.
    GraphVolume2Volume o = new GraphVolume2Volume((GraphVolume2Volume.ID) (entityID.clone()));
    clone_helper(o);
    return o;
  }


  /**
   * Copies the values from GraphVolume2Volume to the supplied entity.<br>
   * Expects that the supplied entity has its entityID set appropriately.<br>
   * Typically invoked by clone()
   * 
   * @param entity --
   *            a new instance of GraphVolume2Volume and with only entityID set.
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   */
  protected void clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphVolume2Volume o = (GraphVolume2Volume) entity;
    // The V2 fields are not copied, so a clone starts with them null.
    o.setSessionName(SessionName);
    o.setSessionType(SessionType);
    o.setRole(Role);
    // The source and target IDs are shared by reference with the copy.
    o.setSourceID(getSourceID());
    o.setTargetID(getTargetID());
  }


  public String getSessionName()
  {
    return SessionName;
  }

  
  public String getSessionNameV2()
  {
    return SessionNameV2;
  }
  

  public void setSessionName(String value)
  {
    SessionName = value;
  }


  public void setSessionNameV2(String value)
  {
    SessionNameV2 = value;
  }
  

  public Integer getSessionType()
  {
    return SessionType;
  }

  public Integer getSessionTypeV2()
  {
    return SessionTypeV2;
  }
  

  public void setSessionType(Integer value)
  {
    SessionType = value;
  }


  public void setSessionTypeV2(Integer value)
  {
    SessionTypeV2 = value;
  }


  public Integer getRole()
  {
    return Role;
  }

  public Integer getRoleV2()
  {
    return RoleV2;
  }


  public void setRole(Integer value)
  {
    Role = value;
  }


  public void setRoleV2(Integer value)
  {
    RoleV2 = value;
  }


  public GraphVolume.ID getSourceID()
  {
    // Both endpoints are volumes, so source and target differ only by which slot they occupy.
    return (GraphVolume.ID) FromID;
  }


  public void setSourceID(GraphVolume.ID value)
  {
    FromID = value;
  }


  public void setSourceID(GraphVolume value)
  {
    // This throws NullPointerException when value is null. Use the ID overload to clear the
    // endpoint.
    FromID = value.getEntityID();
  }


  public GraphVolume.ID getTargetID()
  {
    return (GraphVolume.ID) ToID;
  }


  public void setTargetID(GraphVolume.ID value)
  {
    ToID = value;
  }


  public void setTargetID(GraphVolume value)
  {
    // This throws NullPointerException when value is null.
    ToID = value.getEntityID();
  }


  /**
   * EntityID -- a getter/setter pair for instances of GraphVolume2Volume<br>
   * This entityID bean is an association<br>
   */
  public static class ID extends com.ibm.tpc.gui.topo.model.GraphEntity.ID
  {
    /**
     * Create an instance of GraphVolume2Volume.ID <br>
     */
    public ID()
    {
      // The id string may be null, but the type is always GraphVolume2Volume.TYPE.
      this((String) null);
    }


    /**
     * Create an instance of GraphVolume2Volume.ID <br>
     * 
     * @param id
     *            -- the string id portion of the entityID
     */
    public ID(String id)
    {
      this(GraphVolume2Volume.TYPE, id);
    }


    /**
     * Create an instance of GraphVolume2Volume.ID <br>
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
     * Copies the values from a GraphVolume2Volume's ID into a new instance.
     * 
     * @see com.ibm.tpc.gui.topo.model.GraphEntity.ID#clone()
     * @return a new instance of the object
     */
    public Object clone()
    {
      // Only the id string is carried over. The type is reset to this class's TYPE.
      return new GraphVolume2Volume.ID((String) id);
    }

  }


} // end of class GraphVolume2Volume
