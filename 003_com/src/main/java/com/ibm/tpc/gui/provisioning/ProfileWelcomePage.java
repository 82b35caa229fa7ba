/*
 * Shows the first page of a wizard: a bold heading and a read-only, word-wrapped paragraph, both
 * resolved from resource keys. The constructor creates both components, lays them out, disables
 * the Previous and Finish buttons and attaches the given help ID.
 */
package com.ibm.tpc.gui.provisioning;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class ProfileWelcomePage extends TJCWizardPage {
	
	private static final long serialVersionUID = 1L;
	
    private JLabel            welcomeLabel;
    private JTextArea         welcomeText;


    public ProfileWelcomePage(String welcomeLabelKey, String welcomeTextKey,
            String helpID) {

        welcomeLabel = new JLabel(Util.getString(welcomeLabelKey),
                SwingConstants.LEFT);
        welcomeText = new JTextArea(Util.getString(welcomeTextKey));

        // getComponent uses the label and text area created just above, so they must exist before
        // it runs.
        getContentPane().add(getComponent());
        initButtons();
        setUpHelp(helpID);
    }


    /**
     * Create the actual component.
     */

    public JComponent getComponent() {
        JComponent result = new JPanel();
        result.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        
        Font font = welcomeLabel.getFont();
        GuiUtil.setAccessible(welcomeLabel,
        		  welcomeLabel.getText(), welcomeLabel.getText());
        welcomeLabel.setFont(font.deriveFont(Font.BOLD));
    	
        welcomeText.setBorder(null);
    	welcomeText.setEditable(false);
    	welcomeText.setLineWrap(true);
    	
    	welcomeText.setWrapStyleWord(GuiUtil.wrapAtWords());
    	welcomeText.setFont(font.deriveFont(Font.PLAIN));
    	// Copying the panel background makes the read-only text area look like plain label text.
    	welcomeText.setBackground(result.getBackground());
    	GuiUtil.setAccessible(welcomeText,
    			   welcomeText.getText(), welcomeText.getText());
    	
        gbc.insets = new Insets(20, 20, 0, 0);
        // REMAINDER ends the row after the heading, so the paragraph is placed beneath it.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        result.add(welcomeLabel, gbc);

        gbc.insets = new Insets(10, 30, 0, 30);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        // The paragraph takes all spare width and height, which keeps both components anchored at
        // the top left.
        gbc.weighty = 1;
        result.add(welcomeText, gbc);

        return result;
    }


    /**
     * Initialize the buttons to this page.
     */

    private void initButtons() {
        // As the opening page it offers neither going back nor finishing.
        getPreviousButton().setEnabled(false);
        getFinishButton().setEnabled(false);
    }
}
