/*
 * Matches a report value against a user-supplied pattern for a LIKE column filter. The constructor
 * builds one Like object from the characters '*' and '?' and the caller's ignoreCase flag, and
 * isMatch hands each pair of values to it, so every row checked through this evaluator uses the
 * same settings.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.Like;
import com.syrerio.itsrm.logging.TraceLogger;

public class LikeEvaluator extends FilterEvaluator {

    Like      like;

    // constructor
    public LikeEvaluator(
            ColumnFilter filter,
            CustomReportDataAdjuster adjuster,
            boolean ignoreCase) {
        super(filter, adjuster);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(LikeEvaluator.class.getName(), "LikeEvaluator", "filter, adjuster, ignoreCase"); //$NON-NLS-1$ //$NON-NLS-2$

        like = new Like('*', '?', ignoreCase);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(LikeEvaluator.class.getName(), "LikeEvaluator"); //$NON-NLS-1$
    }

    @Override
    // user calls this method to do row evaluation for LIKE
    public boolean isMatch(Object reportValue, Object userValue) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(LikeEvaluator.class.getName(), "isMatch", "reportValue, userValue"); //$NON-NLS-1$ //$NON-NLS-2$

        // Both values are cast to String, so a non-String value throws ClassCastException; the
        // report value goes first and the user's pattern second.
        boolean traceResult = like.isLike((String) reportValue, (String) userValue);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(LikeEvaluator.class.getName(), "isMatch", traceResult); //$NON-NLS-1$
        return traceResult;
    }
}
