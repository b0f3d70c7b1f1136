package cn.renrevan.offline.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * One shared Toast is reused, so a new text replaces the one showing instead of queueing
	 * behind it.
	 */
	static Toast toast;
	public static void show(Context context, String text) {
		try {
			if (toast != null) {
				toast.setText(text);
			} else {
				toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			}
			toast.show();
		} catch (Exception ex) {
			// A thread without a looper cannot make a toast: the main thread shows it.
			new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
		}
	}
}
