/*
 * Callable that does no work and returns its request unchanged, so submitting it to a completion
 * service passes the request to whoever takes the result.
 */
package com.ibm.srm.dc.runtime.scheduler.job;

import java.util.concurrent.Callable;

public class SystemActionTask implements Callable<SystemActionRequest>
{

  private SystemActionRequest request;
  
  public SystemActionTask(SystemActionRequest request)
  {
    this.request = request;
  }

  @Override
  public SystemActionRequest call() throws Exception
  {
    return request;
  }

}
