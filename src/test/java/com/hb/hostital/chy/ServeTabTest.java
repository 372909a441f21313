/*
 * Drives the app's service tab and the screens it opens, under Robolectric, against the HTTP
 * server that ServerTestCase starts for each test and whose base URL it puts in Constant.host.
 * Most tests call openFromServeTab, which starts MainActivity, switches to the service tab, clicks
 * a grid cell and returns the intent the app fired. Robolectric records started activities but
 * does not launch them, so each test starts the next screen itself from that intent. Asynchronous
 * loads are awaited with waitUntil. The paging tests host list fragments in a bare
 * FragmentActivity and drive them with synthetic touches or scroll-state callbacks.
 */
package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.adapter.NewsListAdapter;
import com.hb.hostital.chy.bean.CmsContentListBean;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.ui.activity.CanyActivity;
import com.hb.hostital.chy.ui.activity.DoctorInfoActiivty;
import com.hb.hostital.chy.ui.activity.DoctorListActivity;
import com.hb.hostital.chy.ui.activity.HospitalActivity;
import com.hb.hostital.chy.ui.activity.HospitalNoticeActivity;
import com.hb.hostital.chy.ui.activity.InfoActivity;
import com.hb.hostital.chy.ui.activity.JYZYActivity;
import com.hb.hostital.chy.ui.activity.JiaYActivity;
import com.hb.hostital.chy.ui.activity.PoiSearchActivity;
import com.hb.hostital.chy.ui.activity.WebActivity;
import com.hb.hostital.chy.ui.activity.YaoDActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;
import com.hb.hostital.chy.ui.fragment.workFragment.GetListDataFragment;
import com.hb.hostital.chy.ui.view.PullToRefresh.PullToRefreshBase;
import com.hb.hostital.chy.ui.view.PullToRefresh.PullToRefreshListView;
import com.hb.hostital.chy.ui.view.TipsLayout;
import com.hb.hostital.chy.util.AsyncImageLoader;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServeTabTest extends ServerTestCase {

	/**
	 * Returns null if the click started no activity, and the caller would then fail on that null.
	 */
	private Intent openFromServeTab(int grid, int position) {
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.button_2).performClick();
		GridView gridView = (GridView) main.findViewById(grid);
		// No item view is passed, and the position doubles as the row id.
		gridView.performItemClick(null, position, position);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void guidePageLoadsItsUrl() {
		Intent intent = openFromServeTab(R.id.gridview_1, 0);
		WebActivity web = start(WebActivity.class, intent);
		// The first WebView anywhere under fragment_parent, found by walking the view tree.
		WebView webView = find(web.findViewById(R.id.fragment_parent), WebView.class);
		// ShadowWebView only records the URL handed to it; no page is fetched.
		assertEquals("http://m.hospital.example/ClinicGuideHP.aspx", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void secureAddressLoadsInOnePageThatStaysOneOnRecreate() {
		String url = "https://m.hospital.example/ClinicGuideHP.aspx";
		Intent intent = new Intent(MyApplication.getInstance(), WebActivity.class).putExtra(WebActivity.valueName, url);
		// setup() runs create, start and resume; recreate() then destroys the activity and
		// rebuilds it from its saved state, as a rotation would.
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().recreate().get();
		ViewGroup parent = (ViewGroup) web.findViewById(R.id.fragment_parent);
		// A single child shows that the rebuilt activity did not stack a second page over the one
		// restored from saved state.
		assertEquals(1, parent.getChildCount());
		assertEquals(url, shadowOf(find(parent, WebView.class)).getLastLoadedUrl());
	}

	@Test
	public void routeTabShowsTheServersRoutePage() throws Exception {
		JYZYActivity guide = start(JYZYActivity.class, openFromServeTab(R.id.gridview_2, 0));
		// The WebView shows up only after asynchronous work, so it is awaited before it is read.
		waitUntil(() -> find(guide.getWindow().getDecorView(), WebView.class) != null);
		WebView webView = find(guide.getWindow().getDecorView(), WebView.class);
		// ShadowWebView never loads pages, so the recorded URL is opened with a real
		// HttpURLConnection to check what the server answers there.
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
		assertEquals(200, page.getResponseCode());
		String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Passing the page as the assertion message prints the whole HTML when a text is missing.
		assertTrue(html, html.contains("华博市中心医院") && html.contains("华博市新城区中心路1号"));
	}

	@Test
	public void routeTabKeepsItsPageWhenRecreated() {
		// The predicate delays the recreate until the first WebView exists, so the saved state is
		// taken from a loaded screen.
		JYZYActivity guide = recreated(JYZYActivity.class, openFromServeTab(R.id.gridview_2, 0),
				a -> find(a.getWindow().getDecorView(), WebView.class) != null);
		waitUntil(() -> find(guide.getWindow().getDecorView(), WebView.class) != null);
		WebView webView = find(guide.getWindow().getDecorView(), WebView.class);
		// Built from Constant.host, so it follows this test's server port.
		assertEquals(Constant.host + Constant.mapUrl, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void introductionOpens() {
		Intent intent = openFromServeTab(R.id.gridview_1, 1);
		HospitalActivity activity = start(HospitalActivity.class, intent);
		assertEquals("医院简介", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
	}

	@Test
	public void noticesListedAndOneOpensItsText() {
		Intent intent = openFromServeTab(R.id.gridview_1, 2);
		HospitalNoticeActivity notices = start(HospitalNoticeActivity.class, intent);
		final ListView list = ((PullToRefreshListView) notices.findViewById(R.id.refreshListView)).getRefreshableView();
		// The two notices sit at positions 1 and 2, so a count of 3 means both notices plus a
		// non-notice row at position 0.
		waitUntil(() -> list.getAdapter().getCount() == 3);
		CmsContentListBean first = (CmsContentListBean) list.getAdapter().getItem(1);
		assertEquals("关于春节期间门诊安排的通知", first.getTitle());
		assertEquals("预约挂号系统上线公告", ((CmsContentListBean) list.getAdapter().getItem(2)).getTitle());

		// Position 2 is the second notice, which the article screen must then show.
		list.performItemClick(null, 2, 2);
		Intent open = shadowOf(notices).getNextStartedActivity();
		SingleFragmentActivity article = start(SingleFragmentActivity.class, open);
		final TextView comment = (TextView) article.findViewById(R.id.comment);
		// The article text is fetched asynchronously, so the test waits for it before comparing.
		waitUntil(() -> comment.getText().length() > 0);
		assertEquals("即日起可通过手机客户端预约未来一周的专家及普通门诊号源，预约成功后请按时就诊。", comment.getText().toString());
		assertEquals("预约挂号系统上线公告", ((TextView) article.findViewById(R.id.comment_title)).getText().toString());
	}

	/**
	 * Hands a category screen its search word in a Bundle stored under the extra "BUNDLE", keyed
	 * "key".
	 */
	private static Intent category(Class<?> cls, String key) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
		Bundle bundle = new Bundle();
		bundle.putString("key", key);
		intent.putExtra("BUNDLE", bundle);
		return intent;
	}

	/**
	 * Each adapter item is read as a Map holding a "name" entry, and the adapter's order is kept;
	 * an item without "name" would throw a NullPointerException here.
	 */
	private static List<String> names(PoiSearchActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listview);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get("name").toString());
		}
		return names;
	}

	/**
	 * Each list must equal its names exactly and in order, so any place from another category
	 * makes the test fail.
	 */
	@Test
	public void eachSurroundingsCategoryListsOnlyItsPlaces() {
		Intent fromTab = openFromServeTab(R.id.gridview_2, 3);
		assertEquals(CanyActivity.class.getName(), fromTab.getComponent().getClassName());
		assertEquals(Arrays.asList("家常面馆", "清粥小菜"), names(start(CanyActivity.class, fromTab)));
		// Only the first category is reached through the tab; the other two screens are started
		// directly with their keys.
		assertEquals(Arrays.asList("仁心大药房", "百姓平价药店"), names(start(YaoDActivity.class, category(YaoDActivity.class, "药店"))));
		assertEquals(Arrays.asList("健康路加油站"), names(start(JiaYActivity.class, category(JiaYActivity.class, "加油"))));
	}

	@Test
	public void placeOpensInfoThatDialsItsPhone() {
		PoiSearchActivity search = start(PoiSearchActivity.class, category(PoiSearchActivity.class, "银行"));
		((ListView) search.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		// Position 0 is the first bank in the list.
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), open.getComponent().getClassName());
		InfoActivity info = start(InfoActivity.class, open);
		assertTrue(((TextView) info.findViewById(R.id.shop_info_phone)).getText().toString().contains("029-81230030"));
		info.findViewById(R.id.call_phone).performClick();
		// The call button shows a confirmation dialog; pressing its positive button confirms the
		// call.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the button posted before the started intent is
		// read.
		ShadowLooper.idleMainLooper();
		Intent call = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:029-81230030", call.getDataString());
	}

	/**
	 * The avatar must load twice: once normally, and again in a new screen after the image
	 * loader's cache is cleared.
	 */
	@Test
	public void doctorAvatarLoadsFromTheServer() {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DoctorListActivity.class);
		DoctorListActivity doctors = start(DoctorListActivity.class, intent.putExtra("type", 1).putExtra(DoctorListActivity.ValueName, "101"));
		final ListView list = find(doctors.getWindow().getDecorView(), ListView.class);
		// At least two rows are needed before position 1 can be clicked.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(doctors).getNextStartedActivity();
		DoctorInfoActiivty info = start(DoctorInfoActiivty.class, open);
		final ImageView avatar = (ImageView) info.findViewById(R.id.doctor_icon);
		waitUntil(() -> avatar.getDrawable() != null);

		AsyncImageLoader.getInstance().clearCache();
		final ImageView again = (ImageView) start(DoctorInfoActiivty.class, open).findViewById(R.id.doctor_icon);
		waitUntil(() -> again.getDrawable() != null);
	}

	/**
	 * The first page gives the adapter one notice, and the second gives one more.
	 */
	@Test
	public void pagingAsksForNextPageAndStopsAtLast() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		RefreshListFragment<CmsContentListBean> fragment = new RefreshListFragment<CmsContentListBean>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", MethodEnum.CLINIC_GET_NOTICE_BY_HOSPITALID.getValue()));
		params.add(new BasicNameValuePair("hospitalid", "61010002"));
		final NewsListAdapter adapter = new NewsListAdapter(host, null);
		fragment.setAdapter(CmsContentListBean.class, "CmsContentList", true, true, adapter, params, null, 1, null);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		waitUntil(() -> adapter.getCount() == 1);

		PullToRefreshBase<ListView> view = fragment.getPullToRefreshView();
		ConnectivityManager manager = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = manager.getActiveNetworkInfo();
		ShadowConnectivityManager network = shadowOf(manager);
		// With no active network the pull must not add anything.
		network.setActiveNetworkInfo(null);
		pullUp(view);
		ShadowLooper.idleMainLooper();
		// The saved NetworkInfo is put back unchanged. This second pull reaches the listener only
		// if the offline attempt ended the refresh, because PullToRefreshBase ignores pulls while
		// refreshing.
		network.setActiveNetworkInfo(connected);
		pullUp(view);
		waitUntil(() -> adapter.getCount() == 2);
		// Going back to PULL_FROM_START after the last page turns off pulls from the end, so the
		// third pull leaves the count at 2.
		waitUntil(() -> view.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
		pullUp(view);
		assertEquals(2, adapter.getCount());
	}

	@Test
	public void workerListLoadsEachPageOnceAndEmptiesOnEmptyRefresh() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", MethodEnum.CLINIC_GET_NOTICE_BY_HOSPITALID.getValue()));
		final NewsListAdapter adapter = new NewsListAdapter(host, null);
		GetListDataFragment<CmsContentListBean> fragment = new GetListDataFragment<CmsContentListBean>(CmsContentListBean.class,
				"CmsContentList", adapter, params, null, 1);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// The fragment's first request returns a single notice.
		waitUntil(() -> adapter.getCount() == 1);

		ListView list = (ListView) fragment.getView().findViewById(R.id.listview);
		// the list comes to rest at its end twice while the next page loads
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// A second idle at the end, sent while the first page request is still running, must not
		// ask for that page again.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil(() -> adapter.getCount() == 2);
		assertEquals("关于春节期间门诊安排的通知", adapter.getItem(0).getTitle());

		// This is the same list handed to the fragment, so the refresh's request carries the new
		// pair. Because that hospital has no notices, the refresh must empty the adapter.
		params.add(new BasicNameValuePair("hospitalid", "0")); // a hospital with no notices
		fragment.onRefLoadData();
		waitUntil(() -> adapter.getCount() == 0);
	}

	/**
	 * The touch goes down at y 300 and up at y 100, so dy = -200. That is past -PULL_DISTANCE
	 * (60), so PullToRefreshBase counts it as a pull from the end if the mode and the list allow
	 * one. No MOVE events are needed, because only the down and up points are compared.
	 */
	private static void pullUp(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
	}

	@Test
	public void requestWithoutAnswerShowsNetworkMessage() {
		// Nothing answers on port 1, so every request fails. Constant.host is static, but
		// startServer sets it again before each test.
		Constant.host = "http://127.0.0.1:1";
		HospitalNoticeActivity notices = start(HospitalNoticeActivity.class, null);
		final TipsLayout tips = (TipsLayout) notices.findViewById(R.id.tiplayout);
		// Child 2 of the TipsLayout is the view this test treats as the network message.
		waitUntil(() -> tips.getChildAt(2).getVisibility() == View.VISIBLE);
		assertTrue(tips.isShown());
	}
}
