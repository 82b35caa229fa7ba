sqlcount = 0
# Tables of the monitoring of hosts and file systems: none yet.
