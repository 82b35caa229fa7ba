#!/bin/sh
# tpcdbcreate.sh <user> <password> <database> Create|Drop <log file size> <log path> <settings...> <database path>
# Creates (Create; nothing to do when it is there) or drops (Drop) the repository's database on
# this machine's PostgreSQL (PGHOST, else 127.0.0.1; PGPORT, else 5432), as the given user, who
# owns a database that it creates (the user needs PostgreSQL's CREATEDB right for that). Database
# names are case-blind as in DB2: the name is taken in lower case. DB2's log sizes, memory
# settings and database path have no counterpart for one database: PostgreSQL keeps a database
# in its server's data folder and the logs for the whole server.
user=$1
db=$(printf %s "$3" | tr '[:upper:]' '[:lower:]')
export PGPASSWORD="$2"
server="-h ${PGHOST:-127.0.0.1} -p ${PGPORT:-5432} -U $user -w"
case "$4" in
  Create)
    if psql -X -At $server -d "$db" -c 'select 1' >/dev/null 2>&1; then
      echo "The database $db is there."
    else
      createdb $server --maintenance-db=postgres "$db" || exit 1
      echo "The database $db is created."
    fi ;;
  Drop)
    dropdb $server --maintenance-db=postgres --if-exists "$db" || exit 1
    echo "The database $db is dropped." ;;
  *)
    echo "usage: $0 user password database Create|Drop ..." >&2; exit 2 ;;
esac
