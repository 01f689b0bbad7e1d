/*
 * Types a text out one character at a time: animateText stores the text, resets the index and
 * posts characterAdder on a main-thread handler, which shows one more character on each run and
 * posts itself again after the current delay until the whole text is shown.
 */
package dfmv.cl.Class;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that types its text out one character at a time, waiting the character delay between
 * two characters.
 */
public class Typewriter extends AppCompatTextView {

    private CharSequence text = "";
    private int index;
    private long delay = 50; // ms
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // Shows the first index characters and then advances. For "ab" the runs show "", "a"
            // and "ab"; the third run stops because index 3 is greater than length 2.
            setText(text.subSequence(0, index++));
            if (index <= text.length()) {
                handler.postDelayed(characterAdder, delay);
            }
        }
    };

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence txt) {
        text = txt;
        index = 0;
        setText("");
        // Cancels any pending run so that a new text never interleaves with the previous
        // animation.
        handler.removeCallbacks(characterAdder);
        handler.postDelayed(characterAdder, delay);
    }

    public void setCharacterDelay(long millis) {
        delay = millis;
    }
}
