// Stand-in for NoticeView: a text switcher that shows each notice in turn while attached.
package ezy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NoticeView extends TextSwitcher {
    private static final int INTERVAL = 3000;
    private final List<String> notices = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % notices.size();
            setText(notices.get(index));
            postDelayed(this, INTERVAL);
        }
    };

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView text = new TextView(context);
            text.setSingleLine();
            return text;
        });
    }

    public void start(List<String> list) {
        notices.clear();
        notices.addAll(list);
        index = 0;
        setText(notices.isEmpty() ? "" : notices.get(0));
        cycle();
    }

    public int getIndex() {
        return index;
    }

    private void cycle() {
        removeCallbacks(next);
        if (notices.size() > 1 && isAttachedToWindow()) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        cycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
