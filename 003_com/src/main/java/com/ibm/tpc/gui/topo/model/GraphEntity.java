package com.ibm.tpc.gui.topo.model;

import java.io.Serializable;
import java.text.CollationKey;
import java.util.HashSet;

/**
 * A base class that represents an entity in the data model of a topology
 * graph.
 *
 * <p>A graph entity is an object in a topology.  It is identified by its
 * entity ID and carries a group of display, status and grouping properties.</p>
 *
 * <p>When the entity is attached to a model, most methods operate on the
 * version of this entity between the model's initial and final versions.</p>
 *
 * <p>A property value of <code>null</code> represents an 'unknown' value
 * for the property.</p>
 */
public class GraphEntity extends GraphVersion implements Serializable, Comparable
{
	/**
	 * The entity ID that distinguishes this entity from all other entities.
	 */
	protected ID entityID;
	
	// predefined properties
	// Refer to the individual subclasses for more detailed description.
	protected String DisplayName;
	protected String DisplayNameV2;
	protected Integer HealthStatus;
	protected Integer HealthStatusV2;
	protected Integer OperationalStatus;
	protected Integer OperationalStatusV2;
	protected Integer ConsolidatedStatus;
	protected Integer ConsolidatedStatusV2;
	protected Integer ChangeRoverStatus;
	protected Integer PerfStatus;
	protected boolean IsAlerted;
	protected String UDP1;
	protected String UDP1V2;
	protected String UDP2;
	protected String UDP2V2;
	protected String UDP3;
	protected String UDP3V2;
	
	// The set of scopes that this entity appears in.
	protected HashSet ScopeSet;
	
	// Graph containment relationship properties
	protected Boolean IsHelper;
	protected Boolean IsFilterable;
	
	// Grouping method keys the Entity for Grouping.
	protected GraphGroupKey GroupKey;	
	protected Comparable SortingValue;
	protected transient CollationKey CollationKey;
	
	protected int alertCounter = 0;
	// The time stamp of the most recently triggered alert.
	protected Long lastTriggeredAlertTime = null;

	/**
	 * Constructs the entity with the specified entityID.
	 * 
	 * @param entityID		the entity ID that distinguishes this
	 *                      entity from all other entities.
	 */
	public GraphEntity(ID entityID)
	{
		this.entityID = entityID;		
		ScopeSet = new HashSet();
	}
	//-----------------------------------------------------
	// Inherent Object methods
	//-----------------------------------------------------

	/**
	 * Returns a string representation of this entity.
	 * If the entity is attached to a model, the representation of the
	 * version between the model's initial and final versions is returned.
	 *
	 * <p>The format is the entity type with its id and scope set,
	 * followed by an enumeration of properties (name=value,).</p>
	 *
	 * @return	a string representation of this entity.
	 */
	public String toString()
	{
		// An attached entity delegates to the version picked between the model's initial and final
		// versions, so the fields of this object are only read when model is null.
		if (model!=null)
		{
			GraphEntity entity=getDifVersions(model.getInitialVersion(),model.getFinalVersion());
			return entity.toString();
		}
		StringBuffer sb=new StringBuffer();
		// Assumes entityID and its type are set; a null entityID here throws NullPointerException.
		sb.append(
					entityID.getType().getType()+
					"(id="+entityID.getID()+", ScopeSet="+ScopeSet+")"
				 ); 
		sb.append(" {"); 
		StringBuffer propSB=new StringBuffer();
		toString_helper(propSB);
		sb.append(propSB);
		sb.append("}"); 
		return sb.toString(); 
	}

