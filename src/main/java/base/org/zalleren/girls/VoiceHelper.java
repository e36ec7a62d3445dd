/*
 * Drives Android's SpeechRecognizer for Lua. initVoice stores the time limit and puts the language
 * and silence lengths into one reusable recognizer intent. startRecord creates the recognizer on
 * first use and starts listening on the UI thread, and either stopRecord or the time limit stops
 * it. The recognizer answers through this listener, and each result or error sends
 * voiceJavaCallBack either result 1 with the text or result 0. The timer and stopRecord share one
 * stop runnable, and both kinds of answer cancel any pending run of it.
 */
package base.org.zalleren.girls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;

import org.zalleren.girls.LJavaBridge;
import org.zalleren.girls.sdk.SdkManager;

/**
 * Turns the player's speech into text with the phone's own speech recognizer and hands it to Lua's
 * voiceJavaCallBack. The recognizer is only used on the UI thread.
 */
public class VoiceHelper implements RecognitionListener {
    private static final String TAG = "VoiceHelper";
    private static VoiceHelper _instance = null;
    /**
     * Posts to the main looper, so the stop runnable runs on the UI thread whichever thread calls
     * stopRecord.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    private SpeechRecognizer recognizer;
    /**
     * Listening limit in milliseconds; it stays 0 until initVoice runs, and 0 or less means no
     * automatic stop.
     */
    private long timeMax;

    private final Runnable stopListening = new Runnable() {
        public void run() {
            // Clears any pending timed run, so when stopRecord ends a session early, that
            // session's timer cannot stop a later one.
            handler.removeCallbacks(this);
            if (recognizer != null) {
                recognizer.stopListening();
            }
        }
    };

    public static VoiceHelper getInstance() {
        if (_instance == null) {
            _instance = new VoiceHelper();
        }
        return _instance;
    }

    /**
     * Times are in milliseconds. netTimeout, simpleRate, accent and isPunctuation have no
     * counterpart in Android's recognizer and are not used.
     */
    public void initVoice(String timeMax, String frontTimeout, String backTimeout, String netTimeout, String simpleRate, String language, String accent, String isPunctuation) {
        // Long.parseLong throws NumberFormatException on text that is not a whole number, so all
        // three times must be numeric strings.
        this.timeMax = Long.parseLong(timeMax);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        // The front and back timeouts become the recognizer's possibly-complete and complete
        // silence lengths.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, Long.parseLong(frontTimeout));
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, Long.parseLong(backTimeout));
    }

    public void startRecord() {
        final Activity activity = SdkManager.getGameActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (recognizer == null) {
                    recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
                    recognizer.setRecognitionListener(VoiceHelper.this);
                }
                recognizer.startListening(recognizerIntent);
                // For example, a timeMax of 5000 stops listening five seconds after the start,
                // unless results or an error arrive first.
                if (timeMax > 0) {
                    handler.postDelayed(stopListening, timeMax);
                }
            }
        });
    }

    public void stopRecord() {
        handler.post(stopListening);
    }

    @Override
    public void onResults(Bundle results) {
        handler.removeCallbacks(stopListening);
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // An empty answer is reported like a failed match, so Lua gets result 0.
        if (texts == null || texts.isEmpty()) {
            onError(SpeechRecognizer.ERROR_NO_MATCH);
            return;
        }
        // Only the first entry of the list is sent.
        LJavaBridge.runOnUiThread("voiceJavaCallBack", LJavaBridge.assemStr("result", "1", "text", texts.get(0)));
    }

    @Override
    public void onError(int error) {
        Log.w(TAG, "speech recognition error " + error);
        handler.removeCallbacks(stopListening);
        LJavaBridge.runOnUiThread("voiceJavaCallBack", LJavaBridge.assemStr("result", "0"));
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
