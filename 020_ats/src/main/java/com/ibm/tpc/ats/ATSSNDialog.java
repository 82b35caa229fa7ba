package com.ibm.tpc.ats;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Dialog box to select a subsystem serial number. 
 */

public final class ATSSNDialog extends JDialog
{
    private static final long serialVersionUID = 1563757014823011428L;

    /** List of serial numbers for specified subsystem type. */
    private JList m_listSerialNumbers;

    /** Selected subsystem serial number. */
    private String m_sSerialNumber;

    /** Selected subsystem serial index. */
    private int m_sSerialIndex;

    /** Whether user clicked "Select." */
    private boolean m_bSelectionSuccessful = false;

    /**
     * Constructor.
     *
     * @param ownerComponent - the owner frame.
     */
    public ATSSNDialog(Frame ownerComponent, Vector list)
    {
        super(ownerComponent, "Select Serial Number", true);

        /* Create JList to show all available serial numbers for a selected storage subsystem */
        JPanel panelList = new JPanel(new ATSDialogLayout());
        panelList.setBorder(new CompoundBorder(
            new EtchedBorder(EtchedBorder.RAISED),
            new EmptyBorder(5, 5, 5, 5)));
       
        // The JList shows the Vector's elements as given.
        m_listSerialNumbers = new JList(list);
        m_listSerialNumbers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); 
        // The first entry is preselected, so Enter on an unchanged list picks it.
        m_listSerialNumbers.setSelectedIndex(0);
        JScrollPane scrollPane = new JScrollPane(m_listSerialNumbers);
        panelList.add(scrollPane);

        /* Create "Select" and "Cancel" buttons */
        JPanel panelButtons = 
            new JPanel(new ATSDialogLayout());
        panelButtons.setBorder(new EmptyBorder(10, 10, 10, 10));
        panelButtons.add(panelList);

        JButton selectButton = new JButton("Select");

        ActionListener lsnrSelect = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
               selectedItem();
            }
        };

        selectButton.addActionListener(lsnrSelect);
        // Enter is bound as the default button and as a window-wide key, so it selects even when
        // focus is in the list.
        getRootPane().setDefaultButton(selectButton);
        getRootPane().registerKeyboardAction(
            lsnrSelect,
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        panelButtons.add(selectButton);

        JButton cancelButton = new JButton("Cancel");

        ActionListener lsnrCancel = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
               // Cancel leaves the serial number null and succeeded() false.
               ATSSNDialog.this.dispose();
            }
        };

        cancelButton.addActionListener(lsnrCancel);
        MouseListener mouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
              // Double-clicking an entry selects it the same way as the Select button.
              if (e.getClickCount() == 2) {
                selectedItem();
              }
            }
          };
        m_listSerialNumbers.addMouseListener(mouseListener);
        getRootPane().registerKeyboardAction(
            lsnrCancel,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        panelButtons.add(cancelButton);

        getContentPane().add(panelButtons, BorderLayout.CENTER);
        pack();
        setResizable(false);
        setLocationRelativeTo( ownerComponent );
    }

    /**
     * Shared by the Select button, Enter and double-click. The cast assumes String elements. With
     * no selection, getSelectedValue returns null and trim throws, so the dialog stays open and
     * succeeded() stays false.
     */
    void selectedItem()
    {
        m_sSerialNumber = (String)m_listSerialNumbers.getSelectedValue();
        // The index points into the Vector passed to the constructor, letting callers map the
        // choice back to their own data.
        m_sSerialIndex = m_listSerialNumbers.getSelectedIndex();
        m_sSerialNumber = m_sSerialNumber.trim();
        m_bSelectionSuccessful = true;
        ATSSNDialog.this.dispose();
    }

    /**
     * Whether the parameter selection was successful. 
     *
     * @return true if the user clicked "Select." Otherwise, false.
     */
    public boolean succeeded()
    {
        return m_bSelectionSuccessful;
    }

    /**
     * Return the serial number selected by the user.
     *
     * @return the serial number selected by the user.
     */
    public String getSerialNumber()
    {
        return m_sSerialNumber;
    }

    /**
     * Return the serial number index selected by the user.
     *
     * @return the serial number index selected by the user.
     */
    public int getSerialIndex()
    {
        return m_sSerialIndex;
    }
}
