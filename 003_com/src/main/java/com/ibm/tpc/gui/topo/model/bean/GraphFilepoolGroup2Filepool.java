/*
 * Models a directed link from a filepool group to one of its filepools: FromID holds the
 * GraphFilepoolGroup ID and ToID the GraphFilepool ID. Setters accept either an ID or the entity,
 * whose getEntityID supplies the stored value, and the getters cast back to the typed ID. With no
 * fields of its own, merge and clone rely on GraphAssociation and add only a copy of both
 * endpoints.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilepoolGroup2Filepool extends GraphAssociation
{
  public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilepoolGroup2Filepool", true);


  public GraphFilepoolGroup2Filepool()
  {
    this((String)null);
  }


  public GraphFilepoolGroup2Filepool(String id)
  {
    this(new GraphFilepoolGroup2Filepool.ID(id));
  }


  public GraphFilepoolGroup2Filepool(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  protected void merge(GraphEntity entity)
  {
    GraphFilepoolGroup2Filepool o = (GraphFilepoolGroup2Filepool)entity;
    super.merge(entity);
  }


  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // Each cast throws ClassCastException if the endpoint holds another ID type; a null endpoint
    // prints as null, and every pair ends with a comma.
    sb.append("FilepoolGroupID=" + (GraphFilepoolGroup.ID)FromID + ",");
    sb.append("FilepoolID=" + (GraphFilepool.ID)ToID + ",");
  }


  public Object clone()
  {
    GraphFilepoolGroup2Filepool o = new GraphFilepoolGroup2Filepool((GraphFilepoolGroup2Filepool.ID)entityID.clone());
    clone_helper(o);
    return o;
  }


  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphFilepoolGroup2Filepool o = (GraphFilepoolGroup2Filepool)entity;
    o.setFilepoolGroupID(getFilepoolGroupID());
    o.setFilepoolID(getFilepoolID());
  }


  public GraphFilepoolGroup.ID getFilepoolGroupID()
  {
    return (GraphFilepoolGroup.ID)FromID;
  }


  public void setFilepoolGroupID(GraphFilepoolGroup.ID value)
  {
    FromID = value;
  }


  public void setFilepoolGroupID(GraphFilepoolGroup value)
  {
    // value must not be null, because getEntityID is called on it.
    FromID = value.getEntityID();
  }


  public GraphFilepool.ID getFilepoolID()
  {
    return (GraphFilepool.ID)ToID;
  }


  public void setFilepoolID(GraphFilepool.ID value)
  {
    ToID = value;
  }


  public void setFilepoolID(GraphFilepool value)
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
      this(GraphFilepoolGroup2Filepool.TYPE, id);
    }


    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }


    public Object clone()
    {
      // Built from the string id alone, so the copy always carries
      // GraphFilepoolGroup2Filepool.TYPE, even for an ID made through the protected constructor
      // with another type.
      return new GraphFilepoolGroup2Filepool.ID((String)id);
    }
  }
}
