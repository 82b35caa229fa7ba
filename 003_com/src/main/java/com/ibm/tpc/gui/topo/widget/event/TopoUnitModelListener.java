/*
 * Callback interface notified when a model's contents or its selection change.
 */
package com.ibm.tpc.gui.topo.widget.event;

import java.util.EventListener;

public interface TopoUnitModelListener
	extends EventListener
{
	public void modelChanged();
	public void selectionChanged();
}
