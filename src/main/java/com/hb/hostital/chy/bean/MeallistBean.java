/*
 * Holds one meal listing as six text fields and a boolean, with plain accessors and a toString
 * that lists all seven.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure, and
 * any change to its fields or methods changes that ID.
 */
public class MeallistBean implements Serializable{
   
	private String Mealid;
	private String Businessname;
	private String Businessdes;
	private String SERVICE_ID;
	private String Createtime;
	private String Status;
    /**
     * A primitive boolean, so its getter takes the is-prefix form and an unset value is false.
     */
    private boolean OrderMealcount;
	public String getMealid() {
		return Mealid;
	}
	public void setMealid(String mealid) {
		Mealid = mealid;
	}
	public String getBusinessname() {
		return Businessname;
	}
	public void setBusinessname(String businessname) {
		Businessname = businessname;
	}
	public String getBusinessdes() {
		return Businessdes;
	}
	public void setBusinessdes(String businessdes) {
		Businessdes = businessdes;
	}
	public String getSERVICE_ID() {
		return SERVICE_ID;
	}
	/**
	 * The parameter sERVICE_ID differs from the field name by case alone, which lets the
	 * assignment skip this.
	 */
	public void setSERVICE_ID(String sERVICE_ID) {
		SERVICE_ID = sERVICE_ID;
	}
	public String getCreatetime() {
		return Createtime;
	}
	public void setCreatetime(String createtime) {
		Createtime = createtime;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public boolean isOrderMealcount() {
		return OrderMealcount;
	}
	public void setOrderMealcount(boolean orderMealcount) {
		OrderMealcount = orderMealcount;
	}
	@Override
	public String toString() {
		return "MeallistBean [Mealid=" + Mealid + ", Businessname="
				+ Businessname + ", Businessdes=" + Businessdes
				+ ", SERVICE_ID=" + SERVICE_ID + ", Createtime=" + Createtime
				+ ", Status=" + Status + ", OrderMealcount=" + OrderMealcount
				+ "]";
	}
	
	
}
