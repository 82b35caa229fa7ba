/*
 * Models performance data for an MDisk group node in the topology graph: ten nullable Double
 * metrics, each an Rx or Tx variant and each paired with a V2 field. merge copies another
 * instance's primary metrics into this instance's V2 fields and leaves the primary metrics alone,
 * so both sets can be held side by side. clone builds a copy around a cloned ID and copies only
 * the primary metrics through clone_helper. toString_helper prints only the primary metrics. The
 * nested ID ties an id string to this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * A GraphMDiskGroupPerf
 */
public class GraphMDiskGroupPerf
	extends GraphEntity
{
  // class initialization (logically static)
  public static final Type TYPE = new Type( "GraphMDiskGroupPerf", false );
  // instance data
  protected Double IORateRx;
  /**
   * Each V2 field is written only by its setter and by merge, and neither clone_helper nor
   * toString_helper reads it.
   */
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

  // instance initialization (constructors)
  public GraphMDiskGroupPerf()
  {
    // A null id string still produces a non-null ID with this class's TYPE.
    this( (String) null );
  }

  public GraphMDiskGroupPerf( String id )
  {
    this( new ID( id ) );
  }

  /**
   * Any GraphEntity.ID is accepted, but clone casts the cloned ID to this class's ID, so an ID of
   * another class here makes clone throw ClassCastException.
   */
  public GraphMDiskGroupPerf( GraphEntity.ID entityID )
  {
    super( entityID );
  }

  // GraphEntity overrides
  protected void merge( GraphEntity entity )
  {
    // The cast throws ClassCastException if the entity is not a GraphMDiskGroupPerf, before the
    // inherited merge runs.
    GraphMDiskGroupPerf o = (GraphMDiskGroupPerf) entity;

    super.merge( entity );

    // Only the V2 side changes: merging an instance whose IORateRx is 12.5 sets this IORateRxV2 to
    // 12.5 and leaves this IORateRx as it was. A null source metric overwrites the V2 field with
    // null.
    setIORateRxV2( o.IORateRx );
    setIORateTxV2( o.IORateTx );
    setDataRateRxV2( o.DataRateRx );
    setDataRateTxV2( o.DataRateTx );
    setResponseTimeRxV2( o.ResponseTimeRx );
    setResponseTimeTxV2( o.ResponseTimeTx );
    setQueueTimeRxV2( o.QueueTimeRx );
    setQueueTimeTxV2( o.QueueTimeTx );
    setTransferSizeRxV2( o.TransferSizeRx );
    setTransferSizeTxV2( o.TransferSizeTx );
  }

  protected void toString_helper( StringBuffer sb )
  {
    super.toString_helper( sb );

    // Entries are comma-terminated in a fixed order, and an unset metric appears as, for example,
    // IORateRx=null.
    sb.append( "IORateRx=" + IORateRx + "," );
    sb.append( "IORateTx=" + IORateTx + "," );
    sb.append( "DataRateRx=" + DataRateRx + "," );
    sb.append( "DataRateTx=" + DataRateTx + "," );
    sb.append( "ResponseTimeRx=" + ResponseTimeRx + "," );
    sb.append( "ResponseTimeTx=" + ResponseTimeTx + "," );
    sb.append( "QueueTimeRx=" + QueueTimeRx + "," );
    sb.append( "QueueTimeTx=" + QueueTimeTx + "," );
    sb.append( "TransferSizeRx=" + TransferSizeRx + "," );
    sb.append( "TransferSizeTx=" + TransferSizeTx + "," );
  }

  public Object clone()
  {
    // The ID is cloned rather than shared, so the copy and the original hold distinct ID objects.
    GraphMDiskGroupPerf o = new GraphMDiskGroupPerf( (GraphMDiskGroupPerf.ID) entityID.clone() );
    clone_helper( o );
    return o;
  }

  protected void clone_helper( GraphEntity entity )
  {
    super.clone_helper( entity );

    GraphMDiskGroupPerf o = (GraphMDiskGroupPerf) entity;
    // Double values are immutable, so copying references is enough. The copy's V2 fields are not
    // set here.
    o.setIORateRx( IORateRx );
    o.setIORateTx( IORateTx );
    o.setDataRateRx( DataRateRx );
    o.setDataRateTx( DataRateTx );
    o.setResponseTimeRx( ResponseTimeRx );
    o.setResponseTimeTx( ResponseTimeTx );
    o.setQueueTimeRx( QueueTimeRx );
    o.setQueueTimeTx( QueueTimeTx );
    o.setTransferSizeRx( TransferSizeRx );
    o.setTransferSizeTx( TransferSizeTx );
  }

  // Property accessors
  public Double getIORateRx()
  {
    // The getters return the stored reference, which may be null; unboxing it to a primitive
    // double throws NullPointerException.
    return IORateRx;
  }
  
  public Double getIORateRxV2()
  {
    return IORateRxV2;
  }
  
  public void setIORateRx( Double value )
  {
    IORateRx = value;
  }
  
  public void setIORateRxV2( Double value )
  {
    // This is the setter merge uses, so a direct call overwrites whatever a merge stored.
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
  
  public void setIORateTx( Double value )
  {
    IORateTx = value;
  }
  
  public void setIORateTxV2( Double value )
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
  
  public void setDataRateRx( Double value )
  {
    DataRateRx = value;
  }
  
  public void setDataRateRxV2( Double value )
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
  
  public void setDataRateTx( Double value )
  {
    DataRateTx = value;
  }
  
  public void setDataRateTxV2( Double value )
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
  
  public void setResponseTimeRx( Double value )
  {
    ResponseTimeRx = value;
  }
  
  public void setResponseTimeRxV2( Double value )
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
  
  public void setResponseTimeTx( Double value )
  {
    ResponseTimeTx = value;
  }
  
  public void setResponseTimeTxV2( Double value )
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
  
  public void setQueueTimeRx( Double value )
  {
    QueueTimeRx = value;
  }
  
  public void setQueueTimeRxV2( Double value )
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
  
  public void setQueueTimeTx( Double value )
  {
    QueueTimeTx = value;
  }
  
  public void setQueueTimeTxV2( Double value )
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
  
  public void setTransferSizeRx( Double value )
  {
    TransferSizeRx = value;
  }
  
  public void setTransferSizeRxV2( Double value )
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
  
  public void setTransferSizeTx( Double value )
  {
    TransferSizeTx = value;
  }
  
  public void setTransferSizeTxV2( Double value )
  {
    TransferSizeTxV2 = value;
  }


  // instance class
  public static class ID extends GraphEntity.ID
  {
    public ID()
    {
      this( (String) null );
    }

    public ID( String id )
    {
      // Every ID built through this constructor carries this class's TYPE. The protected
      // two-argument constructor lets subclasses pass another Type.
      this( GraphMDiskGroupPerf.TYPE, id );
    }

    protected ID( Type entityType, String id )
    {
      super( entityType, id );
    }

    public Object clone()
    {
      // The copy is rebuilt from the id string through the one-argument constructor, so it gets
      // this class's TYPE whatever Type the original held.
      return new ID( (String) id );
    }
  }
}
