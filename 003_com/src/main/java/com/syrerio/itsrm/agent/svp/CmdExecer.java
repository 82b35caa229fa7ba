package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.agent.svp.unixscripts.InternalCommandContext;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Execs a command line reporting success or failure and provding I/O handles
 */
public class CmdExecer {

    /** Reader for the standard output */
    public BufferedReader stdout;

    /** Reader for the standard error */
    public BufferedReader stderr;

    /** Writer for the standard input */
    public BufferedWriter stdin;

    /** Command line that gets execed */
    private String[] commandLine;

    /** Whether the standard input is needed */
    private boolean needStdin;

    /**
     * Handle of the forked child, stored by exec(); waiting on it clears it, so a second wait
     * returns -1.
     */
    private InternalCommandContext ctx;

    /** Environment block (for Windows)*/
    private long envBlock;

    /**
     * Constructs a new <code>CmdExecer</code> and initializes
     * internal fields.
     * The command line gets execed by calling the exec() method.
     * @param pCommandLine
     * The command line (tokens) that gets execed.
     */
    public CmdExecer(String[] pCommandLine, boolean pNeedStdin, long pEnvBlock)
    {
        // The command line is only stored here; nothing starts until exec() is called, and the
        // stream fields stay null until then.
        commandLine = pCommandLine;
        needStdin = pNeedStdin;
        envBlock = pEnvBlock;
        stdout = null;
        stderr = null;
        stdin = null;
    }

    public CmdExecer(String[] pCommandLine, boolean pNeedStdin)
    {
        // An envBlock of 0 is the default when no Windows environment block is given.
        this(pCommandLine, pNeedStdin, 0);
    }

    public CmdExecer(String[] pCommandLine)
    {
        this(pCommandLine, false);
    }

    /**
     * Starts the child process on the given pipe ends and returns its
     * handle (pid).
     * @param pipeFDs The pipe's read and write ends.
     * @exception LocalizableException if anything goes wrong.
     */
    private native long fork(long pipeFDs[]) throws LocalizableException;

    /**
     * Creates new pipes that can be written to or read from,
     * calls the fork() method, closes unused read and write ends of the pipes,
     * opens input and output streams for the read and write ends of the pipes,
     * wraps input streams in buffered readers for output and error streams of
     * the new process, and wraps output streams in a buffered writer for the
     * input stream of the new process.
     *
     * Windows systems: Creates a WindowsCommandContext, otherwise an
     * InternalCommandContext; the handle returned by fork() is stored in it.
     *
     * @return Returns false if operation failed,
     * otherwise true.
     */
    public boolean exec()
    {
        // Returns false if a pipe or the fork fails, with every pipe created so far closed; on
        // true, stdout and stderr are open and stdin is open only when needStdin was set.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CmdExecer.class.getName(), "exec", "");
        }
        long rc;
        Pipe inPipe = null, outPipe = null, errPipe = null;

