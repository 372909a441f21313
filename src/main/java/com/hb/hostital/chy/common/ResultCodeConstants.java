/*
 * Groups string result and appointment-status codes with int request and result codes. The STATUS_
 * codes pair by name with the display labels in ResultMsgConstants.
 */
package com.hb.hostital.chy.common;

/**
 * 结果标记常量值
 */
public class ResultCodeConstants {
	
	public static final String RESULTCODESUCCESS = "1";
	public static final String RESULTCODEFAIL = "0";

	public static final String DELETE_DRUG_SUCESS = "1";
	
	public static final String STATUS_UNAPPOINTMENT = "0";

	public static final String STATUS_STOP_APPOINTMENT = "1";

	public static final String STATUS_FULL_APPOINTMENT = "2";

    public static final String STATUS_APPOINTMENT ="3" ;

    public static final String STATUS_ANOMALY = "-1";


    /**
     * Unlike the rest, these two are non-final static strings that start as "false", so any code
     * can reassign them and the new value is shared.
     */
    public static String REMIND_LATER="false";
    public static String REMIN_READ="false";

	public static final int ADDDRUG_SUCESS = 100;
	
	/**
	 * The barcode request code and its two outcome codes are separate values from 1000 to 1002.
	 */
	public static final int BARCODE_REQUESTCODE = 1000;
	public static final int BARCODE_SUCCESS = 1001;
	public static final int BARCODE_FAIL = 1002;
	public static final int DRUG_TYPE_LIST = 1003;
}
