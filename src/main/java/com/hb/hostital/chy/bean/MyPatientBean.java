/*
 * Holds a single image path string in a Serializable class with no declared serialVersionUID.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

public class MyPatientBean implements Serializable {
	private String imagepath;

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

}
