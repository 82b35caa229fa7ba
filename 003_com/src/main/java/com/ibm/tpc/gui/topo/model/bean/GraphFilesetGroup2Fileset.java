/*
 * Models a directed link from a fileset group to one of its filesets: FromID holds the
 * GraphFilesetGroup ID and ToID the GraphFileset ID. Each endpoint can be set from the ID or from
 * the entity, whose getEntityID supplies the value, and getters cast the stored ID back to its
 * typed form. Merge and clone rely on GraphAssociation, adding only a copy of the two endpoints.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilesetGroup2Fileset extends GraphAssociation
{
  public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilesetGroup2Fileset", true);


  public GraphFilesetGroup2Fileset()
  {
    this((String)null);
  }


  public GraphFilesetGroup2Fileset(String id)
  {
    this(new GraphFilesetGroup2Fileset.ID(id));
  }


  public GraphFilesetGroup2Fileset(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  protected void merge(GraphEntity entity)
  {
    GraphFilesetGroup2Fileset o = (GraphFilesetGroup2Fileset)entity;
    super.merge(entity);
  }


  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // Each cast throws ClassCastException if the endpoint holds another ID type; a null endpoint
    // prints as null, and each pair ends with a comma.
    sb.append("FilesetGroupID=" + (GraphFilesetGroup.ID)FromID + ",");
    sb.append("FilesetID=" + (GraphFileset.ID)ToID + ",");
  }


  public Object clone()
  {
    GraphFilesetGroup2Fileset o = new GraphFilesetGroup2Fileset((GraphFilesetGroup2Fileset.ID)entityID.clone());
    clone_helper(o);
    return o;
  }


  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphFilesetGroup2Fileset o = (GraphFilesetGroup2Fileset)entity;
    o.setFilesetGroupID(getFilesetGroupID());
    o.setFilesetID(getFilesetID());
  }


  public GraphFilesetGroup.ID getFilesetGroupID()
  {
    // The cast throws ClassCastException if FromID was set to an ID that is not a
    // GraphFilesetGroup.ID.
    return (GraphFilesetGroup.ID)FromID;
  }


  public void setFilesetGroupID(GraphFilesetGroup.ID value)
  {
    FromID = value;
  }


  public void setFilesetGroupID(GraphFilesetGroup value)
  {
    // value must not be null, because getEntityID is called on it.
    FromID = value.getEntityID();
  }


  public GraphFileset.ID getFilesetID()
  {
    return (GraphFileset.ID)ToID;
  }


  public void setFilesetID(GraphFileset.ID value)
  {
    ToID = value;
  }


  public void setFilesetID(GraphFileset value)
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
      this(GraphFilesetGroup2Fileset.TYPE, id);
    }


    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }


    public Object clone()
    {
      return new GraphFilesetGroup2Fileset.ID((String)id);
    }
  }
}
