/*
 * Models a directed topology link from a PP subsystem box to an FC port group, storing the
 * endpoint IDs in the inherited FromID and ToID fields and exposing them through typed casts to
 * GraphPPSubsystemBox.ID and GraphFCPortGroup.ID. Setters that take an entity keep only its ID.
 * Copying takes two steps: clone wraps a cloned key in a new instance, then clone_helper carries
 * over the base state and both endpoints; the nested ID stamps keys with this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPPSubsystemBox2FCPortGroup extends GraphAssociation
{
  public static final GraphEntity.Type TYPE = new Type("GraphPPSubsystemBox2FCPortGroup", true);

  public GraphPPSubsystemBox2FCPortGroup()
  {
    this((String) null);
  }

  public GraphPPSubsystemBox2FCPortGroup(String id)
  {
    this(new ID(id));
  }

  public GraphPPSubsystemBox2FCPortGroup(GraphEntity.ID entityID)
  {
    super(entityID);
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
   */
  protected void merge(GraphEntity entity)
  {
    GraphPPSubsystemBox2FCPortGroup o = (GraphPPSubsystemBox2FCPortGroup) entity;
    super.merge(entity);
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#toString_helper(java.lang.StringBuffer)
   */
  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    sb.append("PPSubsystemBoxID=" + (GraphPPSubsystemBox.ID) FromID + ",");
    sb.append("FCPortGroupID=" + (GraphFCPortGroup.ID) ToID + ",");
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone()
   */
  public Object clone()
  {
    GraphPPSubsystemBox2FCPortGroup o =
      new GraphPPSubsystemBox2FCPortGroup((GraphPPSubsystemBox2FCPortGroup.ID) entityID.clone());
    clone_helper(o);
    return o;
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity)
   */
  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphPPSubsystemBox2FCPortGroup o = (GraphPPSubsystemBox2FCPortGroup) entity;
    o.setPPSubsystemBoxID(getPPSubsystemBoxID());
    o.setFCPortGroupID(getFCPortGroupID());
  }

  /**
   * Gets the fromID member.
   * @return The fromID member
   */
  public GraphPPSubsystemBox.ID getPPSubsystemBoxID()
  {
    return ((GraphPPSubsystemBox.ID) FromID);
  }
  
  /**
   * Sets the fromID member.
   * @param value The fromID member
   */
  public void setPPSubsystemBoxID(GraphPPSubsystemBox.ID value)
  {
    FromID = value;
  }
  
  public void setPPSubsystemBoxID(GraphPPSubsystemBox value)
  {
    // Keeps only the box's entity ID, not the box object; a null argument throws
    // NullPointerException.
    FromID = value.getEntityID();
  }

  /**
   * Gets the toID member.
   * @return The toID member
   */
  public GraphFCPortGroup.ID getFCPortGroupID()
  {
    return ((GraphFCPortGroup.ID) ToID);
  }
  
  /**
   * Sets the toID member.
   * @param value The toID member
   */
  public void setFCPortGroupID(GraphFCPortGroup.ID value)
  {
    ToID = value;
  }
  
  public void setFCPortGroupID(GraphFCPortGroup value)
  {
    ToID = value.getEntityID();
  }

  public static class ID extends GraphEntity.ID
  {
      public ID()
    {
      // Resolves to ID(String), so the key carries TYPE with a null id string.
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
      // The copy is tagged with TYPE regardless of the type this key was built with.
      return (new ID((String) id));
    }
  }
}
