/*
 * Provides a Swing settings editor for the quota e-mail address rule, shown in a read-only text
 * area as components joined by " + ". The text area mirrors a singly linked list of LinkedInteger
 * pieces, each holding that piece's character count in the document. deletePieces and addAfter
 * always change the list and the document together, and caretUpdate snaps any selection to whole
 * pieces. The add buttons open a popup menu whose items insert a source name directly or through
 * the modal SubstringDialog or LiteralDialog, and Edit parses the selected piece and reopens its
 * dialog. getComponent must run before the other methods because it builds the widgets and loads
 * the list; getData then writes the text back and validate rejects it when empty.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.EmailAddressFactory;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SelfEffacingPopup;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Editor panel for quota e-mail address substitution rules.
 */

public class QuotaEmailRulesEditor implements CaretListener, MouseListener, ActionListener, SettingsEditor
{
    /**
     * Display names indexed by an EmailAddressFactory sourceType of 0 to 2; sourceType 3 is a
     * literal and has no entry here. Index 0 backs USERNAME_ACTION, 1 LASTNAME_ACTION and 2
     * FIRSTNAME_ACTION.
     */
    private static final String[] sourceNames = {
                                                 MessageLog.getMessageNoID("STG6074L"),
                                                 MessageLog.getMessageNoID("STG6076L"),
                                                 MessageLog.getMessageNoID("STG6075L")
    };

    /**
     * Localized prefix for substring pieces; caretUpdate also tests a piece's text against it to
     * decide whether the piece can be edited.
     */
    private static final String SUBSTRING = MessageLog.getMessageNoID("STG6079L");

    /**
     * Each action char becomes a one-character action command string, and actionPerformed
     * dispatches on that first character.
     */
    private static final char EDIT_ACTION     = 'E';
    private static final char DELETE_ACTION   = 'D';
    private static final char USERNAME_ACTION = 'U';
    private static final char LASTNAME_ACTION = 'L';
    private static final char FIRSTNAME_ACTION = 'F';
    private static final char SUBSTRING_ACTION = 'S';
    private static final char LITERAL_ACTION = 'T';

    /**
     * Head of the piece list, null when there are no pieces. The head's value is its own text
     * length, while every later piece's value also counts its leading " + " (3 chars), so the
     * values sum to the document length; for "A + BB" they are 1 and 5.
     */
    private LinkedInteger headPiece;
    /**
     * First selected piece, or null when nothing is selected; nSelected counts the run of pieces
     * from here.
     */
    private LinkedInteger selectionStart;
    private int nSelected;
    private int selectedPos; // Meaningful only if exactly one piece is selected
    private JTextArea textArea;
	private Document document;
    /**
     * Set while this class changes the document or the selection itself, so caretUpdate ignores
     * the caret events those changes fire.
     */
    private boolean adjustingSelection;
    private JButton addAfterButton;
    private JButton addBeforeButton;
    private JButton editButton;
    private JButton deleteButton;
    private SelfEffacingPopup menu;
    /**
     * The add button whose press opened the popup menu; null while edit() is replacing a piece,
     * which is how disposeOfText tells adding from replacing.
     */
    private JButton triggeredPopup;

