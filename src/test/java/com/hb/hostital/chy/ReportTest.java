/*
 * Follows a user from the main screen through login or registration to the lab report list and to
 * single reports, checking what each screen shows. Clicks go through click, which idles the main
 * looper. Screens opened by a click are built from the popped started intent with the inherited
 * start helper, and loaded content is awaited with waitUntil. Rows are flattened into strings of
 * their visible texts so a whole list compares in one assertion, and seed times are converted to
 * the on-screen format first.
 */
package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.activity.LoginActivity;
import com.hb.hostital.chy.ui.activity.RegisterActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.InspectionReportFragment;
import com.hb.hostital.chy.ui.view.PullToRefresh.PullToRefreshListView;
import com.hb.hostital.chy.ui.view.TipsLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ReportTest extends ServerTestCase {

	private static void click(View view) {
		view.performClick();
		// Idling after the click runs whatever the click posted to the main looper, so the next
		// step sees its effects.
		ShadowLooper.idleMainLooper();
	}

	/** logs in through the 我的 tab as the app does */
	private static void logIn(MainActivity main, String name, String password) {
		click(main.findViewById(R.id.button_4));
		// not remembered: the app's AppDao, and so a remembered user, outlives the test
		click(main.findViewById(R.id.keep_password_button));
		((EditText) main.findViewById(R.id.user_edittext)).setText(name);
		((EditText) main.findViewById(R.id.password_edittext)).setText(password);
		click(main.findViewById(R.id.login_btn));
		// The wait ends once the application's isLogin returns non-null.
		waitUntil(() -> MyApplication.getInstance().isLogin() != null);
	}

	/** the 查询 tab's 检验报告 followed to the report list */
	private static SingleFragmentActivity reports(MainActivity main) {
		click(main.findViewById(R.id.button_3));
		click(main.findViewById(R.id.layout_3));
		Intent open = shadowOf(main).getNextStartedActivity();
		// The list screen is a SingleFragmentActivity whose intent carries the fragment class name
		// in the AbsolutePath extra.
		assertEquals(InspectionReportFragment.class.getName(), open.getStringExtra("AbsolutePath"));
		return start(SingleFragmentActivity.class, open);
	}

	private static ListView list(SingleFragmentActivity activity) {
		waitUntil(() -> activity.findViewById(R.id.refreshListView) != null);
		return ((PullToRefreshListView) activity.findViewById(R.id.refreshListView)).getRefreshableView();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** a seed time (+0800) as the screens show it */
	private static String shown(String seedTime) {
		// Swapping the space for T makes an ISO local date-time. It is read at +0800 and formatted
		// in the JVM's default zone, so 10:15 becomes 02:15 when that zone is UTC.
		long ms = LocalDateTime.parse(seedTime.replace(' ', 'T')).toInstant(ZoneOffset.ofHours(8)).toEpochMilli();
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
	}

	/** the rows from position first on, each as its shown texts joined by | */
	private static List<String> rows(ListView list, int first, int... ids) {
		List<String> rows = new ArrayList<String>();
		for (int i = first; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder line = new StringBuilder();
			for (int id : ids) {
				// Hidden views are skipped and each visible text is followed by |, so a report row
				// flattens to name|time|.
				if (row.findViewById(id).getVisibility() == View.VISIBLE) {
					line.append(text(row, id)).append('|');
				}
			}
			rows.add(line.toString());
		}
		return rows;
	}

	private static List<String> items(View page) {
		// With name, tv_extentresult, tv_method and tv_qualitative, a blood item flattens to three
		// fields because its qualitative view is hidden, while a hepatitis item gives four.
		return rows((ListView) page.findViewById(R.id.listView), 0, R.id.name, R.id.tv_extentresult, R.id.tv_method, R.id.tv_qualitative);
	}

	private static SingleFragmentActivity openReport(SingleFragmentActivity reports, ListView list, int position) {
		list.performItemClick(null, position, position);
		// The report opens from the intent the list screen just started, and waiting for a
		// non-empty item list keeps assertions off a page still loading.
		SingleFragmentActivity report = start(SingleFragmentActivity.class, shadowOf(reports).getNextStartedActivity());
		ListView items = (ListView) report.findViewById(R.id.listView);
		waitUntil(() -> items.getAdapter().getCount() > 0);
		return report;
	}

	@Test
	public void labReportsAskForLoginAndExaminationsAreClosed() {
		MainActivity main = start(MainActivity.class, null);
		click(main.findViewById(R.id.button_3));
		click(main.findViewById(R.id.layout_3));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(main.findViewById(R.id.layout_4));
		assertEquals("此业务暂未开通", ShadowToast.getTextOfLatestToast());
		// Without login layout_3 toasts and sends the user to LoginActivity, while layout_4 only
		// toasts. The null holds because the login intent was already popped.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void listShowsTheUsersReportsNewestFirst() {
		MainActivity main = start(MainActivity.class, null);
		logIn(main, "zhangsan", "123456");
		ListView list = list(reports(main));
		// Of the three entries, position 0 is not a report, and reading from position 1 shows the
		// 10:15 report before the 09:30 one.
		waitUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals(Arrays.asList("乙肝两对半|" + shown("2024-03-01 10:15") + "|", "血常规|" + shown("2024-03-01 09:30") + "|"),
				rows(list, 1, R.id.name, R.id.time));
	}

	@Test
	public void quantitativeAndQualitativeReportsShowTheirItems() {
		MainActivity main = start(MainActivity.class, null);
		logIn(main, "zhangsan", "123456");
		SingleFragmentActivity reports = reports(main);
		ListView list = list(reports);
		waitUntil(() -> list.getAdapter().getCount() == 3);

		// Position 2 is the older blood report, which is quantitative: the second top section is
		// gone and the first title layout shows.
		SingleFragmentActivity blood = openReport(reports, list, 2);
		View page = blood.findViewById(R.id.fragment_parent);
		assertEquals("血液", text(page, R.id.tv_boaoben));
		assertEquals("内科", text(page, R.id.tv_depatment));
		assertEquals(shown("2024-03-01 09:30"), text(page, R.id.tv_time));
		assertEquals(View.GONE, page.findViewById(R.id.top_layout_2).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_title_1).getVisibility());
		assertEquals(Arrays.asList("白细胞计数(WBC)|6.5|4.0-10.0|", "红细胞计数(RBC)|4.8|4.0-5.5|", "血红蛋白(HGB)|145|120-160|"),
				items(page));

		// Position 1 opens the hepatitis report, which shows the second top section and title and
		// a conclusion.
		SingleFragmentActivity hepatitis = openReport(reports, list, 1);
		page = hepatitis.findViewById(R.id.fragment_parent);
		assertEquals("血清", text(page, R.id.tv_boaoben));
		assertEquals(View.VISIBLE, page.findViewById(R.id.top_layout_2).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_title_2).getVisibility());
		assertEquals("乙肝五项定性", text(page, R.id.tv_result));
		assertEquals("未见异常", text(page, R.id.tv_state));
		assertEquals(Arrays.asList("乙肝表面抗原(HBsAg)|0.01|阴性|阴性(-)|", "乙肝表面抗体(HBsAb)|120.5|阴性|阳性(+)|",
				"乙肝核心抗体(HBcAb)|0.10|阴性|阴性(-)|"), items(page));
	}

	@Test
	public void reportListWorksAfterRecreation() {
		MainActivity main = start(MainActivity.class, null);
		logIn(main, "zhangsan", "123456");
		// The inherited recreated helper gets the list screen's own intent and a check on
		// refreshListView, and the rebuilt screen must still load three entries and open a report.
		SingleFragmentActivity reports = recreated(SingleFragmentActivity.class, reports(main).getIntent(),
				a -> a.findViewById(R.id.refreshListView) != null);
		ListView list = list(reports);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		openReport(reports, list, 2);
	}

	@Test
	public void anotherUserSeesNoReports() {
		MainActivity main = start(MainActivity.class, null);
		click(main.findViewById(R.id.button_4));
		click(main.findViewById(R.id.header_title_text_but));
		// The header button on the 我的 tab starts registration, and that intent is launched by hand
		// so the form can be filled.
		RegisterActivity register = start(RegisterActivity.class, shadowOf(main).getNextStartedActivity());
		((EditText) register.findViewById(R.id.login_name)).setText("wangwu");
		((EditText) register.findViewById(R.id.password_edittext)).setText("111111");
		((EditText) register.findViewById(R.id.password_again)).setText("111111");
		((CheckBox) register.findViewById(R.id.agree_checkbox)).setChecked(true);
		click(register.findViewById(R.id.register_btn));
		// The wait ends when the register screen finishes after its button's work.
		waitUntil(register::isFinishing);

		logIn(main, "wangwu", "111111");
		SingleFragmentActivity reports = reports(main);
		ListView list = list(reports);
		TipsLayout tips = (TipsLayout) reports.findViewById(R.id.tiplayout);
		// The wait is on the tips layout's second child turning visible, and the list then holds
		// only its position-0 entry, with no report rows.
		waitUntil(() -> tips.getChildAt(1).getVisibility() == View.VISIBLE);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(tips.isShown());
	}
}
