#!/bin/sh
# MigrateTable's load of a table from a query (DB2's LOAD FROM CURSOR), run from the tools
# folder: loadcursor.sh <database> <user> <password> <select> <table> INSERT|RESTART.
# The query's rows go into the table in one transaction (a RESTART loads again what a failed
# load left out, which is all of it), on the machine's PostgreSQL at PGHOST/PGPORT, else
# 127.0.0.1:5432; the count is reported as DB2's load reports it.
db=$(echo "$1" | tr 'A-Z' 'a-z')
out=$(PGPASSWORD="$3" psql -X -h "${PGHOST:-127.0.0.1}" -p "${PGPORT:-5432}" -U "$2" -d "$db" \
  -v ON_ERROR_STOP=1 -c "INSERT INTO $5 $4" 2>&1) || { echo "$out"; echo "SQLSTATE=58004"; exit 8; }
echo "$out"
echo "Number of rows committed = $(echo "$out" | awk '/^INSERT/ { print $3 }')"