    /**
     * Deletes n pieces starting with the indicated piece.
     * @param first the first piece to delete
     * @param nToDelete the number of pieces to delete
     * @param pPos if not null, receives the document position of the deletion
     * @return the previous piece; may be null
     */
     private LinkedInteger deletePieces(LinkedInteger first, int nToDelete, MutableInteger pPos)
    {
        // Sums the lengths of up to nToDelete pieces and leaves next on the first piece kept. For
        // "A + BB + C" (1, 5, 4), deleting the middle piece removes 5 chars at offset 1 and gives
        // "A + C".
        int nCharsDeleted = 0;
        LinkedInteger next;

		for (next = first; nToDelete > 0 && next != null; next = next.next, nToDelete--) {
			nCharsDeleted += next.value;
        }

        LinkedInteger before = headPiece;
        int pos;

        // When the head goes, no separator precedes the deleted text, so the separator in front of
        // the new head is removed too. Deleting "A" from "A + BB + C" removes 1 + 3 chars at 0,
        // and the new head's value drops from 5 to 2.
        if (first == before)
        {
            headPiece = next;
            before = null;
            pos = 0;

            if (next != null)
            {
                // The new head piece loses its leading " + "
                next.value -= 3;
                nCharsDeleted += 3;
            }
		} else {
            // pos is the start of first, which includes first's leading " + ", so removing the
            // summed lengths takes the separator along and leaves the following pieces' separators
            // in place.
            pos = before.value;

			while (before.next != first) {
				pos += (before = before.next).value;
            }

            before.next = next;
        }

        // The removal moves the caret; without the flag caretUpdate would rebuild the selection
        // from the half-updated state.
        adjustingSelection = true;

        try
        {
			document.remove(pos, nCharsDeleted);
        }
        catch (BadLocationException e)
        {
            // Eat it
        }

        adjustingSelection = false;

        if (pPos != null)
        {
            pPos.value = pos;
        }

		// The returned predecessor, together with pPos, lets disposeOfText insert a replacement
		// exactly where the deleted pieces were.
		return before;
    }

    /**
     * Adds a piece, adjusting the document.
     * @param where the preceding piece; if null, the new piece is added to
     *        the head of the list
     * @param text the text to add
     * @return a reference to the added piece
     */
    private LinkedInteger addAfter(LinkedInteger where, String text,
							   MutableInteger pPos)
    {
        // Uses pPos when given (an offset already known to the caller); otherwise head inserts go
        // at 0 and other inserts at the end offset of where, found by summing values from the head
        // through where.
        final boolean atHead = (where == null);
        int pos;

        if (pPos != null)
        {
            pos = pPos.value;
        }
        else if (atHead)
        {
            pos = 0;
        }
        else
        {
            LinkedInteger before = headPiece;

            pos = before.value;

            while (before != where)
            {
                before = before.next;
                pos += before.value;
            }
        }

        int length = text.length();

        adjustingSelection = true;

        try
        {
            // At the head the new text takes offset 0 without a separator, and the old head gains
            // a " + " in front, so its value grows by 3 to keep the sums matching the document.
            if (atHead)
            {
                document.insertString(0, text, null);

                if (headPiece != null)
                {
                    headPiece.value += 3;

                    document.insertString(length, " + ", null);
                }
            }
            else
            {
                // Elsewhere the separator goes first and belongs to the new piece, so its stored
                // length is the text length plus 3.
                document.insertString(pos, " + ", null);

                length += 3;
                pos += 3;

                document.insertString(pos, text, null);
            }
        }
		catch (BadLocationException e)
		{
            // Eat it
        }

        adjustingSelection = false;

        // The list is linked only after the document edits, so the insertion offset above is
        // computed from the list as it was before this piece existed.
        LinkedInteger piece = new LinkedInteger(length);

        if (atHead)
        {
            piece.next = headPiece;
            headPiece = piece;
        }
        else
        {
            piece.next = where.next;

            where.next = piece;
        }

        return piece;
    }

    /**
     * Clears the text selection.
     */
    private void clearSelection()
    {
        // Collapsing the caret to 0 would otherwise reach caretUpdate and select the first piece
        // again.
        adjustingSelection = true;
        selectionStart = null;
        nSelected = 0;
        selectedPos = 0;

        editButton.setEnabled(false);
        deleteButton.setEnabled(false);

        textArea.setSelectionStart(0);
        textArea.setSelectionEnd(0);

        adjustingSelection = false;
    }

    /**
     * Finds the predecessor of the first selected piece; with no selection, or when the head is
     * selected, where stays null and the text goes in at the head.
     */
    private void addBeforeSelection(String text)
    {
        LinkedInteger where = null;

        // Not some edge-of-range condition...
        if (headPiece != null && selectionStart != null &&
            selectionStart != headPiece)
        {
            where = headPiece;

            while (where.next != selectionStart)
            {
                where = where.next;
            }
        }

        addAfter(where, text, null);
        clearSelection();
    }

