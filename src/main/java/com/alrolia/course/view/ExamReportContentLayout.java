/*
 * Paints a tiled yellow texture behind its children and a white textured card on top of it. The
 * card leaves a 12dp margin on the left, right and bottom, and its top edge sits above the view,
 * so only its bottom corners appear rounded.
 */
package com.alrolia.course.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrolia.course.R;

public class ExamReportContentLayout extends ConstraintLayout {

    private final Paint yellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF contentRect = new RectF();
    private final float horizontalInset = 12 * getResources().getDisplayMetrics().density + 0.5f;
    private final float cornerRadius = 4 * getResources().getDisplayMetrics().density + 0.5f;

    public ExamReportContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, and this call turns it back on.
        setWillNotDraw(false);
        yellowPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.yellow_textured_background), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        whitePaint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.white_textured_background), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPaint(yellowPaint);
        // Placing the top at -cornerRadius pushes the top corners outside the view, so the card
        // meets the top edge square.
        contentRect.set(horizontalInset, -cornerRadius, getWidth() - horizontalInset, getHeight() - horizontalInset);
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, whitePaint);
    }
}
