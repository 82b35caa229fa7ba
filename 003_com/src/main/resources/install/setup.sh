#!/bin/sh
# setup.sh [java home] [options]: the install image's launcher. Starts the installer's wizard
# (com.syrerio.itsrm.install.Install) in this script's folder: the image's root, or an
# installation's uninstallFiles, where the installers copy it with install/ (the uninstall script
# that they write runs "setup.sh <java home> -u"). The installer's classes are install/TPCClasses.zip,
# whose manifest names its libraries (install/lib/), and its natives lie in install/native. A first
# argument that is a folder is the Java home to run with; the options are the wizard's (-u
# uninstall, -t trace, -a unattended, ...).
cd "$(dirname "$0")" || exit 1
java=java
if [ -d "$1" ]; then
  java="$1/bin/java"
  shift
fi
exec "$java" -Djava.library.path=install/native -cp install/TPCClasses.zip com.syrerio.itsrm.install.Install "$@"
