package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Entity describing a resource and its parent; each field has a V2 twin that only merge fills from
 * the other entity.
 */
public class GraphPolicyViolatedEntity extends GraphEntity
{
  public static final GraphEntity.Type TYPE = new Type("GraphPolicyViolatedEntity", false);

  /**
   * The V2 fields hold the incoming values from merge, so the current and merged values can be
   * compared side by side.
   */
  protected String ResourceType;
  protected String ResourceTypeV2;
  protected GraphEntity.ID ResourceID;
  protected GraphEntity.ID ResourceIDV2;
  protected String ResourceLabel;
  protected String ResourceLabelV2;
  protected String ParentType;
  protected String ParentTypeV2;
  protected GraphEntity.ID ParentID;
  protected GraphEntity.ID ParentIDV2;
  protected String ParentLabel;
  protected String ParentLabelV2;

  public GraphPolicyViolatedEntity()
  {
    this((String) null);
  }

  public GraphPolicyViolatedEntity(String id)
  {
    this(new ID(id));
  }

  public GraphPolicyViolatedEntity(GraphEntity.ID entityID)
  {
    super(entityID);
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
   */
  protected void merge(GraphEntity entity)
  {
    // Merging with an entity of another type fails here with ClassCastException.
    GraphPolicyViolatedEntity o = (GraphPolicyViolatedEntity) entity;
    super.merge(entity);
    // Only type and label are taken into V2; the resource and parent IDs are not merged, and the
    // unprefixed fields keep their current values.
    setResourceTypeV2(o.ResourceType);
    setResourceLabelV2(o.ResourceLabel);
    setParentTypeV2(o.ParentType);
    setParentLabelV2(o.ParentLabel);
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#toString_helper(java.lang.StringBuffer)
   */
  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // The V2 fields are never printed, so two entities differing only in merged values print the
    // same.
    sb.append("ResourceType=" + ResourceType + ",");
    sb.append("ResourceID=" + ResourceID + ",");
    sb.append("ResourceLabel=" + ResourceLabel + ",");
    sb.append("ParentType=" + ParentType + ",");
    sb.append("ParentID=" + ParentID + ",");
    sb.append("ParentLabel=" + ParentLabel + ",");
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   */
  public Object clone()
  {
    GraphPolicyViolatedEntity o =
      new GraphPolicyViolatedEntity((GraphPolicyViolatedEntity.ID) entityID.clone());
    clone_helper(o);
    return o;
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity)
   */
  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphPolicyViolatedEntity o = (GraphPolicyViolatedEntity) entity;
    // The V2 fields are not copied, so a clone starts with them unset.
    o.setResourceType(ResourceType);
    // ID references are shared with the copy, not cloned.
    o.setResourceID(ResourceID);
    o.setResourceLabel(ResourceLabel);
    o.setParentType(ParentType);
    o.setParentID(ParentID);
    o.setParentLabel(ParentLabel);
  }

  /**
   * Gets the resourceType member.
   * @return The resourceType member
   */
  public String getResourceType()
  {
    return (ResourceType);
  }

  public String getResourceTypeV2()
  {
    return (ResourceTypeV2);
  }
  
  /**
   * Sets the resourceType member.
   * @param value The resourceType member
   */
  public void setResourceType(String value)
  {
    ResourceType = value;
  }

  public void setResourceTypeV2(String value)
  {
    ResourceTypeV2 = value;
  }
  /**
   * Gets the resourceID member.
   * @return The resourceID member
   */
  public GraphEntity.ID getResourceID()
  {
    return (ResourceID);
  }
  
  /**
   * Sets the resourceID member.
   * @param value The resourceID member
   */
  public void setResourceID(GraphEntity.ID value)
  {
    ResourceID = value;
  }
  public void setResourceID(GraphEntity value)
  {
    // A null entity throws NullPointerException here.
    ResourceID = value.getEntityID();
  }

  /**
   * Gets the resourceLabel member.
   * @return The resourceLabel member
   */
  public String getResourceLabel()
  {
    return (ResourceLabel);
  }

  public String getResourceLabelV2()
  {
    return (ResourceLabelV2);
  }

  /**
   * Sets the resourceLabel member.
   * @param value The resourceLabel member
   */
  public void setResourceLabel(String value)
  {
    ResourceLabel = value;
  }

  public void setResourceLabelV2(String value)
  {
    ResourceLabelV2 = value;
  }
  /**
   * Gets the parentType member.
   * @return The parentType member
   */
  public String getParentType()
  {
    return (ParentType);
  }

  public String getParentTypeV2()
  {
    return (ParentTypeV2);
  }
  
  /**
   * Sets the parentType member.
   * @param value The parentType member
   */
  public void setParentType(String value)
  {
    ParentType = value;
  }

  public void setParentTypeV2(String value)
  {
    ParentTypeV2 = value;
  }
  /**
   * Gets the parentID member.
   * @return The parentID member
   */
  public GraphEntity.ID getParentID()
  {
    return (ParentID);
  }
  
  /**
   * Sets the parentID member.
   * @param value The parentID member
   */
  public void setParentID(GraphEntity.ID value)
  {
    ParentID = value;
  }
  public void setParentID(GraphEntity value)
  {
    // A null entity throws NullPointerException here.
    ParentID = value.getEntityID();
  }

  /**
   * Gets the parentLabel member.
   * @return The parentLabel member
   */
  public String getParentLabel()
  {
    return (ParentLabel);
  }

  public String getParentLabelV2()
  {
    return (ParentLabelV2);
  }

  /**
   * Sets the parentLabel member.
   * @param value The parentLabel member
   */
  public void setParentLabel(String value)
  {
    ParentLabel = value;
  }

  public void setParentLabelV2(String value)
  {
    ParentLabelV2 = value;
  }
  public static class ID extends GraphEntity.ID
  {
      public ID()
    {
      this(null);
    }

    public ID(String id)
    {
      this(TYPE, id);
    }

    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.gui.topo.model.GraphEntity.ID#clone()
     */
    public Object clone()
    {
      // A new ID is built from the same id string, so the clone keeps TYPE.
      return ((Object) new ID((String) id));
    }
  }
}
