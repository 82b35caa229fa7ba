#!/bin/sh
# tpcdblinuxdb91.sh <database>
# DB2 9.1 and later on Linux: the database's memory tuned by the server itself. PostgreSQL sizes
# its memory for the whole server (shared_buffers, work_mem in postgresql.conf): this shows the
# settings that the repository's database (PGHOST, else 127.0.0.1; PGPORT, else 5432) runs with.
db=$(printf %s "$1" | tr '[:upper:]' '[:lower:]')
psql -X -w -At -h "${PGHOST:-127.0.0.1}" -p "${PGPORT:-5432}" -d "$db" \
  -c "select name || ' = ' || setting || coalesce(unit, '') from pg_settings where name in ('shared_buffers', 'work_mem', 'maintenance_work_mem', 'effective_cache_size')"
