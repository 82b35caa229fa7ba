package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.Vector;

//
//Concept: provides an easy means of executing processes in sequential order
//
public class ProcessQueue{

  private Vector registry = null;
  private ArrayList errorQueue = null;
  
  //
  // Constructor
  //
  public ProcessQueue()
  {
    registry = new Vector();
    errorQueue = new ArrayList();
  }

  //
  // Interface
  //
  public void registerProcess( ProcessHandler process ) { registry.add( process ); } 
  
  /**
   * Runs and removes registered processes oldest first; a failure is counted but only stops the
   * run when exitOnFailure is set.
   */
  public boolean executeProcesses( boolean exitOnFailure ) throws ProcessException{
  	
  	boolean success = true;
  	errorQueue.clear();
  	
  	while( registry.size() > 0 )
  	{
  	  ProcessHandler p = (ProcessHandler) registry.elementAt(0);
        
      try
      {
        p.execute();
        // The process is removed before its exit value is checked, so the second remove for a
        // failure does nothing.
        registry.remove( p );//Successful execution registered
        if( p.getExitValue() != 0 )//Check for failed process
        {
        	MessageLog.logMessage( "INS4014I", p.getName() );
        	errorQueue.add( p );
        	registry.remove( p );
        	success = false;
        	if( exitOnFailure ) //throw exception
             throw new ProcessException( p.getOutputString() + "\t" + p.getErrorString() );
        }
      }
      catch( ProcessException pe )
      {
      	//Add this process to the error queue, remove from execution queue
      	//Output an error, and resume execution
      	MessageLog.logMessage( "INS4014I", p.getName(), pe.getMessage() );
      	errorQueue.add( p );
      	registry.remove( p );
      	success = false;
      	if( exitOnFailure ) throw pe;//rethrow the exception
      }
    }
    // False if any process threw or exited with a nonzero value; the queue is empty afterward
    // unless a rethrow stopped the run.
    return success;
  }
  
  //Return the processes that failed since
  //either the last time executeProcesses() was run or the last
  //time clearQueue was ran
  public ArrayList getFailedProcesses() { return errorQueue; }
  
  //Empty out the process queue
  //Does not protect if currently executing, if you use this
  //in the same thread as executeProcesses(), then you will have
  //demons
  public void clearQueue()
  {
    // Also clears the failure list returned by getFailedProcesses.
    registry.removeAllElements();
    errorQueue.clear();
  }

  //for testing only
  public static void main(String[] arg)
  {
    
  }
  
}//ProcessQueue
