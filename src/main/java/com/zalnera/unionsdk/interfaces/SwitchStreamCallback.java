/*
 * Callback for P2PSDK.switchStream; SwitchStreamCallbackAdapter calls it with the URL and the
 * error code the engine reports.
 */
package com.zalnera.unionsdk.interfaces;

public interface SwitchStreamCallback {


	public void invoke(String chunkUrl, long error_code);
}
