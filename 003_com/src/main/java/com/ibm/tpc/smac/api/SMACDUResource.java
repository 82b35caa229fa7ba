package com.ibm.tpc.smac.api;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a reference to a delivery unit.
 *
 */
public class SMACDUResource implements Serializable {
	private static final long serialVersionUID = 1387735657945277795L;

	/**
	 * The delivery unit type
	 */
	public enum DUResourceType {
		/**
		 * Filesystem resource type
		 * @deprecated Use <code>FILESET</code> instead
		 */
		@Deprecated
		FILESYSTEM("Filesystem", 3),

		/**
		 * Fileset resource type
		 */
		FILESET("Fileset", 207),

		/**
		 * Storage Volume resource type
		 */
		STORAGE_VOLUME("Storage Volume", 194),

		/**
		 * Object Container resource type
		 */
		OBJECT_CONTAINER("Object Container", 254);

		/**
		 * Maps each type id to its constant; it is filled once by the static block below, so every
		 * constant must carry a distinct id or a later one replaces the earlier entry.
		 */
		private static final Map<Integer, DUResourceType> lookup = new HashMap<Integer, DUResourceType>();

		static{
			// Runs after all constants are built, so getTypeId() is already set here; the
			// deprecated FILESYSTEM is included, so id 3 still resolves.
			for(DUResourceType element : EnumSet.allOf(DUResourceType.class))
				lookup.put(element.getTypeId(), element);
		}

		private final String label;
		private final int id;

		private DUResourceType(String pLabel, int pId) {
			label= pLabel;
			id = pId;
		}

		/**
		 * Returns the label of the DUResourceType.
		 *
		 * @return the label as a String
		 */
		public String toString() {
			return label;
		}

		/**
		 * Returns the ID of the DUResourceType.
		 *
		 * @return the ID as an int
		 */
		public int getTypeId() {
			return id;
		}

		/**
		 * Returns a DUResourceType for the given ID.
		 *
		 * @param pTypeId the ID of the DUResourceType
		 * @return the DUResourceType
		 */
		public static DUResourceType getType(int pTypeId){
			// Returns null for an id with no constant; callers can check isSupportedType first.
			return lookup.get(pTypeId);
		}

		/**
		 * Returns if the given ID is a supported DUResourceType.
		 *
		 * @param pTypeId the ID of the DUResourceType
		 * @return true if it is a supported DUResourceType, false otherwise
		 */
		public static boolean isSupportedType(int pTypeId){
			return lookup.containsKey(pTypeId);
		}
	}


	/**
	 * The -1 default is always overwritten, since the only constructor assigns the id.
	 */
	private int cResId = -1;

	private DUResourceType cResType;

	/**
	 * Constructor to create an SMACDUResource object.
	 *
	 * @param pId The resource ID
	 * @param pType The resource type
	 */
	public SMACDUResource(int pId, DUResourceType pType) {
		cResId = pId;
		cResType = pType;
	}

	/**
	 * Gets the resource ID for the delivery unit.
	 *
	 * @return The resource ID
	 */
	public int getResourceId() {
		return cResId;
	}

	/**
	 * Gets the resource type for the delivery unit.
	 *
	 * @return The delivery unit type
	 */
	public DUResourceType getResourceType() {
		return cResType;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){

		StringBuffer sb = new StringBuffer();

		sb.append("SMAC Delivery Unit Resource: ").append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("Resource Id: ").append(cResId).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("Resource Type: ").append(cResType).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$

		return sb.toString();
	}

	/**
	 * Two references are equal only when both type and id match; types are enum constants, so !=
	 * compares identity. hashCode is derived from the same fields, so equal instances hash alike.
	 */
	public boolean equals(Object o) {
		if ((o == null) || !(o instanceof SMACDUResource))
			return false;

		SMACDUResource other = (SMACDUResource)o;

		if (other.cResType != cResType)
			return false;

		if (other.cResId != cResId)
			return false;

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return 31 * cResId + (cResType == null ? 0 : cResType.hashCode());
	}
}
