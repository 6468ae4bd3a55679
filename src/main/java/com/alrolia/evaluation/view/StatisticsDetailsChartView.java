/*
 * Grouped bar chart of per-question scores: each question becomes three adjacent bars (the
 * student's score, the average and the total) drawn from three data sets sharing one x axis.
 * Highlighting is normalised so a tap on any bar in a group selects its middle bar, and repeating
 * the same selection clears it. A custom renderer draws a thin line for very short bars. The
 * marker draws a vertical guide line and a card listing the group's three values, read from the
 * data sets by the entry's stored position.
 */
package com.alrolia.evaluation.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrolia.evaluation.AMarker;
import com.alrolia.evaluation.R;
import com.alrolia.utils.Logger;
import com.github.mikephil.charting.buffer.AbstractBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDetailsChartView extends BarChart {


	/**
	 * Two density-independent pixels converted to screen pixels using the system display metrics.
	 * This is the minimum bar height the renderer draws.
	 */
	public static final float STROKE_WIDTH = 2f * Resources.getSystem().getDisplayMetrics().density;

	/**
	 * Series colours and the x-axis label colour, resolved from resources when the view is
	 * created.
	 */
	public final int mineColor = getResources().getColor(R.color.colorFF3200);
	public final int averageColor = getResources().getColor(R.color.color454553);
	public final int totalColor = getResources().getColor(R.color.colorDFE0E6);
	public final int axisColor = getResources().getColor(R.color.colorBEBEC1);

	@Override
	public void highlightValue(Highlight high, boolean callListener) {
		if (high != null) {
			// The outer bars are moved onto the middle data set. For example, a tap on mine at x
			// 0.75 becomes x 0.75 + 0.75 = 1.5 in data set 1, and total at 2.25 also becomes 1.5.
			if (high.getDataSetIndex() < 1) {
				high = new Highlight(high.getX() + getData().getBarWidth(), high.getY(), 1);
			} else if (high.getDataSetIndex() > 1) {
				high = new Highlight(high.getX() - getData().getBarWidth(), high.getY(), 1);
			}

			// selecting the same bar group again clears the highlight
			if (high.equalTo(lastHighlight)) {
				high = null;
			}
		}

		// The normalised value is stored, and a cleared selection is stored as null, so the next
		// tap on the group selects it again.
		lastHighlight = high;

		super.highlightValue(high, callListener);
	}

	public StatisticsDetailsChartView(Context context) {
		super(context);
	}

	private Highlight lastHighlight;

	public static class Scores {
		public Scores(float mine, float average, float total) {
			this.mine = mine;
			this.average = average;
			this.total = total;
		}

		final float mine;
		final float average;
		final float total;
	}

	public void setData(List<Scores> scores) {

		List<BarEntry> yVals1 = new ArrayList<>();
		List<BarEntry> yVals2 = new ArrayList<>();
		List<BarEntry> yVals3 = new ArrayList<>();

		// Each question takes three consecutive slots, giving x values 3j+0.75, 3j+1.5 and
		// 3j+2.25; for j=1 that is 3.75, 4.5 and 5.25. The list position j is stored as entry data
		// for the marker.
		for (int j = 0, n = scores.size(), index = 0; j < n; j++) {
			final Scores s = scores.get(j);
			yVals1.add(new BarEntry(index++ + 0.5f + 0.25f, s.mine, j));
			yVals2.add(new BarEntry(index++ + 0.5f, s.average, j));
			yVals3.add(new BarEntry(index++ + 0.5f - 0.25f, s.total, j));
		}

		BarDataSet set1 = new BarDataSet(yVals1, "我的得分");
		set1.setColor(mineColor);
		BarDataSet set2 = new BarDataSet(yVals2, "平均分");
		set2.setColor(averageColor);
		BarDataSet set3 = new BarDataSet(yVals3, "总分");
		set3.setColor(totalColor);

		BarData data = new BarData(set1, set2, set3);

		// Highlight colour and alpha of 0 hide the library's highlight overlay, so a selection
		// shows only through the marker.
		for (IBarDataSet d : data.getDataSets()) {
			BarDataSet set = (BarDataSet) d;
			set.setHighLightColor(0);
			set.setHighLightAlpha(0);
		}

		data.setDrawValues(false);
		data.setValueFormatter(new ScoreLabelFormatter());

		// Three 0.75-wide bars fill 2.25 of each 3-unit group, leaving a 0.75 gap between groups.
		data.setBarWidth(0.75f);

		setData(data);
		// At most 10.3 x units are visible, a little over three question groups; the rest scrolls.
		setVisibleXRangeMaximum(10.3f);
		// Preselects the first group's middle bar at x 1.5 in data set 1, passing through the
		// override above.
		highlightValue(1.5f, 1, true);
	}

	private static class ScoreLabelFormatter extends ValueFormatter {

		@Override
		public String getFormattedValue(float value) {
			// Whole values drop the fraction: 5.0 gives "5", while 5.5 stays "5.5".
			int v = (int) value;
			return v == value ? String.valueOf(v) : String.valueOf(value);
		}
	}

	public StatisticsDetailsChartView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final Legend legend = getLegend();
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		legend.setXOffset(0F);
		legend.setYOffset(0);

		final YAxis leftAxis = getAxisLeft();
		leftAxis.setAxisMinimum(0f);
		leftAxis.setEnabled(true);

		final XAxis xAxis = getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextColor(axisColor);
		xAxis.setCenterAxisLabels(true);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		// A granularity of 3 matches the group width, giving one label per question.
		xAxis.setGranularity(3);
		final float OFFSET = xAxis.getYOffset();
		xAxis.setYOffset(14.f);
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// Maps an x value to a 1-based question number. For example, 4.5 / 3 = 1.5, plus 1
				// gives 2.5, which truncates to 2.
				return "题" + ((int) (1 + value / 3));
			}
		});

		// The extra bottom space is the 14 dp label offset minus the axis's previous offset, read
		// before it was replaced and converted to dp.
		setExtraOffsets(0f, getMinOffset(), 0f, 14f - Utils.convertPixelsToDp(OFFSET));

		setScaleEnabled(false);

		final YAxis rightAxis = getAxisRight();
		rightAxis.setEnabled(false);

		getDescription().setEnabled(false);

		setRenderer(new BarChartRenderer(this, mAnimator, mViewPortHandler) {
			@Override
			protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
				super.drawDataSet(c, dataSet, index);

				AbstractBuffer buffer = mBarBuffers[index];
				// The buffer holds four floats per bar: left, top, right and bottom. A bar shorter
				// than STROKE_WIDTH gets a STROKE_WIDTH-tall rectangle at its bottom, drawn with
				// the paint the renderer set for this data set.
				for (int i = 0; i < buffer.buffer.length; i += 4) {
					// 当有分数为0时， 绘制一根0线，以区分与没有数值的分段
					if ((buffer.buffer[i + 3] - buffer.buffer[i + 1]) < STROKE_WIDTH) {
						// For example, at density 3 STROKE_WIDTH is 6 px, so a 4 px bar is covered
						// by a 6 px one.
						c.drawRect(buffer.buffer[i], buffer.buffer[i + 3] - STROKE_WIDTH, buffer.buffer[i + 2], buffer.buffer[i + 3], this.mRenderPaint);
					}
				}
			}
		});

		setMarker(new AMarker() {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			private View markerView;

			{
				paint.setStrokeWidth(3F);
				paint.setColor(StatisticsDetailsChartView.this.getResources().getColor(R.color.colorDFE0E6));
				markerView = LayoutInflater.from(context).inflate(R.layout.abc, null);
			}

			@Override
			public void refreshContent(Entry e, Highlight highlight) {
				super.refreshContent(e, highlight);

				// The entry data is the question's list position from setData. It indexes all
				// three data sets, whose entries share that order.
				int index = (int) e.getData();
				float mine = StatisticsDetailsChartView.this.getData().getDataSetByIndex(0).getEntryForIndex(index).getY();
				float average = StatisticsDetailsChartView.this.getData().getDataSetByIndex(1).getEntryForIndex(index).getY();
				float total = StatisticsDetailsChartView.this.getData().getDataSetByIndex(2).getEntryForIndex(index).getY();

				((TextView) markerView.findViewById(R.id.mine)).setText(mine + "分");
				((TextView) markerView.findViewById(R.id.average)).setText(average + "分");
				((TextView) markerView.findViewById(R.id.total)).setText(total + "分");

				// Unspecified specs give the card its natural size. The layout call at the origin
				// is needed before draw can paint the view by hand.
				markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());

			}


			@Override
			public void draw(Canvas canvas, float posX, float posY) {
				super.draw(canvas, posX, posY);
				Transformer trans = StatisticsDetailsChartView.this.getTransformer(YAxis.AxisDependency.LEFT);
				// Converts the data's maximum y and 0 to pixels, giving the guide line's span from
				// the tallest bar down to the axis base.
				RectF valueToPixel = new RectF(0, StatisticsDetailsChartView.this.getData().getYMax(), 0, 0);
				trans.rectValueToPixel(valueToPixel);
				Log.i("StatisticsDetailsChartV", "draw 2: " + valueToPixel);
				canvas.drawLine(posX, valueToPixel.top, posX, valueToPixel.bottom, paint);


				RectF r;
				// In the left half of the view the card opens to the right of the guide line, and
				// in the right half to the left, with 3 px between card and line.
				if (posX < StatisticsDetailsChartView.this.getWidth() / 2f) {
					r = new RectF(posX + 3, valueToPixel.top, posX + markerView.getMeasuredWidth(), valueToPixel.top + markerView.getMeasuredHeight());
				} else {
					r = new RectF(posX - markerView.getMeasuredWidth(), valueToPixel.top, posX - 3, valueToPixel.top + markerView.getMeasuredHeight());
				}

				Logger.log(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), markerView.getWidth(), markerView.getHeight());
				// The filled rounded rectangle uses the guide line's paint as the card background.
				// The inflated view is then drawn over it after translating to the card's corner.
				canvas.drawRoundRect(r, 6, 6, paint);
				canvas.save();
				canvas.translate(r.left, r.top);
				markerView.draw(canvas);
				canvas.restore();

			}
		});
	}
}
