/*
 * Holds the title, creation time and view count of one news item, all stored as strings that start
 * null.
 */
package com.hb.hostital.chy.bean;

/**
 * CMS内容信息
 * 
 */
public class CmsContentInfoBean {

	private String Title = null;// 资讯的标题
	private String CreateDt = null;// 创建时间
	/**
	 * The view count is a string, so sorting or adding needs parsing and a null check.
	 */
	private String Views = null;// 阅读次数

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getCreateDt() {
		return CreateDt;
	}

	public void setCreateDt(String createDt) {
		CreateDt = createDt;
	}

	public String getViews() {
		return Views;
	}

	public void setViews(String views) {
		Views = views;
	}

	@Override
	public String toString() {
		return "CmsContentInfoBean [Title=" + Title + ", CreateDt=" + CreateDt
				+ ", Views=" + Views + "]";
	}
}
