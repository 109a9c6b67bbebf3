package app.storage;

import android.view.MotionEvent;
import android.view.View;

public class ButtonAlphaTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
          /*
            Check the action of touch when user click/release the button
            If user click the button
            then, update the alpha value to 0.5
            else, once it is released or the gesture is cancelled, update to 1
         */
        float alphaValue =
                event.getAction() == MotionEvent.ACTION_DOWN ? 0.5f : (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ? 1f : 0f);
        // 0 marks any other action, which leaves the alpha unchanged.
        if (alphaValue == 0f) {
            //if none of above condition matches then return
            return false;
        }

        v.setAlpha(alphaValue);

        // Returns false so the view still receives the click.
        return false;
    }
}
