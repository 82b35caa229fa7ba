/*
 * Builds a Swing form that shows and edits one workload performance profile: I/O rate and average
 * transfer size, four sequential/random read/write percentages with a live total, and two cache
 * percentages. A caller may call addFootNote, then calls getComponent, which creates the controls
 * and then lays them out in a separate two-column GridBagLayout panel that it returns. After that,
 * populate fills the fields from a Planner_WorkloadProfile, and the getters parse the field text
 * back into numbers. The panel registers itself as key listener on its own fields to recolor the
 * percentage total and to warn about cache values outside 0 to 100.
 */
package com.ibm.tpc.gui.perf.disk.workload;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DecimalDocument;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.Document;

/**
 * This class builds GUI components for workload performance profile settings.
 */

public class WorkloadProfilePerformancePanel extends JPanel implements KeyListener {
    boolean isEditable = false;
    /**
     * Read only by buildControls to choose the transfer-size label text, so it must be set before
     * getComponent.
     */
    boolean addFootNote = false;

    private JLabel ioSubTitleLabel;
    private JLabel ioRateLabel;
    private JLabel avgXferSizeLabel;
    private JLabel rwSubTitleLabel;
    private JLabel footNote1Label;
    private JLabel srPercLabel;
    private JLabel swPercLabel;
    private JLabel rrPercLabel;
    private JLabel rwPercLabel;
    private JLabel rwTotalLabel;
    private JLabel cacheSubTitleLabel;
    private JLabel rrCacheHitLabel;
    private JLabel rwDestageLabel;

    private TTextField ioRateTF;
    private TTextField avgXferSizeTF;
    private TTextField srPercTF;
    private TTextField swPercTF;
    private TTextField rrPercTF;
    private TTextField rwPercTF;
    private TTextField rrCacheHitTF;
    private TTextField rwDestageTF;

    /**
     * Display-only sum of the four read/write percentages, rewritten by populate and keyReleased.
     */
    private JLabel rwTotal;

    /**
     * Used for the total and its label when the percentages add up to exactly 100.
     */
    private static final Color DARKGREEN = new Color(0, 160, 0);

    /**
     * All controls stay null until getComponent runs, so populate, the getters and key handling
     * depend on that call first.
     */
    public WorkloadProfilePerformancePanel() {
    }

    /**
     * Each call creates fresh controls and a fresh layout panel and overwrites the fields, so
     * populate and the getters act on the controls from the latest call.
     */
    public JComponent getComponent() {
        buildControls();
        return buildLayout();
    }

