package com.ibm.tpc.smac.api;

import com.ibm.tpc.common.api.TPCAsyncResult;

import java.util.List;
import java.util.Map;

/**
 * This class wraps a job and provides
 * methods for updating job's percentage complete and various SMAC objects if needed
 * This class is meant to be passed to a Job's Execute method
 *
 */
public interface ISMACJobHelper {
  
  /**
   * @param pPercentageComplete value to update %complete for a job
   */
  public void updatePercentageComplete(final short pPercentageComplete);
  
  /**
   * @param pUpdatedDUResource final DUResource to update the DU object with
   */
  public void updateResourceForDeliveryUnit(final SMACDUResource pUpdatedDUResource);

  /**
   * @param pCreatedResourceIds resource ids to be persisted
   */
  public void persistCreatedResources(final Map<Integer, List<Integer>> pCreatedResourceIds);
  
  /** Exclusive creation logic
  * These methods aid in ensuring exclusive creates on certain objects (duCreation is an example of this)
  * If you need exclusivity during your create process then one should call one of these methods
  *
  * @param pStartValues The prefix of the keys used to check for uniqueness. Null, if not needed.
  */
  public void startExclusiveDuCreation( final String pStartValues);

  /** If multiple values can be locked at a time, pass this path property to indicate only this lock process should be terminated
  * @param pLockPathProp The property associated to the lockPath being unlocked.
   */
  public void stopExclusiveDuCreation( final String pLockPathProp);
  /* Stop exclusive create on all locks
  */
  public void stopExclusiveDuCreation();

  /**
   * @param pAsyncResult handles API remote calls back to Server
   * @return TPCAsyncResult for the handled call
   */
  public TPCAsyncResult handleAPIcall(TPCAsyncResult pAsyncResult); 
  
  /** Add informational log message such as debug, error, etc to the logs
   * This also updates the lastUpdated information
   * @param pNewMessage new message to add to the end of the log
   * @param pVariables contains pVariables needed to format the message
   */
  public void addLogMessage(String pNewMessage, Object[] pVariables);
  
  /** Add informational log message such as debug, error, etc to the logs
   * This also updates the lastUpdated information
   * @param pNewMessage new message to add to the end of the log
   */
  public void addLogMessage(String pNewMessage);   
  
  /** 
   * This method sets the completed status to true and sets running to false
   * It also updates the percent complete to be 100;
   */
  public void complete();

  /** Clear the marked error and warning so a new error or warning is logged again
   */
  public void resetMarkedErrorAndWarning();

  /** Mark that a warning has occurred so if another warning occurs a new entry 
   * will not make it into the logs
   */
  public void markWarning();

  /** Mark that an error has occurred so if another warning or error occurs a new entry
   * will not make it into the logs
   */
  public void markError();


  /** Check if a warning is already marked so only the latest error or warning is logged */
  boolean isMarkedWarning();


  /** Check if an error is already marked so only the latest error or warning is logged */
  boolean isMarkedError();
  
} //interface ISMACJobHelper
