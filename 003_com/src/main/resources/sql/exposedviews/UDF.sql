sqlcount = 0
# Functions of the views for reports: none yet.
