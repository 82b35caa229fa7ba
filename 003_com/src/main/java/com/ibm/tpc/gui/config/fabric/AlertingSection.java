/*
 * Builds the Alerting section of the fabric configuration. It holds a row of buttons that open
 * alert definitions for fabrics, switches and endpoints, a row that opens the matching alert logs,
 * and four description notes. prepareTreeNodes stores one navigation-tree path per button, each a
 * starting label class followed by localized node names, and the constructor fills these before
 * refresh lays out the panel. actionPerformed maps the clicked button to its path and hands a copy
 * to ConfigUtil, which finds or selects the tree node. Definition buttons are enabled only for
 * fabric administrators, and log buttons are always enabled.
 */
package com.ibm.tpc.gui.config.fabric;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.TStorm.gui.AlertEOLabel;
import com.syrerio.itsrm.TStorm.gui.FabricMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.SwitchAlertHistoryNode;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

/**
 * <p>
 * This is the "Alerting" section of the fabric configuration, linking to the alert definition and alert log nodes.
 */

public class AlertingSection extends ConfigSection implements ActionListener
{
    /**
     * Each button is paired with the path list declared below it, and actionPerformed relies on
     * that pairing to pick the path.
     */
    private JButton link2fabricalert = null;
    /**
     * The first element is the class of the tree label to start from, followed by the localized
     * names of the nodes beneath it.
     */
    private ArrayList fabalertNodePath = null;
    
    private JButton link2switchalert = null; 
    private ArrayList switchalertNodePath = null;
    
    private JButton link2endptalert = null;
    private ArrayList endptalertNodePath = null;
    
    private JButton link2fabriclog = null;
    private ArrayList fablogNodePath = null;
    
    private JButton link2switchlog = null; 
    private ArrayList switchlogNodePath = null;
    
    private JButton link2endptlog = null;
    private ArrayList endptlogNodePath = null;
    
	/**
	 * Constructor.
	 */
	public AlertingSection(boolean expanded) 
	{
        super(expanded);
        // The paths must exist before any button can be clicked, so they are filled before refresh
        // builds the buttons.
        prepareTreeNodes();
		refresh(true);
	}
	
	// Prepare the list of alert definition/log nodes.
	
	private void prepareTreeNodes()
	{
	    // The three alert-definition paths share the FabricMgrTreeLabel root and the same second
	    // node, and differ only in the last label.
	    fabalertNodePath = new ArrayList();
	    fabalertNodePath.add(FabricMgrTreeLabel.class);
	    fabalertNodePath.add(MessageLog.getMessageNoID("STG3142L"));
        fabalertNodePath.add(GuiUtil.getString("LABEL_FABRIC_ALERTS"));
        
        switchalertNodePath = new ArrayList();
        switchalertNodePath.add(FabricMgrTreeLabel.class);
        switchalertNodePath.add(MessageLog.getMessageNoID("STG3142L"));
        switchalertNodePath.add(GuiUtil.getString("LABEL_SWITCH_ALERTS"));
        
        endptalertNodePath = new ArrayList();
        endptalertNodePath.add(FabricMgrTreeLabel.class);
        endptalertNodePath.add(MessageLog.getMessageNoID("STG3142L"));
        endptalertNodePath.add(GuiUtil.getString("LABEL_ENDPOINT_ALERTS"));
        
        // Log paths start at TPCTreeLabel and go one level deeper. The switch log path ends with
        // the SwitchAlertHistoryNode class rather than a name, while the fabric and endpoint paths
        // end with localized message text.
        fablogNodePath = new ArrayList();
	    fablogNodePath.add(TPCTreeLabel.class);
	    fablogNodePath.add(MessageLog.getMessageNoID("STG3142L"));
        fablogNodePath.add(MessageLog.getMessageNoID("STG1303L"));
        fablogNodePath.add(MessageLog.getMessageNoID("STG7577L"));
        
        switchlogNodePath = new ArrayList();
        switchlogNodePath.add(TPCTreeLabel.class);
        switchlogNodePath.add(MessageLog.getMessageNoID("STG3142L"));
        switchlogNodePath.add(MessageLog.getMessageNoID("STG1303L"));
        switchlogNodePath.add(SwitchAlertHistoryNode.class);
        
        endptlogNodePath = new ArrayList();
        endptlogNodePath.add(TPCTreeLabel.class);
        endptlogNodePath.add(MessageLog.getMessageNoID("STG3142L"));
        endptlogNodePath.add(MessageLog.getMessageNoID("STG1303L"));
        endptlogNodePath.add(MessageLog.getMessageNoID("STG2704L"));
       
	}

    /**
     * Returns the name by which this section will be displayed in the Navigator panel.
     */
	public String getSectionTitle()
	{
		return GuiUtil.getString("CONFIG_COMMON_ALERTING_SECTION");
	}//getSectionTitle	
        
