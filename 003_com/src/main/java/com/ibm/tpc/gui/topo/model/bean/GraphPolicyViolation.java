/*
 * Models a policy violation node whose only own field is an Integer Type, with TypeV2 as a second
 * slot. merge does not overwrite Type; it writes the incoming entity's Type into TypeV2, so both
 * the current and the merged-in value stay readable. clone and clone_helper copy Type alone, and
 * toString_helper prints Type alone.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPolicyViolation extends GraphEntity
{
  /**
   * Inside a creation expression the name Type is taken as a type, so this builds a
   * GraphEntity.Type and does not touch the Integer field Type.
   */
  public static final GraphEntity.Type TYPE = new Type("GraphPolicyViolation", false);

  protected Integer Type;
  protected Integer TypeV2;

  public GraphPolicyViolation()
  {
    this((String) null);
  }

  public GraphPolicyViolation(String id)
  {
    this(new ID(id));
  }

  public GraphPolicyViolation(GraphEntity.ID entityID)
  {
    super(entityID);
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
   */
  protected void merge(GraphEntity entity)
  {
    GraphPolicyViolation o = (GraphPolicyViolation) entity;
    super.merge(entity);
    // For example, if this Type is 1 and the other's is 2, Type stays 1 and TypeV2 becomes 2.
    setTypeV2(o.Type);
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#toString_helper(java.lang.StringBuffer)
   */
  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    sb.append("Type=" + Type + ",");
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   */
  public Object clone()
  {
    GraphPolicyViolation o = new GraphPolicyViolation((GraphPolicyViolation.ID) entityID.clone());
    clone_helper(o);
    return o;
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity)
   */
  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphPolicyViolation o = (GraphPolicyViolation) entity;
    // TypeV2 is not copied, so a clone's TypeV2 starts as null.
    o.setType(Type);
  }

  /**
   * Gets the type member.
   * @return The type member
   */
  public Integer getType()
  {
    return (Type);
  }
  
  public Integer getTypeV2()
  {
    return (TypeV2);
  }

  /**
   * Sets the type member.
   * @param value The type member
   */
  public void setType(Integer value)
  {
    Type = value;
  }

  public void setTypeV2(Integer value)
  {
    TypeV2 = value;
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
    	return ((Object) new ID((String)id));
    }
  }
}
