/*
 * Holds one entry of the news list: its id, title, author and creation time as strings that start
 * null. The class is Serializable with version id 1.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 *资讯列表bean实体
 *
 */
public class CmsContentListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Id of the news item, kept as a string, e.g. for requesting its full content.
	 */
	private String ContentId = null;//资讯列表项Id
	private String Title=null;//标题
	private String Author=null;//作者
	private String CreateDt=null;//创建时间
	/**
	 * Each accessor only reads or writes its field; there is no validation.
	 */
	public String getContentId() {
		return ContentId;
	}
	public void setContentId(String contentId) {
		ContentId = contentId;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getAuthor() {
		return Author;
	}
	public void setAuthor(String author) {
		Author = author;
	}
	public String getCreateDt() {
		return CreateDt;
	}
	public void setCreateDt(String createDt) {
		CreateDt = createDt;
	}
	@Override
	public String toString() {
		return "CmsContentListBean [ContentId=" + ContentId + ", Title="
				+ Title + ", Author=" + Author + ", CreateDt=" + CreateDt + "]";
	}
}
