/*
 * Scheduled job that reruns the day balancer from the first day of the current week. BalancerUtil
 * works out that day from the current time and its configured week start.
 */
package com.ibm.srm.dc.runtime.scheduler.job;

import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.schedulebalancer.BalancerUtil;
import com.ibm.srm.utils.logging.ITracer;

import java.util.Date;

import org.knowm.sundial.Job;
import org.knowm.sundial.exceptions.JobInterruptException;

public class ProbeBalancerJob extends Job
{

  private static final ITracer TRACER = LoggerUtil.getTracer();

  @Override
  public void doRun() throws JobInterruptException
  {
    try 
    {
      long currentTime = System.currentTimeMillis();
      Date firstDayToBalance = BalancerUtil.getFirstDayOfCurrentWeek(currentTime, BalancerUtil.getDayStartOfWeek());
      ControllerService.runDayBalancerAlgorithm(firstDayToBalance);
    } catch (Exception e) 
    {
      // Exceptions are logged without their details and swallowed, so they never leave doRun and
      // the next scheduled run simply tries again.
      TRACER.warning("ProbeBalancerJob", "doRun", "Error occored while running day balancer algorithm." );
    }
  }
}
