/*
 * Declares one no-argument callback method, clickOnUpdateVersion, for classes to implement.
 */
package com.renrivel.yupptv.models;

public interface updateVersion {

	public void clickOnUpdateVersion();
	
}
