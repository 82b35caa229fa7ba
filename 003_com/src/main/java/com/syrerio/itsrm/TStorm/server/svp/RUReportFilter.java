package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.RUAdjusterAdapter;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Vector;

/**
 *  Base class for RU report filters.
 *  <p>
 * 
 *         This abstract class extends ReportFilter so that row-dependent
 *         filtering can be done. It also handles making an adjuster for
 *         RU table rows.
 */
public abstract class RUReportFilter extends ReportFilter {
    
    private String traceMethod;

    // The adapter used to wrap rows as they are passed in.
    // The rows are set in the constructor.
    private RUAdjusterAdapter adapter;
    
    
    /**
     * In addition to setting data structures for a standard report filter,
     * set the adapter's rows.
     * 
     * @param grr the request sent from the GUI when a report is being generated.
     * @param rows the rows that have been retrieved from the RDBMS.
     * 
     * @throws GeneralException if setting up the filter or the adapter's rows fails.
     */
    public RUReportFilter(GuiReportReq grr, Vector rows) throws GeneralException {
        // The superclass constructor is expected to call makeAdjuster, which sets adapter; if it
        // does not, the next line throws NullPointerException.
        super(grr, rows);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ReportFilter.class.getName(),
                "RUReportFilter", "grr, dataRecord");
        adapter.setRows(rows);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RUReportFilter.class.getName(),
                "RUReportFilter");
    }
    
    
    /**
     * Runs the row through the filter evaluators until one returns the
     * break condition.
     * 
     * @param r the index of the row to check.
     * @return true if record should pass this filter.
     */
    public boolean isSelected(int r) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RUReportFilter.class.getName(),
                "isSelected", "dataRecord");
        boolean selected = true;
        // Walks the linked evaluators and stops at the first result equal to the break condition.
        // With no evaluators the row is selected.
        for (FilterEvaluator evaluator = getEvaluatorList(); evaluator != null; evaluator = evaluator.nextEvaluator) {
            selected = evaluator.isSelected(r);
            if (selected == getBreakCondition()) break;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RUReportFilter.class.getName(),
                "isSelected", selected);
        return selected;
    }
    
    
    /**
     * @return the filter evaluator at the top of the list
     */
    public FilterEvaluator getEvaluatorList() {
        return evaluatorList;
    }
    
    /**
     * Getter for the break condition of this filter's defining filter.
     * 
     * @return the break condition. Rows must pass a filter node with
     *  this break condition in order to pass the filter.
     */
    public boolean getBreakCondition() {
        return breakCondition;
    }
    
    @Override
    protected CustomReportDataAdjuster makeAdjuster() {
        // Subclasses supply the adapter, and it is stored here so the constructor can give it the
        // rows.
        adapter = getPremadeAdjuster();
        return adapter;
    }
    
    public abstract RUAdjusterAdapter getPremadeAdjuster();
}
