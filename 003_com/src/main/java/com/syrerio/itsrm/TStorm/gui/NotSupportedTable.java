package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Placeholder panel shown for report types with no table yet; it shows the type and subtype.
 */
public class NotSupportedTable extends JPanel
{
	public NotSupportedTable(GuiReportReq grr, ReportingDDI ddi)
	{
		// The DDI is accepted only to match the other constructor form and is not used.
		this(grr);
	}
	
	public NotSupportedTable(GuiReportReq grr)
	{
  		//placeholder panel naming the report type that is not implemented
  		setLayout(new BorderLayout());
  		JLabel label = new JLabel("NOT IMPLEMENTED YET   " + grr.reportType + "/" + grr.reportSubtype );
  		label.setHorizontalAlignment(JLabel.CENTER);
  		add(label);			
	}//end constructor
}
