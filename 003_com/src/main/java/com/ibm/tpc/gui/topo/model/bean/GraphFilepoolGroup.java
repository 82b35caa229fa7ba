/*
 * Holds summary counts for a group of filepools: how many filepools it has and how many of them
 * are abnormal. Each count has a V2 twin that only merge fills, from the other group's primary
 * counts, so after a merge this object carries its own values beside the incoming ones. clone
 * copies the ID and the primary counts, and toString_helper prints only the primary counts after
 * the superclass's part.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilepoolGroup extends GraphEntity
{
  public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilepoolGroup", false);
  protected Integer NumOfFilepools;
  protected Integer NumOfFilepoolsV2;
  protected Integer NumOfAbnormalFilepools;
  protected Integer NumOfAbnormalFilepoolsV2;


  public GraphFilepoolGroup()
  {
    this((String)null);
  }


  public GraphFilepoolGroup(String id)
  {
    this(new GraphFilepoolGroup.ID(id));
  }


  public GraphFilepoolGroup(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  protected void merge(GraphEntity entity)
  {
    // Throws ClassCastException if entity is not a GraphFilepoolGroup.
    GraphFilepoolGroup o = (GraphFilepoolGroup)entity;
    super.merge(entity);
    // Primary counts are kept and the other group's go to V2: with NumOfFilepools 5 here and 7 in
    // o, afterwards NumOfFilepools is 5 and NumOfFilepoolsV2 is 7. A null count in o sets the V2
    // field to null.
    setNumOfFilepoolsV2(o.NumOfFilepools);
    setNumOfAbnormalFilepoolsV2(o.NumOfAbnormalFilepools);
  }


  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    sb.append("NumOfFilepools=" + NumOfFilepools + ",");
    sb.append("NumOfAbnormalFilepools=" + NumOfAbnormalFilepools + ",");
  }


  public Object clone()
  {
    GraphFilepoolGroup o = new GraphFilepoolGroup((GraphFilepoolGroup.ID)entityID.clone());
    clone_helper(o);
    return o;
  }


  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphFilepoolGroup o = (GraphFilepoolGroup)entity;
    // Only the primary counts are copied, so both V2 counts of the clone stay null.
    o.setNumOfFilepools(NumOfFilepools);
    o.setNumOfAbnormalFilepools(NumOfAbnormalFilepools);
  }


  public Integer getNumOfFilepools()
  {
    return NumOfFilepools;
  }


  public Integer getNumOfFilepoolsV2()
  {
    return NumOfFilepoolsV2;
  }


  public void setNumOfFilepools(Integer value)
  {
    NumOfFilepools = value;
  }


  public void setNumOfFilepoolsV2(Integer value)
  {
    NumOfFilepoolsV2 = value;
  }


  public Integer getNumOfAbnormalFilepools()
  {
    return NumOfAbnormalFilepools;
  }


  public Integer getNumOfAbnormalFilepoolsV2()
  {
    return NumOfAbnormalFilepoolsV2;
  }


  public void setNumOfAbnormalFilepools(Integer value)
  {
    NumOfAbnormalFilepools = value;
  }


  public void setNumOfAbnormalFilepoolsV2(Integer value)
  {
    NumOfAbnormalFilepoolsV2 = value;
  }


  public static class ID extends GraphEntity.ID
  {
    public ID()
    {
      this((String)null);
    }


    public ID(String id)
    {
      this(GraphFilepoolGroup.TYPE, id);
    }


    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }


    public Object clone()
    {
      return new GraphFilepoolGroup.ID((String)id);
    }
  }
}
