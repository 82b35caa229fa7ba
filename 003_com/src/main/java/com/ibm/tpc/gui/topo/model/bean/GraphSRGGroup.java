/*
 * Carries two counts for a GraphSRGGroup entity, each held in a plain field and a V2 field. merge
 * copies another group's plain counts into this group's V2 fields. clone_helper and
 * toString_helper use only the plain counts, so merged values are neither printed nor cloned. The
 * nested ID ties identifiers from its public constructors to TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSRGGroup extends GraphEntity
{
  public static final Type TYPE = new Type("GraphSRGGroup", false);

  protected Integer NumOfSRGs;

  protected Integer NumOfSRGsV2;

  protected Integer NumOfAbnormalSRGs;

  protected Integer NumOfAbnormalSRGsV2;


  public GraphSRGGroup()
  {
    this((String)null);
  }

  public GraphSRGGroup(String id)
  {
    this(new ID(id));
  }

  public GraphSRGGroup(GraphEntity.ID entityID)
  {
    super(entityID);
  }


  /**
   * The cast throws ClassCastException for a non-GraphSRGGroup argument. For example, with
   * NumOfSRGs 5 here and 7 on o, this group keeps NumOfSRGs 5 and gets NumOfSRGsV2 7; the abnormal
   * count follows the same path.
   */
  protected void merge(GraphEntity entity)
  {
    GraphSRGGroup o = (GraphSRGGroup) entity;
    super.merge(entity);
    this.setNumOfSRGsV2(o.NumOfSRGs);
    this.setNumOfAbnormalSRGsV2(o.NumOfAbnormalSRGs);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);

    sb.append("NumOfSRGs=" + NumOfSRGs + ",");
    sb.append("NumOfAbnormalSRGs=" + NumOfAbnormalSRGs + ",");
  }

  /**
   * The cast requires entityID to clone into a GraphSRGGroup.ID, otherwise ClassCastException.
   */
  public Object clone()
  {
    GraphSRGGroup o = new GraphSRGGroup((ID) this.entityID.clone());
    this.clone_helper(o);
    return o;
  }

  /**
   * The V2 counts are not copied, so a clone starts without merged values.
   */
  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);

    GraphSRGGroup o = (GraphSRGGroup) entity;

    o.setNumOfSRGs(this.NumOfSRGs);
    o.setNumOfAbnormalSRGs(this.NumOfAbnormalSRGs);
  }

  public Integer getNumOfSRGs()
  {
    return this.NumOfSRGs;
  }

  public Integer getNumOfSRGsV2()
  {
    return this.NumOfSRGsV2;
  }

  public void setNumOfSRGs(Integer value)
  {
    this.NumOfSRGs = value;
  }

  public void setNumOfSRGsV2(Integer value)
  {
    this.NumOfSRGsV2 = value;
  }

  public Integer getNumOfAbnormalSRGs()
  {
    return this.NumOfAbnormalSRGs;
  }

  public Integer getNumOfAbnormalSRGsV2()
  {
    return this.NumOfAbnormalSRGsV2;
  }

  public void setNumOfAbnormalSRGs(Integer value)
  {
    this.NumOfAbnormalSRGs = value;
  }

  public void setNumOfAbnormalSRGsV2(Integer value)
  {
    this.NumOfAbnormalSRGsV2 = value;
  }

  public static class ID extends GraphEntity.ID
  {
    public ID()
    {
      this((String)null);
    }

    public ID(String id)
    {
      this(TYPE, id);
    }

    protected ID(Type entityType, String id)
    {
      super(entityType, id);
    }

    /**
     * Goes through ID(String), so the copy carries TYPE whatever Type built this ID.
     */
    public Object clone()
    {
      return new ID((String) this.id);
    }
  }
}
