/*
 * Adds nothing to BindingRelationshipResultBean; it only gives that type a name in this package.
 */
package com.hb.hostital.chy.ui.medic;

import com.hb.hostital.chy.bean.BindingRelationshipResultBean;

/**
 * 结果信息：Result、RetMsg
 */
public class CommonResultBean extends BindingRelationshipResultBean {
	private static final long serialVersionUID = 1L;
}
