/*
 * Serializable marker type with no fields of its own.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 预约成功信息
 */
public class QuickClinicSuccessResultInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
