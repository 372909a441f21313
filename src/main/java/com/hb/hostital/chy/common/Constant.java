/*
 * App-wide constants: the server address, the default service path, the client channel code, the
 * preference key for login type, and the route map page path.
 */
package com.hb.hostital.chy.common;

public class Constant {
	/** 服务器地址：所有接口（默认接口、HIS接口、排队接口）都在这台机器上，由系统属性 hospital.host 设置 */
	public static String host = System.getProperty("hospital.host", "http://127.0.0.1:8090");
	/** 默认接口的路径 */
	public static final String SERVICE_PATH = "/hbadmin/services/restserver.aspx";
	/** 客户端渠道 */
	public static final String channcelType = "2000";
	/** 登录类型在SharedPreferences中的键 */
	public static final String loginType = "loginType";
	/** 来院路线的页面路径，在服务器地址之下 */
	public static final String mapUrl = "/map.aspx";
}