    /**
     * Adds after the last selected piece, walking nSelected - 1 links from selectionStart; with no
     * selection it appends after the tail, and on an empty list where stays null so addAfter
     * starts the list.
     */
    private void addAfterSelection(String text)
    {
        LinkedInteger where = selectionStart;

        if (where != null)
        {
            for (int i = 1; i < nSelected; i++)
            {
                where = where.next;
            }
        }
        else
        {
            where = headPiece;

            if (where != null)
            {
                while (where.next != null)
                {
                    where = where.next;
                }
            }
        }

        addAfter(where, text, null);
        clearSelection();
    }

    /**
     * Both the list and the document shrink by the selected pieces; nothing happens when no piece
     * is selected.
     */
    private void deleteSelection()
    {
        if (selectionStart == null)
        {
            return;
        }

        deletePieces(selectionStart, nSelected, null);

        clearSelection();
    }

    /**
     * Builds the display and rule text for one factory node; the same format is written back by
     * getData and parsed again by edit().
     */
    private static String represent(EmailAddressFactory component)
    {
        short sourceType = component.sourceType;
        String s;

        // Type 3 is a literal shown in double quotes; LiteralDialog refuses quotes inside the
        // value, so the first and last chars are the delimiters.
        if (sourceType == 3)
        {
            s = '"' + component.literal + '"';
        }
        else
        {
            s = sourceNames[sourceType];
        }

        if (component.substring)
        {
            StringBuffer buf = new StringBuffer(30);

            buf.append(SUBSTRING);
            buf.append("(");
            buf.append(s);
            buf.append(", ");
            buf.append(Integer.toString(component.substringStart));

            // Short.MAX_VALUE means the substring runs to the end, so the end index is left out:
            // start 2 with that end gives the prefix then "(name, 2)".
            if (component.substringEnd != Short.MAX_VALUE)
            {
                buf.append(", ");
                buf.append(Integer.toString(component.substringEnd));
            }

            buf.append(')');

            s = buf.toString();
        }

        return s;
    }

    /**
     * Modal dialog that picks a source and a character range by selecting a span in a ruler of
     * index digits, and builds the matching substring rule text.
     */
    private static class SubstringDialog implements CaretListener, ActionListener, ItemListener
    {
        /**
         * Length of the index ruler; start and end are clamped to it, and an end equal to it is
         * written as open-ended.
         */
        private static final int MAX_CHARS = 30;

		private JDialog dialog;
        private int start;
        private int end;
        private JTextArea range;
        private JButton cancelButton;
        private String generated;
        private JComboBox combo;
        private JLabel generatedLabel;
        private boolean adjusting;
        private boolean accepted = false;

        /**
         * Restores the stored range in the ruler under the adjusting flag so caretUpdate does not
         * treat it as a user change.
         */
        private void setSelection()
        {
            adjusting = true;

            range.setSelectionStart(start);
            range.setSelectionEnd(end);

            adjusting = false;
        }

        /**
         * Rebuilds the rule text from the chosen source and range and shows it in generatedLabel.
         * The end index is dropped when end is 30 or more, so the default open end (clamped to 30)
         * stays open-ended.
         */
        private void generate()
        {
            int source = combo.getSelectedIndex();

            StringBuffer buf = new StringBuffer(30);

            buf.append(SUBSTRING);
            buf.append("(");
            buf.append(sourceNames[source]);
            buf.append(", ");
            buf.append(Integer.toString(start));

            if (end < MAX_CHARS)
            {
                buf.append(", ");
                buf.append(Integer.toString(end));
            }

            buf.append(')');

            generated = buf.toString();

            generatedLabel.setText(generated);
        }

