/*
 * Runs a practice quiz in a full-width popup: the presenter loads the questions, each question
 * becomes one ViewPager page, and the presenter collects the answers and submits them. Loading
 * starts in onCreate and shows progress on the overlay; once it completes, the answer flags are
 * rebuilt and the pager and header are set up. Each page change uploads answers and refreshes the
 * header and the prev/next buttons. The submit button first shows a grid of unanswered questions
 * that jump back into the pager, and a second press submits anyway. Submission can also come from
 * the close button or the timer, and it dismisses the dialog on success or offers a retry or exit
 * on failure.
 */
package com.alrolia.practice.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrolia.adapter.RecyclerPagerAdapter;
import com.alrolia.helper.ViewHolder;
import com.alrolia.initializer.SimpleViewInitializer;
import com.alrolia.listener.LoadingDialogObserver;
import com.alrolia.listener.LoadingViewObserver;
import com.alrolia.listener.SimpleObserver;
import com.alrolia.popups.AJZDialog;
import com.alrolia.popups.Popups;
import com.alrolia.practice.R;
import com.alrolia.practice.dialog.adapter.holder.PracticeHolder;
import com.alrolia.practice.dialog.adapter.holder.PracticeHolderTypeChoiceSingle;
import com.alrolia.practice.dialog.adapter.holder.PracticeHolderTypeChoicesIndefinite;
import com.alrolia.practice.dialog.adapter.holder.PracticeHolderTypeChoicesMultiple;
import com.alrolia.practice.dialog.adapter.holder.PracticeHolderTypeFillBlank;
import com.alrolia.practice.dialog.adapter.holder.PracticeHolderTypeTrueFalse;
import com.alrolia.practice.interfaces.PracticeQuestionContract;
import com.alrolia.practice.presenter.PracticeQuestionPresenter;
import com.alrolia.practice.utils.Chinese;
import com.alrolia.question.QuestionInfo;
import com.alrolia.utils.Logger;
import com.alrolia.view.CloneGridLayout;
import com.alrolia.view.OverlayLayout;
import com.alrolia.view.StyleableTextView;
import com.blankj.utilcode.util.BarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PracticeBoardDialog extends Popups implements PracticeQuestionContract.View {

    /**
     * Field initializers run only after super(context, layout) returns, so the lookups in Views
     * run after the popup has its layout.
     */
    private final Views views = new Views();

    private final PracticeQuestionContract.Presenter presenter;
    /**
     * Holds one entry per question, in the presenter's order, and is cleared and rebuilt on each
     * refresh.
     */
    private final List<Boolean> answerFlags = new ArrayList<>();
    /**
     * Set before either submission path (time up or submit) and never reset here, so it stays true
     * even if the upload then fails.
     */
    private boolean submitted;

    public PracticeBoardDialog(Context context,
                               PracticeQuestionContract.Provider provider,
                               boolean translucent) {
        super(context, R.layout.practice_board_dialog);

        // This dialog is passed to the presenter as the contract's View.
        this.presenter = new PracticeQuestionPresenter(provider, this);

        // Fails fast with a NullPointerException if the popup has no window.
        Window window = Objects.requireNonNull(getWindow());
        // The navigation bar is hidden only for non-translucent dialogs, while the status bar is
        // hidden in both cases.
        if (!translucent) {
            BarUtils.setNavBarVisibility(window, false);
        }
        BarUtils.setStatusBarVisibility(window, false);
        WindowManager.LayoutParams lp = window.getAttributes();
        // SDK>=28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The cutout field exists only from API 28, so older devices skip it.
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            window.setAttributes(lp);
        }

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void onSubmitClick() {
        // Works as a two-step confirm: with 5 questions and 3 answered, the first press shows a
        // grid of the 2 open ones, and a second press while that grid is visible submits anyway.
        if (isAllAnswered() || views.unansweredLayout.getVisibility() == View.VISIBLE) {
            submitted = true;
            submit();
            return;
        }

        showUnansweredGrid();
    }

    private void refreshAnswerFlags() {
        answerFlags.clear();

        for (QuestionInfo it : presenter.getQuestions()) {
            boolean answered = presenter.isAnswered(it);
            answerFlags.add(answered);
        }
    }

    private void uploadAnswers() {
        // Fire-and-forget upload whose result is ignored; it runs on each page change.
        presenter.submitAnswers().subscribe(new SimpleObserver<>());
    }

    /**
     * 展示问题分页器
     */
    private void showPager() {
        views.questionIndex.setVisibility(View.VISIBLE);
        views.questionCount.setVisibility(View.VISIBLE);
        views.questionType.setVisibility(View.VISIBLE);

        views.pager.setVisibility(View.VISIBLE);

        views.backButton.setVisibility(View.GONE);
        views.unansweredLayout.setVisibility(View.GONE);

        // Prev and next are not set above because updateNavigation recomputes them from the
        // current page.
        updateNavigation();
    }

    /**
     * 展示未完成题目列表
     */
    private void showUnansweredGrid() {
        views.questionIndex.setVisibility(View.GONE);
        views.questionCount.setVisibility(View.GONE);
        views.questionType.setVisibility(View.GONE);

        views.pager.setVisibility(View.GONE);

        views.prevButton.setVisibility(View.GONE);
        views.nextButton.setVisibility(View.GONE);

        views.backButton.setVisibility(View.VISIBLE);
        views.unansweredLayout.setVisibility(View.VISIBLE);

        // Cleared first so reopening the grid does not duplicate items.
        views.unansweredGrid.clearItems();
        List<QuestionInfo> questions = presenter.getQuestions();

        for (int i = 0, s = questions.size(); i < s; i += 1) {
            QuestionInfo info = questions.get(i);
            if (presenter.isAnswered(info)) {
                continue;
            }

            StyleableTextView item = (StyleableTextView) views.unansweredGrid.addItem();
            // Labels are one-based: the question at list index 2 is shown as number 3, written out
            // through Chinese.numberOf.
            item.setText(getString(R.string.question_index, Chinese.numberOf(i + 1)));
            // Copied into a final local so the anonymous listener can capture it.
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump comes before showPager so that updateNavigation reads the target
                    // page.
                    gotoQuestion(finalI);
                    showPager();
                }
            });
        }
    }

    private void updateNavigation() {
        int index = views.pager.getCurrentItem();
        List<QuestionInfo> questions = presenter.getQuestions();

        views.questionIndex.setText(String.valueOf(index + 1));
        // Uses the page index directly as a list index, relying on setupPager adding pages in
        // question order. It requires at least one question, since index 0 is read even with no
        // pages.
        views.questionType.setText(questions.get(index).getType().getDescription());

        views.prevButton.setVisibility(index > 0 ? View.VISIBLE : View.GONE);

        // Hides next on the last page: with 4 pages, index 3 is at least 4 - 1, so it is GONE. The
        // adapter is non-null because setupPager sets it before its first call here.
        views.nextButton.setVisibility(index >= Objects.requireNonNull(views.pager.getAdapter()).getCount() - 1 ? View.GONE : View.VISIBLE);
    }

    private void updateQuestionCount() {
        List<QuestionInfo> questions = presenter.getQuestions();
        views.questionCount.setText(getString(R.string.question_count, questions.size()));

        // Updating the count also rebuilds the whole pager from the same list.
        setupPager(questions);
    }

    @Override
    public void dismiss() {
        Logger.log("!!!!!!!!!!!!!!!!!!!!!!");
        // Every close path, including success and exit after a failed submit, runs recycle before
        // the dialog goes away.
        presenter.recycle();
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log(">>>>>>>>>>>>AAA");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Question loading begins as soon as the dialog is created.
        loadQuestions();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.log(">>>>>>>>>>>>>>>BBB");
    }

    private void setupPager(List<QuestionInfo> questions) {
        RecyclerPagerAdapter mAdapter = new RecyclerPagerAdapter();
        RecyclerPagerAdapter.ReflectHolderFactory factory = new RecyclerPagerAdapter.ReflectHolderFactory();

        for (QuestionInfo info : questions) {
            Class<? extends PracticeHolder> holderClass = getHolderClass(info);
            if (holderClass != null) {
                // getHolderClass falls back to PracticeHolder, so every question gets a page.
                mAdapter.addPage(factory, holderClass, info);
            }
        }
        views.pager.setAdapter(mAdapter);
        views.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Answers are uploaded before the header is refreshed for the newly selected page.
                uploadAnswers();
                updateNavigation();
            }
        });
        updateNavigation();
    }

    private void onBackClick() {
        showPager();
    }

    @Override
    public void onTimeUp() {
        // Submits without the unanswered-question check that the submit button applies.
        submitted = true;
        submit();
    }

    protected void loadQuestions() {
        // The observer is bound to the overlay, so progress and errors show over the content.
        presenter.init().subscribe(new LoadingViewObserver(views.overlay) {
            @Override
            protected void onCompleted() {
                // Flags are rebuilt before the pager is built from the loaded questions.
                refreshAnswerFlags();
                updateQuestionCount();
            }

            @Override
            public void retry() {
                // Retry restarts the whole load from init.
                loadQuestions();
            }
        });
    }

    /**
     * 所有题目是否已完成
     */
    public boolean isAllAnswered() {
        // Returns true for an empty question list, since the loop never finds an unanswered one.
        for (QuestionInfo it : presenter.getQuestions()) {
            if (!presenter.isAnswered(it)) {
                return false;
            }
        }
        return true;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public final void submit() {
        // Recycles first, so earlier work held by the presenter is dropped before the final
        // submission starts.
        presenter.recycle();
        presenter.submitAnswers().subscribe(new LoadingDialogObserver(getContext()) {
            {
                // Runs in the observer's instance initializer: the loading dialog shows and the
                // observer is registered with the presenter before the subscription delivers
                // anything.
                show();
                presenter.addDisposable(this);
            }

            @Override
            protected void handleError(Throwable error) {
                // Unregisters before showing the error dialog, so a retry starts from a fresh
                // observer.
                presenter.removeDisposable(this);

                AJZDialog.Builder builder = new AJZDialog.Builder(PracticeBoardDialog.this.getContext());
                builder.setTitle("提交失败");
                builder.setMessage(error.getMessage());
                builder.setPositiveButton("重新提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry calls submit again, which recycles and registers a new observer.
                        submit();
                    }
                });
                builder.setNegativeButton("直接退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exiting goes through this dialog's dismiss, so recycle runs again.
                        PracticeBoardDialog.this.dismiss();
                    }
                });
                builder.create().show();
            }

            @Override
            protected void onSucceed() {
                presenter.removeDisposable(this);
                PracticeBoardDialog.this.dismiss();
            }
        });
    }

    public PracticeBoardDialog setCloseIcon(int resId) {
        views.closeButton.setImageResource(resId);
        return this;
    }

    /**
     * 显示第几题
     */
    public PracticeBoardDialog gotoQuestion(int index) {
        // A real page change also fires the pager listener, which uploads answers and refreshes
        // navigation.
        views.pager.setCurrentItem(index);
        return this;
    }

    @Override
    public void setUntimed(boolean untimed) {
        // Without a timer the countdown stays hidden but the submit button is still shown.
        if (!untimed) {
            views.timerText.setVisibility(View.VISIBLE);
        }
        views.submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCountdown(long millis) {
        // Worked example: 125000 ms is 125 s, giving 2 minutes and 5 seconds.
        long minutes = (millis / 1000) / 60;
        long seconds = (millis / 1000) % 60;
        views.timerText.setText(getString(R.string.timer, minutes, seconds));
    }

    private Class<? extends PracticeHolder> getHolderClass(final QuestionInfo info) {
        switch (info.getType()) {
            case CHOICE_INDEFINITE:
                return PracticeHolderTypeChoicesIndefinite.class;
            case CHOICE_MULTIPLE:
                return PracticeHolderTypeChoicesMultiple.class;
            case CHOICE_SINGLE:
                return PracticeHolderTypeChoiceSingle.class;
            case TRUE_FALSE:
                return PracticeHolderTypeTrueFalse.class;
            case FILL_BLANK:
                return PracticeHolderTypeFillBlank.class;
            default:
                // Any type not listed falls back to the base holder, so the result is never null.
                return PracticeHolder.class;
        }
    }

    /**
     * Looks up every control from the dialog's content view, applying each starting visibility and
     * click listener through an initializer at lookup time, and dispatches all clicks from one
     * handler by view id.
     */
    class Views extends ViewHolder implements View.OnClickListener {

        /**
         * Initialized after the ViewHolder super constructor has set the root view.
         */
        final OverlayLayout overlay = findView(R.id.overlay);
        final View unansweredLayout;
        final CloneGridLayout unansweredGrid;

        final ImageView backButton;

        final TextView questionIndex;
        final TextView questionCount;
        final TextView questionType;

        final TextView timerText;
        final ImageView closeButton;

        final ViewPager pager;

        final View submitButton;

        final View prevButton;
        final View nextButton;

        public Views() {
            super(PracticeBoardDialog.this.findViewById(android.R.id.content));

            SimpleViewInitializer<View> unansweredInitializer = new SimpleViewInitializer<>();
            unansweredInitializer.setVisibility(View.GONE);
            // The unanswered panel starts hidden until showUnansweredGrid reveals it.
            unansweredLayout = findViewAs(R.id.layout_unanswered, unansweredInitializer);
            unansweredGrid = findView(R.id.group_unanswered);

            SimpleViewInitializer<ImageView> backInitializer = new SimpleViewInitializer<>();
            backInitializer.setVisibility(View.GONE);
            backInitializer.setOnClickListener(this);
            backButton = findViewAs(R.id.click_back, backInitializer);

            questionIndex = findView(R.id.tv_question_index);
            questionCount = findView(R.id.tv_question_count);
            questionType = findView(R.id.tv_question_type);

            SimpleViewInitializer<TextView> timerInitializer = new SimpleViewInitializer<>();
            timerInitializer.setVisibility(View.GONE);
            // The timer stays hidden unless setUntimed(false) is called.
            timerText = findViewAs(R.id.tv_timer, timerInitializer);

            SimpleViewInitializer<ImageView> closeInitializer = new SimpleViewInitializer<>();
            closeInitializer.setOnClickListener(this);
            // The close button gets a listener but keeps its layout visibility.
            closeButton = findViewAs(R.id.click_close, closeInitializer);

            pager = findView(R.id.pager);

            SimpleViewInitializer<View> submitInitializer = new SimpleViewInitializer<>();
            // Hidden until setUntimed reports the timer state.
            submitInitializer.setVisibility(View.GONE);
            submitInitializer.setOnClickListener(this);
            submitButton = findViewAs(R.id.click_submit, submitInitializer);

            SimpleViewInitializer<View> prevInitializer = new SimpleViewInitializer<>();
            prevInitializer.setVisibility(View.GONE);
            prevInitializer.setOnClickListener(this);
            // Prev and next start hidden, and updateNavigation decides their visibility once the
            // pager exists.
            prevButton = findViewAs(R.id.click_prev, prevInitializer);

            SimpleViewInitializer<View> nextInitializer = new SimpleViewInitializer<>();
            nextInitializer.setVisibility(View.GONE);
            nextInitializer.setOnClickListener(this);
            nextButton = findViewAs(R.id.click_next, nextInitializer);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.click_close) {
                // Closing goes through submission rather than a plain dismiss.
                submit();
            } else if (id == R.id.click_prev) {
                // Steps one page at a time; the UI cannot step past either end because
                // updateNavigation hides the button there.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            } else if (id == R.id.click_next) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else if (id == R.id.click_submit) {
                onSubmitClick();
            } else if (id == R.id.click_back) {
                onBackClick();
            }
        }
    }
}
