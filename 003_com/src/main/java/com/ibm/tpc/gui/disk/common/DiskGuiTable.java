package com.ibm.tpc.gui.disk.common;

import com.syrerio.itsrm.gui.TJCTable;

/**
 * Exposes the values of the protected variables sort_column/sort_direction
 * in TJCTable.
 */
public class DiskGuiTable extends TJCTable {
	public DiskGuiTable(){
		super();
	}
	
	@Override
	public int getSortColumn(){
		return sort_column;
	}
	
	@Override
	public int getSortDirection(){
		return sort_direction;
	}

}
