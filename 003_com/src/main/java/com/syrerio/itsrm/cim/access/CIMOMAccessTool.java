/*
 * Checks the settings for reaching a CIM object manager and then builds a TivCIMClient for the
 * given namespace. It can also close such a client again. Both methods trace their entry, exit and
 * exceptions only when TraceLogger.enableTrace is on. The trace calls take the class name from
 * cachedClass, which is filled once through classForName and then reused.
 */
package com.syrerio.itsrm.cim.access;

import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

/*******************************************************************************
 Description: CIM Object Manager Access Tool
*******************************************************************************/

public class CIMOMAccessTool 
{
  /**
   * The checks run in a fixed order: host, then protocol present, then protocol value, then
   * password, then username. The first one that fails throws a StorageException with its own
   * message key, after tracing the exit. Being synchronized static, concurrent connects lock on
   * the class, so client construction runs one call at a time.
   */
  public synchronized static TivCIMClient connectToCIMOM(CIMService cimom, CIMAccessParameterSet accessParam, String namespace) throws StorageException
  {
       // The conditional fills cachedClass on the first traced call, so later trace calls skip the
       // Class.forName lookup.
       if (TraceLogger.enableTrace) { TraceLogger.entry((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"connectToCIMOM","cimom, accessParam, namespace"); }
                                                                                      
       if(cimom.getHost() == null)
       {
           if (TraceLogger.enableTrace) { TraceLogger.exit((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"connectToCIMOM"); }
           throw new StorageException("BTM0030E", null);
       }	     

       if(cimom.getProtocol() == null)
       {
           if (TraceLogger.enableTrace) { TraceLogger.exit((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"connectToCIMOM"); }
           throw new StorageException("BTM0031E", null);
       }	     
  
       String protocol = cimom.getProtocol();
  
       // The comparison ignores case, so "HTTPS" is accepted, while "ftp" throws BTM0007E with the
       // protocol as its argument.
       if(!protocol.equalsIgnoreCase("http") &&
          !protocol.equalsIgnoreCase("https")   )
       {
           if (TraceLogger.enableTrace) { TraceLogger.exit((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"connectToCIMOM"); }
           throw new StorageException("BTM0007E", new Object[] {protocol} );
       }
  
       // Because the password is checked before the username, a parameter set with both null gets
       // BTM0033E.
       if(accessParam.getPassword() == null)
       {
           if (TraceLogger.enableTrace) { TraceLogger.exit((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"connectToCIMOM"); }
           throw new StorageException("BTM0033E", null);
       }
  
       if(accessParam.getUsername() == null)
       {
           if (TraceLogger.enableTrace) { TraceLogger.exit((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"connectToCIMOM"); }
           throw new StorageException("BTM0034E", null);
       }

       try 
       {   
              // CIM client connect
  
              TivCIMClient tivclient = new TivCIMClient(cimom, accessParam,namespace);
 
              {
                     // The client is passed to the exit trace before it is returned, so the trace
                     // records the result.
                     TivCIMClient traceResult = tivclient; if (TraceLogger.enableTrace) { TraceLogger.exit((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"connectToCIMOM",traceResult); }
 return traceResult;
              }
       }
       catch(StorageException se)
       {
              if (TraceLogger.enableTrace) { TraceLogger.exception((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"connectToCIMOM",se); }
              if (TraceLogger.enableTrace) { TraceLogger.exit((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"connectToCIMOM"); }
              throw se;
       }  
       catch(Exception e)
       {
              if (TraceLogger.enableTrace) { TraceLogger.exception((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"connectToCIMOM",e); }
              if (TraceLogger.enableTrace) { TraceLogger.exit((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"connectToCIMOM"); }
              // Any other failure becomes BTM0001E and passes the original exception along.
              throw new StorageException("BTM0001E", null, null, e);
       }    
  }   // connectToCIMOM()

  /**
   * Failures from close are traced and then dropped, never thrown. A null client raises a
   * NullPointerException, which is caught and handled the same way. The exit trace runs in every
   * case.
   */
  public static void disconnectFromCIMOM(TivCIMClient client)
  {
       if (TraceLogger.enableTrace) { TraceLogger.entry((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"disconnectFromCIMOM","client"); }

       try
       {                                              
              // close CIM client connection
              client.close();
       }                               
       catch(Exception e)
       {
              if (TraceLogger.enableTrace) { TraceLogger.exception((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"disconnectFromCIMOM",e); }
       }

       if (TraceLogger.enableTrace) { TraceLogger.exit((cachedClass == null ? (cachedClass = classForName("com.syrerio.itsrm.cim.access.CIMOMAccessTool")) : cachedClass).getName(),"disconnectFromCIMOM"); }
  }  // disconnectFromCIMOM()
  static Class cachedClass;
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lookup
   * can sit inline inside the trace expressions.
   */
  static Class classForName(String className)
  {
	  try
	  {
		  return (Class.forName(className));
	  }
	  catch (ClassNotFoundException e)
	  {
		  throw new NoClassDefFoundError(e.getMessage());
	  }
 }
}  // endof class
