/*
 * Drives the main screen in Robolectric by clicking its tab buttons. It then checks where the 更多
 * tab's rows, a broadcast and the update row lead, either by popping the shadow activity's queue
 * of started intents or by reading the latest toast.
 */
package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.activity.AboutMyActivity;
import com.hb.hostital.chy.ui.activity.FeedbackActivity;
import com.hb.hostital.chy.ui.activity.ShowingActivity;
import com.hb.hostital.chy.ui.activity.SupportActivity;
import com.hb.hostital.chy.ui.doctor.DoctorMainActivity;
import com.hb.hostital.chy.ui.view.Buttom_button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** the main screen, switched to its 更多 tab */
	private MainActivity start() {
		// setup() takes the activity through resume, so its views and click listeners exist before
		// button_5 is clicked.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.button_5).performClick();
		return activity;
	}

	@Test
	public void startsWithTabRowAndMoreTabShown() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// button_1 starts checked, and a click on button_5 unchecks it, so the tab buttons act as
		// one exclusive group.
		assertTrue(((Buttom_button) activity.findViewById(R.id.button_1)).isChecked());
		activity.findViewById(R.id.button_5).performClick();
		assertTrue(((Buttom_button) activity.findViewById(R.id.button_5)).isChecked());
		assertFalse(((Buttom_button) activity.findViewById(R.id.button_1)).isChecked());
		assertTrue(activity.findViewById(R.id.about).isShown());
		// The static getInstance must return the activity built just above.
		assertEquals(activity, MainActivity.getInstance());
	}

	@Test
	public void doctorPagerBroadcastOpensDoctorApp() {
		MainActivity activity = start();
		activity.sendBroadcast(new Intent(activity.getString(R.string.action_doctor_pager)));
		// Running the main looper lets the broadcast reach its receiver before the started intent
		// and the finishing state are checked.
		ShadowLooper.idleMainLooper();
		assertEquals(DoctorMainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachMoreRowOpensItsScreen() {
		MainActivity activity = start();
		int[] rows = { R.id.about, R.id.support, R.id.read_me, R.id.feedback };
		Class<?>[] screens = { AboutMyActivity.class, SupportActivity.class, ShowingActivity.class, FeedbackActivity.class };
		// rows and screens pair by index, and getNextStartedActivity removes the intent it
		// returns, so each pass sees only the intent from its own click.
		for (int i = 0; i < rows.length; i++) {
			activity.findViewById(rows[i]).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
		// AboutMyActivity is built separately because the intents started above are only recorded,
		// not launched.
		AboutMyActivity about = Robolectric.buildActivity(AboutMyActivity.class).setup().get();
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.header_title)).getText().toString());
	}

	@Test
	public void checkUpdateShowsToast() {
		start().findViewById(R.id.update).performClick();
		assertEquals("更新方法未确定", ShadowToast.getTextOfLatestToast());
	}
}