        /**
         * Any range stored with node is clamped to the ruler before it is shown; the combo starts
         * on node's sourceType, which must be 0 to 2.
         */
        public SubstringDialog(EmailAddressFactory node)
        {
            start = node.substringStart;
            end = node.substringEnd;

            combo = new TComboBox();

            String name = "";
            String description = "";

            // The combo's accessible name and description are the source names joined together.
            for (int i = 0; i < sourceNames.length; ++i)
            {
                combo.addItem(sourceNames[i]);

                name = name + sourceNames[i];
                description = description + sourceNames[i];
            }

            combo.setSelectedIndex(node.sourceType);
            combo.addItemListener(this);
            GuiUtil.setAccessible(combo, name, description);
            
            String s = MessageLog.getMessageNoID("STG3228T");
            
			dialog = new JDialog(GuiMain.pGuiMain, s, true);
            GuiUtil.setAccessible(GuiMain.pGuiMain, s, s);

            JRootPane rootPane = dialog.getRootPane();
			Container pane = rootPane.getContentPane();

            // Index ruler: repeating digits 0-9
            char[] charArray = new char[MAX_CHARS];
            // Ruler text is "0123456789" repeated to 30 chars, so a selected span's offsets are
            // the substring's indices.
            char j = '0';

            for (int i = 0; i < charArray.length; i++)
            {
                charArray[i] = j++;

                if (j > '9')
                {
                    j = '0';
                }
            }

            s = new String(charArray);

            range = new JTextArea(s);
            range.setEditable(false);
            range.setBackground(pane.getBackground());
            GuiUtil.setAccessible(range, s, s);

            if (start > MAX_CHARS)
            {
                start = MAX_CHARS;
            }

            if (end > MAX_CHARS)
            {
                end = MAX_CHARS;
            }

            setSelection();
            range.addCaretListener(this);

            s = MessageLog.getMessageNoID("GUI0113L");
            JButton okButton = new JButton(s);
            okButton.addActionListener(this);
            GuiUtil.setAccessible(okButton, s, s);

            s = MessageLog.getMessageNoID("GUI0114L");
            cancelButton = new JButton(s);
            cancelButton.addActionListener(this);
            GuiUtil.setAccessible(cancelButton, s, s);

            s = MessageLog.getMessageNoID("STG3229L");
            JLabel label = new JLabel(s);
            JComponent panel = new JPanel();
            GuiUtil.setAccessibleLabel(label, combo, "MNEMONIC_SUBSTRING", s, s);

            panel.add(label);
            panel.add(combo);

            pane.setLayout(new GridBagLayout());

			GridBagConstraints c = new GridBagConstraints();
			c.insets.top = 4;
			c.insets.left = 6;
            c.insets.right = 6;
            c.weightx = 1.0;
            c.gridwidth = GridBagConstraints.REMAINDER;

            pane.add(panel, c);

            s = ' ' + MessageLog.getMessageNoID("STG3230L");
            label = new JLabel(s);
            panel = new JPanel(new BorderLayout());

            Component strut = Box.createHorizontalStrut(3);

            panel.add(label, BorderLayout.NORTH);
            panel.add(strut, BorderLayout.WEST);
            panel.add(range, BorderLayout.CENTER);
            strut = Box.createHorizontalStrut(3);
            panel.add(strut, BorderLayout.EAST);
			panel.setBorder(GuiMain.getBorder());

            c.insets.top = 14;
            c.weightx = 0.0;

            pane.add(panel, c);

            generatedLabel = new JLabel();

            // generatedLabel must exist before this call, which fills it with the initial rule
            // text.
            generate();

			c.weighty = 1.0;
            c.insets.bottom = 15;
            c.anchor = GridBagConstraints.NORTH;

            pane.add(generatedLabel, c);

			panel = new JPanel();
			panel.add(okButton);
			panel.add(cancelButton);

            c.insets.bottom = 10;
            c.insets.top = 0;
            c.weighty = 0.0;
            c.insets.right = c.insets.bottom;
            c.gridheight = GridBagConstraints.REMAINDER;

			pane.add(panel, c);
            rootPane.setDefaultButton(okButton);
        }

        /**
         * show() blocks because the dialog is modal. The result is the final text, or null unless
         * OK was pressed.
         */
        public String getData()
        {
			dialog.pack();
			GuiUtil.centerDialog(dialog);
			dialog.show();

            return accepted ? generated : null;
        }

        /**
         * Clicking without dragging collapses the ruler selection; the stored range is then shown
         * again, so a range is always visible and start stays below end.
         */
        public void caretUpdate(CaretEvent event)
        {
            if (adjusting)
            {
                return;
            }

            int low = event.getMark();
            int high = event.getDot();

            if (low > high)
            {
                int temp = low;

                low = high;
                high = temp;
            }

			if (low == high) // I.e., no selection
			{
                setSelection();
			}
			else
			{
	            start = low;
    	        end = high;
        	    generate();
            }
        }