    private void buildControls() {
        ioSubTitleLabel = new JLabel(Util.getString("PERF_LABEL_IO_SUBTITLE"));
        GuiUtil.setAccessible(ioSubTitleLabel, ioSubTitleLabel.getText(), ioSubTitleLabel.getText());

        // Set normal input fields:
        ioRateLabel = new JLabel(Util.getString("PERF_LABEL_IO_RATE"));
        if ( !addFootNote ) // Does not have the footnote.
            avgXferSizeLabel = new JLabel(Util.getString("PERF_LABEL_AVG_XFER_SIZE"));
        else
            // Has the footnote
            avgXferSizeLabel = new JLabel(Util.getString("PERF_LABEL_AVG_XFER_SIZE_FOOTNOTE"));

        // Only the I/O rate field uses a DecimalDocument model; its text is locale-formatted and
        // is read back through GUIEntityUtil rather than parsed as a plain integer.
        Document doc = new DecimalDocument(5);
        ioRateTF = TTextField.newTTextField(doc, null, 5, false);
        ioRateTF.addKeyListener(this);
        GuiUtil.setAccessibleLabel(ioRateLabel, ioRateTF, null, ioRateLabel.getText(),
                ioRateLabel.getText());

        avgXferSizeTF = TTextField.newTTextField(5, 3, true);
        avgXferSizeTF.addKeyListener(this);
        GuiUtil.setAccessibleLabel(avgXferSizeLabel, avgXferSizeTF, null,
                avgXferSizeLabel.getText(), avgXferSizeLabel.getText());

        rwSubTitleLabel = new JLabel(Util.getString("PERF_LABEL_READ_WRITE_SUBTITLE"));
        GuiUtil.setAccessible(rwSubTitleLabel, rwSubTitleLabel.getText(),
                rwSubTitleLabel.getText());

        srPercLabel = new JLabel(Util.getString("PERF_LABEL_SEQ_READ_PERC"));
        swPercLabel = new JLabel(Util.getString("PERF_LABEL_SEQ_WRITE_PERC"));
        rrPercLabel = new JLabel(Util.getString("PERF_LABEL_RAN_READ_PERC"));
        rwPercLabel = new JLabel(Util.getString("PERF_LABEL_RAN_WRITE_PERC"));
        rwTotalLabel = new JLabel(Util.getString("PERF_LABEL_READ_WRITE_TOTAL"));

        srPercTF = TTextField.newTTextField(5, 3, true);
        srPercTF.addKeyListener(this);
        GuiUtil.setAccessibleLabel(srPercLabel, srPercTF, null, srPercLabel.getText(),
                srPercLabel.getText());

        swPercTF = TTextField.newTTextField(5, 3, true);
        swPercTF.addKeyListener(this);
        GuiUtil.setAccessibleLabel(swPercLabel, swPercTF, null, swPercLabel.getText(),
                swPercLabel.getText());

        rrPercTF = TTextField.newTTextField(5, 3, true);
        rrPercTF.addKeyListener(this);
        GuiUtil.setAccessibleLabel(rrPercLabel, rrPercTF, null, rrPercLabel.getText(),
                rrPercLabel.getText());

        rwPercTF = TTextField.newTTextField(5, 3, true);
        rwPercTF.addKeyListener(this);
        GuiUtil.setAccessibleLabel(rwPercLabel, rwPercTF, null, rwPercLabel.getText(),
                rwPercLabel.getText());

        // A plain label rather than a text field, so the total cannot be typed; it is tied to
        // rwTotalLabel for accessibility like the input fields.
        rwTotal = new JLabel();
        GuiUtil.setAccessibleLabel(rwTotalLabel, rwTotal, null, rwTotalLabel.getText(),
                rwTotalLabel.getText());

        cacheSubTitleLabel = new JLabel(Util.getString("PERF_LABEL_CACHE_SUBTITLE"));
        GuiUtil.setAccessible(cacheSubTitleLabel, cacheSubTitleLabel.getText(),
                cacheSubTitleLabel.getText());

        rrCacheHitLabel = new JLabel(Util.getString("PERF_LABEL_CACHE_HIT_PERC"));
        rwDestageLabel = new JLabel(Util.getString("PERF_LABEL_DESTAGE_PERC"));

        rrCacheHitTF = TTextField.newTTextField(5, 3, true);
        rrCacheHitTF.addKeyListener(this);
        GuiUtil.setAccessibleLabel(rrCacheHitLabel, rrCacheHitTF, null, rrCacheHitLabel.getText(),
                rrCacheHitLabel.getText());

        rwDestageTF = TTextField.newTTextField(5, 3, true);
        rwDestageTF.addKeyListener(this);
        GuiUtil.setAccessibleLabel(rwDestageLabel, rwDestageTF, null, rwDestageLabel.getText(),
                rwDestageLabel.getText());
    }

    /**
     * Affects only which label text buildControls picks, so calling it after getComponent changes
     * nothing already built.
     */
    public void addFootNote() {
        addFootNote = true;
    }

