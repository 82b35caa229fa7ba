package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A GUI component for editing TStorm batch file masks.
 */

public class FileMaskEditor implements ListSelectionListener {

    // layout variables

    GridBagConstraints gbcRegular = new GridBagConstraints();
    GridBagConstraints gbcDown = new GridBagConstraints();
    GridBagConstraints gbcIndent = new GridBagConstraints();

    Insets insetA = new Insets(0, 5, 0, 0), insetB = new Insets(4, 5, 0, 0), insetC = new Insets(0, 25, 0, 0);

    // user interface bits

    JTextField fileMaskField;
    SizeLimitedDocument document;
    JList keywordList;

    // working variables

    String[] keywords;
    int maskSize;

    // constants

    static final String FILE_MASK_TITLE = MessageLog.getMessageNoID("STG5148L");
    static final String FILE_MASK_LABEL = MessageLog.getMessageNoID("STG5153L");
    static final String KEY_WORD_LABEL = MessageLog.getMessageNoID("GUI0163L");

    /**
     * Constructor.
     * 
     * @param maskSize
     *            the maximum size (in characters) for the file mask
     */

    public FileMaskEditor(int maskSize) {
        this.maskSize = maskSize;
        keywords = BatchReport.messageText;
    }

    /**
     * Builds the file mask panel.
     */

    public JPanel build() {
        JPanel panel = GuiMain.getTitledBorderedPanel(FILE_MASK_TITLE);

        gbcRegular.anchor = GridBagConstraints.WEST;
        gbcRegular.gridwidth = GridBagConstraints.REMAINDER;
        gbcRegular.insets = insetA;

        gbcDown.anchor = GridBagConstraints.WEST;
        gbcDown.gridwidth = GridBagConstraints.REMAINDER;
        gbcDown.insets = insetB;

        gbcIndent.anchor = GridBagConstraints.WEST;
        gbcIndent.gridwidth = GridBagConstraints.REMAINDER;
        gbcIndent.insets = insetC;

        JLabel fileMaskLabel = new JLabel(FILE_MASK_LABEL);
        fileMaskField = TTextField.newTTextField(40, false);
        GuiUtil.setAccessibleLabel(fileMaskLabel, fileMaskField, "MNEMONIC_FILEMASK", FILE_MASK_LABEL, "DESCRIPTION__FILEMASK");

        // This document caps the typed text at maskSize characters.
        document = new SizeLimitedDocument(maskSize, false);
        fileMaskField.setDocument(document);

        panel.add(fileMaskLabel, gbcRegular);
        panel.add(fileMaskField, gbcDown);

        JLabel keywordLabel = new JLabel(KEY_WORD_LABEL);
        keywordList = new JList(keywords);

        panel.add(keywordLabel, gbcDown);
        panel.add(keywordList, gbcDown);

        GuiMain.completePanel(panel);

        keywordList.addListSelectionListener(this);

        return panel;
    }

    /**
     * Sets the file mask text
     * 
     * If the file mask is null, sets it to a good default.
     */

    public void setData(String text) {
        if (text == null) {
            // The default mask joins keywords 0, 1 and 3 with dots, so keywords must hold at least
            // four entries.
            String def = keywords[0] + "." + keywords[1] + "." + keywords[3];
            fileMaskField.setText(def);
        } else
            fileMaskField.setText(text);
    }

    /**
     * Gets the file mask text.
     */

    public String getData() {
        return fileMaskField.getText();
    }

    /**
     * Validates the new fileMask text.
     * 
     * If the text is not valid throws a GeneralException with an appropriate
     * message.
     */

    public void validateData(String text) throws GeneralException {
        // Every "{" must have a later "}", and the text between them, braces included, must
        // exactly equal one entry of keywords. Nested or unmatched braces are rejected here.
        String errMessage, s;
        int ix = 0, ix2 = 0, j;

        // An empty or null mask is always rejected before any keyword scan.
        if (text == null || text.length() == 0) {
            errMessage = MessageLog.getMessageNoTS("STG5159E");
            throw new GeneralException(errMessage);
        }

        // search for keywords in the file mask
        // keywords are recognized only if enclosed in {}

        ix = text.indexOf("{");
        while (ix >= 0) {
            ix2 = text.indexOf("}", ix);
            // indexOf returns -1 when no "}" follows the "{", which fails this test. A "}" can
            // never be at index 0 here, because the search starts at the "{".
            if (ix2 < 1) {
                errMessage = MessageLog.getMessageNoTS("STG5168L");
                throw new GeneralException(errMessage);
            }
            // This step puts the end past the "}" so the substring includes it. For example, "{a}"
            // at 0 gives ix2 = 3.
            ix2++;
            s = text.substring(ix, ix2);

            // search that s is a key word

            for (j = 0; j < keywords.length; j++) {
                if (s.equals(keywords[j]))
                    break;
            }
            if (j >= keywords.length) {
                Object[] args = { s };
                errMessage = MessageLog.getMessageNoTS("STG5169L", args);
                throw new GeneralException(errMessage);
            }
            // The search resumes after the closing brace, so text outside braces is never checked.
            ix = text.indexOf("{", ix2);
        }
    }

    /**
     * This is a ListSelectionListener.
     * 
     * Public because implements an interface, not to be called from the outside
     * world.
     */

    public void valueChanged(ListSelectionEvent e) {
        int selection, cursor;
        String fileMask, bit;

        selection = keywordList.getSelectedIndex();

        // Only settled, real selections insert a keyword. Intermediate drag events and the -1
        // "nothing selected" index are ignored.
        if (!e.getValueIsAdjusting() && selection > -1) {

            cursor = fileMaskField.getCaretPosition();

            fileMask = fileMaskField.getText();

            // An empty field takes the keyword as it is, without the length check against
            // maskSize.
            if (fileMask.length() < 1) {
                fileMaskField.setText(keywords[selection]);
            } else {
                // The keyword is inserted at the caret. For example, "ab" with the caret at 1 and
                // keyword "K" gives "aKb".
                bit = fileMask.substring(0, cursor) + keywords[selection] + fileMask.substring(cursor);

                // if the selection size is over the limit, we just don't
                // accept it
                // the cursor can actually be anywhere in the file mask, so the
                // selected keyword can be anywhere too

                if (bit.length() <= maskSize)
                    fileMaskField.setText(bit);
            }
            // The selection is cleared so that the same keyword can be picked again. Clearing it
            // fires this listener with index -1, which the guard above ignores.
            keywordList.removeSelectionInterval(0, keywords.length - 1);
            fileMaskField.requestFocus();
        }
    }
}
