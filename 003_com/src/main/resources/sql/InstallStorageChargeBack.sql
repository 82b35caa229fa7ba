sqlcount = 0
# Tables of the charge-back reports: none yet.
