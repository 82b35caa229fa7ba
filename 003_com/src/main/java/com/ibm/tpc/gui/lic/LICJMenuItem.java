package com.ibm.tpc.gui.lic;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * A menu item tagged so that callers can recognise launch-in-context entries through getType.
 */
public class LICJMenuItem extends JMenuItem {

	/**
	 * Identify special MenuItems for the Launch in Context action.
	 */
	String type = LICGUIHelper.LIC_MENU_ITEM_TYPE;
	
	public LICJMenuItem() {	super();}
	public LICJMenuItem(String s) {	super(s);}
	public LICJMenuItem(Action a) {	super(a);
	}
	
	public String getType() {
		return type;
	}
}
