package app.editor;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalnero.squareplus.activity.FeedbackActivity;

/**
 * The watcher FeedbackActivity puts on its text field. It reacts to no change: the typed text is
 * read from the field when Send is pressed (MenuClickListener action 0).
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final FeedbackActivity activity;

    public TextWatcherAdapter(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
