package com.ibm.tpc.gui.optimizer.heatmap;

import java.util.EventObject;

/**
 * Tells that the cells selected in a {@link TableSelectionModel} changed.
 */
public class TableSelectionEvent extends EventObject {

	static final long serialVersionUID = 1L;

	/**
	 * The source is the selection model whose cells changed, so a listener can read the new
	 * selection from it.
	 */
	public TableSelectionEvent(TableSelectionModel source) {
		super(source);
	}
}
