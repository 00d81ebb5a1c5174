package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Stand-in for the mobile billing SDK, which can't be had. Every purchase answers unpaid; only a
 * test's own call to answerPaidForTest may make it answer paid.
 */
public class GameInterface {
	private static boolean musicEnabled = true;
	private static boolean paid;
	/** The activity the SDK was initialised with. */
	public static Activity initializedWith;

	public interface GameExitCallback {
		public void onConfirmExit();

		public void onCancelExit();
	}

	public interface BillingCallback {
		public void onBillingSuccess(String code);

		public void onBillingFail(String code);

		public void onUserOperCancel(String code);
	}

	/** For tests only: what the SDK says of music. */
	public static void setMusicEnabledForTest(boolean enabled) {
		musicEnabled = enabled;
	}

	/** For tests only: makes purchases answer paid, or unpaid again. */
	public static void answerPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	public static void initializeApp(Activity activity) {
		initializedWith = activity;
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	public static void viewMoreGames(Context context) {
		Toast.makeText(context, "More games", Toast.LENGTH_SHORT).show();
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String code,
			BillingCallback callback) {
		if (paid) {
			callback.onBillingSuccess(code);
		} else {
			callback.onBillingFail(code);
		}
	}
}
