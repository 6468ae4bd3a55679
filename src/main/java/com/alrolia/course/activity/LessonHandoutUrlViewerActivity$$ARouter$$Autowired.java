/*
 * Copies the launch intent's extras into the fields of a LessonHandoutUrlViewerActivity when
 * inject is called with it. String extras become null when absent. The long and int extras instead
 * fall back to the field's current value, so an intent without "courseId" leaves mCourseId at its
 * default of 0.
 */
package com.alrolia.course.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LessonHandoutUrlViewerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LessonHandoutUrlViewerActivity substitute = (LessonHandoutUrlViewerActivity)target;
    // Keys are case-sensitive: "TITLE" and "URL" match what
    // LessonHandoutUrlViewerActivity.createIntent puts, while the other keys are lowercase or
    // camelCase.
    substitute.mTitle = substitute.getIntent().getStringExtra("TITLE");
    substitute.mUrl = substitute.getIntent().getStringExtra("URL");
    substitute.mCourseId = substitute.getIntent().getLongExtra("courseId", substitute.mCourseId);
    substitute.mLessonId = substitute.getIntent().getLongExtra("lessonId", substitute.mLessonId);
    substitute.mChapterId = substitute.getIntent().getLongExtra("chapterId", substitute.mChapterId);
    substitute.mSubassemblyKeyId = substitute.getIntent().getIntExtra("subassemblyKeyId", substitute.mSubassemblyKeyId);
    substitute.mOId = substitute.getIntent().getStringExtra("oid");
    substitute.mOt = substitute.getIntent().getStringExtra("ot");
  }
}
