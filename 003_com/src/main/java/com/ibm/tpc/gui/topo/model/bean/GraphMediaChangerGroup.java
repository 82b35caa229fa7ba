/*
 * Holds two nullable Integer counts for a group of media changers: the total and the number that
 * are abnormal, each with a V2 twin. merge writes another group's counts into the V2 fields and
 * leaves the plain counts alone. clone_helper and toString_helper handle only the plain counts,
 * and the nested ID ties an identifier string to this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphMediaChangerGroup
   extends GraphEntity
{
  public static final Type TYPE = new Type("GraphMediaChangerGroup", false);

  /**
   * No range is enforced here: either count may be null or negative, and the abnormal count may
   * exceed the total.
   */
  protected Integer NumOfMediaChangers;
  protected Integer NumOfMediaChangersV2;
  protected Integer NumOfAbnormalMediaChangers;
  protected Integer NumOfAbnormalMediaChangersV2;

  public GraphMediaChangerGroup()
  {
    this((String) null);
  }

  public GraphMediaChangerGroup(String id)
  {
    this(new ID(id));
  }

  public GraphMediaChangerGroup(GraphEntity.ID entityID)
  {
    super(entityID);
  }

  // Keeps the other entity's values in the V2 fields.
  protected void merge(GraphEntity entity)
  {
    // Example: this group holds 4 changers with 1 abnormal and the other holds 5 with 2.
    // Afterwards the plain fields still read 4 and 1, and the V2 fields read 5 and 2.
    GraphMediaChangerGroup o = (GraphMediaChangerGroup) entity;
    super.merge(entity);
    setNumOfMediaChangersV2(o.NumOfMediaChangers);
    setNumOfAbnormalMediaChangersV2(o.NumOfAbnormalMediaChangers);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // After the parent's text this adds, for example,
    // NumOfMediaChangers=4,NumOfAbnormalMediaChangers=1, which ends with a trailing comma.
    sb.append("NumOfMediaChangers=" + NumOfMediaChangers + ",");
    sb.append("NumOfAbnormalMediaChangers=" + NumOfAbnormalMediaChangers + ",");
  }

  public Object clone()
  {
    GraphMediaChangerGroup o = new GraphMediaChangerGroup((ID) entityID.clone());
    clone_helper(o);

    return o;
  }

  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphMediaChangerGroup o = (GraphMediaChangerGroup) entity;
    // Integer values cannot change, so sharing them with the copy is enough. V2 counts are not
    // carried over.
    o.setNumOfMediaChangers(NumOfMediaChangers);
    o.setNumOfAbnormalMediaChangers(NumOfAbnormalMediaChangers);
  }

  public Integer getNumOfMediaChangers()
  {
    return NumOfMediaChangers;
  }

  public Integer getNumOfMediaChangersV2()
  {
    return NumOfMediaChangersV2;
  }

  public void setNumOfMediaChangers(Integer value)
  {
    NumOfMediaChangers = value;
  }

  public void setNumOfMediaChangersV2(Integer value)
  {
    NumOfMediaChangersV2 = value;
  }

  public Integer getNumOfAbnormalMediaChangers()
  {
    return NumOfAbnormalMediaChangers;
  }

  public Integer getNumOfAbnormalMediaChangersV2()
  {
    return NumOfAbnormalMediaChangersV2;
  }

  public void setNumOfAbnormalMediaChangers(Integer value)
  {
    NumOfAbnormalMediaChangers = value;
  }

  public void setNumOfAbnormalMediaChangersV2(Integer value)
  {
    NumOfAbnormalMediaChangersV2 = value;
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
      // The copy always carries TYPE, whatever type the original ID held.
      return new ID((String) id);
    }
  }
}
