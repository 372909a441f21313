/*
 * Mutable holder for two strings that the constructor sets together and the getters and setters
 * read or replace one at a time.
 */
package com.hb.hostital.chy.sao;

public class OfficeTypeItemBean  {
	
	private String ceshi1;
	private String ceshi2;
	
	public OfficeTypeItemBean(String ceshi1, String ceshi2) {
		super();
		this.ceshi1 = ceshi1;
		this.ceshi2 = ceshi2;
	}
	
	public String getCeshi1() {
		return ceshi1;
	}
	public void setCeshi1(String ceshi1) {
		this.ceshi1 = ceshi1;
	}
	public String getCeshi2() {
		return ceshi2;
	}
	public void setCeshi2(String ceshi2) {
		this.ceshi2 = ceshi2;
	}
	
	
}
