package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * This class defines the data display item that shows up in the right hand
 * panel of the tree. It shows the name of the disk group. This will be the 
 * device name, something like avs#d151@19, and the disk array name, like htd1a.
 */
public class DiskGroupDDI extends DataDisplayInfo
{
	// FIELDS

	private Controller ctlr;
	private NameList ess;
	/**
	 * This is static, so it is looked up once and shared by the three optional fields below.
	 */
	private static String unknownMsg = MessageLog.getMessageNoID("GUI0129T");
	
	// PUBLIC CONSTRUCTORS

	/**
	 * Constructor
	 * 
	 * @param pNode
	 *            BaseTreeNode containing deviceName
	 * @param pCtlr
	 *            Controller containing device
	 * @param pNameList
	 *            NameList for the server that pulled for this data
	 */
	public DiskGroupDDI(BaseTreeNode pNode, Controller pCtlr, NameList pNameList)
	{
		// Title
		super(MessageLog.getMessageNoID("SAG0027L") + ":  "
				+ pCtlr.ctlrDriverName);

		ctlr = pCtlr;
		ess = pNameList;
		treeNode = pNode;
		helpID = "reasss5";
		// ctlr and ess must be set before this call because buildPanel reads them. The panel is
		// built only on the first call.
		reDisplay();
	}

	// PUBLIC METHODS

	/**
	 * Method is where we tell our panel what it should be doing
	 */
	public void reDisplay()
	{
		// lay out the panel.
		if (panel == null)
			buildPanel();
		show();
	}

	// PRIVATE METHODS

	/**
	 *  Fills in the panel 
	 */
	private void buildPanel()
	{
		/*
		 * System name:   avs#d151@19
		 * NAS Disk Group:  disk1a19
		 * Array:           htd1a
		 * Loop:  parm3
		 * Adapter Pair:  parm4
		 * Array:  parm5
		 */
		 
		panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets.left = 40;

		// The same constraints object is reused, so each inset change carries over to every later
		// item: 30/20 around the first item, 12 below the second, 0 afterwards.
		c.insets.top = 30;
		c.insets.bottom = 20;
		DiskArrayData.addItem(panel, c, "SAG0028L", ctlr.ctlrDriverName);
												
		c.insets.top = 0;
		c.insets.bottom = 12;
		DiskArrayData.addItem(panel, c, "SAG0001L", ess.nlName);
												
		c.insets.bottom = 0;
		DiskArrayData.addItem(panel, c, "SAG0008L",
				Integer.toString(ctlr.ctlrBusNumber));
								
		// ctlrTarget indexes CONFIGS directly. A value outside the array's bounds throws, and the
		// panel is left unfinished.
		String s = Controller.CONFIGS[ctlr.ctlrTarget];
		DiskArrayData.addItem(panel, c, "SAG0030L", s);

		// Only a single blank counts as unknown. An empty string is shown as is, and null is
		// passed to addItem unchanged.
		if (" ".equalsIgnoreCase(ctlr.ctlrLoop))
		{
			DiskArrayData.addItem(panel, c, "SAG0080L", unknownMsg);
		}
		else
		{
			DiskArrayData.addItem(panel, c, "SAG0080L", ctlr.ctlrLoop);			
		}

		if (" ".equalsIgnoreCase(ctlr.ctlrAdapterPair))
		{
			DiskArrayData.addItem(panel, c, "SAG0081L", unknownMsg);
		}
		else
		{
			DiskArrayData.addItem(panel, c, "SAG0081L", ctlr.ctlrAdapterPair);			
		}
				
		if (" ".equalsIgnoreCase(ctlr.ctlrArray))
		{
			DiskArrayData.addItem(panel, c, "SAG0082L", unknownMsg);
		}
		else
		{
			DiskArrayData.addItem(panel, c, "SAG0082L", ctlr.ctlrArray);			
		}
		
		// The trailing strut leaves 14 pixels under the last row.
		panel.add(Box.createVerticalStrut(14), c);

		GuiUtil.completePanel((JPanel) panel);
	}
}
