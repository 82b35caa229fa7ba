package com.syrerio.itsrm.install;

/**
 * Runs the pkginfo query of StartProcessPkginfo, skipping the first request.
 * 
 * <br><pre>
 * @see StartProcessPkginfo   
 *</pre>

 */
public class ProcessPkginfo extends StartProcessPkginfo
{
  /**
   * A static counter shared by all instances, so only the first construction in the JVM is
   * skipped.
   */
  public static short pass = 0;

  /**
   * the first call only counts the pass; every later call runs the
   * pkginfo query for the given operation type
   */
  public ProcessPkginfo(int pkgOpType)
  {
      setPkgOpType(pkgOpType);

      // Once pass reaches 1 it stays there, and every later construction runs the query.
      if (pass == 1)
        go();
      else
        pass++;
  }
}
