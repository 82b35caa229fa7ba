<?xml version="1.0" encoding="ISO-8859-1"?>
<!DOCTYPE helpset PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN" "http://java.sun.com/products/javahelp/helpset_2_0.dtd">
<helpset version="2.0">
  <title>Storage alert</title>
  <maps>
    <homeID>repgrp25</homeID>
    <mapref location="map.jhm"/>
  </maps>
</helpset>
