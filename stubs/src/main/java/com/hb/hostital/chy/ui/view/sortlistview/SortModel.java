/*
 * Stand-in for the third-party SortListView sample classes (SortModel, PinyinComparator, CharacterParser,
 * SideBar) that the app was built with and that no registry serves.
 */
package com.hb.hostital.chy.ui.view.sortlistview;

/**
 * 排序列表的一项：名称和首字母
 */
public class SortModel {
	private String name;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
