/*
 * Describes one service entry by id, name, an order flag and a nested GwMealListBean, with a
 * toString that prints the nested bean's own text.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

public class GwServiceInfoListBean implements Serializable{
	private String ServiceId;
	private String Name;
	/**
	 * HasOrder is a primitive, so it is false until set and never null; its getter is named
	 * isHasOrder per the boolean convention.
	 */
	private boolean HasOrder;
	public String getServiceId() {
		return ServiceId;
	}
	public void setServiceId(String serviceId) {
		ServiceId = serviceId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public boolean isHasOrder() {
		return HasOrder;
	}
	public void setHasOrder(boolean hasOrder) {
		HasOrder = hasOrder;
	}
	private GwMealListBean GwMealList;

	public GwMealListBean getGwMealList() {
		return GwMealList;
	}

	public void setGwMealList(GwMealListBean gwMealList) {
		GwMealList = gwMealList;
	}

	@Override
	public String toString() {
		return "GwServiceInfoListBean [ServiceId=" + ServiceId + ", Name="
				+ Name + ", HasOrder=" + HasOrder + ", GwMealList="
				+ GwMealList + "]";
	}
	
}
