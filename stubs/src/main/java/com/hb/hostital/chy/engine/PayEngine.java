/*
 * Stand-in for the payment SDK the app was built with, which can't be had. It never takes money:
 * pay() reports "not paid" (false) to the listener, unless a test has called setPaidForTest(true); tests can read
 * the last order handed to it.
 */
package com.hb.hostital.chy.engine;

import android.app.Activity;

import com.hb.hostital.chy.util.OnRespanceListener;

/**
 * 支付（替身）：结果通过监听器返回，true为支付成功
 */
public class PayEngine {
	private static boolean paidForTest = false;
	private static PayInfo lastPayInfo;
	private final OnRespanceListener<Boolean> listener;

	public PayEngine(OnRespanceListener<Boolean> listener) {
		this.listener = listener;
	}

	/** 只供测试调用：让pay()回答已支付 */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/** 只供测试调用：最近一次交给pay()的订单 */
	public static PayInfo getLastPayInfoForTest() {
		return lastPayInfo;
	}

	public void pay(Activity activity, PayInfo payInfo) {
		lastPayInfo = payInfo;
		if (listener != null) {
			listener.onRespance(paidForTest);
		}
	}

	/** 订单信息 */
	public static class PayInfo {
		private String orderAmount;// 金额，单位分
		private String orderNumber;
		private String orderTime;// yyyyMMddHHmmss

		public PayInfo() {
		}

		public String getOrderAmount() {
			return orderAmount;
		}

		public void setOrderAmount(String orderAmount) {
			this.orderAmount = orderAmount;
		}

		public String getOrderNumber() {
			return orderNumber;
		}

		public void setOrderNumber(String orderNumber) {
			this.orderNumber = orderNumber;
		}

		public String getOrderTime() {
			return orderTime;
		}

		public void setOrderTime(String orderTime) {
			this.orderTime = orderTime;
		}
	}
}
