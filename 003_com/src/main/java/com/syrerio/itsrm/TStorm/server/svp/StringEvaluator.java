/*
 * Chooses a filter evaluator for a string report column from the filter's condition code and the
 * request's case setting. Codes 9 and 10 always get a LikeEvaluator. For all other codes, a
 * case-sensitive request falls back to the report's default evaluator. A case-insensitive request
 * gets one of the nested evaluators, which compare with compareToIgnoreCase or equalsIgnoreCase.
 * Any code not handled throws the report's bad-condition exception.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

public class StringEvaluator
{
  static FilterEvaluator makeEvaluator(GuiReportReq grr, ColumnFilter filter, CustomReportDataAdjuster adjuster)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(StringEvaluator.class.getName(), "makeEvaluator", "grr, filter, adjuster"); 
    FilterEvaluator traceResult;
    switch (filter.clfCondition) {
    case 9:
    case 10:
      // The case flag is passed on, so LIKE matching is built here for both case settings.
      traceResult = new LikeEvaluator(filter, adjuster, grr.filtersIgnoreCase);
      if (TraceLogger.enableTrace) TraceLogger.exit(StringEvaluator.class.getName(), "makeEvaluator", traceResult); return traceResult;
    }
    // Because of this early return, the nested evaluators are built only when filtersIgnoreCase is
    // true.
    if (!grr.filtersIgnoreCase)
    {
      traceResult = ReportFilter.makeDefaultEvaluator(grr, filter, adjuster);
      if (TraceLogger.enableTrace) TraceLogger.exit(StringEvaluator.class.getName(), "makeEvaluator", traceResult); return traceResult;
    }
    // Two condition codes map to each evaluator class; the code itself stays inside filter for the
    // evaluator to use.
    switch (filter.clfCondition) {
    case 1:
    case 2:
    case 7:
    case 8:
      traceResult = new EqEvaluator(filter, adjuster);
      if (TraceLogger.enableTrace) TraceLogger.exit(StringEvaluator.class.getName(), "makeEvaluator", traceResult); return traceResult;
    case 4:
    case 5:
      traceResult = new LtEvaluator(filter, adjuster);
      if (TraceLogger.enableTrace) TraceLogger.exit(StringEvaluator.class.getName(), "makeEvaluator", traceResult); return traceResult;
    case 3:
    case 6:
      traceResult = new GtEvaluator(filter, adjuster);
      if (TraceLogger.enableTrace) TraceLogger.exit(StringEvaluator.class.getName(), "makeEvaluator", traceResult); return traceResult;
    case 11:
    case 12:
      traceResult = new BetweenEvaluator(filter, adjuster);
      if (TraceLogger.enableTrace) TraceLogger.exit(StringEvaluator.class.getName(), "makeEvaluator", traceResult); return traceResult;
    }
    // The trace exit is recorded without a result because an exception is thrown next.
    if (TraceLogger.enableTrace) TraceLogger.exit(StringEvaluator.class.getName(), "makeEvaluator"); 
    throw ReportFilter.badFilterCondition(grr, filter);
  }

  /**
   * Overrides isSelected because it needs two bounds: the first value-list node is the low bound
   * and the next node is the high bound. Its isMatch is never used by this isSelected.
   */
  private static class BetweenEvaluator extends FilterEvaluator
  {
    public BetweenEvaluator(ColumnFilter filter, CustomReportDataAdjuster adjuster)
    {
      super(filter, adjuster);
    }

    public boolean isSelected(int row)
    {
      if (TraceLogger.enableTrace) TraceLogger.entry(StringEvaluator.BetweenEvaluator.class.getName(), "isSelected", "row"); 
      boolean result = false;
      // The cell is fetched through the adjuster by row and the filter's column ID and cast to
      // String.
      String reportValue = (String)this.adjuster.getCellData(row, this.filter.clfColumnID);
      String lowRange = (String)super.valueList.fvValue;
      // The high bound is read only when the value passes the low bound; a null cell is
      // unselected.
      if (reportValue != null && reportValue.compareToIgnoreCase(lowRange) >= 0)
      {
        String hiRange = (String)super.valueList.fvNext.fvValue;
        result = reportValue.compareToIgnoreCase(hiRange) <= 0;
      }
      // Example: with bounds "b" and "d", the cell "C" gives compareToIgnoreCase results >= 0 and
      // <= 0, so result is true. It is then selected when applyNot is false and rejected when
      // applyNot is true.
      boolean traceResult = (reportValue != null) && (this.applyNot ^ result);
      if (TraceLogger.enableTrace) TraceLogger.exit(StringEvaluator.BetweenEvaluator.class.getName(), "isSelected", traceResult); return traceResult;
    }

    public boolean isMatch(Object reportValue, Object userValue)
    {
      return false;
    }
  }

  /**
   * Matches when the report value sorts before the user value, ignoring case. For example, "apple"
   * against "Banana" matches.
   */
  private static class LtEvaluator extends FilterEvaluator
  {
    public LtEvaluator(ColumnFilter filter, CustomReportDataAdjuster adjuster)
    {
      super(filter, adjuster);
    }
    public boolean isMatch(Object reportValue, Object userValue) {
      // reportValue must be a non-null String, or this cast and the compare will throw.
      String reportV = (String)reportValue;
      return reportV.compareToIgnoreCase((String)userValue) < 0;
    }
  }

  /**
   * Matches when the report value sorts after the user value, ignoring case. For example, "Zeta"
   * against "alpha" matches.
   */
  private static class GtEvaluator extends FilterEvaluator
  {
    public GtEvaluator(ColumnFilter filter, CustomReportDataAdjuster adjuster)
    {
      super(filter, adjuster);
    }

    public boolean isMatch(Object reportValue, Object userValue)
    {
      String reportV = (String)reportValue;
      return reportV.compareToIgnoreCase((String)userValue) > 0;
    }
  }

  /**
   * Matches equal strings regardless of case. For example, "ABC" against "abc" matches.
   */
  private static class EqEvaluator extends FilterEvaluator
  {
    public EqEvaluator(ColumnFilter filter, CustomReportDataAdjuster adjuster)
    {
      super(filter, adjuster);
    }

    public boolean isMatch(Object reportValue, Object userValue)
    {
      String reportStr = (String)reportValue;
      return reportStr.equalsIgnoreCase((String)userValue);
    }
  }
}
