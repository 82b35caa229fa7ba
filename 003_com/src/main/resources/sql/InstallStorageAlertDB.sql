sqlcount = 0
# Tables of the monitoring of databases: none yet.
