/*
 * Models a directed link from a filepool to an NSD in the topology graph: FromID holds the
 * GraphFilepool ID and ToID the GraphNSD ID. Each endpoint is set by an overload that takes either
 * the ID or the entity, whose getEntityID supplies the stored value, and the getters cast it back
 * to the typed ID. With no fields of its own, merge, clone and printing rely on GraphAssociation,
 * adding only the typed endpoint copies and labels.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilepool2NSD extends GraphAssociation
{
  /**
   * Type key given to every ID this class creates; the associations in this package pass true,
   * while plain entities such as GraphFilepoolGroup pass false.
   */
  public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilepool2NSD", true);


  public GraphFilepool2NSD()
  {
    this((String)null);
  }


  public GraphFilepool2NSD(String id)
  {
    this(new GraphFilepool2NSD.ID(id));
  }


  public GraphFilepool2NSD(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  protected void merge(GraphEntity entity)
  {
    GraphFilepool2NSD o = (GraphFilepool2NSD)entity;
    super.merge(entity);
  }


  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    sb.append("FilepoolID=" + (GraphFilepool.ID)FromID + ",");
    sb.append("NSDID=" + (GraphNSD.ID)ToID + ",");
  }


  public Object clone()
  {
    // The cast throws ClassCastException if this link was built with an ID of another class;
    // ID.clone rebuilds the ID from its string with TYPE.
    GraphFilepool2NSD o = new GraphFilepool2NSD((GraphFilepool2NSD.ID)entityID.clone());
    clone_helper(o);
    return o;
  }


  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphFilepool2NSD o = (GraphFilepool2NSD)entity;
    o.setFilepoolID(getFilepoolID());
    o.setNSDID(getNSDID());
  }


  public GraphFilepool.ID getFilepoolID()
  {
    return (GraphFilepool.ID)FromID;
  }


  public void setFilepoolID(GraphFilepool.ID value)
  {
    FromID = value;
  }


  public void setFilepoolID(GraphFilepool value)
  {
    FromID = value.getEntityID();
  }


  public GraphNSD.ID getNSDID()
  {
    return (GraphNSD.ID)ToID;
  }


  public void setNSDID(GraphNSD.ID value)
  {
    ToID = value;
  }


  public void setNSDID(GraphNSD value)
  {
    ToID = value.getEntityID();
  }


  public static class ID extends GraphEntity.ID
  {
    public ID()
    {
      this((String)null);
    }


    public ID(String id)
    {
      this(GraphFilepool2NSD.TYPE, id);
    }


    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }


    public Object clone()
    {
      return new GraphFilepool2NSD.ID((String)id);
    }
  }
}
