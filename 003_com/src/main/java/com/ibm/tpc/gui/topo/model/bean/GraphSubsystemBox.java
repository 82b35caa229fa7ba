package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Subsystem box entity holding disk, pool and volume counts.
 */
public class GraphSubsystemBox extends GraphEntity {

	/**
	 * Define the entity TYPE constant for this class.
	 * <p>
	 * These TYPE constants are used for creating IDs, and for matching models to controllers.
	 *
	 */
	public static final Type TYPE = new GraphEntity.Type("GraphSubsystemBox", false);

	/**
	 * Constructs a GraphSubsystemBox with null entityId.
	 *
	 */
	public GraphSubsystemBox() {
		// The String cast picks the String overload; a bare null would match both the String and
		// ID constructors and not compile.
		this((String)null);
	}

	/**
	 * Constructs a GraphSubsystemBox with the given entityId.
	 *
	 * @param id the entityId as a String.
	 */
	public GraphSubsystemBox(String id) {
		this(new ID(id));
	}

	/**
	 * Constructs a GraphSubsystemBox with the given entityId.
	 *
	 * @param id the entityId.
	 */
	 public GraphSubsystemBox(GraphEntity.ID id) {
		super(id);
	}

	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException if the merged entity is not a GraphSubsystemBox.
		GraphSubsystemBox a = (GraphSubsystemBox)entity;
		super.merge(a);
		// The incoming current counts land in this entity's V2 fields while its own current counts
		// stay as they were. For example, merging a box with NumOfDisks 8 into one holding 5
		// leaves NumOfDisks 5 and sets NumOfDisksV2 to 8. Null counts are copied as null.
		setNumOfDisksV2(a.NumOfDisks);
		setNumOfAbnormalDisksV2(a.NumOfAbnormalDisks);
		setNumOfPoolsV2(a.NumOfPools);
		setNumOfAbnormalPoolsV2(a.NumOfAbnormalPools);
		setNumOfVolumesV2(a.NumOfVolumes);
		setNumOfAbnormalVolumesV2(a.NumOfAbnormalVolumes);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("NumOfDisks"+"="+NumOfDisks+",");
		sb.append("NumOfAbnormalDisks"+"="+NumOfAbnormalDisks+",");
		sb.append("NumOfPools"+"="+NumOfPools+",");
		sb.append("NumOfAbnormalPools"+"="+NumOfAbnormalPools+",");
		sb.append("NumOfVolumes"+"="+NumOfVolumes+",");
		sb.append("NumOfAbnormalVolumes"+"="+NumOfAbnormalVolumes+",");
	}

	public Object clone() {
		GraphSubsystemBox e = new GraphSubsystemBox((GraphSubsystemBox.ID)entityID.clone());
		clone_helper(e);
		return e;
	}

	/**
	 * Clones the values of this GraphSubsystemBox onto the given newly created GraphSubsystemBox.
	 *
	 * @param entity the given newly created GraphSubsystemBox.
	 */
 	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSubsystemBox c = (GraphSubsystemBox)entity;
		// Only the current counts are copied; the V2 fields of the copy stay null.
		c.setNumOfDisks(NumOfDisks);
		c.setNumOfAbnormalDisks(NumOfAbnormalDisks);
		c.setNumOfPools(NumOfPools);
		c.setNumOfAbnormalPools(NumOfAbnormalPools);
		c.setNumOfVolumes(NumOfVolumes);
		c.setNumOfAbnormalVolumes(NumOfAbnormalVolumes);
	}

	/**
	 * Each count is a nullable Integer, so null stands for an unknown count and differs from zero.
	 */
	protected Integer NumOfDisks;
	protected Integer NumOfDisksV2;
	public Integer getNumOfDisks() {return NumOfDisks;}
	public Integer getNumOfDisksV2() {return NumOfDisksV2;}
	public void setNumOfDisks(Integer value) {NumOfDisks = value;}
	public void setNumOfDisksV2(Integer value) {NumOfDisksV2 = value;}

	protected Integer NumOfAbnormalDisks;
	protected Integer NumOfAbnormalDisksV2;
	public Integer getNumOfAbnormalDisks() {return NumOfAbnormalDisks;}
	public Integer getNumOfAbnormalDisksV2() {return NumOfAbnormalDisksV2;}
	public void setNumOfAbnormalDisks(Integer value) {NumOfAbnormalDisks = value;}
	public void setNumOfAbnormalDisksV2(Integer value) {NumOfAbnormalDisksV2 = value;}

	protected Integer NumOfPools;
	protected Integer NumOfPoolsV2;
	public Integer getNumOfPools() {return NumOfPools;}
	public Integer getNumOfPoolsV2() {return NumOfPoolsV2;}
	public void setNumOfPools(Integer value) {NumOfPools = value;}
	public void setNumOfPoolsV2(Integer value) {NumOfPoolsV2 = value;}

	protected Integer NumOfAbnormalPools;
	protected Integer NumOfAbnormalPoolsV2;
	public Integer getNumOfAbnormalPools() {return NumOfAbnormalPools;}
	public Integer getNumOfAbnormalPoolsV2() {return NumOfAbnormalPoolsV2;}
	public void setNumOfAbnormalPools(Integer value) {NumOfAbnormalPools = value;}
	public void setNumOfAbnormalPoolsV2(Integer value) {NumOfAbnormalPoolsV2 = value;}

	protected Integer NumOfVolumes;
	protected Integer NumOfVolumesV2;
	public Integer getNumOfVolumes() {return NumOfVolumes;}
	public Integer getNumOfVolumesV2() {return NumOfVolumesV2;}
	public void setNumOfVolumes(Integer value) {NumOfVolumes = value;}
	public void setNumOfVolumesV2(Integer value) {NumOfVolumesV2 = value;}

	protected Integer NumOfAbnormalVolumes;
	protected Integer NumOfAbnormalVolumesV2;
	public Integer getNumOfAbnormalVolumes() {return NumOfAbnormalVolumes;}
	public Integer getNumOfAbnormalVolumesV2() {return NumOfAbnormalVolumesV2;}
	public void setNumOfAbnormalVolumes(Integer value) {NumOfAbnormalVolumes = value;}
	public void setNumOfAbnormalVolumesV2(Integer value) {NumOfAbnormalVolumesV2 = value;}


	/**
	 * Internal class for creating GraphSubsystemBox IDs.
	 *
	 */
	public static class ID extends GraphEntity.ID {
		/**
		 * Constructs an empty ID.
		 *
		 */
		public ID() {
			this((String)null);
		}

		/**
		 * Constructs an ID using the specified entity id.
		 *
		 * @param id the specified enity id.
		 */
		public ID(String id) {
			this(TYPE, id);
		}

		/**
		 * Constructs an ID using the given type and id.
		 *
		 * @param type the given type.
		 * @param id the given id.
		 */
		protected ID(Type type, String id) {
			super(type, id);
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#clone()
		 */
		public Object clone() {
			// Always rebuilds with TYPE, so a subclass ID made through the protected constructor
			// loses its own type on clone.
			return new ID((String)this.id);
		}
	}
}
