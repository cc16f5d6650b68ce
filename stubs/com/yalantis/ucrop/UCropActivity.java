// Stand-in for the uCrop library's UCropActivity, written for this app: crops without any UI as its intent asks and
// returns the output (or the error) as its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        setResult(UCrop.crop(this, getIntent().getExtras(), data), data);
        finish();
    }
}
