/*
 * Draws a horizontal progress bar with three parts: a two-colour gradient for the filled part, a
 * flat background line for the rest, and the percentage printed as text after the bar. The
 * constructor reads colour overrides from the FlowProgressView styled attributes. onMeasure fixes
 * the height at a tenth of the width. onDraw scales every length from a 300 by 30 design grid to
 * the measured size. progressValue and mColors are the shared state: setProgressValue and
 * setColors change them, and onDraw reads them on its next pass.
 */
package cn.selsafen.celldataking.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cn.selsafen.celldataking.R;

public class FlowProgressBar extends View {
    private Paint mPaint;

    /**
     * Gradient stops from left to right: index 0 is the colour at the bar's left end and index 1
     * the colour at its right end; styled attributes 2 and 1 overwrite them.
     */
    private int[] mColors = {
            Color.parseColor("#7AD1FF"),
            Color.parseColor("#1574FF")};

    private int backgroundColor = Color.parseColor("#CCCCCC");
    private int textColor = Color.GRAY;
    private int progressValue = 0;

    public FlowProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.FlowProgressView, defStyle, 0);
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            // 按 FlowProgressView 属性下标读取
            switch (attr) {
                // Indices are positions within R.styleable.FlowProgressView: 0 sets the background
                // line, 1 the gradient end, 2 the gradient start and 3 the text colour; any other
                // index is ignored.
                case 0:
                    backgroundColor = a.getColor(attr, Color.GRAY);
                    break;
                case 1:
                    mColors[1] = a.getColor(attr, 0xFFFF00FF);
                    break;
                case 2:
                    mColors[0] = a.getColor(attr, 0XFFFF0000);
                    break;
                case 3:
                    textColor = a.getColor(attr, Color.GRAY);
                    break;
            }
        }
        // The TypedArray goes back to its pool once every index is read, so it must not be used
        // after this point.
        a.recycle();
        mPaint = new Paint();
        progressValue = 0;
    }

    public FlowProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowProgressBar(Context context) {
        this(context, null);
    }

    public void setProgressValue(int value) {
        // Only the upper bound is clamped, so 150 becomes 100, while a negative value is stored as
        // given.
        this.progressValue = value > 100 ? 100 : value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int withd = 0;
        int height = 0;
        int withdMode = MeasureSpec.getMode(widthMeasureSpec);
        int withdSize = MeasureSpec.getSize(widthMeasureSpec);

        // EXACTLY and AT_MOST both take the offered size; UNSPECIFIED gives a width of 0 and
        // therefore a height of 0.
        if (withdMode == MeasureSpec.EXACTLY) {
            withd = withdSize;
        } else if (withdMode == MeasureSpec.AT_MOST) {
            // wrap_content takes the whole width it is offered.
            withd = withdSize;
        } else {
            withd = 0;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 高度固定为宽度的十分之一
        height = withd / 10;
        setMeasuredDimension(withd, height);
    }

    /**
     * 绘制进度条
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float measuredWidth = getMeasuredWidth();
        float measuredHeight = getMeasuredHeight();
        //屏幕坐标是可能需要缩放的 影响因子
        float influenceY = measuredHeight / 30;
        float influenceX = measuredWidth / 300;
        // Because onMeasure makes the height width/10, both factors come out equal. For example, a
        // width of 600 and a height of 60 give an influence of 2, so the stroke is 10, the text
        // size 24 and the line length 516.
        float influence = Math.min(influenceX, influenceY);
        //线宽
        float size = 5 * influence;
        //文字大小
        float textSize = 12 * influence;
        //绘制线的长度
        float length = 258 * influence;

        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(size);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.TRANSPARENT);


        // Half the 30-unit design height, which is the vertical centre: 30 on a 60-pixel-high view
        // at influence 2.
        float position = 30 * influence / 2;

        float precent = progressValue / 100f;
        if (precent > 1) {
            precent = 1f;
        }

        //先复制颜色数据
        int colorLength = mColors.length;
        int[] mColors1 = new int[colorLength];
        System.arraycopy(mColors, 0, mColors1, 0, colorLength);

        mPaint.setShader(null);
        mPaint.setColor(backgroundColor);
        //绘制空进度条
        float aa = size + precent * length;
        // The background part runs from the progress point to the bar end. With progress 50 and
        // influence 2, aa = 10 + 0.5 * 516 = 268, so it spans 268 to 526. Starting at size keeps
        // the round caps, which reach half a stroke past each end, inside the view.
        canvas.drawLine(aa, position, size + length, position, mPaint);
        //着色器,已经走过的进度条
        LinearGradient mLinearGradient = new LinearGradient(0, 0, size * 2 + length, 0, mColors1, null, Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
        canvas.drawLine(size, position, aa, position, mPaint);

        //绘制文字
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2 * influence);
        mPaint.setColor(textColor);
        mPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float topCoordinates = fontMetrics.top;//为基线到字体上边框的距离
        float bottomCoordinates = fontMetrics.bottom;//为基线到字体下边框的距离
        // Shifts the baseline so the middle of the font's top-to-bottom box sits on position,
        // centring the text vertically on the bar.
        float textY = position + (bottomCoordinates - topCoordinates) / 2 - bottomCoordinates;
        // The label starts at size*2 + length, which is 268 design units, leaving 32 of the
        // 300-unit design width for the text.
        canvas.drawText(progressValue + "%", size * 2 + length, textY, mPaint);
    }

    public void setColors(int[] colors) {
        // Replaces the array reference, so any attribute colours the constructor wrote into the
        // previous array are dropped; onDraw copies whichever array is current.
        this.mColors = colors;
    }
}
