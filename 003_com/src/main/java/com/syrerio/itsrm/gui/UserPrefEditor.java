/*
 * A modal dialog that edits the preferences object shared through GuiMain.prefs. It covers two
 * numeric limits, a login-alert choice, the tab shown at login and, through a nested modal dialog,
 * a space-unit choice. The radio buttons report through itemStateChanged into the working fields
 * showLoginAlerts and tabToDisplay. Those fields, and the parsed text fields, are copied into
 * prefs only when OK parses successfully. Cancel disposes the dialog without copying anything. The
 * advanced dialog writes its unit choice into prefs and Variables.spaceUnits on its own OK, so a
 * later Cancel on the outer dialog does not undo it.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.server.guireq.UserPreferences;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

public class UserPrefEditor extends JDialog implements ActionListener, ItemListener
{
    
    /**
     * Used both to centre the dialog and as its final size, which replaces whatever size pack()
     * computes.
     */
    private static final int myWidth = 340;
    private static final int myHeight = 460;
    /**
     * Holds a reference to the same object as GuiMain.prefs, so every store in actionPerformed
     * changes the shared preferences directly. It is declared before ddiF and panelsF because
     * their initializers read prefs, and instance fields initialize in textual order.
     */
    private UserPreferences prefs = GuiMain.prefs;

    /**
     * These layout and constraint objects are static, so every dialog instance reuses them. The
     * constructor resets the bottom insets to 0 after use so that the next instance starts from
     * the same values.
     */
    private static GridBagLayout gridBag = new GridBagLayout();
    private static GridBagConstraints gbcLabel = new GridBagConstraints();
    private static GridBagConstraints gbcLast = new GridBagConstraints();
    private JPanel entryPanel = new JPanel(gridBag);
    private static JLabel ddiL = new BlackLabel(MessageLog.getMessageNoID("GUI0142L") + ": "); //$NON-NLS-1$
    private static JLabel panelsL = new BlackLabel(MessageLog.getMessageNoID("GUI0144L") + ": "); //$NON-NLS-1$
    /**
     * Starts with the current preference value as text. This text is what OK parses back with
     * Integer.decode.
     */
    private TTextField ddiF = TTextField.newTTextField(Integer.toString(prefs.maxDDIs),2,2,true); 
    private TTextField panelsF = TTextField.newTTextField(Integer.toString(prefs.maxPanels),2,2,true); 

    private JPanel buttonPanel = new JPanel();
    /**
     * OK, CANCEL and DEFAULTS are static, so they are set when the class initializes, before any
     * instance field initializer runs, even though they are declared further down.
     */
    private JButton okButton = new JButton(OK);
    private JButton cancelButton = new JButton(CANCEL);
    private JButton defaultsButton = new JButton(DEFAULTS);
    private JButton advancedButton = new JButton(MessageLog.getMessageNoID("GUI5105L"));
    
    // user login alerts handling
    private JRadioButton ignoreAlertsButton;
    private JRadioButton onlyToMeButton;
    private JRadioButton allActiveButton;
    /**
     * Working copy of prefs.showLoginAlerts (0 ignore, 1 alerts to me, 2 all active). It is kept
     * current by itemStateChanged and copied back only on OK.
     */
    private byte showLoginAlerts;
    
    // handling of tab to display at login
    private JRadioButton selectionTabButton;
    private JRadioButton reportTabButton;
    private JRadioButton chartTabButton;
    /**
     * Working copy of prefs.tabToDisplay (0 selection, 1 report, 2 chart). It follows the same
     * rules as showLoginAlerts.
     */
    private byte tabToDisplay;
    
    private static String OK = MessageLog.getMessageNoID("GUI0113L");
    private static String CANCEL = MessageLog.getMessageNoID("GUI0114L");
    private static String DEFAULTS = MessageLog.getMessageNoID("GUI0148L");

    /* Display the Advanced options */
    private JDialog advancedDialog; 
    private JPanel fillerPanel;
    private JPanel spaceUnitPanel;
    private JComboBox spaceUnitBox;
    private JPanel advancedButtonPanel;
    private JButton advancedOkButton;
    private JButton advancedCancelButton;
    private JButton advancedDefaultsButton;
    
    /**
     * The position in this array is what gets stored as prefs.spaceUnits. Reordering the entries
     * changes the meaning of saved values, and the array's length bounds the indexes
     * setSelectedIndex will accept.
     */
    private static final String UNITS[] = {
        MessageLog.getMessageNoID("GUI5106L"), 
        MessageLog.getMessageNoID("GUI5107L"), 
        MessageLog.getMessageNoID("GUI5108L"), 
        MessageLog.getMessageNoID("GUI5109L"), 
        MessageLog.getMessageNoID("GUI5110L") 
    };


    /**
     * Builds the whole dialog and shows it. Because the dialog is modal, show() blocks, and the
     * constructor returns only after the dialog has been disposed.
     */
    public UserPrefEditor()
    {
        super(GuiMain.pGuiMain,true /* modal */);

        Container pane = getContentPane();
        pane.setLayout(new GridBagLayout());

        /* place this at center */
        Dimension screenSize = getToolkit().getScreenSize();
        // Centres the dialog on the screen. For example, a 1024 by 768 screen gives x = (1024 -
        // 340) / 2 = 342 and y = (768 - 460) / 2 = 154.
        int x = (screenSize.width - myWidth)/2;
        int y = (screenSize.height - myHeight)/2;
        setLocation(x,y);
        setTitle(MessageLog.getMessageNoID("GUI0147T",new Object[]{GuiMain.getUserName()}));
        
        // The key is fetched without arguments here for the accessible name, while the window
        // title above fills in the user name.
        String TITLE = MessageLog.getMessageNoID("GUI0147T");

        GuiUtil.setAccessible(this, TITLE, TITLE);
        
        /* display options */
        String text = MessageLog.getMessageNoID("GUI2045L");
        TitledBorder border = (TitledBorder)GuiMain.getBorder(text);
        border.setTitleColor(Color.black);
        entryPanel.setBorder(border);
        gbcLabel.anchor = GridBagConstraints.WEST;
        gbcLast.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the row after each field, so each label and field pair sits on its own
        // row.
        gbcLast.gridwidth = GridBagConstraints.REMAINDER ;

        
        GuiUtil.setAccessibleLabel(ddiL , ddiF, "MNEMONIC_PANELDEPTH", ddiL.getText(), ddiL.getText());
        GuiUtil.setAccessibleLabel(panelsL , panelsF, "MNEMONIC_PANELKEPTINMEM", panelsL.getText(), panelsL.getText());
        entryPanel.add(ddiL, gbcLabel);
        entryPanel.add(ddiF, gbcLast);
        
        // Set after the first row has been added, so the 7-pixel bottom gap applies only to the
        // second row. It is cleared again afterwards because these constraint objects are static.
        gbcLabel.insets.bottom = 7 ;
        gbcLast.insets.bottom = 7;
        
        entryPanel.add(panelsL, gbcLabel);
        entryPanel.add(panelsF, gbcLast);
        
        gbcLabel.insets.bottom = 0 ;
        gbcLast.insets.bottom = 0;
       
        
        // A single constraints object is mutated and reused for every row below. Each add uses the
        // values it holds at that moment, because GridBagLayout stores a copy.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER ;
        constraints.insets.bottom = 10 ;
        constraints.weightx = 1.0 ;
        constraints.fill = GridBagConstraints.HORIZONTAL ;
        pane.add(entryPanel, constraints);

        //prepare the login alerts stuff
        showLoginAlerts = prefs.showLoginAlerts;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(GuiMain.getBorder());
        JLabel label = new JLabel(MessageLog.getMessageNoID("GUI2043L"));
        label.setForeground(Color.black);
        label.setFont(BaseTree.boldFont);
        constraints.anchor = GridBagConstraints.NORTHWEST ;
        constraints.insets.bottom = 4 ;
        constraints.insets.left = 4 ;
        constraints.insets.top = 3 ;
        constraints.fill = GridBagConstraints.NONE;
        panel.add(label,constraints);
        constraints.insets.bottom = 0 ;
        constraints.insets.top = 0 ;
        constraints.insets.left = 0 ;
        text = MessageLog.getMessageNoID("GUI2044L");
        ignoreAlertsButton = new JRadioButton(text);
        GuiUtil.setAccessible(ignoreAlertsButton, text, text);
        
        onlyToMeButton = new JRadioButton(AlertLogDDI.alertsDirectedTo());
        GuiUtil.setAccessible(onlyToMeButton, text, text);
        
        text = MessageLog.getMessageNoID("GUI2042L");
        allActiveButton = new JRadioButton(text);
        GuiUtil.setAccessible(allActiveButton, text, text);
        
        // 0 = ignore alerts, 1 = only alerts to me, 2 = all active alerts
        JRadioButton radioButton = onlyToMeButton;
        switch(showLoginAlerts)
        {
            case 0:
                radioButton = ignoreAlertsButton;
                break;
            case 2:
                radioButton = allActiveButton;
                break;
        }
        // The button is selected before any item listener is registered, so no itemStateChanged
        // event fires during setup. The working field was already copied from prefs above.
        radioButton.setSelected(true);
        // The group keeps exactly one of the three selected. Switching buttons produces a
        // DESELECTED event for the old button, which itemStateChanged ignores.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(ignoreAlertsButton);
        buttonGroup.add(onlyToMeButton);
        buttonGroup.add(allActiveButton);
        ignoreAlertsButton.addItemListener(this);
        onlyToMeButton.addItemListener(this);
        allActiveButton.addItemListener(this);
        Container subPanel = new JPanel(new GridBagLayout());
        constraints.weightx = 0.0 ;
        constraints.anchor = GridBagConstraints.WEST ;
        subPanel.add(ignoreAlertsButton , constraints) ;
        subPanel.add(onlyToMeButton , constraints) ;
        // The last button takes the remaining height, closing the column of three.
        constraints.gridheight = GridBagConstraints.REMAINDER ;
        subPanel.add(allActiveButton , constraints);
        constraints.anchor = GridBagConstraints.CENTER ;
        constraints.insets.bottom = 7 ;
        panel.add(subPanel , constraints);
        
//        add the login alerts panel
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridheight = 1 ;
        constraints.insets.bottom = 0;
        constraints.insets.left = 2 ; 
        constraints.insets.right = 2 ;
        pane.add(panel, constraints);
        
//      Tab selection panel
        constraints.insets.top = 10;
        pane.add(getTabPanel(), constraints);
        
//      Advanced Button panel
        JPanel abPanel = new JPanel();
        GuiUtil.setAccessible(advancedButton, advancedButton.getText(), advancedButton.getText());
        abPanel.add(advancedButton);
        pane.add(abPanel, constraints);
        advancedButton.addActionListener(this);
        constraints.insets.left = 0 ;
        constraints.insets.right = 0;
        
        /* buttons */
        GuiUtil.setAccessible(okButton, okButton.getText(), okButton.getText());
        GuiUtil.setAccessible(cancelButton, cancelButton.getText(), cancelButton.getText());
        GuiUtil.setAccessible(defaultsButton, defaultsButton.getText(), defaultsButton.getText());
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(defaultsButton);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        defaultsButton.addActionListener(this);

        constraints.gridheight = GridBagConstraints.REMAINDER ;
        // With weighty 1.0 and a SOUTH anchor, the button row absorbs all spare vertical space and
        // stays pinned to the bottom.
        constraints.weighty = 1.0 ;
        constraints.anchor = GridBagConstraints.SOUTH ;
        constraints.insets.top = 10;
        constraints.insets.bottom = 10;
        pane.add(buttonPanel, constraints) ;
        
        // pack() lays out the children. The setSize call that follows then forces the fixed 340 by
        // 460 size.
        pack();
        
        /* finalize size */
        setSize(myWidth,myHeight);
        
        String helpID = "genpmaps";
        Help.setHelpID(getRootPane() , helpID) ;
        // F1 anywhere in the focused dialog opens the help registered under this ID.
        getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        show();
    }
    
    /**
     * Copies prefs.tabToDisplay into the working field and returns a bordered panel with a bold
     * heading and three grouped radio buttons. The constructor calls it only after it has finished
     * setting up the constraints for the alerts panel.
     */
    private JPanel getTabPanel()
    {
        tabToDisplay = prefs.tabToDisplay;
        JPanel tabPanel = new JPanel(new GridBagLayout());
        tabPanel.setBorder(GuiMain.getBorder());
        JLabel tabLabel = new JLabel(MessageLog.getMessageNoID("GUI5070L")); 
        tabLabel.setForeground(Color.black);
        tabLabel.setFont(BaseTree.boldFont);
        
        GridBagConstraints tabConstraints = new GridBagConstraints();
        tabConstraints.gridwidth = GridBagConstraints.REMAINDER;
        tabConstraints.weightx = 1.0;
        tabConstraints.anchor = GridBagConstraints.NORTHWEST ;
        tabConstraints.insets.bottom = 4 ;
        tabConstraints.insets.left = 4 ;
        tabConstraints.insets.top = 3 ;
        tabConstraints.fill = GridBagConstraints.NONE;
        tabPanel.add(tabLabel, tabConstraints);
        
        tabConstraints.insets.bottom = 0 ;
        tabConstraints.insets.top = 0 ;
        tabConstraints.insets.left = 0 ;
//      Selection radio button
        String text = MessageLog.getMessageNoID("GUI5071L");                                 
        selectionTabButton = new JRadioButton(text);
        GuiUtil.setAccessible(selectionTabButton, text, text);
        
//      Report radio button
        text = MessageLog.getMessageNoID("GUI5072L");                                    
        reportTabButton = new JRadioButton(text);
        GuiUtil.setAccessible(reportTabButton, text, text);
        
//      Chart radio button
        text = MessageLog.getMessageNoID("GUI5073L");                                    
        chartTabButton = new JRadioButton(text);
        GuiUtil.setAccessible(chartTabButton, text, text);
        
        // 0 = selection tab, 1 = report tab, 2 = chart tab
        JRadioButton radioButton = selectionTabButton;
        switch(tabToDisplay)
        {
            case 1:
                radioButton = reportTabButton;
                break;
            case 2:
                radioButton = chartTabButton;
                break;
        }
        // The button is selected before the listeners are attached, so setup does not trigger
        // itemStateChanged.
        radioButton.setSelected(true);
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(selectionTabButton);
        buttonGroup.add(reportTabButton);
        buttonGroup.add(chartTabButton);
        selectionTabButton.addItemListener(this);
        reportTabButton.addItemListener(this);
        chartTabButton.addItemListener(this);
        Container subPanel = new JPanel(new GridBagLayout());
        tabConstraints.weightx = 0.0 ;
        tabConstraints.anchor = GridBagConstraints.WEST ;
        subPanel.add(selectionTabButton , tabConstraints) ;
        subPanel.add(reportTabButton , tabConstraints) ;
        tabConstraints.gridheight = GridBagConstraints.REMAINDER ;
        subPanel.add(chartTabButton , tabConstraints);
        tabConstraints.anchor = GridBagConstraints.CENTER ;
        tabConstraints.insets.bottom = 7 ;
        tabPanel.add(subPanel , tabConstraints);
        return tabPanel;
    }
    
    /**
     * Opens a new modal child dialog each time it is called. The unit panel and its buttons are
     * built only on the first call and are reused by later dialogs. show() at the end blocks until
     * one of the advanced buttons disposes the dialog.
     */
    private void processAdvanced()
    {
        advancedDialog = new JDialog(this, true);
	    advancedDialog.setTitle(MessageLog.getMessageNoID("GUI5105L"));
	    GuiUtil.setAccessible(advancedDialog, MessageLog.getMessageNoID("GUI5105L"), MessageLog.getMessageNoID("GUI5105L"));
	    // A null advancedButtonPanel marks that the reusable advanced components have not been
	    // built yet.
	    if ( advancedButtonPanel == null ) {
		    /* Construct objects */		    
		    GridBagConstraints gbc = new GridBagConstraints();
		    Insets inset = new Insets(5, 12, 0, 0);
	        gbc.anchor=GridBagConstraints.WEST;
	        gbc.gridwidth = GridBagConstraints.REMAINDER ;
	        gbc.insets = inset;
	        
	        fillerPanel = new JPanel();
	        
	        spaceUnitPanel = GuiUtil.getBorderedPanel();
	        spaceUnitBox = new TComboBox(UNITS);
	        
	        spaceUnitPanel.add(new JLabel(MessageLog.getMessageNoID("GUI5111L")),gbc); 
	        spaceUnitPanel.add(new JLabel(MessageLog.getMessageNoID("GUI5112L")),gbc); 
	        spaceUnitPanel.add(new JLabel(MessageLog.getMessageNoID("GUI5113L")),gbc); 
	        spaceUnitPanel.add(new JLabel(MessageLog.getMessageNoID("GUI5114L")),gbc); 
	        spaceUnitPanel.add(new JLabel(MessageLog.getMessageNoID("GUI5115L")),gbc); 
	        
	        // Joins the five label texts into the combo box's accessible description, so a screen
	        // reader hears the same explanation the labels show.
	        String text = new String(MessageLog.getMessageNoID("GUI5111L"));
	        text = text.concat(MessageLog.getMessageNoID("GUI5112L"));
	        text = text.concat(MessageLog.getMessageNoID("GUI5113L"));
	        text = text.concat(MessageLog.getMessageNoID("GUI5114L"));
	        text = text.concat(MessageLog.getMessageNoID("GUI5115L"));
	        GuiUtil.setAccessible(spaceUnitBox, GuiUtil.getString("NAMESPACEUNIT"), text);
	        spaceUnitPanel.add(spaceUnitBox,gbc);
	        
	        GuiUtil.completePanel(spaceUnitPanel);
	        
	        advancedButtonPanel = new JPanel();
	        advancedOkButton = new JButton(OK);
	        advancedCancelButton = new JButton(CANCEL);
	        advancedDefaultsButton = new JButton(DEFAULTS);
	        GuiUtil.setAccessible(advancedOkButton, advancedOkButton.getText(), advancedOkButton.getText());
	        GuiUtil.setAccessible(advancedCancelButton, advancedCancelButton.getText(), advancedCancelButton.getText());
	        GuiUtil.setAccessible(advancedDefaultsButton, advancedDefaultsButton.getText(), advancedDefaultsButton.getText());
	        
	        advancedButtonPanel.add(advancedOkButton);
	        advancedButtonPanel.add(advancedCancelButton);
	        advancedButtonPanel.add(advancedDefaultsButton);
	    }
        
	    // Reloads the stored unit every time the dialog opens, discarding any unsaved combo
	    // change. JComboBox throws IllegalArgumentException for an index below -1 or beyond the
	    // last UNITS entry.
	    spaceUnitBox.setSelectedIndex(prefs.spaceUnits);
        
	    Container pane = advancedDialog.getContentPane();	
        pane.add(fillerPanel,"North");
        pane.add(spaceUnitPanel,"Center");
        pane.add(advancedButtonPanel,"South");
	    
	    advancedOkButton.addActionListener(this);
	    advancedCancelButton.addActionListener(this);
	    advancedDefaultsButton.addActionListener(this);

        // Pressing Enter in the advanced dialog activates its OK button.
        advancedDialog.getRootPane().setDefaultButton(advancedOkButton);
        
        advancedDialog.setSize(400, 300);
        GuiUtil.centerDialog(advancedDialog);
        
        /* help */
        String helpID = "genpmaps2";
        Help.setHelpID(advancedDialog.getRootPane(), helpID);
        advancedDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        // pack() resizes the dialog to its preferred size after the 400 by 300 size above has been
        // used for centring.
        advancedDialog.pack(); /* realize it */
	    advancedDialog.show();
    }

    /**
     * Listening method. 
     */
    public void actionPerformed(ActionEvent e)
    {
    	// Dispatches by event source. The four advanced-dialog sources are checked first; any
    	// other source falls into the outer dialog's OK, Defaults or Cancel handling.
    	if (e.getSource() == advancedButton) {
    	    processAdvanced();
    	}
    	else if (e.getSource() == advancedOkButton) {
    		// The selected index is stored as the unit code and applied at once to both prefs and
    		// the static Variables.spaceUnits. It takes effect before the outer dialog is closed.
    		prefs.spaceUnits=(byte)spaceUnitBox.getSelectedIndex();
    		Variables.spaceUnits = prefs.spaceUnits;
    		
    	    advancedDialog.dispose();
    	}
    	else if (e.getSource() == advancedCancelButton) {
    	    advancedDialog.dispose();
    	}
    	else if (e.getSource() == advancedDefaultsButton) {
    	    // Resets only the combo box. Nothing is stored until the advanced OK button is
    	    // pressed.
    	    spaceUnitBox.setSelectedIndex(0);
    	}
    	else
    	{
    	    if (e.getSource() == okButton)
            {
                // Built only to read the default values. Only the exact text "0" is replaced; for
                // example, "00" does not match here and decodes to 0 below.
                UserPreferences defaults = new UserPreferences();
                if (ddiF.getText().equals("0")) //$NON-NLS-1$
                {
                    ddiF.setText(Integer.toString(defaults.maxDDIs)); 
                }
                if (panelsF.getText().equals("0")) //$NON-NLS-1$
                {
                    panelsF.setText(Integer.toString(defaults.maxPanels)); 
                }
                // Integer.decode also accepts hex and octal forms; both fields are parsed before
                // anything is stored, and empty or non-numeric text keeps the dialog open with
                // nothing stored.
                int maxDDIs;
                int maxPanels;
                try
                {
                    maxDDIs = Integer.decode(ddiF.getText()).intValue();
                    maxPanels = Integer.decode(panelsF.getText()).intValue();
                }
                catch (NumberFormatException nfe)
                {
                    // On a parse failure the dialog beeps and stays open, and neither field is
                    // stored, because both are parsed before any assignment.
                    getToolkit().beep();
                    return;
                }
                prefs.maxDDIs = maxDDIs;
                prefs.maxPanels = maxPanels;
                // Copies the radio choices made since the dialog opened; these are the values
                // itemStateChanged last recorded.
                prefs.showLoginAlerts = showLoginAlerts;
                prefs.tabToDisplay = tabToDisplay;
            }
            else if (e.getSource() == defaultsButton)
            {
                UserPreferences defaults = new UserPreferences();
                ddiF.setText(Integer.toString(defaults.maxDDIs)); 
                panelsF.setText(Integer.toString(defaults.maxPanels)); 
                // setSelected fires item events, so itemStateChanged also resets the working
                // fields to 0. The early return keeps the dialog open, and nothing reaches prefs
                // until OK.
                ignoreAlertsButton.setSelected(true);
                selectionTabButton.setSelected(true);
                return;
            }
            // Reached after a successful OK, and also for Cancel or any other source, which skip
            // every store above.
            dispose();
    	}
    }
    
    /**
     * Records the newly selected radio button as its numeric code in the matching working field.
     * DESELECTED events are dropped, so each switch updates the field once.
     */
    public void itemStateChanged(ItemEvent event)
    {
        if(event.getStateChange() != ItemEvent.SELECTED) return;
        Object source = event.getSource();
        if(source == ignoreAlertsButton)
        {
            showLoginAlerts = 0;
        }
        else if(source == allActiveButton)
        {
            showLoginAlerts = 2;
        }
        else if(source == onlyToMeButton)
        {
            showLoginAlerts = 1;
        }
        else if(source == selectionTabButton)
        {
            tabToDisplay = 0;
        }
        else if(source == reportTabButton)
        {
            tabToDisplay = 1;
        }
        else if(source == chartTabButton)
        {
            tabToDisplay = 2;
        }
    }
}
