/*
 * Exercises the queue screens on top of ServerTestCase. The patient id set on the application user
 * decides whether the user's own queue or the no-info notice appears. List rows are read by asking
 * the adapter for fresh row views, and each click is followed by popping the started intent and
 * building the next screen from it. Scanning is simulated by building the capture screen from its
 * request, typing a code or cancelling there, and handing its result back to the queue list by
 * hand. Asynchronous loads are awaited with waitUntil before any assertion.
 */
package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.ericssonlabs.zxing.CaptureActivity;
import com.hb.hostital.chy.sao.SmartSaoActivity;
import com.hb.hostital.chy.ui.activity.SmartListActiivty;
import com.hb.hostital.chy.ui.activity.SmartListDetailsActivity;
import com.hb.hostital.chy.ui.activity.SmartdepartDetailsActivity;
import com.hb.hostital.chy.ui.view.PullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QueueTest extends ServerTestCase {

	private static SmartListActiivty openQueues(String patientid) {
		// A null id skips setting a user, so the application keeps whatever user it already holds.
		if (patientid != null) {
			User user = new User();
			user.setPatientid(patientid);
			MyApplication.getInstance().setUser(user);
		}
		return start(SmartListActiivty.class, null);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** the text of view id in row position of the list */
	private static String row(ListView list, int position, int id) {
		ListAdapter adapter = list.getAdapter();
		// A null convertView makes the adapter build a new row view, so the text read does not
		// depend on which rows the list has laid out.
		View view = adapter.getView(position, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static ListView groups(SmartListActiivty activity) {
		// Waits for the pull-to-refresh view to exist before unwrapping the inner ListView whose
		// rows the tests read.
		waitUntil(() -> activity.findViewById(R.id.refreshListView) != null);
		return ((PullToRefreshListView) activity.findViewById(R.id.refreshListView)).getRefreshableView();
	}

	@Test
	public void myQueueListedAndItsDetailShowsWhoWaitsBeforeMe() {
		SmartListActiivty activity = openQueues("1001");
		final ListView mine = (ListView) activity.findViewById(R.id.saolv);
		waitUntil(() -> mine.getAdapter() != null);
		// Patient 1001 sits in exactly one queue, so the own-queue block shows and the no-info
		// text is hidden.
		assertEquals(1, mine.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.listalllin).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_noinfo).getVisibility());
		assertEquals("内科一诊室", row(mine, 0, R.id.person_queue_name));
		assertEquals("诊室：201", row(mine, 0, R.id.person_room_name));
		assertEquals("排队号：12", row(mine, 0, R.id.person_number));

		mine.performItemClick(null, 0, 0);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(SmartListDetailsActivity.class.getName(), open.getComponent().getClassName());
		// The recorded intent is launched by hand, so the detail screen gets the extras the list
		// put on it.
		SmartListDetailsActivity details = start(SmartListDetailsActivity.class, open);
		final ListView waiting = (ListView) details.findViewById(R.id.lv);
		waitUntil(() -> waiting.getAdapter() != null);
		assertEquals("内科一诊室", text(details, R.id.titlebigname));
		assertEquals("李明", text(details, R.id.titlename));
		assertEquals("201", text(details, R.id.titledepart));
		// Three waiting rows, from 10 at position 0 to the user's 12 at position 2, leave two
		// people ahead.
		assertEquals("您前面还有2位", text(details, R.id.titlewaitNum));
		assertEquals(3, waiting.getAdapter().getCount());
		assertEquals("10", row(waiting, 0, R.id.list_know));
		assertEquals("12", row(waiting, 2, R.id.list_know));

		final ListAdapter before = waiting.getAdapter();
		assertEquals("刷新", text(details, R.id.header_title_text_but));
		details.findViewById(R.id.header_title_text_but).performClick();
		// The wait compares adapter identity, so it ends only once the refresh button installs a
		// new adapter, and the count text must be unchanged afterwards.
		waitUntil(() -> waiting.getAdapter() != before);
		assertEquals("您前面还有2位", text(details, R.id.titlewaitNum));
	}

	@Test
	public void notInAnyQueueShowsNoInfoAndTheGroups() {
		SmartListActiivty activity = openQueues("2001");
		final ListView groups = groups(activity);
		waitUntil(() -> groups.getAdapter().getCount() == 3);
		// Patient 2001 is in no queue, so the groups still load but the no-info text replaces the
		// own-queue block.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noinfo).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.listalllin).getVisibility());
	}

	@Test
	public void groupOpensItsQueuesWithHowManyWait() {
		SmartListActiivty activity = openQueues(null);
		final ListView groups = groups(activity);
		waitUntil(() -> groups.getAdapter().getCount() == 3);
		assertEquals("内科候诊区", row(groups, 1, R.id.news_content));
		assertEquals("外科候诊区", row(groups, 2, R.id.news_content));

		// Position 1 is the first group, 内科候诊区, so the opened screen lists its two rooms with
		// their waiting counts.
		groups.performItemClick(null, 1, 1);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(SmartdepartDetailsActivity.class.getName(), open.getComponent().getClassName());
		SmartdepartDetailsActivity counts = start(SmartdepartDetailsActivity.class, open);
		final ListView list = (ListView) counts.findViewById(R.id.part_listdetails);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("内科一诊室", row(list, 0, R.id.part_queue_name));
		assertEquals("候诊3人", row(list, 0, R.id.part_queue_count));
		assertEquals("内科二诊室", row(list, 1, R.id.part_queue_name));
		assertEquals("候诊1人", row(list, 1, R.id.part_queue_count));
	}

	private static Button button(View view, String label) {
		// Searches the view tree depth-first for the first Button whose text equals label. It
		// returns null when nothing matches, and the caller's click then throws
		// NullPointerException.
		if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = button(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** 扫一扫, then the scanner answers with the code (or is cancelled when code is null) */
	private static void scan(SmartListActiivty activity, String code) {
		activity.findViewById(R.id.btn_sao).performClick();
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
		// The capture screen is built from the request intent, since Robolectric records started
		// activities without launching them.
		CaptureActivity capture = start(CaptureActivity.class, request);
		View root = capture.findViewById(android.R.id.content);
		if (code == null) {
			button(root, "取消").performClick();
		} else {
			find(root, EditText.class).setText(code);
			button(root, "确定").performClick();
		}
		// The capture screen's result code and data are delivered to the queue list by hand, so
		// its result handling runs as after a real scan.
		shadowOf(activity).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
	}

	@Test
	public void scannedQueueCodeShowsTheQueueAndItsLastPerson() {
		SmartListActiivty activity = openQueues(null);
		scan(activity, "{\"Name\":\"内科一诊室\",\"QueueId\":3}");
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(SmartSaoActivity.class.getName(), open.getComponent().getClassName());
		SmartSaoActivity sao = start(SmartSaoActivity.class, open);
		final ListView list = (ListView) sao.findViewById(R.id.lv);
		// The two entries are a header at position 0 carrying the queue, person, room and wait
		// text, and one number row.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("内科一诊室", ((TextView) header.findViewById(R.id.textView1)).getText().toString());
		assertEquals("李明", ((TextView) header.findViewById(R.id.textView2)).getText().toString());
		assertEquals("201", ((TextView) header.findViewById(R.id.textView3)).getText().toString());
		assertEquals("您前面还有2位", ((TextView) header.findViewById(R.id.textView4)).getText().toString());
		assertEquals("12", row(list, 1, R.id.list_xn));
	}

	@Test
	public void foreignCodeAndCancelledScanAreRefused() {
		SmartListActiivty activity = openQueues(null);
		// A plain web address is not a queue code and is refused with a toast, and the cancelled
		// scan gets a different toast.
		scan(activity, "http://www.example.com/");
		assertEquals("请扫面指定的二维码信息", ShadowToast.getTextOfLatestToast());
		scan(activity, null);
		assertEquals("没有扫描出结果", ShadowToast.getTextOfLatestToast());
		// scan already popped both capture requests, so null here means neither result started
		// another screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
