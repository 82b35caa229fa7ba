/*
 * Presents a configuration section with two admin-only buttons and three explanatory notes. One
 * button jumps to a node in the administration tree. The other sends a scheduling request through
 * GuiClient, and when the reply's main code is 4 or less it shows a job-submitted message and
 * selects a related tree node. The constructor prepares both node paths, and refresh builds the
 * widgets only on its first call, so no click can arrive before the paths exist.
 */
package com.ibm.tpc.gui.config.fabric;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class CIMOMSection extends ConfigSection implements ActionListener
{
    private JButton cimdiscBtn = null; //Run CIMOM discovery
    /**
     * Holds the same three entries as cimNodePath followed by an Integer of -1, and is selected
     * only after a discovery request succeeds.
     */
    private ArrayList cimjobNodePath = null; //job manager rep node 
    private JButton link2cimdisc = null;
    private ArrayList cimNodePath = null; //job manager schedule cim
    
    public CIMOMSection(boolean expanded)
    {
        super(expanded);
        prepareTreeNodes();
    }
    
    /**
     * Each path starts with the tree label class, then two localized labels looked up once here,
     * and is later handed as a whole list to ConfigUtil.selectNode.
     */
    private void prepareTreeNodes()
    {
    	cimjobNodePath = new ArrayList();
        cimjobNodePath.add(AdminTreeLabel.class);
        cimjobNodePath.add(MessageLog.getMessageNoID("STG4091L"));
        cimjobNodePath.add(MessageLog.getMessageNoID("STG7569L"));
    	cimjobNodePath.add(new Integer(-1));

    	cimNodePath = new ArrayList();
        cimNodePath.add(AdminTreeLabel.class);
        cimNodePath.add(MessageLog.getMessageNoID("STG4091L"));
        cimNodePath.add(MessageLog.getMessageNoID("STG7569L"));
    }
    
    public String getSectionTitle()
    {
        return GuiUtil.getString("CONFIG_COMMON_CIMOM_DISC_SECTION");
    }

    public void refresh(boolean force)
    {
        // The button field doubles as a built-once flag, so later calls, forced or not, change
        // nothing and never add duplicate widgets.
        if (cimdiscBtn == null)
        {
            setLayout(new BorderLayout());
            JPanel optpane = new JPanel();
            optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
            // The option panel sits at the bottom edge of the border layout, stacking the button
            // row above the three notes.
            add(optpane, BorderLayout.PAGE_END);

            JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEFT));
            cimdiscBtn = new JButton(GuiUtil.getString("CONFIG_COMMON_CIMOM_DISC_BTN"));
            GuiUtil.setAccessible(cimdiscBtn,cimdiscBtn.getText(), cimdiscBtn.getText());
            cimdiscBtn.addActionListener(this);
            // Without the admin capability the button is still built and wired but stays disabled,
            // so Swing delivers no click from it to actionPerformed.
            if (!GuiMain.capabilities.isTpcAdmin())
            {
                cimdiscBtn.setEnabled(false);
            }
            btnpane.add(cimdiscBtn);

            link2cimdisc = new JButton(GuiUtil.getString("CONFIG_COMMON_EDIT_CIMOM_DISC_BTN"));
            GuiUtil.setAccessible(link2cimdisc,link2cimdisc.getText(), link2cimdisc.getText());
            link2cimdisc.addActionListener(this);
            if (!GuiMain.capabilities.isTpcAdmin())
            {
                link2cimdisc.setEnabled(false);
            }
            btnpane.add(link2cimdisc);
            // Left alignment (0) keeps the button row flush with the notes in the vertical box.
            btnpane.setAlignmentX(0);
            optpane.add(btnpane);

            ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_CDESC1"), optpane);
            desc.setAlignmentX(0);
            optpane.add(desc);

            ConfigNote desc1 = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_CDESC2"), optpane);
            desc1.setAlignmentX(0);
            optpane.add(desc1);
            
            ConfigNote desc2 = new ConfigNote(GuiUtil.getString("CONFIG_CIMOM_DESC"), optpane);
            desc2.setAlignmentX(0);
            optpane.add(desc2);            
        }
    }

    /**
     * Dispatches on the event source: the edit button only navigates, while the discovery button
     * sends a request and navigates from its reply.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == link2cimdisc)
        {
            ArrayList nodepath = null;
       
            if (e.getSource() == link2cimdisc)
            {
            	// A new list is handed over, so the stored path list itself is not the one passed
            	// to selectNode.
            	nodepath = new ArrayList(cimNodePath);
            }

            new ConfigUtil().selectNode(nodepath);
        }
        else if (e.getSource() == cimdiscBtn)
        {
            // submit CIM discovery jobs
            Request request = new Request();
            request.typeCode = RequestCode.SCHED;
            // The service name is looked up by type code, so typeCode must be set before this
            // line.
            request.serviceName = RequestCode.serviceNames[request.typeCode];        
            request.subType = 3;
            request.flags = Request.MUST_COMPLETE;

            NameList element = new NameList();
            // The same ID, 110, is passed to displayJobSubmittedMessage in the reply handler.
            element.nlID = 110;
            element.nlInfo = 104;
            request.requestData = element;

            // The reply is delivered to the anonymous requestor's handleResponse together with its
            // main success code.
            GuiClient.doRequest(
                    new GuiRequestor()
                    {
                        public void handleResponse(short mainSuccessCode, Response response)
                        {
                            // Main codes of 4 or less count as success; a higher code shows
                            // nothing and leaves the tree selection unchanged.
                            if (mainSuccessCode <= 4)
                            {
                                // The message arguments are a localized label and a null second
                                // slot.
                                Object[] args = new Object[] { MessageLog.getMessageNoID("STG7578L"), null };
                                JSgcScheduleCreateWhenData
                                .displayJobSubmittedMessage(args, 110);
                                ArrayList nodepath = new ArrayList(cimjobNodePath);
                                new ConfigUtil().selectNode(nodepath);
                            }
                        }
                    }, request);
        }
    }

}
