/*
 * Describes a file system by a type code, its mount point, its physical size and its capacity.
 * Each attribute has a V2 twin that only merge fills, taking the other file system's primary
 * values and leaving this object's own untouched, so both can be compared afterwards. clone builds
 * a new instance under a cloned ID and copies only the primary attributes, and toString_helper
 * prints those after the superclass's part.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilesystem extends GraphEntity
{
  public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilesystem", false);
  /**
   * An Integer code, separate from the nested GraphEntity.Type used for TYPE above.
   */
  protected Integer Type;
  protected Integer TypeV2;
  protected String MountPoint;
  protected String MountPointV2;
  protected Long PhysicalSize;
  protected Long PhysicalSizeV2;
  protected Long Capacity;
  protected Long CapacityV2;


  public GraphFilesystem()
  {
    this((String)null);
  }


  public GraphFilesystem(String id)
  {
    this(new GraphFilesystem.ID(id));
  }


  public GraphFilesystem(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  protected void merge(GraphEntity entity)
  {
    // Throws ClassCastException if entity is not a GraphFilesystem.
    GraphFilesystem o = (GraphFilesystem)entity;
    super.merge(entity);
    // Runs after super.merge; with Capacity 100 here and 120 in o, afterwards Capacity is 100 and
    // CapacityV2 is 120. Nulls in o are copied as nulls.
    setTypeV2(o.Type);
    setMountPointV2(o.MountPoint);
    setPhysicalSizeV2(o.PhysicalSize);
    setCapacityV2(o.Capacity);
  }


  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    sb.append("Type=" + Type + ",");
    sb.append("MountPoint=" + MountPoint + ",");
    sb.append("PhysicalSize=" + PhysicalSize + ",");
    sb.append("Capacity=" + Capacity + ",");
  }


  public Object clone()
  {
    // Fails with ClassCastException if this file system was built with an ID of another class.
    GraphFilesystem o = new GraphFilesystem((GraphFilesystem.ID)entityID.clone());
    clone_helper(o);
    return o;
  }


  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphFilesystem o = (GraphFilesystem)entity;
    // Only primary attributes are copied, so every V2 field of the clone is null.
    o.setType(Type);
    o.setMountPoint(MountPoint);
    o.setPhysicalSize(PhysicalSize);
    o.setCapacity(Capacity);
  }


  public Integer getType()
  {
    return Type;
  }


  public Integer getTypeV2()
  {
    return TypeV2;
  }


  public void setType(Integer value)
  {
    Type = value;
  }


  public void setTypeV2(Integer value)
  {
    TypeV2 = value;
  }


  public String getMountPoint()
  {
    return MountPoint;
  }


  public String getMountPointV2()
  {
    return MountPointV2;
  }


  public void setMountPoint(String value)
  {
    MountPoint = value;
  }


  public void setMountPointV2(String value)
  {
    MountPointV2 = value;
  }


  public Long getPhysicalSize()
  {
    return PhysicalSize;
  }


  public Long getPhysicalSizeV2()
  {
    return PhysicalSizeV2;
  }


  public void setPhysicalSize(Long value)
  {
    PhysicalSize = value;
  }


  public void setPhysicalSizeV2(Long value)
  {
    PhysicalSizeV2 = value;
  }


  public Long getCapacity()
  {
    return Capacity;
  }


  public Long getCapacityV2()
  {
    return CapacityV2;
  }


  public void setCapacity(Long value)
  {
    Capacity = value;
  }


  public void setCapacityV2(Long value)
  {
    CapacityV2 = value;
  }


  public static class ID extends GraphEntity.ID
  {
    public ID()
    {
      this((String)null);
    }


    public ID(String id)
    {
      this(GraphFilesystem.TYPE, id);
    }


    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }


    public Object clone()
    {
      // Rebuilt from the string id with GraphFilesystem.TYPE, so the copy always has that type.
      return new GraphFilesystem.ID((String)id);
    }
  }
}
