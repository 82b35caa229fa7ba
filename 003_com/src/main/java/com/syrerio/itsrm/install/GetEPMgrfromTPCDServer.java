/*
 * Install step whose process() returns true only once go() has stored a successful
 * EPMgrDataRequest result; until then each call starts a new LongRunningProcess and returns false.
 */
package com.syrerio.itsrm.install;

public class GetEPMgrfromTPCDServer extends InstallProcess implements LongRunner
{
  private boolean         success=false;

  public GetEPMgrfromTPCDServer()
  {

  }

  boolean process()
  {
    if (success)
      return true;
    new LongRunningProcess(this, this);
    return false;
  }

  public void go()
  {
    EPMgrDataRequest dr = new EPMgrDataRequest();
    success = dr.getData();
  }

  public boolean status()
  {
    return success;
  }


}
