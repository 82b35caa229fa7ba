/*
 * Base for report adjusters whose rows are already held in a Vector rather than built from a
 * response array. The adjust, adjustInit and adjustData steps do nothing here. The row count comes
 * from that Vector and the column count from getUIColNames, so a subclass supplies the column
 * names, renderers and getCellData.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Vector;

public abstract class RUAdjusterAdapter extends CustomReportDataAdjuster {
    protected int[] renderers = new int[0];
    protected String[] uiColNames = new String[0];
    protected Vector rows;
    protected String m;

    public RUAdjusterAdapter(GuiReportReq grr) {
        super(grr);
        
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RUAdjusterAdapter.class.getName(), "RUAdjusterAdapter", "GuiReportReq grr");
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RUAdjusterAdapter.class.getName(), "RUAdjusterAdapter");
        }
    }

    /**
     * Runs the one-argument constructor first, then keeps the given Vector itself (not a copy) as
     * the row source.
     */
    public RUAdjusterAdapter(GuiReportReq grr, Vector inRows) {
        this(grr);
        
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RUAdjusterAdapter.class.getName(), "RUAdjusterAdapter", "GuiReportReq grr");
        }
        
        rows = inRows;
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RUAdjusterAdapter.class.getName(), "RUAdjusterAdapter");
        }
    }

    @Override
    public int getNumberRows() {
        // rows must be set through the two-argument constructor or setRows before this is called;
        // the one-argument constructor leaves it null.
        return rows.size();
    }

    @Override
    public int getTotalRows() {
        return 0;
    }

    @Override
    public void adjust(Object[] dataArray, boolean batch) {
        return;
    }

    @Override
    public void adjustData() {
        return;
    }

    @Override
    public void adjustInit(Object[] dataArray, boolean batch) {
        return;
    }

    @Override
    public String[] getLabels() {
        return standardColNames;
    }

    @Override
    public int getNumberColumns() {
        // Counts columns from getUIColNames, not from the labels, so a subclass that overrides
        // getUIColNames also changes the column count; with the default empty array the count is
        // 0.
        return getUIColNames().length;
    }

    @Override
    public int[] getRenderers() {
        return renderers;
    }

    @Override
    public abstract Object getCellData(int row, int col);
    
    @Override
    public int getFrozenColumns() {
        return frozenColumns;
    }
    
    public String[] getUIColNames() {
        return uiColNames;
    }
    
    public void setRows(Vector v) {
        rows = v;
    }
    
    public Vector getRows() {
        return rows;
    }
}
