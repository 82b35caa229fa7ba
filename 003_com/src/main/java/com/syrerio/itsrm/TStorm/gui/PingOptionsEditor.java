package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The options tab of a ping job: how often the ping statistics are saved to the database.
 * <p>
 * The arguments are the ones the server's Ping job reads: "&lt;count - 1&gt; &lt;unit&gt;", the
 * unit being ProbePing.PING_PINGS, PING_MINUTES, PING_HOURS or PING_DAYS; for example "4 1"
 * saves every 5 minutes. Arguments that do not read this way (a new job has " ") start at
 * every 1 hour.
 */
public class PingOptionsEditor
{
    private static final int MAX_COUNT = 999;
    private static final int DEFAULT_COUNT = 1;
    private static final int DEFAULT_UNIT = ProbePing.PING_HOURS;

    private int count = DEFAULT_COUNT;
    private int unit = DEFAULT_UNIT;

    private JPanel panel;
    private JSpinner countSpinner;
    private JComboBox unitBox;

    public PingOptionsEditor(String arguments)
    {
        if (arguments == null)
            return;
        StringTokenizer st = new StringTokenizer(arguments);
        // Fewer than two tokens, as in the " " of a new job, keeps the defaults; tokens after the
        // second are ignored.
        if (st.countTokens() < 2)
            return;
        try
        {
            // The stored count is one less than the count shown: "4 1" reads as 5. The range check
            // applies to the count after adding 1.
            int c = Integer.parseInt(st.nextToken()) + 1;
            int u = Integer.parseInt(st.nextToken());
            // An out-of-range count or unit keeps both defaults, so count and unit are never taken
            // from different sources.
            if (c >= 1 && c <= MAX_COUNT && u >= ProbePing.PING_PINGS && u <= ProbePing.PING_DAYS)
            {
                count = c;
                unit = u;
            }
        }
        catch (NumberFormatException e)
        {
            // keep the default
        }
    }

    /** The tab's panel, built on the first call; later calls return the same panel. */
    public Component getComponent()
    {
        if (panel != null)
            return panel;
        String title = GuiUtil.getString("PING_SAVE_EVERY");
        JPanel border = GuiMain.getTitledBorderedPanel(title);
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel label = new JLabel(title);
        // The spinner's limits match the range the constructor accepts.
        countSpinner = new JSpinner(new SpinnerNumberModel(count, 1, MAX_COUNT, 1));
        label.setLabelFor(countSpinner);
        // The combo box index is the unit itself, so this order must follow the ProbePing unit
        // values.
        String[] units = {
            GuiUtil.getString("PING_PINGS"),
            GuiUtil.getString("PERF_MINUTES"),
            GuiUtil.getString("PERF_HOURS"),
            GuiUtil.getString("PERF_DAYS"),
        };
        unitBox = new JComboBox(units);
        unitBox.setSelectedIndex(unit);
        GuiUtil.setAccessible(countSpinner, title, title);
        GuiUtil.setAccessible(unitBox, title, title);
        row.add(label);
        row.add(countSpinner);
        row.add(unitBox);
        border.add(row);
        GuiMain.completePanel(border);
        panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(border);
        return panel;
    }

    /** The arguments as the Ping job reads them. */
    public String getData()
    {
        // Before the panel is built, the parsed or default values are returned unchanged.
        if (panel != null)
        {
            count = ((Number) countSpinner.getValue()).intValue();
            unit = unitBox.getSelectedIndex();
        }
        // Writes count - 1, the inverse of what the constructor reads.
        return (count - 1) + " " + unit;
    }
}
