/*
 * Shows a 12-character hexadecimal code as a row of hand-drawn rounded boxes, one character per
 * box, with a blank box shown as a 0 in the hint colour. An input filter keeps the text at 12
 * characters by padding with spaces, so typing overwrites a box and deleting blanks one, while the
 * selection index sits just past the active box. onSizeChanged computes the box width that
 * forEachBox uses to lay out boxes for both onDraw and onTouchEvent. getBoxMac reads the finished
 * text back as six colon-separated lowercase pairs.
 */
package com.alrolia.login.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class AgencyCodeEditText extends EditText {

    /**
     * Both sizes come from the system display metrics rather than this view's context, so they are
     * fixed once when the class loads.
     */
    public static final int boxSpacing = dpToPx(4.0f);
    public static final int cornerRadius = dpToPx(4.0f);
    /**
     * Number of boxes and the length the text is kept at; getBoxMac and forEachBox both loop over
     * it.
     */
    private static final int boxCount = 12;

    /**
     * Passed with a trailing space to DigitsKeyListener, so only hex digits of either case and the
     * padding space pass the first filter.
     */
    private final static String baseHexKey = "0123456789abcdefABCDEF";
    /**
     * Set in onSizeChanged; it stays 0 until the view is first sized, so forEachBox yields
     * zero-width boxes before then.
     */
    private float boxWidth;

    /**
     * One Paint shared by every box; onDraw switches its style and colour per box, so each box
     * must reset them before drawing.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every box by forEachBox, so a BoxConsumer must not keep the RectF after accept
     * returns.
     */
    private final RectF boxRect = new RectF();

    /**
     * Text shorter than 12 characters makes charAt throw. For text "  12AB34cd56" the result is
     * "00:12:ab:34:cd:56".
     */
    public String getBoxMac() {
        Editable text = getText();
        String textString = text.toString();


        System.out.println(">>" + textString + "<<");
        StringBuilder stringBuilder = new StringBuilder(17);//12 位十六进制加 5 个分隔符
        for (int i = 0; i < boxCount; i++) {
            if (i != 0 && i % 2 == 0) {//每两位加一个冒号间隔
                stringBuilder.append(':');
            }
            char c = text.charAt(i);
            if (c == ' ') {//空位补0
                stringBuilder.append('0');
            } else {
                stringBuilder.append(c);
            }
        }
        String result = stringBuilder.toString();
        result = result.toLowerCase();//统一为小写
        return result;
    }

    /**
     * Sets only the stroke paint; the hidden cursor, input type, filters and initial padding are
     * set up only in the two-argument constructor.
     */
    public AgencyCodeEditText(Context context) {
        super(context);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(1));
    }

    public AgencyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(1));

        setCursorVisible(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setInputType(InputType.TYPE_CLASS_NUMBER);//数字键盘
        // DigitsKeyListener runs first and strips characters outside baseHexKey and space; the
        // anonymous filter then sees only what survived.
        setFilters(new InputFilter[]{DigitsKeyListener.getInstance(baseHexKey + " "), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty dest means the whole text is being set, as by setText; a shorter source
                // is left-padded with spaces, so "ab" becomes ten spaces then "ab".
                if (dest.length() == 0) {
                    if (source.length() < boxCount) {
                        StringBuilder stringBuilder = new StringBuilder(source);
                        while (stringBuilder.length() < boxCount) {
                            stringBuilder.insert(0, ' ');
                        }
                        return stringBuilder;
                    } else {
                        return source;
                    }
                }
                // Edits starting beyond position 12 pass through unchanged.
                if (dstart > boxCount) {
                    return source;
                }
                // The removed range is cut out and spaces are reinserted at dstart until the
                // length is back to 12, so later boxes keep their places. Deleting the '2' of "
                // 12AB34cd56" (dstart 3, dend 4) gives "  1 AB34cd56" and a selection of 3.
                if (source.length() == 0) {//删除
                    StringBuilder stringBuilder = new StringBuilder();
                    //这部分得到的是不需要改变的前,后部分
                    stringBuilder.append(dest.subSequence(0, dstart));
                    stringBuilder.append(dest.subSequence(dend, dest.length()));

                    while (stringBuilder.length() < boxCount) {
                        stringBuilder.insert(dstart, ' ');
                    }
                    // setText runs the filters again with an empty dest, and the 12-character
                    // string passes that branch unchanged.
                    setText(stringBuilder);
                    setSelection(Math.max(1, dstart));
                    return "";
                } else {//插入
                    // Insertion overwrites rather than shifts: it keeps dest up to dstart - 1,
                    // then as much of source as fits in 12, then the remaining count from the end
                    // of dest. With 12 spaces and the cursor at 1, typing "a" gives "a" and 11
                    // spaces, replacing box 0; dstart 0 behaves the same way.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(dest.subSequence(0, Math.max(0, dstart - 1)));
                    stringBuilder.append(source, 0, Math.min(source.length(), boxCount - stringBuilder.length()));
                    stringBuilder.append(dest.subSequence(dest.length() - (boxCount - stringBuilder.length()), dest.length()));
                    setText(stringBuilder);
                    // The cursor moves right one box per inserted char, capped at 12. From 0, the
                    // first char fills box 0, so the cursor moves on as if it had stood at 1.
                    setSelection(Math.min(boxCount, Math.max(1, dend) + source.length()));
                }
                return source;
            }
        }});
        // Goes through the filter's empty-dest branch, so the view starts as 12 spaces.
        setText("");
    }

    @Override
    public void setBackground(Drawable background) {
        // Every background passed in is replaced by null, so nothing is drawn behind the boxes.
        super.setBackground(null);
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, 4 dp is 10.5 + 0.5, giving 11.
     */
    private static int dpToPx(float dp) {
        Resources r = Resources.getSystem();
        DisplayMetrics dm = r.getDisplayMetrics();
        return (int) (dm.density * dp + 0.5f);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(final Canvas canvas) {

        forEachBox(new BoxConsumer() {
            @Override
            public void accept(int index, RectF rect) {
                int selection = getSelectionStart();

                boolean hasFocus = hasFocus();
                // The selection sits just past the active box, so selection 1 marks box 0; a
                // selection of 0, or a view without focus, marks no box.
                boolean isCurrentBox = hasFocus && (selection > 0) && (selection <= length()) && (selection - 1) == index;


                // Reset to FILL for every box, because the previous box may have left the paint in
                // STROKE style.
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(0xfff3f3f3);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
                if (isCurrentBox) {
                    strokePaint.setColor(0xffafb9c5);//哪一个被选中就圈出哪一个
                    strokePaint.setStyle(Paint.Style.STROKE);
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
                }

                Character digit = getDigitAt(index);
                TextPaint paint = getPaint();
                paint.setTextAlign(Paint.Align.CENTER);

                // A blank box is drawn as 0 in the hint colour, matching the zero that getBoxMac
                // puts in its place.
                if (digit == ' ') {
                    digit = '0';
                    paint.setColor(getCurrentHintTextColor());
                } else {
                    paint.setColor(getCurrentTextColor());
                }
                // Subtracting half of descent plus ascent moves the baseline so the glyphs sit
                // vertically centred in the box.
                canvas.drawText(String.valueOf(digit), rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);

            }

        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width left after the stroke and the 11 gaps is split over 12 boxes: with w 1000,
        // stroke 3 and spacing 11, each box is (1000 - 3 - 121) / 12 = 73 px.
        boxWidth = (w - strokePaint.getStrokeWidth() - boxSpacing * (boxCount - 1)) / (float) boxCount;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        // Only a finger lift moves the cursor; other events keep the framework's handling and
        // result.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return ret;
        }
        forEachBox(new BoxConsumer() {
            @Override
            public void accept(int index, RectF rect) {
                if (rect.contains(event.getX(), event.getY())) {
                    // Puts the selection just past the touched box, making it the outlined box and
                    // the one the next typed character overwrites; touches in the gaps keep the
                    // framework's selection.
                    setSelection(index + 1);
                }
            }
        });
        return ret;
    }

    private void forEachBox(BoxConsumer consumer) {
        for (int i = 0; i < boxCount; i++) {
            // Boxes are inset by half a stroke on every side except the right, so outlines are not
            // clipped at the left, top or bottom edges.
            boxRect.set(
                    i * (boxWidth + boxSpacing) + strokePaint.getStrokeWidth() / 2,
                    strokePaint.getStrokeWidth() / 2,
                    i * (boxWidth + boxSpacing) + boxWidth + strokePaint.getStrokeWidth() / 2,
                    getHeight() - strokePaint.getStrokeWidth() / 2
            );
            consumer.accept(i, boxRect);
        }
    }

    private interface BoxConsumer {
        void accept(int index, RectF rect);
    }

    /**
     * With the 12-character text the filter keeps, box i shows character i; positions outside the
     * text come back as a space.
     */
    private Character getDigitAt(int position) {
        int len = length();
        int xPos = position - (len - boxCount);
        if ((xPos < 0) || (xPos >= len)) {
            return ' ';
        }
        return getText().charAt(xPos);
    }

}
