package com.hb.hostital.chy;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.db.AppDao;
import com.hb.hostital.stubs.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Tests against the back-end stand-in, started in-process on a free port with fresh data for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
	protected HospitalServer server;

	@Before
	public void startServer() throws Exception {
		Field dao = AppDao.class.getDeclaredField("instance"); // each test has its own application and database
		dao.setAccessible(true);
		dao.set(null, null);
		server = HospitalServer.start(0);
		Constant.host = server.getBaseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** runs the main looper until the condition holds (requests answer on background threads) */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** the first view of the given class in the tree */
	public static <T> T find(View view, Class<T> cls) {
		if (cls.isInstance(view)) {
			return cls.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
