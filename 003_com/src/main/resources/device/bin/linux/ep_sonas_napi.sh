#!/bin/sh
# The Device server's external process for file storage (SONAS and the unified systems' file
# modules: probes and configuration changes): the launcher EPLauncher in a JVM of its own, on the
# server's home and the suite's classes (the environment's CLASSPATH, as the server has it). The
# external process manager runs it in the process's working folder as
#   ep_sonas_napi.sh <working folder> <input file>...
# with each sub-job's sealed password on standard input.
home=$(cd "$(dirname "$0")/../.." && pwd)
exec "${JAVA_HOME:+$JAVA_HOME/bin/}java" -Dtsnm.baseDir="$home" com.ibm.tpc.ep.base.EPLauncher "$@"
