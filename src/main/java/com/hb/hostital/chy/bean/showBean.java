/*
 * Adds no members and reuses ChatMessageBean's fields under its own type.
 */
package com.hb.hostital.chy.bean;

/**
 * 医生的公开咨询列表项（同 ChatMessageBean）
 */
public class showBean extends ChatMessageBean {
	private static final long serialVersionUID = 1L;
}
