package com.hb.hostital.chy.ui.activity;

/**
 * 周边银行：与PoiSearchActivity相同，分类由BUNDLE中的"key"给出
 */
public class YinHActivity extends PoiSearchActivity {
}
