/*
 * Gives the display text for each clinic-label appointment status, named to match the STATUS_
 * codes in ResultCodeConstants. For example, code "2" pairs with the fully booked label.
 */
package com.hb.hostital.chy.common;

public class ResultMsgConstants {
//    临床标签预约状态
    public static final String STATUS_UNAPPOINTMENT = "不可预约";

    public static final String STATUS_STOP_APPOINTMENT = "已停诊";

    public static final String STATUS_FULL_APPOINTMENT = "已约满";

    public static final String STATUS_APPOINTMENT ="可预约" ;

    public static final String STATUS_ANOMALY = "异常";
}
