/*
 * Drives the patient account screens through their UI under Robolectric. It covers login and its
 * field checks, a remembered login across a fresh MyApplication, registration, password retrieval,
 * binding a card to a new or an existing account, the member centre rows, and the card list. The
 * helpers click a view and hand waitUntil a condition that becomes true once the resulting toast,
 * started activity or login state appears. Each test starts with openMine, and most then log in
 * through the form so that MyApplication holds the user. The expected strings are the messages the
 * app shows for each local check or server answer.
 */
package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.SeeingCardBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.db.AppDao;
import com.hb.hostital.chy.ui.activity.AccountTestActivity;
import com.hb.hostital.chy.ui.activity.BindSeeActivity;
import com.hb.hostital.chy.ui.activity.ClauseActivity;
import com.hb.hostital.chy.ui.activity.DialogActivity;
import com.hb.hostital.chy.ui.activity.FixBaseInfoActivity;
import com.hb.hostital.chy.ui.activity.LoginActivity;
import com.hb.hostital.chy.ui.activity.MemberCenterMajorActivity;
import com.hb.hostital.chy.ui.activity.MyInfoActivity;
import com.hb.hostital.chy.ui.activity.RegisterActivity;
import com.hb.hostital.chy.ui.activity.RetrievePasswordActivity;
import com.hb.hostital.chy.ui.activity.SeeingCardActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.AttentionListFragment;
import com.hb.hostital.chy.ui.fragment.CardbandbyinfoFragment;
import com.hb.hostital.chy.ui.fragment.ForgetPasswordFragment;
import com.hb.hostital.chy.ui.fragment.OrderFragment;
import com.hb.hostital.chy.ui.view.PullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ServerTestCase {

	/**
	 * The view must be a TextView or a subclass, such as an EditText.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text directly, without key events.
	 */
	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** clicks and returns the toast it leads to */
	private static String toastAfter(View button) {
		// Counting the toasts before the click stops an identical earlier toast from ending the
		// wait; with 3 already shown, the wait ends at the fourth.
		int n = ShadowToast.shownToastCount();
		button.performClick();
		waitUntil(() -> ShadowToast.shownToastCount() > n);
		return ShadowToast.getTextOfLatestToast();
	}

	private static Intent startedAfter(Activity a, View button) {
		button.performClick();
		// Peeking does not take the intent, so getNextStartedActivity can still return it. Taking
		// it then leaves later calls to see only newer starts.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	private static MainActivity openMine() {
		MainActivity main = start(MainActivity.class, null);
		// button_4 switches MainActivity to the page that holds the login form used by these
		// tests.
		main.findViewById(R.id.button_4).performClick();
		return main;
	}

	private static void chooseLoginType(MainActivity main, int item) {
		// Tapping the title opens a choice dialog: item 1 switches to card-number login, where the
		// title reads 就诊卡, and item 0 switches back. The looper is idled so the change shows
		// before typing.
		main.findViewById(R.id.username_title).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		ShadowLooper.idleMainLooper();
	}

	private static void login(Activity a, String name, String password) {
		type(a, R.id.user_edittext, name);
		type(a, R.id.password_edittext, password);
		a.findViewById(R.id.login_btn).performClick();
		// The wait ends only when MyApplication reports a user, so call this only with credentials
		// that should succeed.
		waitUntil(() -> MyApplication.getInstance().isLogin() != null);
	}

	private static User userRow(String patientid) {
		// get(0) expects the row for this patientid to already exist.
		return AppDao.getInstance().findAll(User.class, "patientid=?", new String[] { patientid }).get(0);
	}

	@Test
	public void logInChecksFieldsAccountAndRefusesDoctor() {
		MainActivity main = openMine();
		View login = main.findViewById(R.id.login_btn);
		// The checks come in this order: empty name, empty password, wrong password, unknown name,
		// then unknown card number, each with its own toast.
		assertEquals("用户名不能为空", toastAfter(login));
		type(main, R.id.user_edittext, "zhangsan");
		assertEquals("密码不能为空", toastAfter(login));
		type(main, R.id.password_edittext, "000000");
		assertEquals("密码错误，请重新输入", toastAfter(login));
		type(main, R.id.user_edittext, "wangwu");
		assertEquals("用户名不存在", toastAfter(login));
		chooseLoginType(main, 1);
		assertEquals("就诊卡", text(main, R.id.username_title));
		type(main, R.id.user_edittext, "00077777");
		assertEquals("卡不存在", toastAfter(login));

		// A doctor account is refused with a dialog instead of a toast, and nobody is logged in
		// afterwards.
		chooseLoginType(main, 0);
		type(main, R.id.user_edittext, "liming");
		type(main, R.id.password_edittext, "doctor123");
		login.performClick();
		waitUntil(() -> "账户信息不存在".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertNull(MyApplication.getInstance().isLogin());

		login(main, "zhangsan", "123456");
		// dlname shows the patient name, then the login name on the next line.
		assertEquals("张三\n登录名： zhangsan", text(main, R.id.dlname));
	}

	@Test
	public void rememberedUserOutlivesRestartUntilLogOut() {
		MainActivity main = openMine();
		login(main, "zhangsan", "123456");
		// "1" in the stored row marks the remembered login.
		assertEquals("1", userRow("1001").getIsLogin());
		// a new MyApplication stands for a restart: only UserTable is left
		assertEquals("zhangsan", new MyApplication().isLogin().getLoginName());

		// Logging out shows the form again and clears the user in memory, yet zhangsan stays the
		// first autocomplete suggestion.
		main.findViewById(R.id.logout).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.findViewById(R.id.login_btn).isShown());
		assertNull(MyApplication.getInstance().isLogin());
		assertTrue(openMine().findViewById(R.id.login_btn).isShown());
		assertEquals("zhangsan", ((AutoCompleteTextView) main.findViewById(R.id.user_edittext)).getAdapter().getItem(0));

		// Through LoginActivity with keep_password_button tapped, the login finishes the screen
		// with RESULT_OK but stores IsLogin as 0, so a fresh MyApplication finds no user.
		LoginActivity screen = start(LoginActivity.class, null);
		screen.findViewById(R.id.keep_password_button).performClick();
		login(screen, "zhangsan", "123456");
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("0", userRow("1001").getIsLogin());
		assertNull(new MyApplication().isLogin());
	}

	@Test
	public void registerRefusesBadInputAndTakenNameThenNewUserLogsIn() {
		MainActivity main = openMine();
		// The register entry is the header button inside the fourth fragment.
		View title = main.findViewById(R.id.fragment_4).findViewById(R.id.header_title_text_but);
		assertEquals("注册", ((TextView) title).getText().toString());
		RegisterActivity register = start(RegisterActivity.class, startedAfter(main, title));
		View ok = register.findViewById(R.id.register_btn);
		// The checks run as name, repeated password, match, then agreement to the terms, and each
		// failing check stops with its toast.
		assertEquals("请输入用户名", toastAfter(ok));
		type(register, R.id.login_name, "zhangsan");
		type(register, R.id.password_edittext, "abc123");
		assertEquals("请输入密码", toastAfter(ok));
		type(register, R.id.password_again, "abc124");
		assertEquals("两次密码输入不一致", toastAfter(ok));
		type(register, R.id.password_again, "abc123");
		assertEquals("请阅读并同意服务条款", toastAfter(ok));
		// Opening the terms only shows them; the test ticks agree_checkbox itself.
		ClauseActivity clause = start(ClauseActivity.class, startedAfter(register, register.findViewById(R.id.clause_text)));
		assertEquals("服务条款", text(clause, R.id.header_title));
		((CheckBox) register.findViewById(R.id.agree_checkbox)).setChecked(true);
		// zhangsan already exists, so only the new name wangwu registers, after which the screen
		// finishes.
		assertEquals("用户名已存在", toastAfter(ok));
		type(register, R.id.login_name, "wangwu");
		assertEquals("注册成功", toastAfter(ok));
		assertTrue(register.isFinishing());

		// The new account logs in on the main screen with the password it registered with.
		login(main, "wangwu", "abc123");
		assertTrue(text(main, R.id.dlname).endsWith("登录名： wangwu"));
	}

	@Test
	public void retrievePasswordChecksEmail() {
		MainActivity main = openMine();
		RetrievePasswordActivity retrieve = start(RetrievePasswordActivity.class,
				startedAfter(main, main.findViewById(R.id.forget_password_content)));
		View ok = retrieve.findViewById(R.id.ok_btn);
		type(retrieve, R.id.username_edittext, "zhangsan");
		type(retrieve, R.id.email_edittext, "zhangsan@example");
		// zhangsan@example is refused by a toast. The wrong and right addresses both start
		// DialogActivity, with the message in the valueName extra.
		assertEquals("请输入正确邮箱地址", toastAfter(ok));
		type(retrieve, R.id.email_edittext, "lisi@example.com");
		assertEquals("邮箱与注册邮箱不一致", startedAfter(retrieve, ok).getStringExtra(DialogActivity.valueName));
		type(retrieve, R.id.email_edittext, "zhangsan@example.com");
		Intent sent = startedAfter(retrieve, ok);
		assertEquals(DialogActivity.class.getName(), sent.getComponent().getClassName());
		assertEquals("密码修改链接已发送到您的邮箱 ，请到邮箱点开链接取回密码", sent.getStringExtra(DialogActivity.valueName));
	}

	/** a card-number login with a card that has no account opens the binding form */
	private static ActivityController<SingleFragmentActivity> openCardBinding(MainActivity main, String card) {
		// A card login with an unbound card starts SingleFragmentActivity, naming the binding
		// fragment in AbsolutePath and carrying the card number over.
		chooseLoginType(main, 1);
		type(main, R.id.user_edittext, card);
		type(main, R.id.password_edittext, "abc123");
		Intent open = startedAfter(main, main.findViewById(R.id.login_btn));
		assertEquals("该卡尚未绑定账户，请填写个人信息完成绑定", ShadowToast.getTextOfLatestToast());
		assertEquals(CardbandbyinfoFragment.class.getName(), open.getStringExtra("AbsolutePath"));
		// Built with a controller instead of start, so callers can drive its lifecycle, as
		// bindingAnswerAfterLeavingTheFormIsLetBe does.
		ActivityController<SingleFragmentActivity> screen = Robolectric.buildActivity(SingleFragmentActivity.class, open).setup();
		SingleFragmentActivity bind = screen.get();
		assertEquals(card, text(bind, R.id.card_edittext));
		// Fills every field except the ID number, which each caller sets for its own case.
		type(bind, R.id.card_name_edittext, "王五");
		type(bind, R.id.card_phone_edittext, "13700137000");
		type(bind, R.id.login_name_edittext, "wangwu");
		type(bind, R.id.login_password_edittext, "abc123");
		type(bind, R.id.password_edittext, "abc123");
		return screen;
	}

	@Test
	public void unboundCardGetsNewAccount() {
		MainActivity main = openMine();
		SingleFragmentActivity bind = openCardBinding(main, "00099999").get();
		View submit = bind.findViewById(R.id.submit_btn);
		// The checks run as missing field, password mismatch, then ID number form; 17 digits fail,
		// and 18 characters ending in X pass.
		type(bind, R.id.card_name_edittext, "");
		assertEquals("请先完善以上信息", toastAfter(submit));
		type(bind, R.id.card_name_edittext, "王五");
		type(bind, R.id.password_edittext, "abc124");
		type(bind, R.id.id_card_edittext, "61010219900101123");
		assertEquals("两次密码输入不一致", toastAfter(submit));
		type(bind, R.id.password_edittext, "abc123");
		assertEquals("身份证不符合规则", toastAfter(submit));
		type(bind, R.id.id_card_edittext, "61010219900101123X");
		assertEquals("绑定成功，请重新登录", toastAfter(submit));
		assertTrue(bind.isFinishing());

		// The card then logs in with the password chosen on the form and shows the new account's
		// name.
		login(main, "00099999", "abc123");
		assertEquals("王五\n登录名： wangwu", text(main, R.id.dlname));
	}

	@Test
	public void bindingAnswerAfterLeavingTheFormIsLetBe() {
		MainActivity main = openMine();
		ActivityController<SingleFragmentActivity> bind = openCardBinding(main, "00099999");
		// This ID number must belong to no account, because the final login expects the new
		// account wangwu.
		type(bind.get(), R.id.id_card_edittext, "610102199001011238");
		// The submit goes through leaveBeforeAnswers with the controller; the login afterwards
		// proves the binding still reached the server.
		leaveBeforeAnswers(bind, () -> bind.get().findViewById(R.id.submit_btn).performClick());
		login(main, "00099999", "abc123");
		assertEquals("王五\n登录名： wangwu", text(main, R.id.dlname));
	}

	@Test
	public void cardOfExistingIdBindsAfterSmsPasswordReset() {
		MainActivity main = openMine();
		SingleFragmentActivity bind = openCardBinding(main, "00099999").get();
		// This ID number is on zhangsan's account, so submitting opens AccountTestActivity, which
		// is pre-filled with that login name and asks for its password.
		type(bind, R.id.id_card_edittext, "610102198501011234");
		Intent verify = startedAfter(bind, bind.findViewById(R.id.submit_btn));
		assertEquals("已经存在的身份证号，需要验证密码", ShadowToast.getTextOfLatestToast());
		AccountTestActivity account = start(AccountTestActivity.class, verify);
		assertEquals("zhangsan", text(account, R.id.user_edittext));

		Intent open = startedAfter(account, account.findViewById(R.id.account_forget_password_content));
		assertEquals(ForgetPasswordFragment.class.getName(), open.getStringExtra("AbsolutePath"));
		// The code is read as the last six characters of the first message the server sent; code +
		// "0" then gives a wrong seven-character code.
		String sms = server.sentMessages().get(0);
		String code = sms.substring(sms.length() - 6);
		SingleFragmentActivity reset = start(SingleFragmentActivity.class, open);
		type(reset, R.id.code_edittext, code + "0");
		type(reset, R.id.new_password, "secret9");
		type(reset, R.id.new_password_again, "secret9");
		View submit = reset.findViewById(R.id.submit);
		assertEquals("验证码不正确", toastAfter(submit));
		type(reset, R.id.code_edittext, code);
		assertEquals("密码修改成功", toastAfter(submit));
		assertTrue(reset.isFinishing());

		// With the reset password the card binds to zhangsan. The account screen's result is
		// passed to the binding form by hand, and the form then finishes.
		type(account, R.id.account_password_edittext, "secret9");
		assertEquals("绑定成功,请重新登录", toastAfter(account.findViewById(R.id.account_login_btn)));
		assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
		shadowOf(bind).receiveResult(verify, Activity.RESULT_OK, null);
		assertTrue(bind.isFinishing());
		login(main, "00099999", "secret9");
		assertEquals("张三\n登录名： zhangsan", text(main, R.id.dlname));
	}

	@Test
	public void memberCentreRowsOpenTheirScreens() {
		MainActivity main = openMine();
		login(main, "zhangsan", "123456");
		// Orders and follows open SingleFragmentActivity with their fragment in AbsolutePath,
		// questions open MyInfoActivity, and cards open SeeingCardActivity, each showing its own
		// header.
		Intent orders = startedAfter(main, main.findViewById(R.id.order_layout));
		assertEquals(OrderFragment.class.getName(), orders.getStringExtra("AbsolutePath"));
		assertEquals("我的预约", text(start(SingleFragmentActivity.class, orders), R.id.header_title));
		Intent follows = startedAfter(main, main.findViewById(R.id.my_favorite));
		assertEquals(AttentionListFragment.class.getName(), follows.getStringExtra("AbsolutePath"));
		assertEquals("我的关注", text(start(SingleFragmentActivity.class, follows), R.id.header_title));
		Intent asks = startedAfter(main, main.findViewById(R.id.my_message));
		assertEquals("我的咨询", text(start(MyInfoActivity.class, asks), R.id.header_title));
		Intent cards = startedAfter(main, main.findViewById(R.id.patient_management));
		assertEquals(SeeingCardActivity.class.getName(), cards.getComponent().getClassName());
		// Each type from 0 to 8 is opened with a title extra that must appear as the header.
		for (int type = 0; type <= 8; type++) {
			Intent intent = new Intent(main, MemberCenterMajorActivity.class).putExtra(MemberCenterMajorActivity.TYPE, type)
					.putExtra(MemberCenterMajorActivity.TITLE, "页" + type);
			assertEquals("页" + type, text(start(MemberCenterMajorActivity.class, intent), R.id.header_title));
		}
	}

	@Test
	public void memberCentreScreensKeepTheirTitleWhenRecreated() {
		MainActivity main = openMine();
		login(main, "zhangsan", "123456");
		for (int type = 0; type <= 8; type++) {
			Intent intent = new Intent(main, MemberCenterMajorActivity.class).putExtra(MemberCenterMajorActivity.TYPE, type)
					.putExtra(MemberCenterMajorActivity.TITLE, "页" + type);
			// After recreation the screen must keep its title and hold exactly one child in the
			// fragment parent, so no second fragment is added.
			MemberCenterMajorActivity again = recreated(MemberCenterMajorActivity.class, intent, a -> true);
			assertEquals("页" + type, text(again, R.id.header_title));
			assertEquals(1, ((ViewGroup) again.findViewById(R.id.member_center_major_feagment_parent)).getChildCount());
		}
	}

	@Test
	public void personalInfoLoadsChecksAndSaves() {
		MainActivity main = openMine();
		login(main, "zhangsan", "123456");
		Intent open = startedAfter(main, main.findViewById(R.id.user_layout));
		FixBaseInfoActivity info = start(FixBaseInfoActivity.class, open);
		// The fields fill only after the profile answer arrives, so the test waits for the name
		// before reading the rest.
		waitUntil(() -> text(info, R.id.true_name).equals("张三"));
		assertEquals("13800138000", text(info, R.id.channel_messages_phone_edit));
		assertEquals("1985-01-01", text(info, R.id.channel_brithday_textview));
		assertEquals("西安市新城区解放路100号", text(info, R.id.channel_place_textview));
		View ok = info.findViewById(R.id.channel_ok_buttons);
		// With only the phone wrong, the phone toast shows. With the address also emptied, the
		// address toast shows instead, so the address is checked first.
		type(info, R.id.channel_messages_phone_edit, "0123456789");
		assertEquals("手机格式不正确", toastAfter(ok));
		type(info, R.id.channel_place_textview, "");
		assertEquals("现居住地不能为空", toastAfter(ok));
		type(info, R.id.channel_place_textview, "西安市雁塔区科技路1号");
		type(info, R.id.channel_messages_phone_edit, "13911112222");
		assertEquals("修改成功", startedAfter(info, ok).getStringExtra(DialogActivity.valueName));

		// A second screen loads again and shows the saved phone and address.
		FixBaseInfoActivity again = start(FixBaseInfoActivity.class, open);
		waitUntil(() -> text(again, R.id.channel_messages_phone_edit).equals("13911112222"));
		assertEquals("西安市雁塔区科技路1号", text(again, R.id.channel_place_textview));
	}

	private static ListAdapter cardList(SeeingCardActivity cards, int rows) {
		// getRefreshableView gives the ListView inside the pull-to-refresh wrapper; the wait needs
		// an adapter with exactly rows items.
		ListView list = ((PullToRefreshListView) cards.findViewById(R.id.refreshListView)).getRefreshableView();
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list.getAdapter();
	}

	@Test
	public void cardsListedAddedAndPicked() {
		MainActivity main = openMine();
		login(main, "zhangsan", "123456");
		SeeingCardActivity cards = start(SeeingCardActivity.class, startedAfter(main, main.findViewById(R.id.patient_management)));
		// zhangsan starts with two cards, and the second is 00012345.
		assertEquals("00012345", ((SeeingCardBean) cardList(cards, 2).getItem(1)).getCardnum());

		Intent adding = startedAfter(cards, cards.findViewById(R.id.header_title_text_but));
		BindSeeActivity add = start(BindSeeActivity.class, adding);
		View submit = add.findViewById(R.id.submit);
		// An empty form is refused. A filled form answers with a dialog whose button closes the
		// screen with RESULT_OK.
		assertEquals("请完善以上信息", toastAfter(submit));
		type(add, R.id.card_number, "00099999");
		type(add, R.id.password_edittext, "1111");
		type(add, R.id.user_name, "王五");
		type(add, R.id.mobile_phone, "13700137000");
		submit.performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialogactivity_button) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("绑定成功", ((TextView) dialog.findViewById(R.id.dialogactivity_textview)).getText().toString());
		dialog.findViewById(R.id.dialogactivity_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// The result is passed back by hand, and the list reloads to three cards with the new one
		// last.
		shadowOf(cards).receiveResult(adding, Activity.RESULT_OK, null);
		assertEquals("00099999", ((SeeingCardBean) cardList(cards, 3).getItem(2)).getCardnum());

		// With getResult set to true, tapping a row finishes the screen and returns that card as a
		// Serializable extra under getResult.
		Intent pick = new Intent(main, SeeingCardActivity.class).putExtra(SeeingCardActivity.valyeName, "1")
				.putExtra(SeeingCardActivity.getResult, true);
		SeeingCardActivity picker = start(SeeingCardActivity.class, pick);
		ListView list = ((PullToRefreshListView) picker.findViewById(R.id.refreshListView)).getRefreshableView();
		cardList(picker, 3);
		// Position 2 is the third row, the card 00099999 added above.
		list.performItemClick(null, 2, 2);
		assertTrue(picker.isFinishing());
		SeeingCardBean picked = (SeeingCardBean) shadowOf(picker).getResultIntent().getSerializableExtra(SeeingCardActivity.getResult);
		assertEquals("00099999", picked.getCardnum());
	}
}
