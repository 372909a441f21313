/*
 * Serializable holder for one consultation message: ids, account name, content and creation time,
 * all kept as strings and null until set. InfoBean and showBean extend it without adding fields.
 * toString prints all five fields.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 咨询消息bean实体（ChatMessageList 列表项）
 *
 */
public class ChatMessageBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The fields start with a capital letter while the accessors use camel case. A name match that
	 * ignores case, like AppDao's, still pairs ChatId with setChatId.
	 */
	private String ChatId = null;// 咨询Id
	private String AccountId = null;// 用户Id
	private String AccountName = null;// 用户名
	private String ChatContent = null;// 内容
	private String CreateDate = null;// 时间
	public String getChatId() {
		return ChatId;
	}
	public void setChatId(String chatId) {
		ChatId = chatId;
	}
	public String getAccountId() {
		return AccountId;
	}
	public void setAccountId(String accountId) {
		AccountId = accountId;
	}
	public String getAccountName() {
		return AccountName;
	}
	public void setAccountName(String accountName) {
		AccountName = accountName;
	}
	public String getChatContent() {
		return ChatContent;
	}
	public void setChatContent(String chatContent) {
		ChatContent = chatContent;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	@Override
	public String toString() {
		// Null fields print as "null".
		return "ChatMessageBean [ChatId=" + ChatId + ", AccountId=" + AccountId
				+ ", AccountName=" + AccountName + ", ChatContent="
				+ ChatContent + ", CreateDate=" + CreateDate + "]";
	}
}
