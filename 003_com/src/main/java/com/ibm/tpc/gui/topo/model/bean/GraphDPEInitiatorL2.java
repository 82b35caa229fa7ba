/*
 * Models one topology-graph entity with nullable counts of HBAs, FC ports, controllers and disks,
 * each paired with an abnormal count, and a V2 twin for each of the eight. The current counts move
 * through the setters and through clone, which pairs a cloned nested ID with clone_helper. merge
 * is the one method that writes the V2 twins, copying another entity's current counts into them.
 * toString_helper appends only the current counts after the parent's output.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * The GraphDPEInitiatorL2 model object bean.
 */
public class GraphDPEInitiatorL2 extends GraphEntity
{
	// The type of the model object expression in the topology graph.
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphDPEInitiatorL2", false);

	// The attributes of the model object.
	protected Integer NumOfHBAs;
	/**
	 * The V2 fields are filled by merge; clone_helper and toString_helper leave them out, so a
	 * clone's V2 values are not taken from its source.
	 */
	protected Integer NumOfHBAsV2;
	protected Integer NumOfAbnormalHBAs;
	protected Integer NumOfAbnormalHBAsV2;

	protected Integer NumOfFCPorts;
	protected Integer NumOfFCPortsV2;
	protected Integer NumOfAbnormalFCPorts;
	protected Integer NumOfAbnormalFCPortsV2;

	protected Integer NumOfControllers;
	protected Integer NumOfControllersV2;
	protected Integer NumOfAbnormalControllers;
	protected Integer NumOfAbnormalControllersV2;

	protected Integer NumOfDisks;
	protected Integer NumOfDisksV2;
	protected Integer NumOfAbnormalDisks;
	protected Integer NumOfAbnormalDisksV2;

	public GraphDPEInitiatorL2() {
		// The null id becomes a non-null GraphDPEInitiatorL2.ID whose type is this class's TYPE.
		this((String)null);
	}

	public GraphDPEInitiatorL2(String id) {
		this(new GraphDPEInitiatorL2.ID(id));
	}

	public GraphDPEInitiatorL2(GraphEntity.ID entityID) {
		// clone casts the cloned ID to GraphDPEInitiatorL2.ID, so any ID passed here must clone to
		// that type for clone to work.
		super(entityID);
	}


	/*===== common methods =====*/

	// Stores the other entity's current counts as this entity's V2 values.
	protected void merge(GraphEntity entity) {
		// The cast runs before super.merge, so an entity of another class throws
		// ClassCastException before anything is changed.
		GraphDPEInitiatorL2 o = (GraphDPEInitiatorL2)entity;

		super.merge(entity);

		// Only the other entity's current fields are read; its V2 values are ignored.
		setNumOfHBAsV2(o.NumOfHBAs);
		setNumOfAbnormalHBAsV2(o.NumOfAbnormalHBAs);
		setNumOfFCPortsV2(o.NumOfFCPorts);
		setNumOfAbnormalFCPortsV2(o.NumOfAbnormalFCPorts);
		setNumOfControllersV2(o.NumOfControllers);
		setNumOfAbnormalControllersV2(o.NumOfAbnormalControllers);
		// For example, merging an entity whose NumOfDisks is 5 and NumOfAbnormalDisks is 1 sets
		// NumOfDisksV2 to 5 and NumOfAbnormalDisksV2 to 1 here, while NumOfDisks here stays as it
		// was; nulls copy across as null.
		setNumOfDisksV2(o.NumOfDisks);
		setNumOfAbnormalDisksV2(o.NumOfAbnormalDisks);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Null counts print as the text null through string concatenation; each entry, the last
		// included, ends with a comma.
		sb.append("NumOfHBAs=" + NumOfHBAs + ",");
		sb.append("NumOfAbnormalHBAs=" + NumOfAbnormalHBAs + ",");
		sb.append("NumOfFCPorts=" + NumOfFCPorts + ",");
		sb.append("NumOfAbnormalFCPorts=" + NumOfAbnormalFCPorts + ",");
		sb.append("NumOfControllers=" + NumOfControllers + ",");
		sb.append("NumOfAbnormalControllers=" + NumOfAbnormalControllers + ",");
		sb.append("NumOfDisks=" + NumOfDisks + ",");
		sb.append("NumOfAbnormalDisks=" + NumOfAbnormalDisks + ",");
	}

