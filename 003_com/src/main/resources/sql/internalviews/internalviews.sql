sqlcount = 0
# Views of the server itself: none yet.