        try
        {
            inPipe = new Pipe();
            outPipe = new Pipe();
            errPipe = new Pipe();
        }
        catch (LocalizableException e)
        {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CmdExecer.class.getName(), "exec", e);
            }
            e.print();
            // A failure on the first pipe leaves inPipe null, and outPipe can only exist if inPipe
            // does, so nesting the checks is enough. errPipe is never closed here because if it
            // was created the block was not entered.
            if (inPipe != null) {
                inPipe.close();
                if (outPipe != null)
                    outPipe.close();
            }
            boolean traceResult = false;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CmdExecer.class.getName(), "exec", traceResult);
            }
            return traceResult;
        }

        // now, fork
        long[] pipeFDs = new long[6];
        // The order is fixed: in, out, err, with the read end before the write end of each pair.
        // Native fork() reads the array by index, so reordering would wire the child's streams to
        // the wrong pipes.
        pipeFDs[0] = inPipe.getReadHandle();
        pipeFDs[1] = inPipe.getWriteHandle();
        pipeFDs[2] = outPipe.getReadHandle();
        pipeFDs[3] = outPipe.getWriteHandle();
        pipeFDs[4] = errPipe.getReadHandle();
        pipeFDs[5] = errPipe.getWriteHandle();

        try
        {
            // call fork
            rc = fork(pipeFDs);
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, CmdExecer.class.getName(), "exec",
                        ">> fork() returned handle (pid) = " + rc);
            }
        }
        catch (LocalizableException e)
        {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CmdExecer.class.getName(), "exec", e);
            }
            e.print();
            // When fork fails, all six ends are closed because no child owns any of them.
            inPipe.close();
            outPipe.close();
            errPipe.close();
            boolean traceResult = false;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CmdExecer.class.getName(), "exec", traceResult);
            }
            return traceResult;
        }

        try
        {
            // unused pipe ends
            inPipe.getInputStream().close();
            outPipe.getOutputStream().close();
            errPipe.getOutputStream().close();
        }
        catch (IOException e)
        {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CmdExecer.class.getName(), "exec", e);
            }
        }

        // The context is chosen by platform, and it is only the context that can later wait on the
        // child handle.
        if (Agent.isWindows) {
            ctx = new WindowsCommandContext(null, null, null, null, 0);
        } else {
            ctx = new InternalCommandContext();
        }
        ctx.handle = rc;

        // Closing the parent's write end gives the child an immediate end-of-file on stdin when no
        // input is wanted.
        if (!needStdin) {
            try {
                inPipe.getOutputStream().close();
            } catch (IOException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(CmdExecer.class.getName(), "exec", e);
                }
            }
        }

        // Open stdout
        InputStreamReader in = new InputStreamReader(outPipe.getInputStream());
        stdout = new BufferedReader(in);
        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(3, CmdExecer.class.getName(), "exec",
                ">> Opened stdout...");
        }

        // Open stderr
        in = new InputStreamReader(errPipe.getInputStream());
        stderr = new BufferedReader(in);
        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(3, CmdExecer.class.getName(), "exec",
                ">> Opened stderr...");
        }

        if (needStdin) {
            OutputStreamWriter out = new OutputStreamWriter(inPipe.getOutputStream());
            stdin = new BufferedWriter(out);
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, CmdExecer.class.getName(), "exec",
                    ">> Opened stdin...");
            }
        }

        boolean traceResult = true;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CmdExecer.class.getName(), "exec", traceResult);
        }
        return traceResult;
    }

    /**
     * The three streams are closed before waiting for the child, so a child blocked on a full pipe
     * or waiting on stdin can finish. close() can safely run after waitForExitAndReturnStatus(),
     * since ctx will be null by then.
     */
    public void close()
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CmdExecer.class.getName(), "close", "");
        }

        if (stdout != null) {
            try {
                stdout.close();
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, CmdExecer.class.getName(), "close",
                        ">> Closed stdout...");
                }
            } catch (IOException ignored) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(CmdExecer.class.getName(), "close", ignored);
                }
            }
        }
        if (stderr != null) {
            try {
                stderr.close();
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, CmdExecer.class.getName(), "close",
                        ">> Closed stderr...");
                }
            } catch (IOException ignored) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(CmdExecer.class.getName(), "close", ignored);
                }
            }
        }
        if (stdin != null) {
            try {
                stdin.close();
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, CmdExecer.class.getName(), "close",
                        ">> Closed stdin...");
                }
            } catch (IOException ignored) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(CmdExecer.class.getName(), "close", ignored);
                }
            }
        }

        // The child is reaped here, and its exit status is thrown away.
        if (ctx != null) {
            waitForExitAndReturnStatus();
            ctx = null;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CmdExecer.class.getName(), "close");
        }

    }

    /**
     * Returns the child's exit status, or -1 if exec() never succeeded or the status was already
     * collected. The context is dropped after one wait, so a later call cannot wait on the same
     * handle again.
     */
    public int waitForExitAndReturnStatus()
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CmdExecer.class.getName(), "waitForExitAndReturnStatus", "");
        }

        int result;
        if (ctx == null) {
            result = -1;
        }
        else {
            result = ctx.waitForExitAndReturnStatus();
            ctx = null;
        }

        int traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CmdExecer.class.getName(), "waitForExitAndReturnStatus", traceResult);
        }
        return traceResult;
    }

    static
    {
        // The native field and method IDs are resolved once, when the class loads, before any
        // fork() call.
        initIDs();
    }
    private native static void initIDs();
}
