/*
 * Links one GraphSRGGroup to one of its GraphSRG members, keeping the group's ID in the inherited
 * FromID and the member's ID in ToID. The typed accessors cast or assign those fields, so another
 * ID type in either field throws ClassCastException in the getters, clone_helper or
 * toString_helper. merge only type-checks, and clone shares the endpoint IDs with the original
 * while cloning the association's own ID.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSRGGroup2SRG extends GraphAssociation
{
  public static final Type TYPE = new Type("GraphSRGGroup2SRG", true);


  public GraphSRGGroup2SRG()
  {
    this((String)null);
  }

  public GraphSRGGroup2SRG(String id)
  {
    this(new ID(id));
  }

  public GraphSRGGroup2SRG(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  /**
   * The cast rejects anything other than a GraphSRGGroup2SRG with ClassCastException before
   * delegating.
   */
  protected void merge(GraphEntity entity)
  {
    GraphSRGGroup2SRG o = (GraphSRGGroup2SRG) entity;
    super.merge(entity);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);

    sb.append("SRGGroupID=" + ((GraphSRGGroup.ID) this.FromID) + ",");
    sb.append("SRGID=" + ((GraphSRG.ID) this.ToID) + ",");
  }

  public Object clone()
  {
    GraphSRGGroup2SRG o = new GraphSRGGroup2SRG((ID) this.entityID.clone());
    this.clone_helper(o);
    return o;
  }

  /**
   * The group and member IDs pass to the copy by reference, not as clones.
   */
  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);

    GraphSRGGroup2SRG o = (GraphSRGGroup2SRG) entity;

    o.setSRGGroupID(this.getSRGGroupID());
    o.setSRGID(this.getSRGID());
  }

  public GraphSRGGroup.ID getSRGGroupID()
  {
    return (GraphSRGGroup.ID) this.FromID;
  }

  public void setSRGGroupID(GraphSRGGroup.ID value)
  {
    this.FromID = value;
  }

  /**
   * Stores the group's ID from getEntityID; a null group throws NullPointerException.
   */
  public void setSRGGroupID(GraphSRGGroup value)
  {
    this.FromID = value.getEntityID();
  }

  public GraphSRG.ID getSRGID()
  {
    return (GraphSRG.ID) this.ToID;
  }

  public void setSRGID(GraphSRG.ID value)
  {
    this.ToID = value;
  }

  public void setSRGID(GraphSRG value)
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
