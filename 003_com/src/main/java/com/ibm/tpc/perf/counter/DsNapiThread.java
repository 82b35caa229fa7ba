package com.ibm.tpc.perf.counter;

import com.ibm.tpc.perf.base.PmThread;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.tpc.perf.pdc.PdcResult;
import com.ibm.tpc.perf.pdc.PdcStatsContext;

class DsNapiThread extends PmThread
   { /** The statistics collection context for this thread */
   private PdcStatsContext
         _context;

     /** Flag indicating if the collection is complete */
   private boolean
         _complete;

     /** The statistics collection result */
   private PdcResult
         _result;


   /** Constructor */
   public DsNapiThread(PdcStatsContext psc)
      { _context = psc;
        // The result stays null until recoverableRun finishes; check isComplete before trusting
        // getResult.
        _complete = false;
        _result = null;
        return;
      }

   // ******************************************************************
   // * Public Methods                                                 *
   // ******************************************************************

   /** Returns the data collection status flag
    *
    *  @return status flag*/
   public boolean isComplete()
      { return( _complete ); }

   /** Returns the statistics collection result found by this thread
    *
    *  @return the statistics collection result */
   public PdcResult getResult()
      { return( _result ); }

   /** Signals the shutdown of this thread */
   public synchronized void shutdown()
      { try { abortCollection(); }
        catch (Exception e) { CounterDataService.getLogger().traceException(this,"shutdown",e); }
        // The abort is attempted first and any failure is only traced, so the thread shutdown
        // always proceeds.
        super.shutdown();
        return;
      }

   /** Aborts the data collection that this thread is running
    *
    *  @throws PdcException */
   public synchronized void abortCollection()
                     throws PdcException
      { final String
              METHOD = "abortCollection()";
        final ILoggingService
              log = CounterDataService.getLogger();
        log.traceEntry(this,METHOD);
        // Runs under this object's monitor, so an abort cannot interleave with the completion
        // block of recoverableRun.
        CounterDataServiceDsNapi.scEngine.abortDataCollection(_context);
        log.traceExit(this,METHOD);
        return;
      }


   /** This method performs statistics data collection and saves the results
    *
    * @see com.ibm.tpc.perf.base.PmThread#recoverableRun()
    */
   public void recoverableRun()
      { PdcResult
               pdcRes    = null;
        PdcException
                pe = null;

        final String
              METHOD = "run";
        final ILoggingService
              log = CounterDataService.getLogger();

        // Run the collection
        log.traceEntry(this,METHOD,"DsNAPIThread starting with context: " + _context.toString());
        // Any Throwable from the engine is caught so that the completion block below still runs
        // and waiters are always released; a non-PdcException is wrapped so callers only ever see
        // a PdcException.
        try
           { pdcRes = CounterDataServiceDsNapi.scEngine.collectData(_context); }
        catch (Throwable th)
           { if (th instanceof PdcException) pe = (PdcException) th;
             else pe = new PdcException("Internal error during statistics collection.",th);
             log.traceException(this,METHOD,pe,"Data collection failed with context: " + _context.toString()); }

        // Save the results back into this thread.
        // Consumers of this object will see the results and status.
        synchronized(this)
           { _result = pdcRes;
             _complete = true;
             this.setException(pe);
             notifyAll();                         // Let people know we're done                   
           }

        // Finish and exit
        log.traceExit(this,METHOD,"DsNAPIThread ending with context: " + _context.toString());
        return;
      }

}
