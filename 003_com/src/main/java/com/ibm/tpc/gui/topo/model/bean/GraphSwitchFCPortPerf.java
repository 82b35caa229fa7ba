/*
 * Holds performance figures for a switch's Fibre Channel port as an entity rather than an
 * association: packet and data rates in both directions, plus error frame and link failure rates.
 * Each measure has a base field and a V2 field. merge writes another entity's base values into
 * this entity's V2 fields, so the pair keeps this entity's own reading next to the merged one.
 * clone_helper and toString_helper deal only with the base fields.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSwitchFCPortPerf extends GraphEntity {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSwitchFCPortPerf", false);

	/**
	 * Each base field pairs with the V2 field after it; the base one holds this entity's value and
	 * the V2 one holds the value taken in by merge.
	 */
	protected Double PacketRateRx;
	protected Double PacketRateRxV2;
	protected Double PacketRateTx;
	protected Double PacketRateTxV2;
	protected Double DataRateRx;
	protected Double DataRateRxV2;
	protected Double DataRateTx;
	protected Double DataRateTxV2;
	protected Double ErrorFrameRate;
	protected Double ErrorFrameRateV2;
	protected Double LinkFailureRate;
	protected Double LinkFailureRateV2;

	public GraphSwitchFCPortPerf() {
		this((String) null);
	}

	public GraphSwitchFCPortPerf(String id) {
		this(new GraphSwitchFCPortPerf.ID(id));
	}

	public GraphSwitchFCPortPerf(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		GraphSwitchFCPortPerf o = (GraphSwitchFCPortPerf) entity;
		// super.merge runs first so the superclass state is merged before the V2 fields change.
		super.merge(entity);
		// Only the incoming base values land in this entity's V2 fields, and this entity's base
		// values stay put. For example, with this DataRateRx 5.0 and the other's 8.0, after merge
		// DataRateRx is 5.0 and DataRateRxV2 is 8.0. A null incoming value overwrites the V2 field
		// with null.
		setPacketRateRxV2(o.PacketRateRx);
		setPacketRateTxV2(o.PacketRateTx);
		setDataRateRxV2(o.DataRateRx);
		setDataRateTxV2(o.DataRateTx);
		setErrorFrameRateV2(o.ErrorFrameRate);
		setLinkFailureRateV2(o.LinkFailureRate);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Only the six base values are printed; the V2 values never appear.
		sb.append("PacketRateRx=" + PacketRateRx + ",");
		sb.append("PacketRateTx=" + PacketRateTx + ",");
		sb.append("DataRateRx=" + DataRateRx + ",");
		sb.append("DataRateTx=" + DataRateTx + ",");
		sb.append("ErrorFrameRate=" + ErrorFrameRate + ",");
		sb.append("LinkFailureRate=" + LinkFailureRate + ",");
	}

	// Returns a clone of this GraphSwitchFCPortPerf.
	public Object clone() {
		GraphSwitchFCPortPerf o = new GraphSwitchFCPortPerf((GraphSwitchFCPortPerf.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	// Helps with the cloning.
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSwitchFCPortPerf o = (GraphSwitchFCPortPerf) entity;
		// Only the base rates are copied, so the clone's V2 fields stay null until a merge fills
		// them.
		o.setPacketRateRx(PacketRateRx);
		o.setPacketRateTx(PacketRateTx);
		o.setDataRateRx(DataRateRx);
		o.setDataRateTx(DataRateTx);
		o.setErrorFrameRate(ErrorFrameRate);
		o.setLinkFailureRate(LinkFailureRate);
	}

	public Double getPacketRateRx() {
		return PacketRateRx;
	}

	/**
	 * Null until merge or setPacketRateRxV2 sets it.
	 */
	public Double getPacketRateRxV2() {
		return PacketRateRxV2;
	}

	public void setPacketRateRx(Double value) {
		PacketRateRx = value;
	}

	public void setPacketRateRxV2(Double value) {
		PacketRateRxV2 = value;
	}

	public Double getPacketRateTx() {
		return PacketRateTx;
	}

	public Double getPacketRateTxV2() {
		return PacketRateTxV2;
	}

	public void setPacketRateTx(Double value) {
		PacketRateTx = value;
	}

	public void setPacketRateTxV2(Double value) {
		PacketRateTxV2 = value;
	}

	public Double getDataRateRx() {
		return DataRateRx;
	}

	public Double getDataRateRxV2() {
		return DataRateRxV2;
	}

	public void setDataRateRx(Double value) {
		DataRateRx = value;
	}

	public void setDataRateRxV2(Double value) {
		DataRateRxV2 = value;
	}

	public Double getDataRateTx() {
		return DataRateTx;
	}

	public Double getDataRateTxV2() {
		return DataRateTxV2;
	}

	public void setDataRateTx(Double value) {
		DataRateTx = value;
	}

	public void setDataRateTxV2(Double value) {
		DataRateTxV2 = value;
	}

	public Double getErrorFrameRate() {
		return ErrorFrameRate;
	}

	public Double getErrorFrameRateV2() {
		return ErrorFrameRateV2;
	}

	public void setErrorFrameRate(Double value) {
		ErrorFrameRate = value;
	}

	public void setErrorFrameRateV2(Double value) {
		ErrorFrameRateV2 = value;
	}

	public Double getLinkFailureRate() {
		return LinkFailureRate;
	}

	public Double getLinkFailureRateV2() {
		return LinkFailureRateV2;
	}

	public void setLinkFailureRate(Double value) {
		LinkFailureRate = value;
	}

	public void setLinkFailureRateV2(Double value) {
		LinkFailureRateV2 = value;
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}

		public ID(String id) {
			this(GraphSwitchFCPortPerf.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			// The copy always has GraphSwitchFCPortPerf.TYPE and the same id string.
			return new ID((String) id);
		}
	}
}
