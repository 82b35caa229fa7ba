#!/bin/sh
# The Data server's batch report process. The server's batch report job (BRDataCollector) starts
# it from <home>/server/bin/linux_i386 through the external process manager, with the process's
# working folder (also its current folder) and the name of its input file there, the BRConfig
# that BRExternalProcess wrote; the job takes its exit code (0, 4 no data, 8 failed) and the
# status file that BRExecReport writes into that folder. It runs with the server's Java, which
# the installer records in the home's INSTANCE<n>.DAT, and the server's classes and libraries
# (server/classes and server/lib, as in the server's own scripts).
TRSHOME=`cd "\`dirname "$0"\`/../../.." && pwd`
JAVAEXE=`cat "$TRSHOME"/INSTANCE*.DAT | head -n 1`
cd "$1" || exit 8
exec "$JAVAEXE" -cp "$TRSHOME/server/classes:$TRSHOME/server/lib/*" com.syrerio.itsrm.BatchReporting.BRExecReport "$2"
