/*
 * Provides one process-wide speaker. getInstance gives the single object, initTTs creates the
 * engine once from the application context, and speakText either speaks at once or keeps the
 * latest text until onInit reports success. onDestroy shuts the engine down and clears all state,
 * so initTTs can start a new engine afterwards.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报: speaks short prompts through the system TextToSpeech engine (Chinese).
 * Text asked for before the engine is ready is spoken once it is.
 */
public class SpeechUtils {
    private static SpeechUtils instance;
    private TextToSpeech tts;
    private boolean ready;
    private String pending;

    public static synchronized SpeechUtils getInstance() {
        if (instance == null) {
            instance = new SpeechUtils();
        }
        return instance;
    }

    public void initTTs(Context context) {
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The tts check covers onDestroy having run before the engine finished starting.
                // On a failed status, ready stays false and the pending text is kept.
                if (status == TextToSpeech.SUCCESS && tts != null) {
                    tts.setLanguage(Locale.CHINA);
                    ready = true;
                    if (pending != null) {
                        speakText(pending);
                        pending = null;
                    }
                }
            }
        });
    }

    public void speakText(String text) {
        if (StringUtil.isEmpty(text)) {
            return;
        }
        if (tts == null || !ready) {
            // Only the most recent text is kept; earlier pending text is overwritten and never
            // spoken.
            pending = text;
            return;
        }
        // QUEUE_FLUSH drops whatever is still playing so the newest prompt starts at once. The
        // time-based id gives each utterance its own id.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speech_" + System.currentTimeMillis());
    }

    public void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
        pending = null;
    }
}