        /**
         * Any button other than Cancel (the OK button) accepts. Closing the window by other means
         * leaves accepted false, so getData returns null.
         */
        public void actionPerformed(ActionEvent event)
        {
            if (event.getSource() == cancelButton)
            {
                generated = null;
            }

            accepted = event.getSource() != cancelButton;

            dialog.dispose();
        }

        /**
         * A new source rebuilds the text from the current range and re-highlights it in the ruler.
         */
        public void itemStateChanged(ItemEvent event)
        {
            generate();
            setSelection();
        }
    }

    /**
     * Modal dialog class that accepts a literal string value.
     */

    private static class LiteralDialog extends SizeLimitedDocument implements ActionListener
    {
		private JDialog dialog;
        private JTextField field;
        private boolean accepted = false;
        private JButton okButton;

        public LiteralDialog(String text)
        {
			// The dialog is itself the field's document, so its insertString override filters
			// every edit of the field.
			super(200, false);

            field = TTextField.newTTextField(this, text, 10, true);
            GuiUtil.setAccessible(field, text, text);

            String s = MessageLog.getMessageNoID("STG3231T");
            dialog = new JDialog(GuiMain.pGuiMain, s, true);
            GuiUtil.setAccessible(GuiMain.pGuiMain, s, s);

            JRootPane rootPane = dialog.getRootPane();
			Container pane = rootPane.getContentPane();
			pane.setLayout(new GridBagLayout());

			GridBagConstraints c = new GridBagConstraints();
			c.insets.top = c.insets.left = c.insets.right = c.insets.bottom = 6;
            c.weightx = 1.0;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.gridwidth = GridBagConstraints.REMAINDER;

            pane.add(field, c);

            s = MessageLog.getMessageNoID("GUI0113L");
            okButton = new JButton(s);
            okButton.addActionListener(this);
            GuiUtil.setAccessible(okButton, s, s);

            s = MessageLog.getMessageNoID("GUI0114L");
            JButton cancelButton = new JButton(s);
            cancelButton.addActionListener(this);
            GuiUtil.setAccessible(cancelButton, s, s);

            Container panel = new JPanel();
            panel.add(okButton);
            panel.add(cancelButton);

            c.weightx = 0.0;
            c.weighty = 1.0;
            c.fill = GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.SOUTH;
            c.gridheight = GridBagConstraints.REMAINDER;

            pane.add(panel, c);
            rootPane.setDefaultButton(okButton);
        }

        /**
         * Blocks on the modal dialog, then returns the field text wrapped in double quotes, or
         * null unless OK was pressed.
         */
        public String getData()
        {
			dialog.pack();
			GuiUtil.centerDialog(dialog);
			dialog.show();

            String result;

            if (accepted)
            {
                result = '"' + field.getText() + '"';
            }
            else
            {
                result = null;
            }

            return result;
        }

        // Double quotes are not allowed inside a literal
        public void insertString(int offset, String s, AttributeSet attrs) throws BadLocationException
        {
            // Any inserted string containing a quote is refused whole with a beep, including
            // pasted text.
            if (s.indexOf('"') < 0)
            {
                super.insertString(offset, s, attrs);
            }
            else
            {
                Toolkit.getDefaultToolkit().beep();
            }
        }

        public void actionPerformed(ActionEvent event)
        {
            accepted = event.getSource() == okButton;

            dialog.dispose();
        }
    }

    /**
     * Picks the side from the button that opened the popup menu.
     */
    private void addBeforeOrAfterSelection(String text)
    {
        if (triggeredPopup == addAfterButton)
        {
            addAfterSelection(text);
        }
        else
        {
            addBeforeSelection(text);
        }
    }

    /**
     * After a popup menu choice the text is added beside the selection; after edit() the selected
     * pieces are deleted and the text is inserted at the returned predecessor and offset, so it
     * takes the same position.
     */
    private void disposeOfText(String text)
    {
        if (triggeredPopup != null)
        {
            addBeforeOrAfterSelection(text);
        }
        else
        {
            // Editing: replace the selected piece
            MutableInteger pos = new MutableInteger();
            LinkedInteger where = deletePieces(selectionStart, nSelected, pos);

            addAfter(where, text, pos);
            clearSelection();
        }
    }