	public Object clone() {
		// The copy gets a fresh ID from entityID.clone() and then receives the eight current
		// counts through clone_helper.
		GraphDPEInitiatorL2 o = new GraphDPEInitiatorL2((GraphDPEInitiatorL2.ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphDPEInitiatorL2 o = (GraphDPEInitiatorL2)entity;

		o.setNumOfHBAs(NumOfHBAs);
		o.setNumOfAbnormalHBAs(NumOfAbnormalHBAs);
		o.setNumOfFCPorts(NumOfFCPorts);
		o.setNumOfAbnormalFCPorts(NumOfAbnormalFCPorts);
		o.setNumOfControllers(NumOfControllers);
		o.setNumOfAbnormalControllers(NumOfAbnormalControllers);
		o.setNumOfDisks(NumOfDisks);
		o.setNumOfAbnormalDisks(NumOfAbnormalDisks);
	}


	/*===== accessor methods =====*/

	public Integer getNumOfHBAs()
	    { return NumOfHBAs; }
	public Integer getNumOfHBAsV2()
	    { return NumOfHBAsV2; }
	public void setNumOfHBAs(Integer value)
	    { NumOfHBAs = value; }
	public void setNumOfHBAsV2(Integer value)
	    { NumOfHBAsV2 = value; }

	public Integer getNumOfAbnormalHBAs()
	    { return NumOfAbnormalHBAs; }
	public Integer getNumOfAbnormalHBAsV2()
	    { return NumOfAbnormalHBAsV2; }
	public void setNumOfAbnormalHBAs(Integer value)
	    { NumOfAbnormalHBAs = value; }
	public void setNumOfAbnormalHBAsV2(Integer value)
	    { NumOfAbnormalHBAsV2 = value; }

	public Integer getNumOfFCPorts()
	    { return NumOfFCPorts; }
	public Integer getNumOfFCPortsV2()
	    { return NumOfFCPortsV2; }
	public void setNumOfFCPorts(Integer value)
	    { NumOfFCPorts = value; }
	public void setNumOfFCPortsV2(Integer value)
	    { NumOfFCPortsV2 = value; }

	public Integer getNumOfAbnormalFCPorts()
	    { return NumOfAbnormalFCPorts; }
	public Integer getNumOfAbnormalFCPortsV2()
	    { return NumOfAbnormalFCPortsV2; }
	public void setNumOfAbnormalFCPorts(Integer value)
	    { NumOfAbnormalFCPorts = value; }
	public void setNumOfAbnormalFCPortsV2(Integer value)
	    { NumOfAbnormalFCPortsV2 = value; }

	public Integer getNumOfControllers()
	    { return NumOfControllers; }
	public Integer getNumOfControllersV2()
	    { return NumOfControllersV2; }
	public void setNumOfControllers(Integer value)
	    { NumOfControllers = value; }
	public void setNumOfControllersV2(Integer value)
	    { NumOfControllersV2 = value; }

	public Integer getNumOfAbnormalControllers()
	    { return NumOfAbnormalControllers; }
	public Integer getNumOfAbnormalControllersV2()
	    { return NumOfAbnormalControllersV2; }
	public void setNumOfAbnormalControllers(Integer value)
	    { NumOfAbnormalControllers = value; }
	public void setNumOfAbnormalControllersV2(Integer value)
	    { NumOfAbnormalControllersV2 = value; }

	public Integer getNumOfDisks()
	    { return NumOfDisks; }
	public Integer getNumOfDisksV2()
	    { return NumOfDisksV2; }
	public void setNumOfDisks(Integer value)
	    { NumOfDisks = value; }
	public void setNumOfDisksV2(Integer value)
	    { NumOfDisksV2 = value; }

	public Integer getNumOfAbnormalDisks()
	    { return NumOfAbnormalDisks; }
	public Integer getNumOfAbnormalDisksV2()
	    { return NumOfAbnormalDisksV2; }
	public void setNumOfAbnormalDisks(Integer value)
	    { NumOfAbnormalDisks = value; }
	public void setNumOfAbnormalDisksV2(Integer value)
	    { NumOfAbnormalDisksV2 = value; }


	/*===== id class =====*/
	public static class ID extends GraphEntity.ID
	{
		public ID() {
			this((String)null);
		}
		public ID(String id) {
			this(GraphDPEInitiatorL2.TYPE, id);
		}
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			// Going through ID(String) fixes the copy's type to this class's TYPE, whatever type
			// the original was given through the protected constructor; id must be a String for
			// the cast to pass.
			return new GraphDPEInitiatorL2.ID((String)id);
		}
	}
}
