/*
 * Builds the planner wizard's first page, which holds only text. The constructor sets the header,
 * table-of-contents entry and help topic, then calls create() right away. create() stacks three
 * read-only, word-wrapped text areas, for the welcome, configuration and press-Next texts, in a
 * vertical panel with empty rows between them. The Previous and Finish buttons are disabled;
 * nextBegin() always allows moving on and previousBegin() always refuses.
 */
package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;

import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/*
 * The Welcome Page
 */
public class PlannerWelcomeStep extends TUIWizardPage
{
	private static final long serialVersionUID = 1L;

public PlannerWelcomeStep(int buttonFlags)
  {
      super(buttonFlags);

      String tocString = GuiUtil.getString("PLAN_WELCOME_TOC");

      String headerTitle = GuiUtil.getString("PLAN_WELCOME_HEADER_LABEL");
      String headerText = GuiUtil.getString("PLAN_WELCOME_STEP_DESC");  
      setHeaderAndToc(headerTitle, headerText, tocString);
      
      setName(this.getClass().getName());

      setUpHelp ("fqz0_r_create_san_plan_intro");
      create();
  }

  /**
   * this is invoked when the user hits next
   * 
   * @return This tells the wizard framework if the welcome page can be exited
   * 
   */
  public boolean nextBegin()
  {
      // no data fields to verify
      return (true);
  }

  /**
   * This is the first page, so going back is always refused, matching the disabled Previous
   * button.
   */
  public boolean previousBegin()
  {
      return (false);
  }

  /**
   * create and setup the basic elements of the panel
   */
  public void create()
  {
      Container pane = getContentPane();
      pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

      // Create a panel with a GridBagLayout to manage the entire panel

      GridBagPanel descPanel = new GridBagPanel();

      // used only to get the default label font for the text areas
      JLabel fakeLabel = new JLabel("Junk");

      descLabel = new JTextArea(welcomeTextStr);
      // Transparent, with no border and the page background, so each text area blends into the
      // page like a label.
      descLabel.setOpaque(false);
      descLabel.setBorder(null);
      // deriveFont(Font.PLAIN) drops any bold or italic style that the label font carries.
      descLabel.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
      descLabel.setEditable(false);
      descLabel.setLineWrap(true);
      descLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
      descLabel.setBackground(getBackground());
      // With line wrap on, 65 columns fixes the preferred width, and the text wraps to fit it.
      descLabel.setColumns(65);
      // Keeping the text out of focus means Tab moves straight to the wizard buttons.
      descLabel.setRequestFocusEnabled(false);
      descLabel.setFocusable(false);

      GridBagPanel textPanel1 = new GridBagPanel();
      textPanel1.add(descLabel, new Insets(0, 0, 0, 0));
      textPanel1.createStretchBox();
      textPanel1.newRow();
      
      // Two empty rows come before the first paragraph to leave space under the header.
      descPanel.newRow();
      descPanel.newRow();
      
      descPanel.add(textPanel1, 0, 1,
              2, new Insets(20, 5, 5, 20));

      descPanel.newRow(); // Use this row to create gaps between paragraphs
      descPanel.newRow();
      
      configLabel = new JTextArea(welcomeConfigTextStr);
      configLabel.setOpaque(false);
      configLabel.setBorder(null);
      configLabel.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
      configLabel.setEditable(false);
      configLabel.setLineWrap(true);
      configLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
      configLabel.setBackground(getBackground());
      configLabel.setColumns(65);
      configLabel.setRequestFocusEnabled(false);
      configLabel.setFocusable(false);

      GridBagPanel textPanel2 = new GridBagPanel();
      textPanel2.add(configLabel, new Insets(0, 0, 0, 0));
      textPanel2.createStretchBox();
      textPanel2.newRow();

      descPanel.add(textPanel2, 0, 1,
              2, new Insets(20, 5, 5, 20));

      descPanel.newRow(); // Use this row to create gaps between paragraphs
      descPanel.newRow();


      otherLabel = new JTextArea(welcomePressNextStr);
      otherLabel.setOpaque(false);
      otherLabel.setBorder(null);
      otherLabel.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
      otherLabel.setEditable(false);
      otherLabel.setLineWrap(true);
      otherLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
      otherLabel.setBackground(getBackground());
      otherLabel.setColumns(65);
      otherLabel.setRequestFocusEnabled(false);
      otherLabel.setFocusable(false);

      GridBagPanel textPanel3 = new GridBagPanel();
      textPanel3.add(otherLabel, new Insets(0, 0, 0, 0));
      textPanel3.createStretchBox();
      textPanel3.newRow();

      descPanel.add(textPanel3, 0, 1,
              2, new Insets(20, 5, 5, 20));

      descPanel.newRow(); // Use this row to create gaps between paragraphs

      pane.add(descPanel);
      // Previous is disabled to match previousBegin(), and Finish because the wizard cannot end on
      // this page.
      getPreviousButton().setEnabled(false);
      getFinishButton().setEnabled(false);
  }
  private JTextArea descLabel = null;
  private JTextArea otherLabel = null;
  private JTextArea configLabel = null;
  
  /**
   * Field initialisers run after super() returns but before the rest of the constructor, so these
   * strings are already loaded when the constructor calls create().
   */
  String welcomeTextStr =  GuiUtil.getString("PLAN_WELCOME_TEXT");
  String welcomeConfigTextStr =  GuiUtil.getString("PLAN_WELCOME_CONFIG_TEXT");
  String welcomePressNextStr =  GuiUtil.getString("PLAN_WELCOME_PRESS_NEXT_TEXT");
  
}
