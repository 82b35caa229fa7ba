/*
 * Shows a modal dialog of radio buttons for the output destination and turns the choice into a new
 * PrintOptions. getOptions builds the dialog anew on each call and blocks in show until
 * actionPerformed disposes it. actionPerformed enables the CSV header and totals boxes only while
 * CSV is selected, and on Continue maps the selected button to an outputType (1 printer, 2 PDF, 3
 * HTML, 4 PostScript, 5 PCL, 6 screen, 7 CSV, 8 formatted). allowCSV and allowFormatted must be
 * called before getOptions to affect which buttons appear.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.PrintOptions;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Lets the user pick the desired output.
 */

public class PrintOutputChooser implements ActionListener {

  /**
   * Written by actionPerformed on Continue and returned by getOptions once the modal dialog
   * closes.
   */
  private PrintOptions printOptions = null;
  private JDialog editDialog;
  private JRadioButton printButton;
  private JRadioButton pdfButton;
  private JRadioButton htmlButton;
  private JRadioButton psButton;
  private JRadioButton pclButton;
  private JRadioButton screenButton;
  private JRadioButton csvButton;
  private JRadioButton formattedButton;
  private JCheckBox includeHeaders;
  private JCheckBox includeTotals;
  private JButton continueButton;
  private JButton cancelButton;

  static final String SEND_OUTPUT      = MessageLog.getMessageNoID( "GUI5094L" );
  static final String PRINTER          = MessageLog.getMessageNoID( "GUI5095L" );
  static final String PDF_FILE         = MessageLog.getMessageNoID( "GUI5096L" );
  static final String HTML_FILE        = MessageLog.getMessageNoID( "GUI5087L" );
  static final String PS_FILE          = MessageLog.getMessageNoID( "GUI5088L" );
  static final String PCL_FILE         = MessageLog.getMessageNoID( "GUI5093L" );
  static final String SCREEN           = MessageLog.getMessageNoID( "GUI5089L" );
  static final String CSV              = MessageLog.getMessageNoID( "STG5150L" );
  static final String INCLUDE_HEADERS  = MessageLog.getMessageNoID( "GUI5084L" );
  static final String INCLUDE_TOTALS   = MessageLog.getMessageNoID( "GUI5085L" );
  static final String FORMATTED        = MessageLog.getMessageNoID( "STG5151L" );
  static final String PORTRAIT         = MessageLog.getMessageNoID( "GUI5090L" );
  static final String LANDSCAPE        = MessageLog.getMessageNoID( "GUI5091L" );
  static final String CONTINUE         = MessageLog.getMessageNoID( "GUI5092L" );
  static final String CANCEL           = MessageLog.getMessageNoID( "GUI0114L" );

  /**
   * Both flags default to true and keep their values across calls to getOptions.
   */
  private boolean allowCSV = true;
  private boolean allowFormatted = true;

  /**
   * Controls if a CSV output option is allowed in the radio buttons.
   */

  public void allowCSV( boolean allowCSV ) {
    this.allowCSV = allowCSV;
  }

  /**
   * Controls if a formatted output option is allowed in the radio buttons.
   */

  public void allowFormatted( boolean allowFormatted ) {
    this.allowFormatted = allowFormatted;
  }

  /**
   * Lets the user pick the output for the report
   * @param htmlWanted true if an HTML option is right for this report
   * @param pdfAllowed true if PDF output is allowed
   * @return choices that user made, or null if the dialog was cancelled
   */

