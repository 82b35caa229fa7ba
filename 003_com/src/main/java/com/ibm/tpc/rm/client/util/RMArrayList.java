package com.ibm.tpc.rm.client.util;

import com.ibm.tpc.rm.client.model.RMInstance;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Used to represent list of Objects (Instances). This class is used to 
 * add and get the RM Objects to and from the list.
 *
 **/
public class RMArrayList extends ArrayList {

	/**
	 * Construct an empty list with an initialized capacity.  
	 *	
	 *@param arg0 the initial capacity of the list.
	 **/
	public RMArrayList (int arg0){
		super(arg0);
	}
	
	/**
	 * Construct an empty list.
	 *	
	 **/
	public RMArrayList(){
		super();
	}

	/**
	 *  Constructs a list containing the elements of the
	 * 	specified collection.
	 *
	 *@param arg0 the collection whose elements are to be placed into this
	 *		list.
	 **/
	public RMArrayList(Collection arg0){
		super(arg0);
	}

		/**
	 * Add all RMInstances subclasses to this collection.
	 * 
	 * @param pRMInstance	Instance object.
	 **/
	public void add(RMInstance pRMInstance){
		// This overload applies only when the argument's static type is RMInstance. Any other
		// object goes to the inherited add(Object), which accepts it as well.
		super.add(pRMInstance);
	}
}
