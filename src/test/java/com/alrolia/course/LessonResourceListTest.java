/*
 * Opens the lesson resource list after login, with the course id, lesson id and lesson name passed
 * as extras, and checks its rows. open lays out the list inside its wait, because rows only appear
 * after a layout, and returns once the first row has a title view; title reads that view at a
 * child index. One test opens a PDF from a row, the other expects a single tip row for a lesson
 * without resources.
 */
package com.alrolia.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.AppTest;
import com.alrolia.commonbusiness.activity.PDFViewActivity;
import com.alrolia.course.activity.CourseLessonResourceListActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;

/** A lesson's resources, as the page is started with its course, lesson and name after login. */
public class LessonResourceListTest extends AppTest {

    private static RecyclerView open(long courseId, long lessonId, String lessonName) {
        loginToBoard("13800000001", "abc12345");
        Intent intent = new Intent(app(), CourseLessonResourceListActivity.class)
                .putExtra("courseId", courseId).putExtra("lessonId", lessonId).putExtra("lessonName", lessonName);
        CourseLessonResourceListActivity page = launch(CourseLessonResourceListActivity.class, intent).get();
        RecyclerView list = page.findViewById(id("recycler_view"));
        waitFor("the resources", () -> {  // the loading row has no title
            // The measure and layout are repeated on every check because a RecyclerView only
            // creates its child views during layout.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_title) != null;
        });
        return list;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsTheLessonsResourcesAndOpensAPdf() {
        RecyclerView list = open(2003, 2301, "全等三角形");
        assertEquals(2, list.getChildCount());
        assertEquals("[讲义] 全等三角形讲义", title(list, 0));
        assertEquals("[讲义] 全等三角形拓展阅读", title(list, 1));

        list.getChildAt(0).performClick();
        view(latestDialog(), "tv_continue").performClick();  // not on Wi-Fi: download anyway
        Intent intent = nextStarted(PDFViewActivity.class);
        // The PDF page receives the handout's name without the bracketed prefix that the row
        // shows.
        assertEquals("全等三角形讲义", intent.getStringExtra("TITLE"));
        PDFViewActivity pdf = launch(PDFViewActivity.class, intent).get();
        PDFView pdfView = pdf.findViewById(id("pdf_view"));
        // A page count of 2 is the sign that the download finished and the document opened.
        waitFor("the PDF", () -> pdfView.getPageCount() == 2);
    }

    @Test
    public void aLessonWithoutResourcesShowsTheEmptyTip() {
        RecyclerView list = open(2003, 2303, "等腰三角形");
        assertEquals(1, list.getChildCount());
        assertEquals("本课节暂无资料", title(list, 0));
    }
}
