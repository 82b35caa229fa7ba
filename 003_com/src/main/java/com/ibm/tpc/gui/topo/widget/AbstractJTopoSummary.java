/*
 * Shows a group model's summaries as JLabels stacked vertically with 5-pixel spacing and margin.
 * On each modelChanged, the label list is grown or shrunk to the model's summary count, and each
 * label gets a count and type name, prefixed by an unfiltered count when filtering is active. The
 * accessors write straight to the model; label text is set only in modelChanged_setSummary.
 * Overlay and arrange callbacks do nothing.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * Summary-widget-model version of {@link AbstractJTopoUnit}. Uses
 * {@link DefaultTopoGroupModel} by default.
 */
public abstract class AbstractJTopoSummary extends AbstractJTopoUnit
{
    /*
     * overruled data model
     */
    
    protected Vector summaryLabelV = new Vector();
    
    /*
     * constructor
     */
    
    // default model
    protected AbstractJTopoSummary()
    {
        this(null, true);
    }
    
    // custom model, topolistener
    protected AbstractJTopoSummary(ITopoGroupModel groupModel, boolean isWidgetModelListener)
    {
        super(groupModel, isWidgetModelListener);
        
        initState();
    }
    
    /*
     * state
     */
    
    private void initState()
    {
        // summaryLabelV and the child components are cleared together, so the list and the actual
        // labels stay in step.
        summaryLabelV.clear();
        
        removeAll();
    }
    
    public void resetState()
    {
        super.resetState();
        
        initState();
    }
    
    /*
     * model
     */
    
    // overruled
    protected Object createWidgetModel()
    {
        return new DefaultTopoGroupModel();
    }
    
    /*
     * overruled
     */
    
    public void modelChanged()
    {
        // Labels are updated before the superclass reacts to the change.
        modelChanged_setSummary();
        
        super.modelChanged();
    }
    
    protected void modelChanged_setSummary()
    {
        ITopoGroupModel summaryModel = (ITopoGroupModel)widgetModel;
        
        Vector summaryV = summaryModel.getSummaries();
        // c1 is the number of existing labels and c2 the target count. For example, 5 labels and 3
        // summaries remove the labels at indices 4 and 3 from the end, while 2 labels and 4
        // summaries append 2 new ones.
        int c1 = summaryLabelV.size();
        int c2 = summaryV.size();
        
        // ensure label vector size
        for (int i = c1; i > c2; i--) {
            JLabel label = (JLabel)summaryLabelV.remove(i - 1);
            remove(label);
        }
        for (int i = c1; i < c2; i++) {
            JLabel label = new JLabel();
            label.setFont(TopoResource.FONT_PLAIN);
            summaryLabelV.add(label);
            add(label);
        }
        
        // set label texts
        TopoSetting setting = canvas.getControllerView().getControllerApp().getTopoSetting();
        int filteringLevel = setting.getFilteringLevel();
        for (int i = 0; i < c2; i++) {
            // text
            ITopoGroupModel.Summary summary = (ITopoGroupModel.Summary)summaryV.elementAt(i);
            String s = modelChanged_setSummary_helper(summary, filteringLevel);
            // aux text
            ITopoGroupModel.Summary auxSummary = summary.getAuxSummary();
            if (auxSummary != null) {
                String aux = modelChanged_setSummary_helper(auxSummary, filteringLevel);
                // The auxiliary text is appended in brackets, for example "12 ports (3 ports)", or
                // "10 / 12 ports (2 / 3 ports)" with filtering on.
                s = s + " (" + aux +")";
            }
            // set
            JLabel label = (JLabel)summaryLabelV.elementAt(i);
            label.setText(s);
        }
    }
    
    protected String modelChanged_setSummary_helper(ITopoGroupModel.Summary summary, int filteringLevel)
    {
        int total = summary.getTotal();
        int unfiltered = summary.getUnfiltered();
        String typeSingle = summary.getTypeSingle();
        String typePlural = summary.getTypePlural();
        
        StringBuffer sb = new StringBuffer();
        // Any nonzero filtering level prefixes the unfiltered count. For example, total 4 and
        // unfiltered 3 give "3 / 4 ports".
        if (filteringLevel != 0)
        {
            sb.append(unfiltered);
            sb.append(" / ");
        }
        sb.append(total);
        sb.append(" ");
        // Singular or plural is chosen from the total, not the unfiltered count, so 0 gives "0
        // ports" and 1 gives "1 port".
        if (total == 1) {
            sb.append(typeSingle); // i.e. "port"
        } else {
            sb.append(typePlural); // i.e. "ports"
        }
        return sb.toString();
    }
    
    /*
     * model
     */
    
    public Vector getSummaries()
    {
        ITopoGroupModel summaryModel = (ITopoGroupModel)widgetModel;
        return summaryModel.getSummaries();
    }
    
    public void setSummaries(Vector summaryV)
    {
        ITopoGroupModel summaryModel = (ITopoGroupModel)widgetModel;
        // Writes to the model only; labels change when modelChanged runs.
        summaryModel.setSummaries(summaryV);
    }
    
    public void addSummary(ITopoGroupModel.Summary summary)
    {
        ITopoGroupModel summaryModel = (ITopoGroupModel)widgetModel;
        summaryModel.addSummary(summary);
    }
    
    public void removeSummary(ITopoGroupModel.Summary summary)
    {
        ITopoGroupModel summaryModel = (ITopoGroupModel)widgetModel;
        summaryModel.removeSummary(summary);
    }
    
    public void removeAllSummaries()
    {
        ITopoGroupModel summaryModel = (ITopoGroupModel)widgetModel;
        summaryModel.removeAllSummaries();
    }
    
    /*
     * ITopoHealthListener
     */
    
    // overruled, no op
    public void setOverlayHealthEnabled(boolean b)
    {
    }
    
    /*
     * ITopoPerfListener
     */
    
    // overruled, no op
    public void setOverlayPerfEnabled(boolean b)
    {
    }
    
    /*
     * ITopoAlertListener
     */
    
    // overruled, no op
    public void setOverlayAlertEnabled(boolean b)
    {
    }
    
    /*
     * ITopoArrangeListener
     */
    
    // overruled
    public void setArrange(AbstractJTopoCanvas.ArrangeRecord r)
    {
    }

    /*
     * ITopoChangeRoverListener
     */
    
    // overruled
    public void setOverlayChangeRoverEnabled(boolean b)
    {
    }
    
    /*
     * layout
     */
    
    // VIRTUAL_FUNCTION
    protected LayoutManager createDefaultLayout()
    {
        return new DefaultLayout();
    }
    
    // AbstractJTopoSummary.createDefaultLayout()
    protected class DefaultLayout extends TopoLayoutUtilities.VerticalLayout
    {
        public DefaultLayout()
        {
            super();
            // Five pixels between labels and around the edge.
            setSpacing(5);
            setMargin(5);
        }
    }
}