    /**
     * A null node (from the popup menu, or a failed parse in edit) starts the dialog from a
     * default factory set to a substring over the whole value, from 0 to Short.MAX_VALUE.
     */
    private void handleSubstring(EmailAddressFactory node)
    {
        if (node == null)
        {
            node = EmailAddressFactory.makeDefaultFactory();
            node.substring = true;
            node.substringStart = 0;
            node.substringEnd = Short.MAX_VALUE;
        }

        SubstringDialog dialog = new SubstringDialog(node);
        String text = dialog.getData();

        if (text != null)
        {
            disposeOfText(text);
        }
    }

    /**
     * Any accepted value comes back quoted and goes through disposeOfText like a substring result.
     */
    private void handleLiteral(String value)
    {
        LiteralDialog dialog = new LiteralDialog(value);
        String text = dialog.getData();

        if (text != null)
        {
            disposeOfText(text);
        }
    }

    /**
     * Runs only when caretUpdate enabled Edit, which needs exactly one piece starting with a quote
     * or the substring prefix; triggeredPopup is cleared so disposeOfText replaces the piece
     * instead of adding.
     */
    private void edit()
    {
        triggeredPopup = null;

        String toParse = null;
        // A non-head piece's value includes its " + ", so 3 is subtracted; selectedPos, set by
        // caretUpdate, already points past that separator.
        int length = selectionStart.value;

        if (selectionStart != headPiece)
        {
            length -= 3;
        }

        try
        {
			toParse = document.getText(selectedPos, length);
        }
        catch (BadLocationException e)
        {
            // Eat it
        }

        // The quotes are stripped before the literal goes back into LiteralDialog, which adds them
        // again on OK.
        if (toParse.charAt(0) == '"') // Could do more checking here...
        {
            handleLiteral(toParse.substring(1, toParse.length() - 1));
        }
        else
        {
            // The piece text is parsed as a one-component rule through a temporary Settings. If
            // parsing fails the error is shown and node stays null, so handleSubstring falls back
            // to its default.
            EmailAddressFactory node = null;
            Settings se = new Settings();
            se.seEmailAddrRules = toParse;

            // The static factory field is cleared before getFactory, as getComponent also does.
            EmailAddressFactory.factory = null; // Major kludge
            
			try
			{
                node = EmailAddressFactory.getFactory(se);
			}
			catch (LocalizableException e)
			{
			    String s = e.getMessage().substring(MessageLog.TS_INDENT_LENGTH);
				GuiMain.displayErrorMessage(s);
			}
            
            handleSubstring(node);
        }
    }

    /**
     * Each menu item sends its one-char action command to this class's actionPerformed.
     */
    private void newMenuItem(String text, char[] actionCommand)
    {
        JMenuItem item = new JMenuItem(text);

        menu.add(item);
		item.setActionCommand(new String(actionCommand));
		item.addActionListener(this);
    }

