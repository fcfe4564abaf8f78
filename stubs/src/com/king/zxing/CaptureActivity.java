/*
 * Stand-in for ZXingLite 2.x's CaptureActivity (com.king.zxing; served by no registry in a usable
 * form): the base of this app's QR-code scan screen. onCreate sets getLayoutId() as the content
 * and calls initCameraScan(), which makes the CameraScan that getCameraScan() returns; a subclass
 * overrides initCameraScan to configure it. There is no camera preview: the CameraScan never
 * delivers a result (the screen's pick-from-album path decodes images with CodeUtils).
 */
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class CaptureActivity extends AppCompatActivity {

    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initCameraScan();
    }

    public abstract int getLayoutId();

    public void initCameraScan() {
        cameraScan = new CameraScan();
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }
}
