/*
 * Builds a Swing panel for editing 21 history retention values, as seven bordered groups of three
 * check box and text field rows, and moves them between a Settings object and the panel through
 * the inherited values array. getComponent builds each group with makeGroup, which calls
 * restOfLine once per row. It then loads the given Settings with pushSettingsOntoPanel. Every
 * per-field array is indexed as group index times three plus row, and the two fill methods must
 * keep that same slot order. The panel field is shared between makeGroup and restOfLine only while
 * a group is being built.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* Creates a panel to edit the history retention durations of the Server.
*/
public class ResourceHistorySettingsEditor
  extends ResourceSettingsEditor
  implements SettingsEditor, ActionListener
{
  private static final int DAYS              = 0;
  private static final int WEEKS             = 1;
  private static final int MONTHS            = 2;

  private static final int PERF_TASK         = 0;
  private static final int PERF_HOURS        = 1;
  private static final int PERF_DAYS         = 2;
  private static final int PERF_WEEKS        = 3;

  /**
   * Number of rows in each group, and the stride between groups in the per-field arrays; DISK (4),
   * for example, starts at slot 12.
   */
  private static final int FIELDS_PER_GROUP = 3;
  private static final int FIELDS_PER_PERF_GROUP = 3;
  /**
   * These group indices also serve as row offsets within a group, since makeGroup passes
   * DIRECTORY, FILESYSTEM and PING (0, 1, 2) as the row number.
   */
  private static final int DIRECTORY        = 0;
  private static final int FILESYSTEM       = 1;
  private static final int PING             = 2;
  private static final int UPTIME           = 3;
  private static final int DISK             = 4;
  private static final int STORAGESUBSYSTEM  = 5;
  private static final int PERF             = 6;
  private static final int N_GROUPS      = 6;
  /**
   * Seven groups of three rows; this sizes every per-field array and must equal the number of
   * slots the fill methods read and write.
   */
  private static final int TOTAL_FIELDS  = 21;

  /**
   * Title resource keys, indexed by group index and resolved with GuiUtil.getString.
   */
  private static final String groupLabels[] = {
		  	"STG2016L",
		  	"STG1006L",
		  	"STG3147L",
		  	"STG2002L",
		  	"STG1004L",
		  	"STG2100L",
		  	"LABEL_PERF_MONS"
  };

  /**
   * Text of each group's first check box, indexed by group index.
   */
  private static final String dailyLabels[] = {
			"STG3094L",
			"STG3094L",
			"STG3244L",
			"STG3243L",
  			"STG3243L",
  			"STG9425L",
  			"PER_TASK"
	};

  /**
   * One-character action commands; actionPerformed dispatches on the first character of the
   * command.
   */
  private static final char NO_HISTORY = 'N';
  private static final char DEFAULTS   = 'D';

  /**
   * The group panel being built; restOfLine adds to it, so it is valid only during makeGroup, and
   * getComponent clears it afterwards.
   */
  private JComponent panel;

  /**
  * Constructs an editor that reports bad fields through the given display info.
  */
  public ResourceHistorySettingsEditor(SettingsDDI ddi) {
    this.ddi = ddi;
  }

  /**
   * Slot order must match fillValuesFromSettings and the panel layout; sePingMonthlyHist, for
   * example, is slot 2*3+2 = 8.
   */
  protected void fillSettingsFromValues(Settings s)
  {
    int ix             = 0;

    s.seDirDailyHist   = values[ix++];
    s.seDirWeeklyHist  = values[ix++];
    s.seDirMonthlyHist = values[ix++];

    s.seFSDailyHist    = values[ix++];
    s.seFSWeeklyHist   = values[ix++];
    s.seFSMonthlyHist  = values[ix++];

    s.sePingDailyHist   = values[ix++];
    s.sePingWeeklyHist  = values[ix++];
    s.sePingMonthlyHist = values[ix++];

    s.seCompDailyHist   = values[ix++];
    s.seCompWeeklyHist  = values[ix++];
    s.seCompMonthlyHist = values[ix++];

    s.seDiskDailyHist   = values[ix++];
    s.seDiskWeeklyHist  = values[ix++];
    s.seDiskMonthlyHist = values[ix++];

    s.seSSDailyHist    = values[ix++];
    s.seSSWeeklyHist   = values[ix++];
    s.seSSMonthlyHist  = values[ix++];

    // The performance group's three rows are per-task, hourly and daily, matching the check box
    // labels makeGroup uses for PERF.
    s.sePerfTaskHist = values[ix++];
    s.sePerfHourHist = values[ix++];
    s.sePerfDailyHist = values[ix++];

  }

  protected void fillValuesFromSettings(Settings s)
  {

    int ix      = 0;

    values[ix++] = s.seDirDailyHist;
    values[ix++] = s.seDirWeeklyHist;
    values[ix++] = s.seDirMonthlyHist;

    values[ix++] = s.seFSDailyHist;
    values[ix++] = s.seFSWeeklyHist;
    values[ix++] = s.seFSMonthlyHist;

    values[ix++] = s.sePingDailyHist;
    values[ix++] = s.sePingWeeklyHist;
    values[ix++] = s.sePingMonthlyHist;

    values[ix++] = s.seCompDailyHist;
    values[ix++] = s.seCompWeeklyHist;
    values[ix++] = s.seCompMonthlyHist;

    values[ix++] = s.seDiskDailyHist;
    values[ix++] = s.seDiskWeeklyHist;
    values[ix++] = s.seDiskMonthlyHist;

    values[ix++] = s.seSSDailyHist;
    values[ix++] = s.seSSWeeklyHist;
    values[ix++] = s.seSSMonthlyHist;

    values[ix++] = s.sePerfTaskHist;
    values[ix++] = s.sePerfHourHist;
    values[ix++] = s.sePerfDailyHist;
  }

  /**
   * Trailing label keys for the performance group, indexed by row number.
   */
  private static final String perfTrailingIDs[] = {
    "STG3091L", "STG3091L", "STG3091L", "STG3092L"
  };

  /**
   * The group argument is already the group's base slot, so ix is the absolute slot. Changes to c
   * carry back to the caller: left inset 3 and, at the end, gridwidth REMAINDER, so the returned
   * empty label closes the row and the caller resets both before the next check box.
   */
  private JLabel restOfLine(int group, int field, GridBagConstraints c, int groupIx)  {
    int ix = group + field;

    String s = null;

    if (groupIx == PERF) {
      s = GuiUtil.getString(perfTrailingIDs[field]);
    }
    else {
      // Other groups take their row labels from StatisticsPanel.moreTrailingIDs, indexed by row.
      s = MessageLog.getMessageNoID(StatisticsPanel.moreTrailingIDs[field]);
    }

    JLabel l = new JLabel(s);
    l.setForeground(Color.black);
    // The label and field start disabled; stateChanged enables them when the matching check box
    // becomes selected.
    l.setEnabled(false);
    leadingLabels[ix] = l;
    c.insets.left = 3;
    panel.add(l, c);

    JTextField tf = TTextField.newTTextField(null,3,5,true);

    String s2 = l.getText();
    if (s2 != null) {
      // The accessible text is chosen by matching the resolved label against these phrases; text
      // that matches none gets no accessible name.
      if (s2.equalsIgnoreCase("Number of days to keep:") == true) {
        GuiUtil.setAccessible(tf, MessageLog.getMessageNoID("STG3091L"), MessageLog.getMessageNoID("STG3091L"));
      } else if (s2.equalsIgnoreCase("Number of weeks to keep:") == true) {
        GuiUtil.setAccessible(tf, MessageLog.getMessageNoID("STG3092L"), MessageLog.getMessageNoID("STG3091L"));
      } else if (s2.equalsIgnoreCase("Number of months to keep:") == true) {
        GuiUtil.setAccessible(tf, MessageLog.getMessageNoID("STG3093L"), MessageLog.getMessageNoID("STG3091L"));
      }
    }

    tf.setEnabled(false);
    fields[ix] = tf;
    panel.add(tf, c);

    l = new JLabel("");
    c.gridwidth = GridBagConstraints.REMAINDER;

    return l;
  }

  /**
   * Builds one group: a bold title row, then three rows, each a check box followed by restOfLine
   * and a filler label.
   */
  private Container makeGroup(int groupIx) {
    panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    panel.setBorder(GuiMain.getBorder());

    String s = GuiUtil.getString(groupLabels[groupIx]);
    JLabel l = new JLabel(s);
    l.setFont(BaseTree.boldFont);

    GridBagConstraints c = new GridBagConstraints();
    c.insets.top = 4;
    c.insets.left = 6;
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = GridBagConstraints.REMAINDER;

    panel.add(l,c);

    s = GuiUtil.getString(dailyLabels[groupIx]);
    JCheckBox cb = new JCheckBox(s);

    GuiUtil.setAccessible(cb, s, s);
    // Base slot of this group; STORAGESUBSYSTEM (5), for example, owns slots 15 to 17.
    int ix = groupIx * FIELDS_PER_GROUP;
    checkBoxes[ix + DIRECTORY] = cb;
    c.insets.bottom = 0;
    c.insets.left = 23;
    c.gridwidth = 1;
    panel.add(cb,c);

    l = restOfLine(ix,DIRECTORY,c,groupIx);
    panel.add(l,c);

    // The performance group labels its rows by granularity; the other groups use the shared
    // message text.
    if (groupIx == PERF) {
      s = GuiUtil.getString("HOURLY");
    } else {
      s = MessageLog.getMessageNoID("STG3088L");
    }
    cb = new JCheckBox(s);
    GuiUtil.setAccessible(cb, s, s);
    checkBoxes[ix + FILESYSTEM] = cb;
    c.insets.top = 0;
    c.insets.left = 23;
    c.gridwidth = 1;
    panel.add(cb,c);

    l = restOfLine(ix,FILESYSTEM,c,groupIx);
    panel.add(l,c);

    if (groupIx == PERF) {
      s = GuiUtil.getString("DAILY");
    } else {
      s = MessageLog.getMessageNoID("STG3089L");
    }

    cb = new JCheckBox(s);
    GuiUtil.setAccessible(cb, s, s);
    checkBoxes[ix + PING] = cb;
    c.insets.left = 23;
    // gridheight REMAINDER and the bottom inset make this third row the last row of the group.
    c.gridheight = GridBagConstraints.REMAINDER;
    c.insets.bottom = 4;
    c.gridwidth = 1;
    panel.add(cb,c);

    l =restOfLine(ix,PING,c,groupIx);
    // The filler label takes the spare width, so the rows stay packed to the left.
    c.weightx = 1.0;
    panel.add(l,c);

    return panel;
  }

  /**
   * Allocates fresh per-field arrays on each call. The top row holds the title and the two
   * buttons. Groups are then placed two per row, alternating gridwidth 1 and REMAINDER, and the
   * performance group gets its own last row.
   */
  public JComponent getComponent(Settings s)
  {
    checkBoxes = new JCheckBox[TOTAL_FIELDS];
    fields = new JTextField[TOTAL_FIELDS];
    leadingLabels = new JLabel[TOTAL_FIELDS];

    String s2;
    s2 = MessageLog.getMessageNoID("STG3245T");
    JLabel l = new JLabel(s2);
    l.setFont(BaseTree.boldFont);

    JComponent p = new JPanel();
    p.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.SOUTHWEST;
    c.insets.left = 4;
    c.insets.top = 4;
    c.weightx = .5;
    p.add(l,c);

    s2 = MessageLog.getMessageNoID("STG3246L");

    JButton noHistoryButton = new JButton(s2);
    GuiUtil.setAccessible(noHistoryButton, noHistoryButton.getText(), noHistoryButton.getText());

    Container jc = new JPanel(new BorderLayout());

    jc.add(noHistoryButton,BorderLayout.WEST);
    jc.add(Box.createHorizontalStrut(10),BorderLayout.CENTER);

    s2 = MessageLog.getMessageNoID("STG3247L");

    JButton defaultsButton = new JButton(s2);
    GuiUtil.setAccessible(defaultsButton, defaultsButton.getText(), defaultsButton.getText());

    jc.add(defaultsButton,BorderLayout.EAST);

    c.anchor = GridBagConstraints.NORTHEAST;
    c.insets.right = 4;
    c.gridwidth = GridBagConstraints.REMAINDER;
    p.add(jc,c);

    jc = makeGroup(DIRECTORY);
    c.anchor = GridBagConstraints.NORTH;
    c.insets.left = 4;
    c.insets.top = 4;
    c.insets.right = 0;
    c.weightx = 0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridwidth = 1;
    p.add(jc,c);

    jc = makeGroup(FILESYSTEM);
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets.right = 4;
    p.add(jc,c);

    jc = makeGroup(PING);
    c.insets.right = 0;
    c.gridwidth = 1;
    c.weightx = 0;
    p.add(jc,c);

    jc = makeGroup(UPTIME);
    c.insets.right = 4;
    c.gridwidth = GridBagConstraints.REMAINDER;
    p.add(jc,c);

    jc = makeGroup(DISK);
    c.insets.right = 0;
    c.gridwidth = 1;
    c.weightx = 0;
    p.add(jc,c);

    jc = makeGroup(STORAGESUBSYSTEM);
    c.insets.right = 4;
    c.gridwidth = GridBagConstraints.REMAINDER;
    p.add(jc,c);

    jc = makeGroup(PERF);
    c.gridheight = GridBagConstraints.REMAINDER;
    // The weighty of 1 gives the last row all spare height, which keeps the other rows at the top.
    c.weighty = 1;
    p.add(jc,c);

    panel = null;

    // Allocated before pushSettingsOntoPanel, because fillValuesFromSettings writes into this
    // array.
    values = new short[TOTAL_FIELDS];
    // Listeners are added before the settings are loaded, so the selections made during loading
    // also enable the matching labels and fields.
    for (int i=0; i < checkBoxes.length; i++) {
      checkBoxes[i].addChangeListener(this);
    }

    pushSettingsOntoPanel(s);

    char[] ca = new char[1];
    ca[0] = NO_HISTORY;
    s2 = new String(ca);
    noHistoryButton.setActionCommand(s2);
    noHistoryButton.addActionListener(this);

    ca[0] = DEFAULTS;
    s2 = new String(ca);
    defaultsButton.setActionCommand(s2);
    defaultsButton.addActionListener(this);

    return p;
  }

  /**
   * NO_HISTORY sets every value to 0, which pushValuesOntoPanel shows as selected with "0"; only
   * 32767 shows as unchecked. DEFAULTS loads the values from new Settings(true). Edits already
   * typed on the panel are overwritten in both cases.
   */
  public void actionPerformed(ActionEvent e)
  {
    String s = e.getActionCommand();
    char c = s.charAt(0);


    switch (c) {
      case NO_HISTORY:
        for (int i=0; i < values.length; i++) {
          values[i] = 0;
        }
        pushValuesOntoPanel();
        break;
      case DEFAULTS:
        Settings dftSettings = new Settings(true);
        pushSettingsOntoPanel(dftSettings);
        break;
      default:

    }
  }

  /**
   * The base check runs first and reports any unparsable value. The performance rows must then not
   * shrink from a finer to a coarser level: hourly must be at least per-task, and daily at least
   * hourly. These checks read s rather than values, so s must already be filled, for example by
   * getData.
   */
  public void validate(Settings s)
    throws GeneralException
  {
    super.validate(s);

    short pt = s.sePerfTaskHist;
    short ph = s.sePerfHourHist;
    short pd = s.sePerfDailyHist;

    // 32767 marks a value that is not set
    if (ph < pt  &&  pt != 32767) {
      String[] msgData = new String[2];
      msgData[0] = GuiUtil.getString("PER_TASK");
      msgData[1] = GuiUtil.getString("HOURLY");
      String msg = MessageLog.getMessageNoTS("STG9201E", msgData);
      throw new GeneralException(msg);
    } // ph < pt

    // With ph = 7 and pd = 3 this throws, naming hourly and daily.
    if (pd < ph  &&  ph != 32767) {
      String[] msgData = new String[2];
      msgData[0] = GuiUtil.getString("HOURLY");
      msgData[1] = GuiUtil.getString("DAILY");
      String msg = MessageLog.getMessageNoTS("STG9201E", msgData);
      throw new GeneralException(msg);
    } // pd < ph
  }

}  // ResourceHistorySettingsEditor class