    /**
     * Builds the widgets and loads the current rules into the piece list, so it must run before
     * the other methods use the text area, buttons or menu.
     */
    public JComponent getComponent(Settings settings)
    {
        // The text area is read-only; every change goes through the buttons and menu so the piece
        // list and document stay in step.
        textArea = new JTextArea(); // Init
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(GuiUtil.wrapAtWords());
        textArea.addCaretListener(this);
		document = textArea.getDocument();

        EmailAddressFactory factory;
        
        try
        {
            // If the stored rules fail to parse, the error is shown and the default factory is
            // loaded in their place.
            EmailAddressFactory.factory = null;
            factory = EmailAddressFactory.getFactory(settings);
        }
        catch (LocalizableException e)
        {
            String s = e.getMessage().substring(MessageLog.TS_INDENT_LENGTH);
            
            GuiMain.displayErrorMessage(s);
            factory = EmailAddressFactory.makeDefaultFactory();
        }

        // pos tracks the document end: the first addAfter call has a null where and inserts at 0;
        // each later one inserts at pos, and adding the new piece's length moves pos to the new
        // end.
        MutableInteger pos = new MutableInteger(0);
        LinkedInteger where = null;

        while (factory != null)
        {
            where = addAfter(where, represent(factory), pos);
            pos.value += where.value;
            factory = factory.next;
        }

        // One char array is reused for every action command; new String copies it each time, so
        // reusing it is harmless.
        char[] charArray = new char[1];
        String s = MessageLog.getMessageNoID("STG3232L");
        addAfterButton = new JButton(s);
        addAfterButton.addMouseListener(this);
        GuiUtil.setAccessible(addAfterButton, s, s);
        s = MessageLog.getMessageNoID("STG3223L");
        addBeforeButton = new JButton(s);
        addBeforeButton.addMouseListener(this);
        GuiUtil.setAccessible(addBeforeButton, s, s);

        s = MessageLog.getMessageNoID("GUI0046L");
        editButton = new JButton(s);
        editButton.setEnabled(false);
        GuiUtil.setAccessible(editButton, s, s);
        charArray[0] = EDIT_ACTION;
        editButton.setActionCommand(new String(charArray));
        editButton.addActionListener(this);

        s = MessageLog.getMessageNoID("GUI0106L");
        deleteButton = new JButton(s);
        deleteButton.setEnabled(false);
        charArray[0] = DELETE_ACTION;
		deleteButton.setActionCommand(new String(charArray));
		deleteButton.addActionListener(this);
		GuiUtil.setAccessible(deleteButton, s, s);
                    s = MessageLog.getMessageNoID("STG3224T");

		JComponent result = new JPanel(new GridBagLayout());

		JTextArea wrappingLabel = new JTextArea(s);
		wrappingLabel.setBorder(null);
		wrappingLabel.setBackground(result.getBackground());
		wrappingLabel.setRows(3);
		wrappingLabel.setEditable(false);
		wrappingLabel.setLineWrap(true);
		wrappingLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
		GuiUtil.setAccessible(wrappingLabel, s, s);

		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.WEST;
		c.insets.top = 4;
		c.insets.left = 6;
		c.insets.bottom = 3;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;

		result.add(wrappingLabel, c);

		JComponent subPanel = new JPanel(new GridBagLayout());
        subPanel.setBorder(GuiMain.getBorder());
		c.gridwidth = 1;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.insets.top = c.insets.bottom = 6;
        c.insets.left = 6;

		subPanel.add(addAfterButton, c);
		subPanel.add(addBeforeButton, c);
		subPanel.add(editButton, c);

		c.insets.right = 6;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;

		subPanel.add(deleteButton, c);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.0;
        c.gridheight = 1;
        c.insets.top = c.insets.bottom = 3;

		result.add(subPanel, c);

        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.insets.bottom = 6;

		result.add(textArea, c);

        // Items are added in the order username, first name, last name, literal, substring; each
        // one's command char picks the matching sourceNames entry in actionPerformed.
        menu = new SelfEffacingPopup();

        s = sourceNames[0];
		charArray[0] = USERNAME_ACTION;
		newMenuItem(s, charArray);

        s = sourceNames[2];
		charArray[0] = FIRSTNAME_ACTION;
		newMenuItem(s, charArray);

        s = sourceNames[1];
		charArray[0] = LASTNAME_ACTION;
		newMenuItem(s, charArray);

        s = MessageLog.getMessageNoID("STG3226L");
		charArray[0] = LITERAL_ACTION;
		newMenuItem(s, charArray);

        s = MessageLog.getMessageNoID("STG3227L");
		charArray[0] = SUBSTRING_ACTION;
		newMenuItem(s, charArray);

        return result;
    }

    /**
     * The displayed text is the rule string itself, pieces joined by " + ", in the form
     * getComponent and edit() parse.
     */
    public void getData(Settings settings)
    {
        settings.seEmailAddrRules = textArea.getText();
    }

    /**
     * Rejects an empty rule string, which results when every piece has been deleted.
     */
    public void validate(Settings settings) throws GeneralException
    {
        if (Util.isEmpty(settings.seEmailAddrRules))
        {
            String s = MessageLog.getMessageNoTS("STG3236E", null);
            throw new GeneralException(s);
        }
    }

    // Needed for SettingsEditor
    public void selectField(boolean visible)
    {
    }

