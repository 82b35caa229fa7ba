/*
 * Holds performance figures for one entity in twenty nullable Double fields. They cover I/O rate,
 * data rate, response time, queue time and transfer size, each split into Rx and Tx and each with
 * a V2 twin. Callers fill the plain fields through setters, and those are the only fields that
 * clone_helper copies and toString_helper prints. merge takes another GraphMDiskPerf and writes
 * its plain values into this object's V2 fields, so the two sets of figures then sit side by side.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphMDiskPerf
   extends GraphEntity
{
  /**
   * Type tag that the nested ID(String) constructor puts on every ID it builds. The entity classes
   * here pass false as the second argument, while the association classes pass true.
   */
  public static final Type TYPE = new Type("GraphMDiskPerf", false);

  /**
   * Every measure has a plain field and a V2 field, and any field that is never set stays null.
   */
  protected Double IORateRx;
  protected Double IORateRxV2;
  protected Double IORateTx;
  protected Double IORateTxV2;
  protected Double DataRateRx;
  protected Double DataRateRxV2;
  protected Double DataRateTx;
  protected Double DataRateTxV2;
  protected Double ResponseTimeRx;
  protected Double ResponseTimeRxV2;
  protected Double ResponseTimeTx;
  protected Double ResponseTimeTxV2;
  protected Double QueueTimeRx;
  protected Double QueueTimeRxV2;
  protected Double QueueTimeTx;
  protected Double QueueTimeTxV2;
  protected Double TransferSizeRx;
  protected Double TransferSizeRxV2;
  protected Double TransferSizeTx;
  protected Double TransferSizeTxV2;

  public GraphMDiskPerf()
  {
    // Chains through ID(String), so even with no id the entity still carries TYPE.
    this((String) null);
  }

  public GraphMDiskPerf(String id)
  {
    this(new ID(id));
  }

  public GraphMDiskPerf(GraphEntity.ID entityID)
  {
    super(entityID);
  }

  // Keeps the other entity's values in the V2 fields.
  protected void merge(GraphEntity entity)
  {
    // The cast runs first, so an entity of another class throws ClassCastException before
    // super.merge changes anything. Example: if this IORateRx is 5.0 and the other's is 7.0, these
    // steps set IORateRxV2 to 7.0 and leave IORateRx at 5.0.
    GraphMDiskPerf o = (GraphMDiskPerf) entity;
    super.merge(entity);
    setIORateRxV2(o.IORateRx);
    setIORateTxV2(o.IORateTx);
    setDataRateRxV2(o.DataRateRx);
    setDataRateTxV2(o.DataRateTx);
    setResponseTimeRxV2(o.ResponseTimeRx);
    setResponseTimeTxV2(o.ResponseTimeTx);
    setQueueTimeRxV2(o.QueueTimeRx);
    setQueueTimeTxV2(o.QueueTimeTx);
    setTransferSizeRxV2(o.TransferSizeRx);
    setTransferSizeTxV2(o.TransferSizeTx);
  }

  protected void toString_helper(StringBuffer sb)
  {
    // Parent text comes first, then the ten plain measures as name=value pairs, each followed by a
    // comma. V2 fields are not printed, and a null value shows as IORateRx=null,.
    super.toString_helper(sb);
    sb.append("IORateRx=" + IORateRx + ",");
    sb.append("IORateTx=" + IORateTx + ",");
    sb.append("DataRateRx=" + DataRateRx + ",");
    sb.append("DataRateTx=" + DataRateTx + ",");
    sb.append("ResponseTimeRx=" + ResponseTimeRx + ",");
    sb.append("ResponseTimeTx=" + ResponseTimeTx + ",");
    sb.append("QueueTimeRx=" + QueueTimeRx + ",");
    sb.append("QueueTimeTx=" + QueueTimeTx + ",");
    sb.append("TransferSizeRx=" + TransferSizeRx + ",");
    sb.append("TransferSizeTx=" + TransferSizeTx + ",");
  }

  public Object clone()
  {
    // clone casts entityID to this class's ID, so this constructor should receive that kind of ID.
    GraphMDiskPerf o = new GraphMDiskPerf((ID) entityID.clone());
    clone_helper(o);

    return o;
  }

  protected void clone_helper(GraphEntity entity)
  {
    // Only plain measures reach the copy, so its V2 fields stay null until a merge or setter fills
    // them. Double values cannot change, so sharing them does not tie the two objects together.
    super.clone_helper(entity);
    GraphMDiskPerf o = (GraphMDiskPerf) entity;
    o.setIORateRx(IORateRx);
    o.setIORateTx(IORateTx);
    o.setDataRateRx(DataRateRx);
    o.setDataRateTx(DataRateTx);
    o.setResponseTimeRx(ResponseTimeRx);
    o.setResponseTimeTx(ResponseTimeTx);
    o.setQueueTimeRx(QueueTimeRx);
    o.setQueueTimeTx(QueueTimeTx);
    o.setTransferSizeRx(TransferSizeRx);
    o.setTransferSizeTx(TransferSizeTx);
  }

  /**
   * Each accessor below only reads or assigns its one field, and null passes straight through.
   */
  public Double getIORateRx()
  {
    return IORateRx;
  }

  public Double getIORateRxV2()
  {
    return IORateRxV2;
  }

  public void setIORateRx(Double value)
  {
    IORateRx = value;
  }

  public void setIORateRxV2(Double value)
  {
    IORateRxV2 = value;
  }

  public Double getIORateTx()
  {
    return IORateTx;
  }

  public Double getIORateTxV2()
  {
    return IORateTxV2;
  }

  public void setIORateTx(Double value)
  {
    IORateTx = value;
  }

  public void setIORateTxV2(Double value)
  {
    IORateTxV2 = value;
  }

  public Double getDataRateRx()
  {
    return DataRateRx;
  }

  public Double getDataRateRxV2()
  {
    return DataRateRxV2;
  }

  public void setDataRateRx(Double value)
  {
    DataRateRx = value;
  }

  public void setDataRateRxV2(Double value)
  {
    DataRateRxV2 = value;
  }

  public Double getDataRateTx()
  {
    return DataRateTx;
  }

  public Double getDataRateTxV2()
  {
    return DataRateTxV2;
  }

  public void setDataRateTx(Double value)
  {
    DataRateTx = value;
  }

  public void setDataRateTxV2(Double value)
  {
    DataRateTxV2 = value;
  }

  public Double getResponseTimeRx()
  {
    return ResponseTimeRx;
  }

  public Double getResponseTimeRxV2()
  {
    return ResponseTimeRxV2;
  }

  public void setResponseTimeRx(Double value)
  {
    ResponseTimeRx = value;
  }

  public void setResponseTimeRxV2(Double value)
  {
    ResponseTimeRxV2 = value;
  }

  public Double getResponseTimeTx()
  {
    return ResponseTimeTx;
  }

  public Double getResponseTimeTxV2()
  {
    return ResponseTimeTxV2;
  }

  public void setResponseTimeTx(Double value)
  {
    ResponseTimeTx = value;
  }

  public void setResponseTimeTxV2(Double value)
  {
    ResponseTimeTxV2 = value;
  }

  public Double getQueueTimeRx()
  {
    return QueueTimeRx;
  }

  public Double getQueueTimeRxV2()
  {
    return QueueTimeRxV2;
  }

  public void setQueueTimeRx(Double value)
  {
    QueueTimeRx = value;
  }

  public void setQueueTimeRxV2(Double value)
  {
    QueueTimeRxV2 = value;
  }

  public Double getQueueTimeTx()
  {
    return QueueTimeTx;
  }

  public Double getQueueTimeTxV2()
  {
    return QueueTimeTxV2;
  }

  public void setQueueTimeTx(Double value)
  {
    QueueTimeTx = value;
  }

  public void setQueueTimeTxV2(Double value)
  {
    QueueTimeTxV2 = value;
  }

  public Double getTransferSizeRx()
  {
    return TransferSizeRx;
  }

  public Double getTransferSizeRxV2()
  {
    return TransferSizeRxV2;
  }

  public void setTransferSizeRx(Double value)
  {
    TransferSizeRx = value;
  }

  public void setTransferSizeRxV2(Double value)
  {
    TransferSizeRxV2 = value;
  }

  public Double getTransferSizeTx()
  {
    return TransferSizeTx;
  }

  public Double getTransferSizeTxV2()
  {
    return TransferSizeTxV2;
  }

  public void setTransferSizeTx(Double value)
  {
    TransferSizeTx = value;
  }

  public void setTransferSizeTxV2(Double value)
  {
    TransferSizeTxV2 = value;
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
      // Rebuilds through ID(String), so the copy always carries TYPE, even for an ID made with
      // another type through the protected constructor.
      return new ID((String) id);
    }
  }
}
