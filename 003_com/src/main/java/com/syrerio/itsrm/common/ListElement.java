/*
 * A serializable base for singly linked list nodes joined through nextElement.
 */
package com.syrerio.itsrm.common;

import java.io.Serializable;

public abstract class ListElement implements Serializable
{
	static final long serialVersionUID = 4902269300257788771L;
	public ListElement nextElement = null;
	/**
	 * Walks from this node to the last one, so the cost grows with list length; toAppend keeps its
	 * own tail, and appending a node already in the chain forms a cycle.
	 */
	public void appendToList(ListElement toAppend)
	{
		ListElement tmpElement = this;
		
		while(tmpElement.nextElement != null)
			tmpElement = tmpElement.nextElement;
		tmpElement.nextElement = toAppend;
	}
}
