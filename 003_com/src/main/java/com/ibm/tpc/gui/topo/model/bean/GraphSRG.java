/*
 * Holds the attributes of one GraphSRG graph entity and plugs them into the merge, print and clone
 * hooks of GraphEntity. Each attribute has two fields: a plain one, set by its setter and carried
 * by clone, and a V2 one, filled only by its own setter or by merge. merge copies another
 * GraphSRG's plain values into this entity's V2 fields. toString_helper and clone_helper run the
 * superclass step first and then touch only the plain fields, so V2 values are neither printed nor
 * carried into a clone. The nested ID ties identifiers made by its public constructors to TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSRG extends GraphEntity
{
  static final long serialVersionUID = 8225117310940961781L;

  public static final Type TYPE = new Type("GraphSRG", false);

  /**
   * Each plain field pairs with the V2 field after it; merge writes only the V2 side, so the plain
   * value keeps whatever this entity was built or set with.
   */
  protected String Creator;

  protected String CreatorV2;

  protected String Description;

  protected String DescriptionV2;

  protected Long LastModified;

  protected Long LastModifiedV2;

  protected String LastModifiedBy;

  protected String LastModifiedByV2;

  protected Integer GroupType;

  protected Integer GroupTypeV2;

  protected Integer Flags;

  protected Integer FlagsV2;

  protected String Relationship;

  protected String RelationshipV2;

  protected Integer ProvisioningProfileID;

  protected Integer ProvisioningProfileIDV2;

  
  /**
   * Chains through GraphSRG(String) with a null string, so the entity starts with an ID of TYPE
   * whose id is null.
   */
  public GraphSRG()
  {
    this((String)null);
  }

  public GraphSRG(String id)
  {
    this(new ID(id));
  }

  public GraphSRG(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  /**
   * The cast comes first, so an entity that is not a GraphSRG throws ClassCastException before the
   * superclass merge runs. Each plain value of the other entity lands in the matching V2 field
   * here, and no plain field changes. For example, with Creator "a" here and "b" on o, Creator
   * stays "a" and CreatorV2 becomes "b". A null on o overwrites the V2 value with null.
   */
  protected void merge(GraphEntity entity)
  {
    GraphSRG o = (GraphSRG) entity;
    super.merge(entity);
    this.setCreatorV2(o.Creator);
    this.setDescriptionV2(o.Description);
    this.setLastModifiedV2(o.LastModified);
    this.setLastModifiedByV2(o.LastModifiedBy);
    this.setGroupTypeV2(o.GroupType);
    this.setFlagsV2(o.Flags);
    this.setRelationshipV2(o.Relationship);
    this.setProvisioningProfileIDV2(o.ProvisioningProfileID);
  }

  /**
   * Appends after the superclass output, one name=value pair per plain field, each ending in a
   * comma; string concatenation renders an unset field as the text null, as in Creator=null,.
   */
  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);

    sb.append("Creator=" + Creator + ",");
    sb.append("Description=" + Description + ",");
    sb.append("LastModified=" + LastModified + ",");
    sb.append("LastModifiedBy=" + LastModifiedBy + ",");
    sb.append("GroupType=" + GroupType + ",");
    sb.append("Flags=" + Flags + ",");
    sb.append("Relationship=" + Relationship + ",");
    sb.append("ProvisioningProfileID=" + ProvisioningProfileID + ",");
  }

  /**
   * The ID is cloned rather than shared, and the cast needs entityID to clone into a GraphSRG.ID
   * or it throws ClassCastException; clone_helper then fills the copy.
   */
  public Object clone()
  {
    GraphSRG o = new GraphSRG((ID) this.entityID.clone());
    this.clone_helper(o);
    return o;
  }

  /**
   * Only plain fields are copied, so a clone holds none of the values merge put into the V2
   * fields.
   */
  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);

    GraphSRG o = (GraphSRG) entity;

    o.setCreator(this.Creator);
    o.setDescription(this.Description);
    o.setLastModified(this.LastModified);
    o.setLastModifiedBy(this.LastModifiedBy);
    o.setGroupType(this.GroupType);
    o.setFlags(this.Flags);
    o.setRelationship(this.Relationship);
    o.setProvisioningProfileID(this.ProvisioningProfileID);
  }

  public String getCreator()
  {
    return this.Creator;
  }

  public String getCreatorV2()
  {
    return this.CreatorV2;
  }

  public void setCreator(String value)
  {
    this.Creator = value;
  }

  public void setCreatorV2(String value)
  {
    this.CreatorV2 = value;
  }

  public String getDescription()
  {
    return this.Description;
  }

  public String getDescriptionV2()
  {
    return this.DescriptionV2;
  }

  public void setDescription(String value)
  {
    this.Description = value;
  }

  public void setDescriptionV2(String value)
  {
    this.DescriptionV2 = value;
  }

  public Long getLastModified()
  {
    return this.LastModified;
  }

  public Long getLastModifiedV2()
  {
    return this.LastModifiedV2;
  }

  public void setLastModified(Long value)
  {
    this.LastModified = value;
  }

  public void setLastModifiedV2(Long value)
  {
    this.LastModifiedV2 = value;
  }

  public String getLastModifiedBy()
  {
    return this.LastModifiedBy;
  }

  public String getLastModifiedByV2()
  {
    return this.LastModifiedByV2;
  }

  public void setLastModifiedBy(String value)
  {
    this.LastModifiedBy = value;
  }

  public void setLastModifiedByV2(String value)
  {
    this.LastModifiedByV2 = value;
  }

  public Integer getGroupType()
  {
    return this.GroupType;
  }

  public Integer getGroupTypeV2()
  {
    return this.GroupTypeV2;
  }

  public void setGroupType(Integer value)
  {
    this.GroupType = value;
  }

  public void setGroupTypeV2(Integer value)
  {
    this.GroupTypeV2 = value;
  }

  public Integer getFlags()
  {
    return this.Flags;
  }

  public Integer getFlagsV2()
  {
    return this.FlagsV2;
  }

  public void setFlags(Integer value)
  {
    this.Flags = value;
  }

  public void setFlagsV2(Integer value)
  {
    this.FlagsV2 = value;
  }

  public String getRelationship()
  {
    return this.Relationship;
  }

  public String getRelationshipV2()
  {
    return this.RelationshipV2;
  }

  public void setRelationship(String value)
  {
    this.Relationship = value;
  }

  public void setRelationshipV2(String value)
  {
    this.RelationshipV2 = value;
  }

  public Integer getProvisioningProfileID()
  {
    return this.ProvisioningProfileID;
  }

  public Integer getProvisioningProfileIDV2()
  {
    return this.ProvisioningProfileIDV2;
  }

  public void setProvisioningProfileID(Integer value)
  {
    this.ProvisioningProfileID = value;
  }

  public void setProvisioningProfileIDV2(Integer value)
  {
    this.ProvisioningProfileIDV2 = value;
  }
  
  /**
   * Both public constructors fix the entity type to TYPE; only the protected one can pass another
   * Type.
   */
  public static class ID extends GraphEntity.ID
  {
    public ID()
    {
      this((String)null);
    }

    public ID(String id)
    {
      this(TYPE, id);
    }

    protected ID(Type entityType, String id)
    {
      super(entityType, id);
    }

    /**
     * Rebuilds from the id alone through ID(String), so the copy always carries TYPE, even if this
     * ID was made with another Type.
     */
    public Object clone()
    {
      return new ID((String) this.id);
    }
  }
}
