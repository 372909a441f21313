/*
 * Drives the patient booking app end to end under Robolectric, against the server set up by
 * ServerTestCase. Each test clicks a screen, takes the Intent that click recorded, and starts the
 * next screen from it by hand. The helpers walk the shared path: home grid, department list,
 * doctor list, doctor page, time grid, submit screen, confirmation, answer dialog. Lists are read
 * by building each adapter row afresh. Logging in changes MyApplication for every later screen in
 * the test, and two tests also change the statics SelectTimeFragment.orderType and Constant.host.
 */
package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.AppointListBean;
import com.hb.hostital.chy.bean.DepartListBean;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.db.AppDao;
import com.hb.hostital.chy.engine.PayEngine;
import com.hb.hostital.chy.ui.activity.ChooseCardActivity;
import com.hb.hostital.chy.ui.activity.ChooseTimeActivity;
import com.hb.hostital.chy.ui.activity.DepandActivity;
import com.hb.hostital.chy.ui.activity.DialogActivity;
import com.hb.hostital.chy.ui.activity.DoctorInfoActiivty;
import com.hb.hostital.chy.ui.activity.DoctorListActivity;
import com.hb.hostital.chy.ui.activity.LoginActivity;
import com.hb.hostital.chy.ui.activity.OrderActivity;
import com.hb.hostital.chy.ui.activity.SeeingCardActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.AttentionListFragment;
import com.hb.hostital.chy.ui.fragment.DoctorInfoFragment;
import com.hb.hostital.chy.ui.fragment.OrderFragment;
import com.hb.hostital.chy.ui.fragment.OrderServerFragment;
import com.hb.hostital.chy.ui.fragment.SearchDoctorFragment;
import com.hb.hostital.chy.ui.fragment.SelectTimeFragment;
import com.hb.hostital.chy.ui.view.PullToRefresh.PullToRefreshListView;
import com.hb.hostital.chy.ui.view.TipsLayout;
import com.hb.hostital.chy.ui.view.sortlistview.SideBar;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BookingTest extends ServerTestCase {

	private static LoginActivity login(Intent ask) {
		// Fills the login form, clicks, then waits until MyApplication reports a logged-in user,
		// so the answer to the click has been handled. The activity is returned so that a caller
		// who reached login from another screen can pass its result code and intent back.
		LoginActivity login = start(LoginActivity.class, ask);
		((EditText) login.findViewById(R.id.user_edittext)).setText("zhangsan");
		((EditText) login.findViewById(R.id.password_edittext)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		waitUntil(() -> MyApplication.getInstance().isLogin() != null);
		return login;
	}

	private static Intent fromHome(int position) {
		// Starts a fresh home screen, clicks one grid cell and returns the Intent that click
		// recorded. It returns null when the cell opens nothing, as position 2 does.
		MainActivity main = start(MainActivity.class, null);
		((GridView) main.findViewById(R.id.gridview)).performItemClick(null, position, position);
		return shadowOf(main).getNextStartedActivity();
	}

	/** the list of a pull-to-refresh screen once loaded (row 0 is the header) */
	private static ListView list(Activity activity) {
		// Waits first for the PullToRefreshListView to exist, then for the adapter to hold more
		// than the header, so a count of 1 (header only) is not taken as loaded.
		waitUntil(() -> find(activity.getWindow().getDecorView(), PullToRefreshListView.class) != null);
		ListView list = find(activity.getWindow().getDecorView(), PullToRefreshListView.class).getRefreshableView();
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		return list;
	}

	private static Intent click(Activity activity, ListView list, int position) {
		// A null view is passed. The started Intent is read from the activity's shadow, which
		// gives null if the click opened nothing.
		list.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Collects text depth first, in child order. Only each TextView's own visibility is
		// checked: a hidden TextView adds nothing, but the visibility of a parent group is not
		// looked at. Subclasses such as EditText and Button count as TextView.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	private static List<List<String>> rows(ListView list) {
		List<List<String>> rows = new ArrayList<List<String>>();
		// Starts at 1 to skip the header row. It asks the adapter for a fresh view of each
		// position with no convertView, so rows scrolled out of sight are read too; entry k of the
		// result is list position k + 1.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	private static int row(ListView list, String text) {
		List<List<String>> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).contains(text)) {
				// Adds the header back to turn an index into a list position: a match in rows
				// entry 2 returns position 3, ready for performItemClick.
				return i + 1;
			}
		}
		// A missing text fails the test, with every row's texts in the message.
		throw new AssertionError(text + " not in " + rows);
	}

	/** from a department list screen to a doctor's page */
	private static DoctorInfoActiivty doctor(Intent departments, String department, String doctor) {
		// Each hop finds its row by visible text rather than by a fixed position, so the order of
		// the server's departments or doctors does not matter.
		SingleFragmentActivity departs = start(SingleFragmentActivity.class, departments);
		ListView rows = list(departs);
		DoctorListActivity doctors = start(DoctorListActivity.class, click(departs, rows, row(rows, department)));
		ListView doctorRows = list(doctors);
		return start(DoctorInfoActiivty.class, click(doctors, doctorRows, row(doctorRows, doctor)));
	}

	private static SingleFragmentActivity timeScreen(DoctorInfoActiivty info) {
		// The register_layout click only records an Intent on the doctor page; the time screen is
		// then started from that Intent here.
		info.findViewById(R.id.register_layout).performClick();
		return start(SingleFragmentActivity.class, shadowOf(info).getNextStartedActivity());
	}

	private static GridView slots(Activity select) {
		// The slot GridView sits inside the pager and exists only once a page is built, so it is
		// searched for by type under R.id.pager after waiting.
		waitUntil(() -> find(select.findViewById(R.id.pager), GridView.class) != null);
		return find(select.findViewById(R.id.pager), GridView.class);
	}

	/** 提交 on the submit screen, confirmed; the answer the app shows */
	private static String submit(SingleFragmentActivity submit) {
		// Order matters. The first click starts a confirmation activity, and its RESULT_OK is fed
		// back through receiveResult. Only after that is a second started activity awaited; it is
		// started as a DialogActivity and its text view is read.
		submit.findViewById(R.id.submit).performClick();
		Intent ask = shadowOf(submit).getNextStartedActivity();
		shadowOf(submit).receiveResult(ask, Activity.RESULT_OK, null);
		waitUntil(() -> shadowOf(submit).peekNextStartedActivity() != null);
		DialogActivity answer = start(DialogActivity.class, shadowOf(submit).getNextStartedActivity());
		return ((TextView) answer.findViewById(R.id.dialogactivity_textview)).getText().toString();
	}

	private static String bookFirstSlot(SingleFragmentActivity select) {
		GridView times = slots(select);
		// Picks position 0, passing the cell view itself, then submits. Callers log in first,
		// because without a user this submit click opens LoginActivity rather than the submit
		// screen.
		times.performItemClick(times.getChildAt(0), 0, 0);
		select.findViewById(R.id.submit).performClick();
		return submit(start(SingleFragmentActivity.class, shadowOf(select).getNextStartedActivity()));
	}

	/** a finger's tap on the middle of the view, through its window */
	private static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Centres the tap in window coordinates: a view at (100, 200) that is 80 by 40 gives x =
		// 140, y = 220. The down and up events carry times 0 and 50 ms. The looper is then
		// advanced by one second so that click work posted after ACTION_UP runs before the caller
		// goes on.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void homeGridAndLoginGate() {
		MainActivity main = start(MainActivity.class, null);
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		// The grid has six cells, and the only visible text of the last one is the follow-list
		// label. The banner pager must already show an image.
		assertEquals(6, grid.getChildCount());
		assertEquals(Arrays.asList("我的关注"), texts(grid.getChildAt(5)));
		assertTrue(find(main.findViewById(R.id.viewpager_fragment), ImageView.class).isShown());
		// Cell 2 opens nothing; it only toasts that the service is not yet available.
		grid.performItemClick(null, 2, 2);
		assertEquals("此业务暂未开通", ShadowToast.getTextOfLatestToast());
		// Before login, cells 4 and 5 both send the user to LoginActivity. After login the same
		// cells open SingleFragmentActivity, with AbsolutePath naming a fragment class.
		for (int position : new int[] { 4, 5 }) {
			grid.performItemClick(null, position, position);
			assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		login(null);
		grid.performItemClick(null, 4, 4);
		assertEquals(OrderFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("AbsolutePath"));
		grid.performItemClick(null, 5, 5);
		assertEquals(AttentionListFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("AbsolutePath"));
	}

	@Test
	public void bookSlotEndToEndAndSameSlotRefused() {
		DoctorInfoActiivty info = doctor(fromHome(0), "内科", "李明");
		// On this doctor page, the sex_text view shows the department.
		assertEquals("内科", text(info, R.id.sex_text));
		SingleFragmentActivity select = timeScreen(info);
		GridView times = slots(select);
		// Submitting with no slot picked must only toast.
		select.findViewById(R.id.submit).performClick();
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
		// Grid cells show the slot on two lines and the submit screen shows it on one, so newlines
		// become spaces before the two are compared.
		String slot = ((TextView) times.getChildAt(0)).getText().toString().replace('\n', ' ');
		times.performItemClick(times.getChildAt(0), 0, 0);
		select.findViewById(R.id.submit).performClick();
		// No user is logged in yet, so submit opens LoginActivity. Its result is passed back by
		// hand with receiveResult, and the time screen then starts the submit screen itself.
		Intent ask = shadowOf(select).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), ask.getComponent().getClassName());
		LoginActivity login = login(ask);
		shadowOf(select).receiveResult(ask, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		SingleFragmentActivity submit = start(SingleFragmentActivity.class, shadowOf(select).getNextStartedActivity());
		assertEquals(slot, text(submit, R.id.time_text));
		assertEquals("张三", text(submit, R.id.user_name));

		// The first card row (position 1, after the header) is clicked, and the card screen's
		// result intent is delivered to the submit screen. The select_cred view must then show
		// that card's number.
		submit.findViewById(R.id.select_cred).performClick();
		Intent pick = shadowOf(submit).getNextStartedActivity();
		SeeingCardActivity cards = start(SeeingCardActivity.class, pick);
		click(cards, list(cards), 1);
		shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
		assertEquals("00012345", text(submit, R.id.select_cred));

		String answer = submit(submit);
		// The success answer names the booked slot.
		assertTrue(answer, answer.startsWith("预约成功") && answer.contains(slot));
		// A second walk from the home screen to the same first slot must be refused as a repeat
		// booking.
		assertEquals("您已预约过该时段，请勿重复预约", bookFirstSlot(timeScreen(doctor(fromHome(0), "内科", "李明"))));
	}

	@Test
	public void departmentsSortedSideBarJumpsAndCached() {
		SingleFragmentActivity departs = start(SingleFragmentActivity.class, fromHome(0));
		ListView rows = list(departs);
		// Rows come back sorted by their letter header; each row holds the letter, then the
		// department name.
		assertEquals(Arrays.asList(Arrays.asList("E", "儿科"), Arrays.asList("G", "骨科"), Arrays.asList("N", "内科"),
				Arrays.asList("P", "皮肤科"), Arrays.asList("W", "外科"), Arrays.asList("Y", "眼科")), rows(rows));
		SideBar bar = (SideBar) departs.findViewById(R.id.sidrbar);
		// Touch y for the letter P. SideBar is taken as 27 equal bands in the order of this
		// string; P is index 15, so y = height × 15.5 / 27, the middle of its band. With a height
		// of 540 that gives 310.
		float p = bar.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf('P') + 0.5f) / 27;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, p, 0));
		// The DOWN event alone must move the list's selection to P's department row.
		assertEquals(row(rows, "皮肤科"), rows.getSelectedItemPosition());
		assertEquals("106", click(departs, rows, row(rows, "皮肤科")).getStringExtra("departmentid"));
		// The department list is also stored through AppDao, six rows in all.
		waitUntil(() -> AppDao.getInstance().findAll(DepartListBean.class).size() == 6);
	}

	@Test
	public void departmentsAnsweredWithAPageNotJsonShowFailure() {
		// The Intent is taken before host changes, so the home screen still uses the normal host
		// and only the department screen gets the HTML page.
		Intent departments = fromHome(0);
		Constant.host = server.getBaseUrl() + "/map.aspx?"; // every request is answered with an HTML page
		TipsLayout tips = (TipsLayout) start(SingleFragmentActivity.class, departments).findViewById(R.id.tiplayout);
		// The third child of TipsLayout is expected to become visible once the unusable answer has
		// been handled.
		waitUntil(() -> tips.getChildAt(2).getVisibility() == View.VISIBLE);
	}

	@Test
	@Config(qualifiers = "land")
	public void slotFurtherDownTheScrolledGridIsTheOneBooked() {
		login(null);
		SingleFragmentActivity select = timeScreen(doctor(fromHome(0), "内科", "李明"));
		GridView times = slots(select);
		int last = times.getAdapter().getCount() - 1;
		times.setSelection(last);
		ShadowLooper.idleMainLooper();
		// GridView children are only the visible cells, indexed from the first visible position:
		// with last = 13 and first visible 8, the cell is child 5.
		View cell = times.getChildAt(last - times.getFirstVisiblePosition());
		times.performItemClick(cell, last, last);
		select.findViewById(R.id.submit).performClick();
		SingleFragmentActivity submit = start(SingleFragmentActivity.class, shadowOf(select).getNextStartedActivity());
		// The submit screen must show the clicked cell's slot, not the first slot.
		assertEquals(((TextView) cell).getText().toString().replace('\n', ' '), text(submit, R.id.time_text));
	}

	@Test
	public void bookExamination() {
		login(null);
		SingleFragmentActivity departs = start(SingleFragmentActivity.class, fromHome(1));
		// Examination departments have no letter header, so each row holds one text.
		assertEquals(Arrays.asList(Arrays.asList("超声科"), Arrays.asList("放射科"), Arrays.asList("检验科")), rows(list(departs)));
		String answer = bookFirstSlot(timeScreen(doctor(fromHome(1), "放射科", "刘洋")));
		assertTrue(answer, answer.startsWith("预约成功") && answer.contains("放射科"));
	}

	@Test
	public void listCancelAndBookAgain() {
		login(null);
		bookFirstSlot(timeScreen(doctor(fromHome(0), "内科", "李明")));
		SingleFragmentActivity orders = start(SingleFragmentActivity.class, fromHome(4));
		ListView rows = list(orders);
		// Two orders are listed once the new one is added. Row 1 is read for its status and its
		// cancel button.
		assertEquals(2, rows(rows).size());
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("待赴约", ((TextView) row.findViewById(R.id.type)).getText().toString());
		row.findViewById(R.id.cancel_button).performClick();
		// The cancel button opens a confirming dialog that names the doctor. Its button is
		// clicked, and the test then waits for a different dialog, one that has
		// sure_dialogactivity_textview, to report the outcome.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确认要取消与李明的预约吗？", ((TextView) ask.findViewById(R.id.dialogactivity_textview)).getText().toString());
		ask.findViewById(R.id.dialogactivity_button).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialogactivity_textview) != null);
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("取消预约成功", ((TextView) done.findViewById(R.id.sure_dialogactivity_textview)).getText().toString());
		done.findViewById(R.id.sure_dialogactivity_button).performClick();
		// A fresh view of row 1 is built, because the earlier view reflects the state before the
		// cancel.
		row = rows.getAdapter().getView(1, null, rows);
		assertEquals("个人取消", ((TextView) row.findViewById(R.id.type)).getText().toString());
		assertNotEquals(View.VISIBLE, row.findViewById(R.id.cancel_button).getVisibility());

		// The cancelled order's detail screen still offers the order view, which leads to a time
		// screen where booking again must succeed.
		SingleFragmentActivity info = start(SingleFragmentActivity.class, click(orders, rows, 1));
		info.findViewById(R.id.order).performClick();
		String answer = bookFirstSlot(start(SingleFragmentActivity.class, shadowOf(info).getNextStartedActivity()));
		assertTrue(answer, answer.startsWith("预约成功"));
	}

	/** picks the given row of a submit screen's 预约类型 menu; the type then shown */
	private static String pickType(Activity submit, int position) {
		// The menu is the latest PopupWindow in the whole application, with a ListView as its
		// content, so each pick must directly follow its own type click.
		TextView type = (TextView) submit.findViewById(R.id.order_type);
		type.performClick();
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, position, position);
		return type.getText().toString();
	}

	@Test
	public void twoSubmitScreensEachPickTheirOwnType() {
		login(null);
		SingleFragmentActivity select = timeScreen(doctor(fromHome(0), "内科", "李明"));
		GridView times = slots(select);
		times.performItemClick(times.getChildAt(0), 0, 0);
		select.findViewById(R.id.submit).performClick();
		Intent submit = shadowOf(select).getNextStartedActivity();
		// Both screens start from the same Intent. The picks alternate between them, so a type
		// chosen on one must not appear on the other.
		SingleFragmentActivity first = start(SingleFragmentActivity.class, submit);
		SingleFragmentActivity second = start(SingleFragmentActivity.class, submit);
		assertEquals("初诊", pickType(first, 0));
		assertEquals("复诊", pickType(second, 1));
		assertEquals("术后复诊", pickType(first, 2));
	}

	@Test
	public void confirmedBookingShowsItsStatus() {
		login(null);
		ListView rows = list(start(SingleFragmentActivity.class, fromHome(4)));
		// Nothing is booked in this test; the first listed order must show the confirmed status.
		assertEquals("已确认赴约", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.type)).getText().toString());
	}

	@Test
	public void timeAndOrderScreensSurviveRecreation() {
		login(null);
		DoctorInfoActiivty info = doctor(fromHome(0), "内科", "李明");
		info.findViewById(R.id.register_layout).performClick();
		Intent open = shadowOf(info).getNextStartedActivity();
		// recreated is given the time screen's Intent and a readiness check that the slot grid has
		// cells.
		SingleFragmentActivity select = recreated(SingleFragmentActivity.class, open, a -> slots(a).getChildCount() > 0);
		// tap goes through the window's touch dispatch rather than performItemClick, so the grid's
		// own touch handling selects the cell.
		tap(slots(select).getChildAt(0));
		select.findViewById(R.id.submit).performClick();
		String answer = submit(start(SingleFragmentActivity.class, shadowOf(select).getNextStartedActivity()));
		assertTrue(answer, answer.startsWith("预约成功"));
		// The orders screen is recreated the same way and must still list two rows.
		assertEquals(2, rows(list(recreated(SingleFragmentActivity.class, fromHome(4), a -> list(a) != null))).size());
	}

	@Test
	public void avatarAnswerAfterLeavingTheTimeScreenIsLetBe() {
		DoctorInfoActiivty info = doctor(fromHome(1), "检验科", "黄磊");
		info.findViewById(R.id.register_layout).performClick();
		// The controller is built but not created. leaveBeforeAnswers receives it together with
		// select::setup to run the start-up.
		ActivityController<SingleFragmentActivity> select = Robolectric.buildActivity(SingleFragmentActivity.class, shadowOf(info).getNextStartedActivity());
		leaveBeforeAnswers(select, select::setup);
	}

	private static List<String> followed() {
		// Opens the follow list from home cell 5 and reads each row's name view, skipping header
		// position 0. Cell 5 is gated on login, so a user must be logged in.
		ListView rows = list(start(SingleFragmentActivity.class, fromHome(5)));
		List<String> names = new ArrayList<String>();
		for (int i = 1; i < rows.getAdapter().getCount(); i++) {
			names.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.hostpital_doctor_listview_name)).getText().toString());
		}
		return names;
	}

	@Test
	public void followAndUnfollow() {
		login(null);
		ImageView button = (ImageView) doctor(fromHome(0), "内科", "李明").findViewById(R.id.attention_button);
		// The follow button is waited for until visible before its drawable is read, both before
		// and after the click.
		waitUntil(() -> button.getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.attention_button, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		waitUntil(() -> button.getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.attentioned_button, shadowOf(button.getDrawable()).getCreatedFromResId());
		// The newly followed doctor comes first in the list, ahead of the doctor already followed.
		assertEquals(Arrays.asList("李明", "孙丽"), followed());

		SingleFragmentActivity orders = start(SingleFragmentActivity.class, fromHome(4));
		// The first order's detail screen has its own follow toggle. For the doctor just followed
		// it shows the unfollow text; clicking it must switch the label and drop that doctor from
		// the follow list.
		SingleFragmentActivity order = start(SingleFragmentActivity.class, click(orders, list(orders), 1));
		TextView follow = (TextView) order.findViewById(R.id.order_attention);
		waitUntil(() -> follow.getVisibility() == View.VISIBLE);
		assertEquals("取消关注", follow.getText().toString());
		follow.performClick();
		waitUntil(() -> "关注该医生".equals(follow.getText().toString()));
		assertEquals(Arrays.asList("孙丽"), followed());
	}

	@Test
	public void sameDayRegistrationLocksAndOpensUnpaidList() {
		login(null);
		// orderType is static, so the finally block puts it back to 0 even if an assertion fails,
		// keeping other tests on normal booking.
		SelectTimeFragment.orderType = 1;
		try {
			SingleFragmentActivity departs = start(SingleFragmentActivity.class, fromHome(0));
			ListView rows = list(departs);
			DoctorListActivity doctors = start(DoctorListActivity.class, click(departs, rows, row(rows, "内科")));
			ListView doctorRows = list(doctors);
			// Each doctor row shows title and name in one text, separated by two spaces.
			assertEquals("主任医师  李明", rows(doctorRows).get(0).get(0));
			assertEquals("主治医师  王芳", rows(doctorRows).get(1).get(0));
			// getView(1) builds the first doctor's row, the same row as rows().get(0). Its tv_am
			// is clicked on that unattached view, and the started Intent is then waited for.
			doctorRows.getAdapter().getView(1, null, doctorRows).findViewById(R.id.tv_am).performClick();
			waitUntil(() -> shadowOf(doctors).peekNextStartedActivity() != null);
			assertEquals("号源已锁定，请支付", ShadowToast.getTextOfLatestToast());
			SingleFragmentActivity unpaid = start(SingleFragmentActivity.class, shadowOf(doctors).getNextStartedActivity());
			ListView unpaidRows = list(unpaid);
			assertEquals(1, rows(unpaidRows).size());
			unpaid.findViewById(R.id.bt_pay).performClick();
			// Position 1 is the only unpaid order. The pay click leaves a PayInfo, which is read
			// back through PayEngine's test accessor.
			AppointListBean order = (AppointListBean) unpaidRows.getAdapter().getItem(1);
			PayEngine.PayInfo paid = PayEngine.getLastPayInfoForTest();
			assertEquals("1000", paid.getOrderAmount());
			assertEquals(order.getOrderid(), paid.getOrderNumber());
			// The pay time is the order time with every non-digit removed, so 08:30:00 becomes
			// 083000.
			assertEquals(order.getOrdertime().replaceAll("\\D", ""), paid.getOrderTime());
		} finally {
			SelectTimeFragment.orderType = 0;
		}
	}

	@Test
	public void searchedDoctorOpensThatDoctor() {
		// The search screen is opened directly, with its fragment named in AbsolutePath and no
		// login.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class);
		SingleFragmentActivity search = start(SingleFragmentActivity.class, intent.putExtra("AbsolutePath", SearchDoctorFragment.class.getName()));
		((TextView) search.findViewById(R.id.edit_text)).setText("王芳");
		search.findViewById(R.id.search_button).performClick();
		ListView results = list(search);
		Intent open = click(search, results, row(results, "王芳"));
		// The started Intent carries the chosen doctor as a DoctorListBean under the key doctor.
		assertEquals("王芳", ((DoctorListBean) open.getSerializableExtra("doctor")).getTrueName());
	}

	@Test
	public void screensNothingOpensStart() {
		// With type 1, DepandActivity lists four items. This list has no header, so position 0 is
		// the first item.
		Intent depand = new Intent(RuntimeEnvironment.getApplication(), DepandActivity.class).putExtra("type", 1);
		DepandActivity exams = start(DepandActivity.class, depand);
		ListView list = (ListView) exams.findViewById(R.id.listview);
		assertEquals(4, list.getAdapter().getCount());
		SingleFragmentActivity days = start(SingleFragmentActivity.class, click(exams, list, 0));
		// The date screen shows today, formatted as yyyy-MM-dd in the default locale.
		assertEquals("预约日期：" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), text(days, R.id.order_time_checked));
		assertEquals("选择时间", text(start(ChooseTimeActivity.class, null), R.id.header_title));
		assertEquals("选择就诊卡", text(start(ChooseCardActivity.class, null), R.id.header_title));
		// OrderActivity only has to start, with no Intent.
		start(OrderActivity.class, null);
		Class<?>[] fragments = { OrderServerFragment.class, SearchDoctorFragment.class, DoctorInfoFragment.class };
		int[] shown = { R.id.gridview_2, R.id.search_button, R.id.promissory };
		// Each hosted fragment is paired by index with a view id that must be shown.
		for (int i = 0; i < fragments.length; i++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class);
			SingleFragmentActivity screen = start(SingleFragmentActivity.class, intent.putExtra("AbsolutePath", fragments[i].getName()));
			assertTrue(screen.findViewById(shown[i]).isShown());
		}
	}
}
