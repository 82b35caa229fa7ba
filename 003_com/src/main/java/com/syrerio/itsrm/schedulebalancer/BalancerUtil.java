package com.syrerio.itsrm.schedulebalancer;
public class BalancerUtil {
}
