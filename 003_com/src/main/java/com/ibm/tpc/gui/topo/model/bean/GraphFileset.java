/*
 * Describes a fileset by its path, file system name, status code, used space and used inode count.
 * Every attribute has a V2 twin that only merge fills, copying the other fileset's primary values
 * while leaving this object's own in place, so both sets can be read side by side. clone makes a
 * new fileset under a cloned ID and copies only the primary attributes; toString_helper prints
 * them after the superclass's part.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFileset extends GraphEntity
{
  public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFileset", false);
  /**
   * Primary attributes are written by the plain setters and by clone; each V2 field beside them
   * receives the matching value from a merged fileset.
   */
  protected String Path;
  protected String PathV2;
  protected String Filesystem;
  protected String FilesystemV2;
  protected Integer Status;
  protected Integer StatusV2;
  protected Long UsedSpace;
  protected Long UsedSpaceV2;
  protected Long UsedINodes;
  protected Long UsedINodesV2;


  public GraphFileset()
  {
    this((String)null);
  }


  public GraphFileset(String id)
  {
    this(new GraphFileset.ID(id));
  }


  public GraphFileset(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  protected void merge(GraphEntity entity)
  {
    GraphFileset o = (GraphFileset)entity;
    super.merge(entity);
    // Runs after super.merge; for example if Status is 1 here and 2 in o, afterwards Status is
    // still 1 and StatusV2 is 2. Nulls in o are copied through as nulls.
    setPathV2(o.Path);
    setFilesystemV2(o.Filesystem);
    setStatusV2(o.Status);
    setUsedSpaceV2(o.UsedSpace);
    setUsedINodesV2(o.UsedINodes);
  }


  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    sb.append("Path=" + Path + ",");
    sb.append("Filesystem=" + Filesystem + ",");
    sb.append("Status=" + Status + ",");
    sb.append("UsedSpace=" + UsedSpace + ",");
    sb.append("UsedINodes=" + UsedINodes + ",");
  }


  public Object clone()
  {
    // Fails with ClassCastException if this fileset was built with an ID of another class.
    GraphFileset o = new GraphFileset((GraphFileset.ID)entityID.clone());
    clone_helper(o);
    return o;
  }


  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphFileset o = (GraphFileset)entity;
    // V2 attributes are not copied, so the clone holds null in each of them.
    o.setPath(Path);
    o.setFilesystem(Filesystem);
    o.setStatus(Status);
    o.setUsedSpace(UsedSpace);
    o.setUsedINodes(UsedINodes);
  }


  public String getPath()
  {
    return Path;
  }


  public String getPathV2()
  {
    return PathV2;
  }


  public void setPath(String value)
  {
    Path = value;
  }


  public void setPathV2(String value)
  {
    PathV2 = value;
  }


  public String getFilesystem()
  {
    return Filesystem;
  }


  public String getFilesystemV2()
  {
    return FilesystemV2;
  }


  public void setFilesystem(String value)
  {
    Filesystem = value;
  }


  public void setFilesystemV2(String value)
  {
    FilesystemV2 = value;
  }


  public Integer getStatus()
  {
    return Status;
  }


  public Integer getStatusV2()
  {
    return StatusV2;
  }


  public void setStatus(Integer value)
  {
    Status = value;
  }


  public void setStatusV2(Integer value)
  {
    StatusV2 = value;
  }


  public Long getUsedSpace()
  {
    return UsedSpace;
  }


  public Long getUsedSpaceV2()
  {
    return UsedSpaceV2;
  }


  public void setUsedSpace(Long value)
  {
    UsedSpace = value;
  }


  public void setUsedSpaceV2(Long value)
  {
    UsedSpaceV2 = value;
  }


  public Long getUsedINodes()
  {
    return UsedINodes;
  }


  public Long getUsedINodesV2()
  {
    return UsedINodesV2;
  }


  public void setUsedINodes(Long value)
  {
    UsedINodes = value;
  }


  public void setUsedINodesV2(Long value)
  {
    UsedINodesV2 = value;
  }


  public static class ID extends GraphEntity.ID
  {
    public ID()
    {
      this((String)null);
    }


    public ID(String id)
    {
      this(GraphFileset.TYPE, id);
    }


    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }


    public Object clone()
    {
      // Rebuilt from the string id with GraphFileset.TYPE, whatever type the original was given.
      return new GraphFileset.ID((String)id);
    }
  }
}
