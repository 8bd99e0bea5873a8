/*
 * Shows the failactivity toast and closes at once; NGAuthService.addAccount opens it when an
 * account of the app's type already exists.
 */
package cn.brivovia.modules.account.authsync;

import android.app.Activity;
import android.os.Bundle;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.util.SizeFormatter;

public class AuthFailActivity extends Activity{
	protected void onCreate(Bundle paramBundle){
    	super.onCreate(paramBundle);
    	SizeFormatter.showToast(this, R.string.failactivity);
    	finish();
	}
}
