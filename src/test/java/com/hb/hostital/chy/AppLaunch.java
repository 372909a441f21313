package com.hb.hostital.chy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.http.HB_HttpClient;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.stubs.server.HospitalServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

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
		HospitalServer server = HospitalServer.start(Integer.getInteger("port", 0));
		Constant.host = server.getBaseUrl();
		System.out.println("== back-end stand-in at " + Constant.host);
		String login = System.getProperty("login");
		if (login != null) {
			remember(login.split(":")[0], login.split(":")[1]);
		}
		Class<?> cls = Class.forName(System.getProperty("activity", MainActivity.class.getName()));
		Activity activity = (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
		for (int i = 0; i < 50; i++) { // let the first requests answer
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + cls.getSimpleName() + " shows:");
		print(root);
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

	private static void remember(String name, String password) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", MethodEnum.PASSPORT_LOGIN.getValue()));
		params.add(new BasicNameValuePair("loginname", name));
		params.add(new BasicNameValuePair("loginpwd", MainFragmnet5.md5(password)));
		params.add(new BasicNameValuePair("logintype", "0"));
		params.add(new BasicNameValuePair("hospitalid", "61010002"));
		String answer = HB_HttpClient.post(Constant.host + Constant.SERVICE_PATH, params);
		User user = JSON.parseObject(JSON.parseObject(answer).getString("UserLoginInfo"), User.class);
		user.setIsLogin("1");
		MyApplication.getInstance().addUserToDataBase(user);
		System.out.println("== logged in as " + user.getPatientName());
	}

	private static void print(View view) {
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
