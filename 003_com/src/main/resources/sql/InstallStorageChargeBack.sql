sqlcount = 1
# Tables of the charge-back reports.

create table T_CB_SETTINGS (
  OSCOMP_REPORT varchar(254),
  DBUSER_UNIT integer,
  DBUSER_REPORT varchar(254),
  OSUSER_REPORT varchar(254),
  OSUSER_UNIT integer,
  DBTBSP_COST double precision,
  OSCOMP_COST double precision,
  DBUSER_PROFILE integer,
  DBUSER_COST double precision,
  OSUSER_COST double precision,
  REPORT_TYPE integer,
  OSUSER_PROFILE integer,
  DBTBSP_UNIT integer,
  OSCOMP_UNIT integer,
  DBTBSP_REPORT varchar(254)
)
;
