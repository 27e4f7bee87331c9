package com.DalvaVo.campus.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫一扫：zxing 的扫码页，由 MainActivity 通过 IntentIntegrator 启动，结果回到其 onActivityResult
 */
public class ScannerActivity extends CaptureActivity {
}
