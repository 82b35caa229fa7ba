/*
 * Holds attributes for one entity: a failover group, type and status codes, a pool number, total
 * and available space as Long, and a last-probed Timestamp. Each attribute has a V2 twin. merge
 * writes another GraphNSD's plain values into the V2 fields. clone_helper copies and
 * toString_helper prints only the plain values, and the nested ID ties an identifier string to
 * this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.sql.Timestamp;

public class GraphNSD
   extends GraphEntity
{
  public static final Type TYPE = new Type("GraphNSD", false);

  protected String FailoverGroup;
  protected String FailoverGroupV2;
  /**
   * This field shares its name with the Type class used for TYPE. Java tells them apart by
   * context: in expressions Type means this Integer, and in declarations it means the class.
   */
  protected Integer Type;
  protected Integer TypeV2;
  protected Integer PoolID;
  protected Integer PoolIDV2;
  protected Integer Status;
  protected Integer StatusV2;
  /**
   * No check ties AvailableSpace to DiskSpace, and either may be null.
   */
  protected Long DiskSpace;
  protected Long DiskSpaceV2;
  protected Long AvailableSpace;
  protected Long AvailableSpaceV2;
  protected Timestamp LastProbed;
  protected Timestamp LastProbedV2;

  public GraphNSD()
  {
    this((String) null);
  }

  public GraphNSD(String id)
  {
    this(new ID(id));
  }

  public GraphNSD(GraphEntity.ID entityID)
  {
    super(entityID);
  }

  // Keeps the other entity's values in the V2 fields.
  protected void merge(GraphEntity entity)
  {
    // Example: if this Status is 1 and the other's is 2, StatusV2 becomes 2 and Status stays 1.
    // The cast runs before super.merge, so another class fails before any change.
    GraphNSD o = (GraphNSD) entity;
    super.merge(entity);
    setFailoverGroupV2(o.FailoverGroup);
    setTypeV2(o.Type);
    setPoolIDV2(o.PoolID);
    setStatusV2(o.Status);
    setDiskSpaceV2(o.DiskSpace);
    setAvailableSpaceV2(o.AvailableSpace);
    setLastProbedV2(o.LastProbed);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // Parent text comes first, then seven name=value pairs, each ending in a comma. LastProbed
    // uses Timestamp's own text form, and a null shows as LastProbed=null,.
    sb.append("FailoverGroup=" + FailoverGroup + ",");
    sb.append("Type=" + Type + ",");
    sb.append("PoolID=" + PoolID + ",");
    sb.append("Status=" + Status + ",");
    sb.append("DiskSpace=" + DiskSpace + ",");
    sb.append("AvailableSpace=" + AvailableSpace + ",");
    sb.append("LastProbed=" + LastProbed + ",");
  }

  public Object clone()
  {
    GraphNSD o = new GraphNSD((ID) entityID.clone());
    clone_helper(o);

    return o;
  }

  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphNSD o = (GraphNSD) entity;
    // V2 fields stay null in the copy. LastProbed is a Timestamp, which can be changed in place,
    // so the copy and the original share that one object.
    o.setFailoverGroup(FailoverGroup);
    o.setType(Type);
    o.setPoolID(PoolID);
    o.setStatus(Status);
    o.setDiskSpace(DiskSpace);
    o.setAvailableSpace(AvailableSpace);
    o.setLastProbed(LastProbed);
  }

  public String getFailoverGroup()
  {
    return FailoverGroup;
  }

  public String getFailoverGroupV2()
  {
    return FailoverGroupV2;
  }

  public void setFailoverGroup(String value)
  {
    FailoverGroup = value;
  }

  public void setFailoverGroupV2(String value)
  {
    FailoverGroupV2 = value;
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

  public Integer getPoolID()
  {
    return PoolID;
  }

  public Integer getPoolIDV2()
  {
    return PoolIDV2;
  }

  public void setPoolID(Integer value)
  {
    PoolID = value;
  }

  public void setPoolIDV2(Integer value)
  {
    PoolIDV2 = value;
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

  public Long getDiskSpace()
  {
    return DiskSpace;
  }

  public Long getDiskSpaceV2()
  {
    return DiskSpaceV2;
  }

  public void setDiskSpace(Long value)
  {
    DiskSpace = value;
  }

  public void setDiskSpaceV2(Long value)
  {
    DiskSpaceV2 = value;
  }

  public Long getAvailableSpace()
  {
    return AvailableSpace;
  }

  public Long getAvailableSpaceV2()
  {
    return AvailableSpaceV2;
  }

  public void setAvailableSpace(Long value)
  {
    AvailableSpace = value;
  }

  public void setAvailableSpaceV2(Long value)
  {
    AvailableSpaceV2 = value;
  }

  public Timestamp getLastProbed()
  {
    return LastProbed;
  }

  public Timestamp getLastProbedV2()
  {
    return LastProbedV2;
  }

  public void setLastProbed(Timestamp value)
  {
    LastProbed = value;
  }

  public void setLastProbedV2(Timestamp value)
  {
    LastProbedV2 = value;
  }


  public static class ID 
     extends GraphEntity.ID
  {
    public ID()
    {
      this((String) null);
    }

    public ID(String id)
    {
      this(TYPE, id);
    }

    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }

    public Object clone()
    {
      // Built through ID(String), so the copy carries TYPE.
      return new ID((String) id);
    }
  }
}
