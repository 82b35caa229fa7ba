/*
 * Holds a firmware version string for one entity, plus a V2 twin that merge fills from another
 * GraphMediaChanger while the plain value stays put. Only the plain value is printed and copied to
 * clones.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphMediaChanger
   extends GraphEntity
{
  /**
   * If instances are serialized, Java compares this value with the one stored alongside them, so
   * changing it stops older serialized forms from loading.
   */
  static final long serialVersionUID = -9028258549852700389L;
  public static final Type TYPE = new Type("GraphMediaChanger", false);

  protected String FirmwareVersion;
  protected String FirmwareVersionV2;

  public GraphMediaChanger()
  {
    this((String) null);
  }

  public GraphMediaChanger(String id)
  {
    this(new ID(id));
  }

  public GraphMediaChanger(GraphEntity.ID entityID)
  {
    super(entityID);
  }

  // Keeps the other entity's values in the V2 fields.
  protected void merge(GraphEntity entity)
  {
    // Example: if this object holds version A and the other holds B, FirmwareVersionV2 becomes B
    // and FirmwareVersion stays A. An entity of another class fails at the cast.
    GraphMediaChanger o = (GraphMediaChanger) entity;
    super.merge(entity);
    setFirmwareVersionV2(o.FirmwareVersion);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    sb.append("FirmwareVersion=" + FirmwareVersion + ",");
  }

  public Object clone()
  {
    GraphMediaChanger o = new GraphMediaChanger((ID) entityID.clone());
    clone_helper(o);

    return o;
  }

  protected void clone_helper(GraphEntity entity)
  {
    // The copy's FirmwareVersionV2 is left null.
    super.clone_helper(entity);
    GraphMediaChanger o = (GraphMediaChanger) entity;
    o.setFirmwareVersion(FirmwareVersion);
  }

  public String getFirmwareVersion()
  {
    return FirmwareVersion;
  }

  public String getFirmwareVersionV2()
  {
    return FirmwareVersionV2;
  }

  public void setFirmwareVersion(String value)
  {
    FirmwareVersion = value;
  }

  public void setFirmwareVersionV2(String value)
  {
    FirmwareVersionV2 = value;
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
      // The copy always gets TYPE because it is built through ID(String).
      return new ID((String) id);
    }
  }
}
