/*
 * Adds no members and only gives BindingRelationshipResultBean a separate type.
 */
package com.hb.hostital.chy.bean;

/**
 * 结果信息：Result、RetMsg
 */
public class GetUserInfoResultResult extends BindingRelationshipResultBean {
	private static final long serialVersionUID = 1L;
}
