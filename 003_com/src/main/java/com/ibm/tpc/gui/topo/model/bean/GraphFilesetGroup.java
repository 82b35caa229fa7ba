/*
 * Holds summary counts for a group of filesets: the total number of filesets and the number that
 * are abnormal. Each count has a V2 twin that only merge sets, taking the other group's primary
 * counts while this group keeps its own. clone copies the ID and the primary counts, and
 * toString_helper prints the primary counts after the superclass's part.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilesetGroup extends GraphEntity
{
  public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilesetGroup", false);
  protected Integer NumOfFilesets;
  protected Integer NumOfFilesetsV2;
  protected Integer NumOfAbnormalFilesets;
  protected Integer NumOfAbnormalFilesetsV2;


  public GraphFilesetGroup()
  {
    this((String)null);
  }


  public GraphFilesetGroup(String id)
  {
    this(new GraphFilesetGroup.ID(id));
  }


  public GraphFilesetGroup(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  protected void merge(GraphEntity entity)
  {
    // Throws ClassCastException if entity is not a GraphFilesetGroup.
    GraphFilesetGroup o = (GraphFilesetGroup)entity;
    super.merge(entity);
    // With NumOfAbnormalFilesets 2 here and 4 in o, after the merge NumOfAbnormalFilesets stays 2
    // and NumOfAbnormalFilesetsV2 becomes 4; a null in o gives a null V2 value.
    setNumOfFilesetsV2(o.NumOfFilesets);
    setNumOfAbnormalFilesetsV2(o.NumOfAbnormalFilesets);
  }


  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    sb.append("NumOfFilesets=" + NumOfFilesets + ",");
    sb.append("NumOfAbnormalFilesets=" + NumOfAbnormalFilesets + ",");
  }


  public Object clone()
  {
    // Throws ClassCastException if the group was built with an ID of another class.
    GraphFilesetGroup o = new GraphFilesetGroup((GraphFilesetGroup.ID)entityID.clone());
    clone_helper(o);
    return o;
  }


  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphFilesetGroup o = (GraphFilesetGroup)entity;
    // Only the primary counts are copied; the clone's V2 counts stay null.
    o.setNumOfFilesets(NumOfFilesets);
    o.setNumOfAbnormalFilesets(NumOfAbnormalFilesets);
  }


  public Integer getNumOfFilesets()
  {
    return NumOfFilesets;
  }


  public Integer getNumOfFilesetsV2()
  {
    return NumOfFilesetsV2;
  }


  public void setNumOfFilesets(Integer value)
  {
    NumOfFilesets = value;
  }


  public void setNumOfFilesetsV2(Integer value)
  {
    NumOfFilesetsV2 = value;
  }


  public Integer getNumOfAbnormalFilesets()
  {
    return NumOfAbnormalFilesets;
  }


  public Integer getNumOfAbnormalFilesetsV2()
  {
    return NumOfAbnormalFilesetsV2;
  }


  public void setNumOfAbnormalFilesets(Integer value)
  {
    NumOfAbnormalFilesets = value;
  }


  public void setNumOfAbnormalFilesetsV2(Integer value)
  {
    NumOfAbnormalFilesetsV2 = value;
  }


  public static class ID extends GraphEntity.ID
  {
    public ID()
    {
      this((String)null);
    }


    public ID(String id)
    {
      this(GraphFilesetGroup.TYPE, id);
    }


    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }


    public Object clone()
    {
      return new GraphFilesetGroup.ID((String)id);
    }
  }
}
