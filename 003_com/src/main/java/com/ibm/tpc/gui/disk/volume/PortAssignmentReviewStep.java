/*
 * Builds a read-only summary page that ends the port assignment wizard: a bold title, a wrapped
 * description, the chosen host port type, a list of zone actions, the assigned and unassigned host
 * ports side by side, and the subsystem ports. The constructor lays out every component through
 * create, but the lists stay empty until invalidate runs while the parent wizard reports this page
 * as its current step. invalidate then reads the wizard's shared data map, filled by the host
 * port, subsystem port and zone action steps under their own keys, turns each entry into display
 * text and installs fresh list models. The Next button is disabled and nextBegin returns false, so
 * this page offers no step forward.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * This wizard page hosts a review panel for the wizard
 */
public class PortAssignmentReviewStep extends TJCWizardPage {

    /**
     * Builds the whole layout at once, so every label and list field is non-null before invalidate
     * can fill them.
     */
    public PortAssignmentReviewStep(
    		int buttonFlags)
    {
    	super(buttonFlags);
        setName(getClass().getName());
        create();
    }
    
	/**
	 * Stacks the sections top to bottom in a vertical BoxLayout; each row is its own horizontal
	 * BoxLayout panel with trailing glue so its content stays left-aligned. Each call appends a
	 * full set of sections to the content pane, so it is meant to run once, from the constructor.
	 */
	public void create() {

		// Scratch value reused for the minimum and maximum size of each list panel.
		Dimension dim = null;

		Container pane = getContentPane();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
		JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));

		// Title label
		titleLabel = new JLabel(GuiUtil
				.getString("DISK_VOLUME_REVIEW_SETTINGS_LABEL"));
		titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		titlePanel.add(titleLabel);
		titlePanel.add(Box.createHorizontalGlue());
		Font font = titleLabel.getFont();
		GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel
				.getText());
		// Derives a bold variant of the label's own font, so size and family still follow the look
		// and feel.
		titleLabel.setFont(font.deriveFont(Font.BOLD));
		pane.add(titlePanel);

		JPanel descPanel = new JPanel();
		descPanel.setLayout(new BoxLayout(descPanel, BoxLayout.X_AXIS));

		// Description for review page 
		descLabel = new JTextArea(GuiUtil
				.getString("DISK_PORT_ASSIGNMENT_REVIEW_SETTINGS_DESC_LABEL"));
		// A non-editable, word-wrapping text area styled with the look and feel's label colours
		// and font lets the long description wrap like a label.
		descLabel.setEditable(false);
		descLabel.setLineWrap(true);
		descLabel.setWrapStyleWord(true);
		descLabel.setBackground((Color) UIManager.get("Label.background"));
		descLabel.setForeground((Color) UIManager.get("Label.foreground"));
		descLabel.setFont((Font) UIManager.get("Label.font"));
		descLabel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		descPanel.add(descLabel);
		descPanel.add(Box.createHorizontalGlue());
		pane.add(descPanel);
		// A fixed 20-pixel vertical gap separates the description from the data sections.
		pane.add(Box.createRigidArea(new Dimension(0, 20)));

		// Host port type label
		JPanel textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.X_AXIS));
		hostPortTypeLabel = new JLabel(GuiUtil
				.getString("DISK_VOLUME_HOST_PORT_TYPE_LABEL"));
		// Empty until invalidate copies the selected host port type name into it.
		hostPortTypeTextLabel = new JLabel();
		textPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
		textPanel.add(hostPortTypeLabel);
		textPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		textPanel.add(hostPortTypeTextLabel);
		hostPortTypeTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		textPanel.add(Box.createHorizontalGlue());
		pane.add(textPanel);

		// Zone actions
		JPanel zoneListPanel = new JPanel();
		JPanel zoneLabelPanel = new JPanel();
		zoneLabelPanel.setLayout(new BoxLayout(zoneLabelPanel,
				BoxLayout.X_AXIS));

		// zone label
		zoneActionLabel = new JLabel(GuiUtil
				.getString("DISK_ZONE_ACTIONS_LABEL"));
		zoneLabelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		zoneLabelPanel.add(zoneActionLabel);
		zoneLabelPanel.add(Box.createHorizontalGlue());
		zoneListPanel.setLayout(new BoxLayout(zoneListPanel,
				BoxLayout.X_AXIS));

		// zone list
		zoneActionList = new JList();
		
		JScrollPane zoneScrollPanel = new JScrollPane(zoneActionList);
		zoneActionList.setBorder(BorderFactory
				.createEmptyBorder(10, 5, 10, 5));
		zoneListPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		zoneListPanel.add(zoneScrollPanel);
		// Sizes the panel from the page's font metrics: width is 16 * 2 = 32 widths of 'W', height
		// is five rows of font height plus 2. With a 10-pixel 'W' and a 16-pixel font height that
		// gives 320 by 90, and the maximum allows double the width, 640, at the same height.
		width = 16
				* zoneActionList.getFontMetrics(getFont())
						.charWidth('W') * 2;
		height = (zoneActionList.getFontMetrics(
				getFont()).getHeight() + 2) * 5;
		dim = new Dimension(width, height);
		zoneListPanel.setMinimumSize(dim);
		zoneListPanel.setPreferredSize(new Dimension(width, height));
		dim = new Dimension(width * 2, height);
		zoneListPanel.setMaximumSize(dim);
		zoneListPanel.setBorder(BorderFactory
				.createEmptyBorder(10, 5, 10, 5));
		pane.add(zoneLabelPanel);
		pane.add(zoneListPanel);

		// Create the host ports which have been assigned to a volume
		JPanel portListPanel = new JPanel();
		JPanel portLabelPanel = new JPanel();
		portLabelPanel.setLayout(new BoxLayout(portLabelPanel,
				BoxLayout.X_AXIS));

		// host ports label
		hostPortLabel = new JLabel(GuiUtil.getString("DISK_HOSTPORTS_LABEL"));
		portLabelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		portLabelPanel.add(hostPortLabel);
		portLabelPanel.add(Box.createHorizontalGlue());
		unAssignHostPortLabel = new JLabel(GuiUtil.getString("DISK_UNASSIGN_HOSTPORTS_LABEL"));//add unassigned
		portLabelPanel.add(Box.createRigidArea(new Dimension(70, 0)));
		portLabelPanel.add(unAssignHostPortLabel);
		portLabelPanel.add(Box.createHorizontalGlue());
		portListPanel.setLayout(new BoxLayout(portListPanel,
				BoxLayout.X_AXIS));

		// host ports list
		hostPortList = new JList();
		JScrollPane portScrollPanel = new JScrollPane(hostPortList);
		hostPortList.setBorder(BorderFactory
				.createEmptyBorder(10, 5, 10, 5));
		portListPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		portListPanel.add(portScrollPanel);
		// Same sizing as the zone list; this panel later also takes the unassigned list, so both
		// scroll panes share these bounds.
		width = 16
				* hostPortList.getFontMetrics(getFont())
						.charWidth('W') * 2;
		height = (hostPortList.getFontMetrics(
				getFont()).getHeight() + 2) * 5;
		dim = new Dimension(width, height);
		portListPanel.setMinimumSize(dim);
		portListPanel.setPreferredSize(new Dimension(width, height));
		dim = new Dimension(width * 2, height);
		portListPanel.setMaximumSize(dim);
		portListPanel.setBorder(BorderFactory
				.createEmptyBorder(10, 5, 10, 5));

		
		// unassigned host ports list
		unAssignHostPortList = new JList();
		// Added after the size limits are set, beside the assigned list in the same row; its label
		// sits above it after a 70-pixel gap in the label row.
		JScrollPane unAssignportScrollPanel = new JScrollPane(unAssignHostPortList);
		unAssignHostPortList.setBorder(BorderFactory
			.createEmptyBorder(10, 5, 10, 5));
		portListPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		portListPanel.add(unAssignportScrollPanel);
		
		
		pane.add(portLabelPanel);
		pane.add(portListPanel);

		subSystemPortPanel = new JPanel();

		subSystemLabelPanel = new JPanel();
		subSystemLabelPanel.setLayout(new BoxLayout(subSystemLabelPanel,
				BoxLayout.X_AXIS));

		// subsystem ports label
		subSystemPortLabel = new JLabel(GuiUtil
				.getString("DISK_SUBSYSTEMPORTS_LABEL"));
		subSystemLabelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		subSystemLabelPanel.add(subSystemPortLabel);
		subSystemLabelPanel.add(Box.createHorizontalGlue());
		subSystemPortPanel.setLayout(new BoxLayout(subSystemPortPanel,
				BoxLayout.X_AXIS));

		// subsystem ports list
		subSystemPortList = new JList();
		JScrollPane subSystemScrollPanel = new JScrollPane(subSystemPortList);
		subSystemPortList.setBorder(BorderFactory.createEmptyBorder(10, 5, 10,
				5));
		subSystemPortPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		subSystemPortPanel.add(subSystemScrollPanel);
		// Same 32-'W' by five-row sizing, recomputed for the subsystem port row.
		width = 16
				* subSystemPortList.getFontMetrics(getFont())
						.charWidth('W') * 2;
		height = (subSystemPortList.getFontMetrics(
				getFont()).getHeight() + 2) * 5;
		dim = new Dimension(width, height);
		subSystemPortPanel.setMinimumSize(dim);
		subSystemPortPanel.setPreferredSize(new Dimension(width, height));
		dim = new Dimension(width * 2, height);
		subSystemPortPanel.setMaximumSize(dim);
		subSystemPortPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10,
				5));

		pane.add(subSystemLabelPanel);
		pane.add(subSystemPortPanel);

		// The review step is the last one
		getNextButton().setEnabled(false);

		// invalidate reads the parent again before using it, so this cached value is refreshed on
		// every refresh.
		paWizard = (PortAssignmentWizard) getParent();
	}

    /**
     * Runs on every layout invalidation but rebuilds content only while the parent wizard reports
     * this page as the current step. Each refresh replaces all four list models rather than
     * editing them, so data changed in earlier steps shows up when the user returns here.
     */
    public void invalidate()
    {
        super.invalidate();

        paWizard = (PortAssignmentWizard) getParent();
        paWizard.getCurrentStep();
        if (paWizard.getCurrentStep() == this)
        {

        String portItem = new String();
        GUIPort port = null;
        portData = paWizard.getData();
		// Shows the host port type name that the host port step stored in the shared map.
		hostPortTypeTextLabel.setText(portData.get(PortAssignmentSelectHostPortsStep.HOSTPORTS_TYPE_NAME_DATA).toString());

        Vector hostports = (Vector) portData.get(PortAssignmentSelectHostPortsStep.HOSTPORTS_DATA);
        Vector hostportString = new Vector();
        port = null;
        

        
        String hostName = new String();
        String hostTypeName = new String();

        // A null vector leaves the list empty. Each port shows its WWPN, then the host name in
        // parentheses when that is not blank, adding the type name only when it is not blank and
        // getType is positive. For WWPN W1, host h, type name t and type 2 the item reads "W1( h,
        // t )"; with type 0 it reads "W1( h )". Null entries are passed to the list unchanged.
        for (int i = 0;hostports != null&& i < hostports.size(); i++)
        {
        	port = (GUIPort) hostports.get(i);
        	if (port != null) {
        		portItem = port.getWwpn();
        		hostName = port.getHostName();
        		hostTypeName= port.getTypeName();
        		if (hostName != null && hostName.trim().length() > 0) {
        			portItem += "( " + hostName;
        			if (hostTypeName != null && hostTypeName.trim().length() > 0 && port.getType()> 0){
        				portItem += ", "+ hostTypeName;
        			}
        			portItem += " )";
        		}
        		hostportString.add(portItem);
        	}else {
        		hostportString.add(hostports.get(i));
        	}

        }
        hostPortListModel = addVectorToModel(hostportString);
        hostPortList.setModel(hostPortListModel);

        // These entries are the display strings of ports moved off the assigned side, as built by
        // the host port step; they are shown without reformatting.
        Vector unAssignhostports = 
        	(Vector) portData.get(PortAssignmentSelectHostPortsStep.HOSTPORTS_UNASSIGNED_HOSTS_DATA);

        unAssignhostPortListModel = addVectorToModel(unAssignhostports);
        unAssignHostPortList.setModel(unAssignhostPortListModel);
        
        HashMap assignhostports = (HashMap) portData.get(PortAssignmentSelectHostPortsStep.HOSTPORTS_ASSIGNED_DATA);
        
        // Subsystem ports use a simpler form, WWPN followed by " (host)" when the host name is not
        // blank, e.g. "W2 (h)". Every entry is cast to GUIPort and dereferenced, so the vector
        // must hold no nulls.
        Vector sshostports = (Vector) portData.get(PortAssignmentSelectSubsystemPortsStep.SUBSYSTEM_DATA);
        Vector sshostportString = new Vector();
        port = null;
        for (int i = 0;sshostports != null&& i < sshostports.size(); i++)
        {
        	port = (GUIPort) sshostports.get(i);
			portItem = port.getWwpn();
			hostName = port.getHostName();
			if (hostName != null && hostName.trim().length() > 0) {
				portItem += " (" + hostName + ")";
			}
			sshostportString.add(portItem);
        }
        subSystemPortListModel = addVectorToModel(sshostportString);
        subSystemPortList.setModel(subSystemPortListModel);

        // Only the values of the zone action map are listed, in the map's iteration order, which
        // HashMap does not define; a missing map gives an empty list.
        HashMap zoneAction = (HashMap) portData.get(PortAssignmentZoneActionStep.ZONE_LIST_DATA);
        Vector zoneVector = new Vector();
        if(zoneAction != null)
            zoneVector = new Vector(zoneAction.values());
        zoneActionListModel = addVectorToModel(zoneVector);
        zoneActionList.setModel(zoneActionListModel);
        
        // Ties the help button, the Help key and F1 to the help viewer under this page's help
        // topic; this runs on each refresh while the page is current.
        isHelpSet = true;
        JButton helpButton = getHelpButton();
        helpButton.addActionListener(Help.getDisplayHelpFromSource());
        Help.setHelpID(helpButton, "fqz0_r_host-ports_assignment_wizard_1"); //$NON-NLS-1$
        Help.setHelpID(getRootPane(), "fqz0_r_host-ports_assignment_wizard_1"); //$NON-NLS-1$

        getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                                             KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);

        getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                                             KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);

        getRootPane().requestFocus();

        }

    }
    
	/**
	 * Returns false unconditionally, matching the Next button that create disables.
	 */
	public boolean nextBegin() {
		return false;
	}

    // Vector to List model
    private DefaultListModel addVectorToModel(Vector items)
    {
    	// Copies items in order into a new model; a null vector gives an empty model, so callers
    	// can pass missing map entries directly.
    	DefaultListModel model = new DefaultListModel();
        
        if (items == null) {
        	return model;
        }
    	
        for (int i = 0; i < items.size(); i++)
            model.add(i, items.get(i));

    	return model;
    }

    private JPanel subSystemPortPanel = null;
    private JPanel subSystemLabelPanel = null;
    private JLabel titleLabel = null;
    private JTextArea descLabel = null;
    private JLabel zoneActionLabel = null;
    private JLabel hostPortLabel = null;
    private JLabel unAssignHostPortLabel = null;   
    private JLabel subSystemPortLabel = null;
	private JLabel hostPortTypeLabel = null;
	private JLabel hostPortTypeTextLabel = null;
    private JList zoneActionList = null;
    private JList hostPortList = null;
    private JList unAssignHostPortList = null;
    private JList subSystemPortList = null;
    private DefaultListModel zoneActionListModel = null;
    private DefaultListModel hostPortListModel = null;
    private DefaultListModel unAssignhostPortListModel = null; //unassigned host ports model
    private DefaultListModel subSystemPortListModel = null;

    /**
     * Parent wizard whose shared data map supplies every list; reassigned in create and on each
     * refresh.
     */
    private PortAssignmentWizard paWizard = null;
    /**
     * Shared data map taken from the wizard at the latest refresh.
     */
    private HashMap portData = null;
    
    /**
     * Scratch list-panel size, overwritten for each of the three sized rows in create.
     */
    private int width = 0;
    private int height = 0;
    private boolean isHelpSet = false;
}