	/**
	 * Appends the string representation of the properties to the buffer.
	 * It is used both by toString and by the comparison of two
	 * versions of this object.
	 *
	 * @param sb	the buffer that receives the properties.
	 */
	protected void toString_helper(StringBuffer sb)
	{
		// Same delegation as toString, so isSameVersion compares the versions the model selects,
		// not the raw fields.
		if (model!=null)
		{
			GraphEntity entity=getDifVersions(model.getInitialVersion(),model.getFinalVersion());
			entity.toString_helper(sb);
			return;
		}
		// The V2 fields, alertCounter and lastTriggeredAlertTime are not appended, so two entities
		// differing only in those still count as the same version in isSameVersion.
		sb.append("DisplayName="+DisplayName+",");
		sb.append("HealthStatus="+HealthStatus+",");
		sb.append("OperationalStatus="+OperationalStatus+",");
		sb.append("ConsolidatedStatus="+ConsolidatedStatus+",");
		sb.append("ChangeRoverStatus="+ChangeRoverStatus+",");
		sb.append("PerfStatus="+PerfStatus+",");
		sb.append("IsAlerted="+IsAlerted+",");
		sb.append("UDP1="+UDP1+",");
		sb.append("UDP2="+UDP2+",");
		sb.append("UDP3="+UDP3+",");
		sb.append("ScopeSet="+ScopeSet+",");
		sb.append("IsHelper="+IsHelper+",");
		sb.append("IsFilterable="+IsFilterable+",");
		sb.append("GroupKey="+GroupKey+",");
		sb.append("SortingValue="+SortingValue+",");
		// CollationKey is transient and not overridden, so this prints an identity string; two
		// entities holding different CollationKey objects never compare as the same version.
		sb.append("CollationKey="+CollationKey+",");
	}

