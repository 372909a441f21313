package com.hb.hostital.chy.bean;

/**
 * 关注我的患者（同 DoctorTelephoneBean）
 */
public class AttentionPatientBean extends DoctorTelephoneBean {
}
