/*
 * Joins a view click callback with Serializable so one object can serve as both.
 */
package com.hb.hostital.chy.common;

import android.view.View;

import java.io.Serializable;

public interface MyOnClickListener extends View.OnClickListener, Serializable {

}
