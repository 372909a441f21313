/*
 * Wraps one list of MeallistBean entries; the getter hands back the stored list itself, so edits
 * to it change this object.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;
import java.util.List;

public class GwMealListBean implements Serializable{
	private List<MeallistBean> Meallist;

	public List<MeallistBean> getMeallist() {
		return Meallist;
	}

	public void setMeallist(List<MeallistBean> meallist) {
		Meallist = meallist;
	}

	@Override
	public String toString() {
		return "GwMealListBean [Meallist=" + Meallist + "]";
	}

	
}
