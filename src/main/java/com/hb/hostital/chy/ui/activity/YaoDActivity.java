package com.hb.hostital.chy.ui.activity;

/**
 * 周边药店：与PoiSearchActivity相同，分类由BUNDLE中的"key"给出
 */
public class YaoDActivity extends PoiSearchActivity {
}
