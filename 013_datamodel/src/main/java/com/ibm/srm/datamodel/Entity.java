/*
 * Entity is the abstract base for data-model records that carry an id, an entity type and a
 * datasource id. Each subclass supplies a SerializableObject, and the JSON and string forms are
 * built from it on every call. A subclass also supplies a Hashtable form, and putInHashtable gives
 * the shared rules for that form: string keys are lower-cased, booleans become "1" or "0", numbers
 * equal to -1 are left out and all other values are stored as strings. Equality and hashing depend
 * only on the datasource id.
 */
package com.ibm.srm.datamodel;

import com.ibm.srm.json.SerializableObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Hashtable;
import java.util.Objects;

public abstract class Entity {
	
	public static final short OPERATIONALSTATUS_UNKNOWN                  = (short)0;
	public static final short OPERATIONALSTATUS_OTHER                    = (short)1;
	public static final short OPERATIONALSTATUS_OK                       = (short)2;
	public static final short OPERATIONALSTATUS_DEGRADED                 = (short)3;
	public static final short OPERATIONALSTATUS_STRESSED                 = (short)4;
	public static final short OPERATIONALSTATUS_PREDICTIVEFAILURE        = (short)5;
	public static final short OPERATIONALSTATUS_ERROR                    = (short)6;
	public static final short OPERATIONALSTATUS_NONRECOVERABLEERROR      = (short)7;
	public static final short OPERATIONALSTATUS_STARTING                 = (short)8;
	public static final short OPERATIONALSTATUS_STOPPING                 = (short)9;
	public static final short OPERATIONALSTATUS_STOPPED                  = (short)10;
	public static final short OPERATIONALSTATUS_INSERVICE                = (short)11;
	public static final short OPERATIONALSTATUS_NOCONTACT                = (short)12;
	
	public static final short OPERATIONALSTATUS_LOSTCOMMUNICATION        = (short)13;
	public static final short OPERATIONALSTATUS_ABORTED                  = (short)14;
	public static final short OPERATIONALSTATUS_DORMANT                  = (short)15;
	public static final short OPERATIONALSTATUS_SUPPORTINGENTITYINERROR  = (short)16;
	public static final short OPERATIONALSTATUS_COMPLETED                = (short)17;
	public static final short OPERATIONALSTATUS_POWERMODE                = (short)18;
	public static final short OPERATIONALSTATUS_RELOCATING               = (short)19;
	
	/**
	 * The consolidated status codes reuse numbers from the operational status set; 18, for
	 * example, means POWERMODE in one set and DEPLOYING in the other. A short code must therefore
	 * be read against the set it came from. The ALTERNATE codes for UNKNOWN, INACTIVE and
	 * NOT_APPLICABLE have the same values as their base codes.
	 */
	public static final short CONSOLIDATEDSTATUS_DEPLOYING						 = (short)18;
	public static final short CONSOLIDATEDSTATUS_DEPLOYING_ALTERNATE           = (short) 19;
	public static final short CONSOLIDATEDSTATUS_PENDING_DEPLOYMENT            = (short) 20;
	public static final short CONSOLIDATEDSTATUS_PENDING_DEPLOYMENT_ALTERNATE  = (short) 21;
	public static final short CONSOLIDATEDSTATUS_FAILED_DEPLOYMENT             = (short) 22;
	public static final short CONSOLIDATEDSTATUS_FAILED_DEPLOYMENT_ALTERNATE   = (short) 23;
	public static final short CONSOLIDATEDSTATUS_AGENTLESS                     = (short) 14;		
	public static final short CONSOLIDATEDSTATUS_AGENTLESS_ALTERNATE           = (short) 15;
	public static final short CONSOLIDATEDSTATUS_UNMANAGED                     = (short) 16;
	public static final short CONSOLIDATEDSTATUS_UNMANAGED_ALTERNATE           = (short) 17;
	public static final short CONSOLIDATEDSTATUS_UNREACHABLE_ACKNOWLEDGED      = (short) 6;
	public static final short CONSOLIDATEDSTATUS_UNREACHABLE_ACKNOWLEDGED_ALTERNATE = (short) 8;	
	public static final short CONSOLIDATEDSTATUS_ERROR_ACKNOWLEDGED            = (short) 5;
	public static final short CONSOLIDATEDSTATUS_ERROR_ACKNOWLEDGED_ALTERNATE  = (short) 9;
	public static final short CONSOLIDATEDSTATUS_WARNING_ACKNOWLEDGED          = (short) 4;
	public static final short CONSOLIDATEDSTATUS_WARNING_ACKNOWLEDGED_ALTERNATE= (short) 7;
	
