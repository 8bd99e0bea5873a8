/*
 * Callback interface through which events are fired as strings and permission checks are
 * requested.
 */
package com.selberix.voicesdk.shell;

public interface EngineCallback {

	void fireEvent(final String event);
	
	// call context permission
	boolean checkSelfPermission(final String permission, int code);
}
