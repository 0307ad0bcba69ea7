/*
 * Static toast helpers. Most methods show a fresh short or long Toast only while the shared
 * enabled flag is true, and the show, showToast, showText and showRes overloads just forward to
 * show3 for text or show2 for a resource id. showSingle instead keeps one Toast in the public
 * static field, created centred on first use and afterwards only given new text, so rapid calls
 * update one toast rather than stacking new ones.
 */
package com.obletia.digestionpatient.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
	public static Toast toast = null;

	/**
	 * Public and mutable; setting it false silences every method that checks it.
	 */
	public static boolean enabled = true;

	/**
	 * Throws so the class is used only through its static members, even when reached by
	 * reflection.
	 */
	private ToastUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	public static void show3(Context context, CharSequence text) {
		if (enabled) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showSingle(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			toast.setText(msg);
			toast.show();
		}
	}

	public static void show2(Context context, int resId) {
		if (enabled) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showLong(Context context, CharSequence text) {
		if (enabled) {
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
	}

	public static void showLong(Context context, int resId) {
		if (enabled) {
			Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
		}
	}

	public static void showWithDuration(Context context, CharSequence msg,
			int duration) {
		if (enabled) {
			Toast.makeText(context, msg, duration).show();
		}
	}

	public static void showResWithDuration(Context context, int resId,
			int duration) {
		if (enabled) {
			Toast.makeText(context, resId, duration).show();
		}
	}

	public static void show(Context context, CharSequence text) {
		show3(context, text);
	}

	public static void show(Context context, int resId) {
		show2(context, resId);
	}

	public static void showToast(Context context, CharSequence text) {
		show3(context, text);
	}

	public static void showToast(Context context, int resId) {
		show2(context, resId);
	}

	public static void showText(Context context, CharSequence text) {
		show3(context, text);
	}

	public static void showRes(Context context, int resId) {
		show2(context, resId);
	}
}
