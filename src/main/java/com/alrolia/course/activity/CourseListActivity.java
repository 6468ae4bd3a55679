/*
 * Bare list screen on the shared refresh and recycler layout, with no toolbar title and no page
 * code; the one-argument constructor lets a subclass supply another layout.
 */
package com.alrolia.course.activity;

import com.alrolia.commonbase.base.CommonBaseListActivity;
import com.alrolia.course.R;

public class CourseListActivity extends CommonBaseListActivity {

    public CourseListActivity() {
        this(R.layout.layout_refresh_recycler);
    }

    public CourseListActivity(int resLayoutId) {
        super(resLayoutId);
    }

    @Override
    protected String initToolbar() {
        return null;
    }

    @Override
    protected String getPageCode() {
        return null;
    }
}
