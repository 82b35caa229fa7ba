#!/bin/sh
# tpcdblevel.sh <database user> <output file>
# Writes the level of this machine's repository database server (PostgreSQL at PGHOST, else
# 127.0.0.1, and PGPORT, else 5432) into the output file as DB2's db2level tells its own: the
# installer reads the code release "SQLvvmmm" from it, here vv the major and mmm the minor version.
num=$(psql -X -w -At -h "${PGHOST:-127.0.0.1}" -p "${PGPORT:-5432}" -U "$1" -d postgres -c 'show server_version_num' 2>/dev/null)
# the server not reached: the level of PostgreSQL's tools on this machine
[ -n "$num" ] || num=$(psql --version | sed -n 's/^[^0-9]*\([0-9][0-9]*\)\.\([0-9][0-9]*\).*/\1 \2/p' | awk '{ print $1 * 10000 + $2 }')
[ -n "$num" ] || exit 1
major=$((num / 10000)); minor=$((num % 10000))
printf 'Database server PostgreSQL %d.%d uses code release "SQL%02d%03d".\n' "$major" "$minor" "$major" "$minor" > "$2"
