package com.syrerio.itsrm.install;

import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;
import com.ibm.tivoli.remoteaccess.SSHProtocol;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GlassPaneMouseListener;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.MutableComboBoxModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 *  controls the component where the user selects the remote computers to use.
 */
public class RemoteComputerSelection extends InstallPanel
  implements ActionListener, DocumentListener, TableModelListener, ListSelectionListener, FocusListener,
  ItemListener {

  // panel components
  private JComponent result;
  private JButton manualAddButton; // launches nonMSDirDialog
  private JButton addFromDirButton; // launches msDirDialog
  private JButton removeButton; // removes selected rows in selectedTable
  private JButton nonDirRemoveButton; // removes selected computers from nonMSDirDialog
  private JDialog nonMSDirDialog; // NON Microsoft Directory add dialog
  private JDialog msDirDialog; // Microsoft Directory add dialog
  private JButton nonDirOK, nonDirCancel; // buttons on nonMSDirDialog
  private JButton dirOK, dirCancel; // buttons on msDirDialog
  // domain combo of msDirDialog and user/password components of nonMSDirDialog
  private JComboBox domainCombo;
  private JLabel userLabel;
  private JLabel passwordLabel;
  private JLabel passValidateLabel;
  private JTextField userField;
  private JPasswordField passwordField;
  private JPasswordField passValidateField;
  // selection table model variables
  private RemoteComputerSelectionTableModel selectedModel = new RemoteComputerSelectionTableModel();
  private MSDirTableModel msDirSelectionsModel;
  // selected computers form/table component
  private UilMCSFTableBean selectedTable = new UilMCSFTableBean();
  // available computers
  private UilMCSFTableBean msDirSelectionTable = new UilMCSFTableBean();
  // table used for user input of computers
  private JTable manualAddTable;
  private ManualAddTableModel manualAddTableModel;
  // dir fetchers and related variables
  private LinkedList fetchers; // list of Fetcher objects
  // tracks where to put incoming non-domain host names
  private int currentEditRow;
  // true when computers have been manually added.
  private boolean nonDirComputersAdded;
  // window management
  private int threadCount;
  private int progressMeter;
  private JProgressBar progressBar;
  private long compiledRegexp;

  // instance variable for glass pane reference
  Component glassPane;

  // list of selected computers at time validateEntries is called
  public static List selected = null;

  static {
    initIDs();
  }

  /**
   * converts <code>component's</code> font into the title font for com.syrerio.itsrm.install
   * consistency
   */
  private void changeToTitleFont(JComponent title) {
    Font base = title.getFont();
    // Scales the font size by 1.4 and rounds it, e.g. 12 pt becomes 16.8, which rounds to 17 pt.
    title.setFont(base.deriveFont((float) Math.round(1.4F * base.getSize())));
    title.setOpaque(false);
  }

  /**
   * method returns the displayable component of this panel readies the panel for user input
   */
  public JComponent getDisplay() {
    result = new BackGroundPanel(true);
    fetchers = new LinkedList(); // create the list of running Fetcher objects
    GridBagConstraints c = new GridBagConstraints();
    // panel title and instructions
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;
    c.insets.left = 0;
    c.insets.top = 10;
    c.insets.bottom = 5;
    BlackLabel title = new BlackLabel(MessageLog.getMessageNoID("INS3083L"));
    changeToTitleFont(title);
    result.add(title, c);
    // manual add button
    manualAddButton = new JButton(MessageLog.getMessageNoID("INS3036L") + "...");
    manualAddButton.addActionListener(this);
    WrappingLabel manualAddLabel = new WrappingLabel();
    manualAddLabel.setText(MessageLog.getMessageNoID("INS3086L"));
    // add from directory button
    addFromDirButton = new JButton(MessageLog.getMessageNoID("INS3037L") + "...");
    WrappingLabel addFromDirLabel = new WrappingLabel();
    addFromDirLabel.setText(MessageLog.getMessageNoID("INS3087L"));
    addFromDirButton.addActionListener(this);
    // The directory button stays disabled unless at least one domain exists; makeMSDirectoryDialog
    // reads domains.length without a null check and relies on this.
    boolean installIsADomain = ComputerDiscovery.domains != null && ComputerDiscovery.domains.length
      > 0;
    addFromDirButton.setEnabled(installIsADomain);
    // align buttons on panels for aesthetic purposes
    JPanel buttonPanel = new JPanel(new GridBagLayout());
    buttonPanel.setOpaque(false);
    c.weightx = 0.5;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridwidth = GridBagConstraints.RELATIVE;
    buttonPanel.add(addFromDirButton, c);
    c.weightx = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets.left = 8;
    c.insets.right = 8;
    buttonPanel.add(addFromDirLabel, c);
    c.weightx = 0.5;
    c.gridwidth = GridBagConstraints.RELATIVE;
    c.insets.left = 0;
    c.insets.right = 0;
    buttonPanel.add(manualAddButton, c);
    c.weightx = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets.left = 8;
    c.insets.right = 8;
    buttonPanel.add(manualAddLabel, c);
    // add buttons panel
    c.weightx = 1.0;
    c.fill = GridBagConstraints.BOTH;
    c.insets.left = 0;
    c.insets.right = 0;
    result.add(buttonPanel, c);
    // add Select table to panel
    c.fill = GridBagConstraints.NONE;
    c.insets.top = 18;
    c.insets.bottom = 0;
    result.add(new BlackLabel(MessageLog.getMessageNoID("INS3098L")), c);
    // initialize the table and model
    selectedTable.setModel(selectedModel);
    selectedTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    selectedTable.getSelectionModel().addListSelectionListener(this);
    selectedTable.addSortedColumn(0, true);
    // add the table to the scrollpane
    JScrollPane scrollPane = new JScrollPane(selectedTable);
    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);
    scrollPane.setBorder(BorderFactory.createEtchedBorder());
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.fill = GridBagConstraints.BOTH;
    c.insets.left = 0;
    c.insets.bottom = 4;
    c.insets.right = 6;
    c.insets.top = 0;
    result.add(scrollPane, c);
    // add the remove button
    removeButton = new JButton(MessageLog.getMessageNoID("INS2142T"));
    removeButton.addActionListener(this);
    removeButton.setEnabled(false);
    c.insets.top = 5;
    c.insets.right = 8;
    c.insets.bottom = 15;
    c.anchor = GridBagConstraints.NORTHEAST; // right aligned with the table.
    c.fill = GridBagConstraints.NONE;
    c.weightx = 0.0;
    c.weighty = 0.0;
    result.add(removeButton, c);
    // add the progress bar
    c.anchor = GridBagConstraints.CENTER;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1.0;
    progressBar = new JProgressBar();
    progressBar.setString(MessageLog.getMessageNoID("INS3103L"));
    progressBar.setStringPainted(true);
    result.add(progressBar, c);
    progressBar.setVisible(false);
    return result;
  }

  /**
   * Invoked when an action occurs.
   *
   * @param event an ActionEvent object describing the event source and the action that occurred.
   *          Cannot be <code>null</code>.
   */
  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    /* if the add manually was clicked. */
    if (source == manualAddButton) {
      makeNonMSDirectoryDialog();
      return;
    }
    /* if the add from microsoft dir was clicked. */
    if (source == addFromDirButton) {
      makeMSDirectoryDialog();
      return;
    }
    /* if the OK button was clicked on the Directory Dialog. */
    if (source == dirOK) {
      addToSelected();
      msDirDialog.dispose();
      return;
    }
    /* if the Cancel button was clicked on the Directory Dialog. */
    if (source == dirCancel) {
      cancelJob();
      msDirDialog.dispose();
      return;
    }
    /* if the Remove selected button was clicked on the manual add dialog. */
    if (source == nonDirRemoveButton) {
      // forces an editingStopped action if the current row was being edited
      focusGained(null);
      // focusGained(null) commits any cell still being edited, so the removed rows and the later
      // count reflect what the user typed.
      manualAddTableModel.removeRows(manualAddTable.getSelectedRows());
      return;
    }
    /* if the OK button was clicked on the manual add dialog. */
    if (source == nonDirOK) {
      // forces an editingStopped action if the current row was being edited
      focusGained(null);
      addHosts();
      return;
    }
    /* if the Cancel button was clicked on the manual add dialog. */
    if (source == nonDirCancel) {
      nonMSDirDialog.dispose();
      return;
    }
    /* if the Remove button was clicked on this panel. */
    if (source == removeButton) {
      // look at the currently selected remote computers in the view
      int[] rows = selectedTable.getSelectedModelRows();
      selectedModel.removeComputers(rows);
      return;
    }
    event.getActionCommand().charAt(0);
  }

  /**
   *  adds the selected computers from the msDirSelectionTable to the selectedModel.
   */
  private void addToSelected() {
    RemoteComputer[] selections = msDirSelectionsModel.getSelectedComputers(
      msDirSelectionTable.getSelectedModelRows());
    int length = selections.length;
    for (int i = 0; i < length; i++) {
      RemoteComputer computer = selections[i];
      computer.getIPAddress();
      // make sure not duplicate entry
      if (selectedModel.computerNotAlreadyAdded(computer))
        selectedModel.addComputer(computer);
    }
    selectedModel.fireTableDataChanged();
  }

  /**
   *  takes the contents of the manualAddTableModel and attempts to attach to them and get an
   *  admin connection.
   */
  public void addHosts() {
    ArrayList hosts = manualAddTableModel.getSelectedComputers();
    if (hosts.size() == 0) {
      MessageLog.logMessage("INS3057E");
      return;
    }
    String pass = new String(passwordField.getPassword());
    String validate = new String(passValidateField.getPassword());
    String user = userField.getText();
    // ensure user ID and password fields all contain values.
    if (Util.isEmpty(user) || Util.isEmpty(pass) || Util.isEmpty(validate)) {
      // All three fields must be non-empty; the OK button's enable rule checks the same three,
      // together with at least one host.
      MessageLog.logMessage("INS3051E");
      nonMSDirDialog.toFront();
      nonMSDirDialog.requestFocus();
      userField.requestFocus();
      return;
    }
    if (!pass.equals(validate)) {
      MessageLog.logMessage("INS3082E");
      // Both password fields are cleared on a mismatch, so the user must type the password again
      // in both.
      passwordField.setText("");
      passValidateField.setText("");
      nonMSDirDialog.toFront();
      nonMSDirDialog.requestFocus();
      passwordField.requestFocus();
      return;
    }
    // set the number of computers we are waiting for before the meter is complete
    int length = hosts.size();
    threadCount = length;
    progressMeter = 1;
    String host = null;
    for (int i = 0; i < length; i++) {
      // split on commas, spaces, newlines, tabs
      host = hosts.get(i).toString();
      // A single row may hold several names; each token gets its own connection thread.
      StringTokenizer stok = new StringTokenizer(host, " ,\n\t");
      // each host is connected on its own thread
      while (stok.hasMoreTokens()) {
        String tmpHost = stok.nextToken();
        addHost(tmpHost.trim(), user, pass);
      }
    }
    nonMSDirDialog.dispose();
    // window management
    progressBar.setMaximum(length);
    progressBar.setMinimum(progressMeter);
    progressBar.setVisible(true);
    result.revalidate();
    result.repaint();
  }

  /**
   * add a host connection to the selected computers via a thread.
   *
   * @param host the host name
   * @param user the user ID
   * @param pass the password
   * @return zero on success. Negative on failure
   */
  public int addHost(String host, String user, String pass) {
    // Returns before any thread is started, so an empty name never starts a connection attempt.
    if (Util.isEmpty(host)) {
      MessageLog.logMessage("INS3057E");
      return -1;
    }
    host.trim();
    HostConnect connection = new HostConnect(host, user, pass, 0, true, this);
    Thread thread = new Thread(connection);
    // A daemon thread, so a connection that never ends cannot keep the installer's JVM running.
    thread.setDaemon(true);
    thread.start();
    return 0;
  }

  /**
   * create a modal dialog allowing the user to choose from the NT Domain of their current machine
   */
  private void makeMSDirectoryDialog() {
    // modal dialog initialization
    msDirDialog = new JDialog(Install.frame, MessageLog.getMessageNoID("INS3037L"), true);
    JPanel container = new JPanel(new GridBagLayout());
    container.setBackground(new Color(240, 240, 240));
    msDirDialog.getContentPane().add(container, BorderLayout.CENTER);
    GridBagConstraints c = new GridBagConstraints();
    c.insets.top = 10;
    c.insets.left = 5;
    c.insets.right = 5;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.WEST;
    c.weightx = 1.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    // dialog Title
    BlackLabel title = new BlackLabel(MessageLog.getMessageNoID("INS3037L"));
    changeToTitleFont(title);
    container.add(title, c);
    // dialog instructions
    WrappingLabel helpText = new WrappingLabel();
    helpText.setText(MessageLog.getMessageNoID("INS3088L"));
    c.insets.top = 0;
    c.insets.bottom = 0;
    container.add(helpText, c);
    // domain combo box for dialog
    MutableComboBoxModel model = new DefaultComboBoxModel();
    for (int i = 0; i < ComputerDiscovery.domains.length; i++) {
      model.addElement(ComputerDiscovery.domains[i]);
    }
    domainCombo = new TComboBox(model);
    domainCombo.addItemListener(this);
    c.insets.top = 15;
    c.insets.bottom = 0;
    c.fill = GridBagConstraints.NONE;
    c.weightx = 0.0;
    c.weighty = 0.0;
    container.add(new BlackLabel(MessageLog.getMessageNoID("INS3092L")), c);
    c.insets.top = 0;
    c.insets.bottom = 0;
    container.add(domainCombo, c);
    c.insets.top = 15;
    c.fill = GridBagConstraints.NONE;
    c.weightx = 0.0;
    c.weighty = 0.0;
    container.add(new BlackLabel(MessageLog.getMessageNoID("INS3089L")), c);
    // add computer list table
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.insets.top = 0;
    c.insets.bottom = 10;
    // table model and parameter settings
    msDirSelectionsModel = new MSDirTableModel();
    msDirSelectionsModel.fillModel(0, ComputerDiscovery.computers);
    msDirSelectionTable.setModel(msDirSelectionsModel);
    msDirSelectionTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    msDirSelectionTable.setShowFilterHeader(true);
    msDirSelectionTable.getSelectionModel().addListSelectionListener(this);
    // add table to scroll pane
    JScrollPane scrollPane = new JScrollPane(msDirSelectionTable);
    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);
    scrollPane.setBorder(BorderFactory.createEtchedBorder());
    container.add(scrollPane, c);
    // ok buttons for dialog
    dirOK = new JButton(MessageLog.getMessageNoID("INS2109L"));
    dirOK.addActionListener(this);
    dirOK.setEnabled(false);
    dirCancel = new JButton(MessageLog.getMessageNoID("INS0004I"));
    dirCancel.addActionListener(this);
    dirCancel.setEnabled(true);
    c.anchor = GridBagConstraints.SOUTHEAST;
    c.fill = GridBagConstraints.NONE;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.insets.top = 15;
    c.insets.bottom = 5;
    JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 0));
    buttonPanel.setOpaque(false);
    buttonPanel.add(dirOK);
    buttonPanel.add(dirCancel);
    container.add(buttonPanel, c);
    // size and show the dialog, centering it in the install window
    msDirDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    msDirDialog.pack();
    GuiUtil.centerDialog(msDirDialog);
    msDirDialog.setVisible(true);
  }

  /** Modal dialog allowing user to enter multiple non-domain based hosts to adminize. */
  private void makeNonMSDirectoryDialog() {
    nonMSDirDialog = new JDialog(Install.frame, MessageLog.getMessageNoID("INS3036L"), true);
    JPanel container = new JPanel(new GridBagLayout());
    container.setBackground(new Color(240, 240, 240));
    WrappingLabel helpText = new WrappingLabel();
    helpText.setText(MessageLog.getMessageNoID("INS3090L"));
    // panel to contain the layout
    GridBagConstraints helpC = new GridBagConstraints();
    helpC.insets.top = 10;
    helpC.insets.left = 5;
    helpC.insets.right = 5;
    helpC.gridwidth = GridBagConstraints.REMAINDER;
    helpC.anchor = GridBagConstraints.WEST;
    helpC.weightx = 1.0;
    helpC.weighty = 0.0;
    helpC.fill = GridBagConstraints.HORIZONTAL;
    BlackLabel title = new BlackLabel(MessageLog.getMessageNoID("INS3036L"));
    changeToTitleFont(title);
    container.add(title, helpC);
    helpC.insets.top = 0;
    helpC.insets.bottom = 8;
    container.add(helpText, helpC);
    // create table model for this table
    manualAddTableModel = new ManualAddTableModel();
    manualAddTable = new JTable();
    manualAddTable.setModel(manualAddTableModel);
    manualAddTableModel.addTableModelListener(this);
    manualAddTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(
      new MultiPasteCellEditor(manualAddTableModel)));
    manualAddTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    JScrollPane scrollPane = new JScrollPane(manualAddTable);
    scrollPane.setOpaque(false);
    scrollPane.setBorder(BorderFactory.createEtchedBorder());
    // The modal dialog
    nonMSDirDialog.getContentPane().add(container, BorderLayout.CENTER);
    GridBagConstraints textC = new GridBagConstraints();
    textC.insets.top = 10;
    textC.insets.bottom = 0;
    textC.insets.left = 5;
    textC.insets.right = 5;
    textC.gridwidth = GridBagConstraints.REMAINDER;
    textC.anchor = GridBagConstraints.WEST;
    textC.weightx = 1.0;
    textC.weighty = 1.0;
    textC.fill = GridBagConstraints.BOTH;
    GridBagConstraints buttonsC = new GridBagConstraints();
    buttonsC.insets.top = 5;
    buttonsC.insets.bottom = 10;
    buttonsC.insets.left = 5;
    buttonsC.insets.right = 5;
    buttonsC.gridwidth = GridBagConstraints.REMAINDER;
    buttonsC.anchor = GridBagConstraints.EAST;
    buttonsC.weightx = 0.0;
    buttonsC.weighty = 0.0;
    buttonsC.fill = GridBagConstraints.NONE;
    GridBagConstraints labelC = new GridBagConstraints();
    labelC.gridheight = 1;
    labelC.gridwidth = GridBagConstraints.RELATIVE;
    labelC.insets.top = 5;
    labelC.insets.left = 8;
    labelC.insets.bottom = 0;
    labelC.insets.right = 2;
    labelC.anchor = GridBagConstraints.WEST;
    labelC.weightx = 0.0;
    labelC.fill = GridBagConstraints.NONE;
    GridBagConstraints fieldC = new GridBagConstraints();
    fieldC.gridheight = 1;
    fieldC.gridwidth = GridBagConstraints.REMAINDER;
    fieldC.insets.top = 5;
    fieldC.insets.left = 4;
    fieldC.insets.bottom = 0;
    fieldC.insets.right = 8;
    fieldC.anchor = GridBagConstraints.WEST;
    fieldC.weightx = 1.0;
    fieldC.fill = GridBagConstraints.HORIZONTAL;
    // table of user entries
    BlackLabel remoteSelectionsLabel = new BlackLabel(MessageLog.getMessageNoID("INS3089L"));
    labelC.gridwidth = GridBagConstraints.REMAINDER;
    labelC.insets.left = 5;
    container.add(remoteSelectionsLabel, labelC);
    labelC.gridwidth = GridBagConstraints.RELATIVE;
    labelC.insets.left = 8;
    textC.insets.top = 0;
    container.add(scrollPane, textC);
    textC.insets.top = 10;
    //  remove button
    nonDirRemoveButton = new JButton(MessageLog.getMessageNoID("INS3102L"));
    nonDirRemoveButton.addActionListener(this);
    container.add(nonDirRemoveButton, buttonsC);
    // user text label and text field entry components
    userLabel = new BlackLabel(MessageLog.getMessageNoID("INS3045L"));
    container.add(userLabel, labelC);
    userField = new JTextField(8);
    userLabel.setOpaque(false);
    userLabel.setLabelFor(userField);
    userField.getDocument().addDocumentListener(this);
    userField.addFocusListener(this);
    container.add(userField, fieldC);
    // password label and field entry components
    passwordLabel = new BlackLabel(MessageLog.getMessageNoID("INS3038L"));
    passwordLabel.setOpaque(false);
    container.add(passwordLabel, labelC);
    passwordField = new JPasswordField(8);
    passwordLabel.setLabelFor(passwordField);
    passwordField.getDocument().addDocumentListener(this);
    passwordField.addFocusListener(this);
    container.add(passwordField, fieldC);
    //  Password validate label and entry component
    passValidateLabel = new BlackLabel(MessageLog.getMessageNoID("INS3039L"));
    passValidateLabel.setOpaque(false);
    container.add(passValidateLabel, labelC);
    passValidateField = new JPasswordField(8);
    passValidateLabel.setLabelFor(passValidateField);
    passValidateField.getDocument().addDocumentListener(this);
    passValidateField.addFocusListener(this);
    container.add(passValidateField, fieldC);
    // ok buttons for dialog
    nonDirOK = new JButton(MessageLog.getMessageNoID("INS2109L"));
    nonDirOK.addActionListener(this);
    nonDirOK.addFocusListener(this);
    nonDirOK.setEnabled(false);
    nonDirCancel = new JButton(MessageLog.getMessageNoID("INS0004I"));
    nonDirCancel.addActionListener(this);
    nonDirCancel.setEnabled(true);
    fieldC.anchor = GridBagConstraints.SOUTHEAST;
    fieldC.fill = GridBagConstraints.NONE;
    fieldC.weightx = 0.0;
    fieldC.insets.top = 15;
    fieldC.insets.bottom = 5;
    JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 0));
    buttonPanel.setOpaque(false);
    buttonPanel.add(nonDirOK);
    buttonPanel.add(nonDirCancel);
    container.add(buttonPanel, fieldC);
    // display the modal dialog
    nonMSDirDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    nonMSDirDialog.pack();
    GuiUtil.centerDialog(nonMSDirDialog);
    nonMSDirDialog.setVisible(true);
    manualAddTable.editCellAt(0, 0);
  }

  /**
   * Invoked when an item has been selected or deselected.
   *
   * @param event the <code>ItemEvent</code> object. Cannot be <code>null</code>.
   */
  public void itemStateChanged(ItemEvent event) {
    // prompt user to save selection when host table is active
    if (dirOK.isEnabled()) {
      int answer = JOptionPane.showConfirmDialog(msDirDialog, MessageLog.getMessageNoID(
        "GUI0159T"), MessageLog.getMessageNoID("ADG0514L"), JOptionPane.YES_NO_OPTION);
      // if user wants to save, add the selected to the main list
      if (answer == JOptionPane.YES_OPTION)
        addToSelected();
    }
    refreshAvailableList();
    /* start a fetcher for this domain if its computers are not yet known */
    int domain = currentDomain();
    NameList[][] computers = ComputerDiscovery.computers;
    NameList[] nlArray = computers[domain];
    // The domain's computers are already known, so the list refresh above is enough and no Fetcher
    // or wait cursor is needed.
    if (nlArray != null)
      return;
    Fetcher fetcher = new Fetcher(domain, this);
    // Registered before its thread starts, so cancelJob can always reach a running Fetcher and
    // mark it inactive.
    synchronized (fetchers) {
      fetchers.add(fetcher);
    }
    glassPane = msDirDialog.getGlassPane();
    GlassPaneMouseListener ml = new GlassPaneMouseListener(dirCancel, glassPane,
      msDirDialog.getContentPane(), msDirDialog);
    glassPane.addMouseListener(ml);
    glassPane.addMouseMotionListener(ml);
    // While the glass pane is shown, focus is pulled back to it so keyboard input cannot reach the
    // covered dialog; invokeLater lets the current focus change finish first.
    glassPane.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        if (glassPane.isVisible()) {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              glassPane.requestFocus();
            }
          });
        }
      }
    });
    glassPane.setVisible(true);
    msDirDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    glassPane.requestFocus();
    // Called only after the glass pane is visible and the dialog has its size, so the bounds it
    // records match what is on screen.
    ml.setStopBounds();
    Thread thread = new Thread(fetcher);
    thread.start();
  }

  /**
   * returns zero based index of the selected domain value in <code>domainCombo</code>
   *
   * @return an integer representing the domain index
   */
  private int currentDomain() {
    return domainCombo.getSelectedIndex();
  }

  /**
   * Utility method used to update the available list of computers for the currently selected
   * domain.
   */
  void refreshAvailableList() {
    int domain = currentDomain();
    msDirSelectionsModel.fillModel(domain, ComputerDiscovery.computers);
    msDirSelectionsModel.fireTableDataChanged();
  }

  /**
   * Invoked when a listselection changes.
   *
   * @param e A ListSelectionEvent object describing the event source and range of rows deleted.
   *          Cannot be <code>null</code>.
   */
  public void valueChanged(ListSelectionEvent e) {
    Object source = e.getSource();
    /* if previous selectedTable set remove button according to number selected */
    if (null != selectedTable.getSelectionModel() && source == selectedTable
      .getSelectionModel()) {
      removeButton.setEnabled(selectedTable.getSelectedRowCount() > 0);
    }
    /* else if the msDirSelectionTable model selection */
    else if (null != msDirSelectionTable.getSelectionModel() && source
      == msDirSelectionTable.getSelectionModel()) {
      dirOK.setEnabled(msDirSelectionTable.getSelectedRowCount() > 0);
    }
  }

  /***
   * this method invoked on the manualAddTableModel changes
   *
   * @param e The TableModelEvent that changed occurred on.
   */
  public void tableChanged(TableModelEvent e) {
    // Any non-blank row counts as an added computer; blank rows are ignored.
    nonDirComputersAdded = manualAddTableModel.getSelectedComputers().size() > 0;
    enableNonDirOkButton();
  }

  /**
   * enables the nonDirOK button if the user input all entries from the manuaAdd modal dialog
   * table, user, password, validate password
   */
  private void enableNonDirOkButton() {
    // These fields are null until the manual add dialog has been built, and the table model can
    // fire before then.
    if ((userField == null) || (passwordField == null) || (passValidateField == null)) {
      return;
    }
    boolean enable = nonDirComputersAdded && !Util.isEmpty(
      userField.getText()) && !Util.isEmpty(new String(passwordField.getPassword())) && !Util
      .isEmpty(new String(passValidateField.getPassword()));
    // if the setting of the enable state changes, set it.
    if (nonDirOK.isEnabled() != enable) {
      nonDirOK.setEnabled(enable);
    }
  }

  /**
   * Gives notification a document has inserted a portion of the document.
   *
   * @param e a DocumentEvent object describing the event. Cannot be <code>null</code>.
   */
  public void insertUpdate(DocumentEvent e) {
    enableNonDirOkButton();
  }

  /**
   * Gives notification that a portion of the document has been removed.
   *
   * @param e a DocumentEvent object describing the event. Cannot be <code>null</code>.
   */
  public void removeUpdate(DocumentEvent e) {
    enableNonDirOkButton();
  }

  /**
   * Gives notification a document has been modified.
   *
   * @param e a DocumentEvent object describing the event. Cannot be <code>null</code>.
   */
  public void changedUpdate(DocumentEvent e) {
  }

  /**
   * returns true if there are one or more computer selected to admin.
   *
   * @return a boolean value indicating if the user can move on to the next panel
   */
  boolean validateEntries() {
    // A snapshot is kept in the static field for later panels; sequence numbers are set up only
    // when at least one computer is selected.
    selected = selectedModel.getSelectedComputers();
    boolean result = selected.size() > 0;
    if (!result)
      MessageLog.logMessage("INS1102E");
    else
      RCManager.initSeqNos(selected);
    return result;
  }

  /**
   * reenables the msDirDialog an allows referesh and close operations
   */
  void enableMsDirDialog() {
    glassPane = msDirDialog.getGlassPane();
    glassPane.setVisible(false);
    msDirDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * allow any Fetchers that are running to stop executing
   */
  private void cancelJob() {
    // mark all of the still running Fetchers inactive
    synchronized (fetchers) {
      Iterator iterator = fetchers.iterator();
      while (iterator.hasNext()) {
        // Only marks the Fetchers inactive; their threads still run until their fetch returns,
        // then remove themselves without touching the dialog.
        Fetcher fetcher = (Fetcher) iterator.next();
        fetcher.active = false;
      }
    }
    // enable the msDirDialog after a proper setting of the active variables.
    enableMsDirDialog();
  }

  /* initialize all field and method IDs for calling from native code */
  private static native void initIDs();

  /**
   * enumerates all domains in the network
   *
   * @param cancelled true if the user cancels the operation, false otherwise
   * @return the domains (as a NameList)
   */
  public static native NameList enumDomains(MutableBoolean cancelled)
    throws LocalizableException;

  /**
   * Invoked when a component gains the keyboard focus.
   *
   * @param e the FocusEvent object. Can be <code>null</code>.
   */
  public void focusGained(FocusEvent e) {
    /* simulate an editingStopped for the Jtable currently being Edited */
    TableCellEditor stopped = manualAddTable.getCellEditor(manualAddTable.getEditingRow(),
      0);
    manualAddTable.editingStopped(new ChangeEvent(stopped));
  }

  /**
   * Invoked when a component loses the keyboard focus.
   *
   * @param e the FocusEvent object. Can be <code>null</code>.
   */
  public void focusLost(FocusEvent e) {
  }

  /**
   * inner class which can be run on the AWT thread in order to enable the directory selection
   * dialog
   */
  static class Reactivator implements Runnable {
    private RemoteComputerSelection parentObj;

    public Reactivator(RemoteComputerSelection pParentObj) {
      parentObj = pParentObj;
    }

    /**
     * enables msDirDialog on the AWT Thread
     */
    public void run() {
      parentObj.enableMsDirDialog();
      parentObj.refreshAvailableList();
    }
  }

  /**
   * threaded inner class which fetches the computers of a domain through
   * ComputerDiscovery.computersForDomain.
   */
  private static class Fetcher implements Runnable {
    /**
     * true if the operation is still ongoing and running, false otherwise
     */
    public boolean active = true;
    /**
     * integer value representing the domain to work on
     */
    private int domainNumber;
    private RemoteComputerSelection parentObj;

    /**
     * default constructor initializing the domain number and instance to be run on
     *
     * @param pDomainNumber index of the domain to fetch
     * @param pParentObj instance of RemoteComputerSelection which this Threaded class is calling
     *          on.
     */
    public Fetcher(int pDomainNumber, RemoteComputerSelection pParentObj) {
      domainNumber = pDomainNumber;
      parentObj = pParentObj;
    }

    public void run() {
      // Blocks this worker until the domain's computers have been fetched; the dialog stays
      // covered by the glass pane until then.
      ComputerDiscovery.computersForDomain(domainNumber);
      boolean wasActive;
      synchronized (parentObj.fetchers) {
        wasActive = active;
        parentObj.fetchers.remove(this);
      }
      // The flag is read under the same lock that cancelJob uses to clear it, so a Fetcher
      // cancelled while it was fetching never re-enables the dialog or refreshes the list; either
      // way it removes itself from the running list.
      if (wasActive)
        SwingUtilities.invokeLater(new Reactivator(parentObj));
    }
  }

  /**
   * connects to a single host and adds it to the selected computers
   */
  private static class HostConnect implements Runnable {
    /**
     * instance of RemoteComputerSelection which this Threaded class is calling on.
     */
    private RemoteComputerSelection parentObj;
    /**
     * The source of the current NameList
     */
    private int source;
    /**
     * Wrapping of the currently active host name
     */
    private NameList element = new NameList();
    /**
     * The host name in the current HostConnect
     */
    private String host;
    /**
     * the user ID run time.
     */
    private String user;
    /**
     * the user password runtime
     */
    private String pass;
    /**
     * integer value representing the domain to work on
     */
    private int domain;
    /**
     * true if this HostConnect runs on its own thread
     */
    private boolean threaded;

    /**
     * default constructor initializing the domain number and instance to be run on
     *
     * @param pDomainNumber index of the domain
     */
    public HostConnect(String host, String user, String pass, int pDomainNumber, boolean threaded,
      RemoteComputerSelection pParentObj) {
      parentObj = pParentObj;
      domain = pDomainNumber;
      this.host = host;
      this.user = user;
      this.pass = pass;
      this.threaded = threaded;
    }

    /**
     * advances the progress meter and hides it once all hosts are done
     */
    private void stillWaitingCheck() {
      parentObj.progressMeter++;
      parentObj.progressBar.setValue(parentObj.progressMeter);
      // hide the progress bar once the last thread is done
      if (parentObj.progressMeter >= parentObj.threadCount) {
        parentObj.progressBar.setVisible(false);
        parentObj.result.revalidate();
        parentObj.result.repaint();
      }
    }

    /**
     * run the implementation of the thread class method
     */
    public void run() {
      if (threaded)
        MessageLog.logMessage("INS3058I", host);
      element.nlName = host;
      element.nlID = 0;
      element.nlID3 = domain;
      element.nlState = 1;
      RemoteComputerAccess rca = null;
      try {
        element.ra = new RemoteComputerAccess(host, user, pass);
      } catch (Exception e) {
        MessageLog.logMessage("INS3048E", host);
      }
      rca = (RemoteComputerAccess) element.ra;
      // Reached both when the constructor threw, where element.ra stays null, and when it returned
      // without a remote object.
      if (null == rca || null == rca.getRemoteObj()) {
        MessageLog.logMessage("INS3048E", host);
        stillWaitingCheck();
        return;
      }
      if (!rca.isAdmin()) {
        MessageLog.logMessage("INS3059E", user, host);
        stillWaitingCheck();
        return;
      }
      RemoteComputer computer = new RemoteComputer();
      computer.ourNameForIt = element.nlName;
      computer.ra = rca;
      // Several HostConnect threads can finish at once, so the duplicate check and the add happen
      // under one lock on the model; without it two threads could both pass the check and add the
      // same host twice.
      synchronized (parentObj.selectedModel) {
        if (!parentObj.selectedModel.computerNotAlreadyAdded(computer)) {
          MessageLog.logMessage("INS3050E", host);
          stillWaitingCheck();
          return;
        }
        parentObj.selectedModel.addComputer(computer);
        parentObj.selectedModel.fireTableDataChanged();
      }
      MessageLog.logMessage("INS3052I", host);
      // a threaded SSH connection keeps its thread alive indefinitely
      if (threaded && rca.getRemoteObj() instanceof SSHProtocol) {
        while (true) {
          try {
            Thread.sleep(10000L);
          } catch (Exception e) {
            MessageLog.logMessage("INS3080", "HostConnect", e.toString());
          }
        }
      }
      stillWaitingCheck();
    }
  }

  /**
   * a cell editor which handles multi-row pastes starting at the
   * <code>editingRow</code> value. performs a model.addRow function for all the extra rows that
   * are pasted in from the clipboard
   */
  class MultiPasteCellEditor extends JTextField
    implements ActionListener {
    ManualAddTableModel model;

    /**
     * single argument constructor which allows the use of the outer Class's model and
     * currentEditRow
     *
     * @param model refers to the current <code>model</code> associated with the outer class's
     *          table
     */
    public MultiPasteCellEditor(ManualAddTableModel model) {
      super();
      this.model = model;
      setDocument(new MultiPasteDocument());
      addActionListener(this);
    }

    /**
     * Invoked when an action occurs.
     *
     * @param e an ActionEvent object describing the event source and the action that occurred.
     *          Cannot be <code>null</code>.
     */
    public void actionPerformed(ActionEvent e) {
      // Pressing Enter in the cell inserts a blank row at the edited row's index, pushing that row
      // and the rows below it down by one.
      model.addNewEmptyRow(currentEditRow);
    }

    /**
     * document class which is able to split multi value input into several rows
     */
    class MultiPasteDocument extends PlainDocument {
      /**
       * split on newlines, commas and spaces. If there is more than one value then add the extra
       * rows.
       *
       * @param offs the starting value where the insert will occur.
       * @param text the text that is being inserted Cannot be <code>null</code>.
       * @param attributes the associated attributes for this Document insert operation.
       */
      public void insertString(int offs, String text, AttributeSet attributes)
        throws BadLocationException {
        // remember the row currently being edited
        int test = manualAddTable.getEditingRow();
        if (test > -1)
          currentEditRow = test;
        // Splits on a newline, a comma or a single space; limit 0 drops trailing empty strings.
        // For example, pasting "a,b c" gives ["a", "b", "c"]: "a" goes into the edited cell and
        // "b" and "c" become new rows below it. Inner empty strings such as the one from "a,,b"
        // are dropped later by addNewRows.
        String[] updates = text.split("\n|,| ", 0);
        if (updates != null && updates.length > 0) {
          super.insertString(offs, updates[0].trim(), attributes);
          if (updates.length > 1)
            model.addNewRows(currentEditRow, updates);
        } else {
          super.insertString(offs, text, attributes);
        }
      }
    }
  }

  /**
   * JTextArea extention with Setting Line Wrap to true and Wrap Style word to true. alter the
   * focusable, opaque properties this is just a label with wrapping.
   */
  class WrappingLabel extends JTextArea {
    /**
     * zero argument consructor.
     */
    public WrappingLabel() {
      super();
      setEditable(false);
      setLineWrap(true);
      setWrapStyleWord(true);
      // Not opaque, so the panel background shows through as it does behind a plain label.
      setOpaque(false);
    }

    /**
     * this component is never focusable by the key board normally it is used as a label
     *
     * @return focusable the focus status of this component always false.
     */
    public boolean isFocusable() {
      // Always false, so keyboard focus traversal skips this text area as it would a label.
      return false;
    }
  }

  /**
   * class contains a list of valid MS Directory names and status flags. The source of the
   * available NameList values is ComputerDiscovery.computers, which is filled by Fetcher
   * threads.
   */
  class MSDirTableModel extends AbstractTableModel {
    /**
     * model data
     */
    private ArrayList available = new ArrayList();

    /**
     * fillModel repopulate the available ArrayList via the arguments to this method
     */
    public void fillModel(int domain, NameList[][] domainContents) {
      available.clear();
      if (domainContents == null)
        return;
      NameList[] nlArray = ComputerDiscovery.computers[domain];
      // A null entry means this domain's computers have not been fetched yet, so the list is left
      // empty.
      if (nlArray == null)
        return;
      int length = nlArray.length;
      for (int i = 0; i < length; i++) {
        available.add(domainContents[domain][i]);
      }
    }

    /**
     * return all <code>RemoteComputer</code> elements at the value (<code>int[]</code>)
     * selectedModelRows
     */
    public RemoteComputer[] getSelectedComputers(int[] selectedModelRows) {
      // Builds a new RemoteComputer for each selected row from its nlName only; the list entries
      // themselves are not changed.
      int length = selectedModelRows.length;
      RemoteComputer[] result = new RemoteComputer[length];
      for (int i = 0; i < length; i++) {
        RemoteComputer rc = new RemoteComputer();
        NameList nl = (NameList) available.get(selectedModelRows[i]);
        rc.ourNameForIt = nl.nlName;
        rc.getIPAddress();
        result[i] = rc;
      }
      return result;
    }

    /**
     * Returns the number of rows in the model.
     *
     * @return the number of rows in the model
     */
    public int getRowCount() {
      return available.size();
    }

    /**
     * Returns the number of columns in the model.
     *
     * @return the number of columns in the model
     *
     * @see #getRowCount
     */
    public int getColumnCount() {
      return 2;
    }

    /**
     * Returns the name of the column at columnIndex.
     *
     * @param columnIndex the index of the column
     * @return the name of the column
     */
    public String getColumnName(int columnIndex) {
      String value = null;
      if (columnIndex == 0)
        value = MessageLog.getMessageNoID("INS3091L");
      else if (columnIndex == 1)
        value = MessageLog.getMessageNoID("INS3093L");
      return value;
    }

    /**
     * Returns the most specific superclass for all the cell values in the column.
     *
     * @param columnIndex the index of the column
     * @return the common ancestor class of the object values in the model.
     */
    public Class getColumnClass(int columnIndex) {
      return String.class;
    }

    /**
     * Returns the value for the cell at columnIndex and rowIndex.
     *
     * @param rowIndex the row whose value is to be queried
     * @param columnIndex the column whose value is to be queried
     * @return the value Object at the specified cell
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
      String value = null;
      // get nl from available list, this could be null
      NameList nl = (NameList) available.get(rowIndex);
      // Entries in the list may be null; a null entry shows the same placeholder message in both
      // columns.
      if (columnIndex == 0) {
        if (nl == null)
          value = MessageLog.getMessageNoID("INS3094L");
        else
          value = nl.nlName;
      } else if (columnIndex == 1) {
        if (nl == null)
          value = MessageLog.getMessageNoID("INS3094L");
        else if ((nl.nlID2 & 2) != 0)
          value = MessageLog.getMessageNoID("INS3095L");
        else
          value = MessageLog.getMessageNoID("INS3096L");
      }
      return value;
    }
  }

  /**
   * a model which represents a spread sheet like entry of host names pastes are handled by
   * pressing the enter button.
   */
  class ManualAddTableModel extends AbstractTableModel {
    /**
     * manual add list of computers
     */
    private ArrayList computers;

    /**
     * non-argument constructor creates array list with initial values of 50 empty strings
     */
    public ManualAddTableModel() {
      super();
      // Reserves room for 75 entries but fills only 50 blank rows; the extra room is for rows
      // added by pastes or by pressing Enter.
      int initialCapacity = 75;
      computers = new ArrayList(initialCapacity);
      initialCapacity = 50;
      String empty = "";
      for (int i = 0; i < initialCapacity; i++) {
        computers.add(empty);
      }
    }

    /**
     * removes the rows at rowIndex from the data.
     *
     * @param rowIndex is the index of the row to delete must be greater than or equal to zero this
     *          implies nothing happens when no rows are selected.
     */
    public void removeRows(int[] rowIndex) {
      int length = rowIndex.length;
      computers.size();
      // Sorting and then removing from the highest index down keeps earlier removals from shifting
      // the indices still to be removed. For example, rows {4, 1} become [1, 4], and 4 is removed
      // before 1.
      Arrays.sort(rowIndex);
      for (int i = length - 1; i > -1; i--) {
        computers.remove(rowIndex[i]);
      }
      // add an empty string row at the end for each removed row
      for (int i = 0; i < length; i++) {
        computers.add("");
      }
      if (computers.size() == 0)
        computers.add("");
      fireTableDataChanged();
    }

    /**
     * adds an empty row to the table at position <code>position</code>
     *
     * @param position the location to place the new empty row.
     */
    public void addNewEmptyRow(int position) {
      ArrayList updates = new ArrayList(1);
      updates.add("");
      // Inserts at position and shifts the existing rows from there down by one.
      computers.addAll(position, updates);
      fireTableDataChanged();
    }

    /***
     * adds the non-empty contents of updates after the first one to the computers list,
     * starting after startRow;
     *
     * @param startRow the beginning location for the inserts
     * @param updates a list of paste update string cannot be <code>null</code>, but allows 1 or
     *          more empty values.
     */
    public void addNewRows(int startRow, String[] updates) {
      int length = updates.length;
      ArrayList additions = new ArrayList(length);
      // Starts at 1 because updates[0] has already been put into the edited cell by
      // MultiPasteDocument.
      for (int i = 1; i < length; i++) {
        String update = updates[i].trim();
        if (!Util.isEmpty(update))
          additions.add(update);
      }
      // When startRow is one past the last row, a blank row is appended first so that inserting at
      // startRow + 1 stays within the list's bounds.
      if (startRow == computers.size())
        computers.add("");
      computers.addAll(startRow + 1, additions);
      fireTableDataChanged();
    }

    /**
     * return all of the ArrayList entries of computers in its own collection that are not empty
     */
    public ArrayList getSelectedComputers() {
      int length = computers.size();
      ArrayList selectedComputers = new ArrayList(length);
      for (int i = 0; i < length; i++) {
        String test = computers.get(i).toString();
        if (!Util.isEmpty(test))
          selectedComputers.add(test);
      }
      selectedComputers.trimToSize();
      return selectedComputers;
    }

    /***
     * returns the size of the computers array list.
     *
     * @return rowCount size of the data in the internal computers ArrayList.
     */
    public int getRowCount() {
      return computers.size();
    }

    /***
     * Returns the number of columns in the model.
     *
     * @return the number of columns in the model
     *
     * @see #getRowCount
     */
    public int getColumnCount() {
      return 1;
    }

    /***
     * a single column is allowed at this point
     *
     * @param colIndex the index of the column which is to be labeled
     * @return name of this column
     */
    public String getColumnName(int colIndex) {
      return MessageLog.getMessageNoID("INS3100L");
    }

    /***
     * all cells in this model return a <code>String.Class</code> as their class types model
     * consists of Strings exclusively
     *
     * @param colIndex the index of the column
     * @return the class of the values in this column
     */
    public Class getColumnClass(int colIndex) {
      return String.class;
    }

    /***
     * Returns whether the cell at rowIndex and columnIndex is editable. Otherwise,
     * setValueAt on its Object will not change the value of that Object in the TableModel.
     *
     * @param rowIndex the row whose value is to be queried
     * @param columnIndex the column whose value is to be queried
     * @return whether the Object is editabe.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return true;
    }

    /***
     * Returns the value for the cell at columnIndex and rowIndex.
     *
     * @param rowIndex the row whose value is to be queried
     * @param columnIndex the column whose value is to be queried
     * @return the value Object at the specified cell
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
      return computers.get(rowIndex);
    }

    /***
     * Sets the value in the cell at columnIndex and rowIndex to aValue.
     *
     * @param aValue the new value of this cell
     * @param rowIndex the row whose value is to be changed
     * @param columnIndex the column whose value is to be changed
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
      // Firing the change makes tableChanged recompute whether the OK button is enabled.
      computers.set(rowIndex, aValue.toString());
      fireTableDataChanged();
    }
  }
}
