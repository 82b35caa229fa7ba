package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;

/**
 * This is the root of the fabric zone control branch in the CNS tree.
 */
public class ZoneControlLabel extends BaseTreeNode implements ActionListener
{
	private ZoneDDI     zoneDDI = null;

	/**
	 * Constructor.
	 */
	public ZoneControlLabel()
	{
		setUserObject(FabricGuiUtil.getString("FabricZone_Control"));       
		setAllowsChildren(false);
	}

	/**
	 * This method is called when this node is selected in the CNS tree.
	 * 
	 * @param p_evt The tree selection event.
	 */
	public void select(TreeSelectionEvent p_evt)
	{
		// The display info and its panel are created only on the first selection; later selections
		// reuse them and just redisplay.
		if (ddi == null)
		{
			zoneDDI = new ZoneDDI();
			ddi = zoneDDI;
			ddi.treeNode = this;
			ddi.setDescription(FabricGuiUtil.getString("FabricZone_Control") + ":  " + getUserObject());
			// A negative run number keeps panelToBeNulled from calling remove(), so the panel
			// survives being nulled.
			zoneDDI.runNumber = -1;  // do not call remove() when the panel is nulled
			zoneDDI.zoneTab = 0;
			
			zoneDDI.displayFirstTab();  							
		}
		zoneDDI.reDisplay();
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Refresh from the popup menu asks the server for the fabric list again; zoneDDI is set
		// only once select has run.
		zoneDDI.displayFirstTab();   
	}
	
	/**
	 * This method is called when the user clicks the right
	 * mouse button on this node in the CNS tree.
	 *
	 * @param evt The mouse event.
	 */
	public void showPopupMenu(MouseEvent evt)
	{
		JPopupMenu popup = getPopupMenu();
		JMenuItem refresh = new JMenuItem(MessageLog.getMessageNoID("ADG0003L"));
		refresh.setToolTipText(MessageLog.getMessageNoID("ADG0004T"));
		refresh.addActionListener(this);
		popup.add(refresh);

		// A new refresh item is added to the popup on every right click.
		showPopupMenu(popup, evt);
	}
}
