/*
 * Scans one barcode with a full-screen DecoratedBarcodeView and then closes. The view is created
 * in onCreate, follows the activity's resume and pause, and is asked for a single decode. The
 * result either opens a web address or is shown as a toast. A camera error reported through the
 * state listener shows a message and also closes the screen.
 */
package com.miviro.newxita.qrcode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.miviro.newxita.R;
import com.miviro.newxita.util.XitaAbstractActivity;

import java.util.List;

/**
 * 扫描二维码：扫到网址用浏览器打开，其他内容直接提示；没有摄像头时提示后返回
 */
public class Activity_Capture extends XitaAbstractActivity implements BarcodeCallback, CameraPreview.StateListener {

    DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = new DecoratedBarcodeView(this);
        setContentView(barcodeView);
        // Registered on the inner barcode view so that cameraError reaches this activity.
        barcodeView.getBarcodeView().addStateListener(this);
        barcodeView.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera runs only between resume and pause, so the scan starts and stops with the
        // activity.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        String text = result.getText();
        if (text.startsWith("http://") || text.startsWith("https://"))
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
        else
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    @Override
    public void cameraError(Exception error) {
        Toast.makeText(this, R.string.tip_capture_nocamera, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void previewSized() {
    }

    @Override
    public void previewStarted() {
    }

    @Override
    public void previewStopped() {
    }

    @Override
    public void cameraClosed() {
    }
}
