/*
 * Assertion helpers for tests that call the disk manager's asynchronous operations. A caller
 * passes the TPCAsyncResult handle from such a call to waitForCompletion, which blocks on the job
 * management service until the job ends. The caller then checks the final result's TPCMessage
 * against the success id or an expected failure id. The sub-job variants apply the same message
 * checks to every entry of getSubJobResults. The fail, assertNull and assertEquals defined at the
 * bottom only print to standard output, so no check here stops a test; each helper runs all its
 * checks and returns its result.
 */
package com.ibm.tpc.gui.disk.common.test;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

public final class TestUtilities
{
  public static void checkResultException(TPCAsyncResult pResult, String pMethodName, String pDeviceType)
  {
    // Prints the label together with the return exception, whether or not that exception is null.
    assertNull("ReturnException in " + pMethodName + ", Device " + pDeviceType, pResult.getReturnException());
  }
  
  
  /*---------------------------------------------------------------------------------------------
   * Checks that key properties of the returned message indicate success.
   *-------------------------------------------------------------------------------------------*/
  public static void checkTPCMessageForSuccess(TPCMessage pMessage, String pMethodName, String pDevice)
  {
    //...................................................................
    // Check obvious things
    //...................................................................
    if (pMessage == null)
    {
      fail("Error in " + pMethodName + ", Device " + pDevice + ": Message is null"); 
    }
    else if ("HWN021600W".equals(pMessage.getMsgId()))
      {
        fail("Error in " + pMethodName + ", Device " + pDevice + ": Process partially completed");
      }
      else if ("HWN021601E".equals(pMessage.getMsgId()))
        {
          fail("Error in " + pMethodName + ", Device " + pDevice + ": Process failed");
        }

    // Argument order is label, actual id, then expected success id; the printout shows them as
    // arg1 and arg2.
    assertEquals( "Unexpected MsgId in " + pMethodName + ", Device " + pDevice + ":", pMessage.getMsgId(), "HWN020001I");
  }
  
  
  
  /*---------------------------------------------------------------------------------------------
   * Checks that key properties of the returned message indicate the expected kind of failure.
   *-------------------------------------------------------------------------------------------*/
  public static void checkTPCMessageForFailure(TPCMessage pMessage, String pExpectedFailureReturnCode, 
                                               String pMethodName, String pDevice)
  {
    //...................................................................
    // Check obvious things
    //...................................................................
    if (pMessage == null)
    {
      fail("Error in " + pMethodName + ", Device " + pDevice + ": Message is null");   
    }
    else if (!"HWN021601E".equals(pMessage.getMsgId()))
    {
      fail("Error in " + pMethodName + ", Device " + pDevice + ": PMethod did not fail");  
    }

    // Then prints the actual id next to the caller's expected failure code so the two can be
    // compared.
    assertEquals( "Unexpected MsgId in " + pMethodName + ", Device " + pDevice + ":", pMessage.getMsgId(),
                  pExpectedFailureReturnCode);
  }
  
  
  
  
  /*---------------------------------------------------------------------------------------------
   * Checks the number of sub-job results of a TPCAsyncResult and returns the array
   * containing the sub-job results.
   *-------------------------------------------------------------------------------------------*/
  public static TPCAsyncResult[] checkSubJobResults(TPCAsyncResult pAsyncCallResult,  
                                                                      String pTestMethodName, String pDeviceType,
                                                                      int pNumberOfExpectedSubJobs)
  {
    TPCAsyncResult[] bSubResults = pAsyncCallResult.getSubJobResults();
    // For example, two sub-jobs returned where three were expected prints "Unexpected number of
    // SubJobs, arg1 = 2, arg2 = 3", and processing continues.
    assertEquals("Unexpected number of SubJobs", bSubResults.length, pNumberOfExpectedSubJobs);
    // Only the first element is null-checked. The array must hold at least one sub-job, because an
    // empty array makes this index throw.
    checkAsyncResult(bSubResults[0], pTestMethodName);
    return bSubResults;
  }

  
  /*---------------------------------------------------------------------------------------------
   * Checks the sub-job results of a TPCAsyncResult for success and returns the array
   * containing the sub-job results.
   *-------------------------------------------------------------------------------------------*/
  public static TPCAsyncResult[] checkSubJobResultsForSuccess(TPCAsyncResult pAsyncCallResult,  
                                                                      String pTestMethodName, String pDeviceType,
                                                                      int pNumberOfExpectedSubJobs)
  {
    TPCAsyncResult[] bSubResults = checkSubJobResults(pAsyncCallResult, pTestMethodName, 
                                                                pDeviceType, pNumberOfExpectedSubJobs);
    // The return exception is checked for the first sub-job only, while the loop below checks the
    // message of every sub-job.
    checkResultException(bSubResults[0], pTestMethodName, pDeviceType);
 
    // Check each sub-job
    for (int i = 0; i < bSubResults.length; i++)
    {
      TPCMessage bSubMessage = bSubResults[i].getTPCMessage();
      checkTPCMessageForSuccess(bSubMessage, pTestMethodName, pDeviceType);
    }
    return bSubResults;
  }
  
  
  /*---------------------------------------------------------------------------------------------
   * Checks the sub-job results of a TPCAsyncResult for the expected failure and returns the
   * array containing the sub-job results.
   *-------------------------------------------------------------------------------------------*/
  public static TPCAsyncResult[] checkSubJobResultsForFailure(TPCAsyncResult pAsyncCallResult,  
                                                   String pTestMethodName, String pDeviceType,
                                                   int pNumberOfExpectedSubJobs, String pExpectedFailureReturnCode)
  {
    TPCAsyncResult[] bSubResults = checkSubJobResults(pAsyncCallResult, pTestMethodName, 
                                                                pDeviceType, pNumberOfExpectedSubJobs);
    // Check each sub-job
    for (int i = 0; i < bSubResults.length; i++)
    {
      TPCMessage bSubMessage = bSubResults[i].getTPCMessage();
      // Every sub-job is expected to have failed with the same code.
      checkTPCMessageForFailure(bSubMessage, pExpectedFailureReturnCode, pTestMethodName, pDeviceType);
    }
    return bSubResults;
  }
  
  
  /*---------------------------------------------------------------------------------------------
   * Waits for a TPCAsyncMethod to complete and checks that it failed as expected, then returns
   * the complete result TPCAsyncResult.
   *-------------------------------------------------------------------------------------------*/
   public static TPCAsyncResult checkAsyncMethodForFailureCompletion(TPCAsyncResult pAsyncCallResult,  
                                                              String pExpectedFailureReturnCode,
                                                              String pTestMethodName, String pDeviceType)
  {
    // This may be null when the wait fails; see waitForCompletion.
    TPCAsyncResult mResult = waitForCompletion(pAsyncCallResult, pTestMethodName, pDeviceType);
    TPCMessage mMessage = mResult.getTPCMessage();
    checkTPCMessageForFailure(mMessage, pExpectedFailureReturnCode, pTestMethodName, pDeviceType);
    mMessage.getMsgInserts();
    return mResult;
  }
  
  
  
