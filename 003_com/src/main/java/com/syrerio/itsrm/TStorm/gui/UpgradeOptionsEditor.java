/*
 * Builds a two-section Swing panel of check boxes for upgrade options, and converts between those
 * boxes and a positional flag string. The constructor only stores the incoming string.
 * getComponent builds the panel once and sets the boxes from that string, and getData reads the
 * boxes back into a new 16-character string. In that string, position 0 holds the force flag, 1 a
 * space, 2 the maintenance flag, and 3 to 15 one language each, with each flag '1' or '0'.
 * validate checks such a string on its own, without looking at the boxes.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UpgradeOptionsEditor extends JPanel
{
  /**
   * Set at the end of the first getComponent call and returned by every later call, so the panel
   * and its boxes are built only once.
   */
  private JPanel optionsPanel;
  private JCheckBox forceUpgradeBox;
  private JLabel languagePacks = new BlackLabel(MessageLog.getMessageNoID("STG5532L"));
  /**
   * Incoming flag string. It must not be empty, and if it is longer than one character it needs at
   * least 16 characters, because getComponent reads up to index 15.
   */
  private String forceUpgrade;
  private JCheckBox maintenanceBox;
  /**
   * Maps each language label text to its check box. getComponent fills it and getData walks it, so
   * both sides match boxes by their displayed text.
   */
  private HashMap languageBoxes = new HashMap(13);

  private final static String FORCE_UPGRADE_TAG = MessageLog.getMessageNoID("STG5529L");
  private final static String MAINTENANCE_TAG = MessageLog.getMessageNoID("STG5533L");
  private final static String FRENCH_TAG = MessageLog.getMessageNoID("STG5534L");
  private final static String GERMAN_TAG = MessageLog.getMessageNoID("STG5535L");
  private final static String ITALIAN_TAG = MessageLog.getMessageNoID("STG5536L");
  private final static String JAPANESE_TAG = MessageLog.getMessageNoID("STG5537L");
  private final static String KOREAN_TAG = MessageLog.getMessageNoID("STG5538L");
  private final static String PORTUGUESE_TAG = MessageLog.getMessageNoID("STG5539L");
  private final static String S_CHINESE_TAG = MessageLog.getMessageNoID("STG5540L");
  private final static String SPANISH_TAG = MessageLog.getMessageNoID("STG5541L");
  private final static String T_CHINESE_TAG = MessageLog.getMessageNoID("STG5542L");
  private final static String HUNGARY_TAG = MessageLog.getMessageNoID("STG5568L");
  private final static String POLISH_TAG = MessageLog.getMessageNoID("STG5569L");
  private final static String RUSSIAN_TAG = MessageLog.getMessageNoID("STG5570L");
  private final static String CZECH_TAG = MessageLog.getMessageNoID("STG5571L");
  //---------------------------------------------------------------------------

  public UpgradeOptionsEditor(String forceUpgrade)
  {
    this.forceUpgrade = forceUpgrade;
  }
  //---------------------------------------------------------------------------

  public Component getComponent()
  {
    // Later calls hand back the same panel with its current selections instead of rebuilding it
    // and losing them.
    if (optionsPanel != null) return optionsPanel;
    String title;
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(4, 0, 4, 16);
    gbc.anchor = GridBagConstraints.WEST;
    // REMAINDER ends the grid row after each added component, so every box sits on its own line.
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    title = MessageLog.getMessageNoID("STG5543L");
    JPanel forceUpgradePanel = GuiMain.getTitledBorderedPanel(title);
    forceUpgradeBox = new JCheckBox(FORCE_UPGRADE_TAG);
    GuiUtil.setAccessible(forceUpgradeBox, FORCE_UPGRADE_TAG, FORCE_UPGRADE_TAG);
    forceUpgradePanel.add(forceUpgradeBox, gbc);
    GuiMain.completePanel(forceUpgradePanel);
    setPanelSize(forceUpgradePanel);
    // The editor stacks its two titled panels vertically; the layout is set before the first panel
    // is added.
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    this.add(forceUpgradePanel);

    // Only index 0 drives the force box; any character other than '1' leaves it unchecked.
    if (forceUpgrade.charAt(0) == '1')
      forceUpgradeBox.setSelected(true);
    //-------------------------------------------------------------------------

    title = MessageLog.getMessageNoID("STG5544L");;
    // The same variable is reused here for the second panel, which holds the maintenance box, the
    // language label and the language boxes.
    forceUpgradePanel = GuiMain.getTitledBorderedPanel(title);
    maintenanceBox = new JCheckBox(MAINTENANCE_TAG);
    String[] languages = new String[13];
    languages[0] = CZECH_TAG;
    languages[1] = FRENCH_TAG;
    languages[2] = GERMAN_TAG;
    languages[3] = HUNGARY_TAG;
    languages[4] = ITALIAN_TAG;
    languages[5] = JAPANESE_TAG;
    languages[6] = KOREAN_TAG;
    languages[7] = POLISH_TAG;
    languages[8] = PORTUGUESE_TAG;
    languages[9] = RUSSIAN_TAG;
    languages[10] = S_CHINESE_TAG;
    languages[11] = SPANISH_TAG;
    languages[12] = T_CHINESE_TAG;
    // Sorting by message text orders the boxes alphabetically in the display language. String
    // positions are tied to each language tag below, not to this order, so the on-screen order
    // never changes the flag layout.
    Arrays.sort(languages);


    GuiUtil.setAccessible(maintenanceBox, MAINTENANCE_TAG, MAINTENANCE_TAG);
    forceUpgradePanel.add(maintenanceBox, gbc);

    forceUpgradePanel.add(languagePacks, gbc);

    // A smaller top gap and a 12-pixel left indent set the language boxes apart as a group under
    // the language label.
    gbc.insets = new Insets(2, 12, 0, 16);
    for (int i = 0; i < languages.length; i++)
    {
      JCheckBox b = new JCheckBox(languages[i]);
      GuiUtil.setAccessible(b, languages[i], languages[i]);
      forceUpgradePanel.add(b, gbc);
      // Keyed by label text so the fixed string positions below can find each language's box by
      // its tag.
      languageBoxes.put(languages[i], b);
    }

    GuiMain.completePanel(forceUpgradePanel);
    setPanelSize(forceUpgradePanel);
    this.add(forceUpgradePanel);

    // A one-character string carries only the force flag, and maintenance then defaults to checked
    // with no languages; "0" gives force unchecked and maintenance checked. Longer strings set
    // maintenance and every language from their own positions.
    if (forceUpgrade.length() == 1)
      maintenanceBox.setSelected(true);
    else
    {
      if (forceUpgrade.charAt(2) == '1') maintenanceBox.setSelected(true);
      // Positions follow the string layout, not the sorted display order: French to Traditional
      // Chinese use 3 to 11, and Hungarian, Polish, Russian and Czech use 12 to 15.
      if (forceUpgrade.charAt(15) == '1') ( (JCheckBox) languageBoxes.get(CZECH_TAG)).setSelected(true);
      if (forceUpgrade.charAt(3) == '1') ( (JCheckBox) languageBoxes.get(FRENCH_TAG)).setSelected(true);
      if (forceUpgrade.charAt(4) == '1') ( (JCheckBox) languageBoxes.get(GERMAN_TAG)).setSelected(true);
      if (forceUpgrade.charAt(12) == '1') ( (JCheckBox) languageBoxes.get(HUNGARY_TAG)).setSelected(true);
      if (forceUpgrade.charAt(5) == '1') ( (JCheckBox) languageBoxes.get(ITALIAN_TAG)).setSelected(true);
      if (forceUpgrade.charAt(6) == '1') ( (JCheckBox) languageBoxes.get(JAPANESE_TAG)).setSelected(true);
      if (forceUpgrade.charAt(7) == '1') ( (JCheckBox) languageBoxes.get(KOREAN_TAG)).setSelected(true);
      if (forceUpgrade.charAt(13) == '1') ( (JCheckBox) languageBoxes.get(POLISH_TAG)).setSelected(true);
      if (forceUpgrade.charAt(8) == '1') ( (JCheckBox) languageBoxes.get(PORTUGUESE_TAG)).setSelected(true);
      if (forceUpgrade.charAt(14) == '1') ( (JCheckBox) languageBoxes.get(RUSSIAN_TAG)).setSelected(true);
      if (forceUpgrade.charAt(9) == '1') ( (JCheckBox) languageBoxes.get(S_CHINESE_TAG)).setSelected(true);
      if (forceUpgrade.charAt(10) == '1') ( (JCheckBox) languageBoxes.get(SPANISH_TAG)).setSelected(true);
      if (forceUpgrade.charAt(11) == '1') ( (JCheckBox) languageBoxes.get(T_CHINESE_TAG)).setSelected(true);
    }

    // Caching happens only after both panels are added and all boxes are set from the string.
    optionsPanel = this;
    return this;
  }
  //---------------------------------------------------------------------------

  private void setPanelSize(JPanel p)
  {
    // Keeps the largest width but caps the height at the minimum height. BoxLayout honours maximum
    // sizes, so the panel will not stretch vertically when the editor is made taller.
    int x = (int) p.getMaximumSize().getWidth();
    int y = (int) p.getMinimumSize().getHeight();
    Dimension dim = new Dimension(x, y);
    p.setMaximumSize(dim);
  }
  //---------------------------------------------------------------------------

  public String getData()
  {
    // getComponent must have run first, because the boxes read here are created there. Slot 1 is
    // not a flag and is always a space.
    char[] forceChar = new char[16];
    if (forceUpgradeBox.isSelected())
      forceChar[0] = '1';
    else
      forceChar[0] = '0';

    forceChar[1] = ' ';

    if (maintenanceBox.isSelected())
      forceChar[2] = '1';
    else
      forceChar[2] = '0';

    // HashMap iteration order is unspecified, which does not matter here: each box writes only the
    // slot chosen by comparing its text with the tags.
    Collection c = languageBoxes.values();
    Iterator i = c.iterator();

    while (i.hasNext())
    {
      JCheckBox b = (JCheckBox)i.next();
      String tag = b.getText();

      if (tag.equals(CZECH_TAG))
      {
        if (b.isSelected())
          forceChar[15] = '1';
        else
          forceChar[15] = '0';
      }

      else if (tag.equals(FRENCH_TAG))
      {
        if (b.isSelected())
          forceChar[3] = '1';
        else
          forceChar[3] = '0';
      }

      else if (tag.equals(GERMAN_TAG))
      {
        if (b.isSelected())
          forceChar[4] = '1';
        else
          forceChar[4] = '0';
      }

      else if (tag.equals(HUNGARY_TAG))
      {
        if (b.isSelected())
          forceChar[12] = '1';
        else
          forceChar[12] = '0';
      }

      else if (tag.equals(ITALIAN_TAG))
      {
        if (b.isSelected())
          forceChar[5] = '1';
        else
          forceChar[5] = '0';
      }

      else if (tag.equals(JAPANESE_TAG))
      {
        if (b.isSelected())
          forceChar[6] = '1';
        else
          forceChar[6] = '0';
      }

      else if (tag.equals(KOREAN_TAG))
      {
        if (b.isSelected())
          forceChar[7] = '1';
        else
          forceChar[7] = '0';
      }

      else if (tag.equals(POLISH_TAG))
      {
        if (b.isSelected())
          forceChar[13] = '1';
        else
          forceChar[13] = '0';
      }

      else if (tag.equals(PORTUGUESE_TAG))
      {
        if (b.isSelected())
          forceChar[8] = '1';
        else
          forceChar[8] = '0';
      }

      else if (tag.equals(RUSSIAN_TAG))
      {
        if (b.isSelected())
          forceChar[14] = '1';
        else
          forceChar[14] = '0';
      }

      else if (tag.equals(S_CHINESE_TAG))
      {
        if (b.isSelected())
          forceChar[9] = '1';
        else
          forceChar[9] = '0';
      }

      else if (tag.equals(SPANISH_TAG))
      {
        if (b.isSelected())
          forceChar[10] = '1';
        else
          forceChar[10] = '0';
      }

      else if (tag.equals(T_CHINESE_TAG))
      {
        if (b.isSelected())
          forceChar[11] = '1';
        else
          forceChar[11] = '0';
      }
    }

    // Example: force checked, maintenance unchecked, French and Czech checked gives "1
    // 01000000000001" (slot 0 '1', slot 2 '0', slots 3 and 15 '1').
    return new String(forceChar);
  }
  //---------------------------------------------------------------------------

  public void validate(String forceUpgrade) throws GeneralException
  {
    // Maintenance adds 3 and each language adds 1. Index 0 is not read, so the force flag alone
    // never counts. The string needs at least 16 characters.
    int willUpgrade = 0;
    if (forceUpgrade.charAt(2) == '1') willUpgrade = willUpgrade + 3;
    if (forceUpgrade.charAt(3) == '1') willUpgrade++;
    if (forceUpgrade.charAt(4) == '1') willUpgrade++;
    if (forceUpgrade.charAt(5) == '1') willUpgrade++;
    if (forceUpgrade.charAt(6) == '1') willUpgrade++;
    if (forceUpgrade.charAt(7) == '1') willUpgrade++;
    if (forceUpgrade.charAt(8) == '1') willUpgrade++;
    if (forceUpgrade.charAt(9) == '1') willUpgrade++;
    if (forceUpgrade.charAt(10) == '1') willUpgrade++;
    if (forceUpgrade.charAt(11) == '1') willUpgrade++;
    if (forceUpgrade.charAt(12) == '1') willUpgrade++;
    if (forceUpgrade.charAt(13) == '1') willUpgrade++;
    if (forceUpgrade.charAt(14) == '1') willUpgrade++;
    if (forceUpgrade.charAt(15) == '1') willUpgrade++;

    // Example: "1 0" followed by thirteen '0' characters counts 0 and throws STG5545L, while "0 1"
    // followed by thirteen '0' characters counts 3 and passes.
    if (willUpgrade == 0)
    {
      GeneralException ge = new GeneralException(MessageLog.getMessageNoTS("STG5545L"));
      throw ge;
    }

    if (willUpgrade > 99)
    {
      GeneralException ge = new GeneralException(MessageLog.getMessageNoTS("STG5546L"));
      throw ge;
    }
  }
  //---------------------------------------------------------------------------
}
//
// end of com.syrerio.itsrm.TStorm.gui.UpgradeOptionsEditor
//
