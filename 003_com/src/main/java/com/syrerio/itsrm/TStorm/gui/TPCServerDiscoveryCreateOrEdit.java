/*
 * A discovery editor that reuses NetwareDiscoveryCreateOrEdit but fixes the schedule and retrieval
 * code to 143 and shows two tabs, when-to-run and alert. create assembles the header panel,
 * schedule editor, alert editor and tab pane, installs them in the DDI and shows it.
 * submitRetrieve asks the server for the schedule through GuiClient with this object as requestor.
 * getHelpID maps the two tab positions to help topics.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTabbedPane;

public class TPCServerDiscoveryCreateOrEdit extends NetwareDiscoveryCreateOrEdit
{
    public TPCServerDiscoveryCreateOrEdit(CreateOrEditDDI pDDI)
    {
        super(pDDI);
    }

    protected void create(ProbePing schedule)
    {
        createHeaderPanel = new CreateHeaderPanel(schedule, this, DDI);
        scheduleEditor = new JSgcScheduleCreateWhenData((short) 143, DDI);
        Component whenPanel = scheduleEditor.build(schedule);
        // With no stored alert, the editor starts from the fixed code 31; otherwise it edits the
        // schedule's existing alert.
        if (schedule.pbAlert == null)
            alertEditor = new DiscoveryAlertEditor((short) 31);
        else
            alertEditor = new DiscoveryAlertEditor(schedule.pbAlert);

        tabs = new JTabbedPane();
        tabs.setFont(BaseTree.boldFont);
        String s = MessageLog.getMessageNoID("GUI8222L");
        tabs.addTab(s, whenPanel);
        s = MessageLog.getMessageNoID("STG4036L");
        tabs.addTab(s, alertEditor.getComponent());

        // The last tab kept in DDI.tabIndex is restored before this object becomes a change
        // listener, so this selection is not reported back to it.
        tabs.setSelectedIndex(DDI.tabIndex);
        tabs.addChangeListener(this);
        createHeaderPanel.add(tabs, BorderLayout.CENTER);
        DDI.panel = createHeaderPanel;
        DDI.show();
        
        // Called after DDI.show() so focus handling runs on the displayed panel.
        gettingFocus();
    }

    protected void submitRetrieve() 
    {
        ProbePing schedule = new ProbePing((short) 143);
        Request request = GuiRequest.newRequest((short) 20, schedule);
        // MUST_COMPLETE is set on the request before it is handed to GuiClient.doRequest.
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
    }

    // override getHelpID() in order to provide context-specific help
    public String getHelpID(int tab)
    {
        // Indices follow the addTab order in create: 0 is when-to-run and 1 is alert. Any other
        // index yields null.
        switch(tab)
        {
            case 0:
                return("adm_dsc_whentorun");

            case 1:
                return("adm_dsc_alert");

            default:
                return null;
        }
    }
}
