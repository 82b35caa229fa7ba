/*
 * Opens a capacity report for one computer when GuiMain's capabilities allow data operations. It
 * takes the computer id from the function's parameter string, stores it as the topology computer
 * selection, and selects the function in LICContextLaunch. It then finds the capacity report node
 * and fires a "G" action on its selection panel.
 */
package com.syrerio.itsrm.gui.lic;

import com.syrerio.itsrm.TStorm.gui.ReportingSelectionDriver;
import com.syrerio.itsrm.TStorm.gui.ReportingTreeNode;
import com.syrerio.itsrm.gui.GuiMain;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

public class LICCapacityReportFactory extends LICFunctionFactory {
	private String computer_id = null;

	@Override
	protected void launch(LICArguments command) {
		if (GuiMain.capabilities.isDataOp()) {

			Vector computerReportEntities = new Vector();
			computer_id = getParamValue(command.getFunctionParams(command
					.getFunction()), LICConstants.ACTIONS[2][1]);
			computerReportEntities.add(computer_id);
			GuiMain.topoComputerSelections = computerReportEntities;

			LICContextLaunch ll = new LICContextLaunch();
			ll.select(command.getFunction().toLowerCase(Locale.ROOT));

			try {
				// Waits one second between the selection and the node lookup. An interruption is
				// ignored, and the lookup goes ahead.
				Thread.sleep(1000);
			} catch (InterruptedException ue) {

			}

			ReportingTreeNode node = (ReportingTreeNode) ll.getNode( (ArrayList)LICContextLaunch.nodePaths.get(LICConstants.CAPACITY) );
			ReportingSelectionDriver selectionPanel = node.getReportingDDI()
					.getSelectionPanel();
			selectionPanel.actionPerformed(new ActionEvent(this,
					ActionEvent.ACTION_PERFORMED, "G"));

		}
	}
}
