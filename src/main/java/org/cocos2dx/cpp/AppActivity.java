package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.galrevan.AdHelper;
import com.galrevan.IAPHelper;

/**
 * The game's activity: hands itself to the ad and purchase helpers before the game calls them.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.getInstance().init(this);
        IAPHelper.appActivity = this;
    }
}
