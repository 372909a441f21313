/*
 * Tests the patient side of consultations: asking a doctor, listing questions, opening a thread
 * with its replies, and replying. logIn puts a fixed user straight into MyApplication and its
 * database, so each test picks visitor or logged-in without going through the login screen.
 * consultLiMing reaches the consult screen from a doctor page started with a hand-built
 * DoctorListBean. The lists put a header at position 0, so each adapter count is one more than the
 * number of items.
 */
package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.ChatMessageBean;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.InfoBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.bean.showBean;
import com.hb.hostital.chy.ui.activity.DetaileActivity;
import com.hb.hostital.chy.ui.activity.DoctorDetaileActivity;
import com.hb.hostital.chy.ui.activity.DoctorInfoActiivty;
import com.hb.hostital.chy.ui.activity.LoginActivity;
import com.hb.hostital.chy.ui.activity.MyInfoActivity;
import com.hb.hostital.chy.ui.activity.PatientConsultActivity;
import com.hb.hostital.chy.ui.activity.PatientDetaileActivity;
import com.hb.hostital.chy.ui.activity.ShowZxActivity;
import com.hb.hostital.chy.ui.view.PullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ConsultTest extends ServerTestCase {

	private static void logIn() {
		// Sets the user in memory and also stores it through addUserToDataBase, so the current
		// user and its stored copy both exist.
		User user = new User();
		user.setPatientid("1001");
		user.setPatientName("张三");
		user.setLoginName("zhangsan");
		user.setHospitalid("61010002");
		user.setLoginType("0");
		user.setLoginInput("zhangsan");
		user.setAccounttypeid("1");
		user.setIsLogin("0");
		MyApplication.getInstance().setUser(user);
		MyApplication.getInstance().addUserToDataBase(user);
	}

	/** 李明's page, its 咨询 followed to the consult screen */
	private static PatientConsultActivity consultLiMing() {
		// Only an account id and a name are set on the bean the doctor page is started with.
		DoctorListBean doctor = new DoctorListBean();
		doctor.setAccountId("2001");
		doctor.setTrueName("李明");
		Intent intent = new Intent(MyApplication.getInstance(), DoctorInfoActiivty.class);
		intent.putExtra("doctor", doctor);
		DoctorInfoActiivty info = start(DoctorInfoActiivty.class, intent);
		info.findViewById(R.id.consult_layout).performClick();
		return start(PatientConsultActivity.class, shadowOf(info).getNextStartedActivity());
	}

	private static ListView list(Activity activity) {
		// Waits for the view by id, then unwraps the refreshable ListView.
		waitUntil(() -> activity.findViewById(R.id.refreshListView) != null);
		return ((PullToRefreshListView) activity.findViewById(R.id.refreshListView)).getRefreshableView();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void waitForToast(String text) {
		// Compares using equals on the latest toast's text, so the wait goes on while no toast has
		// been shown.
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void askNeedsLoginAndTextThenIsSentToTheDoctor() {
		PatientConsultActivity consult = consultLiMing();
		EditText et = (EditText) consult.findViewById(R.id.et);
		et.setText("孩子发烧三天");
		consult.findViewById(R.id.commit_ask_btn).performClick();
		// A visitor's question is refused with a toast and LoginActivity is opened, even though
		// text was typed.
		assertEquals("未登录，请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(consult).getNextStartedActivity().getComponent().getClassName());

		logIn();
		// Whitespace alone counts as no content.
		et.setText("  ");
		consult.findViewById(R.id.commit_ask_btn).performClick();
		assertEquals("未输入内容，请先输入内容", ShadowToast.getTextOfLatestToast());
		// The question is sent with an ampersand; the question list later shows it with the & gone
		// and both spaces kept.
		et.setText("孩子发烧三天 & 咳嗽");
		consult.findViewById(R.id.commit_ask_btn).performClick();
		waitForToast("提交成功，请耐心等待医生回复");

		consult.findViewById(R.id.commit_zixun_btn).performClick();
		ShowZxActivity questions = start(ShowZxActivity.class, shadowOf(consult).getNextStartedActivity());
		ListView list = list(questions);
		// A count of 3 is the header plus two questions; the new question sits at position 1.
		waitUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals("孩子发烧三天  咳嗽", ((showBean) list.getAdapter().getItem(1)).getChatContent());
	}

	@Test
	public void doctorsQuestionOpensWithItsRepliesForAVisitor() {
		PatientConsultActivity consult = consultLiMing();
		consult.findViewById(R.id.commit_zixun_btn).performClick();
		ShowZxActivity questions = start(ShowZxActivity.class, shadowOf(consult).getNextStartedActivity());
		ListView list = list(questions);
		// As a visitor the list holds one question, a count of 2 with the header.
		waitUntil(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 1);
		PatientDetaileActivity detail = start(PatientDetaileActivity.class, shadowOf(questions).getNextStartedActivity());
		// The thread fields are filled after the screen starts, so a non-empty title is the signal
		// to read them.
		waitUntil(() -> text(detail, R.id.backDetails_title).length() > 0);
		assertEquals("最近经常头痛", text(detail, R.id.backDetails_title));
		assertEquals("张三", text(detail, R.id.backDetails_askuser));
		assertEquals("最近经常头痛，血压偏高，需要做哪些检查？", text(detail, R.id.backDetails_contant));
		ListView replies = list(detail);
		// One reply plus the header; the reply's author and content are checked.
		waitUntil(() -> replies.getAdapter().getCount() == 2);
		InfoBean reply = (InfoBean) replies.getAdapter().getItem(1);
		assertEquals("李明", reply.getAccountName());
		assertEquals("建议先测量一周血压并查血常规和血脂，再来门诊复诊。", reply.getChatContent());
	}

	@Test
	public void visitorSeesTheRepliesOnBothThreadScreens() {
		// Only the chat id is set. Both thread screens take the bean under the ChatMessageBean
		// extra and must each load one reply for a visitor.
		ChatMessageBean chat = new ChatMessageBean();
		chat.setChatId("9001");
		for (Class<? extends Activity> cls : Arrays.asList(DetaileActivity.class, DoctorDetaileActivity.class)) {
			ListView replies = list(start(cls, new Intent(MyApplication.getInstance(), cls).putExtra("ChatMessageBean", chat)));
			waitUntil(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 2);
		}
	}

	@Test
	public void myQuestionTakesAReplyThatThenShows() {
		logIn();
		MainActivity main = start(MainActivity.class, null);
		// button_4 is clicked before my_message, and my_message must open MyInfoActivity.
		main.findViewById(R.id.button_4).performClick();
		main.findViewById(R.id.my_message).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(MyInfoActivity.class.getName(), open.getComponent().getClassName());
		MyInfoActivity mine = start(MyInfoActivity.class, open);
		ListView list = list(mine);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 1);
		// The thread Intent is kept so the same thread can be opened again after replying.
		Intent thread = shadowOf(mine).getNextStartedActivity();
		DetaileActivity detail = start(DetaileActivity.class, thread);
		waitUntil(() -> text(detail, R.id.backDetails_title).length() > 0);
		assertEquals("最近经常头痛，血压偏高，需要做哪些检查？", text(detail, R.id.backDetails_contant));

		EditText box = (EditText) detail.findViewById(R.id.backDetails_backet);
		// An empty reply box is refused with a toast.
		detail.findViewById(R.id.backDetails_commitbtn).performClick();
		assertEquals("未输入内容，请先输入内容", ShadowToast.getTextOfLatestToast());
		box.setText("好的，谢谢医生");
		detail.findViewById(R.id.backDetails_commitbtn).performClick();
		waitForToast("回复成功");

		DetaileActivity again = start(DetaileActivity.class, thread);
		ListView replies = list(again);
		// Reopened, the thread holds the header, the earlier reply and the new one, which comes
		// last at position 2.
		waitUntil(() -> replies.getAdapter().getCount() == 3);
		InfoBean myReply = (InfoBean) replies.getAdapter().getItem(2);
		assertEquals("张三", myReply.getAccountName());
		assertEquals("好的，谢谢医生", myReply.getChatContent());
	}

	@Test
	public void doctorsConsultationsListTheQuestionsAskedOfThem() throws Exception {
		// remember stores the doctor's credentials. MyInfoActivity then starts with no Intent and
		// lists the questions asked of that doctor as ChatMessageBean items.
		remember("liming", "doctor123");
		ListView list = list(start(MyInfoActivity.class, null));
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("最近经常头痛，血压偏高，需要做哪些检查？", ((ChatMessageBean) list.getAdapter().getItem(1)).getChatContent());
	}
}
