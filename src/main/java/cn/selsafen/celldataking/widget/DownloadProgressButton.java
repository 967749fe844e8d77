package cn.selsafen.celldataking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The download button of an ad: state 0 idle, 1 downloading (the progress is drawn and shown as a
 * percentage), 2 paused. getText() gives exactly the string last set, so it can be compared with
 * the string resources.
 */
public class DownloadProgressButton extends AppCompatTextView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NORMAL;
    private float progress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#0285F0"));
        progressPaint.setColor(Color.parseColor("#52C22E"));
    }

    public void setCurrentText(CharSequence text) {
        setText(text.toString());
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /**
     * Shows text followed by the progress, a percentage from 0 to 100.
     */
    public void setProgressText(String text, float progress) {
        this.progress = progress;
        setText(text + (int) progress + "%");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_DOWNLOADING) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
