/*
 * Links one GraphSRG to one GraphFabric, with the GraphSRG ID in the inherited FromID and the
 * GraphFabric ID in ToID. The typed accessors only cast or assign those fields, so a field holding
 * another ID type surfaces as ClassCastException in the getters, in clone_helper or in
 * toString_helper. merge only checks the type before delegating, and clone gives the copy a cloned
 * ID plus the same endpoint IDs.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSRG2Fabric extends GraphAssociation
{
  static final long serialVersionUID = -7286104709244223127L;

  public static final Type TYPE = new Type("GraphSRG2Fabric", true);
  

  public GraphSRG2Fabric()
  {
    this((String)null);
  }

  public GraphSRG2Fabric(String id)
  {
    this(new ID(id));
  }

  public GraphSRG2Fabric(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  /**
   * The cast throws ClassCastException for any entity that is not a GraphSRG2Fabric, before the
   * superclass merge.
   */
  protected void merge(GraphEntity entity)
  {
    GraphSRG2Fabric o = (GraphSRG2Fabric) entity;
    super.merge(entity);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);

    sb.append("SRGID=" + ((GraphSRG.ID) this.FromID) + ",");
    sb.append("FabricID=" + ((GraphFabric.ID) this.ToID) + ",");
  }

  public Object clone()
  {
    GraphSRG2Fabric o = new GraphSRG2Fabric((ID) this.entityID.clone());
    this.clone_helper(o);
    return o;
  }

  /**
   * The getters hand back the stored ID objects, so original and copy share both endpoint IDs.
   */
  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);

    GraphSRG2Fabric o = (GraphSRG2Fabric) entity;

    o.setSRGID(this.getSRGID());
    o.setFabricID(this.getFabricID());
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
   * Keeps the entity's ID rather than the entity; passing null throws NullPointerException.
   */
  public void setSRGID(GraphSRG value)
  {
    this.FromID = value.getEntityID();
  }

  public GraphFabric.ID getFabricID()
  {
    return (GraphFabric.ID) this.ToID;
  }

  public void setFabricID(GraphFabric.ID value)
  {
    this.ToID = value;
  }

  public void setFabricID(GraphFabric value)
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
