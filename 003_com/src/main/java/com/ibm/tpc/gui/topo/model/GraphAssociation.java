package com.ibm.tpc.gui.topo.model;

/**
 * An abstract base class that represents an association entity in the data
 * model of a topology graph.
 *
 * <p>Each subclass of this class corresponds to a specific type of association,
 * which has a "from" entity and a "to" entity.</p>
 */
public abstract class GraphAssociation extends GraphEntity
{	
	// predefined properties
	// Refer to the individual subclasses for more detailed description.
	protected GraphEntity.ID FromID;
	/**
	 * Either ID may stay null until a setter is called; getFromID and getToID then return null.
	 */
	protected GraphEntity.ID ToID;
	
	public GraphAssociation(GraphEntity.ID entityID)
	{
		super(entityID);
	}
	//-----------------------------------------------------
	// getters and setters for the predefined properties
	//-----------------------------------------------------
	public GraphEntity.ID getFromID()
	{
		return FromID;
	}

	public void setFromID(GraphEntity.ID value)
	{
		FromID=value;
	}

	/**
	 * The entity must be non-null; only its current entity ID is stored, so a later setEntityID on
	 * it does not change this association.
	 */
	public void setFromID(GraphEntity value)
	{
		FromID=value.getEntityID();
	}

	public ID getToID()
	{
		return ToID;
	}

	public void setToID(GraphEntity.ID value)
	{
		ToID=value;
	}
	
	public void setToID(GraphEntity value)
	{
		ToID=value.getEntityID();
	}	
}
