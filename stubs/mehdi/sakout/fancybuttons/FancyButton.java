package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for FancyButton of the fancybuttons library (mehdi.sakout.fancybuttons), which no
 * registry serves: a plain Button with a background colour and a pressed colour. Only the members
 * the app calls; setText and setOnClickListener come from Button.
 */
public class FancyButton extends Button {

    private int mDefaultBackgroundColor = Color.LTGRAY;
    private int mFocusBackgroundColor = Color.GRAY;

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.BLACK);
        setupBackground();
    }

    @Override
    public void setBackgroundColor(int color) {
        mDefaultBackgroundColor = color;
        setupBackground();
    }

    /** The colour shown while the button is pressed. */
    public void setFocusBackgroundColor(int color) {
        mFocusBackgroundColor = color;
        setupBackground();
    }

    private void setupBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(mFocusBackgroundColor));
        background.addState(new int[]{}, new ColorDrawable(mDefaultBackgroundColor));
        setBackground(background);
    }
}
