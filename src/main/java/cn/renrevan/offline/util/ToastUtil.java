package cn.renrevan.offline.util;

import android.content.Context;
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
			// Looper.loop blocks this thread and does not return until the looper is quit.
			Looper.prepare();
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			Looper.loop();
		}
	}
}