    // Extends any text selection to cover whole pieces, and enables the
    // edit button only when a single literal or substring piece is selected.

	public void caretUpdate(CaretEvent event)
	{
		// With no pieces there is nothing to snap to, so only the selection state is reset.
		if (adjustingSelection)
		{
			return;
		}
        else if (headPiece == null)
        {
			selectionStart = null;
            nSelected = 0;

			return;
		}

		// The flag is set because setting the selection below fires this listener again.
		adjustingSelection = true;

		int low = event.getMark();
		int high = event.getDot();

        // May well be out of order
		if (low > high)
		{
			int temp = low;

			low = high;
			high = temp;
		}

        // Telescope down, in order to determine positions...
		int start = 0;

        // Walks to the piece holding low; the test is strict, so an offset equal to a piece's end
        // stays in that piece. In "A + BB + C" (1, 5, 4) a click at 3 gives start 1 on the " + BB"
        // piece.
        selectionStart = headPiece;

		while (low > start + selectionStart.value)
		{
            start += selectionStart.value;
			selectionStart = selectionStart.next;
		}

		// Even a plain click selects one whole piece; end then grows until it reaches high,
		// counting each extra piece in nSelected.
		nSelected = 1;

		LinkedInteger selectionEnd = selectionStart;
		int end = start + selectionEnd.value;

		while (high > end)
		{
			end += (selectionEnd = selectionEnd.next).value;
			nSelected++;
		}

        // Select whole pieces
		textArea.setSelectionStart(start);
        textArea.setSelectionEnd(end);

        // Any selected piece can be deleted, so Delete is enabled whenever this point is reached.
        deleteButton.setEnabled(true);

        boolean editable = false;

        if (nSelected == 1)
        {
            // Skips a non-head piece's " + " so the text checked, and selectedPos, start at the
            // piece's own text; in the example start becomes 4.
            if (start > 0) // Not first piece?
            {
                start += 3;
            }

            // The segment runs from the piece's text to the end of the document, but only its
            // first char and prefix are tested.
            int length = document.getLength() - start;

            if (length > 0)
            {
                String segment = null;

                try
                {
                    segment = document.getText(start, length);
                }
                catch (BadLocationException e)
                {
                  // Eat it
                }

                // Only literals and substring pieces are editable; plain source names have no
                // dialog.
                if (segment.charAt(0) == '"' || segment.startsWith(SUBSTRING))
                {
                    editable = true;
                    selectedPos = start;
                }
            }
        }

        editButton.setEnabled(editable);

		adjustingSelection = false;
	}

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    /**
     * Add buttons open the popup at the press point and record which button opened it; the button
     * source is what later decides before or after.
     */
    public void mousePressed(MouseEvent event)
    {
        Object obj = event.getSource();

        if (!(obj instanceof JButton))
		{
            return;
		}

        triggeredPopup = (JButton)obj;
        menu.show(triggeredPopup, event.getX(), event.getY());
    }

    /**
     * Dispatches on the first char of the action command, which comes from the Edit and Delete
     * buttons and the menu items.
     */
    public void actionPerformed(ActionEvent event)
    {
        boolean dismissPopup = false;
        String textToAdd = null;
        char cmd = event.getActionCommand().charAt(0);

        switch (cmd)
        {
            case DELETE_ACTION : deleteSelection();                              break;
            case EDIT_ACTION   : edit();                                         break;
            // Plain source names are added at once beside the selection on the side of the button
            // that opened the menu.
            case FIRSTNAME_ACTION  : textToAdd = sourceNames[2]; break;
            case LASTNAME_ACTION:  textToAdd = sourceNames[1];  break;
            // Substring and literal open a modal dialog first; the menu is dismissed once the
            // dialog has closed, whether or not it was accepted.
            case SUBSTRING_ACTION  : handleSubstring(null); dismissPopup = true; break;
            case LITERAL_ACTION : handleLiteral(null); dismissPopup = true;      break;
            case USERNAME_ACTION : textToAdd = sourceNames[0]; break;
        }

        if (textToAdd != null)
        {
            addBeforeOrAfterSelection(textToAdd);
        }

        if (dismissPopup)
        {
            menu.dismiss();
        }
    }
}
