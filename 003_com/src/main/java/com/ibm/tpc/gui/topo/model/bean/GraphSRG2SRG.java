/*
 * Links one GraphSRG to another GraphSRG, holding the first in the inherited FromID and the second
 * in ToID. Because both ends use GraphSRG.ID, the type does not tell the ends apart; only the
 * choice between the SRG1 and SRG2 setters does. clone_helper copies both endpoint references
 * unchanged, and merge only type-checks before delegating.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSRG2SRG extends GraphAssociation
{
  static final long serialVersionUID = 4259993644928011559L;

  public static final Type TYPE = new Type("GraphSRG2SRG", true);
  

  public GraphSRG2SRG()
  {
    this((String)null);
  }

  public GraphSRG2SRG(String id)
  {
    this(new ID(id));
  }

  public GraphSRG2SRG(GraphEntity.ID entityID)
  {
    super(entityID);
  }
  

  /**
   * A non-GraphSRG2SRG argument fails the cast with ClassCastException before super.merge runs.
   */
  protected void merge(GraphEntity entity)
  {
    GraphSRG2SRG o = (GraphSRG2SRG) entity;
    super.merge(entity);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);

    sb.append("SRG1ID=" + ((GraphSRG.ID) this.FromID) + ",");
    sb.append("SRG2ID=" + ((GraphSRG.ID) this.ToID) + ",");
  }

  public Object clone()
  {
    GraphSRG2SRG o = new GraphSRG2SRG((ID) this.entityID.clone());
    this.clone_helper(o);
    return o;
  }

  /**
   * Copies the endpoint references as they are, so the clone and this association share the same
   * ID objects.
   */
  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);

    GraphSRG2SRG o = (GraphSRG2SRG) entity;

    o.setSRG1ID(this.getSRG1ID());
    o.setSRG2ID(this.getSRG2ID());
  }

  public GraphSRG.ID getSRG1ID()
  {
    return (GraphSRG.ID) this.FromID;
  }

  /**
   * setSRG1ID and setSRG2ID write different fields, so swapping their arguments swaps FromID and
   * ToID.
   */
  public void setSRG1ID(GraphSRG.ID value)
  {
    this.FromID = value;
  }

  public void setSRG1ID(GraphSRG value)
  {
    this.FromID = value.getEntityID();
  }

  public GraphSRG.ID getSRG2ID()
  {
    return (GraphSRG.ID) this.ToID;
  }

  public void setSRG2ID(GraphSRG.ID value)
  {
    this.ToID = value;
  }

  /**
   * A null entity throws NullPointerException at getEntityID.
   */
  public void setSRG2ID(GraphSRG value)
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
