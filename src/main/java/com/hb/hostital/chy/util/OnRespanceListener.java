/*
 * Single-method callback that hands a result of type T to the caller.
 */
package com.hb.hostital.chy.util;

/**
 * 通用回调
 */
public interface OnRespanceListener<T> {
	void onRespance(T t);
}
