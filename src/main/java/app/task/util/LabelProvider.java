/*
 * Returns a fixed label string; before that, two string-to-byte conversions run whose results are
 * discarded, and any exception from them is rethrown as IllegalArgumentException.
 */
package app.task.util;

public class LabelProvider {
	public String getLabel() {
		try {
			"CaDNmeeag".getBytes();
		} catch (Exception e) {
			throw new IllegalArgumentException("c41baesQ5Qgw13==");
		}
		try {
			"d198f576fskjUJNafsl==".getBytes();
			return "aBcDeFg";
		} catch (Exception e) {
			throw new IllegalArgumentException("c41baesQ5Qgw13==");
		}
	}
}
