/*
 * Models a directed link from a file system to an export: FromID holds the GraphFilesystem ID and
 * ToID the GraphExport ID. Each endpoint can be set from the ID or from the entity, whose
 * getEntityID supplies the value, and getters cast the stored ID back to its typed form. Without
 * fields of its own, merge and clone rely on GraphAssociation and add only a copy of both
 * endpoints.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilesystem2Export extends GraphAssociation
{
  public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilesystem2Export", true);


  public GraphFilesystem2Export()
  {
    this((String)null);
  }


  public GraphFilesystem2Export(String id)
  {
    this(new GraphFilesystem2Export.ID(id));
  }


  public GraphFilesystem2Export(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  protected void merge(GraphEntity entity)
  {
    GraphFilesystem2Export o = (GraphFilesystem2Export)entity;
    super.merge(entity);
  }


  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // Each cast throws ClassCastException if the endpoint holds another ID type; a null endpoint
    // prints as null, and every pair ends with a comma.
    sb.append("FilesystemID=" + (GraphFilesystem.ID)FromID + ",");
    sb.append("ExportID=" + (GraphExport.ID)ToID + ",");
  }


  public Object clone()
  {
    // Throws ClassCastException if the link was built with an ID that is not a
    // GraphFilesystem2Export.ID.
    GraphFilesystem2Export o = new GraphFilesystem2Export((GraphFilesystem2Export.ID)entityID.clone());
    clone_helper(o);
    return o;
  }


  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphFilesystem2Export o = (GraphFilesystem2Export)entity;
    o.setFilesystemID(getFilesystemID());
    o.setExportID(getExportID());
  }


  public GraphFilesystem.ID getFilesystemID()
  {
    return (GraphFilesystem.ID)FromID;
  }


  public void setFilesystemID(GraphFilesystem.ID value)
  {
    FromID = value;
  }


  public void setFilesystemID(GraphFilesystem value)
  {
    FromID = value.getEntityID();
  }


  public GraphExport.ID getExportID()
  {
    return (GraphExport.ID)ToID;
  }


  public void setExportID(GraphExport.ID value)
  {
    ToID = value;
  }


  public void setExportID(GraphExport value)
  {
    // value must not be null, because getEntityID is called on it.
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
      this(GraphFilesystem2Export.TYPE, id);
    }


    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }


    public Object clone()
    {
      return new GraphFilesystem2Export.ID((String)id);
    }
  }
}
