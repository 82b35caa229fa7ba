package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class implements a simple wizard dialog.
 */
public abstract class WizardDialog extends JDialog {
    
    ////////////////////////////////////////////////////////////////////////////
    //                                Fields                                  //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * The <code>topPane</code> field contains the top container of the dialog.
     */
    protected JPanel topPane;

    /**
     * The <code>contentPane</code> field contains the content of the dialog
     * panel.
     */
    protected Container contentPane;

    /**
     * The <code>prevBtn</code> field contains the previous button.
     */
    protected JButton prevBtn;

    /**
     * The <code>nextBtn</code> field contains the next button.
     */
    protected JButton nextBtn;

    /**
     * The <code>applyBtn</code> field contains the apply button.
     */
    protected JButton applyBtn;

    /**
     * The <code>cancelBtn</code> field contains the cancel button.
     */
    protected JButton cancelBtn;

    /**
     * The <code>helpBtn</code> field contains the help button.
     */
    protected JButton helpBtn;

    /**
     * The <code>helpFile</code> field contains the file path of the help
     * context.
     */
    protected String helpFile;


    ////////////////////////////////////////////////////////////////////////////
    //                              Constructors                              //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * This is a constructor for the <code>WizardDialog</code> class. By default
     * it creates a modal dialog.
     * 
     * @param parent
     *            a reference to the Frame containing this dialog.
     * @param title
     *            the title for the dialog.
     */
    public WizardDialog(Frame parent, String title) {
        // Delegates with withApply set to false, so a dialog built this way never shows an Apply
        // button.
        this(parent, title, true, false);
    }

    /**
     * This is a constructor for the <code>WizardDialog</code> class. By default
     * it creates a wizard dialog without the apply button.
     * 
     * @param parent
     *            a reference to the Frame containing this dialog.
     * @param title
     *            the title for the dialog.
     * @param modal
     *            of <b>true</b> it creates a modal dialog, of <b>false</b> a
     *            non-modal dialog.
     */
    public WizardDialog(Frame parent, String title, boolean modal) {
        // The Apply button is left out, and the modality passed in also decides whether the top
        // pane goes to NORTH or CENTER in initialize.
        this(parent, title, modal, false);
    }

    /**
     * This is a constructor for the <code>WizardDialog</code> class.
     * 
     * @param parent
     *            a reference to the Dialog containing this dialog.
     * @param title
     *            the title for the dialog.
     * @param modal
     *            of <b>true</b> it creates a modal dialog, of <b>false</b> a
     *            non-modal dialog.
     * @param withApply
     *            of <b>true</b> it creates also an Apply button.
     */
    public WizardDialog(JDialog parent, String title, boolean modal,
            boolean withApply) {
        super(parent, title, modal);

        // The parent constructor has to run first, because initialize calls getContentPane on the
        // dialog that it has set up.
        initialize(modal, withApply);
    }

    /**
     * This is a constructor for the <code>WizardDialog</code> class.
     * 
     * @param parent
     *            a reference to the Frame containing this dialog.
     * @param title
     *            the title for the dialog.
     * @param modal
     *            of <b>true</b> it creates a modal dialog, of <b>false</b> a
     *            non-modal dialog.
     * @param withApply
     *            of <b>true</b> it creates also an Apply button.
     */
    public WizardDialog(Frame parent, String title, boolean modal,
            boolean withApply) {
        super(parent, title, modal);

        // This does the same setup as the JDialog-parent constructor; only the kind of owner
        // differs.
        initialize(modal, withApply);
    }