	public static final short CONSOLIDATEDSTATUS_UNREACHABLE                   = (short) 3;
	public static final short CONSOLIDATEDSTATUS_UNREACHABLE_ALTERNATE          = (short) 12;
	public static final short CONSOLIDATEDSTATUS_ERROR                          = (short) 2;
	public static final short CONSOLIDATEDSTATUS_ERROR_ALTERNATE                = (short) 13;
	public static final short CONSOLIDATEDSTATUS_WARNING                        = (short) 1;
	public static final short CONSOLIDATEDSTATUS_WARNING_ALTERNATE              = (short) 11;
	public static final short CONSOLIDATEDSTATUS_OK                             = (short) 0;
	public static final short CONSOLIDATEDSTATUS_OK_ALTERNATE                   = (short) 10;
	public static final short CONSOLIDATEDSTATUS_UNKNOWN                        = (short) -1;
	public static final short CONSOLIDATEDSTATUS_UNKNOWN_ALTERNATE              = (short) -1;
	public static final short CONSOLIDATEDSTATUS_INACTIVE							 = (short) -2;
	public static final short CONSOLIDATEDSTATUS_INACTIVE_ALTERNATE             = (short) -2;
	public static final short CONSOLIDATEDSTATUS_NOT_APPLICABLE                 = (short) -3;
	public static final short CONSOLIDATEDSTATUS_NOT_APPLICABLE_ALTERNATE       = (short) -3;	

	/**
	 * These -1 sentinels mark unknown values, and putInHashtable leaves out any number equal to
	 * -1, so unknown counts, capacities and percents never reach the Hashtable form.
	 */
	public static final int COUNT_UNKNOWN    = -1;
	public static final long CAPACITY_UNKNOWN = -1;
	public static final short STATUS_UNKNOWN = -1;
	public static final short TYPE_UNKNOWN   = -1;
	public static final double PERCENT_UNKNOWN = -1.0;
	
	/**
	 * BigDecimal.equals also compares scale, so this value has scale 0 to match what the
	 * constructor in putInHashtable gives for a whole -1. For example, Integer -1 and Double -1.0
	 * both give -1 with scale 0 and are left out, while -1.5 is kept.
	 */
	private static final BigDecimal UNKNOWN_NUMBER = BigDecimal.valueOf(-1);
	
	protected String entityType = null;
	protected String id         = null;
	protected String datasourceId = null;
	
	/**
	 * Each call to toJSON, toFormattedJSON or toString builds a new object here, so any change to
	 * the fields shows in the next output.
	 */
	protected abstract SerializableObject toSerializableObject();
		
	public final static String ATTR_ENTITYTYPENAME = "entityType";
	public final static String ATTR_ID        = "id";
	public final static String ATTR_DATASOURCEID= "datasourceId";

	public String toJSON() {
		return toSerializableObject().toJSON();
	}
	
    public String toFormattedJSON() {
        return toSerializableObject().toFormattedJSON();
    }

	@Override
	public String toString() {
		return toSerializableObject().toJSON();
	}

	public abstract Hashtable<Object, Object> toHashtable();
	
	public abstract String getEntityType();

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getDatasourceId() {
		return datasourceId;
	}
	
	public void setDatasourceId(String datasourceId) {
		this.datasourceId = datasourceId;
	}
	
	@Override
	public boolean equals(Object comp) {
		// A null argument fails the instanceof test and returns false.
		if (!(comp instanceof Entity) || comp == null) {
			return false;
		}
		// Only the datasource id is compared. Two entities of different subclasses or ids are
		// equal if they share a datasource id, and so are two entities whose datasource ids are
		// both null.
		return Objects.equals(this.getDatasourceId(), ((Entity)comp).getDatasourceId());
	}
	
	@Override
	public int hashCode() {
		// This agrees with equals: a null datasource id hashes to 0, and any other id uses its
		// String hash.
		String cimKey = getDatasourceId();
		if (cimKey == null) {
			return 0;
		}
		return cimKey.hashCode();
	}
	
	protected static void putInHashtable(Hashtable<Object, Object> hashtable, Object key, Object value) {
		// String keys are lower-cased, so ATTR_ENTITYTYPENAME is stored as "entitytype".
		if (key instanceof String) {
			key = ((String) key).toLowerCase();
		}
		// A null value adds no entry at all.
		if (value != null) {
			if (value instanceof Boolean) {
				hashtable.put(key, ((Boolean) value).booleanValue() ? "1" : "0");
			}
			else if (value instanceof Number) {
				// The number goes through doubleValue only for the test against -1. A Short 0
				// gives 0, which is kept.
				BigDecimal num = new BigDecimal(((Number) value).doubleValue(), MathContext.DECIMAL64);
				if (!UNKNOWN_NUMBER.equals(num)) {
					// The original value is stored, not the BigDecimal, so Double 2.5 is stored as
					// "2.5" and Long 7 as "7".
					hashtable.put(key, String.valueOf(value));
				}
			}
			else {
				hashtable.put(key, String.valueOf(value));
			}
		}
	}
}