  /*---------------------------------------------------------------------------------------------
   * Waits for a TPCAsyncMethod to complete then returns the result.
   *-------------------------------------------------------------------------------------------*/
  public static TPCAsyncResult waitForCompletion(TPCAsyncResult pAsyncCallResult, String pTestMethodName, 
                                          String pDeviceType)
  {
    // Bound afresh on each call, under the same service name the tests use for the disk manager.
    IJobMgmtService mJobMgmtService =
        (IJobMgmtService) ServiceRegistry.bindLocal("DiskManagerService", IJobMgmtService.class);
    // The handle and its job id are checked before waiting because the wait is keyed on the job id
    // alone.
    checkAsyncResult(pAsyncCallResult, pTestMethodName);
    String mJobId = pAsyncCallResult.getJobId();
    checkJobId(mJobId, pTestMethodName);
    TPCAsyncResult mResult = null;
    try
    {
      // Blocks until the job ends and returns the final result, which is a different object from
      // the handle passed in.
      mResult = mJobMgmtService.waitForJobToComplete(mJobId);
      checkAsyncResult(mResult, pTestMethodName);
    }
    catch (TPCRemoteException e)
    {
    }
    catch (OutOfMemoryError ome)
    {
        ome.printStackTrace();
    }
    // If the wait threw TPCRemoteException, which is ignored, or OutOfMemoryError, whose trace is
    // printed, mResult stays null and null is returned.
    return mResult;
  }
  

  
  /*---------------------------------------------------------------------------------------------
   * Waits for a TPCAsyncMethod to complete and checks for success, then returns the complete
   * result TPCAsyncResult.
   *-------------------------------------------------------------------------------------------*/
   public static TPCAsyncResult checkAsyncMethodForSuccessfulCompletion(TPCAsyncResult pAsyncCallResult,  
                                                   String pTestMethodName, String pDeviceType)
  {
    TPCAsyncResult mResult = waitForCompletion(pAsyncCallResult, pTestMethodName, pDeviceType);
    // The success check reads the message and exception of the waited-for result.
    TPCMessage mMessage = mResult.getTPCMessage();
    checkTPCMessageForSuccess(mMessage, pTestMethodName, pDeviceType);
    checkResultException(mResult, pTestMethodName, pDeviceType);
    return mResult;
  }
  

  
  public static void checkAsyncResult(TPCAsyncResult pResult, String pMethod)
  {
    if (pResult == null)
      fail("Error in " + pMethod + "TPCAsyncResult is null");
  }

  
  public static void checkJobId(String pJobId, String pMethod)
  {
    // A null id and an empty id are reported the same way, as a null id.
    if ((pJobId == null) || (pJobId.equals("")))
      fail("Error in " + pMethod + "JobId is null");
  }
  
  
  public static String randomString()
  {
    return "TODO Generation";
  } 
  
  /**
   * Only prints the label and the exception; it asserts nothing, and a non-null exception is
   * printed like a null one.
   */
  public static void assertNull(String aString, Exception e){
    System.out.println(aString + "-- Exception = " + e );
  }

  /**
   * Prints the message and returns, so code after a call to fail still runs.
   */
  public static void fail(String aString){
    System.out.println( aString );
  }
  
  /**
   * Prints all three strings without comparing them.
   */
  public static void assertEquals(String arg1, String arg2, String arg3){
    System.out.println(arg1 + ", arg1 = " + arg2 + ", arg2 = " + arg3);
  }
  
  /**
   * Same for counts: the two values are printed, not compared.
   */
  public static void assertEquals(String arg1, int arg2, int arg3){
    System.out.println(arg1 + ", arg1 = " + arg2 + ", arg2 = " + arg3);
  }
  
}
