/*
 * Lets the user choose an image through the system picker, finds a barcode or QR code in it with
 * ZXing and hands the decoded text back to the screen that started it. The pick button starts an
 * ACTION_GET_CONTENT request, and onActivityResult passes the returned Uri to decode. decode gets
 * a downscaled Bitmap from loadBitmap, copies its pixels into a luminance source and runs
 * MultiFormatReader. A found code ends the screen with RESULT_OK. When nothing is found, the tip
 * text and a toast ask for another picture and the screen stays open so the user can try again.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseActivity;
import com.galnevik.zhongzhanenergy.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Code scanner. This device has no camera to scan with, so the frame is an image the user picks;
 * the decoded text is returned under the "result" extra.
 */
public class CustomCaptureActivity extends BaseActivity {
    /**
     * Request code for the picker; onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;
    /**
     * Longest side, in pixels, that loadBitmap keeps the decoded image at or under, by lowering
     * the resolution in powers of two.
     */
    private static final int MAX_SIDE = 1600;
    private TextView tv_tip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customcapture;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_tip = findViewById(R.id.capture_tip);
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.capture_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other requests and results without a Uri end here with no message and
        // no change to the tip.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // null covers both an image that could not be loaded and an image with no code in it, so
        // both cases get the same prompt.
        String text = decode(data.getData());
        if (text == null) {
            tv_tip.setText("未识别到二维码，请重新选择图片");
            ToastUtil.showShortToast("未识别到二维码");
            return;
        }
        Intent result = new Intent();
        result.putExtra("result", text);
        setResult(RESULT_OK, result);
        finish();
    }

    private String decode(Uri uri) {
        Bitmap bitmap = loadBitmap(uri);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies the ARGB pixels row by row, with the stride equal to the width, into the
        // row-major array that RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes the reader spend more time searching for a code; CHARACTER_SET makes it
        // read byte content as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // HybridBinarizer turns the luminance into black and white. MultiFormatReader then
            // tries each format it supports and throws ReaderException when none match, which is
            // turned into null.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * Loads the image in two passes: the first reads only its size, the second decodes it with a
     * sample size. A failure to open or read the Uri, including a permission failure, returns
     * null, and decodeStream returns null for data it cannot decode.
     */
    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This bounds-only pass fills outWidth and outHeight without allocating pixels. It
            // consumes the stream, which is why the Uri is opened a second time below.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            // Doubles the sample size until the longest side divided by it is at most MAX_SIDE.
            // Example: a 4000-pixel side gives 4000 > 1600, then 2000 > 1600, then 1000, so
            // inSampleSize ends at 4 and each side is decoded at about a quarter of its size.
            while (side / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
