/*
 * Vertical index strip that draws "#" and A to Z in equal rows and maps the touch height to one of
 * them. While a touch moves onto a new row, it tells the listener and shows that letter in
 * Launcher.indexLetterText; on up or cancel it clears the selection and hides that text. Each draw
 * reads Launcher.typeface and Launcher.columnWidth for the text style.
 */
package hitech.innovationlauncher.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import hitech.innovationlauncher.Launcher;

public class LetterIndexView extends View {

  public static String[] letters = {
    "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
  };

  private OnTouchingLetterChangedListener listener;
  private Paint paint = new Paint();
  private int selectedIndex = -1;
  private TextView textView;

  public LetterIndexView(Context context) {
    super(context);
  }

  public boolean dispatchTouchEvent(MotionEvent event) {

    int action = event.getAction();
    float y = event.getY();
    int oldIndex = this.selectedIndex;
    OnTouchingLetterChangedListener currentListener = this.listener;
    // Touch height scaled to a row: y = 150 in a 270 px view gives 150 / 270 * 27 = 15, which is
    // "O". The cast truncates toward zero, so a slightly negative y still gives row 0.
    int index = (int) (y / getHeight() * LetterIndexView.letters.length);
    // ACTION_UP and ACTION_CANCEL end the touch. Every other action is handled as a selecting
    // touch.
    if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
      // Acts only when the row changes, so moving within one row does not call the listener again;
      // rows outside 0 to 26 are dropped.
      if (oldIndex != index && index >= 0 && index < LetterIndexView.letters.length) {
        if (currentListener != null) {
          currentListener.onTouchingLetterChanged(LetterIndexView.letters[index]);
        }
        if (Launcher.indexLetterText != null) {
          Launcher.indexLetterText.setText(LetterIndexView.letters[index]);
          Launcher.indexLetterText.setVisibility(View.VISIBLE);
        }
        this.selectedIndex = index;
        invalidate();
      }
    } else {
      // The background is reset to fully transparent.
      setBackgroundDrawable(new ColorDrawable(0x00000000));
      this.selectedIndex = -1;
      invalidate();
      if (Launcher.indexLetterText != null) {
        // INVISIBLE, so the bubble keeps its layout space.
        Launcher.indexLetterText.setVisibility(View.INVISIBLE);
      }
    }
    // Every event is consumed without calling super, so the view keeps the whole gesture and
    // onTouchEvent does not run.
    return true;
  }

  protected void onDraw(Canvas canvas) {
    int i;
    super.onDraw(canvas);
    int height = getHeight();
    int width = getWidth();
    // Integer division: a 280 px height gives 10 px rows, leaving 10 px unused at the bottom.
    int singleHeight = height / LetterIndexView.letters.length;

    for (i = 0; i < LetterIndexView.letters.length; ++i) {
      this.paint.setColor(0xff000000);
      if (Launcher.typeface != null) {
        this.paint.setTypeface(Launcher.typeface);
      } else {
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);
      }
      this.paint.setAntiAlias(true);
      this.paint.setTextSize(2 * Launcher.columnWidth);
      // The selected row differs only by fake bold, as its colour matches the default black.
      if (i == this.selectedIndex) {
        this.paint.setColor(Color.parseColor("#000000"));
        this.paint.setFakeBoldText(true);
      }
      // x centres the measured text in the width; y is the bottom of row i, used as the baseline,
      // so row 0 draws at singleHeight.
      canvas.drawText(
        LetterIndexView.letters[i],
        ((float) (width / 2))
          - this.paint.measureText(LetterIndexView.letters[i]) / 2,
        i * singleHeight + singleHeight,
        this.paint
      );
      // Reset clears the fake bold and all other settings, so every letter starts from defaults.
      this.paint.reset();
    }
  }

  public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
    this.listener = listener;
  }

  public void setTextView(TextView textView) {
    this.textView = textView;
  }

  public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(String letter);
  }
}
