/*
 * Links one GraphSRG to one GraphSubsystem as a GraphAssociation, with the GraphSRG ID in FromID
 * and the GraphSubsystem ID in ToID. The getters cast these inherited fields, and clone_helper and
 * toString_helper rely on the same casts, so a field holding another ID type ends in
 * ClassCastException. merge only checks the type before delegating. clone gives the copy a cloned
 * ID and the same endpoint ID objects.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSRG2Subsystem extends GraphAssociation
{
  static final long serialVersionUID = 3309956878631978376L;

  public static final Type TYPE = new Type("GraphSRG2Subsystem", true);
  

  public GraphSRG2Subsystem()
  {
    this((String)null);
  }

  public GraphSRG2Subsystem(String id)
  {
    this(new ID(id));
  }

  public GraphSRG2Subsystem(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  /**
   * The cast is kept for its check: an entity of any other class throws ClassCastException before
   * the superclass merge.
   */
  protected void merge(GraphEntity entity)
  {
    GraphSRG2Subsystem o = (GraphSRG2Subsystem) entity;
    super.merge(entity);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);

    sb.append("SRGID=" + ((GraphSRG.ID) this.FromID) + ",");
    sb.append("SubsystemID=" + ((GraphSubsystem.ID) this.ToID) + ",");
  }

  public Object clone()
  {
    GraphSRG2Subsystem o = new GraphSRG2Subsystem((ID) this.entityID.clone());
    this.clone_helper(o);
    return o;
  }

  /**
   * Both endpoint IDs are copied by reference, not cloned.
   */
  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);

    GraphSRG2Subsystem o = (GraphSRG2Subsystem) entity;

    o.setSRGID(this.getSRGID());
    o.setSubsystemID(this.getSubsystemID());
  }

  public GraphSRG.ID getSRGID()
  {
    return (GraphSRG.ID) this.FromID;
  }

  public void setSRGID(GraphSRG.ID value)
  {
    this.FromID = value;
  }

  /**
   * Records only getEntityID of the given entity; null throws NullPointerException.
   */
  public void setSRGID(GraphSRG value)
  {
    this.FromID = value.getEntityID();
  }

  public GraphSubsystem.ID getSubsystemID()
  {
    return (GraphSubsystem.ID) this.ToID;
  }

  public void setSubsystemID(GraphSubsystem.ID value)
  {
    this.ToID = value;
  }

  public void setSubsystemID(GraphSubsystem value)
  {
    this.ToID = value.getEntityID();
  }
  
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

    public Object clone()
    {
      return new ID((String) this.id);
    }
  }
}