    private JComponent buildLayout() {
        // Every row is a label with gridwidth 1 and a 30-pixel left inset, then its control with
        // gridwidth REMAINDER, which ends the row. Section subtitles span the whole row and get a
        // 10-pixel top inset to separate groups.
        JComponent result = new JPanel(new GridBagLayout());
        // One constraints object is reused for every add, which is why gridwidth and insets are
        // reset before each component; anchor and weightx stay shared.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1;

        c.insets = new Insets(0, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(ioSubTitleLabel, c);

        c.gridwidth = 1;
        c.insets = new Insets(2, 30, 2, 2);
        result.add(ioRateLabel, c);
        c.insets = new Insets(2, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(ioRateTF, c);

        c.gridwidth = 1;
        c.insets = new Insets(2, 30, 2, 2);
        result.add(avgXferSizeLabel, c);
        c.insets = new Insets(2, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(avgXferSizeTF, c);

        c.insets = new Insets(10, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(rwSubTitleLabel, c);

        c.gridwidth = 1;
        c.insets = new Insets(2, 30, 2, 2);
        result.add(srPercLabel, c);
        c.insets = new Insets(2, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(srPercTF, c);

        c.gridwidth = 1;
        c.insets = new Insets(2, 30, 2, 2);
        result.add(swPercLabel, c);
        c.insets = new Insets(2, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(swPercTF, c);

        c.gridwidth = 1;
        c.insets = new Insets(2, 30, 2, 2);
        result.add(rrPercLabel, c);
        c.insets = new Insets(2, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(rrPercTF, c);

        c.gridwidth = 1;
        c.insets = new Insets(2, 30, 2, 2);
        result.add(rwPercLabel, c);
        c.insets = new Insets(2, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(rwPercTF, c);

        c.gridwidth = 1;
        c.insets = new Insets(2, 30, 2, 2);
        result.add(rwTotalLabel, c);
        c.insets = new Insets(2, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(rwTotal, c);

        c.insets = new Insets(10, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(cacheSubTitleLabel, c);

        c.gridwidth = 1;
        c.insets = new Insets(2, 30, 2, 2);
        result.add(rrCacheHitLabel, c);
        c.insets = new Insets(2, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(rrCacheHitTF, c);

        c.gridwidth = 1;
        c.insets = new Insets(2, 30, 2, 2);
        result.add(rwDestageLabel, c);
        c.insets = new Insets(2, 0, 2, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(rwDestageTF, c);

        return result;
    }

    /**
     * data must not be null, since isCustom is called on it before any field is set.
     */
    public void populate(Planner_WorkloadProfile data) {
        boolean isCustom = data.isCustom();

        // Formatted with the default locale, the same locale getIoDemand parses with, so the value
        // round-trips through the field.
        ioRateTF.setText(
                GUIEntityUtil.getNumberString(new Double(data.getIoDemand()), Locale.getDefault()));
        avgXferSizeTF.setText(String.valueOf(data.getAverageTransferSize()));
        srPercTF.setText(String.valueOf(new Short(data.getSequentialReadPerc())));
        swPercTF.setText(String.valueOf(new Short(data.getSequentialWritePerc())));
        rrPercTF.setText(String.valueOf(new Short(data.getRandomReadPerc())));
        rwPercTF.setText(String.valueOf(new Short(data.getRandomWritePerc())));

        // Computed straight from the profile values. Here the total is colored green directly; the
        // check against 100 happens only in keyReleased after the next edit.
        int total = data.getRandomReadPerc() + data.getRandomWritePerc()
                + data.getSequentialWritePerc() + data.getSequentialReadPerc();
        rwTotal.setText(String.valueOf(total));
        rwTotal.setForeground(DARKGREEN);
        rwTotalLabel.setForeground(DARKGREEN);

        rrCacheHitTF.setText(String.valueOf(new Short(data.getReadCacheHitPerc())));
        rwDestageTF.setText(String.valueOf(new Short(data.getWriteDestagePerc())));

        // Non-custom profiles are made read-only. No branch sets the fields editable again, so
        // custom profiles keep whatever editable state the fields already have.
        if ( !isCustom ) {
            // Disable the fields for those non-custom profiles.
            ioRateTF.setEditable(false);
            avgXferSizeTF.setEditable(false);
            srPercTF.setEditable(false);
            swPercTF.setEditable(false);
            rrPercTF.setEditable(false);
            rwPercTF.setEditable(false);
            rrCacheHitTF.setEditable(false);
            rwDestageTF.setEditable(false);
        }
    }

    public double getIoDemand() {
        // Parse the locale-formatted text; unparsable text gives 0
        try {
            // For example, in a US default locale the text "1,234.5" parses to 1234.5.
            return GUIEntityUtil.getNumber(ioRateTF.getText(), Locale.getDefault()).doubleValue();
        } catch (ParseException exp) {
            return 0;
        }
    }
    /**
     * Empty or non-integer text throws NumberFormatException, which reaches the caller.
     */
    public int getAverageTransferSize() {
        return Integer.parseInt(avgXferSizeTF.getText());
    }
    /**
     * Like the other short getters, this throws NumberFormatException for empty text, non-numeric
     * text or values outside -32768 to 32767.
     */
    public short getSequentialReadPerc() {
        return Short.parseShort(srPercTF.getText());
    }
    public short getSequentialWritePerc() {
        return Short.parseShort(swPercTF.getText());
    }
    public short getRandomReadPerc() {
        return Short.parseShort(rrPercTF.getText());
    }
    public short getRandomWritePerc() {
        return Short.parseShort(rwPercTF.getText());
    }
    public short getReadCacheHitPerc() {
        return Short.parseShort(rrCacheHitTF.getText());
    }
    public short getWriteDestagePerc() {
        return Short.parseShort(rwDestageTF.getText());
    }

    /**
     * Runs on key release, when the typed character is already in the field, so the text read here
     * is current. Only key events from this panel's own fields reach it.
     */
    public void keyReleased(KeyEvent e) {
        Object source = e.getSource();
        // Recomputes the total from all four fields on every edit to any one of them, not just the
        // field that changed.
        if (source == srPercTF || source == swPercTF || source == rrPercTF || source == rwPercTF) {
            short srPerc = 0;
            short swPerc = 0;
            short rrPerc = 0;
            short rwPerc = 0;
            // An empty field counts as 0, so clearing a field mid-edit still gives a total.
            // Short.decode also accepts forms such as "0x1F" or "#1F" and throws
            // NumberFormatException on other non-numeric text.
            if (srPercTF.getText().length() != 0)
                srPerc = Short.decode(srPercTF.getText());
            if (swPercTF.getText().length() != 0)
                swPerc = Short.decode(swPercTF.getText());
            if (rrPercTF.getText().length() != 0)
                rrPerc = Short.decode(rrPercTF.getText());
            if (rwPercTF.getText().length() != 0)
                rwPerc = Short.decode(rwPercTF.getText());
            // Four shorts cannot overflow an int sum. For example, 40 + 10 + 30 + 20 = 100 turns
            // green, while 40 + 10 + 30 + 15 = 95 turns red.
            int total = srPerc + swPerc + rrPerc + rwPerc;
            rwTotal.setText(String.valueOf(total));
            if (total == 100) {
                rwTotal.setForeground(DARKGREEN);
                rwTotalLabel.setForeground(DARKGREEN);
            } else {
                rwTotal.setForeground(Color.red);
                rwTotalLabel.setForeground(Color.red);
            }
        }
        // This is a separate if rather than an else, but the two sets of sources do not overlap,
        // so at most one branch runs for an event.
        if (source == rrCacheHitTF || source == rwDestageTF) {
            short value = 0;
            TTextField tf = (TTextField) source;
            if (tf.getText().length() != 0)
                value = Short.decode(tf.getText());
            // Checked on every key release, so typing "150" passes at "1" and "15" and raises the
            // dialog at "150". The dialog appears again on each key release while the value stays
            // out of range. The value itself is left in the field unchanged.
            if (value < 0 || value > 100) {
                // Uses message key GUI0193E with argument "100" as the text and the key itself as
                // the title, parented on the main GUI frame.
                JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                        GuiUtil.getString("GUI0193E", "100"), "GUI0193E",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    /**
     * keyTyped and keyPressed are required by KeyListener and deliberately do nothing; all
     * handling happens on release.
     */
    public void keyTyped(KeyEvent e) {
    }
    public void keyPressed(KeyEvent e) {
    }
}
