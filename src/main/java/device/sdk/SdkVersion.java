/*
 * Reports the running Android API level, returning 3 for releases starting with "1.5".
 */
package device.sdk;

import android.os.Build;

public class SdkVersion {

	public static int getSdkVersion() {
		// 1.5には SDK_INT が無いので別扱い
		if (Build.VERSION.RELEASE.startsWith("1.5"))
			return 3;

		// VerifyErrorを避けるためメソッドを分ける
		return SdkIntReader.getSdkInt();
	}

	/**
	 * VerifyErrorを避けるための措置。
	 */
	private static class SdkIntReader {
		private static int getSdkInt() {
			// Reached only when the release string does not start with "1.5".
			return Build.VERSION.SDK_INT;
		}
	}
}
