/*
 * ARouter injector that copies intent extras into PDFViewActivity's package-private fields when
 * ARouter.getInstance().inject is called with that activity. It must sit in the same package to
 * reach those fields.
 */
package com.alrolia.commonbusiness.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PDFViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PDFViewActivity substitute = (PDFViewActivity)target;
    // String extras that are absent become null.
    substitute.mTitle = substitute.getIntent().getStringExtra("TITLE");
    substitute.mPdfUrl = substitute.getIntent().getStringExtra("PDF_URL");
    // For numeric extras, the field's current value is the default, so a missing extra leaves the
    // field unchanged.
    substitute.mCourseId = substitute.getIntent().getLongExtra("courseId", substitute.mCourseId);
    substitute.mLessonId = substitute.getIntent().getLongExtra("lessonId", substitute.mLessonId);
    substitute.mChapterId = substitute.getIntent().getLongExtra("chapterId", substitute.mChapterId);
    substitute.mSubassemblyKeyId = substitute.getIntent().getIntExtra("subassemblyKeyId", substitute.mSubassemblyKeyId);
    substitute.mOId = substitute.getIntent().getStringExtra("oid");
    substitute.mOt = substitute.getIntent().getStringExtra("ot");
  }
}
