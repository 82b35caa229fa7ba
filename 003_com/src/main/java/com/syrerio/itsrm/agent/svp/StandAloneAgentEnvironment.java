/*
 * Supplies environment services for an agent run on its own: the working directory as home, the
 * configured port, native library loading and shutdown. initiateShutdown raises Agent.state under
 * this object's lock. It then either stops the agent service at once or, in mode 1, queues a
 * GracefulShutdown on Agent.breadLine that waits for running jobs before stopping it. Both code
 * paths lock the same object, so state checks and updates do not interleave.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
* Agent environment for an installation that does not run under an endpoint.
*/
public class StandAloneAgentEnvironment implements AgentEnvironment {
   /**
   * Waits until there are no active jobs, then shuts the agent down.
   * Access to Agent.state is synchronized on the parent environment.
   *
   * @see Agent#breadLine
   * @see Agent#runningJobs
   */
   private static class GracefulShutdown implements Assignable {
      /**
       * This is the lock shared with initiateShutdown; the environment passes itself in.
       */
      private Object parent;

      public GracefulShutdown(Object pParent) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(GracefulShutdown.class.getName(),
                  "GracefulShutdown", "pParent");
         parent = pParent;
         if (TraceLogger.enableTrace) TraceLogger.exit(GracefulShutdown.class.getName(), "GracefulShutdown");

      }

      public void execute() {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(GracefulShutdown.class.getName(), "execute", "");
         // Blocks this worker until no jobs are running, so the graceful path does not cut jobs
         // short.
         Agent.runningJobs.waitUntilEmpty();
         synchronized (parent) {
            // A state already at 3 means a shutdown with that target has been set, so this task
            // returns without calling shutdown itself.
            if (Agent.state >= 3) {
               if (TraceLogger.enableTrace)
                  TraceLogger.exit(GracefulShutdown.class.getName(), "execute");
               return;
            }
            Agent.state = 3;
         }
         Agent.agentService.shutdown();
         if (TraceLogger.enableTrace) TraceLogger.exit(GracefulShutdown.class.getName(), "execute");

      }

   }

   public static String getWorkingDirectory() throws LocalizableException {
      if (TraceLogger.enableTrace)
         TraceLogger
               .entry(StandAloneAgentEnvironment.class.getName(),
                     "getWorkingDirectory",
                     "");
      String result = System.getProperty("user.dir");

      // A null value means the property is unset, and that case raises GEN0041E with the property
      // name.
      if (result == null) {
         Object[] parms = { "user.dir" };

         if (TraceLogger.enableTrace) TraceLogger.exit(StandAloneAgentEnvironment.class.getName(), "getWorkingDirectory");
         throw new LocalizableException("GEN0041E", parms);
      }
      if (TraceLogger.enableTrace)
         TraceLogger.exit(StandAloneAgentEnvironment.class.getName(), "getWorkingDirectory", result);
      return result;
   }

   public boolean isUnderEndpoint() {return false;}

   public int listeningPort() {return Agent.listeningPortFromConfig;};

   public void loadLibrary(String libName) {System.loadLibrary(libName);}

   public String homeDirectory() throws LocalizableException {

      return getWorkingDirectory();
   }

   public String binDirectory() {return Agent.exeDirectory();}

/**
* Does nothing: there is no environment to reset in a stand-alone installation.
*/
   public void reset() {}

   public void initiateShutdown(byte shutdownMode, byte targetState) {
      if (TraceLogger.enableTrace)
         TraceLogger
               .entry(StandAloneAgentEnvironment.class.getName(), "initiateShutdown",
                     "shutdownMode, targetState");
      synchronized (this) {
         // A target that is not above the current state is ignored; for example, state 2 with
         // target 2 returns, while state 2 with target 3 goes on.
         if (Agent.state >= targetState) {
            if (TraceLogger.enableTrace)
               TraceLogger.exit(StandAloneAgentEnvironment.class.getName(), "initiateShutdown");
            return;
         }
         // quickShutdown is set only when the target is 3.
         Agent.quickShutdown = targetState == 3;
         Agent.state = targetState;
         Agent.shutdownMode = shutdownMode;
      }
      // Any mode other than 1 stops the service now, while mode 1 hands the waiting to a worker so
      // the caller is not blocked.
      if (shutdownMode != 1) {
         Agent.agentService.shutdown();
      } else {
         Assignable task = new GracefulShutdown(this);

         Agent.breadLine.assign(task);
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(StandAloneAgentEnvironment.class.getName(), "initiateShutdown");

   }

}
// End of class StandAloneAgentEnvironment
