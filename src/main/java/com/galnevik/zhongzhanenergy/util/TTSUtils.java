/*
 * Holds one process-wide TextToSpeech engine created from the application context. init builds the
 * engine once, and later calls return early. The language is set to Locale.CHINA only in the
 * asynchronous init callback, and only after a successful start.
 */
package com.galnevik.zhongzhanenergy.util;

import android.speech.tts.TextToSpeech;

import com.galnevik.zhongzhanenergy.BaseApplication;

import java.util.Locale;

public class TTSUtils {

    private static TTSUtils instance;
    private TextToSpeech textToSpeech;

    public static synchronized TTSUtils getInstance() {
        if (instance == null) {
            instance = new TTSUtils();
        }
        return instance;
    }

    public void init() {
        if (textToSpeech != null) {
            return;
        }
        textToSpeech = new TextToSpeech(BaseApplication.getInstance(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The callback runs after the constructor has returned, so textToSpeech is
                    // already assigned here.
                    textToSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
    }
}
