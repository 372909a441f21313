/*
 * Tests the doctor app. Before each test a doctor is remembered as logged in and
 * DoctorMainActivity is started and waited on until its bean is loaded; tests then click through
 * its tabs, grids, rows and dialogs. follow checks the class of the last started Intent before
 * starting it, so a wrong destination fails at once. rows reads list items past the header through
 * a caller-given mapping. page switches a ViewPager and returns the view of the fragment for that
 * index. The main field is shared by the helpers tab and clickGrid and by the tests.
 */
package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.ChatMessageBean;
import com.hb.hostital.chy.bean.DeparmentDataBean;
import com.hb.hostital.chy.bean.DepartListBean;
import com.hb.hostital.chy.bean.DiseaseThreeListBean;
import com.hb.hostital.chy.bean.DiseaseTypeListBean;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.InfoBean;
import com.hb.hostital.chy.db.AppDao;
import com.hb.hostital.chy.ui.activity.CommonActiivty;
import com.hb.hostital.chy.ui.activity.DieaseFourListActivity;
import com.hb.hostital.chy.ui.activity.DieaseSecondListActivity;
import com.hb.hostital.chy.ui.activity.DieaseThreeListActivity;
import com.hb.hostital.chy.ui.activity.DoctorDetaileActivity;
import com.hb.hostital.chy.ui.activity.DoctorInfoActiivty;
import com.hb.hostital.chy.ui.activity.FixPasswordActivity;
import com.hb.hostital.chy.ui.activity.PatientAskActiivty;
import com.hb.hostital.chy.ui.disease.DieaseListActivity;
import com.hb.hostital.chy.ui.doctor.DoctorMainActivity;
import com.hb.hostital.chy.ui.doctor.activity.HZGLActivity;
import com.hb.hostital.chy.ui.doctor.activity.JCActivity;
import com.hb.hostital.chy.ui.doctor.activity.MZJLActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.doctor.activity.YYZBActivity;
import com.hb.hostital.chy.ui.doctor.activity.ZYActivity;
import com.hb.hostital.chy.ui.fragment.HospitalRimFragment;
import com.hb.hostital.chy.ui.view.ContactView;
import com.hb.hostital.chy.ui.view.PullToRefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class DoctorAppTest extends ServerTestCase {
	/**
	 * Set before each test by rememberDoctor; tab and clickGrid read their fragments from it.
	 */
	private DoctorMainActivity main;

	/** the seed doctor remembered as logged in */
	@Before
	public void rememberDoctor() throws Exception {
		remember("liming", "doctor123");
		main = start(DoctorMainActivity.class, null);
		// main.bean stays null until the doctor's data is in, and tests read the home header only
		// after this wait.
		waitUntil(() -> main.bean != null);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** starts the activity the given one started last, which must be of the given class */
	private static <T extends Activity> T follow(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the recorded Intent, so a second follow on the same
		// activity needs a new click.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return start(cls, next);
	}

	private View tab(int fragment) {
		// Finds the fragment by its container id in main and returns its root view, which the grid
		// and list lookups start from.
		return main.getSupportFragmentManager().findFragmentById(fragment).getView();
	}

	private void clickGrid(int fragment, int position) {
		((GridView) tab(fragment).findViewById(R.id.gridview)).performItemClick(null, position, position);
	}

	private static ListView list(View root) {
		// Found by type under the given root rather than by id.
		return find(root, PullToRefreshListView.class).getRefreshableView();
	}

	private static View page(FragmentActivity activity, int index) {
		((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(index);
		ShadowLooper.idleMainLooper();
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView();
	}

	/** the rows of a list with a header row, once loaded */
	@SuppressWarnings("unchecked")
	private static <T> List<String> rows(final ListView list, Function<T, String> name) {
		// Waits for more than the header row, then maps each item from position 1 with the given
		// function. The cast to T is unchecked, so a wrong bean type fails with a
		// ClassCastException inside the function.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		List<String> out = new ArrayList<String>();
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			out.add(name.apply((T) list.getAdapter().getItem(i)));
		}
		return out;
	}

	private SingleFragmentActivity openProfile(DoctorMainActivity doctorApp) {
		// button_4 is clicked before doctor_info, and doctor_info must open a
		// SingleFragmentActivity.
		doctorApp.findViewById(R.id.button_4).performClick();
		doctorApp.findViewById(R.id.doctor_info).performClick();
		return follow(doctorApp, SingleFragmentActivity.class);
	}

	@Test
	public void homeAndMyTabShowTheDoctor() {
		waitUntil(() -> text(main, R.id.doctor_name).length() > 0);
		assertEquals("李明", text(main, R.id.doctor_name));
		assertEquals("内科", text(main, R.id.depart_name));
		assertEquals("李明", text(tab(R.id.fragment_4), R.id.name));
		assertEquals("登录名：liming", text(tab(R.id.fragment_4), R.id.dlname));
		ImageView avatar = (ImageView) tab(R.id.fragment_4).findViewById(R.id.user_icon);
		// The avatar drawable is waited for separately from the texts.
		waitUntil(() -> avatar.getDrawable() != null);
	}

	@Test
	public void myTabLeftBeforeItsAnswerArrives() {
		// AsyncTask work is held in a paused executor, so none of it runs while the activity goes
		// through setup, pause, stop and destroy.
		PausedExecutorService requests = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(requests);
		Robolectric.buildActivity(DoctorMainActivity.class).setup().pause().stop().destroy();
		requests.runAll(); // the answer comes after the screen is gone
		// Idling the looper delivers any posted results to the destroyed screen; the test passes
		// if nothing is thrown.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void gridsAndMyRowsOpenTheirScreens() {
		// Home grid positions 3 and 4 open CommonActiivty with these headers, and position 2 opens
		// PatientAskActiivty.
		String[] home = { "排班表", "药物查询" };
		for (int i = 0; i < home.length; i++) {
			clickGrid(R.id.fragment_1, 3 + i);
			assertEquals(home[i], text(follow(main, CommonActiivty.class), R.id.header_title));
		}
		clickGrid(R.id.fragment_1, 2);
		follow(main, PatientAskActiivty.class);

		// On the workbench grid, positions 3 to 8 and 10 each open their own screen, checked by
		// header title or by hosted fragment.
		String[] workbench = { "统计", "药物查询" };
		for (int i = 0; i < workbench.length; i++) {
			clickGrid(R.id.fragment_2, 3 + i);
			assertEquals(workbench[i], text(follow(main, CommonActiivty.class), R.id.header_title));
		}
		clickGrid(R.id.fragment_2, 5);
		assertEquals("检验检查查询", text(follow(main, JCActivity.class), R.id.header_title));
		clickGrid(R.id.fragment_2, 6);
		assertEquals("门诊记录", text(follow(main, MZJLActivity.class), R.id.header_title));
		clickGrid(R.id.fragment_2, 7);
		assertEquals("住院记录", text(follow(main, ZYActivity.class), R.id.header_title));
		clickGrid(R.id.fragment_2, 8);
		assertEquals("排班表", text(follow(main, CommonActiivty.class), R.id.header_title));
		clickGrid(R.id.fragment_2, 10);
		YYZBActivity rim = follow(main, YYZBActivity.class);
		assertTrue(rim.getSupportFragmentManager().findFragmentById(R.id.fragment_parent) instanceof HospitalRimFragment);

		// From the tab behind button_4, my_bill opens a SingleFragmentActivity headed with the
		// more title, and medicine_case opens PatientAskActiivty.
		main.findViewById(R.id.button_4).performClick();
		main.findViewById(R.id.my_bill).performClick();
		assertEquals("更多", text(follow(main, SingleFragmentActivity.class), R.id.header_title));
		main.findViewById(R.id.medicine_case).performClick();
		follow(main, PatientAskActiivty.class);
	}

	@Test
	public void patientManagementOpens() {
		// Patient management is reached three ways, and each way must end in HZGLActivity.
		clickGrid(R.id.fragment_1, 0);
		assertEquals("患者管理", text(follow(main, HZGLActivity.class), R.id.header_title));
		clickGrid(R.id.fragment_2, 0);
		follow(main, HZGLActivity.class);
		main.findViewById(R.id.button_4).performClick();
		main.findViewById(R.id.medical_record_management).performClick();
		follow(main, HZGLActivity.class);
	}

	@Test
	public void phoneBookExpandsADepartmentAndDialsOrTexts() {
		main.findViewById(R.id.button_3).performClick();
		ListView list = list(tab(R.id.fragment_3));
		// The doctor app lists departments in the server's order, not sorted by letter, and stores
		// all six through AppDao.
		assertEquals(Arrays.asList("内科", "外科", "儿科", "眼科", "骨科", "皮肤科"), rows(list, DepartListBean::getDepartmentname));
		waitUntil(() -> AppDao.getInstance().findAll(DepartListBean.class).size() == 6);

		// With the list at the top, child 1 is the first department row below the header. Its
		// child_layout must fill with three doctors.
		View internal = list.getChildAt(1);
		list.performItemClick(internal, 1, 1);
		final LinearLayout people = (LinearLayout) internal.findViewById(R.id.child_layout);
		waitUntil(() -> people.getChildCount() == 3);
		assertEquals("李明", text(people.getChildAt(0), R.id.doctor_name));
		assertEquals("13900000001", text(people.getChildAt(0), R.id.telephone));
		assertEquals("赵红", text(people.getChildAt(2), R.id.doctor_name));
		assertEquals("暂无号码", text(people.getChildAt(2), R.id.telephone));

		// The dialog's main button records a dial Intent on main and its cancel button records an
		// SMS Intent; a doctor with no number only gets a toast.
		people.getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogactivity_button).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000001", dial.getDataString());
		people.getChildAt(1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogactivity_cancel_button).performClick();
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000002", sms.getDataString());
		people.getChildAt(2).performClick();
		assertEquals("赵红暂无号码", ShadowToast.getTextOfLatestToast());

		// 内科 closed, 外科 opened and 儿科 too before 外科's doctors arrive: a tap in 外科 dials 外科's doctor
		list.performItemClick(internal, 1, 1);
		waitUntil(() -> list.getChildAt(3) != null);
		View surgery = list.getChildAt(2);
		View children = list.getChildAt(3);
		list.performItemClick(surgery, 2, 2);
		list.performItemClick(children, 3, 3);
		final LinearLayout surgeons = (LinearLayout) surgery.findViewById(R.id.child_layout);
		// Waiting for the second department's two doctors and for the third's progress bar to be
		// gone means both loads have finished before the tap.
		waitUntil(() -> surgeons.getChildCount() == 2 && children.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		surgeons.getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogactivity_button).performClick();
		assertEquals("tel:13900000003", shadowOf(main).getNextStartedActivity().getDataString());
	}

	/** taps the phone book's row at the given list position; its people once shown */
	private static LinearLayout expand(ListView list, int position) {
		// Turns the list position into a child index by subtracting the first visible position,
		// clicks with that row view, then waits until its child_layout holds anyone.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, position);
		LinearLayout people = (LinearLayout) row.findViewById(R.id.child_layout);
		waitUntil(() -> people.getChildCount() > 0);
		return people;
	}

	private static ListView phoneBook(DoctorMainActivity doctorApp) {
		// button_3 shows the phone book tab; the list is then waited on until it has rows past the
		// header.
		doctorApp.findViewById(R.id.button_3).performClick();
		ListView list = list(doctorApp.getSupportFragmentManager().findFragmentById(R.id.fragment_3).getView());
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		return list;
	}

	@Test
	public void phoneBookOpensADepartmentAgainInASecondWindow() {
		// A second DoctorMainActivity, started after the first has opened department 1, must still
		// open it and show its first doctor.
		expand(phoneBook(main), 1);
		DoctorMainActivity again = start(DoctorMainActivity.class, null);
		waitUntil(() -> again.bean != null);
		assertEquals("李明", text(expand(phoneBook(again), 1).getChildAt(0), R.id.doctor_name));
	}

	@Test
	public void phoneBookKeepsOneDepartmentOpenAfterScrolling() {
		ListView list = phoneBook(main);
		expand(list, 1);
		// setSelection scrolls the given position into view, and idling lets the list lay out
		// before expand reads its children.
		list.setSelection(6);
		ShadowLooper.idleMainLooper();
		expand(list, 6);
		list.setSelection(2);
		ShadowLooper.idleMainLooper();
		// After scrolling back, position 6's view is found again. Opening position 2 must close
		// it, so only one department is open at a time.
		ContactView skin = (ContactView) list.getChildAt(6 - list.getFirstVisiblePosition());
		assertEquals("皮肤科", text(skin, R.id.content));
		expand(list, 2);
		assertFalse(skin.isOpen());
	}

	@Test
	public void doctorChangesMobileAndBadNumbersAreRefused() {
		SingleFragmentActivity profile = openProfile(main);
		assertEquals("13900000001", text(profile, R.id.telephone));
		profile.findViewById(R.id.reset_telephone).performClick();
		SingleFragmentActivity reset = follow(profile, SingleFragmentActivity.class);
		EditText phone = (EditText) reset.findViewById(R.id.telephone);
		// Empty input is refused first.
		reset.findViewById(R.id.submit).performClick();
		assertEquals("请输入新手机号码", ShadowToast.getTextOfLatestToast());
		// Ten digits, and eleven digits not starting with 1, are both rejected. ShadowToast.reset
		// before each attempt makes sure the toast read belongs to this click.
		for (String bad : new String[] { "1391111222", "23911112222" }) {
			ShadowToast.reset();
			phone.setText(bad);
			reset.findViewById(R.id.submit).performClick();
			assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		}

		phone.setText("13911112222");
		reset.findViewById(R.id.submit).performClick();
		// Success is shown in a dialog, and that dialog's button finishes the reset screen.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialogactivity_textview) != null);
		Dialog answer = ShadowDialog.getLatestDialog();
		assertEquals("修改成功", ((TextView) answer.findViewById(R.id.dialogactivity_textview)).getText().toString());
		answer.findViewById(R.id.dialogactivity_button).performClick();
		assertTrue(reset.isFinishing());

		// A new main screen, loaded again, must show the new number.
		DoctorMainActivity again = start(DoctorMainActivity.class, null);
		waitUntil(() -> again.bean != null);
		assertEquals("13911112222", text(openProfile(again), R.id.telephone));
	}

	@Test
	public void doctorChangesPasswordAndWrongOldOneIsRefused() throws Exception {
		SingleFragmentActivity profile = openProfile(main);
		profile.findViewById(R.id.resetPasswd).performClick();
		FixPasswordActivity fix = follow(profile, FixPasswordActivity.class);
		EditText old = (EditText) fix.findViewById(R.id.old_password);
		EditText again = (EditText) fix.findViewById(R.id.new_password_again);
		// The old password is wrong; that refusal comes from the login answer, so it is waited
		// for.
		old.setText("doctor12");
		((EditText) fix.findViewById(R.id.new_password)).setText("newpass1");
		again.setText("newpass1");
		fix.findViewById(R.id.submit).performClick();
		waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		old.setText("doctor123");
		// The new and repeated passwords differ, and this is refused at once, with no wait.
		again.setText("newpass2");
		fix.findViewById(R.id.submit).performClick();
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

		again.setText("newpass1");
		fix.findViewById(R.id.submit).performClick();
		waitUntil(fix::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// login returns the server's JSON. Its Result.Result is 1 for the new password and 0 for
		// the old one.
		assertEquals("1", login("liming", "newpass1").getJSONObject("Result").getString("Result"));
		assertEquals("0", login("liming", "doctor123").getJSONObject("Result").getString("Result"));
	}

	@Test
	public void logoutForgetsTheDoctorAndReturnsToMain() {
		SingleFragmentActivity profile = openProfile(main);
		profile.findViewById(R.id.logout).performClick();
		// After the logout click, idling the looper must leave the profile finishing, the user
		// cleared, MainActivity started and main finishing.
		ShadowLooper.idleMainLooper();
		assertTrue(profile.isFinishing());
		assertNull(MyApplication.getInstance().isLogin());
		assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void doctorRepliesToAPatientsQuestion() {
		clickGrid(R.id.fragment_1, 2);
		PatientAskActiivty ask = follow(main, PatientAskActiivty.class);
		// The question list sits under fragment_parent, and exactly one question is expected.
		ListView questions = list(ask.findViewById(R.id.fragment_parent));
		assertEquals(Arrays.asList("最近经常头痛，血压偏高，需要做哪些检查？"), rows(questions, ChatMessageBean::getChatContent));
		questions.performItemClick(null, 1, 1);
		DoctorDetaileActivity detail = follow(ask, DoctorDetaileActivity.class);
		waitUntil(() -> text(detail, R.id.backDetails_title).length() > 0);
		assertEquals("最近经常头痛", text(detail, R.id.backDetails_title));
		assertEquals("张三", text(detail, R.id.backDetails_askuser));

		// Cancel hides the lin_et input area and back shows it again; an empty reply is then
		// refused.
		detail.findViewById(R.id.backDetails_canclebtn).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.lin_et).getVisibility());
		detail.findViewById(R.id.backDetails_backbtn).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_et).getVisibility());
		detail.findViewById(R.id.backDetails_commitbtn).performClick();
		assertEquals("未输入内容，请先输入内容", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.backDetails_backet)).setText("血压监测一周后来复诊");
		detail.findViewById(R.id.backDetails_commitbtn).performClick();
		waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));

		// Clicking the same question again opens a new detail screen, whose replies list the
		// earlier reply and the new one in that order.
		questions.performItemClick(null, 1, 1);
		DoctorDetaileActivity reopened = follow(ask, DoctorDetaileActivity.class);
		waitUntil(() -> find(reopened.findViewById(R.id.fragment_parent), PullToRefreshListView.class) != null);
		assertEquals(Arrays.asList("建议先测量一周血压并查血常规和血脂，再来门诊复诊。", "血压监测一周后来复诊"),
				rows(list(reopened.findViewById(R.id.fragment_parent)), InfoBean::getChatContent));
	}

	@Test
	public void diseaseLibraryLeadsToADiseaseAndItsDepartmentsAndDoctors() {
		// Workbench position 9 opens the disease library, which is drilled down through type,
		// sub-type, disease list and disease page.
		clickGrid(R.id.fragment_2, 9);
		DieaseListActivity types = follow(main, DieaseListActivity.class);
		ListView typeList = list(types.findViewById(R.id.fragment_parent));
		assertEquals(Arrays.asList("内科疾病", "外科疾病", "儿科疾病"), rows(typeList, DiseaseTypeListBean::getTypeName));
		typeList.performItemClick(null, 1, 1);
		DieaseSecondListActivity subTypes = follow(types, DieaseSecondListActivity.class);
		assertEquals("内科疾病", text(subTypes, R.id.header_title));
		ListView subList = list(subTypes.findViewById(R.id.fragment_parent));
		assertEquals(Arrays.asList("呼吸系统疾病", "心血管疾病"), rows(subList, DiseaseTypeListBean::getTypeName));
		subList.performItemClick(null, 1, 1);

		DieaseThreeListActivity diseases = follow(subTypes, DieaseThreeListActivity.class);
		// Page 1 of the disease list is read before page 0; page 0 holds the common disease that
		// is clicked next.
		assertEquals(Arrays.asList("慢性支气管炎"), rows(list(page(diseases, 1)), DiseaseThreeListBean::getName));
		ListView common = list(page(diseases, 0));
		assertEquals(Arrays.asList("感冒"), rows(common, DiseaseThreeListBean::getName));
		common.performItemClick(null, 1, 1);

		DieaseFourListActivity cold = follow(diseases, DieaseFourListActivity.class);
		assertEquals("感冒", text(cold, R.id.header_title));
		waitUntil(() -> text(cold, R.id.diease_info_name).length() > 0);
		assertEquals("什么是感冒?", text(cold, R.id.diease_info_name));
		assertEquals("感冒是由病毒引起的上呼吸道感染。", text(cold, R.id.diease_info_name_des));
		assertEquals("鼻塞、流涕、咽痛、低热。", text(cold, R.id.diease_info_zhengzhuang_des));
		assertEquals("注意保暖，勤洗手，少去人群密集场所。", text(cold, R.id.diease_info_yufang_des));
		// Pages 1 and 2 of the disease page list its departments and its doctors.
		assertEquals(Arrays.asList("内科"), rows(list(page(cold, 1)), DeparmentDataBean::getDepartmentName));
		assertEquals(Arrays.asList("李明", "王芳"), rows(list(page(cold, 2)), DoctorListBean::getTrueName));
	}

	@Test
	public void visitorOpensADoctorFromADisease() {
		// The user is logged out first, so the disease page and the doctor it opens are checked as
		// a visitor.
		MyApplication.getInstance().logOut();
		DiseaseThreeListBean disease = new DiseaseThreeListBean();
		disease.setDiseaseId("501");
		disease.setName("感冒");
		// The disease bean, with only its id and name set, goes under DiseaseThreeListBean in a
		// Bundle, and the Bundle goes under BUNDLE.
		Bundle bundle = new Bundle();
		bundle.putSerializable("DiseaseThreeListBean", disease);
		DieaseFourListActivity cold = start(DieaseFourListActivity.class,
				new Intent(main, DieaseFourListActivity.class).putExtra("BUNDLE", bundle));
		ListView doctors = list(page(cold, 2));
		waitUntil(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() > 1);
		doctors.performItemClick(null, 1, 1);
		// The doctor page receives the clicked doctor as a DoctorListBean under the key doctor.
		DoctorListBean doctor = (DoctorListBean) follow(cold, DoctorInfoActiivty.class).getIntent().getSerializableExtra("doctor");
		assertEquals("李明", doctor.getTrueName());
	}
}