    public void refresh(boolean force) {
        // link2fabricalert also acts as a built-once flag: the first call lays out the whole
        // panel, and later calls find it set and do nothing.
        if(link2fabricalert==null) {				
            setLayout(new BorderLayout());
            JPanel optpane = new JPanel();
            optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
            // All buttons and notes live in this vertical box, which is docked at the bottom of
            // the section.
            add(optpane, BorderLayout.PAGE_END);
            
            JPanel btnpane1=new JPanel(new FlowLayout(FlowLayout.LEADING));
            btnpane1.add(new JLabel(GuiUtil.getString("CONFIG_COMMON_ALERT_DEF_LBL")));
            link2fabricalert = new JButton(GuiUtil.getString("CONFIG_FALERT_BTN"));
            // This gives the button an accessible name and description equal to its visible label.
            GuiUtil.setAccessible(link2fabricalert, link2fabricalert.getText(), link2fabricalert.getText());  
            link2fabricalert.addActionListener(this);
            // Users without fabric admin rights still see the definition buttons but cannot press
            // them.
            if(!GuiMain.capabilities.isFabricAdmin()) {
                link2fabricalert.setEnabled(false); // only fabric admin  may access this
            }    
            btnpane1.add(link2fabricalert);
            
            link2switchalert = new JButton(GuiUtil.getString("CONFIG_SALERT_BTN"));
            GuiUtil.setAccessible(link2switchalert, link2switchalert.getText(), link2switchalert.getText());  
            link2switchalert.addActionListener(this);
            if(!GuiMain.capabilities.isFabricAdmin()) {
                link2switchalert.setEnabled(false); // only fabric admin  may access this
            }    
            btnpane1.add(link2switchalert);
            
            link2endptalert = new JButton(GuiUtil.getString("CONFIG_EALERT_BTN"));
            GuiUtil.setAccessible(link2endptalert, link2endptalert.getText(), link2endptalert.getText());  
            link2endptalert.addActionListener(this);
            if(!GuiMain.capabilities.isFabricAdmin()) {
                link2endptalert.setEnabled(false); // only fabric admin  may access this
            }    
            btnpane1.add(link2endptalert);
            // BoxLayout aligns children by their alignmentX, so each row and note is set to 0 to
            // keep them all flush left together.
            btnpane1.setAlignmentX(0.0f);
            optpane.add(btnpane1);
            
            // second row of buttons..viewing logs
            JPanel btnpane=new JPanel(new FlowLayout(FlowLayout.LEFT));
            // The log buttons have no capability check, so any user can open the alert logs.
            btnpane.add(new JLabel(GuiUtil.getString("CONFIG_COMMON_ALERT_VIEW_LBL")));
            link2fabriclog = new JButton(GuiUtil.getString("CONFIG_FALERTS_BTN"));
            GuiUtil.setAccessible(link2fabriclog, link2fabriclog.getText(), link2fabriclog.getText());  
            link2fabriclog.addActionListener(this);
            btnpane.add(link2fabriclog);
            
            link2switchlog = new JButton(GuiUtil.getString("CONFIG_SALERTS_BTN"));
            GuiUtil.setAccessible(link2switchlog, link2switchlog.getText(), link2switchlog.getText());  
            link2switchlog.addActionListener(this);
            btnpane.add(link2switchlog);
            
            link2endptlog = new JButton(GuiUtil.getString("CONFIG_EALERTS_BTN"));
            GuiUtil.setAccessible(link2endptlog, link2endptlog.getText(), link2endptlog.getText());  
            link2endptlog.addActionListener(this);
            btnpane.add(link2endptlog);
            btnpane.setAlignmentX(0.0f);
            optpane.add(btnpane);
            // description
            
            ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_ADESC1"), optpane);
            desc.setAlignmentX(0.0f);
            optpane.add(desc);	
            
            ConfigNote desc1 = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_ADESC2"), optpane);
            desc1.setAlignmentX(0.0f);
            optpane.add(desc1);		
            
            ConfigNote desc2 = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_ADESC3"), optpane);
            desc2.setAlignmentX(0.0f);
            optpane.add(desc2);	
            
            ConfigNote desc3 = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_ADESC4"), optpane);
            desc3.setAlignmentX(0.0f);
            optpane.add(desc3);	
        }
    }

    public void actionPerformed(ActionEvent e) 
    {
        // Alert-definition buttons resolve the tree node, fire an action on it, and then reveal
        // and select it in the main tree.
        if (e.getSource() == link2fabricalert || e.getSource() == link2switchalert || 
                e.getSource() == link2endptalert) 
        {
            ArrayList nodepath = null;
            if(e.getSource() == link2fabricalert) {
                 // A fresh copy is passed on each click, so nothing done to the list downstream
                 // changes the stored path for the next click.
                 nodepath = new ArrayList(fabalertNodePath);
            } else if(e.getSource() == link2switchalert)  {
                nodepath = new ArrayList(switchalertNodePath);
            } else if(e.getSource() == link2endptalert)  {
                nodepath = new ArrayList(endptalertNodePath);
            }
            // The node found from these paths is cast to AlertEOLabel, so each definition path
            // must lead to that kind of label; any other node would throw ClassCastException.
            AlertEOLabel node = (AlertEOLabel) (new ConfigUtil().getNode(nodepath)); 
            // The synthetic event carries the command "N" and has this section as its source.
            node.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, 
                    "N"));
            
            // makeVisible expands the parent nodes first so that the selected node is on screen.
            GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
            GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));           
        } 
        
        // Log buttons only need the node selected, which selectNode does in one step. The two if
        // blocks never both run, because a source matches at most one button.
        if (e.getSource() == link2fabriclog || e.getSource() == link2switchlog || 
                e.getSource() == link2endptlog) 
        {
            ArrayList nodepath = null;
            if(e.getSource() == link2fabriclog) {
                 nodepath = new ArrayList(fablogNodePath);
            } else if(e.getSource() == link2switchlog)  {
                nodepath = new ArrayList(switchlogNodePath);
            } else if(e.getSource() == link2endptlog)  {
                nodepath = new ArrayList(endptlogNodePath);
            }
           new ConfigUtil().selectNode(nodepath);                   
        } 
    }   
}
