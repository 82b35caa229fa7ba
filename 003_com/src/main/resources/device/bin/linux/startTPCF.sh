#!/bin/sh
# startTPCF.sh: the Device server's start, which the storage-control tools run (StartStorageControl;
# StopStorageControl runs stopTPCF.sh). The Device server's web application runs in its servlet
# container (Jetty, in place of the application server's server1), as README starts it, in the
# background: the home is this script's ../.., the runtime the home's apps/was/java (the application
# server's Java), the classes and natives those of the home's lib/, the port conf/setup.properties'
# manager.port. Its output goes to log/server1.out and its process id to log/server1.pid; server1,
# the application server's name, is how the storage-control tools find its process.
home=$(cd "$(dirname "$0")/../.." && pwd) || exit 1
cd "$home" && mkdir -p log || exit 1
port=$(sed -n 's/^manager\.port=//p' conf/setup.properties)
nohup "$home/apps/was/java/bin/java" -Dtpc.environment=Device_Server -Dtsnm.baseDir="$home" \
  -Djava.library.path="$home/lib" -Dlogback.configurationFile="$home/servlet/etc/logback.xml" \
  -Djetty.http.port="${port:-9550}" -Dserver.name=server1 -cp "$home/lib/*" \
  org.eclipse.jetty.xml.XmlConfiguration "$home/servlet/etc/jetty.xml" > log/server1.out 2>&1 < /dev/null &
echo $! > log/server1.pid
