/*
 * An AppCompatImageView with the two standard constructors and no behaviour of its own, so layouts
 * can declare it by class name.
 */
package cn.selsafen.celldataking.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The ImageView of the feed's pictures.
 */
public class LoweImageView extends AppCompatImageView {

    public LoweImageView(Context context) {
        super(context);
    }

    public LoweImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
