/*
 * Holds eight Double measures for a vdisk: IORate, DataRate, ResponseTime and CacheHit, each split
 * into Rx and Tx. Each measure also has a V2 twin, so there are sixteen fields in all. merge runs
 * the superclass merge, then copies each of the other entity's eight primary values into this
 * object's matching V2 field and leaves the primary values alone. clone and toString_helper handle
 * only the eight primary values.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * An entity representing perf for a vdisk.
 */
public class GraphVDiskPerf extends GraphEntity
{
	
	/**
	 * An identifier bound to this class's TYPE through its public constructors; clone rebuilds it
	 * from the id string.
	 */
	public static class ID extends GraphEntity.ID
		{	
		public ID()
		{
		this((String)null);
    }
		public ID(String id)
		{
		// Every public constructor ends here, so even a null id gives an ID of this TYPE.
		this(TYPE, id);
    }	
		protected ID(Type entityType, String id)
		{
		super(entityType, id);
		}			
		public Object clone()
		{
		// Rebuilds from the id string, so the copy is bound to TYPE.
		return new ID((String)id);
		}
    }
	/*
	 * The type. 
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphVDiskPerf.class.getSimpleName(), false); 
	
	/**
	 * The measures are boxed Doubles and may be null; toString_helper prints "null", and merge
	 * copies a null into the V2 twin.
	 */
	protected Double IORateRx;
	/**
	 * The V2 fields are written only by merge and by their own setters; clone and toString_helper
	 * skip them.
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
	protected Double CacheHitRx;
	protected Double CacheHitRxV2;
	protected Double CacheHitTx;
	protected Double CacheHitTxV2;

	public GraphVDiskPerf()
	{
		this((String) null);
	}
	
	public GraphVDiskPerf(String id)
	{
		this(new ID(id));
	}
	
	public GraphVDiskPerf(GraphEntity.ID id)
	{
		super(id);
	}
	
	protected void merge(GraphEntity dst)
	{
		// The cast throws ClassCastException for any other class before super.merge changes
		// anything.
		final GraphVDiskPerf dstPerf = (GraphVDiskPerf)dst;
		super.merge(dst);	
		  	
		// keep the merged entity's values in the V2 fields
		setIORateRxV2 (dstPerf.IORateRx);
		// Example: if this.IORateTx is 10.0 and dstPerf.IORateTx is 12.5, merge leaves IORateTx at
		// 10.0 and sets IORateTxV2 to 12.5.
		setIORateTxV2 (dstPerf.IORateTx);
		setDataRateRxV2 (dstPerf.DataRateRx);
		setDataRateTxV2 (dstPerf.DataRateTx);
		setResponseTimeRxV2 (dstPerf.ResponseTimeRx);
		setResponseTimeTxV2 (dstPerf.ResponseTimeTx);
		setCacheHitRxV2 (dstPerf.CacheHitRx);
		setCacheHitTxV2 (dstPerf.CacheHitTx);
	}
		
	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);
		// Appends only the primary measures, in the order IORate, DataRate, ResponseTime,
		// CacheHit, Rx before Tx, each entry ending with a comma.
		sb.append("IORateRx=" + IORateRx + ",");
		sb.append("IORateTx=" + IORateTx + ",");
		sb.append("DataRateRx=" + DataRateRx + ",");
		sb.append("DataRateTx=" + DataRateTx + ",");
		sb.append("ResponseTimeRx=" + ResponseTimeRx + ",");
		sb.append("ResponseTimeTx=" + ResponseTimeTx + ",");
		sb.append("CacheHitRx=" + CacheHitRx + ",");
		sb.append("CacheHitTx=" + CacheHitTx + ",");
	}	
		
	public Object clone()
	{
		// The copy gets a cloned ID, then clone_helper copies the eight primary measures.
		final GraphVDiskPerf newGroup = new GraphVDiskPerf((ID)entityID.clone());
		clone_helper(newGroup);
		return newGroup;
	}	
		
	protected void clone_helper(GraphEntity entityClone)
	{
		super.clone_helper(entityClone);
		final GraphVDiskPerf newGroup = (GraphVDiskPerf)entityClone;
		// Double is immutable, so sharing the boxed values between the original and the copy is
		// enough; the V2 fields are left unset here.
		newGroup.setIORateRx (IORateRx);
		newGroup.setIORateTx (IORateTx);
		newGroup.setDataRateRx (DataRateRx);
		newGroup.setDataRateTx (DataRateTx);
		newGroup.setResponseTimeRx (ResponseTimeRx);
		newGroup.setResponseTimeTx (ResponseTimeTx);
		newGroup.setCacheHitRx (CacheHitRx);
		newGroup.setCacheHitTx (CacheHitTx);
	}
	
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
	public Double getCacheHitRx()
	{
		return CacheHitRx;
	}
	
	public Double getCacheHitRxV2()
	{
		return CacheHitRxV2;
	}	
		
	public void setCacheHitRx(Double value)
	{
		CacheHitRx = value;
	}
	public void setCacheHitRxV2(Double value)
	{
		CacheHitRxV2 = value;
	}
	
	public Double getCacheHitTx()
	{
		return CacheHitTx;
	}
	public Double getCacheHitTxV2()
	{
		return CacheHitTxV2;
	}	
		
	public void setCacheHitTx(Double value)
	{
		CacheHitTx = value;
	}
	public void setCacheHitTxV2(Double value)
	{
		CacheHitTxV2 = value;
	}


}