	/**
	 * Merges the properties of the given entity into the V2 properties
	 * of this object.
	 *
	 * @param entity The property source object.
	 */
	protected void merge(GraphEntity entity)
	{
		// Only display name, the three statuses and the three UDPs are merged; ChangeRoverStatus,
		// PerfStatus, scopes and grouping fields are left as they are.
		setDisplayNameV2(entity.DisplayName);
		setHealthStatusV2(entity.HealthStatus);
		setOperationalStatusV2(entity.OperationalStatus);
		setConsolidatedStatusV2(entity.ConsolidatedStatus);
		setUDP1V2(entity.UDP1);
		setUDP2V2(entity.UDP2);
		setUDP3V2(entity.UDP3);
	}		
	/**
	 * Returns a copy of this entity.
	 *
	 * <p>The entity ID, scope set and group key are copied; the other
	 * property values are shared with this entity.</p>
	 *
	 * <p>Subtypes must implement this method in order to provide for
	 * the same type of clone.</p>
	 * @return The copied clone.
	 */
	public Object clone()
	{
		// Subclasses that do not override clone get a plain GraphEntity back, which loses their
		// own fields.
		GraphEntity o = new GraphEntity((ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/**
	 * Populates the given copy with the properties of this entity.
	 *
	 * @param entity The clone object.
	 */
	protected void clone_helper(GraphEntity entity)
	{
		GraphEntity copy = entity;
		copy.setDisplayName(DisplayName);
		copy.setHealthStatus(HealthStatus);
		copy.setOperationalStatus(OperationalStatus);
		copy.setConsolidatedStatus(ConsolidatedStatus);
		copy.setChangeRoverStatus(ChangeRoverStatus);
		copy.setPerfStatus(PerfStatus);
		copy.setIsAlerted(IsAlerted);
		copy.setUDP1(UDP1);
		copy.setUDP2(UDP2);
		copy.setUDP3(UDP3);
		// The scope set gets a new HashSet, so adding or removing scopes on the copy leaves this
		// entity untouched; the scope strings themselves are shared.
		copy.setScopeSet(new HashSet(ScopeSet));
		copy.setIsHelper(IsHelper);
		copy.setIsFilterable(IsFilterable);
		// The group key gets its own key vector, but the Key objects inside it are shared with
		// this entity.
		copy.setGroupKey( GroupKey==null ? null : new GraphGroupKey(GroupKey) );
		copy.setSortingValue(SortingValue);
		// The collation key and sorting value are shared references, not copies.
		copy.setCollationKey(CollationKey);
		copy.setDisplayNameV2(DisplayNameV2);
		copy.setHealthStatusV2(HealthStatusV2);
		copy.setOperationalStatusV2(OperationalStatusV2);
		copy.setConsolidatedStatusV2(ConsolidatedStatusV2);
		copy.setUDP1V2(UDP1V2);
		copy.setUDP2V2(UDP2V2);
		copy.setUDP3V2(UDP3V2);
		copy.setAlertCounter(alertCounter);
		copy.setLastTriggeredAlertTime(lastTriggeredAlertTime);
	}	

	/**
	 * Indicates whether some other object is "equal to" this one.
	 * Two entities are equal when their entity IDs are equal.
	 *
	 * <p>If the entity is attached to a model, the version between the
	 * model's initial and final versions is compared.</p>
	 *
	 * @param         o   the reference object with which to compare.
	 * @return        <code>true</code> if this object is the same as the o
	 *                argument; <code>false</code> otherwise.
	 */    
	public boolean equals(Object o)
	{
		// Equality goes through the model-selected version; that version must not itself be
		// attached to a model, or this delegation never ends.
		if (model!=null)
		{
			GraphEntity entity=getDifVersions(model.getInitialVersion(),model.getFinalVersion());
			return entity.equals(o);
		}
		if (o==null) return false;
		if (o==this) return true;
		if (!(o instanceof GraphEntity)) return false;
		GraphEntity other=(GraphEntity)o;
		
		// Only the entity ID is compared.
		if (!entityID.equals(other.getEntityID())) return false;
		return true;
	}

	/**
	 * Indicates whether two entities have the same property values,
	 * as given by their string representation of the properties.
	 *
	 * @param         o   the reference entity with which to compare.
	 * @return        <code>true</code> if the properties are the same;
	 *                <code>false</code> otherwise.
	 */
	public boolean isSameVersion(Object o)
	{
		// Throws ClassCastException if o is not a GraphEntity and NullPointerException if it is
		// null.
		GraphEntity that = (GraphEntity)o;
		StringBuffer propSB1=new StringBuffer();
		toString_helper(propSB1);
		StringBuffer propSB2=new StringBuffer();
		that.toString_helper(propSB2);
		if (
			!( (propSB1.toString()).equals(propSB2.toString()) )
		   ) return false;
		return true;
	}

	/**
	 * Returns a hashcode for this entity.
	 *
	 * <p>The returned hashcode is simply the hashcode of the entity ID.</p>
	 *
	 * @return	a hashcode value for this entity.
	 */
    public int hashCode()
	{
		return entityID.hashCode();
	}	  

	//-----------------------------------------------------
	// getters and setters methods for the predefined properties
	// and Comparable
	//-----------------------------------------------------
	/**
	 * Compares the entity ID of this entity against the entity ID
	 * of the specified entity.
	 *
	 * @param         o the GraphEntity object to be compared.
	 * @return        a negative integer, zero, or a positive integer
	 *                indicating that this object is less than, equal to,
	 *                or greater than the specified object.
	 */    
	public int compareTo(Object o)
	{
		// Ordering goes through ID.compareTo, which ignores the type, so entities of different
		// types with equal IDs compare as 0 while equals reports them unequal.
		Comparable thisId = getEntityID();
	 	ID otherId = ((GraphEntity) o).getEntityID();
		return thisId.compareTo(otherId);
	}	

	/**
	 * Returns the entity ID that distinguishes this graph entity
	 * from all other entities.
	 *
	 * @return	the entity ID that distinguishes this graph entity
	 *          from all other entities.
	 */
	public ID getEntityID()
	{
		return entityID;
	}

	/**
	 * Sets the entity ID that distinguishes this graph entity
	 * from all other entities.
	 *
	 * @param entityID	The entity ID that distinguishes this graph entity
	 *                  from all other entities.
	 */
	public void setEntityID(ID entityID)
	{
		this.entityID = entityID;
	}

	/**
	 * Sets the entity ID from the given entity.
	 *
	 * @param entity	The entity whose entity ID is taken.
	 */
	public void setEntityID(GraphEntity entity )
	{
		this.entityID = entity.getEntityID();
	}

	// predefined properties (bean-style getters and setters)

	/**
	 * Returns the scope dependent name used for display purposes.
	 *
	 * @return    The scope dependent name used for display purposes.
	 */
	public String getDisplayName()
	{
		return DisplayName;
	}

	/**
	 * Returns the next version scope dependent name used for display purposes.
	 *
	 * @return    The next version scope dependent name used for display purposes.
	 */
	public String getDisplayNameV2()
	{
		return DisplayNameV2;
	}

	/**
	 * Sets the scope dependent name used for display purposes.
	 *
	 * @param value	The scope dependent name used for display purposes.
	 */
	public void setDisplayName(String value)
	{
		DisplayName = value;
	}

	/**
	 * Sets the next version scope dependent name used for display purposes.
	 *
	 * @param value	The next version scope dependent name used for display purposes.
	 */
	public void setDisplayNameV2(String value)
	{
		DisplayNameV2 = value;
	}

	/**
	 * Returns the health status of this graph entity.
	 *
	 * @return	the health status of this graph entity.
	 */
	public Integer getHealthStatus()
	{
		return HealthStatus;
	}

	/**
	 * Returns the next version health status of this graph entity.
	 *
	 * @return	the next version health status of this graph entity.
	 */
	public Integer getHealthStatusV2()
	{
		return HealthStatusV2;
	}

	/**
	 * Sets the health status of this graph entity.
	 *
	 * @param value	the health status of this graph entity.
	 */
	public void setHealthStatus(Integer value)
	{
		HealthStatus = value;
	}

	/**
	 * Sets the next version health status of this graph entity.
	 *
	 * @param value	the next health status of this graph entity.
	 */
	public void setHealthStatusV2(Integer value)
	{
		HealthStatusV2 = value;
	}

	/**
	 * Returns the operational status of this graph entity.
	 *
	 * @return	the operational status of this graph entity.
	 */
	public Integer getOperationalStatus()
	{
		return OperationalStatus;
	}

	/**
	 * Returns the next version operational status of this graph entity.
	 *
	 * @return	the next version operational status of this graph entity.
	 */
	public Integer getOperationalStatusV2()
	{
		return OperationalStatusV2;
	}

	/**
	 * Sets the operational status of this graph entity.
	 *
	 * @param value	the operational status of this graph entity.
	 */
	public void setOperationalStatus(Integer value)
	{
		OperationalStatus = value;
	}

	/**
	 * Sets the next operational status of this graph entity.
	 *
	 * @param value	the next operational status of this graph entity.
	 */
	public void setOperationalStatusV2(Integer value)
	{
		OperationalStatusV2 = value;
	}

	/**
	 * Returns the consolidated status of this graph entity.
	 *
	 * @return	the consolidated status of this graph entity.
	 */
	public Integer getConsolidatedStatus()
	{
		return ConsolidatedStatus;
	}

	/**
	 * Returns the next version consolidated status of this graph entity.
	 *
	 * @return	the next version consolidated status of this graph entity.
	 */
	public Integer getConsolidatedStatusV2()
	{
		return ConsolidatedStatusV2;
	}

	/**
	 * Sets the consolidated status of this graph entity.
	 *
	 * @param value	the consolidated status of this graph entity.
	 */
	public void setConsolidatedStatus(Integer value)
	{
		ConsolidatedStatus = value;
	}

	/**
	 * Sets the next version consolidated status of this graph entity.
	 *
	 * @param value	the next consolidated status of this graph entity.
	 */
	public void setConsolidatedStatusV2(Integer value)
	{
		ConsolidatedStatusV2 = value;
	}


	/**
	 * Returns the change rover information for this graph entity.
	 *
	 * @return	the change rover information for this graph entity.
	 */
	public Integer getChangeRoverStatus()
	{
		// Unlike most getters, this one and getPerfStatus read the model-selected version when the
		// entity is attached.
		if (model!=null)
		{
			GraphEntity entity=getDifVersions(model.getInitialVersion(),model.getFinalVersion());
			return entity.ChangeRoverStatus;
		}
		return ChangeRoverStatus;
	}

	/**
	 * Sets the change rover information for this graph entity.
	 *
	 * @param value	the change rover information for this graph entity.
	 */
	public void setChangeRoverStatus(Integer value)
	{
		ChangeRoverStatus = value;
	}


	/**
	 * Returns the performance status of this graph entity.
	 *
	 * @return	the performance status of this graph entity.
	 */
	public Integer getPerfStatus()
	{
		if (model!=null)
		{
			GraphEntity entity=getDifVersions(model.getInitialVersion(),model.getFinalVersion());
			return entity.PerfStatus;
		}
		return PerfStatus;
	}

	/**
	 * Sets the performance status of this graph entity.
	 *
	 * @param value	the performance status of this graph entity.
	 */
	public void setPerfStatus(Integer value)
	{
		PerfStatus = value;
	}


	/**
	 * Returns the alert status of this entity.
	 *
	 * @return	the alert of this entity.
	 */
	public boolean getIsAlerted()
	{		
		return IsAlerted;
	}

	/**
	 * Sets the alert of this entity.
	 *
	 * @param b	true if there is an alert on this entity, false otherwise.
	 */
	public void setIsAlerted(boolean b)
	{
		IsAlerted=b;
	}


	/**
	 * Sets the alert counter of this entity.
	 *
	 * @param alertCounter	the alert counter of this entity.
	 */
	public void setAlertCounter(int alertCounter)
	{
		this.alertCounter = alertCounter;
	}

	/**
	 * Returns the alert counter of this entity.
	 *
	 * @return	the alert counter of this entity.
	 */
	public int getAlertCounter()
	{
		return alertCounter;
	}

	/**
	 * Sets the lastTriggeredAlertTime of this entity.
	 *
	 * @param alertTime	the time of the last triggered alert.
	 */
	public void setLastTriggeredAlertTime(Long alertTime)
	{
		lastTriggeredAlertTime=alertTime;
	}

	/**
	 * Returns the lastTriggeredAlertTime of this entity.
	 *
	 * @return	the lastTriggeredAlertTime of this entity.
	 */
	public Long getLastTriggeredAlertTime()
	{
		return lastTriggeredAlertTime;
	}

	/**
	 * Updates lastTriggeredAlertTime if the alertTime passed is later
	 * than the current one, or if there is no current one.
	 *
	 * @param alertTime	the time of the triggered alert.
	 * @return true if the time was updated.
	 */
	public boolean updateLastTriggeredAlertTime(Long alertTime)
	{
		boolean alertTimeUpdated = false;
		// A null alertTime never clears the stored time; the method then returns false.
		if (alertTime!=null)
		{
			if (lastTriggeredAlertTime!=null)
			{
				// Take the passed value only when it is later
				if (alertTime.compareTo(lastTriggeredAlertTime) > 0)
				{
					lastTriggeredAlertTime=alertTime;
					alertTimeUpdated = true;
				}
			}
			else 
			{
				lastTriggeredAlertTime=alertTime;
				alertTimeUpdated = true;				
			}
		}		
		return alertTimeUpdated;
	}

	/**
	 * Adds 1 to alertCounter
	 */
	public void increaseAlertCounter()
	{
		// No upper bound is checked; past Integer.MAX_VALUE the counter wraps to a negative value.
		alertCounter++;
	}

	/**
	 * Returns the user-defined-property-1 for this resource.
	 *
	 * @return	the user-defined-property-1 for this resource.
	 */
	public String getUDP1()
	{
		return UDP1;
	}

	/**
	 * Returns the next version user-defined-property-1 for this resource.
	 *
	 * @return	the next version user-defined-property-1 for this resource.
	 */
	public String getUDP1V2()
	{
		return UDP1V2;
	}

	/**
	 * Sets the user-defined-property-1 for this resource.
	 *
	 * @param value	the user-defined-property-1 for this resource.
	 */
	public void setUDP1(String value)
	{
		UDP1 = value;
	}

	/**
	 * Sets the next version user-defined-property-1 for this resource.
	 *
	 * @param value	the next version user-defined-property-1 for this resource.
	 */
	public void setUDP1V2(String value)
	{
		UDP1V2 = value;
	}

	/**
	 * Returns the user-defined-property-2 for this resource.
	 *
	 * @return	the user-defined-property-2 for this resource.
	 */
	public String getUDP2()
	{
		return UDP2;
	}

	/**
	 * Returns the next version user-defined-property-2 for this resource.
	 *
	 * @return	the next version user-defined-property-2 for this resource.
	 */
	public String getUDP2V2()
	{
		return UDP2V2;
	}

	/**
	 * Sets the user-defined-property-2 for this resource.
	 *
	 * @param value	the user-defined-property-2 for this resource.
	 */
	public void setUDP2(String value)
	{
		UDP2 = value;
	}

	/**
	 * Sets the next version user-defined-property-2 for this resource.
	 *
	 * @param value	the next version user-defined-property-2 for this resource.
	 */
	public void setUDP2V2(String value)
	{
		UDP2V2 = value;
	}

	/**
	 * Returns the user-defined-property-3 for this resource.
	 *
	 * @return	the user-defined-property-3 for this resource.
	 */
	public String getUDP3()
	{
		return UDP3;
	}

	/**
	 * Returns the next version user-defined-property-3 for this resource.
	 *
	 * @return	the next version user-defined-property-3 for this resource.
	 */
	public String getUDP3V2()
	{
		return UDP3V2;
	}

	/**
	 * Sets the user-defined-property-3 for this resource.
	 *
	 * @param value	the user-defined-property-3 for this resource.
	 */
	public void setUDP3(String value)
	{
		UDP3 = value;
	}

	/**
	 * Sets the next version user-defined-property-3 for this resource.
	 *
	 * @param value	the next version user-defined-property-3 for this resource.
	 */
	public void setUDP3V2(String value)
	{
		UDP3V2 = value;
	}

	/**
	 * Returns the set of scopes where this entity appears.
	 *
	 * @return The set of scopes where this entity appears.
	 */
	public HashSet getScopeScopeSet()
	{
		// Returns the live set, not a copy, so callers that change it change the entity's scopes.
		if (model!=null)
		{
			GraphEntity entity=getDifVersions(model.getInitialVersion(),model.getFinalVersion());
			return entity.ScopeSet;
		}
		return ScopeSet;
	}

	/**
	 * Sets the set of scopes where this entity appears.
	 *
	 * @param ScopeSet	the set of scopes where this entity appears.
	 */
	public void setScopeSet(HashSet ScopeSet)
	{
		this.ScopeSet = ScopeSet;
	}

	/**
	 * Returns true if the given scope name is present in this entity's set.
	 *
	 * @param scope	the scope name
	 * @return true if this entity is contained in the scope.
	 */
	public boolean containScope(String scope)
	{
		if (model!=null)
		{
			GraphEntity entity=getDifVersions(model.getInitialVersion(),model.getFinalVersion());
			return entity.ScopeSet.contains(scope);
		}
		return ScopeSet.contains(scope);
	}

	/**
	 * Adds a scope name to the ScopeSet.
	 *
	 * @param scope	the scope name
	 */
	public void addScope(String scope)
	{
		// addScope, removeScope and removeAllScopes always work on this object's own set, even
		// when reads go to the model-selected version.
		ScopeSet.add(scope);
	}

	/**
	 * Removes a scope name from the ScopeSet.
	 *
	 * @param scope	the scope name
	 */
	public void removeScope(String scope)
	{
		ScopeSet.remove(scope);
	}

	/**
	 * Removes all scope names from the ScopeSet.
	 */
	public void removeAllScopes()
	{
		ScopeSet.clear();
	}

	/**
	 * Returns <code>true</code> if the entity is a containment helper.
	 *
	 * @return <code>true</code> if the entity is a containment helper.
	 */
	public Boolean getIsHelper()
	{
		return IsHelper;
	}

	/**
	 * Sets the containment helper indicator.
	 *
	 * @param value	<code>true</code> if the entity is a containment helper.
	 */
	public void setIsHelper(Boolean value)
	{
		IsHelper = value;
	}	

	/**
	 * Returns the <code>Boolean</code> that indicates whether the entity
	 * can be filtered (hidden).  The value may be <code>true</code>,
	 * <code>false</code> or <code>null</code>.
	 *
	 * @return the filterable indicator of the entity.
	 */
	public Boolean getIsFilterable()
	{
		return IsFilterable;
	}

	/**
	 * Sets the Boolean that indicates whether the entity can be filtered.
	 *
	 * @see #getIsFilterable
	 *
	 * @param value	the filterable indicator of the entity.
	 */
	public void setIsFilterable(Boolean value)
	{
		IsFilterable = value;
	}

	/*
	 * Returns the Group key associated to this entity.
	 *
	 * @return The Group key associated to this entity.
	 */
	public GraphGroupKey getGroupKey()
	{
		return GroupKey;
	}

	/*
	 * Sets the Group key associated to this entity.
	 *
	 * @param value The Group key associated to this entity.
	 */
	public void setGroupKey(GraphGroupKey value)
	{
		GroupKey = value;
	}

	/**
	 * Returns the sorting value of the entity.
	 *
	 * @return The sorting value of the entity.
	 */
	public Comparable getSortingValue()
	{
		return SortingValue;
	}

	/**
	 * Sets the sorting value of the entity.
	 *
	 * @param value The sorting value of the entity.
	 */
	public void setSortingValue(Comparable value)
	{
		SortingValue = value;
	}

	/**
	 * Returns the collation key of the entity.
	 *
	 * @return The collation key of the entity.
	 */
	public CollationKey getCollationKey()
	{
		return CollationKey;
	}

	/**
	 * Sets the collation key of the entity.
	 *
	 * @param value The collation key of the entity.
	 */
	public void setCollationKey(CollationKey value)
	{
		CollationKey = value;
	}
	//-----------------------------------------------------


	/**
	 * The entity type contains a type and an association indicator.
	 */
	public static class Type implements Serializable, Comparable
	{
		protected Object type;
		protected boolean isAssociation;

		public Type(Object type, boolean isAssociation)
		{
			this.type = type;
			this.isAssociation = isAssociation;
		}

		/**
		 * Returns a string representation of this entity type,
		 * which is simply the string representation of the underlying
		 * type.
		 *
		 * @return	a string representation of this entity type.
		 */
		public String toString()
		{
			return type.toString();
		}

		/**
		 * Returns a copy of this entity type.
		 * The underlying type is shared with the copy.
		 *
		 * @return The copied clone.
		 */
		public Object clone()
		{
			Type o = new Type(type, isAssociation);
			return o;
		}

		/**
		 * The equality of two types is determined by the equality
		 * of the underlying type.
		 *
		 * @param o   the reference object with which to compare.
		 * @return <code>true</code> if this object is the same as the o
		 *         argument; <code>false</code> otherwise.
	        */
		public boolean equals(Object o)
		{

			if (o==null) return false;

			if (o==this) return true;

			if (!(o instanceof Type)) return false;

			Type other=(Type)o;
			// The underlying type must be non-null; isAssociation takes no part in equality or
			// hashing.
			if (!type.equals(other.getType())) return false;
			return true;
		}

		/**
		 * Returns a hashcode for this entity type.
		 *
		 * <p>The returned hashcode is simply the hashcode of the underlying
		 * type.</p>
		 *
		 * @return	a hashcode value for this entity type.
		 */
		public int hashCode()
		{   
			return type.hashCode();   
		}
		
		public int compareTo(Object o)
	        {
		 	// The underlying type must implement Comparable and be comparable with the other
		 	// type's object, or a ClassCastException follows.
		 	Comparable thisType = (Comparable) getType();
		 	Object otherType = ((Type) o).getType();
			return thisType.compareTo(otherType);
  		}

		/**
		 * Returns the underlying entity type.
		 *
         * @return the underlying entity type.
		 */
		public Object getType()
		{
			return type;
		}

		/**
		 * Sets the underlying entity type.
		 *
		 * @param type The underlying entity type.
		 */
		public void setType(Object type)
		{
			this.type = type;
		}

		/**
		 * Returns the association indicator of the entity.
		 *
		 * @return The association indicator of the entity.
		 */
		public boolean isAssociation()
		{
			return isAssociation;
		}

		/**
		 * Sets the association indicator of the entity.
		 *
		 * @param isAssoc The association indicator of the entity.
		 */
		public void setAssociation(boolean isAssoc)
		{
			this.isAssociation=isAssoc;
		}
	}

  /**
	 * The embedded static entity id consists of an entity type and an ID.
	 */
	public static class ID implements Serializable, Comparable
	{
		/**
		 * Entity type.
		 */
		protected Type type;

		/**
		 * Entity id that together with the entity type
		 * distinguishes this entity from all other entities.
		 */
		protected Object id;

	    /**
	     * Constructs the embedded static entity id with the specified
	     * entity type and id.
	     *
	     * @param entityType the entity type of this entity.
	     * @param id the unique id among entities of the same type.
	     */
		public ID(Type entityType, Object id)
		{
			this.type = entityType;
			this.id = id;
		}

	    /**
	     * Returns a string representation of this entity ID,
	     * which is the underlying entity type followed by
	     * the underlying entity ID.
	     *
	     * @return	a string representation of this entity ID.
	     */
	    public String toString()
	    {
			return type.getType()+".ID("+id+")";
	    }


	    /**
	     * Returns a copy of this entity ID.
	     * The <code>type</code>s of both copies share the same reference.
         *
	     * @return The copied clone.
	     */
		public Object clone()
		{
			// The type and id objects are shared with the copy; only the ID wrapper is new.
			ID o = new ID(type, id);
			return o;
	    }


	    /**
	     * The equality of two ID is determined by the equality
	     * of the underlying entity type and ID.
	     *
	     * @param       o   the reference object with which to compare.
	     * @return      <code>true</code> if this object is the same as the o
	     *              argument; <code>false</code> otherwise.
	     */
		public boolean equals(Object o)
		{
			if (o==null) return false;
			if (o==this) return true;
			if (!(o instanceof ID)) return false;
			ID other=(ID)o;
			if (!type.equals(other.getType())) return false;
			// Both type and id must be non-null for equals and hashCode to work.
			if (!id.equals(other.getID())) return false;
			return true;
		}

		  /**
		   * Returns a hashcode for this entity ID.
		   *
		   * <p>The returned hashcode is the sum of the hashcodes of
		   * the underlying entity type and the underlying entity ID.</p>
		   *
		   * @return      a hashcode value for this entity ID.
		   */
		public int hashCode()
		{   
			return type.hashCode()+id.hashCode();   
		}
	    
	    
    	/**
    	 * Because the type is left out of this ordering, IDs of different types can tie at 0 in
    	 * sorted collections and be treated as duplicates there.
    	 */
    	public int compareTo(Object o)
	    {
			// Only the underlying IDs are compared, not the types.
		 	Comparable thisId = (Comparable) getID();
		 	Object otherId = ((ID) o).getID();
			return thisId.compareTo(otherId);
  		}	
 
	    /**
	     * Returns the underlying entity type.
         *
	     * @return the underlying entity type.
	     */
	    public Type getType()
	    {
	        return type;
	    }

	    /**
	     * Sets the underlying entity type.
	     *
	     * @param type The underlying entity type.
	     */
	    public void setType(Type type)
	    {
	        this.type = type;
	    }

	    /**
	     * Returns the underlying entity ID.
	     *
	     * @return the underlying entity ID.
	     */
	    public Object getID()
	    {
	        return id;
	    }

	    /**
	     * Sets the underlying entity ID.
	     * 
	     * @param id The underlying entity ID.
	     */
	    public void setID(Object id)
	    {
	        this.id = id;
	    }

        /**
         * Returns the underlying entity ID prefix, up to and including
         * the first ':'.
         *
         * @return the underlying entity ID prefix.
         */
        public String getIDPrefix()
        {
            // The id must be a String. With no ':' indexOf gives -1, so the prefix is empty; for
            // "A:b,c" it is "A:".
            int i = ((String) id).indexOf(':');
            return ((String) id).substring(0, i + 1);
        }
 
        /**
         * Returns the underlying entity ID suffix, the part after the
         * first ':' up to the next ','.
         *
         * @return the underlying entity ID suffix.
         */
        public String getIDSufix()
        {
            // For "A:b,c" the suffix is "b"; for "A:b" it is "b"; with no ':' the scan starts at
            // index 0, so "b,c" gives "b".
            int i = ((String) id).indexOf(':');
            int j = ((String) id).indexOf(',', i + 1);
            if (j == -1) return ((String) id).substring(i + 1);
            else return ((String) id).substring(i + 1, j);
        }
    }
}
