/*
 * Optimization job handler whose only change is setting the inherited resource type to "p".
 */
package com.syrerio.itsrm.TStorm.server.svp;

import java.sql.Connection;

public class TierPlanningAnalysisJobHndlr extends OptimizationJobHndlr
{
  public TierPlanningAnalysisJobHndlr(Connection dbc)
  {
    super(dbc);
    super.resourceType = "p";
  }
}
