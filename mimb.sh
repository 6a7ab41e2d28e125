#!/usr/bin/env bash
# Starts the command-line program MITI.mimb.executable.MimbExecutable from this build (run `mvn -B verify` first).
# Its home directory is MIMB_HOME (default: the home/ folder beside this script), handed to the program
# as the system property MIMB_HOME.
here="$(cd "$(dirname "$0")" && pwd)"
export MIMB_HOME="${MIMB_HOME:-$here/home}"
exec java -DMIMB_HOME="$MIMB_HOME" -cp "$here/target/classes:$here/target/lib/*" MITI.mimb.executable.MimbExecutable "$@"
