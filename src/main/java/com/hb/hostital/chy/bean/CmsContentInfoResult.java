/*
 * Combines a ResultBean outcome with the CmsContentInfoBean content of one news item, both null
 * until set.
 */
package com.hb.hostital.chy.bean;

/**
 * CMS内容信息结果
 * 
 */
public class CmsContentInfoResult {
	/**
	 * Outcome of the request; the content field may stay null, so read both.
	 */
	private ResultBean Result = null;
	private CmsContentInfoBean CmsContentInfo = null;

	public ResultBean getResult() {
		return Result;
	}

	public void setResult(ResultBean result) {
		Result = result;
	}

	public CmsContentInfoBean getCmsContentInfo() {
		return CmsContentInfo;
	}

	public void setCmsContentInfo(CmsContentInfoBean cmsContentInfo) {
		CmsContentInfo = cmsContentInfo;
	}

	@Override
	public String toString() {
		return "CmsContentInfoResult [Result=" + Result + ", CmsContentInfo="
				+ CmsContentInfo + "]";
	}

}
