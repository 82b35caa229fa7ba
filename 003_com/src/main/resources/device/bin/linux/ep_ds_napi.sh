#!/bin/sh
# The external process of the DS8000 storage systems' jobs (DS_CLI_ExternalProcess, the provisioning
# ESSNIControlExternalProcess) and of the Brocade switches' (Brocade_Switch_ExternalProcess): the
# Device server's external process manager runs this script of its home's bin/linux in the
# process's working folder, with the working folder and the sub-jobs' input files as arguments and
# the sub-jobs' sealed passwords on standard input. It starts the launcher EPLauncher in a JVM of its
# own, on the server's class path (CLASSPATH, which the server's start sets) and the server's home.
DEVICE_HOME=$(cd "$(dirname "$0")/../.." && pwd)
exec "${JAVA_HOME:+$JAVA_HOME/bin/}java" -Dtsnm.baseDir="$DEVICE_HOME" com.ibm.tpc.ep.base.EPLauncher "$@"
