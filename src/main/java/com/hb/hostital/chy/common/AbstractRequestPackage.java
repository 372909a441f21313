/*
 * Abstract description of one HTTP request. Subclasses supply the URL, a request type code, the
 * GET query string and the POST entity.
 */
package com.hb.hostital.chy.common;

import org.apache.http.HttpEntity;

/**
 * 一次HTTP请求的描述
 */
public abstract class AbstractRequestPackage {
	public abstract String getGetRequestParams();

	public abstract HttpEntity getPostRequestEntity();

	public abstract String getUrl();

	public abstract int getRequestType();
}
