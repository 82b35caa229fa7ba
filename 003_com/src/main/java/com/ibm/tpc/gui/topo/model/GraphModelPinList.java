package com.ibm.tpc.gui.topo.model;

import java.util.Vector;

/**
 * The graph model of the 'Pin' data view.
 */
public class GraphModelPinList extends GraphModel {

    /**
     * The unique identifier of this graph model.
     */
    public static class ID extends GraphModel.MultiEntityID {

        /**
         * The set of pin identifiers to be added to the 'Pin' data view.
         */
	protected Vector pinsToBeAdded = new Vector();

	/**
	 * Pins to be removed from this graph model.
	 */
	protected Vector pinsToBeRemoved = new Vector();
	
        /**
         * Constructs the unique ID to represent the 'Pin' data view.
         */
        public ID() {
            // Every new pin list ID starts with an empty vector of focused child identifiers,
            // which the setters below then grow or shrink.
            super("PinList", null, new Vector());
        }

	/**
	 * Returns the pin identifiers to be added.
	 */
	public Vector getPinsToBeAdded ( ) {
		return this.pinsToBeAdded;
	}
	
	/**
	 * Sets the pin identifiers to be added and adds them to the focused child entities.
	 */
	public void setPinsToBeAdded  ( Vector v ) {
		// The passed vector is stored itself, not copied, so later changes by the caller show
		// through the getter; it must not be null and must hold only GraphEntity.ID elements, or
		// the cast throws.
		this.pinsToBeAdded = v;
		GraphEntity.ID entityID = null;
                for (int i = 0; i < v.size(); i++) {
                     entityID = (GraphEntity.ID)v.elementAt(i) ;		  
                     // Identifiers are appended without a duplicate check, so adding a pin twice
                     // leaves two entries in the focused list.
                     super.childFocusEntityIDV.add(entityID);
              }
	}	
	
	/**
	 * Returns the pin identifiers to be removed.
	 */
	public Vector getPinsToBeRemoved ( ) {
		return this.pinsToBeRemoved;
	}

	/**
	 * Sets the pin identifiers to be removed and removes them from the focused child entities.
	 */
	public void setPinsToBeRemoved ( Vector v ) {
		// The vector is stored as passed, as in the add setter.
		this.pinsToBeRemoved = v;
		GraphEntity.ID entityID = null;
                for (int i = 0; i < v.size(); i++) {
                     entityID = (GraphEntity.ID)v.elementAt(i) ;		  
                     // Vector.remove drops only the first matching entry, so a pin added twice
                     // stays focused after one removal.
                     super.childFocusEntityIDV.remove(entityID);
              }
	}
		
        
    }

    /**
     * Constructs a GraphModelPinList with a new identifier.
     */
    public GraphModelPinList() {
        // Each no-argument instance gets its own fresh ID with empty pin lists.
        this(new ID());
    }

    /**
     * Constructs a graph model with the specified identifier.
     */
    public GraphModelPinList(GraphModel.ID modelID) {
        super(modelID);
    }

}
