/*
 * Top-level shape of the drug type reply that fastjson parses. Result carries the status message
 * shown when no categories arrive, and Datas holds the category list.
 */
package com.hb.hostital.chy.ui.medic;

import java.util.List;

public class DrugTypeResult {

	private CommonResultBean Result;

	private List<DrugTypeBean> Datas;

	public CommonResultBean getResult() {
		return Result;
	}

	public void setResult(CommonResultBean result) {
		Result = result;
	}

	public List<DrugTypeBean> getDatas() {
		return Datas;
	}

	public void setDatas(List<DrugTypeBean> datas) {
		Datas = datas;
	}

	@Override
	public String toString() {
		return "DrugTypeResult [Result=" + Result + ", Datas=" + Datas + "]";
	}
	
}