    /**
     * This method initializes the GUI components.
     * 
     * @param isModalFlag
     *            of true if it is a modal dialog, otherwise false.
     * @param withApply
     *            of true if apply button is expected.
     */
    private void initialize(boolean isModalFlag, boolean withApply) {
        // variables initialization
        topPane = new JPanel();
        // This is cleared here and assigned from getContentPane near the end of initialize, so it
        // stays null until the layout is built.
        contentPane = null;
        prevBtn = new JButton(GuiUtil.getString("LABEL_PREVIOUS"));
        nextBtn = new JButton(GuiUtil.getString("LABEL_NEXT"));
        // The Apply button is always created, even when withApply is false, so applyBtn is never
        // null; it is only wired to a listener and added to the panel when withApply is true.
        applyBtn = new JButton(GuiUtil.getString("LABEL_APPLY"));
        cancelBtn = new JButton(GuiUtil.getString("LABEL_CANCEL"));
        helpBtn = new JButton(MessageLog.getMessageNoID("GUI0072L"));
        // This is the default help topic, which subclasses may replace; the help handler shown
        // here does not read it.
        helpFile = "notopic.html";

        // action handlers
        // Previous button
        prevBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                prev();
            }
        });

        // Next button
        nextBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                next();
            }
        });

        // Apply button
        if (withApply) {
            // Without this guard the button would not be added to the panel anyway, but skipping
            // the listener keeps apply unreachable in dialogs that have no Apply button.
            applyBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    apply();
                }
            });
        }

        // Cancel button
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });

        // Help button
        helpBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                help();
            }
        });

        // components packaging
        // context area
        topPane.setLayout(new BoxLayout(topPane, BoxLayout.Y_AXIS));
        // The outer empty border adds 20 pixels on top and 10 on the other sides outside the
        // etched frame, so a subclass adding step content to topPane gets a framed, inset area.
        topPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEmptyBorder(20, 10, 10, 10), BorderFactory
                .createEtchedBorder()));

        // button area
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 5));
        // The leading glue absorbs the spare width, which pushes every button to the right edge of
        // the panel.
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(prevBtn);
        buttonPanel.add(nextBtn);
        // Previous and Next sit next to each other with no gap; a 10-pixel strut then separates
        // them from Apply or Cancel.
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        if (withApply) {
            buttonPanel.add(applyBtn);
            buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        }
        buttonPanel.add(cancelBtn);
        // This trailing strut, together with the 5-pixel right border, leaves 15 pixels between
        // Cancel and the right edge.
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        // dialog area
        contentPane = getContentPane();
        // In a modal dialog the top pane keeps its preferred height at the top. In a non-modal
        // dialog it fills the remaining space as the dialog is resized.
        if (isModalFlag) {
            contentPane.add(topPane, BorderLayout.NORTH);
        } else {
            contentPane.add(topPane, BorderLayout.CENTER);
        }
        // Wrapping the button row in a scroll pane keeps the buttons reachable if the dialog is
        // narrower than the row.
        javax.swing.JScrollPane buttonScrollPane = new JScrollPane(buttonPanel);
        contentPane.add(buttonScrollPane, BorderLayout.SOUTH);
    }

    ////////////////////////////////////////////////////////////////////////////
    //                             Button Handlers                            //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * This abstract method is called when the Previous button is clicked and
     * has to be implemented by child classes.
     */
    protected abstract void prev();

    /**
     * This abstract method is called when the Next button is clicked and has to
     * be implemented by child classes.
     */
    protected abstract void next();

    /**
     * This method is called when the Apply button is clicked and can be
     * implemented by child classes.
     */
    protected void apply() {
    }

    /**
     * This method is called when the Cancel button is clicked and can be
     * implemented by child classes.
     */
    protected void cancel() {
        // This only hides the dialog and does not dispose it. Subclasses that override this method
        // must hide or dispose the dialog themselves, or Cancel will leave it open.
        setVisible(false);
    }

    /**
     * This method is called when the Help button is clicked.
     */
    private void help() {
    }

    ////////////////////////////////////////////////////////////////////////////
    //                             Public Methods                             //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Sets the size of the dialog and positions it relative to the parent.
     * 
     * @param width
     *            the width of the dialog.
     * @param height
     *            the height of the dialog.
     */
    public void setSize(int width, int height) {
        // Every size change also re-centres the dialog on its parent, so calling this after the
        // user has moved the dialog moves it back.
        super.setSize(width, height);
        setLocationRelativeTo(getParent());
    }

    /**
     * This method sets the status of the Previous button.
     * 
     * @param enabledFlag
     *            of <b>true</b> the Previous button is enabled.
     */
    public void setPrev(boolean enabledFlag) {
        // This only changes the enabled state; a disabled button fires no action, so prev is not
        // called while it is off.
        this.prevBtn.setEnabled(enabledFlag);
    }

    /**
     * This method sets the status of the Next button.
     * 
     * @param enabledFlag
     *            of <b>true</b> the Next button is enabled.
     */
    public void setNext(boolean enabledFlag) {
        this.nextBtn.setEnabled(enabledFlag);
    }

    /**
     * This method sets the text of the Next button.
     * 
     * @param nextText
     *            the text to be shown in the Next button.
     */
    public void setNextText(String nextText) {
        this.nextBtn.setText(nextText);
    }

}
