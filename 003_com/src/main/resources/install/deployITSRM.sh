#!/bin/sh
# deployITSRM.sh: installs the GUI's web application (itsrmGUI.ear, under the name itsrm) into the
# embedded WebSphere with its administration tool, wsadmin.sh, offline (WASDeployer copies this
# script and the archive into the WebSphere's bin folder and runs it there; the install image holds
# it in its root). WebSphere itself is not part of this build.
cd "$(dirname "$0")" || exit 1
exec ./wsadmin.sh -conntype NONE -c '$AdminApp install itsrmGUI.ear {-appname itsrm}'
