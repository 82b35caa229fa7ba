/*
 * Pairs an int id with a value for a combo box, which displays the value's toString.
 */
package com.ibm.tpc.gui.planner;

class ComboBoxItem {
	int id;
	Object object;

	public ComboBoxItem(int id, Object value){
		this.id = id;
		this.object = value;
	}

	public String toString(){
		return object.toString();
	}

	//equal when both id and object match
	public boolean equals(Object o){
		if(!(o instanceof ComboBoxItem)) return false;
		ComboBoxItem that = (ComboBoxItem)o;
		// Both must match, so equal values under different ids stay distinct.
		return (that.object.equals(this.object) && that.id==this.id);
	}
}