  public PrintOptions getOptions( boolean htmlWanted, boolean pdfAllowed ) {
    GridBagConstraints gbcFirst = new GridBagConstraints();
    GridBagConstraints gbcPlop = new GridBagConstraints();
    GridBagConstraints gbcLast = new GridBagConstraints();
    Insets insetA = new Insets( 1, 0, 2, 9 );   // The common insets of most of the fields
    Insets insetB = new Insets( 1, 0, 2, 1 );
    Insets insetC = new Insets( 1, 0, 2, 0 );

    gbcFirst.anchor = GridBagConstraints.WEST;
    gbcFirst.insets = insetA;
    gbcPlop.anchor = GridBagConstraints.WEST;
    gbcPlop.insets = insetB;
    // REMAINDER ends a grid row, so each row below is closed by a label added with gbcLast.
    gbcLast.gridwidth = GridBagConstraints.REMAINDER;
    gbcLast.insets = insetC;

    // The true flag makes the dialog modal, which is why show further down blocks.
    editDialog = new JDialog( GuiMain.pGuiMain, true );
    editDialog.setTitle( MessageLog.getMessageNoID( "GUI5097L" ) );
    GuiUtil.setAccessible( editDialog, MessageLog.getMessageNoID( "GUI5097L" ), MessageLog.getMessageNoID( "GUI5097L" ) );

    JPanel selectPanel = GuiMain.getPanel();
    selectPanel.add( new BlackLabel( SEND_OUTPUT ), gbcFirst );
    selectPanel.add( new JLabel( " " ), gbcLast );

    ButtonGroup selectGroup = new ButtonGroup();
    printButton = new JRadioButton( PRINTER );
    pdfButton = new JRadioButton( PDF_FILE );
    htmlButton = new JRadioButton( HTML_FILE );
    psButton = new JRadioButton( PS_FILE );
    pclButton = new JRadioButton( PCL_FILE );
    screenButton = new JRadioButton( SCREEN );
    csvButton = new JRadioButton( CSV );
    formattedButton = new JRadioButton( FORMATTED );
    selectGroup.add( printButton );
    if ( pdfAllowed ) {
      selectGroup.add( pdfButton );
    }
    selectGroup.add( htmlButton );
    selectGroup.add( psButton );
    selectGroup.add( pclButton );
    selectGroup.add( screenButton );
    selectGroup.add( csvButton );
    selectGroup.add( formattedButton );
    includeHeaders = new JCheckBox( INCLUDE_HEADERS );
    // The boxes start disabled; actionPerformed enables them only while the CSV button is
    // selected.
    includeHeaders.setEnabled( false );
    GuiUtil.setAccessible( includeHeaders,INCLUDE_HEADERS, INCLUDE_HEADERS );
    includeTotals = new JCheckBox( INCLUDE_TOTALS );
    includeTotals.setEnabled( false );
    GuiUtil.setAccessible( includeTotals, INCLUDE_TOTALS, INCLUDE_TOTALS );
    selectPanel.add( printButton, gbcFirst );
    selectPanel.add( new JLabel( " " ), gbcLast );
    selectPanel.add( new JLabel( " " ), gbcFirst );
    selectPanel.add( new JLabel( " " ), gbcLast );
    if ( pdfAllowed ) {
      selectPanel.add( pdfButton, gbcFirst );
      selectPanel.add( new JLabel( " " ), gbcPlop );
      selectPanel.add( new JLabel( " " ), gbcLast );
    }
    // The CSV and formatted buttons appear only when htmlWanted is true and their allow flag is
    // also set.
    if ( htmlWanted ) {
      selectPanel.add( htmlButton, gbcFirst );
      selectPanel.add( new JLabel( " " ), gbcPlop );
      selectPanel.add( new JLabel( " " ), gbcLast );
      if ( allowCSV ) {
        selectPanel.add( csvButton, gbcFirst );
        selectPanel.add( includeHeaders, gbcPlop );
        selectPanel.add( includeTotals, gbcPlop );
        selectPanel.add( new JLabel( " " ), gbcLast );
      }
      if ( allowFormatted ) {
        selectPanel.add( formattedButton, gbcFirst );
        selectPanel.add( new JLabel( " " ), gbcPlop );
        selectPanel.add( new JLabel( " " ), gbcLast );
      }
    }
    GuiMain.completePanel( selectPanel );

    JPanel actionPanel = new JPanel();
    continueButton = new JButton( CONTINUE );
    cancelButton = new JButton( CANCEL );
    GuiUtil.setAccessible( continueButton, continueButton.getText(), continueButton.getText() );
    GuiUtil.setAccessible( cancelButton, cancelButton.getText(), cancelButton.getText() );
    actionPanel.add( continueButton );
    actionPanel.add( cancelButton );

    // Printer is preselected, so pressing Continue without changing anything gives outputType 1.
    printButton.setSelected( true );
    printButton.addActionListener( this );
    pdfButton.addActionListener( this );
    htmlButton.addActionListener( this );
    psButton.addActionListener( this );
    pclButton.addActionListener( this );
    screenButton.addActionListener( this );
    csvButton.addActionListener( this );
    formattedButton.addActionListener( this );
    continueButton.addActionListener( this );
    cancelButton.addActionListener( this );

    // Set up the dialog
    Container pane = editDialog.getContentPane();
    pane.add( selectPanel, BorderLayout.CENTER );
    pane.add( actionPanel, BorderLayout.SOUTH );
    // Enter activates Continue.
    editDialog.getRootPane().setDefaultButton( continueButton );
    editDialog.pack();
    GuiUtil.centerDialog( editDialog );
    printOptions = null;
    // Returns only after actionPerformed disposes the dialog or the user closes its window;
    // closing the window leaves printOptions null, as Cancel does.
    editDialog.show();
    // printOptions is reset before each show, so when the same chooser is reused, Cancel gives
    // back null.
    return printOptions;
  }

  public void actionPerformed( ActionEvent event ) {
    Object source = event.getSource();
    if ( source == printButton ) return;
    if ( source == pdfButton      ||
         source == htmlButton     ||
         source == psButton       ||
         source == pclButton      ||
         source == screenButton   ||
         source == formattedButton  ) {
      includeHeaders.setEnabled( false );
      includeTotals.setEnabled( false );
    }
    else if ( source == csvButton ) {
      includeHeaders.setEnabled( true );
      includeTotals.setEnabled( true );
    }
    else if ( source == continueButton ) {
      // A new object on each Continue, so options returned by an earlier call are not changed.
      printOptions = new PrintOptions();
      if ( printButton.isSelected() ) {
        printOptions.outputType = 1;
      }
      else if ( pdfButton.isSelected() ) {
        printOptions.outputType = 2;
      }
      else if ( htmlButton.isSelected() ) {
        printOptions.outputType = 3;
      }
      else if ( psButton.isSelected() ) {
        printOptions.outputType = 4;
      }
      else if ( pclButton.isSelected() ) {
        printOptions.outputType = 5;
      }
      else if ( csvButton.isSelected() ) {
        printOptions.outputType = 7;
        // The header and totals choices are read only for CSV; other types keep the PrintOptions
        // defaults.
        printOptions.includeHeaders = includeHeaders.isSelected();
        printOptions.includeTotals = includeTotals.isSelected();
      }
      else if ( formattedButton.isSelected() ) {
        printOptions.outputType = 8;
      }
      else {
        // The only remaining button in the group is screen preview.
        printOptions.outputType = 6;   // screen preview
      }
      editDialog.dispose();
    }
    else {   // cancelButton
      editDialog.dispose();
    }
  }
}
