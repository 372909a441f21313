/*
 * Holds five text fields describing a map entry, with plain getters and setters and a toString
 * that lists all five.
 */
package com.hb.hostital.chy.bean;

public class MapInfoBean {

	/**
	 * The only field starting in lower case, which is why setMapId alone assigns through this.
	 */
	private String mapId;
	private String MapName;
	private String MapAlias;
	private String MapPicture;
	private String MapDesc;
	
	
	public String getMapId() {
		return mapId;
	}
	public void setMapId(String mapId) {
		this.mapId = mapId;
	}
	
	public String getMapName() {
		return MapName;
	}
	public void setMapName(String mapName) {
		// No this. is needed because the parameter mapName differs in case from the field MapName.
		MapName = mapName;
	}
	public String getMapAlias() {
		return MapAlias;
	}
	public void setMapAlias(String mapAlias) {
		MapAlias = mapAlias;
	}
	public String getMapPicture() {
		return MapPicture;
	}
	public void setMapPicture(String mapPicture) {
		MapPicture = mapPicture;
	}
	public String getMapDesc() {
		return MapDesc;
	}
	public void setMapDesc(String mapDesc) {
		MapDesc = mapDesc;
	}
	@Override
	public String toString() {
		return "MapInfoBean [mapId=" + mapId + ", MapName=" + MapName
				+ ", MapAlias=" + MapAlias + ", MapPicture=" + MapPicture
				+ ", MapDesc=" + MapDesc + "]";
	}
	
	
	
}
