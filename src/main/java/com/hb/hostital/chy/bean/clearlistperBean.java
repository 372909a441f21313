package com.hb.hostital.chy.bean;

import com.hb.hostital.chy.sao.SmartXinfoBean;

/**
 * 排队中的一位就诊人（同SmartXinfoBean）
 */
public class clearlistperBean extends SmartXinfoBean {
}
