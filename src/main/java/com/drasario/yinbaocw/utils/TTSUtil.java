package com.drasario.yinbaocw.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Speaks Chinese text through the system TextToSpeech engine. Creating it starts the engine;
 * TTSListener hears whether that worked and how each utterance goes. The listener is called on
 * the engine's threads, not necessarily the main thread.
 */
public class TTSUtil {
    private final TextToSpeech textToSpeech;
    private final TTSListener listener;
    private int utteranceCount = 0;

    public TTSUtil(Context context, TTSListener listener) {
        this.listener = listener;
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> onInit(status));
    }

    /**
     * Success needs both a running engine and Chinese voice data; either one missing is reported
     * as onInitFailure.
     */
    private void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            listener.onInitFailure();
            return;
        }
        int result = textToSpeech.setLanguage(Locale.CHINA);
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            listener.onInitFailure();
            return;
        }
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                listener.onSpeechStart();
            }

            @Override
            public void onDone(String utteranceId) {
                listener.onSpeechDone();
            }

            @Override
            public void onError(String utteranceId) {
                listener.onSpeechError("utterance " + utteranceId + " failed");
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                listener.onSpeechError("utterance " + utteranceId + " failed, error code " + errorCode);
            }
        });
        listener.onInitSuccess();
    }

    /**
     * Queues text after whatever is still being spoken, so alarms arriving together are all heard.
     */
    public void speak(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "tts_" + (utteranceCount++));
    }

    /**
     * Stops speaking and releases the engine; speak must not be called after it.
     */
    public void shutdown() {
        textToSpeech.shutdown();
    }

    public interface TTSListener {
        void onInitSuccess();

        void onInitFailure();

        void onSpeechStart();

        void onSpeechDone();

        void onSpeechError(String errorMessage);
    }
}
