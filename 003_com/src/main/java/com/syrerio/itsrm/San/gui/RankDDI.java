/*
 * Builds a detail panel for one rank, titled with a translated label and the rank name. The
 * constructor stores the rank, the NameList whose nlName is shown and the tree node, then calls
 * reDisplay, which builds the panel on first use and shows it. Each field is added as a label and
 * value row through DiskArrayData.addItem in a single-column GridBag layout.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class RankDDI extends DataDisplayInfo
{
	private Rank rank;
	
	private NameList computer;

	// Translated "unknown" message, looked up once.
	private static String unknownMsg = MessageLog.getMessageNoID("GUI0129T");

	public RankDDI(BaseTreeNode node, Rank pRank, NameList pNameList)
	{
		super(MessageLog.getMessageNoID("SAG0088L") + ":  " + pRank.rankName);
		rank = pRank;
		computer = pNameList;
		treeNode = node;
		helpID = "reasss50";
		reDisplay();
	}

	@Override
	public void reDisplay()
	{
		// The panel is built once; later calls only show the existing one.
		if (panel == null)
			buildPanel();

		show();
	}

	private void buildPanel()
	{
		panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		// REMAINDER puts every item on its own row; the insets below add space above the first row
		// and below the first two.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets.left = 40;

		c.insets.top = 30;
		c.insets.bottom = 20;
		DiskArrayData.addItem(panel, c,"SAG0090L", rank.rankName);

		c.insets.top = 0;
		c.insets.bottom = 12;
		DiskArrayData.addItem(panel, c, "SAG0001L", computer.nlName);

		c.insets.bottom = 0;
		// rankConfig is used directly as an index into Rank.CONFIGS, so it must lie within that
		// array's bounds.
		String s = Rank.CONFIGS[rank.rankConfig];
		DiskArrayData.addItem(panel, c, "SAG0091L", s);
		s = Rank.getRankType(rank.rankType);
		DiskArrayData.addItem(panel, c, "SAG0092L", s);

		DiskArrayData.addItem(panel, c, "SAG0093L", rank.rankArraySiteNames);
		// rankSize is multiplied by a long 512, so the product is computed in long arithmetic; for
		// example 8,000,000 gives 4,096,000,000, which would overflow an int.
		DiskArrayData.addItem(panel, c, "SAG0094L", Util.formatPrefBytes(rank.rankSize*512L));
		s = rank.getRankStatus();
		DiskArrayData.addItem(panel, c, "SAG0095L", s);
		DiskArrayData.addItem(panel, c, "SAG0096L", rank.rankArrays);
		
		
		// A rankGroup of -1 shows a translated message instead of the number.
		if (rank.rankGroup != -1)
			DiskArrayData.addItem(panel, c, "SAG0097L", Short.toString(rank.rankGroup));
		else
			DiskArrayData.addItem(panel, c, "SAG0097L",MessageLog.getMessageNoID("SAG0600L"));

		// Empty space at the bottom
		panel.add(Box.createVerticalStrut(14), c);

		// Complete the panel
		GuiUtil.completePanel((JPanel) panel);
	}

}
