/*
 * Keeps a 40-byte record file, UPTIME.<localName> in the agent home directory, as five
 * little-endian longs: monitoring start, last boot time, accumulated downtime, last-alive time and
 * power-cycle count. run calls initialize, which reads or creates the record and adds downtime
 * when a new boot is detected. run then loops, rewriting the record with a fresh alive time every
 * upTimePoll seconds, until a write fails or shutdown is requested. timeoutChanged, reset and
 * shutdown wake that loop through this object's monitor, and shutdown blocks until run finishes
 * and interrupts it.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.Poller;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;

public class UpTime implements Poller {
   
   public long downTime;
   
   public long beganMonitoring;
   
   public long powerCycles;
   
   /**
    * Byte offsets of the five longs in buf and in the file, eight bytes apiece, which is why buf
    * is 40 bytes long.
    */
   private static final int MON_START_OFFSET = 0;
   
   private static final int BOOT_OFFSET = 8;
   
   private static final int DOWNTIME_OFFSET = 16;
   
   private static final int ALIVE_OFFSET = 24;
   
   private static final int BOOT_COUNT_OFFSET = 32;
   
   private String fileName;
   
   private RandomAccessFile file;
   
   /**
    * Set by reset under the lock; run copies it under the same lock and then re-encodes the reset
    * counters into buf.
    */
   private boolean resetMonStart;
   
   /**
    * Thread waiting in shutdown; once non-null it also ends run's loop and skips further waits.
    */
   private Thread shutdownWaiter;
   
   /**
    * True while run is active; shutdown reads it under the lock to decide whether to sleep until
    * run interrupts it.
    */
   private boolean up;
   
   private byte[] buf;
   
   /**
    * Decodes eight bytes starting at offset, low byte first: byte i is shifted left by 8*i, and
    * the & 0xff stops sign extension. Bytes 0x01, 0x02, then six zeros give 0x0201 = 513.
    */
   private long longAt(int offset) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(UpTime.class.getName(), "longAt", "offset");
      long result = 0;
      for (int i = 0; i < 8; i++) {
         long bite = buf[offset+i] & 0xff;
         result = result | (bite << (i << 3));
      }
      long traceResult = result;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(UpTime.class.getName(), "longAt", traceResult);
      return traceResult;
   }
   
   /**
    * Inverse of longAt: stores the low byte first, then shifts right by eight for each of the
    * eight bytes, so every bit of a negative value is still kept.
    */
   private void dumpLong(long qty, int offset) {
      for (int i = 0; i < 8; i++) {
         buf[offset+i] = (byte)qty;
         qty = qty >> 8;
      }
   }
   
   /**
    * Stamps the current time at ALIVE_OFFSET, writes the whole buffer from file position 0 and
    * syncs it to the device, so the last-alive time survives a power loss. It returns false on any
    * IOException, which ends run's loop.
    */
   private boolean writeBuf() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(UpTime.class.getName(), "writeBuf", "");
      dumpLong(System.currentTimeMillis(), ALIVE_OFFSET);
      boolean result = true;
      try {
         file.seek(0);
         file.write(buf);
         file.getFD().sync();
      } catch (IOException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(UpTime.class.getName(), "writeBuf", e);
         MessageLog.logException("STA0118E", e, fileName);
         result = false;
      }
      boolean traceResult = result;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(UpTime.class.getName(), "writeBuf", traceResult);
      return traceResult;
   }
   
   /**
    * A zero or negative poll interval makes run wait with no timeout, so the file is rewritten
    * only when another thread calls notify.
    */
   private void checkPollInterval() {
      if (Agent.upTimePoll <= 0)
         MessageLog.logMessage("STA0117W");
   }
   
   /**
    * Loads the record into buf and the public fields, or starts a fresh one, then opens the file
    * for read/write. Returns false if the file cannot be opened or the first write fails, in which
    * case run never enters its loop.
    */
   private boolean initialize() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(UpTime.class.getName(), "initialize", "");
      long previousBoot;
      up = true;
      shutdownWaiter = null;
      resetMonStart = false;
      fileName = Agent.homeDirectory + File.separator + "UPTIME." + Agent.localName;
      InputStream in = null;
      try {
         in = new FileInputStream(fileName);
      } catch (IOException e1) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(UpTime.class.getName(), "initialize", e1);
      }
      // Defaults to the current boot, so a missing or short file never counts as a power cycle
      // below.
      previousBoot = Agent.systemBoot;
      buf = new byte[40];
      if (in != null) {
         int bytesRead = 0;
         String msg = MessageLog.getMessageNoID("STA0120E", null);
         try {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(2, UpTime.class.getName(),
                     "init", ">> Reading uptime file " + fileName);
            bytesRead = in.read(buf);
         } catch (IOException e) {
            if (TraceLogger.enableTrace)
               TraceLogger.exception(UpTime.class.getName(), "initialize", e);
            msg = e.getMessage();
         }
         // Fewer than 24 bytes, including -1 for an empty file, is treated as unreadable; in is
         // set to null so a fresh record is built. Reads of 24 to 39 bytes are accepted, and the
         // unread longs decode from the zeroed buffer as 0.
         if (bytesRead < 24) {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(2, UpTime.class.getName(),
                     "init", ">> Read less than 24 bytes...logging STA0119E");
            MessageLog.logMessage("STA0119E", fileName);
            PrintWriter w = MessageLog.getThreadLog();
            w.println("                                     " + msg);
            try {
               in.close();
            } catch (IOException e) {
               if (TraceLogger.enableTrace)
                  TraceLogger.exception(UpTime.class.getName(), "initialize", e);
            }
            in=null;
         }
         else {
            // buf keeps the bytes read, including the stored alive time that the boot check below
            // uses.
            beganMonitoring = longAt(MON_START_OFFSET);
            previousBoot = longAt(BOOT_OFFSET);
            downTime = longAt(DOWNTIME_OFFSET);
            powerCycles = longAt(BOOT_COUNT_OFFSET);
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(2, UpTime.class.getName(),
                     "init", ">> Got beganMonitoring = " + beganMonitoring
                     + ", previousBoot = " + previousBoot + ", downTime = "
                     + downTime + ", and powerCycles = " + powerCycles
                     + " from uptime file...");
            try {
               in.close();
            } catch (IOException e) {
               if (TraceLogger.enableTrace)
                  TraceLogger.exception(UpTime.class.getName(), "initialize", e);
            }
         }
      }
      // Fresh record: monitoring starts at agent start, and downtime and power cycles start at
      // zero.
      if (in == null) {
         beganMonitoring = Agent.started;
         dumpLong(beganMonitoring, MON_START_OFFSET);
         dumpLong(previousBoot, BOOT_OFFSET);
         dumpLong(0, DOWNTIME_OFFSET);
         dumpLong(0, BOOT_COUNT_OFFSET);
         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, UpTime.class.getName(),
                  "init", ">> Initialized beganMonitoring = " + beganMonitoring
                  + ", previousBoot = " + previousBoot
                  + ", downTime = 0, and powerCycles = 0");
      }
      try {
         file = new RandomAccessFile(fileName, "rw");
      } catch (IOException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(UpTime.class.getName(), "initialize", e);
         MessageLog.logException("STA0069W", e, fileName);
         boolean traceResult = false;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(UpTime.class.getName(), "initialize", traceResult);
         return traceResult;
      }
      // A boot time more than 5000 ms away from the stored one means the machine rebooted.
      // Downtime grows by boot time minus the last alive stamp, with a floor of 20000 ms. Example:
      // alive at 1,000,000 and boot at 1,060,000 adds 60,000; alive at 1,050,000 would give
      // 10,000, which is raised to 20,000.
      if (Agent.systemBoot - previousBoot > 5000) {
         dumpLong(Agent.systemBoot, BOOT_OFFSET);
         long delta = Agent.systemBoot - longAt(ALIVE_OFFSET);
         if (delta < 20000)
            delta = 20000;
         downTime += delta;
         dumpLong(downTime, DOWNTIME_OFFSET);
         ++powerCycles;
         dumpLong(powerCycles, BOOT_COUNT_OFFSET);
         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, UpTime.class.getName(),
                  "init", ">> Adjusted downTime = " + downTime
                  + " and powerCycles = " + powerCycles);
      }
      checkPollInterval();
      boolean traceResult = writeBuf();
      if (TraceLogger.enableTrace)
         TraceLogger.exit(UpTime.class.getName(), "initialize", traceResult);
      return traceResult;
   }
   
   public void run() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(UpTime.class.getName(), "run", "");
      // writeBuf runs before the shutdown check, so even the final pass records a fresh alive
      // time.
      for (boolean going = initialize(); going; going = writeBuf()
            && (shutdownWaiter == null)) {
         boolean mustReset;
         synchronized(this) {
            // Skips the wait if shutdown was already requested; otherwise upTimePoll seconds are
            // converted to milliseconds, and a non-positive value waits until notified.
            if (shutdownWaiter == null) {
               long interval = Agent.upTimePoll * 1000;
               try {
                  if (interval > 0)
                     wait(interval);
                  else
                     wait();
               } catch (InterruptedException e) {
                  if (TraceLogger.enableTrace)
                     TraceLogger.exception(UpTime.class.getName(), "run", e);
               }
            }
            // The flag is read inside the lock so it pairs with the values reset stored under the
            // same lock.
            mustReset=resetMonStart;
         }
         if (mustReset) {
            resetMonStart=false;
            dumpLong(beganMonitoring, MON_START_OFFSET);
            dumpLong(downTime, DOWNTIME_OFFSET);
            dumpLong(powerCycles, BOOT_COUNT_OFFSET);
         }
      }
      if (file != null) {
         try {
            file.close();
         } catch (IOException e) {
            if (TraceLogger.enableTrace)
               TraceLogger.exception(UpTime.class.getName(), "run", e);
         }
      }
      // Cleared under the lock, so a shutdown arriving after this point sees run as finished and
      // does not sleep.
      synchronized(this) {
         up = false;
      }
      // Wakes the thread sleeping in shutdown.
      if (shutdownWaiter != null)
         shutdownWaiter.interrupt();
      if (TraceLogger.enableTrace)
         TraceLogger.exit(UpTime.class.getName(), "run");
   }
   
   /**
    * Wakes run's wait; the new interval takes effect after the next write.
    */
   public synchronized void timeoutChanged() {
      checkPollInterval();
      notify();
   }
   
   /**
    * Resets the counters and wakes run, which copies them into buf and writes them on its next
    * pass.
    */
   public synchronized void reset(long pBeganMonitoring) {
      beganMonitoring = pBeganMonitoring;
      downTime = 0;
      powerCycles = 0;
      resetMonStart = true;
      notify();
   }
   
   /**
    * Registers the caller and wakes run. If run is still active, the caller sleeps until run
    * interrupts it after closing the file.
    */
   public void shutdown() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(UpTime.class.getName(), "shutdown", "");
      boolean wasUp;
      synchronized(this) {
         wasUp = up;
         shutdownWaiter = Thread.currentThread();
         notify();
      }
      if (wasUp) {
         try {
            Thread.sleep(Long.MAX_VALUE);
         } catch (InterruptedException e) {
            if (TraceLogger.enableTrace)
               TraceLogger.exception(UpTime.class.getName(), "shutdown", e);
         }
      }
      if (TraceLogger.enableTrace)
         TraceLogger.exit(UpTime.class.getName(), "shutdown");
   }
}
