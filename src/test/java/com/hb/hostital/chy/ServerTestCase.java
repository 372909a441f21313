package com.hb.hostital.chy;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.db.AppDao;
import com.hb.hostital.chy.http.HB_HttpClient;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.stubs.server.HospitalServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Tests against the back-end stand-in, started in-process on a free port with fresh data for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
	protected HospitalServer server;

	@Before
	public void startServer() throws Exception {
		// Clears the AppDao singleton so each test's new application opens its own database. If
		// the field is renamed from "instance", every test fails here.
		Field dao = AppDao.class.getDeclaredField("instance"); // each test has its own application and database
		dao.setAccessible(true);
		dao.set(null, null);
		mountSdCard();
		// Port 0 lets the system pick a free port. getBaseUrl then carries the real one.
		server = HospitalServer.start(0);
		// Constant.host is static and read by all app requests, so every call goes to this test's
		// server.
		Constant.host = server.getBaseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** the host device has an SD card with room, where the app caches images */
	public static void mountSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The arguments are block counts: 1000 total, 1000 free and 1000 available.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
	}

	/** the stand-in's answer to users.login */
	public static JSONObject login(String name, String password) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", MethodEnum.PASSPORT_LOGIN.getValue()));
		params.add(new BasicNameValuePair("loginname", name));
		// The password is sent as its md5 hash, through the same helper the app uses.
		params.add(new BasicNameValuePair("loginpwd", MainFragmnet5.md5(password)));
		params.add(new BasicNameValuePair("logintype", "0"));
		return JSON.parseObject(HB_HttpClient.post(Constant.host + Constant.SERVICE_PATH, params));
	}

	/** remembers an account of the stand-in as logged in, as the login's 记住密码 stores it */
	public static User remember(String name, String password) throws Exception {
		User user = JSON.parseObject(login(name, password).getString("UserLoginInfo"), User.class);
		user.setIsLogin("1");
		MyApplication.getInstance().addUserToDataBase(user);
		return user;
	}

	/** runs the main looper until the condition holds (requests answer on background threads) */
	public static void waitUntil(BooleanSupplier condition) {
		// Gives up after 10 seconds and checks every 20 ms. The looper is idled before each check
		// so answers posted from background threads get delivered.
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
		// Search is depth first and checks the view itself first, so the outermost match in child
		// order wins.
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
		// setup() runs create, start and resume and makes the activity visible.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** the user leaves the screen (it is destroyed) while the requests that the step sent wait; then their answers come */
	protected static void leaveBeforeAnswers(ActivityController<?> screen, Runnable step) {
		PausedExecutorService requests = new PausedExecutorService();
		// Tasks the step starts are queued here and not run, so their answers cannot arrive before
		// the screen is destroyed.
		ShadowPausedAsyncTask.overrideExecutor(requests);
		step.run();
		screen.pause().stop().destroy();
		// The executor is reset before the queued tasks run, so tasks started later use the normal
		// one.
		ShadowPausedAsyncTask.overrideExecutor(null);
		requests.runAll();
		// Delivers the results posted to the main thread, which now land on a destroyed screen.
		ShadowLooper.idleMainLooper();
	}

	/** started, once ready destroyed and made again from its saved state, as on rotation */
	protected static <T extends Activity> T recreated(Class<T> cls, Intent intent, Predicate<T> ready) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		// Recreation waits for the ready condition, so saved state is taken from a screen that has
		// finished loading.
		waitUntil(() -> ready.test(controller.get()));
		return controller.recreate().get();
	}
}
