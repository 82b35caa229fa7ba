/*
 * Holds one volume's performance figures as nullable Double values for the topology graph, and
 * each figure has a primary field and a V2 partner. Every constructor ends at the GraphEntity.ID
 * one, and a bare string is first wrapped in this class's ID so that the entity carries TYPE.
 * merge reads another GraphVolumePerf's primary values into this object's V2 fields, so afterwards
 * the primary fields hold this side and the V2 fields hold the other side. clone builds a new
 * instance from a copied ID and lets clone_helper fill the primary fields. toString_helper prints
 * only the primary fields.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphVolumePerf
    extends GraphEntity
{
    /**
     * Type tag that every GraphVolumePerf.ID carries; the flag is false here, as for GraphZone and
     * GraphZoneFabric, while the association classes in this package pass true.
     */
    public static final Type  TYPE                     = new Type("GraphVolumePerf", false); 

    /**
     * All sixteen fields start as null and stay null until set; the primary fields are filled by
     * their plain setters and by clone, the V2 fields only by their V2 setters and by merge.
     */
    protected Double          IORateRx                 = null;
    protected Double          IORateRxV2               = null;
    protected Double          IORateTx                 = null;
    protected Double          IORateTxV2               = null;
    protected Double          DataRateRx               = null;
    protected Double          DataRateRxV2             = null;
    protected Double          DataRateTx               = null;
    protected Double          DataRateTxV2             = null;
    protected Double          ResponseTimeRx           = null;
    protected Double          ResponseTimeRxV2         = null;
    protected Double          ResponseTimeTx           = null;
    protected Double          ResponseTimeTxV2         = null;
    protected Double          CacheHitRx               = null;
    protected Double          CacheHitRxV2             = null;
    protected Double          CacheHitTx               = null;
    protected Double          CacheHitTxV2             = null;

    //
    // CONSTRUCTORS

    public GraphVolumePerf()
    {
        // The null id passes through ID(String) to ID(TYPE, null), so even an entity without an id
        // is tagged with this class's type.
        this((String)null);
    }

    public GraphVolumePerf(String id)
    {
        this(new ID(id));
    }

    public GraphVolumePerf(GraphEntity.ID entityID)
    {
        super(entityID);

        return;
    }

    protected void merge(GraphEntity entity)
    {
        // The cast throws ClassCastException when any other entity type is passed in, before
        // super.merge runs.
        GraphVolumePerf o = (GraphVolumePerf)entity;

        super.merge(o);

        // Each of the other entity's primary values lands in this entity's V2 field, null
        // included: merging a peer whose IORateRx is null sets IORateRxV2 to null even if it held
        // 5.0. This entity's own primary values are not touched.
        this.setIORateRxV2(o.IORateRx);
        this.setIORateTxV2(o.IORateTx);
        this.setDataRateRxV2(o.DataRateRx);
        this.setDataRateTxV2(o.DataRateTx);
        this.setResponseTimeRxV2(o.ResponseTimeRx);
        this.setResponseTimeTxV2(o.ResponseTimeTx);
        this.setCacheHitRxV2(o.CacheHitRx);
        this.setCacheHitTxV2(o.CacheHitTx);

        return;
    }

    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        // Each entry ends with a comma, so the text ends with one; null prints as "null", and
        // IORateRx of 12.5 appends "IORateRx=12.5,".
        sb.append("IORateRx=" + this.IORateRx + ",");
        sb.append("IORateTx=" + this.IORateTx + ",");
        sb.append("DataRateRx=" + this.DataRateRx + ",");
        sb.append("DataRateTx=" + this.DataRateTx + ",");
        sb.append("ResponseTimeRx=" + this.ResponseTimeRx + ",");
        sb.append("ResponseTimeTx=" + this.ResponseTimeTx + ",");
        sb.append("CacheHitRx=" + this.CacheHitRx + ",");
        sb.append("CacheHitTx=" + this.CacheHitTx + ",");

        return;
    }

    public Object clone()
    {
        // The cast needs entityID to be a GraphVolumePerf.ID, so an entity built through the
        // GraphEntity.ID constructor with another ID class makes clone throw ClassCastException.
        GraphVolumePerf o = new GraphVolumePerf((ID)this.entityID.clone());

        this.clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity)
    {
        // GraphEntity state is copied first, then the metrics.
        super.clone_helper(entity);

        GraphVolumePerf o = (GraphVolumePerf)entity;

        // Only primary fields are copied, so the clone's V2 fields stay null; original and copy
        // refer to the same immutable Double objects.
        o.setIORateRx(this.IORateRx);
        o.setIORateTx(this.IORateTx);
        o.setDataRateRx(this.DataRateRx);
        o.setDataRateTx(this.DataRateTx);
        o.setResponseTimeRx(this.ResponseTimeRx);
        o.setResponseTimeTx(this.ResponseTimeTx);
        o.setCacheHitRx(this.CacheHitRx);
        o.setCacheHitTx(this.CacheHitTx);

        return;
    }

    //
    // Getters and setters

    public Double getIORateRx()
    {
        return this.IORateRx;
    }

    public Double getIORateRxV2()
    {
        return this.IORateRxV2;
    }

    public void setIORateRx(Double value)
    {
        this.IORateRx = value;
    }

    public void setIORateRxV2(Double value)
    {
        this.IORateRxV2 = value;
    }

    public Double getIORateTx()
    {
        return this.IORateTx;
    }

    public Double getIORateTxV2()
    {
        return this.IORateTxV2;
    }

    public void setIORateTx(Double value)
    {
        this.IORateTx = value;
    }

    public void setIORateTxV2(Double value)
    {
        this.IORateTxV2 = value;
    }

    public Double getDataRateRx()
    {
        return this.DataRateRx;
    }

    public Double getDataRateRxV2()
    {
        return this.DataRateRxV2;
    }

    public void setDataRateRx(Double value)
    {
        this.DataRateRx = value;
    }

    public void setDataRateRxV2(Double value)
    {
        this.DataRateRxV2 = value;
    }

    public Double getDataRateTx()
    {
        return this.DataRateTx;
    }

    public Double getDataRateTxV2()
    {
        return this.DataRateTxV2;
    }

    public void setDataRateTx(Double value)
    {
        this.DataRateTx = value;
    }

    public void setDataRateTxV2(Double value)
    {
        this.DataRateTxV2 = value;
    }

    public Double getResponseTimeRx()
    {
        return this.ResponseTimeRx;
    }

    public Double getResponseTimeRxV2()
    {
        return this.ResponseTimeRxV2;
    }

    public void setResponseTimeRx(Double value)
    {
        this.ResponseTimeRx = value;
    }

    public void setResponseTimeRxV2(Double value)
    {
        this.ResponseTimeRxV2 = value;
    }

    public Double getResponseTimeTx()
    {
        return this.ResponseTimeTx;
    }

    public Double getResponseTimeTxV2()
    {
        return this.ResponseTimeTxV2;
    }

    public void setResponseTimeTx(Double value)
    {
        this.ResponseTimeTx = value;
    }

    public void setResponseTimeTxV2(Double value)
    {
        this.ResponseTimeTxV2 = value;
    }

    public Double getCacheHitRx()
    {
        return this.CacheHitRx;
    }

    public Double getCacheHitRxV2()
    {
        return this.CacheHitRxV2;
    }

    public void setCacheHitRx(Double value)
    {
        this.CacheHitRx = value;
    }

    public void setCacheHitRxV2(Double value)
    {
        this.CacheHitRxV2 = value;
    }

    public Double getCacheHitTx()
    {
        return this.CacheHitTx;
    }

    public Double getCacheHitTxV2()
    {
        return this.CacheHitTxV2;
    }

    public void setCacheHitTx(Double value)
    {
        this.CacheHitTx = value;
    }

    public void setCacheHitTxV2(Double value)
    {
        this.CacheHitTxV2 = value;
    }

    /**
     * Identifies a GraphVolumePerf; both public constructors fix the type to TYPE, while the
     * protected one takes any Type.
     */
    public static class ID
        extends GraphEntity.ID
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

            return;
        }

        /**
         * Make our own copy
         */
        public Object clone()
        {
            // Rebuilt from the id string through ID(String), so the copy is a separate object
            // tagged with TYPE.
            return new ID((String)this.id);
        }
    }
}
