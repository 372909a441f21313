/*
 * Adds no members and only gives ChatMessageBean's message fields a separate type.
 */
package com.hb.hostital.chy.bean;

/**
 * 咨询回复列表项（同 ChatMessageBean）
 */
public class InfoBean extends ChatMessageBean {
	private static final long serialVersionUID = 1L;
}
