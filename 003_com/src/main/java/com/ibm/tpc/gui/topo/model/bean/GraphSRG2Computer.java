/*
 * Links one GraphSRG to one GraphComputer as a GraphAssociation, keeping the GraphSRG side in the
 * inherited FromID and the GraphComputer side in ToID. The typed getters and setters read and
 * write those two fields. clone_helper and toString_helper go through casts, so a FromID or ToID
 * holding another ID type makes them throw ClassCastException. merge adds nothing beyond a type
 * check.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSRG2Computer extends GraphAssociation
{
  static final long serialVersionUID = 6815670893708338980L;

  public static final Type TYPE = new Type("GraphSRG2Computer", true);


  public GraphSRG2Computer()
  {
    this((String)null);
  }

  public GraphSRG2Computer(String id)
  {
    this(new ID(id));
  }

  public GraphSRG2Computer(GraphEntity.ID entityID)
  {
    super(entityID);
  }
  

  /**
   * The cast is the only step of its own: it rejects anything that is not a GraphSRG2Computer
   * before the superclass merge.
   */
  protected void merge(GraphEntity entity)
  {
    GraphSRG2Computer o = (GraphSRG2Computer) entity;
    super.merge(entity);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);

    sb.append("SRGID=" + ((GraphSRG.ID) this.FromID) + ",");
    sb.append("ComputerID=" + ((GraphComputer.ID) this.ToID) + ",");
  }

  public Object clone()
  {
    GraphSRG2Computer o = new GraphSRG2Computer((ID) this.entityID.clone());
    this.clone_helper(o);
    return o;
  }

  /**
   * The endpoint IDs pass to the copy as the same objects, not clones, while clone does clone the
   * association's own entityID.
   */
  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);

    GraphSRG2Computer o = (GraphSRG2Computer) entity;

    o.setSRGID(this.getSRGID());
    o.setComputerID(this.getComputerID());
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
   * Stores only the ID from getEntityID; a null argument throws NullPointerException.
   */
  public void setSRGID(GraphSRG value)
  {
    this.FromID = value.getEntityID();
  }

  public GraphComputer.ID getComputerID()
  {
    return (GraphComputer.ID) this.ToID;
  }

  public void setComputerID(GraphComputer.ID value)
  {
    this.ToID = value;
  }

  public void setComputerID(GraphComputer value)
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
