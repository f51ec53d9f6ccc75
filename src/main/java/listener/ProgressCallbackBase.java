package listener;

/**
 * Receives a slider's drag: start, each value, and the end of the drag.
 */
public interface ProgressCallbackBase {
    void onStart();

    void onProgress(int progress);

    void onFinish();
}
