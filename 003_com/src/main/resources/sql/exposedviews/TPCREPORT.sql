sqlcount = 2
# The exposed views that the Systems Director plug-ins read (004's mktpcadvdisc): the servers that
# the Data server registers, the Device server by its type 1.
create schema if not exists TPCREPORT
;
create view TPCREPORT.TPC_SERVER as
  select SERVER_NAME, PORT_NUMBER, case SERVER_TYPE when 1 then 'Device Server' end as SERVER_TYPE
  from T_RES_SERVER
;
