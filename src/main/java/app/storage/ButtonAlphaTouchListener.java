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
            else update to 1
         */
        float alphaValue =
                event.getAction() == MotionEvent.ACTION_DOWN ? 0.5f : (event.getAction() == MotionEvent.ACTION_UP ? 1f : 0f);
        // 0 marks any action other than down or up, which leaves the alpha unchanged.
        if (alphaValue == 0f) {
            //if none of above condition matches then return
            return false;
        }

        v.setAlpha(alphaValue);

        // Returns false so the view still receives the click.
        return false;
    }
}
