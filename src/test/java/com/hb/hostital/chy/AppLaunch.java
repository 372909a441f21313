package com.hb.hostital.chy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.stubs.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (its host here): starts the back-end stand-in (port -Dport=..., default any
 * free one), then opens the launcher activity (or the activity named by -Dactivity=...), prints the texts the
 * screen shows and saves it as target/screen.png. -Dlogin=name:password first remembers that account as
 * logged in (as the login screen's 记住密码 does), e.g. the doctor account for the doctor app's entry point.
 * Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

	@Test
	public void start() throws Exception {
		// Done first, before the server or any activity runs.
		ServerTestCase.mountSdCard();
		// Port 0 lets the system pick any free port.
		HospitalServer server = HospitalServer.start(Integer.getInteger("port", 0));
		// Set before any activity starts, so every request goes to this server.
		Constant.host = server.getBaseUrl();
		System.out.println("== back-end stand-in at " + Constant.host);
		String login = System.getProperty("login");
		if (login != null) {
			// The expected form is name:password. A missing ":" throws, and a password containing
			// ":" is cut at it.
			System.out.println("== logged in as " + ServerTestCase.remember(login.split(":")[0], login.split(":")[1]).getPatientName());
		}
		Class<?> cls = Class.forName(System.getProperty("activity", MainActivity.class.getName()));
		Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
		// 50 × 20 ms, about one second, lets replies from background threads post to the main
		// looper and be handled.
		for (int i = 0; i < 50; i++) { // let the first requests answer
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + cls.getSimpleName() + " shows:");
		print(root);
		// A fixed 480x800 layout gives a screenshot of the same size on every run.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== saved " + png.getPath());
		server.stop();
	}

	private static void print(View view) {
		// Hidden subtrees are skipped and empty texts are not printed, so the output lists only
		// what is on screen.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
