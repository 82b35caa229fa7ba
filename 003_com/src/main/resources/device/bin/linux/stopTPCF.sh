#!/bin/sh
# stopTPCF.sh: stops the Device server that startTPCF.sh started (its process id in
# log/server1.pid) and waits for its end: the container stops its web application, whose servlet
# stops the services (as the application server's stop does).
home=$(cd "$(dirname "$0")/../.." && pwd) || exit 1
pid=$(cat "$home/log/server1.pid" 2>/dev/null)
kill "$pid" 2>/dev/null || { echo "The Device server is not running."; exit 1; }
while kill -0 "$pid" 2>/dev/null; do
  sleep 1
done
rm -f "$home/log/server1.pid"
